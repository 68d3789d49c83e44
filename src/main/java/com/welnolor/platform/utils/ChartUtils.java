package com.welnolor.platform.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class ChartUtils {
    private static String[] colors = {"#7cb5ec", "#90ed7d", "#f7a35c", "#da0000", "#8085e9", "#f15c80", "#e4d354", "#2b908f", "#f45b5b", "#91e8e1"};
    private static List<String> labels;

    public static class MyMarkerView extends MarkerView {
        private TextView valueText, labelText;
        private View colorView;
        private boolean isGoal;

        @Override
        public MPPointF getOffset() {
            // Shifts the marker left by half its width and up by its full height, so it sits
            // centered above the highlighted point.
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
                // Goal charts hide the color swatch and label with the x category plus the entry's
                // data.
                labelText.setText(labels.get((int) e.getX()) + e.getData());
            } else {
                valueText.setText(e.getData() + ": " + NumberUtils.formatNumber(e.getY()));
                LogUtils.log("第几根线 : " + highlight.getDataSetIndex());
                colorView.setVisibility(View.VISIBLE);
                int index = highlight.getDataSetIndex();
                // Data set indices 10 to 19 wrap onto the ten-entry palette, so data set 12 uses
                // colors[2].
                if (index >= colors.length) {
                    index = index - colors.length;
                }
                ((GradientDrawable) colorView.getBackground()).setColor(Color.parseColor(colors[index]));
                // An x equal to labels.size() reuses the label before it.
                if ((int) e.getX() >= labels.size()) {
                    labelText.setText(labels.get((int) e.getX() - 1));
                } else {
                    labelText.setText(labels.get((int) e.getX()));
                }
            }
            // The base class measures and lays out the marker, so it runs after the texts are set.
            super.refreshContent(e, highlight);
        }

        public void setIsGoal(boolean isGoal) {
            this.isGoal = isGoal;
        }

        protected MyMarkerView() {
            super(null, 0);
        }
    }
}
