/*
 * Wires the view fields of a RatingResultScoreActivity to their layout views and clears them
 * again. bind hands off to bindViews, which makes an ActivityUnbinder for the target and then
 * looks up each view by resource id through the Finder, casting it to the field's type. The
 * returned unbinder holds the target until unbind, which nulls the same fields and may only run
 * once.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TitleTextView;

public class RatingResultScoreActivity$$ViewBinder<T extends RatingResultScoreActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The unbinder is made first but only keeps the target; it does nothing until unbind is
    // called.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    
    // findRequiredView fails with the quoted field description when an id is absent from source,
    // so each of these ids must exist in the layout the activity sets.
    target.ratingScoreBack = finder.castView(finder.findRequiredView(source, R.id.rating_score_back, "field 'ratingScoreBack'"), R.id.rating_score_back, "field 'ratingScoreBack'");
    target.ratingScoreHead = finder.castView(finder.findRequiredView(source, R.id.rating_score_head, "field 'ratingScoreHead'"), R.id.rating_score_head, "field 'ratingScoreHead'");
    target.ratingScoreName = finder.castView(finder.findRequiredView(source, R.id.rating_score_name, "field 'ratingScoreName'"), R.id.rating_score_name, "field 'ratingScoreName'");
    target.itemRatingDepartment = finder.castView(finder.findRequiredView(source, R.id.item_rating_department, "field 'itemRatingDepartment'"), R.id.item_rating_department, "field 'itemRatingDepartment'");
    target.itemRatingPosition = finder.castView(finder.findRequiredView(source, R.id.item_rating_position, "field 'itemRatingPosition'"), R.id.item_rating_position, "field 'itemRatingPosition'");
    target.ratingScoreRecyclerView = finder.castView(finder.findRequiredView(source, R.id.rating_score_recyclerView, "field 'ratingScoreRecyclerView'"), R.id.rating_score_recyclerView, "field 'ratingScoreRecyclerView'");
    target.ratingScoreError = finder.castView(finder.findRequiredView(source, R.id.rating_score_error, "field 'ratingScoreError'"), R.id.rating_score_error, "field 'ratingScoreError'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own ActivityUnbinder that clears extra fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  protected static class ActivityUnbinder<T extends RatingResultScoreActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Nulls exactly the seven fields bindViews set, so the activity drops its view references.
     */
    protected void unbindViews(T target) {
      target.ratingScoreBack = null;
      target.ratingScoreHead = null;
      target.ratingScoreName = null;
      target.itemRatingDepartment = null;
      target.itemRatingPosition = null;
      target.ratingScoreRecyclerView = null;
      target.ratingScoreError = null;
    }
  }
}
