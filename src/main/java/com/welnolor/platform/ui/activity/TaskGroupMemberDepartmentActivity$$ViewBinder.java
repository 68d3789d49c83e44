/*
 * Binds the seven view fields of TaskGroupMemberDepartmentActivity from a view source and returns
 * an unbinder that sets them back to null. bindViews creates the unbinder first, then looks up
 * each layout id as a required view and casts it to the type of the matching field. Unbinding
 * clears the same seven fields and may run only once per unbinder.
 */
package com.welnolor.platform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class TaskGroupMemberDepartmentActivity$$ViewBinder<T extends TaskGroupMemberDepartmentActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    BindingUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required: the description string names the field in the error raised when the
    // id is absent. castView casts the found view to whatever type the target field declares.
    target.addMemberBack = finder.castView(finder.findRequiredView(source, R.id.add_member_back, "field 'addMemberBack'"), R.id.add_member_back, "field 'addMemberBack'");
    target.addMemberSearch = finder.castView(finder.findRequiredView(source, R.id.add_member_search, "field 'addMemberSearch'"), R.id.add_member_search, "field 'addMemberSearch'");
    target.addMemberCount = finder.castView(finder.findRequiredView(source, R.id.add_member_count, "field 'addMemberCount'"), R.id.add_member_count, "field 'addMemberCount'");
    target.countryLvcountry = finder.castView(finder.findRequiredView(source, R.id.country_lvcountry, "field 'countryLvcountry'"), R.id.country_lvcountry, "field 'countryLvcountry'");
    target.addMemberChooseCount = finder.castView(finder.findRequiredView(source, R.id.add_member_choose_count, "field 'addMemberChooseCount'"), R.id.add_member_choose_count, "field 'addMemberChooseCount'");
    target.addMemberChooseTotal = finder.castView(finder.findRequiredView(source, R.id.add_member_choose_total, "field 'addMemberChooseTotal'"), R.id.add_member_choose_total, "field 'addMemberChooseTotal'");
    target.addMemberSearchEdit = finder.castView(finder.findRequiredView(source, R.id.add_member_search_edit, "field 'addMemberSearchEdit'"), R.id.add_member_search_edit, "field 'addMemberSearchEdit'");
    return unbinder;
  }

  /**
   * Protected hook that supplies the unbinder returned by bindViews, so a subclass can return its
   * own BindingUnbinder.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<>(target);
  }

  protected static class BindingUnbinder<T extends TaskGroupMemberDepartmentActivity> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must list exactly the fields assigned in bindViews, or a view stays referenced after
     * unbinding.
     */
    protected void clearFields(T target) {
      target.addMemberBack = null;
      target.addMemberSearch = null;
      target.addMemberCount = null;
      target.countryLvcountry = null;
      target.addMemberChooseCount = null;
      target.addMemberChooseTotal = null;
      target.addMemberSearchEdit = null;
    }
  }
}
