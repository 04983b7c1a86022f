/*
 * Screen for scaling the red, green and blue channels of an image with three sliders, shown live
 * as a color-matrix filter on a zoomable preview. All three seek bars share one
 * SeekBarChangeListener in mode 4, and updateValueLabels refreshes their labels and the
 * show-original control. Bitmaps arrive through setBitmaps, which shows the preview, hides the
 * slider rows and starts a BitmapStageTask thread. OK and Cancel go to AdjustClickListener
 * instances. release, reached from back handling or detachment, drops listeners and references
 * once, after which many methods return early on null fields.
 */
package editor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import de.seltelin.imagesize.R;

public final class ColorToolView extends BaseEditorView {
    /**
     * Final, so release leaves these row containers in place while it clears the bars inside them.
     */
    public final LinearLayout blueBarContainer;
    public final LinearLayout greenBarContainer;
    public final LinearLayout redBarContainer;
    public Bitmap fullBitmap;
    /**
     * Set once by release, so the teardown runs at most once per instance.
     */
    public boolean released = false;
    public EditCallback toolListener;
    public Button cancelButton;
    /**
     * Each applyColorFilter call overwrites every entry.
     */
    public final ColorMatrix colorMatrix = new ColorMatrix();
    public RelativeLayout desktopContainer;
    public TextView blueValueView;
    public SeekBar blueBar;
    public Button okButton;
    public ProgressBar progressBar;
    public RelativeLayout dimmingView;
    public TextView redValueView;
    public SeekBar redBar;
    public TextView greenValueView;
    public SeekBar greenBar;
    public Bitmap previewBitmap;
    public RelativeLayout imageContainer;
    public ImageView showOriginalButton;
    public ZoomImageView zoomImageView;
    public TextView titleView;

    public ColorToolView(Context ctx) {
        super(ctx);

        inflate(ctx, R.layout.view_photo_editor_tool_colors, this);
        imageContainer = findViewById(R.id.photo_editor_colors_tool_image_container);
        zoomImageView = new ZoomImageView(ctx, 0);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        imageContainer.addView(zoomImageView, rlp);
        showOriginalButton = findViewById(R.id.photo_editor_colors_tool_show_original_image_button);
        showOriginalButton.setOnTouchListener(new TouchPressListener(this, 4));
        setBackgroundColor(ctx.getColor(R.color.photo_editor_background_primary));

        titleView = findViewById(R.id.photo_editor_colors_tool_title);

        desktopContainer = findViewById(R.id.photo_editor_colors_tool_desktop_container);
        progressBar = findViewById(R.id.photo_editor_colors_tool_progress_bar);
        dimmingView = findViewById(R.id.photo_editor_colors_tool_dimming_view);

        redValueView = findViewById(R.id.photo_editor_colors_tool_red_value);
        greenValueView = findViewById(R.id.photo_editor_colors_tool_green_value);
        blueValueView = findViewById(R.id.photo_editor_colors_tool_blue_value);

        // All three labels get the same 17 x density pixel size, which follows display density but
        // not the user's font scale.
        float sp=17;
        float px = sp * redValueView.getResources().getDisplayMetrics().density;
        redValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        redValueView.setIncludeFontPadding(false);
        redValueView.setGravity(Gravity.CENTER);
        greenValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        greenValueView.setIncludeFontPadding(false);
        greenValueView.setGravity(Gravity.CENTER);
        blueValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        blueValueView.setIncludeFontPadding(false);
        blueValueView.setGravity(Gravity.CENTER);

        // One listener instance is attached to all three bars.
        SeekBarChangeListener seekBarChangeListener=new SeekBarChangeListener(this, 4);

        redBarContainer = findViewById(R.id.photo_editor_colors_tool_red_bar_container);
        redBar = findViewById(R.id.photo_editor_colors_tool_red_bar);
        // Each bar runs 0..100 and starts at 50, which applyColorFilter maps to a scale of 1, the
        // unchanged channel.
        redBar.setMax(100);
        redBar.setProgress(50);
        redBar.setOnSeekBarChangeListener(seekBarChangeListener);
        redBar.setProgressTintList(ColorStateList.valueOf(ctx.getColor(R.color.photo_editor_seekbar_color)));
        redBar.setThumbTintList(ColorStateList.valueOf(ctx.getColor(R.color.photo_editor_seekbar_color)));

        greenBarContainer = findViewById(R.id.photo_editor_colors_tool_green_bar_container);
        greenBar = findViewById(R.id.photo_editor_colors_tool_green_bar);
        greenBar.setMax(100);
        greenBar.setProgress(50);
        greenBar.setOnSeekBarChangeListener(seekBarChangeListener);
        greenBar.setProgressTintList(ColorStateList.valueOf(ctx.getColor(R.color.photo_editor_seekbar_color)));
        greenBar.setThumbTintList(ColorStateList.valueOf(ctx.getColor(R.color.photo_editor_seekbar_color)));

        blueBarContainer = findViewById(R.id.photo_editor_colors_tool_blue_bar_container);
        blueBar = findViewById(R.id.photo_editor_colors_tool_blue_bar);
        blueBar.setMax(100);
        blueBar.setProgress(50);
        blueBar.setOnSeekBarChangeListener(seekBarChangeListener);
        blueBar.setProgressTintList(ColorStateList.valueOf(ctx.getColor(R.color.photo_editor_seekbar_color)));
        blueBar.setThumbTintList(ColorStateList.valueOf(ctx.getColor(R.color.photo_editor_seekbar_color)));

    // Runs only after all three bars have their start values, because it reads every bar's
    // progress.
    updateValueLabels();

    okButton = findViewById(R.id.photo_editor_colors_tool_ok_button);
    cancelButton = findViewById(R.id.photo_editor_colors_tool_cancel_button);
    okButton.setTextColor(ctx.getColor(R.color.photo_editor_button_ok_color));
    cancelButton.setTextColor(ctx.getColor(R.color.photo_editor_button_cancel_color));
    okButton.setOnClickListener(new AdjustClickListener(this, 0));
    cancelButton.setOnClickListener(new AdjustClickListener(this, 1));
}

@Override
public void setImageBitmap(Bitmap bitmap) {
    if (bitmap != null) {
        setBitmaps(bitmap, null);
    }
}

@Override
public void setOnEditorActionListener(EditCallback callback) {
    toolListener = callback;
}

@Override
public final void setBitmaps(Bitmap fullBitmap, Bitmap previewBitmap) {
    if (zoomImageView == null) {
        return;
    }

    zoomImageView.setImageBitmap(previewBitmap);

    redBarContainer.setVisibility(INVISIBLE);
    greenBarContainer.setVisibility(INVISIBLE);
    blueBarContainer.setVisibility(INVISIBLE);

    new Thread(new BitmapStageTask(this, previewBitmap, fullBitmap, 0)).start();
}

@Override
public final boolean handleBack() {
    if (cancelButton == null || cancelButton.getVisibility() != VISIBLE || toolListener == null) {
        return false;
    }
    if (toolListener != null) {
        toolListener.onCancel();
    }
    release();
    return true;
}

/**
 * Dims the screen whenever the tool is not released; the spinner path also needs showProgress and
 * the device test below.
 */
public final void showProcessingOverlay(boolean showProgress) {
            if (desktopContainer != null) {
                dimmingView.setBackgroundColor(BitmapUtils.applyAlpha(context.getColor(R.color.photo_editor_overlay_alpha_tool_processing_color), getResources().getFraction(R.fraction.photo_editor_overlay_alpha_tool_processing, 1, 1)));
                dimmingView.setVisibility(VISIBLE);
                }
            // Only older or low-memory devices hide the buttons and show a spinner
            if (showProgress && (Build.VERSION.SDK_INT < 29 || BitmapUtils.getTotalMemoryGb() < 3.0f)) {
                    if (okButton != null) {
                        okButton.setVisibility(INVISIBLE);
                        }
                    if (cancelButton != null) {
                        cancelButton.setVisibility(INVISIBLE);
                        }
                    if (titleView != null) {
                        titleView.setVisibility(INVISIBLE);
                        }
                    if (progressBar != null) {
                        progressBar.setVisibility(VISIBLE);
                    }
                }
        }

/**
 * Does nothing until previewBitmap holds an unrecycled bitmap, and this class never assigns that
 * field. Only the displayed filter changes, not any bitmap pixels.
 */
public final void applyColorFilter() {
    if (zoomImageView == null || previewBitmap == null || previewBitmap.isRecycled()) {
        return;
    }

    // Progress 50 keeps a channel unchanged, 0..100 scales it by 0..2
    float rScale = redBar.getProgress() / 50f;
    // Example: red at 75, green at 50 and blue at 0 give scales of 1.5, 1 and 0. Red values then
    // rise by half, clamped at 255, green stays the same and blue is removed.
    float gScale = greenBar.getProgress() / 50f;
    float bScale = blueBar.getProgress() / 50f;
    // The diagonal entries multiply each channel, the offset column is zero, and alpha passes
    // through with a factor of 1.
    float[] matrixValues = new float[]{
            rScale, 0, 0, 0, 0,
            0, gScale, 0, 0, 0,
            0, 0, bScale, 0, 0,
            0, 0, 0, 1, 0
    };
    colorMatrix.set(matrixValues);
    zoomImageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
}

/**
 * Removes the filter, the drawable and all listeners before nulling references, so no later touch,
 * seek or click reaches the tool. It then requests a GC. Repeat calls return at once.
 */
public final void release() {
    if (released) return;
    released = true;

    if (zoomImageView != null) {
        zoomImageView.setColorFilter((ColorFilter) null);
        zoomImageView.setImageDrawable(null);
    }
    if (imageContainer != null) imageContainer.removeAllViews();
    if (showOriginalButton != null) {
        showOriginalButton.setOnTouchListener(null);
        showOriginalButton.setImageDrawable(null);
    }
    if (redBar != null) redBar.setOnSeekBarChangeListener(null);
    if (greenBar != null) greenBar.setOnSeekBarChangeListener(null);
    if (blueBar != null) blueBar.setOnSeekBarChangeListener(null);
    if (okButton != null) okButton.setOnClickListener(null);
    if (cancelButton != null) cancelButton.setOnClickListener(null);

    titleView = null;
    okButton = null;
    cancelButton = null;
    desktopContainer = null;
    progressBar = null;
    dimmingView = null;
    imageContainer = null;
    zoomImageView = null;
    showOriginalButton = null;
    redBar = null;
    redValueView = null;
    greenBar = null;
    greenValueView = null;
    blueBar = null;
    blueValueView = null;
    fullBitmap = null;
    previewBitmap = null;
    toolListener = null;

    BitmapUtils.triggerGc();
}

/**
 * Labels come from BitmapUtils.formatOffset of each raw progress value. The show-original control
 * is hidden only when all three bars sit at 50, the identity filter, because there is then no
 * difference to show. Needs the bars and labels, so it must not run after release, which nulls
 * them.
 */
public final void updateValueLabels() {
    redValueView.setText(BitmapUtils.formatOffset(redBar.getProgress()));
    greenValueView.setText(BitmapUtils.formatOffset(greenBar.getProgress()));
    blueValueView.setText(BitmapUtils.formatOffset(blueBar.getProgress()));
    if (redBar.getProgress() == 50 && greenBar.getProgress() == 50 && blueBar.getProgress() == 50) {
            showOriginalButton.setVisibility(View.GONE);
        } else {
            showOriginalButton.setVisibility(View.VISIBLE);
        }
}

@Override
public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    release();
}

}
