package com.welnolor.platform.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

/**
 * Binds the loading frame, the refresh layout and the list; each is required, so a screen's layout
 * must hold all three. Subclass binders bind their own views after bindActivity and return an
 * unbinder made by createUnbinder that also releases them.
 */
public class RefreshListWithLoadingActivity$$ViewBinder<T extends RefreshListWithLoadingActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindActivity(finder, target, source);
    }

    public Unbinder bindActivity(Finder finder, T target, Object source) {
        BaseViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'");
        target.loadingFv = finder.castView(view, R.id.loading_fv, "field 'loadingFv'");
        view = finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'");
        target.mRefreshView = finder.castView(view, R.id.refresh_view, "field 'mRefreshView'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        return unbinder;
    }

    protected BaseViewUnbinder<T> createUnbinder(T target) {
        return new BaseViewUnbinder<T>(target);
    }

    public static class BaseViewUnbinder<T extends RefreshListWithLoadingActivity> implements Unbinder {
        private T target;

        protected BaseViewUnbinder(T target) {
            this.target = target;
        }

        /**
         * Single use: target is cleared afterwards and a second call throws.
         */
        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls the fields; a subclass unbinder also nulls its own after calling super.
         */
        protected void unbind(T target) {
            target.loadingFv = null;
            target.mRefreshView = null;
            target.mRecyclerView = null;
        }
    }
}
