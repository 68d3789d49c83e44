/*
 * Fills one card in a list of task groups from a TaskGroupInfo: title, remaining-task count,
 * situation, client, status icon and actions, creator avatar, due date, member and head lists, and
 * a message counter. onItemReady has to run before bindItem, because it creates the two nested
 * list adapters that showTaskGroup fills. bindItem stores the id and calls showTaskGroup, which
 * writes every view and recomputes the cached taskId, groupName, status and inGroup fields. Those
 * fields become the extras of the intent that opens TaskGroupActivity. The complete, stop and
 * recover buttons open a confirmation dialog, then send a request whose returned model redraws the
 * card. Two EventBus handlers update this card when an event's key or id equals taskId.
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
import com.welnolor.platform.model.GetTaskGroupEditInfo;
import com.welnolor.platform.model.KeyValueBean;
import com.welnolor.platform.model.TaskGroupInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.activity.ClientInfoActivity;
import com.welnolor.platform.ui.activity.TaskGroupActivity;
import com.welnolor.platform.ui.activity.TaskGroupLeaveMessageActivity;
import com.welnolor.platform.ui.adapter.TaskGroupListItemAdapter;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.imageload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TaskGroupItem extends BaseAdapterItem<TaskGroupInfo> {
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
    @BindView(R.id.task_group_client_name)
    TitleTextView taskGroupClientName;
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
    @BindView(R.id.task_group_client_name_iv)
    ImageView taskGroupClientNameIv;
    @BindView(R.id.task_group_situation)
    TitleBackgroundText taskGroupSituation;
    @BindView(R.id.task_group_head_of_view)
    RecyclerView taskGroupHeadOfView;

    /**
     * Adapter of the member list; created in onItemReady and replaced with new data by each
     * showTaskGroup.
     */
    private TaskGroupListItemAdapter memberAdapter;
    /**
     * Set in bindItem; sent with every action request and used to filter both EventBus events, so
     * those paths expect bindItem to have run first.
     */
    private String taskId;
    private Activity activity;
    /**
     * Copy of the title, kept for the intent extra "groupName".
     */
    private String groupName;
    /**
     * Recomputed from false on every showTaskGroup; it becomes true when the session user id
     * matches a member, a head entry or head_of.
     */
    private boolean inGroup;
    /**
     * Cached status code; the switch in showTaskGroup handles 0, 1 and 2.
     */
    private int status;
    /**
     * Adapter of the head list, filled the same way as memberAdapter but from the head
     * relationships.
     */
    private TaskGroupListItemAdapter headOfAdapter;


    /**
     * The activity is the Context for the layout managers, the nested adapters, the intents, the
     * dialogs and the LoadingSubscriber.
     */
    public TaskGroupItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_task_group;
    }

    /**
     * Sets up both nested lists as vertical lists, each with its own adapter. The title-image
     * listener reads the cached fields when it is clicked, not when it is set up, so it always
     * opens the group last drawn by showTaskGroup.
     */
    @Override
    public void onItemReady() {
        super.onItemReady();
        taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createVerticalLinear(activity));
        memberAdapter = new TaskGroupListItemAdapter(activity);
        taskGroupMemberView.setAdapter(memberAdapter);
        taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createVerticalLinear(activity));
        headOfAdapter = new TaskGroupListItemAdapter(activity);
        taskGroupHeadOfView.setAdapter(headOfAdapter);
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


    /**
     * Listeners are attached again on every bind, so the clicks always capture the latest info.
     * taskId is assigned before showTaskGroup, and the leave-message intent reads info.getId()
     * directly.
     */
    @Override
    public void bindItem(final TaskGroupInfo info, int position) {
        LogUtils.log("handleData==============>>>>>>>>>>>");
        taskId = info.getId();

        // Without a comment-count object the badge shows 0, for example a null getCommentCount
        // gives updateCounts(0, unread).
        int count = 0;
        if (info.getCommentCount() != null) {
            count = info.getCommentCount().getComment();
        }
        itemLeaveMessage.updateCounts(count, info.getUnread());
        itemLeaveMessage.setOnLeaveMessageClickListener(new ViewListeners.LeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View view) {
                Intent intent = new Intent(activity, TaskGroupLeaveMessageActivity.class);
                intent.putExtra("taskId", info.getId());
                BaseActivity.launchIntent(intent);

            }
        });
        showTaskGroup(info);
        // A tap anywhere on the card background opens the same screen as the title image.
        taskGroupBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTaskGroup(info);
            }
        });
    }

    /**
     * Builds the intent only from the cached fields, so the extras reflect the most recent
     * showTaskGroup, including a redraw after an action or an edit event.
     */
    private void openTaskGroup(TaskGroupInfo info) {
        Intent intent = new Intent(activity, TaskGroupActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("groupName", groupName);
        intent.putExtra("isInGroup", inGroup);
        intent.putExtra("status", status);
        BaseActivity.launchIntent(intent);
    }

    /**
     * Called from bindItem, from a successful action response and from the edit event, so it can
     * run many times on the same views. For statuses 0, 1 and 2, each branch sets visibility, text
     * and listeners itself, so nothing is left over from an earlier status.
     */
    private void showTaskGroup(final TaskGroupInfo info) {
        taskGroupName.setText(info.getTitle());
        groupName = info.getTitle();
        // With a remain object, for example remain 3, the count string is filled with "3" in color
        // cdf6452. Without one it shows "0" in ce69c45. A status-0 card recolors this view further
        // down.
        if (info.getRemainCount() != null) {
            taskGroupRemainingTask.setText(ResourceHelper.formatResourceString(R.string.count_replace, new String[]{info.getRemainCount().getRemain() + ""}));
            taskGroupRemainingTask.setTextColor(ResourceHelper.getColorValue(R.color.cdf6452));
        } else {
            taskGroupRemainingTask.setText(ResourceHelper.formatResourceString(R.string.count_replace, new String[]{"0"}));
            taskGroupRemainingTask.setTextColor(ResourceHelper.getColorValue(R.color.ce69c45));
        }


        taskGroupSituation.setText(info.getSituation());
        // A client object gives its name, the cdf-blue color and a visible icon. Without one the
        // text is not_set in gray and the icon is gone.
        if (info.getClient() != null) {
            taskGroupClientName.setText(info.getClient().getName());
            taskGroupClientName.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
            taskGroupClientNameIv.setVisibility(View.VISIBLE);
        } else {
            taskGroupClientName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            taskGroupClientName.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
            taskGroupClientNameIv.setVisibility(View.GONE);
        }
        // The listener is set in both cases, but it launches ClientInfoActivity only when
        // getClient_id is non-empty, which is checked separately from getClient.
        taskGroupClientName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(info.getClient_id())) {
                    Intent intent = new Intent(activity, ClientInfoActivity.class);
                    LogUtils.log("", "客户Id : " + info.getClient_id());
                    intent.putExtra("clientId", info.getClient_id());
                    BaseActivity.launchIntent(intent);

                }
            }
        });
        // Cached before the switch so the title image and the background intents carry the same
        // status that picked the branch.
        status = info.getStatus();
        switch (info.getStatus()) {
            case 0: //进行中
                taskGroupStatus.setImageResource(R.drawable.schedule_underway);
                taskGroupCremainingTime.setTitle(ResourceHelper.getStringOrEmpty(R.string.remaining_time));
                taskGroupCremainingTime.setText(info.getRemain_time());
                LogUtils.log("剩余时间11 : " + info.getRemain_time());
                LogUtils.log("剩余时间22 : " + ResourceHelper.getStringOrEmpty(R.string.time_out));
                // The null test guards the equals and contains calls. When remain_time contains
                // the time_out string, both texts turn cdf6452; otherwise both use ce69c45.
                if (info.getRemain_time() != null && (info.getRemain_time().equals(ResourceHelper.getStringOrEmpty(R.string.time_out)) || info.getRemain_time().contains(ResourceHelper.getStringOrEmpty(R.string.time_out)))) {
                    taskGroupCremainingTime.setTextColor(ResourceHelper.getColorValue(R.color.cdf6452));
                    taskGroupRemainingTask.setTextColor(ResourceHelper.getColorValue(R.color.cdf6452));
                } else {
                    taskGroupCremainingTime.setTextColor(ResourceHelper.getColorValue(R.color.ce69c45));
                    taskGroupRemainingTask.setTextColor(ResourceHelper.getColorValue(R.color.ce69c45));
                }
                taskGroupRemainingTask.setVisibility(View.VISIBLE);
                // An empty or null remain_time overrides the color just chosen with gray, so a
                // null value ends gray rather than ce69c45.
                if (TextUtils.isEmpty(info.getRemain_time())) {
                    taskGroupCremainingTime.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
                }
                // For a running group, the shared finish button shows the complete icon and text
                // and asks for "close-group". It is hidden when completion is not allowed.
                if (info.isCan_complete()) {
                    finishIv.setImageResource(R.drawable.icon_task_group_finished);
                    finishTv.setText(ResourceHelper.getStringOrEmpty(R.string.operstion_complete));
                    finish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showConfirmDialog("close-group", "确定完成任务列表吗?");

                        }
                    });
                    finish.setVisibility(View.VISIBLE);
                } else {
                    finish.setVisibility(View.GONE);
                }
                if (info.isCan_stop()) {
                    // The stop button and its divider line are always shown or hidden together.
                    stop.setVisibility(View.VISIBLE);
                    stopLine.setVisibility(View.VISIBLE);
                    stop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showConfirmDialog("stop-group", "确定中止任务列表吗?");
                        }
                    });
                } else {
                    stop.setVisibility(View.GONE);
                    stopLine.setVisibility(View.GONE);
                }
                break;
            // A completed group shows its finish time, formatted from completed_at, in gray and
            // hides the remaining count. The finish button is reused for "recover-group", and stop
            // is always hidden.
            case 1://完成
                taskGroupStatus.setImageResource(R.drawable.schedule_finish);
                taskGroupCremainingTime.setTitle(ResourceHelper.getStringOrEmpty(R.string.finish_time));
                taskGroupCremainingTime.setText(DateUtils.formatDate(
                        info.getCompleted_at()));
                taskGroupCremainingTime.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
                taskGroupRemainingTask.setVisibility(View.GONE);
                if (info.isCan_recover()) {
                    finishIv.setImageResource(R.drawable.icon_task_group_recover);
                    finishTv.setText(ResourceHelper.getStringOrEmpty(R.string.operstion_recover));
                    finish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showConfirmDialog("recover-group", "确定恢复任务列表吗?");
                        }
                    });
                    finish.setVisibility(View.VISIBLE);
                } else {
                    finish.setVisibility(View.GONE);
                }
                stop.setVisibility(View.GONE);
                stopLine.setVisibility(View.GONE);
                break;
            // A stopped group is drawn like a completed one, except for the stop_time title; the
            // title is set after the text here, which gives the same result.
            case 2://中止
                taskGroupStatus.setImageResource(R.drawable.schedule_stop);
                taskGroupCremainingTime.setText(DateUtils.formatDate(
                        info.getCompleted_at()));
                taskGroupCremainingTime.setTitle(ResourceHelper.getStringOrEmpty(R.string.stop_time));
                taskGroupCremainingTime.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
                taskGroupRemainingTask.setVisibility(View.GONE);
                if (info.isCan_recover()) {
                    finishIv.setImageResource(R.drawable.icon_task_group_recover);
                    finishTv.setText(ResourceHelper.getStringOrEmpty(R.string.operstion_recover));
                    finish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showConfirmDialog("recover-group", "确定恢复任务列表吗?");
                        }
                    });
                    finish.setVisibility(View.VISIBLE);
                } else {
                    finish.setVisibility(View.GONE);
                }
                stop.setVisibility(View.GONE);
                stopLine.setVisibility(View.GONE);
                break;
        }
        // Any touch sequence that ends in ACTION_UP on the nested list opens the group. Returning
        // false leaves the event unconsumed, so the list still gets its own touch handling.
        taskGroupMemberView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    openTaskGroup(info);
                }
                return false;
            }
        });
        taskGroupHeadOfView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    openTaskGroup(info);
                }
                return false;
            }
        });
        // The avatar comes from ImageLoader when an avatar name exists. Otherwise the default
        // drawable depends on sex: "M" gives the man image, any other non-empty value gives the
        // woman image, and an empty value gives the man image.
        if (info.getCreatedBy() != null) {
            createdBy.setText(info.getCreatedBy().getName());

            if (info.getCreatedBy().getAvatar() != null && !org.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(info.getCreatedBy().getAvatar().getName())) {
                LogUtils.log("", "获取缓存图片");
                ImageLoader.getInstance().load(
                        ImageLoader.buildRequest(myHead, info.getCreatedBy().getAvatar().getName(), info.getCreatedBy().getSex())
                );//设置图片
            } else {
                int defaultId;
                if (!TextUtils.isEmpty(info.getCreatedBy().getSex())) {
                    defaultId = "M".equals(info.getCreatedBy().getSex()) ? R.drawable.my_head_man : R.drawable.my_head_woman;
                } else {
                    defaultId = R.drawable.my_head_man;
                }
                myHead.setImageResource(defaultId);//设置图片

            }
        } else {
            createdBy.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            myHead.setImageResource(R.drawable.my_head_man);
        }
        // The due date goes into the same format string either way; a missing target date inserts
        // not_set in place of the date.
        if (!TextUtils.isEmpty(info.getTarget_completed_at())) {
            taskGroupDate.setText(ResourceHelper.formatResourceString(R.string.task_cut_off_time_replace, new String[]{DateUtils.formatDate(info.getTarget_completed_at())}));
        } else {
            taskGroupDate.setText(ResourceHelper.formatResourceString(R.string.task_cut_off_time_replace, new String[]{ResourceHelper.getStringOrEmpty(R.string.not_set)}));

        }
        // Reset first so that a value computed for an earlier group cannot survive a redraw.
        inGroup = false;
        // The loop compares each non-empty member user_id with the session user id. The list is
        // then copied, so the insert below does not change the info's own list.
        if (info.getTaskGroupUserRelationships() != null && info.getTaskGroupUserRelationships().size() != 0) {
            for (int i = 0; i < info.getTaskGroupUserRelationships().size(); i++) {
                if (!TextUtils.isEmpty(info.getTaskGroupUserRelationships().get(i).getUser_id())) {
                    if (info.getTaskGroupUserRelationships().get(i).getUser_id().equals(UserSession.UserManager.getUserId())) {
                        inGroup = true;
                    }
                }
            }
            List<TaskGroupInfo.TaskGroupUserRelationshipsBean> listMember = new ArrayList<>();
            listMember.addAll(info.getTaskGroupUserRelationships());
            // When the first member has an id, an entry whose user name is empty is put at index
            // 0. For example, two members with ids give the adapter three entries, but if the
            // first id is empty no entry is added.
            if (!TextUtils.isEmpty(info.getTaskGroupUserRelationships().get(0).getUser_id())) {
                TaskGroupInfo.TaskGroupUserRelationshipsBean.UserBean user = new TaskGroupInfo.TaskGroupUserRelationshipsBean.UserBean();
                user.setName("");
                TaskGroupInfo.TaskGroupUserRelationshipsBean bean = new TaskGroupInfo.TaskGroupUserRelationshipsBean();
                bean.setUser(user);
                listMember.add(0, bean);
            }
            memberAdapter.setUsers(listMember);
            // A non-empty member list sets the label to a single space. An empty list sets it to
            // not_set and makes the list INVISIBLE, which keeps its layout space.
            taskGroupMember.setText(" ");
            taskGroupMemberView.setVisibility(View.VISIBLE);
        } else {
            taskGroupMemberView.setVisibility(View.INVISIBLE);
            taskGroupMember.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (info.getHead_of() != null && info.getHead_of().equals(UserSession.UserManager.getUserId())) {
            inGroup = true;
        }

        // 负责人的
        if (info.getTaskGroupHeadOfRelationships() != null && info.getTaskGroupHeadOfRelationships().size() != 0) {
            // Head entries can also set inGroup, and they are copied and prefixed the same way as
            // members, but the prefixed entry carries a one-character name.
            for (int i = 0; i < info.getTaskGroupHeadOfRelationships().size(); i++) {
                if (!TextUtils.isEmpty(info.getTaskGroupHeadOfRelationships().get(i).getUser_id())) {
                    if (info.getTaskGroupHeadOfRelationships().get(i).getUser_id().equals(UserSession.UserManager.getUserId())) {
                        inGroup = true;
                    }
                }
            }
            List<TaskGroupInfo.TaskGroupUserRelationshipsBean> listMember = new ArrayList<>();
            listMember.addAll(info.getTaskGroupHeadOfRelationships());
            if (!TextUtils.isEmpty(info.getTaskGroupHeadOfRelationships().get(0).getUser_id())) {
                TaskGroupInfo.TaskGroupUserRelationshipsBean.UserBean user = new TaskGroupInfo.TaskGroupUserRelationshipsBean.UserBean();
                user.setName("负");
                TaskGroupInfo.TaskGroupUserRelationshipsBean bean = new TaskGroupInfo.TaskGroupUserRelationshipsBean();
                bean.setUser(user);
                listMember.add(0, bean);
            }
            headOfAdapter.setUsers(listMember);
            // The member label changes here only when members exist. For example, with no members
            // and one head, it keeps the not_set text from the member branch while the head list
            // is visible.
            if (info.getTaskGroupUserRelationships() != null && info.getTaskGroupUserRelationships().size() != 0) {
                taskGroupMember.setText(" ");
            }
            taskGroupHeadOfView.setVisibility(View.VISIBLE);
        } else {
            taskGroupHeadOfView.setVisibility(View.INVISIBLE);
            if (info.getTaskGroupUserRelationships() == null || info.getTaskGroupUserRelationships().size() == 0) {
                taskGroupMember.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            }
        }
        if (info.getHead_of() != null && info.getHead_of().equals(UserSession.UserManager.getUserId())) {
            inGroup = true;
        }
    }


    /**
     * The buttons are static fields of PromptDialogs, so listeners can only be attached after
     * showThreeOptionDialog has run. Confirm sends the action and then dismisses, and cancel only
     * dismisses.
     */
    private void showConfirmDialog(final String action, String msg) {
        PromptDialogs.showThreeOptionDialog(activity, msg, "确定", "取消");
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
     * Sends the action string together with the cached taskId. On code "200" it shows the first
     * success message, posts true with the "RefreshTaskGroup" tag and redraws this card from the
     * returned model. Any other code shows the first error message.
     */
    private void requestTaskAction(String action) {
        ApiClient.getInstance()
                .taskGroupAction(action, taskId)
                .subscribe(new LoadingSubscriber<PackResponse<GetTaskGroupEditInfo>>(activity) {
                    @Override
                    public void onNext(PackResponse<GetTaskGroupEditInfo> response) {
                        super.onNext(response);

                        switch (response.getCode()) {
                            case "200":
                                ToastUtils.show(response.getMsg().get(0).getSuccess());
                                EventBus.getDefault().post(true, "RefreshTaskGroup");

                                showTaskGroup(response.getData().getModel());
                                break;
                            default:
                                ToastUtils.show(response.getMsg().get(0).getError());
                                break;
                        }
                    }

                    // After the LoadingSubscriber's own handling, a failure only logs its message;
                    // the card keeps its earlier state.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        LogUtils.log("", "请求失败 taskAction : " + t.getMessage());
                    }
                });
    }

    /**
     * Handles events tagged "102" whose key equals taskId. The value is parsed as the new comment
     * count with unread set to 0, for example value "5" gives updateCounts(5, 0). A non-numeric
     * value throws NumberFormatException.
     */
    @Subscriber(tag = "102")
    public void messageCount(KeyValueBean alertBean) {
        LogUtils.log("", "收到通知 TaskGroupItem messageCount : " + alertBean.getValue());
        LogUtils.log("", "收到通知 TaskGroupItem messageCount : " + alertBean.getKey());
        LogUtils.log("", "收到通知 TaskGroupItem messageCount : " + taskId);
        if (alertBean != null && alertBean.getKey().equals(taskId)) {
            int count = Integer.parseInt(alertBean.getValue());
            itemLeaveMessage.updateCounts(count, 0);


        }
    }

    /**
     * Redraws the card when an edited group's id equals taskId. Calling equals on taskId requires
     * that bindItem has already assigned it.
     */
    @Subscriber(tag = "setEditTaskGroupInfo")
    public void setEditTaskGroupInfo(TaskGroupInfo info) {
        LogUtils.log("", "setEditTaskGroupInfo 收到通知 : " + info.getId());
        if (taskId.equals(info.getId())) {
            showTaskGroup(info);
        }
    }


}
