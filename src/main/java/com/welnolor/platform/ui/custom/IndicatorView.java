/*
 * Draws a row of round dots, one per indicator, with the dot at currentIndex in the selected color
 * and the rest in the normal color. Size, colors and alignment come from XML attributes, while the
 * count and the selection are set in code. setCurrentIndicator posts a message whose handling
 * invalidates the view, so onDraw repaints with the new selection.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.welnolor.platform.R;

//指示器

public class IndicatorView extends LinearLayout {

	private int normalColor = Color.rgb(0, 0, 0); //正常颜色
	private int selectedColor = Color.rgb(0, 0, 0); //选中颜色
	private int indicatorSize = 0; //指示器大小
	private int alignMode = 0; //对齐方式0-居中，1-居左，2-居右
	private int indicatorCount = 0; //数量
	private int currentIndex = 0; //当前选中

	/**
	 * Message 18 is the only one acted on; it calls invalidate on the thread this handler is bound
	 * to.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 18: //刷新
				invalidate();
				break;
			default:
				break;
			}
		}

	};

	public IndicatorView(Context context) {
		super(context);
		// LinearLayout skips onDraw by default; clearing this flag lets the dots be drawn.
		setWillNotDraw(false);
	}

	public IndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		if (attrs == null) {
			return;
		}

		Context mContext = getContext();
		TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
		normalColor = typedArray.getColor(R.styleable.IndicatorView_normalColor, Color.rgb(0, 0, 0));
		selectedColor = typedArray.getColor(R.styleable.IndicatorView_selectedColor, Color.rgb(0, 0, 0));
		// The size attribute is read as a plain int and treated as dp before conversion to pixels.
		indicatorSize = dipToPx(context, typedArray.getInt(R.styleable.IndicatorView_indicatorSize, 0));
		alignMode = typedArray.getInt(R.styleable.IndicatorView_alignMode, 0);
		typedArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = this.getWidth();
		int height = this.getHeight();
		int padding = indicatorSize;
		// Dots are indicatorSize wide with gaps of the same size, so n dots span (2n-1)*size; 3
		// dots of 10 px take 50 px. With a width of 100, retain is 50: centered starts are 25, 45,
		// 65, left 0, 20, 40 and right 50, 70, 90, the last ending at the edge.
		int totalSpace = (indicatorCount) * padding + (indicatorCount - 1) * padding;

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		if (indicatorCount > 0) {
			for (int i = 0; i < indicatorCount; i++) {
				// An index outside 0..count-1 matches no dot, so every dot then uses the normal
				// color.
				if (i == currentIndex) {
					paint.setColor(selectedColor);
				} else {
					paint.setColor(normalColor);
				}

				int retain = width - totalSpace;
				int start = retain / 2 + i * padding * 2; //居中
				switch (alignMode) {

				case 0: //居中
					start = retain / 2 + i * padding * 2;
					break;
				case 1: //居左
					start = i * padding * 2;
					break;
				case 2: //居右
					start = retain + i * padding * 2;
					break;
				default:
					break;
				}
				// Each dot is a circle of indicatorSize, centered vertically in the view's height.
				int top = (height - padding) / 2;
				int right = start + padding;
				int bottom = top + padding;

				canvas.drawOval(new RectF(start, top, right, bottom), paint);
			}
		}
	}

	/**
	 * Does not redraw by itself; the new count shows on the next draw, such as the one that
	 * setCurrentIndicator triggers.
	 */
	public void setIndicatorCount(int count) {
		indicatorCount = count;
	}

	public void setCurrentIndicator(int index) {
		currentIndex = index;
		handler.sendEmptyMessage(18);
	}

	// 把dip格式数值转换成pix格式
	public int dipToPx(Context context, int value) {
		// Adding 0.5 before truncation rounds to the nearest pixel: 7 dp at density 1.5 gives 10.5
		// + 0.5 = 11.
		return (int) (value * context.getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
	}
}
