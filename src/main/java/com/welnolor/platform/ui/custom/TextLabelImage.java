/*
 * Shows a row with a left label, textOne, and a right-hand text, textTwo, beside an image, all
 * inflated from a layout. The left label can come from the textOneRes attribute or from
 * setTextOne. setTextTwo falls back to the not_set string when given an empty value. Both getters
 * turn the not_set and required placeholder strings back into empty strings, so callers receive ""
 * for an unfilled row. The row's click handler logs and makes textOne focusable; the focus
 * handlers only log.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.listener.ViewListeners.OnImageClickListener;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

public class TextLabelImage extends RelativeLayout {
    private TextView textOne;
    private TextView textTwo;
    private ImageView image;
    private RelativeLayout layout;
    private OnImageClickListener imageClickListener;

    public TextLabelImage(Context context) {
        super(context);
        initView(context, null);
    }

    public TextLabelImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Writes textTwo directly, including null or empty values, without the not_set fallback that
     * setTextTwo applies.
     */
    public void setSecondText(String text) {
        textTwo.setText(text);
    }

    private void initView(Context context, AttributeSet attrs) {
        // attachToRoot is true, so the children become part of this view and the lookups below can
        // find them.
        LayoutInflater.from(context).inflate(R.layout.cl_text_labelimage, this, true);
        textOne =  findViewById(R.id.tv_tti_textone);
        textTwo =  findViewById(R.id.tv_tti_texttwo);
        image =  findViewById(R.id.iv_tti_image);
        layout =  findViewById(R.id.rl_tti_layout);
        layout.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils.log("", "焦点改变 : " + hasFocus);
            }
        });
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TextTextImage", "imagearrow Click Excute");
                LogUtils.log("", "点击: " );
                // Only makes textOne focusable; it does not request focus for it.
                textOne.setFocusable(true);
            }
        });
        textOne.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils.log("", "焦点改变tvTtiTextone : " + hasFocus);
            }
        });
        // attrs is null for the one-argument constructor, so the label then takes the -1 default
        // and stays as laid out.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextLabelImage);
        // -1 means the label attribute is absent.
        int textone = typedArray.getResourceId(R.styleable.TextLabelImage_textOneRes, -1);
        if (textone != -1) {
            textOne.setText(textone);
        }
        typedArray.recycle();
    }


    /**
     * 设置左边的文本
     *
     * @param str
     */
    public void setTextOne(String str) {
        if (str != null) {
            textOne.setText(str);
        }
    }

    /**
     * 设置右边的文本
     *
     * @param str
     */
    public void setTextTwo(String str) {
        // Both null and "" fall back to not_set. getTextTwo later maps that back to "", so the
        // round trip stays empty.
        if (!TextUtils.isEmpty(str)) {
            textTwo.setText(str);
        } else {
            textTwo.setText(R.string.not_set);
        }
    }

    /**
     * 获取右边的文本
     */
    public String getTextTwo() {
        // Example: after setTextTwo(""), the view shows the not_set text, and this method returns
        // "". Any other text is returned unchanged.
        String str = textTwo.getText().toString();
        //如果是未选择或者未填写,返回空字符串
        if (str.equals(ResourceHelper.getStringOrEmpty(R.string.not_set))
                ||str.equals(ResourceHelper.getStringOrEmpty(R.string.required)))
        {
            str = "";
        }
        return str;
    }

    public String getTextOne() {
        // Uses the same placeholder-to-empty mapping as getTextTwo, applied to the left label.
        String str = textOne.getText().toString();
        //如果是未选择或者未填写,返回空字符串
        if (str.equals(ResourceHelper.getStringOrEmpty(R.string.not_set))
                ||str.equals(ResourceHelper.getStringOrEmpty(R.string.required)))
        {
            str = "";
        }
        return str;
    }

    /**
     * 设置右边图片
     *
     * @param img
     */
    public void setIvTtiImage(int img) {
        // -1 is ignored, matching the attribute convention used for absent resources.
        if (img != -1) {
            image.setImageResource(img);
        }
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.imageClickListener = onImageClickListener;
    }
}
