package com.welnolor.platform.ui.listener;

import android.view.View;
import android.widget.EditText;

public class ViewListeners {


    public interface ViewClickListener {
        void onViewClick(View view);
    }

    public interface ViewActionListener {
        void onViewAction(View view);
    }

    public interface ViewDismissListener {
        void onViewDismiss(View view);
    }

    public interface ViewFocusListener {
        void onViewFocus(View view);
    }

    public interface TextChangeListener{
        void onTextChanged(EditText editText, CharSequence s, int start, int lengthBefore, int lengthAfter);
    }

    public interface TextListener{
        void onText (String text);
    }

    public interface CheckChangeListener{
        void onCheckChanged(boolean isCheck);
    }

    public interface ViewTouchListener{
        void onViewTouch(View view);
    }
}
