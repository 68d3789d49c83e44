/*
 * Shows one rating result in a list row, with avatar, name, department, position and a score tag,
 * and opens the result scoring screen when the row is tapped. bindItem records the position, shows
 * the score through showScore, hides the status icon and fills the text fields and avatar.
 * showScore keeps the bean that a later click posts as a sticky event. A SaveRating event whose
 * rating id matches this row rewrites the score tag and replaces that stored bean.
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
import com.welnolor.platform.model.RatingResultBean;
import com.welnolor.platform.ui.activity.RatingResultScoreActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RatingResultItem extends BaseAdapterItem<RatingResultBean.ListBean> {

    private  Activity activity;
    /**
     * Constructor id, sent as the "id" extra on every click; unlike ratingId, it does not come
     * from the bound bean.
     */
    private  String id;
    private  Boolean closeable;
    @BindView(R.id.my_head) RoundImageView myHead;
    @BindView(R.id.item_rating_name) TextView itemRatingName;
    @BindView(R.id.item_rating_department) TitleTextView itemRatingDepartment;
    @BindView(R.id.item_rating_position) TitleTextView itemRatingPosition;
    @BindView(R.id.rating_tag) TextView ratingTag;
    @BindView(R.id.rating_status) ImageView ratingStatus;
    @BindView(R.id.item_rating_background) RelativeLayout itemRatingBackground;
    private String ratingId;
    private int position;
    private RatingResultBean.ListBean ratingBean;
    public RatingResultItem(Activity activity,String id,Boolean closeable) {
        this.activity = activity;
        this.id = id;
        this.closeable = closeable;
    }

    @Override
    public void onItemReady() {
        super.onItemReady();

        // position and ratingBean are read at tap time, so the intent and sticky event reflect the
        // most recent bindItem or matching SaveRating event.
        itemRatingBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Activity activity = AppManager.getInstance().getCurrentActivity();
                Intent intent = new Intent(activity ,RatingResultScoreActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("isClose",closeable);
                intent.putExtra("position",position);

                // The score screen picks up the selected item as a sticky event
                EventBus.getDefault().postSticky(ratingBean,"GetRatingRatingInfo");
                BaseActivity.launchIntent(intent);
            }
        });
    }

    @Override
    public void bindItem(RatingResultBean.ListBean model, int position) {
        this.position = position;
        showScore(model);



        // The row uses the same item_rating_rating layout as RatingRatingItem, so the voted or
        // unvoted icon is hidden here and the score tag is shown instead.
        ratingStatus.setVisibility(View.GONE);
        LogUtils.log("头像: "+model.getAvatar() );
        if(model.getAvatar() != null){
            LogUtils.log("", "获取缓存图片");
            // Unlike RatingRatingItem, the avatar here is passed straight to the request, without
            // reading a name from it.
            ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, model.getAvatar(),model.getSex()));
        }else {

            // Any sex other than exactly "M", null included, falls back to the woman default
            // image.
            int lastHead = !"M".equals( model.getSex()) ?
                    R.drawable.my_head_woman:R.drawable.my_head_man;
            myHead.setImageResource(lastHead);
        }

        // Kept only for matching SaveRating events in setSaveRating.
        ratingId = model.getRating_id();

        itemRatingName.setText(model.getName());
        itemRatingDepartment.setText(model.getDepartment());
        itemRatingPosition.setText(model.getDepartment_position());
    }

    @Override
    public int getLayoutId() { return R.layout.item_rating_rating; }

    @Subscriber(tag = "SaveRating")
    public void setSaveRating(RatingResultBean.ListBean ratingBean){
        LogUtils.log("", "收到通知 : " + ratingBean.getRating_id());
        LogUtils.log("", "收到通知 clientId : " + ratingId);
        // TextUtils.equals counts two nulls as equal, so a row without a rating id matches events
        // without one.
        if(TextUtils.equals(ratingId, ratingBean.getRating_id())) {
            LogUtils.log("", "收到通知 clientId : " + ratingBean.toString());
            showScore(ratingBean);
        }

    }

    /**
     * Stores the bean first so the click listener posts the latest one, then sets the tag's
     * background, colour and text, with the score inserted into the R.string.score format.
     */
    private void showScore(RatingResultBean.ListBean ratingBean) {

        this.ratingBean = ratingBean;
        ratingTag.setVisibility(View.VISIBLE);
        ratingTag.setBackgroundResource( R.drawable.icon_rating_result_text_background);;
        ratingTag.setTextColor( ResourceHelper.getColorValue(R.color.c55a892));
        ratingTag.setText(ResourceHelper.formatResourceString(R.string.score, new String[]{ratingBean.getScore()}));
    }
}
