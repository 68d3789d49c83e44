/*
 * Binds the eight views of a brand people header row from a source onto the matching fields of the
 * target item, and returns an unbinder that nulls those fields again. bind only casts the target
 * and hands off to bindViews. Each field is found with findRequiredView and then castView, and the
 * quoted field name is the description used in the error when a view is absent or has the wrong
 * type. The unbinder holds the target until unbind clears every field and drops it, so the target
 * must not be used for view access after that.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.RoundImageView;

public class PlatformBrandPeopleHeaderItem$$ViewBinder<T extends PlatformBrandPeopleHeaderItem> implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The unbinder is created before the lookups, but it is returned only if all eight
        // required lookups succeed, because a failing lookup throws out of bindViews.
        ItemUnbinder<T> unbinder = createUnbinder(target);
        target.peopleHead = finder.castView(finder.findRequiredView(source, R.id.people_head, "field 'peopleHead'"), R.id.people_head, "field 'peopleHead'");
        target.peopleName = finder.castView(finder.findRequiredView(source, R.id.people_name, "field 'peopleName'"), R.id.people_name, "field 'peopleName'");
        target.peopleDes = finder.castView(finder.findRequiredView(source, R.id.people_des, "field 'peopleDes'"), R.id.people_des, "field 'peopleDes'");
        target.reservesBackground = finder.castView(finder.findRequiredView(source, R.id.reserves_background, "field 'reservesBackground'"), R.id.reserves_background, "field 'reservesBackground'");
        target.moderatorFollews = finder.castView(finder.findRequiredView(source, R.id.moderator_follews, "field 'moderatorFollews'"), R.id.moderator_follews, "field 'moderatorFollews'");
        target.cl = finder.castView(finder.findRequiredView(source, R.id.cl, "field 'cl'"), R.id.cl, "field 'cl'");
        target.peopleHeadAnchor = finder.castView(finder.findRequiredView(source, R.id.people_head_anchor, "field 'peopleHeadAnchor'"), R.id.people_head_anchor, "field 'peopleHeadAnchor'");
        target.peopleCategory = finder.castView(finder.findRequiredView(source, R.id.people_category, "field 'peopleCategory'"), R.id.people_category, "field 'peopleCategory'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return its own ItemUnbinder whose clearViews also clears
     * extra fields.
     */
    protected ItemUnbinder<T> createUnbinder(T target) {
        return new ItemUnbinder(target);
    }

    protected static class ItemUnbinder<T extends PlatformBrandPeopleHeaderItem> implements Unbinder {
        private T target;

        protected ItemUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call fails loudly instead of
            // clearing fields twice.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearViews(this.target);
            // Dropping the reference lets the item be collected and arms the guard above for any
            // later call.
            this.target = null;
        }

        /**
         * Must null the same eight fields that bindViews assigns, or a cleared item keeps
         * references to its old views.
         */
        protected void clearViews(T target) {
            target.peopleHead = null;
            target.peopleName = null;
            target.peopleDes = null;
            target.reservesBackground = null;
            target.moderatorFollews = null;
            target.cl = null;
            target.peopleHeadAnchor = null;
            target.peopleCategory = null;
        }
    }
}
