/*
 * Warms up privacy device info once in the background and reports how long it took as a diagnostic
 * event. The first invoke sets an atomic flag and launches a job in the warm-up scope. That job
 * runs the data source's warm-up on the IO dispatcher. A failure is logged and sent under the
 * failure-time event name, and a success under the success-time name.
 */
package com.unity3d.ads.core.domain

import com.google.android.gms.internal.play_billing.y0_2
import com.unity3d.ads.core.data.datasource.PrivacyDeviceInfoDataSource
import com.unity3d.ads.core.log.Logger
import timing.MonotonicClock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

internal class AndroidWarmNonInitSignals(
    private val warmUpScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val privacyDeviceInfoDataSource: PrivacyDeviceInfoDataSource,
    private val sendDiagnosticEvent: SendDiagnosticEvent,
    private val logger: Logger
) : WarmNonInitSignals {
    private val started = AtomicBoolean(false)

    override fun invoke() {
        // compareAndSet lets only the first caller through, even when calls are concurrent; the
        // flag is never reset, so a failed warm-up is not retried.
        if (!started.compareAndSet(false, true)) return

        warmUpScope.launch {
            val startTime = MonotonicClock.markNow()
            val failure = runCatching {
                withContext(ioDispatcher) {
                    privacyDeviceInfoDataSource.warmUp()
                }
            }.onFailure {
                // Cancellation is propagated instead of being reported as a failure
                if (it is CancellationException) throw it
            }.exceptionOrNull()
            if (failure != null) {
                logger.error("Failed to warm non-init signals: ${failure.message}", failure)
            }
            sendDiagnosticEvent(
                if (failure == null) {
                    "native_warm_non_init_signals_success_time"
                } else {
                    "native_warm_non_init_signals_failure_time"
                },
                y0_2.b(startTime),
            )
        }
    }
}
