/*
 * Wires the views of RatingScoreActivity to its fields, and later undoes that wiring. bind looks
 * up each required view by id in the source, casts it to the field's type and assigns it, then
 * returns a ViewUnbinder that holds the target. Calling unbind on that object nulls the same eight
 * fields and can run only once.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class RatingScoreActivity$$ViewBinder<T extends com.welnolor.platform.ui.activity.RatingScoreActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Made through an overridable factory so a subclass can return an unbinder that also clears
    // its own fields.
    ViewUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, and castView fails the same way if the view is not of the field's type, so every id
    // below must exist in the layout with a matching view class.
    view = finder.findRequiredView(source, R.id.rating_score_back, "field 'ratingScoreBack'");
    target.ratingScoreBack = finder.castView(view, R.id.rating_score_back, "field 'ratingScoreBack'");
    view = finder.findRequiredView(source, R.id.rating_score_head, "field 'ratingScoreHead'");
    target.ratingScoreHead = finder.castView(view, R.id.rating_score_head, "field 'ratingScoreHead'");
    view = finder.findRequiredView(source, R.id.rating_score_head_rl, "field 'ratingScoreHeadRl'");
    target.ratingScoreHeadRl = finder.castView(view, R.id.rating_score_head_rl, "field 'ratingScoreHeadRl'");
    view = finder.findRequiredView(source, R.id.rating_score_name, "field 'ratingScoreName'");
    target.ratingScoreName = finder.castView(view, R.id.rating_score_name, "field 'ratingScoreName'");
    view = finder.findRequiredView(source, R.id.item_rating_department, "field 'itemRatingDepartment'");
    target.itemRatingDepartment = finder.castView(view, R.id.item_rating_department, "field 'itemRatingDepartment'");
    view = finder.findRequiredView(source, R.id.item_rating_position, "field 'itemRatingPosition'");
    target.itemRatingPosition = finder.castView(view, R.id.item_rating_position, "field 'itemRatingPosition'");
    view = finder.findRequiredView(source, R.id.rating_score_recyclerView, "field 'ratingScoreRecyclerView'");
    target.ratingScoreRecyclerView = finder.castView(view, R.id.rating_score_recyclerView, "field 'ratingScoreRecyclerView'");
    view = finder.findRequiredView(source, R.id.rating_score_error, "field 'ratingScoreError'");
    target.ratingScoreError = finder.castView(view, R.id.rating_score_error, "field 'ratingScoreError'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the target only until unbind; the null reference afterwards marks the bindings as
   * cleared.
   */
  protected static class ViewUnbinder<T extends com.welnolor.platform.ui.activity.RatingScoreActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws instead of quietly clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigns, so the activity no longer holds references to
     * those views after unbind.
     */
    protected void clearBindings(T target) {
      target.ratingScoreBack = null;
      target.ratingScoreHead = null;
      target.ratingScoreHeadRl = null;
      target.ratingScoreName = null;
      target.itemRatingDepartment = null;
      target.itemRatingPosition = null;
      target.ratingScoreRecyclerView = null;
      target.ratingScoreError = null;
    }
  }
}
