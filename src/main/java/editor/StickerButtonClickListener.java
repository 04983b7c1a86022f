/*
 * Handles clicks on StickerToolView buttons by fading out the clicked view and passing
 * BitmapUtils.fadeOut a ViewUpdateTask chosen by mode and by how many stickers are placed.
 */
package editor;

import android.view.View;

public final class StickerButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final StickerToolView owner;

    public StickerButtonClickListener(StickerToolView stickerToolView, int mode) {
        this.mode = mode;
        this.owner = stickerToolView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                StickerToolView stickerToolView = this.owner;
                // With no stickers placed, mode 0 behaves like the default and uses code 4.
                // Otherwise desktopContainer is disabled and code 5 runs.
                if (stickerToolView.stickerView.getStickerCount() == 0) {
                    BitmapUtils.fadeOut(view, new ViewUpdateTask(stickerToolView, 4));
                    return;
                }
                View view2 = stickerToolView.desktopContainer;
                if (view2 != null) {
                    view2.setEnabled(false);
                }
                BitmapUtils.fadeOut(view, new ViewUpdateTask(stickerToolView, 5));
                return;
            default:
                BitmapUtils.fadeOut(view, new ViewUpdateTask(this.owner, 4));
                return;
        }
    }
}
