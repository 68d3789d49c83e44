/*
 * ButterKnife-style binder for PlatformLiveBrandActivity: bind looks up seven views in source by
 * resource id and stores each one in the matching activity field, and the returned BindingHolder
 * later sets those same fields back to null. A BindingHolder can unbind only once.
 */
package com.welnolor.platform.live.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformLiveBrandActivity$$ViewBinder<T extends com.welnolor.platform.live.activity.PlatformLiveBrandActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The holder is created before any lookup, but it is returned only if every lookup below
    // succeeds.
    BindingHolder<T> holder = createUnbinder(target);
    // ButterKnife's findRequiredView fails when the id is absent from source, and the quoted field
    // name is used in that error message. castView then casts the view to the field's declared
    // type.
    target.brandBack = finder.castView(finder.findRequiredView(source, R.id.brand_back, "field 'brandBack'"), R.id.brand_back, "field 'brandBack'");
    target.countryLvcountry = finder.castView(finder.findRequiredView(source, R.id.country_lvcountry, "field 'countryLvcountry'"), R.id.country_lvcountry, "field 'countryLvcountry'");
    target.catalog = finder.castView(finder.findRequiredView(source, R.id.catalog, "field 'catalog'"), R.id.catalog, "field 'catalog'");
    target.suspensionBar = finder.castView(finder.findRequiredView(source, R.id.suspension_bar, "field 'suspensionBar'"), R.id.suspension_bar, "field 'suspensionBar'");
    target.sidebar = finder.castView(finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'"), R.id.sidebar, "field 'sidebar'");
    target.loadingFv = finder.castView(finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'"), R.id.loading_fv, "field 'loadingFv'");
    target.productBackground = finder.castView(finder.findRequiredView(source, R.id.product_background, "field 'productBackground'"), R.id.product_background, "field 'productBackground'");
    return holder;
  }

  protected BindingHolder<T> createUnbinder(T target) {
    return new BindingHolder<>(target);
  }

  protected static class BindingHolder<T extends com.welnolor.platform.live.activity.PlatformLiveBrandActivity> implements Unbinder {
    private T target;

    protected BindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag, so a second unbind call throws instead of
      // silently doing nothing.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    protected void unbind(T target) {
      // These are the same seven fields bind assigns; a view added to bind must also be cleared
      // here.
      target.brandBack = null;
      target.countryLvcountry = null;
      target.catalog = null;
      target.suspensionBar = null;
      target.sidebar = null;
      target.loadingFv = null;
      target.productBackground = null;
    }
  }
}
