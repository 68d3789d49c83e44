/*
 * Shows the rooms that are currently live in a vertical list under a fixed title, with a "more"
 * link to the full list activity. initViews must run before showLiveRooms, because showLiveRooms
 * uses the adapter and the bound views. showLiveRooms keeps a reference to the list it is given.
 * Three event-bus subscribers later edit entries of that same list by id and tell the adapter to
 * redraw. A null or empty list hides the whole section.
 */
package com.welnolor.platform.live.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.live.activity.PlatformLiveLivingListActivity;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.model.KeyNameValueBean;
import com.welnolor.platform.model.PlatformLiveRoomBean;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformLiveItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.base.BaseFragment;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class PlatformHomePageLivingFragment extends BaseFragment {
    @BindView(R.id.view)
    View view;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.more)
    LinearLayout more;
    @BindView(R.id.living_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.product_background)
    ConstraintLayout productBackground;
    @BindView(R.id.title_view)
    View titleView;
    private MyCommonAdapter adapter;
    private List<PlatformLiveRoomBean> liveRooms;

    @Override
    protected int getLayoutId() {
        return R.layout.item_platform_live_product;
    }

    @Override
    protected void initViews() {
        // The adapter starts empty. Each row holder is a PlatformLiveItem built with the hosting
        // activity and this adapter, and the Integer argument is ignored.
        adapter = new MyCommonAdapter(new ArrayList<>()) {


            @Override
            protected AdapterItem newViewHolder(Integer integer) {
                return new PlatformLiveItem(PlatformHomePageLivingFragment.this.getActivity(),
                        PlatformHomePageLivingFragment.this.adapter);
            }
        };
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.startActivity(PlatformLiveLivingListActivity.class);
            }
        });
        recyclerView.setLayoutManager(LayoutManagerUtils.createVerticalLinear(getActivity()));
        recyclerView.setAdapter(adapter);
        title.setText("正在直播");
    }

    @Override
    protected void initData() {
        LogUtils.log("initData ===============>>>>>>>>>>>>");
    }

    public void showLiveRooms(List<PlatformLiveRoomBean> liveList, boolean isShowMore) {
        // The reference is saved before the null check. A null argument therefore leaves liveRooms
        // null, and every subscriber below then skips its work. Otherwise the subscribers mutate
        // the caller's own list object.
        this.liveRooms = liveList;
        if (liveList == null) {
            liveList = new ArrayList<PlatformLiveRoomBean>();
        }
        LogUtils.log("liveList liveList ==========>>>>> " + liveList.size());
        // On an empty list only the section is hidden; setItems is not called, so the adapter
        // keeps whatever items it already had.
        if (liveList.size() == 0) {
            productBackground.setVisibility(View.GONE);
        } else {
            productBackground.setVisibility(View.VISIBLE);
            adapter.setItems(liveList);
            // isShowMore only takes effect when there is at least one room; for an empty list the
            // visibility of "more" is left unchanged.
            if (isShowMore) {
                more.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the stored room whose id matches the incoming room's id and redraws only that row.
     * An id not found in the list is ignored.
     */
    @Subscriber(tag = "RefrishPlatformPlatyBackLive")
    public void RefrishPlatformPlatyBackLive(PlatformLiveRoomBean room) {
        LogUtils.logWithTag("", "收到通知 RefrishPlatformPlatyBackLive living : " + room);
        LogUtils.logWithTag("", "收到通知 RefrishPlatformPlatyBackLive living  111 : " + room.getId());
        int position = findPositionById(room.getId());
        if (position != -1) {
            liveRooms.set(position, room);
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * This is a linear scan that returns the index of the first room with an equal id, or -1 when
     * no list has been shown or nothing matches. The id is the receiver of equals, so it must be
     * non-null.
     */
    private int findPositionById(String id) {
        if (liveRooms == null) {
            return -1;
        }
        for (int i = 0; i < liveRooms.size(); i++) {
            if (id.equals(liveRooms.get(i).getId())) {
                LogUtils.logWithTag("", "收到通知 living RefrishPlatformPlatyBackLive 2222 : " + liveRooms.get(i).getId());
                return i;
            }
        }
        return -1;
    }

    /**
     * The bean's key is matched against each room id. Its value is parsed with
     * Boolean.parseBoolean ("true" in any case gives true, anything else gives false) into
     * can_like. Its name becomes the new like count. Every matching room is updated, with a full
     * redraw per match, and rooms with a null or empty id are skipped.
     */
    @Subscriber(tag = "RefrishPlatformLike")
    public void RefrishPlatformLike(KeyNameValueBean bean) {
        LogUtils.logWithTag("", "RefrishPlatformLike living 收到通知 : " + bean);
        if (bean != null && liveRooms != null) {
            for (int i = 0; i < liveRooms.size(); i++) {
                if (TextUtils.isEmpty(liveRooms.get(i).getId())) {
                    continue;
                }
                if (liveRooms.get(i).getId().equals(bean.getKey())) {
                    liveRooms.get(i).setCan_like(Boolean.parseBoolean(bean.getValue()));
                    PlatformLiveRoomBean.LikeCount count = new PlatformLiveRoomBean.LikeCount();
                    count.setCount(bean.getName());
                    liveRooms.get(i).setLikeCount(count);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscriber(tag = "RefrishPlatformLiveFollow")
    public void RefrishPlatformLiveFollow(KeyNameValueBean bean) {
        LogUtils.log("RefrishPlatformLiveFollow living 收到通知 : " + bean);
        if (bean != null && liveRooms != null) {
            for (int i = 0; i < liveRooms.size(); i++) {
                // The creator value is turned into a String by concatenating it with the empty
                // string, and that String is then compared with the bean key.
                if (TextUtils.isEmpty("" + liveRooms.get(i).getCreated_by())) {
                    continue;
                }
                if (("" + liveRooms.get(i).getCreated_by()).equals(bean.getKey())) {
                    // The follow flag is set on the nested createdBy object, not on the room
                    // itself, and uses the same parseBoolean rule as the like handler.
                    liveRooms.get(i).getCreatedBy().setCan_follow(Boolean.parseBoolean(bean.getValue()));
                }
                // This call sits inside the loop, so a full redraw is requested once for each room
                // in the list, whether or not it matched.
                adapter.notifyDataSetChanged();
            }
        }
    }

}
