/*
 * Binds the back button, the "new" button and the function bar of ImplementActivity on top of
 * whatever the superclass binder binds. It sends clicks on the "new" button to the activity's
 * onViewClicked. The state object keeps the clicked view so that unbind can remove the listener
 * after the activity's fields are cleared.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;

public class ImplementActivity$$ViewBinder<T extends ImplementActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast works only if the superclass binder returns the ImplementBinderState built by
    // createUnbinder below; any other object causes a ClassCastException here.
    ImplementActivity$$ViewBinder.ImplementBinderState<T> state = (ImplementActivity$$ViewBinder.ImplementBinderState<T>) super.bind(finder, target, source);
    target.implementBack = finder.castView(finder.findRequiredView(source, R.id.implement_back, "field 'implementBack'"),
        R.id.implement_back, "field 'implementBack'");
    View view = finder.findRequiredView(source, R.id.implement_new, "field 'implementNew' and method 'onViewClicked'");
    target.implementNew = finder.castView(view, R.id.implement_new, "field 'implementNew'");
    // The raw view is kept on the state because unbind must detach its listener after
    // target.implementNew has already been nulled.
    state.newView = view;
    // The debouncing listener from ButterKnife drops rapid repeat clicks, so one burst of taps
    // opens the create screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.implementFunctionbar = finder.castView(finder.findRequiredView(source, R.id.implement_functionbar,
        "field 'implementFunctionbar'"), R.id.implement_functionbar, "field 'implementFunctionbar'");
    return state;
  }

  @Override
  protected ImplementActivity$$ViewBinder.ImplementBinderState<T> createUnbinder(T target) {
    return new ImplementActivity$$ViewBinder.ImplementBinderState<>(target);
  }

  protected static class ImplementBinderState<T extends ImplementActivity> extends RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder<T> {
    View newView;

    protected ImplementBinderState(T target) {
      super(target);
    }

    /**
     * Base bindings are cleared first; then this class's fields are nulled, and the click listener
     * is removed through the saved view.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.implementBack = null;
      this.newView.setOnClickListener(null);
      target.implementNew = null;
      target.implementFunctionbar = null;
    }
  }
}
