/*
 * Shows a brand's videos as one scrolling list, either live rooms or course replays depending on
 * the "isLive" extra. Above the list sit a horizontal row of category tabs and a row of
 * recommended presenters. initViews reads the intent extras and wires both small adapters, the
 * app-bar listener and a replacement scroll listener; initData then loads the categories and the
 * first page. Each successful page response sets totalPages, adds the current mode's list to the
 * base list and replaces the presenter row. Event-bus subscribers update selection, like and
 * follow state in place, and a tab event resets paging and reloads.
 */
package com.welnolor.platform.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.welnolor.platform.R;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.model.KeyNameValueBean;
import com.welnolor.platform.model.PlatformCourseRoomBean;
import com.welnolor.platform.model.PlatformLiveBrandVideoBean;
import com.welnolor.platform.model.PlatformLiveProductType;
import com.welnolor.platform.model.PlatformLiveRoomBean;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.base.OnRcvScrollListener;
import com.welnolor.platform.ui.adapter.viewholde.PlatformBrandPeopleHeaderItem;
import com.welnolor.platform.ui.adapter.viewholde.PlatformBrandVideoTabItem;
import com.welnolor.platform.ui.adapter.viewholde.PlatformCourseItem;
import com.welnolor.platform.ui.adapter.viewholde.PlatformCourseTabRecyclerviewItem;
import com.welnolor.platform.ui.adapter.viewholde.PlatformLiveItem;
import com.welnolor.platform.ui.adapter.viewholde.PlatformLiveTabRecyclerviewItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

/**
 * 品牌视频
 * 品牌视频分：视频直播、课程回放 两种情况
 */
public class PlatformLiveBrandVideoActivity extends RefreshListWithLoadingActivity {

    @BindView(R.id.video_back)
    ImageView videoBack;
    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.live_title_title)
    TextView liveTitleTitle;
    @BindView(R.id.live_tab)
    RecyclerView liveTab;
    @BindView(R.id.no_content)
    ImageView noContent;
    @BindView(R.id.live_title_layout)
    ConstraintLayout liveTitleLayout;
    @BindView(R.id.brand_title)
    TextView brandTitle;
    @BindView(R.id.brand_more)
    TextView brandMore;
    @BindView(R.id.brand_list)
    RecyclerView brandList;
    @BindView(R.id.abl)
    AppBarLayout abl;

    /**
     * Filled only by loadCategories, which puts a leading "all" entry with an empty id first;
     * branVideoTab later flips the choose flags on these same items.
     */
    private MyCommonAdapter<PlatformLiveProductType.ListBean> categoryAdapter;// 分类Tab
    /**
     * Holds the repliers from the latest page response. The follow subscriber casts every item to
     * PlatformLiveBrandVideoBean.RepliersTag, so only that type may be stored here.
     */
    private MyCommonAdapter brandPeopleAdapter;// 推荐人列表

    private String brandId;// 品牌id
    /**
     * Sent with every page request. initData turns null into "", so both the request and the tab
     * matching use the empty-id "all" entry.
     */
    private String categoryId;// 品牌分类id
    /**
     * Besides picking the page API in loadByMode, this chooses the category type code in
     * loadCategories and the presenter title text.
     */
    private boolean liveMode;// true ：视频     false:课程

    /**
     * Both lists are replaced by every successful page response in either mode. Only the current
     * mode's list is added to the main list, but both lists decide whether the empty state shows.
     */
    private List<PlatformLiveRoomBean> liveRooms;// 直播间
    private List<PlatformCourseRoomBean> courseRooms;// 课程回放
    /**
     * View type codes for items whose title and id are both empty. They are negative so they stay
     * clear of 1 and 4, the types used for ordinary live and course items.
     */
    private final int liveType = -1;
    private final int courseType = -2;

    /**
     * Zero-based page number, sent as a string. It is incremented before a load-more request and
     * decremented if that request fails, so a retry asks for the same page.
     */
    private int pageIndex = 0;
    /**
     * Stays 0 until the first response arrives, so a load-more before then sends no request.
     */
    private int totalPages;
    private boolean hasMore = true;

    /**
     * Set by a category tab event and cleared after the next successful page response.
     */
    private boolean needScrollToTop = false;// 点击分类后需要滚动列表

    @Override
    protected void initViews() {

        super.initViews();

        // Without extras every field keeps its default: liveMode is false, which means course
        // mode, and brandId is null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            brandId = bundle.getString("brand_id");
            categoryId = bundle.getString("category_id");
            String titleValue = bundle.getString("title");
            liveMode = bundle.getBoolean("isLive");
            videoTitle.setText(titleValue);
        }

        videoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });


        noContent.setVisibility(View.GONE);

        // 分类列表
        categoryAdapter = new MyCommonAdapter<PlatformLiveProductType.ListBean>(new ArrayList<PlatformLiveProductType.ListBean>()) {
            @Override
            protected AdapterItem newViewHolder(Integer viewType) {
                return new PlatformBrandVideoTabItem(PlatformLiveBrandVideoActivity.this);
            }
        };
        liveTab.setLayoutManager(LayoutManagerUtils.createNonScrollingHorizontal(this));
        liveTab.setAdapter(categoryAdapter);

        // 推荐人头像列表
        brandMore.setOnClickListener(new View.OnClickListener() {// 点击更多---推荐主播标题
            @Override
            public void onClick(View v) {
                // Passes on the same brand and mode so the full presenter list opens for the kind
                // of video shown here.
                Intent intent = new Intent(PlatformLiveBrandVideoActivity.this, PlatformModeratorListActivity.class);
                intent.putExtra("brand_id", brandId);
                intent.putExtra("isLive", liveMode);
                BaseActivity.launchIntent(intent);
            }
        });

        brandPeopleAdapter = new MyCommonAdapter<Object>(new ArrayList<Object>()) {
            @Override
            protected AdapterItem newViewHolder(Integer viewType) {
                return new PlatformBrandPeopleHeaderItem(PlatformLiveBrandVideoActivity.this);
            }
        };

        brandList.setLayoutManager(LayoutManagerUtils.createLinear(this, false, false));
        brandList.setAdapter(brandPeopleAdapter);

        // The title follows the mode, the same flag that picks the page API and the category type.
        if (liveMode) {
            brandTitle.setText("推荐主播");
        } else {
            brandTitle.setText("推荐讲师");
        }


        abl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

                // i is the app bar's vertical offset, and 0 means fully expanded. The base list's
                // pull-to-refresh is enabled only at 0, so any collapse turns it off until the bar
                // is fully expanded again.
                if (i == 0) {//展开
                    LogUtils.log("展开");
                    PlatformLiveBrandVideoActivity.this.refreshEnabled = true;
                } else {
                    PlatformLiveBrandVideoActivity.this.refreshEnabled = false;
                }

            }
        });

        // Swaps the base scroll listener for one whose load-more depends on canLoadMore. Otherwise
        // it shows a toast with the toolbar title when TextUtil.isEmpty returns false for it.
        mRecyclerView.removeOnScrollListener(scrollListener);
        mRecyclerView.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onHide() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onScrollOffset(int dy, int totalDY) {

            }

            @Override
            public void onLoadMore() {
                if (PlatformLiveBrandVideoActivity.this.canLoadMore) {
                    PlatformLiveBrandVideoActivity.this.loadData(true);
                } else if (!TextUtil.isEmpty(getNoMoreText())) {
                    ToastUtils.show(getNoMoreText());
                }
            }
        });

    }

    @Override
    public void loadData(boolean loadMore) {
        super.loadData(loadMore);
        LogUtils.logWithTag("", "加载数据" + loadMore);
        // Example with totalPages 3: pages 0, 1 and 2 are requested, and the next load-more raises
        // pageIndex to 3, which is not below 3, so no request is sent.
        if (loadMore) {
            pageIndex++;
            if (pageIndex < totalPages) {
                loadByMode(loadMore);
            } else {
                LogUtils.logWithTag("", "暂无更多");
                if (hasMore) {
                    hasMore = false;
                }
            }
        } else {
            // A refresh starts over at page 0. This is also the path a category change takes.
            hasMore = true;
            pageIndex = 0;
            loadByMode(loadMore);
        }

    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {

        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @Override
    public int getItemType(Object item) {
        // Example: a PlatformLiveRoomBean with an empty live title and an empty id gets liveType
        // (-1) and is drawn as a horizontal tab list; a bean with either one set gets type 1.
        if (item instanceof PlatformLiveRoomBean) {
            PlatformLiveRoomBean resourceBean = (PlatformLiveRoomBean) item;
            if (TextUtils.isEmpty(resourceBean.getLive_title()) && TextUtils.isEmpty(resourceBean.getId())) {
                return liveType;
            } else {
                return 1;
            }

        } else {

            // Any item that is not a live room is cast to PlatformCourseRoomBean, so the list must
            // hold only these two bean types.
            PlatformCourseRoomBean resourceBean = (PlatformCourseRoomBean) item;
            if (TextUtils.isEmpty(resourceBean.getCourse_title()) && TextUtils.isEmpty(resourceBean.getId())) {
                return courseType;
            } else {
                return 4;
            }
        }
    }

    @Override
    protected AdapterItem createAdapter(Integer viewType) {
        // Maps 1 to a live item, -1 and -2 to the live or course tab lists, and everything else,
        // including 4, to a course item.
        if (viewType == 1) {
            return new PlatformLiveItem(this, adapter);
        } else if (viewType == liveType) {
            return new PlatformLiveTabRecyclerviewItem(this, true);
        } else if (viewType == courseType) {
            return new PlatformCourseTabRecyclerviewItem(this);
        } else {
            return new PlatformCourseItem(this);
        }

    }


    /**
     * The mode fixed at start decides which API fills the list; both loaders handle responses the
     * same way.
     */
    private void loadByMode(boolean loadMore) {
        if (liveMode) {
            loadBrandVideos(loadMore);
        } else {
            loadBrandCourses(loadMore);
        }
    }

    // 品牌视频
    private void loadBrandVideos(final boolean loadMore) {
        // The page number goes out as its decimal string, for example "0" for the first page.
        subscribe(PlatformApi.getInstance().listBrandLives(brandId, categoryId, "" + pageIndex),
                new LoadingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onResponse((PackResponse<PlatformLiveBrandVideoBean>) o);
                    }

                    public void onResponse(PackResponse<PlatformLiveBrandVideoBean> response) {
                        super.onNext(response);
                        // Only code "200" is handled. Any other code leaves the list, the paging
                        // fields and the presenters unchanged.
                        switch (response.getCode()) {
                            case "200":// 请求成功
                                Double totalcount = response.getData().getPagenation().getTotalcount();
                                Double pagesize = response.getData().getPagenation().getPagesize();
                                // Rounds up so a partial last page counts. For example, 23 items
                                // at 10 per page gives ceil(2.3) = 3 pages, and a total of 0 gives
                                // 0 pages, which blocks load-more.
                                totalPages = (int) Math.ceil(totalcount / pagesize);
                                LogUtils.log("品牌推荐主播 ：" + response.getData().getRepliers().size());
                                liveRooms = response.getData().getLive();
                                courseRooms = response.getData().getCourse();

                                LogUtils.log("滑动到顶部 ======>>>>>>>>>>>>>");
                                // After a tab change the list jumps to the first position after
                                // its headers, but only while the title layout is visible. The
                                // flag is cleared in either case so later pages don't scroll.
                                if (liveTitleLayout.getVisibility() == View.VISIBLE && needScrollToTop) {
                                    mRecyclerView.scrollToPosition(adapter.getHeaderCount());
                                }

                                needScrollToTop = false;

                                // Live mode adds only the live rooms; the course list from the
                                // same response is used just for the empty check below.
                                addData(liveRooms, false);

                                // State 0 shows the content when either list has entries;
                                // otherwise state 4 shows the no-content view.
                                if ((courseRooms != null && courseRooms.size() > 0) || (liveRooms != null && liveRooms.size() > 0)) {
                                    showLoadingState(0);
                                } else {
                                    showLoadingState(4);
                                }

                                // Each successful page replaces the presenter row, including
                                // load-more pages.
                                brandPeopleAdapter.setItems(response.getData().getRepliers());


                                break;

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.log("getPlatformLiveBrandVideo 失败 : " + e.getMessage());
                        if (loadMore) {
                            // Undoes the increment made in loadData so the failed page can be
                            // asked for again.
                            pageIndex--;
                        }
                    }

                });
    }

    // 品牌课程回放
    private void loadBrandCourses(final boolean loadMore) {


        // Same flow as loadBrandVideos, but through the course API.
        subscribe(PlatformApi.getInstance().listBrandCourses(brandId, categoryId, "" + pageIndex),
                new LoadingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onResponse((PackResponse<PlatformLiveBrandVideoBean>) o);
                    }

                    public void onResponse(PackResponse<PlatformLiveBrandVideoBean> response) {
                        super.onNext(response);

                        switch (response.getCode()) {
                            case "200":// 请求成功
                                Double totalcount = response.getData().getPagenation().getTotalcount();
                                Double pagesize = response.getData().getPagenation().getPagesize();
                                totalPages = (int) Math.ceil(totalcount / pagesize);
                                LogUtils.log("品牌推荐讲师 ：" + response.getData().getRepliers().size());
                                liveRooms = response.getData().getLive();
                                courseRooms = response.getData().getCourse();

                                LogUtils.log("滑动到顶部 ======>>>>>>>>>>>>>");
                                if (liveTitleLayout.getVisibility() == View.VISIBLE && needScrollToTop) {
                                    mRecyclerView.scrollToPosition(adapter.getHeaderCount());
                                }

                                needScrollToTop = false;

                                // Course mode adds only the course replays; the live list serves
                                // only the empty check.
                                addData(courseRooms, false);

                                if ((courseRooms != null && courseRooms.size() > 0) || (liveRooms != null && liveRooms.size() > 0)) {
                                    showLoadingState(0);
                                } else {
                                    showLoadingState(4);
                                }

                                brandPeopleAdapter.setItems(response.getData().getRepliers());


                                break;

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.log("getPlatformCourseBrandVideo 失败 : " + e.getMessage());
                        if (loadMore) {
                            pageIndex--;
                        }
                    }

                });
    }

    /**
     * Maps 0 to content, 1 to progress, 2 to error, 3 to custom and 4 to no-content on the loading
     * view; any other value changes nothing.
     */
    @Override
    public void showLoadingState(int state) {
        // Returns quietly when no loading view is present.
        if (loadingFv == null) {
            return;
        }
        if (state == 0) { // when list is shown, stop loading animation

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


    @Override
    protected void initData() {
        // Runs before both requests, since both send categoryId and the tab selection compares it
        // with the empty-id "all" entry.
        if (categoryId == null) {
            categoryId = "";
        }
        LogUtils.log("category_id1 : " + categoryId);
        // The category request and the first page request are both sent here, and their responses
        // may arrive in either order.
        loadCategories();
        loadData(false);
    }

    @Override
    protected void onResume() {

        super.onResume();


    }


    private void loadCategories() {
        // The type sent is "1" in live mode and "4" in course mode.
        String type = liveMode ? "1" : "4";
        subscribe(PlatformApi.getInstance().fetchProductsByType(brandId, type), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                onResponse((PackResponse<PlatformLiveProductType>) o);
            }

            public void onResponse(PackResponse<PlatformLiveProductType> response) {
                super.onNext(response);

                switch (response.getCode()) {
                    case "200":// 请求成功

                        LogUtils.logWithTag("", "response.getCode()" + response.getCode());
                        LogUtils.logWithTag("", "response.getMsg()" + response.getMsg());

                        List<PlatformLiveProductType.ListBean> list = response.getData().getList();

                        // A synthetic "all" tab with an empty id is put first. When categoryId is
                        // "", this tab is the selected one.
                        PlatformLiveProductType.ListBean productType = new PlatformLiveProductType.ListBean();
                        productType.setName("全部");
                        productType.setId("");
                        list.add(0, productType);

                        // index ends at the last matching tab. If no id matches, nothing is marked
                        // chosen and the row scrolls to 0.
                        int index = 0;
                        for (int i = 0; i < list.size(); i++) {
                            boolean isChoose = list.get(i).getId().equals(categoryId);
                            list.get(i).setChoose(isChoose);
                            if (isChoose) {
                                index = i;
                            }

                            LogUtils.log("选择全部 111：" + list.get(i).getName());
                            LogUtils.log("选择全部 2222：" + list.get(i).isChoose());
                        }

                        categoryAdapter.setItems(list);
                        // Brings the selected tab into view, for example position 2 when the third
                        // entry matches.
                        liveTab.scrollToPosition(index);

                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "getPlatformLiveVideoResourceList : " + e.getMessage());
            }
        });
    }


    /**
     * An empty text here feeds the no-more check in the scroll listener above.
     */
    @Override
    public String getNoMoreText() {
        return "";
    }

    @Override
    protected void initImmersionBar() {

        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_platform_live_brand_video;
    }


    /**
     * Expects key = room id, value = can-like flag and name = new like count, and updates each
     * live room with that id.
     */
    @Subscriber(tag = "RefrishPlatformLike")
    public void RefrishPlatformLike(KeyNameValueBean keyNameValueBean) {
        LogUtils.log("RefrishPlatformLike playback收到通知 : " + keyNameValueBean);
        if (keyNameValueBean != null) {

            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof PlatformLiveRoomBean) {
                    PlatformLiveRoomBean mPlatformVedioDetailBean = (PlatformLiveRoomBean) items.get(i);
                    if (!TextUtils.isEmpty(mPlatformVedioDetailBean.getId()) && mPlatformVedioDetailBean.getId().equals(keyNameValueBean.getKey())) {
                        // Boolean.parseBoolean gives true only for "true" in any letter case; any
                        // other value, including null, gives false.
                        mPlatformVedioDetailBean.setCan_like(Boolean.parseBoolean(keyNameValueBean.getValue()));
                        PlatformLiveRoomBean.LikeCount likeCount = new PlatformLiveRoomBean.LikeCount();
                        likeCount.setCount(keyNameValueBean.getName());
                        ((PlatformLiveRoomBean) items.get(i)).setLikeCount(likeCount);
                        // The whole list is redrawn once for each matching room.
                        adapter.notifyDataSetChanged();

                    }

                }

            }

        }
    }

    /**
     * Key is the creator id compared as a string and value is the can-follow flag. Each matching
     * live room has its creator's follow state updated.
     */
    @Subscriber(tag = "PlatformLiveBrandVideoActivity_RefrishPlatformLiveFollow")
    public void RefrishPlatformLiveFollow(KeyNameValueBean keyNameValueBean) {
        LogUtils.log("RefrishPlatformLiveFollow playback收到通知 : " + keyNameValueBean);
        if (keyNameValueBean != null) {

            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof PlatformLiveRoomBean) {
                    PlatformLiveRoomBean mPlatformVedioDetailBean = (PlatformLiveRoomBean) items.get(i);
                    // Concatenating with "" compares the creator id by its string form, whatever
                    // type getCreated_by returns.
                    if (!TextUtils.isEmpty("" + mPlatformVedioDetailBean.getCreated_by()) && ("" + mPlatformVedioDetailBean.getCreated_by()).equals(keyNameValueBean.getKey())) {
                        mPlatformVedioDetailBean.getCreatedBy().setCan_follow(Boolean.parseBoolean(keyNameValueBean.getValue()));
                        LogUtils.log("刷新关注 =========》》》》》 " + i);
                        // Only the row at index i in items is redrawn.
                        adapter.notifyItemChanged(i);

                    }

                }

            }

        }
    }

    // 点击品牌视频tab
    @Subscriber(tag = "PlatformLiveBrandVideoActivity_branVideoTab")
    public void branVideoTab(String c_id) {
        // Sent when a category tab is picked; c_id is that tab's id, and "" stands for "all".
        LogUtils.log("收到通知 PlatformLiveBrandVideoActivity_branVideoTab : " + c_id);
        needScrollToTop = true;

        // 分类列表 点击选中
        List<PlatformLiveProductType.ListBean> chooseList = categoryAdapter.getItems();
        for (int i = 0; i < chooseList.size(); i++) {
            // Marks exactly the tabs whose id equals c_id and clears the rest.
            boolean isChoose = chooseList.get(i).getId().equals(c_id);
            chooseList.get(i).setChoose(isChoose);
        }
        categoryAdapter.setItems(chooseList);

        // categoryId is set before loadData so the request uses the new category, and
        // loadData(false) restarts at page 0.
        categoryId = c_id;
        loadData(false);
    }

    @Subscriber(tag = "PlatformLiveBrandVideoActivity_Follow")
    public void PlatformLiveBrandVideoActivity_Follow(KeyNameValueBean keyNameValueBean) {
        // Expects key = presenter id and value = can-follow flag, and updates matching entries in
        // the presenter row.
        LogUtils.log("PlatformLiveBrandVideoActivity_Follow 收到通知 : " + keyNameValueBean);

        List<Object> list = brandPeopleAdapter.getItems();

        if (keyNameValueBean != null && list != null) {

            for (int i = 0; i < list.size(); i++) {

                // Every presenter item is treated as a RepliersTag, the type the page responses
                // put here.
                PlatformLiveBrandVideoBean.RepliersTag mPlatformVedioDetailBean = (PlatformLiveBrandVideoBean.RepliersTag) list.get(i);
                if (!TextUtils.isEmpty("" + mPlatformVedioDetailBean.getId()) && ("" + mPlatformVedioDetailBean.getId()).equals(keyNameValueBean.getKey())) {
                    ((PlatformLiveBrandVideoBean.RepliersTag) list.get(i)).setCan_follow(Boolean.parseBoolean(keyNameValueBean.getValue()));
                }
            }

            // Setting the same list again redraws the presenter row with the changed flags.
            brandPeopleAdapter.setItems(list);
        }

    }

}
