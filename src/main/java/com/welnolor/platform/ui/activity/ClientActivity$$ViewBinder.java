/*
 * Binds ClientActivity's three required views from the layout and routes clicks on the client_new
 * view to onViewClicked, on top of whatever the parent binder binds. bindActivity runs the
 * superclass binding first and adds to the unbinder it returns; createUnbinder supplies a
 * ClientViewHolder, whose unbind later clears the same fields and detaches the click listener.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;

public class ClientActivity$$ViewBinder<T extends com.welnolor.platform.ui.activity.ClientActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override
  public Unbinder bindActivity(final Finder finder, final T target, Object source) {
    // The cast relies on the superclass returning the unbinder built by the createUnbinder
    // override below.
    ClientViewHolder<T> holder = (ClientViewHolder<T>) super.bindActivity(finder, target, source);

    target.clientBack = finder.castView(finder.findRequiredView(source, R.id.client_back, "field 'clientBack'"), R.id.client_back, "field 'clientBack'");
    View view;
    view = finder.findRequiredView(source, R.id.client_new, "field 'clientNew' and method 'onViewClicked'");
    target.clientNew = finder.castView(view, R.id.client_new, "field 'clientNew'");
    // Kept on the holder so unbind can still reach the view and detach its listener after the
    // activity field is nulled.
    holder.clientNewView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clientFunctionBar = finder.castView(finder.findRequiredView(source, R.id.client_functionbar, "field 'clientFunctionBar'"), R.id.client_functionbar, "field 'clientFunctionBar'");
    return holder;
  }

  @Override
  protected ClientViewHolder<T> createUnbinder(T target) {
    return new ClientViewHolder<T>(target);
  }

  protected static class ClientViewHolder<T extends ClientActivity> extends RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder<T> {
    View clientNewView;

    protected ClientViewHolder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      target.clientBack = null;
      // The listener captures target, so removing it stops the view from holding a reference to
      // the activity.
      clientNewView.setOnClickListener(null);
      target.clientNew = null;
      target.clientFunctionBar = null;
    }
  }
}
