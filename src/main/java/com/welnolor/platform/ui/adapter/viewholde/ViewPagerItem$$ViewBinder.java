/*
 * Finds the text view and the three buttons of a ViewPagerItem by resource id and stores them in
 * its fields. It returns an unbinder that later nulls those four fields once and throws if unbind
 * is called again.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class ViewPagerItem$$ViewBinder<T extends ViewPagerItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder wraps this target before the fields are filled. A subclass can override
    // createUnbinder.
    ViewPagerItemUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.item_tv, "field 'itemTv'");
    target.itemTv = finder.castView(view, R.id.item_tv, "field 'itemTv'");
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
    view = finder.findRequiredView(source, R.id.btnUnRead, "field 'btnUnRead'");
    target.btnUnRead = finder.castView(view, R.id.btnUnRead, "field 'btnUnRead'");
    view = finder.findRequiredView(source, R.id.btnTop, "field 'btnTop'");
    target.btnTop = finder.castView(view, R.id.btnTop, "field 'btnTop'");
    return unbinder;
  }

  protected ViewPagerItemUnbinder<T> createUnbinder(T target) {
    return new ViewPagerItemUnbinder<>(target);
  }

  protected static class ViewPagerItemUnbinder<T extends ViewPagerItem> implements Unbinder {
    private T target;

    protected ViewPagerItemUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once unbound, the target is null, which makes any repeated call throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must list the same four fields that bind assigns.
     */
    protected void clearFields(T target) {
      target.itemTv = null;
      target.btnDelete = null;
      target.btnUnRead = null;
      target.btnTop = null;
    }
  }
}
