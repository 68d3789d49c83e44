/*
 * Builds a statistics menu whose entries each open a separate screen, showing only the entries
 * that the stored permissions or role allow. initViews first applies visibility, then attaches a
 * click listener to each entry, then registers a one-shot pre-draw listener that stretches the
 * inner layout. updateVisibility reads two strings from SpUtils and switches each entry and its
 * divider between VISIBLE and GONE. It then hides any section container whose entries all ended up
 * hidden. onHiddenChanged runs the same check again, so hiding and showing the fragment reflects
 * the current stored values without recreating it. The view fields are set by
 * StatisticsFragment$$ViewBinder and cleared by its unbinder.
 */
package com.welnolor.platform.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.ui.activity.AmapClientActivity;
import com.welnolor.platform.ui.activity.AmapFootPrintActivity;
import com.welnolor.platform.ui.activity.AnalysisChartFunnelActivity;
import com.welnolor.platform.ui.activity.AnalysisClientsActivity;
import com.welnolor.platform.ui.activity.AnalysisImplementActivity;
import com.welnolor.platform.ui.activity.AnalysisImplementChartActivity;
import com.welnolor.platform.ui.activity.AnalysisPreSalesActivity;
import com.welnolor.platform.ui.activity.AnalysisPreSalesChartActivity;
import com.welnolor.platform.ui.activity.AnalysisSalesActivity;
import com.welnolor.platform.ui.activity.AnalysisSalesChartActivity;
import com.welnolor.platform.ui.activity.AnalysisSalesGoalChartActivity;
import com.welnolor.platform.ui.activity.ServicePlanActivity;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.base.BaseFragment;
import com.welnolor.platform.ui.custom.ImageTextImage;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.SpUtils;

public class StatisticsFragment extends BaseFragment {

    /**
     * Each ImageTextImage is one menu entry; the View field of the same name ending in Line is the
     * divider that updateVisibility shows or hides together with it.
     */
    @BindView(R.id.statistics_selase_rep)
    ImageTextImage statisticsSelaseRep;
    @BindView(R.id.statistics_pre_salse)
    ImageTextImage statisticsPreSalse;
    @BindView(R.id.statistics_implemet)
    ImageTextImage statisticsImplemet;
    @BindView(R.id.statistics_client)
    ImageTextImage statisticsClient;
    /**
     * myScroll and statisticsLl are used only by the pre-draw listener in initViews, which sizes
     * statisticsLl from the measured height of myScroll.
     */
    @BindView(R.id.my_scroll)
    ScrollView myScroll;
    @BindView(R.id.statistics_ll)
    LinearLayout statisticsLl;
    @BindView(R.id.statistics_client_map)
    ImageTextImage statisticsClientMap;
    @BindView(R.id.statistics_punch_map)
    ImageTextImage statisticsPunchMap;
    @BindView(R.id.statistics_selase_chart)
    ImageTextImage statisticsSelaseChart;
    @BindView(R.id.statistics_pre_salse_chart)
    ImageTextImage statisticsPreSalseChart;
    @BindView(R.id.statistics_implemet_chart)
    ImageTextImage statisticsImplemetChart;
    @BindView(R.id.statistics_selase_chart_goal)
    ImageTextImage statisticsSelaseChartGoal;
    @BindView(R.id.statistics_sales_funnel)
    ImageTextImage statisticsSalesFunnel;
    @BindView(R.id.statistics_selase_rep_line)
    View statisticsSelaseRepLine;
    @BindView(R.id.statistics_selase_chart_line)
    View statisticsSelaseChartLine;
    @BindView(R.id.statistics_selase_chart_goal_line)
    View statisticsSelaseChartGoalLine;
    @BindView(R.id.statistics_sales_funnel_line)
    View statisticsSalesFunnelLine;
    @BindView(R.id.statistics_pre_salse_line)
    View statisticsPreSalseLine;
    @BindView(R.id.statistics_pre_salse_chart_line)
    View statisticsPreSalseChartLine;
    @BindView(R.id.statistics_implemet_line)
    View statisticsImplemetLine;
    @BindView(R.id.statistics_client_map_line)
    View statisticsClientMapLine;
    /**
     * statisticsClientLl is switched directly by the viewClientAnalysis check.
     * statisticsClientMapLl and statisticsDataLl are switched according to the visibility of other
     * entries.
     */
    @BindView(R.id.statistics_client_ll)
    LinearLayout statisticsClientLl;
    @BindView(R.id.statistics_client_map_ll)
    LinearLayout statisticsClientMapLl;
    @BindView(R.id.statistics_data_ll)
    LinearLayout statisticsDataLl;
    @BindView(R.id.statistics_service_plan_line)
    View statisticsServicePlanLine;
    @BindView(R.id.statistics_service_plan)
    ImageTextImage statisticsServicePlan;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistics;
    }

    @Override
    protected void initViews() {
        // Runs before the listeners are attached, so entries the user may not see are already GONE
        // when the screen first appears.
        updateVisibility();

        // BaseActivity.startActivity receives only the target class, so none of these analysis
        // screens gets extras from this fragment.
        statisticsSelaseRep.setOnRelativeLayoutClickListener(new ViewListeners.OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View v) {
                BaseActivity.startActivity(AnalysisSalesActivity.class);
            }
        });

        statisticsSelaseChart.setOnRelativeLayoutClickListener(new ViewListeners.OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View v) {
                BaseActivity.startActivity(AnalysisSalesChartActivity.class);
            }
        });

        statisticsSelaseChartGoal.setOnRelativeLayoutClickListener(new ViewListeners.OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View v) {
                BaseActivity.startActivity(AnalysisSalesGoalChartActivity.class);
            }
        });

        statisticsSalesFunnel.setOnRelativeLayoutClickListener(new ViewListeners.OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View v) {
                BaseActivity.startActivity(AnalysisChartFunnelActivity.class);
            }
        });

        statisticsClient.setOnRelativeLayoutClickListener(new ViewListeners.OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View v) {
                BaseActivity.startActivity(AnalysisClientsActivity.class);
            }
        });

        statisticsPreSalse.setOnRelativeLayoutClickListener(new ViewListeners.OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View v) {
                BaseActivity.startActivity(AnalysisPreSalesActivity.class);
            }
        });

        statisticsPreSalseChart.setOnRelativeLayoutClickListener(new ViewListeners.OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View v) {
                BaseActivity.startActivity(AnalysisPreSalesChartActivity.class);
            }
        });

        statisticsImplemet.setOnRelativeLayoutClickListener(new ViewListeners.OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View v) {
                BaseActivity.startActivity(AnalysisImplementActivity.class);
            }
        });

        statisticsImplemetChart.setOnRelativeLayoutClickListener(new ViewListeners.OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View v) {
                BaseActivity.startActivity(AnalysisImplementChartActivity.class);
            }
        });

        statisticsServicePlan.setOnRelativeLayoutClickListener(new ViewListeners.OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View v) {
                BaseActivity.startActivity(ServicePlanActivity.class);
            }
        });

        statisticsClientMap.setOnRelativeLayoutClickListener(new ViewListeners.OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View v) {
                // The two map entries build an explicit Intent from getContext and start it
                // through the hosting activity rather than BaseActivity.startActivity. Both calls
                // need the fragment to still be attached when the click arrives.
                Intent intent = new Intent(getContext(), AmapClientActivity.class);
                getActivity().startActivity(intent);
            }
        });

        statisticsPunchMap.setOnRelativeLayoutClickListener(new ViewListeners.OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View v) {
                Intent intent = new Intent(getContext(), AmapFootPrintActivity.class);
                getActivity().startActivity(intent);
            }
        });

        // Waits for the pre-draw pass because only then has the scroll view been measured; before
        // measurement getMeasuredHeight returns 0.
        myScroll.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewGroup.LayoutParams lp = statisticsLl.getLayoutParams();
                // Makes the content 120 pixels taller than the scroll viewport, so it extends past
                // the visible area. For example, a scroll view measured at 1600 px gives
                // statisticsLl a height of 1720 px.
                lp.height = myScroll.getMeasuredHeight() + 120;
                statisticsLl.setLayoutParams(lp);
                // Removing the listener makes this a one-shot adjustment; left registered, it
                // would reset the height before every frame. Returning false cancels this draw
                // pass so the next pass lays out with the new height.
                myScroll.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    /**
     * Each check is a substring test, so a permission string containing viewSalesChart counts as a
     * match. A role string containing Admin anywhere turns on every entry regardless of
     * permissions. Every branch sets VISIBLE or GONE explicitly, so calling this again after the
     * stored values change reverses earlier results.
     */
    private void updateVisibility() {
        String permissions = SpUtils.getString(AppConstants.PERMISSIONS);
        String role = SpUtils.getString(AppConstants.ROLES);

        // Sales group: the report, chart, goal chart and funnel entries share one permission, and
        // all four dividers follow it.
        if (permissions.contains("viewSalesChart") || role.contains("Admin")) {
            statisticsSelaseRep.setVisibility(View.VISIBLE);
            statisticsSelaseRepLine.setVisibility(View.VISIBLE);

            statisticsSelaseChart.setVisibility(View.VISIBLE);
            statisticsSelaseChartLine.setVisibility(View.VISIBLE);

            statisticsSelaseChartGoal.setVisibility(View.VISIBLE);
            statisticsSelaseChartGoalLine.setVisibility(View.VISIBLE);

            statisticsSalesFunnel.setVisibility(View.VISIBLE);
            statisticsSalesFunnelLine.setVisibility(View.VISIBLE);
        } else {
            statisticsSelaseRep.setVisibility(View.GONE);
            statisticsSelaseRepLine.setVisibility(View.GONE);

            statisticsSelaseChart.setVisibility(View.GONE);
            statisticsSelaseChartLine.setVisibility(View.GONE);

            statisticsSelaseChartGoal.setVisibility(View.GONE);
            statisticsSelaseChartGoalLine.setVisibility(View.GONE);

            statisticsSalesFunnel.setVisibility(View.GONE);
            statisticsSalesFunnelLine.setVisibility(View.GONE);
        }

        if (permissions.contains("viewPreSalesChart") || role.contains("Admin")) {
            statisticsPreSalse.setVisibility(View.VISIBLE);
            statisticsPreSalseLine.setVisibility(View.VISIBLE);

            statisticsPreSalseChart.setVisibility(View.VISIBLE);
            statisticsPreSalseChartLine.setVisibility(View.VISIBLE);
        } else {
            statisticsPreSalse.setVisibility(View.GONE);
            statisticsPreSalseLine.setVisibility(View.GONE);

            statisticsPreSalseChart.setVisibility(View.GONE);
            statisticsPreSalseChartLine.setVisibility(View.GONE);
        }

        // The implementation chart has no divider field, so only three views change in this group.
        if (permissions.contains("viewImplementChart") || role.contains("Admin")) {
            statisticsImplemet.setVisibility(View.VISIBLE);
            statisticsImplemetLine.setVisibility(View.VISIBLE);

            statisticsImplemetChart.setVisibility(View.VISIBLE);
        } else {
            statisticsImplemet.setVisibility(View.GONE);
            statisticsImplemetLine.setVisibility(View.GONE);

            statisticsImplemetChart.setVisibility(View.GONE);

        }

        // Client analysis is switched at the container level rather than on statisticsClient
        // itself.
        if (permissions.contains("viewClientAnalysis") || role.contains("Admin")) {
            statisticsClientLl.setVisibility(View.VISIBLE);
        } else {
            statisticsClientLl.setVisibility(View.GONE);
        }

        if (permissions.contains("viewServicePlan") || role.contains("Admin")) {
            statisticsServicePlanLine.setVisibility(View.VISIBLE);
            statisticsServicePlan.setVisibility(View.VISIBLE);
        } else {
            statisticsServicePlanLine.setVisibility(View.GONE);
            statisticsServicePlan.setVisibility(View.GONE);
        }

        if (permissions.contains("viewClientMap") || role.contains("Admin")) {
            statisticsClientMap.setVisibility(View.VISIBLE);
            statisticsClientMapLine.setVisibility(View.VISIBLE);
        } else {
            statisticsClientMap.setVisibility(View.GONE);
            statisticsClientMapLine.setVisibility(View.GONE);
        }

        // The footprint entry has no divider of its own. When viewClientMap and viewFootPrint are
        // both absent, the container check below also hides both map entries' section.
        if (permissions.contains("viewFootPrint") || role.contains("Admin")) {
            statisticsPunchMap.setVisibility(View.VISIBLE);
        } else {
            statisticsPunchMap.setVisibility(View.GONE);
        }

        // Must run after the per-entry checks above, because it reads the visibility they just
        // set. The data container is hidden only when all eight sales, pre-sales and
        // implementation entries are GONE. The service plan and client entries take no part in
        // this test.
        if (statisticsSelaseRep.getVisibility() == View.GONE && statisticsSelaseChart.getVisibility() == View.GONE &&
                statisticsSelaseChartGoal.getVisibility() == View.GONE && statisticsSalesFunnel.getVisibility() == View.GONE &&
                statisticsPreSalse.getVisibility() == View.GONE && statisticsPreSalseChart.getVisibility() == View.GONE &&
                statisticsImplemet.getVisibility() == View.GONE && statisticsImplemetChart.getVisibility() == View.GONE) {
            statisticsDataLl.setVisibility(View.GONE);
        } else {
            statisticsDataLl.setVisibility(View.VISIBLE);
        }

        // Example: with viewFootPrint granted and viewClientMap not, the footprint entry is
        // VISIBLE, so the map container stays VISIBLE while the client map entry and its divider
        // are GONE.
        if (statisticsPunchMap.getVisibility() == View.GONE && statisticsClientMap.getVisibility() == View.GONE) {
            statisticsClientMapLl.setVisibility(View.GONE);
        } else {
            statisticsClientMapLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * The fragment manager calls this when hide or show is applied to this fragment. Visibility is
     * recomputed in both directions, so permission or role values stored while the fragment was
     * hidden take effect when it is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }
}
