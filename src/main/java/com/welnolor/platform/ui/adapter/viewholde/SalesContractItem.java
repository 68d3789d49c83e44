/*
 * Fills one row of a sales contract list from a SalesContractList.ListBean and wires its taps to
 * detail screens. The view fields are filled by the matching binder. bindItem then sets texts,
 * visibility and RelativeLayout anchors for each bean, and also stores itemId and clientId so that
 * handlers which outlive a single bind can read the latest row. onItemReady attaches the
 * client-name handler, which reads clientId at tap time; bindItem replaces the other listeners on
 * every call, and each new listener captures the current bean. messageCount receives tagged events
 * and refreshes the comment count only when the event key equals the id of the bean bound last.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.KeyValueBean;
import com.welnolor.platform.model.SalesContractList;
import com.welnolor.platform.ui.activity.ClientInfoActivity;
import com.welnolor.platform.ui.activity.ProjectInfoActivity;
import com.welnolor.platform.ui.activity.SalesContractInfoActivity;
import com.welnolor.platform.ui.activity.SalesContractLeaveMessageActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextBlueView;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.ui.custom.TwoTitleTextView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.WeekUtils;
import com.welnolor.platform.utils.DateTimeHelper;

import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

public class SalesContractItem extends BaseAdapterItem<SalesContractList.ListBean> {
    @BindView(R.id.sales_contract_no_scan)
    ImageView salesContractNoScan;
    @BindView(R.id.sales_contract_client_name)
    ClientNameView salesContractClientName;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.sales_contract_creat_by)
    TextView salesContractCreatBy;
    @BindView(R.id.sales_contract_date)
    TextView salesContractDate;
    @BindView(R.id.sales_contract_type)
    TitleTextView salesContractType;
    @BindView(R.id.sales_contract_amount)
    TitleTextView salesContractAmount;
    @BindView(R.id.sales_contract_scan)
    TitleTextView salesContractScan;
    @BindView(R.id.sales_contract_receipt_scan)
    TitleTextView salesContractReceiptScan;
    @BindView(R.id.sales_contract_signed_at)
    TitleTextView salesContractSignedAt;
    @BindView(R.id.sales_contract_salesrep)
    TitleTextView salesContractSalesrep;
    @BindView(R.id.sales_contract_description)
    TitleBackgroundText salesContractDescription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.sales_contract_item_rl)
    RelativeLayout salesContractItemRl;
    @BindView(R.id.week_text)
    TextView weekText;
    @BindView(R.id.sales_contract_remind_ahead)
    TitleTextView salesContractRemindAhead;
    @BindView(R.id.sales_contract_end_at)
    TitleTextView salesContractEndAt;
    @BindView(R.id.sales_contract_sla)
    TitleTextView salesContractSla;
    @BindView(R.id.sales_contract_project)
    TitleTextBlueView salesContractProject;
    @BindView(R.id.sales_contract_serial_no)
    TitleTextView salesContractSerialNo;
    @BindView(R.id.contract_payment_remind)
    LinearLayout contractPaymentRemind;
    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;


    /**
     * Labels for the first twelve payment rows in addPaymentRemindViews, where index 0 gives the
     * first label. Rows after the twelfth fall back to digits.
     */
    String[] numerals = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};

    private Activity activity;
    /**
     * Id of the bean bound last. It starts empty and is compared against event keys in
     * messageCount.
     */
    private String itemId = "";
    /**
     * Null when the bound contract has no client, which makes a tap on the client name do nothing.
     */
    private String clientId;


    /**
     * The activity is the context for every Intent and for the payment rows built in this class.
     */
    public SalesContractItem(Activity activity) {
       this.activity = activity;
    }

    @Override
    public void bindItem(final SalesContractList.ListBean bean, int position) {

        // Stored for messageCount, which runs outside bindItem and has no bean of its own.
        itemId = bean.getId();

        if (bean.getClient() == null) {
            salesContractClientName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            clientId = null;
        } else {
            salesContractClientName.setText(bean.getClient().getName());
            // clientId comes from the bean's client_id, not from the client object whose name is
            // shown.
            clientId = bean.getClient_id();
        }

        if (bean.getSalesRep() == null) {
            salesContractSalesrep.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            salesContractSalesrep.setText(bean.getSalesRep().getName());
        }

        salesContractSerialNo.setText(bean.getSerial_no());

        if (bean.getProject() != null) {
            // The flag passed along is whether the stored permissions string contains viewProject.
            // The tap handler below does not check this flag.
            salesContractProject.setTextWithColor(bean.getProject().getName(), SpUtils.getString(AppConstants.PERMISSIONS).contains("viewProject"));
        } else {
            salesContractProject.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // The handler is replaced on every bind and captures this bean, so the row opens the
        // project it currently shows.
        salesContractProject.setOnTitleTextBlueClickListener(new ViewListeners.TitleBlueClickListener() {
            @Override
            public void onClick(View view) {
                // Both project and client must be present; a contract with a project but no client
                // ignores the tap.
                if (bean.getProject() != null && bean.getClient() != null) {
                    Intent intent = new Intent(activity, ProjectInfoActivity.class);
                    intent.putExtra("projectId", bean.getProject().getId());
                    if (bean.getCreatedBy() != null) {
                        intent.putExtra("createdBy", bean.getCreatedBy().getName());
                    }
                    BaseActivity.launchIntent(intent);
                }
            }
        });

        //创建人
        if (bean.getCreatedBy() != null) {
            salesContractCreatBy.setText(bean.getCreatedBy().getName());
            // A remote avatar is loaded only when the creator has an avatar with a non-empty name.
            // Otherwise the default head image is set, which also overwrites an image left from an
            // earlier bind.
            if (bean.getCreatedBy().getAvatar() != null && !TextUtil.isEmpty(bean.getCreatedBy().getAvatar().getName())) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, bean.getCreatedBy().getAvatar().getName(), bean.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            salesContractCreatBy.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            myHead.setImageResource(R.drawable.my_head_man);
        }

        //未上传合同
        if (bean.getContractScan() == null || (bean.getContract_type() == 1 && bean.getReceiptScan() == null)) {
            salesContractNoScan.setVisibility(View.VISIBLE);
        } else {
            salesContractNoScan.setVisibility(View.GONE);
        }

        //到期日期
        if (!TextUtils.isEmpty(bean.getExpire_date())) {
            salesContractEndAt.setText(bean.getExpire_date());
        } else {
            salesContractEndAt.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        String typeStr = "";
        // Type 1 is the products contract; any other value is treated as an operational service
        // contract.
        if (bean.getContract_type() == 1) {
            typeStr = ResourceHelper.getStringOrEmpty(R.string.sales_products);
            salesContractRemindAhead.setVisibility(View.GONE);
            salesContractSla.setVisibility(View.GONE);
            // The project line must sit below the last visible field, and with reminder and SLA
            // hidden that field is the end date.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) salesContractProject.getLayoutParams();
            // addRule with BELOW replaces any earlier BELOW anchor in these params. An item last
            // bound as a service contract is therefore re-anchored correctly when it is bound to a
            // products contract.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.sales_contract_end_at);
            salesContractProject.setLayoutParams(layoutParams);
        } else {
            typeStr = ResourceHelper.getStringOrEmpty(R.string.operational_service);
            salesContractRemindAhead.setVisibility(View.VISIBLE);
            salesContractSla.setVisibility(View.VISIBLE);
            salesContractRemindAhead.setText(bean.getRemind_date());
            salesContractSla.setText(bean.getSla());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) salesContractProject.getLayoutParams();
            // Service contracts show the reminder and SLA lines, so the project line moves under
            // the SLA line.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.sales_contract_sla);
            salesContractProject.setLayoutParams(layoutParams);
        }
        salesContractType.setText(typeStr);

        // The amount is formatted first and then placed into the currency template string.
        salesContractAmount.setText(ResourceHelper.formatResourceString(R.string.RMB_replace, new String[]{NumberUtils.formatAmount(bean.getAmount())}));
        if (bean.getContractScan() == null) {
            salesContractScan.setText(ResourceHelper.getStringOrEmpty(R.string.sales_contract_no_upload));
        } else {
            salesContractScan.setText(ResourceHelper.getStringOrEmpty(R.string.sales_contract_upload));
        }
        if (bean.getReceiptScan() == null) {
            salesContractReceiptScan.setText(ResourceHelper.getStringOrEmpty(R.string.sales_contract_no_upload));
        } else {
            salesContractReceiptScan.setText(ResourceHelper.getStringOrEmpty(R.string.sales_contract_upload));
        }

        // Stays 0 when the bean has no comment count object.
        int comment = 0;
        if (bean.getCommentCount() != null) {
            comment = bean.getCommentCount().getComment();
        }
        // The unread count comes from the bean here; messageCount later sets it to 0.
        itemLeaveMessage.updateCounts(comment, bean.getUnread());
        // A new listener capturing this bean is set on each bind, so the message screen opens for
        // the contract the row now shows.
        itemLeaveMessage.setOnLeaveMessageClickListener(new ViewListeners.LeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View view) {
                LogUtils.log("", "点击发送event");
                Intent intent = new Intent(activity, SalesContractLeaveMessageActivity.class);
                intent.putExtra("salesContractId", bean.getId());
                BaseActivity.launchIntent(intent);
            }
        });

        salesContractSignedAt.setText(DateUtils.formatDate(bean.getSigned_at()));
        salesContractDescription.setText(bean.getDescription());

        // Chooses which timestamp heads the row. created_at and updated_at select those dates,
        // each with its own label; any other value, including null or empty, falls back to the
        // signing date.
        String textMsg = bean.getTextMsgType();

        if (textMsg != null && !textMsg.isEmpty()) {
            if ("created_at".equals(textMsg)) {
                salesContractDate.setText(ResourceHelper.formatResourceString(R.string.creat_time, new String[]{DateUtils.formatDate(bean.getCreated_at())}));
                weekText.setText(DateTimeHelper.getChineseWeekday(bean.getCreated_at()));
            } else if ("updated_at".equals(textMsg)) {
                salesContractDate.setText(ResourceHelper.formatResourceString(R.string.updated_time_replace, new String[]{DateUtils.formatDate(bean.getUpdated_at())}));
                weekText.setText(DateTimeHelper.getChineseWeekday(bean.getUpdated_at()));
            }else {
                salesContractDate.setText(ResourceHelper.formatResourceString(R.string.sales_contract_signed_at_replace, new String[]{DateUtils.formatDate(bean.getSigned_at())}));
                weekText.setText(DateTimeHelper.getChineseWeekday(bean.getSigned_at()));
            }
        } else {
            salesContractDate.setText(ResourceHelper.formatResourceString(R.string.sales_contract_signed_at_replace, new String[]{DateUtils.formatDate(bean.getSigned_at())}));
            weekText.setText(DateTimeHelper.getChineseWeekday(bean.getSigned_at()));
        }

        // Payment rows are shown only for a non-empty list. An empty or null list hides the
        // container, and the scan line is anchored below the signing date instead.
        if (bean.getContractPaymentRemindDates() != null && bean.getContractPaymentRemindDates().size()>0) {
            contractPaymentRemind.setVisibility(View.VISIBLE);
            // The rows are rebuilt from the list on every bind, because the container may still
            // hold rows from the previous bean.
            addPaymentRemindViews(bean.getContractPaymentRemindDates());

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) salesContractScan.getLayoutParams();
            // The contract scan line moves under the payment block so that it does not overlap it.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.contract_payment_remind);
            salesContractScan.setLayoutParams(layoutParams);
        } else {
            contractPaymentRemind.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) salesContractScan.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.sales_contract_signed_at);
            salesContractScan.setLayoutParams(layoutParams);
        }


        // Opens the contract detail screen. The client name extra is null when the bean has no
        // client, while client_id is passed in every case.
        salesContractItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    private void addPaymentRemindViews(List<SalesContractList.ListBean.ContractPaymentRemindDates> contractPaymentRemindDatesList) {
        // Cleared first so that binding this item again does not stack payment rows on top of the
        // old ones.
        contractPaymentRemind.removeAllViews();
        for (int i = 0; i < contractPaymentRemindDatesList.size(); i++) {
            TwoTitleTextView twoTitleTextView = new TwoTitleTextView(activity);
            // The title takes its ordinal from numerals for i 0 to 11, so i = 0 uses 一. From i =
            // 12 the number i + 1 is written in digits, giving 13.
            twoTitleTextView.getText().setTitle("第" + (i < numerals.length ? numerals[i] : String.valueOf(i + 1)) + "笔回款");
            // The amount string from the item goes into the currency template unformatted, unlike
            // the contract total in bindItem.
            twoTitleTextView.getText().setText(ResourceHelper.formatResourceString(R.string.RMB_replace, new String[]{contractPaymentRemindDatesList.get(i).getAmount()}));
            twoTitleTextView.getText2().setText(contractPaymentRemindDatesList.get(i).getDate());
            contractPaymentRemind.addView(twoTitleTextView);
        }
    }

    @Override
    public void onItemReady() {
        super.onItemReady();

        // Set here rather than in bindItem. The handler reads the clientId field at tap time, so
        // it follows whichever bean was bound last and does nothing when that id is null or empty.
        salesContractClientName.setOnImageClickListener(new ViewListeners.ImageClickListener2() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(clientId)) {
                    Intent intent = new Intent(activity, ClientInfoActivity.class);
                    LogUtils.log("", "客户Id : " + clientId);
                    intent.putExtra("clientId", clientId);
                    BaseActivity.launchIntent(intent);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // This is the layout whose ids the binder looks up, so every bound id must exist in it.
        return R.layout.item_sales_contract;
    }

    /**
     * Receives events posted with tag "7". The event key is compared to this row's itemId.
     */
    @Subscriber(tag = "7")
    public void messageCount(KeyValueBean keyValueBean) {
        LogUtils.log("", "收到通知 messageCount : " + keyValueBean.getValue());
        if (keyValueBean == null) {
            return;
        }
        // Only an item that currently shows the contract with this id is updated; items showing
        // other contracts ignore the event.
        if (keyValueBean.getKey().equals(itemId)) {
            // The value must be a decimal integer string; any other text makes parseInt throw
            // NumberFormatException.
            int messageCount = Integer.parseInt(keyValueBean.getValue());
            // The event value replaces the comment count, and the unread count is set to 0.
            itemLeaveMessage.updateCounts(messageCount, 0);
        }
    }
}
