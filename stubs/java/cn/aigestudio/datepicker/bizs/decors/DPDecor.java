// Stand-in for DPDecor of the AigeStudio DatePicker (cn.aigestudio.datepicker.bizs.decors), which
// no registry serves: the month view calls drawDecorBG for each day listed by
// DPCManager.setDecorBG (rect = the day's cell, data = the day "yyyy-M-d") and drawDecorTL for each
// day listed by setDecorTL (rect = the top-left corner of the cell). Callers override both.
package cn.aigestudio.datepicker.bizs.decors;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class DPDecor {

    public void drawDecorTL(Canvas canvas, Rect rect, Paint paint) {
    }

    public void drawDecorBG(Canvas canvas, Rect rect, Paint paint, String data) {
    }
}
