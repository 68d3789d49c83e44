/*
 * Finds each of the seven views of a TaskInventoryItem row in the given source by resource id,
 * casts it and stores it in the matching field of the target. It then returns an unbinder that
 * holds the target and, on its single permitted unbind, sets the same seven fields back to null.
 * The item's fields can be read only after bind has run on its row view.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class TaskInventoryItem$$ViewBinder<T extends TaskInventoryItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so that it wraps the same target whose fields are filled below.
    // Because createUnbinder is protected, a subclass can return its own unbinder type.
    TaskInventoryItemUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name is only the description passed to the finder for its failure message.
    // It has no effect on which view is found.
    view = finder.findRequiredView(source, R.id.task_inventory_choose, "field 'taskInventoryChoose'");
    target.taskInventoryChoose = finder.castView(view, R.id.task_inventory_choose, "field 'taskInventoryChoose'");
    view = finder.findRequiredView(source, R.id.task_inventory_text, "field 'taskInventoryText'");
    target.taskInventoryText = finder.castView(view, R.id.task_inventory_text, "field 'taskInventoryText'");
    view = finder.findRequiredView(source, R.id.task_inventory_time, "field 'taskInventoryTime'");
    target.taskInventoryTime = finder.castView(view, R.id.task_inventory_time, "field 'taskInventoryTime'");
    view = finder.findRequiredView(source, R.id.task_inventory_status, "field 'taskInventoryStatus'");
    target.taskInventoryStatus = finder.castView(view, R.id.task_inventory_status, "field 'taskInventoryStatus'");
    view = finder.findRequiredView(source, R.id.task_inventory_background, "field 'taskInventoryBackground'");
    target.taskInventoryBackground = finder.castView(view, R.id.task_inventory_background, "field 'taskInventoryBackground'");
    view = finder.findRequiredView(source, R.id.task_inventory_title, "field 'taskInventoryTitle'");
    target.taskInventoryTitle = finder.castView(view, R.id.task_inventory_title, "field 'taskInventoryTitle'");
    view = finder.findRequiredView(source, R.id.task_important, "field 'taskImportant'");
    target.taskImportant = finder.castView(view, R.id.task_important, "field 'taskImportant'");
    return unbinder;
  }

  protected TaskInventoryItemUnbinder<T> createUnbinder(T target) {
    return new TaskInventoryItemUnbinder<>(target);
  }

  protected static class TaskInventoryItemUnbinder<T extends TaskInventoryItem> implements Unbinder {
    private T target;

    protected TaskInventoryItemUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already been cleared, so a second unbind call
      // throws instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * This clears exactly the fields that bind fills. A view added to bind must also be added
     * here, or the item keeps a reference to it after unbinding.
     */
    protected void clearFields(T target) {
      target.taskInventoryChoose = null;
      target.taskInventoryText = null;
      target.taskInventoryTime = null;
      target.taskInventoryStatus = null;
      target.taskInventoryBackground = null;
      target.taskInventoryTitle = null;
      target.taskImportant = null;
    }
  }
}
