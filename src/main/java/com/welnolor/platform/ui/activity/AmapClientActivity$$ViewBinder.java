/*
 * Assigns each view field of an AmapClientActivity from a view source and wires two click
 * handlers, then returns an Unbinder that undoes all of it. bind looks up each required view by
 * resource id, casts it to the field's type and stores it on the target. The look_rl and
 * position_btn views get debouncing listeners that forward to target.onViewClicked, and both views
 * are kept on the unbinder so their listeners can be removed later. unbind works once: it nulls
 * every bound field and clears both listeners, and a second call throws IllegalStateException.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.RoundImageView;

public class AmapClientActivity$$ViewBinder<T extends com.welnolor.platform.ui.activity.AmapClientActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that each click view can be stored on it as
        // soon as it is found.
        ViewBinderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each field binding finds the view by id, and binding fails if the layout lacks it; the
        // view is then cast to the field's declared type. The quoted description names the field
        // in the error for either failure.
        target.mapClientBack = finder.castView(finder.findRequiredView(source, R.id.map_client_back, "field 'mapClientBack'"), R.id.map_client_back, "field 'mapClientBack'");
        target.clientFunctionbar = finder.castView(finder.findRequiredView(source, R.id.client_functionbar, "field 'clientFunctionbar'"), R.id.client_functionbar, "field 'clientFunctionbar'");
        target.lastIcon = finder.castView(finder.findRequiredView(source, R.id.last_icon, "field 'lastIcon'"), R.id.last_icon, "field 'lastIcon'");
        target.lastText = finder.castView(finder.findRequiredView(source, R.id.last_text, "field 'lastText'"), R.id.last_text, "field 'lastText'");
        target.lastRl = finder.castView(finder.findRequiredView(source, R.id.last_rl, "field 'lastRl'"), R.id.last_rl, "field 'lastRl'");
        target.thisIcon = finder.castView(finder.findRequiredView(source, R.id.this_icon, "field 'thisIcon'"), R.id.this_icon, "field 'thisIcon'");
        target.thisText = finder.castView(finder.findRequiredView(source, R.id.this_text, "field 'thisText'"), R.id.this_text, "field 'thisText'");
        target.thisRl = finder.castView(finder.findRequiredView(source, R.id.this_rl, "field 'thisRl'"), R.id.this_rl, "field 'thisRl'");
        target.nextIcon = finder.castView(finder.findRequiredView(source, R.id.next_icon, "field 'nextIcon'"), R.id.next_icon, "field 'nextIcon'");
        target.nextText = finder.castView(finder.findRequiredView(source, R.id.next_text, "field 'nextText'"), R.id.next_text, "field 'nextText'");
        target.nextRl = finder.castView(finder.findRequiredView(source, R.id.next_rl, "field 'nextRl'"), R.id.next_rl, "field 'nextRl'");
        target.mapClientMonth = finder.castView(finder.findRequiredView(source, R.id.map_client_month, "field 'mapClientMonth'"), R.id.map_client_month, "field 'mapClientMonth'");
        target.mapView = finder.castView(finder.findRequiredView(source, R.id.mapview, "field 'mapView'"), R.id.mapview, "field 'mapView'");
        target.llHead = finder.castView(finder.findRequiredView(source, R.id.ll_head, "field 'llHead'"), R.id.ll_head, "field 'llHead'");
        target.llName = finder.castView(finder.findRequiredView(source, R.id.ll_name, "field 'llName'"), R.id.ll_name, "field 'llName'");
        target.llBackground = finder.castView(finder.findRequiredView(source, R.id.ll_background, "field 'llBackground'"), R.id.ll_background, "field 'llBackground'");
        target.activityShareLocation = finder.castView(finder.findRequiredView(source, R.id.activity_share_location, "field 'activityShareLocation'"), R.id.activity_share_location, "field 'activityShareLocation'");
        target.look = finder.castView(finder.findRequiredView(source, R.id.look, "field 'look'"), R.id.look, "field 'look'");
        // This view has no field on the target. Its description names the handler method instead,
        // and the view is kept only on the unbinder so unbind can reach it.
        view = finder.findRequiredView(source, R.id.look_rl, "method 'onViewClicked'");
        unbinder.lookRlView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, which keeps a double tap from
        // toggling twice or moving the camera twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is passed on so that onViewClicked can tell the two buttons
                // apart by id.
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.position_btn, "method 'onViewClicked'");
        unbinder.positionBtnView = view;
        // Same wiring for the position button; both listeners call the one onViewClicked method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The caller must keep this unbinder to release the target's views later.
        return unbinder;
    }

    /**
     * An overridable hook, so a subclass can return its own unbinder subclass.
     */
    protected ViewBinderUnbinder<T> createUnbinder(T target) {
        return new ViewBinderUnbinder<>(target);
    }

    protected static class ViewBinderUnbinder<T extends com.welnolor.platform.ui.activity.AmapClientActivity> implements Unbinder {
        View lookRlView;
        View positionBtnView;
        /**
         * Set to null by unbind, which is how a second call is detected.
         */
        private T target;

        protected ViewBinderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Fields are cleared before the target reference is dropped, because unbind(T) still
            // needs the target.
            unbind(target);
            target = null;
        }

        /**
         * Clears the same fields that bind assigned, then detaches both click listeners, whose
         * anonymous classes hold the target.
         */
        protected void unbind(T target) {
            target.mapClientBack = null;
            target.clientFunctionbar = null;
            target.lastIcon = null;
            target.lastText = null;
            target.lastRl = null;
            target.thisIcon = null;
            target.thisText = null;
            target.thisRl = null;
            target.nextIcon = null;
            target.nextText = null;
            target.nextRl = null;
            target.mapClientMonth = null;
            target.mapView = null;
            target.llHead = null;
            target.llName = null;
            target.llBackground = null;
            target.activityShareLocation = null;
            target.look = null;

            lookRlView.setOnClickListener(null);
            positionBtnView.setOnClickListener(null);
        }
    }
}
