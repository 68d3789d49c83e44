/*
 * Looks up each of the activity's eight bound view fields by resource id in the given source,
 * casts it to the field's type and stores it on the target, then returns an Unbinder that later
 * sets those same fields back to null. bind just delegates to bindViews, which gets its unbinder
 * from createUnbinder before any lookup, so a subclass can return its own UnbinderImpl.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;

public class RatingRatingActivity$$ViewBinder<T extends RatingRatingActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }
  
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    UnbinderImpl unbinder = createUnbinder(target);
      
        // findRequiredView fails when the id is not found in the source, so every id used here
        // must exist in the layout the activity inflates; the quoted string names the field in
        // that failure.
        target.ratingBack = finder.castView(
          finder.findRequiredView(source, R.id.rating_back, "field 'ratingBack'"), R.id.rating_back, "field 'ratingBack'");
        target.ratingSend = finder.castView(
          finder.findRequiredView(source, R.id.rating_send, "field 'ratingSend'"), R.id.rating_send, "field 'ratingSend'");
        target.ratingDepartmentRl = finder.castView(
          finder.findRequiredView(source, R.id.rating_department_rl, "field 'ratingDepartmentRl'"), R.id.rating_department_rl, "field 'ratingDepartmentRl'");
        target.ratingPositionRl = finder.castView(
          finder.findRequiredView(source, R.id.rating_position_rl, "field 'ratingPositionRl'"), R.id.rating_position_rl, "field 'ratingPositionRl'");
        target.recyclerView = finder.castView(
          finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.ratingDepartmentIv = finder.castView(
          finder.findRequiredView(source, R.id.rating_department_iv, "field 'ratingDepartmentIv'"), R.id.rating_department_iv, "field 'ratingDepartmentIv'");
        target.ratingPositionIv = finder.castView(
          finder.findRequiredView(source, R.id.rating_position_iv, "field 'ratingPositionIv'"), R.id.rating_position_iv, "field 'ratingPositionIv'");
        target.ratingDepartment = finder.castView(
          finder.findRequiredView(source, R.id.rating_department, "field 'ratingDepartment'"), R.id.rating_department, "field 'ratingDepartment'");
      return unbinder;
  }
  
  /**
   * Keeps the target only between binding and unbind; the reference is dropped after release.
   */
  protected static class UnbinderImpl<T extends RatingRatingActivity> implements Unbinder {
    
    private T target;
    
    protected UnbinderImpl(T target) {
      this.target = target;
    }
    
    @Override
    public final void unbind() {
      // A second unbind throws instead of running again, because the first one nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Must clear the same fields bindViews assigns; a field assigned there but left out here would
     * keep its view referenced after unbind.
     */
    protected void releaseViews(T target) {
        
        target.ratingBack = null;
        target.ratingSend = null;
        target.ratingDepartmentRl = null;
        target.ratingPositionRl = null;
        target.recyclerView = null;
        target.ratingDepartmentIv = null;
        target.ratingPositionIv = null;
        target.ratingDepartment = null;
    }
  }
  
  /**
   * Hook that lets a subclass supply its own unbinder; bindViews returns whatever this produces.
   */
  protected UnbinderImpl<T> createUnbinder(T target) {
    return new UnbinderImpl<T>(target);
  }
}
