/*
 * Handles clicks on ImagePreviewTool panel buttons: each click fades out the clicked view through
 * BitmapUtils.fadeOut and hands it a FlipRotateTask whose code is picked by mode.
 */
package editor;

import android.view.View;

public final class PanelButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final ImagePreviewTool owner;

    public PanelButtonClickListener(ImagePreviewTool flipTool, int mode) {
        this.mode = mode;
        this.owner = flipTool;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                BitmapUtils.fadeOut(view, new FlipRotateTask(owner, 3));
                return;
            case 1:
                BitmapUtils.fadeOut(view, new FlipRotateTask(owner, 1));
                return;
            case 2:
                ImagePreviewTool flipTool = owner;
                // When either the original or the preview is loaded, desktopContainer is disabled
                // before code 4 runs. Otherwise code 2 is used, the same as in the default branch.
                if (flipTool.originalLoaded || flipTool.previewLoaded) {
                    View view2 = flipTool.desktopContainer;
                    if (view2 != null) {
                        view2.setEnabled(false);
                    }
                    BitmapUtils.fadeOut(view, new FlipRotateTask(owner, 4));
                    return;
                }
                BitmapUtils.fadeOut(view, new FlipRotateTask(flipTool, 2));
                return;
            default:
                BitmapUtils.fadeOut(view, new FlipRotateTask(owner, 2));
                return;
        }
    }
}
