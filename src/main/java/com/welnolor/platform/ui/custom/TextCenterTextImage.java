/*
 * TextTextImage variant that centres the text of the view with id tv_tti_texttwo once the parent
 * constructor has built the views.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.welnolor.platform.R;

/*
 带 text、居中的 text 和 image 且 整体可点击的 组件，与 TextTextImage 相同，只是第二个 text 居中
 */
public class TextCenterTextImage extends TextTextImage {

    public TextCenterTextImage(Context context) {
        super(context);
        // The lookup relies on the parent constructor having already added the tv_tti_texttwo
        // view; both constructors repeat this same step.
        TextView textTwoView = (TextView) findViewById(R.id.tv_tti_texttwo);
        textTwoView.setGravity(Gravity.CENTER);
    }

    public TextCenterTextImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView textTwoView = (TextView) findViewById(R.id.tv_tti_texttwo);
        textTwoView.setGravity(Gravity.CENTER);
    }
}
