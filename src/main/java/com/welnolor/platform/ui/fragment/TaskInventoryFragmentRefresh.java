/*
 * Lists task inventory entries in a paged vertical list that is filtered and sorted through a
 * FunctionBar. initData requests the filter definitions and seeds the department and user filters
 * from a stored preference and the session. buildFilterItems turns those definitions into the
 * bar's three-level filter menu, and buildSortList turns them into its sort list. Each FunctionBar
 * callback updates the filter fields and then restarts at page 0 through loadMore(false), which
 * calls requestTaskList with the current status, department, user, keyword, page and sort values.
 * Responses set pageCount, feed the base adapter through addData and keep inventoryList in step
 * for the onItemChange event.
 */
package com.welnolor.platform.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.ChooseSortListBean;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.ScheduleFilter;
import com.welnolor.platform.model.SecondClassItem;
import com.welnolor.platform.model.TaskInventoryInfo;
import com.welnolor.platform.model.TaskInventoryList;
import com.welnolor.platform.model.ThirdClassItem;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.TaskInventoryItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class TaskInventoryFragmentRefresh extends ContainRecvWithLoadingRefreshBaseFragment<TaskInventoryInfo> {

    @BindView(R.id.task_functionbar)
    FunctionBar taskFunctionbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Top level of the filter menu, rebuilt by buildFilterItems; index 0 is a placeholder with id
     * "null" and an empty second level.
     */
    public List<FirstClassItem> filterItems = new ArrayList<>();
    /**
     * Zero-based page for the next request; loadMore moves it forward or back to 0, and onError
     * steps it back after a failure.
     */
    private int pageIndex = 0;
    // Total number of pages reported by the server
    private int pageCount;
    private boolean hasMore = true;
    private String keyword = "";
    /**
     * Status filter sent with each request; "0" matches the status value that buildFilterItems
     * preselects.
     */
    private String statusFilter = "0";
    /**
     * Department filter; initData and onDismiss load it from the user_department_id preference.
     */
    private String departmentId = "";
    /**
     * User filter; null until initData sets it to the session user.
     */
    private String userId = null;
    /**
     * Session user id captured in initData and restored by onDismiss.
     */
    private String defaultUserId = "";
    /**
     * Sort field and sort order stay null until a sort item is chosen.
     */
    private String sortField = null;
    private String sortOrder = null;
    /**
     * Holds every row received since page 0, so event positions can be resolved to entries.
     */
    private List<TaskInventoryInfo> inventoryList = new ArrayList<>();


    public static Fragment newInstance() {
        return new TaskInventoryFragmentRefresh();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getActivity());
    }

    @Override
    protected void initViews() {
        super.initViews();
        taskFunctionbar.hideLayoutTwo();
        taskFunctionbar.setOnFunctionListener(new FunctionBar.FunctionListener() {
            @Override
            public void onFilterConfirm(List<FirstClassItem> list) {
                showLoadingState(1);
                LogUtils.log("", "确定 ClientActivity: " + list.toString());
                if (list == null) return;
                String secondId = "";
                SecondClassItem secondClassItem = null;
                // Walks every first-level item; an item with a second level yields the id of its
                // selected second entry.
                for (int i = 0; i < list.size(); i++) {

                    if (list.get(i).getSecondList().size() != 0) {
                        // An out-of-range selection is reset to 0, the placeholder entry; for
                        // example, isSeleted 5 on a three-entry list becomes 0.
                        if(list.get(i).getSecondList().size() <= list.get(i).getIsSeleted())
                            list.get(i).setIsSeleted(0);
                        secondClassItem = list.get(i).getSecondList().get(list.get(i).getIsSeleted());
                        secondId = secondClassItem.getId();
                        // Placeholder entries carry the id "null", which becomes an empty string
                        // in the request.
                        if("null".equals(secondId)) secondId = "";
                    }

                    // Keys are matched exactly; only the status and department items change
                    // request fields.
                    if ("TaskSearch[status]".equals(list.get(i).getId())) {
                        statusFilter = secondId;
                    }else if ("TaskSearch[department_id]".equals(list.get(i).getId())) {
                        departmentId = secondId;
                        // The user comes from the selected third-level entry when that index lies
                        // inside a non-empty third list; otherwise userId becomes an empty string.
                        if (secondClassItem.getThirdList() != null && secondClassItem.getThirdList().size() > 0
                                && secondClassItem.getIsSeleted() < secondClassItem.getThirdList().size())
                            userId = secondClassItem.getThirdList().get(secondClassItem.getIsSeleted()).getId();
                        else userId = "";
                    } else {
                        // Other keys clear secondId so their value does not carry over to a later
                        // item that has no second level.
                        secondId = "";
                    }
                }
                pageIndex = 0;
                loadMore(false);
            }

            @Override
            public void onDismiss() {
                // Restores the filter fields to the values initData starts with; sortField and
                // sortOrder keep their current values.
                keyword = "";
                statusFilter = "0";
                departmentId = SpUtils.getString("user_department_id");
                userId = defaultUserId;
                LogUtils.log("", "重置");
                pageIndex = 0;
                loadMore(false);
            }

            @Override
            public void onSearch(String text) {
                LogUtils.log("", "搜索" + text);
                // A new keyword restarts paging from page 0 and leaves the other filters
                // unchanged.
                keyword = text;
                pageIndex = 0;
                loadMore(false);
            }

            @Override
            public void onSortSelected(ChooseSortListBean item) {
                LogUtils.log("", "排序" + item.getName() + "&" + item.getSeleted());
                sortField = item.getId();
                // A selected item sorts ascending, otherwise descending; buildSortList creates
                // every item selected.
                if (item.getSeleted()) sortOrder = "ASC";
                else sortOrder = "DESC";
                pageIndex = 0;
                loadMore(false);
            }
        });
    }

    @Override
    protected void initData() {
        // requestFilters only subscribes; the filter menu and sort list are built when its
        // response arrives.
        requestFilters();
        defaultUserId = UserSession.UserManager.getUserId();
        departmentId = SpUtils.getString("user_department_id");
        userId = defaultUserId;
    }

    @Override
    public void loadMore(boolean loadMore) {
        super.loadMore(loadMore);
        LogUtils.log("", "加载数据" + loadMore);
        if (loadMore) {
            pageIndex++;
            // Example: with pageCount 3 and pageIndex 2, loadMore(true) raises pageIndex to 3,
            // which is not below 3, so no request is sent and canLoadMore turns false.
            if (pageIndex < pageCount) {
                canLoadMore = true;
                requestData();
            } else {
                LogUtils.log("", "暂无更多");
                if (hasMore) hasMore = false;
                canLoadMore = false;
            }
        } else {
            // The reload path resets paging before the request, so its response carries
            // requestedPage 0 and replaces inventoryList.
            hasMore = true;
            pageIndex = 0;
            showLoadingState(1);
            requestData();
        }
    }

    @Subscriber(tag = "onItemRemoved")
    public void notifyItemRemoved(int pos) {
        LogUtils.log("", "收到通知 onItemRemoved : " + pos);
        // Removal is delegated to the base fragment by position.
        removeItem(pos);
    }

    @Subscriber(tag = "onItemChange")
    public void onItemChange(int id) {
        LogUtils.log("", "收到通知 onItemChange : " + id);
        // The int is used as a position in inventoryList, which holds every page received since page 0.
        inventoryList.get(id).setStatus(0);
        updateItem(id, inventoryList);
    }

    @Override
    protected AdapterItem createViewHolder(Integer type) {
        return new TaskInventoryItem(getActivity());
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMore(false);
    }

    private void requestTaskList() {
        // Captures the page this request is for, because pageIndex can change before the response
        // arrives.
        final int requestedPage = pageIndex;
        // Sends every filter field together with pageIndex, so a filter change takes effect only
        // through a new request.
        subscribe(ApiClient.getInstance().getTaskInventoryList(statusFilter, departmentId, userId, keyword, pageIndex, sortField, sortOrder),
                new LoadingSubscriber<PackResponse<TaskInventoryList>>() {
                    @Override
                    public void onNext(PackResponse<TaskInventoryList> result) {
                        super.onNext(result);
                        LogUtils.log("", "请求成功 getProductList: " + result.getCode());
                        switch (result.getCode()) {
                            case "200":
                                Double totalcount = result.getData().getPagenation().getTotalcount();
                                Double pagesize = result.getData().getPagenation().getPagesize();
                                // Example: totalcount 45 and pagesize 20 give 2.25, rounded up to
                                // 3 pages; totalcount 0 gives 0 pages, so loadMore(true) never
                                // requests more.
                                pageCount = (int) Math.ceil(totalcount / pagesize);
                                if (result.getData().getList().size() > 0) {
                                    showLoadingState(0);
                                    // Page 0 replaces the list and later pages append, so item
                                    // events index every page loaded.
                                    List<TaskInventoryInfo> page = result.getData().getList();
                                    if (requestedPage == 0) inventoryList = new ArrayList<>(page);
                                    else inventoryList.addAll(page);
                                    addData(page);
                                } else {
                                    // An empty page shows state 4 with the no-content icon and
                                    // empty info text; inventoryList and the adapter are left
                                    // unchanged.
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
                        // Steps back one page whenever pageIndex is above 0, so the next
                        // loadMore(true) requests the same page again; a failure on page 0 leaves
                        // it at 0.
                        if (pageIndex > 0) pageIndex--;
                        LogUtils.log("", "请求失败 getProductList: " + e.getMessage());

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task;
    }

    public void requestData() {
        requestTaskList();
    }

    public void requestFilters() {
        // Filter definitions are requested for the "task" kind and drive both the filter menu and
        // the sort list.
        subscribe(ApiClient.getInstance().getFilter("task"),
                new LoadingSubscriber<PackResponse<List<ScheduleFilter>>>() {
                    @Override
                    public void onNext(PackResponse<List<ScheduleFilter>> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case "200":
                                LogUtils.log("", "getFilter成功 : " + result.getData().size());
                                // Both builders read the same response; a failure or a non-200
                                // code leaves the previous menu and sort list in place.
                                buildFilterItems(result.getData());
                                buildSortList(result.getData());
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.log("", "getFilter失败 getFilter: " + e.getMessage());
                    }
                });
    }

    // Builds the three-level filter menu and preselects the current user's entry
    private void buildFilterItems(List<ScheduleFilter> data) {
        filterItems.clear();
        int selectedIndex;
        // The top-level placeholder has an empty second list, so onFilterConfirm never reads a
        // selection from it.
        filterItems.add(new FirstClassItem("null", "全部条件", new ArrayList(), 0));
        for (ScheduleFilter item : data) {
            // Keys containing "Filter" are kept out of the filter menu; buildSortList reads the
            // one containing "Filter[name]".
            if (item.getKey().contains("Filter")) continue;
            List<SecondClassItem> second_list = new ArrayList<>();
            selectedIndex = 0;
            // Each second level starts with a placeholder, so value i of the response sits at
            // index i + 1.
            second_list.add(new SecondClassItem("null", "全部", new ArrayList(), 0));
            LogUtils.log("", "getValue  ; " + item.getValue().size());
            int thirdSelectedIndex = 0;
            for (int i = 0; i < item.getValue().size(); i++) {
                ArrayList<ThirdClassItem> third_list = new ArrayList<>();
                thirdSelectedIndex = 0;
                // A third level exists only for values that have users, and it starts with its own
                // placeholder, so user j sits at index j + 1.
                if (item.getValue().get(i).getUsers() != null && item.getValue().get(i).getUsers().size() > 0) {
                    LogUtils.log("", "getUsers  ; " + item.getValue().get(i).getUsers().size());
                    third_list.add(new ThirdClassItem("null", "全部"));
                    for (int j = 0; j < item.getValue().get(i).getUsers().size(); j++) {
                        LogUtils.log("", "添加 list 3" + item.getValue().get(i).getUsers().get(j).getName());
                        third_list.add(new ThirdClassItem(item.getValue().get(i).getUsers().get(j).getKey(),
                                item.getValue().get(i).getUsers().get(j).getName()));
                        // Example: if the session user is user 2 of value 1, thirdSelectedIndex
                        // becomes 3 and selectedIndex 2, so the menu opens on that value and user;
                        // a later match overwrites an earlier one.
                        if (item.getValue().get(i).getUsers().get(j).getKey().equals(UserSession.UserManager.getUserId())) {
                            LogUtils.log("", "12121212121======>> : 有自己" + j);
                            thirdSelectedIndex = j + 1;
                            selectedIndex = i + 1;
                        }
                    }
                }
                // For the status key, the value with key "0" is preselected, which matches the
                // default statusFilter.
                if ("TaskSearch[status]".equals(item.getKey()) && item.getValue().get(i).getKey().equals("0")) selectedIndex = i+1;
                second_list.add(new SecondClassItem(item.getValue().get(i).getKey(), item.getValue().get(i).getName(),
                        third_list, thirdSelectedIndex));
            }
            filterItems.add(new FirstClassItem(item.getKey(), item.getName(), second_list, selectedIndex));
        }
        // filterItems is cleared and refilled in place, and the same list is handed to showLevel
        // on every rebuild.
        taskFunctionbar.showLevel(taskFunctionbar, filterItems, getActivity());
    }

    private void buildSortList(List<ScheduleFilter> data) {
        for (ScheduleFilter item : data) {
            // Each matching key builds one sort list from its values, in response order.
            if (item.getKey().contains("Filter[name]")) {
                List<ChooseSortListBean> nameSortList = new ArrayList<>();
                for (int i = 0; i < item.getValue().size(); i++) {
                    ChooseSortListBean bean = new ChooseSortListBean();
                    // Every sort entry starts selected, which onSortSelected maps to ascending
                    // order.
                    bean.setSeleted(true);
                    bean.setName(item.getValue().get(i).getName());
                    bean.setId(item.getValue().get(i).getKey());
                    nameSortList.add(bean);
                }
                taskFunctionbar.showSort(taskFunctionbar, getActivity(), nameSortList, 0);
            }
        }
    }

    @Subscriber(tag = "RefreshTaskInventory")
    public void RefreshTaskInventory(Boolean refresh) {
        LogUtils.log("", "收到通知 : " + refresh);
        // Only true reloads from page 0; false is logged and ignored.
        if (refresh) loadMore(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start reloads page 0, so returning to the fragment refreshes the list.
        loadMore(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every visibility change, whether shown or hidden, also reloads page 0, in addition to
        // the reload in onStart.
        loadMore(false);
    }

}
