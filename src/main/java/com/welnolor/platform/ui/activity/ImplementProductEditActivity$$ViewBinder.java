/*
 * Binds the views of the product edit screen to the activity's fields, sends the save button's
 * clicks to the activity's onViewClicked, and returns an unbinder that undoes these links. bind
 * delegates to bindViews. bindViews looks up each required view by id in the source, casts it to
 * its field's type and stores it on the target. The save button is kept on the unbinder, because
 * the activity has no field for it. unbind works once: it clears the target's view fields and the
 * save listener, forgets the target, and throws if it is called again.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;

public class ImplementProductEditActivity$$ViewBinder<T extends ImplementProductEditActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    /**
     * findRequiredView fails with the quoted field or method name in its message when the id is
     * not in the source, and castView converts the view to the declared field type, so a missing
     * or mismatched view stops binding at that line.
     */
    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        // Created before any lookups so the save button can be stored on it as soon as it is
        // found.
        ActivityUnbinder<T> unbinder = createUnbinder(target);
        target.productBack = finder.castView(finder.findRequiredView(source, R.id.product_back, "field 'productBack'"), R.id.product_back, "field 'productBack'");
        target.productType = finder.castView(finder.findRequiredView(source, R.id.product_type, "field 'productType'"), R.id.product_type, "field 'productType'");
        target.productComponent = finder.castView(finder.findRequiredView(source, R.id.product_component, "field 'productComponent'"), R.id.product_component, "field 'productComponent'");
        target.productBrand = finder.castView(finder.findRequiredView(source, R.id.product_brand, "field 'productBrand'"), R.id.product_brand, "field 'productBrand'");
        target.productSerie = finder.castView(finder.findRequiredView(source, R.id.product_serie, "field 'productSerie'"), R.id.product_serie, "field 'productSerie'");
        target.productMisc = finder.castView(finder.findRequiredView(source, R.id.product_misc, "field 'productMisc'"), R.id.product_misc, "field 'productMisc'");
        target.productName = finder.castView(finder.findRequiredView(source, R.id.product_name, "field 'productName'"), R.id.product_name, "field 'productName'");
        target.productPn = finder.castView(finder.findRequiredView(source, R.id.product_pn, "field 'productPn'"), R.id.product_pn, "field 'productPn'");
        target.productSn = finder.castView(finder.findRequiredView(source, R.id.product_sn, "field 'productSn'"), R.id.product_sn, "field 'productSn'");
        target.productEquipements = finder.castView(finder.findRequiredView(source, R.id.product_equipements, "field 'productEquipements'"), R.id.product_equipements, "field 'productEquipements'");
        // Held here rather than on the target because releaseViews needs this view to detach the
        // click listener.
        unbinder.saveButton = finder.findRequiredView(source, R.id.product_save, "method 'onViewClicked'");
        // Butterknife's debouncing listener filters repeated rapid clicks, which limits how often
        // onViewClicked runs for one burst of taps.
        unbinder.saveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        return unbinder;
    }

    /**
     * A subclass of this binder can override this factory to return its own ActivityUnbinder
     * subclass that releases extra bindings.
     */
    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<>(target);
    }

    protected static class ActivityUnbinder<T extends ImplementProductEditActivity> implements Unbinder {
        private T target;
        View saveButton;

        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind has already run, so a second call throws instead of
            // releasing twice.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.releaseViews(this.target);
                // Cleared after the release so the unbinder keeps no reference to the activity.
                this.target = null;
            }
        }

        protected void releaseViews(T target) {
            target.productBack = null;
            target.productType = null;
            target.productComponent = null;
            target.productBrand = null;
            target.productSerie = null;
            target.productMisc = null;
            target.productName = null;
            target.productPn = null;
            target.productSn = null;
            target.productEquipements = null;
            this.saveButton.setOnClickListener(null);
        }
    }
}
