/*
 * Connects the views of a PlatformLiveItem row to its fields and disconnects them again. bind
 * hands off to bindViews. bindViews first creates the unbinder, then looks up each view by
 * resource id in source, casts it to the field's type where needed, and stores it in the target.
 * The returned unbinder holds the target until unbind sets each of those fields back to null, and
 * it can be used only once.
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
import com.welnolor.platform.ui.view.LikeView;

/**
 * T is the concrete row type, so subclasses of PlatformLiveItem can reuse this binder and override
 * createUnbinder.
 */
public class PlatformLiveItem$$ViewBinder<T extends PlatformLiveItem> implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The cast to T is unchecked. After erasure it is a cast to PlatformLiveItem, so any other
        // target fails here with ClassCastException.
        return bindViews(finder, (T) target, source);
    }

    /**
     * Every lookup uses findRequiredView, so a layout missing any one of these ids fails the whole
     * bind, and the quoted field text goes into that failure message. castView checks that the
     * found view fits the field's declared type; for example, moderatorHead must be a
     * RoundImageView and liveLike a LikeView.
     */
    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup, so if a lookup throws, the unbinder is never
        // returned to the caller.
        ItemUnbinder<T> unbinder = createUnbinder(target);
        target.backgroundPlatformLive = finder.castView(finder.findRequiredView(source, R.id.background_platform_live, "field 'backgroundPlatformLive'"), R.id.background_platform_live, "field 'backgroundPlatformLive'");
        target.liveText = finder.castView(finder.findRequiredView(source, R.id.live_text, "field 'liveText'"), R.id.live_text, "field 'liveText'");
        target.liveBackground = finder.castView(finder.findRequiredView(source, R.id.live_background, "field 'liveBackground'"), R.id.live_background, "field 'liveBackground'");
        target.imageView1 = finder.castView(finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'"), R.id.imageView1, "field 'imageView1'");
        target.liveTitle = finder.castView(finder.findRequiredView(source, R.id.live_title, "field 'liveTitle'"), R.id.live_title, "field 'liveTitle'");
        target.livePeopleIv = finder.castView(finder.findRequiredView(source, R.id.live_people_iv, "field 'livePeopleIv'"), R.id.live_people_iv, "field 'livePeopleIv'");
        target.livePeopleCount = finder.castView(finder.findRequiredView(source, R.id.live_people_count, "field 'livePeopleCount'"), R.id.live_people_count, "field 'livePeopleCount'");
        target.imageView4 = finder.castView(finder.findRequiredView(source, R.id.imageView4, "field 'imageView4'"), R.id.imageView4, "field 'imageView4'");
        target.liveModerator = finder.castView(finder.findRequiredView(source, R.id.live_moderator, "field 'liveModerator'"), R.id.live_moderator, "field 'liveModerator'");
        target.videoLiving = finder.castView(finder.findRequiredView(source, R.id.video_living, "field 'videoLiving'"), R.id.video_living, "field 'videoLiving'");
        target.videoWillLive = finder.castView(finder.findRequiredView(source, R.id.video_will_live, "field 'videoWillLive'"), R.id.video_will_live, "field 'videoWillLive'");
        target.liveCategory = finder.castView(finder.findRequiredView(source, R.id.live_category, "field 'liveCategory'"), R.id.live_category, "field 'liveCategory'");
        target.moderatorHead = finder.castView(finder.findRequiredView(source, R.id.moderator_head, "field 'moderatorHead'"), R.id.moderator_head, "field 'moderatorHead'");
        target.liveFollows = finder.castView(finder.findRequiredView(source, R.id.live_follows, "field 'liveFollows'"), R.id.live_follows, "field 'liveFollows'");
        target.liveLikeCount = finder.castView(finder.findRequiredView(source, R.id.live_like_count, "field 'liveLikeCount'"), R.id.live_like_count, "field 'liveLikeCount'");
        target.liveLike = finder.castView(finder.findRequiredView(source, R.id.live_like, "field 'liveLike'"), R.id.live_like, "field 'liveLike'");
        target.playbackTime = finder.castView(finder.findRequiredView(source, R.id.playback_time, "field 'playbackTime'"), R.id.playback_time, "field 'playbackTime'");
        target.liveMore = finder.castView(finder.findRequiredView(source, R.id.live_more, "field 'liveMore'"), R.id.live_more, "field 'liveMore'");
        target.liveMessageCount = finder.castView(finder.findRequiredView(source, R.id.live_message_count, "field 'liveMessageCount'"), R.id.live_message_count, "field 'liveMessageCount'");
        target.liveMessage = finder.castView(finder.findRequiredView(source, R.id.live_message, "field 'liveMessage'"), R.id.live_message, "field 'liveMessage'");
        target.videoWatchedCount = finder.castView(finder.findRequiredView(source, R.id.video_watched_count, "field 'videoWatchedCount'"), R.id.video_watched_count, "field 'videoWatchedCount'");
        target.videoWatchedCountIv = finder.castView(finder.findRequiredView(source, R.id.video_watched_count_iv, "field 'videoWatchedCountIv'"), R.id.video_watched_count_iv, "field 'videoWatchedCountIv'");
        // view, liveMessageV, liveUserInfo and view2 are declared as plain View, so they are
        // stored straight from findRequiredView with no castView step.
        target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
        target.liveMessageV = finder.findRequiredView(source, R.id.live_message_v, "field 'liveMessageV'");
        target.videoTags = finder.castView(finder.findRequiredView(source, R.id.video_tags, "field 'videoTags'"), R.id.video_tags, "field 'videoTags'");
        target.videoPlay = finder.castView(finder.findRequiredView(source, R.id.video_play, "field 'videoPlay'"), R.id.video_play, "field 'videoPlay'");
        target.videoPlayback = finder.castView(finder.findRequiredView(source, R.id.video_playback, "field 'videoPlayback'"), R.id.video_playback, "field 'videoPlayback'");
        target.liveUserInfo = finder.findRequiredView(source, R.id.live_user_info, "field 'liveUserInfo'");
        target.view2 = finder.findRequiredView(source, R.id.view2, "field 'view2'");
        target.platformLivingLoading = finder.castView(finder.findRequiredView(source, R.id.platform_living_loading, "field 'platformLivingLoading'"), R.id.platform_living_loading, "field 'platformLivingLoading'");
        target.videoLiveLock = finder.castView(finder.findRequiredView(source, R.id.video_live_lock, "field 'videoLiveLock'"), R.id.video_live_lock, "field 'videoLiveLock'");
        return unbinder;
    }

    /**
     * Subclasses can override this to supply an unbinder that clears extra fields. It receives the
     * target before any field has been set.
     */
    protected ItemUnbinder<T> createUnbinder(T target) {
        return new ItemUnbinder<>(target);
    }

    /**
     * Keeps a reference to the bound row so that unbind can reach its fields later; the reference
     * is dropped once unbind has run.
     */
    protected static class ItemUnbinder<T extends PlatformLiveItem> implements Unbinder {
        private T target;

        protected ItemUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call throws instead of clearing
            // the fields again.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            // The fields are cleared before the target reference is dropped, because clearViews
            // needs the target to reach them.
            clearViews(this.target);
            this.target = null;
        }

        /**
         * Nulls the same fields that bindViews sets, in the same order. A field added to one
         * method has to be added to the other, or the row keeps holding that view after unbind.
         */
        protected void clearViews(T target) {
            target.backgroundPlatformLive = null;
            target.liveText = null;
            target.liveBackground = null;
            target.imageView1 = null;
            target.liveTitle = null;
            target.livePeopleIv = null;
            target.livePeopleCount = null;
            target.imageView4 = null;
            target.liveModerator = null;
            target.videoLiving = null;
            target.videoWillLive = null;
            target.liveCategory = null;
            target.moderatorHead = null;
            target.liveFollows = null;
            target.liveLikeCount = null;
            target.liveLike = null;
            target.playbackTime = null;
            target.liveMore = null;
            target.liveMessageCount = null;
            target.liveMessage = null;
            target.videoWatchedCount = null;
            target.videoWatchedCountIv = null;
            target.view = null;
            target.liveMessageV = null;
            target.videoTags = null;
            target.videoPlay = null;
            target.videoPlayback = null;
            target.liveUserInfo = null;
            target.view2 = null;
            target.platformLivingLoading = null;
            target.videoLiveLock = null;
        }
    }
}
