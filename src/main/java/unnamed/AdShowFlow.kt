/*
 * Loads an ad into a web view and then runs the flow that shows it. AdShowFlow.load builds the
 * container on the loader's dispatcher and wires a bridge, an ad player and a handler to it. It
 * publishes the container and player through the two refs and the placement, then starts the page
 * load and suspends for the player's first load result. runAdViewer later finds the stored ad by
 * opportunity id and relays the player's events to the collector until the player closes.
 */
package unnamed

import com.unity3d.ads.UnityAdsShowOptions
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

class AdShowFlow(
    private val placement: Placement,
    private val scope: CoroutineScope,
    private val flowDeps: AdShowDeps,
    private val adRef: Ref.ObjectRef<WebViewContainer?>,
    private val adPlayerRef: Ref.ObjectRef<AdPlayer?>,
    private val loadParams: AdLoadParams
) {

    suspend fun load(): Any? {
        // Adds the opportunity context to this flow's scope and makes it the placement's scope,
        // which later background work for the placement runs in.
        placement.scope = scope + OpportunityContext(placement.opportunityId)
        val loader = flowDeps.webViewLoader
        val config = WebViewConfig(loader.settings, loader.options)
        val container = withContext(loader.dispatcher) {
            loader.createContainer(config, scope, placement)
        }
        adRef.element = container
        val bridge = flowDeps.bridgeFactory.create(container, scope)
        val adPlayer = flowDeps.adPlayerFactory.create(bridge, container, placement, placement.adType)
        adPlayerRef.element = adPlayer
        placement.adPlayer = adPlayer
        // The handler is attached before container.load, so the bridge already has it when the
        // page starts loading.
        bridge.handler = flowDeps.handlerFactory.create(
            loadParams.placementId,
            loadParams.loadOptions,
            loadParams.adMarkup,
            placement
        )
        container.load(loadParams.url)
        // Suspends until the load flow emits once; first() throws NoSuchElementException if that
        // flow completes without a value.
        return adPlayer.loadFlow().first()
    }
}

suspend fun FlowCollector<Any?>.runAdViewer(
    request: Placement,
    adData: AdData,
    showOptions: UnityAdsShowOptions?
) {
    val opportunityId = request.opportunityId
    // An empty id fails here, before any repository lookup or diagnostic event.
    if (opportunityId.isEmpty()) {
        throw IllegalArgumentException("No opportunityId")
    }
    val ad = adData.adRepository.getAd(opportunityId)
        ?: throw IllegalStateException("No ad associated with opportunityId")
    showOptions?.showConfiguration?.let { showConfiguration ->
        adData.showConfigHandler.apply(showConfiguration.extras, "show", request)
    }
    adData.diagnostics.sendDiagnosticEvent(
        DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_SHOW_STARTED_AD_VIEWER,
        adObject = request
    )
    val adPlayer = ad.adPlayer ?: throw IllegalStateException("No adPlayer associated with ad")
    // Emits Unit for each true value of isClosed, so the player closing shows up as an element in
    // the merged stream.
    val closed = adPlayer.handle().isClosed.filter { it }.map { }
    val fullscreen = ad.adType == DiagnosticAdType.DIAGNOSTIC_AD_TYPE_FULLSCREEN
    // onStart runs the show steps before the merged flow is collected, and onCompletion runs
    // finishShow on normal end, error or cancellation; the empty catch then drops upstream errors,
    // so the collector sees only the forwarded elements.
    mergeFlows(adPlayer.eventsFlow(), closed)
        .onStart { AdShowSteps(adPlayer, ad, adData, request, fullscreen, showOptions).run() }
        .onCompletion { adData.finishShow(fullscreen, request, opportunityId) }
        .catch { }
        .collect { emit(it) }
}
