/*
 * Binds the views of the supplier-contact creation screen onto the activity's package-private
 * fields and wires its save button. bindViews looks each id up in the source through the Finder,
 * casts it to the field's type and assigns it. Only the save view gets a listener, which forwards
 * clicks to the activity's onViewClicked. The returned unbinder later nulls every one of those
 * fields and detaches that listener, so bind must run before unbind, and unbind may run only once.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.welnolor.platform.ui.custom.TextSearchImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;

public class SupplierContactsCreatActivity$$ViewBinder<T extends SupplierContactsCreatActivity> implements ViewBinder<T> {
  /**
   * Delegates straight to bindViews; the caller must keep the returned Unbinder, because it is the
   * only way to clear the fields later.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the save view can be stored on it as soon as it
    // is found.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // ButterKnife's findRequiredView fails when the id is absent from the source, and the quoted
    // description names the field in that error.
    target.creatClientBack = finder.castView(finder.findRequiredView(source, R.id.creat_client_back, "field 'creatClientBack'"), R.id.creat_client_back, "field 'creatClientBack'");
    // The save view is looked up once and then used three times: for the field, for the unbinder
    // and for the click listener.
    view = finder.findRequiredView(source, R.id.creat_client_save, "field 'creatClientSave' and method 'onViewClicked'");
    target.creatClientSave = finder.castView(view, R.id.creat_client_save, "field 'creatClientSave'");
    // Kept so clearFields can remove the click listener even after the activity's field has been
    // nulled.
    unbinder.saveView = view;
    // DebouncingOnClickListener drops further taps until the current one has been handled, so a
    // quick double tap does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and onViewClicked picks its action by switching on that
        // view's id.
        target.onViewClicked(p0);
      }
    });
    // These views are only cast and assigned, with no listeners; their interaction is wired inside
    // the activity itself.
    target.creatClientHead = finder.castView(finder.findRequiredView(source, R.id.creat_client_head, "field 'creatClientHead'"), R.id.creat_client_head, "field 'creatClientHead'");
    target.clientLogo = finder.castView(finder.findRequiredView(source, R.id.client_logo, "field 'clientLogo'"), R.id.client_logo, "field 'clientLogo'");
    target.creatClientRl = finder.castView(finder.findRequiredView(source, R.id.creat_client_rl, "field 'creatClientRl'"), R.id.creat_client_rl, "field 'creatClientRl'");
    target.clientInfoName = finder.castView(finder.findRequiredView(source, R.id.client_info_name, "field 'clientInfoName'"), R.id.client_info_name, "field 'clientInfoName'");
    target.clientInfoSex = finder.castView(finder.findRequiredView(source, R.id.client_info_sex, "field 'clientInfoSex'"), R.id.client_info_sex, "field 'clientInfoSex'");
    target.clientInfoBirthDate = finder.castView(finder.findRequiredView(source, R.id.client_info_birth_date, "field 'clientInfoBirthDate'"), R.id.client_info_birth_date, "field 'clientInfoBirthDate'");
    target.clientInfoEmail = finder.castView(finder.findRequiredView(source, R.id.client_info_email, "field 'clientInfoEmail'"), R.id.client_info_email, "field 'clientInfoEmail'");
    target.clientInfoUserStatus = finder.castView(finder.findRequiredView(source, R.id.client_info_user_status, "field 'clientInfoUserStatus'"), R.id.client_info_user_status, "field 'clientInfoUserStatus'");
    target.clientInfoDepartment = finder.castView(finder.findRequiredView(source, R.id.client_info_department, "field 'clientInfoDepartment'"), R.id.client_info_department, "field 'clientInfoDepartment'");
    target.clientInfoJobPosition = finder.castView(finder.findRequiredView(source, R.id.client_info_job_position, "field 'clientInfoJobPosition'"), R.id.client_info_job_position, "field 'clientInfoJobPosition'");
    target.clientInfoMobile = finder.castView(finder.findRequiredView(source, R.id.client_info_mobile, "field 'clientInfoMobile'"), R.id.client_info_mobile, "field 'clientInfoMobile'");
    target.clientInfoTelephone = finder.castView(finder.findRequiredView(source, R.id.client_info_telephone, "field 'clientInfoTelephone'"), R.id.client_info_telephone, "field 'clientInfoTelephone'");
    target.creatClientSearch = finder.castView(finder.findRequiredView(source, R.id.creat_client_search, "field 'creatClientSearch'"), R.id.creat_client_search, "field 'creatClientSearch'");
    target.clientEditDescription = finder.castView(finder.findRequiredView(source, R.id.client_edit_description, "field 'clientEditDescription'"), R.id.client_edit_description, "field 'clientEditDescription'");
    target.clientInfoTelephoneAreaCode = finder.castView(finder.findRequiredView(source, R.id.client_info_telephone_area_code, "field 'clientInfoTelephoneAreaCode'"), R.id.client_info_telephone_area_code, "field 'clientInfoTelephoneAreaCode'");
    target.clientInfoTelephoneExtensionNumber = finder.castView(finder.findRequiredView(source, R.id.client_info_telephone_extension_number, "field 'clientInfoTelephoneExtensionNumber'"), R.id.client_info_telephone_extension_number, "field 'clientInfoTelephoneExtensionNumber'");
    return unbinder;
  }
  /** Creates the unbinder that clears the bound views of the target. */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /** Clears the views bound to the target and removes the click listener. */
  protected static class ViewUnbinder<T extends SupplierContactsCreatActivity> implements Unbinder {
    /**
     * Also serves as the bound flag: it is non-null from construction until unbind, and null
     * afterwards.
     */
    private T target;

    /**
     * Package-private so bindViews can fill it in directly; clearFields relies on it being set
     * before unbind runs.
     */
    View saveView;
    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target null and throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.creatClientBack = null;
      // The listener is removed from the stored view, not through target.creatClientSave, so the
      // order of this line relative to the nulling beside it does not matter.
      saveView.setOnClickListener(null);
      target.creatClientSave = null;
      target.creatClientHead = null;
      target.clientLogo = null;
      target.creatClientRl = null;
      target.clientInfoName = null;
      target.clientInfoSex = null;
      target.clientInfoBirthDate = null;
      target.clientInfoEmail = null;
      target.clientInfoUserStatus = null;
      target.clientInfoDepartment = null;
      target.clientInfoJobPosition = null;
      target.clientInfoMobile = null;
      target.clientInfoTelephone = null;
      target.creatClientSearch = null;
      target.clientEditDescription = null;
      target.clientInfoTelephoneAreaCode = null;
      target.clientInfoTelephoneExtensionNumber = null;
    }
  }
}
