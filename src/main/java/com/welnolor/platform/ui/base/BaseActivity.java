/*
 * Base for the app's activities: onCreate sets up the immersion status bar, registers the activity
 * with AppManager, then calls the subclass hooks initViews and initData in that order. Each
 * setContentView overload binds ButterKnife views and registers on the default EventBus. onDestroy
 * undoes both and cancels tracked Rx subscribers. Static helpers start activities from
 * AppManager's top activity with a right-in/left-out animation, and dispatchTouchEvent hides the
 * soft keyboard when a tap lands outside the focused EditText.
 */
package com.welnolor.platform.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.welnolor.platform.R;
import com.welnolor.platform.live.activity.PlatformLoginActivity;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.user.AppManager;
import com.welnolor.platform.utils.EdgeEffectColorUtils;
import com.welnolor.platform.utils.LocationUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

public abstract class BaseActivity extends AppCompatActivity {
    protected ImmersionBar immersionBar;
    private Unbinder unbinder;
    /**
     * Holds subscribers registered through subscribe, subscribeOn, subscribeDefault or
     * addSubscription; it is created lazily and never emptied, so unsubscribeAll in onDestroy
     * reaches every one.
     */
    private List<LoadingSubscriber> subscriptions;
    private ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化状态栏相关
        initImmersionBar();
        //去掉阴影
        scrollView = (ScrollView) findViewById(R.id.my_scroll);
        // my_scroll is looked up before initViews runs, so only content already set at this point
        // is searched; when found, its edge glow is cleared.
        if (scrollView != null) {
            EdgeEffectColorUtils.clearScrollViewGlow(scrollView);
        }
        LogUtils.log("当前activity : " + this);
        // Tracking in AppManager is what the static start helpers rely on through getTopActivity;
        // closeActivity and startActivityWithFinish remove the entry again.
        AppManager.getInstance().addActivity(this);
        initViews();
        initData();
    }

    protected abstract void initViews();

    protected abstract void initData();

    /**
     * 重新加载数据
     */
    public void refreshData() {
        // Reruns the subclass's initData as it is; views are not rebuilt.
        initData();
    }

    protected void initImmersionBar() {
        //在BaseActivity里初始化
        immersionBar = ImmersionBar.with(this).keyboardEnable(true);
        immersionBar.statusBarDarkFont(false).init();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs after the view tree exists, since ButterKnife must find views in the
        // content; every call runs bindViews again and replaces unbinder.
        bindViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindViews();
    }

    private void bindViews() {
        // onDestroy calls this Unbinder and unregisters from EventBus, so it assumes
        // setContentView ran at least once.
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        LogUtils.log("injectViews : 注册" + this);
    }

    /**
     * 往目标view id中添加fragment
     */
    public void addFragment(Fragment fragment, int resId) {
        FragmentTransaction fTransaction = this.getSupportFragmentManager().beginTransaction();
        fTransaction.add(resId, fragment);
        // commitAllowingStateLoss lets the add go through even after the activity's state was
        // saved; in that case the fragment can be missing after a state restore.
        fTransaction.commitAllowingStateLoss();
    }

    public void addSubscription(LoadingSubscriber subscriber) {
        if (subscriptions == null) {
            subscriptions = new ArrayList<>();
        }
        subscriptions.add(subscriber);
    }

    protected void subscribe(Observable observable, LoadingSubscriber subscriber) {
        // Subscribes on the calling thread with no scheduler change, then tracks the subscriber
        // for unsubscribeAll.
        observable.subscribe(subscriber);
        addSubscription(subscriber);
    }

    protected void subscribeDefault(Observable observable, LoadingSubscriber subscriber) {
        // Shorthand for subscribeOn with results delivered on the Android main thread.
        subscribeOn(observable, subscriber, AndroidSchedulers.mainThread());
    }

    protected void subscribeOn(Observable observable, LoadingSubscriber subscriber, Scheduler observingOn) {
        // Work is subscribed on the Rx io scheduler and its events are delivered on observingOn;
        // the subscriber is then tracked for cancellation.
        observable.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(observingOn).subscribe(subscriber);
        addSubscription(subscriber);
    }

    public void unsubscribeAll() {
        // Subscribers already unsubscribed are skipped; the list keeps all its entries after this
        // runs.
        if (subscriptions != null && subscriptions.size() > 0) {
            for (int i = 0; i < subscriptions.size(); i++) {
                if (!subscriptions.get(i).isUnsubscribed()) {
                    LogUtils.logWithTag("unSubscribes", "unsubscribe");
                    subscriptions.get(i).unsubscribe();
                }
            }
        }
    }


    /**
     * Activity跳转无结束activity
     */
    public static void startActivity(Class<?> cls) {
        // The top activity is used here only to build the Intent. The start itself happens later
        // in launchIntentAsync, against whatever activity is on top then. With no tracked
        // activity, nothing starts.
        Activity activity = AppManager.getInstance().getTopActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, cls);
            launchIntentAsync(intent, true, false);
        }
    }

    /**
     * Activity跳转并结束activity
     */
    public static void startActivityWithFinish(Class<?> cls, boolean isFinish) {
        // Unlike startActivity, this starts synchronously from the current top activity. With
        // isFinish, that activity is finished and dropped from AppManager, so it no longer counts
        // as top.
        Activity activity = AppManager.getInstance().getTopActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, cls);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            if (isFinish) {
                activity.finish();
                AppManager.getInstance().removeActivity(activity);
            }
        }
    }

    public static void launchIntent(Intent intent) {
        launchIntentAsync(intent, true, false);
    }

    public static void launchIntentAsync(final Intent intent, boolean finishOldIntent, boolean addFlagNewTask) {
        // The start is posted to AppController.uiHandler, so it runs after the current call
        // returns and uses the top activity at that moment; if none is tracked then, nothing
        // happens.
        AppController.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity topActivity = AppManager.getInstance().getTopActivity();
                if (topActivity != null) {
                    topActivity.startActivity(intent);
                    topActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            }
        });
    }

    /**
     * 必填项中有空值时提示，并返回 true
     */
    protected boolean isAnyEmpty(String... values) {
        // Stops at the first null or empty value and shows a single toast; with no arguments it
        // returns false. Example: isAnyEmpty("a", "", null) toasts once and returns true.
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                ToastUtils.show("请填写必填项");
                return true;
            }
        }
        return false;
    }

    public void closeActivity() {
        // Besides finishing, the activity is removed from AppManager, so it is no longer returned
        // as the top activity.
        finish();
        AppManager.getInstance().removeActivity(this);
    }


    @Override
    protected void onDestroy() {
        // Subscribers are cancelled first, before the super call and unbind, so pending results
        // are cut off before the bound fields are cleared.
        unsubscribeAll();
        super.onDestroy();
        unbinder.unbind();
        //结束定位
        LocationUtils.stopLocation();
        LogUtils.logWithTag("", "onDestroy : 注销" + this);
        EventBus.getDefault().unregister(this);
        // Only activities whose immersionBar was set, as the default initImmersionBar does, tear
        // the bar down.
        if (immersionBar != null) {
            ImmersionBar.with(this).destroy();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down, a focused EditText loses the keyboard if the tap falls outside it; the
        // event then goes through normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();

            if (shouldHideKeyboard(v, ev)) {
                //得到InputMethodManager的实例
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here, because shouldHideKeyboard returns false for a null
                    // view.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * A touch counts as inside when it is strictly between the view's top and bottom edges and
     * strictly between its left and right edges, in window coordinates.
     */
    protected boolean shouldHideKeyboard(View v, MotionEvent event) {
        // Only an EditText focus can trigger hiding; any other focused view, or no focus, returns
        // false. Example: an EditText at window position (40, 300) sized 600x100 spans x 40..640
        // and y 300..400. A tap at (100, 350) is inside and returns false, while (100, 500), or a
        // tap exactly at y=300, returns true.
        if (v != null && (v instanceof EditText)) {

            int[] location = {0, 0};

            v.getLocationInWindow(location);

            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left

                    + v.getWidth();

            if (event.getY() > top && event.getY() < bottom && event.getX() > left && event.getX() < right) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 键盘弹出时滚动view，使scrollToView可见
     */
    protected void listenForKeyboard(final View view, final View scrollToView) {
        Log.e("TAG", "1111111 =====>>>>>>>>>");
        // The listener is never removed and fires on every layout pass of view's tree. It resets
        // the scroll to 0 first, so offsets are measured from the unscrolled position.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.scrollTo(0, 0);
                Log.e("TAG", "测量区域=====>>>>>>>>>");
                Rect r = new Rect();
                view.getWindowVisibleDisplayFrame(r);
                int screenHeight = view.getRootView().getHeight();
                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than the real height.
                int chazhi = screenHeight - r.bottom;
                // chazhi is the height below the visible frame's bottom, and only a gap above 200
                // leads to scrolling. Example: root height 1920 and r.bottom 1100 give chazhi 820.
                // If scrollToView's top is at 1000 with height 200, its bottom is 1200, offset is
                // 100, and view scrolls by 100.
                if (chazhi > 200) {
                    int[] location = new int[2];
                    scrollToView.getLocationInWindow(location);

                    int textViewBottom = location[1] + scrollToView.getHeight();
                    int offset = textViewBottom - r.bottom;
                    // A zero or negative offset means scrollToView's bottom already sits at or
                    // above the visible frame's bottom, so nothing scrolls.
                    if (offset > 0) {
                        view.scrollBy(0, offset);
                    }

                    Log.e("TAG", "测量区域=====>>>>>>>>>1   大于200 location[1]" + location[1]);
                    Log.e("TAG", "测量区域=====>>>>>>>>>2   大于200 scrollToView.getHeight()" + scrollToView.getHeight());
                    Log.e("TAG", "测量区域=====>>>>>>>>>3   大于200 r.bottom" + r.bottom);
                    Log.e("TAG", "测量区域=====>>>>>>>>>4   大于200 " + offset);
                    Log.e("TAG", "测量区域=====>>>>>>>>>5   大于200 " + chazhi);
                } else {
                    view.scrollTo(0, 0);
                    Log.e("TAG", "测量区域=====>>>>>>>>>   小于200");
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key-down closes the activity through closeActivity, and then the default
        // handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    /***************判断是否登录*******************/
    public static boolean checkLogin() {
        LogUtils.log(" 是否登录 " + SpUtils.getBoolean("platform_is_login"));
        // Reads the platform_is_login flag from SpUtils. When it is false, the method toasts,
        // queues the login screen through the posted startActivity path and returns false at once.
        if (SpUtils.getBoolean("platform_is_login")) {
            return true;
        } else {
            ToastUtils.show(R.string.please_login);
            //未登录，跳转登录
            startActivity(PlatformLoginActivity.class);
            return false;
        }
    }
}
