/*
 * A compound input row made of a left icon, an EditText, a clear icon and an underline, inflated
 * from one layout and set up from XML attributes for icons, hint, line colour and icon visibility.
 * A text watcher switches the left icon between the empty and filled images and forwards each
 * change to the listener. Focus runs through setFocusState, which the EditText's touch and the
 * outer layout's click call to make the field focusable, focus it and open the keyboard; losing
 * focus makes the field unfocusable again. setTextChangedContent picks a regex and length limit
 * per InputType and stores whether the current text matches.
 */
package com.welnolor.platform.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.regex.Pattern;

/**
 * 三合一editText
 */
public class ImageEdittextImage extends RelativeLayout {

    private ImageView leftImage;
    private EditText editText;
    private ImageView clearImage;
    private RelativeLayout clickLayout;
    private View lineView;
    private Activity activity;
    private InputMethodManager inputMethodManager;


    /**
     * Tracks whether the field holds text, so losing focus keeps the filled icon for a non-empty
     * field.
     */
    private boolean hasText = false;
    private boolean showImagetwo = true;
    private ViewListeners.ViewDismissListener imagetwoClickListener;
    private ViewListeners.OnCustomEdittextChangedListener textChangedListener;
    private ViewListeners.OnEditFocusChangeListener focusChangeListener;

    private boolean focusRequested = false;

    /**
     * Empty until setTextChangedContent sets a pattern.
     */
    private String regexPattern = "";
    public InputType inputType;
    /**
     * Computed only inside setTextChangedContent, so later typing does not change it; false until
     * then.
     */
    private boolean inputValid;

    public ImageEdittextImage(Context context) {
        super(context);
        init(context, null);
    }

    public ImageEdittextImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void setText(String string) {
        // Goes through the text watcher, so the icon and listener update as they do for typed
        // text.
        editText.setText(string);
    }

    public EditText getEditText() {
        return editText;
    }

    private void init(final Context context, AttributeSet attrs) {
        // Holds the Activity when the context is one; otherwise null.
        activity = context instanceof Activity ? (Activity) context : null;
        // Inflating with attachToRoot true must come before the lookups, which search this view's
        // new children.
        LayoutInflater.from(context).inflate(R.layout.cl_image_edittext_image, this, true);
        leftImage = (ImageView) findViewById(R.id.iv_ieti_imageone);
        editText = (EditText) findViewById(R.id.et_ieti_edittext);
        clearImage = (ImageView) findViewById(R.id.iv_ieti_imagetwo);
        clickLayout = (RelativeLayout) findViewById(R.id.cl_custom_edittext);
        lineView = findViewById(R.id.et_ieti_line);

        // For resource ids, -1 means not set, and that step is skipped.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageEdittextImage);
        final int emptyImageRes = typedArray.getResourceId(R.styleable.ImageEdittextImage_emptyImage, -1);
        final int filledImageRes = typedArray.getResourceId(R.styleable.ImageEdittextImage_filledImage, -1);
        final int editHintRes = typedArray.getResourceId(R.styleable.ImageEdittextImage_editHint, -1);
        final int clearImageRes = typedArray.getResourceId(R.styleable.ImageEdittextImage_clearImage, -1);
        int lineColorRes = typedArray.getResourceId(R.styleable.ImageEdittextImage_lineColorRes, -1);
        // Both icons show unless the attribute sets false.
        final boolean showClearImage = typedArray.getBoolean(R.styleable.ImageEdittextImage_showClearImage, true);
        final boolean showLeftImage = typedArray.getBoolean(R.styleable.ImageEdittextImage_showLeftImage, true);
        //获取 InputMethodManager
        inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (showClearImage) {
            clearImage.setVisibility(VISIBLE);
        } else {
            clearImage.setVisibility(GONE);
        }

        if (showLeftImage) {
            leftImage.setVisibility(VISIBLE);
        } else {
            leftImage.setVisibility(GONE);
        }

        LogUtils.log("线的颜色 ： " + lineColorRes);
        // The attribute holds a colour resource id, resolved through ResourceHelper.getColorValue;
        // setLineColor instead takes a colour value.
        if (lineColorRes !=-1){
            lineView.setBackgroundColor(ResourceHelper.getColorValue(lineColorRes));
        }

        if (editHintRes != -1) {
            editText.setHint(editHintRes);
        }

        if (clearImageRes != -1) {
            clearImage.setImageResource(clearImageRes);
        }

        //当内容改变时   改变确定后的样式
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // E.g. typing the first character sets the filled image and hasText true; deleting
                // the last one sets the empty image and hasText false. Either image is skipped
                // when its attribute is missing.
                if (editText.getText().length() != 0) {
                    if (filledImageRes != -1) {
                        leftImage.setImageResource(filledImageRes);
                    }
                    hasText = true;
                }
                if (editText.getText().length() == 0) {
                    if (emptyImageRes != -1) {
                        leftImage.setImageResource(emptyImageRes);
                    }
                    hasText = false;
                } else if (showImagetwo && hasFocus()) {
                    hasText = true;
                }

                if (textChangedListener != null) {
                    // Called after the icon update, with the inner EditText and the watcher's
                    // arguments.
                    textChangedListener.onTextChanged(editText, s, start, before, count);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Puts the cursor after any text the field already holds.
        editText.setSelection(editText.getText().length());


        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setFocusState(true);
                // Returning false lets the EditText still handle the touch itself, e.g. placing
                // the cursor.
                return false;
            }
        });

        //焦点改变
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On loss, the icon returns to the empty image only when the field is empty, and
                // setFocusState(false) makes the field unfocusable until the next touch or row
                // click; on gain, the filled image shows even for an empty field.
                if (!editText.hasFocus()) {
                    if (emptyImageRes != -1) {
                        if (!hasText) {
                            leftImage.setImageResource(emptyImageRes);
                        }
                    }

                    //隐藏光标
                    setFocusState(false);
                } else if (editText.hasFocus()) {
                    if (filledImageRes != -1) {
                        leftImage.setImageResource(filledImageRes);
                        if (editText.getText().length() != 0 && showImagetwo) {
                            //　这里什么都没有干
                        }
                    }
                }
            }
        });


        clearImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the text watcher with an empty field, so the empty icon returns
                // before the listener runs.
                editText.getText().clear();
                if (imagetwoClickListener != null) {
                    imagetwoClickListener.onViewDismiss(v);
                }
            }
        });
        clickLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes a click anywhere on the row focus the field.
                setFocusState(true);
            }
        });
        typedArray.recycle();
    }


    //手动控制编辑框  焦点  光标
    public void setFocusState(boolean isFocusable) {
        // Both flags must be set again, because the focus listener sets them false on focus loss,
        // and requestFocus fails on a view that is not focusable.
        editText.setFocusable(isFocusable);//设置输入框可聚集
        editText.setFocusableInTouchMode(isFocusable);//设置触摸聚焦
        if (isFocusable) {
            editText.requestFocus();//请求获取焦点
            editText.requestFocusFromTouch();
            //调用系统输入法
            inputMethodManager.showSoftInput(editText, 0);
        }
        // The listener hears both true and false, including the false sent when the field loses
        // focus.
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(isFocusable);
        }
    }

    //设置hint颜色
    public void setHintColor(int colorId) {
        // setHintTextColor takes a colour value, not a resource id.
        editText.setHintTextColor(colorId);
    }

    public void setHint(String str) {
        editText.setHint(str);
    }

    public void setEditTextInputType(int type) {
        editText.setInputType(type);
    }

    //获取editText内容
    public String getEditTextString() {
        return editText.getText().toString();
    }

    //设置editText内容
    public void setEditTextString(String string) {
        // Null is ignored, so the current text stays.
        if (string != null)
            editText.setText(string);
    }

    //设置imagetwo点击事件
    public void setOnImagetwoClickListener(ViewListeners.ViewDismissListener imagetwoClickListener) {
        this.imagetwoClickListener = imagetwoClickListener;
    }

    /**
     * 设置显示类型
     *
     * @param type
     */
    public void setEditTextType(int type) {
        editText.setInputType(type);
    }

    public void setLineColor(int color) {
        // A colour value, applied directly as the line's background.
        lineView.setBackgroundColor(color);
    }

    public void setEditTextColor(int color) {
        editText.setTextColor(color);
    }

    public void setImageone(int res) {
        leftImage.setImageResource(res);
    }

    /**
     * 设置文字监听
     */
    public void setOnCustomEdittextChangedListener(ViewListeners.OnCustomEdittextChangedListener l) {
        this.textChangedListener = l;
    }

    /**
     * 设置焦点监听
     */
    public void setOnEditFocusChangeListener(ViewListeners.OnEditFocusChangeListener l) {
        this.focusChangeListener = l;
    }


    public void setshowImagetwo(boolean showImagetwo) {
        this.showImagetwo = showImagetwo;
    }

    public void setTextChangedContent(InputType type) {
        // E.g. mobile needs exactly eleven digits with a limit of 11, so ten digits make
        // inputValid false; username needs 6 to 15 letters or digits with at least one letter, so
        // 123456 fails and abc123 passes; userandmobile accepts either form.
        inputType = type;
        int maxCount = 0;
        switch (type) {//根据不同类型，用不同正则表达式
            case username:
                regexPattern = "^(?=.*[a-zA-Z].*)[a-zA-Z0-9]{6,15}$";
                maxCount = 15;
                break;
            case password:
                regexPattern = "^[A-Za-z0-9#]{6,15}$";
                maxCount = 15;
                break;
            case code:
                regexPattern = "^[0-9]{4}$";
                maxCount = 4;
                break;
            case mobile:
                regexPattern = "^\\d{11}$";
                maxCount = 11;
                break;
            case userandmobile:
                regexPattern = "^(((?=.*[a-zA-Z].*)[a-zA-Z0-9]{6,15})|(\\d{11}))$";
                maxCount = 15;
                break;
            case invitecode:
                regexPattern = "^[A-Za-z0-9]{8}$";
                maxCount = 8;
                break;
            case email:
                regexPattern = "^([\\w\\-])+(\\.[\\w\\-]+)*@([\\w\\-])+((\\.[\\w\\-]+)+)$";
                maxCount = 50;
                break;
        }
        // setFilters replaces any filters set before.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
        CharSequence str = editText.getText();
        int length = str.length();
        Pattern pattern = Pattern.compile(regexPattern);
        java.util.regex.Matcher matcher = pattern.matcher(str);
        // With ^ and $ anchoring the pattern, find succeeds only when the whole text matches.
        inputValid = matcher.find();
        // Replaces any clear icon set from XML.
        clearImage.setImageResource(R.drawable.login_cancel);

    }

    //返回设置类型时输入内容是否符合正则
    public boolean getInputState() {
        // Reflects the text at the last setTextChangedContent call, not the current text.
        return inputValid;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public String getHint() {
        // toString on the hint throws NullPointerException when no hint is set.
        return editText.getHint().toString();
    }

    /**
     * The numbers are reachable through getValue; setTextChangedContent switches on the constants
     * themselves.
     */
    public enum InputType {
        username(0),
        password(1),
        code(2),
        mobile(3),
        userandmobile(4),
        invitecode(5),
        email(6);

        private int value;

        InputType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

}
