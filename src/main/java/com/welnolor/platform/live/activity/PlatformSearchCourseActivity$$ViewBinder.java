/*
 * Connects each of the search activity's fifteen view fields to the view with the matching
 * resource id inside the given source, and returns an unbinder that later sets the same fields
 * back to null. bind looks up and casts every view in a fixed order. The returned InnerUnbinder
 * holds the target until unbind clears the fields and drops its reference, so unbinding works only
 * once per bind.
 */
package com.welnolor.platform.live.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.androidkun.xtablayout.XTabLayout;
import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.platform.R;

public class PlatformSearchCourseActivity$$ViewBinder<T extends PlatformSearchCourseActivity> implements ViewBinder<T> {
  /**
   * Walks the fixed list of ids, writing each found view straight into the target's
   * package-visible field. The first id with no view in source stops binding with an exception, so
   * every listed id must exist in the inflated layout.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so the same target reference is later used to clear exactly the
    // fields set here.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field description only labels the error raised when the id is missing; it has no
    // effect on which view is found.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    // castView converts the found View to the field's declared type, such as ViewPager here.
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.et_search_content, "field 'etSearchContent'");
    target.etSearchContent = finder.castView(view, R.id.et_search_content, "field 'etSearchContent'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.search_data, "field 'searchData'");
    target.searchData = finder.castView(view, R.id.search_data, "field 'searchData'");
    view = finder.findRequiredView(source, R.id.iv_del, "field 'ivDel'");
    target.ivDel = finder.castView(view, R.id.iv_del, "field 'ivDel'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    view = finder.findRequiredView(source, R.id.search_history_title, "field 'searchHistoryTitle'");
    target.searchHistoryTitle = finder.castView(view, R.id.search_history_title, "field 'searchHistoryTitle'");
    view = finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'");
    target.tagGroup = finder.castView(view, R.id.tag_group, "field 'tagGroup'");
    view = finder.findRequiredView(source, R.id.search_history_clean, "field 'searchHistoryClean'");
    target.searchHistoryClean = finder.castView(view, R.id.search_history_clean, "field 'searchHistoryClean'");
    view = finder.findRequiredView(source, R.id.search_history, "field 'searchHistory'");
    target.searchHistory = finder.castView(view, R.id.search_history, "field 'searchHistory'");
    view = finder.findRequiredView(source, R.id.tag_group_recommend, "field 'tagGroupRecommend'");
    target.tagGroupRecommend = finder.castView(view, R.id.tag_group_recommend, "field 'tagGroupRecommend'");
    view = finder.findRequiredView(source, R.id.search_recommend, "field 'searchRecommend'");
    target.searchRecommend = finder.castView(view, R.id.search_recommend, "field 'searchRecommend'");
    view = finder.findRequiredView(source, R.id.no_search, "field 'noSearch'");
    target.noSearch = finder.castView(view, R.id.no_search, "field 'noSearch'");
    view = finder.findRequiredView(source, R.id.search_city, "field 'searchCity'");
    target.searchCity = finder.castView(view, R.id.search_city, "field 'searchCity'");
    // The caller keeps this unbinder and calls unbind when the views must be released.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity only between bind and the single allowed unbind.
   */
  protected static class InnerUnbinder<T extends PlatformSearchCourseActivity> implements Unbinder {
    /**
     * Becomes null after unbind; the null value marks the bindings as already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same instance fails here instead of silently doing nothing.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      // Fields are cleared while target is still set; nulling target first would leave nothing to
      // clear.
      unbindViews(target);
      target = null;
    }

    /**
     * Clears the same fifteen fields that bind assigned, so views are no longer reachable from the
     * activity.
     */
    protected void unbindViews(T target) {
      target.viewPager = null;
      target.tabs = null;
      target.etSearchContent = null;
      target.search = null;
      target.searchData = null;
      target.ivDel = null;
      target.tvCancle = null;
      target.searchHistoryTitle = null;
      target.tagGroup = null;
      target.searchHistoryClean = null;
      target.searchHistory = null;
      target.tagGroupRecommend = null;
      target.searchRecommend = null;
      target.noSearch = null;
      target.searchCity = null;
    }
  }
}
