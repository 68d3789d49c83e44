/*
 * Detects the soft keyboard opening and closing for an activity by watching how the height of its
 * window's visible display frame changes on each global layout. The constructor registers the
 * layout listener on the decor view, and observe keeps one observer per decor view in a static
 * weak map, replacing only its listener. keyboardHeight holds the last visible frame height, and a
 * change of more than 200 pixels either way is reported as shown or hidden with the size of that
 * change.
 */
package com.welnolor.platform.ui.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class KeyboardHeightObserver {

    /**
     * Weak keys and weak values, so this map keeps neither the decor view nor the observer alive;
     * the observer stays reachable through the layout listener registered on its decor view.
     */
    private static final Map<View, WeakReference<KeyboardHeightObserver>> sObservers = new WeakHashMap<>();

    private View decorView;
    int keyboardHeight;
    private KeyboardListener listener;

    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    public KeyboardHeightObserver(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        //decorView是window中的最顶层view，可以从window中获取到decorView
                        decorView.getWindowVisibleDisplayFrame(r);
                        //获取当前窗体可视区域大小
                        int h = r.height();
                        // Zero means no frame has been seen yet, so the first layout only records
                        // the baseline height.
                        if (keyboardHeight == 0) {  //一开始keyboardHeight为0，设置下keyboardHeight的值
                            keyboardHeight = h;
                        } else {
                            if (keyboardHeight == h) {  //两次h相等，不处理
                            } else {
                                //两次h不等
                                if (keyboardHeight - h > 200) { //软键盘弹出了
                                    if (null != listener) {
                                        listener.onKeyboardShown(keyboardHeight - h);
                                    }
                                    // The baseline moves even with no listener set, so a listener
                                    // added later compares against the current frame.
                                    keyboardHeight = h;
                                } else if (h - keyboardHeight > 200) {  //有软键盘隐藏了
                                    if (null != listener) {
                                        listener.onKeyboardHidden(h - keyboardHeight);
                                    }
                                    keyboardHeight = h;
                                }
                            }
                        }

                    }
                });
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }
    public static void observe(Activity activity, KeyboardListener listener) {
        View decor = activity.getWindow().getDecorView();
        WeakReference<KeyboardHeightObserver> ref = sObservers.get(decor);
        KeyboardHeightObserver observer = ref != null ? ref.get() : null;
        // A missing entry or a cleared weak reference both create a new observer; otherwise only
        // the listener is replaced, so each window gets one layout listener and the last listener
        // passed wins.
        if (observer == null) {
            observer = new KeyboardHeightObserver(activity);
            sObservers.put(decor, new WeakReference<>(observer));
        }
        observer.setListener(listener);
    }
}
