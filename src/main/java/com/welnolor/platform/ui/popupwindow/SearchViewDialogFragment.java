/*
 * Shows a full-screen search dialog and reports either a typed query or a dismissal to an optional
 * SearchListener. onCreate sets a light theme without an action bar. onCreateView makes the window
 * transparent under a translucent status bar and wires the views. onResume focuses the input and
 * raises the keyboard through a delayed call. The IME search action hands the current text to the
 * listener, then hides the keyboard and dismisses, and tapping the background does the same
 * without a query. Every dismissal ends in onDismiss, which fires onDismissed.
 */
package com.welnolor.platform.ui.popupwindow;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.user.AppManager;
import com.welnolor.platform.utils.KeyboardUtils;
import com.welnolor.platform.utils.LogUtils;

public class SearchViewDialogFragment extends DialogFragment implements DialogInterface.OnDismissListener, View.OnClickListener {
    private View rootView;
    private RelativeLayout backLayout;
    private EditText searchInput;
    private ImageView deleteButton;
    private ImageView searchIcon;
    /**
     * Each use is null-checked, so the dialog also works when no listener is set.
     */
    private SearchListener listener;

    public SearchViewDialogFragment() { }

    public static SearchViewDialogFragment newInstance() {
        return new SearchViewDialogFragment();
    }

    /**
     * 在运行时改变主题
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, which is why it sits in onCreate rather
        // than onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cl_search_layout, null);
        // getDialog returns null when the fragment is added as a plain fragment, so this method
        // relies on the fragment having been shown as a dialog.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // FLAG_TRANSLUCENT_STATUS lets the transparent content extend under the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        bindViews(rootView);

        setupListeners();

        LogUtils.log("onCreateView==============>>>>>>>>>>> " );
        return rootView;
    }

    private void bindViews(View rootView) {
        searchInput = (EditText) rootView.findViewById(R.id.search_et_input);
        deleteButton = (ImageView) rootView.findViewById(R.id.search_iv_delete);
        searchIcon = (ImageView) rootView.findViewById(R.id.search_icon);
        backLayout = (RelativeLayout) rootView.findViewById(R.id.search_back_rl);

        // search_background acts as the outside-tap area, and the keyboard is hidden before
        // dismissing so the IME does not stay over the activity underneath.
        rootView.findViewById(R.id.search_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("", "隐藏键盘");
                KeyboardUtils.hideKeyboard();
                SearchViewDialogFragment.this.dismiss();
            }
        });
    }

    private void setupListeners() {
        deleteButton.setOnClickListener(SearchViewDialogFragment.this);
        backLayout.setOnClickListener(SearchViewDialogFragment.this);
        searchInput.setOnClickListener(this);

        searchInput.addTextChangedListener(new SearchTextWatcher());

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH triggers a search, and the text is sent as typed, even
                // when it is empty.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if(listener != null) {
                        listener.onSearch(searchInput.getText().toString());
                    }
                    LogUtils.log("", "隐藏键盘");
                    KeyboardUtils.hideKeyboard();
                    SearchViewDialogFragment.this.dismiss();

                }
                // Returning true for every action consumes all editor actions, so actions other
                // than search do nothing.
                return true;
            }
        });
    }

    public void showOnTopActivity() {
        // The dialog attaches to whichever activity AppManager reports as top, with an empty tag.
        show(AppManager.getInstance().getTopActivity().getFragmentManager(), "");
    }
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log("", "请求焦点");

        // Focus is requested again on each resume, so returning to the dialog puts the cursor back
        // in the input before the keyboard call.
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();

        KeyboardUtils.showKeyboardDelayed(200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.search_back_rl:
                dismiss();
                break;
            case R.id.search_iv_delete:
                // Clearing the text also fires SearchTextWatcher, which resets the icon to
                // search_normal.
                searchInput.setText("");
                deleteButton.setVisibility(View.GONE);
                break;
        }
    }

    private class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every edit: any non-empty text shows the delete button and the
            // search_pressed icon, and deleting the last character switches both back.
            if (!"".equals(s.toString())) {
                deleteButton.setVisibility(View.VISIBLE);
                searchIcon.setImageResource(R.drawable.search_pressed);
            } else {
                deleteButton.setVisibility(View.GONE);
                searchIcon.setImageResource(R.drawable.search_normal);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(listener != null) {
            listener.onDismissed();
        }
    }

    /**
     * onSearch receives the raw input text, and onDismissed follows every dismissal, including the
     * one right after onSearch.
     */
    public interface SearchListener {
        void onDismissed();
        void onSearch(String key);
    }
}
