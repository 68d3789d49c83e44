/*
 * Connects a TaskGroupInfoFrgment's view fields to the views of its inflated layout and later
 * disconnects them. bind looks up each required view in the source by its resource id, casts it to
 * the field's type and stores it on the target. It then returns a ViewUnbinder made through
 * createUnbinder. Calling unbind on that object sets the same sixteen fields back to null. It may
 * be called only once per bind, because a second call finds its target already cleared and throws.
 */
package com.welnolor.platform.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class TaskGroupInfoFrgment$$ViewBinder<T extends TaskGroupInfoFrgment> implements ViewBinder<T> {
    /**
     * Each findRequiredView call throws, quoting the field description, when the id is absent from
     * source, so a layout missing any of these ids stops binding at that field. castView converts
     * the found view to the field's declared type, using the same id and description for its error
     * message. The single view variable is reused for every lookup.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup but is returned only after all sixteen fields
        // are assigned.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.task_group_operation, "field 'taskGroupOperation'");
        target.taskGroupOperation = finder.castView(view, R.id.task_group_operation, "field 'taskGroupOperation'");
        view = finder.findRequiredView(source, R.id.task_group_content, "field 'taskGroupContent'");
        target.taskGroupContent = finder.castView(view, R.id.task_group_content, "field 'taskGroupContent'");
        view = finder.findRequiredView(source, R.id.task_group_cut_off_time, "field 'taskGroupCutOffTime'");
        target.taskGroupCutOffTime = finder.castView(view, R.id.task_group_cut_off_time, "field 'taskGroupCutOffTime'");
        view = finder.findRequiredView(source, R.id.task_group_description, "field 'taskGroupDescription'");
        target.taskGroupDescription = finder.castView(view, R.id.task_group_description, "field 'taskGroupDescription'");
        view = finder.findRequiredView(source, R.id.task_group_client_name, "field 'taskGroupClientName'");
        target.taskGroupClientName = finder.castView(view, R.id.task_group_client_name, "field 'taskGroupClientName'");
        view = finder.findRequiredView(source, R.id.task_group_status, "field 'taskGroupStatus'");
        target.taskGroupStatus = finder.castView(view, R.id.task_group_status, "field 'taskGroupStatus'");
        view = finder.findRequiredView(source, R.id.task_group_finish_time, "field 'taskGroupFinishTime'");
        target.taskGroupFinishTime = finder.castView(view, R.id.task_group_finish_time, "field 'taskGroupFinishTime'");
        view = finder.findRequiredView(source, R.id.task_group_created_by, "field 'taskGroupCreatedBy'");
        target.taskGroupCreatedBy = finder.castView(view, R.id.task_group_created_by, "field 'taskGroupCreatedBy'");
        view = finder.findRequiredView(source, R.id.task_group_updata_at, "field 'taskGroupUpdataAt'");
        target.taskGroupUpdataAt = finder.castView(view, R.id.task_group_updata_at, "field 'taskGroupUpdataAt'");
        view = finder.findRequiredView(source, R.id.task_group_created_at, "field 'taskGroupCreatedAt'");
        target.taskGroupCreatedAt = finder.castView(view, R.id.task_group_created_at, "field 'taskGroupCreatedAt'");
        view = finder.findRequiredView(source, R.id.task_group_member_view, "field 'taskGroupMemberView'");
        target.taskGroupMemberView = finder.castView(view, R.id.task_group_member_view, "field 'taskGroupMemberView'");
        view = finder.findRequiredView(source, R.id.people_count, "field 'peopleCount'");
        target.peopleCount = finder.castView(view, R.id.people_count, "field 'peopleCount'");
        view = finder.findRequiredView(source, R.id.task_group_situation, "field 'taskGroupSituation'");
        target.taskGroupSituation = finder.castView(view, R.id.task_group_situation, "field 'taskGroupSituation'");
        view = finder.findRequiredView(source, R.id.people_count_head_of, "field 'peopleCountHeadOf'");
        target.peopleCountHeadOf = finder.castView(view, R.id.people_count_head_of, "field 'peopleCountHeadOf'");
        view = finder.findRequiredView(source, R.id.task_group_head_of_view, "field 'taskGroupHeadOfView'");
        target.taskGroupHeadOfView = finder.castView(view, R.id.task_group_head_of_view, "field 'taskGroupHeadOfView'");
        view = finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'");
        target.myScroll = finder.castView(view, R.id.my_scroll, "field 'myScroll'");
        return unbinder;
    }

    /**
     * Protected factory so that a subclass binder can return its own ViewUnbinder subclass, for
     * example one that overrides unbindViews to clear extra fields.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    /**
     * Holds the bound fragment until unbind; the held reference also serves as the flag saying
     * whether the bindings are still active.
     */
    protected static class ViewUnbinder<T extends TaskGroupInfoFrgment> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        /**
         * final so that subclasses, which customise only unbindViews, cannot skip the once-only
         * check or the release of target. Example: after bind, the first unbind clears the fields
         * and nulls target; a second unbind throws IllegalStateException.
         */
        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(target);
            target = null;
        }

        /**
         * Clears every field that bind assigned, so the fragment keeps no references to views from
         * a layout that has been torn down.
         */
        protected void unbindViews(T target) {
            target.taskGroupOperation = null;
            target.taskGroupContent = null;
            target.taskGroupCutOffTime = null;
            target.taskGroupDescription = null;
            target.taskGroupClientName = null;
            target.taskGroupStatus = null;
            target.taskGroupFinishTime = null;
            target.taskGroupCreatedBy = null;
            target.taskGroupUpdataAt = null;
            target.taskGroupCreatedAt = null;
            target.taskGroupMemberView = null;
            target.peopleCount = null;
            target.taskGroupSituation = null;
            target.peopleCountHeadOf = null;
            target.taskGroupHeadOfView = null;
            target.myScroll = null;
        }
    }
}
