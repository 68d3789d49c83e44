/*
 * Binds the reset-password screen's views to the activity's fields by resource id and returns an
 * Unbinder that clears them again. bindTarget looks up each required view in the source through
 * the ButterKnife Finder, casts it to the field's declared type and assigns it. The returned
 * ViewUnbinder keeps the activity until unbind nulls the same eleven fields. Binding must happen
 * before the activity touches these fields, and unbind may run only once.
 */
package com.welnolor.platform.live.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;

public class PlatformResetPasswordByMobileActivity$$ViewBinder<T extends PlatformResetPasswordByMobileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Delegates to bindTarget so that the lookup logic sits in one overridable method.
    return bindTarget(finder, target, source);
  }

  public Unbinder bindTarget(Finder finder, T target, Object source) {
    // The unbinder only holds the target, so it can be created before any field is filled.
    ViewUnbinder<T> unbinder = newUnbinder(target);
    // The description string names the field in the error ButterKnife raises when a required view
    // is absent from the layout.
    target.resetMobileBack = finder.castView(finder.findRequiredView(source, R.id.reset_mobile_back, "field 'resetMobileBack'"), R.id.reset_mobile_back, "field 'resetMobileBack'");
    target.resetMobileTextInfo = finder.castView(finder.findRequiredView(source, R.id.reset_mobile_text_info, "field 'resetMobileTextInfo'"), R.id.reset_mobile_text_info, "field 'resetMobileTextInfo'");
    target.imageView23 = finder.castView(finder.findRequiredView(source, R.id.imageView23, "field 'imageView23'"), R.id.imageView23, "field 'imageView23'");
    target.textView19 = finder.castView(finder.findRequiredView(source, R.id.textView19, "field 'textView19'"), R.id.textView19, "field 'textView19'");
    target.code = finder.castView(finder.findRequiredView(source, R.id.code, "field 'code'"), R.id.code, "field 'code'");
    target.password = finder.castView(finder.findRequiredView(source, R.id.password, "field 'password'"), R.id.password, "field 'password'");
    target.textView21 = finder.castView(finder.findRequiredView(source, R.id.textView21, "field 'textView21'"), R.id.textView21, "field 'textView21'");
    // view3 is declared as a plain View, so its lookup is assigned without a cast.
    target.view3 = finder.findRequiredView(source, R.id.view3, "field 'view3'");
    target.getCode = finder.castView(finder.findRequiredView(source, R.id.get_code, "field 'getCode'"), R.id.get_code, "field 'getCode'");
    target.commit = finder.castView(finder.findRequiredView(source, R.id.commit, "field 'commit'"), R.id.commit, "field 'commit'");
    target.loginBackground = finder.castView(finder.findRequiredView(source, R.id.login_background, "field 'loginBackground'"), R.id.login_background, "field 'loginBackground'");
    return unbinder;
  }

  /**
   * Kept protected so a subclass can return its own ViewUnbinder that clears extra fields.
   */
  protected ViewUnbinder<T> newUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends PlatformResetPasswordByMobileActivity> implements Unbinder {
    /**
     * Also serves as the "still bound" flag: it is non-null from construction until the first
     * unbind.
     */
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      // Drops the reference so the unbinder no longer keeps the activity reachable.
      target = null;
    }

    /**
     * Clears exactly the fields that bindTarget assigned, so the two lists must be changed
     * together.
     */
    protected void clearBindings(T target) {
      target.resetMobileBack = null;
      target.resetMobileTextInfo = null;
      target.imageView23 = null;
      target.textView19 = null;
      target.code = null;
      target.password = null;
      target.textView21 = null;
      target.view3 = null;
      target.getCode = null;
      target.commit = null;
      target.loginBackground = null;
    }
  }
}
