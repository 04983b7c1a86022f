package editor;

import android.view.View;

/**
 * Click listener for the color tool.
 * mode = which action to trigger.
 */
public final class AdjustClickListener implements View.OnClickListener {

    public final int mode;
    public final ColorToolView target;

    public AdjustClickListener(ColorToolView target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Confirm / apply
                if (target.redBar.getProgress() == 50 &&
                        target.greenBar.getProgress() == 50 &&
                        target.blueBar.getProgress() == 50) {
                    // No change, simply treat as cancel
                    BitmapUtils.fadeOut(v, new FilterRunnable(target, /* TYPE_CANCEL */ 0));
                } else {
                    if (target.desktopContainer != null) {
                        // Disabled before the confirm work starts, which blocks further input
                        // while it runs.
                        target.desktopContainer.setEnabled(false);
                    }
                    BitmapUtils.fadeOut(v, new FilterRunnable(target, /* TYPE_CONFIRM */ 1));
                }
                break;

            default:
                // Close / cancel request
                BitmapUtils.fadeOut(v, new FilterRunnable(target, /* TYPE_CANCEL */ 0));
                break;
        }
    }
}
