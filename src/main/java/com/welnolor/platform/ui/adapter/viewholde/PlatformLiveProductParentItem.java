/*
 * Renders one category entry in a selectable list. bindItem stores the entry's id, shows its name
 * and styles the row as chosen or not. A tap on the row posts the stored id on the default
 * EventBus under the tag productOnclickId. Whatever subscribes to that tag decides which entry
 * becomes chosen; this item only reads isChoose.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.PlatformLiveProductType;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.utils.ResourceHelper;

import org.simple.eventbus.EventBus;

public class PlatformLiveProductParentItem extends BaseAdapterItem<PlatformLiveProductType.ListBean> {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.product_background)
    ConstraintLayout productBackground;
    private String itemId;
    private Activity activity;

    public PlatformLiveProductParentItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_platform_live_product_parent;
    }

    @Override
    public void bindItem(PlatformLiveProductType.ListBean bean, int index) {
        itemId = bean.getId();
        title.setText(bean.getName());
        // Both branches set the text color, the background and the indicator visibility, so a
        // recycled row never keeps the styling of the entry it showed before.
        if (bean.isChoose()) {
            title.setTextColor(ResourceHelper.getColorValue(R.color.c2a69ef));
            productBackground.setBackgroundColor(ResourceHelper.getColorValue(R.color.white));
            view.setVisibility(View.VISIBLE);
        } else {
            title.setTextColor(ResourceHelper.getColorValue(R.color.c666666));
            productBackground.setBackgroundColor(ResourceHelper.getColorValue(R.color.background));
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemReady() {

        productBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemId is read at click time, so the event carries the id of the entry most
                // recently bound to this row.
                EventBus.getDefault().post(itemId, "productOnclickId");
            }
        });


    }
}
