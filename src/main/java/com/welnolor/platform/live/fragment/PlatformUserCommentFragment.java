/*
 * Shows the comments under one user or company, chosen by the "userId" argument, as a paged list
 * with its own nested scrolling turned off. Paging follows the usual pattern: loadMore(false)
 * resets to page 0 and requests, while loadMore(true) advances pageIndex and requests only while
 * it is below totalPages. The first load happens in initData, and only when a userId was supplied.
 * onRefresh and a "RefrashMyLikeLive" bus event reload from page 0. After each successful page a
 * layout listener measures the RecyclerView and posts its height under "notifyCommentViewHeight",
 * posting 0 when that page came back empty.
 */
package com.welnolor.platform.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.PlatformMyComment;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformMyCommentItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 用户或企业下 的 留言
 */
public class PlatformUserCommentFragment extends ContainRecvWithLoadingRefreshBaseFragment<PlatformMyComment.ListBean> {
    /**
     * Set from the "userId" argument in initViews and checked by initData before the first load.
     */
    private String userId;
    //分页
    private int pageIndex = 0;
    private boolean hasMore = true;//判断是否还有更多数据
    private int totalPages;//控制是否加载更多

    @Override
    protected int getLayoutId() {
        // Uses its own layout rather than the contacts layout the other lists use.
        return R.layout.fragment_noscroll_recycler;
    }

    @Override
    protected void initViews() {
        super.initViews();
        Bundle bundle = getArguments();
        // Without arguments userId stays null and initData sends no request.
        if (bundle != null) {
            userId = bundle.getString("userId");
        }
        // The RecyclerView stops dispatching nested-scroll events to its parents.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        // A null or empty userId skips the first load entirely.
        if (!TextUtils.isEmpty(userId)) {
            loadMore(false);
        }

    }

    @Override
    public void loadMore(boolean loadMore) {
        super.loadMore(loadMore);
        LogUtils.logWithTag("", "加载数据" + loadMore);

        if (loadMore) {
            // Incremented before the check. Example: totalPages 3 and pageIndex 2 give 3, so no
            // request is sent.
            pageIndex++;
            if (pageIndex < totalPages) {
                loadingMore = true;
                requestList();
            } else {
                LogUtils.logWithTag("", "暂无更多");
                if (hasMore) {
                    hasMore = false;
                }
                loadingMore = false;
            }
        } else {
            hasMore = true;
            // Resetting to page 0 restarts paging and sets hasMore back to true.
            pageIndex = 0;
            requestList();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getContext());
    }

    @Override
    protected AdapterItem createViewHolder(Integer viewType) {
        return new PlatformMyCommentItem(getActivity());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMore(false);
    }

    @Override
    public String getNoMoreText() {
        return  "";
    }

    private void requestList() {
        // Sends userId with the page number as a string. This path does not check userId, so
        // onRefresh or the bus event still send it when it is empty.
        subscribe(PlatformApi.getInstance().fetchUserCommentList(userId, "" + pageIndex), new LoadingSubscriber() {
            @Override
            public void onNext(Object value) {
                handleResponse((PackResponse<PlatformMyComment>) value);
            }

            public void handleResponse(PackResponse<PlatformMyComment> response) {
                // Passes the response to LoadingSubscriber's own onNext before the list is
                // updated.
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        Double totalcount = response.getData().getPagenation().getTotalcount();
                        Double pagesize = response.getData().getPagenation().getPagesize();
                        // Logs the size of this page only, not the server total.
                        LogUtils.log("留言条数 ： "  +response.getData().getList().size());
                        // Example: totalcount 45 and pagesize 20 give 2.25, rounded up to 3 pages.
                        totalPages = (int) Math.ceil(totalcount / pagesize);
                        if (response.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(response.getData().getList());
                        }else {
                            // An empty page shows the empty state with the no-content icon and an
                            // empty message.
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }

                        // A new listener is added for every successful page and keeps firing until
                        // it removes itself. Example: the first layout pass measures 0 with rows
                        // present, so 0 is posted and the listener stays; the next pass measures
                        // 540, posts 540 and removes it.
                        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        LogUtils.log("测量高度 : "+mRecyclerView.getHeight());
                                        int height = mRecyclerView.getHeight();
                                        // An empty page posts 0 whatever height the view measured.
                                        if (response.getData().getList().size() == 0){
                                            height = 0;
                                        }
                                        EventBus.getDefault().post(height, "notifyCommentViewHeight");
                                        // Removed once the adapter has no rows or a positive
                                        // height has been measured; until then every layout pass
                                        // posts again.
                                        if (mRecyclerView.getAdapter().getItemCount() == 0 || mRecyclerView.getHeight() > 0){
                                            mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        }
                                    }
                                }
                        );
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only logs after the base handling; pageIndex keeps the value loadMore gave it.
                super.onError(e);
                LogUtils.logWithTag("", "getPlatformUserCommentList 失败 : " + e.getMessage());
            }
        });
    }

    /**
     * Listens on the same tag as the live lists, so a post of true there also reloads these
     * comments from page 0.
     */
    @Subscriber(tag = "RefrashMyLikeLive")
    public void RefrashMyLikeLive(boolean needrefresh) {
        LogUtils.logWithTag("", "RefrashMyLikeLive 收到通知 : " + needrefresh);

        if (needrefresh) {
            loadMore(false);
        }
    }

}
