/*
 * Swaps a new preview bitmap and canvas into a BrushTool. It clears both paths, the last touch
 * point and all recorded strokes, sets the scale limits, and shows the given image fitted to the
 * view. On the first run that gets past the released check, it also marks the tool initialized. If
 * the ready listener's DrawView is still live at that point, it makes that view fully opaque.
 */
package editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;

public final class EditorResetTask implements Runnable {
    public final BrushTool owner;
    public final Bitmap bitmap;
    public final Canvas canvas;
    public final float maxScale;
    public final float minScale;
    public final Bitmap drawable;

    public EditorResetTask(BrushTool owner, Bitmap bitmap, Canvas canvas, float maxScale, float minScale, Bitmap drawable) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.canvas = canvas;
        this.maxScale = maxScale;
        this.minScale = minScale;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        BrushTool owner = this.owner;
        Bitmap bitmap = this.bitmap;
        Canvas canvas = this.canvas;
        float maxScale = this.maxScale;
        float minScale = this.minScale;
        Bitmap drawable = this.drawable;
        if (owner.released) {
            return;
        }
        owner.previewBitmap = bitmap;
        owner.previewCanvas = canvas;
        Path path1 = owner.brushPath;
        if (path1 != null) {
            path1.reset();
        }
        Path path2 = owner.eraserPath;
        if (path2 != null) {
            path2.reset();
        }
        // -1 for both coordinates marks that there is no previous touch point.
        owner.lastY = -1;
        owner.lastX = -1;
        owner.moved = false;
        owner.multiTouch = false;
        // Clearing under strokeLock resets the list and currentStroke together for any code that
        // synchronizes on that lock.
        synchronized (owner.strokeLock) {
            owner.completedStrokes.clear();
            owner.currentStroke = null;
        }
        owner.maxScale = maxScale;
        owner.minScale = minScale;
        owner.setImageDrawable(
                new BitmapDrawable(owner.getResources(), drawable)
        );
        // The matrix is reset before fitToView, so fitting starts from identity rather than the
        // previous image's transform.
        if (owner.getDrawable() != null) {
            owner.baseMatrix.reset();
            owner.setImageMatrix(owner.baseMatrix);
            owner.fitToView();
        }
        owner.setEnabled(true);
        owner.invalidate();
        // Later runs stop here, so the opacity change happens at most once.
        if (owner.initialized) {
            return;
        }
        owner.initialized = true;
        if (owner.imageReadyListener != null) {
            // imageReadyListener must be a DrawColorListener; any other type makes this cast
            // throw.
            DrawColorListener listener = ((DrawColorListener) owner.imageReadyListener);
            DrawView view = listener.panel;
            if (view.released) {
                return;
            }
            view.setAlpha(1f);
        }
    }
}
