/*
 * Runs one on-device text classification at a time per instance and reports the result to a
 * listener. A call to classifyContent moves the instance from IDLE to BUSY and checks SDK
 * initialization, configuration, foreground state and input. It then runs the operation at once,
 * parks it in a process-wide queue, or rejects it when the queue is full. Outcomes are logged and
 * then posted through CallbackDispatcher, where the delivery step returns the state to IDLE before
 * calling the listener. destroy sets the terminal DESTROYED state, drops the listener and asks the
 * shared queue to cancel this instance's work.
 */
package com.inmobi.ads

import android.os.SystemClock

import com.inmobi.media.AppLifecycleTracker
import com.inmobi.media.CallbackDispatcher
import com.inmobi.media.ClassificationContext
import com.inmobi.media.ClassificationFailure
import com.inmobi.media.ClassificationOperation
import com.inmobi.media.ClassificationOutcome
import com.inmobi.media.ClassificationQueue
import com.inmobi.media.ClassificationSuccess
import com.inmobi.media.ClassifierScopes
import com.inmobi.media.ClassifierState
import com.inmobi.media.ConfigRegistry
import com.inmobi.media.ContextState
import com.inmobi.media.DataSourceHolder
import com.inmobi.media.GeminiModelState
import com.inmobi.media.IntelligenceBootstrap
import com.inmobi.media.LocalMlService
import com.inmobi.media.QueueTimeoutTask
import com.inmobi.media.ResourceRepository
import com.inmobi.media.RunOperationTask
import com.inmobi.media.TelemetryReporter
import com.inmobi.media.core.config.models.IntelligenceConfig
import com.inmobi.sdk.InMobiSdk

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.launch

/**
 * Classifies text content on-device and reports matched interests to a listener.
 *
 * Content classification supports the English keyboard set only. Unsupported characters are
 * removed before input preparation.
 *
 * Use one listener and one classification operation per instance.
 */
class InMobiContentClassifier constructor(listener: InMobiContentClassifierListener) {

    /**
     * Lifecycle guard: IDLE accepts a new request and BUSY means one is outstanding. DESTROYED is
     * terminal, because every transition shown starts from IDLE or BUSY.
     */
    private val state: AtomicReference<ClassifierState>
    /**
     * Held atomically so that destroy can clear it while a dispatched callback reads it. A null
     * listener makes every delivery a no-op.
     */
    private val listenerRef: AtomicReference<InMobiContentClassifierListener>
    /**
     * Set once a request wins the busy state and read when success latency is logged. It is
     * volatile because the publisher callback can run on another thread.
     */
    @Volatile internal var startTimeMillis: Long = 0

    init {
        state = AtomicReference(ClassifierState.IDLE)
        listenerRef = AtomicReference(listener)
        // Bootstrap runs here only when the SDK is already up. Otherwise isReady or
        // classifyContent performs it later, once initialization is confirmed.
        if (InMobiSdk.isSDKInitialized()) {
            IntelligenceBootstrap.ensureInitialized()
        }
    }

    fun classifyContent(content: InMobiContent?) {
        // Any throwable from the start path becomes an INTERNAL_ERROR callback, so callers never
        // see an exception. The listener only hears of it if the state is BUSY when deliverFailure
        // runs.
        try {
            startClassification(content)
        } catch (t: Throwable) {
            reportError(InMobiContentClassificationError.INTERNAL_ERROR, "An unexpected internal error occurred. Retry later.")
        }
    }

    fun destroy() {
        try {
            // getAndSet returns the prior state atomically, so only a destroy that observes BUSY
            // tries to cancel. A second destroy sees DESTROYED and does nothing more.
            val prev = state.getAndSet(ClassifierState.DESTROYED)
            listenerRef.set(null)
            // Failure telemetry is sent only when ClassificationQueue.cancel returns true for this
            // instance.
            if (prev == ClassifierState.BUSY && ClassificationQueue.cancel(this)) {
                TelemetryReporter.report(
                    "ContentClassificationFailure",
                    mapOf("errorCode" to 2757.toShort())
                )
            }
        } catch (t: Throwable) {}
    }

    /**
     * Returns true if a classification backend is ready. The first backend counts as ready after a
     * recent successful check and triggers a refresh otherwise. The second backend requires the
     * local ML service to be active and the taxonomy resources to be present locally.
     */
    fun isReady(): Boolean {
        // Returns false until the SDK is initialized, which also keeps ensureInitialized from
        // running before init.
        if (!InMobiSdk.isSDKInitialized()) return false
        IntelligenceBootstrap.ensureInitialized()
        val cfg = ConfigRegistry.store.get(IntelligenceConfig::class.java).onDeviceMl.gemini
        // The first backend is checked first. If it is inactive, unsupported or not recently
        // confirmed, evaluation falls through to the local ML backend.
        if (cfg.isGeminiActive) {
            val supported = GeminiModelState.supported
            if (supported.value) {
                val reachable = if (!supported.value) {
                    false
                } else {
                    // A successful check stays valid for 15 minutes
                    val recentlyReady = !GeminiModelState.isChecking && GeminiModelState.lastReadyAt > 0L &&
                        SystemClock.elapsedRealtime() - GeminiModelState.lastReadyAt < 900000L
                    // A stale or missing check starts a refresh, but this call still returns false
                    // for this backend. Example: lastReadyAt 10 minutes ago gives 600000 < 900000,
                    // so the backend is ready; at 16 minutes, 960000 fails the test and a refresh
                    // starts unless one is already running.
                    if (!recentlyReady && !GeminiModelState.isChecking) {
                        GeminiModelState.refresh()
                    }
                    recentlyReady
                }
                if (reachable) return true
            }
        }
        if (cfg.isInmobiMlActive && LocalMlService.isActive()) {
            // ML service needs to be active and resource assets must be present locally
            if (LocalMlService.isDisabled) return false
            // A throwing index read is treated like a missing index, so readiness reports false
            // instead of propagating the error.
            val index = try { ResourceRepository.index } catch (t: Throwable) { null }
            if (index == null) return false
            val assets = index.assets
            // Ready only when the asset map lists the taxonomy resource key. A null asset map
            // counts as not ready.
            return assets != null && assets.containsKey("InMobius-Taxon.resources.json")
        }
        return false
    }

    private fun startClassification(content: InMobiContent?) {
        // Retries the IDLE-to-BUSY compare-and-set. The loop exits either by winning it or by
        // seeing a state other than IDLE.
        while (true) {
            if (state.compareAndSet(ClassifierState.IDLE, ClassifierState.BUSY)) {
                break
            }
            if (state.get() != ClassifierState.IDLE) {
                // A concurrent request gets an ML_BUSY callback without disturbing the running
                // one. A destroyed instance stays silent.
                if (state.get() != ClassifierState.DESTROYED) {
                    DataSourceHolder.logEvent("ContentClassificationStart")
                    reportBusy()
                }
                return
            }
        }
        // Latency is measured from here, after the busy state is won, until a success outcome is
        // published.
        startTimeMillis = SystemClock.elapsedRealtime()
        DataSourceHolder.logEvent("ContentClassificationStart")
        // Each early failure below leaves the state BUSY. The deliverFailure posted by reportError
        // returns it to IDLE, so a new request is accepted only after that callback runs.
        if (!InMobiSdk.isSDKInitialized()) {
            reportError(
                InMobiContentClassificationError.SDK_NOT_INITIALIZED,
                "InMobi SDK is not initialized. Call InMobiSdk.init() and wait for it to complete before calling classifyContent()."
            )
            return
        }
        IntelligenceBootstrap.ensureInitialized()
        val obCfg = ConfigRegistry.store.get(IntelligenceConfig::class.java).onDeviceMl.gemini
        if (!obCfg.isFeatureEnabled) {
            reportError(
                InMobiContentClassificationError.FEATURE_DISABLED,
                "Content classification is not enabled for this app. Contact your InMobi account manager."
            )
            return
        }
        if (!AppLifecycleTracker.inForeground.get()) {
            reportError(
                InMobiContentClassificationError.APP_IN_BACKGROUND,
                "classifyContent() can only be called while the app is in the foreground."
            )
            return
        }
        // At most maxItems non-null entries are taken, and each is cut to maxChars. A null result
        // means no entry survived sanitizing.
        val items = sanitizeContentItems(content, obCfg.pub.maxItems, obCfg.pub.maxChars)
        if (content == null || items == null) {
            reportError(
                InMobiContentClassificationError.INVALID_INPUT,
                "No usable content. Provide at least one entry containing English letters or digits."
            )
            return
        }
        ClassificationQueue.prepare()
        val publisher: (ClassificationOutcome) -> Unit = { outcome -> publishOutcome(outcome) }
        val classifierCfg = ConfigRegistry.store.get(IntelligenceConfig::class.java).onDeviceMl.gemini
        val maxPending = classifierCfg.maxPendingRequests
        // The operation carries the publisher, so whichever coroutine finishes it logs and
        // dispatches the outcome through publishOutcome on this instance.
        val operation = ClassificationOperation(this, content, items, publisher, classifierCfg.maxQueueWaitMs)
        // Under the shared lock exactly one result is chosen. True means the active slot was free
        // and this operation took it. False means it was appended to pending. Null means pending
        // already held maxPending. Example: with maxPending 2 and two waiting, a third caller gets
        // null.
        val acquisition = synchronized(ClassificationQueue.lock) {
            if (ClassificationQueue.active == null) {
                ClassificationQueue.active = operation
                true
            } else if (ClassificationQueue.pending.size < maxPending) {
                ClassificationQueue.pending.addLast(operation)
                false
            } else null
        }
        if (acquisition == true) {
            // Cancels any queue-wait timer before launching the work coroutine, since this
            // operation never waits in pending.
            operation.queueTimeoutJob?.cancel(null)
            ClassifierScopes.work.launch(block = RunOperationTask(operation, null))
        } else if (acquisition == false) {
            // A pending operation gets a timer on the queue scope. The job is stored on the
            // operation so it can be cancelled later.
            operation.queueTimeoutJob = ClassifierScopes.queue.launch(block = QueueTimeoutTask(operation, null))
        } else if (acquisition === null) {
            // A full queue goes through the same publisher as real outcomes, so it is logged and
            // also releases BUSY when delivered.
            publisher(
                ClassificationFailure(
                    InMobiContentClassificationError.ML_BUSY,
                    "Too many classification requests are pending. Retry later."
                )
            )
        }
    }

    /**
     * Used for a second concurrent call. It goes through deliverFailureIfActive so the running
     * request keeps its BUSY state and its own eventual callback.
     */
    private fun reportBusy() {
        DataSourceHolder.logEvent("ContentClassificationFailure",
            null, InMobiContentClassificationError.ML_BUSY, detailCode = null)
        CallbackDispatcher.dispatch {
            deliverFailureIfActive(
                InMobiContentClassificationError.ML_BUSY,
                "A classification is already in progress. Wait for the result before calling classifyContent() again."
            )
        }
    }

    /**
     * Handles failures detected before an operation exists. Logging happens on the calling thread,
     * and the listener call is posted through CallbackDispatcher.
     */
    private fun reportError(code: Int, message: String) {
        DataSourceHolder.logEvent("ContentClassificationFailure",
            null, code, detailCode = null)
        CallbackDispatcher.dispatch { deliverFailure(code, message) }
    }

    /**
     * Logs first and then posts delivery, so telemetry is recorded even if the instance is
     * destroyed before the callback runs. Example: startTimeMillis 1000 and a success at 1450 logs
     * a latency of 450.
     */
    private fun publishOutcome(outcome: ClassificationOutcome) {
        when (outcome) {
            is ClassificationSuccess -> DataSourceHolder.logEvent(
                "ContentClassificationSuccess", outcome.requestId,
                latencyMs = SystemClock.elapsedRealtime() - startTimeMillis,
            )
            is ClassificationFailure -> DataSourceHolder.logEvent(
                "ContentClassificationFailure", outcome.requestId,
                outcome.code, detailCode = outcome.detailCode,
            )
        }
        CallbackDispatcher.dispatch { deliverOutcome(outcome) }
    }

    // Releases the busy state and hands the outcome to the listener.
    private fun deliverOutcome(outcome: ClassificationOutcome) {
        // Retries only while the state still reads BUSY. If destroy already set DESTROYED, the
        // outcome is dropped without calling the listener.
        do {
            // Resetting to IDLE before invoking the listener lets the callback start a new
            // classification on this same instance.
            if (state.compareAndSet(ClassifierState.BUSY, ClassifierState.IDLE)) {
                val listener = listenerRef.get()
                if (listener != null) {
                    try {
                        // Listener exceptions are caught so they cannot escape the dispatched
                        // task.
                        when (outcome) {
                            is ClassificationSuccess -> listener.onClassificationSuccess(this, outcome.result)
                            is ClassificationFailure -> listener.onClassificationFailure(
                                this,
                                InMobiContentClassificationError(outcome.code, outcome.message)
                            )
                        }
                    } catch (t: Throwable) {}
                }
                return
            }
        } while (state.get() == ClassifierState.BUSY)
    }

    // Releases the busy state and reports the failure to the listener.
    private fun deliverFailure(code: Int, message: String) {
        // Follows the same release-then-notify order as deliverOutcome, for failures that carry
        // only a code and message. Nothing is delivered unless this call wins the BUSY-to-IDLE
        // change.
        do {
            if (state.compareAndSet(ClassifierState.BUSY, ClassifierState.IDLE)) {
                val listener = listenerRef.get()
                if (listener != null) {
                    try {
                        listener.onClassificationFailure(this, InMobiContentClassificationError(code, message))
                    } catch (t: Throwable) {}
                }
                return
            }
        } while (state.get() == ClassifierState.BUSY)
    }

    // Reports the failure without touching the state of the running classification.
    private fun deliverFailureIfActive(code: Int, message: String) {
        if (state.get() != ClassifierState.DESTROYED) {
            val listener = listenerRef.get()
            if (listener != null) {
                try {
                    listener.onClassificationFailure(this, InMobiContentClassificationError(code, message))
                } catch (t: Throwable) {}
            }
        }
    }

    companion object {
        /**
         * Collects entries until maxItems non-null ones are held, then normalizes each and keeps
         * those that isSupportedText accepts. Returns null for null content or when nothing
         * remains. Example: maxItems 2 with [null, "Hi", "été", "x"] collects "Hi" and "été",
         * stops before "x", and returns ["Hi"] because é fails the support check.
         */
        private fun sanitizeContentItems(
            content: InMobiContent?,
            maxItems: Int,
            maxChars: Int
        ): kotlin.collections.List<kotlin.String?>? {
            if (content == null) return null
            val raw = kotlin.collections.ArrayList<kotlin.String>()
            for (item in content.content) {
                if (raw.size >= maxItems) break
                if (item != null) raw.add(item)
            }
            val sanitized = kotlin.collections.ArrayList<kotlin.String>()
            for (item in raw) {
                val text = preparedText(item, maxChars)
                if (!isSupportedText(text)) continue
                sanitized.add(text)
            }
            return if (sanitized.isNotEmpty()) sanitized else null
        }

        /**
         * Accepts text only if every character is printable ASCII or a tab, newline or carriage
         * return, and at least one is an ASCII letter or digit. A single out-of-range character
         * rejects the whole entry. Example: "--!" fails for lack of a letter or digit, and "café"
         * fails on é.
         */
        internal fun isSupportedText(text: String): Boolean {
            if (text.isEmpty()) return false
            var hasSupportedCharacter = false
            for (char in text) {
                val isDisplayAsciiOrWhitespace = char in ' '..'~' || char == '\t' || char == '\n' || char == '\r'
                if (!isDisplayAsciiOrWhitespace) return false
                if (char in 'a'..'z' || char in 'A'..'Z' || char in '0'..'9') hasSupportedCharacter = true
            }
            return hasSupportedCharacter
        }

        /**
         * Walks the text by code point, so surrogate pairs are dropped or kept whole and never
         * split.
         */
        internal fun preparedText(text: String, maxChars: Int): String {
            val normalized = StringBuilder()
            var previousWhitespace = false
            var i = 0
            while (i < text.length) {
                val codePoint = text.codePointAt(i)
                val character = text.substring(i, i + Character.charCount(codePoint))
                val allowed = when {
                    // A fixed list of code points and ranges is skipped entirely and adds nothing
                    // to the output.
                    codePoint == 0x200D || codePoint == 0xFE0E ||
                        codePoint == 0xFE0F || codePoint == 0x20E3 ||
                        codePoint in 0xE0020..0xE007F ||
                        codePoint == 0x200B || codePoint == 0x200C || codePoint == 0x2060 ||
                        codePoint == 0xFEFF || codePoint == 0x00AD ||
                        codePoint in 0x1F3FB..0x1F3FF -> {
                        i += character.length
                        continue
                    }
                    // Non-ASCII characters in the Unicode OTHER_SYMBOL category are dropped, while
                    // ASCII symbols are kept.
                    codePoint > 0x7F && Character.getType(codePoint).toByte() == Character.OTHER_SYMBOL -> {
                        i += character.length
                        continue
                    }
                    // Control characters are dropped unless they count as whitespace. Tab and
                    // newline therefore reach the whitespace branch below and become a space.
                    Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint) && !Character.isSpaceChar(codePoint) -> {
                        i += character.length
                        continue
                    }
                    // Typographic dashes, quotes and the ellipsis become ASCII. A replacement that
                    // would exceed maxChars ends the text instead of being cut partway.
                    codePoint == 0x2013 || codePoint == 0x2014 -> "-"
                    codePoint == 0x2018 || codePoint == 0x2019 -> "'"
                    codePoint == 0x201C || codePoint == 0x201D -> "\""
                    codePoint == 0x2026 -> "..."
                    else -> null
                }
                if (allowed != null) {
                    if (normalized.length + allowed.length > maxChars) break
                    normalized.append(allowed)
                    previousWhitespace = false
                    i += character.length
                    continue
                }
                // Runs of whitespace collapse to one space, and leading whitespace is dropped.
                // Example: "  a\t\n b" becomes "a b".
                if (Character.isWhitespace(codePoint) || Character.isSpaceChar(codePoint)) {
                    if (normalized.isEmpty() || previousWhitespace) {
                        i += character.length
                        continue
                    }
                    if (normalized.length + 1 > maxChars) break
                    normalized.append(' ')
                    previousWhitespace = true
                    i += character.length
                    continue
                }
                // Any other character is copied as is. The first one that no longer fits stops
                // processing, so the result never exceeds maxChars chars. Example: maxChars 3 on
                // "abcd" gives "abc".
                if (normalized.length + character.length > maxChars) break
                normalized.append(character)
                previousWhitespace = false
                i += character.length
            }
            // A trailing space can remain from collapsing or from truncation, so one is trimmed.
            // There is never more than one, because runs are collapsed.
            if (normalized.isNotEmpty() && normalized.last() == ' ') normalized.setLength(normalized.length - 1)
            return normalized.toString()
        }

        /** Clears the per-process classification context. */
        @JvmStatic
        fun resetContext() {
            // Both caches are replaced and the state marked EMPTY under the context lock, so code
            // that takes the same lock never sees a partly reset context.
            synchronized(ClassificationContext.lock) {
                ClassificationContext.primaryCache = LinkedHashMap()
                ClassificationContext.secondaryCache = LinkedHashMap()
                ClassificationContext.state = ContextState.EMPTY
            }
        }
    }
}
