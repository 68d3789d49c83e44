/*
 * Image view with optional pinch zoom and one-finger pan. Until enableScaling is called it behaves
 * as a plain AppCompatImageView. After that, each touch goes through a ScaleGestureDetector, a
 * GestureDetector for taps, and its own pan logic. Zoom and pan change the view's own scale and
 * translation properties, not the image matrix. The shared scale field links them: panning only
 * happens above 1x, and returning to 1x recentres the view.
 */
package com.welnolor.platform.ui.custom.PhotoView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that, once enableScaling is called, can be zoomed with two fingers (1x to 4x) and
 * moved with one finger while zoomed; a tap still clicks it.
 */
public class ScalingPhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private boolean scalingEnabled = false;
    private float scale = 1f;
    /**
     * Raw screen coordinates of the previous event. Raw values are used because the view itself
     * moves and scales, so its local coordinates would shift under the finger while panning.
     */
    private float lastX;
    private float lastY;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;

    public ScalingPhotoView(Context context) {
        this(context, null);
    }

    public ScalingPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scale accumulates by multiplication and is clamped to 1..4. At 3x a factor of
                // 1.5 gives 4.5, which is cut to 4; at 1.2x a factor of 0.5 gives 0.6, which is
                // raised to 1.
                scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
                setScaleX(scale);
                setScaleY(scale);
                // At 1x there is no room to pan, so any leftover offset is cleared. The exact
                // float comparison works because the clamp returns the literal 1f.
                if (scale == 1f) {
                    setTranslationX(0);
                    setTranslationY(0);
                }
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Taps become clicks here because, once scaling is on, onTouchEvent no longer
                // passes events to the base class's click handling.
                return performClick();
            }
        });
    }

    public void enableScaling() {
        scalingEnabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scalingEnabled) {
            return super.onTouchEvent(event);
        }
        // Both detectors see each event, including the second finger's, before the pan logic reads
        // scaleDetector.isInProgress.
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && scale > 1f) {
                    // The view can move until its edge reaches the edge of its original place.
                    float maxX = getWidth() * (scale - 1) / 2;
                    float maxY = getHeight() * (scale - 1) / 2;
                    // A drag adds the finger's raw movement to the current offset and clamps the
                    // result. For a 400 px wide view at 2x, maxX is 400 * 1 / 2 = 200, so
                    // translationX stays within -200..200.
                    setTranslationX(Math.max(-maxX, Math.min(getTranslationX() + event.getRawX() - lastX, maxX)));
                    setTranslationY(Math.max(-maxY, Math.min(getTranslationY() + event.getRawY() - lastY, maxY)));
                }
                // Updated on every move, even when no pan happens, so a pan that starts after a
                // pinch does not jump by the distance moved during the pinch.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view and its
        // detectors.
        return true;
    }
}
