/*
 * Builds a new contact for a client from a form and posts it to the server. Option lists for sex,
 * user status, key roles and contact attitude come from getContactNew into options; each picker
 * reads its values from there through findOptionValues. The picked keys are kept in sex,
 * userStatus, contactAttitude and keyRoles until save. The client comes either from the launching
 * intent or from the search box. saveNewContact validates the name, client, phone parts and
 * mobiles in that order, then sends everything and closes the screen on a "200" reply.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.model.AddressesBean;
import com.welnolor.platform.model.GetNew;
import com.welnolor.platform.model.IdBean;
import com.welnolor.platform.model.KeyNameBean;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.AddEditTextView;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextCenterTextImage;
import com.welnolor.platform.ui.custom.TextEditImage;
import com.welnolor.platform.ui.custom.TextSearchImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.popupwindow.MoreChoosePopUpwindow;
import com.welnolor.platform.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateTimeHelper;
import com.welnolor.platform.utils.ToastUtils;

import org.feezu.liuli.timeselector.TimeSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactsCreatActivity extends BaseActivity {
    @BindView(R.id.creat_client_back)
    ImageText creatClientBack;
    @BindView(R.id.creat_client_save)
    TextView creatClientSave;
    @BindView(R.id.creat_client_head)
    TextCenterTextImage creatClientHead;
    @BindView(R.id.client_logo)
    ImageView clientLogo;
    @BindView(R.id.creat_client_rl)
    RelativeLayout creatClientRl;
    @BindView(R.id.client_info_name)
    TextEditImage clientInfoName;
    @BindView(R.id.client_info_sex)
    TextTextImage clientInfoSex;
    @BindView(R.id.client_info_birth_date)
    TextTextImage clientInfoBirthDate;
    @BindView(R.id.client_info_email)
    TextEditImage clientInfoEmail;
    @BindView(R.id.client_info_user_status)
    TextTextImage clientInfoUserStatus;
    @BindView(R.id.client_info_key_role)
    TextTextImage clientInfoKeyRole;
    @BindView(R.id.client_info_contact_ateitude)
    TextTextImage clientInfoContactAteitude;
    @BindView(R.id.client_info_department)
    TextEditImage clientInfoDepartment;
    @BindView(R.id.client_info_job_position)
    TextEditImage clientInfoJobPosition;
    @BindView(R.id.client_info_mobile)
    AddEditTextView clientInfoMobile;
    @BindView(R.id.client_info_telephone)
    TextEditImage clientInfoTelephone;
    @BindView(R.id.creat_client_search)
    TextSearchImage creatClientSearch;
    @BindView(R.id.client_info_description)
    TitleEditImage clientInfoDescription;
    @BindView(R.id.client_info_telephone_area_code)
    TextEditImage clientInfoTelephoneAreaCode;
    @BindView(R.id.client_info_telephone_extension_number)
    TextEditImage clientInfoTelephoneExtensionNumber;
    /**
     * Both popups are created once and shared by the fields that use them, so each field sets its
     * own listener and options just before showing one.
     */
    private MoreChoosePopUpwindow moreChoosePopup;
    private SingleChooseForOpetionPopUpwindow singleChoosePopup;

    /**
     * Filled from the getContactNew reply; until it arrives every lookup in it returns an empty
     * list.
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * Keys picked in the key-role popup, replaced as a whole on each confirm and sent as indexed
     * form fields.
     */
    private List<String> keyRoles = new ArrayList<>();
    /**
     * Starts as "M", the same key the sex picker uses to choose the male avatar.
     */
    private String sex = "M";
    /**
     * Empty until the option load preselects a status or the user picks one.
     */
    private String userStatus = "";
    private String contactAttitude = "";
    /**
     * Set from the intent extra "clientId" or from a search result; save refuses to send while it
     * is empty.
     */
    private String clientId;


    @Override
    protected void initViews() {
        // The layout is set here, before the listeners below are attached to the bound fields.
        setContentView(R.layout.activity_creat_contacts);

        // The back icon asks for confirmation instead of closing, the same as the hardware back
        // key.
        creatClientBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                showGiveUpDialog();
            }
        });
        // The null checks keep one instance of each popup across repeated calls.
        if (moreChoosePopup == null) {
            moreChoosePopup = new MoreChoosePopUpwindow(this);
        }
        if (singleChoosePopup == null) {
            singleChoosePopup = new SingleChooseForOpetionPopUpwindow(this);
        }

        //性别
        clientInfoSex.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {

                // The listener is replaced on every tap because the single-choice popup is shared;
                // without this, a choice made here could update user status or attitude instead.
                singleChoosePopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {

                    @Override
                    public void onSelected(String itemId, String itemTitle) {
                        clientInfoSex.setTextTwo(itemTitle);
                        sex = itemId;
                        // Any key other than "M" shows the female avatar, including keys the
                        // options may add later.
                        if ("M".equals(itemId)) {
                            clientLogo.setImageResource(R.drawable.my_head_man);
                        } else {
                            clientLogo.setImageResource(R.drawable.my_head_woman);
                        }
                        LogUtils.log("", "handleData=====createContacts===" + itemTitle + "&");
                        LogUtils.log("", "handleData=====createContacts===" + clientInfoName.getEdieText());


                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // Options must be set before show, which receives the current key so that entry
                // can be shown as selected.
                singleChoosePopup.setOptions(findOptionValues(options, "Contacts[sex]"));
                singleChoosePopup.show(sex, clientInfoSex);
            }
        });
        //邮箱
        clientInfoEmail.setOnImageClickListener(new ViewListeners.OnEditImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // Tapping the email icon only makes the field editable; no value changes here.
                clientInfoEmail.setEditEnable(true);
            }
        });


        //用户状态
        clientInfoUserStatus.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                singleChoosePopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String itemId, String itemTitle) {
                        clientInfoUserStatus.setTextTwo(itemTitle);
                        userStatus = itemId;
                        LogUtils.log("", "handleData=====createContacts===" + itemTitle + "&");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // Same pattern as sex: reset listener, load this field's options, then show with
                // the current key.
                singleChoosePopup.setOptions(findOptionValues(options, "Contacts[user_status]"));
                singleChoosePopup.show(userStatus, clientInfoUserStatus);
            }
        });

        //关键角色

        clientInfoKeyRole.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                moreChoosePopup.setListener(new MoreChoosePopUpwindow.ChooseListener() {
                    @Override
                    public void onSelected(List<String> keys, String values) {
                        LogUtils.log("", "确定返回: " + keys.size() + "&" + values);
                        // The old picks are cleared before adding, so the list holds exactly the
                        // keys from the latest confirm.
                        keyRoles.clear();
                        keyRoles.addAll(keys);
                        clientInfoKeyRole.setTextTwo(values);

                    }

                    @Override
                    public void onDismissed() {

                    }
                });
                // The multi-choice popup gets keyRoles so earlier picks can show as checked.
                moreChoosePopup.setOptions(findOptionValues(options, "Contacts[contactKeyRoles]"));
                moreChoosePopup.showPopup(keyRoles, clientInfoKeyRole);
            }
        });

        //联系人态度

        clientInfoContactAteitude.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                singleChoosePopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String itemId, String itemTitle) {
                        clientInfoContactAteitude.setTextTwo(itemTitle);
                        contactAttitude = itemId;
                        LogUtils.log("", "handleData=====createContacts===" + itemTitle + "&");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                singleChoosePopup.setOptions(findOptionValues(options, "Contacts[contactAttitude]"));
                singleChoosePopup.show(contactAttitude, clientInfoContactAteitude);
            }
        });
        //生日
        clientInfoBirthDate.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                LogUtils.log("", "点击生日");
                // Birth dates are limited to the range from 1980-01-01 00:00 to the current date
                // and time.
                TimeSelector timeSelector = new TimeSelector(ContactsCreatActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        clientInfoBirthDate.setTextTwo(time);
                    }
                }, "1980-01-01 00:00", DateTimeHelper.currentDateTime());
                timeSelector.setIsLoop(true);
                // Year-month-day mode, so the handler gets a date string that is written straight
                // into the field and later sent as the birth date.
                timeSelector.setMode(TimeSelector.MODE.YMD);
                // Opening on the field's current text lets a second pick start from the first one.
                timeSelector.setDefaultTime(clientInfoBirthDate.getTextTwo());
                timeSelector.setTitle(clientInfoBirthDate.getTextOne());
                timeSelector.show();
            }
        });
    }

    @Override
    protected void initData() {
        // Extras may be absent entirely, which leaves clientId null and takes the search branch
        // below.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            clientId = b.getString("clientId");
        }
        // With no client the search box is shown so one can be picked; with a client the header
        // and its row are shown and the search box is hidden.
        if (TextUtils.isEmpty(clientId)) {
            LogUtils.log("", "客户ID为 null");
            creatClientSearch.setVisibility(View.VISIBLE);
            creatClientHead.setVisibility(View.GONE);
            creatClientRl.setVisibility(View.GONE);
        } else {
            creatClientSearch.setVisibility(View.GONE);
            creatClientHead.setVisibility(View.VISIBLE);
            creatClientRl.setVisibility(View.VISIBLE);
        }
        // The options request starts before the search listener is attached; the pickers work only
        // after it succeeds.
        loadContactOptions();
        creatClientSearch.setOnSearchListener(new ViewListeners.OnSearchListener() {
            @Override
            public void onItemClick(View v, KeyNameBean keyNameBean) {
                // The key is turned into a string, and that becomes the client the contact is
                // saved under.
                clientId = keyNameBean.getKey() + "";
                creatClientSearch.setTextTwo(keyNameBean.getName());
                LogUtils.log("", "点击返回name : " + keyNameBean.getName());
                LogUtils.log("", "点击返回 key: " + keyNameBean.getKey());
            }

            @Override
            public void onSearch(String str) {
                // Each search term triggers a server query; the results are fed back into the same
                // search view.
                searchClientByName(str);
            }
        });
    }

    /**
     * 加载新建客户联系人信息
     */
    public void loadContactOptions() {

        subscribe(ApiClient.getInstance()
                .getContactNew(), new LoadingSubscriber<PackResponse<GetNew>>(this) {
            @Override
            public void onNext(PackResponse<GetNew> response) {
                super.onNext(response);
                // Options are appended, not replaced, so a second load would add duplicates;
                // findOptionValues takes the first match, so lookups still return the first load's
                // values.
                options.addAll(response.getData().getOptions());
                LogUtils.log("", "请求成功  getContactNew : " + response.getData().getOptions());
                List<OptionsBean.ValueBean> valueBeans = findOptionValues(options, "Contacts[user_status]");
                // The second value becomes the default status; for example, with three statuses
                // the one at index 1 is shown and its key stored, and with fewer than two nothing
                // is preset.
                if (valueBeans != null && valueBeans.size() > 1) {
                    clientInfoUserStatus.setTextTwo(valueBeans.get(1).getName());
                    userStatus = valueBeans.get(1).getKey();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 getContactNew : " + e.getMessage());
            }

        });
    }

    private void searchClientByName(String name) {
        subscribe(ApiClient.getInstance()
                .searchClientByName(name), new LoadingSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {
                super.onNext(response);
                String code = response.getCode();
                // Only code "200" updates the result list; any other code is ignored without a
                // message.
                switch (code) {
                    case "200":

                        creatClientSearch.setData(response.getData());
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press, not the release, of the back key is handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            showGiveUpDialog();
            // Returning true consumes the key, so the screen closes only through the dialog's
            // give-up button.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showGiveUpDialog() {
        // The dialog's buttons are static fields of PromptDialogs, so their listeners must be set
        // after the dialog is shown, as below.
        PromptDialogs.showThreeOptionDialog(this, "还未保存联系人,是否放弃", ResourceHelper.getStringOrEmpty(R.string.give_up), ResourceHelper.getStringOrEmpty(R.string.cancel));
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Give up closes the screen and discards the form without saving.
                closeActivity();
            }
        });
        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog and keeps the form as it is.
                PromptDialogs.dismissDialog();
            }

        });
    }

    /**
     * 根据name 查找对应的value
     */
    private List<OptionsBean.ValueBean> findOptionValues(List<OptionsBean> allOptions, String optionName) {
        // Starts as an empty list so callers get no values, not null, when no option matches or
        // options are not loaded yet.
        List<OptionsBean.ValueBean> values = new ArrayList<>();
        LogUtils.log("", "option : " + allOptions.size());
        for (OptionsBean o : allOptions) {
            // Matching uses contains, so the name may be part of a longer key; the first matching
            // option wins.
            if (o.getKey().contains(optionName)) {
                values = o.getValue();
                break;
            }
        }
        return values;
    }

    @OnClick({R.id.creat_client_save})
    public void onViewClicked(View view) {

        // Only the save id is handled; taps from other views do nothing here.
        switch (view.getId()) {
            case R.id.creat_client_save:
                saveNewContact();
                break;
        }
    }

    /**
     * 保存新联系人
     */
    private void saveNewContact() {
        // Checks run in this order: name, client, area code, landline, extension, then each mobile.
        // The first failure stops with a toast, and no request is sent.
        if (isAnyEmpty(clientInfoName.getEdieText()))
            return;
        // Checked after the name so the name message shows first when both are missing.
        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.show("请选择客户");
            return;
        }
        // Key roles become indexed form fields; for example, picks [a, b] give
        // Contacts[contactKeyRoles][0]=a and Contacts[contactKeyRoles][1]=b.
        Map<String, String> contactKeyRoles = new HashMap<>();
        for (int i = 0; i < keyRoles.size(); i++) {
            String key = "Contacts[contactKeyRoles][" + i + "]";
            contactKeyRoles.put(key, keyRoles.get(i));
        }

        // The area code is checked before the number and the extension, so only the first bad part
        // gets a message.
        String telephoneAreaCode = clientInfoTelephoneAreaCode.getEdieText();
        if (!DateUtils.isAreaCode(telephoneAreaCode)) {
            ToastUtils.show("区号格式错误");
            return;
        }
        String telephone = clientInfoTelephone.getEdieText();
        if (!DateUtils.isTelephone(telephone)) {
            ToastUtils.show("座机号码为6 - 8位数字");
            return;
        }
        String ext = clientInfoTelephoneExtensionNumber.getEdieText();
        if (!DateUtils.isExtensionNumber(ext))
        {
            ToastUtils.show("分机号码格式错误");
            return;
        }

        // Mobiles are collected as indexed form fields like the key roles.
        Map<String, String> mobiles = new HashMap<>();
        List<AddressesBean> addressesBeans = new ArrayList<>();
        addressesBeans.clear();
        addressesBeans.addAll(clientInfoMobile.getDate());
        // The index is the row's position in the whole list, so blank rows leave gaps; for
        // example, rows ["", "13800001111"] give only Contacts[mobiles][1].
        for (int i = 0; i < addressesBeans.size(); i++) {
            String mobile = "Contacts[mobiles][" + i + "]";
            // Blank rows are skipped, not rejected, so a form with no mobiles still saves.
            if (!TextUtils.isEmpty(addressesBeans.get(i).getName())) {
                // The trimmed text is validated; one bad row stops the save even if later rows are
                // valid.
                if (!DateUtils.isMobile(addressesBeans.get(i).getName().trim())) {
                    LogUtils.log("手机号码格式错误 : " + addressesBeans.get(i).getName());
                    ToastUtils.show("手机号码格式错误");
                    return;
                }
                String tempCode = addressesBeans.get(i).getName();
                // Every non-digit character is removed before sending; for example, "138 0000
                // 1111" is sent as "13800001111".
                String regEx = "[\\D]";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(tempCode);
                String code = m.replaceAll("").trim();
                LogUtils.log("去除非数字 : " + code);
                mobiles.put(mobile, code);
            }
        }
        // The phone fields are read again from the views; they hold the same text that passed the
        // checks above.
        subscribe(ApiClient.getInstance()
                .saveNewContactForClient(clientId + "", clientInfoName.getEdieText(), sex, clientInfoBirthDate.getTextTwo(), clientInfoEmail.getEdieText(),
                        userStatus, contactAttitude, clientInfoDepartment.getEdieText(), clientInfoJobPosition.getEdieText(), mobiles, clientInfoTelephone.getEdieText(), clientInfoTelephoneAreaCode.getEdieText(), clientInfoTelephoneExtensionNumber.getEdieText(),clientInfoDescription.getEdieText(), contactKeyRoles), new LoadingSubscriber<PackResponse<IdBean>>(this) {
            @Override
            public void onNext(PackResponse<IdBean> response) {
                super.onNext(response);
                String code = response.getCode();

                // Only "200" counts as success; other codes leave the screen open with no message
                // from this handler.
                switch (code) {
                    case "200":
                        // Shows the success text of the first message in the reply, then closes
                        // the screen.
                        ToastUtils.show(response.getMsg().get(0).getSuccess());

                        closeActivity();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 saveNewContactForClient : " + e.getMessage());
            }
        });
    }
}
