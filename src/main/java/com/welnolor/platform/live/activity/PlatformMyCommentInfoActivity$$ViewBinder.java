/*
 * Binds this screen's layout views into the activity's fields and later clears them. bindViews
 * first lets the BaseLoadingActivity binder bind its own views and hand back the releaser, then
 * looks up each id and casts it to the field's declared type. Releasing runs the same way: the
 * parent clears its views before this class nulls its own. The result of super.bindViews is cast
 * to FieldReleaser, so the parent must return the object that createUnbinder here creates.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.BaseLoadingActivity$$ViewBinder;

/**
 * T is bounded by PlatformMyCommentInfoActivity so the binder can assign straight into that
 * activity's package-private view fields.
 */
public class PlatformMyCommentInfoActivity$$ViewBinder<T extends PlatformMyCommentInfoActivity> extends BaseLoadingActivity$$ViewBinder<T> {

	/**
	 * Both entry points share one path. Binding through bind or bindViews has the same effect and
	 * returns the same releaser.
	 */
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return bindViews(finder, target, source);
	}

	@Override
	public Unbinder bindViews(Finder finder, final T target, Object source) {
		// The parent runs first so the base loading views exist before these fields are filled.
		// Its returned releaser is reused rather than a new one being built here.
		PlatformMyCommentInfoActivity$$ViewBinder.FieldReleaser<T> releaser = (PlatformMyCommentInfoActivity$$ViewBinder.FieldReleaser)super.bindViews(finder, target, source);
		// findRequiredView takes the field description so that, if the id is missing from the
		// inflated layout, ButterKnife's failure names the field. castView then checks the view
		// against the field type.
		target.commentBack = finder.castView(finder.findRequiredView(source, R.id.comment_back, "field \'commentBack\'"), R.id.comment_back, "field \'commentBack\'");
		target.moderatorHead = finder.castView(finder.findRequiredView(source, R.id.moderator_head, "field \'moderatorHead\'"), R.id.moderator_head, "field \'moderatorHead\'");
		target.myHeadType = finder.castView(finder.findRequiredView(source, R.id.my_head_type, "field \'myHeadType\'"), R.id.my_head_type, "field \'myHeadType\'");
		target.liveModerator = finder.castView(finder.findRequiredView(source, R.id.live_moderator, "field \'liveModerator\'"), R.id.live_moderator, "field \'liveModerator\'");
		target.liveCategory = finder.castView(finder.findRequiredView(source, R.id.live_category, "field \'liveCategory\'"), R.id.live_category, "field \'liveCategory\'");
		target.commentContent = finder.castView(finder.findRequiredView(source, R.id.comment_content, "field \'commentContent\'"), R.id.comment_content, "field \'commentContent\'");
		target.videoIv = finder.castView(finder.findRequiredView(source, R.id.video_iv, "field \'videoIv\'"), R.id.video_iv, "field \'videoIv\'");
		target.videoTitle = finder.castView(finder.findRequiredView(source, R.id.video_title, "field \'videoTitle\'"), R.id.video_title, "field \'videoTitle\'");
		target.commentTime = finder.castView(finder.findRequiredView(source, R.id.comment_time, "field \'commentTime\'"), R.id.comment_time, "field \'commentTime\'");
		target.commentDelete = finder.castView(finder.findRequiredView(source, R.id.comment_delete, "field \'commentDelete\'"), R.id.comment_delete, "field \'commentDelete\'");
		target.likeHead = finder.castView(finder.findRequiredView(source, R.id.like_head, "field \'likeHead\'"), R.id.like_head, "field \'likeHead\'");
		target.likeCount = finder.castView(finder.findRequiredView(source, R.id.like_count, "field \'likeCount\'"), R.id.like_count, "field \'likeCount\'");
		target.likeCountIv = finder.castView(finder.findRequiredView(source, R.id.like_count_iv, "field \'likeCountIv\'"), R.id.like_count_iv, "field \'likeCountIv\'");
		target.commentAll = finder.castView(finder.findRequiredView(source, R.id.comment_all, "field \'commentAll\'"), R.id.comment_all, "field \'commentAll\'");
		target.commentNone = finder.castView(finder.findRequiredView(source, R.id.comment_none, "field \'commentNone\'"), R.id.comment_none, "field \'commentNone\'");
		target.likeIv = finder.castView(finder.findRequiredView(source, R.id.like_iv, "field \'likeIv\'"), R.id.like_iv, "field \'likeIv\'");
		target.likeHead1 = finder.castView(finder.findRequiredView(source, R.id.like_head_1, "field \'likeHead1\'"), R.id.like_head_1, "field \'likeHead1\'");
		target.likeHead2 = finder.castView(finder.findRequiredView(source, R.id.like_head_2, "field \'likeHead2\'"), R.id.like_head_2, "field \'likeHead2\'");
		target.likeHead3 = finder.castView(finder.findRequiredView(source, R.id.like_head_3, "field \'likeHead3\'"), R.id.like_head_3, "field \'likeHead3\'");
		target.writeBackground = finder.castView(finder.findRequiredView(source, R.id.write_background, "field \'writeBackground\'"), R.id.write_background, "field \'writeBackground\'");
		target.writeLike = finder.castView(finder.findRequiredView(source, R.id.write_like, "field \'writeLike\'"), R.id.write_like, "field \'writeLike\'");
		// videoView is declared as a plain View, so the found view is assigned without a cast.
		target.videoView = finder.findRequiredView(source, R.id.video_view, "field \'videoView\'");
		target.messageNoComment = finder.castView(finder.findRequiredView(source, R.id.message_no_comment, "field \'messageNoComment\'"), R.id.message_no_comment, "field \'messageNoComment\'");
		target.comment = finder.castView(finder.findRequiredView(source, R.id.comment, "field \'comment\'"), R.id.comment, "field \'comment\'");
		// The caller keeps this releaser. Calling unbind on it is the only way these fields get
		// cleared.
		return releaser;
	}

	@Override
	protected PlatformMyCommentInfoActivity$$ViewBinder.FieldReleaser<T> createUnbinder(T target) {
		// Used by the parent binder to create the releaser. Returning FieldReleaser lets the cast
		// in bindViews succeed and lets releaseViews cover this class's fields.
		return new FieldReleaser<>(target);
	}

	/**
	 * Extends the loading-activity releaser so that one unbind clears both the base views and the
	 * views listed here.
	 */
	protected static class FieldReleaser<T extends PlatformMyCommentInfoActivity> extends BaseLoadingActivity$$ViewBinder.LoadingActivityUnbinder<T> {
		protected FieldReleaser(T target) {
			super(target);
		}

		/**
		 * Called when the releaser is unbound. Any code touching these fields afterwards sees
		 * null.
		 */
		@Override
		protected void releaseViews(T target) {
			// Parent fields are cleared first, mirroring the bind order in bindViews.
			super.releaseViews(target);
			// Nulling each field drops the activity's references to the layout's views. Every
			// field assigned in bindViews is cleared here.
			target.commentBack = null;
			target.moderatorHead = null;
			target.myHeadType = null;
			target.liveModerator = null;
			target.liveCategory = null;
			target.commentContent = null;
			target.videoIv = null;
			target.videoTitle = null;
			target.commentTime = null;
			target.commentDelete = null;
			target.likeHead = null;
			target.likeCount = null;
			target.likeCountIv = null;
			target.commentAll = null;
			target.commentNone = null;
			target.likeIv = null;
			target.likeHead1 = null;
			target.likeHead2 = null;
			target.likeHead3 = null;
			target.writeBackground = null;
			target.writeLike = null;
			target.videoView = null;
			target.messageNoComment = null;
			target.comment = null;
		}
	}
}
