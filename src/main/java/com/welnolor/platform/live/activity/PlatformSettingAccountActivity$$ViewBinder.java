/*
 * Binds the account-settings screen's back control and its phone and account-removal rows to views
 * by resource id, and nulls them on unbind. The returned holder keeps the target so unbind can
 * clear those three fields once.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextTextImage;

public class PlatformSettingAccountActivity$$ViewBinder<T extends PlatformSettingAccountActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each required lookup fails with the quoted field description when the id is missing or
        // the view has a different type.
        BindingHolder<T> unbinder = createUnbinder(target);
        target.settingBack = finder.castView(finder.findRequiredView(source, R.id.setting_back,
                "field 'settingBack'"), R.id.setting_back, "field 'settingBack'");
        target.myPhone = finder.castView(finder.findRequiredView(source, R.id.my_phone, "field 'myPhone'"),
                R.id.my_phone, "field 'myPhone'");
        target.myDestroy = finder.castView(finder.findRequiredView(source, R.id.my_destroy,
                "field 'myDestroy'"), R.id.my_destroy, "field 'myDestroy'");
        return unbinder;
    }

    protected BindingHolder<T> createUnbinder(T target) {
        return new BindingHolder<>(target);
    }

    protected static class BindingHolder<T extends PlatformSettingAccountActivity> implements Unbinder {
        private T target;

        protected BindingHolder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because the target was dropped on the first call.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Clears exactly the three fields that bind assigned.
         */
        protected void unbind(T target) {
            target.settingBack = null;
            target.myPhone = null;
            target.myDestroy = null;
        }
    }
}
