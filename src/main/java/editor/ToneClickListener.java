/*
 * Click handler for an ImageEditorView that queues a ToneCancelTask through BitmapUtils.fadeOut.
 * In mode 0 a vignetteBar at 50 queues mode 0, which cancels and releases the view. Any other
 * value disables desktopContainer and queues mode 1, which starts background filtering. Other
 * modes always cancel.
 */
package editor;

import android.view.View;

public final class ToneClickListener implements View.OnClickListener {
	public final int mode;
	public final ImageEditorView editor;
	public ToneClickListener(final ImageEditorView imageEditorView, final int mode) {
		this.mode = mode;
		editor = imageEditorView;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
			case 0:
				final ImageEditorView imageEditorView = editor;
				if (imageEditorView.vignetteBar.getProgress() == 50)
					BitmapUtils.fadeOut(v, new ToneCancelTask(imageEditorView, 0));
				else {
					if (imageEditorView.desktopContainer != null) {
						imageEditorView.desktopContainer.setEnabled(false);
					}
					BitmapUtils.fadeOut(v, new ToneCancelTask(imageEditorView, 1));
				}
				return;
		}
		BitmapUtils.fadeOut(v, new ToneCancelTask(editor, 0));
	}
}
