/*
 * Sets up and fills MPAndroidChart line charts and supplies a popup marker for touched points.
 * initChart applies a fixed style, and showLineChart builds one coloured data set per series and
 * an x-axis formatter that maps integer positions to category names. showLineChart also stores the
 * categories in the static labels field, which MyMarkerView reads together with the shared colour
 * palette. The marker therefore shows correct text only after showLineChart has run, and with
 * several charts it uses the categories of the most recent call.
 */
package com.welnolor.platform.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

public class ChartUtils {
    /**
     * A palette of ten colours shared by the lines and the marker swatch, so a data set and its
     * swatch get the same colour index.
     */
    private static String[] colors = {"#7cb5ec", "#90ed7d", "#f7a35c", "#da0000", "#8085e9", "#f15c80", "#e4d354", "#2b908f", "#f45b5b", "#91e8e1"};
    /**
     * Static and overwritten by each showLineChart call, so all markers read whichever categories
     * were shown last.
     */
    private static List<String> labels;

    /**
     * 折线图的通用设置：无描述、不缩放、只显示左侧 y 轴，x 轴在底部且每个分类一格
     */
    public static void initChart(LineChart chart) {
        chart.getDescription().setEnabled(false);
        chart.setNoDataText("暂无数据");
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.getAxisRight().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps axis labels on whole x values, which the formatter turns into
        // category indexes.
        xAxis.setGranularity(1f);
    }

    /**
     * 每组点一条线，names 为各条线的名称，categories 为 x 轴的分类
     *
     * @param touchEnabled 是否可以点击查看数值
     */
    public static void showLineChart(LineChart chart, boolean touchEnabled, List<? extends List<Entry>> yVals,
                                     List<String> names, final List<String> categories) {
        labels = categories;
        List<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < yVals.size(); i++) {
            // The entries are copied into a new list. A series with no matching name gets an empty
            // label, so three series with two names leaves the third unnamed.
            LineDataSet dataSet = new LineDataSet(new ArrayList<Entry>(yVals.get(i)), i < names.size() ? names.get(i) : "");
            // Series past the tenth reuse the palette from the start; for example i=10 gets
            // colors[0].
            int color = Color.parseColor(colors[i % colors.length]);
            dataSet.setColor(color);
            dataSet.setCircleColor(color);
            dataSet.setDrawValues(false);
            dataSets.add(dataSet);
        }
        chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast truncates, so 2.7 becomes category 2, and a null list or an
                // out-of-range index gives an empty label.
                int index = (int) value;
                return categories != null && index >= 0 && index < categories.size() ? categories.get(index) : "";
            }
        });
        chart.setTouchEnabled(touchEnabled);
        // The new data replaces any earlier data, and invalidate forces the chart to redraw with
        // it.
        chart.setData(new LineData(dataSets));
        chart.invalidate();
    }

    /**
     * Shows either a goal style (value and label only) or a series style (named value plus colour
     * swatch), chosen by isGoal.
     */
    public static class MyMarkerView extends MarkerView {
        private TextView valueText, labelText;
        private View colorView;
        private boolean isGoal;

        @Override
        public MPPointF getOffset() {
            // Shifts the marker left by half its width and up by its full height, so it sits
            // centred above the touched point.
            return new MPPointF(-(getWidth() / 2), -getHeight());
        }

        @Override
        public void setChartView(Chart chart) {
            super.setChartView(chart);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            if (isGoal) {
                valueText.setText(NumberUtils.formatNumber(e.getY()));
                LogUtils.log("第几根线 : " + highlight.getDataSetIndex());
                colorView.setVisibility(View.GONE);
                // The entry's data is appended to the category name. Math.min clamps x to the last
                // category, so x=5 with four labels shows labels.get(3); labels must not be empty
                // here.
                labelText.setText(labels.get(Math.min((int) e.getX(), labels.size() - 1)) + e.getData());
            } else {
                // In series mode the entry's data comes before the value, followed by ": ".
                valueText.setText(e.getData() + ": " + NumberUtils.formatNumber(e.getY()));
                LogUtils.log("第几根线 : " + highlight.getDataSetIndex());
                colorView.setVisibility(View.VISIBLE);
                int index = highlight.getDataSetIndex();
                // Data set indices of 10 and above wrap onto the ten-entry palette, so data set 12 uses
                // colors[2].
                if (index >= colors.length) {
                    index = index % colors.length;
                }
                ((GradientDrawable) colorView.getBackground()).setColor(Color.parseColor(colors[index]));
                // An x equal to or past the label count steps back by one, so with four labels x=4
                // shows labels.get(3).
                if ((int) e.getX() >= labels.size()) {
                    labelText.setText(labels.get((int) e.getX() - 1));
                } else {
                    labelText.setText(labels.get((int) e.getX()));
                }
            }
            // Called after the text changes so the base marker can handle the updated content.
            super.refreshContent(e, highlight);
        }

        /**
         * Must be set before a point is highlighted, because refreshContent reads it each time.
         */
        public void setIsGoal(boolean isGoal) {
            this.isGoal = isGoal;
        }

        /**
         * The layout passed in must contain views with the ids marker_value, marker_label and
         * marker_color, since refreshContent uses all three without null checks.
         */
        public MyMarkerView(Context context, int layoutResource) {
            super(context, layoutResource);
            valueText = findViewById(R.id.marker_value);
            labelText = findViewById(R.id.marker_label);
            colorView = findViewById(R.id.marker_color);
        }
    }
}
