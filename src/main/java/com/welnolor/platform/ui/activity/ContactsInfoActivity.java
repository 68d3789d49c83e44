/*
 * Shows one contact's details. It fetches them from the API each time the screen starts and fills
 * the bound widgets from the response. Edit and delete permissions first come from the launch
 * extras and are then replaced by the flags in the server model. After each change the operation
 * bar is rebuilt so it offers only the allowed buttons. The response's option groups turn coded
 * values such as sex and user status into display names. Delete asks for confirmation, calls the
 * API, and closes the screen on code "200".
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.fragment.OperationBarFragment;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.MoreChoosePopUpwindow;
import com.welnolor.platform.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 联系人信息
 */

public class ContactsInfoActivity extends BaseActivity {

    @BindView(R.id.client_info_back)
    ImageText creatClientBack;                      //返回按钮
    @BindView(R.id.client_info_head)
    TextCenterTextImage creatClientHead;
    /**
     * Its drawable depends on the contact's sex and is set on every fetch in setContactsInfo.
     */
    @BindView(R.id.client_logo)
    ImageView clientLogo;
    @BindView(R.id.client_info_rl)
    RelativeLayout creatClientRl;
    @BindView(R.id.client_info_name)
    TextTextImage clientInfoName;                   //联系人
    @BindView(R.id.client_info_sex)
    TextTextImage clientInfoSex;                    //性别
    @BindView(R.id.client_info_birth_date)
    TextTextImage clientInfoBirthDate;              //生日
    @BindView(R.id.client_info_email)
    TextTextImage clientInfoEmail;                  //邮箱
    @BindView(R.id.client_info_user_status)
    TextTextImage clientInfoUserStatus;             //客户状态
    @BindView(R.id.client_info_key_role)
    TextTextImage clientInfoKeyRole;                //关系角色
    @BindView(R.id.client_info_contact_ateitude)
    TextTextImage clientInfoContactAteitude;        //联系人态度
    @BindView(R.id.client_info_department)
    TextTextImage clientInfoDepartment;             //部门
    @BindView(R.id.client_info_job_position)
    TextTextImage clientInfoJobPosition;            //职务
    @BindView(R.id.client_info_mobile)
    AddEditTextView clientInfoMobile;               //电话
    @BindView(R.id.client_info_telephone)
    TextTextImage clientInfoTelephone;              //固定电话
    /**
     * Hosts the OperationBarFragment. It is shown only while at least one button is allowed.
     */
    @BindView(R.id.contasts_info_operation)
    FrameLayout contastsInfoOperation;              //编辑,删除
    @BindView(R.id.client_info_creat_by)
    TextTextImage clientInfoCreatBy;                //创建人
    @BindView(R.id.client_info_updata_at)
    TextTextImage clientInfoUpdataAt;               //更新日期
    @BindView(R.id.client_info_description)
    TitleEditImage clientInfoDescription;           //描述


    /**
     * Starts as the "contactsId" extra and is replaced by the model id after every successful
     * fetch. Fetching, deleting and the edit intent all read the field at call time, so they
     * always use the latest value.
     */
    private String contactsId;
    /**
     * Stays false when the extra is absent, because Bundle.getBoolean falls back to false. The
     * server's can_delete overwrites it after each fetch.
     */
    private Boolean canDelete = false;
    private Boolean canUpdate = false;
    private OperationBarFragment operationBar;
    /**
     * Rebuilt on every initOperationBar call, with edit always placed before delete when both are
     * allowed.
     */
    private ArrayList<String> operationButtons;
    /**
     * Empty until the first response arrives. Until then, getOptionName returns "" for every
     * lookup.
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * Created only once in initViews. The null checks keep a repeated initViews call from
     * replacing existing popups.
     */
    private SingleChooseForOpetionPopUpwindow singleChoosePopup;          //单项弹出选择列表
    private MoreChoosePopUpwindow moreChoosePopup;
    String placeholder = "";

    @Override
    protected void initViews() {
        // The layout has to be set here before ButterKnife.bind in onCreate, because every bound
        // field is a required lookup.
        setContentView(R.layout.activity_contacts_info);
        creatClientBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });

        if (moreChoosePopup == null) {
            moreChoosePopup = new MoreChoosePopUpwindow(this);
        }
        if (singleChoosePopup == null) {
            singleChoosePopup = new SingleChooseForOpetionPopUpwindow(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, including a return from ContactsEditActivity, so the screen
        // always reflects the server's current data.
        getContactsInfo();
    }

    //删除联系人
    private void deleteContact() {
        // Sends a delete for the "contact" resource with the current id. The + "" turns an unset
        // id into the text "null".
        subscribe(ApiClient.getInstance().delete("contact", contactsId + ""), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object t) {
                onResponse((PackResponse<String>) t);
            }

            // Only code "200" has an effect. It toasts the success text from the first message
            // entry and then closes the screen. Any other code passes through super.onNext and
            // does nothing more here.
            public void onResponse(PackResponse<String> requestSaveBena) {
                super.onNext(requestSaveBena);
                String code = requestSaveBena.getCode();
                switch (code) {
                    case "200"://删除成功
                        ToastUtils.show(requestSaveBena.getMsg().get(0).getSuccess());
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
     * Overwrites widget text from the model. Where a branch skips a widget, such as a null
     * createdBy or null mobiles, that widget keeps whatever it showed before.
     */
    private void setContactsInfo(ContactsInfo bean) {

        // Only the exact value "M" picks the male head. "F", an unknown code or null all fall
        // through to the female head.
        if ("M".equals(bean.getModel().getSex())) {
            clientLogo.setImageResource(R.drawable.my_head_man);  //男
        } else {
            clientLogo.setImageResource(R.drawable.my_head_woman);  //女
        }

        final ContactsInfo.ModelBean model = bean.getModel();
        clientInfoName.setTextTwo(model.getName_display());
        clientInfoDescription.setTextTwo(model.getDescription());
        if (model.getCreatedBy() != null) {
            clientInfoCreatBy.setTextTwo(model.getCreatedBy().getName());//创建人
        }
        clientInfoUpdataAt.setTextTwo(DateUtils.formatDate(model.getUpdated_at()));
        // Relies on options, which is already set from this same response before this method runs.
        // The code "M" shows the name stored under key "M" in the group whose key contains
        // "Contacts[sex]".
        clientInfoSex.setTextTwo(getOptionName("Contacts[sex]", bean.getModel().getSex()));//性别
        // A birth date sent as the literal text "null" is shown blank, and any other value is
        // shown as sent.
        clientInfoBirthDate.setTextTwo("null".equals(model.getBirth_date()) ? "" : model.getBirth_date());//生日
        clientInfoEmail.setTextTwo(model.getEmail_display());//邮箱
        // The concatenation turns the status into text so it can match an option key. For example,
        // a status of 2 is looked up as "2", and a null becomes "null", which matches nothing.
        clientInfoUserStatus.setTextTwo(getOptionName("Contacts[user_status]", bean.getModel().getUser_status() + ""));//客户状态
        //联系人态度
        if (bean.getModel().getContactAttitude() == null) {
            clientInfoContactAteitude.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_know)); //联系人态度
        } else {
            clientInfoContactAteitude.setTextTwo(bean.getModel().getContactAttitude().getName());  //联系人态度
        }
        clientInfoDepartment.setTextTwo(model.getDepartment());//部门
        clientInfoJobPosition.setTextTwo(model.getJob_position());//任职
        List<AddressesBean> data = new ArrayList<>();
        // Each mobile is wrapped as an existing entry (isNew false) that carries its id and
        // display text. When mobiles is null, setDate is not called at all.
        if (model.getMobiles() != null) {
            for (int i = 0; i < model.getMobiles().size(); i++) {
                AddressesBean addressesBean = new AddressesBean();
                addressesBean.setNew(false);
                addressesBean.setName(model.getMobiles().get(i).getMobile_display());
                addressesBean.setId(model.getMobiles().get(i).getId());
                data.add(addressesBean);
            }
            clientInfoMobile.setDate(data); //电话
        }
        clientInfoTelephone.setTextTwo(model.getTelephone_display()); //电话

        String contactKeyRole = "";
        //联系人关键角色
        if (model.getContactKeyRoles() != null && model.getContactKeyRoles().size() > 0) {
            // Joins the role names with "、". For example, roles A and B build "A、B、", and the
            // trailing separator is then cut off to give "A、B".
            for (int i = 0; i < model.getContactKeyRoles().size(); i++) {
                contactKeyRole += model.getContactKeyRoles().get(i).getName() + "、";
            }
            if (contactKeyRole.endsWith("、")) {
                contactKeyRole = contactKeyRole.substring(0, contactKeyRole.length() - 1);
            }
            clientInfoKeyRole.setTextTwo(contactKeyRole); //关键角色
        } else {
            // A null or empty role list shows the "not known" string.
            clientInfoKeyRole.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_know)); //关键角色
        }
    }

    @Override
    protected void initData() {
        // Extras, when present, supply the id and the initial permission flags. Without a bundle,
        // the id stays null and both flags stay false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            contactsId = bundle.getString("contactsId");
            canDelete = bundle.getBoolean("can_delete");
            canUpdate = bundle.getBoolean("can_update");
        }

        // Builds the bar from the extras' flags straight away, so the allowed buttons appear
        // before the fetch returns.
        initOperationBar();//设置操作权限

        // Only logs that the id is missing. It returns from initData alone, so the fetch in
        // onStart still runs.
        if (TextUtils.isEmpty(contactsId)) {
            LogUtils.log("", "客户ID为 null");
            return;
        }
    }

    public void getContactsInfo() {
        // The steps must stay in this order. Options are stored before setContactsInfo reads them.
        // The flags are replaced before initOperationBar reads them. The id is replaced last, so
        // later edits and deletes use the server's id.
        subscribe(ApiClient.getInstance().getContactInfo(contactsId + ""), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object t) {
                onResponse((PackResponse<ContactsInfo>) t);
            }

            public void onResponse(PackResponse<ContactsInfo> requestSaveBena) {
                super.onNext(requestSaveBena);
                options = requestSaveBena.getData().getOptions();
                setContactsInfo(requestSaveBena.getData());
                canDelete = requestSaveBena.getData().getModel().getCan_delete();
                canUpdate = requestSaveBena.getData().getModel().getCan_update();
                initOperationBar();// 操作权限
                contactsId = requestSaveBena.getData().getModel().getId();
                LogUtils.log("", "请求成功  getContactEdit : " + requestSaveBena.getData().getOptions());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 getContactEdit : " + e.getMessage());
            }
        });
    }

    /**
     * Runs at least twice per screen: once from initData and once after each fetch. The first call
     * adds the fragment to the container, and later calls push the new button list into the same
     * fragment and show it. The click listener is reattached on every call.
     */
    private void initOperationBar() {
        operationButtons = new ArrayList<>();
        operationButtons.clear();
        if (canUpdate) {
            operationButtons.add("edit");
        }
        if (canDelete) {
            operationButtons.add("delete");
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (operationBar == null) {
            operationBar = new OperationBarFragment(operationButtons);
            transaction.add(R.id.contasts_info_operation, operationBar);
        } else {
            operationBar.setData(operationButtons);
            transaction.show(operationBar);
        }

        // The transaction is always committed so the fragment is attached; with no buttons the
        // container is hidden.
        // The response can arrive after the activity state is saved, where a plain commit
        // throws IllegalStateException.
        transaction.commitAllowingStateLoss();
        if (operationButtons.size() != 0) {
            // For example, can_update true with can_delete false gives ["edit"], so the container
            // is shown. Both false gives an empty list, so it is hidden.
            contastsInfoOperation.setVisibility(View.VISIBLE);
        } else {
            contastsInfoOperation.setVisibility(View.GONE);
        }


        operationBar.setListener(new OperationBarFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String name) {
                switch (name) {
                    case "edit":
                        // Passes the id under both "id" and "contactsId", so the edit screen finds
                        // it under either key.
                        Intent i = new Intent(ContactsInfoActivity.this, ContactsEditActivity.class);
                        LogUtils.log("", "联系人 ID : " + contactsId);
                        i.putExtra("id", contactsId);
                        i.putExtra("contactsId", contactsId);
                        BaseActivity.launchIntent(i);
                        break;
                    case "delete":
                        LogUtils.log("", "点击  删除");
                        // The button handlers are attached to PromptDialogs' shared buttons only
                        // after the dialog is shown. Confirming starts the delete and then
                        // dismisses the dialog, and searchButton only dismisses it.
                        PromptDialogs.showThreeOptionDialog(ContactsInfoActivity.this, "确定删除联系人吗?", "删除", "取消");
                        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteContact();
                                PromptDialogs.dismissDialog();
                            }
                        });
                        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PromptDialogs.dismissDialog();
                            }
                        });
                        break;
                }
            }
        });

    }


    /**
     * Returns the display name for a value in the option group whose key contains label_key. The
     * group is matched by substring and the value by its exact key; the first hit wins. Returns ""
     * when nothing matches or options is still empty.
     */
    private String getOptionName(String label_key, String value) {
        for (OptionsBean optionsBean : options) {
            // Groups are matched by substring, so a longer key that contains label_key also counts
            // as a match. Values are compared by equals, so a null value never matches.
            if (optionsBean.getKey().contains(label_key)) {
                for (OptionsBean.ValueBean valueBean : optionsBean.getValue()) {
                    if (valueBean.getKey().equals(value)) {
                        return valueBean.getName();
                    }
                }
            }
        }
        return "";
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the fields through the generated ContactsInfoActivity$$ViewBinder. This must
        // follow the setContentView in initViews, or the required view lookups fail.
        ButterKnife.bind(this);
    }
}
