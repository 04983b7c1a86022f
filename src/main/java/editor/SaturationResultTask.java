/*
 * Delivers bitmaps to a ContrastTool in three modes. Mode 0 builds a preview capped at 2500 when
 * none was given. If the view still has its imageView and is not released, it posts mode 1 with
 * the pair swapped, so full becomes filtered and preview becomes original. Mode 1 stores and shows
 * them, reapplies the color filter and reveals the bottom bar. Other modes call onDone and release
 * the view.
 */
package editor;

import android.graphics.Bitmap;
import android.view.View;

public final class SaturationResultTask implements Runnable {
	public final Bitmap filtered;
	public final Bitmap original;
	public final int mode;
	public final ContrastTool owner;
	public SaturationResultTask(final ContrastTool target, final Bitmap filtered, final Bitmap original, final int mode) {
		this.mode = mode;
		owner = target;
		this.filtered = filtered;
		this.original = original;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0: {
				Bitmap preview = this.filtered;
				final Bitmap full = this.original;
				if (preview == null)
					preview = BitmapUtils.scaleDownBitmap(full, 2500, true);
				if (owner.imageView != null && !owner.released)
					owner.imageView.post(new SaturationResultTask(owner, full, preview, 1));
				return;
			}
			case 1: {
				ContrastTool contrastTool = owner;
				if (contrastTool.released)
					return;
				contrastTool.fullBitmap = filtered;
				contrastTool.imageView.setImageBitmap(original);
				contrastTool.previewBitmap = original;
				contrastTool.applyColorFilter();
				contrastTool.bottomBar.setVisibility(View.VISIBLE);
				return;
			}
		}
		ContrastTool contrastTool = owner;
		if (contrastTool.released)
			return;
		if (contrastTool.actionListener != null)
			contrastTool.actionListener.onDone(filtered, original);
		contrastTool.release();
	}
}
