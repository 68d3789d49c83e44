/*
 * Connects NotificationItem's five view fields to views found by id in the source and returns an
 * Unbinder that clears them again. bind casts each found view to its field's type and assigns it.
 * The nested unbinder keeps the target until unbind nulls all five fields.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class NotificationItem$$ViewBinder<T extends NotificationItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first, but returned only if every required view is found and cast successfully.
    NotificationItemViewUnbinder<T> unbinder = createUnbinder(target);
    target.notificationRed = finder.castView(finder.findRequiredView(source, R.id.notification_red, "field 'notificationRed'"), R.id.notification_red, "field 'notificationRed'");
    target.notificationDate = finder.castView(finder.findRequiredView(source, R.id.notification_date, "field 'notificationDate'"), R.id.notification_date, "field 'notificationDate'");
    target.notificationTitle = finder.castView(finder.findRequiredView(source, R.id.notification_title, "field 'notificationTitle'"), R.id.notification_title, "field 'notificationTitle'");
    target.notificationText = finder.castView(finder.findRequiredView(source, R.id.notification_text, "field 'notificationText'"), R.id.notification_text, "field 'notificationText'");
    target.notificationItem = finder.castView(finder.findRequiredView(source, R.id.notification_item, "field 'notificationItem'"), R.id.notification_item, "field 'notificationItem'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears more fields.
   */
  protected NotificationItemViewUnbinder<T> createUnbinder(T target) {
    return new NotificationItemViewUnbinder<>(target);
  }

  protected static class NotificationItemViewUnbinder<T extends NotificationItem> implements Unbinder {
    private T target;

    protected NotificationItemViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Clearing the reference marks the unbinder as spent and releases the target.
      this.target = null;
    }

    protected void clearViews(T target) {
      target.notificationRed = null;
      target.notificationDate = null;
      target.notificationTitle = null;
      target.notificationText = null;
      target.notificationItem = null;
    }
  }
}
