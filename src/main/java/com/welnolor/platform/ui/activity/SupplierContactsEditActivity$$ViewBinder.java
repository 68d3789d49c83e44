/*
 * Connects SupplierContactsEditActivity's view fields to views found by id in a source, and
 * returns an unbinder that later undoes this. bind looks up each id, casts the view to the field's
 * type and stores it on the target. Only the save view also gets a click listener, which forwards
 * to the activity's onViewClicked. The returned ActivityBinding keeps the target and that save
 * view, so unbind can clear every field and the listener, once.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class SupplierContactsEditActivity$$ViewBinder<T extends com.welnolor.platform.ui.activity.SupplierContactsEditActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so the save view can be stored on it as soon as it is found,
    // because clearBindings needs that reference to remove the listener.
    ActivityBinding<T> unbinder = newUnbinder(target);

    View view;
    // Each lookup is required. findRequiredView fails with the quoted field description when the
    // id is absent from the source, and castView fails when the view is not of the field's type,
    // so a layout missing any of these ids stops binding at that point.
    target.creatClientBack = finder.castView(finder.findRequiredView(source, R.id.client_edit_back, "field 'creatClientBack'"), R.id.client_edit_back, "field 'creatClientBack'");
    // The save view is kept in a local because it is used three times: cast into creatClientEdit,
    // stored on the unbinder, and given the click listener.
    view = finder.findRequiredView(source, R.id.client_edit_save, "field 'creatClientEdit' and method 'onViewClicked'");
    target.creatClientEdit = finder.castView(view, R.id.client_edit_save, "field 'creatClientEdit'");
    unbinder.clientEditSaveView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a burst of taps
    // leads to one onViewClicked call and therefore one save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.creatClientHead = finder.castView(finder.findRequiredView(source, R.id.client_edit_head, "field 'creatClientHead'"), R.id.client_edit_head, "field 'creatClientHead'");
    target.clientLogo = finder.castView(finder.findRequiredView(source, R.id.client_logo, "field 'clientLogo'"), R.id.client_logo, "field 'clientLogo'");
    target.creatClientRl = finder.castView(finder.findRequiredView(source, R.id.client_edit_rl, "field 'creatClientRl'"), R.id.client_edit_rl, "field 'creatClientRl'");
    target.clientInfoName = finder.castView(finder.findRequiredView(source, R.id.client_edit_name, "field 'clientInfoName'"), R.id.client_edit_name, "field 'clientInfoName'");
    target.clientInfoSex = finder.castView(finder.findRequiredView(source, R.id.client_edit_sex, "field 'clientInfoSex'"), R.id.client_edit_sex, "field 'clientInfoSex'");
    target.clientInfoBirthDate = finder.castView(finder.findRequiredView(source, R.id.client_edit_birth_date, "field 'clientInfoBirthDate'"), R.id.client_edit_birth_date, "field 'clientInfoBirthDate'");
    target.clientInfoEmail = finder.castView(finder.findRequiredView(source, R.id.client_edit_email, "field 'clientInfoEmail'"), R.id.client_edit_email, "field 'clientInfoEmail'");
    target.clientInfoUserStatus = finder.castView(finder.findRequiredView(source, R.id.client_edit_user_status, "field 'clientInfoUserStatus'"), R.id.client_edit_user_status, "field 'clientInfoUserStatus'");
    target.clientInfoDepartment = finder.castView(finder.findRequiredView(source, R.id.client_edit_department, "field 'clientInfoDepartment'"), R.id.client_edit_department, "field 'clientInfoDepartment'");
    target.clientInfoJobPosition = finder.castView(finder.findRequiredView(source, R.id.client_edit_job_position, "field 'clientInfoJobPosition'"), R.id.client_edit_job_position, "field 'clientInfoJobPosition'");
    target.clientInfoMobile = finder.castView(finder.findRequiredView(source, R.id.client_edit_mobile, "field 'clientInfoMobile'"), R.id.client_edit_mobile, "field 'clientInfoMobile'");
    target.clientInfoTelephone = finder.castView(finder.findRequiredView(source, R.id.client_edit_telephone, "field 'clientInfoTelephone'"), R.id.client_edit_telephone, "field 'clientInfoTelephone'");
    target.clientEditDescription = finder.castView(finder.findRequiredView(source, R.id.client_edit_description, "field 'clientEditDescription'"), R.id.client_edit_description, "field 'clientEditDescription'");
    target.clientEditTelephoneAreaCode = finder.castView(finder.findRequiredView(source, R.id.client_edit_telephone_area_code, "field 'clientEditTelephoneAreaCode'"), R.id.client_edit_telephone_area_code, "field 'clientEditTelephoneAreaCode'");
    target.clientEditTelephoneExtensionNumber = finder.castView(finder.findRequiredView(source, R.id.client_edit_telephone_extension_number, "field 'clientEditTelephoneExtensionNumber'"), R.id.client_edit_telephone_extension_number, "field 'clientEditTelephoneExtensionNumber'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own ActivityBinding subtype; bind relies only on
   * getting back a binding for the given target.
   */
  protected ActivityBinding<T> newUnbinder(T target) {
    return new ActivityBinding<>(target);
  }

  /**
   * Holds what unbinding needs: the target, which is nulled after the first unbind, and the one
   * view that had a listener attached.
   */
  protected static class ActivityBinding<T extends com.welnolor.platform.ui.activity.SupplierContactsEditActivity>
      implements Unbinder {
    View clientEditSaveView;

    private T target;

    protected ActivityBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a binding that was already cleared, so a second unbind throws instead
      // of touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    protected void clearBindings(T target) {
      target.creatClientBack = null;
      // Removing the listener drops the anonymous listener's reference to the target, so the view
      // no longer keeps the activity reachable through it after unbind.
      clientEditSaveView.setOnClickListener(null);
      target.creatClientEdit = null;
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
      target.clientEditDescription = null;
      target.clientEditTelephoneAreaCode = null;
      target.clientEditTelephoneExtensionNumber = null;
    }
  }
}
