/*
 * Wires the popup_viewpager_back view of a SingleChooseForHourSpentPopUpwindow to its
 * onViewClicked method, and returns an Unbinder that undoes the wiring. bind looks the view up as
 * required, attaches a debouncing click listener that calls the target, and stores the view in the
 * unbinder. unbind removes that listener once and throws if called again.
 */
package com.welnolor.platform.ui.popupwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class SingleChooseForHourSpentPopUpwindow$$ViewBinder<T extends SingleChooseForHourSpentPopUpwindow> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    BindingUnbinder<T> unbinder = createUnbinder(target);
    View view = finder.findRequiredView(source, R.id.popup_viewpager_back, "method 'onViewClicked'");
    unbinder.backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected static class BindingUnbinder<T extends SingleChooseForHourSpentPopUpwindow> implements Unbinder {
    private T target;

    View backButton;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks a finished unbind, so a second call fails here instead of touching the
      // view again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindTarget(target);
      target = null;
    }

    protected void unbindTarget(T target) {
      backButton.setOnClickListener(null);
    }
  }

  protected BindingUnbinder<T>  createUnbinder(T target) {
    return new BindingUnbinder<>(target);
  }
}
