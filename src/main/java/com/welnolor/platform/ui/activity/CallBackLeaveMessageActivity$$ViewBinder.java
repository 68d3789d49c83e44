/*
 * Binds the views of the call-back leave-message screen to the activity's fields and clears them
 * again on release. bindViews first lets the base binder fill the inherited fields. It then looks
 * up each view by its resource id and casts it to the type of the matching field. The unbinder it
 * returns is a ViewReleaser, whose unbindViews clears the base fields first and then sets every
 * field assigned here to null. A field added to the activity needs both a lookup in bindViews and
 * a null assignment in unbindViews, or it stays unbound or keeps holding a released view.
 */
package com.welnolor.platform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;

/**
 * Extends the base binder so that one bind call and one release cover both the inherited views and
 * these. T is bounded to the call-back activity, which is what makes the field assignments below
 * compile against the target.
 */
public class CallBackLeaveMessageActivity$$ViewBinder<T extends CallBackLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder<T> {
    @Override
    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The base fields are bound before the ones below. The result is cast to ViewReleaser, and
        // this cast throws ClassCastException if the base binder hands back any other unbinder
        // type.
        ViewReleaser unbinder = (ViewReleaser) super.bindViews(finder, target, source);
        // findRequiredView throws when the id is absent from the source, and castView throws when
        // the found view is not of the field's type. So a layout that lacks or retypes any of
        // these ids fails here at bind time, not later with a null field. The quoted field name is
        // used only in those error messages.
        target.leaveMessageBack = finder.castView(finder.findRequiredView(source, R.id.leave_message_back, "field 'leaveMessageBack'"), R.id.leave_message_back, "field 'leaveMessageBack'");
        target.callBackOverdue = finder.castView(finder.findRequiredView(source, R.id.call_back_overdue, "field 'callBackOverdue'"), R.id.call_back_overdue, "field 'callBackOverdue'");
        target.callBackName = finder.castView(finder.findRequiredView(source, R.id.call_back_name, "field 'callBackName'"), R.id.call_back_name, "field 'callBackName'");
        target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
        target.callBackCreatedBy = finder.castView(finder.findRequiredView(source, R.id.call_back_created_by, "field 'callBackCreatedBy'"), R.id.call_back_created_by, "field 'callBackCreatedBy'");
        target.callBackDate = finder.castView(finder.findRequiredView(source, R.id.call_back_date, "field 'callBackDate'"), R.id.call_back_date, "field 'callBackDate'");
        target.weekText = finder.castView(finder.findRequiredView(source, R.id.week_text, "field 'weekText'"), R.id.week_text, "field 'weekText'");
        target.callBackEngineer = finder.castView(finder.findRequiredView(source, R.id.call_back_engineer, "field 'callBackEngineer'"), R.id.call_back_engineer, "field 'callBackEngineer'");
        target.callBackImplementType = finder.castView(finder.findRequiredView(source, R.id.call_back_implement_type, "field 'callBackImplementType'"), R.id.call_back_implement_type, "field 'callBackImplementType'");
        target.callBackSalesRep = finder.castView(finder.findRequiredView(source, R.id.call_back_sales_rep, "field 'callBackSalesRep'"), R.id.call_back_sales_rep, "field 'callBackSalesRep'");
        target.callBackImplementData = finder.castView(finder.findRequiredView(source, R.id.call_back_implement_data, "field 'callBackImplementData'"), R.id.call_back_implement_data, "field 'callBackImplementData'");
        target.callBackSatisfactionScore = finder.castView(finder.findRequiredView(source, R.id.call_back_satisfaction_score, "field 'callBackSatisfactionScore'"), R.id.call_back_satisfaction_score, "field 'callBackSatisfactionScore'");
        target.callBackSkillScore = finder.castView(finder.findRequiredView(source, R.id.call_back_skill_score, "field 'callBackSkillScore'"), R.id.call_back_skill_score, "field 'callBackSkillScore'");
        target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.callBackItemRl = finder.castView(finder.findRequiredView(source, R.id.call_back_item_rl, "field 'callBackItemRl'"), R.id.call_back_item_rl, "field 'callBackItemRl'");
        target.leaveMessageEdit = finder.castView(finder.findRequiredView(source, R.id.leave_message_edit, "field 'leaveMessageEdit'"), R.id.leave_message_edit, "field 'leaveMessageEdit'");
        target.leaveMessageText = finder.castView(finder.findRequiredView(source, R.id.leave_message_text, "field 'leaveMessageText'"), R.id.leave_message_text, "field 'leaveMessageText'");
        target.leaveMessageHint = finder.castView(finder.findRequiredView(source, R.id.leave_message_hint, "field 'leaveMessageHint'"), R.id.leave_message_hint, "field 'leaveMessageHint'");
        target.leaveMessageSend = finder.castView(finder.findRequiredView(source, R.id.leave_message_send, "field 'leaveMessageSend'"), R.id.leave_message_send, "field 'leaveMessageSend'");
        target.leaveMessageEditLl = finder.castView(finder.findRequiredView(source, R.id.leave_message_edit_ll, "field 'leaveMessageEditLl'"), R.id.leave_message_edit_ll, "field 'leaveMessageEditLl'");
        target.scheduleLl = finder.castView(finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'"), R.id.schedule_ll, "field 'scheduleLl'");
        target.leaveMessageScroll = finder.castView(finder.findRequiredView(source, R.id.leave_message_scroll, "field 'leaveMessageScroll'"), R.id.leave_message_scroll, "field 'leaveMessageScroll'");
        // The same unbinder object that the base binder produced is returned, so releasing it
        // clears both the base fields and these.
        return unbinder;
    }

    /**
     * Gives each target its own ViewReleaser, so the unbinder knows which activity's fields to
     * clear.
     */
    protected ViewReleaser<T> createUnbinder(final T target) {
        return new ViewReleaser<>(target);
    }

    /**
     * Unbinder for this activity; the only thing it adds to the base unbinder is clearing the
     * fields bound in bindViews.
     */
    protected static class ViewReleaser<T extends CallBackLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.ActivityUnbinder<T> {
        protected ViewReleaser(final T aTarget) {
            super(aTarget);
        }

        @Override
        protected void unbindViews(T target) {
            // Base fields are cleared first, then the fields below, in the same order they were
            // bound. Setting each to null drops the activity's references to the released views.
            // Any use of these fields after this and before a new bind throws
            // NullPointerException.
            super.unbindViews(target);
            target.leaveMessageBack = null;
            target.callBackOverdue = null;
            target.callBackName = null;
            target.myHead = null;
            target.callBackCreatedBy = null;
            target.callBackDate = null;
            target.weekText = null;
            target.callBackEngineer = null;
            target.callBackImplementType = null;
            target.callBackSalesRep = null;
            target.callBackImplementData = null;
            target.callBackSatisfactionScore = null;
            target.callBackSkillScore = null;
            target.itemLeaveMessage = null;
            target.callBackItemRl = null;
            target.leaveMessageEdit = null;
            target.leaveMessageText = null;
            target.leaveMessageHint = null;
            target.leaveMessageSend = null;
            target.leaveMessageEditLl = null;
            target.scheduleLl = null;
            target.leaveMessageScroll = null;
        }
    }
}
