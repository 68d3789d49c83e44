/*
 * Shows one brand in a list row, with its name and image, and opens PlatformLiveBrandVideoActivity
 * for that brand when tapped. Each bindItem call copies the brand id and name into the row. The
 * click listener set in onItemReady reads brandId and the title text only at tap time, so a reused
 * row opens the brand it was last bound to. The constructor fixes isLive for the item, and it is
 * passed on unchanged.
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
 * 适配器：品牌
 */
public class PlatformLiveBrandItem extends BaseAdapterItem<PlatformLiveProductType.ListBean> {

    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.product_background)
    ConstraintLayout productBackground;
    private Activity activity;
    private boolean isLive;
    private String brandId;

    public PlatformLiveBrandItem(Activity mainActivity, boolean isLive) {
        this.activity = mainActivity;
        this.isLive = isLive;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_platform_live_brand_item;
    }

    @Override
    public void bindItem(PlatformLiveProductType.ListBean data, int position) {
        LogUtils.log("PlatformLiveProductChildItem ===================>>>>>>>>>>> " + data.getName());
        // String concatenation turns a null id into the text "null" instead of leaving brandId
        // null.
        brandId = "" + data.getId();
        title.setText(data.getName());

        ImageLoader.getInstance().load(ImageLoader.buildRequest(icon, data.getImage(), R.drawable.icon_live_brand_item_holder));
    }

    @Override
    public void onItemReady() {
        productBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PlatformLiveBrandVideoActivity.class);
                intent.putExtra("isLive",isLive);
                intent.putExtra("brand_id", brandId);
                // The title extra is the text currently shown, which is the name from the last
                // bindItem call.
                intent.putExtra("title", title.getText().toString());
                BaseActivity.launchIntent(intent);

            }
        });
    }

}
