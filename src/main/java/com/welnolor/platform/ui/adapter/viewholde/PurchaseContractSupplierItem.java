/*
 * Fills one row of a purchase contract list from a PurchaseContractList.ListBean and turns taps on
 * the row, the party name, the project name and the leave-message view into launches of detail
 * activities. bindItem records the bean's id in itemId, sets the message counts, hands all field
 * text to bindContract and attaches the row click. setEditImplement calls bindContract again, so
 * an edited contract can refresh the row without a full rebind. Both @Subscriber methods compare
 * incoming ids with itemId, so they only affect the row whose last bound bean has that id.
 * supplierMode, set only in the constructor, decides whether the supplier or the client is shown
 * and reshapes the layout to match.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.model.KeyValueBean;
import com.welnolor.platform.model.PurchaseContractList;
import com.welnolor.platform.ui.activity.ClientInfoActivity;
import com.welnolor.platform.ui.activity.ProjectInfoActivity;
import com.welnolor.platform.ui.activity.PurchaseContractInfoActivity;
import com.welnolor.platform.ui.activity.PurchaseContractLeaveMessageActivity;
import com.welnolor.platform.ui.activity.SupplierInfoActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextBlueView;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;

import org.simple.eventbus.Subscriber;

public class PurchaseContractSupplierItem extends BaseAdapterItem<PurchaseContractList.ListBean> {

    @BindView(R.id.purchase_contract_type)
    TextView purchaseContractType;
    @BindView(R.id.purchase_contract_creat_by)
    TextView purchaseContractCreatBy;
    @BindView(R.id.purchase_contract_signed_at)
    TextView purchaseContractSignedAt;
    @BindView(R.id.purchase_contract_amount)
    TitleTextView purchaseContractAmount;
    @BindView(R.id.purchase_contract_scan)
    TitleTextView purchaseContractScan;
    @BindView(R.id.purchase_contract_description)
    TitleBackgroundText purchaseContractDescription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.purchase_contract_item_rl)
    RelativeLayout purchaseContractItemRl;
    @BindView(R.id.purchase_contract_no_scan)
    ImageView purchaseContractNoScan;
    @BindView(R.id.sales_order_client_name)
    TitleTextBlueView salesOrderClientName;
    @BindView(R.id.sales_order_project_name)
    TitleTextBlueView salesOrderProjectName;
    @BindView(R.id.purchase_contract_sales_rep)
    TitleTextView purchaseContractSalesRep;
    @BindView(R.id.sales_contract_serial_no)
    TitleTextView salesContractSerialNo;

    private Activity activity;

    /**
     * Id of the bean last bound; the event handlers use it to decide whether an event belongs to
     * this row.
     */
    private String itemId = "";

    /**
     * true shows the supplier and hides the sales rep; false shows the client together with the
     * sales rep.
     */
    private boolean supplierMode = false;


    public PurchaseContractSupplierItem(Activity activity, boolean supplierMode) {
        this.activity = activity;
        this.supplierMode = supplierMode;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_supplier_purchase_contract;
    }


    @Override
    public void bindItem(final PurchaseContractList.ListBean bean, final int position) {
        itemId = bean.getId();

        // The comment total falls back to 0 when the bean has no comment count object; the unread
        // value is passed through as it is.
        int msg = 0;
        if (bean.getCommentCount() != null){
            msg = bean.getCommentCount().getComment();
        }
        itemLeaveMessage.updateCounts(msg, bean.getUnread());

        // The listener captures this call's final bean, so the id it sends is the one bound here.
        itemLeaveMessage.setOnLeaveMessageClickListener(new ViewListeners.LeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View view) {
                LogUtils.log("", "点击发送event");
                Intent intent = new Intent(activity, PurchaseContractLeaveMessageActivity.class);
                intent.putExtra("purchaseContractId", bean.getId());
                BaseActivity.launchIntent(intent);
            }
        });

        bindContract(bean);

        // The row tap passes getCreated_by(), a separate getter from the getCreatedBy() object
        // that bindContract uses for the creator name.
        purchaseContractItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.log("", "点击");
                Intent intent = new Intent(activity, PurchaseContractInfoActivity.class);
                intent.putExtra("purchaseContractId", bean.getId());
                intent.putExtra("createdBy", bean.getCreated_by());
                BaseActivity.launchIntent(intent);
            }
        });
    }

    /**
     * Sets all displayed text, visibility and layout rules from the bean and re-attaches the party
     * and project name click handlers; a missing creator, party or project shows not_set instead
     * of failing.
     */
    private void bindContract(final PurchaseContractList.ListBean bean) {

        // The creator falls back to not_set both when there is no creator object and when its name
        // is empty.
        if (bean.getCreatedBy() != null && !org.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(bean.getCreatedBy().getName())) {
            purchaseContractCreatBy.setText(bean.getCreatedBy().getName());
        } else {
            purchaseContractCreatBy.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }


        salesContractSerialNo.setText(bean.getSerial_no());
        // The second argument to setTextWithColor is a substring test on the stored permission
        // string: viewSupplier in supplier mode, viewClient in the other branch.
        if (supplierMode) {
            salesOrderClientName.setTitle(ResourceHelper.getStringOrEmpty(R.string.purchase_name));
            if (bean.getSupplier() != null) {
                salesOrderClientName.setTextWithColor(bean.getSupplier().getName(), SpUtils.getString(AppConstants.PERMISSIONS).contains("viewSupplier"));
            } else {
                salesOrderClientName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            }

            // addRule with the same verb overwrites the earlier anchor, so switching modes on a
            // reused view moves the scan label. Here it lines up with the amount because the sales
            // rep is hidden; in the other branch it lines up with the serial number.
            purchaseContractSalesRep.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) purchaseContractScan.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_LEFT, R.id.purchase_contract_amount);
            purchaseContractScan.setLayoutParams(lp);


        } else {
            salesOrderClientName.setTitle(ResourceHelper.getStringOrEmpty(R.string.client_info_name));
            if (bean.getClient() != null) {
                salesOrderClientName.setTextWithColor(bean.getClient().getName(), SpUtils.getString(AppConstants.PERMISSIONS).contains("viewClient"));
            } else {
                salesOrderClientName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            }
            purchaseContractSalesRep.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) purchaseContractScan.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_LEFT, R.id.sales_contract_serial_no);
            purchaseContractScan.setLayoutParams(lp);

        }
        // No activity starts when the party for the current mode is null; for example, a
        // client-mode bean with no client leaves intent null and the tap does nothing.
        salesOrderClientName.setOnTitleTextBlueClickListener(new ViewListeners.TitleBlueClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                if (supplierMode) {
                    if (bean.getSupplier() != null) {
                        intent = new Intent(activity, SupplierInfoActivity.class);
                        LogUtils.log("", "客户Id : " + bean.getSupplier().getId());
                        intent.putExtra("supplierId", bean.getSupplier().getId());
                    }

                } else {
                    if (bean.getClient() != null) {
                        intent = new Intent(activity, ClientInfoActivity.class);
                        LogUtils.log("", "客户Id : " + bean.getClient().getId());
                        intent.putExtra("clientId", bean.getClient().getId());
                    }
                }
                if (intent != null)
                    BaseActivity.launchIntent(intent);
            }
        });

        if (bean.getProject() != null) {
            salesOrderProjectName.setTextWithColor(bean.getProject().getName(), SpUtils.getString(AppConstants.PERMISSIONS).contains("viewProject"));
        } else {
            salesOrderProjectName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        salesOrderProjectName.setOnTitleTextBlueClickListener(new ViewListeners.TitleBlueClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getProject() != null) {
                    Intent intent = new Intent(activity, ProjectInfoActivity.class);
                    intent.putExtra("projectId", bean.getProject().getId());
                    // createdBy is sent only when a creator object exists, and here it is the
                    // creator's name, not getCreated_by().
                    if (bean.getCreatedBy() != null)
                        intent.putExtra("createdBy", bean.getCreatedBy().getName());
                    BaseActivity.launchIntent(intent);
                }
            }
        });


        // A null sales rep shows the open_sea_client string; the text is set even in supplier
        // mode, where the view is hidden.
        if (bean.getSalesRep() != null) {
            purchaseContractSalesRep.setText(bean.getSalesRep().getName());
        } else {
            purchaseContractSalesRep.setText(ResourceHelper.getStringOrEmpty(R.string.open_sea_client));
        }


        // This uses the same null test as the scan text below, so a missing scan shows the no-scan
        // image and the not-uploaded label together.
        if (bean.getContractScan() == null) {
            purchaseContractNoScan.setVisibility(View.VISIBLE);
        } else {
            purchaseContractNoScan.setVisibility(View.GONE);
        }


        String type = "";
        // Only contract_type 1 maps to the device label; any other value, including 0, shows the
        // service label.
        if (bean.getContract_type() == 1) {
            type = ResourceHelper.getStringOrEmpty(R.string.sales_contract_device);
        } else {
            type = ResourceHelper.getStringOrEmpty(R.string.sales_contract_serve);
        }
        purchaseContractType.setText(type);


        purchaseContractAmount.setText(ResourceHelper.formatResourceString(R.string.RMB_replace, new String[]{NumberUtils.formatAmount(bean.getAmount())}));

        if (bean.getContractScan() == null) {
            purchaseContractScan.setText(ResourceHelper.getStringOrEmpty(R.string.sales_contract_no_upload));
        } else {
            purchaseContractScan.setText(ResourceHelper.getStringOrEmpty(R.string.sales_contract_upload));
        }
        purchaseContractSignedAt.setText(ResourceHelper.formatResourceString(R.string.sales_contract_signed_at_replace, new String[]{DateUtils.formatDate(bean.getSigned_at())}));

        purchaseContractDescription.setText(bean.getDescription());

    }


    @Override
    public void onItemReady() {
        super.onItemReady();
    }


    @Subscriber(tag = "setEditImplement")
    public void setEditImplement(PurchaseContractList.ListBean bean) {
        LogUtils.log("", "收到通知 : " + bean.getId());
        if (itemId.equals(bean.getId())) {
            bindContract(bean);
        }
    }

    @Subscriber(tag = "13")
    public void messageCount(KeyValueBean item) {
        LogUtils.log("", "收到通知 messageCount : " + item.getValue());
        if (item != null && item.getKey().equals(itemId)) {
            int count = Integer.parseInt(item.getValue());
            itemLeaveMessage.updateCounts(count, 0);
        }
    }

}
