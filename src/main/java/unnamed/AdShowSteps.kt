/*
 * Runs the steps of starting a show, requesting a token and showing by placement id.
 * AdShowSteps.run does nothing once the player is closed. Otherwise it moves a pending stored
 * string onto the placement, marks the request SHOWING and, for fullscreen ads, starts a session
 * under the tracker lock before notifying the player with the show data. generateToken sets up the
 * generator, reports a start event, then either fails or generates. Both generateToken and show
 * cancel the given scope once the work returns.
 */
package unnamed

import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.ads.TokenConfiguration
import com.unity3d.ads.UnityAdsShowOptions
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class AdShowSteps(
    private val adPlayer: AdPlayer,
    private val placement: Placement,
    private val adData: AdData,
    private val request: Placement,
    private val fullscreen: Boolean,
    private val showOptions: UnityAdsShowOptions?
) {

    suspend fun run() {
        if (!adPlayer.handle().isClosed.value) {
            // A string left in storage replaces the ad's stored value and is removed afterwards.
            val pending = adData.pendingValue
            val stored = pending.storage.get(pending.key)
            // Only a String replaces the value, so a stored 42 leaves storedValue unchanged,
            // although it is still deleted below because it is non-null.
            placement.storedValue = (stored as? String) ?: placement.storedValue
            if (pending.storage.get(pending.key) != null) {
                pending.storage.delete(pending.key)
            }
            request.state.value = AdState.SHOWING
            if (fullscreen) {
                val tracker = adData.sessionTracker
                // Locks the tracker and then its pendingIds, and starts a session only when none
                // is marked started. If nextId returns null, started stays false and the next
                // fullscreen show tries again.
                synchronized(tracker) {
                    if (!tracker.started.get()) {
                        synchronized(tracker.pendingIds) {
                            tracker.pendingIds.clear()
                            tracker.currentId = null
                        }
                        val id = tracker.nextId()
                        if (id != null) {
                            tracker.started.set(tracker.begin(id))
                        }
                    }
                }
            }
            // Null when there are no show options or they carry no data.
            val data = showOptions?.data?.toMap()
            adPlayer.notify(ShowEventData(data, placement.showPayload, placement.showFlag, placement.showTag))
        }
    }
}

suspend fun generateToken(
    configuration: TokenConfiguration?,
    listener: IUnityAdsTokenListener?,
    scope: CoroutineScope,
    tokenGenerator: Lazy<TokenGenerator>,
    tokenCounter: Lazy<TokenCounter>
) {
    val generator = tokenGenerator.value
    // Reads the counter's current value once; the same number tags the start event and is passed
    // to fail or generate.
    val tokenNumber = tokenCounter.value.count.value.toInt()
    generator.listener = listener
    // Locale.ROOT keeps the lowercased name independent of the device locale.
    generator.mediationName = generator.mediationProvider
        .resolve(configuration?.mediationInfo)
        .type
        .name
        .lowercase(Locale.ROOT)
    generator.logger.info("Token generation started")
    // Captured once and reused for the event's state tag and for isInitPending below.
    generator.initState = currentInitializationState(generator.stateProvider)
    generator.diagnostics.sendDiagnosticEvent(
        DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_GATEWAY_TOKEN_STARTED,
        stringTags = buildMap {
            put("sync", "false")
            put("state", generator.initState.toString())
            // Reports "false" when no configuration is given.
            put("new_api", (configuration?.isNewApi ?: false).toString())
        },
        tokenNumber = tokenNumber,
        mediationInfo = configuration?.mediationInfo
    )
    // A null listener is reported before the session check, with its own reason code.
    if (listener == null) {
        generator.fail(tokenNumber, "listener_null", "IUnityAdsTokenListener is null", configuration, null)
    } else if (!generator.sessionRepository.shouldInitialize.value) {
        generator.fail(tokenNumber, "gateway", "!sessionRepository.shouldInitialize", configuration, null)
    } else {
        // True only while the SDK state is NOT_INITIALIZED or INITIALIZING.
        generator.isInitPending = generator.initState in arrayOf(
            InitializationState.NOT_INITIALIZED,
            InitializationState.INITIALIZING
        )
        generator.generate(tokenNumber, configuration)
    }
    // Reached after either fail or generate returns.
    scope.cancel()
}

suspend fun show(
    showHandler: ShowHandler,
    placementId: String,
    showOptions: UnityAdsShowOptions?,
    listener: ShowListener,
    scope: CoroutineScope
) {
    showHandler.show(placementId, showOptions, listener)
    scope.cancel()
}
