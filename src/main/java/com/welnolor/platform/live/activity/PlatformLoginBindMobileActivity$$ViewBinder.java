/*
 * Wires the bind-mobile screen's views into the activity's fields and sends its clicks to one
 * handler. bindViews looks up each required view by resource id and casts it into the matching
 * field. For the image, the get-code text and the bind button, it also adds a debouncing listener
 * that forwards to onViewClicked. Those three clickable views are kept in a holder that is
 * returned as the Unbinder. Calling unbind once removes the listeners and nulls the fields; a
 * second call throws.
 */
package com.welnolor.platform.live.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformLoginBindMobileActivity$$ViewBinder<T extends PlatformLoginBindMobileActivity> implements ViewBinder {

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // Both casts are unchecked, so a target of any other type fails with ClassCastException
        // here, before any view is looked up.
        return bindViews(finder, (T) (PlatformLoginBindMobileActivity) target, source);
    }

    /**
     * Subclasses can override this to supply a holder subclass that unbinds extra views; bindViews
     * stores the clickable views in whatever holder this returns.
     */
    protected BindMobileViewHolder<T> createHolder(T target) {
        return new BindMobileViewHolder<>(target);
    }

    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        BindMobileViewHolder<T> holder = createHolder(target);
        // findRequiredView fails when the id is missing from source, and the description string
        // names both the field and the method that needed the view.
        View view = finder.findRequiredView(source, R.id.iv_it_image, "field 'ivItImage' and method 'onViewClicked'");
        target.ivItImage = finder.castView(view, R.id.iv_it_image, "field 'ivItImage'");
        // The raw view is kept so that unbind can detach its listener independently of the target
        // field, which is nulled separately.
        holder.ivItImageView = view;
        // DebouncingOnClickListener filters out rapid repeated taps, so a double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.loginTitleBar = finder.castView(finder.findRequiredView(source, R.id.login_title_bar, "field 'loginTitleBar'"), R.id.login_title_bar, "field 'loginTitleBar'");
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.loginRegister = finder.castView(finder.findRequiredView(source, R.id.login_register, "field 'loginRegister'"), R.id.login_register, "field 'loginRegister'");
        target.codeImageView2 = finder.castView(finder.findRequiredView(source, R.id.code_imageView2, "field 'codeImageView2'"), R.id.code_imageView2, "field 'codeImageView2'");
        target.codeUsername = finder.castView(finder.findRequiredView(source, R.id.code_username, "field 'codeUsername'"), R.id.code_username, "field 'codeUsername'");
        target.codePassword = finder.castView(finder.findRequiredView(source, R.id.code_password, "field 'codePassword'"), R.id.code_password, "field 'codePassword'");
        target.codeImageView5 = finder.castView(finder.findRequiredView(source, R.id.code_imageView5, "field 'codeImageView5'"), R.id.code_imageView5, "field 'codeImageView5'");
        View view2 = finder.findRequiredView(source, R.id.password_get_code, "field 'passwordGetCode' and method 'onViewClicked'");
        target.passwordGetCode = finder.castView(view2, R.id.password_get_code, "field 'passwordGetCode'");
        holder.passwordGetCodeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.codeUsernameClean = finder.castView(finder.findRequiredView(source, R.id.code_username_clean, "field 'codeUsernameClean'"), R.id.code_username_clean, "field 'codeUsernameClean'");
        target.clNameCode = finder.castView(finder.findRequiredView(source, R.id.cl_name_code, "field 'clNameCode'"), R.id.cl_name_code, "field 'clNameCode'");
        target.loginBackground = finder.castView(finder.findRequiredView(source, R.id.login_background, "field 'loginBackground'"), R.id.login_background, "field 'loginBackground'");
        // The bind button has no field on the activity because only its click is used, so the
        // holder is the only place it is kept.
        View view3 = finder.findRequiredView(source, R.id.bind, "method 'onViewClicked'");
        holder.bindButtonView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The holder is returned so the caller can later undo every binding through a single
        // unbind call.
        return holder;
    }

    protected static class BindMobileViewHolder<T extends PlatformLoginBindMobileActivity> implements Unbinder {

        /**
         * This stays non-null while bound; unbind sets it to null, which is how a second unbind is
         * detected.
         */
        private T target;
        View ivItImageView;
        View passwordGetCodeView;
        View bindButtonView;

        protected BindMobileViewHolder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Guards against unbinding twice, which would otherwise pass a null target into
            // unbindViews.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(target);
            target = null;
        }

        /**
         * Listeners are removed through the saved views rather than through the fields, and the
         * bind button has no field to null.
         */
        protected void unbindViews(T target) {
            ivItImageView.setOnClickListener(null);
            target.ivItImage = null;
            target.loginTitleBar = null;
            target.title = null;
            target.loginRegister = null;
            target.codeImageView2 = null;
            target.codeUsername = null;
            target.codePassword = null;
            target.codeImageView5 = null;
            passwordGetCodeView.setOnClickListener(null);
            target.passwordGetCode = null;
            target.codeUsernameClean = null;
            target.clNameCode = null;
            target.loginBackground = null;
            bindButtonView.setOnClickListener(null);
        }
    }
}
