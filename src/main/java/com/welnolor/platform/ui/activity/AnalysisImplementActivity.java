/*
 * Shows the implementation-data overview: metric tiles split across two wrapping rows, plus a
 * header for the user the data belongs to. initData reads the signed-in user id and sends two
 * requests. One fetches the filter options that fill the function bar; the other fetches the chart
 * data that renderChart turns into tiles. Tapping the function bar's image repeats both requests
 * with the period, user and start and end times chosen there. A tile whose item carries a link
 * opens CaseActivity with the link's filters as extras.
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

public class AnalysisImplementActivity extends BaseActivity {

    @BindView(R.id.analysis_sales_back)
    ImageText analysisSalesBack;
    @BindView(R.id.analysis_sales_functionbar)
    FunctionWebBar analysisSalesFunctionbar;
    @BindView(R.id.warpLinearLayout)
    WarpLinearLayout warpLinearLayout;
    @BindView(R.id.measure_view)
    View measureView;
    @BindView(R.id.ll_head)
    RoundImageView llHead;
    @BindView(R.id.ll_name)
    TextView llName;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;

    @BindView(R.id.warpLinearLayout1)
    WarpLinearLayout warpLinearLayout1;

    /**
     * Number of tiles the first row holds by default. renderChart copies it into levelThreshold on
     * every render.
     */
    private final int splitIndex = 5;
    /**
     * Index at which tiles start going to warpLinearLayout1. It is reset to splitIndex at the
     * start of each render and raised to splitIndex + 1 when the average-implement-hours item is
     * seen.
     */
    private int levelThreshold;

    public List<FirstClassItem> firstClassItems = new ArrayList<>();

    /**
     * Filled from UserSession in initData and only logged when filter options arrive.
     */
    private String userId = "";

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_analysis_sales);
        // Sets the fixed title text on the back button; tapping its image closes the screen.
        analysisSalesBack.setTvItText("实施数据");
        analysisSalesBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });

        analysisSalesFunctionbar.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // Reloads the filter options with the new period and dates first. The chart is
                // then requested with the same values plus the selected data user.
                loadFilterOptions(analysisSalesFunctionbar.getPeriod(), analysisSalesFunctionbar.getStartTime(), analysisSalesFunctionbar.getEndTime());
                loadImplementChart(analysisSalesFunctionbar.getPeriod(), analysisSalesFunctionbar.getDataUserId(), analysisSalesFunctionbar.getStartTime(), analysisSalesFunctionbar.getEndTime());
            }
        });

    }

    @Override
    protected void initData() {
        userId = UserSession.UserManager.getUserId();
        // Null arguments leave period, user and dates to the server's defaults.
        loadFilterOptions(null, null, null);
        loadImplementChart(null, null, null, null);
    }

    /**
     * 获取实施总览筛选条件数据
     */
    public void loadFilterOptions(String period, String startDate, String endDate) {
        subscribe(ApiClient.getInstance().getFilterOptions("get-filter-implement-chart", period, startDate, endDate), new LoadingSubscriber<PackResponse<List<OptionsBean>>>(this) {

            @Override
            public void onNext(PackResponse<List<OptionsBean>> response) {
                super.onNext(response);
                // Only code "200" applies the options; any other code leaves the function bar's
                // current options in place.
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
     * Keeps the value lists of the "period" and "dataUserId" entries and hands both to the
     * function bar. A key that never appears leaves an empty list, a repeated key keeps its later
     * entry, and other keys are ignored.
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
        analysisSalesFunctionbar.setOptions(period, dataUserId);
    }

    private void loadImplementChart(String period, String dataUserId, String startTime, String endTime) {
        subscribe(ApiClient.getInstance().getAnalysisChartInfo(period, dataUserId, startTime, endTime), new LoadingSubscriber<PackResponse<AnalysisSalesChartInfo>>() {
            @Override
            public void onNext(PackResponse<AnalysisSalesChartInfo> response) {
                super.onNext(response);
                // Only code "200" rebuilds the tiles; other codes keep the current tiles on
                // screen.
                switch (response.getCode()) {
                    case "200":
                        LogUtils.log("", "getPreSalesChart 成功  : " + response.getData().toString());
                        renderChart(response.getData());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "getPreSalesChart 失败 : " + e.getMessage());
            }

        });
    }

    /**
     * Scratch references reused for each tile in renderChart's loop. Each is overwritten on the
     * next pass, so code that runs later, such as a click listener, must not read them.
     */
    private View itemView;
    private TextView countView;
    private TextView unitView;
    private TextView textView;
    private ImageView pressedIcon;
    private ImageView iconView;
    private RelativeLayout itemBackground;

    /**
     * Rebuilds both rows from the chart info, then fills or hides the user header. Each list item
     * becomes one inflated tile: its level picks the arrow icon and text colour, its key picks the
     * main icon, and its index compared with levelThreshold picks the row. Both rows are emptied
     * before the null check, so a response without a list clears the grid and leaves the header as
     * it was.
     */
    private void renderChart(AnalysisSalesChartInfo analysisSalesChartInfo) {
        levelThreshold = splitIndex;
        warpLinearLayout.removeAllViews();
        warpLinearLayout1.removeAllViews();
        if (analysisSalesChartInfo.getList() == null) {
            return;
        }
        LogUtils.log("", "data.getList().size()================>>>>>>" + analysisSalesChartInfo.getList().size());
        for (int i = 0; i < analysisSalesChartInfo.getList().size(); i++) {
            final AnalysisSalesChartInfo.ListBean listBean = analysisSalesChartInfo.getList().get(i);
            itemView = LinearLayout.inflate(this, R.layout.item_analysis_sales, null);
            countView = itemView.findViewById(R.id.item_architets_count);
            unitView = itemView.findViewById(R.id.item_architets_unit);
            textView = itemView.findViewById(R.id.item_architets_text);
            pressedIcon = itemView.findViewById(R.id.item_architets_perssed);
            iconView = itemView.findViewById(R.id.item_architets_icon);
            itemBackground = itemView.findViewById(R.id.item_architets_background);

            // Level "1" uses the green icon and colour, "2" blue and "3" red; any other level
            // keeps the layout's defaults.
            switch (listBean.getLevel()) {
                case "1":
                    pressedIcon.setImageResource(R.drawable.icon_analysis_green);
                    countView.setTextColor(ResourceHelper.getColorValue(R.color.c55a892));
                    unitView.setTextColor(ResourceHelper.getColorValue(R.color.c55a892));
                    break;
                case "2":
                    pressedIcon.setImageResource(R.drawable.icon_analysis_blue);
                    countView.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
                    unitView.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
                    break;
                case "3":
                    pressedIcon.setImageResource(R.drawable.icon_analysis_red);
                    countView.setTextColor(ResourceHelper.getColorValue(R.color.cdf6452));
                    unitView.setTextColor(ResourceHelper.getColorValue(R.color.cdf6452));
                    break;
                default:
                    break;
            }

            // The threshold is raised before the row check below, so this item stays in the first
            // row if its index is at most 5. Example: with this key at index 3, items 0 to 5 go to
            // the first row and 6 onward to the second. With the key at index 7 the threshold
            // becomes 6, so items 5, 6 and 7 all land in the second row.
            if ("individual_average_implement_hours".equals(listBean.getKey())) {
                levelThreshold = splitIndex + 1;
            }

            // Without a link the arrow is hidden and no click listener is set, so tapping the tile
            // does nothing.
            if (listBean.getLink() == null) {
                pressedIcon.setVisibility(View.GONE);
            } else {
                pressedIcon.setVisibility(View.VISIBLE);
                itemBackground.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener reads the final listBean captured for this tile, not the
                        // shared scratch fields. Only url "case" leads anywhere. Each filter pair
                        // becomes an intent extra, and a repeated key keeps its last value.
                        switch (listBean.getLink().getUrl()) {
                            case "case":
                                Intent intent = new Intent(AnalysisImplementActivity.this, CaseActivity.class);
                                for (int i = 0; i < listBean.getLink().getFilter().size(); i++) {
                                    intent.putExtra(listBean.getLink().getFilter().get(i).getKey(), listBean.getLink().getFilter().get(i).getValue());
                                }
                                launchIntent(intent);
                                break;

                            default:
                                break;
                        }
                    }
                });
            }

            // Every tile takes the measured width and height of measureView, so that view must
            // already be measured for tiles to get a non-zero size.
            ViewGroup.LayoutParams layoutParams = itemBackground.getLayoutParams();
            layoutParams.height = measureView.getMeasuredHeight();
            layoutParams.width = measureView.getMeasuredWidth();
            itemBackground.setLayoutParams(layoutParams);
            countView.setText(listBean.getValue());
            unitView.setText(listBean.getUnit());
            textView.setText(listBean.getName());
            // The drawable is looked up by a name built from the key. For example, key
            // individual_average_implement_hours gives
            // icon_analysis_individual_average_implement_hours.
            iconView.setImageResource(ResourceHelper.getDrawableId("icon_analysis_" + listBean.getKey()));
            // With the default threshold of 5, items 0 to 4 go to the first row and items 5 onward
            // to the second.
            if (i >= 0 && i < levelThreshold) {
                warpLinearLayout.addView(itemView);
            } else {
                warpLinearLayout1.addView(itemView);
            }
        }
        // The header shows the user's name and avatar. With no avatar the default account_head
        // image is used, and with no user the header is hidden.
        if (analysisSalesChartInfo.getThisUser() != null) {
            llName.setText(analysisSalesChartInfo.getThisUser().getName());
            llBackground.setVisibility(View.VISIBLE);
            if (analysisSalesChartInfo.getThisUser().getAvatar() != null) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(llHead, analysisSalesChartInfo.getThisUser().getAvatar().getName(), R.drawable.account_head));
            } else {
                llHead.setImageResource(R.drawable.account_head);
            }
        } else {
            llBackground.setVisibility(View.GONE);
        }
    }

}
