/*
 * Binds six layout views into a moderator list screen's fields and can clear them again.
 * bindTarget looks up each view by id in the given source, casts it to its field's type and stores
 * it, then returns an unbinder that holds the same target. Calling unbind on that unbinder sets
 * all six fields to null, and an unbinder can be used only once.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformModeratorListActivity$$ViewBinder<T extends PlatformModeratorListActivity> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // Narrows the untyped target to T so the typed bindTarget below does all the work.
    return bindTarget(finder, (T) (PlatformModeratorListActivity) target, source);
  }

  public Unbinder bindTarget(Finder finder, T target, Object source) {
    PlatformModeratorListActivity$$ViewBinder.ViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws an exception naming the field when the id is absent from the source,
    // so each of these views must exist in the inflated layout.
    target.moderatorTltle = finder.castView(finder.findRequiredView(source, R.id.moderator_tltle, "field 'moderatorTltle'"), R.id.moderator_tltle, "field 'moderatorTltle'");
    target.tabRecyclerview = finder.castView(finder.findRequiredView(source, R.id.tab_recyclerview, "field 'tabRecyclerview'"), R.id.tab_recyclerview, "field 'tabRecyclerview'");
    target.recyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    target.loadingFv = finder.castView(finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'"), R.id.loading_fv, "field 'loadingFv'");
    target.cityTitle = finder.castView(finder.findRequiredView(source, R.id.city_title, "field 'cityTitle'"), R.id.city_title, "field 'cityTitle'");
    target.city = finder.castView(finder.findRequiredView(source, R.id.city, "field 'city'"), R.id.city, "field 'city'");
    return unbinder;
  }

  /**
   * A subclass can override this to return its own unbinder type.
   */
  protected PlatformModeratorListActivity$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
    return new PlatformModeratorListActivity$$ViewBinder.ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends PlatformModeratorListActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so a second unbind throws instead
      // of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    protected void clearBindings(T target) {
      target.moderatorTltle = null;
      target.tabRecyclerview = null;
      target.recyclerview = null;
      target.loadingFv = null;
      target.cityTitle = null;
      target.city = null;
    }
  }
}
