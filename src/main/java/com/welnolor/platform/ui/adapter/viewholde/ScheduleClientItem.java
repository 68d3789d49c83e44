/*
 * Fills one row of a client's schedule list from a ScheduleInfo and attaches taps that open the
 * schedule details or its leave-message screen. bindItem writes title, week, creator names,
 * weekday, creation time, completion text, comment counts, status icon, start and end dates, and
 * the attachment indicator. Each listener set here captures the schedule passed to that call, so
 * rebinding a reused row replaces the listeners along with the text. The view fields come from
 * ScheduleClientItem$$ViewBinder and must be bound before bindItem runs.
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
import com.welnolor.platform.model.ScheduleInfo;
import com.welnolor.platform.ui.activity.ScheduleInfoActivity;
import com.welnolor.platform.ui.activity.ScheduleLeaveMessageActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.WeekUtils;
import com.welnolor.platform.utils.DateTimeHelper;

public class ScheduleClientItem extends BaseAdapterItem<ScheduleInfo> {
    @BindView(R.id.schedule_title)
    TextView scheduleTitle;
    @BindView(R.id.created_by)
    TextView createdBy;
    @BindView(R.id.schedule_message)
    TextView scheduleMessage;
    @BindView(R.id.week_text)
    TextView weekText;
    @BindView(R.id.uploaded_photo)
    ImageView uploadedPhoto;
    @BindView(R.id.schedule_week)
    TitleTextView scheduleWeek;
    @BindView(R.id.schedule_start_at)
    TitleTextView scheduleStartAt;
    @BindView(R.id.schedule_end_at)
    TitleTextView scheduleEndAt;
    @BindView(R.id.schedule_status)
    ImageView scheduleStatus;
    @BindView(R.id.schedule_complete_description)
    TitleBackgroundText scheduleCompleteDescription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.schedule_item)
    RelativeLayout scheduleItem;
    @BindView(R.id.schedule_creator)
    TitleTextView scheduleCreator;
    /**
     * The activity serves only as the Context for the Intents built in the click listeners.
     */
    private Activity activity;
    @BindView(R.id.star)
    ImageView star;

    public ScheduleClientItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_client_schedule;
    }

    @Override
    public void bindItem(final ScheduleInfo schedule, int position) {
        scheduleTitle.setText(schedule.getSchedule_title());
        scheduleWeek.setText(schedule.getSchedule_week_display());
        // createdBy shows the name from getCreatedBy(). The scheduleCreator view below shows
        // getScheduleCreator(), with not_set as its fallback.
        createdBy.setText(schedule.getCreatedBy().getName());
        // The weekday label is derived from the creation timestamp, not from the schedule's start
        // time.
        weekText.setText(DateTimeHelper.getChineseWeekday(schedule.getCreated_at()));
        scheduleCompleteDescription.setText(schedule.getComplete_description());
        scheduleMessage.setText(ResourceHelper.formatResourceString(R.string.creat_time, new String[]{DateUtils.formatDate(schedule.getCreated_at())}));
        // Without a comment-count object the badge shows zero comments, while the unread value is
        // passed as-is.
        int commentCount = 0;
        if(schedule.getCommentCount() != null){
            commentCount = schedule.getCommentCount().getComment();
        }
        itemLeaveMessage.updateCounts(commentCount, schedule.getUnread());
        itemLeaveMessage.setOnLeaveMessageClickListener(new ViewListeners.LeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View view) {
                Intent intent = new Intent(activity, ScheduleLeaveMessageActivity.class);
                // Both listeners pass the id under the key "schedeleId", so the receiving screens
                // must read that exact key.
                intent.putExtra("schedeleId", schedule.getId());
                BaseActivity.launchIntent(intent);
            }
        });
        if (schedule.getScheduleCreator() != null) {
            scheduleCreator.setText(schedule.getScheduleCreator().getName());
        } else {
            scheduleCreator.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        scheduleItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("", "点击");
                Intent intent = new Intent(activity, ScheduleInfoActivity.class);
                intent.putExtra("schedeleId", schedule.getId());
                intent.putExtra("createdBy", schedule.getCreated_by());
                BaseActivity.launchIntent(intent);
            }
        });

        // The status icon is chosen by comparing the display text with the localized status names
        if (schedule.getSchedule_status_display().equals(ResourceHelper.getStringOrEmpty(R.string.have_in_hand))) {
            scheduleStatus.setImageResource(R.drawable.schedule_underway);
        } else if (schedule.getSchedule_status_display().equals(ResourceHelper.getStringOrEmpty(R.string.finished))) {
            scheduleStatus.setImageResource(R.drawable.schedule_finish);
        } else {
            scheduleStatus.setImageResource(R.drawable.schedule_unfinish);
        }
        // The display strings for start and end are both passed through DateUtils.formatDate
        // before being shown.
        scheduleStartAt.setText(DateUtils.formatDate(schedule.getStart_at_display()));
        scheduleEndAt.setText(DateUtils.formatDate(schedule.getEnd_at_display()));
        // A null or empty attachment list hides the photo icon with GONE, which also removes its
        // layout space. Any attachment shows it.
        if (schedule.getAttachmentRelationships() != null && schedule.getAttachmentRelationships().size() > 0) {
            uploadedPhoto.setVisibility(View.VISIBLE);
        } else {
            uploadedPhoto.setVisibility(View.GONE);
        }
    }
}
