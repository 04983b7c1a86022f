/*
 * Click handler for a SaturationTool that queues a ScaleCancelTask through BitmapUtils.fadeOut. In
 * mode 0 a saturationBar at 50 queues ScaleCancelTask mode 0, while any other value first disables
 * desktopContainer and queues mode 1. Other modes always queue mode 0.
 */
package editor;

import android.view.View;

public final class RotateClickListener implements View.OnClickListener {
	public final int mode;
	public final SaturationTool target;
	public RotateClickListener(final SaturationTool saturationTool, final int mode) {
		this.mode = mode;
		target = saturationTool;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
			case 0: {
				final SaturationTool saturationTool = target;
				if (saturationTool.saturationBar.getProgress() == 50)
					BitmapUtils.fadeOut(v, new ScaleCancelTask(saturationTool, 0));
				else {
					if (saturationTool.desktopContainer != null) {
						saturationTool.desktopContainer.setEnabled(false);
					}
					BitmapUtils.fadeOut(v, new ScaleCancelTask(saturationTool, 1));
				}
				return;
			}
		}
		BitmapUtils.fadeOut(v, new ScaleCancelTask(target, 0));
	}
}
