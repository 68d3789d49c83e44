/*
 * Shows a LineChart whose data arrives as sticky EventBus events, one subscriber per tag. Each
 * handler turns its payload into a list of Entry series plus a parallel list of legend labels. It
 * sets the header title, adjusts the left axis, and hands both lists with the x categories to
 * `ChartUtils.showLineChart`. Each handler also removes its own sticky event so the payload is not
 * delivered again. Axis, legend and label-count settings are never reset between events, so a
 * handler that does not set one keeps the value an earlier event left.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.welnolor.platform.R;
import com.welnolor.platform.model.AnalysisOfSelfChart;
import com.welnolor.platform.model.AnalysisSalesCharGaolList;
import com.welnolor.platform.model.AnalysisSalesChartList;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.ChartUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.DateUtils;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ChartActivity extends BaseActivity {

    @BindView(R.id.chart)
    LineChart    chart;
    @BindView(R.id.chart_back)
    ImageText    chartBack;


    /**
     * Runs the chart setup before subscribing, so every handler below finds the layout bound and
     * the chart initialised.
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_chart);
        immersionBar.statusBarDarkFont(true).init();
        ChartUtils.initChart(chart);
        // A sticky registration can hand over an event that was posted before this screen existed,
        // possibly during this call. That is why it comes after `ChartUtils.initChart` and the
        // layout are ready.
        EventBus.getDefault().registerSticky(this);
        //返回键
        chartBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds one series per ValuesBean, in list order. The series name goes into each Entry's data
     * and into `lable` at the same index, so series and legend labels stay paired.
     */
    @Subscriber(tag = "ChartData")
    public void setChartData(AnalysisSalesChartList.DataBean.ListBean data) {
        LogUtils.log("", "\u6536\u5230\u901a\u77e5 setXAxisValue: ");
        chartBack.setTvItText(data.getName());
        ArrayList<ArrayList<Entry>> yVals = new ArrayList<>(); //用来存放所有点集合
        List<String> lable = new ArrayList<>();               //用来存放所有点名字集合
        List<AnalysisSalesChartList.DataBean.ListBean.ValuesBean> valuesBeans = data.getValues();
        // Example: A=[3,5,7] and B=[4] give A at (0,3),(1,5),(2,7), B at the single point (1,4),
        // and `lable` of [A, B].
        for (int i = 0; i < valuesBeans.size(); i++) {
            ArrayList<Entry> values = new ArrayList<Entry>();       //用来存放添加到集合中的点
            values.clear();
            // A series with exactly one value is plotted at x=1, not x=0. Longer series use the
            // value's index as x. An empty data list yields an empty series, but its label is
            // still added.
            if (valuesBeans.get(i).getData().size() == 1) {
                values.add(new Entry(1, valuesBeans.get(i).getData().get(0), valuesBeans.get(i).getName()));
            }else {
                for (int j = 0; j < valuesBeans.get(i).getData().size(); j++) {
                    values.add(new Entry(j, valuesBeans.get(i).getData().get(j), valuesBeans.get(i).getName()));
                }
            }
            yVals.add(values);
            lable.add(valuesBeans.get(i).getName());
        }
        YAxis leftAxis = chart.getAxisLeft();
        //根据数据类型设置纵轴精度和格式
        switch (data.getKey()) {
            case "dataProjectCoverRate":
                leftAxis.setGranularity(0.1f);
            // `dataProjectCoverRate` has no break, so it sets a 0.1 step and then falls through
            // here to get the formatter too. `spent_hour` alone keeps the previous granularity.
            case "spent_hour":
                setAxisValueFormatter(leftAxis);
                break;
            case "gained_points":
            case "technique_score":
            case "satisfaction_score":
            case "dataClientCount":
            case "implement_count":
            case "achieved_projects":
            case "dataClientVisits":
            case "pre_sales_count":
            case "dataClarifiedProjects":
                leftAxis.setGranularity(1f);
                setAxisValueFormatter(leftAxis);
                break;


        }


        LogUtils.log("yVals3  :" + yVals.toString());
        // With no ValuesBeans nothing is drawn and the chart keeps its previous data, though the
        // title has already changed.
        if (yVals.size() > 0) {
            ChartUtils.showLineChart(chart, true, yVals, lable, data.getCategories());
        }

        // Removed after drawing, by type and tag, so a later sticky registration does not receive
        // the same payload again.
        EventBus.getDefault().removeStickyEvent(AnalysisSalesChartList.DataBean.ListBean.class, "ChartData");
    }

    /**
     * Each label is built by a new NumberFormat with at most one fraction digit, rounding away
     * from zero. For example, 2.31 becomes "2.4", -1.21 becomes "-1.3" and 3.0 becomes "3".
     * Grouping and decimal separators follow the default locale. The result then passes through
     * `DateUtils.toText`.
     */
    private void setAxisValueFormatter(YAxis leftAxis) {
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                NumberFormat format = NumberFormat.getNumberInstance();
                //设置最多几位有效小数
                format.setMaximumFractionDigits(1);
                //设置向上取整
                format.setRoundingMode(RoundingMode.UP);
                //返回格式化后的字符串
                return DateUtils.toText((Object) format.format(value));


            }
        });
    }

    /**
     * Builds up to four series in a fixed order: current goal, current values, profit goal, profit
     * values. Each series adds "goal" or "reality" to `lable`, so labels repeat. The title joins
     * the name, the year and a fixed suffix.
     */
    @Subscriber(tag = "ChartGoalData")
    public void setChartData(AnalysisSalesCharGaolList.DataBean.ListBean data) {
        LogUtils.log("", "\u6536\u5230\u901a\u77e5 setXAxisValue: ");
        chartBack.setTvItText(data.getName() + data.getYear() + "\u5e74\u9500\u552e\u4efb\u52a1");


        // With no goals and every value zero (or empty lists), this returns before drawing. On
        // this path the sticky event is still removed.
        if (data.getGoal_current() == null && data.getGoal_profit() == null) {
            boolean b1 = true;
            for (int i = 0; i < data.getData_currents().size(); i++) {
                if (data.getData_currents().get(i) != 0) {
                    b1 = false;
                }
            }
            boolean b2 = true;
            for (int i = 0; i < data.getData_profits().size(); i++) {
                if (data.getData_profits().get(i) != 0) {
                    b2 = false;
                }
            }
            if (b1 && b2) {
                EventBus.getDefault().removeStickyEvent(AnalysisSalesCharGaolList.DataBean.ListBean.class, "ChartGoalData");
                return;
            }
        }

        List<String> lable = new ArrayList<>();               //用来存放所有点名字集合
        List<Float> data_currents = data.getData_currents();
        ArrayList<ArrayList<Entry>> yVals3 = new ArrayList<>(); //用来存放所有点集合

        // A goal of null or 0 adds no series. Example: `goal_current`=500 and
        // `data_currents`=[100,200,300] give a flat 12-point line at y=500 over x=0..11. They also
        // give a 3-point line at x=0,1,2, labelled "goal" then "reality".
        if (data.getGoal_current() != null && data.getGoal_current() != 0) {
            ArrayList<Entry> goal = new ArrayList<Entry>();       //利润目标
            // The goal line always spans 12 points, whatever the length of the matching values
            // list.
            for (int i = 0; i < 12; i++) {
                goal.add(new Entry(i, data.getGoal_current(), "\u5229\u6da6"));
            }
            lable.add("goal");
            yVals3.add(goal);
        }

        ArrayList<Entry> values3 = new ArrayList<Entry>();
        for (int i = 0; i < data_currents.size(); i++) {
            values3.add(new Entry(i, data_currents.get(i), "\u5229\u6da6"));
        }
        // An empty values list adds neither a series nor a label, which keeps `lable` aligned with
        // `yVals3`.
        if (values3.size() > 0) {
            lable.add("reality");
            yVals3.add(values3);
        }
        List<Float> data_profits = data.getData_profits();

        // The profit goal follows the same null-or-zero rule, and its series always comes after
        // both current series.
        if (data.getGoal_profit() != null && data.getGoal_profit() != 0) {
            ArrayList<Entry> goal_profit = new ArrayList<Entry>();       //流水目标
            for (int i = 0; i < 12; i++) {
                goal_profit.add(new Entry(i, data.getGoal_profit(), "\u6d41\u6c34"));
            }
            lable.add("goal");
            yVals3.add(goal_profit);
        }

        ArrayList<Entry> values4 = new ArrayList<Entry>();
        for (int i = 0; i < data_profits.size(); i++) {
            values4.add(new Entry(i, data_profits.get(i), "\u6d41\u6c34"));
        }
        if (values4.size() > 0) {
            lable.add("reality");
            yVals3.add(values4);
        }


        LogUtils.log("yVals3  :" + yVals3.toString());
        // If every goal is absent and both lists are empty, nothing is drawn here.
        if (yVals3.size() > 0) {
            ChartUtils.showLineChart(chart, true, yVals3, lable, data.getCategories());
        }
        EventBus.getDefault().removeStickyEvent(AnalysisSalesCharGaolList.DataBean.ListBean.class, "ChartGoalData");
    }

    /**
     * Handles two layouts by key. "dataSalesGoal" rebuilds the goal series from one goal entry.
     * Any other key builds one series per ValuesBean, as the ChartData handler does, and also sets
     * the legend and bottom offset.
     */
    @Subscriber(tag = "HomePageChartData")
    public void setHomePageChartData(AnalysisOfSelfChart analysisOfSelfChart) {
        LogUtils.log("", "\u6536\u5230\u901a\u77e5 setHomePageChartData: ");
        // Removed before any branch, so the event is consumed even when the returns below skip
        // drawing.
        EventBus.getDefault().removeStickyEvent(AnalysisOfSelfChart.class, "HomePageChartData");
        Legend l = chart.getLegend();
        if ("dataSalesGoal".equals(analysisOfSelfChart.getKey())) {
            // Uses only the first goal entry of the first ValuesBean, then builds the series the
            // same way as the "ChartGoalData" handler. Without such an entry nothing is drawn.
            if (analysisOfSelfChart.getValues().isEmpty() || analysisOfSelfChart.getValues().get(0).getGoaldata().isEmpty()) {
                return;
            }
            AnalysisOfSelfChart.ValuesBean.DataBean data = analysisOfSelfChart.getValues().get(0).getGoaldata().get(0);
            // Unlike the ChartGoalData handler, the title is set only once a goal entry exists.
            chartBack.setTvItText(data.getName() + data.getYear() + "\u5e74\u9500\u552e\u4efb\u52a1");
            if (data.getGoal_current() == null && data.getGoal_profit() == null) {
                boolean b1 = true;
                for (int i = 0; i < data.getData_currents().size(); i++) {
                    if (data.getData_currents().get(i) != 0) {
                        b1 = false;
                    }
                }
                boolean b2 = true;
                for (int i = 0; i < data.getData_profits().size(); i++) {
                    if (data.getData_profits().get(i) != 0) {
                        b2 = false;
                    }
                }
                if (b1 && b2) {
                    return;
                }
            }

            List<String> lable = new ArrayList<>();               //用来存放所有点名字集合
            List<Float> data_currents = data.getData_currents();
            ArrayList<ArrayList<Entry>> yVals3 = new ArrayList<>(); //用来存放所有点集合

            if (data.getGoal_current() != null && data.getGoal_current() != 0) {
                ArrayList<Entry> goal = new ArrayList<Entry>();       //利润目标
                for (int i = 0; i < 12; i++) {
                    goal.add(new Entry(i, data.getGoal_current(), "\u5229\u6da6"));
                }
                lable.add("goal");
                yVals3.add(goal);
            }

            ArrayList<Entry> values3 = new ArrayList<Entry>();
            for (int i = 0; i < data_currents.size(); i++) {
                values3.add(new Entry(i, data_currents.get(i), "\u5229\u6da6"));
            }
            if (values3.size() > 0) {
                lable.add("reality");
                yVals3.add(values3);
            }
            List<Float> data_profits = data.getData_profits();

            if (data.getGoal_profit() != null && data.getGoal_profit() != 0) {
                ArrayList<Entry> goal_profit = new ArrayList<Entry>();       //流水目标
                for (int i = 0; i < 12; i++) {
                    goal_profit.add(new Entry(i, data.getGoal_profit(), "\u6d41\u6c34"));
                }
                lable.add("goal");
                yVals3.add(goal_profit);
            }

            ArrayList<Entry> values4 = new ArrayList<Entry>();
            for (int i = 0; i < data_profits.size(); i++) {
                values4.add(new Entry(i, data_profits.get(i), "\u6d41\u6c34"));
            }
            if (values4.size() > 0) {
                lable.add("reality");
                yVals3.add(values4);
            }

            // Caps the x-axis label count at 20, using the first ValuesBean's categories. For
            // example, 31 categories give 20 labels and 12 give 12.
            int i = analysisOfSelfChart.getValues().get(0).getCategories().size();
            int count = 0;
            if (i > 20) {
                count = 20;
            } else {
                count = i;
            }
            chart.getXAxis().setLabelCount(count);
            if (yVals3.size() > 0) {
                ChartUtils.showLineChart(chart, true, yVals3, lable, analysisOfSelfChart.getValues().get(0).getCategories());
            }
        } else {
            chartBack.setTvItText(analysisOfSelfChart.getName());
            // Only these two keys show the legend, with 30 units between items and a -30 bottom
            // offset. Every other key hides it and sets the offset back to 0, so an earlier
            // event's offset does not stay.
            if ("dataClarified".equals(analysisOfSelfChart.getKey()) || "dataAverage".equals(analysisOfSelfChart.getKey())) {
                l.setEnabled(true);
                l.setXEntrySpace(30f);//就是每款之间的间距的控制
                chart.setExtraBottomOffset(-30f);
            } else {
                l.setEnabled(false);
                chart.setExtraBottomOffset(0f);
            }
            List<AnalysisOfSelfChart.ValuesBean> valuesBeans = analysisOfSelfChart.getValues();
            ArrayList<ArrayList<Entry>> yVals = new ArrayList<>(); //用来存放所有点集合
            List<String> lable = new ArrayList<>();               //用来存放所有点名字集合

            for (int i = 0; i < valuesBeans.size(); i++) {
                ArrayList<Entry> values = new ArrayList<Entry>();       //用来存放添加到集合中的点
                values.clear();
                if (valuesBeans.get(i).getData().size() == 1) {
                    values.add(new Entry(1, valuesBeans.get(i).getData().get(0), valuesBeans.get(i).getName()));
                }else {
                    for (int j = 0; j < valuesBeans.get(i).getData().size(); j++) {
                        values.add(new Entry(j, valuesBeans.get(i).getData().get(j), valuesBeans.get(i).getName()));
                    }
                }
                yVals.add(values);
                lable.add(valuesBeans.get(i).getName());
            }
            //根据数据类型设置纵轴精度和格式
            switch (analysisOfSelfChart.getKey()) {
                case "dataProjectCoverRate": {
                    YAxis leftAxis = chart.getAxisLeft();
                    leftAxis.setGranularity(0.1f);
                    setAxisValueFormatter(leftAxis);
                    break;

                }
                case "dataClarifiedProjects":
                case "gained_points":
                case "technique_score":
                case "satisfaction_score":
                case "dataClientCount":
                case "implement_count":
                case "achieved_projects":
                case "dataClientVisits":
                case "pre_sales_count": {
                    YAxis leftAxis = chart.getAxisLeft();
                    leftAxis.setGranularity(1f);
                    setAxisValueFormatter(leftAxis);
                    break;
                }
                case "spent_hour": {
                    YAxis leftAxis = chart.getAxisLeft();
                    setAxisValueFormatter(leftAxis);
                    break;
                }
            }
            int i = analysisOfSelfChart.getValues().get(0).getCategories().size();
            int count = 0;
            if (i > 20) {
                count = 20;
            } else {
                count = i;
            }
            chart.getXAxis().setLabelCount(count);
            if (yVals.size() > 0) {
                ChartUtils.showLineChart(chart, true, yVals, lable, analysisOfSelfChart.getValues().get(0).getCategories());
            }

        }

    }
}
