/*
 * Lists a client's documents page by page in a refreshable recycler list. newInstance stores the
 * client id in the arguments. onStart and onRefresh restart from the first page, while
 * loadMore(true) advances pageNo only while it stays below totalPages, which each successful
 * response recomputes from the pagination totals. requestList reads the id on every call, and
 * requestDocuments appends each returned page. On failure the page counter is stepped back so the
 * next load retries the same page.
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
import com.welnolor.platform.ui.adapter.viewholde.TaskDocumentItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;

// 任务文件资料
public class TaskDocumentFragmentRefresh extends ContainRecvWithLoadingRefreshBaseFragment<ClientDocumentList.ListBean> {

    /**
     * Zero-based index of the page last requested.
     */
    private int pageNo = 0;
    private boolean hasMore = true;
    /**
     * Stays 0 until the first successful response, so a loadMore(true) before then turns paging
     * off without making a request.
     */
    private int totalPages;
    /**
     * Per instance, read from this fragment's own arguments before each request.
     */
    private String clientId ;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void initData() {

    }

    public static Fragment newInstance(String id) {
        TaskDocumentFragmentRefresh fragment = new TaskDocumentFragmentRefresh();
        Bundle args = new Bundle();
        args.putString("clientId", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start resets to page 0 and fetches again.
        loadMore(false);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getActivity());
    }

    @Override
    protected AdapterItem createViewHolder(Integer viewType) {
        return new TaskDocumentItem(getActivity());
    }

    @Override
    public void loadMore(boolean loadMore) {
        super.loadMore(loadMore);

        LogUtils.log("", "加载数据" + loadMore);
        // Example: totalcount 25 and pagesize 10 give totalPages 3, so pages 0, 1 and 2 are
        // fetched. At pageNo 3 canLoadMore becomes false and no request is sent.
        if (loadMore) {
            pageNo++;
            if (pageNo < totalPages) {
                canLoadMore = true;
                requestList();
            } else {
                LogUtils.log("", "暂无更多");
                if (hasMore)
                    hasMore = false;

                canLoadMore = false;
            }
        } else {
            // The reset path clears the paging state before requesting page 0.
            hasMore = true;
            pageNo = 0;
            showLoadingState(1);
            requestList();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMore(false);
    }

    public void requestList() {
        showLoadingState(0);
        // The id is read from the arguments on each request rather than cached once.
        clientId = getArguments() != null ? getArguments().getString("clientId") : null;
        LogUtils.log("", " TaskDocumentFragmentRefresh clientId : " + clientId);

        // A null or empty id sends no request, leaving the list in the loading state set just
        // above.
        if (clientId != null && !clientId.isEmpty()) {
            requestDocuments(clientId);
        } else {
            LogUtils.log("", "TaskDocumentFragmentRefresh taskId ");
        }
    }

    private void requestDocuments(String clientId) {
        subscribe(ApiClient.getInstance().getClientDocumentList(clientId, pageNo), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse<ClientDocumentList>) o);
            }

            public void handleResponse(final PackResponse<ClientDocumentList> response) {
                super.onNext(response);

                LogUtils.log("", "请求成功 TaskDocumentFragmentRefresh: " + response.getCode());

                String code = response.getCode();
                switch (code){
                    case "200":
                        // A non-empty page is appended through addData. An empty page switches to
                        // the no-content view with an icon and an empty message, even when it is a
                        // later page.
                        if (response.getData().getList().size() > 0) {
                            TaskDocumentFragmentRefresh.this.showLoadingState(0);
                            TaskDocumentFragmentRefresh.this.addData(response.getData().getList());
                        } else {
                            TaskDocumentFragmentRefresh.this.showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }

                        Double totalcount = response.getData().getPagenation().getTotalcount();
                        Double pagesize = response.getData().getPagenation().getPagesize();

                        // Division is done in doubles before Math.ceil: 25 / 10 = 2.5 rounds up to
                        // 3, while an exact 20 / 10 stays 2.
                        totalPages = (int) Math.ceil(totalcount / pagesize);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoing the increment makes the next loadMore(true) request the failed page
                // again; page 0 stays at 0.
                if (pageNo > 0) pageNo--;
                LogUtils.log("", "请求失败 TaskDocumentFragmentRefresh: " + e.getMessage());
            }
        });
    }

    @Override
    public String getTitle() {
        // This tab shows no title text.
        return "";
    }
}
