/*
 * Runs one of many unrelated deferred actions, chosen by the byte kind set at construction, using
 * two stored objects that run() casts to whatever that branch expects. Branches include reporting
 * a billing override read from a completed future, showing a loaded banner, reflectively stopping
 * an activity, draining an executor queue in batches, forwarding activity results and broadcasts
 * to screens, WorkManager constraint tracking and worker completion, sign-in and
 * service-connection handling, and building a JavaScript engine. Callers must pass objects whose
 * types match the chosen branch, or run() throws ClassCastException. Only the queue-draining
 * branch reassigns first, which lets that instance be dispatched again to carry on where it
 * stopped.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.result.ActivityResult;
import androidx.work.Worker;

import com.android.billingclient.api.BillingResult;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zzat;
import com.google.android.gms.ads.internal.util.zzax;
import com.google.android.gms.ads.internal.util.zzbv;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.TaggingLibraryJsInterface;
import com.google.android.gms.ads.nonagon.signalgeneration.zzap;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzafe;
import com.google.android.gms.internal.ads.zzbgh;
import com.google.android.gms.internal.ads.zzbgi;
import com.google.android.gms.internal.ads.zzbgm;
import com.google.android.gms.internal.ads.zzbgr;
import com.google.android.gms.internal.ads.zzbiq;
import com.google.android.gms.internal.ads.zzbjr;
import com.google.android.gms.internal.ads.zzbls;
import com.google.android.gms.internal.ads.zzbub;
import com.google.android.gms.internal.ads.zzbux;
import com.google.android.gms.internal.ads.zzbuy;
import com.google.android.gms.internal.ads.zzcly;
import com.google.android.gms.internal.ads.zzcmo;
import com.google.android.gms.internal.ads.zzcoj;
import com.google.android.gms.internal.ads.zzdwi;
import com.google.android.gms.internal.ads.zzfni;
import com.google.android.gms.internal.ads.zzfq;
import com.google.android.gms.internal.ads.zzheh;
import com.google.android.gms.internal.ads.zzji;
import com.google.android.gms.internal.ads.zznv;
import com.google.android.gms.internal.ads.zzpz;
import com.google.android.gms.internal.ads.zzxt;
import com.google.android.gms.measurement.internal.zzaa;

import de.seltelin.imagesize.AboutActivity;
import de.seltelin.imagesize.MainActivity;
import de.seltelin.imagesize.R;
import de.seltelin.imagesize.SettingsActivity;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * A single Runnable class serves every kind, so one instance can be posted to any executor,
 * handler or UI thread and still reach the right action.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Picks the branch in run(): values 0 through 28 have explicit cases, and any other value
     * falls to the default JavaScript-engine branch; toString() only adds detail for 0.
     */
    public final byte kind;
    /**
     * Argument order differs from the other constructor: the object stored as second comes before
     * the one stored as first.
     */
    public ActionRunnable(byte b2, Object second, Object first, boolean flag) {
        kind=b2;
        this.first=first;
        this.second=second;
    }
    /**
     * Not final because kind 5 replaces it with the next queued task before possibly
     * re-dispatching this same instance.
     */
    public Object first;
    public final Object second;


    /**
     * Stores first, then second, then kind; the byte comes last here, unlike the four-argument
     * constructor.
     */
    public ActionRunnable(Object first,Object second,byte b) {
        this.kind=b;
        this.first=first;
        this.second=second;
    }
    /**
     * Switches on kind and returns from every case, so exactly one action runs per call;
     * exceptions are caught or rethrown per branch as commented below.
     */
    @Override // java.lang.Runnable
    public final void run() {
        // Used only by kind 13, where it stays null unless a worker wrapper is found for the id.
        CancelableTask cancelableTask = null;
        byte kind = this.kind;
        // i acts as a flag in kind 22, while i2 is reused as the interrupt flag in kind 0, the
        // batch counter in kind 5 and the loop index in kind 28.
        int i = 1;
        int i2 = 0;
        switch (kind) {
            case 0: {
                BillingOverrideCallback billingOverrideCallback = (BillingOverrideCallback) this.second;
                Future future = (zzdk) this.first;
                // A zzdq future whose c() is non-null goes straight to handleFailure, without
                // get() ever being called.
                if (future instanceof zzdq) {
                    Throwable c = ((zzdq) future).c();
                    if (c != null) {
                        billingOverrideCallback.handleFailure(c);
                        return;
                    }
                }
                Object obj;
                try {
                    // The future must already be complete; otherwise the IllegalStateException
                    // thrown here lands in the Throwable catch below and is passed to
                    // handleFailure.
                    if (!future.isDone()) {
                        throw new IllegalStateException(zzbo.a("Future was expected to be done: %s", future));
                    }
                    // Waits for the result through interrupts, then restores the interrupt flag
                    while (true) {
                        try {
                            obj = future.get();
                        } catch (InterruptedException e) {
                            // An interrupt is only recorded and the get() retried, since a
                            // completed future's get() returns without blocking; the flag is
                            // restored once a result or error comes out.
                            i2 = 1;
                            continue;
                        } catch (Throwable th) {
                            if (i2 != 0) {
                                Thread.currentThread().interrupt();
                            }
                            throw th;
                        }
                        if (i2 != 0) {
                            Thread.currentThread().interrupt();
                        }
                        break;
                    }
                } catch (ExecutionException e2) {
                    // The wrapped cause, not the ExecutionException itself, is what the callback
                    // receives.
                    billingOverrideCallback.handleFailure(e2.getCause());
                    return;
                } catch (Throwable th2) {
                    billingOverrideCallback.handleFailure(th2);
                    return;
                }
                Integer num = (Integer) obj;
                int intValue = num;
                com.android.billingclient.api.p pVar = billingOverrideCallback.billingReporter;
                // Only values above zero count as an override: for example 3 is reported through Y
                // with the LICENSE_TESTER_BILLING_OVERRIDE marker and then passed to onResult,
                // while 0 or -1 just runs onNoOverride.
                if (intValue > 0) {
                    byte b2 = billingOverrideCallback.operation;
                    BillingResult billingResult = com.android.billingclient.api.q.a(num, "Billing override value was set by a license tester.");
                    pVar.Y(b2, billingResult, zzjs.LICENSE_TESTER_BILLING_OVERRIDE);
                    billingOverrideCallback.onResult.accept(billingResult);
                } else {
                    billingOverrideCallback.onNoOverride.run();
                }
                return;
            }
            case 1: {
                AboutActivity aboutActivity = (AboutActivity) this.second;
                MaxAd maxAd = (MaxAd) this.first;
                // Loads of any other ad unit are ignored by this branch.
                if (maxAd.getAdUnitId().equals("YOUR_BANNER_AD_UNIT_ID")) {
                    Log.d("Info:", "AppLovin: didLoadAd Banner");
                    // With ads removed, the banner is never shown; the activity hides its ad views
                    // instead.
                    if (ImageHelper.isAdsRemoved()) {
                        aboutActivity.hideAds();
                        return;
                    }
                    // The placeholder view is hidden before the MaxAdView is shown with auto
                    // refresh; if either field is null, that step is skipped.
                    View view = aboutActivity.adView;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    MaxAdView maxAdView = aboutActivity.maxAdView;
                    if (maxAdView != null) {
                        maxAdView.startAutoRefresh();
                        aboutActivity.maxAdView.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
            }
            case 2:
                ((ObjectHolder) this.first).value = this.second;
                return;
            case 3: {
                Object stopArgument = this.second;
                Object receiver = this.first;
                try {
                    // Prefers the performStopWithReason method when it was found, passing the
                    // extra reason string; otherwise uses the plain performStop method with the
                    // same first two arguments.
                    if (ActivityRecreator.performStopWithReason != null) {
                        ActivityRecreator.performStopWithReason.invoke(receiver, stopArgument, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreator.performStop.invoke(receiver, stopArgument, Boolean.FALSE);
                    }
                    return;
                } catch (RuntimeException e3) {
                    // Only a RuntimeException of that exact class whose message starts with
                    // "Unable to stop" is rethrown; other runtime exceptions are dropped, and
                    // everything else, including the InvocationTargetException that Method.invoke
                    // wraps failures in, is logged.
                    if (e3.getClass() == RuntimeException.class && e3.getMessage() != null && e3.getMessage().startsWith("Unable to stop")) {
                        throw e3;
                    }
                    return;
                } catch (Throwable th3) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th3);
                    return;
                }
            }
            case 4:
                ((AdListener) this.first).onError((Ad) this.second, new AdError(-1, "Can't load Audience Network Dex. Please, check that audience_network folder is inside of assets folder."));
                return;
            case 5:
                // Runs the current task, then keeps pulling tasks from the queue until
                // obtainTask() returns null; each task's failure goes to handleException so one
                // bad task does not stop the loop.
                try {
                    while (true) {
                        try {
                            ((Runnable) this.first).run();
                        } catch (Throwable e4) {
                            ExceptionHandling.handleException(EmptyContext.INSTANCE, e4);
                        }
                        Runnable next = ((ExecutorQueue) this.second).obtainTask();
                        if (next == null) {
                            return;
                        }
                        this.first = next;
                        // The counter is never reset: after the 16th task has run and the 17th is
                        // fetched, every later iteration checks whether a dispatch is needed, and
                        // if so re-dispatches this runnable, whose first already holds the next
                        // task, and returns.
                        if (++i2 >= 16) {
                            ExecutorQueue queue = (ExecutorQueue) this.second;
                            if (DrawableLoader.isDispatchNeeded(queue.dispatcher, queue)) {
                                ExecutorQueue dispatchQueue = (ExecutorQueue) this.second;
                                DrawableLoader.dispatch(dispatchQueue.dispatcher, dispatchQueue, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable th4) {
                    // If something escapes the loop, such as obtainTask or dispatch throwing, the
                    // queue's running-worker count is decremented under its lock before the error
                    // is rethrown.
                    ExecutorQueue failedQueue = (ExecutorQueue) this.second;
                    synchronized (failedQueue.lock) {
                        ExecutorQueue.RUNNING_WORKERS.decrementAndGet(failedQueue);
                    }
                    throw th4;
                }
            case 6: {
                MainActivity mainActivity = ((ActivityRef) this.second).activity;
                try {
                    // Forwards the result with request code 2; any failure is shown as a toast
                    // whose title ends in " (1)".
                    mainActivity.handleActivityResult((ActivityResult) this.first, 2);
                    return;
                } catch (Exception e6) {
                    ImageHelper.showToastOnMainThread(mainActivity, ImageHelper.appContext.getString((int) R.string.alertTitleError) + " (1)", e6.getLocalizedMessage());
                    return;
                }
            }
            case 7: {
                MainActivity mainActivity2 = ((BillingConnectionListener) this.second).activity;
                try {
                    // Same as kind 6 but with request code 1 and a " (2)" suffix on the error
                    // title.
                    mainActivity2.handleActivityResult((ActivityResult) this.first,1);
                    return;
                } catch (Exception e7) {
                    ImageHelper.showToastOnMainThread(mainActivity2, ImageHelper.appContext.getString((int) R.string.alertTitleError) + " (2)", e7.getLocalizedMessage());
                    return;
                }
            }
            case 8: {
                Log.d("Iab", "onBillingSetupFinished");
                MainActivity mainActivity3 = ((BillingConnectionListener) this.second).activity;
                // The setup result is handled on the UI thread, since this may be called back from
                // elsewhere.
                mainActivity3.runOnUiThread(new BillingSetupTask(mainActivity3, (BillingResult) this.first,null));
                return;
            }
            case 9: {
                MainActivity mainActivity4 = (MainActivity) ((ReceiverHolder) this.second).owner;
                Intent intent = (Intent) this.first;
                try {
                    // The "message" extra selects the action; with no message, nothing is done.
                    String stringExtra = intent.getStringExtra("message");
                    Log.d("receiver", "Got message: " + stringExtra);
                    if (stringExtra != null) {
                        if (stringExtra.equals("DeleteImageSize")) {
                            try {
                                // -1 is the default for a missing extra, so only an index of 0 or
                                // more opens the confirm dialog.
                                int intExtra = intent.getIntExtra("value", -1);
                                if (intExtra >= 0) {
                                    mainActivity4.showConfirmDialog(intExtra);
                                }
                            } catch (Exception e8) {
                            }
                        }
                        if (stringExtra.equals("ImageSizeNameChanged")) {
                            try {
                                // Renaming needs both an index of 0 or more in value1 and a
                                // non-null value2; a failure inside either sub-block is dropped
                                // without stopping the later checks.
                                int intExtra2 = intent.getIntExtra("value1", -1);
                                if (intExtra2 >= 0) {
                                    String stringExtra2 = intent.getStringExtra("value2");
                                    if (stringExtra2 != null) {
                                        mainActivity4.renameSize(intExtra2, stringExtra2);
                                    }
                                }
                            } catch (Exception e9) {
                            }
                        }
                        // The IAP state check only hides the progress indicator here.
                        if (stringExtra.equals("CheckIapState")) {
                            mainActivity4.setProgressVisible(false);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e10) {
                    return;
                }
            }
            case 10:
                ((ItemSink) this.second).submit((QueuedItem) this.first);
                return;
            case 11:
                try {
                    // A missing message makes equals() throw inside the try, so it ends up in the
                    // empty catch and nothing happens.
                    String stringExtra3 = ((Intent) this.first).getStringExtra("message");
                    Log.d("receiver", "Got message: " + stringExtra3);
                    if (stringExtra3.equals("CheckIapState")) {
                        ((SettingsActivity) ((ReceiverHolder) this.second).owner).setBillingReady(false);
                        return;
                    }
                } catch (Exception e) {
                }
                return;
            case 12: {
                Log.d("Iab", "onBillingSetupFinished");
                SettingsActivity settingsActivity = (SettingsActivity) ((DispatchHolder) this.second).wrapped;
                // Like kind 8, but for the settings screen, with a purchase query task run on its
                // UI thread.
                settingsActivity.runOnUiThread(new PurchaseQueryTask(settingsActivity, (BillingResult) this.first,null));
                return;
            }
            case 13: {
                WorkProcessor processor = ((ForegroundDispatcher) this.second).workManager.processor;
                String workId = (String) this.first;
                // The wrapper is looked up under the processor's lock, and only its work spec is
                // kept for use after the lock is released.
                synchronized (processor.lock) {
                    WorkerRunnable wrapper = processor.getWorkerWrapper(workId);
                    if (wrapper != null) {
                        cancelableTask = wrapper.workSpec;
                    }
                }
                // Only work with constraints is tracked; both maps are updated under the
                // dispatcher lock and keyed by the same generational id, so the stored spec and
                // its listener job stay paired.
                if (cancelableTask != null && cancelableTask.hasConstraints()) {
                    synchronized (((ForegroundDispatcher) this.second).lock) {
                        ((ForegroundDispatcher) this.second).workSpecs.put(WorkIds.generationalId(cancelableTask), cancelableTask);
                        ForegroundDispatcher dispatcher = (ForegroundDispatcher) this.second;
                        TrackingJob job = ConstraintListeners.listen(dispatcher.constraintsTracker, cancelableTask, ((TaskExecutor) dispatcher.taskExecutor).dispatcher, dispatcher);
                        ((ForegroundDispatcher) this.second).trackedJobs.put(WorkIds.generationalId(cancelableTask), job);
                    }
                }
                return;
            }
            case 14: {
                SettableResult settableResult = (SettableResult) this.first;
                try {
                    settableResult.set(((Worker) this.second).getForegroundInfo());
                    return;
                } catch (Throwable th5) {
                    settableResult.setException(th5);
                    return;
                }
            }
            case 15: {
                String name = (String) this.first;
                WorkerRunnable workerRunnable = (WorkerRunnable) this.second;
                CancelableTask workSpec = workerRunnable.workSpec;
                try {
                    try {
                        // A null result is logged as a failure and leaves workerRunnable.result
                        // unchanged; a non-null one is stored.
                        Result result = ((Result) workerRunnable.resultFuture.get());
                        if (result == null) {
                            WorkLogger.get().error(WorkerRunnable.TAG, workSpec.workerClassName + " returned a null result. Treating it as a failure.");
                        } else {
                            WorkLogger.get().debug(WorkerRunnable.TAG, workSpec.workerClassName + " returned a " + result + ".");
                            workerRunnable.result = result;
                        }
                    } catch (CancellationException e11) {
                        WorkLogger logger = WorkLogger.get();
                        String tag = WorkerRunnable.TAG;
                        String message = name + " was cancelled";
                        // Cancellation is logged at info level only when the logger's minimum
                        // level is 4 (android.util.Log.INFO) or lower.
                        if (logger.minLevel <= 4) {
                            Log.i(tag, message, e11);
                        }
                    } catch (InterruptedException | ExecutionException th7) {
                        WorkLogger.get().error(WorkerRunnable.TAG, name + " failed because it threw an exception/error", th7);
                    }
                } finally {
                    // Runs on every outcome (success, null result, cancellation or failure), so
                    // completion handling is never skipped.
                    workerRunnable.onWorkFinished();
                }
                return;
            }
            case 16: {
                IntentReceiverHolder holder = (IntentReceiverHolder) this.first;
                // Passes the intent in second to the handler of the holder in first.
                holder.handler.handleIntent((Intent) this.second);
                return;
            }
            case 17: {
                PackPromoter packPromoter = (PackPromoter) this.first;
                TaskPayload taskPayload = (TaskPayload) this.second;
                OverlayPresenter presenter = packPromoter.packStorage;
                String packName = (String) taskPayload.packName;
                // Shows the overlay with the payload's code, data and pack name.
                presenter.show(taskPayload.code, taskPayload.data, packName);
                return;
            }
            case 18: {
                zact coordinator = (zact) this.second;
                zak response = (zak) this.first;
                // If response.b fails, that same result goes to onFailure; if it succeeds,
                // response.c must be non-null or checkNotNull throws.
                if (response.b.isSuccess()) {
                    zav resolveResponse = response.c;
                    Preconditions.checkNotNull(resolveResponse);
                    ConnectionResult connectionResult = resolveResponse.c;
                    // Even after a successful sign-in, a failing nested ConnectionResult is
                    // reported and ends the branch after coordinator.f.i().
                    if (!connectionResult.isSuccess()) {
                        String valueOf = String.valueOf(connectionResult);
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(valueOf), new Exception());
                        coordinator.g.onFailure(connectionResult);
                        coordinator.f.i();
                        return;
                    }
                    SignInCallbacks callbacks = coordinator.g;
                    IBinder iBinder = resolveResponse.b;
                    IAccountAccessor accessor = null;
                    // A binder from the same process yields its local IAccountAccessor directly;
                    // otherwise it is wrapped in an AccountAccessorStub proxy. A null binder
                    // leaves accessor null and leads to the failure path below.
                    if (iBinder != null) {
                        int i3 = AccountAccessorStub.a;
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (queryLocalInterface instanceof IAccountAccessor) {
                            accessor = (IAccountAccessor) queryLocalInterface;
                        } else {
                            accessor = new AccountAccessorStub(iBinder, "com.google.android.gms.common.internal.IAccountAccessor");
                        }
                    }
                    Set scopes = coordinator.d;
                    // Both accessor and scopes are stored for later, but the remote service is
                    // only requested now if the callbacks are already connected.
                    if (accessor != null && scopes != null) {
                        callbacks.accountAccessor = accessor;
                        callbacks.scopes = scopes;
                        if (callbacks.connected) {
                            callbacks.client.requestRemoteService(accessor, scopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        // A missing accessor or scope set is reported as a ConnectionResult with
                        // code 4.
                        callbacks.onFailure(new ConnectionResult(4, null, null));
                    }
                } else {
                    coordinator.g.onFailure(response.b);
                }
                // coordinator.f.i() runs on every path of this branch, including the early return
                // above.
                coordinator.f.i();
                return;
            }
            case 19:
                ((HsdpClient) ((HsdpCallback) this.first).client).pendingCalls.remove((String) this.second);
                return;
            case 20: {
                zzap signalGenerator = (zzap) this.first;
                // Only the array's first element is used; a null signal is skipped.
                zzdwi signal = ((zzdwi[]) this.second)[0];
                if (signal != null) {
                    zzfni signalQueue = signalGenerator.f;
                    SignalProvider provider = zzheh.a(signal);
                    // The provider is added at the front of signalQueue.a while holding the
                    // queue's monitor.
                    synchronized (signalQueue) {
                        signalQueue.a.addFirst(provider);
                    }
                    return;
                }
                return;
            }
            case 21: {
                zzafe extractor = (zzafe) this.first;
                zzji format = (zzji) this.second;
                synchronized (format) {
                }
                String unused = zzfq.a;
                zzpz eventLogger = extractor.b.a.q;
                // Takes the event time for the current entry and passes it to f together with a
                // callback that carries the format.
                zznv eventTime = eventLogger.i((zzxt) eventLogger.d.e);
                eventLogger.f(eventTime, 1020, new ReportCallback(eventTime, format));
                return;
            }
            case 22:
                ((ServiceHost) this.first).ensureReady();
                if (zzaa.a()) {
                    ((ServiceHost) this.first).getScheduler().post(this);
                    return;
                }
                // scheduledTime is consumed before running: for example 500 becomes 0 and the task
                // runs once, while 0 means nothing runs, so a second run without rescheduling does
                // nothing.
                if (((DelayedTask) this.second).scheduledTime == 0) {
                    i = 0;
                }
                ((DelayedTask) this.second).scheduledTime = 0L;
                if (i != 0) {
                    ((DelayedTask) this.second).runTask();
                    return;
                }
                return;
            case 23: {
                zzat overlayTask = (zzat) this.first;
                AdExecutor executor = (AdExecutor) this.second;
                zzt services = zzt.C;
                Context context = overlayTask.a;
                zzax overlayChecker = services.o;
                // When overlayChecker.b returns false, c is called with the same context and
                // values and nothing is queued; otherwise an AdTaskRunnable of kind 3 goes to the
                // executor.
                if (!overlayChecker.b(context, overlayTask.d, overlayTask.e)) {
                    zzax overlayChecker2 = services.o;
                    overlayChecker2.c(context, overlayTask.d, overlayTask.e);
                    return;
                }
                executor.execute(new AdTaskRunnable(overlayTask, (byte) 3));
                return;
            }
            case 24: {
                LoadingPanel loadingPanel = (LoadingPanel) this.first;
                View view2 = (View) this.second;
                Log.i("HsdpLoadingPanel", "hideLoading");
                try {
                    // Removal is attempted only while the view is still attached, and errors are
                    // logged; loadingView is cleared either way.
                    if (view2.getParent() != null) {
                        ((WindowManager) loadingPanel.windowManager).removeView(view2);
                    }
                } catch (RuntimeException th8) {
                    Log.e("HsdpLoadingPanel", "Error removing view from WindowManager", th8);
                }
                loadingPanel.loadingView = null;
                return;
            }
            case 25:
                ((TaggingLibraryJsInterface) ((JsInterfaceHolder) this.first).jsInterface).b.evaluateJavascript((String) this.second,null);
                return;
            case 26: {
                zzbgr contentFetcher = (zzbgr) this.second;
                View view = (View) this.first;
                try {
                    zzbgh contentState = new zzbgh(contentFetcher.f, contentFetcher.g, contentFetcher.h, contentFetcher.i, contentFetcher.j, contentFetcher.k, contentFetcher.l, contentFetcher.o);
                    zzbgm appState = zzt.C.g;
                    Context appContext=null;
                    // The app context is read under appState.a's lock and stays null if appState.b
                    // is not set.
                    synchronized (appState.a) {
                        if (appState.b != null) {
                            appContext=appState.b.context;
                        }
                    }
                    // With a context and a non-empty contentFetcher.m, a view whose tag (under the
                    // resource id named by the flag value) equals m is skipped.
                    if (!(appContext == null || TextUtils.isEmpty(contentFetcher.m))) {
                        String tag = (String) view.getTag(appContext.getResources().getIdentifier((String) zzba.e.c.a(zzbjr.H0), "id", appContext.getPackageName()));
                        if (tag != null && tag.equals(contentFetcher.m)) {
                            return;
                        }
                    }
                    ContentFetchResult fetchResult = contentFetcher.a(view, contentState);
                    contentState.b();
                    // Nothing is queued when both counts are 0; with a nonzero secondary count the
                    // state is always queued, while with only primary content it also needs a
                    // nonzero contentState.k and must not already be in contentQueue.c.
                    if (fetchResult.primaryCount != 0 || fetchResult.secondaryCount != 0) {
                        if (fetchResult.secondaryCount == 0) {
                            if (contentState.k == 0) {
                                return;
                            }
                            zzbgi contentQueue = contentFetcher.d;
                            synchronized (contentQueue.a) {
                                if (contentQueue.c.contains(contentState)) {
                                    return;
                                }
                            }
                        }
                        contentFetcher.d.b(contentState);
                        return;
                    }
                    return;
                } catch (Exception e13) {
                    int i4 = zze.b;
                    zzo.d("Exception in fetchContentOnUIThread", e13);
                    zzt.C.h.d("ContentFetchTask.fetchContent", e13);
                    return;
                }
            }
            case 27:
                // Propagates cancellation: cancel(true) also allows the dependent future to
                // interrupt a running computation.
                if (((SourceFuture) this.first).isCancelled()) {
                    DependentFuture dependentFuture = (DependentFuture) this.second;
                    dependentFuture.cancel(true);
                }
                return;
            case 28: {
                ServiceConnectionCallback connectionCallback = (ServiceConnectionCallback) this.first;
                ServiceConnectionManager serviceConnectionManager = (ServiceConnectionManager) connectionCallback.manager;
                // Converts the binder into the service interface through the adapter before
                // listeners are logged and the death link is set up.
                serviceConnectionManager.service = (IInterface) serviceConnectionManager.binderAdapter.asInterface((IBinder) this.second);
                Log.i("ServiceConnMgrImpl", "notifyOnConnected");
                for (HsdpClient client : (CopyOnWriteArrayList<HsdpClient>) serviceConnectionManager.listeners) {
                    Log.i("HsdpClientImpl", "HSDP bound service connected");
                }
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    Log.i("ServiceConnMgrImpl", "linkToDeath");
                }
                try {
                    IInterface service = serviceConnectionManager.service;
                    if (service != null) {
                        // linkToDeath makes the binder notify deathRecipient if the service
                        // process dies; a RemoteException here is only logged.
                        service.asBinder().linkToDeath(serviceConnectionManager.deathRecipient, 0);
                    } else {
                        throw null;
                    }
                } catch (RemoteException e14) {
                    Log.e("ServiceConnMgrImpl", "linkToDeath failed", e14);
                }
                ServiceConnectionManager serviceConnectionManager3 = (ServiceConnectionManager) connectionCallback.manager;
                // connecting is cleared before the queued work runs.
                serviceConnectionManager3.connecting = false;
                // Tasks queued while connecting run in insertion order while holding the list's
                // lock, and the list is then cleared so none runs twice.
                synchronized (serviceConnectionManager3.pendingTasks) {
                    ArrayList arrayList = serviceConnectionManager3.pendingTasks;
                    int size = arrayList.size();
                    while (i2 < size) {
                        ((Runnable) arrayList.get(i2)).run();
                        i2++;
                    }
                    serviceConnectionManager3.pendingTasks.clear();
                }
                return;
            }
            default: {
                zzbux engineListener = (zzbux) this.second;
                zzbuy engineFactory = (zzbuy) this.first;
                // The start time and arrayList2 are shared by the load listener and the delayed
                // task so both see the same timing and list.
                long currentTimeMillis = System.currentTimeMillis();
                ArrayList arrayList2 = new ArrayList();
                zzbub engine;
                try {
                    zze.k("loadJavascriptEngine > Before createJavascriptEngine");
                    engine = new zzbub();
                    engine.a = zzcmo.a(engineFactory.b, engineFactory.d, null, null, zzbiq.a(), null, new zzcoj(0, 0, 0), null, null, null, null, null, "", null, false, false);
                    engine.a.W1().setWillNotDraw(true);
                    zze.k("loadJavascriptEngine > After createJavascriptEngine");
                } catch (Throwable th9) {
                    int i8 = zze.b;
                    zzo.d("Error creating webview.", th9);
                    // On creation failure, flag J8 sends the error to engineListener.c and stops;
                    // otherwise flag L8 chooses e, or else d, for reporting, followed by
                    // engineListener.b().
                    if (((Boolean) zzba.e.c.a(zzbjr.J8)).booleanValue()) {
                        engineListener.c("SdkJavascriptFactory.loadJavascriptEngine.createJavascriptEngine", th9);
                        return;
                    } else if (((Boolean) zzba.e.c.a(zzbjr.L8)).booleanValue()) {
                        zzt.C.h.e("SdkJavascriptFactory.loadJavascriptEngine", th9);
                        engineListener.b();
                        return;
                    } else {
                        zzt.C.h.d("SdkJavascriptFactory.loadJavascriptEngine", th9);
                        engineListener.b();
                        return;
                    }
                }
                zze.k("loadJavascriptEngine > Before setting new engine loaded listener");
                EngineLoadListener loadListener = new EngineLoadListener(engineFactory, arrayList2, currentTimeMillis, engineListener, engine);
                zzcly webView = engine.a;
                // The load listener is attached only when the engine's web view exists.
                if (webView != null) {
                    webView.P().h = new CallbackRunnable(loadListener, (byte) 23);
                }
                zze.k("loadJavascriptEngine > Before registering GmsgHandler for /jsLoaded");
                engine.F("/jsLoaded", new JsLoadedHandler(engineFactory, currentTimeMillis, engineListener, engine));
                zzbv reloadHolder = new zzbv();
                RequestReloadHandler reloadHandler = reloadHolder.a = new RequestReloadHandler(engineFactory, engine, reloadHolder);
                zze.k("loadJavascriptEngine > Before registering GmsgHandler for /requestReload");
                // /requestReload is registered when the zzbls.d flag is off, or when running
                // inside the com.google.android.gms package.
                if (!((Boolean) zzbls.d.c()).booleanValue() || TextUtils.equals(engineFactory.b.getPackageName(), "com.google.android.gms")) {
                    engine.F("/requestReload", reloadHandler);
                }
                String str3 = engineFactory.c;
                zze.k("loadJavascriptEngine > javascriptPath: ".concat(String.valueOf(str3)));
                // The source is chosen by its string form: "lib/sdk.js" is wrapped in a minimal
                // HTML page with a script tag, text starting with "<html>" loads as HTML, and
                // anything else goes to JsLoadTask variant 1. A value that both starts with
                // "<html>" and ends in ".js" takes the first path.
                if (str3.endsWith(".js")) {
                    zze.k("loadJavascriptEngine > Before newEngine.loadJavascript");
                    zze.k("loadJavascript on adWebView from path: ".concat(str3));
                    zzbub.n(new JsLoadTask(engine, "<!DOCTYPE html><html><head><script src=\"" + str3 + "\"></script></head><body></body></html>",(byte)0));
                    zze.k("loadJavascriptEngine > After newEngine.loadJavascript");
                } else if (str3.startsWith("<html>")) {
                    zze.k("loadJavascriptEngine > Before newEngine.loadHtml");
                    zze.k("loadHtml on adWebView from html");
                    zzbub.n(new HtmlLoadTask(engine, str3,(byte)0));
                    zze.k("loadJavascriptEngine > After newEngine.loadHtml");
                } else {
                    zze.k("loadJavascriptEngine > Before newEngine.loadHtmlWrapper");
                    zze.k("loadHtmlWrapper on adWebView from path: ".concat(str3));
                    zzbub.n(new JsLoadTask(engine, str3,(byte)1));
                    zze.k("loadJavascriptEngine > After newEngine.loadHtmlWrapper");
                }
                zze.k("loadJavascriptEngine > Before calling ADMOB_UI_HANDLER.postDelayed");
                // The delayed follow-up gets the same start time and list, and its delay is read
                // from flag zzbjr.e.
                zzs.l.postDelayed(new DelayedJsLoad(engineFactory, engineListener, engine, arrayList2, currentTimeMillis,(byte)0), (long) ((Integer) zzba.e.c.a(zzbjr.e)).intValue());
                return;
            }
        }
    }

    /**
     * Only kind 0 gets a custom string; it names this class and appends the billing callback as a
     * value node, and other kinds use Object.toString().
     */
    @Override
    public final String toString() {
        byte b2 = this.kind;
        if (b2 != 0) {
            return super.toString();
        }
        zzbh helper = new zzbh(ActionRunnable.class.getSimpleName());
        BillingOverrideCallback obj = (BillingOverrideCallback) this.second;
        TaskNode node = new TaskNode();
        // Links the new node after helper.c and then moves helper.c to it, so the value is added
        // at the tail.
        helper.c.next = node;
        helper.c = node;
        node.value = obj;
        return helper.toString();
    }
}
