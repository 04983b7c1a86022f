/*
 * Shows an image clipped to a circle, a rounded rectangle or its padded bounds, then strokes an
 * optional gap band and outer border ring over it. updateOutline rebuilds outlinePath whenever
 * size, padding, circle mode or corner radius change. onDraw clips the image to that path only in
 * circle or rounded mode, and rebuilds the path first if it is empty. The ring is then drawn inset
 * from the full view edges, not the padded area, with round joins for curved shapes and miter
 * joins for plain rectangles.
 */
package editor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that can clip itself to a circle or rounded rect and draws an optional gap ring and border.
 */
public final class BorderView extends AppCompatImageView {

    /**
     * Clip shape in view coordinates over the padded area; it is empty while that area has no
     * size.
     */
    public final Path outlinePath = new Path();
    public final RectF bounds = new RectF();
    public final RectF borderRect = new RectF();
    public final RectF gapRect = new RectF();

    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint gapPaint    = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Widths are in pixels. The ring is drawn only when at least one width is positive and at
     * least one color is not exactly Color.TRANSPARENT.
     */
    public int borderWidth = 0;
    public int gapWidth    = 0;
    public int borderColor = Color.TRANSPARENT;
    public int gapColor    = Color.TRANSPARENT;

    /**
     * Circle takes priority: when circle is true, cornerRadius is ignored for both clipping and
     * ring drawing.
     */
    public float cornerRadius = 0f;
    public boolean circle = false;

    /**
     * Stroke style is fixed here. onDraw resets join and cap on every ring draw to suit the
     * current shape.
     */
    public BorderView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);
        borderPaint.setStrokeCap(Paint.Cap.ROUND);

        gapPaint.setStyle(Paint.Style.STROKE);
        gapPaint.setStrokeJoin(Paint.Join.ROUND);
        gapPaint.setStrokeCap(Paint.Cap.ROUND);

        // Border and gap are drawn in onDraw.
        setWillNotDraw(false);
    }

    // -------------------------------------------------------------------------
    // Size handling
    // -------------------------------------------------------------------------

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size changes the padded area, so the clip path is rebuilt from the new width and
        // height.
        updateOutline(w, h);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Padding moves the clip area, so the outline is rebuilt at the current size. Before
        // layout the size is 0 and the path is left empty.
        updateOutline(getWidth(), getHeight());
        invalidate();
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        updateOutline(getWidth(), getHeight());
        invalidate();
    }

    // -------------------------------------------------------------------------
    // Outline
    // -------------------------------------------------------------------------

    public void updateOutline(int w, int h) {
        // The reset comes first so an early return leaves an empty path rather than a stale shape.
        outlinePath.reset();

        float left   = getPaddingLeft();
        float top    = getPaddingTop();
        float right  = w - getPaddingRight();
        float bottom = h - getPaddingBottom();

        bounds.set(left, top, right, bottom);

        // A zero-sized view, or padding that consumes all the space, leaves no outline.
        if (bounds.width() <= 0f || bounds.height() <= 0f || w <= 0 || h <= 0) {
            return;
        }

        if (circle) {
            // The radius is half the shorter side, centred in the padded area: a 200x100 area
            // gives radius 50.
            float radius = Math.min(bounds.width(), bounds.height()) * 0.5f;
            outlinePath.addCircle(bounds.centerX(), bounds.centerY(), radius, Path.Direction.CW);
        } else if (cornerRadius > 0f) {
            // Inner radius shrinks by the padding
            float padding = Math.max(getPaddingLeft(), getPaddingTop());
            // Example: cornerRadius 24 with left padding 8 and top padding 4 uses 8, giving a clip
            // corner of 16. Padding at or above the radius gives square corners.
            float r = Math.max(0f, cornerRadius - padding);
            outlinePath.addRoundRect(bounds, r, r, Path.Direction.CW);
        } else {
            outlinePath.addRect(bounds, Path.Direction.CW);
        }

        outlinePath.close();
    }

    // -------------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------------

    public void setCircle(boolean circle) {
        this.circle = circle;
        updateOutline(getWidth(), getHeight());
        invalidate();
    }

    public void setCornerRadius(float radius) {
        // Negative values clamp to 0, which selects the plain rectangle outline.
        this.cornerRadius = Math.max(0f, radius);
        updateOutline(getWidth(), getHeight());
        invalidate();
    }

    public void setBorderColor(ColorStateList tint) {
        // Only the list's default color is kept, so view states do not change it. A null tint
        // stores Color.TRANSPARENT.
        borderColor = (tint != null) ? tint.getDefaultColor() : Color.TRANSPARENT;
        invalidate();
    }

    public void setGapColor(ColorStateList tint) {
        gapColor = (tint != null) ? tint.getDefaultColor() : Color.TRANSPARENT;
        invalidate();
    }

    // -------------------------------------------------------------------------
    // Drawing
    // -------------------------------------------------------------------------

    @Override
    public void onDraw(Canvas canvas) {
        final int w = getWidth();
        final int h = getHeight();
        // Before layout, only the normal image drawing runs.
        if (w <= 0 || h <= 0) {
            super.onDraw(canvas);
            return;
        }

        boolean customClip = circle || cornerRadius > 0f;

        // 1) Image (with optional path clip)
        if (customClip) {
            // Handles circle or radius being set while the view had no size, which left the path
            // empty.
            if (outlinePath.isEmpty()) {
                updateOutline(w, h);
            }
            // The clip is saved and restored around the image only, so the ring drawn afterwards
            // is not cut by it.
            int save = canvas.save();
            canvas.clipPath(outlinePath);
            super.onDraw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.onDraw(canvas);
        }

        // 2) Gap + border ring
        if ((borderWidth > 0 || gapWidth > 0)
                && (borderColor != Color.TRANSPARENT || gapColor != Color.TRANSPARENT)) {
            // Curved outlines get round joins and caps. Plain rectangles get miter joins and butt
            // caps so their corners stay square.
            if (circle || cornerRadius > 0f) {
                borderPaint.setStrokeJoin(Paint.Join.ROUND);
                borderPaint.setStrokeCap(Paint.Cap.ROUND);
                gapPaint.setStrokeJoin(Paint.Join.ROUND);
                gapPaint.setStrokeCap(Paint.Cap.ROUND);
            } else {
                borderPaint.setStrokeJoin(Paint.Join.MITER);
                borderPaint.setStrokeCap(Paint.Cap.BUTT);
                gapPaint.setStrokeJoin(Paint.Join.MITER);
                gapPaint.setStrokeCap(Paint.Cap.BUTT);
            }

            // Gap band (filling the ring between image and border)
            if (gapWidth > 0) {
                gapPaint.setColor(gapColor);
                gapPaint.setStrokeWidth(gapWidth);
                // Only the width set next, borderWidth + gapWidth, takes effect. With gap 4 and
                // border 2, inset is 3.2 and the 6-pixel stroke spans 0.2 to 6.2 pixels in from
                // the edge. The border then paints over its outer part, leaving the gap visible
                // from 2 to 6.2.
                float inset = gapWidth * 0.5f + borderWidth * 0.5f + 0.20f; // slight inward nudge
                gapPaint.setStrokeWidth(borderWidth + gapWidth);

                // Measured from the full view edges, not the padded bounds used for the clip.
                gapRect.set(inset, inset, w - inset, h - inset);
                if (circle) {
                    float r = Math.min(gapRect.width(), gapRect.height()) * 0.5f;
                    // The circle is centred on the view with half the shorter side of the inset
                    // rectangle as its radius.
                    canvas.drawCircle(w * 0.5f, h * 0.5f, r, gapPaint);
                } else if (cornerRadius > 0f) {
                    // The corner radius shrinks by the inset so the stroke centreline follows the
                    // outer curve, and it clamps at 0.
                    float r = Math.max(0f, cornerRadius - inset);
                    canvas.drawRoundRect(gapRect, r, r, gapPaint);
                } else {
                    canvas.drawRect(gapRect, gapPaint);
                }
            }

            // Border stroke on the outer edge
            if (borderWidth > 0) {
                borderPaint.setColor(borderColor);
                borderPaint.setStrokeWidth(borderWidth);
                // Half the stroke width keeps the stroke inside the view. With border 2 and no
                // gap, inset is 1.5 and the stroke spans 0.5 to 2.5.
                float inset = borderWidth * 0.5f + (gapWidth == 0 ? 0.5f : 0f); // extra half pixel only when no gap

                borderRect.set(inset, inset, w - inset, h - inset);
                if (circle) {
                    float r = Math.min(borderRect.width(), borderRect.height()) * 0.5f;
                    canvas.drawCircle(w * 0.5f, h * 0.5f, r, borderPaint);
                } else if (cornerRadius > 0f) {
                    float r = Math.max(0f, cornerRadius - inset);
                    canvas.drawRoundRect(borderRect, r, r, borderPaint);
                } else {
                    canvas.drawRect(borderRect, borderPaint);
                }
            }
        }
    }
}
