package photoeditor.sticker;

import android.graphics.drawable.Drawable;

import unnamed.TouchListener;

/**
 * A control shown at a corner of the current sticker; a touch on it is handed to event
 * (down, move, up) instead of moving the sticker.
 */
public final class DrawableIcon extends StickerIcon {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int RIGHT_BOTTOM = 3;

    /** Which corner of the current sticker (its bound point index). */
    public final int position;
    public final TouchListener event;
    /** Centre on the view, set when the icons are drawn. */
    public float x;
    public float y;

    public DrawableIcon(Drawable drawable, int position, TouchListener event) {
        super(drawable);
        this.position = position;
        this.event = event;
    }

    /** Touch radius around the centre: half the icon's larger side. */
    public float getRadius() {
        return Math.max(getWidth(), getHeight()) / 2f;
    }
}
