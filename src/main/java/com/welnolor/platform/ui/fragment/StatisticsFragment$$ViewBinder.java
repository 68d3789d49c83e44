/*
 * Connects a StatisticsFragment to the views of its inflated layout and later disconnects them.
 * bind looks up each view by its resource id in source, converts it to the type of the matching
 * field and stores it on the target. It then returns an unbinder made by createUnbinder. That
 * unbinder's unbind clears the same fields again and may be called once per bind; a second call
 * throws. Every field assigned in bind is also listed in clearViews, so a field added to one list
 * must be added to the other.
 */
package com.welnolor.platform.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageTextImage;

public class StatisticsFragment$$ViewBinder<T extends StatisticsFragment> implements ViewBinder<T> {
    /**
     * The unbinder is created before any lookup, so if a required view is missing the exception
     * leaves the target partly filled and no unbinder is returned.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with an exception naming the quoted field when source has no view
        // with that id. castView fails with the same description when the view it finds is not of
        // the field's type, here ImageTextImage. The description strings are used only in those
        // messages.
        target.statisticsSelaseRep = finder.castView(finder.findRequiredView(source, R.id.statistics_selase_rep,
                "field 'statisticsSelaseRep'"), R.id.statistics_selase_rep, "field 'statisticsSelaseRep'");
        target.statisticsPreSalse = finder.castView(finder.findRequiredView(source, R.id.statistics_pre_salse,
                "field 'statisticsPreSalse'"), R.id.statistics_pre_salse, "field 'statisticsPreSalse'");
        target.statisticsImplemet = finder.castView(finder.findRequiredView(source, R.id.statistics_implemet,
                "field 'statisticsImplemet'"), R.id.statistics_implemet, "field 'statisticsImplemet'");
        target.statisticsClient = finder.castView(finder.findRequiredView(source, R.id.statistics_client,
                "field 'statisticsClient'"), R.id.statistics_client, "field 'statisticsClient'");
        // myScroll and statisticsLl are the pair the fragment resizes before its first draw, so
        // the layout must contain both ids for binding to succeed.
        target.myScroll = finder.castView(finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'"), R.id.my_scroll,
                "field 'myScroll'");
        target.statisticsLl = finder.castView(finder.findRequiredView(source, R.id.statistics_ll, "field 'statisticsLl'"),
                R.id.statistics_ll, "field 'statisticsLl'");
        target.statisticsClientMap = finder.castView(finder.findRequiredView(source, R.id.statistics_client_map,
                "field 'statisticsClientMap'"), R.id.statistics_client_map, "field 'statisticsClientMap'");
        target.statisticsPunchMap = finder.castView(finder.findRequiredView(source, R.id.statistics_punch_map,
                "field 'statisticsPunchMap'"), R.id.statistics_punch_map, "field 'statisticsPunchMap'");
        target.statisticsSelaseChart = finder.castView(finder.findRequiredView(source, R.id.statistics_selase_chart,
                "field 'statisticsSelaseChart'"), R.id.statistics_selase_chart, "field 'statisticsSelaseChart'");
        target.statisticsPreSalseChart = finder.castView(finder.findRequiredView(source, R.id.statistics_pre_salse_chart,
                "field 'statisticsPreSalseChart'"), R.id.statistics_pre_salse_chart, "field 'statisticsPreSalseChart'");
        target.statisticsImplemetChart = finder.castView(finder.findRequiredView(source, R.id.statistics_implemet_chart,
                "field 'statisticsImplemetChart'"), R.id.statistics_implemet_chart, "field 'statisticsImplemetChart'");
        target.statisticsSelaseChartGoal = finder.castView(finder.findRequiredView(source, R.id.statistics_selase_chart_goal,
                "field 'statisticsSelaseChartGoal'"), R.id.statistics_selase_chart_goal,
                "field 'statisticsSelaseChartGoal'");
        target.statisticsSalesFunnel = finder.castView(finder.findRequiredView(source, R.id.statistics_sales_funnel,
                "field 'statisticsSalesFunnel'"), R.id.statistics_sales_funnel, "field 'statisticsSalesFunnel'");
        // Divider fields are declared as plain View, so the found view is stored without castView
        // and any view type with that id is accepted.
        target.statisticsSelaseRepLine = finder.findRequiredView(source, R.id.statistics_selase_rep_line,
                "field 'statisticsSelaseRepLine'");
        target.statisticsSelaseChartLine = finder.findRequiredView(source, R.id.statistics_selase_chart_line,
                "field 'statisticsSelaseChartLine'");
        target.statisticsSelaseChartGoalLine = finder.findRequiredView(source, R.id.statistics_selase_chart_goal_line,
                "field 'statisticsSelaseChartGoalLine'");
        target.statisticsSalesFunnelLine = finder.findRequiredView(source, R.id.statistics_sales_funnel_line,
                "field 'statisticsSalesFunnelLine'");
        target.statisticsPreSalseLine = finder.findRequiredView(source, R.id.statistics_pre_salse_line,
                "field 'statisticsPreSalseLine'");
        target.statisticsPreSalseChartLine = finder.findRequiredView(source, R.id.statistics_pre_salse_chart_line,
                "field 'statisticsPreSalseChartLine'");
        target.statisticsImplemetLine = finder.findRequiredView(source, R.id.statistics_implemet_line,
                "field 'statisticsImplemetLine'");
        target.statisticsClientMapLine = finder.findRequiredView(source, R.id.statistics_client_map_line,
                "field 'statisticsClientMapLine'");
        // These three LinearLayout containers let the fragment hide a whole section at once
        // instead of each child one by one.
        target.statisticsClientLl = finder.castView(finder.findRequiredView(source, R.id.statistics_client_ll,
                "field 'statisticsClientLl'"), R.id.statistics_client_ll, "field 'statisticsClientLl'");
        target.statisticsClientMapLl = finder.castView(finder.findRequiredView(source, R.id.statistics_client_map_ll,
                "field 'statisticsClientMapLl'"), R.id.statistics_client_map_ll, "field 'statisticsClientMapLl'");
        target.statisticsDataLl = finder.castView(finder.findRequiredView(source, R.id.statistics_data_ll,
                "field 'statisticsDataLl'"), R.id.statistics_data_ll, "field 'statisticsDataLl'");
        target.statisticsServicePlanLine = finder.findRequiredView(source, R.id.statistics_service_plan_line,
                "field 'statisticsServicePlanLine'");
        target.statisticsServicePlan = finder.castView(finder.findRequiredView(source, R.id.statistics_service_plan,
                "field 'statisticsServicePlan'"), R.id.statistics_service_plan, "field 'statisticsServicePlan'");
        // Calling unbind on this object is the only path in this file that clears the fields set
        // above.
        return unbinder;
    }

    /**
     * Protected factory so a subclass binder can supply its own ViewUnbinder subclass, for example
     * one whose clearViews also nulls extra fields and then calls super.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    protected static class ViewUnbinder<T extends StatisticsFragment> implements Unbinder {
        /**
         * Becomes null after unbind; unbind uses that null to detect a repeated call.
         */
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Rejecting a repeated call here gives a clear message instead of a
            // NullPointerException from clearViews(null).
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearViews(this.target);
                // Dropping the reference after clearing lets the fragment be collected even if
                // this unbinder object is still held somewhere.
                this.target = null;
            }
        }

        /**
         * Nulls exactly the 26 fields set by bind; any other fields of the fragment keep their
         * values.
         */
        protected void clearViews(T target) {
            target.statisticsSelaseRep = null;
            target.statisticsPreSalse = null;
            target.statisticsImplemet = null;
            target.statisticsClient = null;
            target.myScroll = null;
            target.statisticsLl = null;
            target.statisticsClientMap = null;
            target.statisticsPunchMap = null;
            target.statisticsSelaseChart = null;
            target.statisticsPreSalseChart = null;
            target.statisticsImplemetChart = null;
            target.statisticsSelaseChartGoal = null;
            target.statisticsSalesFunnel = null;
            target.statisticsSelaseRepLine = null;
            target.statisticsSelaseChartLine = null;
            target.statisticsSelaseChartGoalLine = null;
            target.statisticsSalesFunnelLine = null;
            target.statisticsPreSalseLine = null;
            target.statisticsPreSalseChartLine = null;
            target.statisticsImplemetLine = null;
            target.statisticsClientMapLine = null;
            target.statisticsClientLl = null;
            target.statisticsClientMapLl = null;
            target.statisticsDataLl = null;
            target.statisticsServicePlanLine = null;
            target.statisticsServicePlan = null;
        }
    }
}
