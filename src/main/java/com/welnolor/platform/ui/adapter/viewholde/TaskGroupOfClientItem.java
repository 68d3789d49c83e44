/*
 * Renders one task-group row: title, leader name and avatar, deadline, remaining-task count, a
 * status icon with a time line, comment counts and a grid of member avatars. onItemReady builds
 * the member grid and the title-icon listener once. bindItem then fills the row for each
 * TaskGroupInfo and stores taskId, groupName, status and inGroup in fields, which the title icon,
 * the row background and taps on the member grid send as extras when opening TaskGroupActivity.
 * The finish and stop buttons change with the status and lead, through a confirm dialog, to a
 * server action whose success rebinds the row from the returned model and posts a
 * "RefreshTaskGroup" event. messageCount is annotated to receive event-bus tag "102" and updates
 * the comment count of the matching task.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.GetTaskGroupEditInfo;
import com.welnolor.platform.model.KeyValueBean;
import com.welnolor.platform.model.TaskGroupInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.activity.TaskGroupActivity;
import com.welnolor.platform.ui.activity.TaskGroupLeaveMessageActivity;
import com.welnolor.platform.ui.adapter.TaskGroupItemAdapter;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.ToastUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TaskGroupOfClientItem extends BaseAdapterItem<TaskGroupInfo> {
    /**
     * These package-private fields are assigned and cleared by TaskGroupOfClientItem$$ViewBinder
     * in the same package, so renaming or retyping one means changing that binder too.
     */
    @BindView(R.id.task_group_status)
    ImageView taskGroupStatus;
    @BindView(R.id.task_group_name)
    ClientNameView taskGroupName;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.created_by)
    TextView createdBy;
    @BindView(R.id.task_group_date)
    TextView taskGroupDate;
    @BindView(R.id.task_group_cremaining_time)
    TitleTextView taskGroupCremainingTime;
    @BindView(R.id.task_group_remaining_task)
    TitleTextView taskGroupRemainingTask;
    @BindView(R.id.task_group_member)
    TitleTextView taskGroupMember;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.task_group_background)
    RelativeLayout taskGroupBackground;
    @BindView(R.id.task_group_member_view)
    RecyclerView taskGroupMemberView;
    @BindView(R.id.finish_iv)
    ImageView finishIv;
    @BindView(R.id.finish_tv)
    TextView finishTv;
    @BindView(R.id.finish)
    LinearLayout finish;
    @BindView(R.id.stop)
    LinearLayout stop;
    @BindView(R.id.stop_line)
    View stopLine;

    /**
     * Serves as the Intent context, the grid layout context, the dialog owner and the
     * LoadingSubscriber context.
     */
    private Activity activity;
    private TaskGroupItemAdapter memberAdapter;
    /**
     * Set on every bind and read later by the intents, by requestTaskAction and by messageCount,
     * so it always refers to the group bound last.
     */
    private String taskId;
    /**
     * Recomputed in bindTaskGroup. It is true when the session user appears in the member
     * relationships or is the group's head_of.
     */
    private boolean inGroup;//我是否在任务列表里
    /**
     * Raw status code of the bound group, stored even when the switch below has no case for it,
     * and sent as the "status" extra.
     */
    private int status;
    private String groupName;//任务组名字


    public TaskGroupOfClientItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createGrid(activity, 8));
        // The adapter is created once here and reused; bindTaskGroup only calls setUsers on it, so
        // onItemReady must run before any bind.
        memberAdapter = new TaskGroupItemAdapter(activity);
        taskGroupMemberView.setAdapter(memberAdapter);
        // The title-icon listener reads the fields at click time rather than capturing a group, so
        // it opens whichever group was bound most recently.
        taskGroupName.setOnImageClickListener(new ViewListeners.ImageClickListener2() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, TaskGroupActivity.class);
                intent.putExtra("taskId", taskId);
                intent.putExtra("groupName", groupName);
                intent.putExtra("isInGroup", inGroup);
                intent.putExtra("status", status);
                BaseActivity.launchIntent(intent);
            }
        });
    }


    @Override
    public void bindItem(final TaskGroupInfo groupInfo, int position) {
        LogUtils.log("handleData==============>>>>>>>>>>>");
        taskId = groupInfo.getId();
        //评论数
        int count = 0;
        // A missing comment-count object leaves the total at 0. updateCounts then receives the
        // total and the unread count.
        if (groupInfo.getCommentCount() != null) {
            count = groupInfo.getCommentCount().getComment();
        }
        itemLeaveMessage.updateCounts(count, groupInfo.getUnread());
        // The listener is replaced on every bind and captures this bind's groupInfo, so a recycled
        // row opens the right group's messages.
        itemLeaveMessage.setOnLeaveMessageClickListener(new ViewListeners.LeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View view) {
                Intent intent = new Intent(activity, TaskGroupLeaveMessageActivity.class);
                intent.putExtra("taskId", groupInfo.getId());
                BaseActivity.launchIntent(intent);
            }
        });
        // This sets status, groupName and inGroup, which openTaskGroup sends as extras.
        bindTaskGroup(groupInfo);
        taskGroupBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTaskGroup(groupInfo);
            }
        });
    }

    /**
     * The extras come from the fields set by the latest bindTaskGroup, the same values the
     * title-icon listener sends.
     */
    private void openTaskGroup(TaskGroupInfo groupInfo) {
        Intent intent = new Intent(activity, TaskGroupActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("groupName", groupName);
        intent.putExtra("isInGroup", inGroup);
        intent.putExtra("status", status);
        BaseActivity.launchIntent(intent);
    }

    /**
     * Called from bindItem and again with the server's returned model after a successful action.
     * It rewrites every status-dependent view, listener and field.
     */
    private void bindTaskGroup(final TaskGroupInfo groupInfo) {
        taskGroupName.setText(groupInfo.getTitle());
        groupName = groupInfo.getTitle();
        /**待办任务数*/
        if (groupInfo.getRemainCount() != null) {
            // For a remain of 3, count_replace is formatted with "3"; with no remain object the
            // text shows "0". In status 0 the color set here is replaced further down.
            taskGroupRemainingTask.setText(ResourceHelper.formatResourceString(R.string.count_replace, new String[]{groupInfo.getRemainCount().getRemain() + ""}));
            taskGroupRemainingTask.setTextColor(ResourceHelper.getColorValue(R.color.cdf6452));
        } else {
            taskGroupRemainingTask.setText(ResourceHelper.formatResourceString(R.string.count_replace, new String[]{"0"}));
            taskGroupRemainingTask.setTextColor(ResourceHelper.getColorValue(R.color.ce69c45));
        }
        /**任务组状态，0:正常 1:完结 2:终结*/
        status = groupInfo.getStatus();
        switch (groupInfo.getStatus()) {
            // In-progress branch: shows the remaining time and offers both the complete and stop
            // actions.
            case 0:
                taskGroupStatus.setImageResource(R.drawable.schedule_underway);
                taskGroupCremainingTime.setTitle(ResourceHelper.getStringOrEmpty(R.string.remaining_time));
                taskGroupCremainingTime.setText(groupInfo.getRemain_time());//剩余时间
                LogUtils.log("剩余时间11 : " + groupInfo.getRemain_time());
                LogUtils.log("剩余时间22 : " + ResourceHelper.getStringOrEmpty(R.string.time_out));
                // When remain_time contains the time_out text, both the time and the
                // remaining-task count take color cdf6452; otherwise both take ce69c45, replacing
                // the color chosen above.
                if (groupInfo.getRemain_time() != null && (groupInfo.getRemain_time().equals(ResourceHelper.getStringOrEmpty(R.string.time_out)) || groupInfo.getRemain_time().contains(ResourceHelper.getStringOrEmpty(R.string.time_out)))) {
                    taskGroupCremainingTime.setTextColor(ResourceHelper.getColorValue(R.color.cdf6452));
                    taskGroupRemainingTask.setTextColor(ResourceHelper.getColorValue(R.color.cdf6452));
                } else {
                    taskGroupCremainingTime.setTextColor(ResourceHelper.getColorValue(R.color.ce69c45));
                    taskGroupRemainingTask.setTextColor(ResourceHelper.getColorValue(R.color.ce69c45));
                }
                taskGroupRemainingTask.setVisibility(View.VISIBLE);

                // Runs after the overdue check, so a null or empty remain_time always ends with
                // color c888888.
                if (TextUtils.isEmpty(groupInfo.getRemain_time())) {
                    taskGroupCremainingTime.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
                }
                finishIv.setImageResource(R.drawable.icon_task_group_finished);
                finishTv.setText(ResourceHelper.getStringOrEmpty(R.string.operstion_complete));
                // The same finish view means complete here and recover in statuses 1 and 2, so its
                // listener and action string are reassigned on each bind.
                finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmDialog("close-group", "确定完成任务列表吗?");
                    }
                });
                // Made visible explicitly because a recycled row may have hidden stop and its
                // divider while showing status 1 or 2.
                stop.setVisibility(View.VISIBLE);
                stopLine.setVisibility(View.VISIBLE);
                stop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmDialog("stop-group", "确定中止任务列表吗?");
                    }
                });
                break;
            // Completed branch: the time line shows the formatted completed_at, the remaining
            // count is hidden and finish turns into recover.
            case 1:
                taskGroupStatus.setImageResource(R.drawable.schedule_finish);
                taskGroupCremainingTime.setTitle(ResourceHelper.getStringOrEmpty(R.string.finish_time));
                taskGroupCremainingTime.setText(DateUtils.formatDate(groupInfo.getCompleted_at()));//完成时间
                taskGroupCremainingTime.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
                taskGroupRemainingTask.setVisibility(View.GONE);

                finishIv.setImageResource(R.drawable.icon_task_group_recover);
                finishTv.setText(ResourceHelper.getStringOrEmpty(R.string.operstion_recover));
                finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmDialog("recover-group", "确定恢复任务列表吗?");
                    }
                });
                stop.setVisibility(View.GONE);
                stopLine.setVisibility(View.GONE);


                break;
            // Terminated branch: the same as status 1 apart from the icon and the stop_time title.
            case 2:
                taskGroupStatus.setImageResource(R.drawable.schedule_stop);
                taskGroupCremainingTime.setText(DateUtils.formatDate(groupInfo.getCompleted_at()));//终结时间
                taskGroupCremainingTime.setTitle(ResourceHelper.getStringOrEmpty(R.string.stop_time));
                taskGroupCremainingTime.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
                taskGroupRemainingTask.setVisibility(View.GONE);

                finishIv.setImageResource(R.drawable.icon_task_group_recover);
                finishTv.setText(ResourceHelper.getStringOrEmpty(R.string.operstion_recover));
                finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmDialog("recover-group", "确定恢复任务列表吗?");
                    }
                });

                stop.setVisibility(View.GONE);
                stopLine.setVisibility(View.GONE);
                break;
            // Other codes leave the status views as the previous bind left them, while the status
            // field above still takes the new code.
            default:

                break;

        }

        // An ACTION_UP anywhere on the member grid opens the group. Returning false leaves the
        // event unconsumed, so the grid's own touch handling still runs.
        taskGroupMemberView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    openTaskGroup(groupInfo);
                }
                return false;
            }
        });
        /**负责人信息*/
        if (groupInfo.getHeadOf() != null) {
            createdBy.setText(groupInfo.getHeadOf().getName());
            // The image is requested only when the avatar has a non-empty name; the leader's sex
            // is passed to buildRequest along with it.
            if (groupInfo.getHeadOf().getAvatar() != null && !org.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(groupInfo.getHeadOf().getAvatar().getName())) {
                LogUtils.log("", "获取缓存图片");
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, groupInfo.getHeadOf().getAvatar().getName(), groupInfo.getHeadOf().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }

        } else {
            createdBy.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            myHead.setImageResource(R.drawable.my_head_man);
        }
        // A null or empty target_completed_at shows not_set inside the same cut-off-time template.
        if (!TextUtils.isEmpty(groupInfo.getTarget_completed_at())) {
            taskGroupDate.setText(ResourceHelper.formatResourceString(R.string.task_cut_off_time_replace, new String[]{DateUtils.formatDate(groupInfo.getTarget_completed_at())}));
        } else {
            taskGroupDate.setText(ResourceHelper.formatResourceString(R.string.task_cut_off_time_replace, new String[]{ResourceHelper.getStringOrEmpty(R.string.not_set)}));
        }
        // Reset before the checks so a recycled row does not keep the previous group's membership.
        inGroup = false;
        // Each relationship's user_id is compared with the session user. A null or empty list
        // makes the grid INVISIBLE, so it keeps its space, and labels the members not_set.
        if (groupInfo.getTaskGroupUserRelationships() != null && groupInfo.getTaskGroupUserRelationships().size() != 0) {
            for (int i = 0; i < groupInfo.getTaskGroupUserRelationships().size(); i++) {
                if (groupInfo.getTaskGroupUserRelationships().get(i).getUser_id().equals(UserSession.UserManager.getUserId())) {
                    inGroup = true;
                }
            }
            memberAdapter.setUsers(groupInfo.getTaskGroupUserRelationships());
            taskGroupMember.setText(" ");
            taskGroupMemberView.setVisibility(View.VISIBLE);
        } else {
            taskGroupMemberView.setVisibility(View.INVISIBLE);
            taskGroupMember.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // Being the group's head_of also counts as membership, even with no relationship entry.
        if (groupInfo.getHead_of() != null && groupInfo.getHead_of().equals(UserSession.UserManager.getUserId())) {
            inGroup = true;
        }
    }

    /**
     * The listeners are attached after the dialog is shown, to buttons that PromptDialogs exposes
     * as static fields. Confirm sends the action and dismisses; the other button only dismisses.
     */
    private void showConfirmDialog(final String action, String text) {
        PromptDialogs.showThreeOptionDialog(activity, text, "确定", "取消");
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestTaskAction(action);
                PromptDialogs.dismissDialog();
            }
        });
        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
            }
        });
    }

    /**
     * Sends the action type together with the current taskId, so the action targets the group this
     * row shows at click time.
     */
    private void requestTaskAction(String type) {
        ApiClient.getInstance().taskGroupAction(type, taskId).subscribe((new LoadingSubscriber(activity) {
            @Override
            public void onNext(Object object) {
                // The subscriber is untyped, so the payload arrives as Object and is cast to the
                // response type expected for this call.
                PackResponse<GetTaskGroupEditInfo> response = (PackResponse<GetTaskGroupEditInfo>) object;
                super.onNext(response);
                String code = response.getCode();
                switch (code) {

                    //code==200 成功
                    case "200":
                        // On code "200" the row is rebound from the returned model. After a
                        // "close-group" that returns status 1, for example, the same finish button
                        // switches to recover.
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        // Other listeners can refresh their lists through the "RefreshTaskGroup"
                        // tag; the payload is just true.
                        EventBus.getDefault().post(true, "RefreshTaskGroup");
                        bindTaskGroup(response.getData().getModel());
                        break;

                    default:
                        // Any code other than "200" shows the first message's error text and
                        // leaves the row unchanged.
                        ToastUtils.show(response.getMsg().get(0).getError());
                        break;
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Failures only reach the base handler and the log; the row keeps its current
                // state.
                LogUtils.log("", "请求失败 taskAction : " + e.getMessage());
            }
        }));
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every view ID bound above, or the binder throws while binding.
        return R.layout.item_task_group_of_client;
    }

    /**
     * Only an event whose key equals this row's taskId changes it: key equal to taskId with value
     * "5" sets the total to 5 and unread to 0. The value must parse as an int.
     */
    @Subscriber(tag = "102")
    public void messageCount(KeyValueBean data) {
        LogUtils.log("", "收到通知 TaskGroupItem messageCount : " + data.getValue());
        LogUtils.log("", "收到通知 TaskGroupItem messageCount : " + data.getKey());
        LogUtils.log("", "收到通知 TaskGroupItem messageCount : " + taskId);
        if (data != null) {
            if (data.getKey().equals(taskId)) {
                int count = Integer.parseInt(data.getValue());
                itemLeaveMessage.updateCounts(count, 0);
            }
        }
    }


}
