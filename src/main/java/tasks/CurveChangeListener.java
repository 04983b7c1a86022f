package tasks;

/**
 * Joins a CurveView to the tone-curve tool it edits: the view copies its points (scaled to 0..255)
 * into target and has target redraw its preview.
 */
public final class CurveChangeListener {
    public final Object target;
    public final int kind;

    public CurveChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
