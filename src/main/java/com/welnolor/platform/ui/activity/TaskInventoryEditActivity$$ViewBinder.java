/*
 * Binds seven views of the task edit layout to the activity's fields and routes taps on the save
 * button to onViewClicked. bind looks up each required view, casts it to its field's type, keeps
 * the save button on an unbinder and returns that unbinder. Calling unbind on it later clears the
 * fields and the save listener, and calling it a second time throws.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;

public class TaskInventoryEditActivity$$ViewBinder<T extends TaskInventoryEditActivity> implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, final T target, Object source)
  {
    // Created before the views are looked up so the save button can be stored on it. Subclasses
    // can override createUnbinder to return their own unbinder.
    ActivityUnbinder<T> unbinder = createUnbinder(target);

    // findRequiredView fails, quoting the given description, when the id is not in the layout;
    // castView then casts to the field's declared type, so a layout whose widget type differs from
    // the field fails here at bind time.
    target.taskInventoryBack = finder.castView(finder.findRequiredView(source, R.id.task_inventory_back, "field 'taskInventoryBack'"), R.id.task_inventory_back, "field 'taskInventoryBack'");
    target.taskInventoryList = finder.castView(finder.findRequiredView(source, R.id.task_inventory_list, "field 'taskInventoryList'"), R.id.task_inventory_list, "field 'taskInventoryList'");
    target.taskInventoryContent = finder.castView(finder.findRequiredView(source, R.id.task_inventory_content, "field 'taskInventoryContent'"), R.id.task_inventory_content, "field 'taskInventoryContent'");
    target.taskInventoryCutOffTime = finder.castView(finder.findRequiredView(source, R.id.task_inventory_cut_off_time, "field 'taskInventoryCutOffTime'"), R.id.task_inventory_cut_off_time, "field 'taskInventoryCutOffTime'");
    target.taskInventoryDescription = finder.castView(finder.findRequiredView(source, R.id.task_inventory_description, "field 'taskInventoryDescription'"), R.id.task_inventory_description, "field 'taskInventoryDescription'");
    target.taskInventoryHeadOf = finder.castView(finder.findRequiredView(source, R.id.task_inventory_head_of, "field 'taskInventoryHeadOf'"), R.id.task_inventory_head_of, "field 'taskInventoryHeadOf'");
    target.taskIsImportant = finder.castView(finder.findRequiredView(source, R.id.task_is_important, "field 'taskIsImportant'"), R.id.task_is_important, "field 'taskIsImportant'");

    // The save button has no field of its own and is kept only on the unbinder, so that
    // unbindViews can remove its click listener.
    View view = finder.findRequiredView(source, R.id.task_inventory_save, "method 'onViewClicked'");
    unbinder.saveView = view;
    // ButterKnife's debouncing listener drops a second tap that arrives before the first has been
    // handled, so a quick double tap does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target)
  {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Holds the activity from bind until unbind, so the bindings can be cleared exactly once.
   */
  protected  static class ActivityUnbinder<T extends TaskInventoryEditActivity> implements Unbinder
  {
    View saveView;

    private T target;

    protected ActivityUnbinder(T target)
    {
      this.target = target;
    }

    @Override
    public final void unbind()
    {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call throws instead of quietly doing
      // nothing.
      if (target == null)
      {
        throw new IllegalStateException("Bindings already cleared.");
      }

      unbindViews(target);

      this.target = null;
    }

    /**
     * Nulls every bound field so the activity stops holding its views, and removes the save
     * listener because that listener's anonymous class captures the target.
     */
    protected void unbindViews(T target)
    {
      target.taskInventoryBack = null;
      target.taskInventoryList = null;
      target.taskInventoryContent = null;
      target.taskInventoryCutOffTime = null;
      target.taskInventoryDescription = null;
      target.taskInventoryHeadOf = null;
      target.taskIsImportant = null;

      saveView.setOnClickListener(null);
    }
  }

}
