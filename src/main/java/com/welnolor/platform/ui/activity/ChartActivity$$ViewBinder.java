/*
 * Binds the chart and back-button views of a ChartActivity into its `chart` and `chartBack`
 * fields, and returns an Unbinder that later nulls them. The description strings name the field in
 * the error raised when a view is missing. `createUnbinder` and `releaseViews` are protected so a
 * subclass can supply its own release steps.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class ChartActivity$$ViewBinder<T extends ChartActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ChartUnbinder<T> unbinder = createUnbinder(target);
    target.chart = finder.castView(finder.findRequiredView(source, R.id.chart, "field 'chart'"), R.id.chart, "field 'chart'");
    target.chartBack = finder.castView(finder.findRequiredView(source, R.id.chart_back, "field 'chartBack'"), R.id.chart_back, "field 'chartBack'");
    return unbinder;
  }

  protected ChartUnbinder<T> createUnbinder(T target) {
    return new ChartUnbinder<>(target);
  }

  protected static class ChartUnbinder<T extends ChartActivity> implements Unbinder {
    private T target;

    protected ChartUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws, because `target` is cleared once the views are released.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.chart = null;
      target.chartBack = null;
    }
  }
}
