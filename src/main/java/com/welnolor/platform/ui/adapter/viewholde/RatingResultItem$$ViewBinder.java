/*
 * Connects the seven view fields of a RatingResultItem to views in its layout and later releases
 * them, following the ButterKnife ViewBinder and Unbinder contract. bind finds each id in the
 * source, casts the view to the field's declared type and returns an unbinder holding the target.
 * Calling unbind on that object nulls the same seven fields, and it can succeed only once per
 * bind.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class RatingResultItem$$ViewBinder<T extends RatingResultItem> implements ViewBinder<T> {
  /**
   * findRequiredView fails for any id missing from the source, and castView fails when the found
   * view is not the field's type, so the layout must keep all seven ids and their widget types.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    RatingResultItemUnbinder<T> unbinder = createUnbinder(target);
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
    target.itemRatingName = finder.castView(finder.findRequiredView(source, R.id.item_rating_name, "field 'itemRatingName'"), R.id.item_rating_name, "field 'itemRatingName'");
    target.itemRatingDepartment = finder.castView(finder.findRequiredView(source, R.id.item_rating_department, "field 'itemRatingDepartment'"), R.id.item_rating_department, "field 'itemRatingDepartment'");
    target.itemRatingPosition = finder.castView(finder.findRequiredView(source, R.id.item_rating_position, "field 'itemRatingPosition'"), R.id.item_rating_position, "field 'itemRatingPosition'");
    target.ratingTag = finder.castView(finder.findRequiredView(source, R.id.rating_tag, "field 'ratingTag'"), R.id.rating_tag, "field 'ratingTag'");
    target.itemRatingBackground = finder.castView(finder.findRequiredView(source, R.id.item_rating_background, "field 'itemRatingBackground'"), R.id.item_rating_background, "field 'itemRatingBackground'");
    target.ratingStatus = finder.castView(finder.findRequiredView(source, R.id.rating_status, "field 'ratingStatus'"), R.id.rating_status, "field 'ratingStatus'");
    return unbinder;
  }

  protected RatingResultItemUnbinder<T> createUnbinder(T target) {
    return new RatingResultItemUnbinder<>(target);
  }

  protected static class RatingResultItemUnbinder<T extends RatingResultItem> implements Unbinder {
    private T target;

    protected RatingResultItemUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so a second unbind throws instead
      // of doing nothing.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      unbindViews(target);

      // Dropping the reference releases the item and arms the double-unbind check above.
      target = null;
    }


    /**
     * Must clear exactly the fields that bind assigns, or a field stays set after unbind.
     */
    protected void unbindViews(T item) {

      item.myHead = null;
      item.itemRatingName = null;
      item.itemRatingDepartment = null;
      item.itemRatingPosition = null;
      item.ratingTag = null;
      item.itemRatingBackground = null;
      item.ratingStatus = null;
    }
  }
}
