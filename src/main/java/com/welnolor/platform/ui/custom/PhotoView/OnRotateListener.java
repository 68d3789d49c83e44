/*
 * Receives each rotation step in degrees and the point to rotate around.
 */
package com.welnolor.platform.ui.custom.PhotoView;

interface OnRotateListener {
    void onRotate(float degrees, float focusX, float focusY);
}
