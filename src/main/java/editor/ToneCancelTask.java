/*
 * Mode 0 tells the editor callback the edit was cancelled and releases the ImageEditorView. Any
 * other mode shows the processing state and starts a new thread that runs FilterTask mode 4 with
 * the vignetteBar value.
 */
package editor;

public final class ToneCancelTask implements Runnable {
	public final int mode;
	public final ImageEditorView owner;
	public ToneCancelTask(final ImageEditorView target, final int mode) {
		owner = target;
		this.mode = mode;
	}

	@Override
	public final void run() {
		ImageEditorView imageEditorView;
		switch (mode) {
			case 0:
				imageEditorView = owner;
				if (imageEditorView.editorCallback != null)
					imageEditorView.editorCallback.onCancel();
				imageEditorView.release();
				return;
		}
		imageEditorView = owner;
		// The flag is true when either side exceeds 2500: 3000×2000 gives true, 2000×2000 gives
		// false, and a missing or recycled bitmap gives false.
		if (imageEditorView.originalBitmap != null && !imageEditorView.originalBitmap.isRecycled())
			imageEditorView.showProcessing(imageEditorView.originalBitmap.getWidth() > 2500 || imageEditorView.originalBitmap.getHeight() > 2500);
		else
			imageEditorView.showProcessing(false);
		float brightness = (float)imageEditorView.vignetteBar.getProgress();
		(new Thread(new FilterTask(imageEditorView, brightness, 4))).start();
	}
}
