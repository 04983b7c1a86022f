/*
 * Checks whether a WebView can run JavaScript and how long that takes, then reports the result as
 * a diagnostic event. invoke launches runProbe on the main dispatcher in the SDK scope. runProbe
 * builds a throwaway WebView that loads an inline page whose script calls the WVProbe bridge.
 * ProbeJsBridge completes a shared deferred on success, and ProbeWebViewClient fails it on a load
 * error, storing the reason. The timing or the failure is sent on the IO dispatcher, and the
 * WebView is torn down in every case.
 */
package com.unity3d.ads.adplayer.probe

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView

import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.extensions.elapsedMillis

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import kotlin.time.TimeSource

internal class AndroidWebViewProbe(
    private val context: Context,
    private val sendDiagnosticEvent: SendDiagnosticEvent,
    private val sdkScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) : WebViewProbe {

    @SuppressLint("SetJavaScriptEnabled")
    override operator fun invoke() {
        // WebView must be created and driven on the main thread.
        sdkScope.launch(context = mainDispatcher) {
            runProbe()
        }
    }

    private suspend fun runProbe() {
        val errorReason = AtomicReference<String?>(null)
        val result = CompletableDeferred<Unit>()
        val startTime = TimeSource.Monotonic.markNow()

        var webView: WebView? = null
        try {
            webView = WebView(context).apply {
                settings.javaScriptEnabled = true
                addJavascriptInterface(ProbeJsBridge(result), "WVProbe")
                webViewClient = ProbeWebViewClient(errorReason, result)
                loadData(
                    "<html><script>if(1+1===2){WVProbe.onSuccess();}</script></html>",
                    "text/html",
                    "UTF-8",
                )
            }
            // Returns null after 5000 ms with no callback. If the client completed the deferred
            // exceptionally, await throws and control goes to the catch block.
            val javascriptResult = withTimeoutOrNull(5000L) {
                result.await()
            }
            // A probe that timed out is reported as -1.
            val probeTime = if (javascriptResult != null) startTime.elapsedMillis() else -1.0
            withContext(ioDispatcher) {
                sendDiagnosticEvent("native_webview_probe_time", probeTime)
            }
        } catch (e: Exception) {
            // Prefers the reason recorded by the client, then the exception message.
            val failureReason = errorReason.get() ?: e.message ?: "unknown"
            withContext(ioDispatcher) {
                sendDiagnosticEvent(
                    "native_webview_probe_failure", null, mapOf("reason" to failureReason),
                )
            }
        } finally {
            // The bridge is detached before destroy so the page can no longer reach it.
            webView?.removeJavascriptInterface("WVProbe")
            webView?.destroy()
        }
    }
}
