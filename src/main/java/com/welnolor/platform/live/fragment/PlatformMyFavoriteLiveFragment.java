/*
 * Lists the user's favorite live rooms in a vertical list, loaded page by page from
 * PlatformApi.listFavoriteLives. onResume, onRefresh and a true RefrashMyLikeLive event reload
 * from page 0 through loadMore(false). loadMore(true) moves to the next page only while pageIndex
 * is below totalPages, and each successful response recomputes totalPages. A code 200 response
 * posts the total on the favoriteLiveCount tag, marks new items expanded when expandAll is set and
 * appends them, or shows the empty state. setExpandAll updates the flag and all loaded items at
 * once.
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
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.LogUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我喜欢的直播
 */
public class PlatformMyFavoriteLiveFragment extends ContainRecvWithLoadingRefreshBaseFragment<PlatformLiveRoomBean> {

    /**
     * Stays 0 until the first 200 response, so an early loadMore(true) raises pageIndex to 1 and
     * sends nothing.
     */
    private int totalPages;
    /**
     * Zero-based page passed to the API as a string; reset by reloads and stepped back on request
     * errors.
     */
    private int pageIndex = 0;
    private boolean hasMoreData = true;
    /**
     * Expand state applied to every page that arrives after setExpandAll is called.
     */
    private boolean expandAll;

    @Override
    protected void initViews() {
        super.initViews();
        // 设置背景颜色
        mRecyclerView.setBackgroundColor(ResourceHelper.getColorValue(R.color.white));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts paging over from page 0.
        loadMore(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public void loadMore(boolean loadmore) {
        super.loadMore(loadmore);
        LogUtils.logWithTag("", "加载数据" + loadmore);
        if (loadmore) {
            pageIndex++;
            // Example: totalcount 7 with pagesize 5 gives ceil(1.4) = 2 pages, so after page 1 the
            // next call reaches 2 and stops requesting.
            if (pageIndex < totalPages) {
                loadingMore = true;
                requestFavoriteLives();
            } else {
                LogUtils.logWithTag("", "暂无更多");
                if (hasMoreData) hasMoreData = false;
                loadingMore = false;
            }
        } else {
            // Reloads reset paging to page 0 and show loading state 1 before requesting.
            hasMoreData = true;
            pageIndex = 0;
            showLoadingState(1);
            requestFavoriteLives();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {

        return LayoutManagerUtils.createVerticalLinear(getContext());
    }

    @Override
    protected AdapterItem createViewHolder(Integer integer) {
        // The view type is not used; every row is a PlatformMyLikeLiveItem.
        return new PlatformMyLikeLiveItem(getActivity());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMore(false);
    }

    /**
     * 请求我喜欢的直播
     */
    private void requestFavoriteLives() {
        // Sends the current pageIndex as a string; unlike the course list, no copy of the
        // requested page is kept for onError.
        subscribe(PlatformApi.getInstance().listFavoriteLives(pageIndex + ""), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleLiveResponse((PackResponse<PlatformMyLive>) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "getPlatformMyFavoriteLive 失败 : " + e.getMessage());
                // Decrements whatever page is current when the error arrives, as long as it is
                // above 0, so the next loadMore(true) asks for that page number again.
                if (pageIndex > 0) pageIndex--;
            }

            public void handleLiveResponse(PackResponse<PlatformMyLive> response) {
                super.onNext(response);
                // Responses with any code other than 200 change nothing after super.onNext.
                switch (response.getCode()) {
                    case "200":
                        // Both values are Doubles, so the division below is floating point before
                        // ceil rounds it up; a pagesize of 0 gives Infinity, which the int cast
                        // turns into Integer.MAX_VALUE.
                        Double totalCount = response.getData().getPagenation().getTotalcount();
                        Double pageSize = response.getData().getPagenation().getPagesize();
                        // 通过总条数/返回容量来计算总页数
                        totalPages = (int) Math.ceil(totalCount / pageSize);
                        // 发送喜欢直播数量
                        EventBus.getDefault().post(totalCount.intValue(), "favoriteLiveCount");
                        // The count posted above is the totalcount, not the size of this page's list.
                        // New items take the current expand state before being added, so later
                        // pages match setExpandAll.
                        if (expandAll) {
                            for (int i = 0; i < response.getData().getList().size(); i++) {
                                response.getData().getList().get(i).setExpand(true);
                            }
                        }
                        // An empty page, even after earlier pages were added, switches to state 4
                        // with the no-content icon.
                        if (response.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(response.getData().getList());
                        } else {
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        break;
                }
            }
        });
    }

    @Override
    public String getNoMoreText() {
        return "";
    }

    /**
     * 更新数据
     */
    @Subscriber(tag = "RefrashMyLikeLive")
    public void RefrashMyLikeLive(boolean type) {
        // Runs for events on the RefrashMyLikeLive tag; false is only logged, true reloads from
        // page 0.
        LogUtils.logWithTag("", "RefrashMyLikeLive 收到通知 : " + type);
        if (type) {
            loadMore(false);
        }
    }

    /**
     * 设置折叠或拉开状态
     *
     * @param expandAll 是否拉开
     */
    public void setExpandAll(boolean expandAll) {
        this.expandAll = expandAll;
        // Rows already loaded take the new state too, and notifyDataSetChanged redraws the whole
        // list.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setExpand(expandAll);
        }
        adapter.notifyDataSetChanged();
    }
}
