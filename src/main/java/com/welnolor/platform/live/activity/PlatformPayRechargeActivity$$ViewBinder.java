/*
 * Binds the recharge screen's ten views from a source into the activity's package-visible fields
 * and returns an unbinder that undoes the binding. bind resolves each id through the Finder, casts
 * the view to the field's type and assigns it. The returned ViewUnbinder keeps the activity until
 * unbind nulls those same fields. bind needs the layout's views to be present already, and unbind
 * may run only once.
 */
package com.welnolor.platform.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;

public class PlatformPayRechargeActivity$$ViewBinder<T extends PlatformPayRechargeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup. If a lookup throws partway, no unbinder is returned, and fields
    // assigned before it stay set.
    ViewUnbinder<T> unbinder = createUnbinder(target);

    // findRequiredView throws when the id is absent from the source, and castView throws when the
    // view is not of the field's type. The quoted description names the field in that error.
    target.payBack = finder.castView(finder.findRequiredView(source, R.id.pay_back, "field 'payBack'"), R.id.pay_back, "field 'payBack'");
    // view and view1 are declared as plain View, so no cast is needed.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.payText = finder.castView(finder.findRequiredView(source, R.id.pay_text, "field 'payText'"), R.id.pay_text, "field 'payText'");
    target.payPrice = finder.castView(finder.findRequiredView(source, R.id.pay_price, "field 'payPrice'"), R.id.pay_price, "field 'payPrice'");
    target.payTitle = finder.castView(finder.findRequiredView(source, R.id.pay_title, "field 'payTitle'"), R.id.pay_title, "field 'payTitle'");
    target.view1 = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.wechatPayIv = finder.castView(finder.findRequiredView(source, R.id.wechat_pay_iv, "field 'wechatPayIv'"), R.id.wechat_pay_iv, "field 'wechatPayIv'");
    target.wechatPayChoose = finder.castView(finder.findRequiredView(source, R.id.wechat_pay_choose, "field 'wechatPayChoose'"), R.id.wechat_pay_choose, "field 'wechatPayChoose'");
    target.commit = finder.castView(finder.findRequiredView(source, R.id.commit, "field 'commit'"), R.id.commit, "field 'commit'");
    target.loginBackground = finder.castView(finder.findRequiredView(source, R.id.login_background, "field 'loginBackground'"), R.id.login_background, "field 'loginBackground'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return a ViewUnbinder subclass whose clearBindings also
   * nulls its extra fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends PlatformPayRechargeActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind. Null marks the bindings as cleared.
     */
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // An unbinder works once. A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearBindings(target);
      // Drops the reference so the unbinder no longer holds on to the activity.
      target = null;
    }

    /**
     * Must null exactly the fields assigned in bind. Keep the two lists in step when a field is
     * added or removed.
     */
    protected void clearBindings(T target) {
      target.payBack = null;
      target.view = null;
      target.payText = null;
      target.payPrice = null;
      target.payTitle = null;
      target.view1 = null;
      target.wechatPayIv = null;
      target.wechatPayChoose = null;
      target.commit = null;
      target.loginBackground = null;
    }
  }
}
