/*
 * Binds each view field of SupplierInfoFragment to its view in the layout, and clears those fields
 * again later. bind looks up each id through the Finder, which requires the view to be present,
 * casts the view to the field's declared type and assigns it. It then returns an unbinder that
 * holds the target. That unbinder nulls the same sixteen fields and can be used only once, so bind
 * must run before the fragment touches the fields.
 */
package com.welnolor.platform.ui.fragment;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;

public class SupplierInfoFragment$$ViewBinder<T extends SupplierInfoFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup so that it holds the target; createUnbinder is
        // the hook a subclass can override to supply its own InnerUnbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        android.view.View view;
        // findRequiredView fails when the id is absent from source, and the description string
        // names the field in that error. castView then casts to the field's type, so a layout view
        // of another type also fails here rather than later.
        view = finder.findRequiredView(source, R.id.supplier_main_products, "field 'supplierMainProducts'");
        target.supplierMainProducts = finder.castView(view, R.id.supplier_main_products, "field 'supplierMainProducts'");
        view = finder.findRequiredView(source, R.id.supplier_tags, "field 'supplierTags'");
        target.supplierTags = finder.castView(view, R.id.supplier_tags, "field 'supplierTags'");
        view = finder.findRequiredView(source, R.id.supplier_company_nature, "field 'supplierCompanyNature'");
        target.supplierCompanyNature = finder.castView(view, R.id.supplier_company_nature, "field 'supplierCompanyNature'");
        view = finder.findRequiredView(source, R.id.supplier_website, "field 'supplierWebsite'");
        target.supplierWebsite = finder.castView(view, R.id.supplier_website, "field 'supplierWebsite'");
        view = finder.findRequiredView(source, R.id.supplier_established_at, "field 'supplierEstablishedAt'");
        target.supplierEstablishedAt = finder.castView(view, R.id.supplier_established_at, "field 'supplierEstablishedAt'");
        view = finder.findRequiredView(source, R.id.supplier_capital, "field 'supplierCapital'");
        target.supplierCapital = finder.castView(view, R.id.supplier_capital, "field 'supplierCapital'");
        view = finder.findRequiredView(source, R.id.supplier_corp_rep, "field 'supplierCorpRep'");
        target.supplierCorpRep = finder.castView(view, R.id.supplier_corp_rep, "field 'supplierCorpRep'");
        view = finder.findRequiredView(source, R.id.supplier_payment_cycle, "field 'supplierPaymentCycle'");
        target.supplierPaymentCycle = finder.castView(view, R.id.supplier_payment_cycle, "field 'supplierPaymentCycle'");
        view = finder.findRequiredView(source, R.id.supplier_accounts, "field 'supplierAccounts'");
        target.supplierAccounts = finder.castView(view, R.id.supplier_accounts, "field 'supplierAccounts'");
        view = finder.findRequiredView(source, R.id.supplier_work_address, "field 'supplierWorkAddress'");
        target.supplierWorkAddress = finder.castView(view, R.id.supplier_work_address, "field 'supplierWorkAddress'");
        view = finder.findRequiredView(source, R.id.supplier_telephone, "field 'supplierTelephone'");
        target.supplierTelephone = finder.castView(view, R.id.supplier_telephone, "field 'supplierTelephone'");
        view = finder.findRequiredView(source, R.id.supplier_fax, "field 'supplierFax'");
        target.supplierFax = finder.castView(view, R.id.supplier_fax, "field 'supplierFax'");
        view = finder.findRequiredView(source, R.id.supplier_description, "field 'supplierDescription'");
        target.supplierDescription = finder.castView(view, R.id.supplier_description, "field 'supplierDescription'");
        view = finder.findRequiredView(source, R.id.supplier_created_by, "field 'supplierCreatedBy'");
        target.supplierCreatedBy = finder.castView(view, R.id.supplier_created_by, "field 'supplierCreatedBy'");
        view = finder.findRequiredView(source, R.id.supplier_operation, "field 'supplierOperation'");
        target.supplierOperation = finder.castView(view, R.id.supplier_operation, "field 'supplierOperation'");
        // supplierName is bound last although the fragment declares it first; the order has no
        // effect because each lookup is independent of the others.
        view = finder.findRequiredView(source, R.id.supplier_name, "field 'supplierName'");
        target.supplierName = finder.castView(view, R.id.supplier_name, "field 'supplierName'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Keeps the bound fragment until unbinding; a null reference here marks the bindings as
     * already cleared.
     */
    protected static class InnerUnbinder<T extends com.welnolor.platform.ui.fragment.SupplierInfoFragment>
            implements Unbinder {
        private T view;

        protected InnerUnbinder(T target) {
            this.view = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws instead of clearing again, so a caller must unbind at
            // most once per bind.
            if (this.view == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // The fields are cleared before the reference is dropped; a subclass overriding
            // unbind(T) can clear further fields of its own.
            unbind(view);
            this.view = null;
        }

        /**
         * Nulls every field that bind assigned, so the fragment stops holding views that belong to
         * a destroyed layout.
         */
        protected void unbind(T target) {
            target.supplierMainProducts = null;
            target.supplierTags = null;
            target.supplierCompanyNature = null;
            target.supplierWebsite = null;
            target.supplierEstablishedAt = null;
            target.supplierCapital = null;
            target.supplierCorpRep = null;
            target.supplierPaymentCycle = null;
            target.supplierAccounts = null;
            target.supplierWorkAddress = null;
            target.supplierTelephone = null;
            target.supplierFax = null;
            target.supplierDescription = null;
            target.supplierCreatedBy = null;
            target.supplierOperation = null;
            target.supplierName = null;
        }
    }
}
