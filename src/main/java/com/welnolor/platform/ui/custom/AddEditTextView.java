/*
 * Compound view for a list of address entries. It has one fixed edit field plus removable rows of
 * ItemAddEditTextView. setDate puts the first entry into the fixed field, keeping its id, client
 * id and new flag, and turns each later entry into a row. The add button appends empty new rows.
 * getDate rebuilds the entry list from the fixed field and the rows. Together, addresses and
 * itemViews carry the state between these calls and row deletes. The enabled attribute controls
 * the add button, the fixed field and every row. The canDelete attribute decides which rows get a
 * delete icon.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welnolor.platform.R;
import com.welnolor.platform.model.AddressesBean;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class AddEditTextView extends LinearLayout {
    private View rootView;
    private EditText editText;
    private TextView titleView;
    private ImageView addButton;
    private LinearLayout itemLayout;
    /**
     * Kept so addItem can create row views after construction.
     */
    private Context context;


    public AddEditTextView(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }


    /**
     * addresses is rebuilt by getDate and setDate and trimmed by row deletes. itemViews lists the
     * rows in the same order as itemLayout.
     */
    private List<AddressesBean> addresses = new ArrayList<>();
    private List<ItemAddEditTextView> itemViews = new ArrayList<>();

    private Boolean enabled;
    private Boolean canDelete;
    private int titleResId;
    private int hintResId;
    /**
     * These describe the entry shown in the fixed field. isNew defaults to true, and the int
     * fields default to 0, so a getDate before any setDate reports a new entry with id 0.
     */
    private Boolean isNew = true;
    private int addressId;
    private int clientId;
    private int key;

    public AddEditTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        rootView = LayoutInflater.from(context).inflate(R.layout.cl_add_edittext_view, this, true);
        itemLayout = rootView.findViewById(R.id.item_ll);
        addButton = rootView.findViewById(R.id.item_add);
        editText = rootView.findViewById(R.id.item_edittext);
        titleView = rootView.findViewById(R.id.item_title);
        TypedArray ta = context.
                obtainStyledAttributes(attrs, R.styleable.AddEditTextView);


        // Here -1 means the attribute is unset.
        titleResId = ta.getResourceId(R.styleable.AddEditTextView_titleRes, -1);
        hintResId = ta.getResourceId(R.styleable.AddEditTextView_hintRes, -1);

        int titleColor = ta.getResourceId(R.styleable.AddEditTextView_titleColorRes, -1);
        int textColor = ta.getResourceId(R.styleable.AddEditTextView_textColorRes, -1);

        // Both default to true when the attribute is absent. enabled is passed to every row
        // created later.
        enabled = ta.getBoolean(R.styleable.AddEditTextView_enabled, true);
        canDelete = ta.getBoolean(R.styleable.AddEditTextView_canDelete, true);

        if (enabled) {
            addButton.setVisibility(VISIBLE);
        } else {
            addButton.setVisibility(GONE);
        }
        editText.setEnabled(enabled);
        editText.setFocusable(enabled);

        if (titleResId != -1) {
            titleView.setText(titleResId);
        }

        if (hintResId != -1) {
            editText.setHint(hintResId);
        }

        if (titleColor != -1) {
            titleView.setTextColor(ResourceHelper.getColorValue(titleColor));
        }

        if (textColor != -1) {
            editText.setTextColor(ResourceHelper.getColorValue(textColor));
        }

        for (int i = 0; i < addresses.size(); i++) {
            addItem(addresses.get(i));
        }

        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rows from the add button are marked new, so they get a delete icon even when
                // canDelete is false.
                AddressesBean item = new AddressesBean();
                item.setNew(true);

                addItem(item);
            }
        });

        // The hint is cleared while focused and restored on focus loss, but only if a hint
        // resource was given.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editText.setHint("");
                } else {
                    if (hintResId != -1) {
                        editText.setHint(hintResId);
                    }
                }
            }
        });


        ta.recycle();
    }

    /**
     * The delete icon shows when canDelete is true, or otherwise only for new entries. For
     * example, with canDelete false, an entry loaded with getNew false gets no icon, while one
     * added by the button does.
     */
    private void addItem(AddressesBean item) {
        boolean isShown = false;
        if (canDelete) {
            isShown = true;
        } else {
            if (item.getNew()) {
                isShown = true;
            }
        }
        LogUtils.log("addItem item delete 是否显示=====>>>>>> ; " + isShown);

        final ItemAddEditTextView mItem = new ItemAddEditTextView(context, enabled, isShown);
        mItem.setItemEditText(item.getName());
        mItem.setItemTitleText(titleResId);
        mItem.setNew(item.getNew());
        mItem.setAddressId(item.getId());
        mItem.setClient_id(item.getClient_id());


        mItem.setOnImageClickListener(new ViewListeners.ImageClickListener() {
            @Override
            public void onClick(View view) {
                // Every entry in addresses whose id equals the row's id is removed, then the row
                // leaves both itemViews and the layout.
                for (int i = 0; i < addresses.size(); i++) {
                    if (addresses.get(i).getId() == (mItem.getAddressId())) {
                        addresses.remove(i);
                    }
                }
                itemViews.remove(mItem);
                itemLayout.removeView(mItem);
            }
        });

        itemViews.add(mItem);
        itemLayout.addView(mItem);
    }

    /**
     * Discards the previous list and rebuilds it. The fixed field's entry always comes first, even
     * when its text is empty. The returned object is the internal list, so later setDate, getDate
     * or deletes change what the caller holds.
     */
    public List<AddressesBean> getDate() {
        addresses.clear();
        AddressesBean editBean = new AddressesBean();
        editBean.setName(editText.getText().toString());
        editBean.setNew(isNew);
        editBean.setId(addressId);
        editBean.setClient_id(clientId);

        addresses.add(editBean);


        LogUtils.log("itemList ; " + itemViews.size());
        for (int i = 0; i < itemViews.size(); i++) {
            String text = itemViews.get(i).getItemEditText();
            Boolean isNew = itemViews.get(i).getNew();
            int id = itemViews.get(i).getAddressId();
            // Rows with empty text are left out of the result.
            if (!TextUtils.isEmpty(text)) {
                AddressesBean item = new AddressesBean();
                item.setName(text);
                item.setNew(isNew);
                item.setId(id);
                item.setClient_id(itemViews.get(i).getClient_id());

                // New rows are always appended.
                if (isNew) {
                    addresses.add(item);
                } else {
                    // A row that is not new replaces an entry already in the list with the
                    // same id, keeping its position. If no entry matches, the row is appended.
                    boolean found = false;
                    for (int j = 0; j < addresses.size(); j++) {
                        LogUtils.log("id++++++++++ : " + addresses.get(j).getId());
                        LogUtils.log("id++++++++++ : " + id);
                        // This also matches the fixed entry at index 0. If the fixed field carries
                        // id 5 and a non-new row has id 5, the row's entry takes index 0 in its
                        // place.
                        if (addresses.get(j).getId() == id) {
                            addresses.remove(j);
                            addresses.add(j, item);
                            found = true;
                        }
                    }
                    if (!found) {
                        addresses.add(item);
                    }
                }
            }
        }
        return addresses;
    }


    /**
     * Copies the list into addresses and removes all rows. Element 0 fills the fixed field and its
     * id, client id, key and new flag. Elements 1 onward become rows, so a one-entry list leaves
     * no rows. An empty list keeps the fixed field's previous text and ids.
     */
    public void setDate(List<AddressesBean> list) {
        addresses.clear();
        addresses.addAll(list);

        itemViews.clear();
        itemLayout.removeAllViews();

        if (list != null && list.size() > 0) {
            editText.setText(list.get(0).getName());
            addressId = list.get(0).getId();
            clientId = list.get(0).getClient_id();
            key = list.get(0).getKey();
            isNew = list.get(0).getNew();

            for (int i = 1; i < list.size(); i++) {
                addItem(list.get(i));
            }
        }


    }

}
