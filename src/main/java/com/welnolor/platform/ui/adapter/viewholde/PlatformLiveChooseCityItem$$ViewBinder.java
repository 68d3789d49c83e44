/*
 * Binds the title and product_background views of a city row into a PlatformLiveChooseCityItem and
 * returns an Unbinder that clears both. Views are looked up through Finder by resource id, and a
 * missing required view stops bind with an error that names the field.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformLiveChooseCityItem$$ViewBinder<T extends PlatformLiveChooseCityItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ChooseCityItemUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.product_background, "field 'productBackground'"), R.id.product_background, "field 'productBackground'");
    target.productBackground = (ConstraintLayout) view;
    return unbinder;
  }

  protected ChooseCityItemUnbinder<T> createUnbinder(T target) {
    // Subclasses of the binder may override this to return an unbinder that clears more fields.
    return new ChooseCityItemUnbinder<T>(target);
  }

  protected static class ChooseCityItemUnbinder<T extends PlatformLiveChooseCityItem> implements Unbinder {
    private T target;

    protected ChooseCityItemUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works only once: clearFields runs, then target is set to null, and any later call
      // throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.title = null;
      target.productBackground = null;
    }
  }
}
