/*
 * Binds one ReinmbursementInfo into the item_reinmbursement row. initView looks each view up once
 * per row view, and bindItem fills all of them on every bind, so a recycled row never keeps the
 * previous item's text, colour or picture. A missing submitter, cost type or client falls back to
 * the not_set text, and a missing submitter also falls back to the man placeholder. The click
 * listener captures the info passed to that bind, so a tap always opens the item most recently
 * bound to that row.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.ReinmbursementInfo;
import com.welnolor.platform.ui.activity.ReinmbursementInfoActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.ResourceHelper;

/**
 * Row for one reimbursement: submitter, amount, status, cost type, client, date and description.
 * A tap opens the reimbursement (ReinmbursementInfoActivity).
 */
public class ReinmbursementItem extends BaseAdapterItem<ReinmbursementInfo> {

    /**
     * Serves only as the context of the Intent built on a tap; the launch itself goes through
     * BaseActivity.launchIntent.
     */
    protected Activity activity;
    protected View itemLayout;
    protected RoundImageView headView;
    protected TextView createdByView;
    protected TextView amountView;
    protected TextView statusView;
    protected TextView costTypeView;
    protected TextView clientView;
    protected TextView occurrenceAtView;
    protected TextView descriptionView;

    public ReinmbursementItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_reinmbursement;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        itemLayout = view.findViewById(R.id.reinmbursement_item);
        headView = (RoundImageView) view.findViewById(R.id.reinmbursement_head);
        createdByView = (TextView) view.findViewById(R.id.reinmbursement_created_by);
        amountView = (TextView) view.findViewById(R.id.reinmbursement_amount);
        statusView = (TextView) view.findViewById(R.id.reinmbursement_status);
        costTypeView = (TextView) view.findViewById(R.id.reinmbursement_cost_type);
        clientView = (TextView) view.findViewById(R.id.reinmbursement_client);
        occurrenceAtView = (TextView) view.findViewById(R.id.reinmbursement_occurrence_at);
        descriptionView = (TextView) view.findViewById(R.id.reinmbursement_description);
    }

    @Override
    public void bindItem(final ReinmbursementInfo info, int position) {
        // A tap opens the reimbursement, with the row's rights so its operation bar shows at once.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ReinmbursementInfoActivity.class);
                intent.putExtra("reimbursementId", info.getId());
                intent.putExtra("can_update", info.isCan_update());
                intent.putExtra("can_delete", info.isCan_delete());
                BaseActivity.launchIntent(intent);
            }
        });
        // Looked up once per bind and reused for every field that can be missing below.
        String notSet = ResourceHelper.getStringOrEmpty(R.string.not_set);

        if (info.getCreatedBy() != null) {
            createdByView.setText(info.getCreatedBy().getName());
            // Avatar order: an avatar object is loaded by its name, with the sex also passed to
            // buildRequest. Without one, a sex of "W" picks my_head_woman, and anything else, null
            // included, picks my_head_man.
            if (info.getCreatedBy().getAvatar() != null) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(headView, info.getCreatedBy().getAvatar().getName(), info.getCreatedBy().getSex()));
            } else if ("W".equals(info.getCreatedBy().getSex())) {
                headView.setImageResource(R.drawable.my_head_woman);
            } else {
                headView.setImageResource(R.drawable.my_head_man);
            }
        } else {
            // No submitter at all: the name shows not_set and the man placeholder replaces
            // whatever picture a recycled row held.
            createdByView.setText(notSet);
            headView.setImageResource(R.drawable.my_head_man);
        }
        // The amount goes to formatAmount as its string form, and the money_symbol text is put in
        // front of the result.
        amountView.setText(ResourceHelper.getStringOrEmpty(R.string.money_symbol) + NumberUtils.formatAmount("" + info.getAmount()));

        // 1、待审核 2、未结算 3、已结算 4、已拒绝, in the colors of the reimbursement screen.
        String statusName = "";
        // Default for any status other than "1" to "4", null included: empty text in the c888888
        // colour. The empty text also clears the status a recycled row showed before.
        int statusColor = ResourceHelper.getColorValue(R.color.c888888);
        if ("1".equals(info.getStatus())) {
            statusName = ResourceHelper.getStringOrEmpty(R.string.under_review);
            statusColor = ResourceHelper.getColorValue(R.color.c5c7fff);
        } else if ("2".equals(info.getStatus())) {
            statusName = ResourceHelper.getStringOrEmpty(R.string.no_settlement);
            statusColor = ResourceHelper.getColorValue(R.color.ce69c45);
        } else if ("3".equals(info.getStatus())) {
            statusName = ResourceHelper.getStringOrEmpty(R.string.settlement_finish);
            statusColor = ResourceHelper.getColorValue(R.color.c55a892);
        } else if ("4".equals(info.getStatus())) {
            statusName = ResourceHelper.getStringOrEmpty(R.string.case_button_refuse);
            statusColor = ResourceHelper.getColorValue(R.color.cdf6452);
        }
        statusView.setText(statusName);
        statusView.setTextColor(statusColor);

        // Cost type and client fall back to not_set when their reference is null. The description
        // is set even when null, and a TextView shows null as empty text.
        costTypeView.setText(info.getCostType() != null ? info.getCostType().getName() : notSet);
        clientView.setText(info.getClient() != null ? info.getClient().getName() : notSet);
        occurrenceAtView.setText(DateUtils.formatDate(info.getOccurrence_at()));
        descriptionView.setText(info.getDescription());
    }
}
