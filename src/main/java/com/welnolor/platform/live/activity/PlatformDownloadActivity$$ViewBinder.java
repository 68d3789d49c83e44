/*
 * Connects the views of a PlatformDownloadActivity layout to its fields, sends clicks on two of
 * them to onViewClicked, and later undoes that wiring. bind finds each required view through the
 * Finder, casts it into the matching field, and records the two clickable views on an
 * InnerUnbinder. A later unbind on that unbinder sets every field to null and removes both click
 * listeners. unbind needs a prior bind and works once per bind.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformDownloadActivity$$ViewBinder<T extends PlatformDownloadActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is made first so the clickable views can be stored on it as they are found;
        // createUnbinder lets a subclass supply its own InnerUnbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        target.downloadBack = finder.castView(finder.findRequiredView(source, R.id.download_back, "field 'downloadBack'"), R.id.download_back, "field 'downloadBack'");
        target.likeEdit = finder.castView(finder.findRequiredView(source, R.id.like_edit, "field 'likeEdit'"), R.id.like_edit, "field 'likeEdit'");
        // This view serves as both a field and a click source, so it is held in the local before
        // the cast; the description names both uses for the error raised when the view is missing.
        view = finder.findRequiredView(source, R.id.one_key_clean, "field 'chooseAll' and method 'onViewClicked'");
        target.chooseAll = finder.castView(view, R.id.one_key_clean, "field 'chooseAll'");
        unbinder.chooseAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Both clickable views call the same onViewClicked, which tells them apart by view
                // id.
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
        target.delete = finder.castView(view, R.id.delete, "field 'delete'");
        unbinder.deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.editFunction = finder.castView(finder.findRequiredView(source, R.id.edit_function, "field 'editFunction'"), R.id.edit_function, "field 'editFunction'");
        target.lvDownload = finder.castView(finder.findRequiredView(source, R.id.lv_download, "field 'lvDownload'"), R.id.lv_download, "field 'lvDownload'");
        target.dowloadNone = finder.castView(finder.findRequiredView(source, R.id.dowload_none, "field 'dowloadNone'"), R.id.dowload_none, "field 'dowloadNone'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends PlatformDownloadActivity> implements Unbinder {
        /**
         * Becomes null after the first unbind, which marks the bindings as cleared.
         */
        private T target;
        View chooseAllView;
        View deleteView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A repeated unbind throws instead of clearing the fields a second time.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(this.target);
            this.target = null;
        }

        protected void releaseViews(T target) {
            target.downloadBack = null;
            target.likeEdit = null;
            // Listeners are removed through the views kept on the unbinder, because the target's
            // fields for them are set to null alongside.
            chooseAllView.setOnClickListener(null);
            target.chooseAll = null;
            deleteView.setOnClickListener(null);
            target.delete = null;
            target.editFunction = null;
            target.lvDownload = null;
            target.dowloadNone = null;
        }
    }
}
