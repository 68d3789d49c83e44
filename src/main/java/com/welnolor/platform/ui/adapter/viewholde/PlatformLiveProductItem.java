/*
 * Shows a grid of brand tiles for a live room. onItemReady builds a MyCommonAdapter whose view
 * holders are LiveProductItem tiles, puts it in a four-column grid and wires the more link. Each
 * bindItem then replaces the adapter's items with the room's brand list. Each tile keeps its
 * brand's id and name when bound, and a tap opens the brand video screen with those values.
 * onItemReady must run before bindItem, because adapter is only assigned there.
 */
package com.welnolor.platform.ui.adapter.viewholde;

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
import com.welnolor.platform.model.PlatformLiveRoomBean;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PlatformLiveProductItem extends BaseAdapterItem<PlatformLiveRoomBean> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.more)
    LinearLayout more;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.product_background)
    ConstraintLayout productBackground;
    /**
     * Created once per item in onItemReady and reused across binds; only its item list changes.
     */
    private MyCommonAdapter adapter;
    private Activity activity;
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_platform_live_product;
    }

    @Override
    public void bindItem(PlatformLiveRoomBean bean,int index) {
        List<PlatformLiveProductType.BrandBean> brandList = bean.getBrandList();
        // A null brand list is swapped for an empty one, so setItems always receives a non-null
        // list.
        if (brandList == null) {
            brandList = new ArrayList<>();
        }
        adapter.setItems(brandList);
    }

    @Override
    public void onItemReady() {
        // newViewHolder ignores viewType, so every view type yields a LiveProductItem.
        adapter = new MyCommonAdapter(new ArrayList<>()) {
            @Override
            protected AdapterItem newViewHolder(Integer viewType) {
                return new LiveProductItem(activity);
            }
        };

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.startActivity(PlatformLiveBrandActivity.class);
            }
        });
        // Four columns, so eight brands fill exactly two rows.
        recyclerView.setLayoutManager(LayoutManagerUtils.createGrid(activity, 4));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Declared as an inner, non-static class, so each tile holds a reference to the row item that
     * encloses it.
     */
    class LiveProductItem extends BaseAdapterItem<PlatformLiveProductType.BrandBean> {
        @BindView(R.id.iv)
        ImageView iv;
        private Activity activity;
        private  String brandId;
        private  String brandName;


        public LiveProductItem(Activity activity) {
            this.activity = activity;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_platform_live_product_item;
        }

        @Override
        public void bindItem(PlatformLiveProductType.BrandBean bean, int index) {
            LogUtils.log("PlatformLiveProductItem ========LiveProductItem====>>>>>>>>>>>>> " +bean.getName());
            brandId = bean.getId();
            brandName = bean.getName();
            ImageLoader.getInstance().load(ImageLoader.buildRequest(iv, bean.getImage(), R.drawable.background_live_product_item));
        }

        @Override
        public void onItemReady() {

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras carry the last bound brand's id and name, and isLive is always
                    // true for taps from this grid.
                    Intent intent = new Intent(v.getContext(), PlatformLiveBrandVideoActivity.class);
                    intent.putExtra("brand_id",brandId);
                    intent.putExtra("title",brandName);
                    intent.putExtra("isLive",true);
                    BaseActivity.launchIntent(intent);
                }
            });
        }
    }
}
