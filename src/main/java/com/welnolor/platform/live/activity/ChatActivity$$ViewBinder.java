/*
 * Wires ChatActivity's views into its fields and its send button to the activity's click handler,
 * then returns an object that undoes that wiring. bind looks up each required view in the source
 * by resource id, casts it to the field's declared type and stores it on the target. The send
 * button gets no field; it is kept on the unbinder so its listener can be cleared later. unbind
 * can run once per bind, because it drops its target afterwards.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class ChatActivity$$ViewBinder<T extends com.welnolor.platform.live.activity.ChatActivity>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so the send button view can be recorded on it while binding
    // proceeds.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is not in the source; the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.llContent, "field 'mLlContent'");
    target.mLlContent = finder.castView(view, R.id.llContent, "field 'mLlContent'");
    view = finder.findRequiredView(source, R.id.rv_chat_list, "field 'mRvChat'");
    target.mRvChat = finder.castView(view, R.id.rv_chat_list, "field 'mRvChat'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'mRlBottomLayout'");
    target.mRlBottomLayout = finder.castView(view, R.id.bottom_layout, "field 'mRlBottomLayout'");
    view = finder.findRequiredView(source, R.id.ivEmo, "field 'mIvEmo'");
    target.mIvEmo = finder.castView(view, R.id.ivEmo, "field 'mIvEmo'");
    view = finder.findRequiredView(source, R.id.rlEmotion, "field 'mLlEmotion'");
    target.mLlEmotion = finder.castView(view, R.id.rlEmotion, "field 'mLlEmotion'");
    view = finder.findRequiredView(source, R.id.chat_back, "field 'chatBack'");
    target.chatBack = finder.castView(view, R.id.chat_back, "field 'chatBack'");
    view = finder.findRequiredView(source, R.id.home_emoji, "field 'homeEmoji'");
    target.homeEmoji = finder.castView(view, R.id.home_emoji, "field 'homeEmoji'");
    // The quoted text names the method, not a field, because this view is only used to route
    // clicks to onViewClicked.
    view = finder.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
    unbinder.sendButton = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap does
    // not send the same text twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate hook so a subclass binder can return an unbinder that also clears its own
   * bindings.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends com.welnolor.platform.live.activity.ChatActivity>
          implements Unbinder {
    /**
     * Package-visible so bind can store the button here; unbind needs it to remove the click
     * listener.
     */
    View sendButton;
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call fails loudly instead of
      // doing nothing.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    /**
     * Nulls all eight view fields, then removes the send listener so the button no longer reaches
     * the activity through it.
     */
    protected void unbind(T target) {
      target.mLlContent = null;
      target.mRvChat = null;
      target.mEtContent = null;
      target.mRlBottomLayout = null;
      target.mIvEmo = null;
      target.mLlEmotion = null;
      target.chatBack = null;
      target.homeEmoji = null;

      sendButton.setOnClickListener(null);
    }
  }
}
