/*
 * Looks up the nine views of a download row by resource id and stores them in the adapter's
 * package-visible fields, then returns an unbinder that nulls the same fields. bind delegates to
 * bindViews, which creates the unbinder first and then fills the fields in a fixed order. An
 * unbinder may run only once: it clears its target reference and throws if called again.
 */
package com.welnolor.platform.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PolyvDownloadingListViewAdapter$$ViewBinder<T extends PolyvDownloadingListViewAdapter> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Each required lookup fails with its quoted description if the id is missing from the source,
   * so a layout lacking any of these ids stops binding at that view.
   */
  public Unbinder bindViews(Finder finder, T target, Object source) {
    AdapterUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_start, "field 'ivStart'");
    target.ivStart = finder.castView(view, R.id.iv_start, "field 'ivStart'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'pbProgress'");
    target.pbProgress = finder.castView(view, R.id.pb_progress, "field 'pbProgress'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_progress_text, "field 'tvProgressText'");
    target.tvProgressText = finder.castView(view, R.id.tv_progress_text, "field 'tvProgressText'");
    view = finder.findRequiredView(source, R.id.edit_choose, "field 'editChoose'");
    target.editChoose = finder.castView(view, R.id.edit_choose, "field 'editChoose'");
    view = finder.findRequiredView(source, R.id.cl, "field 'cl'");
    target.cl = finder.castView(view, R.id.cl, "field 'cl'");
    view = finder.findRequiredView(source, R.id.choose_rl, "field 'chooseRl'");
    target.chooseRl = finder.castView(view, R.id.choose_rl, "field 'chooseRl'");
    // The touch area is stored as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.edit_choose_view, "field 'editChooseView'");
    target.editChooseView = view;
    return unbinder;
  }

  /**
   * Overridable so a subclass can supply an unbinder that clears extra fields.
   */
  protected AdapterUnbinder<T> createUnbinder(T target) {
    return new AdapterUnbinder<T>(target);
  }

  protected static class AdapterUnbinder<T extends PolyvDownloadingListViewAdapter> implements Unbinder {
    private T target;

    protected AdapterUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bindViews set, so the adapter no longer holds the row views.
     */
    protected void clearViews(T target) {
      target.ivStart = null;
      target.tvTitle = null;
      target.pbProgress = null;
      target.tvStatus = null;
      target.tvProgressText = null;
      target.editChoose = null;
      target.cl = null;
      target.chooseRl = null;
      target.editChooseView = null;
    }
  }
}
