/*
 * Adapts one held object, config, to many callback interfaces, with the int fixed at construction
 * selecting which behaviour a call applies. Each interface method casts config to the type it
 * needs and forwards to it, so an instance works only for the methods that match what it was built
 * with, and other calls can fail with a ClassCastException. Paired success and failure callbacks,
 * connection callbacks guarded by the client's lock, a Room migration registry and a loader for a
 * bundled RSA public key live side by side and share no state beyond config.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.emoji2.text.r_2;
import androidx.room.migration.Migration;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzt;
import com.google.android.gms.ads.internal.overlay.zzz;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.nonagon.signalgeneration.zzbc;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.api.internal.zabz;
import com.google.android.gms.common.api.internal.zaca;
import com.google.android.gms.common.internal.zaj;
import com.google.android.gms.common.util.Predicate;
import com.google.android.gms.internal.ads.zzadj;
import com.google.android.gms.internal.ads.zzaek;
import com.google.android.gms.internal.ads.zzaer;
import com.google.android.gms.internal.ads.zzafx;
import com.google.android.gms.internal.ads.zzagb;
import com.google.android.gms.internal.ads.zzahb;
import com.google.android.gms.internal.ads.zzaia;
import com.google.android.gms.internal.ads.zzaml;
import com.google.android.gms.internal.ads.zzauv;
import com.google.android.gms.internal.ads.zzbjr;
import com.google.android.gms.internal.ads.zzbrm;
import com.google.android.gms.internal.ads.zzbsx;
import com.google.android.gms.internal.ads.zzcdf;
import com.google.android.gms.internal.ads.zzchh;
import com.google.android.gms.internal.ads.zzcih;
import com.google.android.gms.internal.ads.zzckr;
import com.google.android.gms.internal.ads.zzclg;
import com.google.android.gms.internal.ads.zzcva;
import com.google.android.gms.internal.ads.zzdac;
import com.google.android.gms.internal.ads.zzdcr;
import com.google.android.gms.internal.ads.zzdgt;
import com.google.android.gms.internal.ads.zzdjz;
import com.google.android.gms.internal.ads.zzdmv;
import com.google.android.gms.internal.ads.zzey;
import com.google.android.gms.internal.ads.zzfq;
import com.google.android.gms.internal.ads.zzfwt;
import com.google.android.gms.internal.ads.zzfzs;
import com.google.android.gms.internal.ads.zzgbo;
import com.google.android.gms.internal.ads.zzguk;
import com.google.android.gms.internal.ads.zzgul;
import com.google.android.gms.internal.ads.zzhed;
import com.google.android.gms.internal.ads.zzhf;

import callback.CompletionCallback;

import de.seltelin.imagesize.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.concurrent.locks.Lock;

public final class EditorConfig implements zzgul, CompletionCallback, zaj, zabz, zzadj, zzafx, zzhf, zzauv, zzgbo, Predicate, InitializationCompleteCallback, zzhed, zzckr, zzfwt, zzdjz {

    public static volatile EditorConfig instance;
    /**
     * Chosen once: the switches in the constructor, a_6, d, h and j branch on it, while the other
     * methods ignore it and rely only on the runtime type of config.
     */
    public final int scheduler;
    /**
     * Untyped target of every forwarding method; it must hold what the scheduler value and the
     * called method expect, for example a LinkedHashMap for addMigrations.
     */
    public Object config;

    // Variant 2 holds no state, variant 4 holds migrations keyed by start version, the rest a set.
    public EditorConfig(int scheduler) {
        this.scheduler = scheduler;
        switch (scheduler) {
            case 2: {
                break;
            }
            case 4: {
                // addMigrations requires this map; it keeps start versions in the order they were
                // first added.
                config = new LinkedHashMap();
                break;
            }
            default: {
                this.config = new HashSet();
                break;
            }
        }
    }

    /**
     * Stores the caller's object as is; no container is created, so the caller decides what config
     * holds.
     */
    public EditorConfig(Object config, int scheduler) {
        this.scheduler = scheduler;
        this.config = config;
    }

    // The second argument is not stored.
    public EditorConfig(int scheduler, Object unused, Object config) {
        this.scheduler = scheduler;
        this.config = config;
    }

    // Reads the bundled PEM public key and decodes it as an RSA key.
    public static PublicKey loadPublicKey(Context context) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        Context applicationContext = context.getApplicationContext();
        StringBuilder builder = new StringBuilder();
        // Try-with-resources closes all three streams in reverse order even if reading throws; any
        // IOException propagates to the caller.
        try (InputStream stream = applicationContext.getApplicationContext().getResources().openRawResource(R.raw.photo_editor_public_key);
             InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
             BufferedReader bufferedReader = new BufferedReader(reader)) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
                // The newline is put back because readLine strips it; it is removed again below
                // along with other whitespace.
                builder.append('\n');
            }
        }
        // Strips the PEM header and footer and every whitespace run, leaving only the Base64 body;
        // flag 0 is Base64.DEFAULT, and malformed input makes decode throw
        // IllegalArgumentException.
        byte[] keyBytes = Base64.decode(builder.toString().replace("-----BEGIN PUBLIC KEY-----", "").replace("-----END PUBLIC KEY-----", "").replaceAll("\\s+", ""), 0);
        X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
        // Bytes that do not form an RSA X.509 key spec make generatePublic throw
        // InvalidKeySpecException.
        return KeyFactory.getInstance("RSA").generatePublic(spec);
    }

    private final void handleUnusedError(Throwable t) {
    }

    private final void handleUnusedFailure(Throwable t) {
    }

    @Override
    public final void a_6(Object target) {
        // Variants 27 and 28 pass config to specific target types; any other value treats target
        // as a zzdmv, so the scheduler must match the target's real type.
        switch (scheduler) {
            case 27: {
                ((zzdgt) target).f((zzt) config);
                return;
            }
            case 28: {
                ((zzbrm) target).Z((zzcdf) config);
                return;
            }
            default: {
                ((zzdmv) target).a((zzbc) config);
                return;
            }
        }
    }

    @Override
    public final long b(long time) {
        zzahb seekData = (zzahb) config;
        String str = zzfq.a;
        // Scales time by e per 1,000,000 and clamps the result into 0 to j-1. Example: time
        // 2,500,000 with e 44,100 gives 110,250; if j is 100,000 the result is 99,999. When j is 0
        // the upper bound is -1 and max lifts the result to 0.
        return Math.max(0L, Math.min((time * seekData.e) / 1000000, seekData.j - 1));
    }

    @Override
    public final void c(zzguk event) {
        zzz overlay = (zzz) config;
        // overlay.a takes the event's b() value only when that value is non-empty and the flag
        // read from zzbjr.qd is false; otherwise the existing value stays.
        if (TextUtils.isEmpty(event.b()) || ((Boolean) zzba.e.c.a(zzbjr.qd)).booleanValue()) {
        }
        else {
            overlay.a = event.b();
        }
        // Codes 8152, 8153 and 8155 each report a named event with an empty map; 8157 resets a, b
        // and e; 8160 to 8162 report a failure carrying the code as the error string; any other
        // code does nothing beyond the a update above.
        switch (event.a()) {
            case 8152: {
                overlay.d("onLMDOverlayOpened", new HashMap());
                break;
            }
            case 8153: {
                overlay.d("onLMDOverlayClicked", new HashMap());
                break;
            }
            case 8157: {
                overlay.a = null;
                overlay.b = null;
                overlay.e = false;
                break;
            }
            case 8155: {
                overlay.d("onLMDOverlayClose", new HashMap());
                break;
            }
            case 8160:
            case 8161:
            case 8162: {
                HashMap hashMap = new HashMap();
                hashMap.put("error", String.valueOf(event.a()));
                overlay.d("onLMDOverlayFailedToOpen", hashMap);
                break;
            }
        }
    }

    @Override
    public final void d(Object result) {
        // Success half of a pair with h: variant 21 stores 1 where h stores -1, and variant 25
        // passes true where h passes false.
        switch (scheduler) {
            case 21: {
                ((zzchh) config).b.set(1);
                return;
            }
            case 24: {
                zzcva listener = (zzcva) config;
                ArrayList list = listener.g.a(listener.e, listener.f, false, "", (String) result, listener.f.c, null, null);
                // The first argument is 2 when the i check on listener.a returns true and 1
                // otherwise, since true != x is simply the negation of x.
                listener.h.b(true != com.google.android.gms.ads.internal.zzt.C.h.i(listener.a) ? 1 : 2, list);
                return;
            }
            case 25: {
                ((zzdac) config).f.H(true);
                return;
            }
            default: {
                ((zzdcr) config).a.f();
                return;
            }
        }
    }

    @Override
    public final void onInitializationFailed(String message) {
        try {
            ((zzbsx) config).a(message);
        }
        catch (RemoteException e) {
            // Remote failures are logged with an empty message and not rethrown, so the caller
            // never sees them.
            zzo.d("", e);
        }
    }

    @Override
    public final void onInitializationSucceeded() {
        try {
            ((zzbsx) config).L();
        }
        catch (RemoteException e) {
            zzo.d("", e);
        }
    }

    @Override
    public final void h(Throwable e) {
        // Variant 24 and any unlisted value ignore failures entirely.
        switch (scheduler) {
            case 21: {
                ((zzchh) config).b.set(-1);
                return;
            }
            case 24: {
                return;
            }
            case 25: {
                ((zzdac) config).f.H(false);
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void i(int i) {
        // In the code shown, every read and write of k happens under lock l, which keeps the
        // toggle below consistent across threads.
        com.google.android.gms.common.api.internal.a_2 client = (com.google.android.gms.common.api.internal.a_2) config;
        Lock lock = client.l;
        lock.lock();
        try {
            // When k is set, the call clears it and hands the cause to h; when it is clear, the
            // call sets it and notifies c, so consecutive suspensions alternate between the two
            // paths.
            if (client.k) {
                client.k = false;
                com.google.android.gms.common.api.internal.a_2.h((com.google.android.gms.common.api.internal.a_2) config, i);
                return;
            }
            client.k = true;
            client.c.onConnectionSuspended(i);
        }
        finally {
            lock.unlock();
        }
    }

    @Override
    public final void j(long time, zzey data) {
        switch (scheduler) {
            case 15: {
                zzagb.a(time, data, ((zzaml) config).I);
                return;
            }
            default: {
                zzagb.b(time, data, (zzaia[]) ((r_2) config).c);
                return;
            }
        }
    }

    @Override
    public final void k(Bundle bundle) {
        com.google.android.gms.common.api.internal.a_2 client = (com.google.android.gms.common.api.internal.a_2) config;
        Lock lock = client.l;
        lock.lock();
        try {
            // Records success before calling i, mirroring n, which stores the given result
            // instead; both run under the same lock.
            client.j = ConnectionResult.RESULT_SUCCESS;
            com.google.android.gms.common.api.internal.a_2.i((com.google.android.gms.common.api.internal.a_2) config);
        }
        finally {
            lock.unlock();
        }
    }

    @Override
    public final void l(float value) {
        zzaer state = ((zzaek) config).c;
        // Exact float comparison: an equal value returns early and skips b(false), while NaN never
        // equals itself and so always triggers an update.
        if (state.f == value)
            return;
        state.f = value;
        state.b(false);
    }

    // Groups migrations by start version, then by end version.
    public final void addMigrations(Migration ... migrations) {
        for (Migration migration : migrations) {
            int start = migration.startVersion;
            int end = migration.endVersion;
            // Precondition: the instance was built with scheduler 4. A HashSet config fails this
            // cast, and a null config fails on the get below.
            LinkedHashMap migrationsByStart = (LinkedHashMap) config;
            TreeMap targets = (TreeMap) migrationsByStart.get(start);
            if (targets == null) {
                targets = new TreeMap();
                migrationsByStart.put(Integer.valueOf(start), targets);
            }
            Integer num = end;
            // A duplicate start and end pair replaces the earlier migration after a warning, so
            // the last one passed wins. Example: 1→2 then 1→3 leaves key 1 mapped to a TreeMap
            // ordered by end version, {2, 3}.
            if (targets.containsKey(num)) {
                Log.w("ROOM", "Overriding migration " + targets.get(num) + " with " + migration);
            }
            targets.put(num, migration);
        }
    }

    @Override
    public final void n(ConnectionResult result) {
        com.google.android.gms.common.api.internal.a_2 client = (com.google.android.gms.common.api.internal.a_2) config;
        Lock lock = client.l;
        lock.lock();
        try {
            client.j = result;
            com.google.android.gms.common.api.internal.a_2.i((com.google.android.gms.common.api.internal.a_2) config);
        }
        finally {
            lock.unlock();
        }
    }

    public final boolean isReady() {
        zaca connection = ((zabe) config).d;
        // Returns false while no connection d exists, otherwise whatever its b() reports.
        return connection != null && connection.b();
    }

    public final void updateState(long value, boolean flag) {
        zzcih callback = ((zzclg) config).l;
        // Does nothing when no callback l is set.
        if (callback != null) {
            callback.a(value, flag);
        }
    }

    public final boolean verifySignature(File file) {
        try {
            // Only GeneralSecurityException is turned into false; other exceptions thrown by a
            // propagate.
            return ((zzfzs) config).a(file);
        }
        catch (GeneralSecurityException ignored) {
            return false;
        }
    }

    @Override
    public final File zza_4() {
        // Valid only when config was supplied as a File; otherwise the cast throws.
        return (File) config;
    }
}
