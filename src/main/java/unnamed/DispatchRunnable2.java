/*
 * Packs many unrelated deferred actions into one Runnable: the kind byte picks a branch in run(),
 * and first and second carry the two objects that branch casts and uses. The constructors only
 * store these three values. The caller must therefore pair each kind with objects of the types its
 * branch expects, or run() throws ClassCastException. The branches cover ad loading, menu popups,
 * item change animations, work scheduling, image-screen updates, service binding and more. The
 * constructor taking an owner fixes kind 29, which has no case label and lands in the default
 * ad-view attach. Kind 26 routes through bindOrRun, and toString gives a custom string only for
 * kind 0.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;

import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzbn;
import com.google.android.gms.ads.internal.client.zzbu;
import com.google.android.gms.ads.internal.client.zzeh;
import com.google.android.gms.ads.internal.client.zzek;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.ads.internal.util.client.zzs;
import com.google.android.gms.ads.internal.util.zzat;
import com.google.android.gms.ads.internal.util.zzax;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.TaggingLibraryJsInterface;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzafe;
import com.google.android.gms.internal.ads.zzatm;
import com.google.android.gms.internal.ads.zzaua;
import com.google.android.gms.internal.ads.zzbbp;
import com.google.android.gms.internal.ads.zzbfl;
import com.google.android.gms.internal.ads.zzbfm;
import com.google.android.gms.internal.ads.zzbfn;
import com.google.android.gms.internal.ads.zzbiv;
import com.google.android.gms.internal.ads.zzbjr;
import com.google.android.gms.internal.ads.zzbpf;
import com.google.android.gms.internal.ads.zzbv;
import com.google.android.gms.internal.ads.zzeg;
import com.google.android.gms.internal.ads.zzfmn;
import com.google.android.gms.internal.ads.zzfq;
import com.google.android.gms.internal.ads.zzgvv;
import com.google.android.gms.internal.ads.zzhed;
import com.google.android.gms.internal.ads.zzheh;
import com.google.android.gms.internal.ads.zzhfm;
import com.google.android.gms.internal.ads.zzjg;

import de.seltelin.imagesize.MainActivity;
import de.seltelin.imagesize.R;
import de.seltelin.imagesize.SettingsActivity;

import photoeditor.sticker.BaseSticker;
import photoeditor.sticker.StickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

public final class DispatchRunnable2 implements Runnable {

    /**
     * Branch selector for run(). Values 0 to 28 have their own case; any other value, including
     * 29, falls to the default branch.
     */
    public final byte kind;
    /**
     * Main object for the branch, such as the source future, a manager, a popup or an activity.
     * run() casts it to whatever the kind expects.
     */
    public final Object first;
    public final Object second;

    /**
     * Builds the kind-29 instance. The ad view goes to first and the binder to second, and the
     * default branch of run() later attaches the binder's view to the ad view.
     */
    public DispatchRunnable2(zzbpf owner, AdManagerAdView adView, zzbu binder) {
        this.kind = 29;
        this.first = adView;
        this.second = binder;
    }

    /**
     * Mind the argument order: result becomes first, executable becomes second, and kind comes
     * last.
     */
    public DispatchRunnable2(Object result, Object executable, byte kind) {
        this.kind = kind;
        this.first = result;
        this.second = executable;

    }

    /**
     * Kind comes first here. The executable is stored in second and the result in first, so the
     * field mapping matches the three-argument constructor even though the parameter order
     * differs.
     */
    public DispatchRunnable2(byte kind, Object executable, Object result, boolean flag) {
        this.kind = kind;
        this.second = executable;
        this.first = result;
    }

    // Binds to the service on first use; tasks wait in the queue until the connection is up.
    private final void bindOrRun() {
        ServiceConnectionManager manager = (ServiceConnectionManager) first;
        Runnable task = (Runnable) second;
        // Three states are handled. With no service and no bind in progress, this call starts
        // binding with the task queued. While a bind is in progress, the task is only queued.
        // Otherwise a service is present, and the task runs at once on the calling thread.
        if (manager.service == null && !manager.binding) {
            if (Log.isLoggable("ServiceConnMgrImpl", Log.INFO)) {
                Log.i("ServiceConnMgrImpl", "Initiate binding to the service.");
            }
            ArrayList pendingTasks = manager.pendingTasks;
            // The task is added under the list's monitor, the same lock used when the list is
            // cleared below, before binding starts.
            synchronized (pendingTasks) {
                pendingTasks.add(task);
            }
            // A fresh connection is created and stored on the manager for each attempt. binding is
            // set before bindService, so a later call made during the attempt takes the queue-only
            // path instead of binding again.
            BoundServiceConnection connection = manager.connection = new BoundServiceConnection(manager, (byte) 1);
            manager.binding = true;
            // BIND_AUTO_CREATE | BIND_IMPORTANT
            if (!manager.context.bindService(manager.bindIntent, connection, 65)) {
                if (Log.isLoggable("ServiceConnMgrImpl", Log.INFO)) {
                    Log.i("ServiceConnMgrImpl", "Failed to bind to the service.");
                }
                // When bindService refuses, the flag is reset so the next call retries. Every
                // queued task, this one included, is dropped without running.
                manager.binding = false;
                ArrayList queuedTasks = manager.pendingTasks;
                synchronized (queuedTasks) {
                    queuedTasks.clear();
                }
            }
            return;
        }
        if (manager.binding) {
            if (Log.isLoggable("ServiceConnMgrImpl", Log.INFO)) {
                Log.i("ServiceConnMgrImpl", "Waiting to bind to the service.");
            }
            ArrayList pendingTasks = manager.pendingTasks;
            synchronized (pendingTasks) {
                pendingTasks.add(task);
            }
            return;
        }
        // The service is already there, so the task runs synchronously on the caller's thread and
        // nothing is queued.
        task.run();
    }

    @Override
    public final void run() {

        // Each case casts first and second to the types its kind expects. An unlisted kind goes to
        // default.
        switch (kind) {

            case 0: {
                ListenableFuture listenableFuture = (ListenableFuture) first;
                zzhed resultFuture = (zzhed) second;
                // A zzhfm source is asked for its throwable first. A non-null one is handed to j,
                // and the value is never read.
                if (listenableFuture instanceof zzhfm) {
                    Throwable throwable = ((zzhfm) listenableFuture).c();
                    if (throwable != null) {
                        resultFuture.j(throwable);
                        return;
                    }
                }
                Object value;
                try {
                    // g receives the value only if zzheh.m returns normally. An ExecutionException
                    // is replaced by its cause before going to j, so the target sees the
                    // underlying failure rather than the wrapper. Any other throwable goes to j
                    // unchanged.
                    value = zzheh.m(listenableFuture);
                } catch (ExecutionException e) {
                    resultFuture.j(e.getCause());
                    return;
                } catch (Throwable th) {
                    resultFuture.j(th);
                    return;
                }
                resultFuture.g(value);
                break;
            }

            case 1: {
                OverflowPopup popup = (OverflowPopup) first;
                MenuPresenter presenter = (MenuPresenter) second;
                // The menu's callback is told about the mode change before the popup is
                // considered. A null menu or null callback skips the notification.
                MenuModel menu = presenter.menu;
                if (menu != null) {
                    MenuCallback callback = menu.callback;
                    if (callback != null) {
                        callback.onMenuModeChange(menu);
                    }
                }
                View view = (View) presenter.menuView;
                // The popup is shown only when the menu view is attached to a window, meaning it
                // has a window token.
                if (view != null && view.getWindowToken() != null) {
                    // If tryShow fails but an anchor exists, the popup is shown explicitly at
                    // offset 0,0. Both success paths record it as the presenter's overflowPopup;
                    // if neither works, overflowPopup is left as it was.
                    if (!popup.tryShow()) {
                        if (popup.anchorView != null) {
                            popup.show(0, 0, false, false);
                            presenter.overflowPopup = popup;
                        }
                    } else {
                        presenter.overflowPopup = popup;
                    }
                }
                // Cleared on every path, so this deferred open is treated as done whether or not
                // the popup appeared.
                presenter.pendingOpenRunnable = null;

                break;
            }

            case 2: {
                Application app = (Application) first;
                LifecycleTracker callbacks = (LifecycleTracker) second;
                // Detaches the tracker, so it stops receiving activity lifecycle events from this
                // application.
                app.unregisterActivityLifecycleCallbacks(callbacks);

                break;
            }

            case 3: {

                CoroutineJob coroutineJob = (CoroutineJob) first;
                Typeface typeface = (Typeface) second;
                // The listener is the job's owner. A null owner means the loaded typeface is
                // dropped without notice.
                TypefaceCallback listener = (TypefaceCallback) coroutineJob.owner;
                if (listener != null) listener.onTypefaceLoaded(typeface);

                break;
            }

            case 4: {

                ArrayList changes = (ArrayList) first;
                final ChangeItemAnimator owner = (ChangeItemAnimator) second;

                // For each change in the batch, the old view moves by the change delta while
                // fading out, and the new view moves back to its resting position while fading in.
                // Both run over the owner's changeDuration.
                int changeCount = changes.size();
                for (int i = 0; i < changeCount; i++) {
                    ChangeInfo change = (ChangeInfo) changes.get(i);

                    final ArrayList mPendingChangeAnimations;
                    final long mChangeDuration;

                    mPendingChangeAnimations = owner.changeAnimations;
                    mChangeDuration = owner.changeDuration;

                    View newView;
                    View prevView = change.oldHolder == null ? null : change.oldHolder.itemView;
                    newView = change.newHolder != null ? change.newHolder.itemView : null;
                    if (prevView != null) {
                        final ViewPropertyAnimator oldViewAnim =
                                prevView.animate().setDuration(mChangeDuration);
                        // Each holder is recorded in changeAnimations before its animation starts.
                        // The listener receives the owner, change, animator and view; byte 0 marks
                        // the old side and byte 1 the new side.
                        mPendingChangeAnimations.add(change.oldHolder);
                        // Example: fromX 10 and toX 50 slide the old view right by 40 pixels while
                        // its alpha goes to 0.
                        oldViewAnim.translationX(change.toX - change.fromX);
                        oldViewAnim.translationY(change.toY - change.fromY);
                        oldViewAnim.alpha(0).setListener(new ChangeAnimationListener(owner, change, oldViewAnim, prevView, (byte) 0))
                                .start();
                    }
                    if (newView != null) {
                        final ViewPropertyAnimator newViewAnimation = newView.animate();
                        mPendingChangeAnimations.add(change.newHolder);
                        // Translation goes to 0 on both axes, so any offset already on the new
                        // view is undone while alpha rises to 1.
                        newViewAnimation.translationX(0).translationY(0).setDuration(mChangeDuration)
                                .alpha(1).setListener(new ChangeAnimationListener(owner, change, newViewAnimation, newView, (byte) 1)).start();
                    }

                }
                    // The batch is emptied and removed from changesList only after all its
                    // animations have started.
                    changes.clear();
                owner.changesList.remove(changes);

                break;
            }

            case 5: {
                Logger3 logger = Logger3.getInstance();
                String tag = WorkScheduler.TAG;
                CancelableTask cancelableTask = (CancelableTask) first;
                // The task id is logged at debug level before the task is handed to the
                // scheduler's delegate, on whichever thread runs this.
                logger.logDebug(tag, "Scheduling work " + cancelableTask.id);

                WorkScheduler scheduler = (WorkScheduler) second;
                scheduler.delegate.schedule(cancelableTask);
                break;
            }

            case 6:

                try {
                    // Shows a cancelable error dialog with the exception's localized message and
                    // one neutral OK button. That button has no listener, so pressing it just
                    // dismisses the dialog. A failure while building or showing the dialog is
                    // logged, not thrown.
                    AlertDialog.Builder alertImage = new AlertDialog.Builder((Context) first);
                    Exception exception = (Exception) second;
                    alertImage.setCancelable(true);
                    alertImage.setTitle(ImageHelper.appContext.getString(R.string.error_message));
                    alertImage.setMessage(exception.getLocalizedMessage());
                    alertImage.setNeutralButton(ImageHelper.appContext.getString(R.string.ok), null);
                    AlertDialog dialog = alertImage.create();
                    dialog.show();
                } catch (Exception ex) {
                    ErrorLogger.log("e:", "e", ex);
                }

                break;

            case 7: {

                ImageProcessTask imageLoader = (ImageProcessTask) second;
                // Runs after an image load. first is the image date, and second is the task whose
                // activity gets updated.
                MainActivity mainActivity = imageLoader.activity;

                try {
                    mainActivity.spinner.setVisibility(View.GONE);
                    Date bitmapDate = (Date) first;
                    mainActivity.fileSizeLabel.setText(mainActivity.formatDate(bitmapDate));
                    // If formatting the given date yields an empty string, the current time is
                    // formatted and shown instead.
                    if (mainActivity.fileSizeLabel.getText().toString().isEmpty()) {
                        mainActivity.fileSizeLabel.setText(mainActivity.formatDate(Calendar.getInstance().getTime()));
                    }
                    try {
                        // Dimensions are shown truncated to integers: width 1024.7 and height
                        // 768.2 display as 1024 x 768. Any exception blanks the label.
                        if (mainActivity.sourceBitmap != null) {
                            String str = "" + (int) mainActivity.currentSize.width + " x " + (int) mainActivity.currentSize.height;
                            mainActivity.fileNameLabel.setText(str);
                        }
                    } catch (Exception ignored) {
                        mainActivity.fileNameLabel.setText("");
                    }
                    try {
                        // If building the dpi text throws, the density falls back to 72 and that
                        // value is displayed.
                        mainActivity.fileDateLabel.setText(mainActivity.sourceDensity + " dpi");
                    } catch (Exception ignored) {
                        mainActivity.sourceDensity = 72;
                        mainActivity.fileDateLabel.setText("" + mainActivity.sourceDensity + " dpi");
                    }
                    mainActivity.unitLayout.setVisibility(View.VISIBLE);
                    mainActivity.imageView.setVisibility(View.INVISIBLE);
                    mainActivity.showImage();

                    mainActivity.imageView.setScaleType(ImageView.ScaleType.MATRIX);
                    // Rotation and drag state is reset so that gesture values from the previous
                    // image do not carry over to this one.
                    mainActivity.rotationDelta = 0;
                    mainActivity.startAngle = 0;
                    mainActivity.initialRotation = 0;
                    mainActivity.rotating = false;
                    mainActivity.dragging = false;

                    ImageHelper.startCleanupThread();

                    mainActivity.loadSizeSettings();
                    mainActivity.updateLayout(false);
                    mainActivity.resetImageMatrix();
                    mainActivity.updateBackgroundView();
                } catch (Exception e) {
                    // On any failure, a TaskRunner of kind 14 wrapping this runnable is posted to
                    // the UI thread, and the exception is passed to reportError.
                    mainActivity.runOnUiThread(new TaskRunner(this, (byte) 14));
                    mainActivity.reportError(mainActivity, e);
                }

                break;
            }

            case 8:

                try {
                    // Asks the media scanner, through the standard scan-file broadcast, to scan
                    // the saved file's Uri. Any error is only printed.
                    Intent fileScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile((File) first));
                    BitmapResultRunnable saver = (BitmapResultRunnable) second;
                    saver.activity.sendBroadcast(fileScanIntent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                break;

            case 9: {

                MaxAd maxAd = (MaxAd) first;
                MainActivity activity = (MainActivity) second;

                //AppLovin didLoadAd
                if (maxAd.getAdUnitId().equals("YOUR_BANNER_AD_UNIT_ID")) {
                    Log.d("Info:", "AppLovin: didLoadAd Banner");
                    if (ImageHelper.isAdsRemoved()) {
                        activity.hideAds();
                    } else {
                        if (activity.adView != null) {
                            activity.adView.setVisibility(View.GONE);
                        }
                        if (activity.bannerAdView != null) {
                            activity.bannerAdView.startAutoRefresh();
                            activity.bannerAdView.setVisibility(View.VISIBLE);
                        }
                    }

                } else if (maxAd.getAdUnitId().equals("YOUR_INTERSTITIAL_AD_UNIT_ID")) {
                    Log.d("Info:", "AppLovin: didLoadAd Interstitial");
                    // A loaded interstitial resets retryCount to 0.
                    activity.retryCount = 0;
                }

                break;
            }

            case 10: {
                ResultHolder resultHolder = (ResultHolder) first;
                resultHolder.accept(second);
                break;
            }

            case 11:
                // Runs the queued task. Then, in the finally block and under the queue's lock,
                // scheduleNext is called even if the task threw, so one failing task does not
                // stall the queue.
                try {
                    ((Runnable) second).run();
                } finally {
                    synchronized (((TaskQueue) first).lock) {
                        ((TaskQueue) first).scheduleNext();
                    }
                }
                break;

            case 12: {

                // Handles an activity result whose extras carry a folder path under the key
                // "data". The SettingsActivity is the job's owner.
                SettingsActivity settingsActivity = (SettingsActivity) (((CoroutineJob) second).owner);
                int resultCode;
                Intent resultIntent;
                // If reading the result fails, a toast with the suffix (6) is shown and run()
                // returns.
                try {
                    ActivityResult result = (ActivityResult) first;
                    resultCode = result.getResultCode();
                    resultIntent = result.getData();
                } catch (Exception e) {
                    ImageHelper.showToastOnMainThread(settingsActivity, ImageHelper.appContext.getString(R.string.error_message) + " (6)", e.getLocalizedMessage());
                    return;
                }
                try {

                    // Nothing happens unless the result code is RESULT_OK and a non-null path is
                    // present. Any exception raised while handling it is swallowed.
                    if (resultCode == Activity.RESULT_OK) {

                        if (resultIntent != null && resultIntent.getExtras() != null) {

                            String folderLocation = resultIntent.getExtras().getString("data");

                            if (folderLocation != null) {

                                File fileTarget = new File(folderLocation);

                                // The path is saved to preferences, and the label is updated, only
                                // if the folder exists on disk.
                                if (fileTarget.exists()) {
                                    ImageHelper.setPrefString("AppPhotoPath", folderLocation);
                                    ImageHelper.setPrefBoolean("AppPhotoPathSet", true);

                                    String saveToLabel = ImageHelper.appContext.getString(R.string.save_to) + " " + ImageHelper.getPhotoDirectory();
                                    settingsActivity.versionLabel.setText(saveToLabel);
                                }

                                // The path is logged even when it does not exist and nothing was
                                // saved.
                                Log.i("folderLocation", folderLocation);

                            }
                        }
                    }
                } catch (Exception ignored) {

                }
                break;
            }

            case 13: {

                MaxAd maxAd2 = (MaxAd) first;
                SettingsActivity settingsActivity2 = (SettingsActivity) second;
                //AppLovin didLoadAd
                if (maxAd2.getAdUnitId().equals("YOUR_BANNER_AD_UNIT_ID")) {
                    Log.d("Info:", "AppLovin: didLoadAd Banner");
                    if (ImageHelper.isAdsRemoved()) {
                        settingsActivity2.hideAds();
                    } else {
                        if (settingsActivity2.adView != null) {
                            settingsActivity2.adView.setVisibility(View.GONE);
                        }
                        if (settingsActivity2.maxAdView != null) {
                            settingsActivity2.maxAdView.startAutoRefresh();
                            settingsActivity2.maxAdView.setVisibility(View.VISIBLE);
                        }
                    }

                }

                break;
            }

            case 14: {

                WorkForegroundTask workRunnable = (WorkForegroundTask) second;

                // Skipped when the worker's future already holds a CancelledState. Otherwise the
                // info taken from first is required; a null value raises IllegalStateException.
                // That exception, like any other failure in this block, goes to setException on
                // the worker's future.
                if (!(workRunnable.future.value instanceof CancelledState)) {

                    try {
                        ForegroundNotification foregroundInfo = (ForegroundNotification) ((ResultFuture) first).get();
                        if (foregroundInfo == null) {
                            throw new IllegalStateException("Worker was marked important (" + workRunnable.spec.workerClassName + ") but did not provide ForegroundInfo");
                        }
                        Logger3 logger3 = Logger3.getInstance();
                        String tag = WorkForegroundTask.TAG;

                        logger3.logDebug(tag, "Updating notification for " + workRunnable.spec.workerClassName);

                        ResultFuture futureRunnable = workRunnable.future;

                        ForegroundUpdater foregroundUpdater = workRunnable.foregroundUpdater;
                        Context context = workRunnable.context;
                        UUID mId = workRunnable.worker.getId();

                        // A new ResultFuture is created for the notification update. It is given
                        // to ForegroundUpdateTask (byte 0) together with the worker id, the info
                        // and the context, then handed to the worker's future through setFuture.
                        ResultFuture future = new ResultFuture();

                        foregroundUpdater.taskExecutor.execute(new ForegroundUpdateTask(foregroundUpdater, future, mId, foregroundInfo, context, (byte) 0));

                        futureRunnable.setFuture(future);

                    } catch (Throwable th) {
                        workRunnable.future.setException(th);
                    }
                }

                break;
            }

            case 15: {

                WorkerRunnable runnable = (WorkerRunnable) second;

                // Skipped when the work is already cancelled. Otherwise first's get() must return
                // normally before startWork is called, and startWork's result is handed to
                // setFuture. A throwable from either step goes to setException.
                if (!(runnable.future.value instanceof CancelledState)) {
                    try {
                        ((ResultFuture) first).get();
                        Logger3 logger3 = Logger3.getInstance();
                        String tag = WorkerRunnable.TAG;
                        String format = "Starting work for " + runnable.spec.workerClassName;
                        logger3.logDebug(tag, format);

                        ResultFuture setFuture = runnable.future;

                        setFuture.setFuture(runnable.worker.startWork());
                    } catch (Throwable th) {
                        runnable.future.setException(th);
                    }
                }

                break;
            }

            case 16: {

                BundleDispatcher dispatcher = (BundleDispatcher) first;
                Bundle bundle = (Bundle) second;

                SyncExecutor executor = dispatcher.executor;
                // Calling getClass() acts only as a null check on executor, throwing
                // NullPointerException if it is null.
                executor.getClass();
                // The completion callback fires only when executor.call, given an EsByteSource of
                // kind 29 for this bundle, returns Boolean true.
                if ((boolean) executor.call(new EsByteSource(executor, bundle, (byte) 29))) {
                    dispatcher.callback.onComplete();
                }

                break;
            }

            case 17: {

                OverlayRunnable overlayRunnable = (OverlayRunnable) first;
                OverlayRequest request = (OverlayRequest) second;
                OverlayPresenter overlayPresenter = overlayRunnable.presenter;

                // The label is cast to String, so a label of any other type throws
                // ClassCastException here.
                String label = (String) request.label;
                overlayPresenter.show(request.name, request.model, label);

                break;
            }

            case 18: {

                StickerView stickerView = (StickerView) second;
                BaseSticker currentSticker = (BaseSticker) first;
                stickerView.addSticker(currentSticker);

                break;
            }

            case 19: {

                AdLoader adLoader = (AdLoader) first;
                zzeh request = (zzeh) second;
                try {
                    zzbn loader = adLoader.c;
                    Context context = adLoader.b;
                    loader.f1(zzq.a(context, request));
                } catch (RemoteException e) {
                    zzo.d("Failed to load ad.", e);
                }

                break;
            }

            case 20: {

                ClientWrapper clientWrapper = (ClientWrapper) first;
                String key = (String) second;

                ServiceListener serviceListener = (ServiceListener) clientWrapper.listener;
                // Removes the key from the listener's activeKeys.
                serviceListener.activeKeys.remove(key);

                break;
            }

            case 21: {

                zzafe source = (zzafe) first;
                zzbv update = (zzbv) second;

                PlayerHolder holder = source.b;
                // getClass() serves as a null check on holder.
                holder.getClass();
                String str = zzfq.a;

                // The update is wrapped in a ListenerEvent and passed to listeners.c with the
                // value 25, and listeners.d() is called right after.
                ListenerEvent event = new ListenerEvent(update);
                zzeg listeners = holder.player.listeners;
                listeners.c(25, event);
                listeners.d();

                break;
            }

            case 22: {

                zzafe source = (zzafe) first;
                zzjg event = (zzjg) second;

                String str2 = zzfq.a;
                source.b.player.eventHandler.handle(event);

                break;
            }

            case 23: {

                zzat linkHandler = (zzat) first;
                TaskExecutor executor = (TaskExecutor) second;

                zzt services = zzt.C;
                zzax checker = services.o;

                Context context = linkHandler.a;
                // When checker.b returns false, checker.c is called directly on this thread.
                // Otherwise a DeferredTask of kind 4 for the link handler is handed to the
                // executor.
                if (!checker.b(context, linkHandler.d, linkHandler.e)) {
                    services.o.c(context, linkHandler.d, linkHandler.e);
                } else {
                    executor.execute(new DeferredTask(linkHandler, (byte) 4));
                }

                break;
            }

            case 24:

                try {
                    ((zzatm) second).b.put((zzaua) first);
                } catch (InterruptedException e) {
                    // Restores the interrupt status, which was cleared when InterruptedException
                    // was thrown, so code further up the stack can still see the interruption.
                    Thread.currentThread().interrupt();
                }

                break;

            case 25: {

                JsInterfaceHolder holder = (JsInterfaceHolder) first;
                String jsString = (String) second;

                TaggingLibraryJsInterface jsInterface = (TaggingLibraryJsInterface) holder.jsInterface;
                // WebView methods must be called on the view's UI thread, so this branch must run
                // there. No result callback is attached.
                jsInterface.b.evaluateJavascript(jsString, null);

                break;
            }

            case 26:

                bindOrRun();

                break;

            case 27: {

                TaggingLibraryJsInterface instance = (TaggingLibraryJsInterface) first;
                String url = (String) second;
                WebView webView = instance.b;
                Context context2 = instance.a;

                Uri parse = Uri.parse(url);
                try {
                    // With the zzbjr.Hd flag on and instance.d non-null, d rewrites the URL; in
                    // every other case instance.c does. On zzbbp, the failure is logged twice and
                    // the original parsed URL is kept. Either way the final string goes to
                    // instance.i.b.
                    if (((Boolean) zzba.e.c.a(zzbjr.Hd)).booleanValue()) {
                        zzfmn signalAppender = instance.d;
                        if (signalAppender != null) {
                            parse = signalAppender.a(parse, context2, webView, null);
                        } else {
                            parse = instance.c.b(parse, context2, webView, null);
                        }
                    } else {
                        parse = instance.c.b(parse, context2, webView, null);
                    }
                } catch (zzbbp e) {
                    int ignored = zze.b;
                    zzo.b("Failed to append the click signal to URL: ", e);
                    zzt.C.h.d("TaggingLibraryJsInterface.recordClick", e);
                }
                instance.i.b(parse.toString(), null, null, null);

                break;
            }

            case 28: {

                zzbiv clearcutHolder = (zzbiv) first;
                Context context3 = (Context) second;
                // The whole branch does nothing unless the zzbjr.i6 flag is true.
                if (!((Boolean) zzba.e.c.a(zzbjr.i6)).booleanValue()) {
                    return;
                }

                try {
                    zzbfn clearcut = null;
                    try {
                        IBinder binder = (IBinder) zzs.a(context3).b("com.google.android.gms.ads.clearcut.DynamiteClearcutLogger");
                        int ignored = zzbfm.a;
                        if (binder != null) {
                            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut");
                            // Standard binder pattern: a local interface of the right type is used
                            // directly, and anything else is wrapped in zzbfl over the binder. A
                            // null binder leaves clearcut null.
                            clearcut = queryLocalInterface instanceof zzbfn ? (zzbfn) queryLocalInterface : new zzbfl(binder, "com.google.android.gms.ads.clearcut.IClearcut");
                        }
                    } catch (Exception e) {
                        // Any failure while loading is converted to zzr, so the outer catch
                        // handles it together with the remote and null-pointer cases.
                        throw new zzr(e);
                    }
                    // If clearcut is null, the N3 call throws NullPointerException, which is
                    // caught and logged. b becomes true only after N3 returns.
                    clearcutHolder.a = clearcut;
                    IObjectWrapper objectWrapper = ObjectWrapper.wrap(context3);
                    clearcutHolder.a.N3(objectWrapper);
                    clearcutHolder.b = true;

                } catch (zzr | RemoteException | NullPointerException e) {
                    zzo.a("Cannot dynamite load clearcut");
                }

                break;
            }

            default: {
                // Handles kind 29 from the owner constructor. RemoteException from zza, a null
                // wrapper, or a view that already has a parent all end in the "Could not bind."
                // log.
                BaseAdView adView = (AdManagerAdView) first;
                zzbu binder = (zzbu) second;
                zzek adViewImpl = adView.a;

                IObjectWrapper wrapper;
                try {
                    wrapper = binder.zza();
                } catch (RemoteException e) {
                    zzo.i("#007 Could not call remote method.", e);
                    zzo.f("Could not bind.");
                    return;
                }
                // The parent check is needed because a View can have only one parent; adding an
                // attached view would throw.
                if (wrapper != null && ((View) ObjectWrapper.unwrap(wrapper)).getParent() == null) {
                    adViewImpl.l.addView((View) ObjectWrapper.unwrap(wrapper));
                    // The binder is stored in i only after its view has been added.
                    adViewImpl.i = binder;
                    return;
                }
                zzo.f("Could not bind.");
                break;
            }
        }

    }

    @Override
    public final String toString() {
        switch (kind) {
            // Only kind 0 gets a custom description: a zzgvv named after this class with the
            // result future attached as a linked entry. Every other kind uses Object's default.
            case 0: {
                final zzgvv simpleStringHolder = new zzgvv(DispatchRunnable2.class.getSimpleName());
                zzhed resultFuture = (zzhed) second;
                LinkedValue entry = new LinkedValue(0);
                // The new entry is linked after the current tail c and then becomes the tail.
                simpleStringHolder.c.next = entry;
                simpleStringHolder.c = entry;
                entry.value = resultFuture;
                return simpleStringHolder.toString();
            }
            default:
                return super.toString();
        }
    }
}
