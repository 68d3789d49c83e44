/*
 * Shows a single work log together with its comment thread. The log's id comes from the launching
 * intent's extras. initData and loadData (on refresh) both call loadWorkLog, which fetches the
 * record through ApiClient. On success, showWorkLog fills every bound view. It also rewires
 * RelativeLayout rules depending on whether a client, or a purpose option, is present. Finally, it
 * passes the comment count and the log id to the base class's leaveMessageFragment, while
 * onScrollBottom pages further comments for the same id. workLogId is the state that links these
 * calls.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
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
import com.welnolor.platform.model.GetWorkLogInfo;
import com.welnolor.platform.model.WorkLogInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextBlueView;
import com.welnolor.platform.ui.custom.TitleTextView;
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

public class WorkLogLeaveMessageActivity extends BaseLeaveMessageActivity {

    @BindView(R.id.sales_log_title)
    ClientNameView salesLogTitle;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.created_by)
    TextView createdBy;
    @BindView(R.id.sales_log_message)
    TextView salesLogMessage;
    @BindView(R.id.week_text)
    TextView weekText;
    @BindView(R.id.uploaded_photo)
    ImageView uploadedPhoto;
    @BindView(R.id.sales_log_contacts)
    TitleTextView salesLogContacts;
    @BindView(R.id.sales_log_description)
    TitleTextView salesLogDescription;
    @BindView(R.id.sales_log_description_text)
    SuperTagGroup salesLogDescriptionText;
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
    @BindView(R.id.draft)
    ImageView draft;
    @BindView(R.id.sales_log_item_rl)
    RelativeLayout salesLogItemRl;
    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;

    @BindView(R.id.sales_log_escort)
    TitleTextView salesLogEscort;
    @BindView(R.id.sales_log_start_at)
    TitleTextView salesLogStartAt;
    @BindView(R.id.sales_log_time)
    TitleTextView salesLogTime;
    @BindView(R.id.sales_log_scenario)
    TitleTextView salesLogScenario;
    @BindView(R.id.sales_log_scenario_text)
    SuperTagGroup salesLogScenarioText;
    @BindView(R.id.sales_log_project)
    TitleTextBlueView salesLogProject;


    /**
     * Starts empty and is replaced in initData. It may become null if the extras hold no string
     * under that key, which is why every use checks it with TextUtils.isEmpty.
     */
    private String workLogId = "";

    @Override
    protected void initViews() {
        super.initViews();
        // The schedule block is hidden for work logs. The client name view is turned off so that
        // tapping the title does nothing on this screen.
        scheduleLl.setVisibility(View.GONE);
        salesLogTitle.setEnable(false);
    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // The "19" passed here must match the value given to requestMessages in showWorkLog.
        // Otherwise paging would load comments for a different object type.
        leaveMessageFragment.loadMessages(workLogId, "19", true);
    }

    @Override
    public void loadData(boolean isRefresh) {
        super.loadData(isRefresh);
        // A refresh can run before initData has read the id. Skipping the call here avoids a
        // request with an empty id.
        if (!TextUtils.isEmpty(workLogId)) {
            loadWorkLog(workLogId);
        }
    }

    /**
     * The id is passed as a string built by concatenation. The subscriber both handles the success
     * path and logs failures; on failure the views keep their previous content.
     */
    public void loadWorkLog(String workLogId) {
        subscribe(ApiClient.getInstance().getWorkLogEdit("" + workLogId), new LoadingSubscriber<PackResponse<GetWorkLogInfo>>() {
            @Override
            public void onNext(PackResponse<GetWorkLogInfo> response) {
                super.onNext(response);
                // The pull-to-refresh indicator is stopped before rendering, so it ends whether
                // this was the first load or a refresh.
                refreshComplete();
                showLoadingState(0);
                // This assumes a response carrying data with a model inside; a null there would
                // throw before any view is filled.
                showWorkLog(response.getData().getModel());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 getWorkLogEdit : " + e.getMessage());
            }
        });
    }

    /**
     * Each block sets every view in both branches, because a refresh calls this method again on
     * the same views. Setting a value only in one branch would leave stale text or visibility from
     * the previous log.
     */
    public void showWorkLog(WorkLogInfo workLogInfo) {
        salesLogStartAt.setText(DateUtils.formatDate(workLogInfo.getStart_at()));
        if (workLogInfo.getIs_draft()) {
            draft.setVisibility(View.VISIBLE);
        } else {
            draft.setVisibility(View.GONE);
        }

        if (workLogInfo.getCreatedBy() != null) {
            createdBy.setText(workLogInfo.getCreatedBy().getName());
            // With no avatar object or an empty avatar name, the bundled default head image is
            // shown instead of a network load.
            if (workLogInfo.getCreatedBy().getAvatar() == null || TextUtil.isEmpty(workLogInfo.getCreatedBy().getAvatar().getName())) {
                myHead.setImageResource(R.drawable.my_head_man);
            } else {
                LogUtils.log("", "获取缓存图片");
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, workLogInfo.getCreatedBy().getAvatar().getName(), workLogInfo.getCreatedBy().getSex()));
            }
        }
        // 项目
        if (workLogInfo.getProject() != null) {
            // The project name is drawn in the highlighted style only when the stored permission
            // string contains the view-project permission. This is a substring check on that
            // string.
            salesLogProject.setTextWithColor(workLogInfo.getProject().getName(), SpUtils.getString(AppConstants.PERMISSIONS).contains("viewProject"));
        } else {
            salesLogProject.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // Without a client, the title row is made invisible (it keeps its space) and the head
        // image is re-anchored to its left edge. The distance and contacts rows are also hidden,
        // and the rows below them are moved up by changing their BELOW anchors.
        if (workLogInfo.getClient() == null) {
            salesLogTitle.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            salesLogTitle.setVisibility(View.INVISIBLE);
            // These rule edits mirror the else branch exactly: each branch removes or replaces the
            // rules that the other branch adds. Otherwise a refresh that moves a log between the
            // two cases would leave conflicting anchors.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myHead.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.sales_log_title);
            layoutParams.removeRule(RelativeLayout.RIGHT_OF);
            layoutParams.removeRule(RelativeLayout.BELOW);
            myHead.setLayoutParams(layoutParams);

            sivInstance.setVisibility(View.GONE);
            RelativeLayout.LayoutParams sivDataLayoutParms = (RelativeLayout.LayoutParams) sivData.getLayoutParams();
            sivDataLayoutParms.addRule(RelativeLayout.BELOW, R.id.siv_address);
            sivData.setLayoutParams(sivDataLayoutParms);

            salesLogContacts.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) salesLogEscort.getLayoutParams();
            layoutParams3.addRule(RelativeLayout.BELOW, R.id.sales_log_project);
            salesLogEscort.setLayoutParams(layoutParams3);
        } else {
            salesLogTitle.setText(workLogInfo.getClient().getName());
            salesLogTitle.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myHead.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_LEFT);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.view);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.sales_log_title);
            myHead.setLayoutParams(layoutParams);

            sivInstance.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams sivDataLayoutParms = (RelativeLayout.LayoutParams) sivData.getLayoutParams();
            sivDataLayoutParms.addRule(RelativeLayout.BELOW, R.id.siv_instance);
            sivData.setLayoutParams(sivDataLayoutParms);

            salesLogContacts.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) salesLogEscort.getLayoutParams();
            layoutParams3.addRule(RelativeLayout.BELOW, R.id.sales_log_contacts);
            salesLogEscort.setLayoutParams(layoutParams3);
        }

        if (!TextUtils.isEmpty(workLogInfo.getEscort())) {
            salesLogEscort.setText(workLogInfo.getEscort());
        } else {
            salesLogEscort.setText(ResourceHelper.getStringOrEmpty(R.string.not_have));
        }


        LogUtils.log("定位1111 : " + workLogInfo.getDistance());
        // A distance that is empty, or exactly the string "999999999", is treated as unknown. Any
        // other value is formatted by NumberUtils and given a unit suffix.
        if (TextUtils.isEmpty(workLogInfo.getDistance()) || "999999999".equals(workLogInfo.getDistance())) {
            sivInstance.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            sivInstance.setText(NumberUtils.formatNumber(workLogInfo.getDistance()) + "米");
        }

        // A missing location and an empty address are handled the same way: the grey marker icon
        // is shown and both the address and the time show "not set".
        if (workLogInfo.getLocation() == null || TextUtils.isEmpty(workLogInfo.getLocation().getAddress())) {
            sivAddress.setImage(R.drawable.amap_position_normal);
            sivAddress.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            // 设置时间
            sivData.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            LogUtils.log("定位2222 : " + workLogInfo.getLocation().toString());
            sivAddress.setText(workLogInfo.getLocation().getAddress());
            // 16 is passed through to DateUtils.truncate unchanged.
            sivData.setText(DateUtils.truncate(workLogInfo.getLocation().getTime(), 16));
            sivAddress.setImage(R.drawable.amap_position);
        }

        // 显示照片标志
        if (workLogInfo.getAttachmentRelationships() == null || workLogInfo.getAttachmentRelationships().size() <= 0) {
            // The photo marker is shown whenever the attachment list has at least one entry; null
            // and empty lists both hide it.
            uploadedPhoto.setVisibility(View.GONE);
        } else {
            uploadedPhoto.setVisibility(View.VISIBLE);
        }

        //拜访目的
        List<String> list = new ArrayList<>();
        // The purpose label is set to a single space when a tag is shown, so that the label row
        // stays present without repeating the name. The address row is then anchored below the tag
        // group, or below the label when there is no tag.
        if (workLogInfo.getScenarioOption() == null || TextUtil.isEmpty(workLogInfo.getScenarioOption().getName())) {
            TagGroupUtils.clearTags(salesLogDescriptionText);
            salesLogDescription.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sivAddress.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, R.id.sales_log_description);
            sivAddress.setLayoutParams(lp);
        } else {
            salesLogDescription.setText(" ");
            list.clear();
            list.add(workLogInfo.getScenarioOption().getName());
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sivAddress.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, R.id.sales_log_description_text);
            sivAddress.setLayoutParams(lp);
        }
        // Runs in both cases: with no purpose the list is empty, so the tag group ends up with no
        // tags.
        TagGroupUtils.setTags(salesLogDescriptionText, list);

        //工作场景
        List<String> workScenario = new ArrayList<>();
        // Works like the purpose block, but without moving any layout anchors; the scenario name
        // becomes the only tag.
        if (workLogInfo.getScenarios() == null || TextUtil.isEmpty(workLogInfo.getScenarios().getName())) {
            TagGroupUtils.clearTags(salesLogScenarioText);
            salesLogScenario.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            salesLogScenario.setText(" ");
            workScenario.clear();
            workScenario.add(workLogInfo.getScenarios().getName());
        }
        TagGroupUtils.setTags(salesLogScenarioText, workScenario);


        // 拜访描述
        if (!TextUtils.isEmpty(workLogInfo.getDescription())) {
            // An empty or null description falls back to the "no description" string.
            salesLogCompleteDescription.setText(workLogInfo.getDescription());
        } else {
            salesLogCompleteDescription.setText(ResourceHelper.getStringOrEmpty(R.string.no_description));
        }

        // 联系人
        if (workLogInfo.getWorkLogContacts() == null || workLogInfo.getWorkLogContacts().size() <= 0) {
            // A null or empty contacts list shows "not set".
            salesLogContacts.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            String wlcText = "";
            for (int i = 0; i < workLogInfo.getWorkLogContacts().size(); i++) {
                // Names are joined with the ideographic comma and no separator before the first
                // name; for example, contacts A, B and C become "A、B、C".
                wlcText += (i == 0 ? "" : "、") + workLogInfo.getWorkLogContacts().get(i).getName();
            }
            salesLogContacts.setText(wlcText);
        }

        //工时
        if (TextUtil.isEmpty(workLogInfo.getHours_spent_display())) {
            // The hours-spent text is taken as already formatted by the server; when it is empty,
            // the "not have" string is shown.
            salesLogTime.setText(ResourceHelper.getStringOrEmpty(R.string.not_have));
        } else {
            salesLogTime.setText(workLogInfo.getHours_spent_display());
        }

        // 结束时间
        if (!TextUtils.isEmpty(workLogInfo.getEnd_at())) {
            // Both branches go through the same format string, so the message line keeps its
            // end-time wording and only the inserted value changes to "not set".
            salesLogMessage.setText(ResourceHelper.formatResourceString(R.string.schedule_end_at, new String[]{DateUtils.formatDate(workLogInfo.getEnd_at())}));
        } else {
            salesLogMessage.setText(ResourceHelper.formatResourceString(R.string.schedule_end_at, new String[]{ResourceHelper.getStringOrEmpty(R.string.not_set)}));
        }
        // The weekday is worked out from the end time even when the end time is empty.
        weekText.setText(DateTimeHelper.getChineseWeekday(workLogInfo.getEnd_at()));
        // The fragment field belongs to the base class and is checked for null, so the count and
        // message request are skipped if it does not exist yet.
        if (leaveMessageFragment != null) {
            // 留言数量
            if (workLogInfo.getCommentCount() == null) {
                // A missing comment-count object is shown as zero comments.
                leaveMessageFragment.updateCount(0);
            } else {
                leaveMessageFragment.updateCount(workLogInfo.getCommentCount().getComment());
            }
            leaveMessageFragment.requestMessages(workLogInfo.getId() + "", "19");
        }
    }

    @Override
    protected void initData() {
        // Extras may be absent, for example when the activity is started without any. In that case
        // the id stays empty and only a log line is written, with no request.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            workLogId = bundle.getString("workLogId");
        }
        if (!TextUtils.isEmpty(workLogId)) {
            loadWorkLog(workLogId);
        } else {
            LogUtils.log("", "workLogId == null");
        }
    }

    @Override
    public int getLayoutId() {
        // The layout returned here has to contain every id that the view binder requires, or
        // binding throws.
        return R.layout.activity_leave_message_sales_log;
    }
}
