/*
 * Binds the eight views of a chat row, covering the timestamp, the receive side with avatar and
 * message, the send side with avatar and message, and the row background, onto fields of the
 * target. bind casts the target and delegates to bindViews, where each field is fetched with
 * findRequiredView and castView, so a layout missing any of these ids fails with the quoted field
 * name. The returned unbinder keeps the target until unbind nulls all eight fields and drops it,
 * and a second unbind throws IllegalStateException.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.rockerhieu.emojicon.EmojiconTextView;

public class PlatformChatItem$$ViewBinder<T extends PlatformChatItem> implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The unbinder is returned only after every required lookup has succeeded.
        ItemUnbinder<T> unbinder = createUnbinder(target);
        target.chatTime = finder.castView(finder.findRequiredView(source, R.id.chat_time, "field 'chatTime'"), R.id.chat_time, "field 'chatTime'");
        target.chatReceiveHead = finder.castView(finder.findRequiredView(source, R.id.chat_receive_head, "field 'chatReceiveHead'"), R.id.chat_receive_head, "field 'chatReceiveHead'");
        target.receiveMessage = finder.castView(finder.findRequiredView(source, R.id.receive_message, "field 'receiveMessage'"), R.id.receive_message, "field 'receiveMessage'");
        target.chatReceive = finder.castView(finder.findRequiredView(source, R.id.chat_receive, "field 'chatReceive'"), R.id.chat_receive, "field 'chatReceive'");
        target.chatSendHead = finder.castView(finder.findRequiredView(source, R.id.chat_send_head, "field 'chatSendHead'"), R.id.chat_send_head, "field 'chatSendHead'");
        target.sendMessage = finder.castView(finder.findRequiredView(source, R.id.send_message, "field 'sendMessage'"), R.id.send_message, "field 'sendMessage'");
        target.chatSend = finder.castView(finder.findRequiredView(source, R.id.chat_send, "field 'chatSend'"), R.id.chat_send, "field 'chatSend'");
        target.commentBackground = finder.castView(finder.findRequiredView(source, R.id.comment_background, "field 'commentBackground'"), R.id.comment_background, "field 'commentBackground'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return an unbinder that also clears its own fields.
     */
    protected ItemUnbinder<T> createUnbinder(T target) {
        return new ItemUnbinder(target);
    }

    protected static class ItemUnbinder<T extends PlatformChatItem> implements Unbinder {
        private T target;

        protected ItemUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so the repeat is rejected.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearViews(this.target);
            this.target = null;
        }

        /**
         * Must clear exactly the fields bindViews sets, so no view references outlive the binding.
         */
        protected void clearViews(T target) {
            target.chatTime = null;
            target.chatReceiveHead = null;
            target.receiveMessage = null;
            target.chatReceive = null;
            target.chatSendHead = null;
            target.sendMessage = null;
            target.chatSend = null;
            target.commentBackground = null;
        }
    }
}
