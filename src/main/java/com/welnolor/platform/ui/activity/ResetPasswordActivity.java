/*
 * Screen where the user changes their password by entering the current one, a new one and a
 * confirmation. initViews masks all three inputs and attaches a text listener to each. The
 * new-password listener also writes a rule hint under the fields as the user types. Tapping save
 * sends the three texts to the change-password API. On a "200" reply the session user is replaced
 * with the returned user and the screen closes, while the forgot-password link opens
 * FoundPasswordActivity instead.
 */
package com.welnolor.platform.ui.activity;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.User;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextEdittextImage;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.reset_password_back)
    ImageText resetPasswordBack;

    public List<TextEdittextImage> passwordFields;
    /**
     * Matches a one-character string only when that character is a digit; the new-password
     * listener tests each character separately.
     */
    private Pattern digitPattern = Pattern.compile("[0-9]*"); // 数字的正则表达式
    /**
     * Number of digits found in the new password during the latest text change.
     */
    private int digitCount = 0;

    @BindView(R.id.reset_password_current_password)
    TextEdittextImage resetPasswordCurrentPassword;

    @BindView(R.id.reset_password_new_password)
    TextEdittextImage resetPasswordNewPassword;

    @BindView(R.id.reset_password_confirm_password)
    TextEdittextImage resetPasswordConfirmPassword;

    @BindView(R.id.reset_password_rule)
    TextView resetPasswordRule;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_reset_password);

        resetPasswordBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });

        // Each input is marked for password validation, given a password input type and masked so
        // typed characters are hidden.
        resetPasswordCurrentPassword.validationType=TextEdittextImage.ValidationType.password;
        resetPasswordCurrentPassword.setEditTextType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        resetPasswordCurrentPassword.getEditText().setTransformationMethod(new PasswordTransformationMethod());
        resetPasswordCurrentPassword.setOnCustomEdittextChangedListener(new ViewListeners.OnCustomEdittextChangedListener() {
            @Override
            public void onTextChanged(EditText view, CharSequence s, int start, int before, int count) {
                // Re-runs the field's own password validation on every change.
                resetPasswordCurrentPassword.setTextChangedContent(TextEdittextImage.ValidationType.password);
            }
        });

        resetPasswordNewPassword.validationType=TextEdittextImage.ValidationType.password;
        resetPasswordNewPassword.setEditTextType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        resetPasswordNewPassword.getEditText().setTransformationMethod(new PasswordTransformationMethod());
        resetPasswordNewPassword.setOnCustomEdittextChangedListener(new ViewListeners.OnCustomEdittextChangedListener() {
            @Override
            public void onTextChanged(EditText view, CharSequence s, int start, int before, int count) {
                resetPasswordNewPassword.setTextChangedContent(TextEdittextImage.ValidationType.password);
                // The counter restarts on every change so it reflects the whole current text
                // instead of accumulating across keystrokes.
                digitCount = 0;
                String str = s.toString();
                // Hint rules, in order: empty text shows the length rule with 0, and fewer than
                // six characters shows it with the current length. Otherwise the digit count
                // decides. Example: "abc" gives the length rule with 3.
                if(s.length()<1){
                    resetPasswordRule.setText(ResourceHelper.formatResourceString(R.string.input_password_char_rule,new String[]{"0"}));
                } else if (str.length() < 6) {
                    resetPasswordRule.setText(ResourceHelper.formatResourceString(R.string.input_password_char_rule, new String[]{str.length()+""}));
                } else {
                    // Counts digits over the whole text. For example, "abc123" gives 3 and clears
                    // the hint, while "abcdefg" gives 0 and shows the number rule with 0.
                    for (char c : str.toCharArray()) {
                        if (digitPattern.matcher(c + "").matches()) {
                            digitCount++;
                            LogUtils.log("", "输入的是数字");
                        }
                    }

                    if (digitCount < 1) {
                        resetPasswordRule.setText(ResourceHelper.formatResourceString(R.string.input_password_namber_rule, new String[]{digitCount+""}));
                    } else {
                        resetPasswordRule.setText("");
                    }
                }
            }
        });


        resetPasswordConfirmPassword.validationType=TextEdittextImage.ValidationType.password;
        resetPasswordConfirmPassword.setEditTextType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        resetPasswordConfirmPassword.getEditText().setTransformationMethod(new PasswordTransformationMethod());
        resetPasswordConfirmPassword.setOnCustomEdittextChangedListener(new ViewListeners.OnCustomEdittextChangedListener() {
            @Override
            public void onTextChanged(EditText view, CharSequence s, int start, int before, int count) {
                resetPasswordConfirmPassword.setTextChangedContent(TextEdittextImage.ValidationType.password);
            }
        });

        // The list is created once and cleared on each initViews, so the same field is never
        // registered twice.
        if (passwordFields == null) {
            passwordFields = new ArrayList<>();
        }

        passwordFields.clear();

        // Only the current-password field is added to the list here.
        passwordFields.add(resetPasswordCurrentPassword);
    }

    private void submitPasswordChange() {
        // The three texts go to the API exactly as typed, with no checks in this method.
        subscribe(ApiClient.getInstance().changePassword(resetPasswordCurrentPassword.getText().toString(), resetPasswordNewPassword.getText().toString(), resetPasswordConfirmPassword.getText().toString()
        )
                , new LoadingSubscriber<PackResponse<User>>(this) {

                    @Override
                    public void onNext(PackResponse<User> value) {
                        super.onNext(value);
                        // Only code "200" is acted on. It toasts the first message's success text,
                        // stores the returned user in the session and closes the screen. Any other
                        // code leaves the screen open, with nothing beyond the base subscriber's
                        // handling.
                        switch (value.getCode()) {
                            case "200":
                                LogUtils.log("", "forgotPassword 请求成功" + value.getMsg());
                                ToastUtils.show(value.getMsg().get(0).getSuccess());
                                UserSession.getInstance().notifyUserInfo(value.getData());
                                closeActivity();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure is only logged after the base subscriber's handling, and the
                        // screen stays open so the user can submit again.
                        super.onError(e);
                        LogUtils.log("", "forgotPassword 请求失败");
                    }
                });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.creat_client_save, R.id.reset_password_forgot_password})
    public void onViewClicked(View view) {
        // Both ids are wired to this method by the view binder. Save submits the change, and the
        // forgot-password link opens another screen.
        switch (view.getId()) {
            case R.id.creat_client_save:
                submitPasswordChange();
                break;
            case R.id.reset_password_forgot_password:
                startActivity(FoundPasswordActivity.class);
                break;
        }
    }
}
