/*
 * A row with a title on the left and a value text on the right inside a clickable area, inflated
 * from cl_title_text_image. Taps and long presses on that area go to an optional
 * OnTextClickListener. A clickable flag, taken from the attributes or from setClickable, switches
 * the area on or off. getTextTwo returns the value with placeholder strings mapped to an empty
 * string.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

/**
 * 左边标题 右边文字
 */
public class TitleTextImage extends RelativeLayout{
    private TextView titleView;
    private RelativeLayout clickLayout;
    private TextView textView;
    private ImageView imageView;
    private ViewListeners.OnTextClickListener textClickListener;
    /**
     * Defaults to true from the attributes and mirrors the clickable state of the inner click
     * area.
     */
    private boolean clickable ;

    public TitleTextImage(Context context) {
        super(context);
        initViews(context,null);
    }

    public TitleTextImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context,attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.cl_title_text_image,this,true);
        titleView = (TextView)findViewById(R.id.tv_tei_textone);
        textView = (TextView)findViewById(R.id.tv_tei_edit);
        imageView = (ImageView)findViewById(R.id.iv_tei_image);
        clickLayout = (RelativeLayout)findViewById(R.id.tv_tei_rl);
        clickLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("","点击");
                if(null!=textClickListener){
                    textClickListener.onClick(v);
                }
            }
        });
        // Returning true consumes the long press, so a normal click does not also fire after it.
        clickLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(null!=textClickListener){
                    textClickListener.onLongClick(v);
                }
                return true;
            }
        });
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleTextImage);
        int textTwo = typedArray.getResourceId(R.styleable.TitleTextImage_textTwo,-1);
        int textOne = typedArray.getResourceId(R.styleable.TitleTextImage_textOneRes,-1);
        clickable = typedArray.getBoolean(R.styleable.TitleTextImage_isClickable, true);
        if(-1!=textOne){
            titleView.setText(textOne);
        }
        if(-1!=textTwo){
            textView.setText(textTwo);
        }
        clickLayout.setClickable(clickable);
        typedArray.recycle();
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        clickLayout.setClickable(clickable);
    }

    public void setTextOne(String text){
        if(null!=text){
            titleView.setText(text);
        }
    }
    public void setTextTwo(String text){
        // Null or empty text is ignored, so the previous value stays on screen.
        if(!TextUtils.isEmpty(text)){
            textView.setText(text);
        }
    }
    public void setTextTwoColor(int color){
        textView.setTextColor(color);
    }
    /**
     * A value equal to the not_set or required string comes back as "". Any other text is returned
     * as shown, without trimming.
     */
    public String getTextTwo(){
        String textTwo = textView.getText().toString();
        if(textTwo.equals(ResourceHelper.getStringOrEmpty(R.string.not_set))||textTwo.equals(ResourceHelper.getStringOrEmpty(R.string.required))){
            textTwo = "";
        }
        return textTwo;
    }

    public void setOnTextClickListener(ViewListeners.OnTextClickListener listener){
        this.textClickListener = listener;
    }
}
