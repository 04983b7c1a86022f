/*
 * Holds a lite protocol-buffer message with many initialization settings. The static block
 * registers one default instance. The method i answers the runtime's requests for field layout,
 * new instances, builders and the parser. Message-typed getters return the field type's default
 * instance when the field is unset. Setters for those fields also set a presence bit in
 * bitField0_, which the has methods test. Scalar, string, bytes and list fields start at non-null
 * defaults and have no presence bit in the shown code, so a zero or empty value cannot be told
 * apart from an unset one.
 */
package unnamed;

public final class InitConfig extends GeneratedMessageLite {
    /**
     * These are wire field numbers. They match the order of the names after bitField0_ in the
     * table built in i: diagnostic events is 1, and max webview response size is 27.
     */
    public static final int ACCELEROMETER_COLLECTION_FIELD_NUMBER = 23;
    public static final int ADDITIONAL_STORE_PACKAGES_FIELD_NUMBER = 10;
    public static final int AD_OPERATIONS_FIELD_NUMBER = 6;
    public static final int AD_POLICY_FIELD_NUMBER = 3;
    public static final int CACHED_ASSETS_CONFIGURATION_FIELD_NUMBER = 11;
    public static final int CACHED_WEBVIEW_FILES_CONFIGURATION_FIELD_NUMBER = 13;
    public static final int DATA_LIBRARY_WASM_MODULE_FIELD_NUMBER = 25;
    public static final int DEBUG_SETTINGS_FIELD_NUMBER = 16;
    public static final int DEFAULT_SHOW_COMPLETION_STATE_FIELD_NUMBER = 14;
    public static final int DIAGNOSTIC_EVENTS_FIELD_NUMBER = 1;
    public static final int DOWNLOAD_POLICY_FIELD_NUMBER = 15;
    public static final int ENABLE_IAP_EVENT_FIELD_NUMBER = 8;
    public static final int ENABLE_OM_FIELD_NUMBER = 9;
    public static final int FEATURE_FLAGS_FIELD_NUMBER = 7;
    public static final int INIT_POLICY_FIELD_NUMBER = 2;
    public static final int LEVEL_PLAY_APP_KEY_FIELD_NUMBER = 22;
    public static final int MAX_EXTRAS_SIZE_KB_FIELD_NUMBER = 17;
    public static final int MAX_RECEIPT_SIZE_MB_FIELD_NUMBER = 18;
    public static final int MAX_WEBVIEW_RESPONSE_SIZE_MB_FIELD_NUMBER = 27;
    public static final int MEDIATION_OVERRIDES_FIELD_NUMBER = 26;
    public static final int MONITORING_IDS_FIELD_NUMBER = 21;
    public static final int OBSERVABLE_ANDROID_ACTIVITIES_FIELD_NUMBER = 12;
    public static final int OBSERVABLE_VIEW_CONTROLLERS_FIELD_NUMBER = 20;
    public static final int OPERATIVE_EVENT_POLICY_FIELD_NUMBER = 4;
    public static final int OPTIMISTIC_INIT_DELAY_MS_FIELD_NUMBER = 24;
    public static final int OTHER_POLICY_FIELD_NUMBER = 5;
    public static final int OVERWRITE_INTENT_FLAG_ACTIVITY_FIELD_NUMBER = 19;
    /**
     * The parser is created lazily in case 6 of i. It is volatile so that the double-checked lock
     * there publishes a fully built parser to other threads.
     */
    private static volatile Parser PARSER;
    private AccelerometerCollection accelerometerCollection_;
    private AdOperations adOperations_;
    private RequestPolicy adPolicy_;
    /**
     * Presence bits set in the shown code: 1 diagnosticEvents, 2 initPolicy, 4 adPolicy, 8
     * operativeEventPolicy, 16 otherPolicy, 32 adOperations, 64 featureFlags. The has methods also
     * test 128 cachedAssetsConfiguration, 256 cachedWebviewFilesConfiguration, 1024 debugSettings
     * and 2048 levelPlayAppKey.
     */
    private int bitField0_;
    private CacheConfiguration cachedAssetsConfiguration_;
    private CacheConfiguration cachedWebviewFilesConfiguration_;
    private DebugSettings debugSettings_;
    private int defaultShowCompletionState_;
    private DiagnosticEventsConfiguration diagnosticEvents_;
    private RequestPolicy downloadPolicy_;
    private boolean enableIapEvent_;
    private boolean enableOm_;
    private FeatureFlags featureFlags_;
    private RequestPolicy initPolicy_;
    private int maxExtrasSizeKb_;
    private int maxReceiptSizeMb_;
    private int maxWebviewResponseSizeMb_;
    private MediationOverrides mediationOverrides_;
    private RequestPolicy operativeEventPolicy_;
    private int optimisticInitDelayMs_;
    private RequestPolicy otherPolicy_;
    private int overwriteIntentFlagActivity_;
    /**
     * This is the memo slot for the packed serialized size of monitoringIds. Since -1 can never be
     * a real size, it means the size has not been computed yet.
     */
    private int monitoringIdsMemoizedSerializedSize = -1;
    /**
     * The default instance is built during class initialization, after PARSER and before the
     * static block that registers it, because static initializers run in source order.
     */
    private static final InitConfig DEFAULT_INSTANCE = new InitConfig();
    /**
     * Repeated fields start as shared empty lists, and the string and bytes fields start empty, so
     * their getters never return null.
     */
    private ProtobufList additionalStorePackages_ = ProtobufArrayList.d;
    private ProtobufList observableAndroidActivities_ = ProtobufArrayList.d;
    private ProtobufList observableViewControllers_ = ProtobufArrayList.d;
    private IntList monitoringIds_ = IntArrayList.d;
    private String levelPlayAppKey_ = "";
    private ByteString dataLibraryWasmModule_ = ByteString.b;

    static {
        // Registers the default instance with the base class under this class, so that generic
        // parse and build code can find it.
        GeneratedMessageLite.v(InitConfig.class, DEFAULT_INSTANCE);
    }

    public static InitConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static InitConfigBuilder newBuilder() {
        // The cast assumes h() returns an InitConfigBuilder, which is the kind of builder case 4
        // of i creates.
        return (InitConfigBuilder) DEFAULT_INSTANCE.h();
    }

    public static InitConfig parseFrom(ByteString byteString) {
        // Parses the bytes into a new message, using the default instance to identify the message
        // type.
        return (InitConfig) GeneratedMessageLite.r(DEFAULT_INSTANCE, byteString);
    }

    public final RequestPolicy getAdPolicy() {
        // This getter never returns null: an unset policy reads as RequestPolicy's default
        // instance. The same fallback applies to every message-typed getter in this class.
        RequestPolicy policy = this.adPolicy_;
        return policy == null ? RequestPolicy.getDefaultInstance() : policy;
    }

    public final ProtobufList getAdditionalStorePackages() {
        return this.additionalStorePackages_;
    }

    public final CacheConfiguration getCachedAssetsConfiguration() {
        CacheConfiguration configuration = this.cachedAssetsConfiguration_;
        return configuration == null ? CacheConfiguration.getDefaultInstance() : configuration;
    }

    public final CacheConfiguration getCachedWebviewFilesConfiguration() {
        CacheConfiguration configuration = this.cachedWebviewFilesConfiguration_;
        return configuration == null ? CacheConfiguration.getDefaultInstance() : configuration;
    }

    public final ByteString getDataLibraryWasmModule() {
        return this.dataLibraryWasmModule_;
    }

    public final DebugSettings getDebugSettings() {
        DebugSettings settings = this.debugSettings_;
        return settings == null ? DebugSettings.getDefaultInstance() : settings;
    }

    public final ShowCompletionState getDefaultShowCompletionState() {
        // Maps the stored number to an enum constant: 0 gives UNSPECIFIED, 1 gives SKIPPED, 2
        // gives COMPLETED. Any other number, such as 5, gives UNRECOGNIZED rather than null.
        int i = this.defaultShowCompletionState_;
        ShowCompletionState state = null;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    state = ShowCompletionState.SHOW_COMPLETION_STATE_COMPLETED;
                }
            } else {
                state = ShowCompletionState.SHOW_COMPLETION_STATE_SKIPPED;
            }
        } else {
            state = ShowCompletionState.SHOW_COMPLETION_STATE_UNSPECIFIED;
        }
        return state == null ? ShowCompletionState.UNRECOGNIZED : state;
    }

    public final DiagnosticEventsConfiguration getDiagnosticEvents() {
        DiagnosticEventsConfiguration events = this.diagnosticEvents_;
        return events == null ? DiagnosticEventsConfiguration.getDefaultInstance() : events;
    }

    public final boolean getEnableIapEvent() {
        return this.enableIapEvent_;
    }

    public final boolean getEnableOm() {
        return this.enableOm_;
    }

    public final FeatureFlags getFeatureFlags() {
        FeatureFlags flags = this.featureFlags_;
        return flags == null ? FeatureFlags.getDefaultInstance() : flags;
    }

    public final RequestPolicy getInitPolicy() {
        RequestPolicy policy = this.initPolicy_;
        return policy == null ? RequestPolicy.getDefaultInstance() : policy;
    }

    public final String getLevelPlayAppKey() {
        return this.levelPlayAppKey_;
    }

    public final int getMaxExtrasSizeKb() {
        return this.maxExtrasSizeKb_;
    }

    public final MediationOverrides getMediationOverrides() {
        MediationOverrides overrides = this.mediationOverrides_;
        return overrides == null ? MediationOverrides.getDefaultInstance() : overrides;
    }

    public final ProtobufList getObservableAndroidActivities() {
        return this.observableAndroidActivities_;
    }

    public final RequestPolicy getOperativeEventPolicy() {
        RequestPolicy policy = this.operativeEventPolicy_;
        return policy == null ? RequestPolicy.getDefaultInstance() : policy;
    }

    public final int getOptimisticInitDelayMs() {
        return this.optimisticInitDelayMs_;
    }

    public final RequestPolicy getOtherPolicy() {
        RequestPolicy policy = this.otherPolicy_;
        return policy == null ? RequestPolicy.getDefaultInstance() : policy;
    }

    public final int getOverwriteIntentFlagActivity() {
        return this.overwriteIntentFlagActivity_;
    }

    public final boolean hasCachedAssetsConfiguration() {
        // Tests bit 128. The getter alone cannot tell an unset configuration from one equal to the
        // default.
        return (this.bitField0_ & 128) != 0;
    }

    public final boolean hasCachedWebviewFilesConfiguration() {
        // Tests bit 256, which marks the cached webview files configuration as present.
        return (this.bitField0_ & 256) != 0;
    }

    public final boolean hasDebugSettings() {
        // Tests bit 1024, which marks the debug settings as present.
        return (this.bitField0_ & 1024) != 0;
    }

    public final boolean hasLevelPlayAppKey() {
        // Tests bit 2048. The key string starts empty, so this bit is what separates an explicit
        // value from the default.
        return (this.bitField0_ & 2048) != 0;
    }

    public final void setAdOperations(AdOperations adOperations) {
        this.adOperations_ = adOperations;
        // Sets presence bit 32 together with the value. No shown code clears a bit once it is set.
        this.bitField0_ |= 32;
    }

    public final void setAdPolicy(RequestPolicy policy) {
        this.adPolicy_ = policy;
        // Sets presence bit 4. If null is passed, the bit is still set, while getAdPolicy returns
        // the default instance.
        this.bitField0_ |= 4;
    }

    public final void setDiagnosticEvents(DiagnosticEventsConfiguration events) {
        this.diagnosticEvents_ = events;
        // Sets presence bit 1 for diagnostic events.
        this.bitField0_ |= 1;
    }

    public final void setFeatureFlags(FeatureFlags flags) {
        this.featureFlags_ = flags;
        // Sets presence bit 64 for feature flags.
        this.bitField0_ |= 64;
    }

    public final void setInitPolicy(RequestPolicy policy) {
        this.initPolicy_ = policy;
        // Sets presence bit 2 for the init policy.
        this.bitField0_ |= 2;
    }

    public final void setMaxExtrasSizeKb(int i) {
        // This is a plain scalar with no presence bit, so storing 0 looks the same as never
        // setting it.
        this.maxExtrasSizeKb_ = i;
    }

    public final void setOperativeEventPolicy(RequestPolicy policy) {
        this.operativeEventPolicy_ = policy;
        // Sets presence bit 8 for the operative event policy.
        this.bitField0_ |= 8;
    }

    public final void setOtherPolicy(RequestPolicy policy) {
        this.otherPolicy_ = policy;
        // Sets presence bit 16 for the other policy.
        this.bitField0_ |= 16;
    }

    public final AccelerometerCollection getAccelerometerCollection() {
        AccelerometerCollection collection = this.accelerometerCollection_;
        return collection == null ? AccelerometerCollection.getDefaultInstance() : collection;
    }

    public final AdOperations getAdOperations() {
        AdOperations operations = this.adOperations_;
        return operations == null ? AdOperations.getDefaultInstance() : operations;
    }

    @Override // unnamed.GeneratedMessageLite
    public final Object i(int i) {
        // Ordinal 0 answers initialized as byte 1, and 1 returns null. Ordinal 2 describes the
        // fields, 3 makes an empty message, 4 a builder, 5 returns the shared default and 6
        // returns the parser.
        switch (SharedUtils.toMethodOrdinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The field names must stay in field-number order, 1 to 27, after bitField0_.
                // Reordering them would misassign parsed values.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "diagnosticEvents_", "initPolicy_", "adPolicy_", "operativeEventPolicy_", "otherPolicy_", "adOperations_", "featureFlags_", "enableIapEvent_", "enableOm_", "additionalStorePackages_", "cachedAssetsConfiguration_", "observableAndroidActivities_", "cachedWebviewFilesConfiguration_", "defaultShowCompletionState_", "downloadPolicy_", "debugSettings_", "maxExtrasSizeKb_", "maxReceiptSizeMb_", "overwriteIntentFlagActivity_", "observableViewControllers_", "monitoringIds_", "levelPlayAppKey_", "accelerometerCollection_", "optimisticInitDelayMs_", "dataLibraryWasmModule_", "mediationOverrides_", "maxWebviewResponseSizeMb_"});
            case 3:
                return new InitConfig();
            case 4:
                return new InitConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the second read inside the lock keeps two threads from
                // each creating and publishing a parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (InitConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new MessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any other ordinal is passed to ProtoErrors.unsupportedOperation. The null is
                // reached only if that call returns normally.
                ProtoErrors.unsupportedOperation();
                return null;
        }
    }
}
