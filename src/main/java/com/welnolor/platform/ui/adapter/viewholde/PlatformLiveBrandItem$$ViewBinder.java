/*
 * Binds the three views of a brand row into a PlatformLiveBrandItem and returns an Unbinder that
 * clears them again. bind looks up each id in the source through Finder, casts the view to the
 * field's type and stores it on the target, so the target's view fields can be used only between
 * bind and unbind.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformLiveBrandItem$$ViewBinder<T extends PlatformLiveBrandItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // findRequiredView raises an error naming the field (its third argument) when the id is
    // absent, so the layout must contain R.id.title, R.id.product_background and R.id.icon.
    BrandItemUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.product_background, "field 'productBackground'"), R.id.product_background, "field 'productBackground'");
    target.productBackground = (ConstraintLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'");
    target.icon = (ImageView) view;
    return unbinder;
  }

  /**
   * Protected so that a subclass of this binder can return its own unbinder for extra fields.
   */
  protected BrandItemUnbinder<T> createUnbinder(T target) {
    return new BrandItemUnbinder<T>(target);
  }

  protected static class BrandItemUnbinder<T extends PlatformLiveBrandItem> implements Unbinder {
    private T target;

    protected BrandItemUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.title = null;
      target.productBackground = null;
      target.icon = null;
    }
  }
}
