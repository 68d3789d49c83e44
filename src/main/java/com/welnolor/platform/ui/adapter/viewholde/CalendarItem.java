/*
 * Renders one calendar entry in a list row: alert icon, start and end text, title, client name,
 * and the creator's name and avatar. bindItem records the entry's id and calls bindInfo, which
 * fills every view. bindInfo also sets a click handler that opens CalendarInfoActivity for that
 * id. setEditCalendarInfo lets the row redraw itself from an edited entry received on the event
 * bus, but only when its id matches the one last bound.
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
import com.welnolor.platform.model.CalendarInfo;
import com.welnolor.platform.ui.activity.CalendarInfoActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import org.simple.eventbus.Subscriber;

import com.welnolor.platform.imageload.ImageLoader;

public class CalendarItem extends BaseAdapterItem<CalendarInfo> {

    @BindView(R.id.calendar_am)
    TextView calendarAm;
    @BindView(R.id.calendar_pm)
    TextView calendarPm;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.calendar_title)
    TextView calendarTitle;
    @BindView(R.id.calendar_client)
    TextView calendarClient;
    @BindView(R.id.client_item_rl)
    RelativeLayout clientItemRl;
    @BindView(R.id.calendar_alert)
    ImageView calendarAlert;
    /**
     * Holds the id of the entry last bound; it starts empty so that no edit event matches before
     * the first bind.
     */
    private String calendarId = "";
    private String defaultText = "";
    private Activity activity;
    private int position;

    public CalendarItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(CalendarInfo calendarInfo, int position) {
        this.position = position;
        // The id is kept so that setEditCalendarInfo can tell whether an edited entry belongs to
        // this row.
        calendarId = calendarInfo.getId();
        bindInfo(calendarInfo);


    }

    @Override
    public int getLayoutId() {
        return R.layout.item_calendar;
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
    }

    private void bindInfo(final CalendarInfo calendarInfo) {
        // The alert icon hides when the alarm text is empty or equals the not_have string, so a
        // stored "none" value counts as no alarm.
        if (TextUtils.isEmpty(calendarInfo.getAlarm_before_display()) || ResourceHelper.getStringOrEmpty(R.string.not_have).equals(calendarInfo.getAlarm_before_display())) {
            calendarAlert.setVisibility(View.GONE);
        } else {
            calendarAlert.setVisibility(View.VISIBLE);
        }

        // There are four cases. With neither time, the first line shows "all day" and the end line
        // is blank. With only a start, the first line is filled, and with only an end, the second
        // line is filled. With both, both lines are filled. For start "09:00" and no end, the
        // first line gets start_replace formatted with "09:00".
        if (TextUtils.isEmpty(calendarInfo.getStart_at_display()) && TextUtils.isEmpty(calendarInfo.getEnd_at_display())) {
            calendarAm.setText(ResourceHelper.getStringOrEmpty(R.string.all_day));
            calendarPm.setText("");
        } else if (TextUtils.isEmpty(calendarInfo.getEnd_at_display())) {
            calendarAm.setText(ResourceHelper.formatResourceString(R.string.start_replace, new String[]{calendarInfo.getStart_at_display()}));
            calendarPm.setText("");
        } else if (TextUtils.isEmpty(calendarInfo.getStart_at_display())) {
            calendarAm.setText("");
            calendarPm.setText(ResourceHelper.formatResourceString(R.string.end_replace, new String[]{calendarInfo.getEnd_at_display()}));
        } else {
            calendarAm.setText(ResourceHelper.formatResourceString(R.string.start_replace, new String[]{calendarInfo.getStart_at_display()}));
            calendarPm.setText(ResourceHelper.formatResourceString(R.string.end_replace, new String[]{calendarInfo.getEnd_at_display()}));
        }

        if (!TextUtils.isEmpty(calendarInfo.getTitle())) {
            calendarTitle.setText(calendarInfo.getTitle());
        } else {
            calendarTitle.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        // Without a client, the row shows the client-name template filled with the not_set text.
        if (calendarInfo.getClient() != null) {
            calendarClient.setText(calendarInfo.getClient().getName());
        } else {
            calendarClient.setText(ResourceHelper.formatResourceString(R.string.client_info_name_replace, new String[]{ResourceHelper.getStringOrEmpty(R.string.not_set)}));
        }

        // With no creator, or a creator without an avatar name, the default head image is used;
        // the name is blanked only when the creator is missing.
        if (calendarInfo.getCreatedBy() != null) {
            myName.setText(calendarInfo.getCreatedBy().getName());
            if (calendarInfo.getCreatedBy().getAvatar() != null && !org.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(calendarInfo.getCreatedBy().getAvatar().getName())) {
                LogUtils.log("", "获取缓存图片");
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, calendarInfo.getCreatedBy().getAvatar().getName(), calendarInfo.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            myName.setText("");
            myHead.setImageResource(R.drawable.my_head_man);
        }

        // The handler is replaced on every bindInfo call, including edit refreshes, and it reads
        // the id of the entry passed in.
        clientItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.log("", "点击");
                Intent intent = new Intent(activity, CalendarInfoActivity.class);
                intent.putExtra("calendarId", calendarInfo.getId());
                BaseActivity.launchIntent(intent);
            }
        });
    }


    /**
     * 编辑日历信息
     */
    @Subscriber(tag = "setEditCalendarInfo")
    public void setEditCalendarInfo(CalendarInfo calendarInfo) {
        LogUtils.log("", "收到通知 CalendarItem: " + calendarInfo.getId());
        // Edits for other entries are ignored; a match rebinds all views with the new data.
        if (calendarId.equals(calendarInfo.getId()))
            bindInfo(calendarInfo);
    }
}
