/*
 * Connects PlatformMyFragment's annotated fields and its click handler to the views of an inflated
 * layout, and later undoes that wiring. bind looks up each required view by id, casts it where the
 * field has a narrower type and stores it on the target. The three views whose clicks go to
 * onViewClicked get a debouncing listener and are also kept in a FragmentUnbinder, which bind
 * returns. Calling unbind on it once clears those listeners and nulls every bound field; a second
 * call throws.
 */
package com.welnolor.platform.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.NoScrollRecyclerView;
import com.welnolor.platform.ui.custom.ImageTextImage;
import com.welnolor.platform.ui.custom.RoundImageView;

/**
 * T is bounded by the fragment type, so subclasses of PlatformMyFragment can use this binder and
 * still have their inherited fields set.
 */
public class PlatformMyFragment$$ViewBinder<T extends PlatformMyFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so it can collect the clickable views as they
        // are found. Subclasses can supply their own unbinder by overriding createUnbinder.
        FragmentUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when the id is absent from source, so a layout missing any of
        // these ids fails here instead of leaving a null field. The description string only feeds
        // that error message.
        view = finder.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
        target.setting = finder.castView(view, R.id.setting, "field 'setting'");
        unbinder.settingView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on the
        // settings icon dispatches to onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
        target.myHead = finder.castView(view, R.id.my_head, "field 'myHead'");
        view = finder.findRequiredView(source, R.id.my_type, "field 'myType'");
        target.myType = finder.castView(view, R.id.my_type, "field 'myType'");
        view = finder.findRequiredView(source, R.id.notice_recycler, "field 'noticeRecycler'");
        target.noticeRecycler = finder.castView(view, R.id.notice_recycler, "field 'noticeRecycler'");
        view = finder.findRequiredView(source, R.id.service_recycler, "field 'serviceRecycler'");
        target.serviceRecycler = finder.castView(view, R.id.service_recycler, "field 'serviceRecycler'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.my_name, "field 'myName'");
        target.myName = finder.castView(view, R.id.my_name, "field 'myName'");
        // This follows the same pattern as the settings view: the view is stored on the unbinder
        // so releaseViews can remove this listener later.
        view = finder.findRequiredView(source, R.id.my_login, "field 'myLogin' and method 'onViewClicked'");
        target.myLogin = finder.castView(view, R.id.my_login, "field 'myLogin'");
        unbinder.myLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.my_info, "field 'myInfo'");
        target.myInfo = finder.castView(view, R.id.my_info, "field 'myInfo'");
        // Fields declared as plain View need no castView, so the found view is assigned as is. The
        // same applies to view1, myEdit, view3 and view2.
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
        view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view1 = view;
        // myEdit is both a plain View field and a click source, so it is assigned directly and
        // also kept on the unbinder.
        view = finder.findRequiredView(source, R.id.my_edit, "field 'myEdit' and method 'onViewClicked'");
        target.myEdit = view;
        unbinder.myEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.become_lecturer, "field 'becomeLecturer'");
        target.becomeLecturer = finder.castView(view, R.id.become_lecturer, "field 'becomeLecturer'");
        view = finder.findRequiredView(source, R.id.my_head_type, "field 'myHeadType'");
        target.myHeadType = finder.castView(view, R.id.my_head_type, "field 'myHeadType'");
        view = finder.findRequiredView(source, R.id.category_tv, "field 'categoryTv'");
        target.categoryTv = finder.castView(view, R.id.category_tv, "field 'categoryTv'");
        view = finder.findRequiredView(source, R.id.lecturer_iv, "field 'lecturerIv'");
        target.lecturerIv = finder.castView(view, R.id.lecturer_iv, "field 'lecturerIv'");
        view = finder.findRequiredView(source, R.id.contanct_me, "field 'contanctMe'");
        target.contanctMe = finder.castView(view, R.id.contanct_me, "field 'contanctMe'");
        view = finder.findRequiredView(source, R.id.my_edit_iv, "field 'myEditIv'");
        target.myEditIv = finder.castView(view, R.id.my_edit_iv, "field 'myEditIv'");
        view = finder.findRequiredView(source, R.id.view3, "field 'view3'");
        target.view3 = view;
        view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
        target.view2 = view;
        view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
        target.sv = finder.castView(view, R.id.sv, "field 'sv'");
        // If a lookup fails part-way, the exception leaves the fields bound before it already set
        // on the target, and no unbinder is returned.
        return unbinder;
    }

    protected FragmentUnbinder<T> createUnbinder(T target) {
        return new FragmentUnbinder<>(target);
    }

    /**
     * Holds the target and the three listener-bearing views between bind and unbind. A non-null
     * target doubles as the "still bound" marker.
     */
    protected static class FragmentUnbinder<T extends PlatformMyFragment>
            implements Unbinder {
        private T target;

        View settingView;

        View myLoginView;

        View myEditView;

        protected FragmentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a repeated call is rejected instead of
            // touching views that were already released.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Views are released before target is nulled, because releaseViews needs the target to
            // clear its fields.
            releaseViews(target);
            target = null;
        }

        /**
         * Listeners are detached before the references are dropped, so the views no longer hold
         * anonymous listeners that capture the fragment. Every field set in bind is nulled here,
         * and any new binding added to bind needs a matching line here.
         */
        protected void releaseViews(T target) {
            settingView.setOnClickListener(null);
            settingView = null;
            target.setting = null;
            target.myHead = null;
            target.myType = null;
            target.noticeRecycler = null;
            target.serviceRecycler = null;
            target.title = null;
            target.myName = null;
            myLoginView.setOnClickListener(null);
            myLoginView = null;
            target.myLogin = null;
            target.myInfo = null;
            target.view = null;
            target.view1 = null;
            myEditView.setOnClickListener(null);
            myEditView = null;
            target.myEdit = null;
            target.becomeLecturer = null;
            target.myHeadType = null;
            target.categoryTv = null;
            target.lecturerIv = null;
            target.contanctMe = null;
            target.myEditIv = null;
            target.view3 = null;
            target.view2 = null;
            target.sv = null;
        }
    }
}
