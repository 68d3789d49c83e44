/*
 * Binds the three views of the case service screen on top of the views bound by the shared
 * refreshable-list base binder, and clears them again on unbind. Each binding entry point funnels
 * into bindViews, which runs the superclass binding first and then looks up each view by id in the
 * source and assigns it to the activity field. The unbinder returned by the superclass is cast to
 * this class's UnbindHolder, so unbinding clears the base views first and then the three fields
 * set here.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;

public class CaseServiceActivity$$ViewBinder<T extends CaseServiceActivity> extends RefreshListWithLoadingActivity$$ViewBinder {
  @Override
  public Unbinder bindActivity(final Finder finder, final RefreshListWithLoadingActivity target,
    Object source) {
    // Both bindActivity and bind forward to bindViews, so either entry point binds the same fields
    // in the same order.
    return bindViews(finder, (T) target, source);
  }

  @Override
  protected BaseViewUnbinder createUnbinder(
    final RefreshListWithLoadingActivity target) {
    return createHolder((T) target);
  }

  @Override
  public Unbinder bind(final Finder finder, final Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The base binding runs before the local lookups, and its unbinder is what this method
    // returns, so one unbind call covers both sets of views.
    UnbindHolder<CaseServiceActivity> viewBinding = (UnbindHolder<CaseServiceActivity>) super.bindActivity(finder, target, source);
    View view;
    // Butter Knife's findRequiredView throws when the id is absent, using the quoted field text in
    // its message, so each of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.implement_service_back, "field 'implementServiceBack'");
    target.implementServiceBack = finder.castView(view, R.id.implement_service_back, "field 'implementServiceBack'");
    //筛选控件
    view = finder.findRequiredView(source, R.id.implement_service_functionbar, "field 'implementServiceFunctionbar'");
    target.implementServiceFunctionbar = finder.castView(view, R.id.implement_service_functionbar, "field 'implementServiceFunctionbar'");
    //功能按钮
    view = finder.findRequiredView(source, R.id.case_operation, "field 'caseOperation'");
    target.caseOperation = finder.castView(view, R.id.case_operation, "field 'caseOperation'");

    return viewBinding;
  }

  protected UnbindHolder<T> createHolder(final T target) {
    return new UnbindHolder<>(target);
  }

  protected static class UnbindHolder<T extends CaseServiceActivity> extends
                                                                                 BaseViewUnbinder<T> {

    protected UnbindHolder(final T target) {
      super(target);
    }

    @Override
    protected void unbind(final T target) {
      // Base fields are released first; nulling the three fields afterwards keeps the activity
      // from holding views once it is unbound.
      super.unbind(target);
      target.implementServiceBack = null;
      target.implementServiceFunctionbar = null;
      target.caseOperation = null;
    }
  }
}
