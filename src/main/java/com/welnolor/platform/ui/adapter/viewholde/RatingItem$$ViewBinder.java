/*
 * Binds the seven view fields of a RatingItem to their ids in a source view and returns an
 * Unbinder that nulls the same seven fields once. The assignments in bind and the nulling in
 * clearViews must list the same fields.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class RatingItem$$ViewBinder<T extends RatingItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ratingTitle = finder.castView(finder.findRequiredView(source, R.id.rating_title, "field 'ratingTitle'"), R.id.rating_title, "field 'ratingTitle'");
    target.ratingStarAt = finder.castView(finder.findRequiredView(source, R.id.rating_star_at, "field 'ratingStarAt'"), R.id.rating_star_at, "field 'ratingStarAt'");
    target.ratingType = finder.castView(finder.findRequiredView(source, R.id.rating_type, "field 'ratingType'"), R.id.rating_type, "field 'ratingType'");
    target.ratingEndAt = finder.castView(finder.findRequiredView(source, R.id.rating_end_at, "field 'ratingEndAt'"), R.id.rating_end_at, "field 'ratingEndAt'");
    target.ratingStarStatu = finder.castView(finder.findRequiredView(source, R.id.rating_star_statu, "field 'ratingStarStatu'"), R.id.rating_star_statu, "field 'ratingStarStatu'");
    target.ratingTag = finder.castView(finder.findRequiredView(source, R.id.rating_tag, "field 'ratingTag'"), R.id.rating_tag, "field 'ratingTag'");
    target.ratingBackground = finder.castView(finder.findRequiredView(source, R.id.rating_background, "field 'ratingBackground'"), R.id.rating_background, "field 'ratingBackground'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RatingItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearViews(target);
      target = null;
    }

    /**
     * Drops the item's references to its bound views.
     */
    protected void clearViews(T target) {
      target.ratingTitle = null;
      target.ratingStarAt = null;
      target.ratingType = null;
      target.ratingEndAt = null;
      target.ratingStarStatu = null;
      target.ratingTag = null;
      target.ratingBackground = null;
    }
  }
}
