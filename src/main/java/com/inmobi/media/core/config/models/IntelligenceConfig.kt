/*
 * Models the "intelligence" config, which is always enabled and nests the on-device ML settings.
 * OnDeviceMl holds a ContentClassifier and Download limits, and the classifier holds the InmobiMl
 * and Gemini switches along with limits for Pub content and ad requests. Every property has a
 * default and a private setter, so outside code can only read values. Some getters turn
 * out-of-range stored values back into defaults instead of rejecting them.
 */
package com.inmobi.media.core.config.models

import android.os.Build
import com.inmobi.media.annotations.KeepFieldsAndConstructors

@KeepFieldsAndConstructors
class IntelligenceConfig : Config() {

    override val configName: String
        get() = "intelligence"

    override val isEnabled: Boolean get() = true

    /**
     * Root of the on-device ML settings and the only section this config exposes besides its name
     * and enabled flag.
     */
    var onDeviceMl = OnDeviceMl()
        private set

    /**
     * The top-level featureEnabled gates both classifiers, so isInmobiMlActive and isGeminiActive
     * are false whenever it is off, whatever each classifier's own enabled flag says.
     */
    @KeepFieldsAndConstructors
    class ContentClassifier {
        var featureEnabled = false
            private set
        var inmobiML = InmobiMl()
            private set
        var gemini = Gemini()
            private set
        var pub = Pub()
            private set
        var adRequest = AdRequest()
            private set
        /**
         * Queue limits default to one pending request, a 2000 ms wait and a 5000 ms timeout.
         */
        var maxPendingRequests = 1
            private set
        var maxQueueWaitMs = 2000L
            private set
        var timeoutMs = 5000L
            private set

        /**
         * Returns true if the feature and the InmobiMl classifier are both enabled.
         */
        val isInmobiMlActive: Boolean
            get() = featureEnabled && inmobiML.enabled

        /**
         * Returns true if the feature and the Gemini classifier are both enabled.
         */
        val isGeminiActive: Boolean
            get() = featureEnabled && gemini.enabled
    }

    @KeepFieldsAndConstructors
    class OnDeviceMl {

        private companion object {
            /**
             * Matches exactly 64 hexadecimal characters in either case, so a 63-character or
             * non-hex sha256 fails validation.
             */
            private val SHA256_REGEX = Regex("^[0-9a-fA-F]{64}$")
        }

        var contentClassifier = ContentClassifier()
            private set

        var download = Download()
            private set

        /**
         * Shortcut to the InmobiMl Android model, which is null when the model map has no entry
         * for the Android key.
         */
        val model get() = contentClassifier.inmobiML.androidModel

        /**
         * Returns true if the feature and the InmobiMl classifier are both enabled.
         */
        fun isContentClassifierReady(): Boolean {
            return contentClassifier.isInmobiMlActive
        }

        /**
         * Returns true when the InmobiMl classifier is inactive, or when its model
         * and the download settings are usable.
         */
        fun isConfigValid(): Boolean {
            // An inactive classifier has nothing to check, so it always counts as valid; an active
            // one without an Android model is invalid.
            if (!contentClassifier.isInmobiMlActive) return true
            val model = contentClassifier.inmobiML.androidModel ?: return false
            return model.modelId.isNotBlank()
                && model.version.isNotBlank()
                && model.url.startsWith("https://", ignoreCase = true)
                && model.sha256.matches(SHA256_REGEX)
                && download.maxDownloadBytes > 0
                && download.maxUncompressedBytes > 0
                && download.maxAttempts > 0
                && download.retryBackoffSeconds >= 0
                && download.downloadTimeoutSeconds > 0
                && download.downloadConnectTimeoutSeconds > 0
        }
    }

    @KeepFieldsAndConstructors
    class InmobiMl {

        private companion object {
            @Deprecated("Use OS-specific model directly")
            const val ANDROID_MODEL_KEY = "a"
        }

        var enabled = false
            private set
        private var model: Map<String, Model> = HashMap()

        /**
         * @return [Model] declared for android
         */
        val androidModel get() = model[ANDROID_MODEL_KEY]

        var timeoutPerEntryMs = 500L
            private set
    }

    @KeepFieldsAndConstructors
    class Download {
        /**
         * Defaults are 10 MiB compressed and 20 MiB uncompressed, that is 10485760 and 20971520
         * bytes.
         */
        var maxDownloadBytes = 10L * 1024 * 1024
            private set
        var maxUncompressedBytes = 20L * 1024 * 1024
            private set
        var maxAttempts = 3
            private set
        var retryBackoffSeconds = 60
            private set

        /**
         * A stored value at or below zero reads as 60, so a configured 0 or -5 becomes a 60-second
         * timeout.
         */
        var downloadTimeoutSeconds = 60
            get() = when {
                field <= 0 -> 60
                field > Int.MAX_VALUE -> Int.MAX_VALUE
                else -> field
            }
            private set

        /**
         * Uses the same fallback as the download timeout: zero or a negative value reads as 60.
         */
        var downloadConnectTimeoutSeconds = 60
            get() = if (field <= 0) 60 else field
            private set
    }

    @KeepFieldsAndConstructors
    class Model {
        var purge = false
            private set
        var purgeTS = 0L
            private set

        var modelId = ""
            private set
        var version = ""
            private set
        var url = ""
            private set
        var sha256 = ""
            private set

        /**
         * Only finite values from 0 to 1 are read back: NaN, 1.5 or -0.2 read as 0.0, while 0.7
         * stays 0.7.
         */
        var minConfidence: Float = 0.0f
            get() = if (field.isFinite() && field in 0.0f..1.0f) field else 0.0f
            private set

        var minOSVersion = Build.VERSION_CODES.N
            private set
    }

    companion object {
        /**
         * Both tokens appear in the default chat prompt, where they mark the places for the
         * catalog and query text.
         */
        const val IAB_PROMPT_CATALOG_PLACEHOLDER = "{{CATALOG}}"
        const val IAB_PROMPT_QUERY_PLACEHOLDER = "{{QUERY}}"

        /**
         * Asks for two lines, IAB=<id> and KEYWORDS=<list>, with NONE when no catalog category
         * fits.
         */
        private val DEFAULT_CHAT_SIGNAL_PROMPT =
            "You analyze one short user chat query for a mobile ad request.\n" +
                "Choose at most one IAB category ID from the catalog below that best matches the\n" +
                "query, or NONE if nothing matches. Extract a few related keywords that do not repeat\n" +
                "the user's own words.\n" +
                "Return exactly two lines in this format:\n" +
                "IAB=<id>\nKEYWORDS=<comma-separated keywords>\n\n" +
                "Catalog:\n{{CATALOG}}\n\nChat user query:\n{{QUERY}}"

        fun getDefaultChatSignalPrompt(): String = DEFAULT_CHAT_SIGNAL_PROMPT
    }

    /**
     * Limits for Pub content: the number of entries, characters and keywords per entry, and
     * whether input keywords are excluded.
     */
    @KeepFieldsAndConstructors
    class Pub {
        var maxContentEntries = 5
            private set
        var maxCharsPerEntry = 1_000
            private set
        var maxKeywordsPerEntry = 3
            private set
        var excludeInputKeywords = true
            private set
    }

    @KeepFieldsAndConstructors
    class AdRequest {
        var enabled = false
            private set
        var maxKeywords = 5
            private set
        var maxCategories = 5
            private set
    }

    @KeepFieldsAndConstructors
    class Gemini {
        var enabled = false
            private set
        var timeoutPerEntryMs = 1_000L
            private set
        /**
         * Starts as the built-in chat prompt, which getDefaultChatSignalPrompt also returns.
         */
        var promptTemplate = DEFAULT_CHAT_SIGNAL_PROMPT
            private set
        /**
         * Empty by default; each entry pairs an id with a name.
         */
        var catalog: List<CatalogEntry> = ArrayList()
            private set
    }

    @KeepFieldsAndConstructors
    class CatalogEntry {
        var id = ""
            private set
        var name = ""
            private set
    }
}
