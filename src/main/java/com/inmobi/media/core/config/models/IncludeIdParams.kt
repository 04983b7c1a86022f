/*
 * A data class with one GPID flag, which is true unless set otherwise.
 */
package com.inmobi.media.core.config.models

import com.inmobi.media.annotations.KeepFieldsAndConstructors

@KeepFieldsAndConstructors
data class IncludeIdParams(
    val GPID: Boolean = true,
)
