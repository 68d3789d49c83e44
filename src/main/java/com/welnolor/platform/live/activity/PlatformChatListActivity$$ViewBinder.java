/*
 * Binds four views of a PlatformChatListActivity. bind hands off to bindViews, which makes the
 * holder first. Then, for each of chat_back, login_background, mRecyclerView and message_no, it
 * finds the required view in source and casts it into the matching field of target. The returned
 * holder keeps the target until unbind, which nulls those same four fields and drops the target.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformChatListActivity$$ViewBinder<T extends com.welnolor.platform.live.activity.PlatformChatListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) { 
    PlatformChatListBindingHolder binding = createUnbinder(target);
    View view;
    // The text passed with each lookup names the field. castView converts the found View to that
    // field's declared type, for example ImageText for chatBack.
    view = finder.findRequiredView(source, R.id.chat_back, "field 'chatBack'");
    target.chatBack = finder.castView(view, R.id.chat_back, "field 'chatBack'");
    view = finder.findRequiredView(source, R.id.login_background, "field 'loginBackground'");
    target.loginBackground = finder.castView(view, R.id.login_background, "field 'loginBackground'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.message_no, "field 'messageNo'");
    target.messageNo = finder.castView(view, R.id.message_no, "field 'messageNo'");
    return binding;
  }

  protected PlatformChatListBindingHolder<T> createUnbinder(T target) {
    return new PlatformChatListBindingHolder<>(target);
  }

  protected static class PlatformChatListBindingHolder<T extends com.welnolor.platform.live.activity.PlatformChatListActivity> implements Unbinder {
    private T target;

    protected PlatformChatListBindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after release, this check makes a repeated unbind throw rather
      // than run releaseViews twice.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * This must clear exactly the fields that bindViews sets. A field added there but not here
     * would keep its view reachable after unbind.
     */
    protected void releaseViews(T target) {
      target.chatBack = null;
      target.loginBackground = null;
      target.mRecyclerView = null;
      target.messageNo = null;
    }

  }
}
