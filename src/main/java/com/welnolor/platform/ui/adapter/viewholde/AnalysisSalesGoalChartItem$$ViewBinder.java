/*
 * Binds the four views of a sales-goal chart row into the item's fields and returns an unbinder
 * that nulls them again. bind looks up each view by its resource id in source, casts it to the
 * field's type and assigns it. The returned InnerUnbinder holds the target until unbind clears the
 * fields, which it can do only once.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.LineChart;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.RoundImageView;

public class AnalysisSalesGoalChartItem$$ViewBinder<T extends com.welnolor.platform.ui.adapter.viewholde.AnalysisSalesGoalChartItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, and it is returned only after all four
    // assignments succeed.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from source, and the string names the field in
    // that error; castView then checks the view against the field's type.
    target.salesChartIcon = finder.castView(finder.findRequiredView(source, R.id.sales_chart_icon, "field 'salesChartIcon'"), R.id.sales_chart_icon, "field 'salesChartIcon'");
    target.salesChartText = finder.castView(finder.findRequiredView(source, R.id.sales_chart_text, "field 'salesChartText'"), R.id.sales_chart_text, "field 'salesChartText'");
    target.salesChart = finder.castView(finder.findRequiredView(source, R.id.sales_chart, "field 'salesChart'"), R.id.sales_chart, "field 'salesChart'");
    target.salesChartBackground = finder.castView(finder.findRequiredView(source, R.id.sales_chart_background, "field 'salesChartBackground'"), R.id.sales_chart_background, "field 'salesChartBackground'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.welnolor.platform.ui.adapter.viewholde.AnalysisSalesGoalChartItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because the target reference is dropped after the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.salesChartIcon = null;
      target.salesChartText = null;
      target.salesChart = null;
      target.salesChartBackground = null;
    }
  }
}
