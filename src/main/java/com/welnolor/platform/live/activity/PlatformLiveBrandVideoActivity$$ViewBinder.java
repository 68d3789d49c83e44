/*
 * Binds the ten views that PlatformLiveBrandVideoActivity declares, and clears them again on
 * unbind. It extends the binder generated for RefreshListWithLoadingActivity. Both binding entry
 * points go through bindFields. bindFields first lets the parent bind its own views and create the
 * unbinder, then looks up each view by id. The returned ViewUnbinder clears the parent's fields
 * first and then these ten.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;

public class PlatformLiveBrandVideoActivity$$ViewBinder<T extends PlatformLiveBrandVideoActivity> extends RefreshListWithLoadingActivity$$ViewBinder {
  @Override
  public Unbinder bindActivity(final Finder finder, final RefreshListWithLoadingActivity activity, Object source) {
    // Narrows the activity to T so the subclass fields are bound along with the parent's.
    return bindFields(finder, (T)activity, source);
  }

  /**
   * The parent binder asks for its unbinder through this hook, so it gets a ViewUnbinder that also
   * clears this subclass's fields.
   */
  @Override protected BaseViewUnbinder createUnbinder(RefreshListWithLoadingActivity target) {
    return createHolder((T) target);
  }

  @Override
  public Unbinder bind(final Finder finder, Object target, Object source) {
    return bindFields(finder, (T) target, source);
  }

  public Unbinder bindFields(final Finder finder, final T target, Object source) {
    // The parent is bound first so its views are in place before these are looked up. The result
    // is cast to ViewUnbinder<T>, the type createHolder returns.
    ViewUnbinder<T> unbinder = (ViewUnbinder<T>) super.bindActivity(finder, target, source);
    View view;
    // findRequiredView fails for a missing id, and its description string names the field in the
    // error. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.video_back, "field 'videoBack'");
    target.videoBack = finder.castView(view, R.id.video_back, "field 'videoBack'");
    view = finder.findRequiredView(source, R.id.video_title, "field 'videoTitle'");
    target.videoTitle = finder.castView(view, R.id.video_title, "field 'videoTitle'");
    view = finder.findRequiredView(source, R.id.live_title_title, "field 'liveTitleTitle'");
    target.liveTitleTitle = finder.castView(view, R.id.live_title_title, "field 'liveTitleTitle'");
    view = finder.findRequiredView(source, R.id.live_tab, "field 'liveTab'");
    target.liveTab = finder.castView(view, R.id.live_tab, "field 'liveTab'");
    view = finder.findRequiredView(source, R.id.no_content, "field 'noContent'");
    target.noContent = finder.castView(view, R.id.no_content, "field 'noContent'");
    view = finder.findRequiredView(source, R.id.live_title_layout, "field 'liveTitleLayout'");
    target.liveTitleLayout = finder.castView(view, R.id.live_title_layout, "field 'liveTitleLayout'");
    view = finder.findRequiredView(source, R.id.brand_title, "field 'brandTitle'");
    target.brandTitle = finder.castView(view, R.id.brand_title, "field 'brandTitle'");
    view = finder.findRequiredView(source, R.id.brand_more, "field 'brandMore'");
    target.brandMore = finder.castView(view, R.id.brand_more, "field 'brandMore'");
    view = finder.findRequiredView(source, R.id.brand_list, "field 'brandList'");
    target.brandList = finder.castView(view, R.id.brand_list, "field 'brandList'");
    view = finder.findRequiredView(source, R.id.abl, "field 'abl'");
    target.abl = finder.castView(view, R.id.abl, "field 'abl'");
    return unbinder;
  }

  protected ViewUnbinder<T> createHolder(T target) {
    return new ViewUnbinder<T>(target);
  }

  /**
   * Holds the target so that unbinding can null every view field the binder set.
   */
  protected static class ViewUnbinder<T extends PlatformLiveBrandVideoActivity> extends RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder<T> {
    protected ViewUnbinder(T target) {
      super(target);
    }

    /**
     * The parent's fields are cleared first, then all ten bound here, so the activity keeps no
     * view references after unbinding.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.videoBack = null;
      target.videoTitle = null;
      target.liveTitleTitle = null;
      target.liveTab = null;
      target.noContent = null;
      target.liveTitleLayout = null;
      target.brandTitle = null;
      target.brandMore = null;
      target.brandList = null;
      target.abl = null;
    }
  }
}
