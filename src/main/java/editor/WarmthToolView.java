/*
 * Full-screen warmth tool in which a 0–100 slider, with 50 as neutral, drives a color-matrix
 * filter on a zoomable preview. setBitmaps shows the preview at once and starts PreviewUpdateTask
 * on a new thread. refreshWarmth dims the screen, may swap the buttons for a progress bar, and
 * starts FilterTask on another thread. OK and Cancel go through SliderClickListener and back
 * presses through handleBack. release tears down views, listeners and bitmaps once, after which
 * the null checks in the other methods turn them into no-ops. A saved zoom matrix is reapplied
 * through a layout listener once the view is attached.
 */
package editor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import de.seltelin.imagesize.R;

public final class WarmthToolView extends BaseEditorView {

    /**
     * Set once by release, which checks it so a second call does nothing.
     */
    public boolean released;
    public RelativeLayout desktopContainer;
    public RelativeLayout imageContainer;
    public RelativeLayout dimmingView;

    public Bitmap originalBitmap;
    public Bitmap scaledBitmap;

    public ZoomImageView zoomImageView;
    public SeekBar warmthBar;

    /**
     * Holds a matrix given through setZoomState; onAttachedToWindow registers a layout listener
     * only when it is non-null.
     */
    public Matrix zoomState;

    public ImageView showOriginalButton;

    public TextView titleText;
    public TextView warmthValueText;

    public LinearLayout bottomBar;

    public ProgressBar progressBar;

    public Button okButton;
    public Button cancelButton;

    public EditCallback editorCallback;

    /**
     * Reused by every applyWarmth call, which resets it first so settings from earlier calls do
     * not build up.
     */
    public final ColorMatrix colorMatrix = new ColorMatrix();

    public WarmthToolView(final Context context) {
        super(context);

        released = false;

        // The layout must be inflated before any of the findViewById calls below can find their
        // views.
        inflate(context, R.layout.view_photo_editor_tool_warmth, this);

        imageContainer = findViewById(R.id.photo_editor_warmth_tool_image_container);
        zoomImageView = new ZoomImageView(context, 0);
        RelativeLayout.LayoutParams zoomLayoutParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                );
        imageContainer.addView(zoomImageView, zoomLayoutParams);

        showOriginalButton = findViewById(R.id.photo_editor_warmth_tool_show_original_image_button);
        showOriginalButton.setOnTouchListener(new TouchPressListener(this, 8));

        setBackgroundColor(context.getColor(R.color.photo_editor_background_primary));

        titleText = findViewById(R.id.photo_editor_warmth_tool_title);

        desktopContainer = findViewById(R.id.photo_editor_warmth_tool_desktop_container);

        progressBar = findViewById(R.id.photo_editor_warmth_tool_progress_bar);

        dimmingView = findViewById(R.id.photo_editor_warmth_tool_dimming_view);

        warmthValueText = findViewById(R.id.photo_editor_warmth_tool_warmth_value);
        // Converts 17 units to pixels by screen density; at density 2.0 the text is 34 px.
        float warmthValueTextSize = 17f * warmthValueText.getResources().getDisplayMetrics().density;
        warmthValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, warmthValueTextSize);
        warmthValueText.setIncludeFontPadding(false);
        warmthValueText.setGravity(Gravity.CENTER);

        SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBarChangeListener(this, 7);

        bottomBar = findViewById(R.id.photo_editor_warmth_tool_bottom_bar);

        warmthBar = findViewById(R.id.photo_editor_warmth_tool_warmth_bar);
        warmthBar.setMax(100);
        // Starting at 50 gives a warmth of 0, which applyWarmth turns into an identity filter.
        warmthBar.setProgress(50);

        warmthValueText.setText(BitmapUtils.formatOffset(warmthBar.getProgress()));

        // The show-original button is hidden at neutral because the preview then matches the
        // original.
        if (warmthBar.getProgress() == 50) {
            showOriginalButton.setVisibility(GONE);
        } else {
            showOriginalButton.setVisibility(VISIBLE);
        }

        // Attached after the initial setProgress, so setting up the bar does not fire the
        // listener.
        warmthBar.setOnSeekBarChangeListener(seekBarChangeListener);

        ColorStateList colorStateList = ColorStateList.valueOf(
                context.getColor(R.color.photo_editor_seekbar_color)
        );

        warmthBar.setProgressTintList(colorStateList);
        warmthBar.setThumbTintList(colorStateList);

        okButton = findViewById(R.id.photo_editor_warmth_tool_ok_button);
        cancelButton = findViewById(R.id.photo_editor_warmth_tool_cancel_button);

        okButton.setTextColor(context.getColor(R.color.photo_editor_button_ok_color));
        cancelButton.setTextColor(context.getColor(R.color.photo_editor_button_cancel_color));

        okButton.setOnClickListener(new SliderClickListener(this, 0));
        cancelButton.setOnClickListener(new SliderClickListener(this, 1));
    }

    /**
     * Maps progress 0..100 to warmth −1.0..+1.0; for example 75 gives (75−50)×0.02 = 0.5 and 0
     * gives −1.0.
     */
    private float getActualWarmthValue() {
        return (warmthBar.getProgress() - 50) * 0.02f;
    }

    @Override
    public final void setBitmaps(Bitmap bitmap, Bitmap preview) {
        // After release zoomImageView is null, so late calls do nothing.
        if (zoomImageView == null) return;

        zoomImageView.setImageBitmap(preview);
        bottomBar.setVisibility(View.INVISIBLE);

        // The task receives the preview before the full bitmap, the reverse of this method's
        // parameter order.
        new Thread(new PreviewUpdateTask(this, preview, bitmap, 0)).start();
    }

    @Override
    public final boolean handleBack() {
        // Back is handled only while Cancel is visible and a callback is set. During processing,
        // showProcessing may hide Cancel, and then false is returned so the caller handles back.
        if (cancelButton != null && cancelButton.getVisibility() == View.VISIBLE && editorCallback != null) {
            if (editorCallback != null) {
                editorCallback.onCancel();
            }
            release();
            return true;
        }
        return false;
    }

    public final void showProcessing(boolean downsized) {
        if (desktopContainer != null) {
            // getFraction with base 1 returns the raw fraction, which is used as the alpha of the
            // overlay color.
            float processingAlphaFraction = getResources().getFraction(R.fraction.photo_editor_overlay_alpha_tool_processing, 1, 1);
            dimmingView.setBackgroundColor(BitmapUtils.applyAlpha(context.getColor(R.color.photo_editor_overlay_alpha_tool_processing_color), processingAlphaFraction));
            dimmingView.setVisibility(VISIBLE);
        }

        // The buttons and title are replaced by a progress bar only for downsized images on
        // devices below Android Q or with less than 3 GB of total memory.
        if (downsized && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || BitmapUtils.getTotalMemoryGb() < 3f)) {
            if (okButton != null) okButton.setVisibility(INVISIBLE);
            if (cancelButton != null) cancelButton.setVisibility(INVISIBLE);
            if (titleText != null) titleText.setVisibility(INVISIBLE);

            if (progressBar != null) {
                progressBar.setVisibility(VISIBLE);
            }
        }
    }

    // ----------------------------
    // Warmth als Farbfilter auf die Vorschau anwenden
    // ----------------------------
    public final void applyWarmth() {

        if (zoomImageView == null) return;
        // Returns without changing the filter until scaledBitmap holds a bitmap that has not been
        // recycled.
        if (scaledBitmap == null || scaledBitmap.isRecycled()) return;

        float warmth = getActualWarmthValue();

        colorMatrix.reset();

        if (warmth != 0f) {

            // For warmth 0.5 the scales are red 1.10, green 1.05 and blue 0.90.
            float rScale = 1.0f + warmth * 0.20f;
            float gScale = 1.0f + warmth * 0.10f;
            float bScale = 1.0f - warmth * 0.20f;

            // Helligkeit minimal kompensieren

            float avgScale = (rScale + gScale + bScale) / 3f;

            // Dividing by the mean (1.0167 in the example) makes the three scales add up to 3,
            // giving about 1.082, 1.033 and 0.885.
            rScale = rScale / avgScale;
            gScale = gScale / avgScale;
            bScale = bScale / avgScale;

            // Farbsättigung leicht erhöhen

            colorMatrix.setSaturation(1.0f + Math.abs(warmth) * 0.30f);

            ColorMatrix multiply = new ColorMatrix(new float[]{
                    rScale, 0,      0,      0, 0,
                    0,      gScale, 0,      0, 0,
                    0,      0,      bScale, 0, 0,
                    0,      0,      0,      1, 0
            });

            // postConcat applies the saturation first and the channel scaling after it; in the
            // example saturation is 1 + 0.5×0.3 = 1.15.
            colorMatrix.postConcat(multiply);
        }

        // Applied even at warmth 0, so the reset identity matrix clears any earlier tint.
        zoomImageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    public final void refreshWarmth() {
        // True when either side is over 2500 px; for example 3000×2000 counts, while 2500×2500
        // does not.
        boolean isLargeImage = originalBitmap != null && !originalBitmap.isRecycled() && (originalBitmap.getWidth() > 2500 || originalBitmap.getHeight() > 2500);
        showProcessing(isLargeImage);

        // Read here on the calling thread, so the background task never touches the SeekBar.
        float warmth = getActualWarmthValue();

        new Thread(new FilterTask(this, warmth, 5)).start();
    }

    public final void release() {
        if (released) return;
        released = true;

        // Listeners are removed before the references are cleared, so late touch, seek or click
        // events cannot call back into a released tool.
        if (zoomImageView != null) {
            zoomImageView.setColorFilter(null);
            zoomImageView.setImageDrawable(null);
        }

        if (imageContainer != null) {
            imageContainer.removeAllViews();
        }

        if (showOriginalButton != null) {
            showOriginalButton.setOnTouchListener(null);
            showOriginalButton.setImageDrawable(null);
        }

        if (warmthBar != null) {
            warmthBar.setOnSeekBarChangeListener(null);
        }

        if (okButton != null) {
            okButton.setOnClickListener(null);
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
        }

        titleText = null;
        okButton = null;
        cancelButton = null;

        desktopContainer = null;
        progressBar = null;
        dimmingView = null;

        imageContainer = null;
        zoomImageView = null;
        showOriginalButton = null;

        bottomBar = null;
        warmthBar = null;
        warmthValueText = null;

        originalBitmap = null;
        scaledBitmap = null;
        zoomState = null;
        editorCallback = null;

        // Runs last, after every bitmap and view reference has been dropped.
        BitmapUtils.triggerGc();
    }

    public Matrix getZoomState() {
        if (zoomImageView != null) {
            // Returns null after release, when zoomImageView has been cleared.
            return zoomImageView.getZoomState();
        }
        return null;
    }

    public void setZoomState(Matrix zoomState) {
        this.zoomState = zoomState;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (zoomState == null) return;

        ViewTreeObserver observer = zoomImageView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new MultiLayoutListener(this, 4));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching always ends the tool; attaching it again does not bring back the views or
        // bitmaps.
        release();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // A null bitmap is ignored; otherwise the same bitmap starts the load with no separate
            // preview.
            setBitmaps(bitmap, null);
        }
    }

    @Override
    public void setOnEditorActionListener(EditCallback editorCallback) {
        this.editorCallback = editorCallback;
    }
}
