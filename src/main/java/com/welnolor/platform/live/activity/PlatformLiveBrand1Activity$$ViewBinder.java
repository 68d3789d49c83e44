/*
 * Binds the back button, the grid and the root layout of the brand screen to the activity's
 * fields, and returns an unbinder that clears them. bind forwards to bindViews, which creates the
 * unbinder before looking up the three required views. The unbinder nulls the same three fields,
 * so both lists must stay in step.
 */
package com.welnolor.platform.live.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformLiveBrand1Activity$$ViewBinder<T extends PlatformLiveBrand1Activity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }
    public Unbinder bindViews(Finder finder, T target, Object source) {
        PlatformLiveBrand1Activity$$ViewBinder.PlatformLiveBrand1Unbinder unbinder = createUnbinder(target);
        // Fails with the field description if the layout has no view with this id; castView
        // converts it to the field's type.
        target.brandBack = finder.castView(finder.findRequiredView(source, R.id.brand_back, "field 'brandBack'"), R.id.brand_back, "field 'brandBack'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.productBackground = finder.castView(finder.findRequiredView(source, R.id.product_background, "field 'productBackground'"), R.id.product_background, "field 'productBackground'");
        return unbinder;
    }

    protected PlatformLiveBrand1Activity$$ViewBinder.PlatformLiveBrand1Unbinder<T> createUnbinder(T target) {
        return new PlatformLiveBrand1Activity$$ViewBinder.PlatformLiveBrand1Unbinder(target);
    }

    protected static class PlatformLiveBrand1Unbinder<T extends PlatformLiveBrand1Activity> implements Unbinder {
        private T target;

        protected PlatformLiveBrand1Unbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because the target reference is dropped after the first
            // call.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(this.target);
                this.target = null;
            }
        }

        /**
         * Protected so that a subclass can clear extra fields and call this one too.
         */
        protected void unbindViews(T target) {
            target.brandBack = null;
            target.recyclerView = null;
            target.productBackground = null;
        }
    }
}
