/*
 * Attaches the reimbursement screen's views to the fields of a ReimbursementLeaveMessageActivity
 * and clears them again when unbinding. Every public entry point casts its target and funnels into
 * bindActivity(finder, T, source). That method first lets the parent binder attach the base
 * screen's views, then looks up each of this screen's views by id. The parent's result is returned
 * as an UnbinderHolder, which the createUnbinder overrides supply through createHolder. Its
 * unbindViews nulls the same fields, so the bind list and the unbind list must change together.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;
import com.welnolor.platform.ui.base.RefreshWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextBlueView;
import com.welnolor.platform.ui.custom.TitleTextView;

import org.apmem.tools.layouts.FlowLayout;

/**
 * T is bounded by the reimbursement activity, so the typed bindActivity below can write that
 * activity's package-private fields directly. The parent binder is extended as a raw type.
 */
public class ReimbursementLeaveMessageActivity$$ViewBinder<T extends ReimbursementLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder {

    /**
     * Entry point used through the parent's signature. It narrows the target to this screen's
     * activity and reroutes, so the base and child views are bound together in one pass.
     */
    @Override
    public Unbinder bindViews(Finder finder, BaseLeaveMessageActivity target, Object source) {
        // Throws ClassCastException if a different BaseLeaveMessageActivity subclass is passed in.
        return this.bindActivity(finder, (T) (ReimbursementLeaveMessageActivity) target, source);
    }

    /**
     * Same reroute for the grand-parent's signature. Whichever level starts the binding, the typed
     * bindActivity is the one that does the work.
     */
    @Override
    public Unbinder bindActivity(Finder finder, RefreshWithLoadingActivity target, Object source) {
        return this.bindActivity(finder, (T) (ReimbursementLeaveMessageActivity) target, source);
    }

    /**
     * Called with the parent's signature when an unbinder is needed. It returns this class's
     * UnbinderHolder, so unbinding also clears this screen's fields.
     */
    @Override
    protected BaseLeaveMessageActivity$$ViewBinder.ActivityUnbinder createUnbinder(BaseLeaveMessageActivity target) {
        return this.createHolder((T) (ReimbursementLeaveMessageActivity) target);
    }

    /**
     * Same as the override above, for the RefreshWithLoadingActivity signature, so every path up
     * the hierarchy yields the same holder type.
     */
    @Override
    protected RefreshWithLoadingActivity$$ViewBinder.ActivityUnbinder createUnbinder(RefreshWithLoadingActivity target) {
        return this.createHolder((T) (ReimbursementLeaveMessageActivity) target);
    }

    /**
     * Generic ButterKnife entry point. It takes an untyped target and sends it down the same typed
     * path.
     */
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return this.bindActivity(finder, (T) (ReimbursementLeaveMessageActivity) target, source);
    }

    /**
     * Binds in two stages: the parent's fields first, then this screen's 36 fields. The returned
     * unbinder is the one the parent produced.
     */
    public Unbinder bindActivity(Finder finder, T target, Object source) {
        // This cast holds only if the parent's bindViews returns the object built by this class's
        // createUnbinder, which is an UnbinderHolder.
        UnbinderHolder<T> unbinder = (UnbinderHolder) super.bindViews(finder, target, source);
        // Each line follows the same pattern. findRequiredView throws when the id is missing from
        // the source, naming the field from the description string, and castView throws when the
        // view is not of the field's declared type. One bad id or type in the layout stops the
        // whole binding.
        target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field \'myHead\'"), R.id.my_head, "field \'myHead\'");
        target.reinmbursementAmount = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_amount, "field \'reinmbursementAmount\'"), R.id.reinmbursement_amount, "field \'reinmbursementAmount\'");
        target.reinmbursementType = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_type, "field \'reinmbursementType\'"), R.id.reinmbursement_type, "field \'reinmbursementType\'");
        target.createdBy = finder.castView(finder.findRequiredView(source, R.id.created_by, "field \'createdBy\'"), R.id.created_by, "field \'createdBy\'");
        target.message = finder.castView(finder.findRequiredView(source, R.id.message, "field \'message\'"), R.id.message, "field \'message\'");
        target.reinmbursementCostType = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_cost_type, "field \'reinmbursementCostType\'"), R.id.reinmbursement_cost_type, "field \'reinmbursementCostType\'");
        target.reinmbursementCostTypeText = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_cost_type_text, "field \'reinmbursementCostTypeText\'"), R.id.reinmbursement_cost_type_text, "field \'reinmbursementCostTypeText\'");
        target.reinmbursementStatus = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_status, "field \'reinmbursementStatus\'"), R.id.reinmbursement_status, "field \'reinmbursementStatus\'");
        target.reinmbursementStatusText = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_status_text, "field \'reinmbursementStatusText\'"), R.id.reinmbursement_status_text, "field \'reinmbursementStatusText\'");
        target.reinmbursementSettleAccountsBy = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_settle_accounts_by, "field \'reinmbursementSettleAccountsBy\'"), R.id.reinmbursement_settle_accounts_by, "field \'reinmbursementSettleAccountsBy\'");
        target.reinmbursementAttachmentRelationships = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_attachment_relationships, "field \'reinmbursementAttachmentRelationships\'"), R.id.reinmbursement_attachment_relationships, "field \'reinmbursementAttachmentRelationships\'");
        target.reinmbursementVerifyRels = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_verify_rels, "field \'reinmbursementVerifyRels\'"), R.id.reinmbursement_verify_rels, "field \'reinmbursementVerifyRels\'");
        target.reinmbursementVerifyRelsRl = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_verify_rels_rl, "field \'reinmbursementVerifyRelsRl\'"), R.id.reinmbursement_verify_rels_rl, "field \'reinmbursementVerifyRelsRl\'");
        target.reinmbursementCarbonCopyRels = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_carbon_copy_rels, "field \'reinmbursementCarbonCopyRels\'"), R.id.reinmbursement_carbon_copy_rels, "field \'reinmbursementCarbonCopyRels\'");
        target.reinmbursementCarbonCopyRelsRl = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_carbon_copy_rels_rl, "field \'reinmbursementCarbonCopyRelsRl\'"), R.id.reinmbursement_carbon_copy_rels_rl, "field \'reinmbursementCarbonCopyRelsRl\'");
        target.reinmbursementClient = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_client, "field \'reinmbursementClient\'"), R.id.reinmbursement_client, "field \'reinmbursementClient\'");
        target.reinmbursementProject = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_project, "field \'reinmbursementProject\'"), R.id.reinmbursement_project, "field \'reinmbursementProject\'");
        target.reinmbursementCreatedAt = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_created_at, "field \'reinmbursementCreatedAt\'"), R.id.reinmbursement_created_at, "field \'reinmbursementCreatedAt\'");
        target.reinmbursementDescription = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_description, "field \'reinmbursementDescription\'"), R.id.reinmbursement_description, "field \'reinmbursementDescription\'");
        target.reinmbursementRefuseDescription = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_refuse_description, "field \'reinmbursementRefuseDescription\'"), R.id.reinmbursement_refuse_description, "field \'reinmbursementRefuseDescription\'");
        target.reinmbursementLlImage1 = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_ll_image_1, "field \'reinmbursementLlImage1\'"), R.id.reinmbursement_ll_image_1, "field \'reinmbursementLlImage1\'");
        target.reinmbursementLlText1 = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_ll_text_1, "field \'reinmbursementLlText1\'"), R.id.reinmbursement_ll_text_1, "field \'reinmbursementLlText1\'");
        target.reinmbursementLl1 = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_ll_1, "field \'reinmbursementLl1\'"), R.id.reinmbursement_ll_1, "field \'reinmbursementLl1\'");
        // line1 and line2 are declared as plain View, so the found view is assigned without a
        // castView type check.
        target.line1 = finder.findRequiredView(source, R.id.line_1, "field \'line1\'");
        target.reinmbursementLlImage2 = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_ll_image_2, "field \'reinmbursementLlImage2\'"), R.id.reinmbursement_ll_image_2, "field \'reinmbursementLlImage2\'");
        target.reinmbursementLlText2 = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_ll_text_2, "field \'reinmbursementLlText2\'"), R.id.reinmbursement_ll_text_2, "field \'reinmbursementLlText2\'");
        target.reinmbursementLl2 = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_ll_2, "field \'reinmbursementLl2\'"), R.id.reinmbursement_ll_2, "field \'reinmbursementLl2\'");
        target.line2 = finder.findRequiredView(source, R.id.line_2, "field \'line2\'");
        target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field \'itemLeaveMessage\'"), R.id.item_leave_message, "field \'itemLeaveMessage\'");
        target.reinmbursementLl = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_ll, "field \'reinmbursementLl\'"), R.id.reinmbursement_ll, "field \'reinmbursementLl\'");
        target.reinmbursementItemRl = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_item_rl, "field \'reinmbursementItemRl\'"), R.id.reinmbursement_item_rl, "field \'reinmbursementItemRl\'");
        target.leaveMessageFrgment = finder.castView(finder.findRequiredView(source, R.id.leave_message_frgment, "field \'leaveMessageFrgment\'"), R.id.leave_message_frgment, "field \'leaveMessageFrgment\'");
        // The three fixed attachment thumbnail slots. The activity only toggles their visibility,
        // based on how many attachments there are.
        target.reinmbursementAttachmentRelationshipsIv1 = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_attachment_relationships_iv1, "field \'reinmbursementAttachmentRelationshipsIv1\'"), R.id.reinmbursement_attachment_relationships_iv1, "field \'reinmbursementAttachmentRelationshipsIv1\'");
        target.reinmbursementAttachmentRelationshipsIv2 = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_attachment_relationships_iv2, "field \'reinmbursementAttachmentRelationshipsIv2\'"), R.id.reinmbursement_attachment_relationships_iv2, "field \'reinmbursementAttachmentRelationshipsIv2\'");
        target.reinmbursementAttachmentRelationshipsIv3 = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_attachment_relationships_iv3, "field \'reinmbursementAttachmentRelationshipsIv3\'"), R.id.reinmbursement_attachment_relationships_iv3, "field \'reinmbursementAttachmentRelationshipsIv3\'");
        target.reinmbursementStatusIv = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_status_iv, "field \'reinmbursementStatusIv\'"), R.id.reinmbursement_status_iv, "field \'reinmbursementStatusIv\'");
        // Returns the parent's unbinder. When unbind runs, it calls this class's unbindViews
        // override, which clears the fields bound above as well.
        return unbinder;
    }

    /**
     * Single factory that both createUnbinder overrides use, so there is one place that decides
     * the unbinder type.
     */
    protected UnbinderHolder<T> createHolder(T target) {
        return new UnbinderHolder<>(target);
    }

    /**
     * Unbinder for this screen. It holds the target through the parent's ActivityUnbinder and adds
     * the clearing of this screen's fields.
     */
    protected static class UnbinderHolder<T extends ReimbursementLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.ActivityUnbinder<T> {
        protected UnbinderHolder(T target) {
            super(target);
        }

        /**
         * Lets the parent clear its own fields first, then drops every reference this screen's
         * binding set.
         */
        @Override
        protected void unbindViews(T target) {
            super.unbindViews(target);
            // The same 36 fields as in bindActivity, in the same order. A field added to or
            // removed from the binding must be added to or removed from this list too, or the old
            // view stays referenced after unbind.
            target.myHead = null;
            target.reinmbursementAmount = null;
            target.reinmbursementType = null;
            target.createdBy = null;
            target.message = null;
            target.reinmbursementCostType = null;
            target.reinmbursementCostTypeText = null;
            target.reinmbursementStatus = null;
            target.reinmbursementStatusText = null;
            target.reinmbursementSettleAccountsBy = null;
            target.reinmbursementAttachmentRelationships = null;
            target.reinmbursementVerifyRels = null;
            target.reinmbursementVerifyRelsRl = null;
            target.reinmbursementCarbonCopyRels = null;
            target.reinmbursementCarbonCopyRelsRl = null;
            target.reinmbursementClient = null;
            target.reinmbursementProject = null;
            target.reinmbursementCreatedAt = null;
            target.reinmbursementDescription = null;
            target.reinmbursementRefuseDescription = null;
            target.reinmbursementLlImage1 = null;
            target.reinmbursementLlText1 = null;
            target.reinmbursementLl1 = null;
            target.line1 = null;
            target.reinmbursementLlImage2 = null;
            target.reinmbursementLlText2 = null;
            target.reinmbursementLl2 = null;
            target.line2 = null;
            target.itemLeaveMessage = null;
            target.reinmbursementLl = null;
            target.reinmbursementItemRl = null;
            target.leaveMessageFrgment = null;
            target.reinmbursementAttachmentRelationshipsIv1 = null;
            target.reinmbursementAttachmentRelationshipsIv2 = null;
            target.reinmbursementAttachmentRelationshipsIv3 = null;
            target.reinmbursementStatusIv = null;
        }
    }
}
