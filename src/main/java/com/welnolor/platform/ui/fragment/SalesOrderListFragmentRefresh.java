/*
 * Lists sales orders page by page for the ServicePlanActivity hosting it, using the refreshable
 * recycler base class. A full reload (on start, on pull-to-refresh, or on a true
 * "ServicePlanGetData" event) resets to page 0. loadMore(true) advances one page while pages
 * remain. Each request sends the sales and period ids from the activity plus pageIndex. A
 * successful response recomputes totalPages and appends its items, and a failure steps pageIndex
 * back.
 */
package com.welnolor.platform.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.SalesOrderInfo;
import com.welnolor.platform.model.SalesOrderList;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.activity.ServicePlanActivity;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.SalesOrderListItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;

import org.simple.eventbus.Subscriber;

public class SalesOrderListFragmentRefresh extends ContainRecvWithLoadingRefreshBaseFragment<SalesOrderInfo> {

    public static Fragment newInstance(Bundle args) {
        SalesOrderListFragmentRefresh salesOrderListFragmentRefresh = new SalesOrderListFragmentRefresh();
        salesOrderListFragmentRefresh.setArguments(args);
        return salesOrderListFragmentRefresh;
    }

    /**
     * Zero-based page sent to the API. It is kept in step with requests, so a failed page request
     * undoes its own increment.
     */
    private int pageIndex = 0;
    /**
     * Stays 0 until the first successful response, so loadMore(true) before then takes the no-more
     * branch.
     */
    private int totalPages;
    private boolean canLoadMore = true;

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

    public void refreshData() {
        showLoadingState(0);
        requestSalesOrderList();
    }

    @Override
    protected AdapterItem createViewHolder(Integer viewType) {
        return new SalesOrderListItem(getActivity());
    }


    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getActivity());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMore(false);
    }

    @Override
    public void loadMore(boolean isLoadMore) {
        super.loadMore(isLoadMore);
        LogUtils.log("", "加载数据" + isLoadMore);
        if (isLoadMore) {
            // With totalPages 3, the first two load-more calls request pages 1 and 2. The third
            // sets pageIndex to 3 and only clears hasMore.
            pageIndex++;
            if (pageIndex < totalPages) {
                hasMore = true;
                refreshData();
            } else {
                // 没有更多数据
                LogUtils.log("", "暂无更多");
                if (canLoadMore) {
                    canLoadMore = false;
                }
                hasMore = false;
            }
        } else {
            // Resetting pageIndex before refreshData makes the request fetch page 0 again.
            canLoadMore = true;
            pageIndex = 0;
            showLoadingState(1);
            refreshData();
        }
    }

    private void requestSalesOrderList() {
        // Ids come from the host activity, so this fragment relies on being inside
        // ServicePlanActivity. A detached fragment (null activity) sends nothing.
        ServicePlanActivity servicePlanActivity = (ServicePlanActivity) getActivity();
        if (servicePlanActivity == null) {
            return;
        }

        subscribe(ApiClient.getInstance().getSalesOrderList(servicePlanActivity.getSalesId(),
                servicePlanActivity.getPeriodId(),
                pageIndex), new LoadingSubscriber() {

            @Override
            public void onNext(Object o) {
                onResponse((PackResponse<SalesOrderList>) o);
            }

            public void onResponse(PackResponse<SalesOrderList> response) {
                super.onNext(response);
                // Only code "200" maps to index 0. Any other code leaves -1, and the response gets
                // nothing beyond the base handling.
                int index = -1;
                switch (response.getCode()) {
                    case "200":
                        index = 0;
                        break;
                }
                switch (index) {
                    case 0:
                        LogUtils.log("", "getClientList 成功  : " + response.getData().toString());
                        Double totalCount = response.getData().getPagenation().getTotalcount();
                        Double pageSize = response.getData().getPagenation().getPagesize();
                        // totalCount 45 and pageSize 20 give ceil(2.25) = 3 pages, indexes 0 to 2.
                        // Dividing as Double keeps the fraction that int division would drop.
                        totalPages = (int) Math.ceil(totalCount / pageSize);

                        // An empty list shows loading state 4 with the no-content icon and an
                        // empty message, whatever the page index.
                        if (response.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(response.getData().getList());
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
                // Undoing the increment from loadMore(true) lets the next attempt retry the same
                // page; page 0 is never taken below zero.
                if (pageIndex > 0) pageIndex--;
                endRefresh();
                LogUtils.log("", "getPreSalseList 失败 : " + e.getMessage());
            }
        });

    }

    /**
     * Called from onError so a running pull-to-refresh indicator stops when the request fails.
     */
    public void endRefresh() {
        if (mRefreshView.isRefreshing()) {
            mRefreshView.refreshComplete();
        }
    }


    /**
     * Handles posts tagged "ServicePlanGetData"; false is ignored, and true starts a fresh load
     * from page 0.
     */
    @Subscriber(tag = "ServicePlanGetData")
    public void ServicePlanGetData(boolean getData) {
        LogUtils.log("", "ServicePlanGetData 收到通知 : " + getData);
        if (getData) {
            loadMore(false);
        }
    }
}
