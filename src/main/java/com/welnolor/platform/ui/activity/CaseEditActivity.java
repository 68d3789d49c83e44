/*
 * Edits an existing case. initViews reads the client and case ids from the intent and wires every
 * row's picker. initData then fetches the case, fills the rows and keeps the server's option lists
 * for later pickers. Each picker writes both a display text and a matching id field, and saveCase
 * sends those id fields rather than the shown text. One shared option popup serves six rows, so
 * each click installs its own listener before showing it. The services list is kept in step with
 * the service rows through EventBus events from CaseServiceActivity. A successful save posts a
 * refresh event and closes the screen.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolor.platform.R;
import com.welnolor.platform.model.CaseInfo;
import com.welnolor.platform.model.GetCaseEdit;
import com.welnolor.platform.model.KeyNameBean;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.ServiceInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.ItemAddServiceTextView;
import com.welnolor.platform.ui.custom.TextSearchImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.MoreChoosePopUpwindow;
import com.welnolor.platform.ui.popupwindow.SingleChooseForHourSpentPopUpwindow;
import com.welnolor.platform.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.PromptDialogs;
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

public class CaseEditActivity extends BaseActivity {


    @BindView(R.id.case_back)
    ImageText caseBack;
    @BindView(R.id.case_save)
    TextView caseSave;
    @BindView(R.id.case_search)
    TextSearchImage caseSearch;
    @BindView(R.id.case_project_name)
    TextTextImage caseProjectName;
    @BindView(R.id.case_contacts)
    TextTextImage caseContacts;
    @BindView(R.id.case_type)
    TextTextImage caseType;
    @BindView(R.id.case_service)
    RelativeLayout caseService;
    @BindView(R.id.case_start_at)
    TextTextImage caseStartAt;
    @BindView(R.id.case_engineer)
    TextTextImage caseEngineer;
    @BindView(R.id.case_service_ll)
    LinearLayout caseServiceLl;
    @BindView(R.id.case_service_image)
    ImageView caseServiceImage;
    @BindView(R.id.case_description)
    TitleEditImage caseDescription;
    @BindView(R.id.case_spent_time)
    TextTextImage caseSpentTime;
    @BindView(R.id.case_alarm_before)
    TextTextImage caseAlarmBefore;

    /**
     * Client, display name and case id come from the intent extras; clientId is replaced when the
     * user picks another client or when the loaded case names one.
     */
    private String clientId;
    private String clientName;
    private String caseId;

    /**
     * Created once in initViews; only optionPopup is shown by the handlers in this class.
     */
    private SingleChooseForHourSpentPopUpwindow hourSpentPopup;
    private SingleChooseForOpetionPopUpwindow optionPopup;
    private MoreChoosePopUpwindow moreChoosePopup;

    /**
     * Replaced wholesale by the server's option groups in loadCaseData; getOptionsByKey reads it
     * at click time, so pickers opened before the load finishes see no choices.
     */
    private List<OptionsBean> options = new ArrayList<>();
    private Map<String, String> optionMap = new HashMap<>();

    /**
     * Contacts and projects of the current client, refreshed by loadContacts and loadProjects and
     * turned into picker entries on each click.
     */
    private List<KeyNameBean> contacts = new ArrayList<>();
    private List<KeyNameBean> projects = new ArrayList<>();

    /**
     * Ids chosen in the pickers start empty rather than null, so the emptiness checks before
     * showing a picker or saving treat "not chosen yet" as empty.
     */
    private String contactId = "";
    private String engineerId = "";
    private String spentTimeId = "";
    private String alarmBeforeId = "";
    private String caseTypeId = "";
    private String projectId = "";
    private String serviceId = "";

    /**
     * Services attached to the case. Each entry normally has one ItemAddServiceTextView row in
     * caseServiceLl, and saveCase turns the entries into form fields.
     */
    private List<ServiceInfo> services = new ArrayList<>();


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_case_creat);

        caseBack.setTvItText(ResourceHelper.getStringOrEmpty(R.string.case_edit_title));
        // The title bar's image acts as back and asks before discarding edits, the same as the
        // hardware back key in onKeyDown.
        caseBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                showGiveUpDialog();
            }
        });

        // Without extras all three ids stay null, so no contact or project list is loaded until a
        // client is chosen.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            clientId = extras.getString("clientId");
            clientName = extras.getString("name");
            caseId = extras.getString("caseId");
        }
        LogUtils.log("", "case clientName : " + clientName);
        LogUtils.log("", "case 111clientId : " + clientId);

        // Contacts and projects belong to a client, so they are only requested once a client id is
        // known.
        if (!TextUtils.isEmpty(clientId)) {
            loadContacts();
            loadProjects();
        }
        // When both the client id and name were passed in, the client is fixed: search typing and
        // the search icon are disabled and the name is shown.
        if (!TextUtil.isEmpty(clientId) && !TextUtil.isEmpty(clientName)) {
            caseSearch.setEditEnable(false);
            caseSearch.setSearchIconEnable(false);
            caseSearch.setTextTwo(clientName);
        }
        caseSearch.setOnSearchListener(new ViewListeners.OnSearchListener() {
            @Override
            public void onItemClick(View view, KeyNameBean bean) {
                // Appending "" turns the bean's key into the String form used by the API calls.
                clientId = bean.getKey()+"";
                // A new client invalidates the earlier contact and project, so their ids and texts
                // are cleared before the new lists are loaded.
                contactId = "";
                projectId = "";
                caseContacts.setTextTwo("");
                caseProjectName.setTextTwo("");
                caseSearch.setTextTwo(bean.getName());
                loadContacts();
                loadProjects();
            }

            @Override
            public void onSearch(String text) {
                searchClient(text);

            }
        });
        // Guarded so a second initViews call reuses the existing popups.
        if (moreChoosePopup == null) {
            moreChoosePopup = new MoreChoosePopUpwindow(this);
        }
        if (optionPopup == null) {
            optionPopup = new SingleChooseForOpetionPopUpwindow(this);
        }
        if (hourSpentPopup == null) {
            hourSpentPopup = new SingleChooseForHourSpentPopUpwindow(this);
        }

        caseSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCase();
            }
        });

        caseContacts.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // Contacts are per client; without one the user gets a toast and no popup.
                if (TextUtils.isEmpty(clientId)) {

                    ToastUtils.show("请先选择客户");
                    return;
                }

                // The popup is shared by several rows, so the listener must be replaced on every
                // click or a choice would land in the row last opened.
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String keyId, String valueName) {
                        {
                            LogUtils.log("", "确定返回: " + keyId + "&" + valueName);
                            contactId = keyId;
                            caseContacts.setTextTwo(valueName.trim());
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // Converts the client's contacts to the popup's ValueBean form, with each key
                // turned into a String.
                List<OptionsBean.ValueBean> tempList = new ArrayList<>();
                if (contacts != null && contacts.size() > 0) {
                    for (KeyNameBean contact : contacts) {
                        OptionsBean.ValueBean bean = new OptionsBean.ValueBean();
                        bean.setKey(contact.getKey() + "");
                        bean.setName(contact.getName());
                        tempList.add(bean);
                    }
                    optionPopup.setOptions(tempList);
                    // Passes the current contactId along with the row view when showing the popup.
                    optionPopup.show(contactId, caseContacts);
                } else {
                    ToastUtils.show("该客户没有联系人");
                }
            }
        });
        caseProjectName.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {

                if (TextUtils.isEmpty(clientId)) {
                    ToastUtils.show("请先选择客户");
                    return;
                }
                // Same shared-popup pattern as contacts, but the choice is stored in projectId.
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String keyId, String valueName) {
                        {
                            LogUtils.log("", "确定返回: " + keyId + "&" + valueName);
                            projectId = keyId;
                            caseProjectName.setTextTwo(valueName.trim());
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                List<OptionsBean.ValueBean> tempList = new ArrayList<>();
                LogUtils.log("选择 项目 : " + projects.toString());
                if (projects != null && projects.size() > 0) {
                    for (KeyNameBean bean : projects) {
                        OptionsBean.ValueBean val = new OptionsBean.ValueBean();
                        val.setKey(bean.getKey() + "");
                        val.setName(bean.getName());
                        tempList.add(val);
                    }
                    optionPopup.setOptions(tempList);
                    optionPopup.show(projectId, caseProjectName);
                } else {
                    ToastUtils.show("该客户没有项目");
                }
            }
        });
        caseType.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String keyId, String valueName) {
                        LogUtils.log("", "确定返回: " + keyId + "&" + valueName);
                        caseTypeId = keyId;
                        caseType.setTextTwo(valueName);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                // Case types come from the server option group whose key contains "case_type";
                // when no group matches, the popup gets an empty list.
                optionPopup.setOptions(getOptionsByKey("case_type"));
                optionPopup.show(caseTypeId + "", caseType);
            }
        });
        caseEngineer.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String keyId, String valueName) {
                        LogUtils.log("", "确定返回: " + keyId + "&" + valueName);
                        engineerId = keyId;
                        caseEngineer.setTextTwo(valueName);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                LogUtils.log("工程师 : " + getOptionsByKey("engineer_id").size());
                optionPopup.setOptions(getOptionsByKey("engineer_id"));
                optionPopup.show(engineerId + "", caseEngineer);
            }
        });
        caseStartAt.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // The selectable range runs from the fixed start string to the current date-time,
                // and the picked text is written to the row as returned by the selector.
                TimeSelector timeSelector = new TimeSelector(CaseEditActivity.this
                        , new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String s) {
                        {
                            caseStartAt.setTextTwo(s);
                        }
                    }
                }, "1980-01-01 00:00", DateTimeHelper.currentDateTime());
                timeSelector.setIsLoop(true);
                // Year-to-minute mode matches the "yyyy-MM-dd HH:mm" shape of the range strings.
                timeSelector.setMode(TimeSelector.MODE.YMDHM);
                // 设置选中日期
                timeSelector.setDefaultTime(caseStartAt.getTextTwo());
                timeSelector.setTitle(caseStartAt.getTextOne());
                timeSelector.show();
            }
        });

        caseSpentTime.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String keyId, String valueName) {
                        LogUtils.log("", "确定返回: " + keyId + "&" + valueName);
                        spentTimeId = keyId;
                        caseSpentTime.setTextTwo(valueName);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // Spent time and alarm-before use the same option lookup with their own keys and
                // store the chosen key in spentTimeId or alarmBeforeId.
                optionPopup.setOptions(getOptionsByKey("spent_time"));
                optionPopup.show(spentTimeId + "", caseSpentTime);
            }
        });
        caseAlarmBefore.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String keyId, String valueName) {
                        LogUtils.log("", "确定返回: " + keyId + "&" + valueName);
                        alarmBeforeId = keyId;
                        caseAlarmBefore.setTextTwo(valueName);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                optionPopup.setOptions(getOptionsByKey("alarm_before"));
                optionPopup.show(alarmBeforeId + "", caseAlarmBefore);
            }
        });
        caseService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current services are posted as a sticky event before launching, so
                // CaseServiceActivity can receive them even though it subscribes after the post.
                EventBus.getDefault().postSticky(services, "toCaseServiceList");
                Intent intent = new Intent(CaseEditActivity.this, CaseServiceActivity.class);
                intent.putExtra("serviceId", serviceId);
                launchIntent(intent);
            }
        });
    }

    @Override
    protected void initData() {
        loadCaseData();
    }

    /**
     * Requests the case by caseId. Only a "200" code fills the screen and stores the options;
     * other codes and errors leave the rows as they are, apart from whatever LoadingSubscriber
     * does.
     */
    public void loadCaseData() {
        LogUtils.log("getData ========case_status>>>>> " + caseId);
        subscribe(ApiClient.getInstance().getCaseEdit(caseId)
                , new LoadingSubscriber<PackResponse<GetCaseEdit>>() {
                    @Override
                    public void onNext(PackResponse<GetCaseEdit> response) {
                        super.onNext(response);
                        LogUtils.log("", "getCaseEdit 成功  : " + String.valueOf(response.getData()));

                        switch (response.getCode()) {
                            case "200":
                                fillCaseInfo(response.getData().getModel());
                                // Options are kept after filling, and every picker reads them
                                // again on each click.
                                options = response.getData().getOptions();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.log("", "getCaseEdit 失败 : " + e.getMessage());

                    }
                });


    }


    /**
     * Copies the loaded case into both the visible rows and the id fields that saveCase submits,
     * so a case saved without changes sends back what was loaded.
     */
    private void fillCaseInfo(CaseInfo data) {
        caseDescription.setTextTwo(data.getDescription());
        // A case with a client also triggers loading that client's contacts and projects, which
        // the contact and project pickers need.
        if (data.getClient() != null) {
            caseSearch.setTextTwo(data.getClient().getName());
            clientId = data.getClient().getId();
            loadContacts();
            loadProjects();
        }
        if (data.getProject() != null) {
            caseProjectName.setTextTwo(data.getProject().getName());
            projectId = data.getProject().getId();
        }
        caseSpentTime.setTextTwo(data.getSpent_time_display());
        spentTimeId = data.getSpent_time();
        caseAlarmBefore.setTextTwo(data.getAlarm_before_display());
        alarmBeforeId = data.getAlarm_before();
        if (data.getContact() != null) {
            caseContacts.setTextTwo(data.getContact().getName());
            contactId = data.getContact().getId();
        }

        // Only type "1" is shown with the presale text; any other value, including null, shows the
        // implement text. caseTypeId still keeps the raw value, for example "2".
        String caseTy = ResourceHelper.getStringOrEmpty(R.string.case_implement);
        if ("1".equals(data.getCase_type())) {
            caseTy = ResourceHelper.getStringOrEmpty(R.string.case_presalse);
        }
        caseTypeId = data.getCase_type();

        caseType.setTextTwo(caseTy);
        if (data.isCan_change_type()) {
            caseType.setIvTtiImage(-1);
        }
        // The type row only responds to clicks when the case allows changing its type.
        caseType.setOnClickEnable(data.isCan_change_type());

        // Each case service becomes a ServiceInfo with quantity, title and id, appended to
        // services.
        if (data.getCaseServices() != null) {
            for (int i = 0; i < data.getCaseServices().size(); i++) {
                ServiceInfo serviceInfo = new ServiceInfo();
                serviceInfo.setCount(data.getCaseServices().get(i).getQuantity());
                serviceInfo.setTitle(data.getCaseServices().get(i).getService().getTitle());
                serviceInfo.setId(data.getCaseServices().get(i).getService().getId());
                services.add(serviceInfo);
            }
            // The service icon reflects whether the loaded case had any services.
            if (data.getCaseServices().size() > 0) {
                caseServiceImage.setImageResource(R.drawable.icon_edittext_view_add);
            } else {
                caseServiceImage.setImageResource(R.drawable.search_normal);
            }
        }

        // Builds one row for every entry in services, including any added before the load
        // completed.
        for (int i = 0; i < services.size(); i++) {
            ItemAddServiceTextView serviceTextView = new ItemAddServiceTextView(this, services.get(i));
            caseServiceLl.addView(serviceTextView);
        }
        caseStartAt.setTextTwo(DateUtils.formatDate(data.getStart_at()));

        if (data.getLastEngineer() != null) {
            caseEngineer.setTextTwo(data.getLastEngineer().getName());
            engineerId = data.getLastEngineer().getId();
        }
    }


    /**
     * 返回事件处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the key-down of back and returns true, so the default back handling never
        // closes the screen; leaving goes through the give-up dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the discard prompt, then wires the dialog's shared static buttons. The primary button
     * dismisses the dialog and closes the screen; the other button only dismisses it.
     */
    private void showGiveUpDialog() {
        PromptDialogs.showThreeOptionDialog(this, "还未保存Case,是否放弃", ResourceHelper.getStringOrEmpty(R.string.give_up)
                , ResourceHelper.getStringOrEmpty(R.string.cancel));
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
     * Loads the current client's contacts; on "200" the list is replaced by the response data, and
     * other codes keep the previous entries.
     */
    private void loadContacts() {
        subscribe(ApiClient.getInstance().searchContactByClient(clientId + "")
                , new LoadingSubscriber<PackResponse<List<KeyNameBean>>>() {
                    @Override
                    public void onNext(PackResponse<List<KeyNameBean>> response) {
                        switch (response.getCode()) {
                            case "200":
                                contacts.clear();
                                if (response != null) {
                                    contacts = response.getData();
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
     * Like loadContacts, but clears and refills the same projects list.
     */
    private void loadProjects() {
        subscribe(ApiClient.getInstance().searchProjectByClient(clientId + "")
                , new LoadingSubscriber<PackResponse<List<KeyNameBean>>>() {
                    @Override
                    public void onNext(PackResponse<List<KeyNameBean>> response) {
                        switch (response.getCode()) {
                            case "200":
                                projects.clear();
                                if (response != null) {
                                    LogUtils.log("返回项目 : " + response.getData());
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

    /**
     * Sends the typed text to the client search and hands the results to the search widget; a
     * chosen result comes back through onItemClick.
     */
    private void searchClient(String query) {
        subscribe(ApiClient.getInstance().searchClientByName(query)
                , new LoadingSubscriber<PackResponse<List<KeyNameBean>>>() {
                    @Override
                    public void onNext(PackResponse<List<KeyNameBean>> response) {
                        switch (response.getCode()) {
                            case "200":
                                caseSearch.setData(response.getData());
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
     * Sends the edited case. The local map shadows the services field, which is reached through
     * this.services.
     */
    private void saveCase() {
        Map<String, String> services = new HashMap<>();
        // Each service becomes a form field keyed by its id, for example id 7 with count 2 gives
        // "Cases[caseServices][7]" = "2". Entries with the same id collapse into the last one's
        // count.
        for (int j = 0; j < this.services.size(); j++) {
            services.put("Cases[caseServices][" + this.services.get(j).getId() + "]"
                    , this.services.get(j).getCount() + "");
        }
        // A case needs at least one service; without one the user gets a toast and nothing is
        // sent.
        if (services.size() == 0) {
            ToastUtils.show("信息不完善不能保存");
            return;
        }
        // Also returns without a request when isAnyEmpty reports one of these values empty.
        // Project, description and alarm-before are not part of this check.
        if(isAnyEmpty(clientId,contactId,caseTypeId,caseStartAt.getTextTwo()
                ,engineerId,spentTimeId)){

            return;

        }

        subscribe(ApiClient.getInstance().editCase(caseId, clientId, projectId, contactId, caseTypeId
                        , caseStartAt.getTextTwo(), engineerId, caseDescription.getEdieText(), spentTimeId
                        , alarmBeforeId, services)
                , new LoadingSubscriber<PackResponse<String> >(this) {
                    @Override
                    public void onNext(PackResponse<String> response) {
                        super.onNext(response);

                        switch (response.getCode()){
                            case "200":
                                // Shows the success text of the first message in the response.
                                ToastUtils.show(response.getMsg().get(0).getSuccess());
                                // Tells subscribers of "RefreshImplement" to reload before this
                                // screen closes.
                                EventBus.getDefault().post(true,"RefreshImplement");
                                closeActivity();
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.log("", "请求失败 getContactEdit : " + e.getMessage());
                    }
                });

    }

    /**
     * Returns the values of the first option group whose key contains the given text as a
     * substring, in list order. With no match it returns a new empty list, so the popup shows no
     * choices.
     */
    private List<OptionsBean.ValueBean> getOptionsByKey(String key) {
        LogUtils.log("", "option : " + options.size());
        for (OptionsBean bean : options) {
            if (bean.getKey().contains(key)) {
                return bean.getValue();
            }
        }
        return new ArrayList<OptionsBean.ValueBean>();
    }

    /**
     * Receives services chosen in the service screen and appends them to both the list and the
     * rows; the icon then follows the new total.
     */
    @Subscriber(tag = "caseServiceChooseList")
    public void caseServiceChooseList(ArrayList<ServiceInfo> data) {

        LogUtils.log("", "caseServiceChooseFalse 收到通知 : " + data);
        if (data == null) return;
        services.addAll(data);
        for (int i = 0; i < data.size(); i++) {
            final ItemAddServiceTextView serviceTextView = new ItemAddServiceTextView(this, data.get(i));
            caseServiceLl.addView(serviceTextView);

            LogUtils.log("", "caseServiceChooseFalse 收到通知  数量 : " + data.get(i).getCount());
        }
        LogUtils.log("", "caseServiceChooseFalse 收到通知111 : " + data.size());
        LogUtils.log("", "caseServiceChooseFalse 收到通知222 : " + services.size());
        if (services.size() > 0) {
            caseServiceImage.setImageResource(R.drawable.icon_edittext_view_add);
        } else {
            caseServiceImage.setImageResource(R.drawable.search_normal);
        }

    }

    /**
     * Removes a deselected service from the list and its row from the layout. Both loops step back
     * after removing, so consecutive matches are all removed: with ids [3,5,5], the entry at index
     * 1 goes, i returns to 1, and the next 5 goes too.
     */
    @Subscriber(tag = "caseServiceChooseFalse")
    public void caseServiceChooseFalse(ServiceInfo serviceInfo) {
        LogUtils.log("", "caseServiceChooseFalse 收到通知 : " + serviceInfo);
        if (serviceInfo == null) return;
        LogUtils.log("caseServiceChooseFalse 收到通知 : " + serviceInfo.getTitle());
        for (int i = 0; i < services.size(); i++) {
            if (services.get(i).getId().equals(serviceInfo.getId())) {
                services.remove(i--);
            }
        }
        for (int i = 0; i < caseServiceLl.getChildCount(); i++) {
            // Every child of caseServiceLl is cast to ItemAddServiceTextView, since this class
            // only ever adds rows of that type to the layout.
            ItemAddServiceTextView serviceTextView = (ItemAddServiceTextView) caseServiceLl.getChildAt(i);
            if (serviceTextView.getServiceId().equals(serviceInfo.getId())) {
                caseServiceLl.removeView(serviceTextView);
                i--;
            }
        }
        // The icon follows the remaining row count rather than the list size.
        if (caseServiceLl.getChildCount() == 0) {
            caseServiceImage.setImageResource(R.drawable.search_normal);
        } else {
            caseServiceImage.setImageResource(R.drawable.icon_edittext_view_add);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity's views, which initViews' listeners and
        // fillCaseInfo use.
        ButterKnife.bind(this);
    }
}
