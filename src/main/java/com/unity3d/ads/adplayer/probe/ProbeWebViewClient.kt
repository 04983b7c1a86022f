/*
 * Fails the probe on a WebView load error by storing the error text for the failure report and
 * completing the deferred exceptionally, so the probe's await throws.
 */
package com.unity3d.ads.adplayer.probe

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CompletableDeferred

internal class ProbeWebViewClient(
    private val errorReason: AtomicReference<String?>,
    private val result: CompletableDeferred<Unit>,
) : WebViewClient() {
    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError,
    ) {
        // Errors from subresources are ignored; only a main-frame failure ends the probe.
        if (request.isForMainFrame) {
            val reason = error.description.toString()
            errorReason.set(reason)
            result.completeExceptionally(RuntimeException(reason))
        }
    }

    /**
     * This older callback carries no frame information, so every error it reports fails the probe.
     */
    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String,
    ) {
        errorReason.set(description)
        result.completeExceptionally(RuntimeException(description))
    }
}
