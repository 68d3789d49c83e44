/*
 * Binds the chart fragment's single LinearLayout, chart_ll, through ButterKnife and returns an
 * unbinder that nulls it again. bind hands off to bindViews, which gets its unbinder from
 * createUnbinder, so the unbinder type can be replaced there.
 */
package com.welnolor.platform.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class HomePageChartFragment$$ViewBinder<T extends HomePageChartFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  protected static class ChartFragmentUnbinder<T extends HomePageChartFragment> implements Unbinder {
    private T target;

    protected ChartFragmentUnbinder(T target) {
        this.target = target;
    }

    protected void unbindViews(T target){
      target.chartLl = null;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because the first call sets target to null.
      if (target == null)
          throw new IllegalStateException("Bindings already cleared.");
        
      unbindViews(target);

      target = null;
    }
  }

  protected ChartFragmentUnbinder<T> createUnbinder(T target){
    return new ChartFragmentUnbinder<>(target);
  }
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    ChartFragmentUnbinder<T> unbinder = createUnbinder(target);

    // findRequiredView fails when chart_ll is missing from the layout, rather than leaving chartLl
    // null.
    target.chartLl = finder.castView(finder.findRequiredView(source, R.id.chart_ll, "field 'chartLl'"), R.id.chart_ll, "field 'chartLl'");

    return unbinder;
  }
}
