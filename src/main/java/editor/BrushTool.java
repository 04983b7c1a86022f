/*
 * An image view that lets the user paint or erase strokes on a preview bitmap laid over the image,
 * and pan the image when not drawing. In drawing mode each single-finger touch point is mapped
 * through the inverse of the image matrix into bitmap coordinates, added to the current stroke and
 * drawn as quadratic segments onto the preview canvas. Otherwise moves translate the base matrix,
 * which is then clamped by constrainTranslation. The current and completed strokes are shared with
 * onDraw under strokeLock. Bitmaps given before the view has a size are held until onSizeChanged,
 * and detaching releases the state once, leaving most fields null.
 */
package editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;

public final class BrushTool extends AppCompatImageView {

    public ToolMarker baseMatrixListener;
    public ColorSelectionListener imageReadyListener;
    public Bitmap previewBitmap;
    public Canvas previewCanvas;

    /**
     * Scratch buffer reused by getScale and constrainTranslation, so neither allocates on each
     * call.
     */
    public final float[] matrixValues = new float[9];

    public Matrix baseMatrix;
    /**
     * Set to 2 on ACTION_DOWN and ACTION_POINTER_DOWN and back to 1 on ACTION_UP and
     * ACTION_POINTER_UP; a pan move runs while it is 2 or while two or more pointers are down.
     */
    public int touchMode = 1;
    /**
     * Focal point of the previous pan move; it is reset after each move, so each translation is
     * only the step since that event.
     */
    public final PointF startPoint = new PointF();
    public final PointF downPoint = new PointF();
    /**
     * System distance in screen pixels that the first move of a stroke must cover before drawing
     * starts.
     */
    public final float touchSlop;
    public float fitScale = 1f;


    public boolean drawingMode = false;
    public boolean eraserMode = false;
    /**
     * True once the current stroke has passed the touch slop; it decides whether ACTION_UP flushes
     * the path and whether a second finger discards the stroke.
     */
    public boolean moved = false;
    /**
     * Paths are in bitmap coordinates, and each move redraws the whole path so far onto the
     * preview canvas.
     */
    public Path brushPath = new Path(), eraserPath = new Path();


    public Paint brushPaint;
    public float lastX;
    public float lastY;


    /**
     * Sticky per-gesture flag: once a second pointer goes down, drawing stays blocked until
     * ACTION_UP clears it. onTouchEvent declares a local with the same name, so this field is
     * always reached as this.multiTouch.
     */
    public boolean multiTouch = false;

    public int brushColor;
    public float brushSize = 10f;
    public float eraserSize = 20f;


    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public float maxScale = 1.0f;
    public float minScale = 1.0f;

    public Matrix drawMatrix = new Matrix();
    public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public Matrix inverseMatrix = new Matrix();

    /**
     * Guards onDetachedFromWindow so its release steps run only once.
     */
    public boolean released = false;
    /**
     * Bitmaps passed to setBitmapIfReady while the view had no size; onSizeChanged replays them
     * and clears both.
     */
    public Bitmap pendingRender;
    public Bitmap pendingDisplay;
    public boolean initialized = false;

    public static float getScaleOf(BrushTool view) {
        return view.getScale();
    }

    /**
     * Guards currentStroke and completedStrokes; onDraw copies the reference under the lock and
     * draws outside it.
     */
    public final Object strokeLock = new Object();
    /**
     * Holds only strokes that ended with at least two points.
     */
    public final ArrayList<BrushStroke> completedStrokes = new ArrayList<>();
    public BrushStroke currentStroke = null;
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushTool(Context context) {
        super(context, null, 0);

        // Converted for this display's density, so the threshold in ACTION_MOVE is a physical
        // distance.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        baseMatrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(baseMatrix);

        // Both detectors receive every touch event before onTouchEvent branches, so pinch and
        // double tap work in drawing mode too.
        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this, 1));
        gestureDetector = new GestureDetector(context, new FilterDoubleTapListener(this, 0));

        // Starts from identity scale until fitToView can run with a drawable and a measured size.
        baseMatrix.setScale(1.0f, 1.0f);
        setImageMatrix(baseMatrix);

        brushColor = 0xFFFF0000;
        // Builds brushPaint, which onTouchEvent and the setters below need to be non-null.
        initPaint(brushColor);
    }

    // Scales the drawable to fit the view and centers it.
    public final void fitToView() {
        // Without a drawable or a measured size the scale would divide by zero or fit an empty
        // view, so nothing changes.
        if (getDrawable() == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        float viewWidth = (float) getWidth();
        float viewHeight = (float) getHeight();
        float drawableWidth = (float) getDrawable().getIntrinsicWidth();
        float drawableHeight = (float) getDrawable().getIntrinsicHeight();

        // Uses the smaller ratio so the whole image fits. For example, a 1080x1920 view and a
        // 2000x1000 image give min(0.54, 1.92) = 0.54, a scaled size of 1080x540, dx = 0 and dy =
        // (1920 - 540) / 2 = 690.
        float scale = Math.min(viewWidth / drawableWidth, viewHeight / drawableHeight);
        fitScale = scale;
        baseMatrix.setScale(scale, scale);
        
        float scaledWidth = drawableWidth * scale;
        float scaledHeight = drawableHeight * scale;
        float dx = (viewWidth - scaledWidth) / 2f;
        float dy = (viewHeight - scaledHeight) / 2f;
        baseMatrix.postTranslate(dx, dy);

        setImageMatrix(baseMatrix);

        if (baseMatrixListener != null) {
            // The listener is cast to DrawColorListener, and its panel receives the new scale so
            // brush sizing can follow the zoom.
            float currentScale = getScale();
            ((DrawColorListener) baseMatrixListener).panel.setBrushScale(currentScale);
        }
    }

    /**
     * Reads the x scale entry as the zoom; the matrices built in this class always use equal x and
     * y scales.
     */
    private float getScale() {
        baseMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Creates a new Paint on each call, so a stroke width or xfermode set earlier is lost and must
     * be set again by the caller.
     */
    public final void initPaint(int color) {
        brushPaint = new Paint();
        brushPaint.setAntiAlias(true);
        brushPaint.setDither(true);
        brushPaint.setColor(color);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setFilterBitmap(true);
        brushPaint.setMaskFilter(new BlurMaskFilter(0.2f, BlurMaskFilter.Blur.NORMAL));
    }

    // Centers the image when it is smaller than the view and keeps its edges from leaving the view otherwise.
    public final void constrainTranslation() {
        // Works only on baseMatrix; callers must call setImageMatrix afterwards, as the pan code
        // does.
        baseMatrix.getValues(matrixValues);

        float dx = matrixValues[Matrix.MTRANS_X];
        float dy = matrixValues[Matrix.MTRANS_Y];
        float scale = matrixValues[Matrix.MSCALE_X];

        if (getDrawable() == null) return;

        float imageWidth = getDrawable().getIntrinsicWidth() * scale;
        float imageHeight = getDrawable().getIntrinsicHeight() * scale;
        float viewWidth = getWidth();
        float viewHeight = getHeight();

        float deltaX = 0, deltaY = 0;

        // When the image is narrower than the view, both bounds equal the centering offset. For a
        // 1000 wide view and a 600 wide image both are 200, so dx is forced to 200. For a 1500
        // wide image the bounds are 0 and -500: dx = 50 becomes 0, and dx = -600 moves by 100 to
        // -500, so the right edge meets the view edge.
        float xLowerBound = Math.max(0, (viewWidth - imageWidth) / 2f);
        float xUpperBound = viewWidth - imageWidth - xLowerBound;

        float yLowerBound = Math.max(0, (viewHeight - imageHeight) / 2f);
        float yUpperBound = viewHeight - imageHeight - yLowerBound;

        if (dx > xLowerBound) {
            deltaX = xLowerBound - dx;
        } else if (dx + imageWidth < viewWidth - xLowerBound) {
            deltaX = xUpperBound - dx;
        }

        if (dy > yLowerBound) {
            deltaY = yLowerBound - dy;
        } else if (dy + imageHeight < viewHeight - yLowerBound) {
            deltaY = yUpperBound - dy;
        }

        baseMatrix.postTranslate(deltaX, deltaY);
    }


    public void setOnBaseMatrixReadyListener(ToolMarker baseMatrixReadyListener) {
        this.baseMatrixListener = baseMatrixReadyListener;
    }

    public void setOnImageReadyListener(ColorSelectionListener imageReadyListener) {
        this.imageReadyListener = imageReadyListener;
    }

    /**
     * Returns -1 when there is no usable preview bitmap, so callers can tell that state apart from
     * a real size.
     */
    public int getPreviewBitmapWidth() {
        if (previewBitmap == null || previewBitmap.isRecycled()) return -1;
        return previewBitmap.getWidth();
    }

    public int getPreviewBitmapHeight() {
        if (previewBitmap == null || previewBitmap.isRecycled()) return -1;
        return previewBitmap.getHeight();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Afterwards setEnabled(false) makes onTouchEvent return at its first line, so touches
        // never reach the fields nulled below.
        if (released) return;
        released = true;

        baseMatrixListener = null;
        imageReadyListener = null;

        setImageDrawable(null);
        setEnabled(false);

        if (brushPath != null) brushPath.reset();
        if (eraserPath != null) eraserPath.reset();

        if (baseMatrix != null) baseMatrix.reset();

        if (gestureDetector != null) {
            gestureDetector.setOnDoubleTapListener(null);
        }
        // Cleared under the lock, because onDraw reads currentStroke under the same lock.
        synchronized (strokeLock) {
            completedStrokes.clear();
            currentStroke = null;
        }

        baseMatrix = null;
        scaleDetector = null;
        gestureDetector = null;

        previewBitmap = null;
        previewCanvas = null;

        brushPaint = null;
        brushPath = null;
        eraserPath = null;
        drawMatrix = null;
        bitmapPaint = null;
        inverseMatrix = null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawn with the same image matrix as the drawable, so painted pixels stay aligned with
        // the image while panning and zooming.
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            drawMatrix.set(getImageMatrix());
            canvas.drawBitmap(previewBitmap, drawMatrix, bitmapPaint);
        }

        BrushStroke stroke;
        synchronized (strokeLock) {
            stroke = currentStroke;
        }
        // Only a live, non-eraser stroke with at least two points is drawn here, and only when a
        // preview bitmap exists to give the clip bounds.
        if (stroke == null || stroke.points.size() < 2 || stroke.eraser || previewBitmap == null) return;

        // The in-progress stroke is drawn in image coordinates as a smoothed path.
        drawMatrix.set(getImageMatrix());
        canvas.save();
        canvas.concat(drawMatrix);
        // The clip is in bitmap coordinates because the canvas already carries the image matrix,
        // so the stroke never shows outside the image.
        canvas.clipRect(0f, 0f, previewBitmap.getWidth(), previewBitmap.getHeight());
        
        Paint p = strokePaint;
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.ROUND);
        // The stroke width and color come from the values captured in the BrushStroke at touch-down,
        // not from the current paint.
        p.setStrokeWidth(stroke.width);

        if (stroke.eraser) {
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            p.setMaskFilter(null);
        } else {
            p.setXfermode(null);
            p.setColor(stroke.color);
            p.setMaskFilter(null);
        }

        if (stroke.points.size() >= 2) {
            Path path = new Path();
            PointPair first = stroke.points.get(0);
            path.moveTo(first.dx, first.dy);
            
            float lastPx = first.dx;
            float lastPy = first.dy;

            // Each recorded point becomes a control point, and the curve ends halfway to the next
            // point. Points (0,0), (10,0), (20,10) give quadTo(0,0, 5,0) and quadTo(10,0, 15,5),
            // so the path stops at a midpoint, not at the last point.
            for (int i = 1; i < stroke.points.size(); i++) {
                PointPair curr = stroke.points.get(i);
                float midX = (lastPx + curr.dx) / 2f;
                float midY = (lastPy + curr.dy) / 2f;
                path.quadTo(lastPx, lastPy, midX, midY);
                lastPx = curr.dx;
                lastPy = curr.dy;
            }
            canvas.drawPath(path, p);
        }
        canvas.restore();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmaps deferred by setBitmapIfReady are handed over once the view has a non-zero size.
        if ((pendingRender != null || pendingDisplay != null) && w > 0 && h > 0) {
            setBitmapIfReady(pendingRender, pendingDisplay);
            pendingRender = null;
            pendingDisplay = null;
        }
        if (getDrawable() != null && getDrawable() != null) {
            // Every size change refits the image and resets any pan or zoom.
            baseMatrix.reset();
            setImageMatrix(baseMatrix);
            fitToView();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) return false;

        if (scaleDetector != null) scaleDetector.onTouchEvent(ev);
        if (gestureDetector != null) gestureDetector.onTouchEvent(ev);

        int pointerCount = ev.getPointerCount();
        boolean multiTouch = pointerCount > 1;

        // Drawing needs drawing mode, a single pointer in this event, and no second pointer
        // earlier in the gesture.
        if (drawingMode && !multiTouch && !this.multiTouch) {
            // Map the touch point into image coordinates.
            float[] coords = new float[]{ev.getX(), ev.getY()};

            inverseMatrix.reset();
            // Maps view coordinates to bitmap pixels. With scale 0.5 and translation (0, 690), a
            // touch at (100, 790) becomes (200, 200).
            getImageMatrix().invert(inverseMatrix);
            inverseMatrix.mapPoints(coords);
            float dx = coords[0];
            float dy = coords[1];

            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    if (eraserMode) {
                        eraserPath.reset();
                        eraserPath.moveTo(dx, dy);
                    } else {
                        brushPath.reset();
                        brushPath.moveTo(dx, dy);
                    }

                    lastX = dx;
                    lastY = dy;
                    moved = false;

                    synchronized (strokeLock) {
                        // An eraser stroke records color 0 because its paint clears pixels instead
                        // of painting a color.
                        int color = eraserMode ? 0 : brushColor;
                        // The width comes from the live paint, so it matches what the setters last
                        // applied. The brushSize and eraserSize fields are used only if the paint
                        // is null.
                        float size = brushPaint != null ? brushPaint.getStrokeWidth() : (eraserMode ? eraserSize : brushSize);
                        currentStroke = new BrushStroke(color, size, eraserMode);
                        currentStroke.points.add(new PointPair(dx, dy));
                    }
                    invalidate();
                    return true;
                }

                case MotionEvent.ACTION_MOVE: {
                    // The distance is in bitmap units while the slop is in screen pixels, so at
                    // scale 0.5 a 12 pixel finger move measures 24. lastX is not updated until the
                    // slop is passed, so the distance is counted from the down point.
                    float dist = (float) Math.hypot(dx - lastX, dy - lastY);
                    if (!moved && dist < touchSlop) {
                        return true;
                    }
                    moved = true;
                    // Steps under one unit are dropped without updating lastX, so small moves add
                    // up until one counts.
                    if (dist < 1.0f) {
                        return true;
                    }

                    synchronized (strokeLock) {
                        if (currentStroke != null) {
                            currentStroke.points.add(new PointPair(dx, dy));
                        }
                    }

                    if (previewCanvas != null && brushPaint != null && previewBitmap != null) {
                        int restoreCount = previewCanvas.save();
                        previewCanvas.clipRect(0f, 0f, previewBitmap.getWidth(), previewBitmap.getHeight());
                        if (eraserMode) {
                            // Uses the same midpoint smoothing as onDraw, ending each segment
                            // halfway between the previous and the new point.
                            eraserPath.quadTo(lastX, lastY, (lastX + dx) / 2f, (lastY + dy) / 2f);
                            previewCanvas.drawPath(eraserPath, brushPaint);
                        } else {
                            brushPath.quadTo(lastX, lastY, (lastX + dx) / 2f, (lastY + dy) / 2f);
                            previewCanvas.drawPath(brushPath, brushPaint);
                        }
                        previewCanvas.restoreToCount(restoreCount);
                    }

                    lastX = dx;
                    lastY = dy;
                    
                    invalidate();
                    return true;
                }

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    BrushStroke finished = null;
                    
                    // A stroke that passed the slop ends with a straight line to the final point,
                    // and its path is reset for the next stroke.
                    if (!multiTouch && moved && previewCanvas != null && brushPaint != null && previewBitmap != null) {
                        int restoreCount = previewCanvas.save();
                        previewCanvas.clipRect(0f, 0f, previewBitmap.getWidth(), previewBitmap.getHeight());

                        if (eraserMode) {
                            eraserPath.lineTo(dx, dy);
                            previewCanvas.drawPath(eraserPath, brushPaint);
                            eraserPath.reset();
                        } else {
                            brushPath.lineTo(dx, dy);
                            previewCanvas.drawPath(brushPath, brushPaint);
                            brushPath.reset();
                        }

                        previewCanvas.restoreToCount(restoreCount);
                    }

                    moved = false;
                    this.multiTouch = false;
                    lastX = -1f;
                    lastY = -1f;
                    
                    // Only strokes with at least two points are kept.
                    synchronized (strokeLock) {
                        if (currentStroke != null) {
                            // The final position is always appended, so a tap with no moves still
                            // has two points, the down and the up position, and is kept.
                            currentStroke.points.add(new PointPair(dx, dy));
                            if (currentStroke.points.size() >= 2) {
                                finished = currentStroke;
                            }
                        }
                        currentStroke = null;
                        if (finished != null) {
                            completedStrokes.add(finished);
                        }
                    }
                    
                    invalidate();
                    return true;
                }
            }
            return true;
        }

        // Pan branch: the focal point is the average of all pointers. Pointers at (100, 200) and
        // (300, 400) give (200, 300).
        PointF point;
        if (pointerCount >= 2) {
            float cx = 0, cy = 0;
            int count = ev.getPointerCount();
            for (int i = 0; i < count; i++) {
                cx += ev.getX(i);
                cy += ev.getY(i);
            }
            point = new PointF(cx / count, cy / count);
        } else {
            point = new PointF(ev.getX(), ev.getY());
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_UP:
                // When one finger remains after this pointer leaves, the last drawing point is
                // cleared so no segment links to the stale position.
                if (pointerCount - 1 == 1) {
                    lastX = -1f;
                    lastY = -1f;
                }
                touchMode = 1;
                return true;

            case MotionEvent.ACTION_DOWN:
                startPoint.set(point);
                downPoint.set(point);
                touchMode = 2;
                this.multiTouch = false;
                return true;

            case MotionEvent.ACTION_UP:
                if (this.multiTouch) {
                    lastX = -1f;
                    lastY = -1f;
                    this.multiTouch = false;
                }
                touchMode = 1;
                return true;

            // The focal point is recomputed from every pointer, so adding a finger does not count
            // the centroid shift as a pan.
            case MotionEvent.ACTION_POINTER_DOWN: {
                int count = ev.getPointerCount();
                float cx = 0, cy = 0;
                for (int i = 0; i < count; i++) {
                    cx += ev.getX(i);
                    cy += ev.getY(i);
                }
                startPoint.set(new PointF(cx / count, cy / count));
                touchMode = 2;
                this.multiTouch = true;

                // A stroke already in progress is dropped without being added to completedStrokes.
                // Pixels already drawn on the preview canvas stay.
                if (moved) {
                    moved = false;
                    synchronized (strokeLock) {
                        currentStroke = null;
                    }
                    invalidate();
                    return true;
                }
                return true;
            }

            case MotionEvent.ACTION_MOVE:
                // The step since the last move is applied, then clamped, then pushed to the view,
                // and startPoint moves on for the next step.
                if (touchMode == 2 || pointerCount >= 2) {
                    float dx = point.x - startPoint.x;
                    float dy = point.y - startPoint.y;

                    baseMatrix.postTranslate(dx, dy);
                    constrainTranslation();
                    setImageMatrix(baseMatrix);

                    startPoint.set(point);
                    return true;
                }
                return true;
        }

        return true;
    }

    /**
     * Prepares the drawing layer for the image (display is the preview, render the full image)
     * on a worker thread, or once the view has a size.
     */
    public void setBitmapIfReady(Bitmap render, Bitmap display) {
        // Each call with a measured view starts a new worker thread with the current view size.
        // Without a size, the bitmaps wait for onSizeChanged.
        if (getWidth() > 0 && getHeight() > 0) {
            new Thread(new BitmapRunnable(this, display, render, getWidth(), getHeight())).start();
        } else {
            pendingRender = render;
            pendingDisplay = display;
        }
    }

    public boolean isEraserMode() {
        return eraserMode;
    }

    public void setDrawingMode(boolean enabled) {
        this.drawingMode = enabled;
    }

    public void setBrushColor(int color) {
        this.brushColor = color;
        // In eraser mode only the field changes; setEraserMode(false) later builds the paint from
        // brushColor.
        if (!eraserMode && brushPaint != null) {
            brushPaint.setColor(color);
            brushPaint.setXfermode(null);
        }
    }

    public void setBrushSize(float size) {
        // Clamped to at least 1, so 0.3 becomes 1.
        this.brushSize = Math.max(1f, size);
        if (!eraserMode && brushPaint != null) {
            brushPaint.setStrokeWidth(this.brushSize);
        }
    }

    public void setEraserMode(boolean enabled) {
        this.eraserMode = enabled;

        // The new paint has its default stroke width, so a size must be applied again through the
        // size setters.
        initPaint(enabled ? 0 : brushColor);

        if (brushPaint == null) return;

        if (enabled) {
            // CLEAR turns drawn pixels on the preview canvas transparent instead of painting over
            // them.
            brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            brushPaint.setXfermode(null);
        }
    }

    public void setEraserSize(float size) {
        // Clamped to at least 1, like the brush size.
        this.eraserSize = Math.max(1f, size);
        if (eraserMode && brushPaint != null) {
            brushPaint.setStrokeWidth(this.eraserSize);
        }
    }
}
