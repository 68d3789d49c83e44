/*
 * Builds a labelled input row from an inflated layout, configured from XML attributes at
 * construction: a caption, an EditText, a password-visibility toggle and an underline. Touching
 * the field or its container calls setEditFocus, which makes the field focusable, requests focus
 * and asks the soft keyboard to show. Text edits reach the change listener only while the field
 * holds text. Each toggle click flips passwordVisible, swaps the transformation method and icon,
 * then notifies the password listener. setTextChangedContent picks a regex and a length cap from a
 * ValidationType, then checks the current text once and stores the result that getInputState
 * returns.
 */
package com.welnolor.platform.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.listener.ViewListeners.OnCustomEdittextChangedListener;
import com.welnolor.platform.ui.listener.ViewListeners.OnEditFocusChangeListener;
import com.welnolor.platform.ui.listener.ViewListeners.OnImageClickListener;
import com.welnolor.platform.ui.listener.ViewListeners.OnPasswordChangedListener;
import com.welnolor.platform.utils.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextEdittextImage extends RelativeLayout {

    private EditText editText;
    private TextView hintView;
    private ImageView passwordToggle;// 密码可见
    private TextView lineView;// 线
    private OnCustomEdittextChangedListener changeListener;// 编辑框输入变化监听
    private OnImageClickListener imageTwoListener;
    private OnEditFocusChangeListener focusListener;
    private InputMethodManager inputMethodManager;// 软键盘
    private boolean initialFlag = false;
    private boolean visibleFlag = true;
    /**
     * Flipped on each toggle click and starts false, so the first click switches the field to
     * plain text.
     */
    private boolean passwordVisible = false;
    /**
     * Replaced by setTextChangedContent for type values 0 to 6; any other value leaves the
     * previous pattern in place.
     */
    private String validationRegex = "";
    public ValidationType validationType;// 校验类型,输入限制
    /**
     * Holds the result of the last setTextChangedContent check. It is not recomputed as the user
     * types, so it reflects the text as it was at that call.
     */
    private boolean inputValid;// 输入验证
    private Activity activity;

    public void setText(String string) {
        editText.setText(string);
    }

    public EditText getEditText() {
        return editText;
    }

    private OnPasswordChangedListener passwordListener;
    private RelativeLayout editContainer;

    public TextEdittextImage(Context context) {
        super(context);
        initView(context, null);
    }

    public TextEdittextImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * With the one-argument constructor attrs is null, so each attribute falls back to its
     * default. The order is: inflate, look up the children, apply the attributes, then attach the
     * listeners.
     */
    private void initView(Context context, AttributeSet attrs) {
        // Holds the Activity when the context is one; otherwise null.
        activity = context instanceof Activity ? (Activity) context : null;
        // attachToRoot is true, so the inflated children are added under this RelativeLayout and
        // the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.cl_text_edittext_image, this, true);
        hintView = (TextView) findViewById(R.id.iv_ieti_text);
        editText = (EditText) findViewById(R.id.et_ieti_edittext);
        passwordToggle = (ImageView) findViewById(R.id.iv_ieti_look);
        editContainer = (RelativeLayout) findViewById(R.id.cl_custom_edittext);
        lineView = (TextView) findViewById(R.id.et_ieti_line);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextEdittextImage);
        // -1 marks an absent attribute.
        int hint = typedArray.getResourceId(R.styleable.TextEdittextImage_hintRes, -1);
        int lineColor = typedArray.getResourceId(R.styleable.TextEdittextImage_lineColorRes, -1);
        int text = typedArray.getResourceId(R.styleable.TextEdittextImage_textRes, -1);
        // Defaults to true, so the password toggle shows unless the XML sets isVisible to false.
        boolean isvisible = typedArray.getBoolean(R.styleable.TextEdittextImage_isVisible, true);


        // Kept for setEditFocus, which uses it to request the soft keyboard.
        inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // 可见
        if (isvisible) {
            passwordToggle.setVisibility(View.VISIBLE);
        } else {
            passwordToggle.setVisibility(View.GONE);

        }

        // Without a lineColorRes the underline is hidden, not left uncoloured.
        if (lineColor != -1) {
            lineView.setBackgroundColor(context.getResources().getColor(lineColor));
        } else {
            lineView.setVisibility(View.GONE);
        }
        if (hint != -1) {
            editText.setHint(hint);
        }
        // textRes fills the caption view, while hintRes above sets the EditText's own hint.
        if (text != -1) {
            hintView.setText(text);
        }


        // 编辑之后光标在后面
        editText.setSelection(editText.getText().length());

        // Returning false leaves the touch to the EditText, so cursor placement and selection
        // still work after focus is forced on.
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setEditFocus(true);
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole current text. When that text is empty, for example after the
                // last character is deleted, the change listener is skipped, so listeners see only
                // edits that leave text in the field.
                String PhoneNumber = editText.getText().toString();
                LogUtils.log("", "输入 : " + s);
                if (PhoneNumber.length() < 1) {
                    return;
                }
                if (changeListener != null) {
                    changeListener.onTextChanged(editText, s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        editContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditFocus(true);
            }
        });
        // The attribute values were copied into locals above, so the TypedArray can be released
        // before the remaining listeners are wired.
        typedArray.recycle();
        passwordToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    //密码存在的状态下将＊变为小眼睛
                    passwordToggle.setImageResource(R.drawable.look_password_pressed);
                } else {
                    // Masks the characters again and restores the normal icon, undoing the branch
                    // above.
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordToggle.setImageResource(R.drawable.look_password_normal);
                }
                // Gets the new state, so true means the password is now shown.
                if (passwordListener != null) {
                    passwordListener.onPasswordVisibilityChanged(passwordVisible);
                }
            }
        });
    }

    /**
     * 设置输入类型
     *
     * @param type
     */
    public void setEditTextInputType(int type) {
        // Sets the same property as setEditTextType.
        editText.setInputType(type);
    }

    public String getEditTextString() {
        return editText.getText().toString();
    }

    public void setEditTextString(String editTextstring) {
        // A null string is ignored, while an empty string clears the field.
        if (editTextstring != null) {
            editText.setText(editTextstring);
        }
    }

    /**
     * With flag true the field becomes focusable, takes focus and asks for the keyboard. With
     * false the field only becomes unfocusable; this method contains no call that hides the
     * keyboard.
     */
    public void setEditFocus(boolean flag) {
        editText.setFocusable(flag);
        editText.setFocusableInTouchMode(flag);
        if (flag) {
            editText.requestFocus();
            editText.requestFocusFromTouch();
            inputMethodManager.showSoftInput(editText, 0);
        }
    }

    public void setOnImagetwoClickListener(OnImageClickListener onImagetwoClickListener) {
        this.imageTwoListener = onImagetwoClickListener;
    }

    public void setEditTextType(int type) {
        editText.setInputType(type);
    }

    public void setLineColor(int color) {
        lineView.setBackgroundColor(color);
    }

    public void setEditTextColor(int color) {
        editText.setTextColor(color);
    }

    public void setOnCustomEdittextChangedListener(OnCustomEdittextChangedListener onTextChangedListener) {
        this.changeListener = onTextChangedListener;
    }

    public void setOnEditFocusChangeListener(OnEditFocusChangeListener focusListener) {
        this.focusListener = focusListener;
    }

    /**
     * Stores the type, chooses the pattern and maximum length for its value, caps input with a
     * LengthFilter, then matches the current text once. Example: mobile (3) gives an 11-digit
     * pattern and a cap of 11, so "12345678901" yields true and "1234567890" yields false.
     */
    public void setTextChangedContent(ValidationType type) {
        this.validationType = type;
        int max = 0;
        switch (type.getValue()) {
            // type为0的时候是验证用户名
            case 0:
                // The lookahead requires at least one letter, and the body allows 6 to 15 letters
                // or digits, so "abc123" passes and "123456" fails.
                validationRegex = "^(?=.*[a-zA-Z].*)[a-zA-Z0-9]{6,15}$";
                max = 15;
                break;
            case 1:
                // Allows letters, digits and '#', 6 to 15 characters long, with no required
                // character class.
                validationRegex = "^[A-Za-z0-9#]{6,15}$";
                max = 15;
                break;
            // type为2的时候是验证四位验证码
            case 2:
                validationRegex = "^[0-9]{4}$";
                max = 4;
                break;
            // type为3的时候是判断手机号
            case 3:
                validationRegex = "^\\d{11}$";
                max = 11;
                break;
            // type为4的时候判断是否是手机号或者用户名
            case 4:
                // Accepts either the username form or exactly 11 digits. The cap of 15 covers both
                // forms.
                validationRegex = "^(" +
                        "((?=.*[a-zA-Z].*)[a-zA-Z0-9]{6,15})" + "|(\\d{11})" +
                        ")$";
                max = 15;
                break;
            // type为5的时候是验证邀请码
            case 5:
                validationRegex = "^[A-Za-z0-9]{8}$";
                max = 8;
                break;
            // type为6的时候判断是否是邮箱
            case 6:
                validationRegex = "^([\\w\\-])+(\\.[\\w\\-]+)*@([\\w\\-])+((\\.[\\w\\-]+)+)$";
                max = 50;
                break;
            // Each ValidationType value is between 0 and 6, so calls made with the enum do not
            // reach this branch.
            default:
                break;
        }
        // setFilters replaces any filters set earlier. The length filter limits later edits and
        // does not trim text already in the field.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});

        CharSequence mCharSequence = editText.getText();
        int length = mCharSequence.length();
        Pattern pattern = Pattern.compile(validationRegex);
        Matcher matcher = pattern.matcher(mCharSequence);

        // Because the pattern is anchored with ^ and $, find here succeeds only if the whole text
        // matches.
        inputValid = matcher.find();
    }

    public boolean getInputState() {
        /*
        0：用户名
        1：密码
        2：四位验证码
        3：11位手机号
         */
        return inputValid;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public String getHint() {
        return editText.getHint().toString();
    }


    /**
     * Each constant carries the number that setTextChangedContent switches on.
     */
    public enum ValidationType {
        username(0), password(1), code(2), mobile(3),
        userandmobile(4), invitecode(5), email(6);

        ValidationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        private int value;
    }
}
