/*
 * Opens a URL for an ad by building an intent and then either starting it directly or handing it
 * to the fullscreen ad player. Banner ads start the activity from the stored context and report
 * whether the launch threw. Other ad types post an OpenUrl message to the shared displayMessages
 * flow. They then suspend until an OpenUrlResult with the same opportunity id arrives, and return
 * its success flag.
 */
package com.unity3d.ads.core.domain

import android.content.Context
import android.content.Intent
import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer
import com.unity3d.ads.adplayer.DisplayMessage
import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.extensions.toUUID
import gatewayprotocol.v1.DiagnosticEventRequestOuterClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

internal class AndroidHandleOpenUrl(private val context: Context, private val intentCreation: IntentCreation) :
    HandleOpenUrl {
    override suspend operator fun invoke(
        adObject: AdObject,
        url: String,
        packageName: String,
        action: String,
        extras: Map<String, Any>?,
        useActivityForResult: Boolean
    ): Boolean {

        val intent = intentCreation.invoke(url, packageName, action, extras)

        return when (adObject.adType) {
            DiagnosticEventRequestOuterClass.DiagnosticAdType.DIAGNOSTIC_AD_TYPE_BANNER -> {
                // The new-task flag is needed because the stored context is a plain Context and
                // may not be an activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                runCatching {
                    context.startActivity(intent)
                }.isSuccess
            }
            else -> {
                AndroidFullscreenWebViewAdPlayer.displayMessages.onSubscription {
                    // The message is emitted only once collection has begun, so the player's reply
                    // cannot arrive before this collector is listening.
                    CoroutineScope(coroutineContext).launch {
                        AndroidFullscreenWebViewAdPlayer.displayMessages.emit(
                            DisplayMessage.OpenUrl(
                                opportunityId = adObject.opportunityId.toUUID().toString(),
                                intent = intent,
                                forResult = useActivityForResult
                            )
                        )
                    }
                }.filter {
                    // Results for other opportunities are skipped; if no matching result ever
                    // arrives, this call stays suspended.
                    it is DisplayMessage.OpenUrlResult && it.opportunityId == adObject.opportunityId.toUUID().toString()
                }.first().let {
                    it as DisplayMessage.OpenUrlResult
                    it.success
                }
            }
        }
    }
}
