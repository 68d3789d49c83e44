/*
 * Shows one task group's inventory entries as a paged vertical list. It reloads from page 0 on
 * start, on pull-to-refresh and on a true RefreshTaskInventory event. loadMore(false) resets
 * paging and calls requestData, which reads groupId from the arguments and requests the current
 * pageIndex. loadMore(true) advances pageIndex only while it stays below the pageCount taken from
 * the last successful response. Each non-empty page goes to the base adapter through addData and
 * into inventoryList, which the onItemFinish and onItemChange events index by position to update
 * single rows.
 */
package com.welnolor.platform.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.GetTaskInventoryEditInfo;
import com.welnolor.platform.model.TaskInventoryInfo;
import com.welnolor.platform.model.TaskInventoryList;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.TaskGroupInventoryItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class TaskGroupInventoryFragmentRefresh extends ContainRecvWithLoadingRefreshBaseFragment<TaskInventoryInfo> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Zero-based page for the next request; loadMore moves it forward or back to 0, and onError
     * steps it back after a failed page.
     */
    private int pageIndex = 0;
    // Total number of pages reported by the server
    private int pageCount;
    /**
     * Set false when loadMore(true) runs past the last page, and true again on each reload from
     * page 0.
     */
    private boolean hasMore = true;

    /**
     * Holds every row received since page 0, so event positions can be resolved to entries.
     */
    private List<TaskInventoryInfo> inventoryList = new ArrayList<>();
    // Read from this instance's arguments, set by newInstance
    private String groupId;


    /**
     * Stores groupId in the arguments, so every instance requests with the id it was created with,
     * also after it is recreated.
     */
    public static Fragment newInstance(String id) {
        TaskGroupInventoryFragmentRefresh fragmentRefresh = new TaskGroupInventoryFragmentRefresh();
        Bundle args = new Bundle();
        args.putString("groupId", id);
        fragmentRefresh.setArguments(args);
        return fragmentRefresh;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getActivity());
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadMore(boolean loadMore) {
        super.loadMore(loadMore);
        LogUtils.log("", "加载数据" + loadMore);
        // Example: with pageCount 3 and pageIndex 2, loadMore(true) raises pageIndex to 3, which
        // is not below 3, so no request is sent and canLoadMore turns false; pageIndex stays at 3
        // until the next reload.
        if (loadMore) {
            pageIndex++;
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
            // requestedPage 0 and clears inventoryList.
            hasMore = true;
            pageIndex = 0;
            showLoadingState(1);
            requestData();
        }
    }

    /**
     * The event's position indexes inventoryList, which holds every page loaded since page 0. The
     * entry gets status 1 and the event's completion time.
     */
    @Subscriber(tag = "onItemFinish")
    public void notifyItemFinish(GetTaskInventoryEditInfo info) {
        LogUtils.log("", "收到通知 onItemRemoved : " + info);
        // pos must lie below inventoryList.size(), otherwise get throws IndexOutOfBoundsException.
        int pos = info.getModel().getPosition();
        inventoryList.get(pos).setStatus(1);
        inventoryList.get(pos).setCompleted_at(info.getModel().getCompleted_at());
        updateItem(pos, inventoryList);
    }

    @Subscriber(tag = "onItemChange")
    public void onItemChange(int id) {
        LogUtils.log("", "收到通知 onItemChange : " + id);
        // id is used as a position in inventoryList, not as an entity id, and must lie below its
        // size.
        inventoryList.get(id).setStatus(0);
        updateItem(id, inventoryList);
    }

    @Override
    protected AdapterItem createViewHolder(Integer type) {
        return new TaskGroupInventoryItem(getActivity());
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh restarts paging from page 0 after the base handling.
        loadMore(false);
    }

    private void requestTaskGroupList() {
        // groupId is reread on every request, so it follows the arguments set by newInstance;
        // without arguments the previous value, null at first, is sent.
        if (getArguments() != null) groupId = getArguments().getString("groupId");
        // Captures the page this request is for, because pageIndex can change before the response
        // arrives.
        final int requestedPage = pageIndex;
        subscribe(ApiClient.getInstance().getTaskGroupInventoryList(groupId, pageIndex),
                new LoadingSubscriber<PackResponse<TaskInventoryList>>() {
                    @Override
                    public void onNext(PackResponse<TaskInventoryList> result) {
                        super.onNext(result);
                        LogUtils.log("", "请求成功 getTaskGroupInventoryList: " + result.getCode());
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
                                    // Appends each page, starting over at page 0, so item events
                                    // index all loaded pages.
                                    if (requestedPage == 0) inventoryList.clear();
                                    List<TaskInventoryInfo> page = result.getData().getList();
                                    inventoryList.addAll(page);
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
                            // Other codes change neither the list nor pageCount.
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.log("", "请求失败 getTaskGroupInventoryList: " + e.getMessage());
                        // Steps back only if no later loadMore has moved pageIndex, so the next
                        // loadMore(true) asks for the failed page again; a failed page 0 leaves
                        // pageIndex at 0.
                        if (requestedPage > 0 && pageIndex == requestedPage) pageIndex--;

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    public void requestData() {
        requestTaskGroupList();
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

}
