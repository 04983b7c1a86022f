/*
 * Defines the error value that a classifier listener receives on failure: a numeric code paired
 * with a readable message. The companion constants list the codes the classifier reports, numbered
 * 1 through 16. The classifier builds one of these objects each time it delivers a failure, and
 * failures that arrive from an operation reuse the code and message carried by that operation's
 * outcome.
 */
package com.inmobi.ads

/**
 * Describes a failure during on-device InMobi content classification.
 */
class InMobiContentClassificationError(val code: Int, val message: String)  {
    /**
     * The codes are plain Int constants rather than an enum, so a listener can compare the code
     * field of an error directly against these values. Every value here is distinct.
     */
    companion object {
        /** Initialize the InMobi SDK and wait for the init callback before classifying. */
        const val SDK_NOT_INITIALIZED = 1
        /** Content classification is not enabled for this app. */
        const val FEATURE_DISABLED = 2
        /** No usable content. Provide at least one entry with English letters or digits. */
        const val INVALID_INPUT = 3
        /** Too many classification requests are in flight. Retry later. */
        const val ML_BUSY = 4
        /** The classifier was in an invalid state for the request. */
        const val INVALID_STATE = 5
        /** Content can only be classified while the app is in the foreground. */
        const val APP_IN_BACKGROUND = 6
        /** The local model is not available. */
        const val LOCAL_MODEL_UNAVAILABLE = 7
        /** The classification timed out. */
        const val INFERENCE_TIMEOUT = 8
        /** The classification failed. */
        const val INFERENCE_FAILED = 9
        /** The local model returned unusable output. */
        const val INVALID_MODEL_OUTPUT = 10
        /** No matching interest was found. */
        const val NO_INTEREST_FOUND = 11
        /** The classification was cancelled because the app moved to the background. */
        const val CANCELLED_BACKGROUND = 12
        /** An internal error occurred. */
        const val INTERNAL_ERROR = 13
        /** The classification wait timed out before it could start. */
        const val QUEUE_TIMEOUT = 14
        /** The operating system version is not supported. */
        const val UNSUPPORTED_OS = 15
        /** The device does not support on-device classification. */
        const val UNSUPPORTED_DEVICE = 16
    }
}
