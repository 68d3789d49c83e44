/*
 * Shows a sales-goal chart as a vertical list, with a year and employee filter bar. The back
 * button shows a title taken from a string resource. initData reads the session user, requests the
 * year and employee options, then loads the chart with no filters. Tapping the bar requests both
 * again using the bar's selected period as the year. A response with code "200" gives each entry
 * the shared categories and hands the entries to the list. Paging is always off.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.AnalysisSalesCharGaolList;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.AnalysisSalesGoalChartItem;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.custom.FunctionWebBar;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AnalysisSalesGoalChartActivity extends RefreshListWithLoadingActivity {
    @BindView(R.id.sales_chart_back)
    ImageText salesChartBack;
    @BindView(R.id.sales_chart_functionbar)
    FunctionWebBar salesChartFunctionbar;

    /**
     * Read from the session in initData; here it is only logged in applyFilterOptions.
     */
    private String userId = "";
    public List<FirstClassItem> items;
    private String period = null;
    private String startTime = null;
    private String endTime = null;
    private String dataUserId = null;
    private String viewMode = null;
    private String year = null;

    private Pattern digitsPattern = Pattern.compile("[0-9]*");

    @Override
    public int getLayoutId() {
        return R.layout.activity_analysis_sales_goal_chart;
    }


    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // getStringOrEmpty gives the back button's label text; the page title itself is empty.
        salesChartBack.setTvItText(ResourceHelper.getStringOrEmpty(R.string.analysis_sales_chart_gaol_title));
        salesChartBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });
        //初始化list
        items = new ArrayList<>();
        // The bar's period value is sent as the year for both the filter request and the chart
        // request, together with the selected employee id.
        salesChartFunctionbar.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
                    @Override
                    public void onImageClick(View v) {

                        loadGoalFilter(salesChartFunctionbar.getPeriod());
                        loadSalesGoalChart(salesChartFunctionbar.getPeriod(), salesChartFunctionbar.getDataUserId());


                    }
                }
        );
    }


    @Override
    public void loadData(boolean loadMore) {
        super.loadData(loadMore);
        // Paging is turned off before the request as well as after a successful response. Every
        // call requests the chart with both year and employee null.
        canLoadMore = false;
        loadSalesGoalChart(null, null);
    }


    @Override
    protected AdapterItem createAdapter(Integer itemType) {
        return new AnalysisSalesGoalChartItem(this);
    }


    /**
     * The year and employee id go to getSalesGoalChart exactly as given, null included.
     */
    private void loadSalesGoalChart(String year, String dataUserId) {
        subscribe(ApiClient.getInstance().getSalesGoalChart(year, dataUserId),
                new LoadingSubscriber<PackResponse<AnalysisSalesCharGaolList>>() {
                    @Override
                    public void onNext(PackResponse<AnalysisSalesCharGaolList> salesChartListPackResponse) {
                        super.onNext(salesChartListPackResponse);
                        LogUtils.log("", "getSalesGoalChart 成功  : " + String.valueOf(salesChartListPackResponse.getData()));
                        // Only code "200" fills the list; other codes leave it as it was.
                        switch (salesChartListPackResponse.getCode()) {
                            case "200":
                                AnalysisSalesGoalChartActivity.this.showLoadingState(0);
                                // Every entry is given the response's categories list when that
                                // list is non-empty; an empty list leaves the entries unchanged.
                                for (int i = 0; i < salesChartListPackResponse.getData().getData().getList().size(); i++) {
                                    if (salesChartListPackResponse.getData().getData().getCategories().size() > 0) {
                                        salesChartListPackResponse.getData().getData().getList().get(i).setCategories(salesChartListPackResponse.getData().getData().getCategories());
                                    }
                                }
                                addData(salesChartListPackResponse.getData().getData().getList());
                                canLoadMore = false;
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The page shows its error view after the base error handling.
                        showError();
                        LogUtils.log("","getSalesGoalChart 失败 : "+t.getMessage());
                    }
                });
    }

    @Override
    protected void initData() {
        userId = UserSession.UserManager.getUserId();
        // The year options are requested with no year before the first chart load.
        loadGoalFilter(null);
        loadData(false);
    }

    //获取筛选的list
    public void loadGoalFilter(final String year) {
        // A raw LoadingSubscriber is built with this activity, so onNext receives an Object. The
        // cast to PackResponse is checked, but the element types of the list are only checked when
        // they are read.
        subscribe(ApiClient.getInstance().getSalesGoalFilter(year), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object value) {
                super.onNext(value);
                PackResponse<List<OptionsBean>> pack = (PackResponse<List<OptionsBean>>) value;
                switch (pack.getCode()) {
                    case "200":
                        LogUtils.log("", "getAnalysisGoalFilter 成功 : " + pack.getData().size());
                        applyFilterOptions(pack.getData());
                        break;
                }
                LogUtils.log("", "getAnalysisGoalFilter 成功 : " + pack.getData());
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.log("", "getAnalysisGoalFilter 失败 getFilter: " + t.getMessage());
            }
        });
    }

    private void applyFilterOptions(List<OptionsBean> optionsBeans) {
        items.clear();
        LogUtils.log("", "userid : " + userId);
        List<OptionsBean.ValueBean> periodValue = new ArrayList<>();
        List<OptionsBean.ValueBean> employeeValue = new ArrayList<>();
        for (OptionsBean option : optionsBeans) {
            // Here the "year" group fills the bar's first option slot, which in the sales chart is
            // filled by the "period" group. The employee group is taken from "dataUserId" in the
            // same way.
            if ("year".equals(option.getKey())) {
                periodValue = option.getValue();
            }
            if ("dataUserId".equals(option.getKey())) {
                employeeValue = option.getValue();
            }
        }
        salesChartFunctionbar.setOptions(periodValue, employeeValue);
    }

}
