/*
 * Binds the text label, the clickable row and the count label of a MyTypeItem through ButterKnife,
 * and clears them when unbound. bind passes straight to bindViews, which fills each field from a
 * required view of the source and returns the unbinder made at its start. That unbinder's unbind
 * can be called once; after that it throws.
 */
package com.welnolor.platform.live.ui.adapter.viewholde;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class MyTypeItem$$ViewBinder<T extends MyTypeItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  protected static class ViewHolderUnbinder<T extends MyTypeItem> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulls exactly the fields bindViews set, so the item keeps no reference to the views after
     * unbinding.
     */
    protected void clearViews(T target) {
      target.typeTv = null;

      target.typeLl = null;

      target.typeCount = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }
  }

  /**
   * Subclasses may override this to supply an unbinder with a wider clearViews.
   */
  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    ViewHolderUnbinder<T> viewBinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.type_ll, "field 'typeLl'");
    target.typeLl = finder.castView(view, R.id.type_ll, "field 'typeLl'");
    view = finder.findRequiredView(source, R.id.type_count, "field 'typeCount'");
    target.typeCount = finder.castView(view, R.id.type_count, "field 'typeCount'");
    return viewBinder;
  }
}
