/*
 * Runs one of two delayed actions, chosen by which constructor set mode; target and payload are
 * plain Objects cast in run to match that mode. Mode 0 closes a dialog and an optional overlay,
 * while mode 1 hands a response's two fields to AdResponseUtils.handleResponse and posts the
 * listener callback to the zzs.l handler; each cancels its timer.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;

import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.internal.ads.n;
import com.google.android.gms.internal.ads.zzcmu;
import com.google.android.gms.internal.ads.zzemc;
import com.google.android.gms.internal.ads.zzfwu;
import com.google.android.gms.internal.ads.zzfyd;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public final class OverlayDismissTimerTask extends TimerTask {
    // 0: dismiss the dialog and close the overlay; 1: handle the response and notify the listener
    public final byte mode;

    public final Object target;

    public final Timer timer;
    /**
     * Only the mode 1 constructor null-checks this, so a mode 0 overlay may be null.
     */
    public final Object payload;

    public OverlayDismissTimerTask(zzemc ignored, AlertDialog dialog, Timer timer, zzm overlay) {
        mode = 0;
        target = dialog;
        this.timer = timer;
        payload = overlay;
    }

    public OverlayDismissTimerTask(zzfwu payload, PurchaseListenerB listener, Timer timer) {
        mode = 1;
        this.target = listener;
        this.timer = timer;
        this.payload = Objects.requireNonNull(payload);
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((AlertDialog) this.target).dismiss();
                // Cancelling discards any further tasks scheduled on this timer.
                this.timer.cancel();
                zzm overlay = (zzm) this.payload;
                if (overlay != null) {
                    overlay.d();
                    return;
                }
                return;
            case 1:
                zzfyd info = ((zzfwu) this.payload).f;
                AdResponseUtils.handleResponse(info.a, info.b.F1());
                n listener = ((zzcmu) ((PurchaseListenerB) target).delegate).a;
                // Posting moves the listener call from the timer thread onto the handler's thread.
                Handler handler = zzs.l;
                Objects.requireNonNull(listener);
                handler.post(new ListenerRunnable(listener, (byte) 0));
                this.timer.cancel();
                return;
            // Unreachable, as both constructors set mode to 0 or 1.
            default:
                return;
        }
    }
}
