/*
 * Binds the grid item's title and background views from a source object into the item's fields and
 * returns an unbinder that clears them. bind looks up each view as required, casts it to the
 * field's type and assigns it. The returned unbinder keeps the target until unbind nulls both
 * fields and drops the reference.
 */
package com.welnolor.platform.ui.popupwindow;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformVideoChoiceGridPopupwindow$PlatformVieVideoTypeItem$$ViewBinder<T extends PlatformVideoChoiceGridPopupwindow.PlatformVieVideoTypeItem> implements ViewBinder<T> {
    public PlatformVideoChoiceGridPopupwindow$PlatformVieVideoTypeItem$$ViewBinder() {
    }

    /**
     * Each description string is what the required-view lookup reports when that id is absent from
     * the source.
     */
    public Unbinder bind(Finder finder, T target, Object source) {
        BindingUnbinder<T> unbinder = createUnbinder(target);
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.productBackground = finder.castView(finder.findRequiredView(source, R.id.product_background,
                "field 'productBackground'"), R.id.product_background, "field 'productBackground'");
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can return an unbinder that also clears any fields it
     * adds.
     */
    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder(target);
    }

    protected static class BindingUnbinder<T extends PlatformVideoChoiceGridPopupwindow.PlatformVieVideoTypeItem> implements Unbinder {
        private T target;

        protected BindingUnbinder(T target) {
            this.target = target;
        }

        /**
         * The first call clears the fields and nulls target, so a second call throws instead of
         * clearing again.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                this.target = null;
            }
        }

        /**
         * Nulls exactly the fields that bind assigned; an override should call this too.
         */
        protected void clearFields(T target) {
            target.title = null;
            target.productBackground = null;
        }
    }
}
