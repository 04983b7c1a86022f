/*
 * Builds one dependency-graph entry per `kind` value. `invoke` switches on the byte fixed at
 * construction, pulls each dependency from the injector through a `DependencyKey` made of a
 * qualifier string and a `ClassRef`, and passes them to a constructor or to `Scopes.create`. One
 * `ServiceFactory` therefore stands for one binding. Every call of `invoke` resolves its
 * dependencies again and builds a new result, so any reuse is up to `Container` and the caller.
 * Several kinds ask for types that other kinds construct, such as `DeviceInfoSource`,
 * `GlInfoRepository`, `AdRepository`, `BillingClientAdapter` and `BillingQueryHelper`. Kinds
 * outside 0 to 28, negative bytes included, reach the default branch.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory implements ValueFactory {
    /**
     * Selects the branch in `invoke` and never changes because it is final; for example, 9 always
     * yields a `WebViewConfigRepository` and 21 always a `Clock2`.
     */
    public final byte kind;
    /**
     * Source of every dependency. Each branch calls `resolve` on it during `invoke`, so resolution
     * happens when the value is requested, not when this factory is constructed.
     */
    public final Container injector;

    /**
     * The `DefinitionContext` argument is accepted but not stored, so both constructors leave
     * exactly the same state: the kind and the container.
     */
    public ServiceFactory(DefinitionContext definitionContext, Container injector, byte kind) {
        this.kind = kind;
        this.injector = injector;
    }

    public ServiceFactory(Container injector, byte kind) {
        this.kind = kind;
        this.injector = injector;
    }

    @Override
    public final Object invoke() {
        // Every case returns directly, so no case falls through. If a `resolve` call or a cast
        // throws, that exception leaves `invoke` and nothing is returned for that kind.
        switch (kind) {
            case 0: {
                ClassRef type = ClassRefs.of(KeyValueStorage.class);
                // Storage is requested under the MEMORY qualifier, so the repository receives that
                // particular `KeyValueStorage` binding and not one registered under another
                // qualifier.
                KeyValueStorage storage = (KeyValueStorage) injector.resolve(new DependencyKey("MEMORY", type));
                return new StorageRepository(storage);
            }
            case 1: {
                ClassRef type = ClassRefs.of(ConfigRepository.class);
                // Most lookups in this switch share one qualifier and vary only the type. The
                // named qualifiers each pick one specific binding of their type: MEMORY,
                // default_dispatcher, ad_req, sdk, public_job, io_dispatcher, glinfo.pb,
                // webview_config.pb, device_info_scope, optimistic_scope, transaction_scope,
                // iap_transaction.pb, local and remote.
                ConfigRepository configRepository = (ConfigRepository) injector.resolve(new DependencyKey("", type));
                ClassRef type1 = ClassRefs.of(SystemInfo.class);
                SystemInfo systemInfo = (SystemInfo) injector.resolve(new DependencyKey("", type1));
                ClassRef type2 = ClassRefs.of(AppInfo.class);
                AppInfo appInfo = (AppInfo) injector.resolve(new DependencyKey("", type2));
                ClassRef type3 = ClassRefs.of(ErrorLogger.class);
                ErrorLogger errorLogger = (ErrorLogger) injector.resolve(new DependencyKey("", type3));
                return new DeviceInfoSource(configRepository, systemInfo, appInfo, errorLogger);
            }
            case 2:
                {
                    ClassRef type = ClassRefs.of(AdRepository.class);
                    // The use case takes `AdRepository`, a type that kind 19 constructs from
                    // eleven collaborators, so resolving it here can pull in that whole subgraph.
                    AdRepository adRepository = (AdRepository) injector.resolve(new DependencyKey("", type));
                    ClassRef type1 = ClassRefs.of(SessionRepository.class);
                    SessionRepository sessionRepository = (SessionRepository) injector.resolve(new DependencyKey("", type1));
                    ClassRef type2 = ClassRefs.of(EventReporter.class);
                    EventReporter eventReporter = (EventReporter) injector.resolve(new DependencyKey("", type2));
                    ClassRef type3 = ClassRefs.of(IdentifierProvider.class);
                    IdentifierProvider identifierProvider = (IdentifierProvider) injector.resolve(new DependencyKey("", type3));
                    return new LoadAdUseCase(adRepository, sessionRepository, eventReporter, identifierProvider);
                }
            case 3:
                {
                    ClassRef type = ClassRefs.of(Dispatcher.class);
                    // Request building runs with the default_dispatcher binding, and the factory
                    // is taken under ad_req. Kind 20 constructs an `AdRequestFactory` of kind 0
                    // from the session repository.
                    Dispatcher dispatcher = (Dispatcher) injector.resolve(new DependencyKey("default_dispatcher", type));
                    ClassRef type1 = ClassRefs.of(AdRequestSource.class);
                    AdRequestSource adRequestSource = (AdRequestSource) injector.resolve(new DependencyKey("", type1));
                    ClassRef type2 = ClassRefs.of(AdRequestFactory.class);
                    AdRequestFactory adRequestFactory = (AdRequestFactory) injector.resolve(new DependencyKey("ad_req", type2));
                    ClassRef type3 = ClassRefs.of(NetworkClient.class);
                    NetworkClient networkClient = (NetworkClient) injector.resolve(new DependencyKey("", type3));
                    return new AdRequestService(dispatcher, adRequestSource, adRequestFactory, networkClient);
                }
            case 4:
                {
                    ClassRef type = ClassRefs.of(DispatcherProvider.class);
                    DispatcherProvider dispatcherProvider = (DispatcherProvider) injector.resolve(new DependencyKey("", type));
                    ClassRef type1 = ClassRefs.of(SdkExceptionHandler.class);
                    SdkExceptionHandler exceptionHandler = (SdkExceptionHandler) injector.resolve(new DependencyKey("sdk", type1));
                    ClassRef type2 = ClassRefs.of(ParentJob.class);
                    ScopeContext parentJob = (ParentJob) injector.resolve(new DependencyKey("public_job", type2));
                    // `getClass` serves as a null check. Each call throws `NullPointerException`
                    // if `resolve` returned null, so a missing dependency fails before the scope
                    // is assembled rather than inside `plus`.
                    dispatcherProvider.getClass();
                    exceptionHandler.getClass();
                    parentJob.getClass();
                    // The context is chained left to right: the public_job parent, the provider's
                    // dispatcher, the name init_scope, and the sdk exception handler. Kinds 13 and
                    // 22 and the default branch repeat this chain and differ only in the name.
                    return Scopes.create(parentJob.plus(dispatcherProvider.dispatcher).plus(new ScopeName("init_scope")).plus(exceptionHandler));
                }
            case 5:
                {
                    ClassRef type = ClassRefs.of(Dispatcher.class);
                    // File, download and asset work get the io_dispatcher binding, while kinds 3,
                    // 10, 12 and 25 use default_dispatcher. Changing one qualifier moves that
                    // component's work to the other dispatcher.
                    Dispatcher dispatcher = (Dispatcher) injector.resolve(new DependencyKey("io_dispatcher", type));
                    ClassRef type1 = ClassRefs.of(FileStorage.class);
                    FileStorage fileStorage = (FileStorage) injector.resolve(new DependencyKey("", type1));
                    ClassRef type2 = ClassRefs.of(Downloader.class);
                    Downloader downloader = (Downloader) injector.resolve(new DependencyKey("", type2));
                    ClassRef type3 = ClassRefs.of(AssetStore.class);
                    AssetStore assetStore = (AssetStore) injector.resolve(new DependencyKey("", type3));
                    ClassRef type4 = ClassRefs.of(SessionRepository.class);
                    SessionRepository sessionRepository = (SessionRepository) injector.resolve(new DependencyKey("", type4));
                    return new CacheManager(dispatcher, fileStorage, downloader, assetStore, sessionRepository);
                }
            case 6:
                {
                    ClassRef type = ClassRefs.of(ConfigRepository.class);
                    ConfigRepository configRepository = (ConfigRepository) injector.resolve(new DependencyKey("", type));
                    ClassRef type1 = ClassRefs.of(ProtoDataStore.class);
                    // The `ProtoDataStore` is selected by the glinfo.pb qualifier. Kind 18
                    // requests a different instance of the same type under iap_transaction.pb, so
                    // the two stores stay separate.
                    ProtoDataStore protoDataStore = (ProtoDataStore) injector.resolve(new DependencyKey("glinfo.pb", type1));
                    ClassRef type2 = ClassRefs.of(GlInfoCollector.class);
                    GlInfoCollector glInfoCollector = (GlInfoCollector) injector.resolve(new DependencyKey("", type2));
                    ClassRef type3 = ClassRefs.of(RendererInfoSource.class);
                    RendererInfoSource rendererInfoSource = (RendererInfoSource) injector.resolve(new DependencyKey("", type3));
                    ClassRef type4 = ClassRefs.of(ExtensionInfoSource.class);
                    ExtensionInfoSource extensionInfoSource = (ExtensionInfoSource) injector.resolve(new DependencyKey("", type4));
                    ClassRef type5 = ClassRefs.of(ErrorLogger.class);
                    ErrorLogger errorLogger = (ErrorLogger) injector.resolve(new DependencyKey("", type5));
                    return new GlInfoRepository(configRepository, protoDataStore, glInfoCollector, rendererInfoSource, extensionInfoSource, errorLogger);
                }
            case 7:
                {
                    ClassRef type = ClassRefs.of(LocalStore.class);
                    LocalStore localStore = (LocalStore) injector.resolve(new DependencyKey("", type));
                    return new LocalStoreReader(localStore);
                }
            case 8:
                {
                    ClassRef type = ClassRefs.of(StateStore.class);
                    StateStore stateStore = (StateStore) injector.resolve(new DependencyKey("", type));
                    return new StateObserver(stateStore);
                }
            case 9:
                {
                    ClassRef type = ClassRefs.of(WebViewConfigStore.class);
                    // The webview_config.pb qualifier picks which `WebViewConfigStore` backs the
                    // repository, the same way the .pb-named keys select stores in kinds 6 and 18.
                    WebViewConfigStore webViewConfigStore = (WebViewConfigStore) injector.resolve(new DependencyKey("webview_config.pb", type));
                    return new WebViewConfigRepository(webViewConfigStore);
                }
            case 10:
                {
                    ClassRef type = ClassRefs.of(Dispatcher.class);
                    Dispatcher dispatcher = (Dispatcher) injector.resolve(new DependencyKey("default_dispatcher", type));
                    // Unlike kinds 4, 13 and 22, this scope starts from the default dispatcher
                    // plus a fresh supervisor job from `JobFactory` instead of the public_job
                    // parent. It also adds no exception handler.
                    return Scopes.create(dispatcher.plus(JobFactory.supervisor())
                            .plus(new ScopeName("optimistic_scope")));
                }
            case 11:
                {
                    ClassRef type = ClassRefs.of(SessionRepository.class);
                    SessionRepository sessionRepository = (SessionRepository) injector.resolve(new DependencyKey("", type));
                    ClassRef type1 = ClassRefs.of(FeatureFlags.class);
                    FeatureFlags featureFlags = (FeatureFlags) injector.resolve(new DependencyKey("", type1));
                    // `getClass` throws `NullPointerException` if either binding resolved to null.
                    // In that case the branch fails instead of returning the `FlagState` built
                    // from the constant 0.
                    sessionRepository.getClass();
                    featureFlags.getClass();
                    return new FlagState((byte) 0);
                }
            case 12:
                {
                    ClassRef type = ClassRefs.of(Dispatcher.class);
                    Dispatcher dispatcher = (Dispatcher) injector.resolve(new DependencyKey("default_dispatcher", type));
                    // Same supervisor-and-default-dispatcher base as kind 10, named
                    // device_info_scope. Here the sdk handler is appended after being cast to
                    // `ScopeContext`, so it can join the chain through `plus`.
                    ScopeContext scopeContext = dispatcher.plus(JobFactory.supervisor())
                            .plus(new ScopeName("device_info_scope"));
                    ClassRef type1 = ClassRefs.of(SdkExceptionHandler.class);
                    ScopeContext exceptionHandler = (ScopeContext) injector.resolve(new DependencyKey("sdk", type1));
                    return Scopes.create(scopeContext.plus(exceptionHandler));
                }
            case 13:
                {
                    ClassRef type = ClassRefs.of(DispatcherProvider.class);
                    DispatcherProvider dispatcherProvider = (DispatcherProvider) injector.resolve(new DependencyKey("", type));
                    ClassRef type1 = ClassRefs.of(SdkExceptionHandler.class);
                    SdkExceptionHandler exceptionHandler = (SdkExceptionHandler) injector.resolve(new DependencyKey("sdk", type1));
                    ClassRef type2 = ClassRefs.of(ParentJob.class);
                    ScopeContext parentJob = (ParentJob) injector.resolve(new DependencyKey("public_job", type2));
                    dispatcherProvider.getClass();
                    exceptionHandler.getClass();
                    parentJob.getClass();
                    return Scopes.create(parentJob.plus(dispatcherProvider.dispatcher).plus(new ScopeName("load_scope")).plus(exceptionHandler));
                }
            case 14:
                {
                    ClassRef type = ClassRefs.of(TaskScope.class);
                    // The task scope comes from the device_info_scope binding, the same name kind
                    // 12 gives to the scope it builds. Blocking work gets the io_dispatcher
                    // separately.
                    TaskScope taskScope = (TaskScope) injector.resolve(new DependencyKey("device_info_scope", type));
                    ClassRef type1 = ClassRefs.of(Dispatcher.class);
                    Dispatcher dispatcher = (Dispatcher) injector.resolve(new DependencyKey("io_dispatcher", type1));
                    ClassRef type2 = ClassRefs.of(DeviceInfoSource.class);
                    DeviceInfoSource deviceInfoSource = (DeviceInfoSource) injector.resolve(new DependencyKey("", type2));
                    ClassRef type3 = ClassRefs.of(EventReporter.class);
                    EventReporter eventReporter = (EventReporter) injector.resolve(new DependencyKey("", type3));
                    ClassRef type4 = ClassRefs.of(ErrorLogger.class);
                    ErrorLogger errorLogger = (ErrorLogger) injector.resolve(new DependencyKey("", type4));
                    return new DeviceInfoRepository(taskScope, dispatcher, deviceInfoSource, eventReporter, errorLogger);
                }
            case 15:
                {
                    ClassRef type = ClassRefs.of(SessionRepository.class);
                    SessionRepository sessionRepository = (SessionRepository) injector.resolve(new DependencyKey("", type));
                    ClassRef type1 = ClassRefs.of(TokenStore.class);
                    TokenStore tokenStore = (TokenStore) injector.resolve(new DependencyKey("", type1));
                    ClassRef type2 = ClassRefs.of(EventReporter.class);
                    EventReporter eventReporter = (EventReporter) injector.resolve(new DependencyKey("", type2));
                    ClassRef type3 = ClassRefs.of(TaskScope.class);
                    // The initializer receives the optimistic_scope binding, the name kind 10
                    // gives its supervisor scope, along with the io_dispatcher. It also takes
                    // `GlInfoRepository`, which kind 6 constructs.
                    TaskScope taskScope = (TaskScope) injector.resolve(new DependencyKey("optimistic_scope", type3));
                    ClassRef type4 = ClassRefs.of(GlInfoRepository.class);
                    GlInfoRepository glInfoRepository = (GlInfoRepository) injector.resolve(new DependencyKey("", type4));
                    ClassRef type5 = ClassRefs.of(ErrorLogger.class);
                    ErrorLogger errorLogger = (ErrorLogger) injector.resolve(new DependencyKey("", type5));
                    ClassRef type6 = ClassRefs.of(Dispatcher.class);
                    Dispatcher dispatcher = (Dispatcher) injector.resolve(new DependencyKey("io_dispatcher", type6));
                    return new OptimisticInitializer(sessionRepository, tokenStore, eventReporter, taskScope, glInfoRepository, errorLogger, dispatcher);
                }
            case 16:
                {
                    ClassRef type = ClassRefs.of(ErrorLogger.class);
                    ErrorLogger errorLogger = (ErrorLogger) injector.resolve(new DependencyKey("", type));
                    VersionInfo versionInfo = new VersionInfo();
                    // `getClass` on the logger and on the resolved `ConfigRepository` throws
                    // `NullPointerException` when either binding is null. The branch therefore
                    // stops before it reads the application context.
                    errorLogger.getClass();
                    ClassRef type1 = ClassRefs.of(ConfigRepository.class);
                    ((ConfigRepository) injector.resolve(new DependencyKey("", type1))).getClass();
                    // The application context is read from the static `ContextHolder`. While it is
                    // still null, the branch logs through `ErrorLogger` and returns null instead
                    // of throwing.
                    Context context = ContextHolder.context;
                    Object adapter = null;
                    if (context == null) {
                        errorLogger.error("BillingClientAdapterFactory: ApplicationContext not initialized", null);
                    } else {
                        Object res;
                        try {
                            Object owner = new Object();
                            ReflectiveClass reflectiveClass = new BillingReflection(owner, (byte) 8);
                            String className = reflectiveClass.className;
                            Class billingClass;
                            try {
                                // `Class.forName` signals an absent class with
                                // `ClassNotFoundException`. The catch turns that into null, so the
                                // single check below handles the missing-class case.
                                billingClass = Class.forName(className);
                            } catch (ClassNotFoundException e) {
                                // This first message is printed only when `logErrors` is set. The
                                // message below is printed on every missing-class path, so a
                                // missing class can be reported twice.
                                if (reflectiveClass.logErrors) {
                                    DebugLog.error("ERROR: Could not find Class %s %s", className, e.getLocalizedMessage());
                                }
                                billingClass = null;
                            }
                            // Without the billing library on the classpath no adapter is created
                            if (billingClass == null) {
                                DebugLog.error("ERROR: Could not find class %s", className);
                                return adapter;
                            }
                            // `initialize` is called only while the `initialized` flag is false,
                            // so repeated lookups on the same reflective object skip that step.
                            if (!reflectiveClass.initialized) {
                                reflectiveClass.initialize();
                            }
                            // If the number of resolved methods differs from the number of names,
                            // for example 5 found for 6 names, the branch returns null instead of
                            // constructing an adapter.
                            if (reflectiveClass.methods.size() != reflectiveClass.methodNames.size()) {
                                return adapter;
                            }
                            int responseCode = BillingDefaults.responseCode;
                            BillingReflection billingReflection = BillingReflectionFactory.create(context);
                            // `versionInfo` is created at the start of the branch but read only
                            // here, after the class and method checks have passed.
                            String version = versionInfo.version();
                            res = new BillingClientAdapter(billingReflection, version);
                        } catch (Throwable e) {
                            res = new FailureResult(e);
                        }
                        // Only a non-failure result is kept. A `FailureResult` leaves `adapter`
                        // null, so every failure path of kind 16 ends with a null return.
                        if (!(res instanceof FailureResult)) {
                            adapter = res;
                        }
                        adapter = (BillingClientAdapter) adapter;
                    }
                    return adapter;
                }
            case 17:
                {
                    ClassRef type = ClassRefs.of(BillingClientAdapter.class);
                    BillingClientAdapter inAppAdapter = (BillingClientAdapter) injector.resolve(new DependencyKey("", type));
                    // Both helpers are built over `BillingClientAdapter` values resolved under the
                    // same key, one tagged inapp and one subs. They are then wrapped by a
                    // `BillingQueryHelper` of kind 1. If the adapter binding yields null, both
                    // helpers receive null.
                    BillingQueryHelper inAppHelper = new BillingQueryHelper(inAppAdapter, "inapp", (byte) 0);
                    ClassRef type1 = ClassRefs.of(BillingClientAdapter.class);
                    BillingClientAdapter subsAdapter = (BillingClientAdapter) injector.resolve(new DependencyKey("", type1));
                    BillingQueryHelper subsHelper = new BillingQueryHelper(subsAdapter, "subs", (byte) 0);
                    return new BillingQueryHelper(inAppHelper, subsHelper, (byte) 1);
                }
            case 18:
                {
                    ClassRef type = ClassRefs.of(TaskScope.class);
                    // The manager takes the transaction_scope task scope and the
                    // iap_transaction.pb store, plus the `BillingClientAdapter` and
                    // `BillingQueryHelper` types that kinds 16 and 17 construct.
                    TaskScope taskScope = (TaskScope) injector.resolve(new DependencyKey("transaction_scope", type));
                    ClassRef type1 = ClassRefs.of(BillingClientAdapter.class);
                    BillingClientAdapter billingClientAdapter = (BillingClientAdapter) injector.resolve(new DependencyKey("", type1));
                    ClassRef type2 = ClassRefs.of(PurchaseCache.class);
                    PurchaseCache purchaseCache = (PurchaseCache) injector.resolve(new DependencyKey("", type2));
                    ClassRef type3 = ClassRefs.of(PurchaseEventSender.class);
                    PurchaseEventSender purchaseEventSender = (PurchaseEventSender) injector.resolve(new DependencyKey("", type3));
                    ClassRef type4 = ClassRefs.of(ProductCatalog.class);
                    ProductCatalog productCatalog = (ProductCatalog) injector.resolve(new DependencyKey("", type4));
                    ClassRef type5 = ClassRefs.of(ProtoDataStore.class);
                    ProtoDataStore protoDataStore = (ProtoDataStore) injector.resolve(new DependencyKey("iap_transaction.pb", type5));
                    ClassRef type6 = ClassRefs.of(TransactionMapper.class);
                    TransactionMapper transactionMapper = (TransactionMapper) injector.resolve(new DependencyKey("", type6));
                    ClassRef type7 = ClassRefs.of(SessionRepository.class);
                    SessionRepository sessionRepository = (SessionRepository) injector.resolve(new DependencyKey("", type7));
                    ClassRef type8 = ClassRefs.of(BillingQueryHelper.class);
                    BillingQueryHelper billingQueryHelper = (BillingQueryHelper) injector.resolve(new DependencyKey("", type8));
                    ClassRef type9 = ClassRefs.of(ErrorLogger.class);
                    ErrorLogger errorLogger = (ErrorLogger) injector.resolve(new DependencyKey("", type9));
                    return new TransactionManager(taskScope, billingClientAdapter, purchaseCache, purchaseEventSender, productCatalog, protoDataStore, transactionMapper, sessionRepository, billingQueryHelper, errorLogger);
                }
            case 19:
                {
                    ClassRef type = ClassRefs.of(Dispatcher.class);
                    Dispatcher dispatcher = (Dispatcher) injector.resolve(new DependencyKey("io_dispatcher", type));
                    ClassRef type1 = ClassRefs.of(AdCacheStore.class);
                    AdCacheStore adCacheStore = (AdCacheStore) injector.resolve(new DependencyKey("", type1));
                    ClassRef type2 = ClassRefs.of(DataSource.class);
                    // Two instances of the same `DataSource` type are told apart only by the local
                    // and remote qualifiers. Swapping the qualifiers swaps which source fills each
                    // constructor slot.
                    DataSource localSource = (DataSource) injector.resolve(new DependencyKey("local", type2));
                    ClassRef type3 = ClassRefs.of(DataSource.class);
                    DataSource remoteSource = (DataSource) injector.resolve(new DependencyKey("remote", type3));
                    ClassRef type4 = ClassRefs.of(ConfigRepository.class);
                    ConfigRepository configRepository = (ConfigRepository) injector.resolve(new DependencyKey("", type4));
                    ClassRef type5 = ClassRefs.of(SessionRepository.class);
                    SessionRepository sessionRepository = (SessionRepository) injector.resolve(new DependencyKey("", type5));
                    ClassRef type6 = ClassRefs.of(ConnectivityMonitor.class);
                    ConnectivityMonitor connectivityMonitor = (ConnectivityMonitor) injector.resolve(new DependencyKey("", type6));
                    ClassRef type7 = ClassRefs.of(ExpiryTracker.class);
                    ExpiryTracker expiryTracker = (ExpiryTracker) injector.resolve(new DependencyKey("", type7));
                    ClassRef type8 = ClassRefs.of(FileStorage.class);
                    FileStorage fileStorage = (FileStorage) injector.resolve(new DependencyKey("", type8));
                    ClassRef type9 = ClassRefs.of(EventReporter.class);
                    EventReporter eventReporter = (EventReporter) injector.resolve(new DependencyKey("", type9));
                    ClassRef type10 = ClassRefs.of(IdentifierProvider.class);
                    IdentifierProvider identifierProvider = (IdentifierProvider) injector.resolve(new DependencyKey("", type10));
                    return new AdRepository(dispatcher, adCacheStore, localSource, remoteSource, configRepository, sessionRepository, connectivityMonitor, expiryTracker, fileStorage, eventReporter, identifierProvider);
                }
            case 20:
                {
                    ClassRef type = ClassRefs.of(SessionRepository.class);
                    SessionRepository sessionRepository = (SessionRepository) injector.resolve(new DependencyKey("", type));
                    // `AdRequestFactory` kind 0 is built from the session repository alone; kind 3
                    // requests an `AdRequestFactory` under the ad_req qualifier.
                    return new AdRequestFactory(sessionRepository, (byte) 0);
                }
            case 21:
                {
                    ClassRef type = ClassRefs.of(TimeSource.class);
                    TimeSource timeSource = (TimeSource) injector.resolve(new DependencyKey("", type));
                    // `Clock2` wraps whatever `TimeSource` binding the container returns; nothing
                    // else is resolved for kind 21.
                    return new Clock2(timeSource);
                }
            case 22:
                {
                    ClassRef type = ClassRefs.of(DispatcherProvider.class);
                    DispatcherProvider dispatcherProvider = (DispatcherProvider) injector.resolve(new DependencyKey("", type));
                    ClassRef type1 = ClassRefs.of(SdkExceptionHandler.class);
                    SdkExceptionHandler exceptionHandler = (SdkExceptionHandler) injector.resolve(new DependencyKey("sdk", type1));
                    ClassRef type2 = ClassRefs.of(ParentJob.class);
                    ScopeContext parentJob = (ParentJob) injector.resolve(new DependencyKey("public_job", type2));
                    dispatcherProvider.getClass();
                    exceptionHandler.getClass();
                    parentJob.getClass();
                    // Identical to kind 4 except for the name ad_refresh_scope, so a change to the
                    // shared chain must be made in all four copies.
                    return Scopes.create(parentJob.plus(dispatcherProvider.dispatcher).plus(new ScopeName("ad_refresh_scope")).plus(exceptionHandler));
                }
            case 23:
                {
                    ClassRef type = ClassRefs.of(AdEventStore.class);
                    AdEventStore adEventStore = (AdEventStore) injector.resolve(new DependencyKey("", type));
                    return new AdEventHandler(adEventStore);
                }
            case 24:
                {
                    ClassRef type = ClassRefs.of(GlInfoRepository.class);
                    GlInfoRepository glInfoRepository = (GlInfoRepository) injector.resolve(new DependencyKey("", type));
                    ClassRef type1 = ClassRefs.of(AdPlayerSettings.class);
                    AdPlayerSettings adPlayerSettings = (AdPlayerSettings) injector.resolve(new DependencyKey("", type1));
                    ClassRef type2 = ClassRefs.of(DeviceInfoSource.class);
                    DeviceInfoSource deviceInfoSource = (DeviceInfoSource) injector.resolve(new DependencyKey("", type2));
                    ClassRef type3 = ClassRefs.of(SessionRepository.class);
                    SessionRepository sessionRepository = (SessionRepository) injector.resolve(new DependencyKey("", type3));
                    // The setup reuses `GlInfoRepository` and `DeviceInfoSource`, which kinds 6
                    // and 1 construct, so resolving it can build both of those subgraphs.
                    return new AdPlayerSetup(glInfoRepository, adPlayerSettings, deviceInfoSource, sessionRepository);
                }
            case 25:
                {
                    ClassRef type = ClassRefs.of(StorageInfo.class);
                    StorageInfo storageInfo = (StorageInfo) injector.resolve(new DependencyKey("", type));
                    ClassRef type1 = ClassRefs.of(CleanupPolicy.class);
                    CleanupPolicy cleanupPolicy = (CleanupPolicy) injector.resolve(new DependencyKey("", type1));
                    ClassRef type2 = ClassRefs.of(Dispatcher.class);
                    Dispatcher dispatcher = (Dispatcher) injector.resolve(new DependencyKey("default_dispatcher", type2));
                    // Cleanup uses the default_dispatcher binding, whereas the `CacheManager` of
                    // kind 5 is given io_dispatcher.
                    return new CacheCleanup(storageInfo, cleanupPolicy, dispatcher);
                }
            case 26:
                {
                    ClassRef type = ClassRefs.of(AdUnitStore.class);
                    AdUnitStore adUnitStore = (AdUnitStore) injector.resolve(new DependencyKey("", type));
                    return new AdUnitRepository(adUnitStore);
                }
            case 27:
                {
                    ClassRef type = ClassRefs.of(SessionCounter.class);
                    SessionCounter sessionCounter = (SessionCounter) injector.resolve(new DependencyKey("", type));
                    return new SessionCounterRepository(sessionCounter);
                }
            case 28:
                {
                    ClassRef type = ClassRefs.of(StorageRepository.class);
                    StorageRepository storageRepository = (StorageRepository) injector.resolve(new DependencyKey("", type));
                    ClassRef type1 = ClassRefs.of(SessionCounter.class);
                    SessionCounter sessionCounter = (SessionCounter) injector.resolve(new DependencyKey("", type1));
                    // The tracker combines the `StorageRepository` type that kind 0 builds over
                    // MEMORY storage with the same `SessionCounter` type given to kind 27.
                    return new StorageSessionTracker(storageRepository, sessionCounter);
                }
            default: {
                ClassRef type = ClassRefs.of(DispatcherProvider.class);
                DispatcherProvider dispatcherProvider = (DispatcherProvider) injector.resolve(new DependencyKey("", type));
                ClassRef type1 = ClassRefs.of(SdkExceptionHandler.class);
                SdkExceptionHandler exceptionHandler = (SdkExceptionHandler) injector.resolve(new DependencyKey("sdk", type1));
                ClassRef type2 = ClassRefs.of(ParentJob.class);
                ScopeContext parentJob = (ParentJob) injector.resolve(new DependencyKey("public_job", type2));
                dispatcherProvider.getClass();
                exceptionHandler.getClass();
                parentJob.getClass();
                // Same chain as kind 4 under the name lifecycle_scope. Every kind not matched
                // above arrives here, including values over 28 and negative bytes.
                return Scopes.create(parentJob.plus(dispatcherProvider.dispatcher).plus(new ScopeName("lifecycle_scope")).plus(exceptionHandler));
            }
        }
    }
}
