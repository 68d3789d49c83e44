/*
 * Compound row view with a leading image, a main text, a second text, a trailing image and a
 * divider line, inflated from cl_image_text_image. The two-argument constructor inflates the
 * layout, binds the children, sends clicks on the whole row container to an
 * OnRelativeLayoutClickListener and applies the XML attributes. The one-argument constructor does
 * none of this and leaves every child field null. The setters change the texts, the trailing image
 * and the second text's line limits after inflation.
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
import com.welnolor.platform.utils.ResourceHelper;

public class ImageTextImage extends RelativeLayout {


    private RelativeLayout clickLayout;
    private ImageView imageOne;
    private TextView textOne;
    private ImageView imageTwo;
    private TextView textTwo;
    private ViewListeners.OnRelativeLayoutClickListener clickListener;
    private View dividerLine;

    public ImageTextImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    private void initView(Context context,AttributeSet attrs) {

        LayoutInflater.from(context).inflate(R.layout.cl_image_text_image, this, true);
        imageOne = (ImageView)findViewById(R.id.iv_iti_imageone);
        textOne = (TextView)findViewById(R.id.tv_iti_text);
        textTwo = (TextView)findViewById(R.id.tv_iti_texttwo);
        imageTwo = (ImageView)findViewById(R.id.iv_iti_imagetwo);
        clickLayout = (RelativeLayout)findViewById(R.id.cl_rl_iti);
        dividerLine = findViewById(R.id.tv_iti_line);
        // Clicks on the whole row container reach the listener, not clicks on either image alone;
        // with no listener set the click is only logged.
        clickLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("ImageTextImage","iv_iti_imagetwo Click Excute");
                if (clickListener!=null) {
                    clickListener.onRelativeLayoutClick(view);
                }
            }
        });
        // -1 means absent or not a resource reference, and such values are skipped.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextImage);
        // Each id stays -1 when its attribute is missing, and the checks below then keep the
        // layout's own content for that child.
        int iamgeOneId = typedArray.getResourceId(R.styleable.ImageTextImage_imageOne,-1);
        int textOneId = typedArray.getResourceId(R.styleable.ImageTextImage_textOne,-1);
        int textOneColor = typedArray.getResourceId(R.styleable.ImageTextImage_textOneColor,-1);
        int textTwoId = typedArray.getResourceId(R.styleable.ImageTextImage_textTwo,-1);
        int imageTwoId = typedArray.getResourceId(R.styleable.ImageTextImage_imageTwo,-1);
        boolean isImageTwoVisible =  typedArray.getBoolean(R.styleable.ImageTextImage_isImageTwoVisible,true);
        boolean isLineVisible =  typedArray.getBoolean(R.styleable.ImageTextImage_isLineVisible,true);
        if (iamgeOneId!=-1)
        {
            imageOne.setImageResource(iamgeOneId);
        }
        if (textOneId!=-1)
        {
            textOne.setText(textOneId);
        }
        if (textOneColor!=-1)
        {
            // textOneColor holds a color resource id; ResourceHelper.getColorValue converts it to
            // the color int that setTextColor needs.
            textOne.setTextColor(ResourceHelper.getColorValue(textOneColor));
        }
        if (textTwoId!=-1)
        {
            textTwo.setText(textTwoId);
        }
        if (imageTwoId!=-1)
        {
            imageTwo.setImageResource(imageTwoId);
        }
        // Both visibility flags default to true and are always applied, so they override the
        // visibility the layout gave the trailing image and the divider.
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
     * Does not inflate the layout, so every child field stays null on an instance built this way.
     */
    public ImageTextImage(Context context) {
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
        // The null check covers an instance made with the one-argument constructor, where textOne
        // was never bound; the call then does nothing.
        if (textOne!=null)
        textOne.setText(content);
    }

    public void setTextTwoContent(String content)
    {
        if (textTwo!=null)
        textTwo.setText(content);
    }

    /**
     * Together with setTexttwoMaxEms this controls how the second text wraps: single-line mode and
     * a width cap in ems.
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
