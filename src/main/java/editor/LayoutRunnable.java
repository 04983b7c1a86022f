/*
 * Performs one deferred action on a FilterMenuView, chosen by kind. Kind 0 refreshes layout, 1
 * shows loading and 2 cancels and releases. Kind 3 starts a re-render of the selected filter, and
 * any other kind loads the filters.
 */
package editor;

import android.graphics.Bitmap;

import java.util.concurrent.ExecutorService;

public final class LayoutRunnable implements Runnable {
    public final int kind;
    public final FilterMenuView owner;

    public LayoutRunnable(FilterMenuView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FilterMenuView filterMenuView = this.owner;
                // Skipped once the view is destroyed. Each child is refreshed only if it exists.
                if (!filterMenuView.destroyed) {
                    if (filterMenuView.buttonsContainer != null) {
                        filterMenuView.buttonsContainer.requestLayout();
                        filterMenuView.buttonsContainer.postInvalidateOnAnimation();
                    }
                    if (filterMenuView.thumbnailScroll != null) {
                        filterMenuView.thumbnailScroll.requestLayout();
                        filterMenuView.thumbnailScroll.postInvalidateOnAnimation();
                    }
                }
                break;
            case 1:
                this.owner.showLoading();
                break;
            case 2:
                FilterMenuView cancelTarget = this.owner;
                EditCallback callback = cancelTarget.editorActionListener;
                if (callback != null) {
                    callback.onCancel();
                }
                // release runs whether or not a listener is set, and always after the listener's
                // onCancel.
                cancelTarget.release();
                break;
            case 3:
                FilterMenuView view = this.owner;
                Bitmap source = view.sourceBitmap;
                // The large-image flag is true when the source width or height exceeds 2500. For
                // example, 3000x2000 gives true and 2000x2000 gives false; with no source it is
                // false.
                view.showProcessing(source != null ? (source.getWidth() > 2500 || view.sourceBitmap.getHeight() > 2500) : false);
                // References to the earlier render results are dropped before
                // BitmapUtils.triggerGc is called, so those bitmaps are no longer held by the
                // view.
                view.canvas = null;
                view.overlayBitmap = null;
                view.blendedBitmap = null;
                BitmapUtils.triggerGc();
                // The option and intensity are read on this thread and passed by value to the
                // background task.
                OptionItem option = (OptionItem) view.filterEntries.get(view.selectedIndex);
                int progress = view.intensityBar.getProgress();
                ExecutorService executor = view.executor;
                // With a missing or shut-down executor no render starts, although the processing
                // state is already shown.
                if (executor != null && !executor.isShutdown()) {
                    executor.execute(new TaskDispatcher(view, option, progress, 1));
                    break;
                }
                break;
            default:
                this.owner.loadFilters();
                break;
        }
    }
}
