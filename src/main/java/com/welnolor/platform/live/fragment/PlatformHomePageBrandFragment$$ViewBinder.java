/*
 * Binds PlatformHomePageBrandFragment's six views by id from the given source into its fields.
 * Four of them are cast to their field types, and view and titleView are stored as plain View
 * objects. The returned unbinder nulls all six fields once.
 */
package com.welnolor.platform.live.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformHomePageBrandFragment$$ViewBinder<T extends PlatformHomePageBrandFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before the fields are set, and the protected createUnbinder lets a
    // subclass replace it.
    BrandViewUnbinder<T> unbinder = createUnbinder(target);
    // Both view and titleView are declared as View, so they need no castView step.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.more = finder.castView(finder.findRequiredView(source, R.id.more, "field 'more'"), R.id.more, "field 'more'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.living_recyclerView, "field 'recyclerView'"),
        R.id.living_recyclerView, "field 'recyclerView'");
    // A missing product_background id makes binding fail here, naming productBackground in the
    // message.
    target.productBackground = finder.castView(finder.findRequiredView(source, R.id.product_background,
        "field 'productBackground'"), R.id.product_background, "field 'productBackground'");
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    return unbinder;
  }

  protected BrandViewUnbinder<T> createUnbinder(T target) {
    return new BrandViewUnbinder<>(target);
  }

  protected static class BrandViewUnbinder<T extends PlatformHomePageBrandFragment> implements Unbinder {
    private T target;

    protected BrandViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only one unbind is allowed: target is nulled after the first call, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Releases the same six fields that bind assigned.
     */
    protected void releaseViews(T target) {
      target.view = null;
      target.title = null;
      target.more = null;
      target.recyclerView = null;
      target.productBackground = null;
      target.titleView = null;
    }
  }
}
