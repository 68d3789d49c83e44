/*
 * A row with a title, a colon, a value and an optional image, inflated from cl_title_text_view.
 * The value lives in two text views: setText always fills both with the same text, and
 * setTextSingleLine chooses which of them is visible. XML attributes set the title, the colours,
 * the image, a line count, a maximum width and a pixel text size. Empty values show the not_set
 * string. setTitleNoText collapses the row to the title alone.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.utils.ResourceHelper;

/**
 * 左边标题 右边文字
 */
public class TitleTextView extends LinearLayout{
    private Context context;
    private TextView titleView;
    private TextView textView;
    /**
     * Holds the same text as textView and is the view shown in single-line mode.
     */
    private TextView subTextView;
    private ImageView imageView;
    private TextView colonView;
    public TitleTextView(Context context) {
        super(context);
        initViews(context,null);
    }

    private void initViews(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.cl_title_text_view,this,true);
        titleView = (TextView)findViewById(R.id.tv_ttv_title);
        textView = (TextView)findViewById(R.id.tv_ttv_text);
        subTextView = (TextView)findViewById(R.id.tv_ttv_text1);
        colonView = (TextView)findViewById(R.id.tv_ttv_colon);
        imageView = (ImageView)findViewById(R.id.iv_ttv);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.TitleTextView);
        // When the attribute is absent the title defaults to the account_email string.
        int titleText = typedArray.getResourceId(R.styleable.TitleTextView_titleText, R.string.account_email);
        int titleColor = typedArray.getResourceId(R.styleable.TitleTextView_titleColorRes,-1);
        int textColor = typedArray.getResourceId(R.styleable.TitleTextView_textColorRes,-1);
        int image = typedArray.getResourceId(R.styleable.TitleTextView_image,-1);
        // getDimension returns pixels, so the size is applied in px. The default 26sp means a size
        // is always applied.
        int tsize = (int) typedArray.getDimension(R.styleable.TitleTextView_tsize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 26, context.getResources().getDisplayMetrics()));
        int lines = typedArray.getInt(R.styleable.TitleTextView_lines,-1);
        // An absent attribute gives -1.0, which casts to -1, so no maximum width is set.
        int maxWidth = (int) typedArray.getDimension(R.styleable.TitleTextView_maxWidthSize,-1);
        if(-1!=titleText){
            titleView.setText(titleText);
        }
        // In the layout editor preview only the title is applied.
        if(isInEditMode()){
            return;
        }
        if(image == -1){
            imageView.setVisibility(GONE);
        }else{
            imageView.setVisibility(VISIBLE);
            imageView.setImageResource(image);
        }
        if(maxWidth!=-1){
            textView.setMaxWidth(maxWidth);
            subTextView.setMaxWidth(maxWidth);
        }
        // The text colour and maximum width go to both value views, so they look alike whichever
        // one is visible.
        if(textColor!=-1){
            textView.setTextColor(ResourceHelper.getColorValue(textColor));
            subTextView.setTextColor(ResourceHelper.getColorValue(textColor));
        }
        // Only textView gets an end ellipsis; subTextView gets just the line count.
        if(lines!=-1){
            textView.setLines(lines);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            subTextView.setLines(lines);
        }
        // The colon takes the title colour so it reads as part of the title.
        if(titleColor!=-1){
            titleView.setTextColor(ResourceHelper.getColorValue(titleColor));
            colonView.setTextColor(ResourceHelper.getColorValue(titleColor));
        }
        // The size goes to the value text and the title only; subTextView and the colon keep their
        // layout sizes.
        if (tsize != -1) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tsize);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tsize);
        }
        typedArray.recycle();
    }

    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context,attrs);
    }

    /**
     * Colours textView only, so subTextView keeps its own colour when single-line mode shows it.
     */
    public void setTextColor(int color){
        textView.setTextColor(color);
    }

    public void setTextMaxWidth(int maxWidth){
        textView.setMaxWidth(maxWidth);
        subTextView.setMaxWidth(maxWidth);
    }

    public void setTitleColor(int color){
        titleView.setTextColor(color);
    }

    public void setText(String text){
        // Null or empty text shows the not_set string in both value views.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            subTextView.setText(text);
        }
        else{
            textView.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            subTextView.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            }
        }

    /**
     * Hides both value views and the colon. Later, only setTextSingleLine makes a value view
     * visible again, and it leaves the colon hidden.
     */
    public void setTitleNoText(String text){
        textView.setVisibility(GONE);
        subTextView.setVisibility(GONE);
        colonView.setVisibility(GONE);
        titleView.setText(text);
    }

    /**
     * Same as the String form, but it accepts styled text and keeps its spans.
     */
    public void setTitleNoText(CharSequence text){
        textView.setVisibility(GONE);
        subTextView.setVisibility(GONE);
        colonView.setVisibility(GONE);
        titleView.setText(text);
    }

    public void setTitle(String text){
        if(null!=text){
            titleView.setText(text);
        }
    }

    /**
     * Passing -1 hides the image; any other value is used as a drawable resource.
     */
    public void setImage(int image){
        if(-1 != image){
            imageView.setVisibility(VISIBLE);
            imageView.setImageResource(image);
        }else{
            imageView.setVisibility(GONE);
            return;
        }
    }

    /**
     * 设置文字是否为一行显示
     * @param sl isSingleLine 是否是一行，true一行
     */
    public void setTextSingleLine(Boolean sl) {
        subTextView.setSingleLine(sl);
        if (sl) {
            subTextView.setVisibility(VISIBLE);
            textView.setVisibility(GONE);
        }
        else {
            subTextView.setVisibility(GONE);
            textView.setVisibility(VISIBLE);
        }
    }
}
