/*
 * Connects a TaskGroupEditActivity to its layout through ButterKnife. bind looks up each required
 * view by resource id in the source, casts it to the field's declared type and stores it in the
 * matching activity field, then returns an unbinder that holds the activity. Calling unbind on
 * that unbinder sets the same sixteen fields back to null and drops its own reference, so a second
 * unbind throws IllegalStateException. Every lookup is required, so binding fails if any of the
 * sixteen ids is absent from the source.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

/**
 * The type parameter lets one binder serve TaskGroupEditActivity and any subclass of it, since the
 * fields are written through the declared bound.
 */
public class TaskGroupEditActivity$$ViewBinder<T extends TaskGroupEditActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Each pair of lines first finds the view, failing with the quoted field description if the id
   * is absent, and then casts it. The unbinder is created before any lookup but is returned only
   * after all sixteen assignments succeed.
   */
  public Unbinder bindViews(Finder finder, T target, Object source) {
    TaskGroupEditViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.task_group_back, "field 'taskGroupBack'");
    target.taskGroupBack = finder.castView(view, R.id.task_group_back, "field 'taskGroupBack'");
    view = finder.findRequiredView(source, R.id.task_group_save, "field 'taskGroupSave'");
    target.taskGroupSave = finder.castView(view, R.id.task_group_save, "field 'taskGroupSave'");
    view = finder.findRequiredView(source, R.id.task_group_search, "field 'taskGroupSearch'");
    target.taskGroupSearch = finder.castView(view, R.id.task_group_search, "field 'taskGroupSearch'");
    view = finder.findRequiredView(source, R.id.task_group_content, "field 'taskGroupContent'");
    target.taskGroupContent = finder.castView(view, R.id.task_group_content, "field 'taskGroupContent'");
    view = finder.findRequiredView(source, R.id.task_group_cut_off_time, "field 'taskGroupCutOffTime'");
    target.taskGroupCutOffTime = finder.castView(view, R.id.task_group_cut_off_time, "field 'taskGroupCutOffTime'");
    view = finder.findRequiredView(source, R.id.task_group_description, "field 'taskGroupDescription'");
    target.taskGroupDescription = finder.castView(view, R.id.task_group_description, "field 'taskGroupDescription'");
    view = finder.findRequiredView(source, R.id.people_count, "field 'peopleCount'");
    target.peopleCount = finder.castView(view, R.id.people_count, "field 'peopleCount'");
    view = finder.findRequiredView(source, R.id.task_group_head_of, "field 'taskGroupHeadOf'");
    target.taskGroupHeadOf = finder.castView(view, R.id.task_group_head_of, "field 'taskGroupHeadOf'");
    view = finder.findRequiredView(source, R.id.task_group_member, "field 'taskGroupMember'");
    target.taskGroupMember = finder.castView(view, R.id.task_group_member, "field 'taskGroupMember'");
    view = finder.findRequiredView(source, R.id.task_group_member_view, "field 'taskGroupMemberView'");
    target.taskGroupMemberView = finder.castView(view, R.id.task_group_member_view, "field 'taskGroupMemberView'");
    view = finder.findRequiredView(source, R.id.member_rl, "field 'memberRl'");
    target.memberRl = finder.castView(view, R.id.member_rl, "field 'memberRl'");
    view = finder.findRequiredView(source, R.id.task_group_situation, "field 'taskGroupSituation'");
    target.taskGroupSituation = finder.castView(view, R.id.task_group_situation, "field 'taskGroupSituation'");
    view = finder.findRequiredView(source, R.id.people_count_head_of, "field 'peopleCountHeadOf'");
    target.peopleCountHeadOf = finder.castView(view, R.id.people_count_head_of, "field 'peopleCountHeadOf'");
    view = finder.findRequiredView(source, R.id.task_group_head_of_view, "field 'taskGroupHeadOfView'");
    target.taskGroupHeadOfView = finder.castView(view, R.id.task_group_head_of_view, "field 'taskGroupHeadOfView'");
    view = finder.findRequiredView(source, R.id.head_of_rl, "field 'headOfRl'");
    target.headOfRl = finder.castView(view, R.id.head_of_rl, "field 'headOfRl'");
    view = finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'");
    target.myScroll = finder.castView(view, R.id.my_scroll, "field 'myScroll'");
    return unbinder;
  }

  /**
   * This factory is protected, so a subclass of this binder can override it and return its own
   * unbinder type; bindViews always goes through it.
   */
  protected TaskGroupEditViewUnbinder<T> createUnbinder(T target) {
    return new TaskGroupEditViewUnbinder<T>(target);
  }

  protected static class TaskGroupEditViewUnbinder<T extends TaskGroupEditActivity> implements Unbinder {
    private T target;

    protected TaskGroupEditViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so this check turns a repeated call into an
      // exception instead of clearing the fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bindViews set, releasing the view references held by the
     * activity; a change to one list needs the same change to the other.
     */
    protected void unbindViews(T target) {
      target.taskGroupBack = null;
      target.taskGroupSave = null;
      target.taskGroupSearch = null;
      target.taskGroupContent = null;
      target.taskGroupCutOffTime = null;
      target.taskGroupDescription = null;
      target.peopleCount = null;
      target.taskGroupHeadOf = null;
      target.taskGroupMember = null;
      target.taskGroupMemberView = null;
      target.memberRl = null;
      target.taskGroupSituation = null;
      target.peopleCountHeadOf = null;
      target.taskGroupHeadOfView = null;
      target.headOfRl = null;
      target.myScroll = null;
    }
  }
}
