/*
 * Base for fragments: onCreateView gets the root view from getLayoutId or createContentView, then
 * binds ButterKnife and registers on EventBus. onViewCreated clears scroll glow and calls
 * initViews, then initData. onDestroyView reverses the setup by cancelling tracked Rx subscribers,
 * unbinding views and unregistering from EventBus, so each view creation is paired with one
 * teardown.
 */
package com.welnolor.platform.ui.base;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welnolor.platform.R;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.utils.EdgeEffectColorUtils;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import rx.Observable;

public abstract class BaseFragment extends Fragment {
    protected View rootView;
    private Unbinder unbinder;
    protected BluetoothAdapter bluetoothAdapter;
    private List<LoadingSubscriber> subscriptions;
    private ScrollView scrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.log("BaseFragment onCreateView ========>>>>> " + getLayoutId());
        // A subclass returning 0 must override createContentView to return a non-null view,
        // because binding and the my_scroll lookup below use rootView.
        if (getLayoutId() != 0) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        } else {
            rootView = createContentView(inflater, container, savedInstanceState);
        }
        final BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        // getAdapter returns null on a device without Bluetooth, so bluetoothAdapter may be null;
        // getActivity must be attached at this point.
        bluetoothAdapter = bluetoothManager.getAdapter();

        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, rootView);
        //去掉阴影
        scrollView = (ScrollView) rootView.findViewById(R.id.my_scroll);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //去掉阴影
        if (scrollView != null) {
            LogUtils.log("myScroll 不是null");
            EdgeEffectColorUtils.clearScrollViewGlow(scrollView);
        }
        initViews();
        initData();
    }


    public void addSubscription(LoadingSubscriber subscriber) {
        if (subscriptions == null) {
            subscriptions = new ArrayList<>();
        }
        subscriptions.add(subscriber);
    }

    /**
     * Subscribes on the calling thread without scheduler changes and tracks the subscriber for
     * unsubscribeAll.
     */
    protected void subscribe(Observable observable, LoadingSubscriber subscriber) {
        observable.subscribe(subscriber);
        addSubscription(subscriber);
    }

    public void unsubscribeAll() {
        if (subscriptions != null && subscriptions.size() > 0) {
            for (int i = 0; i < subscriptions.size(); i++) {
                if (!subscriptions.get(i).isUnsubscribed()) {
                    subscriptions.get(i).unsubscribe();
                    // After unsubscribing, onError is also called with a "请求取消" Throwable, so each
                    // still-active subscriber runs its error handling at view teardown.
                    subscriptions.get(i).onError(new Throwable("请求取消"));
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        unsubscribeAll();
        super.onDestroyView();
        unbinder.unbind();
        // 注销事件总线EventBus
        EventBus.getDefault().unregister(this);
    }


    /**
     * getLayoutId()为0时，由此创建内容View
     */
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * Optional hook, empty by default, called after initViews on each view creation.
     */
    protected void initData() {
    }
}
