/*
 * Shows one user's content in a list that does not scroll: either live rooms and courses, or that
 * user's comments, chosen by the isVideo argument. initViews reads userId and isVideo and installs
 * an adapter that picks a row layout from each item's class. onResume and setFilter reload from
 * page 0, while loadData(true) asks for the next page until the page count from the last reply is
 * reached. fetchVideoList and fetchCommentList write the reply into the adapter and switch the
 * loading frame through setLoadingState. Tagged event-bus handlers patch live rooms held in
 * liveList and redraw the rows.
 */
package com.welnolor.platform.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.model.KeyNameValueBean;
import com.welnolor.platform.model.PlatformCourseRoomBean;
import com.welnolor.platform.model.PlatformLiveRoomBean;
import com.welnolor.platform.model.PlatformMyComment;
import com.welnolor.platform.model.PlatformUserVideoList;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.NoScrollRecyclerView;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformCourseItem;
import com.welnolor.platform.ui.adapter.viewholde.PlatformLiveItem;
import com.welnolor.platform.ui.adapter.viewholde.PlatformMyCommentItem;
import com.welnolor.platform.ui.base.BaseFragment;
import com.welnolor.platform.ui.view.LoadingFrameView;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 视频
 */
public class PlatformUserVideoFragment extends BaseFragment {
    /**
     * Both views are set by the generated view binder and are null again after unbind.
     */
    @BindView(R.id.recyclerView)
    NoScrollRecyclerView recyclerView;
    @BindView(R.id.loading_fv)
    LoadingFrameView loadingFv;

    /**
     * Read from the arguments; while it is null or empty, onResume loads nothing.
     */
    private String userId;
    /**
     * Zero-based page index, sent to the server as a string and reset to 0 on every refresh.
     */
    private int currentPage = 0;
    /**
     * Page count from the last successful reply, ceil(totalcount / pagesize); a load-more fetches
     * only while currentPage is below it.
     */
    private int pageCount;
    /**
     * Set true on refresh and false once a load-more runs past the last page.
     */
    private boolean hasMore = true;
    private boolean isVideo;

    /**
     * Null until setFilter is called; it is sent with the video request only, not with the comment
     * request.
     */
    private String filterKey;

    private MyCommonAdapter adapter;
    /**
     * Live rooms of every loaded video page, kept so the event handlers can find rooms by id; null
     * until the first successful video reply.
     */
    private List<PlatformLiveRoomBean> liveList;
    /**
     * Courses of the latest video page only; each successful reply replaces it.
     */
    private List<PlatformCourseRoomBean> courseList;


    /**
     * The bundle is expected to carry userId and isVideo, which initViews reads.
     */
    public static PlatformUserVideoFragment newInstance(Bundle args) {
        PlatformUserVideoFragment fragment = new PlatformUserVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_noscroll_recycler;
    }

    @Override
    protected void initViews() {

        // Without arguments, userId stays null so onResume never loads, and isVideo stays false so
        // comment mode would be used.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("userId");
            isVideo = bundle.getBoolean("isVideo");
        }

        adapter = new MyCommonAdapter(new ArrayList()) {

            // The view type itself serves as the key.
            @Override
            public Object getViewTypeKey(Object t) {
                return this.getViewType(t);
            }

            // Live rooms map to 1 and courses to 4; any other object gets -1.
            @Override
            public Integer getViewType(Object obj) {
                if (obj instanceof PlatformLiveRoomBean) {
                    return 1;
                } else if (obj instanceof PlatformCourseRoomBean) {
                    return 4;
                } else {
                    return -1;
                }
            }

            // Type 1 gets a live row, which also receives this adapter, and type 4 gets a course
            // row; every other type, -1 included, gets a comment row.
            @Override
            protected AdapterItem newViewHolder(Integer viewType) {
                if (viewType == 1) {
                    return new PlatformLiveItem(getActivity(), adapter);
                } else if (viewType == 4) {
                    return new PlatformCourseItem(getActivity());
                } else {
                    return new PlatformMyCommentItem(getActivity());
                }
            }
        };

        recyclerView.setLayoutManager(LayoutManagerUtils.createVerticalLinear(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        
    }

    @Override
    protected void initData() {
        LogUtils.log("关注 ： 加载");
        // Shows the progress state (1) until a reply switches it.
        setLoadingState(1);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 0, so returning to the fragment refreshes the list and scrolls
        // it to the top.
        if (!TextUtils.isEmpty(userId)) {
            loadData(false);
        }
    }

    public void loadData(boolean isLoadMore) {
        LogUtils.logWithTag("", "加载数据" + isLoadMore);
        // Example with pageCount 3: pages 1 and 2 are fetched by the first two load-mores. The
        // third call raises currentPage to 3, which is not below 3, so nothing is fetched and
        // hasMore turns false.
        if (isLoadMore) {
            currentPage++;
            if (currentPage < pageCount) {
                fetchData(isLoadMore);
            } else {
                LogUtils.logWithTag("", "暂无更多");
                if (hasMore) {
                    hasMore = false;
                }
            }
        } else {
            // Paging is reset before the request is built, so page "0" is sent; the scroll to the
            // top is requested right after the request is started.
            hasMore = true;
            currentPage = 0;
            fetchData(isLoadMore);
            recyclerView.scrollToPosition(0);
        }
    }

    private void fetchData(boolean isLoadMore) {
        // isVideo from the arguments decides which endpoint the whole fragment uses.
        if (isVideo) {
            fetchVideoList(isLoadMore);
        } else {
            fetchCommentList(isLoadMore);
        }
    }

    private void fetchVideoList(boolean isLoadMore) {
        // Sends userId, the current filter and the page index, for example "0" for the first page.
        subscribe(PlatformApi.getInstance().fetchUserVideos(userId, filterKey, "" + currentPage),
                new LoadingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleVideoResponse((PackResponse<PlatformUserVideoList>) o);
                    }

                    public void handleVideoResponse(PackResponse<PlatformUserVideoList> response) {
                        // The base subscriber gets the reply first; then the code decides what to
                        // draw.
                        super.onNext(response);
                        // Only code "200" changes the list. Any other code leaves the list as it
                        // was; on a first load or refresh it shows the error state.
                        switch (response.getCode()) {
                            case "200":
                                Double totalCount = response.getData().getPagenation().getTotalcount();
                                Double pageSize = response.getData().getPagenation().getPagesize();
                                LogUtils.log("视频个数 : " + (response.getData().getLive() == null ? 0 : response.getData().getLive().size()));
                                // Example: totalcount 45 and pagesize 10 give ceil(4.5) = 5 pages,
                                // indices 0 to 4.
                                pageCount = (int) Math.ceil(totalCount / pageSize);

                                // liveList holds the live rooms from every page loaded so far,
                                // while live holds only the latest page.
                                List<PlatformLiveRoomBean> live = response.getData().getLive();
                                List<PlatformLiveRoomBean> allLive = new ArrayList<>();
                                // A refresh starts a fresh list and drops rooms from earlier
                                // pages.
                                if (isLoadMore && liveList != null) {
                                    allLive.addAll(liveList);
                                }
                                if (live != null) {
                                    allLive.addAll(live);
                                }
                                liveList = allLive;
                                courseList = response.getData().getCourse();

                                // On load-more, the new live rooms and then this page's courses
                                // are appended after the rows already shown.
                                if (isLoadMore) {
                                    if (live != null && live.size() > 0) {
                                        adapter.addItems(live);
                                    }
                                    if (courseList != null && courseList.size() > 0) {
                                        adapter.addItems(courseList);
                                    }
                                } else {
                                    List<Object> items = new ArrayList<>();
                                    if (live != null && live.size() > 0) {
                                        items.addAll(live);
                                    }
                                    if (courseList != null && courseList.size() > 0) {
                                        items.addAll(courseList);
                                    }
                                    // If a refresh page has neither rooms nor courses, the adapter
                                    // keeps its previous rows and only the loading frame changes,
                                    // to state 4.
                                    if (items.size() > 0) {
                                        adapter.setItems(items);
                                    }
                                }
                                // The state follows this page alone, so an empty load-more page
                                // also switches to state 4 while earlier rows stay in the adapter.
                                if ((courseList != null && courseList.size() > 0)
                                        || (live != null && live.size() > 0)) {
                                    setLoadingState(0);
                                } else {
                                    setLoadingState(4);
                                }
                                break;
                            default:
                                if (!isLoadMore) setLoadingState(2);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors go to the base subscriber and are logged; unlike a
                        // non-200 code, they do not set the error state here.
                        super.onError(e);
                        LogUtils.logWithTag("", "getPlatformUserVideoList 失败 : " + e.getMessage());
                    }
                }

        );
    }

    private void fetchCommentList(boolean isLoadMore) {
        // Same paging as the video request, but no filter is sent.
        subscribe(PlatformApi.getInstance().fetchUserCommentList(userId, "" + currentPage),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    public void onNext(Object o) {
                        handleCommentResponse((PackResponse<PlatformMyComment>) o);
                    }

                    public void handleCommentResponse(PackResponse<PlatformMyComment> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                Double totalCount = response.getData().getPagenation().getTotalcount();
                                Double pageSize = response.getData().getPagenation().getPagesize();
                                LogUtils.log("视频个数 : " + response.getData().getList().size());
                                // Same page-count formula as the video list; for example, 20
                                // comments at 10 per page give 2 pages.
                                pageCount = (int) Math.ceil(totalCount / pageSize);

                                // Unlike the video list, a refresh always replaces the rows, even
                                // with an empty list, and liveList and courseList are not touched.
                                if (isLoadMore) {
                                    adapter.addItems(response.getData().getList());
                                } else {
                                    adapter.setItems(response.getData().getList());
                                }
                                if (response.getData().getList().size() > 0) {
                                    setLoadingState(0);
                                } else {
                                    setLoadingState(4);
                                }
                                break;
                            default:
                                if (!isLoadMore) setLoadingState(2);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logWithTag("", "getPlatformUserCommentList 失败 : " + e.getMessage());
                    }
                }

        );
    }

    // 0 内容 1 加载中 2 出错 3 自定义 4 无数据
    public void setLoadingState(int state) {
        // loadingFv is null before binding and after unbind, and calls made then are dropped.
        if (loadingFv == null) {
            return;
        }

        // States outside 0 to 4 change nothing.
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

    public void setFilter(String key) {

        // The key is kept for every later page and reload; then the list restarts at page 0. In
        // comment mode it is stored but not sent.
        filterKey = key;

        loadData(false);
    }

    @Subscriber(tag = "RefrishPlatformPlatyBackLive")
    public void RefrishPlatformPlatyBackLive(PlatformLiveRoomBean dataBean) {
        LogUtils.logWithTag("", "收到通知 RefrishPlatformPlatyBackLive userinfo: " + dataBean);
        LogUtils.logWithTag("", "收到通知 RefrishPlatformPlatyBackLive userinfo 11 : " + dataBean.getId());
        // The posted room replaces the entry with the same id in liveList and in the adapter's rows,
        // which also hold the courses of every loaded page; only that row is redrawn.
        int position = findPositionById(dataBean.getId());
        if (position != -1) {
            // liveList.set returns the bean it replaced. That old bean is looked up among the
            // adapter's rows with indexOf, and its row is overwritten with the posted bean.
            int row = adapter.getItems().indexOf(liveList.set(position, dataBean));
            adapter.getItems().set(row, dataBean);
            adapter.notifyItemChanged(row);
        }

    }

    private int findPositionById(String live_records_id) {
        // Null before the first successful video reply, so events that arrive earlier are ignored.
        if (liveList == null) {
            return -1;
        }
        for (int i = 0; i < liveList.size(); i++) {
            // Compares the posted id with each room id in load order and returns the first match;
            // the posted id must not be null.
            if (live_records_id.equals(liveList.get(i).getId())) {
                LogUtils.logWithTag("", "收到通知 RefrishPlatformPlatyBackLive 2222 : " + liveList.get(i).getId());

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
        LogUtils.log("RefrishPlatformLike 收到通知 : " + dataBean);
        // key is the room id, value the new can_like flag (only "true", in any case, gives true)
        // and name the new like-count text.
        if (dataBean != null && liveList != null) {

            for (int i = 0; i < liveList.size(); i++) {
                if (!TextUtils.isEmpty(liveList.get(i).getId()) && liveList.get(i).getId().equals(dataBean.getKey())) {
                    liveList.get(i).setCan_like(Boolean.parseBoolean(dataBean.getValue()));

                    // The bean is changed in place: it is the same object that fetchVideoList
                    // passed to the adapter, and it gets a fresh LikeCount before the full redraw.
                    PlatformLiveRoomBean.LikeCount lc = new PlatformLiveRoomBean.LikeCount();
                    lc.setCount(dataBean.getName());

                    liveList.get(i).setLikeCount(lc);
                    adapter.notifyDataSetChanged();
                }

            }
        }

    }

    /*用户个人首页 有关注 和 取消关注 更新通知*/
    @Subscriber(tag = "RefrishPlatformUserInfoFollow")
    public void RefrishPlatformUserInfoFollow(KeyNameValueBean dataBean) {
        LogUtils.logWithTag("", "RefrishPlatformUserInfoFollow 收到通知 : " + dataBean);
        // key is compared with the string form of each room's creator id. value sets can_follow on
        // that creator, so every loaded room by the same creator is updated, not just the first.
        if (dataBean != null && liveList != null) {

            for (int i = 0; i < liveList.size(); i++) {
                if (!TextUtils.isEmpty(liveList.get(i).getCreated_by() + "") && (liveList.get(i).getCreated_by() + "").equals(dataBean.getKey())) {
                    liveList.get(i).getCreatedBy().setCan_follow(Boolean.parseBoolean(dataBean.getValue()));
                }
                adapter.notifyDataSetChanged();
            }
        }

    }


}
