/*
 * Shows a sales funnel as a stacked horizontal bar chart, with the shown user's name and avatar
 * above it and a filter menu that picks whose data to load. initViews sets up the chart, both
 * axes, the marker and the function bar listeners; initData stores the signed-in user id, then
 * requests the chart and the filter options. The filter callbacks write selectedUserId and call
 * loadSalesFunnelChart. That method turns each category into one bar whose stacks are the non-zero
 * series values, and stores the category names in categoryLabels for the x-axis formatter. Tapping
 * a stack makes the marker view read the series attached to that bar and show its project details.
 */
package com.welnolor.platform.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.AnalysisSalesChartFunnel;
import com.welnolor.platform.model.ChooseSortListBean;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.SecondClassItem;
import com.welnolor.platform.model.ThisUserBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 销售漏斗图
 * </pre>
 */

public class AnalysisChartFunnelActivity extends BaseActivity {
    @BindView(R.id.chart)
    HorizontalBarChart chart;   // 图表
    @BindView(R.id.chart_back)
    ImageText chartBack;    // 回退
    @BindView(R.id.chart_functionbar)
    FunctionBar chartFunctionbar;   // 筛选排序
    @BindView(R.id.ll_head)
    RoundImageView llHead;   // 当前员工头像
    @BindView(R.id.ll_name)
    TextView llName;  // 当前员工名字
    @BindView(R.id.ll_background)
    LinearLayout llBackground;  // 当前员工背景

    /**
     * Rebuilt in full by buildFilterItems on each successful options response and then passed to
     * the function bar.
     */
    public List<FirstClassItem> filterItems = new ArrayList<>();    // 筛选内容

    // 图标颜色
    private String[] chartColors = {"#7cb5ec","#90ed7d","#f7a35c","#da0000","#8085e9","#f15c80","#e4d354","#2b908f","#f45b5b","#91e8e1"};
    /**
     * Written only by loadSalesFunnelChart and read by the x-axis formatter, so a label index
     * matches the x position given to the same category's bar in that load.
     */
    private List<String>categoryLabels = new ArrayList<>(); // 图标x轴标签

    //用作筛选
    private String currentUserId = "";
    /**
     * Null until a filter is confirmed, and null again after a reset; it is the only argument sent
     * with the chart request.
     */
    private String selectedUserId = null;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_chart_funnel);
        // 点击返回按钮
        chartBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
               closeActivity();
            }
        });
        // 初始化图表数据
        chart.getDescription().setEnabled(false);
        // Drawn whenever the chart holds no data, for example after chart.clear() in the all-zero
        // case.
        chart.setNoDataText("没有可显示的数据");

        chart.setScaleEnabled(false);
        chart.setDragEnabled(false);
        chart.setDragDecelerationFrictionCoef(0.9f);
        // enable highlighting
        chart.setHighlightPerDragEnabled(true);

        chart.setPinchZoom(false);
        chart.setDrawValueAboveBar(true);

        chart.setDoubleTapToZoomEnabled(false);

        // The marker is what shows per-stack project details when a bar segment is highlighted;
        // drawing markers must stay on for it to appear.
        MyMarkerView mv = new MyMarkerView(this, R.layout.item_chart_funnel);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart
        chart.setDrawMarkers(true);

        chart.getLegend().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(8f);
        xAxis.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
        xAxis.setDrawAxisLine(false);
        // Granularity 1 keeps x labels on whole indices, so each label maps to exactly one
        // category.
        xAxis.setGranularity(1f);
        xAxis.setGridColor(ResourceHelper.getColorValue(R.color.cdedede));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(true);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Truncates the axis value to an index into categoryLabels; an index outside the
                // list, including any index while the list is empty, gives an empty string.
                // Example: value 2.0 with labels [C,B,A] gives "A".
                int strId = (int) value;
                String str = "";
                if (strId >= 0 && strId < categoryLabels.size()) {
                    str = categoryLabels.get(strId);
                }
                return str;
            }
        });

        YAxis leftAxis = chart.getAxisLeft();
        // The left axis is hidden, but its minimum is still pinned at 0 so both value axes start
        // at zero.
        leftAxis.setEnabled(false);
        leftAxis.setAxisMinimum(0f);


        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
        rightAxis.setTextSize(8f);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawGridLines(true);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setGranularity(0.5f);
        rightAxis.setGranularityEnabled(true);
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast happens before the integer division, which drops the remainder ahead of
                // the 万 suffix: 25000 becomes "2万" and 9999 becomes "0万".
                return String.valueOf((int) value / 10000) + "万";
            }
        });
        // 隐藏后面布局
        chartFunctionbar.hideLayoutThird();
        chartFunctionbar.hideLayoutTwo();
        // 筛选排序点击事件
        chartFunctionbar.setOnFunctionListener(new FunctionBar.FunctionListener() {
            @Override
            public void onFilterConfirm(List<FirstClassItem> selectedItems) {
                // A null selection leaves selectedUserId unchanged and skips the reload.
                if (selectedItems == null) {
                    return;
                }
                String ids = "";
                // Only the group whose id is dataUserId sets selectedUserId, using the id of its
                // chosen option. Every other group resets ids to empty, so a dataUserId group with
                // no pick (an empty option list or index -1) normally ends up with an empty id. An
                // option id equal to the text "null" also becomes empty.
                for (int i = 0; i < selectedItems.size(); i++) {
                    if (!(selectedItems.get(i).getSecondList().size() == 0 || selectedItems.get(i).getIsSeleted() == -1)) {
                        ids = selectedItems.get(i).getSecondList().get(selectedItems.get(i).getIsSeleted()).getId();
                        LogUtils.log("", "选择 : " + selectedItems.get(i).getIsSeleted());
                        if ("null".equals(ids)) {
                            ids = "";
                        }
                    }
                    if ("dataUserId".equals(selectedItems.get(i).getId())) {
                        selectedUserId = ids;
                    } else {
                        ids = "";
                    }
                }
                // Loads once, after all groups are read, with whatever selectedUserId the loop
                // left behind.
                loadSalesFunnelChart();
            }

            @Override
            public void onDismiss() {
                // Reset sends a null user id again. Clearing currentUserId also means a later
                // buildFilterItems matches the dataUserId options against an empty id instead of
                // the signed-in user's id.
                selectedUserId = null;
                currentUserId = "";
                LogUtils.log("", "重置");
                loadSalesFunnelChart();
            }

            @Override
            public void onSearch(String keyWord) {
                // Searching only logs; it neither changes the filter nor reloads.
                LogUtils.log("", "搜索" + keyWord);
            }

            @Override
            public void onSortSelected(ChooseSortListBean sortBean) {
                LogUtils.log("", "排序" + sortBean.getName());
                // The chart request takes no sort argument, so this reload just repeats the
                // current user filter.
                loadSalesFunnelChart();
            }
        });
    }

    @Override
    protected void initData() {
        // Stored before any response arrives so buildFilterItems can preselect the signed-in user
        // in the dataUserId group.
        currentUserId = UserSession.UserManager.getUserId();
        // The first chart load runs with selectedUserId still null.
        loadSalesFunnelChart();
        //获取筛选中的初始化数据
        loadFilterOptions(null, null, null);
    }
    // 获取筛选条件
    public void loadFilterOptions(final String period,  final String startDate,final String endDate) {
        // The fixed key chooses which filter set the server returns; period and the dates pass
        // through unchanged, and initData sends all three as null.
        subscribe(ApiClient.getInstance().getFilterOptions("get-filter-sales-funnel", period, startDate, endDate),
                new LoadingSubscriber<PackResponse<List<OptionsBean>>>() {
                    @Override
                    public void onNext(PackResponse<List<OptionsBean>> response) {
                        super.onNext(response);
                        // Only code "200" rebuilds the menu; other codes reach only the log below,
                        // which runs for every code and prints null data as "null" via
                        // String.valueOf.
                        switch (response.getCode()) {
                            case "200":
                                LogUtils.log("", "getFilter成功 : " + response.getData().size());
                                buildFilterItems(response.getData());
                                break;
                        }
                        LogUtils.log("", "getFilter成功 : " + String.valueOf(response.getData()));
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtils.log("", "getFilter失败 getFilter: " + t.getMessage());
                    }
                });
    }
    // 构造筛选菜单
    private void buildFilterItems(List<OptionsBean> response) {
        // Cleared first so a repeated response replaces the groups instead of appending to them.
        filterItems.clear();
        LogUtils.log("", "userid : " + currentUserId);
        for (final OptionsBean item : response) {
            // Any group whose key contains "Filter" is left out of the menu entirely.
            if (item.getKey().contains("Filter")) {
                continue;
            }
            List<SecondClassItem> options = new ArrayList<>();
            // The selected index defaults to the first option. In the dataUserId group it moves to
            // the option whose key equals currentUserId; for example, keys [u1,u7,u9] with current
            // id u7 give index 1. If several keys match, the last one wins.
            int id = 0;
            for (int i = 0; i < item.getValue().size(); i++) {
                final OptionsBean.ValueBean term = item.getValue().get(i);
                options.add(new SecondClassItem(term.getKey(), term.getName()));
                if ("dataUserId".equals(item.getKey()) && term.getKey().equals(currentUserId)) {
                    id = i;
                }
            }
            LogUtils.log("", "添加进数组" + item.getName() + " % " + options.toString());
            // The group keeps the option key as its id, which is how onFilterConfirm later
            // recognises the dataUserId group.
            filterItems.add(new FirstClassItem(item.getKey(), item.getName(), options, id));
        }
        LogUtils.log("", "初始化 : " + filterItems.toString());
        // 保存好了，然后更新它
        chartFunctionbar.showFiltrate(chartFunctionbar, filterItems, this);
    }

    //获取统计图相应数据
    private void loadSalesFunnelChart() {
        // Clears any highlight first so the previous data's marker is not shown while new data
        // loads or replaces it.
        chart.highlightValue(null);
        subscribe(ApiClient.getInstance().getSalesFunnelChart(selectedUserId)
                , new LoadingSubscriber<PackResponse<AnalysisSalesChartFunnel>>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtils.log("", "getSalesFunnelChart 失败 : " + t.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<AnalysisSalesChartFunnel> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                // A null thisUser hides the header instead of leaving the previous
                                // user's name on screen.
                                showUserInfo(response.getData().getThisUser());
                                //从response获取的总数组
                                List<AnalysisSalesChartFunnel.DataBean.ValuesBean.SeriesBean> yValueList = response.getData().getData().getValues().getSeries();
                                //如果返回的正常条形图数据为空则不加载(默认传回的数据长度为1),
                                if (yValueList.size() == 1) {
                                    // With a single series whose values are all zero, the chart
                                    // and labels are cleared and the method returns early.
                                    boolean flag = true;
                                    for (int i = 0; i < yValueList.get(0).getData().size(); i++) {
                                        if (yValueList.get(0).getData().get(i) != 0) {
                                            flag = false;
                                        }
                                    }
                                    if (flag) {
                                        categoryLabels.clear();
                                        chart.clear();
                                        return;
                                    }
                                }
                                // 保存项目名集合
                                categoryLabels.clear();
                                // Categories are stored reversed: [A,B,C] becomes [C,B,A], so the
                                // label at x is category size-1-x, matching the x each entry gets
                                // below.
                                for (int i = 0; i < response.getData().getData().getValues().getCategories().size(); i++) {
                                    categoryLabels.add(response.getData().getData().getValues().getCategories().get(response.getData().getData().getValues().getCategories().size() - i - 1));
                                }
                                //设置数据标签数量
                                chart.getXAxis().setLabelCount(categoryLabels.size());
//                                 用以保存所有条目的集合列表
                                ArrayList<BarEntry> yVals = new ArrayList<>();
//                                 每一组数据中非0的值, 以及对应的series列表
                                List<Float> temp = new ArrayList();
                                List<AnalysisSalesChartFunnel.DataBean.ValuesBean.SeriesBean> temp2;
                                // Walks categories from last to first, so entries are added in
                                // ascending x: with 3 categories, i=2 gives x=0 and i=0 gives x=2.
                                // The count comes from series 0, so the response needs at least
                                // one series, and every series needs a value at each of those
                                // indices.
                                for (int i = yValueList.get(0).getData().size() - 1; i >= 0; i--) {
                                    temp2 = new ArrayList<>();
                                    temp.clear();
                                    temp2.clear();
                                    // For one category, each non-zero series value becomes a
                                    // stack, in reverse series order. temp2 holds the series for
                                    // each stack at the same position, which is how the marker
                                    // maps a stack index back to its series. Example: values 0, 5,
                                    // 3 in series 0..2 give stacks [3,5] with series [s2,s1].
                                    for (int j = yValueList.size() - 1; j >= 0; j--) {
                                        if (yValueList.get(j).getData().get(i) != 0) {
                                            temp.add(yValueList.get(j).getData().get(i));
                                            temp2.add(yValueList.get(j));
                                        }
                                    }
                                    // A category with no non-zero value still gets one zero stack,
                                    // but its series list stays empty, so the marker shows no
                                    // details for it.
                                    if (temp.size() == 0) {
                                        temp.add(0f);
                                    }
                                    // temp is reused for every category, so its values are copied
                                    // into a fresh array before the entry is built.
                                    float[] temp3 = new float[temp.size()];
                                    for (int k = 0; k < temp.size(); k++) {
                                        temp3[k] = temp.get(k);
                                    }
                                    // x = n-1-i places category i at the same index as its
                                    // reversed label; temp2 is attached as the entry's data for
                                    // the marker.
                                    BarEntry entry = new BarEntry(yValueList.get(0).getData().size() - 1 - i, temp3, temp2);
                                    yVals.add(entry);
                                }
//                                 用于判断原来是否有数据列表
                                if (chart.getData() != null &&
                                        chart.getData().getDataSetCount() > 0) {
                                    // On later loads the existing first data set takes the new
                                    // entries and the chart is told to recompute, so its colors
                                    // and bar settings are kept.
                                    BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
                                    set1.setValues(yVals);
                                    chart.getData().notifyDataChanged();
                                    chart.notifyDataSetChanged();
                                } else {


                                    BarDataSet set1;
                                    set1 = new BarDataSet(yVals, "Statistics Vienna 2014");
                                    set1.setDrawIcons(false);
                                    // getChartColors turns the hex list into color ints for this
                                    // data set.
                                    set1.setColors(getChartColors());

                                    ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                                    dataSets.add(set1);

                                    BarData data = new BarData(dataSets);
                                    // Transparent value text hides the numbers the chart would
                                    // draw beside the bars; per-segment details come from the
                                    // marker instead.
                                    data.setValueTextColor(Color.TRANSPARENT);
                                    // A bar width of 0.9 of the one-unit x step leaves a small gap
                                    // between bars, and setFitBars pads the x range so the outer
                                    // bars are not cut off.
                                    data.setBarWidth(0.9f);
                                    chart.setFitBars(true);
                                    chart.setData(data);
                                }

                                // Redraws once, after either branch has set the data.
                                chart.invalidate();
                                break;
                        }
                    }
                });

    }

    // 图标里面的条形图颜色
    private int[] getChartColors() {
        // Parses each hex string with ColorTemplate.rgb and keeps list order, so index k of the
        // result is chartColors[k].
        int[] colors = new int[chartColors.length];
        for (int i = 0; i < chartColors.length; i++) {
            colors[i] = ColorTemplate.rgb(chartColors[i]);
        }
        return colors;
    }

    /**
     * Marker that fills a detail card for one highlighted stack from the series objects attached
     * to its bar entry. The constructor looks up all text views once, and refreshContent rewrites
     * them on every highlight.
     */
    public static class MyMarkerView extends MarkerView {

        private TextView nameView;
        private TextView clientNameView;
        private TextView projectNameView;

        private TextView bargainDateView;
        private TextView tradedView;
        private TextView profitsView;
        private TextView profitPctView;
        private TextView statusUpdatedAtView;
        private TextView descriptionView;
        private TextView progressView;
        private TextView statusView;
        private TextView architectsView;
        private TextView projectDescriptionView;
        private TextView uncollectedView;


        public MyMarkerView(Context context, int layoutResource) {
            super(context, layoutResource);
            nameView = (TextView) findViewById(R.id.name);
            clientNameView = (TextView) findViewById(R.id.client_name);
            projectNameView = (TextView) findViewById(R.id.project_name);

            bargainDateView = (TextView) findViewById(R.id.project_bargain_date);
            tradedView = (TextView) findViewById(R.id.project_traded);
            profitsView = (TextView) findViewById(R.id.project_profits);
            profitPctView = (TextView) findViewById(R.id.project_profit_pct);
            statusUpdatedAtView = (TextView) findViewById(R.id.project_status_updated_at);
            descriptionView = (TextView) findViewById(R.id.description);
            progressView = (TextView) findViewById(R.id.project_progress);
            statusView = (TextView) findViewById(R.id.project_status);
            architectsView = (TextView) findViewById(R.id.project_architects);
            projectDescriptionView = (TextView) findViewById(R.id.project_description);
            uncollectedView = (TextView) findViewById(R.id.project_uncollected);

        }

        // callbacks everytime the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // The entry's data is the series list built in loadSalesFunnelChart, aligned with its
            // stack values, so the highlight's stack index selects the series for the tapped
            // segment. An index outside the list, such as -1 or any index into the empty list of
            // an all-zero bar, leaves the card with its previous text.
            List<AnalysisSalesChartFunnel.DataBean.ValuesBean.SeriesBean> props = (List<AnalysisSalesChartFunnel.DataBean.ValuesBean.SeriesBean>) e.getData();
            int position = highlight.getStackIndex();
            if (position >= 0 && position < props.size()) {
                // 责任人
                nameView.setText(props.get(position).getAm());
                // 客户名
                clientNameView.setText(props.get(position).getName());
                // 项目名称
                projectNameView.setText(ResourceHelper.formatResourceString(R.string.project_name_replace, new String[]{props.get(position).getProject_title()}));
                // 成交时间
                bargainDateView.setText(ResourceHelper.formatResourceString(R.string.project_bargain_date_replace, new String[]{props.get(position).getBargain_date()}));
                //成交金额
                tradedView.setText(ResourceHelper.formatResourceString(R.string.traded_replace, new String[]{NumberUtils.formatAmount(props.get(position).getBudget())}));
                //实际利润
                profitsView.setText(ResourceHelper.formatResourceString(R.string.profits_replace, new String[]{NumberUtils.formatAmount(props.get(position).getProfit())}));
                //利润百分比
                profitPctView.setText(ResourceHelper.formatResourceString(R.string.project_profit_pct_replace, new String[]{props.get(position).getProfit_pct()}));
                // 距今
                statusUpdatedAtView.setText(ResourceHelper.formatResourceString(R.string.project_status_updated_at_replace, new String[]{props.get(position).getRemain() + "天"}));
                // 工程类型
                String description = TextUtils.isEmpty(props.get(position).getProject_types()) ? ResourceHelper.getStringOrEmpty(R.string.not_set) : props.get(position).getProject_types();
                // Empty or null project types show the not-set text instead; progress and
                // engineers below follow the same rule.
                descriptionView.setText(ResourceHelper.formatResourceString(R.string.engineer_description_replace, new String[]{description}));
                // 工程阶段
                String progress = TextUtils.isEmpty(props.get(position).getProgress()) ? ResourceHelper.getStringOrEmpty(R.string.not_set) : props.get(position).getProgress();
                progressView.setText(ResourceHelper.formatResourceString(R.string.project_progress_replace, new String[]{progress}));
                // 项目状态
                statusView.setText(ResourceHelper.formatResourceString(R.string.project_status_replace, new String[]{props.get(position).getStatus()}));
                // 设计师
                String engineer = TextUtils.isEmpty(props.get(position).getEngineers()) ? ResourceHelper.getStringOrEmpty(R.string.not_set) : props.get(position).getEngineers();
                architectsView.setText(ResourceHelper.formatResourceString(R.string.project_architects_replace, new String[]{engineer}));
                projectDescriptionView.setText(ResourceHelper.formatResourceString(R.string.project_description_replace, new String[]{props.get(position).getDescription()}));

                // 未回款金额为0时隐藏该行，并把状态更新时间挪到利润百分比下方
                if ("0".equals(props.get(position).getUncollected())) {
                    // Only the exact string "0" hides the uncollected row; any other text,
                    // including null, shows it.
                    uncollectedView.setVisibility(GONE);
                    LogUtils.log("未回款金额 : 0");
                    LayoutParams params = (LayoutParams) statusUpdatedAtView.getLayoutParams();
                    // addRule replaces the earlier BELOW anchor on the same params, so the status
                    // row always follows whichever of the two rows is currently shown.
                    params.addRule(RelativeLayout.BELOW, R.id.project_profit_pct);
                    statusUpdatedAtView.setLayoutParams(params);
                } else {
                    LogUtils.log("未回款金额 : 不为0");
                    uncollectedView.setVisibility(VISIBLE);
                    LayoutParams params = (LayoutParams) statusUpdatedAtView.getLayoutParams();
                    params.addRule(RelativeLayout.BELOW, R.id.project_uncollected);
                    statusUpdatedAtView.setLayoutParams(params);
                    uncollectedView.setText(ResourceHelper.formatResourceString(R.string.project_budget_collected_replace1, new String[]{NumberUtils.formatAmount(props.get(position).getUncollected())}));
                }
            }
            // Called after the texts are set because the base implementation measures and lays out
            // the marker, so its size matches the new content.
            super.refreshContent(e, highlight);
        }

        @Override
        public MPPointF getOffset() {
            // Shifts the marker 1 pixel right and up by half its height, centring it vertically on
            // the highlight point; the integer division drops an odd pixel, so a height of 301
            // gives -150.
            return new MPPointF(1f, -getHeight() / 2);
        }

        @Override
        public void setChartView(Chart chart) {
            super.setChartView(chart);
        }

    }

    // 展示用户信息
    private void showUserInfo(ThisUserBean user) {
        // A null user hides the whole header; a user with no avatar gets the default head image
        // instead of a loaded one.
        if (user != null) {
            llName.setText(user.getName());
            llBackground.setVisibility(View.VISIBLE);
            if (user.getAvatar() != null) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(llHead, user.getAvatar().getName(), R.drawable.account_head));
            } else {
                llHead.setImageResource(R.drawable.account_head);
            }
        } else {
            llBackground.setVisibility(View.GONE);
        }
    }
}
