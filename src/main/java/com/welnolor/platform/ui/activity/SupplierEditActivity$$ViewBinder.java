/*
 * Looks up each view of a SupplierEditActivity by its resource ID and stores it in the matching
 * field, then returns an unbinder that later sets those same fields back to null. bind only
 * delegates to bindViews, which creates the unbinder through the overridable createUnbinder before
 * any lookup, so a subclass can supply its own ViewUnbinder. The unbinder keeps the target until
 * unbind is called and can clear it once. The view found under each ID must be of the field's
 * declared type for the cast to succeed.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextEditCenterImage;
import com.welnolor.platform.ui.custom.TextEditImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;

/**
 * T is bounded by SupplierEditActivity so that a subclass of the activity can reuse this binder
 * with the same fields.
 */
public class SupplierEditActivity$$ViewBinder<T extends SupplierEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }
  
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of the eighteen IDs stops binding
   * with an exception whose description names the field. Fields bound before that point stay
   * assigned.
   */
  public Unbinder bindViews(final Finder finder, T target, Object source) {
    ViewUnbinder<T> viewUnbinder = createUnbinder(target);
    // A single local is reused for every lookup; it only carries the found view into the castView
    // call that follows.
    View view;
    view = finder.findRequiredView(source, R.id.supplier_back, "field 'supplierBack'");
    target.supplierBack = finder.castView(view, R.id.supplier_back, "field 'supplierBack'");
    view = finder.findRequiredView(source, R.id.supplier_save, "field 'supplierSave'");
    target.supplierSave = finder.castView(view, R.id.supplier_save, "field 'supplierSave'");
    view = finder.findRequiredView(source, R.id.supplier_name, "field 'supplierName'");
    target.supplierName = finder.castView(view, R.id.supplier_name, "field 'supplierName'");
    view = finder.findRequiredView(source, R.id.supplier_main_products, "field 'supplierMainProducts'");
    target.supplierMainProducts = finder.castView(view, R.id.supplier_main_products, "field 'supplierMainProducts'");
    view = finder.findRequiredView(source, R.id.supplier_company_nature, "field 'supplierCompanyNature'");
    target.supplierCompanyNature = finder.castView(view, R.id.supplier_company_nature, "field 'supplierCompanyNature'");
    view = finder.findRequiredView(source, R.id.supplier_tags, "field 'supplierTags'");
    target.supplierTags = finder.castView(view, R.id.supplier_tags, "field 'supplierTags'");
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
    view = finder.findRequiredView(source, R.id.supplier_zip, "field 'supplierZip'");
    target.supplierZip = finder.castView(view, R.id.supplier_zip, "field 'supplierZip'");
    view = finder.findRequiredView(source, R.id.supplier_telephone, "field 'supplierTelephone'");
    target.supplierTelephone = finder.castView(view, R.id.supplier_telephone, "field 'supplierTelephone'");
    view = finder.findRequiredView(source, R.id.supplier_fax, "field 'supplierFax'");
    target.supplierFax = finder.castView(view, R.id.supplier_fax, "field 'supplierFax'");
    view = finder.findRequiredView(source, R.id.supplier_description, "field 'supplierDescription'");
    target.supplierDescription = finder.castView(view, R.id.supplier_description, "field 'supplierDescription'");
    view = finder.findRequiredView(source, R.id.supplier_capital_type, "field 'supplierCapitalType'");
    target.supplierCapitalType = finder.castView(view, R.id.supplier_capital_type, "field 'supplierCapitalType'");
    return viewUnbinder;
  }

  /**
   * Called at the start of bindViews, before any field is set, so an override that returns a
   * subclass of ViewUnbinder is the unbinder the caller receives.
   */
  protected ViewUnbinder<T> createUnbinder(T target) { return new ViewUnbinder<T>(target); }

  /**
   * Holds the bound activity so unbind can clear its view fields later; target is the only state
   * and marks whether unbind has already run.
   */
  protected static class ViewUnbinder<T extends SupplierEditActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call finds target null and throws, so each unbinder clears its bindings
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Dropping the reference after releaseViews means this unbinder no longer keeps the activity
      // reachable.
      this.target = null;
    }

    /**
     * Nulls the same eighteen fields bindViews assigns. A field added to bindViews needs a
     * matching line here, or the activity keeps referencing that view after unbind.
     */
    protected void releaseViews(T target) {
      target.supplierBack = null;
      target.supplierSave = null;
      target.supplierName = null;
      target.supplierMainProducts = null;
      target.supplierCompanyNature = null;
      target.supplierTags = null;
      target.supplierWebsite = null;
      target.supplierEstablishedAt = null;
      target.supplierCapital = null;
      target.supplierCorpRep = null;
      target.supplierPaymentCycle = null;
      target.supplierAccounts = null;
      target.supplierWorkAddress = null;
      target.supplierZip = null;
      target.supplierTelephone = null;
      target.supplierFax = null;
      target.supplierDescription = null;
      target.supplierCapitalType = null;
    }
  }
}
