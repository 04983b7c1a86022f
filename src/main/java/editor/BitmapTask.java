/*
 * Builds one filter thumbnail in two hops. A mode 0 task, whose input is an ExecutorService and
 * extra an OptionItem, renders the thumbnail from the editor's placeholder bitmap and picks its
 * label. It then posts a mode 1 task to the FilterMenuView, and that task, holding the Bitmap and
 * label, hands everything to onThumbnailReady. The items list, results list, counter, sample size
 * and flag pass through both hops unchanged, so every task of one batch shares the same list and
 * counter objects.
 */
package editor;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public final class BitmapTask implements Runnable {
   public final AtomicInteger counter;
   public final FilterMenuView editor;
   /**
    * Holds the OptionItem in mode 0 and the label String in mode 1; input likewise holds the
    * ExecutorService or the Bitmap, so each branch of run casts both to its own types.
    */
   public final Object extra;
   public final boolean flag;
   public final int index;
   public final ArrayList items;
   public final Object input;
   public final int mode;
   public final ArrayList results;
   public final int sampleSize;

   public BitmapTask(FilterMenuView editor, ArrayList items, int index, ArrayList results, Bitmap bitmap, String label, AtomicInteger counter, int sampleSize, boolean flag) {
      // Mode 1 is the delivery half, built only by the mode 0 branch of run.
      this.mode = 1;
      this.editor = editor;
      this.items = items;
      this.index = index;
      this.results = results;
      this.input = bitmap;
      this.extra = label;
      this.counter = counter;
      this.sampleSize = sampleSize;
      this.flag = flag;
   }

   public BitmapTask(FilterMenuView editor, ExecutorService executor, OptionItem option, int index, ArrayList items, ArrayList results, AtomicInteger counter, int sampleSize, boolean flag) {
      this.mode = 0;
      this.editor = editor;
      this.input = executor;
      this.extra = option;
      this.index = index;
      this.items = items;
      this.results = results;
      this.counter = counter;
      this.sampleSize = sampleSize;
      this.flag = flag;
   }

   @Override
   public void run() {
      switch(this.mode) {
      case 0:
         // render the thumbnail in the background, then hand it to the editor on its thread
         ExecutorService executor = (ExecutorService)this.input;
         OptionItem option = (OptionItem)this.extra;
         FilterMenuView colorEditor = this.editor;
         // An editor already destroyed gets no rendering and no post.
         if (colorEditor.destroyed) {
            return;
         }

         // A shut down executor or an interrupted thread ends the task without posting, so a
         // cancelled batch delivers nothing for this index.
         if (!executor.isShutdown() && !Thread.currentThread().isInterrupted()) {
            Bitmap placeholder = colorEditor.placeholderBitmap;
            Bitmap thumbnail = placeholder;
            // With no option the placeholder object itself is passed on unfiltered; otherwise
            // applyLut runs at strength 100.
            if (option != null) {
               thumbnail = colorEditor.applyLut(option, placeholder, 100.0F);
            }

            int position = this.index;
            String label;
            // A missing or empty label falls back to the one-based position, so index 0 becomes
            // "1" and index 4 becomes "5".
            if (option != null && option.label != null && !option.label.isEmpty()) {
               label = option.label;
            } else {
               label = String.valueOf(position + 1);
            }

            colorEditor.post(new BitmapTask(this.editor, this.items, position, this.results, thumbnail, label, this.counter, this.sampleSize, this.flag));
         }

         return;

      default:
         Bitmap bitmap = (Bitmap)this.input;
         String thumbnailLabel = (String)this.extra;
         FilterMenuView owner = this.editor;
         ArrayList itemList = this.items;
         int itemIndex = this.index;
         ArrayList resultList = this.results;
         AtomicInteger remaining = this.counter;
         int size = this.sampleSize;
         boolean enabled = this.flag;
         owner.onThumbnailReady(itemList, itemIndex, resultList, bitmap, thumbnailLabel, remaining, size, enabled);
      }
   }
}
