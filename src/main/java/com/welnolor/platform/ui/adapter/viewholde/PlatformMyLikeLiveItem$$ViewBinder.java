/*
 * Binds each annotated view field of a PlatformMyLikeLiveItem to the view with the matching id
 * under a source, using the ButterKnife Finder, and returns an Unbinder that later sets those
 * fields back to null. bind hands straight to bindViews, which looks up each id, checks the view's
 * type and assigns it, then returns an unbinder made before the first lookup. The unbinder holds
 * the item until unbind is called once, and clearViews resets the same twenty-nine fields that
 * bindViews fills.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.view.LikeView;

/**
 * The type parameter lets the same binder serve PlatformMyLikeLiveItem or a subclass, so the
 * fields are written through the caller's own type without a cast.
 */
public class PlatformMyLikeLiveItem$$ViewBinder<T extends PlatformMyLikeLiveItem> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return bindViews(finder, target, source);
    }

    /**
     * Each field takes two steps: findRequiredView locates the view by id under source and throws,
     * quoting the field description, if it is absent; castView then converts it to the field's
     * declared type and throws the same way on a type mismatch. A failure part way leaves the
     * earlier fields assigned and the later ones untouched, and no unbinder is returned.
     */
    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so it already refers to the target; the caller
        // only receives it if every lookup succeeds.
        Unbinder unbinder = createUnbinder(target);
        View view;
        // The quoted string only labels error messages with the target field; it has no effect on
        // which view is found.
        view = finder.findRequiredView(source, R.id.live_background, "field 'liveBackground'");
        target.liveBackground = finder.castView(view, R.id.live_background, "field 'liveBackground'");
        view = finder.findRequiredView(source, R.id.video_living, "field 'videoLiving'");
        target.videoLiving = finder.castView(view, R.id.video_living, "field 'videoLiving'");
        view = finder.findRequiredView(source, R.id.video_watched_count, "field 'videoWatchedCount'");
        target.videoWatchedCount = finder.castView(view, R.id.video_watched_count, "field 'videoWatchedCount'");
        view = finder.findRequiredView(source, R.id.video_watched_count_iv, "field 'videoWatchedCountIv'");
        target.videoWatchedCountIv = finder.castView(view, R.id.video_watched_count_iv, "field 'videoWatchedCountIv'");
        view = finder.findRequiredView(source, R.id.video_will_live, "field 'videoWillLive'");
        target.videoWillLive = finder.castView(view, R.id.video_will_live, "field 'videoWillLive'");
        view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
        target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
        view = finder.findRequiredView(source, R.id.moderator_head, "field 'moderatorHead'");
        target.moderatorHead = finder.castView(view, R.id.moderator_head, "field 'moderatorHead'");
        view = finder.findRequiredView(source, R.id.live_moderator, "field 'liveModerator'");
        target.liveModerator = finder.castView(view, R.id.live_moderator, "field 'liveModerator'");
        view = finder.findRequiredView(source, R.id.live_category, "field 'liveCategory'");
        target.liveCategory = finder.castView(view, R.id.live_category, "field 'liveCategory'");
        view = finder.findRequiredView(source, R.id.live_start, "field 'liveStart'");
        target.liveStart = finder.castView(view, R.id.live_start, "field 'liveStart'");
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
        view = finder.findRequiredView(source, R.id.live_like, "field 'liveLike'");
        target.liveLike = finder.castView(view, R.id.live_like, "field 'liveLike'");
        view = finder.findRequiredView(source, R.id.live_message_iv, "field 'liveMessageIv'");
        target.liveMessageIv = finder.castView(view, R.id.live_message_iv, "field 'liveMessageIv'");
        view = finder.findRequiredView(source, R.id.live_message_count, "field 'liveMessageCount'");
        target.liveMessageCount = finder.castView(view, R.id.live_message_count, "field 'liveMessageCount'");
        view = finder.findRequiredView(source, R.id.live_message, "field 'liveMessage'");
        target.liveMessage = finder.castView(view, R.id.live_message, "field 'liveMessage'");
        view = finder.findRequiredView(source, R.id.playback_time, "field 'playbackTime'");
        target.playbackTime = finder.castView(view, R.id.playback_time, "field 'playbackTime'");
        view = finder.findRequiredView(source, R.id.live_shared_iv, "field 'liveSharedIv'");
        target.liveSharedIv = finder.castView(view, R.id.live_shared_iv, "field 'liveSharedIv'");
        view = finder.findRequiredView(source, R.id.live_shared, "field 'liveShared'");
        target.liveShared = finder.castView(view, R.id.live_shared, "field 'liveShared'");
        view = finder.findRequiredView(source, R.id.edit_choose, "field 'editChoose'");
        target.editChoose = finder.castView(view, R.id.edit_choose, "field 'editChoose'");
        view = finder.findRequiredView(source, R.id.cl, "field 'cl'");
        target.cl = finder.castView(view, R.id.cl, "field 'cl'");
        view = finder.findRequiredView(source, R.id.choose_rl, "field 'chooseRl'");
        target.chooseRl = finder.castView(view, R.id.choose_rl, "field 'chooseRl'");
        view = finder.findRequiredView(source, R.id.video_playback, "field 'videoPlayback'");
        target.videoPlayback = finder.castView(view, R.id.video_playback, "field 'videoPlayback'");
        view = finder.findRequiredView(source, R.id.video_tags, "field 'videoTags'");
        target.videoTags = finder.castView(view, R.id.video_tags, "field 'videoTags'");
        // The field is declared as plain View, so no type check is needed and the found view is
        // assigned as is.
        target.editChooseView = finder.findRequiredView(source, R.id.edit_choose_view, "field 'editChooseView'");
        // Same two-step lookup as above; castView checks the found view against the ImageView type
        // of the field.
        view = finder.findRequiredView(source, R.id.video_live_lock, "field 'videoLiveLock'");
        target.videoLiveLock = finder.castView(view, R.id.video_live_lock, "field 'videoLiveLock'");
        // Calling unbind on this once clears every field set above; a second call throws.
        return unbinder;
    }

    /**
     * Overridable hook, so a subclass binder can return an ItemUnbinder subclass whose clearViews
     * also resets extra fields.
     */
    protected ItemUnbinder<T> createUnbinder(T target) {
        return new ItemUnbinder(target);
    }

    /**
     * Keeps the bound item so unbind can null its view fields, then drops that reference so the
     * unbinder no longer holds the item.
     */
    protected static class ItemUnbinder<T extends PlatformMyLikeLiveItem> implements Unbinder {
        /**
         * Non-null from construction until unbind; null afterwards is what marks the bindings as
         * cleared.
         */
        private T target;

        protected ItemUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws IllegalStateException instead of clearing again.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearViews(this.target);
            // Set only after clearViews returns, so the unbinder keeps its target if clearing
            // throws.
            this.target = null;
        }

        /**
         * Sets to null exactly the fields bindViews assigns, in the same order; any field added to
         * bindViews needs a matching line here, or it keeps its view after unbind.
         */
        protected void clearViews(T target) {
            target.liveBackground = null;
            target.videoLiving = null;
            target.videoWatchedCount = null;
            target.videoWatchedCountIv = null;
            target.videoWillLive = null;
            target.imageView1 = null;
            target.moderatorHead = null;
            target.liveModerator = null;
            target.liveCategory = null;
            target.liveStart = null;
            target.liveTitle = null;
            target.livePeopleIv = null;
            target.livePeopleCount = null;
            target.liveLikeIv = null;
            target.liveLikeCount = null;
            target.liveLike = null;
            target.liveMessageIv = null;
            target.liveMessageCount = null;
            target.liveMessage = null;
            target.playbackTime = null;
            target.liveSharedIv = null;
            target.liveShared = null;
            target.editChoose = null;
            target.cl = null;
            target.chooseRl = null;
            target.videoPlayback = null;
            target.videoTags = null;
            target.editChooseView = null;
            target.videoLiveLock = null;
        }
    }
}
