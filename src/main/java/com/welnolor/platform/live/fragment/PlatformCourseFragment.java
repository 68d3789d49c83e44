/*
 * Shows a course home screen inside one scroll view: a search and history bar, a fixed four-label
 * category grid, an auto-playing banner carousel and a vertical list of course rooms. initViews
 * wires the click, scroll and banner-page listeners. onStart, onRefresh and onHiddenChanged (when
 * shown) then call requestCourseData. That method fetches the course index, posts the unread-chat
 * flag on the event bus, fills the banner, and flattens the grouped rooms into the list through
 * addData. loadMore compares currentPage with totalPages to decide whether to fetch again, and the
 * listeners keep the inherited atTop flag current.
 */
package com.welnolor.platform.live.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.activity.PlatformMyVisitedActivity;
import com.welnolor.platform.live.activity.PlatformSearchCourseActivity;
import com.welnolor.platform.live.activity.PolyvCoursePlayerActivity;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.live.ui.adapter.viewholde.CurriculumTypeItem;
import com.welnolor.platform.model.CarouselListBean;
import com.welnolor.platform.model.KeyNameValueBean;
import com.welnolor.platform.model.PlatformCourseIndex;
import com.welnolor.platform.model.PlatformCourseRoomBean;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.MyScrollView;
import com.welnolor.platform.ui.NoScrollRecyclerView;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformCourseItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class PlatformCourseFragment extends ContainRecvWithLoadingRefreshBaseFragment<PlatformCourseRoomBean> {

    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.histry)
    ImageView histry;
    @BindView(R.id.platform_search)
    ImageView platformSearch;
    @BindView(R.id.imageView24)
    ImageView imageView24;
    @BindView(R.id.textView18)
    TextView textView18;
    @BindView(R.id.banner_normal)
    MZBannerView bannerNormal;
    @BindView(R.id.curriculem_type)
    NoScrollRecyclerView curriculemType;
    @BindView(R.id.img_platform_loading)
    ImageView imgPlatformLoading;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.recyclerView)
    NoScrollRecyclerView recyclerView;

    /**
     * Holds the last carousel list received; it is replaced on each successful response.
     */
    private List<CarouselListBean> carouselList = new ArrayList<>();
    /**
     * Raw screen coordinates of the last ACTION_DOWN on the banner; the banner's touch listener
     * compares later moves against them.
     */
    private int touchDownY;
    private int touchDownX;
    /**
     * Zero-based page index: a full reload resets it to 0, and each loadMore(true) advances it by
     * one.
     */
    private int currentPage = 0;
    private int totalPages;
    /**
     * Becomes false once a load-more call finds no further page, and is reset to true on every
     * full reload.
     */
    private boolean hasMore3 = true;

    @Override
    protected void initViews() {
        super.initViews();
        // The loading image stays visible until the first response with code "200" hides it.
        imgPlatformLoading.setVisibility(View.VISIBLE);
        platformSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.startActivity(PlatformSearchCourseActivity.class);
            }
        });
        // Four fixed labels fill the category grid; only their names are set, with no values.
        List<KeyNameValueBean> ft = new ArrayList<>();
        KeyNameValueBean ft1 = new KeyNameValueBean();
        ft1.setName("最热");
        ft.add(ft1);
        KeyNameValueBean ft2 = new KeyNameValueBean();
        ft2.setName("最新");
        ft.add(ft2);
        KeyNameValueBean ft3 = new KeyNameValueBean();
        ft3.setName("免费");
        ft.add(ft3);
        KeyNameValueBean ft4 = new KeyNameValueBean();
        ft4.setName("筛选");
        ft.add(ft4);
        // The column count equals the label count, so all four labels sit in a single row.
        curriculemType.setLayoutManager(LayoutManagerUtils.createGrid(getContext(),ft.size()));
        // With nested scrolling off, the outer scroll view takes the drag for this grid and for
        // the course list.
        curriculemType.setNestedScrollingEnabled(false);
        curriculemType.setAdapter(new MyCommonAdapter(ft) {
            @Override
            protected AdapterItem newViewHolder(Integer viewType) {
                return new CurriculumTypeItem(getActivity());
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        LogUtils.log("initViews ===============>>>>>>>>>>>>");
        // The indicator is hidden once at setup, before any banner pages exist.
        hideBannerIndicator();

        histry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PlatformMyVisitedActivity.class);
                intent.putExtra("showCourse", true);
                BaseActivity.launchIntent(intent);
            }
        });

        // atTop becomes true only on the top callback; reaching the bottom or any other scroll
        // clears it.
        scrollView.setOnMyScrollViewListener(new MyScrollView.OnMyScrollViewListener() {
            @Override
            public void onScrolledToTop() {
                LogUtils.log("scrolledToTop ============>>>>>>>");
                atTop = true;
            }

            @Override
            public void onScrolledToBottom() {
                LogUtils.log("scrolledToBottom ============>>>>>>>");
                atTop = false;
            }

            @Override
            public void onScrolled(int l, int t, int oldl, int oldt) {
                LogUtils.log("onScrollChanged ============>>>>>>>");
                atTop = false;
            }
        });
        bannerNormal.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // atTop is cleared while the banner is dragged. Once dragging ends (idle or
                // settling), it is restored only if the scroll view really is at its top.
                // scrollView is null after the views are unbound, so the check skips that case.
                if (i != ViewPager.SCROLL_STATE_DRAGGING) {
                    if (scrollView != null) {
                        if (scrollView.isScrolledToTop()) {
                            atTop = true;
                        }
                    }
                } else {
                    atTop = false;
                }
            }
        });
    }

    @Override
    protected void initData() {
        LogUtils.log("initData ===============>>>>>>>>>>>>");
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Course rooms are laid out in a single vertical column.
        return LayoutManagerUtils.createVerticalLinear(getContext());
    }

    @Override
    protected AdapterItem<PlatformCourseRoomBean> createViewHolder(Integer viewType) {
        // Every row uses PlatformCourseItem, whatever the viewType.
        return new PlatformCourseItem(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_platform;
    }

    private void hideBannerIndicator() {
        bannerNormal.setIndicatorVisible(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.log("onStart ===============>>>>>>>>>>>>");
        // The data reloads from page 0 every time the fragment starts, not just the first time.
        loadMore(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh runs the superclass handling, then restarts from page 0.
        loadMore(false);
    }

    @Override
    public void loadMore(boolean isLoadMore) {
        super.loadMore(isLoadMore);
        LogUtils.logWithTag("", "加载数据" + isLoadMore);
        // Worked example: with totalPages 3 and currentPage 0, the first two calls raise
        // currentPage to 1 and 2 and request data. The third call raises it to 3, which fails the
        // check, so it sets hasMore3 and loadingMore to false without requesting. Later calls keep
        // raising currentPage and take the same branch.
        if (isLoadMore) {
            currentPage++;
            if (currentPage < totalPages) {
                loadingMore = true;
                requestCourseData();
            } else {
                LogUtils.logWithTag("", "暂无更多");
                if (hasMore3) {
                    hasMore3 = false;
                }
                loadingMore = false;
            }
        } else {
            // A full reload resets the paging state before requesting.
            hasMore3 = true;
            currentPage = 0;
            requestCourseData();
        }
    }

    private void requestCourseData() {
        // The loading state is shown before every request, whether it is a reload, a load-more
        // call or a re-show.
        showLoadingState(0);
        subscribe(PlatformApi.getInstance().fetchCourseIndex(), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse<PlatformCourseIndex>) o);
            }
            public void handleResponse(PackResponse<PlatformCourseIndex> dataIn) {
                // The response first goes through the base subscriber's onNext, and only then is
                // its code examined.
                super.onNext(dataIn);
                // Only code "200" is handled. Any other code leaves the banner and list unchanged
                // and the loading image visible.
                switch (dataIn.getCode()) {
                    case "200": //请求成功
                        imgPlatformLoading.setVisibility(View.GONE);
                        //通知未读消息
                        EventBus.getDefault().post(dataIn.getData().isUnreadChat(), "notifyPlatformMessageUnRead");
                        carouselList = dataIn.getData().getCarouselList();
                        setBannerData(carouselList);
                        // Flattening example: groups A = [a1, a2] and B = [b1] give [a1, a2, b1],
                        // where a1 carries category A and b1 carries category B. Only the first
                        // room of each group is tagged, and an empty group adds nothing, so its
                        // category is dropped.
                        List<PlatformCourseRoomBean> platformCourseRoomBeans = new ArrayList<>();
                        for (int i = 0; i < dataIn.getData().getGroup().size(); i++) {
                            for (int j = 0; j < dataIn.getData().getGroup().get(i).getList().size(); j++) {
                                PlatformCourseRoomBean bean = dataIn.getData().getGroup().get(i).getList().get(j);
                                if (j == 0) {
                                    bean.setCategory(dataIn.getData().getGroup().get(i).getCategory());
                                }
                                platformCourseRoomBeans.add(bean);
                            }
                        }
                        addData(platformCourseRoomBeans);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After base error handling, only the message is logged; the banner, the list and
                // the loading image stay as they were.
                LogUtils.logWithTag("", "getPlatformCourse 失败 : " + e.getMessage());
            }
        });
    }

    private void setBannerData(List<CarouselListBean> data) {
        LogUtils.log("setBannerData =============>>>>>>>>>>>>" + data.size());
        //设置banner数据
        List<CarouselListBean> mBannerList = new ArrayList<>();
        mBannerList.addAll(data);
        // Padding example: one item A becomes A, A, A; two items A, B become A, B, A, B; three or
        // more pass through unchanged; an empty list stays empty. Any non-empty list therefore
        // gives the carousel at least three pages.
        if (mBannerList.size() == 1) {
            mBannerList.addAll(data);
            mBannerList.addAll(data);
        } else if (mBannerList.size() == 2) {
            mBannerList.addAll(data);
        }
        // The creator builds a new BannerViewHolder for each page.
        bannerNormal.setPages(mBannerList, new MZHolderCreator() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        // Auto-play restarts on every load, because setBannerData runs for each successful
        // response.
        bannerNormal.start();
        // This listener is set again on every load and replaces the previous one. Raw screen
        // coordinates stay comparable while the banner itself moves. Example: down at (100, 200)
        // and move to (160, 210) gives deltaX 60 > deltaY 10, so the parent is told not to
        // intercept the rest of the gesture. Equal deltas do not trigger it. Returning false
        // leaves the event to the banner's own handling.
        bannerNormal.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = (int) ev.getRawY();
                        touchDownX = (int) ev.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int nowY = (int) ev.getRawY();
                        int nowX = (int) ev.getRawX();
                        int deltaX = Math.abs(nowX - touchDownX);
                        int deltaY = Math.abs(nowY - touchDownY);
                        if (deltaX > deltaY) {
                            bannerNormal.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again triggers a fresh request, but currentPage and hasMore3 are not
        // reset, unlike in loadMore(false).
        if (!hidden){
            requestCourseData();
        }
    }

    public void scrollToTop(){
        // The outer scroll view holds both lists, so resetting it to (0, 0) returns the whole
        // screen to the top.
        scrollView.scrollTo(0,0);
    }

    /**
     * This is a non-static inner class so that its click handler can call the fragment's
     * getActivity().
     */
    public class BannerViewHolder implements MZViewHolder<CarouselListBean> {
        private View rootView;
        ImageView bannerImage;

        @Override
        public View createView(Context context, int i) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // The page is inflated without a parent; the carousel places the returned root view
            // itself.
            rootView = inflater.inflate(R.layout.fragment_banner1, null);
            bannerImage = (ImageView) rootView.findViewById(R.id.banner_image);
            return rootView;
        }

        @Override
        public void onBind(Context context, int i, CarouselListBean item) {
            // A null or empty path shows the placeholder drawable directly; the same drawable also
            // serves as the placeholder while a real path loads.
            if (!TextUtils.isEmpty(item.getPath())) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(bannerImage, item.getPath(), R.drawable.platform_banner_backgeound));
            } else {
                bannerImage.setImageResource(R.drawable.platform_banner_backgeound);
            }
            // Each bind sets a fresh listener for its item. A banner without a course does nothing
            // on click. Without a cover image, imgUrl stays empty, and the player still opens in
            // portrait mode with the isVlmsOnline extra.
            bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getCourse() != null) {
                        String id = item.getCourse().getId();
                        String imgUrl = "";
                        if (item.getCourse().getCoverImg() != null) {
                            imgUrl = item.getCourse().getCoverImg().getPath();
                        }
                        Intent intent = PolyvCoursePlayerActivity.buildIntent(getActivity(),
                                PolyvCoursePlayerActivity.PlayMode.portrait, id, imgUrl);
                        intent.putExtra("isVlmsOnline", true);
                        BaseActivity.launchIntent(intent);
                    }
                }
            });
        }
    }
}
