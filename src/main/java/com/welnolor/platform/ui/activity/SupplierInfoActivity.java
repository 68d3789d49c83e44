/*
 * Shows one supplier's header details together with a tabbed pager of sections; the supplier comes
 * from intent extras. initViews builds the tab titles from the stored permission and role strings,
 * reads the extras, wires the back and add buttons, and then sets up the pager, tabs and header
 * text only when a supplier id is present. The header first shows the extras and is overwritten
 * later by showSupplierInfo when an event tagged "SupplierInfo" arrives. The add button's
 * visibility follows the selected page. An event tagged "toFromActivity" carrying true closes the
 * screen.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.GetSupplierInfo;
import com.welnolor.platform.ui.adapter.SupplierInfoAdapter;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;

import java.util.ArrayList;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

public class SupplierInfoActivity extends BaseActivity {

    @BindView(R.id.supplier_info_back)
    ImageView supplierInfoBack;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.created_by)
    TextView createdBy;
    @BindView(R.id.supplier_info_name)
    TextView supplierInfoName;
    @BindView(R.id.supplier_info_type)
    TextView supplierInfoType;
    @BindView(R.id.supplier_info_payment_cycle)
    TextView supplierInfoPaymentCycle;
    @BindView(R.id.supplier_info_main_products)
    TextView supplierInfoMainProducts;
    @BindView(R.id.client_info_add)
    ImageView clientInfoAdd;
    @BindView(R.id.supplier_info_title)
    RelativeLayout supplierInfoTitle;
    @BindView(R.id.tabs)
    XTabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;

    /**
     * Null when the extras lack the key; both null and empty stop the pager setup in initViews.
     */
    private String supplierId;

    private String supplierName;
    private String paymentCycle;
    private String supplierTag;
    private String mainProducts;

    private ArrayList<String> pageTitles;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_supplier_info);

        // The order of this list is the order of the pages, because the same list is handed to the
        // adapter. Purchase info is always first. For example, a user with only
        // viewPurchaseContract gets two titles, with the contract tab at index 1.
        pageTitles = new ArrayList<>();
        pageTitles.add(ResourceHelper.getStringOrEmpty(R.string.purchase_info_name));
        // The checks are substring tests on the stored strings, so any permission or role string
        // that merely contains the word passes.
        if (SpUtils.getString(AppConstants.PERMISSIONS).contains("viewSupplierContact") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
            pageTitles.add(ResourceHelper.getStringOrEmpty(R.string.contacts_title));
        }
        if (SpUtils.getString(AppConstants.PERMISSIONS).contains("viewPurchaseContract") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
            pageTitles.add(ResourceHelper.getStringOrEmpty(R.string.purchase_contract_title));
        }

        supplierInfoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        // These keys must match the ones the launching screen puts in the intent. A missing key
        // leaves its field null, which formatValue turns into the "not set" text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            supplierId = bundle.getString("supplierId");
            supplierName = bundle.getString("supplierName");
            supplierTag = bundle.getString("supplierTag");
            paymentCycle = bundle.getString("payment_cycle");
            mainProducts = bundle.getString("main_products");
        }

        // The listener is wired before the early return below, so it is set even without an id;
        // the intent then carries that null or empty id.
        clientInfoAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SupplierInfoActivity.this, SupplierContactsCreatActivity.class);
                intent.putExtra("supplierId", supplierId);
                BaseActivity.launchIntent(intent);
            }
        });

        // Without an id the method returns here, so the pager, the tabs and all header texts stay
        // unset.
        if (TextUtils.isEmpty(supplierId)) {
            LogUtils.log("", "供应商 ID为 null");
            return;
        }

        // The adapter and the page listener share the same pageTitles list, so a position always
        // maps to the same title on both sides.
        pager.setAdapter(new SupplierInfoAdapter(getSupportFragmentManager(), pageTitles, supplierId));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                String item = pageTitles.get(position);
                // The add button is visible only on the page whose title equals the literal below,
                // and only for a user with createSupplierContact or an Admin role. Every other
                // page hides it.
                switch (item) {
                    case "联系人":
                        if (!SpUtils.getString(AppConstants.PERMISSIONS).contains("createSupplierContact") &&
                                !SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
                            clientInfoAdd.setVisibility(View.GONE);
                        } else {
                            clientInfoAdd.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        clientInfoAdd.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabs.setxTabDisplayNum(3);
        tabs.setupWithViewPager(pager);

        // These are the initial values taken from the extras; showSupplierInfo replaces them once
        // a "SupplierInfo" event arrives.
        supplierInfoName.setText(supplierName);
        supplierInfoType.setText(formatValue(R.string.supplier_tags_replace, supplierTag));
        supplierInfoPaymentCycle.setText(formatValue(R.string.supplier_payment_cycle_replace, paymentCycle));
        supplierInfoMainProducts.setText(formatValue(R.string.supplier_main_products_replace, mainProducts));

    }

    /**
     * Fills a format resource with value. When TextUtil.isEmpty(value) holds, the "not set" text goes into
     * the template instead. For type 0 a value that passes is returned without any template.
     */
    private String formatValue(int type, String value) {
        if (TextUtil.isEmpty(value)) {
            return ResourceHelper.formatResourceString(type, ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (type == 0) {
            if (TextUtil.isEmpty(value)) {
                return ResourceHelper.formatResourceString(type, ResourceHelper.getStringOrEmpty(R.string.not_set));
            } else {
                return value;
            }
        }
        // For example, a non-empty value such as "Steel" with R.string.supplier_tags_replace is
        // filled into that template, while a null value reaches the "not set" branch above.
        return ResourceHelper.formatResourceString(type, value);
    }

    @Override
    protected void initData() {

    }

    /**
     * Two subscribers share this method name and are told apart by their tag and their parameter
     * type. Only a true payload closes the screen.
     */
    @Subscriber(tag = "toFromActivity")
    public void toFromActivity(Boolean isFinish) {
        LogUtils.log("", "收到通知 : " + isFinish);
        if (isFinish) {
            closeActivity();
        }
    }

    /**
     * Events tagged "SupplierInfo" with a null payload are ignored, so the current header stays as
     * it is.
     */
    @Subscriber(tag = "SupplierInfo")
    public void toFromActivity(GetSupplierInfo getSupplierInfo) {
        LogUtils.log("", "收到通知 : " + getSupplierInfo);
        if (getSupplierInfo != null) {
            showSupplierInfo(getSupplierInfo);
        }
    }

    /**
     * The name, payment cycle and main products are always rewritten. The tag and the creator are
     * rewritten only when present, so otherwise the earlier text stays.
     */
    private void showSupplierInfo(GetSupplierInfo getSupplierInfo) {
        supplierInfoName.setText(getSupplierInfo.getModel().getName());

        if (getSupplierInfo.getModel().getSupplierTags() != null) {
            supplierInfoType.setText(formatValue(R.string.supplier_tags_replace, getSupplierInfo.getModel().getSupplierTags().getName()));
        }
        supplierInfoPaymentCycle.setText(formatValue(R.string.supplier_payment_cycle_replace, getSupplierInfo.getModel().getPayment_cycle()));
        // When there is no creator, both the creator text and the head image keep their previous
        // contents. The avatar is loaded only when its name is non-empty, and the request is given
        // R.drawable.my_head_man.
        if (getSupplierInfo.getModel().getCreatedBy() != null) {
            createdBy.setText(getSupplierInfo.getModel().getCreatedBy().getName());
            if (getSupplierInfo.getModel().getCreatedBy().getAvatar() != null &&
                    !TextUtils.isEmpty(getSupplierInfo.getModel().getCreatedBy().getAvatar().getName()))
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, getSupplierInfo.getModel().getCreatedBy().getAvatar().getName(), R.drawable.my_head_man));
        }
        supplierInfoMainProducts.setText(formatValue(R.string.supplier_main_products_replace, getSupplierInfo.getModel().getMain_products()));


    }

}
