/*
 * Renders the owner's lastBitmap at the given width and height with the points list, shrinks a
 * copy with a limit of 2500, and posts both to the owner's view. Mode 0 targets a StickerToolView
 * and any other mode an ImageStripView.
 */
package editor;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class BitmapFilterTask implements Runnable {
	public final ArrayList points;
	public final int height;
	public final int width;
	public final int mode;
	public final BaseEditorView owner;
	public BitmapFilterTask(final BaseEditorView target, final int width, final int height, final ArrayList points, final int mode) {
		this.mode = mode;
		owner = target;
		this.width = width;
		this.height = height;
		this.points = points;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0:
				StickerToolView stickerToolView = (StickerToolView) owner;
				// The released flag is checked before and after each costly bitmap step, so
				// nothing is posted to a view that was released in the meantime.
				if (stickerToolView.released) {
					return;
				}
				final Bitmap full = BitmapUtils.fitWithOverlays(stickerToolView.lastBitmap, width, height, points);
				if (!stickerToolView.released) {
					Bitmap preview = BitmapUtils.scaleDownBitmap(full, 2500, true);
					if (!stickerToolView.released) {
						final Bitmap finalPreview = preview;
						// ImageResultTask mode 0 passes full and then preview to onDone and
						// releases the view.
						stickerToolView.post(new ImageResultTask(stickerToolView, full, finalPreview, 0));
					}
				}
				return;
		}
		ImageStripView imageStripView = (ImageStripView) owner;
		if (imageStripView.released)
			return;
		final Bitmap full = BitmapUtils.fitWithOverlays(imageStripView.lastBitmap, width, height, points);
		if (!imageStripView.released) {
			Bitmap preview = BitmapUtils.scaleDownBitmap(full, 2500, true);
			if (!imageStripView.released) {
				final Bitmap finalPreview = preview;
				imageStripView.post(new ImageLoadTask2(imageStripView, full, finalPreview, 2));
			}
		}
	}
}
