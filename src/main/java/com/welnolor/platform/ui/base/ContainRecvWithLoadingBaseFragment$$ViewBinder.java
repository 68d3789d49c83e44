/*
 * Wires a ContainRecvWithLoadingBaseFragment's recycler view and loading frame to its fields and
 * clears them afterwards. bind hands off to bindViews, which creates the unbinder first. It then
 * looks each view up by id in the source through the Finder and casts it into the matching field.
 * The returned unbinder keeps the target until unbind nulls both fields.
 */
package com.welnolor.platform.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class ContainRecvWithLoadingBaseFragment$$ViewBinder<T extends ContainRecvWithLoadingBaseFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, final T target, Object source) {
        // Going through createUnbinder lets a subclass binder return an unbinder whose unbindViews
        // also clears its own fields.
        ContainRecvWithLoadingBaseFragmentUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'");
        target.loadingFv = finder.castView(view, R.id.loading_fv, "field 'loadingFv'");
        return unbinder;
    }

    protected ContainRecvWithLoadingBaseFragmentUnbinder<T> createUnbinder(T target) {
        return new ContainRecvWithLoadingBaseFragmentUnbinder<T>(target);
    }

    public static class ContainRecvWithLoadingBaseFragmentUnbinder<T extends ContainRecvWithLoadingBaseFragment> implements Unbinder {
        private T target;

        protected ContainRecvWithLoadingBaseFragmentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        protected void unbindViews(T target) {
            target.mRecyclerView = null;
            target.loadingFv = null;
        }
    }
}
