/*
 * Fills one row of an attendance list from a PunchInfo: arrows, alternating background, date and
 * weekday, clock-in and clock-out results, a record icon, a message-count badge, and two click
 * handlers that open other screens. The view fields must be filled by the binder from the
 * item_punch layout before bindItem runs, because bindItem reads every field without a null check.
 * For each side of the day, status 2 means no punch was recorded, status 1 adds a warning label,
 * and any other value shows only the time. The activity passed in is used only as the context for
 * the launch intents.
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
import com.welnolor.platform.model.PunchInfo;
import com.welnolor.platform.ui.activity.PunchEditActivity;
import com.welnolor.platform.ui.activity.PunchLeaveMessageActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.WeekUtils;
import com.welnolor.platform.utils.DateTimeHelper;
import com.welnolor.platform.utils.DateTimeHelper;

public class PunchItem extends BaseAdapterItem<PunchInfo> {

    @BindView(R.id.punch_date)
    TextView punchDate;//日期
    @BindView(R.id.punch_week)
    TextView punchWeek;//周几
    @BindView(R.id.punch_down)
    ImageView punchDown;//向下箭头
    @BindView(R.id.punch_up)
    ImageView punchUp;//向上箭头
    @BindView(R.id.punch_rl)
    RelativeLayout punchRl;//打卡内容布局

    @BindView(R.id.icon_punch_item)
    ImageView iconPunchItem;

    @BindView(R.id.punch_in_text)
    TextView punchInText;//上班时间
    @BindView(R.id.punch_in_error)
    TextView punchInError;//上班未打卡时间
    @BindView(R.id.punch_in_msg)
    TextView punchInMsg;//上班是否迟到

    @BindView(R.id.punch_out_text)
    TextView punchOutText;//下班时间
    @BindView(R.id.punch_out_error)
    TextView punchOutError;//下班未打卡
    @BindView(R.id.punch_out_msg)
    TextView punchOutMsg;//下班是否早退

    @BindView(R.id.item_schedule_leave_message_text)
    TextView itemScheduleLeaveMessageText;
    @BindView(R.id.item_schedule_leave_message_unread)
    TextView itemScheduleLeaveMessageUnread;//打卡留言数量
    @BindView(R.id.item_schedule_leave_message)
    RelativeLayout itemScheduleLeaveMessage;//留言整个布局
    @BindView(R.id.punch_background)
    RelativeLayout punchBackground;//点击item背景

    @BindView(R.id.punch_no)
    TextView punchNo;

    @BindView(R.id.punch_record)
    ImageView punchRecord;//打卡记录

    @BindView(R.id.punch_no_iv)
    ImageView punchNoIv;

    @BindView(R.id.punch_rl_iv)
    ImageView punchRlIv;

    /**
     * Used only as the Intent context in the two click listeners below.
     */
    private Activity activity;

    public PunchItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_punch;
    }

    @Override
    public void bindItem(final PunchInfo info, int position) {
        // The up arrow hides on the first row, and the down arrow hides when position equals
        // getListSize() - 1. For example, with a size of 5, position 4 hides the down arrow, and a
        // single-row list hides both arrows.
        if (position == 0) {
            punchUp.setVisibility(View.GONE);
        } else {
            punchUp.setVisibility(View.VISIBLE);
        }
        if (position == (info.getListSize() - 1)) {
            punchDown.setVisibility(View.GONE);
        } else {
            punchDown.setVisibility(View.VISIBLE);
        }
        // Rows alternate colours by position parity: position 0 is white, 1 takes the background
        // colour, 2 is white again.
        if (position%2==0) {
            punchBackground.setBackgroundColor(ResourceHelper.getColorValue(R.color.white));
        }else {
            punchBackground.setBackgroundColor(ResourceHelper.getColorValue(R.color.background));
        }

        // Compares edate with the current date as values; a match shows the "today" string, and
        // any other date goes through formatForEarlierDay. The weekday is always computed from
        // edate.
        if (DateTimeHelper.currentDate().equals(info.getEdate())) {
            punchDate.setText(ResourceHelper.getStringOrEmpty(R.string.today));
        }else {
            punchDate.setText(DateUtils.formatForEarlierDay(info.getEdate()));
        }
        punchWeek.setText(DateTimeHelper.getChineseWeekday(info.getEdate()));

        // Hidden first, so it shows only if a branch below finds a missing, late or early punch.
        punchRlIv.setVisibility(View.GONE);
        // Both sides missing (status 2 and 2) replaces the whole punch layout with the no-punch
        // text and icon.
        if (info.getIn_status() == 2 && info.getOut_status() == 2) {
            punchNo.setVisibility(View.VISIBLE);
            punchNoIv.setVisibility(View.VISIBLE);
            punchRl.setVisibility(View.GONE);
            punchRlIv.setVisibility(View.GONE);
        } else {
            punchNo.setVisibility(View.GONE);
            punchNoIv.setVisibility(View.GONE);
            punchRl.setVisibility(View.VISIBLE);
            // Each branch sets both the text and its colour, so a red "not signed in" colour never
            // carries over onto a time shown in the normal colour.
            if (info.getIn_status() == 2) {
                punchInError.setText("未签到");
                punchInError.setTextColor(ResourceHelper.getColorValue(R.color.cd00101));
                punchInMsg.setVisibility(View.GONE);
                punchRlIv.setVisibility(View.VISIBLE);
            } else {
                punchInError.setTextColor(ResourceHelper.getColorValue(R.color.c333333));
                punchInError.setText(DateUtils.formatDate(info.getIn_at()));
                if (info.getIn_status() == 1) {
                    punchInMsg.setVisibility(View.VISIBLE);
                    punchRlIv.setVisibility(View.VISIBLE);
                    punchInMsg.setText("迟到");
                } else {
                    punchInMsg.setVisibility(View.GONE);
                }
            }
            // Same rules as the clock-in side: status 2 shows red "not signed out", status 1 shows
            // the time plus an "early leave" label.
            if (info.getOut_status() == 2) {
                punchOutError.setText("未签退");
                punchOutError.setTextColor(ResourceHelper.getColorValue(R.color.cd00101));
                punchOutMsg.setVisibility(View.GONE);
                punchRlIv.setVisibility(View.VISIBLE);
            } else {
                punchOutError.setText(DateUtils.formatDate(info.getOut_at()));
                punchOutError.setTextColor(ResourceHelper.getColorValue(R.color.c333333));
                if (info.getOut_status() == 1) {
                    punchOutMsg.setVisibility(View.VISIBLE);
                    punchOutMsg.setText("早退");
                    punchRlIv.setVisibility(View.VISIBLE);
                } else {
                    punchOutMsg.setVisibility(View.GONE);
                }

            }
        }
        // The record icon shows if either description is non-empty or the attachment list has
        // entries; a null list counts as empty.
        if (TextUtils.isEmpty(info.getIn_description()) && TextUtils.isEmpty(info.getOut_description())
                && (info.getAttachmentRelationships() == null || info.getAttachmentRelationships().size() <= 0)) {
            punchRecord.setVisibility(View.GONE);
        } else {
            punchRecord.setVisibility(View.VISIBLE);
        }

        // The record icon takes precedence: with in_status 1 and a non-empty in_description, the
        // icon shows and punchRlIv is hidden again.
        if (punchRecord.getVisibility() == View.VISIBLE) {
            punchRlIv.setVisibility(View.GONE);
        }

        // Any unread count other than 0 uses the unread background and shows that count, so unread
        // 3 shows "3". With unread 0, the badge uses the read background and shows the total
        // comment count, or hides when that is null or 0.
        if (info.getUnread() == 0) {
            itemScheduleLeaveMessageUnread.setBackgroundResource(R.drawable.leave_message_read);
            if (info.getCommentCount() == null || info.getCommentCount().getComment() == 0) {
                itemScheduleLeaveMessageUnread.setVisibility(View.GONE);
            } else {
                itemScheduleLeaveMessageUnread.setVisibility(View.VISIBLE);
                itemScheduleLeaveMessageUnread.setText(info.getCommentCount().getComment() + "");
            }
        } else {
            itemScheduleLeaveMessageUnread.setBackgroundResource(R.drawable.leave_message_unread);
            itemScheduleLeaveMessageUnread.setVisibility(View.VISIBLE);
            itemScheduleLeaveMessageUnread.setText(info.getUnread() + "");
        }

        // Captures the final info and requires info.getUser() to be non-null. The badge switches
        // to the total count with the read background as soon as the click launches the screen,
        // not when the messages are viewed.
        itemScheduleLeaveMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.logWithTag("", "点击发送event");
                Intent intent = new Intent(activity,PunchLeaveMessageActivity.class);
                intent.putExtra("punchId",info.getId());
                intent.putExtra("userId",info.getUser().getId());
                intent.putExtra("edate",info.getEdate());
                BaseActivity.launchIntent(intent);
                // With no comment count, the badge keeps whatever state bindItem gave it.
                if (info.getCommentCount() != null) {
                    itemScheduleLeaveMessageUnread.setVisibility(View.VISIBLE);
                    itemScheduleLeaveMessageUnread.setText(info.getCommentCount().getComment() + "");
                    itemScheduleLeaveMessageUnread.setBackgroundResource(R.drawable.leave_message_read);
                }
            }
        });

        // Tapping anywhere on the row background opens the edit screen with the same three extras
        // the message screen receives.
        punchBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PunchEditActivity.class);
                intent.putExtra("punchId", info.getId());
                LogUtils.log("点击  userId===>>>>>: " + info.getUser().getId());
                intent.putExtra("userId", info.getUser().getId());
                intent.putExtra("edate", info.getEdate());
                BaseActivity.launchIntent(intent);
            }
        });
    }
}
