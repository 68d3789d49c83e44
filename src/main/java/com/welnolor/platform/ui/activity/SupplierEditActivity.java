/*
 * Edits an existing supplier: the supplier record and its option lists arrive as a sticky event,
 * the user changes them through text fields, single-choice popups and a date picker, and a save
 * sends every value to the server. initViews sets the layout, registers for sticky events and
 * wires the click handlers. The chosen ids for tags, company nature and capital currency live in
 * fields shared by the popup callbacks, fillSupplierInfo and saveSupplier. options must be filled
 * by the notifySupplierInfo event before the tag and nature pickers have anything to list. A
 * successful save posts a refresh event and closes the screen, while the back button and back
 * image ask for confirmation first.
 */
package com.welnolor.platform.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.welnolor.platform.R;
import com.welnolor.platform.model.GetSupplierInfo;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.WorkingAddressesBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextEditCenterImage;
import com.welnolor.platform.ui.custom.TextEditImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.MoreChoosePopUpwindow;
import com.welnolor.platform.ui.popupwindow.SingleChooseForHourSpentPopUpwindow;
import com.welnolor.platform.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.DateTimeHelper;
import com.welnolor.platform.utils.ToastUtils;
import org.feezu.liuli.timeselector.TimeSelector;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SupplierEditActivity extends BaseActivity {
    @BindView(R.id.supplier_back)
    ImageText supplierBack;
    @BindView(R.id.supplier_save)
    TextView supplierSave;
    @BindView(R.id.supplier_name)
    TextEditCenterImage supplierName;
    @BindView(R.id.supplier_main_products)
    TitleEditImage supplierMainProducts;
    @BindView(R.id.supplier_company_nature)
    TextTextImage supplierCompanyNature;
    @BindView(R.id.supplier_tags)
    TextTextImage supplierTags;
    @BindView(R.id.supplier_website)
    TextEditImage supplierWebsite;
    @BindView(R.id.supplier_established_at)
    TextTextImage supplierEstablishedAt;
    @BindView(R.id.supplier_capital)
    TextEditImage supplierCapital;
    @BindView(R.id.supplier_corp_rep)
    TextEditImage supplierCorpRep;
    @BindView(R.id.supplier_payment_cycle)
    TextEditImage supplierPaymentCycle;
    @BindView(R.id.supplier_accounts)
    TextEditImage supplierAccounts;
    @BindView(R.id.supplier_work_address)
    TitleEditImage supplierWorkAddress;
    @BindView(R.id.supplier_zip)
    TextEditImage supplierZip;
    @BindView(R.id.supplier_telephone)
    TextEditImage supplierTelephone;
    @BindView(R.id.supplier_fax)
    TextEditImage supplierFax;
    @BindView(R.id.supplier_description)
    TitleEditImage supplierDescription;
    @BindView(R.id.supplier_capital_type)
    TextTextImage supplierCapitalType;

    /**
     * One option popup serves the tags, company nature and capital currency pickers. Each click
     * replaces its listener and options before showing it, so a selection is written to the picker
     * that opened it.
     */
    private SingleChooseForOpetionPopUpwindow optionPopup;
    private SingleChooseForHourSpentPopUpwindow hourSpentPopup;
    private MoreChoosePopUpwindow morePopup;
    /**
     * Option groups from the last supplier event. It stays an empty list until notifySupplierInfo
     * replaces it, so getOptionValues returns an empty list before that event.
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * Created in initData and then either filled from stored location values or replaced by
     * setWorkingAddresses.
     */
    private WorkingAddressesBean workingAddress;

    /**
     * Set only by fillSupplierInfo and sent as the first argument of editSupplier.
     */
    private String supplierId;
    /**
     * tagsId and companyNatureId start empty and change only through a picker or a loaded record;
     * saveSupplier returns early while either one is empty.
     */
    private String tagsId = "";
    private String companyNatureId = "";
    /**
     * Currency key sent on save. It starts as rmb and changes only when the capital type picker or
     * a loaded record with usd sets it.
     */
    private String capitalTypeKey = "rmb";

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_supplier_edit);
        // A sticky registration also receives events posted before this screen registered, which
        // is how the supplier record reaches notifySupplierInfo.
        EventBus.getDefault().registerSticky(this);
        // The null checks keep popups that already exist if initViews runs again on the same
        // instance.
        if (optionPopup == null) {
            optionPopup = new SingleChooseForOpetionPopUpwindow(this);
        }
        if (hourSpentPopup == null) {
            hourSpentPopup = new SingleChooseForHourSpentPopUpwindow(this);
        }
        if (morePopup == null) {
            morePopup = new MoreChoosePopUpwindow(this);
        }

        supplierBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                confirmGiveUp();
            }
        });

        supplierSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSupplier();
            }
        });

        supplierTags.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onSelected(String id, String name) {
                        LogUtils.log("", "确定返回: " + id + "&" + name);
                        tagsId = id;
                        supplierTags.setTextTwo(name);
                    }
                });
                // Looks up the option group whose key contains this text. With no loaded options
                // this yields an empty list, so the popup has nothing to offer.
                optionPopup.setOptions(getOptionValues("TermTaxonomies[id]"));
                optionPopup.show(tagsId, supplierTags);
            }
        });

        supplierCompanyNature.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onSelected(String id, String name) {
                        LogUtils.log("", "确定返回: " + id + "&" + name);
                        companyNatureId = id;
                        supplierCompanyNature.setTextTwo(name);
                    }
                });
                optionPopup.setOptions(getOptionValues("company_nature"));
                optionPopup.show(companyNatureId, supplierCompanyNature);

            }
        });

        supplierEstablishedAt.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // Dates can be chosen from 1980-01-01 up to the current date-time. The picked
                // string is written to the field unchanged, and saveSupplier sends that text as
                // the established date.
                TimeSelector timeSelector = new TimeSelector(SupplierEditActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        supplierEstablishedAt.setTextTwo(time);
                    }
                }, "1980-01-01 00:00", DateTimeHelper.currentDateTime());
                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YMD);
                // The picker opens on the date already shown and uses the field label as its
                // title.
                timeSelector.setDefaultTime(supplierEstablishedAt.getTextTwo());
                timeSelector.setTitle(supplierEstablishedAt.getTextOne());
                timeSelector.show();
            }
        });

        supplierCapitalType.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onSelected(String id, String name) {
                        supplierCapitalType.setTextTwo(name);
                        capitalTypeKey = id;
                        LogUtils.log("", "handleData=====createContacts===" + name + "&");
                        LogUtils.log("", "handleData=====createContacts===" + supplierCapitalType.getTextTwo());

                    }
                });
                // The currency list is fixed and rebuilt on every click rather than taken from
                // options. Its keys rmb and usd are the same values that capitalTypeKey and
                // fillSupplierInfo use.
                List<OptionsBean.ValueBean> valueBeans = new ArrayList<>();
                OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                valueBean.setName("人民币");
                valueBean.setKey("rmb");
                valueBeans.add(valueBean);
                valueBean = new OptionsBean.ValueBean();
                valueBean.setName("美元");
                valueBean.setKey("usd");
                valueBeans.add(valueBean);
                optionPopup.setOptions(valueBeans);
                optionPopup.show(capitalTypeKey, supplierCapitalType);

            }
        });
    }

    @Override
    protected void initData() {
        // The null check keeps an address that was already set if initData runs again.
        if (workingAddress == null) {
            workingAddress = new WorkingAddressesBean();
        }
    }

    /**
     * Copies the loaded record into the fields and the id state. Tags, company nature and working
     * address are nested objects and are applied only when present, so an absent one leaves the
     * earlier text and id untouched. Capital is written only when non-empty.
     */
    private void fillSupplierInfo(GetSupplierInfo response) {
        GetSupplierInfo.ModelBean modelBean = response.getModel();
        supplierName.setTextTwo(modelBean.getName());
        supplierId = response.getModel().getId();
        supplierMainProducts.setTextTwo(modelBean.getMain_products());
        if (modelBean.getSupplierTags() != null) {
            supplierTags.setTextTwo(modelBean.getSupplierTags().getName());
            tagsId = modelBean.getSupplierTags().getId();
        }
        if (modelBean.getCompanyNature() != null) {
            supplierCompanyNature.setTextTwo(modelBean.getCompanyNature().getName());
            companyNatureId = modelBean.getCompanyNature().getId();
        }
        supplierWebsite.setTextTwo(modelBean.getWebsite());
        supplierEstablishedAt.setTextTwo(modelBean.getEstablished_at());
        if (!TextUtils.isEmpty(modelBean.getCapital())) {
            supplierCapital.setTextTwo(modelBean.getCapital());
        }
        // A capital_currency of usd sets the label and key to usd. Any other value, null included,
        // keeps the current selection, which is rmb unless the picker changed it.
        if ("usd".equals(modelBean.getCapital_currency())) {
            supplierCapitalType.setTextTwo("美元");
            capitalTypeKey = "usd";
        }
        supplierCorpRep.setTextTwo(modelBean.getCorp_rep());
        supplierPaymentCycle.setTextTwo(modelBean.getPayment_cycle());
        supplierAccounts.setTextTwo(modelBean.getAccount_number());
        if (modelBean.getWorkingAddress() != null) {
            supplierWorkAddress.setTextTwo(modelBean.getWorkingAddress().getAddress1());
            supplierZip.setTextTwo(modelBean.getWorkingAddress().getZip());
        }

        supplierTelephone.setTextTwo(modelBean.getTelephone());
        supplierFax.setTextTwo(modelBean.getFax());
        supplierDescription.setTextTwo(modelBean.getDescription());
    }

    private void saveSupplier() {
        // Required fields: name, main products, company nature and tags
        if (isAnyEmpty(supplierName.getEdieText(), supplierMainProducts.getEdieText(), companyNatureId, tagsId))
            return;

        // Values are read at the moment of the click. The text fields use getEdieText, while the
        // established date uses getTextTwo because only the picker writes to that field.
        subscribe(ApiClient.getInstance().editSupplier(supplierId, supplierName.getEdieText(), supplierMainProducts.getEdieText(),
                companyNatureId, tagsId, supplierWebsite.getEdieText(), supplierEstablishedAt.getTextTwo(),
                supplierCapital.getEdieText(), supplierAccounts.getEdieText(), supplierCorpRep.getEdieText(),
                supplierTelephone.getEdieText(), supplierFax.getEdieText(), supplierDescription.getEdieText(),
                supplierPaymentCycle.getEdieText(), null, null, null,
                supplierWorkAddress.getEdieText(), supplierZip.getEdieText(), capitalTypeKey), new LoadingSubscriber(SupplierEditActivity.this) {
            // The result is cast to PackResponse and forwarded. handleSaveResponse calls
            // super.onNext itself, so LoadingSubscriber's own onNext runs once, inside that
            // method.
            @Override
            public void onNext(Object result) {
                handleSaveResponse((PackResponse) result);
            }

            public void handleSaveResponse(PackResponse<String> response) {
                super.onNext(response);
                String code = response.getCode();
                // Only code 200 is handled: it shows the success text of the first message, posts
                // true under RefreshSupplier for listeners that reload, and closes the screen. Any
                // other code leaves the screen open and shows nothing from here.
                switch (code) {
                    case "200":
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        EventBus.getDefault().post(true, "RefreshSupplier");
                        closeActivity();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first so LoadingSubscriber does its own error handling before
                // the failure is logged.
                super.onError(e);
                LogUtils.log("", "请求失败 saveSupplierEdit : " + e.getMessage());
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back press by returning true keeps the activity open until the user
        // answers the give-up dialog. Other keys fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            confirmGiveUp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared by the back image and the hardware back key. The give-up button dismisses the dialog
     * and closes the screen, while cancel only dismisses it and keeps the edits.
     */
    private void confirmGiveUp() {
        PromptDialogs.showThreeOptionDialog(SupplierEditActivity.this, "还未保存供应商,是否放弃", ResourceHelper.getStringOrEmpty(R.string.give_up), ResourceHelper.getStringOrEmpty(R.string.cancel));
        // The dialog buttons are static fields of PromptDialogs, so their listeners are set after
        // showThreeOptionDialog and replaced on every call.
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
     * The match is by substring and follows list order, so the first group whose key contains the
     * requested text wins, even if that key is longer. With no match a new empty list is returned,
     * never null.
     */
    private List<OptionsBean.ValueBean> getOptionValues(String key) {
        LogUtils.log("", "option : " + options.size());
        for (OptionsBean optionS : options) {
            if (optionS.getKey().contains(key)) {
                return optionS.getValue();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Receives an address chosen elsewhere under the WorkingAddresses tag. A null event rebuilds
     * workingAddress from the stored location values, writing into the existing object. A non-null
     * bean replaces it, and only its address text is shown.
     */
    @Subscriber(tag = "WorkingAddresses")
    public void setWorkingAddresses(WorkingAddressesBean addressesBean) {
        if (addressesBean == null) {
            // No address passed: fall back to the stored location
            String address = SpUtils.getString("Address");
            supplierWorkAddress.setTextTwo(address);
            String adcode = SpUtils.getString("CityCode");
            String longitude = SpUtils.getString("Longitude");
            String latitude = SpUtils.getString("Latitude");
            workingAddress.setAdCode(adcode);
            workingAddress.setAddress(address);
            // LatLonPoint takes latitude first. parseDouble throws if a stored coordinate is
            // missing or not numeric.
            workingAddress.setLatLonPoint(new LatLonPoint(Double.parseDouble(latitude), Double.parseDouble(longitude)));

        } else {
            workingAddress = addressesBean;
            supplierWorkAddress.setTextTwo(addressesBean.getAddress());
        }
    }

    /**
     * Applies the record, then removes the sticky event so a later sticky registration does not
     * refill the form with the same record. A null response is ignored, and the sticky event is
     * then left in place.
     */
    @Subscriber(tag = "notifySupplierInfo")
    public void notifyScheduleInfo(GetSupplierInfo response) {
        LogUtils.log("", "收到通知 : " + response);
        if (response != null) {
            // Replaces the whole option list that the tag and company nature pickers read from.
            options = response.getOptions();
            fillSupplierInfo(response);
            EventBus.getDefault().removeStickyEvent(GetSupplierInfo.class, "notifySupplierInfo");
        }

    }
}
