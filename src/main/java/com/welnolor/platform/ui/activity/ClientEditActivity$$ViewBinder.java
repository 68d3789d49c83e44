/*
 * Binds the views of the client edit screen to the activity's fields and releases them again,
 * following ButterKnife's ViewBinder and Unbinder contracts. bind forwards to createBinding, which
 * first makes the holder that is returned as the Unbinder. It then finds each field's view by id
 * in source, casts it to the field's type and assigns it on the target. The save view alone also
 * gets a click listener, and the holder keeps that view so unbinding can detach the listener.
 * Unbinding nulls the same 29 fields set during binding and drops the target, so a holder can be
 * unbound once.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.AddEditTextView;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextCenterTextImage;
import com.welnolor.platform.ui.custom.TextEditImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;

/**
 * T is bounded by ClientEditActivity so a subclass can be bound too; the fields written here have
 * no access modifier on the activity, so this binder must stay in the same package to reach them.
 */
public class ClientEditActivity$$ViewBinder<T extends ClientEditActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Does no work itself; the Unbinder it returns is the holder built in createBinding, and
        // calling that holder's unbind is what later clears the fields.
        return createBinding(finder, target, source);
    }

    public Unbinder createBinding(Finder finder, T target, Object source) {
        // The holder exists before any lookup so the save view can be stored in it partway
        // through; if a lookup fails, the exception leaves createBinding, no holder is returned,
        // and fields assigned before the failure stay set.
        ViewBindingHolder<T> viewBindingHolder = createUnbinder(target);
        View view;
        // Every pair follows one pattern: findRequiredView fails with an error quoting the
        // description when the id is absent, and the cast result must match the field's declared
        // type, so renaming an id or swapping a widget class in the layout breaks binding here.
        view = finder.findRequiredView(source, R.id.create_client_location, "field 'createClientLocation'");
        target.createClientLocation = finder.castView(view, R.id.create_client_location, "field 'createClientLocation'");
        view = finder.findRequiredView(source, R.id.create_client_zip, "field 'createClientZip'");
        target.createClientZip = finder.castView(view, R.id.create_client_zip, "field 'createClientZip'");
        view = finder.findRequiredView(source, R.id.create_client_capital_type, "field 'createClientCapitalType'");
        target.createClientCapitalType = finder.castView(view, R.id.create_client_capital_type, "field 'createClientCapitalType'");
        view = finder.findRequiredView(source, R.id.create_client_address1, "field 'createClientAddress1'");
        target.createClientAddress1 = finder.castView(view, R.id.create_client_address1, "field 'createClientAddress1'");
        view = finder.findRequiredView(source, R.id.creat_client_back, "field 'creatClientBack'");
        target.creatClientBack = finder.castView(view, R.id.creat_client_back, "field 'creatClientBack'");
        // This description names both the field and the click method because the same view serves
        // both; the text only appears in the error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.creat_client_save, "field 'creatClientSave' and method 'onViewClicked'");
        target.creatClientSave = finder.castView(view, R.id.creat_client_save, "field 'creatClientSave'");
        // Kept in the holder rather than read back from the target, because clearFields sets the
        // target's field to null and still needs the view to remove its listener.
        viewBindingHolder.saveButton = view;
        // ButterKnife's debouncing listener ignores further clicks on bound views until the main
        // thread runs the callback that re-enables them, so a fast double tap does not reach
        // onViewClicked twice in the same frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is the method parameter captured by the anonymous class; the clicked view
                // is passed on so onViewClicked can switch on its id.
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.create_client_head, "field 'createClientHead'");
        target.createClientHead = finder.castView(view, R.id.create_client_head, "field 'createClientHead'");
        view = finder.findRequiredView(source, R.id.client_logo, "field 'clientLogo'");
        target.clientLogo = finder.castView(view, R.id.client_logo, "field 'clientLogo'");
        view = finder.findRequiredView(source, R.id.create_client_name, "field 'createClientName'");
        target.createClientName = finder.castView(view, R.id.create_client_name, "field 'createClientName'");
        view = finder.findRequiredView(source, R.id.create_client_client_type, "field 'createClientClientType'");
        target.createClientClientType = finder.castView(view, R.id.create_client_client_type, "field 'createClientClientType'");
        view = finder.findRequiredView(source, R.id.create_client_client_class, "field 'createClientClientClass'");
        target.createClientClientClass = finder.castView(view, R.id.create_client_client_class, "field 'createClientClientClass'");
        view = finder.findRequiredView(source, R.id.create_client_client_industry, "field 'createClientClientIndustry'");
        target.createClientClientIndustry = finder.castView(view, R.id.create_client_client_industry, "field 'createClientClientIndustry'");
        view = finder.findRequiredView(source, R.id.create_client_company_nature, "field 'createClientCompanyNature'");
        target.createClientCompanyNature = finder.castView(view, R.id.create_client_company_nature, "field 'createClientCompanyNature'");
        view = finder.findRequiredView(source, R.id.create_client_website, "field 'createClientWebsite'");
        target.createClientWebsite = finder.castView(view, R.id.create_client_website, "field 'createClientWebsite'");
        view = finder.findRequiredView(source, R.id.create_client_capital, "field 'createClientCapital'");
        target.createClientCapital = finder.castView(view, R.id.create_client_capital, "field 'createClientCapital'");
        view = finder.findRequiredView(source, R.id.create_client_established_at, "field 'createClientEstablishedAt'");
        target.createClientEstablishedAt = finder.castView(view, R.id.create_client_established_at, "field 'createClientEstablishedAt'");
        view = finder.findRequiredView(source, R.id.create_client_corp_rep, "field 'createClientCorpRep'");
        target.createClientCorpRep = finder.castView(view, R.id.create_client_corp_rep, "field 'createClientCorpRep'");
        view = finder.findRequiredView(source, R.id.create_client_headcount, "field 'createClientHeadcount'");
        target.createClientHeadcount = finder.castView(view, R.id.create_client_headcount, "field 'createClientHeadcount'");
        view = finder.findRequiredView(source, R.id.create_client_main_business, "field 'createClientMainBusiness'");
        target.createClientMainBusiness = finder.castView(view, R.id.create_client_main_business, "field 'createClientMainBusiness'");
        view = finder.findRequiredView(source, R.id.create_client_telephone, "field 'createClientTelephone'");
        target.createClientTelephone = finder.castView(view, R.id.create_client_telephone, "field 'createClientTelephone'");
        view = finder.findRequiredView(source, R.id.create_client_fax, "field 'createClientFax'");
        target.createClientFax = finder.castView(view, R.id.create_client_fax, "field 'createClientFax'");
        view = finder.findRequiredView(source, R.id.create_client_scale, "field 'createClientScale'");
        target.createClientScale = finder.castView(view, R.id.create_client_scale, "field 'createClientScale'");
        view = finder.findRequiredView(source, R.id.create_client_branch, "field 'createClientBranch'");
        target.createClientBranch = finder.castView(view, R.id.create_client_branch, "field 'createClientBranch'");
        view = finder.findRequiredView(source, R.id.create_client_purchase_scale_per_y, "field 'createClientPurchaseScalePerY'");
        target.createClientPurchaseScalePerY = finder.castView(view, R.id.create_client_purchase_scale_per_y, "field 'createClientPurchaseScalePerY'");
        view = finder.findRequiredView(source, R.id.create_client_purchase_freq, "field 'createClientPurchaseFreq'");
        target.createClientPurchaseFreq = finder.castView(view, R.id.create_client_purchase_freq, "field 'createClientPurchaseFreq'");
        view = finder.findRequiredView(source, R.id.create_client_description, "field 'createClientDescription'");
        target.createClientDescription = finder.castView(view, R.id.create_client_description, "field 'createClientDescription'");
        view = finder.findRequiredView(source, R.id.create_client_invoice_info, "field 'createClientInvoiceInfo'");
        target.createClientInvoiceInfo = finder.castView(view, R.id.create_client_invoice_info, "field 'createClientInvoiceInfo'");
        view = finder.findRequiredView(source, R.id.client_info_from, "field 'clientInfoFrom'");
        target.clientInfoFrom = finder.castView(view, R.id.client_info_from, "field 'clientInfoFrom'");
        view = finder.findRequiredView(source, R.id.create_client_en_name, "field 'createClientEnName'");
        target.createClientEnName = finder.castView(view, R.id.create_client_en_name, "field 'createClientEnName'");
        // Returned to bind's caller, who must keep it to unbind later.
        return viewBindingHolder;
    }

    /**
     * Separate protected factory so a subclass binder can return its own holder type without
     * rewriting createBinding.
     */
    protected ViewBindingHolder<T> createUnbinder(T target) {
        return new ViewBindingHolder<>(target);
    }

    /**
     * Holds the target until unbind and the one view whose listener must be removed; unbind is
     * final, while clearFields can be overridden to release more.
     */
    protected static class ViewBindingHolder<T extends ClientEditActivity> implements Unbinder {
        /**
         * Non-null exactly while the bindings are live; unbind treats null here as the sign that
         * clearing already happened.
         */
        private T target;

        /**
         * Package-private so createBinding in the enclosing class can set it; it is the save view,
         * the only one given a listener.
         */
        View saveButton;

        protected ViewBindingHolder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind on the same holder throws instead of clearing again.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Fields are cleared before the target is dropped, since clearFields works through the
            // target reference.
            clearFields(target);
            this.target = null;
        }

        protected void clearFields(T target) {
            target.createClientLocation = null;
            target.createClientZip = null;
            target.createClientCapitalType = null;
            target.createClientAddress1 = null;
            target.creatClientBack = null;
            // The listener is detached first, while saveButton still points at the view; otherwise
            // the view would keep the anonymous listener, which holds the target activity.
            saveButton.setOnClickListener(null);
            target.creatClientSave = null;
            target.createClientHead = null;
            target.clientLogo = null;
            target.createClientName = null;
            target.createClientClientType = null;
            target.createClientClientClass = null;
            target.createClientClientIndustry = null;
            target.createClientCompanyNature = null;
            target.createClientWebsite = null;
            target.createClientCapital = null;
            target.createClientEstablishedAt = null;
            target.createClientCorpRep = null;
            target.createClientHeadcount = null;
            target.createClientMainBusiness = null;
            target.createClientTelephone = null;
            target.createClientFax = null;
            target.createClientScale = null;
            target.createClientBranch = null;
            target.createClientPurchaseScalePerY = null;
            target.createClientPurchaseFreq = null;
            target.createClientDescription = null;
            target.createClientInvoiceInfo = null;
            target.clientInfoFrom = null;
            target.createClientEnName = null;
        }
    }
}
