/*
 * Wires a ContainRecvWithLoadingViewPagerBaseFragment's refresh layout and loading frame to its
 * fields; no recycler view is bound for this fragment. bind hands off to bindViews, which creates
 * the unbinder first. It then finds each view by id in the source through the Finder and casts it
 * into the field. unbind nulls both fields and forgets the target.
 */
package com.welnolor.platform.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class ContainRecvWithLoadingViewPagerBaseFragment$$ViewBinder<T extends ContainRecvWithLoadingViewPagerBaseFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, final T target, Object source) {
        // The unbinder class is protected and static, so subclass binders can extend it and return
        // their own through createUnbinder.
        ContainRecvWithLoadingViewPagerBaseFragmentUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'");
        target.mRefreshView = finder.castView(view, R.id.refresh_view, "field 'mRefreshView'");
        view = finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'");
        target.loadingFv = finder.castView(view, R.id.loading_fv, "field 'loadingFv'");
        return unbinder;
    }

    protected ContainRecvWithLoadingViewPagerBaseFragmentUnbinder<T> createUnbinder(T target) {
        return new ContainRecvWithLoadingViewPagerBaseFragmentUnbinder<T>(target);
    }

    protected static class ContainRecvWithLoadingViewPagerBaseFragmentUnbinder<T extends ContainRecvWithLoadingViewPagerBaseFragment> implements Unbinder {
        private T target;

        protected ContainRecvWithLoadingViewPagerBaseFragmentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws because target is already null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        protected void unbindViews(T target) {
            target.mRefreshView = null;
            target.loadingFv = null;
        }
    }
}
