/*
 * Binds the title and product_background views of a brand type row into a
 * PlatformLiveBrandTypeItem and returns an Unbinder that sets both back to null. Each required id
 * must exist in the bound layout, or Finder reports an error naming the field.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformLiveBrandTypeItem$$ViewBinder<T extends PlatformLiveBrandTypeItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    BrandTypeItemUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.product_background, "field 'productBackground'"), R.id.product_background, "field 'productBackground'");
    target.productBackground = (ConstraintLayout) view;
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass of the binder can return an unbinder that clears extra
   * fields.
   */
  protected BrandTypeItemUnbinder<T> createUnbinder(T target) {
    return new BrandTypeItemUnbinder<T>(target);
  }

  protected static class BrandTypeItemUnbinder<T extends PlatformLiveBrandTypeItem> implements Unbinder {
    private T target;

    protected BrandTypeItemUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind: target is set to null after the fields are cleared, so a
      // repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.title = null;
      target.productBackground = null;
    }
  }
}
