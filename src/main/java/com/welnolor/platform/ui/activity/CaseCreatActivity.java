/*
 * Screen for entering a new service case for a client and sending it to the server. initViews
 * reads the client from the launching intent and wires each row's click to a picker, and initData
 * fetches the option groups that the type, engineer, duration and reminder pickers draw from. Each
 * pick is stored as a key string in a field, and saveCase reads those fields plus the chosen
 * services to build the save request. The chosen services travel to and from CaseServiceActivity
 * through EventBus: a sticky post sends the current list, and two tagged subscribers add returned
 * services or remove one by id, keeping the list and its row views in step.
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

import com.welnolor.platform.R;
import com.welnolor.platform.model.GetNew;
import com.welnolor.platform.model.IdBean;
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
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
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

public class CaseCreatActivity extends BaseActivity {

    /**
     * Bound view fields are assigned by the matching ViewBinder, which is why they are
     * package-visible rather than private.
     */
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

    private MoreChoosePopUpwindow morePopUp;
    /**
     * One instance serves six rows. Each click handler replaces its listener and option list
     * before showing it, so a pick is written only to the row that opened it.
     */
    private SingleChooseForOpetionPopUpwindow optionPopUp;
    private SingleChooseForHourSpentPopUpwindow hourSpentPopUp;
    /**
     * Option groups from loadCaseOptions. The list is empty until that request succeeds, so
     * pickers opened earlier have no choices.
     */
    private List<OptionsBean> options = new ArrayList<>();

    private String caseId;

    private String clientId; //客户id

    private String clientName; //客户名称

    private Map<String, String> extraMap = new HashMap<>();

    private List<KeyNameBean> contacts = new ArrayList<>();//填入搜索联系人到此

    private List<KeyNameBean> projects = new ArrayList<>();//项目

    /**
     * Selected keys start empty. saveCase stops when isAnyEmpty reports one of the required keys.
     * projectKey and alarmBeforeKey are sent as they are, even when empty.
     */
    private String contactKey = "";//选择到的联系人key

    private String engineerKey = "";//选择到的工程师key

    private String spentTimeKey = "";//选择到的服务时长key

    private String alarmBeforeKey = "";//选择到的提醒时间key

    private String caseTypeKey = "";//选择到的案例类型

    private String projectKey = "";//选择到的项目id

    /**
     * The list posted to CaseServiceActivity and the source of the caseServices map in saveCase.
     * The two subscribers keep it in step with the row views in caseServiceLl.
     */
    private List<ServiceInfo> services = new ArrayList<>();   //已选择的服务

    private String remark = "";

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_case_creat);
        caseBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                showGiveUpDialog();
            }
        });
        // Extras are optional. Without them clientId stays null, and a client must be picked
        // through the search row before contacts or projects can be chosen.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            clientId = extras.getString("clientId");
            clientName = extras.getString("name");
            caseId = extras.getString("caseId");
        }
        LogUtils.log("", "销售日志传入111clientName : " + clientName);
        LogUtils.log("", "销售日志传入111clientId : " + clientId);
        // Contacts and projects belong to a client, so they load only once a client id is known.
        if (!TextUtils.isEmpty(clientId)) {
            loadContacts();
            loadProjects();
        }
        // When the caller supplies both id and name, the client is fixed: search editing and the
        // search icon are turned off and the name is shown.
        if (!TextUtil.isEmpty(clientId) && !TextUtil.isEmpty(clientName)) {
            caseSearch.setEditEnable(false);
            caseSearch.setSearchIconEnable(false);
            caseSearch.setTextTwo(clientName);
        }
        caseSearch.setOnSearchListener(new ViewListeners.OnSearchListener() {
            @Override
            public void onSearch(String name) {
                searchClient(name);
            }

            @Override
            public void onItemClick(View view, KeyNameBean keyNameBean) {
                // Picking a client switches everything tied to it. The old project is cleared
                // because it belongs to the previous client, and contacts and projects are fetched
                // again for the new id.
                clientId = keyNameBean.getKey() + "";
                caseSearch.setTextTwo(keyNameBean.getName());
                projectKey = "";
                caseProjectName.setTextTwo("");
                loadContacts();
                loadProjects();
            }
        });
        if (morePopUp == null) {
            morePopUp = new MoreChoosePopUpwindow(this);
        }
        if (optionPopUp == null) {
            optionPopUp = new SingleChooseForOpetionPopUpwindow(this);
        }
        if (hourSpentPopUp == null) {
            hourSpentPopUp = new SingleChooseForHourSpentPopUpwindow(this);
        }

        caseSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCase();
            }
        });

        caseContacts.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // Contacts come from the client, so the picker is refused until one is chosen.
                if (TextUtils.isEmpty(clientId)) {
                    ToastUtils.show("请先选择客户");
                    return;
                }
                optionPopUp.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String selectId, String selectName) {
                        LogUtils.log("", "确定返回: " + selectId + "&" + selectName);
                        contactKey = selectId;
                        caseContacts.setTextTwo(selectName.trim());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // Contacts are converted into the picker's key/name value type, with keys turned
                // into strings. The picker is then shown with the current contactKey and the row
                // view.
                List<OptionsBean.ValueBean> list = new ArrayList<>();
                if (contacts != null && contacts.size() > 0) {
                    for (KeyNameBean contact : contacts) {
                        OptionsBean.ValueBean optionsBean = new OptionsBean.ValueBean();
                        optionsBean.setKey(contact.getKey() + "");
                        optionsBean.setName(contact.getName());
                        list.add(optionsBean);
                    }
                    optionPopUp.setOptions(list);
                    optionPopUp.show(contactKey, caseContacts);
                } else {
                    ToastUtils.show("该客户没有联系人");
                }
            }
        });

        caseProjectName.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                if (TextUtils.isEmpty(clientId)) {
                    ToastUtils.show("请先选择客户");
                    return;
                }
                optionPopUp.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String selectId, String selectName) {
                        LogUtils.log("", "确定返回: " + selectId + "&" + selectName);
                        projectKey = selectId;
                        caseProjectName.setTextTwo(selectName.trim());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                List<OptionsBean.ValueBean> list = new ArrayList<>();

                LogUtils.log("选择 项目 : " + projects.toString());

                // Same rule as contacts: projects must have loaded for the current client, or only
                // the message appears.
                if (projects != null && projects.size() > 0) {
                    for (KeyNameBean project : projects) {
                        OptionsBean.ValueBean optionsBean = new OptionsBean.ValueBean();
                        optionsBean.setKey(project.getKey() + "");
                        optionsBean.setName(project.getName());
                        list.add(optionsBean);
                    }
                    optionPopUp.setOptions(list);
                    optionPopUp.show(projectKey, caseProjectName);
                } else {
                    ToastUtils.show("该客户没有项目");
                }
            }
        });

        caseType.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopUp.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String selectId, String selectName) {
                        LogUtils.log("", "确定返回: " + selectId + "&" + selectName);
                        caseTypeKey = selectId;
                        caseType.setTextTwo(selectName);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // Type choices come from the option group whose key contains case_type; before the
                // options load, this is an empty list.
                optionPopUp.setOptions(getOptionValues("case_type"));
                optionPopUp.show(caseTypeKey + "", caseType);
            }
        });
        caseEngineer.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopUp.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String selectId, String selectName) {
                        LogUtils.log("", "确定返回: " + selectId + "&" + selectName);
                        engineerKey = selectId;
                        caseEngineer.setTextTwo(selectName);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                optionPopUp.setOptions(getOptionValues("engineer_id"));
                optionPopUp.show(engineerKey + "", caseEngineer);
            }
        });
        caseStartAt.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // Start time is picked down to the minute, limited to the range from the fixed
                // earliest bound up to the current time, and opens at whatever the row already
                // shows. The chosen text is kept only in the row, and saveCase reads it back from
                // there.
                TimeSelector timeSelector = new TimeSelector(CaseCreatActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        caseStartAt.setTextTwo(time);
                    }
                }, "1980-01-01 00:00", DateTimeHelper.currentDateTime());
                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YMDHM);
                timeSelector.setDefaultTime(caseStartAt.getTextTwo());
                timeSelector.setTitle(caseStartAt.getTextOne());
                timeSelector.show();
            }
        });
        caseSpentTime.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopUp.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String selectId, String selectName) {
                        LogUtils.log("", "确定返回: " + selectId + "&" + selectName);
                        spentTimeKey = selectId;
                        caseSpentTime.setTextTwo(selectName);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                optionPopUp.setOptions(getOptionValues("spent_time"));
                optionPopUp.show(spentTimeKey + "", caseSpentTime);
            }
        });
        caseAlarmBefore.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopUp.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String selectId, String selectName) {
                        LogUtils.log("", "确定返回: " + selectId + "&" + selectName);
                        alarmBeforeKey = selectId;
                        caseAlarmBefore.setTextTwo(selectName);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                optionPopUp.setOptions(getOptionValues("alarm_before"));
                optionPopUp.show(alarmBeforeKey + "", caseAlarmBefore);
            }
        });
        caseService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sticky post must come before the launch, so that EventBus holds the list and
                // CaseServiceActivity can still receive it after it registers.
                EventBus.getDefault().postSticky(services, "toCaseServiceList");
                launchIntent(new Intent(CaseCreatActivity.this, CaseServiceActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        // Only the option groups load here; contacts and projects load from initViews or when a
        // client is picked.
        loadCaseOptions();
    }

    //获取新增Case时需要填充的下拉数据
    public void loadCaseOptions() {
        subscribe(ApiClient.getInstance().getCaseNew(), new LoadingSubscriber<PackResponse<GetNew>>(this) {
            @Override
            public void onNext(PackResponse<GetNew> response) {
                String code = response.getCode();
                switch (code) {
                    case "200":
                        // Replacing options is what makes the type, engineer, duration and
                        // reminder pickers usable.
                        options = response.getData().getOptions();
                        //获取服务持续时间
                        List<OptionsBean.ValueBean> list_time = getOptionValues("spent_time");
                        // Duration and reminder are preset to their first choice, so the duration
                        // requirement in saveCase is met without opening that picker.
                        if (list_time.size() > 0) {//默认显示第一个选项
                            caseSpentTime.setTextTwo(list_time.get(0).getName());
                            spentTimeKey = list_time.get(0).getKey();
                        }
                        //获取提醒时间
                        List<OptionsBean.ValueBean> list_before = getOptionValues("alarm_before");
                        if (list_before.size() > 0) {//默认显示第一个选项
                            caseAlarmBefore.setTextTwo(list_before.get(0).getName());
                            alarmBeforeKey = list_before.get(0).getKey();
                        }
                        break;
                    // Any code other than 200 is ignored, which leaves options as they were.
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 getCaseNew : " + e.getMessage());
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down action opens the dialog. Returning true consumes it, so the activity
        // is not finished directly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpDialog();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    private void showGiveUpDialog() {
        // The dialog's buttons are static fields of PromptDialogs, so their listeners are set
        // right after showing it. The primary button gives up and closes the screen; the other
        // only dismisses the dialog.
        PromptDialogs.showThreeOptionDialog(this, "还未保存Case,是否放弃", ResourceHelper.getStringOrEmpty(R.string.give_up), ResourceHelper.getStringOrEmpty(R.string.cancel));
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

    private void loadContacts() {
        // Fetches contacts for the current clientId. On code 200 the field is pointed at the
        // response list rather than refilled, so contacts may be a new list object after each
        // load.
        subscribe(ApiClient.getInstance().searchContactByClient(clientId + ""), new LoadingSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {
                String code = response.getCode();
                switch (code) {
                    case "200":
                        contacts.clear();
                        if (response != null) {
                            contacts = response.getData();
                        }

                        break;
                    default:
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

    private void loadProjects() {
        subscribe(ApiClient.getInstance().searchProjectByClient(clientId + ""), new LoadingSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {
                String code = response.getCode();
                switch (code) {
                    case "200":

                        // Cleared and refilled in place, so projects of the previous client never
                        // mix with those of the new one.
                        projects.clear();
                        if (response != null) {
                            LogUtils.log("返回项目 : " + response.getData());
                            projects.addAll(response.getData());
                        }

                        break;
                    default:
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

    private void searchClient(String name) {
        // Sends the typed name to the server and hands the matches to the search row, whose
        // onItemClick sets the client. A successful search also clears the contact choice and
        // shows the required placeholder, because contacts are tied to a client.
        subscribe(ApiClient.getInstance().searchClientByName(name), new LoadingSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {
                String code = response.getCode();
                switch (code) {
                    case "200":
                        caseSearch.setData(response.getData());
                        contactKey = null;
                        caseContacts.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.required));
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

    //保存新增的Case
    private void saveCase() {
        // Start time is read from the row text: whatever TimeSelector last returned, or the row's
        // initial text.
        String startTime = caseStartAt.getTextTwo();

        // Each service becomes one form field keyed by its id. For example, id 7 with count 2
        // gives Cases[caseServices][7] = 2. A repeated id overwrites the earlier count.
        Map<String, String> caseServices = new HashMap<>();
        for (int i = 0; i < services.size(); i++) {
            caseServices.put("Cases[caseServices][" + services.get(i).getId() + "]", services.get(i).getCount() + "");
        }
        // At least one service is required. This check runs before the others and shows its own
        // message.
        if (caseServices.size() == 0) {
            ToastUtils.show("信息不完善不能保存");
            return;
        }

        // Project, description and reminder are optional. The other six values must all be
        // present, and when isAnyEmpty reports one missing, nothing is sent from here.
        if (isAnyEmpty(clientId, contactKey, caseTypeKey, startTime, engineerKey, spentTimeKey))
            return;

        subscribe(ApiClient.getInstance().saveCaseNew(clientId,
                projectKey,
                contactKey,
                caseTypeKey,
                startTime,
                engineerKey,
                caseDescription.getEdieText(),
                spentTimeKey,
                alarmBeforeKey,
                caseServices), new LoadingSubscriber<PackResponse<IdBean>>(CaseCreatActivity.this) {
            @Override
            public void onNext(PackResponse<IdBean> response) {
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        // On success the first message's success text is shown and the screen
                        // closes. With other codes the screen stays open with its entries intact.
                        ToastUtils.show(response.getMsg().get(0).getSuccess());

                        closeActivity();

                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 saveCaseNew : " + e.getMessage());
            }
        });
    }

    /**
     * Returns the values of the first option group whose key contains the given text as a
     * substring, so a group key that merely embeds the text also matches. With no match, or before
     * the options load, it returns a new empty list rather than null, and callers rely on that for
     * their size checks.
     */
    private List<OptionsBean.ValueBean> getOptionValues(String key) {
        LogUtils.log("", "option : " + options.size());
        for (int i = 0; i < options.size(); i++) {
            OptionsBean bean = options.get(i);
            if (bean.getKey().contains(key)) {
                return bean.getValue();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Receives services chosen in the service screen and appends them, adding one row view each.
     * The icon shows the add image while any service is chosen and the search image otherwise.
     */
    @Subscriber(tag = "caseServiceChooseList")
    public void caseServiceChooseList(ArrayList<ServiceInfo> result) {

        LogUtils.log("", "caseServiceChooseFalse 收到通知 : " + result);
        if (result != null) {
            services.addAll(result);
            for (int i = 0; i < result.size(); i++) {
                ItemAddServiceTextView textView = new ItemAddServiceTextView(this, result.get(i));
                caseServiceLl.addView(textView);
            }
            LogUtils.log("", "caseServiceChooseFalse 收到通知111 : " + result.size());
            LogUtils.log("", "caseServiceChooseFalse 收到通知222 : " + services.size());
            if (services.size() > 0) {
                caseServiceImage.setImageResource(R.drawable.icon_edittext_view_add);
            } else {
                caseServiceImage.setImageResource(R.drawable.search_normal);
            }
        }
    }

    @Subscriber(tag = "caseServiceChooseFalse")
    public void caseServiceChooseFalse(ServiceInfo result) {
        LogUtils.log("", "caseServiceChooseFalse 收到通知 : " + result);
        if (result != null) {
            LogUtils.log("caseServiceChooseFalse 收到通知 : " + result.getTitle());
            // Removal walks backwards, so deleting an entry doesn't shift the next index still to
            // be checked. Every entry with the matching id is removed, not just the first.
            for (int i = services.size() - 1; i >= 0; i--) {
                if (services.get(i).getId().equals(result.getId())) {
                    services.remove(i);
                }
            }

            // Rows are matched by service id the same way. Each child is cast to
            // ItemAddServiceTextView, so the container must hold only those rows.
            for (int i = caseServiceLl.getChildCount() - 1; i >= 0; i--) {
                ItemAddServiceTextView textView = (ItemAddServiceTextView) caseServiceLl.getChildAt(i);
                if (textView.getServiceId().equals(result.getId())) {
                    caseServiceLl.removeView(textView);
                }
            }
            // The icon reflects the remaining rows, by the same rule as in caseServiceChooseList.
            if (caseServiceLl.getChildCount() == 0) {
                caseServiceImage.setImageResource(R.drawable.search_normal);
            } else {
                caseServiceImage.setImageResource(R.drawable.icon_edittext_view_add);
            }
        }
    }
}
