/*
 * Binds the reimbursement screen's views into the activity's fields by resource id and wires a
 * debounced click on the create button to onViewClicked. bindViews fills each field and records
 * the clickable view in an UnbinderImpl, which it returns. unbind nulls every field and removes
 * the listener through that recorded view; a second call throws.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.CommonTabLayout;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;

public class ReimbursementActivity$$ViewBinder<T extends ReimbursementActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }
    public Unbinder bindViews(Finder finder, final T target, Object source) {
         // The unbinder is created before any lookup so the clickable view can be stored in it
         // while binding.
         UnbinderImpl<T> unbinder = createUnbinder(target);
         View view;

         target.reimbursementBack = finder.castView(finder.findRequiredView(source, R.id.reimbursement_back, "field 'reimbursementBack'"), R.id.reimbursement_back, "field 'reimbursementBack'");

         view = finder.findRequiredView(source, R.id.reimbursement_new, "field 'reimbursementNew' and method 'onViewClicked'");
         target.reimbursementNew = finder.castView(view, R.id.reimbursement_new, "field 'reimbursementNew'");
         // Kept so clearViews can detach the listener after the field itself has been nulled.
         unbinder.clickableView = view;
         // DebouncingOnClickListener drops taps that arrive in quick succession, so one burst of
         // taps opens the create screen once.
         view.setOnClickListener(new DebouncingOnClickListener() {
             @Override public void doClick(View clicked) {
                 target.onViewClicked(clicked);
             }
         });
         target.reimbursementTitle = finder.castView(finder.findRequiredView(source, R.id.reimbursement_title, "field 'reimbursementTitle'"), R.id.reimbursement_title, "field 'reimbursementTitle'");

         target.tabs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");

         target.pager = finder.castView(finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'");
         return unbinder;
    }
     
    protected UnbinderImpl<T> createUnbinder(T target) {
        return new UnbinderImpl<>(target);
    }
    
    protected static class UnbinderImpl<T extends ReimbursementActivity> implements Unbinder {
        View clickableView;
        private T target;
        
        protected UnbinderImpl(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
             // target is set to null after the first unbind, so a repeated call fails here instead
             // of touching the views again.
             if (target == null) 
                 throw new IllegalStateException("Bindings already cleared.");
             clearViews(target);
             this.target = null;
        }

        protected void clearViews(T target){
            target.reimbursementBack = null;
            // The listener is removed through the stored view rather than the field, because the
            // field is nulled on the next line.
            this.clickableView.setOnClickListener(null);
            target.reimbursementNew = null;
            target.reimbursementTitle = null;
            target.tabs = null;
            target.pager = null;
        }        
    }
}
