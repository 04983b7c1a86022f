/*
 * Builds a sticker-editing screen. The constructor inflates the layout, places an ImageView inside
 * the la3 sticker view inside canvasContainer, and wires two buttons, a global layout listener and
 * a posted runnable. A loaded bitmap is shown as a preview and handed to a background thread,
 * while fitImageToBounds sizes the canvas to the image's aspect ratio. release runs once, clearing
 * drawables, stickers, icons, listeners and the executor and nulling fields; it is triggered by
 * detaching from the window or by a back press while the second button is visible. onBitmapLoaded,
 * handleBackPressed and onAttachedToWindow null-check their fields, so after release they do
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StickerEditorView extends BaseEditView {
    public TextView titleView;
    public RelativeLayout canvasContainer;
    public Button firstButton;
    public Button secondButton;
    public RelativeLayout loadingContainer;
    public RelativeLayout overlayView;
    public ProgressBar progressBar;
    public ImageView imageView;
    public Bitmap currentBitmap;

    public CancelListener cancelListener;

    public la3 stickerView;
    public HorizontalScrollView scrollView;
    public LinearLayout iconContainer;
    public boolean busy = false;

    public int[] cachedIds;
    public int[] stickerResourceIds;
    public ExecutorService executor;
    /**
     * Set by release and checked at its start, so teardown runs at most once.
     */
    public boolean released = false;
    public final CanvasLayoutListener layoutListener = new CanvasLayoutListener(this, (byte) 0);

    /**
     * Stores a clone so later edits to the caller's array do not affect this view; a null argument
     * is ignored and the previous ids are kept.
     */
    public void setStickerResourceIds(int[] resourceIds) {
        if (resourceIds != null) {
            stickerResourceIds = resourceIds.clone();
        }
    }

    public StickerEditorView(Context context) {
        super(context);
        // The pool size is the smaller of 4 and the processor count: for example, 8 cores give 4
        // threads and 2 cores give 2.
        executor = Executors.newFixedThreadPool(Math.min(4, Runtime.getRuntime().availableProcessors()));
        inflate(context, 2131558524, this);

        titleView = findViewById(R.id.sticker_editor_title_container);
        loadingContainer = findViewById(R.id.sticker_editor_loading_container);
        progressBar = findViewById(R.id.sticker_editor_progress_bar);
        overlayView = findViewById(R.id.sticker_editor_overlay);
        this.canvasContainer = findViewById(R.id.sticker_editor_canvas_container);
        stickerView = new la3(context);
        // -1 is MATCH_PARENT and gravity 17 is Gravity.CENTER, so the sticker view fills its
        // parent and is centred in it until fitImageToBounds replaces these params.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 17;
        stickerView.setLayoutParams(layoutParams);
        stickerView.setShowIcons(true);
        stickerView.setShowBorder(true);
        stickerView.setBringToFrontCurrentSticker(false);

        imageView = new ImageView(context);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        stickerView.addView(imageView);

        this.canvasContainer.addView(stickerView);

        setBackgroundColor(context.getColor(2131034236));
        // The global layout listener and both click listeners added in this block are removed
        // again in release, so they do not keep this view reachable from the observer or the
        // buttons.
        if(canvasContainer != null && !released)
        {
            canvasContainer.post(new EditorViewRunnable(this, (byte) 3));
            this.canvasContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            scrollView = findViewById(R.id.sticker_editor_sticker_scroll_view);

            iconContainer = findViewById(R.id.sticker_editor_icon_container);
            firstButton = findViewById(R.id.sticker_editor_first_button);
            secondButton = findViewById(R.id.sticker_editor_second_button);

            firstButton.setTextColor(context.getColor(2131034241));
            secondButton.setTextColor(context.getColor(2131034239));

            firstButton.setOnClickListener(new EditorButtonListener(this, (byte) 0));
            secondButton.setOnClickListener(new EditorButtonListener(this, (byte) 1));
        }
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Bitmap previewBitmap) {
        if (imageView == null)
            return;

        imageView.setImageBitmap(previewBitmap);

        // The full bitmap is processed on a new thread rather than on executor, while the preview
        // is already on screen.
        new Thread(new BitmapTaskRunnable(this, previewBitmap, bitmap, (byte) 1)).start();
    }

    @Override
    public final boolean handleBackPressed() {
        // If the second button is visible, back cancels the editor
        if (secondButton != null && secondButton.getVisibility() == View.VISIBLE) {
            if (cancelListener != null) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                // The listener runs before teardown, so it still sees live views during onCancel;
                // returning true tells the caller that back was handled.
                release();
                return true;
            }
        }
        // Returning false lets the caller handle back when the second button is hidden or missing,
        // or when no listener is set.
        return false;
    }

    @Override
    public void setOnEditorActionListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    public final void fitImageToBounds(Bitmap bitmap, int availableWidth, int availableHeight) {
        float imageAspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
        float containerAspectRatio = (float) availableWidth / availableHeight;

        int newWidth, newHeight;

        // A 1000x500 bitmap (ratio 2.0) in an 800x800 area takes the else branch: 800 wide and
        // round(800/2.0)=400 high. A 500x1000 bitmap (0.5) in 800x600 (1.33) fits the height: 600
        // high and round(600*0.5)=300 wide.
        if (containerAspectRatio > imageAspectRatio) {
            // Container is wider than image - fit to height
            newHeight = availableHeight;
            newWidth = Math.round(availableHeight * imageAspectRatio);
        } else {
            // Container is taller than image - fit to width  
            newWidth = availableWidth;
            newHeight = Math.round(availableWidth / imageAspectRatio);
        }

        RelativeLayout.LayoutParams stickerParams = new RelativeLayout.LayoutParams(newWidth, newHeight);

        // -1 is RelativeLayout.TRUE and centres the resized sticker view. FIT_XY does not distort
        // the image here because the box already has the bitmap's aspect ratio.
        stickerParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        stickerView.setLayoutParams(stickerParams);
        ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
        imageParams.width = newWidth;
        imageParams.height = newHeight;
        imageView.setLayoutParams(imageParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public final void showLoadingState(boolean useOverlayBackground) {
        if(loadingContainer != null){
            // The overlay colour is the colour resource with an alpha taken from the fraction
            // resource, combined through EditorUtils.withAlpha.
            float alpha = getResources().getFraction(2131296257, 1, 1);
            int backgroundColor = context.getColor(2131034264);
            int colorWithAlpha = EditorUtils.withAlpha(backgroundColor, alpha);
            overlayView.setBackgroundColor(colorWithAlpha);
            overlayView.setVisibility(VISIBLE);
        }

        // The buttons and title are hidden and the progress bar is shown only when the caller asks
        // for it and the device is either below Android 10 (Q) or reports less than 3 GB of
        // available memory; otherwise only the overlay appears.
        if (useOverlayBackground && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || EditorUtils.getAvailableMemoryGb() < 3.0F)) {
            if(firstButton != null)
                firstButton.setVisibility(View.INVISIBLE);
            if(secondButton != null)
                secondButton.setVisibility(View.INVISIBLE);
            if(titleView != null)
                titleView.setVisibility(View.INVISIBLE);
            if(progressBar != null)
                progressBar.setVisibility(View.VISIBLE);
        }
    }

    public final void release() {
        if (released) return; // Idempotent
        released = true;

        if (imageView != null) {
            imageView.setImageDrawable(null);
        }

        // 1. Release icon thumbnails
        if (iconContainer != null) {
            ArrayList<ImageView> icons = new ArrayList<>();
            EditorUtils.collectImageViews(iconContainer, icons);
            for (int i = 0, icCount = icons.size(); i < icCount; i++) {
                ImageView iv = icons.get(i);
                iv.setImageDrawable(null);
            }
            icons.clear();
            iconContainer.removeAllViews();
        }

        // 2. Release stickers and icons
        if (stickerView != null) {
            stickerView.w = true;
            stickerView.invalidate();

            // Safe copy to avoid ConcurrentModificationException
            List<b93> stickers = new ArrayList<>(stickerView.getStickers());
            for (int index = 0, count = stickers.size(); index < count; index++) {
                b93 sticker = stickers.get(index);
                // Guard each sticker to prevent one failure from breaking the loop
                try {
                    sticker.h();
                    sticker.g();
                } catch (Exception ignored) {}
            }

            stickerView.f();
            stickerView.x = null;

            // Safe copy to avoid ConcurrentModificationException
            List<b33> icons = new ArrayList<>(stickerView.getIcons());
            for (int index = 0, count = icons.size(); index < count; index++) {
                // Guard each call to prevent one failure from breaking the loop
                try {
                    b33 icon = icons.get(index);
                    Drawable drawable = icon.i;
                    if (drawable != null) {
                        drawable.setCallback(null);
                    }
                    icon.i = null;
                } catch (Exception ignored) {}
            }
            // The copies above only make iteration possible; the view's own icon list is cleared
            // here, after each icon's drawable callback and reference have been dropped.
            stickerView.getIcons().clear();
        }

        // Clear button listeners
        if (firstButton != null) {
            firstButton.setOnClickListener(null);
        }
        if (secondButton != null) {
            secondButton.setOnClickListener(null);
        }

        // Remove layout listener
        if (canvasContainer != null) {
            ViewTreeObserver observer = canvasContainer.getViewTreeObserver();
            // Removing a listener from an observer that is no longer alive throws, hence the
            // isAlive check; removeAllViews then detaches the sticker view and, with it, the
            // image.
            if (observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(layoutListener);
            }
            canvasContainer.removeAllViews();
        }

        if (executor != null && !executor.isShutdown()) {
            // shutdownNow interrupts running tasks and drops queued ones; the isShutdown check
            // skips a second shutdown.
            executor.shutdownNow();
        }

        // Clear references to allow GC
        titleView = null;
        firstButton = null;
        secondButton = null;
        loadingContainer = null;
        progressBar = null;
        overlayView = null;
        imageView = null;
        currentBitmap = null;
        canvasContainer = null;
        stickerView = null;
        scrollView = null;
        iconContainer = null;
        cachedIds = null;
        stickerResourceIds = null;
        executor = null;
        cancelListener = null;

        EditorUtils.startThread();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Icons are filled by a posted runnable only while the container is empty. Detaching calls
        // release, which nulls iconContainer, so a view that has been detached once posts nothing
        // when it is attached again.
        if (iconContainer != null && iconContainer.getChildCount() == 0) {
            post(new EditorViewRunnable(this, (byte) 0));
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // The bitmap is passed as the full image with a null preview, so
            // imageView.setImageBitmap(null) clears the displayed image before the background
            // thread starts; a null bitmap is ignored.
            onBitmapLoaded(bitmap, null);
        }
    }
}
