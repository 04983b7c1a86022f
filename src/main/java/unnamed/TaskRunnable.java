/*
 * A Runnable that, depending on kind, reports an overlay error, reports a precache-complete event,
 * or forwards a view to zzcmj.B. run copies the fields into locals with crossed names: the object
 * acted on comes from target, the first value from box_sy and the second from TAG. The second
 * constructor stores its tag_sy argument in box_sy and its box_sy argument in TAG, so callers must
 * follow that argument order.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.gms.internal.ads.zzcer;
import com.google.android.gms.internal.ads.zzcke;
import com.google.android.gms.internal.ads.zzcmj;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class TaskRunnable implements Runnable{
    public final byte kind;
    public final Object box_sy;
    public final Object target;
    public final int s1;
    public final Object TAG;

    public TaskRunnable(OverlayClient overlayClient, String var_sf, int SR, String s2){
        // kind 0 selects the overlay-error branch in run.
        kind = 0;
        target = overlayClient;
        box_sy = var_sf;
        s1 = SR;
        TAG = s2;
    }

    /**
     * target_sa is the object acted on, tag_sy is the first value, and the box_sy parameter is the
     * second value, kept in TAG.
     */
    public TaskRunnable (byte function_byte, int SR, Object target_sa, Object tag_sy, Object box_sy){
        this.kind = function_byte;
        this.box_sy = tag_sy;
        this.TAG = box_sy;
        this.s1 = SR;
        this.target = target_sa;
    }

    public final void run(){
        HashMap eventMap;
        final byte function_byte = this.kind;
        final int SR = this.s1;
        final Object target_sa = this.TAG;
        final Object tag_sy = this.box_sy;
        final Object box_sy = this.target;
        // Any kind other than 0 or 1 takes the default branch.
        switch (function_byte) {
            case 0: {
                OverlayClient overlayClient = (OverlayClient)box_sy;
                ConcurrentHashMap concurrentMap2 = ((OverlayRegistry)overlayClient.registry).activeOverlays;
                String p = (String)tag_sy;
                // remove both looks up and unregisters the overlay, so an error is reported at
                // most once per registration; when no entry exists, only a warning is logged.
                OverlayEntry removedEntry = (OverlayEntry)concurrentMap2.remove((Object)p);
                if (removedEntry == null) {
                    Log.w((String)"HsdpClientImpl", (String)("No active overlay for target package: " + p + ". Cannot report error."));
                    return;
                }
                String s7 = (String)target_sa;
                // The bundle carries the package, SR as errorCode, and the message text.
                Bundle stymaleBundle = new Bundle();
                stymaleBundle.putString("targetPackage", p);
                stymaleBundle.putInt("errorCode", SR);
                stymaleBundle.putString("errorMessage", s7);
                removedEntry.callback.reportError(stymaleBundle);
                return;
            }

            case 1: {
                zzcke zzcke1 = (zzcke)box_sy;
                String src = (String)tag_sy;
                String cachedSrc = (String)target_sa;
                eventMap = new HashMap();
                eventMap.put("event", "precacheComplete");
                eventMap.put("src", src);
                eventMap.put("cachedSrc", cachedSrc);
                // s1 is sent as totalBytes, converted to text like the other map values.
                eventMap.put("totalBytes", Integer.toString(s1));
                zzcke1.r(eventMap);
                return;
            }

            default: {
                zzcmj zzcmj1 = (zzcmj)box_sy;
                Object object = tag_sy;
                zzcer zzcer2 = (zzcer)target_sa;
                // SR is passed minus one, so B receives 0 when SR is 1.
                int n = SR - 1;
                zzcmj1.B((View)object, zzcer2, n);
            }
        }
        return;
    }

}
