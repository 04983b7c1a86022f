/*
 * Hosts a tone-curve editor beside a zoomable preview of the photo being edited. The constructor
 * inflates the layout, adds the preview and curve views to their containers and wires the touch,
 * curve and button listeners. Each curve change is expected to reach updatePreview, which redraws
 * the shared result bitmap from sourceBitmap. It tries a LUT pass under a lock first and falls
 * back to applying the curve directly. release tears everything down once; detaching from the
 * window and a handled back press both call it, and afterwards updatePreview does nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public final class CurveUpdateController extends BaseEditView {
  public Bitmap originalBitmap;
  public Bitmap sourceBitmap;
  public ArrayList curvePoints;
  public Bitmap resultBitmap;
  public Matrix zoomState;
  /**
   * Reused on every update: it is pointed at resultBitmap before drawing and detached in release.
   */
  public final Canvas canvas = new Canvas();
  public CurveView curveEditor;
  public BitmapDownscaler renderer;
  /**
   * Held only around the LUT pass in updatePreview; the direct-curve fallback runs outside it.
   */
  public final Object lock = new Object();
  /**
   * Makes release run only once and turns updatePreview into a no-op after teardown.
   */
  public boolean released = false;
  public final Handler handler = new Handler(Looper.getMainLooper());
  public RenderTask pendingTask;
  public long lastUpdateTime = 0L;
  public RelativeLayout topBar;
  public RelativeLayout overlayLayout;
  public ProgressBar progressBar;
  public RelativeLayout zoomContainer;
  public PreviewImageView zoomView;
  public LinearLayout controlsLayout;
  public ImageView dragImage;
  public TextView titleView;
  public Button confirmButton;
  public Button cancelButton;
  public CancelListener cancelListener;

  public CurveUpdateController(Context ctx) {
    super(ctx);
    inflate(ctx, R.layout.view_tone_curve_container, this);
    zoomContainer = findViewById(R.id.curve_touch);
    zoomView = new PreviewImageView(ctx, 0);
    // -1 by -1 is MATCH_PARENT in both directions, so the preview fills the touch container.
    var zoomParams = new RelativeLayout.LayoutParams(-1, -1);
    zoomContainer.addView(zoomView, zoomParams);
    dragImage = findViewById(R.id.curve_drag);
    dragImage.setOnTouchListener(new ImageTouchListener(this, (byte) 7));
    setBackgroundColor(ctx.getColor(R.color.view_background));
    titleView = findViewById(R.id.photo_edit_title);
    topBar = findViewById(R.id.top_menu);
    progressBar = findViewById(R.id.progress_indicator);
    overlayLayout = findViewById(R.id.top_menu_overlay);
    controlsLayout = findViewById(R.id.editor_group);
    curveEditor = new CurveView(ctx);
    // Width MATCH_PARENT, height 0 and weight 1, so the curve editor takes the space left along
    // the group's orientation.
    var curveParams = new LinearLayout.LayoutParams(-1, 0, 1.0F);
    controlsLayout.addView(curveEditor, curveParams);
    renderer = new BitmapDownscaler((byte) 1);
    curveEditor.setContinuous(true);
    curveEditor.setOnCurveChangeListener(new CurveChangeHandler(this, (byte) 8));
    confirmButton = findViewById(R.id.button_apply);
    cancelButton = findViewById(R.id.button_cancel);
    confirmButton.setTextColor(ctx.getColor(R.color.button_text_primary));
    cancelButton.setTextColor(ctx.getColor(R.color.button_text_secondary));
    confirmButton.setOnClickListener(new EditorButtonListener(this, (byte) 0));
    cancelButton.setOnClickListener(new EditorButtonListener(this, (byte) 1));
  }

  public final void updatePreview() {
    // Returns silently until a live source bitmap, curve points and preview all exist, so early
    // curve events are simply dropped.
    if (released || sourceBitmap == null || sourceBitmap.isRecycled() || curvePoints == null || zoomView == null) {
      return;
    }
    renderer.setCurvePoints(curvePoints);
    // Reallocates only when the buffer is missing, recycled or a different size. For example, a
    // 600x400 buffer is replaced when a 1200x800 source arrives, while a same-size source reuses
    // it.
    if (resultBitmap == null || resultBitmap.isRecycled() || resultBitmap.getWidth() != sourceBitmap.getWidth() || resultBitmap.getHeight() != sourceBitmap.getHeight()) {
      resultBitmap = null;
      resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
      // The canvas takes its density from the bitmap it draws into, so copying the source density
      // keeps the two consistent.
      resultBitmap.setDensity(sourceBitmap.getDensity());
    }
    // Only the LUT path draws through the canvas; the fallback writes into resultBitmap itself.
    canvas.setBitmap(resultBitmap);
    try {
      synchronized (lock) {
        CubeLut lut = renderer.createLut();
        if (lut != null) {
          Bitmap processed = GlLutRenderer.applyLut(sourceBitmap, lut, 1.0F);
          if (processed != null && !processed.isRecycled()) {
            canvas.drawBitmap(processed, 0.0F, 0.0F, null);
            // Recycles the intermediate bitmap but never sourceBitmap, which must stay usable for
            // the next update.
            if (processed != sourceBitmap && !processed.isRecycled()) processed.recycle();
            zoomView.setImageBitmap(resultBitmap);
            // Returning here skips the fallback, so the curve is never applied twice.
            return;
          }
        }
      }
    } catch (Throwable t) {
      // fall through to the direct curve rendering below
    }
    // Reached when there is no LUT, when the LUT output is null or recycled, or when anything in
    // the LUT pass threw.
    renderer.applyCurve(sourceBitmap, resultBitmap);
    zoomView.setImageBitmap(resultBitmap);
  }

  /**
   * The overlay appears whenever topBar exists. Buttons and title are hidden with INVISIBLE (4),
   * keeping their space, and the spinner is shown only when immediate is true and the device is on
   * API below 29 or has under 3 GB available. For example, immediate on API 33 with 4 GB shows
   * only the overlay.
   */
  public final void showProgress(boolean immediate) {
    if (topBar != null) {
      float fraction = getResources().getFraction(R.fraction.overlay_alpha, 1, 1);
      overlayLayout.setBackgroundColor(EditorUtils.withAlpha(context.getColor(2131034264), fraction));
      overlayLayout.setVisibility(0);
    }
    if (immediate && (Build.VERSION.SDK_INT < 29 || EditorUtils.getAvailableMemoryGb() < 3.0F)) {
      if (confirmButton != null) confirmButton.setVisibility(4);
      if (cancelButton != null) cancelButton.setVisibility(4);
      if (titleView != null) titleView.setVisibility(4);
      if (progressBar != null) progressBar.setVisibility(0);
    }
  }

  /**
   * Removes the pending callback and detaches listeners before nulling fields, so no queued task
   * or listener reaches a torn-down controller.
   */
  public final void release() {
    if (released) return;
    released = true;
    if (zoomView != null) zoomView.setImageDrawable(null);
    if (zoomContainer != null) zoomContainer.removeAllViews();
    if (pendingTask != null) {
      handler.removeCallbacks(pendingTask);
      pendingTask = null;
    }
    if (dragImage != null) {
      dragImage.setOnTouchListener(null);
      dragImage.setImageDrawable(null);
    }
    if (confirmButton != null) confirmButton.setOnClickListener(null);
    if (cancelButton != null) cancelButton.setOnClickListener(null);
    if (curveEditor != null) {
      curveEditor.setOnCurveChangeListener(null);
      curveEditor.setContinuous(false);
    }
    if (controlsLayout != null) controlsLayout.removeAllViews();
    // Detaches resultBitmap from the shared canvas before the reference is dropped.
    canvas.setBitmap(null);
    titleView = null;
    confirmButton = null;
    cancelButton = null;
    topBar = null;
    progressBar = null;
    overlayLayout = null;
    zoomContainer = null;
    zoomView = null;
    dragImage = null;
    controlsLayout = null;
    curveEditor = null;
    renderer = null;
    curvePoints = null;
    originalBitmap = null;
    sourceBitmap = null;
    resultBitmap = null;
    zoomState = null;
    cancelListener = null;
    EditorUtils.startThread();
  }

  @Override
  public final boolean handleBack() {
    // Back is consumed only while the cancel button is VISIBLE (0) and a listener is set.
    // Otherwise it returns false so the caller handles it.
    if (cancelButton != null && cancelButton.getVisibility() == 0 && cancelListener != null) {
      if (cancelListener != null) cancelListener.onCancel();
      release();
      return true;
    }
    return false;
  }

  @Override
  public void setOnEditorActionListener(CancelListener l) {
    this.cancelListener = l;
  }

  @Override
  public void setImageBitmap(Bitmap bitmap) {
    // A null bitmap is ignored; a non-null one becomes the original, with a null preview that
    // clears the view until the load task runs.
    if (bitmap != null) {
      applyPreview(bitmap, null);
    }
  }

  public Matrix getZoomState() {
    // Null once release has run.
    return zoomView != null ? zoomView.getZoomState() : null;
  }

  public void setZoomState(Matrix state) {
    // A non-null saved state only makes onAttachedToWindow register a layout listener on the
    // preview.
    this.zoomState = state;
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // release nulls zoomState, so a view reattached after teardown returns here.
    if (zoomState == null) {
      return;
    }
    zoomView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHandler(this, (byte) 8));
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    release();
  }

  @Override
  public final void applyPreview(Bitmap original, Bitmap preview) {
    zoomView.setImageBitmap(preview);
    // The preview is shown at once on the calling thread, while loading starts on a new thread on
    // every call.
    new Thread(new PreviewLoadTask(this, preview, original, (byte) 0)).start();
  }
}
