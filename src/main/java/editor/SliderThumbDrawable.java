/*
 * Draws a horizontal tapered track in the paint color, vertically centered in the bounds. The
 * track runs from a round cap of diameter size at the right edge to a round cap of diameter
 * strokeWidth at the left edge. A knob circle in knobColor is then drawn on the track, and both
 * its position and its radius grow with progress from 0 to 1.
 */
package editor;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class SliderThumbDrawable extends Drawable {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final Paint paint = new Paint(1);
    public float progress = 0.0f;
    public float size = 40.0f;
    public float strokeWidth = 17.0f;
    public int knobColor = -16777216;

    public SliderThumbDrawable(float strokeWidth, float size, int color, int knobColor) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        this.strokeWidth = strokeWidth;
        invalidateSelf();
        this.size = size;
        invalidateSelf();
        this.knobColor = knobColor;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float centerY = bounds.top + (bounds.height() / 2f);
        float left = bounds.left;
        float right = bounds.right;
        float radius = strokeWidth / 2;
        float halfHeight = size / 2;


        Path path = new Path();

        path.moveTo(right, centerY - halfHeight);
        // Sweeps clockwise from 270 (top) through 0 to 90 (bottom), forming the right half-circle
        // of radius size / 2.
        path.arcTo(new RectF(right - size, centerY - halfHeight, right, centerY + halfHeight), 270, 180);

        path.lineTo(left + radius, centerY + radius);
        // Sweeps from 90 (bottom) through 180 to 270 (top), forming the small left cap of radius
        // strokeWidth / 2.
        path.arcTo(new RectF(left, centerY - radius, left + strokeWidth, centerY + radius), 90, 180);

        path.lineTo(right - halfHeight, centerY - halfHeight);
        path.close();

        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        // Moves between the two cap centers. With bounds 0..200, strokeWidth 17 and size 40,
        // progress 0 gives 8.5, 1 gives 180, and 0.5 gives 94.25.
        float currentThumbX = left + radius + (right - size / 2 - (left + radius)) * progress;
        float currentThumbY = centerY;

        float maxRadius = (size - strokeWidth);
        // Copied from paint on each draw, so alpha and the color filter set on paint also reach
        // the knob.
        Paint knobFill = new Paint(paint);
        knobFill.setColor(knobColor);
        knobFill.setStyle(Paint.Style.FILL);
        knobFill.setAntiAlias(true);

        // Always 4 px smaller than the cap radius at that end: with 17 and 40 it is 4.5 at
        // progress 0 and 16 at progress 1.
        float indicatorRadius = (radius +(maxRadius * progress) / 2)-4;

        canvas.drawCircle(currentThumbX, currentThumbY, indicatorRadius, knobFill);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

}
