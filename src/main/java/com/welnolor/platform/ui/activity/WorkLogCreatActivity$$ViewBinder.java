/*
 * Wires the views of WorkLogCreatActivity for ButterKnife. bind looks up each required view by its
 * resource id in the given source, casts it to the field's declared type and stores it on the
 * target. It then returns an UnbinderImpl that holds the target. unbind sets the same fourteen
 * view fields back to null and drops the target, so calling unbind a second time throws.
 * Subclasses can supply their own unbinder through createUnbinder or clear more fields by
 * overriding clearBindings.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.SignInView_New;
import com.welnolor.platform.ui.custom.TextSearchImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.custom.UploadPhotoView;

public class WorkLogCreatActivity$$ViewBinder<T extends WorkLogCreatActivity> implements ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, so a layout without one of these ids fails the
   * whole bind here, and the quoted field description appears in the error. castView then fails if
   * the view found is not of the field's type.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and keeps the target that it will later clear.
    UnbinderImpl<T> unbinder = createUnbinder(target);
    target.salesLogBack = finder.castView(finder.findRequiredView(source, R.id.sales_log_back, "field 'salesLogBack'"),
        R.id.sales_log_back, "field 'salesLogBack'");
    target.salesLogSave = finder.castView(finder.findRequiredView(source, R.id.sales_log_save, "field 'salesLogSave'"),
        R.id.sales_log_save, "field 'salesLogSave'");
    target.salesLogSearch = finder.castView(finder.findRequiredView(source, R.id.sales_log_search, "field 'salesLogSearch'"),
        R.id.sales_log_search, "field 'salesLogSearch'");
    target.salesLogContacts = finder.castView(finder.findRequiredView(source, R.id.sales_log_contacts,
        "field 'salesLogContacts'"), R.id.sales_log_contacts, "field 'salesLogContacts'");
    target.salesLogStartAt = finder.castView(finder.findRequiredView(source, R.id.sales_log_start_at,
        "field 'salesLogStartAt'"), R.id.sales_log_start_at, "field 'salesLogStartAt'");
    target.salesLogTime = finder.castView(finder.findRequiredView(source, R.id.sales_log_time, "field 'salesLogTime'"),
        R.id.sales_log_time, "field 'salesLogTime'");
    target.salesLogDescription = finder.castView(finder.findRequiredView(source, R.id.sales_log_description,
        "field 'salesLogDescription'"), R.id.sales_log_description, "field 'salesLogDescription'");
    target.salesLogSignIn = finder.castView(finder.findRequiredView(source, R.id.sales_log_sign_in, "field 'salesLogSignIn'"),
        R.id.sales_log_sign_in, "field 'salesLogSignIn'");
    target.uploadPhoto = finder.castView(finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'"),
        R.id.upload_photo, "field 'uploadPhoto'");
    target.salesLogEscort = finder.castView(finder.findRequiredView(source, R.id.sales_log_escort, "field 'salesLogEscort'"),
        R.id.sales_log_escort, "field 'salesLogEscort'");
    target.salesLogScenarios = finder.castView(finder.findRequiredView(source, R.id.sales_log_scenarios,
        "field 'salesLogScenarios'"), R.id.sales_log_scenarios, "field 'salesLogScenarios'");
    target.salesLogOption = finder.castView(finder.findRequiredView(source, R.id.sales_log_option, "field 'salesLogOption'"),
        R.id.sales_log_option, "field 'salesLogOption'");
    target.salesLogProject = finder.castView(finder.findRequiredView(source, R.id.sales_log_project,
        "field 'salesLogProject'"), R.id.sales_log_project, "field 'salesLogProject'");
    target.myScroll = finder.castView(finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'"), R.id.my_scroll,
        "field 'myScroll'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass can return an unbinder that also clears fields it adds itself.
   */
  protected UnbinderImpl<T> createUnbinder(T target) {
    return new UnbinderImpl<>(target);
  }

  /**
   * Owns the reference to the bound activity from bind until unbind.
   */
  protected static class UnbinderImpl<T extends WorkLogCreatActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind. Null means the bindings are already
     * cleared.
     */
    private T target;

    protected UnbinderImpl(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws instead of quietly clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before the reference is dropped, because clearBindings needs the
      // target.
      clearBindings(target);
      target = null;
    }

    /**
     * Nulls each field that bind assigned, so the activity stops holding its views after
     * unbinding. Keep this list in step with bind whenever a bound field is added or removed.
     */
    protected void clearBindings(T target) {
      target.salesLogBack = null;
      target.salesLogSave = null;
      target.salesLogSearch = null;
      target.salesLogContacts = null;
      target.salesLogStartAt = null;
      target.salesLogTime = null;
      target.salesLogDescription = null;
      target.salesLogSignIn = null;
      target.uploadPhoto = null;
      target.salesLogEscort = null;
      target.salesLogScenarios = null;
      target.salesLogOption = null;
      target.salesLogProject = null;
      target.myScroll = null;
    }
  }
}
