/*
 * A title with an editable value, an image and an underline, inflated from a layout and set up
 * from styled attributes. Tapping the row notifies the image listener, then, if the attribute
 * allowed editing, focuses the field and opens the keyboard. Gaining focus clears placeholder
 * values. Losing focus with empty text puts defaultText back. Every text change is forwarded as a
 * string to the optional text listener. getEdieText maps the placeholder strings back to an empty
 * string for callers.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.KeyboardUtils;
import com.welnolor.platform.utils.ResourceHelper;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class TextEditCenterImage extends RelativeLayout {
    private TextView titleView;
    private EditText editText;
    private ImageView imageView;
    private View lineView;
    /**
     * Set only from the isEnable attribute. setEditEnable changes the EditText but not this flag,
     * so row taps still follow the attribute.
     */
    private boolean editable;
    private ViewListeners.OnImageClickListener imageClickListener;
    private RelativeLayout clickLayout;
    private String defaultText;
    private ViewListeners.OnTextChangedListener textChangedListener;

    public TextEditCenterImage(Context context) {
        super(context);
        initView(context, null);
    }

    public TextEditCenterImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.cl_text_edit_center_image, this, true);
        titleView = (TextView) findViewById(R.id.tv_tei_textone);
        editText = (EditText) findViewById(R.id.tv_tei_edit);
        lineView = findViewById(R.id.tv_tei_line);
        imageView = (ImageView) findViewById(R.id.iv_tei_image);
        clickLayout = (RelativeLayout) findViewById(R.id.rl_tei_layout);
        clickLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified first, even when the field cannot be edited.
                if (imageClickListener != null) {
                    imageClickListener.onImageClick(v);
                }
                if (editable) {
                    editText.setEnabled(editable);
                    editText.setFocusable(editable);
                    editText.requestFocus();
                    KeyboardUtils.showKeyboard();
                }
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The not-set text, the required text and "0" count as placeholders, so the
                    // user starts typing in an empty field.
                    if (editText.getText().toString().equals(ResourceHelper.getStringOrEmpty(R.string.not_set))
                            || editText.getText().toString().equals(ResourceHelper.getStringOrEmpty(R.string.required))
                            || "0".equals(editText.getText().toString())) {
                        editText.setText("");
                    }
                    // Puts the cursor after any remaining real value.
                    editText.setSelection(editText.getText().length());
                } else {
                    // On losing focus, defaultText is put back depending on the TextUtil.isEmpty check of the
                    // current text.
                    if (editText.getText().toString() == null || TextUtil.isEmpty(editText.getText().toString())) {
                        editText.setText(defaultText);
                    }
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangedListener != null) {
                    // Forwards every edit, including setText calls made by this class.
                    textChangedListener.onTextChanged(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // Reads the TextEditImage styleable; isEnable (default true) is the editable flag.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextEditImage);
        int myTextOne = typedArray.getResourceId(R.styleable.TextEditImage_textOneRes, -1);
        String myTextTwo = typedArray.getString(R.styleable.TextEditImage_textTwoString);
        defaultText = typedArray.getString(R.styleable.TextEditImage_defaultString);
        int multiLine = typedArray.getInt(R.styleable.TextEditImage_textTwoColor, -1);
        int lineColor = typedArray.getInt(R.styleable.TextEditImage_textLineColor, -1);
        editable = typedArray.getBoolean(R.styleable.TextEditImage_isEnable, true);
        if (myTextOne != -1) {
            titleView.setText(myTextOne);
        }
        if (lineColor != -1) {
            lineView.setBackgroundColor(lineColor);
        }
        // defaultString is applied after textTwoString, so when both are set the default text is
        // what shows.
        if (myTextTwo != null) {
            editText.setText(myTextTwo);
        }
        if (defaultText != null) {
            editText.setText(defaultText);
        }
        // Any value of the textTwoColor attribute other than -1 makes the field multi-line;
        // without it, the field is single-line.
        if (multiLine != -1) {
            editText.setSingleLine(false);
        } else {
            editText.setSingleLine();
        }
        editText.setEnabled(editable);
        editText.setFocusable(editable);
        typedArray.recycle();
    }

    public void setEditEnable(boolean enable) {
        editText.setEnabled(enable);
        editText.setFocusable(enable);
    }

    public void setTextOne(String textOne) {
        if (textOne != null) {
            titleView.setText(textOne);
        }
    }

    /**
     * Null or empty input shows defaultText instead, which may itself be null.
     */
    public void setTextTwo(String textTwo) {
        if (!TextUtils.isEmpty(textTwo)) {
            editText.setText(textTwo);
        } else {
            editText.setText(defaultText);
        }
    }

    /**
     * Maps the not-set and required placeholders to "". Unlike the focus handler, it returns "0"
     * unchanged.
     */
    public String getEdieText() {
        String str = editText.getText().toString();
        if (str.equals(ResourceHelper.getStringOrEmpty(R.string.not_set))
                || str.equals(ResourceHelper.getStringOrEmpty(R.string.required))) {
            str = "";
        }
        return str;
    }

    public void setIvTtiImage(int ivTtiImage) {
        // -1 means no image, and the current image stays.
        if (ivTtiImage != -1) {
            imageView.setImageResource(ivTtiImage);
        }
    }

    public void setEditInputType(int inputType) {
        this.editText.setInputType(inputType);
    }

    public void setOnImageClickListener(ViewListeners.OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    public void setOnTextChangedListener(ViewListeners.OnTextChangedListener changedListener) {
        this.textChangedListener = changedListener;
    }
}
