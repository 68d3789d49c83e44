/*
 * Shows a sales analysis screen for the signed-in user. On start it requests the filter options
 * and the sales chart with no filters. The options response fills the function bar's period and
 * user choices. The chart response becomes one tile per entry, spread over four wrap layouts by
 * position, plus a header for the chart's user. Clicking the function bar's image sends both
 * requests again with the bar's current period, user and time range. Tiles that carry a link open
 * the project or client screen with the link's filters passed as extras.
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
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.FunctionWebBar;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.WarpLinearLayout;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class AnalysisSalesActivity extends BaseActivity {
    /**
     * The tile at index i goes to the first layout for i 0–6, the second for 7–12 and the third
     * for 13–21. Every tile from 22 on goes to the fourth layout.
     */
    private final int firstRowCount = 7;
    private final int secondRowCount = 6;
    private final int thirdRowCount = 9;
    /**
     * Cleared each time filter options arrive.
     */
    public List<FirstClassItem> firstClassItems = new ArrayList<>();
    @BindView(R.id.analysis_sales_back)
    ImageText analysisSalesBack;
    @BindView(R.id.analysis_sales_functionbar)
    FunctionWebBar analysisSalesFunctionbar;
    @BindView(R.id.warpLinearLayout)
    WarpLinearLayout warpLinearLayout;
    @BindView(R.id.warpLinearLayout1)
    WarpLinearLayout warpLinearLayout1;
    @BindView(R.id.warpLinearLayout2)
    WarpLinearLayout warpLinearLayout2;
    @BindView(R.id.warpLinearLayout3)
    WarpLinearLayout warpLinearLayout3;
    @BindView(R.id.measure_view)
    View measureView;
    @BindView(R.id.ll_head)
    RoundImageView llHead;
    @BindView(R.id.ll_name)
    TextView llName;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;
    /**
     * These item view fields are reassigned for every tile in showSalesChart. The click listeners
     * capture the loop's item rather than these fields, and after the loop the fields point at the
     * last tile.
     */
    private ImageView pressedImage;
    private ImageView iconView;
    private TextView countView;
    private TextView unitView;
    private TextView nameView;
    private RelativeLayout backgroundLayout;
    private View itemView;
    /**
     * Filled from the session in initData and written to the log when filter options arrive.
     */
    private String userId = "";

    @Override
    protected void initViews() {
        // The listeners below dereference bound fields of this layout.
        setContentView(R.layout.activity_analysis_sales);
        analysisSalesBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });

        // The same selection drives both requests, so the option lists and the chart are refreshed
        // for the same period, user and time range.
        analysisSalesFunctionbar.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                requestFilter(analysisSalesFunctionbar.getPeriod(), analysisSalesFunctionbar.getStartTime(), analysisSalesFunctionbar.getEndTime());
                requestSalesChart(analysisSalesFunctionbar.getPeriod(), analysisSalesFunctionbar.getDataUserId(), analysisSalesFunctionbar.getStartTime(), analysisSalesFunctionbar.getEndTime());
            }
        });
    }

    @Override
    protected void initData() {
        userId = UserSession.UserManager.getUserId();
        // Null is passed for every filter, so the first load sends no period, user or time range.
        requestFilter(null, null, null);
        requestSalesChart(null, null, null, null);
    }

    public void requestFilter(String dateType, String startTime, String endTime) {
        // The fixed action name picks the filter set for the sales chart. Unlike
        // requestSalesChart, this subscriber is built without the activity.
        subscribe(ApiClient.getInstance().getFilter("get-filter-sales-chart", dateType, startTime, endTime), new LoadingSubscriber() {
            @Override
            public void onNext(Object result) {
                // The result is cast unchecked to the options response type and passed to the base
                // subscriber before the code is checked.
                PackResponse<List<OptionsBean>> data = (PackResponse<List<OptionsBean>>) result;
                super.onNext(data);
                // Only code "200" applies the options. Any other code leaves the function bar as
                // it was and reaches only the log line after the switch.
                switch (data.getCode()) {
                    case "200":
                        LogUtils.log("", "getFilter成功 : " + data.getData().size());
                        applyFilterOptions(data.getData());
                        break;
                }
                LogUtils.log("", "getFilter成功 : " + String.valueOf(data.getData()));
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.log("", "getFilter失败 getFilter: " + t.getMessage());
            }
        });
    }

    /**
     * Takes the value list of the entry keyed "period" and the one keyed "dataUserId" and hands
     * both to the function bar. If a key appears twice, the later entry wins. A missing key leaves
     * its list empty.
     */
    private void applyFilterOptions(List<OptionsBean> list) {
        firstClassItems.clear();
        LogUtils.log("", "userid : " + userId);
        List<OptionsBean.ValueBean> periodValueList = new ArrayList<>();
        List<OptionsBean.ValueBean> userValueList = new ArrayList<>();
        for (OptionsBean options : list
                ) {
            if ("period".equals(options.getKey()))
                periodValueList = options.getValue();
            if ("dataUserId".equals(options.getKey()))
                userValueList = options.getValue();
        }

        analysisSalesFunctionbar.setOptions(periodValueList, userValueList);
    }

    private void requestSalesChart(String dateType, String dataUserId, String startTime, String endTime) {
        // This subscriber receives the activity, unlike the one in requestFilter.
        subscribe(ApiClient.getInstance().getSalesChart(dateType, dataUserId, startTime, endTime), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object result) {
                PackResponse<AnalysisSalesChartInfo> data = (PackResponse<AnalysisSalesChartInfo>) result;
                super.onNext(data);
                // Only code "200" redraws the chart. Other codes leave the tiles from the previous
                // response in place.
                switch (data.getCode()) {
                    case "200":
                        LogUtils.log("", "getSalesChart 成功  : " + data.getData().toString());
                        showSalesChart(data.getData());
                        break;
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.log("", "getSalesChart 失败 : " + t.getMessage());
            }
        });
    }

    private void showSalesChart(final AnalysisSalesChartInfo data) {
        // Every call shows the third and fourth layouts and empties all four layouts, so tiles
        // from an earlier response never stay. With a null list the method returns here, leaving
        // the layouts empty and the user header unchanged.
        warpLinearLayout2.setVisibility(View.VISIBLE);
        warpLinearLayout3.setVisibility(View.VISIBLE);

        warpLinearLayout.removeAllViews();
        warpLinearLayout1.removeAllViews();
        warpLinearLayout2.removeAllViews();
        warpLinearLayout3.removeAllViews();
        if (data.getList() == null) {
            return;
        }
        LogUtils.log("", "data.getList().size()================>>>>>>" + data.getList().size());

        for (int i = 0; i < data.getList().size(); i++) {

            final AnalysisSalesChartInfo.ListBean item = data.getList().get(i);
            LogUtils.log("", "data.getList().size()================>>>>>>" + item.toString());

            // A fresh tile is inflated for each entry, and the shared view fields are pointed at
            // its children.
            itemView = LinearLayout.inflate(this, R.layout.item_analysis_sales, null);
            countView = itemView.findViewById(R.id.item_architets_count);
            unitView = itemView.findViewById(R.id.item_architets_unit);
            nameView = itemView.findViewById(R.id.item_architets_text);
            pressedImage = itemView.findViewById(R.id.item_architets_perssed);
            iconView = itemView.findViewById(R.id.item_architets_icon);
            backgroundLayout = itemView.findViewById(R.id.item_architets_background);

            // The level sets the arrow image and the text color: "1" green, "2" blue, "3" red. Any
            // other level keeps the layout's defaults.
            switch (item.getLevel()) {
                case "1":
                    pressedImage.setImageResource(R.drawable.icon_analysis_green);
                    countView.setTextColor(ResourceHelper.getColorValue(R.color.c55a892));
                    unitView.setTextColor(ResourceHelper.getColorValue(R.color.c55a892));
                    break;
                case "2":
                    pressedImage.setImageResource(R.drawable.icon_analysis_blue);
                    countView.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
                    unitView.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
                    break;
                case "3":
                    pressedImage.setImageResource(R.drawable.icon_analysis_red);
                    countView.setTextColor(ResourceHelper.getColorValue(R.color.cdf6452));
                    unitView.setTextColor(ResourceHelper.getColorValue(R.color.cdf6452));
                    break;
            }

            // An entry without a link hides the arrow image and gets no click listener, so its
            // tile does nothing when tapped.
            if (item.getLink() == null) {
                pressedImage.setVisibility(View.GONE);
            } else {
                pressedImage.setVisibility(View.VISIBLE);
                backgroundLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = null;
                        // "project" opens ProjectActivity and "client" opens ClientActivity, with
                        // each filter key/value pair copied as an intent extra. Any other url
                        // leaves the intent null, so nothing is launched.
                        switch (item.getLink().getUrl()) {
                            case "project":
                                intent = new Intent(AnalysisSalesActivity.this, ProjectActivity.class);
                                for (int j = 0; j < item.getLink().getFilter().size(); j++) {
                                    intent.putExtra(item.getLink().getFilter().get(j).getKey(), item.getLink().getFilter().get(j).getValue());
                                }
                                break;
                            case "client":
                                intent = new Intent(AnalysisSalesActivity.this, ClientActivity.class);
                                for (int j = 0; j < item.getLink().getFilter().size(); j++) {
                                    intent.putExtra(item.getLink().getFilter().get(j).getKey(), item.getLink().getFilter().get(j).getValue());
                                }
                                break;
                        }
                        if (intent != null)
                            BaseActivity.launchIntent(intent);
                    }
                });
            }

            // Every tile takes measureView's measured width and height, so all tiles match it. If
            // measureView has not been measured yet, both values are 0.
            ViewGroup.LayoutParams layoutParams = backgroundLayout.getLayoutParams();
            layoutParams.height = measureView.getMeasuredHeight();
            layoutParams.width = measureView.getMeasuredWidth();
            backgroundLayout.setLayoutParams(layoutParams);

            countView.setText(item.getValue());
            unitView.setText(item.getUnit());
            nameView.setText(item.getName());
            // The icon is looked up by name from the item key. For example, key "order" resolves
            // the drawable named "icon_analysis_order".
            iconView.setImageResource(ResourceHelper.getDrawableId("icon_analysis_" + item.getKey()));

            // Worked example with 25 entries: 7 go to the first layout, 6 to the second, 9 to the
            // third and the remaining 3 to the fourth.
            if (i >= 0 && i < firstRowCount) {
                warpLinearLayout.addView(itemView);
            } else if (i >= firstRowCount && i < firstRowCount + secondRowCount) {
                warpLinearLayout1.addView(itemView);
            } else if (i >= firstRowCount + secondRowCount && i < firstRowCount + secondRowCount + thirdRowCount) {
                warpLinearLayout2.addView(itemView);
            } else {
                warpLinearLayout3.addView(itemView);
            }
        }

        // With a user present, the header shows the name and loads the avatar, or uses the default
        // head image when there is no avatar. Without a user, the whole header is hidden.
        if (data.getThisUser() != null) {
            llName.setText(data.getThisUser().getName());
            llBackground.setVisibility(View.VISIBLE);
            if (data.getThisUser().getAvatar() != null)
                ImageLoader.getInstance().load(ImageLoader.buildRequest(llHead, data.getThisUser().getAvatar().getName(), R.drawable.account_head));
            else
                llHead.setImageResource(R.drawable.account_head);
        } else {
            llBackground.setVisibility(View.GONE);
        }
    }
}
