/*
 * Shows a two-column grid of course search results for a keyword set by the hosting screen,
 * loading them page by page. setKeyword and pull-to-refresh reset to page 0 and call
 * requestSearch; loadMore advances pageIndex only while it stays below totalPage, which each
 * successful response recalculates. Results are appended to the base list, and the result count
 * and a possible page switch are reported to the host activity and over EventBus.
 */
package com.welnolor.platform.live.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.live.activity.PlatformSearchCourseActivity;
import com.welnolor.platform.model.PlatformSearchCourseList;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformSearchCourseItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 * 搜索课程下 课程
 */
public class SearchCourseFragment extends ContainRecvWithLoadingRefreshBaseFragment {


    private int pageIndex = 0;

    /**
     * Stays 0 until a search response arrives, so load-more before the first result never sends a
     * request.
     */
    private int totalPage;
    /**
     * Lets the end-of-list toast appear only once per refresh cycle; it is re-enabled each time
     * loading restarts from page 0.
     */
    private boolean showNoMoreTip = true;

    private String keyword;

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createGrid(getActivity(), 2);
    }

    @Override
    protected AdapterItem createViewHolder(Integer type) {
        return new PlatformSearchCourseItem(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void initData() {
        showLoadingState(0);
    }


    @Override
    public void loadMore(boolean isLoad) {
        super.loadMore(isLoad);
        LogUtils.logWithTag("", "pageNum : " + pageIndex);

        LogUtils.logWithTag("", "totalPage : " + totalPage);
        if (isLoad) {
            pageIndex++;
            if (pageIndex < totalPage) {
                loadingMore = true;
                requestSearch();
            } else {
                if (showNoMoreTip) {
                    showNoMoreTip = false;
                    ToastUtils.show("暂无更多");
                }
                loadingMore = false;
            }
        } else {
            showNoMoreTip = true;
            pageIndex = 0;
            requestSearch();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMore(false);
    }


    /**
     * 设置搜索关键字并重新加载
     */
    public void setKeyword(String searchKey) {
        // Stores the keyword used by every later page request, shows the loading state and
        // restarts from page 0.
        keyword = searchKey;
        showLoadingState(0);
        loadMore(false);
    }


    /**
     * 搜索课程
     */
    private void requestSearch() {
        // Requests the page at pageIndex through the base class's subscribe helper; only code
        // "200" changes the screen.
        subscribe(PlatformApi.getInstance().searchCourses(pageIndex + "", keyword), new LoadingSubscriber() {

            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse<PlatformSearchCourseList>) o);
            }

            public void handleResponse(PackResponse<PlatformSearchCourseList> body) {
                super.onNext(body);
                String resultCode = body.getCode();
                switch (resultCode) {
                    case "200":
                        Double totalRecord = body.getData().getPagenation().getTotalcount();
                        Double pageSize = body.getData().getPagenation().getPagesize();
                        totalPage = (int) Math.ceil(totalRecord / pageSize);
                        // When the response reports moderators but no live results, it posts the
                        // value 1 under the "searchAdaperPager" tag.
                        if (body.getData().getCountModerator() > 0 && body.getData().getCountLive() == 0) {
                            EventBus.getDefault().post(1, "searchAdaperPager");
                        }
                        // The count passed to the search activity is the size of this page's list,
                        // not the total record count.
                        if (getActivity() instanceof PlatformSearchCourseActivity) {
                            ((PlatformSearchCourseActivity) getActivity()).setCourseResultCount(body.getData().getList().size());
                        }
                        if (body.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(body.getData().getList());
                        } else {
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.img_search_no);
                            loadingFv.setNoInfo("");
                        }

                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Rolls back the load-more increment so the same page is requested again next
                // time; page 0 stays at 0.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                LogUtils.logWithTag("", "getPlatformSearchLive : " + e.getMessage());
            }
        });
    }


}
