/*
 * Binds BaseLoadingActivity's loadingFv and mRecyclerView from the loading_fv and recyclerView ids
 * in source, and returns an Unbinder that nulls both fields. bind delegates to bindViews, and
 * createUnbinder is the hook that chooses the Unbinder subclass.
 */
package com.welnolor.platform.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class BaseLoadingActivity$$ViewBinder<T extends BaseLoadingActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        LoadingActivityUnbinder<T> vuh = createUnbinder(target);

        View view;
        // findRequiredView throws when the id is absent, quoting the field description in its
        // message, so both views must exist in the layout.
        view = finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'");
        target.loadingFv = finder.castView(view, R.id.loading_fv, "field 'loadingFv'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        return vuh;
    }

    protected LoadingActivityUnbinder<T> createUnbinder(T target) {
        return new LoadingActivityUnbinder<T>(target);
    }

    public static class LoadingActivityUnbinder<T extends BaseLoadingActivity> implements Unbinder {

        private T target;

        protected LoadingActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Unbinding works once: target is nulled afterwards, so a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            target = null;
        }

        protected void releaseViews(T target) {
            target.loadingFv = null;
            target.mRecyclerView = null;
        }

    }
}
