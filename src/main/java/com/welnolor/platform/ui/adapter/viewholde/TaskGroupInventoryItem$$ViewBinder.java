/*
 * Wires the ten view fields of TaskGroupInventoryItem to views looked up by id in a given source,
 * and returns an Unbinder that clears them again. bind fetches each id with findRequiredView,
 * casts it to the field's declared type and passes the field name for error messages.
 * InnerUnbinder keeps the target until unbind nulls every bound field and then drops its own
 * reference, so each bind can be undone once.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class TaskGroupInventoryItem$$ViewBinder<T extends TaskGroupInventoryItem> implements ViewBinder<T> {
  /**
   * Lookups run in field-declaration order; because each view is required, a missing id aborts
   * binding at that field and leaves later fields unassigned.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.taskInventoryChoose = finder.castView(finder.findRequiredView(source, R.id.task_inventory_choose,
        "field 'taskInventoryChoose'"), R.id.task_inventory_choose, "field 'taskInventoryChoose'");
    target.taskInventoryText = finder.castView(finder.findRequiredView(source, R.id.task_inventory_text,
        "field 'taskInventoryText'"), R.id.task_inventory_text, "field 'taskInventoryText'");
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head,
        "field 'myHead'");
    target.createdBy = finder.castView(finder.findRequiredView(source, R.id.created_by, "field 'createdBy'"),
        R.id.created_by, "field 'createdBy'");
    target.taskInventoryTime = finder.castView(finder.findRequiredView(source, R.id.task_inventory_time,
        "field 'taskInventoryTime'"), R.id.task_inventory_time, "field 'taskInventoryTime'");
    target.taskInventoryStatus = finder.castView(finder.findRequiredView(source, R.id.task_inventory_status,
        "field 'taskInventoryStatus'"), R.id.task_inventory_status, "field 'taskInventoryStatus'");
    target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message,
        "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.scheduleLl = finder.castView(finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'"),
        R.id.schedule_ll, "field 'scheduleLl'");
    target.taskInventoryBackground = finder.castView(finder.findRequiredView(source, R.id.task_inventory_background,
        "field 'taskInventoryBackground'"), R.id.task_inventory_background, "field 'taskInventoryBackground'");
    target.taskImportant = finder.castView(finder.findRequiredView(source, R.id.task_important,
        "field 'taskImportant'"), R.id.task_important, "field 'taskImportant'");
    return unbinder;
  }

  /**
   * Protected hook: a subclass can return its own InnerUnbinder that overrides unbindViews to
   * clear further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target only between bind and unbind; after unbind the target is no longer
   * reachable from this object.
   */
  protected static class InnerUnbinder<T extends TaskGroupInventoryItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T item) {
      target = item;
    }

    @Override
    public final void unbind() {
      // target is nulled right after clearing, so a second unbind call lands here and throws
      // instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Clears the same ten fields that bind assigns; a field added to bind must also be nulled here
     * or it keeps its view after unbinding.
     */
    protected void unbindViews(T item) {
      item.taskInventoryChoose = null;
      item.taskInventoryText = null;
      item.myHead = null;
      item.createdBy = null;
      item.taskInventoryTime = null;
      item.taskInventoryStatus = null;
      item.itemLeaveMessage = null;
      item.scheduleLl = null;
      item.taskInventoryBackground = null;
      item.taskImportant = null;
    }
  }
}
