/*
 * Binds the task group detail views of a TaskGroupLeaveMessageActivity to its fields, and clears
 * them again on unbind. The entry points bind, bindActivity and the parent-typed bindViews all
 * cast their target and call the typed bindViews. That method first lets the parent binder fill
 * the inherited fields, then looks up fourteen more views by id. The createUnbinder overrides
 * supply a ViewHolderReleaser for either parent hook. Its unbindViews clears the parent's fields
 * before nulling these fourteen.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;
import com.welnolor.platform.ui.base.RefreshWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;

public class TaskGroupLeaveMessageActivity$$ViewBinder<T extends TaskGroupLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder {
    /**
     * Typed factory that both parent-typed overrides below delegate to; the target goes straight
     * to the releaser's constructor.
     */
    protected ViewHolderReleaser<T> createUnbinder(T target) {
        return new ViewHolderReleaser<>(target);
    }

    @Override
    protected BaseLeaveMessageActivity$$ViewBinder.ActivityUnbinder createUnbinder(BaseLeaveMessageActivity target) {
        // Unchecked cast: a target that is not a TaskGroupLeaveMessageActivity throws
        // ClassCastException here, so both parent hooks yield the same releaser type.
        T newTarget = (T) target;
        return this.createUnbinder(newTarget);
    }

    @Override
    protected RefreshWithLoadingActivity$$ViewBinder.ActivityUnbinder createUnbinder(RefreshWithLoadingActivity target) {
        T newTarget = (T) target;
        return this.createUnbinder(newTarget);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // Calling through super runs the parent's binding rather than this class's parent-typed
        // bindViews override, which would call straight back into this method. The cast expects
        // the returned unbinder to be a ViewHolderReleaser; anything else throws
        // ClassCastException.
        ViewHolderReleaser holder = (ViewHolderReleaser)super.bindViews(finder, target, source);
        // findRequiredView throws when the layout lacks the id, quoting the field text in its
        // message, and castView throws when the view is not of the field's type; one bad view
        // stops binding part way, with earlier fields already set.
        View view = finder.findRequiredView(source, R.id.task_group_status, "field 'taskGroupStatus'");
        target.taskGroupStatus = finder.castView(view, R.id.task_group_status, "field 'taskGroupStatus'");
        view = finder.findRequiredView(source, R.id.task_group_name, "field 'taskGroupName'");
        target.taskGroupName = finder.castView(view, R.id.task_group_name, "field 'taskGroupName'");
        view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
        target.myHead = finder.castView(view, R.id.my_head, "field 'myHead'");
        view = finder.findRequiredView(source, R.id.created_by, "field 'createdBy'");
        target.createdBy = finder.castView(view, R.id.created_by, "field 'createdBy'");
        view = finder.findRequiredView(source, R.id.task_group_date, "field 'taskGroupDate'");
        target.taskGroupDate = finder.castView(view, R.id.task_group_date, "field 'taskGroupDate'");
        view = finder.findRequiredView(source, R.id.task_group_client_name, "field 'taskGroupClientName'");
        target.taskGroupClientName = finder.castView(view, R.id.task_group_client_name, "field 'taskGroupClientName'");
        view = finder.findRequiredView(source, R.id.task_group_cremaining_time, "field 'taskGroupCremainingTime'");
        target.taskGroupCremainingTime = finder.castView(view, R.id.task_group_cremaining_time, "field 'taskGroupCremainingTime'");
        view = finder.findRequiredView(source, R.id.task_group_remaining_task, "field 'taskGroupRemainingTask'");
        target.taskGroupRemainingTask = finder.castView(view, R.id.task_group_remaining_task, "field 'taskGroupRemainingTask'");
        view = finder.findRequiredView(source, R.id.task_group_member, "field 'taskGroupMember'");
        target.taskGroupMember = finder.castView(view, R.id.task_group_member, "field 'taskGroupMember'");
        view = finder.findRequiredView(source, R.id.task_group_member_view, "field 'taskGroupMemberView'");
        target.taskGroupMemberView = finder.castView(view, R.id.task_group_member_view, "field 'taskGroupMemberView'");
        view = finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = finder.castView(view, R.id.ll, "field 'll'");
        view = finder.findRequiredView(source, R.id.task_group_client_name_iv, "field 'taskGroupClientNameIv'");
        target.taskGroupClientNameIv = finder.castView(view, R.id.task_group_client_name_iv, "field 'taskGroupClientNameIv'");
        view = finder.findRequiredView(source, R.id.task_group_situation, "field 'taskGroupSituation'");
        target.taskGroupSituation = finder.castView(view, R.id.task_group_situation, "field 'taskGroupSituation'");
        view = finder.findRequiredView(source, R.id.task_group_head_of_view, "field 'taskGroupHeadOfView'");
        target.taskGroupHeadOfView = finder.castView(view, R.id.task_group_head_of_view, "field 'taskGroupHeadOfView'");
        // The holder returned here is the one the parent produced, so unbinding goes through
        // ViewHolderReleaser.unbindViews.
        return holder;
    }

    protected static class ViewHolderReleaser<T extends TaskGroupLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.ActivityUnbinder<T> {
        protected ViewHolderReleaser(T target) {
            super(target);
        }

        @Override
        protected void unbindViews(T target) {
            // Parent fields are cleared first. The fourteen nulls below mirror the fields set in
            // bindViews, so a field added there needs a matching line here.
            super.unbindViews(target);
            target.taskGroupStatus = null;
            target.taskGroupName = null;
            target.myHead = null;
            target.createdBy = null;
            target.taskGroupDate = null;
            target.taskGroupClientName = null;
            target.taskGroupCremainingTime = null;
            target.taskGroupRemainingTask = null;
            target.taskGroupMember = null;
            target.taskGroupMemberView = null;
            target.ll = null;
            target.taskGroupClientNameIv = null;
            target.taskGroupSituation = null;
            target.taskGroupHeadOfView = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // Each of the three entry points reaches the typed bindViews through an unchecked cast, so
        // all of them bind the same fields.
        return bindViews(finder, (T)target, source);
    }

    @Override
    public Unbinder bindActivity(Finder finder, RefreshWithLoadingActivity target, Object view) {
        return bindViews(finder, (T)target, view);
    }

    @Override
    public Unbinder bindViews(Finder finder, BaseLeaveMessageActivity target, Object view) {
        return bindViews(finder, (T)target, view);
    }
}
