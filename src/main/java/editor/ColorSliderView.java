/*
 * Draws a horizontal rounded track whose gradient depends on mode, with a circular thumb placed at
 * value, a fraction from 0 to 1. Touches turn the x position back into that fraction, store it and
 * report it to changeListener. The thumb is filled with the color the track has at value, so
 * value() and the gradients in onDraw must agree stop for stop. Detaching calls release, which
 * drops the paints and bitmaps but keeps the listener; reattaching rebuilds them only when
 * released is set.
 */
package editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.ColorUtils;

//Renders a gradient slider (hue, black-to-white through the base color, or alpha) with a draggable thumb.
public final class ColorSliderView extends View {

    /**
     * Reset to the full view size on each onDraw and used as the track outline.
     */
    public RectF trackBounds;
    public int baseColor;
    public BlendMode mode;
    public ProgressListener changeListener;
    public Paint trackPaint, borderPaint;
    public Paint thumbPaint;
    /**
     * Position along the track; setValue and onTouchEvent both clamp it to 0..1.
     */
    public float value;
    public float thumbRadius;
    public Bitmap checkerBitmap;
    /**
     * Height the checkerboard was last built for; -1 means none, so the next buildCheckerboard
     * call with a positive size rebuilds it.
     */
    public int checkerSize;
    public Paint checkerPaint;
    /**
     * Set by release and cleared on reattach; it makes release idempotent and tells
     * onAttachedToWindow whether the paints must be rebuilt.
     */
    public boolean released;

    public ColorSliderView(Context context) {
        super(context);
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbRadius = BitmapUtils.dpToPx(getContext(), 10.0f);
        trackBounds = new RectF();
        baseColor = -65536;
        mode = BlendMode.HUE;
        value = 1.0f;
        checkerSize = -1;
        released = false;
        createPaints();
    }

    /** The track, border and checkerboard paints, made at construction and again on reattach. */
    private void createPaints() {
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStrokeWidth(3.0f);
        checkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On a first attach the constructor's paints are still in place, so nothing is rebuilt.
        if (!released) return;
        released = false;
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackBounds = new RectF();
        createPaints();
        setEnabled(true);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // release nulls changeListener, so it is saved and restored; the host keeps its listener
        // across a detach and reattach without registering it again.
        ProgressListener l = changeListener;
        release();
        changeListener = l;
    }

    public final void release() {
        if (released) return;
        released = true;
        if (checkerPaint != null) checkerPaint.setShader(null);
        thumbPaint = null;
        borderPaint = null;
        trackBounds = null;
        trackPaint = null;
        checkerBitmap = null;
        checkerPaint = null;
        changeListener = null;
        checkerSize = -1;
        setEnabled(false);
    }

    public float getValue() {
        return value;
    }

    public void setValue(float v) {
        // Out-of-range input is clamped, e.g. 1.3 becomes 1.0 and -0.2 becomes 0.0.
        value = Math.max(0.0f, Math.min(1.0f, v));
        invalidate();
    }

    public void setBaseColor(int c) {
        baseColor = c;
        invalidate();
    }

    public void setMode(BlendMode m) {
        mode = m;
        invalidate();
    }

    public void setOnValueChangedListener(ProgressListener l) {
        changeListener = l;
    }


    public void setThumbRadius(float radius) {
        thumbRadius = radius;
        invalidate();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Builds the checkerboard early in alpha mode only; onDraw builds it too, so a mode
        // switched to alpha later still gets one.
        if (mode == BlendMode.ALPHA && checkerBitmap == null) {
            buildCheckerboard(h);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        LinearGradient gr;
        // The full height serves as the corner radius on both axes of the rounded track.
        float trackH = getHeight();
        trackBounds.set(0.0f, 0.0f, getWidth(), getHeight());
        if (mode == BlendMode.ALPHA) {
            // Called on every frame, but it returns at once when the height has not changed since
            // the last build.
            buildCheckerboard(getHeight());
            if (checkerPaint.getShader() != null) {
                canvas.drawRoundRect(trackBounds, trackH, trackH, checkerPaint);
            }
        }
        int tw = Math.max(getWidth(), 1);
        // Branches by enum position: 0 hue, 1 three-stop blend, 2 alpha, matching the cases in
        // value(). Any other mode leaves the track paint without a shader.
        switch (mode.ordinal()) {
            case 0: // hue
                int[] hue = new int[]{-65536, -256, -16711936, -16711681, -16776961, -65281, -65536};
                gr = new LinearGradient(0.0f, 0.0f, (float) tw, 0.0f, hue, null, Shader.TileMode.CLAMP);
                break;
            case 1: // black → base color → white
                // Stops at 0, 0.5 and 1 match value(), which blends in two halves around
                // baseColor.
                gr = new LinearGradient(0.0f, 0.0f, (float) tw, 0.0f, new int[]{-16777216, baseColor, -1}, new float[]{0.0f, 0.5f, 1.0f}, Shader.TileMode.CLAMP);
                break;
            case 2: // alpha
                // Same hue as baseColor with alpha running from 0 at the left to 255 at the right,
                // drawn over the checkerboard.
                int c0 = ColorUtils.setAlphaComponent(baseColor, Math.round(0.0f));
                int c1 = ColorUtils.setAlphaComponent(baseColor, 255);
                gr = new LinearGradient(0.0f, 0.0f, (float) tw, 0.0f, c0, c1, Shader.TileMode.CLAMP);
                break;
            default:
                gr = null;
                break;
        }
        trackPaint.setShader(gr);
        canvas.drawRoundRect(trackBounds, trackH, trackH, trackPaint);
        // The thumb center runs from thumbRadius to width - thumbRadius, so the thumb stays inside
        // the view. Example: width 200, radius 10 gives usable 180; value 0.5 puts tx at 100.
        float usable = getWidth() - thumbRadius * 2.0f;
        float tx = (value * usable) + thumbRadius;
        float ty = getHeight() / 2.0f;
        int thumbColor = value(value);
        thumbPaint.setColor(thumbColor);
        canvas.drawCircle(tx, ty, thumbRadius, thumbPaint);
        // Luma with the 0.299/0.587/0.114 weights. Pure blue (0,0,255) gives about 29, which is
        // below 128 and so picks -1 for the outline; a light fill at or above 128 picks -16777216.
        float lum = (((float) Color.red(thumbColor)) * 0.299f) + (((float) Color.green(thumbColor)) * 0.587f) + (((float) Color.blue(thumbColor)) * 0.114f);
        borderPaint.setColor(lum < 128.0f ? -1 : -16777216);
        canvas.drawCircle(tx, ty, thumbRadius, borderPaint);
    }

    /**
     * Returns the track color at fraction v. In case 1, v 0.25 gives t 0.5, halfway between the
     * first stop and baseColor; v 0.75 gives t 0.5, halfway between baseColor and the last stop.
     */
    private int value(float v) {
        switch (mode.ordinal()) {
            case 0: {
                return Color.HSVToColor(new float[]{v * 360.0f, 1.0f, 1.0f});
            }
            case 1: {
                int base = baseColor;
                if (v < 0.5f) {
                    float t = v * 2.0f;
                    return Color.rgb(
                            (int) ((Color.red(-16777216) * (1.0f - t)) + (Color.red(base) * t)),
                            (int) ((Color.green(-16777216) * (1.0f - t)) + (Color.green(base) * t)),
                            (int) ((Color.blue(-16777216) * (1.0f - t)) + (Color.blue(base) * t))
                    );
                }
                float t = (v - 0.5f) * 2.0f;
                return Color.rgb(
                        (int) ((Color.red(base) * (1.0f - t)) + (Color.red(-1) * t)),
                        (int) ((Color.green(base) * (1.0f - t)) + (Color.green(-1) * t)),
                        (int) ((Color.blue(base) * (1.0f - t)) + (Color.blue(-1) * t))
                );
            }

            case 2: {
                // Alpha is truncated, so v 0.5 gives 127, not 128.
                return ColorUtils.setAlphaComponent(baseColor, (int) (v * 255.0f));
            }
            default:
                return -65536;
        }
    }

    /**
     * Builds a 2x2-cell tile and repeats it across checkerPaint. The cell side is a third of size,
     * rounded, and at least 1. Example: size 48 gives cell 16 and a 32x32 bitmap. A size of zero
     * or less, or the size already built, returns without work.
     */
    public final void buildCheckerboard(int size) {
        if (size <= 0 || checkerSize == size) return;
        checkerSize = size;
        // The shader that holds the old bitmap is dropped before a new bitmap is made.
        if (checkerPaint != null) checkerPaint.setShader(null);
        checkerBitmap = null;
        int cs = Math.max(1, Math.round((float) size / 3.0f));
        int bmpSize = cs * 2;
        Bitmap bm = Bitmap.createBitmap(bmpSize, bmpSize, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        Paint light = new Paint();
        light.setColor(-3355444);
        Paint dark = new Paint();
        dark.setColor(-12303292);
        c.drawRect(0.0f, 0.0f, (float) cs, (float) cs, light);
        c.drawRect((float) cs, 0.0f, (float) bmpSize, (float) cs, dark);
        c.drawRect(0.0f, cs, cs, bmpSize, dark);
        c.drawRect((float) cs, (float) cs, (float) bmpSize, (float) bmpSize, light);
        checkerBitmap = bm;
        checkerPaint.setShader(new BitmapShader(bm, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float prog;
        // Inverse of the thumb mapping in onDraw: width 200, radius 10 and x 100 give (100 - 10) /
        // 180 = 0.5.
        float usable = getWidth() - (thumbRadius * 2.0f);
        float x = event.getX();
        // A view narrower than the thumb diameter has no usable span, so the value snaps to 0 or 1
        // by which half was touched.
        if (usable <= 0.0f) {
            prog = x <= (((float) getWidth()) / 2.0f) ? 0.0f : 1.0f;
        } else {
            prog = (x - thumbRadius) / usable;
        }
        float prog2 = Math.max(0.0f, Math.min(1.0f, prog));
        value = prog2;
        if (changeListener != null) {
            changeListener.onProgress(value);
        }
        invalidate();
        // Returning true for every event consumes the gesture, so the view keeps receiving the
        // moves that follow the down event.
        return true;
    }
}
