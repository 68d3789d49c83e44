/*
 * Searches by keyword in one of two modes. The moderator mode fetches moderators by keyword and
 * filter; the other mode fetches lecturers by keyword only. Both modes page through results with
 * pageNum and totalPage. A new search or a refresh restarts at page 0, and scrolling asks for the
 * next page until totalPage is reached. Each successful response appends its list through addData,
 * reports the list size to the hosting activity when its type matches, and may post to the
 * searchAdaperPager EventBus tag. Follow-state changes arrive through the RefrishMyFollow event
 * and are written into the loaded items.
 */
package com.welnolor.platform.live.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.live.activity.PlatformSearchCourseActivity;
import com.welnolor.platform.live.activity.PlatformSearchLiveActivity;
import com.welnolor.platform.model.KeyNameValueBean;
import com.welnolor.platform.model.PlatformModeratorBean;
import com.welnolor.platform.model.PlatformModeratorList;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformModeratorItem;
import com.welnolor.platform.ui.adapter.viewholde.PlatformSearchModeratorItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.LogUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SearchModeratorFragment extends ContainRecvWithLoadingRefreshBaseFragment<PlatformModeratorBean> {

    private String keyword;
    /**
     * Chosen by each search call; it decides both which request loadPage sends and which item type
     * every row gets.
     */
    private boolean isModerator = false;
    private int pageNum = 0;//当前页码
    /**
     * Recomputed by every successful response. It is 0 until the first response arrives, so a
     * load-more before then increments pageNum to 1, fails 1 < 0 and goes straight to the no-more
     * branch.
     */
    private int totalPage;//总页数
    /**
     * True until the "暂无更多" toast has been shown once; only a reload from page 0 sets it back, so
     * the toast appears at most once per search or refresh.
     */
    private boolean hasShownNoMore = true;
    /**
     * Sent only with the moderator request; searchWithFilter stores "-1" as an empty string and
     * any other value, including null, as given.
     */
    private String filter;
    private boolean refreshed;

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getActivity());
    }

    /**
     * getItemType yields only 1 or 4, so type 1 builds a PlatformModeratorItem and every other
     * type builds a PlatformSearchModeratorItem.
     */
    @Override
    protected AdapterItem createViewHolder(Integer viewType) {
        if (viewType == 1)
            return new PlatformModeratorItem(getActivity());
        else
            return new PlatformSearchModeratorItem(getActivity());
    }

    @Override
    protected int getItemType(PlatformModeratorBean moderatorBean) {
        if (isModerator)
            return 1;
        else
            return 4;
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
    public void loadMore(boolean isLoadMore) {
        super.loadMore(isLoadMore);
        LogUtils.logWithTag("", "pageNum : " + pageNum);
        LogUtils.logWithTag("", "totalPage : " + totalPage);
        // With totalPage 3, load-more calls raise pageNum to 1 and then 2 and load both pages; the
        // next call makes it 3, which is not below 3, so no request is sent.
        if (isLoadMore) {
            pageNum++;
            if (pageNum < totalPage) {
                loadingMore = true;
                loadPage();
            } else {
                if (hasShownNoMore) {
                    ToastUtils.show("暂无更多");
                    hasShownNoMore = false;
                }
                // pageNum is left past totalPage, so further load-more calls keep taking this
                // branch, without another toast, until a reload resets it.
                loadingMore = false;
            }
        } else {
            // A reload starts the search over at page 0 and re-arms the no-more toast.
            hasShownNoMore = true;
            pageNum = 0;
            loadPage();
        }
    }

    private void loadPage() {
        // Reads isModerator, keyword and filter at call time, so those fields must be set before
        // any load starts.
        if (isModerator) {
            loadModerators();
        } else {
            loadCourses();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        LogUtils.log("是否刷新 true： "+refreshed);
        refreshed = true;
        loadMore(false);
    }

    /**
     * Passes a null filter, which is stored as null rather than mapped to an empty string.
     */
    public void search(String keyword, boolean isModerator) {

        searchWithFilter(keyword, isModerator, null);
    }

    public void searchWithFilter(String keyword, boolean isModerator, String filter) {
        // All three fields are assigned before loadMore(false), because the request built inside
        // reads them.
        this.keyword = keyword;
        this.isModerator = isModerator;
        this.filter = filter;
        this.refreshed = false;
        if ("-1".equals(filter))
            this.filter = "";
        showLoadingState(0);
        loadMore(false);
    }

    /**
     * 主播 搜索
     */
    private void loadModerators() {
        // The page number is sent as a decimal string, starting at "0".
        subscribe(PlatformApi.getInstance()
                .fetchModeratorsByKeyword(filter, pageNum + "", keyword),
                new LoadingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((PackResponse<PlatformModeratorList>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rolls back the increment made by loadMore, so the next load-more asks
                        // for the same page again; page 0 is never lowered.
                        if (pageNum > 0) {
                            pageNum--;
                        }
                        LogUtils.logWithTag("", "getPlatformSearchModerator 失败 : " + e.getMessage());
                    }

                    public void handleResponse(PackResponse<PlatformModeratorList> response) {
                        // Hands the response to the base subscriber before it is handled here.
                        super.onNext(response);
                        // Only code "200" is handled; for any other code the list, totalPage and
                        // the loading state are left as they were.
                        switch (response.getCode()) {

                            case "200":
                                LogUtils.log("获取主播 ： " + response.getData().getList().size());
                                Double totalcount = response.getData().getPagenation().getTotalcount();
                                Double pagesize = response.getData().getPagenation().getPagesize();
                                // For example, totalcount 45 and pagesize 20 give ceil(2.25) = 3
                                // pages, numbered 0 to 2.
                                totalPage = (int) Math.ceil(totalcount / pagesize);
                                LogUtils.log("是否刷新 ： "+refreshed);
                                // Posts 0 on the searchAdaperPager tag when this search found no
                                // moderators but some lives, only while refreshed is false.
                                // onRefresh sets it true before loading, and a new search clears
                                // it again.
                                if (!refreshed && response.getData().getCountModerator() == 0 && response.getData().getCountLive() > 0){
                                    EventBus.getDefault().post(0,"searchAdaperPager");
                                    refreshed = false;
                                }

                                // Only a PlatformSearchLiveActivity host is told the size of this
                                // page's list; other hosts are not notified.
                                if (getActivity() instanceof PlatformSearchLiveActivity)
                                    ((PlatformSearchLiveActivity) getActivity()).setModeratorEmpty(response.getData().getList().size());
                                // A non-empty page switches to state 0 and is appended. An empty
                                // page, including an empty later page, switches to state 4 and
                                // sets the no-result icon with empty info text.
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

    /**
     * 课程 搜索
     */
    private void loadCourses() {
        // Sends only the page and keyword; filter is not used in this mode, and the response is
        // read as a PlatformModeratorList like the moderator one.
        subscribe(PlatformApi.getInstance()
                .searchLecturers(pageNum + "", keyword),
                new LoadingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((PackResponse<PlatformModeratorList>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (pageNum > 0) {
                            pageNum--;
                        }
                        LogUtils.logWithTag("", "getPlatformSearchLive 失败 : " + e.getMessage());
                    }

                    public void handleResponse(PackResponse<PlatformModeratorList> response) {
                        super.onNext(response);
                        switch (response.getCode()) {

                            case "200":
                                LogUtils.log("获取主播 ： " + response.getData().getList().size());
                                Double totalcount = response.getData().getPagenation().getTotalcount();
                                Double pagesize = response.getData().getPagenation().getPagesize();
                                totalPage = (int) Math.ceil(totalcount / pagesize);

                                // Unlike the moderator branch, this check ignores refreshed, so it
                                // posts on every successful page whose counts match.
                                if (response.getData().getCountModerator() == 0 && response.getData().getCountLive() > 0){
                                    EventBus.getDefault().post(0,"searchAdaperPager");
                                }
                                // Here only a PlatformSearchCourseActivity host receives the
                                // page's list size.
                                if (getActivity() instanceof PlatformSearchCourseActivity)
                                    ((PlatformSearchCourseActivity) getActivity()).setModeratorResultCount(response.getData().getList().size());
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

    /**
     * 收到关注状态变化，更新列表中对应主播的关注状态
     */
    @Subscriber(tag = "RefrishMyFollow")
    public void RefrishMyFollow(KeyNameValueBean selection) {
        // 刷新列表
        LogUtils.log("RefrishMyFollow 收到通知 : " + selection);
        // A null selection is ignored. Otherwise each item whose id, turned into a string, equals
        // the key is updated, so duplicate ids are all changed.
        if (selection != null) {
            for (int i = 0; i < items.size(); i++) {
                if (!TextUtils.isEmpty(items.get(i).getId() + "") && (items.get(i).getId() + "").equals(selection.getKey())) {
                    // Boolean.parseBoolean gives true only for "true" in any letter case; any
                    // other value, null included, sets false.
                    items.get(i).setCan_follow(Boolean.parseBoolean(selection.getValue()));
                }
                // The whole adapter is notified on each loop pass, whether or not that item
                // matched.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
