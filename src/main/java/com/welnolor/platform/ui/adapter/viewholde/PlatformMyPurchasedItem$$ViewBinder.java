/*
 * Looks up the ten views of a purchased-course row by resource id, stores each in the matching
 * field of a PlatformMyPurchasedItem, and returns an Unbinder that later sets those same fields
 * back to null. bind hands straight to bindViews. bindViews creates the unbinder first and then
 * fills the fields one by one with findRequiredView followed by castView. The unbinder keeps a
 * reference to the item until unbind is called, and a second call throws.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformMyPurchasedItem$$ViewBinder<T extends PlatformMyPurchasedItem> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Does no work of its own, so calling bind or bindViews gives the same result.
        return bindViews(finder, target, source);
    }
    public Unbinder bindViews(Finder finder, final T target, Object source) {
        // If a required view is missing, findRequiredView throws partway through. Fields assigned
        // before that point stay set, and this unbinder is never returned.
        MyPurchasedViewUnbinder<T> unbinder = createUnbinder(target);
        // Each line finds the view with this id under source and casts it to the field's declared
        // type. The quoted field name appears in the error if the view is absent or has the wrong
        // type.
        target.categoryTitle = finder.castView(finder.findRequiredView(source,R.id.category_title, "field \'categoryTitle\'"),R.id.category_title, "field \'categoryTitle\'");
        target.curriculunIv = finder.castView(finder.findRequiredView(source,R.id.curriculun_iv, "field \'curriculunIv\'"),R.id.curriculun_iv, "field \'curriculunIv\'");
        target.curriculunTitle = finder.castView(finder.findRequiredView(source,R.id.curriculun_title, "field \'curriculunTitle\'"),R.id.curriculun_title, "field \'curriculunTitle\'");
        target.curriculunPrice = finder.castView(finder.findRequiredView(source,R.id.curriculun_price, "field \'curriculunPrice\'"),R.id.curriculun_price, "field \'curriculunPrice\'");
        target.curriculunSales = finder.castView(finder.findRequiredView(source,R.id.curriculun_sales, "field \'curriculunSales\'"),R.id.curriculun_sales, "field \'curriculunSales\'");
        target.courseCl = finder.castView(finder.findRequiredView(source,R.id.course_cl, "field \'courseCl\'"),R.id.course_cl, "field \'courseCl\'");
        target.curriculunCl = finder.castView(finder.findRequiredView(source,R.id.curriculun_cl, "field \'curriculunCl\'"),R.id.curriculun_cl, "field \'curriculunCl\'");
        target.curriculunVideoBrand = finder.castView(finder.findRequiredView(source,R.id.curriculun_video_brand, "field \'curriculunVideoBrand\'"),R.id.curriculun_video_brand, "field \'curriculunVideoBrand\'");
        target.curriculunLiveRealCategory = finder.castView(finder.findRequiredView(source,R.id.curriculun_live_real_category, "field \'curriculunLiveRealCategory\'"),R.id.curriculun_live_real_category, "field \'curriculunLiveRealCategory\'");
        target.curriculunLiveRealTag = finder.castView(finder.findRequiredView(source,R.id.curriculun_live_real_tag, "field \'curriculunLiveRealTag\'"),R.id.curriculun_live_real_tag, "field \'curriculunLiveRealTag\'");
        return unbinder;
    }

    /**
     * Protected, so a subclass binder can return its own unbinder type that clears extra fields.
     */
    protected MyPurchasedViewUnbinder<T> createUnbinder(T target) {
        return new MyPurchasedViewUnbinder<>(target);
    }

    /**
     * The target reference also serves as the state flag: non-null means the item is still bound,
     * and null means unbind has already run.
     */
    protected static class MyPurchasedViewUnbinder<T extends PlatformMyPurchasedItem> implements Unbinder {
        private T target;

        protected MyPurchasedViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A repeated unbind finds the target already null and fails loudly instead of doing
            // nothing.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(this.target);
                // Clearing the reference releases the item and marks this unbinder as spent.
                this.target = null;
            }
        }

        /**
         * Must null exactly the fields that bindViews assigns, so a view added to one list has to
         * be added to the other.
         */
        protected void unbindViews(T target) {
            target.categoryTitle = null;
            target.curriculunIv = null;
            target.curriculunTitle = null;
            target.curriculunPrice = null;
            target.curriculunSales = null;
            target.courseCl = null;
            target.curriculunCl = null;
            target.curriculunVideoBrand = null;
            target.curriculunLiveRealCategory = null;
            target.curriculunLiveRealTag = null;
        }
    }
}
