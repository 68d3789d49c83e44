/*
 * Connects a PlatformUserVideoLiveItem to its row views and later disconnects it. bindViews looks
 * up 25 views in source by resource id through the Finder, casts each one to its field's type and
 * stores it on the target. It then returns a ViewUnbinder that holds the target. Calling unbind on
 * that unbinder nulls the same 25 fields and drops the target, so each bind pairs with at most one
 * unbind.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

/**
 * The type parameter accepts PlatformUserVideoLiveItem or any subclass, so a subclass's fields
 * declared here are bound the same way.
 */
public class PlatformUserVideoLiveItem$$ViewBinder<T extends PlatformUserVideoLiveItem> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Binding is done entirely by bindViews, and bind returns the same unbinder.
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup, but it is returned only after all 25 views
        // are found. If a required id is absent, findRequiredView throws, so the views assigned
        // before that point stay on the target and no unbinder comes back.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each pair works the same way: findRequiredView fetches the view with that id from
        // source, and castView casts it to the declared type of the field it is assigned to. The
        // quoted field description appears in the error raised when the view is missing or has the
        // wrong type.
        view = finder.findRequiredView(source, R.id.live_background, "field 'liveBackground'");
        target.liveBackground = finder.castView(view, R.id.live_background, "field 'liveBackground'");
        view = finder.findRequiredView(source, R.id.video_living, "field 'videoLiving'");
        target.videoLiving = finder.castView(view, R.id.video_living, "field 'videoLiving'");
        view = finder.findRequiredView(source, R.id.video_playback, "field 'videoPlayback'");
        target.videoPlayback = finder.castView(view, R.id.video_playback, "field 'videoPlayback'");
        view = finder.findRequiredView(source, R.id.video_watched_count, "field 'videoWatchedCount'");
        target.videoWatchedCount = finder.castView(view, R.id.video_watched_count, "field 'videoWatchedCount'");
        view = finder.findRequiredView(source, R.id.video_watched_count_iv, "field 'videoWatchedCountIv'");
        target.videoWatchedCountIv = finder.castView(view, R.id.video_watched_count_iv, "field 'videoWatchedCountIv'");
        view = finder.findRequiredView(source, R.id.video_will_live, "field 'videoWillLive'");
        target.videoWillLive = finder.castView(view, R.id.video_will_live, "field 'videoWillLive'");
        view = finder.findRequiredView(source, R.id.moderator_head, "field 'moderatorHead'");
        target.moderatorHead = finder.castView(view, R.id.moderator_head, "field 'moderatorHead'");
        view = finder.findRequiredView(source, R.id.live_moderator, "field 'liveModerator'");
        target.liveModerator = finder.castView(view, R.id.live_moderator, "field 'liveModerator'");
        view = finder.findRequiredView(source, R.id.live_start, "field 'liveStart'");
        target.liveStart = finder.castView(view, R.id.live_start, "field 'liveStart'");
        view = finder.findRequiredView(source, R.id.live_category, "field 'liveCategory'");
        target.liveCategory = finder.castView(view, R.id.live_category, "field 'liveCategory'");
        view = finder.findRequiredView(source, R.id.live_title, "field 'liveTitle'");
        target.liveTitle = finder.castView(view, R.id.live_title, "field 'liveTitle'");
        view = finder.findRequiredView(source, R.id.live_people_iv, "field 'livePeopleIv'");
        target.livePeopleIv = finder.castView(view, R.id.live_people_iv, "field 'livePeopleIv'");
        view = finder.findRequiredView(source, R.id.live_people_count, "field 'livePeopleCount'");
        target.livePeopleCount = finder.castView(view, R.id.live_people_count, "field 'livePeopleCount'");
        view = finder.findRequiredView(source, R.id.live_like_iv, "field 'liveLikeIv'");
        target.liveLikeIv = finder.castView(view, R.id.live_like_iv, "field 'liveLikeIv'");
        view = finder.findRequiredView(source, R.id.live_like_count, "field 'liveLikeCount'");
        target.liveLikeCount = finder.castView(view, R.id.live_like_count, "field 'liveLikeCount'");
        view = finder.findRequiredView(source, R.id.live_message_iv, "field 'liveMessageIv'");
        target.liveMessageIv = finder.castView(view, R.id.live_message_iv, "field 'liveMessageIv'");
        view = finder.findRequiredView(source, R.id.live_message_count, "field 'liveMessageCount'");
        target.liveMessageCount = finder.castView(view, R.id.live_message_count, "field 'liveMessageCount'");
        view = finder.findRequiredView(source, R.id.live_message, "field 'liveMessage'");
        target.liveMessage = finder.castView(view, R.id.live_message, "field 'liveMessage'");
        view = finder.findRequiredView(source, R.id.live_shared, "field 'liveShared'");
        target.liveShared = finder.castView(view, R.id.live_shared, "field 'liveShared'");
        view = finder.findRequiredView(source, R.id.playback_time, "field 'playbackTime'");
        target.playbackTime = finder.castView(view, R.id.playback_time, "field 'playbackTime'");
        // As with every other pair, the field name and id must match the @BindView on the target;
        // otherwise the wrong view is assigned or the cast fails.
        view = finder.findRequiredView(source, R.id.cl, "field 'cl'");
        target.cl = finder.castView(view, R.id.cl, "field 'cl'");
        view = finder.findRequiredView(source, R.id.edit_choose, "field 'editChoose'");
        target.editChoose = finder.castView(view, R.id.edit_choose, "field 'editChoose'");
        view = finder.findRequiredView(source, R.id.choose_rl, "field 'chooseRl'");
        target.chooseRl = finder.castView(view, R.id.choose_rl, "field 'chooseRl'");
        view = finder.findRequiredView(source, R.id.background_platform_live, "field 'backgroundPlatformLive'");
        target.backgroundPlatformLive = finder.castView(view, R.id.background_platform_live, "field 'backgroundPlatformLive'");
        view = finder.findRequiredView(source, R.id.video_tags, "field 'videoTags'");
        target.videoTags = finder.castView(view, R.id.video_tags, "field 'videoTags'");
        // The target now holds every view; the caller keeps this unbinder to release them.
        return unbinder;
    }

    /**
     * This protected hook lets a subclass binder return its own ViewUnbinder, one that also clears
     * the fields that subclass adds.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<T>(target);
    }

    /**
     * Keeps a reference to the bound item from bind until unbind, and releases the item's views on
     * unbind.
     */
    protected static class ViewUnbinder<T extends PlatformUserVideoLiveItem> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }


        @Override
        public final void unbind() {
            // The unbinder is single-use. A second unbind finds target already null and throws
            // instead of clearing fields again.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            // Fields are cleared before target is dropped, so releaseViews still receives the
            // item.
            releaseViews(this.target);
            // Dropping the reference means the unbinder no longer keeps the item alive.
            this.target = null;
        }

        /**
         * The list here must match the assignments in bindViews field for field. A view bound
         * there but left out here keeps its reference after unbind.
         */
        protected void releaseViews(T target) {
            target.liveBackground = null;
            target.videoLiving = null;
            target.videoPlayback = null;
            target.videoWatchedCount = null;
            target.videoWatchedCountIv = null;
            target.videoWillLive = null;
            target.moderatorHead = null;
            target.liveModerator = null;
            target.liveStart = null;
            target.liveCategory = null;
            target.liveTitle = null;
            target.livePeopleIv = null;
            target.livePeopleCount = null;
            target.liveLikeIv = null;
            target.liveLikeCount = null;
            target.liveMessageIv = null;
            target.liveMessageCount = null;
            target.liveMessage = null;
            target.liveShared = null;
            target.playbackTime = null;
            target.cl = null;
            target.editChoose = null;
            target.chooseRl = null;
            target.backgroundPlatformLive = null;
            target.videoTags = null;
        }
    }
}
