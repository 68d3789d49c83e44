/*
 * Shows one person's yearly sales-goal line chart in a list row: title text, avatar, and up to
 * four line series built from the bean's monthly current and profit lists and their goal values.
 * bindItem resets the click handlers and loads the avatar. It then either clears the chart or
 * hands the series and their labels to ChartUtils.showLineChart. Tapping the chart or its
 * background opens ChartActivity and posts the bean as a sticky event tagged ChartGoalData.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.AnalysisSalesCharGaolList;
import com.welnolor.platform.ui.activity.ChartActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.utils.ChartUtils;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 分析销售任务的item
 */
public class AnalysisSalesGoalChartItem extends BaseAdapterItem<AnalysisSalesCharGaolList.DataBean.ListBean> {


    @BindView(R.id.sales_chart_icon)
    RoundImageView salesChartIcon;//头像
    @BindView(R.id.sales_chart_text)
    TextView salesChartText;
    @BindView(R.id.sales_chart)
    LineChart salesChart;//图表
    @BindView(R.id.sales_chart_background)
    RelativeLayout salesChartBackground;

    private Activity activity;

    public AnalysisSalesGoalChartItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(final AnalysisSalesCharGaolList.DataBean.ListBean bean, int position) {
        salesChartText.setText(bean.getName() + bean.getYear() + "年销售任务");
        // Handlers are set on every bind so that they capture the bean now shown, not one from a
        // recycled row.
        salesChartBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.startActivity(ChartActivity.class);
                // A sticky post keeps the bean for a subscriber that registers after the post, so
                // the activity started just above can still receive it.
                EventBus.getDefault().postSticky(bean, "ChartGoalData");
            }
        });
        salesChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.startActivity(ChartActivity.class);
                EventBus.getDefault().postSticky(bean, "ChartGoalData");
            }
        });
        LogUtils.log("asda 姓名 ： " + bean.getName());
        LogUtils.log("asda 流水 ： " + bean.getGoal_profit());
        LogUtils.log("asda 利润 ： " + bean.getGoal_current());

        // Each link of the avatar chain is checked before use; if any piece is missing, the row
        // falls back to the default head image.
        if (bean.getUser_info() != null && bean.getUser_info().getAvatar() != null && bean.getUser_info().getAvatar().getName() != null && !org.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(bean.getUser_info().getAvatar().getName())) {
            LogUtils.log("", "获取缓存图片");
            ImageLoader.getInstance().load(ImageLoader.buildRequest(salesChartIcon, bean.getUser_info().getAvatar().getName(), bean.getUser_info().getSex()));
        } else {
            salesChartIcon.setImageResource(R.drawable.my_head_man);
        }
        // 没有目标且数据全为0时清空图表
        if (bean.getGoal_current() == null && bean.getGoal_profit() == null) {
            // A flag stays true when its list holds only nulls and zeros, or is empty. For
            // example, currents [0, null, 0] and profits [] clear the chart and return. Both lists
            // must be non-null here.
            boolean currentFlag = true, profitFlag = true;
            for (int i = 0; i < bean.getData_currents().size(); i++)
                if (bean.getData_currents().get(i) != null)
                    if (bean.getData_currents().get(i) != 0)
                        currentFlag = false;
            for (int i = 0; i < bean.getData_profits().size(); i++)
                if (bean.getData_profits().get(i) != null)
                    if (bean.getData_profits().get(i) != 0)
                        profitFlag = false;

            if (currentFlag && profitFlag) {
                salesChart.setData(null);
                return;
            }

        }
        // xVals gets one label per series added to yVals2, in the same order: current goal,
        // current actual, profit goal, profit actual.
        List<String> xVals = new ArrayList<>();
        List<Float> yVals1 = bean.getData_currents();
        List<List<Entry>> yVals2 = new ArrayList<>();
        // A null or zero goal draws no goal line.
        if (bean.getGoal_current() != null) {
            if (bean.getGoal_current() != 0) {
                ArrayList<Entry> yVals1_goal = new ArrayList<>();
                // The goal becomes a flat line of 12 points at x 0 to 11, each at the goal value.
                for (int i = 0; i < 12; i++) {
                    yVals1_goal.add(new Entry(i, bean.getGoal_current(), "利润"));
                }
                xVals.add("goal");
                yVals2.add(yVals1_goal);

                LogUtils.log( "asda 利润1 ： " + yVals1_goal.toString());
            }
        }
        ArrayList<Entry> yVals1_bar = new ArrayList<>();
        // Null months are skipped, but x keeps the list index, so [10, null, 30] gives points at x
        // 0 and x 2 and leaves a gap.
        for (int i = 0; i < yVals1.size(); i++) {
            if (yVals1.get(i) != null)
                yVals1_bar.add(new Entry(i, yVals1.get(i), "利润"));
        }
        // This series is added whenever the source list is non-empty, even if every value was null
        // and no entry was built.
        if (yVals1.size() > 0) {
            xVals.add("reality");
            yVals2.add(yVals1_bar);
        }
        List<Float> yVals3 = bean.getData_profits();
            if (bean.getGoal_profit() != null && bean.getGoal_profit() != 0) {
                ArrayList<Entry> yVals3_goal = new ArrayList<>();
                for (int i = 0; i < 12; i++) {
                    yVals3_goal.add(new Entry(i, bean.getGoal_profit(), "流水"));
                }
                xVals.add("goal");
                yVals2.add(yVals3_goal);
            }
        ArrayList<Entry> yVals3_bar = new ArrayList<>();
        for (int i = 0; i < yVals3.size(); i++) {
            if (yVals3.get(i) != null)
                yVals3_bar.add(new Entry(i, yVals3.get(i), "流水"));
        }
        LogUtils.log("asda 流水1 ： " + yVals3_bar.toString());
        // The profit series is added only if at least one entry was built, unlike the current
        // series.
        if (yVals3_bar.size() > 0) {
            xVals.add("reality");
            yVals2.add(yVals3_bar);

        }
        LogUtils.log("asda yVals3  :" + yVals2.toString());
        // The chart is only filled when at least one series was built; otherwise it is cleared.
        if (yVals2.size() >0)
            ChartUtils.showLineChart(salesChart, false, yVals2, xVals,bean.getCategories());
        else
            salesChart.setData(null);

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_analysis_sales_goal_chart;
    }

    /**
     * Chart setup runs in the item-ready hook, while bindItem only sets or clears the chart's
     * data.
     */
    @Override
    public void onItemReady() {
        super.onItemReady();
        ChartUtils.initChart(salesChart);
    }
}
