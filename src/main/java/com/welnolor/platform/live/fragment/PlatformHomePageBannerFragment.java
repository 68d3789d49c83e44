/*
 * Shows a looping banner carousel of CarouselListBean pages with a row of indicator dots beneath
 * it, and a 5-column grid of brand items. initData runs initBanner, which sets up the page
 * listener and creates the grid adapter; setBannerData and setBrandData are then called from
 * outside to fill them, and setBrandData fails if the adapter was never created. The banners field
 * is shared state: setBannerData stores it and onPageSelected reads its size to map a page index
 * to a dot. Page scroll states go out on the EventBus, and a tap on a page with live data opens
 * the live screen through LiveLauncher.
 */
package com.welnolor.platform.live.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.live.ui.adapter.viewholde.LiveProductTypeItem;
import com.welnolor.platform.model.CarouselListBean;
import com.welnolor.platform.model.PlatformLiveProductType;
import com.welnolor.platform.launcher.LiveLauncher;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.base.BaseFragment;
import com.welnolor.platform.utils.DensityUtils;
import com.welnolor.platform.utils.LogUtils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 这是根据商品类型做总览类型
 */
public class PlatformHomePageBannerFragment extends BaseFragment {
    @BindView(R.id.banner_normal)
    MZBannerView bannerNormal;
    @BindView(R.id.banner_ll)
    LinearLayout bannerLl;

    /**
     * Raw screen coordinates of the latest ACTION_DOWN on the banner, compared against each
     * ACTION_MOVE to tell a horizontal drag from a vertical one.
     */
    private int scrollStartY;
    private int scrollStartX;

    /**
     * Holds the list as the caller passed it, before any duplication, so its size equals the
     * number of dots.
     */
    private List<CarouselListBean> banners = new ArrayList<>();
    @BindView(R.id.bannerRv)
    RecyclerView bannerRv;

    /**
     * Created only in initBanner; setBrandData dereferences it.
     */
    private MyCommonAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.platform_live_banner;
    }

    @Override
    protected void initViews() {
        LogUtils.log("PlatformHomePageBannerFragment initViews ===========>>>>>>>>>>>");
    }

    @Override
    protected void initData() {
        LogUtils.log("initData ===============>>>>>>>>>>>>");
        initBanner();
    }

    /**
     * 直播轮播
     */
    private void initBanner(){
        //图片轮播效果
        bannerNormal.setIndicatorVisible(false);
        //轮播图片监听
        bannerNormal.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pages for one or two banners are duplicated in setBannerData, so the index is
                // folded back onto the real banners. With two banners there are four pages, and
                // page 3 gives 3 % 2 = 1, the second dot; with one banner every index maps to 0.
                // With three or more banners the index is used as is.
                int current = i;
                if (banners.size() == 1) {
                    current = i % 1;
                } else if (banners.size() == 2) {
                    current = i % 2;
                }

                // Every child is cast to ImageView, which holds as long as setBannerData is the
                // only code adding children to this row.
                if (bannerLl != null && bannerLl.getChildCount() > 0) {
                    for (int index = 0; index < bannerLl.getChildCount(); index++) {
                        ImageView childAt = (ImageView) bannerLl.getChildAt(index);
                        if (index == current) {
                            childAt.setImageResource(R.drawable.icon_banner_carousel_press);
                        } else {
                            childAt.setImageResource(R.drawable.icon_banner_carousel_normal);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Each scroll state is posted as an int under the "notifyPageScrollStateChanged"
                // tag for subscribers elsewhere to react to.
                EventBus.getDefault().post(i, "notifyPageScrollStateChanged");
            }

        });

        // Brand items are laid out five per row.
        bannerRv.setLayoutManager(LayoutManagerUtils.createGrid(getContext(), 5));
        // The grid starts empty and every row uses LiveProductTypeItem, whatever its view type.
        adapter = new MyCommonAdapter(new ArrayList<>()) {
            @Override
            protected AdapterItem newViewHolder(Integer type) {
                return new LiveProductTypeItem(getActivity());
            }
        };
        bannerRv.setAdapter(adapter);
    }

    /**
     * 设置banner 轮播数据
     */
    public void setBannerData(List<CarouselListBean> banners) {
        // The caller's list itself is kept, not a copy, so later changes to it alter the dot
        // mapping in onPageSelected.
        this.banners = banners;
        LogUtils.log("setBannerData =============>>>>>>>>>>>>" + banners.size());
        // Removing the old dots first means repeated calls rebuild the row instead of adding to
        // it; the first dot starts in the pressed state to match page 0.
        bannerLl.removeAllViews();
        for (int i = 0; i < banners.size(); i++) {
            ImageView imgView = new ImageView(getContext());
            if (i == 0) {
                imgView.setImageResource(R.drawable.icon_banner_carousel_press);
            } else {
                imgView.setImageResource(R.drawable.icon_banner_carousel_normal);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Dots are spaced by a 5dp end margin, converted to pixels for the current screen
            // density.
            layoutParams.setMarginEnd(DensityUtils.dp2px(getContext(), 5.0F));
            imgView.setLayoutParams(layoutParams);
            bannerLl.addView(imgView);
        }
        // 只有一张或两张时复制数据，保证轮播可以循环
        List<CarouselListBean> carouselBeanList = new ArrayList<>();
        carouselBeanList.addAll(banners);
        // Worked cases: [A] becomes [A, A, A] and [A, B] becomes [A, B, A, B], while an empty list
        // or one with three or more items is passed on unchanged.
        if (carouselBeanList.size() == 1) {
            carouselBeanList.addAll(banners);
            carouselBeanList.addAll(banners);
        } else if (carouselBeanList.size() == 2) {
            carouselBeanList.addAll(banners);
        }
        // The creator hands MZBannerView a new BannerHolder for every page it builds.
        bannerNormal.setPages(carouselBeanList, new com.zhouwei.mzbanner.holder.MZHolderCreator() {
            @Override
            public MZViewHolder createViewHolder() {
                return createHolder();
            }

            public BannerHolder createHolder() {
                return new BannerHolder();
            }
        });

        // Auto-play starts only after the pages are set.
        bannerNormal.start();
        // Each call installs a new touch listener, which replaces the previous one on the view.
        bannerNormal.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        scrollStartY = (int) motionEvent.getRawY();
                        scrollStartX = (int) motionEvent.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int scrollY = (int) motionEvent.getRawY();
                        int scrollX = (int) motionEvent.getRawX();
                        int offsetY = Math.abs(scrollY - scrollStartY);
                        int offsetX = Math.abs(scrollX - scrollStartX);
                        // A drag that moves more horizontally than vertically asks the parent to
                        // stop intercepting for the rest of this gesture.
                        if (offsetX > offsetY) {
                            bannerNormal.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the banner still handles its own
                // swipe.
                return false;
            }
        });
    }

    /**
     * Appends a "更多" item carrying only a name to the caller's list before handing it to the
     * adapter. The list must therefore be non-null and mutable, and the grid shows one more cell
     * than the input has entries.
     */
    public void setBrandData(List<PlatformLiveProductType.BrandBean> list){
        PlatformLiveProductType.BrandBean more = new PlatformLiveProductType.BrandBean();
        more.setName("更多");
        list.add(more);
        LogUtils.log("setBannerRv ==========>>> " + list.size());
        adapter.setItems(list);
    }

    /**
     * Builds one page of the carousel: createView inflates the layout and keeps its image view,
     * and onBind fills that image and attaches the click handler.
     */
    private class BannerHolder implements MZViewHolder<CarouselListBean> {
        ImageView bannerImage;
        private View itemView;

        public BannerHolder() {
        }

        @Override
        public View createView(Context context, int position) {
            itemView = LayoutInflater.from(context).inflate(R.layout.fragment_banner1, null);
            bannerImage = (ImageView) itemView.findViewById(R.id.banner_image);
            return itemView;
        }

        @Override
        public void onBind(Context context, int position, final CarouselListBean bean) {
            // A null or empty path shows the placeholder drawable directly; otherwise the loader
            // request uses the same drawable as its placeholder.
            if (!TextUtils.isEmpty(bean.getPath())){
                ImageLoader.getInstance().load(ImageLoader.buildRequest(bannerImage, bean.getPath(), R.drawable.platform_banner_backgeound));
            }else {
                bannerImage.setImageResource(R.drawable.platform_banner_backgeound);
            }

            //图片点击事件
            bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Banners with no live data have nothing to open, so the tap does nothing.
                    if (bean.getLive() == null)
                        return;
                    // isLiving is true only when live_status is 2; the launch call receives this
                    // flag together with the channel and playback pool ids.
                    boolean isLiving = bean.getLive().getLive_status() == 2;
                    String channel_id = bean.getLive().getChannel_id();
                    String playback_video_pool_id = bean.getLive().getPlayback_video_pool_id();
                    String title = bean.getLive().getId();
                    // A missing cover image is passed on as an empty path instead of null.
                    String path = bean.getLive().getCoverImg() == null ? "" : bean.getLive().getCoverImg().getPath();
                    new LiveLauncher().launch(getActivity(), isLiving, channel_id, playback_video_pool_id, title, path);
                }
            });
        }
    }
}
