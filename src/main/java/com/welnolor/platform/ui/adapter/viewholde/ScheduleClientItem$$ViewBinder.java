/*
 * Binds the fourteen views of a client schedule row to the fields of a ScheduleClientItem, and
 * clears them later. bind creates the unbinder, then finds each required view by id in the source,
 * casts it to the field type and assigns it, starting with star. The returned unbinder holds the
 * target until unbind nulls the same fields once, and a repeated call throws.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

/**
 * The type bound limits this binder to ScheduleClientItem and its subclasses, whose
 * package-visible fields it assigns.
 */
public class ScheduleClientItem$$ViewBinder<T extends com.welnolor.platform.ui.adapter.viewholde.ScheduleClientItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first and handed back only after all fourteen lookups succeed.
    ScheduleViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A view missing from the layout makes findRequiredView throw with this field description.
    // Fields assigned earlier in this sequence remain set and later ones stay null.
    view = finder.findRequiredView(source, R.id.star, "field 'star'");
    // castView fails when the layout view is not an instance of the field's declared type.
    target.star = finder.castView(view, R.id.star, "field 'star'");
    view = finder.findRequiredView(source, R.id.schedule_title, "field 'scheduleTitle'");
    target.scheduleTitle = finder.castView(view, R.id.schedule_title, "field 'scheduleTitle'");
    view = finder.findRequiredView(source, R.id.created_by, "field 'createdBy'");
    target.createdBy = finder.castView(view, R.id.created_by, "field 'createdBy'");
    view = finder.findRequiredView(source, R.id.schedule_message, "field 'scheduleMessage'");
    target.scheduleMessage = finder.castView(view, R.id.schedule_message, "field 'scheduleMessage'");
    view = finder.findRequiredView(source, R.id.week_text, "field 'weekText'");
    target.weekText = finder.castView(view, R.id.week_text, "field 'weekText'");
    view = finder.findRequiredView(source, R.id.uploaded_photo, "field 'uploadedPhoto'");
    target.uploadedPhoto = finder.castView(view, R.id.uploaded_photo, "field 'uploadedPhoto'");
    view = finder.findRequiredView(source, R.id.schedule_week, "field 'scheduleWeek'");
    target.scheduleWeek = finder.castView(view, R.id.schedule_week, "field 'scheduleWeek'");
    view = finder.findRequiredView(source, R.id.schedule_start_at, "field 'scheduleStartAt'");
    target.scheduleStartAt = finder.castView(view, R.id.schedule_start_at, "field 'scheduleStartAt'");
    view = finder.findRequiredView(source, R.id.schedule_end_at, "field 'scheduleEndAt'");
    target.scheduleEndAt = finder.castView(view, R.id.schedule_end_at, "field 'scheduleEndAt'");
    view = finder.findRequiredView(source, R.id.schedule_status, "field 'scheduleStatus'");
    target.scheduleStatus = finder.castView(view, R.id.schedule_status, "field 'scheduleStatus'");
    view = finder.findRequiredView(source, R.id.schedule_complete_description, "field 'scheduleCompleteDescription'");
    target.scheduleCompleteDescription = finder.castView(view, R.id.schedule_complete_description, "field 'scheduleCompleteDescription'");
    view = finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.itemLeaveMessage = finder.castView(view, R.id.item_leave_message, "field 'itemLeaveMessage'");
    view = finder.findRequiredView(source, R.id.schedule_item, "field 'scheduleItem'");
    target.scheduleItem = finder.castView(view, R.id.schedule_item, "field 'scheduleItem'");
    view = finder.findRequiredView(source, R.id.schedule_creator, "field 'scheduleCreator'");
    target.scheduleCreator = finder.castView(view, R.id.schedule_creator, "field 'scheduleCreator'");
    return unbinder;
  }

  /**
   * Subclass binders can override this to supply an unbinder that clears additional fields.
   */
  protected ScheduleViewUnbinder<T> createUnbinder(T target) {
    return new ScheduleViewUnbinder<>(target);
  }

  protected static class ScheduleViewUnbinder<T extends ScheduleClientItem> implements Unbinder {
    /**
     * The target becomes null once the bindings are cleared, and the guard in unbind relies on
     * that.
     */
    private T target;

    protected ScheduleViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice is treated as an error.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      // Dropping the target after clearing releases the row object and arms the guard above.
      this.target = null;
    }

    /**
     * This clears exactly the fields bind assigns. A subclass overriding it should call through so
     * that none are missed.
     */
    protected void unbind(T target) {
      target.star = null;
      target.scheduleTitle = null;
      target.createdBy = null;
      target.scheduleMessage = null;
      target.weekText = null;
      target.uploadedPhoto = null;
      target.scheduleWeek = null;
      target.scheduleStartAt = null;
      target.scheduleEndAt = null;
      target.scheduleStatus = null;
      target.scheduleCompleteDescription = null;
      target.itemLeaveMessage = null;
      target.scheduleItem = null;
      target.scheduleCreator = null;
    }
  }
}
