/*
 * Binds the three label and background views of one wallet grid cell and returns an unbinder that
 * nulls them again. bind hands off to bindViews, which creates the unbinder, then finds, casts and
 * assigns each required view by resource id. Unbinding twice throws.
 */
package com.welnolor.platform.live.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformWalletActivity$PlatformWalletItem$$ViewBinder<T extends PlatformWalletActivity.PlatformWalletItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * The views are looked up in the source passed in, normally the cell's inflated layout. The
   * quoted description names the field when a view is missing or has the wrong type.
   */
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    ItemUnbinder<T> viewBinding = createUnbinder(target);
    target.walletBalance = finder.castView(finder.findRequiredView(source, R.id.wallet_balance, "field 'walletBalance'"), R.id.wallet_balance, "field 'walletBalance'");
    target.walletBalanceJin = finder.castView(finder.findRequiredView(source, R.id.wallet_balance_jin, "field 'walletBalanceJin'"), R.id.wallet_balance_jin, "field 'walletBalanceJin'");
    target.walletBackground = finder.castView(finder.findRequiredView(source, R.id.wallet_background, "field 'walletBackground'"), R.id.wallet_background, "field 'walletBackground'");
    return viewBinding;
  }

  protected ItemUnbinder<T> createUnbinder(T target) {
    return new ItemUnbinder<T>(target);
  }

  protected static class ItemUnbinder<T extends PlatformWalletActivity.PlatformWalletItem> implements Unbinder {
    private T target;

    protected ItemUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Rejects a second unbind on the same binding.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearViews(target);
      target = null;
    }

    /**
     * Mirrors the three assignments in bindViews.
     */
    protected void clearViews(T target) {
      target.walletBalance = null;
      target.walletBalanceJin = null;
      target.walletBackground = null;
    }
  }
}
