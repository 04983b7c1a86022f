/*
 * One step of a future chain over SignalPipeline, selected by kind. Kind 0 receives a loaded
 * value, records input.G() when present and validates it. If valid, it chains the primary load
 * into PipelineStep 0. Any other kind receives a failure and either chains the fallback load into
 * PipelineStep 1 or passes the throwable to zzheh.b. Every chained step runs on InlineExecutor.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgil;
import com.google.android.gms.internal.ads.zzgoi;
import com.google.android.gms.internal.ads.zzhdo;
import com.google.android.gms.internal.ads.zzheh;
import com.google.android.gms.internal.ads.zzihk;

public final class FutureChainTransform implements zzhdo {

    public final byte kind;
    public final SignalPipeline owner;

    public FutureChainTransform(SignalPipeline scanner, byte kind) {
        this.kind = kind;
        this.owner = scanner;
    }

    @Override
    public final CancelableFuture b(Object arg) {
        byte kind = this.kind;
        InlineExecutor executor = InlineExecutor.INSTANCE;
        SignalPipeline scanner = this.owner;

        switch (kind) {
            case 0: {
                // Validate the loaded value before continuing the chain
                zzgil input = (zzgil) arg;
                // A null input skips recording but still goes through validation, so the validator
                // decides what null means.
                if (input != null) {
                    scanner.recorder.record((zzihk) input.G());
                }

                if (!scanner.validator.isValid(input)) {
                    // When validation fails, code 20103 is reported before zzgoi(1) is thrown, so
                    // the report happens even though this step then fails.
                    scanner.errorReporter.report(20103);
                    throw new zzgoi(1);
                }

                return zzheh.i(
                        scanner.source.loadPrimary(),
                        new PipelineStep(scanner, (byte) 0),
                        executor
                );
            }

            default: {
                // On failure, continue with the fallback load when enabled
                Throwable throwable = (Throwable) arg;

                // Fallback depends only on the pipeline's flag; the throwable is not inspected
                // when fallback is enabled.
                if (scanner.fallbackEnabled) {
                    return zzheh.i(
                            scanner.source.loadFallback(),
                            new PipelineStep(scanner, (byte) 1),
                            executor
                    );
                }

                // When fallback is off, the same throwable received here is passed on, not a new
                // error.
                return zzheh.b(throwable);
            }
        }
    }
}
