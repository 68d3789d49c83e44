/*
 * Binds the eight view fields of PlatformLiveChooseCityActivity to views found by resource id, and
 * returns an unbinder that sets the same fields back to null. bind asks the Finder for each
 * required view, casts it to the field's type and assigns it. createUnbinder supplies the
 * unbinder, so a subclass can override it to return an unbinder whose clearViews also clears extra
 * fields. unbind works only once per bind, because it drops its target afterward.
 */
package com.welnolor.platform.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.SideBar;
import com.welnolor.platform.ui.view.LoadingFrameView;

public class PlatformLiveChooseCityActivity$$ViewBinder<T extends PlatformLiveChooseCityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and holds the target, but it is returned only
    // after all eight fields are set.
    CityActivityUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field description when source has no view with this
    // id. castView is given the same id and description to report a failed cast.
    target.chooseCityBack = finder.castView(finder.findRequiredView(source, R.id.choose_city_back, "field 'chooseCityBack'"),
        R.id.choose_city_back, "field 'chooseCityBack'");
    target.platformSearch = finder.castView(finder.findRequiredView(source, R.id.platform_search, "field 'platformSearch'"),
        R.id.platform_search, "field 'platformSearch'");
    target.imageView24 = finder.castView(finder.findRequiredView(source, R.id.imageView24, "field 'imageView24'"),
        R.id.imageView24, "field 'imageView24'");
    target.textView18 = finder.castView(finder.findRequiredView(source, R.id.textView18, "field 'textView18'"),
        R.id.textView18, "field 'textView18'");
    target.sidebar = finder.castView(finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'"), R.id.sidebar,
        "field 'sidebar'");
    target.loadingFv = finder.castView(finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'"),
        R.id.loading_fv, "field 'loadingFv'");
    target.chooseCityBackground = finder.castView(finder.findRequiredView(source, R.id.choose_city_background,
        "field 'chooseCityBackground'"), R.id.choose_city_background, "field 'chooseCityBackground'");
    target.countryLvcountry = finder.castView(finder.findRequiredView(source, R.id.country_lvcountry,
        "field 'countryLvcountry'"), R.id.country_lvcountry, "field 'countryLvcountry'");
    return unbinder;
  }

  protected CityActivityUnbinder<T> createUnbinder(T target) {
    return new CityActivityUnbinder<>(target);
  }

  protected static class CityActivityUnbinder<T extends PlatformLiveChooseCityActivity> implements Unbinder {
    private T target;

    protected CityActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each unbinder clears its fields
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Dropping the reference lets the activity be collected even if the unbinder outlives it.
      target = null;
    }

    protected void clearViews(T target) {
      target.chooseCityBack = null;
      target.platformSearch = null;
      target.imageView24 = null;
      target.textView18 = null;
      target.sidebar = null;
      target.loadingFv = null;
      target.chooseCityBackground = null;
      target.countryLvcountry = null;
    }
  }
}
