/*
 * Builds one home-page card that shows a titled line chart for an AnalysisOfSelfChart, filled in a
 * single pass from the constructor. A tap on the card or on the chart opens ChartActivity and
 * posts the same analysis as a sticky EventBus event tagged "HomePageChartData". The
 * "dataSalesGoal" key takes its own path. It shows the avatar instead of the icon and draws series
 * from the first goaldata entry: flat twelve-point goal lines plus actual current and profit
 * values. Every other key draws one series per values entry, picks an icon from the key, and sets
 * the legend and y-axis format by key. In both paths, series and their names go to
 * ChartUtils.showLineChart as two parallel lists.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.AnalysisOfSelfChart;
import com.welnolor.platform.ui.activity.ChartActivity;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.utils.ChartUtils;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;

/**
 * All content is set once at construction, and no method here rebinds the view to a different
 * analysis.
 */
public class ItemHomePageChartView extends RelativeLayout {

    TextView titleView;
    LineChart chart;
    ImageView icon;
    RelativeLayout chartLayout;
    RoundImageView headImage;

    public ItemHomePageChartView(Context context, AnalysisOfSelfChart analysis) {
        super(context);
        initView(context, analysis);
    }

    private void initView(Context context, AnalysisOfSelfChart analysis) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_home_page_chart, this, true);
        titleView = rootView.findViewById(R.id.title);
        chart = rootView.findViewById(R.id.chart);
        icon = rootView.findViewById(R.id.icon);
        headImage = rootView.findViewById(R.id.my_head);
        chartLayout = rootView.findViewById(R.id.chart_ll);

        // The shared chart setup runs first, and the key-specific legend, offset and axis settings
        // below are applied on top of it.
        ChartUtils.initChart(chart);
        titleView.setText(analysis.getName());

        Legend l = chart.getLegend();
        // The x-axis label count is the first values entry's category count, capped at 9. For
        // example, 12 categories give 9 labels and 5 give 5. Passing true forces exactly that many
        // evenly spaced labels. With no values entries, the axis keeps its defaults.
        if (analysis.getValues().size() > 0) {
            int labelCount = analysis.getValues().get(0).getCategories().size() > 9 ? 9 : analysis.getValues().get(0).getCategories().size();
            XAxis xAxis = chart.getXAxis();
            xAxis.setLabelCount(labelCount, true);
        }

        chartLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击 ==>>>>>>");
                BaseActivity.startActivity(ChartActivity.class);
                // The event is sticky, so it is still delivered when ChartActivity subscribes
                // after it starts; the receiver must use this same tag.
                EventBus.getDefault().postSticky(analysis, "HomePageChartData");
            }
        });
        // The chart gets the same handler as its container, so a tap on either opens the same
        // screen with the same data.
        chart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击 ==>>>>>>");
                BaseActivity.startActivity(ChartActivity.class);
                EventBus.getDefault().postSticky(analysis, "HomePageChartData");
            }
        });


        if ("dataSalesGoal".equals(analysis.getKey())) {
            headImage.setVisibility(VISIBLE);
            icon.setVisibility(INVISIBLE);
            // The avatar is read from the "avatar" preference. The default head is used when TextUtil.isEmpty
            // reports true.
            String url = SpUtils.getString("avatar");
            if (!TextUtil.isEmpty(url)) {
                LogUtils.logWithTag("", "获取缓存图片");
                ImageLoader.getInstance().load(ImageLoader.buildRequest(headImage, url));
            } else {
                headImage.setImageResource(R.drawable.my_head_man);
            }
            // Without a values entry whose goaldata has at least one element, nothing is drawn.
            if (analysis.getValues().isEmpty() || analysis.getValues().get(0).getGoaldata().isEmpty()) {
                return;
            }
            // Only the first goaldata entry of the first values entry is charted.
            AnalysisOfSelfChart.ValuesBean.DataBean dataBean = analysis.getValues().get(0).getGoaldata().get(0);
            titleView.setText(dataBean.getName() + dataBean.getYear() + "年销售任务");
            // without any goal, nothing is drawn when all values are zero
            if (dataBean.getGoal_current() == null && dataBean.getGoal_profit() == null) {
                // Null elements count as zero here. For example, currents [null, 0] with profits
                // [0] keep both flags true, so the method returns.
                boolean isZero = true;
                boolean isZero2 = true;
                for (int i = 0; i < dataBean.getData_currents().size(); i++) {
                    if (dataBean.getData_currents().get(i) != null && dataBean.getData_currents().get(i) != 0) {
                        isZero = false;
                    }
                }
                for (int i = 0; i < dataBean.getData_profits().size(); i++) {
                    if (dataBean.getData_profits().get(i) != null && dataBean.getData_profits().get(i) != 0) {
                        isZero2 = false;
                    }
                }
                if (isZero && isZero2) {
                    return;
                }
            }
            //拼装数据
            List<String> mNames = new ArrayList();
            // Null months are skipped but keep their index as x, so a missing month leaves a gap
            // instead of shifting later points left.
            List<Float> yVals2 = dataBean.getData_currents();
            List<List<Entry>> yVals3 = new ArrayList();


            // A goal of null or 0 adds no goal line. Any other goal is repeated at x 0 to 11,
            // which draws a flat line across twelve positions.
            if (!(dataBean.getGoal_current() == null || dataBean.getGoal_current() == 0)) {
                ArrayList<Entry> yVals = new ArrayList();
                int count = 12;
                for (int i = 0; i < count; i++) {
                    yVals.add(new Entry(i, dataBean.getGoal_current(), "利润"));
                }
                // mNames and yVals3 grow in step, so each name shares its series' index. The order
                // is current goal, current actual, profit goal, profit actual, each only when
                // present.
                mNames.add("goal");
                yVals3.add(yVals);
            }

            ArrayList<Entry> yVals5 = new ArrayList();
            if (yVals2 != null) {
                for (int i = 0; i < yVals2.size(); i++) {
                    if (yVals2.get(i) != null) {
                        yVals5.add(new Entry(i, yVals2.get(i), "利润"));
                    }
                }
                // The current actual series is added whenever the source list is non-empty, even
                // if every element was null and yVals5 ended up empty; the profit series below is
                // instead checked on the built list.
                if (yVals2.size() > 0) {
                    mNames.add("reality");
                    yVals3.add(yVals5);
                }
            }

            List<Float> yVals4 = dataBean.getData_profits();


            if (!(dataBean.getGoal_profit() == null || dataBean.getGoal_profit() == 0)) {
                ArrayList<Entry> yVals = new ArrayList();
                int count = 12;
                for (int i = 0; i < count; i++) {
                    yVals.add(new Entry(i, dataBean.getGoal_profit(), "流水"));
                }
                mNames.add("goal");
                yVals3.add(yVals);
            }

            ArrayList<Entry> yVals6 = new ArrayList();
            for (int i = 0; i < yVals4.size(); i++) {
                if (yVals4.get(i) != null) {
                    yVals6.add(new Entry(i, yVals4.get(i), "流水"));
                }
            }
            if (yVals6.size() > 0) {
                mNames.add("reality");
                yVals3.add(yVals6);
            }

            LogUtils.log("yVals3  :" + yVals3.toString());
            // The x labels come from the categories of the first values entry.
            if (yVals3.size() > 0)
                ChartUtils.showLineChart(chart, false, yVals3, mNames, analysis.getValues().get(0).getCategories());
        } else {
            headImage.setVisibility(GONE);
            icon.setVisibility(VISIBLE);
            // Only dataClarified and dataAverage show the legend, with 30 units between entries
            // and an extra bottom offset of -30. Every other key hides the legend and resets the
            // offset to 0.
            if (!("dataClarified".equals(analysis.getKey()) || "dataAverage".equals(analysis.getKey()))) {
                l.setEnabled(false);
                chart.setExtraBottomOffset(0f);
            } else {
                l.setEnabled(true);
                l.setXEntrySpace(30f);
                chart.setExtraBottomOffset(-30f);
            }
            // The drawable name comes from the lowercased key; for example, dataClientCount looks
            // up icon_chart_dataclientcount.
            int id = ResourceHelper.getDrawableId("icon_chart_" + analysis.getKey().toLowerCase());
            icon.setImageResource(id);

            List<AnalysisOfSelfChart.ValuesBean> values = analysis.getValues();
            List<ArrayList<Entry>> yVals3 = new ArrayList<>();
            List<String> mNames = new ArrayList();
            for (int i = 0; i < values.size(); i++) {
                ArrayList<Entry> yVals = new ArrayList();
                yVals.clear();
                // A one-point series is placed at x 1 rather than 0. Longer series use the element
                // index as x, so point j sits over category j.
                if (values.get(i).getData().size() == 1) {
                    yVals.add(new Entry(1, values.get(i).getData().get(0), values.get(i).getName()));
                } else {
                    for (int j = 0; j < values.get(i).getData().size(); j++) {
                        yVals.add(new Entry(j, values.get(i).getData().get(j), values.get(i).getName()));
                    }
                }
                yVals3.add(yVals);
                mNames.add(values.get(i).getName());
            }
            YAxis yAxis = chart.getAxisLeft();

            // Count-like keys get granularity 1, so the axis never steps by fractions.
            // dataProjectCoverRate sets 0.1 and then falls through into the spent_hour case to get
            // the same label formatter. Keys not listed keep the default axis.
            switch (analysis.getKey()) {
                case "implement_count"://实施数
                case "pre_sales_count"://售前数
                case "satisfaction_score"://满意度评分
                case "technique_score"://技术能力评分
                case "dataClientCount":
                case "dataClarifiedProjects":
                case "dataClientVisits":
                case "achieved_projects":
                case "gained_points":
                    yAxis.setGranularity(1);
                    setYAxis(yAxis);
                    break;
                case "dataProjectCoverRate":
                    yAxis.setGranularity(0.1f);
                case "spent_hour"://耗时
                    setYAxis(yAxis);
                    break;

            }

            // Each values entry adds exactly one series, so this list is empty only when values is
            // empty.
            if (yVals3.size() > 0)
                ChartUtils.showLineChart(chart, false, yVals3, mNames, analysis.getValues().get(0).getCategories());
        }

    }


    /**
     * Labels use the default locale's number format with at most one fractional digit, rounded
     * away from zero. For example, 2.34 becomes 2.4 and 2.0 becomes 2. The text is then passed
     * through DateUtils.toText.
     */
    private void setYAxis(YAxis yAxis) {
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                NumberFormat instance = NumberFormat.getNumberInstance();
                instance.setMaximumFractionDigits(1);
                instance.setRoundingMode(RoundingMode.UP);
                return DateUtils.toText((Object) instance.format(value));
            }
        });
    }
}
