/*
 * Binds the task screen's views onto a TaskActivity and returns an object that can later clear
 * them. bind delegates to bindTaskViews. bindTaskViews looks up each required view by id in the
 * source and casts it into the matching field of the target. For the three clickable views it also
 * installs a debouncing listener that forwards to target.onViewClicked. The returned
 * TaskActivityUnbinder keeps its own references to those three views, so unbind can detach their
 * listeners after it has nulled every field on the target.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class TaskActivity$$ViewBinder<T extends TaskActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindTaskViews(finder, target, source);
  }

  public Unbinder bindTaskViews(final Finder finder, final T target, Object source) {
    // The unbinder is created before any view is bound so that each clickable view can be recorded
    // on it as soon as it is found. createTaskUnbinder is the hook that decides which unbinder
    // type is returned.
    TaskActivityUnbinder<T> viewBinding = createTaskUnbinder(target);
    // findRequiredView fails with the given description if the id is absent from the source, and
    // castView then assigns the view to the field's declared type.
    target.taskBack = finder.castView(finder.findRequiredView(source, R.id.task_back, "field 'taskBack'"), R.id.task_back, "field 'taskBack'");
    target.taskViewpager = finder.castView(finder.findRequiredView(source, R.id.task_viewpager, "field 'taskViewpager'"), R.id.task_viewpager, "field 'taskViewpager'");
    target.taskInventoryIv = finder.castView(finder.findRequiredView(source, R.id.task_inventory_iv, "field 'taskInventoryIv'"), R.id.task_inventory_iv, "field 'taskInventoryIv'");
    target.taskInventoryTv = finder.castView(finder.findRequiredView(source, R.id.task_inventory_tv, "field 'taskInventoryTv'"), R.id.task_inventory_tv, "field 'taskInventoryTv'");
    target.taskListIv = finder.castView(finder.findRequiredView(source, R.id.task_group_iv, "field 'taskListIv'"), R.id.task_group_iv, "field 'taskListIv'");
    target.taskListTv = finder.castView(finder.findRequiredView(source, R.id.task_group_tv, "field 'taskListTv'"), R.id.task_group_tv, "field 'taskListTv'");
    View view;
    // A clickable view is kept in a local so that the same instance is cast into the field, stored
    // on the unbinder and given the listener.
    view = finder.findRequiredView(source, R.id.task_new, "field 'taskNew' and method 'onViewClicked'");
    target.taskNew = finder.castView(view, R.id.task_new, "field 'taskNew'");
    viewBinding.taskNewView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a rapid double tap does not reach onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.task_inventory, "field 'taskInventory' and method 'onViewClicked'");
    target.taskInventory = finder.castView(view, R.id.task_inventory, "field 'taskInventory'");
    viewBinding.taskInventoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.task_group, "field 'taskGroup' and method 'onViewClicked'");
    target.taskGroup = finder.castView(view, R.id.task_group, "field 'taskGroup'");
    viewBinding.taskGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    return viewBinding;
  }

  protected TaskActivityUnbinder<T> createTaskUnbinder(T target) {
    return new TaskActivityUnbinder<>(target);
  }

  protected static class TaskActivityUnbinder<T extends TaskActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private T target;

    /**
     * Held on the unbinder because the target's own fields are nulled before the listeners are
     * removed.
     */
    View taskNewView;

    View taskInventoryView;

    View taskGroupView;

    protected TaskActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because the first one already cleared the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.taskBack = null;
      target.taskViewpager = null;
      target.taskInventoryIv = null;
      target.taskInventoryTv = null;
      target.taskListIv = null;
      target.taskListTv = null;
      target.taskNew = null;
      target.taskInventory = null;
      target.taskGroup = null;

      // The target fields are already null at this point, so the listeners are removed through the
      // unbinder's own view references.
      taskNewView.setOnClickListener(null);

      taskInventoryView.setOnClickListener(null);

      taskGroupView.setOnClickListener(null);
    }
  }
}
