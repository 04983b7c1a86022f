/*
 * Builds the init request protobuf sent at session start by combining a fixed device and app
 * profile with the current session state. buildInitRequest fills a fresh builder with identifiers,
 * device details, stored blobs, extras, items and optional capabilities, then hands it to
 * fillSessionState. fillSessionState adds the per-call data: token, network, battery, locales,
 * cookies, config JSON and session ids. createInitRequest runs only that second step on an
 * existing request, so the fixed fields carry over and the session fields are rewritten. Every
 * mutation goes through a builder wrapped in RequestWrapper, and each setter is preceded by
 * copyOnWrite.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.LocaleList
import android.os.SystemClock
import android.telephony.TelephonyManager
import com.unity3d.ads.UnityAds
import org.json.JSONObject
import java.util.Collections
import java.util.Locale
import java.util.Objects

/**
 * Holds no mutable state of its own beyond debugFlag. Every constructor argument is a collaborator
 * that is queried while a request is assembled.
 */
class SessionInitializer(
    val tokenProvider: TokenSource,
    val configRepository: ConfigRepositoryBase,
    val deviceContext: DeviceContext,
    val dataSource: DataSourceHolder,
    val configStore: ConfigStore,
    val suspendLoader: SuspendLoader,
    val identifierProvider: IdentifierProvider,
    val ioScope: IoScope,
    val flagReader: FlagReader,
    val reportProvider: ReportProvider,
    val sessionIdProvider: SessionIdProvider
) {

    /**
     * Read through value in buildInitRequest to set the request's debug field.
     */
    val debugFlag: LazyBoolean =
        LazyBoolean(ConfigBuffer(3))


    /**
     * Rewrites the session-dependent part of a request in place. It reads the device info already
     * on the request, converts it to a builder, layers the dynamic device fields on top and stores
     * it back, so static fields set earlier, such as model or app name, survive. Each optional
     * field is either set or explicitly cleared, so a request reused by createInitRequest never
     * keeps a stale value from its earlier state.
     */
    suspend fun fillSessionState(requestWrapper: RequestWrapper) {
        val token: SessionToken = tokenProvider.fetchToken()
        // In the protobuf-lite builder pattern, copyOnWrite makes the builder's instance private
        // before it is mutated, so a message already returned by build() is not changed
        // afterwards.
        requestWrapper.builder.copyOnWrite()
        (requestWrapper.builder.instance as InitRequest).setSessionToken(token)
        val deviceInfo: Message = (requestWrapper.builder.instance as InitRequest).getDeviceInfo()
        val message: MessageBuilder = deviceInfo.toBuilder() as DeviceInfoBuilder
        val deviceInfoSource: DeviceInfoSource = deviceContext.deviceInfoSource
        val networkOperatorTelephonyManager: TelephonyManager? = deviceInfoSource.telephonyManager()
        // Without a telephony service or operator value, an empty string is sent instead of
        // omitting the field.
        val networkOperator: String = networkOperatorTelephonyManager?.networkOperator ?: ""
        message.copyOnWrite()
        (message.instance as DeviceMessage).setNetworkOperator(networkOperator)
        val context: Context? = AndroidContext.context
        // -1 marks the case where no Android context or configuration is available.
        val uiMode: Int = context?.resources?.configuration?.uiMode ?: -1
        message.copyOnWrite()
        (message.instance as DeviceMessage).setUiMode(uiMode.toLong())
        val batteryLevel: Double = deviceInfoSource.batteryLevel()
        message.copyOnWrite()
        (message.instance as DeviceMessage).setBatteryLevel(batteryLevel)
        val memoryClass: Int = deviceInfoSource.memoryClass()
        message.copyOnWrite()
        (message.instance as DeviceMessage).setMemoryClass(memoryClass)
        // Boot time in epoch seconds
        val epochSeconds: Long = (System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000L
        message.copyOnWrite()
        (message.instance as DeviceMessage).setBootTime(epochSeconds)
        val locale: String = Locale.getDefault().toString()
        message.copyOnWrite()
        (message.instance as DeviceMessage).setLocale(locale)
        val locales: LocaleList? = AndroidContext.context?.resources?.configuration?.locales
        val localeList: ArrayList<String> = arrayListOf<String>()
        // Prefers the user's configured locale list. If that is unavailable, every locale
        // installed on the runtime is sent instead, which can be a much longer list.
        if (locales != null) {
            for (i in 0..<locales.size()) {
                localeList.add(locales.get(i).toString())
            }
        } else {
            val availableLocales: Array<Locale> = Locale.getAvailableLocales()
            for (availableLocale in availableLocales) {
                localeList.add(availableLocale.toString())
            }
        }
        // For example, en_US and fr_FR are joined as "en_US,fr_FR".
        val joinedLocales: String = localeList.joinToString(",")
        message.copyOnWrite()
        (message.instance as DeviceMessage).setLocales(joinedLocales)
        // Maps by ordinal, so reordering the enum changes the result. Ordinal 1 gives "wifi", 2
        // gives "cellular", and anything else, including 0, gives "none".
        val connectionType: String = when (deviceInfoSource.connectionType().ordinal) {
            1 -> 
                "wifi"
            2 -> 
                "cellular"
            else -> 
                "none"
        
        }
        message.copyOnWrite()
        (message.instance as DeviceMessage).setConnectionType(connectionType)
        val deviceInfoMessage: DeviceMessage = message.build() as DeviceMessage
        requestWrapper.builder.copyOnWrite()
        (requestWrapper.builder.instance as InitRequest).setDeviceInfo(deviceInfoMessage)
        val auidBytes: Bytes? = deviceContext.loadCookie()
        if (auidBytes != null) {
            requestWrapper.builder.copyOnWrite()
            (requestWrapper.builder.instance as InitRequest).setAuidBytes(auidBytes)
        } else {
            requestWrapper.builder.copyOnWrite()
            (requestWrapper.builder.instance as InitRequest).clearAuidBytes()
        }
        // Treats a missing and an empty preference alike: both clear the auid field.
        val auid: String? = DimensionUtil.readPreference("supersonic_shared_preferen", "auid")
        if (!(auid == null || auid.length == 0)) {
            requestWrapper.builder.copyOnWrite()
            (requestWrapper.builder.instance as InitRequest).setAuid(auid)
        } else {
            requestWrapper.builder.copyOnWrite()
            (requestWrapper.builder.instance as InitRequest).clearAuid()
        }
        val sessionBytes: Bytes = (configRepository as RequestSource).loadSessionBytes()
        // An empty session byte string is treated as absent and clears the field.
        if (!sessionBytes.isEmpty()) {
            requestWrapper.builder.copyOnWrite()
            (requestWrapper.builder.instance as InitRequest).setSessionBytesResult(sessionBytes)
        } else {
            requestWrapper.builder.copyOnWrite()
            (requestWrapper.builder.instance as InitRequest).clearSessionBytes()
        }
        val switcher: DataSourceSwitcher = dataSource.switcher
        val data: JSONObject? = switcher.secondary.data
        // Config JSON is produced only when the secondary source holds data. The transformer then
        // applies it to the primary snapshot, and the result is sent as a string.
        val configJson: String? = if (data != null) {
            JsonTransformer(data, 20).transform(switcher.primary.snapshot()).toString()
        } else {
            null
        }
        if (configJson != null) {
            requestWrapper.builder.copyOnWrite()
            (requestWrapper.builder.instance as InitRequest).setConfigJson(configJson)
        } else {
            requestWrapper.builder.copyOnWrite()
            (requestWrapper.builder.instance as InitRequest).clearConfigJson()
        }
        val userId: String? = UnityAds.getUserIdentifier()
        if (userId != null) {
            requestWrapper.builder.copyOnWrite()
            (requestWrapper.builder.instance as InitRequest).setUserId(userId)
        } else {
            requestWrapper.builder.copyOnWrite()
            (requestWrapper.builder.instance as InitRequest).clearUserId()
        }
        val sessionId: String? = sessionIdProvider.sessionId()
        if (sessionId != null) {
            // The session id is sent as UTF-8 bytes rather than as a string field.
            val sessionIdBytes: LiteralBytes = Bytes.fromUtf8(sessionId)
            requestWrapper.builder.copyOnWrite()
            (requestWrapper.builder.instance as InitRequest).setSessionIdBytes(sessionIdBytes)
        } else {
            requestWrapper.builder.copyOnWrite()
            (requestWrapper.builder.instance as InitRequest).clearSessionId()
        }
    }

    /**
     * Builds a complete request from scratch. Static identifiers and the device profile are set
     * first, then stored blobs, extras, items, the privacy value, the identifier, capabilities and
     * metadata. fillSessionState must run last, because it merges into the device info set here;
     * called earlier, the later setDeviceInfo would overwrite its dynamic fields.
     */
    suspend fun buildInitRequest(): InitRequest {
        val gmsBuilder: InitRequestBuilder = InitRequest.newBuilder()
        val requestWrapper: RequestWrapper = RequestWrapper(gmsBuilder)
        val debugValue: Boolean = debugFlag.value
        gmsBuilder.copyOnWrite()
        (gmsBuilder.instance as InitRequest).setDebug(debugValue)
        val appInfo: AppInfo = deviceContext.appInfo
        val instanceId: String = appInfo.readInstanceId()
        requestWrapper.builder.copyOnWrite()
        (requestWrapper.builder.instance as InitRequest).setInstanceId(instanceId)
        // Only a present extraId is written. Unlike fillSessionState, nothing is cleared here
        // because the builder starts empty.
        val extraId: String? = deviceContext.extraId
        if (extraId != null) {
            requestWrapper.builder.copyOnWrite()
            (requestWrapper.builder.instance as InitRequest).setExtraId(extraId)
        }
        val requestSource: RequestSource = configRepository as RequestSource
        // The cache result is cast directly to Bytes and set unconditionally, so a non-Bytes value
        // fails with a ClassCastException.
        val chunkBytes: Bytes = requestSource.cache.read() as Bytes
        requestWrapper.builder.copyOnWrite()
        (requestWrapper.builder.instance as InitRequest).setSessionChunk(chunkBytes)
        val deviceMessageBuilder: MessageBuilder = DeviceMessage.newBuilder()
        val appName = appInfo.appName()
        deviceMessageBuilder.copyOnWrite()
        (deviceMessageBuilder.instance as DeviceMessage).setAppName(appName)
        // Each Build value falls back to an empty string when the platform reports null.
        val model: String = Build.MODEL ?: ""
        deviceMessageBuilder.copyOnWrite()
        (deviceMessageBuilder.instance as DeviceMessage).setModel(model)
        val manufacturer: String = Build.MANUFACTURER ?: ""
        deviceMessageBuilder.copyOnWrite()
        (deviceMessageBuilder.instance as DeviceMessage).setManufacturer(manufacturer)
        val osVersion: String = Build.VERSION.RELEASE ?: ""
        deviceMessageBuilder.copyOnWrite()
        (deviceMessageBuilder.instance as DeviceMessage).setOsVersion(osVersion)
        val appVersionCode: Long = appInfo.versionCode.value.toLong()
        deviceMessageBuilder.copyOnWrite()
        (deviceMessageBuilder.instance as DeviceMessage).setAppVersionCode(appVersionCode)
        val appUpdateTime: Long = appInfo.updateTime.value.toLong()
        deviceMessageBuilder.copyOnWrite()
        (deviceMessageBuilder.instance as DeviceMessage).setAppUpdateTime(appUpdateTime)
        val appId: String = appInfo.appId.value
        deviceMessageBuilder.copyOnWrite()
        (deviceMessageBuilder.instance as DeviceMessage).setAppId(appId)
        val deviceMessage: DeviceMessage = deviceMessageBuilder.build() as DeviceMessage
        requestWrapper.builder.copyOnWrite()
        (requestWrapper.builder.instance as InitRequest).setDeviceInfo(deviceMessage)
        val payload: Bytes = requestSource.loadChunk()
        // An empty chunk is skipped rather than sent as an empty field.
        if (!payload.isEmpty()) {
            requestWrapper.builder.copyOnWrite()
            (requestWrapper.builder.instance as InitRequest).setChunkBytes(payload)
        }
        // Installation and mega session ids come from the same store and are each sent as UTF-8
        // bytes only when present.
        val installationId: String? = requestSource.store.lookup("unity_connect.installation_id")
        if (installationId != null) {
            val installationIdBytes: LiteralBytes = Bytes.fromUtf8(installationId)
            requestWrapper.builder.copyOnWrite()
            (requestWrapper.builder.instance as InitRequest).setInstallationIdBytes(installationIdBytes)
        }
        val megaSessionId: String? = requestSource.store.lookup("unity_connect.mega_session_id")
        if (megaSessionId != null) {
            val megaSessionIdBytes: LiteralBytes = Bytes.fromUtf8(megaSessionId)
            requestWrapper.builder.copyOnWrite()
            (requestWrapper.builder.instance as InitRequest).setMegaSessionIdBytes(megaSessionIdBytes)
        }
        val payload1: String? = appInfo.readPayload()
        // Null and empty payloads are both treated as absent.
        val extraValue: String? = if (payload1 == null || payload1.length == 0) null else payload1
        if (extraValue != null) {
            requestWrapper.builder.copyOnWrite()
            (requestWrapper.builder.instance as InitRequest).setExtraString(extraValue)
        }
        val config = requestSource.payload
        if (config != null) {
            val map = config.map
            if (map != null) {
                // The source map is copied into a LinkedHashMap, which keeps the key order and
                // leaves the source map unchanged. Removing "uads_init_blob" from the copy routes
                // that entry to uadsInitBlob instead of the extras map.
                val extras = LinkedHashMap(map)
                val removed: String? = extras.remove("uads_init_blob") as String?
                if (removed != null) {
                    val initBlob: LiteralBytes = Bytes.fromUtf8(removed)
                    (requestWrapper::uadsInitBlob).set(initBlob)
                }
                Collections.unmodifiableMap((requestWrapper.builder.instance as InitRequest).getExtrasMap())
                // putAll adds to any extras already on the builder. Keys that already exist are
                // overwritten by the config values.
                requestWrapper.builder.copyOnWrite()
                (requestWrapper.builder.instance as InitRequest).getMutableExtrasMap().putAll(extras)
            }
        }
        val readOnlyList: ReadOnlyList = ReadOnlyList(
            Objects.requireNonNull(
                Collections.unmodifiableList((requestWrapper.builder.instance as InitRequest).getItemsList())
            )
        )
        // When the gate is open, the items are computed on the IO dispatcher and the call suspends
        // until they are ready. Otherwise EmptyValue.INSTANCE is added instead.
        val gateOpen: Boolean = ioScope.gate.check()
        val items: Iterable<*> = if (gateOpen) {
            CoroutineRunner.runWithContext(
                    ioScope.dispatcher,
                    InitBlock(ioScope, null, 3)
                ) as Iterable<*>
        } else {
            EmptyValue.INSTANCE as Iterable<*>
        }
        requestWrapper.builder.copyOnWrite()
        (requestWrapper.builder.instance as InitRequest).addAllItems(items)
        // Used as a fallback: the string in configStore becomes the init blob only when the
        // request does not already carry the uads field. A stored value that is not a String is
        // ignored.
        if (!(requestWrapper.builder.instance as InitRequest).hasUadsField()) {
            val storedValue: Any? = (configStore.store as ValueStore).get(configStore.key as String)
            val storedBlob: String? = storedValue as? String
            if (storedBlob != null) {
                val initBlob: LiteralBytes = Bytes.fromUtf8(storedBlob)
                (requestWrapper::uadsInitBlob).set(initBlob)
            }
        }
        // A privacy value is loaded only when the request does not yet have its result field. A
        // null load leaves the field untouched.
        if (!(requestWrapper.builder.instance as InitRequest).hasResultField()) {
            val responseBody: PrivacyValue? = suspendLoader.load()
            if (responseBody != null) {
                requestWrapper.builder.copyOnWrite()
                (requestWrapper.builder.instance as InitRequest).setResultValue(responseBody)
            }
        }
        // The identifier is resolved and sent only when the repository's flags enable it, and only
        // if the resolved id is non-null.
        if (requestSource.config().flags().isEnabled) {
            val id: String? = identifierProvider.lazy.value as String?
            if (id != null) {
                requestWrapper.builder.copyOnWrite()
                (requestWrapper.builder.instance as InitRequest).setIdentifier(id)
            }
        }
        val flagText: String? = flagReader.read("reportCapabilities")
        // Only the exact strings "true" and "false" count; any other text, including null or
        // "True", falls through to the stored flags.
        var reportCapabilities: Boolean? = when (flagText) {
            "true" -> 
                java.lang.Boolean.TRUE
            "false" -> 
                java.lang.Boolean.FALSE
            else -> 
                null
        
        }
        if (reportCapabilities == null) {
            // Fall back to the stored flags object
            val storedFlags: JSONObject? =
                (flagReader.store as ValueStore).get(flagReader.key as String) as? JSONObject
            // A missing key leaves the flag null, and null is treated like false below.
            reportCapabilities = if (storedFlags != null && storedFlags.has("reportCapabilities")) {
                storedFlags.optBoolean("reportCapabilities")
            } else {
                null
            }
        }
        // Capabilities are attached only for an explicit true, whether from the flag text or the
        // stored JSON.
        if (reportCapabilities == true) {
            val metricsBuilder: MessageBuilder = CapabilitiesMessage.newBuilder()
            val metricsValue: CapabilitiesValue = reportProvider.capabilities.value as CapabilitiesValue
            metricsBuilder.copyOnWrite()
            (metricsBuilder.instance as CapabilitiesMessage).setCapabilities(metricsValue)
            val perfStats: CapabilitiesMessage = metricsBuilder.build() as CapabilitiesMessage
            requestWrapper.builder.copyOnWrite()
            (requestWrapper.builder.instance as InitRequest).setCapabilitiesMessage(perfStats)
        }
        val metadata: String = appInfo.metadata.value as String
        // Empty metadata is treated as absent and not sent.
        val requestMetadata: String? = if (metadata.length <= 0) null else metadata
        if (requestMetadata != null) {
            requestWrapper.builder.copyOnWrite()
            (requestWrapper.builder.instance as InitRequest).setMetadata(requestMetadata)
        }
        // Adds the session-dependent fields on top of everything set above before the final build.
        fillSessionState(requestWrapper)
        return requestWrapper.builder.build() as InitRequest
    }

    /**
     * Refreshes an existing request. It copies the request into a builder and rewrites only the
     * session fields, so identifiers, extras and items from the given request are kept. The input
     * request itself is not changed.
     */
    suspend fun createInitRequest(request: InitRequest): InitRequest {
        val builder2: InitRequestBuilder = request.toBuilder() as InitRequestBuilder
        val requestWrapper: RequestWrapper = RequestWrapper(builder2)
        fillSessionState(requestWrapper)
        return requestWrapper.builder.build() as InitRequest
    }
}
