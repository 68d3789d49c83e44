/*
 * Shows one client's cases as a paged vertical list with pull-to-refresh. A start or refresh
 * resets pageIndex to 0 and requests that page. A load-more advances pageIndex and sends a request
 * only while it is below totalPages, which is recomputed from the pagination totals of each
 * successful reply. The client id is stored in the arguments under ARG_CLIENT_ID and read again
 * before each request; when it is null or empty nothing is sent. A reply with any code other than
 * 200 shows its first error message as a toast.
 */
package com.welnolor.platform.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.CaseInfo;
import com.welnolor.platform.model.CaseList;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.CaseClientItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ToastUtils;

public class CaseClientFragmentRefresh extends ContainRecvWithLoadingRefreshBaseFragment<CaseInfo> {
    /**
     * Per instance, read from this fragment's own arguments before each request.
     */
    private String clientId;
    /**
     * One key shared by newInstance and requestList, so the name used to store the id and the name
     * used to read it cannot drift apart.
     */
    private static final String ARG_CLIENT_ID = "clientId";

    public  static Fragment newInstance(Bundle args, String clientId) {
        CaseClientFragmentRefresh frgment = new CaseClientFragmentRefresh();
        // Copies the caller's bundle before adding the client id; a null bundle gives a new empty
        // one.
        Bundle fragmentArgs = args != null ? new Bundle(args) : new Bundle();
        fragmentArgs.putString(ARG_CLIENT_ID, clientId);
        frgment.setArguments(fragmentArgs);
        return frgment;
    }

    private int pageIndex = 0;
    private boolean hasMore = true;
    @Override
    protected void initViews() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start reloads from page 0.
        loadMore(false);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getActivity());
    }

    @Override
    protected AdapterItem createViewHolder(Integer integer) {
        return new CaseClientItem((getActivity()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    /**
     * Stays 0 until a reply arrives, so an early load-more finds no further page.
     */
    private int totalPages;

    @Override
    public void loadMore(boolean isLoadMore) {
        super.loadMore(isLoadMore);
        LogUtils.log("","加载数据"+isLoadMore);
        if (isLoadMore) {
            pageIndex++;
            // Example: with totalPages 3, pageIndex 1 and 2 are requested; at 3 canLoadMore is set
            // false and nothing is requested.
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
        // Taken from the arguments on every request so that the value survives fragment
        // recreation.
        clientId = getArguments() != null ? getArguments().getString(ARG_CLIENT_ID) : null;
        LogUtils.log(""," CaseClientFragmentRefresh clientId : "+clientId);
        if (clientId != null && !clientId.isEmpty()){
            requestCases(clientId);
        }else {
            LogUtils.log("","CaseClientFragmentRefresh 获取clientId失败 ");
        }
    }

    private void requestCases(String clientId) {

        subscribe(ApiClient.getInstance().getCaseListOfClient(clientId, pageIndex), new LoadingSubscriber() {

            @Override
            public void onNext(Object packResponse) {
                handleResponse((PackResponse<CaseList>) packResponse);
            }

            public void handleResponse(PackResponse<CaseList> packResponse) {
                super.onNext(packResponse);
                String status = packResponse.getCode();
                switch (status) {
                    case "200":
                        LogUtils.log("","请求成功 getCaseListOfClient: "+packResponse.getData().getList().size());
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

                        // Example: totalcount 41 and pagesize 20 give 2.05, which rounds up to 3
                        // pages.
                        totalPages = (int) Math.ceil(totalcount/ pagesize);
                        break;
                    default:
                        // Uses the first entry of the reply's message list as the toast text.
                        ToastUtils.show(packResponse.getMsg().get(0).getError());
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Logs the failure message after the base subscriber has handled it.
                LogUtils.log("","请求失败 getCaseListOfClient: "+e.getMessage());
            }

        });
    }
}
