/*
 * Screen where the user enters a new supplier and submits it to the server. initViews inflates the
 * layout, creates the popups once and wires the click handlers, and initData prepares the
 * working-address holder. Each onResume refetches the option groups that the tags and
 * company-nature pickers read through findOptionValues. Picked values are kept as keys in tagsKey,
 * companyNatureKey and capitalTypeKey while their labels go to the views; saveSupplier sends those
 * keys with the typed fields, and on success broadcasts RefreshSupplier and closes. The back image
 * and the hardware back key both go through showExitDialog, and a WorkingAddresses event fills in
 * the work address.
 */
package com.welnolor.platform.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.welnolor.platform.R;
import com.welnolor.platform.model.GetNew;
import com.welnolor.platform.model.IdBean;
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
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SupplierCreatActivity extends BaseActivity {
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
     * Starts empty and is replaced as a whole by fetchOptions on a "200" response, so a picker
     * opened before the first response arrives shows an empty list.
     */
    private List<OptionsBean> options = new ArrayList<>();
    //选项弹窗
    private SingleChooseForOpetionPopUpwindow optionPopup;

    /**
     * An empty key means no choice has been made yet; saveSupplier passes tagsKey and
     * companyNatureKey to isAnyEmpty before anything is sent.
     */
    private String tagsKey = "";
    private String companyNatureKey = "";
    /**
     * Starts as "rmb", the key of the first hard-coded currency entry, so that entry is
     * preselected and "rmb" is sent if the user never opens the currency picker.
     */
    private String capitalTypeKey = "rmb";
    /**
     * Created in initData and then filled in place by setWorkingAddresses when its event arrives
     * with null.
     */
    private WorkingAddressesBean mWorkingAddresses;
    private SingleChooseForHourSpentPopUpwindow hourSpentPopup;
    private MoreChoosePopUpwindow moreChoosePopup;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_supplier_creat);
        // The null checks let the popups be reused if initViews runs again, instead of building
        // new windows.
        if(optionPopup==null) {
            optionPopup = new SingleChooseForOpetionPopUpwindow(this);
        }
        if(hourSpentPopup==null) {
            hourSpentPopup = new SingleChooseForHourSpentPopUpwindow(this);
        }
        if (moreChoosePopup == null) {
            moreChoosePopup = new MoreChoosePopUpwindow(this);
        }

        supplierBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                showExitDialog();
            }
        });
        supplierSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSupplier();
            }
        });

        //标签选择
        supplierTags.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // optionPopup is shared by the tags, company-nature and capital-type pickers, so
                // each click installs a fresh listener; the selection is always written to the
                // field whose image was tapped last.
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    //确定键监听器
                    @Override
                    public void onSelected(String key, String value) {
                        LogUtils.log("", "确定返回: " + key + "&" + value);

                        tagsKey = key;
                        supplierTags.setTextTwo(value);
                    }

                    //取消键监听器
                    @Override
                    public void onCancel() {
                    }
                });
                // Matches by substring, so this picks the first server option group whose key
                // contains "TermTaxonomies[id]"; passing tagsKey to show lets the popup mark the
                // current choice.
                optionPopup.setOptions(findOptionValues("TermTaxonomies[id]"));
                optionPopup.show(tagsKey, supplierTags);
            }
        });
        //企业性质
        supplierCompanyNature.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    //确定键监听器
                    @Override
                    public void onSelected(String key, String value) {
                        LogUtils.log("", "确定返回: " + key + "&" + value);

                        companyNatureKey = key;
                        supplierCompanyNature.setTextTwo(value);
                    }

                    //取消键监听器
                    @Override
                    public void onCancel() {
                    }
                });
                optionPopup.setOptions(findOptionValues("company_nature"));
                optionPopup.show(companyNatureKey, supplierCompanyNature);
            }
        });
        //成立时间
        supplierEstablishedAt.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // The selectable range runs from 1980-01-01 00:00 up to the current moment, so
                // future founding dates cannot be chosen; the picked time is written back only as
                // the view's text.
                TimeSelector timeSelector = new TimeSelector(SupplierCreatActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        supplierEstablishedAt.setTextTwo(time);
                    }
                }, "1980-01-01 00:00", DateTimeHelper.currentDateTime());
                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YMD);
                // Starting from the view's current text reopens the picker at the previous choice;
                // the title reuses the row's label.
                timeSelector.setDefaultTime(supplierEstablishedAt.getTextTwo());
                timeSelector.setTitle(supplierEstablishedAt.getTextOne());
                timeSelector.show();
            }
        });
        //资本类型
        supplierCapitalType.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String value) {
                        supplierCapitalType.setTextTwo(value);
                        capitalTypeKey = key;
                        LogUtils.log("", "handleData=====createContacts===" + value + "&");
                        LogUtils.log("", "handleData=====createContacts===" + supplierCapitalType.getTextTwo());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // The currency list is fixed here rather than taken from the server options, so
                // changing the currencies means editing these entries; each key is what
                // capitalTypeKey holds.
                List<OptionsBean.ValueBean> list = new ArrayList<>();
                OptionsBean.ValueBean rmbOption = new OptionsBean.ValueBean();
                rmbOption.setName("人民币");
                rmbOption.setKey("rmb");
                list.add(rmbOption);
                OptionsBean.ValueBean usdOption = new OptionsBean.ValueBean();
                usdOption.setName("美元");
                usdOption.setKey("usd");
                list.add(usdOption);
                optionPopup.setOptions(list);
                optionPopup.show(capitalTypeKey, supplierCapitalType);
            }
        });
    }

    @Override
    protected void initData() {
        // Only creates the holder if none exists, so an address already set by an event is not
        // overwritten.
        if (mWorkingAddresses == null) {
            mWorkingAddresses = new WorkingAddressesBean();
        }
    }


    @Override
    protected void onResume() {
        // Refetching on every resume picks up option changes made while the screen was in the
        // background.
        super.onResume();
        //请求选项
        fetchOptions();
    }

    public void fetchOptions() {

        subscribe(ApiClient.getInstance().getNewOptions("supplier"), new LoadingSubscriber<PackResponse<GetNew>>(this) {
            @Override
            public void onNext(PackResponse<GetNew> getNewPackResponse) {
                super.onNext(getNewPackResponse);
                String responseCode = getNewPackResponse.getCode();
                switch (responseCode) {
                    case "200":
                        // Any other code leaves the previous options in place, so earlier lists
                        // keep working after a failed refresh.
                        options = getNewPackResponse.getData().getOptions();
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

    private void saveSupplier() {
        String supplier_website_text = supplierWebsite.getEdieText();
        if (!TextUtil.isEmpty(supplier_website_text)) {
            if (!supplier_website_text.contains("http")) {
                supplier_website_text = "http://" + supplierWebsite.getEdieText();
            }
        }
        // Name, main products, company nature and tags gate the request, and on failure the method
        // just returns. When it goes through, optional fields go as typed, the three null
        // arguments are passed as nulls, and the work address is read from the edit text rather
        // than mWorkingAddresses.
        if (isAnyEmpty(supplierName.getEdieText(), supplierMainProducts.getEdieText(), companyNatureKey, tagsKey)) {
            return;
        }
        //保存
        subscribe(ApiClient.getInstance().
                createSupplier(supplierName.getEdieText(), supplierMainProducts.getEdieText(), companyNatureKey,
                        tagsKey, supplier_website_text, supplierEstablishedAt.getTextTwo(),
                        supplierCapital.getEdieText(), supplierAccounts.getEdieText(), supplierCorpRep.getEdieText(),
                        supplierTelephone.getEdieText(), supplierFax.getEdieText(), supplierDescription.getEdieText(),
                        supplierPaymentCycle.getEdieText(), null, null, null, supplierWorkAddress.getEdieText(),
                        supplierZip.getEdieText(), capitalTypeKey), new LoadingSubscriber<PackResponse<IdBean>>(this) {
            @Override
            public void onNext(PackResponse<IdBean> response) {
                // The super call is made before the code is read, so the base subscriber's
                // handling of the response happens first.
                super.onNext(response);
                String responseCode = response.getCode();
                switch (responseCode) {
                    case "200":
                        // The success text is taken from the first entry of the response's message
                        // list.
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        // Posts true under the "RefreshSupplier" tag before closing, so
                        // subscribers on other screens can reload their supplier lists.
                        EventBus.getDefault().post(true, "RefreshSupplier");
                        SupplierCreatActivity.this.closeActivity();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 saveNewContactForClient : " + e.getMessage());
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is consumed; returning true stops the default handling
        // from finishing the activity, so the user has to confirm through the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared by the back image and the back key, so both paths ask before unsaved input is
     * discarded.
     */
    private void showExitDialog() {
        // The buttons belong to PromptDialogs and are shared, so their listeners are set after
        // showThreeOptionDialog and replace any earlier ones. Give up dismisses and closes the page; cancel
        // only dismisses.
        PromptDialogs.showThreeOptionDialog(SupplierCreatActivity.this, "还未保存供应商,是否放弃", ResourceHelper.getStringOrEmpty(R.string.give_up), ResourceHelper.getStringOrEmpty(R.string.cancel));
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
                SupplierCreatActivity.this.closeActivity();
            }
        });
        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
            }
        });
    }

    private List<OptionsBean.ValueBean> findOptionValues(String key) {
        // The log line shows how many option groups are loaded, which is zero until fetchOptions
        // has succeeded.
        LogUtils.log("", "option : " + options.size());
        for (OptionsBean bean : options) {
            // Uses contains rather than equals, so a key that includes the search text still
            // matches; the first match in server order wins.
            if (bean.getKey().contains(key)) {
                return bean.getValue();
            }
        }
        // Returning a new empty list rather than null lets the caller pass the result straight to
        // setOptions.
        return new ArrayList<OptionsBean.ValueBean>();
    }
    /**
     * Receives EventBus posts tagged "WorkingAddresses". A null payload means the address comes
     * from values kept in SpUtils, and anything else replaces the holder outright.
     */
    @Subscriber(tag = "WorkingAddresses")
    public void setWorkingAddresses(WorkingAddressesBean workingAddresses) {
        if (workingAddresses == null) {
            String address = SpUtils.getString("Address");
            supplierWorkAddress.setTextTwo(address);
            String mAdcode = SpUtils.getString("CityCode");
            String longitude = SpUtils.getString("Longitude");
            String latitude = SpUtils.getString("Latitude");
            // These setters write into the holder created in initData rather than a new object.
            mWorkingAddresses.setAdCode(mAdcode);
            mWorkingAddresses.setAddress(address);
            // LatLonPoint takes latitude first, then longitude; both stored strings are parsed as
            // doubles.
            LatLonPoint point = new LatLonPoint(Double.parseDouble(latitude), Double.parseDouble(longitude));
            mWorkingAddresses.setLatLonPoint(point);
        } else {
            // The posted bean replaces the holder by reference, so later changes made by the
            // sender are visible here too.
            mWorkingAddresses = workingAddresses;
            supplierWorkAddress.setTextTwo(workingAddresses.getAddress());
        }
    }
}
