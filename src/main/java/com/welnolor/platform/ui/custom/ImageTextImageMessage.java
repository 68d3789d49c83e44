/*
 * Row view like ImageTextImage, inflated from cl_image_text_image_message, whose second text shows
 * a numeric count instead of free text. The two-argument constructor binds the children, sends
 * clicks on the row container to an OnRelativeLayoutClickListener and applies the XML attributes,
 * logging the first image id and text id. The one-argument constructor skips all of this and
 * leaves the child fields null. setTextTwoContent hides the count at zero and shows it otherwise.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;

public class ImageTextImageMessage extends RelativeLayout {


    private RelativeLayout clickLayout;
    private ImageView imageOne;
    private TextView textOne;
    private ImageView imageTwo;
    private TextView textTwo;
    private ViewListeners.OnRelativeLayoutClickListener clickListener;
    private View dividerLine;

    public ImageTextImageMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    private void initView(Context context,AttributeSet attrs) {

        LayoutInflater.from(context).inflate(R.layout.cl_image_text_image_message, this, true);
        imageOne = (ImageView)findViewById(R.id.iv_itim_imageone);
        textOne = (TextView)findViewById(R.id.tv_itim_text);
        textTwo = (TextView)findViewById(R.id.tv_itim_texttwo);
        imageTwo = (ImageView)findViewById(R.id.iv_itim_imagetwo);
        clickLayout = (RelativeLayout)findViewById(R.id.cl_rl_iti);
        dividerLine = findViewById(R.id.tv_iti_line);
        // The whole row container is the click target; without a listener the click is only
        // logged.
        clickLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("ImageTextImage","iv_iti_imagetwo Click Excute");
                if (clickListener!=null) {
                    clickListener.onRelativeLayoutClick(view);
                }
            }
        });
        // That styleable has no text-color entry, unlike ImageTextImage. -1 means absent or not a
        // resource reference.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextImageMessage);
        int iamgeOneId = typedArray.getResourceId(R.styleable.ImageTextImageMessage_imageOne,-1);
        int textOneId = typedArray.getResourceId(R.styleable.ImageTextImageMessage_textOne,-1);
        int textTwoId = typedArray.getResourceId(R.styleable.ImageTextImageMessage_textTwo,-1);
        int imageTwoId = typedArray.getResourceId(R.styleable.ImageTextImageMessage_imageTwo,-1);
        boolean isImageTwoVisible =  typedArray.getBoolean(R.styleable.ImageTextImageMessage_isImageTwoVisible,true);
        boolean isLineVisible =  typedArray.getBoolean(R.styleable.ImageTextImageMessage_isLineVisible,true);
        // Logs the raw resource ids, which are -1 when the attribute was absent or not a
        // reference.
        LogUtils.log("图片 ： " + iamgeOneId);
        LogUtils.log("title ： " + textOneId);

        if (iamgeOneId!=-1)
        {
            imageOne.setImageResource(iamgeOneId);
        }
        if (textOneId!=-1)
        {
            textOne.setText(textOneId);
        }
        if (textTwoId!=-1)
        {
            textTwo.setText(textTwoId);
        }
        if (imageTwoId!=-1)
        {
            imageTwo.setImageResource(imageTwoId);
        }
        // The trailing image and the divider always get an explicit visibility, which is VISIBLE
        // when the attribute is absent.
        if (isImageTwoVisible)
        {
            imageTwo.setVisibility(VISIBLE);
        } else {
            imageTwo.setVisibility(GONE);
        }
        if (isLineVisible)
        {
            dividerLine.setVisibility(VISIBLE);
        } else
            dividerLine.setVisibility(GONE);
        typedArray.recycle();
    }

    /**
     * No inflation happens here, so textOne, textTwo and the other child fields stay null.
     */
    public ImageTextImageMessage(Context context) {
        super(context);
    }

    public void setOnRelativeLayoutClickListener(ViewListeners.OnRelativeLayoutClickListener listener)
    {
        this.clickListener = listener;
    }

    public void setImageTwoResource(int resID)
    {
        imageTwo.setImageResource(resID);
    }

    public void setTextContent(String content)
    {
        // Guards against an instance from the one-argument constructor, where textOne is null; the
        // call then does nothing.
        if (textOne!=null)
        textOne.setText(content);
    }

    /**
     * Zero hides the count view; any other value, negative included, shows it as decimal text,
     * e.g. 5 shows "5" and -2 shows "-2". A later non-zero call makes it visible again.
     */
    public void setTextTwoContent(int count)
    {
        if (textTwo!=null){
            if (count==0){
                textTwo.setVisibility(GONE);
            } else {
                textTwo.setVisibility(VISIBLE);
                textTwo.setText(count+"");
            }
        }
    }

    /**
     * This and setTexttwoMaxEms control how the count text wraps: single-line mode and a width cap
     * in ems.
     */
    public void setTexttwoSingleLine(boolean isSingleLine)
    {
        textTwo.setSingleLine(isSingleLine);
    }
    public void setTexttwoMaxEms(int maxEms)
    {
        textTwo.setMaxEms(maxEms);
    }
}
