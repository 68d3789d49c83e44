/*
 * Connects the comment fragment's layout views to its fields, and sends taps on the four filter
 * labels and the write icon to its single click handler. bindViews first lets the parent binder
 * attach its own views, then looks up each required view by id and keeps the clickable ones on the
 * returned unbinder. When the views are torn down, the unbinder's unbindViews lets the parent
 * clear its state first. It then detaches each stored click listener and nulls every field this
 * binder set.
 */
package com.welnolor.platform.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.MyScrollView;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment$$ViewBinder;
import com.willy.ratingbar.ScaleRatingBar;

public class PolyvTalkFragment$$ViewBinder<T extends PolyvTalkFragment> extends ContainRecvWithLoadingRefreshBaseFragment$$ViewBinder<T> {
    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        // The parent binds the base fragment's views first and returns the unbinder; the cast
        // expects it to be the ViewsUnbinder made by createUnbinder below.
        ViewsUnbinder<T> unbinder = (ViewsUnbinder) super.bindViews(finder, target, source);
        // findRequiredView throws, using the given description, if the layout has no view with
        // this id, so a missing view fails at bind time instead of leaving a null field.
        target.talkTitle = finder.castView(finder.findRequiredView(source, R.id.talk_title, "field 'talkTitle'"), R.id.talk_title, "field 'talkTitle'");
        target.talkScoreBar = finder.castView(finder.findRequiredView(source, R.id.talk_score_bar, "field 'talkScoreBar'"), R.id.talk_score_bar, "field 'talkScoreBar'");
        target.talkScore = finder.castView(finder.findRequiredView(source, R.id.talk_score, "field 'talkScore'"), R.id.talk_score, "field 'talkScore'");
        View view = finder.findRequiredView(source, R.id.comment_totle, "field 'commentTotle' and method 'onViewClicked'");
        target.commentTotle = finder.castView(view, R.id.comment_totle, "field 'commentTotle'");
        // The raw view is kept on the unbinder so its listener can still be removed after the
        // fragment field has been nulled.
        unbinder.totleView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not start
        // two reloads; the handler gets the tapped view, and onViewClicked tells the views apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The same local variable is reused for each clickable view, and each one gets its own
        // listener and its own unbinder field.
        view = finder.findRequiredView(source, R.id.comment_high, "field 'commentHigh' and method 'onViewClicked'");
        target.commentHigh = finder.castView(view, R.id.comment_high, "field 'commentHigh'");
        unbinder.highView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.comment_mid, "field 'commentMid' and method 'onViewClicked'");
        target.commentMid = finder.castView(view, R.id.comment_mid, "field 'commentMid'");
        unbinder.midView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.comment_low, "field 'commentLow' and method 'onViewClicked'");
        target.commentLow = finder.castView(view, R.id.comment_low, "field 'commentLow'");
        unbinder.lowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_write, "field 'ivWrite' and method 'onViewClicked'");
        target.ivWrite = finder.castView(view, R.id.iv_write, "field 'ivWrite'");
        unbinder.writeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The scroll view gets no listener here; the fragment attaches its own scroll callbacks in
        // initViews.
        target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
        return unbinder;
    }

    /**
     * Supplies the subclass unbinder so there are fields to hold the clickable views.
     */
    protected ViewsUnbinder<T> createUnbinder(T target) {
        return new ViewsUnbinder(target);
    }

    /**
     * Holds the five clickable views whose listeners must be detached on unbind.
     */
    protected static class ViewsUnbinder<T extends PolyvTalkFragment> extends ContainRecvWithLoadingRefreshBaseFragment$$ViewBinder.ContainRecvWithLoadingRefreshBaseFragmentUnbinder<T> {
        View highView;
        View lowView;
        View midView;
        View totleView;
        View writeView;

        protected ViewsUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbindViews(T target) {
            // Each listener is removed before its field is nulled, so after unbinding no tap on
            // these views reaches the fragment.
            super.unbindViews(target);
            target.talkTitle = null;
            target.talkScoreBar = null;
            target.talkScore = null;
            this.totleView.setOnClickListener(null);
            target.commentTotle = null;
            this.highView.setOnClickListener(null);
            target.commentHigh = null;
            this.midView.setOnClickListener(null);
            target.commentMid = null;
            this.lowView.setOnClickListener(null);
            target.commentLow = null;
            this.writeView.setOnClickListener(null);
            target.ivWrite = null;
            target.scrollView = null;
        }
    }
}
