/*
 * Contrast editor panel in which a seek bar picks a contrast factor that is applied to the preview
 * as a ColorMatrix filter. setBitmaps and applyContrastAsync start worker threads with
 * ApplyContrastTask and WarmthTask. The constructor inflates the layout and wires all listeners.
 * setZoomState must come before attachment for onAttachedToWindow to register its layout listener.
 * release() drops listeners and every view and bitmap reference exactly once, and runs on back
 * press or detachment. After that, the null-guarded methods do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public final class PhotoEditView
extends BaseEditView {
    public RelativeLayout controlsLayout;
    public final ColorMatrix colorMatrix;
    public SeekBar contrastSeekBar;
    public Button confirmButton;
    public Bitmap originalBitmap;
    public Bitmap editedBitmap;
    public ImageView touchView;
    /**
     * Guards release() so its cleanup runs once even when back press and detachment both call it.
     */
    public boolean released;
    public PreviewImageView imageView;
    public TextView valueText;
    public LinearLayout loadingLayout;
    public RelativeLayout overlayLayout;
    public RelativeLayout imageContainer;
    /**
     * Zoom matrix saved by setZoomState. When it is non-null at attach time, a layout listener is
     * registered on the preview.
     */
    public Matrix zoomMatrix;
    public Button cancelButton;
    public CancelListener callback;
    public TextView labelView;
    public ProgressBar progressBar;

    public PhotoEditView(Context context) {
        super(context);
        this.released = false;
        this.colorMatrix = new ColorMatrix();
        PhotoEditView.inflate(context, R.layout.photo_contrast_editor_view, (ViewGroup)this);
        this.imageContainer = (RelativeLayout)this.findViewById(R.id.image_container);
        this.imageView = new PreviewImageView(context, 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        this.imageContainer.addView(this.imageView, (ViewGroup.LayoutParams)layoutParams);
        this.touchView = (ImageView)this.findViewById(R.id.touch_overlay);
        this.touchView.setOnTouchListener((View.OnTouchListener)new PreviewTouchListener(this, (byte)6));
        this.setBackgroundColor(context.getColor(R.color.editor_sheet_background));
        this.labelView = (TextView)this.findViewById(R.id.label);
        this.controlsLayout = (RelativeLayout)this.findViewById(R.id.controls_layout);
        this.progressBar = (ProgressBar)this.findViewById(R.id.progress_bar);
        this.overlayLayout = (RelativeLayout)this.findViewById(R.id.overlay);
        this.valueText = (TextView)this.findViewById(R.id.value_text);
        // Converts 17 density-independent pixels to pixels, because setTextSize is called with
        // unit 0, which means pixels.
        float f = this.valueText.getResources().getDisplayMetrics().density * 17.0f;
        this.valueText.setTextSize(0, f);
        this.valueText.setIncludeFontPadding(false);
        // Gravity 17 centres the text horizontally and vertically.
        this.valueText.setGravity(17);
        SeekBarListener seekBarListener = new SeekBarListener(this, (byte)6);
        this.loadingLayout = (LinearLayout)this.findViewById(R.id.loading_layout);
        this.contrastSeekBar = (SeekBar)this.findViewById(R.id.contrast_seekbar);
        this.contrastSeekBar.setMax(100);
        // Starts at the midpoint 50, which maps to contrast 1.0, the unchanged image.
        this.contrastSeekBar.setProgress(50);
        this.valueText.setText((CharSequence)EditorUtils.formatSignedOffset(this.contrastSeekBar.getProgress()));
        // Progress is always 50 at this point, so this branch always leaves the touch overlay gone
        // (8) at construction.
        if (this.contrastSeekBar.getProgress() == 50) {
            this.touchView.setVisibility(8);
        } else {
            this.touchView.setVisibility(0);
        }
        this.contrastSeekBar.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener)seekBarListener);
        this.contrastSeekBar.setProgressTintList(ColorStateList.valueOf((int)context.getColor(R.color.primary_color)));
        this.contrastSeekBar.setThumbTintList(ColorStateList.valueOf((int)context.getColor(R.color.primary_color)));
        this.confirmButton = (Button)this.findViewById(R.id.confirm_btn);
        this.cancelButton = (Button)this.findViewById(R.id.cancel_btn);
        this.confirmButton.setTextColor(context.getColor(R.color.editor_sheet_confirm_text));
        this.cancelButton.setTextColor(context.getColor(R.color.editor_sheet_cancel_text));
        this.confirmButton.setOnClickListener((View.OnClickListener)new ButtonClickListener2(this, (byte)0));
        this.cancelButton.setOnClickListener((View.OnClickListener)new ButtonClickListener2(this, (byte)1));
    }

    // Maps the seek bar's 0..100 range to a contrast of 0.25..1.75
    private float getActualContrastValue() {
        // Example: progress 50 gives 0.25 + 0.5 × 1.5 = 1.0, and progress 100 gives 1.75.
        return 0.25f + (float)this.contrastSeekBar.getProgress() / 100.0f * 1.5f;
    }

    @Override
    public final void setBitmaps(Bitmap source, Bitmap preview) {
        // After release() imageView is null, so late calls do nothing.
        if (this.imageView == null) {
            return;
        }
        this.imageView.setImageBitmap(preview);
        // 4 is INVISIBLE: the loading layout keeps its space but is hidden once a preview is
        // shown.
        this.loadingLayout.setVisibility(4);
        new Thread((Runnable)new ApplyContrastTask(this, preview, source, (byte)0)).start();
    }

    @Override
    public final boolean handleBackPressed() {
        // Consumes the back press only while the cancel button is visible and a listener is set.
        // Otherwise it returns false so the caller handles the press.
        if (this.cancelButton != null && this.cancelButton.getVisibility() == 0 && this.callback != null) {
            if (this.callback != null) {
                this.callback.onCancel();
            }
            this.release();
            return true;
        }
        return false;
    }

    public final void updateViewsVisibility(boolean isLargeImage) {
        if (this.controlsLayout != null) {
            RelativeLayout relativeLayout = this.overlayLayout;
            float f = this.getResources().getFraction(R.fraction.editor_sheet_scrim_alpha, 1, 1);
            relativeLayout.setBackgroundColor(EditorUtils.withAlpha(context.getColor(R.color.editor_sheet_scrim_color), f));
            this.overlayLayout.setVisibility(0);
        }
        // Large images on older or low-memory devices show only the progress bar
        if (!isLargeImage || (Build.VERSION.SDK_INT >= 29 && EditorUtils.getAvailableMemoryGb() >= 3.0f)) return;
        // Example: a large image on API 28, or on API 29 or later with under 3 GB available, hides
        // the buttons and label and shows the progress bar instead.
        if (this.confirmButton != null) {
            this.confirmButton.setVisibility(4);
        }
        if (this.cancelButton != null) {
            this.cancelButton.setVisibility(4);
        }
        if (this.labelView != null) {
            this.labelView.setVisibility(4);
        }
        if (this.progressBar == null) return;
        this.progressBar.setVisibility(0);
    }

    /**
     * Needs an edited bitmap that is not recycled; otherwise the current filter is left as it is.
     */
    public final void applyContrast() {
        if (this.imageView == null) {
            return;
        }
        if (this.editedBitmap == null) return;
        if (this.editedBitmap.isRecycled()) {
            return;
        }
        float f = this.getActualContrastValue();
        // The offset keeps mid-grey fixed. With f = 1.75 the offset is -96, and 128 × 1.75 - 96 =
        // 128, while brighter and darker values spread apart.
        float f2 = (1.0f - f) * 128.0f;
        // Row-major 4×5 matrix that scales R, G and B by f and adds the offset, leaving alpha
        // unchanged.
        float[] arrf = new float[]{f, 0.0f, 0.0f, 0.0f, f2, 0.0f, f, 0.0f, 0.0f, f2, 0.0f, 0.0f, f, 0.0f, f2, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
        this.colorMatrix.set(arrf);
        this.imageView.setColorFilter(new ColorMatrixColorFilter(this.colorMatrix));
    }

    public final void applyContrastAsync() {
        boolean bl;
        if (this.originalBitmap != null) {
            int n = this.originalBitmap.getWidth();
            int n2 = this.originalBitmap.getHeight();
            // An image wider or taller than 2500 px counts as large, for example 3000×2000.
            bl = n > 2500 || n2 > 2500;
            this.updateViewsVisibility(bl);
        } else {
            this.updateViewsVisibility(false);
        }
        float f = this.getActualContrastValue();
        // The contrast factor is read before the thread starts and passed by value, so later seek
        // bar moves don't change this run.
        new Thread((Runnable)new WarmthTask(this, f, (byte)4)).start();
    }

    public final void release() {
        if (this.released) {
            return;
        }
        this.released = true;
        if (this.imageView != null) {
            this.imageView.setColorFilter(null);
            this.imageView.setImageDrawable(null);
        }
        if (this.imageContainer != null) {
            this.imageContainer.removeAllViews();
        }
        if (this.touchView != null) {
            this.touchView.setOnTouchListener(null);
            this.touchView.setImageDrawable(null);
        }
        if (this.contrastSeekBar != null) {
            this.contrastSeekBar.setOnSeekBarChangeListener(null);
        }
        if (this.confirmButton != null) {
            this.confirmButton.setOnClickListener(null);
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(null);
        }
        this.labelView = null;
        this.confirmButton = null;
        this.cancelButton = null;
        this.controlsLayout = null;
        this.progressBar = null;
        this.overlayLayout = null;
        this.imageContainer = null;
        this.imageView = null;
        this.touchView = null;
        this.loadingLayout = null;
        this.contrastSeekBar = null;
        this.valueText = null;
        this.originalBitmap = null;
        this.editedBitmap = null;
        this.zoomMatrix = null;
        this.callback = null;
        EditorUtils.startThread();
    }

    public Matrix getZoomState() {
        if (this.imageView != null) {
            // Returns null once released.
            return this.imageView.getZoomState();
        }
        return null;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // release() clears zoomMatrix, so this return also keeps a released view from touching its
        // null imageView.
        if (this.zoomMatrix == null) {
            return;
        }
        this.imageView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutAction(this, (byte)7));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A view that has been detached once stays released, and reattaching finds its views
        // cleared.
        this.release();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap == null) return;
        // Passes a null preview, so the preview image is cleared while the source goes to the
        // worker thread.
        this.setBitmaps(bitmap, null);
    }

    @Override
    public void setOnEditorActionListener(CancelListener callback) {
        this.callback = callback;
    }

    public void setZoomState(Matrix matrix) {
        this.zoomMatrix = matrix;
    }
}
