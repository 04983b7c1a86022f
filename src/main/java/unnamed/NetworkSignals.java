/*
 * Writes network signals into a caller-supplied map, based on capabilities held in a mutable field
 * that is read under this object's monitor. b() stores the raw capabilities under "ntc" and a
 * transport code under "nt", while a() and c() add nothing. zza() runs a CallableTask on the
 * supplied executor and returns its future.
 */
package unnamed;

import android.content.Context;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.view.View;

import com.google.android.gms.internal.ads.zzghy;
import com.google.android.gms.internal.ads.zzgrr;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class NetworkSignals
implements zzgrr,
zzghy {
    public final Context context;
    public final ExecutorService executor;
    /**
     * Null until assigned. While it is null, b() stores null under "ntc" and -1 under "nt".
     */
    public NetworkCapabilities networkCapabilities = null;
    public Network network = null;

    public NetworkSignals(Context context, ExecutorService executorService) {
        this.context = context;
        this.executor = executorService;
    }

    @Override
    public final void a(HashMap hashMap) {
    }

    @Override
    public final void b(HashMap hashMap) {
        NetworkCapabilities networkCapabilities;
        synchronized (this) {
            networkCapabilities = this.networkCapabilities;
        }
        hashMap.put("ntc", networkCapabilities);
        long networkType;
        // 2 = VPN, 1 = Wi-Fi, 0 = cellular, -1 = unknown
        synchronized (this) {
            NetworkCapabilities current = this.networkCapabilities;
            if (current == null) {
                networkType = -1L;
            } else if (current.hasTransport(4)) {
                networkType = 2L;
            } else if (this.networkCapabilities.hasTransport(1)) {
                networkType = 1L;
            } else if (this.networkCapabilities.hasTransport(0)) {
                networkType = 0L;
            } else {
                networkType = -1L;
            }
        }
        hashMap.put("nt", networkType);
    }

    @Override
    public final void c(HashMap hashMap, Context context, View view) {
    }

    @Override
    public final CancelableFuture zza() {
        // Executors.callable gives the task a null result. The future is returned without waiting
        // for the task to run.
        CallableTask task = new CallableTask(this, (byte)24);
        FutureTask futureTask = new FutureTask(Executors.callable(task, null));
        this.executor.execute(futureTask);
        return futureTask;
    }
}
