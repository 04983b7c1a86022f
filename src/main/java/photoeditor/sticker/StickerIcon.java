/*
 * Draws a Drawable as a sticker. The drawable's intrinsic size is the sticker's own pixel size,
 * and draw applies the inherited matrix so that the drawable, bounded to that size, lands where
 * the matrix places it. After release the drawable is null, so the size becomes 0 and nothing is
 * drawn. DrawableIcon reuses this class for the control icons.
 */
package photoeditor.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** A sticker that shows a drawable, e.g. a picture chosen from the sticker strip. */
public class StickerIcon extends BaseSticker {
    public Drawable drawable;

    public StickerIcon(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable == null) return;
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable != null ? drawable.getIntrinsicWidth() : 0;
    }

    @Override
    public int getHeight() {
        return drawable != null ? drawable.getIntrinsicHeight() : 0;
    }

    @Override
    public void release() {
        drawable = null;
    }

    @Override
    public BaseSticker copy() {
        // The copy holds the same Drawable object, so recycle on either sticker frees the bitmap
        // that both draw.
        StickerIcon copy = new StickerIcon(drawable);
        copy.matrix.set(matrix);
        copy.flipped = flipped;
        return copy;
    }

    @Override
    public void recycle() {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            ((BitmapDrawable) drawable).getBitmap().recycle();
        }
    }
}
