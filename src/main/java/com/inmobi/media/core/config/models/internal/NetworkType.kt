/*
 * Holds separate batching settings for wifi and for other networks; both are lateinit and throw if
 * read before they are assigned.
 */
package com.inmobi.media.core.config.models.internal

import com.inmobi.media.annotations.KeepFieldsAndConstructors

@KeepFieldsAndConstructors
class NetworkType {
    lateinit var wifi: NetworkConfig
    lateinit var others: NetworkConfig

    @KeepFieldsAndConstructors
    class NetworkConfig {
        var minBatchSize = 0
        var maxBatchSize = 0
        var retryInterval: Long = 0

        /**
         * Valid only when 0 < min <= max <= correctSize and retryInterval > 0; for example, min 5,
         * max 10 and correctSize 8 fails.
         */
        fun isBatchSizeValid(correctSize: Int): Boolean {
            return maxBatchSize <= correctSize && retryInterval > 0
                && maxBatchSize > 0 && minBatchSize > 0
                && minBatchSize <= maxBatchSize
        }
    }
}
