/*
 * Shows a form for recording a pre-sales visit for a client and submits it. initViews reads the
 * optional clientId, name and caseId extras and wires each picker. onResume then loads option
 * lists from the server, which feed the project-type and potential-requirement rows and the
 * follow-up and service choosers. Input collects in activity fields and in two maps that the row
 * adapters' text watchers fill. savePreSales checks the required fields, offers to store an
 * incomplete form as a draft, derives the end time and sends everything in one request.
 * Coordinates come from a device fix or an address-picker event, and each source can trigger a
 * request for distance and sign-in time.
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
import com.welnolor.platform.model.ClientInstanceInfo;
import com.welnolor.platform.model.GetNew;
import com.welnolor.platform.model.IdBean;
import com.welnolor.platform.model.KeyNameBean;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.PreSalesInfo;
import com.welnolor.platform.model.SearchAddressInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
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
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.KeyboardUtils;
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

/**
 * Extras, chosen keys and typed values are held in fields. savePreSales reads them all at submit
 * time, and the network and picker callbacks overwrite them as results arrive.
 */
public class PreSalesCreatActivity extends BaseActivity {

    //extras
    private String clientId;
    /**
     * Both clientName and clientId become empty strings in initViews when their extra is missing,
     * so the later emptiness checks never see null.
     */
    private String clientName;
    /**
     * Not defaulted: it is passed as received, possibly null, to both the option load and the save
     * request.
     */
    private String caseId;

    /**
     * Both codes are compared only inside showLocationDialog, where they choose between a fresh
     * device fix and opening the address picker.
     */
    private final int requestRefresh = 101;

    private final int requestAmapLocation = 102;

    @BindView(R.id.pre_sales_sign_in)
    SignInView_New preSalesSignIn;

    @BindView(R.id.pre_sales_back)
    ImageText preSalesBack;

    @BindView(R.id.pre_sales_save)
    TextView preSalesSave;

    @BindView(R.id.pre_sales_search)
    TextSearchImage preSalesSearch;

    @BindView(R.id.pre_salse_attended_contacts)
    TextTextImage preSalseAttendedContacts;

    @BindView(R.id.pre_sales_start_at)
    TextTextImage preSalesStartAt;

    @BindView(R.id.pre_sales_time)
    TextTextImage preSalesTime;

    /**
     * Holds one editable row per project type taken from the loaded options.
     */
    @BindView(R.id.pre_sales_type)
    NoScrollRecyclerView preSalesType;

    /**
     * Holds one editable row per potential requirement taken from the loaded options.
     */
    @BindView(R.id.pre_sales_potential_Requirements)
    RecyclerView preSalesPotentialRequirements;

    @BindView(R.id.pre_salse_client_concerns)
    TitleEditImage preSalseClientConcerns;

    @BindView(R.id.pre_sales_service)
    TextTextImage preSalesService;

    @BindView(R.id.pre_sales_assessm)
    TitleEditImage preSalesAssessm;

    @BindView(R.id.pre_sales_has_following_work)
    TextTextImage preSalesHasFollowingWork;

    @BindView(R.id.pre_sales_following_work_content)
    TitleEditImage preSalesFollowingWorkContent;

    @BindView(R.id.pre_sales_description)
    TitleEditImage preSalesDescription;

    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhoto;

    /**
     * Both adapters are created in initViews with empty lists. loadNewData later hands them the
     * projectTypes and potentialRequirements list objects.
     */
    private MyTypeAdapter typeAdapter;
    private MyRequirementsAdapter requirementsAdapter;

    private MoreChoosePopUpwindow moreChoosePopup;

    /**
     * One popup serves both the follow-up and the service choosers. Each opening replaces its
     * options and listener, so the chooser clicked last decides where the selection goes.
     */
    private SingleChooseForOpetionPopUpwindow optionPopup;

    /**
     * Null until searchContactByClient gets a "200" reply, and replaced on each later successful
     * reply.
     */
    private List<KeyNameBean> clientContacts;

    // 签到位置
    private Double longitude;
    /**
     * Both coordinates stay null until a device fix or the address picker sets them. savePreSales
     * appends them to "", so unset values are sent as the text "null".
     */
    private Double latitude;
    /**
     * Set by either location source and sent with the save. It may still be null at that point.
     */
    private String address;
    /**
     * Cleared and refilled in place by each successful option load. After the first load the type
     * adapter holds this same list object.
     */
    private List<PreSalesInfo.ProjectTypesBean> projectTypes = new ArrayList<>();
    /**
     * Cleared and refilled in place like projectTypes, and shared with the requirements adapter in
     * the same way.
     */
    private List<PreSalesInfo.PotentialRequirementsBean> potentialRequirements = new ArrayList<>();
    /**
     * Replaced as a whole by each successful load. Until then getOptionsByKey finds nothing, and
     * every chooser gets an empty list.
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * A key from the "has_following_work" options. Only "1" shows the follow-up content field and
     * makes it required for a complete form.
     */
    private String hasFollowingWork = "0";
    /**
     * Contact keys in the order they were returned. Each key's index becomes the number in its
     * PreSales[attended_contacts][i] request field.
     */
    private ArrayList<String> attendedContacts = new ArrayList<>(); // 参与联系人
    /**
     * Keys take the form "PreSales[projectTypes][<type key>]" so they can be sent as request
     * fields. Entries are added or overwritten while typing and removed when the field is emptied.
     */
    private Map<String, String> projectTypeValues = new HashMap<>(); // 项目类型 Map
    /**
     * Uses the same key form as projectTypeValues, with potentialRequirements in place of
     * projectTypes.
     */
    private Map<String, String> potentialRequirementValues = new HashMap<>(); // 潜在需求 Map

    private SingleChooseForHourSpentPopUpwindow hourSpentPopup;

    /**
     * Added unchanged to the parsed start time to get the end time. It must be in the same unit
     * that DateTimeHelper.parseTimestamp returns. Zero counts as "not filled" in savePreSales.
     */
    private Long hourSpent = 0L;

    /**
     * Set only by a sign-in request made with getSignInTime true. savePreSales formats it into
     * signInTimeText when it is neither null nor zero.
     */
    private Long signInTime = null;
    /**
     * Stays null if no sign-in time has arrived, and is then sent as null.
     */
    private String signInTimeText = null;
    /**
     * Replaced as a whole each time the upload view reports its current list, so it always mirrors
     * the latest report.
     */
    private List<String> attachmentKeys = new ArrayList<>();

    /**
     * Sets up listeners, popups and adapters once. The option data arrives later through onResume.
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_pre_sales_creat);
        preSalesBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                showGiveUpDialog();
            }
        });

        // 获取传递参数
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            clientId = bundle.getString("clientId");
            clientName = bundle.getString("name");
            caseId = bundle.getString("caseId");
            LogUtils.log("", "获取名称 : " + clientId + "&" + clientName);
        }

        if (clientId == null) {
            clientId = "";
        }
        if (clientName == null) {
            clientName = "";
        }

        // 预先查询 clientId 下的 contacts
        if (!TextUtil.isEmpty(clientId) && !TextUtil.isEmpty(clientName)) {
            preSalesSearch.setEditEnable(false);
            preSalesSearch.setSearchIconEnable(false);
            preSalesSearch.setTextTwo(clientName);
            searchContactByClient();
            // 已有坐标时查询距离
            if (latitude != null && longitude != null && latitude != 0 && longitude != 0) {
                requestSignInInfo(false);
            }
        }

        // Each new client search only refills the dropdown. Picking a result switches clientId and
        // refetches that client's contacts.
        preSalesSearch.setOnSearchListener(new ViewListeners.OnSearchListener() {
            @Override
            public void onItemClick(View v, KeyNameBean keyNameBean) {
                // A newly picked client replaces clientId and clears the previous client's
                // attendees. Its contacts are fetched again for the attendee chooser.
                clientId = keyNameBean.getKey() + "";
                attendedContacts.clear();
                preSalseAttendedContacts.setTextTwo("");
                preSalesSearch.setTextTwo(keyNameBean.getName());
                // 根据所选客户 查询联系人
                searchContactByClient();
            }

            @Override
            public void onSearch(String query) {
                // 根据名称查询客户
                searchClientByName(query);
            }
        });

        //实例化Popup
        if (moreChoosePopup == null) {
            moreChoosePopup = new MoreChoosePopUpwindow(this);
        }

        //单选的
        if (optionPopup == null) {
            optionPopup = new SingleChooseForOpetionPopUpwindow(this);
        }

        // 所花时间
        if (hourSpentPopup == null) {
            hourSpentPopup = new SingleChooseForHourSpentPopUpwindow(this);
        }

        //初始化类型、潜在需求
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        layoutManager.setSmoothScrollbarEnabled(true);
        // The adapter starts with no rows; loadNewData supplies them.
        typeAdapter = new MyTypeAdapter(this, new ArrayList<PreSalesInfo.ProjectTypesBean>());
        preSalesType.setLayoutManager(layoutManager);
        preSalesType.setAdapter(typeAdapter);


        // A second manager is needed because one LayoutManager instance can be attached to only
        // one RecyclerView.
        FullyLinearLayoutManager requrementsLayoutManager = new FullyLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        requrementsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        requrementsLayoutManager.setSmoothScrollbarEnabled(true);
        requirementsAdapter = new MyRequirementsAdapter(this, new ArrayList<PreSalesInfo.PotentialRequirementsBean>());
        preSalesPotentialRequirements.setLayoutManager(requrementsLayoutManager);
        preSalesPotentialRequirements.setAdapter(requirementsAdapter);


        // 保存售前
        preSalesSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePreSales();
            }
        });

        // 参与联系人
        preSalseAttendedContacts.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // clientId stays empty until a client is passed in or picked, so attendees cannot
                // be chosen before that.
                if (TextUtils.isEmpty(clientId)) {
                    ToastUtils.show("请先选择客户");
                } else {
                    // 多选popup
                    moreChoosePopup.setListener(new MoreChoosePopUpwindow.ChooseListener() {
                        @Override
                        public void onSelected(List<String> idList, String s) {
                            LogUtils.log("", "确定返回: " + idList.size() + "&" + s);
                            attendedContacts.clear();
                            attendedContacts.addAll(idList);
                            preSalseAttendedContacts.setTextTwo(s.trim());
                        }

                        @Override
                        public void onDismissed() {
                        }
                    });
                    // Contacts are converted to option values on every opening, so contacts
                    // fetched for a newly picked client appear the next time the chooser opens.
                    List<OptionsBean.ValueBean> contactValueBeans = new ArrayList<>();
                    if (clientContacts != null && clientContacts.size() > 0) {
                        for (KeyNameBean bean : clientContacts) {
                            OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                            valueBean.setKey(bean.getKey() + "");
                            valueBean.setName(bean.getName());
                            contactValueBeans.add(valueBean);
                        }
                        moreChoosePopup.setOptions(contactValueBeans);
                        moreChoosePopup.showPopup(attendedContacts, preSalseAttendedContacts);
                    } else {
                        // Reached both when the contact list is empty and when it has not arrived
                        // yet.
                        ToastUtils.show("该客户没有联系人");
                    }
                }
            }
        });

        // 是否有后续工作
        preSalesHasFollowingWork.setOnImageClickListener(new ViewListeners.OnImageClickListener() {

            @Override
            public void onImageClick(View v) {
                // A choice stores the option key and shows its name in the follow-up field.
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String value) {
                        LogUtils.log("", "确定返回: " + key + "&" + value);
                        hasFollowingWork = key;
                        preSalesHasFollowingWork.setTextTwo(value);
                        // Any key other than "1" hides the content field. Its text stays in the
                        // field and is still sent with the save.
                        if ("1".equals(hasFollowingWork)) {
                            preSalesFollowingWorkContent.setVisibility(View.VISIBLE);
                        } else {
                            preSalesFollowingWorkContent.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });


                optionPopup.setOptions(getOptionsByKey("has_following_work"));
                // hasFollowingWork starts as "0" and is passed so that the popup knows the current
                // choice.
                optionPopup.show(hasFollowingWork + "", preSalesHasFollowingWork);
            }
        });

        // 开始时间
        preSalesStartAt.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // The picker allows start times from 1980-01-01 00:00 up to the current time, and
                // opens on the text already shown.
                TimeSelector timeSelector = new TimeSelector(PreSalesCreatActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String selectTime) {
                        // The start time is held only as this shown text; savePreSales parses it
                        // back from here.
                        preSalesStartAt.setTextTwo(selectTime);
                    }
                }, "1980-01-01 00:00", DateTimeHelper.currentDateTime());
                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YMDHM);
                timeSelector.setDefaultTime(preSalesStartAt.getTextTwo());
                timeSelector.setTitle(preSalesStartAt.getTextOne());
                timeSelector.show();
            }
        });

        // 所花时间
        preSalesTime.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                hourSpentPopup.setCallback(new SingleChooseForHourSpentPopUpwindow.OptionCallback() {
                    @Override
                    public void onOptionSelected(Long value, String name) {
                        // The value is stored unchanged. If the start time is changed later, the
                        // stored value still applies.
                        hourSpent = value;
                        preSalesTime.setTextTwo(name);
                    }

                    @Override
                    public void onDismissed() {

                    }
                });

                // Spent time can be picked only after a start time exists, because the end time is
                // derived from both.
                if (!TextUtil.isEmpty(preSalesStartAt.getTextTwo())) {
                    hourSpentPopup.show(hourSpent + "", preSalesTime);
                } else {
                    ToastUtils.show("请先选择开始时间");
                }
            }
        });

        // Uses the shared optionPopup with the "service_id" options. A choice sets serviceId to
        // the option key and shows its name.
        preSalesService.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String value) {
                        LogUtils.log("", "确定返回: " + key + "&" + value);
                        serviceId = key;
                        preSalesService.setTextTwo(value);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                optionPopup.setOptions(getOptionsByKey("service_id"));
                // serviceId is empty until the first successful load fills it with the first
                // service option, unless the user has already chosen one.
                optionPopup.show(serviceId, preSalesService);
            }
        });

        // 当前签到
        preSalesSignIn.setOnImageClickListener(new ViewListeners.OnSignInClickListener() {
            @Override
            public void onAddressClick(View v) {
                // 选择定位
                showLocationDialog(requestAmapLocation);
            }

            @Override
            public void onRefreshClick(View v) {
                // 刷新定位
                LogUtils.log("点击刷新");
                showLocationDialog(requestRefresh);
            }
        });

        // Each report holds the upload view's full current key list, not only the newest photo.
        uploadPhoto.setOnUploadPhotoViewClickListener(new ViewListeners.UploadPhotoListener() {
            @Override
            public void onPhotosChanged(List<String> longs) {
                LogUtils.log("上传成功 : " + longs.size());
                attachmentKeys.clear();
                attachmentKeys.addAll(longs);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after returning from other screens. Options are fetched
        // again each time; a service already chosen and the values typed are kept.
        loadNewData();
    }

    /**
     * Fetches the "pre-sales" options for caseId and rebuilds the chooser data. Only a "200" code
     * changes any state; other codes and errors leave the earlier options in place.
     */
    public void loadNewData() {
        // 进入页面请求更新
        subscribe(ApiClient.getInstance().getNew("pre-sales", caseId),
                new LoadingSubscriber(this) {
                    @Override
                    public void onNext(Object object) {
                        handleResponse((PackResponse) object);
                    }

                    public void handleResponse(PackResponse<GetNew> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                // Replacing options also changes what getOptionsByKey returns to
                                // the follow-up and service choosers.
                                options = response.getData().getOptions();

                                // 处理项目类型 projectTypes
                                projectTypes.clear();
                                for (int i = 0; i < options.size(); i++) {
                                    if (options.get(i).getKey().contains("projectTypes")) {
                                        for (int j = 0; j < options.get(i).getValue().size(); j++) {
                                            LogUtils.log("", "添加 : " + options.get(i).getKey());
                                            PreSalesInfo.ProjectTypesBean type = new PreSalesInfo.ProjectTypesBean();
                                            type.setName(options.get(i).getValue().get(j).getName());
                                            type.setKey(options.get(i).getValue().get(j).getKey());
                                            projectTypes.add(type);
                                        }
                                    }
                                }
                                // setItems passes the shared list object. notifyDataSetChanged is
                                // what makes the list redraw with the new rows.
                                typeAdapter.setItems(projectTypes);
                                typeAdapter.notifyDataSetChanged();

                                // 处理潜在需求 potentialRequirements
                                potentialRequirements.clear();
                                for (int i = 0; i < options.size(); i++) {
                                    if (options.get(i).getKey().contains("potentialRequirements")) {
                                        for (int j = 0; j < options.get(i).getValue().size(); j++) {
                                            LogUtils.log("", "添加 : " + options.get(i).getKey());
                                            PreSalesInfo.PotentialRequirementsBean requirement = new PreSalesInfo.PotentialRequirementsBean();
                                            requirement.setName(options.get(i).getValue().get(j).getName());
                                            requirement.setKey(options.get(i).getValue().get(j).getKey());
                                            potentialRequirements.add(requirement);
                                        }
                                    }
                                }

                                // Holds the values of the first group whose key contains
                                // "service_id", or an empty list.
                                List<OptionsBean.ValueBean> serviceIdVaule = getOptionsByKey("service_id");

                                // With no "service_id" option or a service already chosen, both the
                                // service text and serviceId keep their earlier values.
                                if (serviceIdVaule.size() > 0 && TextUtils.isEmpty(serviceId)) {
                                    preSalesService.setTextTwo(serviceIdVaule.get(0).getName());
                                    serviceId = serviceIdVaule.get(0).getKey();
                                }

                                requirementsAdapter.setItems(potentialRequirements);
                                requirementsAdapter.notifyDataSetChanged();

                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors are only logged here, beyond whatever the base subscriber does,
                        // and the form keeps its current rows.
                        LogUtils.log("", "请求失败 getNewAction : " + e.getMessage());
                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key down and routed to the same give-up dialog as the back image, so
        // both ways of going back ask first.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirming closes the screen without saving. Cancelling only dismisses the dialog.
     */
    private void showGiveUpDialog() {
        PromptDialogs.showThreeOptionDialog(this,"还未保存售前工单,是否放弃",ResourceHelper.getStringOrEmpty(R.string.give_up),ResourceHelper.getStringOrEmpty(R.string.cancel));
        // The listeners are attached after showThreeOptionDialog and assigned to the static PromptDialogs
        // buttons. Each dialog in this class replaces the previous handlers.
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
     * Shows one title-and-edit row per project type, and records what the user types into
     * projectTypeValues under the request key for that type.
     */
    public class MyTypeAdapter extends RecyclerView.Adapter<MyTypeAdapter.TypeViewHolder> {

        private List<PreSalesInfo.ProjectTypesBean> items;
        private LayoutInflater inflater;

        public MyTypeAdapter(Context context, List<PreSalesInfo.ProjectTypesBean> items) {
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Only swaps the list reference, so the caller must notify the adapter afterwards.
         */
        public void setItems(List<PreSalesInfo.ProjectTypesBean> items) {
            this.items = items;
        }

        @Override
        public MyTypeAdapter.TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both adapters inflate this same title-and-edit row layout.
            View view = inflater.inflate(R.layout.cl_title_edit_image, parent, false);
            return new TypeViewHolder(view);
        }

        /**
         * The click handler, watcher and text are set again on every bind, because a holder can be
         * reused for a different position.
         */
        @Override
        public void onBindViewHolder(final TypeViewHolder holder, final int position) {
            // 点击输入框
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.editText.requestFocus();
                    KeyboardUtils.showKeyboard();
                }
            });
            // value 添加到Map. The watcher of the holder's former row is taken off first, so a
            // rebound holder writes only under its new row's key.
            final String valueKey = "PreSales[projectTypes][" + items.get(position).getKey() + "]";
            holder.editText.removeTextChangedListener(holder.watcher);
            holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty text and the "not set" placeholder are not stored. Clearing a field
                    // therefore takes its value out of the map.
                    if (!s.toString().equals(ResourceHelper.getStringOrEmpty(R.string.not_set)) && !TextUtils.isEmpty(s.toString())) {
                        // project Key
                        projectTypeValues.put(valueKey, s.toString());
                    } else {
                        projectTypeValues.remove(valueKey);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.editText.addTextChangedListener(holder.watcher);
            // setText runs after the watcher is attached, so a non-empty bound value is written
            // into the map at bind time. A value already typed for this key is shown again, as
            // the rows are rebuilt with empty values each time the options are reloaded.
            holder.title.setText(items.get(position).getName());
            String typed = projectTypeValues.get(valueKey);
            holder.editText.setText(typed != null ? typed : items.get(position).getValue());
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Keeps its current watcher so that the next bind can detach it before attaching a new
         * one.
         */
        class TypeViewHolder extends RecyclerView.ViewHolder {

            TextView title;
            EditText editText;
            RelativeLayout container;
            TextWatcher watcher;

            public TypeViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.tv_tei_textone);
                editText = (EditText) itemView.findViewById(R.id.tv_tei_edit);
                container = (RelativeLayout) itemView.findViewById(R.id.tv_tei_rl);
            }
        }
    }

    /**
     * Works like MyTypeAdapter, but for potential requirements, writing into
     * potentialRequirementValues.
     */
    public class MyRequirementsAdapter extends RecyclerView.Adapter<MyRequirementsAdapter.RequirementViewHolder> {

        private List<PreSalesInfo.PotentialRequirementsBean> items;
        private LayoutInflater inflater;

        public MyRequirementsAdapter(Context context, List<PreSalesInfo.PotentialRequirementsBean> items) {
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Only swaps the list reference, so the caller must notify the adapter afterwards.
         */
        public void setItems(List<PreSalesInfo.PotentialRequirementsBean> items) {
            this.items = items;
        }

        @Override
        public MyRequirementsAdapter.RequirementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.cl_title_edit_image, parent, false);
            return new RequirementViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RequirementViewHolder holder, final int position) {
            // 点击输入框
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.editText.requestFocus();
                    KeyboardUtils.showKeyboard();
                }
            });
            // value 添加到Map. The watcher of the holder's former row is taken off first, so a
            // rebound holder writes only under its new row's key.
            final String valueKey = "PreSales[potentialRequirements][" + items.get(position).getKey() + "]";
            holder.editText.removeTextChangedListener(holder.watcher);
            holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same rule as the project types: empty text and the placeholder are not
                    // stored, and clearing a field takes its value out.
                    if (!s.toString().equals(ResourceHelper.getStringOrEmpty(R.string.not_set)) && !TextUtils.isEmpty(s.toString())) {
                        // key 添加到 Map
                        potentialRequirementValues.put(valueKey, s.toString());
                    } else {
                        potentialRequirementValues.remove(valueKey);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.editText.addTextChangedListener(holder.watcher);
            // Binding the value triggers the watcher above and stores a non-empty value. A value
            // already typed for this key is shown again.
            holder.title.setText(items.get(position).getName());
            String typed = potentialRequirementValues.get(valueKey);
            holder.editText.setText(typed != null ? typed : items.get(position).getValue());
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Keeps its current watcher so that the next bind can detach it before attaching a new
         * one.
         */
        class RequirementViewHolder extends RecyclerView.ViewHolder {

            TextView title;
            EditText editText;
            RelativeLayout container;
            TextWatcher watcher;

            public RequirementViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.tv_tei_textone);
                editText = (EditText) itemView.findViewById(R.id.tv_tei_edit);
                container = (RelativeLayout) itemView.findViewById(R.id.tv_tei_rl);
            }
        }
    }

    /**
     * Sends the typed query and, on a "200" reply, fills the search view's dropdown with the
     * matching clients. Errors are only logged.
     */
    private void searchClientByName(String searchWords) {
        subscribe(ApiClient.getInstance().searchClientByName(searchWords),
                new LoadingSubscriber() {
                    @Override
                    public void onNext(Object object) {
                        handleResponse((PackResponse) object);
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
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.log("", "请求失败 searchClientByName : " + e.getMessage());
                    }
                });
    }

    /**
     * Uses the clientId current when the request is made. Only a "200" reply replaces
     * clientContacts, so otherwise the earlier list stays.
     */
    private void searchContactByClient() {
        subscribe(ApiClient.getInstance().searchContactByClient(clientId + ""),
                new LoadingSubscriber() {
                    @Override
                    public void onNext(Object object) {
                        handleResponse((PackResponse) object);
                    }

                    public void handleResponse(PackResponse<List<KeyNameBean>> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                clientContacts = response.getData();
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
     * Empty until a load fills in the first service option or the user picks one. The value is
     * sent with the save either way.
     */
    private String serviceId = "";

    /**
     * Is "1" from the draft dialog's confirm until that save's request is sent, then "0". While
     * it is "1", an incomplete form skips the dialog and is submitted as is.
     */
    private String draftStatus = "0"; // "0" = 提交， "1" = 存為草稿，

    /**
     * A form missing the start time, spent time, client text, concerns, assessment or attendees
     * opens the draft dialog, unless draftStatus is already "1". Only a complete form is checked
     * for follow-up content, so drafts skip that check.
     */
    private void savePreSales() {
        LogUtils.log("客户名字 =======>>>>>>>" + preSalesSearch.getEdieText());

        // For example, a form complete except for attendees opens the draft dialog on the first
        // tap. After the user confirms, it is sent with draftStatus "1".
        if (TextUtils.isEmpty(preSalesStartAt.getTextTwo()) || hourSpent == 0
                || TextUtils.isEmpty(preSalesSearch.getEdieText())
                || TextUtils.isEmpty(preSalseClientConcerns.getEdieText())
                || TextUtils.isEmpty(preSalesAssessm.getEdieText())
                || attendedContacts.size() <= 0) {
            // 信息不完整时询问是否存为草稿
            if (draftStatus.equals("0")) {
                showSaveDraftDialog();
                return;
            }

        } else {
            if ("1".equals(hasFollowingWork)) {
                if (TextUtils.isEmpty(preSalesFollowingWorkContent.getEdieText())) {
                    ToastUtils.show("后续工作不能为空");
                    return;
                }
            }
        }

        // 结束时间 == 开始时间 + 所花时间
        String endAt = null;
        if (!TextUtils.isEmpty(preSalesStartAt.getTextTwo())) {
            // Example: if parseTimestamp gives 1000 and hourSpent is 500 in the same unit, the end is
            // formatTimestamp(1500).
            long startAt = DateTimeHelper.parseTimestamp(preSalesStartAt.getTextTwo()) + hourSpent;
            endAt = DateTimeHelper.formatTimestamp(startAt);
            LogUtils.log("", "结束时间 : " + endAt);
        }

        // 构建 参与联系人
        Map<String, String> attendedContatcsMap = new HashMap<>();
        for (int i = 0; i < attendedContacts.size(); i++) {
            attendedContatcsMap.put("PreSales[attended_contacts][" + i + "]", attendedContacts.get(i));
        }

        // 获取签到时间
        if (signInTime != null && signInTime != 0) {
            signInTimeText = DateTimeHelper.formatTimestamp(signInTime);
        }

        // 附件图片
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < attachmentKeys.size(); i++) {
            map.put("AttachmentRelationships[" + i + "]", attachmentKeys.get(i));
        }

        LogUtils.log("map ===>>>>>>: " + map);

        // One request carries every field. Both value maps hold only non-empty entries that differ
        // from the placeholder, as their watchers left them.
        subscribe(ApiClient.getInstance().savePreSalesNew(caseId, clientId, preSalesStartAt.getTextTwo(), serviceId, preSalesDescription.getEdieText()
                , preSalseClientConcerns.getEdieText(), preSalesAssessm.getEdieText(), preSalesFollowingWorkContent.getEdieText()
                , endAt, hasFollowingWork, projectTypeValues, potentialRequirementValues, attendedContatcsMap, longitude + "", latitude + "", address, signInTimeText, map,draftStatus)
                , new LoadingSubscriber(this) {
                    @Override
                    public void onNext(Object object) {
                        handleResponse((PackResponse) object);

                    }

                    public void handleResponse(PackResponse<IdBean> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            // A "200" reply shows the first message's success text, closes the
                            // screen and posts true under "RefreshPreSales" for subscribers. Any
                            // other code leaves the form open.
                            case "200":
                                ToastUtils.show(response.getMsg().get(0).getSuccess());
                                closeActivity();
                                EventBus.getDefault().post(true, "RefreshPreSales");
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.log("", "请求失败 savePreSalesNew : " + e.getMessage());
                    }
                });

    }

    /**
     * Returns the value list of the first group whose key contains optionsKey as a substring. With
     * no match it returns a new empty list, so callers can read its size without a null check.
     */
    private List<OptionsBean.ValueBean> getOptionsByKey(String optionsKey) {
        LogUtils.log("", "option : " + options.size());
        for (OptionsBean option : options) {
            if (option.getKey().contains(optionsKey)) {
                return option.getValue();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Confirming re-runs savePreSales along the draft path. Cancelling leaves the form unsent.
     */
    private void showSaveDraftDialog(){
        PromptDialogs.showThreeOptionDialog(this,"信息不完整, 是否保存为草稿?",ResourceHelper.getStringOrEmpty(R.string.ensure),ResourceHelper.getStringOrEmpty(R.string.cancel));
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
                // Must be set before the call so savePreSales takes the draft path instead of
                // asking again, and is reset once the request is sent.
                draftStatus = "1";
                savePreSales();
                draftStatus = "0";
            }
        });
        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
                // Resetting here keeps the next save tap asking again.
                draftStatus = "0";
            }
        });
    }

    /**
     * action chooses what the confirm button does. Any other value makes the confirm button only
     * dismiss the dialog.
     */
    private void showLocationDialog(final int action) {
        PromptDialogs.showThreeOptionDialog(this,"是否获取当前定位?",ResourceHelper.getStringOrEmpty(R.string.yes),ResourceHelper.getStringOrEmpty(R.string.no));
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
                if (action == requestRefresh) {
                    requestLocation();
                } else if (action == requestAmapLocation) {
                    // Opens the address picker. Its choice comes back through the
                    // SignInAddressInfo event, not through onActivityResult.
                    startActivity(AmapLocationActivity.class);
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
        // The loading dialog stays up until the location callback runs, whether the fix succeeded
        // or failed.
        final LoadingDialog dialog = new LoadingDialog(PreSalesCreatActivity.this, true);
        dialog.show();
        LocationUtils.startLocation(PreSalesCreatActivity.this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // The callback's location is stored directly. Its address also becomes the sign-in
                // address, and a sign-in request follows. A failed fix only shows its error.
                dialog.dismiss();
                if (location.getErrorCode() != 0) {
                    ToastUtils.show(location.getErrorInfo());
                    return;
                }
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                address = location.getAddress();
                preSalesSignIn.setTextAddress(address);
                requestSignInInfo(true);
            }
        });
    }

    /**
     * Receives the address picker's choice under the event tag "SignInAddressInfo". The address is
     * always taken. Coordinates and a sign-in request follow only when the point exists and
     * neither coordinate is zero; otherwise the earlier coordinates stay with the new address.
     */
    @Subscriber(tag = "SignInAddressInfo")
    public void SignInAddressInfo(SearchAddressInfo signInAddressInfoInfo) {
        LogUtils.log("", "收到通知 : " + signInAddressInfoInfo);
        if (signInAddressInfoInfo != null) {
            address = signInAddressInfoInfo.addressName;
            preSalesSignIn.setTextAddress(signInAddressInfoInfo.addressName);

            if (signInAddressInfoInfo.latLonPoint != null && signInAddressInfoInfo.latLonPoint.getLatitude() != 0 && signInAddressInfoInfo.latLonPoint.getLongitude() != 0) {
                latitude = signInAddressInfoInfo.latLonPoint.getLatitude();
                longitude = signInAddressInfoInfo.latLonPoint.getLongitude();

                requestSignInInfo(true);
            }
        }
    }

    /**
     * Asks for the client's distance from the current coordinates. When getSignInTime is true, it
     * also stores the returned time as the sign-in time. The start-up call passes false and so
     * only shows the distance, while both location paths pass true.
     */
    private void requestSignInInfo(final Boolean getSignInTime) {
        // 获取位置信息 距离 && 签到时间
        subscribe(ApiClient.getInstance().getClientInstance(clientId, longitude + "", latitude + ""),
                new LoadingSubscriber() {
                    @Override
                    public void onNext(Object object) {
                        handleResponse((PackResponse) object);
                    }

                    public void handleResponse(PackResponse<ClientInstanceInfo> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                // 获取距离信息
                                if (response.getData().getModel() == null || "999999999".equals(response.getData().getModel().getDistance())) {
                                    preSalesSignIn.setTextInstance("");
                                } else {
                                    preSalesSignIn.setTextInstance(response.getData().getModel().getDistance());
                                }
                                // 获取签到时间
                                if (getSignInTime) {
                                    // The sign-in time comes from this reply, not from the device
                                    // clock.
                                    signInTime = response.getData().getTime();
                                    preSalesSignIn.setTextDate(signInTime);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the upload view, which handles the result codes for its own
        // photo picking.
        uploadPhoto.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Draws a band dividerHeight tall below each child except the last, and reserves that height
     * under every row, the last one included.
     */
    public class MyDeviderDecoration extends RecyclerView.ItemDecoration {

        private Paint dividerPaint;
        private int dividerHeight;

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            // Stopping at childCount - 1 skips the last child. For example, with 3 children, bands
            // are drawn under children 0 and 1.
            for (int i = 0; i < childCount - 1; i++) {
                View view = parent.getChildAt(i);
                c.drawRect(left, view.getBottom(), right, view.getBottom() + dividerHeight, dividerPaint);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = dividerHeight;
        }
    }

}
