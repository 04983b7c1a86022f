/*
 * One Runnable that holds a kind code and three untyped slots, and whose run method switches on
 * the code to one of many unrelated jobs: ad SDK callbacks, WebView text extraction, replaying
 * lifecycle callbacks, releasing an AudioTrack, overlay display requests, billing query results,
 * print jobs and alert dialogs. The constructors fill the slots in different orders, and each case
 * of run casts first, second and third back to the types it expects. The kind and the slot
 * contents must therefore agree, or the casts throw ClassCastException. Instances never change
 * after construction; the state that cases touch lives in the objects passed in, in activity
 * fields and in static fields.
 */
package app.tasks;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.print.PrintManager;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.room.n_2;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.applovin.mediation.MaxError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzbu;
import com.google.android.gms.ads.internal.client.zzek;
import com.google.android.gms.ads.internal.overlay.zzz;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.client.zzu;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.a00;
import com.google.android.gms.internal.ads.cp;
import com.google.android.gms.internal.ads.dp;
import com.google.android.gms.internal.ads.h5_2;
import com.google.android.gms.internal.ads.jg;
import com.google.android.gms.internal.ads.m00;
import com.google.android.gms.internal.ads.mz;
import com.google.android.gms.internal.ads.qz;
import com.google.android.gms.internal.ads.sn;
import com.google.android.gms.internal.ads.vn;
import com.google.android.gms.internal.ads.vo;
import com.google.android.gms.internal.ads.z7_2;
import com.google.android.gms.internal.ads.z9_2;
import com.google.android.gms.internal.ads.zzafe;
import com.google.android.gms.internal.ads.zzaua;
import com.google.android.gms.internal.ads.zzaue;
import com.google.android.gms.internal.ads.zzaug;
import com.google.android.gms.internal.ads.zzauj;
import com.google.android.gms.internal.ads.zzbgh;
import com.google.android.gms.internal.ads.zzbgr;
import com.google.android.gms.internal.ads.zzbjr;
import com.google.android.gms.internal.ads.zzbpf;
import com.google.android.gms.internal.ads.zzbtq;
import com.google.android.gms.internal.ads.zzcgv;
import com.google.android.gms.internal.ads.zzchv;
import com.google.android.gms.internal.ads.zzcif;
import com.google.android.gms.internal.ads.zzcoh;
import com.google.android.gms.internal.ads.zzeav;
import com.google.android.gms.internal.ads.zzeg;
import com.google.android.gms.internal.ads.zzelr;
import com.google.android.gms.internal.ads.zzeng;
import com.google.android.gms.internal.ads.zzerw;
import com.google.android.gms.internal.ads.zzflq;
import com.google.android.gms.internal.ads.zzfmb;
import com.google.android.gms.internal.ads.zzftx;
import com.google.android.gms.internal.ads.zzfui;
import com.google.android.gms.internal.ads.zzfut;
import com.google.android.gms.internal.ads.zzfvw;
import com.google.android.gms.internal.ads.zzgbq;
import com.google.android.gms.internal.ads.zzgtb;
import com.google.android.gms.internal.ads.zzgui;
import com.google.android.gms.internal.ads.zzgul;
import com.google.android.gms.internal.ads.zzgyy;
import com.google.android.gms.internal.ads.zzjj;
import com.google.android.gms.internal.ads.zznu;
import com.google.android.gms.internal.ads.zznv;
import com.google.android.gms.internal.ads.zzpz;
import com.google.android.gms.internal.ads.zzsc;
import com.google.android.gms.internal.ads.zzth;
import com.google.android.gms.internal.ads.zzv;
import com.google.android.gms.internal.ads.zzxp;
import com.google.android.gms.internal.ads.zzxt;

import unnamed.BillingSetupTask;
import unnamed.DispatchRunnable2;
import unnamed.ErrorLogger;
import unnamed.ImageHelper;
import unnamed.PurchaseQueryTask;
import unnamed.PurchasesQueryCallback;
import unnamed.TaskRunner;
import helpers.PrintAdapter;

import de.seltelin.imagesize.AboutActivity;
import de.seltelin.imagesize.MainActivity;
import de.seltelin.imagesize.R;
import de.seltelin.imagesize.SettingsActivity;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Each instance is built for exactly one kind and meant to be posted to a Handler, executor or UI
 * thread, so the work in run happens later and on whichever thread runs it.
 */
public final class TaskRunnable implements Runnable {

    /**
     * The three slots are untyped because their meaning depends on kind; for example kind 3 reads
     * first as a zzaua, second as a zzaug and third as an optional Runnable.
     */
    public final Object first;

    /**
     * Selects the case in run; any value not matched by cases 0 to 28 falls to the default case.
     */
    public final int kind;
    public final Object second;
    public final Object third;

    // the flag only selects this argument order
    public TaskRunnable(final int kind, final Object one, final Object two, final Object three, final boolean reordered) {
        // The slots are filled out of order: one goes to third, two to first and three to second,
        // so a caller passing (a, b, c) ends up with first == b, second == c, third == a.
        this.kind = kind;
        this.third = one;
        this.first = two;
        this.second = three;
    }

    /**
     * The plain mapping: one, two and three go to first, second and third in that order.
     */
    public TaskRunnable(final int kind, final Object one, final Object two, final Object three) {
        this.kind = kind;
        this.first = one;
        this.second = two;
        this.third = three;
    }

    /**
     * Used by the ad and billing callbacks: the event (a MaxError or BillingResult) goes to first,
     * the string to second and the activity to third, matching the casts in cases 21, 24 to 28 and
     * default.
     */
    public TaskRunnable(final KeyEvent.Callback activity, final String action, final Object event, final int kind) {
        this.kind = kind;
        this.second = action;
        this.first = event;
        this.third = activity;
    }

    /**
     * Fixes kind 14 and stores the context in second and the map in third, the layout case 14
     * reads back.
     */
    public TaskRunnable(final vn collector, HashMap hashMap, Context context) {
        this.kind = 14;
        this.first = collector;
        this.third = hashMap;
        this.second = context;
    }

    /**
     * Fixes kind 4 and builds the value callback up front, handing it this runnable together with
     * source, webView and z, so case 4 only has to start the script.
     */
    public TaskRunnable(zzbgr owner, zzbgh source, WebView webView, boolean z) {
        this.kind = 4;
        this.second = webView;
        this.third = owner;
        this.first = new h5_2(this, source, webView, z);
    }

    /**
     * Every case ends in return or break, so exactly one job runs per call and nothing falls
     * through into the next case.
     */
    @Override
    public void run() {
        // Only case 1 uses this; it stays null when no saved Bundle is available, and onCreate
        // then receives null.
        Bundle bundle = null;
        switch (this.kind) {
            // Forwards the string and map to the listener held in overlay.c; when that listener is
            // null the call is dropped without error.
            case 0:
                final zzz overlay = (zzz) this.first;
                final String s = (String) this.second;
                final HashMap hashMap = (HashMap) this.third;
                final zzbtq listener = overlay.c;
                if (listener == null) {
                    return;
                }
                listener.g(s, hashMap);
                return;
            case 1:
                final LifecycleCallback lifecycleCallback = (LifecycleCallback) this.first;
                final n_2 state = (n_2) this.third;
                // Replays lifecycle callbacks in their natural order up to the value in state.b;
                // for example state.b == 3 calls onCreate, onStart and onResume, while state.b ==
                // 5 runs all five, ending in onDestroy.
                if (state.b > 0) {
                    // The saved state is looked up under the key held in second, so a missing key
                    // or a null state.d both yield a null bundle for onCreate.
                    final Bundle savedState = (Bundle) state.d;
                    if (savedState != null) {
                        bundle = savedState.getBundle((String) this.second);
                    }
                    lifecycleCallback.onCreate(bundle);
                }
                if (state.b >= 2) {
                    lifecycleCallback.onStart();
                }
                if (state.b >= 3) {
                    lifecycleCallback.onResume();
                }
                if (state.b >= 4) {
                    lifecycleCallback.onStop();
                }
                if (state.b >= 5) {
                    lifecycleCallback.onDestroy();
                    return;
                }
                return;
            case 2:
                ((zzafe) this.first).b.b((zzv) this.second, (zzjj) this.third);
                return;
            case 3:
                final zzaua request = (zzaua) this.first;
                synchronized (request.e) {
                }
                // Exactly one of two paths delivers the outcome: a response with no error passes
                // its value to request.i, otherwise the error goes to the delivery object read
                // from request.f.
                final zzaug response = (zzaug) this.second;
                final zzauj responseError = response.c;
                if (responseError == null) {
                    request.i(response.a);
                } else {
                    zzaue delivery;
                    // request.f is read while holding the lock on request.e, the same lock used
                    // just above.
                    synchronized (request.e) {
                        delivery = request.f;
                    }
                    delivery.f(responseError);
                }
                // An intermediate response marks the request with "intermediate-response" through
                // request.a, while a final one marks it "done" through request.b.
                if (response.d) {
                    request.a("intermediate-response");
                } else {
                    request.b("done");
                }
                // The third slot is an optional follow-up Runnable that runs after the response
                // has been marked; null skips it.
                final Runnable runnable = (Runnable) this.third;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 4:
                final h5_2 callback = (h5_2) this.first;
                final WebView webView = (WebView) this.second;
                // Nothing is sent when JavaScript is disabled, so the callback then never fires.
                if (webView.getSettings().getJavaScriptEnabled()) {
                    try {
                        // The script returns an object whose text field holds the page's
                        // document.body.innerText, and evaluateJavascript passes the result to the
                        // h5_2 callback.
                        webView.evaluateJavascript("(function() { return  {"
                                + "text:document.body.innerText"
                                + "}})();", callback);
                        return;
                    } catch (Throwable t) {
                        // If starting the script throws, the callback still gets an empty string,
                        // so the code waiting on it receives a value either way.
                        callback.onReceiveValue("");
                        return;
                    }
                }
                return;
            case 5:
                AdManagerAdView adManagerAdView = (AdManagerAdView) this.first;
                zzbu binder = (zzbu) this.second;
                zzek adController = adManagerAdView.a;
                adController.getClass();
                final IObjectWrapper wrapper;
                try {
                    // Getting the wrapper is a remote call; a RemoteException is logged and the
                    // bind is abandoned before any view is touched.
                    wrapper = binder.zza();
                } catch (RemoteException e) {
                    zzo.i("#007 Could not call remote method.", e);
                    zzo.f("Could not bind.");
                    return;
                }
                // The wrapped view is only attached when it exists and has no parent yet, since
                // Android refuses to add a view that already belongs to another ViewGroup.
                if (wrapper != null && ((View) ObjectWrapper.unwrap(wrapper)).getParent() == null) {
                    adController.l.addView((View) ObjectWrapper.unwrap(wrapper));
                    adController.i = binder;
                    ((zzbpf) this.third).getClass();
                    throw new NullPointerException();
                }
                // Reached when the wrapper is null or its view already has a parent.
                zzo.f("Could not bind.");
                return;
            case 6:
                // The two strings go to j in the order second then first; a null listener in q
                // means the event is dropped.
                final zzcif webViewListener = ((zzchv) this.third).q;
                if (webViewListener != null) {
                    webViewListener.j((String) this.second, (String) this.first);
                }
                return;
            // Passes the script string in second and the ValueCallback in third on to D0 of the
            // z9_2 in first.
            case 7:
                ((z9_2) this.first).D0((String) this.second, (ValueCallback) this.third);
                return;
            case 8:
                final zzcoh loader = (zzcoh) this.first;
                final Context context = (Context) this.second;
                final VersionInfoParcel versionInfo = (VersionInfoParcel) this.third;
                final zzt services = zzt.C;
                services.k.getClass();
                // Times the E call with elapsedRealtime, which keeps counting during deep sleep
                // and cannot jump backwards like wall-clock time.
                final long elapsedRealtime = SystemClock.elapsedRealtime();
                services.c.E(context, versionInfo.a);
                // The timing event is only sent when the Wf flag is on; if E started at 1000 ms
                // and ended at 1250 ms, the event carries "250" under webview_startup_l.
                if ((boolean) zzba.e.c.a(zzbjr.Wf)) {
                    services.k.getClass();
                    final long elapsed = SystemClock.elapsedRealtime() - elapsedRealtime;
                    final zzeav startupEvent = loader.b.a();
                    startupEvent.b("action", "webview_startup_l");
                    startupEvent.b("webview_startup_l", String.valueOf(elapsed));
                    startupEvent.c();
                }
                // A second flag, cg, decides whether follow-up work runs as z7_2 with code 10 on
                // the zzcgv.f executor.
                if ((boolean) zzba.e.c.a(zzbjr.cg)) {
                    zzcgv.f.execute(new z7_2(loader, 10));
                    return;
                }
                return;
            case 9:
                ((zzftx) this.first).b((String) this.second, (com.google.android.gms.ads.internal.util.client.zzv) this.third, null, null);
                return;
            case 10:
                final SQLiteDatabase database = (SQLiteDatabase) this.first;
                // The query id becomes the single argument bound to the ? in the where clause, so
                // the value never has to be escaped into the SQL text.
                final String[] queryId = new String[] {(String) this.second};
                final zzu pingBuffer = (zzu) this.third;
                final ContentValues contentValues = new ContentValues();
                contentValues.put("event_state", 1);
                // Marks every buffered ping with this query id as event_state 1 before the buffer
                // is handed to zzelr.d along with the same database.
                database.update("offline_buffered_pings", contentValues, "gws_query_id = ?", queryId);
                zzelr.d(database, pingBuffer);
                return;
            case 11:
                // Hands all three slots unchanged to the static zzerw.c.
                zzerw.c((zzfmb) this.first, (zzflq) this.second, (zzeng) this.third);
                return;
            case 12:
                zzfut owner = (zzfut) this.first;
                zzfui states = (zzfui) this.second;
                zzfvw event = (zzfvw) this.third;
                // only the first call notifies the callbacks
                if (owner.b.compareAndSet(false, true)) {
                    states.c(event, true);
                }
                return;
            case 13:
                sn signals = (sn) this.first;
                final jg motionHandler = (jg) this.second;
                final MotionEvent motionEvent = (MotionEvent) this.third;
                try {
                    // A zzgbq thrown while handling the event is reported with code 15005 and not
                    // rethrown.
                    motionHandler.s(motionEvent);
                } catch (final zzgbq e) {
                    signals.d.d(e, 15005);
                } finally {
                    // Recycling sits in finally so the MotionEvent is returned to its pool on both
                    // the success and the error path; it must not be used after this point.
                    motionEvent.recycle();
                }
                break;
            case 14:
                final vn collector = (vn) this.first;
                final HashMap hashMap2 = (HashMap) this.third;
                final Context context2 = (Context) this.second;
                // The order matters: collected values go in first, then collector.e gets the map,
                // then the fixed "f" and "ctx" entries are written last so they overwrite any
                // same-named keys from earlier steps.
                hashMap2.putAll(collector.f.a());
                collector.e(hashMap2);
                hashMap2.put("f", "q");
                hashMap2.put("ctx", context2);
                return;
            case 15:
                final dp display = (dp) this.first;
                final vo dismissRequest = (vo) this.second;
                final zzgul dismissCallback = (zzgul) this.third;
                // A null service means nothing is sent and the callback is never called; a
                // RemoteException is only logged along with the caller package.
                final String callerPackage = display.b;
                try {
                    final zzgtb service = (zzgtb) display.a.k;
                    if (service != null) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("callerPackage", callerPackage);
                        final String sessionToken = dismissRequest.a;
                        // Optional strings are added only when dp.b lets them through, and they
                        // are trimmed first, so a value of " abc " arrives as "abc".
                        if (!dp.b(sessionToken)) {
                            sessionToken.getClass();
                            bundle2.putString("sessionToken", sessionToken.trim());
                        }
                        final String appId = dismissRequest.b;
                        if (!dp.b(appId)) {
                            appId.getClass();
                            bundle2.putString("appId", appId.trim());
                        }
                        // The reply goes through a cp that wraps the display and the caller's
                        // callback.
                        service.h0(bundle2, new cp(display, dismissCallback));
                        return;
                    }
                    return;
                } catch (RemoteException ex) {
                    dp.c.d(ex, "dismiss overlay display from: %s", callerPackage);
                    return;
                }
            case 16:
                final dp showDisplay = (dp) this.first;
                final zzgui options = (zzgui) this.second;
                final zzgul showCallback = (zzgul) this.third;
                final String showCaller = showDisplay.b;
                try {
                    // Builds the request bundle for showing the overlay; as in case 15, a null
                    // service makes this a no-op and remote failures are only logged.
                    final zzgtb showService = (zzgtb) showDisplay.a.k;
                    if (showService != null) {
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("callerPackage", showCaller);
                        // The window token binder from options travels in the bundle, together
                        // with gravity, vertical margin and width taken from options.
                        bundle3.putBinder("windowToken", options.a());
                        final String adField = options.f();
                        if (!dp.b(adField)) {
                            adField.getClass();
                            bundle3.putString("adFieldEnifd", adField.trim());
                        }
                        bundle3.putInt("layoutGravity", options.c());
                        bundle3.putFloat("layoutVerticalMargin", options.d());
                        // Display mode, trigger mode and theme are always sent as 0, whatever
                        // options holds.
                        bundle3.putInt("displayMode", 0);
                        bundle3.putInt("triggerMode", 0);
                        bundle3.putInt("theme", 0);
                        bundle3.putInt("windowWidthPx", options.e());
                        // optional values that are never set; a present one cannot be handled
                        if (!dp.b(null)) {
                            throw new NullPointerException();
                        }
                        if (!dp.b(null)) {
                            throw new NullPointerException();
                        }
                        final String showAppId = options.b();
                        if (!dp.b(showAppId)) {
                            showAppId.getClass();
                            bundle3.putString("appId", showAppId.trim());
                        }
                        if (!dp.b(null)) {
                            throw new NullPointerException();
                        }
                        // Every show request asks for a stable session token, and the caller
                        // package is passed both as a parameter and inside the bundle.
                        bundle3.putBoolean("stableSessionToken", true);
                        showService.n3(showCaller, bundle3, new cp(showDisplay, showCallback));
                        return;
                    }
                    return;
                } catch (RemoteException ex2) {
                    dp.c.d(ex2, "show overlay display from: %s", showCaller);
                    return;
                }
            case 17:
                ((mz) this.first).c.h(((zzgyy) this.second).f(), (zzxt) this.third);
                return;
            case 18:
                final Pair pair = (Pair) this.second;
                // The first element of the pair is unboxed to int, so the pair must hold a
                // non-null Integer there or the unboxing throws.
                final int intValue = (int) pair.first;
                final zzxt pairValue = (zzxt) pair.second;
                final qz pairOwner = (qz) this.first;
                ((zznu) pairOwner.b.j).d(intValue, pairValue, (zzxp) this.third);
                return;
            case 19:
                final zzsc source = (zzsc) this.first;
                final zzv inputFormat = (zzv) this.second;
                final zzjj evaluation = (zzjj) this.third;
                final zzpz eventCollector = source.b.a.q;
                final zznv eventTime = eventCollector.n();
                // Records event code 1009 at the time from n(), with an a00 carrying the format
                // and the evaluation.
                eventCollector.i(eventTime, 1009, new a00(eventTime, inputFormat, evaluation, 1));
                return;
            case 20:
                final AudioTrack audioTrack = (AudioTrack) this.first;
                final Handler handler = (Handler) this.second;
                final zzeg releaseListener = (zzeg) this.third;
                try {
                    // Flush and release run first; the listener notice and the reference count
                    // update below happen on both success and failure.
                    audioTrack.flush();
                    audioTrack.release();
                } catch (Throwable t) {
                    // The notice is posted only if the Handler's looper thread is still alive; on
                    // failure it uses code 1 and the Throwable is rethrown after cleanup, while
                    // success uses code 0.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new m00(releaseListener, 1));
                    }
                    // zzth.q is decremented under the lock on zzth.o; when it reaches zero the
                    // shared executor in zzth.p is shut down and cleared, so a count of 1 before
                    // this run releases it.
                    synchronized (zzth.o) {
                        if (--zzth.q == 0) {
                            zzth.p.shutdown();
                            zzth.p = null;
                        }
                    }
                    throw t;
                }
                if (handler.getLooper().getThread().isAlive()) {
                    handler.post(new m00(releaseListener, 0));
                }
                synchronized (zzth.o) {
                    if (--zzth.q == 0) {
                        zzth.p.shutdown();
                        zzth.p = null;
                    }
                }
                return;
            case 21:
                // A load failure is acted on only for the banner unit id; when ads have been
                // removed, the AboutActivity in third hides them.
                if (((String) this.second).equals("YOUR_BANNER_AD_UNIT_ID")) {
                    Log.d("Info:", "AppLovin Banner: onAdLoadFailed: " + ((MaxError) this.first).getMessage());
                    if (ImageHelper.isAdsRemoved()) {
                        ((AboutActivity) this.third).hideAds();
                    }
                }
                break;
            case 22:
                try {
                    // Builds a cancelable dialog whose title and message come from second and
                    // third and whose single neutral OK button has no listener, so pressing it
                    // just closes the dialog.
                    AlertDialog.Builder dlgAlert = new AlertDialog.Builder((Context) this.first);
                    dlgAlert.setCancelable(true);
                    dlgAlert.setTitle((String) this.second);
                    dlgAlert.setMessage((String) this.third);
                    dlgAlert.setNeutralButton(ImageHelper.appContext.getString(R.string.OK), null);
                    dlgAlert.create().show();
                    break;
                } catch (Exception e) {
                    // Any failure while building or showing the dialog is logged and swallowed, so
                    // the posting code never sees it.
                    ErrorLogger.log("e:", "e", e);
                    break;
                }
            case 23:
                MainActivity mainActivity = (MainActivity) this.third;
                mainActivity.refreshUi();
                // The UI is refreshed first, then a DispatchRunnable2 with code 6 and the
                // Exception from second is queued on the main looper, so it runs after the current
                // main-thread work.
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable2((Context) this.first, (Exception) this.second, (byte) 6));
                break;
            case 24:
                String s2 = (String) this.second;
                MainActivity mainActivity2 = (MainActivity) this.third;
                try {
                    mainActivity2.refreshUi();
                    // A null PrintManager skips printing without setting printJobStarted.
                    PrintManager m = (PrintManager) mainActivity2.getSystemService(Context.PRINT_SERVICE);
                    if (m != null) {
                        // The job name in second is also passed to the adapter, and its last
                        // argument is true only when printMode is 0 or 1.
                        m.print(s2, new PrintAdapter((Bitmap) this.first, ImageHelper.getPrintCorrection(), s2, mainActivity2.printMode == 0 || mainActivity2.printMode == 1), ImageHelper.getPrintAttributes());
                        // Set only after print returned without throwing.
                        mainActivity2.printJobStarted = true;
                    }
                } catch (Exception ex2) {
                    // On any exception the UI is refreshed again and the error is handed to
                    // reportError with the activity as context.
                    mainActivity2.refreshUi();
                    mainActivity2.reportError(mainActivity2, ex2);
                }
                break;
            case 25:
                final List purchases = (List) this.second;
                final BillingSetupTask imageTaskRunnable = (BillingSetupTask) this.third;
                final BillingResult result = (BillingResult) this.first;
                // Every branch ends in updateAdState, so the screen is always updated once,
                // whether the query succeeded, failed or found nothing.
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    // Non-empty results go to verifyPurchases with the activity's billing client,
                    // while an empty list resets the remove-ads preference to false.
                    if (!purchases.isEmpty()) {
                        ImageHelper.verifyPurchases(purchases, imageTaskRunnable.activity.billingClient, true);
                        imageTaskRunnable.activity.updateAdState();
                    } else {
                        Log.d("init Iap", "Purchase list is empty (1)");
                        ImageHelper.setPrefBoolean("de.seltelin.imagesize.removeads", false);
                        imageTaskRunnable.activity.updateAdState();
                    }
                } else {
                    // A non-OK response code is only logged; stored preferences stay untouched.
                    Log.w("IAP", "queryPurchases failed: " + result.getResponseCode());
                    imageTaskRunnable.activity.updateAdState();
                }
                break;
            case 26:
                MainActivity mainActivity3 = (MainActivity) this.third;
                MaxError error = (MaxError) this.first;
                String s4 = (String) this.second;
                // Banner failures hide ads when they were removed; interstitial failures schedule
                // a retry; any other unit id is ignored.
                if (s4.equals("YOUR_BANNER_AD_UNIT_ID")) {
                    Log.d("Info:", "AppLovin Banner: onAdLoadFailed: " + error.getMessage());
                    if (ImageHelper.isAdsRemoved()) {
                        mainActivity3.hideAds();
                    }
                } else if (s4.equals("YOUR_INTERSTITIAL_AD_UNIT_ID")) {
                    Log.d("Info:", "AppLovin Interstitial: onAdLoadFailed: " + error.getMessage());
                    // exponential backoff, capped at 2^6 seconds
                    int step = ++mainActivity3.retryCount;
                    // The delay doubles with each failure and stops growing at the sixth:
                    // retryCount 1 gives 2000 ms, 3 gives 8000 ms, and 7 or more gives 64000 ms.
                    final long millis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, (double) Math.min(6, step)));

                    // Retry after the delay.
                    final Handler handler1 = new Handler();
                    // The posted TaskRunner wraps this same runnable with code 22, and retryCount
                    // keeps rising with each failure that reaches this branch.
                    handler1.postDelayed(new TaskRunner(this, (byte) 22), millis);

                }
                break;
            case 27:
                final List purchases2 = (List) this.second;
                final PurchaseQueryTask restoreTask = ((PurchasesQueryCallback) this.third).task;
                final BillingResult result2 = (BillingResult) this.first;
                // Mirrors case 25, but every branch ends in setBillingReady(true), so the activity
                // is marked ready even when the query failed.
                if (result2.getResponseCode() == BillingResponseCode.OK) {
                    if (!purchases2.isEmpty()) {
                        ImageHelper.verifyPurchases(purchases2, restoreTask.activity.billingClient, true);
                        restoreTask.activity.setBillingReady(true);
                    } else {
                        Log.d("init Iap", "Purchase list is empty (1)");
                        // An empty list on success clears the remove-ads preference, just as in
                        // case 25.
                        ImageHelper.setPrefBoolean("de.seltelin.imagesize.removeads", false);
                        restoreTask.activity.setBillingReady(true);
                    }
                } else {
                    Log.w("IAP", "queryPurchases failed: " + result2.getResponseCode());
                    restoreTask.activity.setBillingReady(true);
                }
                break;
            case 28:
                // The BillingResult and purchase list from first and second are passed on
                // unchanged.
                Log.d("Iab", "onPurchasesUpdated");
                SettingsActivity activity = (SettingsActivity) this.third;
                BillingResult result3 = (BillingResult) this.first;
                List purchases3 = (List) this.second;
                // The update is handled through a PurchaseQueryTask run on the activity's UI
                // thread, not on the thread that delivered it.
                activity.runOnUiThread(new PurchaseQueryTask(activity, result3, purchases3));
                break;
            default:
                // Reached for any kind outside 0 to 28; only a banner failure is handled, hiding
                // ads on the SettingsActivity in third when they were removed.
                if (((String) this.second).equals("YOUR_BANNER_AD_UNIT_ID")) {
                    Log.d("Info:", "AppLovin Banner: onAdLoadFailed: " + ((MaxError) this.first).getMessage());
                    if (ImageHelper.isAdsRemoved()) {
                        ((SettingsActivity) this.third).hideAds();
                    }
                }
        }
    }
}
