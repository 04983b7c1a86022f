/*
 * Editor view that sharpens an image under a seek bar. updateSharpness maps seek bar progress to a
 * strength and submits a WarmthRenderTask to the executor for each new position; the result comes
 * back through TaskDispatcher id 0, which shows it only if the progress still matches.
 * refreshPreview shows the processing state and starts a FilterTask thread, and setBitmaps starts
 * a BitmapUpdater thread. release runs once, on detach or after a back-press cancel: it stops the
 * executor, drops listeners and nulls every view and bitmap field, and the released flag lets late
 * results skip the view.
 */
package editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.emoji2.text.t_2;

import com.allario.photoeditor.util.SharpnessProcessingGL;

import de.seltelin.imagesize.R;

import java.util.concurrent.ExecutorService;

public final class WarmthEditor extends BaseEditorView {
   public Button cancelButton;
   public Button okButton;
   public ExecutorService executor;
   public Handler handler;
   public ZoomImageView imageView;
   /**
    * Progress last submitted for rendering; because it starts at 0, a seek bar still at 0 triggers
    * no render from updateSharpness.
    */
   public int lastProgress;
   public LinearLayout bottomBar;
   public RelativeLayout dimmingView;
   /**
    * Cleared when a rendered bitmap for the current progress is displayed.
    */
   public Drawable pendingDrawable;
   public t_2 pendingRunnable;
   public RelativeLayout desktopContainer;
   public ProgressBar progressBar;
   public Bitmap previewBitmap;
   /**
    * Set once by release and never reset, so release runs only once and queued results can tell
    * the view is gone.
    */
   public boolean released;
   public SeekBar sharpnessSeekBar;
   public TextView titleView;
   public ImageView touchView;
   public EditCallback cancelListener;
   public Bitmap sourceBitmap;
   public TextView valueText;
   public RelativeLayout controlsContainer;
   public Matrix zoomMatrix;

   public WarmthEditor(Context context) {
      super(context);
   }

   public Matrix getZoomState() {
      ZoomImageView view = this.imageView;
      // Returns null once release has nulled the image view.
      return view != null ? view.getZoomState() : null;
   }

   public void release() {
      // Everything below runs only on the first call.
      if (!this.released) {
         this.released = true;
         ZoomImageView view = this.imageView;
         if (view != null) {
            view.setImageDrawable((Drawable)null);
         }

         RelativeLayout container = this.controlsContainer;
         if (container != null) {
            container.removeAllViews();
         }

         ExecutorService service = this.executor;
         // shutdownNow also interrupts tasks already running, besides discarding queued ones.
         if (service != null && !service.isShutdown()) {
            this.executor.shutdownNow();
         }

         Handler mainHandler = this.handler;
         if (mainHandler != null) {
            t_2 runnable = this.pendingRunnable;
            // Removing the pending runnable from the handler keeps it from running after teardown.
            if (runnable != null) {
               mainHandler.removeCallbacks(runnable);
            }
         }

         ImageView touch = this.touchView;
         if (touch != null) {
            touch.setOnTouchListener((View.OnTouchListener)null);
            this.touchView.setImageDrawable((Drawable)null);
         }

         SeekBar seekBar = this.sharpnessSeekBar;
         if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener)null);
         }

         Button button = this.okButton;
         if (button != null) {
            button.setOnClickListener((View.OnClickListener)null);
         }

         button = this.cancelButton;
         if (button != null) {
            button.setOnClickListener((View.OnClickListener)null);
         }

         // After this, getZoomState returns null and setBitmaps returns early, since both test
         // imageView for null.
         this.titleView = null;
         this.okButton = null;
         this.cancelButton = null;
         this.desktopContainer = null;
         this.progressBar = null;
         this.dimmingView = null;
         this.controlsContainer = null;
         this.imageView = null;
         this.touchView = null;
         this.bottomBar = null;
         this.sharpnessSeekBar = null;
         this.valueText = null;
         this.sourceBitmap = null;
         this.previewBitmap = null;
         this.pendingDrawable = null;
         this.handler = null;
         this.pendingRunnable = null;
         this.executor = null;
         this.zoomMatrix = null;
         this.cancelListener = null;
         BitmapUtils.triggerGc();
      }
   }

   public void setProcessing(boolean large) {
      // The dimming overlay is shown only when the desktop container exists, tinted with the
      // processing color at the alpha fraction read from resources.
      if (this.desktopContainer != null) {
         RelativeLayout overlay = this.dimmingView;
         float alpha = this.getResources().getFraction(R.fraction.photo_editor_overlay_alpha_tool_processing, 1, 1);
         overlay.setBackgroundColor(BitmapUtils.applyAlpha(this.context.getColor(R.color.photo_editor_overlay_alpha_tool_processing_color), alpha));
         this.dimmingView.setVisibility(View.VISIBLE);
      }

      // large images on older or low-memory devices show a progress indicator instead of the controls
      if (large && (Build.VERSION.SDK_INT < 29 || BitmapUtils.getTotalMemoryGb() < 3.0F)) {
         Button button = this.okButton;
         if (button != null) {
            button.setVisibility(View.INVISIBLE);
         }

         button = this.cancelButton;
         if (button != null) {
            button.setVisibility(View.INVISIBLE);
         }

         TextView title = this.titleView;
         if (title != null) {
            title.setVisibility(View.INVISIBLE);
         }

         ProgressBar progress = this.progressBar;
         if (progress != null) {
            progress.setVisibility(View.VISIBLE);
         }
      }

   }

   private float getActualSharpnessValue() {
      // Maps progress linearly onto 0.30 to 0.70: progress 0 gives 0.30, 50 gives (30 + 20) / 100
      // = 0.50 and 100 gives 0.70.
      return (30.0F + (float)this.sharpnessSeekBar.getProgress() / 100.0F * 40.0F) / 100.0F;
   }

   public void updateSharpness() {
      if (this.previewBitmap != null && !this.previewBitmap.isRecycled()) {
         int progress = this.sharpnessSeekBar.getProgress();
         // An unchanged position submits nothing; progress travels with the task so a stale result
         // can be detected when it returns.
         if (progress != this.lastProgress) {
            this.lastProgress = progress;
            float sharpness = this.getActualSharpnessValue();
            this.executor.submit(new WarmthRenderTask(this, sharpness, progress));
         }
      }

   }

   public static Bitmap sharpenBitmap(Bitmap source, Bitmap preview, float sharpness) {
      if (source != null && !source.isRecycled()) {
         // With s as sharpness, a longer side under 500 pixels uses radius 3.5s and amount 2s, and
         // 8000 pixels and up uses radius 10s and amount 3.5s. In between, both rise linearly: a
         // longer side of 4250 gives ratio 0.5, amount 2.75s and radius 6.75s, and the two ends
         // meet without a jump.
         float radius = sharpness * 3.5F;
         float amount = sharpness * 2.0F;
         int maxSide = Math.max(source.getWidth(), source.getHeight());
         if (maxSide >= 8000) {
            amount = sharpness * 3.5F;
            radius = sharpness * 10.0F;
         } else if (maxSide >= 500) {
            float ratio = (float)(maxSide - 500) / 7500.0F;
            amount = (2.0F + ratio * 1.5F) * sharpness;
            radius = (3.5F + ratio * 6.5F) * sharpness;
         }

         float clampedRadius = radius;
         // The radius is raised to at least 1 here: a 300-pixel image at strength 0.25 yields
         // 0.875, which becomes 1.
         if (radius < 1.0F) {
            clampedRadius = 1.0F;
         }

         Bitmap result;
         if (preview != null) {
            // scale the radius down to the preview's resolution
            radius = clampedRadius / ((float)Math.max(source.getWidth(), source.getHeight()) / (float)Math.max(preview.getWidth(), preview.getHeight()));
            result = SharpnessProcessingGL.sharpen(preview, amount, radius);
         } else {
            result = SharpnessProcessingGL.sharpen(source, amount, clampedRadius);
         }

         // The result reports the source's density even when it was computed from the preview.
         result.setDensity(source.getDensity());
         return result;
      } else {
         // A null or recycled source yields null without calling the sharpener.
         return null;
      }
   }

   public void refreshPreview() {
      Bitmap source = this.sourceBitmap;
      boolean large = false;
      if (source != null) {
         // Either side over 2500 counts as large: 3000 x 2000 does, 2500 x 2500 does not.
         if (this.sourceBitmap.getWidth() > 2500 || this.sourceBitmap.getHeight() > 2500) {
            large = true;
         }

         this.setProcessing(large);
      } else {
         this.setProcessing(false);
      }

      float sharpness = this.getActualSharpnessValue();
      (new Thread(new FilterTask(this, sharpness, 2))).start();
   }

   @Override
   public boolean handleBack() {
      // Only consumes back while the cancel button is shown; otherwise back falls
      // through.
      if (this.cancelButton != null && this.cancelButton.getVisibility() == View.VISIBLE) {
         if (this.cancelListener != null) {
            EditCallback listener = this.cancelListener;
            if (listener != null) {
               // onCancel runs before release because release nulls cancelListener.
               listener.onCancel();
            }

            this.release();
            return true;
         }
      }

      return false;
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      // The layout listener, MultiLayoutListener in mode 1, is registered on the image view's tree
      // observer only when setZoomState has stored a matrix.
      if (this.zoomMatrix == null) {
         return;
      }

      this.imageView.getViewTreeObserver().addOnGlobalLayoutListener(new MultiLayoutListener(this, 1));
   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // Detaching always tears the editor down; release does nothing if it already ran.
      this.release();
   }

   @Override
   public void setBitmaps(Bitmap bitmap, Bitmap displayed) {
      // After release the image view is null and the call is ignored.
      if (this.imageView == null) {
         return;
      }

      this.imageView.setImageBitmap(displayed);
      this.bottomBar.setVisibility(View.INVISIBLE);
      // The displayed bitmap is shown and the bottom bar hidden at once; BitmapUpdater in mode 1
      // then receives displayed and bitmap on a new thread.
      new Thread(new BitmapUpdater(this, displayed, bitmap, 1)).start();
   }

   @Override
   public void setImageBitmap(Bitmap bitmap) {
      if (bitmap != null) {
         // A null bitmap is ignored; otherwise null is passed as the displayed bitmap, so
         // setBitmaps sets the image view to show nothing.
         this.setBitmaps(bitmap, (Bitmap)null);
      }

   }

   @Override
   public void setOnEditorActionListener(EditCallback listener) {
      this.cancelListener = listener;
   }

   public void setZoomState(Matrix matrix) {
      // The matrix is only stored here; onAttachedToWindow checks it to decide whether to register
      // the layout listener.
      this.zoomMatrix = matrix;
   }


}
