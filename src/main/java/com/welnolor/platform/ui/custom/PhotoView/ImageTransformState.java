/*
 * Holds one snapshot of an image's transform: four rectangles, a center point, scale, rotation
 * angle and scale type. The constructor copies each rectangle and point into objects this class
 * owns, so later changes to the caller's objects leave the snapshot unchanged.
 */
package com.welnolor.platform.ui.custom.PhotoView;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * 记录图片的变换状态
 */
public class ImageTransformState {
    public ImageTransformState(RectF baseRect, RectF viewRect, RectF displayRect, RectF imageRect, PointF center, float scale, float angle, ImageView.ScaleType scaleType) {
        this.baseRect.set(baseRect);
        this.viewRect.set(viewRect);
        this.displayRect.set(displayRect);
        this.scale = scale;
        this.scaleType = scaleType;
        this.angle = angle;
        this.imageRect.set(imageRect);
        this.center.set(center);
    }

    /**
     * Field initializers run before the constructor body, so these objects already exist when the
     * constructor copies values into them.
     */
    RectF baseRect = new RectF();
    RectF viewRect = new RectF();
    RectF displayRect = new RectF();
    RectF imageRect = new RectF();
    PointF center = new PointF();
    float scale;
    float angle;
    ImageView.ScaleType scaleType;
}
