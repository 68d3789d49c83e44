/*
 * Shows one pre-sales record and offers complete, edit and delete actions on it. The record id and
 * starting permission flags come from the launching intent, and every resume reloads the record
 * from the server. bindInfo then fills the views and the permission flags are replaced with the
 * server's values. refreshOperationBar rebuilds the action bar from those flags, and the chosen
 * action opens the edit screen or shows a confirmation dialog before calling the complete or
 * delete endpoint. EventBus carries results to other screens: the loaded record, a sticky copy of
 * the response data that onDestroy removes, a no-following-work notice, and a refresh flag.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolor.platform.R;
import com.welnolor.platform.model.GetPreSaleaInfo;
import com.welnolor.platform.model.PreSalesInfo;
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
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;

public class PreSalesInfoActivity extends BaseActivity {
    /**
     * The view fields are assigned by the generated binder in onCreate and are filled by bindInfo
     * after each successful load.
     */
    @BindView(R.id.pre_sales_back)
    ImageText preSalesBack;
    @BindView(R.id.pre_sales_search)
    TextSearchImage preSalesSearch;
    @BindView(R.id.pre_sales_rep)
    TextTextImage preSalesRep;
    @BindView(R.id.pre_salse_attended_contacts)
    TextTextImage preSalseAttendedContacts;
    @BindView(R.id.pre_sales_start_at)
    TextTextImage preSalesStartAt;
    @BindView(R.id.pre_sales_end_at)
    TextTextImage preSalesEndAt;
    @BindView(R.id.pre_sales_project_type)
    TitleEditImage preSalesProjectType;
    @BindView(R.id.pre_salse_potential_requirements)
    TitleEditImage preSalsePotentialRequirements;
    @BindView(R.id.pre_salse_client_concerns)
    TitleEditImage preSalseClientConcerns;
    @BindView(R.id.pre_sales_assessm)
    TitleEditImage preSalesAssessm;
    @BindView(R.id.pre_sales_has_following_work)
    TextTextImage preSalesHasFollowingWork;
    @BindView(R.id.pre_sales_following_work_content)
    TitleEditImage preSalesFollowingWorkContent;
    @BindView(R.id.pre_sales_description)
    TitleEditImage preSalesDescription;
    @BindView(R.id.pre_sales_creat_by)
    TextTextImage preSalesCreatBy;
    @BindView(R.id.pre_sales_updata_at)
    TextTextImage preSalesUpdataAt;
    @BindView(R.id.pre_sales_operation)
    FrameLayout preSalesOperation;
    @BindView(R.id.pre_sales_sign_in)
    SignInView_New preSalesSignIn;
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhoto;
    @BindView(R.id.pre_sales_service)
    TextTextImage preSalesService;

    /**
     * Taken from the loaded record's client and passed to the edit screen, so they stay null until
     * a load that includes a client succeeds.
     */
    private String clientId, clientName;
    /**
     * These three flags drive which buttons refreshOperationBar shows. They start from the intent
     * extras, which read false when a key is missing, and are overwritten by every successful
     * load.
     */
    private Boolean canDelete = false;
    private Boolean canUpdate = false;
    private Boolean canComplete = false;
    /**
     * These are parallel lists: index i of attachmentIds belongs to index i of attachmentNames.
     * bindInfo rebuilds both together before handing them to the photo view.
     */
    private List<String> attachmentIds = new ArrayList<>();
    private List<String> attachmentNames = new ArrayList<>();
    /**
     * Created on the first refreshOperationBar call and reused afterwards, so repeated refreshes
     * update one fragment instead of stacking new ones.
     */
    private OperationBarFragment operationBarFragment;
    private String createdBy;
    /**
     * Reused and cleared on each refresh, so it always holds only the actions allowed by the
     * current flags, in the order complete, edit, delete.
     */
    private ArrayList<String> operationActions = new ArrayList<>();
    private String preSalesId;


    /**
     * Sets the layout, wires the back button and reads the extras. The action bar is built from
     * the intent's flags right away, so buttons can appear before the first load returns.
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_pre_sales_info);
        preSalesBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            preSalesId = bundle.getString("preSalesId");
            createdBy = bundle.getString("createdBy");
            canDelete = bundle.getBoolean("can_delete");
            canUpdate = bundle.getBoolean("can_update");
            canComplete = bundle.getBoolean("can_complete");
        }
        refreshOperationBar();

        LogUtils.log("", "销售日志传入11id : " + preSalesId);
        LogUtils.log("", "销售日志传入111createdBy : " + createdBy);
        // Without an id the screen is closed, so no load is made with an empty id.
        if (TextUtils.isEmpty(preSalesId)) {
            ToastUtils.show("待办事项id为null");
            closeActivity();
            return;
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * The record is reloaded on every resume rather than once, so returning from the edit screen
     * shows the updated data and permissions.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadPreSalesInfo();
    }

    /**
     * Fetches the record by preSalesId through the shared ApiClient. The LoadingSubscriber runs
     * its own handling first through the super calls, and only code "200" changes the screen.
     */
    public void loadPreSalesInfo() {
        subscribe(ApiClient.getInstance().getPreSalesInfo(preSalesId), new LoadingSubscriber<PackResponse<GetPreSaleaInfo>>(this) {
            @Override
            public void onNext(PackResponse<GetPreSaleaInfo> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        bindInfo(response.getData().getModel());
                        // The flags are read from the model after bindInfo and before
                        // refreshOperationBar, so the bar reflects the server's current
                        // permissions rather than the intent extras.
                        canComplete = response.getData().getModel().isCan_complete();
                        canDelete = response.getData().getModel().isCan_delete();
                        canUpdate = response.getData().getModel().isCan_update();
                        refreshOperationBar();
                        // The model itself goes out as a normal event for current listeners. The
                        // whole response data is posted sticky, so a screen subscribing later
                        // still receives it until onDestroy removes it.
                        EventBus.getDefault().post(response.getData().getModel(), "setEditPreSalesInfo");
                        EventBus.getDefault().postSticky(response.getData(), "notifyPreSalesInfo");
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.log("", "请求失败 getPreSalesEdit : " + throwable.getMessage());

            }
        });
    }

    /**
     * Fills every view from one record. Optional parts such as client, sales rep and service are
     * checked for null and left untouched when absent, while list fields fall back to the "not
     * set" string.
     */
    private void bindInfo(PreSalesInfo preSalesInfo) {
        if (preSalesInfo.getClient() != null) {
            preSalesSearch.setTextTwo(preSalesInfo.getClient().getName());
            clientId = preSalesInfo.getClient().getId();
            clientName = preSalesInfo.getClient().getName();
        }
        // "999999999" is a placeholder distance and is not shown
        if (!TextUtils.isEmpty(preSalesInfo.getDistance()) && !"999999999".equals(preSalesInfo.getDistance())) {
            preSalesSignIn.setTextInstance(preSalesInfo.getDistance());
        }
        // The location row is hidden on every bind, whether or not distance or location data is
        // present.
        preSalesSignIn.hideLocation();
        if (preSalesInfo.getLocation() != null) {
            preSalesSignIn.setTextAddress(preSalesInfo.getLocation().getAddress());
            preSalesSignIn.setTextDate(preSalesInfo.getLocation().getTime());
        }
        preSalesStartAt.setTextTwo(DateUtils.formatDate(preSalesInfo.getStart_at()));
        preSalesDescription.setTextTwo(preSalesInfo.getDescription());
        if (preSalesInfo.getSalesRep() != null) {
            preSalesRep.setTextTwo(preSalesInfo.getSalesRep().getName());
        }
        preSalesEndAt.setTextTwo(DateUtils.formatDate(preSalesInfo.getEnd_at()));
        // The "" + prefix turns a null first name into the text "null", so this test rejects only
        // an empty first name. Only the first contact is checked.
        if (preSalesInfo.getAttendedContacts() != null && preSalesInfo.getAttendedContacts().size() > 0
                && !TextUtil.isEmpty("" + preSalesInfo.getAttendedContacts().get(0).getName())) {
            String s = "";
            // Every name gets a leading space, so contacts "A" and "B" give " A B".
            for (int i = 0; i < preSalesInfo.getAttendedContacts().size(); i++) {
                s += " " + preSalesInfo.getAttendedContacts().get(i).getName();
            }
            preSalseAttendedContacts.setTextTwo(s);
        } else {
            preSalseAttendedContacts.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (preSalesInfo.getService() != null) {
            preSalesService.setTextTwo(preSalesInfo.getService().getTitle());
        }
        // Cleared before each rebuild so that a reload on resume does not append a second copy of
        // the attachments.
        attachmentNames.clear();
        attachmentIds.clear();
        if (preSalesInfo.getAttachmentRelationships() != null && preSalesInfo.getAttachmentRelationships().size() > 0) {
            for (int i = 0; i < preSalesInfo.getAttachmentRelationships().size(); i++) {
                // Relationships without an attachment object are skipped for both lists, so ids
                // and names stay the same length and aligned.
                if (preSalesInfo.getAttachmentRelationships().get(i).getAttachment() != null) {
                    attachmentIds.add(preSalesInfo.getAttachmentRelationships().get(i).getAttachment_id());
                    attachmentNames.add(preSalesInfo.getAttachmentRelationships().get(i).getAttachment().getName());
                }
            }
        }
        uploadPhoto.setPhotos(attachmentNames, attachmentIds);
        // Each type becomes "name : value", with the lines joined by "\r\n". For example, (X, 1)
        // and (Y, 2) give "X : 1\r\nY : 2".
        if (preSalesInfo.getProjectTypes() != null && preSalesInfo.getProjectTypes().size() > 0
                && !TextUtil.isEmpty("" + preSalesInfo.getProjectTypes().get(0).getName())) {
            String s = "";
            for (int i = 0; i < preSalesInfo.getProjectTypes().size(); i++) {
                s += preSalesInfo.getProjectTypes().get(i).getName() + " : " + preSalesInfo.getProjectTypes().get(i).getValue();
                // The separator is skipped after the last entry, so the text never ends with a
                // line break.
                if (i != preSalesInfo.getProjectTypes().size() - 1) {
                    s += "\r\n";
                }
            }
            preSalesProjectType.setTextTwo(s);
        } else {
            preSalesProjectType.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // Uses the same format and first-item check as the project types above.
        if (preSalesInfo.getPotentialRequirements() != null && preSalesInfo.getPotentialRequirements().size() > 0
                && !TextUtil.isEmpty("" + preSalesInfo.getPotentialRequirements().get(0).getName())) {
            String s = "";
            for (int i = 0; i < preSalesInfo.getPotentialRequirements().size(); i++) {
                s += preSalesInfo.getPotentialRequirements().get(i).getName() + " : " + preSalesInfo.getPotentialRequirements().get(i).getValue();
                if (i != preSalesInfo.getPotentialRequirements().size() - 1) {
                    s += "\r\n";
                }
            }
            preSalsePotentialRequirements.setTextTwo(s);
        } else {
            preSalsePotentialRequirements.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // The content row is shown only when there is following work. Its text is still set below
        // either way, so it is ready if a later load switches it on.
        if (preSalesInfo.isHas_following_work()) {
            preSalesHasFollowingWork.setTextTwo("是");
            preSalesFollowingWorkContent.setVisibility(View.VISIBLE);
        } else {
            preSalesFollowingWorkContent.setVisibility(View.GONE);
            preSalesHasFollowingWork.setTextTwo("否");
        }
        preSalesFollowingWorkContent.setTextTwo(preSalesInfo.getFollowing_work_content());
        preSalseClientConcerns.setTextTwo(preSalesInfo.getClient_concerns());
        preSalesAssessm.setTextTwo(preSalesInfo.getPre_sales_assessment());
        // Unlike the checks above, the name goes to TextUtil.isEmpty without the "" + prefix.
        if (preSalesInfo.getCreatedBy() != null && !TextUtil.isEmpty(preSalesInfo.getCreatedBy().getName())) {
            preSalesCreatBy.setTextTwo(preSalesInfo.getCreatedBy().getName());
        } else {
            preSalesCreatBy.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // DateUtils.formatDate is applied to start, end and update times alike, so all three dates
        // are shown in the same format.
        preSalesUpdataAt.setTextTwo(DateUtils.formatDate(preSalesInfo.getUpdated_at()));
    }

    /**
     * Removes the sticky response posted by loadPreSalesInfo, matched by its class and tag, so it
     * does not reach screens opened after this one closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().removeStickyEvent(GetPreSaleaInfo.class, "notifyPreSalesInfo");
    }

    /**
     * Rebuilds the allowed action list from the three flags and attaches or updates the action bar
     * fragment in the pre_sales_operation container.
     */
    private void refreshOperationBar() {
        operationActions.clear();
        if (canComplete)
            operationActions.add("complete");
        if (canUpdate)
            operationActions.add("edit");
        if (canDelete)
            operationActions.add("delete");


        // On the first call the fragment is added with the list. Later calls pass the refreshed
        // list through setData and re-show the existing fragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (operationBarFragment == null) {
            operationBarFragment = new OperationBarFragment(operationActions);
            transaction.add(R.id.pre_sales_operation, operationBarFragment);
        } else {
            operationBarFragment.setData(operationActions);
            transaction.show(operationBarFragment);
        }
        // The container is hidden when no action is allowed, so an empty bar takes no space.
        if (operationActions.size() != 0) {
            preSalesOperation.setVisibility(View.VISIBLE);
        } else {
            preSalesOperation.setVisibility(View.GONE);
        }
        // commitAllowingStateLoss lets the refresh commit even when it runs after the activity's
        // state has been saved, for example from a load that finishes late.
        transaction.commitAllowingStateLoss();
        // The listener is set again on each refresh. The edit case reads clientId and clientName
        // when clicked, so it passes whatever the latest load stored.
        operationBarFragment.setListener(new OperationBarFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, String action) {
                switch (action) {
                    case "edit":
                        Intent intent = new Intent(PreSalesInfoActivity.this, PreSalesEditActivity.class);
                        intent.putExtra("preSalesId", preSalesId);
                        intent.putExtra("clientId", clientId);
                        intent.putExtra("name", clientName);
                        BaseActivity.launchIntent(intent);
                        break;
                    case "complete":
                        LogUtils.log("", "点击  完成");
                        // Shows the confirmation first; the button handlers below are attached to
                        // the dialog's shared static buttons once the dialog exists.
                        PromptDialogs.showThreeOptionDialog(PreSalesInfoActivity.this, "您确定后续工作已完成?",
                                ResourceHelper.getStringOrEmpty(R.string.ensure),
                                ResourceHelper.getStringOrEmpty(R.string.cancel));

                        // Listeners go on PromptDialogs' static buttons after showThreeOptionDialog
                        // returns.
                        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PromptDialogs.dismissDialog();
                                completePreSales();
                            }
                        });
                        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PromptDialogs.dismissDialog();
                            }
                        });
                        break;
                    case "delete":
                        PromptDialogs.showThreeOptionDialog(PreSalesInfoActivity.this, "确定删除售前工单吗?",
                                "删除",
                                "取消");
                        // Here the delete request is started before the dialog is dismissed, which
                        // is the reverse of the complete case.
                        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deletePreSales();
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

    /**
     * Sends the complete action for this id. On "200" it shows the server's first message, tells
     * listeners the record has no following work and closes the screen. Errors are only logged
     * after the subscriber's own handling.
     */
    private void completePreSales() {
        subscribe(ApiClient.getInstance().completeAction("pre-sales", "" + preSalesId), new LoadingSubscriber<PackResponse<String>>(PreSalesInfoActivity.this) {
            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        // Only the id and the cleared flag are set on this fresh object, so
                        // receivers should read nothing else from it.
                        PreSalesInfo preSalesInfo = new PreSalesInfo();
                        preSalesInfo.setId(preSalesId);
                        preSalesInfo.setHas_following_work(false);
                        EventBus.getDefault().post(preSalesInfo, "noFollowingWork");
                        closeActivity();
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.log("", "请求失败 completeAction : " + throwable.getMessage());
            }
        });
    }

    /**
     * Sends the delete action. On "200" it posts a refresh flag for the list screen and closes, so
     * no reload is attempted for a record that no longer exists.
     */
    private void deletePreSales() {
        subscribe(ApiClient.getInstance().deleteAction("pre-sales", "" + preSalesId), new LoadingSubscriber<PackResponse<String>>(PreSalesInfoActivity.this) {
            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        EventBus.getDefault().post(true, "RefreshPreSales");
                        closeActivity();
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.log("", "请求失败 deleteAction : " + throwable.getMessage());
            }
        });
    }

    /**
     * The views are bound after the superclass onCreate has run. Bindings made here are not
     * released anywhere in this class.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
