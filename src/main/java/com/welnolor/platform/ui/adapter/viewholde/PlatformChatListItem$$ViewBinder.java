/*
 * Binds each annotated view field of a PlatformChatListItem to the view with the matching resource
 * id under the source, and returns an unbinder that later clears those same fields. bind casts the
 * target and hands off to bindViews. bindViews creates the unbinder first, then looks up and casts
 * each view in turn. ChatItemUnbinder holds the target until unbind is called; a second call
 * throws.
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
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.SwipeMenuLayout;

public class PlatformChatListItem$$ViewBinder<T extends PlatformChatListItem> implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast is checked against PlatformChatListItem, so a target of any other class fails here
    // with ClassCastException before any view is looked up.
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup. If a lookup throws, fields assigned earlier in
    // this method stay set and no unbinder is returned.
    ChatItemUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain all eleven ids; the
    // quoted field text only serves the error message.
    view = finder.findRequiredView(source, R.id.chat_head, "field 'chatHead'");
    // castView converts the found view to the declared field type, here RoundImageView.
    target.chatHead = finder.castView(view, R.id.chat_head, "field 'chatHead'");
    view = finder.findRequiredView(source, R.id.moderator, "field 'moderator'");
    target.moderator = finder.castView(view, R.id.moderator, "field 'moderator'");
    view = finder.findRequiredView(source, R.id.chat_name, "field 'chatName'");
    target.chatName = finder.castView(view, R.id.chat_name, "field 'chatName'");
    view = finder.findRequiredView(source, R.id.chat_message, "field 'chatMessage'");
    target.chatMessage = finder.castView(view, R.id.chat_message, "field 'chatMessage'");
    view = finder.findRequiredView(source, R.id.chat_time, "field 'chatTime'");
    target.chatTime = finder.castView(view, R.id.chat_time, "field 'chatTime'");
    view = finder.findRequiredView(source, R.id.chat_category, "field 'chatCategory'");
    target.chatCategory = finder.castView(view, R.id.chat_category, "field 'chatCategory'");
    view = finder.findRequiredView(source, R.id.chat_item, "field 'chatItem'");
    target.chatItem = finder.castView(view, R.id.chat_item, "field 'chatItem'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.iv_lecturer, "field 'ivLecturer'");
    target.ivLecturer = finder.castView(view, R.id.iv_lecturer, "field 'ivLecturer'");
    view = finder.findRequiredView(source, R.id.comment_background, "field 'commentBackground'");
    target.commentBackground = finder.castView(view, R.id.comment_background, "field 'commentBackground'");
    view = finder.findRequiredView(source, R.id.message_unread, "field 'messageUnread'");
    target.messageUnread = finder.castView(view, R.id.message_unread, "field 'messageUnread'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder subclass whose releaseViews clears extra
   * fields.
   */
  protected ChatItemUnbinder<T> createUnbinder(T target) {
    return new ChatItemUnbinder<>(target);
  }

  protected static class ChatItemUnbinder<T extends PlatformChatListItem> implements Unbinder {
    private T target;

    protected ChatItemUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final and one-shot: the null check turns a repeated unbind into an IllegalStateException
     * instead of a silent no-op.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Dropping the reference after releasing makes this unbinder hold nothing, which also arms
      // the repeated-call check above.
      this.target = null;
    }

    /**
     * Clears exactly the eleven fields bindViews assigned, in the same order.
     */
    protected void releaseViews(T target) {
      target.chatHead = null;
      target.moderator = null;
      target.chatName = null;
      target.chatMessage = null;
      target.chatTime = null;
      target.chatCategory = null;
      target.chatItem = null;
      target.ivDelete = null;
      target.ivLecturer = null;
      target.commentBackground = null;
      target.messageUnread = null;
    }
  }
}
