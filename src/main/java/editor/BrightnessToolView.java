/*
 * Screen for adjusting image brightness with one slider. The slider position becomes a channel
 * offset, and a color-matrix filter applies it live to the zoomable preview. Bitmaps arrive
 * through setBitmaps, which shows the preview and starts a PreviewApplier thread. commitBrightness
 * dims the screen and starts a FilterTask thread with the current offset, while OK and Cancel go
 * to ToolButtonClickListener instances that carry this view and a mode number. release, reached
 * from back handling or detachment, drops every listener and view reference once, after which many
 * methods return early on the null fields.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import de.seltelin.imagesize.R;

public final class BrightnessToolView extends BaseEditorView {
    /**
     * Reused for every filter update; set overwrites all its entries each time, so nothing carries
     * over between slider moves.
     */
    public final ColorMatrix colorMatrix = new ColorMatrix();
    /**
     * Set once by release and never cleared, so the teardown runs at most once per instance.
     */
    public boolean released = false;
    public Button cancelButton;
    public SeekBar brightnessBar;
    public Matrix zoomMatrix;
    public Bitmap fullBitmap;
    public RelativeLayout desktopContainer;
    public ProgressBar progressBar;
    public RelativeLayout dimmingView;
    public Button okButton;
    public TextView titleView;
    public TextView valueView;
    public EditCallback toolListener;
    public LinearLayout bottomBar;
    public Bitmap previewBitmap;
    public RelativeLayout imageContainer;
    public ImageView showOriginalButton;
    public ZoomImageView zoomImageView;

    public BrightnessToolView(Context ctx) {
        super(ctx);
        inflate(ctx, R.layout.view_photo_editor_tool_brightness, this);
        imageContainer = findViewById(R.id.photo_editor_brightness_tool_image_container);
        zoomImageView = new ZoomImageView(ctx, 0);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        imageContainer.addView(zoomImageView, rlp);
        showOriginalButton = findViewById(R.id.photo_editor_brightness_tool_show_original_image_button);
        showOriginalButton.setOnTouchListener(new TouchPressListener(this, 1));
        setBackgroundColor(ctx.getColor(R.color.photo_editor_background_primary));
        titleView = findViewById(R.id.photo_editor_brightness_tool_title);
        desktopContainer = findViewById(R.id.photo_editor_brightness_tool_desktop_container);
        progressBar = findViewById(R.id.photo_editor_brightness_tool_progress_bar);
        dimmingView = findViewById(R.id.photo_editor_brightness_tool_dimming_view);
        valueView = findViewById(R.id.photo_editor_brightness_tool_brightness_value);
        // 17 is multiplied by screen density, so the pixel size follows display density but not
        // the user's font-scale setting.
        float sp=17;
        float px = sp * valueView.getResources().getDisplayMetrics().density;
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        valueView.setIncludeFontPadding(false);
        valueView.setGravity(Gravity.CENTER);
        SeekBarChangeListener seekBarChangeListener=new SeekBarChangeListener(this, 0);
        bottomBar = findViewById(R.id.photo_editor_brightness_tool_bottom_bar);
        brightnessBar = findViewById(R.id.photo_editor_brightness_tool_brightness_bar);
        // Range 0..100 starting at 50, which getActualBrightnessValue maps to an offset of 0, the
        // unfiltered image.
        brightnessBar.setMax(100);
        brightnessBar.setProgress(50);
        valueView.setText(BitmapUtils.formatOffset(brightnessBar.getProgress()));
        // At the neutral position there is no difference to show, so the show-original control
        // starts hidden.
        if (brightnessBar.getProgress() == 50) {
            showOriginalButton.setVisibility(View.GONE);
        } else {
            showOriginalButton.setVisibility(View.VISIBLE);
        }
        brightnessBar.setOnSeekBarChangeListener(seekBarChangeListener);
        brightnessBar.setProgressTintList(ColorStateList.valueOf(ctx.getColor(R.color.photo_editor_seekbar_color)));
        brightnessBar.setThumbTintList(ColorStateList.valueOf(ctx.getColor(R.color.photo_editor_seekbar_color)));
        okButton = findViewById(R.id.photo_editor_brightness_tool_ok_button);
        cancelButton = findViewById(R.id.photo_editor_brightness_tool_cancel_button);
        okButton.setTextColor(ctx.getColor(R.color.photo_editor_button_ok_color));
        cancelButton.setTextColor(ctx.getColor(R.color.photo_editor_button_cancel_color));
        okButton.setOnClickListener(new ToolButtonClickListener(this, 0));
        cancelButton.setOnClickListener(new ToolButtonClickListener(this, 1));
    }

	/**
	 * Adds one offset to red, green and blue and leaves alpha alone; ColorMatrix offsets use the
	 * 0..255 channel scale with clamping, so an offset of 40 lifts each channel by 40 up to 255.
	 * Only the display filter changes, not any bitmap. Does nothing until previewBitmap holds an
	 * unrecycled bitmap, and no method in this class assigns that field.
	 */
	public final void applyBrightnessFilter() {
        if (zoomImageView == null || previewBitmap == null || previewBitmap.isRecycled()) return;
        float br = getActualBrightnessValue();
        float[] matrix = {
            1, 0, 0, 0, br,
            0, 1, 0, 0, br,
            0, 0, 1, 0, br,
            0, 0, 0, 1, 0
        };
        colorMatrix.set(matrix);
        zoomImageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
	}

	// Maps progress 0..100 to a channel offset of -80..80
	private float getActualBrightnessValue() {
        // Example: progress 75 gives 0.75 * 160 - 80 = 40; progress 0 gives -80 and progress 100
        // gives 80.
        float normalized = brightnessBar.getProgress() / 100f;
        return -80 + (normalized * 160);
	}

	/**
	 * The offset is read here on the calling thread before the FilterTask thread starts, so later
	 * slider moves do not change the value handed over.
	 */
	public final void commitBrightness() {
        // Only a live full bitmap wider or taller than 2500 px asks for the spinner path: 3000 x
        // 2000 qualifies, but 2500 x 2500 does not because the test is strict.
        showProcessingOverlay(fullBitmap != null && !fullBitmap.isRecycled() && (fullBitmap.getWidth() > 2500 || fullBitmap.getHeight() > 2500));
        float brightness = getActualBrightnessValue();
        Thread thread=new Thread(new FilterTask(this, brightness, 1));
        thread.start();
	}

	/**
	 * Treats a lone bitmap as the full image with no preview; null input is ignored.
	 */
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
        if (zoomImageView == null) return;

        zoomImageView.setImageBitmap(previewBitmap);

        bottomBar.setVisibility(View.INVISIBLE);

        Thread thread=new Thread(new PreviewApplier(this, previewBitmap, fullBitmap, 0));
        thread.start();
	}

	/**
	 * Must be called before attachment for onAttachedToWindow to act on the matrix.
	 */
	public void setZoomState(Matrix matrix) {
        zoomMatrix = matrix;
	}

	@Override
	public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Without a matrix from setZoomState, no layout listener is registered.
        if (zoomMatrix == null) return;

        zoomImageView.getViewTreeObserver().addOnGlobalLayoutListener(new MultiLayoutListener(this, 0));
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
	 * The dimming layer appears whenever desktopContainer is still set, that is, before release.
	 * Its color is the processing color with the alpha fraction from resources applied.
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
	 * Clears the filter, the drawable and every listener first, so no later touch, seek or click
	 * event reaches this tool. It then nulls each reference and requests a GC. The flag turns
	 * repeat calls, such as back followed by detachment, into no-ops.
	 */
	public final void release() {
        if (released) return;
        released = true;

        if (zoomImageView != null) {
            zoomImageView.setColorFilter((android.graphics.ColorFilter) null);
            zoomImageView.setImageDrawable(null);
        }
        if (imageContainer != null) imageContainer.removeAllViews();
        if (showOriginalButton != null) {
            showOriginalButton.setOnTouchListener(null);
            showOriginalButton.setImageDrawable(null);
        }
        if (brightnessBar != null) brightnessBar.setOnSeekBarChangeListener(null);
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
        bottomBar = null;
        brightnessBar = null;
        valueView = null;
        fullBitmap = null;
        previewBitmap = null;
        zoomMatrix = null;
        toolListener = null;

        BitmapUtils.triggerGc();
	}

	public Matrix getZoomState() {
        if (zoomImageView != null) {
            return zoomImageView.getZoomState();
        }
        return null;
	}

	@Override
	public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
	}

}
