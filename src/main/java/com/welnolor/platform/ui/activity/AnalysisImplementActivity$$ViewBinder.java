/*
 * Binds the eight layout views that AnalysisImplementActivity marks with @BindView, and clears
 * them again on unbind. bindViews finds each id in the given source through the Finder, casts the
 * view to the field's type and stores it on the target. The returned ActivityUnbinder keeps the
 * target so that a later unbind can null each of those fields.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class AnalysisImplementActivity$$ViewBinder<T extends AnalysisImplementActivity> implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, Object target, Object source) {
    // T is bounded by AnalysisImplementActivity, so a target of any other type fails here with a
    // ClassCastException.
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups. If a required view is missing, findRequiredView
    // throws and no unbinder is returned.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    target.analysisSalesBack = finder.castView(finder.findRequiredView(source, R.id.analysis_sales_back, "field 'analysisSalesBack'"), R.id.analysis_sales_back, "field 'analysisSalesBack'");
    target.analysisSalesFunctionbar = finder.castView(finder.findRequiredView(source, R.id.analysis_sales_functionbar, "field 'analysisSalesFunctionbar'"), R.id.analysis_sales_functionbar, "field 'analysisSalesFunctionbar'");
    target.warpLinearLayout = finder.castView(finder.findRequiredView(source, R.id.warpLinearLayout, "field 'warpLinearLayout'"), R.id.warpLinearLayout, "field 'warpLinearLayout'");
    // measureView is stored as a plain View, so it needs no cast step.
    target.measureView = finder.findRequiredView(source, R.id.measure_view, "field 'measureView'");
    target.llHead = finder.castView(finder.findRequiredView(source, R.id.ll_head, "field 'llHead'"), R.id.ll_head, "field 'llHead'");
    target.llName = finder.castView(finder.findRequiredView(source, R.id.ll_name, "field 'llName'"), R.id.ll_name, "field 'llName'");
    target.llBackground = finder.castView(finder.findRequiredView(source, R.id.ll_background, "field 'llBackground'"), R.id.ll_background, "field 'llBackground'");
    target.warpLinearLayout1 = finder.castView(finder.findRequiredView(source, R.id.warpLinearLayout1, "field 'warpLinearLayout1'"), R.id.warpLinearLayout1, "field 'warpLinearLayout1'");
    return unbinder;
  }

  protected AnalysisImplementActivity$$ViewBinder.ActivityUnbinder<T> createUnbinder(T target) {
    return new AnalysisImplementActivity$$ViewBinder.ActivityUnbinder<>(target);
  }

  protected static class ActivityUnbinder<T extends AnalysisImplementActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Clears the same eight fields that bindViews set, so the activity stops holding its views.
     */
    protected void unbindViews(T target) {
      target.analysisSalesBack = null;
      target.analysisSalesFunctionbar = null;
      target.warpLinearLayout = null;
      target.measureView = null;
      target.llHead = null;
      target.llName = null;
      target.llBackground = null;
      target.warpLinearLayout1 = null;
    }
  }
}
