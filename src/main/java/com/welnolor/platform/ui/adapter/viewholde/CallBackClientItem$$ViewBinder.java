/*
 * Wires the twelve view fields of a CallBackClientItem to views found by id in a row layout, and
 * returns an unbinder that later clears those same fields. bind hands off to bindViews, which
 * first creates the unbinder and then looks up, casts and assigns each view in turn, writing
 * straight into the target's package-private fields. The unbinder holds the target until unbind is
 * called once, then drops it so that a second call fails. The field list in bindViews and the one
 * in releaseViews must match the @BindView fields of the item class.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class CallBackClientItem$$ViewBinder<T extends CallBackClientItem> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The interface method and the public bindViews share one code path, so both give the same
        // result.
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, final T target, Object source) {
        // The unbinder is made before any lookup. If a required view is missing or has the wrong
        // type, the lookup throws, no unbinder is returned, and the fields assigned before that
        // point stay set on the target.
        Unbinder unbinder = createUnbinder(target);
        // Each lookup passes the source the Finder searches and a field description that appears
        // in the error when the id is absent or the cast fails.
        target.star = finder.castView(finder.findRequiredView(source, R.id.star, "field 'star'"), R.id.star, "field 'star'");
        target.scheduleStatus = finder.castView(finder.findRequiredView(source, R.id.schedule_status, "field 'scheduleStatus'"), R.id.schedule_status, "field 'scheduleStatus'");
        target.callBackTitle = finder.castView(finder.findRequiredView(source, R.id.call_back_title, "field 'callBackTitle'"), R.id.call_back_title, "field 'callBackTitle'");
        target.callBackCreatBy = finder.castView(finder.findRequiredView(source, R.id.call_back_creat_by, "field 'callBackCreatBy'"), R.id.call_back_creat_by, "field 'callBackCreatBy'");
        target.callBackDate = finder.castView(finder.findRequiredView(source, R.id.call_back_date, "field 'callBackDate'"), R.id.call_back_date, "field 'callBackDate'");
        target.weekText = finder.castView(finder.findRequiredView(source, R.id.week_text, "field 'weekText'"), R.id.week_text, "field 'weekText'");
        target.callBackContact = finder.castView(finder.findRequiredView(source, R.id.call_back_contact, "field 'callBackContact'"), R.id.call_back_contact, "field 'callBackContact'");
        target.callBackUpdataAt = finder.castView(finder.findRequiredView(source, R.id.call_back_updata_at, "field 'callBackUpdataAt'"), R.id.call_back_updata_at, "field 'callBackUpdataAt'");
        target.callBackSatisfactionScore = finder.castView(finder.findRequiredView(source, R.id.call_back_satisfaction_score, "field 'callBackSatisfactionScore'"), R.id.call_back_satisfaction_score, "field 'callBackSatisfactionScore'");
        target.callBackSkillScore = finder.castView(finder.findRequiredView(source, R.id.call_back_skill_score, "field 'callBackSkillScore'"), R.id.call_back_skill_score, "field 'callBackSkillScore'");
        target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.callBackItem = finder.castView(finder.findRequiredView(source, R.id.call_back_item, "field 'callBackItem'"), R.id.call_back_item, "field 'callBackItem'");
        return unbinder;
    }

    /**
     * Protected, so a subclass binder can override it and return its own Unbinder that does extra
     * cleanup.
     */
    protected ClientItemUnbinder<T> createUnbinder(T target) {
        return new ClientItemUnbinder<>(target);
    }

    protected static class ClientItemUnbinder<T extends CallBackClientItem> implements Unbinder {
        private T target;

        protected ClientItemUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind has already run, so a second call throws instead of doing
            // nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            // Clearing the reference marks this unbinder as used and stops it from holding the
            // item.
            target = null;
        }

        /**
         * Sets to null exactly the fields that bindViews assigned, so the item holds no views
         * after unbinding.
         */
        protected void releaseViews(T target) {
            target.star = null;
            target.scheduleStatus = null;
            target.callBackTitle = null;
            target.callBackCreatBy = null;
            target.callBackDate = null;
            target.weekText = null;
            target.callBackContact = null;
            target.callBackUpdataAt = null;
            target.callBackSatisfactionScore = null;
            target.callBackSkillScore = null;
            target.itemLeaveMessage = null;
            target.callBackItem = null;
        }
    }
}
