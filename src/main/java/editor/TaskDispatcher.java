/*
 * A single Runnable carries a target, an int, an object and a branch id, so one class can queue
 * many different deferred calls. The two constructors take the same four values in a different
 * order and differ in nothing else. run casts target and obj according to id. Id 0 delivers a
 * sharpened bitmap to a WarmthEditor, id 1 renders a filter preview for a FilterMenuView, ids 4
 * and 5 deliver activity results through a ResultRegistry, id 6 notifies a listener set, and the
 * remaining ids forward their values to other receivers.
 */
package editor;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.gms.internal.ads.b00;
import com.inmobi.media.b70;
import com.inmobi.media.f80;
import com.inmobi.media.lo;
import com.inmobi.media.p6_2;
import com.unity3d.ads.InitializationListener;
import com.unity3d.services.core.properties.SdkProperties;

import activity.ResultHost;
import activityresult.CallbackHolder;
import activityresult.ResultCallback;
import activityresult.ResultRegistry;
import events.EventSink;
import listeners.ListenerCall;
import listeners.ListenerEntry;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

public final class TaskDispatcher implements Runnable {
   /**
    * target and obj must have the types the chosen id casts them to; a mismatch fails with
    * ClassCastException inside run.
    */
   public final Object target;
   public final int value;
   public final int id;
   public final Object obj;

   public TaskDispatcher(Object target, int value, Object obj, int id) {
      this.id = id;
      this.target = target;
      this.value = value;
      this.obj = obj;
   }

   public TaskDispatcher(Object target, Object obj, int value, int id) {
      this.id = id;
      this.target = target;
      this.obj = obj;
      this.value = value;
   }

   @Override
   public void run() {
      switch(this.id) {
      case 0:
         WarmthEditor warmthEditor = (WarmthEditor)this.target;
         Bitmap sharpened = (Bitmap)this.obj;
         // value holds the seek bar progress the bitmap was rendered for.
         if (!warmthEditor.released) {
            // a result for an outdated slider position is discarded
            if (this.value != warmthEditor.sharpnessSeekBar.getProgress()) {
               // The stale bitmap is never displayed, so recycling it frees its pixel memory at
               // once.
               if (sharpened != null && !sharpened.isRecycled()) {
                  sharpened.recycle();
                  return;
               }
            } else {
               warmthEditor.imageView.setImageBitmap(sharpened);
               warmthEditor.pendingDrawable = null;
               return;
            }
         }

         return;
      case 1:
         FilterMenuView colorEditor = (FilterMenuView)this.target;
         OptionItem option = (OptionItem)this.obj;
         // destroyed is checked again after each slow step, because the view can be destroyed
         // while applyLut or the scaling runs; value is the filter strength passed to applyLut.
         if (!colorEditor.destroyed) {
            Bitmap filtered = colorEditor.applyLut(option, colorEditor.sourceBitmap, this.value);
            if (!colorEditor.destroyed && filtered != null) {
               Bitmap preview = BitmapUtils.scaleDownBitmap(filtered, 2500, true);
               if (!colorEditor.destroyed) {
                  // PreviewResult in mode 0 receives both the full filtered bitmap and the copy
                  // scaled with limit 2500, and post runs it on the view's thread.
                  colorEditor.post(new PreviewResult(0, filtered, preview, colorEditor));
                  return;
               }
            }
         }

         return;
      case 2:
         MaxAdPlacer.b((MaxAdPlacer)this.target, this.value, (Collection)this.obj);
         return;
      case 3:
         SdkProperties.d((InitializationListener)this.target, this.value, (String)this.obj);
         return;
      case 4:
         ResultRegistry registry = (ResultHost)this.target;
         Object result = ((b00)this.obj).a;
         // value is the request code; the key registered for it selects the callback holder, and
         // an unknown code drops the result.
         String key = (String)registry.keysByRequest.get(this.value);
         if (key != null) {
            CallbackHolder holder = (CallbackHolder)registry.callbackHolders.get(key);
            ResultCallback callback;
            if (holder != null) {
               callback = holder.callback;
            } else {
               callback = null;
            }

            // Without a live callback, the result is parked in results under its key, replacing
            // any earlier one.
            if (callback == null) {
               registry.pendingResults.remove(key);
               registry.results.put(key, result);
               return;
            }

            // The callback runs only if the key was marked launched; removing the key means a
            // second result for the same launch is dropped.
            if (registry.launchedKeys.remove(key)) {
               callback.onActivityResult(result);
               return;
            }
         }

         return;
      case 5:
         ResultRegistry senderRegistry = (ResultHost)this.target;
         IntentSender.SendIntentException exception = (IntentSender.SendIntentException)this.obj;
         // The exception travels as an extra on an intent with the androidx intent-sender action,
         // and result code 0 matches Activity.RESULT_CANCELED.
         Intent intent = (new Intent()).setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception);
         senderRegistry.dispatchResult(this.value, 0, intent);
         return;
      case 6:
         // Iterating a CopyOnWriteArraySet walks a snapshot, so entries added or removed during
         // the loop neither throw nor affect this pass; closed entries are skipped.
         for (ListenerEntry entry : (CopyOnWriteArraySet<ListenerEntry>)this.target) {
            if (!entry.closed) {
               int flag = this.value;
               // A value of -1 skips the int listener, but the entry is still marked invoked and
               // the call still runs with its owner.
               if (flag != -1) {
                  entry.listener.accept(flag);
               }

               entry.invoked = true;
               ((ListenerCall)this.obj).invoke(entry.owner);
            }
         }

         return;
      case 7:
         ((EventSink)this.target).delegate.deliver(this.value, this.obj);
         return;
      case 8:
         ((f80)this.target).onGreatestScrollPercentageIncreased(this.value, (Bundle)this.obj);
         return;
      case 9:
         lo.a((b70)this.target, (lo)this.obj, this.value);
         return;
      default:
         p6_2.a((p6_2)this.target, (b70)this.obj, this.value);
      }
   }
}
