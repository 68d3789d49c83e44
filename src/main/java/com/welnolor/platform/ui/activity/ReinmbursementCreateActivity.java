/*
 * Builds a reimbursement request on one screen and sends it to the server as a signed multipart
 * form with photo attachments. initData loads the form options and default values; the type and
 * cost-type choosers read their choices from those options. Picking a client triggers
 * loadProjects, which fills the list the project chooser reads. Chooser callbacks, server replies
 * and EventBus subscribers all write to the id fields and the three people lists that submit
 * reads. submit validates and assembles the form on the UI thread, and uploadForm posts it on a
 * worker thread and returns to the UI thread to report the result or close the screen.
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
import com.welnolor.platform.constant.UserSession.UserManager;
import com.welnolor.platform.model.GetReinmbursementEditInfo;
import com.welnolor.platform.model.GetScheduleEditInfo;
import com.welnolor.platform.model.HttpConstant;
import com.welnolor.platform.model.KeyNameBean;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.ReinmbursementCreatResponse;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ReinmbursementCreateActivity extends BaseActivity {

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
     * Single popup shared by the type, cost-type and project pickers; each click handler installs
     * its own listener and option list before showing it, so whichever picker opened last decides
     * where the selection goes.
     */
    private SingleChooseForOpetionPopUpwindow chooser;

    /**
     * Option groups from the edit-info response; getOptionValues searches them by key, so they are
     * empty until loadEditInfo succeeds.
     */
    private List<OptionsBean> options = new ArrayList<>();

    private List<String> selectedNames = new ArrayList<>();

    /**
     * Posted as a sticky event before each member picker is launched.
     */
    private List<String> members = new ArrayList<>();

    /**
     * The three people lists are seeded in showInfo and replaced wholesale by the EventBus
     * subscribers; submit sends their ids, requiring at least one verifier and one settler.
     */
    private ArrayList<ReinmbursementPhotoViewBean> carbonCopyBeans = new ArrayList<>();
    private ArrayList<ReinmbursementPhotoViewBean> settleAccountBeans = new ArrayList<>();
    private ArrayList<ReinmbursementPhotoViewBean> verifyBeans = new ArrayList<>();
    /**
     * Projects of the current client, refilled by loadProjects and converted into chooser options
     * when the project picker opens.
     */
    private List<KeyNameBean> projectList = new ArrayList<>();


    private String clientName;
    private String clientId;
    /**
     * Cleared whenever a different client is chosen, because a project id only makes sense for the
     * client it was loaded under.
     */
    private String projectId;
    private String typeId;
    private String costTypeId;
    private LoadingDialog loadingDialog;

    @Override
    protected void initViews() {
        // The layout must be set before any bound field below is used.
        setContentView(R.layout.activity_reinmbursement_create);
        reinmbursementBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                confirmExit();
            }
        });

        chooser = new SingleChooseForOpetionPopUpwindow(this);
        // A caller may pass clientId and name extras; when both are non-empty the client is fixed
        // for this screen.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            clientId = bundle.getString("clientId");
            clientName = bundle.getString("name");
        }
        reinmbursementType.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // Selecting a type stores its id for submit and shows its name; cancel leaves the
                // previous choice.
                chooser.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String optoinId, String name) {
                        LogUtils.log("", "确定返回: " + optoinId + "&" + name);
                        typeId = optoinId;
                        reinmbursementType.setTextTwo(name);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // Choices come from the option group whose key contains "form_type"; before edit
                // info loads this is an empty list.
                chooser.setOptions(getOptionValues("form_type"));
                // Passing the current typeId lets the popup show the existing choice when it
                // opens.
                chooser.show(typeId, reinmbursementType);
            }
        });

        reinmbursementClient.setOnSearchListener(new ViewListeners.OnSearchListener() {
            @Override
            public void onItemClick(View v, KeyNameBean bean) {
                // Choosing a new client drops any project picked for the old one, then reloads
                // projects for the new id.
                clientId = "" + bean.getKey();
                projectId = "";
                reinmbursementProject.setTextTwo("");
                reinmbursementClient.setTextTwo(bean.getName());
                loadProjects();
            }

            @Override
            public void onSearch(String text) {
                searchClient(text);
            }
        });
        // With a preset client the search box and icon are disabled so the client cannot be
        // changed, and its projects are loaded at once.
        if (!TextUtil.isEmpty(clientId) && !TextUtil.isEmpty(clientName)) {

            reinmbursementClient.setEditEnable(false);
            reinmbursementClient.setSearchIconEnable(false);
            reinmbursementClient.setTextTwo(clientName);
            loadProjects();
        }
        reinmbursementProject.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // The project list depends on the client, so the picker is blocked until a client
                // id exists.
                if (TextUtils.isEmpty(clientId)) {
                    ToastUtils.show("请先选择客户");
                    return;
                }
                chooser.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String optoinId, String name) {
                        LogUtils.log("", "确定返回: " + optoinId + "&" + name);
                        projectId = optoinId;
                        reinmbursementProject.setTextTwo(name.trim());

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // KeyNameBean keys are turned into strings to fit the chooser's ValueBean; an
                // empty projectList shows a toast instead of an empty popup.
                List<OptionsBean.ValueBean> list = new ArrayList<>();
                LogUtils.log("选择 项目 : " + projectList.toString());
                if (projectList != null && projectList.size() > 0) {
                    for (KeyNameBean b : projectList) {
                        OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                        valueBean.setKey("" + b.getKey());
                        valueBean.setName(b.getName());
                        list.add(valueBean);
                    }
                    chooser.setOptions(list);
                    chooser.show(projectId, reinmbursementProject);
                } else {
                    ToastUtils.showLong("该客户没有项目");
                }


            }
        });
        reinmbursementOccurrenceAt.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // The selectable range runs from 1980-01-01 00:00 up to the current date and time,
                // so a future occurrence cannot be chosen.
                TimeSelector timeSelector = new TimeSelector(ReinmbursementCreateActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        reinmbursementOccurrenceAt.setTextTwo(time);
                    }
                }, "1980-01-01 00:00", DateTimeHelper.currentDateTime());
                timeSelector.setIsLoop(true);
                // Year-month-day-hour-minute mode matches the start bound's format; the picker
                // opens at the value already shown, and its title is the row label.
                timeSelector.setMode(TimeSelector.MODE.YMDHM);
                timeSelector.setDefaultTime(reinmbursementOccurrenceAt.getTextTwo());
                timeSelector.setTitle(reinmbursementOccurrenceAt.getTextOne());
                timeSelector.show();
            }
        });
        reinmbursementCostType.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                chooser.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String optoinId, String name) {
                        LogUtils.log("", "确定返回: " + optoinId + "&" + name);
                        costTypeId = optoinId;
                        reinmbursementCostType.setTextTwo(name);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                // Same flow as the type picker, but reading the group whose key contains
                // "cost_type" and storing costTypeId.
                chooser.setOptions(getOptionValues("cost_type"));
                chooser.show(costTypeId, reinmbursementCostType);
            }
        });
        reinmbursementSettleAccountsBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sticky posting lets the member activity receive the list after it has been
                // created.
                EventBus.getDefault().postSticky(members, "ReinmbursementMember");
                Intent intent = new Intent(ReinmbursementCreateActivity.this, ReinmbuesementAddActivity.class);
                intent.putExtra("photoType", ReinmbursementPhotoView.settleAccountsType);
                // The settler picker is single-choice (isMoreChoose false), while the verifier and
                // carbon-copy pickers allow several people.
                intent.putExtra("isMoreChoose", false);

                BaseActivity.launchIntent(intent);

            }
        });
        reinmbursementVerifyRels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().postSticky(members, "ReinmbursementMember");
                Intent intent = new Intent(ReinmbursementCreateActivity.this, ReinmbuesementAddActivity.class);
                intent.putExtra("photoType", ReinmbursementPhotoView.verifyType);
                intent.putExtra("isMoreChoose", true);

                BaseActivity.launchIntent(intent);
            }
        });
        reinmbursementCarbonCopyRels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().postSticky(members, "ReinmbursementMember");
                Intent intent = new Intent(ReinmbursementCreateActivity.this, ReinmbuesementAddActivity.class);
                intent.putExtra("photoType", ReinmbursementPhotoView.carbonCopyType);
                intent.putExtra("isMoreChoose", true);
                BaseActivity.launchIntent(intent);
            }
        });
    }

    @Override
    protected void initData() {

        // Loading edit info here fills options and the default people lists before the user opens
        // any picker.
        loadEditInfo();
    }

    public void loadEditInfo() {
        // Only code "200" is handled: its options are appended and its model shown; any other code
        // changes nothing on screen.
        subscribe(ApiClient.getService().getReimbursementNew(), new LoadingSubscriber<PackResponse<GetReinmbursementEditInfo>>(this) {
            @Override
            public void onNext(PackResponse<GetReinmbursementEditInfo> response) {
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":

                        options.addAll(response.getData().getOptions());
                        ReinmbursementInfo info = response.getData().getModel();

                        showInfo(info);

                        break;

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 getReimbursementNew : " + e.getMessage());
            }
        });
    }



    /**
     * Fills the form from the server model: type and cost type with their ids, then one bean per
     * verifier, the single settler and one bean per carbon-copy user, all marked checked with
     * status 0.
     */
    private void showInfo(ReinmbursementInfo info) {


        if (info.getType() != null) {

            reinmbursementType.setTextTwo(info.getType().getName());
            typeId = info.getType().getId();
        }
        if (info.getCostType() != null) {

            reinmbursementCostType.setTextTwo(info.getCostType().getName());
            costTypeId = info.getCostType().getId();
        }
        if (info.getReimbursementVerifyRels() != null) {
            for (int i = 0; i < info.getReimbursementVerifyRels().size(); i++) {
                ReinmbursementPhotoViewBean bean = new ReinmbursementPhotoViewBean();
                bean.setAvatar(info.getReimbursementVerifyRels().get(i).getUser().getAvatar());
                bean.setName(info.getReimbursementVerifyRels().get(i).getUser().getName());
                bean.setId(info.getReimbursementVerifyRels().get(i).getUser().getId());
                bean.setStatus(0);
                bean.setSex(info.getReimbursementVerifyRels().get(i).getUser().getSex());
                bean.setChecked(true);
                LogUtils.log("审核人 : " + bean.getName());
                verifyBeans.add(bean);
            }
        }
        // setData runs even when no verifiers came back, so the view is refreshed with an empty
        // list in that case.
        reinmbursementVerifyRels.setData(verifyBeans, ReinmbursementPhotoView.verifyType);
        if (info.getSettleAccountsBy() != null) {
            ReinmbursementPhotoViewBean bean = new ReinmbursementPhotoViewBean();
            bean.setAvatar(info.getSettleAccountsBy().getAvatar());
            bean.setName(info.getSettleAccountsBy().getName());
            bean.setId(info.getSettleAccountsBy().getId());
            bean.setStatus(0);
            bean.setSex(info.getSettleAccountsBy().getSex());
            bean.setChecked(true);
            LogUtils.log("审核人 : " + bean.getName());
            settleAccountBeans.add(bean);
        }
        reinmbursementSettleAccountsBy.setData(settleAccountBeans, ReinmbursementPhotoView.settleAccountsType);
        if (info.getReimbursementCarbonCopyRels() != null) {
            for (int i = 0; i < info.getReimbursementCarbonCopyRels().size(); i++) {
                ReinmbursementPhotoViewBean bean = new ReinmbursementPhotoViewBean();
                bean.setAvatar(info.getReimbursementCarbonCopyRels().get(i).getUser().getAvatar());
                bean.setName(info.getReimbursementCarbonCopyRels().get(i).getUser().getName());
                bean.setStatus(0);
                bean.setId(info.getReimbursementCarbonCopyRels().get(i).getUser().getId());
                bean.setSex(info.getReimbursementCarbonCopyRels().get(i).getUser().getSex());
                bean.setChecked(true);
                LogUtils.log("审核人 : " + bean.getName());
                carbonCopyBeans.add(bean);
            }
        }
        reinmbursementCarbonCopyRels.setData(carbonCopyBeans, ReinmbursementPhotoView.carbonCopyType);
        // The amount listener is attached only here, so amount checks start once edit info has
        // loaded.
        reinmbursementAmount.setOnTextChangedListener(new ViewListeners.OnTextChangedListener() {
            @Override
            public void onTextChanged(String text) {

                checkAmount(text);
            }
        });

    }
    /**
     * Sends the typed text to the client search endpoint and, on "200", hands the results to the
     * search view; choosing one of them fires onItemClick above.
     */
    private void searchClient(String text) {

        subscribe(ApiClient.getService().searchClientByName(text), new LoadingSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        List<KeyNameBean> searchList = response.getData();
                        reinmbursementClient.setData(searchList);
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

    private void loadProjects() {
        // The id is concatenated with "" so the request takes a string.
        subscribe(ApiClient.getService().searchContactByClient("" + clientId), new LoadingSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {

                String code = response.getCode();
                switch (code) {
                    case "200":
                        // The list is cleared on every "200" reply, so projects of a previously
                        // chosen client never remain.
                        projectList.clear();
                        if (response != null) {
                            LogUtils.log("返回项目 : " + response.getData());
                            projectList.addAll(response.getData());
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 searchContactByClient : " + e.getMessage());
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().removeStickyEvent(GetScheduleEditInfo.class, "notifyScheduleInfo");
    }

    /**
     * Returns the values of the first option whose key contains the given text, so "form_type"
     * also matches any longer key holding it; with no match it returns a new empty list.
     */
    private List<OptionsBean.ValueBean> getOptionValues(String type) {
        LogUtils.log("", "option : " + options.size());
        for (OptionsBean option : options) {
            if (option.getKey().contains(type)) {
                return option.getValue();
            }
        }
        return new ArrayList<>();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the camera or gallery go to the upload view, which started those requests.
        uploadPhoto.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded for the same reason, so the upload view can continue
        // after the user answers.
        uploadPhoto.handlePermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * The three subscribers replace a people list by reference and refresh its view; submit then
     * reads the new list.
     */
    @Subscriber(tag = "reimbursement_verify")
    public void checkedReinmbursementVerify(ArrayList<ReinmbursementPhotoViewBean> beans) {
        LogUtils.log("", "checkedReinmbursementVerify 收到通知 : " + beans.toString());
        if (beans != null) {
            reinmbursementVerifyRels.setData(beans, ReinmbursementPhotoView.verifyType);
            verifyBeans = beans;
        }
    }

    @Subscriber(tag = "reimbursement_carbon_copy")
    public void checkedReinmbursementCarbonCopy(ArrayList<ReinmbursementPhotoViewBean> beans) {
        LogUtils.log("", "checkedReinmbursementCarbonCopy 收到通知 : " + beans.toString());
        if (beans != null) {
            reinmbursementCarbonCopyRels.setData(beans, ReinmbursementPhotoView.carbonCopyType);
            carbonCopyBeans = beans;
        }
    }

    @Subscriber(tag = "settle_accounts")
    public void checkedReinmbursementSettleAccounts(ArrayList<ReinmbursementPhotoViewBean> beans) {
        LogUtils.log("", "checkedReinmbursementSettleAccounts 收到通知 : " + beans.toString());
        if (beans != null) {

            reinmbursementSettleAccountsBy.setData(beans, ReinmbursementPhotoView.settleAccountsType);
            settleAccountBeans = beans;
        }
    }

    /**
     * Also wired by the binder's debounced listener on the save button.
     */
    @OnClick(R.id.reinmbursement_save)
    public void onViewClicked() {
        submit();
    }

    /**
     * Validation order: missing settler or verifier shows a toast; then isAnyEmpty checks type,
     * cost type, time and amount; only after both pass does the loading dialog appear.
     */
    private void submit() {
        if (settleAccountBeans.size()==0||verifyBeans.size()==0){
            ToastUtils.show("信息不完善不能保存");
            return;
        }
        if (isAnyEmpty(typeId, costTypeId, reinmbursementOccurrenceAt.getTextTwo(), reinmbursementAmount.getEdieText())) {

            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(ReinmbursementCreateActivity.this);
        }
        loadingDialog.show();
        //上传表单并上传照片
        String action = ApiConfig.BASE_URL + AppConstants.API_PATH + "reimbursement/save-new";
        // Attachment files keyed by their position, e.g. the second photo goes under
        // MultipleUploadForm[attachmentFiles][1].
        Map<String, File> fileMap = new HashMap<>();

        //照片数据
        if (uploadPhoto.getPhotoURI() != null) {
            ArrayList<TImage> tImages = uploadPhoto.getPhotoURI();
            if (tImages != null && tImages.size() > 0) {
                for (int i = 0; i < tImages.size(); i++) {
                    LogUtils.log("文件路径 : " + tImages.get(i).getPath());
                    File tempFile = new File(tImages.get(i).getPath());
                    // When the chosen path does not contain what FileUtils.getFilePath returns for
                    // it, the file is rebuilt from FileUtils.getFilePath(tempFile).
                    if (!tempFile.getPath().contains(FileUtils.getFilePath(tempFile.getPath()))) {

                        tempFile = new File(FileUtils.getFilePath(tempFile));
                    }
                    fileMap.put("MultipleUploadForm[attachmentFiles][" + i + "]", tempFile);
                }
            }
        }

        //创建表单参数数据，并添加到Map中
        Map<String, String> formData = HttpConstant.generateSignParams(action, UserManager.getActiveUser().getAccess_token());
        // Signed base parameters come from the action URL and the active user's token, then the
        // form fields are added.
        formData.put("Reimbursements[amount]", reinmbursementAmount.getEdieText());
        formData.put("Reimbursements[occurrence_at]", reinmbursementOccurrenceAt.getTextTwo());
        formData.put("Reimbursements[description]", reinmbursementDescription.getEdieText());
        formData.put("Reimbursements[form_type]", typeId);
        formData.put("Reimbursements[form_costType]", costTypeId);
        // Client and project are optional; empty ids are left out of the form entirely.
        if (!TextUtils.isEmpty(clientId)) {
            formData.put("Reimbursements[client_id]", clientId);
        }
        if (!TextUtils.isEmpty(projectId)) {
            formData.put("Reimbursements[project_id]", projectId);
        }
        // Only the first settler is sent, matching the single-choice settler picker.
        if (settleAccountBeans.size() > 0) {
            if (settleAccountBeans.get(0) != null) {
                formData.put("Reimbursements[settle_accounts_by]", settleAccountBeans.get(0).getId());
            }
        }
        // Carbon-copy and verifier ids are indexed by list position; null entries are skipped but
        // keep their index, so indexes can have gaps.
        for (int i = 0; i < carbonCopyBeans.size(); i++) {
            if (carbonCopyBeans.get(i) != null) {
                formData.put("Reimbursements[form_reimbursementCarbonCopyRels][" + i + "]", carbonCopyBeans.get(i).getId());
            }
        }
        for (int i = 0; i < verifyBeans.size(); i++) {
            if (verifyBeans.get(i) != null) {
                formData.put("Reimbursements[form_reimbursementVerifyRels][" + i + "]", verifyBeans.get(i).getId());
            }
        }

        // posttime must be in the map before sign is called, so the signature is computed over it
        // together with every field above.
        formData.put("posttime", SignUtils.timestamp());
        formData.put("token", SignUtils.sign(formData, ""));
        uploadForm(fileMap, formData);

        LogUtils.log("notifyMustUpdata ============>>>>>>>>>>>>");


    }

    /**
     * Runs the upload on a new thread so the network call stays off the UI thread; the toast and
     * closing the screen are posted back with runOnUiThread.
     */
    private void uploadForm(final Map<String, File> map, final Map<String, String> formData) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String action = ApiConfig.BASE_URL + AppConstants.API_PATH + "reimbursement/save-new";
                String result = FileUploader.upload(ReinmbursementCreateActivity.this, map, action, formData);

                LogUtils.log("", "result : " + result);

                // The dialog is dismissed before the result is checked, so an empty or unparseable
                // reply still ends the loading state, just without any message.
                loadingDialog.dismiss();

                Gson gson = new Gson();
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // A JSON parse failure is logged and leaves parsed null, which ends the worker
                // quietly.
                ReinmbursementCreatResponse parsed = null;
                try {
                    parsed = gson.fromJson(result, ReinmbursementCreatResponse.class);
                } catch (JsonParseException e) {
                    LogUtils.log("", "parse failed : " + e.getMessage());
                }
                final ReinmbursementCreatResponse response = parsed;
                if (response == null) {
                    return;
                }
                LogUtils.log("getCode : " + response.getCode());
                LogUtils.log("getMsg : " + response.getMsg());
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (response == null) {
                            return;
                        }
                        // Only code "200" counts as success: it shows the first message's success
                        // text and closes the screen; any other code shows the first message's
                        // error text and keeps the form open.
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
     * Corrects the amount text as it is typed. For example, "1a" is cleared; "1.2." loses its last
     * dot and becomes "1.2"; "1.234" is cut to "1.23"; ".5" becomes "0.5" with the cursor at 2;
     * "05" is reset to "0".
     */
    private void checkAmount(String amount) {
        if (!isValidAmount(amount)) {
            ToastUtils.show("不能输入.0-9以外的字符");
            amount = "";
            reinmbursementAmount.setTextTwo("");
        }
        if (amount.contains(".")) {
            // A second dot shows up as differing first and last dot positions; dropping the last
            // character assumes the extra dot was just typed at the end.
            if (amount.lastIndexOf(".") != amount.indexOf(".")) {
                LogUtils.log(amount);
                amount = amount.subSequence(0, amount.length() - 1).toString();
                LogUtils.log("只能有一个小数点 : " + amount);
                reinmbursementAmount.setTextTwo(amount);
                LogUtils.log(amount + "|||length" + amount.length());
                reinmbursementAmount.setSelection(amount.length());
            }
            // Digits after the dot are length − 1 − dotIndex; for "1.234" that is 5 − 1 − 1 = 3 >
            // 2, so it keeps substring(0, 1 + 3) = "1.23".
            if (amount.length() - 1 - amount.indexOf(".") > 2) {

                amount = amount.subSequence(0, amount.indexOf(".") + 3).toString();
                reinmbursementAmount.setTextTwo(amount);
                LogUtils.log("小数点后最多能输入两位 " + amount);
                reinmbursementAmount.setSelection(amount.length());
            }
        }
        if (amount.startsWith(".")) {

            amount = "0" + amount;
            reinmbursementAmount.setTextTwo(amount);
            reinmbursementAmount.setSelection(2);
        }
        // A leading zero may be followed only by a dot; anything else cuts the text back to "0"
        // and stops.
        if (amount.startsWith("0")&&amount.trim().length()>1){
            if (!amount.substring(1,2).equals(".")){
                LogUtils.log("如果第一位是0则后面必须输入点，否则不能输入 "+amount);
                reinmbursementAmount.setTextTwo(amount.subSequence(0, 1).toString());
                reinmbursementAmount.setSelection(1);
                return;
            }
        }
    }

    /**
     * Checks every character with isDigitChar and stops at the first failure; an empty string
     * passes because the loop never runs.
     */
    public static boolean isValidAmount(String isPayNumS) {
        LogUtils.log("isPayNumS : " + isPayNumS);
        boolean isAmount = true;
        for (int index = 0; index < isPayNumS.length(); ++index) {
            if (!isDigitChar(isPayNumS.charAt(index) + "")) {
                isAmount = false;
                break;
            }
        }
        return isAmount;
    }

    /**
     * 判断是否是数字或小数点
     */
    public static boolean isDigitChar(String strNum) {
        // The pattern is compiled on each call and matches exactly one character, so an empty or
        // multi-character argument returns false.
        Pattern pattern = Pattern.compile("[.0-9]");
        Matcher matcher = pattern.matcher(strNum);
        return matcher.matches();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed and routed to the same give-up prompt as the back image, so
        // leaving always needs confirmation.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {

            confirmExit();

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Shows the prompt first, then sets listeners on PromptDialogs' static buttons; the primary
     * button dismisses and closes the screen, while the other only dismisses.
     */
    private void confirmExit() {
        PromptDialogs.showThreeOptionDialog(ReinmbursementCreateActivity.this, "还未保存费用报销,是否放弃", ResourceHelper.getStringOrEmpty(R.string.give_up)
                , ResourceHelper.getStringOrEmpty(R.string.cancel));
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
