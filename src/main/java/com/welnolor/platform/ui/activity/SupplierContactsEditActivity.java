/*
 * Edits an existing supplier contact: it waits for a sticky ContactsInfo event, fills the form
 * from it, lets the user change fields through popups, a date picker and text edits, then sends
 * the result to the server. initViews sets the layout, registers for sticky events and wires the
 * pickers. notifySupplierContactsInfo stores the option lists and calls fillContactInfo, which
 * sets contactId, sex, userStatus and contactAttitude. saveContact validates the form, calls
 * editContacts with those values and the form text, and on code "200" posts a summary bean and
 * closes. Back, from the key or the header image, goes through a confirmation dialog before
 * leaving.
 */
package com.welnolor.platform.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.model.AddressesBean;
import com.welnolor.platform.model.ContactsInfo;
import com.welnolor.platform.model.ContactsList;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.feezu.liuli.timeselector.TimeSelector;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SupplierContactsEditActivity extends BaseActivity {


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
    @BindView(R.id.client_edit_department)
    TextEditImage clientInfoDepartment;
    @BindView(R.id.client_edit_job_position)
    TextEditImage clientInfoJobPosition;
    @BindView(R.id.client_edit_mobile)
    AddEditTextView clientInfoMobile;
    @BindView(R.id.client_edit_telephone)
    TextEditImage clientInfoTelephone;
    @BindView(R.id.client_edit_description)
    TitleEditImage clientEditDescription;
    @BindView(R.id.client_edit_telephone_area_code)
    TextEditImage clientEditTelephoneAreaCode;
    @BindView(R.id.client_edit_telephone_extension_number)
    TextEditImage clientEditTelephoneExtensionNumber;

    /**
     * Set only by fillContactInfo and sent as the id of the contact to edit; it stays null if no
     * ContactsInfo event has arrived.
     */
    private String contactId;

    /**
     * A single single-choice popup serves both the sex and the user status fields, so each click
     * handler sets its own listener and options right before calling show.
     */
    private SingleChooseForOpetionPopUpwindow singleChoosePopup;
    private MoreChoosePopUpwindow moreChoosePopup;
    /**
     * Option groups from the received ContactsInfo. The list is empty until then, and in that case
     * both popups are shown with empty lists.
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * These values are sent on save instead of being read from the form. sex starts as "M", and
     * userStatus and contactAttitude start empty; fillContactInfo replaces all three with the
     * loaded model's values.
     */
    private String sex = "M";
    private String userStatus = "";
    private String contactAttitude = "";

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_edit_supplier_contacts);
        // Sticky registration means a ContactsInfo posted before this screen existed still reaches
        // notifySupplierContactsInfo. The layout is set before registering because that handler
        // writes into the form's views.
        EventBus.getDefault().registerSticky(this);

        creatClientBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                showGiveUpDialog();
            }
        });

        // The null checks keep each popup to a single instance even if initViews runs again.
        if (null == moreChoosePopup) {
            moreChoosePopup = new MoreChoosePopUpwindow(this);
        }
        if (null == singleChoosePopup) {
            singleChoosePopup = new SingleChooseForOpetionPopUpwindow(this);
        }

        //性别
        clientInfoSex.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {

                // The listener is set again on every click because the user status handler
                // replaces it on the shared popup.
                singleChoosePopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(final String key, final String value) {
                        clientInfoSex.setTextTwo(value);
                        sex = key;
                        // Any key other than "M" shows the woman image, the same choice
                        // fillContactInfo makes.
                        if ("M".equals(key)) {
                            clientLogo.setImageResource(R.drawable.contact_man);
                        } else {
                            clientLogo.setImageResource(R.drawable.contact_woman);
                        }
                        LogUtils.log("", "handleData=====createContacts===" + value + "&");
                        LogUtils.log("", "handleData=====createContacts===" + clientInfoName.getEdieText());
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                // The option group is found by a substring match on its key, and the current sex
                // key is passed to show together with the anchor view.
                singleChoosePopup.setOptions(getOptionValues("Contacts[sex]"));
                singleChoosePopup.show(sex, clientInfoSex);
            }
        });
        //生日
        clientInfoBirthDate.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // A date can be picked from 1980-01-01 up to the current date and time. The picked
                // string goes straight into the field, and saveContact reads it back from there as
                // the birth date.
                TimeSelector timeSelector = new TimeSelector(SupplierContactsEditActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String date) {
                        clientInfoBirthDate.setTextTwo(date);
                    }
                }, "1980-01-01 00:00", DateTimeHelper.currentDateTime());
                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YMD);
                // Using the field's current text as the default opens the picker at the loaded or
                // last picked date.
                timeSelector.setDefaultTime(clientInfoBirthDate.getTextTwo());
                timeSelector.setTitle(clientInfoBirthDate.getTextOne());
                timeSelector.show();
            }
        });
        //邮箱
        clientInfoEmail.setOnImageClickListener(new ViewListeners.OnEditImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // Tapping the email image is the only thing that makes the field editable, and
                // nothing here turns editing back off.
                clientInfoEmail.setEditEnable(true);

            }
        });
        //用户状态
        clientInfoUserStatus.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                singleChoosePopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String value) {
                        clientInfoUserStatus.setTextTwo(value);
                        // Only the key is kept for saving; after a successful save it is parsed as
                        // an integer for the posted bean.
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


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is intercepted. Returning true consumes it, so the
        // activity does not finish before the user confirms, and every other key keeps the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            showGiveUpDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void showGiveUpDialog() {
        // The listeners are attached to PromptDialogs' shared static buttons after the dialog is
        // shown. "Give up" closes the dialog and finishes the screen. "Cancel" only closes the
        // dialog.
        PromptDialogs.showThreeOptionDialog(this, "还未保存联系人,是否放弃", ResourceHelper.getStringOrEmpty(R.string.give_up), ResourceHelper.getStringOrEmpty(R.string.cancel));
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
     * Returns the values of the first group whose key contains target. When no group matches, for
     * example before any ContactsInfo has arrived, it returns a fresh empty list.
     */
    private List<OptionsBean.ValueBean> getOptionValues(String target) {
        LogUtils.log("", "option : " + options.size());
        for (OptionsBean item : options) {
            if (item.getKey().contains(target)) {
                return item.getValue();
            }
        }
        return new ArrayList<>();
    }

    @OnClick(R.id.client_edit_save)
    public void onViewClicked(View view) {
        // Only the save id is bound to this method, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.client_edit_save:
                saveContact();
                break;
            default:
                break;
        }
    }

    private void saveContact() {
        // The checks run in order, and the first failure returns without sending anything: first
        // the name, then the area code, landline and extension formats, then each mobile number.
        if (isAnyEmpty(new String[]{clientInfoName.getEdieText()})) {
            return;
        }
        if (!DateUtils.isAreaCode(clientEditTelephoneAreaCode.getEdieText())) {
            ToastUtils.show("区号格式错误");
            return;
        }
        if (!DateUtils.isTelephone(clientInfoTelephone.getEdieText())) {
            ToastUtils.show("座机号码为6 - 8位数字");
            return;
        }
        if (!DateUtils.isExtensionNumber(clientEditTelephoneExtensionNumber.getEdieText())) {
            ToastUtils.show("分机号码格式错误");
            return;
        }

        // mobile holds the request's numbered mobile fields, and address is a working copy of the
        // mobile rows in the form.
        Map<String, String> mobile = new HashMap<>();
        List<AddressesBean> address = new ArrayList<>();
        address.clear();
        address.addAll(clientInfoMobile.getDate());
        // Empty rows are skipped but still use up their index. A blank first row followed by a
        // filled second row therefore produces only the key Contacts[mobiles][1].
        for (int i = 0; i < address.size(); i++) {
            if (!TextUtils.isEmpty(address.get(i).getName())) {
                // A single invalid number cancels the whole save with a toast; validation runs on
                // the trimmed text.
                if (!DateUtils.isMobile(address.get(i).getName().trim())) {
                    LogUtils.log("手机号码格式错误 : " + address.get(i).getName());
                    ToastUtils.show("手机号码格式错误");
                    return;
                } else {
                    LogUtils.log("手机号 : " + address.get(i).getName());
                    String mob = address.get(i).getName();
                    // Every non-digit character is removed, so "138-0000 0000" is sent as
                    // "13800000000".
                    Pattern p = Pattern.compile("[\\D]");
                    Matcher m = p.matcher(mob);
                    String m1 = m.replaceAll("").trim();
                    mobile.put("Contacts[mobiles][" + i + "]", m1);
                }
            }

        }

        // contactAttitude is sent back unchanged from the loaded contact because no field on this
        // screen edits it, and an empty map fills one of the request parameters.
        subscribe(ApiClient.getInstance().editContacts(contactId, clientInfoName.getEdieText(), sex, clientInfoBirthDate.getTextTwo(),
                clientInfoEmail.getEdieText(), userStatus, contactAttitude, clientInfoDepartment.getEdieText(),
                clientInfoJobPosition.getEdieText(), mobile, clientInfoTelephone.getEdieText(), clientEditTelephoneAreaCode.getEdieText(),
                clientEditTelephoneExtensionNumber.getEdieText(), new HashMap<String, String>(), clientEditDescription.getEdieText()),
                new LoadingSubscriber(this) {
                    @Override
                    public void onNext(Object o) {
                        // The raw object is cast to PackResponse<String> before handling, and
                        // LoadingSubscriber's own onNext still runs first inside handleResponse.
                        handleResponse((PackResponse<String>) o);
                    }

                    public void handleResponse(PackResponse<String> response) {
                        super.onNext(response);
                        LogUtils.log("", "1111111111111111111");
                        String code = response.getCode();
                        // Only code "200" counts as success. Any other code is just logged, and
                        // the screen stays open so the user can try again.
                        switch (code) {
                            case "200":
                                // The bean carries only sex, id, department, job position, user
                                // status, telephone and email. A subscriber on the tag
                                // "setEditSupplierContactsInfo" receives it before this screen
                                // closes.
                                ContactsList.ListBean bean = new ContactsList.ListBean();
                                bean.setSex(sex);
                                bean.setId(contactId);
                                bean.setDepartment(clientInfoDepartment.getEdieText());
                                bean.setJob_position(clientInfoJobPosition.getEdieText());
                                bean.setUser_status(Integer.parseInt(userStatus));
                                bean.setTelephone(clientInfoTelephone.getEdieText());
                                bean.setEmail(clientInfoEmail.getEdieText());
                                EventBus.getDefault().post(bean, "setEditSupplierContactsInfo");
                                SupplierContactsEditActivity.this.closeActivity();
                                break;
                            default:
                                LogUtils.log("", "2222222222222222");
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The parent's onError runs first so LoadingSubscriber can apply its own
                        // error handling, and the screen stays open.
                        super.onError(t);
                        LogUtils.log("", "请求失败 saveEdit : " + t.getMessage());
                    }
                });

    }

    @Subscriber(tag = "notifySupplierContactsInfo")
    public void notifySupplierContactsInfo(ContactsInfo contactsInfo) {
        LogUtils.log("", "收到通知 : " + contactsInfo);
        // A null event is ignored and left sticky.
        if (contactsInfo != null) {
            // options is replaced before fillContactInfo runs because getOptionName reads it to
            // turn the sex and user status keys into display names.
            this.options = contactsInfo.getOptions();
            fillContactInfo(contactsInfo);
            // Removing the sticky event keeps it from being delivered again to a later
            // registration.
            EventBus.getDefault().removeStickyEvent(ContactsInfo.class, "notifySupplierContactsInfo");
        }
    }

    private void fillContactInfo(ContactsInfo contactsInfo) {
        // The contactId taken here is the one saveContact sends and the posted bean carries.
        this.contactId = contactsInfo.getModel().getId();

        if ("M".equals(contactsInfo.getModel().getSex())) {
            clientLogo.setImageResource(R.drawable.contact_man);
        } else {
            clientLogo.setImageResource(R.drawable.contact_woman);
        }
        this.sex = contactsInfo.getModel().getSex();
        // Concatenating with "" turns the user status into the string key used for option lookups
        // and for saving.
        this.userStatus = contactsInfo.getModel().getUser_status() + "";
        this.contactAttitude = contactsInfo.getModel().getContact_attitude();
        ContactsInfo.ModelBean modelBean = contactsInfo.getModel();
        clientInfoName.setTextTwo(modelBean.getName());
        clientInfoSex.setTextTwo(getOptionName("Contacts[sex]", contactsInfo.getModel().getSex()));
        // The literal text "null" is shown as an empty field.
        clientInfoBirthDate.setTextTwo("null".equals(modelBean.getBirth_date()) ? "" : modelBean.getBirth_date());
        clientInfoEmail.setTextTwo(modelBean.getEmail());
        clientInfoUserStatus.setTextTwo(getOptionName("Contacts[user_status]", contactsInfo.getModel().getUser_status() + ""));
        clientInfoDepartment.setTextTwo(modelBean.getDepartment());
        clientInfoJobPosition.setTextTwo(modelBean.getJob_position());


        List<AddressesBean> addressMobile = new ArrayList<>();
        // Each mobile becomes a row marked as not new and carrying its server id. When the model
        // has no mobile list, the mobile view is left untouched.
        if (modelBean.getMobiles() != null) {
            for (int i = 0; i < modelBean.getMobiles().size(); i++) {
                AddressesBean bean = new AddressesBean();
                bean.setNew(false);
                bean.setName(modelBean.getMobiles().get(i).getMobile());
                bean.setId(modelBean.getMobiles().get(i).getId());
                addressMobile.add(bean);
            }
            clientInfoMobile.setDate(addressMobile);
        }
        clientInfoTelephone.setTextTwo(modelBean.getTelephone());
        clientEditTelephoneAreaCode.setTextTwo(modelBean.getTelephone_area_code());
        clientEditTelephoneExtensionNumber.setTextTwo(modelBean.getTelephone_extension_number());
        // An empty description leaves the description field's existing text in place.
        if (!TextUtils.isEmpty(modelBean.getDescription())){
            clientEditDescription.setTextTwo(modelBean.getDescription());
        }

    }

    /**
     * Looks for the first option group whose key contains target, then the first value whose key
     * equals key. Returns "" when either lookup finds nothing.
     */
    private String getOptionName(String target, String key) {
        for (OptionsBean item : options) {
            if (item.getKey().contains(target)) {
                for (OptionsBean.ValueBean value : item.getValue()) {
                    if (value.getKey().equals(key)) {
                        return value.getName();
                    }
                }

            }
        }
        return "";
    }

}
