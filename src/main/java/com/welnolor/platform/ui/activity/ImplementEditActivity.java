/*
 * Edits one implementation record. It loads the record and its option groups using the id from the
 * launching intent, shows them in bound views, and lets the user change fields through shared
 * popups, a time picker, location sign-in and photo upload, then posts everything back. Selected
 * ids live in private string fields next to the text the views display, and saveImplementEdit
 * builds its request from those fields plus a few view texts. fillData turns a loaded record into
 * both ids and view text, and it is reached from the initial request and from a sticky EventBus
 * event. The option list set by either path is what getOptionValues searches, so option-based
 * dropdowns are empty until one of them has arrived.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.ClientInstanceInfo;
import com.welnolor.platform.model.GetimplementEditInfo;
import com.welnolor.platform.model.ImplementInfo;
import com.welnolor.platform.model.KeyNameBean;
import com.welnolor.platform.model.KeyValueBean;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.SearchAddressInfo;
import com.welnolor.platform.model.ServiceInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * What gets saved is mostly the id fields, not what the views display. Only the start time, the
 * two description texts and the client search text are read back from views at save time.
 */
public class ImplementEditActivity extends BaseActivity {

    /**
     * ImplementEditActivity$$ViewBinder fills these fields, and it throws if any of these ids is
     * absent from the layout.
     */
    @BindView(R.id.implement_back)
    ImageText implementBack;
    @BindView(R.id.implement_save)
    TextView implementSave;
    @BindView(R.id.implement_search)
    TextSearchImage implementSearch;
    @BindView(R.id.implement_contacts)
    TextTextImage implementContacts;
    @BindView(R.id.implement_client_address)
    TextTextImage implementClientAddress;
    @BindView(R.id.implement_type)
    TextTextImage implementType;
    @BindView(R.id.implement_method)
    TextTextImage implementMethod;
    @BindView(R.id.implement_start_at)
    TextTextImage implementStartAt;
    @BindView(R.id.implement_hours_spent)
    TextTextImage implementhoursSpent;
    @BindView(R.id.implement_project_type)
    TextTextImage implementProjectType;
    @BindView(R.id.implement_description)
    TitleEditImage implementDescription;
    @BindView(R.id.implement_has_following_work)
    TextTextImage implementHasFollowingWork;
    @BindView(R.id.implement_following_work_content)
    TitleEditImage implementFollowingWorkContent;
    @BindView(R.id.implement_sign_in)
    SignInView_New implementSignIn;
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhoto;
    @BindView(R.id.implement_service)
    TextTextImage implementService;

    /**
     * One single-choice popup is shared by contacts, address, type, method, follow-up and service.
     * Each click replaces its listener and options before showing it, so only the field opened
     * last receives the choice.
     */
    private SingleChooseForOpetionPopUpwindow optionPopup;//单选的popupWindow
    private MoreChoosePopUpwindow moreChoosePopup;
    private SingleChooseForHourSpentPopUpwindow hourSpentPopup;

    /**
     * The sign-in coordinates are boxed, so null means no position yet. They are concatenated into
     * request strings, so an unset value goes out as the text null.
     */
    private Double longitude;//经度
    private Double latitude;//纬度
    private String address;//详细地址
    /**
     * These codes are only compared in showLocationDialog, to choose between locating in place
     * (101) and opening the map picker (102).
     */
    private final int refreshRequestCode = 101; // 刷新签到信息
    private final int locationRequestCode = 102; // 定位

    private String implementId; //实施单id
    /**
     * fillData fills attachmentIds and attachmentNames together, so index i of each belongs to the
     * same attachment. Later upload changes replace only the ids.
     */
    private List<String> attachmentIds = new ArrayList<>();//附件id
    private List<String> attachmentNames = new ArrayList<>();//附件名;
    /**
     * Holds the option groups from the server, searched by key in getOptionValues. Both
     * getImplementEdit and the notifyImpliementInfo event replace it as a whole.
     */
    private List<OptionsBean> options = new ArrayList<>();//下拉选项

    /**
     * Rebuilt from projectTypeIds on every save as indexed form keys.
     */
    private Map<String, String> projectTypeParams = new HashMap<>();
    private List<KeyNameBean> contacts = new ArrayList<>();//联系人
    private List<KeyValueBean> addresses = new ArrayList<>();//地址

    private String clientId;//客户id
    /**
     * The save adds this value directly to the parsed start timestamp to get the end, so it must
     * share that timestamp's unit. A value of 0 makes the form count as incomplete.
     */
    private Long hoursSpent = 0L;//耗时
    private String clientAddressId = "";
    private String contactId = "";
    private String implementTypeId = "";
    private String implementMethodId = "";
    /**
     * "1" shows the follow-up content field and requires it on a full save. fillData sets this to
     * "1" or "0", and the popup sets it to whatever id was chosen.
     */
    private String hasFollowingWork = "";
    /**
     * Nothing in this class changes this value; it is sent as is with every save.
     */
    private String sourceType = "1";
    private String serviceId = "";//服务id
    private ArrayList<String> projectTypeIds = new ArrayList<>();//项目类型id
    /**
     * Set from the loaded location or from a distance response. It becomes signInTimeText at save
     * time only when it is neither null nor 0.
     */
    private Long signInTime = null;//签到时间
    private String locationId = null;
    private String signInTimeText = null;
    private String distance = null;//距离
    /**
     * signIn compares this with the session user id, so only the record's creator may change the
     * sign-in. fillData sets it from the loaded record.
     */
    private String createdBy = "";//当前创建者的id
    private String userId = "";//当前用户id
    /**
     * "0" requests a full save and "1" a draft. showDraftDialog switches it to "1" only around a
     * single save call.
     */
    private String saveStatus = "0";//0保存，1草稿

    @Override
    protected void initViews() {
        // Sets the layout whose ids the view binder looks up.
        setContentView(R.layout.activity_implement_edit);
        // Sticky registration also delivers a notifyImpliementInfo event that was posted before
        // this screen registered, not only later ones.
        EventBus.getDefault().registerSticky(this);
        implementBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                showGiveUpDialog();
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            implementId = extras.getString("implementId");
            clientId = extras.getString("clientId");
        }
        // Without a record id, setup stops after the back listener. The popups stay null and no
        // other field listener is attached, so the screen only shows the toast.
        if (TextUtils.isEmpty(implementId)) {
            ToastUtils.show("待办事项id为null");
            return;
        }
        // When the extras already carry a client, its contacts and addresses load right away.
        // Otherwise they load once a client is picked in the search listener that fillData
        // installs.
        if (!TextUtils.isEmpty(clientId)) {
            searchContactByClient();
            //请求客户的地址
            searchAddressByClient();
        }
        // Each popup is built once here and then reused by every field click that needs it.
        if (moreChoosePopup == null) {
            //多选customer popUpWindow
            moreChoosePopup = new MoreChoosePopUpwindow(this);
        }
        if (optionPopup == null) {
            //单选 option popUpWindow
            optionPopup = new SingleChooseForOpetionPopUpwindow(this);
        }
        if (hourSpentPopup == null) {
            //时间 time popUpWindow
            hourSpentPopup = new SingleChooseForHourSpentPopUpwindow(this);
        }
        //保存实施工单
        implementSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImplementEdit();
            }
        });
        //联系人
        implementContacts.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // The contact list depends on a chosen client, so with no client only a toast is
                // shown.
                if (TextUtils.isEmpty(clientId)) {
                    ToastUtils.show("请先选择客户");
                } else {
                    optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                        @Override
                        public void onSelected(String id, String text) {
                            LogUtils.log("", "确定返回: " + id + "&" + text);
                            contactId = id;
                            implementContacts.setTextTwo(text.trim());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    // Contacts are converted into the popup's ValueBean form on every click. A
                    // list reloaded after picking another client is therefore used the next time
                    // the popup opens.
                    List<OptionsBean.ValueBean> conList = new ArrayList<>();
                    if (contacts != null && contacts.size() > 0) {
                        for (KeyNameBean con : contacts) {
                            OptionsBean.ValueBean option = new OptionsBean.ValueBean();
                            option.setKey(con.getKey() + "");
                            option.setName(con.getName());
                            conList.add(option);
                        }
                        optionPopup.setOptions(conList);
                        optionPopup.show(contactId, implementContacts);
                    } else {
                        ToastUtils.show("该客户没有联系人");
                    }
                }
            }
        });
        //单位地址
        implementClientAddress.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // Unlike contacts, there is no client check here. Without a client the address
                // list is still empty, so the toast below is shown instead.
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String id, String text) {
                        LogUtils.log("", "确定返回: " + id + "& " + text + "|");
                        clientAddressId = id;
                        implementClientAddress.setTextTwo(text.trim());
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                // 客户下面的地址的list
                List<OptionsBean.ValueBean> contactAddress = new ArrayList<>();
                // Also covers a null list, which the address response can leave behind.
                if (addresses != null && addresses.size() > 0) {
                    for (KeyValueBean con : addresses) {
                        OptionsBean.ValueBean option = new OptionsBean.ValueBean();
                        option.setKey(con.getKey() + "");
                        option.setName(con.getValue());
                        contactAddress.add(option);
                    }
                    optionPopup.setOptions(contactAddress);
                    optionPopup.show(clientAddressId, implementClientAddress);
                } else {
                    ToastUtils.show("该客户未设置地址");
                }

            }
        });
        //实施类型
        implementType.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String id, String text) {
                        LogUtils.log("", "确定返回: " + id + "&" + text);
                        implementTypeId = id;
                        implementType.setTextTwo(text);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // Choices come from the first option group whose key contains implement_type. No
                // matching group gives an empty list.
                optionPopup.setOptions(getOptionValues("implement_type"));
                optionPopup.show(implementTypeId + "", implementType);
            }
        });
        //实施方式
        implementMethod.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String id, String text) {
                        LogUtils.log("", "确定返回: " + id + "&" + text);
                        implementMethodId = id;
                        implementMethod.setTextTwo(text);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                optionPopup.setOptions(getOptionValues("implement_method"));
                optionPopup.show(implementMethodId + "", implementMethod);
            }
        });
        //实施时间
        implementStartAt.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // Only moments from the fixed lower bound up to the current date and time can be
                // picked.
                TimeSelector timeSelector = new TimeSelector(ImplementEditActivity.this,
                        new TimeSelector.ResultHandler() {
                            @Override
                            public void handle(String time) {
                                // Only the displayed text changes here; saveImplementEdit reads
                                // the start time back from this view.
                                implementStartAt.setTextTwo(time);
                            }
                        }, "1980-01-01 00:00",
                        DateTimeHelper.currentDateTime());
                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YMDHM);
                // Reopening the picker starts at the time already shown.
                timeSelector.setDefaultTime(implementStartAt.getTextTwo());
                timeSelector.setTitle(implementStartAt.getTextOne());
                timeSelector.show();
            }
        });
        //耗时
        implementhoursSpent.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // hours is stored as is and later added to the parsed start timestamp to form the
                // end time.
                hourSpentPopup.setCallback(new SingleChooseForHourSpentPopUpwindow.OptionCallback() {
                    @Override
                    public void onOptionSelected(Long hours, String text) {
                        hoursSpent = hours;
                        implementhoursSpent.setTextTwo(text);
                    }

                    @Override
                    public void onDismissed() {
                    }
                });
                // A duration is only offered once a start time is shown, because the end time is
                // computed as start plus hoursSpent.
                if (!TextUtil.isEmpty(implementStartAt.getTextTwo())) {
                    hourSpentPopup.show(hoursSpent + "", implementhoursSpent);
                } else {
                    ToastUtils.show("请先选择开始时间");
                }
            }
        });
        //项目类型
        implementProjectType.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                moreChoosePopup.setListener(new MoreChoosePopUpwindow.ChooseListener() {
                    @Override
                    public void onSelected(List<String> selectedValues, String texts) {
                        LogUtils.log("", "确定返回: " + selectedValues.size() + "&" + texts);
                        // Clearing before addAll replaces the earlier selection instead of
                        // appending to it.
                        projectTypeIds.clear();
                        projectTypeIds.addAll(selectedValues);
                        implementProjectType.setTextTwo(texts.trim());
                    }

                    @Override
                    public void onDismissed() {

                    }
                });
                moreChoosePopup.setOptions(getOptionValues("project_types"));
                moreChoosePopup.showPopup(projectTypeIds, implementProjectType);
            }
        });
        //是否有后续工作
        implementHasFollowingWork.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String id, String text) {
                        LogUtils.log("", "确定返回: " + id + "&" + text);
                        hasFollowingWork = id;
                        // Only id "1" shows the follow-up content; any other id hides it. Its text
                        // stays in the view, though, and is still sent on save.
                        if ("1".equals(id)) {
                            implementFollowingWorkContent.setVisibility(View.VISIBLE);
                        } else {
                            implementFollowingWorkContent.setVisibility(View.GONE);
                        }
                        implementHasFollowingWork.setTextTwo(text);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                optionPopup.setOptions(getOptionValues("has_following_work"));
                optionPopup.show(hasFollowingWork + "", implementHasFollowingWork);
            }
        });
        //选择service
        implementService.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String id, String text) {
                        LogUtils.log("", "确定返回: " + id + "&" + text);
                        serviceId = id;
                        implementService.setTextTwo(text);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                // Service choices come from the service_id group. The ImplementServiceChoose event
                // can also set the service.
                optionPopup.setOptions(getOptionValues("service_id"));
                optionPopup.show(serviceId, implementService);
            }
        });
        userId = UserSession.UserManager.getUserId();
        //选择地址
        implementSignIn.setOnImageClickListener(new ViewListeners.OnSignInClickListener() {
            // An address click leads to the map picker after confirmation, and refresh locates in
            // place. Both go through the creator check in signIn first.
            @Override
            public void onAddressClick(View v) {
                signIn(locationRequestCode);
            }

            @Override
            public void onRefreshClick(View v) {
                //获取当前地址
                LogUtils.log("点击刷新");
                signIn(refreshRequestCode);
            }
        });

        //上传成功
        uploadPhoto.setOnUploadPhotoViewClickListener(new ViewListeners.UploadPhotoListener() {
            @Override
            public void onPhotosChanged(List<String> fileId) {
                LogUtils.log("上传成功 : " + fileId.size());
                // The upload view reports its full current id list, so the ids are replaced rather
                // than merged.
                attachmentIds.clear();
                attachmentIds.addAll(fileId);
            }
        });
    }

    // 签到
    private void signIn(int code) {
        LogUtils.log("点击刷新");
        String userId = UserSession.UserManager.getUserId();
        // A non-creator gets only a message and no dialog. The session id is read again here
        // instead of using the userId field.
        if (createdBy.equals(userId)) {
            showLocationDialog(code);
        } else {
            ToastUtils.show(R.string.connot_modify_orther_sign_in_info);
        }
    }

    // 搜索客户
    private void searchClientByName(String clientName) {
        // The results become the suggestion data of the client search view.
        subscribe(ApiClient.getInstance().searchClientByName(clientName), new LoadingSubscriber() {
            @Override
            public void onNext(Object result) {
                handleResponse((PackResponse) result);
            }

            public void handleResponse(PackResponse<List<KeyNameBean>> clients) {
                super.onNext(clients);
                implementSearch.setData(clients.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 searchClientByName : " + e.getMessage());
            }
        });
    }

    // 地址
    private void searchAddressByClient() {
        subscribe(ApiClient.getInstance().searchAddressByClient(clientId + ""), new LoadingSubscriber() {
            @Override
            public void onNext(Object result) {
                handleResponse((PackResponse) result);
            }

            public void handleResponse(PackResponse<List<KeyValueBean>> response) {
                final String code = response.getCode();
                // Only code "200" touches the list, so any other code leaves the previous
                // addresses in place.
                switch (code) {
                    case "200":
                        addresses.clear();
                        if (response != null) {
                            // The list is swapped for the response's own list rather than filled
                            // in place.
                            addresses = response.getData();
                        }
                        break;
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 searchAddressByClient : " + e.getMessage());
            }
        });
    }

    // 联系人
    private void searchContactByClient() {
        subscribe(ApiClient.getInstance().searchContactByClient(this.clientId + ""), new LoadingSubscriber() {
            @Override
            public void onNext(Object result) {
                handleResponse((PackResponse) result);
            }

            public void handleResponse(PackResponse<List<KeyNameBean>> response) {
                super.onNext(response);
                // Unlike addresses, contacts are replaced on every response, without checking the
                // code.
                contacts.clear();
                if (response != null) {
                    contacts = response.getData();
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
     * 保存实施单
     */
    private void saveImplementEdit() {

        // A full save needs a start time, a non-zero duration, a type, a method, a contact, at
        // least one project type and client search text. Address, service and sign-in are not
        // checked.
        if (!TextUtils.isEmpty(implementStartAt.getTextTwo()) && hoursSpent != 0 &&
                !TextUtils.isEmpty(implementTypeId) && !TextUtils.isEmpty(implementMethodId) &&
                !TextUtils.isEmpty(contactId) && projectTypeIds.size() > 0 && !TextUtils.isEmpty(implementSearch.getEdieText())) {
            // When the form is complete and follow-up is "1", empty follow-up content stops the
            // save.
            if ("1".equals(hasFollowingWork)) {
                if (TextUtils.isEmpty(implementFollowingWorkContent.getEdieText())) {
                    ToastUtils.show("后续工作不能为空");
                    return;
                }
            }
        } else if (saveStatus.equals("0")) {
            // An incomplete form with saveStatus "0" asks about saving a draft. With "1", set by
            // the dialog's confirm button, it falls through and sends the request anyway.
            showDraftDialog();
            return;
        }

        String endAt = null;
        // The start time is parsed and hoursSpent is added. For example, a start parsing to 1000
        // with hoursSpent 200 gives an end formatted from 1200. With no start time, endAt is sent
        // as null.
        if (!TextUtils.isEmpty(implementStartAt.getTextTwo())) {
            Long leaveAt = DateTimeHelper.parseTimestamp(implementStartAt.getTextTwo()) + hoursSpent;
            endAt = DateTimeHelper.formatTimestamp(leaveAt);
            LogUtils.log("", "结束时间 : " + endAt);
        }
        projectTypeParams.clear();
        // For example, ids ["4", "7"] become ImplementRecords[project_types][0] = 4 and
        // ImplementRecords[project_types][1] = 7.
        for (int index = 0; index < projectTypeIds.size(); index++) {
            projectTypeParams.put("ImplementRecords[project_types][" + index + "]", projectTypeIds.get(index));
        }

        // When signInTime is null or 0, signInTimeText keeps whatever it held before, which is
        // null if it was never set.
        if (signInTime != null && signInTime != 0) {
            signInTimeText = DateTimeHelper.formatTimestamp(signInTime);
        }
        Map<String, String> attachmentRelationshipsAttachmentMap = new HashMap<>();
        // For example, two ids become the keys AttachmentRelationships[0] and
        // AttachmentRelationships[1], in upload order.
        for (int index = 0; index < attachmentIds.size(); index++) {
            attachmentRelationshipsAttachmentMap.put("AttachmentRelationships[" + index + "]", attachmentIds.get(index));
        }

        LogUtils.log("map ===>>>>>>: " + attachmentRelationshipsAttachmentMap);
        // Ids, the description texts, location, attachments and status all go in one request. The
        // id fields are sent exactly as they stand, including the empty-string defaults.
        subscribe(ApiClient.getInstance().saveImplementEdit(implementId, clientId, contactId, implementTypeId, implementMethodId,
                implementStartAt.getTextTwo(), endAt, clientAddressId, hasFollowingWork, implementDescription.getEdieText(),
                implementFollowingWorkContent.getEdieText(), projectTypeParams, longitude + "", latitude + "",
                address, signInTimeText, locationId, attachmentRelationshipsAttachmentMap, saveStatus, serviceId, sourceType)
                , new LoadingSubscriber(this) {
                    @Override
                    public void onNext(Object result) {
                        handleResponse((PackResponse) result);
                    }

                    public void handleResponse(PackResponse<String> response) {
                        super.onNext(response);
                        final String code = response.getCode();
                        switch (code) {
                            // Only code "200" shows the first message's success text and closes
                            // the screen; any other code leaves the form open for another try.
                            case "200":
                                ToastUtils.show(response.getMsg().get(0).getSuccess());
                                closeActivity();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.log("", "请求失败 saveImplementEdit : " + e.getMessage());
                    }
                });
    }

    @Override
    protected void initData() {
        //请求实施单信息
        getImplementEdit();
    }


    /**
     * 请求实施单信息
     */
    public void getImplementEdit() {
        subscribe(ApiClient.getInstance().getImplementEdit(implementId), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object result) {
                handleResponse((PackResponse) result);
            }

            public void handleResponse(PackResponse<GetimplementEditInfo> response) {
                super.onNext(response);
                final String code = response.getCode();
                // The option groups are stored before fillData runs, so dropdowns opened
                // afterwards search the groups that came with this record.
                switch (code) {
                    case "200":
                        options = response.getData().getOptions();
                        fillData(response.getData().getModel());
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 getImplementEdit : " + e.getMessage());
            }
        });
    }

    /**
     * 获取对应title的value值
     */
    private List<OptionsBean.ValueBean> getOptionValues(String title) {
        // Returns the value list of the first group whose key contains title as a substring. A
        // title that is part of several keys therefore resolves to whichever group comes first. No
        // match gives a new empty list.
        Iterator<OptionsBean> iterator = options.iterator();
        LogUtils.log("", "option : " + options.size());
        while (iterator.hasNext()) {
            OptionsBean option = iterator.next();
            if (option.getKey().contains(title)) {
                return option.getValue();
            }
        }
        return new ArrayList<>();
    }

    // 填充数据
    private void fillData(ImplementInfo editInfo) {

        // A record without a service shows the not_set text and leaves serviceId unchanged.
        if (editInfo.getService() != null) {
            implementService.setTextTwo(editInfo.getService().getTitle());
            serviceId = editInfo.getService().getId();
        } else {
            implementService.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        ImplementInfo.ClientBean clients = editInfo.getClient();
        // With a named client, the search box is locked and clientId comes from the record.
        // Otherwise the box stays editable, and picking a result resets contact and address before
        // reloading both lists.
        if (clients != null && !TextUtil.isEmpty(editInfo.getClient().getName())) {
            LogUtils.log("有设置客户==========>>>>>>>");
            implementSearch.setEditEnable(false);
            implementSearch.setSearchIconEnable(false);
            implementSearch.setTextTwo(editInfo.getClient().getName());
            // Contacts and addresses are not requested on this branch. They come only from the
            // request initViews made when the extras carried a client id.
            clientId = editInfo.getClient().getId() + "";
        } else {
            LogUtils.log("没设置客户==========>>>>>>>");
            implementSearch.setEditEnable(true);
            implementSearch.setSearchIconEnable(true);
            implementSearch.setOnSearchListener(new ViewListeners.OnSearchListener() {
                @Override
                public void onItemClick(View v, KeyNameBean clients) {
                    clientId = clients.getKey() + "";
                    implementSearch.setTextTwo(clients.getName());
                    // The old contact and address belong to the previous client, so their ids and
                    // text are cleared before the new lists arrive.
                    contactId = "";
                    implementContacts.setTextTwo("");
                    clientAddressId = "";
                    implementClientAddress.setTextTwo("");
                    //请求联系人
                    searchContactByClient();
                    //请求客户的地址
                    searchAddressByClient();
                    // Distance is only recomputed when a non-zero position already exists.
                    // isUpdateTime is false here, so the earlier sign-in time is kept.
                    if (latitude != null && longitude != null && latitude.doubleValue() != 0 && longitude.doubleValue() != 0) {
                        searchSignInDistance(false);
                    }
                }

                @Override
                public void onSearch(String clientName) {
                    searchClientByName(clientName);
                }
            });
        }

        createdBy = editInfo.getCreated_by();

        // The distance is shown only when it is non-empty and not the string 999999999.
        if(!TextUtils.isEmpty(editInfo.getDistance())&& !"999999999".equals(editInfo.getDistance())){
            implementSignIn.setTextInstance(editInfo.getDistance());
        }
        if (editInfo.getLocation() != null) {
            implementSignIn.setTextAddress(editInfo.getLocation().getAddress());
            latitude = editInfo.getLocation().getLat();
            longitude = editInfo.getLocation().getLng();
            address = editInfo.getLocation().getAddress();
            // Only the first 19 characters of the location time are parsed into the timestamp.
            signInTime = DateTimeHelper.parseTimestamp(DateUtils.truncate(editInfo.getLocation().getTime(), 19));
            implementSignIn.setTextDate(signInTime);
            locationId = editInfo.getLocation().getId();
        }
        implementStartAt.setTextTwo(DateUtils.formatDate(editInfo.getArrived_at()));
        // These two timestamps are only logged. The duration shown comes from hours_spent_display.
        Long leftAt = DateTimeHelper.parseTimestamp(DateUtils.truncate(editInfo.getLeft_at(), 19));
        Long arrivedAt = DateTimeHelper.parseTimestamp(DateUtils.truncate(editInfo.getArrived_at(), 19));
        LogUtils.log("", "结束 : " + leftAt);
        LogUtils.log("", "开始 : " + arrivedAt);
        implementhoursSpent.setTextTwo(editInfo.getHours_spent_display());
        attachmentNames.clear();
        attachmentIds.clear();
        if (editInfo.getAttachmentRelationships() != null && editInfo.getAttachmentRelationships().size() > 0) {
            for (int index = 0; index < editInfo.getAttachmentRelationships().size(); index++) {
                // Relationships without an attachment object are skipped for both lists, so the
                // ids and names stay the same length.
                if (editInfo.getAttachmentRelationships().get(index).getAttachment() != null) {
                    attachmentIds.add(editInfo.getAttachmentRelationships().get(index).getAttachment_id());
                    attachmentNames.add(editInfo.getAttachmentRelationships().get(index).getAttachment().getName());
                }
            }
        }
        uploadPhoto.setPhotos(attachmentNames, attachmentIds);
        // The view shows the display string, while the saved duration is parsed from the raw
        // hours_spent value.
        hoursSpent = DateTimeHelper.parseSeconds(editInfo.getHours_spent());
        implementDescription.setTextTwo(editInfo.getDescription());
        if (editInfo.isHas_following_work()) {
            implementHasFollowingWork.setTextTwo("是");
            hasFollowingWork = "1";
            implementFollowingWorkContent.setVisibility(View.VISIBLE);
        } else {
            implementHasFollowingWork.setTextTwo("否");
            hasFollowingWork = "0";
            implementFollowingWorkContent.setVisibility(View.GONE);
        }
        // The content is filled even when hidden, so switching follow-up to yes shows the text
        // that was saved.
        implementFollowingWorkContent.setTextTwo(editInfo.getFollowing_work_content());
        if (editInfo.getImplementType() != null) {
            implementType.setTextTwo(editInfo.getImplementType().getName());
            implementTypeId = editInfo.getImplementType().getId();
        }
        if (editInfo.getImplementMethod() != null) {
            implementMethod.setTextTwo(editInfo.getImplementMethod().getName());
            implementMethodId = editInfo.getImplementMethod().getId();
        }
        if (editInfo.getContact() != null) {
            implementContacts.setTextTwo(editInfo.getContact().getName());
            contactId = editInfo.getContact().getId();
        }
        if (editInfo.getClientAddress() != null) {
            implementClientAddress.setTextTwo(editInfo.getClientAddress().getName());
            clientAddressId = editInfo.getClientAddress().getId();
        }
        // Names are joined with a leading space each, so A and B give " A B". Empty or missing
        // project types leave projectTypeIds as it was.
        if (editInfo.getProjectTypes2() != null && editInfo.getProjectTypes2().size() > 0) {
            String name = "";
            projectTypeIds.clear();
            for (int index = 0; index < editInfo.getProjectTypes2().size(); index++) {
                name = name + " " + editInfo.getProjectTypes2().get(index).getName();
                projectTypeIds.add(editInfo.getProjectTypes2().get(index).getId());
            }
            implementProjectType.setTextTwo(name);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is consumed, and it opens the give-up dialog.
        // Everything else goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 对话框是否放弃保存实施单
     */
    private void showGiveUpDialog() {
        // The dialog's buttons are static fields of PromptDialogs. Listeners are attached to them
        // right after showing, and they replace those set by any earlier dialog.
        PromptDialogs.showThreeOptionDialog(ImplementEditActivity.this, "还未保存实施工单,是否放弃", ResourceHelper.getStringOrEmpty(R.string.give_up), ResourceHelper.getStringOrEmpty(R.string.cancel));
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
     * 对话框是否获取当前定位
     */
    private void showLocationDialog(final int requestCode) {
        PromptDialogs.showThreeOptionDialog(ImplementEditActivity.this, "是否获取当前定位?", ResourceHelper.getStringOrEmpty(R.string.yes), ResourceHelper.getStringOrEmpty(R.string.no));
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
                // The request code picks the action: refresh locates in place, and the address
                // code opens AmapLocationActivity.
                if (requestCode == refreshRequestCode) {
                    startLocation();
                } else if (requestCode == locationRequestCode) {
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

    /**
     * 开始定位
     */
    private void startLocation() {
        // The loading dialog closes on the first location callback. Coordinates and address are
        // replaced, then distance is fetched with the response time taken as the sign-in time. A
        // failed fix only shows its error and keeps the earlier place.
        final LoadingDialog dialog = new LoadingDialog(ImplementEditActivity.this, true);
        dialog.show();
        // 获取当前地址
        LocationUtils.startLocation(ImplementEditActivity.this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                dialog.dismiss();
                if (aMapLocation.getErrorCode() != 0) {
                    ToastUtils.show(aMapLocation.getErrorInfo());
                    return;
                }
                longitude = aMapLocation.getLongitude();
                latitude = aMapLocation.getLatitude();
                address = aMapLocation.getAddress();
                implementSignIn.setTextAddress(address);
                searchSignInDistance(true);
            }
        });
    }

    /**
     * 签到距离
     */
    private void searchSignInDistance(final Boolean isUpdateTime) {
        subscribe(ApiClient.getInstance().getClientDistance(clientId, longitude + "", latitude + ""), new LoadingSubscriber() {
            @Override
            public void onNext(Object result) {
                handleResponse((PackResponse) result);
            }

            public void handleResponse(PackResponse<ClientInstanceInfo> response) {
                super.onNext(response);
                final String code = response.getCode();
                switch (code) {
                    case "200":
                        // The distance is cut at the first dot, so 1523.7 becomes 1523. A missing
                        // model gives an empty string.
                        String distance2 = response.getData().getModel() != null ? response.getData().getModel().getDistance() + "" : "";
                        distance = distance2.split("\\.")[0];
                        // The raw distance is compared with the string 999999999; that value, or a
                        // missing model, clears the shown distance.
                        if (response.getData().getModel() != null && !"999999999".equals(response.getData().getModel().getDistance())) {
                            implementSignIn.setTextInstance(distance);
                        }else {
                            implementSignIn.setTextInstance("");
                        }
                        // Only a fresh position, where isUpdateTime is true, takes the server time
                        // as the new sign-in time. A client change keeps the earlier time.
                        if (isUpdateTime) {
                            signInTime = response.getData().getTime();
                            implementSignIn.setTextDate(signInTime);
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

    /**
     * 接收通知
     */
    @Subscriber(tag = "notifyImpliementInfo")
    public void notifyImpliementInfo(GetimplementEditInfo info) {
        LogUtils.log("", "收到通知 : " + info);
        // After filling, the sticky event is removed, so a later sticky registration does not
        // refill the form from it.
        if (info != null) {
            options = info.getOptions();
            fillData(info.getModel());
            EventBus.getDefault().removeStickyEvent(GetimplementEditInfo.class, "notifyImpliementInfo");
        }
    }

    /**
     * 接收地址通知
     */
    @Subscriber(tag = "SignInAddressInfo")
    public void SignInAddressInfo(SearchAddressInfo info) {
        LogUtils.log("", "收到通知 : " + info.addressName);
        if (info != null) {
            address = info.addressName;
            implementSignIn.setTextAddress(info.addressName);
            //使用返回的地址的latitude和longitude
            if (info.latLonPoint != null) {
                // Coordinates are replaced and the distance requested only when both values are
                // non-zero. Otherwise only the address text changes.
                if (info.latLonPoint.getLatitude() != 0 && info.latLonPoint.getLongitude() != 0) {
                    latitude = info.latLonPoint.getLatitude();
                    longitude = info.latLonPoint.getLongitude();

                    searchSignInDistance(true);
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to the upload view after the default handling.
        uploadPhoto.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 对话框是否保存为草稿
     */
    private void showDraftDialog() {
        // Confirm switches to draft, saves again and resets saveStatus once the request is sent.
        // Cancel resets saveStatus to "0" too, so the next incomplete save asks again.
        PromptDialogs.showThreeOptionDialog(ImplementEditActivity.this, "信息不完整, 是否保存为草稿?", ResourceHelper.getStringOrEmpty(R.string.ensure), ResourceHelper.getStringOrEmpty(R.string.cancel));
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
                saveStatus = "1";
                saveImplementEdit();
                saveStatus = "0";
            }
        });
        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
                saveStatus = "0";
            }
        });
    }

    /**
     * A ServiceInfo posted under this tag replaces both the service id and its text, just as a
     * choice in the service popup does.
     */
    @Subscriber(tag = "ImplementServiceChoose")
    public void ImplementServiceChoose(ServiceInfo info) {
        LogUtils.log("","ImplementServiceChoose 收到通知 : " + info);
        if (info != null) {
            serviceId = info.getId();
            LogUtils.log("ImplementServiceChoose 收到通知 : " + info.getTitle());
            implementService.setTextTwo(info.getTitle());
        }
    }
}
