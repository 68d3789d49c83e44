/*
 * Binds each of the fourteen annotated view fields of a WorkLogEditActivity to the view found by
 * its resource id in the given source, and returns an Unbinder that later clears those same
 * fields. bind casts the untyped target and hands it to bindViews. bindViews first gets the
 * unbinder from createUnbinder, so a subclass can supply its own, and then looks up and casts each
 * required view in turn. The unbinder may be used once: unbind clears the fields through
 * unbindViews and drops its target, so a second call throws.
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

public class WorkLogEditActivity$$ViewBinder<T extends WorkLogEditActivity> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // A target that is not a WorkLogEditActivity fails with a ClassCastException when it is passed
    // on to bindViews.
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. If a required view is missing, findRequiredView
    // throws, the method ends and this unbinder is never returned.
    ViewBindingUnbinder<T> unbinder = createUnbinder(target);
    // Each field takes two steps: findRequiredView looks up the id in source, and castView
    // converts the view to the field's declared type. The quoted description names the field in
    // any failure message.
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
   * Holds the bound activity until unbind. The target reference also marks whether unbinding has
   * already happened.
   */
  protected static class ViewBindingUnbinder<T extends WorkLogEditActivity> implements Unbinder {
    private T target;

    protected ViewBindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbindViews(target);

      // Clearing the reference after unbindViews makes a repeat unbind hit the exception above
      // instead of touching the activity again.
      target = null;
    }

    /**
     * Nulls the same fields that bindViews assigns, so the activity stops referencing its views. A
     * field added to bindViews needs a matching line here.
     */
    protected void unbindViews(T target) {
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

  /**
   * bindViews calls this overridable factory, so a subclass can return a ViewBindingUnbinder that
   * also clears its own fields.
   */
  protected ViewBindingUnbinder<T> createUnbinder(T target) {
    return new ViewBindingUnbinder<>(target);
  }
}
