/*
 * Shows one sales order's details in a fixed set of labelled rows. The order and client ids travel
 * in the fragment's arguments from newInstance, and each onStart reads them back. When the order
 * id is non-empty, onStart asks the API for the order. On success the response payload is posted
 * on the event bus under the tag "getClientInfo", and its model is written into the rows by
 * bindSalesOrder. bindSalesOrder also lets the project row open the project's own screen.
 */
package com.welnolor.platform.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.GetSalesOrderInfo;
import com.welnolor.platform.model.SalesOrderInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.activity.ProjectInfoActivity;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.base.BaseFragment;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import org.simple.eventbus.EventBus;

public class SalesOrderInfoFragment extends BaseFragment {
    @BindView(R.id.sales_order_client_name)
    TextTextImage salesOrderClientName;
    @BindView(R.id.sales_order_client_sales_rep)
    TextTextImage salesOrderClientSalesRep;
    @BindView(R.id.sales_order_date)
    TextTextImage salesOrderDate;
    @BindView(R.id.sales_order_description)
    TitleEditImage salesOrderDescription;
    @BindView(R.id.sales_order_creat_by)
    TextTextImage salesOrderCreatBy;
    @BindView(R.id.sales_order_creat_at)
    TextTextImage salesOrderCreatAt;
    @BindView(R.id.sales_order_project)
    TextTextImage salesOrderProject;
    @BindView(R.id.sales_order_expire_date)
    TextTextImage salesOrderExpireDate;

    /**
     * Per instance, read from this fragment's own arguments so they survive recreation.
     */
    private static final String ARG_SALES_ORDER_ID = "salesOrderInfo.salesOrderId";
    private static final String ARG_CLIENT_ID = "salesOrderInfo.clientId";
    /**
     * Null until onStart runs; a null or empty value afterwards means no request is sent.
     */
    private String salesOrderId;
    private String clientId;

    public static Fragment newInstance(Bundle args, String salesOrderId, String clientId) {
        // Copying the caller's bundle keeps its extras for this fragment, while the two ids put
        // below leave the caller's object unchanged. A null bundle just starts empty.
        Bundle bundle = args != null ? new Bundle(args) : new Bundle();
        bundle.putString(ARG_SALES_ORDER_ID, salesOrderId);
        bundle.putString(ARG_CLIENT_ID, clientId);
        SalesOrderInfoFragment salesOrderInfoFragment = new SalesOrderInfoFragment();
        salesOrderInfoFragment.setArguments(bundle);
        LogUtils.log("", "客户Id : " + clientId);
        return salesOrderInfoFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sales_order_info;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Reading the arguments here means every return to the started state refetches the order,
        // so the rows are refreshed from the server each time.
        Bundle arguments = getArguments();
        if (arguments != null) {
            salesOrderId = arguments.getString(ARG_SALES_ORDER_ID);
            clientId = arguments.getString(ARG_CLIENT_ID);
        }
        if (salesOrderId != null && !salesOrderId.isEmpty()) {
            requestSalesOrderInfo();
        }
    }

    private void requestSalesOrderInfo() {
        // onNext receives an untyped object and relies on this call delivering a PackResponse of
        // GetSalesOrderInfo.
        subscribe(ApiClient.getInstance().getSalesOrderEdit(salesOrderId), new LoadingSubscriber(getActivity()) {

            @Override
            public void onNext(Object o) {
                onResponse((PackResponse<GetSalesOrderInfo>) o);
            }

            public void onResponse(PackResponse<GetSalesOrderInfo> response) {
                // The post happens before binding, so subscribers to "getClientInfo" get the whole
                // payload even if filling the rows below fails.
                EventBus.getDefault().post(response.getData(), "getClientInfo");
                LogUtils.log("", "请求成功 getSalesOrderEdit : " + response.getData().getModel());
                bindSalesOrder(response.getData().getModel());
            }

            @Override
            public void onError(Throwable e) {
                // Only logs after the base handling; the rows keep whatever they showed before.
                super.onError(e);
                LogUtils.log("", "请求失败 getSalesOrderEdit: " + e.getMessage());
            }
        });
    }

    /**
     * A missing part leaves its row untouched, except expiry date and project, which fall back to
     * the not_set string. For example, an order with no client, a blank expiry date and no project
     * keeps the client row's old text, shows not_set for expiry, and shows not_set in c888888 for
     * project.
     */
    private void bindSalesOrder(SalesOrderInfo salesOrder) {
        if (salesOrder.getClient() != null) {
            salesOrderClientName.setTextTwo(salesOrder.getClient().getName());
        }
        // 到期日期
        if (!TextUtils.isEmpty(salesOrder.getExpire_date())) {
            salesOrderExpireDate.setTextTwo(salesOrder.getExpire_date());
        } else {
            salesOrderExpireDate.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // 签订时间
        salesOrderDate.setTextTwo(DateUtils.formatDate(salesOrder.getSales_date()));
        // The sales rep row needs both a rep object and a non-empty name; otherwise its previous
        // text stays.
        if (salesOrder.getSalesRep() != null && !TextUtils.isEmpty(salesOrder.getSalesRep().getName())) {
            salesOrderClientSalesRep.setTextTwo(salesOrder.getSalesRep().getName());
        }

        salesOrderDescription.setTextTwo(salesOrder.getDescription());

        if (salesOrder.getCreatedBy() != null) {
            salesOrderCreatBy.setTextTwo(salesOrder.getCreatedBy().getName());

        }
        salesOrderCreatAt.setTextTwo(DateUtils.formatDate(salesOrder.getCreated_at()));

        // The colour marks the row: c5c7fff when a project is linked, and c888888 with the not_set
        // text when none is.
        if (salesOrder.getProject() != null) {
            salesOrderProject.setTextTwo(salesOrder.getProject().getProject_title());
            salesOrderProject.setTextTwoColor(ResourceHelper.getColorValue(R.color.c5c7fff));

        } else {
            salesOrderProject.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
            salesOrderProject.setTextTwoColor(ResourceHelper.getColorValue(R.color.c888888));
        }
        // The listener is set in both branches and captures this salesOrder, so a click re-checks
        // the project and does nothing when none is linked.
        salesOrderProject.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                if (salesOrder.getProject() != null) {
                    Intent intent = new Intent(getActivity(), ProjectInfoActivity.class);
                    // ProjectInfoActivity receives the project id under "projectId". Only when a
                    // creator exists does it also receive the creator's name under "createdBy".
                    intent.putExtra("projectId", salesOrder.getProject().getId());
                    if (salesOrder.getCreatedBy() != null) {
                        intent.putExtra("createdBy", salesOrder.getCreatedBy().getName());
                    }
                    BaseActivity.launchIntent(intent);
                }
            }
        });
    }

}
