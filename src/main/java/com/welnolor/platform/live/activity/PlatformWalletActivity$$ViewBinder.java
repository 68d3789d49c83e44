/*
 * Binds the nine view fields of the wallet screen and returns an unbinder that later clears those
 * same fields. bind hands off to bindViews. bindViews creates the unbinder first, then finds each
 * view by resource id, casts it to the field's type and assigns it to the target. The returned
 * unbinder may be used only once, because a second unbind call throws.
 */
package com.welnolor.platform.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.MyScrollView;

public class PlatformWalletActivity$$ViewBinder<T extends PlatformWalletActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Each lookup goes through findRequiredView, then castView. Both receive the quoted field
   * description, so a view that is missing or has the wrong type is reported under the field's
   * name.
   */
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    ActivityUnbinder<T> viewBinding = createUnbinder(target);
    target.videoBack = finder.castView(finder.findRequiredView(source, R.id.video_back, "field 'videoBack'"), R.id.video_back, "field 'videoBack'");
    target.videoTitle = finder.castView(finder.findRequiredView(source, R.id.video_title, "field 'videoTitle'"), R.id.video_title, "field 'videoTitle'");
    target.walletBalance = finder.castView(finder.findRequiredView(source, R.id.wallet_balance, "field 'walletBalance'"), R.id.wallet_balance, "field 'walletBalance'");
    target.videoBalanceLl = finder.castView(finder.findRequiredView(source, R.id.video_balance_ll, "field 'videoBalanceLl'"), R.id.video_balance_ll, "field 'videoBalanceLl'");
    target.walletChooseTitle = finder.castView(finder.findRequiredView(source, R.id.wallet_choose_title, "field 'walletChooseTitle'"), R.id.wallet_choose_title, "field 'walletChooseTitle'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    target.walletDec = finder.castView(finder.findRequiredView(source, R.id.wallet_dec, "field 'walletDec'"), R.id.wallet_dec, "field 'walletDec'");
    target.commit = finder.castView(finder.findRequiredView(source, R.id.commit, "field 'commit'"), R.id.commit, "field 'commit'");
    return viewBinding;
  }

  /**
   * Overridable hook that builds the unbinder returned by bindViews. It holds only the target
   * reference.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends PlatformWalletActivity> implements Unbinder {
    /**
     * A null value here marks the bindings as already cleared.
     */
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, which would otherwise clear fields that might since have
      // been rebound.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearViews(target);
      // Dropping the reference releases the activity and makes any later unbind call fail the
      // check above.
      target = null;
    }

    /**
     * Must null exactly the fields that bindViews assigns. A field added to one method has to be
     * added to the other.
     */
    protected void clearViews(T target) {
      target.videoBack = null;
      target.videoTitle = null;
      target.walletBalance = null;
      target.videoBalanceLl = null;
      target.walletChooseTitle = null;
      target.recyclerView = null;
      target.scrollView = null;
      target.walletDec = null;
      target.commit = null;
    }
  }
}
