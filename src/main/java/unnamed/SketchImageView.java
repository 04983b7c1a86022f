/*
 * Shows an image that can be zoomed and panned, and records freehand brush or eraser strokes on
 * top of it. onTouchEvent sends single-finger input to drawing when drawing is enabled, and sends
 * everything else to centroid-based panning. Drawn points are mapped back through the inverse
 * image matrix, so strokes are stored in drawable coordinates. When bitmapCanvas, brushPaint and
 * previewBitmap are all set, strokes are also painted into previewBitmap. onDraw then renders that
 * bitmap and a live preview of the current stroke with the same image matrix. The lock guards
 * currentStroke and strokeHistory wherever they are read or changed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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
import android.widget.ImageView;

import java.util.ArrayList;

public final class SketchImageView extends BaseImageView {
  public Matrix zoomMatrix;
  /**
   * Scratch array that getScale and clampTranslation reuse to read zoomMatrix without allocating,
   * indexed by Matrix.MSCALE_X, MTRANS_X and MTRANS_Y.
   */
  public final float[] matrixValues = new float[9];
  private static final byte STATE_IDLE = 1;
  private static final byte STATE_MULTI_TOUCH = 2;
  /**
   * Any ACTION_DOWN on the panning path sets the multi-touch state, even for one finger, so a
   * one-finger drag pans while drawing is off.
   */
  public byte touchState = STATE_IDLE;
  public final PointF lastCentroid = new PointF();
  public final PointF initialCentroid = new PointF();
  /**
   * Set when a second pointer goes down. While it is set, the drawing branch is skipped even with
   * one pointer left, until an ACTION_UP on the panning path clears it.
   */
  public boolean multiTouch = false;
  /**
   * Example: a 1080x1920 view and a 2000x1000 image give min(0.54, 1.92) = 0.54.
   */
  public float fitScale = 1f;
  public boolean drawingEnabled = false;
  public boolean eraserMode = false;
  public boolean strokeStarted = false;
  public float lastX, lastY;
  /**
   * This is compared against distances in image coordinates, so the finger travel needed scales
   * with zoom: at scale 0.5 it takes half the slop on screen.
   */
  public final float touchSlop;
  public Bitmap previewBitmap;
  public Canvas bitmapCanvas;
  public Paint brushPaint;
  public Path strokePath = new Path();
  public Path eraserPath = new Path();
  public float brushSize = 10f;
  public float eraserSize = 20f;
  public int brushColor;
  public float minZoom = 1f, maxZoom = 1f;
  public ScaleGestureDetector scaleDetector;
  public GestureDetector gestureDetector;
  public Matrix drawMatrix = new Matrix();
  public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
  public Matrix inverseMatrix = new Matrix(); // Reusable inverse matrix to reduce allocations
  public OnBaseMatrixReadyListener baseMatrixListener;
  public OnImageReadyListener imageReadyListener;
  public boolean detached = false;
  public boolean ready = false;

  /**
   * Guards currentStroke and strokeHistory between touch handling, onDraw and
   * onDetachedFromWindow.
   */
  public final Object lock = new Object();
  /**
   * Finished strokes in the order they end; only strokes with at least two points are added.
   */
  public final ArrayList<Stroke> strokeHistory = new ArrayList<>();
  public Stroke currentStroke = null;
  public final Paint previewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /**
   * MATRIX scale type makes the view draw its drawable through zoomMatrix; the brush starts as
   * opaque red ARGB.
   */
  public SketchImageView(Context context) {
    super(context, null, 0);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    zoomMatrix = new Matrix();
    setScaleType(ImageView.ScaleType.MATRIX);
    setImageMatrix(zoomMatrix);
    scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this, (byte) 1));
    gestureDetector = new GestureDetector(context, new SketchGestureListener(this, (byte) 0));
    zoomMatrix.setScale(1.0F, 1.0F);
    setImageMatrix(zoomMatrix);
    brushColor = 0xFFFF0000;
    initBrushPaint(brushColor);
  }

  /**
   * Returns the x scale of zoomMatrix. Since the code only scales and translates, this is the
   * current zoom factor.
   */
  public static float scaleOf(SketchImageView view) {
    return view.getScale();
  }

  /**
   * A new Paint is built on every call, which drops any earlier xfermode; setEraserMode reapplies
   * CLEAR afterwards. The width is the size of the current mode.
   */
  public final void initBrushPaint(int color) {
    brushPaint = new Paint();
    brushPaint.setAntiAlias(true);
    brushPaint.setDither(true);
    brushPaint.setColor(color);
    brushPaint.setStyle(Paint.Style.STROKE);
    brushPaint.setStrokeJoin(Paint.Join.ROUND);
    brushPaint.setStrokeCap(Paint.Cap.ROUND);
    brushPaint.setStrokeWidth(eraserMode ? eraserSize : brushSize);
    brushPaint.setFilterBitmap(true);
    brushPaint.setMaskFilter(new android.graphics.BlurMaskFilter(0.2f, android.graphics.BlurMaskFilter.Blur.NORMAL));
  }

  /**
   * Any zoom or pan is discarded on resize: the matrix is reset and the image refitted, but only
   * when a drawable exists.
   */
  @Override public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (getDrawable() != null && getDrawable() != null) {
      zoomMatrix.reset();
      setImageMatrix(zoomMatrix);
      fitToBounds();
    }
  }

  /**
   * Example: a 1000x800 view and a 500x500 image give sx 2 and sy 1.6, so fitScale is 1.6. The
   * scaled image is 800x800, so dx = 100 and dy = 0. The listener is cast to BaseScaleCallback, so
   * it must be one.
   */
  public final void fitToBounds() {
    if (getDrawable() == null || getWidth() <= 0 || getHeight() <= 0) return;
    float vw = getWidth();
    float vh = getHeight();
    float dw = getDrawable().getIntrinsicWidth();
    float dh = getDrawable().getIntrinsicHeight();
    float sx = vw / dw;
    float sy = vh / dh;
    fitScale = Math.min(sx, sy);
    zoomMatrix.setScale(fitScale, fitScale);
    float dx = (vw - dw * fitScale) / 2f;
    float dy = (vh - dh * fitScale) / 2f;
    zoomMatrix.postTranslate(dx, dy);
    setImageMatrix(zoomMatrix);
    if (baseMatrixListener != null) {
      float scale = getScale();
      ((BaseScaleCallback) baseMatrixListener).target.onBaseScale(scale);
    }
  }

  private float getScale() {
    zoomMatrix.getValues(matrixValues);
    return matrixValues[Matrix.MSCALE_X];
  }

  /**
   * Only post-translates zoomMatrix; callers must call setImageMatrix themselves. On an axis where
   * the image is smaller, minX equals maxX, which is the centring offset, so the image stays
   * centred: with vw 1000 and dw 800, minX = maxX = 100, and tx 150 gives dx -50. On an axis where
   * it is larger, edges are held to the view: with dw 1500, maxX is -500, tx 20 gives dx -20, and
   * tx -600 gives dx 100.
   */
  public final void clampTranslation() {
    zoomMatrix.getValues(matrixValues);
    float tx = matrixValues[Matrix.MTRANS_X];
    float ty = matrixValues[Matrix.MTRANS_Y];
    float scale = matrixValues[Matrix.MSCALE_X];
    if (getDrawable() == null) return;
    float dw = getDrawable().getIntrinsicWidth() * scale;
    float dh = getDrawable().getIntrinsicHeight() * scale;
    float vw = getWidth();
    float vh = getHeight();
    float minX = Math.max(0, (vw - dw) / 2f);
    float maxX = vw - dw - minX;
    float minY = Math.max(0, (vh - dh) / 2f);
    float maxY = vh - dh - minY;
    float dx = 0;
    float dy = 0;
    if (tx > minX) dx = minX - tx;
    else if (tx + dw < vw - minX) dx = maxX - tx;
    if (ty > minY) dy = minY - ty;
    else if (ty + dh < vh - minY) dy = maxY - ty;
    zoomMatrix.postTranslate(dx, dy);
  }

  /**
   * Both gesture detectors see every event before the drawing or panning logic runs. Every event
   * is consumed unless the view is disabled.
   */
  @Override public final boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled()) return false;
    if (scaleDetector != null) scaleDetector.onTouchEvent(event);
    if (gestureDetector != null) gestureDetector.onTouchEvent(event);
    boolean multiPointer = event.getPointerCount() > 1;
    if (drawingEnabled && !multiPointer && !multiTouch) {
      // Maps the screen point into drawable coordinates, so strokes stay fixed to the image at any
      // zoom. The reset leaves identity in place if the image matrix cannot be inverted.
      float[] pts = { event.getX(), event.getY() };
      inverseMatrix.reset();
      getImageMatrix().invert(inverseMatrix);
      inverseMatrix.mapPoints(pts);
      float x = pts[0], y = pts[1];
      switch (event.getActionMasked()) {
        // Nothing is painted into the bitmap until the finger passes touchSlop. The eraser records
        // Color.TRANSPARENT as its stroke colour.
        case MotionEvent.ACTION_DOWN:
          if (eraserMode) {
            eraserPath.reset();
            eraserPath.moveTo(x, y);
          } else {
            strokePath.reset();
            strokePath.moveTo(x, y);
          }
          lastX = x;
          lastY = y;
          strokeStarted = false;
          synchronized (lock) {
            int color = eraserMode ? Color.TRANSPARENT : brushColor;
            // initBrushPaint builds a fresh Paint whose stroke width is the size of the current
            // mode.
            float width = brushPaint != null ? brushPaint.getStrokeWidth()
                : (eraserMode ? eraserSize : brushSize);
            currentStroke = new Stroke(color, width, eraserMode);
            currentStroke.points.add(new StrokePoint(x, y));
          }
          invalidate();
          break;
        // lastX stays at the down point until the stroke starts, so the slop is measured from
        // there. Afterwards, moves under one unit are dropped to limit points.
        case MotionEvent.ACTION_MOVE:
          float dx = x - lastX;
          float dy = y - lastY;
          float dist = (float) Math.hypot(dx, dy);
          if (!strokeStarted && dist >= touchSlop) {
            strokeStarted = true;
          }
          if (strokeStarted && dist >= 1.0f) {
            synchronized (lock) {
              if (currentStroke != null) {
                currentStroke.points.add(new StrokePoint(x, y));
              }
            }
            if (bitmapCanvas != null && brushPaint != null && previewBitmap != null) {
              int save = bitmapCanvas.save();
              bitmapCanvas.clipRect(0f, 0f, previewBitmap.getWidth(), previewBitmap.getHeight());
              if (eraserMode) {
                // Each segment uses the previous point as its control and ends at the midpoint.
                // For example, (10,10) to (20,14) ends at (15,12). The whole path is repainted on
                // every move.
                eraserPath.quadTo(lastX, lastY, (lastX + x) / 2f, (lastY + y) / 2f);
                bitmapCanvas.drawPath(eraserPath, brushPaint);
              } else {
                strokePath.quadTo(lastX, lastY, (lastX + x) / 2f, (lastY + y) / 2f);
                bitmapCanvas.drawPath(strokePath, brushPaint);
              }
              bitmapCanvas.restoreToCount(save);
            }
            lastX = x;
            lastY = y;
            invalidate();
          }
          break;
        // Finishes with a straight line to the actual finger position and resets the path for the
        // next stroke.
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          if (!multiTouch && strokeStarted) {
            if (bitmapCanvas != null && brushPaint != null && previewBitmap != null) {
              int save = bitmapCanvas.save();
              bitmapCanvas.clipRect(0f, 0f, previewBitmap.getWidth(), previewBitmap.getHeight());
              if (eraserMode) {
                eraserPath.lineTo(x, y);
                bitmapCanvas.drawPath(eraserPath, brushPaint);
                eraserPath.reset();
              } else {
                strokePath.lineTo(x, y);
                bitmapCanvas.drawPath(strokePath, brushPaint);
                strokePath.reset();
              }
              bitmapCanvas.restoreToCount(save);
            }
          }
          strokeStarted = false;
          multiTouch = false;
          // -1 marks that no last point is held.
          lastX = lastY = -1;
          synchronized (lock) {
            if (currentStroke != null) {
              // The down event already added one point, so adding this one means every stroke
              // started by ACTION_DOWN reaches the two-point check with at least two points.
              currentStroke.points.add(new StrokePoint(x, y));
              // Strokes with fewer than two points are discarded
              if (currentStroke.points.size() < 2) {
                currentStroke = null;
              }
              if (currentStroke != null) {
                strokeHistory.add(currentStroke);
              }
              currentStroke = null;
            }
          }
          invalidate();
          break;
      }
      return true;
    }
    // Averages all pointers: (100,200) and (300,400) give (200,300).
    PointF currentCentroid;
    if (multiPointer) {
      float cx = 0, cy = 0;
      int n = event.getPointerCount();
      for (int i = 0; i < n; i++) {
        cx += event.getX(i);
        cy += event.getY(i);
      }
      currentCentroid = new PointF(cx / n, cy / n);
    } else {
      currentCentroid = new PointF(event.getX(), event.getY());
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        lastCentroid.set(currentCentroid);
        initialCentroid.set(currentCentroid);
        touchState = STATE_MULTI_TOUCH;
        multiTouch = false;
        break;
      // Recomputes the centroid with the new pointer so the next move does not jump. It also ends
      // any stroke in progress, keeping it only if it has two points.
      case MotionEvent.ACTION_POINTER_DOWN:
        PointF newCentroid = new PointF();
        float sx = 0, sy = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
          sx += event.getX(i);
          sy += event.getY(i);
        }
        newCentroid.set(sx / count, sy / count);
        lastCentroid.set(newCentroid);
        touchState = STATE_MULTI_TOUCH;
        multiTouch = true;
        if (strokeStarted) {
          strokeStarted = false;
          synchronized (lock) {
            if (currentStroke != null && currentStroke.points.size() >= 2) {
              strokeHistory.add(currentStroke);
            }
            currentStroke = null;
          }
          invalidate();
        }
        break;
      // Pans by the centroid delta, clamps, then applies the matrix; lastCentroid is updated for
      // the next delta.
      case MotionEvent.ACTION_MOVE:
        if (touchState == STATE_MULTI_TOUCH || multiPointer) {
          float dx = currentCentroid.x - lastCentroid.x;
          float dy = currentCentroid.y - lastCentroid.y;
          zoomMatrix.postTranslate(dx, dy);
          clampTranslation();
          setImageMatrix(zoomMatrix);
          lastCentroid.set(currentCentroid);
        }
        break;
      // Clearing multiTouch lets the next gesture draw again.
      case MotionEvent.ACTION_UP:
        if (multiTouch) {
          lastX = lastY = -1;
          multiTouch = false;
        }
        touchState = STATE_IDLE;
        break;
      // Setting idle stops panning when one pointer remains. lastCentroid still includes the
      // lifted pointer, so the remaining finger's moves are not applied as a pan.
      case MotionEvent.ACTION_POINTER_UP:
        int pointerCount = event.getPointerCount();
        if (pointerCount - 1 == 1) {
          lastX = lastY = -1;
        }
        touchState = STATE_IDLE;
        break;
    }
    return true;
  }

  /**
   * The detached flag makes any later call return right after super. setEnabled(false) makes
   * onTouchEvent return false at its first check.
   */
  @Override public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (detached) return;
    detached = true;
    baseMatrixListener = null;
    imageReadyListener = null;
    setImageDrawable(null);
    setEnabled(false);
    if (strokePath != null) strokePath.reset();
    if (eraserPath != null) eraserPath.reset();
    if (zoomMatrix != null) zoomMatrix.reset();
    if (gestureDetector != null) gestureDetector.setOnDoubleTapListener(null);
    synchronized (lock) {
      strokeHistory.clear();
      currentStroke = null;
    }
    zoomMatrix = null;
    scaleDetector = null;
    gestureDetector = null;
    previewBitmap = null;
    bitmapCanvas = null;
    brushPaint = null;
    strokePath = null;
    eraserPath = null;
    drawMatrix = null;
    bitmapPaint = null;
    inverseMatrix = null;
  }

  public void setOnBaseMatrixReadyListener(OnBaseMatrixReadyListener listener) {
    baseMatrixListener = listener;
  }

  public void setOnImageReadyListener(OnImageReadyListener listener) {
    imageReadyListener = listener;
  }

  /**
   * Sizes are floored at 1, so 0.3 becomes 1. In eraser mode only the field changes;
   * initBrushPaint uses it when brush mode returns.
   */
  public void setBrushSize(float size) {
    brushSize = Math.max(1f, size);
    if (!eraserMode && brushPaint != null) brushPaint.setStrokeWidth(brushSize);
  }

  /**
   * Mirrors setBrushSize: the live paint changes only while erasing.
   */
  public void setEraserSize(float size) {
    eraserSize = Math.max(1f, size);
    if (eraserMode && brushPaint != null) brushPaint.setStrokeWidth(eraserSize);
  }

  /**
   * While erasing, the colour is only stored; setEraserMode(false) applies it through
   * initBrushPaint.
   */
  public void setBrushColor(int color) {
    brushColor = color;
    if (!eraserMode && brushPaint != null) {
      brushPaint.setColor(color);
      brushPaint.setXfermode(null);
    }
  }

  /**
   * With drawing off, single-finger drags go to panning.
   */
  public void setDrawingMode(boolean enabled) {
    drawingEnabled = enabled;
  }

  /**
   * CLEAR makes strokes on bitmapCanvas turn pixels transparent instead of painting colour.
   */
  public void setEraserMode(boolean enabled) {
    eraserMode = enabled;
    initBrushPaint(enabled ? Color.TRANSPARENT : brushColor);
    if (brushPaint != null) {
      if (enabled) {
        brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
      } else {
        brushPaint.setXfermode(null);
      }
    }
  }

  /**
   * Returns -1 when there is no bitmap or it has been recycled; the height getter does the same.
   */
  public int getPreviewBitmapWidth() {
    if (previewBitmap != null && !previewBitmap.isRecycled()) return previewBitmap.getWidth();
    return -1;
  }

  public int getPreviewBitmapHeight() {
    if (previewBitmap != null && !previewBitmap.isRecycled()) return previewBitmap.getHeight();
    return -1;
  }

  /**
   * previewBitmap is drawn with the image matrix, so it lines up with the drawable and with
   * strokes stored in drawable coordinates.
   */
  @Override public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (previewBitmap != null && !previewBitmap.isRecycled()) {
      drawMatrix.set(getImageMatrix());
      canvas.drawBitmap(previewBitmap, drawMatrix, bitmapPaint);
    }
    // Only the reference is taken under the lock; the points are walked after it is released.
    Stroke live;
    synchronized (lock) {
      live = currentStroke;
    }
    // Live preview of the stroke still being drawn
    if (live != null && live.points.size() >= 2 && !live.isEraser && previewBitmap != null) {
      drawMatrix.set(getImageMatrix());
      canvas.save();
      canvas.concat(drawMatrix);
      canvas.clipRect(0f, 0f, previewBitmap.getWidth(), previewBitmap.getHeight());
      Paint p = previewPaint;
      p.setStyle(Paint.Style.STROKE);
      p.setStrokeJoin(Paint.Join.ROUND);
      p.setStrokeCap(Paint.Cap.ROUND);
      p.setStrokeWidth(live.strokeWidth);
      if (live.isEraser) {
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        p.setMaskFilter(null);
      } else {
        p.setXfermode(null);
        p.setColor(live.color);
        p.setMaskFilter(null);
      }
      // Rebuilds the same midpoint quadratic curve that onTouchEvent paints, so the preview
      // matches the bitmap.
      if (live.points.size() >= 2) {
        android.graphics.Path path = new android.graphics.Path();
        StrokePoint p0 = (StrokePoint) live.points.get(0);
        path.moveTo(p0.x, p0.y);
        float pmx = p0.x, pmy = p0.y;
        for (int i = 1; i < live.points.size(); i++) {
          StrokePoint pt = (StrokePoint) live.points.get(i);
          float cx = (pmx + pt.x) / 2f;
          float cy = (pmy + pt.y) / 2f;
          path.quadTo(pmx, pmy, cx, cy);
          pmx = pt.x;
          pmy = pt.y;
        }
        canvas.drawPath(path, p);
      }
      canvas.restore();
    }
  }
}
