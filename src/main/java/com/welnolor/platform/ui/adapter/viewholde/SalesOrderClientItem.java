/*
 * Fills one row of a client's sales-order list and routes taps on it to other screens. bindItem
 * copies the order's sales date, expiry date, project title, description, creator, update time and
 * comment counts into the views bound by SalesOrderClientItem$$ViewBinder. Missing values are
 * shown as the not-set string. It then sets three listeners that each capture the bound order: the
 * project link, the comment counter and the whole row. These open the project, comment and detail
 * activities through BaseActivity.launchIntent.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.model.SalesOrderInfo;
import com.welnolor.platform.ui.activity.ProjectInfoActivity;
import com.welnolor.platform.ui.activity.SalesOrderInfoActivity;
import com.welnolor.platform.ui.activity.SalesOrderLeaveMessageActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextBlueView;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;

public class SalesOrderClientItem extends BaseAdapterItem<SalesOrderInfo> {

    @BindView(R.id.star)
    ImageView star;
    @BindView(R.id.sales_order_title)
    TextView salesOrderTitle;
    @BindView(R.id.sales_order_creat_by)
    TextView salesOrderCreatBy;
    @BindView(R.id.sales_order_updata_at)
    TextView salesOrderUpdataAt;
    @BindView(R.id.sales_order_complete_description)
    TitleBackgroundText salesOrderCompleteDescription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.sales_order_item)
    LinearLayout salesOrderItem;
    @BindView(R.id.sales_order_project)
    TitleTextBlueView salesOrderProject;
    @BindView(R.id.sales_order_expire_date)
    TitleTextView salesOrderExpireDate;
    /**
     * Context for every Intent this item builds; kept for the item's lifetime.
     */
    private Activity activity;

    public SalesOrderClientItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_client_sales_order;
    }

    @Override
    public void bindItem(SalesOrderInfo salesOrder, int pos) {

        salesOrderTitle.setText(salesOrder.getDescription());
        // TextUtils.isEmpty treats both null and an empty string as missing, so either case shows
        // the not-set string inside the sales-date format.
        if (TextUtils.isEmpty(salesOrder.getSales_date())) {
            salesOrderTitle.setText(ResourceHelper.formatResourceString(R.string.sales_order_data_replace, ResourceHelper.getStringOrEmpty(R.string.not_set)));
        } else {
            salesOrderTitle.setText(ResourceHelper.formatResourceString(R.string.sales_order_data_replace, salesOrder.getSales_date()));
        }

        if (!TextUtils.isEmpty(salesOrder.getExpire_date())) {
            salesOrderExpireDate.setText(salesOrder.getExpire_date());
        } else {
            salesOrderExpireDate.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        if (salesOrder.getProject() != null) {
            // The blue styling flag is a substring test on the stored permissions string. A stored
            // value such as "viewProject,editClient" yields true; any value lacking that text
            // yields false.
            salesOrderProject.setTextWithColor(salesOrder.getProject().getProject_title(), SpUtils.getString(AppConstants.PERMISSIONS).contains("viewProject"));
        } else {
            salesOrderProject.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // Set again on every bind, and the listener re-reads the project when tapped, so tapping a
        // row with no project does nothing.
        salesOrderProject.setOnTitleTextBlueClickListener(new ViewListeners.TitleBlueClickListener() {
            @Override
            public void onClick(View v) {
                if (salesOrder.getProject() != null) {
                    Intent intent = new Intent(activity, ProjectInfoActivity.class);
                    intent.putExtra("projectId", salesOrder.getProject().getId());
                    // Without a creator, the project screen gets no createdBy extra at all.
                    if (salesOrder.getCreatedBy() != null) {
                        intent.putExtra("createdBy", salesOrder.getCreatedBy().getName());
                    }
                    BaseActivity.launchIntent(intent);
                }
            }
        });

        salesOrderCompleteDescription.setText(salesOrder.getDescription());
        if (salesOrder.getCreatedBy() != null) {
            salesOrderCreatBy.setText(salesOrder.getCreatedBy().getName());
        } else {
            salesOrderCreatBy.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // The update timestamp is formatted by DateUtils before it fills the update-time template.
        salesOrderUpdataAt.setText(ResourceHelper.formatResourceString(R.string.updata_time_replace, DateUtils.formatDate(salesOrder.getUpdated_at())));
        // A missing comment-count object counts as zero comments.
        int number = 0;
        if (salesOrder.getCommentCount() != null) {
            number = salesOrder.getCommentCount().getComment();
        }

        // The counter receives the total comment count and the order's unread count as separate
        // values.
        itemLeaveMessage.updateCounts(number, salesOrder.getUnread());
        itemLeaveMessage.setOnLeaveMessageClickListener(new ViewListeners.LeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View v) {
                // 留言点击事件
                Intent intent = new Intent(activity, SalesOrderLeaveMessageActivity.class);
                intent.putExtra("salesOrderId", salesOrder.getId());
                BaseActivity.launchIntent(intent);
            }
        });

        // Tapping anywhere on the row opens the order details with its id, creator id, client id
        // and client name.
        salesOrderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转至详情
                LogUtils.log("", "点击");
                Intent intent = new Intent(activity, SalesOrderInfoActivity.class);
                intent.putExtra("salesOrderId", salesOrder.getId());
                intent.putExtra("createdBy", salesOrder.getCreated_by());
                intent.putExtra("clientId", salesOrder.getClient_id());
                intent.putExtra("clientName", salesOrder.getClient().getName());
                BaseActivity.launchIntent(intent);
            }
        });

    }
}
