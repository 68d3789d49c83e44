/*
 * Binds the activity's four annotated view fields and its save-button click handler from a view
 * source, and returns an unbinder that later clears them. bind passes straight to bindViews, which
 * creates the unbinder before any lookup so it can keep a reference to the save view it must
 * detach later. Each unbinder can unbind exactly once, because the second call finds its activity
 * reference already null and throws.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextTextImage;

public class TaskGroupMemberActivity$$ViewBinder<T extends TaskGroupMemberActivity> implements ViewBinder<T> {
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, final T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws when the id is absent from the source, and the description
        // string names the field or method in that error; castView then casts to the declared
        // field type.
        target.memberBack = finder.castView(finder.findRequiredView(source, R.id.member_back, "field 'memberBack'"), R.id.member_back, "field 'memberBack'");
        target.memberDepartment = finder.castView(finder.findRequiredView(source, R.id.member_department, "field 'memberDepartment'"), R.id.member_department, "field 'memberDepartment'");
        target.memberPeople = finder.castView(finder.findRequiredView(source, R.id.member_people, "field 'memberPeople'"), R.id.member_people, "field 'memberPeople'");
        target.memberRecyclerview = finder.castView(finder.findRequiredView(source, R.id.member_recyclerview, "field 'memberRecyclerview'"), R.id.member_recyclerview, "field 'memberRecyclerview'");
        // The save button is not kept in a field on the activity, only on the unbinder, since its
        // sole binding is the click handler.
        View view = finder.findRequiredView(source, R.id.member_save, "method 'onViewClicked'");
        // Kept so unbindViews can remove the listener; without it the view would keep a reference
        // to the target through the anonymous listener.
        unbinder.saveView = view;
        // The debouncing listener filters rapid repeated clicks, so a fast double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        return unbinder;
    }

    /**
     * Subclasses can override this to supply an unbinder that clears extra bindings.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
       return new ViewUnbinder<>(target);
    }

    protected static class ViewUnbinder<T extends TaskGroupMemberActivity> implements Unbinder {
        private T activity;
        View saveView;

        protected ViewUnbinder(T target) {
            this.activity = target;
        }

        public final void unbind() {
            if (this.activity == null)
                throw new IllegalStateException("Bindings already cleared.");
            unbindViews(activity);
            // Clearing the reference both releases the activity and makes a second unbind hit the
            // already-cleared check.
            activity = null;
        }

        protected void unbindViews(T target) {
            target.memberBack = null;
            target.memberDepartment = null;
            target.memberPeople = null;
            target.memberRecyclerview = null;


            saveView.setOnClickListener(null);
        }
    }
}
