/*
 * Extends the base leave-message binder to bind the supplier-specific view fields of a
 * SupplierLeaveMessageActivity. bindViews lets the base binder bind its own fields and return the
 * unbinder, then adds twelve supplier fields. The unbinder subclass comes from the overridden
 * createUnbinder. Its unbindViews first lets the base clear its fields and then nulls the twelve
 * fields bound here.
 */
package com.welnolor.platform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;

public class SupplierLeaveMessageActivity$$ViewBinder<T extends SupplierLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder<T> {

    /**
     * The untyped target is cast to T so the typed bindViews below can assign the supplier fields
     * directly.
     */
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    @Override
    public Unbinder bindViews(Finder finder, T target, Object source) {
        // This cast holds only if the unbinder returned by the base binder is the one built by the
        // createUnbinder override below. Removing that override would make the cast fail at run
        // time.
        final SupplierLeaveMessageUnbinder<T> unbinder = (SupplierLeaveMessageUnbinder<T>) super.bindViews(finder, target, source);

        // The supplier fields are bound after the base fields. As in the base binder, each lookup
        // goes through findRequiredView and then castView, with the field description used in
        // error messages.
        target.supplierTitle = finder.castView(finder.findRequiredView(source, R.id.supplier_title, "field 'supplierTitle'"),
                R.id.supplier_title, "field 'supplierTitle'");
        target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"),
                R.id.my_head, "field 'myHead'");
        target.supplierCreatBy = finder.castView(finder.findRequiredView(source, R.id.supplier_creat_by, "field 'supplierCreatBy'"),
                R.id.supplier_creat_by, "field 'supplierCreatBy'");
        target.supplierMessage = finder.castView(finder.findRequiredView(source, R.id.supplier_message, "field 'supplierMessage'"),
                R.id.supplier_message, "field 'supplierMessage'");
        target.supplierPaymentCycle = finder.castView(finder.findRequiredView(source, R.id.supplier_payment_cycle, "field 'supplierPaymentCycle'"),
                R.id.supplier_payment_cycle, "field 'supplierPaymentCycle'");
        target.supplierTags = finder.castView(finder.findRequiredView(source, R.id.supplier_tags, "field 'supplierTags'"),
                R.id.supplier_tags, "field 'supplierTags'");
        target.supplierTagsText = finder.castView(finder.findRequiredView(source, R.id.supplier_tags_text, "field 'supplierTagsText'"),
                R.id.supplier_tags_text, "field 'supplierTagsText'");
        target.supplierMainProducts = finder.castView(finder.findRequiredView(source, R.id.supplier_main_products, "field 'supplierMainProducts'"),
                R.id.supplier_main_products, "field 'supplierMainProducts'");
        target.supplierDescription = finder.castView(finder.findRequiredView(source, R.id.supplier_description, "field 'supplierDescription'"),
                R.id.supplier_description, "field 'supplierDescription'");
        target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"),
                R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.supplierItemRl = finder.castView(finder.findRequiredView(source, R.id.supplier_item_rl, "field 'supplierItemRl'"),
                R.id.supplier_item_rl, "field 'supplierItemRl'");
        target.scheduleLl = finder.castView(finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'"),
                R.id.schedule_ll, "field 'scheduleLl'");
        return unbinder;
    }

    /**
     * Overrides the base hook so the unbinder handed back through super.bindViews also knows how
     * to clear the supplier fields.
     */
    @Override
    protected SupplierLeaveMessageUnbinder<T> createUnbinder(T target) {
        return new SupplierLeaveMessageUnbinder<T>(target);
    }

    /**
     * Adds the supplier fields to the clearing done by the base ActivityUnbinder.
     */
    protected static class SupplierLeaveMessageUnbinder<T extends SupplierLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.ActivityUnbinder<T> {
        protected SupplierLeaveMessageUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbindViews(final T target) {
            // The super call runs first, so the base fields are cleared as well. The list below
            // must match the fields assigned in bindViews.
            super.unbindViews(target);

            target.supplierTitle = null;
            target.myHead = null;
            target.supplierCreatBy = null;
            target.supplierMessage = null;
            target.supplierPaymentCycle = null;
            target.supplierTags = null;
            target.supplierTagsText = null;
            target.supplierMainProducts = null;
            target.supplierDescription = null;
            target.itemLeaveMessage = null;
            target.supplierItemRl = null;
            target.scheduleLl = null;
        }
    }
}
