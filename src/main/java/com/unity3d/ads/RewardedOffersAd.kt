/*
 * Wraps a loaded ad object as a public rewarded-offers ad, with a static load entry point and an
 * instance show method. Loading runs in a registry-resolved "load_scope" coroutine. It builds a
 * configuration tagged as rewarded offers, gives the request a fresh random object id and hands an
 * internal listener to the SDK implementation, which wraps the resulting ad object in a new
 * instance. Showing runs in "show_scope": it copies the caller's configuration onto the shared ad
 * object, picks an activity and translates the SDK's show callbacks into calls on the public
 * listener. Construction also watches the ad object's state so the expiry listener fires at most
 * once.
 */
package com.unity3d.ads

import android.content.Context
import com.unity3d.ads.core.data.datasource.CurrentActivityDataSource
import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.data.model.AdObjectState
import com.unity3d.ads.core.data.model.ShowConfigurationInternal
import com.unity3d.ads.core.data.model.LoadAdType
import com.unity3d.ads.core.data.model.LoadConfigurationInternal
import com.unity3d.ads.core.data.model.Listeners
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.InternalLoadListener
import com.unity3d.ads.core.domain.SafeCallbackInvoke
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.extensions.toUUID
import com.unity3d.services.UnityAdsSDK
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.core.di.ServiceKey
import com.unity3d.services.core.di.ServiceProvider
import com.unity3d.services.core.misc.Utilities
import gatewayprotocol.v1.ErrorOuterClass
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

@UnityAdsExperimental
public class RewardedOffersAd
/**
 * Both values are held for the instance's whole life; adObject is shared with the SDK, and show
 * writes into it.
 */
internal constructor(private val adObject: AdObject, private val safeCallbackInvoke: SafeCallbackInvoke) {

    // Read only when expiry is observed, so a listener assigned after construction but before
    // expiry still gets the callback; null means expiry goes unreported.
    public var onAdExpired: AdExpiredListener<RewardedOffersAd>? = null
        set(value) {
            field = value
        }

    init {
        // Notify the expired listener once the ad object reaches the EXPIRED state
        val scope = adObject.adPlayer?.scope
        // When the ad object has no player, the scope is null, no watcher is launched and
        // onAdExpired never fires for this instance.
        scope?.launch {
            // take(1) ends collection after the first EXPIRED value, so repeated EXPIRED emissions
            // still yield a single callback.
            adObject.state
                .filter { it == AdObjectState.EXPIRED }
                .take(1)
                .collect { safeCallbackInvoke { onAdExpired?.onAdExpired(this@RewardedOffersAd) } }
        }
    }

    public companion object {
        @JvmStatic
        public fun load(configuration: LoadConfiguration, listener: LoadListener<RewardedOffersAd>) {
            // The resolve and cast happen before runCatching, so a failure here is not reported to
            // the listener.
            val loadScope = ServiceProvider.getRegistry().resolveService(ServiceKey("load_scope", CoroutineScope::class)) as CoroutineScope
            loadScope.launch {
                // Any throw while building the request or calling load lands in onFailure and is
                // reported as a load failure.
                runCatching {
                    // toMap copies the extras, so later changes to the caller's map don't alter
                    // this request.
                    val loadConfiguration = LoadConfigurationInternal(
                        configuration.placementId,
                        null,
                        null,
                        null,
                        configuration.extras.toMap(),
                        LoadAdType.REWARDED_OFFERS
                    )

                    // Each load call gets its own random id, even for the same placement.
                    val uuid = UUID.randomUUID()
                    val loadOptions = UnityAdsLoadOptions().apply {
                        this.objectId = uuid.toString()
                        this.loadConfiguration = loadConfiguration
                    }

                    val internalListener = object : InternalLoadListener {
                        override fun onAdLoaded(adObject: AdObject) {
                            // SafeCallbackInvoke is resolved only on success and passed to each
                            // new ad through its constructor.
                            val safeCallbackInvoke = ServiceProvider.getRegistry().resolveService(ServiceKey(instanceClass = SafeCallbackInvoke::class)) as SafeCallbackInvoke
                            listener.onAdLoaded(RewardedOffersAd(adObject, safeCallbackInvoke), null)
                        }

                        override fun onAdLoadFail(error: UnityAdsError) {
                            // Failure reuses onAdLoaded with a null ad and a non-null error;
                            // success passes the ad with a null error, so listeners tell outcomes
                            // apart by which argument is null.
                            listener.onAdLoaded(null, error)
                        }
                    }

                    UnityAdsImplementation.getInstance().load(
                        configuration.placementId,
                        loadOptions,
                        internalListener
                    )
                }.onFailure { e ->
                    Utilities.wrapCustomerListener { notifyLoadFailed(listener, e) }
                }
            }
        }

        /**
         * Every unexpected throwable becomes PUBLIC_ERROR_CODE_INIT_UNKNOWN with its message
         * appended; a null message shows up as the text "null".
         */
        private fun notifyLoadFailed(listener: LoadListener<RewardedOffersAd>, e: Throwable) {
            listener.onAdLoaded(
                null,
                UnityAdsError(
                    ErrorOuterClass.PublicErrorCode.PUBLIC_ERROR_CODE_INIT_UNKNOWN.number,
                    "Unity Ads SDK load failed due to unexpected error: ${e.message}"
                )
            )
        }
    }

    // Returns at once; the work runs later in show_scope. With a null listener no callbacks are
    // delivered, and with a null configuration the extras default to empty.
    public fun show(
        context: Context?,
        configuration: ShowConfiguration? = null,
        listener: RewardedOffersShowListener? = null
    ) {
        val showScope = ServiceProvider.getRegistry().resolveService(
            ServiceKey("show_scope", CoroutineScope::class)
        ) as CoroutineScope

        showScope.launch {
            val showConfigurationInternal = ShowConfigurationInternal(
                configuration?.customRewardString,
                configuration?.extras ?: emptyMap()
            )

            val showOptions = UnityAdsShowOptions().apply {
                // The object id comes from the ad object's opportunity id rather than a new UUID,
                // tying this show to the loaded object.
                objectId = adObject.opportunityId.toUUID().toString()
                this.showConfiguration = showConfigurationInternal
            }

            // These writes reach the shared ad object before the SDK show call; a null
            // configuration clears both fields.
            adObject.showConfiguration = configuration
            adObject.playerServerId = configuration?.customRewardString

            val currentActivityDataSource = ServiceProvider.getRegistry().resolveService(ServiceKey(instanceClass = CurrentActivityDataSource::class)) as CurrentActivityDataSource
            val sendDiagnosticEvent = ServiceProvider.getRegistry().resolveService(ServiceKey(instanceClass = SendDiagnosticEvent::class)) as SendDiagnosticEvent
            val sessionRepository = ServiceProvider.getRegistry().resolveService(ServiceKey(instanceClass = SessionRepository::class)) as SessionRepository
            val activity = currentActivityDataSource.currentActivity
            commitExtras(context, activity, configuration)
            val targetActivity = resolveEffectiveActivity(context, activity, adObject, sendDiagnosticEvent, sessionRepository)
            // Held weakly so the ad object doesn't keep the activity alive; a null result leaves
            // no activity set.
            adObject.activity = targetActivity?.let(::WeakReference)

            val sdk = UnityAdsSDK()
            sdk.show(adObject.placementId, showOptions, object : Listeners {
                override fun onClick(placementId: String) {
                    listener?.onClicked(this@RewardedOffersAd)
                }

                override fun onComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
                    // As an expression, this when must cover both completion states, so a new
                    // state would stop compilation here.
                    val completionState = when (state) {
                        UnityAds.UnityAdsShowCompletionState.COMPLETED -> ShowFinishState.COMPLETED
                        UnityAds.UnityAdsShowCompletionState.SKIPPED -> ShowFinishState.SKIPPED
                    }
                    listener?.onCompleted(this@RewardedOffersAd, completionState)
                }

                override fun onError(placementId: String, error: UnityAds.UnityAdsShowError, message: String) {
                    // Only timeout, expiry and already-showing get their own codes; any other show
                    // error maps to PUBLIC_ERROR_CODE_SHOW_INTERNAL. The text given to the
                    // listener is derived from the mapped code.
                    val code = when (error) {
                        UnityAds.UnityAdsShowError.TIMEOUT -> ErrorOuterClass.PublicErrorCode.PUBLIC_ERROR_CODE_TIMEOUT
                        UnityAds.UnityAdsShowError.EXPIRED -> ErrorOuterClass.PublicErrorCode.PUBLIC_ERROR_CODE_SHOW_EXPIRED
                        UnityAds.UnityAdsShowError.ALREADY_SHOWING -> ErrorOuterClass.PublicErrorCode.PUBLIC_ERROR_CODE_SHOW_ALREADY_SHOWN
                        else -> ErrorOuterClass.PublicErrorCode.PUBLIC_ERROR_CODE_SHOW_INTERNAL
                    }
                    listener?.onFailed(this@RewardedOffersAd, UnityAdsError(code.number, getShowErrorMsg(code)))
                }

                // Left-application and reward events have no public callback here.
                override fun onLeftApplication(placementId: String) = Unit
                override fun onRewarded(placementId: String) = Unit
                override fun onStart(placementId: String) {
                    listener?.onStarted(this@RewardedOffersAd)
                }
            })
        }
    }

}
