package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;

/**
 * Row with a text view and delete, mark-unread and pin-to-top buttons.
 */
public class ViewPagerItem extends BaseAdapterItem<String> {
    @BindView(R.id.item_tv)
    TextView itemTv;
    @BindView(R.id.btnDelete)
    Button btnDelete;
    @BindView(R.id.btnUnRead)
    Button btnUnRead;
    @BindView(R.id.btnTop)
    Button btnTop;

    private Activity activity;

    @Override
    public int getLayoutId() {
        return R.layout.item_viewpager;
    }

    @Override
    public void bindItem(String s, int position) {
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(activity, "点击删除", Toast.LENGTH_SHORT).show();
            }
        });
        btnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(activity, "点击置顶", Toast.LENGTH_SHORT).show();
            }
        });
        btnUnRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(activity, "点击标记", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
