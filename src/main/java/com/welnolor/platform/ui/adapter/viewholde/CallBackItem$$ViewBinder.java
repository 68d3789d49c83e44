/*
 * Binds the fourteen view fields of a CallBackItem row to views found by id, and returns an
 * unbinder that later sets them back to null. bind passes through to bindViews, which creates the
 * unbinder before any lookup and then finds, casts and assigns each required view in order.
 * ItemUnbinder holds the target until its single allowed unbind call, then releases the views and
 * its own reference. Adding or removing a bound view in CallBackItem needs matching changes in
 * both bindViews and releaseViews.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class CallBackItem$$ViewBinder<T extends CallBackItem> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Callers through the ViewBinder interface and direct callers of bindViews run the same
        // code and get the same unbinder.
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, final T target, Object source) {
        // Created before the lookups. If one of them throws, this unbinder is never returned, and
        // any fields already assigned stay on the target.
        Unbinder unbinder = createUnbinder(target);
        // castView checks the found view against the field's type, here ImageView. A different
        // widget type under this id fails at this point, and the error names the field.
        target.callBackOverdue = finder.castView(finder.findRequiredView(source, R.id.call_back_overdue, "field 'callBackOverdue'"), R.id.call_back_overdue, "field 'callBackOverdue'");
        target.callBackName = finder.castView(finder.findRequiredView(source, R.id.call_back_name, "field 'callBackName'"), R.id.call_back_name, "field 'callBackName'");
        // The view under my_head must be a RoundImageView, because the field type decides the
        // cast.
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
        return unbinder;
    }

    /**
     * Protected, so a subclass binder can override it to supply a different Unbinder.
     */
    protected ItemUnbinder<T> createUnbinder(T target) {
        return new ItemUnbinder<>(target);
    }

    protected static class ItemUnbinder<T extends CallBackItem> implements Unbinder {
        private T target;

        protected ItemUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means the bindings were already released, so a repeated unbind throws
            // IllegalStateException.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            // Clearing the reference marks this unbinder as used and lets the item be collected.
            target = null;
        }

        /**
         * Clears the same fields, in the same order, that bindViews assigned.
         */
        protected void releaseViews(T target) {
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
        }
    }
}
