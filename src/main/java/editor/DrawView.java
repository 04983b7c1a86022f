/*
 * Drawing tool screen that connects a BrushTool to a colour picker, a brush-size seek bar and
 * draw/eraser icons. The first setBitmaps call configures the brush. Later calls only record the
 * bitmap. Seek bar progress is turned into a pixel size, divided by brushScale, and applied to the
 * brush or eraser. release runs once, on detach or on a handled back press, and clears listeners
 * and references.
 */
package editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import de.seltelin.imagesize.R;

public final class DrawView extends BaseEditorView {
    public RelativeLayout dimmingView;
    public RelativeLayout desktopContainer;
    public ProgressBar progressBar;
    public BrushTool brushView;
    public RelativeLayout contentLayer;
    public RelativeLayout secondaryLayer;
    public ColorPickerView colorPicker;
    public View toolPanel;

    public SeekBar brushSizeSeekBar;
    public android.widget.TextView titleView;

    public android.widget.Button okButton;
    public android.widget.Button cancelButton;
    public ImageView eraserIcon;
    public ImageView drawIcon;
    public EditCallback cancelListener;

    public SliderThumbDrawable sliderDrawable;
    /**
     * The latest render bitmap. It is updated on every setBitmaps call, not only the first.
     */
    public Bitmap currentBitmap;
    public boolean released;

    /**
     * A value of zero or less counts as 1 when computing the brush size.
     */
    public float brushScale ;
    /**
     * Makes the brush setup in setBitmaps run only once.
     */
    public boolean initialized;

    public DrawView(Context context) {
        super(context);
    }

    @Override
    public final void setBitmaps(Bitmap renderBitmap, Bitmap displayBitmap) {
        // With no brushView, as after release, the view is only made opaque.
        if (brushView == null) {
            setAlpha(1f);
            return;
        }

        currentBitmap = renderBitmap;

        // The first call registers listeners, loads the bitmaps, selects draw mode with the
        // picker's colour, fits the image, and gives brush and eraser the same size. Later calls
        // skip all of this.
        if (!initialized) {
            initialized = true;

            brushView.setOnBaseMatrixReadyListener(new DrawColorListener(this));

            brushView.setBitmapIfReady(renderBitmap, displayBitmap);


            brushView.setDrawingMode(true);
            brushView.setBrushColor(colorPicker.getColor());
            brushView.setEraserMode(false);

            brushView.fitToView();

            brushView.setBrushSize(getBrushSize());
            brushView.setEraserSize(getBrushSize());

            brushView.setOnImageReadyListener(new DrawColorListener(this));
        }
    }

    /**
     * Treats progress as a percentage between 1dp and 60dp, divides by brushScale, and floors at
     * 1px. For example, if those come to 2px and 120px, progress 50 gives 2 + 118 * 0.5 = 61, and
     * brushScale 2 gives 30.5.
     */
    public float getBrushSize() {
        final Context context = this.context;
        final float minBrushSize = BitmapUtils.dpToPx(context, 1f);// MIN
        final float maxBrushSize = BitmapUtils.dpToPx(context, 60f);// MAX
        float progress = brushSizeSeekBar.getProgress();

        float brushSize = minBrushSize + (maxBrushSize - minBrushSize) * (progress / 100f);
        float scale = brushScale > 0 ? brushScale : 1f;
        return Math.max(1f, brushSize / scale);
    }

    public final void setBrushScale(float scale) {
        // Non-positive scales are stored as 1. The new size is pushed to both brush and eraser, so
        // brushView must still be set.
        this.brushScale = scale > 0 ? scale : 1f;
        final float value = getBrushSize();
        brushView.setBrushSize(value);
        brushView.setEraserSize(value);
    }

    /**
     * Dims the tool with the processing overlay colour. With UIUpdate true, it swaps the buttons
     * and title for the spinner only under the SDK or memory condition.
     */
    public final void showProcessing(boolean UIUpdate) {
        final RelativeLayout desktopContainer = this.desktopContainer;
        if (desktopContainer != null) {
            float alpha = getResources().getFraction(R.fraction.photo_editor_overlay_alpha_tool_processing, 1, 1);
            int color = BitmapUtils.applyAlpha(context.getColor(R.color.photo_editor_overlay_alpha_tool_processing_color), alpha);
            dimmingView.setBackgroundColor(color);
            dimmingView.setVisibility(VISIBLE);
        }
        if (UIUpdate) {
            // show the spinner below Android 10 or with less than 3 GB of memory
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q || BitmapUtils.getTotalMemoryGb() < 3) {
                if (okButton != null) okButton.setVisibility(INVISIBLE);
                if (cancelButton != null) cancelButton.setVisibility(INVISIBLE);
                if (titleView != null) titleView.setVisibility(INVISIBLE);
                if (progressBar != null) progressBar.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Idempotent through released. Listeners are detached before references are nulled, and the
     * colour picker also gets its own release.
     */
    public final void release() {
        if (released) return;
        released = true;

        if (contentLayer != null) contentLayer.removeAllViews();
        if (secondaryLayer != null) secondaryLayer.removeAllViews();

        if (eraserIcon != null) eraserIcon.setImageDrawable(null);
        if (drawIcon != null) drawIcon.setImageDrawable(null);

        if (okButton != null) okButton.setOnClickListener(null);
        if (cancelButton != null) cancelButton.setOnClickListener(null);
        if (eraserIcon != null) eraserIcon.setOnClickListener(null);
        if (drawIcon != null) drawIcon.setOnClickListener(null);

        if (brushSizeSeekBar != null) brushSizeSeekBar.setOnSeekBarChangeListener(null);

        if (colorPicker != null) {
            colorPicker.setOnColorChangedListener(null);
            colorPicker.release();
        }

        if (brushView != null) {
            brushView.setOnBaseMatrixReadyListener(null);
            brushView.setOnImageReadyListener(null);
        }

        titleView = null;
        okButton = null;
        cancelButton = null;
        desktopContainer = null;
        progressBar = null;
        dimmingView = null;
        brushView = null;
        contentLayer = null;
        secondaryLayer = null;
        colorPicker = null;
        toolPanel = null;
        brushSizeSeekBar = null;
        currentBitmap = null;
        sliderDrawable = null;
        eraserIcon = null;
        drawIcon = null;
        cancelListener = null;

        BitmapUtils.triggerGc();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public final boolean handleBack() {
        // Back is consumed only while the cancel button is visible and a listener is set. onCancel
        // runs before release.
        if (cancelButton == null || cancelButton.getVisibility() != VISIBLE) return false;
        if (cancelListener == null) return false;
        if (cancelListener != null) cancelListener.onCancel();
        release();
        return true;
    }

    /**
     * Eraser mode dims the eraser icon and colour picker, highlights the draw icon and shows
     * toolPanel. Draw mode reverses this and hides the panel. The icons, picker, panel and seek
     * bar must still exist, so this cannot run after release.
     */
    public final void refreshToolState() {
        boolean eraserMode = brushView != null && brushView.isEraserMode();
        if (eraserMode) {
            eraserIcon.setAlpha(0.4f);
            drawIcon.setAlpha(1.0f);
            colorPicker.setAlpha(0.4f);

            toolPanel.setVisibility(VISIBLE);
        } else {
            eraserIcon.setAlpha(1.0f);
            drawIcon.setAlpha(0.4f);
            colorPicker.setAlpha(1.0f);

            toolPanel.setVisibility(GONE);
        }
        SharedPreferences prefs = BitmapUtils.appContext.getSharedPreferences("PhotoEditorPreferences", Context.MODE_PRIVATE);
        int size;
        // Each mode has its own saved width: eraser defaults to 40 and draw defaults to 20. Either
        // value goes into the seek bar as progress.
        if (brushView != null && brushView.isEraserMode()) {
            size = prefs.getInt("drawToolEraserWidth", 40);
        } else {
            size = prefs.getInt("drawToolDrawWidth", 20);
        }
        brushSizeSeekBar.setProgress(size);

        if (brushView != null) {
            // The size derived from the restored progress is applied only to the tool of the
            // current mode.
            final float value = getBrushSize();
            if (brushView != null && brushView.isEraserMode()) {
                brushView.setEraserSize(value);
            } else {
                brushView.setBrushSize(value);
            }

        }
    }

    ///////////////
    // Getters and Setter
    ///////////////
    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm == null) return;
        setBitmaps(bm, null);
    }

    @Override
    public void setOnEditorActionListener(EditCallback listener) {
        this.cancelListener = listener;
    }
}
