/*
 * Connects the detail screen's annotated view fields to real views, and later releases them. bind
 * passes the call to bindViews. bindViews creates an unbinder for the target, then looks up each
 * required view in the source by resource id and casts it to the field's declared type. It returns
 * the unbinder, which keeps the target until unbind is called. unbind then sets the same fields
 * back to null and refuses a second call.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.ReinmbursementPhotoView;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.custom.UploadPhotoView;

/**
 * T may be the activity or any subclass of it, so one binder fills the inherited fields of all of
 * them.
 */
public class ReinmbursementInfoActivity$$ViewBinder<T extends ReinmbursementInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // bind only forwards its arguments, so overriding bindViews changes what bind does as well.
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The unbinder holds the target from here on; it is the caller's only way to clear these
    // fields afterwards.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // Each assignment follows the same pattern: the view with the given id must exist in source,
    // and it is cast to the type of the field it is assigned to. The quoted text names the field,
    // so a missing id or a wrong view type can be traced back to that field.
    target.reinmbursementBack = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_back, "field 'reinmbursementBack'"), R.id.reinmbursement_back, "field 'reinmbursementBack'");
    target.reinmbursementOperation = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_operation, "field 'reinmbursementOperation'"), R.id.reinmbursement_operation, "field 'reinmbursementOperation'");
    target.reinmbursementType = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_type, "field 'reinmbursementType'"), R.id.reinmbursement_type, "field 'reinmbursementType'");
    target.reinmbursementCostType = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_cost_type, "field 'reinmbursementCostType'"), R.id.reinmbursement_cost_type, "field 'reinmbursementCostType'");
    target.reinmbursementOccurrenceAt = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_occurrence_at, "field 'reinmbursementOccurrenceAt'"), R.id.reinmbursement_occurrence_at, "field 'reinmbursementOccurrenceAt'");
    target.reinmbursementAmount = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_amount, "field 'reinmbursementAmount'"), R.id.reinmbursement_amount, "field 'reinmbursementAmount'");
    target.reinmbursementCreatedBy = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_created_by, "field 'reinmbursementCreatedBy'"), R.id.reinmbursement_created_by, "field 'reinmbursementCreatedBy'");
    target.reinmbursementStatus = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_status, "field 'reinmbursementStatus'"), R.id.reinmbursement_status, "field 'reinmbursementStatus'");
    target.reinmbursementProject = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_project, "field 'reinmbursementProject'"), R.id.reinmbursement_project, "field 'reinmbursementProject'");
    target.reinmbursementClient = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_client, "field 'reinmbursementClient'"), R.id.reinmbursement_client, "field 'reinmbursementClient'");
    target.reinmbursementDescription = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_description, "field 'reinmbursementDescription'"), R.id.reinmbursement_description, "field 'reinmbursementDescription'");
    target.reinmbursementCreatedAt = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_created_at, "field 'reinmbursementCreatedAt'"), R.id.reinmbursement_created_at, "field 'reinmbursementCreatedAt'");
    target.uploadPhoto = finder.castView(finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'"), R.id.upload_photo, "field 'uploadPhoto'");
    target.reinmbursementRefuseDescription = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_refuse_description, "field 'reinmbursementRefuseDescription'"), R.id.reinmbursement_refuse_description, "field 'reinmbursementRefuseDescription'");
    target.reinmbursementSettleAccountsAt = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_settle_accounts_at, "field 'reinmbursementSettleAccountsAt'"), R.id.reinmbursement_settle_accounts_at, "field 'reinmbursementSettleAccountsAt'");
    target.reinmbursementVerifyRels = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_verify_rels, "field 'reinmbursementVerifyRels'"), R.id.reinmbursement_verify_rels, "field 'reinmbursementVerifyRels'");
    target.reinmbursementSettleAccountsBy = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_settle_accounts_by, "field 'reinmbursementSettleAccountsBy'"), R.id.reinmbursement_settle_accounts_by, "field 'reinmbursementSettleAccountsBy'");
    target.reinmbursementCarbonCopyRels = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_carbon_copy_rels, "field 'reinmbursementCarbonCopyRels'"), R.id.reinmbursement_carbon_copy_rels, "field 'reinmbursementCarbonCopyRels'");
    target.uploadPhotoText = finder.castView(finder.findRequiredView(source, R.id.upload_photo_text, "field 'uploadPhotoText'"), R.id.upload_photo_text, "field 'uploadPhotoText'");
    target.uploadPhotoNotSet = finder.castView(finder.findRequiredView(source, R.id.upload_photo_not_set, "field 'uploadPhotoNotSet'"), R.id.upload_photo_not_set, "field 'uploadPhotoNotSet'");
    // All twenty fields are set by the time the unbinder is returned; if any lookup fails, nothing
    // is returned.
    return unbinder;
  }

  /**
   * Kept protected so a subclass binder can return an unbinder that also clears fields of its own.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Owns the reference to the bound activity between bind and unbind. Once unbind has run, the
   * reference is gone and the unbinder cannot be used again.
   */
  protected static class ActivityUnbinder<T extends ReinmbursementInfoActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran, so a second call fails instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Dropping the reference after clearing marks this unbinder as spent and stops it from
      // keeping the activity alive.
      target = null;
    }

    /**
     * Clears exactly the twenty fields that bindViews assigns; a field added to or removed from
     * one list must be changed in the other too.
     */
    protected void clearViews(T target) {
      target.reinmbursementBack = null;
      target.reinmbursementOperation = null;
      target.reinmbursementType = null;
      target.reinmbursementCostType = null;
      target.reinmbursementOccurrenceAt = null;
      target.reinmbursementAmount = null;
      target.reinmbursementCreatedBy = null;
      target.reinmbursementStatus = null;
      target.reinmbursementProject = null;
      target.reinmbursementClient = null;
      target.reinmbursementDescription = null;
      target.reinmbursementCreatedAt = null;
      target.uploadPhoto = null;
      target.reinmbursementRefuseDescription = null;
      target.reinmbursementSettleAccountsAt = null;
      target.reinmbursementVerifyRels = null;
      target.reinmbursementSettleAccountsBy = null;
      target.reinmbursementCarbonCopyRels = null;
      target.uploadPhotoText = null;
      target.uploadPhotoNotSet = null;
    }
  }
}
