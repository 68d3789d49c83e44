/*
 * Shows one purchase contract's details, read-only, on a screen built from custom row views. The
 * contract id comes from the launching intent's extras in initViews; each onResume then requests
 * the contract from ApiClient with that id, and a response with code "200" passes its model to
 * showContractInfo, which fills each row and attaches click handlers. The client, project and
 * contract scan rows open ClientInfoActivity, ProjectInfoActivity or OpenPDFActivity when the
 * model holds that item. Views are injected by ButterKnife in onCreate, before onResume can start
 * a request.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolor.platform.R;
import com.welnolor.platform.model.GetPurchaseContractEditInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextSearchImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.ToastUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class PurchaseContractInfoActivity extends BaseActivity {

    /**
     * Each field is filled by ButterKnife from the id in its annotation and set back to null by
     * the binder's unbind; package-private access is what lets the binder in this package assign
     * them.
     */
    @BindView(R.id.purchase_contract_back)
    ImageText purchaseContractBack;
    @BindView(R.id.purchase_contract_search)
    TextSearchImage purchaseContractSearch;
    @BindView(R.id.purchase_contract_type)
    TextTextImage purchaseContractType;
    @BindView(R.id.purchase_purchaser)
    TextTextImage purchasePurchaser;
    @BindView(R.id.purchase_contract_amount)
    TextTextImage purchaseContractAmount;
    @BindView(R.id.purchase_contract_signed_at)
    TextTextImage purchaseContractSignedAt;
    @BindView(R.id.purchase_contract_remark)
    TitleEditImage purchaseContractRemark;
    @BindView(R.id.purchase_contract)
    TextTextImage purchaseContract;
    @BindView(R.id.purchase_contract_creat_by)
    TextTextImage purchaseContractCreatBy;
    @BindView(R.id.purchase_contract_updata_at)
    TextTextImage purchaseContractUpdataAt;
    @BindView(R.id.purchase_contract_creat_at)
    TextTextImage purchaseContractCreatAt;
    @BindView(R.id.sales_order_client_name)
    TextTextImage salesOrderClientName;
    @BindView(R.id.purchase_contract_sales_rep)
    TextTextImage purchaseContractSalesRep;
    @BindView(R.id.sales_order_project_name)
    TextTextImage salesOrderProjectName;
    @BindView(R.id.sales_contract_serial_no)
    TextTextImage salesContractSerialNo;

    /**
     * Read once from the extras key "purchaseContractId" and sent unchanged with every load
     * request.
     */
    private String purchaseContractId;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_purchase_contract_info);
        purchaseContractBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        // getExtras returns null when the intent carries no extras, so the id stays null in that
        // case.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            purchaseContractId = bundle.getString("purchaseContractId");
        }
        // An empty or missing id only shows a toast; the screen stays open and onResume still
        // starts a request.
        if (TextUtils.isEmpty(purchaseContractId)) {
            ToastUtils.show("销售合同id为null");
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind resolves every @BindView id from the activity's current content view and throws on
        // any missing id, so the layout set in initViews must be in place when this line runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than once at creation refreshes the details each time the screen
        // comes back to the front, for example after returning from the client or project screen
        // opened below.
        loadContractInfo();
    }

    public void loadContractInfo() {
        // The request is registered through subscribe; the subscriber receives this activity
        // as its context.
        subscribe(ApiClient.getInstance().getPurchaseContractInfo(purchaseContractId), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object object) {
                // Each emitted item is treated as a PackResponse; any other type fails this cast.
                handleResponse((PackResponse) object);
            }

            // super.onNext runs first for every response; only code "200" reaches
            // showContractInfo, and any other code leaves the rows as they were.
            public void handleResponse(PackResponse<GetPurchaseContractEditInfo> response) {
                super.onNext(response);
                GetPurchaseContractEditInfo.ModelBean model;
                switch (response.getCode()) {
                    case "200":
                        model = response.getData().getModel();
                        showContractInfo(model);
                        break;
                }
            }

            @Override
            public void onError(Throwable t) {
                // Logs only the throwable's message after the base handling; the rows are left
                // unchanged.
                super.onError(t);
                LogUtils.log("", "请求失败 getContactEdit : " + t.getMessage());
            }
        });
    }

    /**
     * model is final because the click listeners capture it, so each listener acts on the model of
     * the response that attached it; a later reload replaces both the text and the listeners.
     */
    private void showContractInfo(final GetPurchaseContractEditInfo.ModelBean model) {
        String contractType;
        String created_at;
        String updated_at;
        String signedAt;
        int contract_type = model.getContract_type();
        // Only type 1 maps to the device label; every other value, including 0 or negative
        // numbers, gets the service label.
        if(contract_type==1){
            contractType = ResourceHelper.getStringOrEmpty(R.string.sales_contract_device);
        }else {
            contractType = ResourceHelper.getStringOrEmpty(R.string.sales_contract_serve);
        }
        salesContractSerialNo.setTextTwo(model.getSerial_no()); //合同编号
        purchaseContractType.setTextTwo(contractType); // 合同类型
        // The amount is formatted by NumberUtils.formatAmount and substituted as the single
        // argument into the RMB_replace template.
        purchaseContractAmount.setTextTwo(ResourceHelper.formatResourceString(R.string.RMB_replace, new String[]{NumberUtils.formatAmount(model.getAmount())}));// 合同金额
        // A present client shows its name in the c5c7fff colour and an absent one shows not_set in
        // c888888; the project row below follows the same pattern.
        if(model.getClient()!=null){
            salesOrderClientName.setTextTwo(model.getClient().getName());
            salesOrderClientName.setTextTwoColor(ResourceHelper.getColorValue(R.color.c5c7fff));
        }else {
            salesOrderClientName.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
            salesOrderClientName.setTextTwoColor(ResourceHelper.getColorValue(R.color.c888888));
        }

        // The listener is attached either way but checks the client again at click time, so a row
        // showing not_set does nothing when tapped.
        salesOrderClientName.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                if(model.getClient()!=null){
                    Intent intent = new Intent(PurchaseContractInfoActivity.this, ClientInfoActivity.class);
                    LogUtils.log("", "客户Id : "+model.getClient().getId());
                    intent.putExtra("clientId",model.getClient().getId());
                    BaseActivity.launchIntent(intent);
                }
            }
        }); //客户信息

        if (model.getProject() != null) {
            salesOrderProjectName.setTextTwo(model.getProject().getName());
            salesOrderProjectName.setTextTwoColor(ResourceHelper.getColorValue(R.color.c5c7fff));
        } else {
            salesOrderProjectName.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
            salesOrderProjectName.setTextTwoColor(ResourceHelper.getColorValue(R.color.c888888));
        }
        salesOrderProjectName.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                if(model.getProject()!=null){
                    Intent intent = new Intent(PurchaseContractInfoActivity.this, ProjectInfoActivity.class);
                    intent.putExtra("projectId", model.getProject().getId());
                    // The creator's name is passed along only when createdBy exists; otherwise
                    // ProjectInfoActivity receives no createdBy extra.
                    if (model.getCreatedBy() != null) {
                        intent.putExtra("createdBy", model.getCreatedBy().getName());
                    }
                    BaseActivity.launchIntent(intent);
                }
            }
        }); // 项目名称

        if (model.getSalesRep() != null) {
            purchaseContractSalesRep.setTextTwo(model.getSalesRep().getName());
        } else {
            // Without a sales rep the row reads open_sea_client rather than not_set.
            purchaseContractSalesRep.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.open_sea_client));
        }// 销售员信息

        if(model.getContractScan()==null){
            purchaseContract.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.sales_contract_no_upload));
            purchaseContract.setTextTwoColor(ResourceHelper.getColorValue(R.color.c888888));
        }else {
            purchaseContract.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.sales_contract_click_look));
            purchaseContract.setTextTwoColor(ResourceHelper.getColorValue(R.color.c5084ff));
        }// 合同扫描件
        purchaseContract.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                if(model.getContractScan()!=null){
                    Intent intent = new Intent(PurchaseContractInfoActivity.this,OpenPDFActivity.class);
                    // The scan's name is passed as file_url, together with its extension, for
                    // OpenPDFActivity to open.
                    intent.putExtra("file_url",model.getContractScan().getName());
                    intent.putExtra("extension",model.getContractScan().getExtension());
                    intent.putExtra("title", "合同");
                    BaseActivity.launchIntent(intent);
                }
            }
        });

        // The signed, created and updated timestamps all go through DateUtils.formatDate, so the
        // three rows share one display format.
        signedAt= DateUtils.formatDate(model.getSigned_at());
        purchaseContractSignedAt.setTextTwo(signedAt);      //签订时间
        // Purchaser and supplier are set only when present; otherwise their rows keep whatever
        // text they already had, such as the layout default or the value from an earlier load.
        if(model.getHandlerPerson()!=null){
            purchasePurchaser.setTextTwo(model.getHandlerPerson().getName());
        }
        // The description is passed straight through, with no not_set fallback.
        purchaseContractRemark.setTextTwo(model.getDescription());   //备注
        if(model.getSupplier()!=null){
            purchaseContractSearch.setTextTwo(model.getSupplier().getName());
        }
        // The name is shown only when createdBy is non-null and TextUtil.isEmpty returns false for it;
        // otherwise not_set.
        if(model.getCreatedBy()!=null&&!TextUtil.isEmpty(model.getCreatedBy().getName())){
            purchaseContractCreatBy.setTextTwo(model.getCreatedBy().getName());     //创建人
        }else {
            purchaseContractCreatBy.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        /**
         * 创建时间 更新时间
         */
        created_at = DateUtils.formatDate(model.getCreated_at());
        purchaseContractCreatAt.setTextTwo(created_at);         //创建时间
        updated_at = DateUtils.formatDate(model.getUpdated_at());
        purchaseContractUpdataAt.setTextTwo(updated_at);
    }
}
