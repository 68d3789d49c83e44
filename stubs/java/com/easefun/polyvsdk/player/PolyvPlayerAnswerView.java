// Stand-in for the POLYV player demo-app sources (com.easefun.polyvsdk.*), which the app's player
// screens use but this tree lacks, and no registry serves. Written from the callers in this tree;
// a plain stand-in that keeps what the callers give it.
// The question (quiz) shown over the video, and the tips after answering. Hidden until shown.
package com.easefun.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.fragment.PolyvPlayerDanmuFragment;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.vo.PolyvQuestionVO;

public class PolyvPlayerAnswerView extends FrameLayout {

    private TextView textView;
    private PolyvVideoView videoView;
    private PolyvPlayerDanmuFragment danmuFragment;

    public PolyvPlayerAnswerView(Context context) {
        super(context);
        init();
    }

    public PolyvPlayerAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PolyvPlayerAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        textView = new TextView(getContext());
        addView(textView);
        setVisibility(GONE);
    }

    public void setPolyvVideoView(PolyvVideoView videoView) {
        this.videoView = videoView;
    }

    public void setDanmuFragment(PolyvPlayerDanmuFragment danmuFragment) {
        this.danmuFragment = danmuFragment;
    }

    public void showAnswerContent(PolyvQuestionVO question) {
        textView.setText(question.getQuestion());
        setVisibility(VISIBLE);
    }

    public void showAnswerTips(String message) {
        textView.setText(message);
        setVisibility(VISIBLE);
    }

    /** Shows the tips for that many seconds. */
    public void showAnswerTips(String message, int second) {
        showAnswerTips(message);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, second * 1000L);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
