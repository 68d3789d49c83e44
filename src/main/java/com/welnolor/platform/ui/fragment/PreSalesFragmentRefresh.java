/*
 * Shows the presales records of one client page by page. The client id is read from the fragment's
 * "clientId" argument before each request. onStart and pull-to-refresh reload from page 0;
 * load-more advances only while the next page is below totalPages. Without a client id no request
 * is sent. A "200" response appends items or shows the no-content state and recomputes totalPages,
 * and an error moves the page back by one.
 */
package com.welnolor.platform.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.PreSalesInfo;
import com.welnolor.platform.model.PreSalseList;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PreSalesClientItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;

public class PreSalesFragmentRefresh extends ContainRecvWithLoadingRefreshBaseFragment<PreSalesInfo> {
    /**
     * Zero-based page index passed to getPreSalesListOfClient.
     */
    private int currentPage = 0;
    /**
     * Stays 0 until a "200" response arrives, so load-more before that finds no more pages.
     */
    private int totalPages;
    private boolean hasMore = true;
    /**
     * Per instance, read from this fragment's "clientId" argument before each request.
     */
    private String clientId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onStart() {
        super.onStart();

        // Every onStart reloads from page 0, so returning to this screen fetches the list again.
        loadMore(false);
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
    protected AdapterItem createViewHolder(Integer integer) {
        return new PreSalesClientItem(getActivity());
    }

    @Override
    public void loadMore(boolean more) {
        super.loadMore(more);
        LogUtils.log("", "加载数据" + more);

        // With totalPages 2, pages 0 and 1 load. The next call raises currentPage to 2, the test 2
        // < 2 fails and canLoadMore turns false.
        if (more) {
            currentPage = currentPage + 1;

            if (currentPage < totalPages) {
                canLoadMore = true;
                requestList();
            } else {
                LogUtils.log("", "暂无更多");
                if (hasMore) {
                    hasMore = false;
                }

                canLoadMore = false;
            }

        } else {
            hasMore = true;
            currentPage = 0;
            // State 1 is set first, then replaced by state 0 as soon as requestList begins.
            showLoadingState( 1);
            requestList();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMore(false);
    }


    public void requestList() {

        showLoadingState( 0);
        // Null arguments or a missing key both leave clientId null.
        clientId = getArguments() != null ? getArguments().getString("clientId") : null;
        LogUtils.log("", " PresalesFrament clientId : " + clientId);
        // A null or empty id ends here after state 0 is set, with no request and no empty-state
        // view.
        if (clientId == null || clientId.isEmpty()) {
            LogUtils.log("", "PreSalesFragmentRefresh 获取clientId失败 ");
            return;
        }
        requestPreSales(clientId);


    }

    /**
     * The parameter has the same value as the clientId field it shadows.
     */
    private void requestPreSales(String clientId) {

        subscribe(ApiClient.getInstance().getPreSalesListOfClient(clientId, currentPage), new LoadingSubscriber() {

            @Override
            public void onNext(Object dataResponse) {
                handleResponse((PackResponse<PreSalseList>)dataResponse);
            }

            public void handleResponse(PackResponse<PreSalseList> response){
                super.onNext(response);
                LogUtils.log("", "请求成功 getPreSalesListOfClient: " + response.getData().getList().size());
                String status = response.getCode();
                // Codes other than "200" change nothing, and a null code throws from the String
                // switch.
                switch (status) {
                    case "200":

                        if (response.getData().getList().size() > 0) {
                            showLoadingState( 0);
                            addData(response.getData().getList());
                        } else {
                            showLoadingState( 4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        Double totalCount = response.getData().getPagenation().getTotalcount();
                        Double pageSize = response.getData().getPagenation().getPagesize();
                        // Example: totalcount 21 and pagesize 10 give 2.1, which rounds up to 3
                        // pages.
                        totalPages = (int)Math.ceil(totalCount/pageSize);
                        break;

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Rolls back the page taken by loadMore(true), so the next load-more asks for it
                // again.
                if (currentPage > 0) currentPage--;
                LogUtils.log("", "请求失败 getPreSalesListOfClient: " + e.getMessage());
            }
        });
    }

}
