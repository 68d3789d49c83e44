/*
 * Binds the eight view fields of PlatformModeratorItem to views looked up by id under a source,
 * and returns an unbinder that clears the same fields. bind resolves each id with a required
 * lookup, so a missing view fails with a message naming the field. Each result is cast to the
 * field's declared type, for example RoundImageView for the avatar. newUnbinder creates the
 * unbinder, which keeps the target until one unbind call sets every field to null.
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

public class PlatformModeratorItem$$ViewBinder<T extends com.welnolor.platform.ui.adapter.viewholde.PlatformModeratorItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // newUnbinder is protected so that a subclass binder can return its own unbinder.
    ModeratorItemUnbinder<T> unbinder = newUnbinder(target);
    target.moderatorHead = finder.castView(finder.findRequiredView(source, R.id.moderator_head, "field 'moderatorHead'"),
        R.id.moderator_head, "field 'moderatorHead'");
    target.moderatorHeadType = finder.castView(finder.findRequiredView(source, R.id.moderator_head_type, "field 'moderatorHeadType'"),
        R.id.moderator_head_type, "field 'moderatorHeadType'");
    target.moderatorName = finder.castView(finder.findRequiredView(source, R.id.moderator_name, "field 'moderatorName'"),
        R.id.moderator_name, "field 'moderatorName'");
    target.categoryTv = finder.castView(finder.findRequiredView(source, R.id.category_tv, "field 'categoryTv'"),
        R.id.category_tv, "field 'categoryTv'");
    target.moderatorSignature = finder.castView(finder.findRequiredView(source, R.id.moderator_signature, "field 'moderatorSignature'"),
        R.id.moderator_signature, "field 'moderatorSignature'");
    target.moderatorFollews = finder.castView(finder.findRequiredView(source, R.id.moderator_follews, "field 'moderatorFollews'"),
        R.id.moderator_follews, "field 'moderatorFollews'");
    target.moderatorBackground = finder.castView(finder.findRequiredView(source, R.id.moderator_background,
        "field 'moderatorBackground'"), R.id.moderator_background, "field 'moderatorBackground'");
    target.moderatorArea = finder.castView(finder.findRequiredView(source, R.id.moderator_area, "field 'moderatorArea'"),
        R.id.moderator_area, "field 'moderatorArea'");
    return unbinder;
  }

  protected ModeratorItemUnbinder<T> newUnbinder(T target) {
    return new ModeratorItemUnbinder<>(target);
  }

  protected static class ModeratorItemUnbinder<T extends com.welnolor.platform.ui.adapter.viewholde.PlatformModeratorItem> implements Unbinder {
    private T target;

    protected ModeratorItemUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // unbind may run only once; a second call finds target null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Clears all eight fields that bind assigned; a view added to bind needs a matching line here.
     */
    protected void clearFields(T target) {
      target.moderatorHead = null;
      target.moderatorHeadType = null;
      target.moderatorName = null;
      target.categoryTv = null;
      target.moderatorSignature = null;
      target.moderatorFollews = null;
      target.moderatorBackground = null;
      target.moderatorArea = null;
    }
  }
}
