/*
 * Shows the contact-us screen, where the phone and email text views also act as buttons. One click
 * handler dispatches by view id: it dials the displayed number, composes mail to the displayed
 * address, or closes the screen.
 */
package com.welnolor.platform.live.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.utils.IntentUtils;

/**
 * 联系我们
 */
public class PlatformContanctMeActivity extends BaseActivity {


    @BindView(R.id.contanct_phone)
    TextView contanctPhone;
    @BindView(R.id.contanct_email)
    TextView contanctEmail;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_contanct_me);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.keyboardEnable(true);
        immersionBar
                .statusBarDarkFont(true)
                .init();
    }

    @OnClick({R.id.contanct_phone, R.id.contanct_email, R.id.login_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.contanct_phone:
                // The displayed phone text is passed as both arguments, so whatever the layout or
                // code puts in that view is what gets dialled.
                IntentUtils.callPhone(this, contanctPhone.getText().toString(), contanctPhone.getText().toString());
                break;
            case R.id.contanct_email:
                IntentUtils.sendEmail(this, contanctEmail.getText().toString());
                break;
            case R.id.login_close:
                closeActivity();
                break;
            // Ids other than the three bound ones fall through and are ignored.
            default:
                break;
        }
    }
}
