package editor;

/**
 * Marker for the object told when the drawing surface's image is ready (the draw tool's panel,
 * through DrawColorListener).
 */
public interface ColorSelectionListener {
}
