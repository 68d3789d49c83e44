/*
 * Lets the user pick a product for an implementation record, given by the "implementId" intent
 * extra, through cascading single-choice fields plus three free-text fields, then saves it.
 * initViews attaches a chooser to each field, and all the choosers share one popup whose listener
 * is replaced each time it opens; onResume loads the static option groups used for type, brand and
 * misc. Choosing a type fetches components, choosing a brand fetches series for component plus
 * brand, and choosing a misc value fetches names for all five keys; each choice also clears the
 * fields below it. submit sends the chosen keys and edit texts with the record id and closes the
 * screen on success.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.model.GetNew;
import com.welnolor.platform.model.IdBean;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen holding the selection state; each of the six key fields holds a chosen option key, with
 * "" meaning nothing is chosen.
 */
public class ImplementProductCreatActivity extends BaseActivity {

    /**
     * The ten bound widgets are assigned by the paired ViewBinder and set to null again when it
     * unbinds.
     */
    @BindView(R.id.product_back)
    ImageText productBack;
    @BindView(R.id.product_type)
    TextTextImage productType;
    @BindView(R.id.product_component)
    TextTextImage productComponent;
    @BindView(R.id.product_brand)
    TextTextImage productBrand;
    @BindView(R.id.product_serie)
    TextTextImage productSerie;
    @BindView(R.id.product_misc)
    TextTextImage productMisc;
    @BindView(R.id.product_name)
    TextTextImage productName;
    @BindView(R.id.product_pn)
    TitleEditImage productPn;
    @BindView(R.id.product_sn)
    TitleEditImage productSn;
    @BindView(R.id.product_equipements)
    TitleEditImage productEquipements;

    /**
     * Record the product is attached to; read once from the intent extras and checked by both
     * initViews and submit.
     */
    private String implementId;
    /**
     * Static option groups, replaced by loadOptions on each "200" response; empty until the first
     * one arrives, so findOptions returns empty lists before then.
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * One popup shared by all six choosers; each click sets its own listener first, so a selection
     * goes to the field that opened the popup last.
     */
    private SingleChooseForOpetionPopUpwindow optionPopup;
    /**
     * Clearing a key when a field above it changes keeps stale lower keys out of loadNameOptions
     * and submit.
     */
    private String typeKey = "";
    private String componentKey = "";
    private String brandKey = "";
    private String serieKey = "";
    private String miscKey = "";
    private String nameKey = "";
    /**
     * A "200" response from the matching load call replaces these lists, and a new type or
     * component empties the series and name lists; otherwise the previous list stays.
     * Components come from the type, series from component plus brand, and
     * names from all five keys.
     */
    private List<OptionsBean.ValueBean> componentOptions = new ArrayList<>();
    private List<OptionsBean.ValueBean> serieOptions = new ArrayList<>();
    private List<OptionsBean.ValueBean> nameOptions = new ArrayList<>();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_implement_product_edit);
        productBack.setTvItText(ResourceHelper.getStringOrEmpty(R.string.product_implement_new));
        productBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        // The guard keeps an existing popup if initViews runs again.
        if (optionPopup == null) {
            optionPopup = new SingleChooseForOpetionPopUpwindow(this);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            implementId = bundle.getString("implementId");
        }
        // Without a record id the method returns before any chooser gets a listener, so no field
        // can be opened; submit repeats the check.
        if (TextUtils.isEmpty(implementId)) {
            ToastUtils.show("实施记录id为null");
            return;
        }
        productType.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String selectOptionKey, String selectOptionText) {
                        LogUtils.log("", "确定返回: " + selectOptionKey + "&" + selectOptionText);
                        // typeKey must be set before loadComponentOptions, which reads the field to
                        // request component options.
                        typeKey = selectOptionKey;
                        loadComponentOptions();
                        productType.setTextTwo(selectOptionText);
                        // Every field below type is cleared in both text and key; componentOptions
                        // is left as it is until loadComponentOptions gets a "200" and replaces
                        // it.
                        productComponent.setTextTwo("");
                        productBrand.setTextTwo("");
                        productSerie.setTextTwo("");
                        productMisc.setTextTwo("");
                        productName.setTextTwo("");
                        componentKey = "";
                        brandKey = "";
                        serieOptions = new ArrayList<>();
                        nameOptions = new ArrayList<>();
                        serieKey = "";
                        miscKey = "";
                        nameKey = "";
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // With the option groups not yet loaded the popup gets an empty list, because
                // type, brand and misc have no size check, unlike component, series and name.
                optionPopup.setOptions(findOptions("product_type"));
                optionPopup.show("" + typeKey, productType);
            }
        });
        productComponent.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String selectOptionKey, String selectOptionText) {
                        LogUtils.log("", "确定返回: " + selectOptionKey + "&" + selectOptionText);
                        // A new component makes the fetched series and names stale, so both lists
                        // are emptied; series are only fetched again when a brand is next chosen,
                        // because loadSerieOptions needs both keys.
                        componentKey = selectOptionKey;
                        serieOptions = new ArrayList<>();
                        nameOptions = new ArrayList<>();
                        productComponent.setTextTwo(selectOptionText);
                        brandKey = "";
                        serieKey = "";
                        miscKey = "";
                        nameKey = "";
                        productBrand.setTextTwo("");
                        productSerie.setTextTwo("");
                        productMisc.setTextTwo("");
                        productName.setTextTwo("");
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // Component options come only from loadComponentOptions, so before a type is
                // chosen, or when that request fails or returns no entries, a toast is shown
                // instead of the popup.
                if (componentOptions.size() > 0) {
                    optionPopup.setOptions(componentOptions);
                    optionPopup.show("" + componentKey, productComponent);
                } else {
                    ToastUtils.show("未查询到结果,请重新选择");
                }

            }
        });
        productBrand.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String selectOptionKey, String selectOptionText) {
                        LogUtils.log("", "确定返回: " + selectOptionKey + "&" + selectOptionText);
                        // brandKey is set before loadSerieOptions reads it; the type and component
                        // keys are kept, unlike on a type change.
                        brandKey = selectOptionKey;
                        loadSerieOptions();
                        productBrand.setTextTwo(selectOptionText);
                        productSerie.setTextTwo("");
                        productMisc.setTextTwo("");
                        productName.setTextTwo("");
                        serieKey = "";
                        miscKey = "";
                        nameKey = "";
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                optionPopup.setOptions(findOptions("product_brand"));
                optionPopup.show("" + brandKey, productBrand);

            }
        });
        productSerie.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String selectOptionKey, String selectOptionText) {
                        LogUtils.log("", "确定返回: " + selectOptionKey + "&" + selectOptionText);
                        // Choosing a series makes no request; it only clears misc and name below
                        // it.
                        serieKey = selectOptionKey;
                        productSerie.setTextTwo(selectOptionText);
                        productMisc.setTextTwo("");
                        productName.setTextTwo("");
                        miscKey = "";
                        nameKey = "";
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // serieOptions stays empty until the request sent by a brand choice succeeds, and
                // a new type or component empties it again.
                if (serieOptions.size() > 0) {
                    optionPopup.setOptions(serieOptions);
                    optionPopup.show("" + serieKey, productSerie);
                } else {
                    ToastUtils.show("未查询到结果,请重新选择");
                }

            }
        });
        productMisc.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String selectOptionKey, String selectOptionText) {
                        LogUtils.log("", "确定返回: " + selectOptionKey + "&" + selectOptionText);
                        // miscKey is assigned before loadNameOptions, which sends all five keys;
                        // with type, component, brand and series already chosen, picking a misc
                        // value requests names for that full combination.
                        miscKey = selectOptionKey;
                        productMisc.setTextTwo(selectOptionText);
                        loadNameOptions();
                        productName.setTextTwo("");
                        nameKey = "";
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                optionPopup.setOptions(findOptions("product_misc"));
                optionPopup.show("" + miscKey, productMisc);

            }
        });
        productName.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String selectOptionKey, String selectOptionText) {
                        LogUtils.log("", "确定返回: " + selectOptionKey + "&" + selectOptionText);
                        // Name is the last field, so choosing it clears nothing.
                        nameKey = selectOptionKey;
                        productName.setTextTwo(selectOptionText);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // nameOptions is filled only after a misc choice; a type or component change
                // empties it, while a brand or series change leaves the old list in place.
                if (nameOptions.size() > 0) {
                    optionPopup.setOptions(nameOptions);
                    optionPopup.show("" + nameKey, productName);
                } else {
                    ToastUtils.show("没有产品,请重新选择");
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here fetches the option groups again each time the screen comes back to the
        // foreground, as well as on first start.
        loadOptions();
    }

    public void loadOptions() {
        // handleResponse passes the response to super.onNext first and then acts only on code
        // "200", so any other code leaves options unchanged.
        subscribe(
                ApiClient.getInstance().getOptions(),
                new LoadingSubscriber(this) {
                    @Override
                    public void onNext(Object data) {
                        handleResponse((PackResponse<GetNew>) data);
                    }

                    public void handleResponse(PackResponse<GetNew> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                options = response.getData().getOptions();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs before the failure is logged;
                        // no option list is touched on error.
                        super.onError(e);
                        LogUtils.log("", "请求失败 getContactEdit : " + e.getMessage());
                    }
                }
        );
    }

    /**
     * Fetches components for the current typeKey; a "200" replaces componentOptions, while any
     * other code or an error leaves the old list.
     */
    public void loadComponentOptions() {
        subscribe(
                ApiClient.getInstance().getComponentOptions(typeKey),
                new LoadingSubscriber(this) {
                    @Override
                    public void onNext(Object data) {
                        handleResponse((PackResponse<List<OptionsBean.ValueBean>>) data);
                    }

                    public void handleResponse(PackResponse<List<OptionsBean.ValueBean>> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                componentOptions = response.getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.log("", "请求失败 getContactEdit : " + e.getMessage());
                    }
                }
        );
    }

    /**
     * Fetches series for the current component and brand; a key not yet chosen is sent as "".
     */
    public void loadSerieOptions() {
        subscribe(
                ApiClient.getInstance().getSerieOptions(componentKey, brandKey),
                new LoadingSubscriber(this) {
                    @Override
                    public void onNext(Object data) {
                        handleResponse((PackResponse<List<OptionsBean.ValueBean>>) data);
                    }

                    public void handleResponse(PackResponse<List<OptionsBean.ValueBean>> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                serieOptions = response.getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.log("", "请求失败 getContactEdit : " + e.getMessage());
                    }
                }
        );
    }

    /**
     * Fetches product names for the five current keys, with unset keys sent as ""; nameKey itself
     * is not part of the request.
     */
    public void loadNameOptions() {
        subscribe(
                ApiClient.getInstance().getNameOptions(componentKey, brandKey, typeKey, serieKey, miscKey),
                new LoadingSubscriber(this) {
                    @Override
                    public void onNext(Object data) {
                        handleResponse((PackResponse<List<OptionsBean.ValueBean>>) data);
                    }

                    public void handleResponse(PackResponse<List<OptionsBean.ValueBean>> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                nameOptions = response.getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.log("", "请求失败 getContactEdit : " + e.getMessage());
                    }
                }
        );
    }

    @Override
    protected void initData() {

    }

    /**
     * Checks the record id, then requires at least one of the five chosen keys or the three edit
     * texts to be non-empty; nameKey is sent but is not part of that check. On "200" it shows the
     * first message's success text and closes the screen, while other codes only reach
     * super.onNext.
     */
    public void submit() {
        if (TextUtils.isEmpty(implementId)) {
            ToastUtils.show("实施记录id为null");
            return;
        }
        // Example: with nothing chosen and only a serial number typed, productSn's text is
        // non-empty, so the whole condition is false and the save goes ahead.
        if (TextUtils.isEmpty(componentKey) && TextUtils.isEmpty(brandKey) && TextUtils.isEmpty(typeKey) && TextUtils.isEmpty(serieKey) && TextUtils.isEmpty(miscKey) && TextUtils.isEmpty(productPn.getEdieText()) && TextUtils.isEmpty(productSn.getEdieText()) && TextUtils.isEmpty(productEquipements.getEdieText())) {
            ToastUtils.show("请至少填写一项");
            return;
        }
        subscribe(
                ApiClient.getInstance().saveImplement(nameKey, componentKey, brandKey, typeKey, serieKey, miscKey, productPn.getEdieText(), productSn.getEdieText(), productEquipements.getEdieText(), implementId),
                new LoadingSubscriber(this) {
                    @Override
                    public void onNext(Object data) {
                        handleResponse((PackResponse<IdBean>) data);
                    }

                    public void handleResponse(PackResponse<IdBean> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                // Only code "200" closes the screen, after the success text of the
                                // first message entry is shown.
                                ToastUtils.show(response.getMsg().get(0).getSuccess());
                                closeActivity();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.log("", "请求失败 getContactEdit : " + e.getMessage());
                    }
                }
        );
    }


    /**
     * Save handler, which the ViewBinder's debouncing click listener on product_save calls.
     */
    @OnClick(R.id.product_save)
    public void onViewClicked() {
        submit();
    }

    // Values of the first option group whose key contains the given key, or an empty list
    private List<OptionsBean.ValueBean> findOptions(String key) {
        LogUtils.log("", "option : " + options.size());
        for (OptionsBean optionsBean : options) {
            // Matching uses contains rather than equals, and the first group in list order wins;
            // for groups keyed "a_product_brand" then "product_brand", asking for "product_brand"
            // returns the first group's values.
            if (optionsBean.getKey().contains(key)) {
                return optionsBean.getValue();
            }
        }
        // A fresh empty list is returned on each miss, so the popup never shares it with another
        // field.
        return new ArrayList<>();
    }
}
