/*
 * Looks up the five views PlatformLiveBrandFragment needs in a source by resource id, casts each
 * to its field's type and stores it on the fragment. It then returns an unbinder that sets those
 * same fields back to null. The untyped bind casts the target to T and delegates to the typed
 * bind, which gets its unbinder from createUnbinder. The returned unbinder works only once; a
 * second unbind call throws.
 */
package com.welnolor.platform.live.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.SideBar;

public class PlatformLiveBrandFragment$$ViewBinder<T extends com.welnolor.platform.live.fragment.PlatformLiveBrandFragment> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // T erases to PlatformLiveBrandFragment, so a target of any other class fails here with
    // ClassCastException.
    return bind(finder, (T) target, source);
  }

  protected static class InnerUnbinder<T extends com.welnolor.platform.live.fragment.PlatformLiveBrandFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears exactly the fields that bind assigns; a view added to bind needs a matching line
     * here.
     */
    protected void unbind(T target) {
      target.countryLvcountry = null;
      target.catalog = null;
      target.suspensionBar = null;
      target.sidebar = null;
      target.productBackground = null;
    }

    @Override
    public final void unbind() {
      // target doubles as the used flag: it is set to null after the first unbind, so any later
      // call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception naming this field when the layout has no view with
    // the id, and castView does the same when the view's class does not fit the field.
    view = finder.findRequiredView(source, R.id.country_lvcountry, "field 'countryLvcountry'");
    target.countryLvcountry = finder.castView(view, R.id.country_lvcountry, "field 'countryLvcountry'");
    view = finder.findRequiredView(source, R.id.catalog, "field 'catalog'");
    target.catalog = finder.castView(view, R.id.catalog, "field 'catalog'");
    view = finder.findRequiredView(source, R.id.suspension_bar, "field 'suspensionBar'");
    target.suspensionBar = finder.castView(view, R.id.suspension_bar, "field 'suspensionBar'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
    target.sidebar = finder.castView(view, R.id.sidebar, "field 'sidebar'");
    view = finder.findRequiredView(source, R.id.product_background, "field 'productBackground'");
    target.productBackground = finder.castView(view, R.id.product_background, "field 'productBackground'");
    return unbinder;
  }
}
