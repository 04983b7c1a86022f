/*
 * Pairs a callback with the Handler it belongs to; released is a mutable flag that starts false.
 */
package unnamed;

import android.os.Handler;

import com.google.android.gms.internal.ads.zzpz;

public final class HandlerRegistration {
    public final zzpz callback;
    public final Handler handler;
    public boolean released;

    public HandlerRegistration(Handler handler, zzpz zzpzVar) {
        this.handler = handler;
        this.callback = zzpzVar;
    }
}
