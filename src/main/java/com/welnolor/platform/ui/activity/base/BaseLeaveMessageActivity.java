/*
 * Hosts a message screen: initViews attaches a LeaveMessageFragment to its container, then wires
 * the edit box, the send button, the back control and the scroll view. Typing toggles the send
 * icon, its enabled state and two hint views. Sending passes the text and the editFocused flag to
 * the fragment's startReply, moves focus to the lootFocusable field and clears the box.
 * editFocused is shared state, set by touches on the box, taps on its frame, the isParent event
 * and shouldHideKeyboard. After a finger lift, a handler polls the scroll offset until it stops
 * changing, then calls the overridable onScrollBottom if the view rests at the bottom.
 */
package com.welnolor.platform.ui.activity.base;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.base.RefreshWithLoadingActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.fragment.LeaveMessageFragment;
import com.welnolor.platform.utils.KeyboardUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

public class BaseLeaveMessageActivity extends RefreshWithLoadingActivity {

    @BindView(R.id.leave_message_back)
    ImageText leaveMessageBack;
    @BindView(R.id.loot_focusable)
    EditText lootFocusable;
    @BindView(R.id.leave_message_edit)
    EditText leaveMessageEdit;
    @BindView(R.id.leave_message_send)
    ImageView leaveMessageSend;
    @BindView(R.id.leave_message_edit_ll)
    FrameLayout leaveMessageEditLl;
    @BindView(R.id.leave_message_text)
    ImageView leaveMessageText;
    @BindView(R.id.leave_message_hint)
    TextView leaveMessageHint;

    @BindView(R.id.leave_message_scroll)
    protected ScrollView leaveMessageScroll;

    @Override
    protected void initViews() {
        super.initViews();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // On first setup the fragment is added; if the field is already set it is only shown, so a
        // repeated call does not stack a second fragment in the container.
        if (leaveMessageFragment == null) {
            leaveMessageFragment = new LeaveMessageFragment();
            transaction.add(R.id.leave_message_frgment, leaveMessageFragment);
        } else {
            transaction.show(leaveMessageFragment);
        }
        // Committing synchronously means the fragment exists before the send handler can call
        // startReply on it; allowing state loss lets the commit run even after state has been
        // saved.
        transaction.commitNowAllowingStateLoss();

        leaveMessageBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });

        //发送
        leaveMessageSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LogUtils.logWithTag("", "点击发送 ====>>>>>>.");

                String replyContent = leaveMessageEdit.getText().toString();
                // Only a zero-length string is rejected with a toast; text made of spaces still
                // goes to startReply.
                if (TextUtils.isEmpty(replyContent)) {
                    ToastUtils.show("请输入内容");
                    return;
                }

                // editFocused travels with the text, and its value is whatever the touch, frame
                // tap, isParent event or shouldHideKeyboard set last.
                leaveMessageFragment.startReply(editFocused, replyContent);

                // Moving focus off the box fires its focus listener, which hides the keyboard.
                takeFocusFromEdit();

                // Clearing fires onTextChanged with an empty sequence, which disables send and
                // brings back the hint and the text image.
                leaveMessageEdit.setText("");
            }
        });

        leaveMessageEditLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LogUtils.logWithTag("", "点击背景 ====>>>>>>.");

                // The focusable flags are restored before requestFocus, because requestFocus has
                // no effect on a view that cannot take focus.
                leaveMessageEdit.setFocusable(true);
                leaveMessageEdit.setFocusableInTouchMode(true);
                leaveMessageEdit.requestFocus();
                leaveMessageEdit.findFocus();
                editFocused = true;
            }
        });

        leaveMessageEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                editFocused = true;

                // Returning false leaves the touch to the EditText's own handling, so cursor
                // placement and focus still work.
                return false;
            }
        });

        //文本监听
        leaveMessageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Emptiness drives four views at once. Typing one character swaps in the pressed
                // icon, enables send and hides both hint views; deleting it reverses all four.
                if (TextUtils.isEmpty(charSequence.toString())) {
                    leaveMessageSend.setImageResource(R.drawable.leave_message_normal);
                    leaveMessageSend.setEnabled(false);
                    leaveMessageHint.setVisibility(View.VISIBLE);
                    leaveMessageText.setVisibility(View.VISIBLE);

                } else {
                    leaveMessageSend.setImageResource(R.drawable.leave_message_pressed);
                    leaveMessageSend.setEnabled(true);
                    leaveMessageHint.setVisibility(View.GONE);
                    leaveMessageText.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //编辑框焦点变化
        leaveMessageEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                LogUtils.logWithTag("", "焦点改变 : " + hasFocus);

                if (hasFocus) {
                    // The keyboard appears 500 ms after focus arrives, while the hint views are
                    // hidden at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showKeyboard();
                        }
                    }, 500);
                    leaveMessageHint.setVisibility(View.GONE);
                    leaveMessageText.setVisibility(View.GONE);
                } else {
                    // Losing focus, for example through takeFocusFromEdit, hides the keyboard.
                    KeyboardUtils.hideKeyboard();
                }
            }
        });


        //监听滑动到顶部或底部
        leaveMessageScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {

                // This listener only logs positions; it uses the same bottom test as
                // checkScrollEdge but never calls onScrollBottom.
                if (view.getScrollY() == 0) {
                    LogUtils.log("滑动到顶部");
                } else if ((leaveMessageScroll.getScrollY() + leaveMessageScroll.getHeight() - leaveMessageScroll.getPaddingTop() - leaveMessageScroll.getPaddingBottom()) ==
                        leaveMessageScroll.getChildAt(0).getHeight()) {
                    LogUtils.log("滑动到底部");
                } else {
                    LogUtils.log("滑动.......");
                }
            }
        });

        leaveMessageScroll.setOnTouchListener(new View.OnTouchListener() {

            // Holds the offset seen at the previous poll; a match with the current offset means
            // scrolling has stopped. It keeps its value between gestures.
            private int lastScrollY = 0;
            // Tags this handler's polling messages; handleMessage ignores any message with another
            // what value.
            private int scrollMessageWhat = -9983761;

            Handler scrollHandler = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    ScrollView scroller = (ScrollView) msg.obj;
                    if (msg.what == scrollMessageWhat) {
                        if (lastScrollY == scroller.getScrollY()) {
                            LogUtils.log("滑动停止==>>>>>>>>>");

                            //检测边界
                            checkScrollEdge(scroller);

                        } else {
                            // The view is still moving, so another check is queued 5 ms later and
                            // the current offset is recorded. Polling ends at the first unchanged
                            // reading: with lastScrollY at 0 and offsets 120, 180, 180, the third
                            // poll stops and checks the edge.
                            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(scrollMessageWhat, scroller), 5);
                            lastScrollY = scroller.getScrollY();
                        }
                    }
                }

            };

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Polling starts only when the finger lifts, because a fling keeps scrolling after
                // the touch ends; returning false still lets the ScrollView handle the gesture.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(scrollMessageWhat, view), 5);
                }
                return false;
            }
        });
    }

    /**
     * The view is at the bottom when scrollY plus its height, minus top and bottom padding, equals
     * the first child's height. Example: child 2000, height 900, padding 50 and 50, scrollY 1200
     * gives 1200 + 900 - 100 = 2000, so onScrollBottom runs. Resting at the top only logs.
     */
    private void checkScrollEdge(ScrollView scroller) {

        if (scroller.getScrollY() == 0) {
            LogUtils.log("滑动到顶部");
        } else if ((scroller.getScrollY() + scroller.getHeight() - scroller.getPaddingTop() - scroller.getPaddingBottom()) ==
                scroller.getChildAt(0).getHeight()) {
            LogUtils.log("滑动到底部");

            onScrollBottom();
        }
    }

    /**
     * Empty by default; subclasses override it to react when a scroll comes to rest at the bottom.
     */
    protected void onScrollBottom() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_call_back;
    }

    @Override
    protected void initData() {

    }

    /**
     * Assigned in initViews; the send handler depends on it being set there.
     */
    protected LeaveMessageFragment leaveMessageFragment;

    /**
     * 编辑框是否已经获取焦点
     */
    protected Boolean editFocused = false;

    /**
     * Giving focus to the lootFocusable field takes it from the edit box, whose focus listener
     * then hides the keyboard.
     */
    protected void takeFocusFromEdit() {
        lootFocusable.requestFocus();
        lootFocusable.findFocus();
    }

    @Override
    public boolean shouldHideKeyboard(View view, MotionEvent event) {
        LogUtils.logWithTag("", "点击 isShouldHideInput 范围111111");
        // Only EditText views are tested; a null or any other view returns false.
        if (view != null && view instanceof EditText) {
            LogUtils.logWithTag("", "点击 isShouldHideInput 范围22222");
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // Bounds are the view's window position plus its size. Example: a box at (40, 300)
            // sized 600 by 100 spans x 40 to 640 and y 300 to 400, so a touch at (100, 350) is
            // inside.
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();

            // A touch counts as inside when it is strictly between the box's top and bottom edges
            // and its left and right edges, in window coordinates. Inside keeps focus and returns
            // false. Outside moves focus away and returns true.
            if (event.getY() > top && event.getY() < bottom && event.getX() > left && event.getX() < right) {
                // 点击的是输入框区域，保留点击EditText的事件
                editFocused = true;
                return false;
            } else {
                takeFocusFromEdit();
                return true;
            }
        }
        return false;
    }

    /**
     * Runs for event-bus posts tagged "isParent". The posted value becomes editFocused, and the
     * edit box takes focus, which through its focus listener schedules the keyboard.
     */
    @Subscriber(tag = "isParent")
    public void isParent(Boolean isParent) {
        LogUtils.logWithTag("", "收到通知 isParent : " + isParent);

        editFocused = isParent;

        leaveMessageEdit.setFocusable(true);
        leaveMessageEdit.setFocusableInTouchMode(true);
        leaveMessageEdit.requestFocus();
        leaveMessageEdit.findFocus();
    }

    /**
     * An empty arg is replaced by the not_set string and formatted with formatId, even when
     * formatId is 0. Otherwise formatId 0 returns arg unchanged, and any other id is formatted
     * with arg as its only argument.
     */
    protected String formatOrDefault(int formatId, String arg) {
        if (TextUtil.isEmpty(arg)) {
            return ResourceHelper.formatResourceString(formatId, new String[]{ResourceHelper.getStringOrEmpty(R.string.not_set)});
        }
        if (formatId == 0) {
            return arg;
        } else {
            return ResourceHelper.formatResourceString(formatId, new String[]{arg});
        }
    }

}
