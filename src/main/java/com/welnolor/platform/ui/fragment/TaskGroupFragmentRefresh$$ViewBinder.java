/*
 * Binds the task fragment's function bar and list view to its fields after the base binder has
 * bound its own views, and clears them again on unbind. Each base-typed entry point (bind,
 * bindViews, createUnbinder) casts its argument to T and hands off to the typed version here.
 */
package com.welnolor.platform.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment$$ViewBinder;
import com.welnolor.platform.ui.custom.FunctionBar;

public class TaskGroupFragmentRefresh$$ViewBinder<T extends TaskGroupFragmentRefresh> extends ContainRecvWithLoadingRefreshBaseFragment$$ViewBinder {
    @Override
    public Unbinder bindViews(Finder finder, ContainRecvWithLoadingRefreshBaseFragment fragment, Object source) {
        // Casts the base-typed fragment to T so the typed overload below runs; any other fragment
        // type fails here with ClassCastException.
        return bindViews(finder, (T) fragment, source);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The untyped target takes the same typed binding path as bindViews.
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The base binds its own views first; the cast holds because the createUnbinder overrides
        // below return a FragmentUnbinder.
        FragmentUnbinder<T> unbinder = (FragmentUnbinder<T>) super.bindViews(finder, target, source);
        // findRequiredView fails if the layout has no task_functionbar view, and the quoted field
        // name is used in that failure message.
        target.taskFunctionbar = finder.castView(finder.findRequiredView(source, R.id.task_functionbar, "field 'taskFunctionbar'"), R.id.task_functionbar, "field 'taskFunctionbar'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        return unbinder;
    }

    protected FragmentUnbinder<T> createUnbinder(T target) {
        return new FragmentUnbinder(target);
    }

    @Override
    protected ContainRecvWithLoadingRefreshBaseFragmentUnbinder createUnbinder(ContainRecvWithLoadingRefreshBaseFragment baseFragment) {
        // Routes the base class's unbinder creation to the typed factory.
        return createUnbinder((T) baseFragment);
    }

    protected static class FragmentUnbinder<T extends TaskGroupFragmentRefresh> extends ContainRecvWithLoadingRefreshBaseFragmentUnbinder<T> {
        protected FragmentUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbindViews(T target) {
            super.unbindViews(target);
            // Nulls the two fields after the base cleanup, so the fragment keeps no reference to
            // the unbound views.
            target.taskFunctionbar = null;
            target.recyclerView = null;
        }
    }
}
