/*
 * Runs the screen for creating a new client record. After the form is inflated, the server's
 * option lists are fetched into optionList; each selector row then fills the one shared option
 * popup from that list, shows the current key, and stores the chosen key in a field. The location
 * row opens a map screen, whose result comes back through the "WorkingAddresses" event; the header
 * row takes a photo or picks one from the album, crops it, and uploads it to obtain logoPath. Save
 * checks the required keys, gathers address rows, text inputs, keys, logo path and coordinates
 * into a single saveNewClient request, then broadcasts "RefreshClient" and closes the screen. Back
 * and the back image both ask before discarding.
 */
package com.welnolor.platform.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.constant.UserSession.UserManager;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.AddressesBean;
import com.welnolor.platform.model.GetNew;
import com.welnolor.platform.model.HttpConstant;
import com.welnolor.platform.model.IdBean;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.UploadClientLogoAvatarBean;
import com.welnolor.platform.model.WorkingAddressesBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.ApiConfig;
import com.welnolor.platform.net.subscriber.FileUploader;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.subscriber.SignUtils;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.AddEditTextView;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextCenterTextImage;
import com.welnolor.platform.ui.custom.TextEditImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.listener.ViewListeners.OnImageClickListener;
import com.welnolor.platform.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.platform.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.platform.utils.LocationUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.DateTimeHelper;
import com.welnolor.platform.utils.FileSizeUtil;
import com.welnolor.platform.utils.PhotoUtil;
import com.welnolor.platform.utils.CameraUtils;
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

public class ClientCreatActivity extends BaseActivity {
    @BindView(R.id.my_scroll)
    ScrollView myScroll;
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
    @BindView(R.id.create_client_en_name)
    TextEditImage createClientEnName;
    @BindView(R.id.create_client_client_type)
    TextTextImage createClientClientType;
    @BindView(R.id.create_client_client_class)
    TextTextImage createClientClientClass;
    @BindView(R.id.create_client_client_industry)
    TextTextImage createClientClientIndustry;
    @BindView(R.id.create_client_sales_rep)
    TextTextImage createClientSalesRep;
    @BindView(R.id.create_client_company_nature)
    TextTextImage createClientCompanyNature;
    @BindView(R.id.create_client_website)
    TextEditImage createClientWebsite;
    @BindView(R.id.client_info_capital_type)
    TextTextImage clientInfoCapitalType;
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
    @BindView(R.id.create_client_location)
    TextTextImage createClientLocation;
    @BindView(R.id.create_client_zip)
    TextEditImage createClientZip;
    @BindView(R.id.create_client_description)
    TitleEditImage createClientDescription;
    @BindView(R.id.create_client_invoice_info)
    TitleEditImage createClientInvoiceInfo;
    @BindView(R.id.client_info_from)
    TextTextImage clientInfoFrom;
    @BindView(R.id.create_client_address1)
    AddEditTextView createClientAddress1;

    /**
     * Filled with the twenty strings "0" to "19" by initData; it must be created in initViews
     * before initData runs.
     */
    public List<String> numberStrings; //数字

    /**
     * Rebuilt on every showAvatarChoice. The permission callbacks and the size check in uploadFile
     * dismiss it, so those paths assume the popup was opened first.
     */
    SingleChoosePopUpwindow photoPopup;  //头像选择

    /**
     * 客户类型 对应的 key
     */
    private String clientType = "";
    /**
     * 币种：人民币（rmb）美元（usd）
     */
    private String capitalType = "rmb";
    /**
     * 等级 对应的Key
     */
    private String clientClass = "";
    /***
     * 公司性质 对应的 key
     * */
    private String companyNature = "";
    /***
     * 来源 对应的key
     */
    private String clientFrom = "";
    /***
     * 行业 对应的 key
     */
    private String industry = "";
    /**
     * 跟单用户 对应的key
     */
    private String salesRep = "";
    /**
     * 上传头像的路径
     */
    private String logoPath = "";

    /**
     * Starts as a bean with coordinates 0,0 from initData and is replaced or updated by
     * setWorkingAddresses. saveClient reads its ad code and coordinates, so it must exist before
     * the user saves.
     */
    private WorkingAddressesBean workingAddress;
    /**
     * One popup instance serves every option row. Each click replaces its listener and option list
     * before show, so a selection is always written to the row that opened it.
     */
    private SingleChooseForOpetionPopUpwindow optionPopup;
    /**
     * Replaced by the server's option groups when loadClientOptions succeeds. Until then it is
     * empty, and every selector shows an empty list.
     */
    private List<OptionsBean> optionList = new ArrayList<>();

    /**
     * Inflates the form and wires each row's image click: the option rows go through optionPopup,
     * the established-date row through a date picker, the location row through a permission
     * request, and the header row through the avatar choice.
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_creat_client);
        creatClientBack.setOnImageClickListener(new OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                showGiveUpDialog();
            }
        });

        numberStrings = new ArrayList<>();
        // The null check keeps a single popup even if initViews runs again.
        if (optionPopup == null) {
            optionPopup = new SingleChooseForOpetionPopUpwindow(this);
        }
        // Seeds the address editor with one blank row marked new, so its first entry is sent under
        // the "new" keys in saveClient.
        List<AddressesBean> dateList = new ArrayList<>();
        AddressesBean addressesBean = new AddressesBean();
        addressesBean.setNew(true);
        dateList.add(addressesBean);
        createClientAddress1.setDate(dateList);

        createClientClientType.setOnImageClickListener(new OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // The listener is set on every click because the popup is shared; a listener left
                // over from the previous row would write into the wrong field.
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String value) {
                        createClientClientType.setTextTwo(value);
                        clientType = key;
                    }

                    @Override
                    public void onCancel() {

                    }

                });
                // Matched by substring on the option group key: the first group whose key contains
                // "client_type" supplies the values. An unmatched key yields an empty list.
                optionPopup.setOptions(getOptionValues("client_type"));
                // The current key is passed so the popup can mark the existing choice; an empty
                // string means nothing has been chosen yet.
                optionPopup.show(clientType, createClientClientType);
            }
        });

        createClientClientClass.setOnImageClickListener(new OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String value) {
                        createClientClientClass.setTextTwo(value);
                        clientClass = key;
                    }

                    @Override
                    public void onCancel() {

                    }

                });
                optionPopup.setOptions(getOptionValues("client_class"));
                optionPopup.show(clientClass, createClientClientClass);
            }
        });
        createClientClientIndustry.setOnImageClickListener(new OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String value) {
                        createClientClientIndustry.setTextTwo(value);
                        industry = key;
                    }

                    @Override
                    public void onCancel() {

                    }

                });
                optionPopup.setOptions(getOptionValues("client_industry"));
                optionPopup.show(industry, createClientClientIndustry);
            }
        });

        createClientSalesRep.setOnImageClickListener(new OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String value) {
                        createClientSalesRep.setTextTwo(value);
                        salesRep = key;
                    }

                    @Override
                    public void onCancel() {

                    }

                });
                // On a successful options load, updateSalesRepVisibility may hide this row and
                // preset salesRep to the current user's id.
                optionPopup.setOptions(getOptionValues("sales_rep"));
                optionPopup.show(salesRep, createClientSalesRep);
            }
        });
        createClientCompanyNature.setOnImageClickListener(new OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String value) {
                        createClientCompanyNature.setTextTwo(value);
                        companyNature = key;
                    }

                    @Override
                    public void onCancel() {

                    }

                });
                optionPopup.setOptions(getOptionValues("company_nature"));
                optionPopup.show(companyNature, createClientCompanyNature);
            }
        });

        clientInfoFrom.setOnImageClickListener(new OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String value) {
                        clientInfoFrom.setTextTwo(value);
                        clientFrom = key;
                    }

                    @Override
                    public void onCancel() {

                    }

                });
                // The lookup string here is "clientFrom", and getOptionValues matches it by
                // substring against the server's group keys like every other row.
                optionPopup.setOptions(getOptionValues("clientFrom"));
                optionPopup.show(clientFrom, clientInfoFrom);
            }
        });
        clientInfoCapitalType.setOnImageClickListener(new OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String value) {
                        clientInfoCapitalType.setTextTwo(value);
                        capitalType = key;
                    }

                    @Override
                    public void onCancel() {

                    }

                });
                // Currency choices are built locally instead of coming from optionList, so this
                // row works before the options load. The keys "rmb" and "usd" are what capitalType
                // carries to the server; "rmb" is the default.
                List<OptionsBean.ValueBean> valueBeenList = new ArrayList<>();
                OptionsBean.ValueBean valueBean1 = new OptionsBean.ValueBean();
                valueBean1.setName("人民币");
                valueBean1.setKey("rmb");
                valueBeenList.add(valueBean1);
                OptionsBean.ValueBean valueBean2 = new OptionsBean.ValueBean();
                valueBean2.setName("美元");
                valueBean2.setKey("usd");
                valueBeenList.add(valueBean2);
                optionPopup.setOptions(valueBeenList);
                optionPopup.show(capitalType, clientInfoCapitalType);
            }
        });
        createClientEstablishedAt.setOnImageClickListener(new OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // Dates range from the fixed lower bound "1980-01-01 00:00" up to now. The
                // selected string is written to the row as is and sent unchanged as the
                // established date.
                TimeSelector mTimePicker = new TimeSelector(ClientCreatActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        createClientEstablishedAt.setTextTwo(time);
                    }
                }, "1980-01-01 00:00", DateTimeHelper.currentDateTime());
                mTimePicker.setIsLoop(true);
                mTimePicker.setMode(TimeSelector.MODE.YMD);
                // Starts the picker at the date already shown in the row, or at the picker's own
                // default when the row is empty.
                mTimePicker.setDefaultTime(createClientEstablishedAt.getTextTwo());
                mTimePicker.setTitle(createClientEstablishedAt.getTextOne());
                mTimePicker.show();
            }
        });
        createClientLocation.setOnImageClickListener(new OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // Both coarse and fine location are requested. The map screen opens only when both
                // are granted; a denial shows a toast and nothing else.
                Acp.getInstance(ClientCreatActivity.this).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                // Location starts before the map screen opens. The chosen address
                                // comes back later through the "WorkingAddresses" event handled in
                                // setWorkingAddresses.
                                LocationUtils.startLocation(ClientCreatActivity.this);
                                LogUtils.log("", "获取权限成功");
                                BaseActivity.startActivity(AmapActivity1.class);
                            }

                            @Override
                            public void onDenied(List<String> deniedPermissions) {
                                ToastUtils.show("请授予位置权限");
                                LogUtils.log("", "获取权限失败");
                            }
                        });
            }
        });
        createClientHead.setOnImageClickListener(new OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                showAvatarChoice();
            }
        });
    }

    /**
     * Gives workingAddress 0,0 coordinates so that a save without a chosen location sends 0.0 for
     * both. It then fetches the option lists that the selector rows depend on.
     */
    @Override
    protected void initData() {
        for (int i = 0; i < 20; i++) {
            numberStrings.add("" + i);
        }
        if (workingAddress == null) {
            workingAddress = new WorkingAddressesBean();
        }
        // Overwrites the coordinates even when workingAddress already existed, so any earlier
        // point is reset whenever initData runs.
        workingAddress.setLatLonPoint(new LatLonPoint(0.0d, 0.0d));
        loadClientOptions();
    }

    /**
     * Fetches the client option groups once. Only a response with code "200" replaces optionList;
     * any other code leaves the previous list in place.
     */
    private void loadClientOptions() {
        LoadingSubscriber s = new LoadingSubscriber(ClientCreatActivity.this) {
            @Override
            public void onNext(Object o) {
                // The unchecked cast assumes getClientNew emits PackResponse<GetNew>; any other
                // type would fail with ClassCastException.
                handleOptions((PackResponse<GetNew>) o);

            }

            public void handleOptions(PackResponse<GetNew> getNewPackResponse) {
                LogUtils.log("", "请求成功  getClientNew : " + getNewPackResponse.getData().getOptions());
                switch (getNewPackResponse.getCode()) {
                    case "200":
                        optionList = getNewPackResponse.getData().getOptions();
                        // Must run after optionList is assigned, because the sales-rep check reads
                        // the new list.
                        updateSalesRepVisibility();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 getClientNew : " + e.getMessage());
            }
        };
        subscribe(ApiClient.getInstance().getClientNew(), s);
    }

    // 当前用户本身是可选的跟单用户时，默认由本人跟单并隐藏选择项
    private void updateSalesRepVisibility() {
        if (isSalesRepUser(UserManager.getUserId())) {
            createClientSalesRep.setVisibility(View.GONE);
            // Presetting the key makes the required-field check in saveClient pass even though the
            // row is hidden.
            salesRep = UserManager.getUserId();
        } else {
            createClientSalesRep.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks only inside groups whose key equals "sales_rep" exactly, unlike getOptionValues, which
     * matches by substring. A null userId never matches, because equals(null) is false.
     */
    private Boolean isSalesRepUser(String userId) {
        for (OptionsBean optionItem : optionList) {
            if ("sales_rep".equals(optionItem.getKey())) {
                List<OptionsBean.ValueBean> values = optionItem.getValue();
                for (OptionsBean.ValueBean va : values) {
                    if (va.getKey().equals(userId)) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any popup or dialog still showing so its window does not outlive the activity.
        // PromptDialogs.dialog is static and shared, so this also closes a dialog opened by
        // another screen.
        if (photoPopup != null && photoPopup.isShowing()) {
            photoPopup.dismiss();
        }
        if (PromptDialogs.dialog != null && PromptDialogs.dialog.isShowing()) {
            PromptDialogs.dialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event is consumed; the back key then opens the discard prompt instead
        // of finishing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showGiveUpDialog() {
        // The two label strings are read with getStringOrEmpty, so a missing resource yields an
        // empty label rather than an exception.
        PromptDialogs.showThreeOptionDialog(ClientCreatActivity.this, "还未保存客户,是否放弃",
                ResourceHelper.getStringOrEmpty(R.string.give_up), ResourceHelper.getStringOrEmpty(R.string.cancel));
        // The buttons are static fields that showThreeOptionDialog sets up; the listeners have to
        // be attached after that call, or they would go to the previous dialog's buttons.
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
     * Returns the value list of the first option group whose key contains the argument, or a new
     * empty list if none does. The returned list is the group's own list, not a copy.
     */
    private List<OptionsBean.ValueBean> getOptionValues(String key) {
        List<OptionsBean.ValueBean> valueBeen = new ArrayList<>();
        LogUtils.log("", "option : " + optionList.size());
        for (OptionsBean s : optionList) {
            if (s.getKey().contains(key)) {
                valueBeen = s.getValue();
                break;
            }
        }
        return valueBeen;
    }


    /**
     * Builds a fresh two-item chooser on each call and dispatches on the item text, so the labels
     * added here must match the switch cases.
     */
    public void showAvatarChoice() {
        List<String> list = new ArrayList<>();
        list.add("相册");
        list.add("拍照");
        photoPopup = new SingleChoosePopUpwindow(this, list, "请选择");
        photoPopup.setOnChooseListener(new SingleChoosePopUpwindow.OnChooseListener() {
            @Override
            public void onChoose(int position, String item) {
                switch (item) {
                    case "相册":
                        pickFromAlbum();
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
     * Only read permission is requested. Request code 5002 ties the gallery result to the album
     * branch in onActivityResult.
     */
    public void pickFromAlbum() {
        Acp.getInstance(this)
                .request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                LogUtils.log("", "获取权限成功");
                                photoPopup.dismiss();
                                // The popup is dismissed in both callbacks, which requires
                                // photoPopup to have been created by showAvatarChoice.
                                PhotoUtil.openGallery(ClientCreatActivity.this, 5002);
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
     * Camera and write permission are both required. Request code 5001 ties the result to the
     * camera branch in onActivityResult, which reads CameraUtils.photoUri.
     */
    public void takePhoto() {
        Acp.getInstance(this)
                .request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                LogUtils.log("", "获取权限成功");
                                photoPopup.dismiss();
                                CameraUtils.openCamera(ClientCreatActivity.this, 5001);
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
     * Save is the only id handled here, and the debounced listener in the binder is what calls
     * this method.
     */
    @OnClick({R.id.creat_client_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.creat_client_save:
                saveClient();
                break;
        }
    }

    /**
     * Builds the save request in this order: address entries, login check, website normalisation,
     * required-key check. Only after all of these pass is the request sent.
     */
    private void saveClient() {


        Map<String, Object> valueMap = new HashMap();
        List<AddressesBean> addressesBeans = new ArrayList<>();

        addressesBeans.clear();
        addressesBeans.addAll(createClientAddress1.getDate());
        int k = 0;

        // Rows with an empty name are skipped. New rows are numbered by k, which counts only kept
        // new rows, and existing rows are keyed by id. For example, rows new "A", existing id 7
        // "B", new "" and new "C" give [new][0]=A, [7]=B and [new][1]=C.
        for (int j = 0; j < addressesBeans.size(); j++) {
            if (!TextUtils.isEmpty(addressesBeans.get(j).getName())) {
                if (addressesBeans.get(j).getNew()) {
                    valueMap.put("Clients[addresses][new][" + k + "]", addressesBeans.get(j).getName());
                    k++;
                } else {
                    valueMap.put("Clients[addresses][" + addressesBeans.get(j).getId() + "]", addressesBeans.get(j).getName());
                }
            }
        }


        String userId = UserManager.getUserId();
        LogUtils.log("", "UserId : " + userId);

        // Save stops here with a toast when there is no stored user id; no request is sent.
        if (userId == null || TextUtils.isEmpty(userId)) {
            ToastUtils.show("请重新登录");
            return;
        }
        String website = createClientWebsite.getEdieText();

        if (!TextUtil.isEmpty(website) && !website.contains("http")) {
            website = "http://" + createClientWebsite.getEdieText();
        }

        //判断输入正确
        if (isAnyEmpty(createClientName.getEdieText(), clientType, clientClass, industry, companyNature, clientFrom, salesRep)) {
            // Reached when isAnyEmpty reports a gap among the name and the six selected keys, so
            // nothing is sent until every one of them is set.
            return;
        }
        LogUtils.log("验证结束 =============》》》》》》》》》》》》1111111111111");

        LoadingSubscriber s = new LoadingSubscriber(ClientCreatActivity.this) {
            @Override
            public void onNext(Object o) {
                handleSaved((PackResponse<IdBean>) o);
            }

            public void handleSaved(PackResponse<IdBean> idPackResponse) {
                // Passes the response to the base subscriber's onNext before the code is checked.
                super.onNext(idPackResponse);
                switch (idPackResponse.getCode()) {
                    case "200":
                        // On code "200" the first message's success text is shown and listeners on
                        // the "RefreshClient" tag are told to reload; only then does the screen
                        // close. Other codes leave the screen open.
                        ToastUtils.show(idPackResponse.getMsg().get(0).getSuccess());
                        EventBus.getDefault().post(true, "RefreshClient");
                        if (TextUtil.isEmpty(salesRep)) {
                            ToastUtils.showLong("未选择客户经理,该客户将放入公海中......");
                        }
                        closeActivity();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 saveNewClient : " + e.getMessage());
            }
        };

        // The arguments are positional and must keep the order of saveNewClient's parameters. The
        // coordinates come from workingAddress, which is either the 0,0 default or the point set
        // by setWorkingAddresses, and valueMap holds the address entries built above.
        subscribe(ApiClient.getInstance().saveNewClient(
                createClientName.getEdieText(),
                createClientEnName.getEdieText(),
                clientType,
                clientClass,
                industry,
                salesRep,
                companyNature,
                website,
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
                userId,
                logoPath,
                workingAddress.getAdCode(),
                createClientLocation.getTextTwo(),
                workingAddress.getLatLonPoint().getLongitude(),
                workingAddress.getLatLonPoint().getLatitude(),
                createClientZip.getEdieText(),
                capitalType,
                clientFrom,
                valueMap
        ), s);
    }

    /**
     * Camera and album results go through a square crop
     * of at most 300×300 into a newly created cropUri. The crop result then triggers the upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A cancelled capture deletes the file prepared at photoUri, so no empty image
            // remains.
            case 5001:   //拍照头像
                if (resultCode == RESULT_CANCELED) {
                    PhotoUtil.deleteImage(this, CameraUtils.photoUri);
                    break;
                } else {
                    // cropUri is static, so the crop result branch can read the destination after
                    // the crop screen returns. A new uri is created for each crop.
                    PhotoUtil.cropUri = PhotoUtil.createCropUri(this);
                    Crop.of(CameraUtils.photoUri, PhotoUtil.cropUri).withAspect(1, 1).withMaxSize(300, 300).asSquare().start(this);
                    Log.i("GET_IMAGE_BY_CAMERA", "路径:" + PhotoUtil.cropUri);
                }
                break;
            case 5002:  // 相册头像
                if (resultCode != RESULT_CANCELED) {
                    PhotoUtil.cropUri = PhotoUtil.createCropUri(ClientCreatActivity.this);
                    // data.getData() is the picked image's uri; the branch runs only when the
                    // result is not RESULT_CANCELED.
                    Crop.of(data.getData(), PhotoUtil.cropUri).withAspect(1, 1).withMaxSize(300, 300).asSquare().start(this);
                    Log.i("GET_IMAGE_FROM_PHONE", "路径:" + PhotoUtil.cropUri);
                }
                break;
            case Crop.REQUEST_CROP:
                // A null intent from the crop screen is treated as no result, and nothing is
                // uploaded.
                if (data != null) {
                    File f = PhotoUtil.uriToFile(PhotoUtil.cropUri, this);
                    // Uploads the cropped file from cropUri to the "file/upload-logo" action;
                    // logoPath is set only when that upload reports success.
                    uploadFile(f, "file/upload-logo");
                    Log.i("REQUEST_CROP", f.getName() + f.getPath());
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

    /**
     * 上传文件(上传图片)
     */
    public void uploadFile(final File sourceFile, final String action) {
        // This try covers only the checks and the signing. Exceptions thrown inside the worker
        // thread are not caught here; a reply that is not JSON is caught there.
        try {
            // A missing file stops the upload here with a toast.
            if (!sourceFile.exists()) {
                ToastUtils.show("文件不存在，请修改文件路径");
                return;
            }
            long fileSize = FileSizeUtil.getInstance().getFileSize(sourceFile);
            Log.i("", "fileSize:" + fileSize);
            // 2MB
            if (fileSize > 2097152L) {
                ToastUtils.show("文件过大，请重新选择");
                photoPopup.dismiss();
                return;
            }

            // posttime must be put into params before the sign call, because the token is computed
            // over the map as it stands at that moment; adding fields afterwards would leave them
            // out of the signature.
            final Map params = HttpConstant.generateSignParams(action, UserManager.getActiveUser().getAccess_token());
            params.put("posttime", SignUtils.timestamp());
            params.put("token", SignUtils.sign(params, ""));
            //上传文件
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The blocking upload runs on a new thread to keep it off the UI thread. The
                    // file goes in the form field "UploadForm[attachmentFile]" to the base URL
                    // plus the API path plus the action.
                    String processResult = FileUploader.upload(sourceFile, ApiConfig.BASE_URL + AppConstants.API_PATH + action, params, "UploadForm[attachmentFile]");
                    UploadClientLogoAvatarBean parsed = null;
                    try {
                        // Only a JsonParseException is caught here; bean then stays null and the
                        // UI step below does nothing.
                        parsed = new Gson().fromJson(processResult, UploadClientLogoAvatarBean.class);
                    } catch (JsonParseException e) {
                        LogUtils.log("", "parse failed : " + e.getMessage());
                    }
                    final UploadClientLogoAvatarBean bean = parsed;
                    // View and field updates are posted back to the UI thread, since the upload
                    // thread must not touch views.
                    ClientCreatActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only a parsed reply with code 200 counts as success. Any other reply
                            // leaves the logo and logoPath as they were.
                            if (bean != null && bean.getCode() == 200) {
                                ToastUtils.show("上传头像成功");
                                if (!TextUtils.isEmpty(bean.getData().getPath())) {
                                    ImageLoader.getInstance().load(ImageLoader.buildRequest(clientLogo, bean.getData().getPath(), R.drawable.client_head_default));
                                }
                                // Set even when the returned path is empty, in which case the
                                // request sends an empty logo path.
                                logoPath = bean.getData().getPath();
                            }
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Receives the address chosen on the map screen through the event bus tag "WorkingAddresses".
     */
    @Subscriber(tag = "WorkingAddresses")
    public void setWorkingAddresses(WorkingAddressesBean address) {
        // A null event restores the address from stored preferences instead. parseDouble needs
        // both stored coordinate strings to be numeric, and LatLonPoint takes latitude first, then
        // longitude.
        if (address == null) {
            String AddresS = SpUtils.getString("Address");
            createClientLocation.setTextTwo(AddresS);

            String CityCode = SpUtils.getString("CityCode");
            String Longitude = SpUtils.getString("Longitude");
            String Latitude = SpUtils.getString("Latitude");
            workingAddress.setAdCode(CityCode);
            workingAddress.setAddress(AddresS);
            workingAddress.setLatLonPoint(new LatLonPoint(Double.parseDouble(Latitude), Double.parseDouble(Longitude)));
        } else {
            // The posted bean replaces workingAddress outright, so the ad code and point sent on
            // save are the ones it carries.
            this.workingAddress = address;
            createClientLocation.setTextTwo(address.getAddress());
        }
    }

}
