/*
 * Edits one product attached to an implement record. It loads the product and its option groups
 * from the server, shows the current values, lets the user pick type, component, brand, series,
 * misc and name through one shared single-choice popup, and sends the chosen ids and three text
 * fields back on save. The picks form a cascade of id strings: choosing a level clears the ids and
 * labels below it and may fetch the next dependent list. Components depend on the type, series on
 * the component and brand, and names on five ids. Type, brand and misc lists come from the option
 * groups returned with the product. Component, series and name lists come from separate requests
 * and are stored in fields that each picker reads when clicked.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.model.GetImplementProduct;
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

public class ImplementProductEditActivity extends BaseActivity {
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
     * Read from the intent extras in initViews and used as the key for loading and saving.
     */
    private String productId;
    private String implementId;
    /**
     * Option groups from the loadProduct response, searched by key in findOptions; empty until
     * that response arrives with code "200".
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * One popup is reused by all six pickers; each click installs its own listener and options
     * before showing it.
     */
    private SingleChooseForOpetionPopUpwindow chooseWindow;
    /**
     * The ids start as "" rather than null, so the TextUtils.isEmpty checks and the "" + id
     * concatenations see an empty value until a choice is made.
     */
    private String productTypeId = "";
    private String componentId = "";
    private String brandId = "";
    private String serieId = "";
    private String miscId = "";
    private String productNameId = "";
    /**
     * Set only after a "200" product response, so onResume keeps retrying loadProduct until one
     * arrives.
     */
    private boolean productLoaded = false;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_implement_product_edit);
        productBack.setTvItText(ResourceHelper.getStringOrEmpty(R.string.product_implement_edit));
        productBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        // Without extras, productId stays null and the empty check below ends setup before any
        // picker listener is attached.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            productId = bundle.getString("productId");
            implementId = bundle.getString("implementId");
        }
        LogUtils.log("", "产品 id : " + productId);
        if (TextUtils.isEmpty(productId)) {
            ToastUtils.show("产品id为null");
            return;
        }
        // Null on the first call, so the popup is created once and shared by every picker below.
        if (chooseWindow == null) {
            chooseWindow = new SingleChooseForOpetionPopUpwindow(this);
        }
        productType.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // The listener is replaced on every click because the popup is shared; the
                // listener set last decides which level a selection updates.
                chooseWindow.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {

                    @Override
                    public void onSelected(String id, String name) {
                        LogUtils.log("", "确定返回: " + id + "&" + name);
                        // Choosing a type resets every lower level and empties the cached series
                        // and name lists. The component list is replaced only when the request
                        // started below answers with "200".
                        productTypeId = id;
                        componentId = "";
                        brandId = "";
                        serieId = "";
                        miscId = "";
                        productNameId = "";
                        serieOptions = new ArrayList<>();
                        nameOptions = new ArrayList<>();
                        // Uses the productTypeId assigned just above, so the component list
                        // matches the new type.
                        loadComponentOptions();
                        productType.setTextTwo(name);
                        productComponent.setTextTwo("");
                        productBrand.setTextTwo("");
                        productSerie.setTextTwo("");
                        productMisc.setTextTwo("");
                        productName.setTextTwo("");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // findOptions matches by substring, so this picks the first option group whose key
                // contains "product_type".
                chooseWindow.setOptions(findOptions("product_type"));
                chooseWindow.show("" + productTypeId, productType);
            }
        });
        productComponent.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                chooseWindow.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {

                    @Override
                    public void onSelected(String id, String name) {
                        LogUtils.log("", "确定返回: " + id + "&" + name);
                        // A component choice clears brand and everything below it but fetches
                        // nothing; the series list loads only once a brand is then chosen.
                        componentId = id;
                        brandId = "";
                        serieId = "";
                        miscId = "";
                        productNameId = "";
                        serieOptions = new ArrayList<>();
                        nameOptions = new ArrayList<>();
                        productComponent.setTextTwo(name);
                        productBrand.setTextTwo("");
                        productSerie.setTextTwo("");
                        productMisc.setTextTwo("");
                        productName.setTextTwo("");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // Empty until loadComponentOptions gets a "200" reply for a chosen type, so the
                // user is shown a message instead of an empty popup.
                if (componentOptions.size() > 0) {
                    chooseWindow.setOptions(componentOptions);
                    chooseWindow.show("" + componentId, productComponent);
                } else {
                    ToastUtils.show("未查询到结果,请重新选择类别");
                }
            }
        });
        productBrand.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                chooseWindow.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {

                    @Override
                    public void onSelected(String id, String name) {
                        LogUtils.log("", "确定返回: " + id + "&" + name);
                        // The name list is emptied here; the series list is replaced when the
                        // request started next answers.
                        brandId = id;
                        serieId = "";
                        miscId = "";
                        productNameId = "";
                        nameOptions = new ArrayList<>();
                        // Sends componentId with the brandId set just above; if no component has
                        // been chosen, the component id goes out as "".
                        loadSerieOptions();
                        productBrand.setTextTwo(name);
                        productSerie.setTextTwo("");
                        productMisc.setTextTwo("");
                        productName.setTextTwo("");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                chooseWindow.setOptions(findOptions("product_brand"));
                chooseWindow.show("" + brandId, productBrand);
            }
        });
        productSerie.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                chooseWindow.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {

                    @Override
                    public void onSelected(String id, String name) {
                        LogUtils.log("", "确定返回: " + id + "&" + name);
                        // A series choice clears misc and name but fetches nothing; the name list
                        // loads only after misc is chosen.
                        serieId = id;
                        miscId = "";
                        productNameId = "";
                        productSerie.setTextTwo(name);
                        productMisc.setTextTwo("");
                        productName.setTextTwo("");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // Emptied by a type or component choice and refilled only by a "200" reply to
                // loadSerieOptions.
                if (serieOptions.size() > 0) {
                    chooseWindow.setOptions(serieOptions);
                    chooseWindow.show("" + serieId, productSerie);
                } else {
                    ToastUtils.show("未查询到结果,请重新选择品牌");
                }
            }
        });
        productMisc.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                chooseWindow.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {

                    @Override
                    public void onSelected(String id, String name) {
                        LogUtils.log("", "确定返回: " + id + "&" + name);
                        miscId = id;
                        productNameId = "";
                        productMisc.setTextTwo(name);
                        // The request carries all five cascade ids, and any level left cleared by
                        // an earlier choice is sent as "".
                        loadNameOptions();
                        productName.setTextTwo("");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                chooseWindow.setOptions(findOptions("product_misc"));
                chooseWindow.show("" + miscId, productMisc);
            }
        });
        productName.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                chooseWindow.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {

                    @Override
                    public void onSelected(String id, String name) {
                        LogUtils.log("", "确定返回: " + id + "&" + name);
                        productNameId = id;
                        productName.setTextTwo(name);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // Empty until loadNameOptions succeeds, and emptied again whenever type, component
                // or brand changes.
                if (nameOptions.size() > 0) {
                    chooseWindow.setOptions(nameOptions);
                    chooseWindow.show("" + productNameId, productName);
                } else {
                    ToastUtils.show("没有产品,请重新选择");
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads until a product has been received, so unsaved picks survive a return to the
        // foreground.
        if (!productLoaded) {
            loadProduct();
        }
    }

    @OnClick(R.id.product_save)
    public void onViewClicked() {
        // Reached through the binder's debouncing click listener on the save button.
        saveProduct();
    }

    /**
     * Returns the values of the first option group whose key contains the given key.
     */
    private List<OptionsBean.ValueBean> findOptions(String key) {
        LogUtils.log("", "option : " + options.size());
        for (OptionsBean option : options) {
            // contains rather than equals, so any key containing the given text matches, and the
            // first such group in list order wins.
            if (option.getKey().contains(key)) {
                return option.getValue();
            }
        }
        // With no match, or before options arrive, callers get an empty list rather than null.
        return new ArrayList<>();
    }

    public void loadProduct() {
        // On code "200" the option groups are stored, the views filled and productLoaded set, so
        // later onResume calls do not reload. Any other code or an error leaves productLoaded
        // false, so the next onResume tries again.
        subscribe(ApiClient.getInstance().getProductEdit("implement", productId), new LoadingSubscriber<PackResponse<GetImplementProduct>>(this) {

            @Override
            public void onNext(PackResponse<GetImplementProduct> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        options = response.getData().getOptions();
                        fillModel(response.getData().getModel());
                        productLoaded = true;
                        break;
                    default:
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

    private List<OptionsBean.ValueBean> componentOptions = new ArrayList<>();

    /**
     * componentOptions is replaced only on a "200" reply; on another code or an error the previous
     * list stays in place.
     */
    public void loadComponentOptions() {
        subscribe(ApiClient.getInstance().getProductComponents(productTypeId), new LoadingSubscriber<PackResponse<List<OptionsBean.ValueBean>>>(this) {

            @Override
            public void onNext(PackResponse<List<OptionsBean.ValueBean>> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        componentOptions = response.getData();
                        break;
                    default:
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

    private List<OptionsBean.ValueBean> serieOptions = new ArrayList<>();

    public void loadSerieOptions() {
        // Series depend on both componentId and brandId as they stand when this is called.
        subscribe(ApiClient.getInstance().getProductSeries(componentId, brandId), new LoadingSubscriber<PackResponse<List<OptionsBean.ValueBean>>>(this) {

            @Override
            public void onNext(PackResponse<List<OptionsBean.ValueBean>> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        serieOptions = response.getData();
                        break;
                    default:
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

    private List<OptionsBean.ValueBean> nameOptions = new ArrayList<>();

    public void loadNameOptions() {
        // Sends the five cascade ids in this order; productNameId is not part of the query.
        subscribe(ApiClient.getInstance().getProducts(componentId, brandId, productTypeId, serieId, miscId), new LoadingSubscriber<PackResponse<List<OptionsBean.ValueBean>>>(this) {

            @Override
            public void onNext(PackResponse<List<OptionsBean.ValueBean>> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        nameOptions = response.getData();
                        break;
                    default:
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

    public void saveProduct() {
        // Rejects the save only when all five cascade ids and all three text fields are empty. For
        // example, a chosen type with everything else empty passes. productNameId is not checked.
        if ((TextUtils.isEmpty(componentId) && TextUtils.isEmpty(brandId) && TextUtils.isEmpty(productTypeId) && TextUtils.isEmpty(serieId) && TextUtils.isEmpty(miscId))
                && (TextUtils.isEmpty(productPn.getEdieText()) && TextUtils.isEmpty(productSn.getEdieText()) && TextUtils.isEmpty(productEquipements.getEdieText()))) {
            ToastUtils.show("请至少填写一项");
            return;
        }
        // Unchosen levels go out as "", and the text fields are sent as currently typed.
        subscribe(ApiClient.getInstance().editProduct(productId, productNameId, componentId, brandId, productTypeId, serieId, miscId, productPn.getEdieText(), productSn.getEdieText(), productEquipements.getEdieText(), implementId), new LoadingSubscriber<PackResponse<String>>(this) {

            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        // Shows the success text of the first message and closes the screen; any
                        // other code leaves the screen open with the current picks.
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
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

    private void fillModel(GetImplementProduct.ModelBean model) {
        // Each label and id pair is copied only when the model has that part, so any missing part
        // keeps its id at "" and its label unchanged.
        if (model.getName() != null) {
            productName.setTextTwo(model.getName());
            productNameId = model.getProduct_id();
        }
        if (model.getProductComponent() != null) {
            productComponent.setTextTwo(model.getProductComponent().getName());
            componentId = model.getProductComponent().getId();
        }
        if (model.getProductBrand() != null) {
            productBrand.setTextTwo(model.getProductBrand().getName());
            brandId = model.getProductBrand().getId();
        }
        if (model.getProductSerie() != null) {
            productSerie.setTextTwo(model.getProductSerie().getName());
            serieId = model.getProductSerie().getId();
        }
        if (model.getProductMisc() != null) {
            productMisc.setTextTwo(model.getProductMisc().getName());
            miscId = model.getProductMisc().getId();
        }
        if (model.getProductType() != null) {
            productType.setTextTwo(model.getProductType().getName());
            productTypeId = model.getProductType().getId();
        }

        // The three text values are set only when present, so a null from the model leaves the
        // field as the layout defined it.
        if (model.getPn() != null) {
            productPn.setTextTwo(model.getPn());
        }
        if (model.getSn() != null) {
            productSn.setTextTwo(model.getSn());
        }
        if (model.getEquipements() != null) {
            productEquipements.setTextTwo(model.getEquipements());
        }
        // preload the dependent option lists for the values already set
        if (!TextUtils.isEmpty(productTypeId)) {
            loadComponentOptions();
        }
        // Series need both component and brand, matching the two ids that loadSerieOptions sends.
        if (!TextUtils.isEmpty(componentId) && !TextUtils.isEmpty(brandId)) {
            loadSerieOptions();
        }
        // Names load only when all five ids loadNameOptions sends are set; productNameId plays no
        // part in this check.
        if (!TextUtils.isEmpty(componentId) && !TextUtils.isEmpty(brandId) && !TextUtils.isEmpty(productTypeId) && !TextUtils.isEmpty(serieId) && !TextUtils.isEmpty(miscId)) {
            loadNameOptions();
        }
    }
}
