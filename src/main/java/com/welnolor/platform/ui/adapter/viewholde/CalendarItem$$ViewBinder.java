/*
 * Binds the eight views of a calendar row into CalendarItem's fields: time labels, creator avatar
 * and name, title, client, the clickable container and the alert icon. It returns an unbinder that
 * nulls those fields again. Lookups go through the Finder by resource id, so the same code serves
 * whatever source object it is given.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.RoundImageView;

public class CalendarItem$$ViewBinder<T extends com.welnolor.platform.ui.adapter.viewholde.CalendarItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder wraps the target before any view is assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is not found in source, naming the field from the
    // description string; castView then casts the view to the field's declared type.
    target.calendarAm = finder.castView(finder.findRequiredView(source, R.id.calendar_am, "field 'calendarAm'"), R.id.calendar_am, "field 'calendarAm'");
    target.calendarPm = finder.castView(finder.findRequiredView(source, R.id.calendar_pm, "field 'calendarPm'"), R.id.calendar_pm, "field 'calendarPm'");
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
    target.myName = finder.castView(finder.findRequiredView(source, R.id.my_name, "field 'myName'"), R.id.my_name, "field 'myName'");
    target.calendarTitle = finder.castView(finder.findRequiredView(source, R.id.calendar_title, "field 'calendarTitle'"), R.id.calendar_title, "field 'calendarTitle'");
    target.calendarClient = finder.castView(finder.findRequiredView(source, R.id.calendar_client, "field 'calendarClient'"), R.id.calendar_client, "field 'calendarClient'");
    target.clientItemRl = finder.castView(finder.findRequiredView(source, R.id.client_item_rl, "field 'clientItemRl'"), R.id.client_item_rl, "field 'clientItemRl'");
    target.calendarAlert = finder.castView(finder.findRequiredView(source, R.id.calendar_alert, "field 'calendarAlert'"), R.id.calendar_alert, "field 'calendarAlert'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.welnolor.platform.ui.adapter.viewholde.CalendarItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works once: it clears the fields and then drops the target, so a repeat call fails
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses may override this to clear more fields; unbind() calls it before dropping the
     * target.
     */
    protected void unbind(T target) {
      target.calendarAm = null;
      target.calendarPm = null;
      target.myHead = null;
      target.myName = null;
      target.calendarTitle = null;
      target.calendarClient = null;
      target.clientItemRl = null;
      target.calendarAlert = null;
    }
  }
}
