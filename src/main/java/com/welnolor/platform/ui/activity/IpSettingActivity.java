/*
 * Lets the user view and change the server address stored under the IpConfig key. initViews sets
 * up the domain editor as a single-line URI field and fills it with the saved address, or with
 * ApiConfig.DEBUG_URL when none is saved. Tapping save trims the input and validates it unless it
 * equals the preset DEBUG2_URL_WITH_REPARE, then writes it under IpConfig and closes. Tapping back
 * closes without saving.
 */
package com.welnolor.platform.ui.activity;

import android.text.InputType;
import android.text.TextUtils;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.net.subscriber.ApiConfig;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageEdittextImage;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IpSettingActivity extends BaseActivity {

    @BindView(R.id.iet_domain)
    ImageEdittextImage ietDomain;
    @BindView(R.id.ip_setting_save)
    Button ipSettingSave;
    @BindView(R.id.ip_setting_background)
    LinearLayout ipSettingBackground;

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_ip_setting);

        ietDomain.setLineColor(ResourceHelper.getColorValue(R.color.c33beda));
        ietDomain.inputType = ImageEdittextImage.InputType.email;
        // The single-line transformation shows a pasted address on one line, and the URI input
        // type gives the keyboard a URL layout.
        ietDomain.getEditText().setTransformationMethod(new SingleLineTransformationMethod());
        ietDomain.setEditTextInputType(InputType.TYPE_TEXT_VARIATION_URI);
        ietDomain.setOnCustomEdittextChangedListener(new ViewListeners.OnCustomEdittextChangedListener() {
            @Override
            public void onTextChanged(EditText editText, CharSequence charSequence, int start, int before, int count) {
                ietDomain.setTextChangedContent(ImageEdittextImage.InputType.email);
            }
        });
        String ipConfig = SpUtils.getString("IpConfig");
        // An empty or absent saved value falls back to DEBUG_URL, so a first visit shows the debug
        // address.
        if (TextUtils.isEmpty(ipConfig)) {
            ipConfig = ApiConfig.DEBUG_URL;
        }
        ietDomain.setEditTextString(ipConfig);
        listenForKeyboard(ipSettingBackground, ipSettingSave);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable has the immersion-bar library adjust the layout when the soft keyboard
        // opens, and init then applies dark status-bar text.
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarDarkFont(true).init();
    }

    @OnClick({R.id.ip_setting_back, R.id.ip_setting_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ip_setting_back:
                closeActivity();
                break;
            case R.id.ip_setting_save:
                String url = ietDomain.getEditText().getText().toString().trim();
                //该预设地址不做格式校验
                if (!ApiConfig.DEBUG2_URL_WITH_REPARE.equals(url)) {
                    LogUtils.log("保存 : " + url);
                    // The pattern requires an http, https or ftp scheme in any letter case,
                    // followed by a host and path with no spaces, and it allows an optional query
                    // part.
                    Pattern p = Pattern.compile("^([hH][tT]{2}[pP]:/*|[hH][tT]{2}[pP][sS]:/*|[fF][tT][pP]:/*)(([A-Za-z0-9-~]+)\\S)+([A-Za-z0-9-~\\/])+(\\?{0,1}(([A-Za-z0-9-~]+\\={0,1})([A-Za-z0-9-~]*)\\&{0,1})*)$");
                    Matcher m = p.matcher(url);
                    // On a mismatch the user gets the input_url_error toast and the method
                    // returns, so the screen stays open and the stored value is unchanged.
                    if (!m.matches()) {
                        ToastUtils.show(ResourceHelper.getStringOrEmpty(R.string.input_url_error));
                        LogUtils.log("非法网址 : " + url);
                        return;
                    }
                    LogUtils.log("是正确的网址 : " + url);
                    SpUtils.putString("IpConfig", url);
                } else {
                    SpUtils.putString("IpConfig", url);
                }
                closeActivity();
                break;
        }
    }

}
