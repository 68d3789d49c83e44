/*
 * Binds the six view fields of a CaseActivity to views looked up by resource id, and returns an
 * unbinder that sets those same fields back to null. For each id, bind finds the view in source
 * through the Finder, which fails if a required view is missing, and casts it to the field's type.
 * The InnerUnbinder holds the target until unbind runs, and unbind may run only once.
 */
package com.welnolor.platform.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;

public class CaseActivity$$ViewBinder<T extends CaseActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup through an overridable factory, so a subclass
        // can supply its own InnerUnbinder subtype.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.caseBack = finder.castView(finder.findRequiredView(source, R.id.case_back, "field 'caseBack'"), R.id.case_back, "field 'caseBack'");
        target.caseNew = finder.castView(finder.findRequiredView(source, R.id.case_new, "field 'caseNew'"), R.id.case_new, "field 'caseNew'");
        target.caseTitle = finder.castView(finder.findRequiredView(source, R.id.case_title, "field 'caseTitle'"), R.id.case_title, "field 'caseTitle'");
        target.tabs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
        target.pager = finder.castView(finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'");
        target.caseSearch = finder.castView(finder.findRequiredView(source, R.id.case_search, "field 'caseSearch'"), R.id.case_search, "field 'caseSearch'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CaseActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because the first one sets target to null after clearing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearBindings(target);
            target = null;
        }

        /**
         * Clears exactly the six fields that bind assigned, so the activity no longer holds
         * references to the bound views.
         */
        protected void clearBindings(T target) {
            target.caseBack = null;
            target.caseNew = null;
            target.caseTitle = null;
            target.tabs = null;
            target.pager = null;
            target.caseSearch = null;
        }
    }
}
