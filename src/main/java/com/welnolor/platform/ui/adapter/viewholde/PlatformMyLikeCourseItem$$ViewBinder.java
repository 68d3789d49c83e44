/*
 * Connects every view field of a PlatformMyLikeCourseItem to the view with the matching resource
 * id, and later sets those fields back to null. bind hands the work to bindViews. bindViews
 * creates the unbinder, then looks up each required view through the Finder and casts it to the
 * field's type. The returned unbinder's unbind clears the same sixteen fields and may succeed only
 * once per binding.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.view.LikeView;

/**
 * Implements ButterKnife's ViewBinder. The bound on T lets this binder serve
 * PlatformMyLikeCourseItem and its subclasses, because every field it touches is declared on that
 * class.
 */
public class PlatformMyLikeCourseItem$$ViewBinder<T extends PlatformMyLikeCourseItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens in bindViews. The returned Unbinder is the only handle for clearing the
    // fields later.
    return this.bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The unbinder is built before any lookup but returned only after all sixteen lookups succeed.
    // A failed lookup leaves the method before the return.
    PlatformMyLikeCourseItem$$ViewBinder.ViewUnbinder unbinder = this.createUnbinder(target);
    // Each line finds the view by id inside source, then castView converts it to the field's
    // declared type. The quoted field name goes into the error ButterKnife raises when the view is
    // absent or has the wrong type.
    target.liveBackground = finder.castView(finder.findRequiredView(source, R.id.live_background, "field 'liveBackground'"), R.id.live_background, "field 'liveBackground'");
    target.imageView1 = finder.castView(finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'"), R.id.imageView1, "field 'imageView1'");
    target.moderatorHead = finder.castView(finder.findRequiredView(source, R.id.moderator_head, "field 'moderatorHead'"), R.id.moderator_head, "field 'moderatorHead'");
    target.liveModerator = finder.castView(finder.findRequiredView(source, R.id.live_moderator, "field 'liveModerator'"), R.id.live_moderator, "field 'liveModerator'");
    target.liveTitle = finder.castView(finder.findRequiredView(source, R.id.live_title, "field 'liveTitle'"), R.id.live_title, "field 'liveTitle'");
    target.liveLikeIv = finder.castView(finder.findRequiredView(source, R.id.live_like_iv, "field 'liveLikeIv'"), R.id.live_like_iv, "field 'liveLikeIv'");
    target.liveLikeCount = finder.castView(finder.findRequiredView(source, R.id.live_like_count, "field 'liveLikeCount'"), R.id.live_like_count, "field 'liveLikeCount'");
    target.liveLike = finder.castView(finder.findRequiredView(source, R.id.live_like, "field 'liveLike'"), R.id.live_like, "field 'liveLike'");
    target.liveMessageIv = finder.castView(finder.findRequiredView(source, R.id.live_message_iv, "field 'liveMessageIv'"), R.id.live_message_iv, "field 'liveMessageIv'");
    target.liveMessageCount = finder.castView(finder.findRequiredView(source, R.id.live_message_count, "field 'liveMessageCount'"), R.id.live_message_count, "field 'liveMessageCount'");
    target.liveMessage = finder.castView(finder.findRequiredView(source, R.id.live_message, "field 'liveMessage'"), R.id.live_message, "field 'liveMessage'");
    target.liveSharedIv = finder.castView(finder.findRequiredView(source, R.id.live_shared_iv, "field 'liveSharedIv'"), R.id.live_shared_iv, "field 'liveSharedIv'");
    target.liveShared = finder.castView(finder.findRequiredView(source, R.id.live_shared, "field 'liveShared'"), R.id.live_shared, "field 'liveShared'");
    target.editChoose = finder.castView(finder.findRequiredView(source, R.id.edit_choose, "field 'editChoose'"), R.id.edit_choose, "field 'editChoose'");
    target.chooseRl = finder.castView(finder.findRequiredView(source, R.id.choose_rl, "field 'chooseRl'"), R.id.choose_rl, "field 'chooseRl'");
    // No castView is needed here because editChooseView is declared as a plain View.
    target.editChooseView = finder.findRequiredView(source, R.id.edit_choose_view, "field 'editChooseView'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own unbinder.
   */
  protected PlatformMyLikeCourseItem$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
    return new PlatformMyLikeCourseItem$$ViewBinder.ViewUnbinder(target);
  }

  /**
   * Holds the target until unbind runs, so the item stays reachable from the unbinder until then.
   */
  protected static class ViewUnbinder<T extends PlatformMyLikeCourseItem> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of clearing again.
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.clearFields(this.target);
        // Dropping the reference after clearing is what makes the next unbind call fail.
        this.target = null;
      }
    }

    /**
     * Nulls the same sixteen fields that bindViews set, so the item stops holding its views.
     */
    protected void clearFields(T target) {
      target.liveBackground = null;
      target.imageView1 = null;
      target.moderatorHead = null;
      target.liveModerator = null;
      target.liveTitle = null;
      target.liveLikeIv = null;
      target.liveLikeCount = null;
      target.liveLike = null;
      target.liveMessageIv = null;
      target.liveMessageCount = null;
      target.liveMessage = null;
      target.liveSharedIv = null;
      target.liveShared = null;
      target.editChoose = null;
      target.chooseRl = null;
      target.editChooseView = null;
    }
  }
}
