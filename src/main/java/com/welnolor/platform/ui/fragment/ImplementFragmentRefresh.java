/*
 * Lists one client's implementation records page by page, with pull-to-refresh and load-more
 * provided by the base fragment. onStart and onRefresh both restart at page 0 through
 * loadMore(false). loadMore(true) advances pageIndex and requests the next page only while
 * pageIndex is below totalPages, which each "200" response recomputes from the pagination totals.
 * loadImplements reads the client id from the fragment arguments before every request and sends
 * nothing when the id is missing or empty. A failed request steps pageIndex back, so the next
 * load-more asks for the same page again.
 */
package com.welnolor.platform.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.ImplementInfo;
import com.welnolor.platform.model.ImplementList;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.ImplementClientItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;

public class ImplementFragmentRefresh extends ContainRecvWithLoadingRefreshBaseFragment<ImplementInfo> {

    /**
     * The zero-based page number sent with each request. Load-more raises it, refresh resets it
     * and a failed request lowers it.
     */
    private int pageIndex = 0;
    /**
     * This stays 0 until the first "200" response. A load-more before then raises pageIndex to 1,
     * fails the 1 < 0 check and turns loading off.
     */
    private int totalPages;
    private boolean hasMore = true;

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
    protected AdapterItem createViewHolder(Integer integer) {
        return new ImplementClientItem(getActivity());
    }

    @Override
    public void loadMore(boolean loadMore) {
        super.loadMore(loadMore);
        LogUtils.log("", "加载数据" + loadMore);
        if (loadMore) { // 加载更多
            pageIndex++;

            // Example: with 3 total pages, pages 0, 1 and 2 are requested. The next load-more sets
            // pageIndex to 3, fails this check and clears canLoadMore.
            if (pageIndex < totalPages) {
                canLoadMore = true;
                loadImplements();
            } else {
                LogUtils.log("", "暂无更多");
                if (hasMore) {
                    hasMore = false;
                }
                canLoadMore = false;

            }

        } else { // 刷新数据
            hasMore = true;
            pageIndex = 0;
            showLoadingState(1);
            loadImplements();
        }


    }




    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMore(false);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    public void loadImplements() {
        showLoadingState(0);
        // The id is read again on each request, so changed arguments take effect on the next load.
        clientId = getArguments() != null ? getArguments().getString("clientId") : null;
        LogUtils.log("", " ImplementFrament clientId : " + clientId);
        if (clientId != null && !clientId.isEmpty()) {
            getImplementListOfClient(clientId);
        } else {
            LogUtils.log("", "ImplementFragmentRefresh 获取clientId失败 ");
        }

    }


    private void getImplementListOfClient(String client) {
        // The request uses pageIndex as it stands when the request is sent, after loadMore has
        // already adjusted it.
        subscribe(ApiClient.getInstance().getImplementListOfClient(client, pageIndex), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                PackResponse<ImplementList> packResponse = (PackResponse<ImplementList>) o;
                super.onNext(packResponse);

                // Only "200" is handled. Any other code leaves both the list and totalPages
                // unchanged.
                switch (packResponse.getCode()) {

                    case "200":
                        // A non-empty page is appended with addData. An empty page switches the
                        // loading view to state 4 with the no-content icon and blank info text.
                        if (packResponse.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(packResponse.getData().getList());
                        } else {
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }

                        Double total = packResponse.getData().getPagenation().getTotalcount();
                        Double pageSize = packResponse.getData().getPagenation().getPagesize();
                        // Rounding up counts a partial last page. For example, a total of 45 with
                        // a page size of 20 gives 2.25, which becomes 3 pages.
                        totalPages = (int) Math.ceil(total / pageSize);

                        break;

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Example: load-more raises pageIndex to 2 and that request fails, so pageIndex
                // drops back to 1 and the next load-more asks for page 2 again. The guard keeps a
                // failed first page at 0.
                if (pageIndex > 0) pageIndex--;
                LogUtils.log("", "请求失败 getImplementListOfClient: " + e.getMessage());
            }
        });

    }


    @Override
    public String getTitle() {
        // The title is always empty.
        return "";
    }

    /**
     * Per instance, read from this fragment's "clientId" argument before each request.
     */
    private String clientId;


}
