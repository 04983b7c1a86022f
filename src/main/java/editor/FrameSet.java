package editor;

import java.util.ArrayList;

/**
 * Holds a group of PointPair items together with its count, scale and locked flag.
 */
public final class FrameSet {
    public final int count;
    public final float scale;
    public final boolean locked;
    public final ArrayList<PointPair> items = new ArrayList<>();

    public FrameSet(int count, float scale, boolean locked) {
        this.count = count;
        this.scale = scale;
        this.locked = locked;
    }
}
