/*
 * Shows an existing reimbursement for editing or resubmission, fills the form from the server and
 * posts the changes back together with any new attachment files. initViews reads reimbursementId
 * and the resubmit flag from the intent extras and wires up the pickers; initData then calls
 * loadEditInfo, whose reply fills the shared options list and, through fillForm, the id fields and
 * the three person lists. Later pickers, EventBus handlers and submit all read and replace that
 * state. submit checks the form, builds a signed parameter map and passes it to uploadAndSave,
 * which uploads on a background thread and closes the activity when the server answers with code
 * 200.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.GetReinmbursementEditInfo;
import com.welnolor.platform.model.GetScheduleEditInfo;
import com.welnolor.platform.model.HttpConstant;
import com.welnolor.platform.model.KeyNameBean;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.ReinmbursementEditResponse;
import com.welnolor.platform.model.ReinmbursementInfo;
import com.welnolor.platform.model.ReinmbursementPhotoViewBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.ApiConfig;
import com.welnolor.platform.net.subscriber.FileUploader;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.subscriber.SignUtils;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.ReinmbursementPhotoView;
import com.welnolor.platform.ui.custom.TextEditImage;
import com.welnolor.platform.ui.custom.TextSearchImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.custom.UploadMorePhotoView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.platform.ui.view.LoadingDialog;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.FileUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateTimeHelper;
import com.welnolor.platform.utils.ToastUtils;
import com.jph.takephoto.model.TImage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ReinmbursementEditActivity extends BaseActivity {

    @BindView(R.id.reinmbursement_back)
    ImageText reinmbursementBack;
    @BindView(R.id.reinmbursement_client)
    TextSearchImage reinmbursementClient;
    @BindView(R.id.reinmbursement_type)
    TextTextImage reinmbursementType;
    @BindView(R.id.reinmbursement_cost_type)
    TextTextImage reinmbursementCostType;
    @BindView(R.id.reinmbursement_occurrence_at)
    TextTextImage reinmbursementOccurrenceAt;
    @BindView(R.id.reinmbursement_amount)
    TextEditImage reinmbursementAmount;
    @BindView(R.id.reinmbursement_project)
    TextTextImage reinmbursementProject;
    @BindView(R.id.reinmbursement_verify_rels)
    ReinmbursementPhotoView reinmbursementVerifyRels;
    @BindView(R.id.reinmbursement_settle_accounts_by)
    ReinmbursementPhotoView reinmbursementSettleAccountsBy;
    @BindView(R.id.reinmbursement_carbon_copy_rels)
    ReinmbursementPhotoView reinmbursementCarbonCopyRels;
    @BindView(R.id.reinmbursement_description)
    TitleEditImage reinmbursementDescription;
    @BindView(R.id.upload_photo)
    UploadMorePhotoView uploadPhoto;

    /**
     * Read from the intent extras and then replaced by the id of the loaded model in fillForm; it
     * is sent as Reimbursements[id] on save.
     */
    private String reimbursementId;
    /**
     * One popup instance serves the type, cost type and project pickers, and each picker installs
     * its own listener and options before showing it.
     */
    private SingleChooseForOpetionPopUpwindow optionChooser;
    private LoadingDialog loadingDialog;
    private String formTypeId;
    private String costTypeId;
    private String clientId;
    private String projectId;
    /**
     * Holds the option groups from the edit-info reply; getOptionValues takes the form_type and
     * cost_type choices from this list.
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * Holds the ids and names of attachments already on the server, kept index-aligned and passed
     * together to uploadPhoto.
     */
    private List<String> attachmentIds = new ArrayList<>();
    private List<String> attachmentNames = new ArrayList<>();
    /**
     * Hold the people shown in the three photo views. fillForm fills these lists, the EventBus
     * handlers replace them wholesale, and submit reads them.
     */
    private ArrayList<ReinmbursementPhotoViewBean> carbonCopyBeans = new ArrayList<>();
    private ArrayList<ReinmbursementPhotoViewBean> settleAccountBeans = new ArrayList<>();
    private ArrayList<ReinmbursementPhotoViewBean> verifyBeans = new ArrayList<>();
    /**
     * Holds the projects of the current client: loadProjects refills it and the project picker
     * reads it when it opens.
     */
    private List<KeyNameBean> projectList = new ArrayList<>();
    /**
     * When true, the form is loaded with get-resubmit and saved to save-resubmit instead of the
     * edit actions.
     */
    private Boolean resubmit = false;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_reinmbursement_create);
        optionChooser = new SingleChooseForOpetionPopUpwindow(this);

        // The header shows the edit title, and tapping its image asks before leaving, just as the
        // back key does in onKeyDown.
        reinmbursementBack.setTvItText(ResourceHelper.getStringOrEmpty(R.string.reinmbursement_title_edit));
        reinmbursementBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                showGiveUpDialog();
            }
        });

        Bundle bundle = getIntent().getExtras();
        // Without extras, reimbursementId stays null and resubmit stays false; getBoolean also
        // returns false when the key is missing.
        if (bundle != null) {
            reimbursementId = bundle.getString("reimbursementId");
            resubmit = bundle.getBoolean("resubmit");
        }
        // Picking a client stores its key as a string, drops the old client's project and reloads
        // that client's projects, so the project chooser lists the new client's projects.
        reinmbursementClient.setOnSearchListener(new ViewListeners.OnSearchListener() {
            @Override
            public void onItemClick(View view, KeyNameBean user) {
                clientId = user.getKey() + "";
                projectId = "";
                reinmbursementProject.setTextTwo("");
                reinmbursementClient.setTextTwo(user.getName());
                loadProjects();

            }

            // Each typed query starts a server search, and its results become the client view's
            // list of choices.
            @Override
            public void onSearch(String s) {
                searchClients(s);
            }
        });

        reinmbursementProject.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // Projects depend on the client, so the picker will not open until clientId is
                // set, either by fillForm or by picking a client.
                if (TextUtils.isEmpty(clientId)) {
                    ToastUtils.show("请先选择客户");
                    return;
                }
                // The listener is replaced each time the picker opens, because the same popup also
                // writes into the type and cost type fields.
                optionChooser.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String value) {
                        LogUtils.log("", "确定返回: " + key + "&" + value);
                        projectId = key;
                        reinmbursementProject.setTextTwo(value.trim());
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                // KeyNameBean keys are converted to strings to fit the popup's ValueBean; for
                // example key 12 becomes "12", which is then the value projectId holds.
                List<OptionsBean.ValueBean> valueBeans = new ArrayList<>();
                LogUtils.log("选择 项目 : " + projectList.toString());
                if (projectList != null && projectList.size() > 0) {
                    for (KeyNameBean keyNameBean : projectList) {
                        OptionsBean.ValueBean optionBean = new OptionsBean.ValueBean();
                        optionBean.setKey(keyNameBean.getKey() + "");
                        optionBean.setName(keyNameBean.getName());
                        valueBeans.add(optionBean);
                    }
                    optionChooser.setOptions(valueBeans);
                    // The current projectId is passed along with the anchor view; when no projects
                    // are loaded, a toast says the client has none instead.
                    optionChooser.show(projectId, reinmbursementProject);
                } else {
                    ToastUtils.show("该客户没有项目");
                }

            }
        });

        reinmbursementOccurrenceAt.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // The picker allows times from 1980-01-01 00:00 up to the current moment in
                // year-month-day-hour-minute mode and starts from the time already shown; the
                // chosen string is written back unchanged and later sent as occurrence_at.
                TimeSelector timeSelector = new TimeSelector(ReinmbursementEditActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        reinmbursementOccurrenceAt.setTextTwo(time);
                    }
                }, "1980-01-01 00:00", DateTimeHelper.currentDateTime());
                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YMDHM);
                timeSelector.setDefaultTime(reinmbursementOccurrenceAt.getTextTwo());
                timeSelector.setTitle(reinmbursementOccurrenceAt.getTextOne());
                timeSelector.show();

            }
        });

        reinmbursementType.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionChooser.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String value) {
                        LogUtils.log("", "确定返回: " + key + "&" + value);
                        formTypeId = key;
                        reinmbursementType.setTextTwo(value);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // The choices come only from the first option group whose key contains form_type,
                // and formTypeId is passed with them as the current value.
                optionChooser.setOptions(getOptionValues("form_type"));
                optionChooser.show(formTypeId, reinmbursementType);
            }
        });

        reinmbursementCostType.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionChooser.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String value) {
                        LogUtils.log("", "确定返回: " + key + "&" + value);
                        costTypeId = key;
                        reinmbursementCostType.setTextTwo(value);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // This uses the same lookup as the type picker, but matches the group whose key
                // contains cost_type.
                optionChooser.setOptions(getOptionValues("cost_type"));
                optionChooser.show(costTypeId, reinmbursementCostType);
            }
        });

    }

    @Override
    protected void initData() {
        loadEditInfo();
    }

    /**
     * Requests the edit data for reimbursementId through a LoadingSubscriber bound to this
     * activity, using the get-resubmit action when resubmit is set.
     */
    public void loadEditInfo() {
        String action = "get-edit";
        if (resubmit) {
            action = "get-resubmit";
        }
        subscribe(ApiClient.getInstance().getReimbursementEdit(action, reimbursementId), new LoadingSubscriber<PackResponse<GetReinmbursementEditInfo>>(this) {
            @Override
            public void onNext(PackResponse<GetReinmbursementEditInfo> model) {
                super.onNext(model);
                LogUtils.log("", "请求成功 getReimbursementEdit : " + model.toString());
                // Only code 200 is handled: its options are appended to options and its model
                // fills the form. Any other code leaves the form as it is.
                switch (model.getCode()) {
                    case "200":
                        options.addAll(model.getData().getOptions());
                        ReinmbursementInfo reinmbursementInfo = model.getData().getModel();
                        fillForm(reinmbursementInfo);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 getReimbursementEdit : " + e.getMessage());
            }
        });
    }


    /**
     * Copies the loaded model into the views and into the id fields that submit sends. Type, cost
     * type, client and project are optional: each one is applied only when present, and otherwise
     * its id keeps its previous value.
     */
    private void fillForm(ReinmbursementInfo reinmbursementInfo) {
        reimbursementId = reinmbursementInfo.getId();

        if (reinmbursementInfo.getType() != null) {
            reinmbursementType.setTextTwo(reinmbursementInfo.getType().getName());
            formTypeId = reinmbursementInfo.getType().getId();
        }
        if (reinmbursementInfo.getCostType() != null) {
            reinmbursementCostType.setTextTwo(reinmbursementInfo.getCostType().getName());
            costTypeId = reinmbursementInfo.getCostType().getId();
        }
        // The date is formatted by DateUtils.formatDate before display; this shown text is where
        // the time picker starts and what submit sends.
        reinmbursementOccurrenceAt.setTextTwo(DateUtils.formatDate(reinmbursementInfo.getOccurrence_at()));
        // Concatenating with an empty string turns the amount into text whatever its type.
        reinmbursementAmount.setTextTwo(reinmbursementInfo.getAmount() + "");
        if (reinmbursementInfo.getClient() != null) {
            reinmbursementClient.setTextTwo(reinmbursementInfo.getClient().getName());
            clientId = reinmbursementInfo.getClient().getId();
        }
        // The project list for the loaded client is requested here so that the project picker can
        // open without a new client pick; the reply arrives later and does not change projectId.
        if (!TextUtils.isEmpty(clientId)) {
            loadProjects();
        }
        if (reinmbursementInfo.getProject() != null) {
            reinmbursementProject.setTextTwo(reinmbursementInfo.getProject().getName());
            projectId = reinmbursementInfo.getProject().getId();
        }
        reinmbursementDescription.setTextTwo(reinmbursementInfo.getDescription());

        // Each verifier becomes a checked bean holding the user's avatar, name, id and sex plus
        // the status of the relation; settle-account and carbon-copy beans get status 0 instead.
        if (reinmbursementInfo.getReimbursementVerifyRels() != null) {
            for (int j = 0; j < reinmbursementInfo.getReimbursementVerifyRels().size(); j++) {
                ReinmbursementPhotoViewBean verifyBean = new ReinmbursementPhotoViewBean();
                verifyBean.setAvatar(reinmbursementInfo.getReimbursementVerifyRels().get(j).getUser().getAvatar());
                verifyBean.setName(reinmbursementInfo.getReimbursementVerifyRels().get(j).getUser().getName());
                verifyBean.setId(reinmbursementInfo.getReimbursementVerifyRels().get(j).getUser().getId());
                verifyBean.setStatus(reinmbursementInfo.getReimbursementVerifyRels().get(j).getStatus());
                verifyBean.setSex(reinmbursementInfo.getReimbursementVerifyRels().get(j).getUser().getSex());
                verifyBean.setChecked(true);
                verifyBeans.add(verifyBean);
            }
        }
        // setData runs even when the list is empty, so each photo view is given its type whether
        // or not any people were loaded.
        reinmbursementVerifyRels.setData(verifyBeans, ReinmbursementPhotoView.verifyType);

        // fillForm adds at most one settle-account bean, and submit later sends only the id of the
        // first entry.
        if (reinmbursementInfo.getSettleAccountsBy() != null) {
            ReinmbursementPhotoViewBean settleAccountBean = new ReinmbursementPhotoViewBean();
            settleAccountBean.setAvatar(reinmbursementInfo.getSettleAccountsBy().getAvatar());
            settleAccountBean.setName(reinmbursementInfo.getSettleAccountsBy().getName());
            settleAccountBean.setId(reinmbursementInfo.getSettleAccountsBy().getId());
            settleAccountBean.setStatus(0);
            settleAccountBean.setSex(reinmbursementInfo.getSettleAccountsBy().getSex());
            settleAccountBean.setChecked(true);
            LogUtils.log("审核人 : " + settleAccountBean.getName());
            settleAccountBeans.add(settleAccountBean);
        }
        reinmbursementSettleAccountsBy.setData(settleAccountBeans, ReinmbursementPhotoView.settleAccountsType);

        if (reinmbursementInfo.getReimbursementCarbonCopyRels() != null) {
            for (int j = 0; j < reinmbursementInfo.getReimbursementCarbonCopyRels().size(); j++) {
                ReinmbursementPhotoViewBean carbonCopyBean = new ReinmbursementPhotoViewBean();
                carbonCopyBean.setAvatar(reinmbursementInfo.getReimbursementCarbonCopyRels().get(j).getUser().getAvatar());
                carbonCopyBean.setName(reinmbursementInfo.getReimbursementCarbonCopyRels().get(j).getUser().getName());
                carbonCopyBean.setStatus(0);
                carbonCopyBean.setId(reinmbursementInfo.getReimbursementCarbonCopyRels().get(j).getUser().getId());
                carbonCopyBean.setSex(reinmbursementInfo.getReimbursementCarbonCopyRels().get(j).getUser().getSex());
                carbonCopyBean.setChecked(true);
                LogUtils.log("审核人 : " + carbonCopyBean.getName());
                carbonCopyBeans.add(carbonCopyBean);
            }
        }
        reinmbursementCarbonCopyRels.setData(carbonCopyBeans, ReinmbursementPhotoView.carbonCopyType);

        // Both lists are cleared first and then filled together, so index i in attachmentIds and
        // attachmentNames always refers to the same attachment.
        attachmentNames.clear();
        attachmentIds.clear();
        if (reinmbursementInfo.getAttachmentRelationships() != null && reinmbursementInfo.getAttachmentRelationships().size() > 0) {
            for (int i = 0; i < reinmbursementInfo.getAttachmentRelationships().size(); i++) {
                // A relation without an attachment object is skipped completely, so neither its id
                // nor a name enters the lists.
                if (reinmbursementInfo.getAttachmentRelationships().get(i).getAttachment() != null) {
                    attachmentIds.add(reinmbursementInfo.getAttachmentRelationships().get(i).getAttachment_id());
                    attachmentNames.add(reinmbursementInfo.getAttachmentRelationships().get(i).getAttachment().getName());
                }
            }
        }
        LogUtils.log("附件张数 : " + attachmentNames.size());
        uploadPhoto.setPhotos(attachmentNames, attachmentIds);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().removeStickyEvent(GetScheduleEditInfo.class, "notifyScheduleInfo");
    }

    /**
     * Fetches the projects of clientId. Only on code 200 is projectList emptied and refilled, so
     * an error or any other code keeps the previous list.
     */
    private void loadProjects() {
        subscribe(ApiClient.getInstance().searchProjectByClient(clientId + ""), new LoadingSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onNext(PackResponse<List<KeyNameBean>> model) {
                LogUtils.log("", "请求成功 searchProjectByClient : " + model.toString());
                switch (model.getCode()) {
                    case "200":
                        projectList.clear();
                        if (model != null) {
                            LogUtils.log("返回项目 : " + model.getData());
                            projectList.addAll(model.getData());
                        }
                        break;

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 searchProjectByClient : " + e.getMessage());
            }
        });
    }

    /**
     * Searches clients by the typed text and, on code 200, gives the results to the client view as
     * its choices; other codes and errors leave the old choices in place.
     */
    private void searchClients(String s) {
        subscribe(ApiClient.getInstance().searchClientByName(s), new LoadingSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onNext(PackResponse<List<KeyNameBean>> model) {
                super.onNext(model);
                switch (model.getCode()) {
                    case "200":
                        reinmbursementClient.setData(model.getData());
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

    /**
     * Returns the value list of the first option group whose key contains the given text, scanning
     * in the order the server sent them; for example "cost_type" matches a group keyed cost_type.
     * If nothing matches, or options are not loaded yet, it returns a new empty list.
     */
    private List<OptionsBean.ValueBean> getOptionValues(String key) {
        List<OptionsBean.ValueBean> valueBeans = new ArrayList<>();
        LogUtils.log("", "option : " + options.size());
        for (OptionsBean option : options) {
            if (option.getKey().contains(key)) {
                return option.getValue();
            }
        }
        return valueBeans;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uploadPhoto.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Permission answers take the same route as activity results: the base class handles them
     * first, then uploadPhoto.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        uploadPhoto.handlePermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs when an EventBus post tagged reimbursement_verify carries a new list of verifiers; the
     * view is redrawn, and verifyBeans then points at the posted list itself, which submit reads.
     */
    @Subscriber(tag = "reimbursement_verify")
    public void checkedReinmbursementVerify(ArrayList<ReinmbursementPhotoViewBean> beans) {
        LogUtils.log("", "checkedReinmbursementVerify 收到通知 : " + beans.toString());
        if (beans != null) {
            reinmbursementVerifyRels.setData(beans, ReinmbursementPhotoView.verifyType);
            verifyBeans = beans;
        }
    }

    /**
     * Works the same way for carbon-copy people, replacing carbonCopyBeans with the posted list.
     */
    @Subscriber(tag = "reimbursement_carbon_copy")
    public void checkedReinmbursementCarbonCopy(ArrayList<ReinmbursementPhotoViewBean> beans) {
        LogUtils.log("", "checkedReinmbursementCarbonCopy 收到通知 : " + beans.toString());
        if (beans != null) {
            reinmbursementCarbonCopyRels.setData(beans, ReinmbursementPhotoView.carbonCopyType);
            carbonCopyBeans = beans;
        }
    }

    /**
     * The posted list may hold several people, but submit sends only the id of its first entry as
     * the settle-account person.
     */
    @Subscriber(tag = "settle_accounts")
    public void checkedReinmbursementSettleAccounts(ArrayList<ReinmbursementPhotoViewBean> beans) {
        LogUtils.log("", "checkedReinmbursementSettleAccounts 收到通知 : " + beans.toString());
        if (beans != null) {
            reinmbursementSettleAccountsBy.setData(beans, ReinmbursementPhotoView.settleAccountsType);
            settleAccountBeans = beans;
        }
    }

    @OnClick(R.id.reinmbursement_save)
    public void onViewClicked() {
        submit();
    }

    /**
     * Validates the form, then builds the multipart request: newly picked photo files keyed
     * MultipleUploadForm[attachmentFiles][i], plus string parameters for the reimbursement, its
     * people and the attachment ids that are kept.
     */
    private void submit() {
        // At least one settle-account person and one verifier are required; if either list is
        // empty, saving stops with a toast saying the information is incomplete.
        if ((settleAccountBeans.size() == 0) || verifyBeans.size() == 0) {
            ToastUtils.show("信息不完善不能保存");
            return;
        }
        // Form type, cost type, occurrence time and amount are passed to isAnyEmpty; when it
        // returns true, saving stops here before the loading dialog is shown.
        if (isAnyEmpty(formTypeId, costTypeId, reinmbursementOccurrenceAt.getTextTwo() , reinmbursementAmount.getEdieText())) {
            return;
        }
        // The dialog is created once and reused across saves; uploadAndSave dismisses it once the
        // server's answer, or the lack of one, is known.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        // This URL only seeds the signed parameters below; uploadAndSave picks the address it
        // posts to by itself.
        String url = ApiConfig.BASE_URL + AppConstants.API_PATH + "reimbursement/save-edit";
        Map<String, File> files = new HashMap<>();
        if (uploadPhoto.getPhotoURI() != null) {
            ArrayList<TImage> files1 = uploadPhoto.getPhotoURI();
            if (files1 != null && files1.size() > 0) {
                for (int i = 0; i < files1.size(); i++) {
                    LogUtils.log("文件路径 : " + files1.get(i).getPath());
                    File file = new File(files1.get(i).getPath());
                    // A file whose path does not already contain what FileUtils.getFilePath
                    // derives from it is replaced by the output of FileUtils.getFilePath(file).
                    if (!file.getPath().contains(FileUtils.getFilePath(file.getPath()))) {
                        file = new File(FileUtils.getFilePath(file));
                    }
                    // The loop index becomes the form index; for example the third picked image
                    // goes under MultipleUploadForm[attachmentFiles][2].
                    files.put("MultipleUploadForm[attachmentFiles][" + i + "]", file);
                }
            }
        }
        // The parameter map starts from what HttpConstant.generateSignParams returns for this URL
        // and the active user's access token.
        Map<String, String> params = HttpConstant.generateSignParams(url, UserSession.UserManager.getActiveUser().getAccess_token());
        params.put("Reimbursements[id]", reimbursementId);
        params.put("Reimbursements[amount]", reinmbursementAmount.getEdieText());
        params.put("Reimbursements[occurrence_at]", reinmbursementOccurrenceAt.getTextTwo());
        params.put("Reimbursements[description]", reinmbursementDescription.getEdieText());
        params.put("Reimbursements[form_type]", formTypeId);
        params.put("Reimbursements[form_costType]", costTypeId);
        // client_id is sent only when a client is set, while project_id is left out only when it
        // is null, so the empty projectId left by a client change is sent as an empty string.
        if (!TextUtils.isEmpty(clientId)) {
            params.put("Reimbursements[client_id]", clientId);
        }
        if (projectId != null) {
            params.put("Reimbursements[project_id]", projectId);
        }

        // These are the ids that uploadPhoto reports, and fillForm gave it attachmentIds; they go
        // under Reimbursements[attachmentFiles][i], separate from the new files in the files map.
        List<String> propertyFileIds = uploadPhoto.getPhotoIdList();
        for (int i = 0; i < propertyFileIds.size(); i++) {
            params.put("Reimbursements[attachmentFiles][" + i + "]", propertyFileIds.get(i));
        }
        if (settleAccountBeans.size() > 0 && settleAccountBeans.get(0) != null) {
            params.put("Reimbursements[settle_accounts_by]", settleAccountBeans.get(0).getId());
        }

        // A null entry is skipped but its index is not reused, so for beans [a, null, b] the keys
        // end in [0] and [2]; the verifier loop below behaves the same way.
        for (int i = 0; i < carbonCopyBeans.size(); i++) {
            if (carbonCopyBeans.get(i) != null) {
                params.put("Reimbursements[form_reimbursementCarbonCopyRels][" + i + "]", carbonCopyBeans.get(i).getId());
            }
        }

        for (int i = 0; i < verifyBeans.size(); i++) {
            if (verifyBeans.get(i) != null) {
                params.put("Reimbursements[form_reimbursementVerifyRels][" + i + "]", verifyBeans.get(i).getId());
            }
        }
        // posttime and token come last because token is computed by SignUtils.sign over the map as
        // it stands at this point, so a parameter put after this line would not be part of what
        // was passed to sign.
        params.put("posttime", SignUtils.timestamp());
        params.put("token", SignUtils.sign(params, ""));
        uploadAndSave(files, params);
        LogUtils.log("notifyMustUpdata ============>>>>>>>>>>>>");
    }

    /**
     * Posts files and params on a new thread, because FileUploader.upload returns its answer as a
     * string only when the request has finished, then switches back to the UI thread to dismiss
     * the dialog and report the outcome.
     */
    private void uploadAndSave(Map<String, File> files, Map<String, String> params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The posting address follows resubmit in the same way loadEditInfo chose its
                // action.
                String action = "reimbursement/save-edit";
                if (resubmit) {
                    action = "reimbursement/save-resubmit";
                }
                final String result = FileUploader.upload(ReinmbursementEditActivity.this, files, ApiConfig.BASE_URL + AppConstants.API_PATH + action, params);
                LogUtils.log("", "result : " + result);
                Gson gson = new Gson();
                // An empty answer only dismisses the dialog, with no message, and the form stays
                // open so the user can try again.
                if (TextUtils.isEmpty(result)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                        }
                    });
                    return;
                }
                ReinmbursementEditResponse parsed = null;
                try {
                    // A body that is not valid JSON for ReinmbursementEditResponse is logged and
                    // leaves parsed null, which the UI step treats like a missing answer.
                    parsed = gson.fromJson(result, ReinmbursementEditResponse.class);
                } catch (JsonParseException e) {
                    LogUtils.log("", "parse failed : " + e.getMessage());
                }
                final ReinmbursementEditResponse response = parsed;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        if (response == null) {
                            return;
                        }
                        // On code 200 the success text of the first message is shown and the
                        // activity closes; any other code shows the error text of the first
                        // message and keeps the form open.
                        if ("200".equals(response.getCode())) {
                            ToastUtils.show(response.getMsg().get(0).getSuccess());
                            closeActivity();
                        } else {
                            ToastUtils.show(response.getMsg().get(0).getError());
                        }
                    }
                });

            }
        }).start();
    }

    /**
     * The back key is consumed on press, so leaving goes through the give-up dialog instead of
     * closing the activity directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks whether to abandon the unsaved reimbursement: the primary button dismisses the dialog
     * and closes the activity, while the other button only dismisses the dialog.
     */
    private void showGiveUpDialog() {
        PromptDialogs.showThreeOptionDialog(this, "还未保存费用报销,是否放弃", ResourceHelper.getStringOrEmpty(R.string.give_up), ResourceHelper.getStringOrEmpty(R.string.cancel));
        // The listeners go on PromptDialogs' shared buttons, so each call replaces the previous
        // listeners.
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

}
