/*
 * Binds the eight views of the follow list item layout into the item's package-visible fields and
 * returns an unbinder that clears them. bind delegates to bindViews, which finds each view by id
 * through the Finder, casts it to the field's declared type and assigns it. The BindingUnbinder
 * holds the target until unbind nulls all eight fields.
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

public class PlatformMyFollowItem$$ViewBinder<T extends PlatformMyFollowItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * The unbinder comes from createUnbinder before any lookup, so a subclass can replace it.
   */
  public Unbinder bindViews(Finder finder, T target, Object source) {    BindingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted field description if the id is not in the layout, so
    // the layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.moderator_head, "field 'moderatorHead'");
    target.moderatorHead = finder.castView(view, R.id.moderator_head, "field 'moderatorHead'");
    view = finder.findRequiredView(source, R.id.moderator_name, "field 'moderatorName'");
    target.moderatorName = finder.castView(view, R.id.moderator_name, "field 'moderatorName'");
    view = finder.findRequiredView(source, R.id.category_tv, "field 'categoryTv'");
    target.categoryTv = finder.castView(view, R.id.category_tv, "field 'categoryTv'");
    view = finder.findRequiredView(source, R.id.lecturer_iv, "field 'lecturerIv'");
    target.lecturerIv = finder.castView(view, R.id.lecturer_iv, "field 'lecturerIv'");
    view = finder.findRequiredView(source, R.id.moderator_fans, "field 'moderatorFans'");
    target.moderatorFans = finder.castView(view, R.id.moderator_fans, "field 'moderatorFans'");
    // castView turns the follow button view into the ImageView type of the field.
    view = finder.findRequiredView(source, R.id.moderator_follews, "field 'moderatorFollews'");
    target.moderatorFollews = finder.castView(view, R.id.moderator_follews, "field 'moderatorFollews'");
    view = finder.findRequiredView(source, R.id.moderator_background, "field 'moderatorBackground'");
    target.moderatorBackground = finder.castView(view, R.id.moderator_background, "field 'moderatorBackground'");
    view = finder.findRequiredView(source, R.id.moderator_head_type, "field 'moderatorHeadType'");
    target.moderatorHeadType = finder.castView(view, R.id.moderator_head_type, "field 'moderatorHeadType'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder that clears more fields.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<>(target);
  }

  protected static class BindingUnbinder<T extends PlatformMyFollowItem> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind call throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Must clear the same fields bindViews assigned, or views stay referenced after unbinding.
     */
    protected void unbindFields(T target) {
      target.moderatorHead = null;
      target.moderatorName = null;
      target.categoryTv = null;
      target.lecturerIv = null;
      target.moderatorFans = null;
      target.moderatorFollews = null;
      target.moderatorBackground = null;
      target.moderatorHeadType = null;
    }
  }
}
