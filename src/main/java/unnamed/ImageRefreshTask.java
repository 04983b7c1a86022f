package unnamed;

import android.view.View;

import de.seltelin.imagesize.MainActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Refreshes the file-size estimate after the image, frame or settings changed (MainActivity's
 * updateImage), when the setting "Calculate file size" is on. A visible request is debounced: the
 * estimate starts 300 ms after the last one (TaskRunner 12 comes back here with visible false).
 * An instant request, or the debounced one, starts ImageSaveTask 0 at once, unless an estimate is
 * running; then one more pass is asked for (rerunPending), which DispatchTask 0 runs when the
 * current one ends: it keeps isRendering set and comes back here through TaskRunner 13 with an
 * instant request, which starts the next pass, or ends the estimate when there is no image or the
 * setting is off.
 */
public final class ImageRefreshTask implements Runnable {
    public final MainActivity activity;
    public final boolean instant;
    public final boolean visible;
    public final byte kind;

    public ImageRefreshTask(MainActivity activity, boolean instant, boolean visible, byte kind) {
        this.activity = activity;
        this.instant = instant;
        this.visible = visible;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        if (activity.sourceBitmap == null || activity.displayBitmap == null) {
            endRunningPass();
            return;
        }
        // With "Calculate file size" off no estimate runs, and the result size shows no value.
        if (!ImageHelper.getPrefBoolean("CalculateFileSize", true)) {
            activity.messageView.setText("");
            endRunningPass();
            return;
        }
        activity.lastUpdateTime = System.currentTimeMillis();
        if (visible && !instant) {
            if (activity.pendingWork != null) {
                activity.mainHandler.removeCallbacks(activity.pendingWork.task);
            }
            TaskRunner delayed = new TaskRunner(this, (byte) 12);
            activity.pendingWork = new WorkHandle(delayed);
            activity.imageUpdatePending = true;
            activity.mainHandler.postDelayed(delayed, 300L);
            return;
        }
        activity.pendingWork = null;
        if (activity.isRendering && !instant) {
            activity.rerunPending = true;
            return;
        }
        activity.isRendering = true;
        activity.spinner.setVisibility(View.VISIBLE);
        activity.captureFrameState();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new ImageSaveTask(activity, executor, (byte) 0));
    }

    /**
     * The pending pass that an instant request asks for is not started: the estimate that kept
     * isRendering set for it ends as DispatchTask 0 ends one with no rerun pending.
     */
    private void endRunningPass() {
        if (instant && activity.isRendering) {
            activity.isRendering = false;
            activity.spinner.setVisibility(View.GONE);
            activity.zoomControls.setVisibility(View.VISIBLE);
        }
    }
}
