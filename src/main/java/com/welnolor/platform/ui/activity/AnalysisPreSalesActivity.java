/*
 * Shows pre-sales figures as a grid of tiles, with the current user's name and avatar. initViews
 * wires the back button and the filter bar. initData then requests the filter options and the
 * chart with no filters, and each click on the filter bar's image repeats both requests using the
 * bar's current period, user and time range. The options response fills the bar's period and user
 * choices. showChart turns the chart response into tiles: the first six go in the top layout and
 * the rest in a second layout, each tile is coloured by its level, and a tile is clickable when it
 * carries a link.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.AnalysisSalesChartInfo;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.FunctionWebBar;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.WarpLinearLayout;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 售前数据
 */
public class AnalysisPreSalesActivity extends BaseActivity {
    /**
     * Title bar with a back image; its text and click action are set in initViews.
     */
    @BindView(R.id.analysis_sales_back)
    ImageText analysisSalesBack;
    @BindView(R.id.analysis_sales_functionbar)
    FunctionWebBar analysisSalesFunctionbar;
    @BindView(R.id.warpLinearLayout)
    WarpLinearLayout warpLinearLayout;
    /**
     * Number of tiles placed in warpLinearLayout before the remaining tiles go to
     * warpLinearLayout1.
     */
    private final int columnCount = 6;
    /**
     * Cleared each time filter options arrive.
     */
    public List<FirstClassItem> items = new ArrayList<>();
    /**
     * These tile view fields are reassigned for every item in showChart, so after the loop they
     * refer to the last tile built.
     */
    private ImageView item_architets_perssed;
    private TextView item_architets_count, item_architets_unit, item_architets_text;
    private ImageView item_architets_icon;
    private RelativeLayout item_architets_background;
    private String period = null;
    private String startTime = null;
    private String endTime = null;
    private String userId = "";
    private String dataUserId = null;
    private String viewMode = null;
    private Pattern pattern = Pattern.compile("[0-9]*");
    @BindView(R.id.ll_background)
    LinearLayout llBackground;
    @BindView(R.id.ll_head)
    RoundImageView llHead;
    @BindView(R.id.ll_name)
    TextView llName;
    /**
     * Reference view whose measured width and height set each tile's size in showChart.
     */
    @BindView(R.id.measure_view)
    View measureView;
    @BindView(R.id.warpLinearLayout1)
    WarpLinearLayout warpLinearLayout1;
    /**
     * Most recently inflated tile in showChart.
     */
    private View view;

    @Override
    protected void initViews() {
        // Layout that holds the ids the view binder looks up.
        setContentView(R.layout.activity_analysis_sales);

        analysisSalesBack.setTvItText("售前数据");
        analysisSalesBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });

        // Clicking the filter bar's image reloads both the options and the chart from the bar's
        // selections; only the chart request carries the selected user.
        analysisSalesFunctionbar.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                loadFilterOptions(analysisSalesFunctionbar.getPeriod(), analysisSalesFunctionbar.getStartTime(), analysisSalesFunctionbar.getEndTime());
                loadSalesChart(analysisSalesFunctionbar.getPeriod(), analysisSalesFunctionbar.getDataUserId(), analysisSalesFunctionbar.getStartTime(), analysisSalesFunctionbar.getEndTime());
            }
        });
    }


    @Override
    protected void initData() {
        // userId is written to the log when filter options are applied.
        userId = UserSession.UserManager.getUserId();
        //  获取筛选条件选项
        loadFilterOptions(null, null, null);
        // Both first requests pass null for every filter, so they send no period, user or time
        // range.
        loadSalesChart(null, null, null,null);
    }

    /**
     * 获得 数据
     */
    public void loadFilterOptions(String period, String startTime, String endTime) {
        // Requests the filter set named by the first argument for the given period and range; the
        // body is cast to a list of option groups.
        subscribe(ApiClient.getInstance().getFilterOptions("get-filter-pre-sales-chart", period, startTime, endTime), new LoadingSubscriber() {
            @Override
            public void onNext(Object body) {
                PackResponse<List<OptionsBean>> response = (PackResponse<List<OptionsBean>>) body;
                super.onNext(response);
                // Only code "200" applies the options; any other code changes nothing apart from
                // the log below.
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
                // Errors go to the base subscriber first and are then logged; the bar keeps
                // whatever options it already had.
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
        // Scans the groups for the keys "period" and "dataUserId". If a key appears more than
        // once, the last group wins. A missing key leaves that list empty rather than null.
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
        // The bar receives the period choices first, then the user choices.
        analysisSalesFunctionbar.setOptions(periodValues, dataUserId);
    }


    /**
     * 载入销售数据的图表
     */
    private void loadSalesChart(String period, String user, String startTime, String endTime) {
        // Chart request with the given filters; the body is cast to chart info, and only code
        // "200" reaches showChart.
        subscribe(ApiClient.getInstance().getPreSalesChart(period, user, startTime, endTime), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object body) {
                PackResponse<AnalysisSalesChartInfo> response = (PackResponse<AnalysisSalesChartInfo>) body;
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        LogUtils.log("", "getPreSalesChart 成功  : " + response.getData().toString());
                        showChart(response.getData());
                        break;
                    default:

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "getPreSalesChart 失败 : " + e.getMessage());
            }
        });
    }


    private void showChart(AnalysisSalesChartInfo data) {
        // Both tile layouts are emptied first, so a reload replaces the tiles instead of adding to
        // them. A null list leaves both layouts empty and returns before the user section, which
        // then keeps its earlier state.
        warpLinearLayout.removeAllViews();
        warpLinearLayout1.removeAllViews();
        if (data.getList() == null) {
            return;
        }
        LogUtils.log("", "data.getList().size()================>>>>>>" + data.getList().size());
        // Each item gets its own inflated tile, and the index picks the container. For example,
        // eight items give six tiles on top (indexes 0 to 5) and two below (indexes 6 and 7).
        for (int i = 0; i < data.getList().size(); i++) {
            // Declared final so the click listener below reads this item rather than a later one.
            final AnalysisSalesChartInfo.ListBean item = data.getList().get(i);
            view = LinearLayout.inflate(this, R.layout.item_analysis_sales, null);
            item_architets_count = view.findViewById(R.id.item_architets_count);
            item_architets_unit = view.findViewById(R.id.item_architets_unit);
            item_architets_text = view.findViewById(R.id.item_architets_text);
            item_architets_perssed = view.findViewById(R.id.item_architets_perssed);
            item_architets_icon = view.findViewById(R.id.item_architets_icon);
            item_architets_background = view.findViewById(R.id.item_architets_background);


            //根据数据级别改变颜色和图标
            switch (item.getLevel()) {
                case "1":
                    item_architets_perssed.setImageResource(R.drawable.icon_analysis_green);
                    item_architets_count.setTextColor(ResourceHelper.getColorValue(R.color.c55a892));
                    item_architets_unit.setTextColor(ResourceHelper.getColorValue(R.color.c55a892));
                    break;
                case "2":
                    item_architets_perssed.setImageResource(R.drawable.icon_analysis_blue);
                    item_architets_count.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
                    item_architets_unit.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
                    break;
                case "3":
                    item_architets_perssed.setImageResource(R.drawable.icon_analysis_red);
                    item_architets_count.setTextColor(ResourceHelper.getColorValue(R.color.cdf6452));
                    item_architets_unit.setTextColor(ResourceHelper.getColorValue(R.color.cdf6452));
                    break;
            }
            // A tile without a link hides the marker and gets no click listener. A tile with a
            // link shows the marker, and a click opens CaseActivity only when the link url is
            // "case"; other urls do nothing.
            if (item.getLink() == null) {
                item_architets_perssed.setVisibility(View.GONE);
            } else {
                item_architets_perssed.setVisibility(View.VISIBLE);
                item_architets_background.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转到案例
                        switch (item.getLink().getUrl()) {
                            case "case":
                                Intent intent = new Intent(AnalysisPreSalesActivity.this, CaseActivity.class);
                                // Each key/value pair in the link's filter becomes an intent
                                // extra, so CaseActivity receives the tile's filters.
                                for (int j = 0; j < item.getLink().getFilter().size(); j++) {
                                    intent.putExtra(item.getLink().getFilter().get(j).getKey(), item.getLink().getFilter().get(j).getValue());
                                }
                                BaseActivity.launchIntent(intent);
                                break;
                        }
                    }
                });
            }

            // Tile height is the measure view's measured height. A name longer than 8 characters
            // widens the tile to 1.47 times the measured width, so 100 becomes 147. Before
            // measureView has been measured, both sizes are 0.
            ViewGroup.LayoutParams layoutParams = item_architets_background.getLayoutParams();
            layoutParams.height = measureView.getMeasuredHeight();
            if (item.getName().length() > 8) {
                layoutParams.width = (int) (measureView.getMeasuredWidth() * 1.47);
            } else {
                layoutParams.width = measureView.getMeasuredWidth();
            }
            item_architets_background.setLayoutParams(layoutParams);


            item_architets_count.setText(item.getValue());
            item_architets_unit.setText(item.getUnit());
            item_architets_text.setText(item.getName());
            // The icon drawable is looked up by name: "icon_analysis_" followed by the item's key.
            item_architets_icon.setImageResource(ResourceHelper.getDrawableId("icon_analysis_" + item.getKey()));
            // i is never negative here, so only the upper bound decides which layout gets the
            // tile.
            if (i >= 0 && i < columnCount) {
                warpLinearLayout.addView(view);
            } else {
                warpLinearLayout1.addView(view);
            }

        }
        //显示当前用户信息
        if (data.getThisUser() != null) {
            // With a user, shows the name and loads the avatar by name, falling back to the
            // default head image when there is no avatar; without a user, the whole block is
            // hidden.
            llName.setText(data.getThisUser().getName());
            llBackground.setVisibility(View.VISIBLE);
            if (data.getThisUser().getAvatar() != null) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(llHead, data.getThisUser().getAvatar().getName(), R.drawable.account_head));
            } else {
                llHead.setImageResource(R.drawable.account_head);
            }
        } else {
            llBackground.setVisibility(View.GONE);
        }
    }


}
