/*
 * Binds the chat fragment's single login prompt view and returns a holder that clears it on
 * unbind. createHolder and unbindViews can be overridden, so a subclass binder can bind and clear
 * extra fields while keeping this flow.
 */
package com.welnolor.platform.live.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformChatFragment$$ViewBinder<T extends PlatformChatFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The holder is created before the lookup; findRequiredView fails with the quoted field
    // description if the layout has no message_login id.
    ChatBindingHolder<T> holder = createHolder(target);
    View view;
    view = finder.findRequiredView(source, R.id.message_login, "field 'messageLogin'");
    target.messageLogin = finder.castView(view, R.id.message_login, "field 'messageLogin'");
    return holder;
  }

  protected ChatBindingHolder<T> createHolder(T target) {
    return new ChatBindingHolder<>(target);
  }

  protected static class ChatBindingHolder<T extends PlatformChatFragment> implements Unbinder {
    private T target;

    protected ChatBindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Target is nulled after the first unbind, so a repeated call throws rather than touching a
      // stale fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.messageLogin = null;
    }
  }
}
