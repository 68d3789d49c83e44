/*
 * Shows one person to be rated in a list row and opens the scoring screen when the row is tapped.
 * bindItem stores the row's bean and position, sets the voted or unvoted icon, fills the name,
 * department and position text, and loads the avatar or a default picked by sex. onItemReady
 * attaches a click listener that builds the intent and posts the stored bean as a sticky event
 * before launching. A SaveRating event whose id equals this row's id refreshes the status icon.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.user.AppManager;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.GetRatingRatingInfo;
import com.welnolor.platform.ui.activity.RatingScoreActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.LogUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RatingRatingItem extends BaseAdapterItem<GetRatingRatingInfo.ListBean> {

    private Activity activity;
    /**
     * Constructor id, sent as the "id" extra on every click; unlike ratingId, it does not come
     * from the bound bean.
     */
    private String ratingId2;
    private Boolean closeable;
    @BindView(R.id.my_head) RoundImageView myHead;
    @BindView(R.id.item_rating_name) TextView itemRatingName;
    @BindView(R.id.item_rating_department) TitleTextView itemRatingDepartment;
    @BindView(R.id.item_rating_position) TitleTextView itemRatingPosition;
    @BindView(R.id.rating_tag) TextView ratingTag;
    @BindView(R.id.rating_status) ImageView ratingStatus;
    @BindView(R.id.item_rating_background) RelativeLayout itemRatingBackground;

    /**
     * Id of the currently bound bean; setSaveRating compares incoming events against it.
     */
    private String ratingId;
    private GetRatingRatingInfo.ListBean ratingBean;
    private int position;
    public RatingRatingItem(Activity activity, String ratingId,Boolean closeable) {
        this.activity = activity;
        this.ratingId2 = ratingId;
        this.closeable = closeable;
    }

    @Override
    public void bindItem(final GetRatingRatingInfo.ListBean model, int position) {
        this.position = position;
        // Must be assigned before updateStatus, which writes rating dimensions into this field and
        // would fail on a null field when the model has dimensions.
        this.ratingBean =model;
        updateStatus( model);
        ratingId = model.getId();
        itemRatingName.setText(model.getName());
        itemRatingDepartment.setText(model.getDepartment().getName());
        itemRatingPosition.setText(model.getDepartmentPosition().getName());

        if(model.getAvatar() != null){
            LogUtils.log("", "获取缓存图片");
            ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, model.getAvatar().getName(),model.getSex()));
        }else {

            // Any sex other than exactly "M" picks the woman default; for example "F" and null
            // both give my_head_woman.
            int lastHead = !"M".equals( model.getSex()) ?
                    R.drawable.my_head_woman:R.drawable.my_head_man;
            myHead.setImageResource(lastHead);
        }


    }

    private void updateStatus(GetRatingRatingInfo.ListBean mode) {
        ratingTag.setVisibility(View.GONE);
        // In bindItem this copies the model's dimensions onto itself; from setSaveRating it moves
        // the event's dimensions onto the stored bean, which otherwise stays the one from
        // bindItem.
        if(mode.getRatingDimensions() != null ){
            ratingBean.setRatingDimensions( mode.getRatingDimensions());
        }
        // Only the completion flag chooses the icon; the tag view is hidden on every call.
        if(mode.isIs_completed()){
            ratingStatus.setImageResource(R.drawable.icon_voted);
        }else {
            ratingStatus.setImageResource(R.drawable.icon_unvoted);
        }

    }


    @Override
    public void onItemReady() {
        super.onItemReady();

        // The listener reads position and ratingBean when tapped, not when attached, so it
        // reflects the latest bind or SaveRating update.
        itemRatingBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Activity activity = AppManager.getInstance().getCurrentActivity();
                Intent intent = new Intent(activity ,RatingScoreActivity.class);
                intent.putExtra("id",ratingId2);
                intent.putExtra("isClose",closeable);
                intent.putExtra("position",position);

                // The score screen picks up the selected item as a sticky event
                EventBus.getDefault().postSticky(ratingBean,"GetRatingRatingInfo");
                BaseActivity.launchIntent(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_rating_rating;
    }

    @Subscriber(tag = "SaveRating")
    public void setSaveRating(GetRatingRatingInfo.ListBean ratingBean){
        LogUtils.log("", "收到通知 : " + ratingBean.getId());
        LogUtils.log("", "收到通知 ratingRatingId : " + ratingId);
        // TextUtils.equals treats two nulls as equal, so an event without an id matches a row
        // whose bean had none.
        if(TextUtils.equals(ratingId, ratingBean.getId())) {

            LogUtils.log("", "收到通知 ratingRatingId===>> : " + ratingBean.toString());
            updateStatus(ratingBean);

        }
    }
}
