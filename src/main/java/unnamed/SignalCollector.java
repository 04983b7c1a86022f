/*
 * Gathers signals behind the zzgoh interface, sending work either to the given ExecutorService or
 * to a SequentialExecutor wrapping it. The choice depends on whether zzgfx.r0() is true at
 * construction. The same flag decides whether touch events are recorded on the caller's thread or
 * copied and queued on executor. zza returns whatever signalHolder currently holds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.ads.zzgbq;
import com.google.android.gms.internal.ads.zzgbr;
import com.google.android.gms.internal.ads.zzgfx;
import com.google.android.gms.internal.ads.zzgoh;
import com.google.android.gms.internal.ads.zzgqh;
import com.google.android.gms.internal.ads.zzgri;
import com.google.android.gms.internal.ads.zzgsw;
import com.google.android.gms.internal.ads.zzhdy;
import com.google.android.gms.internal.ads.zzheh;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public final class SignalCollector implements zzgoh {
    public final ExecutorService backgroundExecutor;
    public final zzgbr adSignals;
    public final zzgsw errorReporter;
    public final zzgri configProvider;
    public final Executor executor;
    public final zzgqh signalsProvider;
    public final AtomicReference signalHolder;
    public final boolean useSerialExecutor;

    public SignalCollector(zzgbr zzgbr, zzgqh zzgqh, zzgri zzgri, zzgsw zzgsw, ExecutorService executorService, zzgfx zzgfx) {
        this.signalHolder = new AtomicReference("");

        this.adSignals = zzgbr;
        this.signalsProvider = zzgqh;
        this.configProvider = zzgri;
        this.errorReporter = zzgsw;
        this.backgroundExecutor = executorService;

        // r0 is read only once, so the executor and the touch handling stay fixed for this
        // object's lifetime.
        this.useSerialExecutor = zzgfx.r0();
        this.executor = useSerialExecutor ? new SequentialExecutor(executorService) : executorService;
    }

    @Override
    public final int F1() {
        return 3;
    }

    @Override
    public final zzhdy K() {
        Class<Throwable> cls = Throwable.class;
        zzhdy delayed = zzhdy.s(signalsProvider.K());

        SignalTransforms fallback = SignalTransforms.FALLBACK;
        CallerThreadExecutor directExecutor = CallerThreadExecutor.INSTANCE;

        // Every stage of this chain is handed CallerThreadExecutor.INSTANCE rather than either
        // executor field. The stages run in this order: FALLBACK with Throwable.class, SignalStep
        // 0, AsyncSignalStep 15, SignalStep 1, then FINISH.
        return zzheh.i(zzheh.i(zzheh.h(zzheh.i(zzheh.e(delayed, cls, fallback, directExecutor),
                new SignalStep(this, (byte) 0), directExecutor),
                new AsyncSignalStep(this, (byte) 15), directExecutor),
                new SignalStep(this, (byte) 1), directExecutor), SignalTransforms.FINISH, directExecutor);
    }

    @Override
    public final yg4 a(Context context) {
        // Uses backgroundExecutor directly, as c does, whereas d uses executor, which may be the
        // sequential wrapper.
        return zzheh.c(backgroundExecutor, new ContextSignalTask(this, context, (byte) 13));
    }

    @Override
    public final void b(MotionEvent motionEvent) {
        TouchRecorder b = adSignals.b();
        // A missing TouchRecorder is reported with code 15004 before the null-event check, so it
        // is reported even for a null event.
        if (b == null) {
            errorReporter.b(15004);
            return;
        }
        if (motionEvent == null) {
            return;
        }

        // Without the serial executor, the event is recorded synchronously and a zzgbq failure is
        // reported with code 15005.
        if (!useSerialExecutor) {
            try {
                b.record(motionEvent);
                return;
            } catch (zzgbq e) {
                errorReporter.d(e, 15005);
                return;
            }
        }

        // The event is copied because the caller may recycle the original MotionEvent before the
        // queued task runs.
        MotionEvent obtain = MotionEvent.obtain(motionEvent);
        executor.execute(new DispatchTask((byte) 28, this, b, obtain, false));
    }

    @Override
    public final yg4 c(Context context, View view, Activity activity) {
        return zzheh.c(backgroundExecutor, new ViewSignalTask(this, context, view, activity, (byte) 3));
    }

    @Override
    public final yg4 d(Context context, String str, View view) {
        return zzheh.c(executor, new ViewSignalTask(this, context, str, view, (byte) 4));
    }

    @Override
    public final String zza() {
        return (String) signalHolder.get();
    }
}
