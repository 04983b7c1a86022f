/*
 * Turns the events of one native ad show into reports: each ShowEvent collected from a flow is
 * routed by its kind to the reporter's operative, diagnostic or show-event channels, or to the
 * error handler. The collector carries the show's fixed context, such as placement, ad data,
 * options and start time. Every event is stamped the same way, with elapsed time measured from the
 * single showStartTime mark. The only state it changes is shared with other code:
 * showFlags.started on start, and reporter.completion on timeout. Any throwable raised while
 * handling an event is caught and passed to the error handler instead of escaping emit.
 */
package unnamed

import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.TimeSource

/**
 * Every event it handles is timed against the one showStartTime given here, so an instance
 * describes a single show.
 */
internal class ShowEventCollector(
    private val config: SdkConfig,
    private val showFlags: ShowFlags,
    private val isSkipStart: Boolean,
    private val startMode: NativeAdsContainer.StartMode,
    private val reporter: ShowReporter,
    private val placement: Placement,
    private val showStartTime: TimeSource.Monotonic.ValueTimeMark,
    private val placementId: String,
    private val adData: AdData,
    private val showOptions: UnityAdsShowOptions,
    private val errorHandler: ShowErrorHandler,
) : FlowCollector<ShowEvent> {
    override suspend fun emit(value: ShowEvent) {
        // Error events are dropped before any handling when the config says to skip them; other
        // event kinds are not affected.
        if (value is ShowEvent.ErrorEvent && config.shouldSkipError()) return
        try {
            when (value) {
                is ShowEvent.StartEvent -> {
                    // True only when nothing has set started on the shared flags, the start is not
                    // skipped, and the mode is one of the two on-display modes. For example,
                    // NATIVE_START_MODE_ON_DISPLAY with started false and isSkipStart false gives
                    // true.
                    val showReadyEvent = showFlags.started.not() && !isSkipStart &&
                        (startMode == NativeAdsContainer.StartMode.NATIVE_START_MODE_ON_DISPLAY || startMode == NativeAdsContainer.StartMode.NATIVE_START_MODE_DRY_RUN_ON_DISPLAY)
                    if (showReadyEvent) {
                        // Set before sending, so a later StartEvent on the same flags skips the
                        // ready events and goes straight to reportStart.
                        showFlags.started = true
                        reporter.operativeEvents.send(
                            eventType = OperativeEventType.OPERATIVE_EVENT_TYPE_NATIVE_START_ON_DISPLAY_READY,
                            placement = placement,
                            jt.b
                        )

                        reporter.diagnostics.sendDiagnosticEvent(
                            type = DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_START_ON_DISPLAY_READY,
                            startTime = showStartTime.elapsedNow().toDiagnosticValue(),
                            placement = placement
                        )
                    }
                    // A dry run on display only sends the display-ready events
                    if (showReadyEvent && startMode == NativeAdsContainer.StartMode.NATIVE_START_MODE_DRY_RUN_ON_DISPLAY) return
                    // In dry-run mode the first StartEvent returns above. A second one finds
                    // started already true and does reach this call.
                    reporter.reportStart(showStartTime, placementId, adData)
                }
                is ShowEvent.ClickEvent -> {
                    reporter.logger.log("Clicked on ad ${reporter.adId()}")
                    // This branch and the left-app branch take the placement from the reporter,
                    // not from the constructor.
                    reporter.diagnostics.sendDiagnosticEvent(
                        type = DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_SHOW_CLICKED,
                        startTime = showStartTime.elapsedNow().toDiagnosticValue(),
                        placement = reporter.placement
                    )

                    // 0 marks a click
                    reporter.showEvents.post(NativeShowEvent(adData, placementId, 0))
                }
                is ShowEvent.ShowResultEvent -> {
                    // A normal result carries no reason or message, hence the two nulls.
                    reporter.onShowResult(showStartTime, placementId, value.result, adData, null, null, showOptions)
                }
                is ShowEvent.ShowCompleteEvent -> {
                    reporter.onShowComplete(showStartTime, placementId, adData)
                }
                is ShowEvent.ErrorEvent -> {
                    // With a positive retry limit, the error is reported as an ERROR show result
                    // carrying the reason and message. With a limit of zero or less, it goes out
                    // as an unspecified operative error and then to the error handler as an
                    // internal error.
                    val max = reporter.retryLimit.get().toInt()
                    if (max > 0) {
                        reporter.onShowResult(
                            showStartTime,
                            placementId,
                            ErrorCode.ERROR,
                            adData,
                            value.reason,
                            value.message,
                            showOptions
                        )
                    } else {
                        reporter.reportOperativeError(
                            type = OperativeErrorType.OPERATIVE_EVENT_ERROR_TYPE_UNSPECIFIED,
                            message = value.message,
                            placement = placement
                        )

                        errorHandler.onShowError(
                            value.reason,
                            UnityAds.UnityAdsShowError.INTERNAL_ERROR,
                            value.message,
                            value.code,
                            value.message
                        )
                    }
                }
                is ShowEvent.TimeoutEvent -> {
                    // Completion becomes true only if nothing has set it yet, so an earlier
                    // completion value is kept.
                    reporter.completion.compareAndSet(null, true)
                    reporter.diagnostics.sendCustomDiagnosticEvent(
                        "native_show_cancel_timeout",
                        startTime = showStartTime.elapsedNow().toDiagnosticValue(),
                        placement = reporter.placement
                    )
                }
                is ShowEvent.LeftAppEvent -> {
                    reporter.logger.log("Left app while showing ad ${reporter.adId()}")
                    reporter.diagnostics.sendDiagnosticEvent(
                        type = DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_SHOW_LEFT_APP,
                        startTime = showStartTime.elapsedNow().toDiagnosticValue(),
                        placement = reporter.placement
                    )
                    // 2 marks leaving the app
                    reporter.showEvents.post(NativeShowEvent(adData, placementId, 2))
                }
            }
        } catch (e: Throwable) {
            // Catching here keeps a failure in any branch from being thrown out of emit into the
            // collecting flow. The full stack trace goes to the handler instead.
            errorHandler.onShowError(
                "uncaught_exception",
                UnityAds.UnityAdsShowError.INTERNAL_ERROR,
                "Internal error",
                null,
                e.stackTraceToString()
            )
        }
    }
}
