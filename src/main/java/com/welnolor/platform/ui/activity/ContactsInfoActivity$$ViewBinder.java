/*
 * Binds each annotated view field of a ContactsInfoActivity to the view with the matching layout
 * id, and returns an Unbinder that later clears those fields. bind hands straight to bindViews,
 * which creates the holder first and then assigns the fields one by one from the source. The
 * BindingHolder keeps the target until unbind runs, then nulls every bound field and drops its own
 * reference. A holder can be unbound only once.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

/**
 * Generic over subclasses of ContactsInfoActivity, so a subtype reuses the same field bindings
 * through its inherited fields.
 */
public class ContactsInfoActivity$$ViewBinder<T extends ContactsInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Each field takes two steps. findRequiredView looks up the id in source and treats a missing
   * view as a failure. castView then converts the result to the field's declared type. The quoted
   * text names the field, so a failure message can point at it.
   */
  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The holder is built before any lookup. If a lookup fails part way through, no Unbinder is
    // returned, and the fields already assigned stay set on the target.
    BindingHolder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.client_info_back, "field 'creatClientBack'");
    // castView infers its target type from the field, so here the result becomes the ImageText
    // declared on the activity.
    target.creatClientBack = finder.castView(view, R.id.client_info_back, "field 'creatClientBack'");
    view = finder.findRequiredView(source, R.id.client_info_head, "field 'creatClientHead'");
    target.creatClientHead = finder.castView(view, R.id.client_info_head, "field 'creatClientHead'");
    view = finder.findRequiredView(source, R.id.client_logo, "field 'clientLogo'");
    target.clientLogo = finder.castView(view, R.id.client_logo, "field 'clientLogo'");
    view = finder.findRequiredView(source, R.id.client_info_rl, "field 'creatClientRl'");
    target.creatClientRl = finder.castView(view, R.id.client_info_rl, "field 'creatClientRl'");
    view = finder.findRequiredView(source, R.id.client_info_name, "field 'clientInfoName'");
    target.clientInfoName = finder.castView(view, R.id.client_info_name, "field 'clientInfoName'");
    view = finder.findRequiredView(source, R.id.client_info_sex, "field 'clientInfoSex'");
    target.clientInfoSex = finder.castView(view, R.id.client_info_sex, "field 'clientInfoSex'");
    view = finder.findRequiredView(source, R.id.client_info_birth_date, "field 'clientInfoBirthDate'");
    target.clientInfoBirthDate = finder.castView(view, R.id.client_info_birth_date, "field 'clientInfoBirthDate'");
    view = finder.findRequiredView(source, R.id.client_info_email, "field 'clientInfoEmail'");
    target.clientInfoEmail = finder.castView(view, R.id.client_info_email, "field 'clientInfoEmail'");
    view = finder.findRequiredView(source, R.id.client_info_user_status, "field 'clientInfoUserStatus'");
    target.clientInfoUserStatus = finder.castView(view, R.id.client_info_user_status, "field 'clientInfoUserStatus'");
    view = finder.findRequiredView(source, R.id.client_info_key_role, "field 'clientInfoKeyRole'");
    target.clientInfoKeyRole = finder.castView(view, R.id.client_info_key_role, "field 'clientInfoKeyRole'");
    view = finder.findRequiredView(source, R.id.client_info_contact_ateitude, "field 'clientInfoContactAteitude'");
    target.clientInfoContactAteitude = finder.castView(view, R.id.client_info_contact_ateitude, "field 'clientInfoContactAteitude'");
    view = finder.findRequiredView(source, R.id.client_info_department, "field 'clientInfoDepartment'");
    target.clientInfoDepartment = finder.castView(view, R.id.client_info_department, "field 'clientInfoDepartment'");
    view = finder.findRequiredView(source, R.id.client_info_job_position, "field 'clientInfoJobPosition'");
    target.clientInfoJobPosition = finder.castView(view, R.id.client_info_job_position, "field 'clientInfoJobPosition'");
    view = finder.findRequiredView(source, R.id.client_info_mobile, "field 'clientInfoMobile'");
    target.clientInfoMobile = finder.castView(view, R.id.client_info_mobile, "field 'clientInfoMobile'");
    view = finder.findRequiredView(source, R.id.client_info_telephone, "field 'clientInfoTelephone'");
    target.clientInfoTelephone = finder.castView(view, R.id.client_info_telephone, "field 'clientInfoTelephone'");
    view = finder.findRequiredView(source, R.id.contasts_info_operation, "field 'contastsInfoOperation'");
    target.contastsInfoOperation = finder.castView(view, R.id.contasts_info_operation, "field 'contastsInfoOperation'");
    view = finder.findRequiredView(source, R.id.client_info_creat_by, "field 'clientInfoCreatBy'");
    target.clientInfoCreatBy = finder.castView(view, R.id.client_info_creat_by, "field 'clientInfoCreatBy'");
    view = finder.findRequiredView(source, R.id.client_info_updata_at, "field 'clientInfoUpdataAt'");
    target.clientInfoUpdataAt = finder.castView(view, R.id.client_info_updata_at, "field 'clientInfoUpdataAt'");
    view = finder.findRequiredView(source, R.id.client_info_description, "field 'clientInfoDescription'");
    target.clientInfoDescription = finder.castView(view, R.id.client_info_description, "field 'clientInfoDescription'");
    // The holder holds the same target whose fields were just filled. Unbinding it reverses
    // exactly these assignments.
    return unbinder;
  }

  /**
   * Kept as a separate protected step so a subclass binder can return its own BindingHolder
   * subtype with a longer releaseViews.
   */
  protected BindingHolder<T> createUnbinder(T target) {
    return new BindingHolder<>(target);
  }

  protected static class BindingHolder<T extends ContactsInfoActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind. After that it is null, and the null is
     * what marks the holder as spent.
     */
    private T target;

    protected BindingHolder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind fails here instead of touching a target whose views were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Clearing the reference after releaseViews lets the activity be collected even if this
      // holder is still reachable.
      target = null;
    }

    /**
     * Nulls the same fields, in the same order, that bindViews assigned. A field added to one list
     * must be added to the other too.
     */
    protected void releaseViews(T target) {
      target.creatClientBack = null;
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
      target.contastsInfoOperation = null;
      target.clientInfoCreatBy = null;
      target.clientInfoUpdataAt = null;
      target.clientInfoDescription = null;
    }
  }
}
