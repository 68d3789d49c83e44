/*
 * Wires each widget field of a ClientInfoFragment to the view with the matching R.id inside a
 * source view. It returns an Unbinder that later sets those same fields to null. bind hands off to
 * bindViews, which asks the Finder for each required view and casts it to the field's declared
 * type. createUnbinder is the hook that chooses which Unbinder is returned. The Unbinder keeps the
 * fragment until unbind runs, so binding and unbinding pair up once each, in that order.
 */
package com.welnolor.platform.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.AddEditTextView;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;

/**
 * T can be ClientInfoFragment or a subclass of it. Every field written here has no access modifier
 * on ClientInfoFragment, so this class has to sit in the same package to reach them.
 */
public class ClientInfoFragment$$ViewBinder<T extends ClientInfoFragment> implements ViewBinder<T> {

  /**
   * Only forwards to bindViews, so a subclass that overrides bindViews also changes what bind
   * does.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but is handed back only after all 29 lookups
    // succeed. If a view is missing, the exception leaves the fields assigned so far in place and
    // no Unbinder reaches the caller.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from source. The string names the field so the
    // error says which binding broke, and castView uses it again if the view found has the wrong
    // class.
    target.createClientLocation = finder.castView(finder.findRequiredView(source,
        R.id.create_client_location, "field 'createClientLocation'"), R.id.create_client_location,
        "field 'createClientLocation'");
    target.createClientZip = finder.castView(finder.findRequiredView(source,
        R.id.create_client_zip, "field 'createClientZip'"), R.id.create_client_zip, "field 'createClientZip'");
    target.createClientName = finder.castView(finder.findRequiredView(source,
        R.id.create_client_name, "field 'createClientName'"), R.id.create_client_name, "field 'createClientName'");
    target.createClientClientType = finder.castView(finder.findRequiredView(source,
        R.id.create_client_client_type, "field 'createClientClientType'"), R.id.create_client_client_type,
        "field 'createClientClientType'");
    target.createClientClientClass = finder.castView(finder.findRequiredView(source,
        R.id.create_client_client_class, "field 'createClientClientClass'"), R.id.create_client_client_class,
        "field 'createClientClientClass'");
    target.createClientClientIndustry = finder.castView(finder.findRequiredView(source,
        R.id.create_client_client_industry, "field 'createClientClientIndustry'"), R.id.create_client_client_industry,
        "field 'createClientClientIndustry'");
    target.createClientSalesRep = finder.castView(finder.findRequiredView(source,
        R.id.create_client_sales_rep, "field 'createClientSalesRep'"), R.id.create_client_sales_rep,
        "field 'createClientSalesRep'");
    target.createClientCompanyNature = finder.castView(finder.findRequiredView(source,
        R.id.create_client_company_nature, "field 'createClientCompanyNature'"), R.id.create_client_company_nature,
        "field 'createClientCompanyNature'");
    target.createClientWebsite = finder.castView(finder.findRequiredView(source,
        R.id.create_client_website, "field 'createClientWebsite'"), R.id.create_client_website,
        "field 'createClientWebsite'");
    target.createClientCapital = finder.castView(finder.findRequiredView(source,
        R.id.create_client_capital, "field 'createClientCapital'"), R.id.create_client_capital,
        "field 'createClientCapital'");
    target.createClientEstablishedAt = finder.castView(finder.findRequiredView(source,
        R.id.create_client_established_at, "field 'createClientEstablishedAt'"), R.id.create_client_established_at,
        "field 'createClientEstablishedAt'");
    target.createClientCorpRep = finder.castView(finder.findRequiredView(source,
        R.id.create_client_corp_rep, "field 'createClientCorpRep'"), R.id.create_client_corp_rep,
        "field 'createClientCorpRep'");
    target.createClientHeadcount = finder.castView(finder.findRequiredView(source,
        R.id.create_client_headcount, "field 'createClientHeadcount'"), R.id.create_client_headcount,
        "field 'createClientHeadcount'");
    // createClientMainBusiness is a TitleEditImage rather than a TextTextImage. castView infers
    // its result type from the field it is assigned to, so changing a field's declared type in the
    // fragment changes the cast here without any edit.
    target.createClientMainBusiness = finder.castView(finder.findRequiredView(source,
        R.id.create_client_main_business, "field 'createClientMainBusiness'"), R.id.create_client_main_business,
        "field 'createClientMainBusiness'");
    target.createClientTelephone = finder.castView(finder.findRequiredView(source,
        R.id.create_client_telephone, "field 'createClientTelephone'"), R.id.create_client_telephone,
        "field 'createClientTelephone'");
    target.createClientFax = finder.castView(finder.findRequiredView(source,
        R.id.create_client_fax, "field 'createClientFax'"), R.id.create_client_fax, "field 'createClientFax'");
    target.createClientScale = finder.castView(finder.findRequiredView(source,
        R.id.create_client_scale, "field 'createClientScale'"), R.id.create_client_scale,
        "field 'createClientScale'");
    target.createClientBranch = finder.castView(finder.findRequiredView(source,
        R.id.create_client_branch, "field 'createClientBranch'"), R.id.create_client_branch,
        "field 'createClientBranch'");
    target.createClientPurchaseScalePerY = finder.castView(finder.findRequiredView(source,
        R.id.create_client_purchase_scale_per_y, "field 'createClientPurchaseScalePerY'"),
        R.id.create_client_purchase_scale_per_y, "field 'createClientPurchaseScalePerY'");
    target.createClientPurchaseFreq = finder.castView(finder.findRequiredView(source,
        R.id.create_client_purchase_freq, "field 'createClientPurchaseFreq'"), R.id.create_client_purchase_freq,
        "field 'createClientPurchaseFreq'");
    target.createClientDescription = finder.castView(finder.findRequiredView(source,
        R.id.create_client_description, "field 'createClientDescription'"), R.id.create_client_description,
        "field 'createClientDescription'");
    target.createClientInvoiceInfo = finder.castView(finder.findRequiredView(source,
        R.id.create_client_invoice_info, "field 'createClientInvoiceInfo'"), R.id.create_client_invoice_info,
        "field 'createClientInvoiceInfo'");
    target.createClientCreatedBy = finder.castView(finder.findRequiredView(source,
        R.id.create_client_created_by, "field 'createClientCreatedBy'"), R.id.create_client_created_by,
        "field 'createClientCreatedBy'");
    target.createClientCreatedAt = finder.castView(finder.findRequiredView(source,
        R.id.create_client_created_at, "field 'createClientCreatedAt'"), R.id.create_client_created_at,
        "field 'createClientCreatedAt'");
    // createClientAddress1 is cast to AddEditTextView, the one row of that type, and later
    // receives the whole address list.
    target.createClientAddress1 = finder.castView(finder.findRequiredView(source,
        R.id.create_client_address1, "field 'createClientAddress1'"), R.id.create_client_address1,
        "field 'createClientAddress1'");
    // The containers myScroll (ScrollView) and clientInfoOperation (FrameLayout) are also
    // required. The fragment later puts its operation bar into clientInfoOperation, so a layout
    // without that id fails here, before any bar is added.
    target.myScroll = finder.castView(finder.findRequiredView(source, R.id.my_scroll,
        "field 'myScroll'"), R.id.my_scroll, "field 'myScroll'");
    target.clientInfoOperation = finder.castView(finder.findRequiredView(source,
        R.id.client_info_operation, "field 'clientInfoOperation'"), R.id.client_info_operation,
        "field 'clientInfoOperation'");
    target.clientInfoFrom = finder.castView(finder.findRequiredView(source,
        R.id.client_info_from, "field 'clientInfoFrom'"), R.id.client_info_from, "field 'clientInfoFrom'");
    target.createClientEnName = finder.castView(finder.findRequiredView(source,
        R.id.create_client_en_name, "field 'createClientEnName'"), R.id.create_client_en_name,
        "field 'createClientEnName'");
    // The caller keeps this and calls unbind when its views are torn down, which restores the
    // fields to null.
    return unbinder;
  }

  /**
   * Overridable factory: a subclass binder can return a FragmentUnbinder subclass whose
   * clearFields also clears that subclass's own fields.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  /**
   * Keeps a strong reference to the fragment until unbind. A null target also serves as the marker
   * that unbinding already happened.
   */
  protected static class FragmentUnbinder<T extends ClientInfoFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    /**
     * Being final, the guard and the dropping of target cannot be bypassed by a subclass. A second
     * call finds target null and throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      if(target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      // clearFields runs first because it needs the reference. Nulling target afterwards releases
      // the fragment and makes any repeat call throw.
      clearFields(target);
      target = null;
    }

    /**
     * Nulls exactly the 29 fields bindViews assigns. A field added to bindViews needs a matching
     * line here, or the fragment keeps pointing at its old view after unbind.
     */
    protected void clearFields(T target) {
      target.createClientLocation = null;
      target.createClientZip = null;
      target.createClientName = null;
      target.createClientClientType = null;
      target.createClientClientClass = null;
      target.createClientClientIndustry = null;
      target.createClientSalesRep = null;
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
      target.createClientCreatedBy = null;
      target.createClientCreatedAt = null;
      target.createClientAddress1 = null;
      target.myScroll = null;
      target.clientInfoOperation = null;
      target.clientInfoFrom = null;
      target.createClientEnName = null;
    }
  }
}
