/*
 * Loads one reimbursement's detail record with the "get-edit" action and lays it out above the
 * inherited leave-message fragment. Control runs from initData, or from a refresh through
 * loadData, into loadEditInfo. Its subscriber forwards a "200" response to showInfo, which
 * rewrites every detail view and re-anchors some RelativeLayout rules to match which blocks are
 * visible. showInfo then passes the comment count and a first page request of "20" to
 * leaveMessageFragment, while onScrollBottom asks that fragment for further pages. The fields
 * bound by ButterKnife and reimbursementId are the state these methods share.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.GetReinmbursementEditInfo;
import com.welnolor.platform.model.ReinmbursementInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.platform.ui.custom.ItemReinmbursementCopyRelsItemView;
import com.welnolor.platform.ui.custom.ItemReinmbursementVerifyItemView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextBlueView;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.TagGroupUtils;
import com.welnolor.platform.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * Shows one reimbursement's details above its leave-message list. Everything is keyed on
 * reimbursementId, which initData reads from the intent extra "reimbursementId". Until that
 * id is non-empty, no detail request is sent.
 */
public class ReimbursementLeaveMessageActivity extends BaseLeaveMessageActivity {

    @BindView(R.id.my_head)
    RoundImageView myHead;
    /**
     * Shows the money_symbol string followed by NumberUtils.formatAmount of the amount.
     */
    @BindView(R.id.reinmbursement_amount)
    TextView reinmbursementAmount;
    @BindView(R.id.reinmbursement_type)
    TextView reinmbursementType; //报销类型
    @BindView(R.id.created_by)
    TextView createdBy;//报销人  申请人
    /**
     * Set to the settling person's name, or to the not_set string when the model has none.
     */
    @BindView(R.id.reinmbursement_settle_accounts_by)
    TitleTextView reinmbursementSettleAccountsBy;//结算人
    /**
     * Despite its name, this view shows the occurrence date, filled in through the
     * reinmbursement_occurrence_at_replace template.
     */
    @BindView(R.id.message)
    TextView message;//occurrence_at
    @BindView(R.id.reinmbursement_cost_type)
    TitleTextView reinmbursementCostType;//消费类型
    /**
     * A tag group holding exactly one tag, the cost type name, or no tags when the model has no
     * cost type.
     */
    @BindView(R.id.reinmbursement_cost_type_text)
    SuperTagGroup reinmbursementCostTypeText;//消费类型文字
    @BindView(R.id.reinmbursement_status)
    TitleTextView reinmbursementStatus;//状态
    /**
     * Always gets exactly one tag from showInfo. The tag's text is empty when the status code is
     * not one of 1 to 4.
     */
    @BindView(R.id.reinmbursement_status_text)
    SuperTagGroup reinmbursementStatusText;//状态文字
    @BindView(R.id.reinmbursement_attachment_relationships)
    TitleTextView reinmbursementAttachmentRelationships;//附件
    @BindView(R.id.reinmbursement_verify_rels)
    TitleTextView reinmbursementVerifyRels;//审核关系
    /**
     * Cleared and refilled on each showInfo call, with one ItemReinmbursementVerifyItemView per
     * verify entry.
     */
    @BindView(R.id.reinmbursement_verify_rels_rl)
    FlowLayout reinmbursementVerifyRelsRl;//审核记录
    @BindView(R.id.reinmbursement_carbon_copy_rels)
    TitleTextView reinmbursementCarbonCopyRels;//抄送关系 抄送人
    /**
     * Refilled on each showInfo call. It and its title are hidden when the model's copy list is
     * null or empty.
     */
    @BindView(R.id.reinmbursement_carbon_copy_rels_rl)
    FlowLayout reinmbursementCarbonCopyRelsRl;//抄送记录
    /**
     * Its BELOW rule is rewritten by showInfo to sit under the copy layout or the verify layout,
     * whichever is visible.
     */
    @BindView(R.id.reinmbursement_client)
    TitleTextBlueView reinmbursementClient;//客户
    @BindView(R.id.reinmbursement_project)
    TitleTextBlueView reinmbursementProject;//项目
    /**
     * Its BELOW rule is switched by showInfo to the refuse-description view or the description
     * view, depending on whether a refuse reason exists.
     */
    @BindView(R.id.reinmbursement_created_at)
    TitleTextView reinmbursementCreatedAt;//提交时间  created_at
    @BindView(R.id.reinmbursement_description)
    TitleBackgroundText reinmbursementDescription;//报销叙述 description
    @BindView(R.id.reinmbursement_refuse_description)
    TitleBackgroundText reinmbursementRefuseDescription;//拒绝原因 refuse_description
    @BindView(R.id.reinmbursement_ll_image_1)
    ImageView reinmbursementLlImage1;
    @BindView(R.id.reinmbursement_ll_text_1)
    TextView reinmbursementLlText1;
    @BindView(R.id.reinmbursement_ll_1)
    LinearLayout reinmbursementLl1;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.reinmbursement_ll_image_2)
    ImageView reinmbursementLlImage2;
    @BindView(R.id.reinmbursement_ll_text_2)
    TextView reinmbursementLlText2;
    @BindView(R.id.reinmbursement_ll_2)
    LinearLayout reinmbursementLl2;
    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    /**
     * initViews sets this to GONE, and no method in this class makes it visible again.
     */
    @BindView(R.id.reinmbursement_ll)
    LinearLayout reinmbursementLl;
    @BindView(R.id.reinmbursement_item_rl)
    RelativeLayout reinmbursementItemRl;
    @BindView(R.id.leave_message_frgment)
    FrameLayout leaveMessageFrgment;
    /**
     * The three slots only get visibility changes in showInfo. No image is loaded into them in
     * this class.
     */
    @BindView(R.id.reinmbursement_attachment_relationships_iv1)//第一张附件
    ImageView reinmbursementAttachmentRelationshipsIv1;
    @BindView(R.id.reinmbursement_attachment_relationships_iv2)//第二张附件
    ImageView reinmbursementAttachmentRelationshipsIv2;
    @BindView(R.id.reinmbursement_attachment_relationships_iv3)//第三张附件
    ImageView reinmbursementAttachmentRelationshipsIv3;
    /**
     * Both the drawable and the pixel size of this icon are set per status code, through
     * setStatusIconSize.
     */
    @BindView(R.id.reinmbursement_status_iv)//状态显示图片
    ImageView reinmbursementStatusIv;

    /**
     * Replaced by the model's own list reference on every showInfo call, so after a call it may be
     * null.
     */
    List<ReinmbursementInfo.ReimbursementVerifyRelsBean> reimbursementVerifyItems = new ArrayList<>();
    List<ReinmbursementInfo.ReimbursementCarbonCopyRelsBean> reimbursementCopyItems = new ArrayList<>();

    /**
     * Cleared and refilled on each showInfo call. Only its size is read, to decide how many
     * attachment slots are visible.
     */
    private ArrayList<String> attachmentNames = new ArrayList<>();
    /**
     * Starts empty. When the intent extras exist but lack the key, Bundle.getString returns null
     * and initData stores null. The isEmpty checks treat null and "" alike.
     */
    private String reimbursementId="";

    @Override
    public int getLayoutId() {
        // This layout must contain every id that the binder requires, or the binding throws.
        return R.layout.activity_leave_message_reimbursement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the content view, so it has to come after super.onCreate has set up the
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Runs after the base setup so this hide is not overridden by it.
        reinmbursementLl.setVisibility(View.GONE);
    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // Uses the same "20" that showInfo passes to requestMessages, so keep the two in step. This also
        // runs while reimbursementId is still empty.
        leaveMessageFragment.loadMessages(reimbursementId, "20", true);
    }

    /**
     * Refresh path. It delegates to super and then refetches the detail record only when an id is
     * known. isLoadMore is passed on to super and not used here.
     */
    @Override
    public void loadData(boolean isLoadMore) {
        super.loadData(isLoadMore);
        if (!TextUtils.isEmpty(reimbursementId)) {
            loadEditInfo(reimbursementId);
        }
    }

    /**
     * Every caller in this class passes the reimbursement id as projectId. The request is
     * registered through subscribe with the "get-edit" action.
     */
    public void loadEditInfo(String projectId) {
        // The request is handed to the inherited subscribe together with a LoadingSubscriber that
        // handles the success code and the failure.
        subscribe(ApiClient.getInstance().getReimbursementEdit("get-edit", projectId), new LoadingSubscriber() {

            //转发给带类型的处理方法
            @Override
            public void onNext(Object o) {
                // The raw onNext value is cast to PackResponse, with an unchecked element type,
                // before the typed handler runs.
                handleResponse((PackResponse) o);
            }

            // Not an override. It is reached only from onNext above, and it first lets
            // LoadingSubscriber process the response through super.onNext.
            public void handleResponse(PackResponse<GetReinmbursementEditInfo> response) {
                super.onNext(response);
                // Only "200" fills the screen. Any other code leaves it as it was but still resets
                // the loading state, which ends the refresh.
                switch (response.getCode()) {
                    case "200": {
                        // The loading state is reset before showInfo fills the views, so it is
                        // already cleared even if laying out the data throws.
                        ReimbursementLeaveMessageActivity.this.showLoadingState(0);
                        LogUtils.log("", "请求成功 getReimbursementEdit : ");
                        // The detail record sits under data.model of the response. This record is
                        // what showInfo renders.
                        ReinmbursementInfo reinmbursementInfo = response.getData().getModel();
                        showInfo(reinmbursementInfo);
                        break;
                    }
                    default:
                        ReimbursementLeaveMessageActivity.this.showLoadingState(0);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.log("", "请求失败 getReimbursementEdit : " + t.getMessage());
            }
        });
    }

    /**
     * Overwrites every detail view from the model, so each call fully replaces the earlier
     * display. The two flow layouts are emptied before they are refilled, so repeated calls on
     * refresh do not stack duplicate children.
     */
    public void showInfo(ReinmbursementInfo reinmbursementInfo) {
        reinmbursementDescription.setText(reinmbursementInfo.getDescription());//description
        // The empty-string concatenation turns the amount into text before it is formatted, and
        // the money symbol is prepended to the result.
        reinmbursementAmount.setText(ResourceHelper.getStringOrEmpty(R.string.money_symbol) + NumberUtils.formatAmount("" + reinmbursementInfo.getAmount()));
        if (reinmbursementInfo.getType() != null) {
            reinmbursementType.setText(reinmbursementInfo.getType().getName());//报销类型
        } else {
            reinmbursementType.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (reinmbursementInfo.getCreatedBy() != null) {
            createdBy.setText(reinmbursementInfo.getCreatedBy().getName());//报销人  申请人
            // Falls back to the built-in head drawable when the creator has no avatar or when the
            // TextUtil.isEmpty check on the avatar name is true. Otherwise the loader gets the avatar name
            // and the creator's sex.
            if (reinmbursementInfo.getCreatedBy().getAvatar() == null || TextUtil.isEmpty(reinmbursementInfo.getCreatedBy().getAvatar().getName())) {
                myHead.setImageResource(R.drawable.my_head_man);
            } else {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, reinmbursementInfo.getCreatedBy().getAvatar().getName(), reinmbursementInfo.getCreatedBy().getSex()));
            }
        } else {
            createdBy.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));//报销人  申请人
        }

        if (reinmbursementInfo.getSettleAccountsBy() != null) {
            reinmbursementSettleAccountsBy.setText(reinmbursementInfo.getSettleAccountsBy().getName());//结算人
        } else {
            reinmbursementSettleAccountsBy.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));//结算人
        }

        //附件关系
        reinmbursementAttachmentRelationships.setText(" ");//附件

        //审核关系 审核记录
        reinmbursementVerifyRels.setText(" ");
        reimbursementVerifyItems = reinmbursementInfo.getReimbursementVerifyRels();
        // Old children are removed before the loop, so a refresh does not append to the previous
        // set.
        reinmbursementVerifyRelsRl.removeAllViews();
        if (reimbursementVerifyItems != null) {
            for (int i = 0; i < reimbursementVerifyItems.size(); i++) {
                // flag is true for every entry except the last. With three entries the flags are
                // true, true, false.
                Boolean flag = true;
                if (i == reimbursementVerifyItems.size() - 1) {
                    flag = false;
                }
                ItemReinmbursementVerifyItemView itemReinmbursementVerifyItemView = new ItemReinmbursementVerifyItemView(this, flag, reimbursementVerifyItems.get(i));
                reinmbursementVerifyRelsRl.addView(itemReinmbursementVerifyItemView);

            }
        }

        //抄送关系 抄送记录
        reinmbursementCarbonCopyRels.setText(" ");//抄送记录
        reinmbursementCarbonCopyRelsRl.removeAllViews();
        reimbursementCopyItems = reinmbursementInfo.getReimbursementCarbonCopyRels();
        // A null list and an empty list take the same path: both copy views are hidden, and the
        // client row moves up under the verify layout.
        if (reimbursementCopyItems != null && reimbursementCopyItems.size() != 0) {
            reinmbursementCarbonCopyRels.setVisibility(View.VISIBLE);//抄送记录
            reinmbursementCarbonCopyRelsRl.setVisibility(View.VISIBLE);

            // The cast needs the client view's parent to be a RelativeLayout. addRule replaces any
            // earlier BELOW anchor on the same params object, and setLayoutParams makes the change
            // take effect.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) reinmbursementClient.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.reinmbursement_carbon_copy_rels_rl);
            reinmbursementClient.setLayoutParams(layoutParams);

            for (int i = 0; i < reimbursementCopyItems.size(); i++) {
                ItemReinmbursementCopyRelsItemView itemReinmbursementCopyRelsItemView = new ItemReinmbursementCopyRelsItemView(this, reimbursementCopyItems.get(i));
                reinmbursementCarbonCopyRelsRl.addView(itemReinmbursementCopyRelsItemView);
            }
        } else {
            reinmbursementCarbonCopyRels.setVisibility(View.GONE);//抄送记录
            reinmbursementCarbonCopyRelsRl.setVisibility(View.GONE);

            // Re-anchors the client view to the verify layout, because the copy layout above it is
            // now GONE.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) reinmbursementClient.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.reinmbursement_verify_rels_rl);
            reinmbursementClient.setLayoutParams(layoutParams);

        }


        //occurrence_at
        message.setText(ResourceHelper.formatResourceString(R.string.reinmbursement_occurrence_at_replace, new String[]{DateUtils.formatDate(reinmbursementInfo.getOccurrence_at())}));
        //客户
        if (reinmbursementInfo.getClient() != null) {
            // When a client exists, its name goes through setTextWithColor. Otherwise the plain
            // setText path shows the not_set string.
            reinmbursementClient.setTextWithColor(reinmbursementInfo.getClient().getName(), false);
        } else {
            reinmbursementClient.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        //项目
        if (reinmbursementInfo.getProject() != null) {
            reinmbursementProject.setTextWithColor(reinmbursementInfo.getProject().getName(), false);
        } else {
            reinmbursementProject.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        //附件
        attachmentNames.clear();
        // Collects the attachment name of each relationship entry. Only the resulting count is
        // used below.
        for (int i = 0; i < reinmbursementInfo.getAttachmentRelationships().size(); i++) {
            attachmentNames.add(reinmbursementInfo.getAttachmentRelationships().get(i).getAttachment().getName());
        }

        // Zero to three attachments map to that many visible slots, and zero also sets the label
        // to "not set". A count above three shows all three slots.
        if (attachmentNames.size() == 0) {
            reinmbursementAttachmentRelationships.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));//附件...
            reinmbursementAttachmentRelationshipsIv1.setVisibility(View.GONE);//第一张附件
            reinmbursementAttachmentRelationshipsIv2.setVisibility(View.GONE);//第二张附件
            reinmbursementAttachmentRelationshipsIv3.setVisibility(View.GONE);//第三张附件
        } else if (attachmentNames.size() == 1) {
            reinmbursementAttachmentRelationships.setText(" ");//附件...
            reinmbursementAttachmentRelationshipsIv1.setVisibility(View.VISIBLE);//第一张附件
            reinmbursementAttachmentRelationshipsIv2.setVisibility(View.GONE);//第二张附件
            reinmbursementAttachmentRelationshipsIv3.setVisibility(View.GONE);//第三张附件
        } else if (attachmentNames.size() == 2) {
            reinmbursementAttachmentRelationships.setText(" ");//附件...
            reinmbursementAttachmentRelationshipsIv1.setVisibility(View.VISIBLE);//第一张附件
            reinmbursementAttachmentRelationshipsIv2.setVisibility(View.VISIBLE);//第二张附件
            reinmbursementAttachmentRelationshipsIv3.setVisibility(View.GONE);//第三张附件
        } else if (attachmentNames.size() >= 3) {
            reinmbursementAttachmentRelationships.setText(" ");//附件...
            reinmbursementAttachmentRelationshipsIv1.setVisibility(View.VISIBLE);//第一张附件
            reinmbursementAttachmentRelationshipsIv2.setVisibility(View.VISIBLE);//第二张附件
            reinmbursementAttachmentRelationshipsIv3.setVisibility(View.VISIBLE);//第三张附件
        }

        //状态
        String statusName = "";//状态名文字显示
        int statusColor = -1;//状态名文字颜色
        switch (reinmbursementInfo.getStatus()) {//1、待审核 2、未结算 3、已结算 4、已拒绝
            case "1":
                statusName = ResourceHelper.getStringOrEmpty(R.string.under_review);
                statusColor = ResourceHelper.getColorValue(R.color.c5c7fff);
                reinmbursementStatusIv.setImageResource(R.drawable.reinmbursement_status_under_review);
                // Arguments are height then width: statuses 1, 2 and 4 use 43dp by 72dp, and
                // status 3 uses a larger 48dp by 92dp icon.
                setStatusIconSize(DensityUtils.dp2px(ReimbursementLeaveMessageActivity.this, 43.0F), DensityUtils.dp2px(ReimbursementLeaveMessageActivity.this, 72.0F));
                break;
            case "2":
                statusName = ResourceHelper.getStringOrEmpty(R.string.no_settlement);
                statusColor = ResourceHelper.getColorValue(R.color.ce69c45);
                reinmbursementStatusIv.setImageResource(R.drawable.reinmbursement_status_no_settlement);
                setStatusIconSize(DensityUtils.dp2px(ReimbursementLeaveMessageActivity.this, 43.0F), DensityUtils.dp2px(ReimbursementLeaveMessageActivity.this, 72.0F));
                break;
            case "3":
                statusName = ResourceHelper.getStringOrEmpty(R.string.settlement_finish);
                statusColor = ResourceHelper.getColorValue(R.color.c55a892);
                reinmbursementStatusIv.setImageResource(R.drawable.reinmbursement_status_settlement_finish);
                setStatusIconSize(DensityUtils.dp2px(ReimbursementLeaveMessageActivity.this, 48.0F), DensityUtils.dp2px(ReimbursementLeaveMessageActivity.this, 92.0F));
                break;
            case "4":
                statusName = ResourceHelper.getStringOrEmpty(R.string.case_button_refuse);
                statusColor = ResourceHelper.getColorValue(R.color.cdf6452);
                reinmbursementStatusIv.setImageResource(R.drawable.reinmbursement_status_refuse);
                setStatusIconSize(DensityUtils.dp2px(ReimbursementLeaveMessageActivity.this, 43.0F), DensityUtils.dp2px(ReimbursementLeaveMessageActivity.this, 72.0F));
                break;
        }
        // The list is new and therefore empty before clear, so setTags always receives a
        // single-element list.
        List<String> list = new ArrayList<>();
        reinmbursementStatus.setText(" ");//状态
        list.clear();
        list.add(statusName);
        TagGroupUtils.setTags(reinmbursementStatusText, list, statusColor);

        //消费类型
        if (reinmbursementInfo.getCostType() != null) {
            reinmbursementCostType.setText(" ");
            List<String> costTypeList = new ArrayList<>();
            costTypeList.add(reinmbursementInfo.getCostType().getName());
            TagGroupUtils.setTags(reinmbursementCostTypeText, costTypeList, ResourceHelper.getColorValue(R.color.cdf6452));
        } else {
            reinmbursementCostType.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            TagGroupUtils.clearTags(reinmbursementCostTypeText);
        }

        // Submission time is formatted with the same DateUtils.formatDate as the occurrence date.
        reinmbursementCreatedAt.setText(DateUtils.formatDate(reinmbursementInfo.getCreated_at()));//提交时间
        //如果被拒绝 显示拒绝内容
        if (!TextUtils.isEmpty(reinmbursementInfo.getRefuse_description())) {
            reinmbursementRefuseDescription.setText(reinmbursementInfo.getRefuse_description());
            reinmbursementRefuseDescription.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) reinmbursementCreatedAt.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.reinmbursement_refuse_description);
            reinmbursementCreatedAt.setLayoutParams(layoutParams);
        } else {
            reinmbursementRefuseDescription.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) reinmbursementCreatedAt.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.reinmbursement_description);
            reinmbursementCreatedAt.setLayoutParams(layoutParams);
        }

        // leaveMessageFragment is inherited, and nothing is sent to it while it is null. A missing
        // comment count is shown as 0.
        if (leaveMessageFragment != null) {
            if (reinmbursementInfo.getCommentCount() == null) {
                leaveMessageFragment.updateCount(0);
            } else {
                leaveMessageFragment.updateCount(reinmbursementInfo.getCommentCount().getComment());
            }
            // The first page request uses the model's id, not reimbursementId. Its page size "20"
            // matches the one used by onScrollBottom.
            leaveMessageFragment.requestMessages(reinmbursementInfo.getId(), "20");
        }
    }

    //动态设置状态icon的大小
    private void setStatusIconSize(int height, int width) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) reinmbursementStatusIv.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        reinmbursementStatusIv.setLayoutParams(layoutParams);
    }

    /**
     * Runs the first fetch. If the intent has no extras, reimbursementId stays "" and no request
     * is made.
     */
    @Override
    protected void initData() {
        //获取外界传入的reimbursementId
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            reimbursementId = bundle.getString("reimbursementId");
        }
        if (!TextUtils.isEmpty(reimbursementId)) {
            loadEditInfo(reimbursementId);
        }
    }
}
