/*
 * Wires ButterKnife view lookups for PlatformLiveProductItem. bind finds each required view in the
 * source by id, casts it to the field's type and stores it on the target, then returns an unbinder
 * that holds the target. Calling unbind on that unbinder nulls the same five fields and drops its
 * target reference, so a second call fails.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformLiveProductItem$$ViewBinder<T extends com.welnolor.platform.ui.adapter.viewholde.PlatformLiveProductItem> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ProductItemUnbinder<T> unbinder = createUnbinder(target);
    // view is stored without castView because the field is a plain View, so there is no type to
    // check.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.more = finder.castView(finder.findRequiredView(source, R.id.more, "field 'more'"), R.id.more, "field 'more'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"),
        R.id.recyclerView, "field 'recyclerView'");
    target.productBackground = finder.castView(finder.findRequiredView(source, R.id.product_background,
        "field 'productBackground'"), R.id.product_background, "field 'productBackground'");
    return unbinder;
  }

  protected ProductItemUnbinder<T> createUnbinder(T target) {
    return new ProductItemUnbinder<>(target);
  }

  protected static class ProductItemUnbinder<T extends com.welnolor.platform.ui.adapter.viewholde.PlatformLiveProductItem> implements Unbinder {
    private T target;

    protected ProductItemUnbinder(T target) {
      this.target = target;
    }

    /**
     * This method is final, so subclasses can only add field clearing through unbindViews. The
     * null check makes a repeated unbind throw instead of touching a released target.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.view = null;
      target.title = null;
      target.more = null;
      target.recyclerView = null;
      target.productBackground = null;
    }
  }
}
