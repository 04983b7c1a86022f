/*
 * Click handler for a ContrastTool that queues a CancelTask through BitmapUtils.fadeOut. In mode 0
 * a contrastBar at 50 queues CancelTask mode 0, while any other value first disables
 * desktopContainer and queues mode 1. Other modes always queue mode 0.
 */
package editor;

import android.view.View;

public final class CropClickListener implements View.OnClickListener {
	public final int mode;
	public final ContrastTool editor;
	public CropClickListener(final ContrastTool contrastTool, final int mode) {
		this.mode = mode;
		editor = contrastTool;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
			case 0: {
				final ContrastTool contrastTool = editor;
				if (contrastTool.contrastBar.getProgress() == 50) {
					BitmapUtils.fadeOut(v, new CancelTask(contrastTool, 0));
				} else {
					if (contrastTool.desktopContainer != null) {
						contrastTool.desktopContainer.setEnabled(false);
					}
					BitmapUtils.fadeOut(v, new CancelTask(contrastTool, 1));
				}
				return;
			}
		}
		BitmapUtils.fadeOut(v, new CancelTask(editor, 0));
	}
}
