/*
 * Shows a titled, horizontal strip of sub-items inside a parent list row, with every sub-item
 * built as a PlatformBrandVideoTabItem. onItemReady creates the inner adapter and attaches it to
 * liveTab. bindItem only swaps in the bean's category list and picks the heading. onItemReady must
 * therefore run before the first bindItem, or adapter is still null when setItems is called.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.model.PlatformCourseRoomBean;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;

public class PlatformCourseTabRecyclerviewItem extends BaseAdapterItem<PlatformCourseRoomBean> {

    @BindView(R.id.live_title_title)
    TextView liveTitleTitle;
    @BindView(R.id.live_tab)
    RecyclerView liveTab;
    @BindView(R.id.no_content)
    ImageView noContent;
    private Activity activity;
    private MyCommonAdapter adapter;


    public PlatformCourseTabRecyclerviewItem(Activity mActivity) {
        activity = mActivity;
    }

    @Override
    public void bindItem(PlatformCourseRoomBean bean, int position) {
        LogUtils.log("PlatformLiveItem handleData +++++++++++》》》》》》》》》》");
        // When the list is null, setItems is skipped and the inner adapter keeps whatever items an
        // earlier bind gave it; only the heading changes.
        if (bean.getAllCatecoryList() != null) {
            adapter.setItems(bean.getAllCatecoryList());
            liveTitleTitle.setText("精彩视频");
        } else {
            liveTitleTitle.setText("精彩课程");
        }

        // The empty-state image is hidden and the strip shown on every bind, even when the list is
        // null or empty.
        noContent.setVisibility(View.GONE);
        liveTab.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        LogUtils.log("注册 EventBus=================》》》》》》 ");
        adapter = new MyCommonAdapter(new ArrayList()) {
            @Override
            protected AdapterItem newViewHolder(Integer viewType) {
                return new PlatformBrandVideoTabItem(activity);
            }
        };
        liveTab.setLayoutManager(LayoutManagerUtils.createNonScrollingHorizontal(activity));
        liveTab.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_platform_live_title;
    }
}
