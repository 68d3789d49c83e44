/*
 * Shows upcoming live rooms in a horizontal, non-scrolling list under a fixed title, with a "more"
 * link to the full list activity. initViews must run first, since showLiveRooms uses the adapter
 * and bound views. Unlike the living fragment, it keeps no reference to the list and subscribes to
 * no events, so rows change only on the next showLiveRooms call. A null or empty list hides the
 * section.
 */
package com.welnolor.platform.live.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.live.activity.PlatformLiveNoStartListActivity;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.model.PlatformLiveRoomBean;
import com.welnolor.platform.ui.BetterRecyclerView;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformLiveNoStartItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.base.BaseFragment;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PlatformHomePageNoStartFragment extends BaseFragment {
    @BindView(R.id.view)
    View view;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.more)
    LinearLayout more;
    @BindView(R.id.living_recyclerView)
    BetterRecyclerView recyclerView;
    @BindView(R.id.product_background)
    ConstraintLayout productBackground;
    @BindView(R.id.title_view)
    View titleView;

    private MyCommonAdapter adapter;

    @Override
      protected int getLayoutId() {
        return R.layout.item_platform_live_product;
    }

    @Override
      protected void initViews() {
        title.setText("即将直播");
        // The adapter starts empty, and every row holder is a PlatformLiveNoStartItem built with
        // only the hosting activity.
        adapter = new MyCommonAdapter(new ArrayList<>()) {
            @Override
            protected AdapterItem newViewHolder(Integer integer) {
                return new PlatformLiveNoStartItem(PlatformHomePageNoStartFragment.this.getActivity());
            }
        };
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.startActivity(PlatformLiveNoStartListActivity.class);
            }
        });

        // The horizontal layout manager here is created by the non-scrolling helper, so the rows
        // do not scroll themselves.
        recyclerView.setLayoutManager(LayoutManagerUtils.createNonScrollingHorizontal(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
      protected void initData() {
        LogUtils.log("initData ===============>>>>>>>>>>>>");
    }

    public void showLiveRooms(List<PlatformLiveRoomBean> list, boolean isShowMore) {
        if (list == null) {
            list = new ArrayList<PlatformLiveRoomBean>();
        }
        // When the list is empty, the adapter is not touched and keeps its previous items; only
        // the section is hidden.
        if (list.size() == 0) {
            productBackground.setVisibility(View.GONE);
        } else {
            productBackground.setVisibility(View.VISIBLE);
            // a single room is padded with an empty entry
            if (list.size() == 1) {
                // This adds to the caller's list, so a one-room input becomes two entries: the
                // room plus a blank bean. A second call with that same list sees size 2 and adds
                // nothing.
                list.add(new PlatformLiveRoomBean());
            }
            adapter.setItems(list);
            // The "more" visibility is only updated when the list is non-empty.
            if (isShowMore) {
                more.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.GONE);
            }
        }
    }

}
