/*
 * A full-screen search dialog that shows the soft keyboard when it opens and hands the typed
 * keywords to a SearchListener. onCreateView inflates the layout, initViews finds the input,
 * delete, back and search-icon views, and bindListeners wires clicks, text changes and the
 * keyboard search action. SearchTextWatcher swaps the icon and shows or hides the delete button as
 * the input becomes empty or non-empty. Every way of closing ends in dismiss(), so onDismiss
 * reports onDismissed to the listener whether the user searched, went back or tapped the
 * background.
 */
package com.welnolor.platform.ui.popupwindow;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.user.AppManager;
import com.welnolor.platform.utils.KeyboardUtils;
import com.welnolor.platform.utils.LogUtils;

public class SearchViewDialogWhiteFragment extends DialogFragment implements DialogInterface.OnDismissListener, View.OnClickListener {
    private EditText searchInput;
    private ImageView deleteButton;
    private TextView backButton;
    private ImageView searchIcon;
    private View rootView;

    private SearchListener searchListener;

    public static SearchViewDialogWhiteFragment newInstance() {
        return new SearchViewDialogWhiteFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a light theme without a title bar, so the inflated layout fills the whole window.
        this.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != searchListener) {
            searchListener.onDismissed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the dialog window supplies its size rather
        // than the container.
        rootView = inflater.inflate(R.layout.cl_search_layout_white, null);
        initViews(rootView);
        bindListeners();
        LogUtils.log("onCreateView==============>>>>>>>>>>> ");

        return rootView;
    }

    private void initViews(View rootView) {
        searchInput = (EditText) rootView.findViewById(R.id.search_et_input);
        deleteButton = (ImageView) rootView.findViewById(R.id.search_iv_delete);
        searchIcon = (ImageView) rootView.findViewById(R.id.search_icon);
        backButton = (TextView) rootView.findViewById(R.id.search_back);

        // A tap on the background area hides the keyboard before dismissing, so the keyboard does
        // not stay open over the screen underneath.
        rootView.findViewById(R.id.search_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.logWithTag("", "隐藏键盘");
                KeyboardUtils.hideKeyboard();
                dismiss();
            }
        });
    }

    private void bindListeners() {
        deleteButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchInput.setOnClickListener(this);
        searchInput.addTextChangedListener(new SearchTextWatcher());
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search; the listener gets the whole
                // current text, which can be an empty string.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (null != searchListener) {
                        searchListener.onSearch(searchInput.getText().toString());
                    }
                    LogUtils.logWithTag("", "隐藏键盘");
                    KeyboardUtils.hideKeyboard();
                    dismiss();
                }
                // Returns true for every action id, so the input consumes all editor actions,
                // including ones other than search.
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logWithTag("", "请求焦点");
        // The input is made focusable again before requestFocus, so focus and the delayed keyboard
        // (a delay of 200 passed to KeyboardUtils) apply each time the dialog resumes.
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        KeyboardUtils.showKeyboardDelayed(200);
    }

    /**
     * Shows itself on the topmost Activity that AppManager tracks, with an empty tag.
     */
    public void showDialog() {
        Activity activity = AppManager.getInstance().getTopActivity();
        android.app.FragmentManager fragmentManager = activity.getFragmentManager();
        show(fragmentManager, "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_iv_delete:{
                // Clearing the text also fires SearchTextWatcher, which hides the delete button
                // and restores the normal icon as well.
                searchInput.setText("");
                deleteButton.setVisibility(View.GONE);
                break;
            }
            case R.id.search_back: {
                dismiss();
                break;
            }
            default:{
                break;
            }
        }
    }

    public void setSearchListener(SearchListener listener) {
        searchListener = listener;
    }

    private class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Any non-empty text, even a single space, shows the delete button and the pressed
            // icon.
            if (!"".equals(charSequence.toString())) {
                deleteButton.setVisibility(View.VISIBLE);
                searchIcon.setImageResource(R.drawable.search_pressed);
            } else {
                deleteButton.setVisibility(View.GONE);
                searchIcon.setImageResource(R.drawable.search_normal);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

    }


    /**
     * Callbacks for the host: onSearch runs before the dialog is dismissed, and onDismissed
     * follows from onDismiss.
     */
    public interface SearchListener {
        void onSearch(String keywords);

        void onDismissed();
    }
}
