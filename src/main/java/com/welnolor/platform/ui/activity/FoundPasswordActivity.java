/*
 * Lets the user request a password-reset email for the address typed into ietUserName. initViews
 * sets the layout, makes the field an email input and recolors it on focus. onViewClicked either
 * closes the screen or, for a non-blank trimmed address, calls sendResetEmail. The request result
 * either closes the screen after a toast or recolors the field through applyTheme, the one place
 * that sets its text color, line color and icon together.
 */
package com.welnolor.platform.ui.activity;

import android.text.TextUtils;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageEdittextImage;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：找回密码
 */
public class FoundPasswordActivity extends BaseActivity {
    @BindView(R.id.iet_user_name)
    ImageEdittextImage ietUserName;
    private List<ImageEdittextImage> images;
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_found_password);
        immersionBar.statusBarDarkFont(true).init();
        ietUserName.inputType = ImageEdittextImage.InputType.email;
        // SingleLineTransformationMethod keeps the entered text displayed on one line.
        ietUserName.getEditText().setTransformationMethod(new SingleLineTransformationMethod());
        ietUserName.setOnCustomEdittextChangedListener(new ViewListeners.OnCustomEdittextChangedListener() {
            @Override
            public void onTextChanged(EditText view, CharSequence s, int start, int before, int count) {
                // Every edit reapplies the email input type's content handling through
                // setTextChangedContent.
                ietUserName.setTextChangedContent(ImageEdittextImage.InputType.email);
            }
        });
        ietUserName.setOnEditFocusChangeListener(new ViewListeners.OnEditFocusChangeListener() {
            @Override
            public void onFocusChange(boolean hasFocus) {
                // Only gaining focus resets the normal color and icon. Losing focus keeps the
                // current look, including the error look set by a failed request.
                if (hasFocus) {
                    applyTheme(R.color.c33beda, R.drawable.login_email_normal);
                }
            }
        });
        // The list is created once and cleared before adding, so repeated initViews calls leave
        // exactly one entry.
        if (images == null) {
            images = new ArrayList<>();
        }
        images.clear();
        images.add(ietUserName);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_it_image, R.id.found_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_it_image:
                closeActivity();
                break;
            case R.id.found_ok:
                String name = ietUserName.getText().toString().trim();
                if (name != null && !TextUtils.isEmpty(name)) {
                    sendResetEmail(name);
                }
                break;
        }
    }

    private void sendResetEmail(String email) {
        subscribe(ApiClient.getInstance().findPassword(email), new LoadingSubscriber<PackResponse<String>>(this) {
            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        // Shows the success text from the first entry of the response's message
                        // list, then closes the screen.
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        closeActivity();
                        break;
                    default:
                        // Any code other than "200" switches the field to the error color and
                        // pressed icon, which stay until the field gains focus again.
                        applyTheme(R.color.cfd5d5d, R.drawable.login_email_perssed);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "登录失败 : " + e.getMessage());
            }
        });
    }

    private void applyTheme(int textColorId, int imageId) {
        ietUserName.setEditTextColor(ResourceHelper.getColorValue(textColorId));
        ietUserName.setLineColor(ResourceHelper.getColorValue(textColorId));
        ietUserName.setImageone(imageId);
    }

}
