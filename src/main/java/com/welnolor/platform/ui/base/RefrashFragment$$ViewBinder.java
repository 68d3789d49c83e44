/*
 * Wires RefrashFragment's single refresh layout to mRefreshView and clears it afterwards.
 * bindViews creates the unbinder, finds the view by id in the source through the Finder and casts
 * it into the field; unbind nulls the field and forgets the target.
 */
package com.welnolor.platform.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class RefrashFragment$$ViewBinder<T extends RefrashFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, final T target, Object source) {
        RefrashFragmentUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'");
        target.mRefreshView = finder.castView(view, R.id.refresh_view, "field 'mRefreshView'");
        return unbinder;
    }

    protected RefrashFragmentUnbinder<T> createUnbinder(T target) {
        return new RefrashFragmentUnbinder<T>(target);
    }

    /**
     * Protected and static, so a subclass binder can extend it and override unbindViews for
     * further fields.
     */
    protected static class RefrashFragmentUnbinder<T extends RefrashFragment> implements Unbinder {
        private T target;

        protected RefrashFragmentUnbinder(T target) {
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
        }
    }
}
