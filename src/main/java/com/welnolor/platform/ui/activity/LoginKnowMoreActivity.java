/*
 * Shows a help screen whose phone and email texts can be tapped to contact support, with a close
 * button; the tapped text is passed to IntentUtils.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.utils.IntentUtils;

public class LoginKnowMoreActivity extends BaseActivity {

    @BindView(R.id.login_phone)
    TextView loginPhone;
    @BindView(R.id.login_email)
    TextView loginEmail;


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_login_know_more);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarDarkFont(true).init();
    }
    @Override
    protected void initData() {
    }

    /**
     * Each contact action takes its value from the text on screen, so changing the layout text
     * changes the number or address used.
     */
    @OnClick({R.id.login_close, R.id.login_email, R.id.login_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_close:
                closeActivity();
                break;
            case R.id.login_email:
                IntentUtils.sendEmail(this, loginEmail.getText().toString());
                break;
            case R.id.login_phone:
                // The phone text is passed twice, as both of callPhone's string arguments.
                IntentUtils.callPhone(this,loginPhone.getText().toString(),loginPhone.getText().toString());
                break;
        }
    }
}
