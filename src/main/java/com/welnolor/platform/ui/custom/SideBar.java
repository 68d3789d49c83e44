/*
 * Vertical letter index drawn from the shared LETTERS list. A touch picks a letter by its y
 * position, reports it to a listener, echoes it in an optional TextView and redraws with a
 * highlight. The chosen letter gets a filled circle and is set either by touch or from outside
 * through setChoose, and the touched flag lets a touch win over the next setChoose call. setData
 * replaces the letters, which are static and so shared by every SideBar.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welnolor.platform.user.AppManager;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class SideBar extends View {
	/**
	 * Static and mutable: setData on any instance changes the letters that every instance draws
	 * and hit-tests.
	 */
	public static List<String> LETTERS = new ArrayList<>( Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z", "#"));
	private OnTouchingLetterChangedListener listener;

	private int selectedIndex = -1;
	private Paint paint = new Paint();
	private Paint circlePaint = new Paint();

	private TextView textView;
	private String chosenLetter;
	private Boolean touched = false;

	private Context context;

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String letter);
	}

	public SideBar(Context context) {
		super(context);
		this.context = context;
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// LETTERS must be non-empty here, since its size is the divisor; each letter gets an equal
		// integer slice of the height.
		int singleHeight = height / LETTERS.size();// 获取每一个字母的高度

		LogUtils.log("点击个数 ： " + selectedIndex);
		LogUtils.log("点击个数 ： " + chosenLetter);
		// 绘制字母列表
		for (int i = 0; i < LETTERS.size(); i++) {
			paint.setColor(Color.parseColor("#888888"));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(scaleToScreen(24));
			if (i == selectedIndex) {
				paint.setColor(Color.parseColor("#5c7fff"));
				paint.setFakeBoldText(true);
			}
			// Every letter is placed using the width of the first letter, so all letters share one
			// x position.
			float xPos = width / 2 - paint.measureText(LETTERS.get(0)) / 2;
			float yPos = singleHeight * i + singleHeight / 3;
			// The chosen letter keeps its circle and white text after the finger lifts, because a
			// release resets only selectedIndex.
			if (LETTERS.get(i).equals(chosenLetter)){
				circlePaint.setColor(Color.parseColor("#5c7fff"));
				canvas.drawCircle(xPos+12,yPos+5,20,circlePaint);
				paint.setColor(Color.parseColor("#FFFFFF"));
			}
			canvas.drawText(LETTERS.get(i), xPos, yPos+17, paint);
			// Resetting clears the color and bold setting of the selected row, so the next letter
			// starts from defaults.
			paint.reset();// 重置画笔
		}
	}

	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldChoose = selectedIndex;
		final OnTouchingLetterChangedListener listener = SideBar.this.listener;
		// Maps y to a slot: with height 540 and 27 letters, y 100 gives 100/540*27 = 5, letter F;
		// values at or past the list size and negative values are rejected below.
		final int c = (int) (y / getHeight() * LETTERS.size());
		switch (action) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A release or cancel clears the background and the highlight index and hides the echo
			// TextView.
			setBackgroundDrawable(new ColorDrawable(0x00000000));
			selectedIndex = -1;
			invalidate();
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
			break;

		default:
			// Down, move and other actions act only when the slot changed, so the listener fires
			// once per letter crossed, not once per move event.
			if (oldChoose != c && c>=0 && c<LETTERS.size()) {
				if (listener != null) {
					listener.onTouchingLetterChanged(LETTERS.get(c));
				}
				if (textView != null) {
					textView.setText(LETTERS.get(c));
					textView.setVisibility(View.VISIBLE);
				}
				touched = true;
				chosenLetter = LETTERS.get(c);
				selectedIndex = c;
				invalidate();
			}
			break;
		}
		// Returning true for every action keeps the following move and up events coming to this
		// view.
		return true;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	public void setData(Set<String> letters) {
		LETTERS.clear();
		// The set's iteration order becomes the display order.
		LETTERS.addAll(letters);
		invalidate();
	}

	private int scaleToScreen(int rawpx){
		// Font size scales with the top activity's screen height, multiplying before dividing: 24
		// gives 24 at height 1334 and 48 at 2668.
		return rawpx * ScreenUtils.getScreenHeight(AppManager.getInstance().getTopActivity()) / 1334;
	}

	public void setChoose(String letter){
		// After a touch the next call is ignored once and clears touched, so the letter just
		// picked by touch is not overwritten; later calls apply again.
		if (!touched){
			chosenLetter = letter;
		}
		touched = false;
		invalidate();
	}
}
