/*
 * Opens the CRM part of the app from a single button. The click reads the saved "access_token"
 * through SpUtils and starts LoginActivity when the token is missing or empty, otherwise
 * MainActivity.
 */
package com.welnolor.platform.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.activity.LoginActivity;
import com.welnolor.platform.ui.activity.MainActivity;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.base.BaseFragment;
import com.welnolor.platform.utils.SpUtils;

/**
 * 平台首页里的 CRM 入口：已登录 CRM（保存了 access_token）时进入 MainActivity，否则进入 CRM 登录。
 */
public class WelnolorFragment extends BaseFragment {

    public static Fragment newInstance(Bundle args) {
        WelnolorFragment fragment = new WelnolorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_welnolor;
    }

    @Override
    protected void initViews() {
        rootView.findViewById(R.id.welnolor_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read on each click, not once when the view is built, so a login or
                // logout made afterwards is taken into account.
                if (TextUtils.isEmpty(SpUtils.getString("access_token"))) {
                    BaseActivity.startActivity(LoginActivity.class);
                } else {
                    BaseActivity.startActivity(MainActivity.class);
                }
            }
        });
    }
}
