/*
 * Lists one client's schedule entries page by page, using the refreshable recycler base class.
 * newInstance stores the client id in the arguments, and every refreshData reads it back; with an
 * empty id nothing is requested. onStart and pull-to-refresh reload from page 0, and
 * loadMore(true) moves to the next page while totalPages allows. Each successful response appends
 * its items and recomputes totalPages.
 */
package com.welnolor.platform.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.ScheduleInfo;
import com.welnolor.platform.model.ScheduleListBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.ScheduleClientItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;

public class ScheduleFragmentRefresh extends ContainRecvWithLoadingRefreshBaseFragment<ScheduleInfo> {

    /**
     * Read from the fragment arguments, so each instance keeps its own id across recreation.
     */
    private static final String ARG_CLIENT_ID = "clientId";
    private String clientId;

    public static Fragment newInstance(Bundle args, String cId) {
        LogUtils.log("", "ScheduleFragmentRefresh =========>>>>>>>>>>>>>>");
        // The caller's bundle is copied, so putting the client id doesn't alter it; a null bundle
        // starts empty.
        Bundle arguments = args != null ? new Bundle(args) : new Bundle();
        arguments.putString(ARG_CLIENT_ID, cId);
        ScheduleFragmentRefresh scheduleFragmentRefresh = new ScheduleFragmentRefresh();
        scheduleFragmentRefresh.setArguments(arguments);
        return scheduleFragmentRefresh;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onStart() {
        super.onStart();
        loadMore(false);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getActivity());
    }

    @Override
    protected AdapterItem createViewHolder(Integer viewType) {
        return new ScheduleClientItem(getActivity());
    }

    @Override
    public void loadMore(boolean isLoadMore) {
        super.loadMore(isLoadMore);
        LogUtils.log("","加载数据" + isLoadMore);
        if (isLoadMore) {
            pageIndex++;
            // The check uses totalPages from the latest response. With totalPages 2, the first
            // load-more fetches page 1, and the second sets pageIndex to 2 and only clears
            // hasMore.
            if (pageIndex < totalPages) {
                hasMore = true;
                refreshData();
            } else {
                // 没有更多数据
                LogUtils.log("","暂无更多");
                if (canLoadMore) {
                    canLoadMore = false;
                }
                hasMore = false;
            }
        } else {
            canLoadMore = true;
            // Page 0 must be set before refreshData, because the request reads pageIndex when it
            // is built.
            pageIndex = 0;
            showLoadingState(1);
            refreshData();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        this.loadMore(false);
    }

    /**
     * Declared after the methods but initialised with the instance, so pageIndex and totalPages
     * are both 0 before any load.
     */
    private int pageIndex = 0;
    private int totalPages;
    private boolean canLoadMore = true;

    public void refreshData() {
        showLoadingState(0);
        // Re-reading on each refresh means the arguments are the only holder of the id. A null
        // arguments bundle or a missing key yields null, which the emptiness check below rejects.
        clientId = getArguments() != null ? getArguments().getString(ARG_CLIENT_ID) : null;
        LogUtils.log("", " ScheduleFrament clientId : " + clientId);
        if (!TextUtils.isEmpty(clientId)) {
            requestScheduleList(clientId);
        } else {
            LogUtils.log("", "SacheduleFragment 获取clientId失败");
        }
    }

    private void requestScheduleList(String clientId) {
        subscribe(ApiClient.getInstance().getScheduleListOfClient(clientId, pageIndex), new LoadingSubscriber() {

            @Override
            public void onNext(Object o) {
                onResponse((PackResponse<ScheduleListBean>) o);
            }

            public void onResponse(PackResponse<ScheduleListBean> response) {
                super.onNext(response);
                LogUtils.log("", "请求成功 getScheduleListOfClient: " + response.getCode());
                int index = -1;
                // Any code other than "200" leaves index at -1, so neither the items nor
                // totalPages change.
                switch (response.getCode()) {
                    case "200":
                        index = 0;
                        break;
                }
                switch (index) {
                    case 0:
                        // Items are added before totalPages is updated; for example, 45 entries at
                        // 20 per page set totalPages to 3.
                        if (response.getData().getList().size()>0) {
                            showLoadingState(0);
                            addData(response.getData().getList());
                        } else {
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        Double totalCount = response.getData().getPagenation().getTotalcount();
                        Double pageSize = response.getData().getPagenation().getPagesize();
                        totalPages = (int) Math.ceil(totalCount / pageSize);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Stepping back after a failure makes the next load-more retry the same page, and
                // page 0 is never taken below zero.
                if (pageIndex > 0) pageIndex--;
                LogUtils.log("", "请求失败 getScheduleListOfClient: " + e.getMessage());
            }
        });
    }
}
