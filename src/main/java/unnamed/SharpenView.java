/*
 * Screen for sharpening a photo: a seek bar picks a strength, the image is sharpened on background
 * threads, and a preview appears in a zoomable view. applySharpness sends each new slider value to
 * the executor, while refreshSharpness and showSharpenedPreview start their own threads, and the
 * task objects they create receive this view as shared state. release, which also runs on detach,
 * stops the executor, removes the pending load callback, unhooks listeners and clears every
 * reference.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.allario.photoeditor.util.SharpnessProcessingGL;

import java.util.concurrent.ExecutorService;

public final class SharpenView extends ViewBase {
    public TextView title;
    public Button cancelButton;
    public Button applyButton;
    public RelativeLayout loadingContainer;
    public ProgressBar progressBar;
    public RelativeLayout overlayLayout;
    public RelativeLayout viewContainer;
    public ZoomableImageView editorView;
    public ImageView previewImage;
    public LinearLayout controlsLayout;
    public SeekBar sharpnessSeekBar;
    public TextView percentLabel;
    public Bitmap sourceBitmap;
    public Bitmap baseSharpenedBitmap;
    public Drawable originalDrawable;
    public Handler mainHandler;
    public LoadImageRunnable loadImageTask;
    public ExecutorService executor;
    public Matrix zoomState;
    public CancelListener editorCancelListener;
    public int lastSeekValue;
    public boolean released;

    public SharpenView(Context context) {
        super(context);
    }

    /**
     * Scales the strength by the image's long side, giving f4 and f5 to
     * SharpnessProcessingGL.sharpen; below 500 pixels f5 = 2f and f4 = 3.5f, from 8000 up f5 =
     * 3.5f and f4 = 10f, and between them both grow linearly with t = (max - 500) / 7500.
     */
    public static Bitmap getBitmap(Bitmap bitmap, Bitmap bitmap2, float f) {
        float f2, f3, f4, f5;
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        f2 = f * 3.5f;
        f3 = f * 2.0f;
        f4 = f2;
        f5 = f3;
        int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (max >= 8000) {
            f5 = f2;
            f4 = f * 10.0f;
        } else if (max >= 500) {
            // For a long side of 4250, t = 0.5, which gives f5 = 2.75f and f4 = 6.75f, so with f =
            // 0.5 the values are 1.375 and 3.375.
            float f6 = (max - 500.0f) / 7500.0f;
            f3 = f * ((1.5f * f6) + 2.0f);
            f4 = f * ((6.5f * f6) + 3.5f);
            f5 = f3;
        }
        // Only f4 is raised to a floor of 1; f5 is never clamped.
        if (f4 < 1) {
            f4 = 1;
        }
        // When a smaller bitmap2 is given, it is sharpened instead, and f4 is divided by the ratio
        // of the two long sides: a 4000-pixel source with a 1000-pixel bitmap2 divides f4 by 4.
        // The result copies the source's density.
        Bitmap sharpen = bitmap2 != null ? SharpnessProcessingGL.sharpen(bitmap2, f5, f4 / ((float) Math.max(bitmap.getWidth(), bitmap.getHeight()) / Math.max(bitmap2.getWidth(), bitmap2.getHeight()))) : SharpnessProcessingGL.sharpen(bitmap, f5, f4);
        sharpen.setDensity(bitmap.getDensity());
        return sharpen;
    }

    private float getActualSharpnessValue() {
        // Maps progress p to (p / 100 * 40 + 30) / 100, so 0 gives 0.30, 50 gives 0.50 and 100
        // gives 0.70.
        return (sharpnessSeekBar.getProgress() / 100.0f * 40.0f + 30.0f) / 100.0f;
    }

    @Override
    public final void showSharpenedPreview(Bitmap bitmap, Bitmap bitmap2) {
        if (editorView == null) {
            return;
        }
        // bitmap2 is displayed at once and the controls stay invisible while the thread prepares
        // the preview; setImageBitmap passes null here, so the editor view is cleared first.
        editorView.setImageBitmap(bitmap2);
        controlsLayout.setVisibility(4);

        new Thread(new PreviewSetupTask(this, bitmap2, bitmap, (byte)1)).start();
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only while the apply button is visible and a cancel listener is set;
        // the listener is notified before release clears it.
        if (applyButton != null && applyButton.getVisibility() == 0) {
            if (editorCancelListener != null) {
                CancelListener cancelListener = editorCancelListener;
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                release();
                return true;
            }
        }
        return false;
    }

    public final void updateLoadingState(boolean heavy) {
        if (loadingContainer != null) {
            float fraction = getResources().getFraction(2131296257, 1, 1);
            overlayLayout.setBackgroundColor(ImageUtils.withAlpha(context.getColor(2131034264), fraction));
            overlayLayout.setVisibility(View.VISIBLE);
        }
        // Buttons and title are hidden and the progress bar shown for heavy images only on API
        // levels below 29 or when ImageUtils reports less than 3 GB of available memory.
        if (heavy && (Build.VERSION.SDK_INT < 29 || ((double) ImageUtils.getAvailableMemoryGb()) < 3.0d)) {
            if (cancelButton != null) {
                cancelButton.setVisibility(View.INVISIBLE);
            }
            if (applyButton != null) {
                applyButton.setVisibility(View.INVISIBLE);
            }
            if (title != null) {
                title.setVisibility(View.INVISIBLE);
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void applySharpness() {
        Bitmap bitmap = baseSharpenedBitmap;
        // A missing or recycled sharpened base means there is nothing to adjust.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        int progress = sharpnessSeekBar.getProgress();
        // lastSeekValue stops repeated callbacks with an unchanged slider value from queueing
        // duplicate executor work.
        if (progress != lastSeekValue) {
            lastSeekValue = progress;
            float actualSharpnessValue = getActualSharpnessValue();
            executor.submit(new SharpnessUpdateTask(this, actualSharpnessValue, progress));
        }
    }

    public final void refreshSharpness() {
        Bitmap bitmap = sourceBitmap;
        if (bitmap != null) {
            // An image counts as heavy when either side exceeds 2500 pixels.
            updateLoadingState(bitmap.getWidth() > 2500 || sourceBitmap.getHeight() > 2500);
        } else {
            updateLoadingState(false);
        }
        float actualSharpnessValue = getActualSharpnessValue();
        new Thread(new BrightnessTask(this, actualSharpnessValue, (byte)3)).start();
    }

    public final void release() {
        // The released flag makes the method run once even if both back handling and detach call
        // it.
        if (released) return;
        released = true;
        if (editorView != null) {
            editorView.setImageDrawable(null);
        }
        if (viewContainer != null) {
            viewContainer.removeAllViews();
        }
        // Stopping the executor and removing the queued load callback come before the fields are
        // nulled, so pending work can still find the references it captured.
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
        if (mainHandler != null && loadImageTask != null) {
            mainHandler.removeCallbacks(loadImageTask);
        }
        if (previewImage != null) {
            previewImage.setOnTouchListener(null);
            previewImage.setImageDrawable(null);
        }
        if (sharpnessSeekBar != null) {
            sharpnessSeekBar.setOnSeekBarChangeListener(null);
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
        }
        if (applyButton != null) {
            applyButton.setOnClickListener(null);
        }
        title = null;
        cancelButton = null;
        applyButton = null;
        loadingContainer = null;
        progressBar = null;
        overlayLayout = null;
        viewContainer = null;
        editorView = null;
        previewImage = null;
        controlsLayout = null;
        sharpnessSeekBar = null;
        percentLabel = null;
        sourceBitmap = null;
        baseSharpenedBitmap = null;
        originalDrawable = null;
        mainHandler = null;
        loadImageTask = null;
        executor = null;
        zoomState = null;
        editorCancelListener = null;
        ImageUtils.startThread();
    }

    public Matrix getZoomState() {
        if (editorView != null) {
            return editorView.getZoomState();
        }
        return null;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The layout listener is registered only when a zoom matrix was stored through
        // setZoomState.
        if (zoomState == null) return;

        ViewTreeObserver viewTreeObserver = editorView.getViewTreeObserver();
        ViewTreeObserver.OnGlobalLayoutListener listener = new GlobalLayoutListener(this, (byte)6);
        viewTreeObserver.addOnGlobalLayoutListener(listener);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap != null) showSharpenedPreview(bitmap, null);
    }

    @Override
    public void setOnEditorActionListener(CancelListener editorCancelListener) {
        this.editorCancelListener = editorCancelListener;
    }

    public void setZoomState(Matrix zoomState) {
        this.zoomState = zoomState;
    }
}
