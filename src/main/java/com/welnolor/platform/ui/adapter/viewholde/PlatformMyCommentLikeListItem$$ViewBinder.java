/*
 * Binds the three views of the comment-like list item layout into the item's package-visible
 * fields and hands back an unbinder that clears them again. bind delegates to bindViews, which
 * finds each view by id through the Finder, casts it to the field's declared type and assigns it.
 * The returned BindingUnbinder keeps the target until unbind nulls the same three fields.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.RoundImageView;

public class PlatformMyCommentLikeListItem$$ViewBinder<T extends PlatformMyCommentLikeListItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * The unbinder is created before any lookup, so a subclass that overrides createUnbinder gets
   * its own unbinder back from the same binding pass.
   */
  public Unbinder bindViews(Finder finder, T target, Object source) {    BindingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted field description when the id is absent, so each id
    // listed here must exist in the item layout.
    view = finder.findRequiredView(source, R.id.moderator_head, "field 'moderatorHead'");
    target.moderatorHead = finder.castView(view, R.id.moderator_head, "field 'moderatorHead'");
    view = finder.findRequiredView(source, R.id.moderator_name, "field 'moderatorName'");
    target.moderatorName = finder.castView(view, R.id.moderator_name, "field 'moderatorName'");
    view = finder.findRequiredView(source, R.id.moderator_background, "field 'moderatorBackground'");
    target.moderatorBackground = finder.castView(view, R.id.moderator_background, "field 'moderatorBackground'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder that also clears fields it adds.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<>(target);
  }

  protected static class BindingUnbinder<T extends PlatformMyCommentLikeListItem> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Nulls exactly the fields bindViews assigned; a field added to one method needs the matching
     * line in the other.
     */
    protected void unbindFields(T target) {
      target.moderatorHead = null;
      target.moderatorName = null;
      target.moderatorBackground = null;
    }
  }
}
