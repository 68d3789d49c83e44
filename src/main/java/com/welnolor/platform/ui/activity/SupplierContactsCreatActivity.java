/*
 * Provides the screen for creating a contact under a supplier and sending it to the server.
 * initViews sets the layout and wires the back image, the sex and status pickers, which share one
 * single-choice popup, the email edit toggle and a date picker for the birthday. initData takes
 * the supplier id from the intent extras, switches between a supplier search box and a header
 * depending on whether that id exists, and requests the option lists. Those lists go into
 * `options`, which each popup filters by key when it opens. Save runs a series of checks, then
 * posts the form; on code "200" it broadcasts a refresh event and closes the screen. Both the back
 * key and the back image ask before discarding.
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
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.AddEditTextView;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextCenterTextImage;
import com.welnolor.platform.ui.custom.TextEditImage;
import com.welnolor.platform.ui.custom.TextSearchImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.MoreChoosePopUpwindow;
import com.welnolor.platform.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.feezu.liuli.timeselector.TimeSelector;
import org.simple.eventbus.EventBus;

public class SupplierContactsCreatActivity extends BaseActivity {

    /**
     * Comes from the intent extras or from a pick in the supplier search; saveContact refuses to
     * run while it is empty.
     */
    private String supplierId;
    //多选popwindow
    private MoreChoosePopUpwindow moreChoosePopup;
    //单选popwindow
    private SingleChooseForOpetionPopUpwindow singleChoosePopup;
    @BindView(R.id.client_edit_description)
    TitleEditImage clientEditDescription;
    @BindView(R.id.client_info_birth_date)
    TextTextImage clientInfoBirthDate;
    @BindView(R.id.client_info_department)
    TextEditImage clientInfoDepartment;
    @BindView(R.id.client_info_email)
    TextEditImage clientInfoEmail;
    @BindView(R.id.client_info_job_position)
    TextEditImage clientInfoJobPosition;
    @BindView(R.id.client_info_mobile)
    AddEditTextView clientInfoMobile;
    @BindView(R.id.client_info_name)
    TextEditImage clientInfoName;
    @BindView(R.id.client_info_sex)
    TextTextImage clientInfoSex;
    @BindView(R.id.client_info_telephone)
    TextEditImage clientInfoTelephone;
    @BindView(R.id.client_info_telephone_area_code)
    TextEditImage clientInfoTelephoneAreaCode;
    @BindView(R.id.client_info_telephone_extension_number)
    TextEditImage clientInfoTelephoneExtensionNumber;
    @BindView(R.id.client_info_user_status)
    TextTextImage clientInfoUserStatus;
    @BindView(R.id.client_logo)
    ImageView clientLogo;
    @BindView(R.id.creat_client_back)
    ImageText creatClientBack;
    @BindView(R.id.creat_client_head)
    TextCenterTextImage creatClientHead;
    @BindView(R.id.creat_client_rl)
    RelativeLayout creatClientRl;
    @BindView(R.id.creat_client_save)
    TextView creatClientSave;
    @BindView(R.id.creat_client_search)
    TextSearchImage creatClientSearch;
    /**
     * Filled only by loadContactEdit; until its response arrives, findOptionValues finds nothing
     * and the popups get an empty list.
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * Starts as "M", which matches the male logo; it holds the key of the chosen option, not its
     * display text.
     */
    private String sex = "M";
    /**
     * Stays empty until the option response supplies a default or the user picks a status.
     */
    private String userStatus = "";
    /**
     * Nothing in this screen assigns it, so each save sends it as an empty string.
     */
    private String extraFieldValue = "";

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_creat_supplier_contacts);
        creatClientBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // The back image leads to the same discard prompt as the back key.
                showGiveUpDialog();
            }
        });
        // Both popups are built once and reused on every tap.
        if (moreChoosePopup == null){
            moreChoosePopup = new MoreChoosePopUpwindow(SupplierContactsCreatActivity.this);
        }
        if (singleChoosePopup == null){
            singleChoosePopup = new SingleChooseForOpetionPopUpwindow(SupplierContactsCreatActivity.this);
        }
        //选择性别
        clientInfoSex.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // Both the sex and the status pickers use this one popup, so the listener is
                // replaced on each open; otherwise a pick would go to whichever field set the
                // listener last.
                singleChoosePopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String selectKey, String selectString) {
                        clientInfoSex.setTextTwo(selectString);
                        sex = selectKey;
                        // Any key other than "M" shows the female icon, including an empty or
                        // unexpected key.
                        if ("M".equals(sex)) {
                            clientLogo.setImageResource(R.drawable.contact_man);
                        } else {
                            clientLogo.setImageResource(R.drawable.contact_woman);
                        }
                        LogUtils.log("", "handleData=====createContacts===" + selectString+"&");
                        LogUtils.log("", "handleData=====createContacts===" + clientInfoName.getEdieText());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // The key is matched with contains, so any option key that includes
                // "Contacts[sex]" qualifies, and the first such key wins.
                singleChoosePopup.setOptions(findOptionValues(options, "Contacts[sex]"));

                singleChoosePopup.show(sex, clientInfoSex);
            }
        });
        //编辑邮箱
        clientInfoEmail.setOnImageClickListener(new ViewListeners.OnEditImageClickListener() {

            @Override
            public void onImageClick(View v) {

                // The email field becomes editable only after its image is tapped.
                clientInfoEmail.setEditEnable(true);

            }
        });
        //选择状态
        clientInfoUserStatus.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                singleChoosePopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String selectKey, String selectString) {
                        clientInfoUserStatus.setTextTwo(selectString);
                        userStatus = selectKey;
                        LogUtils.log("", "handleData=====createContacts===" + selectString+"&");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                singleChoosePopup.setOptions(findOptionValues(options, "Contacts[user_status]"));

                singleChoosePopup.show(userStatus, clientInfoUserStatus);
            }
        });
        //选中生日
        clientInfoBirthDate.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                LogUtils.log("", "点击生日");
                // The picker's range runs from 1980-01-01 00:00 to the current time, and the
                // picked string is written straight into the text that saveContact sends as the
                // birth date.
                TimeSelector  timeSelector = new TimeSelector(SupplierContactsCreatActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        clientInfoBirthDate.setTextTwo(time);
                    }
                }, "1980-01-01 00:00", DateTimeHelper.currentDateTime());
                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YMD);
                // The picker opens at the current text, so reopening it starts from the last pick.
                timeSelector.setDefaultTime(clientInfoBirthDate.getTextTwo());
                timeSelector.setTitle(clientInfoBirthDate.getTextOne());
                timeSelector.show();
            }
        });
    }

    @Override
    protected void initData() {
        //第一条显示搜索，已经有了供应商显示供应商
        Bundle bundle = getIntent().getExtras();
        // With no extras, supplierId stays null, and TextUtils.isEmpty treats null the same as "".
        if (bundle != null) {
            supplierId = bundle.getString("supplierId");
        }
        // Without a supplier, only the search row shows, so the user must pick one; with a
        // supplier, the search is hidden and the header and row are shown instead.
        if (TextUtils.isEmpty(supplierId)){
            LogUtils.log("","供应商ID为 null");
            creatClientSearch.setVisibility(View.VISIBLE);
            creatClientHead.setVisibility(View.GONE);
            creatClientRl.setVisibility(View.GONE);
        }else {
            creatClientSearch.setVisibility(View.GONE);
            creatClientHead.setVisibility(View.VISIBLE);
            creatClientRl.setVisibility(View.VISIBLE);
        }
        loadContactEdit();
        creatClientSearch.setOnSearchListener(new ViewListeners.OnSearchListener() {
            @Override
            public void onItemClick(View v, KeyNameBean res) {
                // Concatenating with "" turns the key into a String whatever its type; saveContact
                // then uses this supplier.
                supplierId = ""+res.getKey();
                creatClientSearch.setTextTwo(res.getName());
                LogUtils.log("","点击返回name : "+res.getName());
                LogUtils.log("","点击返回 key: "+res.getKey());
            }

            @Override
            public void onSearch(String text) {
                // Every onSearch callback sends its own request, and each result list replaces the
                // search view's data through setData.
                searchSupplier(text);

            }
        });


    }
    //获取联系人编辑选项
    public void loadContactEdit() {
        subscribe(ApiClient.getInstance().getContactEdit(), new LoadingSubscriber<PackResponse<GetNew>>(SupplierContactsCreatActivity.this) {
            @Override
            public void onNext(PackResponse<GetNew> success) {
                super.onNext(success);
                // addAll appends, so a second response would add duplicate entries;
                // findOptionValues returns the first match, so the values it finds stay the same.
                options.addAll(success.getData().getOptions());
                LogUtils.log("","请求成功  getContactEdit : "+success.getData().getOptions());
                List<OptionsBean.ValueBean>valueList = findOptionValues(options,"Contacts[user_status]");
                // At least two values are needed; index 1 becomes the default. For values [A, B,
                // C], B's name is shown and B's key is stored. With a single value, userStatus
                // stays "".
                if (valueList != null && valueList.size()>1 ){
                    clientInfoUserStatus.setTextTwo(valueList.get(1).getName());
                    userStatus = valueList.get(1).getKey();

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("","请求失败 getContactEdit : "+e.getMessage());
            }

        });
    }

    //模糊搜索供应商
    private void searchSupplier(String edieText) {
        // Unlike the other requests, this subscriber is built without the activity.
        subscribe(ApiClient.getInstance().searchSupplierByName(edieText), new LoadingSubscriber<PackResponse<List<KeyNameBean>>>() {

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> listPackResponse) {
                super.onNext(listPackResponse);
                LogUtils.log("","请求成功 searchSupplierByName : ");
                creatClientSearch.setData(listPackResponse.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("","请求失败 searchSupplierByName : "+e.getMessage());
            }
        });
    }
    //保存联系人
    private void saveContact() {
        // The checks run in order: supplier, name, area code, landline, extension and then each
        // mobile. The first failure returns, and nothing is sent.
        if (TextUtils.isEmpty(supplierId)) {
            ToastUtils.show("请选择供应商");
            return;
        }
        // This branch returns without a toast of its own.
        if (isAnyEmpty(clientInfoName.getEdieText())) {
            return;
        }
        // The raw text is passed even when empty, so whether a blank optional field passes depends
        // on these DateUtils checks.
        if (!DateUtils.isAreaCode(clientInfoTelephoneAreaCode.getEdieText())){
            ToastUtils.show("区号格式错误");
            return;
        }
        if (!DateUtils.isTelephone(clientInfoTelephone.getEdieText())){
            ToastUtils.show("座机号码为6 - 8位数字");
            return;
        }
        if (!DateUtils.isExtensionNumber(clientInfoTelephoneExtensionNumber.getEdieText())){
            ToastUtils.show("分机号码格式错误");
            return;
        }
        Map<String, String> mobileLists = new HashMap<>();
        //联系人手机号
        List<AddressesBean> addresses = new ArrayList<>();
        addresses.clear();
        addresses.addAll(clientInfoMobile.getDate());
        // Keys use the row's list position, so blank rows leave gaps. Rows ["13812345678", "",
        // "13912345678"] produce Contacts[mobiles][0] and Contacts[mobiles][2].
        for (int i = 0; i < addresses.size(); i++) {
            AddressesBean addressesBean = addresses.get(i);
            if (!TextUtils.isEmpty(addressesBean.getName())) {
                // Validation runs on the trimmed text, but the value sent has every non-digit
                // removed. If "138-1234-5678" passes isMobile, it is sent as "13812345678".
                if(!DateUtils.isMobile(addressesBean.getName().trim())){
                    LogUtils.log("手机号码格式错误 : "+(addressesBean.getName()));
                    ToastUtils.show("手机号码格式错误");
                    return;
                }
                LogUtils.log("手机号 : "+addressesBean.getName());
                String content = addressesBean.getName();
                String mobile =  Pattern.compile("[\\D]").matcher(content).replaceAll("");
                mobileLists.put("Contacts[mobiles][" + i + "]", mobile.trim());
            }
        }

        // supplierId is set here: the check at the top stops a save without a chosen supplier.
        subscribe(ApiClient.getInstance().saveNewContactForSupplier(""+supplierId,clientInfoName.getEdieText(),sex,clientInfoBirthDate.getTextTwo(),clientInfoEmail.getEdieText(),
                userStatus,extraFieldValue,clientInfoDepartment.getEdieText(),clientInfoJobPosition.getEdieText(),mobileLists,clientInfoTelephone.getEdieText(),
                clientInfoTelephoneAreaCode.getEdieText(), clientInfoTelephoneExtensionNumber.getEdieText(),clientEditDescription.getEdieText()), new LoadingSubscriber<PackResponse<IdBean>>(SupplierContactsCreatActivity.this) {
            // Runs after the server has answered.
            @Override
            public void onNext(PackResponse<IdBean> success) {
                super.onNext(success);
                // Only code "200" is handled here; any other code leaves the screen open, with no
                // action from this method.
                switch (success.getCode()) {
                    case "200":
                        // The toast shows the success text of the first entry in the message list.
                        ToastUtils.show(success.getMsg().get(0).getSuccess());
                        //提交成功,销毁,刷新上页面
                        EventBus.getDefault().post(true , "RefreshSupplierContacts");
                        closeActivity();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("","请求失败 saveNewContactForSupplier : "+e.getMessage());


            }
        });

    }

    //筛选数据
    private List<OptionsBean.ValueBean> findOptionValues(List<OptionsBean> option, String key) {
        LogUtils.log("", "option : " + option.size());
        for (OptionsBean items : option) {

            // Returns the value list of the first option whose key contains the given key; with no
            // match it returns a new empty list, never null.
            if (items.getKey().contains(key)) {
                return items.getValue();
            }

        }

        return new ArrayList<>();
    }

    @OnClick({ R.id.creat_client_save})
    public void onViewClicked(View view) {
        // Only the save button's id is handled, matching the one id in @OnClick.
        switch (view.getId()) {

            case R.id.creat_client_save:
                saveContact();
                break;

        }
    }


    //重写返回键,弹出放弃提示
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed on ACTION_DOWN and never reaches super, so leaving the screen
        // that way always goes through the discard dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //未保存数据提示
    private void showGiveUpDialog() {

        // The prompt passes the give-up and cancel string resources, each turned into "" when
        // missing.
        PromptDialogs.showThreeOptionDialog(SupplierContactsCreatActivity.this, "还未保存联系人,是否放弃", ResourceHelper.getStringOrEmpty(R.string.give_up), ResourceHelper.getStringOrEmpty(R.string.cancel));
        // Listeners are attached after showThreeOptionDialog, to the buttons PromptDialogs exposes for
        // the dialog just shown.
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Give up closes the screen without saving.
               closeActivity();
            }
        });
        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the prompt, so the form keeps its input.
                PromptDialogs.dismissDialog();
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are bound after super.onCreate, against this activity's view hierarchy; the
        // generated binder fails if a required id is absent.
        ButterKnife.bind(SupplierContactsCreatActivity.this);
    }
}
