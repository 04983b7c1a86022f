/*
 * Moves a loaded image into an ImageEditorView in two hops, or reports the final result. Mode 0
 * builds a preview capped at 2500 when none was given and posts mode 1 with the pair swapped, so
 * the new task holds full as result and preview as original. Mode 1 stores both, shows the preview
 * with the vignette applied and reveals the bottom bar. Other modes call onDone and release the
 * view.
 */
package editor;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapResultTask implements Runnable {
	public final Bitmap result;
	public final int mode;
	public final Bitmap original;
	public final ImageEditorView owner;
	public BitmapResultTask(final ImageEditorView target, final Bitmap result, final Bitmap original, final int mode) {
		this.mode = mode;
		owner = target;
		this.result = result;
		this.original = original;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 1: {
				final ImageEditorView imageEditorView = owner;
				if (imageEditorView.released)
					return;
				imageEditorView.originalBitmap = result;
				imageEditorView.imageView.setImageBitmap(original);
				imageEditorView.previewBitmap = original;
				if (original != null && !original.isRecycled()) {
					Bitmap filtered = ImageEditorView.applyVignette(imageEditorView.previewBitmap, (float)imageEditorView.vignetteBar.getProgress());
					imageEditorView.imageView.setImageBitmap(filtered);
					// Clearing pendingDrawable stops a hold-to-compare release from putting back a
					// drawable from before this image.
					imageEditorView.pendingDrawable = null;
				}
				// real image ready → show bars
				imageEditorView.bottomBar.setVisibility(View.VISIBLE);
				return;
			}
			case 0: {
				Bitmap preview = result;
				final Bitmap full = original;
				if (preview == null)
					preview = BitmapUtils.scaleDownBitmap(full, 2500, true);
				if (owner.imageView != null && !owner.released)
					owner.imageView.post(new BitmapResultTask(owner, full, preview, 1));
				return;
			}
		}
		final ImageEditorView imageEditorView = owner;
		if (imageEditorView.released)
			return;
		if (imageEditorView.editorCallback != null)
			imageEditorView.editorCallback.onDone(result, original);
		imageEditorView.release();
	}
}
