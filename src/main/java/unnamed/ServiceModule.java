/*
 * Builds one dependency registry when the class initialises and publishes it through the static
 * REGISTRY field. The static block creates an empty EventHandler2, hands it to registerServices,
 * and assigns REGISTRY only afterwards, so readers of REGISTRY get a registry that
 * registerServices has already filled. registerServices is a long run of register calls. Each call
 * pairs a ServiceKey, built from a string and a ClassRefs.of class reference, with a factory
 * wrapped by FactoryProvider.create or Preconditions2.newFactory. Most factories receive the
 * registry they are being added to, and an early run of entries also shares one MediaCodecHelper
 * instance.
 */
package unnamed;

import com.unity3d.ads.core.data.datasource.AndroidLifecycleDataSource;

/**
 * All members are static apart from the implicit constructor, and INSTANCE is the only instance
 * the class makes of itself, so no per-instance state exists.
 */
public final class ServiceModule {

    /**
     * Static initialisers run in source order, so INSTANCE is created before the static block
     * below fills the registry. Its constructor is the implicit empty one, so creating it never
     * touches REGISTRY.
     */
    public static final ServiceModule INSTANCE = new ServiceModule();

    /**
     * Final and assigned exactly once, in the static block. If registration throws, class
     * initialisation aborts and this field is never assigned. The first use of the class then
     * fails with ExceptionInInitializerError, and later uses fail with NoClassDefFoundError.
     */
    public static final EventHandler2 REGISTRY;

    static {
        // Filling a local first lets every register call finish before the single assignment the
        // final REGISTRY allows.
        EventHandler2 registry = new EventHandler2((byte) 0);
        // Registration runs inside class initialisation. A factory constructor that read
        // ServiceModule.REGISTRY on this same thread would get null, because the assignment on the
        // next line has not run yet.
        registerServices(registry);
        REGISTRY = registry;
    }

    // Binds every dependency type, optionally under a qualifier, to the factory that builds it.
    public static final void registerServices(EventHandler2 module) {
        // One MediaCodecHelper is created per call and passed to every factory below that takes
        // one, so those factories all share that single object. Calling registerServices on a
        // second registry creates a separate helper for it.
        MediaCodecHelper mediaCodecHelper = new MediaCodecHelper((byte) 17);
        // A key differs from another if either its string or its class reference differs. This
        // entry's factory is given only a byte, neither the helper nor the registry.
        module.register(new ServiceKey("", ClassRefs.of(SdkErrorHandler.class)), FactoryProvider.create(new ComponentFactory((byte) 10)));
        // Three WorkTaskExecutor keys follow that differ only in their string. Their factories are
        // the same class with the same helper, and the byte is the only constructor argument that
        // tells them apart, so each byte must stay with its own key.
        module.register(new ServiceKey("main_dispatcher", ClassRefs.of(WorkTaskExecutor.class)), FactoryProvider.create(new ComponentFactory(mediaCodecHelper, (byte) 11)));
        module.register(new ServiceKey("default_dispatcher", ClassRefs.of(WorkTaskExecutor.class)), FactoryProvider.create(new ComponentFactory(mediaCodecHelper, (byte) 17)));
        module.register(new ServiceKey("io_dispatcher", ClassRefs.of(WorkTaskExecutor.class)), FactoryProvider.create(new ComponentFactory(mediaCodecHelper, (byte) 21)));
        module.register(new ServiceKey("", ClassRefs.of(RuntimeContext.class)), FactoryProvider.create(new ComponentFactory(mediaCodecHelper, (byte) 24)));
        // ServiceScope is registered under eleven names in this block. Each is wrapped with
        // Preconditions2.newFactory and built by a factory given both the helper and the registry.
        // The registry is passed while it is still being filled, so a factory that looked up a
        // dependency inside its own constructor would find only entries registered above it.
        module.register(new ServiceKey("init_scope", ClassRefs.of(ServiceScope.class)), Preconditions2.newFactory(new ScopedFactory(mediaCodecHelper, module, (byte) 4)));
        module.register(new ServiceKey("load_scope", ClassRefs.of(ServiceScope.class)), Preconditions2.newFactory(new ScopedFactory(mediaCodecHelper, module, (byte) 13)));
        module.register(new ServiceKey("ad_refresh_scope", ClassRefs.of(ServiceScope.class)), Preconditions2.newFactory(new ScopedFactory(mediaCodecHelper, module, (byte) 22)));
        // Four factory classes build scopes in this block: ScopedFactory, SingletonFactory,
        // LazyFactory and ProviderFactory. The factory class and its byte are the only things that
        // separate one scope's builder from another's.
        module.register(new ServiceKey("show_scope", ClassRefs.of(ServiceScope.class)), Preconditions2.newFactory(new SingletonFactory(mediaCodecHelper, module, (byte) 2)));
        module.register(new ServiceKey("transaction_scope", ClassRefs.of(ServiceScope.class)), Preconditions2.newFactory(new SingletonFactory(mediaCodecHelper, module, (byte) 11)));
        module.register(new ServiceKey("ilrd_scope", ClassRefs.of(ServiceScope.class)), Preconditions2.newFactory(new LazyFactory(mediaCodecHelper, module, (byte) 19)));
        module.register(new ServiceKey("lifecycle_scope", ClassRefs.of(ServiceScope.class)), Preconditions2.newFactory(new ScopedFactory(mediaCodecHelper, module, (byte) 29)));
        module.register(new ServiceKey("get_token_scope", ClassRefs.of(ServiceScope.class)), Preconditions2.newFactory(new SingletonFactory(mediaCodecHelper, module, (byte) 23)));
        module.register(new ServiceKey("offerwall_scope", ClassRefs.of(ServiceScope.class)), Preconditions2.newFactory(new ProviderFactory(mediaCodecHelper, module, (byte) 5)));
        module.register(new ServiceKey("coherence_scope", ClassRefs.of(ServiceScope.class)), Preconditions2.newFactory(new ProviderFactory(mediaCodecHelper, module, (byte) 17)));
        module.register(new ServiceKey("omid_scope", ClassRefs.of(ServiceScope.class)), Preconditions2.newFactory(new ProviderFactory(mediaCodecHelper, module, (byte) 27)));
        // public_job is the only ServiceJob key, and it uses the same wrapper as the scopes above.
        // The store entries that follow all switch to FactoryProvider.create.
        module.register(new ServiceKey("public_job", ClassRefs.of(ServiceJob.class)), Preconditions2.newFactory(new SetFactory(mediaCodecHelper, module, (byte) 8)));
        // Store entries are keyed by a file-like name. gateway_cache.pb is registered only as a
        // ProtoStore, and its factory gets the registry but not the helper, unlike every other .pb
        // entry in this block.
        module.register(new ServiceKey("gateway_cache.pb", ClassRefs.of(ProtoStore.class)), FactoryProvider.create(new SetFactory(module, (byte) 19)));
        // privacy.pb, privacy_fsm.pb, native_configuration.pb, glinfo.pb and iap_transaction.pb
        // are each registered twice, once for SuspendBlock and once for ProtoStore. These keys do
        // not collide because the class reference is part of the key, so a lookup must supply both
        // the name and the class to reach the intended entry.
        module.register(new ServiceKey("privacy.pb", ClassRefs.of(SuspendBlock.class)), FactoryProvider.create(new SetFactory(mediaCodecHelper, module, (byte) 29)));
        module.register(new ServiceKey("privacy.pb", ClassRefs.of(ProtoStore.class)), FactoryProvider.create(new LazyFactory(mediaCodecHelper, module, (byte) 11)));
        module.register(new ServiceKey("privacy_fsm.pb", ClassRefs.of(SuspendBlock.class)), FactoryProvider.create(new LazyFactory(mediaCodecHelper, module, (byte) 22)));
        module.register(new ServiceKey("privacy_fsm.pb", ClassRefs.of(ProtoStore.class)), FactoryProvider.create(new MapFactory(mediaCodecHelper, module, (byte) 4)));
        module.register(new ServiceKey("native_configuration.pb", ClassRefs.of(SuspendBlock.class)), FactoryProvider.create(new MapFactory(mediaCodecHelper, module, (byte) 15)));
        module.register(new ServiceKey("native_configuration.pb", ClassRefs.of(ProtoStore.class)), FactoryProvider.create(new MapFactory(mediaCodecHelper, module, (byte) 26)));
        module.register(new ServiceKey("glinfo.pb", ClassRefs.of(SuspendBlock.class)), FactoryProvider.create(new ValueFactory(mediaCodecHelper, module, (byte) 1)));
        module.register(new ServiceKey("glinfo.pb", ClassRefs.of(ProtoStore.class)), FactoryProvider.create(new ValueFactory(mediaCodecHelper, module, (byte) 2)));
        // SessionScope is registered among the store entries, but unlike its neighbours its
        // factory is given only the registry, not the helper.
        module.register(new ServiceKey("", ClassRefs.of(SessionScope.class)), FactoryProvider.create(new ValueFactory(module, (byte) 3)));
        module.register(new ServiceKey("iap_transaction.pb", ClassRefs.of(SuspendBlock.class)), FactoryProvider.create(new ValueFactory(mediaCodecHelper, module, (byte) 4)));
        module.register(new ServiceKey("iap_transaction.pb", ClassRefs.of(ProtoStore.class)), FactoryProvider.create(new ValueFactory(mediaCodecHelper, module, (byte) 5)));
        // webview_config.pb is registered only as a SuspendBlock. No ProtoStore key with this name
        // is added in this method, so a ProtoStore lookup under it would not match this entry.
        module.register(new ServiceKey("webview_config.pb", ClassRefs.of(SuspendBlock.class)), FactoryProvider.create(new ValueFactory(mediaCodecHelper, module, (byte) 6)));
        // StorageArea has three keys: PUBLIC, PRIVATE and MEMORY. All three are built by
        // ValueFactory with the helper and the registry, and they are told apart only by the key
        // string and the byte passed to the factory.
        module.register(new ServiceKey("PUBLIC", ClassRefs.of(StorageArea.class)), FactoryProvider.create(new ValueFactory(mediaCodecHelper, module, (byte) 7)));
        module.register(new ServiceKey("PRIVATE", ClassRefs.of(StorageArea.class)), FactoryProvider.create(new ValueFactory(mediaCodecHelper, module, (byte) 8)));
        module.register(new ServiceKey("MEMORY", ClassRefs.of(StorageArea.class)), FactoryProvider.create(new ValueFactory(mediaCodecHelper, module, (byte) 10)));
        // SdkConfiguration is the last entry that receives the shared helper. From the next entry
        // to the end of the method, each factory gets either the registry with a byte, or a byte
        // alone.
        module.register(new ServiceKey("", ClassRefs.of(SdkConfiguration.class)), FactoryProvider.create(new ComponentFactory(mediaCodecHelper, (byte) 18)));
        module.register(new ServiceKey("", ClassRefs.of(DeviceInfoSource.class)), FactoryProvider.create(new ComponentFactory((byte) 19)));
        module.register(new ServiceKey("", ClassRefs.of(TimeSource.class)), FactoryProvider.create(new ComponentFactory((byte) 20)));
        // From here ValueFactory is called with only the registry and a byte. Across both of its
        // argument lists in this method, each ValueFactory byte from 0 to 29 is used exactly once.
        // For example, 3 goes to SessionScope, 10 to the MEMORY StorageArea and 11 to
        // AdRepository.
        module.register(new ServiceKey("", ClassRefs.of(AdRepository.class)), FactoryProvider.create(new ValueFactory(module, (byte) 11)));
        module.register(new ServiceKey("", ClassRefs.of(LoadRepository.class)), FactoryProvider.create(new ValueFactory(module, (byte) 12)));
        // PlacementFactory uses Preconditions2.newFactory while its neighbours use
        // FactoryProvider.create. The wrapper is chosen entry by entry, so copying a nearby line
        // as a template can change which wrapper a new or edited entry gets.
        module.register(new ServiceKey("", ClassRefs.of(PlacementFactory.class)), Preconditions2.newFactory(new ValueFactory(module, (byte) 13)));
        module.register(new ServiceKey("", ClassRefs.of(CampaignRepository.class)), FactoryProvider.create(new ValueFactory(module, (byte) 14)));
        module.register(new ServiceKey("", ClassRefs.of(ClockProvider.class)), FactoryProvider.create(new ComponentFactory((byte) 22)));
        module.register(new ServiceKey("", ClassRefs.of(TcStringPreferences.class)), FactoryProvider.create(new ValueFactory(module, (byte) 16)));
        module.register(new ServiceKey("", ClassRefs.of(DeviceRepository.class)), FactoryProvider.create(new ValueFactory(module, (byte) 17)));
        module.register(new ServiceKey("", ClassRefs.of(SessionRepository.class)), FactoryProvider.create(new ValueFactory(module, (byte) 18)));
        // InitializationState is the only entry in this method built by ListFactory.
        module.register(new ServiceKey("", ClassRefs.of(InitializationState.class)), FactoryProvider.create(new ListFactory(module, (byte) 0)));
        module.register(new ServiceKey("", ClassRefs.of(PrivacyRepository.class)), FactoryProvider.create(new ValueFactory(module, (byte) 19)));
        module.register(new ServiceKey("", ClassRefs.of(IdentifierRepository.class)), FactoryProvider.create(new ValueFactory(module, (byte) 20)));
        module.register(new ServiceKey("", ClassRefs.of(TokenRepository.class)), FactoryProvider.create(new ValueFactory(module, (byte) 21)));
        module.register(new ServiceKey("", ClassRefs.of(AnalyticsState.class)), FactoryProvider.create(new ComponentFactory((byte) 23)));
        module.register(new ServiceKey("", ClassRefs.of(DiagnosticRepository.class)), FactoryProvider.create(new ValueFactory(module, (byte) 22)));
        module.register(new ServiceKey("", ClassRefs.of(MetricsRepository.class)), FactoryProvider.create(new ValueFactory(module, (byte) 23)));
        module.register(new ServiceKey("", ClassRefs.of(EventRepository.class)), FactoryProvider.create(new ValueFactory(module, (byte) 25)));
        // AndroidLifecycleDataSource is the only class here taken from the import. Every other
        // class reference names a type in this package.
        module.register(new ServiceKey("", ClassRefs.of(AndroidLifecycleDataSource.class)), FactoryProvider.create(new ComponentFactory((byte) 25)));
        module.register(new ServiceKey("", ClassRefs.of(ConsentRepository.class)), FactoryProvider.create(new ValueFactory(module, (byte) 26)));
        module.register(new ServiceKey("", ClassRefs.of(CacheRepository.class)), FactoryProvider.create(new ValueFactory(module, (byte) 27)));
        // ConfigurationDataSource is registered as local here through ValueFactory, and as remote
        // further down through ScopedFactory. A caller must name the qualifier it needs, because
        // the two keys lead to different factory classes.
        module.register(new ServiceKey("local", ClassRefs.of(ConfigurationDataSource.class)), FactoryProvider.create(new ValueFactory(module, (byte) 28)));
        module.register(new ServiceKey("", ClassRefs.of(StaticDeviceInfo.class)), FactoryProvider.create(new ComponentFactory((byte) 26)));
        module.register(new ServiceKey("", ClassRefs.of(DynamicDeviceInfo.class)), FactoryProvider.create(new ValueFactory(module, (byte) 29)));
        module.register(new ServiceKey("", ClassRefs.of(AdvertisingIdSource.class)), FactoryProvider.create(new ComponentFactory((byte) 27)));
        // ScopedFactory is now called with only the registry. Counting its four helper-using scope
        // entries above, each ScopedFactory byte from 0 to 29 appears exactly once in this method.
        module.register(new ServiceKey("", ClassRefs.of(OpenAdvertisingIdSource.class)), FactoryProvider.create(new ScopedFactory(module, (byte) 0)));
        module.register(new ServiceKey("", ClassRefs.of(InstallInfoSource.class)), FactoryProvider.create(new ScopedFactory(module, (byte) 1)));
        module.register(new ServiceKey("remote", ClassRefs.of(ConfigurationDataSource.class)), FactoryProvider.create(new ScopedFactory(module, (byte) 5)));
        module.register(new ServiceKey("", ClassRefs.of(StorageSnapshot.class)), FactoryProvider.create(new ScopedFactory(module, (byte) 6)));
        module.register(new ServiceKey("glinfo", ClassRefs.of(GlInfoSource.class)), FactoryProvider.create(new ScopedFactory(module, (byte) 7)));
        module.register(new ServiceKey("", ClassRefs.of(RequestSender.class)), FactoryProvider.create(new ScopedFactory(module, (byte) 8)));
        module.register(new ServiceKey("", ClassRefs.of(WebViewBridge.class)), FactoryProvider.create(new ScopedFactory(module, (byte) 9)));
        module.register(new ServiceKey("", ClassRefs.of(LegacyDataSource.class)), FactoryProvider.create(new ComponentFactory((byte) 28)));
        module.register(new ServiceKey("", ClassRefs.of(AudioInfoSource.class)), FactoryProvider.create(new ComponentFactory((byte) 29)));
        // CollectionFactory entries take only a byte, like the byte-only ComponentFactory entries,
        // so these builders are never given the registry. Their bytes run from 0 through 14 across
        // this method, with no repeats.
        module.register(new ServiceKey("", ClassRefs.of(ScreenInfoSource.class)), FactoryProvider.create(new CollectionFactory((byte) 0)));
        // optimistic_scope and device_info_scope are two more ServiceScope names. Unlike the scope
        // block above, they use FactoryProvider.create and their factories are not given the
        // helper.
        module.register(new ServiceKey("optimistic_scope", ClassRefs.of(ServiceScope.class)), FactoryProvider.create(new ScopedFactory(module, (byte) 10)));
        module.register(new ServiceKey("device_info_scope", ClassRefs.of(ServiceScope.class)), FactoryProvider.create(new ScopedFactory(module, (byte) 12)));
        module.register(new ServiceKey("", ClassRefs.of(AppStateTracker.class)), FactoryProvider.create(new ScopedFactory(module, (byte) 14)));
        module.register(new ServiceKey("", ClassRefs.of(SessionCounter.class)), FactoryProvider.create(new ScopedFactory(module, (byte) 15)));
        module.register(new ServiceKey("", ClassRefs.of(GatewayClient.class)), FactoryProvider.create(new ScopedFactory(module, (byte) 16)));
        module.register(new ServiceKey("", ClassRefs.of(HttpClientWrapper.class)), FactoryProvider.create(new ScopedFactory(module, (byte) 17)));
        module.register(new ServiceKey("", ClassRefs.of(NetworkMonitor.class)), FactoryProvider.create(new ScopedFactory(module, (byte) 18)));
        module.register(new ServiceKey("", ClassRefs.of(AdPlayerFactory.class)), FactoryProvider.create(new CollectionFactory((byte) 1)));
        module.register(new ServiceKey("", ClassRefs.of(AdLoader.class)), FactoryProvider.create(new ScopedFactory(module, (byte) 19)));
        module.register(new ServiceKey("", ClassRefs.of(ResponseParser.class)), FactoryProvider.create(new CollectionFactory((byte) 2)));
        module.register(new ServiceKey("", ClassRefs.of(InitializationHandler.class)), FactoryProvider.create(new CollectionFactory((byte) 3)));
        module.register(new ServiceKey("", ClassRefs.of(EntryMap.class)), FactoryProvider.create(new ScopedFactory(module, (byte) 21)));
        module.register(new ServiceKey("", ClassRefs.of(AdShower.class)), FactoryProvider.create(new ScopedFactory(module, (byte) 23)));
        module.register(new ServiceKey("", ClassRefs.of(AdRefresher.class)), FactoryProvider.create(new ScopedFactory(module, (byte) 24)));
        module.register(new ServiceKey("", ClassRefs.of(AdDestroyer.class)), FactoryProvider.create(new ScopedFactory(module, (byte) 25)));
        module.register(new ServiceKey("", ClassRefs.of(ListenerInvoker.class)), FactoryProvider.create(new ScopedFactory(module, (byte) 26)));
        module.register(new ServiceKey("", ClassRefs.of(RequestBuilder.class)), FactoryProvider.create(new CollectionFactory((byte) 4)));
        module.register(new ServiceKey("", ClassRefs.of(RequestSigner.class)), FactoryProvider.create(new ScopedFactory(module, (byte) 27)));
        module.register(new ServiceKey("", ClassRefs.of(CampaignLoader.class)), FactoryProvider.create(new ScopedFactory(module, (byte) 28)));
        // SingletonFactory is used here with only the registry. Its three helper-using scope
        // entries above take bytes 2, 11 and 23, and none of those three is reused by a
        // registry-only SingletonFactory call.
        module.register(new ServiceKey("", ClassRefs.of(CampaignStateTracker.class)), FactoryProvider.create(new SingletonFactory(module, (byte) 0)));
        module.register(new ServiceKey("", ClassRefs.of(SharedDataTracker.class)), FactoryProvider.create(new SingletonFactory(module, (byte) 1)));
        module.register(new ServiceKey("", ClassRefs.of(TimestampProvider.class)), FactoryProvider.create(new CollectionFactory((byte) 5)));
        module.register(new ServiceKey("", ClassRefs.of(OpportunityIdProvider.class)), FactoryProvider.create(new CollectionFactory((byte) 6)));
        module.register(new ServiceKey("", ClassRefs.of(PayloadEncoder.class)), FactoryProvider.create(new CollectionFactory((byte) 7)));
        module.register(new ServiceKey("", ClassRefs.of(AdDataHandler.class)), FactoryProvider.create(new SingletonFactory(module, (byte) 3)));
        module.register(new ServiceKey("", ClassRefs.of(ByteStringDecoder.class)), FactoryProvider.create(new CollectionFactory((byte) 8)));
        module.register(new ServiceKey("", ClassRefs.of(GatewayRequestHandler.class)), FactoryProvider.create(new SingletonFactory(module, (byte) 4)));
        module.register(new ServiceKey("", ClassRefs.of(WebViewContainerFactory.class)), FactoryProvider.create(new SingletonFactory(module, (byte) 5)));
        // IntentFactory, CampaignCache, ClientInfoProvider and AdBridge form a run of four
        // Preconditions2.newFactory entries. The entries just before and after them use
        // FactoryProvider.create.
        module.register(new ServiceKey("", ClassRefs.of(IntentFactory.class)), Preconditions2.newFactory(new SingletonFactory(module, (byte) 7)));
        module.register(new ServiceKey("", ClassRefs.of(CampaignCache.class)), Preconditions2.newFactory(new SingletonFactory(module, (byte) 8)));
        module.register(new ServiceKey("", ClassRefs.of(ClientInfoProvider.class)), Preconditions2.newFactory(new SingletonFactory(module, (byte) 9)));
        module.register(new ServiceKey("", ClassRefs.of(AdBridge.class)), Preconditions2.newFactory(new SingletonFactory(module, (byte) 10)));
        module.register(new ServiceKey("", ClassRefs.of(SessionTokenSource.class)), FactoryProvider.create(new ScopedFactory(module, (byte) 3)));
        module.register(new ServiceKey("", ClassRefs.of(UrlResolver.class)), FactoryProvider.create(new SingletonFactory(module, (byte) 19)));
        // ProviderFactory now takes only the registry. Counting the three helper-using scope
        // entries above, with bytes 5, 17 and 27, each ProviderFactory byte from 0 to 29 appears
        // once in this method.
        module.register(new ServiceKey("", ClassRefs.of(ShowHandler.class)), FactoryProvider.create(new ProviderFactory(module, (byte) 0)));
        module.register(new ServiceKey("", ClassRefs.of(ScarManager.class)), FactoryProvider.create(new ProviderFactory(module, (byte) 11)));
        module.register(new ServiceKey("", ClassRefs.of(OmidManager.class)), Preconditions2.newFactory(new ProviderFactory(module, (byte) 22)));
        module.register(new ServiceKey("", ClassRefs.of(GameIdProvider.class)), FactoryProvider.create(new SetFactory(module, (byte) 1)));
        module.register(new ServiceKey("", ClassRefs.of(SourceHolder.class)), FactoryProvider.create(new SetFactory(module, (byte) 11)));
        module.register(new ServiceKey("", ClassRefs.of(TestModeProvider.class)), FactoryProvider.create(new SetFactory(module, (byte) 21)));
        // EventObserver is one of only two OptionalFactory entries, with byte 0. The other is
        // GameInitializer further down.
        module.register(new ServiceKey("", ClassRefs.of(EventObserver.class)), Preconditions2.newFactory(new OptionalFactory(module, (byte) 0)));
        module.register(new ServiceKey("", ClassRefs.of(EventBatcher.class)), FactoryProvider.create(new LazyFactory(module, (byte) 10)));
        // TransactionHandler and OperativeEventHandler are wrapped with Preconditions2.newFactory,
        // while PurchaseObserver and ProductQuery, also built by MapFactory, use
        // FactoryProvider.create.
        module.register(new ServiceKey("", ClassRefs.of(TransactionHandler.class)), Preconditions2.newFactory(new MapFactory(module, (byte) 0)));
        module.register(new ServiceKey("", ClassRefs.of(OperativeEventHandler.class)), Preconditions2.newFactory(new MapFactory(module, (byte) 11)));
        module.register(new ServiceKey("", ClassRefs.of(PurchaseObserver.class)), FactoryProvider.create(new MapFactory(module, (byte) 21)));
        module.register(new ServiceKey("", ClassRefs.of(ProductQuery.class)), FactoryProvider.create(new MapFactory(module, (byte) 29)));
        module.register(new ServiceKey("", ClassRefs.of(OfferwallManager.class)), Preconditions2.newFactory(new ValueFactory(module, (byte) 9)));
        module.register(new ServiceKey("", ClassRefs.of(OfferwallLoader.class)), FactoryProvider.create(new ValueFactory(module, (byte) 15)));
        module.register(new ServiceKey("", ClassRefs.of(OfferwallShower.class)), FactoryProvider.create(new ValueFactory(module, (byte) 24)));
        module.register(new ServiceKey("", ClassRefs.of(BillingConnector.class)), FactoryProvider.create(new ScopedFactory(module, (byte) 2)));
        module.register(new ServiceKey("", ClassRefs.of(BillingClientFactory.class)), FactoryProvider.create(new ScopedFactory(module, (byte) 11)));
        // RequestPolicy is registered under four qualifiers: ad_req here, and init_req,
        // op_event_req and other_req further down. ad_req is built by ScopedFactory, while the
        // other three use ProviderFactory.
        module.register(new ServiceKey("ad_req", ClassRefs.of(RequestPolicy.class)), FactoryProvider.create(new ScopedFactory(module, (byte) 20)));
        // A long run of request-builder classes is built through SingletonFactory with only the
        // registry. Its bytes are not contiguous: 19 and 23 are skipped here because UrlResolver
        // above already uses 19 and get_token_scope uses 23.
        module.register(new ServiceKey("", ClassRefs.of(AdRequestBuilder.class)), FactoryProvider.create(new SingletonFactory(module, (byte) 6)));
        module.register(new ServiceKey("", ClassRefs.of(InitRequestBuilder.class)), FactoryProvider.create(new SingletonFactory(module, (byte) 13)));
        module.register(new ServiceKey("", ClassRefs.of(LoadRequestBuilder.class)), FactoryProvider.create(new SingletonFactory(module, (byte) 14)));
        module.register(new ServiceKey("", ClassRefs.of(ShowRequestBuilder.class)), FactoryProvider.create(new SingletonFactory(module, (byte) 15)));
        module.register(new ServiceKey("", ClassRefs.of(TokenRequestBuilder.class)), FactoryProvider.create(new SingletonFactory(module, (byte) 16)));
        module.register(new ServiceKey("", ClassRefs.of(EventRequestBuilder.class)), FactoryProvider.create(new SingletonFactory(module, (byte) 17)));
        module.register(new ServiceKey("", ClassRefs.of(PrivacyRequestBuilder.class)), FactoryProvider.create(new SingletonFactory(module, (byte) 18)));
        module.register(new ServiceKey("", ClassRefs.of(DiagnosticRequestBuilder.class)), FactoryProvider.create(new SingletonFactory(module, (byte) 20)));
        module.register(new ServiceKey("", ClassRefs.of(TransactionRequestBuilder.class)), FactoryProvider.create(new SingletonFactory(module, (byte) 21)));
        module.register(new ServiceKey("", ClassRefs.of(RefreshRequestBuilder.class)), FactoryProvider.create(new SingletonFactory(module, (byte) 22)));
        module.register(new ServiceKey("", ClassRefs.of(OfferwallRequestBuilder.class)), FactoryProvider.create(new SingletonFactory(module, (byte) 24)));
        module.register(new ServiceKey("", ClassRefs.of(HeaderBiddingBuilder.class)), FactoryProvider.create(new SingletonFactory(module, (byte) 25)));
        module.register(new ServiceKey("", ClassRefs.of(UniversalRequestBuilder.class)), FactoryProvider.create(new SingletonFactory(module, (byte) 26)));
        module.register(new ServiceKey("", ClassRefs.of(ConfigRequestBuilder.class)), FactoryProvider.create(new SingletonFactory(module, (byte) 27)));
        module.register(new ServiceKey("", ClassRefs.of(InitializationRunner.class)), FactoryProvider.create(new SingletonFactory(module, (byte) 28)));
        module.register(new ServiceKey("", ClassRefs.of(ResponseHandler.class)), FactoryProvider.create(new SingletonFactory(module, (byte) 29)));
        module.register(new ServiceKey("init_req", ClassRefs.of(RequestPolicy.class)), FactoryProvider.create(new ProviderFactory(module, (byte) 1)));
        module.register(new ServiceKey("", ClassRefs.of(InitializationListener.class)), FactoryProvider.create(new ProviderFactory(module, (byte) 2)));
        module.register(new ServiceKey("op_event_req", ClassRefs.of(RequestPolicy.class)), FactoryProvider.create(new ProviderFactory(module, (byte) 3)));
        module.register(new ServiceKey("other_req", ClassRefs.of(RequestPolicy.class)), FactoryProvider.create(new ProviderFactory(module, (byte) 4)));
        module.register(new ServiceKey("", ClassRefs.of(InitializationCompleter.class)), FactoryProvider.create(new ProviderFactory(module, (byte) 6)));
        module.register(new ServiceKey("", ClassRefs.of(InitializationValidator.class)), FactoryProvider.create(new ProviderFactory(module, (byte) 7)));
        module.register(new ServiceKey("", ClassRefs.of(ErrorReporter.class)), FactoryProvider.create(new ProviderFactory(module, (byte) 8)));
        module.register(new ServiceKey("", ClassRefs.of(AdEventHandler.class)), FactoryProvider.create(new ProviderFactory(module, (byte) 9)));
        module.register(new ServiceKey("", ClassRefs.of(CampaignParser.class)), FactoryProvider.create(new ProviderFactory(module, (byte) 10)));
        module.register(new ServiceKey("", ClassRefs.of(VersionProvider.class)), FactoryProvider.create(new ProviderFactory(module, (byte) 12)));
        module.register(new ServiceKey("", ClassRefs.of(ClientEventSender.class)), FactoryProvider.create(new ProviderFactory(module, (byte) 13)));
        module.register(new ServiceKey("", ClassRefs.of(WebViewLoader.class)), FactoryProvider.create(new ProviderFactory(module, (byte) 14)));
        module.register(new ServiceKey("", ClassRefs.of(CacheHandler.class)), FactoryProvider.create(new ProviderFactory(module, (byte) 15)));
        // CoherenceManager is wrapped with Preconditions2.newFactory, unlike the ProviderFactory
        // entries around it.
        module.register(new ServiceKey("", ClassRefs.of(CoherenceManager.class)), Preconditions2.newFactory(new ProviderFactory(module, (byte) 16)));
        module.register(new ServiceKey("", ClassRefs.of(ShowTracker.class)), FactoryProvider.create(new ProviderFactory(module, (byte) 18)));
        module.register(new ServiceKey("", ClassRefs.of(PrivacyUpdater.class)), FactoryProvider.create(new ProviderFactory(module, (byte) 19)));
        module.register(new ServiceKey("", ClassRefs.of(TokenGenerator.class)), FactoryProvider.create(new ProviderFactory(module, (byte) 20)));
        module.register(new ServiceKey("", ClassRefs.of(HeaderBiddingTokenSource.class)), FactoryProvider.create(new ProviderFactory(module, (byte) 21)));
        module.register(new ServiceKey("", ClassRefs.of(GatewayResponseHandler.class)), FactoryProvider.create(new ProviderFactory(module, (byte) 23)));
        module.register(new ServiceKey("", ClassRefs.of(MediationInfoSource.class)), FactoryProvider.create(new ProviderFactory(module, (byte) 24)));
        module.register(new ServiceKey("", ClassRefs.of(RetryPolicy.class)), FactoryProvider.create(new ProviderFactory(module, (byte) 25)));
        // RequestTimer and InitializationTimer get byte-only CollectionFactory entries inside the
        // ProviderFactory run, so neither receives the registry. LoadTimer, registered between
        // them, does receive it.
        module.register(new ServiceKey("", ClassRefs.of(RequestTimer.class)), FactoryProvider.create(new CollectionFactory((byte) 9)));
        module.register(new ServiceKey("", ClassRefs.of(LoadTimer.class)), FactoryProvider.create(new ProviderFactory(module, (byte) 26)));
        module.register(new ServiceKey("", ClassRefs.of(InitializationTimer.class)), FactoryProvider.create(new CollectionFactory((byte) 10)));
        module.register(new ServiceKey("", ClassRefs.of(InitializationLogger.class)), FactoryProvider.create(new ProviderFactory(module, (byte) 28)));
        module.register(new ServiceKey("", ClassRefs.of(InitializationTracker.class)), FactoryProvider.create(new ProviderFactory(module, (byte) 29)));
        // SetFactory with only the registry continues from here. Together with its three .pb and
        // public_job entries above, each SetFactory byte from 0 to 29 is used exactly once in this
        // method.
        module.register(new ServiceKey("", ClassRefs.of(ShowListener.class)), FactoryProvider.create(new SetFactory(module, (byte) 0)));
        module.register(new ServiceKey("", ClassRefs.of(InitializationObserver.class)), FactoryProvider.create(new SetFactory(module, (byte) 2)));
        module.register(new ServiceKey("", ClassRefs.of(AdMarkupParser.class)), FactoryProvider.create(new CollectionFactory((byte) 11)));
        module.register(new ServiceKey("", ClassRefs.of(PrivacyHandler.class)), FactoryProvider.create(new SetFactory(module, (byte) 3)));
        module.register(new ServiceKey("", ClassRefs.of(TokenHandler.class)), FactoryProvider.create(new SetFactory(module, (byte) 4)));
        module.register(new ServiceKey("", ClassRefs.of(AdFormatResolver.class)), FactoryProvider.create(new SetFactory(module, (byte) 5)));
        module.register(new ServiceKey("", ClassRefs.of(MediationAdapter.class)), FactoryProvider.create(new SetFactory(module, (byte) 6)));
        module.register(new ServiceKey("", ClassRefs.of(ConfigurationUpdater.class)), FactoryProvider.create(new SetFactory(module, (byte) 7)));
        module.register(new ServiceKey("", ClassRefs.of(NativeConfigHandler.class)), FactoryProvider.create(new SetFactory(module, (byte) 9)));
        module.register(new ServiceKey("", ClassRefs.of(NativeConfigObserver.class)), Preconditions2.newFactory(new SetFactory(module, (byte) 10)));
        module.register(new ServiceKey("", ClassRefs.of(NativeConfigProvider.class)), FactoryProvider.create(new SetFactory(module, (byte) 12)));
        module.register(new ServiceKey("", ClassRefs.of(WebViewConfigProvider.class)), FactoryProvider.create(new CollectionFactory((byte) 12)));
        // EventSender has three qualified keys: universal, diagnostics and operative. Each is
        // wrapped with Preconditions2.newFactory and built by SetFactory with the consecutive
        // bytes 13, 14 and 15.
        module.register(new ServiceKey("universal", ClassRefs.of(EventSender.class)), Preconditions2.newFactory(new SetFactory(module, (byte) 13)));
        module.register(new ServiceKey("diagnostics", ClassRefs.of(EventSender.class)), Preconditions2.newFactory(new SetFactory(module, (byte) 14)));
        module.register(new ServiceKey("operative", ClassRefs.of(EventSender.class)), Preconditions2.newFactory(new SetFactory(module, (byte) 15)));
        module.register(new ServiceKey("", ClassRefs.of(DiagnosticEventHandler.class)), FactoryProvider.create(new SetFactory(module, (byte) 16)));
        module.register(new ServiceKey("", ClassRefs.of(DiagnosticBatcher.class)), FactoryProvider.create(new SetFactory(module, (byte) 17)));
        module.register(new ServiceKey("", ClassRefs.of(DiagnosticFilter.class)), FactoryProvider.create(new SetFactory(module, (byte) 18)));
        module.register(new ServiceKey("", ClassRefs.of(EventQueue.class)), FactoryProvider.create(new SetFactory(module, (byte) 20)));
        module.register(new ServiceKey("", ClassRefs.of(EventFlusher.class)), FactoryProvider.create(new SetFactory(module, (byte) 22)));
        module.register(new ServiceKey("", ClassRefs.of(CampaignStateProvider.class)), FactoryProvider.create(new SetFactory(module, (byte) 23)));
        module.register(new ServiceKey("", ClassRefs.of(MetadataReader.class)), FactoryProvider.create(new SetFactory(module, (byte) 24)));
        module.register(new ServiceKey("", ClassRefs.of(AdContextProvider.class)), FactoryProvider.create(new SetFactory(module, (byte) 25)));
        // PrivacyRules has two qualified keys, built by byte-only CollectionFactory entries 13 and
        // 14, so neither factory is given the registry.
        module.register(new ServiceKey("dev_consent_privacy_rules", ClassRefs.of(PrivacyRules.class)), FactoryProvider.create(new CollectionFactory((byte) 13)));
        module.register(new ServiceKey("legacy_privacy_rules", ClassRefs.of(PrivacyRules.class)), FactoryProvider.create(new CollectionFactory((byte) 14)));
        module.register(new ServiceKey("", ClassRefs.of(ConsentListener.class)), FactoryProvider.create(new SetFactory(module, (byte) 26)));
        module.register(new ServiceKey("", ClassRefs.of(UserAgentProvider.class)), FactoryProvider.create(new SetFactory(module, (byte) 27)));
        module.register(new ServiceKey("", ClassRefs.of(HttpRequestFactory.class)), FactoryProvider.create(new SetFactory(module, (byte) 28)));
        // LazyFactory with only the registry starts here. Its bytes do not repeat those of the
        // three helper-using LazyFactory entries above, which are 11, 19 and 22.
        module.register(new ServiceKey("", ClassRefs.of(ScreenMetrics.class)), FactoryProvider.create(new LazyFactory(module, (byte) 0)));
        module.register(new ServiceKey("sdk", ClassRefs.of(SdkExceptionHandler.class)), FactoryProvider.create(new LazyFactory(module, (byte) 1)));
        module.register(new ServiceKey("", ClassRefs.of(WebViewClientFactory.class)), FactoryProvider.create(new LazyFactory(module, (byte) 2)));
        module.register(new ServiceKey("", ClassRefs.of(AdActivityLauncher.class)), FactoryProvider.create(new LazyFactory(module, (byte) 3)));
        // AdPlayerController through ExposureManager are seven consecutive
        // Preconditions2.newFactory entries. After that the wrapper changes from one entry to the
        // next, so check each line's own wrapper rather than its neighbours'.
        module.register(new ServiceKey("", ClassRefs.of(AdPlayerController.class)), Preconditions2.newFactory(new LazyFactory(module, (byte) 4)));
        module.register(new ServiceKey("", ClassRefs.of(ViewabilityTracker.class)), Preconditions2.newFactory(new LazyFactory(module, (byte) 5)));
        module.register(new ServiceKey("", ClassRefs.of(InteractionTracker.class)), Preconditions2.newFactory(new LazyFactory(module, (byte) 6)));
        module.register(new ServiceKey("", ClassRefs.of(ImpressionTracker.class)), Preconditions2.newFactory(new LazyFactory(module, (byte) 7)));
        module.register(new ServiceKey("", ClassRefs.of(ClickTracker.class)), Preconditions2.newFactory(new LazyFactory(module, (byte) 8)));
        module.register(new ServiceKey("", ClassRefs.of(HtmlLoader.class)), Preconditions2.newFactory(new LazyFactory(module, (byte) 9)));
        module.register(new ServiceKey("", ClassRefs.of(ExposureManager.class)), Preconditions2.newFactory(new LazyFactory(module, (byte) 12)));
        module.register(new ServiceKey("", ClassRefs.of(AdDisplayHandler.class)), FactoryProvider.create(new LazyFactory(module, (byte) 13)));
        module.register(new ServiceKey("", ClassRefs.of(StorageManager.class)), Preconditions2.newFactory(new LazyFactory(module, (byte) 14)));
        // LegacyStorageReader interrupts the LazyFactory run with a byte-only ComponentFactory. It
        // is the only ComponentFactory entry in this method wrapped with
        // Preconditions2.newFactory.
        module.register(new ServiceKey("", ClassRefs.of(LegacyStorageReader.class)), Preconditions2.newFactory(new ComponentFactory((byte) 12)));
        module.register(new ServiceKey("", ClassRefs.of(FileCache.class)), FactoryProvider.create(new LazyFactory(module, (byte) 15)));
        module.register(new ServiceKey("", ClassRefs.of(PreloadManager.class)), Preconditions2.newFactory(new LazyFactory(module, (byte) 16)));
        module.register(new ServiceKey("", ClassRefs.of(AssetDownloader.class)), FactoryProvider.create(new LazyFactory(module, (byte) 17)));
        module.register(new ServiceKey("", ClassRefs.of(AssetCache.class)), FactoryProvider.create(new LazyFactory(module, (byte) 18)));
        module.register(new ServiceKey("", ClassRefs.of(PlacementManager.class)), Preconditions2.newFactory(new LazyFactory(module, (byte) 20)));
        module.register(new ServiceKey("", ClassRefs.of(PlacementValidator.class)), FactoryProvider.create(new LazyFactory(module, (byte) 21)));
        module.register(new ServiceKey("", ClassRefs.of(DeviceStateMonitor.class)), Preconditions2.newFactory(new LazyFactory(module, (byte) 23)));
        module.register(new ServiceKey("", ClassRefs.of(BatteryInfoSource.class)), FactoryProvider.create(new LazyFactory(module, (byte) 24)));
        module.register(new ServiceKey("", ClassRefs.of(NetworkInfoSource.class)), FactoryProvider.create(new LazyFactory(module, (byte) 25)));
        module.register(new ServiceKey("", ClassRefs.of(VolumeInfoSource.class)), FactoryProvider.create(new LazyFactory(module, (byte) 26)));
        module.register(new ServiceKey("", ClassRefs.of(LocaleInfoSource.class)), FactoryProvider.create(new LazyFactory(module, (byte) 27)));
        module.register(new ServiceKey("", ClassRefs.of(TimezoneProvider.class)), FactoryProvider.create(new LazyFactory(module, (byte) 28)));
        // GameInitializer is the second OptionalFactory entry, with byte 1, after EventObserver's
        // 0.
        module.register(new ServiceKey("", ClassRefs.of(GameInitializer.class)), FactoryProvider.create(new OptionalFactory(module, (byte) 1)));
        // MapFactory with only the registry runs from here almost to the end. Counting the three
        // helper-using .pb entries above, with bytes 4, 15 and 26, each MapFactory byte from 0 to
        // 29 appears once in this method.
        module.register(new ServiceKey("", ClassRefs.of(ModuleConfigurator.class)), FactoryProvider.create(new MapFactory(module, (byte) 1)));
        module.register(new ServiceKey("", ClassRefs.of(HeaderBiddingHandler.class)), FactoryProvider.create(new MapFactory(module, (byte) 2)));
        module.register(new ServiceKey("", ClassRefs.of(ExperimentHandler.class)), FactoryProvider.create(new MapFactory(module, (byte) 3)));
        module.register(new ServiceKey("", ClassRefs.of(FeatureFlagSource.class)), FactoryProvider.create(new MapFactory(module, (byte) 5)));
        module.register(new ServiceKey("", ClassRefs.of(CampaignFactory.class)), FactoryProvider.create(new MapFactory(module, (byte) 6)));
        module.register(new ServiceKey("", ClassRefs.of(CampaignUpdater.class)), FactoryProvider.create(new MapFactory(module, (byte) 7)));
        module.register(new ServiceKey("", ClassRefs.of(CampaignRemover.class)), FactoryProvider.create(new MapFactory(module, (byte) 8)));
        module.register(new ServiceKey("", ClassRefs.of(PrivacyObserver.class)), FactoryProvider.create(new MapFactory(module, (byte) 9)));
        module.register(new ServiceKey("", ClassRefs.of(ConfigSource.class)), FactoryProvider.create(new MapFactory(module, (byte) 10)));
        module.register(new ServiceKey("", ClassRefs.of(NonNullHolder.class)), FactoryProvider.create(new MapFactory(module, (byte) 12)));
        module.register(new ServiceKey("", ClassRefs.of(InitializationRequestHandler.class)), FactoryProvider.create(new MapFactory(module, (byte) 13)));
        module.register(new ServiceKey("", ClassRefs.of(HeartbeatSender.class)), FactoryProvider.create(new MapFactory(module, (byte) 14)));
        // AdUnitRegistry, LoadTracker, OperationTimer and CallbackDispatcher are byte-only
        // ComponentFactory entries among the MapFactory ones. They receive neither the registry
        // nor the helper.
        module.register(new ServiceKey("", ClassRefs.of(AdUnitRegistry.class)), FactoryProvider.create(new ComponentFactory((byte) 13)));
        module.register(new ServiceKey("", ClassRefs.of(AdUnitFactory.class)), FactoryProvider.create(new MapFactory(module, (byte) 16)));
        module.register(new ServiceKey("", ClassRefs.of(ExperimentReader.class)), FactoryProvider.create(new MapFactory(module, (byte) 17)));
        module.register(new ServiceKey("", ClassRefs.of(PrivacyFsmHandler.class)), FactoryProvider.create(new MapFactory(module, (byte) 18)));
        module.register(new ServiceKey("", ClassRefs.of(AbTestProvider.class)), FactoryProvider.create(new MapFactory(module, (byte) 19)));
        module.register(new ServiceKey("", ClassRefs.of(AdPlayerRegistry.class)), FactoryProvider.create(new MapFactory(module, (byte) 20)));
        module.register(new ServiceKey("", ClassRefs.of(PermissionChecker.class)), FactoryProvider.create(new MapFactory(module, (byte) 22)));
        module.register(new ServiceKey("", ClassRefs.of(ContentTracker.class)), FactoryProvider.create(new MapFactory(module, (byte) 23)));
        module.register(new ServiceKey("", ClassRefs.of(MarkupValidator.class)), FactoryProvider.create(new MapFactory(module, (byte) 24)));
        module.register(new ServiceKey("", ClassRefs.of(DeviceIdSource.class)), FactoryProvider.create(new MapFactory(module, (byte) 25)));
        module.register(new ServiceKey("", ClassRefs.of(LoadTracker.class)), FactoryProvider.create(new ComponentFactory((byte) 14)));
        module.register(new ServiceKey("", ClassRefs.of(UniversalRequestHandler.class)), FactoryProvider.create(new MapFactory(module, (byte) 27)));
        module.register(new ServiceKey("", ClassRefs.of(OperationTimer.class)), FactoryProvider.create(new ComponentFactory((byte) 15)));
        module.register(new ServiceKey("", ClassRefs.of(SharedPreferencesReader.class)), FactoryProvider.create(new MapFactory(module, (byte) 28)));
        module.register(new ServiceKey("", ClassRefs.of(CallbackDispatcher.class)), FactoryProvider.create(new ComponentFactory((byte) 16)));
        // SdkStateMonitor is the final registration, and its ValueFactory byte 0 is the one
        // ValueFactory value not used earlier in the method. Once this call returns, the static
        // block assigns the filled registry to REGISTRY.
        module.register(new ServiceKey("", ClassRefs.of(SdkStateMonitor.class)), Preconditions2.newFactory(new ValueFactory(module, (byte) 0)));
    }
}
