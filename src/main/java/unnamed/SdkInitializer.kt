/*
 * Runs one SDK initialization pass as a suspend function over a coroutine scope. It logs the mode,
 * records start timestamps, marks the session as initializing, runs a preparation step, and starts
 * background workers behind compare-and-set guards. It then sends one gateway request of the
 * initialization operation type and checks the reply for a nested error, a top-level error and a
 * missing payload, in that order, throwing on any of them. On success it clamps and stores the
 * native configuration and server settings, then uses the reply's flags to start billing, ad
 * revenue, state observation, configuration and session token work, and notifies init module
 * listeners last.
 */
package unnamed

import android.os.SystemClock
import android.webkit.WebView
import com.android.billingclient.api.BillingClient
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsInitModuleListener
import com.unity3d.ads.getInitErrorMsg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import kotlin.time.TimeSource

/**
 * Runs SDK initialization: sends the initialization request to the gateway and applies the returned configuration.
 */
class SdkInitializer(
    val initContext: InitializationUseCase,
    val gameId: String,
    val testMode: Boolean
) : suspend (CoroutineScope) -> Unit {

    /**
     * Failures reach the caller as InitializationException or GatewayException. The revenue
     * collection block logs its own exceptions and does not rethrow them, so a failure there does
     * not stop the steps after it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val ctx = initContext
        val sessionRepository = ctx.sessionRepository as AndroidSessionRepository
        // updateAndGet writes SdkProperties.isTestMode into the session's test mode state and
        // returns it, so the logged mode and the stored state always agree.
        ctx.logger.info("Initializing SDK 4.22.0 42200 with game id ${ctx.gameIdProvider.getGameId()} in ${if (sessionRepository.testModeState.updateAndGet { SdkProperties.isTestMode }) "test" else "production"} mode, session ${SessionIds.toUuid(sessionRepository.sessionId.value)}")

        // The privacy notice is logged only when initialization options were supplied and all
        // three privacy getters return null; setting any one of them suppresses it.
        if (sessionRepository.initializationOptions != null && UnityAds.getUserConsent() == null && UnityAds.getUserOptOut() == null &&
            UnityAds.getNonBehavioral() == null) {
            ctx.logger.info("The new UnityAds SDK initialization was used without the new privacy APIs. Use the new privacy APIs to update privacy consent handling.")
        }

        // Both clocks are captured: elapsed realtime measures durations without being affected by
        // wall clock changes, and wall time gives an absolute timestamp.
        SdkProperties.initializeStartElapsedRealtime = SystemClock.elapsedRealtime()
        SdkProperties.initializeStartTimeMillis = System.currentTimeMillis()

        DiagnosticEvents.sendEvent(ctx.diagnosticEventRepository, DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_INITIALIZATION_STARTED, tags = ctx.buildTags(null, gameId, testMode) + mapOf("kotlin_version" to "2.2.20"))

        // The state becomes INITIALIZING before prepare() runs, and shouldInitialize and
        // initializationError are read only after prepare() returns.
        sessionRepository.setInitializationState(InitializationState.INITIALIZING)
        ctx.initializationPreparer.prepare()

        if (!sessionRepository.shouldInitialize.value) {
            // A stored error is rethrown unchanged. When none is stored, a generic gateway failure
            // is thrown instead.
            val lifecycleFailure = sessionRepository.initializationError.value as InitializationException?
            throw lifecycleFailure ?: InitializationException("Gateway communication failure", reason = "gateway", reasonDebug = "!sessionRepository.shouldInitialize")
        }

        val adPlayerContext = ctx
        if (adPlayerContext.gameIdProvider.getGameId() == null) throw InitializationException("gameId is null.", reason = "invalid_game_id", reasonDebug = "null")

        // compareAndSet from false to true succeeds for one caller only, so repeated invocations
        // never launch these two tasks a second time.
        if (adPlayerContext.started.compareAndSet(false, true)) {
            adPlayerContext.scope.launch(block = BackgroundTask(adPlayerContext, null, 4))
            adPlayerContext.scope.launch(block = StartupTask(adPlayerContext, null, 0))
        }

        val configRepo = ctx.backgroundWorker
        // This is the same one-time guard, kept separately on the background worker, so it has its
        // own started flag.
        if (configRepo.started.compareAndSet(false, true)) {
            configRepo.scope.launch(block = StartupTask(configRepo, null, 1))
        }

        // The monotonic mark covers only building the request payload. The metric sent next
        // excludes the gateway round trip.
        val monoTime = TimeSource.Monotonic.markNow()
        val baseReq = ctx.requestBuilder.build()

        DiagnosticEvents.sendMetric(ctx.diagnosticEventRepository, "native_init_payload_build_time", DurationConversions.toMillis(monoTime.elapsedNow()))
        // The policy is read from the provider at call time. It may still hold earlier values,
        // because the clamped configuration from this reply is stored only further down.
        val tsp = GatewayRequests.request(ctx.gatewayClient, baseReq, ctx.requestPolicyProvider.getPolicy(), OperationType.INITIALIZATION, null)

        val boot = ctx.responseHandler
        // An error inside the initialization response is checked first and becomes a
        // GatewayException carrying the error code and the error's serialized bytes.
        if (tsp.hasPayload() && tsp.getPayload().hasInitializationResponse() && tsp.getPayload().getInitializationResponse().hasError()) {
            val gatewayInitError = tsp.getPayload().getInitializationResponse().getError()
            // getInitErrorMsg maps the error code plus the session's error context to a message.
            // When it returns null, the raw error text from the gateway is used.
            val errorMsg = getInitErrorMsg(gatewayInitError.getErrorCode(), (boot.sessionRepository as AndroidSessionRepository).getInitErrorContext())
                ?: gatewayInitError.getErrorText()
            throw GatewayException(errorMsg, IllegalStateException(gatewayInitError.getErrorText()), "gateway_initialization", gatewayInitError.getErrorText(),
                gatewayInitError.getErrorCode(), gatewayInitError.toByteString())
        }

        // This check runs only when there was no nested error. An error on the response envelope
        // is raised as InitializationException with the same message fallback.
        if (tsp.hasError()) {
            val errorMsg = getInitErrorMsg(tsp.getError().getErrorCode(), (boot.sessionRepository as AndroidSessionRepository).getInitErrorContext()) ?: tsp.getError().getErrorText()
            throw InitializationException(tsp.getError().toByteString(), tsp.getError().getErrorCode(), errorMsg, "gateway_initialization", tsp.getError().getErrorText(), IllegalStateException(tsp.getError().getErrorText()))
        }

        // This check runs only after both error checks pass. A reply with no payload, or a payload
        // without an initialization response, fails with the protocol error code.
        if (!tsp.hasPayload() || !tsp.getPayload().hasInitializationResponse()) throw InitializationException("Unity Ads SDK initialization failed: Internal protocol error occurred.Try again later.", reason = "gateway", reasonDebug = "No payload", errorCode = PublicErrorCode.PUBLIC_ERROR_CODE_INIT_PROTO)

        val initResponse = tsp.getPayload().getInitializationResponse()

        // Keep the request policy values within their allowed ranges before storing the configuration.
        val nativeConfigurationBuilder = initResponse.getNativeConfiguration().toBuilder()
        // The protobuf messages are immutable, so each nested level is copied to a builder,
        // adjusted, and set back into its parent in reverse order.
        val requestPolicyBuilder = nativeConfigurationBuilder.getRequestPolicy().toBuilder()
        val retryPolicyBuilder = requestPolicyBuilder.getRetryPolicy().toBuilder()
        val maxDurationMs = retryPolicyBuilder.getMaxDurationMs()
        // This sets a floor only, with no ceiling: 2000 becomes 5000, and 8000 stays 8000.
        retryPolicyBuilder.setMaxDurationMs(if (maxDurationMs < 5000) 5000 else maxDurationMs)
        val maxIntervalMs = retryPolicyBuilder.getMaxIntervalMs()
        retryPolicyBuilder.setMaxIntervalMs(if (maxIntervalMs < 0) 0 else maxIntervalMs)
        val baseWaitMs = retryPolicyBuilder.getBaseWaitMs()
        retryPolicyBuilder.setBaseWaitMs(if (baseWaitMs < 0) 0 else baseWaitMs)
        val scalingFactor = retryPolicyBuilder.getScalingFactor()
        // A scaling factor of 0.05 is raised to 0.1, and 0.5 stays. This keeps the factor from
        // being zero or negative.
        retryPolicyBuilder.setScalingFactor(if (scalingFactor < 0.1f) 0.1f else scalingFactor)
        val jitterPercent = retryPolicyBuilder.getJitterPercent()
        // This is the only value clamped at both ends: 150 becomes 100, -5 becomes 0, and 30
        // stays.
        retryPolicyBuilder.setJitterPercent(if (jitterPercent < 0.0f) 0.0f else if (jitterPercent > 100.0f) 100.0f else jitterPercent)
        requestPolicyBuilder.setRetryPolicy(retryPolicyBuilder.build())

        val timeoutPolicyBuilder = requestPolicyBuilder.getTimeoutPolicy().toBuilder()
        val connectTimeoutMs = timeoutPolicyBuilder.getConnectTimeoutMs()
        // Connect, read and write timeouts each get a one-second floor, so 200 becomes 1000.
        timeoutPolicyBuilder.setConnectTimeoutMs(if (connectTimeoutMs < 1000) 1000 else connectTimeoutMs)
        val readTimeoutMs = timeoutPolicyBuilder.getReadTimeoutMs()
        timeoutPolicyBuilder.setReadTimeoutMs(if (readTimeoutMs < 1000) 1000 else readTimeoutMs)
        val writeTimeoutMs = timeoutPolicyBuilder.getWriteTimeoutMs()
        timeoutPolicyBuilder.setWriteTimeoutMs(if (writeTimeoutMs < 1000) 1000 else writeTimeoutMs)
        val overallTimeoutMs = timeoutPolicyBuilder.getOverallTimeoutMs()
        // The comparison is written the other way round, but the rule is the same one-second
        // floor: 999 becomes 1000, and 1000 is kept.
        timeoutPolicyBuilder.setOverallTimeoutMs(if (overallTimeoutMs >= 1000) overallTimeoutMs else 1000)
        requestPolicyBuilder.setTimeoutPolicy(timeoutPolicyBuilder.build())

        nativeConfigurationBuilder.setRequestPolicy(requestPolicyBuilder.build())
        // A timeout of zero counts as unset and is replaced by the default configuration's
        // timeout. Any other value, including a negative one, is kept as sent.
        nativeConfigurationBuilder.setTimeoutMs(if (nativeConfigurationBuilder.getTimeoutMs() == 0) boot.defaultNativeConfiguration.getTimeoutMs() else nativeConfigurationBuilder.getTimeoutMs())
        // The stored configuration replaces the previous state value as a whole, clamped fields
        // included.
        val nativeConfiguration = nativeConfigurationBuilder.build()
        (boot.sessionRepository as AndroidSessionRepository).nativeConfigurationState.update { nativeConfiguration }

        if (initResponse.hasServerSetting()) {
            val serverSetting = initResponse.getServerSetting()
            // The server setting is stored only when present and non-empty. Otherwise the earlier
            // stored value remains.
            if (!serverSetting.isNullOrEmpty()) {
                (boot.sessionRepository as AndroidSessionRepository).serverSettingState.update { initResponse.getServerSetting() }
            }
        }
        // Only a null list is skipped. An empty list still replaces the stored list.
        initResponse.getServerSettingList()?.let { settingList -> (boot.sessionRepository as AndroidSessionRepository).serverSettingListState.update { settingList } }
        if (initResponse.getStartupTaskEnabled()) {
            boot.scope.launch(block = BackgroundTask(boot, null, 3))
        }

        if (initResponse.getNativeConfiguration().getBillingEnabled()) {
            val billingObserver = boot.billingObserver
            // runCatching turns a missing billing library class into a failure result instead of a
            // thrown error, so billing is skipped with a debug log.
            val billingClientClass = runCatching { BillingClient::class.java }
            if (billingClientClass.isSuccess && billingObserver.billingService != null) {
                billingObserver.scope.launch(block = BackgroundTask(billingObserver, null, 18))
            } else billingObserver.logger.debug("Billing client is not available", null)
        }

        if (initResponse.getNativeConfiguration().getFeatureFlags().getIlrdCollectionEnabled()) {
            val beDeviceContext = boot.adRevenueObserver
            // getAndUpdate returns the previous flag, so only the call that flips it from false to
            // true subscribes to the event flow.
            val alreadyStarted = beDeviceContext.started.getAndUpdate { true }
            if (!alreadyStarted) {
                val events = beDeviceContext.source.events
                val getDeviceInfo = AdRevenueEventAction(beDeviceContext, null, 0)
                // Each emitted event runs the action in the observer's scope, and the completion
                // handler runs when that collection job ends for any reason.
                events.onEach(getDeviceInfo).launchIn(beDeviceContext.scope).invokeOnCompletion(ObserverCompletion(beDeviceContext, 1))
            }
        }

        val revenueCollector = boot.revenueCollector
        // Holding the collector's monitor makes the flag check and the start or stop one atomic
        // step for all code that locks the same object.
        synchronized(revenueCollector) {
            // The flag is read from the stored configuration through the collector's repository,
            // not from initResponse.
            val isCollectIlrd = (revenueCollector.sessionRepository as AndroidSessionRepository).getNativeConfiguration().getFeatureFlags().getIlrdCollectionEnabled()
            // There are four outcomes: observing and disabled stops collection, observing and
            // enabled only logs, not observing and disabled only logs, and not observing and
            // enabled attempts registration.
            if (revenueCollector.observing) {
                val logger = revenueCollector.logger
                if (!isCollectIlrd) {
                    logger.debug("ILRD collection feature flag changed to disabled, stopping", null)
                    revenueCollector.stop()
                } else {
                    logger.debug("ILRD observer already started", null)
                }
            } else if (!isCollectIlrd) {
                revenueCollector.logger.debug("ILRD collection feature flag is disabled", null)
            } else {
                try {
                    val voidListener = revenueCollector.loggerProvider
                    val igetInterstitialFailedListener = revenueCollector.listener
                    val communicator = MediationCommunicator(
                        RevenueListenerAdapter(igetInterstitialFailedListener),
                        voidListener.logger
                    )
                    // A null registration means the mediation side is not available. The
                    // registration and observing fields are set only when registration succeeds.
                    val registration = revenueCollector.bridge.register(communicator)
                    if (registration != null) {
                        revenueCollector.registration = registration
                        revenueCollector.observing = true
                        revenueCollector.logger.debug("Successfully started ad revenue automatic collection", null)
                    } else {
                        revenueCollector.logger.debug("Mediation SDK not available, automatic collection not started", null)
                    }
                } catch (notFound: ClassNotFoundException) {
                    revenueCollector.logger.debug("Mediation SDK not found, skipping automatic collection", null)
                } catch (noSuchMethod: NoSuchMethodException) {
                    revenueCollector.logger.debug("Communicator method not found, SDK version may be incompatible", noSuchMethod)
                } catch (unexpected: Exception) {
                    revenueCollector.logger.debug("Failed to start ad revenue collection", unexpected)
                }
            }
        }

        if (initResponse.getNativeConfiguration().getFeatureFlags().getStateObservationEnabled()) {
            val badgeTracking = boot.stateObserver
            // This uses the same one-time guard as the revenue observer, with its own started flag
            // on the state observer.
            val alreadyStarted = badgeTracking.started.getAndUpdate { true }
            if (!alreadyStarted) {
                val androidTvAuthenticationProvider = badgeTracking.source.states
                val requestWithToken = MappedFlow(androidTvAuthenticationProvider, 3)
                val finalAdLoadRequest = StateChangeAction(badgeTracking, null)
                requestWithToken.onEach(finalAdLoadRequest).launchIn(badgeTracking.scope).invokeOnCompletion(ObserverCompletion(badgeTracking, 8))
            }
        }

        if (initResponse.getNativeConfiguration().getFeatureFlags().getConfigurationTaskEnabled()) {
            boot.configurationScope.launch(block = ConfigurationTask(boot, initResponse, null, 3))
        }

        // WebView debugging is changed only when a web view config is present. Without one, the
        // current setting is left as it is.
        initResponse.getNativeConfiguration().hasWebViewConfig().takeIf { it }?.let { WebView.setWebContentsDebuggingEnabled(initResponse.getNativeConfiguration().getWebViewConfig().getDebuggingEnabled()) }
        val sessionTokenUrl = initResponse.getNativeConfiguration().getSessionTokenUrl()
        // A non-blank URL, with its flag enabled, takes precedence. A blank URL falls back to the
        // plain session token flag, and if neither applies, no token is sent.
        if (initResponse.getNativeConfiguration().getSessionTokenUrlEnabled() && !sessionTokenUrl.isBlank()) {
            (boot.sessionTokenHandler as SessionTokenSender).sendWithUrl(sessionTokenUrl, (boot.sessionRepository as AndroidSessionRepository).getSessionToken())
        } else if (initResponse.getNativeConfiguration().getFeatureFlags().getSessionTokenEnabled()) {
            (boot.sessionTokenHandler as SessionTokenSender).send((boot.sessionRepository as AndroidSessionRepository).getSessionToken())
        }

        val moduleNotifier = boot.moduleNotifier
        // Listeners are notified only when the notifier's feature flag is on and at least one
        // listener is registered.
        if (moduleNotifier.featureFlag.isEnabled()) {
            @Suppress("UNCHECKED_CAST")
            val listeners = (moduleNotifier.listenerRegistry as InitModuleListenerRegistry).listeners.value as List<UnityAdsInitModuleListener>
            if (listeners.isNotEmpty()) {
                val sessionRepo = moduleNotifier.sessionRepository
                // Any failure while building the session id and token yields an empty map, and the
                // listeners are still notified with it.
                val sessionInfo = runCatching {
                    val sessionIdString = SessionIds.toUuid((sessionRepo as AndroidSessionRepository).sessionId.value).toString()
                    mapOf("sessionId" to sessionIdString, "sessionToken" to (sessionRepo as AndroidSessionRepository).getSessionToken().toByteArray())
                }.getOrDefault(emptyMap())
                // Each listener gets its own launched coroutine on the notifier's dispatcher, so
                // invoke returns without waiting for any of them.
                for (listener in listeners) {
                    moduleNotifier.scope.launch(moduleNotifier.dispatcher, block = InitModuleTask(moduleNotifier, listener, initResponse, sessionInfo, null))
                }
            }
        }
    }
}
