/*
 * Shows one purchase contract with a comment section below it. initData reads the contract id from
 * the intent extra "purchaseContractId" and calls loadContract, which fetches the contract through
 * ApiClient. On a "200" response, showContract fills every bound view and hands the comment count
 * and contract id to the inherited leaveMessageFragment. Pull-to-refresh comes through loadData
 * and reloads the contract, while reaching the bottom of the page loads more comments. The id is
 * shared state; every request path is skipped while it is empty.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.GetPurchaseContractEditInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextBlueView;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.ResourceHelper;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * Detail screen built on BaseLeaveMessageActivity, which provides the comment fragment, the
 * refresh and loading-state helpers, and subscribe.
 */
public class PurchaseContractLeaveMessageActivity extends BaseLeaveMessageActivity {

    /**
     * itemLeaveMessage : 留言模块
     */
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    /**
     * Shown when the contract has no scan attached and hidden otherwise; showContract sets it
     * together with the purchaseContractScan text.
     */
    @BindView(R.id.purchase_contract_no_scan)
    ImageView purchaseContractNoScan;
    /**
     * Shows the supplier name under the purchase_name title. initViews disables it.
     */
    @BindView(R.id.purchase_contract_name)
    ClientNameView purchaseContractName;
    /**
     * myHead : 创建人头像
     */
    @BindView(R.id.my_head)
    RoundImageView myHead;
    /**
     * purchaseContractCreatBy : 创建人姓名
     */
    @BindView(R.id.purchase_contract_creat_by)
    TextView purchaseContractCreatBy;
    /**
     * 创建日期
     */
    @BindView(R.id.purchase_contract_date)
    TextView purchaseContractDate;
    /**
     * salesContractSerialNo : 合同编号
     */
    @BindView(R.id.sales_contract_serial_no)
    TitleTextView salesContractSerialNo;
    /**
     * purchaseContractSignedAt : 合同签订时间
     */
    @BindView(R.id.purchase_contract_signed_at)
    TitleTextView purchaseContractSignedAt;
    /**
     * purchaseContractAmount : 合同金额
     */
    @BindView(R.id.purchase_contract_amount)
    TitleTextView purchaseContractAmount;
    /**
     * purchaseContractScan : 是否有合同附件
     */
    @BindView(R.id.purchase_contract_scan)
    TitleTextView purchaseContractScan;

    /**
     * Shows the device text when contract_type is 1 and the service text for any other value.
     */
    @BindView(R.id.purchase_contract_type)
    TitleTextView purchaseContractType;
    /**
     * salesOrderClientName : 所属客户
     */
    @BindView(R.id.sales_order_client_name)
    TitleTextBlueView salesOrderClientName;
    /**
     * salesOrderProjectName : 所属项目
     */
    @BindView(R.id.sales_order_project_name)
    TitleTextBlueView salesOrderProjectName;
    /**
     * purchaseContractSalesRep : 销售代表姓名
     */
    @BindView(R.id.purchase_contract_sales_rep)
    TitleTextView purchaseContractSalesRep;
    /**
     * purchaseContractHandler : 经办人
     */
    @BindView(R.id.purchase_contract_handler)
    TitleTextView purchaseContractHandler;
    /**
     * purchaseContractDescription : 合同描述
     */
    @BindView(R.id.purchase_contract_description)
    TitleBackgroundText purchaseContractDescription;
    /**
     * Hidden in initViews; nothing in this class shows it again.
     */
    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;
    @BindView(R.id.purchase_contract_item_rl)
    RelativeLayout purchaseContractItemRl;

    /**
     * Stays empty until initData reads the extra. Every load path checks for empty first, so
     * nothing is requested before then.
     */
    private String contractId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * After the base setup, the supplier name view is made read-only and the schedule block is
     * hidden.
     */
    @Override
    protected void initViews() {
        super.initViews();
        purchaseContractName.setEnable(false);
        scheduleLl.setVisibility(View.GONE);
    }

    /**
     * Loads further comments when the page is scrolled to the bottom. It uses contractId from the
     * intent, while showContract uses bean.getId(); both must refer to the same contract.
     */
    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // This "13" must match the one passed to requestMessages in showContract. Otherwise the comments
        // loaded and the comment target disagree.
        leaveMessageFragment.loadMessages(contractId, "13", true);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_purchase_contact;
    }

    @Override
    public void loadData(boolean isFromHead) {
        // The base handles its own refresh work first; only the contract is reloaded here.
        super.loadData(isFromHead);
        // Skips the request while no id has been read, for example on a load triggered before
        // initData has run.
        if (!TextUtils.isEmpty(contractId)) {
            loadContract(contractId);
        }
    }

    /**
     * Requests the contract with the given id and routes the result into showContract. It does no
     * empty check itself, so callers must only pass an id they have already checked.
     */
    public void loadContract(String id) {
        subscribe(ApiClient.getInstance().getContractPurchaseEdit(id), new LoadingSubscriber<PackResponse<GetPurchaseContractEditInfo>>() {
            @Override
            public void onNext(PackResponse<GetPurchaseContractEditInfo> response) {
                super.onNext(response);
                LogUtils.log("", "请求成功 getContractPurchaseEdit : " + response);
                // Only "200" updates the screen. Any other code leaves the previous content but
                // still ends the refresh and resets the loading state.
                switch (response.getCode()) {
                    // Ends the refresh and resets the loading state before filling the views. A
                    // slow or failed render therefore never leaves the spinner running.
                    case "200":
                        refreshComplete();
                        showLoadingState(0);
                        // Passes the model inside the response data to showContract.
                        showContract(response.getData().getModel());
                        break;
                    default:
                        refreshComplete();
                        showLoadingState(0);
                }
            }

            @Override
            public void onError(Throwable e) {
                // After the superclass handling, it only logs the message and leaves the views
                // untouched.
                super.onError(e);
                LogUtils.log("", "请求失败 getContractPurchaseEdit : " + e.getMessage());
            }
        });
    }

    /**
     * Fills every contract view from the model. A missing nested object usually shows the not_set
     * text. The handler is an exception: when it is missing its view keeps whatever it showed
     * before. The sales rep is also an exception and falls back to the open_sea_client text.
     */
    public void showContract(GetPurchaseContractEditInfo.ModelBean bean) {
        purchaseContractName.setTitle(ResourceHelper.getStringOrEmpty(R.string.purchase_name));
        // A missing supplier and a name for which TextUtil.isEmpty is true both show the "not set" text.
        if (bean.getSupplier() != null && !TextUtil.isEmpty(bean.getSupplier().getName())) {
            purchaseContractName.setText(bean.getSupplier().getName());
        } else {
            purchaseContractName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        salesContractSerialNo.setText(bean.getSerial_no());
        // Without a creator, only the name shows not_set and the avatar view is left as it was.
        if (bean.getCreatedBy() != null) {
            purchaseContractCreatBy.setText(bean.getCreatedBy().getName());
            // An avatar name goes to ImageLoader along with the creator's sex. Without an avatar,
            // the default my_head_man drawable is used.
            if (bean.getCreatedBy().getAvatar() != null && !TextUtil.isEmpty(bean.getCreatedBy().getAvatar().getName())) {
                LogUtils.log("", "获取缓存图片");
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, bean.getCreatedBy().getAvatar().getName(), bean.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            purchaseContractCreatBy.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (bean.getHandlerPerson() != null) {
            purchaseContractHandler.setText(bean.getHandlerPerson().getName());
        }
        String contractType;
        // For example, contract_type 1 gives sales_contract_device, while 0 or 2 give
        // sales_contract_serve.
        if (bean.getContract_type() == 1) {
            contractType = ResourceHelper.getStringOrEmpty(R.string.sales_contract_device);
        } else {
            contractType = ResourceHelper.getStringOrEmpty(R.string.sales_contract_serve);
        }
        // The same null check decides both this icon and the upload text set further down. The
        // icon and the text therefore always agree.
        if (bean.getContractScan() == null) {
            purchaseContractNoScan.setVisibility(View.VISIBLE);
        } else {
            purchaseContractNoScan.setVisibility(View.GONE);
        }
        purchaseContractType.setText(contractType);
        // The amount is formatted by NumberUtils.formatAmount and then placed into the RMB_replace
        // template.
        purchaseContractAmount.setText(ResourceHelper.formatResourceString(R.string.RMB_replace, new String[]{NumberUtils.formatAmount(bean.getAmount())}));
        if (bean.getContractScan() == null) {
            purchaseContractScan.setText(ResourceHelper.getStringOrEmpty(R.string.sales_contract_no_upload));
        } else {
            purchaseContractScan.setText(ResourceHelper.getStringOrEmpty(R.string.sales_contract_upload));
        }
        purchaseContractSignedAt.setText(DateUtils.formatDate(bean.getSigned_at()));
        purchaseContractDescription.setText(bean.getDescription());
        // The creation date is formatted by DateUtils and placed into the creat_time template,
        // unlike the signing date, which is shown bare.
        purchaseContractDate.setText(ResourceHelper.formatResourceString(R.string.creat_time, new String[]{DateUtils.formatDate(bean.getCreated_at())}));
        if (bean.getClient() != null) {
            salesOrderClientName.setText(bean.getClient().getName());
        } else {
            salesOrderClientName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (bean.getProject() != null) {
            salesOrderProjectName.setText(bean.getProject().getName());
        } else {
            salesOrderProjectName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (bean.getSalesRep() != null) {
            purchaseContractSalesRep.setText(bean.getSalesRep().getName());
        } else {
            purchaseContractSalesRep.setText(ResourceHelper.getStringOrEmpty(R.string.open_sea_client));
        }


        // Skipped when no comment fragment exists. A missing comment count shows as 0, and the
        // first comment page is requested for the model's id with type "13".
        if (leaveMessageFragment != null) {
            if (bean.getCommentCount() == null) {
                leaveMessageFragment.updateCount(0);
            } else {
                leaveMessageFragment.updateCount(bean.getCommentCount().getComment());
            }
            leaveMessageFragment.requestMessages(bean.getId(), "13");
        }


    }


    /**
     * Runs the first load. When the extra is absent, Bundle.getString returns null, and
     * TextUtils.isEmpty treats null as empty, so no request is sent. loadData makes the same
     * check.
     */
    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            contractId = bundle.getString("purchaseContractId");
        }
        if (!TextUtils.isEmpty(contractId)) {
            loadContract(contractId);
        }
    }
}
