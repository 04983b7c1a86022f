/*
 * Crop overlay that dims the image, leaves a clear window over cropRect, and draws a border,
 * corner brackets and a thirds grid. Touching the overlay moves or resizes that window. Touch-down
 * picks a drag mode from the corner, edge or interior that was hit. Each move applies the delta,
 * re-fits any fixed ratio, enforces the minimum size and clamps to the image bounds. Those bounds
 * come lazily from CropView2.getFittedImageRect and stay cached until reset. A ratio requested
 * before the first default crop waits in pendingAspectRatio until applyDefaultCrop runs, which
 * onSizeChanged triggers while waitingForSize is set.
 */
package editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class CropView extends View {
    public final Paint shadePaint = new Paint();
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF cropRect = new RectF();
    /**
     * Touch slop around corners and edges: 24 dp, for example 72 px at density 3.
     */
    public final float handleRadius;
    /**
     * Smallest width and height the crop box may take: 40 dp, for example 120 px at density 3.
     */
    public final float minCropSize;
    public ImageView imageView;
    public ViewportLayoutListener layoutListener;
    /**
     * Width-to-height ratio read as x / y. Null means free-form cropping.
     */
    public android.graphics.PointF aspectRatio = null;
    // 1 = none, 2 = move, 3-6 = corners (TL, TR, BL, BR), 7-10 = edges (left, top, right, bottom)
    public int dragMode = 1;
    /**
     * Position of the previous event, not of the gesture start, so each move applies only the
     * incremental delta.
     */
    public float touchStartX, touchStartY;
    /**
     * Ratio requested before aspectReady. applyDefaultCrop applies it once and then clears it.
     */
    public android.graphics.PointF pendingAspectRatio = null;
    /**
     * When true, applyDefaultCrop takes the ratio from the shown bitmap's size instead of
     * pendingAspectRatio. A deferred request clears it.
     */
    public boolean aspectFromImage = false;
    /**
     * Set by applyDefaultCrop. Until then setAspectRatioDeferred stores ratios instead of applying
     * them.
     */
    public boolean aspectReady = false;
    /**
     * Snapshot of cropRect taken before each resize step, so a step that breaks the minimum size
     * can be undone.
     */
    public final android.graphics.RectF startRect = new android.graphics.RectF();
    /**
     * Cached image rectangle in view coordinates, used for shading and clamping. Empty means no
     * bounds are known yet.
     */
    public final android.graphics.RectF imageBounds = new android.graphics.RectF();
    public boolean imageBoundsLoaded = false;
    /**
     * While set, the next size change with both sides positive calls applyDefaultCrop.
     */
    public boolean waitingForSize = false;

    public CropView(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_HARDWARE, null);
        shadePaint.setColor(Color.argb(150, 0, 0, 0));
        borderPaint.setStyle(Paint.Style.STROKE);
        final float d = getResources().getDisplayMetrics().density;
        borderPaint.setStrokeWidth(2f * d);
        borderPaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(Color.WHITE);
        handleRadius = 24f * d;
        minCropSize = 40f * d;
    }

    /**
     * Draws an L-shaped bracket at whichever corner of r equals (x, y), with both arms pointing
     * into the box. Each arm is len long and sw thick; at density 2 that is 36 px by max(stroke,
     * 6) px. Matching uses exact float equality, so a point on no corner draws nothing. Each call
     * also recolours handlePaint to the border colour.
     */
    public final void drawCorner(Canvas c, float x, float y, RectF r) {
        final float d = getResources().getDisplayMetrics().density;
        final float len = 18f * d;
        final float sw = Math.max(borderPaint.getStrokeWidth(), 3f * d);
        int borderColor = borderPaint.getColor();
        handlePaint.setColor(borderColor);
        handlePaint.setStyle(Paint.Style.FILL);
        if (x == r.left && y == r.top) {
            c.drawRect(x, y, x + len, y + sw, handlePaint);
            c.drawRect(x, y, x + sw, y + len, handlePaint);
        } else if (x == r.right && y == r.top) {
            c.drawRect(x - len, y, x, y + sw, handlePaint);
            c.drawRect(x - sw, y, x, y + len, handlePaint);
        } else if (x == r.left && y == r.bottom) {
            c.drawRect(x, y - sw, x + len, y, handlePaint);
            c.drawRect(x, y - len, x + sw, y, handlePaint);
        } else if (x == r.right && y == r.bottom) {
            c.drawRect(x - len, y - sw, x, y, handlePaint);
            c.drawRect(x - sw, y - len, x, y, handlePaint);
        }
    }

    @Override
    public final void onDraw(Canvas c) {
        super.onDraw(c);
        // An all-zero rectangle means no crop has been placed yet, so nothing is drawn.
        if (cropRect.left == 0 && cropRect.top == 0 && cropRect.right == 0 && cropRect.bottom == 0) return;
        // Lazy bounds load, as in applyDefaultCrop and clampToImage. A null result leaves the
        // bounds empty and is retried on the next draw.
        if (!imageBoundsLoaded && imageView != null) {
            RectF r = CropView2.getFittedImageRect(imageView);
            if (r != null) {
                imageBounds.set(r);
                imageBoundsLoaded = true;
            } else {
                imageBounds.setEmpty();
            }
        }
        RectF bounds;
        if (imageBoundsLoaded && !imageBounds.isEmpty()) {
            // Bounds are rounded outward to whole pixels so partly covered edge pixels are shaded
            // too; for example 10.4..200.6 becomes 10..201.
            bounds = new RectF(imageBounds);
            bounds.left = (float) Math.floor(bounds.left);
            bounds.top = (float) Math.floor(bounds.top);
            bounds.right = (float) Math.ceil(bounds.right);
            bounds.bottom = (float) Math.ceil(bounds.bottom);
        } else {
            // With no image bounds, the whole view is shaded.
            bounds = new RectF(0, 0, getWidth(), getHeight());
        }
        // Shade and CLEAR rect go into an offscreen layer, so the clear removes only the shade
        // under the crop box, not what lies beneath the view.
        int layer = c.saveLayer(0, 0, getWidth(), getHeight(), null);
        shadePaint.setStyle(Paint.Style.FILL);
        c.drawRect(bounds, shadePaint);
        Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        c.drawRect(cropRect, clearPaint);
        c.restoreToCount(layer);
        // Insetting by half the stroke keeps the border inside cropRect; a 4 px stroke is inset by
        // 2 px.
        float hs = borderPaint.getStrokeWidth() / 2f;
        RectF b = new RectF(cropRect);
        b.inset(hs, hs);
        c.drawRect(b, borderPaint);
        // The corners are passed b's own coordinates, which drawCorner's exact comparisons rely
        // on.
        drawCorner(c, b.left, b.top, b);
        drawCorner(c, b.right, b.top, b);
        drawCorner(c, b.left, b.bottom, b);
        drawCorner(c, b.right, b.bottom, b);
        // Two lines per axis, at one and two thirds of the inset box, form the grid.
        float stepX = b.width() / 3f, stepY = b.height() / 3f;
        for (int i = 1; i <= 2; i++) {
            float x = b.left + stepX * i;
            c.drawLine(x, b.top, x, b.bottom, borderPaint);
            float y = b.top + stepY * i;
            c.drawLine(b.left, y, b.right, y, borderPaint);
        }
    }

    /**
     * Shrinks cropRect about its centre to the ratio, keeping the side that fits. For example, a
     * 300x200 box with ratio 1:1 gives 1.5 > 1, so the width becomes 200. It then clamps, enforces
     * the minimum size and redraws. A null ratio only removes the constraint and leaves the
     * rectangle unchanged.
     */
    public void setAspectRatio(android.graphics.PointF ratio) {
        aspectRatio = ratio;
        if (aspectRatio != null) {
            float cx = cropRect.centerX(), cy = cropRect.centerY();
            float w = cropRect.width(), h = cropRect.height();
            float target = aspectRatio.x / aspectRatio.y;
            if (w / h > target) {
                w = h * target;
            } else {
                h = w / target;
            }
            cropRect.set(cx - w / 2f, cy - h / 2f, cx + w / 2f, cy + h / 2f);
            clampToImage();
            enforceMinSize();
            postInvalidateOnAnimation();
        }
    }

    /**
     * Before the default crop exists, the ratio is only stored, and aspectFromImage is cleared so
     * this explicit ratio wins in applyDefaultCrop.
     */
    public void setAspectRatioDeferred(android.graphics.PointF ratio) {
        if (aspectReady) {
            setAspectRatio(ratio);
        } else {
            pendingAspectRatio = ratio;
            aspectFromImage = false;
        }
    }

    /**
     * ACTION_DOWN classifies the touch, ACTION_MOVE applies per-mode deltas, and ACTION_UP or
     * ACTION_CANCEL return to mode 1. All of these consume the event; other actions go to the
     * superclass.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                touchStartY = event.getY();
                float x = touchStartX, y = touchStartY;
                // Corners are tested first, in the order TL, TR, BL, BR, so on a small box with
                // overlapping circles the earliest corner wins.
                float d = (float) Math.hypot(x - cropRect.left, y - cropRect.top);
                if (d <= handleRadius) {
                    dragMode = 3;
                } else {
                    d = (float) Math.hypot(x - cropRect.right, y - cropRect.top);
                    if (d <= handleRadius) {
                        dragMode = 4;
                    } else {
                        d = (float) Math.hypot(x - cropRect.left, y - cropRect.bottom);
                        if (d <= handleRadius) {
                            dragMode = 5;
                        } else {
                            d = (float) Math.hypot(x - cropRect.right, y - cropRect.bottom);
                            if (d <= handleRadius) {
                                dragMode = 6;
                            } else if (Math.abs(x - cropRect.left) <= handleRadius && y >= cropRect.top && y <= cropRect.bottom) {
                                dragMode = 7;
                            } else if (Math.abs(x - cropRect.right) <= handleRadius && y >= cropRect.top && y <= cropRect.bottom) {
                                dragMode = 9;
                            } else if (Math.abs(y - cropRect.top) <= handleRadius && x >= cropRect.left && x <= cropRect.right) {
                                dragMode = 8;
                            } else if (Math.abs(y - cropRect.bottom) <= handleRadius && x >= cropRect.left && x <= cropRect.right) {
                                dragMode = 10;
                            } else {
                                // A touch inside the box moves it. Anywhere else is mode 1, which
                                // ignores moves.
                                dragMode = cropRect.contains(x, y) ? 2 : 1;
                            }
                        }
                    }
                }
                // Keeps ancestor views from intercepting the rest of the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float cmx = event.getX(), cmy = event.getY();
                float dx = cmx - touchStartX, dy = cmy - touchStartY;
                if (dragMode == 2) {
                    // Moving keeps the size. clampToImage then slides the box back inside the
                    // image bounds.
                    cropRect.offset(dx, dy);
                    clampToImage();
                } else if (dragMode == 1) {
                } else {
                    startRect.set(cropRect);
                    switch (dragMode) {
                        case 3:
                            cropRect.left += dx;
                            cropRect.top += dy;
                            break;
                        case 4:
                            cropRect.right += dx;
                            cropRect.top += dy;
                            break;
                        case 5:
                            cropRect.left += dx;
                            cropRect.bottom += dy;
                            break;
                        case 6:
                            cropRect.right += dx;
                            cropRect.bottom += dy;
                            break;
                        case 8:
                            cropRect.top += dy;
                            break;
                        case 10:
                            cropRect.bottom += dy;
                            break;
                        case 7:
                            cropRect.left += dx;
                            break;
                        case 9:
                            cropRect.right += dx;
                            break;
                    }
                    // With a fixed ratio, corners keep the dragged width and rederive the height
                    // from the opposite edge: top corners move top, bottom corners move bottom.
                    // Side edges rederive height about the vertical centre, and top or bottom
                    // edges rederive width about the horizontal centre. For example, at 16:9 a
                    // width of 320 gives a height of 180.
                    if (aspectRatio != null) {
                        float target = aspectRatio.x / aspectRatio.y;
                        switch (dragMode) {
                            case 3:
                            case 4:
                            case 5:
                            case 6: {
                                float newH = cropRect.width() / target;
                                switch (dragMode) {
                                    case 3:
                                    case 4:
                                        cropRect.top = cropRect.bottom - newH;
                                        break;
                                    case 5:
                                    case 6:
                                        cropRect.bottom = cropRect.top + newH;
                                        break;
                                }
                                break;
                            }
                            case 7:
                            case 9: {
                                float newH = cropRect.width() / target;
                                float cy = (cropRect.top + cropRect.bottom) / 2f;
                                cropRect.top = cy - newH / 2f;
                                cropRect.bottom = cy + newH / 2f;
                                break;
                            }
                            case 8:
                            case 10: {
                                float newW = cropRect.height() * target;
                                float cx = (cropRect.left + cropRect.right) / 2f;
                                cropRect.left = cx - newW / 2f;
                                cropRect.right = cx + newW / 2f;
                                break;
                            }
                        }
                    }
                    // Guards against inverted or too-small boxes, such as an edge dragged past
                    // its opposite one, by reverting to the pre-move rectangle.
                    if (cropRect.width() < minCropSize || cropRect.height() < minCropSize) cropRect.set(startRect);
                    // After the revert check, the minimum size is enforced first, and then the box
                    // is fitted to the image.
                    enforceMinSize();
                    clampToImage();
                }
                // The next delta is measured from this event.
                touchStartX = cmx;
                touchStartY = cmy;
                postInvalidateOnAnimation();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Mode 1 makes any stray move before the next down do nothing.
                dragMode = 1;
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Grows any side below minCropSize to exactly minCropSize about its centre. For example, width
     * 30 at centre 100 with a minimum of 120 becomes 40..160. It never shrinks a side and does not
     * re-clamp to the image.
     */
    public final void enforceMinSize() {
        float w = cropRect.width(), h = cropRect.height();
        if (w < minCropSize) {
            float cx = cropRect.centerX();
            cropRect.left = cx - minCropSize / 2f;
            cropRect.right = cx + minCropSize / 2f;
        }
        if (h < minCropSize) {
            float cy = cropRect.centerY();
            cropRect.top = cy - minCropSize / 2f;
            cropRect.bottom = cy + minCropSize / 2f;
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Resizing matters only while a default crop is pending.
        if (waitingForSize && w > 0 && h > 0) applyDefaultCrop();
    }

    /**
     * Detaches the layout listener and drops the image, cached bounds and aspect state so a new
     * image can be attached. cropRect, aspectRatio and dragMode keep their values.
     */
    public final void reset() {
        if (imageView != null && layoutListener != null) {
            imageView.removeOnLayoutChangeListener(layoutListener);
        }
        layoutListener = null;
        imageView = null;
        waitingForSize = false;
        imageBoundsLoaded = false;
        imageBounds.setEmpty();
        aspectReady = false;
        pendingAspectRatio = null;
        aspectFromImage = false;
    }

    /**
     * Places a crop box inset 10% from each side of the image bounds. For example, bounds 0..1000
     * by 0..500 give 100..900 by 50..450. It then marks ratios ready and applies the bitmap's own
     * ratio or the pending one. It returns early, leaving waitingForSize set, when there is no
     * image view or no bounds.
     */
    public final void applyDefaultCrop() {
        if (imageView == null) return;
        if (!imageBoundsLoaded) {
            RectF r = CropView2.getFittedImageRect(imageView);
            if (r != null) {
                imageBounds.set(r);
                imageBoundsLoaded = true;
            } else {
                imageBounds.setEmpty();
            }
        }
        if (imageBounds.isEmpty()) return;
        float dx = imageBounds.width() * 0.1f;
        float dy = imageBounds.height() * 0.1f;
        cropRect.set(imageBounds.left + dx, imageBounds.top + dy, imageBounds.right - dx, imageBounds.bottom - dy);
        enforceMinSize();
        aspectReady = true;
        // The image-derived ratio takes precedence, and this branch leaves pendingAspectRatio as
        // it is.
        if (aspectFromImage) {
            aspectFromImage = false;
            if (this.imageView != null) {
                // Only a BitmapDrawable with positive dimensions yields a ratio; 4000x3000 gives
                // 4:3.
                Drawable d = this.imageView.getDrawable();
                if (d instanceof BitmapDrawable) {
                    Bitmap b = ((BitmapDrawable) d).getBitmap();
                    if (b != null && b.getWidth() > 0 && b.getHeight() > 0)
                        setAspectRatio(new PointF(b.getWidth(), b.getHeight()));
                }
            }
        } else if (pendingAspectRatio != null) {
            android.graphics.PointF pr = pendingAspectRatio;
            // Cleared before use so the ratio is applied only once.
            pendingAspectRatio = null;
            setAspectRatio(pr);
        }
        postInvalidateOnAnimation();
        waitingForSize = false;
    }

    /**
     * Keeps cropRect inside imageBounds. It first slides the box back on each axis. If the box is
     * still over half a pixel too wide or tall, it trims the overhang, re-fits the ratio about the
     * centre, trims again and enforces the minimum size. It does nothing without an image view or
     * bounds, or when the box already fits.
     */
    public final void clampToImage() {
        if (imageView == null) return;
        if (!imageBoundsLoaded) {
            RectF r = CropView2.getFittedImageRect(imageView);
            if (r != null) {
                imageBounds.set(r);
                imageBoundsLoaded = true;
            } else {
                imageBounds.setEmpty();
            }
        }
        if (imageBounds.isEmpty()) return;
        if (imageBounds.contains(cropRect)) return;
        // Left and top are corrected before right and bottom. So a box wider than the bounds, such
        // as 0..1200 in 100..1100, ends at -100..1100: flush right, overhanging left.
        if (cropRect.left < imageBounds.left) cropRect.offset(imageBounds.left - cropRect.left, 0);
        if (cropRect.top < imageBounds.top) cropRect.offset(0, imageBounds.top - cropRect.top);
        if (cropRect.right > imageBounds.right) cropRect.offset(imageBounds.right - cropRect.right, 0);
        if (cropRect.bottom > imageBounds.bottom) cropRect.offset(0, imageBounds.bottom - cropRect.bottom);
        // The 0.5 px tolerance absorbs float rounding; a width of 800.3 against bounds of 800
        // counts as fitting.
        boolean tooWide = cropRect.width() - imageBounds.width() > 0.5f;
        boolean tooTall = cropRect.height() - imageBounds.height() > 0.5f;
        if (tooWide || tooTall) {
            if (cropRect.left < imageBounds.left) cropRect.left = imageBounds.left;
            if (cropRect.top < imageBounds.top) cropRect.top = imageBounds.top;
            if (cropRect.right > imageBounds.right) cropRect.right = imageBounds.right;
            if (cropRect.bottom > imageBounds.bottom) cropRect.bottom = imageBounds.bottom;
            if (aspectRatio != null) {
                float target = aspectRatio.x / aspectRatio.y;
                float w = cropRect.width(), h = cropRect.height();
                float cx = cropRect.centerX(), cy = cropRect.centerY();
                // For example, with trimmed 1000x500 and ratio 1:1, 2 > 1, so the width becomes
                // 500 about the centre.
                if (w / h > target) {
                    float maxW = h * target;
                    cropRect.left = cx - maxW / 2f;
                    cropRect.right = cx + maxW / 2f;
                } else {
                    float maxH = w / target;
                    cropRect.top = cy - maxH / 2f;
                    cropRect.bottom = cy + maxH / 2f;
                }
                if (cropRect.left < imageBounds.left) cropRect.left = imageBounds.left;
                if (cropRect.top < imageBounds.top) cropRect.top = imageBounds.top;
                if (cropRect.right > imageBounds.right) cropRect.right = imageBounds.right;
                if (cropRect.bottom > imageBounds.bottom) cropRect.bottom = imageBounds.bottom;
            }
            enforceMinSize();
            // Only the trimming path redraws here; after a plain slide, callers redraw.
            postInvalidateOnAnimation();
        }
    }

    /**
     * Returns a copy in view coordinates, so callers cannot alter the internal rectangle.
     */
    public android.graphics.RectF getCropRect() {
        return new android.graphics.RectF(cropRect);
    }
}
