/*
 * A clickable form row that shows a title, a value text, an optional unit, an image, a required
 * marker and a divider, all set up from XML attributes when the layout is inflated. A tap on the
 * row goes to the listener only while clicks are enabled. The getters report marker strings as
 * empty. setTextTwo falls back to the default text resource when given empty input, while
 * setSecondText shows its input exactly as given.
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
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.ResourceHelper;

/*
 带 text 带 text 和 image 且 整体可点击的 组件
 */
public class TextTextImage extends RelativeLayout {

    private TextView textTwoView, titleView, unitView, tvMust;
    private RelativeLayout containerLayout;
    private ViewListeners.OnImageClickListener onImageClickListener;
    /**
     * Defaults to true. setOnClickEnable switches it, and the row click is forwarded only while it
     * is true.
     */
    private Boolean clickIsEnable = true;
    /**
     * The resource id from defaultTextRes, or -1 when that attribute is absent. It is shown at
     * init and again by setTextTwo when the input is empty.
     */
    private int defaultTextRes;
    private ImageView imageView;
    private View lineView;

    public TextTextImage(Context context) {
        super(context);
        init(context, null);
    }

    public TextTextImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /*
    初始化
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.cl_text_text_image, this, true);

        titleView = (TextView) findViewById(R.id.tv_tti_textone);
        textTwoView = (TextView) findViewById(R.id.tv_tti_texttwo);
        unitView = (TextView) findViewById(R.id.iv_tei_unit);
        tvMust = (TextView) findViewById(R.id.tv_tti_must);
        imageView = (ImageView) findViewById(R.id.iv_tti_image);
        containerLayout = (RelativeLayout) findViewById(R.id.rl_tti_layout);
        lineView = findViewById(R.id.line);
        containerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.i("TextTextImage", "imagearrow Click Excute " + String.valueOf(onImageClickListener) + String.valueOf(clickIsEnable));

                // The click is logged first and passed on only when a listener is set and clicks
                // are enabled.
                if (onImageClickListener != null && clickIsEnable) onImageClickListener.onImageClick(v);
            }
        });
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextTextImage);
        int textOneID = typedArray.getResourceId(R.styleable.TextTextImage_textOneRes, -1);
        int unitID = typedArray.getResourceId(R.styleable.TextTextImage_unitRes, -1);

        defaultTextRes = typedArray.getResourceId(R.styleable.TextTextImage_defaultTextRes, -1);
        int img = typedArray.getResourceId(R.styleable.TextTextImage_img, -1);
        int defaultTextColorID = typedArray.getResourceId(R.styleable.TextTextImage_defaultTextColorRes, -1);
        int textOneColorID = typedArray.getResourceId(R.styleable.TextTextImage_textOneColorRes, -1);
        // The textTwoColor value sets the maximum number of lines for the value text. For example,
        // 2 limits it to two lines, and getMaxLine returns that 2.
        int textTwoIDColor = typedArray.getInt(R.styleable.TextTextImage_textTwoColor, -1);
        Boolean showLine = typedArray.getBoolean(R.styleable.TextTextImage_showLine, true);
        Boolean showMust = typedArray.getBoolean(R.styleable.TextTextImage_showMust, false);

        if (textOneID != -1) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(textOneID);
        } else {
            // Without a title resource, the title takes up no space.
            titleView.setVisibility(GONE);
        }

        if (defaultTextRes != -1)
            textTwoView.setText(defaultTextRes);
        if (textTwoIDColor != -1) {
            textTwoView.setMaxLines(textTwoIDColor);
        }

        if (showMust){
            tvMust.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the marker's space, so rows with and without it line up, while the
            // divider below uses GONE.
            tvMust.setVisibility(View.INVISIBLE);
        }
        if (showLine){
            lineView.setVisibility(View.VISIBLE);
        }else {
            lineView.setVisibility(View.GONE);
        }

        if (img != -1) {
            imageView.setImageResource(img);
            imageView.setVisibility(VISIBLE);
        } else {
            // With no image attribute the image is hidden, and setIvTtiImage later changes only
            // the picture, not this visibility.
            imageView.setVisibility(GONE);
        }

        if (unitID != -1) {
            unitView.setVisibility(VISIBLE);
            unitView.setText(unitID);
        } else {
            unitView.setVisibility(GONE);
        }

        if (defaultTextColorID != -1) {
            textTwoView.setTextColor(ResourceHelper.getColorValue(defaultTextColorID));
            // The same color goes to the value and the unit so they match.
            unitView.setTextColor(ResourceHelper.getColorValue(defaultTextColorID));
        }
        if (textOneColorID != -1)
            titleView.setTextColor(ResourceHelper.getColorValue(textOneColorID));

        typedArray.recycle();
    }


    /*
    设置 第二个 Text View 显示Text
    */
    public void setSecondText(String text) {
        // Shows the text exactly as given, with no default fallback.
        textTwoView.setText(text);
    }

    /*
    获取第二个Text View 的Text
     */
    public String getTextTwo() {
        String text = textTwoView.getText().toString();
        // Returns "" for the not_set, required or required_choose resources. getTextOne checks
        // only the first two.
        if (text.equals(ResourceHelper.getStringOrEmpty(R.string.not_set)) || text.equals(ResourceHelper.getStringOrEmpty(R.string.required)) || text.equals(ResourceHelper.getStringOrEmpty(R.string.required_choose))) {
            text = "";
        }
        return text;
    }

    /*
    设置text View 显示, 为空时显示默认内容
     */
    public void setTextTwo(String text) {
        if (!TextUtils.isEmpty(text)) {
            textTwoView.setText(text);
        } else {
            // Empty or null input shows the default text resource again.
            textTwoView.setText(defaultTextRes);
        }

    }

    /*
    设置Text Two 字体颜色
     */
    public void setTextTwoColor(int color) {
        textTwoView.setTextColor(color);
    }

    /*
    获取 Text View Text 的显示
     */
    public String getTextOne() {
        String text = titleView.getText().toString();
        if (text.equals(ResourceHelper.getStringOrEmpty(R.string.not_set)) || text.equals(ResourceHelper.getStringOrEmpty(R.string.required))) {
            text = "";
        }
        return text;
    }

    /*
    设置Text View 显示Text
     */
    public void setTextOne(String text) {
        if (text != null)
            titleView.setText(text);
    }

    public int getMaxLine() {
        // Returns the limit set from the textTwoColor attribute, or the layout's own limit when
        // that attribute is absent.
        return textTwoView.getMaxLines();
    }

    /*
    设置 image view 图片
     */
    public void setIvTtiImage(int id) {
        // An id of -1 is ignored, and the image keeps its current picture.
        if (id != -1)
            imageView.setImageResource(id);
    }

    /*
    设置 点击事件 可操作
     */
    public void setOnClickEnable(Boolean isEnable) {
        // Takes effect on the next tap. The listener itself stays set.
        this.clickIsEnable = isEnable;
    }

    /*
    设置点击事件
     */
    public void setOnImageClickListener(ViewListeners.OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }
}
