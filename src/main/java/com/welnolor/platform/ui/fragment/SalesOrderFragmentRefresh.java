/*
 * Shows the paged sales orders of one client, read from the "sales_order_client_id" argument.
 * onStart and retry reset to page 0 through loadMore(false), and the list's load-more advances
 * pageIndex while it stays below totalPages. loadData rereads the id and, only when it is
 * non-empty, requestOrdersOfClient fetches the current page. A 200 reply appends a non-empty page
 * or shows the empty state, then recomputes totalPages; an error rolls pageIndex back so the page
 * can be asked for again.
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
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.SalesOrderClientItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;

/**
 * @Description 销售订单 (客户订单)
 */
public class SalesOrderFragmentRefresh extends ContainRecvWithLoadingRefreshBaseFragment<SalesOrderInfo> {
    private static final String ARG_CLIENT_ID = "sales_order_client_id";
    private String clientId;

    /**
     * pageIndex is the zero-based page being fetched. totalPages stays 0 until a 200 reply, so a
     * load-more before then ends paging.
     */
    private int pageIndex = 0;
    private int totalPages;
    private boolean hasMoreData = true;

    /**
     * Stores clientId in the fragment arguments before creating the fragment. loadData reads it on
     * every load.
     */
    public static Fragment newInstance(Bundle bundle, String clientId) {
        SalesOrderFragmentRefresh fragment = new SalesOrderFragmentRefresh();
        // A given bundle is copied before the client id is added, so the caller's bundle is not
        // modified.
        Bundle args = bundle != null ? new Bundle(bundle) : new Bundle();
        args.putString(ARG_CLIENT_ID, clientId);
        fragment.setArguments(args);
        return fragment;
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
    public void loadMore(boolean isLoadMore) {
        super.loadMore(isLoadMore);
        LogUtils.log( "", "加载数据" + isLoadMore);
        if (isLoadMore) {
            pageIndex++;
            // Example: 30 orders at 10 per page give totalPages 3. After page 2, the next call
            // sets pageIndex to 3 and stops.
            if (pageIndex < totalPages) {
                canLoadMore = true;
                loadData();
            } else {
                LogUtils.log( "", "暂无更多");
                if (hasMoreData) {
                    hasMoreData = false;
                }
                canLoadMore = false;
            }
        } else {
            hasMoreData = true;
            pageIndex = 0;
            showLoadingState(1);
            loadData();
        }
    }

    public void loadData() {

        showLoadingState(0);

        // Read again on each load; with no arguments the id is null and no request is sent.
        clientId = getArguments() != null ? getArguments().getString(ARG_CLIENT_ID) : null;
        LogUtils.log( "", " SalesOrderFrament clientId : " + clientId);
        // 客户id非空
        if (clientId != null && !clientId.isEmpty()) {
            requestOrdersOfClient(clientId);
        } else {
            LogUtils.log( "", "SalesOrderFragmentRefresh 获取clientId失败 ");
        }

    }

    /**
     * 客户的订单
     */
    private void requestOrdersOfClient(final String clientId) {

        // Remembers which page this request asked for, for the check in onError.
        final int requestedPage = pageIndex;
        subscribe(ApiClient.getInstance().getSalesOrderListOfClient(clientId, pageIndex),
                new LoadingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onResponse((PackResponse) o);
                    }

                    public void onResponse(PackResponse<SalesOrderList> rep) {
                        super.onNext(rep);
                        LogUtils.log( "", "请求成功 getSalesOrderListOfClient: " +  rep.getCode());
                        // Codes other than "200" fall through the switch without touching the list
                        // or paging.
                        switch (rep.getCode()) {
                            case "200":
                                if (rep.getData().getList().size() > 0) {
                                    showLoadingState(0);
                                    addData(rep.getData().getList());
                                } else {

                                    //没有数据显示
                                    showLoadingState(4);
                                    loadingFv.setNoIcon(R.drawable.icon_no_content);
                                    loadingFv.setNoInfo("");
                                }

                                //总页数
                                Double totalcount = rep.getData().getPagenation().getTotalcount();
                                Double pagesize = rep.getData().getPagenation().getPagesize();

                                // Rounded up, so 31 orders at 10 per page give ceil(3.1) = 4
                                // pages.
                                totalPages = (int) Math.ceil(totalcount / pagesize);
                                break;
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error is logged, and a failed page is requested again on the next load.
                        LogUtils.log( "", "请求失败 getSalesOrderListOfClient: " + e.getMessage());
                        // The rollback applies only when pageIndex still equals the failed page,
                        // so a refresh that reset it to 0 meanwhile is kept.
                        if (requestedPage > 0 && pageIndex == requestedPage) {
                            pageIndex = requestedPage - 1;
                        }
                    }
                });
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getActivity());

    }

    @Override
    protected AdapterItem createViewHolder(Integer itemType) {
        return new SalesOrderClientItem(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start reloads from page 0.
        loadMore(false);
    }


    @Override
    public void onRetry() {
        super.onRetry();
        loadMore(false);
    }

}
