package unnamed;

import android.view.View;

import de.seltelin.imagesize.MainActivity;

/**
 * End of a file-size estimate that gave no size (status 0 no bitmap, 1 no file, 2 an error): the
 * estimate is over, its spinner and labels are hidden.
 */
public final class SaveStatusRunnable implements Runnable {
    public final ImageSaveTask task;
    public final byte status;

    public SaveStatusRunnable(ImageSaveTask task, byte status) {
        this.task = task;
        this.status = status;
    }

    @Override
    public final void run() {
        MainActivity activity = task.activity;
        activity.rerunPending = false;
        activity.isRendering = false;
        activity.spinner.setVisibility(View.GONE);
        activity.zoomControls.setVisibility(View.GONE);
    }
}
