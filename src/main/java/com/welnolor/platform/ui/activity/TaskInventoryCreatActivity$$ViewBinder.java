/*
 * Binds the seven form widgets of TaskInventoryCreatActivity to their views by resource id and
 * wires the save view to the activity's onViewClicked. bind delegates to bindViews, which gets an
 * ActivityBinding from createBinding, assigns each field in turn, and keeps the save view on that
 * binding. The returned Unbinder later nulls those same fields and detaches the click listener. So
 * bind must run before unbind, and unbind works only once per binding.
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

public class TaskInventoryCreatActivity$$ViewBinder<T extends TaskInventoryCreatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Subclasses can override this to return a binding with extra clearing. bindViews stores the
   * save view on whatever it returns.
   */
  protected ActivityBinding<T> createBinding(T target) {
    return new ActivityBinding<>(target);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    ActivityBinding<T> unbinder = createBinding(target);

    View view;
    // Each field is found with findRequiredView and then cast with castView. ButterKnife's Finder
    // throws if the id is missing or the view has the wrong type, and the quoted text names the
    // field in the message.
    view = finder.findRequiredView(source, R.id.task_inventory_back, "field 'taskInventoryBack'");
    target.taskInventoryBack = finder.castView(view, R.id.task_inventory_back, "field 'taskInventoryBack'");
    view = finder.findRequiredView(source, R.id.task_inventory_list, "field 'taskInventoryList'");
    target.taskInventoryList = finder.castView(view, R.id.task_inventory_list, "field 'taskInventoryList'");
    view = finder.findRequiredView(source, R.id.task_inventory_content, "field 'taskInventoryContent'");
    target.taskInventoryContent = finder.castView(view, R.id.task_inventory_content, "field 'taskInventoryContent'");
    view = finder.findRequiredView(source, R.id.task_inventory_cut_off_time, "field 'taskInventoryCutOffTime'");
    target.taskInventoryCutOffTime = finder.castView(view, R.id.task_inventory_cut_off_time, "field 'taskInventoryCutOffTime'");
    view = finder.findRequiredView(source, R.id.task_inventory_description, "field 'taskInventoryDescription'");
    target.taskInventoryDescription = finder.castView(view, R.id.task_inventory_description, "field 'taskInventoryDescription'");
    view = finder.findRequiredView(source, R.id.task_inventory_head_of, "field 'taskInventoryHeadOf'");
    target.taskInventoryHeadOf = finder.castView(view, R.id.task_inventory_head_of, "field 'taskInventoryHeadOf'");
    view = finder.findRequiredView(source, R.id.task_is_important, "field 'taskIsImportant'");
    target.taskIsImportant = finder.castView(view, R.id.task_is_important, "field 'taskIsImportant'");
    view = finder.findRequiredView(source, R.id.task_inventory_save, "method 'onViewClicked'");
    // Kept on the binding so clearFields can remove the click listener set below.
    unbinder.saveButton = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not submit the task
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected static class ActivityBinding<T extends TaskInventoryCreatActivity> implements Unbinder {
    private T target;

    View saveButton;

    protected ActivityBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, because the first call sets it to
      // null after clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.taskInventoryBack = null;
      target.taskInventoryList = null;
      target.taskInventoryContent = null;
      target.taskInventoryCutOffTime = null;
      target.taskInventoryDescription = null;
      target.taskInventoryHeadOf = null;
      target.taskIsImportant = null;

      // Only the listener is removed here; the saveButton reference itself stays on the binding.
      saveButton.setOnClickListener(null);
    }
  }
}
