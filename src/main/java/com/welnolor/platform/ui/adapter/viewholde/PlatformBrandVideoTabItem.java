/*
 * Renders one selectable tab showing its name, highlighted when its data is marked chosen, and
 * posts the tab id on an event bus when tapped. bindItem keeps the tab id that the click listener
 * from onItemReady reads later. The event tag depends on the hosting activity, so the same tab
 * item can serve several screens and only subscribers registered for that screen's tag receive the
 * click.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.live.activity.PlatformLiveBrandVideoActivity;
import com.welnolor.platform.live.activity.PlatformModeratorListActivity;
import com.welnolor.platform.live.activity.PlatformUserInfoActivity;
import com.welnolor.platform.model.PlatformLiveProductType;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import org.simple.eventbus.EventBus;

public class PlatformBrandVideoTabItem extends BaseAdapterItem<PlatformLiveProductType.ListBean> {
    @BindView(R.id.video_tab_title)
    TextView videoTabTitle;
    /**
     * Id of the bound tab, posted as the event body on click.
     */
    private String tabId;
    private Activity activity;
    public  PlatformBrandVideoTabItem(Activity activity){
        this.activity=activity;
    }

    @Override
    public void bindItem(PlatformLiveProductType.ListBean data, int position) {
        tabId=data.getId();
        videoTabTitle.setText(data.getName());
        LogUtils.log("选择全部 ：" + data.isChoose());
        // The selected state and the text colour both follow isChoose: white when chosen, grey
        // otherwise.
        videoTabTitle.setSelected(data.isChoose());
        if (data.isChoose()) {
            videoTabTitle.setTextColor(ResourceHelper.getColorValue(R.color.white));
        } else {
            videoTabTitle.setTextColor(ResourceHelper.getColorValue(R.color.c9d9d9d));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_platform_brand_video_tab;
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        videoTabTitle.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The generic tag is kept only for a host that is none of the three listed
                // activities, and each listed host gets a tag prefixed with its own name.
                String eventTag="branVideoTab";
                if(activity instanceof PlatformModeratorListActivity){
                    eventTag="PlatformModeratorListActivity_branVideoTab";
                }else if(activity instanceof PlatformLiveBrandVideoActivity){
                    eventTag="PlatformLiveBrandVideoActivity_branVideoTab";
                }else if(activity instanceof PlatformUserInfoActivity){
                    eventTag="PlatformUserInfoActivity_branVideoTab";
                }
                EventBus.getDefault().post(tabId,eventTag);
            }
        });
    }
}
