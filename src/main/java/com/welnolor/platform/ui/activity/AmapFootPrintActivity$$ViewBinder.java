/*
 * Connects the views of AmapFootPrintActivity's layout to its fields and sends clicks on four
 * containers to onViewClicked, then undoes both on unbind. bind looks up each id with
 * findRequiredView and casts it to the field's declared type. The four views that get listeners
 * are recorded in the returned BindingUnbinder so the listeners can be removed later. That
 * unbinder may be used once: after the first unbind its target is cleared, and a second call
 * throws.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class AmapFootPrintActivity$$ViewBinder<T extends AmapFootPrintActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be stored in it as soon as it is found;
    // subclasses can override createUnbinder to return their own BindingUnbinder.
    BindingUnbinder<T> unbinder = createUnbinder(target);

    // Holds the view found most recently; each clickable field's line assigns it, so the
    // setOnClickListener that follows attaches to that same view.
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted text names the
    // field in that error; castView then casts to the field's type.
    target.mapClientBack = finder.castView(view = finder.findRequiredView(source, R.id.map_client_back, "field 'mapClientBack'"), R.id.map_client_back, "field 'mapClientBack'");
    target.clientFunctionbar = finder.castView(view = finder.findRequiredView(source, R.id.client_functionbar, "field 'clientFunctionbar'"), R.id.client_functionbar, "field 'clientFunctionbar'");
    target.lastIcon = finder.castView(view = finder.findRequiredView(source, R.id.last_icon, "field 'lastIcon'"), R.id.last_icon, "field 'lastIcon'");
    target.lastText = finder.castView(view = finder.findRequiredView(source, R.id.last_text, "field 'lastText'"), R.id.last_text, "field 'lastText'");
    // The description names both the field and the handler, because this view fills the field and
    // also receives clicks.
    target.lastRl = finder.castView(view = finder.findRequiredView(source, R.id.last_rl, "field 'lastRl' and method 'onViewClicked'"), R.id.last_rl, "field 'lastRl'");
    unbinder.viewLastRl = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted reset,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.thisIcon = finder.castView(view = finder.findRequiredView(source, R.id.this_icon, "field 'thisIcon'"), R.id.this_icon, "field 'thisIcon'");
    target.thisText = finder.castView(view = finder.findRequiredView(source, R.id.this_text, "field 'thisText'"), R.id.this_text, "field 'thisText'");
    target.thisRl = finder.castView(view = finder.findRequiredView(source, R.id.this_rl, "field 'thisRl' and method 'onViewClicked'"), R.id.this_rl, "field 'thisRl'");
    unbinder.viewThisRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.nextIcon = finder.castView(view = finder.findRequiredView(source, R.id.next_icon, "field 'nextIcon'"), R.id.next_icon, "field 'nextIcon'");
    target.nextText = finder.castView(view = finder.findRequiredView(source, R.id.next_text, "field 'nextText'"), R.id.next_text, "field 'nextText'");
    target.nextRl = finder.castView(view = finder.findRequiredView(source, R.id.next_rl, "field 'nextRl' and method 'onViewClicked'"), R.id.next_rl, "field 'nextRl'");
    unbinder.viewNextRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mapClientMonth = finder.castView(view = finder.findRequiredView(source, R.id.map_client_month, "field 'mapClientMonth'"), R.id.map_client_month, "field 'mapClientMonth'");
    target.mapView = finder.castView(view = finder.findRequiredView(source, R.id.mapview, "field 'mapView'"), R.id.mapview, "field 'mapView'");
    target.llHead = finder.castView(view = finder.findRequiredView(source, R.id.ll_head, "field 'llHead'"), R.id.ll_head, "field 'llHead'");
    target.llName = finder.castView(view = finder.findRequiredView(source, R.id.ll_name, "field 'llName'"), R.id.ll_name, "field 'llName'");
    target.llBackground = finder.castView(view = finder.findRequiredView(source, R.id.ll_background, "field 'llBackground'"), R.id.ll_background, "field 'llBackground'");
    target.activityShareLocation = finder.castView(view = finder.findRequiredView(source, R.id.activity_share_location, "field 'activityShareLocation'"), R.id.activity_share_location, "field 'activityShareLocation'");
    target.look = finder.castView(view = finder.findRequiredView(source, R.id.look, "field 'look'"), R.id.look, "field 'look'");
    // look_rl has no field on the activity, so it is only found, not cast, and gets a click
    // handler.
    view = finder.findRequiredView(source, R.id.look_rl, "method 'onViewClicked'");
    unbinder.viewLookRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The caller keeps this object to release the bindings later.
    return unbinder;
  }

  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<>(target);
  }

  /**
   * Keeps the target and the four clickable views so unbind can detach their listeners after the
   * fields are cleared.
   */
  protected static class BindingUnbinder<T extends AmapFootPrintActivity> implements Unbinder {
    View viewLastRl;

    View viewThisRl;

    View viewNextRl;

    View viewLookRl;

    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind makes any later call fail here instead of touching
      // a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes each stored click listener, so the views stop calling
     * into the activity.
     */
    protected void unbind(T target) {
      target.mapClientBack = null;
      target.clientFunctionbar = null;
      target.lastIcon = null;
      target.lastText = null;
      viewLastRl.setOnClickListener(null);
      target.lastRl = null;
      target.thisIcon = null;
      target.thisText = null;
      viewThisRl.setOnClickListener(null);
      target.thisRl = null;
      target.nextIcon = null;
      target.nextText = null;
      viewNextRl.setOnClickListener(null);
      target.nextRl = null;
      target.mapClientMonth = null;
      target.mapView = null;
      target.llHead = null;
      target.llName = null;
      target.llBackground = null;
      target.activityShareLocation = null;
      target.look = null;
      viewLookRl.setOnClickListener(null);
    }
  }
}
