/*
 * Intro screen before the lecturer application: close finishes it and commit opens the application
 * form. The layout and status bar come from BaseActivity hooks, and initData loads nothing.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.BaseActivity;

public class PlatformBecomeLecturerInfoActivity extends BaseActivity {
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_become_lecturer_info);
    }

    @Override
    protected void initData() {

    }
    @OnClick({R.id.login_close, R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_close:
                closeActivity();
                break;
            case R.id.commit:
                // Opens the application form through BaseActivity's static helper, passing true.
                BaseActivity.startActivityWithFinish(PlatformBecomeLecturerActivity.class, true);
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarDarkFont(true).init();
    }
}
