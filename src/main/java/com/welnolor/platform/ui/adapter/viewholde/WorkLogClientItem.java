/*
 * Fills one list row (layout item_client_work_log) from a WorkLogInfo and wires its taps to open
 * other screens. bindItem expects the annotated view fields to have been assigned by
 * WorkLogClientItem$$ViewBinder already, or it writes to null fields. Each value that is absent or
 * empty falls back to a localized placeholder string, so no view keeps text from an earlier bind.
 * Three listeners capture the info and the Activity given to the constructor. Each one builds an
 * Intent and passes it to BaseActivity.launchIntent.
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

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.model.WorkLogInfo;
import com.welnolor.platform.ui.activity.ProjectInfoActivity;
import com.welnolor.platform.ui.activity.WorkLogInfoActivity;
import com.welnolor.platform.ui.activity.WorkLogLeaveMessageActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextBlueView;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.TagGroupUtils;
import com.welnolor.platform.utils.DateTimeHelper;
import com.welnolor.platform.utils.WeekUtils;
import com.welnolor.platform.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.List;

public class WorkLogClientItem extends BaseAdapterItem<WorkLogInfo> {
    @BindView(R.id.star)
    ImageView star;
    @BindView(R.id.sales_log_title)
    TextView salesLogTitle;
    @BindView(R.id.sales_log_created_by)
    TextView salesLogCreatedBy;
    @BindView(R.id.sales_log_updata_at)
    TextView salesLogUpdataAt;
    @BindView(R.id.week_text)
    TextView weekText;
    @BindView(R.id.uploaded_photo)
    ImageView uploadedPhoto;
    @BindView(R.id.sales_log_contacts)
    TitleTextView salesLogContacts;
    @BindView(R.id.sales_log_time)
    TitleTextView salesLogTime;
    @BindView(R.id.siv_address)
    TitleTextView sivAddress;
    @BindView(R.id.siv_instance)
    TitleTextView sivInstance;
    @BindView(R.id.siv_data)
    TitleTextView sivData;
    @BindView(R.id.sales_log_complete_description)
    TitleBackgroundText salesLogCompleteDescription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.sales_log_item)
    RelativeLayout salesLogItem;
    @BindView(R.id.draft)
    ImageView draft;
    @BindView(R.id.sales_log_escort)
    TitleTextView salesLogEscort;
    @BindView(R.id.sales_log_project)
    TitleTextBlueView salesLogProject;
    @BindView(R.id.sales_log_scenario)
    TitleTextView salesLogScenario;
    @BindView(R.id.sales_log_scenario_text)
    SuperTagGroup salesLogScenarioText;
    /**
     * This is used only as the Context for the Intents built in the click listeners.
     */
    private Activity activity;

    public WorkLogClientItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_client_work_log;
    }

    @Override
    public void bindItem(final WorkLogInfo info, int position) {
        // This description text never survives: both branches just below overwrite salesLogTitle
        // with the scenario option name or the not-set string.
        salesLogTitle.setText(info.getDescription());
        salesLogEscort.setText(info.getEscort());
        if (info.getScenarioOption() != null && !org.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(info.getScenarioOption().getName())) {
            salesLogTitle.setText(info.getScenarioOption().getName());
        } else {
            salesLogTitle.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (info.getProject() != null) {
            // The second argument is true only when the saved permissions string contains
            // "viewProject". It is a plain substring test on the whole stored string.
            salesLogProject.setTextWithColor(info.getProject().getName(), SpUtils.getString(AppConstants.PERMISSIONS).contains("viewProject"));
        } else {
            salesLogProject.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // The listener is set on every bind, even when the project is absent. In that case the
        // click does nothing, because the check is repeated inside.
        salesLogProject.setOnTitleTextBlueClickListener(new ViewListeners.TitleBlueClickListener() {
            @Override
            public void onClick(View view) {
                if (info.getProject() != null) {
                    Intent intent = new Intent(activity, ProjectInfoActivity.class);
                    intent.putExtra("projectId", info.getProject().getId());
                    // The creator name is added only when a creator exists, so the project screen
                    // may receive no "createdBy" extra.
                    if (info.getCreatedBy() != null) {
                        intent.putExtra("createdBy", info.getCreatedBy().getName());
                    }
                    BaseActivity.launchIntent(intent);
                }
            }
        });
        if (info.getWorkLogContacts() != null && info.getWorkLogContacts().size() > 0) {
            // Names are joined with "、" placed before every entry except the first. For example,
            // contacts A, B and C give "A、B、C", and a single contact A gives just "A".
            String userNames = "";
            for (int i = 0; i < info.getWorkLogContacts().size(); i++) {
                userNames = userNames + (i == 0 ? "" : "、") + info.getWorkLogContacts().get(i).getName();
            }
            salesLogContacts.setText(userNames);
        } else {
            salesLogContacts.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        if (org.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(info.getHours_spent_display())) {
            salesLogTime.setText(ResourceHelper.getStringOrEmpty(R.string.not_have));
        } else
            salesLogTime.setText(info.getHours_spent_display());
        // "999999999" is treated as no distance
        if (TextUtils.isEmpty(info.getDistance()) || "999999999".equals(info.getDistance())) {
            sivInstance.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            // The split pattern is an escaped regex for a literal dot. Only the part before the
            // first dot is kept, then the metre suffix is added. For example, "123.45" becomes
            // "123米", and "80" with no dot stays "80米".
            String[] sourceStrArray = info.getDistance().split("\\.");
            sivInstance.setText(sourceStrArray[0] + "米");
        }
        // The list stays empty unless a scenario name exists, so setTags below receives at most
        // one tag.
        List<String> strings = new ArrayList<>();
        if (info.getScenarios() != null && !org.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(info.getScenarios().getName())) {

            // When a scenario is present, the title row shows a blank value and the name is
            // displayed as a tag in salesLogScenarioText instead.
            salesLogScenario.setText(" ");
            strings.clear();
            strings.add(info.getScenarios().getName());
        } else {

            TagGroupUtils.clearTags(salesLogScenarioText);
            salesLogScenario.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        TagGroupUtils.setTags(salesLogScenarioText, strings);
        // Both branches set visibility, so the draft marker depends only on this info and not on
        // what the view showed before.
        if (info.getIs_draft()) {
            draft.setVisibility(View.VISIBLE);
        } else {
            draft.setVisibility(View.GONE);
        }
        if (info.getLocation() != null) {
            LogUtils.log("定位2222 : " + info.getLocation().toString());

            sivAddress.setText(info.getLocation().getAddress());
            // The location's time value is first parsed into a timestamp, then formatted for
            // display with a year-month-day hour-minute pattern.
            Long signInTime = DateTimeHelper.parseTimestamp(info.getLocation().getTime());
            LogUtils.log("signInTime : " + signInTime);

            sivData.setText(DateTimeHelper.formatTimestamp(signInTime, "yyyy年MM月dd日 HH时mm分"));
        } else {
            sivAddress.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            sivData.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));

        }

        // Unlike the title at the top, this view keeps the description. An empty description shows
        // the no_description string rather than not_set.
        if (!TextUtils.isEmpty(info.getDescription())) {

            salesLogCompleteDescription.setText(info.getDescription());
        } else {
            salesLogCompleteDescription.setText(ResourceHelper.getStringOrEmpty(R.string.no_description));
        }
        if (info.getCreatedBy() != null) {
            salesLogCreatedBy.setText(info.getCreatedBy().getName());
        } else {
            salesLogCreatedBy.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // end_at is formatted twice through DateUtils.formatDate. The result fills the
        // schedule_end_at template and is also the input for the weekday label.
        salesLogUpdataAt.setText(ResourceHelper.formatResourceString(R.string.schedule_end_at, new String[]{DateUtils.formatDate(info.getEnd_at())}));
        weekText.setText(DateTimeHelper.getChineseWeekday(DateUtils.formatDate(info.getEnd_at())));
        // Defaults to 0 when there is no comment-count object. The unread value is passed on
        // unchanged.
        int comment = 0;
        if (info.getCommentCount() != null) {
            comment = info.getCommentCount().getComment();
        }
        itemLeaveMessage.updateCounts(comment, info.getUnread());

        itemLeaveMessage.setOnLeaveMessageClickListener(new ViewListeners.LeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View view) {
                // Opens the leave-message screen for this log, identified only by its id.
                Intent intent = new Intent(activity, WorkLogLeaveMessageActivity.class);
                intent.putExtra("workLogId", info.getId());
                BaseActivity.launchIntent(intent);
            }
        });
        salesLogItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("", "点击");
                // Unlike the project click, this passes the raw created_by value rather than the
                // creator object's name.
                Intent intent = new Intent(activity, WorkLogInfoActivity.class);
                LogUtils.log("", "销售日志传入id : " + info.getId());
                intent.putExtra("workLogId", info.getId());
                intent.putExtra("createdBy", info.getCreated_by());
                BaseActivity.launchIntent(intent);
            }
        });
        // The photo indicator is shown only when at least one attachment relationship exists. A
        // null or empty list hides it.
        if (info.getAttachmentRelationships() != null && info.getAttachmentRelationships().size() > 0) {
            uploadedPhoto.setVisibility(View.VISIBLE);
        } else {
            uploadedPhoto.setVisibility(View.GONE);
        }
    }
}
