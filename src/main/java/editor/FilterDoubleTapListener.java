/*
 * Toggles zoom on a double tap. When the image sits at its fit scale it is scaled about the tap
 * point to a scale of 1; otherwise it is refit to the view. After scaling, the translation is
 * constrained and the matrix is set on the view again.
 */
package editor;

import android.view.GestureDetector;
import android.view.MotionEvent;

import android.widget.ImageView;

/**
 * One listener class serves two views, picked by mode: 0 casts the target to BrushTool,
 * anything else to ZoomImageView.
 */
public final class FilterDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
	public final int mode;
	public final ImageView target;
	public FilterDoubleTapListener(ImageView drawingImageView, int mode) {
		this.mode = mode;
		target = drawingImageView;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent event) {
		switch (mode) {
			case 0: {
				BrushTool drawingImageView = (BrushTool) target;
				float focalX = event.getX();
				float focalY = event.getY();
				float currentScale = BrushTool.getScaleOf(drawingImageView);
				// At fit scale: reset to a scale of 1, otherwise fit to view
				if (Math.abs(currentScale - drawingImageView.fitScale) < 0.01f) {
					// Post-multiplying by the reciprocal lands on a scale of 1: at a current scale
					// of 0.25 the factor is 4, and 0.25 × 4 = 1.
					float targetScale = 1.0f / currentScale;
					drawingImageView.baseMatrix.postScale(targetScale, targetScale, focalX, focalY);
					drawingImageView.constrainTranslation();
					drawingImageView.setImageMatrix(drawingImageView.baseMatrix);
				} else {
					drawingImageView.fitToView();
				}
				return true;
			}

			default: {
				ZoomImageView zoomImageView = (ZoomImageView) target;
				float focalX = event.getX();
				float focalY = event.getY();
				// Without a live matrix or drawable there is nothing to zoom, but true is still
				// returned so the double tap counts as consumed.
				if (zoomImageView.released || zoomImageView.matrix == null || zoomImageView.getDrawable() == null) {
					return true;
				}
				float currentScale = ZoomImageView.scaleOf(zoomImageView);
				if (Math.abs(currentScale - zoomImageView.fitScale) < 0.01f) {
					float targetScale = 1.0f / currentScale;
					zoomImageView.matrix.postScale(targetScale, targetScale, focalX, focalY);
					zoomImageView.clampTranslation();
					zoomImageView.setImageMatrix(zoomImageView.matrix);
				} else {
					zoomImageView.fitToView();
				}
				return true;
			}
		}
	}
}
