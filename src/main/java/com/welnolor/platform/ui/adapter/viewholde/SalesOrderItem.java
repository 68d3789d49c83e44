/*
 * Fills one row of the sales-order list with the order's client, creator and avatar, sales rep,
 * dates, project, description and comment counts. Taps go to the client, project, comment and
 * detail screens. bindItem records the order id, sets the counts and the comment and row
 * listeners, then passes the displayed fields to bindSalesOrder. Two event-bus subscribers compare
 * incoming events with that recorded id: an edited order is redrawn through bindSalesOrder, and a
 * new comment total replaces the shown one. The client-image listener that onItemReady installs
 * reads clientId, which bindSalesOrder writes.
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
import com.welnolor.platform.model.SalesOrderInfo;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.activity.ClientInfoActivity;
import com.welnolor.platform.ui.activity.ProjectInfoActivity;
import com.welnolor.platform.ui.activity.SalesOrderInfoActivity;
import com.welnolor.platform.ui.activity.SalesOrderLeaveMessageActivity;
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
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;

import org.simple.eventbus.Subscriber;

public class SalesOrderItem extends BaseAdapterItem<SalesOrderInfo> {

    @BindView(R.id.sales_order_client_name)
    ClientNameView salesOrderClientName;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.sales_order_created_by)
    TextView salesOrderCreatedBy;
    @BindView(R.id.sales_order_date)
    TextView salesOrderDate;
    @BindView(R.id.sales_order_device)
    ImageView salesOrderDevice;
    @BindView(R.id.sales_order_sales_date)
    TitleTextView salesOrderSalesDate;
    @BindView(R.id.sales_order_salesrep)
    TitleTextView salesOrderSalesrep;
    @BindView(R.id.sales_order_description)
    TitleBackgroundText salesOrderDescription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.sales_order_item_rl)
    RelativeLayout salesOrderItemRl;

    @BindView(R.id.sales_order_project)
    TitleTextBlueView salesOrderProject;
    @BindView(R.id.sales_order_expire_date)
    TitleTextView salesOrderExpireDate;
    /**
     * Context for each Intent built by the row's listeners.
     */
    private Activity activity;
    /**
     * Id of the order last passed to bindItem, which the subscribers compare incoming events
     * against. Its initial non-null value lets those equals calls run before the first bind.
     */
    private String salesOrderId = "";
    /**
     * Client of the most recently displayed order, or null when it has none; read by the
     * client-image listener at tap time.
     */
    private String clientId;


    public SalesOrderItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sales_order;
    }

    /**
     * Records the order id first so that later events match this row. It then sets comment counts
     * and listeners and leaves the remaining fields to bindSalesOrder.
     */
    @Override
    public void bindItem(SalesOrderInfo salesOrder, int pos) {
        // 记录当前订单的id
        this.salesOrderId = salesOrder.getId();

        // A null comment-count object counts as zero.
        int number = 0;
        if (salesOrder.getCommentCount() != null) {
            number = salesOrder.getCommentCount().getComment();
        }

        itemLeaveMessage.updateCounts(number, salesOrder.getUnread());
        itemLeaveMessage.setOnLeaveMessageClickListener(new ViewListeners.LeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View v) {
                Intent intent = new Intent(activity, SalesOrderLeaveMessageActivity.class);
                intent.putExtra("salesOrderId", salesOrder.getId());
                BaseActivity.launchIntent(intent);
            }

        });

        // Shared with setEditImplement, so an edited order redraws the same fields without
        // replacing the listeners set in this method.
        bindSalesOrder(salesOrder);

        salesOrderItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SalesOrderInfoActivity.class);
                intent.putExtra("salesOrderId", salesOrder.getId());
                intent.putExtra("createdBy", salesOrder.getCreated_by());
                intent.putExtra("clientId", salesOrder.getClient_id());
                // Unlike the other extras, the client name is guarded: a null client sends a null
                // clientName.
                intent.putExtra("clientName", salesOrder.getClient() != null ? salesOrder.getClient().getName() : null);
                BaseActivity.launchIntent(intent);
            }
        });

    }

    // 绑定订单信息的方法
    private void bindSalesOrder(SalesOrderInfo salesOrder) {

        // Only null hides the device icon; an empty list still shows it.
        if (salesOrder.getIncompleteSalesOrderItems() != null) {
            salesOrderDevice.setVisibility(View.VISIBLE);
        } else {
            salesOrderDevice.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(salesOrder.getExpire_date())){
            salesOrderExpireDate.setText(salesOrder.getExpire_date());
        }else {
            salesOrderExpireDate.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        if (salesOrder.getProject() != null) {
            // The blue styling depends on whether the stored permissions string contains
            // "viewProject" anywhere in it.
            salesOrderProject.setTextWithColor(salesOrder.getProject().getProject_title(), SpUtils.getString(AppConstants.PERMISSIONS).contains("viewProject"));
        }else {
            salesOrderProject.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        // This listener captures the order passed to bindSalesOrder, so after setEditImplement a
        // tap uses the edited order's project.
        salesOrderProject.setOnTitleTextBlueClickListener(new ViewListeners.TitleBlueClickListener() {
            @Override
            public void onClick(View v) {
                if (salesOrder.getProject() != null) {
                    Intent intent = new Intent(activity, ProjectInfoActivity.class);
                    intent.putExtra("projectId", salesOrder.getProject().getId());
                    if (salesOrder.getCreatedBy() != null) {
                        intent.putExtra("createdBy", salesOrder.getCreatedBy().getName());
                    }
                    BaseActivity.launchIntent(intent);
                }
            }
        });

        // Keeps clientId in step with the shown name, so the client-image tap opens the displayed
        // client, or does nothing when there is none.
        if (salesOrder.getClient() == null) {
            salesOrderClientName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            clientId = null;
        } else {
            salesOrderClientName.setText(salesOrder.getClient().getName());
            clientId = salesOrder.getClient().getId();
        }
        // A null sales rep, or a name for which TextUtil.isEmpty returns true, shows the not-set text.
        if (salesOrder.getSalesRep() == null || org.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(salesOrder.getSalesRep().getName())) {
            salesOrderSalesrep.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            salesOrderSalesrep.setText(salesOrder.getSalesRep().getName());
        }
        // Same rule as the sales rep: a null creator, or a name that TextUtil.isEmpty accepts,
        // shows the not-set text.
        if (salesOrder.getCreatedBy() == null || org.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(salesOrder.getCreatedBy().getName())) {
            salesOrderCreatedBy.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            salesOrderCreatedBy.setText(salesOrder.getCreatedBy().getName());
        }
        if (salesOrder.getCreatedBy() != null) {
            // With no avatar, or a name for which TextUtil.isEmpty returns true, the default head image is
            // used. Otherwise the creator's sex goes to the loader together with the avatar name.
            if (salesOrder.getCreatedBy().getAvatar() == null || org.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(salesOrder.getCreatedBy().getAvatar().getName())) {
                myHead.setImageResource(R.drawable.my_head_man);
            } else {
                LogUtils.log("", "获取缓存图片");
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, salesOrder.getCreatedBy().getAvatar().getName(), salesOrder.getCreatedBy().getSex()));
            }
        } else {
            // A missing creator falls back to the same default head image as a missing avatar.
            myHead.setImageResource(R.drawable.my_head_man);
        }

        salesOrderDescription.setText(salesOrder.getDescription());
        // Selects which date the header line shows. Null, empty or an unrecognised type uses the
        // sales date; "created_at" shows the formatted creation time; "updated_at" shows the
        // formatted update time.
        String textMsgType = salesOrder.getTextMsgType();
        if (textMsgType == null || textMsgType.isEmpty()) {
            salesOrderDate.setText(ResourceHelper.formatResourceString(R.string.sales_order_data_replace, salesOrder.getSales_date()));
        } else {
            if ("created_at".equals(textMsgType)) {
                salesOrderDate.setText(ResourceHelper.formatResourceString(R.string.creat_time, DateUtils.formatDate(salesOrder.getCreated_at())));
            } else if ("updated_at".equals(textMsgType)) {
                salesOrderDate.setText(ResourceHelper.formatResourceString(R.string.updata_time_replace, DateUtils.formatDate(salesOrder.getUpdated_at())));
            } else {
                salesOrderDate.setText(ResourceHelper.formatResourceString(R.string.sales_order_data_replace, salesOrder.getSales_date()));
            }
        }
        // The sales-date field shows the raw value, whichever date the header line chose.
        salesOrderSalesDate.setText(salesOrder.getSales_date());
    }


    /**
     * The client-image listener is set once here rather than on each bind. It reads clientId when
     * tapped, so it follows the most recently displayed order.
     */
    @Override
    public void onItemReady() {
        super.onItemReady();
        salesOrderClientName.setOnImageClickListener(new ViewListeners.ImageClickListener2() {
            @Override
            public void onClick(View v) {
                // 进入客户信息页面
                if (!TextUtils.isEmpty(clientId)) {
                    Intent intent = new Intent(activity, ClientInfoActivity.class);
                    LogUtils.log("", "客户Id : " + clientId);
                    intent.putExtra("clientId", clientId);
                    BaseActivity.launchIntent(intent);
                }
            }
        });
    }

    // 编辑之后更新该订单显示的信息
    @Subscriber(tag = "setEditImplement")
    public void setEditImplement(SalesOrderInfo salesOrder) {
        LogUtils.log("", "收到通知 : "+salesOrder.getId());
        // Only an event whose id equals this row's recorded order id redraws it; every other row
        // ignores it.
        if (salesOrderId.equals(salesOrder.getId())) {
            bindSalesOrder(salesOrder);
        }

    }

    // 刷新留言数量
    @Subscriber(tag = "6")
    public void messageCount(KeyValueBean keyValueBean) {
        LogUtils.log("", "收到通知 messageCount : " + keyValueBean.getValue());
        // The key carries an order id and the value a count as text; only the row whose recorded
        // id matches updates.
        if (keyValueBean != null && keyValueBean.getKey().equals(salesOrderId)) {
            // A value that is not a decimal integer makes parseInt throw NumberFormatException.
            // Otherwise the new total replaces the old one and the unread count is reset to zero.
            int num = Integer.parseInt(keyValueBean.getValue());
            itemLeaveMessage.updateCounts(num, 0);
        }

    }
}
