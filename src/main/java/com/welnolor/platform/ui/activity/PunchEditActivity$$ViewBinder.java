/*
 * Attaches the views of a PunchEditActivity layout to the activity's fields and sends save-button
 * clicks to its onViewClicked, then undoes that through the returned Unbinder. bind looks up each
 * required view by id in source and casts it into the matching target field. It also keeps the
 * save button on the unbinder so that button's click listener can be removed later. unbind clears
 * the fields once, and a second call throws.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PunchEditActivity$$ViewBinder<T extends PunchEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected so a subclass can supply its own ViewUnbinder, for example one
    // whose clearFields also clears fields it binds itself.
    ViewUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView fails with the given description instead of returning null, so a layout
    // missing any of these ids breaks binding rather than leaving a field unset.
    view = finder.findRequiredView(source, R.id.punch_in_title, "field 'punchInTitle'");
    target.punchInTitle = finder.castView(view, R.id.punch_in_title, "field 'punchInTitle'");
    view = finder.findRequiredView(source, R.id.punch_in_info_date, "field 'punchInInfoDate'");
    target.punchInInfoDate = finder.castView(view, R.id.punch_in_info_date, "field 'punchInInfoDate'");
    view = finder.findRequiredView(source, R.id.punch_in_info_statu, "field 'punchInInfoStatu'");
    target.punchInInfoStatu = finder.castView(view, R.id.punch_in_info_statu, "field 'punchInInfoStatu'");
    view = finder.findRequiredView(source, R.id.punch_in_time, "field 'punchInTime'");
    target.punchInTime = finder.castView(view, R.id.punch_in_time, "field 'punchInTime'");
    view = finder.findRequiredView(source, R.id.punch_in_edit, "field 'punchInEdit'");
    target.punchInEdit = finder.castView(view, R.id.punch_in_edit, "field 'punchInEdit'");
    view = finder.findRequiredView(source, R.id.punch_out_info_statu, "field 'punchOutInfoStatu'");
    target.punchOutInfoStatu = finder.castView(view, R.id.punch_out_info_statu, "field 'punchOutInfoStatu'");
    view = finder.findRequiredView(source, R.id.punch_out_time, "field 'punchOutTime'");
    target.punchOutTime = finder.castView(view, R.id.punch_out_time, "field 'punchOutTime'");
    view = finder.findRequiredView(source, R.id.punch_out_edit, "field 'punchOutEdit'");
    target.punchOutEdit = finder.castView(view, R.id.punch_out_edit, "field 'punchOutEdit'");
    view = finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'");
    target.uploadPhoto = finder.castView(view, R.id.upload_photo, "field 'uploadPhoto'");
    // The description names both the field and the click method because this one view serves both.
    view = finder.findRequiredView(source, R.id.punch_in_save, "field 'punchInSave' and method 'onViewClicked'");
    target.punchInSave = finder.castView(view, R.id.punch_in_save, "field 'punchInSave'");
    // The button is held here because target.punchInSave is nulled before the listener is removed
    // in clearFields.
    unbinder.saveButton = view;
    // DebouncingOnClickListener ignores a click that follows right after an accepted one, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends PunchEditActivity> implements Unbinder {
    /**
     * Set to null by unbind, and that null is the marker checked to detect a repeated unbind.
     */
    private T target;

    View saveButton;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here, so the owner must unbind exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.punchInTitle = null;
      target.punchInInfoDate = null;
      target.punchInInfoStatu = null;
      target.punchInTime = null;
      target.punchInEdit = null;
      target.punchOutInfoStatu = null;
      target.punchOutTime = null;
      target.punchOutEdit = null;
      target.uploadPhoto = null;
      target.punchInSave = null;

      // This uses the held button rather than the target field, which is already null at this
      // point.
      saveButton.setOnClickListener(null);
    }
  }
}
