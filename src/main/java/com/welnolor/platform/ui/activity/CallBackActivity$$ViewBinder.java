/*
 * Binds the two header views of CallBackActivity after the inherited list views are bound, and
 * gives back an unbinder that clears them again, so the activity reaches both views through plain
 * fields.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;

public class CallBackActivity$$ViewBinder<T extends CallBackActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Both entry points share one path, so a bind through either sets the same fields.
    return bindActivity(finder, target, source);
  }

  @Override public Unbinder bindActivity(Finder finder, T target, Object source) {
    // The superclass binding runs first, so inherited fields are set before these two, and its
    // returned unbinder is cast to this class's ViewUnbinder.
    ViewUnbinder<T> viewBinder = (ViewUnbinder<T>) super.bindActivity(finder, target, source);
    View view;
    // Butter Knife's findRequiredView throws when the id is absent from the layout, and the quoted
    // field description appears in that error.
    view = finder.findRequiredView(source, R.id.call_back_back, "field 'callBackBack'");
    target.callBackBack = finder.castView(view, R.id.call_back_back, "field 'callBackBack'");
    view = finder.findRequiredView(source, R.id.call_back_functionbar, "field 'callBackFunctionbar'");
    target.callBackFunctionbar = finder.castView(view, R.id.call_back_functionbar, "field 'callBackFunctionbar'");
    return viewBinder;
  }

  @Override protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends CallBackActivity> extends RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder<T> {
    protected ViewUnbinder(T target) {
      super(target);
    }

    /**
     * The superclass fields are released first, then the two fields bound here are cleared so the
     * views are not held after unbinding.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.callBackBack = null;
      target.callBackFunctionbar = null;
    }
  }
}
