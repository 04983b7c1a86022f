/*
 * Pinch-zoom handler for one of two image views, where mode picks the ZoomImageView or the
 * BrushTool branch. Each branch caps the resulting scale between the view's fitScale and 5,
 * post-scales its matrix about the gesture focus, clamps the translation and applies the matrix to
 * the view. Returning true tells the detector the step was consumed, so each factor is relative to
 * the last handled event.
 */
package editor;

import android.view.ScaleGestureDetector;

import android.widget.ImageView;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final int mode; // 0 → ZoomImageView, otherwise BrushTool
    public final ImageView target;

    public ZoomScaleListener(ImageView target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        switch (mode) {
            case 0: {
                ZoomImageView v = (ZoomImageView) target;

                float factor = detector.getScaleFactor();
                float base = ZoomImageView.scaleOf(v);
                float scale = factor * base;
                float min = v.fitScale;
                float adjustedScale;
                // A step that would leave the range is trimmed to land exactly on the bound.
                // Example: base 4 and factor 1.5 give 6, so 5 / 4 = 1.25 is applied and the scale
                // ends at 5.
                if (scale < min || scale > 5.0f) {
                    float deviation = (scale < min) ? min : 5.0f;
                    adjustedScale = deviation / base;
                } else {
                    adjustedScale = factor;
                }
                v.matrix.postScale(adjustedScale, adjustedScale, detector.getFocusX(), detector.getFocusY());
                v.clampTranslation();
                v.setImageMatrix(v.matrix);
            }

            break;
            default: {
                BrushTool v = (BrushTool) target;
                float zoomScale = detector.getScaleFactor();
                float baseScale = BrushTool.getScaleOf(v);
                float newScale = baseScale * zoomScale;
                // Same clamp as above: baseScale 2 with a factor 3 would give 6, so 5 / 2 = 2.5 is
                // applied instead.
                if (newScale < v.fitScale) {
                    zoomScale = v.fitScale / baseScale;
                } else if (newScale > 5.0f) {
                    zoomScale = 5.0f / baseScale;
                }
                v.baseMatrix.postScale(zoomScale, zoomScale, detector.getFocusX(), detector.getFocusY());
                v.constrainTranslation();
                v.setImageMatrix(v.baseMatrix);
            }
            break;

        }


        return true;
    }


}
