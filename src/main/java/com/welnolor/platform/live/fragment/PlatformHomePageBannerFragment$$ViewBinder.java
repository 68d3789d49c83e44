/*
 * Binds PlatformHomePageBannerFragment's banner view, indicator row and grid list by looking each
 * up by id in the given source and casting it into the matching fragment field. The returned
 * unbinder later clears those same three fields, so bind and unbind must be called as a pair.
 */
package com.welnolor.platform.live.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.zhouwei.mzbanner.MZBannerView;

public class PlatformHomePageBannerFragment$$ViewBinder<T extends PlatformHomePageBannerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any field is set, and createUnbinder is protected so a subclass
    // can supply an unbinder whose releaseViews clears extra fields.
    BannerViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id, so a layout change surfaces here rather than as a later null.
    target.bannerNormal = finder.castView(finder.findRequiredView(source, R.id.banner_normal, "field 'bannerNormal'"),
        R.id.banner_normal, "field 'bannerNormal'");
    target.bannerLl = finder.castView(finder.findRequiredView(source, R.id.banner_ll, "field 'bannerLl'"), R.id.banner_ll,
        "field 'bannerLl'");
    target.bannerRv = finder.castView(finder.findRequiredView(source, R.id.bannerRv, "field 'bannerRv'"), R.id.bannerRv,
        "field 'bannerRv'");
    return unbinder;
  }

  protected BannerViewUnbinder<T> createUnbinder(T target) {
    return new BannerViewUnbinder<>(target);
  }

  protected static class BannerViewUnbinder<T extends PlatformHomePageBannerFragment> implements Unbinder {
    private T target;

    protected BannerViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once: the first call nulls target at the end, so any second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Clears exactly the three fields that bind assigned.
     */
    protected void releaseViews(T target) {
      target.bannerNormal = null;
      target.bannerLl = null;
      target.bannerRv = null;
    }
  }
}
