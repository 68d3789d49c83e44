/*
 * Binds the view fields of a SupplierInfoActivity to the views with matching ids found through a
 * Finder, and returns an Unbinder that later sets those same fields back to null. bind only
 * delegates to bindViews. bindViews builds the unbinder first through the overridable
 * createUnbinder hook, then fills every field. The unbinder keeps the target only until unbind is
 * called, so a binding can be cleared once.
 */
package com.welnolor.platform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class SupplierInfoActivity$$ViewBinder<T extends SupplierInfoActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    /**
     * Each field is filled by findRequiredView, which locates the view by id, and then castView,
     * which casts it to the field's declared type. The quoted field description is the text Butter
     * Knife uses in its error message when a view is missing or of the wrong type.
     */
    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup, so if a lookup throws, no unbinder is
        // returned and no partially bound state is handed back.
        final SupplierInfoUnbinder<T> unbinder = createUnbinder(target);

        target.supplierInfoBack = finder.castView(finder.findRequiredView(source, R.id.supplier_info_back, "field 'supplierInfoBack'"),
                R.id.supplier_info_back, "field 'supplierInfoBack'");
        target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"),
                R.id.my_head, "field 'myHead'");
        target.createdBy = finder.castView(finder.findRequiredView(source, R.id.created_by, "field 'createdBy'"),
                R.id.created_by, "field 'createdBy'");
        target.supplierInfoName = finder.castView(finder.findRequiredView(source, R.id.supplier_info_name, "field 'supplierInfoName'"),
                R.id.supplier_info_name, "field 'supplierInfoName'");
        target.supplierInfoType = finder.castView(finder.findRequiredView(source, R.id.supplier_info_type, "field 'supplierInfoType'"),
                R.id.supplier_info_type, "field 'supplierInfoType'");
        target.supplierInfoPaymentCycle = finder.castView(finder.findRequiredView(source, R.id.supplier_info_payment_cycle, "field 'supplierInfoPaymentCycle'"),
                R.id.supplier_info_payment_cycle, "field 'supplierInfoPaymentCycle'");
        target.supplierInfoMainProducts = finder.castView(finder.findRequiredView(source, R.id.supplier_info_main_products, "field 'supplierInfoMainProducts'"),
                R.id.supplier_info_main_products, "field 'supplierInfoMainProducts'");
        target.clientInfoAdd = finder.castView(finder.findRequiredView(source, R.id.client_info_add, "field 'clientInfoAdd'"),
                R.id.client_info_add, "field 'clientInfoAdd'");
        target.supplierInfoTitle = finder.castView(finder.findRequiredView(source, R.id.supplier_info_title, "field 'supplierInfoTitle'"),
                R.id.supplier_info_title, "field 'supplierInfoTitle'");
        target.tabs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tabs'"),
                R.id.tabs, "field 'tabs'");
        target.pager = finder.castView(finder.findRequiredView(source, R.id.pager, "field 'pager'"),
                R.id.pager, "field 'pager'");
        return unbinder;
    }

    /**
     * Hook that lets a subclass binder supply its own unbinder subclass without rewriting
     * bindViews.
     */
    protected SupplierInfoUnbinder<T> createUnbinder(T target) {
        return new SupplierInfoUnbinder<T>(target);
    }

    /**
     * Holds the bound activity until unbind, and uses it as the marker of whether the bindings are
     * still live.
     */
    protected static class SupplierInfoUnbinder<T extends SupplierInfoActivity> implements Unbinder {
        private T target;

        protected SupplierInfoUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Because the target is set to null right after clearing, a second unbind call throws
            // instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        /**
         * Must null exactly the fields that bindViews assigns; a field bound above but not cleared
         * here would keep its view after unbind.
         */
        protected void clearFields(T target) {
            target.supplierInfoBack = null;
            target.myHead = null;
            target.createdBy = null;
            target.supplierInfoName = null;
            target.supplierInfoType = null;
            target.supplierInfoPaymentCycle = null;
            target.supplierInfoMainProducts = null;
            target.clientInfoAdd = null;
            target.supplierInfoTitle = null;
            target.tabs = null;
            target.pager = null;
        }
    }
}
