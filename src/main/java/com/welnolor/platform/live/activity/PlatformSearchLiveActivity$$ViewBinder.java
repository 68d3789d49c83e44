/*
 * Binds the search screen's fifteen annotated view fields to views looked up by resource id, and
 * clears them again on unbind. The bind method fills every field on the target, then returns a
 * holder that keeps the target until unbind nulls those same fields.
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

/**
 * The type parameter lets a subclass of the activity reuse this binder, since every field is
 * reached through the target.
 */
public class PlatformSearchLiveActivity$$ViewBinder<T extends PlatformSearchLiveActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The holder is created before any lookup so that subclasses overriding createUnbinder can
        // supply their own holder type.
        BindingHolder<T> unbinder = createUnbinder(target);
        // Each lookup is required: Butter Knife's findRequiredView fails when the id is absent
        // from the source, and castView fails when the view is not of the field's type, both using
        // the quoted field description in the error message.
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"),
                R.id.view_pager, "field 'viewPager'");
        target.tabs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs,
                "field 'tabs'");
        target.etSearchContent = finder.castView(finder.findRequiredView(source, R.id.et_search_content,
                "field 'etSearchContent'"), R.id.et_search_content, "field 'etSearchContent'");
        target.search = finder.castView(finder.findRequiredView(source, R.id.search, "field 'search'"),
                R.id.search, "field 'search'");
        target.searchData = finder.castView(finder.findRequiredView(source, R.id.search_data,
                "field 'searchData'"), R.id.search_data, "field 'searchData'");
        target.ivDel = finder.castView(finder.findRequiredView(source, R.id.iv_del, "field 'ivDel'"), R.id.iv_del,
                "field 'ivDel'");
        target.tvCancle = finder.castView(finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle'"),
                R.id.tv_cancle, "field 'tvCancle'");
        target.searchHistoryTitle = finder.castView(finder.findRequiredView(source, R.id.search_history_title,
                "field 'searchHistoryTitle'"), R.id.search_history_title, "field 'searchHistoryTitle'");
        target.tagGroup = finder.castView(finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'"),
                R.id.tag_group, "field 'tagGroup'");
        target.searchHistoryClean = finder.castView(finder.findRequiredView(source, R.id.search_history_clean,
                "field 'searchHistoryClean'"), R.id.search_history_clean, "field 'searchHistoryClean'");
        target.searchHistory = finder.castView(finder.findRequiredView(source, R.id.search_history,
                "field 'searchHistory'"), R.id.search_history, "field 'searchHistory'");
        target.tagGroupRecommend = finder.castView(finder.findRequiredView(source, R.id.tag_group_recommend,
                "field 'tagGroupRecommend'"), R.id.tag_group_recommend, "field 'tagGroupRecommend'");
        target.searchRecommend = finder.castView(finder.findRequiredView(source, R.id.search_recommend,
                "field 'searchRecommend'"), R.id.search_recommend, "field 'searchRecommend'");
        target.noSearch = finder.castView(finder.findRequiredView(source, R.id.no_search, "field 'noSearch'"),
                R.id.no_search, "field 'noSearch'");
        target.searchCity = finder.castView(finder.findRequiredView(source, R.id.search_city, "field 'searchCity'"),
                R.id.search_city, "field 'searchCity'");
        return unbinder;
    }

    /**
     * This is the hook for subclasses that need a holder that also clears their own extra
     * bindings.
     */
    protected BindingHolder<T> createUnbinder(T target) {
        return new BindingHolder<>(target);
    }

    /**
     * Holds the bound target so unbind can reach its fields later; the target is the only state
     * and is null once unbound.
     */
    protected static class BindingHolder<T extends PlatformSearchLiveActivity> implements Unbinder {
        /**
         * Null marks a holder that has already been unbound; unbind checks it.
         */
        private T target;

        protected BindingHolder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws rather than silently doing nothing, because the target
            // reference is already gone.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // Fields are cleared before the reference is dropped, since the protected overload
                // needs the target to reach them.
                unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Nulls the same fifteen fields that bind assigned, in the same order, so the activity no
         * longer holds its views after unbinding; a subclass adding bindings should extend this
         * list.
         */
        protected void unbind(T target) {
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
