/*
 * Binds the playback fragment's annotated view fields to the views in its layout, and clears them
 * again on unbind. bindViews first lets the base moderator-info binder bind its own fields and
 * build the unbind holder. It then looks up each required view of this fragment by id and assigns
 * it to the matching field. The holder it returns clears the base fields and then these fields, so
 * after unbind every field set here is null again.
 */
package com.welnolor.platform.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.live.base.PlatformModeratorInfoBaseFragment$$ViewBinder;
import com.welnolor.platform.ui.MyScrollView;
import com.welnolor.platform.ui.NoScrollRecyclerView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.view.LikeView;

/**
 * The type bound T is the playback fragment, so every field assigned below must be visible on it.
 * The superclass handles the fields that the base fragment declares.
 */
public class PlatformModeratorInfoPlayBackFragment$$ViewBinder<T extends PlatformModeratorInfoPlayBackFragment> extends PlatformModeratorInfoBaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The superclass call must come first because it returns the holder. The cast assumes that
        // holder is a PlayBackBindingHolder, which is the type the createHolder override below
        // produces.
        PlayBackBindingHolder holder = (PlayBackBindingHolder) super.bindViews(finder, target, source);
        // In ButterKnife, findRequiredView throws if the id is absent from source, and castView
        // throws if the view is not the field's type. The quoted field name is used only in those
        // error messages.
        target.moderatorHead = finder.castView(finder.findRequiredView(source, R.id.moderator_head, "field 'moderatorHead'"), R.id.moderator_head, "field 'moderatorHead'");
        target.moderatorName = finder.castView(finder.findRequiredView(source, R.id.moderator_name, "field 'moderatorName'"), R.id.moderator_name, "field 'moderatorName'");
        target.moderatorFans = finder.castView(finder.findRequiredView(source, R.id.moderator_fans, "field 'moderatorFans'"), R.id.moderator_fans, "field 'moderatorFans'");
        target.moderatorFollews = finder.castView(finder.findRequiredView(source, R.id.moderator_follews, "field 'moderatorFollews'"), R.id.moderator_follews, "field 'moderatorFollews'");
        // view1 and view5 are declared as plain View, so no cast step is needed for them.
        target.view1 = finder.findRequiredView(source, R.id.view1, "field 'view1'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.videoTitle = finder.castView(finder.findRequiredView(source, R.id.video_title, "field 'videoTitle'"), R.id.video_title, "field 'videoTitle'");
        target.videoStartAt = finder.castView(finder.findRequiredView(source, R.id.video_start_at, "field 'videoStartAt'"), R.id.video_start_at, "field 'videoStartAt'");
        target.ivLiveWatchCount = finder.castView(finder.findRequiredView(source, R.id.iv_live_watch_count, "field 'ivLiveWatchCount'"), R.id.iv_live_watch_count, "field 'ivLiveWatchCount'");
        target.tvLiveWatchCount = finder.castView(finder.findRequiredView(source, R.id.tv_live_watch_count, "field 'tvLiveWatchCount'"), R.id.tv_live_watch_count, "field 'tvLiveWatchCount'");
        target.liveLike = finder.castView(finder.findRequiredView(source, R.id.live_like, "field 'liveLike'"), R.id.live_like, "field 'liveLike'");
        target.liveLikeCount = finder.castView(finder.findRequiredView(source, R.id.live_like_count, "field 'liveLikeCount'"), R.id.live_like_count, "field 'liveLikeCount'");
        target.videoDec = finder.castView(finder.findRequiredView(source, R.id.video_dec, "field 'videoDec'"), R.id.video_dec, "field 'videoDec'");
        target.view5 = finder.findRequiredView(source, R.id.view5, "field 'view5'");
        target.relatedRecyclerView = finder.castView(finder.findRequiredView(source, R.id.related_recyclerView, "field 'relatedRecyclerView'"), R.id.related_recyclerView, "field 'relatedRecyclerView'");
        target.liveStar = finder.castView(finder.findRequiredView(source, R.id.live_star, "field 'liveStar'"), R.id.live_star, "field 'liveStar'");
        target.liveShared = finder.castView(finder.findRequiredView(source, R.id.live_shared, "field 'liveShared'"), R.id.live_shared, "field 'liveShared'");
        target.writeBackground = finder.castView(finder.findRequiredView(source, R.id.write_background, "field 'writeBackground'"), R.id.write_background, "field 'writeBackground'");
        target.commentCount = finder.castView(finder.findRequiredView(source, R.id.comment_count, "field 'commentCount'"), R.id.comment_count, "field 'commentCount'");
        target.comment = finder.castView(finder.findRequiredView(source, R.id.comment, "field 'comment'"), R.id.comment, "field 'comment'");
        target.starIv = finder.castView(finder.findRequiredView(source, R.id.star_iv, "field 'starIv'"), R.id.star_iv, "field 'starIv'");
        target.start = finder.castView(finder.findRequiredView(source, R.id.start, "field 'start'"), R.id.start, "field 'start'");
        target.share = finder.castView(finder.findRequiredView(source, R.id.share, "field 'share'"), R.id.share, "field 'share'");
        target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
        target.likeIv = finder.castView(finder.findRequiredView(source, R.id.like_iv, "field 'likeIv'"), R.id.like_iv, "field 'likeIv'");
        target.curriculunVideoBrand = finder.castView(finder.findRequiredView(source, R.id.curriculun_video_brand, "field 'curriculunVideoBrand'"), R.id.curriculun_video_brand, "field 'curriculunVideoBrand'");
        target.curriculunLiveRealCategory = finder.castView(finder.findRequiredView(source, R.id.curriculun_live_real_category, "field 'curriculunLiveRealCategory'"), R.id.curriculun_live_real_category, "field 'curriculunLiveRealCategory'");
        target.curriculunLiveRealTag = finder.castView(finder.findRequiredView(source, R.id.curriculun_live_real_tag, "field 'curriculunLiveRealTag'"), R.id.curriculun_live_real_tag, "field 'curriculunLiveRealTag'");
        target.noComment = finder.castView(finder.findRequiredView(source, R.id.no_comment, "field 'noComment'"), R.id.no_comment, "field 'noComment'");
        // The same holder is handed back to the caller, which calls its unbindViews on unbind to
        // clear both the base fields and these fields.
        return holder;
    }

    @Override
    protected PlayBackBindingHolder<T> createHolder(T target) {
        return new PlayBackBindingHolder<>(target);
    }

    /**
     * Holds the target between bind and unbind. The only thing it adds over the base holder is the
     * longer list of fields to clear.
     */
    protected static class PlayBackBindingHolder<T extends PlatformModeratorInfoPlayBackFragment> extends PlatformModeratorInfoBaseFragment$$ViewBinder.ModeratorBindingHolder<T> {
        protected PlayBackBindingHolder(T target) {
            super(target);
        }

        @Override
        protected void unbindViews(T target) {
            // The base fields are cleared first, and then each field this binder set in bindViews
            // is cleared in the same order.
            super.unbindViews(target);
            target.moderatorHead = null;
            target.moderatorName = null;
            target.moderatorFans = null;
            target.moderatorFollews = null;
            target.view1 = null;
            target.recyclerView = null;
            target.videoTitle = null;
            target.videoStartAt = null;
            target.ivLiveWatchCount = null;
            target.tvLiveWatchCount = null;
            target.liveLike = null;
            target.liveLikeCount = null;
            target.videoDec = null;
            target.view5 = null;
            target.relatedRecyclerView = null;
            target.liveStar = null;
            target.liveShared = null;
            target.writeBackground = null;
            target.commentCount = null;
            target.comment = null;
            target.starIv = null;
            target.start = null;
            target.share = null;
            target.scrollView = null;
            target.likeIv = null;
            target.curriculunVideoBrand = null;
            target.curriculunLiveRealCategory = null;
            target.curriculunLiveRealTag = null;
            target.noComment = null;
        }
    }
}
