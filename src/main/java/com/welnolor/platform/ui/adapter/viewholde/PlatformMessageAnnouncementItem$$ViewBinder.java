/*
 * Binds the six view fields of PlatformMessageAnnouncementItem to views looked up by id under a
 * source, and returns an unbinder that later sets the same six fields to null. Every lookup is
 * required. Five results are cast to their field types, while the plain View field is assigned
 * directly. The unbinder holds the target until its single allowed unbind call.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformMessageAnnouncementItem$$ViewBinder<T extends com.welnolor.platform.ui.adapter.viewholde.PlatformMessageAnnouncementItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    MessageAnnouncementItemUnbinder<T> unbinder = newUnbinder(target);
    target.announcementDate = finder.castView(finder.findRequiredView(source, R.id.announcement_date, "field 'announcementDate'"),
        R.id.announcement_date, "field 'announcementDate'");
    // No castView here, because the field is declared as View and the found view can be stored as
    // it is.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.announcementTime = finder.castView(finder.findRequiredView(source, R.id.announcement_time, "field 'announcementTime'"),
        R.id.announcement_time, "field 'announcementTime'");
    target.announcementTitle = finder.castView(finder.findRequiredView(source, R.id.announcement_title, "field 'announcementTitle'"),
        R.id.announcement_title, "field 'announcementTitle'");
    target.announcementContant = finder.castView(finder.findRequiredView(source, R.id.announcement_contant,
        "field 'announcementContant'"), R.id.announcement_contant, "field 'announcementContant'");
    target.reservesBackground = finder.castView(finder.findRequiredView(source, R.id.reserves_background,
        "field 'reservesBackground'"), R.id.reserves_background, "field 'reservesBackground'");
    return unbinder;
  }

  protected MessageAnnouncementItemUnbinder<T> newUnbinder(T target) {
    return new MessageAnnouncementItemUnbinder<>(target);
  }

  protected static class MessageAnnouncementItemUnbinder<T extends com.welnolor.platform.ui.adapter.viewholde.PlatformMessageAnnouncementItem> implements Unbinder {
    private T target;

    protected MessageAnnouncementItemUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against a second unbind, since target is set to null right after the fields are
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Must list every field assigned in bind, so that no view reference is left after unbind.
     */
    protected void clearFields(T target) {
      target.announcementDate = null;
      target.view = null;
      target.announcementTime = null;
      target.announcementTitle = null;
      target.announcementContant = null;
      target.reservesBackground = null;
    }
  }
}
