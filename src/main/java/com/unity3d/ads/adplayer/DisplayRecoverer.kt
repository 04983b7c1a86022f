/*
 * Recovers a full-screen ad display that was destroyed from outside by relaunching
 * FullScreenWebViewDisplay for the same opportunity and waiting for that display to report ready.
 * start subscribes to visibility messages so the class knows how long the display has been hidden.
 * handleExternalDestroy admits one incident at a time and runs a checklist: webview-less ads, task
 * removal, background age, a foreground activity and a matching host activity. Each failed check
 * sends a failure diagnostic with a reason. The launch tries the configured intent flags first and
 * then falls back to default flags.
 */
package com.unity3d.ads.adplayer

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.data.repository.FocusRepository
import com.unity3d.ads.core.data.repository.FocusState
import com.unity3d.ads.core.data.repository.OrientationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

internal class DisplayRecoverer(
    private val opportunityId: String,
    private val adObject: AdObject?,
    private val sessionRepository: SessionRepository,
    private val focusRepository: FocusRepository,
    private val sendDiagnosticEvent: SendDiagnosticEvent,
    private val context: Context,
    private val orientationRepository: OrientationRepository,
    private val showOptions: AndroidShowOptions,
) {
    /**
     * Guards against overlapping incidents. It is cleared only after a successful recovery, so
     * after a failed, skipped or throwing attempt every later call returns true at once without
     * doing anything.
     */
    private val incidentInProgress = AtomicBoolean(false)
    /**
     * Holds the elapsedRealtime at which the display first became hidden. 0 means it is visible or
     * has never been hidden.
     */
    private val displayHiddenAtMs = AtomicLong(0L)

    /**
     * Called when the Display was destroyed externally. Unless [sdkAlreadyDestroyed] is set,
     * attempts to recover by launching a fresh `FullScreenWebViewDisplay` and waiting for a
     * `DisplayReady` keyed by the same [opportunityId].
     *
     * Returns `true` if a fresh Display became ready or another incident is already being
     * handled, `false` if recovery was not attempted or failed (timeout, exception, etc.).
     */
    suspend fun handleExternalDestroy(
        sdkAlreadyDestroyed: Boolean,
    ): Boolean {
        // Only the caller that flips false to true continues. Concurrent and later callers get
        // true.
        if (!incidentInProgress.compareAndSet(false, true)) {
            return true
        }

        return try {
            sendDiagnosticEvent.invoke(
                "native_show_display_external_destroy",
                adObject = adObject,
            )
            // Called even when sdkAlreadyDestroyed is true. Its result is used only when recovery
            // is attempted, because of the short-circuit on the next line.
            val taskRemoved = AdTaskRemovalDetectionService.consumeTaskRemoved()
            val recovered = !sdkAlreadyDestroyed && attemptDisplayRecovery(taskRemoved)
            // Only a successful recovery allows a later external destroy to be handled again.
            if (recovered) {
                incidentInProgress.set(false)
            }
            recovered
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Walks the recovery checklist. All preconditions are evaluated before launching a
     * fresh `FullScreenWebViewDisplay`.
     */
    private suspend fun attemptDisplayRecovery(taskRemoved: Boolean): Boolean {
        sendDiagnosticEvent.invoke(
            "native_show_display_recovery_attempt",
            adObject = adObject,
        )
        if (adObject?.webViewLessLoadingRequiredData != null) {
            fail("webview_less_unsupported")
            return false
        }
        if (taskRemoved) {
            fail("task_removed")
            return false
        }
        val hiddenAt = displayHiddenAtMs.get()
        // A value of 0 skips this gate. With the 30_000 default, a display hidden at 100_000 and
        // checked at 140_000 is 40_000 ms old and fails.
        if (hiddenAt != 0L && (SystemClock.elapsedRealtime() - hiddenAt) > maxBackgroundAgeMs()) {
            fail("background_age_exceeded")
            return false
        }

        // Waits up to 5 s for a focused activity that is not the display itself. Cleared weak
        // references and the display activity are skipped by mapNotNull rather than ending the
        // wait.
        val foregroundActivity = withTimeoutOrNull(RECOVERY_TIMEOUT_MS) {
            focusRepository.focusState
                .mapNotNull { state ->
                    (state as? FocusState.Focused)?.activity?.get()
                        ?.takeUnless { it is FullScreenWebViewDisplay }
                }
                .first()
        }
        if (foregroundActivity == null) {
            fail("foreground_timeout")
            return false
        }

        val hostActivity = adObject?.activity?.get()
        // Compares by identity. When the ad has no known host activity, any foreground activity is
        // accepted.
        if (hostActivity != null && hostActivity !== foregroundActivity) {
            fail("host_mismatch")
            return false
        }

        return when (
            withTimeoutOrNull(RECOVERY_TIMEOUT_MS) {
                coroutineScope {
                    // onStart completes this when collection of displayMessages begins. The launch
                    // waits for it, so the new display's ready message cannot be sent before a
                    // collector exists.
                    val listenerReady = CompletableDeferred<Unit>()
                    val displayReady = async {
                        AndroidFullscreenWebViewAdPlayer.displayMessages
                            .onStart { listenerReady.complete(Unit) }
                            .first { it is DisplayMessage.DisplayReady && it.opportunityId == opportunityId }
                    }
                    listenerReady.await()
                    // On a failed launch the waiting collector is cancelled and null is returned,
                    // which lands in the same branch as a timeout. This second wait has its own 5
                    // s limit, separate from the foreground wait.
                    launchDisplay(foregroundActivity).fold(
                        onSuccess = { displayReady.await() },
                        onFailure = {
                            displayReady.cancel()
                            null
                        },
                    )
                }
            }
        ) {
            // Covers both an expired confirmation wait and a failed launch; both are reported as
            // confirm_timeout.
            null -> {
                fail("confirm_timeout")
                false
            }
            else -> {
                sendDiagnosticEvent.invoke(
                    "native_show_display_recovery_success",
                    adObject = adObject,
                )
                true
            }
        }
    }

    private fun fail(reason: String) {
        sendDiagnosticEvent.invoke(
            "native_show_display_recovery_failure",
            tags = mapOf("reason" to reason),
            adObject = adObject,
        )
    }

    /**
     * The recreated display receives the same opportunityId, the show options serialized as JSON
     * when present, and the orientation of the last resumed activity. The extra below marks it as
     * a recovery re-attach.
     */
    private fun getIntent(context: Context, intentFlags: Int): Intent =
        Intent(context, FullScreenWebViewDisplay::class.java).apply {
            putExtra("opportunityId", opportunityId)
            showOptions.unityAdsShowOptions?.let {
                putExtra("showOptions", JSONObject(it).toString())
            }
            addFlags(intentFlags)
            putExtra(
                "orientation",
                orientationRepository.resumedActivityOrientation.value,
            )
            putExtra(EXTRA_RECOVERY_REATTACH, true)
        }

    /**
     * Launches the recreated Display, using the configured intent flags (defaulting to
     * NEW_TASK | NO_ANIMATION) when [NativeConfiguration.overwriteIntentFlagActivity]
     * is 0. If the configured flags fail, the launch is retried once with the defaults.
     */
    private fun launchDisplay(context: Context): Result<Unit> {
        // An overwrite value of 0 means "not configured", so NEW_TASK | NO_ANIMATION is used
        // instead.
        val configuredFlags = sessionRepository.nativeConfiguration.overwriteIntentFlagActivity
            .takeUnless { it == 0 }
            ?: (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION)
        return runCatching {
            context.startActivity(getIntent(context, configuredFlags))
        }.recoverCatching { e ->
            val fallbackFlags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            // If the configured flags already equal the defaults, a retry would repeat the same
            // launch. The original error is rethrown instead, so the Result is a failure.
            if (configuredFlags == fallbackFlags) {
                throw e
            }
            context.startActivity(getIntent(context, fallbackFlags))
        }
    }

    /** Returns [FeatureFlags.recoverFullscreenDisplayMaxBackgroundAgeMs], falling back to
     * [DEFAULT_MAX_BACKGROUND_AGE_MS] when the flag is 0. */
    private fun maxBackgroundAgeMs(): Long =
        sessionRepository.featureFlags.recoverFullscreenDisplayMaxBackgroundAgeMs
            .takeUnless { it == 0 }
            ?.toLong()
            ?: DEFAULT_MAX_BACKGROUND_AGE_MS

    /**
     * Only the first hidden message sets the timestamp, because compareAndSet from 0 leaves it
     * alone afterwards. Repeated hidden messages therefore do not restart the age, and a visible
     * message resets it. This must run before handleExternalDestroy for the background-age gate to
     * apply.
     */
    fun start(scope: CoroutineScope) {
        AndroidFullscreenWebViewAdPlayer.displayMessages
            .filterIsInstance<DisplayMessage.VisibilityChanged>()
            .filter { it.opportunityId == opportunityId }
            .onEach { message ->
                if (message.isVisible) {
                    displayHiddenAtMs.set(0L)
                } else {
                    displayHiddenAtMs.compareAndSet(0L, SystemClock.elapsedRealtime())
                }
            }
            .launchIn(scope)
    }

    /**
     * Stops the task-removal detection service using the constructor's context.
     */
    fun stop() {
        AdTaskRemovalDetectionService.stop(context)
    }

    companion object {
        /**
         * Applies separately to the foreground wait and to the ready-confirmation wait.
         */
        private const val RECOVERY_TIMEOUT_MS = 5_000L
        /**
         * Fallback for the recovery background-age gate when
         * `FeatureFlags.recoverFullscreenDisplayMaxBackgroundAgeMs` is 0.
         */
        const val DEFAULT_MAX_BACKGROUND_AGE_MS = 30_000L
        /**
         * Extra on the recreated Display Intent marking it a recovery re-attach.
         */
        const val EXTRA_RECOVERY_REATTACH = "isRecoveryReattach"
    }
}
