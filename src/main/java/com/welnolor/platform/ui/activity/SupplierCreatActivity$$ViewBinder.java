/*
 * Connects SupplierCreatActivity's view fields to the views in its layout for ButterKnife, and
 * later clears them again. bind hands off to bindViews, which looks up each of eighteen ids in
 * source through the Finder. It casts each view to the field's declared widget type, assigns it to
 * target and returns an ActivityUnbinder holding that target. Calling unbind on the returned
 * object nulls the same eighteen fields. A second call throws, so each bind must be paired with
 * exactly one unbind.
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

public class SupplierCreatActivity$$ViewBinder<T extends SupplierCreatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Passing straight through means subclasses can override bindViews or createUnbinder without
    // changing the ButterKnife entry point.
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The unbinder only stores target, so creating it before the lookups is harmless; it is
    // returned only once every field below has been assigned.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView treats the view as mandatory, and the quoted "field '...'" text names the
    // field in the message the finder reports when the id is absent. castView then narrows to the
    // field's type, here ImageText, and uses the same text if the cast fails.
    view = finder.castView(finder.findRequiredView(source, R.id.supplier_back, "field 'supplierBack'"), R.id.supplier_back, "field 'supplierBack'");
    target.supplierBack = (ImageText)view;
    view = finder.castView(finder.findRequiredView(source, R.id.supplier_save, "field 'supplierSave'"), R.id.supplier_save, "field 'supplierSave'");
    target.supplierSave = (TextView)view;
    view = finder.castView(finder.findRequiredView(source, R.id.supplier_name, "field 'supplierName'"), R.id.supplier_name, "field 'supplierName'");
    target.supplierName = (TextEditCenterImage)view;
    view = finder.castView(finder.findRequiredView(source, R.id.supplier_main_products, "field 'supplierMainProducts'"), R.id.supplier_main_products, "field 'supplierMainProducts'");
    target.supplierMainProducts = (TitleEditImage)view;
    view = finder.castView(finder.findRequiredView(source, R.id.supplier_company_nature, "field 'supplierCompanyNature'"), R.id.supplier_company_nature, "field 'supplierCompanyNature'");
    target.supplierCompanyNature = (TextTextImage)view;
    view = finder.castView(finder.findRequiredView(source, R.id.supplier_tags, "field 'supplierTags'"), R.id.supplier_tags, "field 'supplierTags'");
    target.supplierTags = (TextTextImage)view;
    view = finder.castView(finder.findRequiredView(source, R.id.supplier_website, "field 'supplierWebsite'"), R.id.supplier_website, "field 'supplierWebsite'");
    target.supplierWebsite = (TextEditImage)view;
    view = finder.castView(finder.findRequiredView(source, R.id.supplier_established_at, "field 'supplierEstablishedAt'"), R.id.supplier_established_at, "field 'supplierEstablishedAt'");
    target.supplierEstablishedAt = (TextTextImage)view;
    view = finder.castView(finder.findRequiredView(source, R.id.supplier_capital, "field 'supplierCapital'"), R.id.supplier_capital, "field 'supplierCapital'");
    target.supplierCapital = (TextEditImage)view;
    view = finder.castView(finder.findRequiredView(source, R.id.supplier_corp_rep, "field 'supplierCorpRep'"), R.id.supplier_corp_rep, "field 'supplierCorpRep'");
    target.supplierCorpRep = (TextEditImage)view;
    view = finder.castView(finder.findRequiredView(source, R.id.supplier_payment_cycle, "field 'supplierPaymentCycle'"), R.id.supplier_payment_cycle, "field 'supplierPaymentCycle'");
    target.supplierPaymentCycle = (TextEditImage)view;
    view = finder.castView(finder.findRequiredView(source, R.id.supplier_accounts, "field 'supplierAccounts'"), R.id.supplier_accounts, "field 'supplierAccounts'");
    target.supplierAccounts = (TextEditImage)view;
    view = finder.castView(finder.findRequiredView(source, R.id.supplier_work_address, "field 'supplierWorkAddress'"), R.id.supplier_work_address, "field 'supplierWorkAddress'");
    target.supplierWorkAddress = (TitleEditImage)view;
    view = finder.castView(finder.findRequiredView(source, R.id.supplier_zip, "field 'supplierZip'"), R.id.supplier_zip, "field 'supplierZip'");
    target.supplierZip = (TextEditImage)view;
    view = finder.castView(finder.findRequiredView(source, R.id.supplier_telephone, "field 'supplierTelephone'"), R.id.supplier_telephone, "field 'supplierTelephone'");
    target.supplierTelephone = (TextEditImage)view;
    view = finder.castView(finder.findRequiredView(source, R.id.supplier_fax, "field 'supplierFax'"), R.id.supplier_fax, "field 'supplierFax'");
    target.supplierFax = (TextEditImage)view;
    view = finder.castView(finder.findRequiredView(source, R.id.supplier_description, "field 'supplierDescription'"), R.id.supplier_description, "field 'supplierDescription'");
    target.supplierDescription = (TitleEditImage)view;
    view = finder.castView(finder.findRequiredView(source, R.id.supplier_capital_type, "field 'supplierCapitalType'"), R.id.supplier_capital_type, "field 'supplierCapitalType'");
    target.supplierCapitalType = (TextTextImage)view;
    // The caller keeps this object to clear the fields later, usually when the activity is torn
    // down.
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can return an unbinder that clears extra fields of its
   * own.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind, then forgets it, so the unbinder itself keeps no
   * reference to a finished screen.
   */
  protected static class ActivityUnbinder<T extends SupplierCreatActivity> implements Unbinder {
    /**
     * Non-null means the bindings are live; null means unbind has already run.
     */
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against double unbinding, for example a second call from a later lifecycle
      // callback; the second call fails loudly instead of silently nulling fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Cleared after unbindViews so the guard above trips on any further call and the activity
      // can be collected.
      target = null;
    }

    /**
     * Mirrors bindViews field for field; a field added to one list must be added to the other, or
     * it stays referenced after unbind.
     */
    protected void unbindViews(T target) {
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
