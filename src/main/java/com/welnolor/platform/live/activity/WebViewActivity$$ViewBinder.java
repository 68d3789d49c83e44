/*
 * Binds the web view and the back image-text view of the web page screen, and returns an unbinder
 * that nulls both. bindViews creates the unbinder, then finds, casts and assigns each required
 * view by id. A second unbind throws.
 */
package com.welnolor.platform.live.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * The quoted field names appear in the error when a view is missing or cannot be cast.
   */
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    WebViewUnbinder<T> viewBinding = createUnbinder(target);
    target.webView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
    target.taskBack = finder.castView(finder.findRequiredView(source, R.id.task_back, "field 'taskBack'"), R.id.task_back, "field 'taskBack'");
    return viewBinding;
  }

  protected WebViewUnbinder<T> createUnbinder(T target) {
    return new WebViewUnbinder<T>(target);
  }

  protected static class WebViewUnbinder<T extends WebViewActivity> implements Unbinder {
    private T target;

    protected WebViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearViews(target);
      target = null;
    }

    /**
     * Clears the same two fields that bindViews assigns.
     */
    protected void clearViews(T target) {
      target.webView = null;
      target.taskBack = null;
    }
  }
}
