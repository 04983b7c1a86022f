package com.unity3d.ads.adplayer

import com.unity3d.ads.core.data.model.AdObject

import kotlinx.coroutines.CoroutineScope

/**
 * Factory for creating DisplayRecoverer instances.
 */
fun interface DisplayRecovererFactory {
    /**
     * Create a new DisplayRecoverer instance.
     *
     * @param opportunityId The opportunity ID for tracking
     * @param adObject The ad object being displayed
     * @param showOptions Display options to use for recovery
     * @param scope Coroutine scope for async operations
     * @return The created DisplayRecoverer instance, or null when recovery is disabled
     */
    fun create(
        opportunityId: String,
        adObject: AdObject?,
        showOptions: AndroidShowOptions,
        scope: CoroutineScope,
    ): DisplayRecoverer?
}
