/*
 * Acts as one factory for many SDK components: each instance is bound to a single componentId, and
 * invoke() switches on that id to construct the matching component. Every constructor argument
 * comes from the shared container, looked up by a DependencyKey that pairs a qualifier string with
 * a class reference. Many branches ask the container for types that other branches of the same
 * switch construct, so those bindings must be available before the dependent component can be
 * built. For example, AdLoader (id 14) needs AdLoadMonitor (4), AuctionRepository (13),
 * AdRefreshController (17), AdRefreshScheduler (18) and LegacyInitHandler (20).
 */
package unnamed;

import com.unity3d.ads.core.data.datasource.AndroidLifecycleDataSource;

import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ServiceProvider implements Provider
{
    /**
     * Source of every dependency; each branch calls its resolve method once per argument, in the
     * order the arguments appear in the call.
     */
    public final PurchaseListenerB container;
    /**
     * Picks the branch of invoke() and never changes, so one instance always builds the same kind
     * of component. Any value outside 0 to 27, including negative bytes, reaches the default
     * branch.
     */
    public final byte componentId;

    /**
     * Both constructors store only the container and the id, so instances made either way build
     * the same components.
     */
    public ServiceProvider(DataStoreFactory factory, PurchaseListenerB container, byte componentId)
    {
        this.componentId = componentId;
        this.container = container;
    }

    public ServiceProvider(PurchaseListenerB container, byte componentId)
    {
        this.componentId = componentId;
        this.container = container;
    }

    /* Builds the component selected by componentId, resolving its dependencies from the container. */
    @Override
    public final Object invoke()
    {
        // Each call constructs a new instance of the selected component; whether its dependencies
        // are shared between calls depends on what the container returns for each key.
        switch (componentId)
        {
            case 0:
                // AdLoadUseCase (id 6) resolves this type, so this branch's dependencies must be
                // resolvable before id 6 can be built.
                return new AdResponseHandler((CampaignLoader) container.resolve(new DependencyKey("", ClassRefs.of(CampaignLoader.class))), (CampaignStore) container.resolve(new DependencyKey("", ClassRefs.of(CampaignStore.class))), (SessionTracker) container.resolve(new DependencyKey("", ClassRefs.of(SessionTracker.class))), (SessionRepository) container.resolve(new DependencyKey("", ClassRefs.of(SessionRepository.class))), (AdPlayerFactory) container.resolve(new DependencyKey("", ClassRefs.of(AdPlayerFactory.class))), (TimeProvider) container.resolve(new DependencyKey("", ClassRefs.of(TimeProvider.class))));
            case 1:
                // Uses the dispatcher qualified "default_dispatcher"; other branches ask for
                // "main_dispatcher" or "io_dispatcher", and each qualifier forms a separate key
                // even though the class is the same.
                return new EventSender((Dispatcher) container.resolve(new DependencyKey("default_dispatcher", ClassRefs.of(Dispatcher.class))), (SessionTracker) container.resolve(new DependencyKey("", ClassRefs.of(SessionTracker.class))));
            // The AppContext is resolved only to call getClass() on it, which throws
            // NullPointerException if resolve returns null, so building the WebViewFactory still
            // needs an AppContext binding.
            case 2:
                ((AppContext) container.resolve(new DependencyKey("", ClassRefs.of(AppContext.class)))).getClass();
                return new WebViewFactory();
            case 3:
                return new DeviceInfoCollector((AppContext) container.resolve(new DependencyKey("", ClassRefs.of(AppContext.class))), (ScopeContext) container.resolve(new DependencyKey("", ClassRefs.of(ScopeContext.class))), (SessionRepository) container.resolve(new DependencyKey("", ClassRefs.of(SessionRepository.class))));
            case 4:
                // Uses the SdkContext under the "sdk" qualifier, the same key id 19 resolves when
                // it assembles its scope.
                return new AdLoadMonitor((Dispatcher) container.resolve(new DependencyKey("default_dispatcher", ClassRefs.of(Dispatcher.class))), (SdkContext) container.resolve(new DependencyKey("sdk", ClassRefs.of(SdkContext.class))));
            case 5:
                // Takes two Dispatcher arguments, main first and default second; because both have
                // the same type, swapping the two keys would still compile but hand each
                // dispatcher to the other's parameter.
                return new BootstrapHandler((AppContext) container.resolve(new DependencyKey("", ClassRefs.of(AppContext.class))), (InitStateStore) container.resolve(new DependencyKey("", ClassRefs.of(InitStateStore.class))), (CacheManager) container.resolve(new DependencyKey("", ClassRefs.of(CacheManager.class))), (Dispatcher) container.resolve(new DependencyKey("main_dispatcher", ClassRefs.of(Dispatcher.class))), (Dispatcher) container.resolve(new DependencyKey("default_dispatcher", ClassRefs.of(Dispatcher.class))), (SessionTracker) container.resolve(new DependencyKey("", ClassRefs.of(SessionTracker.class))));
            case 6:
                // Has the widest fan-in: AdResponseHandler (id 0), AdLoader (id 14) and
                // UsageReporter (default branch) are types this switch also builds, and the sender
                // is looked up under the "ad_req" qualifier.
                return new AdLoadUseCase((Dispatcher) container.resolve(new DependencyKey("default_dispatcher", ClassRefs.of(Dispatcher.class))), (AdRequestBuilder) container.resolve(new DependencyKey("", ClassRefs.of(AdRequestBuilder.class))), (AdRequestEncoder) container.resolve(new DependencyKey("", ClassRefs.of(AdRequestEncoder.class))), (AdRequestSender) container.resolve(new DependencyKey("ad_req", ClassRefs.of(AdRequestSender.class))), (AdLoader) container.resolve(new DependencyKey("", ClassRefs.of(AdLoader.class))), (SessionRepository) container.resolve(new DependencyKey("", ClassRefs.of(SessionRepository.class))), (AdResponseHandler) container.resolve(new DependencyKey("", ClassRefs.of(AdResponseHandler.class))), (AdRepository) container.resolve(new DependencyKey("", ClassRefs.of(AdRepository.class))), (SessionTracker) container.resolve(new DependencyKey("", ClassRefs.of(SessionTracker.class))), (UsageReporter) container.resolve(new DependencyKey("", ClassRefs.of(UsageReporter.class))));
            case 7:
                return new AdLoadErrorMapper((SessionRepository) container.resolve(new DependencyKey("", ClassRefs.of(SessionRepository.class))));
            case 8:
                // ShowEventHandler is constructed by id 10, so that binding must resolve before a
                // ShowUseCase can be built.
                return new ShowUseCase((ShowRequestBuilder) container.resolve(new DependencyKey("", ClassRefs.of(ShowRequestBuilder.class))), (SessionTracker) container.resolve(new DependencyKey("", ClassRefs.of(SessionTracker.class))), (ShowStateStore) container.resolve(new DependencyKey("", ClassRefs.of(ShowStateStore.class))), (SessionRepository) container.resolve(new DependencyKey("", ClassRefs.of(SessionRepository.class))), (ShowEventHandler) container.resolve(new DependencyKey("", ClassRefs.of(ShowEventHandler.class))), (OperationRecorder) container.resolve(new DependencyKey("", ClassRefs.of(OperationRecorder.class))), (TimeProvider) container.resolve(new DependencyKey("", ClassRefs.of(TimeProvider.class))));
            case 9:
            {
                // The locals are resolved in one order and passed in another: appContext, the
                // fourth resolved, is the constructor's second argument, so the call below depends
                // on the names, not on the resolution order.
                SessionRepository sessionRepository = (SessionRepository) container.resolve(new DependencyKey("", ClassRefs.of(SessionRepository.class)));
                GatewayClient gatewayClient = (GatewayClient) container.resolve(new DependencyKey("", ClassRefs.of(GatewayClient.class)));
                SessionTracker sessionTracker = (SessionTracker) container.resolve(new DependencyKey("", ClassRefs.of(SessionTracker.class)));
                AppContext appContext = (AppContext) container.resolve(new DependencyKey("", ClassRefs.of(AppContext.class)));
                NetworkMonitor networkMonitor = (NetworkMonitor) container.resolve(new DependencyKey("", ClassRefs.of(NetworkMonitor.class)));
                return new ConfigFetcher(sessionRepository, appContext, gatewayClient, sessionTracker, networkMonitor);
            }
            case 10:
                return new ShowEventHandler((SessionRepository) container.resolve(new DependencyKey("", ClassRefs.of(SessionRepository.class))), (AdDataStore) container.resolve(new DependencyKey("", ClassRefs.of(AdDataStore.class))), (ShowTimerFactory) container.resolve(new DependencyKey("", ClassRefs.of(ShowTimerFactory.class))));
            case 11:
                // Reads the ProtoStore keyed "privacy.pb"; id 22 creates a store for the name
                // "privacy_fsm.pb", so the two do not share a key.
                return new PrivacySettings((ProtoStore) container.resolve(new DependencyKey("privacy.pb", ClassRefs.of(ProtoStore.class))));
            case 12:
                // Needs ConfigFetcher, which id 9 builds, together with the
                // AndroidLifecycleDataSource from the imported core data source package; twelve
                // arguments in all, each cast matched to the constructor position it fills.
                return new InitUseCase((InitRequestBuilder) container.resolve(new DependencyKey("", ClassRefs.of(InitRequestBuilder.class))), (SessionRepository) container.resolve(new DependencyKey("", ClassRefs.of(SessionRepository.class))), (SessionTracker) container.resolve(new DependencyKey("", ClassRefs.of(SessionTracker.class))), (Dispatcher) container.resolve(new DependencyKey("default_dispatcher", ClassRefs.of(Dispatcher.class))), (InitResponseHandler) container.resolve(new DependencyKey("", ClassRefs.of(InitResponseHandler.class))), (InitEventRecorder) container.resolve(new DependencyKey("", ClassRefs.of(InitEventRecorder.class))), (AdRepository) container.resolve(new DependencyKey("", ClassRefs.of(AdRepository.class))), (AndroidLifecycleDataSource) container.resolve(new DependencyKey("", ClassRefs.of(AndroidLifecycleDataSource.class))), (NetworkMonitor) container.resolve(new DependencyKey("", ClassRefs.of(NetworkMonitor.class))), (AppContext) container.resolve(new DependencyKey("", ClassRefs.of(AppContext.class))), (ConfigFetcher) container.resolve(new DependencyKey("", ClassRefs.of(ConfigFetcher.class))), (InitConfigStore) container.resolve(new DependencyKey("", ClassRefs.of(InitConfigStore.class))));
            case 13:
                return new AuctionRepository((AuctionStore) container.resolve(new DependencyKey("", ClassRefs.of(AuctionStore.class))), (SessionRepository) container.resolve(new DependencyKey("", ClassRefs.of(SessionRepository.class))));
            case 14:
                return new AdLoader((AdRepository) container.resolve(new DependencyKey("", ClassRefs.of(AdRepository.class))), (Clock2) container.resolve(new DependencyKey("", ClassRefs.of(Clock2.class))), (SessionTracker) container.resolve(new DependencyKey("", ClassRefs.of(SessionTracker.class))), (LoadRequestFactory) container.resolve(new DependencyKey("", ClassRefs.of(LoadRequestFactory.class))), (AdLoadMonitor) container.resolve(new DependencyKey("", ClassRefs.of(AdLoadMonitor.class))), (LegacyInitHandler) container.resolve(new DependencyKey("", ClassRefs.of(LegacyInitHandler.class))), (AuctionRepository) container.resolve(new DependencyKey("", ClassRefs.of(AuctionRepository.class))), (AdRefreshController) container.resolve(new DependencyKey("", ClassRefs.of(AdRefreshController.class))), (SessionRepository) container.resolve(new DependencyKey("", ClassRefs.of(SessionRepository.class))), (AdRefreshScheduler) container.resolve(new DependencyKey("", ClassRefs.of(AdRefreshScheduler.class))));
            case 15:
                // The last argument is built directly rather than resolved: a LazyServiceProvider
                // over the same container with id 12, the id this switch maps to InitUseCase. This
                // is in addition to the InitUseCase resolved a few arguments earlier.
                return new InitializationHandler((BootstrapHandler) container.resolve(new DependencyKey("", ClassRefs.of(BootstrapHandler.class))), (InitPhaseStore) container.resolve(new DependencyKey("", ClassRefs.of(InitPhaseStore.class))), (InitUseCase) container.resolve(new DependencyKey("", ClassRefs.of(InitUseCase.class))), (ListenerRegistry) container.resolve(new DependencyKey("", ClassRefs.of(ListenerRegistry.class))), (InitRequestBuilder) container.resolve(new DependencyKey("", ClassRefs.of(InitRequestBuilder.class))), (SessionRepository) container.resolve(new DependencyKey("", ClassRefs.of(SessionRepository.class))), (SessionTracker) container.resolve(new DependencyKey("", ClassRefs.of(SessionTracker.class))), new LazyServiceProvider(container, (byte) 12));
            case 16:
                // Combines AdLoadUseCase (6) and AdLoadErrorMapper (7) with nine other
                // dependencies; each cast must match the constructor parameter at the same
                // position.
                return new LoadUseCase((AdLoadUseCase) container.resolve(new DependencyKey("", ClassRefs.of(AdLoadUseCase.class))), (SessionTracker) container.resolve(new DependencyKey("", ClassRefs.of(SessionTracker.class))), (ShowStateStore) container.resolve(new DependencyKey("", ClassRefs.of(ShowStateStore.class))), (AdLoadErrorMapper) container.resolve(new DependencyKey("", ClassRefs.of(AdLoadErrorMapper.class))), (SessionRepository) container.resolve(new DependencyKey("", ClassRefs.of(SessionRepository.class))), (AdRepository) container.resolve(new DependencyKey("", ClassRefs.of(AdRepository.class))), (OperationRecorder) container.resolve(new DependencyKey("", ClassRefs.of(OperationRecorder.class))), (TokenProvider) container.resolve(new DependencyKey("", ClassRefs.of(TokenProvider.class))), (TimeProvider) container.resolve(new DependencyKey("", ClassRefs.of(TimeProvider.class))), (LoadTimeoutHandler) container.resolve(new DependencyKey("", ClassRefs.of(LoadTimeoutHandler.class))), (ShowResultHandler) container.resolve(new DependencyKey("", ClassRefs.of(ShowResultHandler.class))));
            case 17:
                return new AdRefreshController((AdExpiryChecker) container.resolve(new DependencyKey("", ClassRefs.of(AdExpiryChecker.class))), (SessionTracker) container.resolve(new DependencyKey("", ClassRefs.of(SessionTracker.class))));
            case 18:
            {
                /* The dependencies are resolved, but the scheduler is built without them. */
                container.resolve(new DependencyKey("ad_refresh_scope", ClassRefs.of(TaskScope.class)));
                container.resolve(new DependencyKey("", ClassRefs.of(AdRepository.class)));
                container.resolve(new DependencyKey("", ClassRefs.of(AdRefreshController.class)));
                container.resolve(new DependencyKey("", ClassRefs.of(AdCallbackDispatcher.class)));
                container.resolve(new DependencyKey("", ClassRefs.of(SessionTracker.class)));
                AdEventSource.INSTANCE.getClass();
                AdEventSignals.EVENTS.getClass();
                AdRefreshScheduler scheduler = new AdRefreshScheduler();
                Collections.newSetFromMap(new ConcurrentHashMap<>());
                new AtomicBoolean(false);
                return scheduler;
            }
            case 19:
            {
                ScopeContext scopeContext = (ScopeContext) container.resolve(new DependencyKey("", ClassRefs.of(ScopeContext.class)));
                SdkContext sdkContext = (SdkContext) container.resolve(new DependencyKey("sdk", ClassRefs.of(SdkContext.class)));
                ContextElement parentJob = (ParentJob) container.resolve(new DependencyKey("public_job", ClassRefs.of(ParentJob.class)));
                // Returns a scope rather than a new component: the ParentJob under "public_job" is
                // combined, in this order, with the scope context's context, a ScopeName of
                // "ilrd_scope" and the SdkContext. The combined value is then passed to
                // ScopeFactory.create.
                return ScopeFactory.create(
                        parentJob
                            .plus(scopeContext.context)
                            .plus(new ScopeName("ilrd_scope"))
                            .plus(sdkContext));
            }
            case 20:
                // Takes the same first five dependencies as InitializationHandler (id 15) plus
                // SessionTracker, but no SessionRepository and no lazy InitUseCase provider.
                return new LegacyInitHandler((BootstrapHandler) container.resolve(new DependencyKey("", ClassRefs.of(BootstrapHandler.class))), (InitPhaseStore) container.resolve(new DependencyKey("", ClassRefs.of(InitPhaseStore.class))), (InitUseCase) container.resolve(new DependencyKey("", ClassRefs.of(InitUseCase.class))), (ListenerRegistry) container.resolve(new DependencyKey("", ClassRefs.of(ListenerRegistry.class))), (InitRequestBuilder) container.resolve(new DependencyKey("", ClassRefs.of(InitRequestBuilder.class))), (SessionTracker) container.resolve(new DependencyKey("", ClassRefs.of(SessionTracker.class))));
            case 21:
                // MainThreadRunner and BackgroundRunner (id 23) differ only in the dispatcher key,
                // main versus default.
                return new MainThreadRunner((Dispatcher) container.resolve(new DependencyKey("main_dispatcher", ClassRefs.of(Dispatcher.class))));
            case 22:
                // Returns whatever DataStoreFactory.createStore builds for the name
                // "privacy_fsm.pb"; this is the only branch that asks for the "io_dispatcher"
                // qualifier.
                return DataStoreFactory.createStore((AppContext) container.resolve(new DependencyKey("", ClassRefs.of(AppContext.class))), (Dispatcher) container.resolve(new DependencyKey("io_dispatcher", ClassRefs.of(Dispatcher.class))), "privacy_fsm.pb");
            case 23:
                return new BackgroundRunner((Dispatcher) container.resolve(new DependencyKey("default_dispatcher", ClassRefs.of(Dispatcher.class))));
            case 24:
                return new ShowCallbackStore((SessionRepository) container.resolve(new DependencyKey("", ClassRefs.of(SessionRepository.class))));
            case 25:
                return new ShowErrorMapper((SessionRepository) container.resolve(new DependencyKey("", ClassRefs.of(SessionRepository.class))));
            case 26:
                // Both dependencies are types this switch constructs, ShowErrorMapper in id 25 and
                // ShowCallbackStore in id 24.
                return new ShowErrorHandler((ShowErrorMapper) container.resolve(new DependencyKey("", ClassRefs.of(ShowErrorMapper.class))), (ShowCallbackStore) container.resolve(new DependencyKey("", ClassRefs.of(ShowCallbackStore.class))));
            case 27:
                return new LifecycleObserverBinder((LifecycleListenerStore) container.resolve(new DependencyKey("", ClassRefs.of(LifecycleListenerStore.class))), (LifecycleEventRecorder) container.resolve(new DependencyKey("", ClassRefs.of(LifecycleEventRecorder.class))), (AndroidLifecycleDataSource) container.resolve(new DependencyKey("", ClassRefs.of(AndroidLifecycleDataSource.class))));
            // Catches every id not listed above, for example componentId 28 or -1, and builds a
            // UsageReporter, the type AdLoadUseCase (id 6) resolves.
            default:
                return new UsageReporter((SessionRepository) container.resolve(new DependencyKey("", ClassRefs.of(SessionRepository.class))), (SessionTracker) container.resolve(new DependencyKey("", ClassRefs.of(SessionTracker.class))));
        }
    }
}
