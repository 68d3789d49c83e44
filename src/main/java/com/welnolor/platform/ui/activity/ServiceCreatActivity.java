/*
 * Screen for entering a new service record and sending it to the server. On start it fetches
 * option lists through getPreSalesEdit into options. The brand and type rows open one shared
 * single-choice popup filled from those lists and store the picked keys in brandId and typeId.
 * Save gathers the description rows and the text fields, checks them, and on a "200" reply posts a
 * RefreshService event and closes. The back arrow and the hardware back key both open a confirm
 * dialog instead of leaving directly.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.model.AddressesBean;
import com.welnolor.platform.model.GetNew;
import com.welnolor.platform.model.IdBean;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.AddEditTextView;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextEditImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.manager.FullyLinearLayoutManager;
import com.welnolor.platform.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class ServiceCreatActivity extends BaseActivity {


    @BindView(R.id.service_back)
    ImageText serviceBack;
    @BindView(R.id.service_save)
    TextView serviceSave;
    @BindView(R.id.service_title)
    TitleEditImage serviceTitle;
    @BindView(R.id.service_serial_no)
    TextEditImage serviceSerialNo;
    @BindView(R.id.service_brand)
    TextTextImage serviceBrand;
    @BindView(R.id.service_type)
    TextTextImage serviceType;
    @BindView(R.id.service_description)
    AddEditTextView serviceDescription;
    @BindView(R.id.service_point)
    TextEditImage servicePoint;
    @BindView(R.id.service_points_off_time)
    TextEditImage servicePointsOffTime;
    @BindView(R.id.service_points_holiday)
    TextEditImage servicePointsHoliday;


    /**
     * One popup serves both the brand row and the type row; each row installs its own listener
     * before showing it.
     */
    private SingleChooseForOpetionPopUpwindow chooseWindow;
    /**
     * Starts empty and is replaced only by a "200" reply in loadOptions, so a popup opened before
     * that reply gets an empty list.
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * Keys chosen in the popup. They stay null until the user picks one, and both are among the
     * values saveService checks before sending.
     */
    private String brandId;
    private String typeId;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_service_creat);
        EventBus.getDefault().registerSticky(this);
        serviceBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                showGiveUpDialog();
            }
        });
        // The guard makes a repeat call reuse the existing popup instead of creating a second one.
        if (chooseWindow == null) {
            chooseWindow = new SingleChooseForOpetionPopUpwindow(this);
        }
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };


        layoutManager.setOrientation(FullyLinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);

        serviceBrand.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // Replacing the listener on every click is what sends the next selection into
                // brandId and the brand row rather than the type row.
                chooseWindow.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String value) {
                        LogUtils.log("", "确定返回: " + key + "&" + value);
                        brandId = key;
                        serviceBrand.setTextTwo(value);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // The list is looked up again on each click, so options that arrive after
                // loadOptions completes show up without any rebinding.
                chooseWindow.setOptions(findOptionValues("ServiceSearch[brand_id]"));
                chooseWindow.show(brandId, serviceBrand);
            }
        });

        serviceType.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // Same flow as the brand row; only the lookup key and the fields written differ.
                chooseWindow.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String value) {
                        LogUtils.log("", "确定返回: " + key + "&" + value);
                        typeId = key;
                        serviceType.setTextTwo(value);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                chooseWindow.setOptions(findOptionValues("ServiceSearch[type_id]"));
                chooseWindow.show(typeId, serviceType);
            }
        });
    }

    @Override
    protected void initData() {
        loadOptions();
    }


    public void loadOptions() {
        subscribe(ApiClient.getInstance().getPreSalesEdit(), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object data) {
                handleResponse((PackResponse<GetNew>) data);
            }

            public void handleResponse(PackResponse<GetNew> response) {
                super.onNext(response);
                String code = response.getCode();
                // Only code "200" updates options. Any other code leaves the previous list in
                // place.
                switch (code) {
                    case "200":
                        GetNew obj = response.getData();
                        options = obj.getOptions();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 getPreSalesEdit : " + e.getMessage());
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is consumed. Returning true stops the default finish, so
        // leaving needs confirmation in the dialog. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showGiveUpDialog() {

        // The primary button dismisses the dialog and calls closeActivity. The search button only
        // dismisses it, leaving the form as it was.
        PromptDialogs.showThreeOptionDialog(this,
                "还未服务目录,是否放弃",
                ResourceHelper.getStringOrEmpty(R.string.give_up),
                ResourceHelper.getStringOrEmpty(R.string.cancel));
        // The buttons are static fields on PromptDialogs, so these listeners replace whatever the
        // last dialog set. They must be attached after show().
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
     * Returns the values of the first option whose key contains the given text, so
     * "ServiceSearch[brand_id]" matches that exact key or any longer key holding it. No match,
     * including the case before options load, gives a new empty list.
     */
    private List<OptionsBean.ValueBean> findOptionValues(String key) {
        LogUtils.log("", "option : " + options.size());
        for (OptionsBean option : options) {
            if (option.getKey().contains(key)) {
                return option.getValue();
            }
        }
        return new ArrayList<>();
    }


    private void saveService() {
        Map<String, Object> requestMap = new HashMap<>();
        List<AddressesBean> list = new ArrayList<>();
        list.clear();
        list.addAll(serviceDescription.getDate());

        // Row 0 is always put in the map, even when blank, and later rows only when non-blank,
        // each keeping its original index. Rows ["x", "", "y"] give keys [0] and [2].
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i).getName()) || i == 0)
                requestMap.put("Services[description][" + i + "]", list.get(i).getName());
        }

        // An empty map means the editor had no rows. A single entry may be only the forced blank
        // row 0: rows ["", ""] give just [0]="", which is refused here, while rows ["", "a"] give
        // two entries and pass.
        if (requestMap.size() == 0) {
            ToastUtils.show("信息不完善不能保存");
            return;
        } else if(requestMap.size() == 1){
            if(TextUtils.isEmpty(list.get(0).getName())){
                ToastUtils.show("信息不完善不能保存");
                return;
            }
        }

        // The request is sent only when isAnyEmpty returns false for these seven values; otherwise
        // nothing further happens in this method.
        if(!isAnyEmpty(serviceSerialNo.getEdieText(), serviceTitle.getEdieText(),brandId,typeId,servicePoint.getEdieText(),servicePointsOffTime.getEdieText(),servicePointsHoliday.getEdieText())) {
            subscribe(ApiClient.getInstance().saveServiceNew(serviceSerialNo.getEdieText(), serviceTitle.getEdieText(),brandId,typeId,servicePoint.getEdieText(),servicePointsOffTime.getEdieText(),servicePointsHoliday.getEdieText(),requestMap)
                    , new LoadingSubscriber(this) {
                @Override
                public void onNext(Object data) {
                    handleResponse((PackResponse<IdBean>) data);
                }

                public void handleResponse(PackResponse<IdBean> response) {
                    super.onNext(response);
                    String code = response.getCode();
                    switch (code) {
                        case "200":
                            ToastUtils.showLong(response.getMsg().get(0).getSuccess());
                            // The event is posted under the RefreshService tag before the screen
                            // closes, so subscribers registered for that tag are notified of the
                            // new record.
                            EventBus.getDefault().post(true, "RefreshService");
                            closeActivity();
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LogUtils.log("", "请求失败 saveServiceNew : " + e.getMessage());
                }
            });
        }
    }


    /**
     * Entry point for save taps. All checks before sending live in saveService.
     */
    @OnClick({R.id.service_save})
    public void onViewClicked() {
        saveService();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // super.onCreate runs first. Bound fields are null until ButterKnife.bind returns, so any
        // code that reads them must run after this line.
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }
}
