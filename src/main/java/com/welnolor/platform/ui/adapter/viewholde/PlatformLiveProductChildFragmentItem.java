/*
 * Shows one brand tile inside a category and opens that brand's video list on tap. bindItem stores
 * the brand id and the parent category id, sets the name and loads the brand image. The listener
 * from onItemReady builds an Intent for PlatformLiveBrandVideoActivity from those fields, the
 * isLive flag given at construction and the title's current text.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.activity.PlatformLiveBrandVideoActivity;
import com.welnolor.platform.model.PlatformLiveProductType;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.utils.LogUtils;

/**
 * 品类品牌Item
 *
 */
public class PlatformLiveProductChildFragmentItem extends BaseAdapterItem<PlatformLiveProductType.BrandBean> {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.product_background)
    ConstraintLayout productBackground;
    @BindView(R.id.icon)
    ImageView icon;
    /**
     * categoryId and brandId are refreshed by each bind and read at click time.
     */
    private String categoryId;
    private String brandId;
    private Activity activity;
    private boolean isLive;

    public PlatformLiveProductChildFragmentItem(Activity activity,boolean isLive) {
        this.activity = activity;
        this.isLive = isLive;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_platform_live_brand_item;
    }

    @Override
    public void bindItem(PlatformLiveProductType.BrandBean bean, int position) {
        LogUtils.log("PlatformLiveProductChildItem ===================>>>>>>>>>>>" + bean.getName());
        brandId = bean.getId();
        // The category comes from the bean's parent choice id, not from a field of this item.
        categoryId = bean.getParentChooseId();
        title.setText(bean.getName());
        // The image is always handed to the loader, with the product holder drawable as the
        // request's default image.
        ImageLoader.getInstance().load(ImageLoader.buildRequest(icon, bean.getImage(), R.drawable.icon_live_product_item_holder));

    }


    @Override
    public void onItemReady() {
        // One listener per item; every extra it sends is read at tap time, so it follows the
        // latest bind.
        productBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到分类品牌视频列表页面
                Intent intent = new Intent(activity, PlatformLiveBrandVideoActivity.class);
                // The target activity reads these keys: isLive, category_id, brand_id and title.
                intent.putExtra("isLive", isLive);
                LogUtils.log("category_id0 : " + categoryId);
                intent.putExtra("category_id", categoryId);
                intent.putExtra("brand_id", brandId);
                // The title extra is the TextView's current text, which is the bean name set in
                // bindItem.
                intent.putExtra("title", title.getText().toString());
                // The Intent is started through BaseActivity.launchIntent; activity only serves as
                // the Intent's context.
                BaseActivity.launchIntent(intent);
            }
        });
    }
}
