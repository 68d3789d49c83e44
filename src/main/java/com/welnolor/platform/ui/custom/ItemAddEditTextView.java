/*
 * Builds one editable row of a list: a title, a text field and a delete icon inside a
 * SwipeMenuLayout, with edit and delete permissions fixed at construction. In edit mode, swiping
 * reveals a delete text whose click goes to the ImageClickListener, and the icon hides while the
 * menu is open and returns when it closes. The address, client, new-flag and key values are only
 * stored for the caller to read back.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

public class ItemAddEditTextView extends RelativeLayout {
    private EditText editText;
    private TextView titleText;
    private ImageView deleteIcon;
    private Boolean swipeOpen = false;
    private SwipeMenuLayout swipeMenu;
    private TextView deleteText;
    private ViewListeners.ImageClickListener clickListener;
    private int addressId;
    private int clientId;
    private Boolean newFlag;
    private int key;

    public ItemAddEditTextView(Context context, Boolean isEdit, Boolean isDelShow) {
        super(context);
        init(context, isEdit, isDelShow);
    }

    private void init(final Context context, Boolean isEdit, Boolean isDelShow) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_add_edittext_view, this, true);
        editText = view.findViewById(R.id.item_edittext);
        deleteIcon = view.findViewById(R.id.item_del);
        titleText = view.findViewById(R.id.item_title);
        swipeMenu = view.findViewById(R.id.item_layout);
        deleteText = view.findViewById(R.id.item_del_text);

        // Read-only rows get a disabled, unfocusable field and no swipe, and return below before
        // any listener is attached.
        if (isEdit) {
            deleteIcon.setVisibility(VISIBLE);
        } else {
            LogUtils.log("init GONE=====>>>>>>");
            deleteIcon.setVisibility(GONE);
        }
        editText.setEnabled(isEdit);
        editText.setFocusable(isEdit);
        swipeMenu.setSwipeEnable(isEdit);

        LogUtils.log("item delete 是否显示 ; " + isDelShow);

        //是否允许删除
        if (!isDelShow) {
            // INVISIBLE keeps the icon's space; because this runs after the isEdit branch, a
            // read-only row without delete ends with the icon invisible rather than gone.
            deleteIcon.setVisibility(INVISIBLE);
            swipeMenu.setSwipeEnable(false);
        }
        if (!isEdit) {
            return;
        }
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is cleared while the field has focus and shows the not-set text once
                // focus leaves.
                if (hasFocus) {
                    editText.setHint("");
                } else {
                    editText.setHint(ResourceHelper.getStringOrEmpty(R.string.not_set));
                }
            }
        });
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Tapping the icon only closes the swipe menu; deletion happens through the revealed
        // delete text.
        deleteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeMenu.closeMenu();
            }
        });
        deleteText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onClick(v);
            }
        });

        swipeMenu.setOnMenuClickListener(new SwipeMenuLayout.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
            }
        });

        swipeMenu.setOnDelMenuChangeListener(new SwipeMenuLayout.OnDelMenuChangeListener() {
            @Override
            public void onDelMenuChange(Boolean open) {
                // Icon and open menu are kept exclusive: the icon is gone while the menu is open
                // and visible again once it closes.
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
     * -1 means no title resource, leaving the layout's title text in place.
     */
    public void setItemTitleText(int format) {
        if (format != -1) {
            titleText.setText(format);
        }
    }

    public String getItemEditText() {
        return editText.getText().toString();
    }

    public void setItemEditText(String text) {
        editText.setText(text);
    }

    public void setOnImageClickListener(ViewListeners.ImageClickListener listener) {
        this.clickListener = listener;
    }

    public int getClient_id() {
        return clientId;
    }

    public void setClient_id(int client_id) {
        this.clientId = client_id;
    }

    /**
     * Boxed Boolean, so this returns null until setNew is called.
     */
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
