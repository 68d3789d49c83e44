/*
 * Shows the details of one sales contract above a leave-message list. initData takes the contract
 * id from the "salesContractId" intent extra, and loadContract fetches the contract through
 * ApiClient. On code "200", showContract fills the views, moves relative-layout rows according to
 * contract type and payment reminders, and asks leaveMessageFragment for messages under target
 * code "7". contractId is shared state: it is set from the intent, replaced by the id in each
 * response, and reused by loadData refreshes and by onScrollBottom paging. View fields are bound
 * in onCreate after super.onCreate.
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
import butterknife.ButterKnife;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.GetSalesContractInfo;
import com.welnolor.platform.model.SalesContractList;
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
import com.welnolor.platform.ui.custom.TwoTitleTextView;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 销售合同 留言
 */
public class SalesContractLeaveMessageActivity extends BaseLeaveMessageActivity {

    /**
     * Warning icon; showContract makes it visible when a required scan is absent.
     */
    @BindView(R.id.sales_contract_no_scan)
    ImageView salesContractNoScan;
    //销售合同 客户名字
    @BindView(R.id.sales_contract_client_name)
    ClientNameView salesContractClientName;
    @BindView(R.id.my_head)
    RoundImageView myHead;          //创建人头像
    @BindView(R.id.sales_contract_creat_by)
    TextView salesContractCreatBy;                //创建人名字
    @BindView(R.id.sales_contract_date)
    TextView salesContractDate;                //签订日期

    @BindView(R.id.week_text)
    TextView weekText;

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

    @BindView(R.id.sales_contract_remind_ahead)
    TitleTextView salesContractRemindAhead;
    @BindView(R.id.sales_contract_end_at)
    TitleTextView salesContractEndAt;
    @BindView(R.id.sales_contract_sla)
    TitleTextView salesContractSla;
    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;
    @BindView(R.id.sales_contract_project)
    TitleTextBlueView salesContractProject;
    @BindView(R.id.sales_contract_serial_no)
    TitleTextView salesContractSerialNo;
    @BindView(R.id.contract_payment_remind)
    LinearLayout contractPaymentRemind;

    /**
     * Labels for payment reminders by position. Index 0 gives "一", so the first row reads "第一笔回款".
     * There are only twelve labels, so later entries in showPaymentReminds use their position number.
     */
    String[] chinneseNumerals = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
    /**
     * Stays empty when the intent carries no id, in which case neither initData nor loadData sends
     * a request.
     */
    private String contractId="";  //合同id;


    @Override
    protected void initViews() {
        super.initViews();
        salesContractClientName.setEnable(false);
        // Hidden at start; no code in this class makes it visible again.
        scheduleLl.setVisibility(View.GONE);
    }

    /**
     * Uses the same "7" target code as requestMessages in showContract, and the two must stay
     * equal.
     */
    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        leaveMessageFragment.loadMessages(contractId, "7", true);
    }

    @Override
    protected void initData() {
        // getExtras is null when the activity is started without extras, so the id is read only
        // inside the check.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.contractId=bundle.getString("salesContractId");
        }
        // TextUtils.isEmpty also covers the null that getString returns when the extra is missing.
        if (!TextUtils.isEmpty(this.contractId)) {
            loadContract(contractId);
        }
    }

    @Override
    public void loadData(boolean showLoading) {
        // A refresh reloads the whole contract with the current contractId, which after a first
        // load is the id returned by the server.
        super.loadData(showLoading);
        if (!TextUtils.isEmpty(this.contractId)) {
            loadContract(contractId);
        }
    }

    /**
     * 获取合同信息
     *
     * @param id
     */
    public void loadContract(String id) {
        subscribe(ApiClient.getInstance().getSalesContractInfo(id), new LoadingSubscriber() {
            @Override
            public void onNext(Object response) {
                // The response arrives as Object and is cast unchecked to
                // PackResponse<GetSalesContractInfo>; a different payload type fails here with
                // ClassCastException.
                handleContractResponse((PackResponse<GetSalesContractInfo>) response);
            }

            public void handleContractResponse(PackResponse<GetSalesContractInfo> response) {
                // Passes the response on to LoadingSubscriber before this class's own handling.
                super.onNext(response);
                LogUtils.log("", "请求成功 getSalesContractEdit : " + response);
                // Only code "200" fills the screen. Any other code leaves it as it was but still
                // ends the refresh and sets loading state 0.
                switch (response.getCode()) {
                    case "200":
                        refreshComplete();
                        showLoadingState(0);
                        GetSalesContractInfo.ModelBean dataModel = response.getData().getModel();
                        showContract(dataModel);
                        break;
                    default:
                        refreshComplete();
                        showLoadingState(0);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // This override only logs; it does not call refreshComplete or showLoadingState as
                // the success path does.
                LogUtils.log("", "请求失败 getSalesContractEdit : " + e.getMessage());
            }
        });
    }

    /**
     * 填充合同数据
     *
     * @param mdlBean
     */
    public void showContract(GetSalesContractInfo.ModelBean mdlBean) {
        // contractId is replaced by the server's id, so later refreshes and message paging use
        // that value.
        this.contractId = mdlBean.getId();
        String serial_no = mdlBean.getSerial_no();
        salesContractSerialNo.setText(serial_no);

        //处理合同的客户
        if (mdlBean.getClient() == null) {
            salesContractClientName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            salesContractClientName.setText(mdlBean.getClient().getName());
        }

        //负责人
        if (mdlBean.getSalesRep() == null) {
            salesContractSalesrep.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            salesContractSalesrep.setText(mdlBean.getSalesRep().getName());
        }

        //项目
        if (mdlBean.getProject()!=null){
            salesContractProject.setText(mdlBean.getProject().getName());
        }else {
            salesContractProject.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }


        //处理合同的创建人
        if (mdlBean.getCreatedBy() == null) {
            salesContractCreatBy.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            myHead.setImageResource(R.drawable.my_head_man);
        } else {
            salesContractCreatBy.setText(mdlBean.getCreatedBy().getName());
            // When there is no avatar, or TextUtil.isEmpty is true for the avatar name, the default head is
            // used instead of loading an image.
            if (mdlBean.getCreatedBy().getAvatar() == null || TextUtil.isEmpty(mdlBean.getCreatedBy().getAvatar().getName())) {
                myHead.setImageResource(R.drawable.my_head_man);
            } else {
                // The avatar name and the creator's sex are both passed to the image request.
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, mdlBean.getCreatedBy().getAvatar().getName(),mdlBean.getCreatedBy().getSex()));
            }
        }

        //扫描件图标
        if (mdlBean.getContractScan() == null || (mdlBean.getContract_type() == 1 && mdlBean.getReceiptScan() == null)) {
            salesContractNoScan.setVisibility(View.VISIBLE);  //合同扫描件未上传，或者是销售产品的回款扫描件未上传
        } else {
            salesContractNoScan.setVisibility(View.GONE);//合同扫描件已上传, 销售产品的回款扫描件也已上传
        }



        //合同结束日期
        if(!TextUtils.isEmpty(mdlBean.getExpire_date())){
            salesContractEndAt.setText(mdlBean.getExpire_date());
        }else {
            salesContractEndAt.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }


        String contractType = "";
        // Type 1 hides the reminder and SLA rows, so the project row is anchored below the end
        // date instead of below the SLA row. The rule is changed on the existing params and set
        // back, so the new anchor takes effect on every reload.
        if (mdlBean.getContract_type() == 1) {
            contractType = ResourceHelper.getStringOrEmpty(R.string.sales_products);
            salesContractRemindAhead.setVisibility(View.GONE);
            salesContractSla.setVisibility(View.GONE);
            RelativeLayout.LayoutParams previousOrderLayout = (RelativeLayout.LayoutParams) salesContractProject.getLayoutParams();
            previousOrderLayout.addRule(RelativeLayout.BELOW, R.id.sales_contract_end_at);
            salesContractProject.setLayoutParams(previousOrderLayout);

        } else {
            contractType = ResourceHelper.getStringOrEmpty(R.string.operational_service);
            salesContractRemindAhead.setVisibility(View.VISIBLE);
            salesContractSla.setVisibility(View.VISIBLE);
            salesContractRemindAhead.setText(mdlBean.getRemind_date());//提前提醒日期
            salesContractSla.setText(mdlBean.getSla());     //sla
            RelativeLayout.LayoutParams previousOrderLayout = (RelativeLayout.LayoutParams) salesContractProject.getLayoutParams();
            previousOrderLayout.addRule(RelativeLayout.BELOW, R.id.sales_contract_sla);
            salesContractProject.setLayoutParams(previousOrderLayout);
        }

        salesContractType.setText(contractType);
        // The amount is formatted by NumberUtils before being placed into the RMB_replace string.
        salesContractAmount.setText(ResourceHelper.formatResourceString(R.string.RMB_replace, new String[]{NumberUtils.formatAmount(mdlBean.getAmount())}));
        //合同扫描件
        if (mdlBean.getContractScan() == null) {
            salesContractScan.setText(ResourceHelper.getStringOrEmpty(R.string.sales_contract_no_upload));
        } else {
            salesContractScan.setText(ResourceHelper.getStringOrEmpty(R.string.sales_contract_upload));
        }

        //回款扫描件
        if (mdlBean.getReceiptScan() == null) {
            salesContractReceiptScan.setText(ResourceHelper.getStringOrEmpty(R.string.sales_contract_no_upload));
        } else {
            salesContractReceiptScan.setText(ResourceHelper.getStringOrEmpty(R.string.sales_contract_upload));
        }
        salesContractSignedAt.setText(DateUtils.formatDate(mdlBean.getSigned_at()));//签订日期

        //签订日期
        salesContractDate.setText(ResourceHelper.formatResourceString(R.string.sales_contract_signed_at_replace, new String[]{DateUtils.formatDate(mdlBean.getSigned_at())}));

        salesContractDescription.setText(mdlBean.getDescription());
        //回款提醒
        if (mdlBean.getContractPaymentRemindDates() != null && mdlBean.getContractPaymentRemindDates().size() > 0) {
            contractPaymentRemind.setVisibility(View.VISIBLE);
            showPaymentReminds(mdlBean.getContractPaymentRemindDates());
            RelativeLayout.LayoutParams previousOrderLayout = (RelativeLayout.LayoutParams) salesContractScan.getLayoutParams();
            previousOrderLayout.addRule(RelativeLayout.BELOW, R.id.contract_payment_remind);
            salesContractScan.setLayoutParams(previousOrderLayout);
        } else {
            contractPaymentRemind.setVisibility(View.GONE);
            RelativeLayout.LayoutParams previousOrderLayout = (RelativeLayout.LayoutParams) salesContractScan.getLayoutParams();
            previousOrderLayout.addRule(RelativeLayout.BELOW, R.id.sales_contract_signed_at);
            salesContractScan.setLayoutParams(previousOrderLayout);
        }

        // The fragment may be absent, in which case the count and the messages are skipped; a null
        // comment count is shown as 0.
        if (leaveMessageFragment != null) {
            if(mdlBean.getCommentCount() == null){
                leaveMessageFragment.updateCount(0);
            }else{
                leaveMessageFragment.updateCount(mdlBean.getCommentCount().getComment());
            }
            // "7" must stay equal to the code used in onScrollBottom, or paging would load another
            // target's messages.
            leaveMessageFragment.requestMessages(mdlBean.getId(), "7");
        }
    }

    /**
     * 显示回款提醒
     *
     * @param paymentRemindDates
     */
    private void showPaymentReminds(List<SalesContractList.ListBean.ContractPaymentRemindDates> paymentRemindDates) {
        // Old rows are cleared first, so a refresh does not append a second copy of every
        // reminder.
        contractPaymentRemind.removeAllViews();
        for (int i = 0; i < paymentRemindDates.size(); i++) {
            TwoTitleTextView paymentRemindView = new TwoTitleTextView(this);
            // Worked titles: i=0 gives "第一笔回款", i=11 gives "第十二笔回款", and i=12 falls past the array
            // and gives "第13笔回款".
            paymentRemindView.getText().setTitle("第" + (i < chinneseNumerals.length ? chinneseNumerals[i] : String.valueOf(i + 1)) + "笔回款");
            // Unlike the contract total, each reminder amount is put into RMB_replace as received,
            // without NumberUtils formatting.
            paymentRemindView.getText().setText(ResourceHelper.formatResourceString(R.string.RMB_replace, new String[]{paymentRemindDates.get(i).getAmount()}));
            paymentRemindView.getText2().setText(paymentRemindDates.get(i).getDate());
            contractPaymentRemind.addView(paymentRemindView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate and looks up every annotated id in this activity; a
        // missing required view throws here.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id that the view binder looks up as required.
        return R.layout.activity_leave_message_sales_contact;
    }
}
