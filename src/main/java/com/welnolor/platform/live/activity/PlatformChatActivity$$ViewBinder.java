/*
 * Binds the chat_back view of a PlatformChatActivity. bind hands off to bindViews, which creates
 * the holder, finds the required view in source, casts it into target.chatBack and returns the
 * holder. A later unbind on that holder nulls the field again, and can be done only once.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformChatActivity$$ViewBinder<T extends com.welnolor.platform.live.activity.PlatformChatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) { 
    PlatformChatBindingHolder binding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.chat_back, "field 'chatBack'");
    target.chatBack = finder.castView(view, R.id.chat_back, "field 'chatBack'");
    return binding;
  }

  /**
   * This is a protected hook, so a subclass binder can return a holder that also clears its own
   * extra fields.
   */
  protected PlatformChatBindingHolder<T> createUnbinder(T target) {
    return new PlatformChatBindingHolder<>(target);
  }

  protected static class PlatformChatBindingHolder<T extends com.welnolor.platform.live.activity.PlatformChatActivity> implements Unbinder {
    private T target;

    protected PlatformChatBindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after release, so a second unbind reaches this check and throws
      // instead of clearing again.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.chatBack = null;
    }

  }
}
