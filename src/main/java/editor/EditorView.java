/*
 * Editor panel with a ZoomImageView, rotate icons, OK and cancel buttons, a title, a dimming
 * overlay and a progress bar. setBitmaps shows an image at once, resets rotation and starts a
 * PreviewResultTask on a new thread. RotateTask reads and writes the rotation, previewBitmap and
 * originalBitmap fields. handleBack and detachment both end in release, which runs once and nulls
 * every reference field this class declares.
 */
package editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.seltelin.imagesize.R;

public final class EditorView extends BaseEditorView {
    public ZoomImageView imageView;
    public RelativeLayout dimmingView;
    public TextView titleView;
    public Button okButton;

    public RelativeLayout imageContainer;
    public Button cancelButton;
    public ImageView leftIcon, rightIcon;
    public RelativeLayout desktopContainer;
    public ProgressBar progressBar;
    public Bitmap originalBitmap;
    public Bitmap previewBitmap;
    public int rotation = 0;
    public boolean released = false;
    public EditCallback actionListener;

    public EditorView(Context context) {
        super(context);
    }

    /**
     * Returns a new filtered bitmap rotated by f degrees that keeps the source density. At 90 or
     * 270 degrees, width and height swap. Null or recycled input yields null.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float f) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(f);
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmapCreateBitmap.setDensity(bitmap.getDensity());
        return bitmapCreateBitmap;
    }

    @Override
    public final void setBitmaps(Bitmap bitmap, Bitmap bitmap2) {
        // Nothing happens before the image view is set or after release has cleared it.
        if (this.imageView == null) {
            return;
        }
        this.rotation = 0;
        // The rotate icons stay hidden until the background work makes them visible.
        this.leftIcon.setVisibility(View.INVISIBLE);
        this.rightIcon.setVisibility(View.INVISIBLE);
        // The second bitmap is shown when present, and the first is the fallback.
        this.imageView.setImageBitmap(bitmap2 != null ? bitmap2 : bitmap);
        // PreviewResultTask takes the bitmaps in swapped order (bitmap2, bitmap) with mode 1.
        new Thread(new PreviewResultTask(this, bitmap2, bitmap, 1)).start();
    }

    @Override
    public final boolean handleBack() {
        // Back only cancels while the cancel button is visible, so it cannot
        // interrupt processing after the buttons are hidden.
        if (this.cancelButton != null && this.cancelButton.getVisibility() == View.VISIBLE && this.actionListener != null) {
            EditCallback cancelListener = this.actionListener;
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            release();
            return true;
        }
        return false;
    }

    public final void showProcessing(boolean z) {
        if (this.desktopContainer != null) {
            // Gated on desktopContainer. The overlay gets the processing colour with the fraction
            // resource applied as alpha through BitmapUtils.applyAlpha.
            this.dimmingView.setBackgroundColor(BitmapUtils.applyAlpha(this.context.getColor(R.color.photo_editor_overlay_alpha_tool_processing_color), getResources().getFraction(R.fraction.photo_editor_overlay_alpha_tool_processing, 1, 1)));
            this.dimmingView.setVisibility(View.VISIBLE);
        }
        if (z) {
            // The buttons and title are hidden and the spinner shown only when z is true and the
            // device is below API 29 or reports under 3 GB total memory. Otherwise only the
            // overlay changes.
            if (Build.VERSION.SDK_INT < 29 || BitmapUtils.getTotalMemoryGb() < 3.0F) {
                if (this.okButton != null) {
                    this.okButton.setVisibility(View.INVISIBLE);
                }
                if (this.cancelButton != null) {
                    this.cancelButton.setVisibility(View.INVISIBLE);
                }
                if (this.titleView != null) {
                    this.titleView.setVisibility(View.INVISIBLE);
                }
                if (this.progressBar != null) {
                    this.progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public final void release() {
        // The flag makes calls after the first do nothing, whether they come from handleBack,
        // RotateTask mode 0 or onDetachedFromWindow.
        if (this.released) {
            return;
        }
        this.released = true;
        if (this.imageView != null) {
            // The drawable and the container's children are cleared before the references are
            // dropped, so the view tree no longer holds the bitmaps.
            this.imageView.setImageDrawable(null);
        }
        if (this.imageContainer != null) {
            this.imageContainer.removeAllViews();
        }
        if (this.okButton != null) {
            this.okButton.setOnClickListener(null);
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(null);
        }
        if (this.leftIcon != null) {
            this.leftIcon.setOnClickListener(null);
            this.leftIcon.setImageDrawable(null);
        }
        if (this.rightIcon != null) {
            this.rightIcon.setOnClickListener(null);
            this.rightIcon.setImageDrawable(null);
        }
        this.titleView = null;
        this.okButton = null;
        this.cancelButton = null;
        this.desktopContainer = null;
        this.progressBar = null;
        this.dimmingView = null;
        this.imageContainer = null;
        this.imageView = null;
        this.originalBitmap = null;
        this.previewBitmap = null;
        this.leftIcon = null;
        this.rightIcon = null;
        this.actionListener = null;
        // Runs last, once every reference above is null.
        BitmapUtils.triggerGc();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A panel removed from the window is released, so it keeps no bitmaps.
        release();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // A single bitmap is shown at once; the preview is derived from it in the background.
            setBitmaps(bitmap, null);
        }
    }

    @Override
    public void setOnEditorActionListener(EditCallback cancelListener) {
        // Stored in actionListener, which handleBack and RotateTask read, not in the base class's
        // editorActionListener.
        this.actionListener = cancelListener;
    }
}
