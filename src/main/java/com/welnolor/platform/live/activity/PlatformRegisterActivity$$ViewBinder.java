/*
 * Connects the register screen's views to the activity's fields and sends clicks from six views to
 * the activity's single onViewClicked handler. bind casts the target and hands off to bindViews.
 * bindViews looks up each required view by id, stores it in the matching field and, for clickable
 * views, keeps the raw View in a BindingHolder and attaches a debouncing click listener. The
 * holder is returned as the Unbinder. Its unbind removes those listeners and nulls the activity's
 * fields, and any second call throws.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

// Generated code from Butter Knife. Do not modify!
public class PlatformRegisterActivity$$ViewBinder<T extends com.welnolor.platform.live.activity.PlatformRegisterActivity> implements ViewBinder {

    /**
     * 资源绑定
     *
     * @param finder 实现ui控件根据id绑定控件
     */
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The cast to T is checked at runtime only against the PlatformRegisterActivity bound, so
        // any other target fails here with ClassCastException.
        return bindViews(finder, (T) target, source);
    }

    /**
     * @param finder 实现ui控件根据id绑定控件
     * @return BindingHolder Activity相关监听适配器
     */
    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The holder is created first so that each clickable view can be recorded in it as soon as
        // it is found. The same holder is the Unbinder returned at the end.
        BindingHolder<T> holder = createHolder(target);
        // One local is reused for every lookup. The click listeners read target, not this local,
        // so reassigning it later does not change which handler runs.
        View view;
        // findRequiredView throws when the id is absent from source, and it uses this description
        // in the message, so every id listed here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.iv_it_image, "field 'ivItImage' and method 'onViewClicked'");
        target.ivItImage = finder.castView(view, R.id.iv_it_image, "field 'ivItImage'");
        // The raw View is kept in the holder so resetFields can still remove its listener after
        // the activity field has been nulled.
        holder.ivItImageView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to doClick,
        // so a double tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.login_title_bar, "field 'loginTitleBar'");
        target.loginTitleBar = finder.castView(view, R.id.login_title_bar, "field 'loginTitleBar'");
        view = finder.findRequiredView(source, R.id.login_image, "field 'loginImage'");
        target.loginImage = finder.castView(view, R.id.login_image, "field 'loginImage'");
        view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
        target.register = finder.castView(view, R.id.register, "field 'register'");
        holder.registerButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.register_policy, "field 'registerPolicy'");
        target.registerPolicy = finder.castView(view, R.id.register_policy, "field 'registerPolicy'");
        view = finder.findRequiredView(source, R.id.view2, "field 'view2' and method 'onViewClicked'");
        // view2 is declared as a plain View, so it is assigned without castView.
        target.view2 = view;
        holder.view2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
        target.imageView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
        view = finder.findRequiredView(source, R.id.username, "field 'username'");
        target.username = finder.castView(view, R.id.username, "field 'username'");
        view = finder.findRequiredView(source, R.id.code, "field 'code'");
        target.code = finder.castView(view, R.id.code, "field 'code'");
        view = finder.findRequiredView(source, R.id.password, "field 'password'");
        target.password = finder.castView(view, R.id.password, "field 'password'");
        view = finder.findRequiredView(source, R.id.imageView5, "field 'imageView5'");
        target.imageView5 = finder.castView(view, R.id.imageView5, "field 'imageView5'");
        view = finder.findRequiredView(source, R.id.imageView7, "field 'imageView7'");
        target.imageView7 = finder.castView(view, R.id.imageView7, "field 'imageView7'");
        view = finder.findRequiredView(source, R.id.password_see, "field 'passwordSee' and method 'onViewClicked'");
        target.passwordSee = finder.castView(view, R.id.password_see, "field 'passwordSee'");
        holder.passwordSeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onViewClicked'");
        target.getCode = finder.castView(view, R.id.get_code, "field 'getCode'");
        holder.getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.cl_name_password, "field 'clNamePassword'");
        target.clNamePassword = finder.castView(view, R.id.cl_name_password, "field 'clNamePassword'");
        view = finder.findRequiredView(source, R.id.login_background, "field 'loginBackground'");
        target.loginBackground = finder.castView(view, R.id.login_background, "field 'loginBackground'");
        // weibo has only a method binding, so no activity field is set and the holder is the only
        // place that keeps a reference to it.
        view = finder.findRequiredView(source, R.id.weibo, "method 'onViewClicked'");
        holder.weiboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        return holder;
    }

    /**
     * This is a protected factory, so a subclass binder can return a holder subclass that resets
     * extra fields.
     */
    protected BindingHolder<T> createHolder(T t) {
        return new BindingHolder<>(t);
    }

    /**
     * Activity相关view有关的监听适配器
     */
    protected static class BindingHolder<T extends com.welnolor.platform.live.activity.PlatformRegisterActivity> implements Unbinder {
        /**
         * activity is non-null from construction until unbind. Its null value also marks the
         * holder as already unbound.
         */
        private T activity;

        /**
         * These are the six views that get click listeners in bindViews. Each one is cleared in
         * resetFields.
         */
        View ivItImageView;
        View registerButtonView;
        View view2View;
        View passwordSeeView;
        View getCodeView;
        View weiboView;


        protected BindingHolder(T activity) {
            this.activity = activity;
        }

        /**
         * 数据清理,防止内存泄漏
         */
        @Override
        public final void unbind() {
            // A second unbind finds activity already null and throws instead of resetting twice.
            if (activity == null) throw new IllegalStateException("Bindings already cleared.");
            resetFields(activity);
            // The reference is dropped only after resetFields has run, because resetFields needs
            // the target to null its fields.
            activity = null;
        }


        /**
         * Listeners are removed through the holder's own View references, and the activity's
         * fields are nulled in the same order as bindViews assigned them.
         */
        protected void resetFields(T target) {
            //处理监听事件
            ivItImageView.setOnClickListener(null);
            target.ivItImage = null;
            target.loginTitleBar = null;
            target.loginImage = null;
            registerButtonView.setOnClickListener(null);
            target.register = null;
            target.registerPolicy = null;
            view2View.setOnClickListener(null);
            target.view2 = null;
            target.imageView2 = null;
            target.username = null;
            target.code = null;
            target.password = null;
            target.imageView5 = null;
            target.imageView7 = null;
            passwordSeeView.setOnClickListener(null);
            target.passwordSee = null;
            getCodeView.setOnClickListener(null);
            target.getCode = null;
            target.clNamePassword = null;
            target.loginBackground = null;

            // weibo has no activity field, so only its listener is cleared.
            weiboView.setOnClickListener(null);
        }
    }
}
