/*
 * Connects a SupplierContactsInfoActivity's view fields to views found by id, routes taps on the
 * edit view to onViewClicked, and returns an unbinder that undoes both. bind hands off to
 * bindViews, which creates the unbinder first so the edit view can be recorded on it during
 * binding. Every lookup is required, so a layout missing any of these ids fails binding instead of
 * leaving a null field. unbind may be called once; it detaches the click listener and nulls every
 * bound field.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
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
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;

public class SupplierContactsInfoActivity$$ViewBinder<T extends SupplierContactsInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Each field is found by id in source and then cast to the field's declared type. The quoted
   * descriptions appear only in the exception thrown when a view is missing or has the wrong type.
   * Lookups run in this order, so the first missing id aborts binding with the earlier fields
   * already assigned.
   */
  public Unbinder bindViews(Finder finder, T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.creatClientBack = finder.castView(finder.findRequiredView(source, R.id.client_info_back, "field 'creatClientBack'"), R.id.client_info_back, "field 'creatClientBack'");
    // The edit view is kept in a local so it can be cast into the field and also handed to the
    // unbinder, which needs the raw view to clear its listener later.
    view = finder.findRequiredView(source, R.id.client_info_edit, "field 'creatClientEdit' and method 'onViewClicked'");
    target.creatClientEdit = finder.castView(view, R.id.client_info_edit, "field 'creatClientEdit'");
    unbinder.editButton = view;
    // The debouncing listener folds rapid repeat taps into one call and passes the tapped view on,
    // so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    target.creatClientHead = finder.castView(finder.findRequiredView(source, R.id.client_info_head, "field 'creatClientHead'"), R.id.client_info_head, "field 'creatClientHead'");
    target.clientLogo = finder.castView(finder.findRequiredView(source, R.id.client_logo, "field 'clientLogo'"), R.id.client_logo, "field 'clientLogo'");
    target.creatClientRl = finder.castView(finder.findRequiredView(source, R.id.client_info_rl, "field 'creatClientRl'"), R.id.client_info_rl, "field 'creatClientRl'");
    target.clientInfoName = finder.castView(finder.findRequiredView(source, R.id.client_info_name, "field 'clientInfoName'"), R.id.client_info_name, "field 'clientInfoName'");
    target.clientInfoSex = finder.castView(finder.findRequiredView(source, R.id.client_info_sex, "field 'clientInfoSex'"), R.id.client_info_sex, "field 'clientInfoSex'");
    target.clientInfoBirthDate = finder.castView(finder.findRequiredView(source, R.id.client_info_birth_date, "field 'clientInfoBirthDate'"), R.id.client_info_birth_date, "field 'clientInfoBirthDate'");
    target.clientInfoEmail = finder.castView(finder.findRequiredView(source, R.id.client_info_email, "field 'clientInfoEmail'"), R.id.client_info_email, "field 'clientInfoEmail'");
    target.clientInfoUserStatus = finder.castView(finder.findRequiredView(source, R.id.client_info_user_status, "field 'clientInfoUserStatus'"), R.id.client_info_user_status, "field 'clientInfoUserStatus'");
    target.clientInfoDepartment = finder.castView(finder.findRequiredView(source, R.id.client_info_department, "field 'clientInfoDepartment'"), R.id.client_info_department, "field 'clientInfoDepartment'");
    target.clientInfoJobPosition = finder.castView(finder.findRequiredView(source, R.id.client_info_job_position, "field 'clientInfoJobPosition'"), R.id.client_info_job_position, "field 'clientInfoJobPosition'");
    target.clientInfoMobile = finder.castView(finder.findRequiredView(source, R.id.client_info_mobile, "field 'clientInfoMobile'"), R.id.client_info_mobile, "field 'clientInfoMobile'");
    target.clientInfoTelephone = finder.castView(finder.findRequiredView(source, R.id.client_info_telephone, "field 'clientInfoTelephone'"), R.id.client_info_telephone, "field 'clientInfoTelephone'");
    target.contastsInfoOperation = finder.castView(finder.findRequiredView(source, R.id.contasts_info_operation, "field 'contastsInfoOperation'"), R.id.contasts_info_operation, "field 'contastsInfoOperation'");
    target.clientEditDescription = finder.castView(finder.findRequiredView(source, R.id.client_edit_description, "field 'clientEditDescription'"), R.id.client_edit_description, "field 'clientEditDescription'");
    target.clientInfoCreatBy = finder.castView(finder.findRequiredView(source, R.id.client_info_creat_by, "field 'clientInfoCreatBy'"), R.id.client_info_creat_by, "field 'clientInfoCreatBy'");
    target.clientInfoUpdataAt = finder.castView(finder.findRequiredView(source, R.id.client_info_updata_at, "field 'clientInfoUpdataAt'"), R.id.client_info_updata_at, "field 'clientInfoUpdataAt'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own ActivityUnbinder subtype that also clears
   * further views.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind. editButton is assigned by bindViews and must be set before
   * releaseViews runs.
   */
  protected static class ActivityUnbinder<T extends SupplierContactsInfoActivity> implements Unbinder {
    View editButton;

    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the guard always runs: after the first unbind the target is null, so a second call
     * throws instead of releasing twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * The listener is removed through the stored view rather than the field, so the edit view no
     * longer refers back to the target through its click handler.
     */
    protected void releaseViews(T target) {
      target.creatClientBack = null;
      editButton.setOnClickListener(null);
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
      target.contastsInfoOperation = null;
      target.clientEditDescription = null;
      target.clientInfoCreatBy = null;
      target.clientInfoUpdataAt = null;
    }
  }
}
