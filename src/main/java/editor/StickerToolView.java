/*
 * Sticker placement screen: the constructor inflates the layout, nests the image view inside a
 * StickerView placed in a container, wires the OK and Cancel buttons, and registers a layout
 * listener on the container. setBitmaps shows the original bitmap at once and hands both bitmaps
 * to an ImageResultTask on a new thread. fitImage sizes the StickerView and image to the bitmap's
 * aspect within a given area. release tears down the stickers, icons, listeners and executor; it
 * runs on detach and after a handled back press, and further calls do nothing.
 */
package editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.seltelin.imagesize.R;

import photoeditor.sticker.BaseSticker;
import photoeditor.sticker.DrawableIcon;
import photoeditor.sticker.StickerIcon;
import photoeditor.sticker.StickerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Hosts the sticker placement UI — renders the bitmap, runs async processing, and manages sticker lifecycle.
public final class StickerToolView extends BaseEditorView {

    /**
     * Kept in a field so release can remove the same instance from the container's observer.
     */
    public final ThumbnailLayoutListener layoutListener =
            new ThumbnailLayoutListener(this, 0);

    public TextView titleView;
    public Button okButton;
    public Button cancelButton;
    public RelativeLayout desktopContainer;
    public ProgressBar progressBar;
    public RelativeLayout dimmingView;
    public ImageView imageView;
    public Bitmap lastBitmap;
    public RelativeLayout stickerViewContainer;
    public StickerView stickerView;
    public HorizontalScrollView scrollView;
    public LinearLayout buttonsContainer;
    public int[] stickerIds;
    /**
     * Filled by setStickerResourceIds with a copy of the caller's array.
     */
    public int[] stickerResourceIds;
    public ExecutorService executor;
    public EditCallback actionListener;
    /**
     * Set once by release; it guards against a second teardown.
     */
    public boolean released;
    public boolean pending;

    public StickerToolView(Context context) {
        super(context);
        this.released = false;
        // Pool size is the core count capped at 4, so 8 cores give 4 threads and 2 give 2; release
        // shuts it down with shutdownNow.
        this.executor = Executors.newFixedThreadPool(Math.min(4, Runtime.getRuntime().availableProcessors()));
        inflate(context, R.layout.view_photo_editor_tool_sticker, this);
        titleView = (TextView) findViewById(R.id.photo_editor_sticker_tool_title);
        desktopContainer = findViewById(R.id.photo_editor_sticker_tool_desktop_container);
        progressBar = findViewById(R.id.photo_editor_sticker_tool_progress_bar);
        dimmingView = findViewById(R.id.photo_editor_sticker_tool_dimming_view);
        stickerViewContainer = findViewById(R.id.photo_editor_sticker_tool_sticker_view_container);
        stickerView = new StickerView(context);
        // These centred FrameLayout params hold only until fitImage replaces them with
        // RelativeLayout params.
        FrameLayout.LayoutParams stickerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        stickerParams.gravity = Gravity.CENTER;
        stickerView.setLayoutParams(stickerParams);
        stickerView.setShowIcons(true);
        stickerView.setShowBorder(true);
        stickerView.setBringToFrontCurrentSticker(false);
        imageView = new ImageView(context);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image lives inside the StickerView, so fitImage sizes both together.
        stickerView.addView(imageView);
        stickerViewContainer.addView(stickerView);
        this.setBackgroundColor(context.getColor(R.color.photo_editor_background_primary));
        if (stickerViewContainer != null && !released) {
            View container = stickerViewContainer;
            // Deferred through the container's message queue, so ViewUpdateTask 3 runs after the
            // constructor returns.
            container.post(new ViewUpdateTask(this, 3));
            stickerViewContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            scrollView = findViewById(R.id.photo_editor_sticker_tool_horizontal_scroll_view);
            buttonsContainer = findViewById(R.id.photo_editor_sticker_tool_buttons_container);
            okButton = findViewById(R.id.photo_editor_sticker_tool_ok_button);
            cancelButton = findViewById(R.id.photo_editor_sticker_tool_cancel_button);
            okButton.setTextColor(context.getColor(R.color.photo_editor_button_ok_color));
            cancelButton.setTextColor(context.getColor(R.color.photo_editor_button_cancel_color));
            okButton.setOnClickListener(new StickerButtonClickListener(this, 0));
            cancelButton.setOnClickListener(new StickerButtonClickListener(this, 1));
        }

    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // A null bitmap is ignored. A non-null one goes in as the current bitmap with a null
        // original, so the image view is cleared until the task supplies an image.
        if (bm != null) setBitmaps(bm, null);
    }

    @Override
    public final void setBitmaps(Bitmap currentBitmap, Bitmap originalBitmap) {
        if (imageView == null) return;
        // The original shows at once while ImageResultTask of kind 1 works on its own thread with
        // both bitmaps.
        imageView.setImageBitmap(originalBitmap);
        new Thread(new ImageResultTask(this, originalBitmap, currentBitmap, 1)).start();
    }

    @Override
    public final boolean handleBack() {
        // The back press is handled only while Cancel is visible and a listener is set. Otherwise
        // false lets the caller handle it; when handled, the listener hears onCancel and the view
        // is then released.
        if (cancelButton == null || cancelButton.getVisibility() != View.VISIBLE || actionListener == null)
            return false;
        EditCallback cb = actionListener;
        if (cb != null) cb.onCancel();
        release();
        return true;
    }

    @Override
    public void setOnEditorActionListener(EditCallback callback) {
        actionListener = callback;
    }

    /**
     * Fits the bitmap's aspect inside the available area. Example: a 400x200 bitmap (aspect 2) in
     * 1000x800 (ratio 1.25) gets 1000x500; in 2000x500 (ratio 4) it gets 1000x500 as well, limited
     * by height.
     */
    public final void fitImage(Bitmap bitmap, int availableWidth, int availableHeight) {
        float aspect = (float) bitmap.getWidth() / (float) bitmap.getHeight();
        int fitWidth;
        int fitHeight;
        if ((float) availableWidth / (float) availableHeight > aspect) {
            fitWidth = Math.round((float) availableHeight * aspect);
            fitHeight = availableHeight;
        } else {
            fitWidth = availableWidth;
            fitHeight = Math.round((float) availableWidth / aspect);
        }
        // Already fitted: new layout params would request another layout and call this again.
        ViewGroup.LayoutParams current = stickerView.getLayoutParams();
        if (current instanceof RelativeLayout.LayoutParams && current.width == fitWidth && current.height == fitHeight) return;
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(fitWidth, fitHeight);
        // Rule 13 with -1 is CENTER_IN_PARENT set to true, centring the fitted view in its
        // RelativeLayout parent.
        rp.addRule(13, -1);
        stickerView.setLayoutParams(rp);
        ViewGroup.LayoutParams ivP = imageView.getLayoutParams();
        ivP.width = fitWidth;
        ivP.height = fitHeight;
        imageView.setLayoutParams(ivP);
        // The view already has the bitmap's aspect, up to rounding, so FIT_XY fills it without
        // extra letterboxing.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Dims the screen with the processing color at the configured alpha. hideLabels hides the
     * buttons and title and shows the spinner only below API 29 or with under 3 GB of total
     * memory.
     */
    public final void showProcessing(boolean hideLabels) {
        if (desktopContainer != null) {
            RelativeLayout dim = dimmingView;
            // getFraction with base and pbase 1 returns the fraction value unscaled.
            float alpha = getResources().getFraction(R.fraction.photo_editor_overlay_alpha_tool_processing, 1, 1);
            dim.setBackgroundColor(BitmapUtils.applyAlpha(context.getColor(R.color.photo_editor_overlay_alpha_tool_processing_color), alpha));
            dimmingView.setVisibility(View.VISIBLE);
        }
        if (hideLabels && (Build.VERSION.SDK_INT < 29 || BitmapUtils.getTotalMemoryGb() < 3.0f)) {
            if (okButton != null) okButton.setVisibility(View.INVISIBLE);
            if (cancelButton != null) cancelButton.setVisibility(View.INVISIBLE);
            if (titleView != null) titleView.setVisibility(View.INVISIBLE);
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Order matters: drawables are cleared and stickers recycled while the views still exist.
     * Listeners and the layout observer are detached next, the executor is stopped, and only then
     * are the fields nulled.
     */
    public final void release() {
        if (released) return;
        released = true;
        if (imageView != null) imageView.setImageDrawable(null);
        if (buttonsContainer != null) {
            ArrayList views = new ArrayList();
            BitmapUtils.collectImageViews(buttonsContainer, views);
            for (Iterator it = views.iterator(); it.hasNext(); ) {
                View view = (View) it.next();
                ImageView iv = (ImageView) view;
                iv.setImageDrawable(null);
            }
            views.clear();
            buttonsContainer.removeAllViews();
        }
        StickerView sview = stickerView;
        if (sview != null) {
            sview.locked = true;
            sview.invalidate();
            // Iterates a copy because removeAllStickers runs afterwards. A sticker that throws is
            // skipped, so one bad sticker does not stop the teardown.
            ArrayList stickers = new ArrayList(sview.getStickers());
            for (Iterator it = stickers.iterator(); it.hasNext(); ) {
                Object obj = it.next();
                BaseSticker s = (BaseSticker) obj;
                try {
                    s.recycle();
                    s.release();
                } catch (Exception ignored) {
                }
            }
            sview.removeAllStickers();
            sview.operationListener = null;
            ArrayList icons = new ArrayList(sview.getIcons());
            for (Iterator it2 = icons.iterator(); it2.hasNext(); ) {
                Object obj2 = it2.next();
                StickerIcon icon = (DrawableIcon) obj2;
                try {
                    // Dropping the drawable's callback removes its link back to a view.
                    Drawable d = icon.drawable;
                    if (d != null) {
                        d.setCallback((Drawable.Callback) null);
                    }
                    icon.drawable = null;
                } catch (Exception ignored2) {
                }
            }
            sview.getIcons().clear();
        }
        View ok = okButton;
        if (ok != null) ok.setOnClickListener(null);
        View cancel = cancelButton;
        if (cancel != null) cancel.setOnClickListener(null);
        if (stickerViewContainer != null) {
            ViewTreeObserver vto = stickerViewContainer.getViewTreeObserver();
            // removeOnGlobalLayoutListener on an observer that is no longer alive throws
            // IllegalStateException, hence the check.
            if (vto.isAlive()) {
                vto.removeOnGlobalLayoutListener(layoutListener);
            }
            stickerViewContainer.removeAllViews();
        }
        ExecutorService exec = executor;
        if (exec != null && !exec.isShutdown()) {
            // shutdownNow also interrupts tasks that are already running.
            executor.shutdownNow();
        }
        titleView = null;
        okButton = null;
        cancelButton = null;
        desktopContainer = null;
        progressBar = null;
        dimmingView = null;
        imageView = null;
        lastBitmap = null;
        stickerViewContainer = null;
        stickerView = null;
        scrollView = null;
        buttonsContainer = null;
        stickerIds = null;
        stickerResourceIds = null;
        executor = null;
        actionListener = null;
        BitmapUtils.triggerGc();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (buttonsContainer != null) {
            ViewGroup vg = buttonsContainer;
            // Posts ViewUpdateTask 0 only when the container exists and has no children.
            if (vg.getChildCount() == 0) post(new ViewUpdateTask(this, 0));
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Any detach releases the whole tool; the instance is not meant to be reused afterwards.
        release();
    }

    public void setStickerResourceIds(int[] ids) {
        // A null array is ignored and keeps the previous ids; the clone keeps later changes to the
        // caller's array from reaching this view.
        if (ids != null) this.stickerResourceIds = ids.clone();
    }
}
