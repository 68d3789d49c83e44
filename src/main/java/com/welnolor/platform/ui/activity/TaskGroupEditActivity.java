/*
 * Screen for editing an existing task group, identified by a documentId taken from the launching
 * intent's extras. initViews wires handlers for back, save, deadline picking, client search and
 * the two people grids, and initData fetches the group and fills the form, the head-of grid and
 * the member grid. Members are chosen on a separate TaskGroupMemberActivity: the current list
 * leaves as a sticky EventBus event and returns through ChooseMemberFinish, which also drops
 * heads-of who are no longer members. Heads-of are picked in a popup from the members shown in the
 * grid. Saving sends the form together with indexed id maps for both lists and closes the screen
 * on a 200 reply.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolor.platform.R;
import com.welnolor.platform.model.GetTaskGroupEditInfo;
import com.welnolor.platform.model.KeyNameBean;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.TaskGroupInfo;
import com.welnolor.platform.model.TaskGroupMemberInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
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
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ScreenUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TaskGroupEditActivity extends BaseActivity {

    @BindView(R.id.task_group_back)
    ImageText taskGroupBack;
    @BindView(R.id.task_group_save)
    TextView taskGroupSave;

    @BindView(R.id.task_group_search)
    TextSearchImage taskGroupSearch;
    /**
     * Client key sent on save. It starts from the intent extras and is replaced when a client is
     * picked from the search results.
     */
    private String clientId;

    @BindView(R.id.task_group_content)
    TextEditImage taskGroupContent;

    @BindView(R.id.task_group_cut_off_time)
    TextTextImage taskGroupCutOffTime;

    @BindView(R.id.task_group_description)
    TitleEditImage taskGroupDescription;

    @BindView(R.id.people_count)
    TextView peopleCount;
    @BindView(R.id.task_group_head_of)
    TitleTextView taskGroupHeadOf;


    @BindView(R.id.task_group_member)
    TitleTextView taskGroupMember;
    @BindView(R.id.task_group_member_view)
    RecyclerView taskGroupMemberView;

    @BindView(R.id.member_rl)
    RelativeLayout memberRl;

    @BindView(R.id.task_group_situation)
    TitleEditImage taskGroupSituation;

    @BindView(R.id.people_count_head_of)
    TextView peopleCountHeadOf;
    @BindView(R.id.task_group_head_of_view)
    RecyclerView taskGroupHeadOfView;

    @BindView(R.id.head_of_rl)
    RelativeLayout headOfRl;

    @BindView(R.id.my_scroll)
    ScrollView myScroll;

    /**
     * Heads-of currently chosen. The list is filled from the loaded model, replaced by the popup
     * selection and pruned to current members after member selection; its size gates saving and
     * its user ids are sent.
     */
    private List<TaskGroupInfo.TaskGroupUserRelationshipsBean> headOfRelationships = new ArrayList<>();

    /**
     * A single popup instance reused for every head-of selection; each opening installs a fresh
     * listener on it.
     */
    private MoreChooseTaskMemberPopUpwindow memberPopup;
    /**
     * Members sent on save by id. The list is appended to from the loaded relationships, each
     * entry marked checked, and replaced wholesale by the list returned from the member screen.
     */
    private ArrayList<TaskGroupMemberInfo> members = new ArrayList<>();

    private TaskGroupItemAdapter memberAdapter;
    private TaskGroupItemAdapter headOfAdapter;

    /**
     * Id of the group being edited. When it is empty, initViews returns early with only the back
     * handler installed.
     */
    private String documentId;
    /**
     * Option lists returned with the edit data, searched by key in getOptionValues.
     */
    private List<OptionsBean> options = new ArrayList<>();

    @Override
    protected void initViews() {

        setContentView(R.layout.activity_task_group_edit);

        memberPopup = new MoreChooseTaskMemberPopUpwindow(this);

        taskGroupBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                confirmGiveUp();
            }
        });


        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            documentId = bundle.getString("documentId");
            clientId = bundle.getString("clientId");
        }

        // Extras may be missing, which leaves both ids null; in that case the save, deadline,
        // people and search handlers are never attached.
        if (TextUtils.isEmpty(documentId)) {
            LogUtils.logWithTag("", "documentId 为 null");
            return;
        }

        taskGroupSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveTaskGroupEdit();
            }
        });


        taskGroupCutOffTime.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {

                // The upper bound is built from the current year plus two, so a current year of Y
                // allows dates up to the last day of December of Y+2.
                TimeSelector timeSelector = new TimeSelector(TaskGroupEditActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        taskGroupCutOffTime.setTextTwo(time);
                    }
                }, "1980-01-01 00:00", (Calendar.getInstance().get(Calendar.YEAR) + 2) + "-12-31 00:00");
                // Year-month-day mode with looping wheels. The picker starts at the deadline
                // already shown and uses the row's label as its title; the chosen string goes
                // straight into the row and is what save sends.
                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.setDefaultTime(taskGroupCutOffTime.getTextTwo());
                timeSelector.setTitle(taskGroupCutOffTime.getTextOne());

                timeSelector.show();
            }
        });


        headOfRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHeadOfChooser();
            }
        });

        // Seven columns is only the starting grid. Later handlers rebuild the layout manager with
        // one column per person whenever there are fewer than eight.
        taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createGrid(this, 7));

        memberAdapter = new TaskGroupItemAdapter(this);

        // Each cell gets a right offset of one ninetieth of the screen width, with integer
        // division; for example, a 900-pixel-wide screen gives 10 pixels.
        taskGroupMemberView.addItemDecoration(new SpacesItemDecoration(ScreenUtils.getScreenWidth(this) / 90));
        taskGroupMemberView.setAdapter(memberAdapter);
        taskGroupMemberView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {//使recyclerview可以整个点击
                // Returning false leaves the event to the list itself. The chooser opens on every
                // finger lift over the list, including one that ends a scroll.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    openMemberChooser();
                }
                return false;
            }
        });

        taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createGrid(this, 7));

        headOfAdapter = new TaskGroupItemAdapter(this);

        taskGroupHeadOfView.addItemDecoration(new SpacesItemDecoration(ScreenUtils.getScreenWidth(this) / 90));
        taskGroupHeadOfView.setAdapter(headOfAdapter);
        taskGroupHeadOfView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {//使recyclerview可以整个点击
                // Same whole-area tap handling as the member grid, but it opens the head-of popup
                // instead.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showHeadOfChooser();
                }
                return false;
            }
        });

        memberRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMemberChooser();
            }
        });

        taskGroupSearch.setOnSearchListener(new ViewListeners.OnSearchListener() {
            @Override
            public void onItemClick(View v, KeyNameBean bean) {
                // Picking a result replaces clientId with the item's key as a string and shows the
                // item's name; typing instead runs a server search whose results fill the
                // dropdown.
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
        loadTaskGroupEdit();
    }


    public void loadTaskGroupEdit() {
        // Only a "200" code fills the screen. Any other code toasts the error text of the first
        // message, and request failures are only logged.
        subscribe(ApiClient.getInstance().getTaskGroupEdit(documentId), new LoadingSubscriber<PackResponse<GetTaskGroupEditInfo>>(this, false) {
            @Override
            public void onNext(PackResponse<GetTaskGroupEditInfo> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        // The form is filled first; then one member entry per user relationship is
                        // appended to members, which is not cleared beforehand.
                        showTaskGroupInfo(response.getData().getModel());
                        options = response.getData().getOptions();
                        List<TaskGroupInfo.TaskGroupUserRelationshipsBean> taskGroupUserRelationships = response.getData().getModel().getTaskGroupUserRelationships();
                        for (int i = 0; taskGroupUserRelationships != null && i < taskGroupUserRelationships.size(); i++) {
                            TaskGroupMemberInfo taskGroupMemberInfo = new TaskGroupMemberInfo();
                            taskGroupMemberInfo.setChecked(true);
                            // A relationship without a user still adds a checked entry whose
                            // fields stay unset.
                            if (taskGroupUserRelationships.get(i).getUser() != null) {
                                taskGroupMemberInfo.setAvatar(taskGroupUserRelationships.get(i).getUser().getAvatar());
                                taskGroupMemberInfo.setId(taskGroupUserRelationships.get(i).getUser().getId());
                                taskGroupMemberInfo.setKey(taskGroupUserRelationships.get(i).getUser().getKey());
                                taskGroupMemberInfo.setName(taskGroupUserRelationships.get(i).getUser().getName());
                                taskGroupMemberInfo.setSex(taskGroupUserRelationships.get(i).getUser().getSex());
                            }
                            members.add(taskGroupMemberInfo);
                        }
                        break;
                    default:
                        ToastUtils.show(response.getMsg().get(0).getError());
                        break;
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                LogUtils.logWithTag("", "请求失败 getTaskGroupEdit : " + ex.getMessage());
            }
        });
    }

    private void showTaskGroupInfo(TaskGroupInfo model) {
        // A null head-of list hides the count but leaves the earlier selection and grid in place;
        // a non-null list, even an empty one, replaces the selection.
        if (model.getTaskGroupHeadOfRelationships() != null) {
            headOfRelationships.clear();

            peopleCountHeadOf.setVisibility(View.VISIBLE);
            peopleCountHeadOf.setText(ResourceHelper.formatResourceString(R.string.people_replace, "" + model.getTaskGroupHeadOfRelationships().size()));

            headOfRelationships.addAll(model.getTaskGroupHeadOfRelationships());

            // The column count equals the number of people below eight and is capped at seven
            // otherwise; for example, 3 heads-of give 3 columns and 12 give 7.
            if (model.getTaskGroupHeadOfRelationships().size() < 8) {
                taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createGrid(this, model.getTaskGroupHeadOfRelationships().size()));
            } else {
                taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createGrid(this, 7));
            }

            headOfAdapter.setUsers(model.getTaskGroupHeadOfRelationships());
        } else {
            peopleCountHeadOf.setVisibility(View.GONE);
        }

        // A group already tied to a client shows that client's name and locks the search field;
        // clientId itself is not changed here.
        if (model.getClient() != null) {
            taskGroupSearch.setTextTwo(model.getClient().getName());
            taskGroupSearch.setEditEnable(false);
        } else {
            taskGroupSearch.setEditEnable(true);
        }
        taskGroupSituation.setTextTwo(model.getSituation());
        taskGroupContent.setTextTwo(model.getTitle());
        taskGroupDescription.setTextTwo(model.getDescription());
        // The deadline is reformatted by DateUtils for display, and that displayed text is what
        // save later sends.
        taskGroupCutOffTime.setTextTwo(DateUtils.formatDate(model.getTarget_completed_at()));

        // Unlike the head-of branch, an empty member list is treated the same as null and hides
        // the count.
        if (model.getTaskGroupUserRelationships() != null && model.getTaskGroupUserRelationships().size() != 0) {
            peopleCount.setVisibility(View.VISIBLE);
            peopleCount.setText(ResourceHelper.formatResourceString(R.string.people_replace, "" + model.getTaskGroupUserRelationships().size()));

            if (model.getTaskGroupUserRelationships().size() < 8) {
                taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createGrid(this, model.getTaskGroupUserRelationships().size()));
            } else {
                taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createGrid(this, 7));
            }
            peopleCount.setText(ResourceHelper.formatResourceString(R.string.people_replace, "" + model.getTaskGroupUserRelationships().size()));

            memberAdapter.setUsers(model.getTaskGroupUserRelationships());
        } else {
            peopleCount.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { // 如果要全局捕获Back，在这里搞


        // Back is consumed on key-down and routed to the discard prompt instead of closing the
        // screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            confirmGiveUp();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Listeners go onto PromptDialogs' shared buttons after showThreeOptionDialog and replace any listener set
     * there before. Confirm dismisses and closes; cancel only dismisses.
     */
    private void confirmGiveUp() {
        PromptDialogs.showThreeOptionDialog(TaskGroupEditActivity.this, "还未保存项目列表,是否放弃", ResourceHelper.getStringOrEmpty(R.string.give_up), ResourceHelper.getStringOrEmpty(R.string.cancel));
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
                closeActivity();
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
     * Refuses with a toast when either list is empty. Otherwise it flattens each list into a map
     * keyed by indexed field names; for example, members with ids a and b become
     * TaskGroupUserRelationships[0]=a and TaskGroupUserRelationships[1]=b.
     */
    public void saveTaskGroupEdit() {
        if (members.size() == 0) {
            ToastUtils.show("信息不完善不能保存");
            return;
        }

        if (headOfRelationships.size() == 0) {
            ToastUtils.show("信息不完善不能保存");
            return;
        }

        Map<String, String> memberId = new HashMap<>();
        for (int i = 0; i < members.size(); i++) {
            memberId.put("TaskGroupUserRelationships[" + i + "]", members.get(i).getId());
        }

        Map<String, String> headOfId = new HashMap<>();
        for (int i = 0; i < headOfRelationships.size(); i++) {
            // Head-of entries are keyed by the relationship's user_id, while member entries use
            // the member's own id.
            headOfId.put("TaskGroupHeadOfRelationships[" + i + "]", headOfRelationships.get(i).getUser_id());
        }

        // Nothing is sent when isAnyEmpty reports the title or situation.
        if (isAnyEmpty(taskGroupContent.getEdieText(), taskGroupSituation.getEdieText())) return;

        // Arguments are passed in a fixed order: document, client, title, deadline text,
        // description, head-of map, situation and member map.
        subscribe(ApiClient.getInstance().saveTaskGroupEdit(
                documentId
                , clientId
                , taskGroupContent.getEdieText()
                , taskGroupCutOffTime.getTextTwo()
                , taskGroupDescription.getEdieText()
                , headOfId
                , taskGroupSituation.getEdieText()
                , memberId), new LoadingSubscriber<PackResponse<String>>(this, false) {
            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                // On "200" the success text of the first message is shown and the screen closes.
                // Other codes keep the screen open and show the error text.
                switch (response.getCode()) {
                    case "200":
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        closeActivity();
                        break;
                    default:
                        ToastUtils.show(response.getMsg().get(0).getError());
                        break;
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                LogUtils.logWithTag( "", "请求失败 saveTaskGroupEdit : " + ex.getMessage());
            }
        });
    }

    /**
     * Reinstalls the popup's selection listener each time it opens. It then offers the members
     * currently shown in the grid as candidates and passes in the current heads-of together with
     * the head-of title view.
     */
    private void showHeadOfChooser() {
        memberPopup.setListener(new MoreChooseTaskMemberPopUpwindow.TaskMemberChooseListener() {
            @Override
            public void onSelected(List<TaskGroupInfo.TaskGroupUserRelationshipsBean> teams, String ids) {
                LogUtils.logWithTag("", "确定返回: " + teams + "&" + ids);

                // A confirmed selection rebuilds the grid with the same column rule, updates the
                // count and replaces the adapter's users.
                if (teams.size() < 8) {
                    taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createGrid(TaskGroupEditActivity.this, teams.size()));
                } else {
                    taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createGrid(TaskGroupEditActivity.this, 7));
                }

                peopleCountHeadOf.setText(ResourceHelper.formatResourceString(R.string.people_replace, teams.size() + ""));
                headOfAdapter.setUsers(teams);
                peopleCountHeadOf.setText(ResourceHelper.formatResourceString(R.string.people_replace, "" + teams.size()));

                // headOfRelationships is updated in place, so the popup receives the same list
                // object on later openings.
                headOfRelationships.clear();
                headOfRelationships.addAll(teams);
            }

            @Override
            public void onDismissed() {

            }
        });


        LogUtils.log("====>>>>>>>>>>>>>" + getOptionValues("TaskGroups[head_of]").toString());
        // Candidates come from what the member grid shows, so they reflect the most recently
        // loaded or returned member list.
        memberPopup.setMembers(memberAdapter.getUsers());

        memberPopup.showPopup(headOfRelationships, taskGroupHeadOf);
    }

    private void openMemberChooser() {
        // The sticky post lets the member screen read the current members even though it
        // subscribes after the post is made; the group id travels in the intent.
        EventBus.getDefault().postSticky(members, "ChooseMember");   // 发通知

        Intent intent = new Intent(this, TaskGroupMemberActivity.class);
        intent.putExtra("groupId", documentId);

        launchIntent(intent);
    }

    private void searchClientByName(String key) {
        // Uses the no-argument LoadingSubscriber constructor. Codes other than "200" are ignored
        // and failures are only logged.
        subscribe(ApiClient.getInstance().searchClientByName(key), new LoadingSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        taskGroupSearch.setData(response.getData());
                        break;
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                LogUtils.logWithTag( "", "请求失败 searchClientByName : " + ex.getMessage());
            }
        });
    }

    /**
     * Returns the values of the first option whose key contains the given text, so a longer key
     * that includes it also matches. When nothing matches, it returns an empty list rather than
     * null.
     */
    private List<OptionsBean.ValueBean> getOptionValues(String key) {

        for (OptionsBean optionsBean : options) {
            if (optionsBean.getKey().contains(key)) {
                return optionsBean.getValue();
            }
        }
        return new ArrayList<>();
    }


    /**
     * Adds a right offset to every item and none on the other sides, so the last column also gets
     * trailing space.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacesItemDecoration(int spaceInPixel) {
            this.spacing = spaceInPixel;
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {

            outRect.right = spacing;
        }


    }


    @Subscriber(tag = "toFromActivity")
    public void toFromActivity(Boolean isback) {
        LogUtils.logWithTag( "", "收到通知 : " + isback);
        if (isback) closeActivity();
    }

    @Subscriber(tag = "ChooseMemberFinish")
    public void ChooseMemberFinish(ArrayList<TaskGroupMemberInfo> taskGroupMemberInfos) {
        LogUtils.logWithTag( "", "ChooseMemberFinish 收到通知 : " + taskGroupMemberInfos.size());

        if (taskGroupMemberInfos == null) return;

        members = taskGroupMemberInfos;


        if (taskGroupMemberInfos != null) {
            peopleCount.setVisibility(View.VISIBLE);
            peopleCount.setText(ResourceHelper.formatResourceString(R.string.people_replace, "" + taskGroupMemberInfos.size()));

            // A size from 1 to 7 gives that many columns; zero or eight and above gives seven.
            if (taskGroupMemberInfos.size() < 8 && taskGroupMemberInfos.size() > 0) {
                taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createGrid(this, taskGroupMemberInfos.size()));
            } else {
                taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createGrid(this, 7));
            }

            // Only user id, avatar, id and name are copied into the display beans; key and sex are
            // not carried over.
            List<TaskGroupInfo.TaskGroupUserRelationshipsBean> teams = new ArrayList<>();
            for (TaskGroupMemberInfo taskGroupMemberInfo : taskGroupMemberInfos) {
                TaskGroupInfo.TaskGroupUserRelationshipsBean temp = new TaskGroupInfo.TaskGroupUserRelationshipsBean();
                temp.setUser_id(taskGroupMemberInfo.getId());
                TaskGroupInfo.TaskGroupUserRelationshipsBean.UserBean user = new TaskGroupInfo.TaskGroupUserRelationshipsBean.UserBean();
                user.setAvatar(taskGroupMemberInfo.getAvatar());
                user.setId(taskGroupMemberInfo.getId());
                user.setName(taskGroupMemberInfo.getName());
                temp.setUser(user);
                teams.add(temp);
            }

            // The heads-of are copied first because the live list is cleared and refilled. For
            // each member, the last matching head-of wins; for example, members [u1, u3] with
            // heads-of [u3, u2] leave [u3].
            List<TaskGroupInfo.TaskGroupUserRelationshipsBean> keyGroupHeadOf_temp = new ArrayList<>();
            keyGroupHeadOf_temp.addAll(headOfRelationships);
            headOfRelationships.clear();
            for (TaskGroupMemberInfo members1 : taskGroupMemberInfos) {
                TaskGroupInfo.TaskGroupUserRelationshipsBean bean = null;
                for (int j = 0; j < keyGroupHeadOf_temp.size(); j++) {
                    LogUtils.log("Id ========>>>>> " + members1.getId() + " & " + keyGroupHeadOf_temp.get(j).getUser_id());
                    if (members1.getId().equals(keyGroupHeadOf_temp.get(j).getUser_id())) {
                        bean = (keyGroupHeadOf_temp.get(j));
                        LogUtils.log("Id ========>>>>> 相等" + bean.toString());
                    }
                }
                if (bean != null) headOfRelationships.add(bean);
            }
            LogUtils.log("keyGroupHeadOf ===============>>>>>>" + headOfRelationships.toString());

            if (headOfRelationships.size() < 8) {
                taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createGrid(this, headOfRelationships.size()));
            } else {
                taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createGrid(this, 7));
            }

            headOfAdapter.setUsers(headOfRelationships);

            peopleCountHeadOf.setText(ResourceHelper.formatResourceString(R.string.people_replace, headOfRelationships.size() + ""));
            // The member grid is refreshed last, after the heads-of have been pruned against the
            // new list.
            memberAdapter.setUsers(teams);
        } else {
            peopleCount.setVisibility(View.GONE);
        }

    }

}
