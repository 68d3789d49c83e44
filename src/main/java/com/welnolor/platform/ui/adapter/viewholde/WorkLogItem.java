/*
 * Fills one row of a work-log list from a WorkLogInfo and opens related screens when parts of the
 * row are tapped. bindItem records the log's ID, calls fillViews to write the texts, tags, images
 * and visibilities, and sets the row click that opens the detail screen. onItemReady adds the
 * client-name click, which reads the clientId that fillViews stores. fillViews can run again on
 * the same views, from bindItem or from the setEditWorkLogInfo event, so the client and
 * scenario-option checks set the same layout rules and visibilities in both of their branches. Two
 * event-bus subscribers refresh the row for the stored workLogId.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.KeyValueBean;
import com.welnolor.platform.model.WorkLogInfo;
import com.welnolor.platform.ui.activity.ClientInfoActivity;
import com.welnolor.platform.ui.activity.ProjectInfoActivity;
import com.welnolor.platform.ui.activity.WorkLogInfoActivity;
import com.welnolor.platform.ui.activity.WorkLogLeaveMessageActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextBlueView;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.TagGroupUtils;
import com.welnolor.platform.utils.WeekUtils;
import com.welnolor.platform.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

public class WorkLogItem extends BaseAdapterItem<WorkLogInfo> {

    /**
     * These fields are assigned by WorkLogItem$$ViewBinder and nulled by its unbinder, so they are
     * usable only between those two calls.
     */
    @BindView(R.id.sales_log_title) ClientNameView salesLogTitle;
    @BindView(R.id.my_head) RoundImageView myHead;
    @BindView(R.id.created_by) TextView createdBy;
    @BindView(R.id.sales_log_message) TextView salesLogMessage;
    @BindView(R.id.week_text) TextView weekText;
    @BindView(R.id.uploaded_photo) ImageView uploadedPhoto;
    @BindView(R.id.sales_log_contacts) TitleTextView salesLogContacts;
    @BindView(R.id.sales_log_time) TitleTextView salesLogTime;
    @BindView(R.id.sales_log_description) TitleTextView salesLogDescription;
    @BindView(R.id.sales_log_description_text) SuperTagGroup salesLogDescriptionText;
    @BindView(R.id.siv_address) TitleTextView sivAddress;
    @BindView(R.id.siv_instance) TitleTextView sivInstance;
    @BindView(R.id.siv_data) TitleTextView sivData;
    @BindView(R.id.sales_log_complete_description) TitleBackgroundText salesLogCompleteDescription;
    @BindView(R.id.item_leave_message) LeaveMessageView itemLeaveMessage;
    @BindView(R.id.sales_log_item_rl) RelativeLayout salesLogItemRl;
    @BindView(R.id.draft) ImageView draft;
    @BindView(R.id.sales_log_escort) TitleTextView salesLogEscort;
    @BindView(R.id.sales_log_start_at) TitleTextView salesLogStartAt;
    @BindView(R.id.sales_log_scenario_text) SuperTagGroup salesLogScenarioText;
    @BindView(R.id.sales_log_scenario) TitleTextView salesLogScenario;
    @BindView(R.id.sales_log_project) TitleTextBlueView salesLogProject;
    @BindView(R.id.view1) View view1;
    @BindView(R.id.schedule_ll) LinearLayout scheduleLl;
    private Activity activity;
    /**
     * Written by fillViews when the log has a client, and read by the name click added in
     * onItemReady. An empty value makes that click do nothing.
     */
    private String clientId;
    /**
     * Ties event-bus messages to this row. It is set in bindItem, so the subscribers expect
     * bindItem to have run first.
     */
    private String workLogId;
    public WorkLogItem(Activity activity) {
        this.activity = activity;
    }

    /**
     * The ID is stored before fillViews so that the subscribers match on the log now shown. The
     * row click captures workLogInfo itself. The detail screen therefore gets the ID, author and
     * update/delete flags of the log bound here, even if setEditWorkLogInfo later refills the
     * views from another object.
     */
    @Override
    public void bindItem(final WorkLogInfo workLogInfo, int position) {
        workLogId = workLogInfo.getId();
        fillViews(workLogInfo);


        salesLogItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("","点击");
                Intent intent = new Intent(activity, WorkLogInfoActivity.class);
                intent.putExtra("workLogId", workLogInfo.getId());
                intent.putExtra("createdBy", workLogInfo.getCreated_by());
                intent.putExtra("can_update", workLogInfo.isCan_update());
                intent.putExtra("can_delete", workLogInfo.isCan_delete());
                BaseActivity.launchIntent(intent);
            }
        });
    }

    private void fillViews(final WorkLogInfo workLog) {
        salesLogStartAt.setText(DateUtils.formatDate(workLog.getStart_at()));

        if (workLog.getIs_draft()) {
            draft.setVisibility(View.VISIBLE);
        } else {
            draft.setVisibility(View.GONE);
        }
        // The project name is drawn in its clickable style only when the stored permission string
        // contains "viewProject". A log with no project shows the not-set text.
        if (workLog.getProject() != null) {
            salesLogProject.setTextWithColor(workLog.getProject().getName(), SpUtils.getString(AppConstants.PERMISSIONS).contains("viewProject"));
        } else {
            salesLogProject.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        // Replaced on each fill. It checks for a project again when tapped and opens the project
        // screen only if one exists. The author's name is added to the Intent only when an author
        // is present.
        salesLogProject.setOnTitleTextBlueClickListener(new ViewListeners.TitleBlueClickListener() {
            @Override
            public void onClick(View view) {
                if (workLog.getProject() != null) {
                    Intent intent = new Intent(activity, ProjectInfoActivity.class);
                    intent.putExtra("projectId", workLog.getProject().getId());
                    if (workLog.getCreatedBy() != null) {
                        intent.putExtra("createdBy", workLog.getCreatedBy().getName());
                    }
                    BaseActivity.launchIntent(intent);
                }
            }
        });



        // Without an author, the name is cleared and the default head image is set, so a refilled
        // view never keeps an earlier author's picture.
        if (workLog.getCreatedBy() != null) {
            createdBy.setText(workLog.getCreatedBy().getName());
            // An avatar is loaded only when TextUtil.isEmpty returns false for its name. Otherwise the
            // default head image is used.
            if (workLog.getCreatedBy().getAvatar() != null && !TextUtil.isEmpty(workLog.getCreatedBy().getAvatar().getName())) {
                LogUtils.log("", "获取缓存图片");
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, workLog.getCreatedBy().getAvatar().getName(), workLog.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            createdBy.setText("");
            myHead.setImageResource(R.drawable.my_head_man);
        }
        // With no client, the name row is hidden but keeps its space. The avatar is aligned to the
        // name row's left edge instead of sitting beside and below it. The distance and contacts
        // rows are removed, and sivData and salesLogEscort are anchored below the rows that
        // remain.
        if (workLog.getClient() == null) {
            salesLogTitle.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            salesLogTitle.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myHead.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.sales_log_title);
            layoutParams.removeRule(RelativeLayout.RIGHT_OF);
            layoutParams.removeRule(RelativeLayout.BELOW);
            myHead.setLayoutParams(layoutParams);
            sivInstance.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) sivData.getLayoutParams();
            // addRule on a verb that is already set replaces its anchor, so this overrides the
            // BELOW siv_instance rule set by the client branch.
            layoutParams1.addRule(RelativeLayout.BELOW, R.id.siv_address);
            sivData.setLayoutParams(layoutParams1);
            salesLogContacts.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) salesLogEscort.getLayoutParams();
            layoutParams2.addRule(RelativeLayout.BELOW, R.id.sales_log_project);
            salesLogEscort.setLayoutParams(layoutParams2);
        } else {
            salesLogTitle.setText(workLog.getClient().getName());
            clientId = workLog.getClient().getId();
            salesLogTitle.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myHead.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_LEFT);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.view);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.sales_log_title);
            myHead.setLayoutParams(layoutParams);
            sivInstance.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) sivData.getLayoutParams();
            layoutParams1.addRule(RelativeLayout.BELOW, R.id.siv_instance);
            sivData.setLayoutParams(layoutParams1);
            salesLogContacts.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) salesLogEscort.getLayoutParams();
            layoutParams2.addRule(RelativeLayout.BELOW, R.id.sales_log_contacts);
            salesLogEscort.setLayoutParams(layoutParams2);
        }

        if (!TextUtils.isEmpty(workLog.getEscort())) {
            salesLogEscort.setText(workLog.getEscort());
        } else {
            salesLogEscort.setText(ResourceHelper.getStringOrEmpty(R.string.not_have));
        }
        LogUtils.log("定位1111 : " + workLog.getDistance());
        // An empty distance, or one equal to "999999999", shows the not-set text. Any other value
        // is formatted by NumberUtils and given the suffix 米.
        if (!TextUtils.isEmpty(workLog.getDistance()) && !"999999999".equals(workLog.getDistance())) {
            sivInstance.setText(NumberUtils.formatNumber(workLog.getDistance()) + "米");
        } else {
            sivInstance.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // A location counts only if its address is non-empty. Its time goes through
        // DateUtils.truncate with length 16, and the pin drawable switches between the active and
        // normal image.
        if (workLog.getLocation() != null && !TextUtils.isEmpty(workLog.getLocation().getAddress())) {
            LogUtils.log("定位2222 : " + workLog.getLocation().toString());
            sivAddress.setText(workLog.getLocation().getAddress());
            sivData.setText(DateUtils.truncate(workLog.getLocation().getTime(), 16));
            sivAddress.setImage(R.drawable.amap_position);
        } else {
            sivAddress.setImage(R.drawable.amap_position_normal);
            sivAddress.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            sivData.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        //附件
        if (workLog.getAttachmentRelationships() != null&& workLog.getAttachmentRelationships().size() > 0) {
            uploadedPhoto.setVisibility(View.VISIBLE);
        } else {
            uploadedPhoto.setVisibility(View.GONE);
        }

        // The list holds at most one tag, the scenario option's name. When that name exists, the
        // title row's text is a single space and the address row moves below the tag group.
        // Otherwise the tags are cleared, the row shows the not-set text and the address row sits
        // below it. setTags runs in both cases, with an empty list in the second.
        List<String> descriptionList = new ArrayList<>();
        if (workLog.getScenarioOption() != null && !TextUtil.isEmpty(workLog.getScenarioOption().getName())) {
            salesLogDescription.setText(" ");
            descriptionList.clear();
            descriptionList.add(workLog.getScenarioOption().getName());
            RelativeLayout.LayoutParams scenarioTextLayoutParams = (RelativeLayout.LayoutParams) sivAddress.getLayoutParams();
            scenarioTextLayoutParams.addRule(RelativeLayout.BELOW, R.id.sales_log_description_text);
            sivAddress.setLayoutParams(scenarioTextLayoutParams);
        } else {
            TagGroupUtils.clearTags(salesLogDescriptionText);
            salesLogDescription.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) sivAddress.getLayoutParams();
            layoutParams1.addRule(RelativeLayout.BELOW, R.id.sales_log_description);
            sivAddress.setLayoutParams(layoutParams1);
        }
        TagGroupUtils.setTags(salesLogDescriptionText, descriptionList);
        // Scenarios follow the same one-tag pattern, but no row is moved.
        List<String> scenarioList = new ArrayList<>();
        if (workLog.getScenarios() != null && !TextUtil.isEmpty(workLog.getScenarios().getName())) {
            salesLogScenario.setText(" ");
            scenarioList.clear();
            scenarioList.add(workLog.getScenarios().getName());
        } else {
            TagGroupUtils.clearTags(salesLogScenarioText);
            salesLogScenario.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        TagGroupUtils.setTags(salesLogScenarioText, scenarioList);
        if (!TextUtils.isEmpty(workLog.getDescription())) {
            salesLogCompleteDescription.setText(workLog.getDescription());
        } else {
            salesLogCompleteDescription.setText(ResourceHelper.getStringOrEmpty(R.string.no_description));
        }
        // Names are joined with 、 and no separator comes before the first. For contacts A, B and C
        // the loop yields "A", then "A、B", then "A、B、C".
        if (workLog.getWorkLogContacts() != null && workLog.getWorkLogContacts().size() > 0) {
            String names = "";
            for (int i = 0; i < workLog.getWorkLogContacts().size(); i++) {
                names = names + (i == 0 ? "" : "、") + workLog.getWorkLogContacts().get(i).getName();
            }
            salesLogContacts.setText(names);
        } else {
            salesLogContacts.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        if (TextUtil.isEmpty(workLog.getHours_spent_display())) {
            salesLogTime.setText(ResourceHelper.getStringOrEmpty(R.string.not_have));
        } else {
            salesLogTime.setText(workLog.getHours_spent_display());
        }

        // The end time fills a formatted resource string. When the end time is missing, the
        // not-set text takes the same slot.
        if (!TextUtils.isEmpty(workLog.getEnd_at())) {
            salesLogMessage.setText(ResourceHelper.formatResourceString(R.string.schedule_end_at, new String[]{DateUtils.formatDate(workLog.getEnd_at())}));
        } else {
            salesLogMessage.setText(ResourceHelper.formatResourceString(R.string.schedule_end_at, new String[]{ResourceHelper.getStringOrEmpty(R.string.not_set)}));
        }

        // The weekday label comes from the end time, not the start time, and is set even when the
        // end time is empty.
        weekText.setText(DateTimeHelper.getChineseWeekday(workLog.getEnd_at()));

        // A missing comment count is treated as 0. The unread count is passed on as the log
        // reports it.
        int comment = workLog.getCommentCount() != null ? workLog.getCommentCount().getComment() : 0;
        itemLeaveMessage.updateCounts(comment, workLog.getUnread());
        // Re-set on each fill, so the leave-message screen opens for the log most recently filled
        // into this row.
        itemLeaveMessage.setOnLeaveMessageClickListener(new ViewListeners.LeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View view) {
                Intent intent = new Intent(activity, WorkLogLeaveMessageActivity.class);
                intent.putExtra("workLogId", workLog.getId());
                BaseActivity.launchIntent(intent);
            }
        });
    }

    /**
     * Set here rather than in fillViews, this listener reads the clientId field at tap time
     * instead of capturing a log. No Intent is sent while clientId is empty.
     */
    @Override
    public void onItemReady() {
        super.onItemReady();
        salesLogTitle.setOnImageClickListener(new ViewListeners.ImageClickListener2() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(clientId)) {
                    Intent intent = new Intent(activity, ClientInfoActivity.class);
                    LogUtils.log("", "客户Id : " + clientId);
                    intent.putExtra("clientId", clientId);
                    BaseActivity.launchIntent(intent);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_work_log;
    }

    /**
     * Only a row whose stored workLogId equals the event's ID is refilled. The row click set in
     * bindItem keeps the object it captured.
     */
    @Subscriber(tag = "setEditWorkLogInfo")
    public void setEditWorkLogInfo(WorkLogInfo workLogInfo) {
        LogUtils.log("", "收到通知 setEditWorkLogInfo: " + workLogInfo.getId());
        if (workLogId.equals(workLogInfo.getId())) {
            fillViews(workLogInfo);
        }

    }

    /**
     * For a message whose key equals this row's workLogId, the value is parsed as the new comment
     * count and the unread count is reset to 0. A non-numeric value makes Integer.parseInt throw
     * NumberFormatException, and this method does not catch it.
     */
    @Subscriber(tag = "19")
    public void messageCount(KeyValueBean keyValueBean) {
        LogUtils.log("", "收到通知 messageCount : " + keyValueBean.getValue());
        if (keyValueBean != null && keyValueBean.getKey().equals(workLogId)) {
            int workLogCount = Integer.parseInt(keyValueBean.getValue());
            itemLeaveMessage.updateCounts(workLogCount, 0);
        }
    }
}
