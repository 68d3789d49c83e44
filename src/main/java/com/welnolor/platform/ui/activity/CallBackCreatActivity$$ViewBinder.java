/*
 * Binds the views of CallBackCreatActivity's layout to its fields and later clears them. bindViews
 * finds each required view by resource id through the Finder, casts it to the field's declared
 * type and assigns it to the activity. It then returns an ActivityUnbinder that holds the activity
 * until unbind nulls the same thirteen fields.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class CallBackCreatActivity$$ViewBinder<T extends CallBackCreatActivity> implements ViewBinder<T> {
  /**
   * Entry point of the ViewBinder contract; all lookups happen in bindViews.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. If a required view is absent, findRequiredView
    // throws and no unbinder reaches the caller.
    ActivityUnbinder<T> viewBinding = createUnbinder(target);

    View view;
    // The quoted string names the field and is used only in the error raised when the id is not
    // found. castView converts the view to the target field's type.
    view = finder.findRequiredView(source, R.id.call_back_back, "field 'callBackBack'");
    target.callBackBack = finder.castView(view, R.id.call_back_back, "field 'callBackBack'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.call_back_client_name, "field 'callBackClientName'");
    target.callBackClientName = finder.castView(view, R.id.call_back_client_name, "field 'callBackClientName'");
    view = finder.findRequiredView(source, R.id.call_back_contact, "field 'callBackContact'");
    target.callBackContact = finder.castView(view, R.id.call_back_contact, "field 'callBackContact'");
    view = finder.findRequiredView(source, R.id.call_back_email, "field 'callBackEmail'");
    target.callBackEmail = finder.castView(view, R.id.call_back_email, "field 'callBackEmail'");
    view = finder.findRequiredView(source, R.id.call_back_phone, "field 'callBackPhone'");
    target.callBackPhone = finder.castView(view, R.id.call_back_phone, "field 'callBackPhone'");
    view = finder.findRequiredView(source, R.id.call_back_date, "field 'callBackDate'");
    target.callBackDate = finder.castView(view, R.id.call_back_date, "field 'callBackDate'");
    view = finder.findRequiredView(source, R.id.call_back_satisfaction_score, "field 'callBackSatisfactionScore'");
    target.callBackSatisfactionScore = finder.castView(view, R.id.call_back_satisfaction_score, "field 'callBackSatisfactionScore'");
    view = finder.findRequiredView(source, R.id.call_back_skill_score, "field 'callBackSkillScore'");
    target.callBackSkillScore = finder.castView(view, R.id.call_back_skill_score, "field 'callBackSkillScore'");
    view = finder.findRequiredView(source, R.id.call_back_question, "field 'callBackQuestion'");
    target.callBackQuestion = finder.castView(view, R.id.call_back_question, "field 'callBackQuestion'");
    view = finder.findRequiredView(source, R.id.call_back_description, "field 'callBackDescription'");
    target.callBackDescription = finder.castView(view, R.id.call_back_description, "field 'callBackDescription'");
    view = finder.findRequiredView(source, R.id.call_back_case_score, "field 'callBackCaseScore'");
    target.callBackCaseScore = finder.castView(view, R.id.call_back_case_score, "field 'callBackCaseScore'");
    view = finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'");
    target.myScroll = finder.castView(view, R.id.my_scroll, "field 'myScroll'");
    return viewBinding;
  }

  /**
   * Factory hook for the unbinder; it keeps a reference to the target until unbind is called.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Holds the activity between bind and unbind. A null target marks bindings that were already
   * cleared.
   */
  protected static class ActivityUnbinder<T extends CallBackCreatActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // unbind may run only once per bind. A second call finds target null and throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the reference after clearing lets the activity be released and arms the once-only
      // check above.
      this.target = null;
    }

    /**
     * Nulls every field that bindViews assigned, so views of the old layout are no longer
     * reachable through the activity.
     */
    protected void unbindViews(T target) {
      target.callBackBack = null;
      target.linearLayout = null;
      target.callBackClientName = null;
      target.callBackContact = null;
      target.callBackEmail = null;
      target.callBackPhone = null;
      target.callBackDate = null;
      target.callBackSatisfactionScore = null;
      target.callBackSkillScore = null;
      target.callBackQuestion = null;
      target.callBackDescription = null;
      target.callBackCaseScore = null;
      target.myScroll = null;
    }
  }
}
