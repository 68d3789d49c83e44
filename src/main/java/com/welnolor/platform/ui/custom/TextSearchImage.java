/*
 * Provides a labelled search field whose suggestions appear in a PopupWindow dropped below the
 * search row. Tapping the row while enabled focuses the field and shows the keyboard after a
 * delay. Gaining focus opens the popup and clears placeholder text; losing focus restores
 * defaultText if the field is empty and closes the popup. Each text change goes to
 * OnSearchListener.onSearch, and the caller answers through setData, which refreshes the adapter
 * and resizes the popup if it is showing. Picking an item reports that element of data and clears
 * focus, which closes the popup.
 */
package com.welnolor.platform.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.user.AppManager;
import com.welnolor.platform.model.KeyNameBean;
import com.welnolor.platform.ui.listener.ViewListeners.OnSearchListener;
import com.welnolor.platform.ui.adapter.KeyNameAdapter;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ScreenUtils;
import com.welnolor.platform.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class TextSearchImage extends RelativeLayout {
    private EditText editText;
    private TextView textOne;
    private RelativeLayout layout;
    private ImageView clearButton;
    private ImageView searchIcon;
    private ListView listView;
    public PopupWindow popupWindow;
    /**
     * Positions here line up with the adapter rows, because setData hands the same list to both;
     * item clicks index into it.
     */
    private List<KeyNameBean> data;
    private OnSearchListener searchListener;
    private Context context;
    private KeyNameAdapter adapter;
    /**
     * Read from the enabled attribute, default true, and updated by setEditEnable. It gates the
     * row tap below.
     */
    private boolean enabled;
    private RelativeLayout searchRow;
    /**
     * May be null when the attribute is absent. It is used to refill an emptied field on blur and
     * by setTextTwo.
     */
    private String defaultText;

    public TextSearchImage(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }


    public TextSearchImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.cl_text_search_image, this, true);
        textOne = findViewById(R.id.tv_search_textone);
        editText = findViewById(R.id.tv_search_edit);
        clearButton = findViewById(R.id.tv_search_edit_transparent);
        searchIcon = findViewById(R.id.tv_search_icon);
        layout = findViewById(R.id.rl_search_layout);
        searchRow = findViewById(R.id.tv_search_rl);

        // The clear button is visible only while the popup shows. Clearing focus sends the field
        // through the blur branch, which dismisses the popup.
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("", "点击 + ivTtiTransparent");
                editText.clearFocus();
            }
        });
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("", "点击 + rlTtilayout");
                // When disabled, the tap does nothing, so the field cannot be focused this way.
                if (enabled) {
                    editText.setEnabled(enabled);
                    editText.setFocusable(enabled);
                    editText.requestFocus();
                    // The keyboard is requested 300 ms later, after the focus change has run.
                    KeyboardUtils.showKeyboardDelayed( 300);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change, including programmatic setText calls such as the
                // placeholder clearing and the defaultText restore below.
                if (searchListener != null) {
                    searchListener.onSearch(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The popup opens before the placeholder is cleared. Clearing it with
                    // setText("") then reaches onSearch with an empty query.
                    showWindow();
                    if (editText.getText().toString().equals(ResourceHelper.getStringOrEmpty(R.string.not_set))
                            || editText.getText().toString().equals(ResourceHelper.getStringOrEmpty(R.string.required))
                            || "0".equals(editText.getText().toString())
                            ) {
                        // The not_set string, the required string and a literal "0" all count as
                        // empty for editing.
                        editText.setText("");
                    }
                    editText.setSelection(editText.getText().length());
                    LogUtils.log("", "获取焦点");
                } else {
                    // On losing focus the text falls back to defaultText depending on the TextUtil.isEmpty
                    // check, then the popup closes.
                    if (editText.getText().toString()==null||TextUtil.isEmpty(editText.getText().toString())){
                        editText.setText(defaultText);
                    }
                    // Runs after any defaultText restore, so the popup closes whether or not the
                    // text was reset.
                    dismissWindow();
                }
            }
        });
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextSearchImage);
        // -1 means no label resource.
        int textone = typedArray.getResourceId(R.styleable.TextSearchImage_textOneRes, -1);
        String editTextString = typedArray.getString(R.styleable.TextSearchImage_editTextString);
        int maxLine = typedArray.getInt(R.styleable.TextSearchImage_maxLine, 1);
        defaultText = typedArray.getString(R.styleable.TextSearchImage_defaultText);
        enabled = typedArray.getBoolean(R.styleable.TextSearchImage_enabled, true);
        boolean canSearch = typedArray.getBoolean(R.styleable.TextSearchImage_canSearch, true);
        if (textone != -1) {
            textOne.setText(textone);
        }
        if (editTextString != null) {
            editText.setText(editTextString);
        }
        // defaultText is applied after editTextString, so when both attributes are set the field
        // starts with defaultText.
        if (defaultText != null) {
            editText.setText(defaultText);
        }
        // maxLine defaults to 1, giving a single-line field. Other values allow wrapping up to
        // that many lines.
        if (maxLine == 1) {
            editText.setSingleLine();
        } else {
            editText.setSingleLine(false);
            editText.setMaxLines(maxLine);
        }

        if (canSearch) {
            searchIcon.setVisibility(VISIBLE);
        } else {
            searchIcon.setVisibility(GONE);
        }
        LogUtils.log("", "是否可激活 : " + enabled);
        editText.setEnabled(enabled);
        editText.setFocusable(enabled);
        // The popup is bound to the activity returned by AppManager, while the list layout is
        // inflated from this view's context.
        popupWindow = new PopupWindow(AppManager.getInstance().getCurrentActivity());

        View popupWindowView = LayoutInflater.from(context).
                inflate(R.layout.cl_text_search_list, null);
        listView = popupWindowView.findViewById(R.id.tv_search_edit_list);
        data = new ArrayList<>();
        adapter = new KeyNameAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (searchListener != null) {
                    searchListener.onItemClick(view, data.get(position));
                }
                editText.clearFocus();
            }
        });
        popupWindow.setContentView(popupWindowView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // A non-focusable popup does not take focus away from the EditText, so typing continues
        // while suggestions show.
        popupWindow.setFocusable(false);
        // The width is set to the screen width here, and setData sets the height while the popup
        // is showing. The context must be an Activity for this cast to succeed.
        popupWindow.setWidth(ScreenUtils.getScreenWidth((Activity) context));
        typedArray.recycle();
    }

    /**
     * Replaces the list used for item clicks and refreshes the adapter. A resize happens only
     * while the popup is showing. With more than 4 items the height is screen height / 2.9;
     * otherwise it is one eleventh of the screen height per item. On a 2000 px screen, 3 items
     * give 181 * 3 = 543 px and 6 items give 689 px. The string and double conversions below
     * return the same whole number.
     */
    public void setData(List<KeyNameBean> data) {
        this.data = data;
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        LogUtils.log("", "设置 height : " + data.size());
        if (data.size() > 4) {
            LogUtils.log("", "设置 固定height : ");
            if (popupWindow.isShowing()) {
                String strHeight = Double.parseDouble(ScreenUtils.getScreenHeight((Activity) context) + "") + "";
                int height = (int) Double.parseDouble(strHeight);
                popupWindow.update(ViewGroup.LayoutParams.MATCH_PARENT, (int) (height / 2.9));
            }
        } else {
            LogUtils.log("", "设置 包裹height : ");
            if (popupWindow.isShowing()) {
                popupWindow.update(ViewGroup.LayoutParams.MATCH_PARENT,
                        (ScreenUtils.getScreenHeight((Activity) context) / 11) * data.size());
            }

        }
    }


    public void dismissWindow() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            clearButton.setVisibility(GONE);
            // Sets the view that focus moves to downward from the field once the popup closes.
            editText.setNextFocusDownId(R.id.creat_schedule_week);
        }
    }

    public void showWindow() {
        LogUtils.log("", "showWindow()===========>>>>>.");
        // The guard keeps repeated focus events from showing the popup twice.
        if (!popupWindow.isShowing()) {
            clearButton.setVisibility(VISIBLE);
            popupWindow.showAsDropDown(searchRow);
            popupWindow.setAnimationStyle(-1);
        }
    }

    /**
     * Updates the flag used by the row tap as well as the field itself.
     */
    public void setEditEnable(boolean enabled) {
        this.enabled = enabled;
        editText.setEnabled(enabled);
        editText.setFocusable(enabled);
    }

    public void setSearchIconEnable(boolean enabled) {
        if (enabled) {
            searchIcon.setVisibility(VISIBLE);
        } else {
            searchIcon.setVisibility(GONE);
        }
    }

    /**
     * 设置左边的文本
     *
     * @param str
     */
    public void setTextOne(String str) {
        if (str != null) {
            textOne.setText(str);
        }
    }

    /**
     * 设置右边的文本
     *
     * @param str
     */
    public void setTextTwo(String str) {
        // Empty input falls back to defaultText, which may be null.
        if (!TextUtils.isEmpty(str)) {
            editText.setText(str);
        } else {
            editText.setText(defaultText);
        }
    }

    /**
     * 获取右边的文本
     */
    public String getEdieText() {
        // Placeholder strings map to "". defaultText, or any other text, is returned as it stands.
        String str = editText.getText().toString();
        //如果是未选择或者未填写,返回空字符串
        if (str.equals(ResourceHelper.getStringOrEmpty(R.string.not_set)) || str.equals(ResourceHelper.getStringOrEmpty(R.string.required))) {
            return "";
        }
        return str;
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.searchListener = onSearchListener;
    }
}
