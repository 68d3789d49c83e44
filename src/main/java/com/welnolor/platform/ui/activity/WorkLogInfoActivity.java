/*
 * Shows one work log in read-only form and offers edit and delete actions for it. initViews reads
 * the log id, creator and permission flags from the launch intent and builds a first operation
 * bar. Every onResume then fetches the log from the server and fills the bound views through
 * showWorkLogInfo; it also replaces the id, creator, client id and permission flags with the
 * server's values and rebuilds the bar. Edit opens WorkLogEditActivity with the stored client and
 * log ids, while delete asks for confirmation, calls the delete API and, on success, posts a
 * refresh event and closes the screen. The loaded data also goes out on the event bus as a sticky
 * event that onDestroy removes.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.GetWorkLogInfo;
import com.welnolor.platform.model.WorkLogInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.SignInView_New;
import com.welnolor.platform.ui.custom.TextSearchImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.custom.UploadPhotoView;
import com.welnolor.platform.ui.fragment.OperationBarFragment;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;

public class WorkLogInfoActivity extends BaseActivity {


    /**
     * Action keys shown in the operation bar, rebuilt from canUpdate and canDelete each time
     * initOperationBar runs; only "edit" and "delete" are ever added.
     */
    private ArrayList<String> operationActions;
    /**
     * Start false, are first taken from intent extras, then overwritten by the loaded log's
     * isCan_delete and isCan_update.
     */
    private Boolean canDelete = false;
    private Boolean canUpdate = false;

    @Override
    protected void initData() {

    }

    @BindView(R.id.sales_log_back)
    ImageText salesLogBack;
    @BindView(R.id.sales_log_search)
    TextSearchImage salesLogSearch;
    @BindView(R.id.sales_log_contacts)
    TextTextImage salesLogContacts;
    @BindView(R.id.sales_log_start_at)
    TextTextImage salesLogStartAt;
    @BindView(R.id.sales_log_tag)
    TextTextImage salesLogTag;
    @BindView(R.id.sales_log_description)
    TitleEditImage salesLogDescription;

    @BindView(R.id.sales_log_creat_by)
    TextTextImage salesLogCreatBy;
    @BindView(R.id.sales_log_end)
    TextTextImage salesLogEnd;
    @BindView(R.id.sales_log_updata_at)
    TextTextImage salesLogUpdataAt;
    @BindView(R.id.sales_log_operation)
    FrameLayout salesLogOperation;
    @BindView(R.id.sales_log_sign_in)
    SignInView_New salesLogSignIn;
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhoto;
    @BindView(R.id.sales_log_escort)     //随从人员
            TextTextImage salesLogEscort;
    @BindView(R.id.sales_log_time_at)     //工时
            TextTextImage salesLogTimeAt;
    @BindView(R.id.sales_log_scenarios)     //场景
            TextTextImage salesLogScenarios;
    @BindView(R.id.sales_log_project)     //项目
            TextTextImage salesLogProject;
    private OperationBarFragment operationBarFragment;
    /**
     * Taken from the intent and replaced with the id in each successful response. It is the id
     * sent by both the detail and delete requests and passed to the edit screen.
     */
    private String workLogId;
    private String createdBy;
    /**
     * Kept index-aligned with attachmentNames: entry i of each describes the same attachment.
     */
    private List<String> attachmentIds = new ArrayList<>();
    private List<String> attachmentNames = new ArrayList<>();
    /**
     * Set only by a successful load; it is forwarded to the edit screen as the "clientId" extra.
     */
    private String clientId;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_work_log_info);
        salesLogBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });
        operationActions = new ArrayList<>();
        // Bundle.getBoolean yields false for a missing key, so a launch without permission extras
        // starts with no actions in the bar.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            workLogId = extras.getString("workLogId");
            createdBy = extras.getString("createdBy");
            canDelete = extras.getBoolean("can_delete");
            canUpdate = extras.getBoolean("can_update");
        }

        // Builds the bar from the intent's flags right away, before the server response can refine
        // them.
        initOperationBar();
        LogUtils.log("", "销售日志传入11id : " + workLogId);
        LogUtils.log("", "销售日志传入111createdBy : " + createdBy);
        // Only a toast results here; the method ends anyway, and onResume still issues the detail
        // request.
        if (TextUtils.isEmpty(workLogId)) {
            ToastUtils.show("销售日志 id为null");
            return;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the edit screen shows the edited values and
        // rebuilds the bar with fresh permissions.
        loadWorkLogInfo();
    }

    // 销售日志详情
    public void loadWorkLogInfo() {
        subscribe(ApiClient.getInstance().getWorkLogInfo("" + workLogId), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse<GetWorkLogInfo>) o);
            }

            public void handleResponse(PackResponse<GetWorkLogInfo> packResponse) {
                String code = packResponse.getCode();
                // Only code "200" is handled; any other code leaves the views, fields and bar as
                // they were.
                switch (code) {
                    case "200":
                        // Views are filled first. The fields below, which later requests and the
                        // edit intent read, are then updated from the same model.
                        showWorkLogInfo(packResponse.getData().getModel());
                        //这个id是销售日志id
                        workLogId = packResponse.getData().getModel().getId();
                        createdBy = packResponse.getData().getModel().getCreated_by();
                        clientId = packResponse.getData().getModel().getClient_id();
                        // The whole response payload is posted as sticky under
                        // "notifyWorkLogInfo", so a subscriber registered later still receives it
                        // until onDestroy removes it. The model alone goes out as a normal event
                        // under "setEditWorkLogInfo".
                        EventBus.getDefault().postSticky(packResponse.getData(), "notifyWorkLogInfo");
                        EventBus.getDefault().post(packResponse.getData().getModel(), "setEditWorkLogInfo");
                        canDelete = packResponse.getData().getModel().isCan_delete();
                        canUpdate = packResponse.getData().getModel().isCan_update();
                        // Called again because the permission flags may have changed; it replaces
                        // the previous bar fragment rather than adding another.
                        initOperationBar();
                        break;
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // After LoadingSubscriber's own handling, a failed load is only logged and the
                // views keep their earlier content.
                LogUtils.log("", "请求失败 getWorkLogEdit : " + t.getMessage());
            }
        });
    }

    private void showWorkLogInfo(WorkLogInfo bean) {
        if (bean.getProject() != null) {
            salesLogProject.setTextTwo(bean.getProject().getName());
        }
        if (bean.getScenarios() != null) {
            salesLogScenarios.setTextTwo(bean.getScenarios().getName());
        }
        salesLogStartAt.setTextTwo(DateUtils.formatDate(bean.getStart_at()));
        salesLogEscort.setTextTwo(bean.getEscort());
        if (bean.getClient() != null)
            salesLogSearch.setTextTwo(bean.getClient().getName());
        // The distance text is shown only when non-empty and not equal to the string "999999999";
        // the sign-in view is made visible either way.
        if (!TextUtils.isEmpty(bean.getDistance()) && !"999999999".equals(bean.getDistance())) {
            salesLogSignIn.setTextInstance(bean.getDistance());
        }
        salesLogSignIn.setVisibility(View.VISIBLE);
        if (bean.getLocation() != null) {
            salesLogSignIn.setTextAddress(bean.getLocation().getAddress());
            salesLogSignIn.setTextDate(bean.getLocation().getTime());
        }
        // Appending an empty string turns the hours value into its text form.
        salesLogTimeAt.setTextTwo(bean.getHours_spent_display() + "");
        if (!TextUtils.isEmpty(bean.getDescription())) {
            salesLogDescription.setTextTwo(bean.getDescription());
        } else {
            salesLogDescription.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.no_description));
        }
        salesLogEnd.setTextTwo(DateUtils.formatDate(bean.getEnd_at()));
        salesLogUpdataAt.setTextTwo(DateUtils.formatDate(bean.getUpdated_at()));
        // Contacts are joined only when the list is non-empty and the first name does not pass the
        // TextUtil.isEmpty check. Otherwise "not set" is shown.
        if (bean.getWorkLogContacts() != null
                && bean.getWorkLogContacts().size() > 0
                && !TextUtil.isEmpty(bean.getWorkLogContacts().get(0).getName() + "")
                ) {

            // Names are joined with the enumeration comma, with no separator before the first. For
            // names A, B and C the loop builds "A", then "A、B", then "A、B、C".
            String contactsName = "";
            for (int i = 0; i < bean.getWorkLogContacts().size(); i++) {
                String wz = "、";
                if (i == 0) {
                    wz = "";
                }
                contactsName = contactsName + (wz + bean.getWorkLogContacts().get(i).getName());
            }
            salesLogContacts.setTextTwo(contactsName);
        } else {
            salesLogContacts.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (bean.getCreatedBy() == null || TextUtil.isEmpty(bean.getCreatedBy().getName())) {
            salesLogCreatBy.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            salesLogCreatBy.setTextTwo(bean.getCreatedBy().getName());
        }

        // Both lists are cleared first because this runs on every resume; without it attachments
        // from earlier loads would repeat.
        attachmentNames.clear();
        attachmentIds.clear();
        if (bean.getAttachmentRelationships() != null && bean.getAttachmentRelationships().size() > 0) {
            for (int i = 0; i < bean.getAttachmentRelationships().size(); i++) {
                // Relationships whose attachment object is null are skipped, so the id and name
                // lists grow together. For three relationships with the middle attachment missing,
                // two photos are passed.
                if (bean.getAttachmentRelationships().get(i).getAttachment() != null){
                    attachmentIds.add(bean.getAttachmentRelationships().get(i).getAttachment_id());
                    attachmentNames.add(bean.getAttachmentRelationships().get(i).getAttachment().getName());
                }
            }
        }
        uploadPhoto.setPhotos(attachmentNames, attachmentIds);

        if (bean.getScenarioOption() != null && !TextUtil.isEmpty(bean.getScenarioOption().getName())) {
            salesLogTag.setTextTwo(bean.getScenarioOption().getName());
        } else {
            salesLogTag.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.required_choose));
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the sticky payload posted after loading, matched by its class and the
        // "notifyWorkLogInfo" tag, so subscribers registered after this screen is gone do not
        // receive it.
        EventBus.getDefault().removeStickyEvent(GetWorkLogInfo.class, "notifyWorkLogInfo");
    }

    private void initOperationBar() {
        LogUtils.log("initOperationbar======================>>>>>>>>>>>>>");
        // Cleared first because the method runs at least twice, from initViews and after each
        // load. Actions are added in the order edit, then delete.
        operationActions.clear();
        if (canUpdate) {
            operationActions.add("edit");
        }
        if (canDelete) {
            operationActions.add("delete");
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A new fragment is built from the current action list and replaces whatever the container
        // held.
        operationBarFragment = new OperationBarFragment(operationActions);
        ft.replace(R.id.sales_log_operation, operationBarFragment);

        // The transaction is committed only when there is an action; with none, the container is
        // hidden and the replace is never applied. commitAllowingStateLoss permits the commit even
        // after the activity's state has been saved, and this method also runs from a network
        // callback.
        if(operationActions.size()!= 0){
            ft.commitAllowingStateLoss();
            salesLogOperation.setVisibility(View.VISIBLE);
        } else {
            salesLogOperation.setVisibility(View.GONE);
        }


        // The listener is attached to the fragment just created. value is the action key, and the
        // State argument is not read.
        operationBarFragment.setListener(new OperationBarFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int State, String value) {
                switch (value) {
                    case "edit":
                        Intent intent = new Intent(WorkLogInfoActivity.this, WorkLogEditActivity.class);
                        intent.putExtra("clientId", clientId);
                        intent.putExtra("workLogId", workLogId);
                        // The edit screen gets the ids last stored by a successful load, or the
                        // intent's log id if no load has finished.
                        BaseActivity.launchIntent(intent);
                        break;
                    case "delete":
                        LogUtils.log("", "点击  删除");
                        PromptDialogs.showThreeOptionDialog(WorkLogInfoActivity.this, "确定删除工作日志吗?", "删除", "取消");
                        // Listeners go on PromptDialogs' static buttons after showThreeOptionDialog, so they
                        // apply to the dialog just shown.
                        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed right after the delete request is
                                // started, without waiting for its result.
                                deleteWorkLog();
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
                }
            }
        });
    }

    // 删除销售日志数据
    private void deleteWorkLog() {
        // Deletes by the "work-log" type and the current workLogId.
        subscribe(ApiClient.getInstance().delete("work-log", "" + workLogId), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse<String>) o);
            }

            public void handleResponse(PackResponse<String> packResponse) {
                // The response is first handed to LoadingSubscriber's own onNext before its code
                // is checked.
                super.onNext(packResponse);
                String code = packResponse.getCode();
                switch (code) {
                    case "200":
                        // On "200" the toast text comes from the first message's success field;
                        // then "RefreshWorkLog" is posted with true and the screen closes. Other
                        // codes do nothing here.
                        ToastUtils.show(packResponse.getMsg().get(0).getSuccess());
                        EventBus.getDefault().post(true, "RefreshWorkLog");
                        closeActivity();
                        break;
                }

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Failures go to LoadingSubscriber first and are then logged with the throwable's
                // message; the screen stays open.
                LogUtils.log("", "请求失败 deleteAction : " + t.getMessage());
            }
        });
    }
}
