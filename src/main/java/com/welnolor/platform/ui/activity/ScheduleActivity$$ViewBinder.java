/*
 * Wires ScheduleActivity's back button, its new-schedule button and its function bar on top of the
 * inherited list bindings, and releases them again on unbind. Both bind entry points funnel into
 * bindFields, which runs the base binding first and then fills the three fields. It keeps the
 * new-schedule view on the returned ActivityUnbinder. That unbinder detaches the click listener
 * and nulls the fields after the base class has released its own views.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;

public class ScheduleActivity$$ViewBinder<T extends ScheduleActivity>
        extends RefreshListWithLoadingActivity$$ViewBinder {
    @Override
    public Unbinder bindActivity(Finder finder, RefreshListWithLoadingActivity target, Object source) {
        return bindFields(finder, (T) target, source);
    }

    @Override
    protected RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder createUnbinder(
            RefreshListWithLoadingActivity target) {
        return createUnbinder((T) target);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindFields(finder, (T) target, source);
    }

    public Unbinder bindFields(Finder finder, T target, Object source) {
        // The base binding must run first so the inherited views are bound. This cast only
        // succeeds if the unbinder it returns is an ActivityUnbinder, which is what createUnbinder
        // below builds.
        ScheduleActivity$$ViewBinder.ActivityUnbinder<T> unbinder = (ScheduleActivity$$ViewBinder.ActivityUnbinder<T>) super.bindActivity(finder, target, source);
        View view;
        target.scheduleBack = finder.castView(finder.findRequiredView(source, R.id.schedule_back, "field 'scheduleBack'"),
                R.id.schedule_back, "field 'scheduleBack'");
        // The view is held in a local and stored on the unbinder, not only cast into the field,
        // because it also receives a click listener that unbind has to remove.
        view = finder.findRequiredView(source, R.id.schedule_new, "field 'scheduleNew' and method 'onViewClicked'");
        target.scheduleNew =
                finder.castView(view, R.id.schedule_new, "field 'scheduleNew'");
        unbinder.scheduleNewView = view;
        // Clicks are forwarded to onViewClicked, and a DebouncingOnClickListener drops rapid
        // repeats.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onViewClicked(view);
                    }
                });
        target.clientFunctionBar = finder.castView(finder.findRequiredView(source, R.id.schedule_functionbar,
                "field 'clientFunctionBar'"), R.id.schedule_functionbar, "field 'clientFunctionBar'");
        return unbinder;
    }

    /**
     * Both createUnbinder overloads end here, so every unbinder for this activity carries the
     * scheduleNewView slot.
     */
    protected ScheduleActivity$$ViewBinder.ActivityUnbinder<T> createUnbinder(T target) {
        return new ScheduleActivity$$ViewBinder.ActivityUnbinder<T>(target);
    }

    protected static class ActivityUnbinder<T extends ScheduleActivity> extends
            RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder<T> {
        /**
         * Set only by bindFields. Unbind depends on it being filled before it runs.
         */
        View scheduleNewView;

        protected ActivityUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // The base class releases its views first, then this class clears its own fields and
            // the listener.
            super.unbind(target);
            target.scheduleBack = null;
            scheduleNewView.setOnClickListener(null);
            target.scheduleNew = null;
            target.clientFunctionBar = null;
        }
    }
}
