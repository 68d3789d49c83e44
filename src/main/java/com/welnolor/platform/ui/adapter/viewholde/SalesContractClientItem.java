/*
 * Fills one list row for a sales contract from a SalesContractList.ListBean, using fallback text
 * when values are missing and rearranging the layout by contract type. bindItem writes every bound
 * view, records the contract id in salesContractId and installs three click handlers. Those
 * handlers build intents and start the project, contract detail or leave-message screens through
 * BaseActivity.launchIntent. messageCount receives key/value events and, when the key matches the
 * stored id, replaces the row's comment count and resets its unread count to zero. Views come from
 * the ButterKnife fields below, so they must be bound before bindItem runs.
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
import com.welnolor.platform.model.KeyValueBean;
import com.welnolor.platform.model.SalesContractList;
import com.welnolor.platform.ui.activity.ProjectInfoActivity;
import com.welnolor.platform.ui.activity.SalesContractInfoActivity;
import com.welnolor.platform.ui.activity.SalesContractLeaveMessageActivity;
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
import org.feezu.liuli.timeselector.Utils.TextUtil;

import org.simple.eventbus.Subscriber;

public class SalesContractClientItem extends BaseAdapterItem<SalesContractList.ListBean> {

    @BindView(R.id.sales_contract_title)
    TextView salesContractTitle;
    @BindView(R.id.sales_contract_creat_by)
    TextView salesContractCreatBy;
    @BindView(R.id.sales_contract_date)
    TextView salesContractDate;
    @BindView(R.id.sales_contract_budget)
    TitleTextView salesContractBudget;
    @BindView(R.id.sales_contract_scan)
    TitleTextView salesContractScan;
    @BindView(R.id.sales_contract_decription)
    TitleBackgroundText salesContractDecription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.sales_contract_item)
    RelativeLayout salesContractItem;
    @BindView(R.id.sales_contract_end_at)
    TitleTextView salesContractEndAt;
    @BindView(R.id.sales_contract_remind_ahead)
    TitleTextView salesContractRemindAhead;
    @BindView(R.id.sales_contract_sla)
    TitleTextView salesContractSla;
    @BindView(R.id.sales_contract_project)
    TitleTextBlueView salesContractProject;
    @BindView(R.id.sales_contract_serial_no)
    TitleTextView salesContractSerialNo;
    /**
     * Used only as the source context of the intents built in the click handlers.
     */
    private Activity activity;
    /**
     * Overwritten on every bindItem, so messageCount compares event keys against the contract this
     * row showed last.
     */
    private String salesContractId = "";

    public SalesContractClientItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_client_sales_contract;
    }

    @Override
    public void bindItem(SalesContractList.ListBean bean, int position) {
        salesContractId = bean.getId();
        if (bean.getCreatedBy() != null)
            salesContractCreatBy.setText(bean.getCreatedBy().getName());
        else
            salesContractCreatBy.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        // The project name is shown with a flag that is true when the saved permission string
        // contains viewProject anywhere as a substring. Without a project, the not_set text is
        // shown instead.
        if (bean.getProject() != null)
            salesContractProject.setTextWithColor(bean.getProject().getName(), SpUtils.getString(AppConstants.PERMISSIONS).contains("viewProject"));
        else
            salesContractProject.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        salesContractSerialNo.setText(bean.getSerial_no());
        // The listener captures this call's bean, and the next bindItem replaces it. A click does
        // nothing unless both project and client are present, and createdBy is added only when a
        // creator exists.
        salesContractProject.setOnTitleTextBlueClickListener(new ViewListeners.TitleBlueClickListener() {
            @Override
            public void onClick(View view) {
                if(bean.getProject()!=null&&bean.getClient()!=null) {
                    Intent intent = new Intent(activity, ProjectInfoActivity.class);
                    intent.putExtra("projectId", bean.getProject().getId());
                    if (bean.getCreatedBy()!=null)
                        intent.putExtra("createdBy",bean.getCreatedBy().getName());
                    BaseActivity.launchIntent(intent);
                }
            }
        });


        if (!TextUtils.isEmpty(bean.getExpire_date()))
            salesContractEndAt.setText(bean.getExpire_date());
        else
            salesContractEndAt.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        String typeName;
        // Type 1 hides the reminder and SLA rows; any other value, such as 0 or 2, shows them
        // filled from the bean. Because addRule replaces an earlier BELOW rule on the same params,
        // a recycled row that switches type gets the correct anchor.
        if (bean.getContract_type() == 1) {
            typeName=ResourceHelper.getStringOrEmpty(R.string.sales_products) ;
            salesContractRemindAhead.setVisibility(View.GONE);
            salesContractSla.setVisibility(View.GONE);
            //项目名称置于截止日期之下
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams)salesContractProject.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW,R.id.sales_contract_end_at);
            salesContractProject.setLayoutParams(layoutParams);
        } else {
            typeName=ResourceHelper.getStringOrEmpty(R.string.operational_service);
            salesContractRemindAhead.setVisibility(View.VISIBLE);
            salesContractSla.setVisibility(View.VISIBLE);
            salesContractRemindAhead.setText(bean.getRemind_date());
            salesContractSla.setText(bean.getSla());
            //项目名称置于SLA之下
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams)salesContractProject.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW,R.id.sales_contract_sla);
            salesContractProject.setLayoutParams(layoutParams);
        }
        // The type name goes into the title only when a client exists and TextUtil.isEmpty returns false for
        // its name.
        if (bean.getClient() != null&&!TextUtil.isEmpty(bean.getClient().getName())) {
            salesContractTitle.setText(ResourceHelper.formatResourceString(R.string.sales_contract_type_replace, typeName));
        } else {
            salesContractTitle.setText(ResourceHelper.formatResourceString(R.string.sales_contract_type_replace,ResourceHelper.getStringOrEmpty(R.string.not_set)));
        }
        // The amount is first passed through NumberUtils.formatAmount, and the result is inserted
        // into the RMB_replace pattern.
        salesContractBudget.setText(ResourceHelper.formatResourceString(R.string.RMB_replace,NumberUtils.formatAmount(bean.getAmount())));
        // Only null is checked: any non-null scan object, whatever it holds, is reported as
        // uploaded.
        if (bean.getContractScan() == null) {
            salesContractScan.setText(ResourceHelper.getStringOrEmpty(R.string.sales_contract_no_upload));
        } else {
            salesContractScan.setText(ResourceHelper.getStringOrEmpty(R.string.sales_contract_upload));
        }
        // Defaults to 0 when the bean carries no comment-count object; the unread value is passed
        // through from the bean as is.
        int commentCount = 0;
        if (bean.getCommentCount() != null) {
            commentCount = bean.getCommentCount().getComment();
        }
        itemLeaveMessage.updateCounts(commentCount, bean.getUnread());
        // Opens the leave-message screen keyed by the contract id of this bind.
        itemLeaveMessage.setOnLeaveMessageClickListener(new ViewListeners.LeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View view) {
                LogUtils.log("", "点击发送event");
                Intent intent = new Intent(activity, SalesContractLeaveMessageActivity.class);
                intent.putExtra("salesContractId", bean.getId());
                BaseActivity.launchIntent(intent);

            }
        });
        salesContractDate.setText(ResourceHelper.formatResourceString(R.string.sales_contract_signed_at_replace, DateUtils.formatDate(bean.getSigned_at())));
        salesContractDecription.setText(bean.getDescription());
        // Tapping the row opens the contract detail. createdBy here is the raw created_by value,
        // not the creator name used above, and clientName is null when no client is attached.
        salesContractItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("", "点击");
                Intent intent = new Intent(activity, SalesContractInfoActivity.class);
                intent.putExtra("salesContractId", bean.getId());
                intent.putExtra("createdBy", bean.getCreated_by());
                intent.putExtra("clientId", bean.getClient_id());
                intent.putExtra("clientName", bean.getClient() != null ? bean.getClient().getName() : null);
                BaseActivity.launchIntent(intent);
            }
        });
    }

    /**
     * Handles events carrying tag 7. The value must parse as an int, otherwise Integer.parseInt
     * throws NumberFormatException.
     */
    @Subscriber(tag = "7")
    public void messageCount(KeyValueBean keyValueBean){
        LogUtils.log("","收到通知 messageCount : "+keyValueBean.getValue());
        // Events for other contracts are ignored. A match sets the comment count to the event
        // value and the unread count to 0; for example, a key equal to the stored id with value 5
        // shows 5 comments and no unread.
        if(keyValueBean!=null&&keyValueBean.getKey().equals(salesContractId)){
            int commentCount = Integer.parseInt(keyValueBean.getValue());
            itemLeaveMessage.updateCounts(commentCount, 0);
        }

    }
}
