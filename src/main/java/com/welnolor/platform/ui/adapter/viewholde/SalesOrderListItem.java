/*
 * Fills one row of a sales order list from a SalesOrderInfo and wires its taps to detail screens.
 * bindItem records the order id and calls bindDetails. bindDetails sets expiry date, project,
 * client name, sales rep text and avatar, product lines and sales date, and it updates clientId.
 * bindItem then attaches the row click, which opens order details only when the stored permission
 * string contains "viewSalesOrder". The client-name icon listener is attached in onItemReady and
 * reads clientId at click time, so it follows whichever order was bound last. The view fields come
 * from SalesOrderListItem$$ViewBinder and must be bound before bindItem runs.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.SalesOrderInfo;
import com.welnolor.platform.ui.activity.ClientInfoActivity;
import com.welnolor.platform.ui.activity.ProjectInfoActivity;
import com.welnolor.platform.ui.activity.SalesOrderInfoActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextBlueView;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class SalesOrderListItem extends BaseAdapterItem<SalesOrderInfo> {
    @BindView(R.id.sales_order_client_name)
    ClientNameView salesOrderClientName;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.sales_order_created_by)
    TextView salesOrderCreatedBy;
    @BindView(R.id.sales_order_date)
    TextView salesOrderDate;
    @BindView(R.id.sales_order_project)
    TitleTextBlueView salesOrderProject;
    @BindView(R.id.sales_order_expire_date)
    TitleTextView salesOrderExpireDate;
    @BindView(R.id.sales_order_description)
    TitleBackgroundText salesOrderDescription;
    @BindView(R.id.sales_order_item_rl)
    RelativeLayout salesOrderItemRl;
    /**
     * The activity is used only as the Context for the Intents built by the click listeners.
     */
    private Activity activity;
    private String salesOrderId = "";
    /**
     * clientId is null until an order with a client is bound, and it is null again for an order
     * without one.
     */
    private String clientId;

    public SalesOrderListItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sales_order_list;
    }

    @Override
    public void bindItem(final SalesOrderInfo salesOrder, int pos) {
        salesOrderId = salesOrder.getId();
        bindDetails(salesOrder);
        // The listener captures this call's salesOrder. Rebinding the row to another order
        // replaces the listener with one for the new order.
        salesOrderItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Details open only for users holding the "viewSalesOrder" permission
                if (SpUtils.getString(AppConstants.PERMISSIONS).contains("viewSalesOrder")) {
                    Intent intent = new Intent(activity, SalesOrderInfoActivity.class);
                    intent.putExtra("salesOrderId", salesOrder.getId());
                    intent.putExtra("createdBy", salesOrder.getCreated_by());
                    intent.putExtra("clientId", salesOrder.getClient_id());
                    // When the order has no client, the details screen gets no clientName extra at
                    // all, although clientId is always put.
                    if (salesOrder.getClient() != null) {
                        intent.putExtra("clientName", salesOrder.getClient().getName());
                    }
                    // The launch goes through the static BaseActivity.launchIntent rather than
                    // through the stored activity.
                    BaseActivity.launchIntent(intent);
                }
            }
        });
    }

    /**
     * Missing expiry date, project, client or product list falls back to the not_set text. A
     * missing sales rep empties the name and shows the default avatar.
     */
    private void bindDetails(SalesOrderInfo salesOrder) {
        // TextUtils.isEmpty treats both null and "" as missing, so either case shows not_set.
        if (!TextUtils.isEmpty(salesOrder.getExpire_date())) {
            salesOrderExpireDate.setText(salesOrder.getExpire_date());
        } else {
            salesOrderExpireDate.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (salesOrder.getProject() != null) {
            // The title's display depends on whether the permission string contains "viewProject".
            // The click listener below is attached either way and checks only that a project
            // exists.
            salesOrderProject.setTextWithColor(salesOrder.getProject().getProject_title(), SpUtils.getString(AppConstants.PERMISSIONS).contains("viewProject"));
        } else {
            salesOrderProject.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // For an order without a project this listener is still set but does nothing on click.
        salesOrderProject.setOnTitleTextBlueClickListener(new ViewListeners.TitleBlueClickListener() {
            @Override
            public void onClick(View view) {
                if (salesOrder.getProject() != null) {
                    Intent intentProject = new Intent(activity, ProjectInfoActivity.class);
                    intentProject.putExtra("projectId", salesOrder.getProject().getId());
                    // This createdBy extra carries the creator's name, whereas the row click
                    // passes getCreated_by() under the same key.
                    if (salesOrder.getCreatedBy() != null) {
                        intentProject.putExtra("createdBy", salesOrder.getCreatedBy().getName());
                    }
                    BaseActivity.launchIntent(intentProject);
                }
            }
        });
        if (salesOrder.getClient() == null) {
            salesOrderClientName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            // Clearing the id keeps a reused row from opening the previous order's client.
            clientId = null;
        } else {
            salesOrderClientName.setText(salesOrder.getClient().getName());
            // clientId is read by the client-name icon click in bindListeners, and it is cleared
            // when no client is present.
            clientId = salesOrder.getClient().getId();
        }

        if (salesOrder.getSalesRep() != null) {
            // The rep's name is the single argument substituted into the
            // work_log_sales_rap_replace template.
            salesOrderCreatedBy.setText(ResourceHelper.formatResourceString(R.string.work_log_sales_rap_replace, new String[]{salesOrder.getSalesRep().getName()}));
            // The avatar is loaded only when an avatar object exists and TextUtil.isEmpty returns false for
            // its name. Otherwise the default head drawable is shown.
            if (salesOrder.getSalesRep().getAvatar() != null && !TextUtil.isEmpty(salesOrder.getSalesRep().getAvatar().getName())) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, salesOrder.getSalesRep().getAvatar().getName(), salesOrder.getSalesRep().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            // Both views are reset so that a reused row never keeps the previous order's rep text
            // or avatar.
            salesOrderCreatedBy.setText("");
            myHead.setImageResource(R.drawable.my_head_man);
        }


        // Products [count 2 "A", count 1 "B"] become "2 x A\r\n1 x B". A non-null but empty list
        // leaves this empty, so the description is blank rather than not_set.
        String productArr = "";
        if (salesOrder.getProductArr() != null) {
            // One "count x name" line per product, no line break after the last one
            for (int i = 0; i < salesOrder.getProductArr().size(); i++) {
                String s = "\r\n";
                if (i == salesOrder.getProductArr().size() - 1) {
                    s = "";
                }
                productArr += salesOrder.getProductArr().get(i).getCount() + " x " + salesOrder.getProductArr().get(i).getName() + s;
            }

        } else {
            productArr = ResourceHelper.getStringOrEmpty(R.string.not_set);
        }

        salesOrderDescription.setText(productArr);
        // The sales date is substituted unchecked into the sales_order_data_replace template.
        salesOrderDate.setText(ResourceHelper.formatResourceString(R.string.sales_order_data_replace, new String[]{salesOrder.getSales_date()}));
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        // This listener is attached once per item here rather than per bind, which is why it reads
        // the clientId field instead of a captured value.
        salesOrderClientName.setOnImageClickListener(new ViewListeners.ImageClickListener2() {
            @Override
            public void onClick(View v) {
                // A null or empty clientId, meaning no client on the last bound order, makes the
                // tap do nothing.
                if (!TextUtils.isEmpty(clientId)) {
                    Intent intent = new Intent(activity, ClientInfoActivity.class);
                    LogUtils.log("", "客户Id : " + clientId);
                    intent.putExtra("clientId", clientId);
                    BaseActivity.launchIntent(intent);
                }
            }
        });
    }
}
