/*
 * Binds the contact-creation screen's views to the activity's fields and wires the save button's
 * clicks, returning an object that later undoes all of it. bind looks up every view from the
 * source by resource id, casts it to the field's declared type and assigns it to the target. Only
 * the save view gets a listener, and it forwards taps to the activity's onViewClicked. The
 * returned unbinder keeps the activity and the save view, so unbind can detach that listener and
 * null every bound field once.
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

/**
 * Implements ViewBinder for ContactsCreatActivity or any subclass, so the same bindings serve them
 * all.
 */
public class ContactsCreatActivity$$ViewBinder<T extends ContactsCreatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the save view can be recorded on it as soon as
    // it is found.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an exception naming the quoted field when the id is absent from
    // the layout, so a missing view stops binding at that field; castView then casts the view to
    // the field's type.
    target.creatClientBack = finder.castView(finder.findRequiredView(source, R.id.creat_client_back, "field 'creatClientBack'"),
        R.id.creat_client_back, "field 'creatClientBack'");
    // The save view is looked up once and reused for both the field and the click listener, so the
    // two always refer to the same view.
    View view = finder.findRequiredView(source, R.id.creat_client_save, "field 'creatClientSave' and method 'onViewClicked'");
    target.creatClientSave = finder.castView(view, R.id.creat_client_save, "field 'creatClientSave'");
    // Kept on the unbinder because releaseViews needs this view to remove the listener after the
    // field itself is nulled.
    unbinder.saveView = view;
    // The debouncing listener drops extra taps that arrive before it resets, so a quick double tap
    // on save reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.creatClientHead = finder.castView(finder.findRequiredView(source, R.id.creat_client_head, "field 'creatClientHead'"),
        R.id.creat_client_head, "field 'creatClientHead'");
    target.clientLogo = finder.castView(finder.findRequiredView(source, R.id.client_logo, "field 'clientLogo'"), R.id.client_logo,
        "field 'clientLogo'");
    target.creatClientRl = finder.castView(finder.findRequiredView(source, R.id.creat_client_rl, "field 'creatClientRl'"),
        R.id.creat_client_rl, "field 'creatClientRl'");
    target.clientInfoName = finder.castView(finder.findRequiredView(source, R.id.client_info_name, "field 'clientInfoName'"),
        R.id.client_info_name, "field 'clientInfoName'");
    target.clientInfoSex = finder.castView(finder.findRequiredView(source, R.id.client_info_sex, "field 'clientInfoSex'"),
        R.id.client_info_sex, "field 'clientInfoSex'");
    target.clientInfoBirthDate = finder.castView(finder.findRequiredView(source, R.id.client_info_birth_date,
        "field 'clientInfoBirthDate'"), R.id.client_info_birth_date, "field 'clientInfoBirthDate'");
    target.clientInfoEmail = finder.castView(finder.findRequiredView(source, R.id.client_info_email, "field 'clientInfoEmail'"),
        R.id.client_info_email, "field 'clientInfoEmail'");
    target.clientInfoUserStatus = finder.castView(finder.findRequiredView(source, R.id.client_info_user_status,
        "field 'clientInfoUserStatus'"), R.id.client_info_user_status, "field 'clientInfoUserStatus'");
    target.clientInfoKeyRole = finder.castView(finder.findRequiredView(source, R.id.client_info_key_role,
        "field 'clientInfoKeyRole'"), R.id.client_info_key_role, "field 'clientInfoKeyRole'");
    target.clientInfoContactAteitude = finder.castView(finder.findRequiredView(source, R.id.client_info_contact_ateitude,
        "field 'clientInfoContactAteitude'"), R.id.client_info_contact_ateitude,
        "field 'clientInfoContactAteitude'");
    target.clientInfoDepartment = finder.castView(finder.findRequiredView(source, R.id.client_info_department,
        "field 'clientInfoDepartment'"), R.id.client_info_department, "field 'clientInfoDepartment'");
    target.clientInfoJobPosition = finder.castView(finder.findRequiredView(source, R.id.client_info_job_position,
        "field 'clientInfoJobPosition'"), R.id.client_info_job_position, "field 'clientInfoJobPosition'");
    target.clientInfoMobile = finder.castView(finder.findRequiredView(source, R.id.client_info_mobile, "field 'clientInfoMobile'"),
        R.id.client_info_mobile, "field 'clientInfoMobile'");
    target.clientInfoTelephone = finder.castView(finder.findRequiredView(source, R.id.client_info_telephone,
        "field 'clientInfoTelephone'"), R.id.client_info_telephone, "field 'clientInfoTelephone'");
    target.creatClientSearch = finder.castView(finder.findRequiredView(source, R.id.creat_client_search,
        "field 'creatClientSearch'"), R.id.creat_client_search, "field 'creatClientSearch'");
    target.clientInfoTelephoneAreaCode = finder.castView(finder.findRequiredView(source, R.id.client_info_telephone_area_code,
        "field 'clientInfoTelephoneAreaCode'"), R.id.client_info_telephone_area_code,
        "field 'clientInfoTelephoneAreaCode'");
    target.clientInfoTelephoneExtensionNumber = finder.castView(finder.findRequiredView(source,
        R.id.client_info_telephone_extension_number, "field 'clientInfoTelephoneExtensionNumber'"),
        R.id.client_info_telephone_extension_number, "field 'clientInfoTelephoneExtensionNumber'");
    target.clientInfoDescription = finder.castView(finder.findRequiredView(source, R.id.client_info_description,
        "field 'clientInfoDescription'"), R.id.client_info_description, "field 'clientInfoDescription'");
    // The caller must keep this unbinder to release the bindings; nothing else holds it.
    return unbinder;
  }

  /**
   * Subclasses can override this factory to supply their own unbinder.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Holds what unbind needs: the bound activity and the save view whose listener must be detached.
   */
  protected static class ActivityUnbinder<T extends ContactsCreatActivity> implements Unbinder {
    /**
     * Null once unbind has run, and serves as the flag for "already unbound".
     */
    private T activity;

    View saveView;

    protected ActivityUnbinder(T target) {
      this.activity = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of clearing fields that are already null.
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(activity);
      // Clearing the reference after releasing marks the bindings as gone and lets the activity be
      // collected.
      activity = null;
    }

    protected void releaseViews(T target) {
      target.creatClientBack = null;
      // Removing the listener drops the anonymous listener's reference to the target, so the view
      // no longer keeps the activity alive.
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
      target.clientInfoKeyRole = null;
      target.clientInfoContactAteitude = null;
      target.clientInfoDepartment = null;
      target.clientInfoJobPosition = null;
      target.clientInfoMobile = null;
      target.clientInfoTelephone = null;
      target.creatClientSearch = null;
      target.clientInfoTelephoneAreaCode = null;
      target.clientInfoTelephoneExtensionNumber = null;
      target.clientInfoDescription = null;
    }
  }
}
