/*
 * Shows a warmth adjustment editor made of a zoomable preview, a seek bar from 0 to 100 centred on
 * 50, and cancel and apply buttons. The bar position maps to a warmth from -1 to 1, which
 * applyWarmth turns into a color-matrix filter on the preview. updatePreview and showPreview hand
 * bitmap work to background threads. release tears everything down once: it detaches listeners and
 * drops every view and bitmap reference. It runs on detach from the window and when a visible
 * editor is cancelled.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public final class WarmthEditView extends BaseEditView {

   public CancelListener actionListener;
   public Button cancelButton;
   /**
    * Reused by every applyWarmth call, which resets it first.
    */
   public final ColorMatrix colorMatrix = new ColorMatrix();
   public LinearLayout controlsLayout;
   public RelativeLayout imageContainer;
   /**
    * Set by the first release so later calls, such as on detach after a cancel, do nothing.
    */
   public boolean released = false;
   public Button applyButton;
   public Bitmap originalBitmap;
   public Bitmap previewBitmap;
   public ProgressBar progressBar;
   public RelativeLayout progressContainer;
   public RelativeLayout overlayLayout;
   public TextView titleText;
   public PreviewImageView zoomView;
   public Matrix zoomState;
   public SeekBar warmthSeekBar;
   public TextView warmthLabel;
   public ImageView touchImage;


   /**
    * Inflates the layout into this view, adds a PreviewImageView filling imageContainer, and wires
    * the touch, seek bar and button listeners; the two ClickHandler2 instances differ only in
    * their byte argument.
    */
   public WarmthEditView(Context context) {
      super(context);
      View.inflate(context, 2131558528, this);
      this.imageContainer = (RelativeLayout)this.findViewById(2131362367);
      this.zoomView = new PreviewImageView(context, 0);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
      this.imageContainer.addView(this.zoomView, params);
      this.touchImage = (ImageView)this.findViewById(2131362370);
      PreviewTouchListener touchListener = new PreviewTouchListener(this, (byte)9);
      this.touchImage.setOnTouchListener(touchListener);
      this.setBackgroundColor(context.getColor(2131034236));
      this.titleText = (TextView)this.findViewById(2131362371);
      this.progressContainer = (RelativeLayout)this.findViewById(2131362365);
      this.progressBar = (ProgressBar)this.findViewById(2131362369);
      this.overlayLayout = (RelativeLayout)this.findViewById(2131362366);
      this.warmthLabel = (TextView)this.findViewById(2131362374);
      // Text size is given in pixels (unit 0), so multiplying by density gives 17
      // density-independent units.
      float textSize = 17.0F * this.warmthLabel.getResources().getDisplayMetrics().density;
      this.warmthLabel.setTextSize(0, textSize);
      this.warmthLabel.setIncludeFontPadding(false);
      this.warmthLabel.setGravity(17);
      SeekBarListener seekBarListener = new SeekBarListener(this, (byte)8);
      this.controlsLayout = (LinearLayout)this.findViewById(2131362362);
      this.warmthSeekBar = (SeekBar)this.findViewById(2131362373);
      this.warmthSeekBar.setMax(100);
      // Starting at 50 makes the initial warmth 0, and touchImage is visible only when the bar is
      // off that neutral point.
      this.warmthSeekBar.setProgress(50);
      this.warmthLabel.setText(EditorUtils.formatSignedOffset(this.warmthSeekBar.getProgress()));
      if(this.warmthSeekBar.getProgress() == 50) {
         this.touchImage.setVisibility(8);
      } else {
         this.touchImage.setVisibility(0);
      }

      this.warmthSeekBar.setOnSeekBarChangeListener(seekBarListener);
      this.warmthSeekBar.setProgressTintList(ColorStateList.valueOf(context.getColor(2131034266)));
      this.warmthSeekBar.setThumbTintList(ColorStateList.valueOf(context.getColor(2131034266)));
      this.cancelButton = (Button)this.findViewById(2131362368);
      this.applyButton = (Button)this.findViewById(2131362364);
      this.cancelButton.setTextColor(context.getColor(2131034241));
      this.applyButton.setTextColor(context.getColor(2131034239));
      ClickHandler2 cancelHandler = new ClickHandler2(this, (byte)0);
      this.cancelButton.setOnClickListener(cancelHandler);
      ClickHandler2 applyHandler = new ClickHandler2(this, (byte)1);
      this.applyButton.setOnClickListener(applyHandler);
   }

   /**
    * Does nothing after release or when the preview bitmap is missing or recycled. A warmth of 0
    * leaves the matrix at identity, which clears any earlier tint.
    */
   public final void applyWarmth() {
      if(this.zoomView != null && this.previewBitmap != null && !this.previewBitmap.isRecycled()) {
         float warmth = this.getActualWarmthValue();
         ColorMatrix matrix = this.colorMatrix;
         matrix.reset();
         if(warmth != 0.0F) {
            // Red rises and blue falls by 0.2 * warmth, green rises by half that, and saturation
            // grows with the magnitude. Dividing by the mean keeps the three scales averaging 1.
            // Warmth 0.5 gives 1.1, 1.05 and 0.9 with mean about 1.017, so about 1.082, 1.033 and
            // 0.885, with saturation 1.15.
            float shift = warmth * 0.2F;
            float red = shift + 1.0F;
            float green = 0.1F * warmth + 1.0F;
            float blue = 1.0F - shift;
            float average = (red + green + blue) / 3.0F;
            ColorMatrix saturation = new ColorMatrix();
            saturation.setSaturation(Math.abs(warmth) * 0.3F + 1.0F);
            matrix.postConcat(saturation);
            // postConcat applies the saturation first and this scale after it. Entries 0, 6, 12
            // and 18 form the R, G, B and A diagonal of the 4x5 matrix.
            float[] values = new float[20];
            values[0] = red / average;
            values[6] = green / average;
            values[12] = blue / average;
            values[18] = 1.0F;
            ColorMatrix channelScale = new ColorMatrix(values);
            matrix.postConcat(channelScale);
         }

         this.zoomView.setColorFilter(new ColorMatrixColorFilter(matrix));
      }

   }

   @Override
   public final boolean cancelIfShowing() {
      // Handled only when the apply button exists and is visible and a listener is set. In that
      // case onCancel runs before release, so later calls find no button and return false.
      View button = this.applyButton;
      boolean handled = false;
      boolean visible;
      if(button != null && button.getVisibility() == 0) {
         visible = true;
      } else {
         visible = false;
      }

      if(visible && this.actionListener != null) {
         handled = true;
         CancelListener listener = this.actionListener;
         if(listener != null) {
            listener.onCancel();
         }

         this.release();
      }

      return handled;
   }

   /**
    * Returns null after release, because zoomView is dropped then.
    */
   public Matrix getZoomState() {
      PreviewImageView view = this.zoomView;
      Matrix state;
      if(view != null) {
         state = view.getZoomState();
      } else {
         state = null;
      }

      return state;
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Only a zoom matrix set beforehand leads to registering a GlobalLayoutAction, which the
      // view tree observer calls when layout happens.
      if(this.zoomState != null) {
         GlobalLayoutAction layoutAction = new GlobalLayoutAction(this, (byte)9);
         this.zoomView.getViewTreeObserver().addOnGlobalLayoutListener(layoutAction);
      }
   }

   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // Detaching always releases, so a detached editor keeps no views, bitmaps or listeners.
      this.release();
   }

   @Override
   public void setImageBitmap(Bitmap bitmap) {
      // A null bitmap is ignored. Otherwise showPreview receives null as the preview, so
      // zoomView's image is cleared while ApplyWarmthTask gets the bitmap.
      if(bitmap != null) {
         this.showPreview(bitmap, null);
      }

   }

   public final void release() {
      // Each view is null-checked before its listeners are detached, because any of them may
      // already be gone.
      if(!this.released) {
         this.released = true;
         PreviewImageView view = this.zoomView;
         if(view != null) {
            view.setColorFilter(null);
            this.zoomView.setImageDrawable(null);
         }

         RelativeLayout container = this.imageContainer;
         if(container != null) {
            container.removeAllViews();
         }

         ImageView touch = this.touchImage;
         if(touch != null) {
            touch.setOnTouchListener(null);
            this.touchImage.setImageDrawable(null);
         }

         SeekBar seekBar = this.warmthSeekBar;
         if(seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
         }

         Button cancel = this.cancelButton;
         if(cancel != null) {
            cancel.setOnClickListener(null);
         }

         Button apply = this.applyButton;
         if(apply != null) {
            apply.setOnClickListener(null);
         }

         this.titleText = null;
         this.cancelButton = null;
         this.applyButton = null;
         this.progressContainer = null;
         this.progressBar = null;
         this.overlayLayout = null;
         this.imageContainer = null;
         this.zoomView = null;
         this.touchImage = null;
         this.controlsLayout = null;
         this.warmthSeekBar = null;
         this.warmthLabel = null;
         this.originalBitmap = null;
         this.previewBitmap = null;
         this.zoomState = null;
         this.actionListener = null;
         EditorUtils.startThread();
      }

   }

   public final void setLoading(boolean showProgress) {
      // The overlay is tinted with the resource color at the resource fraction's alpha, and it is
      // shown whenever the progress container exists, whatever showProgress says.
      if(this.progressContainer != null) {
         RelativeLayout overlay = this.overlayLayout;
         float fraction = this.getResources().getFraction(2131296257, 1, 1);
         int color = this.context.getColor(2131034264);
         int tinted = EditorUtils.withAlpha(color, fraction);
         overlay.setBackgroundColor(tinted);
         this.overlayLayout.setVisibility(0);
      }

      if(showProgress) {
         // Buttons and title become invisible (4) and the progress bar visible only when
         // showProgress is true and the SDK is below 29 or available memory is under 3 GB.
         if(Build.VERSION.SDK_INT < 29 || EditorUtils.getAvailableMemoryGb() < 3.0F) {
            View cancel = this.cancelButton;
            if(cancel != null) {
               cancel.setVisibility(4);
            }

            View apply = this.applyButton;
            if(apply != null) {
               apply.setVisibility(4);
            }

            View title = this.titleText;
            if(title != null) {
               title.setVisibility(4);
            }

            View progress = this.progressBar;
            if(progress != null) {
               progress.setVisibility(0);
            }

         }
      }
   }

   @Override
   public void setOnEditorActionListener(CancelListener listener) {
      this.actionListener = listener;
   }

   public void setZoomState(Matrix matrix) {
      this.zoomState = matrix;
   }

   @Override
   public final void showPreview(Bitmap bitmap, Bitmap preview) {
      PreviewImageView zoomView = this.zoomView;
      if(zoomView != null) {
         zoomView.setImageBitmap(preview);
         // Controls become invisible while ApplyWarmthTask runs on its own thread with both
         // bitmaps, and zoomView shows the preview in the meantime.
         this.controlsLayout.setVisibility(4);
         ApplyWarmthTask applyTask = new ApplyWarmthTask(this, preview, bitmap, (byte)0);
         new Thread(applyTask).start();
      }
   }

   public final void updatePreview() {
      // large marks an original wider or taller than 2500 px, which makes setLoading show the
      // progress bar as well; a missing or recycled original shows only the overlay.
      boolean large = true;
      Bitmap original = this.originalBitmap;
      if(original != null && !original.isRecycled()) {
         if(this.originalBitmap.getWidth() <= 2500 && this.originalBitmap.getHeight() <= 2500) {
            large = false;
         }

         this.setLoading(large);
      } else {
         this.setLoading(false);
      }

      float warmth = this.getActualWarmthValue();
      WarmthTask task = new WarmthTask(this, warmth, (byte)6);
      (new Thread(task)).start();
   }

   /**
    * Maps progress 0..100 to warmth -1..1 in steps of 0.02; progress 75 gives 0.5.
    */
   private float getActualWarmthValue() {
      return 0.02F * (float)(this.warmthSeekBar.getProgress() - 50);
   }
}
