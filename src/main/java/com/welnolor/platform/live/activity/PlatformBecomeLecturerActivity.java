/*
 * Lets the user apply to become a lecturer: a form with name, phone, email and free text is
 * checked locally, then sent to the server. When the screen opens it also asks the server for a
 * refusal status and shows or hides a label from the reply. Screen setup runs through the
 * initViews, initData and initImmersionBar hooks inherited from BaseActivity. Submission runs five
 * checks in order and stops at the first failure with a toast; when all pass, a 200 reply closes
 * the screen and shows the server's success text.
 */
package com.welnolor.platform.live.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.net.ApiClient2;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextEditImage;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ToastUtils;

public class PlatformBecomeLecturerActivity extends BaseActivity {
    @BindView(R.id.lecturer_back)
    ImageText lecturerBack;
    @BindView(R.id.lecturer_name)
    TextEditImage lecturerName;
    @BindView(R.id.lecturer_phone)
    TextEditImage lecturerPhone;
    @BindView(R.id.lecturer_email)
    TextEditImage lecturerEmail;
    @BindView(R.id.lecturer_text)
    TextEditImage lecturerText;
    @BindView(R.id.lecturer_edit)
    EditText lecturerEdit;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.login_background)
    ConstraintLayout loginBackground;
    @BindView(R.id.lecturer_reason)
    TextView lecturerReason;
    @BindView(R.id.lecturer_refused)
    TextView lecturerRefused;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_become_lecturer);
        // The back image closes the screen through BaseActivity's closeActivity.
        lecturerBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });

        // Commit is wired here in code, which is why the binder attaches no listener to it.
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitApplication();
            }
        });


    }

    @Override
    protected void initData() {
        loadRefusedStatus();
    }


    @Override
    protected void initImmersionBar() {
        // super runs first; this class reads immersionBar but never assigns it.
        super.initImmersionBar();
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarDarkFont(true).init();
    }

    private void submitApplication() {
        // Checked on trimmed text, so a field holding only spaces counts as empty.
        if (TextUtils.isEmpty(lecturerName.getEdieText().trim())) {
            ToastUtils.show("请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(lecturerPhone.getEdieText().trim())) {
            ToastUtils.show("请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(lecturerEmail.getEdieText().trim())) {
            ToastUtils.show("请输入邮箱");
            return;
        }

        // Format checks come after all three emptiness checks, e.g. name "A", phone "123", email
        // "" shows the email prompt, not the phone format error.
        if (!DateUtils.isMobile(lecturerPhone.getEdieText().trim())) {
            LogUtils.log("手机号码格式错误 : " + lecturerPhone.getEdieText());
            ToastUtils.show("手机号格式错误");
            return;
        }
        if (!DateUtils.isEmail(lecturerEmail.getEdieText().trim())) {
            ToastUtils.show("邮箱格式错误");
            return;
        }


        // Trim is used only for the checks; the untrimmed texts are sent, and the free-text field
        // is sent without any check, so it may be empty.
        subscribe(ApiClient2.getInstance().applyLecturer(lecturerName.getEdieText(), lecturerPhone.getEdieText(), lecturerEmail.getEdieText(), lecturerEdit.getText().toString()), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object result) {
                handleResponse((PackResponse<String>) result);
            }

            public void handleResponse(PackResponse<String> response) {
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        // The screen is closed before the toast, whose text is the success field
                        // of the first entry in the reply's message list.
                        closeActivity();
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        break;
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 getPlatformApplyLecturer: " + e.getMessage());
            }

        });
    }


    private void loadRefusedStatus() {

        subscribe(ApiClient2.getInstance().getRefusedLecturer(), new LoadingSubscriber() {
            @Override
            public void onNext(Object result) {
                handleResponse((PackResponse<String>) result);
            }

            public void handleResponse(PackResponse<String> response) {
                super.onNext(response);
                String code = response.getCode();
                // Only "200" changes the label; any other code leaves it as set in the layout.
                switch (code) {
                    case "200":
                        // A non-empty data string shows the refused label; null or "" hides it.
                        if (!TextUtils.isEmpty(response.getData())) {
                            lecturerRefused.setVisibility(View.VISIBLE);
                        } else {
                            lecturerRefused.setVisibility(View.GONE);
                        }
                        break;
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 getPlatformRefusedLecturer: " + e.getMessage());
            }

        });
    }
}
