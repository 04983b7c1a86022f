/*
 * Delivers bitmaps to a StickerToolView in three modes. Mode 1 builds a preview capped at 2500
 * when none was given and posts mode 2 with the pair swapped, so full becomes filtered and preview
 * becomes original. Mode 2 keeps full in lastBitmap and shows the preview. Mode 0 hands both to
 * the action listener and releases the view.
 */
package editor;

import android.graphics.Bitmap;

public final class ImageResultTask implements Runnable {
	public final Bitmap filtered;
	public final Bitmap original;
	public final int mode;
	public final StickerToolView owner;
	public ImageResultTask(final StickerToolView target, final Bitmap filtered, final Bitmap original, final int mode) {
		this.mode = mode;
		owner = target;
		this.filtered = filtered;
		this.original = original;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0: {
				final StickerToolView stickerToolView = owner;
				if (stickerToolView.released) {
					return;
				}
				if (stickerToolView.actionListener != null) {
					stickerToolView.actionListener.onDone(filtered, original);
				}
				stickerToolView.release();
				return;
			}
			case 1: {
				Bitmap preview = this.filtered;
				final Bitmap full = this.original;
				if (preview == null)
					preview = BitmapUtils.scaleDownBitmap(full, 2500, true);
				if (owner.imageView != null && !owner.released)
					owner.imageView.post(new ImageResultTask(owner, full, preview, 2));
				return;
			}
		}
		final StickerToolView stickerToolView = owner;
		if (stickerToolView.released) {
			return;
		}
		stickerToolView.lastBitmap = filtered;
		stickerToolView.imageView.setImageBitmap(original);
	}
}
