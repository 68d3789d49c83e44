/*
 * Binds the back button, tab strip and pager of PlatformLiveLivingListActivity by resource id, and
 * returns an unbinder that sets those three fields back to null. bind asks the Finder for each
 * required view and casts it to the field's type. unbind works once and then throws, because it
 * clears its target reference after nulling the fields.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;

public class PlatformLiveLivingListActivity$$ViewBinder<T extends PlatformLiveLivingListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    LivingListActivityUnbinder<T> unbinder = createUnbinder(target);
    // A missing or wrongly typed view fails here with the quoted field description, before the
    // later fields are assigned.
    target.livingBack = finder.castView(finder.findRequiredView(source, R.id.living_back, "field 'livingBack'"),
        R.id.living_back, "field 'livingBack'");
    target.tabs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs,
        "field 'tabs'");
    target.pager = finder.castView(finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager,
        "field 'pager'");
    return unbinder;
  }

  protected LivingListActivityUnbinder<T> createUnbinder(T target) {
    return new LivingListActivityUnbinder<>(target);
  }

  protected static class LivingListActivityUnbinder<T extends PlatformLiveLivingListActivity> implements Unbinder {
    private T target;

    protected LivingListActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * A subclass unbinder can override this to clear further fields before target is dropped.
     */
    protected void clearViews(T target) {
      target.livingBack = null;
      target.tabs = null;
      target.pager = null;
    }
  }
}
