/*
 * Finds each of eighteen views in the source by resource id, casts it to the type of the matching
 * field and stores it on the target AccountInfoActivity. bind returns a ViewUnbinder that holds
 * the target and, on unbind, sets those same eighteen fields back to null. The bind and release
 * lists must name the same fields, and unbind works only once per bind.
 */
package com.welnolor.platform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

/**
 * Implements butterknife's ViewBinder for AccountInfoActivity and its subclasses, so one binder
 * serves any T that has these fields.
 */
public class AccountInfoActivity$$ViewBinder<T extends AccountInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and keeps the target, so the caller can clear
    // every field that this call assigns.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // Each field takes two steps: findRequiredView looks up the id in source, then castView
    // converts it to the field's declared type. The quoted field description is what the finder
    // reports if the view is absent or the cast fails.
    target.accountBack = finder.castView(finder.findRequiredView(source, R.id.account_back, "field 'accountBack'"),
        R.id.account_back, "field 'accountBack'");
    target.itemHead = finder.castView(finder.findRequiredView(source, R.id.item_head, "field 'itemHead'"),
        R.id.item_head, "field 'itemHead'");
    target.accountName = finder.castView(finder.findRequiredView(source, R.id.account_name, "field 'accountName'"),
        R.id.account_name, "field 'accountName'");
    target.ivPhone = finder.castView(finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone'"),
        R.id.iv_phone, "field 'ivPhone'");
    target.ivMoblePhone = finder.castView(finder.findRequiredView(source, R.id.iv_moble_phone,
        "field 'ivMoblePhone'"), R.id.iv_moble_phone, "field 'ivMoblePhone'");
    target.ivEmail = finder.castView(finder.findRequiredView(source, R.id.iv_email, "field 'ivEmail'"),
        R.id.iv_email, "field 'ivEmail'");
    target.accountPhone = finder.castView(finder.findRequiredView(source, R.id.account_phone,
        "field 'accountPhone'"), R.id.account_phone, "field 'accountPhone'");
    target.accountMoblePhone = finder.castView(finder.findRequiredView(source, R.id.account_moble_phone,
        "field 'accountMoblePhone'"), R.id.account_moble_phone, "field 'accountMoblePhone'");
    target.accountEmail = finder.castView(finder.findRequiredView(source, R.id.account_email,
        "field 'accountEmail'"), R.id.account_email, "field 'accountEmail'");
    target.accountSex = finder.castView(finder.findRequiredView(source, R.id.account_sex, "field 'accountSex'"),
        R.id.account_sex, "field 'accountSex'");
    target.accountBirthday = finder.castView(finder.findRequiredView(source, R.id.account_birthday,
        "field 'accountBirthday'"), R.id.account_birthday, "field 'accountBirthday'");
    target.accountNativePlace = finder.castView(finder.findRequiredView(source, R.id.account_native_place,
        "field 'accountNativePlace'"), R.id.account_native_place, "field 'accountNativePlace'");
    target.accountSchool = finder.castView(finder.findRequiredView(source, R.id.account_school,
        "field 'accountSchool'"), R.id.account_school, "field 'accountSchool'");
    target.accountSpecialty = finder.castView(finder.findRequiredView(source, R.id.account_specialty,
        "field 'accountSpecialty'"), R.id.account_specialty, "field 'accountSpecialty'");
    target.accountEducation = finder.castView(finder.findRequiredView(source, R.id.account_education,
        "field 'accountEducation'"), R.id.account_education, "field 'accountEducation'");
    target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"),
        R.id.tv_phone, "field 'tvPhone'");
    target.tvMoblePhone = finder.castView(finder.findRequiredView(source, R.id.tv_moble_phone,
        "field 'tvMoblePhone'"), R.id.tv_moble_phone, "field 'tvMoblePhone'");
    target.tvEmail = finder.castView(finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'"),
        R.id.tv_email, "field 'tvEmail'");
    // The caller keeps this unbinder and calls unbind when the views are no longer needed.
    return unbinder;
  }

  /**
   * A subclass can override this to return its own ViewUnbinder, for example one that also clears
   * extra fields in releaseViews.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Undoes one bind call by nulling the view fields it set on the target.
   */
  protected static class ViewUnbinder<T extends AccountInfoActivity> implements Unbinder {
    /**
     * Non-null until unbind runs; null afterwards marks the bindings as cleared.
     */
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same instance throws rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are released while the target reference is still held; the reference is dropped
      // only after that, so the unbinder no longer keeps the activity.
      releaseViews(target);
      target = null;
    }

    /**
     * Must null every field that bind assigns; a view added to bind needs a matching line here, or
     * the activity keeps a reference to it after unbind.
     */
    protected void releaseViews(T target) {
      target.accountBack = null;
      target.itemHead = null;
      target.accountName = null;
      target.ivPhone = null;
      target.ivMoblePhone = null;
      target.ivEmail = null;
      target.accountPhone = null;
      target.accountMoblePhone = null;
      target.accountEmail = null;
      target.accountSex = null;
      target.accountBirthday = null;
      target.accountNativePlace = null;
      target.accountSchool = null;
      target.accountSpecialty = null;
      target.accountEducation = null;
      target.tvPhone = null;
      target.tvMoblePhone = null;
      target.tvEmail = null;
    }
  }
}
