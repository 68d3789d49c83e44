/*
 * Shows a paged list of work logs with keyword search, a server-built filter menu and a create
 * button that depends on stored permissions. initData stores the user id, then starts both the
 * filter request and the first page request. buildFilters turns the filter definitions into a
 * three-level menu. The function bar's search, confirm and dismiss callbacks write the shared
 * query fields and reload from page 0. loadData picks between a fresh load and the next page using
 * totalPage, which each successful response recomputes, and requestWorkLogs sends every query
 * field together with pageNum.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.ChooseSortListBean;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.ScheduleFilter;
import com.welnolor.platform.model.SecondClassItem;
import com.welnolor.platform.model.ThirdClassItem;
import com.welnolor.platform.model.WorkLogList;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.WorkLogItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class WorkLogActivity extends RefreshListWithLoadingActivity {
    @BindView(R.id.sales_log_back)
    ImageText salesLogBack;
    @BindView(R.id.sales_log_new)
    ImageView salesLogNew;
    @BindView(R.id.sales_log_functionbar)
    FunctionBar salesLogFunctionbar;

    /**
     * Query fields sent with each list request. Dismiss resets them to null, while filter confirm
     * stores "" for a cleared choice.
     */
    private String searchKeyword = null;
    private String scenarioItemId = null;
    private String scenarioTypeId = null;
    private String departmentId = null;
    private String departmentItemId = null;
    private String ownerId = null;
    private String statusId = null;
    /**
     * Current user id, read by buildFilters to preselect the user's own third-level entry.
     */
    private String userId ="";
    /**
     * Zero-based index of the page last asked for. Load-more raises it and a failed request lowers
     * it again.
     */
    private int pageNum = 0;
    /**
     * Limits the no-more toast to once per fresh load; each non-load-more loadData sets it back to
     * true.
     */
    private boolean showNoMoreToast = true;
    /**
     * Page count from the last successful response. It is 0 before any response, so load-more
     * sends nothing until then.
     */
    private int totalPage;
    /**
     * Menu data rebuilt by buildFilters. The first entry is always the "全部条件" placeholder.
     */
    public List<FirstClassItem> filterList;

    @Override
    protected AdapterItem createAdapter(Integer integer) {
        return new WorkLogItem(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_log;
    }

    @Override
    protected void initView() {
        super.initView();

        salesLogBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });

        filterList = new ArrayList<>();

        LogUtils.log("", "客户权限 : " + SpUtils.getString(AppConstants.PERMISSIONS));

        // Both checks are substring matches on stored strings. The button shows if either
        // "createWorkLog" is in the permissions or "Admin" is in the roles.
        if (!SpUtils.getString(AppConstants.PERMISSIONS).contains("createWorkLog")&&!SpUtils.getString(AppConstants.ROLES).contains("Admin")) {

            LogUtils.log("", "没有权限");
            salesLogNew.setVisibility(View.GONE);
        } else {
            salesLogNew.setVisibility(View.VISIBLE);
            LogUtils.log("", "有权限");

        }
        salesLogNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.startActivity(WorkLogCreatActivity.class);
            }
        });

        salesLogFunctionbar.hideLayoutThird();
        salesLogFunctionbar.showSearchDialog(salesLogFunctionbar, this);
        salesLogFunctionbar.setOnFunctionListener(new FunctionBar.FunctionListener() {
            @Override
            public void onSearch(String keywords) {
                LogUtils.log("", "搜索" + keywords);
                // A new keyword restarts paging but keeps the other filter fields as they are.
                searchKeyword = keywords;
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onFilterConfirm(List<FirstClassItem> mFilterList) {//获取筛选内容 ids
                showLoadingState(1);
                LogUtils.log("", "确定 ClientActivity: " + mFilterList.toString());
                if (mFilterList == null) {
                    return;
                }

                //自定义筛选
                for (int i = 0; i < mFilterList.size(); i++) {

                    // Categories with no second-level entries are skipped, such as the leading
                    // placeholder from buildFilters.
                    if (mFilterList.get(i).getSecondList().size() == 0) {
                        continue;
                    }
                    // The category's selected index picks the second-level entry. Index 0 is the
                    // "全部" entry, whose id "null" becomes "" below.
                    SecondClassItem secondClassItem = mFilterList.get(i).getSecondList().get(mFilterList.get(i).getIsSeleted());


                    //如果不传则置空
                    String id = secondClassItem.getId();
                    if ("null".equals(id)) {
                        id = "";
                    }
                    // Only the department and scenario categories are read; ownerId and statusId
                    // keep whatever they held before.
                    if ("WorkLogSearch[filterDepartment]".equals(mFilterList.get(i).getId())) {
                        // The second-level entry's own selected index picks the third-level item,
                        // and it is bounds-checked first. With a third list of ["全部", A, B] and
                        // index 2, departmentItemId becomes B's id, while index 3 gives "".
                        if (secondClassItem.getThirdList() != null && secondClassItem.getThirdList().size() > 0 && secondClassItem.getIsSeleted() < secondClassItem.getThirdList().size()) {
                            departmentItemId = secondClassItem.getThirdList().get(secondClassItem.getIsSeleted()).getId();
                        } else {
                            departmentItemId = "";
                        }
                        departmentId = id;
                    } else if ("WorkLogSearch[scenario_id]".equals(mFilterList.get(i).getId())) {
                        if (secondClassItem.getThirdList() != null && secondClassItem.getThirdList().size() > 0 && secondClassItem.getIsSeleted() < secondClassItem.getThirdList().size()) {
                            scenarioItemId = secondClassItem.getThirdList().get(secondClassItem.getIsSeleted()).getId();
                        } else {
                            scenarioItemId = "";
                        }
                        scenarioTypeId = id;
                        LogUtils.log("scenario_id 日志类型 : " + scenarioTypeId);
                    }
                }
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onSortSelected(ChooseSortListBean selectedBean) {

            }

            @Override
            public void onDismiss() {
                //还原筛选项
                searchKeyword = null;
                scenarioItemId = null;
                scenarioTypeId = null;
                departmentId = null;
                departmentItemId = null;
                ownerId = null;
                statusId = null;
                LogUtils.log("", "重置");
                // Unlike confirm, which writes "" for cleared choices, dismiss leaves every query
                // field null before reloading page 0.
                pageNum = 0;
                loadData(false);
            }
        });
    }

    @Override
    protected void initData() {
        userId = UserSession.UserManager.getUserId();
        // The filter and list requests are sent one after the other without waiting, so the list
        // may arrive before the menu is built.
        showLoadingState(1);
        requestFilters();
        loadData(false);
    }

    @Override
    public void loadData(boolean isLoadMore) {
        super.loadData(isLoadMore);
        LogUtils.log("", "pageNum : " + pageNum);
        LogUtils.log("", "totalPage : " + totalPage);
        // Trace: with totalPage 3 and pageNum 1, load-more sets pageNum to 2 and requests it. The
        // next load-more sets pageNum to 3, which is not below 3, so nothing is sent, canLoadMore
        // becomes false and pageNum stays at 3.
        if (isLoadMore) {
            pageNum = pageNum + 1;
            if (pageNum < totalPage) {
                canLoadMore = true;
                requestWorkLogs();
            } else {
                if (showNoMoreToast) {
                    ToastUtils.show("暂无更多");
                    showNoMoreToast = false;
                }
                canLoadMore = false;
            }
        } else {
            // A fresh load resets paging and allows the no-more toast again.
            showNoMoreToast = true;
            pageNum = 0;
            requestWorkLogs();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    private void requestWorkLogs() {
        LogUtils.log("geSalesLogList 日志类型 : " + scenarioTypeId);

        // Every query field is sent as it stands, nulls included, with pageNum as the page.
        this.subscribe(ApiClient.getInstance().getWorkLogList(scenarioItemId,scenarioTypeId,departmentId,departmentItemId,ownerId,statusId,searchKeyword,pageNum), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse) o);
            }

            // Only code "200" updates the list; any other code is passed only to the parent's
            // onNext.
            public void handleResponse(PackResponse<WorkLogList> data) {
                super.onNext(data);
                switch (data.getCode()) {
                    case "200":
                        //总条数
                        Double totalcount = data.getData().getPagenation().getTotalcount();
                        Double pagesize = data.getData().getPagenation().getPagesize();

                        // Total count over page size, rounded up: 45 items with a page size of 20
                        // gives ceil(2.25) = 3 pages.
                        double d = Math.ceil(totalcount / pagesize);
                        totalPage = (int) d;

                        // A non-empty page is appended through addData. An empty result switches
                        // to state 4 with the no-content icon and blank text.
                        if (data.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(data.getData().getList());
                        } else {
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                            showLoadingState(4);
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only load-more requests use a page above 0, so the failed page is asked for again next time.
                if (pageNum > 0) {
                    pageNum = pageNum - 1;
                }
                showError();
                LogUtils.log("", "getSalesLogList 失败 : " + e.getMessage());
            }
        });
    }

    public void requestFilters() {
        // Fetches the filter definitions for "work-log". Only a "200" reply rebuilds the menu,
        // while the log after the switch runs for any code.
        this.subscribe(ApiClient.getInstance().getFilter("work-log"), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse) o);
            }

            public void handleResponse(PackResponse<List<ScheduleFilter>> data) {
                super.onNext(data);

                switch (data.getCode()) {
                    case "200":
                        LogUtils.log("", "getFilter成功 : " + data.getData().size());
                        buildFilters(data.getData());
                        break;
                }
                LogUtils.log("", "getFilter成功 : " + data.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "getFilter失败 getFilter: " + e.getMessage());
            }
        });
    }

    private void buildFilters(List<ScheduleFilter> filters) {//动态构建筛选

        // Clearing first keeps a repeated call from stacking duplicate categories.
        filterList.clear();

        // This placeholder has the id "null" and an empty second list, so onFilterConfirm skips
        // it.
        FirstClassItem firstClassItem = new FirstClassItem("null", "全部条件", new ArrayList<SecondClassItem>(), 0);
        filterList.add(firstClassItem);
        LogUtils.log("", "userid : " + userId);

        for (ScheduleFilter scheduleFilter : filters) {

            int temp = 0;
            // The match is case-sensitive: a key such as "WorkLogSearch[filterDepartment]" is kept
            // because it only contains lower-case "filter".
            if (scheduleFilter.getKey().contains("Filter")) {//跳过包含 Filter 的筛选项
                continue;
            }

            ArrayList<SecondClassItem> lists = new ArrayList<>();
            // Each category starts with a "全部" entry whose id is "null", so value i sits at index
            // i + 1.
            SecondClassItem SecondClassItem = new SecondClassItem("null", "全部", new ArrayList<ThirdClassItem>(), 0);
            lists.add(SecondClassItem);

            LogUtils.log("", "getValue  ; " + scheduleFilter.getValue().size());

            for (int i = 0; i < scheduleFilter.getValue().size(); i++) {
                ScheduleFilter.ValueBean valueBean = scheduleFilter.getValue().get(i);

                int tempThird = 0;
                ArrayList<ThirdClassItem> threeList = new ArrayList<>();
                // Values without items get an empty third list. Otherwise a "全部" third entry comes
                // first, so item a sits at index a + 1.
                if (valueBean.getItems() != null && valueBean.getItems().size() > 0) {
                    LogUtils.log("", "getItems  ; " + valueBean.getItems().size());

                    ThirdClassItem firstThirdClassItem = new ThirdClassItem("null", "全部");
                    threeList.add(firstThirdClassItem);
                    for (int a = 0; a < valueBean.getItems().size(); a++) {
                        LogUtils.log("", "添加 list 3" + valueBean.getItems().get(a).getName());
                        ThirdClassItem thirdClassItem = new ThirdClassItem(valueBean.getItems().get(a).getKey(), valueBean.getItems().get(a).getName());
                        threeList.add(thirdClassItem);

                        // If the user's key is item a = 1 of value i = 2, the third-level
                        // selection becomes 2 and the category selection 3. Both are offset by one
                        // for the leading "全部" entries, and when several items match, the last one
                        // wins.
                        if (valueBean.getItems().get(a).getKey().equals(userId)) {//可看，默认选择自己
                            tempThird = a + 1;
                            temp = i + 1;
                        }
                    }
                }
                // The preselected third index is stored on the second-level item and read back as
                // its selected index in onFilterConfirm.
                SecondClassItem secondClassItem = new SecondClassItem(valueBean.getId(), valueBean.getName(), threeList, tempThird);
                lists.add(secondClassItem);
            }
            firstClassItem = new FirstClassItem(scheduleFilter.getKey(), scheduleFilter.getName(), lists, temp);
            filterList.add(firstClassItem);
        }
        salesLogFunctionbar.showLevel(salesLogFunctionbar, filterList, this);

    }

    @Subscriber(tag = "RefreshWorkLog")
    public void RefreshWorkLog(Boolean refresh) {
        LogUtils.log("", "收到通知 : " + refresh);
        if (refresh) {
            loadData(false);
        }
    }


}
