/*
 * Screen for creating an implement record for a client, which is picked by search or passed in
 * through intent extras. Each selector field stores the chosen key in a field and shows the label.
 * Most of them share one single-choice popup, filled from the option lists that loadOptions
 * fetches on every resume. Contacts and addresses are fetched per client. The sign-in position
 * comes from locate() or the SignInAddressInfo event, and both call loadSignInInfo for the
 * distance and server time. save() checks the required fields, can resubmit as a draft through
 * confirmDraftSave, sends everything in one createImplement call, and on success posts
 * RefreshImplement and closes.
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
import com.welnolor.platform.model.ClientInstanceInfo;
import com.welnolor.platform.model.GetNew;
import com.welnolor.platform.model.IdBean;
import com.welnolor.platform.model.KeyNameBean;
import com.welnolor.platform.model.KeyValueBean;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.SearchAddressInfo;
import com.welnolor.platform.model.ServiceInfo;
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
import com.welnolor.platform.ui.listener.ViewListeners.OnImageClickListener;
import com.welnolor.platform.ui.listener.ViewListeners.OnSearchListener;
import com.welnolor.platform.ui.listener.ViewListeners.OnSignInClickListener;
import com.welnolor.platform.ui.listener.ViewListeners.UploadPhotoListener;
import com.welnolor.platform.ui.popupwindow.MoreChoosePopUpwindow;
import com.welnolor.platform.ui.popupwindow.SingleChooseForHourSpentPopUpwindow;
import com.welnolor.platform.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.platform.ui.view.LoadingDialog;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.LocationUtils;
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

public class ImplementCreatActivity extends BaseActivity {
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
     * Multi-choice popup, used only for the project types field.
     */
    private MoreChoosePopUpwindow multiChoosePopup;

    @Override
    protected void initData() {

    }

    /**
     * Shared by the contact, address, type, method, following-work and service fields; each click
     * replaces its listener and options before showing, so a selection goes to whichever field
     * opened it last.
     */
    private SingleChooseForOpetionPopUpwindow optionPopup;
    /**
     * Popup for hours spent; its keys are Long values stored in hoursSpent.
     */
    private SingleChooseForHourSpentPopUpwindow hoursSpentPopup;

    /**
     * Request code that makes the confirm dialog of showLocateDialog call locate() on this screen.
     */
    private final int refreshLocationCode = 101;
    /**
     * Request code that makes the confirm dialog open AmapLocationActivity instead.
     */
    private final int openLocationCode = 102;

    /**
     * Replaced as a whole by each onPhotosChanged callback; save() sends entry i as
     * AttachmentRelationships[i].
     */
    private List<String> photoPaths = new ArrayList<>();
    /**
     * Filled by loadOptions; until that response arrives it stays empty and getOptionValues
     * returns empty lists.
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * Rebuilt from projectTypes on each save() and passed to createImplement.
     */
    private Map<String, String> recordParams = new HashMap<>();
    /**
     * Replaced by loadContacts with the server list for the current clientId.
     */
    private List<KeyNameBean> contacts = new ArrayList<>();
    /**
     * Replaced by loadAddresses with the server list for the current clientId.
     */
    private List<KeyValueBean> addresses = new ArrayList<>();

    /**
     * Null until locate() succeeds or a SignInAddressInfo event carries a non-zero point; sent as
     * text built with + "".
     */
    private Double longitude;
    private Double latitude;
    private String address;

    /**
     * Come from the intent extras; clientId also changes when a client is picked in the search
     * field.
     */
    private String clientId;
    private String clientName;
    private String caseId;
    /**
     * Key from the hours popup; 0 means nothing is chosen, which save() treats as a missing
     * required field.
     */
    private Long hoursSpent = Long.valueOf(0);
    /**
     * Selected option keys; an empty value means nothing is chosen and is checked by save() for
     * type, method and contact.
     */
    private String clientAddressValue = "";
    private String contactValue = "";
    private String typeValue = "";
    private String methodValue = "";
    /**
     * "1" means following work exists; it shows the content editor and makes that content required
     * in save().
     */
    private String hasFollowingWork = "0";
    private String serviceId = "";


    /**
     * Keys chosen in the multi-choice popup, in the order it returned them.
     */
    private ArrayList<String> projectTypes = new ArrayList<>();
    /**
     * Server time from loadSignInInfo(true); save() formats it into signInTimeText only when it is
     * non-null and non-zero.
     */
    private Long signInTime = null;
    private String signInTimeText = null;
    /**
     * "1" after the user accepts saving an incomplete form as a draft; reset to "0" on cancel or
     * on a failed submit.
     */
    private String draftFlag = "0";
    /**
     * Constant record type passed to createImplement.
     */
    private String recordType = "1";


    @Override
    protected void initViews() {
        // The layout is set first; every listener below is attached to a view from it.
        setContentView(R.layout.activity_implement_creat);
        implementBack.setOnImageClickListener(new OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                confirmGiveUp();
            }
        });


        // Without extras, clientId, clientName and caseId stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            clientId = bundle.getString("clientId");
            clientName = bundle.getString("name");
            caseId = bundle.getString("caseId");
        }


        LogUtils.log("", "销售日志传入111clientName : " + clientName);
        LogUtils.log("", "销售日志传入111clientId : " + clientId);
        // A client passed in gets its contacts and addresses preloaded, so the pickers work
        // without a search.
        if (!TextUtils.isEmpty(clientId)) {
            loadContacts();
            loadAddresses();
        }

        // When both id and name are passed in, the search field is locked, so the client cannot be
        // changed on this screen.
        if (!TextUtil.isEmpty(clientId) && !TextUtil.isEmpty(clientName)) {
            implementSearch.setEditEnable(false);
            implementSearch.setSearchIconEnable(false);
            implementSearch.setTextTwo(clientName);
        }

        implementSearch.setOnSearchListener(new OnSearchListener() {
            @Override
            public void onItemClick(View view, KeyNameBean keyNameBean) {
                // Picking a client stores its key as text, clears the chosen address and reloads
                // that client's contact and address lists.
                clientId = keyNameBean.getKey() + "";
                implementSearch.setTextTwo(keyNameBean.getName());
                clientAddressValue = "";
                implementClientAddress.setTextTwo("");

                loadContacts();
                loadAddresses();

                // The distance is refreshed only when a non-zero position is already known; false
                // keeps the existing sign-in time.
                if (latitude == null
                        || longitude == null
                        || latitude == 0
                        || longitude == 0) {

                } else {
                    loadSignInInfo(false);
                }


            }

            @Override
            public void onSearch(String text) {
                searchClientByName(text);
            }
        });


        // Each popup is created once and reused by every field that needs it.
        if (multiChoosePopup == null) {
            multiChoosePopup = new MoreChoosePopUpwindow(this);
        }

        if (optionPopup == null) {
            optionPopup = new SingleChooseForOpetionPopUpwindow(this);
        }

        if (hoursSpentPopup == null) {
            hoursSpentPopup = new SingleChooseForHourSpentPopUpwindow(this);
        }

        implementSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        implementContacts.setOnImageClickListener(new OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // Contacts depend on the client, so the picker refuses to open until one is
                // chosen.
                if (TextUtils.isEmpty(clientId)) {
                    ToastUtils.show("请先选择客户");
                    return;
                }

                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String optionKey, String optionValue) {
                        LogUtils.log("", "确定返回: " + optionKey + "&" + optionValue);
                        contactValue = optionKey;
                        implementContacts.setTextTwo(optionValue.trim());
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                // Converts each contact to a popup entry with its key as text; an empty or null
                // list shows a toast instead of the popup.
                List<OptionsBean.ValueBean> values = new ArrayList<>();
                if (contacts != null && contacts.size() > 0) {
                    for (KeyNameBean item : contacts) {
                        OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                        valueBean.setKey(item.getKey() + "");
                        valueBean.setName(item.getName());
                        values.add(valueBean);
                    }
                    optionPopup.setOptions(values);

                    // The current contactValue is passed so the popup can mark the existing
                    // choice.
                    optionPopup.show(contactValue, implementContacts);
                } else {
                    ToastUtils.show("该客户没有联系人");
                }
            }
        });

        implementClientAddress.setOnImageClickListener(new OnImageClickListener() {
            @Override
            public void onImageClick(View v) {


                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String optionKey, String optionValue) {
                        LogUtils.log("", "确定返回: " + optionKey + "& " + optionValue + "|");
                        clientAddressValue = optionKey;
                        implementClientAddress.setTextTwo(optionValue.trim());
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                // Same conversion as for contacts, with each address's value as the label; no
                // addresses shows a toast instead.
                List<OptionsBean.ValueBean> values = new ArrayList<>();
                if (addresses != null && addresses.size() > 0) {
                    for (KeyValueBean item : addresses) {
                        OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                        valueBean.setKey(item.getKey() + "");
                        valueBean.setName(item.getValue());
                        values.add(valueBean);
                    }
                    optionPopup.setOptions(values);

                    optionPopup.show(clientAddressValue, implementClientAddress);
                } else {
                    ToastUtils.show("该客户未设置地址");
                }


            }
        });

        implementType.setOnImageClickListener(new OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String optionKey, String optionValue) {
                        LogUtils.log("", "确定返回: " + optionKey + "&" + optionValue);
                        typeValue = optionKey;
                        implementType.setTextTwo(optionValue);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // Options are looked up by key at click time, so they reflect the latest
                // loadOptions result.
                optionPopup.setOptions(getOptionValues("implement_type"));
                optionPopup.show(typeValue + "", implementType);
            }
        });

        implementMethod.setOnImageClickListener(new OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String optionKey, String optionValue) {
                        LogUtils.log("", "确定返回: " + optionKey + "&" + optionValue);
                        methodValue = optionKey;
                        implementMethod.setTextTwo(optionValue);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                optionPopup.setOptions(getOptionValues("implement_method"));
                optionPopup.show(methodValue + "", implementMethod);
            }
        });

        implementStartAt.setOnImageClickListener(new OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // The pickable range runs from 1980-01-01 00:00 to the current time. The picked
                // string is kept only as the view's text, which save() reads back as the start
                // time.
                TimeSelector timeSelector = new TimeSelector(ImplementCreatActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        implementStartAt.setTextTwo(time);
                    }
                }, "1980-01-01 00:00", DateTimeHelper.currentDateTime());
                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YMDHM);
                // Reopening the picker starts from the time already shown.
                timeSelector.setDefaultTime(implementStartAt.getTextTwo());
                timeSelector.setTitle(implementStartAt.getTextOne());
                timeSelector.show();
            }
        });

        implementhoursSpent.setOnImageClickListener(new OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                hoursSpentPopup.setCallback(new SingleChooseForHourSpentPopUpwindow.OptionCallback() {
                    @Override
                    public void onOptionSelected(Long optionKey, String optionValue) {
                        hoursSpent = optionKey;
                        implementhoursSpent.setTextTwo(optionValue);
                    }

                    @Override
                    public void onDismissed() {

                    }
                });

                // Hours can only be chosen after a start time, because save() adds hoursSpent to
                // the start timestamp to get the end time.
                if (!TextUtil.isEmpty(implementStartAt.getTextTwo())) {
                    hoursSpentPopup.show(hoursSpent + "", implementhoursSpent);
                } else {
                    ToastUtils.show("请先选择开始时间");
                }
            }
        });


        implementProjectType.setOnImageClickListener(new OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // A confirmed choice replaces all earlier project type keys with the new set.
                multiChoosePopup.setListener(new MoreChoosePopUpwindow.ChooseListener() {
                    @Override
                    public void onSelected(List<String> keys, String values) {
                        LogUtils.log("", "确定返回: " + keys.size() + "&" + values);
                        projectTypes.clear();
                        projectTypes.addAll(keys);

                        implementProjectType.setTextTwo(values.trim());
                    }

                    @Override
                    public void onDismissed() {

                    }
                });
                multiChoosePopup.setOptions(getOptionValues("project_types"));
                // The current keys are passed in so the popup can show them as already checked.
                multiChoosePopup.showPopup(projectTypes, implementProjectType);
            }
        });

        implementHasFollowingWork.setOnImageClickListener(new OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String optionKey, String optionValue) {
                        LogUtils.log("", "确定返回: " + optionKey + "&" + optionValue);

                        hasFollowingWork = optionKey;
                        // Only key "1" reveals the following-work editor; any other key hides it
                        // again.
                        if ("1".equals(optionKey)) {
                            implementFollowingWorkContent.setVisibility(View.VISIBLE);
                        } else {
                            implementFollowingWorkContent.setVisibility(View.GONE);
                        }
                        implementHasFollowingWork.setTextTwo(optionValue);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                optionPopup.setOptions(getOptionValues("has_following_work"));
                optionPopup.show(hasFollowingWork + "", implementHasFollowingWork);
            }
        });

        // Both actions first ask for confirmation; the address opens the map screen, and refresh
        // locates on this screen.
        implementSignIn.setOnImageClickListener(new OnSignInClickListener() {
            @Override
            public void onAddressClick(View v) {
                showLocateDialog(openLocationCode);
            }

            @Override
            public void onRefreshClick(View v) {
                LogUtils.log("点击刷新");
                showLocateDialog(refreshLocationCode);
            }
        });

        implementService.setOnImageClickListener(new OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String optionKey, String optionValue) {
                        LogUtils.log("", "确定返回: " + optionKey + "&" + optionValue);

                        serviceId = optionKey;
                        implementService.setTextTwo(optionValue);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                optionPopup.setOptions(getOptionValues("service_id"));
                // serviceId may already hold the default set by loadOptions or a value from
                // ImplementServiceChoose.
                optionPopup.show(serviceId, implementService);
            }
        });


        // The view reports its full current list on every change, so the copy here is replaced,
        // not appended.
        uploadPhoto.setOnUploadPhotoViewClickListener(new UploadPhotoListener() {
            @Override
            public void onPhotosChanged(List<String> photoPaths) {
                LogUtils.log("上传成功 : " + photoPaths.size());
                ImplementCreatActivity.this.photoPaths.clear();
                ImplementCreatActivity.this.photoPaths.addAll(photoPaths);
            }
        });
    }

    /**
     * Results go to the search field's list. A new search also clears the chosen contact and
     * resets its label, since contacts belong to one client. Codes other than "200" change
     * nothing.
     */
    private void searchClientByName(String text) {
        subscribe(ApiClient.getApi().searchClientByName(text), new LoadingSubscriber<PackResponse<List<KeyNameBean>>>() {

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> packResponse) {
                String code = packResponse.getCode();
                switch (code) {
                    case "200":
                        //获取成功
                        implementSearch.setData(packResponse.getData());
                        //清空选的联系人
                        contactValue = null;
                        implementContacts.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.required));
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
     * On "200" the contacts list is replaced by the server's list for clientId; other codes leave
     * it as it was.
     */
    private void loadContacts() {
        subscribe(ApiClient.getApi().searchContactByClient(clientId + ""), new LoadingSubscriber<PackResponse<List<KeyNameBean>>>() {

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> packResponse) {
                String code = packResponse.getCode();
                switch (code) {
                    case "200":
                        //获取成功
                        contacts.clear();

                        if (packResponse != null) {
                            contacts = packResponse.getData();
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
     * On "200" the addresses list is replaced by the server's list for clientId; other codes leave
     * it as it was.
     */
    private void loadAddresses() {
        subscribe(ApiClient.getApi().searchAddressByClient(clientId + ""), new LoadingSubscriber<PackResponse<List<KeyValueBean>>>() {

            @Override
            public void onNext(PackResponse<List<KeyValueBean>> packResponse) {
                String code = packResponse.getCode();
                switch (code) {
                    case "200":
                        //获取成功
                        addresses.clear();

                        if (packResponse != null) {
                            addresses = packResponse.getData();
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

    /**
     * The required fields are start time, hours, type, method, contact, at least one project type
     * and the client text. If any is missing and draftFlag is "0", the draft dialog opens and
     * nothing is sent. Confirming it sets draftFlag to "1" and calls save() again, which then
     * passes this check and submits. The following-work check runs only when all required fields
     * are filled.
     */
    private void save() {
        if (TextUtils.isEmpty(implementStartAt.getTextTwo())
                || hoursSpent == 0
                || TextUtils.isEmpty(typeValue)
                || TextUtils.isEmpty(methodValue)
                || TextUtils.isEmpty(contactValue)
                || projectTypes.size() <= 0
                || TextUtils.isEmpty(implementSearch.getEdieText())
                ) {
            if (draftFlag.equals("0")) {
                confirmDraftSave();
                return;
            }
        } else if ("1".equals(hasFollowingWork) && TextUtils.isEmpty(implementFollowingWorkContent.getEdieText())) {
            ToastUtils.show("后续工作不能为空");
            return;

        }


        String endTime = null;
        // End time is the parsed start timestamp plus hoursSpent, formatted back to text; with no
        // start time it stays null.
        if (!TextUtils.isEmpty(implementStartAt.getTextTwo())) {
            //结束时间 = 开始 + 时间
            endTime = DateTimeHelper.formatTimestamp(DateTimeHelper.parseTimestamp(implementStartAt.getTextTwo()) + hoursSpent);
            LogUtils.log("", "结束时间 : " + endTime);
        }


        recordParams.clear();
        // Each key becomes its own indexed parameter; for example two keys give
        // ImplementRecords[project_types][0] and [1].
        for (int i = 0; i < projectTypes.size(); i++) {
            recordParams.put("ImplementRecords[project_types][" + i + "]", projectTypes.get(i));
        }

        LogUtils.log("", "结束时间 : " + endTime);

        // A missing or zero sign-in time leaves signInTimeText as it was, null if no earlier save
        // set it.
        if (signInTime != null && signInTime != 0) {
            signInTimeText = DateTimeHelper.formatTimestamp(signInTime);
        }


        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < photoPaths.size(); i++) {
            map.put("AttachmentRelationships[" + i + "]", photoPaths.get(i));
        }
        LogUtils.log("map ===>>>>>>: " + map);

        // Every form value goes in one request, together with the draft flag and the record type.
        subscribe(ApiClient.getApi().createImplement(caseId, clientId, contactValue, typeValue, methodValue, implementStartAt.getTextTwo(), endTime, clientAddressValue, hasFollowingWork, implementDescription.getEdieText(), implementFollowingWorkContent.getEdieText(), recordParams, longitude + "", latitude + "", address, signInTimeText, map, draftFlag, serviceId, recordType), new LoadingSubscriber<PackResponse<IdBean>>(ImplementCreatActivity.this) {

            @Override
            public void onNext(PackResponse<IdBean> packResponse) {
                super.onNext(packResponse);
                String code = packResponse.getCode();
                switch (code) {
                    // On success the first message's text is shown, listeners tagged
                    // RefreshImplement get true, and the screen closes.
                    case "200":
                        //添加成功
                        ToastUtils.show(packResponse.getMsg().get(0).getSuccess());

                        EventBus.getDefault().post(true, "RefreshImplement");

                        closeActivity();
                        break;
                    default:
                        // A rejected submit or an error resets the draft flag, so the next
                        // incomplete save asks again.
                        draftFlag = "0";
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                draftFlag = "0";
                LogUtils.log("", "请求失败 getContactEdit : " + e.getMessage());
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, so options are reloaded; a service already
        // chosen is kept.
        loadOptions();
    }

    /**
     * Loads every option list for this form. The first service option becomes the default while
     * no service is chosen.
     */
    public void loadOptions() {
        subscribe(ApiClient.getApi().getNewForm("implement", caseId), new LoadingSubscriber<PackResponse<GetNew>>(ImplementCreatActivity.this) {

            @Override
            public void onNext(PackResponse<GetNew> packResponse) {
                // Only "200" replaces the option lists; other codes keep the previous ones.
                String code = packResponse.getCode();
                switch (code) {
                    case "200":
                        //获取成功
                        options = packResponse.getData().getOptions();

                        // An empty service list or a service already chosen leaves serviceId unchanged.
                        List<OptionsBean.ValueBean> serviceValues = getOptionValues("service_id");
                        if (serviceValues.size() > 0 && TextUtils.isEmpty(serviceId)) {
                            implementService.setTextTwo(serviceValues.get(0).getName());
                            serviceId = serviceValues.get(0).getKey();
                        }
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the give-up dialog instead, and returning true stops the default
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            confirmGiveUp();
            return true;
        }

        return super.onKeyDown(keyCode, event);


    }

    /**
     * 确定放弃实施日志
     */
    private void confirmGiveUp() {
        // The dialog is shown before its buttons get listeners. The primary button closes the
        // screen without saving, and the other button only dismisses.
        PromptDialogs.showThreeOptionDialog(this, "还未保存实施工单,是否放弃", ResourceHelper.getStringOrEmpty(R.string.give_up), ResourceHelper.getStringOrEmpty(R.string.cancel));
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
     * pageCode decides what "yes" does: refreshLocationCode locates here, openLocationCode opens
     * the map screen, and any other value only dismisses.
     */
    private void showLocateDialog(int pageCode) {
        PromptDialogs.showThreeOptionDialog(this, "是否获取当前定位?", ResourceHelper.getStringOrEmpty(R.string.yes), ResourceHelper.getStringOrEmpty(R.string.no));
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
                if (pageCode == refreshLocationCode) {
                    locate();
                    //刷新定位
                } else if (pageCode == openLocationCode) {
                    //打开定位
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
     * The loading dialog stays up until the first location callback. There it is dismissed, the
     * position and address are stored, and the distance and server sign-in time are fetched. A
     * failed fix only shows its error and keeps the earlier place.
     */
    private void locate() {
        // 1 加载 loading
        LoadingDialog loadingDialog = new LoadingDialog(ImplementCreatActivity.this, true);
        loadingDialog.show();

        // 2 开始定位
        LocationUtils.startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // 3.1 dismiss 弹窗
                loadingDialog.dismiss();
                // A non-zero error code shows the provider's message and keeps the earlier
                // coordinates and address.
                if (amapLocation.getErrorCode() != 0) {
                    ToastUtils.show(amapLocation.getErrorInfo());
                    return;
                }

                // 3.2 显示定位
                ImplementCreatActivity.this.longitude = amapLocation.getLongitude();
                ImplementCreatActivity.this.latitude = amapLocation.getLatitude();
                ImplementCreatActivity.this.address = amapLocation.getAddress();
                implementSignIn.setTextAddress(address);

                // 4 获取签到信息
                loadSignInInfo(true);
            }
        });
    }

    /**
     * Asks the server for the distance between clientId and the current position. With
     * isUpdateTime true, the server's time also becomes the sign-in time; false refreshes only the
     * distance.
     */
    private void loadSignInInfo(Boolean isUpdateTime) {
        subscribe(ApiClient.getApi().getClientDistance(clientId, longitude + "", latitude + ""), new LoadingSubscriber<PackResponse<ClientInstanceInfo>>() {

            @Override
            public void onNext(PackResponse<ClientInstanceInfo> packResponse) {
                super.onNext(packResponse);
                String code = packResponse.getCode();
                switch (code) {
                    case "200":
                        // A missing model gives an empty distance; otherwise the distance is
                        // turned into text.
                        String distance = packResponse.getData().getModel() == null ? "" : packResponse.getData().getModel().getDistance() + "";

                        if (packResponse.getData().getModel() == null || "999999999".equals(packResponse.getData().getModel().getDistance())) {
                            //客户未设定坐标, 返回:999999999
                            implementSignIn.setTextInstance("");
                        } else {
                            implementSignIn.setTextInstance(distance);
                        }

                        //签到时间用服务器的时间
                        if (isUpdateTime) {
                            signInTime = packResponse.getData().getTime();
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
     * The primary button sets draftFlag to "1" and reruns save(), which then submits the
     * incomplete form as a draft. The other button keeps it at "0".
     */
    private void confirmDraftSave() {
        PromptDialogs.showThreeOptionDialog(this, "信息不完整, 是否保存为草稿?", ResourceHelper.getStringOrEmpty(R.string.ensure), ResourceHelper.getStringOrEmpty(R.string.cancel));
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
                draftFlag = "1";
                save();
            }
        });
        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
                draftFlag = "0";
            }
        });
    }


    /**
     * The address text is always shown. Coordinates are replaced, and the sign-in data reloaded
     * with the server time, only when the point is present and both values are non-zero.
     */
    @Subscriber(tag = "SignInAddressInfo")
    public void SignInAddressInfo(SearchAddressInfo info) {
        LogUtils.log("", "收到通知 : " + info);
        if (info != null) {
            address = info.addressName;

            implementSignIn.setTextAddress(info.addressName);

            if (info.latLonPoint != null && info.latLonPoint.getLatitude() != 0 && info.latLonPoint.getLongitude() != 0) {
                latitude = info.latLonPoint.getLatitude();
                longitude = info.latLonPoint.getLongitude();
                // 4 获取签到信息
                loadSignInInfo(true);

            }
        }
    }

    /**
     * Returns the values of the first option whose key contains optionKey as a substring, so list
     * order decides ties. It returns a new empty list when nothing matches or the options have not
     * loaded.
     */
    private List<OptionsBean.ValueBean> getOptionValues(String optionKey) {
        LogUtils.log("", "option : " + options.size());
        for (OptionsBean item : options) {
            if (item.getKey().contains(optionKey)) {
                return item.getValue();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Results are forwarded to the photo view, which handles its own pick or capture requests.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uploadPhoto.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * A service chosen elsewhere replaces the current one. loadOptions() on the next resume keeps
     * it.
     */
    @Subscriber(tag = "ImplementServiceChoose")
    public void ImplementServiceChoose(ServiceInfo info) {
        LogUtils.log("", "ImplementServiceChoose 收到通知 : " + info);
        // A null event is ignored and the current service stays.
        if (info != null) {
            serviceId = info.getId();
            LogUtils.log("ImplementServiceChoose 收到通知 : " + info.getTitle());
            implementService.setTextTwo(info.getTitle());
        }
    }
}
