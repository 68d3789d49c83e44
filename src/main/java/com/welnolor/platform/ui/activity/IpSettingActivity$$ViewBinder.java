/*
 * Connects the IP-setting activity to its layout: it finds the domain editor, the save button and
 * the background layout, assigns them to the activity's fields, and routes clicks on the save and
 * back views to onViewClicked. The returned IpSettingUnbinder keeps both clickable views so unbind
 * can detach their listeners and null the fields. It works once, and a second unbind throws.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageEdittextImage;

public class IpSettingActivity$$ViewBinder<T extends IpSettingActivity> implements ViewBinder<T> {
    public IpSettingActivity$$ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        IpSettingActivity$$ViewBinder.IpSettingUnbinder<T> unbinder = this.createUnbinder(target);
        target.ietDomain = finder.castView(finder.findRequiredView(source, R.id.iet_domain, "field 'ietDomain'"), R.id.iet_domain, "field 'ietDomain'");
        // The description names both the field and the method, so the exception for an absent id
        // tells which binding failed.
        View view = finder.findRequiredView(source, R.id.ip_setting_save, "field 'ipSettingSave' and method 'onViewClicked'");
        target.ipSettingSave = finder.castView(view, R.id.ip_setting_save, "field 'ipSettingSave'");
        unbinder.saveView = view;
        // ButterKnife's DebouncingOnClickListener ignores a repeat click that comes before its
        // re-enable post has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.ipSettingBackground = finder.castView(finder.findRequiredView(source, R.id.ip_setting_background, "field 'ipSettingBackground'"), R.id.ip_setting_background, "field 'ipSettingBackground'");
        // The back view is looked up only for its click listener and has no field on the activity.
        view = finder.findRequiredView(source, R.id.ip_setting_back, "method 'onViewClicked'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        return unbinder;
    }

    protected IpSettingActivity$$ViewBinder.IpSettingUnbinder<T> createUnbinder(T target) {
        return new IpSettingActivity$$ViewBinder.IpSettingUnbinder<>(target);
    }

    protected static class IpSettingUnbinder<T extends IpSettingActivity> implements Unbinder {
        private T target;
        View saveView;
        View backView;

        protected IpSettingUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target serves as the bound flag: it is nulled after the first unbind, so a second
            // call throws IllegalStateException.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(this.target);
                this.target = null;
            }
        }

        protected void unbindViews(T target) {
            target.ietDomain = null;
            this.saveView.setOnClickListener(null);
            target.ipSettingSave = null;
            target.ipSettingBackground = null;
            this.backView.setOnClickListener(null);
        }
    }
}
