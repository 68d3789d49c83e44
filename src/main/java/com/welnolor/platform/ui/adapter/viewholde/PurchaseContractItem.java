/*
 * Fills one row of a purchase-contract list from a PurchaseContractList.ListBean and wires the
 * row's taps to detail screens. The annotated fields receive their views from the binder.
 * onItemReady attaches the supplier-image listener, which reads supplierId when tapped. bindItem
 * runs for each data item: it records contractId, refreshes the comment badge and sets new
 * listeners that capture that item. fillFields writes the labels and falls back to fixed strings
 * where nested objects are null. messageCount listens on event tag "13" and updates the badge only
 * when the event key equals contractId.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.KeyValueBean;
import com.welnolor.platform.model.PurchaseContractList;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.activity.ClientInfoActivity;
import com.welnolor.platform.ui.activity.ProjectInfoActivity;
import com.welnolor.platform.ui.activity.PurchaseContractInfoActivity;
import com.welnolor.platform.ui.activity.PurchaseContractLeaveMessageActivity;
import com.welnolor.platform.ui.activity.SupplierInfoActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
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
import com.welnolor.platform.utils.SpUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

public class PurchaseContractItem extends BaseAdapterItem<PurchaseContractList.ListBean> {

    @BindView(R.id.purchase_contract_no_scan)
    ImageView purchaseContractNoScan;
    @BindView(R.id.purchase_contract_name)
    ClientNameView purchaseContractName;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.purchase_contract_creat_by)
    TextView purchaseContractCreatBy;
    @BindView(R.id.purchase_contract_date)
    TextView purchaseContractDate;
    @BindView(R.id.purchase_contract_type)
    TitleTextView purchaseContractType;
    @BindView(R.id.purchase_contract_amount)
    TitleTextView purchaseContractAmount;
    @BindView(R.id.purchase_contract_scan)
    TitleTextView purchaseContractScan;
    @BindView(R.id.purchase_contract_signed_at)
    TitleTextView purchaseContractSignedAt;
    @BindView(R.id.purchase_contract_handler)
    TitleTextView purchaseContractHandler;
    @BindView(R.id.purchase_contract_description)
    TitleBackgroundText purchaseContractDescription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.purchase_contract_item_rl)
    RelativeLayout purchaseContractItemRl;
    @BindView(R.id.sales_order_client_name)
    TitleTextBlueView salesOrderClientName;
    @BindView(R.id.sales_order_project_name)
    TitleTextBlueView salesOrderProjectName;
    @BindView(R.id.purchase_contract_sales_rep)
    TitleTextView purchaseContractSalesRep;
    @BindView(R.id.sales_contract_serial_no)
    TitleTextView salesContractSerialNo;

    /**
     * Set on every bindItem. messageCount compares incoming event keys against it to decide
     * whether this row owns the event.
     */
    private String contractId = "";
    /**
     * Written only when the supplier has a non-empty name. The supplier-image tap reads it and
     * does nothing while it is empty.
     */
    private String supplierId = "";
    /**
     * This is the context for every Intent built here. Launching itself goes through
     * BaseActivity.launchIntent.
     */
    private Activity activity;

    public PurchaseContractItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        // The listener reads the supplierId field when tapped instead of capturing a value, so it
        // needs no rebinding when the row shows another contract.
        purchaseContractName.setOnImageClickListener(new ViewListeners.ImageClickListener2() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(supplierId)) {
                    Intent intent = new Intent(activity, SupplierInfoActivity.class);
                    LogUtils.log("", "客户Id : " + supplierId);
                    intent.putExtra("supplierId", supplierId);
                    BaseActivity.launchIntent(intent);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_purchase_contract;
    }

    @Override
    public void bindItem(final PurchaseContractList.ListBean data, int position) {
        // This is the id that messageCount filters on, so it must track the data currently shown.
        contractId = data.getId();
        // A missing comment-count object counts as zero. For example, a null commentCount with 3
        // unread gives updateCounts(0, 3).
        int messageCount = data.getCommentCount() != null ? data.getCommentCount().getComment() : 0;
        itemLeaveMessage.updateCounts(messageCount, data.getUnread());
        // A new listener is set on every bind so that the final data it captures is the item now
        // shown. That way a reused row opens the right contract's messages.
        itemLeaveMessage.setOnLeaveMessageClickListener(new ViewListeners.LeaveMessageClickListener() {

            @Override
            public void onLeaveMessageClick(View view) {
                LogUtils.log("", "点击发送event");
                Intent intent = new Intent(activity, PurchaseContractLeaveMessageActivity.class);
                intent.putExtra("purchaseContractId", data.getId());
                BaseActivity.launchIntent(intent);
            }
        });
        fillFields(data);

        // Tapping anywhere on the row opens the contract details. It passes the id and the
        // getCreated_by() value, not the createdBy object used for the labels.
        purchaseContractItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.log("", "点击");
                Intent intent = new Intent(activity, PurchaseContractInfoActivity.class);
                intent.putExtra("purchaseContractId", data.getId());
                intent.putExtra("createdBy", data.getCreated_by());
                BaseActivity.launchIntent(intent);
            }
        });
    }

    /**
     * The supplier, client, project, sales rep and creator labels each get either data or a
     * fallback string. This means a reused row never keeps an earlier contract's names in those
     * labels.
     */
    private void fillFields(final PurchaseContractList.ListBean data) {
        purchaseContractName.setTitle(ResourceHelper.getStringOrEmpty(R.string.purchase_name));
        // A null supplier and a supplier with an empty name both show the not_set string.
        // supplierId changes only in the first branch.
        if (data.getSupplier() != null && !TextUtil.isEmpty(data.getSupplier().getName())) {
            purchaseContractName.setText(data.getSupplier().getName());
            supplierId = data.getSupplier().getId();
        } else {
            purchaseContractName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        salesContractSerialNo.setText(data.getSerial_no());
        if (data.getClient() != null) {
            // the name is only clickable when the user holds the matching permission
            salesOrderClientName.setTextWithColor(data.getClient().getName(),
                    SpUtils.getString(AppConstants.PERMISSIONS).contains("viewClient"));
        } else {
            salesOrderClientName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // The listener is attached whether or not a client exists. Its own null check, run at tap
        // time against the captured data, makes the tap do nothing for rows without a client.
        salesOrderClientName.setOnTitleTextBlueClickListener(new ViewListeners.TitleBlueClickListener() {
            @Override
            public void onClick(View view) {
                if (data.getClient() != null) {
                    Intent intent = new Intent(activity, ClientInfoActivity.class);
                    LogUtils.log("", "客户Id : " + data.getClient().getId());
                    intent.putExtra("clientId", data.getClient().getId());
                    BaseActivity.launchIntent(intent);
                }
            }
        });
        // contains is a substring test on the stored permissions string, so any stored value
        // holding viewProject anywhere turns colouring on.
        if (data.getProject() != null) {
            salesOrderProjectName.setTextWithColor(data.getProject().getName(),
                    SpUtils.getString(AppConstants.PERMISSIONS).contains("viewProject"));
        } else {
            salesOrderProjectName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        salesOrderProjectName.setOnTitleTextBlueClickListener(new ViewListeners.TitleBlueClickListener() {
            @Override
            public void onClick(View view) {
                if (data.getProject() != null) {
                    Intent intent = new Intent(activity, ProjectInfoActivity.class);
                    intent.putExtra("projectId", data.getProject().getId());
                    // createdBy is optional for the project screen. It is added only when the
                    // creator object is present.
                    if (data.getCreatedBy() != null) {
                        intent.putExtra("createdBy", data.getCreatedBy().getName());
                    }
                    BaseActivity.launchIntent(intent);
                }
            }
        });
        if (data.getSalesRep() != null) {
            purchaseContractSalesRep.setText(data.getSalesRep().getName());
        } else {
            // A contract with no sales rep shows the open_sea_client string instead of not_set.
            purchaseContractSalesRep.setText(ResourceHelper.getStringOrEmpty(R.string.open_sea_client));
        }

        if (data.getCreatedBy() != null) {
            purchaseContractCreatBy.setText(data.getCreatedBy().getName());
            // The avatar is loaded only when its name is non-empty. Otherwise the default head
            // image is set, which also replaces an image left from an earlier row.
            if (data.getCreatedBy().getAvatar() != null && !TextUtil.isEmpty(data.getCreatedBy().getAvatar().getName())) {
                LogUtils.log("", "获取缓存图片");
                ImageLoader.getInstance()
                        .load(ImageLoader.buildRequest(myHead, data.getCreatedBy().getAvatar().getName(),
                                data.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            purchaseContractCreatBy.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        if (data.getHandlerPerson() != null) {
            purchaseContractHandler.setText(data.getHandlerPerson().getName());
        }

        // A contract_type of 1 maps to the sales_contract_device string. Every other value,
        // including 0 or an unknown code, maps to sales_contract_serve.
        String type = data.getContract_type() == 1 ? ResourceHelper.getStringOrEmpty(R.string.sales_contract_device) : ResourceHelper.getStringOrEmpty(R.string.sales_contract_serve);
        // The no-scan marker and the scan label both depend on whether contractScan is null. Null
        // shows the marker and the not-uploaded text; non-null hides the marker with GONE so it
        // takes no space.
        if (data.getContractScan() == null) {
            purchaseContractNoScan.setVisibility(View.VISIBLE);
        } else {
            purchaseContractNoScan.setVisibility(View.GONE);
        }
        purchaseContractType.setText(type);
        purchaseContractAmount.setText(ResourceHelper.formatResourceString(R.string.RMB_replace, NumberUtils.formatAmount(data.getAmount())));
        if (data.getContractScan() == null) {
            purchaseContractScan.setText(ResourceHelper.getStringOrEmpty(R.string.sales_contract_no_upload));
        } else {
            purchaseContractScan.setText(ResourceHelper.getStringOrEmpty(R.string.sales_contract_upload));
        }
        purchaseContractSignedAt.setText(DateUtils.formatDate(data.getSigned_at()));
        purchaseContractDescription.setText(data.getDescription());
        // textMsgType selects which one value the date line shows. "created_at", "updated_at" and
        // "amount" each use their own format, while null, empty or any other value falls back to
        // the signing date. For example, "updated_at" puts the formatted updated_at date into
        // updated_time_replace.
        String textMsgType = data.getTextMsgType();
        if (textMsgType != null && !textMsgType.isEmpty()) {
            if ("created_at".equals(textMsgType)) {
                purchaseContractDate.setText(ResourceHelper.formatResourceString(R.string.creat_time, DateUtils.formatDate(data.getCreated_at())));
            } else if ("updated_at".equals(textMsgType)) {
                purchaseContractDate.setText(ResourceHelper.formatResourceString(R.string.updated_time_replace, DateUtils.formatDate(data.getUpdated_at())));
            } else if ("amount".equals(textMsgType)) {
                purchaseContractDate.setText(ResourceHelper.formatResourceString(R.string.sales_contract_amount_replace, data.getAmount()));
            } else {
                purchaseContractDate.setText(ResourceHelper.formatResourceString(R.string.sales_contract_signed_at_replace, DateUtils.formatDate(data.getSigned_at())));
            }
        } else {
            purchaseContractDate.setText(ResourceHelper.formatResourceString(R.string.sales_contract_signed_at_replace, DateUtils.formatDate(data.getSigned_at())));
        }
    }

    /**
     * The key check limits the update to the item whose contractId equals the event key. Passing 0
     * as the unread count clears the unread part of the badge.
     */
    @Subscriber(tag = "13")
    public void messageCount(KeyValueBean bean) {
        LogUtils.log("", "收到通知 messageCount : " + bean.getValue());
        if (bean != null && bean.getKey().equals(contractId)) {
            // The value must be a decimal integer string. For example, "5" gives a count of 5,
            // while a non-numeric value throws NumberFormatException.
            int messageCount = Integer.parseInt(bean.getValue());
            itemLeaveMessage.updateCounts(messageCount, 0);
        }
    }

}
