package com.welnolor.platform.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.welnolor.platform.R;

/**
 * Thumb-up icon. It only shows the state it is given; a tap is reported to the listener, which
 * asks the server and then sets the new state.
 */
public class LikeView extends AppCompatImageView {

    private LikeClickListener likeClickListener;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeClickListener != null) {
                    likeClickListener.onLikeClick();
                }
            }
        });
    }

    public void setLike(boolean liked) {
        setLikeState(liked, R.drawable.icon_platform_live_info_good_pre, R.drawable.icon_platform_live_info_good_nol);
    }

    /**
     * Shows likedIcon when liked, else normalIcon.
     */
    public void setLikeState(boolean liked, int likedIcon, int normalIcon) {
        setImageResource(liked ? likedIcon : normalIcon);
    }

    public void setViewLikeOnClickListener(LikeClickListener listener) {
        this.likeClickListener = listener;
    }

    public interface LikeClickListener {
        void onLikeClick();
    }
}
