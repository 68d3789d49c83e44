/*
 * Shows one report reason with its title and a selected-state icon, and announces taps on the
 * event bus. bindItem stores the reason's id and copies the bean's is_selected flag onto the icon.
 * onItemReady attaches one click listener that posts the current itemId under the
 * SelectedReportReason tag. The row never changes its own selection state, so the icon updates
 * only when the row is bound again.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.PlatformReportReason;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.utils.LogUtils;

import org.simple.eventbus.EventBus;

public class PlatformInformItem extends BaseAdapterItem<PlatformReportReason.ListBean> {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.product_background)
    ConstraintLayout productBackground;
    @BindView(R.id.inform_choose)
    ImageView informChoose;
    private Activity activity;
    private PlatformReportReason.ListBean reason;
    private String itemId;

    public PlatformInformItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(PlatformReportReason.ListBean bean, int position) {
        reason = bean;
        itemId = bean.getId();
        title.setText(bean.getTitle());
        // The icon reflects only the bean's flag as it stood at bind time.
        informChoose.setSelected(bean.isIs_selected());
    }

    @Override
    public void onItemReady() {
        productBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击发送事件" + itemId);
                // The id is read at tap time, so a recycled row posts the id of the bean it
                // currently shows.
                EventBus.getDefault().post(itemId, "SelectedReportReason");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_platform_inform;
    }
}
