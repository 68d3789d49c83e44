/*
 * Screen for writing a work log against a client. The client comes from the intent extras or from
 * a search. The user then picks contacts, a project, a scenario and one of its options, a start
 * time and hours spent, a sign-in place, and enters a description, an escort text and photos.
 * initViews wires the listeners and initData loads the scenario/option tree into workLogOptions.
 * Choosing a client loads contactList and projectList for the pickers. Every pick is held in a
 * plain field, and saveWorkLog reads all of them into one save request. A successful save posts a
 * RefreshWorkLog event, stores the scenario as the next default and closes the screen.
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
import com.welnolor.platform.constant.UserSession.UserManager;
import com.welnolor.platform.model.ClientInstanceInfo;
import com.welnolor.platform.model.GetWorkLogNew;
import com.welnolor.platform.model.IdBean;
import com.welnolor.platform.model.KeyNameBean;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.OptionsWorkLogBean;
import com.welnolor.platform.model.SearchAddressInfo;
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
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.LocationUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class WorkLogCreatActivity extends BaseActivity {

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


    /**
     * Both are empty strings once initViews has run without extras. clientId is sent as the log's
     * client and drives the contact, project and distance requests.
     */
    private String clientId, clientName;

    /**
     * Null until a location fix or a map pick sets them. They are concatenated into strings for
     * the distance and save requests.
     */
    private Double longitude, latitude;

    private String address;

    /**
     * Empty means no project is chosen. It is reset to empty whenever the client changes or the
     * search is cleared.
     */
    private String projectId = "";

    /**
     * Copy of the photo view's current paths, replaced as a whole on every change callback. Sent
     * as indexed AttachmentRelationships entries.
     */
    private List<String> attachmentPaths = new ArrayList<>();

    /**
     * Option groups from the server, each with a key and a list of values. Empty until
     * requestWorkLogOptions succeeds, and read only through getOptionsByKey.
     */
    private List<OptionsWorkLogBean> workLogOptions = new ArrayList<>();

    /**
     * scenarioPopup serves three pickers: scenario, option and project. Each click installs its
     * own listener and options before show, so the listener set last decides which field receives
     * a choice.
     */
    private SingleChooseForOpetionPopUpwindow scenarioPopup;
    private SingleChooseForHourSpentPopUpwindow hourSpentPopup;

    /**
     * Empty means not chosen. optionId belongs to scenarioId and is cleared whenever a new
     * scenario is picked.
     */
    private String scenarioId = "", optionId = "";

    /**
     * Zero hours counts as not chosen, both in the required-field check and for the end time.
     * signInTime is set only by a distance refresh that asks for the time, and stays null until
     * then.
     */
    private Long hourSpent = 0L;
    private Long signInTime = null;

    /**
     * Preference key under which the last saved scenario is kept. initViews reads it back, so the
     * next log starts with that scenario.
     */
    private final String scenarioIdKey = "scenario_id";
    /**
     * These two codes only choose what the location dialog's yes button does. Neither is passed to
     * an activity launch.
     */
    private final int locationRequestCode = 101;
    private final int mapRequestCode = 102;

    // "0" for a normal save, "1" to save the log as a draft
    private String draftStatus = "0";

    /**
     * Null until loadContacts succeeds, and set back to null when the search box is cleared. The
     * contacts picker treats null and an empty list alike.
     */
    private List<KeyNameBean> contactList;
    private MoreChoosePopUpwindow contactsPopup;
    /**
     * Ids of the chosen contacts, replaced as a whole on each confirmation. Sent as indexed
     * WorkLogs[workLogContacts] entries.
     */
    private List<String> contactIds = new ArrayList<>();

    /**
     * Cleared and refilled on each "200" project response. An empty list makes the project picker
     * show a toast instead of the popup.
     */
    private List<KeyNameBean> projectList = new ArrayList<>();

    /**
     * Inflates the layout, creates the popups, takes a preset client from the extras, installs
     * every view listener and restores the remembered scenario. The listeners read the fields only
     * when clicked, so they always see the latest picks.
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_work_log_creat);

        // The null checks keep popups that already exist if initViews runs again.
        if (scenarioPopup == null) scenarioPopup = new SingleChooseForOpetionPopUpwindow(this);
        if (hourSpentPopup == null)
            hourSpentPopup = new SingleChooseForHourSpentPopUpwindow(this);
        if (contactsPopup == null) contactsPopup = new MoreChoosePopUpwindow(this);


        // A caller can fix the client by passing the clientId and name extras.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            clientId = bundle.getString("clientId");
            clientName = bundle.getString("name");
            LogUtils.log("", "获取名称 : " + clientId + "&" + clientName);
        }

        // Nulls become empty strings before the TextUtil.isEmpty checks below.
        if (clientId == null) clientId = "";
        if (clientName == null) clientName = "";
        // Both the id and the name are needed. With only one of them, the search stays editable
        // and nothing is preloaded.
        if (!TextUtil.isEmpty(clientId) && !TextUtil.isEmpty(clientName)) {
            // With the client given by the caller, the search box becomes read-only, and contacts
            // and projects are fetched straight away.
            salesLogSearch.setEditEnable(false);
            salesLogSearch.setSearchIconEnable(false);
            salesLogSearch.setTextTwo(clientName);

            loadContacts();
            loadProjects();

        }


        // The back image and the hardware back key both lead to the same give-up dialog.
        salesLogBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                showGiveUpDialog();
            }
        });


        // Saving goes through the required-field check first, and may turn into the draft dialog.
        salesLogSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveWorkLog();
            }
        });

        salesLogSearch.setOnSearchListener(new ViewListeners.OnSearchListener() {
            @Override
            public void onSearch(String name) {
                // An empty query still runs a search, but the client, contact and project picks
                // are dropped as well.
                searchClient(name);
                if (TextUtils.isEmpty(name)) {
                    clientId = "";
                    contactList = null;
                    salesLogContacts.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
                    salesLogProject.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
                    contactIds.clear();
                    projectId="";
                }
            }

            @Override
            public void onItemClick(View view, KeyNameBean info) {
                // A new client makes the earlier contact and project picks invalid, so both labels
                // go back to not set and their ids are cleared before the new lists load.
                clientId = info.getKey();

                salesLogSearch.setTextTwo(info.getName());
                salesLogContacts.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
                salesLogProject.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
                contactIds.clear();
                projectId="";
                loadContacts();
                loadProjects();
                //刷新签到距离
                if (latitude != null && longitude != null && latitude != 0 && longitude != 0 ) {
                    // false keeps signInTime as it is and only updates the distance to the new
                    // client. The refresh happens only when non-zero coordinates are already
                    // known.
                    refreshSignInDistance(false);
                }

            }
        });

        // Lists every scenario from the scenario group in workLogOptions. If the options have not
        // loaded yet, the popup receives an empty list.
        salesLogScenarios.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                scenarioPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String id, String name) {
                        LogUtils.log("", "确定返回: " + id + "&" + name);

                        scenarioId = id;
                        salesLogScenarios.setTextTwo(name);
                        // The option is reset because options belong to one scenario. Without
                        // this, an option from the earlier scenario would be saved with the new
                        // one.
                        salesLogOption.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.required_choose));
                        optionId = "";


                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // The values are copied into OptionsBean.ValueBean, the type the popup takes, with
                // each id becoming the key.
                List<OptionsBean.ValueBean> options = new ArrayList<>();
                List<OptionsWorkLogBean.ValueBean> list = getOptionsByKey("WorkLogSearch[scenario_id]");
                for (int i = 0; i < list.size(); i++) {
                    OptionsBean.ValueBean go = new OptionsBean.ValueBean();
                    go.setKey(list.get(i).getId());
                    go.setName(list.get(i).getName());
                    options.add(go);
                }
                scenarioPopup.setOptions(options);
                scenarioPopup.show(scenarioId, salesLogScenarios);
            }
        });

        // Requires a chosen client. Reuses scenarioPopup with a listener that writes only
        // projectId and the project label.
        salesLogProject.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                if (TextUtils.isEmpty(clientId)) {
                    ToastUtils.show("请先选择客户");
                    return;
                }
                scenarioPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String id, String name) {
                        LogUtils.log("", "确定返回: " + id + "&" + name);

                        projectId = id;
                        // Only the shown name is trimmed. The id is stored exactly as received.
                        salesLogProject.setTextTwo(name.trim());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                List<OptionsBean.ValueBean> options = new ArrayList<>();
                LogUtils.log("选择 项目 : " + projectList.toString());
                // projectList is empty until a project load succeeds, and in that case the user
                // gets a toast instead of the popup.
                if (projectList != null && projectList.size() > 0) {
                    for (KeyNameBean keyNameBean : projectList) {
                        OptionsBean.ValueBean go = new OptionsBean.ValueBean();
                        go.setKey(keyNameBean.getKey() + "");
                        go.setName(keyNameBean.getName());
                        options.add(go);
                    }
                    scenarioPopup.setOptions(options);
                    scenarioPopup.show(projectId, salesLogProject);
                } else {
                    ToastUtils.show("该客户没有项目");
                }
            }
        });

        // Lists the options of the currently chosen scenario. With no scenario chosen, or with an
        // id that matches nothing, items stays empty.
        salesLogOption.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                scenarioPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String id, String name) {
                        LogUtils.log("", "确定返回: " + id + "&" + name);

                        optionId = id;
                        salesLogOption.setTextTwo(name);

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                List<OptionsBean.ValueBean> options = new ArrayList<>();
                List<OptionsWorkLogBean.ValueBean> list = getOptionsByKey("WorkLogSearch[scenario_id]");
                List<OptionsWorkLogBean.ValueBean.ItemsBean> items = new ArrayList<>();
                // If more than one scenario has the same id, the last match wins because the loop
                // never breaks.
                for (int i = 0; i < list.size(); i++) {
                    if (scenarioId.equals(list.get(i).getId())) {
                        items = list.get(i).getItems();
                    }
                }
                for (int i = 0; i < items.size(); i++) {
                    OptionsBean.ValueBean go = new OptionsBean.ValueBean();
                    go.setKey(items.get(i).getId());
                    go.setName(items.get(i).getName());
                    options.add(go);
                }
                // The toast does not end the handler. setOptions and show below still run with the
                // empty list.
                if (options.size() == 0) {
                    ToastUtils.show("请先选择日志类型");
                }

                scenarioPopup.setOptions(options);
                scenarioPopup.show(optionId, salesLogOption);
            }
        });


        // Multi-select picker. It needs a chosen client and a non-empty contactList, and it passes
        // the current contactIds together with the anchor view.
        salesLogContacts.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                if (TextUtils.isEmpty(clientId)) {
                    ToastUtils.show("请先选择客户");
                    return;
                }

                contactsPopup.setListener(new MoreChoosePopUpwindow.ChooseListener() {
                    @Override
                    public void onSelected(List<String> selectedIds, String selectedNames) {
                        LogUtils.log("", "确定返回: " + selectedIds.size() + "&" + selectedNames);

                        // The selection replaces the earlier one entirely rather than adding to
                        // it. selectedNames is shown as one combined string.
                        contactIds.clear();
                        contactIds.addAll(selectedIds);
                        salesLogContacts.setTextTwo(selectedNames);

                    }

                    @Override
                    public void onDismissed() {

                    }
                });

                List<OptionsBean.ValueBean> options = new ArrayList<>();
                if (contactList != null && contactList.size() > 0) {
                    for (KeyNameBean keyNameBean : contactList) {
                        OptionsBean.ValueBean go = new OptionsBean.ValueBean();
                        go.setKey(keyNameBean.getKey() + "");
                        go.setName(keyNameBean.getName());
                        options.add(go);
                    }
                    contactsPopup.setOptions(options);
                    contactsPopup.showPopup(contactIds, salesLogContacts);
                } else {
                    ToastUtils.show("该客户没有联系人");
                }

            }
        });


        // The picker works from year down to minute, bounded by the start of 1980 and the current
        // date-time. The result is kept only as the label text, which saveWorkLog later reads back
        // and parses.
        salesLogStartAt.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                TimeSelector timeSelector = new TimeSelector(WorkLogCreatActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        salesLogStartAt.setTextTwo(time);
                    }
                }, "1980-01-01 00:00", DateTimeHelper.currentDateTime());
                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YMDHM);
                // The picker opens at the time already shown, if any.
                timeSelector.setDefaultTime(salesLogStartAt.getTextTwo());
                timeSelector.setTitle(salesLogStartAt.getTextOne());
                timeSelector.show();
            }
        });

        // The callback stores both the numeric hours used for the end time and the text shown in
        // the label.
        salesLogTime.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {

                hourSpentPopup.setCallback(new SingleChooseForHourSpentPopUpwindow.OptionCallback() {
                    @Override
                    public void onOptionSelected(Long hours, String timeDescription) {
                        hourSpent = hours;
                        salesLogTime.setTextTwo(timeDescription);

                    }

                    @Override
                    public void onDismissed() {

                    }
                });

                // Hours can be chosen only after a start time, because saveWorkLog derives the end
                // time from the two together. hourSpent + "" passes "0" when nothing is chosen
                // yet.
                if (!TextUtil.isEmpty(salesLogStartAt.getTextTwo())) {
                    hourSpentPopup.show(hourSpent + "", salesLogTime);
                } else {
                    ToastUtils.show("请先选择开始时间");
                }
            }
        });


        // Both sign-in actions ask for confirmation first. Refresh leads to requestLocation and
        // the address leads to AmapLocationActivity. SignInAddressInfo below takes address picks
        // posted on the event bus.
        salesLogSignIn.setOnImageClickListener(new ViewListeners.OnSignInClickListener() {

            @Override
            public void onRefreshClick(View view) {
                LogUtils.log("点击刷新");
                showLocationDialog(locationRequestCode);
            }

            @Override
            public void onAddressClick(View view) {

                showLocationDialog(mapRequestCode);
            }
        });


        // The list is replaced rather than merged, so removals in the photo view are reflected
        // too.
        uploadPhoto.setOnUploadPhotoViewClickListener(new ViewListeners.UploadPhotoListener() {
            @Override
            public void onPhotosChanged(List<String> paths) {
                LogUtils.log("上传成功 : " + paths.size());
                attachmentPaths.clear();
                attachmentPaths.addAll(paths);
            }
        });

        // A remembered scenario overrides the empty default. fillScenarioText shows its name once
        // the options arrive.
        String sp_scenarioId = SpUtils.getString(scenarioIdKey);
        if (!TextUtils.isEmpty(sp_scenarioId)) {
            scenarioId = sp_scenarioId;
        }


    }

    /**
     * The options load here, separately from view setup, so the scenario label fills in only after
     * the response.
     */
    @Override
    protected void initData() {

        requestWorkLogOptions();

    }

    /**
     * Fetches all option groups. Only a "200" code stores them and refreshes the scenario label;
     * any other code leaves workLogOptions unchanged.
     */
    public void requestWorkLogOptions() {

        subscribe(ApiClient.getInstance().getWorkLogNew(), new LoadingSubscriber<PackResponse<GetWorkLogNew>>(this) {
            @Override
            public void onNext(PackResponse<GetWorkLogNew> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        workLogOptions = response.getData().getOptions();

                        fillScenarioText();
                        break;
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 getWorkLogNew : " + e.getMessage());
            }
        });

    }

    /**
     * When scenarioId is set, shows the name of the scenario with that id. For example, scenarioId
     * "3" with values whose ids are "1" and "3" shows the second name. If no id matches, the label
     * text is left unchanged while scenarioId keeps its value.
     */
    private void fillScenarioText() {

        List<OptionsWorkLogBean.ValueBean> list = getOptionsByKey("WorkLogSearch[scenario_id]");
        if (!TextUtils.isEmpty(scenarioId)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(scenarioId)) {
                    salesLogScenarios.setTextTwo(list.get(i).getName());
                }
            }
        } else {
            // With no remembered scenario, the first one becomes both the label and scenarioId, so
            // the scenario already counts as chosen for the required-field check.
            salesLogScenarios.setTextTwo(list.get(0).getName());
            scenarioId = list.get(0).getId();
        }
    }

    /**
     * Only the down action of the back key is intercepted, and returning true consumes it so the
     * screen does not close directly. Every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Confirms leaving without saving. The primary button closes the dialog and then the screen,
     * and the other button closes only the dialog.
     */
    private void showGiveUpDialog() {
        PromptDialogs.showThreeOptionDialog(this, "还未保存工作日志,是否放弃", ResourceHelper.getStringOrEmpty(R.string.give_up),
                ResourceHelper.getStringOrEmpty(R.string.cancel));

        // primaryButton and searchButton are shared static fields. Every dialog here sets both
        // listeners again right after showing.
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PromptDialogs.dismissDialog();
                closeActivity();
            }
        });
        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PromptDialogs.dismissDialog();
            }
        });
    }

    /**
     * Fetches the contacts of the client in clientId. A "200" code replaces contactList; any other
     * code or an error keeps the previous list.
     */
    private void loadContacts() {
        subscribe(ApiClient.getInstance().searchContactByClient(clientId), new LoadingSubscriber<PackResponse<List<KeyNameBean>>>() {

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        contactList = response.getData();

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


    /**
     * In normal mode, a missing start time, hours, scenario or option opens the draft dialog
     * instead of saving. In draft mode the check is skipped and whatever is filled in is sent.
     */
    private void saveWorkLog() {
        //校验
        if ((TextUtils.isEmpty(salesLogStartAt.getTextTwo()) || hourSpent == 0 || TextUtils.isEmpty(scenarioId)
                || TextUtils.isEmpty(optionId)) && draftStatus.equals("0")) {
            showDraftDialog();

            return;
        }

        // The end time is sent only when both the start time and the hours exist, and is null
        // otherwise. It is the parsed start timestamp plus hourSpent, formatted back into text.
        String effectiveFinish = null;
        if (!TextUtils.isEmpty(salesLogStartAt.getTextTwo()) && hourSpent != 0) {
            LogUtils.log("", "结束时间 : " + effectiveFinish);
            effectiveFinish = DateTimeHelper.formatTimestamp(DateTimeHelper.parseTimestamp(salesLogStartAt.getTextTwo()) + hourSpent);
        }


        // Each contact id becomes a key WorkLogs[workLogContacts][0], [1] and so on, in selection
        // order. With no contacts an empty map is sent.
        Map<String, String> contactsMap = new HashMap<>();
        for (int i = 0; i < contactIds.size(); i++) {
            contactsMap.put("WorkLogs[workLogContacts][" + i + "]", contactIds.get(i));
        }


        // The login check runs after validation, so an incomplete form still offers the draft
        // dialog before a missing user is reported.
        if (UserManager.getActiveUser() == null) {
            ToastUtils.show("请重新登录");
            return;
        }

        // A null or zero sign-in time is sent as null rather than as a formatted value.
        String signTimeString = null;
        if (signInTime != null && signInTime != 0) {
            signTimeString = DateTimeHelper.formatTimestamp(signInTime);
        }

        // Each photo path becomes AttachmentRelationships[0], [1] and so on, in the photo view's
        // order.
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < attachmentPaths.size(); i++) {
            map.put("AttachmentRelationships[" + i + "]", attachmentPaths.get(i));
        }

        LogUtils.log("map ===>>>>>>: " + map);
        // draftStatus is read here while the request is built, which is why the draft dialog can
        // reset it right after this call returns.
        subscribe(ApiClient.getInstance().saveWorkLogNew(UserManager.getUserId(), clientId + "", effectiveFinish,
                salesLogStartAt.getTextTwo(), salesLogDescription.getEdieText(),
                scenarioId, optionId, contactsMap, longitude + "", latitude + "", address,
                signTimeString, map, draftStatus, salesLogEscort.getEdieText(), projectId), new LoadingSubscriber<PackResponse<IdBean>>(this) {
            @Override
            public void onNext(PackResponse<IdBean> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    // Only a "200" code counts as success. It shows the first message's success
                    // text, posts true under RefreshWorkLog, stores scenarioId as the next default
                    // and closes the screen. Any other code leaves the form open.
                    case "200":
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        EventBus.getDefault().post(true, "RefreshWorkLog");
                        SpUtils.putString(scenarioIdKey, scenarioId);
                        closeActivity();
                        break;
                }


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 saveWorkLogNew : " + e.getMessage());
            }
        });

    }

    /**
     * Sends the typed name, even when empty, and gives the result list to the search view as its
     * suggestions. It then calls loadContacts with whatever clientId holds at that moment.
     */
    private void searchClient(String name) {
        subscribe(ApiClient.getInstance().searchClientByName(name), new LoadingSubscriber<PackResponse<List<KeyNameBean>>>() {

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {
                super.onNext(response);
                salesLogSearch.setData(response.getData());
                loadContacts();


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 searchClientByName : " + e.getMessage());
            }
        });
    }


    /**
     * Returns the values of the first group whose key contains the given text, so a longer key
     * that includes it also matches. With no match, or before the options load, it returns a new
     * empty list, so callers can loop without checking for null.
     */
    private List<OptionsWorkLogBean.ValueBean> getOptionsByKey(String key) {
        LogUtils.log("", "option : " + workLogOptions.size());
        for (OptionsWorkLogBean vb : workLogOptions) {
            if (vb.getKey().contains(key)) {
                return vb.getValue();
            }
        }
        return new ArrayList<>();
    }


    /**
     * On yes, locationRequestCode runs requestLocation and mapRequestCode opens
     * AmapLocationActivity. On no, the location state stays as it is.
     */
    private void showLocationDialog(final int requestCode) {
        PromptDialogs.showThreeOptionDialog(this, "是否获取当前定位?", ResourceHelper.getStringOrEmpty(R.string.yes),
                ResourceHelper.getStringOrEmpty(R.string.no));

        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PromptDialogs.dismissDialog();
                if (requestCode == locationRequestCode) {
                    requestLocation();
                } else if (requestCode == mapRequestCode) {

                    BaseActivity.startActivity(AmapLocationActivity.class);
                }
            }
        });
        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PromptDialogs.dismissDialog();
            }
        });
    }


    /**
     * Offered when required fields are missing. Cancel also sets draftStatus back to "0", so the
     * next save is checked again.
     */
    private void showDraftDialog() {
        PromptDialogs.showThreeOptionDialog(this, "信息不完整,是否保存为草稿?", ResourceHelper.getStringOrEmpty(R.string.ensure),
                ResourceHelper.getStringOrEmpty(R.string.cancel));

        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PromptDialogs.dismissDialog();
                // Draft mode is on only for the recursive call, so that call skips the
                // required-field check.
                draftStatus = "1";
                saveWorkLog();
                // The reset runs as soon as the call returns, before the request completes. The
                // draft flag was already passed into the request.
                draftStatus = "0";
            }
        });
        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining means no save at all, and the form stays as filled.
                PromptDialogs.dismissDialog();
                draftStatus = "0";
            }
        });
    }


    private void requestLocation() {
        // The loading dialog is a local that the listener captures, so it closes on the first
        // callback whatever the result.
        LoadingDialog loadingDialog = new LoadingDialog(WorkLogCreatActivity.this, true);
        loadingDialog.show();
        LocationUtils.startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The loading dialog is closed when the location arrives. The live location then
                // sets the address, the coordinates and, through true, the sign-in time. A failed
                // fix only shows its error and keeps the earlier place.
                loadingDialog.dismiss();
                if (aMapLocation.getErrorCode() != 0) {
                    ToastUtils.show(aMapLocation.getErrorInfo());
                    return;
                }
                longitude = aMapLocation.getLongitude();
                latitude = aMapLocation.getLatitude();
                address = aMapLocation.getAddress();
                salesLogSignIn.setTextAddress(address);
                refreshSignInDistance(true);
            }
        });
    }

    /**
     * Handles address picks posted on the event bus under the SignInAddressInfo tag. A non-null
     * info always replaces the address text. A null info changes nothing.
     */
    @Subscriber(tag = "SignInAddressInfo")
    public void SignInAddressInfo(SearchAddressInfo info) {
        LogUtils.log("", "收到通知 : " + info);

        if (info != null) {
            address = info.addressName;

            salesLogSignIn.setTextAddress(info.addressName);

            // The coordinates, the distance and the sign-in time change only when the point exists
            // and both values are non-zero. Otherwise the new address text stays paired with the
            // earlier coordinates.
            if (info.latLonPoint != null && info.latLonPoint.getLatitude() != 0 && info.latLonPoint.getLongitude() != 0) {
                latitude = info.latLonPoint.getLatitude();
                longitude = info.latLonPoint.getLongitude();
                refreshSignInDistance(true);
            }


        }
    }


    /**
     * Fetches the projects of the client in clientId. A "200" code clears projectList and refills
     * it if data is present, so a null body leaves the list empty. Any other code keeps the
     * previous list.
     */
    private void loadProjects() {
        subscribe(ApiClient.getInstance().searchProjectByClient(clientId + ""), new LoadingSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {
                switch (response.getCode()) {
                    case "200":
                        projectList.clear();
                        if (response != null && response.getData() != null) {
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


    /**
     * Asks the server for the distance between clientId and the current coordinates. The server's
     * reply also carries the time used as the sign-in time.
     */
    private void refreshSignInDistance(final Boolean needTime) {
        subscribe(ApiClient.getInstance().getClientDistance(clientId, "" + longitude, "" + latitude), new LoadingSubscriber<PackResponse<ClientInstanceInfo>>() {
            @Override
            public void onNext(PackResponse<ClientInstanceInfo> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        String distance = response.getData().getModel() != null ? response.getData().getModel().getDistance() : null;

                        // The distance is shown unless the model is missing or its distance is the
                        // string "999999999". In either of those cases the label is blanked.
                        if (response.getData().getModel() != null && !"999999999".equals(response.getData().getModel().getDistance())) {


                            salesLogSignIn.setTextInstance(distance);
                        } else {

                            salesLogSignIn.setTextInstance("");
                        }
                        // true, used after a location fix or a map pick, takes the server's time
                        // as signInTime, which saveWorkLog then sends. false, used after a client
                        // change, keeps the earlier time.
                        if (needTime) {
                            LogUtils.log("签到时间 : " + response.getData().getTime());
                            signInTime = response.getData().getTime();
                            salesLogSignIn.setTextDate(signInTime);
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 getClientDistance : " + e.getMessage());
            }
        });
    }



    /**
     * Every result is passed to the photo view whatever its request code, because the photo view
     * handles its own requests.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uploadPhoto.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
