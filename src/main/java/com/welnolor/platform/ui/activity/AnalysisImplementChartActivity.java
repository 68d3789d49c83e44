/*
 * Shows implementation data as a vertical list of chart items, with a header for the user the data
 * belongs to. initData reads the signed-in user id, requests the filter options that fill the
 * function bar, then runs loadData, which asks for the chart list with server defaults. Tapping
 * the function bar's image reloads the filter options. It also requests the chart list again with
 * the chosen period, data user, start and end times, and view mode. Each successful chart response
 * is added to the list adapter, and paging is switched off afterwards.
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
 * 实施数据图表页面
 */

public class AnalysisImplementChartActivity extends RefreshListWithLoadingActivity {

    @BindView(R.id.sales_chart_back)
    ImageText salesChartBack;
    @BindView(R.id.sales_chart_functionbar)
    FunctionWeb_YMDBar salesChartFunctionbar;
    @BindView(R.id.ll_head)
    RoundImageView llHead;
    @BindView(R.id.ll_name)
    TextView llName;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;

    private boolean initialLoad = true;

    /**
     * Created in initView and emptied whenever filter options arrive; nothing here adds entries to
     * it.
     */
    public List<FirstClassItem> firstClassItems;
    private String userId = "";

    private String period = null;
    private String startTime = null;
    private String endTime = null;
    private String dataUserId = null;
    private String viewMode = null;
    private String category = null;

    private Pattern numberPattern = Pattern.compile("[0-9]*");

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
        // Lays the chart items out one per row, top to bottom.
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @Override
    protected void initView() {
        super.initView();
        salesChartBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });
        salesChartBack.setTvItText(ResourceHelper.getStringOrEmpty(R.string.analysis_implemet_chart_title));
        firstClassItems = new ArrayList<>();
        salesChartFunctionbar.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                loadFilterOptions(salesChartFunctionbar.getPeriod(), salesChartFunctionbar.getStartTime(), salesChartFunctionbar.getEndTime());
                // Sends the same period and dates as the filter reload, plus the chosen data user
                // and view mode.
                loadSalesChart(salesChartFunctionbar.getPeriod(), salesChartFunctionbar.getDataUserId(), salesChartFunctionbar.getStartTime(), salesChartFunctionbar.getEndTime(),salesChartFunctionbar.getViewMode());

            }
        });


    }

    @Override
    public void loadData(boolean loadMore) {
        // The base class handles its own loading first. All five chart arguments are null, so the
        // server defaults apply and the function bar's current choices are not used.
        super.loadData(loadMore);
        loadSalesChart(null, null, null, null,null);
    }


    @Override
    protected AdapterItem createAdapter(Integer param) {
        // Each list item is shown with AnalysisSalesChartItem; the param is not used.
        return new AnalysisSalesChartItem(this);
    }


    private void loadSalesChart(String period, String dataUserId, String startTime, String endTime,String viewMode) {
        subscribe(ApiClient.getInstance().getChartList("get-implement", period, dataUserId, startTime, endTime, viewMode), new LoadingSubscriber<PackResponse<AnalysisSalesChartList>>() {
            @Override
            public void onNext(PackResponse<AnalysisSalesChartList> analysisSalesChartListPackResponse) {
                super.onNext(analysisSalesChartListPackResponse);
                LogUtils.log("", "getSalesChart 成功  : " + String.valueOf(analysisSalesChartListPackResponse.getData()));
                // Only code "200" fills the list; other codes leave the list and the header as
                // they are.
                switch (analysisSalesChartListPackResponse.getCode()) {
                    case "200":
                        showLoadingState(0);
                        // Copies the shared categories onto each list item when any are present,
                        // so each item carries them itself. With an empty categories list, items
                        // keep whatever they had.
                        for (int i = 0; i < analysisSalesChartListPackResponse.getData().getData().getList().size(); i++) {
                            if (analysisSalesChartListPackResponse.getData().getData().getCategories().size() > 0) {
                                analysisSalesChartListPackResponse.getData().getData().getList().get(i).setCategories(analysisSalesChartListPackResponse.getData().getData().getCategories());
                            }
                        }
                        // Items are appended through addData. canLoadMore is then cleared so the
                        // list does not ask for another page.
                        addData(analysisSalesChartListPackResponse.getData().getData().getList());
                        renderUser(analysisSalesChartListPackResponse.getData().getThisUser());
                        canLoadMore = false;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request switches the screen to its error state.
                showError();
                LogUtils.log("", "getSalesChart 失败 : " + e.getMessage());
            }
        });
    }

    /**
     * Shows the user's name and avatar, using the default account_head image when there is no
     * avatar. The header is hidden when the response has no user.
     */
    private void renderUser(ThisUserBean thisUserBean) {
        if (thisUserBean != null) {
            llName.setText(thisUserBean.getName());
            llBackground.setVisibility(View.VISIBLE);
            if (thisUserBean.getAvatar() != null) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(llHead, thisUserBean.getAvatar().getName(), R.drawable.account_head));
            } else {
                llHead.setImageResource(R.drawable.account_head);
            }

        } else {
            llBackground.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        userId = UserSession.UserManager.getUserId();
        // The filter options and the chart list are requested independently, so either response
        // can arrive first.
        loadFilterOptions(null, null, null);
        loadData(false);
    }

    /**
     * 获取实施总览筛选条件数据
     */
    public void loadFilterOptions(String period, String startDate, String endDate) {
        subscribe(ApiClient.getInstance().getFilterOptions("get-filter-implement", period, startDate, endDate), new LoadingSubscriber<PackResponse<List<OptionsBean>>>(this) {

            @Override
            public void onNext(PackResponse<List<OptionsBean>> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        LogUtils.log("", "getFilter成功 : " + response.getData().size());
                        applyFilterOptions(response.getData());
                        break;
                    default:
                        break;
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
     * Keeps the value lists of the "period" and "dataUserId" entries and passes both to the
     * function bar. A missing key gives an empty list, and a repeated key keeps its last entry.
     */
    private void applyFilterOptions(List<OptionsBean> dataBeans) {
        firstClassItems.clear();
        LogUtils.log("", "userid : " + userId);
        List<OptionsBean.ValueBean> period = new ArrayList<>();
        List<OptionsBean.ValueBean> dataUserId = new ArrayList<>();

        for (OptionsBean optionsBean : dataBeans) {
            if ("period".equals(optionsBean.getKey())) {
                period = optionsBean.getValue();
            } else if ("dataUserId".equals(optionsBean.getKey())) {
                dataUserId = optionsBean.getValue();
            }
        }
        salesChartFunctionbar.setOptions(period, dataUserId);
    }
}
