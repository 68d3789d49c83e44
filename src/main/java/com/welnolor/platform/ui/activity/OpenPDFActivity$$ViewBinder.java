/*
 * Connects the three view fields of OpenPDFActivity to their layout views and later clears them.
 * bind delegates to bindViews, which looks up each required id in the source through the Finder,
 * casts it into the matching field, and returns an unbinder that holds the activity. Calling
 * unbind once nulls the same three fields, and a second call throws.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.barteksc.pdfviewer.PDFView;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.PhotoView.ScalingPhotoView;

public class OpenPDFActivity$$ViewBinder<T extends OpenPDFActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // createUnbinder is protected, so a subclass can return its own unbinder with a wider
        // clearViews.
        ActivityUnbinder<T> unbinder = createUnbinder(target);
        target.pdfView = finder.castView(finder.findRequiredView(source, R.id.pdfView, "field 'pdfView'"), R.id.pdfView,
                "field 'pdfView'");
        target.pdfBack = finder.castView(finder.findRequiredView(source, R.id.pdf_back, "field 'pdfBack'"), R.id.pdf_back,
                "field 'pdfBack'");
        target.pdfPhoto = finder.castView(finder.findRequiredView(source, R.id.pdf_photo, "field 'pdfPhoto'"),
                R.id.pdf_photo, "field 'pdfPhoto'");
        return unbinder;
    }

    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<>(target);
    }

    protected static class ActivityUnbinder<T extends OpenPDFActivity> implements Unbinder {
        private T activity;

        protected ActivityUnbinder(T target) {
            activity = target;
        }

        @Override
        public final void unbind() {
            // A null activity marks an unbinder that was already used, so unbind works only once
            // per bind.
            if (activity == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(activity);
            activity = null;
        }

        protected void clearViews(T activity) {
            activity.pdfView = null;
            activity.pdfBack = null;
            activity.pdfPhoto = null;
        }
    }
}
