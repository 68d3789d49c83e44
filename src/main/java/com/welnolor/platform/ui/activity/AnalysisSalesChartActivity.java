/*
 * Shows a sales chart as a vertical list, with a period, employee and date filter bar and a header
 * for the user the data belongs to. initData reads the session user, requests the filter options,
 * then loads the chart with no filters. Tapping the filter bar requests both again with the bar's
 * current selections. A chart response with code "200" gives each entry the shared categories,
 * hands the entries to the list, fills or hides the user header and turns off paging. A filter
 * response picks out the "period" and "dataUserId" option groups and passes them to the bar.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.AnalysisSalesChartList;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.ThisUserBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.AnalysisSalesChartItem;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.custom.FunctionWeb_YMDBar;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AnalysisSalesChartActivity extends RefreshListWithLoadingActivity {
    @BindView(R.id.sales_chart_back)
    ImageText salesChartBack;
    @BindView(R.id.sales_chart_functionbar)
    FunctionWeb_YMDBar salesChartFunctionbar;

    /**
     * Set from the session in initData; here it is only written to a log line in
     * applyFilterOptions.
     */
    private String userId = "";
    /**
     * Created in initViews, which has to run before applyFilterOptions, since that method calls
     * clear on it.
     */
    public List<FirstClassItem> items;

    @Override
    public int getLayoutId() {
        return R.layout.activity_analysis_sales_chart;
    }


    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @BindView(R.id.ll_head)
    RoundImageView llHead;
    @BindView(R.id.ll_name)
    TextView llName;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;

    @Override
    protected void initViews() {
        super.initViews();
        // The back button closes this activity.
        salesChartBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });

        //初始化list
        items = new ArrayList<>();

        // Both requests are sent one after the other with the bar's current values. Nothing here
        // waits for the filter response before the chart request goes out.
        salesChartFunctionbar.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
                    @Override
                    public void onImageClick(View v) {
                        loadFilterOptions(salesChartFunctionbar.getPeriod(), salesChartFunctionbar.getStartTime(), salesChartFunctionbar.getEndTime());
                        loadSalesChart(salesChartFunctionbar.getPeriod(), salesChartFunctionbar.getDataUserId(), salesChartFunctionbar.getStartTime(),
                                salesChartFunctionbar.getEndTime(),salesChartFunctionbar.getViewMode());
                    }
                }
        );
    }


    @Override
    public void loadData(boolean loadMore) {
        // Each call, refresh included, asks for the chart with all five parameters null, whatever
        // the bar currently shows.
        super.loadData(loadMore);
        loadSalesChart(null, null, null, null,null);
    }


    @Override
    protected AdapterItem createAdapter(Integer itemType) {
        // Every row uses the same item type, whatever itemType is passed in.
        return new AnalysisSalesChartItem(this);
    }


    /**
     * Sends the "get-sales" chart request with the five filter values passed through as given,
     * null included.
     */
    private void loadSalesChart(String period, String dataUserId, String startTime, String endTime, String viewMode) {
        subscribe(ApiClient.getInstance().getAnalysisChart("get-sales", period, dataUserId, startTime, endTime,viewMode),
                new LoadingSubscriber<PackResponse<AnalysisSalesChartList>>() {
                    @Override
                    public void onNext(PackResponse<AnalysisSalesChartList> salesChartListPackResponse) {
                        super.onNext(salesChartListPackResponse);
                        LogUtils.log("", "getSalesChart 成功  : " + String.valueOf(salesChartListPackResponse.getData()));
                        // Only code "200" changes the screen; any other code just logs, and the
                        // list and header stay as they were.
                        switch (salesChartListPackResponse.getCode()) {
                            case "200":
                                AnalysisSalesChartActivity.this.showLoadingState(0);
                                // The categories live once on the response and are copied onto
                                // every list entry. For example, three entries with two categories
                                // each receive those two categories, while an empty categories
                                // list leaves every entry unchanged.
                                for (int i = 0; i < salesChartListPackResponse.getData().getData().getList().size(); i++) {
                                    if (salesChartListPackResponse.getData().getData().getCategories().size() > 0) {
                                        salesChartListPackResponse.getData().getData().getList().get(i).setCategories(salesChartListPackResponse.getData().getData().getCategories());
                                    }
                                }
                                addData(salesChartListPackResponse.getData().getData().getList());
                                // A missing thisUser hides the whole header block.
                                showThisUser(salesChartListPackResponse.getData().getThisUser());
                                // The whole chart comes in one response, so the inherited
                                // canLoadMore flag is cleared after each successful load.
                                canLoadMore = false;
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Calls the base error handling first, then switches the page to its error
                        // view.
                        showError();
                        LogUtils.log("","getSalesChart 失败 : "+t.getMessage());
                    }
                });
    }

    /**
     * Shows the name and avatar of the user the data belongs to. The account_head drawable stands
     * in both when there is no avatar and as the placeholder while an avatar loads.
     */
    private void showThisUser(ThisUserBean salesChartBean){
        if(salesChartBean!=null){
            llName.setText(salesChartBean.getName());
            llBackground.setVisibility(View.VISIBLE);
            if(salesChartBean.getAvatar()!=null){
                ImageLoader.getInstance().load(ImageLoader.buildRequest(llHead, salesChartBean.getAvatar().getName(), R.drawable.account_head));
            }else{
                llHead.setImageResource(R.drawable.account_head);
            }
        }else{
            llBackground.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // The user id is read before the requests go out. The filter options are requested before
        // the first chart load, with no period or dates.
        userId = UserSession.UserManager.getUserId();
        loadFilterOptions(null, null, null);
        loadData(false);
    }

    //获取筛选的list
    public void loadFilterOptions(final String period, final String startTime, final String endTime) {
        // "get-filter-sales" selects the sales filter set; the options depend on the period and
        // date range passed in.
        subscribe(ApiClient.getInstance().getAnalysisFilter("get-filter-sales", period, startTime, endTime), new LoadingSubscriber<PackResponse<List<OptionsBean>>>() {
            @Override
            public void onNext(PackResponse<List<OptionsBean>> listPackResponse) {
                super.onNext(listPackResponse);
                switch (listPackResponse.getCode()) {
                    case "200":
                        LogUtils.log("", "getFilter成功 : " + listPackResponse.getData().size());
                        applyFilterOptions(listPackResponse.getData());
                        break;
                }
                LogUtils.log("", "getFilter成功 : " + listPackResponse.getData());
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.log("", "getFilter失败 getFilter: " + t.getMessage());
            }
        });
    }

    /**
     * Finds option groups by key. A missing key gives the bar an empty list, and if a key appears
     * twice the later group wins. For example, a "period" group with 3 values and a "dataUserId"
     * group with 5 values give the bar 3 period choices and 5 employee choices.
     */
    private void applyFilterOptions(List<OptionsBean> optionsBeans) {
        items.clear();
        LogUtils.log("", "userid : " + userId);
        List<OptionsBean.ValueBean> periodValue = new ArrayList<>();
        List<OptionsBean.ValueBean> employeeValue = new ArrayList<>();
        for (OptionsBean option : optionsBeans) {
            if ("period".equals(option.getKey())) {
                periodValue = option.getValue();
            }
            if ("dataUserId".equals(option.getKey())) {
                employeeValue = option.getValue();
            }
        }
        salesChartFunctionbar.setOptions(periodValue, employeeValue);
    }

}
