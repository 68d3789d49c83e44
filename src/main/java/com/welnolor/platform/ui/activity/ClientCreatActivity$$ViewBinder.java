/*
 * Binds the views of the client-creation screen to the activity's fields and returns an object
 * that undoes that binding. bind delegates to bindViews, which looks up each view by resource id
 * in source, casts it to the field's declared type and stores it on the target. The save button
 * also gets a click listener that forwards to target.onViewClicked. The save view is kept in the
 * returned ViewUnbinder, so unbind can detach that listener and null each field bindViews set. The
 * unbinder holds the target only until the first unbind; a second call throws.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class ClientCreatActivity$$ViewBinder<T extends ClientCreatActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Goes through bindViews so that a subclass binder can override the lookup and unbinder
        // creation while keeping the ViewBinder entry point.
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup so that it can take the save view later on. If
        // a lookup throws, the fields already assigned stay set and no unbinder is returned.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is absent from source, and castView fails when the
        // view's class does not fit the field type. The quoted description names the field in
        // either error. Every view on this screen is bound this way, so the layout must contain
        // all of them.
        target.createClientLocation = finder.castView(finder.findRequiredView(source, R.id.create_client_location, "field 'createClientLocation'"), R.id.create_client_location, "field 'createClientLocation'");
        target.createClientZip = finder.castView(finder.findRequiredView(source, R.id.create_client_zip, "field 'createClientZip'"), R.id.create_client_zip, "field 'createClientZip'");
        target.clientInfoCapitalType = finder.castView(finder.findRequiredView(source, R.id.client_info_capital_type, "field 'clientInfoCapitalType'"), R.id.client_info_capital_type, "field 'clientInfoCapitalType'");
        target.createClientAddress1 = finder.castView(finder.findRequiredView(source, R.id.create_client_address1, "field 'createClientAddress1'"), R.id.create_client_address1, "field 'createClientAddress1'");
        target.myScroll = finder.castView(finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'"), R.id.my_scroll, "field 'myScroll'");
        target.creatClientBack = finder.castView(finder.findRequiredView(source, R.id.creat_client_back, "field 'creatClientBack'"), R.id.creat_client_back, "field 'creatClientBack'");
        View view;
        // The save view is looked up into a local variable rather than straight into the field,
        // because the same reference is also needed for the unbinder and for attaching the
        // listener.
        view = finder.findRequiredView(source, R.id.creat_client_save, "field 'creatClientSave' and method 'onViewClicked'");
        target.creatClientSave = finder.castView(view, R.id.creat_client_save, "field 'creatClientSave'");
        // Kept so that clearFields can remove the listener; without it, the anonymous listener
        // below would keep a reference to target after unbind.
        unbinder.saveView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap on save calls
        // onViewClicked, and through it the save request, once rather than several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.createClientHead = finder.castView(finder.findRequiredView(source, R.id.create_client_head, "field 'createClientHead'"), R.id.create_client_head, "field 'createClientHead'");
        target.clientLogo = finder.castView(finder.findRequiredView(source, R.id.client_logo, "field 'clientLogo'"), R.id.client_logo, "field 'clientLogo'");
        target.createClientName = finder.castView(finder.findRequiredView(source, R.id.create_client_name, "field 'createClientName'"), R.id.create_client_name, "field 'createClientName'");
        target.createClientClientType = finder.castView(finder.findRequiredView(source, R.id.create_client_client_type, "field 'createClientClientType'"), R.id.create_client_client_type, "field 'createClientClientType'");
        target.createClientClientClass = finder.castView(finder.findRequiredView(source, R.id.create_client_client_class, "field 'createClientClientClass'"), R.id.create_client_client_class, "field 'createClientClientClass'");
        target.createClientClientIndustry = finder.castView(finder.findRequiredView(source, R.id.create_client_client_industry, "field 'createClientClientIndustry'"), R.id.create_client_client_industry, "field 'createClientClientIndustry'");
        target.createClientSalesRep = finder.castView(finder.findRequiredView(source, R.id.create_client_sales_rep, "field 'createClientSalesRep'"), R.id.create_client_sales_rep, "field 'createClientSalesRep'");
        target.createClientCompanyNature = finder.castView(finder.findRequiredView(source, R.id.create_client_company_nature, "field 'createClientCompanyNature'"), R.id.create_client_company_nature, "field 'createClientCompanyNature'");
        target.createClientWebsite = finder.castView(finder.findRequiredView(source, R.id.create_client_website, "field 'createClientWebsite'"), R.id.create_client_website, "field 'createClientWebsite'");
        target.createClientCapital = finder.castView(finder.findRequiredView(source, R.id.create_client_capital, "field 'createClientCapital'"), R.id.create_client_capital, "field 'createClientCapital'");
        target.createClientEstablishedAt = finder.castView(finder.findRequiredView(source, R.id.create_client_established_at, "field 'createClientEstablishedAt'"), R.id.create_client_established_at, "field 'createClientEstablishedAt'");
        target.createClientCorpRep = finder.castView(finder.findRequiredView(source, R.id.create_client_corp_rep, "field 'createClientCorpRep'"), R.id.create_client_corp_rep, "field 'createClientCorpRep'");
        target.createClientHeadcount = finder.castView(finder.findRequiredView(source, R.id.create_client_headcount, "field 'createClientHeadcount'"), R.id.create_client_headcount, "field 'createClientHeadcount'");
        target.createClientMainBusiness = finder.castView(finder.findRequiredView(source, R.id.create_client_main_business, "field 'createClientMainBusiness'"), R.id.create_client_main_business, "field 'createClientMainBusiness'");
        target.createClientTelephone = finder.castView(finder.findRequiredView(source, R.id.create_client_telephone, "field 'createClientTelephone'"), R.id.create_client_telephone, "field 'createClientTelephone'");
        target.createClientFax = finder.castView(finder.findRequiredView(source, R.id.create_client_fax, "field 'createClientFax'"), R.id.create_client_fax, "field 'createClientFax'");
        target.createClientScale = finder.castView(finder.findRequiredView(source, R.id.create_client_scale, "field 'createClientScale'"), R.id.create_client_scale, "field 'createClientScale'");
        target.createClientBranch = finder.castView(finder.findRequiredView(source, R.id.create_client_branch, "field 'createClientBranch'"), R.id.create_client_branch, "field 'createClientBranch'");
        target.createClientPurchaseScalePerY = finder.castView(finder.findRequiredView(source, R.id.create_client_purchase_scale_per_y, "field 'createClientPurchaseScalePerY'"), R.id.create_client_purchase_scale_per_y, "field 'createClientPurchaseScalePerY'");
        target.createClientPurchaseFreq = finder.castView(finder.findRequiredView(source, R.id.create_client_purchase_freq, "field 'createClientPurchaseFreq'"), R.id.create_client_purchase_freq, "field 'createClientPurchaseFreq'");
        target.createClientDescription = finder.castView(finder.findRequiredView(source, R.id.create_client_description, "field 'createClientDescription'"), R.id.create_client_description, "field 'createClientDescription'");
        target.createClientInvoiceInfo = finder.castView(finder.findRequiredView(source, R.id.create_client_invoice_info, "field 'createClientInvoiceInfo'"), R.id.create_client_invoice_info, "field 'createClientInvoiceInfo'");
        target.clientInfoFrom = finder.castView(finder.findRequiredView(source, R.id.client_info_from, "field 'clientInfoFrom'"), R.id.client_info_from, "field 'clientInfoFrom'");
        target.createClientEnName = finder.castView(finder.findRequiredView(source, R.id.create_client_en_name, "field 'createClientEnName'"), R.id.create_client_en_name, "field 'createClientEnName'");
        // The caller must keep this value and call unbind when the screen goes away to release the
        // view references.
        return unbinder;
    }

    /**
     * Overridable hook; a subclass binder can return its own ViewUnbinder that clears extra
     * fields.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    /**
     * Holds the bound activity and the save view between bind and unbind. Setting activity to null
     * after unbind marks the bindings as cleared.
     */
    protected static class ViewUnbinder<T extends ClientCreatActivity> implements Unbinder {
        private T activity;

        /**
         * Package-private and set by bindViews after construction; clearFields dereferences it, so
         * it must be set before unbind runs.
         */
        View saveView;

        protected ViewUnbinder(T target) {
            this.activity = target;
        }

        @Override
        public final void unbind() {
            // Guards against a double unbind: after the first call activity is null, so the second
            // throws instead of nulling the fields again.
            if (activity == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(activity);
            // Dropping the reference lets the activity be garbage-collected even if the unbinder
            // outlives it.
            activity = null;
        }

        protected void clearFields(T activity) {
            activity.createClientLocation = null;
            activity.createClientZip = null;
            activity.clientInfoCapitalType = null;
            activity.createClientAddress1 = null;
            activity.myScroll = null;
            activity.creatClientBack = null;
            // The listener is removed before the save field is nulled, since the view itself may
            // outlive the activity's field.
            saveView.setOnClickListener(null);
            activity.creatClientSave = null;
            activity.createClientHead = null;
            activity.clientLogo = null;
            activity.createClientName = null;
            activity.createClientClientType = null;
            activity.createClientClientClass = null;
            activity.createClientClientIndustry = null;
            activity.createClientSalesRep = null;
            activity.createClientCompanyNature = null;
            activity.createClientWebsite = null;
            activity.createClientCapital = null;
            activity.createClientEstablishedAt = null;
            activity.createClientCorpRep = null;
            activity.createClientHeadcount = null;
            activity.createClientMainBusiness = null;
            activity.createClientTelephone = null;
            activity.createClientFax = null;
            activity.createClientScale = null;
            activity.createClientBranch = null;
            activity.createClientPurchaseScalePerY = null;
            activity.createClientPurchaseFreq = null;
            activity.createClientDescription = null;
            activity.createClientInvoiceInfo = null;
            activity.clientInfoFrom = null;
            activity.createClientEnName = null;
        }
    }
}
