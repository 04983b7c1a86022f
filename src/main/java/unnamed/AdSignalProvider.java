/*
 * Hands out futures from two `zzgho` sources and an executor, and passes each new future to
 * `eventLogger` with a numeric code before returning it. `K` and `L` return the futures from each
 * source's `a`. `b` and `a` feed byte inputs to the sources' `b` methods and chain a
 * `SignalTransform` over the results. In `a`, the primary source is fetched from `sourceResolver`
 * on every call instead of taken from the `primarySource` field.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgho;
import com.google.android.gms.internal.ads.zzgil;
import com.google.android.gms.internal.ads.zzgqp;
import com.google.android.gms.internal.ads.zzgsw;
import com.google.android.gms.internal.ads.zzgzb;
import com.google.android.gms.internal.ads.zzhdy;
import com.google.android.gms.internal.ads.zzheh;
import com.google.android.gms.internal.ads.zzioz;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutorService;

public final class AdSignalProvider implements zzgqp {
   public final zzgho primarySource;
   public final zzgho secondarySource;
   public final zzioz sourceResolver;
   public final zzgsw eventLogger;
   public final ExecutorService executor;

   public AdSignalProvider(
      zzgho primarySource,
      zzgho secondarySource,
      zzioz sourceResolver,
      ExecutorService executorService,
      zzgsw eventLogger
   ) {
      this.primarySource = primarySource;
      this.secondarySource = secondarySource;
      this.sourceResolver = sourceResolver;
      this.eventLogger = eventLogger;
      this.executor = executorService;
   }

   @Override
   public final TaskFuture C1() {
    // The shared `SignalCallable` singleton is submitted to the stored executor through `zzheh.c`,
    // and the resulting future is logged under code 20312.
    SignalCallable signalCallable = SignalCallable.INSTANCE;
    TaskFuture future = zzheh.c(this.executor, signalCallable);
    this.eventLogger.e(20312, future);
    return future;
   }

   @Override
   public final ListenableFuture K() {
      TaskFuture future = this.primarySource.a();
      this.eventLogger.e(20302, future);
      return future;
   }

   @Override
   public final ListenableFuture L() {
      TaskFuture future = this.secondarySource.a();
      this.eventLogger.e(20304, future);
      return future;
   }

   @Override
   public final ListenableFuture a(zzgil request, byte[] primaryInput, byte[] secondaryInput) {
    // Primary input goes to the source returned by `sourceResolver.K()`, not to `primarySource`,
    // so it may reach a different `zzgho` than the one this class's `K` uses.
    TaskFuture primaryFuture = ((zzgho) this.sourceResolver.K()).b(primaryInput);
    this.eventLogger.e(20307, primaryFuture);

    TaskFuture secondaryFuture = this.secondarySource.b(secondaryInput);
    this.eventLogger.e(20305, secondaryFuture);

    // Both futures are wrapped in a `FuturesAggregate` with the flag true, and a `SignalTransform`
    // of kind 1 is chained on `InlineExecutor`. `b` instead chains kind 0 over the secondary
    // future alone.
    ListenableFuture[] futures = new ListenableFuture[]{primaryFuture, secondaryFuture};
    ListenableFuture combinedFuture = zzheh.h(
            zzhdy.s(new FuturesAggregate(zzgzb.w(futures), true)),
            new SignalTransform(this, request, (byte) 1),
            InlineExecutor.INSTANCE
    );

    return combinedFuture;
   }

   @Override
   public final ListenableFuture b(zzgil request, byte[] secondaryInput) {
    TaskFuture secondaryFuture = this.secondarySource.b(secondaryInput);
    this.eventLogger.e(20305, secondaryFuture);

    SignalTransform transformer = new SignalTransform(this, request, (byte) 0);

    return zzheh.h(zzhdy.s(secondaryFuture), transformer, InlineExecutor.INSTANCE);
   }

   @Override
   public final ReadyFuture zza() {
    // Returns a future that already holds `Boolean.TRUE`; no source, executor or log code is
    // involved.
    ReadyFuture readyFuture = zzheh.a(Boolean.TRUE);
    return readyFuture;
   }
}
