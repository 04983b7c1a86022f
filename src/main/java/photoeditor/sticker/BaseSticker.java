package photoeditor.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * A sticker on a StickerView. matrix maps the sticker's own pixels (0..getWidth() x
 * 0..getHeight()) to the view; draw paints it through that matrix.
 */
public abstract class BaseSticker {
    public final Matrix matrix = new Matrix();
    /** Toggled each time the sticker is mirrored. */
    public boolean flipped;

    public abstract Drawable getDrawable();

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    /** Drops the sticker's resources; it is not drawn again afterwards. */
    public abstract void release();

    public abstract BaseSticker copy();

    /** Frees bitmaps the sticker owns; nothing for stickers that hold none. */
    public void recycle() {
    }

    /** The corners in the sticker's own pixels: left-top, right-top, left-bottom, right-bottom. */
    public void getBoundPoints(float[] points) {
        points[0] = 0f;
        points[1] = 0f;
        points[2] = getWidth();
        points[3] = 0f;
        points[4] = 0f;
        points[5] = getHeight();
        points[6] = getWidth();
        points[7] = getHeight();
    }

    /** The corners as placed on the view, in the order of getBoundPoints. */
    public float[] getMappedBoundPoints() {
        float[] points = new float[8];
        getBoundPoints(points);
        matrix.mapPoints(points);
        return points;
    }

    /** Whether the view point (x, y) lies on the sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) return false;
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0f && p[1] >= 0f && p[0] <= getWidth() && p[1] <= getHeight();
    }
}
