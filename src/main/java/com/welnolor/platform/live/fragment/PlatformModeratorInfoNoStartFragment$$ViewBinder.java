/*
 * Binds the no-start fragment's annotated view fields to the views in its layout and clears them
 * again on unbind. bindViews first lets the base binder bind the shared fields and return a
 * holder, then looks up each subclass view by resource id through the Finder and assigns it to the
 * matching field on the target. The FieldUnbinder returned to the caller reverses this: its
 * unbindViews runs the base cleanup and then sets each field bound here back to null. The two
 * lists must stay in step, so a field added to one needs adding to the other.
 */
package com.welnolor.platform.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.live.base.PlatformModeratorInfoBaseFragment$$ViewBinder;
import com.welnolor.platform.ui.view.FoldTextView;

/**
 * Extending the base fragment's binder lets the base fields be handled by super, so only fields
 * declared on PlatformModeratorInfoNoStartFragment appear here; the bound on T lets the
 * assignments below reach those package-visible fields.
 */
public class PlatformModeratorInfoNoStartFragment$$ViewBinder<T extends PlatformModeratorInfoNoStartFragment> extends PlatformModeratorInfoBaseFragment$$ViewBinder<T> {
  /**
   * Overridden so that any holder the base creates through this factory is a FieldUnbinder, which
   * also clears the subclass fields on unbind.
   */
  @Override
  protected FieldUnbinder<T> createHolder(T target) {
    return new FieldUnbinder<>(target);
  }

  @Override
  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The cast needs the base binder to return the holder built through createHolder; any other
    // type throws ClassCastException here, before any subclass view is bound.
    FieldUnbinder<T> unbinder = (FieldUnbinder<T>) super.bindViews(finder, target, source);

    // One local is reused for every lookup; each pair of lines finds a view by id and then stores
    // it in its field.
    View view;
    // findRequiredView fails when the id is not in the source layout, and castView fails when the
    // view is not of the field's declared type; the quoted text names the field in either error.
    view = finder.findRequiredView(source, R.id.moderator_head, "field 'moderatorHead'");
    target.moderatorHead = finder.castView(view, R.id.moderator_head, "field 'moderatorHead'");
    view = finder.findRequiredView(source, R.id.moderator_name, "field 'moderatorName'");
    target.moderatorName = finder.castView(view, R.id.moderator_name, "field 'moderatorName'");
    view = finder.findRequiredView(source, R.id.moderator_fans, "field 'moderatorFans'");
    target.moderatorFans = finder.castView(view, R.id.moderator_fans, "field 'moderatorFans'");
    view = finder.findRequiredView(source, R.id.moderator_follews, "field 'moderatorFollews'");
    target.moderatorFollews = finder.castView(view, R.id.moderator_follews, "field 'moderatorFollews'");
    // view1 is declared as a plain View, so it is assigned without a castView type check.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.video_title, "field 'videoTitle'");
    target.videoTitle = finder.castView(view, R.id.video_title, "field 'videoTitle'");
    view = finder.findRequiredView(source, R.id.video_start_at, "field 'videoStartAt'");
    target.videoStartAt = finder.castView(view, R.id.video_start_at, "field 'videoStartAt'");
    view = finder.findRequiredView(source, R.id.video_dec, "field 'videoDec'");
    target.videoDec = finder.castView(view, R.id.video_dec, "field 'videoDec'");
    view = finder.findRequiredView(source, R.id.video_reserves, "field 'videoReserves'");
    target.videoReserves = finder.castView(view, R.id.video_reserves, "field 'videoReserves'");
    view = finder.findRequiredView(source, R.id.video_reserves_count, "field 'videoReservesCount'");
    target.videoReservesCount = finder.castView(view, R.id.video_reserves_count, "field 'videoReservesCount'");
    view = finder.findRequiredView(source, R.id.live_shared, "field 'liveShared'");
    target.liveShared = finder.castView(view, R.id.live_shared, "field 'liveShared'");
    view = finder.findRequiredView(source, R.id.live_star, "field 'liveStar'");
    target.liveStar = finder.castView(view, R.id.live_star, "field 'liveStar'");
    view = finder.findRequiredView(source, R.id.curriculun_video_brand, "field 'curriculunVideoBrand'");
    target.curriculunVideoBrand = finder.castView(view, R.id.curriculun_video_brand, "field 'curriculunVideoBrand'");
    view = finder.findRequiredView(source, R.id.curriculun_live_real_category, "field 'curriculunLiveRealCategory'");
    target.curriculunLiveRealCategory = finder.castView(view, R.id.curriculun_live_real_category, "field 'curriculunLiveRealCategory'");
    view = finder.findRequiredView(source, R.id.curriculun_live_real_tag, "field 'curriculunLiveRealTag'");
    target.curriculunLiveRealTag = finder.castView(view, R.id.curriculun_live_real_tag, "field 'curriculunLiveRealTag'");
    view = finder.findRequiredView(source, R.id.live_like_count, "field 'liveLikeCount'");
    target.liveLikeCount = finder.castView(view, R.id.live_like_count, "field 'liveLikeCount'");
    view = finder.findRequiredView(source, R.id.no_start_background, "field 'noStartBackground'");
    target.noStartBackground = finder.castView(view, R.id.no_start_background, "field 'noStartBackground'");
    // The same holder the base returned is handed back, so the caller's unbind call reaches
    // FieldUnbinder.unbindViews.
    return unbinder;
  }

  /**
   * Holds the target from binding so the fields can be cleared later; the constructor only
   * forwards the target to the base holder.
   */
  protected static class FieldUnbinder<T extends PlatformModeratorInfoNoStartFragment> extends ModeratorBindingHolder<T> {
    protected FieldUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbindViews(T target) {
      // Base fields are cleared first, then every field bound in bindViews above, in the same
      // order, so no view reference outlives the unbind.
      super.unbindViews(target);

      target.moderatorHead = null;
      target.moderatorName = null;
      target.moderatorFans = null;
      target.moderatorFollews = null;
      target.view1 = null;
      target.videoTitle = null;
      target.videoStartAt = null;
      target.videoDec = null;
      target.videoReserves = null;
      target.videoReservesCount = null;
      target.liveShared = null;
      target.liveStar = null;
      target.curriculunVideoBrand = null;
      target.curriculunLiveRealCategory = null;
      target.curriculunLiveRealTag = null;
      target.liveLikeCount = null;
      target.noStartBackground = null;
    }
  }
}
