/*
 * Looks up each required view of a PreSalesCreatActivity by its resource id, casts it to the type
 * of the matching field and stores it there. It then returns an unbinder that sets those same
 * fields back to null. Control runs bind, then bindViews, which creates the unbinder first and
 * then fills the fields in a fixed order. The unbinder holds the target from binding until its
 * single allowed unbind call.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

/**
 * The bound T lets a subclass of the activity be bound the same way, because every field is
 * reached through target.
 */
public class PreSalesCreatActivity$$ViewBinder<T extends PreSalesCreatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Each findRequiredView fails through the Finder when source has no view with that id, and the
   * quoted text names the field in the failure. castView then converts the view to the declared
   * field type. If any lookup fails, binding stops there, and the fields assigned before that
   * point stay set.
   */
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but is returned only after all sixteen fields have
    // been assigned.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // This one local is reused for every lookup and holds only the view found most recently.
    View view;
    view = finder.findRequiredView(source, R.id.pre_sales_sign_in, "field 'preSalesSignIn'");
    target.preSalesSignIn = finder.castView(view, R.id.pre_sales_sign_in, "field 'preSalesSignIn'");
    view = finder.findRequiredView(source, R.id.pre_sales_back, "field 'preSalesBack'");
    target.preSalesBack = finder.castView(view, R.id.pre_sales_back, "field 'preSalesBack'");
    view = finder.findRequiredView(source, R.id.pre_sales_save, "field 'preSalesSave'");
    target.preSalesSave = finder.castView(view, R.id.pre_sales_save, "field 'preSalesSave'");
    view = finder.findRequiredView(source, R.id.pre_sales_search, "field 'preSalesSearch'");
    target.preSalesSearch = finder.castView(view, R.id.pre_sales_search, "field 'preSalesSearch'");
    view = finder.findRequiredView(source, R.id.pre_salse_attended_contacts, "field 'preSalseAttendedContacts'");
    target.preSalseAttendedContacts = finder.castView(view, R.id.pre_salse_attended_contacts, "field 'preSalseAttendedContacts'");
    view = finder.findRequiredView(source, R.id.pre_sales_start_at, "field 'preSalesStartAt'");
    target.preSalesStartAt = finder.castView(view, R.id.pre_sales_start_at, "field 'preSalesStartAt'");
    view = finder.findRequiredView(source, R.id.pre_sales_time, "field 'preSalesTime'");
    target.preSalesTime = finder.castView(view, R.id.pre_sales_time, "field 'preSalesTime'");
    view = finder.findRequiredView(source, R.id.pre_sales_type, "field 'preSalesType'");
    target.preSalesType = finder.castView(view, R.id.pre_sales_type, "field 'preSalesType'");
    view = finder.findRequiredView(source, R.id.pre_sales_potential_Requirements, "field 'preSalesPotentialRequirements'");
    target.preSalesPotentialRequirements = finder.castView(view, R.id.pre_sales_potential_Requirements, "field 'preSalesPotentialRequirements'");
    view = finder.findRequiredView(source, R.id.pre_salse_client_concerns, "field 'preSalseClientConcerns'");
    target.preSalseClientConcerns = finder.castView(view, R.id.pre_salse_client_concerns, "field 'preSalseClientConcerns'");
    view = finder.findRequiredView(source, R.id.pre_sales_assessm, "field 'preSalesAssessm'");
    target.preSalesAssessm = finder.castView(view, R.id.pre_sales_assessm, "field 'preSalesAssessm'");
    view = finder.findRequiredView(source, R.id.pre_sales_has_following_work, "field 'preSalesHasFollowingWork'");
    target.preSalesHasFollowingWork = finder.castView(view, R.id.pre_sales_has_following_work, "field 'preSalesHasFollowingWork'");
    view = finder.findRequiredView(source, R.id.pre_sales_following_work_content, "field 'preSalesFollowingWorkContent'");
    target.preSalesFollowingWorkContent = finder.castView(view, R.id.pre_sales_following_work_content, "field 'preSalesFollowingWorkContent'");
    view = finder.findRequiredView(source, R.id.pre_sales_description, "field 'preSalesDescription'");
    target.preSalesDescription = finder.castView(view, R.id.pre_sales_description, "field 'preSalesDescription'");
    view = finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'");
    target.uploadPhoto = finder.castView(view, R.id.upload_photo, "field 'uploadPhoto'");
    view = finder.findRequiredView(source, R.id.pre_sales_service, "field 'preSalesService'");
    target.preSalesService = finder.castView(view, R.id.pre_sales_service, "field 'preSalesService'");
    return unbinder;
  }

  /**
   * It is protected so that a subclass binder can supply its own unbinder and extend
   * clearBindings.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Holds the target only between binding and the first unbind.
   */
  protected static class ActivityUnbinder<T extends PreSalesCreatActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After a first unbind, target is null, so a second call throws here. Each unbinder can
      // therefore unbind exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      // Dropping the reference after clearing is what makes the check above fail on any later
      // call.
      target = null;
    }

    /**
     * Nulls the same sixteen fields that bindViews sets. A field added there must also be cleared
     * here.
     */
    protected void clearBindings(T target) {
      target.preSalesSignIn = null;
      target.preSalesBack = null;
      target.preSalesSave = null;
      target.preSalesSearch = null;
      target.preSalseAttendedContacts = null;
      target.preSalesStartAt = null;
      target.preSalesTime = null;
      target.preSalesType = null;
      target.preSalesPotentialRequirements = null;
      target.preSalseClientConcerns = null;
      target.preSalesAssessm = null;
      target.preSalesHasFollowingWork = null;
      target.preSalesFollowingWorkContent = null;
      target.preSalesDescription = null;
      target.uploadPhoto = null;
      target.preSalesService = null;
    }
  }
}
