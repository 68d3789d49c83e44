/*
 * Attaches the reset-mobile screen's six widgets to the activity's fields and detaches them again.
 * bind hands off to bindViews, which creates the unbinder first, then looks up each view id in
 * source, casts the view to the field's type and stores it on the target; the quoted strings
 * describe the field for the lookup's error message. The returned unbinder holds the target until
 * unbind is called, which nulls the same six fields.
 */
package com.welnolor.platform.live.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformResetMobileActivity$$ViewBinder<T extends PlatformResetMobileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // Created before any lookup so the returned object already holds the target; a subclass can
    // override createUnbinder to supply its own unbinder.
    PlatformResetMobileActivity$$ViewBinder.ActivityUnbinder<T> unbinder = createUnbinder(target);
    target.resetMobileBack = finder.castView(finder.findRequiredView(source, R.id.reset_mobile_back, "field 'resetMobileBack'"), R.id.reset_mobile_back, "field 'resetMobileBack'");
    target.mobile = finder.castView(finder.findRequiredView(source, R.id.mobile, "field 'mobile'"), R.id.mobile, "field 'mobile'");
    target.code = finder.castView(finder.findRequiredView(source, R.id.code, "field 'code'"), R.id.code, "field 'code'");
    target.getCode = finder.castView(finder.findRequiredView(source, R.id.get_code, "field 'getCode'"), R.id.get_code, "field 'getCode'");
    target.commit = finder.castView(finder.findRequiredView(source, R.id.commit, "field 'commit'"), R.id.commit, "field 'commit'");
    target.resetMobileTextInfo = finder.castView(finder.findRequiredView(source, R.id.reset_mobile_text_info, "field 'resetMobileTextInfo'"), R.id.reset_mobile_text_info, "field 'resetMobileTextInfo'");
    return unbinder;
  }

  protected PlatformResetMobileActivity$$ViewBinder.ActivityUnbinder<T> createUnbinder(T target) {
    return new PlatformResetMobileActivity$$ViewBinder.ActivityUnbinder<>(target);
  }

  protected static class ActivityUnbinder<T extends PlatformResetMobileActivity> implements Unbinder {

    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws, so each binding can be released only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      releaseViews(target);

      this.target = null;
    }

    protected void releaseViews(T target) {
      target.resetMobileBack = null;
      target.mobile = null;
      target.code = null;
      target.getCode = null;
      target.commit = null;
      target.resetMobileTextInfo = null;
    }
  }
}
