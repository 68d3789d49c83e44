/*
 * A labelled input row with a label, an EditText and a tappable area, inflated from
 * cl_title_edit_image. XML attributes set the label, the starting text, a fallback defaultText and
 * whether editing is allowed. Tapping the area notifies an optional listener and, when editing is
 * allowed, focuses the field and opens the keyboard. A focus listener clears placeholder text when
 * the field gains focus and restores defaultText when it is left empty. getEdieText maps
 * placeholder strings back to an empty string.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.KeyboardUtils;
import com.welnolor.platform.utils.ResourceHelper;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class TitleEditImage extends RelativeLayout {
    private TextView textOneView;
    private EditText editText;
    private LinearLayout clickLayout;
    private ViewListeners.OnImageClickListener imageClickListener;
    /**
     * Read from the attributes in initViews and reused later by the focus listener and setTextTwo
     * as the text shown when the field is empty; may be null.
     */
    private String defaultText;
    /**
     * Defaults to true when the attribute is absent and is checked on every tap of the click area,
     * so setEditEnable changes later tap behaviour as well as the field itself.
     */
    private boolean editEnable;

    public TitleEditImage(Context context) {
        super(context);
        initViews(context,null);
    }
    public TitleEditImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context,attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.cl_title_edit_image,this,true);
        textOneView = (TextView)findViewById(R.id.tv_tei_textone);
        editText = (EditText)findViewById(R.id.tv_tei_edit);
        clickLayout = (LinearLayout)findViewById(R.id.rl_tei_layout);
        clickLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, a tap only handles focusing.
                if(imageClickListener!=null){
                    imageClickListener.onImageClick(v);
                }
                // Enabled and focusable are both set before requestFocus, because a disabled or
                // non-focusable field refuses focus and the keyboard would open with no target.
                if(editEnable == true){
                    editText.setEnabled(editEnable);
                    editText.setFocusable(editEnable);
                    editText.requestFocus();
                    KeyboardUtils.showKeyboard();
                }
            }
        });

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus, a field that still shows a placeholder (the not_set or
                // please_input string, the literal marker or "0") is emptied so the user starts
                // from blank.
                if (hasFocus) {
                    if (editText.getText().toString().equals(ResourceHelper.getStringOrEmpty(R.string.not_set))
                            || editText.getText().toString().equals(ResourceHelper.getStringOrEmpty(R.string.please_input))
                            || "必填".equals(editText.getText().toString())
                            || "0".equals(editText.getText().toString())) {
                        editText.setText("");
                    }
                } else {
                    // When the field loses focus and TextUtil.isEmpty accepts the text, defaultText is put
                    // back.
                    if (editText.getText().toString() == null || TextUtil.isEmpty(editText.getText().toString())) {
                        editText.setText(defaultText);
                    }
                }
                // Runs after either branch, so the cursor sits at the end of whatever text
                // remains, for example after defaultText is restored.
                editText.setSelection(editText.getText().length());
            }
        });
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.TitleEditImage);
        int oneWord = typedArray.getResourceId(R.styleable.TitleEditImage_oneWord,-1);
        // This local shadows the editText field, which is why the lines below reach the view
        // through this.editText.
        String editText = typedArray.getString(R.styleable.TitleEditImage_editTextString);
        int oneColor = typedArray.getResourceId(R.styleable.TitleEditImage_oneColor,-1);
        int oneSize = typedArray.getResourceId(R.styleable.TitleEditImage_oneSize,-1);
        defaultText = typedArray.getString(R.styleable.TitleEditImage_defaultText);
        editEnable = typedArray.getBoolean(R.styleable.TitleEditImage_editEnable,true);
        // A value of -1 marks an absent resource attribute, and each value is applied only when
        // present.
        if(-1!=oneWord){
            textOneView.setText(oneWord);
        }
        if(-1!=oneColor){
            this.editText.setTextColor(ResourceHelper.getColorValue(oneColor));
        }
        if(-1!=oneSize){
            textOneView.setTextColor(ResourceHelper.getColorValue(oneSize));
        }
        if(null!=editText){
            this.editText.setText(editText);
        }
        // When set, defaultText overwrites the text from editTextString, so the placeholder wins.
        if(defaultText!=null){
            this.editText.setText(defaultText);
        }
        this.editText.setEnabled(editEnable);
        this.editText.setFocusable(editEnable);
        typedArray.recycle();
    }

    /**
     * Stores the flag for later taps on the click area and also applies it to the field at once.
     */
    public void setEditEnable(boolean enable){
        editEnable = enable;
        this.editText.setEnabled(editEnable);
        this.editText.setFocusable(editEnable);
    }
    public void setTextOne(String text){
        if(null!=text){
            this.textOneView.setText(text);
        }
    }
    /**
     * Null or empty text falls back to defaultText, so clearing the value shows the placeholder
     * again.
     */
    public void setTextTwo(String text){
        if(null!=text&&!TextUtils.isEmpty(text)){
            this.editText.setText(text);
        }else{
            editText.setText(defaultText);
        }
    }
    public void setTextTwoColor(int color){
        this.editText.setTextColor(color);
    }

    /**
     * Placeholder text (not_set, required or please_input) becomes "", and the result is trimmed:
     * "  abc " gives "abc".
     */
    public String getEdieText(){
        String textTwo = editText.getText().toString();
        if(textTwo.equals(ResourceHelper.getStringOrEmpty(R.string.not_set))||textTwo.equals(ResourceHelper.getStringOrEmpty(R.string.required))||textTwo.equals(ResourceHelper.getStringOrEmpty(R.string.please_input))){
            textTwo = "";
        }
        return textTwo.trim();
    }
    public void setOnImageClickListener(ViewListeners.OnImageClickListener listener){
        this.imageClickListener = listener;
    }
}
