/*
 * A data class whose sdkExperiments defaults to an empty map, v to 1 and fv to null.
 */
package com.inmobi.media.core.config.models

import com.inmobi.media.annotations.KeepFieldsAndConstructors

@KeepFieldsAndConstructors
data class RolloutMeta(
    private val v: Int = 1,
    private val fv: String? = null,
    val sdkExperiments: Map<String, Int> = emptyMap(),
)
