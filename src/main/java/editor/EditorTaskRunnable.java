/*
 * Carries out one CropEditor action chosen by mode. Mode 1 reports cancel and releases the editor.
 * Mode 0 re-lays out and redraws the curve view unless the editor is released. Mode 2 starts
 * applying the curve on a new thread. Any other mode stamps lastTime and refreshes the preview.
 * Before its thread starts, mode 2 cancels the pending preview update, detaches the canvas and
 * copies the points.
 */
package editor;

import android.graphics.PointF;

import app.photoeditor.tasks.TaskDispatcher;

import java.util.ArrayList;

/**
 * Runnable for the tone-curve tool's actions, selected by mode.
 */
public final class EditorTaskRunnable implements Runnable {

    public final int mode;
    public final CropEditor target;

    public EditorTaskRunnable(CropEditor target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 1:
                if (target.listener != null) {
                    target.listener.onCancel();
                }
                // release runs whether or not a listener is set.
                target.release();
                break;
            case 0:
                if (!target.released) {
                    if (target.curveView != null) {
                        target.curveView.requestLayout();
                        target.curveView.postInvalidateOnAnimation();
                    }
                }
                break;
            case 2:
                if (target.previewBitmap != null && !target.previewBitmap.isRecycled()) {
                    final int width = target.previewBitmap.getWidth();
                    final int height = target.previewBitmap.getHeight();
                    // Passes true only when either side exceeds 2500 pixels: 3000x2000 does,
                    // 2500x2500 does not.
                    target.showProcessing(width > 2500 || height > 2500);
                } else {
                    target.showProcessing(false);
                }
                // Any queued preview update is cancelled before the canvas and result bitmap are
                // cleared below.
                if (target.pendingUpdate != null) {
                    target.handler.removeCallbacks(target.pendingUpdate);
                    target.pendingUpdate = null;
                }
                target.canvas.setBitmap(null);
                target.resultBitmap = null;
                final ArrayList<PointF> snapshot;
                final ArrayList<PointF> pts = target.points;
                // Each point is copied into a new PointF, so the worker thread never shares PointF
                // objects with target.points. A null list passes null.
                if (pts != null) {
                    snapshot = new ArrayList<>(pts.size());
                    for (PointF p : pts) {
                        snapshot.add(new PointF(p.x, p.y));
                    }
                } else {
                    snapshot = null;
                }
                BitmapUtils.triggerGc();
                // TaskDispatcher gets code 4 with the editor and the copied points and runs on its
                // own thread.
                new Thread(new TaskDispatcher(4, target, snapshot)).start();
                break;
            default:
                target.lastTime = System.currentTimeMillis();
                target.updatePreview();
                break;
        }
    }
}
