/*
 * Draws a crop rectangle over an ImageView's drawable: a shade outside it, a white border,
 * L-shaped corner handles and a 3x3 grid. Touch drags move the rectangle or resize it by corner or
 * edge. Every change is pulled back inside imageRect, kept at least minCropSize on each axis, and
 * optionally locked to aspectRatio. cropRect and imageRect are both in view coordinates, and
 * imageRect is cached until reset clears imageRectValid. resetCropRect needs imageView set and
 * non-empty drawable bounds. Until it succeeds, layoutReady stays false and setAspectRatioDeferred
 * only stores the requested ratio for resetCropRect to apply later.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

/**
 * Crop selection view with translucent shade outside crop area
 * and white border for resizing/moving the rectangle.
 */
public final class CropOverlayView extends View {
    /**
     * Fills the image area, then gets a hole cut out where cropRect is, so only the region outside
     * the crop is darkened.
     */
    public final Paint shadePaint = new Paint();
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final RectF cropRect = new RectF();
    /**
     * Width-to-height lock read as x / y; null means free resizing.
     */
    public PointF aspectRatio = null;

    public final float cornerTouchRadius; // touch area for handles
    public final float minCropSize; // min size in px for cropRect

    // interaction
    public byte dragMode = 1;
    /**
     * Rewritten on every move event, so each move applies only the delta since the previous event,
     * not since the finger went down.
     */
    public float touchDownX, touchDownY;

    /**
     * Optional pending aspect ratio to apply once the first laid-out size & crop rect are available.
     * Set by setAspectRatioDeferred().
     */
    public PointF pendingAspectRatio = null;

    /**
     * Flag to indicate that the pending aspect ratio should be derived from the drawable at
     * first layout. Cleared by {@link #setAspectRatioDeferred(PointF)}.
     */
    public boolean pendingAspectFromDrawable = false;

    /**
     * True once the crop rect has been computed from the image bounds (false after reset()).
     * Until then, setAspectRatioDeferred() calls will be deferred and applied when layout occurs.
     */
    public boolean layoutReady = false;

    /** Optional image view used to compute the drawable bounds for pixel-perfect mapping. */
    public android.widget.ImageView imageView;

    // temporary for resize logic
    public final RectF startRect = new RectF();

    /** Listener reference to allow removal from the ImageView when reset/updated. */
    public LayoutChangeListener layoutListener;

    /**
     * The bounds where drawable "resides" in the ImageView object
     */
    public final RectF imageRect = new RectF();

    /**
     * Indicates if the information in imageRect is up to date
     */
    public boolean imageRectValid = false;

    /**
     * Flag that the view is waiting for a valid layout size before computing the crop rect.
     * Cleared by reset() and once a resetCropRect() pass succeeds.
     */
    public boolean awaitingLayout = false;

    public CropOverlayView(Context context) {
        super(context);
        // Makes sure onDraw is called even though the view has no background.
        setWillNotDraw(false);

        // ensure correct color handling for PorterDuff.Mode.CLEAR
        setLayerType(LAYER_TYPE_HARDWARE, null);
        // Alpha 0x96 is 150 of 255, so the image stays visible under the shade.
        shadePaint.setColor(0x96000000); // translucent black

        framePaint.setStyle(Paint.Style.STROKE);
        // At density 3 the stroke is 6px. onDraw insets the border by half of it.
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(0xFFFFFFFF); // white

        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(0xFFFFFFFF); // white

        // At density 3 the handle radius is 72px and the minimum crop side is 120px.
        cornerTouchRadius = 24 * getResources().getDisplayMetrics().density; // touch-friendly
        minCropSize = 40 * getResources().getDisplayMetrics().density;  // avoid tiny boxes
    }

    /**
     * Draws nothing until cropRect holds a non-zero rectangle, which first happens in
     * resetCropRect.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (cropRect.left == 0 &&
                cropRect.top == 0 &&
                cropRect.right == 0 &&
                cropRect.bottom == 0) // do not draw until cropRect is set
            return;

        // Determine actual image bounds (handles matrix, scaling, etc.).
        // Avoid forcing a re-layout during onDraw. If imageRect hasn't been validated yet,
        // updateImageRect() will fetch the bounds from the imageView immediately.
        updateImageRect();

        RectF bounds;
        // Shades only the drawable's area when its bounds are known, and the whole view otherwise.
        // The floor and ceil snapping turns a left of 10.4 into 10 and a right of 250.6 into 251.
        if (imageRectValid && !imageRect.isEmpty())
        {
            bounds = new RectF(imageRect);
            // Use conservative pixel snapping to ensure the shade fully covers the area outside the crop.
            // Using floor for the shade top/left ensures the shade starts at the previous integer pixel if fractional
            // making the shade slightly wider to avoid any image pixels showing. Use ceil for right/bottom.
            bounds.left = (float) Math.floor(bounds.left);
            bounds.top = (float) Math.floor(bounds.top);
            bounds.right = (float) Math.ceil(bounds.right);
            bounds.bottom = (float) Math.ceil(bounds.bottom);
        }
        else
            bounds = new RectF(0, 0, getWidth(), getHeight());

        // Shade and hole go into an offscreen layer, so CLEAR erases only the shade.
        // restoreToCount then composites the layer with the hole onto the view.
        int j = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        shadePaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(bounds, shadePaint);

        // create hole in shade
        Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(cropRect, clearPaint);
        canvas.restoreToCount(j);

        // draw border
        float half = framePaint.getStrokeWidth() / 2f;
        RectF borderRect = new RectF(cropRect);
        borderRect.inset(half, half);
        canvas.drawRect(borderRect, framePaint);

        // corner handles (L-shaped)
        drawCornerHandle(canvas, borderRect.left, borderRect.top, borderRect);
        drawCornerHandle(canvas, borderRect.right, borderRect.top, borderRect);
        drawCornerHandle(canvas, borderRect.left, borderRect.bottom, borderRect);
        drawCornerHandle(canvas, borderRect.right, borderRect.bottom, borderRect);

        // 3x3 grid lines
        float thirdW = borderRect.width() / 3f;
        float thirdH = borderRect.height() / 3f;
        for (int i = 1; i <= 2; i++) {
            float x = borderRect.left + i * thirdW;
            canvas.drawLine(x, borderRect.top, x, borderRect.bottom, framePaint);
            float y = borderRect.top + i * thirdH;
            canvas.drawLine(borderRect.left, y, borderRect.right, y, framePaint);
        }
    }

    /**
     * Chooses the corner by exact equality of (cx, cy) with rect's edges, so a point matching no
     * corner draws nothing. Each arm runs inward, 18dp long and max(frame stroke, 3dp) thick; at
     * density 3 that is 54px by 9px. When two corners coincide in a flat rect, the first matching
     * branch wins.
     */
    public final void drawCornerHandle(Canvas c, float cx, float cy, RectF rect) {
        final float handleSize = 18 * getResources().getDisplayMetrics().density;
        // thickness: the frame's stroke width, but at least 3dp
        // so the L-handles are always clearly visible
        float paintStroke = framePaint.getStrokeWidth();
        float strokeW = Math.max(paintStroke, 3f * getResources().getDisplayMetrics().density);
        // use framePaint's color so handles match the frame
        handlePaint.setColor(framePaint.getColor());
        handlePaint.setStyle(Paint.Style.FILL);

        // For each corner, draw two rectangles (horizontal and vertical arms) so the L is filled
        if (cx == rect.left && cy == rect.top) { // TL
            c.drawRect(cx, cy, cx + handleSize, cy + strokeW, handlePaint);
            c.drawRect(cx, cy, cx + strokeW, cy + handleSize, handlePaint);
        }
        else if (cx == rect.right && cy == rect.top) { // TR
            c.drawRect(cx - handleSize, cy, cx, cy + strokeW, handlePaint);
            c.drawRect(cx - strokeW, cy, cx, cy + handleSize, handlePaint);
        }
        else if (cx == rect.left && cy == rect.bottom) { // BL
            c.drawRect(cx, cy - strokeW, cx + handleSize, cy, handlePaint);
            c.drawRect(cx, cy - handleSize, cx + strokeW, cy, handlePaint);
        }
        else if (cx == rect.right && cy == rect.bottom) { // BR
            c.drawRect(cx - handleSize, cy - strokeW, cx, cy, handlePaint);
            c.drawRect(cx - strokeW, cy - handleSize, cx, cy, handlePaint);
        }
    }

    /**
     * Retries the first crop layout on each size change while awaitingLayout is set. The flag
     * clears only when resetCropRect succeeds, so an empty image rect leads to another try on the
     * next change.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // compute the crop rect once a valid size is known
        if (awaitingLayout && w > 0 && h > 0) {
            resetCropRect();
        }
    }

    /**
     * ACTION_DOWN chooses the mode and returns true so this view receives the rest of the gesture.
     * Other masked actions, such as extra pointers, go to the superclass.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                dragMode = getDragMode(touchDownX, touchDownY);
                // Stops the parent from taking over the gesture, for example to scroll.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;

            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                float dx = x - touchDownX;
                float dy = y - touchDownY;

                // Mode 2 moves the whole rectangle and then only shifts it back inside the image.
                if (dragMode == 2) {
                    cropRect.offset(dx, dy);
                    clampCropRect();
                }
                else if (dragMode != 1) {
                    // Snapshot taken so the rectangle can be restored if this move leaves it under
                    // 1px on either side.
                    startRect.set(cropRect);

                    // apply delta by handle
                    switch (dragMode) {
                        case 3: // TL
                            cropRect.left += dx;
                            cropRect.top += dy;
                            break;
                        case 4: // TR
                            cropRect.right += dx;
                            cropRect.top += dy;
                            break;
                        case 5: // BL
                            cropRect.left += dx;
                            cropRect.bottom += dy;
                            break;
                        case 6: // BR
                            cropRect.right += dx;
                            cropRect.bottom += dy;
                            break;
                        case 7: // LEFT
                            cropRect.left += dx;
                            break;
                        case 8: // TOP
                            cropRect.top += dy;
                            break;
                        case 9: // RIGHT
                            cropRect.right += dx;
                            break;
                        case 10: // BOTTOM
                            cropRect.bottom += dy;
                            break;
                    }

                    // maintain aspect ratio by adjusting the axis being dragged
                    if (aspectRatio != null) {
                        float ratio = aspectRatio.x / aspectRatio.y;
                        switch (dragMode) {
                            case 3:
                            case 4:
                            case 5:
                            case 6: {
                                float newH = cropRect.width() / ratio;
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
                            case 9: { // horizontal -> adjust height around center
                                float newH = cropRect.width() / ratio;
                                float centerY = (cropRect.top + cropRect.bottom) / 2f;
                                cropRect.top = centerY - newH / 2f;
                                cropRect.bottom = centerY + newH / 2f;
                                break;
                            }
                            case 8:
                            case 10: { // vertical -> adjust width around center
                                float newW = cropRect.height() * ratio;
                                float centerX = (cropRect.left + cropRect.right) / 2f;
                                cropRect.left = centerX - newW / 2f;
                                cropRect.right = centerX + newW / 2f;
                                break;
                            }
                        }
                    }

                    // enforce min size without breaking aspect lock
                    enforceMinSize();
                    // keep the edge opposite the dragged handle where it was
                    if (dragMode == 3 || dragMode == 5 || dragMode == 7)
                        cropRect.offset(startRect.right - cropRect.right, 0);
                    else if (dragMode == 4 || dragMode == 6 || dragMode == 9)
                        cropRect.offset(startRect.left - cropRect.left, 0);
                    if (dragMode == 3 || dragMode == 4 || dragMode == 8)
                        cropRect.offset(0, startRect.bottom - cropRect.bottom);
                    else if (dragMode == 5 || dragMode == 6 || dragMode == 10)
                        cropRect.offset(0, startRect.top - cropRect.top);

                    // avoid degenerate rect
                    if (cropRect.width() < 1f || cropRect.height() < 1f) {
                        cropRect.set(startRect);
                    }

                    clampCropRect();
                }

                touchDownX = x;
                touchDownY = y;
                // ensure UI reflects the new cropRect immediately
                postInvalidateOnAnimation();
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Back to mode 1 so a stray move without a new down event changes nothing.
                dragMode = 1;
                return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Returns 1 none, 2 move, 3 to 6 for the TL, TR, BL and BR corners, and 7 to 10 for the left,
     * top, right and bottom edges. Corners are tested first by distance within cornerTouchRadius,
     * then edge bands within the rect's span, then the inside. With r = 72, a touch at (left+30,
     * top+40) is 50px from the top-left corner and returns 3. When the rect is smaller than 2r the
     * zones overlap, and the earlier test wins.
     */
    private byte getDragMode(float x, float y) {
        float r = cornerTouchRadius;

        if ((float) Math.hypot(x - cropRect.left, y - cropRect.top) <= r) return 3; // TL
        if ((float) Math.hypot(x - cropRect.right, y - cropRect.top) <= r) return 4; // TR
        if ((float) Math.hypot(x - cropRect.left, y - cropRect.bottom) <= r) return 5; // BL
        if ((float) Math.hypot(x - cropRect.right, y - cropRect.bottom) <= r) return 6; // BR

        if (Math.abs(x - cropRect.left) <= r && y >= cropRect.top && y <= cropRect.bottom) return 7; // LEFT
        if (Math.abs(x - cropRect.right) <= r && y >= cropRect.top && y <= cropRect.bottom) return 9; // RIGHT
        if (Math.abs(y - cropRect.top) <= r && x >= cropRect.left && x <= cropRect.right) return 8; // TOP
        if (Math.abs(y - cropRect.bottom) <= r && x >= cropRect.left && x <= cropRect.right) return 10; // BOTTOM

        if (cropRect.contains(x, y)) return 2; // MOVE
        return 1; // NONE
    }

    /**
     * Compute the ImageView's drawable bounds in view coordinates if possible.
     * Marks imageRectValid so onDraw can use the true drawable rect when available.
     */
    public final void updateImageRect() {
        if (!imageRectValid) {
            if (imageView != null) {
                RectF r = ImageViewUtils.getDrawableBounds(imageView);
                if (r != null) {
                    imageRect.set(r);
                    imageRectValid = true;
                }
                else
                    imageRect.setEmpty();
            }
        }
    }

    /**
     * Keep the crop rect within the image bounds, if an image view is attached and its bounds are known.
     * If the crop rect is larger than the image rect it will be shrunk to fit.
     * If aspectRatio is set, shrink maintains ratio around the crop rect's center.
     */
    public final void clampCropRect() {
        if (imageView != null)
        {
            updateImageRect();
            if (!imageRect.isEmpty() && !imageRect.contains(cropRect))
            {
                // shift into bounds if it partially exceeds
                if (cropRect.left < imageRect.left) cropRect.offset(imageRect.left - cropRect.left, 0);
                if (cropRect.top < imageRect.top) cropRect.offset(0, imageRect.top - cropRect.top);
                if (cropRect.right > imageRect.right) cropRect.offset(imageRect.right - cropRect.right, 0);
                if (cropRect.bottom > imageRect.bottom) cropRect.offset(0, imageRect.bottom - cropRect.bottom);

                // If rect is larger on any axis, shrink so it fits inside image bounds
                boolean needShrinkW = (cropRect.width() - imageRect.width()) > 0.5f;
                boolean needShrinkH = (cropRect.height() - imageRect.height()) > 0.5f;
                if (needShrinkW || needShrinkH) {
                    // First reduce any axis that is outside bounds
                    if (cropRect.left < imageRect.left)
                        cropRect.left = imageRect.left;
                    if (cropRect.top < imageRect.top)
                        cropRect.top = imageRect.top;
                    if (cropRect.right > imageRect.right)
                        cropRect.right = imageRect.right;
                    if (cropRect.bottom > imageRect.bottom)
                        cropRect.bottom = imageRect.bottom;

                    // Preserve aspect ratio if active
                    if (aspectRatio != null) {
                        float ar = aspectRatio.x / aspectRatio.y;
                        float w = cropRect.width();
                        float h = cropRect.height();
                        float cx = cropRect.centerX();
                        float cy = cropRect.centerY();
                        if (w / h > ar) {
                            // too wide -> reduce width to match ar
                            float newW = h * ar;
                            cropRect.left = cx - newW / 2f;
                            cropRect.right = cx + newW / 2f;
                        }
                        else
                        {
                            // too tall -> reduce height
                            float newH = w / ar;
                            cropRect.top = cy - newH / 2f;
                            cropRect.bottom = cy + newH / 2f;
                        }

                        // final safety clamp: ensure inside image rect
                        if (cropRect.left < imageRect.left) cropRect.left = imageRect.left;
                        if (cropRect.top < imageRect.top) cropRect.top = imageRect.top;
                        if (cropRect.right > imageRect.right) cropRect.right = imageRect.right;
                        if (cropRect.bottom > imageRect.bottom) cropRect.bottom = imageRect.bottom;
                    }

                    enforceMinSize();
                    // Only this shrink path invalidates; after a shift alone, the callers in this
                    // class redraw themselves.
                    postInvalidateOnAnimation();
                }
            }
        }
    }

    /**
     * Grows each axis on its own, around its own centre, to minCropSize, reading neither
     * aspectRatio nor imageRect. Example: width 80 with a minimum of 120 and centre 500 becomes
     * 440..560.
     */
    public final void enforceMinSize() {
        float w = cropRect.width();
        float h = cropRect.height();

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

    /**
     * Changes nothing unless imageView is set and its drawable bounds are non-empty. Example: an
     * image rect of (0,0,1000,500) gives insets of 100 and 50, so the crop is (100,50,900,450).
     */
    public final void resetCropRect() {
        if (imageView != null)
        {
            // compute drawable bounds in view coords
            updateImageRect();
            if (!imageRect.isEmpty())
            {
                // crop rectangle is 80% of the image size
                final float INSET_FRACTION = 0.1f;
                float insetW = imageRect.width() * INSET_FRACTION;
                float insetH = imageRect.height() * INSET_FRACTION;
                float left = imageRect.left + insetW;
                float top = imageRect.top + insetH;
                float right = imageRect.right - insetW;
                float bottom = imageRect.bottom - insetH;
                // crop rectangle is center 80% of the image
                cropRect.set(left, top, right, bottom);
                enforceMinSize();

                // mark layout ready and apply any deferred aspect ratio
                layoutReady = true;
                // If the aspect should come from the drawable, it takes precedence
                // over a pending aspect ratio.
                if (pendingAspectFromDrawable)
                {
                    pendingAspectFromDrawable = false;
                    // derive aspect from current imageView drawable if possible
                    if (imageView != null)
                    {
                        Drawable d = imageView.getDrawable();
                        // A ratio can come only from a BitmapDrawable with positive size; any
                        // other drawable leaves the rect unlocked.
                        if (d instanceof BitmapDrawable bd) {
                            Bitmap bmp = bd.getBitmap();
                            if (bmp != null && bmp.getWidth() > 0 && bmp.getHeight() > 0)
                                setAspectRatio(new PointF((float) bmp.getWidth(), (float) bmp.getHeight()));
                        }
                    }
                }
                else if (pendingAspectRatio != null)
                {
                    PointF p = pendingAspectRatio;
                    pendingAspectRatio = null;
                    setAspectRatio(p);
                }

                // ensure cropRect updated and UI refreshed on next frame
                postInvalidateOnAnimation();
                // initial layout done
                awaitingLayout = false;
            }
        }
    }

    /**
     * A null ratio unlocks resizing without touching cropRect. Otherwise the longer axis shrinks
     * around the centre: 800x400 with ratio 1:1 gives w/h = 2 > 1, so the crop becomes 400x400.
     * The result is then clamped to the image and raised to the minimum size.
     */
    public void setAspectRatio(PointF ratio) {
        aspectRatio = ratio;
        if (ratio != null) {
            float cx = cropRect.centerX();
            float cy = cropRect.centerY();
            float w = cropRect.width();
            float h = cropRect.height();

            float ar = ratio.x / ratio.y;
            if (w / h > ar) w = h * ar;
            else h = w / ar;

            cropRect.set(cx - w / 2f, cy - h / 2f, cx + w / 2f, cy + h / 2f);
            clampCropRect();
            enforceMinSize();
            postInvalidateOnAnimation();
        }
    }

    /**
     * Detach from the ImageView (removing the layout listener) and clear the
     * cached image rect and the pending layout state.
     */
    public final void reset() {
        if (imageView != null && layoutListener != null)
            imageView.removeOnLayoutChangeListener(layoutListener);
        layoutListener = null;
        imageView = null;
        awaitingLayout = false;
        imageRectValid = false;
        imageRect.setEmpty();
        layoutReady = false;
        pendingAspectRatio = null;
        pendingAspectFromDrawable = false;
    }

    /**
     * Set a pending aspect we should apply once layout is ready. If layout is already done
     * we'll apply immediately.
     */
    public void setAspectRatioDeferred(PointF ratio) {
        if (layoutReady) {
            setAspectRatio(ratio);
            return;
        }

        // store requested ratio and clear the 'from-drawable' hint
        pendingAspectRatio = ratio;
        pendingAspectFromDrawable = false;
    }

    /**
     * Returns a copy of the currently displayed crop rectangle.
     */
    public RectF getCropRect() {
        return new RectF(cropRect);
    }
}
