package editor;

import java.util.ArrayList;

/**
 * Holds a group of PointPair items together with its color, width and eraser flag.
 */
public final class BrushStroke {
    public final int color;
    public final float width;
    public final boolean eraser;
    public final ArrayList<PointPair> points = new ArrayList<>();

    public BrushStroke(int color, float width, boolean eraser) {
        this.color = color;
        this.width = width;
        this.eraser = eraser;
    }
}
