/*
 * Shows one sales order above a leave-message list. initData reads the order id from the intent
 * extras and, when one is present, loadSalesOrder fetches the order through ApiClient. On a "200"
 * reply, showSalesOrder fills the bound views and uses the not_set string for a missing client,
 * project, sales rep, creator or expire date. It then hands the comment count and the order id to
 * leaveMessageFragment. Later calls to loadData fetch the order again, while scrolling to the
 * bottom asks the fragment for more messages with the same id and type.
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

import com.welnolor.platform.R;
import com.welnolor.platform.model.GetSalesOrderInfo;
import com.welnolor.platform.model.SalesOrderInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextBlueView;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.imageload.ImageLoader;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class SalesOrderLeaveMessageActivity extends BaseLeaveMessageActivity {

    /**
     * Made visible only when the order has a non-null list of incomplete items; see
     * showSalesOrder.
     */
    @BindView(R.id.sales_order_device)
    ImageView salesOrderDevice;
    @BindView(R.id.sales_order_client_name)
    ClientNameView salesOrderClientName;
    /**
     * Holds the creator's avatar, which falls back to my_head_man when the creator has no usable
     * avatar name.
     */
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.sales_order_created_by)
    TextView salesOrderCreatedBy;
    @BindView(R.id.sales_order_date)
    TextView salesOrderDate;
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
    /**
     * Bound here but hidden by initViews.
     */
    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;
    @BindView(R.id.sales_order_project)
    TitleTextBlueView salesOrderProject;
    @BindView(R.id.sales_order_expire_date)
    TitleTextView salesOrderExpireDate;


    /**
     * Starts empty, so every load is skipped until initData reads an id from the extras. A
     * missing "salesOrderId" extra leaves it null, which TextUtils.isEmpty also treats as no id.
     */
    private String salesOrderId = "";

    /**
     * Runs the base setup first, then hides the schedule row and passes false to the client name
     * view's setEnable.
     */
    @Override
    protected void initViews() {
        super.initViews();
        scheduleLl.setVisibility(View.GONE);
        salesOrderClientName.setEnable(false);
    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // "6" is the comment type sent with the order id. requestMessages at the end of
        // showSalesOrder passes the same value, so the two must change together.
        leaveMessageFragment.loadMessages(salesOrderId, "6", true);
    }

    @Override
    protected void initData() {
        // Without extras, salesOrderId keeps its empty start value and no request is sent.
        if (getIntent().getExtras() != null) {
            Bundle indent = getIntent().getExtras();
            salesOrderId = indent.getString("salesOrderId");
        }
        if (!TextUtils.isEmpty(salesOrderId)) {
            loadSalesOrder(salesOrderId);
        }
    }

    /**
     * Called with isLoadMore either true or false, it fetches the whole order again once the base
     * class has handled the call.
     */
    @Override
    public void loadData(boolean isLoadMore) {
        super.loadData(isLoadMore);
        // Same guard as initData: without an id no request is sent.
        if (!TextUtils.isEmpty(salesOrderId)) {
            loadSalesOrder(salesOrderId);
        }
    }

    /**
     * 加载数据
     */
    public void loadSalesOrder(String id) {
        // The reply arrives in onNext or onError below. subscribe is inherited from the base
        // activity.
        subscribe(ApiClient.getInstance().getSalesOrder(id), new LoadingSubscriber<PackResponse<GetSalesOrderInfo>>() {
            @Override
            public void onNext(PackResponse<GetSalesOrderInfo> getSalesOrderInfoPackResponse) {
                super.onNext(getSalesOrderInfoPackResponse);
                LogUtils.log("", "请求成功 getScheduleEdit : " + getSalesOrderInfoPackResponse);
                // Only code "200" updates the screen. Any other code leaves the views as they were
                // but still calls refreshComplete and showLoadingState.
                switch (getSalesOrderInfoPackResponse.getCode()) {
                    case "200":
                        refreshComplete();
                        showLoadingState(0);
                        // getData() and getModel() are read without a null check, so a "200" reply
                        // is expected to carry a model.
                        showSalesOrder(getSalesOrderInfoPackResponse.getData().getModel());
                        break;
                    default:
                        refreshComplete();
                        showLoadingState(0);
                }
            }
            @Override
            public void onError(Throwable throwable) {
                // Errors go only to the base handler and the log; refreshComplete and
                // showLoadingState are not called on this path.
                super.onError(throwable);
                LogUtils.log("", "请求失败 getScheduleEdit : " + throwable.getMessage());
            }
        });
    }

    /**
     * 显示销售订单内容
     */
    public void showSalesOrder(SalesOrderInfo salesOrderInfo) {
        // Only a missing client object gets not_set; a client whose name is null has that name
        // passed to setText as is.
        if (salesOrderInfo.getClient() == null) {
            salesOrderClientName.setText(com.welnolor.platform.utils.ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            salesOrderClientName.setText(salesOrderInfo.getClient().getName());
        }
        // TextUtils.isEmpty counts both null and "" as missing, so either case shows not_set.
        if (!(TextUtils.isEmpty(salesOrderInfo.getExpire_date()))) {
            salesOrderExpireDate.setText(salesOrderInfo.getExpire_date());
        } else {
            salesOrderExpireDate.setText(com.welnolor.platform.utils.ResourceHelper.getStringOrEmpty(R.string.not_set));
        }


        if (salesOrderInfo.getProject() != null) {
            salesOrderProject.setText(salesOrderInfo.getProject().getProject_title());
        } else {
            salesOrderProject.setText(com.welnolor.platform.utils.ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        // not_set is shown when there is no sales rep, or when TextUtil.isEmpty reports the rep's
        // name as empty.
        if (salesOrderInfo.getSalesRep() == null || TextUtil.isEmpty(salesOrderInfo.getSalesRep().getName())) {
            salesOrderSalesrep.setText(com.welnolor.platform.utils.ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            salesOrderSalesrep.setText(salesOrderInfo.getSalesRep().getName());
        }

        if (salesOrderInfo.getCreatedBy() == null || TextUtil.isEmpty(salesOrderInfo.getCreatedBy().getName())) {
            salesOrderCreatedBy.setText(com.welnolor.platform.utils.ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            salesOrderCreatedBy.setText(salesOrderInfo.getCreatedBy().getName());
        }

        // Runs after the block above, so when a creator has a name it is written again here,
        // and not_set chosen by that block is kept otherwise.
        if (salesOrderInfo.getCreatedBy() != null) {
            if (!TextUtil.isEmpty(salesOrderInfo.getCreatedBy().getName())) salesOrderCreatedBy.setText(salesOrderInfo.getCreatedBy().getName());
            // With no avatar, or an avatar whose name TextUtil.isEmpty reports as empty, the
            // bundled my_head_man image is shown. Otherwise the image is requested by the avatar
            // name, with the creator's sex also passed to buildRequest.
            if (salesOrderInfo.getCreatedBy().getAvatar() == null || TextUtil.isEmpty(salesOrderInfo.getCreatedBy().getAvatar().getName())) {
                myHead.setImageResource(R.drawable.my_head_man);
            } else {
                LogUtils.log("", "获取缓存图片");
                ImageLoader.getInstance().
                        load(ImageLoader.buildRequest(myHead, salesOrderInfo.getCreatedBy().getAvatar().getName(), salesOrderInfo.getCreatedBy().getSex()));
            }
        }
        // A non-null list shows the icon even if it holds no items; only a null list hides it.
        if (salesOrderInfo.getIncompleteSalesOrderItems() != null) {
            salesOrderDevice.setVisibility(View.VISIBLE);
        } else {
            salesOrderDevice.setVisibility(View.GONE);
        }

        // This plain value is replaced a few lines below by the formatOrDefault result.
        salesOrderDescription.setText(salesOrderInfo.getDescription());
        // created_at goes through DateUtils.formatDate and then fills the single argument of the
        // creat_time string.
        salesOrderDate.setText(com.welnolor.platform.utils.ResourceHelper.formatResourceString(R.string.creat_time, new String[]{DateUtils.formatDate(salesOrderInfo.getCreated_at())}));
        salesOrderSalesDate.setText(salesOrderInfo.getSales_date());
        salesOrderDescription.setText(formatOrDefault(R.string.work_log_remark_replace, salesOrderInfo.getDescription()));

        // If the fragment is null, both the comment count and the message request are skipped.
        if (leaveMessageFragment != null) {
            // A missing count object shows 0; otherwise its comment value is shown.
            if (salesOrderInfo.getCommentCount() == null) {
                leaveMessageFragment.updateCount(0);
            } else {
                leaveMessageFragment.updateCount(salesOrderInfo.getCommentCount().getComment());
            }
            // Uses the id from the loaded order, not salesOrderId, together with the same type "6"
            // that onScrollBottom passes.
            leaveMessageFragment.requestMessages(salesOrderInfo.getId(), "6");
        }
    }

    /**
     * The layout must contain every id bound in this class, since each binding is required and
     * fails when its view is absent.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_sales_order;
    }

}
