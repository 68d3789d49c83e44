/*
 * Extends the list-screen binder so the message screen gets the base list views plus its own back
 * control. Both bind entry points cast the target and go to bindViews, which has the parent bind
 * the shared views and then binds messageBack. The cast in bindViews expects the parent to build
 * its holder through createUnbinder, which this class overrides to return a MessageViewHolder.
 * Unbinding runs the base cleanup before nulling messageBack.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.ImageText;

public class PlatformMessageActivity$$ViewBinder<T extends PlatformMessageActivity> extends RefreshListWithLoadingActivity$$ViewBinder {

    // Routes the base binder's call to the typed overload
    @Override
    public Unbinder bindActivity(Finder finder, RefreshListWithLoadingActivity target, Object source) {
        return bindViews(finder, (T) (PlatformMessageActivity) target, source);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) (PlatformMessageActivity) target, source);
    }

    @Override
    protected BaseViewUnbinder createUnbinder(RefreshListWithLoadingActivity target) {
        // This unchecked cast returns a MessageViewHolder, which is what lets the cast in
        // bindViews succeed.
        return createHolder((T)target);
    }

    protected MessageViewHolder<T> createHolder(T target) {
        return new MessageViewHolder<>(target);
    }

    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        // This must call the parent implementation through super: a plain bindActivity call would
        // re-enter this class's override, which calls bindViews again, and recurse endlessly.
        MessageViewHolder<T> holder = (MessageViewHolder<T> ) super.bindActivity(finder, target, source);
        target.messageBack = finder.castView(finder.findRequiredView(source, R.id.message_back, "field 'messageBack'"), R.id.message_back, "field 'messageBack'");

        return holder;
    }

    protected static class MessageViewHolder<T extends PlatformMessageActivity> extends BaseViewUnbinder<T> {
        protected MessageViewHolder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // super.unbind clears the base list bindings; this class adds only messageBack.
            super.unbind(target);
            target.messageBack = null;
        }
    }
}
