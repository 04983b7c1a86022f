/*
 * Shows a bitmap in a preview image view with a saturation slider, and applies the slider value to
 * the view as a color-matrix filter. showBitmaps passes bitmaps to a background task, and refresh
 * sets the loading state and starts a task with the current saturation. The two buttons and the
 * back handler drive the cancel listener. release drops every view, listener and bitmap reference
 * exactly once, guarded by the released flag, and it runs whenever the view leaves the window. A
 * stored zoom matrix leads to a layout callback being queued when the view is attached.
 */
package unnamed;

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

public final class BitmapPreviewView extends BaseEditView {
    /**
     * refresh checks this bitmap's size to decide whether setLoading shows the progress bar.
     */
    public Bitmap sourceBitmap;
    /**
     * applySaturation does nothing unless this is non-null and not recycled.
     */
    public Bitmap displayBitmap;
    /**
     * Stored by setZoomState and read in onAttachedToWindow.
     */
    public Matrix zoomMatrix;
    public CancelListener cancelListener;
    /**
     * Set by the first release call, so any later call returns at once.
     */
    public boolean released = false;
    /**
     * Reused for every applySaturation call and reset each time, so settings from earlier calls
     * don't build up.
     */
    public final ColorMatrix colorMatrix = new ColorMatrix();

    public RelativeLayout container;
    public PreviewImageView imageView;
    public ImageView overlayImage;

    public TextView titleText;
    public TextView valueLabel;

    public Button primaryButton;
    public Button secondaryButton;

    public SeekBar saturationSeekBar;

    public LinearLayout controls;
    public RelativeLayout infoPanel;
    public RelativeLayout loadingContainer;
    public ProgressBar progressBar;

    public BitmapPreviewView(Context context) {
        super(context);
        inflate(context, R.layout.editview_bitmap, this);

        this.container = findViewById(R.id.image_container);
        this.imageView = new PreviewImageView(context, 0);
        this.container.addView(this.imageView, new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        ));

        this.overlayImage = findViewById(R.id.pick_image);
        this.overlayImage.setOnTouchListener(new PreviewTouchListener(this, (byte) 1));

        setBackgroundColor(context.getColor(R.color.pdf_bg_color));

        this.titleText = findViewById(R.id.text_title);

        this.loadingContainer = findViewById(R.id.loading_container);
        this.progressBar = findViewById(R.id.loading_progress);
        this.infoPanel = findViewById(R.id.loading_info_panel);

        this.valueLabel = findViewById(R.id.value_label);
        // Converts 17 to pixels with the display density, e.g. 17 * 2.0 = 34 px on a density-2
        // screen. The size is passed as COMPLEX_UNIT_PX so it isn't scaled a second time.
        float textSize = 17 * this.valueLabel.getResources().getDisplayMetrics().density;
        this.valueLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.valueLabel.setIncludeFontPadding(false);
        this.valueLabel.setGravity(Gravity.CENTER);

        SeekBarListener seekBarListener = new SeekBarListener(this, (byte) 10);
        this.controls = findViewById(R.id.controls);
        this.saturationSeekBar = findViewById(R.id.saturation_seek_bar);
        // Range 0..100 with 50 as the neutral middle, which getActualSaturationValue maps to 1.0.
        this.saturationSeekBar.setMax(100);
        this.saturationSeekBar.setProgress(50);

        this.valueLabel.setText(EditorUtils.formatSignedOffset(this.saturationSeekBar.getProgress()));
        // The overlay image is hidden only at the neutral value 50.
        this.overlayImage.setVisibility(this.saturationSeekBar.getProgress() == 50 ? GONE : VISIBLE);
        // The listener is attached after the initial progress, label and visibility are set, so
        // that setup doesn't pass through it.
        this.saturationSeekBar.setOnSeekBarChangeListener(seekBarListener);

        this.saturationSeekBar.setProgressTintList(ColorStateList.valueOf(context.getColor(R.color.preview_relevant_layout_bg_color)));
        this.saturationSeekBar.setThumbTintList(ColorStateList.valueOf(context.getColor(R.color.preview_relevant_layout_bg_color)));

        this.primaryButton = findViewById(R.id.primary_button);
        this.secondaryButton = findViewById(R.id.secondary_button);

        this.primaryButton.setTextColor(context.getColor(R.color.check_icon_color));
        this.secondaryButton.setTextColor(context.getColor(R.color.preview_done_icon_color));

        this.primaryButton.setOnClickListener(new ButtonClickListener(this, (byte) 0));
        this.secondaryButton.setOnClickListener(new ButtonClickListener(this, (byte) 1));
    }

    /**
     * Divides progress by 50, so 0 gives 0.0 (grayscale), 50 gives 1.0 (unchanged) and 100 gives
     * 2.0 (doubled saturation).
     */
    private float getActualSaturationValue() {
        int progress = saturationSeekBar.getProgress();
        return (float) progress / 50f;
    }

    @Override
    public void setOnEditorActionListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            this.showBitmaps(bitmap, null);
        }
    }

	@Override
	public final void showBitmaps(Bitmap b1, Bitmap b2) {
		if (this.imageView == null) {
            return;
        }
        this.imageView.setImageBitmap(b2);
        this.controls.setVisibility(INVISIBLE);
		new Thread(new BitmapLoadTask(this, b2, b1, (byte) 0)).start();
	}
	
	@Override
	public final boolean handleCancel() {
		if (this.secondaryButton != null && this.secondaryButton.getVisibility() == VISIBLE && this.cancelListener != null) {
			if (this.cancelListener != null) {
				this.cancelListener.onCancel();
			}
			release();
			return true;
		}
		return false;
	}

    /**
     * While a loading container exists, the info panel gets the backdrop color and is made visible
     * whatever loading is. The buttons and title are hidden and the progress bar shown only when
     * loading is true and either the API level is below 29 or EditorUtils.getAvailableMemoryGb()
     * is under 3.0.
     */
    public final void setLoading(boolean loading) {
        if (this.loadingContainer != null) {
            int bgColor = context.getColor(R.color.loading_backdrop_color);
            // With base 1 and pbase 1, getFraction returns the resource's fraction unscaled, and
            // that value is used as the alpha.
            float backdropAlpha = getResources().getFraction(R.fraction.loading_backdrop_alpha, 1, 1);
            int backdropColor = EditorUtils.withAlpha(bgColor, backdropAlpha);
            this.infoPanel.setBackgroundColor(backdropColor);

            this.infoPanel.setVisibility(View.VISIBLE);
        }

        if (loading && (Build.VERSION.SDK_INT < 29 || EditorUtils.getAvailableMemoryGb() < 3.0f)) {
            if (this.primaryButton != null) {
                this.primaryButton.setVisibility(INVISIBLE);
            }
            if (this.secondaryButton != null) {
                this.secondaryButton.setVisibility(INVISIBLE);
            }
            if (this.titleText != null) {
                this.titleText.setVisibility(INVISIBLE);
            }
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.VISIBLE);
            }
        }
    }
	
	/**
	 * Returns early after release or when the display bitmap is missing or recycled. The filter
	 * goes on the view, so the bitmap's own pixels are not changed.
	 */
	public final void applySaturation() {
		if (this.imageView == null || this.displayBitmap == null || this.displayBitmap.isRecycled()) {
            return;
        }

        float saturation = getActualSaturationValue();
        ColorMatrix cm = this.colorMatrix;
        cm.reset();
        cm.setSaturation(saturation);
        
        this.imageView.setColorFilter(new ColorMatrixColorFilter(cm));
	}

    /**
     * A source wider or taller than 2500 px passes true to setLoading: 3000x2000 does, 2500x2500
     * does not. A missing or recycled source passes false.
     */
    public final void refresh() {
        int maxReductionTarget = 2500;
        if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
            boolean isMaxReduction = this.sourceBitmap.getWidth() > maxReductionTarget || this.sourceBitmap.getHeight() > maxReductionTarget;
            this.setLoading(isMaxReduction);
        } else {
            this.setLoading(false);
        }

        // The saturation is read on this thread before the WarmthTask thread starts, so the task
        // receives a fixed value.
        float targetSaturationValue = getActualSaturationValue();
		Thread thread = new Thread(new WarmthTask(this, targetSaturationValue, (byte) 1));
        thread.start();
    }

    /**
     * Runs at most once per instance. Listeners are detached before the fields are nulled, and
     * methods such as showBitmaps, applySaturation and getZoomState return early once imageView is
     * null.
     */
    public final void release() {
		// Quitar todas las referencias para liberar memoria.
        if (this.released) {
            return;
        }

        this.released = true;

        if (this.imageView != null) {
            this.imageView.setColorFilter(null);
            this.imageView.setImageDrawable(null);
        }

        if (this.container != null) {
            this.container.removeAllViews();
        }

        if (this.overlayImage != null) {
            this.overlayImage.setOnTouchListener(null);
            this.overlayImage.setImageDrawable(null);
        }

        if (this.saturationSeekBar != null) {
            this.saturationSeekBar.setOnSeekBarChangeListener(null);
        }

        if (this.primaryButton != null) {
            this.primaryButton.setOnClickListener(null);
        }

        if (this.secondaryButton != null) {
            this.secondaryButton.setOnClickListener(null);
        }

        this.titleText = null;
        this.primaryButton = null;
        this.secondaryButton = null;
        this.progressBar = null;
        this.infoPanel = null;
        this.loadingContainer = null;
        this.container = null;
        this.imageView = null;

        this.overlayImage = null;

        this.controls = null;
        this.saturationSeekBar = null;
        this.valueLabel = null;

        this.sourceBitmap = null;
        this.displayBitmap = null;

        this.zoomMatrix = null;
        this.cancelListener = null;
        
        EditorUtils.startThread();
    }

    /**
     * Returns null after release.
     */
    public Matrix getZoomState() {
        if (this.imageView != null) {
            return this.imageView.getZoomState();
        }
        return null;
    }

    /**
     * The matrix is only stored here; onAttachedToWindow uses it to decide whether to queue a
     * layout callback.
     */
    public void setZoomState(Matrix zoomState) {
        this.zoomMatrix = zoomState;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After release() imageView is null, so reattaching skips the layout callback.
        if (this.zoomMatrix != null && this.imageView != null) {
            // The callback is deferred to the next global layout pass instead of running here.
            this.imageView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutAction(this, (byte) 10));
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Detaching always releases, so an instance that has left the window is not usable again.
        super.onDetachedFromWindow();
        this.release();
    }
}
