/*
 * Click handler tied to one item index. Mode 0 casts the presenter to StickerToolView and queues a
 * DispatchTask for that index through BitmapUtils.fadeOut. Other modes call
 * FilterMenuView.selectFilter directly, with no fade.
 */
package editor;

import android.view.View;

public final class ToolClickListener implements View.OnClickListener {
	public final int mode;
	public final BaseEditorView presenter;
	public final int index;
	public ToolClickListener(final BaseEditorView target, final int index, final int mode) {
		this.mode = mode;
		presenter = target;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
			case 0:
				StickerToolView stickerToolView = (StickerToolView) presenter;
				BitmapUtils.fadeOut(v, new DispatchTask(index, 0, stickerToolView));
				return;
		}
		((FilterMenuView)presenter).selectFilter(index);
	}
}
