/*
 * Shows a title beside a content text, reading the title, text colour and maximum width from XML
 * attributes. After setup it builds a padding prefix from the title's characters, and setText puts
 * that prefix before each content string so the content starts past the title. In the layout
 * editor, setup stops after the title is set, so the colour, width and prefix steps are skipped
 * there.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.regex.Pattern;

public class TitleBackgroundText extends RelativeLayout {
    private TextView titleView;
    private TextView contentView;
    private Context context;

    // 大小写字母匹配
    private Pattern letterPattern = Pattern.compile("[A-Za-z]");

    public TitleBackgroundText(Context context) {
        super(context);
        initView(context, null);
    }

    public TitleBackgroundText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.cl_title_background_text, this, true);
        titleView =  findViewById(R.id.tv_tbt_title);
        contentView = findViewById(R.id.tv_tbt_text);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBackgroundText);
        int title = typedArray.getResourceId(R.styleable.TitleBackgroundText_titleRes, -1);
        int textColor = typedArray.getResourceId(R.styleable.TitleBackgroundText_textColorRes, -1);
        // The dimension is cast to int; -1 marks an absent attribute.
        int maxWidth = (int) typedArray.getDimension(R.styleable.TitleBackgroundText_maxWidthSize, -1);
        if (title != -1) {
            titleView.setText(title);
        }
        typedArray.recycle();
        // The remaining steps call ResourceHelper, and this return skips them when the view is in
        // the layout editor.
        if (isInEditMode()) return;
        if (textColor != -1) {
            contentView.setTextColor(ResourceHelper.getColorValue(textColor));
        }
        if (maxWidth != -1) {
            contentView.setMaxWidth(maxWidth);
        }
        computePrefix(ResourceHelper.getStringOrEmpty(title));
    }

    private String prefix;

    /**
     * 遍历标题，计算当前标题前缀
     *
     * @param title
     */
    public void computePrefix(String title) {
        prefix = "\u3000  ";
        for (int i = 0; i < title.length(); i++) {
            if (!letterPattern.matcher(title.charAt(i) + "").matches()) {
                prefix = "\u3000" + " " + prefix;
            } else {
                prefix = " " + " " + prefix;
            }
        }
    }

    /**
     * Empty or null text shows the not_set string, still placed after the prefix.
     */
    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            contentView.setText(prefix + text);
        } else {
            contentView.setText(prefix + ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
    }

    public void setTextColor(int color){
        contentView.setTextColor(color);
    }

    /**
     * Changes only the title text. The prefix stays as it was computed from the earlier title
     * unless computePrefix is called.
     */
    public void setTitle(String title) {
        if (title != null) {
            titleView.setText(title);
        }
    }

    //设置文字单行显示
    public void setTextSingleLine(Boolean isSingle){
        // true limits the content to one line; false allows up to 14 lines.
        if (isSingle){
            contentView.setLines(1);
        }else {
            contentView.setMaxLines(14);
        }
    }
}
