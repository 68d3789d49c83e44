/*
 * Connects each view field of an ImplementInfoFragment to the view with the matching resource id
 * in the given source, and returns an Unbinder that clears those fields again. bind fetches every
 * id through the Finder's required lookup, casts the view to the field's declared type and assigns
 * it. The returned unbinder keeps the fragment until its unbind runs, then nulls the same eighteen
 * fields that bind set. bind must come before unbind, and unbind works only once per bind.
 */
package com.welnolor.platform.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class ImplementInfoFragment$$ViewBinder<T extends ImplementInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup through the overridable createUnbinder, so a subclass
    // can return one that also clears its own fields.
    ImplementInfoUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup and cast is given the field description, so a view missing from the layout, or
    // one of the wrong type, fails with a message that names the field rather than leaving it
    // null.
    target.implementContacts = finder.castView(finder.findRequiredView(source, R.id.implement_contacts, "field 'implementContacts'"), R.id.implement_contacts, "field 'implementContacts'");
    target.implementType = finder.castView(finder.findRequiredView(source, R.id.implement_type, "field 'implementType'"), R.id.implement_type, "field 'implementType'");
    target.implementMethod = finder.castView(finder.findRequiredView(source, R.id.implement_method, "field 'implementMethod'"), R.id.implement_method, "field 'implementMethod'");
    target.implementDate = finder.castView(finder.findRequiredView(source, R.id.implement_date, "field 'implementDate'"), R.id.implement_date, "field 'implementDate'");
    target.implementStartAt = finder.castView(finder.findRequiredView(source, R.id.implement_start_at, "field 'implementStartAt'"), R.id.implement_start_at, "field 'implementStartAt'");
    target.implementEndAt = finder.castView(finder.findRequiredView(source, R.id.implement_end_at, "field 'implementEndAt'"), R.id.implement_end_at, "field 'implementEndAt'");
    target.implementAddress = finder.castView(finder.findRequiredView(source, R.id.implement_address, "field 'implementAddress'"), R.id.implement_address, "field 'implementAddress'");
    target.implementProjectType = finder.castView(finder.findRequiredView(source, R.id.implement_project_type, "field 'implementProjectType'"), R.id.implement_project_type, "field 'implementProjectType'");
    target.implementDescription = finder.castView(finder.findRequiredView(source, R.id.implement_description, "field 'implementDescription'"), R.id.implement_description, "field 'implementDescription'");
    target.implementHasFollowingWork = finder.castView(finder.findRequiredView(source, R.id.implement_has_following_work, "field 'implementHasFollowingWork'"), R.id.implement_has_following_work, "field 'implementHasFollowingWork'");
    target.implementFollowingWorkContent = finder.castView(finder.findRequiredView(source, R.id.implement_following_work_content, "field 'implementFollowingWorkContent'"), R.id.implement_following_work_content, "field 'implementFollowingWorkContent'");
    target.implementCreatBy = finder.castView(finder.findRequiredView(source, R.id.implement_creat_by, "field 'implementCreatBy'"), R.id.implement_creat_by, "field 'implementCreatBy'");
    target.implementCreatAt = finder.castView(finder.findRequiredView(source, R.id.implement_creat_at, "field 'implementCreatAt'"), R.id.implement_creat_at, "field 'implementCreatAt'");
    // This field is typed FrameLayout, so the cast yields the plain container that the fragment
    // later fills with its operation bar.
    target.implementOperation = finder.castView(finder.findRequiredView(source, R.id.implement_operation, "field 'implementOperation'"), R.id.implement_operation, "field 'implementOperation'");
    target.implementClientName = finder.castView(finder.findRequiredView(source, R.id.implement_client_name, "field 'implementClientName'"), R.id.implement_client_name, "field 'implementClientName'");
    target.uploadPhoto = finder.castView(finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'"), R.id.upload_photo, "field 'uploadPhoto'");
    target.implementSignIn = finder.castView(finder.findRequiredView(source, R.id.implement_sign_in, "field 'implementSignIn'"), R.id.implement_sign_in, "field 'implementSignIn'");
    target.implementService = finder.castView(finder.findRequiredView(source, R.id.implement_service, "field 'implementService'"), R.id.implement_service, "field 'implementService'");
    // The caller keeps this object and calls unbind when the views go away.
    return unbinder;
  }

  protected ImplementInfoUnbinder<T> createUnbinder(T target) {
    return new ImplementInfoUnbinder<>(target);
  }

  /**
   * Holds the bound fragment so that unbind can reach the fields set during bind.
   */
  protected static class ImplementInfoUnbinder<T extends ImplementInfoFragment> implements Unbinder {
    private T target;

    protected ImplementInfoUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds the target already null and throws, so the fields are cleared at most
      // once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks the bindings as released for the check above and stops the
      // unbinder from holding on to the fragment.
      target = null;
    }

    /**
     * Nulls exactly the fields bind assigned, so the fragment does not keep views from a layout
     * that has been torn down; an override must clear any extra fields it binds.
     */
    protected void unbind(T target) {
      target.implementContacts = null;
      target.implementType = null;
      target.implementMethod = null;
      target.implementDate = null;
      target.implementStartAt = null;
      target.implementEndAt = null;
      target.implementAddress = null;
      target.implementProjectType = null;
      target.implementDescription = null;
      target.implementHasFollowingWork = null;
      target.implementFollowingWorkContent = null;
      target.implementCreatBy = null;
      target.implementCreatAt = null;
      target.implementOperation = null;
      target.implementClientName = null;
      target.uploadPhoto = null;
      target.implementSignIn = null;
      target.implementService = null;
    }
  }
}
