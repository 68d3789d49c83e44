/*
 * Connects each view field of SalesContractInfoActivity to the view with the matching id, and
 * clears those fields again on unbind. bind first creates an unbinder that holds the activity. It
 * then fills every field through bindViews and returns that unbinder to the caller. The unbinder's
 * releaseViews nulls the same nineteen fields that bindViews assigns, so adding or removing a
 * field means editing both methods. Each bind allows one unbind; a second call throws.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

/**
 * The type parameter is bounded by SalesContractInfoActivity, so a subclass of the activity can
 * reuse these same field assignments.
 */
public class SalesContractInfoActivity$$ViewBinder<T extends SalesContractInfoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup. If a required view is missing, bindViews
        // throws and no unbinder reaches the caller.
        ContractInfoUnbinder<T> unbinder = createUnbinder(target);
        // source is passed unchanged to every findRequiredView call, so all fields are taken from
        // the same view hierarchy.
        bindViews(finder, target, source);
        return unbinder;
    }

    /**
     * Protected factory, so a subclass binder can return its own unbinder, for example one whose
     * releaseViews also clears extra fields.
     */
    protected ContractInfoUnbinder<T> createUnbinder(T target) {
        return new ContractInfoUnbinder<>(target);
    }

    /**
     * Holds the activity between bind and unbind. Whether target is null is the only record of
     * whether the bindings are still live.
     */
    protected static class ContractInfoUnbinder<T extends SalesContractInfoActivity> implements Unbinder
    {
        private T target;

        protected ContractInfoUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind has already run, so a repeated call fails at once instead
            // of clearing the fields a second time.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // The fields are cleared before the reference is dropped, because releaseViews reaches
            // them through target.
            releaseViews(target);
            this.target = null;
        }

        /**
         * Nulls every field that bindViews assigned, so the activity no longer refers to its views
         * after unbind. Any field added to bindViews needs a matching line here.
         */
        protected void releaseViews(T target) {
            target.salesContractBack = null;

            target.salesContractSearch = null;
            target.salesContractType = null;
            target.salesContractAmount = null;
            target.salesContract = null;
            target.salesContractReceipt = null;
            target.salesContractSignedAt = null;
            target.salesContractRep = null;
            target.salesContractRemark = null;
            target.salesContractCreatBy = null;
            target.salesContractUpdataAt = null;
            target.salesContractCreatAt = null;

            target.salesContractValidDate = null;
            target.salesContractExpireDate = null;
            target.salesContractSla = null;
            target.salesContractRemindAhead = null;
            target.salesContractRemindDateDisplay = null;
            target.salesContractProject = null;
            target.salesContractSerialNo = null;

        }
    }

    /**
     * Each field is resolved in two steps. findRequiredView looks the id up in source and throws,
     * naming the quoted field, when it is absent. castView then converts the view to the field's
     * declared type, reporting the same id and name if the types do not match.
     */
    protected void bindViews(final Finder finder, final T target, final Object source) {
        target.salesContractBack = finder.castView(finder.findRequiredView(source, R.id.sales_contract_back,
                "field 'salesContractBack'"), R.id.sales_contract_back, "field 'salesContractBack'");
        target.salesContractSearch = finder.castView(finder.findRequiredView(source, R.id.sales_contract_search,
                "field 'salesContractSearch'"), R.id.sales_contract_search, "field 'salesContractSearch'");
        target.salesContractType = finder.castView(finder.findRequiredView(source, R.id.sales_contract_type,
                "field 'salesContractType'"), R.id.sales_contract_type, "field 'salesContractType'");
        target.salesContractAmount = finder.castView(finder.findRequiredView(source, R.id.sales_contract_amount,
                "field 'salesContractAmount'"), R.id.sales_contract_amount, "field 'salesContractAmount'");

        target.salesContract = finder.castView(finder.findRequiredView(source, R.id.sales_contract,
                "field 'salesContract'"), R.id.sales_contract, "field 'salesContract'");
        target.salesContractReceipt = finder.castView(finder.findRequiredView(source, R.id.sales_contract_receipt,
                "field 'salesContractReceipt'"), R.id.sales_contract_receipt, "field 'salesContractReceipt'");
        target.salesContractSignedAt = finder.castView(finder.findRequiredView(source, R.id.sales_contract_signed_at,
                "field 'salesContractSignedAt'"), R.id.sales_contract_signed_at, "field 'salesContractSignedAt'");
        target.salesContractRep = finder.castView(finder.findRequiredView(source, R.id.sales_contract_rep,
                "field 'salesContractRep'"), R.id.sales_contract_rep, "field 'salesContractRep'");
        target.salesContractRemark = finder.castView(finder.findRequiredView(source, R.id.sales_contract_remark,
                "field 'salesContractRemark'"), R.id.sales_contract_remark, "field 'salesContractRemark'");
        target.salesContractCreatBy = finder.castView(finder.findRequiredView(source, R.id.sales_contract_creat_by,
                "field 'salesContractCreatBy'"), R.id.sales_contract_creat_by, "field 'salesContractCreatBy'");
        target.salesContractUpdataAt = finder.castView(finder.findRequiredView(source, R.id.sales_contract_updata_at,
                "field 'salesContractUpdataAt'"), R.id.sales_contract_updata_at, "field 'salesContractUpdataAt'");
        target.salesContractCreatAt = finder.castView(finder.findRequiredView(source, R.id.sales_contract_creat_at,
                "field 'salesContractCreatAt'"), R.id.sales_contract_creat_at, "field 'salesContractCreatAt'");
        target.salesContractValidDate = finder.castView(finder.findRequiredView(source, R.id.sales_contract_valid_date,
                "field 'salesContractValidDate'"), R.id.sales_contract_valid_date, "field 'salesContractValidDate'");
        target.salesContractExpireDate = finder.castView(finder.findRequiredView(source, R.id.sales_contract_expire_date,
                "field 'salesContractExpireDate'"), R.id.sales_contract_expire_date, "field 'salesContractExpireDate'");
        target.salesContractSla = finder.castView(finder.findRequiredView(source, R.id.sales_contract_sla,
                "field 'salesContractSla'"), R.id.sales_contract_sla, "field 'salesContractSla'");
        target.salesContractRemindAhead = finder.castView(finder.findRequiredView(source, R.id.sales_contract_remind_ahead,
                "field 'salesContractRemindAhead'"), R.id.sales_contract_remind_ahead, "field 'salesContractRemindAhead'");
        target.salesContractRemindDateDisplay = finder.castView(finder.findRequiredView(source, R.id.sales_contract_remind_date_display,
                "field 'salesContractRemindDateDisplay'"), R.id.sales_contract_remind_date_display, "field 'salesContractRemindDateDisplay'");
        target.salesContractProject = finder.castView(finder.findRequiredView(source, R.id.sales_contract_project,
                "field 'salesContractProject'"), R.id.sales_contract_project, "field 'salesContractProject'");
        // This is the last lookup. Because the first missing id throws, every field after it in
        // this method stays unset.
        target.salesContractSerialNo = finder.castView(finder.findRequiredView(source, R.id.sales_contract_serial_no,
                "field 'salesContractSerialNo'"), R.id.sales_contract_serial_no, "field 'salesContractSerialNo'");

    }
}
