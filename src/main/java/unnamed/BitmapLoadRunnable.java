/*
 * Renders overlays onto an editor view's source bitmap off the main thread, then posts the
 * full-size result and a smaller copy back to that view. Type 0 drives a StickerEditorView and any
 * other value a TextToolView.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class BitmapLoadRunnable implements Runnable {
   public final byte type;
   public final ViewBase view;
   public final int width;
   public final int height;
   public final ArrayList overlays;

   public BitmapLoadRunnable(ViewBase view, int width, int height, ArrayList overlays, byte type) {
      this.type = type;
      this.view = view;
      this.width = width;
      this.height = height;
      this.overlays = overlays;
   }

   @Override
   public final void run() {
      byte type = this.type;
      ArrayList overlays = this.overlays;
      int height = this.height;
      int width = this.width;
      final ViewBase view = this.view;
      switch(type) {
      case 0:
         StickerEditorView stickerView = (StickerEditorView)view;
         // The released flag is checked before each costly step, so a view released partway
         // through does no further work and receives no post.
         if (!stickerView.released) {
            Bitmap bitmap = ImageUtils.drawOverlays(stickerView.sourceBitmap, width, height, overlays);
            if (!stickerView.released) {
               // The smaller copy comes from ImageUtils.scaleDownBitmap with a limit of 2500; both
               // bitmaps are posted so the view gets the full render along with its scaled copy.
               Bitmap scaled = ImageUtils.scaleDownBitmap(bitmap, 2500, true);
               if (!stickerView.released) {
                  stickerView.post(new StickerBitmapRunnable(stickerView, bitmap, scaled, (byte)0));
               }
            }
         }
         break;
      default:
         final TextToolView textView = (TextToolView)view;
         if (!textView.released) {
            Bitmap bitmap = ImageUtils.drawOverlays(textView.sourceBitmap, width, height, overlays);
            if (!textView.released) {
               Bitmap scaled = ImageUtils.scaleDownBitmap(bitmap, 2500, true);
               if (!textView.released) {
                  textView.post(new TextToolBitmapRunnable(textView, bitmap, scaled, (byte)1));
               }
            }
         }
      }
   }
}
