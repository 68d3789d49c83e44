package com.welnolor.platform.ui.listener;

import android.view.View;
import android.widget.EditText;

public class ViewListeners {


    public interface ViewClickListener {
        void onViewClick(View view);
    }

    public interface OnImageClickListener {
        void onImageClick(View view);
    }

    public interface ViewDismissListener {
        void onViewDismiss(View view);
    }

    public interface OnRelativeLayoutClickListener {
        void onRelativeLayoutClick(View view);
    }

    public interface OnCustomEdittextChangedListener{
        void onTextChanged(EditText editText, CharSequence s, int start, int lengthBefore, int lengthAfter);
    }

    public interface OnTextChangedListener{
        void onTextChanged(String text);
    }

    public interface OnEditFocusChangeListener{
        void onFocusChange(boolean isCheck);
    }

    public interface OnEditImageClickListener{
        void onImageClick(View view);
    }
}
