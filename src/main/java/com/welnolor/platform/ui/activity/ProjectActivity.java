/*
 * Shows a paged list of projects that can be filtered, searched and sorted. initViews wires the
 * function bar's callbacks, and initData seeds the filter fields from intent extras before it
 * requests the filter options and the first page. Every filter, search, sort or reset callback
 * rewrites the shared filter fields, sets pageNum to 0 and calls loadData(false), which sends all
 * of those fields to getProjectList. Paging compares pageNum with totalPage, which each list
 * response recomputes. The filter-options response builds the function bar's category and sort
 * menus, preselecting entries that match the current filter fields.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.model.ChooseSortListBean;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.ProjectList;
import com.welnolor.platform.model.SecondClassItem;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.ClientItem;
import com.welnolor.platform.ui.adapter.viewholde.ProjectItem;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.WeekUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.simple.eventbus.Subscriber;

public class ProjectActivity extends RefreshListWithLoadingActivity {

    @BindView(R.id.project_back)
    ImageText projectBack;
    @BindView(R.id.project_new)
    ImageView projectNew;
    @BindView(R.id.project_functionbar)
    FunctionBar projectFunctionbar;

    private ClientItem clientItem;
    /**
     * Filter and sort state sent with every getProjectList call; each is null until set, and a
     * reset clears them to empty strings.
     */
    private String keyword = null;
    private String termId = null;
    private String progressFilter = null;
    private String statusFilter = null;
    private String engineerId = null;
    private String opportunityFrom = null;
    private String salesForecast = null;
    private String salesRepId = null;
    private String sortName = null;
    private String sortOrder = null;
    /**
     * Current user's id, read in initData; it becomes the sales rep filter when isSalesRep is set,
     * and it preselects filter entries in buildFilterItems.
     */
    private String userId = "";
    /**
     * Set only when the intent extras carry a non-empty Projects[created_by]; it makes both the
     * filter-options response and a reset put userId back into salesRepId.
     */
    private Boolean isSalesRep = false;
    /**
     * Id of the last chosen sort; it is copied onto each item of later list responses through
     * setTextMsgType.
     */
    private String sortType = null;
    private String fromDate = null;
    private String toDate = null;
    private String period = null;
    /**
     * Category list given to the function bar's filter menu; each successful filter-options
     * response rebuilds it.
     */
    public List<FirstClassItem> filterItems;
    /**
     * Matches text made only of digits, including empty text; it accepts the year part of a year
     * period id.
     */
    private Pattern yearPattern = Pattern.compile("[0-9]*");

    /**
     * Zero-based page index sent to the server; any filter change resets it to 0, and a failed
     * page request steps it back.
     */
    private int pageNum = 0;
    /**
     * Page count from the last list response; it is 0 until a response arrives, so a load-more
     * before then fetches nothing.
     */
    private int totalPage;

    /**
     * Lets the no-more toast appear once per refresh cycle; loadData(false) re-arms it.
     */
    private boolean showNoMoreHint = true;

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        projectBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });

        filterItems = new ArrayList<>();
        clientItem = new ClientItem(this);
        LogUtils.log("","客户权限 : " + SpUtils.getString(AppConstants.PERMISSIONS));
        // The new-project button shows when the stored permissions text contains createProject or
        // the stored roles text contains Admin; both are substring checks.
        if (SpUtils.getString(AppConstants.PERMISSIONS).contains("createProject") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
            projectNew.setVisibility(View.VISIBLE);
            LogUtils.log("","有权限");
        } else {
            LogUtils.log("","没有权限");
            projectNew.setVisibility(View.GONE);
        }

        // The two search modes offered by the function bar are keyword search and deal-date range;
        // onSearch tells them apart by the format of the key.
        List<String> list = new ArrayList<>();
        list.add("关键字搜索");
        list.add("成交时间搜索");
        projectFunctionbar.showChoice(projectFunctionbar, this, list);

        projectFunctionbar.setOnFunctionListener(new FunctionBar.FunctionListener() {
            @Override
            public void onFilterConfirm(List<FirstClassItem> items) {
                showLoadingState(1);
                LogUtils.log("", "确定 ClientActivity: " + items.size());
                if (items == null) {
                    return;
                }
                String id = "";
                // Items arrive in menu order. Each category's getIsSeleted indexes into its own
                // second list, where index 0 is the all entry with id "null", which is mapped to
                // an empty string.
                for (int i = 0; i < items.size(); i++) {
                    // A category without sub-entries keeps the id left over from the previous
                    // category.
                    if (items.get(i).getSecondList().size() != 0) {
                        id = items.get(i).getSecondList().get(items.get(i).getIsSeleted()).getId();
                        LogUtils.log("", "选择 : " + items.get(i).getIsSeleted());
                        if ("null".equals(id)) {
                            id = "";
                        }
                    }
                    // Category keys match the server's parameter names and route the chosen id
                    // into the matching field; the leading all-conditions item, with key "null",
                    // matches none of them.
                    if ("TermTaxonomies[id]".equals(items.get(i).getId())) {
                        termId = id;
                    } else if ("Projects[project_progress]".equals(items.get(i).getId())) {
                        progressFilter = id;
                    } else if ("Projects[project_status]".equals(items.get(i).getId())) {
                        statusFilter = id;
                    } else if ("ProjectArchitects[engineer_id]".equals(items.get(i).getId())) {
                        engineerId = id;
                    } else if ("Projects[created_by]".equals(items.get(i).getId())) {
                        salesRepId = id;
                    } else if ("Projects[opportunityFrom]".equals(items.get(i).getId())) {
                        opportunityFrom = id;
                    } else if ("Projects[salesForecast]".equals(items.get(i).getId())) {
                        salesForecast = id;
                    } else if ("period".equals(items.get(i).getId())) {
                        period = id;
                        if (!TextUtils.isEmpty(period)) {
                            fromDate = "";
                            toDate = "";
                        }

                        switch (id) {
                            case "thisweek":
                                LogUtils.log("选择本周");
                                projectFunctionbar.notifyChanged(WeekUtils.thisWeekStart(), WeekUtils.thisWeekEnd());
                                break;
                            case "lastweek":
                                LogUtils.log("选择上周");
                                projectFunctionbar.notifyChanged(WeekUtils.lastWeekStart(), WeekUtils.lastWeekEnd());
                                break;
                            case "thismonth":
                                LogUtils.log("选择本月");
                                projectFunctionbar.notifyChanged(WeekUtils.thisMonthStart(), WeekUtils.thisMonthEnd());

                                break;
                            case "lastmonth":
                                LogUtils.log("选择上月");
                                projectFunctionbar.notifyChanged(WeekUtils.lastMonthStart(), WeekUtils.lastMonthEnd());
                                break;
                            case "nextmonth":
                                LogUtils.log("选择下月月");
                                projectFunctionbar.notifyChanged(WeekUtils.nextMonthStart(), WeekUtils.nextMonthEnd());
                                break;
                            case "currentfascalyear":
                                LogUtils.log("选择本财年");
                                projectFunctionbar.notifyChanged(WeekUtils.thisFiscalYearStart(), WeekUtils.thisFiscalYearEnd());
                                break;
                            default:
                                // Other period ids that contain "year" followed by digits show
                                // that whole year: an id such as "year12" splits into ["", "12"],
                                // and "12" passes yearPattern.
                                if (id.contains("year")) {
                                    String[] split = id.split("year");
                                    if (split.length > 1) {
                                        LogUtils.log("", "选择 年 : " + split[1]);
                                        if (yearPattern.matcher(split[1]).matches()) {
                                            projectFunctionbar.notifyChanged(WeekUtils.yearStart(split[1]), WeekUtils.yearEnd(split[1]));
                                        }
                                    }
                                }
                                break;
                        }

                    } else {
                        id = "";
                    }
                }
                // Applying filters drops any active sort and restarts from the first page.
                projectFunctionbar.dismissSort();
                sortName = "";
                sortOrder = "";
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onDismiss() {
                // Reset: the bar shows this month again, the keyword and every filter are emptied,
                // and the sales rep filter returns to the user's own id when isSalesRep is set.
                projectFunctionbar.notifyChanged(WeekUtils.thisMonthStart(), WeekUtils.thisMonthEnd());
                keyword = "";
                termId = "";
                progressFilter = "";
                statusFilter = "";
                engineerId = "";
                period = "";
                fromDate = "";
                toDate = "";
                opportunityFrom = "";
                salesForecast = "";
                if (isSalesRep) {
                    salesRepId = userId;
                } else {
                    salesRepId = "";

                }
                sortName = "";
                sortOrder = "";
                LogUtils.log("", "重置");
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onSearch(String key) {
                LogUtils.log("", "搜索" + key);
                // A key with two non-empty parts around an underscore is a date range: "a_b" sets
                // fromDate to a and toDate to b, clears the period and calls
                // setLevelsChoiceRightNoChoose(0). Any other key, an empty one included, becomes
                // the keyword.
                if (!TextUtils.isEmpty(key)) {
                    String[] split = key.split("_");
                    if (split != null && split.length >= 2 && !TextUtils.isEmpty(split[0]) && !TextUtils.isEmpty(split[1])) {
                        fromDate = split[0];
                        toDate = split[1];
                        period = "";
                        if (!TextUtils.isEmpty(fromDate)) {
                            projectFunctionbar.setLevelsChoiceRightNoChoose(0);
                        }
                    } else {
                        keyword = key;
                    }
                } else {
                    keyword = key;
                }
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onSortSelected(ChooseSortListBean listBean) {
                LogUtils.log("", "排序" + listBean.getName() + "&" + listBean.getSeleted());
                sortName = listBean.getId();

                LogUtils.log("bargain_date : " + listBean.getName());
                LogUtils.log("project_progress : " + statusFilter);

                // The selection flag sets the direction, inverted for bargain_date unless the
                // status filter is 1 or 2. Selecting bargain_date with status 3 gives DESC, the
                // same with status 1 gives ASC, and selecting any other sort gives ASC.
                if ("bargain_date".equals(sortName) && !"1".equals(statusFilter) && !"2".equals(statusFilter)) {
                    if (listBean.getSeleted()) {
                        sortOrder = "DESC";
                    } else {
                        sortOrder = "ASC";
                    }
                } else {
                    if (listBean.getSeleted()) {
                        sortOrder = "ASC";
                    } else {
                        sortOrder = "DESC";
                    }
                }
                // Stored here and stamped onto every item of later list responses.
                sortType = listBean.getId();


                pageNum = 0;
                loadData(false);
            }
        });

    }

    @Override
    protected AdapterItem createAdapter(Integer viewType) {
        // Every row uses ProjectItem, whatever the viewType.
        return new ProjectItem(this);
    }

    @Override
    protected void initData() {
        userId = UserSession.UserManager.getUserId();
        if (isSalesRep) {
            salesRepId = userId;
        }
        // When extras are present they overwrite the status, sales rep, engineer, sort and date
        // fields. Every key is read, so a missing key leaves its field null, and the bar shows the
        // passed range.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            statusFilter = bundle.getString("Projects[project_status]");
            salesRepId = bundle.getString("Projects[created_by]");
            engineerId = bundle.getString("ProjectArchitects[engineer_id]");
            sortOrder = bundle.getString("Filter[sort]");
            sortName = bundle.getString("Filter[name]");
            fromDate = bundle.getString("from");
            toDate = bundle.getString("to");
            period = bundle.getString("period");
            projectFunctionbar.notifyChanged(fromDate, toDate);
            LogUtils.log("", "project_status : " + statusFilter);
            LogUtils.log("", "sales_rep : " + salesRepId);
            LogUtils.log("", "engineer_id : " + engineerId);
            LogUtils.log("", "sort : " + sortOrder);
            LogUtils.log("", "name : " + sortName);
            // A non-empty sales rep extra marks this as a sales rep view; an empty or missing one
            // turns the filter into an empty string.
            if (TextUtils.isEmpty(salesRepId)) {
                LogUtils.log("", "sales_rep == null ");
                salesRepId = "";
            } else {
                isSalesRep = true;
            }
        }
        // The filter-options request and the first-page request both start here, neither waiting
        // on the other.
        showLoadingState(1);
        loadFilterOptions();
        loadData(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void loadData(boolean isLoadMore) {
        super.loadData(isLoadMore);
        LogUtils.log("", "pageNum : " + pageNum);
        LogUtils.log("", "totalPage : " + totalPage);
        // Load-more advances the page first and fetches only while the new index is below
        // totalPage. With totalPage 3, pageNum 2 becomes 3, so nothing is fetched, the toast shows
        // once and canLoadMore turns off.
        if (isLoadMore) {
            pageNum++;
            if (pageNum < totalPage) {
                canLoadMore = true;
                loadProjectList();
            } else {
                if (showNoMoreHint) {
                    ToastUtils.show("暂无更多");
                    showNoMoreHint = false;
                }
                canLoadMore = false;
            }
        } else {
            // A refresh re-arms the toast and always starts again from page 0.
            showNoMoreHint = true;
            pageNum = 0;
            loadProjectList();
        }
    }

    public void loadFilterOptions() {
        // A code of 200 builds the filter and sort menus from the options; other codes change
        // nothing.
        subscribe(ApiClient.getInstance().getFilterOptions("project"), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleFilterResponse((PackResponse<List<OptionsBean>>) o);
            }

            private void handleFilterResponse(PackResponse<List<OptionsBean>> filterResult) {
                // The response goes to the base subscriber before it is handled here.
                super.onNext(filterResult);
                switch (filterResult.getCode()) {
                    case "200":
                        LogUtils.log("", "getFilter成功 : " + filterResult.getData().size());
                        buildFilterItems(filterResult.getData());
                        buildSortItems(filterResult.getData());
                        // For a sales rep view, salesRepId is set to the user's id, replacing the
                        // value taken from the extras.
                        if (isSalesRep) {
                            LogUtils.log("", "是销售");
                            salesRepId = userId;
                        } else {
                            LogUtils.log("", "不是销售" + userId);
                        }
                        break;
                    default:

                        break;
                }
                LogUtils.log("", "getFilter成功 : " + filterResult.getData());

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "getFilter失败 getFilter: " + e.getMessage());
            }
        });
    }

    private void loadProjectList() {
        // Sends the whole current filter, sort and page state, so callers must set those fields
        // before calling this.
        subscribe(ApiClient.getInstance().getProjectList(keyword,
                termId, progressFilter, statusFilter, engineerId,
                salesRepId, opportunityFrom, salesForecast, sortName, sortOrder, period, fromDate, toDate, pageNum), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleListResponse((PackResponse<ProjectList>) o);
            }


            private void handleListResponse(PackResponse<ProjectList> listResult) {
                super.onNext(listResult);
                switch (listResult.getCode()) {
                    case "200":
                        LogUtils.log("", "getList 成功  : " + listResult.getData().toString());
                        LogUtils.log("", "clientItem : " + clientItem);
                        Double total = listResult.getData().getPagenation().getTotalcount();
                        Double pageSize = listResult.getData().getPagenation().getPagesize();
                        // The page count rounds up: 45 items at page size 20 give ceil(2.25) = 3
                        // pages.
                        totalPage = (int) Math.ceil(total / pageSize);
                        for (int i = 0; i < listResult.getData().getList().size(); i++) {
                            // Each item receives the current sortType before it is handed on.
                            listResult.getData().getList().get(i).setTextMsgType(sortType);
                        }
                        // A non-empty page is passed to addData with the content state; an empty
                        // one shows state 4 with the no-content icon and no text.
                        if (listResult.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(listResult.getData().getList());
                        } else {
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showError();
                // A failed page steps pageNum back, so the next load-more requests the same page
                // again.
                if (pageNum > 0) {
                    pageNum--;
                }
                LogUtils.log("", "getProjectList 失败 : " + e.getMessage());
            }
        });
    }

    /**
     * 组装筛选列表具体内容
     *
     * @param filterResult 后台请求回来的结果集
     */
    private void buildFilterItems(List<OptionsBean> filterResult) {
        // These are local copies: when neither an engineer nor a sales rep is filtered, the user's
        // own id is used only to preselect entries, and the filter fields stay unchanged.
        String engineerId1 = engineerId;
        String salesRepId1 = salesRepId;
        if (TextUtils.isEmpty(engineerId1) && TextUtils.isEmpty(salesRepId1)) {
            engineerId1 = userId;
            salesRepId1 = userId;
        }
        int selectedIndex = 0;
        filterItems.clear();
        // Leading all-conditions entry with placeholder id "null" and no sub-entries.
        filterItems.add(new FirstClassItem("null", "全部条件", new ArrayList<SecondClassItem>(), 0));
        LogUtils.log("", "userid : " + userId);
        for (OptionsBean bean : filterResult) {
            // Keys containing Filter are sort options, which buildSortItems builds instead.
            if (bean.getKey().contains("Filter")) {//目前剔除排序项的组装
                continue;
            }
            List<SecondClassItem> list = new ArrayList<>();
            // Each category starts with an all entry at index 0, so value i sits at index i + 1.
            // If the third value matches salesRepId1, selectedIndex is 3; with no match it stays
            // 0.
            list.add(new SecondClassItem("null", "全部"));
            selectedIndex = 0;
            for (int i = 0; i < bean.getValue().size(); i++) {
                OptionsBean.ValueBean item = bean.getValue().get(i);
                list.add(new SecondClassItem(item.getKey(), item.getName()));
                // Only created_by, engineer_id, project_status and period are preselected; if
                // several values match, the last one wins.
                if ("Projects[created_by]".equals(bean.getKey()) && item.getKey().equals(salesRepId1)) {
                    selectedIndex = i + 1;
                }
                if ("ProjectArchitects[engineer_id]".equals(bean.getKey()) && item.getKey().equals(engineerId1)) {
                    selectedIndex = i + 1;
                }
                if ("Projects[project_status]".equals(bean.getKey()) && item.getKey().equals(statusFilter)) {
                    selectedIndex = i + 1;
                }
                if ("period".equals(bean.getKey()) && item.getKey().equals(period)) {
                    selectedIndex = i + 1;
                }
            }
            LogUtils.log("", "添加进数组" + list.toString());
            filterItems.add(new FirstClassItem(bean.getKey(), bean.getName(), list, selectedIndex));
        }
        LogUtils.log("", "初始化 : " + filterItems.toString());

        projectFunctionbar.showFiltrate(projectFunctionbar, filterItems, this);
    }

    private void buildSortItems(List<OptionsBean> filterResult) {
        for (OptionsBean bean : filterResult) {
            // Each Filter[name] option becomes a sort entry whose selection flag starts true, and
            // the finished list is handed to showSort with 0.
            if (bean.getKey().contains("Filter[name]")) {
                List<ChooseSortListBean> list = new ArrayList<>();
                for (int i = 0; i < bean.getValue().size(); i++) {
                    ChooseSortListBean item = new ChooseSortListBean();
                    item.setSeleted(true);
                    item.setName(bean.getValue().get(i).getName());
                    item.setId(bean.getValue().get(i).getKey());
                    list.add(item);
                }
                projectFunctionbar.showSort(projectFunctionbar, this, list, 0);
            }
        }
    }


    @OnClick(R.id.project_new)
    public void onViewClicked(View view) {
        // Reached through the view binder's debounced click listener on project_new; it opens the
        // project creation screen.
        switch (view.getId()) {
            case R.id.project_new:
                startActivity(ProjectCreatActivity.class);
                break;
        }
    }


    /**
     * Event bus handler for the RefreshProject tag: a true flag reloads the list from the first
     * page, and false is ignored.
     */
    @Subscriber(tag = "RefreshProject")
    public void CreatProject(Boolean isCreatSuc) {
        LogUtils.log("", "收到通知 : " + isCreatSuc);
        if (isCreatSuc) {
            loadData(false);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_project;
    }
}
