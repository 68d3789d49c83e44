/*
 * Fills one client row in an analysis list from a ListBean. It shows cooperation status, sales
 * rep, avatar, name, money and time figures, last deal date and reimbursement amount. bindItem
 * runs for each row bound and saves the client id in a field. The name-icon click set once in
 * onItemReady and the reimbursement click set on every bind both read that field when tapped.
 * Either tap opens ClientInfoActivity for the client currently shown.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.AnalysisClientChartInfo;
import com.welnolor.platform.ui.activity.ClientInfoActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleTextBlueView;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.ResourceHelper;

public class AnalysisClientItem extends BaseAdapterItem<AnalysisClientChartInfo.ListBean> {

    @BindView(R.id.analysis_title)
    ClientNameView analysisTitle;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.analysis_salesRep)
    TextView analysisSalesRep;
    @BindView(R.id.analysis_last_bargain_date)
    TextView analysisLastBargainDate;
    @BindView(R.id.analysis_budgets)
    TitleTextView analysisBudgets;
    @BindView(R.id.analysis_collaborate_status)
    ImageView analysisCollaborateStatus;
    @BindView(R.id.analysis_etime)
    TitleTextView analysisEtime;
    @BindView(R.id.analysis_pcount)
    TitleTextView analysisPcount;
    @BindView(R.id.analysis_yield_per_hour)
    TitleTextView analysisYieldPerHour;
    @BindView(R.id.analysis_profits)
    TitleTextView analysisProfits;
    @BindView(R.id.analysis_sltime)
    TitleTextView analysisSltime;
    @BindView(R.id.analysis_pctg)
    TitleTextView analysisPctg;
    @BindView(R.id.analysis_reimbursement)
    TitleTextBlueView analysisReimbursement;

    /**
     * Only used as the context of the Intents built by the click listeners.
     */
    private Activity activity;

    /**
     * Overwritten on each bindItem. Listeners read it at click time, so a recycled row opens the
     * client it now shows rather than the one it was first created for.
     */
    private String clientId;

    public AnalysisClientItem(Activity activity) {
        this.activity = activity;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_analysis_client;
    }

    @Override
    public void bindItem(AnalysisClientChartInfo.ListBean entity, int position) {
        if(entity.getCooperated()){
            analysisCollaborateStatus.setImageResource(R.drawable.cooperated);
        }else{
            analysisCollaborateStatus.setImageResource(R.drawable.cooperated_no);
        }
        // A null or empty rep name shows the open-sea client label instead of a blank.
        if(!TextUtils.isEmpty(entity.getSales_rep_display())){
            analysisSalesRep.setText(entity.getSales_rep_display());
        }else {
            analysisSalesRep.setText(ResourceHelper.getStringOrEmpty(R.string.open_sea_client));
        }
        // With no avatar URL a local drawable is used. Only "M" picks the male head; "F", null or
        // any other value gets the female one.
        if(!org.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(entity.getAvatar())) {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, entity.getAvatar(), entity.getSex()));
        } else {
            int defaultImg;
            if("M".equals(entity.getSex())){
                defaultImg = R.drawable.my_head_man;
            }else {
                defaultImg = R.drawable.my_head_woman;
            }
            myHead.setImageResource(defaultImg);
        }

        analysisTitle.setText(entity.getName());
        clientId = entity.getId();
        analysisBudgets.setText(ResourceHelper.formatResourceString(R.string.RMB_replace, NumberUtils.formatAmount(String.valueOf(entity.getBudgets()).toString())));
        // Appending an empty string turns each value into text before setText.
        analysisEtime.setText(entity.getEtime()+"");
        analysisSltime.setText(entity.getSltime()+"");
        analysisPcount.setText(entity.getPcount()+"");
        analysisYieldPerHour.setText(ResourceHelper.formatResourceString(R.string.RMB_replace, NumberUtils.formatAmount(String.valueOf(entity.getYield_per_hour()).toString())));
        analysisPctg.setText(entity.getPctg());
        // Only null counts as unset here; an empty date string still takes the first branch and
        // fills the pattern with nothing.
        if(entity.getLast_bargain_date() != null) {
            analysisLastBargainDate.setText(ResourceHelper.formatResourceString(R.string.analysis_last_bargain_date,entity.getLast_bargain_date()));
        }else{
            analysisLastBargainDate.setText(ResourceHelper.formatResourceString(R.string.analysis_last_bargain_date,ResourceHelper.getStringOrEmpty(R.string.not_set)));
        }
        analysisProfits.setText(ResourceHelper.formatResourceString(R.string.RMB_replace,NumberUtils.formatAmount(String.valueOf(entity.getProfits()).toString())));
        // Empty or exactly "0" is shown as plain text. Any other value, even "0.00", goes through
        // setTextWithColor(..., true).
        if(TextUtils.isEmpty(entity.getReimbursement_amount()) || "0".equals(entity.getReimbursement_amount())){
            analysisReimbursement.setText(ResourceHelper.formatResourceString(R.string.RMB_replace,"0"));
        }else {
            analysisReimbursement.setTextWithColor(ResourceHelper.formatResourceString(R.string.RMB_replace, entity.getReimbursement_amount()), true);
        }
        // The listener is replaced on each bind. It sends clientId plus a pagePosition extra
        // holding the reimbursement label, so ClientInfoActivity can open at that page.
        analysisReimbursement.setOnTitleTextBlueClickListener(new ViewListeners.TitleBlueClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ClientInfoActivity.class);
                intent.putExtra("clientId", clientId);
                intent.putExtra("pagePosition", ResourceHelper.getStringOrEmpty(R.string.reimbursement));
                BaseActivity.launchIntent(intent);
            }
        });
    }

    /**
     * Runs once for the item. The name-icon listener is not reset per bind and reads the current
     * clientId when clicked.
     */
    @Override
    public void onItemReady() {
        super.onItemReady();
        analysisTitle.setOnImageClickListener(new ViewListeners.ImageClickListener2() {
            @Override
            public void onClick(View v) {
                // A row whose entity had no id does nothing on tap rather than opening an empty
                // client page.
                if(!TextUtils.isEmpty(clientId)) {
                    Intent intent = new Intent(activity, ClientInfoActivity.class);
                    LogUtils.log("", "客户Id : " + clientId);
                    intent.putExtra("clientId", clientId);
                    BaseActivity.launchIntent(intent);
                }
            }
        });
    }
}
