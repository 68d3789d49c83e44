/*
 * Binds the contact-edit screen's view fields to the views under the given source by id, and
 * returns an unbinder that later clears them. bind finds each required view through the Finder,
 * casts it to the field's declared type and assigns it. The save view also gets a debounced click
 * listener that forwards to onViewClicked, and it is kept on the unbinder so that listener can be
 * removed. The unbinder holds the activity until unbind, which nulls every field bind set,
 * detaches the save listener and may be called only once.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class ContactsEditActivity$$ViewBinder<T extends ContactsEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so the save view can be stored on it as soon as it is found;
    // createUnbinder lets a subclass supply its own unbinder.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // Butter Knife's findRequiredView throws when the id is absent, and the description names the
    // field in that error, so every id listed here must exist in the layout being bound.
    target.creatClientBack = finder.castView(finder.findRequiredView(source, R.id.client_edit_back, "field 'creatClientBack'"),
        R.id.client_edit_back, "field 'creatClientBack'");
    // The save view is looked up once and shared by the field, the unbinder and the click listener
    // below.
    View view = finder.findRequiredView(source, R.id.client_edit_save, "field 'creatClientEdit' and method 'onViewClicked'");
    target.creatClientEdit = finder.castView(view, R.id.client_edit_save, "field 'creatClientEdit'");
    // Kept so clearFields can remove the click listener set on the next line.
    unbinder.saveView = view;
    // The debouncing listener ignores clicks that follow a previous one too closely, so a fast
    // double tap on save reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.creatClientHead = finder.castView(finder.findRequiredView(source, R.id.client_edit_head, "field 'creatClientHead'"),
        R.id.client_edit_head, "field 'creatClientHead'");
    target.clientLogo = finder.castView(finder.findRequiredView(source, R.id.client_logo, "field 'clientLogo'"), R.id.client_logo,
        "field 'clientLogo'");
    target.creatClientRl = finder.castView(finder.findRequiredView(source, R.id.client_edit_rl, "field 'creatClientRl'"),
        R.id.client_edit_rl, "field 'creatClientRl'");
    target.clientInfoName = finder.castView(finder.findRequiredView(source, R.id.client_edit_name, "field 'clientInfoName'"),
        R.id.client_edit_name, "field 'clientInfoName'");
    target.clientInfoSex = finder.castView(finder.findRequiredView(source, R.id.client_edit_sex, "field 'clientInfoSex'"),
        R.id.client_edit_sex, "field 'clientInfoSex'");
    target.clientInfoBirthDate = finder.castView(finder.findRequiredView(source, R.id.client_edit_birth_date,
        "field 'clientInfoBirthDate'"), R.id.client_edit_birth_date, "field 'clientInfoBirthDate'");
    target.clientInfoEmail = finder.castView(finder.findRequiredView(source, R.id.client_edit_email, "field 'clientInfoEmail'"),
        R.id.client_edit_email, "field 'clientInfoEmail'");
    target.clientInfoUserStatus = finder.castView(finder.findRequiredView(source, R.id.client_edit_user_status,
        "field 'clientInfoUserStatus'"), R.id.client_edit_user_status, "field 'clientInfoUserStatus'");
    target.clientInfoKeyRole = finder.castView(finder.findRequiredView(source, R.id.client_edit_key_role,
        "field 'clientInfoKeyRole'"), R.id.client_edit_key_role, "field 'clientInfoKeyRole'");
    target.clientInfoContactAteitude = finder.castView(finder.findRequiredView(source, R.id.client_edit_contact_ateitude,
        "field 'clientInfoContactAteitude'"), R.id.client_edit_contact_ateitude,
        "field 'clientInfoContactAteitude'");
    target.clientInfoDepartment = finder.castView(finder.findRequiredView(source, R.id.client_edit_department,
        "field 'clientInfoDepartment'"), R.id.client_edit_department, "field 'clientInfoDepartment'");
    target.clientInfoJobPosition = finder.castView(finder.findRequiredView(source, R.id.client_edit_job_position,
        "field 'clientInfoJobPosition'"), R.id.client_edit_job_position, "field 'clientInfoJobPosition'");
    target.clientInfoMobile = finder.castView(finder.findRequiredView(source, R.id.client_edit_mobile, "field 'clientInfoMobile'"),
        R.id.client_edit_mobile, "field 'clientInfoMobile'");
    target.clientInfoTelephone = finder.castView(finder.findRequiredView(source, R.id.client_edit_telephone,
        "field 'clientInfoTelephone'"), R.id.client_edit_telephone, "field 'clientInfoTelephone'");
    target.clientEditTelephoneAreaCode = finder.castView(finder.findRequiredView(source, R.id.client_edit_telephone_area_code,
        "field 'clientEditTelephoneAreaCode'"), R.id.client_edit_telephone_area_code,
        "field 'clientEditTelephoneAreaCode'");
    target.clientEditTelephoneExtensionNumber = finder.castView(finder.findRequiredView(source,
        R.id.client_edit_telephone_extension_number, "field 'clientEditTelephoneExtensionNumber'"),
        R.id.client_edit_telephone_extension_number, "field 'clientEditTelephoneExtensionNumber'");
    target.clientInfoDescription = finder.castView(finder.findRequiredView(source, R.id.client_info_description,
        "field 'clientInfoDescription'"), R.id.client_info_description, "field 'clientInfoDescription'");
    return unbinder;
  }

  /**
   * Hook for subclasses that need an unbinder whose clearFields also resets extra fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T activity) {
    return new ActivityUnbinder<>(activity);
  }

  protected static class ActivityUnbinder<T extends ContactsEditActivity> implements Unbinder {

    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private T activity;

    View saveView;

    protected ActivityUnbinder(T activity) {
      this.activity = activity;
    }
    @Override
    public final void unbind() {
        // A second unbind throws instead of touching an activity whose fields were already
        // released.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(activity);
      // Dropping the reference stops the unbinder from holding the activity and makes any later
      // unbind call fail the check above.
      activity = null;
    }

    protected void clearFields(T activity) {
    activity.creatClientBack = null;
      // Detaches the debounced listener so the save view can no longer call back into the activity
      // after unbinding.
      saveView.setOnClickListener(null);
    activity.creatClientEdit = null;

    activity.creatClientHead = null;
    activity.clientLogo = null;
    activity.creatClientRl = null;
    activity.clientInfoName = null;
    activity.clientInfoSex = null;
    activity.clientInfoBirthDate = null;
    activity.clientInfoEmail = null;
    activity.clientInfoUserStatus = null;
    activity.clientInfoKeyRole = null;
    activity.clientInfoContactAteitude = null;
    activity.clientInfoDepartment = null;
    activity.clientInfoJobPosition = null;
    activity.clientInfoMobile = null;
    activity.clientInfoTelephone = null;
    activity.clientEditTelephoneAreaCode = null;
    activity.clientEditTelephoneExtensionNumber = null;
    activity.clientInfoDescription = null;
    }
  }
}
