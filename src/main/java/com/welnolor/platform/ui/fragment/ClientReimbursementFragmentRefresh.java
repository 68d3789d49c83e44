/*
 * Shows a client's reimbursement records as a paged vertical list. Page 0 loads when the fragment
 * starts or the user refreshes, and the next page loads on load-more. The client id comes from
 * newInstance, or from the arguments if the field is unset. Each request sends it with the current
 * pageIndex. A 200 response adds the rows, sets pageCount and keeps its own copy of all loaded
 * items. An event-bus subscriber swaps an edited item into that copy and redraws its row.
 * pageIndex, pageCount and the copy are shared by the paging methods and the response callbacks.
 */
package com.welnolor.platform.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.ReinmbursementInfo;
import com.welnolor.platform.model.ReinmbursementList;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.ReinmbursementOfClientItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class ClientReimbursementFragmentRefresh extends ContainRecvWithLoadingRefreshBaseFragment<ReinmbursementInfo> {

    /**
     * Key under which newInstance stores the client id in the arguments; fetchData reads the same
     * key when the field is unset.
     */
    private static final String ARG_CLIENT_ID = "clientId";

    /**
     * Id of the client for this instance, read from the fragment arguments.
     */
    private String clientId;
    /**
     * Holds every page loaded since the last reload from page 0, so the update event searches
     * all of them.
     */
    private List<ReinmbursementInfo> reimbursementList = new ArrayList<>();

    /**
     * Total pages, set from the last 200 response. It stays 0 until the first response arrives, so
     * a load-more before then finds pageIndex 1 not below 0 and stops.
     */
    private int pageCount;
    /**
     * Zero-based page sent with each request; it is reset on reload, advanced on load-more and
     * stepped back on failure.
     */
    private int pageIndex = 0;
    private boolean hasMore = true;

    public static Fragment newInstance(Bundle bundle, String clientId) {
        ClientReimbursementFragmentRefresh fragment = new ClientReimbursementFragmentRefresh();
        // Copies the caller's bundle before adding the id, so the passed bundle is left unchanged;
        // a null bundle gives arguments holding only the id.
        Bundle args = bundle != null ? new Bundle(bundle) : new Bundle();
        args.putString(ARG_CLIENT_ID, clientId);
        // Sets the field for this instance. A fragment the framework recreates starts with the
        // field null, so fetchData falls back to the arguments.
        fragment.clientId = clientId;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {


    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the fragment reloads from page 0.
        loadMore(false);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getActivity());
    }

    @Override
    protected AdapterItem createViewHolder(Integer viewType) {
        return new ReinmbursementOfClientItem(getActivity());
    }

    @Override
    public void loadMore(boolean isRefresh) {
        super.loadMore(isRefresh);
        LogUtils.log("", "加载数据" + isRefresh);
        // true asks for the next page and false reloads the first page; onStart and onRefresh both
        // pass false.
        if (isRefresh) {
            // next page
            pageIndex++;
            // Example: 45 items at 20 per page gives pageCount 3. Pages 1 and 2 are fetched, and
            // the step to 3 ends loading and clears canLoadMore.
            if (pageIndex < pageCount) {
                this.canLoadMore = true;
                fetchData();
            } else {
                LogUtils.log("", "暂无更多");
                if (hasMore) {
                    hasMore = false;
                }
                this.canLoadMore = false;
            }
        } else {
            // reload from the first page
            hasMore = true;
            pageIndex = 0;
            showLoadingState(1);
            fetchData();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMore(false);
    }


    public void fetchData() {
        showLoadingState(0);
        if (clientId == null && getArguments() != null) {
            clientId = getArguments().getString(ARG_CLIENT_ID);
        }
        LogUtils.log("", " ClientTaskGroupFragmentRefresh clientId : " + clientId);
        // A missing or empty id returns without a request, so the list keeps whatever it showed
        // before.
        if (clientId == null || clientId.isEmpty()) {
            LogUtils.log("", "ClientTaskGroupFragmentRefresh 获取clientId失败 ");
            return;
        }
        requestList(clientId);
    }

    private void requestList(String clientId) {
        subscribe(ApiClient.getInstance().getReimbursementOfClientList(clientId, pageIndex), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                // Casts the raw result and hands it to onResponse, which calls the parent's onNext
                // before handling the data.
                onResponse((PackResponse) o);
            }

            public void onResponse(PackResponse<ReinmbursementList> data) {
                super.onNext(data);
                // Only code "200" is handled; any other code leaves the list, the copy and
                // pageCount as they were.
                switch (data.getCode()) {
                    case "200":
                        LogUtils.log("", "请求成功 getReimbursementOfClientList: " + data.getData().getList().size());
                        // Page 0 replaces the copy with a new list, so a reload drops earlier
                        // pages; later pages are appended in the order they arrive.
                        if (pageIndex == 0) {
                            reimbursementList = new ArrayList<>(data.getData().getList());
                        } else {
                            reimbursementList.addAll(data.getData().getList());
                        }
                        //处理数据结果
                        if (data.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(data.getData().getList());
                        } else {
                            // An empty page switches to the no-content view with its icon and
                            // blank text; the copy and pageCount are still updated.
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        Double totalcount = data.getData().getPagenation().getTotalcount();
                        Double pagesize = data.getData().getPagenation().getPagesize();

                        //获取总页数
                        pageCount = (int) Math.ceil(totalcount / pagesize);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoing the increment made by loadMore lets the next load-more ask for the
                // failed page again; page 0 never goes below zero.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                LogUtils.log("", "请求失败 getReimbursementOfClientList: " + e.getMessage());
            }
        });

    }


    /**
     * Called with the edited item. It replaces the item with the same id in the loaded pages and
     * redraws that row.
     */
    @Subscriber(tag = "reimbursementFrgmentClientGetData")
    public void reimbursementFrgmentClientGetData(ReinmbursementInfo data) {
        LogUtils.log("", "reimbursementFrgmentClientGetData 收到通知 : " + data);
        if (data != null) {
            // The loop does not stop at a match, so with duplicate ids the last one is replaced; i
            // stays -1 when no loaded page holds the id.
            int i = -1;
            for (int j = 0; j < reimbursementList.size(); j++) {
                if (reimbursementList.get(j).getId().equals(data.getId())) {
                    i = j;
                }
            }
            LogUtils.log("包含 >>>>>>>>>>1 " + data.getId());
            LogUtils.log("包含 >>>>>>>>>>2 " + i);
            if (i >= 0) {
                // Removing and then adding at the same index replaces the item in place, keeping
                // the size and all other positions unchanged.
                reimbursementList.remove(i);
                reimbursementList.add(i, data);
                updateItem(i, reimbursementList);
            }
        }
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }


}
