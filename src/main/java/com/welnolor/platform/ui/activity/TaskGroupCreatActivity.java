/*
 * Collects a new task group's client, title, cut-off date, description, situation, members and
 * heads, and sends them through ApiClient.createTaskGroup. Members come back from the member
 * screen through the "ChooseMemberFinish" event and replace the members list. Heads are picked in
 * a popup from the current members, and each new member list prunes heads who are no longer
 * members. Saving checks that members and heads exist and that the required texts are filled, then
 * turns both lists into indexed form fields.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.IdBean;
import com.welnolor.platform.model.KeyNameBean;
import com.welnolor.platform.model.TaskGroupInfo;
import com.welnolor.platform.model.TaskGroupMemberInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.TaskGroupItemAdapter;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextEditImage;
import com.welnolor.platform.ui.custom.TextSearchImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.MoreChooseTaskMemberPopUpwindow;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 新建任务列表。从客户页打开时带 "clientId"/"name"，客户固定；从任务页打开时可搜索客户。成员在
 * TaskGroupMemberActivity 里选，负责人从成员中选；保存成功后通知 "RefreshTaskGroup" 并关闭。
 */
public class TaskGroupCreatActivity extends BaseActivity {
    private TextSearchImage taskGroupSearch;
    private TextEditImage taskGroupContent;
    private TextTextImage taskGroupCutOffTime;
    private TitleEditImage taskGroupDescription;
    private TitleEditImage taskGroupSituation;
    private TitleTextView taskGroupHeadOf;
    private TextView peopleCount;
    private TextView peopleCountHeadOf;
    private RecyclerView taskGroupMemberView;
    private RecyclerView taskGroupHeadOfView;
    private TaskGroupItemAdapter memberAdapter;
    private TaskGroupItemAdapter headOfAdapter;
    /**
     * One popup instance is reused; showHeadOfChooser sets a fresh listener and member list before
     * each show.
     */
    private MoreChooseTaskMemberPopUpwindow memberPopup;

    /**
     * Set from the intent in initData, or from a picked search result as the string form of its
     * key.
     */
    private String clientId;
    /**
     * Replaced as a whole by ChooseMemberFinish and posted as it is to the member screen, so that
     * screen starts from the current selection.
     */
    private ArrayList<TaskGroupMemberInfo> members = new ArrayList<>();
    /**
     * After ChooseMemberFinish this is a subset of members by user id, since that handler drops
     * heads whose id is not among the members.
     */
    private List<TaskGroupInfo.TaskGroupUserRelationshipsBean> headOfRelationships = new ArrayList<>();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_task_group_edit);
        taskGroupSearch = (TextSearchImage) findViewById(R.id.task_group_search);
        taskGroupContent = (TextEditImage) findViewById(R.id.task_group_content);
        taskGroupCutOffTime = (TextTextImage) findViewById(R.id.task_group_cut_off_time);
        taskGroupDescription = (TitleEditImage) findViewById(R.id.task_group_description);
        taskGroupSituation = (TitleEditImage) findViewById(R.id.task_group_situation);
        taskGroupHeadOf = (TitleTextView) findViewById(R.id.task_group_head_of);
        peopleCount = (TextView) findViewById(R.id.people_count);
        peopleCountHeadOf = (TextView) findViewById(R.id.people_count_head_of);
        taskGroupMemberView = (RecyclerView) findViewById(R.id.task_group_member_view);
        taskGroupHeadOfView = (RecyclerView) findViewById(R.id.task_group_head_of_view);
        memberPopup = new MoreChooseTaskMemberPopUpwindow(this);

        ((ImageText) findViewById(R.id.task_group_back)).setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });
        findViewById(R.id.task_group_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createTaskGroup();
            }
        });
        taskGroupCutOffTime.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // The range runs from the start of 1980 to 31 December of the year two years after
                // the current one, and the picked string goes straight into the field.
                TimeSelector timeSelector = new TimeSelector(TaskGroupCreatActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        taskGroupCutOffTime.setTextTwo(time);
                    }
                }, "1980-01-01 00:00", (Calendar.getInstance().get(Calendar.YEAR) + 2) + "-12-31 00:00");
                // YMD mode, so only year, month and day are picked.
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.setTitle(taskGroupCutOffTime.getTextOne());
                timeSelector.show();
            }
        });

        memberAdapter = new TaskGroupItemAdapter(this);
        // Both grids show seven avatars per row.
        taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createGrid(this, 7));
        taskGroupMemberView.setAdapter(memberAdapter);
        headOfAdapter = new TaskGroupItemAdapter(this);
        taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createGrid(this, 7));
        taskGroupHeadOfView.setAdapter(headOfAdapter);
        findViewById(R.id.member_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 选人页面注册后才能收到，所以用粘性通知；选完回到 "ChooseMemberFinish"
                EventBus.getDefault().postSticky(members, "ChooseMember");
                launchIntent(new Intent(TaskGroupCreatActivity.this, TaskGroupMemberActivity.class));
            }
        });
        findViewById(R.id.head_of_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHeadOfChooser();
            }
        });

        taskGroupSearch.setOnSearchListener(new ViewListeners.OnSearchListener() {
            @Override
            public void onItemClick(View v, KeyNameBean bean) {
                // Appending "" turns the key into a string whatever its type.
                clientId = bean.getKey() + "";
                taskGroupSearch.setTextTwo(bean.getName());
            }

            @Override
            public void onSearch(String k) {
                searchClientByName(k);
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("clientId"))) {
            clientId = bundle.getString("clientId");
            taskGroupSearch.setTextTwo(bundle.getString("name"));
            // A client passed in is fixed: the search field is disabled, so clientId can't change.
            taskGroupSearch.setEditEnable(false);
        }
    }

    private void showHeadOfChooser() {
        memberPopup.setListener(new MoreChooseTaskMemberPopUpwindow.TaskMemberChooseListener() {
            @Override
            public void onSelected(List<TaskGroupInfo.TaskGroupUserRelationshipsBean> teams, String ids) {
                // The popup's selection replaces the heads outright.
                headOfRelationships.clear();
                headOfRelationships.addAll(teams);
                showHeadOf();
            }

            @Override
            public void onDismissed() {
            }
        });
        // Heads can be chosen only from the users shown in the member grid, and the popup opens
        // with the current heads.
        memberPopup.setMembers(memberAdapter.getUsers());
        memberPopup.showPopup(headOfRelationships, taskGroupHeadOf);
    }

    private void showHeadOf() {
        peopleCountHeadOf.setVisibility(View.VISIBLE);
        // Shows the head count through the people_replace string; for example, two heads format it
        // with "2".
        peopleCountHeadOf.setText(ResourceHelper.formatResourceString(R.string.people_replace, "" + headOfRelationships.size()));
        headOfAdapter.setUsers(headOfRelationships);
    }

    @Subscriber(tag = "ChooseMemberFinish")
    public void ChooseMemberFinish(ArrayList<TaskGroupMemberInfo> taskGroupMemberInfos) {
        LogUtils.log("", "ChooseMemberFinish 收到通知 : " + taskGroupMemberInfos.size());
        // Keeps the received list itself, so the next sticky "ChooseMember" post sends this same
        // list.
        members = taskGroupMemberInfos;
        List<TaskGroupInfo.TaskGroupUserRelationshipsBean> teams = new ArrayList<>();
        List<TaskGroupInfo.TaskGroupUserRelationshipsBean> heads = new ArrayList<>();
        for (TaskGroupMemberInfo member : members) {
            // One relationship bean per member, because the grid adapter takes relationship beans
            // rather than member infos.
            TaskGroupInfo.TaskGroupUserRelationshipsBean temp = new TaskGroupInfo.TaskGroupUserRelationshipsBean();
            temp.setUser_id(member.getId());
            TaskGroupInfo.TaskGroupUserRelationshipsBean.UserBean user = new TaskGroupInfo.TaskGroupUserRelationshipsBean.UserBean();
            user.setAvatar(member.getAvatar());
            user.setId(member.getId());
            user.setName(member.getName());
            temp.setUser(user);
            teams.add(temp);
            // 负责人只保留仍是成员的
            for (TaskGroupInfo.TaskGroupUserRelationshipsBean head : headOfRelationships) {
                // Example: with heads A and B and new members B and C, only B stays a head, and
                // the head count shows 1.
                if (member.getId().equals(head.getUser_id())) {
                    heads.add(head);
                }
            }
        }
        peopleCount.setVisibility(View.VISIBLE);
        peopleCount.setText(ResourceHelper.formatResourceString(R.string.people_replace, "" + members.size()));
        memberAdapter.setUsers(teams);
        // heads is built in a separate list while headOfRelationships is being looped over, and is
        // copied in only after the loop.
        headOfRelationships.clear();
        headOfRelationships.addAll(heads);
        showHeadOf();
    }

    /**
     * 成员、负责人不能为空，标题、情况为必填项
     */
    private void createTaskGroup() {
        // This also stops a save before any member is chosen, since members starts empty.
        if (members.size() == 0 || headOfRelationships.size() == 0) {
            ToastUtils.show("信息不完善不能保存");
            return;
        }
        // Stops when isAnyEmpty reports the title or the situation as empty; the cut-off date and
        // description may be blank.
        if (isAnyEmpty(taskGroupContent.getEdieText(), taskGroupSituation.getEdieText())) return;

        Map<String, String> memberId = new HashMap<>();
        // Field names carry the list index: members with ids u1 and u2 become
        // TaskGroupUserRelationships[0]=u1 and TaskGroupUserRelationships[1]=u2.
        for (int i = 0; i < members.size(); i++) {
            memberId.put("TaskGroupUserRelationships[" + i + "]", members.get(i).getId());
        }
        Map<String, String> headOfId = new HashMap<>();
        for (int i = 0; i < headOfRelationships.size(); i++) {
            // Heads use the same indexed form under TaskGroupHeadOfRelationships, taken from each
            // relationship's user id.
            headOfId.put("TaskGroupHeadOfRelationships[" + i + "]", headOfRelationships.get(i).getUser_id());
        }

        subscribe(ApiClient.getInstance().createTaskGroup(clientId, taskGroupContent.getEdieText(), taskGroupCutOffTime.getTextTwo(),
                taskGroupDescription.getEdieText(), headOfId, taskGroupSituation.getEdieText(), memberId),
                new LoadingSubscriber<PackResponse<IdBean>>(this, false) {
                    @Override
                    public void onNext(PackResponse<IdBean> response) {
                        super.onNext(response);
                        // Only code "200" is acted on; for any other code nothing runs beyond the
                        // base onNext.
                        switch (response.getCode()) {
                            case "200":
                                // Shows the success text of the first message in the response.
                                ToastUtils.show(response.getMsg().get(0).getSuccess());
                                // Tells subscribers on "RefreshTaskGroup" that a group was
                                // created, then closes this screen.
                                EventBus.getDefault().post(true, "RefreshTaskGroup");
                                closeActivity();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.log("", "请求失败 createTaskGroup : " + e.getMessage());
                    }
                });
    }

    private void searchClientByName(String key) {
        subscribe(ApiClient.getInstance().searchClientByName(key), new LoadingSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        // The results fill the search field's choices; picking one sets clientId
                        // through onItemClick.
                        taskGroupSearch.setData(response.getData());
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 searchClientByName : " + e.getMessage());
            }
        });
    }
}
