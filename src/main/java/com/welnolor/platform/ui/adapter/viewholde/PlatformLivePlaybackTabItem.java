/*
 * Renders one tab of the playback category strip and reports taps. bindItem sets the title, the
 * selected look and a red-dot marker from the ListBean, and stores the tab id. The click listener
 * from onItemReady posts that id on the default EventBus under the tag "PlaybackTab". The item
 * does not change its own selection on tap; the look only changes when the bean is bound again.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.PlatformLiveProductType;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import org.simple.eventbus.EventBus;

/**
 * 直播回放 Tab
 *
 */
public class PlatformLivePlaybackTabItem extends BaseAdapterItem<PlatformLiveProductType.ListBean> {

    @BindView(R.id.tab_title)
    TextView tabTitle;
    @BindView(R.id.reserves_background)
    ConstraintLayout reservesBackground;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.dot_red)
    ImageView dotRed;

    private Activity activity;
    /**
     * The id is replaced on each bind and read when the tab is clicked, so it always matches the
     * bean bound last.
     */
    private String tabId;

    public PlatformLivePlaybackTabItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_platform_live_playback_tab;
    }

    @Override
    public void bindItem(PlatformLiveProductType.ListBean bean, int position) {
        LogUtils.log("PlatformLivePlaybackTabItem handleData +++++++++++》》》》》》》》》》");
        tabId = bean.getId();
        tabTitle.setText(bean.getName());
        // setSelected lets selector drawables react. A chosen tab also gets the c5c7fff text color
        // and a visible view under it; other tabs get black text and no view.
        tabTitle.setSelected(bean.isChoose());
        if (bean.isChoose()) {
            tabTitle.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
            view.setVisibility(View.VISIBLE);
        } else {
            tabTitle.setTextColor(ResourceHelper.getColorValue(R.color.black));
            view.setVisibility(View.GONE);
        }
        LogUtils.log("是否显示红点" + bean.getSlug());
        // Only the exact string "true" in slug shows the dot; null, "TRUE" or any other value
        // hides it.
        if("true".equals(bean.getSlug())){
            dotRed.setVisibility(View.VISIBLE);
        }else {
            dotRed.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        reservesBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // simple eventbus delivers the tab id to subscribers registered for the
                // "PlaybackTab" tag.
                EventBus.getDefault().post(tabId,"PlaybackTab");
            }
        });
    }
}
