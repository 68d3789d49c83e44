/*
 * Edits an existing contact: it loads the contact whose id arrives in the launch extras, fills the
 * form with the current values, lets the user change them through pick lists, a date picker and
 * text inputs, and sends the result to the server. The option groups returned with the contact are
 * kept in one list that feeds both getOptionName, which turns stored keys into display names while
 * filling the form, and getOptionValues, which supplies the entries of each pick list. The keys
 * for sex, user status, attitude and key roles live in fields that fillForm and the pickers write
 * and saveContact reads. Leaving by the back key or back image asks for confirmation, and a save
 * answered with code 200 closes the screen.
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
import com.welnolor.platform.model.ContactsInfo;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.AddEditTextView;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextCenterTextImage;
import com.welnolor.platform.ui.custom.TextEditImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.listener.ViewListeners;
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
import java.util.regex.Pattern;

public class ContactsEditActivity extends BaseActivity {
    @BindView(R.id.client_edit_back)
    ImageText creatClientBack;
    @BindView(R.id.client_edit_save)
    TextView creatClientEdit;
    @BindView(R.id.client_edit_head)
    TextCenterTextImage creatClientHead;
    @BindView(R.id.client_logo)
    ImageView clientLogo;
    @BindView(R.id.client_edit_rl)
    RelativeLayout creatClientRl;
    @BindView(R.id.client_edit_name)
    TextEditImage clientInfoName;
    @BindView(R.id.client_edit_sex)
    TextTextImage clientInfoSex;
    @BindView(R.id.client_edit_birth_date)
    TextTextImage clientInfoBirthDate;
    @BindView(R.id.client_edit_email)
    TextEditImage clientInfoEmail;
    @BindView(R.id.client_edit_user_status)
    TextTextImage clientInfoUserStatus;
    @BindView(R.id.client_edit_key_role)
    TextTextImage clientInfoKeyRole;
    @BindView(R.id.client_edit_contact_ateitude)
    TextTextImage clientInfoContactAteitude;
    @BindView(R.id.client_edit_department)
    TextEditImage clientInfoDepartment;
    @BindView(R.id.client_edit_job_position)
    TextEditImage clientInfoJobPosition;
    @BindView(R.id.client_edit_mobile)
    AddEditTextView clientInfoMobile;
    @BindView(R.id.client_edit_telephone)
    TextEditImage clientInfoTelephone;
    @BindView(R.id.client_edit_telephone_area_code)
    TextEditImage clientEditTelephoneAreaCode;
    @BindView(R.id.client_edit_telephone_extension_number)
    TextEditImage clientEditTelephoneExtensionNumber;
    @BindView(R.id.client_info_description)
    TitleEditImage clientInfoDescription;



    /**
     * Read from the "contactsId" extra in initData and sent with both the load and the update
     * request.
     */
    private String contactsId;
    /**
     * Empty until the load response arrives; until then every pick list opens with no entries and
     * getOptionName returns empty strings.
     */
    private List<OptionsBean> options = new ArrayList<>();
    private MoreChoosePopUpwindow multiChoosePopup;
    private SingleChooseForOpetionPopUpwindow singleChoosePopup;
    /**
     * Starts as "M", is replaced by the loaded value in fillForm or by a picker choice, and is
     * sent unchanged on save.
     */
    private String sex = "M";
    /**
     * Key, not display name; empty until fillForm or the status picker sets it.
     */
    private String userStatus = "";
    private String contactAttitude = "";
    /**
     * Keys of the selected roles in order; each position becomes the index in a
     * Contacts[contactKeyRoles][i] parameter on save.
     */
    private List<String> keyRoles = new ArrayList<>();
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_edit_contacts);
        //返回
        creatClientBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                confirmExit();
            }
        });
        // Each popup is created once and shared by several rows, which is why every click handler
        // sets its own listener and options right before showing it.
        if (multiChoosePopup == null) {
            multiChoosePopup = new MoreChoosePopUpwindow(ContactsEditActivity.this);
        }
        if (singleChoosePopup == null) {
            singleChoosePopup = new SingleChooseForOpetionPopUpwindow(ContactsEditActivity.this);
        }
        //性别选择
        clientInfoSex.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // Replaces whatever listener the shared popup had from the last row that used it.
                singleChoosePopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {

                    @Override
                    public void onSelected(String key, String name) {
                        clientInfoSex.setTextTwo(name);
                        sex = key;
                        // Only the key "M" shows the male avatar; any other key shows the female
                        // one.
                        if ("M".equals(key)) {
                            clientLogo.setImageResource(R.drawable.my_head_man);
                        } else {
                            clientLogo.setImageResource(R.drawable.my_head_woman);
                        }
                        LogUtils.log("", "handleData=====createContacts===" + name + "&");
                        LogUtils.log("", "handleData=====createContacts===" + clientInfoName.getEdieText());
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                // The group is matched by a contained key; show gets the current key and the row
                // as anchor.
                singleChoosePopup.setOptions(getOptionValues("Contacts[sex]"));
                singleChoosePopup.show(sex, clientInfoSex);
            }
        });
        //选择日期
        clientInfoBirthDate.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // The picker runs from 1980-01-01 00:00 up to the current date and time, and the
                // chosen text is put into the row as is, which is also what saveContact sends.
                TimeSelector timeSelector = new TimeSelector(ContactsEditActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        clientInfoBirthDate.setTextTwo(time);
                    }
                }, "1980-01-01 00:00", DateTimeHelper.currentDateTime());
                timeSelector.setIsLoop(true);
                // Year, month and day only; the row's current text is the starting value.
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.setDefaultTime(clientInfoBirthDate.getTextTwo());
                timeSelector.setTitle(clientInfoBirthDate.getTextOne());
                timeSelector.show();
            }
        });
        //编辑邮箱
        clientInfoEmail.setOnImageClickListener(new ViewListeners.OnEditImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // Editing of the email text is turned on only when its icon is tapped.
                clientInfoEmail.setEditEnable(true);
            }
        });
        //选择用户状态
        clientInfoUserStatus.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                singleChoosePopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String name) {
                        clientInfoUserStatus.setTextTwo(name);
                        userStatus = key;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                singleChoosePopup.setOptions(getOptionValues("Contacts[user_status]"));
                singleChoosePopup.show(userStatus, clientInfoUserStatus);

            }
        });
        //关键角色
        clientInfoKeyRole.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                multiChoosePopup.setListener(new MoreChoosePopUpwindow.ChooseListener() {
                    @Override
                    public void onSelected(List<String> list, String name) {
                        //确定
                        LogUtils.log("", "确定返回: " + list.size() + "&" + name);
                        // The selection replaces the old one rather than merging, so deselected
                        // roles drop out; name is the joined label the popup hands back.
                        keyRoles.clear();
                        keyRoles.addAll(list);
                        clientInfoKeyRole.setTextTwo(name);
                    }

                    @Override
                    public void onDismissed() {
                    }
                });

                multiChoosePopup.setOptions(getOptionValues("Contacts[contactKeyRoles]"));
                // The current keys are passed so the popup opens with the existing selection.
                multiChoosePopup.showPopup(keyRoles, clientInfoKeyRole);
            }
        });



        //选择客户态度
        clientInfoContactAteitude.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                singleChoosePopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String name) {
                        clientInfoContactAteitude.setTextTwo(name);
                        contactAttitude = key;
                        LogUtils.log("", "handleData=====createContacts===" + name + "&");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                singleChoosePopup.setOptions(getOptionValues("Contacts[contactAttitude]"));
                singleChoosePopup.show(contactAttitude, clientInfoContactAteitude);
            }
        });

    }

    @Override
    protected void initData() {
        // Extras can be absent, in which case contactsId stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            contactsId = bundle.getString("contactsId");
        }
        // A missing id is only logged; the load request is still made.
        if (TextUtils.isEmpty(contactsId)) LogUtils.log("", "联系人ID为 null");
        loadContact();
    }

    public void loadContact() {
        subscribe(ApiClient.getInstance().getContactEdit(contactsId + ""), new LoadingSubscriber(ContactsEditActivity.this) {
            @Override
            public void onNext(Object o) {
                // onNext receives an untyped object and casts it; onResponse below is a helper of
                // this subscriber, not an override.
                onResponse((PackResponse) o);
            }

            public void onResponse(PackResponse<ContactsInfo> response) {
                // Keeps LoadingSubscriber's own handling of the result before the form is filled.
                super.onNext(response);
                // Options must be added before fillForm, because fillForm resolves the sex and
                // status names through getOptionName, which searches this list. A repeated load
                // appends the groups again, and lookups still take the first match.
                options.addAll(response.getData().getOptions());
                fillForm(response.getData());
                LogUtils.log("", "请求成功 " + " getContactEdit : " + response.getData().getOptions());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败" + " getContactEdit : " + e.getMessage());
            }
        });
    }

    private void fillForm(ContactsInfo info) {
        // Same avatar rule as the sex picker: "M" gives the male image, anything else the female
        // one.
        if ("M".equals(info.getModel().getSex())) {
            clientLogo.setImageResource(R.drawable.my_head_man);
        } else {
            clientLogo.setImageResource(R.drawable.my_head_woman);
        }
        sex = info.getModel().getSex();
        // Concatenating with "" turns the status into a String so it can be compared with option
        // keys.
        userStatus = info.getModel().getUser_status()+"";

        ContactsInfo.ModelBean model = info.getModel();
        clientInfoDescription .setTextTwo(model.getDescription());
        clientInfoName.setTextTwo(model.getName());
        clientInfoSex.setTextTwo(getOptionName("Contacts[sex]",info.getModel().getSex()));
        // The literal text "null" from the server is shown as an empty date.
        clientInfoBirthDate.setTextTwo("null".equals(model.getBirth_date())?"":model.getBirth_date());
        clientInfoEmail.setTextTwo(model.getEmail());
        clientInfoUserStatus.setTextTwo(getOptionName("Contacts[user_status]",info.getModel().getUser_status()+""));
        // With no attitude the row shows the not-known label and contactAttitude keeps its
        // previous value, empty on a first load.
        if(info.getModel().getContactAttitude()==null){
            clientInfoContactAteitude.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_know));
        }else{
            clientInfoContactAteitude.setTextTwo(info.getModel().getContactAttitude().getName());
            contactAttitude = info.getModel().getContactAttitude().getKey();

        }
        clientInfoDepartment.setTextTwo(model.getDepartment());

        clientInfoJobPosition.setTextTwo(model.getJob_position());
        List<AddressesBean> list = new ArrayList<>();
        // Each mobile keeps its server id and a not-new flag; when the list is null the mobile
        // view is left as it is.
        if (model.getMobiles()!=null) {
            for (int i = 0; i < model.getMobiles().size(); i++) {
                AddressesBean addressesBean = new AddressesBean();
                addressesBean.setNew(false);
                addressesBean.setName(model.getMobiles().get(i).getMobile());
                addressesBean.setId(model.getMobiles().get(i).getId());
                list.add(addressesBean);
            }
            clientInfoMobile.setDate(list);
        }
        clientEditTelephoneAreaCode.setTextTwo(model.getTelephone_area_code());
        clientEditTelephoneExtensionNumber.setTextTwo(model.getTelephone_extension_number());
        clientInfoTelephone.setTextTwo(model.getTelephone());
        // Cleared before refilling so a reload does not duplicate roles.
        keyRoles.clear();
        if(model.getContactKeyRoles() ==null|| model.getContactKeyRoles().size()<=0){
            clientInfoKeyRole.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_know));
        }else{
            // Names are joined with "、" and the trailing separator is cut afterwards: roles A and
            // B give "A、B、", then "A、B".
            String str = "";
            for (int i =0;i< model.getContactKeyRoles().size();i++){
                str +=model.getContactKeyRoles().get(i).getName()+"、";
                keyRoles.add(model.getContactKeyRoles().get(i).getKey());
            }
            String s = str;
            if(str.endsWith("、")){
                s= str.substring(0,str.length()-1);
            }
            clientInfoKeyRole.setTextTwo(s);

        }

    }


    /**
     * Finds the display name for value key s1 in option group s. The group matches by contains and
     * the value by its exact key; the first hit wins. Returns "" when nothing matches.
     */
    private String getOptionName(String s, String s1) {
        for (OptionsBean optionsBean : options) {
            if (optionsBean.getKey().contains(s)) {
                for (OptionsBean.ValueBean value : optionsBean.getValue()) {
                    // value.getKey() is the receiver, so a null s1 simply never matches and the
                    // search ends with "".
                    if (value.getKey().equals(s1)) {
                        return value.getName();
                    }
                }
            }
        }
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is consumed; returning true stops the default finish so the
        // user has to answer the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            confirmExit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void confirmExit() {
        PromptDialogs.showThreeOptionDialog(ContactsEditActivity.this, "还未保存联系人,是否放弃", ResourceHelper.getStringOrEmpty(R.string.give_up), ResourceHelper.getStringOrEmpty(R.string.cancel));
        // Listeners go on the static buttons of PromptDialogs right after the dialog is shown; the
        // primary button leaves without saving, the search button only closes the dialog.
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Returns the value list of the first group whose key contains s, or a new empty list when
     * none does, so callers never get null.
     */
    private List<OptionsBean.ValueBean> getOptionValues(String s) {
        LogUtils.log("", "option : " + options.size());
        for (OptionsBean optionsBean : options) {
            if (optionsBean.getKey().contains(s)) {
                return optionsBean.getValue();
            }
        }
        return new ArrayList<>();
    }


    @OnClick({R.id.client_edit_save})
    public void onViewClicked(View view) {
        // Only the save id is wired to this handler; other ids do nothing.
        switch (view.getId()) {
            case R.id.client_edit_save:
                saveContact();
                break;

            default:
        }
    }

    private void saveContact() {
        // When isAnyEmpty reports the name as empty, the save stops before any validation or
        // request.
        if (isAnyEmpty(clientInfoName.getEdieText()))
            return;
        Map<String,String> contactKeyRoles = new HashMap<>();
        for (int i = 0; i < keyRoles.size(); i++) {
            contactKeyRoles.put("Contacts[contactKeyRoles][" + i + "]", keyRoles.get(i));
        }
        // The phone parts are checked in order: area code, number, extension. The first failing
        // check shows its toast and ends the save, so only one error appears at a time.
        if(!DateUtils.isAreaCode(clientEditTelephoneAreaCode.getEdieText())){
            ToastUtils.show("区号格式错误");
            return;
        }else if(!DateUtils.isTelephone(clientInfoTelephone.getEdieText())){
            ToastUtils.show("座机号码为6 - 8位数字");
            return;
        }else if(!DateUtils.isExtensionNumber(clientEditTelephoneExtensionNumber.getEdieText())){
            ToastUtils.show("分机号码格式错误");
            return;
        }

        Map<String,String> mobiles = new HashMap<>();
        List<AddressesBean> list = new ArrayList<>();
        list.clear();
        list.addAll(clientInfoMobile.getDate());
        // Blank entries are skipped but keep their index, so the parameter indexes can have gaps:
        // entries blank and valid produce only Contacts[mobiles][1].
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i).getName())) {
                // Validation uses the trimmed text, and a single invalid number stops the whole
                // save.
                if(!DateUtils.isMobile(list.get(i).getName().trim())){
                    LogUtils.log("手机号码格式错误 : "+list.get(i).getName());
                    ToastUtils.show("手机号码格式错误");
                    return;
                }else{
                    String s = list.get(i).getName();
                    // Every non-digit is removed before sending: "12 34-56" becomes "123456".
                    String trim = Pattern.compile("[\\D]" ).matcher(s).replaceAll("").trim();
                    mobiles.put("Contacts[mobiles][" + i + "]", trim);
                }

            }
        }

        // The values are read from the views at this moment, while the keys for sex, status,
        // attitude and roles come from the fields set by the pickers or by fillForm.
        subscribe(ApiClient.getInstance().updateContact(contactsId + "", clientInfoName.getEdieText(), sex, clientInfoBirthDate.getTextTwo(),
                clientInfoEmail.getEdieText(), userStatus +"", contactAttitude, clientInfoDepartment.getEdieText(),
                clientInfoJobPosition.getEdieText(), mobiles,clientInfoTelephone.getEdieText(),clientEditTelephoneAreaCode.getEdieText(),clientEditTelephoneExtensionNumber.getEdieText(), contactKeyRoles,clientInfoDescription.getEdieText()), new LoadingSubscriber(ContactsEditActivity.this) {
            @Override
            public void onNext(Object o) {
                onResponse((PackResponse) o);
            }

            public void onResponse(PackResponse<String> response) {
                super.onNext(response);
                // Only code "200" closes the screen; any other code leaves the form open with the
                // user's input, after LoadingSubscriber's own handling has run.
                switch (response.getCode()) {
                    case "200":
                        closeActivity();
                        break;
                    default:
                        break;
                }
                LogUtils.log("", "请求成功 " + " saveNewContactForClient : " + response.getData());
                LogUtils.log("", "请求成功 " + " saveNewContactForClient : " + response.getCode());
                LogUtils.log("", "请求成功 " + " saveNewContactForClient : " + response.getMsg());
                LogUtils.log("", "请求成功 " + " saveNewContactForClient : " + response.getStatus());
            }

            @Override
            public void onError(Throwable e) {
                // Beyond LoadingSubscriber's handling, a failed save is only logged and the form
                // stays open.
                super.onError(e);
                LogUtils.log("", "请求失败" + " saveNewContactForClient : " + e.getMessage());
            }
        });
    }
}
