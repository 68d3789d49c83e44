/*
 * Wires each view of the check-mobile screen into the matching field of a
 * PlatformCheckMobileActivity, and clears those fields again later. bind hands off to bindViews,
 * which creates the unbinder first. For each id it then looks the view up with findRequiredView,
 * casts it with castView and stores it on the target. The returned ViewUnbinder holds the target
 * until unbind is called; unbind clears every bound field through clearFields and drops its
 * reference. createUnbinder and clearFields are protected, so a subclass can supply its own
 * unbinder or clear more fields.
 */
package com.welnolor.platform.live.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;

@SuppressWarnings("unchecked")
public class PlatformCheckMobileActivity$$ViewBinder<T extends PlatformCheckMobileActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    /**
     * Each description string names the target field, so a failed lookup or cast reports which
     * field it was meant for. The unbinder is made before any lookup.
     */
    public Unbinder bindViews(Finder finder, T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.reset_mobile_back, "field 'resetMobileBack'");
        target.resetMobileBack = finder.castView(view, R.id.reset_mobile_back, "field 'resetMobileBack'");
        view = finder.findRequiredView(source, R.id.reset_mobile_text_info, "field 'resetMobileTextInfo'");
        target.resetMobileTextInfo = finder.castView(view, R.id.reset_mobile_text_info, "field 'resetMobileTextInfo'");
        view = finder.findRequiredView(source, R.id.imageView23, "field 'imageView23'");
        target.imageView23 = finder.castView(view, R.id.imageView23, "field 'imageView23'");
        view = finder.findRequiredView(source, R.id.code, "field 'code'");
        target.code = finder.castView(view, R.id.code, "field 'code'");
        view = finder.findRequiredView(source, R.id.textView21, "field 'textView21'");
        target.textView21 = finder.castView(view, R.id.textView21, "field 'textView21'");
        view = finder.findRequiredView(source, R.id.view3, "field 'view3'");
        // view3 is declared as a plain View, so the found view is stored without a castView step.
        target.view3 = view;
        view = finder.findRequiredView(source, R.id.get_code, "field 'getCode'");
        target.getCode = finder.castView(view, R.id.get_code, "field 'getCode'");
        view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
        target.commit = finder.castView(view, R.id.commit, "field 'commit'");
        view = finder.findRequiredView(source, R.id.login_background, "field 'loginBackground'");
        target.loginBackground = finder.castView(view, R.id.login_background, "field 'loginBackground'");
        return unbinder;
    }

    /**
     * Protected so a subclass can return its own ViewUnbinder type.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<T>(target);
    }

    protected static class ViewUnbinder<T extends PlatformCheckMobileActivity> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) { this.target = target; }
        @Override public final void unbind() {
            // A null target marks an unbinder that has already run, so a second unbind throws
            // instead of clearing the fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            // Dropping the reference lets the activity be released, and it makes any later unbind
            // call fail at the check above.
            target = null;
        }

        protected void clearFields(T target) {
            target.resetMobileBack = null;
            target.resetMobileTextInfo = null;
            target.imageView23 = null;
            target.code = null;
            target.textView21 = null;
            target.view3 = null;
            target.getCode = null;
            target.commit = null;
            target.loginBackground = null;
        }
    }
}
