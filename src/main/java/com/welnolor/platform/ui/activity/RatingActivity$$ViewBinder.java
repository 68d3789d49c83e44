/*
 * Binds RatingActivity's one extra view, ratingBack, on top of the list and loading views its base
 * binder handles. Unbinding clears the base fields first and then sets ratingBack to null.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;

public class RatingActivity$$ViewBinder<T extends com.welnolor.platform.ui.activity.RatingActivity>
        extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target,
      Object source) {
    // The base binds its fields first. The cast relies on the base returning the unbinder made by
    // createUnbinder below.
    ViewUnbinder unbinder = (ViewUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.rating_back, "field 'ratingBack'");
    target.ratingBack = finder.castView(view, R.id.rating_back, "field 'ratingBack'");
    return unbinder;
  }

  /**
   * Supplies this ViewUnbinder so that its unbind override also clears ratingBack.
   */
  @Override protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends RatingActivity>
          extends RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder<T> {

    protected ViewUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.ratingBack = null;
    }
  }
}
