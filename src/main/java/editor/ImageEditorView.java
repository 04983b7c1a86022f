/*
 * Vignette tool view: applyVignette paints a radial gradient over a copy of a bitmap, and the view
 * holds the tool's widgets, bitmaps and callback. setBitmaps shows an image at once and starts a
 * BitmapResultTask thread with both bitmaps. handleBack and detaching from the window both end the
 * tool through release, which runs once thanks to the released flag and drops every widget and
 * bitmap reference.
 */
package editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import de.seltelin.imagesize.R;

public final class ImageEditorView extends BaseEditorView {

    // Draws a radial gradient over a copy of the bitmap: above 50 it lightens the edges, below 50 it darkens them
    public static Bitmap applyVignette(Bitmap bitmap, float vignetteIntensity) {
        // Null or recycled input yields null rather than a blank bitmap.
        if (bitmap == null || bitmap.isRecycled()) return null;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // The output keeps the source config when it is known; a null config falls back to
        // ARGB_8888.
        Bitmap.Config config = BitmapUtils.getBitmapConfig(bitmap);
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }

        Bitmap outputBitmap = Bitmap.createBitmap(width, height, config);
        outputBitmap.setDensity(bitmap.getDensity());

        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);

        float centerValue = 50.0F;
        float maxDeviation = 50.0F;
        // Maps intensity onto 0..1 around the midpoint 50: 75 gives 0.5, while 0 or 100 give 1.
        float absDeviation = Math.abs(vignetteIntensity - centerValue) / maxDeviation;

        // At exactly 50 the plain copy is returned with no gradient drawn.
        if (absDeviation == 0.0F) {
            return outputBitmap;
        }

        boolean isBrightening = vignetteIntensity > centerValue;
        // Colour stays transparent out to a quarter of the radius and reaches full white or black
        // at the radius.
        float[] stops = {0.25F, 1.0F};

        int[] colors = isBrightening ?
                new int[]{Color.TRANSPARENT, Color.WHITE} :
                new int[]{Color.TRANSPARENT, Color.BLACK};

        float centerX = width / 2.0F;
        float centerY = height / 2.0F;
        // Half the diagonal, so the gradient ends at the corners: 1000x600 gives hypot(500, 300),
        // about 583.
        float radius = (float) Math.hypot(centerX, centerY);

        RadialGradient gradient = new RadialGradient(
                centerX, centerY, radius, colors, stops, Shader.TileMode.CLAMP);

        Paint paint = new Paint();
        paint.setShader(gradient);
        // Strength sets the paint alpha: a deviation of 0.5 gives (int) 127.5 = 127.
        paint.setAlpha((int) (255.0F * absDeviation));
        canvas.drawRect(0.0F, 0.0F, (float) width, (float) height, paint);

        return outputBitmap;
    }
    public ZoomImageView imageView;
    public LinearLayout bottomBar;
    public ImageView originalButton;
    public ProgressBar progressBar;
    public Bitmap originalBitmap;
    public Bitmap previewBitmap;
    public EditCallback editorCallback;
    public Drawable pendingDrawable;
    public TextView valueText;
    public SeekBar vignetteBar;
    public Button okButton;
    public Button cancelButton;
    public RelativeLayout desktopContainer;
    public RelativeLayout dimmingView;
    public RelativeLayout imageContainer;
    public TextView titleView;
    /**
     * Set once by release and never cleared in this class; it makes release run only once.
     */
    public boolean released;

    public ImageEditorView(Context context) {
        super(context);
    }

    @Override
    public final void setBitmaps(Bitmap previewBitmap, Bitmap fullBitmap) {
        if (imageView == null) return;
        // The full bitmap is shown when present, otherwise the preview; the task gets fullBitmap
        // before previewBitmap.
        imageView.setImageBitmap(fullBitmap != null ? fullBitmap : previewBitmap);
        bottomBar.setVisibility(View.INVISIBLE);
        new Thread(new BitmapResultTask(this, fullBitmap, previewBitmap, 0)).start();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // A single bitmap counts as the preview with no full bitmap; null is ignored.
            setBitmaps(bitmap, null);
        }
    }

    @Override
    public final boolean handleBack() {
        // Back is consumed only while the cancel button is visible and a editorCallback is set;
        // otherwise false lets the caller handle it.
        if (cancelButton != null && cancelButton.getVisibility() == View.VISIBLE) {
            if (editorCallback != null) {
                if (editorCallback != null) {
                    editorCallback.onCancel();
                }
                release();
                return true;
            }
        }
        return false;
    }

    @Override
    public void setOnEditorActionListener(EditCallback callback) {
        this.editorCallback = callback;
    }

    public final void showProcessing(boolean fromBackground) {
        if (desktopContainer != null) {
            // The overlay colour is the resource colour with the resource fraction as alpha; the
            // dimming view shows only when desktopContainer is set.
            float overlay = getResources().getFraction(R.fraction.photo_editor_overlay_alpha_tool_processing, 1, 1);
            int img_alpha_Color = context.getColor(R.color.photo_editor_overlay_alpha_tool_processing_color);
            dimmingView.setBackgroundColor(BitmapUtils.applyAlpha(img_alpha_Color, overlay));
            dimmingView.setVisibility(View.VISIBLE);
        }

        // Progress replaces the buttons and title only for background work on API levels below 29
        // (Q) or on devices under 3 GB of total memory.
        if (fromBackground && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                BitmapUtils.getTotalMemoryGb() < 3.0F)) {
            if (okButton != null) okButton.setVisibility(View.INVISIBLE);
            if (cancelButton != null) cancelButton.setVisibility(View.INVISIBLE);
            if (titleView != null) titleView.setVisibility(View.INVISIBLE);
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        }
    }

    public final void release() {
        // Later calls return at once, so release from both handleBack and detach does the teardown
        // once.
        if (released) return;
        released = true;
        // Listeners and drawables are cleared before the references are dropped, so the widgets
        // stop calling back into this view.
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
        if (imageContainer != null) {
            imageContainer.removeAllViews();
        }
        if (originalButton != null) {
            originalButton.setOnTouchListener(null);
            originalButton.setImageDrawable(null);
        }
        if (vignetteBar != null) {
            vignetteBar.setOnSeekBarChangeListener(null);
        }
        if (okButton != null) {
            okButton.setOnClickListener(null);
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
        }
        titleView = null;
        okButton = null;
        cancelButton = null;
        desktopContainer = null;
        progressBar = null;
        dimmingView = null;
        imageContainer = null;
        imageView = null;
        originalButton = null;
        bottomBar = null;
        vignetteBar = null;
        valueText = null;
        originalBitmap = null;
        previewBitmap = null;
        pendingDrawable = null;
        editorCallback = null;
        // Called last, after every reference has been cleared.
        BitmapUtils.triggerGc();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching ends the tool for good; after reattaching, every widget reference is still
        // null.
        release();
    }

}
