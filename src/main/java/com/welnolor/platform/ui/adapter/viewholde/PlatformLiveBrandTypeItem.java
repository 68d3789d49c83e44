/*
 * Shows one brand type as a titled row and, when tapped, opens PlatformLiveBrandVideoActivity with
 * both the type id from the bound data and the vid given to the constructor. vid and isLive stay
 * the same for every bind of an item, while tid and the title change with each bindItem call. The
 * click listener reads all of them only at tap time.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.live.activity.PlatformLiveBrandVideoActivity;
import com.welnolor.platform.model.PlatformLiveProductType;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.utils.LogUtils;

public class PlatformLiveBrandTypeItem extends BaseAdapterItem<PlatformLiveProductType.ListBean> {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.product_background)
    ConstraintLayout productBackground;
    private Activity activity;
    private boolean isLive;
    private String vid;
    private String tid;

    public PlatformLiveBrandTypeItem(Activity mainActivity, String vid,boolean isLive) {
        this.activity = mainActivity;
        this.vid = vid;
        this.isLive = isLive;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_platform_live_brand_type;
    }

    @Override
    public void bindItem(PlatformLiveProductType.ListBean data, int position) {
        LogUtils.log("PlatformLiveProductChildItem ===================>>>>>>>>>>>" + data.getName());
        // tid takes the id as it is, so a null id stays null in the extra.
        tid = data.getId();
        title.setText(data.getName());
    }

    @Override
    public void onItemReady() {
        productBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PlatformLiveBrandVideoActivity.class);
                intent.putExtra("isLive",isLive);
                // The extras carry tid and vid instead of the brand_id key that
                // PlatformLiveBrandItem sends to the same activity.
                intent.putExtra("tid", tid);
                intent.putExtra("vid", vid);
                intent.putExtra("title", title.getText().toString());
                BaseActivity.launchIntent(intent);
            }
        });
    }


}
