/*
 * Shows notifications page by page in a refreshable list. loadMore(false), reached from
 * setUserVisibleHint and onRefresh, resets to page 0 and calls requestList. loadMore(true) moves
 * to the next page only while that page is below totalPages. requestList fetches currentPage. A
 * "200" response appends its items or shows the no-content state, posts its data on the EventBus
 * tag "UnreadNotificationCount" and recomputes totalPages; an error moves currentPage back one
 * page.
 */
package com.welnolor.platform.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.NotificationList;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.NotificationItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;

import org.simple.eventbus.EventBus;

public class NotificationListFragmentRefresh extends ContainRecvWithLoadingRefreshBaseFragment<NotificationList.ListBean> {
    /**
     * Zero-based page index sent with each request.
     */
    private int currentPage = 0;
    /**
     * Stays 0 until a "200" response arrives, so a load-more before that falls into the no-more
     * branch.
     */
    private int totalPages;
    private boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void initData() {

        LogUtils.log("", "initData========>>>>>");

    }



    @Override
    public void onStart() {
        super.onStart();
        LogUtils.log("", "onStart========>>>>>");
        // Only sets the loading state; the first request comes from setUserVisibleHint or
        // onRefresh.
        showLoadingState( 1);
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
        return new NotificationItem(getActivity());
    }

    @Override
    public void loadMore(boolean more) {
        super.loadMore(more);
        LogUtils.log("", "加载数据" + more);

        // With totalPages 3, pages 0 to 2 are fetched. The next call raises currentPage to 3, the
        // test 3 < 3 fails and canLoadMore becomes false, and currentPage stays at 3 until a
        // refresh resets it.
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
        subscribe(ApiClient.getInstance().getNotificationList(currentPage), new LoadingSubscriber() {

            @Override
            public void onNext(Object dataResponse) {
                handleResponse((PackResponse<NotificationList>)dataResponse);
            }

            public void handleResponse(PackResponse<NotificationList> response){
                super.onNext(response);
                LogUtils.log("", "请求成功 NotificationLIst: " + response.getCode());
                String status = response.getCode();
                // Only "200" is handled. Any other code leaves the list, the loading state and
                // totalPages as they were, and a null code would throw a NullPointerException from
                // the String switch.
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
                        // Posted on every "200" response, empty pages included, so subscribers to
                        // this tag receive the whole NotificationList each time.
                        EventBus.getDefault().post(response.getData(), "UnreadNotificationCount");
                        Double totalCount = response.getData().getPagenation().getTotalcount();
                        Double pageSize = response.getData().getPagenation().getPagesize();
                        // Example: totalcount 45 and pagesize 20 give 2.25, which rounds up to 3
                        // pages. A pagesize of 0 gives Infinity, and the cast turns that into
                        // Integer.MAX_VALUE.
                        totalPages = (int)Math.ceil(totalCount/pageSize);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 NotificationLIst: " + e.getMessage());
                // Undoes the increment from loadMore(true), so the next load-more asks for the
                // same page again; the guard keeps the index from going below zero.
                if (currentPage > 0) {
                    currentPage = currentPage - 1;
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Each time the fragment becomes visible, the list reloads from page 0.
        if (isVisibleToUser){

            loadMore(false);
        }

    }

}
