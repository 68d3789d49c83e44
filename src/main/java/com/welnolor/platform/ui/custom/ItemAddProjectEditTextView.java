/*
 * Builds one numeric entry row, a title and a phone-type field inside a SwipeMenuLayout, whose
 * trailing icon acts as an add or a delete button depending on isDelShow. In edit mode the field
 * treats 0 as an empty placeholder: focusing clears it and leaving an empty field writes 0 back.
 * An add-icon click goes to AddDeleteListener.onAdd, and the delete text revealed by swiping goes
 * to onDelete. Address, client, new-flag and key values are just stored for the caller.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;

public class ItemAddProjectEditTextView extends RelativeLayout {
    private EditText editText;
    private TextView titleText;
    private ImageView deleteIcon;
    private SwipeMenuLayout swipeMenu;
    private TextView deleteText;
    private ViewListeners.AddDeleteListener clickListener;
    private int addressId;
    private int clientId;
    private Boolean newFlag;
    private int key;

    public ItemAddProjectEditTextView(Context context, Boolean isEdit, Boolean isDelShow) {
        super(context);
        init(context, isEdit, isDelShow);
    }

    private void init(final Context context, Boolean isEdit, Boolean isDelShow) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_add_project_edittext_view, this, true);
        editText = view.findViewById(R.id.item_edittext);
        deleteIcon = view.findViewById(R.id.item_del);
        titleText = view.findViewById(R.id.item_title);
        swipeMenu = view.findViewById(R.id.item_layout);
        deleteText = view.findViewById(R.id.item_del_text);

        if (isEdit) {
            deleteIcon.setVisibility(VISIBLE);
        } else {
            LogUtils.log("init GONE=====>>>>>>");
            deleteIcon.setVisibility(GONE);
        }
        editText.setEnabled(isEdit);
        editText.setFocusable(isEdit);
        // The phone input type brings up a dialpad-style keyboard for the value.
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        swipeMenu.setSwipeEnable(isEdit);

        LogUtils.log("item delete 是否显示 ; " + isDelShow);

        //是否允许删除
        if (!isDelShow) {
            // isDelShow overrides the swipe setting from isEdit: an add row never swipes, while a
            // delete row swipes even when isEdit is false.
            swipeMenu.setSwipeEnable(false);
            deleteIcon.setImageResource(R.drawable.icon_edittext_view_add);
        } else {
            deleteIcon.setImageResource(R.drawable.icon_edittext_view_del);
            swipeMenu.setSwipeEnable(true);
        }

        // Read-only rows stop here, so their icon, delete text and field get no listeners.
        if (!isEdit) {
            return;
        }

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LogUtils.log("获取焦点 : " + editText.getText());
                    // A 0 in either the text or the hint counts as empty, so both are cleared and
                    // typing starts fresh; otherwise the cursor moves to the end of the existing
                    // text, e.g. after 12 it sits at position 2.
                    if ("0".equals(editText.getText().toString()) || "0".equals(editText.getHint().toString())) {
                        editText.setText("");
                        editText.setHint("");
                        LogUtils.log("获取焦点 : null");
                    } else {
                        LogUtils.log("获取焦点 : " + "光标");
                        editText.setSelection(editText.getText().toString().toCharArray().length);
                    }
                } else {
                    // Leaving an empty field writes 0 as both text and hint, so getItemEditText
                    // returns 0 rather than an empty string. Example: clearing 5 and leaving shows
                    // 0; focusing again clears it.
                    if (TextUtils.isEmpty(editText.getText())) {
                        editText.setText("0");
                        editText.setHint("0");
                    }

                }
            }

        });

        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Which icon is shown is found by comparing the drawable's constant state with that of a
        // freshly loaded add icon, since the view keeps no separate flag for it.
        deleteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // the add icon asks for a new item, the delete icon closes the swipe menu
                if (deleteIcon.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.drawable.icon_edittext_view_add).getConstantState())) {
                    if (clickListener != null) clickListener.onAdd(v);
                } else {
                    swipeMenu.closeMenu();
                }
            }
        });
        deleteText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onDelete(v);
            }
        });

        swipeMenu.setOnDelMenuChangeListener(new SwipeMenuLayout.OnDelMenuChangeListener() {
            @Override
            public void onDelMenuChange(Boolean open) {
                if (open)
                    deleteIcon.setVisibility(GONE);
                else
                    deleteIcon.setVisibility(VISIBLE);
            }
        });
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    /**
     * The int overload skips -1 and the String overload skips null or empty text, so either leaves
     * the current title in place.
     */
    public void setItemTitleText(int format) {
        if (format != -1) {
            titleText.setText(format);
        }
    }

    public void setItemTitleText(String name) {
        if (!TextUtils.isEmpty(name)) {
            titleText.setText(name);
        }
    }

    public String getItemEditText() {
        return editText.getText().toString();
    }

    public void setItemEditText(String text) {
        editText.setText(text);
    }

    public void setOnImageClickListener(ViewListeners.AddDeleteListener listener) {
        this.clickListener = listener;
    }

    public int getClient_id() {
        return clientId;
    }

    public void setClient_id(int client_id) {
        this.clientId = client_id;
    }

    public Boolean getNew() {
        return newFlag;
    }

    public void setNew(Boolean aNew) {
        newFlag = aNew;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }
}
