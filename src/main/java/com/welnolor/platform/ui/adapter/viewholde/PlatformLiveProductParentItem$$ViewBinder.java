/*
 * Binds the title text, the selection indicator view and the background layout of
 * PlatformLiveProductParentItem. It returns an unbinder that nulls those three fields and then its
 * own target reference.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformLiveProductParentItem$$ViewBinder<T extends com.welnolor.platform.ui.adapter.viewholde.PlatformLiveProductParentItem> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ProductParentItemUnbinder<T> unbinder = createUnbinder(target);
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    // No cast is done for view, since the field is declared as a plain View.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.productBackground = finder.castView(finder.findRequiredView(source, R.id.product_background,
        "field 'productBackground'"), R.id.product_background, "field 'productBackground'");
    return unbinder;
  }

  protected ProductParentItemUnbinder<T> createUnbinder(T target) {
    return new ProductParentItemUnbinder<>(target);
  }

  protected static class ProductParentItemUnbinder<T extends com.welnolor.platform.ui.adapter.viewholde.PlatformLiveProductParentItem> implements Unbinder {
    private T target;

    protected ProductParentItemUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second unbind finds the target already null and throws, rather than clearing the fields
     * twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Protected so a subclass unbinder can clear extra fields. It must stay in step with the
     * fields assigned in bind.
     */
    protected void unbindViews(T target) {
      target.title = null;
      target.view = null;
      target.productBackground = null;
    }
  }
}
