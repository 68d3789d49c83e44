/*
 * Looks up each view of ReinmbursementEditActivity by its resource id, casts it to the type of the
 * matching field and stores it on the activity. It then attaches a click listener to the save view
 * that calls the activity's onViewClicked. bind hands off to bindViews, which builds the
 * ActivityUnbinder first so that the save view can be recorded on it. The returned unbinder may be
 * called once: it nulls the fields and removes the click listener.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class ReinmbursementEditActivity$$ViewBinder<T extends ReinmbursementEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder,  T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that the save view found below can be stored on
    // it for removing the listener later.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws an exception naming the field when the id is absent from the layout,
    // so a layout missing any of these ids stops binding at that point; castView then converts the
    // view to the field's declared type.
    target.reinmbursementBack = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_back, "field 'reinmbursementBack'"), R.id.reinmbursement_back, "field 'reinmbursementBack'");
    target.reinmbursementClient = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_client, "field 'reinmbursementClient'"), R.id.reinmbursement_client, "field 'reinmbursementClient'");
    target.reinmbursementType = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_type, "field 'reinmbursementType'"), R.id.reinmbursement_type, "field 'reinmbursementType'");
    target.reinmbursementCostType = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_cost_type, "field 'reinmbursementCostType'"), R.id.reinmbursement_cost_type, "field 'reinmbursementCostType'");
    target.reinmbursementOccurrenceAt = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_occurrence_at, "field 'reinmbursementOccurrenceAt'"), R.id.reinmbursement_occurrence_at, "field 'reinmbursementOccurrenceAt'");
    target.reinmbursementAmount = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_amount, "field 'reinmbursementAmount'"), R.id.reinmbursement_amount, "field 'reinmbursementAmount'");
    target.reinmbursementProject = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_project, "field 'reinmbursementProject'"), R.id.reinmbursement_project, "field 'reinmbursementProject'");
    target.reinmbursementVerifyRels = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_verify_rels, "field 'reinmbursementVerifyRels'"), R.id.reinmbursement_verify_rels, "field 'reinmbursementVerifyRels'");
    target.reinmbursementSettleAccountsBy = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_settle_accounts_by, "field 'reinmbursementSettleAccountsBy'"), R.id.reinmbursement_settle_accounts_by, "field 'reinmbursementSettleAccountsBy'");
    target.reinmbursementCarbonCopyRels = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_carbon_copy_rels, "field 'reinmbursementCarbonCopyRels'"), R.id.reinmbursement_carbon_copy_rels, "field 'reinmbursementCarbonCopyRels'");
    target.reinmbursementDescription = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_description, "field 'reinmbursementDescription'"), R.id.reinmbursement_description, "field 'reinmbursementDescription'");
    target.uploadPhoto = finder.castView(finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'"), R.id.upload_photo, "field 'uploadPhoto'");
    View view;
    // The description names the method rather than a field, so a missing save view is reported
    // against onViewClicked.
    view = finder.findRequiredView(source, R.id.reinmbursement_save, "method 'onViewClicked'");
    unbinder.saveView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the main thread has
    // finished with the previous one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass of this binder can return its own ActivityUnbinder
   * subclass; the default only wraps the target.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind, and holds the save view, which is still needed after
   * binding to detach its listener.
   */
  protected static class ActivityUnbinder<T extends ReinmbursementEditActivity> implements Unbinder {
    private T target;

    View saveView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also marks whether unbinding has happened: it is nulled after the first unbind, so
      // a second call throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.reinmbursementBack = null;
      target.reinmbursementClient = null;
      target.reinmbursementType = null;
      target.reinmbursementCostType = null;
      target.reinmbursementOccurrenceAt = null;
      target.reinmbursementAmount = null;
      target.reinmbursementProject = null;
      target.reinmbursementVerifyRels = null;
      target.reinmbursementSettleAccountsBy = null;
      target.reinmbursementCarbonCopyRels = null;
      target.reinmbursementDescription = null;
      target.uploadPhoto = null;

      // Removing the listener drops the view's reference to the anonymous listener, which holds
      // the activity.
      saveView.setOnClickListener(null);
    }
  }
}
