/*
 * Shows the details of one task group and lets the user edit or delete it. Each onStart calls
 * refreshData, which reads the id from the arguments and requests the group's edit info. A "200"
 * reply sets the permission flags, rebuilds the operation bar from them, fills the views through
 * bindTaskGroupInfo and posts the model on the event bus. The bar's delete entry opens a confirm
 * dialog whose primary button runs deleteTaskGroup, which on success posts two events for
 * listeners elsewhere. The view fields are filled by ButterKnife from the @BindView ids.
 */
package com.welnolor.platform.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.GetTaskGroupEditInfo;
import com.welnolor.platform.model.TaskGroupInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.activity.ClientInfoActivity;
import com.welnolor.platform.ui.activity.TaskGroupEditActivity;
import com.welnolor.platform.ui.adapter.TaskGroupItemAdapter;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.base.BaseFragment;
import com.welnolor.platform.ui.custom.TextEditImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ScreenUtils;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

/**
 * 任务组 info
 */
public class TaskGroupInfoFrgment extends BaseFragment {
    @BindView(R.id.task_group_operation)
    FrameLayout taskGroupOperation;
    @BindView(R.id.task_group_content)
    TextEditImage taskGroupContent;
    @BindView(R.id.task_group_cut_off_time)
    TextTextImage taskGroupCutOffTime;
    @BindView(R.id.task_group_description)
    TitleEditImage taskGroupDescription;
    @BindView(R.id.task_group_client_name)
    TextTextImage taskGroupClientName;
    @BindView(R.id.task_group_status)
    TextTextImage taskGroupStatus;
    @BindView(R.id.task_group_finish_time)
    TextTextImage taskGroupFinishTime;
    @BindView(R.id.task_group_created_by)
    TextTextImage taskGroupCreatedBy;
    @BindView(R.id.task_group_updata_at)
    TextTextImage taskGroupUpdataAt;
    @BindView(R.id.task_group_created_at)
    TextTextImage taskGroupCreatedAt;
    @BindView(R.id.task_group_member_view)
    RecyclerView taskGroupMemberView;
    @BindView(R.id.people_count)
    TextView peopleCount;
    @BindView(R.id.task_group_situation)
    TitleEditImage taskGroupSituation;
    @BindView(R.id.people_count_head_of)
    TextView peopleCountHeadOf;
    @BindView(R.id.task_group_head_of_view)
    RecyclerView taskGroupHeadOfView;
    @BindView(R.id.my_scroll)
    ScrollView myScroll;

    /**
     * Replaced by a new instance on every successful load; kept in a field so that its click
     * listener can be set after the transaction is built.
     */
    private OperationBarFragment operationBar;
    /**
     * Both adapters are created once in initViews and refilled on each load, one per grid.
     */
    private TaskGroupItemAdapter memberAdapter;
    private TaskGroupItemAdapter headOfAdapter;
    /**
     * Permission flags copied from the latest reply; setupOperationBar reads them, so they must be
     * set before it runs.
     */
    private boolean canDelete;
    private boolean canUpdate;
    /**
     * Reused list of operation names, cleared and rebuilt on each load in the order edit, then
     * delete.
     */
    private ArrayList<String> operations;


    /**
     * Stores the id in the fragment's arguments, so each instance keeps its own id across restores.
     */
    public static Fragment newInstance(String taskID) {
        TaskGroupInfoFrgment fragment = new TaskGroupInfoFrgment();
        Bundle args = new Bundle();
        args.putString("taskId", taskID);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set by refreshData from the arguments and used by the edit launch and by deleteTaskGroup; if
     * the arguments are absent, it keeps its previous value.
     */
    private String taskId;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_group_info;
    }

    /**
     * Both grids start at seven columns; bindTaskGroupInfo may later swap in a layout manager with
     * fewer columns. The right-hand spacing is the ScreenUtils screen width divided by 80 with
     * integer division, e.g. 1080 gives 13.
     */
    @Override
    protected void initViews() {
        //设置RecyclerView
        taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createGrid(getActivity(), 7));
        memberAdapter = new TaskGroupItemAdapter(getActivity());
        taskGroupMemberView.addItemDecoration(new SpacesItemDecoration(ScreenUtils.getScreenWidth(getActivity()) / 80));
        taskGroupMemberView.setAdapter(memberAdapter);

        taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createGrid(getActivity(), 7));
        headOfAdapter = new TaskGroupItemAdapter(getActivity());
        taskGroupHeadOfView.addItemDecoration(new SpacesItemDecoration(ScreenUtils.getScreenWidth(getActivity()) / 80));
        taskGroupHeadOfView.setAdapter(headOfAdapter);
    }

    /**
     * Loading here rather than in initData means the details are fetched again each time the
     * fragment starts, for example on coming back from the edit screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        refreshData();
    }

    public void refreshData() {
        if (getArguments() != null) {
            taskId = getArguments().getString("taskId");
        }
        // A null or empty id only logs and sends no request.
        if (taskId != null && !taskId.isEmpty()) {
            loadTaskGroupInfo(taskId);
        } else {
            LogUtils.log("", "taskId 为null");
        }
    }

    private void loadTaskGroupInfo(String taskId) {
        subscribe(ApiClient.getInstance().getTaskGroupEdit(taskId), new LoadingSubscriber<PackResponse<GetTaskGroupEditInfo>>() {
            @Override
            public void onNext(PackResponse<GetTaskGroupEditInfo> datas) {
                super.onNext(datas);
                // The reply code is compared as a string; any code other than "200" shows the
                // error text of the first message entry.
                switch (datas.getCode()) {
                    case "200":
                        // The flags are stored before setupOperationBar because it builds its
                        // entry list from them.
                        canDelete = datas.getData().getModel().isCan_delete();
                        canUpdate = datas.getData().getModel().isCan_update();
                        setupOperationBar();
                        bindTaskGroupInfo(datas.getData().getModel());
                        // The model is posted under the tag "setEditTaskGroupInfo" for any
                        // subscriber registered to that tag.
                        EventBus.getDefault().post(datas.getData().getModel(), "setEditTaskGroupInfo");

                        break;
                    default:
                        ToastUtils.show(datas.getMsg().get(0).getError());
                        break;
                }
            }

            // Failures only log the message; the views keep whatever they showed before.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 getTaskGroupEdit : " + e.getMessage());
            }
        });
    }

    /**
     * Rebuilds the operation bar for the current flags. Example: canUpdate true and canDelete
     * false gives ["edit"], so the transaction is committed and the container shown; both false
     * gives an empty list, so the transaction is never committed and the container is hidden.
     * commitAllowingStateLoss lets the commit go through even if the reply arrives after the
     * activity has saved its state.
     */
    private void setupOperationBar() {
        if (operations == null) {
            operations = new ArrayList<>();
        }
        operations.clear();
        if (canUpdate) {
            operations.add("edit");
        }
        if (canDelete) {
            operations.add("delete");
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The container's measured width is passed as the bar width; it is 0 if the container has
        // not been measured yet.
        operationBar = new OperationBarFragment(operations, taskGroupOperation.getMeasuredWidth());
        transaction.replace(R.id.task_group_operation, operationBar);
        if (operations.size() > 0) {
            transaction.commitAllowingStateLoss();
            taskGroupOperation.setVisibility(View.VISIBLE);
        } else {
            taskGroupOperation.setVisibility(View.GONE);
        }
        // The listener dispatches on the entry name, not its position, so it handles whichever
        // entries are present.
        operationBar.setListener(new OperationBarFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String name) {
                switch (name) {
                    case "edit":
                        Intent editTaskGroup = new Intent(getActivity(), TaskGroupEditActivity.class);
                        // The edit screen receives the same id under the key "documentId".
                        editTaskGroup.putExtra("documentId", taskId);
                        BaseActivity.launchIntent(editTaskGroup);
                        break;
                    case "delete":
                        showDeleteConfirm("确定删除项目吗?");
                        break;
                }
            }
        });
    }

    /**
     * Writes one reply into the views. For both people lists, a null or empty list hides the count
     * label. Otherwise the grid gets one column per person, up to seven: 3 people give 3 columns
     * and 12 people give 7. info is final because the client click listener reads it later.
     */
    private void bindTaskGroupInfo(final TaskGroupInfo info) {
        if (info.getTaskGroupUserRelationships() != null && info.getTaskGroupUserRelationships().size() != 0) {
            peopleCount.setVisibility(View.VISIBLE);
            peopleCount.setText(ResourceHelper.formatResourceString(R.string.people_replace, info.getTaskGroupUserRelationships().size() + ""));
            if (info.getTaskGroupUserRelationships().size() < 8) {
                taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createGrid(getContext(), info.getTaskGroupUserRelationships().size()));
            } else {
                taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createGrid(getContext(), 7));
            }
            peopleCount.setText(ResourceHelper.formatResourceString(R.string.people_replace, info.getTaskGroupUserRelationships().size() + ""));
            memberAdapter.setUsers(info.getTaskGroupUserRelationships());
        } else {
            peopleCount.setVisibility(View.GONE);
        }

        if (info.getTaskGroupHeadOfRelationships() != null && info.getTaskGroupHeadOfRelationships().size() != 0) {
            peopleCountHeadOf.setVisibility(View.VISIBLE);
            peopleCountHeadOf.setText(ResourceHelper.formatResourceString(R.string.people_replace,info.getTaskGroupHeadOfRelationships().size() +""));
            if (info.getTaskGroupHeadOfRelationships().size() < 8) {
                taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createGrid(getContext(), info.getTaskGroupHeadOfRelationships().size()));
            } else {
                taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createGrid(getContext(), 7));
            }
            peopleCountHeadOf.setText(ResourceHelper.formatResourceString(R.string.people_replace,info.getTaskGroupHeadOfRelationships().size() + ""));
            headOfAdapter.setUsers(info.getTaskGroupHeadOfRelationships());
        } else {
            peopleCountHeadOf.setVisibility(View.GONE);
        }

        taskGroupSituation.setTextTwo(info.getSituation());
        // When there is a client, its name is shown in colour c5c7fff, and tapping the image opens
        // ClientInfoActivity with the client's id and name. Without a client, only the text colour
        // changes, to c888888.
        if (info.getClient() != null) {
            taskGroupClientName.setTextTwo(info.getClient().getName());
            taskGroupClientName.setTextTwoColor(ResourceHelper.getColorValue(R.color.c5c7fff));
            taskGroupClientName.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
                @Override
                public void onImageClick(View v) {
                    Intent intent = new Intent(getContext(), ClientInfoActivity.class);
                    intent.putExtra("clientId", info.getClient().getId());
                    intent.putExtra("clientName", info.getClient().getName());
                    BaseActivity.launchIntent(intent);
                }
            });
        } else {
            taskGroupClientName.setTextTwoColor(ResourceHelper.getColorValue(R.color.c888888));
        }

        // Status codes 0, 1 and 2 map to three string resources; any other value leaves the status
        // text unchanged.
        switch (info.getStatus()) {
            case 0:
                taskGroupStatus.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.have_in_hand));
                break;
            case 1:
                taskGroupStatus.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.operstion_complete));
                break;
            case 2:
                taskGroupStatus.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.operstion_stop));
                break;
        }
        taskGroupFinishTime.setTextTwo(DateUtils.formatDate(info.getCompleted_at()));
        // The creator's name is set only when a creator is present; otherwise the previous text
        // stays.
        if (info.getCreatedBy() != null) {
            taskGroupCreatedBy.setTextTwo(info.getCreatedBy().getName());
        }
        taskGroupUpdataAt.setTextTwo(DateUtils.formatDate(info.getUpdated_at()));
        taskGroupCreatedAt.setTextTwo(DateUtils.formatDate(info.getCreated_at()));
        taskGroupContent.setTextTwo(info.getTitle());
        taskGroupDescription.setTextTwo(info.getDescription());
        // An empty or null target completion date shows the not_set string instead of a formatted
        // date.
        if (!TextUtils.isEmpty(info.getTarget_completed_at())) {
            taskGroupCutOffTime.setTextTwo(DateUtils.formatDate(info.getTarget_completed_at()));
        } else {
            taskGroupCutOffTime.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

    }

    /**
     * The listeners are attached after the dialog is shown, through the button fields that
     * PromptDialogs exposes statically. The primary button deletes and then dismisses;
     * searchButton only dismisses.
     */
    private void showDeleteConfirm(String title) {
        PromptDialogs.showThreeOptionDialog(getActivity(), title, "确定", "取消");
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteTaskGroup();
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
     * Sends the delete request for taskId. On "200" it shows the first message's success text and
     * posts true under "RefreshTaskGroup" and "TaskGroupDelete" for subscribers elsewhere. Other
     * codes show the first message's error text, and request failures are only logged.
     */
    private void deleteTaskGroup() {
        subscribe(ApiClient.getInstance().deleteTaskGroup(taskId), new LoadingSubscriber(getActivity()) {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                PackResponse<String> info = (PackResponse<String>) o;
                switch (info.getCode()) {
                    case "200":
                        ToastUtils.show(info.getMsg().get(0).getSuccess());
                        EventBus.getDefault().post(true, "RefreshTaskGroup");
                        EventBus.getDefault().post(true, "TaskGroupDelete");
                        break;
                    default:
                        ToastUtils.show(info.getMsg().get(0).getError());
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 taskAction : " + e.getMessage());
            }
        });
    }

    /**
     * Left empty because loading happens in onStart through refreshData.
     */
    @Override
    protected void initData() {

    }

    /**
     * Adds spacing only on the right edge of each grid cell; the left, top and bottom offsets stay
     * zero. The constructor value is used as given, in the same units as outRect.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacesItemDecoration(int spaceDp) {
            this.spacing = spaceDp;

        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.right = spacing;
        }
    }
}
