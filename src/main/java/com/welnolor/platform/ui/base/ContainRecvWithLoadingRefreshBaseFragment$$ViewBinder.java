/*
 * Wires a ContainRecvWithLoadingRefreshBaseFragment's recycler view, pull-to-refresh layout and
 * loading frame to its fields, in that order, and clears them afterwards. bind hands off to
 * bindViews, which creates the unbinder before any lookup. It then finds each view by id in the
 * source through the Finder and casts it into the field. The returned unbinder holds the target
 * until unbind nulls the three fields and forgets the target.
 */
package com.welnolor.platform.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class ContainRecvWithLoadingRefreshBaseFragment$$ViewBinder<T extends ContainRecvWithLoadingRefreshBaseFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, final T target, Object source) {
        // createUnbinder is the point where a subclass binder can supply an unbinder that clears
        // more fields.
        ContainRecvWithLoadingRefreshBaseFragmentUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'");
        target.mRefreshView = finder.castView(view, R.id.refresh_view, "field 'mRefreshView'");
        view = finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'");
        target.loadingFv = finder.castView(view, R.id.loading_fv, "field 'loadingFv'");
        return unbinder;
    }

    protected ContainRecvWithLoadingRefreshBaseFragmentUnbinder<T> createUnbinder(T target) {
        return new ContainRecvWithLoadingRefreshBaseFragmentUnbinder<T>(target);
    }

    public static class ContainRecvWithLoadingRefreshBaseFragmentUnbinder<T extends ContainRecvWithLoadingRefreshBaseFragment> implements Unbinder {
        private T target;

        protected ContainRecvWithLoadingRefreshBaseFragmentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Unbinding twice throws, since the first call sets target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        protected void unbindViews(T target) {
            target.mRecyclerView = null;
            target.mRefreshView = null;
            target.loadingFv = null;
        }
    }
}
