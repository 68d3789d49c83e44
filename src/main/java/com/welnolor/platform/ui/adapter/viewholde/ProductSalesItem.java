/*
 * Shows one sales contract as a list row and routes taps to the contract, its project or its
 * client. bindItem stores the contract id, sets the row tap and hands the entry to bindContract.
 * bindContract fills the client name, sales rep line and avatar, serial number, project, signing
 * date, amount and expiry date, falling back to the not-set string for missing parts. Opening the
 * contract needs the viewSalesContract permission string, and the project name's colour depends on
 * viewProject. The client image listener is set in onItemReady and reads the clientId field that
 * bindContract last wrote.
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
import com.welnolor.platform.model.SalesContractList;
import com.welnolor.platform.ui.activity.ClientInfoActivity;
import com.welnolor.platform.ui.activity.ProjectInfoActivity;
import com.welnolor.platform.ui.activity.SalesContractInfoActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleTextBlueView;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class ProductSalesItem extends BaseAdapterItem<SalesContractList.ListBean> {
    @BindView(R.id.product_sales_client_name)
    ClientNameView productSalesClientName;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.product_sales_creat_by)
    TextView productSalesCreatBy;
    @BindView(R.id.product_sales_date)
    TextView productSalesDate;
    @BindView(R.id.product_sales_serial_no)
    TitleTextView productSalesSerialNo;
    @BindView(R.id.product_sales_project)
    TitleTextBlueView productSalesProject;
    @BindView(R.id.product_sales_amount)
    TitleTextView productSalesAmount;
    @BindView(R.id.product_sales_end_at)
    TitleTextView productSalesEndAt;
    @BindView(R.id.product_sales_item_rl)
    RelativeLayout productSalesItemRl;
    private Activity activity;
    /**
     * Both ids are written on every bind and read when a tap happens. They therefore describe the
     * row's current contract, not the one bound when a listener was made.
     */
    private String salesContractId;
    private String clientId;


    public ProductSalesItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(final SalesContractList.ListBean data, int position) {
        // The row listener reads this field rather than data, so an empty or null id makes the tap
        // do nothing.
        salesContractId = data.getId();
        productSalesItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Two conditions must hold: a non-empty contract id, and a stored permissions
                // string containing viewSalesContract. contains is a plain substring test, so any
                // permission name that includes that text also matches.
                if (!TextUtils.isEmpty(salesContractId)) {
                    //判断是否有查看合同权限
                    if (SpUtils.getString(AppConstants.PERMISSIONS).contains("viewSalesContract")) {
                        Intent intent = new Intent(activity, SalesContractInfoActivity.class);
                        intent.putExtra("salesContractId", salesContractId);
                        BaseActivity.launchIntent(intent);
                    }
                }
            }
        });
        bindContract(data);
    }

    private void bindContract(final SalesContractList.ListBean data) {

        if (data.getClient() == null) {
            productSalesClientName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            clientId = null;
        } else {
            productSalesClientName.setText(data.getClient().getName());
            // clientId comes from getClient_id(), not from the client object, and is cleared
            // when no client is present.
            clientId = data.getClient_id();
        }
        // With no sales rep, the creator text shows "not set" and the avatar the default head.
        if (data.getSalesRep() != null) {
            productSalesCreatBy.setText(ResourceHelper.formatResourceString(R.string.work_log_sales_rap_replace, data.getSalesRep().getName()));

            // The avatar is loaded only when it exists and TextUtil.isEmpty on its name is false. Otherwise
            // the fixed default head drawable is shown, and sex is passed only to the loader.
            if (data.getSalesRep().getAvatar() != null && !TextUtil.isEmpty(data.getSalesRep().getAvatar().getName())) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, data.getSalesRep().getAvatar().getName(),data.getSalesRep().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            productSalesCreatBy.setText(ResourceHelper.formatResourceString(R.string.work_log_sales_rap_replace, ResourceHelper.getStringOrEmpty(R.string.not_set)));
            myHead.setImageResource(R.drawable.my_head_man);
        }

        // The serial number is shown as given, with no not-set fallback.
        productSalesSerialNo.setText(data.getSerial_no());
        if (data.getProject() != null) {
            //判断是否有查看权限
            boolean b = SpUtils.getString(AppConstants.PERMISSIONS).contains(
                    "viewProject");
            // This is the same substring test as for contracts; its result goes only to
            // setTextWithColor.
            productSalesProject.setTextWithColor(data.getProject().getName(), b);
        } else {
            productSalesProject.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // The listener is set even when there is no project. A tap opens ProjectInfoActivity only
        // when both project and client are present, and createdBy's name is added only when it
        // exists.
        productSalesProject.setOnTitleTextBlueClickListener(new ViewListeners.TitleBlueClickListener() {

            @Override
            public void onClick(View view) {
                if (data.getProject() != null) {
                    if (data.getClient() != null) {
                        Intent intent = new Intent(activity, ProjectInfoActivity.class);
                        intent.putExtra("projectId", data.getProject().getId());
                        if (data.getCreatedBy() != null) {
                            intent.putExtra("createdBy", data.getCreatedBy().getName());
                        }
                        BaseActivity.launchIntent(intent);
                    }
                }
            }
        });
        // The signing date goes through DateUtils.formatDate and the amount through
        // NumberUtils.formatAmount before filling their format strings; the expiry date below is
        // shown raw.
        productSalesDate.setText(ResourceHelper.formatResourceString(R.string.sales_contract_signed_at_replace, DateUtils.formatDate(data.getSigned_at())));
        productSalesAmount.setText(ResourceHelper.formatResourceString(R.string.RMB_replace, NumberUtils.formatAmount(data.getAmount())));
        // TextUtils.isEmpty treats null and "" alike, so both show the not-set text.
        if (!TextUtils.isEmpty(data.getExpire_date())) {
            productSalesEndAt.setText(data.getExpire_date());
        } else {
            productSalesEndAt.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));

        }
    }

    /**
     * Unlike the listeners set in bindItem and bindContract, this one captures no data. It reads
     * clientId at tap time, so it follows whatever the latest bindContract stored and does nothing
     * when the client was missing.
     */
    @Override
    public void onItemReady()
    {
        super.onItemReady();
        productSalesClientName.setOnImageClickListener(new ViewListeners.ImageClickListener2() {
            @Override
            public void onClick(View view) {

                if (!TextUtils.isEmpty(clientId)) {
                    Intent intent = new Intent(activity, ClientInfoActivity.class);
                    LogUtils.log("","客户Id : "+clientId);
                    intent.putExtra("clientId", clientId);
                    BaseActivity.launchIntent(intent);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_product_sales;
    }
}
