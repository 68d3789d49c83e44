/*
 * Binds the five views of the product screen onto the activity's fields and returns an unbinder
 * that clears them. bind hands off to bindViews, which creates the unbinder before any lookup,
 * then finds each required view by id in source and casts it to the field's type. The unbinder
 * drops its reference after the first unbind, so a second unbind throws.
 */
package com.welnolor.platform.live.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;

public class PlatformLiveProductActivity$$ViewBinder<T extends PlatformLiveProductActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    /**
     * Every lookup is required, so a missing id throws. castView converts each view to its field's
     * declared type: an ImageText header, two RecyclerViews, a ConstraintLayout and an ImageView.
     */
    public Unbinder bindViews(Finder finder, T target, Object source) {
        ProductUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.product_back, "field 'productBack'");
        target.productBack = finder.castView(view, R.id.product_back, "field 'productBack'");
        view = finder.findRequiredView(source, R.id.rv_parent, "field 'rvParent'");
        target.rvParent = finder.castView(view, R.id.rv_parent, "field 'rvParent'");
        view = finder.findRequiredView(source, R.id.rv_child, "field 'rvChild'");
        target.rvChild = finder.castView(view, R.id.rv_child, "field 'rvChild'");
        view = finder.findRequiredView(source, R.id.product_background, "field 'productBackground'");
        target.productBackground = finder.castView(view, R.id.product_background, "field 'productBackground'");
        view = finder.findRequiredView(source, R.id.no_content, "field 'noContent'");
        target.noContent = finder.castView(view, R.id.no_content, "field 'noContent'");
        return unbinder;
    }

    protected ProductUnbinder<T> createUnbinder(T target) {
        return new ProductUnbinder<>(target);
    }

    protected static class ProductUnbinder<T extends PlatformLiveProductActivity> implements Unbinder {
        private T target;

        protected ProductUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Guards against a repeated unbind, which would otherwise null the fields of an
            // activity that has already been released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        /**
         * Every field assigned in bindViews is nulled here, so a new bound view must be added to
         * both methods.
         */
        protected void unbindViews(T target) {
            target.productBack = null;
            target.rvParent = null;
            target.rvChild = null;
            target.productBackground = null;
            target.noContent = null;
        }
    }
}
