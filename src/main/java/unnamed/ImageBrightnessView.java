/*
 * A photo-editor panel for adjusting brightness. A 0..100 slider maps to an offset from -80 to 80,
 * which is previewed as a color filter on zoomView and passed to a WarmthTask run on a new thread.
 * setBitmaps shows the preview and starts a BitmapProcessor for the source and preview on another
 * thread. Cancel, save, slider and touch events go to small listener objects that each get this
 * view and a byte tag. release detaches the touch, slider and button listeners and nulls every
 * view and bitmap field; it runs once, from onDetachedFromWindow or a handled back press.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public final class ImageBrightnessView extends BaseEditView {
    public RelativeLayout container;
    public PreviewImageView zoomView;
    public ImageView imageView;
    public SeekBar brightnessSeekBar;
    public TextView brightnessLabel;
    public Button cancelButton;
    public Button saveButton;
    public TextView titleView;
    public LinearLayout loadingLayout;
    public RelativeLayout contentView;
    public ProgressBar progressBar;
    public RelativeLayout overlay;
    public Bitmap sourceBitmap;
    public Bitmap previewBitmap;
    public CancelListener listener;
    /**
     * A zoom Matrix set through setZoomState, kept until onAttachedToWindow can use it.
     */
    public Matrix zoomState;
    public final ColorMatrix colorMatrix = new ColorMatrix();
    /**
     * Set on the first release, so later calls return at once.
     */
    public boolean released = false;

    public ImageBrightnessView(Context context) {
        super(context);
        // The layout must be inflated into this view first, since every findViewById below looks
        // inside it.
        inflate(context, 2131558514, this);

        this.container = this.findViewById(R.id.vsco_photoeditor_isv_edit_wrapper);
        this.zoomView = new PreviewImageView(context, 0);
        // -1 by -1 is MATCH_PARENT in both directions, so zoomView fills the wrapper.
        android.view.ViewGroup.LayoutParams params =
                new RelativeLayout.LayoutParams(-1, -1);
        this.container.addView(this.zoomView, params);

        this.imageView = this.findViewById(R.id.vsco_photoeditor_isv_image_view);
        this.imageView.setOnTouchListener(new PreviewTouchListener(this, (byte)2));
        this.setBackgroundColor(context.getColor(2131034236));
        this.titleView = this.findViewById(R.id.vsco_photoeditor_isv_title);

        this.contentView = this.findViewById(R.id.vsco_photoeditor_isv_progress_layout);
        this.progressBar = this.findViewById(R.id.vsco_photoeditor_isv_progress);

        this.overlay = this.findViewById(R.id.vsco_photoeditor_isv_overlay);

        this.brightnessLabel = this.findViewById(R.id.vsco_photoeditor_isv_brightness_text_view);

        // Text size is 17 scaled by screen density and given in pixels (unit 0), e.g. density 2.0
        // gives 34 px. Gravity 17 centers the text.
        float textSize = this.brightnessLabel.getResources().getDisplayMetrics().density * 17.0F;
        this.brightnessLabel.setTextSize(0, textSize);
        this.brightnessLabel.setIncludeFontPadding(false);
        this.brightnessLabel.setGravity(17);

        SeekBarListener seekBarListener = new SeekBarListener(this, (byte)1);
        this.loadingLayout = this.findViewById(R.id.vsco_photoeditor_isv_loading);
        this.brightnessSeekBar = this.findViewById(R.id.vsco_photoeditor_isv_brightness_seekbar);
        // Starting at 50 puts the slider at brightness offset 0, the midpoint of its range.
        this.brightnessSeekBar.setMax(100);
        this.brightnessSeekBar.setProgress(50);
        this.brightnessLabel.setText(EditorUtils.formatSignedOffset(this.brightnessSeekBar.getProgress()));
        int progress = this.brightnessSeekBar.getProgress();
        // Progress was just set to 50, so imageView starts GONE (8); any other value would make it
        // VISIBLE (0).
        if (progress == 50) {
            this.imageView.setVisibility(8);
        } else {
            this.imageView.setVisibility(0);
        }
        // The listener is attached only after the first setProgress, so setting the start value
        // does not trigger it.
        this.brightnessSeekBar.setOnSeekBarChangeListener(seekBarListener);
        this.brightnessSeekBar.setProgressTintList(ColorStateList.valueOf(context.getColor(2131034266)));
        this.brightnessSeekBar.setThumbTintList(ColorStateList.valueOf(context.getColor(2131034266)));

        this.cancelButton = this.findViewById(R.id.vsco_photoeditor_isv_cancel_button);
        this.saveButton = this.findViewById(R.id.vsco_photoeditor_isv_save_button);
        this.cancelButton.setTextColor(context.getColor(2131034241));
        this.saveButton.setTextColor(context.getColor(2131034239));
        // Both buttons share one listener class, and the byte 0 or 1 tells cancel from save.
        this.cancelButton.setOnClickListener(new ButtonClickListener(this, (byte)0));
        this.saveButton.setOnClickListener(new ButtonClickListener(this, (byte)1));
    }

    // Maps the 0..100 slider position to a brightness offset between -80 and 80.
    private float getActualBrightnessValue() {
        // e.g. progress 0 gives -80, 50 gives 0, and 75 gives -80 + 0.75 × 160 = 40.
        float progress = (float)this.brightnessSeekBar.getProgress();
        return -80.0F + progress / 100.0F * 160.0F;
    }

    /**
     * Whenever contentView is still set, the overlay is shown, tinted with a color whose alpha
     * comes from a fraction resource.
     */
    public final void showProgress(boolean largeImage) {
        if (this.contentView != null) {
            RelativeLayout overlay = this.overlay;
            Resources resources = this.getResources();
            float alpha = resources.getFraction(2131296257, 1, 1);
            overlay.setBackgroundColor(EditorUtils.applyAlpha(context.getColor(2131034264), alpha));
            this.overlay.setVisibility(View.VISIBLE);
        }

        // Only for a large image, and only below API 29 or when EditorUtils.getAvailableMemoryGb()
        // reports under 3.0, are the title and buttons hidden as INVISIBLE (4), keeping their
        // space, and the progress bar shown. While saveButton is hidden, handleBackPressed returns
        // false.
        if (largeImage && (Build.VERSION.SDK_INT < 29 || EditorUtils.getAvailableMemoryGb() < 3.0F)) {
            if (this.cancelButton != null) {
                this.cancelButton.setVisibility(4);
            }

            if (this.saveButton != null) {
                this.saveButton.setVisibility(4);
            }

            if (this.titleView != null) {
                this.titleView.setVisibility(4);
            }

            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.VISIBLE);
            }
        }

    }

    public final void applyColorFilter() {
        // Does nothing once released, or while the preview bitmap is missing or recycled.
        if (this.zoomView != null && this.previewBitmap != null && !this.previewBitmap.isRecycled()) {
            float brightness = this.getActualBrightnessValue();
            // Adds the brightness offset to the red, green and blue channels.
            float[] matrix = new float[]{1.0F, 0.0F, 0.0F, 0.0F, brightness, 0.0F, 1.0F, 0.0F, 0.0F, brightness, 0.0F, 0.0F, 1.0F, 0.0F, brightness, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F};
            // colorMatrix is reused between calls, but each call makes a new
            // ColorMatrixColorFilter. Offsets are in 0..255 channel units, so progress 75 adds 40
            // to red, green and blue while alpha passes through.
            this.colorMatrix.set(matrix);
            this.zoomView.setColorFilter(new ColorMatrixColorFilter(this.colorMatrix));
        }

    }

    public final void applyBrightnessAsync() {
        if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
            boolean largeImage;
            // An image counts as large when either side exceeds 2500 px, e.g. 3000 × 2000. A null
            // or recycled source is treated as not large.
            if (this.sourceBitmap.getWidth() > 2500 || this.sourceBitmap.getHeight() > 2500) {
                largeImage = true;
            } else {
                largeImage = false;
            }

            this.showProgress(largeImage);
        } else {
            this.showProgress(false);
        }

        // The brightness is read here, before the thread starts, so the task gets a fixed value.
        float brightness = this.getActualBrightnessValue();
        (new Thread(new WarmthTask(this, brightness, (byte)2))).start();
    }

    public final void release() {
        // Repeated calls, such as a back press followed by detaching, return here.
        if (this.released) {
            return;
        }
        this.released = true;
        ImageView zoomView = this.zoomView;
        if (zoomView != null) {
            // Filters, drawables and listeners are cleared before the fields are nulled, so the
            // views stop referring to the bitmaps and to this object.
            zoomView.setColorFilter(null);
            zoomView.setImageDrawable(null);
        }

        if (this.container != null) {
            this.container.removeAllViews();
        }

        if (this.imageView != null) {
            this.imageView.setOnTouchListener(null);
            this.imageView.setImageDrawable(null);
        }

        if (this.brightnessSeekBar != null) {
            this.brightnessSeekBar.setOnSeekBarChangeListener(null);
        }

        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(null);
        }

        if (this.saveButton != null) {
            this.saveButton.setOnClickListener(null);
        }

        this.titleView = null;
        this.cancelButton = null;
        this.saveButton = null;
        this.contentView = null;
        this.progressBar = null;
        this.overlay = null;
        this.container = null;
        this.zoomView = null;
        this.imageView = null;
        this.loadingLayout = null;
        this.brightnessSeekBar = null;
        this.brightnessLabel = null;
        this.sourceBitmap = null;
        this.previewBitmap = null;
        this.zoomState = null;
        this.listener = null;
        EditorUtils.startThread();
    }

    public Matrix getZoomState() {
        // Returns null after release, since zoomView is then null.
        return this.zoomView != null ? this.zoomView.getZoomState() : null;
    }

    public void setZoomState(Matrix zoomState) {
        // Only stored here. onAttachedToWindow acts on it, so a value set after attachment is not
        // picked up by this method.
        this.zoomState = zoomState;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.zoomState != null) {
            // When a zoom state is pending, a GlobalLayoutAction runs after the next layout pass
            // of zoomView's tree.
            this.zoomView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutAction(this, (byte)5));
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching always releases, so after removal from the window the views and bitmaps are
        // dropped.
        this.release();
    }

    @Override
    public final void setBitmaps(Bitmap source, Bitmap preview) {
        // Ignored after release. Otherwise the preview is shown at once, loadingLayout is hidden
        // as INVISIBLE, and preview and source are passed in that order to a BitmapProcessor on a
        // new thread.
        if (this.zoomView != null) {
            zoomView.setImageBitmap(preview);
            loadingLayout.setVisibility(View.INVISIBLE);
            (new Thread(new BitmapProcessor(this, preview, source, (byte)0))).start();
        }
    }

    @Override
    public final boolean handleBackPressed() {
        // Back is consumed only while saveButton is visible and a listener is set. The listener
        // hears onCancel before release; in any other case false lets the caller handle back.
        if (this.saveButton != null && this.saveButton.getVisibility() == View.VISIBLE && this.listener != null) {
            this.listener.onCancel();
            this.release();
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A non-null bitmap becomes the source with a null preview, so zoomView's image is set to
        // null.
        if (bitmap != null) {
            this.setBitmaps(bitmap, null);
        }

    }

    @Override
    public void setOnEditorActionListener(CancelListener listener) {
        // Stored so handleBackPressed can call onCancel.
        this.listener = listener;
    }
}
