/*
 * Shows one task-inventory item on a leave-message screen and drives the message list held by the
 * base class's leaveMessageFragment. initData reads the task id from the launching intent and,
 * when it is present, requests the item through getTaskInventoryEdit; loadData repeats that
 * request. The response handler calls refreshComplete and showLoadingState, then passes the model
 * to bindInfo. bindInfo fills the header views, sets the comment count and asks the fragment for
 * the item's messages. Scrolling to the bottom asks the fragment for further messages for the same
 * id.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.GetTaskInventoryEditInfo;
import com.welnolor.platform.model.TaskInventoryInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class TaskInventoryLeaveMessageActivity extends BaseLeaveMessageActivity {

    @BindView(R.id.task_inventory_title)
    TextView taskInventoryTitle;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.created_by)
    TextView createdBy;
    @BindView(R.id.task_inventory_date)
    TextView taskInventoryDate;
    @BindView(R.id.task_inventory_client_name)
    TitleTextView taskInventoryClientName;
    @BindView(R.id.task_inventory_task_list)
    TitleTextView taskInventoryTaskList;
    @BindView(R.id.task_inventory_remaining_time)
    TitleTextView taskInventoryRemainingTime;
    @BindView(R.id.task_inventory_status)
    ImageView taskInventoryStatus;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.task_important)
    ImageView taskImportant;

    /**
     * Starts empty so the TextUtils.isEmpty guards skip every request until an id arrives.
     * getString may also leave it null, which the same guards treat as empty.
     */
    private String taskId = "";

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_task_inventory;
    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // This is the only call passing true. bindInfo starts the list with requestMessages, using
        // the same "101" literal.
        leaveMessageFragment.loadMessages(taskId, "101", true);
    }

    @Override
    protected void initData() {
        // getExtras returns null when the intent carries no extras, hence the check before reading
        // taskId.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            taskId = bundle.getString("taskId");
        }
        if (!TextUtils.isEmpty(taskId)) {
            loadTaskInventory();
        }
    }

    @Override
    public void loadData(boolean fromFirst) {
        super.loadData(fromFirst);
        // Runs the base loading first, then reloads the item header only when an id is known.
        if (!TextUtils.isEmpty(taskId)) {
            loadTaskInventory();
        }
    }

    public void loadTaskInventory() {
        subscribe(ApiClient.getInstance()
                .getTaskInventoryEdit(taskId), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                // The subscriber is untyped, so the payload is cast here; a payload of another
                // class fails with ClassCastException.
                handleResponse((PackResponse<GetTaskInventoryEditInfo>) o);
            }

            public void handleResponse(PackResponse<GetTaskInventoryEditInfo> response) {
                // These two calls come before bindInfo, so they still run if binding the model
                // throws.
                refreshComplete();
                showLoadingState(0);
                bindInfo(response.getData().getModel());
                LogUtils.log("", "请求成功  getTaskEdit : " + response.getData().getOptions());
            }

            @Override
            public void onError(Throwable throwable) {
                // LoadingSubscriber's own error handling runs first. The failure is then only
                // logged, and the views keep whatever they showed before.
                super.onError(throwable);
                LogUtils.log("", "请求失败 getTaskEdit : " + throwable.getMessage());
            }
        });
    }

    /**
     * Fills each view from the model. A null headOf or taskGroup leaves its views unchanged, while
     * a missing date or client shows the not_set text.
     */
    public void bindInfo(TaskInventoryInfo taskInventoryInfo) {
        if (taskInventoryInfo.getHeadOf() != null) {
            createdBy.setText(taskInventoryInfo.getHeadOf()
                    .getName());
            // An avatar is loaded only when both the avatar object and its name are present; the
            // sex value is passed into the request alongside the name. Otherwise the default
            // my_head_man drawable is shown.
            if (taskInventoryInfo.getHeadOf()
                    .getAvatar() != null && !TextUtil.isEmpty(taskInventoryInfo.getHeadOf()
                            .getAvatar()
                            .getName())) {
                LogUtils.log("", "获取缓存图片");
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, taskInventoryInfo.getHeadOf()
                        .getAvatar()
                        .getName(), taskInventoryInfo.getHeadOf()
                                .getSex()));
            } else {
                // Used whenever there is no avatar object or the avatar name fails the TextUtil.isEmpty
                // check.
                myHead.setImageResource(R.drawable.my_head_man);
            }
        }
        // Any value other than the string "0" counts as important: "1" or null both show
        // icon_task_important, and only "0" shows the unimportant icon.
        if (!"0".equals(taskInventoryInfo.getIs_important())) {
            taskImportant.setImageResource(R.drawable.icon_task_important);
        } else {
            taskImportant.setImageResource(R.drawable.icon_task_unimportant);
        }
        taskInventoryTitle.setText(taskInventoryInfo.getTitle());
        // An empty or null target date shows the cut-off label filled with the not_set text
        // instead of a formatted date.
        if (!TextUtils.isEmpty(taskInventoryInfo.getTarget_completed_at())) {
            taskInventoryDate.setText(ResourceHelper.formatResourceString(R.string.task_cut_off_time_replace, new String[]{DateUtils.formatDate(taskInventoryInfo.getTarget_completed_at())}));
        } else {
            taskInventoryDate.setText(ResourceHelper.formatResourceString(R.string.task_cut_off_time_replace, new String[]{ResourceHelper.getStringOrEmpty(R.string.not_set)}));
        }
        if (taskInventoryInfo.getTaskGroup() != null) {
            taskInventoryTaskList.setText(taskInventoryInfo.getTaskGroup()
                    .getName());
            if (taskInventoryInfo.getTaskGroup()
                    .getClient() != null) {
                taskInventoryClientName.setText(taskInventoryInfo.getTaskGroup()
                        .getClient()
                        .getName());
            } else {
                taskInventoryClientName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            }
        }
        // Status 0 shows the remaining time. Status 1 and status 2 both show the formatted
        // completed_at date, in c888888, under the finish_time and stop_time titles respectively.
        // Any other status leaves the status image, time row and icon unchanged.
        switch (taskInventoryInfo.getStatus()) {
        case 0:
            taskInventoryStatus.setImageResource(R.drawable.task_inventory_underway);
            taskInventoryRemainingTime.setTitle(ResourceHelper.getStringOrEmpty(R.string.remaining_time));
            taskInventoryRemainingTime.setText(taskInventoryInfo.getRemain_time());
            LogUtils.log("剩余时间11 : " + taskInventoryInfo.getRemain_time());
            LogUtils.log("剩余时间22 : " + ResourceHelper.getStringOrEmpty(R.string.time_out));
            // A remaining time that equals or contains the time_out string is coloured cdf6452;
            // any other value is coloured ce69c45.
            if (taskInventoryInfo.getRemain_time()
                    .equals(ResourceHelper.getStringOrEmpty(R.string.time_out)) || taskInventoryInfo.getRemain_time()
                            .contains(ResourceHelper.getStringOrEmpty(R.string.time_out))) {
                taskInventoryRemainingTime.setTextColor(ResourceHelper.getColorValue(R.color.cdf6452));
            } else {
                taskInventoryRemainingTime.setTextColor(ResourceHelper.getColorValue(R.color.ce69c45));
            }
            icon.setImageResource(R.drawable.shoose_sort_bargain_date_normal);
            break;
        case 1:
            taskInventoryStatus.setImageResource(R.drawable.task_inventory_finish);
            taskInventoryRemainingTime.setTitle(ResourceHelper.getStringOrEmpty(R.string.finish_time));
            taskInventoryRemainingTime.setText(DateUtils.formatDate(taskInventoryInfo.getCompleted_at()));
            taskInventoryRemainingTime.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
            icon.setImageResource(R.drawable.operstion_taskcomplete);
            break;
        case 2:
            taskInventoryStatus.setImageResource(R.drawable.task_inventory_unfinish);
            taskInventoryRemainingTime.setText(DateUtils.formatDate(taskInventoryInfo.getCompleted_at()));
            taskInventoryRemainingTime.setTitle(ResourceHelper.getStringOrEmpty(R.string.stop_time));
            taskInventoryRemainingTime.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
            icon.setImageResource(R.drawable.shoose_sort_bargain_date_normal);
            break;
        }
        // The fragment comes from the base class and is checked for null; without it neither the
        // count nor the message list is updated.
        if (leaveMessageFragment != null) {
            // A missing comment count object is shown as a count of 0.
            if (taskInventoryInfo.getCommentCount() == null) {
                leaveMessageFragment.updateCount(0);
            } else {
                leaveMessageFragment.updateCount(taskInventoryInfo.getCommentCount()
                        .getComment());
            }
            // Messages are requested by the model's own id, not by taskId, with the same "101"
            // literal used when paging.
            leaveMessageFragment.requestMessages(taskInventoryInfo.getId(), "101");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The annotated fields above stay null until this bind runs, which happens only after
        // super.onCreate returns.
        ButterKnife.bind(this);
    }
}
