/*
 * Binds the callback-detail screen's views to CallBackInfoActivity's fields and undoes that
 * binding. bindViews looks up sixteen views by id in the source, casts each one to its field's
 * type and assigns it to the target. It returns a ViewUnbinder that keeps a reference to the
 * target until unbind() nulls those same sixteen fields. Binding must happen before unbind, and
 * the returned unbinder can be used only once.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

/**
 * The type parameter is bounded by CallBackInfoActivity, so the same binder also fills these
 * fields when the target is a subclass of the activity.
 */
public class CallBackInfoActivity$$ViewBinder<T extends CallBackInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Only delegates to bindViews, which does all the lookups and returns the unbinder.
    return bindViews(finder, target, source);
  }
  
  /**
   * The unbinder is created before any lookup. In Butter Knife, findRequiredView throws when an id
   * is not in the source, and the quoted field description is used in that error. A layout missing
   * any of the ids therefore stops binding at that point, and the fields assigned before it stay
   * set.
   */
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    ViewUnbinder unbinder = createUnbinder(target);
    // One local is reused for every lookup, because each view is needed only until it has been
    // cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.call_back_back, "field 'callBackBack'");
    // castView infers the target type from the field it is assigned to, so the field's declared
    // class and the view in the layout must match.
    target.callBackBack = finder.castView(view, R.id.call_back_back, "field 'callBackBack'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.call_back_search, "field 'callBackSearch'");
    target.callBackSearch = finder.castView(view, R.id.call_back_search, "field 'callBackSearch'");
    view = finder.findRequiredView(source, R.id.call_back_implement_creat_by, "field 'callBackImplementCreatBy'");
    target.callBackImplementCreatBy = finder.castView(view, R.id.call_back_implement_creat_by, "field 'callBackImplementCreatBy'");
    view = finder.findRequiredView(source, R.id.call_back_implement_date, "field 'callBackImplementDate'");
    target.callBackImplementDate = finder.castView(view, R.id.call_back_implement_date, "field 'callBackImplementDate'");
    view = finder.findRequiredView(source, R.id.call_back_department, "field 'callBackDepartment'");
    target.callBackDepartment = finder.castView(view, R.id.call_back_department, "field 'callBackDepartment'");
    view = finder.findRequiredView(source, R.id.call_back_job_position, "field 'callBackJobPosition'");
    target.callBackJobPosition = finder.castView(view, R.id.call_back_job_position, "field 'callBackJobPosition'");
    view = finder.findRequiredView(source, R.id.call_back_email, "field 'callBackEmail'");
    target.callBackEmail = finder.castView(view, R.id.call_back_email, "field 'callBackEmail'");
    view = finder.findRequiredView(source, R.id.call_back_mobile_phone, "field 'callBackMobilePhone'");
    target.callBackMobilePhone = finder.castView(view, R.id.call_back_mobile_phone, "field 'callBackMobilePhone'");
    view = finder.findRequiredView(source, R.id.call_back_satisfaction_score, "field 'callBackSatisfactionScore'");
    target.callBackSatisfactionScore = finder.castView(view, R.id.call_back_satisfaction_score, "field 'callBackSatisfactionScore'");
    view = finder.findRequiredView(source, R.id.call_back_skill_score, "field 'callBackSkillScore'");
    target.callBackSkillScore = finder.castView(view, R.id.call_back_skill_score, "field 'callBackSkillScore'");
    view = finder.findRequiredView(source, R.id.call_back_description, "field 'callBackDescription'");
    target.callBackDescription = finder.castView(view, R.id.call_back_description, "field 'callBackDescription'");
    view = finder.findRequiredView(source, R.id.call_back_creat_by, "field 'callBackCreatBy'");
    target.callBackCreatBy = finder.castView(view, R.id.call_back_creat_by, "field 'callBackCreatBy'");
    view = finder.findRequiredView(source, R.id.call_back_creat_at, "field 'callBackCreatAt'");
    target.callBackCreatAt = finder.castView(view, R.id.call_back_creat_at, "field 'callBackCreatAt'");
    view = finder.findRequiredView(source, R.id.call_back_question, "field 'callBackQuestion'");
    target.callBackQuestion = finder.castView(view, R.id.call_back_question, "field 'callBackQuestion'");
    view = finder.findRequiredView(source, R.id.call_back_contact, "field 'callBackContact'");
    target.callBackContact = finder.castView(view, R.id.call_back_contact, "field 'callBackContact'");
    // This is the unbinder the caller must keep and call once when the views are no longer needed.
    return unbinder;
  }
  
  /**
   * This protected hook lets a subclass of the binder return its own unbinder, for example one
   * whose clearFields also nulls extra fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }
  
  /**
   * Holds the bound activity only between binding and unbind.
   */
  protected static class ViewUnbinder<T extends CallBackInfoActivity>
      implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled at the end of the first unbind, any second call fails here
      // instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference means the unbinder no longer keeps the activity reachable.
      target = null;
    }

    /**
     * The list must mirror the assignments in bindViews. A field that is added there but not here
     * stays set after unbind.
     */
    protected void clearFields(T target) {
      target.callBackBack = null;
      target.linearLayout = null;
      target.callBackSearch = null;
      target.callBackImplementCreatBy = null;
      target.callBackImplementDate = null;
      target.callBackDepartment = null;
      target.callBackJobPosition = null;
      target.callBackEmail = null;
      target.callBackMobilePhone = null;
      target.callBackSatisfactionScore = null;
      target.callBackSkillScore = null;
      target.callBackDescription = null;
      target.callBackCreatBy = null;
      target.callBackCreatAt = null;
      target.callBackQuestion = null;
      target.callBackContact = null;
    }
  }
}
