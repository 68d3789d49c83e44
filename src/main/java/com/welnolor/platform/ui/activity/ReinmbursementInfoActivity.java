/*
 * Shows one expense reimbursement and offers edit and delete actions for it. initViews reads the
 * record id and the two permission flags from the intent extras, then builds an operation bar from
 * those flags. Each onResume fetches the record with "get-edit". On a "200" reply the activity
 * fills the views through showInfo, publishes the data on EventBus, and rebuilds the bar using the
 * server's flags. Choosing delete asks for confirmation, then calls the delete endpoint, and
 * closes the screen on success. The sticky event posted during loading is removed in onDestroy.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.GetReinmbursementEditInfo;
import com.welnolor.platform.model.GetScheduleEditInfo;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.ReinmbursementInfo;
import com.welnolor.platform.model.ReinmbursementPhotoViewBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.ReinmbursementPhotoView;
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

import org.simple.eventbus.EventBus;

/**
 * 费用报销详情
 */
public class ReinmbursementInfoActivity extends BaseActivity {


    @BindView(R.id.reinmbursement_back)
    ImageText reinmbursementBack;
    @BindView(R.id.reinmbursement_operation)
    FrameLayout reinmbursementOperation;
    @BindView(R.id.reinmbursement_type)
    TextTextImage reinmbursementType;
    @BindView(R.id.reinmbursement_cost_type)
    TextTextImage reinmbursementCostType;
    @BindView(R.id.reinmbursement_occurrence_at)
    TextTextImage reinmbursementOccurrenceAt;
    @BindView(R.id.reinmbursement_amount)
    TextTextImage reinmbursementAmount;
    @BindView(R.id.reinmbursement_created_by)
    TextTextImage reinmbursementCreatedBy;
    @BindView(R.id.reinmbursement_status)
    TextTextImage reinmbursementStatus;
    @BindView(R.id.reinmbursement_project)
    TextTextImage reinmbursementProject;
    @BindView(R.id.reinmbursement_client)
    TextTextImage reinmbursementClient;
    @BindView(R.id.reinmbursement_description)
    TitleEditImage reinmbursementDescription;
    @BindView(R.id.reinmbursement_created_at)
    TextTextImage reinmbursementCreatedAt;
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhoto;
    @BindView(R.id.reinmbursement_refuse_description)
    TitleEditImage reinmbursementRefuseDescription;
    @BindView(R.id.reinmbursement_settle_accounts_at)
    TextTextImage reinmbursementSettleAccountsAt;
    @BindView(R.id.reinmbursement_verify_rels)
    ReinmbursementPhotoView reinmbursementVerifyRels;
    @BindView(R.id.reinmbursement_settle_accounts_by)
    ReinmbursementPhotoView reinmbursementSettleAccountsBy;
    @BindView(R.id.reinmbursement_carbon_copy_rels)
    ReinmbursementPhotoView reinmbursementCarbonCopyRels;
    @BindView(R.id.upload_photo_text)
    TextView uploadPhotoText;
    @BindView(R.id.upload_photo_not_set)
    TextView uploadPhotoNotSet;

    /**
     * Holds the item keys "edit" and "delete" handed to the operation bar; the list is emptied and
     * refilled on every setupOperationBar call.
     */
    private ArrayList<String> operationList;
    private OperationBarFragment operationBarFragment;
    private String reimbursementId;
    private String createdBy;
    /**
     * These are Boolean objects, so they stay null when the intent has no extras;
     * setupOperationBar uses Boolean.TRUE.equals, which treats null as false.
     */
    private Boolean canDelete;
    private Boolean canUpdate;
    /**
     * Replaced as a whole with the server's options on each successful load.
     */
    private List<OptionsBean> options = new ArrayList<>();

    /**
     * Nothing to prepare here. Intent extras are read in initViews, and the server data is loaded
     * in onResume.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_reinmbursement_info);
        reinmbursementBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        // Must exist before setupOperationBar runs below, because that method clears the list and
        // adds to it.
        operationList = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getString gives null for a missing key, while getBoolean below gives false
            // for one.
            reimbursementId = bundle.getString("reimbursementId");
            createdBy = bundle.getString("createdBy");
            canDelete = bundle.getBoolean("can_delete");
            canUpdate = bundle.getBoolean("can_update");
        }
        // The bar is built from the intent flags first, so actions can appear before the server
        // replies; loadData rebuilds it later with the server's flags.
        setupOperationBar();

        // TextUtils.isEmpty is true both for null and for an empty id.
        if (TextUtils.isEmpty(reimbursementId)) {
            ToastUtils.show("报销id为null");
            return;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than once means the details are fetched again each time the
        // screen comes back to the front, for example on returning from the edit screen.
        loadData();
    }

    public void loadData() {
        // Appending "" turns a null id into the text "null", so the request is still sent with a
        // string argument.
        subscribe(ApiClient.getInstance().getReimbursement("get-edit", reimbursementId + ""), new LoadingSubscriber(ReinmbursementInfoActivity.this) {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                LogUtils.log("", "请求失败 getScheduleEdit : " + ex.getMessage());
            }

            @Override
            public void onNext(Object o) {
                // The payload arrives as a plain Object and is cast to a raw PackResponse, which
                // is then treated as holding GetReinmbursementEditInfo.
                handleResponse((PackResponse) o);
            }

            public void handleResponse(PackResponse<GetReinmbursementEditInfo> response) {
                // The base subscriber's onNext runs first, before this code reads the response
                // code.
                super.onNext(response);
                // Only code "200" is acted on; any other code leaves the views, options and flags
                // as they were.
                switch (response.getCode()) {
                    case "200":
                        options.clear();
                        // The list is cleared before refilling, so repeated resumes replace the
                        // options instead of adding to them.
                        options.addAll(response.getData().getOptions());
                        ReinmbursementInfo model = response.getData().getModel();
                        showInfo(model);
                        // The sticky post keeps the latest data available to subscribers that
                        // register later under "notifyScheduleInfo"; the plain post of the model
                        // reaches only subscribers registered right now.
                        EventBus.getDefault().postSticky(response.getData(), "notifyScheduleInfo");
                        EventBus.getDefault().post(model, "setEditScheduleInfo");

                        // The server's flags override the ones taken from the intent, and the
                        // rebuild that follows shows or hides actions to match.
                        canDelete = model.isCan_delete();
                        canUpdate = model.isCan_update();

                        setupOperationBar();
                        break;
                }
            }
        });
    }

    private void showInfo(ReinmbursementInfo model) {

        // The id is taken from the server's model, and the edit and delete actions use this value.
        reimbursementId = model.getId();
        // When a nested object is null, its setter is skipped and that view keeps whatever text it
        // already had.
        if (model.getType() != null) {
            reinmbursementType.setTextTwo(model.getType().getName());
        }
        if (model.getCostType() != null) {
            reinmbursementCostType.setTextTwo(model.getCostType().getName());
        }

        reinmbursementOccurrenceAt.setTextTwo(DateUtils.formatDate(model.getOccurrence_at()));
        reinmbursementAmount.setTextTwo(model.getAmount() + "");
        if (model.getCreatedBy() != null) {
            reinmbursementCreatedBy.setTextTwo(model.getCreatedBy().getName());
        }

        String status = "";
        // Status codes "1" to "4" map to string resources; any other code shows an empty status.
        switch (model.getStatus()) {
            case "1":
                status = ResourceHelper.getStringOrEmpty(R.string.under_review);
                break;
            case "2":
                status = ResourceHelper.getStringOrEmpty(R.string.no_settlement);
                break;
            case "3":
                status = ResourceHelper.getStringOrEmpty(R.string.settlement_finish);
                break;
            case "4":
                status = ResourceHelper.getStringOrEmpty(R.string.case_button_refuse);
                break;
        }
        reinmbursementStatus.setTextTwo(status);
        if (model.getProject() != null) {
            reinmbursementProject.setTextTwo(model.getProject().getName());
        }
        if (model.getClient() != null) {
            reinmbursementClient.setTextTwo(model.getClient().getName());
        }

        reinmbursementDescription.setTextTwo(model.getDescription());
        reinmbursementCreatedAt.setTextTwo(DateUtils.formatDate(model.getCreated_at()));
        reinmbursementRefuseDescription.setTextTwo(model.getRefuse_description());
        reinmbursementSettleAccountsAt.setTextTwo(DateUtils.formatDate(model.getSettle_accounts_at()));

        // Builds one entry per verify relation, taking avatar, name and sex from the related user
        // and the status from the relation itself.
        ArrayList<ReinmbursementPhotoViewBean> list = new ArrayList<>();
        if (model.getReimbursementVerifyRels() != null) {
            for (int i = 0; i < model.getReimbursementVerifyRels().size(); i++) {
                ReinmbursementPhotoViewBean bean = new ReinmbursementPhotoViewBean();
                bean.setAvatar(model.getReimbursementVerifyRels().get(i).getUser().getAvatar());
                bean.setName(model.getReimbursementVerifyRels().get(i).getUser().getName());
                bean.setStatus(model.getReimbursementVerifyRels().get(i).getStatus());
                bean.setSex(model.getReimbursementVerifyRels().get(i).getUser().getSex());
                LogUtils.log("审核人 : " + bean.getName());
                list.add(bean);
            }
        }
        // A list is passed even when it is empty, so the view receives data on every load.
        reinmbursementVerifyRels.setData(list, ReinmbursementPhotoView.verifyType);

        ArrayList<ReinmbursementPhotoViewBean> list1 = new ArrayList<>();
        // There is at most one settler, so this list holds either zero entries or one.
        if (model.getSettleAccountsBy() != null) {
            ReinmbursementPhotoViewBean bean = new ReinmbursementPhotoViewBean();
            bean.setAvatar(model.getSettleAccountsBy().getAvatar());
            bean.setName(model.getSettleAccountsBy().getName());
            // The settler and carbon-copy entries carry a fixed status of 0, unlike verifier
            // entries, which copy the status of their relation.
            bean.setStatus(0);
            bean.setSex(model.getSettleAccountsBy().getSex());
            LogUtils.log("审核人 : " + bean.getName());
            list1.add(bean);
        }
        reinmbursementSettleAccountsBy.setData(list1, ReinmbursementPhotoView.settleAccountsType);

        ArrayList<ReinmbursementPhotoViewBean> list2 = new ArrayList<>();
        if (model.getReimbursementCarbonCopyRels() != null) {
            for (int i = 0; i < model.getReimbursementCarbonCopyRels().size(); i++) {
                ReinmbursementPhotoViewBean bean = new ReinmbursementPhotoViewBean();
                bean.setAvatar(model.getReimbursementCarbonCopyRels().get(i).getUser().getAvatar());
                bean.setName(model.getReimbursementCarbonCopyRels().get(i).getUser().getName());
                bean.setStatus(0);
                bean.setSex(model.getReimbursementCarbonCopyRels().get(i).getUser().getSex());
                LogUtils.log("审核人 : " + bean.getName());
                list2.add(bean);
            }
        }
        reinmbursementCarbonCopyRels.setData(list2, ReinmbursementPhotoView.carbonCopyType);

        // Both lists are cleared before refilling so reloading does not duplicate attachments.
        // Entries are added in pairs, so index i refers to the same attachment in both lists.
        attachmentNames.clear();
        attachmentIds.clear();
        if (model.getAttachmentRelationships() != null && model.getAttachmentRelationships().size() > 0) {
            for (int i = 0; i < model.getAttachmentRelationships().size(); i++) {
                // A relationship without an attachment is skipped in both lists. For example,
                // three relationships with one null attachment give two ids and two names.
                if (model.getAttachmentRelationships().get(i).getAttachment() != null) {
                    attachmentIds.add(model.getAttachmentRelationships().get(i).getAttachment_id());
                    attachmentNames.add(model.getAttachmentRelationships().get(i).getAttachment().getName());
                }

            }
        }

        // With no named attachments the photo view is hidden and the "not set" text is shown
        // instead; otherwise the reverse.
        if (attachmentNames.size() == 0) {
            uploadPhoto.setVisibility(View.GONE);
            uploadPhotoNotSet.setVisibility(View.VISIBLE);
        } else {
            uploadPhoto.setVisibility(View.VISIBLE);
            uploadPhotoNotSet.setVisibility(View.GONE);
        }
        uploadPhoto.setPhotos(attachmentNames, attachmentIds);
    }

    /**
     * These two parallel lists are filled by showInfo and handed to uploadPhoto.
     */
    private List<String> attachmentIds = new ArrayList<>();
    private List<String> attachmentNames = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the sticky data posted in loadData so it does not outlive this screen.
        EventBus.getDefault().removeStickyEvent(GetReinmbursementEditInfo.class, "notifyScheduleInfo");
    }


    private void setupOperationBar() {
        // Cleared first because this method runs again after every successful load.
        operationList.clear();

        if (Boolean.TRUE.equals(canUpdate)) {
            LogUtils.log("", "可编辑");
            operationList.add("edit");
        }
        if (Boolean.TRUE.equals(canDelete)) {
            LogUtils.log("", "可删除");
            operationList.add("delete");
        }

        LogUtils.log("operationList ..............++++++++++ .....>> " + operationList.toString());

        // A new fragment is created each time and replaces whatever occupied the container before.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        operationBarFragment = new OperationBarFragment(operationList);
        fragmentTransaction.replace(R.id.reinmbursement_operation, operationBarFragment);
        // The transaction is committed only when there is at least one action; otherwise the
        // container is just hidden. commitAllowingStateLoss lets this run from a network callback
        // that arrives after the activity's state has been saved.
        if (operationList.size() != 0) {
            fragmentTransaction.commitAllowingStateLoss();
            reinmbursementOperation.setVisibility(View.VISIBLE);
        } else {
            reinmbursementOperation.setVisibility(View.GONE);
        }

        // The listener is attached to the newly created fragment, and the keys it checks match the
        // ones added to operationList above.
        operationBarFragment.setListener(new OperationBarFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String value) {

                switch (value) {
                    case "edit":
                        Intent intent = new Intent(ReinmbursementInfoActivity.this, ReinmbursementEditActivity.class);
                        // Only the id is passed to the edit screen; the details shown here are
                        // refreshed through onResume when the user returns.
                        intent.putExtra("reimbursementId", reimbursementId);
                        BaseActivity.launchIntent(intent);
                        break;


                    case "delete":
                        LogUtils.log("", "点击  删除");
                        PromptDialogs.showThreeOptionDialog(ReinmbursementInfoActivity.this, "确定删除费用报销吗?", "删除", "取消");
                        // The button fields are set by showThreeOptionDialog, so their listeners must
                        // be attached after that call.
                        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The delete request starts before the dialog closes; its result
                                // arrives later in deleteReimbursement's subscriber.
                                deleteReimbursement();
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

    private void deleteReimbursement() {
        // The record type "reimbursement" and the current id select what gets deleted on the
        // server.
        subscribe(ApiClient.getInstance().deleteRecord("reimbursement", reimbursementId), new LoadingSubscriber(ReinmbursementInfoActivity.this) {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                LogUtils.log("", "请求失败 getContactEdit : " + ex.getMessage());
            }

            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse) o);
            }

            public void handleResponse(PackResponse<String> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    // The toast shows the success text from the first message; any code other than
                    // "200" leaves the screen open.
                    case "200"://删除成功

                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        closeActivity();

                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the upload view, unfiltered by request code, so that view
        // decides which results it handles.
        uploadPhoto.onActivityResult(requestCode, resultCode, data);
    }
}
