/*
 * Binds the comment list row's views to the PlatformMyCommentItem fields and clears them again.
 * bind() looks up each view by its resource id in the source, casts it to the field's declared
 * type and stores it on the target. It then returns an unbinder that holds that target. Calling
 * unbind() on the unbinder nulls the same fields and drops its reference, so a second call fails.
 * The ids and field names passed here must match the @BindView fields of the item class and its
 * layout.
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
 * The type bound is PlatformMyCommentItem so that every package-private view field of the item can
 * be assigned directly.
 */
public class PlatformMyCommentItem$$ViewBinder<T extends PlatformMyCommentItem> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup and keeps the target, so the caller later clears the
    // very object that was filled here.
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with a message naming the field if the id is absent from the source.
    // castView then converts the found view to the field's type, such as ImageView here. The
    // description string is repeated so that both failure messages name the same field.
    target.liveBackground = finder.castView(finder.findRequiredView(source, R.id.live_background, "field 'liveBackground'"),
        R.id.live_background, "field 'liveBackground'");
    target.videoWatchedCount = finder.castView(finder.findRequiredView(source, R.id.video_watched_count, "field 'videoWatchedCount'"),
        R.id.video_watched_count, "field 'videoWatchedCount'");
    target.videoWatchedCountIv = finder.castView(finder.findRequiredView(source, R.id.video_watched_count_iv,
        "field 'videoWatchedCountIv'"), R.id.video_watched_count_iv, "field 'videoWatchedCountIv'");
    target.imageView1 = finder.castView(finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'"), R.id.imageView1,
        "field 'imageView1'");
    target.moderatorHead = finder.castView(finder.findRequiredView(source, R.id.moderator_head, "field 'moderatorHead'"),
        R.id.moderator_head, "field 'moderatorHead'");
    target.liveModerator = finder.castView(finder.findRequiredView(source, R.id.live_moderator, "field 'liveModerator'"),
        R.id.live_moderator, "field 'liveModerator'");
    target.liveStart = finder.castView(finder.findRequiredView(source, R.id.live_start, "field 'liveStart'"), R.id.live_start,
        "field 'liveStart'");
    target.liveLikeIv = finder.castView(finder.findRequiredView(source, R.id.live_like_iv, "field 'liveLikeIv'"), R.id.live_like_iv,
        "field 'liveLikeIv'");
    target.liveLikeCount = finder.castView(finder.findRequiredView(source, R.id.live_like_count, "field 'liveLikeCount'"),
        R.id.live_like_count, "field 'liveLikeCount'");
    target.liveLike = finder.castView(finder.findRequiredView(source, R.id.live_like, "field 'liveLike'"), R.id.live_like,
        "field 'liveLike'");
    target.liveMessageIv = finder.castView(finder.findRequiredView(source, R.id.live_message_iv, "field 'liveMessageIv'"),
        R.id.live_message_iv, "field 'liveMessageIv'");
    target.liveMessageCount = finder.castView(finder.findRequiredView(source, R.id.live_message_count, "field 'liveMessageCount'"),
        R.id.live_message_count, "field 'liveMessageCount'");
    target.liveMessage = finder.castView(finder.findRequiredView(source, R.id.live_message, "field 'liveMessage'"),
        R.id.live_message, "field 'liveMessage'");
    target.liveSharedIv = finder.castView(finder.findRequiredView(source, R.id.live_shared_iv, "field 'liveSharedIv'"),
        R.id.live_shared_iv, "field 'liveSharedIv'");
    target.liveShared = finder.castView(finder.findRequiredView(source, R.id.live_shared, "field 'liveShared'"), R.id.live_shared,
        "field 'liveShared'");
    target.playbackTime = finder.castView(finder.findRequiredView(source, R.id.playback_time, "field 'playbackTime'"),
        R.id.playback_time, "field 'playbackTime'");
    target.editChoose = finder.castView(finder.findRequiredView(source, R.id.edit_choose, "field 'editChoose'"), R.id.edit_choose,
        "field 'editChoose'");
    // The shared id R.id.title must resolve inside this row's layout. If another layout has a view
    // with the same id, whichever one the source finds first is bound.
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.commentContent = finder.castView(finder.findRequiredView(source, R.id.comment_content, "field 'commentContent'"),
        R.id.comment_content, "field 'commentContent'");
    target.liveCategory = finder.castView(finder.findRequiredView(source, R.id.live_category, "field 'liveCategory'"),
        R.id.live_category, "field 'liveCategory'");
    target.boder = finder.castView(finder.findRequiredView(source, R.id.boder, "field 'boder'"), R.id.boder, "field 'boder'");
    target.myCommentCl = finder.castView(finder.findRequiredView(source, R.id.my_comment_cl, "field 'myCommentCl'"),
        R.id.my_comment_cl, "field 'myCommentCl'");
    target.myHeadType = finder.castView(finder.findRequiredView(source, R.id.my_head_type, "field 'myHeadType'"), R.id.my_head_type,
        "field 'myHeadType'");
    target.chooseRl = finder.castView(finder.findRequiredView(source, R.id.choose_rl, "field 'chooseRl'"), R.id.choose_rl,
        "field 'chooseRl'");
    target.liveBar = finder.castView(finder.findRequiredView(source, R.id.live_bar, "field 'liveBar'"), R.id.live_bar,
        "field 'liveBar'");
    // editChooseView is declared as a plain View, so the found view is stored without a cast.
    target.editChooseView = finder.findRequiredView(source, R.id.edit_choose_view, "field 'editChooseView'");
    target.videoLiveLock = finder.castView(finder.findRequiredView(source, R.id.video_live_lock, "field 'videoLiveLock'"),
        R.id.video_live_lock, "field 'videoLiveLock'");
    target.moderatorMore = finder.castView(finder.findRequiredView(source, R.id.moderator_more, "field 'moderatorMore'"),
        R.id.moderator_more, "field 'moderatorMore'");
    target.messageNoComment = finder.castView(finder.findRequiredView(source, R.id.message_no_comment, "field 'messageNoComment'"),
        R.id.message_no_comment, "field 'messageNoComment'");
    target.backgroundPlatformLive = finder.castView(finder.findRequiredView(source, R.id.background_platform_live,
        "field 'backgroundPlatformLive'"), R.id.background_platform_live, "field 'backgroundPlatformLive'");
    // All thirty fields are set before the unbinder is returned. If any lookup fails, the method
    // stops at that field and no unbinder is handed back.
    return unbinder;
  }

  /**
   * This is a protected hook: a subclass binder can return its own unbinder subclass to clear
   * extra fields.
   */
  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  /**
   * Keeps the bound item until unbind() so that its view fields can be released, for example when
   * the row is recycled or destroyed.
   */
  protected static class ViewBinderUnbinder<T extends PlatformMyCommentItem> implements Unbinder {
    /**
     * A null value marks the bindings as already cleared. It is the only state the unbinder keeps.
     */
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() throws instead of clearing quietly, because the target was nulled on the
      // first call.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(this.target);
      // Dropping the reference here, after clearViews, lets the item and its views be collected
      // and arms the guard above.
      this.target = null;
    }

    /**
     * Nulls exactly the fields bind() assigns. A field added to bind() must also be added here, or
     * its view outlives the unbind.
     */
    protected void clearViews(T target) {
      target.liveBackground = null;
      target.videoWatchedCount = null;
      target.videoWatchedCountIv = null;
      target.imageView1 = null;
      target.moderatorHead = null;
      target.liveModerator = null;
      target.liveStart = null;
      target.liveLikeIv = null;
      target.liveLikeCount = null;
      target.liveLike = null;
      target.liveMessageIv = null;
      target.liveMessageCount = null;
      target.liveMessage = null;
      target.liveSharedIv = null;
      target.liveShared = null;
      target.playbackTime = null;
      target.editChoose = null;
      target.title = null;
      target.commentContent = null;
      target.liveCategory = null;
      target.boder = null;
      target.myCommentCl = null;
      target.myHeadType = null;
      target.chooseRl = null;
      target.liveBar = null;
      target.editChooseView = null;
      target.videoLiveLock = null;
      target.moderatorMore = null;
      target.messageNoComment = null;
      target.backgroundPlatformLive = null;
    }
  }
}
