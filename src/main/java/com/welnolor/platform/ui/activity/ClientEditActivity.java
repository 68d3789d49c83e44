/*
 * Edits a client record: the form is filled from a sticky event, changed through option popups, a
 * date picker, a map location and a logo upload, then posted back to the server. initViews sets
 * the layout, registers for sticky events and wires each row's tap; initData reads clientId and
 * pick_up from the extras and, for a real id, seeds workingAddress with a zero point.
 * notifyClientInfo receives the option lists and client data, and fillClientInfo copies them into
 * the views and into the key fields that saveClient checks and sends. A logo comes from the
 * gallery or camera through onActivityResult, is cropped, uploaded on a worker thread, and its
 * returned path is kept in logoPath. The back key and the back image both ask before leaving.
 */
package com.welnolor.platform.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.AddressesBean;
import com.welnolor.platform.model.ClientInfo;
import com.welnolor.platform.model.GetClientEditInfo;
import com.welnolor.platform.model.HttpConstant;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.UploadClientLogoAvatarBean;
import com.welnolor.platform.model.WorkingAddressesBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.ApiConfig;
import com.welnolor.platform.net.subscriber.FileUploader;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.subscriber.SignUtils;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.AddEditTextView;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextCenterTextImage;
import com.welnolor.platform.ui.custom.TextEditImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.platform.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.FileSizeUtil;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.PhotoUtil;
import com.welnolor.platform.utils.CameraUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.DateTimeHelper;
import com.welnolor.platform.utils.ToastUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Each picker row is paired with a key field: the row shows the display title while clientType,
 * clientClass, clientIndustry, companyNature, clientFrom and capitalCurrency hold the keys that
 * saveClient sends, so every picker updates both.
 */
public class ClientEditActivity extends BaseActivity {

    /**
     * Each annotated view field is assigned by ClientEditActivity$$ViewBinder and set back to null
     * by its unbind, so it is usable only between the two.
     */
    @BindView(R.id.create_client_location)
    TextTextImage createClientLocation;

    @BindView(R.id.create_client_zip)
    TextEditImage createClientZip;

    @BindView(R.id.create_client_capital_type)
    TextTextImage createClientCapitalType;

    /**
     * Editable list of addresses; fillClientInfo loads it with setDate and saveClient reads it
     * back with getDate.
     */
    @BindView(R.id.create_client_address1)
    AddEditTextView createClientAddress1;

    /**
     * Its title text is chosen in fillClientInfo from whether the client has a sales rep, and
     * tapping its image goes through confirmGiveUp.
     */
    @BindView(R.id.creat_client_back)
    ImageText creatClientBack;

    @BindView(R.id.creat_client_save)
    TextView creatClientSave;

    @BindView(R.id.create_client_head)
    TextCenterTextImage createClientHead;

    @BindView(R.id.client_logo)
    ImageView clientLogo;

    @BindView(R.id.create_client_name)
    TextEditImage createClientName;

    @BindView(R.id.create_client_client_type)
    TextTextImage createClientClientType;

    @BindView(R.id.create_client_client_class)
    TextTextImage createClientClientClass;

    @BindView(R.id.create_client_client_industry)
    TextTextImage createClientClientIndustry;

    @BindView(R.id.create_client_company_nature)
    TextTextImage createClientCompanyNature;

    @BindView(R.id.create_client_website)
    TextEditImage createClientWebsite;

    @BindView(R.id.create_client_capital)
    TextEditImage createClientCapital;

    @BindView(R.id.create_client_established_at)
    TextTextImage createClientEstablishedAt;

    @BindView(R.id.create_client_corp_rep)
    TextEditImage createClientCorpRep;

    @BindView(R.id.create_client_headcount)
    TextEditImage createClientHeadcount;

    @BindView(R.id.create_client_main_business)
    TitleEditImage createClientMainBusiness;

    @BindView(R.id.create_client_telephone)
    TextEditImage createClientTelephone;

    @BindView(R.id.create_client_fax)
    TextEditImage createClientFax;

    @BindView(R.id.create_client_scale)
    TextEditImage createClientScale;

    @BindView(R.id.create_client_branch)
    TextEditImage createClientBranch;

    @BindView(R.id.create_client_purchase_scale_per_y)
    TextEditImage createClientPurchaseScalePerY;

    @BindView(R.id.create_client_purchase_freq)
    TextEditImage createClientPurchaseFreq;

    @BindView(R.id.create_client_description)
    TitleEditImage createClientDescription;

    @BindView(R.id.create_client_invoice_info)
    TitleEditImage createClientInvoiceInfo;

    @BindView(R.id.client_info_from)
    TextTextImage clientInfoFrom;
    @BindView(R.id.create_client_en_name)
    TextEditImage createClientEnName;

    /**
     * Logo path sent by saveClient; starts empty, fillClientInfo sets the client's current logo,
     * and a successful upload replaces it with the returned path.
     */
    private String logoPath = "";

    /**
     * Rebuilt on each showAvatarChooser call; the permission callbacks dismiss it and onDestroy
     * closes it if it is still showing.
     */
    private SingleChoosePopUpwindow photoPopup;
    /**
     * Option groups from the notifyClientInfo event; until that event arrives this is empty and
     * findOptionValues returns an empty list for every key.
     */
    private List<OptionsBean> options = new ArrayList<>();

    /**
     * From the clientId extra; null or "0" means initData does not create workingAddress.
     */
    private String clientId;
    /**
     * Location sent with the save, which reads its adCode, longitude and latitude; the
     * WorkingAddresses event replaces it whole, while fillClientInfo updates it field by field.
     */
    private WorkingAddressesBean workingAddress;
    /**
     * Selected keys, empty while nothing is chosen; saveClient returns without sending when
     * isAnyEmpty reports the name or any of these five keys as empty.
     */
    private String clientType= "";
    private String clientClass= "";
    private String companyNature= "";
    private String clientFrom= "";
    private String clientIndustry= "";
    /**
     * Sent with the save; fillClientInfo sets it from the client or, for a pick-up with no rep,
     * from the logged-in user id.
     */
    private String salesRep= "";
    /**
     * Value of the pick_up extra, false when the extras exist but lack that key.
     */
    private Boolean pickUp;
    /**
     * Currency key, rmb unless the client data says usd or the currency picker chooses another
     * key.
     */
    private String capitalCurrency = "rmb";
    /**
     * One popup shared by all option rows; each row click installs its own listener and options
     * before show, so a selection goes to the row clicked last.
     */
    private SingleChooseForOpetionPopUpwindow optionPopup;

    /**
     * initData fills it with the strings "0" to "19", so it must already exist when initData runs.
     */
    public List<String> items;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_edit_client);
        // registerSticky also delivers sticky events posted before registration, so client data
        // sent before this screen opened still reaches notifyClientInfo.
        EventBus.getDefault().registerSticky(this);

        creatClientBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                confirmGiveUp();
            }
        });
        items = new ArrayList<>();

        //单选pop事件
        if (null == optionPopup) {
            // Created once and reused by every option row below.
            optionPopup = new SingleChooseForOpetionPopUpwindow(this);
        }
        createClientHead.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                LogUtils.log("", "createClientHead 点击头像");
                showAvatarChooser();
            }
        });

        createClientClientType.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // The listener is set again on every click because the popup is shared; without
                // this, the choice would go to whichever row set the listener last.
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String title) {
                        createClientClientType.setTextTwo(title);
                        clientType = key;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // Options come from the first group whose key contains client_type; show gets the
                // current key and the row view.
                optionPopup.setOptions(findOptionValues("client_type"));
                optionPopup.show(clientType, createClientClientType);
            }
        });

        createClientClientClass.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String title) {
                        createClientClientClass.setTextTwo(title);
                        clientClass = key;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                optionPopup.setOptions(findOptionValues("client_class"));
                optionPopup.show(clientClass, createClientClientClass);
            }
        });

        createClientClientIndustry.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String title) {
                        createClientClientIndustry.setTextTwo(title);
                        clientIndustry = key;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                optionPopup.setOptions(findOptionValues("client_industry"));
                optionPopup.show(clientIndustry, createClientClientIndustry);
            }
        });
        createClientCompanyNature.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String title) {
                        createClientCompanyNature.setTextTwo(title);
                        companyNature = key;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                optionPopup.setOptions(findOptionValues("company_nature"));
                optionPopup.show(companyNature, createClientCompanyNature);
            }
        });
        clientInfoFrom.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String title) {
                        clientInfoFrom.setTextTwo(title);
                        clientFrom = key;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // This group is looked up with the key clientFrom, matched by substring like the
                // others.
                optionPopup.setOptions(findOptionValues("clientFrom"));
                optionPopup.show(clientFrom, clientInfoFrom);
            }
        });

        createClientEstablishedAt.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // Dates can be picked from 1980-01-01 up to the current time; the chosen string
                // goes straight into the row, which saveClient reads back as the established date.
                TimeSelector timeSelector = new TimeSelector(ClientEditActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        createClientEstablishedAt.setTextTwo(time);
                    }
                }, "1980-01-01 00:00", DateTimeHelper.currentDateTime());
                timeSelector.setIsLoop(true);
                // Year-month-day mode with looped scrolling, starting from the row's current text.
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.setDefaultTime(createClientEstablishedAt.getTextTwo());
                timeSelector.setTitle(createClientEstablishedAt.getTextOne());
                timeSelector.show();
            }
        });

        //定位
        createClientLocation.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // Both location permissions are requested first; the map screen opens only from
                // onGranted.
                Acp.getInstance(ClientEditActivity.this)
                        .request(new AcpOptions.Builder()
                                        .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                                                Manifest.permission.ACCESS_FINE_LOCATION)
                                        .build()
                                , new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        LogUtils.log("", "获取权限成功");
                                        Intent intent = new Intent(ClientEditActivity.this, AmapActivity1.class);
                                        // Coordinates and AdCode are added only when
                                        // workingAddress has a point; the point is also posted as
                                        // a sticky event, so a subscriber that registers later
                                        // still receives it.
                                        if (workingAddress.getLatLonPoint() != null) {
                                            Double longitude = workingAddress.getLatLonPoint().getLongitude();
                                            Double latitude = workingAddress.getLatLonPoint().getLatitude();
                                            EventBus.getDefault().postSticky(workingAddress.getLatLonPoint());
                                            intent.putExtra("longitude", longitude);
                                            intent.putExtra("latitude", latitude);
                                            intent.putExtra("AdCode", workingAddress.getAdCode());
                                        }
                                        BaseActivity.launchIntent(intent);
                                    }

                                    @Override
                                    public void onDenied(List<String> deniedPermissions) {
                                        ToastUtils.show("请授予位置权限");
                                        LogUtils.log("", "获取权限失败");
                                    }
                                });
            }
        });

        //币种
        createClientCapitalType.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String title) {
                        createClientCapitalType.setTextTwo(title);
                        capitalCurrency = key;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // The currency list is built here rather than taken from options, with two entries
                // keyed rmb and usd.
                List<OptionsBean.ValueBean> value = new ArrayList<>();
                OptionsBean.ValueBean bean = new OptionsBean.ValueBean();
                bean.setName("人民币");
                bean.setKey("rmb");
                value.add(bean);
                OptionsBean.ValueBean bean1 = new OptionsBean.ValueBean();
                bean1.setName("美元");
                bean1.setKey("usd");
                value.add(bean1);
                optionPopup.setOptions(value);
                optionPopup.show(capitalCurrency, createClientCapitalType);
            }
        });
    }

    @Override
    protected void initData() {
        for (int i = 0; i < 20; i++) {
            items.add("" + i);
        }

        Bundle bunde = getIntent().getExtras();
        if (bunde != null) {
            clientId = bunde.getString("clientId");
            pickUp = bunde.getBoolean("pick_up", false);
        }
        // For a real id a point of (0, 0) is set, so code reading workingAddress's coordinates has
        // a value before fillClientInfo or the location event supplies real ones.
        if (clientId == null || "0".equals(clientId)) {
            LogUtils.log("", "客户ID为 null");
        } else {
            if (workingAddress == null) {
                workingAddress = new WorkingAddressesBean();
            }
            workingAddress.setLatLonPoint(new LatLonPoint(0, 0));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Popups and the shared prompt dialog that are still showing are dismissed, so their
        // windows are not left attached to a destroyed activity.
        if (null != photoPopup) {
            if (photoPopup.isShowing()) {
                photoPopup.dismiss();
            }
        }
        if (null != PromptDialogs.dialog) {
            if (PromptDialogs.dialog.isShowing()) {
                PromptDialogs.dialog.dismiss();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action is consumed; returning true stops the default finish, so leaving
        // goes through the give-up dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            confirmGiveUp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //确认放弃弹框 返回时触发
    private void confirmGiveUp() {
        // The dialog's buttons are static fields of PromptDialogs and get their listeners after
        // showing: primaryButton closes the activity and searchButton only dismisses the dialog.
        PromptDialogs.showThreeOptionDialog(this, "还未保存客户,是否放弃", ResourceHelper.getStringOrEmpty(R.string.give_up), ResourceHelper.getStringOrEmpty(R.string.cancel));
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
     * Offers gallery (相册) and camera (拍照); these labels are also the switch cases below, so the
     * two must match.
     */
    public void showAvatarChooser() {
        List<String> choices = new ArrayList<>();
        choices.add("相册");
        choices.add("拍照");
        photoPopup = new SingleChoosePopUpwindow(this, choices, "请选择");
        photoPopup.setOnChooseListener(new SingleChoosePopUpwindow.OnChooseListener() {
            @Override
            public void onChoose(int selectPosition, String choice) {
                // Switching on the label text means any label not listed here does nothing.
                switch (choice) {
                    case "相册":
                        pickFromGallery();
                        break;
                    case "拍照":
                        takePhoto();
                        break;
                }
            }

            @Override
            public void onCancel() {
            }
        });
        photoPopup.show();
    }

    /**
     * 查询下拉值
     */
    private List<OptionsBean.ValueBean> findOptionValues(String key) {
        LogUtils.log("", "option : " + options.size());

        // Returns the first group whose key contains the given key, so the order of options
        // decides: client_type matches a group keyed client_type and any longer key containing it.
        // No match gives a new empty list.
        for (OptionsBean optionsBean : options) {
            if (optionsBean.getKey().contains(key)) {
                return optionsBean.getValue();
            }
        }
        return new ArrayList<>();
    }

    /**
     * 从相册获取
     */
    public void pickFromGallery() {
        // Request code 5002 ties the gallery result to the crop step in onActivityResult.
        Acp.getInstance(ClientEditActivity.this)
                .request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .build()
                        , new AcpListener() {
                            @Override
                            public void onGranted() {
                                LogUtils.log("", "获取权限成功");
                                photoPopup.dismiss();
                                PhotoUtil.openGallery(ClientEditActivity.this, 5002);

                            }

                            @Override
                            public void onDenied(List<String> deniedPermissions) {
                                LogUtils.log("", "获取权限失败");
                                photoPopup.dismiss();
                                ToastUtils.show("请打开拍照权限");
                            }
                        });
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        // The camera needs both permissions; request code 5001 is handled in onActivityResult,
        // which reads the photo from CameraUtils.photoUri.
        Acp.getInstance(ClientEditActivity.this)
                .request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .build()
                        , new AcpListener() {
                            @Override
                            public void onGranted() {
                                LogUtils.log("", "获取权限成功");
                                photoPopup.dismiss();
                                CameraUtils.openCamera(ClientEditActivity.this, 5001);
                            }

                            @Override
                            public void onDenied(List<String> deniedPermissions) {
                                LogUtils.log("", "获取权限失败");
                                photoPopup.dismiss();
                                ToastUtils.show("请打开拍照权限");
                            }
                        });
    }

    @OnClick(R.id.creat_client_save)
    public void onViewClicked(View view) {
        // Switches on the id, and the binder routes only the save view here.
        switch (view.getId()) {
            case R.id.creat_client_save:
                saveClient();
                break;
            default:
                break;
        }
    }


    /**
     * 保存客户
     */
    private void saveClient() {
        //地址处理
        Map<String, Object> addresses = new HashMap<>();
        // Works on a copy of the view's address list taken from getDate.
        List<AddressesBean> addressesBeans = new ArrayList<>();
        addressesBeans.clear();
        addressesBeans.addAll(createClientAddress1.getDate());
        LogUtils.log("地址 : " + addressesBeans.toString());
        // j numbers new addresses from 0 in the order they appear.
        int j = 0;
        for (int i = 0; i < addressesBeans.size(); i++) {
            // An entry is sent if it has a name, and the first entry is always sent even when
            // empty. Example: [id 7 named A, new and unnamed, new named B] gives
            // Clients[addresses][7]=A and Clients[addresses][new][0]=B, skipping the unnamed one.
            if (!TextUtils.isEmpty(addressesBeans.get(i).getName()) || i == 0) {
                if (addressesBeans.get(i).getNew()) {
                    //所有新增的地址ID变成new 然后从0开始计数
                    addresses.put("Clients[addresses][new][" + j + "]", addressesBeans.get(i).getName());
                    j++;
                } else {
                    addresses.put("Clients[addresses][" + addressesBeans.get(i).getId() + "]", addressesBeans.get(i).getName());
                }
            }
        }
        // Without a logged-in user id nothing is sent, and the user is told to log in again.
        String hrId = UserSession.UserManager.getUserId();
        if (null == hrId || TextUtils.isEmpty(hrId)) {
            ToastUtils.show("请重新登录");
            return;
        }

        String web = createClientWebsite.getEdieText();
        if (!TextUtil.isEmpty(web) && !web.contains("http")) {
            web = "http://" + createClientWebsite.getEdieText();
        }
        // Name and the five option keys are required; the save stops here when isAnyEmpty reports
        // one of them empty.
        if (isAnyEmpty(createClientName.getEdieText(), clientType, clientClass, clientIndustry, companyNature, clientFrom))
            return;
        // The arguments are positional strings and numbers, so their order must match
        // saveEditClient's parameter list exactly; the address map built above goes last.
        subscribe(ApiClient.getInstance().saveEditClient("" + clientId,
                createClientName.getEdieText(),
                createClientEnName.getEdieText(),
                clientType,
                clientClass,
                clientIndustry,
                salesRep,
                companyNature,
                web,
                createClientCapital.getEdieText(),
                createClientEstablishedAt.getTextTwo(),
                createClientCorpRep.getEdieText(),
                createClientHeadcount.getEdieText(),
                createClientMainBusiness.getEdieText(),
                createClientTelephone.getEdieText(),
                createClientFax.getEdieText(),
                createClientScale.getEdieText(),
                createClientBranch.getEdieText(),
                createClientPurchaseScalePerY.getEdieText(),
                createClientPurchaseFreq.getEdieText(),
                createClientDescription.getEdieText(),
                createClientInvoiceInfo.getEdieText(),
                hrId,
                logoPath,
                workingAddress.getAdCode(),
                createClientLocation.getTextTwo(),
                workingAddress.getLatLonPoint().getLongitude(),
                workingAddress.getLatLonPoint().getLatitude(),
                createClientZip.getEdieText(),
                capitalCurrency, clientFrom, addresses),
                new LoadingSubscriber(ClientEditActivity.this) {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes the call emits PackResponse<String>, and the handling
                        // for that type is in handleResponse.
                        handleResponse((PackResponse<String>) o);
                    }

                    public void handleResponse(PackResponse<String> responses) {
                        super.onNext(responses);
                        // Only code "200" acts: it shows the first message's success text and
                        // closes the screen; other codes do nothing more here.
                        String code = responses.getCode();
                        switch (code) {
                            case "200":  // 数据返回
                                ToastUtils.show(responses.getMsg().get(0).getSuccess());
                                closeActivity();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message is logged after LoadingSubscriber's own error handling, and
                        // the screen stays open.
                        super.onError(e);
                        LogUtils.log("", "请求失败 saveEditClient : " + e.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5002://从相册取图片
                if (resultCode != RESULT_CANCELED) {
                    // A fresh crop target goes into the static PhotoUtil.cropUri so the
                    // REQUEST_CROP branch can find the cropped file.
                    PhotoUtil.cropUri = PhotoUtil.createCropUri(this);
                    // Crops to a square at most 300 by 300; the result comes back with
                    // Crop.REQUEST_CROP.
                    Crop.of(data.getData(), PhotoUtil.cropUri).withAspect(1, 1).withMaxSize(300, 300).asSquare().start(this);
                    Log.i("GET_IMAGE_FROM_PHONE", "路径:" + PhotoUtil.cropUri);
                }

                break;
            case 5001://拍照取图片
                // On cancel the file prepared for the photo at CameraUtils.photoUri is deleted;
                // otherwise that photo is cropped the same way as a gallery pick.
                if (resultCode == RESULT_CANCELED) {
                    PhotoUtil.deleteImage(ClientEditActivity.this, CameraUtils.photoUri);
                } else {
                    PhotoUtil.cropUri = PhotoUtil.createCropUri(this);

                    Crop.of(CameraUtils.photoUri, PhotoUtil.cropUri).withAspect(1, 1).withMaxSize(300, 300).asSquare().start(this);
                    Log.i("GET_IMAGE_BY_CAMERA", "路径:" + PhotoUtil.cropUri);
                }
                break;


            case Crop.REQUEST_CROP:
                // A non-null data intent is taken as a finished crop; the cropped file is then
                // uploaded to the file/upload-logo path.
                if (data != null) {
                    File file = PhotoUtil.uriToFile(PhotoUtil.cropUri, this);
                    uploadLogo(file, "file/upload-logo");
                    Log.i("REQUEST_CROP", file.getName() + file.getPath());
                    Log.i("REQUEST_CROP", "路径:" + PhotoUtil.cropUri);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    //上传头像
    public void uploadLogo(final File file, String url) {
        try {
            // A missing file stops the upload with a message.
            if (!file.exists()) {
                ToastUtils.show("文件不存在，请修改文件路径");
                return;
            }
            long fileSize = FileSizeUtil.getInstance().getFileSize(file);
            Log.i("", "fileSize:" + fileSize);
            // 2097152 bytes is 2 × 1024 × 1024, so files over 2 MiB are rejected, while one of
            // exactly 2 MiB passes.
            if (fileSize > 2097152) {
                ToastUtils.show("文件过大，请重新选择");
                photoPopup.dismiss();
                return;
            }
            // Posttime must be added before the token is computed, because the token is signed
            // over the whole map including posttime. The signature is built for the url passed in
            // here, and the file is posted to it.
            Map<String, String> params = HttpConstant.generateSignParams(url, UserSession.UserManager.getActiveUser().getAccess_token());
            params.put("posttime", SignUtils.timestamp());
            params.put("token", SignUtils.sign(params, ""));
            // FileUploader.upload returns the reply text directly, so it blocks and runs on its
            // own thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The full address is baseUrl plus API_PATH plus the relative url, and the
                    // file goes in the form part named UploadForm[attachmentFile].
                    final String responseStr = FileUploader.upload(file, ApiConfig.baseUrl + AppConstants.API_PATH + url, params, "UploadForm[attachmentFile]");
                    //解析参数
                    Gson gson = new Gson();
                    UploadClientLogoAvatarBean parsed = null;
                    try {
                        parsed = gson.fromJson(responseStr, UploadClientLogoAvatarBean.class);
                    } catch (JsonParseException e) {
                        LogUtils.log("", "parse failed : " + e.getMessage());
                    }
                    // parsed stays null when the reply is not valid JSON; it is copied to a final
                    // local so the UI runnable can read it.
                    final UploadClientLogoAvatarBean bean = parsed;
                    // The toast, the image view and logoPath are touched only on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Anything other than a parsed reply with code 200 leaves the logo and
                            // logoPath unchanged.
                            if (bean != null && bean.getCode() == 200) {
                                ToastUtils.show("上传头像成功");

                                if (!TextUtils.isEmpty(bean.getData().getPath())) {
                                    ImageLoader.getInstance().load(ImageLoader.buildRequest(clientLogo, bean.getData().getPath(), R.drawable.client_head_default));
                                }
                                // logoPath takes the returned path even when it is empty, while
                                // the image reloads only for a non-empty path.
                                logoPath = bean.getData().getPath();
                            }
                        }
                    });
                }
            }).start();

        } catch (Exception e) {
            // Only failures during setup are caught here. Exceptions thrown inside the worker
            // thread do not reach this block; a reply that is not JSON is caught there.
            e.printStackTrace();
        }
    }


    /**
     * Sticky event tagged notifyClientInfo that carries both the options and the client data; it
     * is removed after handling, so a later sticky registration does not receive it again.
     */
    @Subscriber(tag = "notifyClientInfo")
    public void notifyClientInfo(GetClientEditInfo send) {
        LogUtils.log("", "收到通知 notifyClientInfo: " + send.getModel().toString());
        if (send != null) {
            // Options are replaced before filling, so the pickers offer the lists that came with
            // this client.
            options = send.getOptions();
            fillClientInfo(send.getModel());
            EventBus.getDefault().removeStickyEvent(GetClientEditInfo.class, "notifyClientInfo");
        }
    }

    /**
     * 填充信息
     */
    private void fillClientInfo(ClientInfo clientInfo) {
        // Loaded addresses are marked as not new, so saveClient sends them under their ids rather
        // than as new entries.
        if (clientInfo.getAddresses() != null) {
            for (int i = 0; i < clientInfo.getAddresses().size(); i++) {
                clientInfo.getAddresses().get(i).setNew(false);
            }
            createClientAddress1.setDate(clientInfo.getAddresses());
        }
        // Without a source, the row shows the required placeholder and clientFrom keeps its
        // previous value.
        if (clientInfo.getClientFrom() != null) {
            clientInfoFrom.setTextTwo(clientInfo.getClientFrom().getName());
            clientFrom = clientInfo.getClientFrom().getId();
        } else {
            clientInfoFrom.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.required));
        }
        createClientEnName.setTextTwo(clientInfo.getEn_name());
        if (!TextUtils.isEmpty(clientInfo.getLogo())) {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(clientLogo, clientInfo.getLogo(), R.drawable.client_head_default));
        }
        // With no sales rep the pick-up title is shown, otherwise the edit title.
        if (TextUtil.isEmpty(clientInfo.getSales_rep())) {
            creatClientBack.setTvItText(ResourceHelper.getStringOrEmpty(R.string.pick_up_client_title));
        } else
            creatClientBack.setTvItText(ResourceHelper.getStringOrEmpty(R.string.edit_client_title));
        // Keys are copied as received, so pickers the user leaves untouched send the client's
        // original keys on save.
        clientType = clientInfo.getClient_type();
        clientClass = clientInfo.getClient_class();
        companyNature = clientInfo.getCompany_nature();
        clientIndustry = clientInfo.getClient_industry();
        // The rep object is tested but the id string is copied; with no rep and a pick-up, the
        // current user becomes the rep.
        if (clientInfo.getSalesRep()!=null) {
            salesRep = clientInfo.getSales_rep();
        } else if (pickUp) {
            salesRep = UserSession.UserManager.getUserId();
        }
        LogUtils.log("", "客户名称 : " + clientInfo.getName());
        createClientName.setTextTwo(clientInfo.getName());
        if (clientInfo.getCompanyNature() != null) {
            createClientCompanyNature.setTextTwo(clientInfo.getCompanyNature().getName());
        }
        if (clientInfo.getClientIndustry() != null) {
            createClientClientIndustry.setTextTwo(clientInfo.getClientIndustry().getName());
        }
        if (clientInfo.getClientClass() != null) {
            createClientClientClass.setTextTwo(clientInfo.getClientClass().getName());
        }
        if (clientInfo.getClientType() != null) {
            createClientClientType.setTextTwo(clientInfo.getClientType().getName());
        }
        // Only usd changes the row and the key; any other currency leaves the default rmb.
        if ("usd".equals(clientInfo.getCapital_currency())) {
            createClientCapitalType.setTextTwo("美元");
            capitalCurrency = "usd";
        }
        // The existing logo is kept, so saving without a new upload sends the current one.
        logoPath = clientInfo.getLogo();
        createClientWebsite.setTextTwo(clientInfo.getWebsite());
        if (!TextUtils.isEmpty(clientInfo.getCapital())) {
            createClientCapital.setTextTwo(clientInfo.getCapital());
        }

        createClientEstablishedAt.setTextTwo(clientInfo.getEstablished_at());

        createClientCorpRep.setTextTwo(clientInfo.getCorp_rep());
        createClientHeadcount.setTextTwo(clientInfo.getHeadcount());
        createClientMainBusiness.setTextTwo(clientInfo.getMain_business());
        createClientTelephone.setTextTwo(clientInfo.getTelephone());
        createClientFax.setTextTwo(clientInfo.getFax());
        createClientScale.setTextTwo(clientInfo.getScale());
        createClientBranch.setTextTwo(clientInfo.getBranch());

        createClientPurchaseScalePerY.setTextTwo(clientInfo.getPurchase_scale_per_yr());
        createClientPurchaseFreq.setTextTwo(clientInfo.getPurchase_freq());
        createClientDescription.setTextTwo(clientInfo.getDescription());
        createClientInvoiceInfo.setTextTwo(clientInfo.getInvoice_info());
        // Address fields go into the existing workingAddress; a blank region id or zip becomes an
        // empty string.
        if (clientInfo.getWorkingAddress() != null) {
            createClientLocation.setTextTwo(clientInfo.getWorkingAddress().getAddress2());
            String adCode1 = clientInfo.getWorkingAddress().getRegion_id();
            if (TextUtil.isEmpty(adCode1))
                adCode1 = "";
            workingAddress.setAdCode(adCode1);

            String address1 = clientInfo.getWorkingAddress().getAddress2();
            workingAddress.setAddress(address1);

            String lng1 = clientInfo.getWorkingAddress().getLng();
            String lat1 = clientInfo.getWorkingAddress().getLat();
            // If either coordinate is blank both become 0.0, so lng 121.5 with an empty lat gives
            // the point (0.0, 0.0). LatLonPoint takes latitude first, and a non-numeric string
            // makes parseDouble throw NumberFormatException.
            if (TextUtil.isEmpty(lng1) || TextUtil.isEmpty(lat1)) {
                lng1 = "0.0";
                lat1 = "0.0";
            }
            workingAddress.setLatLonPoint(new LatLonPoint(Double.parseDouble(lat1), Double.parseDouble(lng1)));

            String zip = clientInfo.getWorkingAddress().getZip();
            if (TextUtil.isEmpty(zip))
                zip = "";
            createClientZip.setTextTwo(zip);
        }
    }

    /**
     * Receives the location picker's result under the tag WorkingAddresses.
     */
    @Subscriber(tag = "WorkingAddresses")
    public void setWorkingAddresses(WorkingAddressesBean workingAddresses) {

        // A null event falls back to the last location stored under Address, CityCode, Longitude
        // and Latitude; this branch leaves the row text as it was.
        if (workingAddresses == null) {
            String address = SpUtils.getString("Address");
            String adCode1 = SpUtils.getString("CityCode");
            String longitude = SpUtils.getString("Longitude");
            String latitude = SpUtils.getString("Latitude");
            workingAddress.setAdCode(adCode1);
            workingAddress.setAddress(address);
            workingAddress.setLatLonPoint(new LatLonPoint(Double.parseDouble(latitude), Double.parseDouble(longitude)));
        } else {
            // A non-null event replaces workingAddress entirely and shows its address in the
            // location row.
            workingAddress = workingAddresses;
            createClientLocation.setTextTwo(workingAddresses.getAddress());
        }
    }
}
