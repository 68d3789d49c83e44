/*
 * Edits an existing work log. The screen is filled from a sticky event that carries the log and
 * its option lists. The user can then change client, contacts, project, scenario, option, start
 * time, duration, sign-in place, notes, escort and photos, and everything is posted in one save
 * request. initViews wires each field's tap to a shared popup or a picker, whose callback writes
 * the chosen key into a field such as scenarioId, projectId or contactIds. initData reads
 * workLogId and clientId from the intent and preloads contacts and projects. A device location fix
 * or a picked address feeds the sign-in block through loadDistance, and saveWorkLog offers a draft
 * save when required values are missing.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.ClientInstanceInfo;
import com.welnolor.platform.model.GetWorkLogInfo;
import com.welnolor.platform.model.KeyNameBean;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.OptionsWorkLogBean;
import com.welnolor.platform.model.SearchAddressInfo;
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
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.MoreChoosePopUpwindow;
import com.welnolor.platform.ui.popupwindow.SingleChooseForHourSpentPopUpwindow;
import com.welnolor.platform.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.platform.ui.view.LoadingDialog;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.LocationUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateTimeHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class WorkLogEditActivity extends BaseActivity {

    @BindView(R.id.sales_log_back)
    ImageText salesLogBack;
    @BindView(R.id.sales_log_save)
    TextView salesLogSave;
    @BindView(R.id.sales_log_search)
    TextSearchImage salesLogSearch;
    @BindView(R.id.sales_log_contacts)
    TextTextImage salesLogContacts;
    @BindView(R.id.sales_log_start_at)
    TextTextImage salesLogStartAt;
    @BindView(R.id.sales_log_time)
    TextTextImage salesLogTime;
    @BindView(R.id.sales_log_description)
    TitleEditImage salesLogDescription;
    @BindView(R.id.sales_log_sign_in)
    SignInView_New salesLogSignIn;
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhoto;
    @BindView(R.id.sales_log_escort)
    TitleEditImage salesLogEscort;
    @BindView(R.id.sales_log_scenarios)
    TextTextImage salesLogScenarios;
    @BindView(R.id.sales_log_option)
    TextTextImage salesLogOption;

    @BindView(R.id.sales_log_project)
    TextTextImage salesLogProject;

    @BindView(R.id.my_scroll)
    ScrollView myScroll;

    private String workLogId;
    private String clientId;
    /**
     * Request codes that only travel from handleSignIn to showLocationDialog, where they are
     * compared to choose between a device fix (refresh) and opening the map screen (address tap).
     * No code here passes them to startActivityForResult.
     */
    private final int refreshRequestCode = 101;
    private final int locationRequestCode = 102;
    /**
     * attachmentIds mirrors the photo view. fillWorkLogInfo and every onPhotosChanged replace it,
     * and the save sends each id as AttachmentRelationships[i]. attachmentNames is only passed to
     * setPhotos.
     */
    private List<String> attachmentIds = new ArrayList<>();
    private List<String> attachmentNames = new ArrayList<>();
    /**
     * Option groups delivered with the sticky event. getOptionValues searches them by key, so the
     * scenario and option pickers have no entries until the event arrives.
     */
    private List<OptionsWorkLogBean> options = new ArrayList<>();
    /**
     * contacts stays null until loadContacts gets a response. contactIds holds the picked contact
     * keys, which are sent as WorkLogs[workLogContacts][i].
     */
    private List<KeyNameBean> contacts;
    private List<String> contactIds = new ArrayList<>();

    /**
     * Each popup is created once in initViews and reused. optionPopup serves the project, scenario
     * and option rows, so its listener is replaced before every show.
     */
    private SingleChooseForOpetionPopUpwindow optionPopup;
    private SingleChooseForHourSpentPopUpwindow hourSpentPopup;
    private MoreChoosePopUpwindow morePopup;

    /**
     * An empty scenarioId or optionId, like a hoursSpent of 0, counts as missing in saveWorkLog's
     * completeness check and leads to the draft prompt.
     */
    private String scenarioId = "";
    private String optionId = "";
    private Long hoursSpent = 0L;
    /**
     * signInDate comes from the loaded location or from a loadDistance call with update true. When
     * it is set and non-zero, saveWorkLog formats it into signInTime.
     */
    private Long signInDate = null;
    /**
     * locationId, longitude, latitude and address describe the sign-in place. They come from the
     * loaded log, a device fix or an address event, and go into the save request as they are.
     */
    private String locationId = null;
    private Double longitude;
    private Double latitude;
    private String address;
    private String signInTime = null;
    private String distance = null;

    /**
     * Set from the loaded log. handleSignIn compares it with the current user id to decide whether
     * the sign-in may be changed.
     */
    private String createdBy = "";

    /**
     * Kept as the text "0" or "1" because it is sent with the save request as is.
     */
    private String draftFlag = "0";  //是否为草稿 1 草稿, 0 不是草稿      默认非草稿
    /**
     * Refilled by loadProjects on each 200 response. projectId is the key picked from it, or the
     * loaded log's project id.
     */
    private List<KeyNameBean> projects = new ArrayList<>();
    private String projectId = "";


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_work_log_edit);

        // Because registration is sticky, a GetWorkLogInfo posted before this screen opened is
        // still delivered to notifyWorkLogInfo.
        EventBus.getDefault().registerSticky(this);

        // The null checks keep one instance of each popup per activity, even if initViews runs
        // again.
        if (optionPopup == null) {
            optionPopup = new SingleChooseForOpetionPopUpwindow(this);
        }

        if (hourSpentPopup == null) {
            hourSpentPopup = new SingleChooseForHourSpentPopUpwindow(this);
        }

        if (morePopup == null) {
            morePopup = new MoreChoosePopUpwindow(this);
        }

        salesLogBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                showGiveUpDialog();
            }
        });

        salesLogSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveWorkLog();
            }
        });

        salesLogContacts.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // Contacts belong to a client, so the picker stays blocked until clientId is set
                // by the intent, the loaded log or a search pick.
                if (TextUtils.isEmpty(clientId)) {
                    ToastUtils.show("请先选择客户");
                    return;
                }

                // The listener is set on every tap. onSelected replaces the whole contact
                // selection with the popup's keys and shows the returned names trimmed.
                morePopup.setListener(new MoreChoosePopUpwindow.ChooseListener() {
                    @Override
                    public void onDismissed() {
                    }

                    @Override
                    public void onSelected(List<String> keys, String backValue) {
                        LogUtils.log("", "确定返回: " + keys.size() + "&" + backValue);
                        contactIds.clear();
                        contactIds.addAll(keys);
                        salesLogContacts.setTextTwo(backValue.trim());
                    }
                });

                List<OptionsBean.ValueBean> values = new ArrayList<>();
                OptionsBean.ValueBean valueBean;
                // Each contact key is turned into a string for the popup's ValueBean, and the
                // current contactIds are passed along with the anchor view. A null or empty
                // contacts list (not loaded yet, or none for this client) shows a toast instead of
                // the popup.
                if (contacts != null && contacts.size() > 0) {
                    for (KeyNameBean contact : contacts) {
                        valueBean = new OptionsBean.ValueBean();
                        valueBean.setKey("" + contact.getKey());
                        valueBean.setName(contact.getName());
                        values.add(valueBean);
                    }
                    morePopup.setOptions(values);
                    morePopup.showPopup(contactIds, salesLogContacts);
                } else {
                    ToastUtils.show("该客户没有联系人");
                }
            }
        });

        salesLogProject.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                if (TextUtils.isEmpty(clientId)) {
                    ToastUtils.show("请先选择客户");
                    return;
                }

                // optionPopup is shared with the scenario and option rows, so this tap installs
                // its own listener to route the pick into projectId.
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSelected(String key, String backValue) {
                        LogUtils.log("", "确定返回: " + key + "&" + backValue);
                        projectId = key;
                        salesLogProject.setTextTwo(backValue.trim());
                    }
                });

                List<OptionsBean.ValueBean> values = new ArrayList<>();
                OptionsBean.ValueBean valueBean;
                LogUtils.log("选择 项目 : " + projects.toString());
                // projects is empty until loadProjects gets a 200 response for the current client.
                // An empty list shows a toast instead of the popup.
                if (projects != null && projects.size() > 0) {
                    for (KeyNameBean contact : projects) {
                        valueBean = new OptionsBean.ValueBean();
                        valueBean.setKey("" + contact.getKey());
                        valueBean.setName(contact.getName());
                        values.add(valueBean);
                    }
                    optionPopup.setOptions(values);
                    optionPopup.show(projectId, salesLogProject);
                } else {
                    ToastUtils.show("该客户没有项目");
                }

            }
        });

        salesLogScenarios.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSelected(String key, String backValue) {
                        LogUtils.log("", "确定返回: " + key + "&" + backValue);
                        // Picking a scenario clears optionId and resets the option label, because
                        // the option list below is taken from the chosen scenario's items.
                        scenarioId = key;
                        salesLogScenarios.setTextTwo(backValue);
                        salesLogOption.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.required_choose));
                        optionId = "";
                    }
                });

                List<OptionsBean.ValueBean> values = new ArrayList<>();
                // The scenario list is the value of the option group whose key contains
                // WorkLogSearch[scenario_id]. It is empty if the event has not arrived.
                List<OptionsWorkLogBean.ValueBean> scenarios = getOptionValues("WorkLogSearch[scenario_id]");
                OptionsBean.ValueBean valueBean;
                for (int i = 0; i < scenarios.size(); i++) {
                    valueBean = new OptionsBean.ValueBean();
                    valueBean.setKey(scenarios.get(i).getId());
                    valueBean.setName(scenarios.get(i).getName());
                    values.add(valueBean);
                }
                optionPopup.setOptions(values);
                optionPopup.show(scenarioId, salesLogScenarios);
            }
        });

        salesLogOption.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSelected(String key, String backValue) {
                        LogUtils.log("", "确定返回: " + key + "&" + backValue);
                        optionId = key;
                        salesLogOption.setTextTwo(backValue);
                    }
                });

                List<OptionsBean.ValueBean> values = new ArrayList<>();
                List<OptionsWorkLogBean.ValueBean> scenarios = getOptionValues("WorkLogSearch[scenario_id]");
                List<OptionsWorkLogBean.ValueBean.ItemsBean> items = new ArrayList<>();
                // Scans every scenario and keeps the items of the one whose id equals scenarioId.
                // With no match, items stays empty. Example: with scenarioId "" nothing matches,
                // values stays empty, a toast asks for a log type first, and the popup is still
                // opened with no entries.
                for (int i = 0; i < scenarios.size(); i++) {
                    if (scenarioId.equals(scenarios.get(i).getId())) {
                        items = scenarios.get(i).getItems();
                    }
                }
                OptionsBean.ValueBean valueBean;

                for (int i = 0; i < items.size(); i++) {
                    valueBean = new OptionsBean.ValueBean();
                    valueBean.setKey(items.get(i).getId());
                    valueBean.setName(items.get(i).getName());
                    values.add(valueBean);
                }
                if (values.size() == 0) {
                    ToastUtils.show("请先选择日志类型");
                }
                optionPopup.setOptions(values);
                optionPopup.show(optionId, salesLogOption);
            }
        });

        salesLogStartAt.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // The picker range runs from 1980-01-01 00:00 to the current time, so the start
                // can't lie in the future. The handler writes the picked text straight into the
                // label, and saveWorkLog later parses that text.
                TimeSelector timeSelector = new TimeSelector(WorkLogEditActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        salesLogStartAt.setTextTwo(time);
                    }
                }, "1980-01-01 00:00", DateTimeHelper.currentDateTime());
                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YMDHM);

                // The picker opens on the label's current text and takes the row's title as its
                // title.
                timeSelector.setDefaultTime(salesLogStartAt.getTextTwo());
                timeSelector.setTitle(salesLogStartAt.getTextOne());
                timeSelector.show();
            }
        });

        salesLogTime.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                hourSpentPopup.setCallback(new SingleChooseForHourSpentPopUpwindow.OptionCallback() {
                    @Override
                    public void onDismissed() {

                    }

                    @Override
                    public void onOptionSelected(Long editData, String backValue) {
                        // The popup's value becomes hoursSpent unchanged, and saveWorkLog later
                        // adds it to the parsed start time.
                        hoursSpent = editData;
                        salesLogTime.setTextTwo(backValue);
                    }

                });
                // The popup opens only when TextUtil.isEmpty rejects the start-time text. Otherwise the user
                // is asked to pick a start time first.
                if (!TextUtil.isEmpty(salesLogStartAt.getTextTwo())) {
                    hourSpentPopup.show(String.valueOf(hoursSpent), salesLogTime);
                } else {
                    ToastUtils.show("请先选择开始时间");
                }
            }
        });

        // Both sign-in actions go through handleSignIn. The address tap passes locationRequestCode
        // and the refresh tap passes refreshRequestCode, which decide what the confirm dialog
        // does.
        salesLogSignIn.setOnImageClickListener(new ViewListeners.OnSignInClickListener() {
            @Override
            public void onAddressClick(View view) {
                handleSignIn(locationRequestCode);
            }

            @Override
            public void onRefreshClick(View view) {
                LogUtils.log("点击刷新");
                handleSignIn(refreshRequestCode);
            }
        });

        uploadPhoto.setOnUploadPhotoViewClickListener(new ViewListeners.UploadPhotoListener() {
            @Override
            public void onPhotosChanged(List<String> ids) {
                LogUtils.log("上传成功 : " + ids.size());
                attachmentIds.clear();
                attachmentIds.addAll(ids);
            }
        });
    }

    @Override
    protected void initData() {
        // Without extras, workLogId and clientId stay null. The branch below then turns clientId
        // into an empty string.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            workLogId = bundle.getString("workLogId");
            clientId = bundle.getString("clientId");
        }
        // When TextUtil.isEmpty accepts the extra, clientId becomes "" and nothing is preloaded. Otherwise
        // contacts and projects for that client load at once.
        if (TextUtil.isEmpty(clientId)) {
            clientId = "";
        } else {
            loadContacts();
            loadProjects();
        }
    }

    private void loadProjects() {
        // Only code 200 is handled. The list is cleared and refilled, so loading again after a
        // client change replaces the old projects, and any other code leaves projects as it was.
        subscribe(ApiClient.getInstance().getProjectsByClient("" + clientId), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                // The raw object is cast to PackResponse and handed to the typed helper below. The
                // helper is a plain method, not an override.
                handleResponse((PackResponse) o);
            }


            public void handleResponse(PackResponse<List<KeyNameBean>> response) {
                switch (response.getCode()) {
                    case "200":
                        projects.clear();
                        if (response != null && response.getData() != null) {
                            LogUtils.log("返回项目 : " + "" + response.getData());
                            projects.addAll(response.getData());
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

    private void loadContacts() {
        subscribe(ApiClient.getInstance().searchContactByClient("" + clientId), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse) o);
            }

            public void handleResponse(PackResponse<List<KeyNameBean>> response) {
                super.onNext(response);
                // contacts is overwritten by every response whatever its code, so it can become
                // null, which the contacts tap treats as no contacts.
                contacts = response.getData();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 searchContactByClient : " + e.getMessage());
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key down so the user is asked before leaving. Other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showGiveUpDialog() {
        // PromptDialogs keeps static buttons, so their listeners have to be set again after every
        // showThreeOptionDialog.
        PromptDialogs.showThreeOptionDialog(WorkLogEditActivity.this, "还未保存工作日志,是否放弃", ResourceHelper.getStringOrEmpty(R.string.give_up), ResourceHelper.getStringOrEmpty(R.string.cancel));
        // Confirm closes the dialog and the screen without saving. The other button only closes
        // the dialog.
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

    private void handleSignIn(int requestCode) {
        LogUtils.log("点击刷新");
        String userId = UserSession.UserManager.getUserId();
        // Only the log's creator may change its sign-in. Everyone else gets a toast and no dialog.
        if (createdBy.equals(userId)) {
            showLocationDialog(requestCode);
        } else {
            ToastUtils.show(R.string.connot_modify_orther_sign_in_info);
        }
    }

    /**
     * Returns the value list of the first option group whose key contains the given text (not one
     * that equals it), or a new empty list when none does.
     */
    private List<OptionsWorkLogBean.ValueBean> getOptionValues(String key) {
        LogUtils.log("", "option : " + options.size());
        for (OptionsWorkLogBean option : options) {
            if (option.getKey().contains(key)) {
                return option.getValue();
            }
        }
        return new ArrayList<>();
    }

    private void saveWorkLog() {
        // Any missing piece (no start text, zero duration, no option or no scenario) turns a
        // normal save into the draft prompt. While draftFlag is "1", an incomplete log skips the
        // prompt and is sent.
        if (TextUtils.isEmpty(salesLogStartAt.getTextTwo())
                || hoursSpent == 0
                || TextUtils.isEmpty(optionId)
                || TextUtils.isEmpty(scenarioId)) {

            if (draftFlag.equals("0")) {
                showDraftDialog();
                return;
            }
        }

        String endTime = null;
        // endTime stays null when no start time is set. Otherwise it is the parsed start plus
        // hoursSpent, so hoursSpent must be in the unit DateTimeHelper.parseTimestamp returns.
        if (!TextUtils.isEmpty(salesLogStartAt.getTextTwo())) {
            LogUtils.log("", "结束时间 : " + endTime);
            endTime = DateTimeHelper.formatTimestamp(DateTimeHelper.parseTimestamp(salesLogStartAt.getTextTwo()) + hoursSpent);
        }
        Map<String, Object> param = new HashMap<>();
        // Contacts are sent as indexed keys. Example: two picks give WorkLogs[workLogContacts][0]
        // and WorkLogs[workLogContacts][1].
        for (int i = 0; i < contactIds.size(); i++) {
            param.put("WorkLogs[workLogContacts][" + i + "]", contactIds.get(i));
        }

        // When signInDate is null or 0, signInTime keeps its previous value.
        if (signInDate != null && signInDate != 0) {
            signInTime = DateTimeHelper.formatTimestamp(signInDate);
        }

        Map<String, String> map = new HashMap<>();
        // Attachment ids are indexed the same way. Example: three photos give
        // AttachmentRelationships[0] to [2].
        for (int i = 0; i < attachmentIds.size(); i++) {
            map.put("AttachmentRelationships[" + i + "]", attachmentIds.get(i));
        }
        LogUtils.log("map ===>>>>>>: " + map);

        // All values go into one request. Description and escort are read from their edit views at
        // this moment rather than kept in fields.
        subscribe(ApiClient.getInstance().saveWorkLogEdit("" + workLogId, "" + clientId, endTime, salesLogStartAt.getTextTwo(), salesLogDescription.getEdieText(),
                scenarioId, optionId, param, "" + longitude, "" + latitude, address, signInTime, locationId, map, draftFlag, salesLogEscort.getEdieText(), projectId),
                new LoadingSubscriber(this) {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse) o);
            }

            public void handleResponse(PackResponse<String> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    // Only code 200 shows the first success message and closes the screen. Other
                    // codes keep the screen open with the entered data.
                    case "200":
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        closeActivity();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 saveWorkLogEdit : " + e.getMessage());
            }
        });

    }

    private void showDraftDialog() {
        PromptDialogs.showThreeOptionDialog(this, "信息不完整, 是否保存为草稿?", ResourceHelper.getStringOrEmpty(R.string.ensure), ResourceHelper.getStringOrEmpty(R.string.cancel));
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
                // Setting the flag before calling saveWorkLog again lets the second pass get past
                // the completeness check and send the log as a draft; it is reset once the
                // request is sent.
                draftFlag = "1";
                saveWorkLog();
                draftFlag = "0";
            }
        });
        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
                // Cancel also resets the flag, so the next save runs the completeness check again.
                draftFlag = "0";
            }
        });
    }

    private void showLocationDialog(int requestCode) {
        PromptDialogs.showThreeOptionDialog(this, "是否获取当前定位?", ResourceHelper.getStringOrEmpty(R.string.yes), ResourceHelper.getStringOrEmpty(R.string.no));
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
                // Yes starts a device fix for the refresh action or opens AmapLocationActivity for
                // the address tap. Any other code does nothing beyond closing the dialog.
                if (requestCode == refreshRequestCode) {
                    requestLocation();
                } else if (requestCode == locationRequestCode) {
                    BaseActivity.startActivity(AmapLocationActivity.class);
                }
            }
        });
        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
            }
        });
    }

    private void requestLocation() {
        // The loading dialog is closed on the first callback, even if the location is null. A
        // failed fix only shows its error and keeps the earlier place.
        final LoadingDialog loadingDialog = new LoadingDialog(this, true);
        loadingDialog.show();

        LocationUtils.startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                loadingDialog.dismiss();
                if (aMapLocation != null && aMapLocation.getErrorCode() != 0) {
                    ToastUtils.show(aMapLocation.getErrorInfo());
                    return;
                }
                if (aMapLocation != null) {
                    longitude = aMapLocation.getLongitude();
                    latitude = aMapLocation.getLatitude();
                    address = aMapLocation.getAddress();
                    salesLogSignIn.setTextAddress(address);
                    // Calling loadDistance with true also takes the server's time from the
                    // response as the new sign-in date.
                    loadDistance(true);
                }
            }
        });
    }

    @Subscriber(tag = "notifyWorkLogInfo")
    public void notifyWorkLogInfo(GetWorkLogInfo data) {
        LogUtils.log("", "收到通知 : " + data);
        if (data != null) {
            this.options = data.getOptions();
            fillWorkLogInfo(data.getModel());
            EventBus.getDefault().removeStickyEvent(GetWorkLogInfo.class, "notifyWorkLogInfo");
        }
    }

    private void fillWorkLogInfo(WorkLogInfo model) {
        // Each optional part of the model is checked for null. A missing part leaves that row at
        // its layout default.
        if (model.getScenarios() != null) {
            salesLogScenarios.setTextTwo(model.getScenarios().getName());
            scenarioId = model.getScenarios().getId();
        }

        if (model.getProject() != null) {
            projectId = model.getProject().getId();
            salesLogProject.setTextTwo(model.getProject().getName());
        }

        if (model.getScenarioOption() != null) {
            salesLogOption.setTextTwo(model.getScenarioOption().getName());
        }

        salesLogEscort.setTextTwo(model.getEscort());
        createdBy = model.getCreated_by();
        // A log that already has a client locks the client field. Without a client, the user can
        // search for one, and choosing it resets the contacts and project and reloads them.
        if (model.getClient() != null) {
            salesLogSearch.setEditEnable(false);
            salesLogSearch.setTextTwo(model.getClient().getName());
            clientId = model.getClient().getId();
        } else {
            salesLogSearch.setEditEnable(true);
            salesLogSearch.setOnSearchListener(new ViewListeners.OnSearchListener() {
                @Override
                public void onItemClick(View v, KeyNameBean data) {
                    clientId = data.getKey() + "";
                    salesLogSearch.setTextTwo(data.getName());
                    salesLogContacts.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
                    salesLogProject.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
                    contactIds.clear();
                    projectId = "";
                    loadContacts();
                    loadProjects();
                    if (latitude != null && longitude != null && latitude != 0 && longitude != 0) {
                        loadDistance(false);
                    }
                }

                @Override
                public void onSearch(String keyword) {
                    searchClients(keyword);
                }
            });
        }

        // The distance label is set only for a non-empty value other than 999999999.
        if (!TextUtils.isEmpty(model.getDistance()) && !"999999999".equals(model.getDistance())) {
            salesLogSignIn.setTextInstance((model.getDistance()));
        }

        if (model.getLocation() != null) {
            salesLogSignIn.setTextAddress(model.getLocation().getAddress());
            latitude = model.getLocation().getLat();
            longitude = model.getLocation().getLng();
            address = model.getLocation().getAddress();
            // The parsed time is kept in signInDate, so a save without a new fix sends the same
            // sign-in time again.
            signInDate = DateTimeHelper.parseTimestamp(DateUtils.truncate(model.getLocation().getTime(), 19));
            salesLogSignIn.setTextDate(signInDate);
            locationId = model.getLocation().getId();
        }

        if (model.getScenarioOption() != null) {
            // optionId comes from the option's key, while its label uses the option's name.
            // scenarioId above came from the scenario's id.
            optionId = model.getScenarioOption().getKey() + "";
        }

        // A start time that formats to an empty string shows the required placeholder.
        // saveWorkLog's TextUtils check sees that placeholder as non-empty text.
        String startAt = DateUtils.formatDate(model.getStart_at());
        if (!TextUtils.isEmpty(startAt)) {
            salesLogStartAt.setTextTwo(startAt);
        } else {
            salesLogStartAt.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.required));
        }
        salesLogDescription.setTextTwo(model.getDescription());
        salesLogTime.setTextTwo(model.getHours_spent_display());
        // The label shows the server's display text, while hoursSpent is parsed separately from
        // the stored value. Nothing keeps the two in step.
        hoursSpent = DateTimeHelper.parseSeconds(model.getHours_spent());

        attachmentNames.clear();
        attachmentIds.clear();
        // Relationships with no attachment object are skipped, so ids and names stay the same
        // length and line up by index.
        if (model.getAttachmentRelationships() != null && model.getAttachmentRelationships().size() > 0) {
            for (int i = 0; i < model.getAttachmentRelationships().size(); i++) {
                if (model.getAttachmentRelationships().get(i).getAttachment() != null) {
                    attachmentIds.add(model.getAttachmentRelationships().get(i).getAttachment_id());
                    attachmentNames.add(model.getAttachmentRelationships().get(i).getAttachment().getName());
                }
            }
        }

        uploadPhoto.setPhotos(attachmentNames, attachmentIds);
        // The first contact's name decides the branch. If it is non-empty, every name is appended
        // with a leading space and every key becomes a contactId. Example: contacts A and B give
        // the label " A B" and two ids.
        if (model.getWorkLogContacts() != null && model.getWorkLogContacts().size() > 0 &&
                !TextUtil.isEmpty("" + model.getWorkLogContacts().get(0).getName())) {
            contactIds.clear();
            String contact = "";
            for (int i = 0; i < model.getWorkLogContacts().size(); i++) {
                contact += (" " + model.getWorkLogContacts().get(i).getName());
                contactIds.add("" + model.getWorkLogContacts().get(i).getKey());
            }
            salesLogContacts.setTextTwo(contact);
        } else {
            salesLogContacts.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        // A missing or empty option name resets the label to the required-choice text.
        if (model.getScenarioOption() != null && !TextUtil.isEmpty(model.getScenarioOption().getName())) {
            salesLogOption.setTextTwo(model.getScenarioOption().getName());
        } else {
            salesLogOption.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.required_choose));
        }
    }

    /**
     * When update is true, signInDate is also replaced by the server time. A client change passes
     * false, so only the shown distance changes.
     */
    private void loadDistance(final Boolean update) {
        subscribe(ApiClient.getInstance().getClientDistance(clientId, "" + longitude, "" + latitude), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse) o);
            }


            public void handleResponse(PackResponse<ClientInstanceInfo> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        String dis = response.getData().getModel() != null ? response.getData().getModel().getDistance() : null;
                        // The distance is shown without its fraction: 1234.56 becomes 1234. A null
                        // value or 999999999 clears the label.
                        distance = dis != null ? dis.split("\\.")[0] : null;
                        if (dis != null && !"999999999".equals(dis)) {
                            salesLogSignIn.setTextInstance(distance);
                        } else {
                            salesLogSignIn.setTextInstance("");
                        }
                        if (update) {
                            signInDate = response.getData().getTime();
                            salesLogSignIn.setTextDate(signInDate);
                        }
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

    private void searchClients(String name) {
        // The results replace the search view's suggestions. Picking one runs the onItemClick set
        // up in fillWorkLogInfo.
        subscribe(ApiClient.getInstance().searchClientByName(name), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse) o);
            }

            public void handleResponse(PackResponse<List<KeyNameBean>> response) {
                super.onNext(response);
                salesLogSearch.setData(response.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 getContactEdit : " + e.getMessage());
            }
        });
    }

    @Subscriber(tag = "SignInAddressInfo")
    public void SignInAddressInfo(SearchAddressInfo data) {
        LogUtils.log("", "收到通知 : " + data);
        if (data != null) {
            address = data.addressName;
            salesLogSignIn.setTextAddress(data.addressName);
            // With a null point or a zero coordinate, the new address text is kept, the old
            // coordinates stay, and no distance is requested.
            if (data.latLonPoint != null && data.latLonPoint.getLatitude() != 0 && data.latLonPoint.getLongitude() != 0) {
                latitude = data.latLonPoint.getLatitude();
                longitude = data.latLonPoint.getLongitude();
                loadDistance(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the photo view, whatever its request code.
        uploadPhoto.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to the layout's views through ButterKnife once the base
        // onCreate has returned.
        ButterKnife.bind(this);
    }
}
