/*
 * Wires PlatformDownloadChooseActivity to its layout. bind looks up each required view by id,
 * casts it into the matching activity field, and gives the three button views a debouncing click
 * listener that forwards to onViewClicked. The returned unbinder keeps those three views so unbind
 * can detach their listeners and null every bound field. It can run only once, because it drops
 * its activity reference after releasing.
 */
package com.welnolor.platform.live.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;

public class PlatformDownloadChooseActivity$$ViewBinder<T extends com.welnolor.platform.live.activity.PlatformDownloadChooseActivity>
        implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    /** Binds the views and click listeners of {@code target}. */
    public Unbinder bindViews(Finder finder, final T target, Object source) {
        // The unbinder is created first so each clickable view can be stored on it as soon as it
        // is bound, since releaseViews needs those views later.
        ChooseActivityUnbinder<T> unbinder = createUnbinder(target);

        // The description string names the field in the error raised when a required view is
        // missing from the layout.
        target.dlownloadBack = finder.castView(finder.findRequiredView(source, R.id.download_back, "field 'dlownloadBack'"), R.id.download_back, "field 'dlownloadBack'");
        target.editFunction = finder.castView(finder.findRequiredView(source, R.id.edit_function, "field 'editFunction'"), R.id.edit_function, "field 'editFunction'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        View view;
        // One lookup serves both the field and the listener, and the same view object is kept on
        // the unbinder.
        view = finder.findRequiredView(source, R.id.down_look, "field 'downLook' and method 'onViewClicked'");
        target.downLook = finder.castView(view, R.id.down_look, "field 'downLook'");
        unbinder.downLookView = view;
        // The debouncing listener keeps rapid repeat taps from each reaching onViewClicked, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The field names differ from the ids: one_key_clean fills downloadAll and delete fills
        // downloadChoose, and the activity's switch uses these ids.
        view = finder.findRequiredView(source, R.id.one_key_clean, "field 'downloadAll' and method 'onViewClicked'");
        target.downloadAll = finder.castView(view, R.id.one_key_clean, "field 'downloadAll'");
        unbinder.downloadAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.delete, "field 'downloadChoose' and method 'onViewClicked'");
        target.downloadChoose = finder.castView(view, R.id.delete, "field 'downloadChoose'");
        unbinder.downloadChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        return unbinder;
    }

    /** Creates a unbinder to clear view fields and/or null any view listeners set. */
    protected ChooseActivityUnbinder<T> createUnbinder(T target) {
        // This is an overridable hook, so a subclass can return an unbinder that also releases its
        // own views.
        return new ChooseActivityUnbinder<>(target);
    }

    /** Simple unbinder to clear view fields and/or null view listeners. */
    protected static class ChooseActivityUnbinder<T extends com.welnolor.platform.live.activity.PlatformDownloadChooseActivity> implements Unbinder {
        View downLookView;
        View downloadAllView;
        View downloadChooseView;
        private T activity;

        protected ChooseActivityUnbinder(T activity) {
            this.activity = activity;
        }

        @Override public final void unbind() {
            // Because activity is nulled at the end of unbind, a second call lands here and throws
            // instead of touching views that are already cleared.
            if (activity == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            releaseViews(activity);

            activity = null;
        }

        /** Subclasses can perform additional nulling of views by overriding this. */
        protected void releaseViews(T activity) {
            activity.dlownloadBack = null;
            activity.editFunction = null;
            activity.recyclerView = null;
            // Listeners are detached through the views kept at bind time, not through the activity
            // fields being nulled around them.
            downLookView.setOnClickListener(null);
            activity.downLook = null;
            downloadAllView.setOnClickListener(null);
            activity.downloadAll = null;
            downloadChooseView.setOnClickListener(null);
            activity.downloadChoose = null;
        }
    }
}
