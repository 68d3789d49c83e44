/*
 * Binds the downloading screen's views into the activity's fields, attaches its click handler to
 * three of them, and returns an unbinder that reverses both steps. bind hands off to bindViews,
 * which first gets a ViewUnbinder from createUnbinder. It then looks up each required view by id
 * and casts it into the matching target field. For the clickable views it also keeps the raw view
 * in the unbinder, so unbind can later detach the listeners. unbind works once: it clears the
 * fields and listeners, then drops its reference to the target.
 */
package com.welnolor.platform.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;

public class PlatformDownloadingActivity$$ViewBinder<T extends com.welnolor.platform.live.activity.PlatformDownloadingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Overridable factory, so a subclass can make bindViews return its own unbinder type.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends com.welnolor.platform.live.activity.PlatformDownloadingActivity> implements Unbinder {
    /**
     * Set to null after the first unbind; that null value is how a repeated unbind is detected.
     */
    private T target;

    /**
     * The raw views for the three clickable widgets are held here only so unbindViews can remove
     * their listeners.
     */
    View chooseAllView;

    View deleteView;

    View manageView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call throws, because the target was already set to null by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Reverses bindViews: every field it assigned is set back to null, and the listeners on the
     * three clickable views are removed.
     */
    protected void unbindViews(T target) {
      target.downloadBack = null;
      target.likeEdit = null;
      chooseAllView.setOnClickListener(null);
      target.chooseAll = null;
      deleteView.setOnClickListener(null);
      target.delete = null;
      target.editFunction = null;
      target.lvDownload = null;
      manageView.setOnClickListener(null);
      target.ivManage = null;
      target.dowloadNone = null;
    }
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    ViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.download_back, "field 'downloadBack'");
    target.downloadBack = finder.castView(view, R.id.download_back, "field 'downloadBack'");
    view = finder.findRequiredView(source, R.id.like_edit, "field 'likeEdit'");
    target.likeEdit = finder.castView(view, R.id.like_edit, "field 'likeEdit'");
    // The description string names both the field and the click method, because this view serves
    // both roles.
    view = finder.findRequiredView(source, R.id.one_key_clean, "field 'chooseAll' and method 'onViewClicked'");
    target.chooseAll = finder.castView(view, R.id.one_key_clean, "field 'chooseAll'");
    viewBinding.chooseAllView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    viewBinding.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_function, "field 'editFunction'");
    target.editFunction = finder.castView(view, R.id.edit_function, "field 'editFunction'");
    view = finder.findRequiredView(source, R.id.lv_download, "field 'lvDownload'");
    target.lvDownload = finder.castView(view, R.id.lv_download, "field 'lvDownload'");
    view = finder.findRequiredView(source, R.id.iv_manage, "field 'ivManage' and method 'onViewClicked'");
    target.ivManage = finder.castView(view, R.id.iv_manage, "field 'ivManage'");
    viewBinding.manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dowload_none, "field 'dowloadNone'");
    target.dowloadNone = finder.castView(view, R.id.dowload_none, "field 'dowloadNone'");
    // The caller must keep this unbinder to undo the bindings later.
    return viewBinding;
  }
}
