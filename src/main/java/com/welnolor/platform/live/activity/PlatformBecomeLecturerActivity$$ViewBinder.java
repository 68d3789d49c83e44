/*
 * Fills ten view fields of PlatformBecomeLecturerActivity by resource id and returns an unbinder
 * that nulls them again. No click listeners are set here; the activity attaches its own back and
 * commit listeners in initViews. Each lookup needs the layout already inflated in the source,
 * since every view is required. The unbinder holds the target until its first unbind and rejects
 * any later call.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformBecomeLecturerActivity$$ViewBinder<T extends com.welnolor.platform.live.activity.PlatformBecomeLecturerActivity>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Made before the lookups even though nothing is stored on it, so an overriding createUnbinder
    // still decides the returned object.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair finds the required view, throwing with the quoted field name if the id is missing,
    // then casts it to the field's declared type.
    view = finder.findRequiredView(source, R.id.lecturer_back, "field 'lecturerBack'");
    target.lecturerBack = finder.castView(view, R.id.lecturer_back, "field 'lecturerBack'");
    view = finder.findRequiredView(source, R.id.lecturer_name, "field 'lecturerName'");
    target.lecturerName = finder.castView(view, R.id.lecturer_name, "field 'lecturerName'");
    view = finder.findRequiredView(source, R.id.lecturer_phone, "field 'lecturerPhone'");
    target.lecturerPhone = finder.castView(view, R.id.lecturer_phone, "field 'lecturerPhone'");
    view = finder.findRequiredView(source, R.id.lecturer_email, "field 'lecturerEmail'");
    target.lecturerEmail = finder.castView(view, R.id.lecturer_email, "field 'lecturerEmail'");
    view = finder.findRequiredView(source, R.id.lecturer_text, "field 'lecturerText'");
    target.lecturerText = finder.castView(view, R.id.lecturer_text, "field 'lecturerText'");
    view = finder.findRequiredView(source, R.id.lecturer_edit, "field 'lecturerEdit'");
    target.lecturerEdit = finder.castView(view, R.id.lecturer_edit, "field 'lecturerEdit'");
    view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.commit = finder.castView(view, R.id.commit, "field 'commit'");
    view = finder.findRequiredView(source, R.id.login_background, "field 'loginBackground'");
    target.loginBackground = finder.castView(view, R.id.login_background, "field 'loginBackground'");
    view = finder.findRequiredView(source, R.id.lecturer_reason, "field 'lecturerReason'");
    target.lecturerReason = finder.castView(view, R.id.lecturer_reason, "field 'lecturerReason'");
    view = finder.findRequiredView(source, R.id.lecturer_refused, "field 'lecturerRefused'");
    target.lecturerRefused = finder.castView(view, R.id.lecturer_refused, "field 'lecturerRefused'");
    return unbinder;
  }

  /**
   * Hook for subclass binders that need to clear extra bindings of their own.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends com.welnolor.platform.live.activity.PlatformBecomeLecturerActivity>
          implements Unbinder {
    /**
     * Non-null while bindings are live; null marks that unbind has already run.
     */
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because the target was nulled by the first.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    /**
     * Nulls all ten fields so the activity holds no view references after unbinding; there are no
     * listeners to remove.
     */
    protected void unbind(T target) {
      target.lecturerBack = null;
      target.lecturerName = null;
      target.lecturerPhone = null;
      target.lecturerEmail = null;
      target.lecturerText = null;
      target.lecturerEdit = null;
      target.commit = null;
      target.loginBackground = null;
      target.lecturerReason = null;
      target.lecturerRefused = null;
    }
  }
}
