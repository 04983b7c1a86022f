/*
 * Shows a drawable through an image matrix that it scales and translates itself. It fits the
 * drawable when the size or drawable changes, pans with one finger, passes events to a
 * ZoomScaleListener and a FilterDoubleTapListener, and clamps translation after each pan or
 * restored state. Detaching drops the matrix and detectors and marks the view released;
 * reattaching rebuilds them.
 */
package editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Zoomable image view for editor previews.
 *
 * <p>Handles pinch-zoom and pan gestures, stores the current zoom state, and clamps transforms so the
 * image does not drift outside the viewport.</p>
 */
public final class ZoomImageView extends AppCompatImageView {
    public final float[] matrixValues = new float[9];
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public Matrix matrix;

    /**
     * 2 means a single finger is panning; 1 means no pan, set for multi-finger, up and cancel.
     */
    public int touchMode = 1;
    public final PointF lastTouch = new PointF();
    public float fitScale = 1f;
    /**
     * -1 means no drawable; a size different from the last one makes setImageDrawable reset and
     * refit the matrix.
     */
    public int intrinsicWidth = -1;
    public int intrinsicHeight = -1;
    public boolean released = false;

    public ZoomImageView(Context context, int cacheKey) {
        super(context, (AttributeSet) null, 0);
        setClickable(true);
        matrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);

        // Handle pinch zoom
        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this, 0));
        // Handle tap gestures
        gestureDetector = new GestureDetector(context, new FilterDoubleTapListener(this, 1));
        matrix.setScale(1f, 1f);
        setImageMatrix(matrix);
    }

    public static float scaleOf(ZoomImageView view) {
        return view.getScale();
    }

    private float getScale() {
        // Returns 1 after release, when the matrix is gone; otherwise the x scale, which fitToView
        // sets equal to the y scale.
        if (released || matrix == null) return 1f;
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    public final void fitToView() {
        if (released || matrix == null || getDrawable() == null) return;

        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float drawableWidth = getDrawable().getIntrinsicWidth();
        float drawableHeight = getDrawable().getIntrinsicHeight();

        // Scale to fit while keeping aspect ratio
        float scale = Math.min(viewWidth / drawableWidth, viewHeight / drawableHeight);
        fitScale = scale;

        // setScale replaces the whole matrix, so any earlier zoom or pan is discarded.
        matrix.setScale(scale, scale);

        // Example: a 2000x1000 drawable in a 1000x2000 view gets scale min(0.5, 2) = 0.5, a
        // 1000x500 image, dx 0 and dy (2000 - 500) / 2 = 750.
        float dx = (viewWidth - drawableWidth * scale) / 2f;
        float dy = (viewHeight - drawableHeight * scale) / 2f;

        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    public final void clampTranslation() {
        if (released || matrix == null || getDrawable() == null) return;

        matrix.getValues(matrixValues);
        float translateX = matrixValues[Matrix.MTRANS_X];
        float translateY = matrixValues[Matrix.MTRANS_Y];
        float scale = matrixValues[Matrix.MSCALE_X];

        float scaledWidth = getDrawable().getIntrinsicWidth() * scale;
        float scaledHeight = getDrawable().getIntrinsicHeight() * scale;

        float viewWidth = getWidth();
        float viewHeight = getHeight();

        // minX and minY are the centering margins when the scaled image is narrower or shorter
        // than the view, and 0 when it covers that axis.
        float minX = Math.max(0f, (viewWidth - scaledWidth) / 2f);
        float minY = Math.max(0f, (viewHeight - scaledHeight) / 2f);

        // Keep inside bounds
        float newX = translateX > minX ? minX : translateX + scaledWidth < viewWidth - minX ? viewWidth - minX - scaledWidth : translateX;

        // Example with view height 2000: a 500px tall image has minY 750, and both 900 and 600
        // become 750, so it stays centered; a 3000px tall one has minY 0, so 100 becomes 0 and
        // -1200 becomes -1000, leaving no gap at either edge.
        float newY = translateY > minY ? minY : translateY + scaledHeight < viewHeight - minY ? viewHeight - minY - scaledHeight : translateY;

        // Only the matrix changes; callers must call setImageMatrix afterwards for the view to
        // show it.
        matrix.postTranslate(newX - translateX, newY - translateY);
    }

    public ZoomImageView(Context context) {
        super(context);
        setClickable(true);
        matrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this, 0));
        gestureDetector = new GestureDetector(context, new FilterDoubleTapListener(this, 1));
        matrix.setScale(1f, 1f);
        setImageMatrix(matrix);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || released) return false;

        // Detect gestures
        gestureDetector.onTouchEvent(event);
        // Both detectors see every event before the pan handling below.
        scaleDetector.onTouchEvent(event);

        PointF point = new PointF(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch.set(point);
                touchMode = 2; // Pan
                return true;

            case MotionEvent.ACTION_MOVE:
                // Apply pan
                if (touchMode == 2 && event.getPointerCount() == 1) {
                    float dx = point.x - lastTouch.x;
                    float dy = point.y - lastTouch.y;

                    matrix.postTranslate(dx, dy);
                    // Clamping runs after each step, so the image can't be dragged past the bounds
                    // computed in clampTranslation.
                    clampTranslation();
                    setImageMatrix(matrix);

                    lastTouch.set(point.x, point.y);
                }
                return true;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Two fingers -> zoom
                touchMode = 1;
                return true;

            case MotionEvent.ACTION_POINTER_UP:
                // One finger -> pan
                if (event.getPointerCount() - 1 == 1) {
                    // getPointerCount still includes the finger being lifted, so 2 means one
                    // stays; its index is the other of 0 and 1, and lastTouch moves to it so
                    // panning resumes without a jump.
                    int remainingIndex = event.getActionIndex() == 0 ? 1 : 0;
                    lastTouch.set(event.getX(remainingIndex), event.getY(remainingIndex));
                    touchMode = 2;
                } else touchMode = 1;
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = 1;
                return true;
        }
        return true;
    }

    public void setZoomState(Matrix matrix) {
        if (released || this.matrix == null || getDrawable() == null || matrix == null) return;

        // The given matrix is copied, not kept, then clamped against the current drawable and view
        // size.
        this.matrix.set(matrix);
        clampTranslation();
        setImageMatrix(this.matrix);
    }

    public Matrix getZoomState() {
        if (released || matrix == null) return null;
        // A copy, so callers can hold or change it without affecting the view; null after release.
        return new Matrix(getImageMatrix());
    }

    // View lifecycle

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) drawable.setFilterBitmap(true);

            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // A drawable of the same size keeps the current zoom and pan; a new size resets and
            // refits.
            boolean sameSize = width == intrinsicWidth && height == intrinsicHeight;

            super.setImageDrawable(drawable);

            if (!sameSize && !released && matrix != null && getDrawable() != null) {
                matrix.reset();
                setImageMatrix(matrix);
                fitToView();
            }

            intrinsicWidth = width;
            intrinsicHeight = height;
            return;
        }

        intrinsicWidth = -1;
        intrinsicHeight = -1;
        super.setImageDrawable(null);

        if (!released && matrix != null && getDrawable() != null) {
            matrix.reset();
            setImageMatrix(matrix);
            fitToView();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            setImageDrawable(null);
            return;
        }
        setImageDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToView();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (released) return;

        released = true;
        if (matrix != null) matrix.reset();

        if (gestureDetector != null) gestureDetector.setOnDoubleTapListener(null);

        // Break references
        matrix = null;
        scaleDetector = null;
        gestureDetector = null;

        // super is called to skip this class's refit logic, and setEnabled(false) makes
        // onTouchEvent ignore touches.
        super.setImageDrawable(null);
        setEnabled(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!released) return;

        // Rebuild what detaching released, so a reattached view zooms and fits again.
        released = false;
        matrix = new Matrix();
        setImageMatrix(matrix);
        scaleDetector = new ScaleGestureDetector(getContext(), new ZoomScaleListener(this, 0));
        gestureDetector = new GestureDetector(getContext(), new FilterDoubleTapListener(this, 1));
        // Sizes reset to -1 so the next drawable counts as new and gets fitted.
        intrinsicWidth = -1;
        intrinsicHeight = -1;
        setEnabled(true);
    }
}
