/*
 * Hosts a tone curve editing screen. It inflates the layout, adds a ZoomImageView and a CurveView,
 * and wires the OK, cancel, show-original and curve-change listeners, each built with a mode
 * number. Incoming bitmaps are shown at once and handed to a BitmapScaleTask on a new thread.
 * updatePreview renders sourceBitmap through curveProcessor into resultBitmap and reuses that
 * buffer while its size still matches. release tears down listeners, views and bitmap references
 * once and is reached from back handling and from detaching.
 */
package editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.oo;

import tasks.CurveChangeListener;

import de.seltelin.imagesize.R;

import lut.Lut3D;
import unnamed.CurveView;

import java.util.ArrayList;

public final class CropEditor extends BaseEditorView {
    /**
     * release removes this from handler's queue and clears it, so it cannot run after teardown.
     */
    public EditorTaskRunnable pendingUpdate;
    /**
     * Stored by setZoomState; if it is set before the view is attached, onAttachedToWindow
     * registers a layout listener on imageView.
     */
    public Matrix zoomState;

    public Bitmap sourceBitmap;
    public Bitmap resultBitmap;
    public Bitmap previewBitmap;
    /**
     * A single canvas that updatePreview retargets to resultBitmap on each call; release detaches
     * it with setBitmap(null).
     */
    public final Canvas canvas = new Canvas();
    public RelativeLayout imageContainer;
    public ZoomImageView imageView;
    public ImageView showOriginalButton;

    public LinearLayout curveViewContainer;
    public CurveView curveView;
    public oo curveProcessor;
    /**
     * Set once by release. After that, updatePreview returns early and any further call to release
     * is a no-op.
     */
    public boolean released = false;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public long lastTime = 0;
    /**
     * Held while the LUT is fetched and applied in updatePreview.
     */
    public final Object lock = new Object();
    /**
     * updatePreview does nothing while this is null; before each render its contents are passed to
     * curveProcessor.
     */
    public ArrayList points;

    public TextView titleView;
    public Button okButton;
    public Button cancelButton;
    public RelativeLayout desktopContainer;
    public ProgressBar progressBar;
    public RelativeLayout dimmingView;
    public EditCallback listener;

    public CropEditor(Context context) {
        super(context);
        View.inflate(context, R.layout.view_photo_editor_tool_tone_curve, this);

        imageContainer = (RelativeLayout) findViewById(R.id.photo_editor_tone_curve_tool_image_container);
        imageView = new ZoomImageView(context, 0);
        imageContainer.addView(
                imageView,
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );

        showOriginalButton = (ImageView) findViewById(R.id.photo_editor_tone_curve_tool_show_original_image_button);
        showOriginalButton.setOnTouchListener(new TouchPressListener(this, 6));
        setBackgroundColor(context.getColor(R.color.photo_editor_background_primary));

        titleView = (TextView) findViewById(R.id.photo_editor_tone_curve_tool_title);
        desktopContainer = (RelativeLayout) findViewById(R.id.photo_editor_tone_curve_tool_desktop_container);
        progressBar = (ProgressBar) findViewById(R.id.photo_editor_tone_curve_tool_progress_bar);
        dimmingView = (RelativeLayout) findViewById(R.id.photo_editor_tone_curve_tool_dimming_view);

        curveViewContainer = (LinearLayout) findViewById(R.id.photo_editor_tone_curve_tool_tone_curve_view_container);
        curveView = new CurveView(context);
        curveViewContainer.addView(
                curveView,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1)
        );
        curveProcessor = new oo(4);

        curveView.setContinuous(true);
        curveView.setOnCurveChangeListener(new CurveChangeListener(this, 1));

        okButton = (Button) findViewById(R.id.photo_editor_tone_curve_tool_ok_button);
        cancelButton = (Button) findViewById(R.id.photo_editor_tone_curve_tool_cancel_button);

        okButton.setTextColor(context.getColor(R.color.photo_editor_button_ok_color));
        cancelButton.setTextColor(context.getColor(R.color.photo_editor_button_cancel_color));

        okButton.setOnClickListener(new ClickListener(this, 0));
        cancelButton.setOnClickListener(new ClickListener(this, 1));
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap is ignored. A non-null bitmap is treated as the full-size image with no
        // scaled copy, so imageView is first given null.
        if (bitmap != null) {
            setBitmaps(bitmap, null);
        }
    }

    @Override
    public final void setBitmaps(Bitmap fullSizeBitmap, Bitmap scaledBitmap) {
        // The scaled bitmap is shown right away, while both bitmaps go to a BitmapScaleTask on a
        // separate thread.
        imageView.setImageBitmap(scaledBitmap);
        new Thread(
                new BitmapScaleTask(
                        this,
                        scaledBitmap,
                        fullSizeBitmap,
                        0
                )
        ).start();
    }

    @Override
    public final boolean handleBack() {
        // Back is consumed only while the cancel button is visible and a listener is set. It then
        // acts like cancel: the listener is told, the view is released and true is returned.
        // Otherwise false leaves back to the caller.
        if (cancelButton != null && cancelButton.getVisibility() == View.VISIBLE && listener != null) {
            if (listener != null) {
                listener.onCancel();
            }
            release();
            return true;
        }

        return false;
    }

    @Override
    public void setOnEditorActionListener(EditCallback l) {
        listener = l;
    }

    public final void showProcessing(boolean showMessage) {
        if (desktopContainer != null) {
            // The fraction resource is read with base 1, so the plain fraction comes back and is
            // used as the alpha of the overlay colour.
            float alpha = getResources().getFraction(R.fraction.photo_editor_overlay_alpha_tool_processing, 1, 1);
            dimmingView.setBackgroundColor(
                    BitmapUtils.applyAlpha(
                            context.getColor(R.color.photo_editor_overlay_alpha_tool_processing_color),
                            alpha
                    )
            );
            dimmingView.setVisibility(View.VISIBLE);

        }
        if (showMessage) {
            // The buttons and title are swapped for the progress bar only below API 29 or on
            // devices with under 3 GB of total memory. Elsewhere showMessage adds nothing beyond
            // the dimming.
            if (Build.VERSION.SDK_INT < 29 || BitmapUtils.getTotalMemoryGb() < 3) {
                if (okButton != null) {
                    okButton.setVisibility(View.INVISIBLE);
                }
                if (cancelButton != null) {
                    cancelButton.setVisibility(View.INVISIBLE);
                }
                if (titleView != null) {
                    titleView.setVisibility(View.INVISIBLE);
                }

                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A MultiLayoutListener with mode 3 is registered for imageView's layout pass only when a
        // zoom state was supplied.
        if (zoomState != null) {
            ZoomImageView zoomImageView = imageView;
            ViewTreeObserver observer = zoomImageView.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(
                    new MultiLayoutListener(this, 3)
            );
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching always releases, so after detaching updatePreview does nothing.
        release();
    }

    public final void release() {
        // The guard makes repeated calls harmless, since both handleBack and onDetachedFromWindow
        // reach this method.
        if (released) {
            return;
        }
        released = true;
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
        if (imageContainer != null) {
            imageContainer.removeAllViews();
        }
        if (pendingUpdate != null) {
            handler.removeCallbacks(pendingUpdate);
            pendingUpdate = null;
        }
        if (showOriginalButton != null) {
            showOriginalButton.setOnTouchListener(null);
            showOriginalButton.setImageDrawable(null);
        }
        if (okButton != null) {
            okButton.setOnClickListener(null);
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
        }
        if (curveView != null) {
            curveView.setOnCurveChangeListener(null);
            curveView.setContinuous(false);
        }
        if (curveViewContainer != null) {
            curveViewContainer.removeAllViews();
        }

        // Detaches the canvas from resultBitmap before that reference is dropped.
        canvas.setBitmap(null);

        titleView = null;
        okButton = null;
        cancelButton = null;
        desktopContainer = null;
        progressBar = null;
        dimmingView = null;
        imageContainer = null;
        imageView = null;
        showOriginalButton = null;
        curveViewContainer = null;
        curveView = null;
        curveProcessor = null;
        points = null;

        // The bitmaps are dropped here without being recycled.
        previewBitmap = null;
        sourceBitmap = null;
        resultBitmap = null;

        zoomState = null;
        listener = null;

        BitmapUtils.triggerGc();
    }

    public void setZoomState(Matrix matrix) {
        this.zoomState = matrix;
    }

    /**
     * Returns the live matrix from imageView rather than the stored zoomState, and null after
     * release because imageView is cleared.
     */
    public Matrix getZoomState() {
        if (imageView != null) {
            return imageView.getZoomState();
        } else {
            return null;
        }
    }

    public final void updatePreview() {
        // Rendering needs a live view, a usable source, points and an image view; any missing one
        // makes the call a silent no-op.
        if (released || sourceBitmap == null || sourceBitmap.isRecycled() || points == null || imageView == null) {
            return;
        }

        // The current points go to curveProcessor before either rendering path runs.
        curveProcessor.l(points);


        // The buffer is reallocated only when it is missing, recycled or a different size from the
        // source. For example, a 1200x800 source after a 1000x800 result forces a new 1200x800
        // ARGB_8888 bitmap.
        if ((resultBitmap == null || resultBitmap.isRecycled()) || resultBitmap.getWidth() != sourceBitmap.getWidth() || resultBitmap.getHeight() != sourceBitmap.getHeight()) {
            resultBitmap = null;
            resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            resultBitmap.setDensity(sourceBitmap.getDensity());
        }
        canvas.setBitmap(resultBitmap);

        try {
            // First path: if curveProcessor yields a Lut3D, LutProcessor applies it to the source
            // and the output is drawn onto resultBitmap.
            synchronized (lock) {
                Lut3D lut = curveProcessor.i();
                if (lut != null) {
                    Bitmap resultRef = LutProcessor.applyLut(sourceBitmap, lut, 1);
                    if (resultRef != null && !resultRef.isRecycled()) {
                        canvas.drawBitmap(resultRef, 0, 0, null);
                        // The temporary output is recycled unless it is the source itself, which
                        // must stay usable for the next update.
                        if (resultRef != sourceBitmap && !resultRef.isRecycled()) {
                            resultRef.recycle();
                        }
                        imageView.setImageBitmap(resultBitmap);
                        // Returning here skips the fallback render below.
                        return;
                    }
                }
            }
        } catch (final Throwable throwable) {
            // fall through to the processor's own rendering
        }
        // Reached when there is no LUT, the LUT output is null or recycled, or anything in the LUT
        // path throws; resultBitmap is shown either way.
        curveProcessor.j(sourceBitmap, resultBitmap);
        imageView.setImageBitmap(resultBitmap);
    }
}
