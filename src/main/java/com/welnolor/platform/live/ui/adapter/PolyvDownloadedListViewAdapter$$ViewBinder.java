/*
 * Looks up the adapter item's eight views in the source by id and assigns them to its fields,
 * failing on any missing id. The returned Unbinder clears the same fields later.
 */
package com.welnolor.platform.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.RoundImageView;

public class PolyvDownloadedListViewAdapter$$ViewBinder<T extends PolyvDownloadedListViewAdapter> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and castView casts the view to
    // the field's declared type; the description string names the field in that error.
    view = finder.findRequiredView(source, R.id.iv_start, "field 'ivStart'");
    target.ivStart = finder.castView(view, R.id.iv_start, "field 'ivStart'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lecturer_avatar, "field 'lecturerAvatar'");
    target.lecturerAvatar = finder.castView(view, R.id.lecturer_avatar, "field 'lecturerAvatar'");
    view = finder.findRequiredView(source, R.id.lecturer_name, "field 'lecturerName'");
    target.lecturerName = finder.castView(view, R.id.lecturer_name, "field 'lecturerName'");
    view = finder.findRequiredView(source, R.id.edit_choose, "field 'editChoose'");
    target.editChoose = finder.castView(view, R.id.edit_choose, "field 'editChoose'");
    view = finder.findRequiredView(source, R.id.cl, "field 'cl'");
    target.cl = finder.castView(view, R.id.cl, "field 'cl'");
    view = finder.findRequiredView(source, R.id.edit_choose_rl, "field 'editChooseRl'");
    target.editChooseRl = finder.castView(view, R.id.edit_choose_rl, "field 'editChooseRl'");
    view = finder.findRequiredView(source, R.id.edit_choose_view, "field 'editChooseView'");
    // The field is a plain View, so it is assigned without a cast.
    target.editChooseView = view;

    return unbinder;
  }


  /**
   * Subclasses can override this to return an unbinder that also releases their own fields.
   */
  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  protected static class ViewBinderUnbinder<T extends PolyvDownloadedListViewAdapter> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first call, so a second unbind throws instead of nulling
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      target = null;
    }

    /**
     * Must null exactly the fields that bind() assigns, so the views are not kept referenced after
     * unbinding.
     */
    protected void releaseFields(T target) {
      target.ivStart = null;
      target.tvTitle = null;
      target.lecturerAvatar = null;
      target.lecturerName = null;
      target.editChoose = null;
      target.cl = null;
      target.editChooseRl = null;
      target.editChooseView = null;
    }
  }
}
