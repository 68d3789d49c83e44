/*
 * Shows pre-sales chart entries as a vertical list, with the current user's name and avatar above
 * it. initData fetches the filter options and then calls loadData(false), which runs the parent's
 * loading and requests the list with no filters. A click on the filter bar's image requests the
 * options again, runs the parent's loadData directly and requests the list with the bar's period,
 * user, range and view mode. Each successful list response copies the shared categories into every
 * entry, adds the entries with addData and turns off further loading.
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
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.AnalysisSalesChartItem;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.custom.FunctionWeb_YMDBar;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 售前数据 - 图表
 */
public class AnalysisPreSalesChartActivity extends RefreshListWithLoadingActivity {
    @BindView(R.id.sales_chart_back)
    ImageText salesChartBack;
    @BindView(R.id.sales_chart_functionbar)
    FunctionWeb_YMDBar salesChartFunctionbar;
    /**
     * Created in initViews and cleared on each filter-options response.
     */
    public List<FirstClassItem> items;
    private boolean firstLoad = true;
    private String userId = "";
    private String period = null;
    private String startTime = null;
    private String endTime = null;
    private String dataUserId = null;
    private String viewMode = null;
    private String unusedText = null;
    private Pattern pattern = Pattern.compile("[0-9]*");
    @BindView(R.id.ll_background)
    LinearLayout llBackground;
    @BindView(R.id.ll_head)
    RoundImageView llHead;
    @BindView(R.id.ll_name)
    TextView llName;


    /**
     * Entries are laid out in a single vertical column.
     */
    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @Override
    protected void initViews() {
        // Parent setup runs before the bound bars are configured.
        super.initViews();
        //图表界面
        salesChartBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        salesChartBack.setTvItText(ResourceHelper.getStringOrEmpty(R.string.analysis_pre_sales_chart_title));
        items = new ArrayList<>();

        salesChartFunctionbar.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                loadFilterOptions(salesChartFunctionbar.getPeriod(), salesChartFunctionbar.getStartTime(), salesChartFunctionbar.getEndTime());
                // Calling super.loadData bypasses this class's override, so the click sends only
                // the filtered list request below and not an extra unfiltered one.
                AnalysisPreSalesChartActivity.super.loadData(false);
                loadSalesChart(salesChartFunctionbar.getPeriod(), salesChartFunctionbar.getDataUserId(), salesChartFunctionbar.getStartTime(), salesChartFunctionbar.getEndTime(), salesChartFunctionbar.getViewMode());
            }
        });
    }

    @Override
    public void loadData(boolean keepItems) {
        super.loadData(keepItems);
        loadSalesChart(null, null, null, null, null);
    }

    @Override
    protected AdapterItem createAdapter(Integer integer) {
        // Each list entry is shown by an AnalysisSalesChartItem tied to this activity.
        return new AnalysisSalesChartItem(this);
    }

    /**
     * 获得统计图表
     */

    private void loadSalesChart(String selectPeriod, String selectuserid, String selectStartTime, String selectEndTime, String viewMode) {
        // The list comes from the "get-pre-sales" chart request. The bar's view mode arrives as
        // viewMode and is sent as the last argument.
        subscribe(ApiClient.getInstance().getSalesChartList("get-pre-sales", selectPeriod, selectuserid, selectStartTime, selectEndTime, viewMode), new LoadingSubscriber() {
            @Override
            public void onNext(Object body) {
                PackResponse<AnalysisSalesChartList> response = (PackResponse<AnalysisSalesChartList>) body;
                super.onNext(response);
                LogUtils.log("", "getSalesChart 成功  : " + String.valueOf(response.getData()));
                // Codes other than "200" leave the list and the user section unchanged.
                switch (response.getCode()) {
                    case "200":
                        // The loading state is set to 0 before the entries are added.
                        showLoadingState(0);
                        // When the response has categories, every entry gets that same categories
                        // list; an empty categories list leaves entries as they are. For example,
                        // three entries and a non-empty list leave all three sharing it.
                        for (int i = 0; i < response.getData().getData().getList().size(); i++) {
                            if (response.getData().getData().getCategories().size() > 0) {
                                response.getData().getData().getList().get(i).setCategories(response.getData().getData().getCategories());
                            }
                        }
                        addData(response.getData().getData().getList());
                        showUser(response.getData().getThisUser());
                        // Further loading is turned off once this response's entries are added.
                        canLoadMore = false;


                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // showError runs after the base subscriber's error handling.
                showError();
                LogUtils.log("", "getSalesChart 失败 : " + e.getMessage());
            }
        });
    }

    private void showUser(ThisUserBean thisUser) {
        // Same user display as the tile screen: name plus avatar, default head image when there is
        // no avatar, and the whole block hidden when there is no user.
        if (thisUser != null) {
            llName.setText(thisUser.getName());
            llBackground.setVisibility(View.VISIBLE);
            if (thisUser.getAvatar() != null) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(llHead, thisUser.getAvatar().getName(), R.drawable.account_head));
            } else {
                llHead.setImageResource(R.drawable.account_head);
            }
        } else {
            llBackground.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Options are fetched unfiltered first, and then loadData(false) loads the list.
        userId = UserSession.UserManager.getUserId();
        //  获取筛选条件选项
        loadFilterOptions(null, null, null);
        loadData(false);
    }

    /**
     * 获得数据
     */
    public void loadFilterOptions(String period, String startTime, String endTime) {
        // Same flow as the tile screen, but using the "get-filter-pre-sales" filter set; only code
        // "200" updates the bar.
        subscribe(ApiClient.getInstance().getFilterOptions("get-filter-pre-sales", period, startTime, endTime), new LoadingSubscriber() {
            @Override
            public void onNext(Object body) {
                PackResponse<List<OptionsBean>> response = (PackResponse<List<OptionsBean>>) body;
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        LogUtils.log("", "getFilter成功 : " + response.getData().size());
                        applyFilterOptions(response.getData());
                        break;
                    default:
                }
                LogUtils.log("", "getFilter成功 : " + String.valueOf(response.getData()));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "getFilter失败 getFilter: " + e.getMessage());
            }
        });
    }

    /**
     * 设置筛选条件选项
     */
    private void applyFilterOptions(List<OptionsBean> response) {
        items.clear();
        LogUtils.log("", "userid : " + userId);
        // The last group keyed "period" or "dataUserId" wins, and a missing key gives the bar an
        // empty list.
        List<OptionsBean.ValueBean> periodValues = new ArrayList<>();
        List<OptionsBean.ValueBean> dataUserId = new ArrayList<>();
        for (OptionsBean optionsBean : response) {
            if ("period".equals(optionsBean.getKey())) {
                periodValues = (optionsBean.getValue());
            }
            if ("dataUserId".equals(optionsBean.getKey())) {
                dataUserId = (optionsBean.getValue());
            }
        }
        salesChartFunctionbar.setOptions(periodValues, dataUserId);
    }

    @Override
    public int getLayoutId() {
        // Layout id supplied to the parent list activity.
        return R.layout.activity_analysis_sales_chart;
    }

    @Override
    public String getNoMoreText() {
        return "";
    }


}
