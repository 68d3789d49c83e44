/*
 * Shows one client's documents as a paged vertical list with pull-to-refresh. A start or refresh
 * resets pageIndex to 0 and requests that page. A load-more advances pageIndex and sends a request
 * only while it is below totalPages, which is recomputed from each successful reply's pagination
 * totals. newInstance stores the client id both in the field and in the arguments, and requestList
 * falls back to the arguments only when the field is null, as after recreation. No request is sent
 * when the id is null or empty, and only code 200 changes the list.
 */
package com.welnolor.platform.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.ClientDocumentList;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.ClientDocumentItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;

public class ClientDocumentFragmentRefresh extends ContainRecvWithLoadingRefreshBaseFragment<ClientDocumentList.ListBean> {
    private static final String ARG_CLIENT_ID = "clientId";

    /**
     * Each instance keeps its own clientId, also kept in the arguments for recreation.
     */
    private String clientId;

    public  static Fragment newInstance(Bundle args, String clientId) {
        ClientDocumentFragmentRefresh documentFragmentRefresh = new ClientDocumentFragmentRefresh();
        // Copies the caller's bundle before adding the client id; a null bundle gives an empty
        // one.
        Bundle arguments = args != null ? new Bundle(args) : new Bundle();
        arguments.putString(ARG_CLIENT_ID, clientId);
        documentFragmentRefresh.setArguments(arguments);
        // Set directly as well, so the first request needs no lookup in the arguments.
        documentFragmentRefresh.clientId = clientId;
        return documentFragmentRefresh;
    }

    private int pageIndex = 0;
    private boolean hasMore = true;
    @Override
    protected void initViews() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start reloads page 0.
        loadMore(false);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getActivity());
    }

    @Override
    protected AdapterItem createViewHolder(Integer integer) {
        return new ClientDocumentItem((getActivity()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    /**
     * Stays 0 until the first successful reply, so a load-more before then requests nothing.
     */
    private int totalPages;

    @Override
    public void loadMore(boolean isLoadMore) {
        super.loadMore(isLoadMore);
        LogUtils.log("","加载数据"+isLoadMore);
        if (isLoadMore) {
            pageIndex++;
            // Example: 3 total pages allow requests for pageIndex 1 and 2; reaching 3 sets
            // canLoadMore false.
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
        // A field set by newInstance takes precedence; a recreated fragment has a null field and
        // reads the arguments instead.
        if (clientId == null && getArguments() != null) {
            clientId = getArguments().getString(ARG_CLIENT_ID);
        }
        LogUtils.log(""," ClientDocumentFragmentRefresh clientId : "+clientId);
        if (clientId != null && !clientId.isEmpty()){
            requestDocuments(clientId);
        }else {
            LogUtils.log("","ClientDocumentFragmentRefresh 获取clientId失败 ");
        }
    }

    private void requestDocuments(String clientId) {

        subscribe(ApiClient.getInstance().getDocumentListOfClient(clientId, pageIndex), new LoadingSubscriber() {

            @Override
            public void onNext(Object packResponse) {
                // Unchecked cast to the document list response type.
                handleResponse((PackResponse<ClientDocumentList>) packResponse);
            }

            public void handleResponse(PackResponse<ClientDocumentList> packResponse) {
                super.onNext(packResponse);
                // This logging tolerates missing data or list whatever the code.
                LogUtils.log("","请求成功 getDocumentListOfClient: "+(packResponse.getData() != null && packResponse.getData().getList() != null ? packResponse.getData().getList().size() : null));
                String status = packResponse.getCode();
                switch (status) {
                    case "200":
                        if (packResponse.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(packResponse.getData().getList());
                        } else {
                            // An empty page shows state 4 with the no-content icon and empty text.
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        Double totalcount = packResponse.getData().getPagenation().getTotalcount();
                        Double pagesize = packResponse.getData().getPagenation().getPagesize();

                        // Example: 7 documents at 5 per page give 1.4, which rounds up to 2 pages.
                        totalPages = (int) Math.ceil(totalcount/ pagesize);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Logs the failure after the base subscriber has handled it.
                LogUtils.log("","请求失败 getDocumentListOfClient: "+e.getMessage());
            }

        });
    }
}
