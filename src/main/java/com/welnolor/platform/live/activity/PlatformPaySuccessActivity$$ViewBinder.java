/*
 * Binds the payment-success screen's five views into the activity's fields and returns an unbinder
 * that nulls them again. bind resolves each id through the Finder, checks its type with castView
 * and assigns it. The ViewUnbinder keeps the activity until its single unbind call.
 */
package com.welnolor.platform.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;

public class PlatformPaySuccessActivity$$ViewBinder<T extends PlatformPaySuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);

    // Lookups run in field order. The first absent or wrongly typed view throws and stops binding,
    // which leaves the fields before it set.
    target.payBack = finder.castView(finder.findRequiredView(source, R.id.pay_back, "field 'payBack'"), R.id.pay_back, "field 'payBack'");
    target.paySuccessIc = finder.castView(finder.findRequiredView(source, R.id.pay_success_ic, "field 'paySuccessIc'"), R.id.pay_success_ic, "field 'paySuccessIc'");
    target.payAmountTitle = finder.castView(finder.findRequiredView(source, R.id.pay_amount_title, "field 'payAmountTitle'"), R.id.pay_amount_title, "field 'payAmountTitle'");
    target.payAmount = finder.castView(finder.findRequiredView(source, R.id.pay_amount, "field 'payAmount'"), R.id.pay_amount, "field 'payAmount'");
    target.commit = finder.castView(finder.findRequiredView(source, R.id.commit, "field 'commit'"), R.id.commit, "field 'commit'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to supply an unbinder that clears its own extra fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends PlatformPaySuccessActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is what makes a second unbind throw.
     */
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, so each unbinder is single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearBindings(target);
      // Releases the activity so it is not kept alive by the unbinder.
      target = null;
    }

    /**
     * Mirrors the assignments in bind. A field added there must also be nulled here.
     */
    protected void clearBindings(T target) {
      target.payBack = null;
      target.paySuccessIc = null;
      target.payAmountTitle = null;
      target.payAmount = null;
      target.commit = null;
    }
  }
}
