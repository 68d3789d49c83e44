/*
 * Binds the single image view of a LiveProductItem by id from the given source. The returned
 * unbinder nulls that field once, and a second unbind throws.
 */
package com.welnolor.platform.live.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformHomePageBrandFragment$LiveProductItem$$ViewBinder<T extends PlatformHomePageBrandFragment.LiveProductItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ItemViewUnbinder<T> unbinder = createUnbinder(target);
    // If the item layout lacks the iv id, binding fails here with the field name in the message.
    target.iv = finder.castView(finder.findRequiredView(source, R.id.iv, "field 'iv'"), R.id.iv, "field 'iv'");
    return unbinder;
  }

  protected ItemViewUnbinder<T> createUnbinder(T target) {
    return new ItemViewUnbinder<>(target);
  }

  protected static class ItemViewUnbinder<T extends PlatformHomePageBrandFragment.LiveProductItem> implements Unbinder {
    private T target;

    protected ItemViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      // Leaves the item holding no reference to its image view.
      target.iv = null;
    }
  }
}
