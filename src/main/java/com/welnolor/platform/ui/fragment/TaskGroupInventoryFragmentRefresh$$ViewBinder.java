/*
 * Binds the fragment's recyclerView field by view id on top of the base fragment binding, and
 * clears it again on unbind. Every bind entry point casts its target to T and funnels into
 * bindFields. bindFields runs the base binding first and then looks up the RecyclerView. The
 * unbinder from the base binding is cast to this file's subclass, whose unbindViews nulls the base
 * fields before recyclerView.
 */
package com.welnolor.platform.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment$$ViewBinder;

public class TaskGroupInventoryFragmentRefresh$$ViewBinder<T extends com.welnolor.platform.ui.fragment.TaskGroupInventoryFragmentRefresh> extends com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment$$ViewBinder {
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
    // The base binding runs first, so base views are bound before this class's field; its unbinder
    // is cast to TaskGroupInventoryUnbinder.
    TaskGroupInventoryUnbinder<T> unbinder = (TaskGroupInventoryUnbinder) super.bindViews(finder, target, source);

    // findRequiredView fails with the quoted field description when the layout has no view with
    // the recyclerView id.
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");

    return unbinder;
  }

  protected TaskGroupInventoryUnbinder<T> createUnbinder(T target) {
    return new TaskGroupInventoryUnbinder<>(target);
  }

  protected static class TaskGroupInventoryUnbinder<T extends com.welnolor.platform.ui.fragment.TaskGroupInventoryFragmentRefresh> extends ContainRecvWithLoadingRefreshBaseFragment$$ViewBinder.ContainRecvWithLoadingRefreshBaseFragmentUnbinder<T> {

    protected TaskGroupInventoryUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbindViews(T target) {
      super.unbindViews(target);

      // Drops the view reference so the fragment keeps no RecyclerView after unbind.
      target.recyclerView = null;

    }
  }
}
