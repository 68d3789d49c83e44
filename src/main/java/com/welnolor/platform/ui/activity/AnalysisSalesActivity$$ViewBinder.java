/*
 * Binds the sales analysis screen's view fields and returns an unbinder that later clears them.
 * bind looks up each view by its id in the source through the Finder, casts it to the field's type
 * and stores it on the target. The returned BindingUnbinder keeps the target until unbind is
 * called, then sets the same fields to null. Calling unbind a second time throws. bind must run
 * before the activity reads any of these fields.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.FunctionWebBar;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.WarpLinearLayout;

public class AnalysisSalesActivity$$ViewBinder<T extends AnalysisSalesActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first and holds the target, so the same object later clears
        // every field assigned below.
        AnalysisSalesActivity$$ViewBinder.BindingUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView reports an error that names the field if the id is missing from the
        // layout. castView converts the found view to the field's declared type, here ImageText.
        target.analysisSalesBack = finder.castView(finder.findRequiredView(source, R.id.analysis_sales_back,
                "field 'analysisSalesBack'"), R.id.analysis_sales_back, "field 'analysisSalesBack'");
        target.analysisSalesFunctionbar = finder.castView(finder.findRequiredView(source, R.id.analysis_sales_functionbar,
                "field 'analysisSalesFunctionbar'"), R.id.analysis_sales_functionbar,
                "field 'analysisSalesFunctionbar'");
        target.warpLinearLayout = finder.castView(finder.findRequiredView(source, R.id.warpLinearLayout,
                "field 'warpLinearLayout'"), R.id.warpLinearLayout, "field 'warpLinearLayout'");
        target.warpLinearLayout1 = finder.castView(finder.findRequiredView(source, R.id.warpLinearLayout1,
                "field 'warpLinearLayout1'"), R.id.warpLinearLayout1, "field 'warpLinearLayout1'");
        target.warpLinearLayout2 = finder.castView(finder.findRequiredView(source, R.id.warpLinearLayout2,
                "field 'warpLinearLayout2'"), R.id.warpLinearLayout2, "field 'warpLinearLayout2'");
        target.warpLinearLayout3 = finder.castView(finder.findRequiredView(source, R.id.warpLinearLayout3,
                "field 'warpLinearLayout3'"), R.id.warpLinearLayout3, "field 'warpLinearLayout3'");
        // measureView is declared as a plain View, so the found view is stored without a cast.
        target.measureView = finder.findRequiredView(source, R.id.measure_view, "field 'measureView'");
        target.llHead = finder.castView(finder.findRequiredView(source, R.id.ll_head, "field 'llHead'"), R.id.ll_head,
                "field 'llHead'");
        target.llName = finder.castView(finder.findRequiredView(source, R.id.ll_name, "field 'llName'"), R.id.ll_name,
                "field 'llName'");
        target.llBackground = finder.castView(finder.findRequiredView(source, R.id.ll_background, "field 'llBackground'"),
                R.id.ll_background, "field 'llBackground'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return its own BindingUnbinder subclass, one that also
     * clears fields added by a subclass of the activity.
     */
    protected AnalysisSalesActivity$$ViewBinder.BindingUnbinder<T> createUnbinder(T target) {
        return new AnalysisSalesActivity$$ViewBinder.BindingUnbinder<>(target);
    }

    protected static class BindingUnbinder<T extends AnalysisSalesActivity> implements Unbinder {
        /**
         * Non-null from construction until the first unbind; null afterwards marks the bindings as
         * already cleared.
         */
        private T target;

        protected BindingUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call reaches this branch and throws instead of clearing an already
            // released target.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // The fields are cleared before the reference is dropped, because unbind(T) needs
                // the target to reach them.
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * This must mirror bind. Each field assigned there is nulled here, so a field added to
         * bind has to be added here as well.
         */
        protected void unbind(T target) {
            target.analysisSalesBack = null;
            target.analysisSalesFunctionbar = null;
            target.warpLinearLayout = null;
            target.warpLinearLayout1 = null;
            target.warpLinearLayout2 = null;
            target.warpLinearLayout3 = null;
            target.measureView = null;
            target.llHead = null;
            target.llName = null;
            target.llBackground = null;
        }
    }
}
