/*
 * Runs a keyword search for lives and shows the results in a two-column grid. search stores the
 * keyword and filter, then loadMore(false) requests page 0. Each later load-more asks for the next
 * page until totalPage, which every successful response computes from its pagination data. Results
 * are appended through addData and reported to a PlatformSearchLiveActivity host. When the counts
 * show moderators but no lives, the value 1 is posted on the searchAdaperPager tag.
 */
package com.welnolor.platform.live.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.live.activity.PlatformSearchLiveActivity;
import com.welnolor.platform.model.PlatformSearchLiveList;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformSearchLiveItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.LogUtils;

import org.simple.eventbus.EventBus;

public class SearchVideoFragment extends ContainRecvWithLoadingRefreshBaseFragment {

    private String keyword;
    private int totalPage;//总页数
    /**
     * Plays the same role as a once-per-search guard: true until the "暂无更多" toast has shown, and
     * reset by every reload from page 0.
     */
    private boolean hasMore16 = true;
    private int pageNum = 0;//当前页码
    private String filter;

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // A grid with 2 columns; every cell is built as a PlatformSearchLiveItem, whatever the
        // view type.
        return LayoutManagerUtils.createGrid(getActivity(), 2);
    }

    @Override
    protected AdapterItem createViewHolder(Integer viewType) {
        return new PlatformSearchLiveItem(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void initViews() {
        // The base setup runs first; after it, the recycler view's background is set to white.
        super.initViews();
        mRecyclerView.setBackgroundColor(ResourceHelper.getColorValue(R.color.white));
    }

    @Override
    protected void initData() {
        showLoadingState(0);
    }

    @Override
    public void loadMore(boolean isLoadMore) {
        super.loadMore(isLoadMore);
        LogUtils.logWithTag("", "pageNum : " + pageNum);
        LogUtils.logWithTag("", "totalPage : " + totalPage);
        if (isLoadMore) {
            // With totalcount 30 and pagesize 20, totalPage is 2: page 1 loads, and the next call
            // reaches 2 and shows the toast instead of sending a request.
            pageNum++;
            if (pageNum < totalPage) {
                loadingMore = true;
                loadVideos();
            } else {
                if (hasMore16) {
                    ToastUtils.show("暂无更多");
                    hasMore16 = false;
                }
                loadingMore = false;
            }
        } else {
            // Reload path: back to page 0 with the toast re-armed.
            hasMore16 = true;
            pageNum = 0;
            loadVideos();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMore(false);
    }

    public void search(String keyword, String filter) {
        // "-1" is stored as an empty filter; any other value, null included, is kept as given.
        this.keyword = keyword;
        this.filter = filter;
        if ("-1".equals(filter))
            this.filter = "";
        showLoadingState(0);
        loadMore(false);
    }

    /**
     * 讲座 搜索
     */
    private void loadVideos() {
        // Sends the page as a string, then the filter and keyword.
        subscribe(PlatformApi.getInstance()
                .searchLives(pageNum + "", filter, keyword),
                new LoadingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((PackResponse<PlatformSearchLiveList>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the page increment so a retry requests the same page; page 0
                        // stays 0.
                        if (pageNum > 0) {
                            pageNum--;
                        }
                        LogUtils.logWithTag("", "getPlatformSearchLive : " + e.getMessage());
                    }

                    public void handleResponse(PackResponse<PlatformSearchLiveList> response) {
                        super.onNext(response);
                        // Only code "200" updates totalPage and the list; other codes leave them
                        // unchanged.
                        switch (response.getCode()) {

                            case "200":
                                Double totalcount = response.getData().getPagenation().getTotalcount();
                                Double pagesize = response.getData().getPagenation().getPagesize();
                                totalPage = (int) Math.ceil(totalcount / pagesize);

                                // This posts 1 for moderators without lives, the mirror of the
                                // moderator fragment, which posts 0 for lives without moderators.
                                // It is checked on every successful page, including refreshes and
                                // load-more pages.
                                if (response.getData().getCountModerator() > 0 && response.getData().getCountLive() == 0){
                                    EventBus.getDefault().post(1,"searchAdaperPager");
                                }

                                if (getActivity() instanceof PlatformSearchLiveActivity)
                                    ((PlatformSearchLiveActivity) getActivity()).setVideoEmpty(response.getData().getList().size());
                                // An empty page switches to state 4 with the no-result icon and
                                // empty info; a non-empty page switches to state 0 and is
                                // appended.
                                if (response.getData().getList().size() > 0) {
                                    showLoadingState(0);
                                    addData(response.getData().getList());
                                } else {
                                    showLoadingState(4);
                                    loadingFv.setNoIcon(R.drawable.img_search_no);
                                    loadingFv.setNoInfo("");
                                }
                                break;
                        }
                    }
                });
    }


}
