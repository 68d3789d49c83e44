/*
 * Binds the fourteen view fields of an ImplementClientItem through ButterKnife and returns an
 * unbinder that clears them again. bind first creates the InnerUnbinder, then looks each view up
 * by id in the source and casts it to the type the field declares. The field description passed
 * with each lookup names the field in the error raised when a view is absent or of the wrong type.
 * The unbinder keeps the target until its first unbind call, which nulls every field; a second
 * call throws.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class ImplementClientItem$$ViewBinder<T extends ImplementClientItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, and createUnbinder is protected, so a subclass
    // can return its own InnerUnbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails rather than returning null, so every id listed here must exist in the
    // inflated row layout.
    target.implementTitle = finder.castView(finder.findRequiredView(source, R.id.implement_title, "field 'implementTitle'"), R.id.implement_title, "field 'implementTitle'");
    target.implementCreatBy = finder.castView(finder.findRequiredView(source, R.id.implement_creat_by, "field 'implementCreatBy'"), R.id.implement_creat_by, "field 'implementCreatBy'");
    target.implementEndAt = finder.castView(finder.findRequiredView(source, R.id.implement_end_at, "field 'implementEndAt'"), R.id.implement_end_at, "field 'implementEndAt'");
    target.weekText = finder.castView(finder.findRequiredView(source, R.id.week_text, "field 'weekText'"), R.id.week_text, "field 'weekText'");
    target.uploadedPhoto = finder.castView(finder.findRequiredView(source, R.id.uploaded_photo, "field 'uploadedPhoto'"), R.id.uploaded_photo, "field 'uploadedPhoto'");
    target.implementMethod = finder.castView(finder.findRequiredView(source, R.id.implement_method, "field 'implementMethod'"), R.id.implement_method, "field 'implementMethod'");
    target.implementHoursSpent = finder.castView(finder.findRequiredView(source, R.id.implement_hours_spent, "field 'implementHoursSpent'"), R.id.implement_hours_spent, "field 'implementHoursSpent'");
    target.sivAddress = finder.castView(finder.findRequiredView(source, R.id.siv_address, "field 'sivAddress'"), R.id.siv_address, "field 'sivAddress'");
    target.sivInstance = finder.castView(finder.findRequiredView(source, R.id.siv_instance, "field 'sivInstance'"), R.id.siv_instance, "field 'sivInstance'");
    target.sivData = finder.castView(finder.findRequiredView(source, R.id.siv_data, "field 'sivData'"), R.id.siv_data, "field 'sivData'");
    target.implementDescription = finder.castView(finder.findRequiredView(source, R.id.implement_description, "field 'implementDescription'"), R.id.implement_description, "field 'implementDescription'");
    target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.implementItem = finder.castView(finder.findRequiredView(source, R.id.implement_item, "field 'implementItem'"), R.id.implement_item, "field 'implementItem'");
    target.draft = finder.castView(finder.findRequiredView(source, R.id.draft, "field 'draft'"), R.id.draft, "field 'draft'");
    return unbinder;
  }

  /**
   * Hook for subclasses; the default wraps the target in a plain InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ImplementClientItem> implements Unbinder {
    /**
     * Non-null only between bind and the first unbind, which is how a repeated unbind is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind fails loudly instead of silently touching a target that was already
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing lets the view holder be collected and makes the next
      // call throw.
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so the row keeps no references to its views.
     */
    protected void unbind(T target) {
      target.implementTitle = null;
      target.implementCreatBy = null;
      target.implementEndAt = null;
      target.weekText = null;
      target.uploadedPhoto = null;
      target.implementMethod = null;
      target.implementHoursSpent = null;
      target.sivAddress = null;
      target.sivInstance = null;
      target.sivData = null;
      target.implementDescription = null;
      target.itemLeaveMessage = null;
      target.implementItem = null;
      target.draft = null;
    }
  }
}
