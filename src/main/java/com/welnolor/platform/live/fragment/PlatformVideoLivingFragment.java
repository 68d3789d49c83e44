/*
 * Lists the live rooms of one category that are streaming now, page by page, on top of a base
 * fragment that owns the recycler view, adapter, items list and loading frame. initData reads the
 * category id and loads page 0. onRefresh reloads page 0, and loadMore(true) steps to the next
 * page until the page count from the last reply is reached. fetchLivingList hands each page to the
 * base class's addData, posts the reply's followNewLive value on the event bus and sets the
 * loading state. Tagged event-bus handlers patch room beans in items for playback, like, follow
 * and favorite changes, and redraw the affected rows.
 */
package com.welnolor.platform.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.KeyNameValueBean;
import com.welnolor.platform.model.PlatformLiveRoomBean;
import com.welnolor.platform.model.PlatformMyLive;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformLiveItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.LogUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 直播列表（正在直播）
 */
public class PlatformVideoLivingFragment extends ContainRecvWithLoadingRefreshBaseFragment<PlatformLiveRoomBean> {


    /**
     * Zero-based page index, sent as a string and reset to 0 on every refresh.
     */
    private int currentPage = 0;
    /**
     * ceil(totalcount / pagesize) from the last successful reply; a load-more fetches only while
     * currentPage is below it.
     */
    private int totalPages;
    /**
     * Replaced by the category_id argument whenever arguments exist, which gives null if that key
     * is absent.
     */
    private String categoryId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void initViews() {
        super.initViews();
        LogUtils.log("PlatformHomePagePlayBackFragment initViews ===============>>>>>>>>>>>>");
        mRecyclerView.setNestedScrollingEnabled(false);

    }


    @Override
    protected void initData() {
        LogUtils.log("PlatformHomePagePlayBackFragment initData ===============>>>>>>>>>>>>");
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getString("category_id");
        }
        mRecyclerView.setHasFixedSize(true);

        // Page 0 is requested as soon as data init runs; no progress state is set here first.
        loadMore(false);

    }

    @Override
    public void loadMore(boolean isLoadMore) {
        // The base class's load-more handling runs before the paging here.
        super.loadMore(isLoadMore);
        LogUtils.log("loadData ===============>>>>>>>>>>>>");
        LogUtils.logWithTag("", "加载数据" + isLoadMore);
        if (isLoadMore) {
            // Example with totalPages 2: the first load-more fetches page 1. The next raises
            // currentPage to 2 and only shows the no-more toast.
            currentPage++;
            if (currentPage < totalPages) {
                fetchLivingList();
            } else {
                ToastUtils.show("暂无更多");
                LogUtils.log("暂无更多");
            }
        } else {
            // A refresh restarts at page 0 and fetches at once.
            currentPage = 0;
            fetchLivingList();
        }
    }

    @Override
    public String getNoMoreText() {
        // An empty no-more text is handed to the base class.
        return "";
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        loadMore(false);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getActivity());
    }


    @Override
    protected AdapterItem createViewHolder(Integer viewType) {
        // Every row, whatever its view type, is drawn as a live room that also receives the
        // adapter.
        return new PlatformLiveItem(getActivity(), adapter);
    }


    // 0 内容 1 加载中 2 出错 3 自定义 4 无数据
    @Override
    public void showLoadingState(int state) {
        // Uses the same state numbers as above. Calls made before the loading frame exists, or
        // with states outside 0 to 4, change nothing.
        if (loadingFv == null) {
            return;
        }

        if (state == 0) {
            loadingFv.setContentShown(true);
        } else if (state == 2) {
            loadingFv.setErrorShown(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (state == 4) {
            loadingFv.setNoShown(true);
        } else if (state == 3) {
            loadingFv.setCustomShown(true);
        } else if (state == 1) {
            loadingFv.setProgressShown(true);
        }
    }


    private void fetchLivingList() {
        // Sends the category id and the page index, for example "1" for the second page.
        subscribe(PlatformApi.getInstance().loadMoreStreams(categoryId, "" + currentPage),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    public void onNext(Object o) {
                        handleLivingResponse((PackResponse<PlatformMyLive>) o);
                    }

                    public void handleLivingResponse(PackResponse<PlatformMyLive> response) {
                        super.onNext(response);
                        // Only code "200" is handled; any other code changes neither the rows nor
                        // the loading state.
                        switch (response.getCode()) {
                            case "200":

                                Double totalCount = response.getData().getPagenation().getTotalcount();
                                Double pageSize = response.getData().getPagenation().getPagesize();
                                // Example: totalcount 25 and pagesize 10 give ceil(2.5) = 3 pages.
                                totalPages = (int) Math.ceil(totalCount / pageSize);
                                LogUtils.log("加载更多4 ： " + response.getData().getList().size());
                                // Every successful page, whether refresh or load-more, goes
                                // through addData.
                                addData(response.getData().getList());

                                // The reply's followNewLive value is posted under the tag
                                // "followNewLive" on every successful page, load-more included.
                                EventBus.getDefault().post(response.getData().getFollowNewLive(), "followNewLive");

                                // Emptiness is judged on this page alone, so an empty load-more
                                // page also switches to state 4, with the no-content icon and
                                // blank info text.
                                if (response.getData().getList().size() > 0) {
                                    showLoadingState(0);

                                } else {
                                    showLoadingState(4);
                                    if (loadingFv != null) {
                                        loadingFv.setNoIcon(R.drawable.icon_no_content);
                                        loadingFv.setNoInfo("");
                                    }
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are left to the base subscriber and logged; the loading state is
                        // not changed here.
                        super.onError(e);
                        LogUtils.logWithTag("", "getPlatformLiveLivingMoreList 失败 : " + e.getMessage());
                    }
                }

        );
    }


    @Subscriber(tag = "RefrishPlatformPlatyBackLive")
    public void RefrishPlatformPlatyBackLive(PlatformLiveRoomBean dataBean) {
        LogUtils.logWithTag("", "收到通知 RefrishPlatformPlatyBackLive : " + dataBean);
        LogUtils.logWithTag("", "收到通知 RefrishPlatformPlatyBackLive 111 : " + dataBean.getId());
        // The index found in items is used directly as the adapter position.
        int position = findPositionById(dataBean.getId());
        if (position != -1) {
            items.set(position, dataBean);
            adapter.notifyItemChanged(position);
        }

    }

    private int findPositionById(String live_records_id) {
        // Returns the first room whose id equals the posted id; the posted id must not be null.
        for (int i = 0; i < items.size(); i++) {
            if (live_records_id.equals(items.get(i).getId())) {
                LogUtils.logWithTag("", "收到通知 RefrishPlatformPlatyBackLive 2222 : " + items.get(i).getId());
                return i;
            }
        }
        return -1;
    }


    /**
     * 加入 点赞 取消点赞 通知
     */
    @Subscriber(tag = "RefrishPlatformLike")
    public void RefrishPlatformLike(KeyNameValueBean dataBean) {
        LogUtils.logWithTag("", "RefrishPlatformLike 收到通知 : " + dataBean);
        if (dataBean != null) {

            for (int i = 0; i < items.size(); i++) {
                // key names the room, value the can_like flag (only "true", in any case, gives
                // true) and name the like-count text; a fresh LikeCount replaces the old one.
                if (!TextUtils.isEmpty(items.get(i).getId()) && items.get(i).getId().equals(dataBean.getKey())) {
                    items.get(i).setCan_like(Boolean.parseBoolean(dataBean.getValue()));

                    PlatformLiveRoomBean.LikeCount lc = new PlatformLiveRoomBean.LikeCount();
                    lc.setCount(dataBean.getName());
                    items.get(i).setLikeCount(lc);
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }

    /*直播列表 有关注 和 取消关注 更新通知*/
    @Subscriber(tag = "RefrishPlatformLiveFollow")
    public void RefrishPlatformLiveFollow(KeyNameValueBean dataBean) {
        LogUtils.logWithTag("", "RefrishPlatformLiveFollow 收到通知 : " + dataBean);
        if (dataBean != null) {

            for (int i = 0; i < items.size(); i++) {
                // Matches rooms by the string form of the creator id, so every room of that
                // creator gets the new can_follow value.
                if (!TextUtils.isEmpty(items.get(i).getCreated_by() + "") && (items.get(i).getCreated_by() + "").equals(dataBean.getKey())) {
                    items.get(i).getCreatedBy().setCan_follow(Boolean.parseBoolean(dataBean.getValue()));
                }
                adapter.notifyDataSetChanged();
            }
        }

    }


    /**
     * item 收藏 取消收藏
     */
    @Subscriber(tag = "RefrishPlatformLivingFavorite")
    public void RefrishPlatformLivingFavorite(String live_records_id) {
        LogUtils.log("RefrishPlatformLivingFavorite ====>>>>>>1 " + items);
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                // The event carries only the room id, so the flag is flipped rather than set; each
                // matching row is flipped and redrawn on its own.
                if (items.get(i) != null && !TextUtils.isEmpty(items.get(i).getId()) && items.get(i).getId().equals(live_records_id)) {
                    LogUtils.log("refreshFavorite ====>>>>>>notifyItemChanged " + items.get(i).getLive_title());
                    LogUtils.log("refreshFavorite ====>>>>>>notifyItemChanged " + items.get(i).isCan_favorite());
                    items.get(i).setCan_favorite(!items.get(i).isCan_favorite());
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }


}
