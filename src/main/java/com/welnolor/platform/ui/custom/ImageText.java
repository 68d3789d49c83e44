/*
 * Compound title view that lays an image and a text over a title bar, takes its setup from XML
 * attributes and reports image clicks through a callback. Construction runs initView, which wires
 * the image click to imageClickListener and then applies each styled attribute that was given.
 * Later calls to setTvItText and setOnImageClickListener change the text and the callback. On
 * detach the view clears its handler queue and dismisses its popup before the superclass runs.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.ResourceHelper;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * Both constructors inflate cl_image_text and bind textView and imageView.
 */
public class ImageText extends RelativeLayout {

    private Handler handler;
    private PopupWindow popupWindow;
    private View rootView;

    public TextView getText() {
        return textView;
    }

    private TextView textView;
    private ImageView imageView;
    private ViewListeners.OnImageClickListener imageClickListener;

    public ImageText(Context context) {
        super(context);
        initView(context, null);
    }

    public ImageText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // With attachToRoot true the layout's views become children of this layout, and inflate
        // returns this view itself, so rootView refers to this.
        rootView = LayoutInflater.from(context).inflate(R.layout.cl_image_text, this, true);
        textView = (TextView)findViewById(R.id.tv_it_text);
        imageView = (ImageView)findViewById(R.id.iv_it_image);
        // The background attribute goes to this inner bar, not to the ImageText itself.
        RelativeLayout titleBar = (RelativeLayout)findViewById(R.id.rl_title_bar);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("ImageText","back Click Excute");
                // The field is read at click time, so a listener set after construction still gets
                // clicks; with none set the click is only logged.
                if (imageClickListener != null)
                {
                    imageClickListener.onImageClick(view);
                }
            }
        });
        // -1 marks an absent attribute.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageText);
        int imageId = typedArray.getResourceId(R.styleable.ImageText_imageRes,-1); //图片id
        int text = typedArray.getResourceId(R.styleable.ImageText_textRes,-1); //文本id
        int textColor = typedArray.getResourceId(R.styleable.ImageText_textColorRes,-1); //文本颜色
        int background = typedArray.getResourceId(R.styleable.ImageText_backgroundRes,-1); //背景颜色
        boolean isVisible =  typedArray.getBoolean(R.styleable.ImageText_isVisible,true);
        if (background != -1)
        {
            titleBar.setBackgroundResource(background);
        }
        if (imageId != -1)
        {
            imageView.setImageResource(imageId);
        }
        if (text != -1)
        {
            textView.setText(text);
        }
        if (textColor != -1)
        {
            // The attribute is read as a color resource id and turned into a color int by
            // ResourceHelper.getColorValue, so a literal color in XML yields -1 and is skipped.
            textView.setTextColor(ResourceHelper.getColorValue(textColor));
        }
        // Only hiding is done here; when isVisible is true or absent, the image keeps the
        // visibility it has in the layout.
        if (!isVisible) imageView.setVisibility(GONE);
        // Recycling returns the TypedArray to the pool, so it must come after the last attribute
        // read.
        typedArray.recycle();
    }

    public void setTvItText(String message) {
        // Text that TextUtil.isEmpty rejects leaves the current text in place instead of clearing
        // it.
        if (TextUtil.isEmpty(message)) return;
        textView.setText(message);
    }
    
    public void setOnImageClickListener(ViewListeners.OnImageClickListener listener)
    {
        this.imageClickListener = listener;
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    protected void onDetachedFromWindow() {
        if (handler != null) {
            // A null token removes every pending callback and message, so nothing posted through
            // this handler runs after the view is detached.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Dismisses only when the popup exists and is showing; the reference is dropped
        // afterwards.
        dismissPopup();
        popupWindow = null;
        Log.e("ImagText","onDetachedFromWindow======");
        super.onDetachedFromWindow();
    }
}
