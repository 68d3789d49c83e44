/*
 * Info screen shown before deletion: close leaves it, and commit opens the code-entry screen with
 * startActivityWithFinish(..., true).
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.BaseActivity;

public class PlatformSettingAccountDestroyInfoActivity extends BaseActivity {

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_seeting_account_info);
    }

    @OnClick({R.id.login_close, R.id.commit})
    public void onViewClicked(View view) {
        // Both ids arrive through the binder's listeners; any other id does nothing.
        switch (view.getId()) {
            case R.id.login_close:
                closeActivity();
                break;
            case R.id.commit:
                BaseActivity.startActivityWithFinish(PlatformSettingAccountDestroyActivity.class, true);
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        // The base setup runs first, so immersionBar exists before it is configured here.
        super.initImmersionBar();
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarDarkFont(true).init();
    }
}
