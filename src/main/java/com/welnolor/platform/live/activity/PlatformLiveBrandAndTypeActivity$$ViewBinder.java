/*
 * Binder for PlatformLiveBrandAndTypeActivity: bind stores the back button, tab layout and view
 * pager found in source into the activity's fields, and the returned BindingHolder clears them
 * again in unbind.
 */
package com.welnolor.platform.live.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformLiveBrandAndTypeActivity$$ViewBinder<T extends com.welnolor.platform.live.activity.PlatformLiveBrandAndTypeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    BindingHolder<T> holder = createUnbinder(target);
    // A missing id fails the whole bind. The quoted field name appears in the error.
    target.brandBack = finder.castView(finder.findRequiredView(source, R.id.brand_back, "field 'brandBack'"), R.id.brand_back, "field 'brandBack'");
    target.tabs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    return holder;
  }

  protected BindingHolder<T> createUnbinder(T target) {
    return new BindingHolder<>(target);
  }

  protected static class BindingHolder<T extends com.welnolor.platform.live.activity.PlatformLiveBrandAndTypeActivity> implements Unbinder {
    private T target;

    protected BindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is set to null after the first call.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    protected void unbind(T target) {
      // The same three fields assigned in bind are nulled, so the activity holds no view
      // references after unbind.
      target.brandBack = null;
      target.tabs = null;
      target.viewPager = null;
    }
  }
}
