/*
 * Shows one client's remark. The client id arrives through the arguments, and the fragment then
 * registers sticky on the default EventBus. Each "notifyClientInfo" event whose model id matches
 * that id writes the description into memoContent, or "暂无备注" when the description is empty.
 */
package com.welnolor.platform.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welnolor.platform.R;
import com.welnolor.platform.model.GetClientEditInfo;
import com.welnolor.platform.ui.base.BaseFragment;
import com.welnolor.platform.utils.LogUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 客户页的备注页签：显示客户信息页以粘性通知 "notifyClientInfo" 发出的客户的备注（description）。
 */
public class MemoFragment extends BaseFragment {
    private String clientId;
    private TextView memoContent;

    public static Fragment newInstance(Bundle bundle, String clientId) {
        MemoFragment fragment = new MemoFragment();
        // The id is written into the bundle the caller passes in, and that same bundle becomes the
        // arguments.
        bundle.putString("clientId", clientId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_memo;
    }

    @Override
    protected void initViews() {
        clientId = getArguments().getString("clientId");
        memoContent = (TextView) rootView.findViewById(R.id.memo_content);
    }

    @Override
    protected void initData() {
        // 客户信息可能先于本页到达，粘性注册后仍能收到
        EventBus.getDefault().registerSticky(this);
    }

    @Subscriber(tag = "notifyClientInfo")
    public void notifyClientInfo(GetClientEditInfo info) {
        LogUtils.log("", "MemoFragment 收到客户信息 : " + clientId);
        // Events for other clients, or events with no model, are ignored. TextUtils.equals also
        // counts two nulls as equal, so a missing id on both sides still matches.
        if (info.getModel() != null && TextUtils.equals(clientId, info.getModel().getId())) {
            memoContent.setText(TextUtils.isEmpty(info.getModel().getDescription()) ? "暂无备注" : info.getModel().getDescription());
        }
    }
}
