/*
 * Crop tool screen that pairs a zoomable preview with a CropView frame and applies aspect ratio
 * choices to that frame. setBitmaps shows the low-resolution bitmap at once and starts a
 * CropBitmapUpdater on a new thread. Attaching to the window posts a CropTask. release tears
 * everything down exactly once and nulls the view references, after which selectAspectRatio
 * returns immediately. Detaching and handled back presses both end in release.
 */
package editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.Logger4;

import com.allario.photoeditor.api.AspectRatioOption;

import de.seltelin.imagesize.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CropView2 extends BaseEditorView {

    public ZoomImageView cropImage;
    public CropView cropView;
    /**
     * Dropped in release together with the view references.
     */
    public Bitmap pendingBitmap;

    public android.widget.TextView titleView;
    public android.widget.Button okButton;
    public android.widget.Button cancelButton;

    public RelativeLayout desktopContainer;
    public RelativeLayout dimmingView;
    public ProgressBar progressBar;

    /**
     * Either filled lazily with the built-in list or replaced by setCropAspectRatioOptions. It is
     * null after release.
     */
    public ArrayList<AspectRatioOption> aspectRatioOptions;

    public ImageView chooseRatioButton;
    public android.widget.FrameLayout imageContainer;
    public android.widget.TextView ratioLabel;

    /**
     * Set once by release. It makes a second release, and any later ratio selection, do nothing.
     */
    public boolean released;
    public EditCallback cancelListener;

    public CropView2(Context context) {
        super(context);
    }

    /**
     * Null bitmaps are ignored. bm is passed as the full bitmap with no low-resolution copy, so
     * setBitmaps first gives the preview a null bitmap.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm == null) return;
        setBitmaps(bm, null);
    }

    @Override
    public void setOnEditorActionListener(EditCallback l) {
        this.cancelListener = l;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // CropTask kind 0 is queued on the view's message queue, so it runs after attachment
        // completes.
        post(new CropTask(this, 0));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Every detach releases this view, so its references do not survive a later reattach.
        release();
    }


    @Override
    public final void setBitmaps(Bitmap bitmap, Bitmap lowResBitmap) {
        // Requires cropImage and chooseRatioButton, which are null after release. The ratio button
        // stays hidden while the worker thread runs.
        cropImage.setImageBitmap(lowResBitmap);
        chooseRatioButton.setVisibility(INVISIBLE);

        Thread thread = new Thread(new CropBitmapUpdater(this, lowResBitmap, bitmap, 1));
        thread.start();
    }

    @Override
    public final boolean handleBack() {
        // Back is consumed only while the cancel button is visible and a listener is set. onCancel
        // then runs before release.
        if (cancelButton == null || cancelButton.getVisibility() != VISIBLE) return false;

        if (cancelListener == null) return false;

        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        release();

        return true;
    }

    /**
     * Computes where a fitCenter drawable lands inside the view's padding. It returns null when
     * there is no drawable or when either size is zero or less.
     */
    public static RectF getFittedImageRect(ImageView imageView) {
        android.graphics.drawable.Drawable d = imageView.getDrawable();
        if (d == null) return null;

        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (vw <= 0 || vh <= 0) return null;

        int iw = d.getIntrinsicWidth();
        int ih = d.getIntrinsicHeight();
        if (iw <= 0 || ih <= 0) return null;

        // fitCenter math
        float scale;
        float dx = 0, dy = 0;

        // whichever dimension is limiting
        if (iw * vh > vw * ih) {
            // width-limited
            scale = (float) vw / (float) iw;
            dy = (vh - ih * scale) * 0.5f;
        } else {
            // height-limited
            scale = (float) vh / (float) ih;
            dx = (vw - iw * scale) * 0.5f;
        }

        // The centering offsets are measured inside the padding, so the left and top padding are
        // added back.
        float left = imageView.getPaddingLeft() + dx;
        float top = imageView.getPaddingTop() + dy;
        float right = left + iw * scale;
        float bottom = top + ih * scale;

        return new RectF(left, top, right, bottom);
    }

    public final void selectAspectRatio(int index) {
        if (released) return;

        initAspectRatioOptions();

        // An out-of-range index, such as a stale saved value, falls back to entry 0. In the
        // built-in list that entry is Free.
        if (index < 0 || index >= aspectRatioOptions.size()) index = 0;

        AspectRatioOption option = aspectRatioOptions.get(index);

        TextView label = ratioLabel;
        if (label != null) label.setText(option.label);

        // ORIGINAL takes its ratio from the image. Before the crop view reports aspectReady, it
        // only sets flags for the crop view to use later.
        if (option.kind == AspectRatioOption.Kind.ORIGINAL) {
            if (!cropView.aspectReady) {
                // Decide it once the view is measured/laid out
                cropView.aspectFromImage = true;
                cropView.pendingAspectRatio = null;
            } else {
                // Once ready, the ratio is the bitmap's own size, for example PointF(4000, 3000).
                // A drawable that is not a BitmapDrawable, or a bitmap with a zero dimension,
                // leaves the ratio unchanged.
                ImageView iv = cropView.imageView;
                if (iv != null) {
                    android.graphics.drawable.Drawable d = iv.getDrawable();
                    if (d instanceof BitmapDrawable) {
                        Bitmap bm = ((BitmapDrawable) d).getBitmap();
                        if (bm != null && bm.getWidth() > 0 && bm.getHeight() > 0) {
                            cropView.setAspectRatio(new PointF(bm.getWidth(), bm.getHeight()));
                        }
                    }
                }
            }
        } else if (option.kind == AspectRatioOption.Kind.FREE) {
            // FREE passes a null ratio. Fixed options pass their w and h, for example PointF(16,
            // 9).
            cropView.setAspectRatioDeferred(null);
        } else {
            cropView.setAspectRatioDeferred(new PointF(option.w, option.h));
        }
    }

    public final void showProcessing(boolean UIUpdate) {
        final RelativeLayout container = desktopContainer;
        if (container != null) {
            // The overlay colour is the processing colour with the alpha fraction resource
            // applied. It is set only while desktopContainer is still present.
            float alpha = getResources().getFraction(R.fraction.photo_editor_overlay_alpha_tool_processing, 1, 1);
            int color = BitmapUtils.applyAlpha(context.getColor(R.color.photo_editor_overlay_alpha_tool_processing_color), alpha);
            dimmingView.setBackgroundColor(color);
            dimmingView.setVisibility(VISIBLE);
        }

        // Even with UIUpdate true, the buttons and title give way to the spinner only under the
        // SDK or memory condition below.
        if (UIUpdate) {
            // show the spinner below Android 10 or with less than 3 GB of memory
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q || BitmapUtils.getTotalMemoryGb() < 3) {
                final View confirm = okButton;
                if (confirm != null) confirm.setVisibility(INVISIBLE);

                final View cancel = cancelButton;
                if (cancel != null) cancel.setVisibility(INVISIBLE);

                final View title = titleView;
                if (title != null) title.setVisibility(INVISIBLE);

                final View progress = progressBar;
                if (progress != null) progress.setVisibility(VISIBLE);
            }
        }
    }

    public final void initAspectRatioOptions() {
        // A non-empty list is kept, so options set through setCropAspectRatioOptions are not
        // overwritten. Otherwise the list becomes 17 defaults: Free at index 0, Original at index
        // 1, then 15 fixed ratios.
        if (aspectRatioOptions != null && !aspectRatioOptions.isEmpty()) return;

        Context c = getContext();
        aspectRatioOptions = new ArrayList<>(Arrays.asList(
                AspectRatioOption.free(c.getString(R.string.photo_editor_tool_crop_aspect_ratio_free)),
                AspectRatioOption.original(c.getString(R.string.photo_editor_tool_crop_aspect_ratio_original)),
                AspectRatioOption.fixed(1f, 1f, "1 : 1"),
                AspectRatioOption.fixed(3f, 2f, "3 : 2"),
                AspectRatioOption.fixed(2f, 3f, "2 : 3"),
                AspectRatioOption.fixed(4f, 3f, "4 : 3"),
                AspectRatioOption.fixed(3f, 4f, "3 : 4"),
                AspectRatioOption.fixed(5f, 3f, "5 : 3"),
                AspectRatioOption.fixed(3f, 5f, "3 : 5"),
                AspectRatioOption.fixed(5f, 4f, "5 : 4"),
                AspectRatioOption.fixed(4f, 5f, "4 : 5"),
                AspectRatioOption.fixed(7f, 5f, "7 : 5"),
                AspectRatioOption.fixed(5f, 7f, "5 : 7"),
                AspectRatioOption.fixed(16f, 9f, "16 : 9"),
                AspectRatioOption.fixed(9f, 16f, "9 : 16"),
                AspectRatioOption.fixed(21f, 9f, "21 : 9"),
                AspectRatioOption.fixed(9f, 21f, "9 : 21")
        ));
    }

    /**
     * Idempotent through released. It detaches click listeners, clears the options, resets the
     * crop view, nulls every view reference and requests a GC.
     */
    public final void release() {
        if (released) return;
        released = true;

        if (cropImage != null) cropImage.setImageDrawable(null);

        if (imageContainer != null) imageContainer.removeAllViews();

        if (chooseRatioButton != null) chooseRatioButton.setOnClickListener(null);
        if (okButton != null) okButton.setOnClickListener(null);
        if (cancelButton != null) cancelButton.setOnClickListener(null);

        if (aspectRatioOptions != null) aspectRatioOptions.clear();

        if (cropView != null) cropView.reset();

        titleView = null;
        okButton = null;
        cancelButton = null;
        desktopContainer = null;
        progressBar = null;
        dimmingView = null;
        imageContainer = null;
        cropImage = null;
        cropView = null;
        pendingBitmap = null;
        ratioLabel = null;
        chooseRatioButton = null;
        cancelListener = null;
        aspectRatioOptions = null;

        BitmapUtils.triggerGc();
    }

    ///////////////
    // Getters and Setter
    ///////////////

    public void setCropAspectRatioOptions(List<AspectRatioOption> aspectRatios) {
        // A null or empty list is reported through Logger4.fail, and the current options are kept.
        if (aspectRatios == null || aspectRatios.isEmpty()) {
            Logger4.fail("options must not be empty");
            return;
        }
        if (aspectRatioOptions != null) {
            aspectRatioOptions.clear();
            aspectRatioOptions = null;
        }
        // Copies the caller's list into a new ArrayList, so later changes to the caller's list do
        // not affect the options.
        aspectRatioOptions = new ArrayList<>(aspectRatios);

        SharedPreferences appPrefs = BitmapUtils.appContext.getSharedPreferences("PhotoEditorPreferences", Context.MODE_PRIVATE);
        // Restores the saved choice, defaulting to 0. An out-of-range index is clamped by
        // selectAspectRatio.
        int index = appPrefs.getInt("cropSelectedAspectRatio", 0);
        selectAspectRatio(index);
    }

}
