/*
 * Binds CaseInfoActivity's view fields by resource id and routes clicks on case_new,
 * message_left_rl and message_right_rl to the activity's onViewClicked. bind resolves each
 * required view through the Finder. It keeps the three clickable views in the InnerUnbinder so
 * that unbind can remove their listeners as well as null the fields. Each listener is a
 * DebouncingOnClickListener subclass, and its doClick forwards the clicked view to onViewClicked.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;

public class CaseInfoActivity$$ViewBinder<T extends CaseInfoActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.messageLeftTv = finder.castView(finder.findRequiredView(source, R.id.message_left_tv, "field 'messageLeftTv'"), R.id.message_left_tv, "field 'messageLeftTv'");
        target.messageRightTv = finder.castView(finder.findRequiredView(source, R.id.message_right_tv, "field 'messageRightTv'"), R.id.message_right_tv, "field 'messageRightTv'");
        target.tabs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
        target.pager = finder.castView(finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'");
        target.caseBack = finder.castView(finder.findRequiredView(source, R.id.case_back, "field 'caseBack'"), R.id.case_back, "field 'caseBack'");
        // case_new is both a field and a click source, so the same view is cast into the field and
        // also kept in the unbinder for listener removal.
        View view = finder.findRequiredView(source, R.id.case_new, "field 'caseNew' and method 'onViewClicked'");
        target.caseNew = finder.castView(view, R.id.case_new, "field 'caseNew'");
        unbinder.caseNewView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two rl containers are bound only for clicks, not to fields; the message text views
        // bound above use separate ids.
        view = finder.findRequiredView(source, R.id.message_left_rl, "method 'onViewClicked'");
        unbinder.messageLeftView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.message_right_rl, "method 'onViewClicked'");
        unbinder.messageRightView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CaseInfoActivity> implements Unbinder {
        /**
         * These references exist only so clearBindings can remove click listeners. The two rl
         * containers are reachable only through them, because the target has no fields for them.
         */
        View caseNewView;
        View messageLeftView;
        View messageRightView;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because target is set to null after the first one clears the
            // bindings.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearBindings(target);
            target = null;
        }

        /**
         * Nulls the six fields and sets each clickable view's listener to null, so those views no
         * longer keep listeners that call into the activity.
         */
        protected void clearBindings(T target) {
            target.messageLeftTv = null;
            target.messageRightTv = null;
            target.tabs = null;
            target.pager = null;
            target.caseBack = null;
            caseNewView.setOnClickListener(null);
            target.caseNew = null;
            messageLeftView.setOnClickListener(null);
            messageRightView.setOnClickListener(null);
        }
    }
}
