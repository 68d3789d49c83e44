/*
 * Connects MessageItem's seven view fields to views in the inflated item layout and returns an
 * Unbinder that later clears them. bind looks up each id in the source, casts the view to the
 * field's declared type and assigns it. The nested unbinder holds the target until unbind nulls
 * every field and drops its own reference.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class MessageItem$$ViewBinder<T extends MessageItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it is only handed back if all seven required
    // views are found and cast.
    MessageItemViewUnbinder<T> unbinder = createUnbinder(target);
    target.notificationHead = finder.castView(finder.findRequiredView(source, R.id.notification_head, "field 'notificationHead'"), R.id.notification_head, "field 'notificationHead'");
    target.notificationDate = finder.castView(finder.findRequiredView(source, R.id.notification_date, "field 'notificationDate'"), R.id.notification_date, "field 'notificationDate'");
    target.notificationTitle = finder.castView(finder.findRequiredView(source, R.id.notification_title, "field 'notificationTitle'"), R.id.notification_title, "field 'notificationTitle'");
    target.notificationRed = finder.castView(finder.findRequiredView(source, R.id.notification_red, "field 'notificationRed'"), R.id.notification_red, "field 'notificationRed'");
    target.notificationText = finder.castView(finder.findRequiredView(source, R.id.notification_text, "field 'notificationText'"), R.id.notification_text, "field 'notificationText'");
    target.notificationItem = finder.castView(finder.findRequiredView(source, R.id.notification_item, "field 'notificationItem'"), R.id.notification_item, "field 'notificationItem'");
    target.weekText = finder.castView(finder.findRequiredView(source, R.id.week_text, "field 'weekText'"), R.id.week_text, "field 'weekText'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own unbinder subclass, for example one that overrides
   * clearViews to clear extra fields.
   */
  protected MessageItemViewUnbinder<T> createUnbinder(T target) {
    return new MessageItemViewUnbinder<>(target);
  }

  protected static class MessageItemViewUnbinder<T extends MessageItem> implements Unbinder {
    private T target;

    protected MessageItemViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails loudly instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Dropping the reference releases the target and marks this unbinder as used.
      this.target = null;
    }

    protected void clearViews(T target) {
      target.notificationHead = null;
      target.notificationDate = null;
      target.notificationTitle = null;
      target.notificationRed = null;
      target.notificationText = null;
      target.notificationItem = null;
      target.weekText = null;
    }
  }
}
