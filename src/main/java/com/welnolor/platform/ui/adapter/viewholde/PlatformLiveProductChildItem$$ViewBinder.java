/*
 * Binds the title, background and icon views of a PlatformLiveProductChildItem from a layout
 * source and returns an unbinder that clears them again. bind looks up each id as required, casts
 * it and stores it on the target. unbind nulls the three fields, then drops the target, so a
 * second call throws.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformLiveProductChildItem$$ViewBinder<T extends PlatformLiveProductChildItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // A lookup that fails throws out of bind after the unbinder is made, and the unbinder is then
    // not returned.
    ProductChildItemViewUnbinder<T> unbinder = newUnbinder(target);
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"),
        R.id.title, "field 'title'");
    target.productBackground = finder.castView(finder.findRequiredView(source, R.id.product_background, "field 'productBackground'"),
        R.id.product_background, "field 'productBackground'");
    target.icon = finder.castView(finder.findRequiredView(source, R.id.icon, "field 'icon'"),
        R.id.icon, "field 'icon'");
    return unbinder;
  }

  protected ProductChildItemViewUnbinder<T> newUnbinder(T target) {
    return new ProductChildItemViewUnbinder<>(target);
  }

  protected static class ProductChildItemViewUnbinder<T extends PlatformLiveProductChildItem> implements Unbinder {
    private T target;

    protected ProductChildItemViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled at the end of the first unbind, so this guard rejects repeat calls.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      resetFields(target);

      target = null;
    }

    /**
     * This must clear every field that bind assigns.
     */
    protected void resetFields(T target) {
      target.title = null;
      target.productBackground = null;
      target.icon = null;
    }
  }
}
