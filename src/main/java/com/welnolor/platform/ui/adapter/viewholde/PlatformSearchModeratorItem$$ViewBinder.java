/*
 * Binds the six annotated view fields of the moderator search row by id and returns an unbinder
 * that clears them. Each lookup is required and cast to the field's class, so a missing id or a
 * mismatched view type makes binding throw with the field name. The unbinder holds the row until
 * its one allowed unbind, which nulls the six fields and then its own reference.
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

public class PlatformSearchModeratorItem$$ViewBinder<T extends PlatformSearchModeratorItem>
    implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  /**
   * A subclass can override this to return an unbinder that releases more fields.
   */
  protected ModeratorItemUnbinder<T> createUnbinder(T target) {
    return new ModeratorItemUnbinder(target);
  }

  protected static class ModeratorItemUnbinder<T extends PlatformSearchModeratorItem> implements
      Unbinder {
    private T target;

    protected ModeratorItemUnbinder(T target) {
      this.target = target;
    }

    public final void unbind() {
      T target = this.target;
      // A repeated unbind throws instead of clearing fields twice.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.releaseViews(target);
        this.target = null;
      }
    }

    /**
     * Must cover every field that bindViews assigns, or that view stays referenced after unbind.
     */
    protected void releaseViews(T target) {
      target.moderatorHead = null;
      target.moderatorName = null;
      target.moderatorSignature = null;
      target.moderatorFans = null;
      target.moderatorFollews = null;
      target.moderatorBackground = null;
    }
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The unbinder is created first and returned only when all six lookups succeed. A throwing
    // lookup leaves the earlier fields set.
    ModeratorItemUnbinder<T> unbinder = this.createUnbinder(target);
    target.moderatorHead = (ImageView)finder
        .castView(finder.findRequiredView(source, R.id.moderator_head, "field \'moderatorHead\'"), R.id.moderator_head, "field \'moderatorHead\'");
    target.moderatorName = (TextView)finder
        .castView(finder.findRequiredView(source, R.id.moderator_name, "field \'moderatorName\'"), R.id.moderator_name, "field \'moderatorName\'");
    target.moderatorSignature = (TextView)finder
        .castView(finder.findRequiredView(source, R.id.moderator_signature, "field \'moderatorSignature\'"), R.id.moderator_signature, "field \'moderatorSignature\'");
    target.moderatorFans = (TextView)finder
        .castView(finder.findRequiredView(source, R.id.moderator_fans, "field \'moderatorFans\'"), R.id.moderator_fans, "field \'moderatorFans\'");
    // The view with this id must be an ImageView or a subclass of it, or castView throws.
    target.moderatorFollews = (ImageView)finder
        .castView(finder.findRequiredView(source, R.id.moderator_follews, "field \'moderatorFollews\'"), R.id.moderator_follews, "field \'moderatorFollews\'");
    target.moderatorBackground = (ConstraintLayout)finder
        .castView(finder.findRequiredView(source, R.id.moderator_background, "field \'moderatorBackground\'"), R.id.moderator_background, "field \'moderatorBackground\'");
    return unbinder;
  }
}
