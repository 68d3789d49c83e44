/*
 * Shows one ItemHomePageChartView per entry of the chart data posted on the AnalysisInfo event bus
 * tag, stacked in chartLl. showCharts rebuilds the views, sets the public empty flag, and
 * re-registers a layout listener that stores chartLl's measured height in the public chartHeight.
 */
package com.welnolor.platform.ui.fragment;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.AnalysisOfSelfChart;
import com.welnolor.platform.ui.base.BaseFragment;
import com.welnolor.platform.ui.custom.ItemHomePageChartView;
import com.welnolor.platform.utils.LogUtils;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class HomePageChartFragment extends BaseFragment {

    @BindView(R.id.chart_ll)
    LinearLayout chartLl;

    public boolean empty;// true 表示图表列表没有内容

    /**
     * Stays -1 until the first layout pass after showCharts; each later pass overwrites it.
     */
    public int chartHeight = -1;// 图表的高度

    private final ViewTreeObserver.OnGlobalLayoutListener chartLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            chartHeight = chartLl.getMeasuredHeight();
        }
    };

    @Override
    protected void initViews() {
        LogUtils.log("initViews==============>>>>>>>>>>>>>>");
    }

    @Override
    protected void initData() {
    }

    @Subscriber(tag = "AnalysisInfo")
    public void AnalysisInfo(List<AnalysisOfSelfChart> analysisData) {

        if (analysisData != null) {

            showCharts(analysisData);
        }
    }

    private void showCharts(List<AnalysisOfSelfChart> data) {
        chartLl.removeAllViews();
        // An empty list still removes the old charts, so chartLl ends up empty and empty is true.
        if(data.size()<=0){
            empty = true;
        }else {
            empty = false;
            for (int i = 0; i < data.size(); i++) {
                ItemHomePageChartView charView = new ItemHomePageChartView(getContext(),data.get(i));
                chartLl.addView(charView);
            }
        }
        // 布局变化时记录图表的高度
        chartLl.getViewTreeObserver().removeGlobalOnLayoutListener(chartLayoutListener);
        chartLl.getViewTreeObserver().addOnGlobalLayoutListener(chartLayoutListener);
     }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page_chart;
    }

}
