/*
 * Caches a placement's native assets and reports how long the caching took. Required assets are
 * cached concurrently and awaited. The outcome becomes a failure reason or null, a success or
 * failure timing metric is sent, and on success the remaining assets are cached in the background
 * in the placement's scope.
 */
package unnamed

import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class NativeAssetCache(
    private val store: NativeAssetStore,
    private val diagnostics: NativeAssetDiagnostics
) {

    suspend fun cacheAssets(placement: Placement, assets: List<NativeAsset>): Boolean {
        val started = TimeSource.Monotonic.markNow()
        val required = ArrayList<NativeAsset>()
        val deferred = ArrayList<NativeAsset>()
        for (asset in assets) {
            if (asset.isRequired) {
                required.add(asset)
            } else {
                deferred.add(asset)
            }
        }
        // Cancellation is rethrown so it is not counted as a cache failure. Any other throwable
        // ends coroutineScope, which cancels the sibling jobs, and is kept as a failure.
        val result = try {
            Result.success(coroutineScope {
                required.map { asset -> async { store.cache(asset, placement) } }.awaitAll()
            })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        val error = result.exceptionOrNull()
        val reason = if (error == null) {
            // With no exception, the first AssetCacheFailure result supplies the reason. An empty
            // required list gives no results, so the reason is null and the call reports success.
            result.getOrThrow().filterIsInstance<AssetCacheFailure>().firstOrNull()?.reason?.name
        } else {
            // An IOException with no message, for example, gives the reason "IOException".
            error.message ?: error.javaClass.simpleName
        }
        val duration = started.elapsedNow().toDouble(DurationUnit.MILLISECONDS)
        if (reason == null) {
            diagnostics.sendMetric("native_asset_cache_success_time", duration, adObject = placement)
            // Assets that are not required are cached in the background.
            for (asset in deferred) {
                // These jobs are not awaited and do not change the return value.
                placement.scope.launch { store.cache(asset, placement) }
            }
        } else {
            diagnostics.sendMetric(
                "native_asset_cache_failure_time",
                duration,
                tags = mapOf("reason_debug" to reason),
                adObject = placement
            )
        }
        return reason == null
    }
}
