/*
 * Binds each view field of a TaskGroupItem to its view in the item layout and returns an Unbinder
 * that later sets those same fields back to null. bindViews makes the unbinder first, then looks
 * up every id through the Finder and casts the view to the field's declared type. unbind clears
 * the fields once and throws on any later call. The twenty fields assigned in bindViews and the
 * twenty cleared in clearFields must match the annotated view fields of TaskGroupItem, or a view
 * stays unbound or stays referenced.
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
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;

/**
 * Binds into any TaskGroupItem subtype; the type parameter lets a subclass binder reuse bindViews
 * and then bind its own extra fields.
 */
public class TaskGroupItem$$ViewBinder<T extends TaskGroupItem> implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The unchecked cast assumes the caller passes a TaskGroupItem as target; any other object
        // fails here with a ClassCastException before any lookup runs.
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The unbinder keeps the target reference, but the caller gets it only after every lookup
        // below has succeeded.
        BindingUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is missing from the source hierarchy, and castView
        // fails when the view is not the field's type; the quoted field name becomes part of that
        // error text.
        target.taskGroupStatus = finder.castView(finder.findRequiredView(source, R.id.task_group_status, "field 'taskGroupStatus'"), R.id.task_group_status, "field 'taskGroupStatus'");
        target.taskGroupName = finder.castView(finder.findRequiredView(source, R.id.task_group_name, "field 'taskGroupName'"), R.id.task_group_name, "field 'taskGroupName'");
        target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
        target.createdBy = finder.castView(finder.findRequiredView(source, R.id.created_by, "field 'createdBy'"), R.id.created_by, "field 'createdBy'");
        target.taskGroupDate = finder.castView(finder.findRequiredView(source, R.id.task_group_date, "field 'taskGroupDate'"), R.id.task_group_date, "field 'taskGroupDate'");
        target.taskGroupClientName = finder.castView(finder.findRequiredView(source, R.id.task_group_client_name, "field 'taskGroupClientName'"), R.id.task_group_client_name, "field 'taskGroupClientName'");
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
        // stopLine is declared as a plain View, so the found view is assigned without a cast.
        target.stopLine = finder.findRequiredView(source, R.id.stop_line, "field 'stopLine'");
        target.taskGroupClientNameIv = finder.castView(finder.findRequiredView(source, R.id.task_group_client_name_iv, "field 'taskGroupClientNameIv'"), R.id.task_group_client_name_iv, "field 'taskGroupClientNameIv'");
        target.taskGroupSituation = finder.castView(finder.findRequiredView(source, R.id.task_group_situation, "field 'taskGroupSituation'"), R.id.task_group_situation, "field 'taskGroupSituation'");
        target.taskGroupHeadOfView = finder.castView(finder.findRequiredView(source, R.id.task_group_head_of_view, "field 'taskGroupHeadOfView'"), R.id.task_group_head_of_view, "field 'taskGroupHeadOfView'");
        return unbinder;
    }

    /**
     * A protected factory, so a subclass binder can return an unbinder that also clears the
     * subclass's own fields.
     */
    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder<>(target);
    }

    /**
     * Owns the bound target until unbind; a null target is the marker that the bindings are
     * already cleared.
     */
    protected static class BindingUnbinder<T extends TaskGroupItem> implements Unbinder {
        private T target;

        protected BindingUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws instead of doing nothing, which exposes a double release by
            // the caller.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(this.target);
            // Dropping the reference after clearing is what makes the guard above trip on the next
            // call.
            this.target = null;
        }

        /**
         * Protected so a subclass can override it and call super; it must null exactly the fields
         * that bindViews assigns.
         */
        protected void clearFields(T target) {
            target.taskGroupStatus = null;
            target.taskGroupName = null;
            target.myHead = null;
            target.createdBy = null;
            target.taskGroupDate = null;
            target.taskGroupClientName = null;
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
            target.taskGroupClientNameIv = null;
            target.taskGroupSituation = null;
            target.taskGroupHeadOfView = null;
        }
    }
}
