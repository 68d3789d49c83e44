/*
 * Client list screen whose rows can be filtered, searched by keyword or deal-time range, sorted
 * and paged. initViews sets up the back button and the function bar, and the function bar's
 * listener callbacks write into the filter, sort and date fields and then reload from page 0.
 * initData loads the filter options, turns them into filter groups and a sort list for the
 * function bar, and fetches the first page. loadClientList sends every current criterion along
 * with pageNum and appends the rows it gets back. Each successful response recomputes totalPage,
 * which loadData checks before it fetches another page.
 */
package com.welnolor.platform.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.AnalysisClientChartInfo;
import com.welnolor.platform.model.ChooseSortListBean;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.SecondClassItem;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.AnalysisClientItem;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.WeekUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 客户列表
 */
public class AnalysisClientsActivity extends RefreshListWithLoadingActivity {


    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Rows are laid out in a single vertical list.
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @BindView(R.id.sales_log_back)
    ImageText salesLogBack;
    @BindView(R.id.sales_log_functionbar)
    FunctionBar salesLogFunctionbar;

    /**
     * These query criteria start as null and are set by the function bar callbacks; onDismiss puts
     * all of them back to null.
     */
    private String keyword = null;
    private String period = null;
    private String cooperatedFilter = null;
    private String salesRepFilter = null;
    private String sortField = null;

    private String sortOrder = null;

    /**
     * Filter groups rebuilt by buildFilterGroups from the server options and handed to the
     * function bar.
     */
    public List<FirstClassItem> firstClassList;

    /**
     * Compared with the sales rep option keys so that the current user's entry is preselected.
     */
    private String userId = "";
    private String startDate = null;
    private String endDate = null;

    /**
     * Matches strings made only of digits, so it checks the text after "year" in a period key,
     * e.g. "year2023" splits into "" and "2023".
     */
    private Pattern digitsPattern = Pattern.compile("[0-9]*");

    @Override
    public int getLayoutId() {
        return R.layout.activity_analysis_client;
    }

    /**
     * Zero-based page index sent with each list request; totalPage stays 0 until the first
     * successful response.
     */
    private int pageNum = 0;

    private int totalPage;

    // 是否还可以提示“暂无更多”
    private boolean showNoMoreTip = true;

    @Override
    protected void initViews() {
        super.initViews();
        salesLogBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });

        firstClassList = new ArrayList<>();

        //初始化顶部Functionbar
        List<String> lists = new ArrayList<>();
        lists.add("关键字搜索");
        lists.add("成交时间搜索");

        salesLogFunctionbar.showChoice(salesLogFunctionbar, AnalysisClientsActivity.this, lists);
        salesLogFunctionbar.setOnFunctionListener(new FunctionBar.FunctionListener() {
            @Override
            public void onFilterConfirm(List<FirstClassItem> itemList) {
                showLoadingState(1);
                LogUtils.log("", "确定 ClientActivity: " + itemList.size());
                if (itemList == null) return;
                String id = "";
                // In each group, id becomes the key of the selected second-level entry; a
                // selection of -1 or an empty list leaves it empty, and the "全部" entry's key
                // "null" also becomes empty.
                for (int i = 0; i < itemList.size(); i++) {
                    id = "";
                    if (itemList.get(i).getSecondList().size() != 0
                            && itemList.get(i).getIsSeleted() != -1) {
                        id = itemList.get(i).getSecondList().get(itemList.get(i).getIsSeleted()).getId();
                        if ("null".equals(id)) {
                            id = "";
                        }
                    }
                    LogUtils.log("", "====111====222===>" + id);
                    // The group id decides which criterion receives the value; any other group is
                    // ignored.
                    if ("Clients[cooperated]".equals(itemList.get(i).getId())) {//本公司客户
                        cooperatedFilter = id;
                    } else if ("Clients[sales_rep]".equals(itemList.get(i).getId())) {//跟进人
                        salesRepFilter = id;
                    } else if ("period".equals(itemList.get(i).getId())) {//成交时间
                        period = id;
                        // Choosing a preset period clears any custom start and end dates to empty
                        // strings.
                        if (!TextUtils.isEmpty(period)) {
                            startDate = "";
                            endDate = "";
                        }
                        // Each known period pushes its date range to the function bar for display;
                        // an empty period falls through to default and changes nothing.
                        switch (period) {
                            case "thisweek":
                                salesLogFunctionbar.notifyChanged(WeekUtils.thisWeekStart(), WeekUtils.thisWeekEnd());
                                break;
                            case "lastweek":
                                salesLogFunctionbar.notifyChanged(WeekUtils.lastWeekStart(), WeekUtils.lastWeekEnd());
                                break;
                            case "thismonth":
                                salesLogFunctionbar.notifyChanged(WeekUtils.thisMonthStart(), WeekUtils.thisMonthEnd());
                                break;
                            case "lastmonth":
                                salesLogFunctionbar.notifyChanged(WeekUtils.lastMonthStart(), WeekUtils.lastMonthEnd());
                                break;
                            case "currentfascalyear":
                                salesLogFunctionbar.notifyChanged(WeekUtils.thisFiscalYearStart(), WeekUtils.thisFiscalYearEnd());
                                break;
                            default:
                                // E.g. "year2023" gives years[1] = "2023", which is all digits, so
                                // that calendar year's range is shown.
                                if (period.contains("year")) {
                                    String[] years = period.split("year");
                                    if (years.length > 1
                                            && digitsPattern.matcher(years[1]).matches()) {
                                        LogUtils.log("", "选择 年 : " + years[1]);
                                        salesLogFunctionbar.notifyChanged(WeekUtils.yearStart(years[1]), WeekUtils.yearEnd(years[1]));
                                    }
                                }
                                break;

                        }
                    } else {
                        id = "";
                    }
                }
                // The reload starts only after every group has been applied, and it starts from
                // the first page.
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onDismiss() {
                // A reset clears every criterion, including keyword, sort and dates, and reloads
                // page 0.
                keyword = null;
                cooperatedFilter = null;
                period = null;
                salesRepFilter = null;
                sortField = null;
                sortOrder = null;
                period = null;
                startDate = null;
                endDate = null;
                LogUtils.log("", "重置");
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onSearch(String keywords) {
                LogUtils.log("", "搜索" + keywords);
                pageNum = 0;
                if (!TextUtils.isEmpty(keywords)) {

                    // Text of the form "start_end" with both parts non-empty is taken as a date
                    // range and sets period to empty; anything else, including empty input, is
                    // stored as the keyword.
                    String[] datas = keywords.split("_");
                    if (datas != null && datas.length >= 2
                            && !TextUtils.isEmpty(datas[0])
                            && !TextUtils.isEmpty(datas[1])) {
                        startDate = datas[0];
                        endDate = datas[1];
                        period = "";
                        if (!TextUtils.isEmpty(startDate)) {
                            salesLogFunctionbar.setLevelsChoiceRightNoChoose(0);
                        }
                    } else {
                        keyword = keywords;
                    }
                } else {
                    keyword = keywords;
                }
                loadData(false);
            }


            @Override
            public void onSortSelected(ChooseSortListBean item) {
                LogUtils.log("", "排序" + item.getName() + "&" + item.getSeleted());
                // The chosen item's id becomes the sort field. For "budgets" the selected flag
                // maps the other way round from every other field: unselected gives ASC and
                // selected gives DESC.
                sortField = item.getId();
                if ("budgets".equals(item.getId())) {
                    if (!item.getSeleted()) {
                        sortOrder = "ASC";
                    } else {
                        sortOrder = "DESC";
                    }
                } else {
                    if (item.getSeleted()) {
                        sortOrder = "ASC";
                    } else {
                        sortOrder = "DESC";
                    }
                }
                pageNum = 0;
                loadData(false);
            }
        });
    }

    @Override
    protected AdapterItem createAdapter(Integer input) {
        // Every row uses AnalysisClientItem whatever the input value.
        return new AnalysisClientItem(this);
    }

    @Override
    protected void initData() {
        // userId is read before loadFilters so buildFilterGroups can preselect the current user.
        userId = UserSession.UserManager.getUserId();
        showLoadingState(1);
        loadFilters();
        loadData(false);
    }

    @Override
    public void loadData(boolean loadMore) {
        super.loadData(loadMore);
        LogUtils.log("", "pageNum : " + pageNum);
        LogUtils.log("", "totalPage : " + totalPage);
        if (loadMore) {
            pageNum++;
            if (pageNum < totalPage) {
                canLoadMore = true;
                loadClientList();
            } else {
                if (showNoMoreTip) {
                    ToastUtils.show("暂无更多");
                    showNoMoreTip = false;
                }
                canLoadMore = false;
            }
        } else {
            showNoMoreTip = true;
            pageNum = 0;
            loadClientList();
        }
    }

    /**
     * 获取筛选器
     */
    public void loadFilters() {
        // With code "200", the same option list feeds both the filter groups and the sort list;
        // other codes build nothing.
        subscribe(ApiClient.getInstance().getAnalysisClientFilter(),
                new LoadingSubscriber<PackResponse<List<OptionsBean>>>() {
                    @Override
                    public void onNext(PackResponse<List<OptionsBean>> result) {
                        super.onNext(result);
                        String code = result.getCode();
                        switch (code) {
                            case "200"://成功
                                LogUtils.log("", "getAnalysisClientFilter : " + result.getData().size());
                                buildFilterGroups(result.getData());
                                buildSortList(result.getData());
                                break;
                        }
                        LogUtils.log("", "getAnalysisClientFilter成功 : " + result.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.log("", "getAnalysisClientFilter失败 getFilter: " + e.getMessage());
                    }
                });
    }

    /**
     * 获取客户列表
     */
    private void loadClientList() {
        // The page number is captured at request time so onError can tell whether pageNum has
        // moved since then.
        final int requestedPage = pageNum;
        subscribe(ApiClient.getInstance().getAnalysisClientList(cooperatedFilter,
                salesRepFilter,
                keyword,
                sortField,
                sortOrder,
                period,
                startDate,
                endDate,
                pageNum), new LoadingSubscriber<PackResponse<AnalysisClientChartInfo>>() {
            @Override
            public void onNext(PackResponse<AnalysisClientChartInfo> result) {
                super.onNext(result);
                String resultcode = result.getCode();
                switch (resultcode) {//响应码
                    case "200":
                        LogUtils.log("", "getClientList 成功  : " + result.getData().toString());
                        Double totalcount = result.getData().getPagenation().getTotalcount();
                        Double pageSize = result.getData().getPagenation().getPagesize();
                        // E.g. a totalcount of 45 with a pagesize of 20 gives ceil(2.25) = 3
                        // pages.
                        totalPage = (int) (Math.ceil(totalcount / pageSize));

                        // A non-empty page is appended; an empty page switches to state 4 with the
                        // no-content icon and a blank message.
                        if (result.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(result.getData().getList());
                        } else {
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        break;
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // When a later page fails and pageNum has not moved since, it steps back one, so
                // the next load-more asks for the same page again. E.g. page 2 fails, pageNum goes
                // to 1, and the next load-more raises it back to 2.
                if (requestedPage > 0 && pageNum == requestedPage) {
                    pageNum = requestedPage - 1;
                }
                LogUtils.log("", "getSalesLogList 失败 : " + e.getMessage());
            }
        });
    }

    /**
     * Options whose key contains "Filter" are skipped here because they feed the sort list
     * instead. Every group starts with a "全部" entry, so position 0 selects it and each server
     * entry's position is i + 1. The sales rep group preselects the entry whose key equals userId,
     * and the period group preselects "lastseason".
     */
    private void buildFilterGroups(List<OptionsBean> filterList) {
        firstClassList.clear();
        LogUtils.log("", "userid : " + userId);
        for (OptionsBean item : filterList) {
            if (item.getKey().contains("Filter")) {
                continue;
            }
            ArrayList<SecondClassItem> itemList = new ArrayList<>();
            //全部
            itemList.add(new SecondClassItem("null", "全部"));
            int position = 0;
            for (int i = 0; i < item.getValue().size(); i++) {
                OptionsBean.ValueBean sondItem = item.getValue().get(i);
                itemList.add(new SecondClassItem(sondItem.getKey(), sondItem.getName()));
                if ("Clients[sales_rep]".equals(item.getKey())) {
                    if (sondItem.getKey().equals(userId)) {
                        position = i + 1;
                    }
                } else if ("period".equals(item.getKey())
                        && "lastseason".equals(sondItem.getKey())) {
                    position = i + 1;
                }
            }
            LogUtils.log("", "添加进数组");
            firstClassList.add(new FirstClassItem(item.getKey(), item.getName(), itemList, position));

        }
        // The function bar is given the finished list of groups only after all of them are built.
        salesLogFunctionbar.showFiltrate(salesLogFunctionbar, firstClassList, AnalysisClientsActivity.this);
    }


    private void buildSortList(List<OptionsBean> data) {
        // Each option whose key contains "Filter[name]" becomes a sort list with every entry
        // flagged selected, and showSort is called once for each such option.
        for (OptionsBean item : data) {
            if (item.getKey().contains("Filter[name]")) {
                List<ChooseSortListBean> sortList = new ArrayList<>();
                for (int i = 0; i < item.getValue().size(); i++) {
                    ChooseSortListBean bean = new ChooseSortListBean();
                    bean.setSeleted(true);
                    bean.setName(item.getValue().get(i).getName());
                    bean.setId(item.getValue().get(i).getKey());
                    sortList.add(bean);
                }
                salesLogFunctionbar.showSort(salesLogFunctionbar,
                        AnalysisClientsActivity.this, sortList, 0);
            }
        }
    }
}
