// Stand-in for DatePicker of the AigeStudio DatePicker (cn.aigestudio.datepicker.views), which no
// registry serves; the app used a copy with a public month view field and a month-change listener.
// Written from the callers: a week header over a month grid (public field monthView, which callers
// invalidate after changing DPCManager's lists). setDate(year, month 1-12) shows that month, tells
// OnDateChangeListener.onDateChange(year, month) and picks a day (today in the current month, else
// the 1st); a tap on a day picks it; a horizontal fling shows the next/previous month the same way.
// A pick is handed to OnDatePickedListener.onDatePicked as "yyyy-M-d". Days listed in DPCManager
// are drawn through the DPDecor set with setDPDecor.
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.cons.DPMode;

import java.util.Calendar;

public class DatePicker extends LinearLayout {

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    public interface OnDateChangeListener {
        void onDateChange(int year, int month);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    public final View monthView;

    private int year;
    private int month;
    private int selectedDay = -1;
    private DPMode mode = DPMode.SINGLE;
    private DPDecor decor;
    private OnDatePickedListener onDatePickedListener;
    private OnDateChangeListener onDateChangeListener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;

        LinearLayout week = new LinearLayout(context);
        week.setOrientation(HORIZONTAL);
        for (String w : WEEK) {
            TextView tv = new TextView(context);
            tv.setText(w);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#999999"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            week.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthView = new MonthView(context);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDate(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        this.year = c.get(Calendar.YEAR);
        this.month = c.get(Calendar.MONTH) + 1;
        Calendar now = Calendar.getInstance();
        boolean current = now.get(Calendar.YEAR) == this.year && now.get(Calendar.MONTH) + 1 == this.month;
        selectedDay = current ? now.get(Calendar.DAY_OF_MONTH) : 1;
        monthView.requestLayout();
        monthView.invalidate();
        if (onDateChangeListener != null) {
            onDateChangeListener.onDateChange(this.year, this.month);
        }
        if (onDatePickedListener != null) {
            onDatePickedListener.onDatePicked(formatDay(selectedDay));
        }
    }

    /**
     * The mode is stored, but nothing in this stub reads it, so a tap always picks one day. The
     * library's DatePicker changes how taps select days according to this mode.
     */
    public void setMode(DPMode mode) {
        this.mode = mode;
    }

    public void setDPDecor(DPDecor decor) {
        this.decor = decor;
        monthView.invalidate();
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.onDatePickedListener = listener;
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        this.onDateChangeListener = listener;
    }

    private String formatDay(int day) {
        return year + "-" + month + "-" + day;
    }

    private void pick(int day) {
        selectedDay = day;
        monthView.invalidate();
        if (onDatePickedListener != null) {
            onDatePickedListener.onDatePicked(formatDay(day));
        }
    }

    private class MonthView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect cell = new Rect();
        private final Rect corner = new Rect();
        private final GestureDetector detector;

        MonthView(Context context) {
            super(context);
            detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    int day = dayAt(e.getX(), e.getY());
                    if (day > 0) {
                        pick(day);
                        performClick();
                    }
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) return false;
                    setDate(year, velocityX < 0 ? month + 1 : month - 1);
                    return true;
                }
            });
        }

        private int firstColumn() {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month - 1, 1);
            return c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        }

        private int daysInMonth() {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month - 1, 1);
            return c.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        private int cellWidth() {
            return Math.max(1, getWidth() / 7);
        }

        private int cellHeight() {
            return Math.max(1, (int) (cellWidth() * 0.8f));
        }

        private int dayAt(float x, float y) {
            int col = (int) (x / cellWidth());
            int row = (int) (y / cellHeight());
            if (col < 0 || col > 6 || row < 0 || row > 5) return -1;
            int day = row * 7 + col - firstColumn() + 1;
            return day >= 1 && day <= daysInMonth() ? day : -1;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            if (width == 0) {
                width = getResources().getDisplayMetrics().widthPixels;
            }
            int height = (int) (width / 7 * 0.8f) * 6;
            setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return detector.onTouchEvent(event) || super.onTouchEvent(event);
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int w = cellWidth(), h = cellHeight();
            int first = firstColumn();
            int days = daysInMonth();
            DPCManager manager = DPCManager.getInstance();
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
            for (int day = 1; day <= days; day++) {
                int index = first + day - 1;
                int left = (index % 7) * w;
                int top = (index / 7) * h;
                cell.set(left, top, left + w, top + h);
                String date = formatDay(day);
                if (decor != null && manager.hasDecorBG(date)) {
                    paint.setStyle(Paint.Style.FILL);
                    decor.drawDecorBG(canvas, cell, paint, date);
                }
                paint.setStyle(Paint.Style.FILL);
                if (day == selectedDay) {
                    paint.setColor(Color.parseColor("#5C7FFF"));
                    canvas.drawCircle(cell.centerX(), cell.centerY(), Math.min(w, h) * 0.4f, paint);
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(Color.parseColor("#333333"));
                }
                Paint.FontMetrics fm = paint.getFontMetrics();
                canvas.drawText(String.valueOf(day), cell.centerX(), cell.centerY() - (fm.ascent + fm.descent) / 2, paint);
                if (decor != null && manager.hasDecorTL(date)) {
                    corner.set(left, top, left + w / 2, top + h / 2);
                    decor.drawDecorTL(canvas, corner, paint);
                }
            }
        }
    }
}
