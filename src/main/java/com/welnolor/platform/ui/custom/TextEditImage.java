/*
 * A form row built from an inflated layout: a label, an optional unit, a required marker, an
 * editable field and a bottom line, all set up from XML attributes at construction. Tapping the
 * row notifies a listener and, when editing is enabled, focuses the field. On focus the field
 * clears marker text and moves the cursor to the end. When focus is lost with an empty field, the
 * default text is restored. Text changes go to a listener unless the new text is a marker string,
 * and getEdieText also reports marker text as empty.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.KeyboardUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class TextEditImage extends RelativeLayout {

    private TextView textOneView;
    private TextView unitView, tvMust;
    private EditText editText;
    private RelativeLayout containerLayout;
    /**
     * Read from the isEnable attribute and changed nowhere else. The row click only re-enables and
     * focuses the field while this is true; setEditEnable does not change it.
     */
    private boolean isEnable;
    private ViewListeners.OnEditImageClickListener onImageClickListener;
    /**
     * From the defaultString attribute, or null when that attribute is absent. It is written back
     * into the field when focus leaves an empty field, and when setTextTwo gets empty input.
     */
    private String defaultString;
    private ViewListeners.OnTextChangedListener textListener;
    private View lineView;

    public TextEditImage(Context context) {
        super(context);
        init(context, null);
    }

    public TextEditImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /*
    初始化view
     */
    private void init(Context context, AttributeSet attrs) {
        // Attaching to this layout lets the findViewById calls below find the inflated children.
        LayoutInflater.from(context).inflate(R.layout.cl_text_edit_image, this, true);

        textOneView = (TextView) findViewById(R.id.tv_tei_textone);
        unitView = (TextView) findViewById(R.id.iv_tei_unit);
        tvMust = (TextView) findViewById(R.id.tv_tei_must);
        editText = (EditText) findViewById(R.id.tv_tei_edit);
        lineView = findViewById(R.id.tv_tei_line);
        containerLayout = (RelativeLayout) findViewById(R.id.rl_tei_layout);
        containerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified before the editable check, so it fires even when the
                // field cannot be edited.
                if (onImageClickListener != null) onImageClickListener.onImageClick(v);
                if (isEnable) {
                    editText.setEnabled(isEnable);
                    editText.setFocusable(isEnable);
                    editText.requestFocus();
                }
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Clears the not_set resource, the two literal marker texts and "0", so the
                    // user starts typing in an empty field. For example, a numeric field showing
                    // "0" becomes "" on focus.
                    if (editText.getText().toString().equals(ResourceHelper.getStringOrEmpty(R.string.not_set)) || "必填".equals(editText.getText().toString()) || "请输入".equals(editText.getText().toString()) || "0".equals(editText.getText().toString())) {
                        editText.setText("");
                    }
                    editText.setSelection(editText.getText().length());
                    // Passes 200 as the delay so the keyboard is requested after the focus change
                    // has settled.
                    KeyboardUtils.showKeyboardDelayed(200);
                } else {
                    // The field holds the default text again whenever the user leaves it empty.
                    if (editText.getText().toString() == null || TextUtil.isEmpty(editText.getText().toString())) {
                        editText.setText(defaultString);
                    }
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                LogUtils.log("编辑 ： " + s.toString());
                // Text equal to the not_set or required resource is not reported, so putting a
                // marker back in the field does not look like user input. Other text, including
                // "0", is passed on.
                if (textListener != null && !ResourceHelper.getStringOrEmpty(R.string.not_set).equals(s.toString()) && !ResourceHelper.getStringOrEmpty(R.string.required).equals(s.toString())) {
                    LogUtils.log("编辑 11： " + s.toString());
                    textListener.onTextChanged(s.toString());
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextEditImage);
        // -1 is the fallback when the attribute is absent and is checked below to skip that
        // setting.
        int textOneID = typedArray.getResourceId(R.styleable.TextEditImage_textOneRes, -1);
        int unitID = typedArray.getResourceId(R.styleable.TextEditImage_unitRes, -1);

        String textType = typedArray.getString(R.styleable.TextEditImage_textType);
        String textTwo = typedArray.getString(R.styleable.TextEditImage_textTwoString);
        defaultString = typedArray.getString(R.styleable.TextEditImage_defaultString);
        // Only whether this attribute is present matters. When present, the field is multi-line
        // with a minimum width of 5; when absent, it is single-line and right-aligned.
        int textTwoIDColor = typedArray.getInt(R.styleable.TextEditImage_textTwoColor, -1);
        int textLineColor = typedArray.getResourceId(R.styleable.TextEditImage_textLineColor, -1);
        isEnable = typedArray.getBoolean(R.styleable.TextEditImage_isEnable, true);
        Boolean isCenter = typedArray.getBoolean(R.styleable.TextEditImage_isCenter, true);
        Boolean mustVisibility = typedArray.getBoolean(R.styleable.TextEditImage_mustVisibility, false);

        if (mustVisibility){
            tvMust.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the marker's space in the layout, while the unit below uses GONE and
            // gives up its space.
            tvMust.setVisibility(View.INVISIBLE);
        }

        if (unitID != -1) {
            unitView.setVisibility(VISIBLE);
            unitView.setText(unitID);
        } else {
            unitView.setVisibility(GONE);
        }


        if (textOneID != -1)
            textOneView.setText(textOneID);
        if (textLineColor != -1)
            lineView.setBackgroundColor(ResourceHelper.getColorValue(textLineColor));

        // When both textTwoString and defaultString are given, the defaultString set a few lines
        // down replaces this text.
        if (textTwo != null)
            editText.setText(textTwo);
        // Only "number", "phonetic" and "phone" change the input type; any other value keeps the
        // type set in the layout.
        if ("number".equals(textType)) {

            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("phonetic".equals(textType)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PHONETIC);
        } else if ("phone".equals(textType)) {
            LogUtils.log("设置浮点类型键盘 =======> ");
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        if (defaultString != null)
            editText.setText(defaultString);
        if (textTwoIDColor != -1) {
            editText.setSingleLine(false);
            editText.setMinimumWidth(5);
        } else {
            editText.setSingleLine();
            editText.setGravity(Gravity.RIGHT);
        }
        // With isEnable false the field starts disabled, and the row click cannot re-enable it.
        editText.setEnabled(isEnable);
        editText.setFocusable(isEnable);
        // Recycled only after the last attribute has been read.
        typedArray.recycle();
    }

    /*
      设置是否可编辑
        @param : editable 是否可编辑
     */
    public void setEditEnable(boolean editable) {
        // Changes only the field. The isEnable field stays as it is, so the row click still
        // follows the XML setting.
        editText.setEnabled(editable);
        editText.setFocusable(editable);
    }

    /*
    设置 text 一 text
     */
    public void setTextOne(String textOne) {
        if (textOne != null)
            textOneView.setText(textOne);
    }

    /*
    设置 text 二text
     */
    public void setTextTwo(String textTwo) {
        // Null or empty input shows the default text instead.
        if (!TextUtils.isEmpty(textTwo))
            editText.setText(textTwo);
        else {
            editText.setText(defaultString);
        }
    }

    /*
    获取 输入内容
     */
    public String getEdieText() {
        String text = editText.getText().toString();
        // Returns "" when the field shows the not_set, required or please_enter resource. Any
        // other text, including the default text, is returned as shown.
        if (text.equals(ResourceHelper.getStringOrEmpty(R.string.not_set)) || text.equals(ResourceHelper.getStringOrEmpty(R.string.required)) || text.equals(ResourceHelper.getStringOrEmpty(R.string.please_enter))) {
            text = "";
        }
        return text;
    }

    /*
     editText 的光标
     */
    public void setSelection(int x) {
        editText.setSelection(x);
    }

    /*
     设置键盘 类型
     */
    public void setEditInputType(int type) {
        editText.setInputType(type);
    }

    /*
    设置回调
     */
    public void setOnImageClickListener(ViewListeners.OnEditImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    /*
     输入文字 回调
      */
    public void setOnTextChangedListener(ViewListeners.OnTextChangedListener listener) {
        this.textListener = listener;
    }
}
