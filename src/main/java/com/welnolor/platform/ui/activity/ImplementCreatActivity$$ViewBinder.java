/*
 * Binds each view field of the create-implement activity to its layout id, and clears those fields
 * again on unbind. bind() asks the Finder for every id as a required view, casts it to the field's
 * declared type and stores it on the target. It then returns an unbinder that holds the target.
 * unbind() nulls the same sixteen fields and drops the target, so any later unbind() call throws.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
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

public class ImplementCreatActivity$$ViewBinder<T extends ImplementCreatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup through the overridable createUnbinder hook. The
    // description string passed with each id is the text findRequiredView and castView use to name
    // the field when a view is missing or has the wrong type.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    target.implementBack = finder.castView(finder.findRequiredView(source, R.id.implement_back, "field \'implementBack\'"), R.id.implement_back, "field \'implementBack\'");
    target.implementSave = finder.castView(finder.findRequiredView(source, R.id.implement_save, "field \'implementSave\'"), R.id.implement_save, "field \'implementSave\'");
    target.implementSearch = finder.castView(finder.findRequiredView(source, R.id.implement_search, "field \'implementSearch\'"), R.id.implement_search, "field \'implementSearch\'");
    target.implementContacts = finder.castView(finder.findRequiredView(source, R.id.implement_contacts, "field \'implementContacts\'"), R.id.implement_contacts, "field \'implementContacts\'");
    target.implementClientAddress = finder.castView(finder.findRequiredView(source, R.id.implement_client_address, "field \'implementClientAddress\'"), R.id.implement_client_address, "field \'implementClientAddress\'");
    target.implementType = finder.castView(finder.findRequiredView(source, R.id.implement_type, "field \'implementType\'"), R.id.implement_type, "field \'implementType\'");
    target.implementMethod = finder.castView(finder.findRequiredView(source, R.id.implement_method, "field \'implementMethod\'"), R.id.implement_method, "field \'implementMethod\'");
    target.implementStartAt = finder.castView(finder.findRequiredView(source, R.id.implement_start_at, "field \'implementStartAt\'"), R.id.implement_start_at, "field \'implementStartAt\'");
    target.implementhoursSpent = finder.castView(finder.findRequiredView(source, R.id.implement_hours_spent, "field \'implementhoursSpent\'"), R.id.implement_hours_spent, "field \'implementhoursSpent\'");
    target.implementProjectType = finder.castView(finder.findRequiredView(source, R.id.implement_project_type, "field \'implementProjectType\'"), R.id.implement_project_type, "field \'implementProjectType\'");
    target.implementDescription = finder.castView(finder.findRequiredView(source, R.id.implement_description, "field \'implementDescription\'"), R.id.implement_description, "field \'implementDescription\'");
    target.implementHasFollowingWork = finder.castView(finder.findRequiredView(source, R.id.implement_has_following_work, "field \'implementHasFollowingWork\'"), R.id.implement_has_following_work, "field \'implementHasFollowingWork\'");
    target.implementFollowingWorkContent = finder.castView(finder.findRequiredView(source, R.id.implement_following_work_content, "field \'implementFollowingWorkContent\'"), R.id.implement_following_work_content, "field \'implementFollowingWorkContent\'");
    target.implementSignIn = finder.castView(finder.findRequiredView(source, R.id.implement_sign_in, "field \'implementSignIn\'"), R.id.implement_sign_in, "field \'implementSignIn\'");
    target.uploadPhoto = finder.castView(finder.findRequiredView(source, R.id.upload_photo, "field \'uploadPhoto\'"), R.id.upload_photo, "field \'uploadPhoto\'");
    target.implementService = finder.castView(finder.findRequiredView(source, R.id.implement_service, "field \'implementService\'"), R.id.implement_service, "field \'implementService\'");
    return unbinder;
  }

  /**
   * Hook that lets a subclass return its own unbinder type; the default wraps the target as is.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind() is called. A null target marks bindings that have
   * already been cleared.
   */
  protected static class ActivityUnbinder<T extends ImplementCreatActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() fails here instead of touching a target whose fields are already null.
      if (this.target == null)
        throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before the target reference is dropped, because clearFields needs the
      // target.
      clearFields(this.target);
      this.target = null;
    }

    /**
     * Nulls exactly the fields that bind() set, so the activity keeps no view references after
     * unbinding.
     */
    protected void clearFields(T target) {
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
