// Stand-in for the POLYV player demo-app sources (com.easefun.polyvsdk.*), which the app's player
// screens use but this tree lacks, and no registry serves. Written from the callers in this tree;
// a plain stand-in that keeps what the callers give it.
// Tells why a video could not be played, with a retry button and a button that offers other
// routes. Hidden until shown.
package com.easefun.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvPlayErrorReason;
import com.easefun.polyvsdk.video.PolyvVideoView;

public class PolyvPlayerPlayErrorView extends LinearLayout {

    public interface IRetryPlayListener {
        void onRetry();
    }

    public interface IShowRouteViewListener {
        void onShow();
    }

    private TextView messageView;
    private TextView retryView;
    private TextView changeRouteView;
    private IRetryPlayListener retryPlayListener;
    private IShowRouteViewListener showRouteViewListener;

    public PolyvPlayerPlayErrorView(Context context) {
        super(context);
        init();
    }

    public PolyvPlayerPlayErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PolyvPlayerPlayErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        messageView = new TextView(getContext());
        retryView = new TextView(getContext());
        retryView.setText("重试");
        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (retryPlayListener != null) {
                    retryPlayListener.onRetry();
                }
            }
        });
        changeRouteView = new TextView(getContext());
        changeRouteView.setText("切换线路");
        changeRouteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showRouteViewListener != null) {
                    showRouteViewListener.onShow();
                }
            }
        });
        addView(messageView);
        addView(retryView);
        addView(changeRouteView);
        setVisibility(GONE);
    }

    public void setRetryPlayListener(IRetryPlayListener listener) {
        this.retryPlayListener = listener;
    }

    public void setShowRouteViewListener(IShowRouteViewListener listener) {
        this.showRouteViewListener = listener;
    }

    public void show(@PolyvPlayErrorReason.PlayErrorReason int playError, PolyvVideoView videoView) {
        String message;
        switch (playError) {
            case PolyvPlayErrorReason.VID_ERROR:
                message = "视频id为空";
                break;
            case PolyvPlayErrorReason.LOADING_VIDEO_ERROR:
            default:
                message = "视频加载失败";
                break;
        }
        messageView.setText(message + "(error code " + playError + ")");
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
