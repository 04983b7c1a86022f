/*
 * Packs seventeen separate coroutine bodies into one class, chosen by the kind byte. invoke casts
 * its argument to the type that kind expects, asks create for a fresh instance with the same kind,
 * and runs invokeSuspend on it at once with Unit. create either stores the call argument in first,
 * or carries over this instance's first and second for kinds bound to two captured objects.
 * invokeSuspend switches on kind again, and each branch passes the incoming result through
 * ResultKt.throwOnFailure before casting first and second. Kind, the constructor used and the
 * field types must therefore stay in step.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import com.google.android.gms.internal.ads.zzgdm;
import com.google.android.gms.internal.ads.zzgdo;
import com.google.android.gms.internal.ads.zzgdp;
import com.google.android.gms.net.CronetProviderInstaller;
import com.iab.omid.library.unity3d.Omid;
import com.iab.omid.library.unity3d.adsession.AdSession;
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

public final class ActionCoroutine extends ContinuationBase implements Function2 {
   /**
    * Per-call input for kinds whose create copies the argument here; for kinds 3, 4, 5, 6, 9 and
    * 11 it is the first captured object instead. It is not final because create assigns it after
    * construction.
    */
   public Object first;
   /**
    * Selects the branch in invoke, create and invokeSuspend. create passes the same value to the
    * instance it builds for kinds 0 to 16, and any higher value becomes 16.
    */
   public final byte kind;
   /**
    * Captured object that create hands unchanged to each new instance; every branch casts it to
    * its own expected type.
    */
   public final Object second;

   /**
    * Used for kinds that capture two objects, so first is fixed here rather than filled from a
    * later call argument.
    */
   public ActionCoroutine(Object first, Object second, Continuation completion, byte kind) {
      super(2, completion);
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   /**
    * Returns the body's own value for kinds 1, 4, 5, 8, 15 and the default kind: a built Source,
    * an activation result, a Boolean or the builder's product. Every other kind discards the
    * body's value and returns Unit.
    */
   @Override
   public final Object invoke(Object argument, Object completion) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      switch(kind) {
      case 0:
         ((ActionCoroutine)this.create((CoroutineScope)argument, (Continuation)completion)).invokeSuspend(unit);
         return unit;
      case 1:
         return ((ActionCoroutine)this.create((Source)argument, (Continuation)completion)).invokeSuspend(unit);
      case 2:
         ((ActionCoroutine)this.create((ActivityEvent)argument, (Continuation)completion)).invokeSuspend(unit);
         return unit;
      case 3:
         ((ActionCoroutine)this.create((CoroutineScope)argument, (Continuation)completion)).invokeSuspend(unit);
         return unit;
      case 4:
         return ((ActionCoroutine)this.create((CoroutineScope)argument, (Continuation)completion)).invokeSuspend(unit);
      case 5:
         return ((ActionCoroutine)this.create((CoroutineScope)argument, (Continuation)completion)).invokeSuspend(unit);
      case 6:
         ((ActionCoroutine)this.create((CoroutineScope)argument, (Continuation)completion)).invokeSuspend(unit);
         return unit;
      case 7:
         ((ActionCoroutine)this.create((CoroutineScope)argument, (Continuation)completion)).invokeSuspend(unit);
         return unit;
      case 8:
         return ((ActionCoroutine)this.create((Token)argument, (Continuation)completion)).invokeSuspend(unit);
      case 9:
         ((ActionCoroutine)this.create((ViewState)argument, (Continuation)completion)).invokeSuspend(unit);
         return unit;
      case 10:
         ((ActionCoroutine)this.create((Command)argument, (Continuation)completion)).invokeSuspend(unit);
         return unit;
      case 11:
         ((ActionCoroutine)this.create((CoroutineScope)argument, (Continuation)completion)).invokeSuspend(unit);
         return unit;
      case 12:
         ((ActionCoroutine)this.create((CoroutineScope)argument, (Continuation)completion)).invokeSuspend(unit);
         return unit;
      case 13:
         ((ActionCoroutine)this.create((CoroutineScope)argument, (Continuation)completion)).invokeSuspend(unit);
         return unit;
      case 14:
         ((ActionCoroutine)this.create((WeakReference)argument, (Continuation)completion)).invokeSuspend(unit);
         return unit;
      case 15:
         return ((ActionCoroutine)this.create((Event)argument, (Continuation)completion)).invokeSuspend(unit);
      default:
         return ((ActionCoroutine)this.create((zzgdp)argument, (Continuation)completion)).invokeSuspend(unit);
      }
   }

   /**
    * For kinds 3, 4, 5, 6, 9 and 11, value is ignored and both captured objects are copied through
    * the four-argument constructor. Every other kind keeps second and stores value as first.
    * Example: kind 8 with argument token A and captured token B yields an instance where first is
    * A and second is B.
    */
   @Override
   public final Continuation create(Object value, Continuation completion) {
      byte kind = this.kind;
      Object second = this.second;
      ActionCoroutine coroutine;
      switch(kind) {
      case 0:
         coroutine = new ActionCoroutine((Context)second, completion, (byte)0);
         coroutine.first = value;
         break;
      case 1:
         coroutine = new ActionCoroutine((ByteString)second, completion, (byte)1);
         coroutine.first = value;
         break;
      case 2:
         coroutine = new ActionCoroutine((ActivityTracker)second, completion, (byte)2);
         coroutine.first = value;
         break;
      case 3:
         coroutine = new ActionCoroutine((Store)this.first, (Message)second, completion, (byte)3);
         break;
      case 4:
         coroutine = new ActionCoroutine((OmSession)this.first, (Context)second, completion, (byte)4);
         break;
      case 5:
         coroutine = new ActionCoroutine((OmSession)this.first, (ByteString)second, completion, (byte)5);
         break;
      case 6:
         coroutine = new ActionCoroutine((WebViewLoader)this.first, (String)second, completion, (byte)6);
         break;
      case 7:
         coroutine = new ActionCoroutine((Session)second, completion, (byte)7);
         coroutine.first = value;
         break;
      case 8:
         coroutine = new ActionCoroutine((Token)second, completion, (byte)8);
         coroutine.first = value;
         break;
      case 9:
         coroutine = new ActionCoroutine((FullScreenWebViewDisplay)this.first, (ResultCallback)second, completion, (byte)9);
         break;
      case 10:
         coroutine = new ActionCoroutine((FullScreenWebViewDisplay)second, completion, (byte)10);
         coroutine.first = value;
         break;
      case 11:
         coroutine = new ActionCoroutine((WebView)this.first, (FullScreenWebViewDisplay)second, completion, (byte)11);
         break;
      case 12:
         coroutine = new ActionCoroutine((LifecycleCoroutineScopeImpl)second, completion, (byte)12);
         coroutine.first = value;
         break;
      case 13:
         coroutine = new ActionCoroutine((ForegroundTracker)second, completion, (byte)13);
         coroutine.first = value;
         break;
      case 14:
         coroutine = new ActionCoroutine((ScreenController)second, completion, (byte)14);
         coroutine.first = value;
         break;
      case 15:
         coroutine = new ActionCoroutine((Event)second, completion, (byte)15);
         coroutine.first = value;
         break;
      default:
         coroutine = new ActionCoroutine((zzgdm)second, completion, (byte)16);
         coroutine.first = value;
      }

      return coroutine;
   }

   /**
    * Each branch returns its value straight to invoke. The casts on first and second must match
    * what create or the constructor stored for the same kind, or a ClassCastException is thrown.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      byte kind = this.kind;
      switch(kind) {
      // Kind 0 starts activity-lifecycle observation at most once per started flag and then
      // installs the Cronet provider, using second as the Context.
      case 0: {
         ResultKt.throwOnFailure(result);
         CoroutineScope scope = (CoroutineScope)this.first;

         try {
            ServiceHandle handle = (ServiceHandle)ServiceModule.REGISTRY.get("", ClassUtils.kotlinClass(ServiceHandle.class));
         } catch (Throwable e) {
         }

         // The controller comes from the same registry with an empty qualifier; its started flag
         // guards the one-time setup below.
         ScreenController controller = (ScreenController)ServiceModule.REGISTRY.get("", ClassUtils.kotlinClass(ScreenController.class));
         StateFlowImpl started = controller.started;
         Object current;
         Boolean wasStarted;
         // mark as started, retrying until the compare-and-set succeeds
         do {
            current = started.getValue();
            wasStarted = (Boolean)current;
         } while(!started.compareAndSet(current, Boolean.TRUE));

         // Only the run that flipped started from false to true sets up lifecycle observation, so
         // repeated kind 0 runs do not register a second collector.
         if (!wasStarted) {
            ApplicationRef application = controller.applicationProvider.get();
            // With no Application there is nothing to observe, so started goes back to false and a
            // later run can try again.
            if (application == null) {
               controller.logger.error("Unity Ads could not observe the activity lifecycle: no Application", null);
               started.updateState(null, Boolean.FALSE);
            } else {
               // Lifecycle callbacks are wrapped in a flow that a kind 14 ActionCoroutine bound to
               // the controller collects. That coroutine records each referenced activity's
               // requested orientation, running in a scope built from the controller's dispatcher
               // and exception handler.
               ApplicationCallbacks callbacks = new ApplicationCallbacks(application, (byte)5);
               int ignored = ExceptionUtils.FLAGS;
               LifecycleFlow flow = new LifecycleFlow(callbacks);
               ActionCoroutine action = new ActionCoroutine(controller, null, (byte)14);
               ErrorLogger2.launchIn(new LaunchFlow(flow, action), FactoryProvider.create(Preconditions2.plus(DrawableLoader.create(), controller.dispatcher).plus(controller.exceptionHandler)));
            }
         }

         // Installation runs after the lifecycle setup, and any throwable is swallowed so the body
         // still returns Unit.
         try {
            CronetProviderInstaller.installProvider((Context)this.second).getClass();
         } catch (Throwable e) {
         }

         return Unit.INSTANCE;
      }
      // Rebuilds the Source through its builder with the id set to the captured ByteString and
      // returns the built value.
      case 1: {
         ResultKt.throwOnFailure(result);
         SourceBuilder builder = (SourceBuilder)((Source)this.first).toBuilder();
         builder.setId((ByteString)this.second);
         return builder.build();
      }
      // Kind 2 handles one activity event against the ActivityTracker: it counts activity changes,
      // counts tracked events and accumulates foreground time.
      case 2: {
         Unit unit = Unit.INSTANCE;
         ResultKt.throwOnFailure(result);
         ActivityEvent event = (ActivityEvent)this.first;
         ActivityTracker tracker = (ActivityTracker)this.second;
         StateFlowImpl currentEvent = tracker.currentEvent;
         Object previousValue;
         ActivityEvent previous;
         // Swaps the new event into currentEvent atomically; previous is whatever was stored
         // before it, which may be null.
         do {
            previousValue = currentEvent.getValue();
            previous = (ActivityEvent)previousValue;
         } while(!currentEvent.compareAndSet(previousValue, event));

         // The change count rises only when the event class differs from the previous one. A
         // foreground event followed by a background event adds 1, two foreground events in a row
         // add nothing, and a null previous adds nothing.
         if (previous != null && event.getClass() != previous.getClass()) {
            StateFlowImpl metrics = ((ProtoHolderImpl)tracker.metricsStore).metrics;
            Object current;
            ProtoBuilderImpl builder;
            // Read-modify-write on the metrics proto: a builder is made from the value read, and
            // compareAndSet retries if another writer replaced that value meanwhile, so no
            // increment is lost.
            do {
               current = metrics.getValue();
               builder = (MetricsBuilder)((MessageBuilder)current).toBuilder();
               int count = ((MessageBuilder)builder.instance).getActivityChangeCount() + 1;
               builder.copyOnWrite();
               ((MessageBuilder)builder.instance).setActivityChangeCount(count);
            } while(!metrics.compareAndSet(current, (MessageBuilder)builder.build()));
         }

         // The activity is held weakly. If it is gone, or its class has no simple name, the fixed
         // name unknown_activity_name keys the timing instead.
         Activity activity = (Activity)event.getActivity().get();
         String activityName;
         if (activity == null || (activityName = ClassUtils.kotlinClass(activity.getClass()).getSimpleName()) == null) {
            activityName = "unknown_activity_name";
         }

         ActivityState config = tracker.activityConfig;
         ActivityName name = ActivityName.of(StringUtils.encode(activityName));
         // Only activities in the configured tracked list are counted and timed; the name is
         // encoded before being compared with list entries.
         if (((List)config.trackedActivities.getValue()).contains(name)) {
            StateFlowImpl metrics = ((ProtoHolderImpl)tracker.metricsStore).metrics;
            Object current;
            ProtoBuilderImpl builder;
            do {
               current = metrics.getValue();
               builder = (MetricsBuilder)((MessageBuilder)current).toBuilder();
               int count = ((MessageBuilder)builder.instance).getTrackedEventCount() + 1;
               builder.copyOnWrite();
               ((MessageBuilder)builder.instance).setTrackedEventCount(count);
            } while(!metrics.compareAndSet(current, (MessageBuilder)builder.build()));

            // A foreground event remembers the activity as the last one seen and stores a start
            // mark under its name.
            if (event instanceof ForegroundEvent) {
               tracker.lastActivityName = activityName;
               tracker.startMarks.put(activityName, tracker.timeSource.markNow());
            } else {
               if (!(event instanceof BackgroundEvent)) {
                  Assertions.fail();
                  return null;
               }

               // Background time is added only if no foreground activity was recorded yet or the
               // backgrounding activity is the last foregrounded one, so a late background from an
               // older activity adds nothing.
               String lastActivityName = tracker.lastActivityName;
               if (lastActivityName == null || lastActivityName.equals(activityName)) {
                  // Removing the mark means each one is used at most once. With no mark stored, a
                  // mark taken now gives an elapsed time near zero.
                  ValueTimeMark mark = (ValueTimeMark)tracker.startMarks.remove(activityName);
                  long elapsed = ValueTimeMark.elapsedNow((mark == null ? tracker.timeSource.markNow() : mark).reading);
                  ProtoHolder store = tracker.metricsStore;
                  // Elapsed time is cast to int milliseconds before it is added; for example, a
                  // mark 1500 ms old adds 1500 to foregroundTimeMillis.
                  int millis = (int)DurationUtils.toMillis(elapsed);
                  StateFlowImpl storeMetrics = ((ProtoHolderImpl)store).metrics;
                  Object stored;
                  ProtoBuilderImpl timeBuilder;
                  do {
                     stored = storeMetrics.getValue();
                     timeBuilder = (MetricsBuilder)((MessageBuilder)stored).toBuilder();
                     int total = ((MessageBuilder)timeBuilder.instance).getForegroundTimeMillis() + millis;
                     timeBuilder.copyOnWrite();
                     ((MessageBuilder)timeBuilder.instance).setForegroundTimeMillis(total);
                  } while(!storeMetrics.compareAndSet(stored, (MessageBuilder)timeBuilder.build()));
               }
            }
         }

         return unit;
      }
      // Kind 3 warms the WASM binary taken from the message's configuration, using the Store's
      // warmer.
      case 3: {
         ResultKt.throwOnFailure(result);
         WasmWarmer warmer = ((Store)this.first).wasmWarmer;
         // getClass on the array acts as a null check before any warming starts.
         byte[] wasm = ((Message)this.second).getConfiguration().getWasmBinary().toByteArray();
         wasm.getClass();

         try {
            // ensureInitialized runs before the empty check, so it runs even when there is no
            // binary.
            warmer.ensureInitialized();
            // An empty binary skips both the engine work and the timing metric.
            if (wasm.length != 0) {
               long start = TimeSources.markNow();
               // The lock serialises access to warmer.engine. An existing engine receives the
               // bytes through its c method; otherwise a new engine is built from a clone of the
               // array, so later writes to wasm do not reach it, and is stored on the warmer.
               synchronized(warmer.lock) {
                  com.unity3d.coherence.e engine = warmer.engine;
                  if (engine != null) {
                     engine.c(wasm);
                  } else {
                     byte[] copy = (byte[])wasm.clone();
                     com.unity3d.coherence.c library = com.unity3d.coherence.c.d;
                     // If the library class's static d is null, an IllegalStateException is
                     // thrown; the catch below logs it, and the body still returns Unit.
                     if (library == null) {
                        throw new IllegalStateException("CoherenceLibrary not initialized \u2014 call CoherenceLibrary.init(CoherenceInitConfig) first");
                     }

                     ValueHolder holder = library.b;
                     warmer.engine = new com.unity3d.coherence.e(((com.unity3d.coherence.c)holder.value).c, copy);
                  }
               }

               // Only a completed warm reports native_coherence_warm_wasm_time. It is measured
               // from the mark taken before the lock, so time spent waiting for the lock is
               // included.
               CollectionUtils.sendMetric(warmer.metrics, "native_coherence_warm_wasm_time", DurationUtils.toMetricValue(ValueTimeMark.elapsedNow(start)), null, null, null, null, null, 252);
            }
         } catch (Throwable e) {
            // Any failure, including the initialization exception above, is logged rather than
            // rethrown.
            warmer.logger.error("CoherenceLibrary WASM warm-up failed", e);
         }

         return Unit.INSTANCE;
      }
      // Kind 4 activates OM measurement through Omid and returns ActivationSuccess or an
      // ActivationFailure that carries a reason code.
      case 4: {
         ResultKt.throwOnFailure(result);
         OmSession session = (OmSession)this.first;
         boolean alreadyActive = session.isActive();
         OmidHolder omid = session.omid;
         ActivationResult activation;
         // A session that is already active is reported as a failure and not activated a second
         // time.
         if (alreadyActive) {
            activation = new ActivationFailure("om_already_active");
         } else {
            try {
               Context context = (Context)this.second;
               omid.getClass();
               Omid.activate(context);
               omid.getClass();
               boolean active = Omid.isActive();
               // The session's active flag takes whatever Omid.isActive reports after activation;
               // the loop retries until its compare-and-set lands.
               StateFlowImpl activeFlag = session.active;
               Object current;
               do {
                  current = activeFlag.getValue();
               } while(!activeFlag.compareAndSet(current, active));

               // The result is read back from session.isActive after the update, so an activation
               // that does not take effect maps to om_activate_failure_time.
               activation = session.isActive() ? ActivationSuccess.INSTANCE : new ActivationFailure("om_activate_failure_time");
            } catch (Throwable e) {
               // Any throwable, including one from Omid.activate, becomes uncaught_exception
               // together with the stack trace text.
               activation = new ActivationFailure("uncaught_exception", ImageUtils.stackTraceToString(e));
            }
         }

         return activation;
      }
      // Kind 5 finishes the OM ad session stored under the opportunity id decoded as a UTF-8
      // string.
      case 5: {
         ByteString opportunityId = (ByteString)this.second;
         ResultKt.throwOnFailure(result);
         OmSession session = (OmSession)this.first;
         boolean active = session.isActive();
         StateFlowImpl sessions = session.sessions;
         ActivationResult activation;
         // An inactive session fails with om_not_active before the session map is read.
         if (!active) {
            activation = new ActivationFailure("om_not_active");
         } else {
            Map map = (Map)sessions.getValue();
            AdSession adSession = (AdSession)map.get(opportunityId.toString(Charsets.UTF_8));
            // With no session under that key, the result is om_session_not_found and neither
            // collection changes.
            if (adSession == null) {
               activation = new ActivationFailure("om_session_not_found");
            } else {
               // finish runs first, and only then does the key move from sessions into
               // finishedSessions.
               adSession.finish();
               StateFlowImpl finished = session.finishedSessions;
               Object currentSet;
               LinkedHashSet updatedSet;
               // Copy-on-write: a new set sized for one more entry holds the old keys plus this
               // one and replaces the old set. The loop retries if a concurrent writer swapped the
               // set first.
               do {
                  currentSet = finished.getValue();
                  Set set = (Set)currentSet;
                  String key = opportunityId.toString(Charsets.UTF_8);
                  updatedSet = new LinkedHashSet(CollectionUtils.mapCapacity(set.size() + 1));
                  updatedSet.addAll(set);
                  updatedSet.add(key);
               } while(!finished.compareAndSet(currentSet, updatedSet));

               Object currentMap;
               LinkedHashMap updatedMap;
               // The same pattern removes the key from a copy of the session map, passed through
               // optimizeReadOnlyMap before it replaces the current map.
               do {
                  currentMap = sessions.getValue();
                  Map sessionMap = (Map)currentMap;
                  String key = opportunityId.toString(Charsets.UTF_8);
                  updatedMap = new LinkedHashMap(sessionMap);
                  updatedMap.remove(key);
               } while(!sessions.compareAndSet(currentMap, CollectionUtils.optimizeReadOnlyMap(updatedMap)));

               activation = ActivationSuccess.INSTANCE;
            }
         }

         return activation;
      }
      // Kind 6 reports native_webview_probe_failure, with the captured string as the value of its
      // single reason tag.
      case 6: {
         ResultKt.throwOnFailure(result);
         MetricSender metrics = ((WebViewLoader)this.first).metrics;
         Map tags = Collections.singletonMap("reason", (String)this.second);
         CollectionUtils.sendMetric(metrics, "native_webview_probe_failure", null, tags, null, null, null, null, 250);
         return Unit.INSTANCE;
      }
      // Kind 7 uses the same once-only start guard as kind 0. Only the run that flips the
      // session's started flag collects the session source's events with a ShowCoroutine in the
      // session's scope, and the CoroutineScope argument is handed to that ShowCoroutine.
      case 7: {
         Unit unit = Unit.INSTANCE;
         ResultKt.throwOnFailure(result);
         CoroutineScope scope = (CoroutineScope)this.first;
         Session session = (Session)this.second;
         StateFlowImpl started = session.started;
         Object current;
         Boolean wasStarted;
         do {
            current = started.getValue();
            wasStarted = (Boolean)current;
         } while(!started.compareAndSet(current, Boolean.TRUE));

         if (!wasStarted) {
            EventFlow events = session.source.events;
            ShowCoroutine action = new ShowCoroutine(session, scope, null, (byte)1);
            ErrorLogger2.launchIn(new LaunchFlow(events, action), session.scope);
         }

         return unit;
      }
      // True only when the argument is the very same Token object as the captured one; identity is
      // compared, not equals.
      case 8:
         ResultKt.throwOnFailure(result);
         return (Token)this.first == (Token)this.second;
      // Kind 9 launches a DisplayCoroutine with the captured ResultCallback in the display's
      // lifecycle scope on mainDispatcher.
      case 9: {
         ResultKt.throwOnFailure(result);
         FullScreenWebViewDisplay display = (FullScreenWebViewDisplay)this.first;
         LifecycleCoroutineScopeImpl lifecycleScope = ImageUtils.getLifecycleScope(display);
         int ignored = FullScreenWebViewDisplay.F;
         CoroutineLauncher.launch(lifecycleScope, display.d().mainDispatcher, new DisplayCoroutine(display, (ResultCallback)this.second, null, (byte)8), 2);
         return Unit.INSTANCE;
      }
      // Kind 10 applies one display command. A throwable is not rethrown here but reported through
      // an ErrorCoroutine.
      case 10: {
         Unit unit = Unit.INSTANCE;
         ResultKt.throwOnFailure(result);
         Command command = (Command)this.first;
         FullScreenWebViewDisplay display = (FullScreenWebViewDisplay)this.second;
         Object outcome;

         try {
            // Finish sets z to true before finish, the same step kind 11 takes on failure.
            if (command instanceof Finish) {
               int ignored = FullScreenWebViewDisplay.F;
               display.z = true;
               display.finish();
            } else if (command instanceof ShowView) {
               WebView webView = ((ShowView)command).webView;
               int ignored = FullScreenWebViewDisplay.F;
               CoroutineLauncher.launch(FactoryProvider.create(display.d().mainDispatcher), null, new ActionCoroutine(webView, display, null, (byte)11), 3);
            } else if (command instanceof SetOrientation) {
               display.setRequestedOrientation(((SetOrientation)command).orientation);
            } else if (command instanceof StartIntent) {
               String id = command.id;
               Intent intent = ((StartIntent)command).intent;
               boolean forResult = ((StartIntent)command).forResult;
               int ignored = FullScreenWebViewDisplay.F;
               Object launchOutcome;

               try {
                  if (forResult) {
                     display.E.launch(intent, null);
                  } else {
                     intent.addFlags(268435456);
                     display.startActivity(intent);
                  }

                  launchOutcome = unit;
               } catch (Throwable e) {
                  launchOutcome = new Failure(e);
               }

               // success is false only when the launch itself threw.
               boolean success = !(launchOutcome instanceof Failure);
               CoroutineLauncher.launch(ImageUtils.getLifecycleScope(display), display.d().mainDispatcher, new IntentResultCoroutine(id, success, null, (byte)1), 2);
            }

            outcome = unit;
         } catch (Throwable e) {
            outcome = new Failure(e);
         }

         // Failures such as those from finish or setRequestedOrientation arrive here. Intent
         // launch failures were already turned into a false result above and do not reach this
         // point.
         Throwable error = ResultUtils.exceptionOrNull(outcome);
         if (error != null) {
            LifecycleCoroutineScopeImpl lifecycleScope = ImageUtils.getLifecycleScope(display);
            int ignored = FullScreenWebViewDisplay.F;
            CoroutineLauncher.launch(lifecycleScope, display.d().mainDispatcher, new ErrorCoroutine(display, error, null, (byte)17), 2);
         }

         return unit;
      }
      // Kind 11 makes the WebView the display's content and then launches DisplayEventCoroutine
      // kind 0.
      case 11: {
         Unit unit = Unit.INSTANCE;
         WebView webView = (WebView)this.first;
         FullScreenWebViewDisplay display = (FullScreenWebViewDisplay)this.second;
         ResultKt.throwOnFailure(result);

         try {
            // The view is detached from any ViewGroup parent first, since Android rejects adding a
            // view that already has a parent.
            ViewParent parent = webView.getParent();
            ViewGroup group;
            if (parent instanceof ViewGroup) {
               group = (ViewGroup)parent;
            } else {
               group = null;
            }

            if (group != null) {
               group.removeView(webView);
            }

            display.setContentView(webView);
            int ignored = FullScreenWebViewDisplay.F;
            // On failure, DisplayEventCoroutine kind 1 is launched instead, the result is set to
            // 0, z is set to true and the display finishes.
            CoroutineLauncher.launch(FactoryProvider.create(display.d().mainDispatcher), null, new DisplayEventCoroutine(display, null, (byte)0), 3);
         } catch (Throwable e) {
            // A CancellationException is swallowed without the failure path, so cancellation does
            // not close the display.
            if (!(e instanceof CancellationException)) {
               int ignored = FullScreenWebViewDisplay.F;
               CoroutineLauncher.launch(FactoryProvider.create(display.d().mainDispatcher), null, new DisplayEventCoroutine(display, null, (byte)1), 3);
               display.setResult(0);
               display.z = true;
               display.finish();
            }
         }

         return unit;
      }
      // Kind 12 registers the lifecycle scope as an observer of its lifecycle.
      case 12: {
         ResultKt.throwOnFailure(result);
         CoroutineScope scope = (CoroutineScope)this.first;
         LifecycleCoroutineScopeImpl lifecycleScope = (LifecycleCoroutineScopeImpl)this.second;
         Lifecycle lifecycle = lifecycleScope.lifecycle;
         // If the lifecycle's state compares below INITIALIZED, no observer is added and the
         // calling scope's job is cancelled instead.
         if (((androidx.lifecycle.a)lifecycle).c.compareTo(Bound.INITIALIZED) >= 0) {
            lifecycle.addObserver(lifecycleScope);
         } else {
            // A scope without a job has nothing to cancel, so null is skipped.
            Cancellable job = (Cancellable)scope.getCoroutineContext().get(JobKey.KEY);
            if (job != null) {
               job.cancel(null);
            }
         }

         return Unit.INSTANCE;
      }
      // Kind 13 uses the same once-only start as kind 7, for a ForegroundTracker and with
      // ShowCoroutine kind 3, launched in the tracker's scope.
      case 13: {
         Unit unit = Unit.INSTANCE;
         ResultKt.throwOnFailure(result);
         CoroutineScope scope = (CoroutineScope)this.first;
         ForegroundTracker tracker = (ForegroundTracker)this.second;
         StateFlowImpl started = tracker.started;
         Object current;
         Boolean wasStarted;
         do {
            current = started.getValue();
            wasStarted = (Boolean)current;
         } while(!started.compareAndSet(current, Boolean.TRUE));

         if (!wasStarted) {
            EventFlow events = tracker.source.events;
            ShowCoroutine action = new ShowCoroutine(tracker, scope, null, (byte)3);
            ErrorLogger2.launchIn(new LaunchFlow(events, action), tracker.scope);
         }

         return unit;
      }
      // Kind 14 publishes the requested orientation of the weakly held activity into the
      // controller's requestedOrientation state.
      case 14: {
         ResultKt.throwOnFailure(result);
         WeakReference reference = (WeakReference)this.first;
         StateFlowImpl orientation = ((ScreenController)this.second).requestedOrientation;
         Activity activity = (Activity)reference.get();
         // -1 is published once the activity has been collected.
         int requested = activity != null ? activity.getRequestedOrientation() : -1;
         Integer value = new Integer(requested);
         orientation.updateState(null, value);
         return Unit.INSTANCE;
      }
      // Kind 15 is true when the new event is the same object as the previous one, except that
      // NoOp and Terminal events are not counted as repeats.
      case 15: {
         ResultKt.throwOnFailure(result);
         Event previous = (Event)this.first;
         Event current = (Event)this.second;
         return !(current instanceof NoOp) && !(current instanceof Terminal) && previous == current;
      }
      // The default kind builds from first through v(), stores the captured entry and returns the
      // result of m().
      default: {
         ResultKt.throwOnFailure(result);
         zzgdo builder = (zzgdo)((zzgdp)this.first).v();
         Collections.unmodifiableMap(((zzgdp)builder.b).E());
         zzgdm entry = (zzgdm)this.second;
         // The string from entry.G() is null-checked through getClass; l() is called before
         // H().put stores the entry under that string.
         String key = entry.G();
         key.getClass();
         builder.l();
         ((zzgdp)builder.b).H().put(key, entry);
         return (zzgdp)builder.m();
      }
      }
   }

   /**
    * Used for kinds whose first is filled later by create from the call argument; first stays null
    * until then, as with the kind 14 instance built in kind 0.
    */
   public ActionCoroutine(Object second, Continuation completion, byte kind) {
      super(2, completion);
      this.kind = kind;
      this.second = second;
   }
}
