/*
 * Renders a header row with a title, a horizontal non-scrolling list of tabs, and a placeholder
 * image for empty results. onItemReady builds the inner adapter, and it must run before bindItem
 * or RefreshTab touch it. bindItem fills the tabs from the bound data only while the adapter is
 * still empty. RefreshTab replaces the tabs when an event tagged RefreshTab is delivered.
 * brandMode, fixed at construction, picks which tab item type the inner adapter creates.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.model.PlatformLiveProductType;
import com.welnolor.platform.model.PlatformLiveRoomBean;
import com.welnolor.platform.ui.BetterRecyclerView;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

/**
 * 描述  精彩课程 和精彩视频的 tab
 */
public class PlatformLiveTabRecyclerviewItem extends BaseAdapterItem<PlatformLiveRoomBean> {
    @BindView(R.id.live_title_title)
    TextView liveTitleTitle;
    @BindView(R.id.live_tab)
    BetterRecyclerView liveTab;
    @BindView(R.id.no_content)
    ImageView noContent;
    private MyCommonAdapter adapter;
    private Activity activity;
    private boolean enabled = true;
    private boolean brandMode;

    public PlatformLiveTabRecyclerviewItem(Activity activity, boolean brandMode) {
        this.activity = activity;
        this.brandMode = brandMode;

    }


    @Override
    public void bindItem(PlatformLiveRoomBean data, int position) {
        LogUtils.log("PlatformLiveTabRecyclerviewItem handleData +++++++++++》》》》》》》》》》");
        // Once the adapter holds any tabs, the method returns before it touches the title or the
        // no-content views. Later binds therefore leave all three views as they were.
        if (adapter.getItems() != null && adapter.getItems().size() > 0) {
            LogUtils.log("1111111111111111111");
            return;
        }

        LogUtils.log("4444444444444444444");

        // A non-null category list fills the tabs and picks the video title. Otherwise the course
        // title is shown and the adapter stays empty, so the next bind runs this whole path again.
        if (data.getAllCatecoryList() != null) {
            LogUtils.log(" handleData +++++++++++》》》》》》》》》》 更新tab");
            adapter.setItems(data.getAllCatecoryList());
            liveTitleTitle.setText("精彩视频");
        } else {
            liveTitleTitle.setText("精彩课程");
        }
        LogUtils.log("没有内容 ========》》》》 " + data.getTabChooseNoContent());
        //没有内容
        if (data.getTabChooseNoContent() != 0) {
            noContent.setVisibility(View.VISIBLE);
            if (data.getTabChooseNoContent() == 2) {
                liveTab.setVisibility(View.GONE);
                noContent.setImageResource(R.drawable.icon_no_content_city);
            } else {
                liveTab.setVisibility(View.VISIBLE);
                noContent.setImageResource(R.drawable.icon_no_content);
            }
        } else {
            noContent.setVisibility(View.GONE);
            liveTab.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onItemReady() {
        super.onItemReady();
        LogUtils.log("注册 EventBus=================》》》》》》 ");
        // The Integer argument is ignored; every inner holder depends only on brandMode.
        adapter = new MyCommonAdapter(new ArrayList()) {
            @Override
            protected AdapterItem newViewHolder(Integer o) {
                if (brandMode)
                    return new PlatformBrandVideoTabItem(activity);
                else
                    return new PlatformLivePlaybackTabItem(activity);
            }
        };
        liveTab.setLayoutManager(LayoutManagerUtils.createNonScrollingHorizontal(activity));
        liveTab.setAdapter(adapter);
    }


    @Subscriber(tag = "RefreshTab")
    public void RefreshTab(ArrayList<PlatformLiveProductType.ListBean> list) {
        //来自通知 刷新 tab
        LogUtils.log("收到通知 ： " + list.size());
        // Replaces the tabs whatever bindItem set, and it needs the adapter from onItemReady to
        // exist already.
        adapter.setItems(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_platform_live_title;
    }
}
