/*
 * Gives page JavaScript an onSuccess call that completes the probe's deferred; later calls change
 * nothing.
 */
package com.unity3d.ads.adplayer.probe

import android.webkit.JavascriptInterface

import kotlinx.coroutines.CompletableDeferred

internal class ProbeJsBridge(
    private val result: CompletableDeferred<Unit>,
) {
    @JavascriptInterface
    fun onSuccess() {
        result.complete(Unit)
    }
}
