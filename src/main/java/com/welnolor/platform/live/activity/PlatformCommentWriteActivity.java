/*
 * Collects a star rating and a written comment for the item named by the "id" extra, and posts
 * them through postCourseComment. initViews sets the layout, wires the back and commit controls
 * and starts the rating at five stars; initData stores the id in commentId. submitComment requires
 * non-empty text and a non-zero rating, then sends both with commentId. On a "200" reply it closes
 * the screen, shows the server's success message and posts true on EventBus under the
 * "PlatformCommentWriteSuccess" tag.
 */
package com.welnolor.platform.live.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ToastUtils;
import com.willy.ratingbar.ScaleRatingBar;

import org.simple.eventbus.EventBus;

public class PlatformCommentWriteActivity extends BaseActivity {
    @BindView(R.id.comment_write_back)
    ImageText commentWriteBack;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.talk_score_bar)
    ScaleRatingBar talkScoreBar;
    @BindView(R.id.comment_write_edit)
    EditText commentWriteEdit;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.login_background)
    ConstraintLayout loginBackground;

    /**
     * The id forwarded as the first argument of postCourseComment; it stays null when no extras
     * were passed.
     */
    private String commentId;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_comment_write);
        commentWriteBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComment();
            }
        });
        // Defaults to the full five stars, so the rating check in submitComment passes unless the
        // user lowers the rating to zero.
        talkScoreBar.setRating(5.0F);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            this.commentId = bundle.getString("id");
        }
        if (TextUtils.isEmpty(commentId)) {
            return;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarDarkFont(true).init();
    }

    private void submitComment() {
        if (TextUtils.isEmpty(commentWriteEdit.getText().toString())) {
            ToastUtils.show("请填写评价");
            return;
        }
        // Only an exact zero counts as no rating. The value is truncated to int when sent, so a
        // 3.5 rating goes out as 3.
        if (talkScoreBar.getRating() == 0) {
            ToastUtils.show("请选择满意度");
            return;
        }
        subscribe(PlatformApi.getInstance().postCourseComment(commentId,(int) talkScoreBar.getRating(),commentWriteEdit.getText().toString()), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object packResponse) {
                handleResponse((PackResponse) packResponse);
            }

            public void handleResponse(PackResponse<String> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200": {
                        //操作成功
                        //提交成功
                        closeActivity();
                        // The toast text comes from the success field of the first entry in the
                        // reply's msg list.
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        EventBus.getDefault().post(Boolean.valueOf(true),"PlatformCommentWriteSuccess");
                    }
                    break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure is only logged, and the typed comment and rating stay on screen so the
                // user can submit again.
                super.onError(e);
                LogUtils.logWithTag("", "请求失败 getPlatformCourseComment: " + e.getMessage());
            }
        });
    }

}
