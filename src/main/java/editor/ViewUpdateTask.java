/*
 * Runnable whose kind selects a step for a StickerToolView. Kind 0 queues thumbnail loading on the
 * view's executor. Kind 1 scrolls the strip to its leading edge, shows the buttons and posts kind
 * 2, which relayouts them. Kind 3 refits the last bitmap to its container. Kind 4 cancels and
 * releases. Any other kind starts rendering the stickers on a new thread. Kinds 1 to 3 stop once
 * the view is released.
 */
package editor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import de.seltelin.imagesize.R;

import photoeditor.sticker.BaseSticker;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public final class ViewUpdateTask implements Runnable {
    public final StickerToolView view;
    public final int kind;
    public ViewUpdateTask(StickerToolView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final StickerToolView stv = view;
                if (!stv.isAttachedToWindow() || stv.released) return;

                final View row = stv.buttonsContainer;
                if (row == null || stv.scrollView == null) return;
                // pending stops a second load from starting. The button row stays invisible until
                // kind 1 shows it.
                if (stv.pending) return;
                stv.pending = true;
                row.setVisibility(View.INVISIBLE);

                // use the configured sticker ids when present
                if (stv.stickerResourceIds != null && stv.stickerResourceIds.length > 0) {
                    stv.stickerIds = stv.stickerResourceIds;
                }

                // fall back to the bundled stickers only if still null
                if (stv.stickerIds == null) {
                    stv.stickerIds = new int[]{
                            R.drawable.photo_editor_sticker_1,
                            R.drawable.photo_editor_sticker_2,
                            R.drawable.photo_editor_sticker_3
                    };
                }

                // One SparseArray and one counter are shared by all the ThumbnailLoadTasks, one
                // task per sticker id index.
                final SparseArray<Drawable> drawables = new SparseArray<>();
                final AtomicInteger done = new AtomicInteger(0);

                final Context ctx = stv.getContext();
                if (ctx == null) return;
                final Resources res = ctx.getResources();

                final ExecutorService ex = stv.executor;
                if (ex == null || ex.isShutdown()) return;

                for (int i = 0; i < stv.stickerIds.length; i++) {
                    ex.execute(new ThumbnailLoadTask(stv, ex, res, i, drawables, done));
                }
                return;
            }
            case 1: {

                final StickerToolView stv = view;
                if (stv.released) return;

                // start scrolled to the leading edge in RTL layouts
                final boolean isRtl = (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                        == View.LAYOUT_DIRECTION_RTL);

                final View firstChild = stv.scrollView.getChildAt(0);
                if (firstChild != null) {
                    // For example, a 1200px-wide child in a 400px scroll view gives 800. RTL
                    // scrolls to 800, otherwise to 0. The floor of 0 covers children narrower than
                    // the scroll view.
                    int maxRightScroll = Math.max(0, firstChild.getWidth() - stv.scrollView.getWidth());
                    stv.scrollView.scrollTo(isRtl ? maxRightScroll : 0, 0);
                }

                // show the buttons after scrolling, then relayout on the next frame
                stv.buttonsContainer.setVisibility(View.VISIBLE);
                stv.buttonsContainer.postOnAnimation(new ViewUpdateTask(stv, 2));
                return;
            }
            case 2: {
                final StickerToolView stv = view;
                if (stv.released) return;
                if (stv.buttonsContainer != null) {
                    stv.buttonsContainer.requestLayout();
                    stv.buttonsContainer.postInvalidateOnAnimation();
                }
                return;
            }
            case 3: {
                final StickerToolView stv = view;
                if (stv.released) return;

                final int w = stv.stickerViewContainer.getWidth();
                final int h = stv.stickerViewContainer.getHeight();
                // Fits only once the container has been measured and a bitmap has been kept.
                if (w > 0 && h > 0) {
                    if (stv.lastBitmap != null) stv.fitImage(stv.lastBitmap, w, h);
                }
                return;
            }
            case 4: {
                final StickerToolView stv = view;
                // The listener hears the cancel before release runs.
                if (stv.actionListener != null) stv.actionListener.onCancel();
                stv.release();
                return;
            }
            default:
                final StickerToolView stv = view;
                boolean bigBitmap = false;
                // A missing or recycled bitmap passes false to showProcessing. Otherwise the flag
                // is true when either side exceeds 2500px, for example 3000x2000.
                if (stv.lastBitmap == null || stv.lastBitmap.isRecycled()) {
                    stv.showProcessing(false);
                } else{
                    if (stv.lastBitmap.getWidth() > 2500 || stv.lastBitmap.getHeight() > 2500) {
                        bigBitmap = true;
                    }
                    stv.showProcessing(bigBitmap);
                }
                int bitmapWidth = stv.stickerView.getWidth();
                int bitmapHeight = stv.stickerView.getHeight();

                // The background thread gets its own copy of the sticker list, taken before
                // setInEdit(true) and the repaint.
                ArrayList<BaseSticker> stickers = new ArrayList<BaseSticker>(stv.stickerView.getStickers());
                stv.stickerView.setInEdit(true);
                stv.stickerView.invalidate();

                // The sticker view's current width and height are passed as the render size.
                Thread thread = new Thread(new BitmapFilterTask(stv, bitmapWidth, bitmapHeight, stickers, 0));
                thread.start();
                return;
        }
    }
}
