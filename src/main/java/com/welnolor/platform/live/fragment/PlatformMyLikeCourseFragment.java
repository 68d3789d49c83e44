/*
 * Lists the courses the user has liked, page by page, in a vertical list on a white background.
 * loadMore(false) restarts at page 0; it runs on the first data load, on every resume, on
 * pull-to-refresh, and when a "RefrashMyLikeCourse" event carries true. loadMore(true) advances
 * currentPage and sends a request only while the page stays below totalPages, which each
 * successful response recomputes. Each page's item count is posted on EventBus. The expandAll
 * flag, set through setExpandAll, is applied to items already shown and to each page that arrives
 * later.
 */
package com.welnolor.platform.live.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.PlatformCourseList;
import com.welnolor.platform.model.PlatformCourseRoomBean;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformMyLikeCourseItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PlatformMyLikeCourseFragment extends
        ContainRecvWithLoadingRefreshBaseFragment<PlatformCourseRoomBean> {

    /**
     * Zero-based page index, sent to the server as a string. It is advanced before a load-more
     * request and stepped back on error.
     */
    private int currentPage = 0;
    private boolean hasMore8 = true;
    /**
     * Stays zero until the first successful response, so a load-more before then sends no request.
     */
    private int totalPages;

    private boolean expandAll;

    @Override
    protected void initViews() {
        super.initViews();
        mRecyclerView.setBackgroundColor(ResourceHelper.getColorValue(R.color.white));
    }

    @Override
    protected void initData() {
        showLoadingState(1);
        loadMore(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMore(false);
    }

    @Override
    public void loadMore(boolean isLoadMore) {
        super.loadMore(isLoadMore);
        LogUtils.logWithTag("", "加载数据" + isLoadMore);
        if (isLoadMore) {
            currentPage = currentPage + 1;
            // With totalcount 25 and pagesize 10, totalPages is 3, so pages 0, 1 and 2 are
            // requested and the call that moves currentPage to 3 stops here. currentPage keeps its
            // new value in this branch, so each further call moves it higher without a request
            // until a refresh resets it to 0.
            if (currentPage < totalPages) {
                //有数据
                loadingMore = true;
                requestCourses();
            } else {
                LogUtils.logWithTag("", "暂无更多");

                if (hasMore8) {
                    hasMore8 = false;
                }
                loadingMore = false;
            }
        } else {
            // A refresh resets paging to page 0 and sets the more-data flag again before
            // requesting.
            hasMore8 = true;
            currentPage = 0;
            requestCourses();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getContext());
    }

    @Override
    protected AdapterItem createViewHolder(Integer viewType) {
        return new PlatformMyLikeCourseItem(getActivity());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMore(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public String getNoMoreText() {
        return "";
    }

    private void requestCourses() {


        subscribe(PlatformApi.getInstance().listLikedCourses("" + currentPage), new LoadingSubscriber() {
            @Override
            public void onNext(Object response) {
                handleResponse((PackResponse<PlatformCourseList>) response);
            }

            public void handleResponse(PackResponse<PlatformCourseList> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        Double totalcount = response.getData().getPagenation().getTotalcount();
                        Double pagesize = response.getData().getPagenation().getPagesize();
                        // Both values are Doubles, so the division is floating point and ceil
                        // rounds a partial last page up.
                        totalPages = (int) Math.ceil(totalcount / pagesize);

                        // Posts the size of this page only, not the total, under the
                        // "likeCourseCount" tag.
                        EventBus.getDefault().post(response.getData().getList().size(), "likeCourseCount");

                        // The flag is applied before addData, so newly added items already carry
                        // the expand state the user chose.
                        if (expandAll) {

                            for (int i = 0; i < response.getData().getList().size(); i++) {
                                response.getData().getList().get(i).setExpand(true);
                            }
                        }
                        // A non-empty page is appended to the list. An empty page instead gets the
                        // no-content icon and blank text on the loading view, whichever page it
                        // is.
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

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Stepping the page back makes the next load-more retry the page that failed, and
                // page 0 never goes negative.
                if (currentPage > 0) {
                    currentPage--;
                }
                LogUtils.logWithTag("", "getPlatformMylikeCourse 失败 : " + throwable.getMessage());
            }
        });

    }

    @Subscriber(tag = "RefrashMyLikeCourse")
    public void RefrashMyLikeCourse(boolean notify) {

        LogUtils.logWithTag("", "RefrashMyLikeCourse 收到通知 : " + notify);
        if (notify) {
            loadMore(false);
        }
    }

    /**
     * Sets the flag for pages loaded later, updates every item already loaded, then redraws the
     * whole list.
     */
    public void setExpandAll(boolean b) {
        expandAll = b;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setExpand(b);
        }
        adapter.notifyDataSetChanged();
    }
}
