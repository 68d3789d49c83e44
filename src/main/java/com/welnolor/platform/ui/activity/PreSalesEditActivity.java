/*
 * Lets the user edit an existing pre-sales record and send it back to the server. initData loads
 * the record by the preSalesId read from the intent, fillPreSalesInfo copies it into the views and
 * fields, and the two lists merge the record's entries with the server options. Listeners set up
 * in initViews keep clientId, attendedContactKeys, hoursSpent, serviceId, hasFollowingWorkFlag and
 * the location fields in step with what the user picks, while the list adapters fill the two
 * parameter maps. savePreSalesEdit reads all of this shared state, checks it, offers a draft save
 * when it is incomplete, and posts it.
 */
package com.welnolor.platform.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.ClientInstanceInfo;
import com.welnolor.platform.model.GetPreSaleaInfo;
import com.welnolor.platform.model.KeyNameBean;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.PreSalesInfo;
import com.welnolor.platform.model.SearchAddressInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.NoScrollRecyclerView;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.SignInView_New;
import com.welnolor.platform.ui.custom.TextSearchImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.custom.UploadPhotoView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.manager.FullyLinearLayoutManager;
import com.welnolor.platform.ui.popupwindow.MoreChoosePopUpwindow;
import com.welnolor.platform.ui.popupwindow.SingleChooseForHourSpentPopUpwindow;
import com.welnolor.platform.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.platform.ui.view.LoadingDialog;
import com.welnolor.platform.utils.LocationUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.DateTimeHelper;
import com.welnolor.platform.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PreSalesEditActivity extends BaseActivity {
    @BindView(R.id.pre_sales_sign_in)
    SignInView_New preSalesSignIn;
    @BindView(R.id.pre_sales_back)
    ImageText preSalesBack;
    @BindView(R.id.pre_sales_save)
    TextView preSalesSave;
    @BindView(R.id.pre_sales_search)
    TextSearchImage preSalesSearch;         //选择客户
    @BindView(R.id.pre_salse_attended_contacts)
    TextTextImage preSalseAttendedContacts; //参与人员
    @BindView(R.id.pre_sales_start_at)
    TextTextImage preSalesStartAt;          //开始时间
    @BindView(R.id.pre_sales_time)
    TextTextImage preSalesTime;             //售前时间
    @BindView(R.id.pre_sales_type)
    NoScrollRecyclerView preSalesType;                  //项目类型
    @BindView(R.id.pre_sales_potential_Requirements)
    RecyclerView preSalesPotentialRequirements;        //潜在需求
    @BindView(R.id.pre_salse_client_concerns)
    TitleEditImage preSalseClientConcerns;  //客户关注点
    @BindView(R.id.pre_sales_assessm)
    TitleEditImage preSalesAssessm;         //售前评估
    @BindView(R.id.pre_sales_has_following_work)
    TextTextImage preSalesHasFollowingWork; //是否有后续工作
    @BindView(R.id.pre_sales_following_work_content)
    TitleEditImage preSalesFollowingWorkContent; //后续工作描述
    @BindView(R.id.pre_sales_description)
    TitleEditImage preSalesDescription;         //售前工作描述
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhoto;            //图片上传
    @BindView(R.id.pre_sales_service)
    TextTextImage preSalesService;          //售前公司主体

    /**
     * Created in initViews and given the merged list by loadPreSalesEdit; the same reference is
     * used to refresh the rows.
     */
    private MyTypeAdapter typeAdapter;   //项目类型
    private MyRequirementsAdapter requirementsAdapter;  //潜在需求
    private MoreChoosePopUpwindow contactPopup;     //参与人员
    private SingleChooseForOpetionPopUpwindow optionPopup;
    private SingleChooseForHourSpentPopUpwindow hourSpentPopup;  //时间选择框
    /**
     * Set from the intent, the loaded record or a picked client; it must be non-empty before
     * attendees can be chosen.
     */
    private String clientId;    //客户id
    private String clientName;
    private String createdBy;   //创建人id

    /**
     * Stay null until a record location, a located fix or a picked address sets them; they are
     * sent as text on save.
     */
    private Double longitude, latitude;              //经度  维度
    private String address;                          //地址名称
    private String preSalesId;                      //售前信息id
    /**
     * Neither code is passed to startActivityForResult; signIn hands one to showLocationDialog,
     * which uses it only to choose between locating now and opening the address picker.
     */
    private final int refreshRequestCode = 101;     //定位刷新请求码
    private final int locationRequestCode = 102;    //定位选择请求码
    /**
     * Replaced by each successful loadContacts; while null or empty the attendee picker shows a
     * no-contacts message instead of opening.
     */
    private List<KeyNameBean> contacts;             //联系人列表
    private List<PreSalesInfo.ProjectTypesBean> projectTypes = new ArrayList<>();  //项目类型
    private List<PreSalesInfo.ProjectTypesBean> potentialRequirementList = new ArrayList<>();  //潜在需求

    private List<String> attachmentIds = new ArrayList<>();
    private List<String> attachmentNames = new ArrayList<>();
    /**
     * Replaced when the record loads or a notifyPreSalesInfo event arrives; findOptions searches
     * it for the choices of each picker and list.
     */
    private List<OptionsBean> options = new ArrayList<>();         //此处为服务器传回来的根据key来判断不同的选项
    /**
     * Holds the key picked for has_following_work, or 1 or 0 after a record is filled in; only 1
     * shows the follow-up field and makes it required on a complete save.
     */
    private String hasFollowingWorkFlag = "";                      //是否有后续工作的标识
    /**
     * Kept in the order the picker or the record gave them; savePreSalesEdit turns position i into
     * the parameter index i.
     */
    private ArrayList<String> attendedContactKeys = new ArrayList<>();  //接口需要传的参与人员的 id

    /**
     * Keys are whole form parameter names such as PreSales[projectTypes][3], so both maps are sent
     * as they are; only the adapters' text watchers write to them.
     */
    private Map<String, String> projectTypeParams = new HashMap<>(); //项目类型参数
    private Map<String, String> potentialRequirementParams = new HashMap<>(); //潜在需求参数

    /**
     * Zero means no duration has been chosen, which savePreSalesEdit counts as incomplete; the
     * unit is explained where the duration picker sets it.
     */
    private Long hoursSpent = 0L;   //售前时间
    /**
     * Set from the record's location time or from a distance response; savePreSalesEdit formats it
     * only when it is neither null nor 0.
     */
    private Long signInTime = null;     //定位时间
    /**
     * Set only from the loaded record's location and sent unchanged on save.
     */
    private String locationId = null;   //定位记录id
    private String signInTimeText = null;
    private String distanceText = null;

    private String userId = "";  //登录人id
    /**
     * Stays 0 except while showIncompleteDialog re-runs savePreSalesEdit as a draft; it is sent
     * with every save.
     */
    private String draftStatus = "0";    //如果不完整,此字段为1
    /**
     * Key of the company chosen from the service_id options, or the loaded record's service id;
     * empty until one is set.
     */
    private String serviceId = "";   //售前公司主体的id

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_pre_sales_edit);
        // Sticky registration delivers a notifyPreSalesInfo or SignInAddressInfo event that was
        // posted before this activity registered.
        EventBus.getDefault().registerSticky(this);
        preSalesBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                showGiveUpDialog();
            }
        });

        // Without extras all four values stay null, and a missing preSalesId ends setup at the
        // check below.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            preSalesId = bundle.getString("preSalesId");
            createdBy = bundle.getString("createdBy");
            clientId = bundle.getString("clientId");
            clientName = bundle.getString("name");
        }

        // Returning here skips the popups, both lists and every listener set below, so the screen
        // stays without them.
        if (TextUtils.isEmpty(preSalesId)) {
            ToastUtils.show("售前记录id为null");
            return;
        } else {
            LogUtils.log("售前clientName  :   " + clientName);
            LogUtils.log("售前clientIde  :   " + clientId);
            // With both id and name from the intent, the client is fixed: typing and the search
            // icon are turned off and the name is shown.
            if (!TextUtil.isEmpty(clientId) && !TextUtil.isEmpty(clientName)) {
                preSalesSearch.setEditEnable(false);
                preSalesSearch.setSearchIconEnable(false);
                preSalesSearch.setTextTwo(clientName);
            }
        }
        // Each popup is created once and reused; optionPopup serves both the follow-up and the
        // company pickers, so each click sets its own listener and options before showing it.
        if (contactPopup == null) {    //更多
            contactPopup = new MoreChoosePopUpwindow(this);
        }
        if (optionPopup == null) {     //单选
            optionPopup = new SingleChooseForOpetionPopUpwindow(this);
        }
        if (hourSpentPopup == null) {     //时间选择
            hourSpentPopup = new SingleChooseForHourSpentPopUpwindow(this);
        }

        //项目类型
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //直接禁止垂直滚动
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        preSalesType.addItemDecoration(new MyDeviderDecoration(this));   //添加分割线
        // The list starts empty; loadPreSalesEdit later hands the merged list to setItems.
        typeAdapter = new MyTypeAdapter(this, new ArrayList<PreSalesInfo.ProjectTypesBean>());
        preSalesType.setLayoutManager(layoutManager);
        preSalesType.setAdapter(typeAdapter);

        //潜在需求
        FullyLinearLayoutManager layoutManager2 = new FullyLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //直接禁止垂直滚动
                return false;
            }
        };
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager2.setSmoothScrollbarEnabled(true);
        // Set up like the project-type list, but its adapter writes into
        // potentialRequirementParams.
        preSalesPotentialRequirements.addItemDecoration(new MyDeviderDecoration(this));   //添加分割线
        requirementsAdapter = new MyRequirementsAdapter(this, new ArrayList<PreSalesInfo.ProjectTypesBean>());
        preSalesPotentialRequirements.setLayoutManager(layoutManager2);
        preSalesPotentialRequirements.setAdapter(requirementsAdapter);

        //保存
        preSalesSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePreSalesEdit();
            }
        });

        //参与人员
        preSalseAttendedContacts.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // Contacts belong to a client, so nothing can be chosen until clientId is set.
                if (TextUtils.isEmpty(clientId)) {
                    ToastUtils.show("请先选择客户");
                    return;
                }
                // The listener is replaced on every click; the chosen keys replace
                // attendedContactKeys as a whole instead of being added to it.
                contactPopup.setListener(new MoreChoosePopUpwindow.ChooseListener() {
                    @Override
                    public void onSelected(List<String> selectedkey, String selectedValue) {
                        LogUtils.log("", "确定返回: " + selectedkey.size() + "&" + selectedValue);
                        attendedContactKeys.clear();
                        attendedContactKeys.addAll(selectedkey);
                        preSalseAttendedContacts.setTextTwo(selectedValue.trim());
                    }

                    @Override
                    public void onDismissed() {
                    }
                });

                // This local list hides the options field: choices come from the client's
                // contacts, with each key turned into text.
                List<OptionsBean.ValueBean> options = new ArrayList<>();
                if (contacts != null && contacts.size() > 0) {
                    for (KeyNameBean bean : contacts) {
                        OptionsBean.ValueBean value = new OptionsBean.ValueBean();
                        value.setKey(bean.getKey() + "");
                        value.setName(bean.getName());
                        options.add(value);
                    }
                    contactPopup.setOptions(options);
                    // Passing the current keys lets the popup mark who is already chosen.
                    contactPopup.showPopup(attendedContactKeys, preSalseAttendedContacts);
                } else {
                    ToastUtils.show("该客户没有联系人");
                }
            }
        });

        //选择客户
        preSalesSearch.setOnSearchListener(new ViewListeners.OnSearchListener() {
            @Override
            public void onItemClick(View editText, KeyNameBean info) {   //查看具体某个客户的
                // Picking a client reloads its contacts and clears the previous client's attendees.
                clientId = info.getKey() + "";
                attendedContactKeys.clear();
                preSalseAttendedContacts.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.required_choose));
                preSalesSearch.setTextTwo(info.getName());
                loadContacts();
                // Distance is requested only when a non-zero location is known; false leaves
                // signInTime as it is.
                if ((latitude != null && longitude != null) && !(latitude == 0 || longitude == 0))
                    loadClientDistance(false);
            }

            @Override
            public void onSearch(String content) {
                searchClientByName(content);
            }
        });

        //是否有后续工作
        preSalesHasFollowingWork.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String selectedkey, String selectedValue) {
                        LogUtils.log("", "确定返回: " + selectedkey + "&" + selectedValue);
                        // Only key 1 shows the follow-up content field; any other key hides it,
                        // and savePreSalesEdit then skips the follow-up check.
                        hasFollowingWorkFlag = selectedkey;
                        if ("1".equals(hasFollowingWorkFlag)) {
                            preSalesFollowingWorkContent.setVisibility(View.VISIBLE);
                        } else {
                            preSalesFollowingWorkContent.setVisibility(View.GONE);
                        }
                        preSalesHasFollowingWork.setTextTwo(selectedValue);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // findOptions matches by substring, so the first option group whose key contains
                // has_following_work supplies the choices.
                optionPopup.setOptions(findOptions("has_following_work"));
                // The current flag is passed so the popup can mark the selected option.
                optionPopup.show(hasFollowingWorkFlag + "", preSalesHasFollowingWork);
            }
        });

        //开始时间
        preSalesStartAt.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // Times can be picked from 1980-01-01 00:00 up to
                // DateTimeHelper.currentDateTime(), in year-to-minute mode as set below.
                TimeSelector timeSelector = new TimeSelector(PreSalesEditActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // The text is stored unchanged; savePreSalesEdit parses it back with
                        // DateTimeHelper.parseTimestamp to work out the finish time.
                        preSalesStartAt.setTextTwo(time);
                    }
                }, "1980-01-01 00:00", DateTimeHelper.currentDateTime());
                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YMDHM);
                // Opening on the current text lets a re-edit start from the saved start time.
                timeSelector.setDefaultTime(preSalesStartAt.getTextTwo());
                timeSelector.setTitle(preSalesStartAt.getTextOne());
                timeSelector.show();
            }
        });

        //售前时间
        preSalesTime.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                hourSpentPopup.setCallback(new SingleChooseForHourSpentPopUpwindow.OptionCallback() {
                    @Override
                    public void onOptionSelected(Long timeFlag, String selectText) {
                        // hoursSpent is held in seconds, not hours. fillPreSalesInfo reads it with
                        // parseSeconds, and savePreSalesEdit adds it to the start time in seconds.
                        hoursSpent = timeFlag;
                        // The label shown is the popup's text; the number kept in hoursSpent is
                        // what the save checks and the finish time use.
                        preSalesTime.setTextTwo(selectText);
                    }

                    @Override
                    public void onDismissed() {
                    }
                });
                // A duration is only offered once a start time exists, since the finish time needs
                // both.
                if (!TextUtil.isEmpty(preSalesStartAt.getTextTwo())) {
                    hourSpentPopup.show("" + String.valueOf(hoursSpent), preSalesTime);
                } else {
                    ToastUtils.show("请先选择开始时间");
                }

            }
        });

        //售前公司主体
        preSalesService.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String selectedkey, String selectedValue) {
                        LogUtils.log("", "确定返回: " + selectedkey + "&" + selectedValue);
                        // serviceId is sent as the company on save; the empty default means none
                        // has been chosen.
                        serviceId = selectedkey;
                        preSalesService.setTextTwo(selectedValue);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                optionPopup.setOptions(findOptions("service_id"));
                // The current serviceId is passed so the popup can mark the chosen company.
                optionPopup.show(serviceId, preSalesService);
            }
        });

        userId = UserSession.UserManager.getUserId();

        // Both actions go through signIn, which lets only the record's creator change the
        // location; the request code then picks between locating now and choosing an address.
        preSalesSignIn.setOnImageClickListener(new ViewListeners.OnSignInClickListener() {
            @Override
            public void onAddressClick(View view) {
                signIn(locationRequestCode);
            }

            @Override
            public void onRefreshClick(View view) {
                LogUtils.log("点击刷新");
                signIn(refreshRequestCode);
            }
        });

        //图片上传
        uploadPhoto.setOnUploadPhotoViewClickListener(new ViewListeners.UploadPhotoListener() {
            @Override
            public void onPhotosChanged(List<String> idList) {
                LogUtils.log("上传成功 : " + idList.size());
                attachmentIds.clear();
                attachmentIds.addAll(idList);
            }
        });
    }

    @Override
    protected void initData() {
        // The record and the contacts load as separate requests; contacts load here only if the
        // intent gave a client id, otherwise clientId becomes empty text.
        loadPreSalesEdit();
        if (TextUtil.isEmpty(clientId)) {
            clientId = "";
        } else {
            loadContacts();
        }
    }

    public void loadPreSalesEdit() {
        // Only a response with code 200 changes the form; other codes and errors leave it as it
        // was.
        subscribe(ApiClient.getInstance().getPreSalesEdit(preSalesId), new LoadingSubscriber(PreSalesEditActivity.this) {
            @Override
            public void onNext(Object data) {
                handleResponse((PackResponse<GetPreSaleaInfo>) data);
            }

            public void handleResponse(PackResponse<GetPreSaleaInfo> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        // options is replaced first because findOptions, used just below for both
                        // lists, searches it.
                        options = response.getData().getOptions();
                        fillPreSalesInfo(response.getData().getModel());

                        // The record's own entries go first with their values, then every option
                        // key not yet present is added after them; e.g. options A, B, C and a
                        // record with B give the list B, A, C.
                        List<PreSalesInfo.ProjectTypesBean> projectTypeBeans = response.getData().getModel().getProjectTypes();
                        projectTypes.clear();
                        if (projectTypeBeans != null) {
                            projectTypes.addAll(projectTypeBeans);
                        }

                        //添加除model.getProjectTypes() 的其余项目类型
                        List<OptionsBean.ValueBean> allProjectTypeOptions = findOptions("projectTypes");
                        // For each option, isNeedToAdd turns false if any record entry has the
                        // same key; keys are compared with equals, so they must match exactly.
                        for (int i = 0; i < allProjectTypeOptions.size(); i++) {
                            Boolean isNeedToAdd = true;
                            if (projectTypeBeans != null && projectTypeBeans.size() > 0) {
                                for (int k = 0; k < projectTypeBeans.size(); k++) {
                                    if (allProjectTypeOptions.get(i).getKey().equals(projectTypeBeans.get(k).getKey())) {
                                        LogUtils.log("", "相等" + allProjectTypeOptions.get(i).getKey() + " & " + projectTypeBeans.get(k).getName());
                                        isNeedToAdd = false;
                                    }
                                }
                            }
                            if (isNeedToAdd) {
                                LogUtils.log("", "添加 : " + allProjectTypeOptions.get(i).getKey());
                                // Added entries get only the option's name and key; no value is
                                // set on them.
                                PreSalesInfo.ProjectTypesBean type = new PreSalesInfo.ProjectTypesBean();
                                type.setName(allProjectTypeOptions.get(i).getName());
                                type.setKey(allProjectTypeOptions.get(i).getKey());
                                PreSalesEditActivity.this.projectTypes.add(type);
                            }
                        }
                        // setItems keeps this very list, not a copy, and notifyDataSetChanged
                        // redraws all rows.
                        typeAdapter.setItems(PreSalesEditActivity.this.projectTypes);
                        typeAdapter.notifyDataSetChanged();

                        // Built the same way as the project types, from the potentialRequirements
                        // option group.
                        List<PreSalesInfo.ProjectTypesBean> potentialRequirementsBeans = response.getData().getModel().getPotentialRequirements();
                        potentialRequirementList.clear();
                        if (potentialRequirementsBeans != null) {
                            potentialRequirementList.addAll(potentialRequirementsBeans);
                        }

                        //添加除model.getPotentialRequirements() 的其余潜在需求
                        List<OptionsBean.ValueBean> allPotentialOptions = findOptions("potentialRequirements");
                        for (int i = 0; i < allPotentialOptions.size(); i++) {
                            Boolean isNeedToAdd = true;
                            if (potentialRequirementsBeans != null && potentialRequirementsBeans.size() > 0) {
                                for (int k = 0; k < potentialRequirementsBeans.size(); k++) {
                                    if (allPotentialOptions.get(i).getKey().equals(potentialRequirementsBeans.get(k).getKey())) {
                                        LogUtils.log("", "相等" + allPotentialOptions.get(i).getKey() + " & " + potentialRequirementsBeans.get(k).getName());
                                        isNeedToAdd = false;
                                    }
                                }
                            }
                            if (isNeedToAdd) {
                                LogUtils.log("", "添加 : " + allPotentialOptions.get(i).getKey());
                                PreSalesInfo.ProjectTypesBean requirement = new PreSalesInfo.ProjectTypesBean();
                                requirement.setName(allPotentialOptions.get(i).getName());
                                requirement.setKey(allPotentialOptions.get(i).getKey());
                                potentialRequirementList.add(requirement);
                            }
                        }
                        requirementsAdapter.setItems(potentialRequirementList);
                        requirementsAdapter.notifyDataSetChanged();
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
     * 填充售前信息
     */
    private void fillPreSalesInfo(PreSalesInfo model) {
        // Used both for the loaded record and for a notifyPreSalesInfo event, so whichever arrives
        // last sets the form and the shared fields.
        createdBy = model.getCreated_by();                         //创建人id
        // Without a client in the record, the shown client and clientId keep their earlier values.
        if (model.getClient() != null) {
            preSalesSearch.setTextTwo(model.getClient().getName());    //客户名字
            clientId = model.getClient().getId() + "";                 //客户id
        }
        // The formatted start time is later parsed by DateTimeHelper.parseTimestamp in
        // savePreSalesEdit, so both must agree on the format.
        preSalesStartAt.setTextTwo(DateUtils.formatDate(model.getStart_at()));   //开始时间
        /**
         * 距离
         */
        if (!TextUtils.isEmpty(model.getDistance()) && !"999999999".equals(model.getDistance())) {
            preSalesSignIn.setTextInstance(model.getDistance());
        }

        // latitude, longitude, address, signInTime and locationId are set only when the record has
        // a location, and stay as they were otherwise.
        if (model.getLocation() != null) {
            /**
             * 定位
             */
            preSalesSignIn.setTextAddress(model.getLocation().getAddress());
            latitude = model.getLocation().getLat();
            longitude = model.getLocation().getLng();
            address = model.getLocation().getAddress();
            /**
             * 定位的时间
             */
            signInTime = DateTimeHelper.parseTimestamp(DateUtils.truncate(model.getLocation().getTime(), 19));
            preSalesSignIn.setTextDate(signInTime);
            locationId = model.getLocation().getId();
        }
        //售前公司主体
        if (model.getService() != null) {
            preSalesService.setTextTwo(model.getService().getTitle());
            serviceId = model.getService().getId();
        }
        //上传的图片
        attachmentNames.clear();
        // Both lists are cleared and filled together, so names[i] belongs to ids[i]; relationships
        // without an attachment are left out of both.
        attachmentIds.clear();
        if (model.getAttachmentRelationships() != null && model.getAttachmentRelationships().size() > 0) {
            for (int i = 0; i < model.getAttachmentRelationships().size(); i++) {
                if (null != model.getAttachmentRelationships().get(i).getAttachment()) {
                    attachmentIds.add(model.getAttachmentRelationships().get(i).getAttachment_id());
                    attachmentNames.add(model.getAttachmentRelationships().get(i).getAttachment().getName());
                }
            }
        }
        uploadPhoto.setPhotos(attachmentNames, attachmentIds);
        preSalesDescription.setTextTwo(model.getDescription()); //售前描述
        // The shown text and the stored number come from two separate record fields; only
        // hoursSpent feeds the save checks and the finish time.
        preSalesTime.setTextTwo(model.getHours_spent_display() + ""); //售前时间
        hoursSpent = DateTimeHelper.parseSeconds(model.getHours_spent()); //售前时间
        /**
         * 参与人
         */
        if (model.getAttendedContacts() != null && model.getAttendedContacts().size() > 0 && !TextUtil.isEmpty(model.getAttendedContacts().get(0).getName() + "")) {
            attendedContactKeys.clear();
            String names = "";
            for (int i = 0; i < model.getAttendedContacts().size(); i++) {
                // Each name is prefixed with a space, e.g. A and B give " A B".
                names = names + " " + model.getAttendedContacts().get(i).getName();
                attendedContactKeys.add(model.getAttendedContacts().get(i).getKey());
            }
            preSalseAttendedContacts.setTextTwo(names);
        } else {
            preSalseAttendedContacts.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.required_choose));
        }
        /**
         * 是否有后续工作
         */
        if (model.isHas_following_work()) {
            preSalesHasFollowingWork.setTextTwo("是");
            preSalesFollowingWorkContent.setVisibility(View.VISIBLE);
        } else {
            preSalesFollowingWorkContent.setVisibility(View.GONE);
            preSalesHasFollowingWork.setTextTwo("否");
        }
        // The follow-up text is filled even when the field is hidden, so it is there if the flag
        // is set to 1 later.
        preSalesFollowingWorkContent.setTextTwo(model.getFollowing_work_content()); //后续工作描述
        //是否有后续工作
        if (model.isHas_following_work()) {
            hasFollowingWorkFlag = "1";
        } else {
            hasFollowingWorkFlag = "0";
        }
        preSalseClientConcerns.setTextTwo(model.getClient_concerns());          //客户关注点
        preSalesAssessm.setTextTwo(model.getPre_sales_assessment());            //售前评估
    }

    /**
     * 根据key 获取选择项
     */
    private List<OptionsBean.ValueBean> findOptions(String key) {
        // Returns the first group whose key contains the given text, so list order decides when
        // several match; a key found nowhere gives a new empty list.
        LogUtils.log("", "option : " + options.size());
        for (OptionsBean option : options) {
            if (option.getKey().contains(key)) {
                return option.getValue();
            }
        }
        return new ArrayList<>();
    }

    /**
     * 获得了Back键的事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sent to the give-up dialog so leaving needs a confirmation; other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 放弃当前的编辑
     */
    private void showGiveUpDialog() {
        // Confirming closes the activity without saving; the second button only dismisses the
        // dialog and keeps the edits.
        PromptDialogs.showThreeOptionDialog(this, "还未保存售前工单,是否放弃", ResourceHelper.getStringOrEmpty(R.string.give_up), ResourceHelper.getStringOrEmpty(R.string.cancel));
        // primaryButton and searchButton are static fields of PromptDialogs. Their listeners are set
        // right after showThreeOptionDialog, so they belong to this dialog.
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

    /**
     * 签到
     */
    private void signIn(final int requestCode) {
        LogUtils.log("点击刷新");
        final String userId = UserSession.UserManager.getUserId();
        // createdBy comes from the intent and is replaced by the loaded record's creator; only
        // that user may change the sign-in location.
        if (createdBy.equals(userId)) {
            showLocationDialog(requestCode);
        } else {
            ToastUtils.show(R.string.connot_modify_orther_sign_in_info);
        }
    }

    /**
     * 搜索客户
     */
    private void searchClientByName(String keyword) {
        // Matching clients go straight into the search view's list; a code other than 200 leaves
        // the list as it was.
        subscribe(ApiClient.getInstance().searchClientByName(keyword), new LoadingSubscriber() {
            @Override
            public void onNext(Object data) {
                handleResponse((PackResponse<List<KeyNameBean>>) data);
            }

            public void handleResponse(PackResponse<List<KeyNameBean>> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        preSalesSearch.setData(response.getData());
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.log("", "请求失败 searchClientByName : " + throwable.getMessage());
            }
        });
    }


    /**
     * 搜索联系人
     */
    private void loadContacts() {
        // contacts is replaced only on code 200; after a failure the list of the previous client
        // stays in place.
        subscribe(ApiClient.getInstance().searchContactByClient(clientId + ""), new LoadingSubscriber() {
            @Override
            public void onNext(Object data) {
                handleResponse((PackResponse<List<KeyNameBean>>) data);
            }

            public void handleResponse(PackResponse<List<KeyNameBean>> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        contacts = response.getData();
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.log("", "请求失败 searchContactByClient : " + throwable.getMessage());
            }
        });
    }

    /**
     * 保存售前修改
     */
    private void savePreSalesEdit() {
        String clientConcerns = preSalseClientConcerns.getEdieText();
        String preSalesAssessment = preSalesAssessm.getEdieText();
        // A missing start time, zero duration, empty client text, empty concerns or assessment, or
        // no attendees makes the form incomplete; a normal save then stops at the draft dialog,
        // while a draft save goes on and skips the follow-up check.
        if (TextUtils.isEmpty(preSalesStartAt.getTextTwo()) ||
                hoursSpent == 0 || TextUtils.isEmpty(preSalesSearch.getEdieText()) || TextUtils.isEmpty(clientConcerns) || TextUtils.isEmpty(preSalesAssessment) || attendedContactKeys.size() <= 0) {
            /**
             * 当为空的时候再判断是否为草稿
             */
            if (draftStatus.equals("0")) {
                showIncompleteDialog();
                return;
            }
        } else {
            // Only a complete form reaches this check: with the flag at 1, the follow-up content
            // must be filled.
            if ("1".equals(hasFollowingWorkFlag) && TextUtils.isEmpty(preSalesFollowingWorkContent.getEdieText())) {
                ToastUtils.show("后续工作不能为空");
                return;
            }
        }

        // The finish time is the start time plus hoursSpent in seconds. Example: a 09:00 start
        // with hoursSpent 5400 (1.5 h) gives 10:30. With no start time, finishTime stays null.
        String finishTime = null;
        if (!TextUtils.isEmpty(preSalesStartAt.getTextTwo())) {
            finishTime = DateTimeHelper.formatTimestamp(DateTimeHelper.parseTimestamp(preSalesStartAt.getTextTwo()) + hoursSpent);
            LogUtils.log("", "结束时间 : " + finishTime);
        }

        // Each attendee gets its own indexed parameter, e.g. keys 7 and 9 give
        // PreSales[attended_contacts][0]=7 and PreSales[attended_contacts][1]=9.
        Map<String, String> attendedContacts = new HashMap<>();
        for (int i = 0; i < attendedContactKeys.size(); i++) {
            attendedContacts.put("PreSales[attended_contacts][" + i + "]", attendedContactKeys.get(i));
        }

        // signInTimeText is only set when a sign-in time is known; with none it keeps its earlier
        // value, null at first.
        if (signInTime != null && signInTime != 0) {
            signInTimeText = DateTimeHelper.formatTimestamp(signInTime);
        }


        // Photos are sent the same way, as AttachmentRelationships[0], AttachmentRelationships[1]
        // and so on, one per uploaded id.
        Map<String, String> attachmentIdsMap = new HashMap<>();
        for (int i = 0; i < attachmentIds.size(); i++) {
            attachmentIdsMap.put("AttachmentRelationships[" + i + "]", attachmentIds.get(i));
        }

        LogUtils.log("map ===>>>>>>: " + attachmentIdsMap);

        // The draft flag goes out as it is at this moment; when called from showIncompleteDialog,
        // it is reset to 0 as soon as this call returns.
        subscribe(ApiClient.getInstance().savePreSalesEdit(preSalesId, clientId, preSalesStartAt.getTextTwo(), serviceId, preSalesDescription.getEdieText(), preSalseClientConcerns.getEdieText(), preSalesAssessm.getEdieText(),
                preSalesFollowingWorkContent.getEdieText(), finishTime, hasFollowingWorkFlag, projectTypeParams, potentialRequirementParams, attendedContacts, longitude + "", latitude + "", address, signInTimeText, locationId, attachmentIdsMap, draftStatus), new LoadingSubscriber(PreSalesEditActivity.this) {
            @Override
            public void onNext(Object data) {
                handleResponse((PackResponse<String>) data);
            }

            public void handleResponse(PackResponse<String> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        // On success the first message's success text is shown and the screen
                        // closes; other codes leave the form open for another try.
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        closeActivity();
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.log("", "请求失败 savepreSalesEdit : " + throwable.getMessage());
            }
        });
    }

    /**
     * 确定定位刷新?
     */
    private void showLocationDialog(final int requestCode) {
        PromptDialogs.showThreeOptionDialog(this, "是否获取当前定位?", ResourceHelper.getStringOrEmpty(R.string.yes), ResourceHelper.getStringOrEmpty(R.string.no));
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
                // refreshRequestCode locates the device here; locationRequestCode opens
                // AmapLocationActivity without waiting for a result; any other code only closes
                // the dialog.
                if (requestCode == refreshRequestCode) {
                    startLocating();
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

    /**
     * 启动定位,并显示进度条,客户距离也会刷新,
     */
    private void startLocating() {
        // The dialog closes on the first callback whatever its outcome; a non-zero error code
        // shows the error and keeps the old location.
        final LoadingDialog dialog = new LoadingDialog(PreSalesEditActivity.this, true);
        dialog.show();
        LocationUtils.startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                dialog.dismiss();
                if (aMapLocation.getErrorCode() != 0) {
                    ToastUtils.show(aMapLocation.getErrorInfo());
                    return;
                }
                // Longitude, latitude and address are replaced together from the fix before the
                // distance is requested with them.
                longitude = aMapLocation.getLongitude();
                latitude = aMapLocation.getLatitude();
                address = aMapLocation.getAddress();
                preSalesSignIn.setTextAddress(address);  //只改地址
                // true also replaces signInTime with the time in the distance reply.
                loadClientDistance(true);
            }
        });
    }

    /**
     * 显示信息不完整弹窗
     */
    private void showIncompleteDialog() {
        // Shown only by savePreSalesEdit when the form is incomplete and the draft flag is 0.
        PromptDialogs.showThreeOptionDialog(this, "信息不完整, 是否保存为草稿?", ResourceHelper.getStringOrEmpty(R.string.ensure), ResourceHelper.getStringOrEmpty(R.string.cancel));
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
                // The draft flag is set before calling save again, so the incomplete check lets
                // the save through, and reset once the request is sent. Cancel resets it too, so
                // the next save checks again.
                draftStatus = "1";
                savePreSalesEdit();
                draftStatus = "0";
            }
        });
        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
                draftStatus = "0";
            }
        });
    }

    /**
     * 接收售前信息消息
     */
    @Subscriber(tag = "notifyPreSalesInfo")
    public void notifyPreSalesInfo(GetPreSaleaInfo info) {
        LogUtils.log("", "收到通知 : " + info);
        // The sticky event is removed after use, so a later sticky registration does not deliver
        // the same record again; the two lists are not rebuilt here.
        if (info != null) {
            options = info.getOptions();
            fillPreSalesInfo(info.getModel());
            EventBus.getDefault().removeStickyEvent(GetPreSaleaInfo.class, "notifyPreSalesInfo");
        }
    }

    /**
     * 选择地址返回时重新计算距离
     */
    @Subscriber(tag = "SignInAddressInfo")
    public void SignInAddressInfo(SearchAddressInfo addressInfo) {
        // The address text always changes, but coordinates and distance are updated only when both
        // are non-zero; otherwise the old coordinates stay paired with the new address.
        LogUtils.log("", "收到通知 : " + addressInfo);
        if (addressInfo != null) {
            address = addressInfo.addressName;
            preSalesSignIn.setTextAddress(addressInfo.addressName);  //只改地址
            //经纬度不为空时重新请求
            if (addressInfo.latLonPoint != null && addressInfo.latLonPoint.getLatitude() != 0 && addressInfo.latLonPoint.getLongitude() != 0) {
                latitude = addressInfo.latLonPoint.getLatitude();
                longitude = addressInfo.latLonPoint.getLongitude();
                //请求客户跟点位置距离
                loadClientDistance(true);
            }
        }
    }

    /**
     * 客户跟点距离
     */
    private void loadClientDistance(final Boolean isLoadTime) {
        // Sends clientId with the current coordinates as text; a code other than 200 or an error
        // leaves the shown distance and time unchanged.
        subscribe(ApiClient.getInstance().getClientDistance(clientId, longitude + "", latitude + ""), new LoadingSubscriber() {
            @Override
            public void onNext(Object data) {
                handleResponse((PackResponse<ClientInstanceInfo>) data);
            }

            public void handleResponse(PackResponse<ClientInstanceInfo> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        // A missing model gives empty text, and splitting that still yields one
                        // element, so [0] is safe; otherwise the part before the first dot is
                        // kept, e.g. 1234.56 becomes 1234.
                        String distance = response.getData().getModel() != null ? response.getData().getModel().getDistance() + "" : "";
                        distanceText = distance.split("\\.")[0];
                        // A missing model or the text 999999999 clears the shown distance instead
                        // of showing it.
                        if (response.getData().getModel() != null && !"999999999".equals(response.getData().getModel().getDistance())) {
                            preSalesSignIn.setTextInstance(distanceText);
                        } else {
                            preSalesSignIn.setTextInstance("");
                        }
                        if (isLoadTime) {
                            // Only location-driven calls pass true; a client change passes false
                            // and keeps the sign-in time.
                            signInTime = response.getData().getTime();
                            preSalesSignIn.setTextDate(signInTime);
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.log("", "请求失败 searchClientByName : " + throwable.getMessage());
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the upload view, whatever its request code.
        uploadPhoto.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows one editable row per project type. It keeps whatever list setItems gives it, and edits
     * go into projectTypeParams of the outer activity, not back into the items.
     */
    public class MyTypeAdapter extends RecyclerView.Adapter {

        private List<PreSalesInfo.ProjectTypesBean> items;
        private LayoutInflater inflater;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((TypeViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        public MyTypeAdapter(Context context, List<PreSalesInfo.ProjectTypesBean> items) {
            this.items = items;
            this.inflater = LayoutInflater.from(context);
        }


        public TypeViewHolder createItemView(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.cl_title_edit_image, parent, false);
            return new TypeViewHolder(view);
        }

        public void setItems(List<PreSalesInfo.ProjectTypesBean> items) {
            // Stores the reference only; the caller must call notifyDataSetChanged for the rows to
            // change.
            this.items = items;
        }

        public void bindItem(final TypeViewHolder holder, final int position) {

            // Tapping anywhere on the row moves focus to its edit field and opens the keyboard.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.contentEdit.requestFocus();
                    KeyboardUtils.showKeyboard();
                }
            });

            // The watcher is added before setText below, so setting the item's value also runs
            // onTextChanged and puts a non-empty loaded value into projectTypeParams.
            holder.contentEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The not_set placeholder and empty text are never stored, so a value is taken
                    // out of the map when its text is cleared.
                    if (!s.toString().equals(ResourceHelper.getStringOrEmpty(R.string.not_set)) && !TextUtils.isEmpty(s.toString())) {
                        // E.g. an item with key 3 and text 2 days stores PreSales[projectTypes][3]
                        // = 2 days.
                        projectTypeParams.put("PreSales[projectTypes][" + items.get(position).getKey() + "]", s.toString());
                    } else {
                        projectTypeParams.remove("PreSales[projectTypes][" + items.get(position).getKey() + "]");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            holder.titleView.setText(items.get(position).getName());
            holder.contentEdit.setText(items.get(position).getValue());
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Finds the title, edit field and root of a cl_title_edit_image row once, when the row is
         * created.
         */
        class TypeViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            EditText contentEdit;
            RelativeLayout rootLayout;

            public TypeViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.tv_tei_textone);
                contentEdit = (EditText) itemView.findViewById(R.id.tv_tei_edit);
                rootLayout = (RelativeLayout) itemView.findViewById(R.id.tv_tei_rl);
            }

        }
    }

    /**
     * Works like MyTypeAdapter, but edits go into potentialRequirementParams and a row tap only
     * focuses the edit field without opening the keyboard.
     */
    public class MyRequirementsAdapter extends RecyclerView.Adapter {

        private List<PreSalesInfo.ProjectTypesBean> items;
        private LayoutInflater inflater;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((RequirementViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        public MyRequirementsAdapter(Context context, List<PreSalesInfo.ProjectTypesBean> items) {
            this.items = items;
            this.inflater = LayoutInflater.from(context);
        }


        public void setItems(List<PreSalesInfo.ProjectTypesBean> items) {
            this.items = items;
        }

        public RequirementViewHolder createItemView(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.cl_title_edit_image, parent, false);
            return new RequirementViewHolder(view);
        }

        public void bindItem(final RequirementViewHolder holder, final int position) {

            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.contentEdit.requestFocus();
                }
            });

            // Added before setText, so a loaded value is also put into potentialRequirementParams
            // when the row binds.
            holder.contentEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same rule as project types. The not_set placeholder and empty text are
                    // not stored, and a cleared field's entry is removed.
                    if (!s.toString().equals(ResourceHelper.getStringOrEmpty(R.string.not_set)) && !TextUtils.isEmpty(s.toString())) {
                        potentialRequirementParams.put("PreSales[potentialRequirements][" + items.get(position).getKey() + "]", s.toString());
                    } else {
                        potentialRequirementParams.remove("PreSales[potentialRequirements][" + items.get(position).getKey() + "]");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            holder.titleView.setText(items.get(position).getName());
            holder.contentEdit.setText(items.get(position).getValue());
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        class RequirementViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            EditText contentEdit;
            RelativeLayout rootLayout;

            public RequirementViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.tv_tei_textone);
                contentEdit = (EditText) itemView.findViewById(R.id.tv_tei_edit);
                rootLayout = (RelativeLayout) itemView.findViewById(R.id.tv_tei_rl);
            }

        }
    }

    /**
     * Draws a 1-pixel line under each visible row except the last and reserves that pixel below
     * every row.
     */
    public class MyDeviderDecoration extends RecyclerView.ItemDecoration {

        private int dividerHeight;
        private Paint dividerPaint;


        /**
         * dividerHeight is in pixels, as both the drawn rectangle and the item offset use it
         * directly.
         */
        public MyDeviderDecoration(Context context) {
            dividerPaint = new Paint();
            dividerPaint.setColor(context.getResources().getColor(R.color.cdddddd));
            dividerHeight = 1;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();

            int dividerLeft = parent.getPaddingLeft(); //除去padding
            int dividerRight = parent.getWidth() - parent.getPaddingRight(); //除去padding

            // Stopping at childCount - 1 leaves the last visible child without a line, e.g. 4
            // visible rows get 3 lines.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                int dividerTop = child.getBottom();
                int dividerBottom = dividerTop + dividerHeight;

                // The line spans the padded width and sits in the space that getItemOffsets
                // reserves under the child.
                c.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom,
                        dividerPaint);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every item, the last included, gets dividerHeight of extra space below it.
            outRect.bottom = dividerHeight;
        }
    }
}
