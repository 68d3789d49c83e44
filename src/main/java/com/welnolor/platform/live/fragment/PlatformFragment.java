/*
 * Drives the platform live home screen: a collapsing header filled by four child fragments, a row
 * of category tabs, and a paged list of playback rooms below them. initData starts two requests,
 * the live index for the header and the category tabs. Each success calls loadMore(false), which
 * restarts the playback list from page 0 for the current selectedTab and cityCode. Paging then
 * moves pageIndex forward, bounded by the pageCount taken from the last playback reply. EventBus
 * subscribers switch the tab or city, mark new follow content, and update rooms already in the
 * list in place.
 */
package com.welnolor.platform.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.welnolor.platform.R;
import com.welnolor.platform.live.activity.PlatformLiveChooseCityActivity;
import com.welnolor.platform.live.activity.PlatformSearchLiveActivity;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.model.KeyNameValueBean;
import com.welnolor.platform.model.PlatformLiveIndex;
import com.welnolor.platform.model.PlatformLiveProductType;
import com.welnolor.platform.model.PlatformLiveRoomBean;
import com.welnolor.platform.model.PlatformMyLive;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.base.OnRcvScrollListener;
import com.welnolor.platform.ui.adapter.viewholde.PlatformLiveItem;
import com.welnolor.platform.ui.adapter.viewholde.PlatformLivePlaybackTabItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.ui.custom.CustomPtrClassicFrameLayout;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PlatformFragment extends ContainRecvWithLoadingRefreshBaseFragment<PlatformLiveRoomBean> {

    @BindView(R.id.live_tab)
    RecyclerView liveTab;

    @BindView(R.id.refresh_view)
    CustomPtrClassicFrameLayout refreshView;

    @BindView(R.id.platform_search)
    ImageView platformSearch;
    @BindView(R.id.city_title)
    TextView cityTitle;
    @BindView(R.id.city)
    LinearLayout city;

    @BindView(R.id.no_item)
    ImageView noItem;
    /**
     * Tab row adapter. After loadCityTabs its items are 推荐 at index 0, 关注 at index 1, then the
     * server categories, and the follow handlers rely on those positions.
     */
    private MyCommonAdapter<PlatformLiveProductType.ListBean> tabAdapter;

    /**
     * City filter sent with tab and playback requests. The values "-1" and "0" are replaced by an
     * empty string before sending. It is set by initData from saved settings and by
     * chooseGlobalCity.
     */
    private String cityCode;
    private final int startPage = 0;
    /**
     * Zero-based playback page last requested. It is reset to startPage on each reload and moved
     * back by one when a load-more request fails.
     */
    private int pageIndex = startPage;

    private PlatformHomePageBannerFragment bannerFragment;
    private PlatformHomePageLivingFragment livingFragment;
    private PlatformHomePageNoStartFragment noStartFragment;
    private PlatformHomePageBrandFragment brandFragment;
    @BindView(R.id.live_title_layout)
    ConstraintLayout liveTitleLayout;
    @BindView(R.id.no_content)
    ImageView noContent;
    @BindView(R.id.abl)
    AppBarLayout abl;
    @BindView(R.id.img_platform_loading)
    ImageView imgPlatformLoading;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.imageView24)
    ImageView imageView24;
    @BindView(R.id.textView18)
    TextView textView18;

    /**
     * Standard factory that attaches args as the fragment's arguments.
     */
    public static Fragment newInstance(Bundle args) {
        PlatformFragment fragment = new PlatformFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform;
    }

    /**
     * Number of playback pages, ceil(totalcount / pagesize) from the latest playback reply. It
     * stays zero until the first reply arrives, so an earlier loadMore(true) raises pageIndex to 1
     * and stops without sending a request.
     */
    private int pageCount;

    /**
     * Set back to true on each reload and cleared once paging runs past pageCount.
     */
    private boolean hasMore4 = true;

    /**
     * Id of the chosen tab, sent as the category of playback requests. Empty stands for the 推荐
     * tab, whose id is also empty.
     */
    private String selectedTab = "";

    /**
     * Last new-content flag for the follow tab. It is kept so that a rebuilt tab list can show the
     * mark again.
     */
    private boolean followHasNew = false;

    @Override
    protected void initViews() {
        super.initViews();
        // The loading image stays visible until the live index request returns code 200.
        imgPlatformLoading.setVisibility(View.VISIBLE);
        LogUtils.log("initViews ===============>>>>>>>>>>>>");
        platformSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.startActivity(PlatformSearchLiveActivity.class);
            }
        });

        // Opens the city picker with is_global set to true.
        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), PlatformLiveChooseCityActivity.class);
                intent.putExtra("is_global", true);

                BaseActivity.launchIntent(intent);
            }
        });

        // Every tab uses the same item view, whatever its view type.
        tabAdapter = new MyCommonAdapter<PlatformLiveProductType.ListBean>(new ArrayList<>()) {
            @Override
            protected AdapterItem newViewHolder(Integer integer) {
                return new PlatformLivePlaybackTabItem(getActivity());
            }
        };
        liveTab.setLayoutManager(LayoutManagerUtils.createNonScrollingHorizontal(getContext()));
        liveTab.setAdapter(tabAdapter);


        noContent.setVisibility(View.GONE);


        // These lookups return null when the layout hosts no fragment under the id. loadLiveList
        // calls all four without null checks, so fragment_platform must declare each of them.
        bannerFragment = (PlatformHomePageBannerFragment) getChildFragmentManager().
                findFragmentById(R.id.fragment_banner);
        livingFragment = (PlatformHomePageLivingFragment) getChildFragmentManager().
                findFragmentById(R.id.fragment_living);

        brandFragment = (PlatformHomePageBrandFragment) getChildFragmentManager().
                findFragmentById(R.id.fragment_brand);
        noStartFragment = (PlatformHomePageNoStartFragment) getChildFragmentManager().
                findFragmentById(R.id.fragment_no_start);

        abl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the bar is fully expanded. Any collapsed offset is
                // negative, so both flags drop to false.
                if (verticalOffset == 0) {
                    LogUtils.log("展开");
                    atTop = true;
                    lastExpanded = true;

                } else {
                    atTop = false;
                    lastExpanded = false;

                }
            }
        });
        // This replaces the base class scroll listener. Load-more is gated on the base flag
        // hasMore, and when that flag is false the no-more text is shown only if TextUtil.isEmpty returns
        // false for it.
        mRecyclerView.removeOnScrollListener(scrollListener);
        mRecyclerView.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onScrollOffset(int dx, int dy) {

            }

            @Override
            public void onShow() {


            }

            @Override
            public void onLoadMore() {
                if (hasMore) {
                    loadMore(true);
                } else {
                    if (!TextUtil.isEmpty(getNoMoreText())) {
                        ToastUtils.show(getNoMoreText());
                    }
                }

            }

            @Override
            public void onHide() {


            }
        });

    }

    /**
     * Whether the app bar was fully expanded at its last offset change, so atTop can be restored
     * after a page scroll ends.
     */
    private boolean lastExpanded = true;


    @Subscriber(tag = "notifyPageScrollStateChanged")
    public void notifyPageScrollStateChanged(int state) {
        // While state is 1, atTop is held false. Any other state restores the expansion recorded
        // by the app-bar listener; for example, state 0 after the bar collapsed leaves atTop
        // false.
        if (state != 1) {
            atTop = lastExpanded;
        } else {
            atTop = false;
        }


    }

    @Override
    protected void initData() {
        LogUtils.log("initData ===============>>>>>>>>>>>>");
        // Reads the city saved by chooseGlobalCity. With no saved name the title falls back to 全国,
        // while cityCode keeps whatever value was stored.
        String city = SpUtils.getString("ChooseCity");

        cityCode = SpUtils.getString("ChooseCityCode");
        LogUtils.log(" cityCode =====11 : " + cityCode);
        LogUtils.log(" city =====11 : " + city);


        if (TextUtils.isEmpty(city)) {
            city = "全国";
        }


        cityTitle.setText(city);
        // Both requests run at once, and each success calls loadMore(false), so the first playback
        // page is requested twice when both succeed.
        loadCityTabs();
        loadLiveList();

    }


    @Override
    public void loadMore(boolean isLoadMore) {
        super.loadMore(isLoadMore);
        LogUtils.log("loadData ===============>>>>>>>>>>>>");
        LogUtils.log("加载数据" + isLoadMore);

        if (isLoadMore) {
            pageIndex++;
            if (pageIndex < pageCount) {
                // Marks a page request as in flight before it is sent.
                loadingMore = true;
                loadPlaybackList(isLoadMore);
            } else {
                LogUtils.log("暂无更多");

                if (hasMore4) {
                    hasMore4 = false;
                }
                loadingMore = false;
            }
        } else {
            // A reload re-enables paging and starts again from the first page.
            hasMore4 = true;
            pageIndex = startPage;
            loadPlaybackList(isLoadMore);
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Vertical content list for the playback rooms.
        return LayoutManagerUtils.createContentLinear(getContext());
    }

    @Override
    protected AdapterItem<PlatformLiveRoomBean> createViewHolder(Integer viewType) {
        // Each playback row gets the shared adapter so the row can work with the list it belongs
        // to.
        return new PlatformLiveItem(getActivity(), adapter);
    }


    @Override
    protected int getItemType(PlatformLiveRoomBean item) {
        return super.getItemType(item);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh clears the tab choice and reloads the header. The playback list restarts
        // from page 0 only after that request succeeds, and the tab list is not rebuilt here.
        super.onRefresh();
        selectedTab = "";
        LogUtils.log("refreshInitData ========`1======>>>>>> ");
        loadLiveList();

    }

    public void loadLiveList() {
        // Sends the current pageIndex as text. Only code "200" is handled; other codes and errors
        // leave the header and the loading image as they were.
        subscribe(PlatformApi.getInstance().fetchLiveIndex("" + pageIndex, ""), new LoadingSubscriber<PackResponse<PlatformLiveIndex>>() {
            @Override
            public void onNext(PackResponse<PlatformLiveIndex> response) {
                super.onNext(response);
                String code = response.getCode();

                switch (code) {
                    case "200":
                        // The unread-chat flag is posted under the tag
                        // notifyPlatformMessageUnRead.
                        EventBus.getDefault().post(response.getData().isUnreadChat(), "notifyPlatformMessageUnRead");

                        LogUtils.log("liveList size ++++>>>>>>>>>>>>> " + response.getData().getStreamingList());
                        // Each list goes to its own child fragment together with its has-more
                        // flag.
                        livingFragment.showLiveRooms(response.getData().getStreamingList(), response.getData().isStreamingListMore());
                        noStartFragment.showLiveRooms(response.getData().getNotStartList(), response.getData().isNotStartListMore());
                        bannerFragment.setBannerData(response.getData().getCarouselList());
                        bannerFragment.setBrandData(response.getData().getCatecoryList());
                        brandFragment.setBrandData(response.getData().getBrandList());
                        showLoadingState(0);
                        imgPlatformLoading.setVisibility(View.GONE);
                        // Starts the playback list from page 0 once the header is shown.
                        loadMore(false);

                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("getPlatformLiveList 失败 : " + e.getMessage());

            }
        });
    }

    /**
     * Requests the page in pageIndex for selectedTab and cityCode, updates pageCount from the
     * reply's pagination, and passes the rooms to addData.
     */
    private void loadPlaybackList(boolean isLoadMore) {

        if ("-1".equals(cityCode) || "0".equals(cityCode)) {
            cityCode = "";
        }
        // Captured so that onError can tell whether pageIndex still points at this request's page.
        final int requestedPage = pageIndex;

        subscribe(PlatformApi.getInstance().getPlaybackList(selectedTab, cityCode, pageIndex + ""),
                new LoadingSubscriber<PackResponse<PlatformMyLive>>(getActivity()) {

                    @Override
                    public void onNext(PackResponse<PlatformMyLive> response) {
                        super.onNext(response);
                        String code = response.getCode();
                        switch (code) {
                            case "200":
                                Double totalcount = response.getData().getPagenation().getTotalcount();
                                Double pagesize = response.getData().getPagenation().getPagesize();

                                // For example, totalcount 45 and pagesize 20 give ceil(2.25) = 3,
                                // so pages 0 to 2 exist. A pagesize of 0 gives Infinity, which the
                                // int cast turns into Integer.MAX_VALUE, while 0 / 0 gives NaN,
                                // which casts to 0.
                                pageCount = (int) Math.ceil(totalcount / pagesize);


                                LogUtils.log("刷新列表 ： " + response.getData().getList().size());
                                LogUtils.log("刷新列表11 ： " + mRecyclerView.getVisibility());
                                showLoadingState(0);


                                // A non-empty page shows the tab row and hides the empty image. An
                                // empty page is also passed to addData.
                                if (response.getData().getList().size() > 0) {
                                    showLoadingState(0);
                                    addData(response.getData().getList());

                                    liveTab.setVisibility(View.VISIBLE);
                                    noItem.setVisibility(View.GONE);

                                } else {
                                    addData(response.getData().getList());
                                    // On the 推荐 tab (empty selectedTab), an empty result hides the
                                    // tab row and shows the city empty image. On any other tab the
                                    // row stays visible and the general empty image is shown.
                                    if (TextUtils.isEmpty(selectedTab)) {
                                        liveTab.setVisibility(View.GONE);
                                        noItem.setVisibility(View.VISIBLE);
                                        noItem.setImageResource(R.drawable.icon_no_content_city);

                                    } else {
                                        liveTab.setVisibility(View.VISIBLE);
                                        noItem.setVisibility(View.VISIBLE);
                                        noItem.setImageResource(R.drawable.icon_no_content);

                                    }

                                }

                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.log("getPlatformLivePlaybackList 失败 : " + e.getMessage());
                        // Rolls back only a load-more page that is still current. If page 2 fails
                        // while pageIndex is 2, pageIndex returns to 1, so the next loadMore(true)
                        // asks for page 2 again. A reset to 0 in between, or a failed page 0,
                        // leaves pageIndex unchanged.
                        if (requestedPage > startPage && pageIndex == requestedPage) {
                            pageIndex--;
                        }


                    }
                });
    }


    public void scrollToTop() {
        LogUtils.log("scrollTop ============= >>>>>>>>>>>>>>>>>>>");


        // Expands the header and jumps the list to its first item. atTop is set here as well as by
        // the offset listener.
        abl.setExpanded(true);
        mRecyclerView.scrollToPosition(0);
        atTop = true;
    }

    @Subscriber(tag = "PlaybackTab")
    public void playbackTab(String key) {
        LogUtils.logWithTag("", "收到通知 playbackTab : " + key);

        List<PlatformLiveProductType.ListBean> tab = tabAdapter.getItems();

        selectedTab = key;
        for (int i = 0; i < tab.size(); i++) {
            boolean ifChoose = false;

            if (tab.get(i).getId().equals(key)) {
                ifChoose = true;
            }

            tab.get(i).setChoose(ifChoose);
        }

        // Opening the follow tab clears the new-content mark at index 1, the position loadCityTabs
        // gives the 关注 tab.
        if ("follow".equals(key)) {
            if (tab != null && tab.size() > 1) {
                tab.get(1).setSlug("");
            }
        }

        tabAdapter.setItems(tab);

        // The updated list is posted under RefreshTab after it is set on the adapter.
        EventBus.getDefault().post(tab, "RefreshTab");
        loadMore(false);
        mRecyclerView.scrollToPosition(0);
    }

    @Subscriber(tag = "chooseGlobalCity")
    public void chooseGlobalCity(PlatformLiveProductType.ListBean city) {
        LogUtils.log("收到通知 chooseGlobalCity : " + city);


        cityCode = city.getId();

        selectedTab = "";

        loadCityTabs();

        cityTitle.setText(city.getName());


        SpUtils.putString("ChooseCity", city.getName());
        SpUtils.putString("ChooseCityCode", city.getId());

        mRecyclerView.scrollToPosition(0);

    }

    @Subscriber(tag = "RefrashPlatformFollowNewVideo")
    public void RefrashPlatformFollowNewVideo(boolean key) {
        // Stored before the check so that a later loadCityTabs applies it to the rebuilt follow
        // tab.
        followHasNew = key;
        LogUtils.log("RefrashPlatformFollowNewVideo 收到通知 : " + key);
        List<PlatformLiveProductType.ListBean> tab = tabAdapter.getItems();

        // Index 1 is changed only when its name is 关注, so an empty or short tab list is left as it
        // is. The slug holds the flag as the text true or false.
        if (tab != null && tab.size() > 1 && "关注".equals(tab.get(1).getName())) {
            LogUtils.log("RefrashPlatformFollowNewVideo 收到通知 : 显示关注红点" + tab.size());
            tab.get(1).setSlug(key + "");
        }


        tabAdapter.setItems(tab);
    }

    @Subscriber(tag = "RefrishPlatformPlatyBackLive")
    public void RefrishPlatformPlatyBackLive(PlatformLiveRoomBean key) {
        LogUtils.logWithTag("", "收到通知 RefrishPlatformPlatyBackLive playback : " + key);
        LogUtils.logWithTag("", "收到通知 RefrishPlatformPlatyBackLive playback111 : " + key.getId());


        int index = findRoomPosition(key.getId());
        if (index != -1) {
            items.set(index, key);
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * Linear scan that returns the first index whose id equals roomId, or -1 when none matches.
     * roomId must not be null.
     */
    private int findRoomPosition(String roomId) {
        for (int i = 0; i < items.size(); i++) {
            if (roomId.equals(items.get(i).getId())) {
                LogUtils.logWithTag("", "收到通知 RefrishPlatformPlatyBackLive playback2222 : " + items.get(i).getId());


                return i;
            }
        }
        return -1;
    }


    @Subscriber(tag = "RefrishPlatformLike")
    public void RefrishPlatformLike(KeyNameValueBean key) {
        LogUtils.log("RefrishPlatformLike playback收到通知 : " + key);
        if (key != null) {
            for (int i = 0; i < items.size(); i++) {
                // Rooms with an empty id are skipped before the comparison.
                if (!TextUtils.isEmpty(items.get(i).getId())) {
                    if (items.get(i).getId().equals(key.getKey())) {
                        items.get(i).setCan_like(Boolean.parseBoolean(key.getValue()));

                        PlatformLiveRoomBean.LikeCount likeCount = new PlatformLiveRoomBean.LikeCount();

                        likeCount.setCount(key.getName());
                        items.get(i).setLikeCount(likeCount);

                        adapter.notifyDataSetChanged();
                    }
                }

            }
        }

    }

    @Subscriber(tag = "RefrishPlatformLiveFollow")
    public void RefrishPlatformLiveFollow(KeyNameValueBean key) {
        LogUtils.log("RefrishPlatformLiveFollow playback 收到通知 : " + key);
        if (key != null) {
            for (int i = 0; i < items.size(); i++) {
                // Concatenating with "" turns a null created_by into "null", so this check skips
                // only an empty value.
                if (!TextUtils.isEmpty("" + items.get(i).getCreated_by())) {
                    if (("" + items.get(i).getCreated_by()).equals(key.getKey())) {
                        items.get(i).getCreatedBy().setCan_follow(Boolean.parseBoolean(key.getValue()));
                    }

                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fetches the categories for cityCode and puts 推荐 (id "") and 关注 (id "follow") in front of
     * them. It then marks the tab that matches selectedTab and restarts the playback list. A
     * failure only logs.
     */
    public void loadCityTabs() {
        if ("-1".equals(cityCode) || "0".equals(cityCode)) {
            cityCode = "";
        }
        subscribe(PlatformApi.getInstance().getLiveCategories(cityCode, "2"), new LoadingSubscriber<PackResponse<PlatformLiveProductType>>() {
            @Override
            public void onNext(PackResponse<PlatformLiveProductType> response) {
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        LogUtils.logWithTag("", "response.getCode()" + response.getCode());
                        LogUtils.logWithTag("", "response.getMsg()" + response.getMsg());

                        PlatformLiveProductType.ListBean follow = new PlatformLiveProductType.ListBean();
                        follow.setName("关注");


                        follow.setId("follow");
                        // The size is checked before the two inserts, so with one server category
                        // or none the follow tab gets no slug. For example, three categories give
                        // it the current followHasNew.
                        if (response.getData().getList().size() > 1) {
                            follow.setSlug(followHasNew + "");

                        }
                        follow.setChoose(false);
                        response.getData().getList().add(0, follow);

                        PlatformLiveProductType.ListBean suggest = new PlatformLiveProductType.ListBean();
                        suggest.setName("推荐");


                        suggest.setId("");
                        suggest.setChoose(true);
                        // Inserting at 0 after 关注 leaves the order 推荐, 关注, then the server list.
                        response.getData().getList().add(0, suggest);

                        // This loop overrides the setChoose calls above. With selectedTab "", only
                        // tabs whose id equals "" are chosen, and 推荐 is one of them.
                        for (int i = 0; i < response.getData().getList().size(); i++) {
                            if (response.getData().getList().get(i).getId().equals(selectedTab)) {
                                response.getData().getList().get(i).setChoose(true);
                            } else {
                                response.getData().getList().get(i).setChoose(false);

                            }
                        }

                        LogUtils.log("tab ==========>>>> " + response.getData().getList().size());

                        tabAdapter.setItems(response.getData().getList());


                        // Restarts the playback list so that it matches the new tabs and city.
                        loadMore(false);
                        break;
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("getPlatformLiveVideoResourceList 失败: " + e.getMessage());
            }
        });
    }
}
