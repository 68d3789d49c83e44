/*
 * Binds the fragment's taskFunctionbar and recyclerView fields by view id on top of the base
 * fragment binding, and clears both on unbind. Every bind entry point casts its target to T and
 * funnels into bindFields. bindFields runs the base binding before looking up the two views. The
 * returned unbinder is cast to this file's subclass, whose unbindViews clears the base fields
 * first and then both of these.
 */
package com.welnolor.platform.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment$$ViewBinder;

public class TaskInventoryFragmentRefresh$$ViewBinder<T extends com.welnolor.platform.ui.fragment.TaskInventoryFragmentRefresh> extends com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment$$ViewBinder {
  @Override public butterknife.Unbinder bindViews(Finder finder, ContainRecvWithLoadingRefreshBaseFragment fragment, Object source) {
    return bindFields(finder, (T) fragment, source);
  }

  @Override protected ContainRecvWithLoadingRefreshBaseFragmentUnbinder createUnbinder(
    ContainRecvWithLoadingRefreshBaseFragment fragment) {
    return createUnbinder((T) fragment);
  }

  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindFields(finder, (T) target, source);
  }

  public Unbinder bindFields(Finder finder, T target, Object source) {
    // The base binding runs first, so base views are bound before this class's fields; its
    // unbinder is cast to TaskInventoryUnbinder.
    TaskInventoryUnbinder<T> unbinder = (TaskInventoryUnbinder) super.bindViews(finder, target, source);

    // findRequiredView fails with the quoted field description when the layout lacks the id, so
    // both views must exist in the layout.
    target.taskFunctionbar = finder.castView(finder.findRequiredView(source, R.id.task_functionbar, "field 'taskFunctionbar'"), R.id.task_functionbar, "field 'taskFunctionbar'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");

    return unbinder;
  }

  protected TaskInventoryUnbinder<T> createUnbinder(T target) {
    return new TaskInventoryUnbinder<>(target);
  }

  protected static class TaskInventoryUnbinder<T extends com.welnolor.platform.ui.fragment.TaskInventoryFragmentRefresh> extends ContainRecvWithLoadingRefreshBaseFragment$$ViewBinder.ContainRecvWithLoadingRefreshBaseFragmentUnbinder<T> {

    protected TaskInventoryUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbindViews(T target) {
      super.unbindViews(target);

      // Both references are dropped so the fragment keeps no views after unbind.
      target.taskFunctionbar = null;
      target.recyclerView = null;

    }
  }
}
