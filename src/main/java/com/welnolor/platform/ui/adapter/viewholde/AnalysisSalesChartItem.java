/*
 * Renders one sales metric as a card with an icon, a name and a line chart. bindItem turns each
 * named value series into a list of chart entries. It picks y-axis granularity and formatting by
 * the metric key, then hands the series, names and categories to ChartUtils. onItemReady prepares
 * the chart once, before rows are bound. Tapping the chart or its background opens ChartActivity
 * and posts the whole entity as a sticky "ChartData" event for that screen.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.welnolor.platform.R;
import com.welnolor.platform.model.AnalysisSalesChartList;
import com.welnolor.platform.ui.activity.ChartActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.utils.ChartUtils;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class AnalysisSalesChartItem extends BaseAdapterItem<AnalysisSalesChartList.DataBean.ListBean> {

    @BindView(R.id.sales_chart_icon)
    ImageView salesChartIcon;
    @BindView(R.id.sales_chart_text)
    TextView salesChartText;
    @BindView(R.id.sales_chart)
    LineChart salesChart;
    @BindView(R.id.sales_chart_background)
    RelativeLayout salesChartBackground;

    private Activity activity;

    public AnalysisSalesChartItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_analysis_sales_chart;
    }

    @Override
    public void bindItem(AnalysisSalesChartList.DataBean.ListBean entity, int position) {

        salesChartText.setText(entity.getName());
        // The icon is found by name: "icon_chart_" plus the lower-cased key, so "spent_hour" looks
        // up icon_chart_spent_hour.
        salesChartIcon.setImageResource(ResourceHelper.getDrawableId("icon_chart_"+entity.getKey().toLowerCase()));
        List<AnalysisSalesChartList.DataBean.ListBean.ValuesBean> yvalues = entity.getValues();
        List<List<Entry>> yVals3 = new ArrayList<>();
        List<String> labelNames = new ArrayList<>();

        // Each ValuesBean becomes one line. The outer list keeps series order, and labelNames
        // stays index-aligned with it.
        for (int i = 0; i < yvalues.size(); i++) {
            ArrayList<Entry> dataStrip = new ArrayList<>();
            dataStrip.clear();

            // A lone point is placed at x = 1 instead of 0. Longer series use their index as x, so
            // data [5, 7, 9] gives points (0,5), (1,7), (2,9).
            if (yvalues.get(i).getData().size() == 1) {
                dataStrip.add(new Entry(1.0f, yvalues.get(i).getData().get(0), yvalues.get(i).getName()));
            } else {
                for (int x = 0; x < yvalues.get(i).getData().size(); x++) {
                    dataStrip.add(new Entry(x, yvalues.get(i).getData().get(x), yvalues.get(i).getName()));
                }
            }
            yVals3.add(dataStrip);
            labelNames.add(yvalues.get(i).getName());
        }
        salesChartBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.startActivity(ChartActivity.class);
                // The event is posted after the activity is started. Being sticky, it is kept, so
                // ChartActivity still receives it when it registers later.
                EventBus.getDefault().postSticky(entity, "ChartData");
            }
        });
        salesChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.startActivity(ChartActivity.class);
                EventBus.getDefault().postSticky(entity, "ChartData");
            }
        });

        LogUtils.log("yVals3  :" + yVals3.toString());
        YAxis yAxisLeft = salesChart.getAxisLeft();
        // Granularity and formatter are reset first because the chart view is reused. Otherwise a
        // key handled in the default branch would keep the previous row's axis settings.
        yAxisLeft.setGranularityEnabled(false);
        yAxisLeft.setValueFormatter(null);
        switch (entity.getKey()) {
            // No break: this case sets 0.1 granularity and falls into the spent_hour case, so it
            // also gets the one-decimal formatter.
            case "dataProjectCoverRate":
                yAxisLeft.setGranularity(0.1f);
            case "spent_hour":
                formatYAxis(yAxisLeft);
                break;
            // Count and score keys step the axis by whole units, giving labels such as 0, 1, 2
            // rather than 0.5.
            case "dataClarifiedProjects":
            case "dataClientCount":
            case "implement_count":
            case "achieved_projects":
            case "pre_sales_count":
            case "gained_points":
            case "satisfaction_score":
            case "technique_score":
            case "dataClientVisits":
                yAxisLeft.setGranularity(1.0f);
                formatYAxis(yAxisLeft);
                break;
            default:
                break;
        }

        // With no series the chart is cleared.
        if (yVals3.size() > 0) {
            ChartUtils.showLineChart(salesChart, false, yVals3, labelNames, entity.getCategories());
        } else {
            salesChart.clear();
        }
    }

    /**
     * Installs a formatter that renders axis values with at most one decimal, rounding away from
     * zero. For example, 2.31 becomes "2.4" and -2.31 becomes "-2.4". The text then passes through
     * DateUtils.toText.
     */
    private void formatYAxis(YAxis yAxis) {
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                NumberFormat nf = NumberFormat.getNumberInstance();
                // 设置最多小数位为1
                nf.setMaximumFractionDigits(1);
                // 向上舍入（正数远离零方向舍入，负数向负无穷方向舍入）
                nf.setRoundingMode(RoundingMode.UP);
                return DateUtils.toText((Object) nf.format(value));
            }
        });
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        // Setup happens once per item here, while bindItem only changes axis settings and data for
        // each row.
        ChartUtils.initChart(salesChart);
    }
}
