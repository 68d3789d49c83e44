/*
 * A row with a title on the left, a value text on the right and an optional image, inflated from
 * cl_title_text_blue_view. XML attributes set the title, the image, a maximum text width and a
 * pixel text size that the title and the value share. The whole view consumes touches and reports
 * each finger lift to an optional click listener. setTextWithColor shows the value in one of two
 * colours and shows or hides the image to match. Empty text falls back to the not_set string.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.ResourceHelper;

/**
 * 左边标题，右边蓝色可点击文字
 */
public class TitleTextBlueView extends LinearLayout {
    private Context context;
    private TextView titleView;
    private TextView textView;
    private ViewListeners.TitleBlueClickListener clickListener;
    private ImageView imageView;
    public TitleTextBlueView(Context context) {
        super(context);
        initViews(context,null);
    }
    private void initViews(Context context, AttributeSet attrs) {
        this.context = context;
        View layout = LayoutInflater.from(context).inflate(R.layout.cl_title_text_blue_view,this,true);
        titleView = (TextView)layout.findViewById(R.id.tv_ttbv_title);
        textView = (TextView)layout.findViewById(R.id.tv_ttbv_text);
        imageView = (ImageView)layout.findViewById(R.id.iv_ttbv);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.TitleTextBlueView);
        // When the attribute is absent the title defaults to the account_email string, so the
        // check below passes in that case too.
        int titleText = typedArray.getResourceId(R.styleable.TitleTextBlueView_blueTitleText, R.string.account_email);
        int textColor = typedArray.getResourceId(R.styleable.TitleTextBlueView_blueTextColor,-1);
        int titleColor = typedArray.getResourceId(R.styleable.TitleTextBlueView_blueTitleColor,-1);
        int image = typedArray.getResourceId(R.styleable.TitleTextBlueView_blueImage,-1);
        // getDimension returns pixels, so the size is applied in pixels. Without the attribute the
        // default is 26sp, so a size is always applied.
        int tsize = (int) typedArray.getDimension(R.styleable.TitleTextBlueView_blueTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 26, context.getResources().getDisplayMetrics()));
        int lines = typedArray.getInt(R.styleable.TitleTextBlueView_blueLines,-1);
        // An absent attribute gives -1.0, which casts to -1, so no maximum width is set.
        int maxWidth = (int) typedArray.getDimension(R.styleable.TitleTextBlueView_blueMaxWidth,-1);
        if(-1!=titleText){
            titleView.setText(titleText);
        }
        // In the layout editor preview only the title is applied, and the image, width and size
        // setup are skipped.
        if(isInEditMode()){
            return;
        }
        // Without an image resource the image is set to GONE, so it takes no space in the layout.
        if(image == -1){
            imageView.setVisibility(GONE);
        }else{
            imageView.setVisibility(VISIBLE);
            imageView.setImageResource(image);
        }
        if(maxWidth!=-1){
            textView.setMaxWidth(maxWidth);
        }
        if (tsize != -1) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tsize);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tsize);
        }
        typedArray.recycle();
    }

    public TitleTextBlueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context,attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_BUTTON_PRESS:break;
            case MotionEvent.ACTION_UP:
                if(null!=clickListener){
                    clickListener.onClick(getRootView());
                }
                break;
        }
        return true;
    }

    /**
     * 设置Text
     * @param text
     */
    public void setText(String text){
        // Plain setText always uses the grey style with the image hidden.
        setTextWithColor(text,false);
    }

    /**
     * 设置内容值
     * @param text
     * @param editNotPermit 是否可以修改，false为灰色 true为蓝色
     */
    public void setTextWithColor(String text,boolean editNotPermit) {
        // Null or empty text shows the not_set string in grey with the image hidden, whatever
        // editNotPermit says.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            if (editNotPermit) {
                textView.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
                imageView.setVisibility(VISIBLE);
            } else {
                textView.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
                imageView.setVisibility(GONE);
            }
        } else {
            textView.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            textView.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
            imageView.setVisibility(GONE);
        }
    }

    /**
     * 设置Title
     * @param text
     */
    public void setTitle(String text){
        // Null leaves the current title unchanged.
        if(null!=text){
            titleView.setText(text);
        }
    }

    public void setOnTitleTextBlueClickListener(ViewListeners.TitleBlueClickListener listener){
        this.clickListener = listener;
    }
}
