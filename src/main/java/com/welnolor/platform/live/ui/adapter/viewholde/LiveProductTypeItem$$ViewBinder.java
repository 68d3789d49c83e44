/*
 * Binds the three views of a LiveProductTypeItem with ButterKnife and clears them again. bindViews
 * creates the unbinder first, fills typeIv, typeTv and typeLl in that order from required views of
 * the source, then returns the unbinder. Its unbind nulls those same fields and forgets the
 * target.
 */
package com.welnolor.platform.live.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class LiveProductTypeItem$$ViewBinder<T extends LiveProductTypeItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  protected static class ViewHolderUnbinder<T extends LiveProductTypeItem> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    protected void clearViews(T target) {
      target.typeIv = null;

      target.typeTv = null;

      target.typeLl = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Guard that makes unbind single-use per binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }
  }

  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    ViewHolderUnbinder<T> viewBinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the layout lacks the id, and castView fails if the view is not of
    // the field's type, so a layout change surfaces here at bind time.
    view = finder.findRequiredView(source, R.id.type_iv, "field 'typeIv'");
    target.typeIv = finder.castView(view, R.id.type_iv, "field 'typeIv'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.type_ll, "field 'typeLl'");
    target.typeLl = finder.castView(view, R.id.type_ll, "field 'typeLl'");
    return viewBinder;
  }
}
