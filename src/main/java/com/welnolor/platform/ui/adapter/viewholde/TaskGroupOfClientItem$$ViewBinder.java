/*
 * Binds each view field of a TaskGroupOfClientItem by looking up a required view by resource ID in
 * the source and converting it to the field's declared type, then returns an unbinder that nulls
 * those same fields. bind passes straight to bindViews. bindViews asks the overridable
 * createUnbinder hook for the unbinder first and then fills the fields one by one. The unbinder
 * holds the target until its single permitted unbind call.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleTextView;

/**
 * Generic over T so the binder and its unbinder accept TaskGroupOfClientItem or any subclass of
 * it. Every field assigned in bindViews has a matching null assignment in clearViews.
 */
public class TaskGroupOfClientItem$$ViewBinder<T extends TaskGroupOfClientItem> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    /**
     * The Finder is given the quoted field description with every lookup, so an error can name the
     * missing field. A view missing from the source ends binding with an exception, and any fields
     * assigned before it stay set.
     */
    public Unbinder bindViews(Finder finder, T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);
        // castView receives the ID and description along with the found View. It returns the type
        // the assignment expects, here ImageView, so each field keeps its own declared type
        // without an explicit cast.
        target.taskGroupStatus = finder.castView(finder.findRequiredView(source, R.id.task_group_status, "field 'taskGroupStatus'"), R.id.task_group_status, "field 'taskGroupStatus'");
        target.taskGroupName = finder.castView(finder.findRequiredView(source, R.id.task_group_name, "field 'taskGroupName'"), R.id.task_group_name, "field 'taskGroupName'");
        target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
        target.createdBy = finder.castView(finder.findRequiredView(source, R.id.created_by, "field 'createdBy'"), R.id.created_by, "field 'createdBy'");
        target.taskGroupDate = finder.castView(finder.findRequiredView(source, R.id.task_group_date, "field 'taskGroupDate'"), R.id.task_group_date, "field 'taskGroupDate'");
        target.taskGroupCremainingTime = finder.castView(finder.findRequiredView(source, R.id.task_group_cremaining_time, "field 'taskGroupCremainingTime'"), R.id.task_group_cremaining_time, "field 'taskGroupCremainingTime'");
        target.taskGroupRemainingTask = finder.castView(finder.findRequiredView(source, R.id.task_group_remaining_task, "field 'taskGroupRemainingTask'"), R.id.task_group_remaining_task, "field 'taskGroupRemainingTask'");
        target.taskGroupMember = finder.castView(finder.findRequiredView(source, R.id.task_group_member, "field 'taskGroupMember'"), R.id.task_group_member, "field 'taskGroupMember'");
        target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.taskGroupBackground = finder.castView(finder.findRequiredView(source, R.id.task_group_background, "field 'taskGroupBackground'"), R.id.task_group_background, "field 'taskGroupBackground'");
        target.taskGroupMemberView = finder.castView(finder.findRequiredView(source, R.id.task_group_member_view, "field 'taskGroupMemberView'"), R.id.task_group_member_view, "field 'taskGroupMemberView'");
        target.finishIv = finder.castView(finder.findRequiredView(source, R.id.finish_iv, "field 'finishIv'"), R.id.finish_iv, "field 'finishIv'");
        target.finishTv = finder.castView(finder.findRequiredView(source, R.id.finish_tv, "field 'finishTv'"), R.id.finish_tv, "field 'finishTv'");
        target.finish = finder.castView(finder.findRequiredView(source, R.id.finish, "field 'finish'"), R.id.finish, "field 'finish'");
        target.stop = finder.castView(finder.findRequiredView(source, R.id.stop, "field 'stop'"), R.id.stop, "field 'stop'");
        // stopLine is declared as a plain View, so the looked-up view is assigned with only a
        // lookup.
        target.stopLine = finder.findRequiredView(source, R.id.stop_line, "field 'stopLine'");
        return unbinder;
    }

    /**
     * Subclasses can override this hook to return a ViewUnbinder subclass whose clearViews also
     * clears fields of their own.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    /**
     * Holds the bound item between bind and unbind; the reference is the only state and marks
     * whether views are still bound.
     */
    protected static class ViewUnbinder<T extends TaskGroupOfClientItem> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call throws instead of silently
            // doing nothing.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearViews(this.target);
                // Dropping the reference after clearing stops the unbinder from keeping the item
                // alive and arms the check above.
                this.target = null;
            }
        }

        /**
         * Must null every field that bindViews assigns, stopLine included, so adding a binding
         * there also needs a line here.
         */
        protected void clearViews(T target) {
            target.taskGroupStatus = null;
            target.taskGroupName = null;
            target.myHead = null;
            target.createdBy = null;
            target.taskGroupDate = null;
            target.taskGroupCremainingTime = null;
            target.taskGroupRemainingTask = null;
            target.taskGroupMember = null;
            target.itemLeaveMessage = null;
            target.taskGroupBackground = null;
            target.taskGroupMemberView = null;
            target.finishIv = null;
            target.finishTv = null;
            target.finish = null;
            target.stop = null;
            target.stopLine = null;
        }
    }
}
