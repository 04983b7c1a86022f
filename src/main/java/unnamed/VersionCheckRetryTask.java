/*
 * Looks up this app's version information through zzgae.a and delivers it to the callback,
 * retrying up to a limit. Kind 0 only reposts a kind-1 copy onto executor c. Kind 1 does the
 * lookup and either delivers the result or schedules a kind-0 retry through f.a with a growing
 * delay. Once the attempt count reaches 3 without a usable result, the callback receives null.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.android.gms.internal.ads.zzazk;
import com.google.android.gms.internal.ads.zzgae;
import com.google.android.gms.internal.ads.zzgsc;
import com.google.android.gms.internal.ads.zzhfd;

public final class VersionCheckRetryTask implements Runnable {
    public final byte kind;
    public final zzgsc context;
    public final zzhfd callback;
    public final int attempt;
    public final long delayMs;

    public VersionCheckRetryTask(zzgsc context, zzhfd callback, int attempt, long delayMs, byte kind) {
        this.kind = kind;
        this.context = context;
        this.callback = callback;
        this.attempt = attempt;
        this.delayMs = delayMs;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                zzgsc outer = this.context;
                // Hopping to c makes the lookup always run on that executor, whichever thread
                // fired the retry.
                byte innerKind = 1;
                VersionCheckRetryTask task = new VersionCheckRetryTask(outer, this.callback, this.attempt, this.delayMs, innerKind);
                outer.c.execute(task);
                return;
            }

            default: {
                zzgsc outer = this.context;
                zzhfd cb = this.callback;
                zzazk versionInfo = null;

                try {
                    Context appContext = outer.a;
                    // A missing package throws here, and the catch below turns that into a retry.
                    PackageInfo pkgInfo = appContext.getPackageManager()
                            .getPackageInfo(appContext.getPackageName(), 0);

                    versionInfo = zzgae.a(
                            appContext,
                            appContext.getPackageName(),
                            Integer.toString(pkgInfo.versionCode)
                    );

                    // Deliver the result unless it reports state 32768, which is retried
                    if (!(versionInfo.d0() && versionInfo.C0() == 32768L)) {
                        // A result whose d0() is true and whose C0() equals 32768 is not delivered
                        // but retried. A null result throws in the check and is also retried.
                        cb.e(versionInfo);
                        return;
                    }
                } catch (Throwable ignored) {
                    // Failures fall through to the retry logic
                }

                int attempt = this.attempt;
                if (attempt < 3) {
                    // Starting at attempt 1: attempt 1 schedules attempt 2 after 100 ms, attempt 2
                    // schedules attempt 3 after 200 ms, and attempt 3 delivers null. That makes at
                    // most three lookups.
                    long delay = (attempt == 1) ? 100L : this.delayMs * 2L;

                    VersionCheckRetryTask retryTask =
                            new VersionCheckRetryTask(
                                    outer,
                                    cb,
                                    attempt + 1,
                                    delay,
                                    (byte) 0
                            );

                    // A delay of zero or less, for example attempt 0 with delayMs 0, runs the
                    // kind-0 task inline, and that task still reposts onto c.
                    if (delay > 0L) {
                        outer.f.a(retryTask, delay);
                    } else {
                        retryTask.run();
                    }
                } else {
                    // Giving up is reported as null, so the callback must accept a missing result.
                    cb.e(null);
                }
                return;
            }
        }
    }
}
