/*
 * Shows one client's callback records as a paged vertical list with pull-to-refresh. Starting the
 * fragment or refreshing it resets pageIndex to 0 and requests that page. A load-more advances
 * pageIndex and sends a request only while it stays below totalPages, which each successful reply
 * recomputes from its pagination totals. The client id travels in the arguments and is read back
 * before every request, and nothing is sent when it is null or empty. A failed request steps
 * pageIndex back so the next load-more asks for the same page.
 */
package com.welnolor.platform.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.CallBackListInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.CallBackClientItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;

public class CallbackFragmentRefresh extends ContainRecvWithLoadingRefreshBaseFragment<CallBackListInfo.ListBean> {
    /**
     * Per instance, read from this fragment's own arguments before each request.
     */
    private String clientId;

    public  static Fragment newInstance(Bundle args, String clientId) {
        CallbackFragmentRefresh callbackFragmentRefresh = new CallbackFragmentRefresh();
        // Copies the caller's bundle so that putting clientId does not change it; a null bundle
        // gives a new empty one.
        Bundle arguments = args != null ? new Bundle(args) : new Bundle();
        arguments.putString("clientId", clientId);
        callbackFragmentRefresh.setArguments(arguments);
        return callbackFragmentRefresh;
    }

    /**
     * Zero-based page number sent with each request.
     */
    private int pageIndex = 0;
    private boolean hasMore = true;
    @Override
    protected void initViews() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the fragment requests page 0 again.
        loadMore(false);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getActivity());
    }

    @Override
    protected AdapterItem createViewHolder(Integer integer) {
        return new CallBackClientItem((getActivity()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    /**
     * Stays 0 until the first successful reply, so a load-more before then fails the pageIndex <
     * totalPages test and turns canLoadMore off.
     */
    private int totalPages;

    @Override
    public void loadMore(boolean isLoadMore) {
        super.loadMore(isLoadMore);
        LogUtils.log("","加载数据"+isLoadMore);
        if (isLoadMore) {
            // Example: 45 records at 20 per page give totalPages 3, so pages 1 and 2 are requested
            // and the step to 3 ends paging.
            pageIndex++;
            if (pageIndex < totalPages) {
                canLoadMore = true;
                requestList();
            } else {
                LogUtils.log("","暂无更多");
                if (hasMore) {
                    hasMore = false;
                }
                canLoadMore = false;
            }

        } else {
            hasMore = true;
            pageIndex = 0;
            showLoadingState(1);
            requestList();
        }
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

    public void requestList() {
        showLoadingState(0);
        // Read again from the arguments on every call rather than kept from an earlier one, so a
        // recreated fragment still finds it.
        clientId = getArguments() != null ? getArguments().getString("clientId") : null;
        LogUtils.log(""," CallbackFragmentRefresh clientId : "+clientId);
        if (clientId != null && !clientId.isEmpty()){
            requestCallbacks(clientId);
        }else {
            LogUtils.log("","CallbackFragmentRefresh 获取clientId失败 ");
        }
    }

    private void requestCallbacks(String clientId) {

        subscribe(ApiClient.getInstance().getCallbackOfClient(clientId, pageIndex), new LoadingSubscriber() {

            @Override
            public void onNext(Object packResponse) {
                // Unchecked cast: the reply is taken to be a PackResponse of CallBackListInfo.
                handleResponse((PackResponse<CallBackListInfo>) packResponse);
            }

            public void handleResponse(PackResponse<CallBackListInfo> packResponse) {
                super.onNext(packResponse);
                LogUtils.log("","请求成功 getCallbackOfClient: "+packResponse.getCode());
                String status = packResponse.getCode();
                // Only code 200 is acted on; any other code leaves the list and totalPages as they
                // were.
                switch (status) {
                    case "200":
                        if (packResponse.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(packResponse.getData().getList());
                        } else {
                            // An empty page switches to loading state 4 and sets the no-content
                            // icon with empty text.
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        Double totalcount = packResponse.getData().getPagenation().getTotalcount();
                        Double pagesize = packResponse.getData().getPagenation().getPagesize();

                        // Dividing as Double before ceil keeps a partial last page: 45 / 20 =
                        // 2.25, which rounds up to 3.
                        totalPages = (int) Math.ceil(totalcount/ pagesize);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the increment from loadMore so the failed page is retried next time; page
                // 0 is never stepped below zero.
                if (pageIndex > 0) pageIndex--;
                LogUtils.log("","请求失败 getCallbackOfClient: "+e.getMessage());
            }

        });
    }
}
