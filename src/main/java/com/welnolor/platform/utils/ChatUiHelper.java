/*
 * Switches a chat screen's input area between the soft keyboard and an emotion panel. getInstance
 * creates a helper, the chainable bind methods store the views, and build then attaches the click
 * and touch listeners. build must come last and needs bindInput, bindEmotion and bindEmoIcon to
 * have run first, because the listeners use those views. FacePagerAdapter is a ViewPager adapter
 * whose pages are GridViews held in an array.
 */
package com.welnolor.platform.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ChatUiHelper {

    private final Activity activity;
    /**
     * Fetched once in the constructor and reused for every show and hide of the keyboard.
     */
    private final InputMethodManager inputManager;
    private LinearLayout contentLayout;
    private EditText editText;
    private RelativeLayout bottomLayout;
    private LinearLayout emotionLayout;
    private ImageView emoIcon;

    private ChatUiHelper(Activity activity) {
        this.activity = activity;
        this.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 每个聊天界面一个 helper
     */
    public static ChatUiHelper getInstance(Activity activity) {
        // Each call builds a separate helper, so screens share no state.
        return new ChatUiHelper(activity);
    }

    public ChatUiHelper bindContent(LinearLayout contentLayout) {
        this.contentLayout = contentLayout;
        return this;
    }

    public ChatUiHelper bindInput(EditText editText) {
        this.editText = editText;
        return this;
    }

    public ChatUiHelper bindBottomLayout(RelativeLayout bottomLayout) {
        this.bottomLayout = bottomLayout;
        return this;
    }

    public ChatUiHelper bindEmotion(LinearLayout emotionLayout) {
        this.emotionLayout = emotionLayout;
        return this;
    }

    public ChatUiHelper bindEmoIcon(ImageView emoIcon) {
        this.emoIcon = emoIcon;
        return this;
    }

    /**
     * 表情按钮切换表情面板和软键盘；点击输入框时收起表情面板
     */
    public ChatUiHelper build() {
        emoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is true only if the panel and all its ancestors are visible, so a panel
                // inside a hidden parent counts as closed.
                if (emotionLayout.isShown()) {
                    setEmotionVisible(false);
                    emoIcon.setSelected(false);
                    // The input takes focus before showSoftInput, because the keyboard is shown
                    // for the focused view.
                    editText.requestFocus();
                    inputManager.showSoftInput(editText, 0);
                } else {
                    // The keyboard is hidden before the panel opens, so the two never cover the
                    // screen together.
                    hideEmotion();
                    setEmotionVisible(true);
                    emoIcon.setSelected(true);
                }
            }
        });
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acting only on ACTION_UP closes the panel once per tap rather than on every move
                // event.
                if (event.getAction() == MotionEvent.ACTION_UP && emotionLayout.isShown()) {
                    setEmotionVisible(false);
                    emoIcon.setSelected(false);
                }
                // Returning false lets the EditText still handle the touch itself, which places
                // the cursor and brings up the keyboard.
                return false;
            }
        });
        return this;
    }

    /**
     * 显示或收起表情面板
     */
    public void setEmotionVisible(boolean visible) {
        emotionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 收起软键盘
     */
    public void hideEmotion() {
        // Needs the input's window token, so bindInput must have been called with an attached
        // view.
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static class FacePagerAdapter extends PagerAdapter {

        /**
         * Starts empty, so getCount is 0 and the pager shows nothing until the array is filled.
         */
        private GridView[] pages = new GridView[0];

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pages[position]);
            // The page view itself is the key object, which is why isViewFromObject can match by
            // identity.
            return pages[position];
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pages[position]);
        }

        @Override
        public int getItemPosition(Object object) {
            // The inherited default reports positions as unchanged, so notifyDataSetChanged does
            // not rebuild pages that already exist.
            return super.getItemPosition(object);
        }
    }
}
