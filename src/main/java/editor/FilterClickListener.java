/*
 * Click handler for a FilterMenuView that queues a LayoutRunnable through BitmapUtils.fadeOut.
 * Mode 0 first disables desktopContainer when present and queues mode 3; any other mode queues
 * mode 2 and leaves the container enabled.
 */
package editor;

import android.view.View;

public final class FilterClickListener implements View.OnClickListener {
	public final int mode;
	public final FilterMenuView editor;
	public FilterClickListener(final FilterMenuView filterMenuView, final int mode) {
		this.mode = mode;
		editor = filterMenuView;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
			case 0:
				final FilterMenuView filterMenuView = editor;
				if (filterMenuView.desktopContainer != null) {
					filterMenuView.desktopContainer.setEnabled(false);
				}
				BitmapUtils.fadeOut(v, new LayoutRunnable(filterMenuView, 3));
				return;
		}
		BitmapUtils.fadeOut(v, new LayoutRunnable(editor, 2));
	}
}
