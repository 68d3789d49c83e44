/*
 * Butter Knife binder for the brand type screen: bind finds three required views in the source by
 * id, casts each one and stores it in the matching activity field. It returns an unbinder that
 * later sets those fields back to null, so the fields hold views only between bind and unbind.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformLiveBrandTypeActivity$$ViewBinder<T extends PlatformLiveBrandTypeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from createUnbinder, so a subclass can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.brand_back, "field 'brandBack'");
    target.brandBack = finder.castView(view, R.id.brand_back, "field 'brandBack'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.product_background, "field 'productBackground'");
    target.productBackground = finder.castView(view, R.id.product_background, "field 'productBackground'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PlatformLiveBrandTypeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because the first call clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbind(target);

      target = null;
    }

    protected void unbind(T target) {
      target.brandBack = null;
      target.recyclerView = null;
      target.productBackground = null;
    }
  }
}
