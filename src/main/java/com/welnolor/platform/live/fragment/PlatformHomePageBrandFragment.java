/*
 * Shows a card with a 4-column grid of brand logos. The card is hidden when there are no brands,
 * and its "more" row opens PlatformLiveBrandActivity. initViews creates the adapter and the click
 * wiring, so setBrandData must be called only after initViews. Each grid cell is a
 * LiveProductItem, and tapping its logo opens PlatformLiveBrandVideoActivity for that brand.
 */
package com.welnolor.platform.live.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.activity.PlatformLiveBrandActivity;
import com.welnolor.platform.live.activity.PlatformLiveBrandVideoActivity;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.model.PlatformLiveProductType;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.base.BaseFragment;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是根据品牌商类型做总览列表
 */
public class PlatformHomePageBrandFragment extends BaseFragment{

    @BindView(R.id.view)
    View view;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.more)
    LinearLayout more;
    @BindView(R.id.living_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.product_background)
    ConstraintLayout productBackground;
    @BindView(R.id.title_view)
    View titleView;

    private MyCommonAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.item_platform_live_product;
    }

    @Override
    protected void initViews() {
        // Every cell uses LiveProductItem, whatever its view type.
        adapter = new MyCommonAdapter(new ArrayList<>()) {
            @Override
            protected AdapterItem newViewHolder(Integer type) {
                return new LiveProductItem(getActivity());
            }
        };
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.startActivity(PlatformLiveBrandActivity.class);
            }
        });
        // Brands are laid out four per row.
        recyclerView.setLayoutManager(LayoutManagerUtils.createGrid(getActivity(),4));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        LogUtils.log("initData ===============>>>>>>>>>>>>");
    }

    public void setBrandData(List<PlatformLiveProductType.BrandBean> list){
        // A null list is treated like an empty one.
        if (list == null)
            list = new ArrayList<>();

        // When the list is empty the card is hidden and the method returns before setItems, so the
        // adapter keeps any earlier items behind the hidden card.
        if (list.size() == 0){
            productBackground.setVisibility(View.GONE);
            return;
        }else {
            productBackground.setVisibility(View.VISIBLE);
        }
        adapter.setItems(list);
    }


    /**
     * Keeps the id and name of the brand last bound to this cell, so a recycled cell always opens
     * the brand it currently shows.
     */
    class LiveProductItem extends BaseAdapterItem<PlatformLiveProductType.BrandBean> {
        @BindView(R.id.iv)
        ImageView iv;

        private String brandId;
        private String brandName;
        private Activity activity;

        public LiveProductItem(Activity activity){
            this.activity = activity;
        }

        @Override public int getLayoutId() {
            return R.layout.item_platform_live_product_item;
        }

        @Override public void bindItem(PlatformLiveProductType.BrandBean bean, int pos) {
            LogUtils.log("PlatformLiveProductItem ========LiveProductItem====>>>>>>>>>>>>> " + bean.getName());
            brandId = bean.getId();
            brandName = bean.getName();
            // The holder drawable is shown while the logo loads.
            ImageLoader.getInstance().load(ImageLoader.buildRequest(iv,bean.getImage(),R.drawable.icon_live_brand_item_holder));
        }

        @Override
        public void onItemReady() {
            // The listener is set once per cell and reads brandId and brandName when the tap
            // happens, not when the listener is set, so it follows later bindItem calls.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity,PlatformLiveBrandVideoActivity.class);
                    intent.putExtra("brand_id",brandId);
                    intent.putExtra("title",brandName);
                    // The brand screen is always opened with isLive set to true.
                    intent.putExtra("isLive",true);
                    BaseActivity.launchIntent(intent);
                }
            });
        }
    }
}
