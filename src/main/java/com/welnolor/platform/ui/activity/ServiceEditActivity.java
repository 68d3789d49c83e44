/*
 * Edits one service record in a form. initViews reads serviceId from the intent extras and wires
 * the back image and the brand and type pickers; initData then fetches the edit info, keeps its
 * option lists in options and fills the fields from the returned model. Brand and type share one
 * popup whose choices come from findOptions and whose selection sets selectedBrandId or
 * selectedTypeId. Saving checks the description rows and required values, posts them with
 * serviceId and closes the screen on a "200" reply; the back key and back image both open a
 * give-up dialog instead of leaving at once.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.model.AddressesBean;
import com.welnolor.platform.model.GetServiceEditInfo;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.ServiceInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.AddEditTextView;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextEditImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.manager.FullyLinearLayoutManager;
import com.welnolor.platform.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class ServiceEditActivity extends BaseActivity {
    @BindView(R.id.service_back)
    ImageText serviceBack;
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
     * Read from the "serviceId" extra; stays null when the intent has no extras, and is sent with
     * both the fetch and the save.
     */
    private String serviceId;
    /**
     * One popup serves both pickers, so each click replaces its listener and options before
     * showing it.
     */
    private SingleChooseForOpetionPopUpwindow optionPopup;
    /**
     * Ids of the chosen type and brand, set either from the fetched model or by a popup pick; they
     * stay null until one of these happens, and save passes them to isAnyEmpty.
     */
    private String selectedTypeId;
    private String selectedBrandId;

    /**
     * Starts empty, so a picker opened before the fetch returns gets an empty list from
     * findOptions; replaced on a "200" reply.
     */
    private List<OptionsBean> options = new ArrayList<>();


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_service_edit);
        EventBus.getDefault().registerSticky(this);

        serviceBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                showGiveUpDialog();
            }
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            serviceId = bundle.getString("serviceId");
        }

        // Created only when absent, so a repeated initViews keeps the same popup.
        if (optionPopup == null) {
            optionPopup = new SingleChooseForOpetionPopUpwindow(this);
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
                // The listener is set inside the click, not once, because the popup is shared: a
                // pick then writes to the brand id rather than the type id.
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String id, String name) {
                        LogUtils.log("", "确定返回: " + id + "&" + name);
                        selectedBrandId = id;
                        serviceBrand.setTextTwo(name);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                optionPopup.setOptions(findOptions("ServiceSearch[brand_id]"));
                // The current selectedBrandId is passed in, so the popup can show the existing
                // choice.
                optionPopup.show(selectedBrandId, serviceBrand);
            }
        });
        serviceType.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // Same pattern as the brand picker, but the pick updates selectedTypeId and the
                // type field.
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String id, String name) {
                        LogUtils.log("", "确定返回: " + id + "&" + name);
                        selectedTypeId = id;
                        serviceType.setTextTwo(name);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                optionPopup.setOptions(findOptions("ServiceSearch[type_id]"));
                optionPopup.show(selectedTypeId, serviceType);
            }
        });


    }

    @Override
    protected void initData() {

        fetchServiceEdit();
    }

    public void fetchServiceEdit() {
        // The reply arrives as Object and is cast to PackResponse<GetServiceEditInfo> in onNext.
        subscribe(ApiClient.getInstance().getServiceEditInfo(serviceId), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object o) {
                handleServiceEdit((PackResponse<GetServiceEditInfo>) o);
            }

            public void handleServiceEdit(PackResponse<GetServiceEditInfo> response) {
                // The base onNext runs with the response first, then only a "200" code changes the
                // form; any other code leaves it untouched.
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        // options is replaced before the fields are bound, so later picker clicks
                        // use the server's lists.
                        options = response.getData().getOptions();
                        bindServiceInfo(response.getData().getModel());
                        break;
                    default:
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

    /**
     * A missing brand shows the unlimited text and a missing type the not_set text; in both cases
     * the selected id keeps its previous value.
     */
    private void bindServiceInfo(ServiceInfo info) {
        serviceTitle.setTextTwo(info.getTitle());
        serviceSerialNo.setTextTwo(info.getSerial_no());
        if (info.getBrand() != null) {
            serviceBrand.setTextTwo(info.getBrand().getName());
            selectedBrandId = info.getBrand().getId();
        } else {
            serviceBrand.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.unlimited));
        }
        if (info.getType() != null) {
            serviceType.setTextTwo(info.getType().getName());
            selectedTypeId = info.getType().getId();
        } else {
            serviceType.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }


        // Each description string becomes an AddressesBean marked not new; when the model has no
        // description list, serviceDescription is not updated.
        List<AddressesBean> addresses = new ArrayList<>();
        if (info.getDescription() != null) {
            for (int i = 0; i < info.getDescription().size(); i++) {
                AddressesBean bean = new AddressesBean();
                bean.setNew(false);
                bean.setName(info.getDescription().get(i));
                addresses.add(bean);
            }
            serviceDescription.setDate(addresses);
        }

        // String concatenation turns each value into text, e.g. a points value of 5 shows as "5".
        servicePoint.setTextTwo(""+info.getPoints());
        servicePointsOffTime.setTextTwo(""+info.getPoints_off_time());
        servicePointsHoliday.setTextTwo(""+info.getPoints_holiday());


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key is consumed; returning true stops the default back
        // handling, so leaving happens only through the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The primary button dismisses and closes the activity, while searchButton only dismisses,
     * leaving the form as it was.
     */
    private void showGiveUpDialog() {
        PromptDialogs.showThreeOptionDialog(ServiceEditActivity.this, "还未服务目录,是否放弃", ResourceHelper.getStringOrEmpty(R.string.give_up),
                ResourceHelper.getStringOrEmpty(R.string.cancel));
        // These listeners are attached after showThreeOptionDialog, to the button fields PromptDialogs holds at
        // that point.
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
     * Returns the values of the first option whose key contains the given text, e.g.
     * "ServiceSearch[brand_id]"; with no match it returns a new empty list rather than null.
     */
    private List<OptionsBean.ValueBean> findOptions(String key) {
        LogUtils.log("", "option : " + options.size());
        for (OptionsBean bean : options) {
            if (bean.getKey().contains(key)) {
                return bean.getValue();
            }
        }
        return new ArrayList<>();
    }

    /**
     * 保存
     */
    private void saveService() {
        // Keys are "Services[description][i]" with i the row's position in the view's list, so
        // skipped rows leave gaps: rows "A", "", "C" give keys [0] and [2].
        Map<String, String> selectDesps = new HashMap<>();

        List<AddressesBean> serviceDesps = new ArrayList<>();
        serviceDesps.clear();
        serviceDesps.addAll(serviceDescription.getDate());
        for (int i = 0; i < serviceDesps.size(); i++) {
            // the first entry is always sent, later ones only when filled in
            if (!TextUtils.isEmpty(serviceDesps.get(i).getName()) || i == 0) {
                selectDesps.put("Services[description][" + i + "]", serviceDesps.get(i).getName());
            }
        }
        // Because row 0 is always added, an empty map means the view returned no rows at all.
        if (selectDesps.size() == 0) {
            ToastUtils.show("信息不完善不能保存");
            return;
        }
        // Stops when the only entry is an empty first row, e.g. rows "", "" give one empty key;
        // rows "", "B" give two keys and pass with [0] empty.
        if (selectDesps.size() == 1 && TextUtils.isEmpty(serviceDesps.get(0).getName())) {
            ToastUtils.show("信息不完善不能保存");
            return;
        }

        // Save stops if isAnyEmpty reports true for these seven values.
        if (isAnyEmpty(serviceSerialNo.getEdieText(),
                serviceTitle.getEdieText(),
                selectedBrandId,
                selectedTypeId,
                servicePoint.getEdieText(),
                servicePointsOffTime.getEdieText(),
                servicePointsHoliday.getEdieText())) {
            return;
        }

        // Required values go as separate arguments and the descriptions as the map built above.
        subscribe(ApiClient.getInstance().saveServiceEdit(serviceId,
                serviceSerialNo.getEdieText(),
                serviceTitle.getEdieText(),
                selectedBrandId,
                selectedTypeId,
                servicePoint.getEdieText(),
                servicePointsOffTime.getEdieText(),
                servicePointsHoliday.getEdieText(),
                selectDesps),
                new LoadingSubscriber(this) {
                    @Override
                    public void onNext(Object o) {
                        handleSaveResult((PackResponse<String>) o);
                    }

                    public void handleSaveResult(PackResponse<String> response) {
                        // As with the fetch, the base onNext sees the response before the code is
                        // checked.
                        super.onNext(response);
                        String code = response.getCode();
                        switch (code) {
                            case "200":

                                // The toast text is the success field of the first msg entry,
                                // shown before the activity closes.
                                ToastUtils.show(response.getMsg().get(0).getSuccess());

                                closeActivity();

                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.log("", "请求失败 saveServiceEdit : " + e.getMessage());
                    }
                });

    }

    /**
     * The ViewBinder's debounced listener on service_save calls this method, which only starts
     * saveService.
     */
    @OnClick(R.id.service_save)
    public void onViewClicked() {
        saveService();
    }
}
