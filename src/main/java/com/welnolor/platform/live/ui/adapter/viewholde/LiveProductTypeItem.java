/*
 * Shows one brand of the live product picker and opens the product list for it when tapped.
 * bindItem stores the brand's id and shows its name, choosing the icon by list position rather
 * than by the brand itself. The click listener set in onItemReady sends the id stored last as the
 * "chooseId" extra.
 */
package com.welnolor.platform.live.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.live.activity.PlatformLiveProductActivity;
import com.welnolor.platform.model.PlatformLiveProductType;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.utils.LogUtils;

/**
 * Describe: 直播选品分类item
 */


public class LiveProductTypeItem extends BaseAdapterItem<PlatformLiveProductType.BrandBean> {

    @BindView(R.id.type_iv)
    ImageView typeIv;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.type_ll)
    LinearLayout typeLl;
    /**
     * Launch context for the product activity.
     */
    private Activity activity;
    private String itemName;
    private String itemId;

    public LiveProductTypeItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_live_prodect_type;
    }

    @Override
    public void bindItem(PlatformLiveProductType.BrandBean item, int position) {
        LogUtils.log("点击 =========1111》》》》》》》》》 " + item.getName());
        itemName = item.getName();
        itemId = item.getId();
        typeTv.setText(item.getName());
        // Positions 0 through 4 each get a fixed icon in order; from position 5 on no image is
        // set, so a reused holder keeps its previous icon.
        switch (position) {
            case 0:
                typeIv.setImageResource(R.drawable.iconlive_type__server);
                break;
            case 1:
                typeIv.setImageResource(R.drawable.iconlive_type__storage);
                break;
            case 2:
                typeIv.setImageResource(R.drawable.icon_live_type_network);
                break;
            case 3:
                typeIv.setImageResource(R.drawable.icon_live_type_cloud);
                break;
            case 4:
                typeIv.setImageResource(R.drawable.icon_live_type_more);
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemReady() {
        // itemId is read at tap time, so a rebound holder opens the brand it currently shows.
        typeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击 =========222》》》》》》》》》 " + typeTv.getText().toString());
                Intent intent = new Intent(activity, PlatformLiveProductActivity.class);
                intent.putExtra("chooseId", itemId);
                LogUtils.log("点击 =========222》》》》》》》》》 " + typeTv.getText().toString());
                BaseActivity.launchIntent(intent);
            }
        });
    }

}
