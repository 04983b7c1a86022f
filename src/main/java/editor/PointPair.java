package editor;

/**
 * Immutable pair of float values.
 */
public final class PointPair {

    /**
     * Both fields are final, so a pair never changes after construction.
     */
    public final float dx, dy;

    public PointPair(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
    }
}
