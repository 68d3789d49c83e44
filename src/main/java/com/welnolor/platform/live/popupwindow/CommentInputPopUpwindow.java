/*
 * Shows a bottom-anchored, full-width comment input dialog with a text field, a send button and a
 * paged emoji panel. All state lives in static fields: show builds a fresh dialog and rebinds
 * every view field, after first dismissing any dialog still on screen. The keyboard and the emoji
 * panel take turns. Opening the panel hides the keyboard, and a keyboard that hides while the
 * panel is closed dismisses the dialog. Sending hands the text to the caller's listener, then
 * closes the dialog. Touches outside the window, allowing a small slop, also hide the keyboard and
 * dismiss.
 */
package com.welnolor.platform.live.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welnolor.platform.R;
import com.welnolor.platform.emoji.ChatMessage;
import com.welnolor.platform.emoji.EmojiAdapter;
import com.welnolor.platform.emoji.EmojiUtils;
import com.welnolor.platform.ui.listener.KeyboardHeightObserver;
import com.welnolor.platform.user.AppManager;
import com.welnolor.platform.utils.DensityUtils;
import com.welnolor.platform.utils.LogUtils;

import java.util.List;

public class CommentInputPopUpwindow {
    /**
     * Each static view field points into the dialog built by the latest show call and is replaced
     * by the next one; the other methods assume show has already run.
     */
    @SuppressLint("StaticFieldLeak")
    private static EditText inputEditText;
    @SuppressLint("StaticFieldLeak")
    private static TextView sendButton;
    @SuppressLint("StaticFieldLeak")
    private static ImageView faceToggle;
    private static ViewPager facePager;
    private static LinearLayout pointContainer;
    /**
     * One grid per emoji page; it is filled by initFaceGrids and handed to FacePagerAdapter in the
     * same order as pointButtons.
     */
    private static GridView[] faceGrids;
    private static List<ChatMessage> faceList;

    /**
     * One indicator per emoji page, indexed like faceGrids, so onPageSelected can check the button
     * at the selected position.
     */
    private static RadioButton[] pointButtons;
    /**
     * The single dialog shared by every static method; dismiss clears it, but closes done directly
     * through dialog.dismiss() leave the field set.
     */
    private static OutsideTouchDialog dialog = null;
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    /**
     * Does nothing when no dialog is showing, so it is harmless to call before the first show or
     * after the dialog has closed.
     */
    public static void dismiss() {

        if (isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public static boolean isShowing() {
        // Checks both conditions, because several paths close the dialog without clearing the
        // field.
        return dialog != null && dialog.isShowing();
    }

    /**
     * Must run before any findViewById in show. It closes a previous dialog, then builds a new one
     * whose window always requests the soft keyboard, sits at the bottom and spans the screen
     * width.
     */
    private static void initDialog(Context mContext) {
        context = mContext;
        dismiss();
        dialog = new OutsideTouchDialog(mContext, R.style.CommentInputDialog);
        dialog.setContentView(R.layout.popup_comment_input);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Outside touches are not left to Dialog's own cancel; OutsideTouchDialog.onTouchEvent
        // handles them, with the keyboard hidden first.
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = DensityUtils.getScreenWidth(mContext);
        dialog.getWindow().setAttributes(lp);

        // Loaded before initFaceGrids runs, because the number of pages is derived from this
        // list's size.
        faceList = EmojiUtils.getEmojiList();
    }

    public static void show(Activity context, final CommentSendListener listener) {

        // The order matters: the dialog must exist before its views are looked up, and facePager
        // and pointContainer must be bound before initFaceGrids fills them.
        initDialog(context);
        faceToggle = dialog.findViewById(R.id.toolbox_iv_face);
        inputEditText = dialog.findViewById(R.id.toolbox_et_message);
        sendButton = dialog.findViewById(R.id.write_send);

        facePager = dialog.findViewById(R.id.frag_pager_face);
        pointContainer = dialog.findViewById(R.id.frag_point);

        initFaceGrids();
        setFacePanelVisible(false);

        dialog.findViewById(R.id.popup_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Starts disabled; only the text watcher below enables it, once the field is not empty.
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before dismissing. Text that is only whitespace is still
                // sent, since the button is enabled for any text that is not empty.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0); //隐藏键盘
                }
                String toSendText = inputEditText.getText().toString();
                listener.onSend(toSendText);
                setFacePanelVisible(false);
                dialog.dismiss();
            }
        });

        // Opening the keyboard closes the emoji panel. When the keyboard hides, the check after 70
        // ms dismisses the dialog unless the panel is visible by then.
        KeyboardHeightObserver.observe(context, new KeyboardHeightObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeightPx) {
                LogUtils.log("弹出键盘 ： " + keyboardHeightPx);
                if (facePager.getVisibility() == android.view.View.VISIBLE) {
                    setFacePanelVisible(false);
                }
            }

            @Override
            public void onKeyboardHidden(int keyboardHeightPx) {
                LogUtils.log("隐藏键盘 ： " + keyboardHeightPx);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // hideKeyboardAndShowFaces starts its 50 ms delay when it asks the
                        // keyboard to hide, before this 70 ms wait begins, so the panel is already
                        // visible and the dialog stays open. Hiding the keyboard any other way
                        // closes the dialog.
                        if (facePager.getVisibility() == android.view.View.GONE) {
                            dialog.dismiss();
                        }

                    }
                }, 70);
            }

        });

        faceToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击表情 : " + faceToggle.isSelected());
                // A selected toggle means the panel is showing, so a click goes back to the
                // keyboard. The selected state is flipped after the switch starts.
                if (faceToggle.isSelected()) {
                    showKeyboard();
                } else {
                    hideKeyboardAndShowFaces();
                }
                faceToggle.setSelected(!faceToggle.isSelected());
            }
        });

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables send only for text that is not empty; clearing the field disables it
                // again.
                if (TextUtils.isEmpty(s)) {
                    sendButton.setEnabled(false);
                } else {
                    sendButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Focus is requested once the window is up, so the always-visible keyboard opens
                // for this field.
                inputEditText.requestFocus();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtils.log("onDismiss ============>>>>>>>>>>>");
            }
        });
        dialog.show();

    }

    private static void hideKeyboardAndShowFaces() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0); //隐藏键盘
        }
        // The panel appears 50 ms after the hide request, giving the keyboard time to start
        // closing before the panel takes its place.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setFacePanelVisible(true);
            }
        }, 50);
    }

    private static void showKeyboard() {

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // toggleSoftInput with HIDE_NOT_ALWAYS switches the keyboard's state; the panel is hidden
        // 50 ms later.
        imm.showSoftInputFromInputMethod(inputEditText.getWindowToken(), 0);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); //切换软键盘

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setFacePanelVisible(false);
            }
        }, 50);
    }

    private static void setFacePanelVisible(boolean visible) {
        // The pager and its page indicators are always shown or hidden together.
        if (visible) {
            facePager.setVisibility(android.view.View.VISIBLE);
            pointContainer.setVisibility(android.view.View.VISIBLE);
        } else {
            facePager.setVisibility(android.view.View.GONE);
            pointContainer.setVisibility(android.view.View.GONE);
        }
    }

    private static void initFaceGrids() {
        int face_size = faceList.size();
        // The number of emoji per page; with 9 columns that gives up to 3 rows per page.
        int pageNum = 27;

        // Rounds up, so for example 60 emoji give 2 full pages plus one of 6, that is 3 pages, and
        // an empty list gives 0 pages.
        int pageCount = (face_size / pageNum) + (face_size % pageNum == 0 ? 0 : 1);
        faceGrids = new GridView[pageCount];
        pointButtons = new RadioButton[pageCount];

        for (int i = 0; i < pageCount; i++) {
            // Page i covers indices i*27 up to the next multiple of 27, capped at the list size,
            // so 60 emoji split into 0–27, 27–54 and 54–60.
            int end = (i + 1) * pageNum;
            if (end > face_size)
                end = face_size;
            // subList gives a view of faceList, so positions in a grid index this page's slice,
            // not the whole list.
            final List<ChatMessage> pageItems = faceList.subList(i * pageNum, end);

            final GridView grid = new GridView(context);
            EmojiAdapter adapter = new EmojiAdapter(context, pageItems);
            grid.setNumColumns(9);
            grid.setHorizontalSpacing(1);
            grid.setVerticalSpacing(1);
            grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            grid.setCacheColorHint(0);
            grid.setPadding(2, 0, 2, 0);
            grid.setBackgroundResource(android.R.color.transparent);
            grid.setSelector(android.R.color.transparent);
            grid.setVerticalScrollBarEnabled(false);

            grid.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            grid.setLayoutParams(mParams);

            grid.setAdapter(adapter);

            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ChatMessage emojiBean = pageItems.get(position);
                    // The delete entry removes from the field through EmojiUtils; any other entry
                    // appends its decoded text at the end of the field, not at the cursor.
                    if (EmojiUtils.isDeleteItem(emojiBean)) {
                        EmojiUtils.deleteEmoji(inputEditText);
                    } else {
                        inputEditText.append(emojiBean.getDecodedText());
                    }
                }
            });

            faceGrids[i] = grid;

            RadioButton radioButton = new RadioButton(context);
            radioButton.setBackgroundResource(R.drawable.selector_bg_tip);
            // 创建布局参数
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(8, 8);
            layoutParams.leftMargin = 10;
            // 将按钮添加到布局中
            pointContainer.addView(radioButton, layoutParams);
            // The first page's dot starts checked, to match the pager's starting page.
            if (i == 0) {
                radioButton.setChecked(true);
            }
            pointButtons[i] = radioButton;
        }

        FacePagerAdapter pagerAdapter = new FacePagerAdapter(faceGrids);
        facePager.setAdapter(pagerAdapter);
        facePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checks the dot at the same index as the page; unchecking the others is left to
                // the dots' container.
                pointButtons[position].setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public interface CommentSendListener {
        void onSend(String text);
    }

    public static class OutsideTouchDialog extends Dialog {
        public OutsideTouchDialog(@NonNull Context context, int themeResId) {
            super(context, themeResId);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(@NonNull MotionEvent event) {
            // Dialog.onTouchEvent sees only touches that no view in the window consumed, so inside
            // touches on controls never reach this check.
            if (isTouchOutside(getContext(), event)) {
                LogUtils.log("点击外部 ===========》》》》》》》》");
                InputMethodManager imm = (InputMethodManager) AppManager.getInstance().getTopActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0); //隐藏键盘
                }
                // Closes the shared static dialog, which is the one show built most recently.
                dialog.dismiss();
            }
            // Since canceling on outside touch is turned off, the base call does not cancel the
            // dialog a second time.
            return super.onTouchEvent(event);
        }

        /**
         * 以一定偏差判断点击事件是否在Dialog外部
         *
         * @param context
         * @param event   点击事件
         * @return true：不在Dialog内， false:相反
         */
        private boolean isTouchOutside(Context context, MotionEvent event) {
            // Coordinates are relative to the window. With a slop of 16 and a window 1080 pixels
            // wide, x = 1100 counts as outside and x = 1090 does not.
            final int x = (int) event.getX();
            final int y = (int) event.getY();
            final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
            final View decorView = getWindow().getDecorView();
            return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                    || (y > (decorView.getHeight() + slop));
        }
    }

    /**
     * Serves the pre-built emoji grids as pages; each page's key object is the grid itself.
     */
    public static class FacePagerAdapter extends PagerAdapter {

        private final GridView[] gridViews;

        public FacePagerAdapter(GridView[] gridViews) {
            this.gridViews = gridViews;
        }

        @Override
        public int getCount() {
            return gridViews.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the very grid it adds.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // The base behavior treats every page as unchanged, so the pages are never rebuilt
            // after setAdapter.
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(gridViews[position]);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(gridViews[position]);
            return gridViews[position];
        }

    }
}
