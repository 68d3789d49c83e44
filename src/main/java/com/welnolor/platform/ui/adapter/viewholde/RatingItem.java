/*
 * Fills one rating list row from a ReatingListBean.ListBean and sends taps on it to the rating,
 * vote or vote-result screen. bindItem works out status by comparing the open and close times with
 * the current time and stores it in the status field. The click handler reads that field together
 * with the bean's completed and can_vote flags to choose a screen or a toast.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.ReatingListBean;
import com.welnolor.platform.ui.activity.RatingRatingActivity;
import com.welnolor.platform.ui.activity.RatingVoteActivity;
import com.welnolor.platform.ui.activity.RatingVoteInfoActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.DateTimeHelper;
import com.welnolor.platform.utils.ToastUtils;

public class RatingItem extends BaseAdapterItem<ReatingListBean.ListBean> {

    @BindView(R.id.rating_title)
    TextView ratingTitle;
    @BindView(R.id.rating_star_at)
    TitleTextView ratingStarAt;
    @BindView(R.id.rating_type)
    TitleTextView ratingType;
    @BindView(R.id.rating_end_at)
    TitleTextView ratingEndAt;
    @BindView(R.id.rating_star_statu)
    TitleTextView ratingStarStatu;
    @BindView(R.id.rating_tag)
    ImageView ratingTag;
    @BindView(R.id.rating_background)
    RelativeLayout ratingBackground;

    // 1: not started, 2: in progress, 3: ended
    private int status;
    private Activity activity;
    private String itemId = "";

    public RatingItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_rating;
    }

    @Override
    public void bindItem(final ReatingListBean.ListBean bean, int position) {
        itemId = bean.getId();
        ratingTitle.setText(bean.getTitle());
        // Only rating_type "1" is the evaluation kind; any other value, including null, is treated
        // as a vote.
        if ("1".equals(bean.getRating_type())) {
            ratingType.setText("评测");
        } else {
            ratingType.setText("投票");
        }
        ratingStarAt.setText(DateUtils.formatDate(bean.getOpen_from()));
        ratingEndAt.setText(DateUtils.formatDate(bean.getClose_at()));

        String statu = "";
        // Both bean times go through DateUtils.truncate(..., 19) before parsing, and now is parsed
        // from DateTimeHelper.currentDateTime(), so all three values come from the same parser.
        long endAt = DateTimeHelper.parseTimestamp(DateUtils.truncate(bean.getClose_at(), 19));
        long startAt = DateTimeHelper.parseTimestamp(DateUtils.truncate(bean.getOpen_from(), 19));
        long now = DateTimeHelper.parseTimestamp(DateTimeHelper.currentDateTime());
        LogUtils.log("", "当前 : " + now);
        LogUtils.log("", "结束时间 : " + DateUtils.formatDate(bean.getClose_at()));
        LogUtils.log("", "结束时间戳 : " + endAt);

        // A start after now gives status 1; otherwise a close before now gives 3; otherwise it is
        // 2. So a row whose now equals the close time still counts as running.
        if (startAt > now) {
            status = 1;
            ratingTag.setImageResource(R.drawable.rating_unstart);
            statu = "尚未开启";
        } else if (now > endAt) {
            status = 3;
            ratingTag.setImageResource(R.drawable.rating_stop);
            if ("1".equals(bean.getRating_type())) {
                statu = "评测结束";
            } else {
                statu = "投票结束";
            }
        } else {
            status = 2;
            ratingTag.setImageResource(R.drawable.rating_start);
            // In the running case the label shows voted if completed, voting if allowed but not
            // completed, and no permission when can_vote is false.
            if (bean.getCan_vote() || status != 2) {
                if (bean.getCompleted()) {
                    statu = "已投票";
                    ratingTag.setImageResource(R.drawable.rating_completed);
                } else {
                    statu = "投票中";
                }
            } else {
                statu = "无权投票";
            }
        }

        ratingStarStatu.setText(statu);

        ratingBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.log("", "点击");
                Intent intent = null;
                boolean isClose = false;
                // isClose is set only for the evaluation kind, as status other than 2; a vote
                // always leaves it false.
                if ("1".equals(bean.getRating_type())) {
                    intent = new Intent(activity, RatingRatingActivity.class);
                    isClose = status != 2;
                    intent.putExtra("isClose", isClose);
                } else {
                    if (status == 3) {
                        intent = new Intent(activity, RatingVoteInfoActivity.class);
                        intent.putExtra("title", bean.getTitle());
                    } else {
                        intent = new Intent(activity, RatingVoteActivity.class);
                    }
                }
                intent.putExtra("id", bean.getId());
                // A completed entry always opens its screen. Otherwise it needs can_vote or
                // isClose, and status 1 shows a not-open toast instead. For example, an ended
                // evaluation (status 3) without can_vote still opens RatingRatingActivity because
                // isClose is true, while an ended vote without can_vote shows the no-permission
                // toast.
                if (bean.getCompleted()) {
                    BaseActivity.launchIntent(intent);
                } else {

                    if (bean.getCan_vote() || isClose) {
                        if (status == 1) {
                            ToastUtils.show("投票尚未开启");
                        } else {
                            BaseActivity.launchIntent(intent);
                        }
                    } else {
                        ToastUtils.show("您没有投票权限");
                    }
                }
            }
        });
    }
}
