/*
 * Shows the user's liked live rooms as a paged vertical list that reloads from page 0 every time
 * the fragment resumes. loadMore(false) is reached from onResume, onRefresh and a
 * "RefrashMyLikeLive" bus event; it resets the paging fields and calls requestList. loadMore(true)
 * advances pageIndex and sends a request only while the index stays below totalPages. Each
 * successful response recomputes totalPages, posts the size of that page under "likeLiveCount",
 * applies the expand-all flag, then appends the rooms or shows the empty state. A failed request
 * steps pageIndex back so the next load-more asks for the same page again.
 */
package com.welnolor.platform.live.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.PlatformLiveRoomBean;
import com.welnolor.platform.model.PlatformMyLive;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformMyLikeLiveItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我收藏的直播
 */

public class PlatformMyLikeLiveFragment extends ContainRecvWithLoadingRefreshBaseFragment<PlatformLiveRoomBean> {
    //分页
    private int pageIndex = 0;
    private boolean hasMore = true;//判断是否还有更多数据
    /**
     * Page count from the last successful response. It stays 0 until one arrives, so any load-more
     * before then takes the no-more branch.
     */
    private int totalPages;//控制是否加载更多

    //是否需要全部展开
    private boolean expandAll;

    @Override
    protected void initViews() {
        super.initViews();
        mRecyclerView.setBackgroundColor(ResourceHelper.getColorValue(R.color.white));
    }

    @Override
    protected void initData() {
        // Only shows the initial loading state; the request itself is left to onResume.
        showLoadingState(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 0 on every resume, not only the first.
        loadMore(false);
    }

    @Override
    public void loadMore(boolean loadMore) {
        super.loadMore(loadMore);
        LogUtils.logWithTag("", "加载数据" + loadMore);

        if (loadMore) {
            // pageIndex is advanced before the bound check. Example: with totalPages 3 and
            // pageIndex 2 it becomes 3, 3 < 3 fails, and no request is sent.
            pageIndex++;
            if (pageIndex < totalPages) {
                // loadingMore is a base-class field, set here while a further page is being
                // fetched.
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
            // Resetting to page 0 restarts paging, and hasMore is set back to true so a later end
            // of list can be recorded again.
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
        return new PlatformMyLikeLiveItem(getActivity());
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    private void requestList() {
        // The page number is sent as a decimal string, for example "0" for the first page.
        subscribe(PlatformApi.getInstance().listLikedLives("" + pageIndex), new LoadingSubscriber() {
            @Override
            public void onNext(Object value) {
                handleResponse((PackResponse<PlatformMyLive>) value);
            }

            public void handleResponse(PackResponse<PlatformMyLive> response) {
                // Hands the response to LoadingSubscriber's own onNext before any list handling.
                super.onNext(response);
                String code = response.getCode();
                // Only code "200" is handled; any other code changes nothing beyond that base
                // call.
                switch (code) {
                    case "200":
                        Double totalcount = response.getData().getPagenation().getTotalcount();
                        Double pagesize = response.getData().getPagenation().getPagesize();
                        // Example: totalcount 25 and pagesize 10 give 2.5, rounded up to 3 pages,
                        // numbered 0 to 2.
                        totalPages = (int) Math.ceil(totalcount / pagesize);

                        // Posts the number of rooms on this page, not the server total, so each
                        // later page posts its own size.
                        EventBus.getDefault().post(response.getData().getList().size(), "likeLiveCount");

                        // New rows are opened before they are added so they match an expand-all
                        // already in force. With the flag off they keep the expand state they
                        // arrived with.
                        if (expandAll){
                            for (int i1 = 0; i1 < response.getData().getList().size(); i1++) {
                                response.getData().getList().get(i1).setExpand(true);
                            }
                        }
                        if (response.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(response.getData().getList());
                        }else {
                            // An empty page switches to the empty state with the no-content icon
                            // and an empty message, and adds no rows.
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
                // Steps back so the next load-more asks for the failed page again; the guard keeps
                // page 0 from going to -1. Example: page 2 fails, pageIndex returns to 1, and the
                // next load-more sets it to 2 again.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                LogUtils.logWithTag("", "getPlatformMylikeLive 失败 : " + e.getMessage());
            }
        });
    }

    /**
     * Runs when a boolean is posted under this tag: true reloads from page 0, false only logs.
     */
    @Subscriber(tag = "RefrashMyLikeLive")
    public void RefrashMyLikeLive(boolean needrefresh) {
        LogUtils.logWithTag("", "RefrashMyLikeLive 收到通知 : " + needrefresh);

        if (needrefresh) {
            loadMore(false);
        }
    }

    /**
     * Stores the flag for pages still to come, applies it to every loaded row, and redraws the
     * whole list.
     */
    public void setExpandAll(boolean expandAll) {
        this.expandAll = expandAll;

        for (int i = 0; i < items.size(); i++){
            items.get(i).setExpand(expandAll);
        }

        adapter.notifyDataSetChanged();

    }

}
