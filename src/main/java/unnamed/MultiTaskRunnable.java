/*
 * Bundles several unrelated small jobs into one Runnable. The constructor stores a target object
 * and a kind code, and run() casts the target to the type that kind expects and performs that job
 * once. Jobs include replaying a cached install referrer as an analytics event, expiring a stored
 * app set ID, and wiring an analytics manager's components. Others sync an audio session ID, post
 * player analytics events, deliver a player message, step a countdown and dispose registered
 * overlays. The target's type must match the kind, or the cast in run() throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.ads.zzcj;
import com.google.android.gms.internal.ads.zzdn;
import com.google.android.gms.internal.ads.zzea;
import com.google.android.gms.internal.ads.zzeh;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzjr;
import com.google.android.gms.internal.ads.zzne;
import com.google.android.gms.internal.ads.zzpz;
import com.google.android.gms.internal.ads.zzqv;
import com.google.android.gms.internal.ads.zzub;
import com.google.android.gms.internal.ads.zzuh;
import com.google.android.gms.internal.appset.zzl;
import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzey;
import com.google.android.gms.measurement.internal.zzfj;
import com.google.android.gms.measurement.internal.zzfm;
import com.google.android.gms.measurement.internal.zzfq;
import com.google.android.gms.measurement.internal.zzfz;
import com.google.android.gms.measurement.internal.zzgf;
import com.google.android.gms.measurement.internal.zzgi;
import com.google.android.gms.measurement.internal.zzin;
import com.google.android.gms.measurement.internal.zzkd;
import com.google.android.gms.measurement.internal.zzku;
import com.google.android.gms.measurement.internal.zzli;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zzr;

import java.util.Iterator;

public final class MultiTaskRunnable implements Runnable {

    public final Object target;
    public final byte kind;

    /**
     * Kind must match the target's runtime type as handled in run(); any value outside 0 to 9
     * falls to the overlay-disposal branch.
     */
    public MultiTaskRunnable(Object source, byte kind) {
        this.kind = kind;
        this.target = source;
    }

    /**
     * Always stores kind 4, whatever the int argument, so run() treats the target as a
     * PlayerHolder.
     */
    public MultiTaskRunnable(PlayerHolder target, int kind) {
        this.kind = (byte) 4;
        this.target = target;
    }

    /**
     * Always stores kind 2 and keeps only the manager, on which run() performs component setup.
     */
    public MultiTaskRunnable(zzli target, zzlj guard) {
        this.kind = (byte) 2;
        this.target = target;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                zzr referrerState = ((zzin) target).n;
                zzgi service = referrerState.a;
                zzgf worker = service.j;
                zzin events = service.p;
                ReferrerCache referrerCache = service.h;
                zzgi.j(worker);
                worker.h();
                // When b() is false nothing is read or cleared. Otherwise both sub-branches clear
                // the cached referrer and then zero its stored time.
                if (referrerState.b()) {
                    if (referrerState.c()) {
                        zzgi.g(referrerCache);
                        // The cached referrer is cleared and a "_cmpx" event is logged with "(not
                        // set)" source and medium and a count of 1.
                        referrerCache.cachedReferrer.b(null);
                        Bundle bundle = new Bundle();
                        bundle.putString("source", "(not set)");
                        bundle.putString("medium", "(not set)");
                        bundle.putString("_cis", "intent");
                        bundle.putLong("_cc", 1L);
                        zzgi.h(events);
                        events.q("auto", "_cmpx", bundle);
                    } else {
                        zzgi.g(referrerCache);
                        zzfm cachedReferrer = referrerCache.cachedReferrer;
                        String referrer = cachedReferrer.a();
                        if (TextUtils.isEmpty(referrer)) {
                            zzey log = service.i;
                            zzgi.j(log);
                            // An empty referrer is only logged; it is still cleared below.
                            log.g.a("Cache still valid but referrer not found");
                        } else {
                            // The stored time is converted to whole hours minus one and back to
                            // milliseconds below. For example, 9,000,000 ms gives 2 - 1 = 1 hour,
                            // logged as 3,600,000. Any value under 3,600,000 gives -1 hour.
                            long hours = (referrerCache.cachedReferrerTime.a() / 3600000) - 1;
                            Uri uri = Uri.parse(referrer);
                            Bundle params = new Bundle();
                            Pair pair = new Pair(uri.getPath(), params);
                            // Every query parameter of the referrer URI becomes a string entry, so
                            // the event carries whatever parameters the referrer had.
                            for (String name : uri.getQueryParameterNames()) {
                                params.putString(name, uri.getQueryParameter(name));
                            }
                            ((Bundle) pair.second).putLong("_cc", hours * 3600000);
                            String path = (String) pair.first;
                            // The URI path serves as the event origin, falling back to "app" when
                            // the referrer has no path.
                            String origin = path == null ? "app" : path;
                            zzgi.h(events);
                            events.q(origin, "_cmp", (Bundle) pair.second);
                        }
                        cachedReferrer.b(null);
                    }
                    zzgi.g(referrerCache);
                    // Zeroing the time after either sub-branch, together with clearing the
                    // referrer, removes the cached state this branch read.
                    referrerCache.cachedReferrerTime.b(0L);
                    return;
                }
                return;
            case 1:
                Context context = ((zzl) target).a;
                // -1 marks a missing last-used time, and then nothing is cleared.
                long lastUsed = zzl.a(context).getLong("app_set_id_last_used_time", -1);
                // Expiry is a fixed offset after last use; once the current time passes it, both
                // the ID and its last-used time are removed.
                long expiresAt = lastUsed != -1 ? lastUsed + 33696000000L : -1;
                if (expiresAt != -1) {
                    DefaultClock.a.getClass();
                    if (System.currentTimeMillis() > expiresAt) {
                        // commit() writes synchronously and returns false on failure, which is
                        // only logged; the second removal is still attempted.
                        if (!zzl.a(context).edit().remove("app_set_id").commit()) {
                            StringBuilder sb = new StringBuilder("Failed to clear app set ID generated for App ");
                            sb.append(context.getPackageName());
                            Log.e("AppSet", sb.toString());
                        }
                        if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                            StringBuilder sb2 = new StringBuilder("Failed to clear app set ID last used time for App ");
                            sb2.append(context.getPackageName());
                            Log.e("AppSet", sb2.toString());
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                zzli manager = (zzli) target;
                // Components are built in a fixed order: each is created, initialised with k() and
                // stored on the manager before the next is built.
                manager.c().h();
                manager.k = new zzfq(manager);
                AnalyticsComponent analyticsComponent = new AnalyticsComponent(manager);
                analyticsComponent.k();
                manager.c = analyticsComponent;
                zzaf config = manager.J();
                zzfz provider = manager.a;
                Preconditions.h(provider);
                config.c = provider;
                zzkd stateComponent = new zzkd(manager);
                stateComponent.k();
                manager.i = stateComponent;
                SessionComponent sessionComponent = new SessionComponent(manager);
                sessionComponent.k();
                manager.f = sessionComponent;
                ConfigComponent configComponent = new ConfigComponent(manager);
                configComponent.k();
                manager.h = configComponent;
                zzku uploadComponent = new zzku(manager);
                uploadComponent.k();
                manager.e = uploadComponent;
                manager.d = new DispatchComponent(manager);
                // Mismatched q and r counters are only logged; setup still completes.
                if (manager.q != manager.r) {
                    manager.i().f.c(manager.q, manager.r, "Not all upload components initialized");
                }
                // m is set only after every component is stored, before storage is prepared and
                // C() runs.
                manager.m = true;
                manager.c().h();
                AnalyticsComponent analyticsComponent2 = manager.c;
                zzli.H(analyticsComponent2);
                analyticsComponent2.prepareStorage();
                // Only a stored value of 0 is replaced with the current time; any nonzero value is
                // kept.
                if (manager.i.j.a() == 0) {
                    zzfj firstOpenTime = manager.i.j;
                    ((DefaultClock) manager.b()).getClass();
                    firstOpenTime.b(System.currentTimeMillis());
                }
                manager.C();
                return;
            case 3:
                AudioSessionTracker audioSessionTracker = (AudioSessionTracker) target;
                String utilConstant = com.google.android.gms.internal.ads.zzfq.a;
                int generateAudioSessionId = zzcj.a(audioSessionTracker.context).generateAudioSessionId();
                // A result of -1 is stored as 0 instead.
                if (generateAudioSessionId == -1) {
                    generateAudioSessionId = 0;
                }
                zzdn sessionIdState = audioSessionTracker.sessionIdState;
                zzea stateHandler = sessionIdState.b;
                Looper myLooper = Looper.myLooper();
                Object current;
                // Reads d on the state handler's looper. Any other caller's looper is compared
                // with sessionIdState.a's in the zzgvz.f call, and that caller reads e.
                if (myLooper == stateHandler.zza()) {
                    current = sessionIdState.d;
                } else {
                    zzgvz.f(myLooper == sessionIdState.a.zza());
                    current = sessionIdState.e;
                }
                // Only a changed ID is propagated: e is updated, an update is posted if the
                // handler thread is alive, and message 40 goes to the player's handler.
                if (((Integer) current).intValue() != generateAudioSessionId) {
                    Integer updatedId = Integer.valueOf(generateAudioSessionId);
                    sessionIdState.e = updatedId;
                    AudioSessionUpdate update = new AudioSessionUpdate(sessionIdState, updatedId, (byte) 29);
                    zzea updateHandler = sessionIdState.b;
                    // Posting is skipped once the looper's thread has died.
                    if (updateHandler.zza().getThread().isAlive()) {
                        updateHandler.h(update);
                    }
                    zzea playbackHandler = audioSessionTracker.internalPlayer.g;
                    // Message code 40 carries the new ID as its first int argument and 0 as the
                    // second.
                    playbackHandler.d(playbackHandler.c(40, generateAudioSessionId, 0));
                    return;
                }
                return;
            case 4:
                zzpz analyticsCollector = ((PlayerHolder) target).analyticsCollector;
                // Reports event code 1034 through the analytics collector with a fresh
                // EventEnvelope.
                analyticsCollector.f(analyticsCollector.g(), 1034, new EventEnvelope((byte) 9));
                return;
            case 5:
                zzne message = (zzne) target;
                try {
                    // Entering and leaving the message's monitor waits for any thread holding it.
                    // Under Java's memory model this also makes writes done under that lock
                    // visible before delivery.
                    synchronized (message) {
                    }
                    try {
                        message.a.m(message.c, message.d);
                    } finally {
                        // a(true) runs even when delivery throws.
                        message.a(true);
                    }
                } catch (zzjr e) {
                    zzeh.f("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    ErrorReporter.report(e);
                }
                return;
            case 6:
                zzpz collector = (zzpz) target;
                collector.f(collector.g(), 1028, new ReleaseEvent((byte) 16));
                collector.f.e();
                return;
            case 7:
                ((zzqv) target).c();
                return;
            case 8:
                zzub mediaSource = (zzub) target;
                long elapsed = mediaSource.X;
                // At or above 300,000 the flag J0 is set and X restarts from 0; 299,999 leaves
                // both unchanged.
                if (elapsed >= 300000) {
                    ((zzuh) mediaSource.l.a).J0 = true;
                    mediaSource.X = 0;
                    return;
                }
                return;
            case 9:
                CountdownSignal countdownSignal = (CountdownSignal) target;
                Object lock = countdownSignal.lock;
                // All reads and writes of remaining and completed happen under lock; the nested
                // synchronized block re-enters the same monitor.
                synchronized (lock) {
                    if (!countdownSignal.completed) {
                        countdownSignal.remaining--;
                        long left = countdownSignal.remaining;
                        // Remaining 1 becomes 0 and completes the signal, while remaining 0
                        // becomes -1 and records an IllegalStateException instead.
                        if (left <= 0) {
                            if (left < 0) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                synchronized (lock) {
                                    countdownSignal.error = illegalStateException;
                                }
                            } else {
                                countdownSignal.complete();
                            }
                        }
                    }
                    return;
                }
            default:
                // Removing through the iterator while walking values() avoids
                // ConcurrentModificationException and leaves the map empty when the loop ends.
                Iterator it = ((OverlayRegistry) target).overlays.values().iterator();
                while (it.hasNext()) {
                    ((OverlayEntry) it.next()).dispose(4);
                    it.remove();
                }
                Log.d("HsdpClientImpl", "HSDP overlays: empty");
                return;
        }
    }
}
