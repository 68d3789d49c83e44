/*
 * Binds the ten view fields of PlatformMyInfoActivity to views looked up by id, and later releases
 * them. bind hands off to bindViews, which creates the unbinder first, then finds each required
 * view through the Finder, casts it to the field's declared type and assigns it. The returned
 * ActivityUnbinder holds the target and sets the same ten fields back to null when unbind is
 * called, which is allowed once.
 */
package com.welnolor.platform.live.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TextCenterTextImage;
import com.welnolor.platform.ui.custom.TextEditImage;
import com.welnolor.platform.ui.custom.TextTextImage;

// Generated code from Butter Knife. Do not modify!
public class PlatformMyInfoActivity$$ViewBinder<T extends com.welnolor.platform.live.activity.PlatformMyInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * findRequiredView fails when an id is absent from source, and castView fails when the view's
   * type does not match the field. In both failures the quoted description names the field
   * involved.
   */
  public Unbinder bindViews(Finder finder, T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    target.myAccountInfo = finder.castView(finder.findRequiredView(source, R.id.my_account_info, "field 'myAccountInfo'"),
        R.id.my_account_info, "field 'myAccountInfo'");
    target.myAccountSave = finder.castView(finder.findRequiredView(source, R.id.my_account_save, "field 'myAccountSave'"),
        R.id.my_account_save, "field 'myAccountSave'");
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"),
        R.id.my_head, "field 'myHead'");
    target.logo = finder.castView(finder.findRequiredView(source, R.id.logo, "field 'logo'"),
        R.id.logo, "field 'logo'");
    target.clientInfoRl = finder.castView(finder.findRequiredView(source, R.id.client_info_rl, "field 'clientInfoRl'"),
        R.id.client_info_rl, "field 'clientInfoRl'");
    // line is declared as a plain View, so the found view is assigned without a cast.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.myName = finder.castView(finder.findRequiredView(source, R.id.my_name, "field 'myName'"),
        R.id.my_name, "field 'myName'");
    target.mySex = finder.castView(finder.findRequiredView(source, R.id.my_sex, "field 'mySex'"),
        R.id.my_sex, "field 'mySex'");
    target.myBirthday = finder.castView(finder.findRequiredView(source, R.id.my_birthday, "field 'myBirthday'"),
        R.id.my_birthday, "field 'myBirthday'");
    target.mySignature = finder.castView(finder.findRequiredView(source, R.id.my_signature, "field 'mySignature'"),
        R.id.my_signature, "field 'mySignature'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own ActivityUnbinder subtype that clears extra
   * fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends com.welnolor.platform.live.activity.PlatformMyInfoActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Must list exactly the fields that bindViews assigns, so every bound view reference is
     * released.
     */
    protected void clearViews(T target) {
      target.myAccountInfo = null;
      target.myAccountSave = null;
      target.myHead = null;
      target.logo = null;
      target.clientInfoRl = null;
      target.line = null;
      target.myName = null;
      target.mySex = null;
      target.myBirthday = null;
      target.mySignature = null;
    }
  }
}
