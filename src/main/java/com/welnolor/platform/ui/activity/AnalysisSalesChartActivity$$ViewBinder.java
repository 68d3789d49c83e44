/*
 * Fills the sales-chart activity's five view fields (back button, filter bar, user avatar, user
 * name and header background) after the base list binder has bound its own views, and clears them
 * again on unbind. Both bind and bindActivity lead into bindViews, which casts the target to
 * AnalysisSalesChartActivity. createUnbinder is overridden so that the unbinder for this screen is
 * a FieldReleaser. FieldReleaser.unbind runs the base cleanup before nulling this screen's fields.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.FunctionWeb_YMDBar;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.RoundImageView;

public class AnalysisSalesChartActivity$$ViewBinder<T extends AnalysisSalesChartActivity> extends RefreshListWithLoadingActivity$$ViewBinder {
    @Override
    public Unbinder bindActivity(final Finder finder, final RefreshListWithLoadingActivity target, Object source) {
        // The inner cast is checked at runtime, so a target of any other activity class fails here
        // with a ClassCastException; the cast to T is unchecked.
        return bindViews(finder, (T) (AnalysisSalesChartActivity) target, source);
    }

    @Override
    protected RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder createUnbinder(RefreshListWithLoadingActivity target) {
        // Returning a FieldReleaser here is what lets the cast in bindViews succeed, so that
        // unbinding also clears this screen's fields.
        return createFieldReleaser((T) (AnalysisSalesChartActivity) target);
    }

    @Override
    public Unbinder bind(final Finder finder, final Object target, Object source) {
        return bindViews(finder, (T) (AnalysisSalesChartActivity) target, source);
    }

    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        // Base views are bound before this screen's views. The cast needs the base binder to
        // return a FieldReleaser; any other unbinder type throws here.
        FieldReleaser<T> unbinder = (FieldReleaser) super.bindActivity(finder, target, source);
        // findRequiredView fails with the quoted field description if the layout lacks the id, and
        // castView converts the view to the field's declared type.
        target.salesChartBack = finder.castView(finder.findRequiredView(source, R.id.sales_chart_back, "field 'salesChartBack'"), R.id.sales_chart_back, "field 'salesChartBack'");
        target.salesChartFunctionbar = finder.castView(finder.findRequiredView(source, R.id.sales_chart_functionbar, "field 'salesChartFunctionbar'"), R.id.sales_chart_functionbar, "field 'salesChartFunctionbar'");
        target.llHead = finder.castView(finder.findRequiredView(source, R.id.ll_head, "field 'llHead'"), R.id.ll_head, "field 'llHead'");
        target.llName = finder.castView(finder.findRequiredView(source, R.id.ll_name, "field 'llName'"), R.id.ll_name, "field 'llName'");
        target.llBackground = finder.castView(finder.findRequiredView(source, R.id.ll_background, "field 'llBackground'"), R.id.ll_background, "field 'llBackground'");
        return unbinder;
    }

    protected FieldReleaser<T> createFieldReleaser(T target) {
        return new FieldReleaser(target);
    }

    protected static class FieldReleaser<T extends AnalysisSalesChartActivity> extends RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder<T> {
        protected FieldReleaser(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // Base fields are released first, then each field bound above is set to null.
            super.unbind(target);
            target.salesChartBack = null;
            target.salesChartFunctionbar = null;
            target.llHead = null;
            target.llName = null;
            target.llBackground = null;
        }
    }
}
