/*
 * Connects each annotated view field of ImplementEditActivity to its view in the layout by
 * resource id, and returns an unbinder that later sets the same fields back to null. bind first
 * creates the ViewUnbinder, then looks up and casts every view in turn, and finally returns that
 * unbinder. unbind can run only once, because the second call finds its target already cleared and
 * throws.
 */
package com.welnolor.platform.ui.activity;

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

/**
 * The type parameter lets any subclass of ImplementEditActivity reuse these field assignments and
 * take them as its binder.
 */
public class ImplementEditActivity$$ViewBinder<T extends ImplementEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built through createUnbinder before any lookup, so a subclass can swap in
    // its own ViewUnbinder that also clears extra fields.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is missing from source, and castView throws when the
    // view is not the field's declared type. A layout without any of these sixteen ids, or with
    // the wrong view type, therefore makes bind fail instead of leaving a field null.
    target.implementBack = finder.castView(finder.findRequiredView(source, R.id.implement_back, "field 'implementBack'"),
        R.id.implement_back, "field 'implementBack'");
    target.implementSave = finder.castView(finder.findRequiredView(source, R.id.implement_save, "field 'implementSave'"),
        R.id.implement_save, "field 'implementSave'");
    target.implementSearch = finder.castView(finder.findRequiredView(source, R.id.implement_search,
        "field 'implementSearch'"), R.id.implement_search, "field 'implementSearch'");
    target.implementContacts = finder.castView(finder.findRequiredView(source, R.id.implement_contacts,
        "field 'implementContacts'"), R.id.implement_contacts, "field 'implementContacts'");
    target.implementClientAddress = finder.castView(finder.findRequiredView(source, R.id.implement_client_address,
        "field 'implementClientAddress'"), R.id.implement_client_address, "field 'implementClientAddress'");
    target.implementType = finder.castView(finder.findRequiredView(source, R.id.implement_type, "field 'implementType'"),
        R.id.implement_type, "field 'implementType'");
    target.implementMethod = finder.castView(finder.findRequiredView(source, R.id.implement_method, "field 'implementMethod'"),
        R.id.implement_method, "field 'implementMethod'");
    target.implementStartAt = finder.castView(finder.findRequiredView(source, R.id.implement_start_at,
        "field 'implementStartAt'"), R.id.implement_start_at, "field 'implementStartAt'");
    // The field name keeps its own spelling, implementhoursSpent, while the id is
    // implement_hours_spent. The description string repeats the field name only so that error
    // messages can name it.
    target.implementhoursSpent = finder.castView(finder.findRequiredView(source, R.id.implement_hours_spent,
        "field 'implementhoursSpent'"), R.id.implement_hours_spent, "field 'implementhoursSpent'");
    target.implementProjectType = finder.castView(finder.findRequiredView(source, R.id.implement_project_type,
        "field 'implementProjectType'"), R.id.implement_project_type, "field 'implementProjectType'");
    target.implementDescription = finder.castView(finder.findRequiredView(source, R.id.implement_description,
        "field 'implementDescription'"), R.id.implement_description, "field 'implementDescription'");
    target.implementHasFollowingWork = finder.castView(finder.findRequiredView(source, R.id.implement_has_following_work,
        "field 'implementHasFollowingWork'"), R.id.implement_has_following_work,
        "field 'implementHasFollowingWork'");
    target.implementFollowingWorkContent = finder.castView(finder.findRequiredView(source,
        R.id.implement_following_work_content, "field 'implementFollowingWorkContent'"),
        R.id.implement_following_work_content, "field 'implementFollowingWorkContent'");
    target.implementSignIn = finder.castView(finder.findRequiredView(source, R.id.implement_sign_in,
        "field 'implementSignIn'"), R.id.implement_sign_in, "field 'implementSignIn'");
    target.uploadPhoto = finder.castView(finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'"),
        R.id.upload_photo, "field 'uploadPhoto'");
    target.implementService = finder.castView(finder.findRequiredView(source, R.id.implement_service,
        "field 'implementService'"), R.id.implement_service, "field 'implementService'");
    // The caller keeps this unbinder and calls unbind to release the views. It holds the only
    // reference this binder keeps to the target.
    return unbinder;
  }

  /**
   * This is a hook for subclasses to supply their own ViewUnbinder, for example one whose
   * unbindViews clears additional fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the activity until unbind, then clears its bound fields and drops its own reference.
   */
  protected static class ViewUnbinder<T extends ImplementEditActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks an unbinder that has already run, so a second unbind throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      // Clearing the reference after unbindViews lets the activity be released, and it also arms
      // the check above.
      target = null;
    }

    /**
     * Sets to null the same sixteen fields that bind assigned. A field added to bind needs a
     * matching line here, or it keeps its view after unbind.
     */
    protected void unbindViews(T target) {
      target.implementBack = null;
      target.implementSave = null;
      target.implementSearch = null;
      target.implementContacts = null;
      target.implementClientAddress = null;
      target.implementType = null;
      target.implementMethod = null;
      target.implementStartAt = null;
      target.implementhoursSpent = null;
      target.implementProjectType = null;
      target.implementDescription = null;
      target.implementHasFollowingWork = null;
      target.implementFollowingWorkContent = null;
      target.implementSignIn = null;
      target.uploadPhoto = null;
      target.implementService = null;
    }
  }
}
