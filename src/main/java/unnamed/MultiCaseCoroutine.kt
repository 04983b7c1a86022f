/*
 * Runs one of thirteen unrelated suspend bodies chosen by caseIndex, each casting the untyped
 * firstArg, secondArg and receiver to the types it expects. The bodies bridge lifecycle callbacks
 * into a channel, pick an HTTP client, send or forward events, report ad revenue, register
 * attribution sources and merge provider flows into a sink. A wrong argument type fails with
 * ClassCastException only when the chosen case runs.
 */
package unnamed

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.view.InputEvent

import com.google.android.gms.net.CronetProviderInstaller
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay

import java.util.concurrent.CancellationException

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine

@Suppress("NAME_SHADOWING")
class MultiCaseCoroutine(
    private val caseIndex: Byte,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val receiver: Any?
)  {

    /**
     * Any caseIndex outside 0 to 11, negative bytes included, falls through to case12.
     */
    suspend fun invokeSuspend(): Any? {
        return when (caseIndex) {
            0.toByte() -> case0()
            1.toByte() -> case1()
            2.toByte() -> case2()
            3.toByte() -> case3()
            4.toByte() -> case4()
            5.toByte() -> case5()
            6.toByte() -> case6()
            7.toByte() -> case7()
            8.toByte() -> case8()
            9.toByte() -> case9()
            10.toByte() -> case10()
            11.toByte() -> case11()
            else -> case12()
        }

    }
    private suspend fun case0() : Unit {
        var application = firstArg as Application

        var z = receiver as ProducerChannelScope
        // The forwarder ties secondArg's observer to the channel scope z and is registered before
        // awaitClose suspends, so callbacks can arrive while the channel stays open.
        var fb = LifecycleEventForwarder(z, secondArg as ActivityLifecycleObserver)
        application.registerActivityLifecycleCallbacks(fb);
        var u = ClosingAction(application, fb, 1.toByte())

        // The ClosingAction passed here is built from the same application and forwarder that were
        // just registered.
        ChannelAwait.awaitClose(z, u)


    }

    private suspend fun case1() : Any? {
        var z = receiver as PlacementController
        var txn = firstArg as Placement
        var e = secondArg as java.util.ArrayList<String>
        // Cancellation is rethrown so the calling coroutine still stops, while any other handler
        // failure is swallowed and the case returns false.
        try
        {
            val a = z.handler.handle(txn, e);
            return a
        }
        catch (ex : CancellationException)
        {
            throw ex
        }
        catch (ex : Throwable)
        {
        }
        return false

    }

    private suspend fun case2() : Any? {
        val engine = firstArg as HttpEngineType
        val provider = secondArg as AndroidHttpClientProvider
        val dispatchers = provider.dispatchers
        // Ordinal 2 builds a PlainHttpClient and ordinal 3 the provider's default client; every
        // other ordinal goes on to the Cronet path.
        when(engine.ordinal)
        {
            2 -> return PlainHttpClient(dispatchers);
            3 -> return provider.createDefaultClient();
        }
        val u = provider.contextProvider.context;
        // Without an application context the provider cannot be installed, so the error is logged
        // and the default client is returned.
        if (u == null) {
             var logger = provider.logger;
            logger.error("AndroidHttpClientProvider: ApplicationContext not initialized", null, )
            return (provider.createDefaultClient());
        }
        // The install completion is delivered on an executor made from dispatchers.io to
        // CronetInstallListener, which holds the continuation; the value it resumes with is cast
        // to HttpClient.
        val cronetEngine =  suspendCancellableCoroutine<Any?>  {
            continuation ->
            CronetProviderInstaller.installProvider(u).addOnCompleteListener(
                ExecutorAdapter.asExecutor(dispatchers.io),
                CronetInstallListener(provider, u,
                continuation,dispatchers,engine)
            );

        }
        return cronetEngine as HttpClient;
    }

    private suspend fun case3()
    {
        val variablePart = firstArg as ValueCollector
        val receiver = receiver as TaskScope
        var timeSource = secondArg as TimeSource
        var startTime = timeSource.produce(receiver);

        ChannelFlows.emitAll(variablePart, startTime, true)

    }

    private suspend  fun case4() : SendResult {
        val arg1 = firstArg as MessageChannel
        val context = secondArg as QueuedEvent
        // Success is recorded as Unit and any thrown error as SendFailure, so callers read the
        // outcome from SendResult instead of catching.
        val result: Any = try
        {
            arg1.send(context);
            Unit
        } catch (e: Throwable)
        {
           SendFailure(e)
        }
        return SendResult(result)
    }

    private suspend  fun case5() {
        val receiver = firstArg as ForegroundInfoFuture
        error("Not implemented");
    }

    private suspend fun case6()
    {
        val reporter = firstArg as EventReporter
        val intent = secondArg as ReportEvent
        // Any failure fetching the session or sending ends the case quietly, so a reporting error
        // never reaches the caller.
        try
        {
            val sender = reporter.sender
            val provider = reporter.sessionProvider
            val session = provider.current()
            sender.send(intent, session);
        }
        catch (ex : Throwable)
        {
            return
        }
    }

    private suspend fun case7()
    {
        val dispatcher = secondArg as CollectAction;
        var receiver = receiver as ValueCollector
        var flow : Flow<Any?> = firstArg as Flow<Any?>
        val owner = AbortingCollector(dispatcher, receiver);

        // An abort owned by this call's AbortingCollector ends collection normally; one owned by
        // another collector is rethrown by the identity check.
        try {
             flow.collect(owner);
        } catch (e1 : FlowAbortedException) {
            if (e1.owner !== owner) throw e1;
            ObjectsUtil.ensureActive(coroutineContext)
        }
    }

    private suspend fun case8()
    {
        val data = firstArg as FullScreenWebViewDisplay;
        val owner = secondArg as ResumableContinuation<Unit>;
        val receiver = receiver as TaskScope;
        // The !! throws NullPointerException when data.w is null, before anything is emitted or
        // resumed.
        val event = WebViewInstanceMessage(data.w!!);
        AdPlayer.displayMessages.emit(event);
        var context = receiver.scopeContext()
        ObjectsUtil.ensureActive(context)
        // The waiting continuation is resumed only after the message is emitted and the scope's
        // context is checked.
        owner.resumeWith(Result.success(Unit))
    }

    private suspend fun case9()
    {
        var handler = firstArg as RevenueEventHandler
        // Any Exception from the cast, parsing or reporting is logged, not thrown; a bundle that
        // fails to parse is logged and dropped without reporting.
        try {
            var bundle  = secondArg as Bundle;
            var revenue = handler.parseRevenueEvent(bundle);
            if (revenue == null) {
                val log = handler.logger;
                log.debug("Failed to parse revenue event", null)
                return;
            }
            handler.revenueReporter.report(
            revenue,
            RevenueSource.MEDIATION_PROVIDER_MAX,
            CollectionMode.AUTOMATIC_COLLECTION
            )
            val log = handler.logger;
            log.debug("Ad revenue event sent: revenue=" + revenue.revenue + ", network=" + revenue.network, null)
        } catch (exception: Exception) {
            var log = handler.logger;
            log.debug("Failed to process ad revenue event", exception)
        }
    }

    private suspend fun case10()
    {
       var  helper = receiver as AttributionHelper;
        var manager = helper.manager;
        var uri = firstArg as Uri
        var inputEvent = secondArg as InputEvent
        manager.registerSource(uri, inputEvent)
    }

    private suspend fun case11()
    {
        val forwarder = firstArg as EventForwarder
        val intent = secondArg as ReportEvent
        // The event is sent with the current session, as in case6, and any thrown error is
        // dropped.
        try
        {
            val sender = forwarder.sender
            val provider = forwarder.sessionProvider
            val session = provider.current()
            sender.send(intent, session);
        }
        catch (ex : Throwable)
        {
            return
        }
    }

    private suspend fun case12()
    {
        val request  = firstArg as ProviderRequest
        val registry = receiver  as ProviderRegistry;
        val sink = secondArg as ResultSink
        val b1  = registry.providers  as List<DataProvider>
        // Only providers whose supports accepts the request contribute; each becomes its own flow,
        // and all are merged into one CombinedFlow collected into the sink.
        val b3 = b1.filter {
            it.supports(request)
        };
        val b5 = b3.map{
            var block = SuspendBlock(it, null, 12.toByte());
            var h = ObjectsUtil.flowFrom(block)
            h
        }
        val b7 = CollectionUtils.toList(b5).toTypedArray();
        val b8 = FlowFactory.create(
            CombinedFlow(b7, 13.toByte())
        );
            b8.collect(CollectorAdapter(sink, request, 8.toByte()))

    }

    companion object {
        /**
         * Any Throwable, including a failed cast of j to ProducerChannel, is logged by class name
         * and not rethrown.
         */
        @JvmStatic
        fun observeActivityLifecycle(j: ProducerChannelScope, hb1: ActivityLifecycleObserver, we: ActivityEvent)  {
            try {
                val j = j as ProducerChannel
                j.trySend(we)
            } catch (e: Throwable) {
                hb1.logger.error("Unity Ads failed to observe the activity lifecycle: " + e.javaClass.name, null)
            }
        }

    }

}
