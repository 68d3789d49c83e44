/*
 * Shows the details of one sales contract, whose id arrives as the intent extra salesContractId.
 * initViews sets the layout, wires the back button and reads the id. Whenever an id is present,
 * onResume requests the contract through ApiClient. A response code of 200 hands the model to
 * bindContractInfo, which fills each labelled row. When the contract type is 1, the validity, SLA
 * and reminder rows are hidden, and the contract and receipt rows open a document viewer only when
 * their scans exist.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolor.platform.R;
import com.welnolor.platform.model.GetSalesContractInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextSearchImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class SalesContractInfoActivity extends BaseActivity {

    @BindView(R.id.sales_contract_back)
    ImageText salesContractBack;
    @BindView(R.id.sales_contract_search)
    TextSearchImage salesContractSearch;
    @BindView(R.id.sales_contract_type)
    TextTextImage salesContractType;
    @BindView(R.id.sales_contract_amount)
    TextTextImage salesContractAmount;
    @BindView(R.id.sales_contract)
    TextTextImage salesContract;
    @BindView(R.id.sales_contract_receipt)
    TextTextImage salesContractReceipt;
    @BindView(R.id.sales_contract_signed_at)
    TextTextImage salesContractSignedAt;
    @BindView(R.id.sales_contract_rep)
    TextTextImage salesContractRep;
    @BindView(R.id.sales_contract_remark)
    TitleEditImage salesContractRemark;
    @BindView(R.id.sales_contract_creat_by)
    TextTextImage salesContractCreatBy;
    @BindView(R.id.sales_contract_updata_at)
    TextTextImage salesContractUpdataAt;
    @BindView(R.id.sales_contract_creat_at)
    TextTextImage salesContractCreatAt;
    @BindView(R.id.sales_contract_valid_date)
    TextTextImage salesContractValidDate;
    @BindView(R.id.sales_contract_expire_date)
    TextTextImage salesContractExpireDate;
    @BindView(R.id.sales_contract_sla)
    TextTextImage salesContractSla;
    @BindView(R.id.sales_contract_remind_ahead)
    TextTextImage salesContractRemindAhead;
    @BindView(R.id.sales_contract_remind_date_display)
    TextTextImage salesContractRemindDateDisplay;
    @BindView(R.id.sales_contract_project)
    TextTextImage salesContractProject;
    @BindView(R.id.sales_contract_serial_no)
    TextTextImage salesContractSerialNo;

    /**
     * Stays null when the intent has no extras or no such key; onResume then skips loading.
     */
    private String salesContractId;

    @Override
    protected void initViews() {
        // Sets the layout that holds every id the binder looks up. The listener below dereferences
        // salesContractBack, so the fields must already be bound when this method runs.
        setContentView(R.layout.activity_sales_contract_info);
        salesContractBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                SalesContractInfoActivity.this.closeActivity();
            }
        });
        //获取从上一个Activity 传来的 销售合同ID
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null for an intent without extras, which would otherwise fail on
        // getString.
        if (bundle != null) {
            salesContractId = bundle.getString("salesContractId");
        }
        // A missing or empty id only shows a toast. The screen stays open with its rows unfilled,
        // since onResume skips the request.
        if (TextUtils.isEmpty(salesContractId)) {
            ToastUtils.show("销售合同id为null");
            return;
        }
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. Butter Knife searches the activity's current content view, so
        // the layout must be set before this call or the first required lookup throws.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With an id, the contract is fetched again on every resume, including when the user
        // returns from the document viewer, so edits made elsewhere show up without restarting
        // the screen.
        if (!TextUtils.isEmpty(salesContractId)) {
            loadSalesContractInfo();
        }
    }

    /**
     * 获取销售合同详情
     */
    public void loadSalesContractInfo() {
        // The request is registered through subscribe, and the subscriber is given this
        // activity.
        subscribe(ApiClient.getInstance().getSalesContractInfo(salesContractId),
                new LoadingSubscriber(SalesContractInfoActivity.this) {
                    // The payload arrives as Object and is cast unchecked to the response wrapper
                    // for the contract model before being handled.
                    @Override
                    public void onNext(Object o) {
                        PackResponse<GetSalesContractInfo> response = (PackResponse<GetSalesContractInfo>) o;
                        handleResponse(response);
                    }

                    public void handleResponse(PackResponse<GetSalesContractInfo> response) {
                        // The parent onNext runs first for every response, whatever its code.
                        super.onNext(response);
                        // The code is compared as a string. Only "200" binds data; any other code
                        // leaves the rows as they were.
                        switch (response.getCode()) {
                            case "200":
                                bindContractInfo(response.getData().getModel());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base failure handling runs first, then the message is logged. The
                        // views keep whatever they showed before.
                        super.onError(e);
                        LogUtils.log("", "请求失败 getContactEdit : " + e.getMessage());
                    }
                });
    }

    /**
     * 绑定信息
     */
    private void bindContractInfo(final GetSalesContractInfo.ModelBean model) {
        // The serial number is always written. Project, sales rep, client and creator are nested
        // objects, and each is read only when non-null, leaving its row untouched otherwise.
        salesContractSerialNo.setTextTwo(model.getSerial_no());
        if (model.getProject() != null) {
            salesContractProject.setTextTwo(model.getProject().getName());
        }
        String salesContractType2;
        if (model.getContract_type() == 1) {//contract_type 合同类别 1 产品销售 其他 运维服务
            salesContractType2 = ResourceHelper.getStringOrEmpty(R.string.sales_products);
            salesContractValidDate.setVisibility(View.GONE);
            salesContractSla.setVisibility(View.GONE);
            salesContractRemindAhead.setVisibility(View.GONE);
            salesContractRemindDateDisplay.setVisibility(View.GONE);
        } else {
            salesContractType2 = ResourceHelper.getStringOrEmpty(R.string.operational_service);
            salesContractValidDate.setTextTwo(model.getValid_date());
            salesContractSla.setTextTwo(model.getSla());
            salesContractRemindAhead.setTextTwo(model.getRemind_ahead_display());
            salesContractRemindDateDisplay.setTextTwo(model.getRemind_date());
        }
        salesContractType.setTextTwo(salesContractType2);

        // These rows are written again after the branch whatever the type. For type 1 they are
        // already GONE, so the text is set but not shown.
        salesContractValidDate.setTextTwo(model.getValid_date());

        salesContractExpireDate.setTextTwo(model.getExpire_date());
        salesContractSla.setTextTwo(model.getSla());
        salesContractRemindAhead.setTextTwo(model.getRemind_ahead_display());
        salesContractRemindDateDisplay.setTextTwo(model.getRemind_date());
        // The amount is formatted by NumberUtils and then placed into the RMB_replace string
        // resource.
        salesContractAmount.setTextTwo(ResourceHelper.formatResourceString(R.string.RMB_replace, NumberUtils.formatAmount(model.getAmount())));
        // With no scan, the row shows the not-uploaded text in colour c888888. Otherwise it shows
        // the click-to-view text in colour c5084ff. The receipt row below follows the same rule.
        if (model.getContractScan() == null) {
            salesContract.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.sales_contract_no_upload));
            salesContract.setTextTwoColor(ResourceHelper.getColorValue(R.color.c888888));
        } else {

            salesContract.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.sales_contract_click_look));
            salesContract.setTextTwoColor(ResourceHelper.getColorValue(R.color.c5084ff));
        }
        if (model.getReceiptScan() == null) {
            salesContractReceipt.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.sales_contract_no_upload));
            salesContractReceipt.setTextTwoColor(ResourceHelper.getColorValue(R.color.c888888));
        } else {
            salesContractReceipt.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.sales_contract_click_look));
            salesContractReceipt.setTextTwoColor(ResourceHelper.getColorValue(R.color.c5084ff));
        }
        // The listeners are installed on every bind and capture this model, so a reload on resume
        // replaces them with ones that read the new scans.
        salesContract.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // Checked again at click time because the listener is installed even when no scan
                // exists. A click on an empty row does nothing.
                if (model.getContractScan() != null) {
                    Intent intent = new Intent(SalesContractInfoActivity.this, OpenPDFActivity.class);
                    // The viewer receives the scan's name as file_url, together with its extension
                    // and a title.
                    intent.putExtra("file_url", model.getContractScan().getName());
                    intent.putExtra("extension", model.getContractScan().getExtension());
                    intent.putExtra("title", "合同");
                    startActivity(intent);
                }
            }
        });
        salesContractReceipt.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                if (model.getReceiptScan() != null) {
                    Intent intent = new Intent(SalesContractInfoActivity.this, OpenPDFActivity.class);
                    intent.putExtra("file_url", model.getReceiptScan().getName());
                    intent.putExtra("extension", model.getReceiptScan().getExtension());
                    intent.putExtra("title", "签收单");
                    // The receipt opens through BaseActivity.launchIntent, while the contract row
                    // calls startActivity; both pass the same three extras.
                    BaseActivity.launchIntent(intent);
                }
            }
        });
        // The signed, created and updated times all go through DateUtils.formatDate, so a change
        // in date format there applies to all three rows.
        salesContractSignedAt.setTextTwo(DateUtils.formatDate(model.getSigned_at()));
        if (model.getSalesRep() != null) {
            salesContractRep.setTextTwo(model.getSalesRep().getName());
        }
        salesContractRemark.setTextTwo(model.getDescription());
        if (model.getClient() != null) {
            salesContractSearch.setTextTwo(model.getClient().getName());
        }
        // Shows not_set when there is no creator or when TextUtil.isEmpty returns true for the creator's
        // name.
        if (model.getCreatedBy() != null && !TextUtil.isEmpty(model.getCreatedBy().getName())) {
            salesContractCreatBy.setTextTwo(model.getCreatedBy().getName());
        } else {
            salesContractCreatBy.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // Set last. Nothing earlier in this method depends on these two rows.
        salesContractCreatAt.setTextTwo(DateUtils.formatDate(model.getCreated_at()));
        salesContractUpdataAt.setTextTwo(DateUtils.formatDate(model.getUpdated_at()));
    }

}
