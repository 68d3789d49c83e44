/*
 * Fills the title and choose_city_background fields of a PlatformLiveChooseStatusCityItem from the
 * row's view tree and returns an Unbinder that sets them to null. Each id is required: if the
 * layout lacks one, Finder raises an error naming that field instead of leaving it null.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformLiveChooseStatusCityItem$$ViewBinder<T extends PlatformLiveChooseStatusCityItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ChooseStatusCityItemUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.choose_city_background, "field 'chooseCityBackground'"), R.id.choose_city_background, "field 'chooseCityBackground'");
    target.chooseCityBackground = (ConstraintLayout) view;
    return unbinder;
  }

  protected ChooseStatusCityItemUnbinder<T> createUnbinder(T target) {
    // Kept as a separate overridable step so that a subclass can supply its own unbinder.
    return new ChooseStatusCityItemUnbinder<T>(target);
  }

  protected static class ChooseStatusCityItemUnbinder<T extends PlatformLiveChooseStatusCityItem> implements Unbinder {
    private T target;

    protected ChooseStatusCityItemUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after clearing, unbind can run only once, and a repeat call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.title = null;
      target.chooseCityBackground = null;
    }
  }
}
