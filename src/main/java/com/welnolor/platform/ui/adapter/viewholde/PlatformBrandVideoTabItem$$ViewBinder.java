/*
 * Binds the single title view of a video tab item onto its target field and returns an unbinder
 * that clears it. bind casts and delegates to bindViews, which uses findRequiredView and castView,
 * so a missing or wrongly typed view fails with the quoted field name. unbind nulls the field and
 * drops the target, and a second call throws IllegalStateException.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformBrandVideoTabItem$$ViewBinder<T extends PlatformBrandVideoTabItem> implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        ItemUnbinder<T> unbinder = createUnbinder(target);
        target.videoTabTitle = finder.castView(finder.findRequiredView(source, R.id.video_tab_title, "field 'videoTabTitle'"), R.id.video_tab_title, "field 'videoTabTitle'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can supply an unbinder whose clearViews clears more fields.
     */
    protected ItemUnbinder<T> createUnbinder(T target) {
        return new ItemUnbinder(target);
    }

    protected static class ItemUnbinder<T extends PlatformBrandVideoTabItem> implements Unbinder {
        private T target;

        protected ItemUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means the bindings were already cleared, so a repeated unbind fails
            // instead of running twice.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearViews(this.target);
            this.target = null;
        }

        protected void clearViews(T target) {
            target.videoTabTitle = null;
        }
    }
}
