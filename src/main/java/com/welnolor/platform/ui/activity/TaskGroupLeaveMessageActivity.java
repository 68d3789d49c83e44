/*
 * Shows one task group's details above a comment list. It reads the task id from the launching
 * intent, fetches the group's edit info through ApiClient, and fills header, status, client,
 * deadline and two member lists from the returned TaskGroupInfo. initData and loadData both start
 * the same fetch, and only when id is non-empty. On success the subscriber ends the refresh and
 * then calls showTaskGroup, which ends by passing the comment count and group id to the inherited
 * leaveMessageFragment. onScrollBottom then pages further comments for the same id.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.GetTaskGroupEditInfo;
import com.welnolor.platform.model.TaskGroupInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.platform.ui.adapter.TaskGroupItemAdapter;
import com.welnolor.platform.ui.adapter.TaskGroupListItemAdapter;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class TaskGroupLeaveMessageActivity extends BaseLeaveMessageActivity {

    /**
     * Filled by the companion view binder from activity_leave_message_task_group; each id must
     * exist in that layout or binding throws, and all these fields are null again after unbinding.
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
    @BindView(R.id.task_group_client_name)
    TitleTextView taskGroupClientName;
    @BindView(R.id.task_group_cremaining_time)
    TitleTextView taskGroupCremainingTime;
    @BindView(R.id.task_group_remaining_task)
    TitleTextView taskGroupRemainingTask;
    @BindView(R.id.task_group_member)
    TitleTextView taskGroupMember;
    @BindView(R.id.task_group_member_view)
    RecyclerView taskGroupMemberView;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.task_group_client_name_iv)
    ImageView taskGroupClientNameIv;
    @BindView(R.id.task_group_situation)
    TitleBackgroundText taskGroupSituation;
    @BindView(R.id.task_group_head_of_view)
    RecyclerView taskGroupHeadOfView;

    /**
     * Starts empty so both fetch guards skip the request when no extras arrive; Bundle.getString
     * returns null for a missing key, which the same isEmpty checks also treat as empty.
     */
    private String id = "";

    /**
     * Both adapters are recreated on every showTaskGroup call, so a reload replaces earlier rows
     * instead of adding to them.
     */
    private TaskGroupListItemAdapter memberAdapter;
    private TaskGroupListItemAdapter headOfAdapter;

    @Override
    protected void initViews() {
        // Runs after the base setup; it hides the ll container and calls setEnable(false) on the
        // group name view.
        super.initViews();
        ll.setVisibility(View.GONE);
        taskGroupName.setEnable(false);
    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // Pages further comments for the same id and type "102" that showTaskGroup passes to
        // requestMessages.
        leaveMessageFragment.loadMessages(id, "102", true);
    }

    @Override
    protected void initData() {
        // Example: started with no extras, id stays "" and no request is sent, so the views keep
        // their layout defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            id = bundle.getString("taskId");
        }
        if (!TextUtils.isEmpty(id)){
            loadTaskGroupEdit();
        }
    }

    @Override
    public void loadData(boolean b) {
        // This relies on id already set by initData, because the extras are not re-read here.
        super.loadData(b);
        // The boolean goes only to super; the group fetch is the same whatever b is.
        if (!TextUtils.isEmpty(id)){
            loadTaskGroupEdit();
        }
    }

    public void loadTaskGroupEdit(){
        // subscribe is inherited; the LoadingSubscriber hands each emitted item to onNext as
        // Object, which is cast to the packed edit response.
        subscribe(ApiClient.getInstance().getTaskGroupEdit(id), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse<GetTaskGroupEditInfo>) o);
            }

            public void handleResponse(PackResponse<GetTaskGroupEditInfo> data) {
                // The refresh is ended and loading state 0 is set before rendering, so both happen
                // even if showTaskGroup throws. Only the options are logged; the model goes to
                // showTaskGroup.
                TaskGroupLeaveMessageActivity.this.refreshComplete();
                TaskGroupLeaveMessageActivity.this.showLoadingState(0);
                TaskGroupInfo model = data.getData().getModel();
                TaskGroupLeaveMessageActivity.this.showTaskGroup(model);
                LogUtils.log("", "请求成功  getTaskGroupEdit : " + data.getData().getOptions());
            }

            @Override
            public void onError(Throwable throwable) {
                // The LoadingSubscriber's own failure handling runs first, then the message is
                // logged.
                super.onError(throwable);
                LogUtils.log("", "请求失败 getTaskGroupEdit : " + throwable.getMessage());
            }
        });
    }
    /**
     * Writes the detail views from model and rebuilds both member lists, and runs again on each
     * reload. A status outside 0 to 2 leaves the status icon and the time row as they were.
     */
    public void showTaskGroup(TaskGroupInfo model) {
        // With no head, createdBy and myHead keep what they showed before, including values from
        // an earlier load. A missing avatar or empty avatar name falls back to the bundled
        // my_head_man image; otherwise ImageLoader loads by avatar name, passing the head's sex
        // along.
        if (model.getHeadOf() != null) {
            //设置负责人姓名
            createdBy.setText(model.getHeadOf().getName());
            //设置头像
            if (model.getHeadOf().getAvatar() == null || TextUtil.isEmpty(model.getHeadOf().getAvatar().getName())) {
                this.myHead.setImageResource(R.drawable.my_head_man);
            } else {
                LogUtils.log("", "获取缓存图片");
                ImageLoader.getInstance().load(ImageLoader.buildRequest(this.myHead, model.getHeadOf().getAvatar().getName(), model.getHeadOf().getSex()));
            }
        }

        //设置任务组情况，备注
        taskGroupSituation.setText(model.getSituation());
        //设置任务组名
        taskGroupName.setText(model.getTitle());
        if (model.getStatus() == 0) {
            taskGroupStatus.setImageResource(R.drawable.schedule_stop);
        }

        //设置剩余任务的数量
        if (model.getRemainCount() != null) {
            // Appending "" turns the count into text for the count_replace pattern; example:
            // remain 3 gives "3", and a missing remainCount gives "0".
            taskGroupRemainingTask.setText(ResourceHelper.formatResourceString(R.string.count_replace, new String[] {model.getRemainCount().getRemain() + ""}));
        } else {
            taskGroupRemainingTask.setText(ResourceHelper.formatResourceString(R.string.count_replace, new String[] {"0"}));
        }

        //设置客户名称
        if (model.getClient() != null) {
            // A set client shows its name in c5c7fff with the icon visible; otherwise not_set is
            // shown in c888888, the color this screen also uses for empty times, and the icon is
            // removed from layout.
            taskGroupClientName.setText(model.getClient().getName());
            taskGroupClientName.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
            taskGroupClientNameIv.setVisibility(View.VISIBLE);
        } else {
            taskGroupClientName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            taskGroupClientName.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
            taskGroupClientNameIv.setVisibility(View.GONE);
        }

        //设置任务状态的时间
        switch (model.getStatus()) {
            case 0:
                taskGroupStatus.setImageResource(R.drawable.schedule_underway);
                taskGroupCremainingTime.setTitle(ResourceHelper.getStringOrEmpty(R.string.remaining_time));
                taskGroupCremainingTime.setText(model.getRemain_time());
                //剩余状态
                LogUtils.log("剩余时间11 : " + model.getRemain_time());
                LogUtils.log("剩余时间22 : " + ResourceHelper.getStringOrEmpty(R.string.time_out));
                // When the remaining time text contains the time_out string, both rows turn
                // cdf6452; otherwise both turn ce69c45, and an empty value then recolors only the
                // time row to c888888. Example: a null remain_time shows no text, fails the first
                // test, gets ce69c45, and then turns c888888 because TextUtils.isEmpty(null) is
                // true.
                if (model.getRemain_time() != null && (model.getRemain_time().equals(ResourceHelper.getStringOrEmpty(R.string.time_out)) || model.getRemain_time().contains(ResourceHelper.getStringOrEmpty(R.string.time_out)))) {
                    taskGroupCremainingTime.setTextColor(ResourceHelper.getColorValue(R.color.cdf6452));
                    taskGroupRemainingTask.setTextColor(ResourceHelper.getColorValue(R.color.cdf6452));
                } else {
                    taskGroupCremainingTime.setTextColor(ResourceHelper.getColorValue(R.color.ce69c45));
                    taskGroupRemainingTask.setTextColor(ResourceHelper.getColorValue(R.color.ce69c45));
                }
                //显示剩余任务
                taskGroupRemainingTask.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(model.getRemain_time())) {
                    taskGroupCremainingTime.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
                }
                break;
            case 1:
                taskGroupStatus.setImageResource(R.drawable.schedule_finish);
                taskGroupCremainingTime.setTitle(ResourceHelper.getStringOrEmpty(R.string.finish_time));
                // A finished group shows its formatted completion date under finish_time and hides
                // the remaining task row; an empty completed_at recolors the time row c888888.
                taskGroupCremainingTime.setText(DateUtils.formatDate(model.getCompleted_at()));
                //完成状态
                taskGroupCremainingTime.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
                //不显示剩余任务
                taskGroupRemainingTask.setVisibility(View.GONE);
                if (TextUtils.isEmpty(model.getCompleted_at())) {
                    taskGroupCremainingTime.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
                }
                break;
            case 2:
                // Status 2 also shows completed_at, titled stop_time, and uses the same
                // empty-value color rule as status 1.
                taskGroupStatus.setImageResource(R.drawable.schedule_stop);
                taskGroupCremainingTime.setText(DateUtils.formatDate(model.getCompleted_at()));
                taskGroupCremainingTime.setTitle(ResourceHelper.getStringOrEmpty(R.string.stop_time));
                taskGroupCremainingTime.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
                //不显示剩余任务
                taskGroupRemainingTask.setVisibility(View.GONE);
                if (TextUtils.isEmpty(model.getCompleted_at())) {
                    taskGroupCremainingTime.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
                }
                break;
        }
        taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createGrid(TaskGroupLeaveMessageActivity.this, 8));
        taskGroupMemberView.setAdapter(new TaskGroupItemAdapter(TaskGroupLeaveMessageActivity.this, model.getTaskGroupUserRelationships()));


        // The deadline row always uses task_cut_off_time_replace, filled with either the formatted
        // target date or the not_set text.
        if (!TextUtils.isEmpty(model.getTarget_completed_at())) {
            taskGroupDate.setText(ResourceHelper.formatResourceString(R.string.task_cut_off_time_replace, new String[]{DateUtils.formatDate(model.getTarget_completed_at())}));
        } else {
            taskGroupDate.setText(ResourceHelper.formatResourceString(R.string.task_cut_off_time_replace, new String[]{ResourceHelper.getStringOrEmpty(R.string.not_set)}));
        }

        // Sets taskGroupMemberView to a vertical list backed by a new TaskGroupListItemAdapter, so
        // the rows shown come from memberAdapter.
        taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createVerticalLinear(this));
        memberAdapter = new TaskGroupListItemAdapter(this);
        taskGroupMemberView.setAdapter(memberAdapter);
        // With no members the list is made INVISIBLE, so it keeps its space, and the member row
        // shows not_set.
        if (model.getTaskGroupUserRelationships() == null || model.getTaskGroupUserRelationships().size() == 0) {
            taskGroupMemberView.setVisibility(View.INVISIBLE);
            taskGroupMember.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            //显示数据
            List<TaskGroupInfo.TaskGroupUserRelationshipsBean> datas = new ArrayList<>();
            // Copying into a new list keeps the label insert out of the model's own list.
            datas.addAll(model.getTaskGroupUserRelationships());
            //在列表首位插入一个标签项
            if (!TextUtils.isEmpty(model.getTaskGroupUserRelationships().get(0).getUser_id())) {
                // A label entry named "" goes first only when the first member has a user_id.
                // Example: three members with ids give four rows, while a list whose first entry
                // has an empty user_id gets no label.
                TaskGroupInfo.TaskGroupUserRelationshipsBean.UserBean userBean = new TaskGroupInfo.TaskGroupUserRelationshipsBean.UserBean();
                userBean.setName("");
                TaskGroupInfo.TaskGroupUserRelationshipsBean taskGroupUserRelationshipsBean = new TaskGroupInfo.TaskGroupUserRelationshipsBean();
                taskGroupUserRelationshipsBean.setUser(userBean);
                datas.add(0, taskGroupUserRelationshipsBean);
            }
            memberAdapter.setUsers(datas);
            // A single space replaces the not_set text once members exist.
            taskGroupMember.setText(" ");
            taskGroupMemberView.setVisibility(View.VISIBLE);

        }

        taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createVerticalLinear(this));
        headOfAdapter = new TaskGroupListItemAdapter(this);
        taskGroupHeadOfView.setAdapter(headOfAdapter);
        // The head-of list follows the same rules with a label named "负". The member row ends up
        // not_set whenever there are no members, whatever the head-of list holds, and a space
        // whenever there are members.
        if (model.getTaskGroupHeadOfRelationships() == null || model.getTaskGroupHeadOfRelationships().size() == 0) {
            taskGroupHeadOfView.setVisibility(View.INVISIBLE);
            if (model.getTaskGroupUserRelationships() == null || model.getTaskGroupUserRelationships().size() == 0) {
                taskGroupMember.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            }
        } else {
            //显示数据
            List<TaskGroupInfo.TaskGroupUserRelationshipsBean> datas = new ArrayList<>();
            datas.addAll(model.getTaskGroupHeadOfRelationships());
            //在列表首位插入一个标签项
            if (!TextUtils.isEmpty(model.getTaskGroupHeadOfRelationships().get(0).getUser_id())) {
                TaskGroupInfo.TaskGroupUserRelationshipsBean.UserBean userBean = new TaskGroupInfo.TaskGroupUserRelationshipsBean.UserBean();
                userBean.setName("负");
                TaskGroupInfo.TaskGroupUserRelationshipsBean taskGroupUserRelationshipsBean = new TaskGroupInfo.TaskGroupUserRelationshipsBean();
                taskGroupUserRelationshipsBean.setUser(userBean);
                datas.add(0, taskGroupUserRelationshipsBean);
            }
            headOfAdapter.setUsers(datas);
            if (model.getTaskGroupUserRelationships() != null && model.getTaskGroupUserRelationships().size() != 0) {
                taskGroupMember.setText(" ");
            }
            taskGroupHeadOfView.setVisibility(View.VISIBLE);

        }

        // A missing comment count is shown as 0. The target type "102" must match the one passed
        // to loadMessages in onScrollBottom.
        if (leaveMessageFragment != null){
            if (model.getCommentCount() == null) {
                leaveMessageFragment.updateCount(0);
            } else {
                leaveMessageFragment.updateCount(model.getCommentCount().getComment());
            }
            // requestMessages starts the comment list from model.getId(), while onScrollBottom
            // pages on with the id read from the intent.
            leaveMessageFragment.requestMessages(model.getId(),"102");
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id the view binder looks up, since each one is required.
        return R.layout.activity_leave_message_task_group;
    }
}
