/*
 * Binds the view fields of TaskInventoryLeaveMessageActivity to views looked up by resource id,
 * and clears them again on unbind. Every entry point (bind, the raw-typed bindViews and
 * bindActivity) casts its target and ends in the typed bindViews. That method lets the parent
 * binder attach its own views first and then adds ten more. The matching ViewUnbinder reverses
 * this in the same order: parent fields first, then the ten declared here.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;
import com.welnolor.platform.ui.base.RefreshWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshWithLoadingActivity$$ViewBinder;

public class TaskInventoryLeaveMessageActivity$$ViewBinder<T extends TaskInventoryLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder {

  @Override
  public Unbinder bind(Finder finder, Object object, Object source) {
    // The unchecked cast to T is checked at run time against the bound
    // TaskInventoryLeaveMessageActivity, so any other target type throws ClassCastException.
    return bindViews(finder, (T)object, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // Parent views are bound before the ones below. The cast succeeds only if the parent returns a
    // ViewUnbinder, the type that the createUnbinder overrides below create.
    TaskInventoryLeaveMessageActivity$$ViewBinder.ViewUnbinder unbinder = (TaskInventoryLeaveMessageActivity$$ViewBinder.ViewUnbinder) super.bindViews(finder, target, source);
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout. castView fails when the view's class does not match the field's type, so layout and
    // field types must stay in step.
    view = finder.findRequiredView(source, R.id.task_inventory_title, "field 'taskInventoryTitle'");
    target.taskInventoryTitle = finder.castView(view, R.id.task_inventory_title, "field 'taskInventoryTitle'");
    view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
    target.myHead = finder.castView(view, R.id.my_head, "field 'myHead'");
    view = finder.findRequiredView(source, R.id.created_by, "field 'createdBy'");
    target.createdBy = finder.castView(view, R.id.created_by, "field 'createdBy'");
    view = finder.findRequiredView(source, R.id.task_inventory_date, "field 'taskInventoryDate'");
    target.taskInventoryDate = finder.castView(view, R.id.task_inventory_date, "field 'taskInventoryDate'");
    view = finder.findRequiredView(source, R.id.task_inventory_client_name, "field 'taskInventoryClientName'");
    target.taskInventoryClientName = finder.castView(view, R.id.task_inventory_client_name, "field 'taskInventoryClientName'");
    view = finder.findRequiredView(source, R.id.task_inventory_task_list, "field 'taskInventoryTaskList'");
    target.taskInventoryTaskList = finder.castView(view, R.id.task_inventory_task_list, "field 'taskInventoryTaskList'");
    view = finder.findRequiredView(source, R.id.task_inventory_remaining_time, "field 'taskInventoryRemainingTime'");
    target.taskInventoryRemainingTime = finder.castView(view, R.id.task_inventory_remaining_time, "field 'taskInventoryRemainingTime'");
    view = finder.findRequiredView(source, R.id.task_inventory_status, "field 'taskInventoryStatus'");
    target.taskInventoryStatus = finder.castView(view, R.id.task_inventory_status, "field 'taskInventoryStatus'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.task_important, "field 'taskImportant'");
    target.taskImportant = finder.castView(view, R.id.task_important, "field 'taskImportant'");
    return unbinder;
  }

  // The raw base binders call these signatures; forward them to the typed binder.
  @Override
  public Unbinder bindViews(Finder finder, BaseLeaveMessageActivity target, Object source) {
    return bindViews(finder, (T)target, source);
  }

  @Override
  public Unbinder bindActivity(Finder finder, RefreshWithLoadingActivity target, Object source) {
    // Activity-level binding is routed into the same typed bindViews, so both base entry points
    // bind the same set of fields.
    return bindViews(finder, (T)target, source);
  }

  @Override
  protected BaseLeaveMessageActivity$$ViewBinder.ActivityUnbinder createUnbinder(BaseLeaveMessageActivity target) {
    // Both base createUnbinder signatures are narrowed to the typed one, so whichever signature
    // the parent calls yields a ViewUnbinder.
    return createUnbinder((T)target);
  }

  @Override
  protected RefreshWithLoadingActivity$$ViewBinder.ActivityUnbinder createUnbinder(RefreshWithLoadingActivity target) {
    return createUnbinder((T)target);
  }

  protected TaskInventoryLeaveMessageActivity$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
    return new TaskInventoryLeaveMessageActivity$$ViewBinder.ViewUnbinder(target);
  }

  /**
   * Keeps the target so that unbindViews can clear its fields, and extends the parent's unbinder
   * type so it can stand in wherever that type is expected.
   */
  protected static class ViewUnbinder<T extends TaskInventoryLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.ActivityUnbinder<T> {
    protected ViewUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbindViews(T target) {
      // Parent fields are cleared first, then every field bound in bindViews is set to null so the
      // activity no longer holds those views.
      super.unbindViews(target);
      target.taskInventoryTitle = null;
      target.myHead = null;
      target.createdBy = null;
      target.taskInventoryDate = null;
      target.taskInventoryClientName = null;
      target.taskInventoryTaskList = null;
      target.taskInventoryRemainingTime = null;
      target.taskInventoryStatus = null;
      target.icon = null;
      target.taskImportant = null;
    }
  }
}
