/*
 * Binds the six view fields of the sales funnel activity from a source by resource id, and returns
 * an unbinder that clears them again. bind hands off to bindViews. bindViews first creates the
 * unbinder through an overridable factory, then finds each view with a required lookup and casts
 * it to the field's type. The unbinder keeps the target until unbind is called, then sets every
 * bound field and its own reference to null.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class AnalysisChartFunnelActivity$$ViewBinder<T extends AnalysisChartFunnelActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(target, source, finder);
  }

  protected Unbinder bindViews(T target, Object source, Finder finder) {
    BindingUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from the source; the field description makes
    // that failure, or a failed cast in castView, name the binding that broke.
    View chartBack = finder.findRequiredView(source, R.id.chart_back, "field 'chartBack'");
    target.chartBack = finder.castView(chartBack, R.id.chart_back, "field 'chartBack'");
    View chartFunctionbar = finder.findRequiredView(source, R.id.chart_functionbar, "field 'chartFunctionbar'");
    target.chartFunctionbar = finder.castView(chartFunctionbar, R.id.chart_functionbar, "field 'chartFunctionbar'");
    View chart = finder.findRequiredView(source, R.id.chart, "field 'chart'");
    target.chart = finder.castView(chart, R.id.chart, "field 'chart'");
    View llHead = finder.findRequiredView(source, R.id.ll_head, "field 'llHead'");
    target.llHead = finder.castView(llHead, R.id.ll_head, "field 'llHead'");
    View llName = finder.findRequiredView(source, R.id.ll_name, "field 'llName'");
    target.llName = finder.castView(llName, R.id.ll_name, "field 'llName'");
    View llBackground = finder.findRequiredView(source, R.id.ll_background, "field 'llBackground'");
    target.llBackground = finder.castView(llBackground, R.id.ll_background, "field 'llBackground'");
    return unbinder;
  }

  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  protected static class BindingUnbinder<T extends AnalysisChartFunnelActivity> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws because the first one nulled target, so each unbinder can release its
     * views only once.
     */
    @Override public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(this.target);
      this.target = null;
    }

    protected void clearBindings(T target) {
      target.chartBack = null;
      target.chartFunctionbar = null;
      target.chart = null;
      target.llHead = null;
      target.llName = null;
      target.llBackground = null;
    }
  }
}
