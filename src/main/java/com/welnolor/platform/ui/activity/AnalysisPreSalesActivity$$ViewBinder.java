/*
 * Binds the eight views that AnalysisPreSalesActivity uses and returns an unbinder that sets the
 * same fields back to null. Each view is looked up by resource id in the given source and assigned
 * to the matching field of the target. bind must run before the activity reads any of these
 * fields, and the returned unbinder may clear them only once.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class AnalysisPreSalesActivity$$ViewBinder<T extends AnalysisPreSalesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from the overridable createUnbinder, so a subclass can supply its own
    // unbinder type while keeping this binding order.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view1;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, so every listed id must exist there; castView then converts the view to the field's
    // declared type.
    view1 = finder.findRequiredView(source, R.id.analysis_sales_back, "field 'analysisSalesBack'");
    target.analysisSalesBack = finder.castView(view1, R.id.analysis_sales_back, "field 'analysisSalesBack'");
    view1 = finder.findRequiredView(source, R.id.analysis_sales_functionbar, "field 'analysisSalesFunctionbar'");
    target.analysisSalesFunctionbar = finder.castView(view1, R.id.analysis_sales_functionbar, "field 'analysisSalesFunctionbar'");
    view1 = finder.findRequiredView(source, R.id.warpLinearLayout, "field 'warpLinearLayout'");
    target.warpLinearLayout = finder.castView(view1, R.id.warpLinearLayout, "field 'warpLinearLayout'");
    // measureView is declared as a plain View, so the found view is assigned with no cast.
    target.measureView = finder.findRequiredView(source, R.id.measure_view, "field 'measureView'");
    view1 = finder.findRequiredView(source, R.id.ll_head, "field 'llHead'");
    target.llHead = finder.castView(view1, R.id.ll_head, "field 'llHead'");
    view1 = finder.findRequiredView(source, R.id.ll_name, "field 'llName'");
    target.llName = finder.castView(view1, R.id.ll_name, "field 'llName'");
    view1 = finder.findRequiredView(source, R.id.ll_background, "field 'llBackground'");
    target.llBackground = finder.castView(view1, R.id.ll_background, "field 'llBackground'");
    view1 = finder.findRequiredView(source, R.id.warpLinearLayout1, "field 'warpLinearLayout1'");
    target.warpLinearLayout1 = finder.castView(view1, R.id.warpLinearLayout1, "field 'warpLinearLayout1'");
    return unbinder;
  }

  /**
   * bind calls this hook once per bind to get the unbinder it returns.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Unbinder that nulls out all views set by the binder.
   */
  protected static class ActivityUnbinder<T extends AnalysisPreSalesActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; null afterwards marks the bindings as cleared.
     */
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Nulls the same eight fields that bind sets; any field added to bind must be added here too,
     * or unbind will not release it.
     */
    protected void releaseViews(T target) {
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
