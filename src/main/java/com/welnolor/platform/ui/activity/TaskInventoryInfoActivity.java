/*
 * Shows the details of one task inventory record, identified by a taskId from the launching
 * intent's extras, and offers edit, delete and leave-message actions. initViews reads the extras,
 * wires the back button and sets the leave-message row's visibility. Every onResume reloads the
 * record through loadDetail. A successful response refreshes the permission flags, rebuilds the
 * bottom operation bar in setupOperationBar and fills the rows in showTaskInfo. Deleting goes
 * through a confirmation dialog and deleteTask, which posts a refresh event and closes the screen;
 * a true value on the toFromActivity tag also closes it.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.model.GetTaskInventoryEditInfo;
import com.welnolor.platform.model.TaskInventoryInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.fragment.OperationBarFragment;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public  class TaskInventoryInfoActivity extends BaseActivity {

    @BindView(R.id.task_inventory_back)
    ImageText taskInventoryBack;
    @BindView(R.id.task_inventory_operation)
    FrameLayout taskInventoryOperation;
    @BindView(R.id.task_inventory_list)
    TextTextImage taskInventoryList;
    @BindView(R.id.task_inventory_client_name)
    TextTextImage taskInventoryClientName;
    @BindView(R.id.task_inventory_content)
    TitleEditImage taskInventoryContent;
    @BindView(R.id.task_inventory_cut_off_time)
    TextTextImage taskInventoryCutOffTime;
    @BindView(R.id.task_inventory_description)
    TitleEditImage taskInventoryDescription;
    @BindView(R.id.task_inventory_head_of)
    TextTextImage taskInventoryHeadOf;
    @BindView(R.id.task_inventory_leavemessage_tv)
    TextView taskInventoryLeavemessageTv;
    @BindView(R.id.task_inventory_leavemessage)
    LinearLayout taskInventoryLeavemessage;
    @BindView(R.id.task_inventory_creat_at)
    TextTextImage taskInventoryCreatAt;
    @BindView(R.id.task_is_important)
    TextTextImage taskIsImportant;


    /**
     * Read from the "taskId" extra and sent with the detail and delete requests and to the edit
     * and leave-message screens.
     */
    private String taskId;
    /**
     * Start from the can_delete and can_update extras, but each successful detail response
     * overwrites them before the bar is built.
     */
    private boolean canDelete;
    private boolean canUpdate;
    /**
     * Action keys shown in the bottom bar. They are rebuilt on every setupOperationBar call, with
     * "edit" always placed before "delete".
     */
    private  ArrayList<String>  operations;
    //底部操作栏
    private OperationBarFragment operationBar;
    private ArrayList<String> tabTitles;
    /**
     * Decides whether the leave-message row is shown; it stays false when the extras are missing.
     */
    private boolean showLeaveMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ButterKnife.bind looks up every @BindView id in the activity's current content view and
        // attaches the @OnClick handler.
        ButterKnife.bind(this);

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_task_inventory_info);
        tabTitles = new ArrayList<>();
        tabTitles.add("详情");
        tabTitles.add("产品");
        taskInventoryBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
              closeActivity();
            }
        });

        // getExtras is null when the intent carries no extras, which leaves taskId null and every
        // flag false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            taskId = bundle.getString("taskId");
            canDelete = bundle.getBoolean("can_delete");
            canUpdate = bundle.getBoolean("can_update");
            showLeaveMessage = bundle.getBoolean("isShowLeaveMessage");
        }
        // With no taskId the method stops before setting the row's visibility, so the row keeps
        // the visibility declared in the layout.
        if (TextUtils.isEmpty(taskId)) {
            LogUtils.log("", "taskId为 null");
            return;
        }
        if (showLeaveMessage) {
            taskInventoryLeavemessage.setVisibility(View.VISIBLE);
        } else {
            taskInventoryLeavemessage.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initData() {
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Because the reload runs on every resume, returning from the edit or leave-message screen
        // shows fresh data and permissions.
        loadDetail();
    }

    public void loadDetail(){
        subscribe(ApiClient.getInstance().getTaskInventoryEditInfo(taskId), new LoadingSubscriber<PackResponse<GetTaskInventoryEditInfo>>(TaskInventoryInfoActivity.this) {

            @Override
            public void onNext(PackResponse<GetTaskInventoryEditInfo> basePackResponse) {
                super.onNext(basePackResponse);
                // Only code "200" is handled. Any other code leaves the fields, the bar and the
                // rows as they were.
                switch (basePackResponse.getCode()) {
                    case "200":
                        // The server's permissions replace the ones from the extras. They must be
                        // set before setupOperationBar, which reads them.
                        canDelete = basePackResponse.getData().getModel().isCan_delete();
                        canUpdate = basePackResponse.getData().getModel().isCan_update();
                        setupOperationBar();
                        showTaskInfo(basePackResponse.getData().getModel());
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 getProjectLogEdit : " + e.getMessage());
            }
        });
    }


    private void setupOperationBar() {
        if (operations == null) {
            operations = new ArrayList<>();
        }
        // Clearing the list avoids duplicate keys when the bar is rebuilt on a later resume.
        operations.clear();
        if(canUpdate){
            operations.add("edit");
        }

        if(canDelete){
            operations.add("delete");
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) taskInventoryOperation.getLayoutParams();
        LogUtils.log("设置权重大小 ; " + operations.size());
        // The container's weight equals the number of actions. Both permissions give 2, edit alone
        // gives 1, and none gives 0, in which case the container is also hidden below.
        params.weight = operations.size();
        taskInventoryOperation.setLayoutParams(params);
        // getMeasuredWidth reports the last measure pass, so the weight just set takes effect only
        // at the next layout.
        LogUtils.log("Operation 宽度" + taskInventoryOperation.getMeasuredWidth());
        // The fragment is created once. Later calls reuse it, passing it the new width and actions
        // and showing it again.
        if (operationBar == null) {
            operationBar = new OperationBarFragment(operations, taskInventoryOperation.getMeasuredWidth());
            transaction.add(R.id.task_inventory_operation, operationBar);
        } else {
            operationBar.setTotalWidth(taskInventoryOperation.getMeasuredWidth());
            operationBar.setData(operations);
            transaction.show(operationBar);
        }
        // The transaction is always committed so the fragment is attached; with no action the bar
        // is hidden.
        // The response can arrive after the activity has saved its state, and this commit
        // tolerates that instead of throwing.
        transaction.commitAllowingStateLoss();
        if (operations.size() > 0) {
            taskInventoryOperation.setVisibility(View.VISIBLE);
        } else {
            taskInventoryOperation.setVisibility(View.GONE);
        }

        // Setting the listener on each call replaces the previous one, so the handler always sees
        // the current taskId.
        operationBar.setListener(new OperationBarFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String item) {
                // item is one of the action keys put in operations above.
                switch (item) {
                    case "delete":
                        LogUtils.log("", "点击  删除");
                        PromptDialogs.showThreeOptionDialog(TaskInventoryInfoActivity.this,  "确定删除项目清单吗?", "删除", "取消");
                        // These listeners go on PromptDialogs' shared button fields after the dialog
                        // is shown, so they must stay after showThreeOptionDialog.
                        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteTask();
                                PromptDialogs.dismissDialog();
                            }
                        });
                        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PromptDialogs.dismissDialog();
                            }
                        });

                        break;
                    case "edit":
                        // After editing, this screen's onResume reloads the record, so the changes
                        // appear on return.
                        Intent intent = new Intent(TaskInventoryInfoActivity.this, TaskInventoryEditActivity.class);
                        intent.putExtra("taskId",taskId );
                        launchIntent(intent);
                        break;
                }
            }
        });
    }


    /**
     * The client row is coloured and clickable only when the record's group has a client.
     * Otherwise the row is greyed and its text is left as it was.
     */
    private void showTaskInfo(final TaskInventoryInfo taskInfo) {
        if (taskInfo.getTaskGroup() != null) {
            taskInventoryList.setTextTwo(taskInfo.getTaskGroup().getName());
            if (taskInfo.getTaskGroup().getClient() != null) {
                taskInventoryClientName.setTextTwo(taskInfo.getTaskGroup().getClient().getName());
                taskInventoryClientName.setTextTwoColor(ResourceHelper.getColorValue(R.color.c5c7fff));
                taskInventoryClientName.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
                    @Override
                    public void onImageClick(View view) {
                        Intent intent2 = new Intent(TaskInventoryInfoActivity.this, ClientInfoActivity.class);
                        intent2.putExtra("clientId", taskInfo.getTaskGroup().getClient().getId());
                        intent2.putExtra("clientName", taskInfo.getTaskGroup().getClient().getName());
                        launchIntent(intent2);
                    }
                });
            }else {
                taskInventoryClientName.setTextTwoColor(ResourceHelper.getColorValue(R.color.c888888));
            }

        }
        // Only the exact string "0" shows the unimportant label. Any other value, including null,
        // shows the important label; for example, "1" gives important.
        if("0".equals(taskInfo.getIs_important())){
            taskIsImportant.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.task_unimportant));
        }else {
            taskIsImportant.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.task_important));

        }

        taskInventoryContent.setTextTwo(taskInfo.getTitle());
        taskInventoryCutOffTime.setTextTwo(DateUtils.formatDate(taskInfo.getTarget_completed_at()));

        taskInventoryDescription.setTextTwo(taskInfo.getDescription());
        if (taskInfo.getHeadOf() != null) {
            taskInventoryHeadOf.setTextTwo(taskInfo.getHeadOf().getName());
        }
        if (taskInfo.getCreatedBy() != null) {
            taskInventoryCreatAt.setTextTwo(taskInfo.getCreatedBy().getName());
        }
        if(taskInfo.getCommentCount()!=null){
            // A missing comment count is shown as "0" through the same format string, so the row
            // never keeps a stale count.
            taskInventoryLeavemessageTv.setText(ResourceHelper.formatResourceString(R.string.operstion_message_count_replace, new String[]{taskInfo.getCommentCount().getComment() + ""}));
        }else {
            taskInventoryLeavemessageTv.setText(ResourceHelper.formatResourceString(R.string.operstion_message_count_replace, new String[]{"0"}));

        }

    }

    private void deleteTask(){
        // The delete request names the resource type "task" together with this record's id.
        subscribe(ApiClient.getInstance().deleteAction("task",taskId), new LoadingSubscriber<PackResponse<String>>(TaskInventoryInfoActivity.this) {

            @Override
            public void onNext(PackResponse<String> basePackResponse) {
                super.onNext(basePackResponse);
                switch (basePackResponse.getCode()) {
                    case "200":
                        // On success the toast shows the first message's success text. The
                        // "RefreshTaskInventory" event lets screens subscribed to that tag reload,
                        // and then this screen closes.
                        ToastUtils.show(basePackResponse.getMsg().get(0).getSuccess());
                        EventBus.getDefault().post(true, "RefreshTaskInventory");
                        closeActivity();

                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 deleteAction : " + e.getMessage());
            }
        });
    }


    /**
     * An event carrying true closes this screen; false is only logged.
     */
    @Subscriber(tag = "toFromActivity")
    public void toFromActivity(Boolean isRefresh){
        LogUtils.log("","收到通知 : " + isRefresh);
        if(isRefresh){
              closeActivity();
        }
    }

    /**
     * Reached from the row's click listener. It opens the leave-message screen for the same
     * taskId.
     */
    @OnClick(R.id.task_inventory_leavemessage)
    public void onViewClicked() {
        Intent intent = new Intent(this, TaskInventoryLeaveMessageActivity.class);
        intent.putExtra("taskId", taskId);
        launchIntent(intent);
    }



}
