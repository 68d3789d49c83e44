/*
 * Shows a paged list of task groups that the user can search, filter and sort from a function bar.
 * The criteria fields and pageIndex are sent with every getTaskGroupList request, and the
 * function-bar callbacks rewrite them and reload from the first page. loadMore(true) moves to the
 * next page only while it is below totalPages, and each successful response recomputes that count.
 * initData fetches the filter options, and one response builds both the filter groups and the sort
 * list. onCreate, onStart, setUserVisibleHint, onRefresh and the "RefreshTaskGroup" event also
 * reload the first page.
 */
package com.welnolor.platform.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.ChooseSortListBean;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.SecondClassItem;
import com.welnolor.platform.model.TaskGroupInfo;
import com.welnolor.platform.model.TaskGroupList;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.TaskGroupItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 任务
 */

public class TaskGroupFragmentRefresh extends ContainRecvWithLoadingRefreshBaseFragment<TaskGroupInfo> {
    @BindView(R.id.task_functionbar)
    FunctionBar taskFunctionbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the filter groups shown in the function bar; buildFilterItems clears and refills it on
     * every successful options response.
     */
    public List<FirstClassItem> filterItems = new ArrayList<>();
    /**
     * Zero-based page requested next. loadMore(true) increments it, loadMore(false) resets it to
     * 0, and a failed request steps it back.
     */
    private int pageIndex = 0;
    /**
     * Stays 0 until the first successful response, so loadMore(true) before then finds 1 < 0 false
     * and requests nothing.
     */
    private int totalPages;
    private boolean hasMore = true;
    private String filterId = null;
    private String statusId = null;
    private String searchKeyword = null;
    private String sortId = null;
    private String sortOrder = null;

    public static Fragment newInstance() {
        return new TaskGroupFragmentRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadMore(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task;
    }

    public void requestTaskGroups() {
        requestTaskGroupList();
    }

    private void requestTaskGroupList() {
        // Sends the current criteria and page; fields left null are passed through as null.
        subscribe(ApiClient.getInstance().getTaskGroupList(statusId, filterId, searchKeyword, pageIndex, sortId, sortOrder),
                new LoadingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        PackResponse<TaskGroupList> packResponse = (PackResponse<TaskGroupList>) o;
                        super.onNext(o);
                        // Logs the item count, or null when the response carries no data.
                        LogUtils.log("", "请求成功 getTaskGroupList: " + (packResponse.getData() != null ? packResponse.getData().getList().size() : null));
                        // Only code "200" is handled; any other code leaves the list, totalPages
                        // and pageIndex unchanged.
                        switch (packResponse.getCode()) {
                            case "200":
                                Double totalcount = packResponse.getData().getPagenation().getTotalcount();
                                Double pagesize = packResponse.getData().getPagenation().getPagesize();
                                // Doubles avoid integer truncation, e.g. totalcount 45 and
                                // pagesize 20 give 2.25, which rounds up to 3 pages (indices 0 to
                                // 2).
                                totalPages = (int) Math.ceil(totalcount / pagesize);
                                if (packResponse.getData().getList().size() > 0) {
                                    showLoadingState(0);
                                    // Adds the returned items to the adapter through the base
                                    // class.
                                    addData(packResponse.getData().getList());
                                } else {
                                    // An empty page switches the loading view to its no-content
                                    // state with a blank message.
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
                        // Undoes the increment from loadMore(true) so the next attempt asks for
                        // the same page; the guard keeps the index at 0 or above.
                        if (pageIndex > 0) pageIndex--;
                        LogUtils.log("", "请求失败 getTaskGroupList: " + e.getMessage());
                    }
                });
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getActivity());
    }

    @Override
    protected void initViews() {
        super.initViews();
        taskFunctionbar.showSearchDialog(taskFunctionbar, getActivity());
        taskFunctionbar.setOnFunctionListener(new FunctionBar.FunctionListener() {
            @Override
            public void onFilterConfirm(List<FirstClassItem> firstClassItems) {
                // The loading state is set before the null check, so a null list shows it without
                // sending a request.
                showLoadingState(1);
                if (firstClassItems == null) {
                    return;
                }
                String id = "";
                for (int i = 0; i < firstClassItems.size(); i++) {
                    if (firstClassItems.get(i).getSecondList().size() != 0) {
                        // getIsSeleted is an index into the second-level list. Index 0 is the "全部"
                        // entry with id "null", which becomes "" (no filter).
                        id = firstClassItems.get(i).getSecondList().get(firstClassItems.get(i).getIsSeleted()).getId();
                        LogUtils.log("", "选择 : " + firstClassItems.get(i).getIsSeleted());
                        if ("null".equals(id)) {
                            id = "";
                        }
                    }
                    // Only the filter and status groups write a request field; the ids of all
                    // other groups are dropped.
                    if ("TaskGroupSearch[filter]".equals(firstClassItems.get(i).getId())) {
                        filterId = id;
                    } else if ("TaskGroupSearch[status]".equals(firstClassItems.get(i).getId())) {
                        statusId = id;
                    } else {
                        id = "";
                    }
                }
                pageIndex = 0;
                loadMore(false);
            }

            @Override
            public void onDismiss() {
                // Reset clears all five criteria, not only the ones the filter dialog sets.
                searchKeyword = null;
                statusId = null;
                filterId = null;
                sortId = null;
                sortOrder = null;
                LogUtils.log("", "重置");
                pageIndex = 0;
                loadMore(false);
            }

            @Override
            public void onSearch(String info) {
                LogUtils.log("", "搜索" + info);
                searchKeyword = info;
                pageIndex = 0;
                loadMore(false);
            }

            @Override
            public void onSortSelected(ChooseSortListBean chooseSortListBean) {
                LogUtils.log("", "排序" + chooseSortListBean.getName() + "&" + chooseSortListBean.getSeleted());
                sortId = chooseSortListBean.getId();
                // A selected entry sorts ascending; buildSortOptions starts "created_at"
                // unselected, so choosing it first sorts descending.
                if (chooseSortListBean.getSeleted()) {
                    sortOrder = "ASC";
                } else {
                    sortOrder = "DESC";
                }
                pageIndex = 0;
                loadMore(false);
            }
        });

    }

    @Override
    protected void initData() {
        loadFilterOptions();
    }

    @Override
    public void loadMore(boolean loadMore) {
        // The base class handles its own state first; the paging decision follows.
        super.loadMore(loadMore);
        LogUtils.log("", "加载数据" + loadMore);
        if (loadMore) {
            // Example: with totalPages 3, pageIndex 1 becomes 2 and the page is requested. From 2,
            // the index becomes 3, which is not below 3, so nothing is sent and loading more is
            // turned off, although the index stays at 3.
            pageIndex = pageIndex + 1;
            if (pageIndex < totalPages) {
                canLoadMore = true;
                requestTaskGroups();
            } else {
                LogUtils.log("", "暂无更多");
                if (hasMore) {
                    hasMore = false;
                }
                canLoadMore = false;
            }
        } else {
            // First-page path: re-enables paging and restarts from page 0 whatever the current
            // index.
            hasMore = true;
            pageIndex = 0;
            requestTaskGroups();
        }
    }

    @Override
    protected AdapterItem createViewHolder(Integer key) {
        // Every view-type key gets the same row type, so the key is not used.
        return new TaskGroupItem(getActivity());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMore(false);
    }

    public void loadFilterOptions() {
        subscribe(ApiClient.getInstance().getTaskGroupFilter(), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                PackResponse<List<OptionsBean>> packResponse = (PackResponse<List<OptionsBean>>) o;
                super.onNext(o);
                switch (packResponse.getCode()) {
                    case "200":
                        LogUtils.log("", "getFilter1成功 : " + packResponse.getData().size());
                        // Both builders read the same option list: one takes the keys without
                        // "Filter", the other takes the keys containing "Filter[name]".
                        buildFilterItems(packResponse.getData());
                        buildSortOptions(packResponse.getData());
                        break;
                }
                // Runs outside the switch, so it logs the data for every response code.
                LogUtils.log("", "getFilter成功 : " + packResponse.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "getFilter失败 getFilter: " + e.getMessage());
            }
        });
    }

    private void buildFilterItems(List<OptionsBean> optionsBean) {
        // Clearing first keeps repeated option responses from stacking duplicate groups.
        filterItems.clear();
        // A leading "全部条件" group with an empty option list; onFilterConfirm skips groups whose
        // list is empty.
        filterItems.add(new FirstClassItem("null", "全部条件", new ArrayList<SecondClassItem>(), 0));
        for (OptionsBean item : optionsBean) {
            // The match is case-sensitive, so sort keys such as "Filter[name]" are skipped, while
            // "TaskGroupSearch[filter]" is kept as a filter group.
            if (item.getKey().contains("Filter")) {
                continue;
            }
            ArrayList<SecondClassItem> secondClassItems = new ArrayList<>();
            // The leading "全部" entry shifts every server option up by one, so option i sits at
            // index i + 1.
            secondClassItems.add(new SecondClassItem("null", "全部"));
            int isSeleted = 0;
            for (int i = 0; i < item.getValue().size(); i++) {
                OptionsBean.ValueBean valueBean = item.getValue().get(i);
                secondClassItems.add(new SecondClassItem(valueBean.getKey(), valueBean.getName()));
                // In the "Clients[sales_rep]" group, the current user's own entry is preselected.
                // For example, a match at value index 2 gives isSeleted 3.
                if ("Clients[sales_rep]".equals(item.getKey()) && valueBean.getKey().equals(UserSession.UserManager.getUserId())) {
                    isSeleted = i + 1;
                }
            }

            filterItems.add(new FirstClassItem(item.getKey(), item.getName(), secondClassItems, isSeleted));
        }
        taskFunctionbar.showFiltrate(taskFunctionbar, filterItems, getActivity());
    }


    private void buildSortOptions(List<OptionsBean> optionsBean) {
        for (OptionsBean item : optionsBean) {
            if (item.getKey().contains("Filter[name]")) {
                List<ChooseSortListBean> chooseSortListBeans = new ArrayList<>();
                for (int i = 0; i < item.getValue().size(); i++) {
                    ChooseSortListBean chooseSortListBean = new ChooseSortListBean();
                    String key = item.getValue().get(i).getKey();
                    // "created_at" starts unselected and every other key starts selected;
                    // onSortSelected maps this flag to DESC or ASC.
                    if ("created_at".equals(key)) {
                        chooseSortListBean.setSeleted(false);
                    } else {
                        chooseSortListBean.setSeleted(true);
                    }
                    chooseSortListBean.setName(item.getValue().get(i).getName());
                    chooseSortListBean.setId(key);
                    chooseSortListBeans.add(chooseSortListBean);
                }
                // Runs once for each key containing "Filter[name]", passing that key's list to the
                // function bar.
                taskFunctionbar.showSort(taskFunctionbar, getActivity(), chooseSortListBeans, 0);
            }
        }
    }


    /**
     * Event-bus handler for the "RefreshTaskGroup" tag: true reloads the first page and false does
     * nothing.
     */
    @Subscriber(tag = "RefreshTaskGroup")
    public void RefreshTaskGroup(Boolean isRefresh) {
        LogUtils.log("", "收到通知 : " + isRefresh);
        if (isRefresh) {
            loadMore(false);
        }
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change, whether the fragment is being shown or hidden, and
        // reloads the first page each time.
        loadMore(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start, including a return from the background, reloads the first page.
        loadMore(false);
    }
}
