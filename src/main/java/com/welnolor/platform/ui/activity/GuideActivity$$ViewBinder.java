/*
 * Binds the guide screen's pager and two indicator images into a GuideActivity and returns an
 * Unbinder that clears them again. bind delegates to bindViews, which creates the unbinder first
 * and then looks up each required view by id in the source and casts it into the matching target
 * field. unbind nulls those same three fields and can succeed only once.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass can return an unbinder whose onUnbind clears
    // further fields.
    GuideActivity$$ViewBinder.GuideUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // The description string names the field, so a missing required view is reported against
    // viewPager, guideLeft or guideRight.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.guide_left, "field 'guideLeft'");
    target.guideLeft = finder.castView(view, R.id.guide_left, "field 'guideLeft'");
    view = finder.findRequiredView(source, R.id.guide_right, "field 'guideRight'");
    target.guideRight = finder.castView(view, R.id.guide_right, "field 'guideRight'");

    return unbinder;
  }

  protected static class GuideUnbinder<T extends GuideActivity> implements Unbinder {
    private T target;

    protected GuideUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference doubles as the bound flag: a second unbind finds null and throws
      // instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      onUnbind(target);
      // Dropping the reference after onUnbind leaves the unbinder holding no activity.
      target = null;
    }

    protected void onUnbind(T target) {
      target.viewPager = null;
      target.guideLeft = null;
      target.guideRight = null;
    }
  }

  protected GuideUnbinder<T> createUnbinder(T target) {
    return new GuideUnbinder<T>(target);
  }
}
