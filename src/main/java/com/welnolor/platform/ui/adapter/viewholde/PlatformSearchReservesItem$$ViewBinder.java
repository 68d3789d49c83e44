/*
 * Binds each view field of a PlatformSearchReservesItem to the view with the matching id found
 * under a source through a Finder, and returns an unbinder that later nulls those same fields.
 * bind hands off to bindViews, which first gets an unbinder from the overridable createUnbinder
 * and then looks up, casts and assigns each required view in turn. The unbinder keeps the target
 * until unbind, which clears the fields and drops the target, so a second unbind call fails.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformSearchReservesItem$$ViewBinder<T extends PlatformSearchReservesItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and only holds the target, so it is ready to
    // return once every field is assigned.
    ItemUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.reserves_status, "field 'reservesStatus'");
    target.reservesStatus = finder.castView(view, R.id.reserves_status, "field 'reservesStatus'");
    // The view field is declared as a plain View, so it is assigned directly with no castView
    // step.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.reserves_video_name, "field 'reservesVideoName'");
    target.reservesVideoName = finder.castView(view, R.id.reserves_video_name, "field 'reservesVideoName'");
    view = finder.findRequiredView(source, R.id.reserves_head, "field 'reservesHead'");
    target.reservesHead = finder.castView(view, R.id.reserves_head, "field 'reservesHead'");
    view = finder.findRequiredView(source, R.id.reserves, "field 'reserves'");
    target.reserves = finder.castView(view, R.id.reserves, "field 'reserves'");
    view = finder.findRequiredView(source, R.id.start_at, "field 'startAt'");
    target.startAt = finder.castView(view, R.id.start_at, "field 'startAt'");
    view = finder.findRequiredView(source, R.id.reserves_background, "field 'reservesBackground'");
    target.reservesBackground = finder.castView(view, R.id.reserves_background, "field 'reservesBackground'");
    view = finder.findRequiredView(source, R.id.reserves_lock, "field 'reservesLock'");
    target.reservesLock = finder.castView(view, R.id.reserves_lock, "field 'reservesLock'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an ItemUnbinder subclass whose clearViews also clears
   * extra fields.
   */
  protected ItemUnbinder<T> createUnbinder(T target) {
    return new ItemUnbinder<>(target);
  }

  protected static class ItemUnbinder<T extends PlatformSearchReservesItem> implements Unbinder {
    private T target;

    protected ItemUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after clearing, a second unbind reaches this check and
      // throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Must null exactly the fields that bindViews assigns, so any field added to bindViews needs a
     * matching line here.
     */
    protected void clearViews(T target) {
      target.reservesStatus = null;
      target.view = null;
      target.reservesVideoName = null;
      target.reservesHead = null;
      target.reserves = null;
      target.startAt = null;
      target.reservesBackground = null;
      target.reservesLock = null;
    }
  }
}
