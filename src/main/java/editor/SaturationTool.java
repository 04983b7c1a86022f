/*
 * Lets the user set image saturation with a 0–100 seek bar and previews the result as a colour
 * matrix on a zoomable image view. The constructor inflates the layout and wires the seek bar, the
 * show-original button and OK/Cancel to listener objects that receive this tool. setBitmaps shows
 * the preview at once and hands both bitmaps to an ImageBitmapTask on a new thread. updatePreview
 * dims the screen and starts a FilterTask with the current factor on another thread. release drops
 * every listener, view and bitmap reference exactly once, on detach or on a consumed back press;
 * later calls that check imageView for null then do nothing.
 */
package editor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import de.seltelin.imagesize.R;

/**
 * Saturation adjustment tool view.
 */
public final class SaturationTool extends BaseEditorView {

    /**
     * Receives onCancel from handleBack; release() clears it, so the tool never calls back
     * after teardown.
     */
    public EditCallback actionListener;

    // ── Image area ────────────────────────────────────────────────────────────
    public RelativeLayout imageContainer;
    /**
     * Built in code rather than taken from the layout and added to imageContainer to fill it;
     * release sets it to null, and setBitmaps, getZoomState and applyColorFilter treat null as the
     * released state.
     */
    public ZoomImageView imageView;
    /**
     * The constructor hides this button because the bar starts at 50, the neutral position.
     */
    public ImageView originalButton;

    // ── Desktop container ─────────────────────────────────────────────────────
    public TextView titleText;
    /**
     * showProcessingOverlay only touches dimmingView when this is non-null; release clears both
     * together, so the check covers both.
     */
    public RelativeLayout desktopContainer;
    public ProgressBar progressBar;
    public RelativeLayout dimmingView;
    public TextView valueText;
    /**
     * Hidden by setBitmaps; nothing in this class makes it visible again.
     */
    public LinearLayout bottomBar;
    /**
     * Its progress divided by 50 is the saturation factor, so its range 0–100 maps to 0.0–2.0.
     */
    public SeekBar saturationBar;
    public Button okButton;
    public Button cancelButton;

    // ── State ─────────────────────────────────────────────────────────────────
    public Matrix zoomMatrix;
    /**
     * updatePreview reads its size to decide whether the progress bar may be shown.
     */
    public Bitmap fullBitmap;
    /**
     * applyColorFilter does nothing while this is null or recycled.
     */
    public Bitmap previewBitmap;
    /** Reused for every colour filter update. */
    public final ColorMatrix cm = new ColorMatrix();
    /**
     * Set once by release and never reset, so a released tool cannot be torn down twice.
     */
    public boolean released = false;

    // ─────────────────────────────────────────────────────────────────────────
    // Construction
    // ─────────────────────────────────────────────────────────────────────────

    public SaturationTool(Context context) {
        super(context);
        // Attaches the inflated layout to this view, which lets the findViewById calls below
        // resolve.
        View.inflate(context, R.layout.view_photo_editor_tool_saturation, this);

        imageContainer = findViewById(R.id.photo_editor_saturation_tool_image_container);

        imageView = new ZoomImageView(context, 0);
        imageContainer.addView(imageView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        originalButton = findViewById(R.id.photo_editor_saturation_tool_show_original_image_button);
        // The listener gets this tool and mode 0, which picks its behaviour for this tool.
        originalButton.setOnTouchListener(new TouchPressListener(this, 0));

        setBackgroundColor(context.getColor(R.color.photo_editor_background_primary));

        titleText = findViewById(R.id.photo_editor_saturation_tool_title);
        desktopContainer = findViewById(R.id.photo_editor_saturation_tool_desktop_container);
        progressBar = findViewById(R.id.photo_editor_saturation_tool_progress_bar);
        dimmingView = findViewById(R.id.photo_editor_saturation_tool_dimming_view);
        valueText = findViewById(R.id.photo_editor_saturation_tool_saturation_value);
        {
            // Converts 17 dp to pixels by hand; at density 3.0 the text is 51 px.
            float dp = valueText.getResources().getDisplayMetrics().density;
            valueText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, 17f * dp);
        }
        valueText.setIncludeFontPadding(false);
        valueText.setGravity(Gravity.CENTER);

        // Created here but attached only after the initial setProgress, so setting the starting
        // value sends no change callback.
        SeekBarChangeListener seekBarChangeListener = new SeekBarChangeListener(this, 9);
        bottomBar = findViewById(R.id.photo_editor_saturation_tool_bottom_bar);

        // SeekBar: 0–100, midpoint 50 = normal saturation (factor 1.0).
        saturationBar = findViewById(R.id.photo_editor_saturation_tool_saturation_bar);
        saturationBar.setMax(100);
        saturationBar.setProgress(50);
        // The label is formatted from the raw progress, not from the 0.0–2.0 factor.
        valueText.setText(BitmapUtils.formatOffset(saturationBar.getProgress()));
        // Progress was just set to 50 on a bar with max 100, so this takes the hidden branch.
        if (saturationBar.getProgress() == 50)
            originalButton.setVisibility(GONE);
        else
            originalButton.setVisibility(VISIBLE);
        saturationBar.setOnSeekBarChangeListener(seekBarChangeListener);

        saturationBar.setProgressTintList(ColorStateList.valueOf(context.getColor(R.color.photo_editor_seekbar_color)));
        saturationBar.setThumbTintList(ColorStateList.valueOf(context.getColor(R.color.photo_editor_seekbar_color)));

        okButton = findViewById(R.id.photo_editor_saturation_tool_ok_button);
        cancelButton = findViewById(R.id.photo_editor_saturation_tool_cancel_button);

        okButton.setTextColor(context.getColor(R.color.photo_editor_button_ok_color));
        cancelButton.setTextColor(context.getColor(R.color.photo_editor_button_cancel_color));

        // OK and Cancel share one listener class and are told apart by mode 0 and 1.
        okButton.setOnClickListener(new RotateClickListener(this, 0));
        cancelButton.setOnClickListener(new RotateClickListener(this, 1));
    }

    // ─────────────────────────────────────────────────────────────────────────
    // View lifecycle
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Restores a saved zoom state once the image view is laid out.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers a listener only when a zoom state was saved; it runs after layout, once the
        // image view has a size to apply the matrix to.
        if (zoomMatrix != null) {
            imageView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new MultiLayoutListener(this, 5));
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detach always releases; the released flag makes a later handleBack-driven release a
        // no-op.
        release();
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Public API
    // ─────────────────────────────────────────────────────────────────────────

    @Override
    public void setOnEditorActionListener(EditCallback listener) {
        actionListener = listener;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap is ignored; a single bitmap goes in as the full image with a null preview,
        // so imageView is handed null.
        if (bitmap != null)
            setBitmaps(bitmap, null);
    }

    /**
     * Shows the preview bitmap, hides the bottom bar and starts the
     * background task for the supplied bitmaps.
     */
    @Override
    public final void setBitmaps(Bitmap full, Bitmap preview) {
        // Guard: tool was already released.
        if (imageView == null)
            return;

        // The preview appears immediately, before the background task started below has run.
        imageView.setImageBitmap(preview);

        bottomBar.setVisibility(INVISIBLE);

        // Each call starts its own thread; two quick calls run two tasks at the same time.
        Thread thread = new Thread(new ImageBitmapTask(this, preview, full, 0));
        thread.start();
    }

    public Matrix getZoomState() {
        // Returns null once released, because release nulls imageView.
        return imageView != null ? imageView.getZoomState() : null;
    }

    public void setZoomState(Matrix m) {
        zoomMatrix = m;
    }

    /**
     * Consumes Back only while Cancel is visible and a listener is set; showProcessingOverlay can
     * hide Cancel, so Back during heavy processing falls through with false.
     */
    @Override
    public final boolean handleBack() {
        // Cancel: notify the listener.
        if (cancelButton != null && cancelButton.getVisibility() == VISIBLE
                && actionListener != null) {
            if (actionListener != null)
                actionListener.onCancel();
            // Runs after onCancel, so the listener is reached before release clears
            // actionListener.
            release();
            return true;
        }

        return false;
    }

    /**
     * Shows the dimming overlay. When showProgress is set and the device runs
     * API < 29 or BitmapUtils.getTotalMemoryGb() is below 3, the OK / Cancel
     * buttons and the title are hidden and the progress bar is shown.
     */
    public final void showProcessingOverlay(boolean showProgress) {
        if (desktopContainer != null) {
            // The overlay colour is the processing colour with alpha taken from a fraction
            // resource.
            dimmingView.setBackgroundColor(
                    BitmapUtils.applyAlpha(
                            context.getColor(R.color.photo_editor_overlay_alpha_tool_processing_color),
                            this.getResources().getFraction(
                                    R.fraction.photo_editor_overlay_alpha_tool_processing, 1, 1)));
            dimmingView.setVisibility(VISIBLE);
        }

        // The progress bar replaces the buttons only for a large image on API below 29 or on a
        // device reporting under 3 GB; otherwise only the dimming shows.
        if (showProgress && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || BitmapUtils.getTotalMemoryGb() < 3.0f)) {
            // Hide the buttons for the duration of the background work.
            if (okButton != null)
                okButton.setVisibility(INVISIBLE);
            if (cancelButton != null)
                cancelButton.setVisibility(INVISIBLE);

            if (titleText != null)
                titleText.setVisibility(INVISIBLE);

            if (progressBar != null)
                progressBar.setVisibility(VISIBLE);
        }
    }

    /**
     * Example: progress 0 gives 0.0 (grey), 50 gives 1.0, 75 gives 1.5, 100 gives 2.0.
     */
    private float getActualSaturationValue() {
        // progress 0 → 0.0 (grayscale), progress 50 → 1.0 (normal).
        return (float) saturationBar.getProgress() / 50f;
    }

    /**
     * Applies a saturation colour matrix directly to the preview ImageView.
     * A saturation factor of 0 produces a pure grayscale image; 1 leaves
     * colours unchanged; values >1 boost saturation progressively.
     */
    public final void applyColorFilter() {
        // Skips quietly after release or before a usable preview bitmap exists.
        if (imageView == null || previewBitmap == null || previewBitmap.isRecycled())
            return;
        float saturation = getActualSaturationValue();
        cm.reset();
        cm.setSaturation(saturation);
        // A new filter object is built on each call from the shared cm matrix.
        imageView.setColorFilter(new ColorMatrixColorFilter(cm));
    }

    /**
     * Shows the processing overlay and starts a background filter task
     * with the current saturation value.
     */
    public final void updatePreview() {

        // A missing or recycled full bitmap still dims the screen but never shows the progress
        // bar.
        if (fullBitmap != null && !fullBitmap.isRecycled()) {
            // Strict comparison: 3000x2000 counts as big, 2500x2500 does not.
            boolean big = (fullBitmap.getWidth() > 2500 || fullBitmap.getHeight() > 2500);
            showProcessingOverlay(big);
        } else {
            showProcessingOverlay(false);
        }
        float saturation = getActualSaturationValue();
        // Each call starts a new thread; earlier filter threads are not stopped.
        new Thread(new FilterTask(this, saturation, 0)).start();
    }

    /** Releases resources the moment the tool becomes inactive. */
    public final void release() {
        // Guards against running twice, which both handleBack and onDetachedFromWindow can
        // cause.
        if (released)
            return;
        // Set before any cleanup so a call made during teardown returns at once.
        released = true;
        if (imageView != null) {
            // Clears the preview colour filter before the drawable is dropped.
            imageView.setColorFilter(null);
            imageView.setImageDrawable(null);
        }
        // Removes imageView from its container so the detached view holds no image.
        if (imageContainer != null)
            imageContainer.removeAllViews();
        if (originalButton != null) {
            originalButton.setOnTouchListener(null);
            originalButton.setImageDrawable(null);
        }
        // Detaches the seek bar listener so no late progress change reaches a torn-down tool.
        if (saturationBar != null)
            saturationBar.setOnSeekBarChangeListener(null);
        if (okButton != null)
            okButton.setOnClickListener(null);
        if (cancelButton != null)
            cancelButton.setOnClickListener(null);
        // Let GC reclaim memory immediately
        titleText = null;
        okButton = null;
        cancelButton = null;
        desktopContainer = null;
        progressBar = null;
        dimmingView = null;
        imageContainer = null;
        imageView = null;
        originalButton = null;
        bottomBar = null;
        saturationBar = null;
        valueText = null;
        fullBitmap = null;
        previewBitmap = null;
        zoomMatrix = null;
        actionListener = null;
        // Asks for a collection after every reference above has been dropped.
        BitmapUtils.triggerGc();
    }
}
