/*
 * Binds ContainLoadingBaseFragment's mRefreshView and loadingFv from the refresh_view and
 * loading_fv ids in source, and returns an Unbinder that nulls both fields. bind delegates to
 * bindViews, and createUnbinder is the hook that chooses the Unbinder subclass.
 */
package com.welnolor.platform.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class ContainLoadingBaseFragment$$ViewBinder<T extends ContainLoadingBaseFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        LoadingFragmentUnbinder<T> vuh = createUnbinder(target);

        View view;
        // Both ids are required: findRequiredView throws if either is missing from source, naming
        // the field in its message.
        view = finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'");
        target.mRefreshView = finder.castView(view, R.id.refresh_view, "field 'mRefreshView'");
        view = finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'");
        target.loadingFv = finder.castView(view, R.id.loading_fv, "field 'loadingFv'");
        return vuh;
    }

    protected LoadingFragmentUnbinder<T> createUnbinder(T target) {
        return new LoadingFragmentUnbinder<T>(target);
    }

    protected static class LoadingFragmentUnbinder<T extends ContainLoadingBaseFragment> implements Unbinder {

        private T target;

        protected LoadingFragmentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because target is nulled after the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            target = null;
        }

        protected void releaseViews(T target) {
            target.mRefreshView = null;
            target.loadingFv = null;
        }
    }
}
