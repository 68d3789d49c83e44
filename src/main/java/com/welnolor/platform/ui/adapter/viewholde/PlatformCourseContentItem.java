/*
 * Shows one entry of a course outline, either a single playable lesson or a group whose
 * sub-lessons are added as ChildItemView rows. bindItem resets the selection marker and title,
 * rebuilds the child rows, and shows the duration only for entries without children. Clicking a
 * lesson plays its vid through the activity and posts its id under the RefishChoose EventBus tag.
 * Both click handlers cast the constructor's activity to PolyvCoursePlayerActivity, so the item
 * must be created with one.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.easefun.polyvsdk.PolyvBitRate;
import com.welnolor.platform.R;
import com.welnolor.platform.live.activity.PolyvCoursePlayerActivity;
import com.welnolor.platform.model.PlatformCourseContent;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.utils.StringUtils;
import com.welnolor.platform.utils.LogUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class PlatformCourseContentItem extends BaseAdapterItem<PlatformCourseContent.ItemsBean> {
    @BindView(R.id.choose_iv)
    View chooseIv;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.items)
    LinearLayout items;
    @BindView(R.id.background_platform_live)
    ConstraintLayout backgroundPlatformLive;
    /**
     * Set in bindItem and read by the row click; a null or empty vid makes the click do nothing.
     */
    private String vid;
    private int itemId;
    private Activity activity;

    public PlatformCourseContentItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_platform_course_content;

    }

    @Override
    public void bindItem(PlatformCourseContent.ItemsBean object, int position) {
        LogUtils.log("更新Item : " + object.getTitle());
        // Reset first for reused views. It is set again below, or by addChildItems when a child
        // matches.
        title.setSelected(false);
        title.setText(object.getTitle());
        vid = object.getVid();
        itemId = object.getId();
        // An entry is marked chosen only if it is playable itself, meaning it has a non-empty vid
        // and isChoose() is true.
        if (!TextUtils.isEmpty(vid) && object.isChoose()) {
            title.setSelected(true);
            chooseIv.setVisibility(View.VISIBLE);
        } else {
            title.setSelected(false);
            chooseIv.setVisibility(View.GONE);
        }
        // Child rows are rebuilt on every bind, so rows from a previously bound entry never
        // remain.
        items.removeAllViews();
        if (object.getItems() != null && object.getItems().size() > 0) {
            addChildItems(object.getItems(), object.getChooseItemId());
            duration.setVisibility(View.GONE);

        } else {
            duration.setVisibility(View.VISIBLE);
        }
        // The text is set in both branches, even when the view is hidden.
        duration.setText(StringUtils.stripLeadingZeroTime(object.getDuration()));
    }

    /**
     * This also marks the parent: when a child's id equals itemId, chooseIv shows and the title is
     * selected, overriding the reset in bindItem. For example, itemId 7 with children 5, 7, 9
     * selects the second row.
     */
    private void addChildItems(List<PlatformCourseContent.ItemsBean> list, int itemId) {
        for (int i = 0; i < list.size(); i++) {
            ChildItemView childItemView;
            if (list.get(i).getId() == itemId) {
                /**
                 * 有选中的就显示选中标识
                 */
                chooseIv.setVisibility(View.VISIBLE);
                title.setSelected(true);
                childItemView = new ChildItemView(activity, list.get(i), i, true);
            } else {
                childItemView = new ChildItemView(activity, list.get(i), i, false);
            }
            items.addView(childItemView);
        }
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        backgroundPlatformLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击" + TextUtils.isEmpty(vid));
                if (!TextUtils.isEmpty(vid)) {
                    // The event carries this entry's id and is posted before playback starts.
                    EventBus.getDefault().post(itemId, "RefishChoose");
                    ((PolyvCoursePlayerActivity) activity).playVideo(vid, PolyvBitRate.ziDong.getNum(), true, false, true, title.getText().toString());
                }
            }
        });
    }


    /**
     * An inner class so it can reach the enclosing item's items and activity; position is its
     * index inside items.
     */
    class ChildItemView extends LinearLayout {

        TextView durationView;
        TextView titleView;
        private boolean selected;
        private View root;
        private int position;

        public ChildItemView(Context context, final PlatformCourseContent.ItemsBean subItem, int position, boolean selected) {
            super(context);
            this.position = position;
            // Assigned before initView, which reads it to set the title's initial selected state.
            this.selected = selected;
            initView(context, subItem);
        }

        private void initView(Context context, final PlatformCourseContent.ItemsBean subItem) {
            // Inflating with attachToRoot true returns this ChildItemView itself, so the click on
            // root covers the whole row.
            root = LayoutInflater.from(context).inflate(R.layout.item_platform_course_content_child, this, true);//动态加入子项的view
            durationView = (TextView) root.findViewById(R.id.duration);
            titleView = (TextView) root.findViewById(R.id.title);

            durationView.setText(StringUtils.stripLeadingZeroTime(subItem.getDuration()));
            titleView.setText(subItem.getTitle());
            titleView.setSelected(selected);
            root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PolyvCoursePlayerActivity) activity).playVideo(subItem.getVid(), PolyvBitRate.ziDong.getNum(), true, false, true, titleView.getText().toString());
                    EventBus.getDefault().post(subItem.getId(), "RefishChoose");
                    // Every child of items is cast to ChildItemView. The row whose index matches
                    // its stored position is selected and all others are cleared.
                    for (int i = 0; i < items.getChildCount(); i++) {
                        if (ChildItemView.this.position == i) {
                            LogUtils.log("点击自己");
                            ((ChildItemView) items.getChildAt(i)).setSelectedState(true);
                        } else {
                            LogUtils.log("点击遍历");
                            ((ChildItemView) items.getChildAt(i)).setSelectedState(false);

                        }
                    }
                }
            });
        }

        /**
         * Updates only the stored flag and the title's selected state; the parent's chooseIv is
         * left as it is.
         */
        public void setSelectedState(boolean selected) {
            this.selected = selected;
            titleView.setSelected(selected);
        }
    }
}
