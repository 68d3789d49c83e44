/*
 * Shows a supplier contact's details and offers edit and delete actions, based on stored
 * permissions and flags on each contact. initData reads the contact id and the first flags from
 * the launching intent and builds the operation bar. Then, on every start, the contact is fetched
 * and its fields bound, the flags and id are replaced with the server's values, the bar is
 * rebuilt, and the data is posted as a sticky event that onDestroy removes. Option lists from the
 * response turn coded fields such as sex and user status into display names. Deleting asks for
 * confirmation, calls the delete endpoint, and on code 200 broadcasts a refresh and closes the
 * screen.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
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
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SupplierContactsInfoActivity extends BaseActivity {

    @BindView(R.id.client_info_back)
    ImageText creatClientBack;
    @BindView(R.id.client_info_edit)
    TextView creatClientEdit;
    @BindView(R.id.client_info_head)
    TextCenterTextImage creatClientHead;
    @BindView(R.id.client_logo)
    ImageView clientLogo;
    @BindView(R.id.client_info_rl)
    RelativeLayout creatClientRl;
    @BindView(R.id.client_info_name)
    TextTextImage clientInfoName;
    @BindView(R.id.client_info_sex)
    TextTextImage clientInfoSex;
    @BindView(R.id.client_info_birth_date)
    TextTextImage clientInfoBirthDate;
    @BindView(R.id.client_info_email)
    TextTextImage clientInfoEmail;
    @BindView(R.id.client_info_user_status)
    TextTextImage clientInfoUserStatus;
    @BindView(R.id.client_info_department)
    TextTextImage clientInfoDepartment;
    @BindView(R.id.client_info_job_position)
    TextTextImage clientInfoJobPosition;
    @BindView(R.id.client_info_mobile)
    AddEditTextView clientInfoMobile;
    @BindView(R.id.client_info_telephone)
    TextTextImage clientInfoTelephone;
    @BindView(R.id.contasts_info_operation)
    FrameLayout contastsInfoOperation;
    @BindView(R.id.client_edit_description)
    TitleEditImage clientEditDescription;
    @BindView(R.id.client_info_creat_by)
    TextTextImage clientInfoCreatBy;
    @BindView(R.id.client_info_updata_at)
    TextTextImage clientInfoUpdataAt;


    private OperationBarFragment operationBar;
    private MoreChoosePopUpwindow morePopup;
    private SingleChooseForOpetionPopUpwindow singlePopup;
    /**
     * Rebuilt from scratch on each setupOperationBar call. It holds the action keys "edit" and
     * "delete", which OperationBarFragment passes back to onItemClick.
     */
    private ArrayList<String> operations;
    /**
     * Starts empty, so getOptionName returns "" until the first response. Each response replaces
     * it wholesale.
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * Taken from the intent extras, then overwritten with the model id after each load. Both edit
     * and delete use the latest value.
     */
    private String contactsId;

    /**
     * Boxed so null can mean no flag is known. A null flag leaves the choice to permissions and
     * roles, while FALSE hides the action.
     */
    private Boolean canDelete;
    private Boolean canUpdate;

    @Override
    protected void initViews() {

        setContentView(R.layout.activity_supplier_contacts_info);
        // Hidden on open. Editing is offered through the operation bar instead.
        creatClientEdit.setVisibility(View.GONE);
        creatClientBack.setOnImageClickListener(new ViewListeners.OnImageClickListener(){
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });

        // The null checks keep one instance of each popup even if initViews runs again.
        if (morePopup == null) {
            morePopup = new MoreChoosePopUpwindow(this);
        }
        if (singlePopup == null) {
            singlePopup = new SingleChooseForOpetionPopUpwindow(this);
        }

    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            contactsId = bundle.getString("contactsId");
            // getBoolean returns false for a missing key. So when extras exist but lack these
            // flags, both actions stay hidden until a load replaces them. Only a null bundle
            // leaves the flags null.
            canDelete = bundle.getBoolean("can_delete");
            canUpdate = bundle.getBoolean("can_update");
        }
        // The bar is built before the id check because it depends only on stored permissions and
        // the flags from the extras, not on the loaded contact.
        setupOperationBar();

        if (TextUtils.isEmpty(contactsId)) {


            LogUtils.log("", "客户ID为 null");

            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler; those fields are null
        // until this call returns.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the sticky contact posted by loadContactInfo under this tag, so a later
        // subscriber does not receive this screen's data.
        EventBus.getDefault().removeStickyEvent(ContactsInfo.class, "notifySupplierContactsInfo");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the edit screen, so changes made there
        // appear after the reload.
        loadContactInfo();
    }

    public void loadContactInfo(){
        // Appending "" turns a null id into the text "null", which is what gets requested when the
        // intent carried no id.
        subscribe(ApiClient.getInstance().getSupplierContact(contactsId + ""), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object o) {
                handleContactInfo((PackResponse<ContactsInfo>) o);
            }

            public void handleContactInfo(PackResponse<ContactsInfo> response) {

                super.onNext(response);
                // Stored before bindContactInfo because getOptionName reads this field while
                // binding sex and user status.
                options = response.getData().getOptions();
                bindContactInfo(response.getData());
                // The server flags overwrite the intent flags before the bar is rebuilt, so the
                // bar reflects the loaded contact rather than the values the launcher passed.
                canDelete = response.getData().getModel().getCan_delete();
                canUpdate = response.getData().getModel().getCan_update();

                setupOperationBar();

                contactsId= response.getData().getModel().getId();

                // Posted sticky under this tag so a subscriber that registers after this point
                // still gets the latest contact.
                EventBus.getDefault().postSticky( response.getData(), "notifySupplierContactsInfo");
                LogUtils.log("","请求成功  getContactEdit : "+response.getData().getOptions());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("","请求失败 getContactEdit : "+e.getMessage());
            }
        });
    }

    private void bindContactInfo(ContactsInfo data){


        // Any sex other than exactly "M", including null, shows the second icon.
        if ("M".equals(data.getModel().getSex())){
            clientLogo.setImageResource(R.drawable.contact_man);
        }else {
            clientLogo.setImageResource(R.drawable.contact_woman);
        }

        ContactsInfo.ModelBean modelBean = data.getModel();
        clientInfoName.setTextTwo(modelBean.getName());
        // Guarded because created-by is a nested object. When it is absent, the row keeps whatever
        // text it already had.
        if (modelBean.getCreatedBy()!= null) {
            clientInfoCreatBy.setTextTwo(modelBean.getCreatedBy().getName());
        }
        clientInfoUpdataAt.setTextTwo(DateUtils.formatDate(modelBean.getUpdated_at()));
        clientInfoSex.setTextTwo(getOptionName("Contacts[sex]",data.getModel().getSex()));


        // The literal text "null" from the server is shown as empty; any other value, including a
        // real null, is passed through unchanged.
        clientInfoBirthDate.setTextTwo("null".equals(modelBean.getBirth_date())?"":modelBean.getBirth_date());
        clientInfoEmail.setTextTwo(modelBean.getEmail());
        // Appending "" turns the status into the string key the options use: for example 1 becomes
        // "1" and is looked up in the user-status group.
        clientInfoUserStatus.setTextTwo(getOptionName("Contacts[user_status]",data.getModel().getUser_status()+""));
        clientInfoDepartment.setTextTwo(modelBean.getDepartment());
        clientInfoJobPosition.setTextTwo(modelBean.getJob_position());

        List<AddressesBean> listMoblie = new ArrayList<>();
        // Each mobile becomes an AddressesBean marked not new, with the number as its name and its
        // own id. When the mobile list is null, setDate is skipped and the view keeps its earlier
        // entries.
        if (modelBean.getMobiles()!= null){
            for (int i=0;i<modelBean.getMobiles().size();i++){
                AddressesBean addressesBean = new AddressesBean();
                addressesBean.setNew(false);
                addressesBean.setName(modelBean.getMobiles().get(i).getMobile());
                addressesBean.setId(modelBean.getMobiles().get(i).getId());
                listMoblie.add(addressesBean);

            }
            clientInfoMobile.setDate(listMoblie);
        }


        // Builds area-number-extension form: area "010", number "1234567" and extension "88" give
        // "010-1234567-88". A missing part drops its dash, and with no number at all the row is
        // left unchanged.
        if (!TextUtils.isEmpty(modelBean.getTelephone())){
            String areaCode = "";
            String phone = modelBean.getTelephone();
            String extensionNum = modelBean.getTelephone_extension_number();

            // 区号
            if (!TextUtils.isEmpty(modelBean.getTelephone_area_code())){
                areaCode = modelBean.getTelephone_area_code() + "-";
            }
            phone = areaCode +phone;
            // 分机号
            if (!TextUtils.isEmpty(modelBean.getTelephone_extension_number())){
                phone +="-" + extensionNum;
            }
            clientInfoTelephone.setTextTwo(phone);

        }

        // Only a non-empty description is written; an empty one leaves the field as it was.
        if (!TextUtils.isEmpty(modelBean.getDescription())){
            clientEditDescription.setTextTwo(modelBean.getDescription());
        }

    }

    /**
     * A contact flagged can_update or can_delete false never gets that action. Otherwise checks use
     * substring matching on stored strings, so any role containing "Admin" grants both actions.
     */
    private void setupOperationBar(){
        operations = new ArrayList<>();
        // 有对应权限或管理员角色时显示编辑/删除
        if (!Boolean.FALSE.equals(canUpdate) && (SpUtils.getString(AppConstants.PERMISSIONS).contains("updateSupplierContact")||SpUtils.getString(AppConstants.ROLES).contains("Admin"))){
            operations.add("edit");
        }
        if (!Boolean.FALSE.equals(canDelete) && (SpUtils.getString(AppConstants.PERMISSIONS).contains("deleteSupplierContact")||SpUtils.getString(AppConstants.ROLES).contains("Admin"))){
            operations.add("delete");
        }

        // The first call adds the fragment into the container. Later calls reuse it, push the new
        // list and show it.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (operationBar == null) {
            operationBar = new OperationBarFragment(operations);
            fragmentTransaction.add(R.id.contasts_info_operation, operationBar);
        } else {
            operationBar.setData(operations);
            fragmentTransaction.show(operationBar);
        }
        // The transaction is committed only when there is at least one action. With none, the
        // container is hidden and the add or show is never committed. commitAllowingStateLoss lets
        // this run from a network callback even after state may have been saved.
        if (operations.size() !=0) {
            fragmentTransaction.commitAllowingStateLoss();
            contastsInfoOperation.setVisibility(View.VISIBLE);

        }else {
            contastsInfoOperation.setVisibility(View.GONE);
        }
        // The listener is attached again on every call. It reads contactsId at click time, so it
        // always uses the id current then.
        operationBar.setListener(new OperationBarFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String action) {
                switch (action){
                    case "edit":
                        Intent intent = new Intent(SupplierContactsInfoActivity.this , SupplierContactsEditActivity.class);
                        LogUtils.log("","联系人 ID : "+contactsId);
                        // The same id is sent under both "id" and "contactsId".
                        intent.putExtra("id",contactsId);
                        intent.putExtra("contactsId",contactsId);
                        launchIntent(intent);

                        break;
                    case "delete":
                        LogUtils.log("","点击  删除");
                        PromptDialogs.showThreeOptionDialog(SupplierContactsInfoActivity.this, "确定删除联系人吗?","删除","取消");
                        // PromptDialogs exposes the buttons as static fields. They are read after
                        // showThreeOptionDialog so the listeners attach to the dialog just shown.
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
     * The group key matches by substring and the value by its exact key; the first hit wins.
     * Returns "" when options are empty or nothing matches.
     */
    private String getOptionName(String key,String skey){

        for (OptionsBean mBean : options){
            // Example: for key "Contacts[sex]" and skey "M", the first group whose key contains
            // that text is searched for a value keyed exactly "M". A matching group that lacks "M"
            // falls through to later groups.
            if (mBean.getKey().contains(key)){
                for (OptionsBean.ValueBean vBean : mBean.getValue()){
                    if (vBean.getKey().equals(skey)){
                        return vBean.getName();
                    }
                }
            }
        }
        return "";

    }

    private void deleteContact(){

        // Deletes by the current contactsId, which after a load is the server's model id.
        subscribe(ApiClient.getInstance().deleteAction("contact",contactsId+""), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object o) {
                handleDeleteResult((PackResponse<String>) o);
            }

            public void handleDeleteResult(PackResponse<String> response) {

                super.onNext(response);
                String code = response.getCode();
                // Maps the response code to a case. Only "200" reaches the success branch; any
                // other code does nothing beyond the base onNext and leaves the screen open.
                int matched = -1;
                switch (code){
                    case "200": matched= 0 ; break;
                }
                switch (matched){
                    case 0:
                        // Shows the success text of the first message entry, which requires the
                        // message list to have at least one entry.
                        ToastUtils.show((response.getMsg().get(0)).getSuccess());
                        // A non-sticky refresh so the list screen reloads. It is posted before
                        // closeActivity, while this screen still exists.
                        EventBus.getDefault().post(true, "RefreshSupplierContacts");
                        closeActivity();
                        break;
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("","请求失败 deleteAction : "+e.getMessage());
            }
        });
    }

    /**
     * The click handler for the edit view. It opens ContactsEditActivity with only the "id" extra,
     * unlike the bar's edit action, which opens SupplierContactsEditActivity with both extras.
     */
    @OnClick(R.id.client_info_edit)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.client_info_edit:
                Intent intent = new Intent(this , ContactsEditActivity.class);
                LogUtils.log("","联系人 ID : "+contactsId);
                intent.putExtra("id",contactsId);
                launchIntent(intent);

                break;
        }
    }
}
