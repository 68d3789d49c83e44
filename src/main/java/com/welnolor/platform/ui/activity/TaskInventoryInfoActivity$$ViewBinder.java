/*
 * Connects a TaskInventoryInfoActivity to its layout. bind looks up each required view by id,
 * casts it to the field's type and assigns it, then wires the leave-message row's click to
 * onViewClicked. It returns an ActivityUnbinder from createUnbinder, which keeps the target and
 * the clickable view so that a single later unbind can null every bound field and detach the
 * listener.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;

public class TaskInventoryInfoActivity$$ViewBinder<T extends TaskInventoryInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that the leave-message view can be stored on it as soon as
    // that view is found.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup passes a description naming the field, which ButterKnife puts in the exception
    // it raises when the id is missing from source or the view has the wrong type.
    target.taskInventoryBack = finder.castView(finder.findRequiredView(source, R.id.task_inventory_back, "field 'taskInventoryBack'"),
        R.id.task_inventory_back, "field 'taskInventoryBack'");
    target.taskInventoryOperation = finder.castView(finder.findRequiredView(source, R.id.task_inventory_operation,
        "field 'taskInventoryOperation'"), R.id.task_inventory_operation, "field 'taskInventoryOperation'");
    target.taskInventoryList = finder.castView(finder.findRequiredView(source, R.id.task_inventory_list, "field 'taskInventoryList'"),
        R.id.task_inventory_list, "field 'taskInventoryList'");
    target.taskInventoryClientName = finder.castView(finder.findRequiredView(source, R.id.task_inventory_client_name,
        "field 'taskInventoryClientName'"), R.id.task_inventory_client_name, "field 'taskInventoryClientName'");
    target.taskInventoryContent = finder.castView(finder.findRequiredView(source, R.id.task_inventory_content,
        "field 'taskInventoryContent'"), R.id.task_inventory_content, "field 'taskInventoryContent'");
    target.taskInventoryCutOffTime = finder.castView(finder.findRequiredView(source, R.id.task_inventory_cut_off_time,
        "field 'taskInventoryCutOffTime'"), R.id.task_inventory_cut_off_time, "field 'taskInventoryCutOffTime'");
    target.taskInventoryDescription = finder.castView(finder.findRequiredView(source, R.id.task_inventory_description,
        "field 'taskInventoryDescription'"), R.id.task_inventory_description,
        "field 'taskInventoryDescription'");
    target.taskInventoryHeadOf = finder.castView(finder.findRequiredView(source, R.id.task_inventory_head_of,
        "field 'taskInventoryHeadOf'"), R.id.task_inventory_head_of, "field 'taskInventoryHeadOf'");
    target.taskInventoryLeavemessageTv = finder.castView(finder.findRequiredView(source, R.id.task_inventory_leavemessage_tv,
        "field 'taskInventoryLeavemessageTv'"), R.id.task_inventory_leavemessage_tv,
        "field 'taskInventoryLeavemessageTv'");
    target.taskIsImportant = finder.castView(finder.findRequiredView(source, R.id.task_is_important, "field 'taskIsImportant'"),
        R.id.task_is_important, "field 'taskIsImportant'");
    // This view is held in a local because it is assigned to a field, given a click listener, and
    // saved on the unbinder so the listener can be removed later.
    View view = finder.findRequiredView(source, R.id.task_inventory_leavemessage,
        "field 'taskInventoryLeavemessage' and method 'onViewClicked'");
    target.taskInventoryLeavemessage = finder.castView(view, R.id.task_inventory_leavemessage,
        "field 'taskInventoryLeavemessage'");
    unbinder.leavemessageView = view;
    // DebouncingOnClickListener suppresses clicks that repeat in quick succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.taskInventoryCreatAt = finder.castView(finder.findRequiredView(source, R.id.task_inventory_creat_at,
        "field 'taskInventoryCreatAt'"), R.id.task_inventory_creat_at, "field 'taskInventoryCreatAt'");
    return unbinder;
  }

  /**
   * Holds the bound activity until unbind; setting target to null afterwards also marks the
   * bindings as released.
   */
  protected static class ActivityUnbinder<T extends TaskInventoryInfoActivity> implements Unbinder {
    private T target;

    /**
     * Set only by bind, and read in releaseViews to clear the click listener, so releaseViews
     * depends on bind having run.
     */
    View leavemessageView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and fails instead of releasing the views twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned. Clearing the click listener also drops the listener's
     * reference back to the activity.
     */
    protected void releaseViews(T target) {
      target.taskInventoryBack = null;
      target.taskInventoryOperation = null;
      target.taskInventoryList = null;
      target.taskInventoryClientName = null;
      target.taskInventoryContent = null;
      target.taskInventoryCutOffTime = null;
      target.taskInventoryDescription = null;
      target.taskInventoryHeadOf = null;
      target.taskInventoryLeavemessageTv = null;
      target.taskIsImportant = null;

      leavemessageView.setOnClickListener(null);
      target.taskInventoryLeavemessage = null;
      target.taskInventoryCreatAt = null;
    }
  }

  /**
   * Protected, so a subclass can return a different ActivityUnbinder.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }
}
