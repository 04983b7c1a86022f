package editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.seltelin.imagesize.R;

/**
 * Preview tool view with an original and a preview image.
 */
public final class ImagePreviewTool extends BaseEditorView {

    public EditCallback actionListener;

    public boolean released = false;

    // ── Image area ────────────────────────────────────────────────────────────
    public RelativeLayout imageContainer;
    public ZoomImageView imageView;
    public ImageView flipHorizontalButton;
    public ImageView flipVerticalButton;

    public TextView titleView;
    public RelativeLayout desktopContainer;
    public ProgressBar progressBar;
    public RelativeLayout dimmingView;
    public Bitmap originalBitmap;
    public Bitmap previewBitmap;
    // ── Desktop container ─────────────────────────────────────────────────────
    public Button okButton;
    public Button cancelButton;

    /**
     * Gate flags that are reset for each new bitmap pair; both image views stay hidden until
     * loading completes.
     */
    public boolean originalLoaded;
    public boolean previewLoaded;

    public ImagePreviewTool(Context context) {
        super(context);
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching always tears the tool down, so this instance cannot be attached again and
        // reused.
        release();
    }

    // ── Public API ────────────────────────────────────────────────────────────

    @Override
    public void setOnEditorActionListener(EditCallback listener) {
        actionListener = listener;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap is ignored. Otherwise the same bitmap is passed as the full image with no
        // preview.
        if (bitmap != null) setBitmaps(bitmap, null);
    }

    /**
     * Hides both image views, shows the preview bitmap and starts the
     * background task for the supplied bitmaps.
     */
    @Override
    public final void setBitmaps(Bitmap full, Bitmap preview) {
        // Guard: tool was already released.
        if (imageView == null) return;

        // Reset the gates when a new pair arrives.
        originalLoaded = false;
        previewLoaded  = false;
        // Hidden so that images from the previous pair are not shown while the new pair loads.
        flipHorizontalButton.setVisibility(INVISIBLE);
        flipVerticalButton.setVisibility(INVISIBLE);

        imageView.setImageBitmap(preview);

        // The task receives the preview first and the full bitmap second, the reverse of this
        // method's parameters.
        Thread t = new Thread(new PreviewBitmapTask(this, preview, full, 0));
        t.start();
    }

    @Override
    public final boolean handleBack() {
        // Cancel: notify the listener.
        if (cancelButton != null && cancelButton.getVisibility() == VISIBLE
                && actionListener != null) {
            if (actionListener != null) actionListener.onCancel();
            release();
            return true;
        }

        return false;
    }

    // ── Internal helpers ──────────────────────────────────────────────────────

    /**
     * Shows the dimming overlay. When showProgress is set and the device runs
     * API < 29 or BitmapUtils.getTotalMemoryGb() is below 3, the OK / Cancel
     * buttons and the title are hidden and the progress bar is shown.
     */
    public final void showProcessingOverlay(boolean showProgress) {
        // The check is on desktopContainer, but dimmingView is the one used, so both must come
        // from the same layout.
        if (desktopContainer != null) {
            dimmingView.setBackgroundColor(
                    BitmapUtils.applyAlpha(
                            context.getColor(R.color.photo_editor_overlay_alpha_tool_processing_color),
                            this.getResources().getFraction(
                                    R.fraction.photo_editor_overlay_alpha_tool_processing, 1, 1)));
            dimmingView.setVisibility(VISIBLE);
        }

        // The buttons and title are hidden only for large images on devices older than API 29 or
        // under 3 GB.
        if (showProgress && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || BitmapUtils.getTotalMemoryGb() < 3.0f)) {
            // Hide the buttons for the duration of the background work.
            if (okButton != null) okButton.setVisibility(INVISIBLE);
            if (cancelButton != null) cancelButton.setVisibility(INVISIBLE);

            if (titleView != null)  {
                titleView.setVisibility(INVISIBLE);
            }

            if (progressBar != null) progressBar.setVisibility(VISIBLE);
        }
    }

    /** Releases resources the moment the tool becomes inactive. */
    public final void release() {
        // Guards against running twice, which both handleBack and onDetachedFromWindow can
        // cause.
        if (released) return;
        released = true;
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
        if (imageContainer != null) imageContainer.removeAllViews();
        if (okButton != null) okButton.setOnClickListener(null);
        if (cancelButton != null) cancelButton.setOnClickListener(null);
        if (flipHorizontalButton != null) {
            // Listeners are removed so that the listener objects, which hold this tool, stop
            // keeping it reachable.
            flipHorizontalButton.setOnClickListener(null);
            flipHorizontalButton.setImageDrawable(null);
        }
        if (flipVerticalButton != null) {
            flipVerticalButton.setOnClickListener(null);
            flipVerticalButton.setImageDrawable(null);
        }
        // Every method that uses a view checks it for null first, because after this point all of
        // them are null.
        titleView = null;
        okButton = null;
        cancelButton = null;
        desktopContainer = null;
        progressBar = null;
        dimmingView = null;
        imageContainer = null;
        imageView = null;
        originalBitmap = null;
        previewBitmap = null;
        flipHorizontalButton = null;
        flipVerticalButton = null;
        actionListener = null;
        BitmapUtils.triggerGc();
    }

}
