/*
 * Replaces the base list's content with a search box above the list, and keeps both in one popup
 * drawn over the anchor. Every non-empty edit of the box is passed to onSearch, and the screen
 * answers with setListData, which refills the rows. Tapping a row sends a combined key and name
 * through the same onSearch and closes the popup. Closing in any way hides the keyboard and
 * reports onDismiss.
 */
package com.welnolor.platform.ui.popupwindow;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.KeyNameBean;
import com.welnolor.platform.utils.DensityUtils;
import com.welnolor.platform.utils.KeyboardUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.List;

/**
 * Search box shown over the filter bar, with the matching names below it. Typed text goes to
 * onSearch as it is, so the screen can fetch the matches; a chosen match goes as "key_name".
 */
public class SearchPopup extends ListPopupBase<KeyNameBean> {

    /**
     * Assigned in createContent during the base constructor; it must stay without an initializer,
     * since one would run after super() and overwrite that view with null.
     */
    private EditText searchInput;
    private SearchListener listener;

    public SearchPopup(Activity activity, View anchor) {
        super(activity, anchor, null);
    }

    /**
     * Called from the base constructor, so only fields the base has already set, such as activity,
     * are usable here.
     */
    @Override
    protected View createContent(ListView listView) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(ResourceHelper.getColorValue(R.color.white));
        searchInput = new EditText(activity);
        int padding = DensityUtils.dp2px(activity, 12);
        searchInput.setPadding(padding, padding, padding, padding);
        searchInput.setSingleLine(true);
        searchInput.setHint("搜索");
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A box cleared to empty sends nothing, so the last matches stay in the list.
                if (!TextUtils.isEmpty(s) && listener != null) {
                    listener.onSearch(s.toString());
                }
            }
        });
        content.addView(searchInput);
        content.addView(listView);
        return content;
    }

    /**
     * The matches for the typed text.
     */
    public void setListData(List<KeyNameBean> list) {
        setItems(list);
    }

    @Override
    protected String getItemName(KeyNameBean item) {
        return item.getName();
    }

    @Override
    protected void onItemSelected(int position) {
        KeyNameBean item = items.get(position);
        if (listener != null) {
            // Key and name are joined by an underscore, e.g. key "7" and name "Sales" give
            // "7_Sales".
            listener.onSearch(item.getKey() + "_" + item.getName());
        }
        dismiss();
    }

    @Override
    protected void onDismissed() {
        // The keyboard opened by show would otherwise stay up after the popup closes.
        KeyboardUtils.hideKeyboard();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Opens over the anchor (the filter bar hides itself meanwhile) and focuses the input.
     */
    @Override
    public void show() {
        // A second call closes the open popup and returns, so it doesn't reopen.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        // The negative y offset equal to the anchor's height lifts the popup so its top lines up
        // with the anchor's top, covering it.
        popupWindow.showAsDropDown(anchorView, 0, -anchorView.getHeight());
        searchInput.requestFocus();
        // Delayed by 200 ms, presumably so the popup window is up before the keyboard is asked
        // for.
        KeyboardUtils.showKeyboardDelayed(200);
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    public interface SearchListener {
        void onSearch(String key);

        void onDismiss();
    }
}
