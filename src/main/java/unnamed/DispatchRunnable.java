/*
 * Packs many unrelated deferred actions into one Runnable: the byte kind picks a branch in run(),
 * and target is cast to the type that branch expects, so pairing a kind with the wrong target
 * fails with ClassCastException. Branches include re-posting work to a UI thread, recreating an
 * activity, counting down shared counters, starting a delegated WorkManager worker once its
 * constraints hold, delivering a player message, building emoji metadata from a fetched font,
 * rebuilding a banner ad, patching dialog text fields and evicting idle pool entries. Two private
 * helpers hold the longest branches, and any unlisted kind shows the soft keyboard for a View
 * target.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.work.CoroutineWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.inmobi.ads.InMobiAudio;

import de.seltelin.imagesize.MainActivity;
import de.seltelin.imagesize.SettingsActivity;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Objects;

public final class DispatchRunnable implements Runnable
{
    /**
     * Selects the branch in run(); values 0 to 28 have their own case, and any other value makes
     * run() treat target as a View.
     */
    public final byte kind;
    /**
     * Object the chosen branch acts on; its runtime type must match what that kind's case casts it
     * to.
     */
    public final Object target;

    /**
     * Generic constructor: the caller is responsible for pairing the target with a matching kind.
     */
    public DispatchRunnable(Object objeto, byte b)
    {
        this.kind = b;
        this.target = objeto;
    }

    /**
     * Always builds kind 14, message delivery; the config argument is neither stored nor read.
     */
    public DispatchRunnable(FontRequestConfig config, PlayerMessageTarget target)
    {
        this.kind = 14;
        this.target = target;
    }

    @Override
    public final void run()
    {
        switch (this.kind)
        {
        case 0:
            AboutRunnable runnable = (AboutRunnable)this.target;
            // Posts a new AboutRunnable built with kind 1 for the same activity onto that
            // activity's UI thread, so the work runs there rather than on the calling thread.
            runnable.activity.runOnUiThread(new AboutRunnable(runnable.activity, (byte) 1));
            break;

        case 1:
            // Nothing happens for an activity that is already finishing.
            final Activity activity = (Activity)this.target;

            if (!activity.isFinishing())
            {
                Handler handler = ActivityRecreator.g;
                final Method method = ActivityRecreator.f;

                // From API 28 the platform recreate() is used directly and all the reflection
                // below is skipped.
                if (Build.VERSION.SDK_INT >= 28)
                {
                    activity.recreate();
                    return;
                }

                // Flag that stays 1 only on API 26 and 27, where the reflected method is invoked
                // instead of calling recreate().
                int i1 = 1;

                // The reflective path is tried only if, on API 26 or 27, the method handle was
                // found, and at least one of the fields e or d is set; otherwise control drops to
                // the plain recreate at the end.
                if ((Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 27 || method != null)
                        && (ActivityRecreator.e != null || ActivityRecreator.d != null))
                {
                    try
                    {
                        // Two values are read from the activity by reflection; if either is null,
                        // control falls through to the plain recreate.
                        final Object objectRef = ActivityRecreator.c.get(activity);

                        if (objectRef != null)
                        {
                            final Object objectToken = ActivityRecreator.b.get(activity);

                            if (objectToken != null)
                            {
                                final Application application = activity.getApplication();
                                // Callbacks are registered before the recreate so they exist while
                                // it happens; an ActionRunnable holding them and the reflected
                                // value is posted to the handler to run later.
                                final ActivityLifecycleCallbacks callbacks = new ActivityLifecycleCallbacks(activity);
                                application.registerActivityLifecycleCallbacks(callbacks);
                                handler.post(new ActionRunnable(callbacks, objectRef, (byte) 2));
                                // Below API 28 but outside 26 and 27, the flag drops to 0 and
                                // plain recreate() is used once the callbacks are registered.
                                if (Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 27)
                                {
                                    i1 = 0;
                                }

                                try
                                {
                                    if (i1 != 0)
                                    {
                                        // Invokes the reflected method on the token object,
                                        // passing the reflected value first and fixed nulls, zero
                                        // and false for the other arguments.
                                        method.invoke(objectToken, new Object[] { objectRef, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE });
                                        return;
                                    }

                                    activity.recreate();
                                    return;
                                }
                                finally
                                {
                                    // Posted from finally, so the follow-up for the registered
                                    // callbacks is queued whether the invoke or recreate succeeds
                                    // or throws.
                                    handler.post(new DispatchRunnable2(application, callbacks, (byte) 2));
                                }
                            }
                        }
                    }
                    catch (final Throwable ignored)
                    {
                        // falls back to a plain recreate below
                    }
                }

                // Reached when a precondition or reflected value is missing, or when anything in
                // the reflective path throws.
                activity.recreate();
            }

            break;

        case 2:
            // Delegates to a static helper on the ad class; kinds 3, 16 and 22 to 24 follow the
            // same pattern with other classes.
            AppLovinFullscreenActivity.e((AppLovinFullscreenActivity)this.target);
            break;

        case 3:
            AppLovinNativeAdImpl.R1((AppLovinNativeAdImpl)this.target);
            break;

        case 4:
            // Decrements a shared count under the holder's lock; once the holder is marked done,
            // further calls change nothing.
            CountDownLatchHolder latchHolder = (CountDownLatchHolder)this.target;

            synchronized (latchHolder.lock)
            {
                if (!latchHolder.done)
                {
                    long remaining = latchHolder.count - 1L;
                    latchHolder.count = remaining;

                    // Exactly zero completes the holder, while going below zero records an
                    // IllegalStateException as the failure instead. Example: count 1 becomes 0 and
                    // completes; another call before done is set takes it to -1 and stores the
                    // failure.
                    if (remaining <= 0L)
                    {
                        if (remaining < 0L)
                        {
                            IllegalStateException exception = new IllegalStateException();

                            // Re-entering the same monitor already held is allowed because Java
                            // monitors are reentrant.
                            synchronized (latchHolder.lock)
                            {
                                latchHolder.failure = exception;
                            }
                        }
                        else
                        {
                            latchHolder.complete();
                        }
                    }
                }
            }

            break;

        case 5:
            ((Invoker)this.target).invoke();
            break;

        case 6:
            // Runs the held runnable at most once, since it is cleared afterwards; if run()
            // throws, the field stays set and the next dispatch runs it again.
            ClearableRunnableHolder clearableRunnableHolder = (ClearableRunnableHolder)this.target;

            if (clearableRunnableHolder.runnable != null)
            {
                clearableRunnableHolder.runnable.run();
                clearableRunnableHolder.runnable = null;
            }

            break;

        case 7:
            ViewHolderUpdater.update((ViewHolderUpdater)this.target);
            break;

        case 8:
            // Drops one reference without any locking. At exactly zero the owner is released;
            // below zero the count is passed as text to Failures.fail, e.g. "-1".
            RefCountedTask refCountedTask = (RefCountedTask)this.target;
            int count = refCountedTask.refCount - 1;
            refCountedTask.refCount = count;

            if (count <= 0)
            {
                if (count >= 0)
                {
                    refCountedTask.owner.release();
                }
                else
                {
                    Failures.fail(String.valueOf(count));
                }
            }

            break;

        case 9:
            // Decides whether to start the delegate worker named in the input data; every failure
            // or retry outcome is written into the result future h.
            ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker)this.target;

            // Does nothing when h already holds a cancellation.
            if (!(constraintTrackingWorker.h.value instanceof FutureCancellation))
            {
                String className = constraintTrackingWorker.getInputData().getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                Logger logger = Logger.e();

                // A missing or empty class name fails at once, logged through logger.c rather than
                // logger.a.
                if (className != null && !className.isEmpty())
                {
                    // The worker factory builds the delegate from the class name and the
                    // parameters in e; a null result means failure.
                    constraintTrackingWorker.i = constraintTrackingWorker.getWorkerFactory().a(constraintTrackingWorker.getApplicationContext(), className, constraintTrackingWorker.e);

                    if (constraintTrackingWorker.i == null)
                    {
                        logger.a(WorkLogTags.TAG, "No worker to delegate to.");
                        constraintTrackingWorker.h.set(new FailureResult());
                    }
                    else
                    {
                        WorkDatabaseHolder workDatabaseHolder = WorkDatabaseHolder.getInstance(constraintTrackingWorker.getApplicationContext());
                        WorkSpecDao workSpecDao = workDatabaseHolder.workDatabase.workSpecDao();
                        String string = constraintTrackingWorker.getId().toString();
                        Objects.requireNonNull(string);
                        // Looks up the stored spec by this worker's id; without a spec the work
                        // fails.
                        CancelableTask workSpec = ((WorkSpecDaoImpl)workSpecDao).getWorkSpec(string);

                        if (workSpec == null)
                        {
                            constraintTrackingWorker.h.set(new FailureResult());
                        }
                        else
                        {
                            EventHandler2 eventHandler2 = new EventHandler2(Objects.requireNonNull(workDatabaseHolder.trackers));
                            WorkTaskExecutor workTaskExecutor = ((WorkManagerConfig)workDatabaseHolder.taskExecutor).executor;
                            Objects.requireNonNull(workTaskExecutor);
                            // Starts tracking the spec's constraints; when h completes, a kind-10
                            // DispatchRunnable cancels the returned controller, run on an inline
                            // executor.
                            Controller controller = Factory.listen(eventHandler2, workSpec, workTaskExecutor, constraintTrackingWorker);
                            constraintTrackingWorker.h.addListener(new DispatchRunnable(controller, (byte) 10), new InlineExecutor((byte) 2));

                            // The delegate is started only if every constraint already holds;
                            // otherwise a retry result is set immediately.
                            if (eventHandler2.areAllConstraintsMet(workSpec))
                            {
                                logger.a(WorkLogTags.TAG, "Constraints met for delegate ".concat(className));

                                try
                                {
                                    ListenableFuture future = constraintTrackingWorker.i.startWork();
                                    Objects.requireNonNull(future);
                                    // Attaches a TaskRunnable listener to the delegate's future,
                                    // run on the background executor, so its outcome is handled
                                    // once it completes.
                                    future.a(new TaskRunnable((byte) 11, 0, constraintTrackingWorker, future, null), constraintTrackingWorker.getBackgroundExecutor());
                                }
                                catch (Throwable e)
                                {
                                    String tag = WorkLogTags.TAG;
                                    String message = ErrorLogger.concat("Delegated worker ", className, " threw exception in startWork.");

                                    // The throwable is logged only when the logger's level b is 3
                                    // or lower.
                                    if (logger.b <= 3)
                                    {
                                        Log.d(tag, message, e);
                                    }

                                    // Under lock f, flag g chooses retry over failure; the log
                                    // text links g to constraints having become unmet.
                                    synchronized (constraintTrackingWorker.f)
                                    {
                                        if (constraintTrackingWorker.g)
                                        {
                                            logger.a(tag, "Constraints were unmet, Retrying.");
                                            constraintTrackingWorker.h.set(new RetryResult());
                                        }
                                        else
                                        {
                                            constraintTrackingWorker.h.set(new FailureResult());
                                        }
                                    }
                                }
                            }
                            else
                            {
                                logger.a(WorkLogTags.TAG, "Constraints not met for delegate " + className + ". Requesting retry.");
                                constraintTrackingWorker.h.set(new RetryResult());
                            }
                        }
                    }
                }
                else
                {
                    logger.c(WorkLogTags.TAG, "No worker to delegate to.");
                    constraintTrackingWorker.h.set(new FailureResult());
                }
            }

            break;

        case 10:
            ((Controller)this.target).cancel(null);
            break;

        case 11:
            CoroutineWorker coroutineWorker = (CoroutineWorker)this.target;
            // Cancels job e only when future f holds a cancellation; otherwise this kind does
            // nothing.
            if (coroutineWorker.f.value instanceof FutureCancellation)
            {
                coroutineWorker.e.cancel(null);
            }
            break;

        case 12:
            ViewModelHolder analyticsHolder = (ViewModelHolder)this.target;
            // Sends event 1028 stamped with the current event time, and only then releases the
            // listeners.
            analyticsHolder.sendEvent(analyticsHolder.currentEventTime(), 1028, new AnalyticsEventAction((byte) 4));
            analyticsHolder.listeners.release();
            break;

        case 13:
            MediaPlayerController mppc = (MediaPlayerController)this.target;
            // Once 300000 has built up in elapsedSinceReset, the renderer is flagged for a reset
            // and the counter restarts at zero; smaller values leave both alone.
            if (mppc.elapsedSinceReset >= 300000L)
            {
                ((PlayerRenderer)mppc.rendererRef.renderer).resetRequested = true;
                mppc.elapsedSinceReset = 0L;
            }
            break;

        case 14:
            PlayerMessageTarget playerMessageTarget0 = (PlayerMessageTarget)this.target;

            try
            {
                // only acquires and releases the message's monitor
                synchronized (playerMessageTarget0)
                {
                }

                try
                {
                    // handleMessage is given the stored message and data, and the finally marks
                    // the message processed whether or not handling throws.
                    playerMessageTarget0.target.handleMessage(playerMessageTarget0.message, playerMessageTarget0.messageData);
                }
                finally
                {
                    playerMessageTarget0.markProcessed(true);
                }
            }
            catch (PlayerException e)
            {
                // Only PlayerException is caught here: it is logged and handed to ErrorPropagator,
                // while other exceptions leave run().
                PlayerEventListener.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                ErrorPropagator.propagate(e);
            }
            break;

        case 15:
            this.loadTypefaceAndNotify();
            break;

        case 16:
            InMobiAudio.a((InMobiAudio)this.target);
            break;

        case 17:
            MainActivity activity1 = (MainActivity)this.target;
            // Stops at once for a finishing or destroyed activity.
            if (activity1.isFinishing() || activity1.isDestroyed())
            {
                return;
            }

            try
            {
                // Walks the attached fragments, skipping anything that is not a DialogFragment,
                // until a showing dialog's text field is patched or the fragments run out; any
                // exception ends the walk silently.
                Iterator iterator = activity1.getSupportFragmentManager().getFragments().iterator();
                while (true)
                {
                    Fragment fragmentItem;
                    do
                    {
                        if (!iterator.hasNext())
                        {
                            return;
                        }

                        fragmentItem = (Fragment)iterator.next();
                    }
                    while (!(fragmentItem instanceof DialogFragment));

                    Dialog dialog = ((DialogFragment)fragmentItem).getDialog();

                    if (dialog != null && dialog.isShowing())
                    {
                        EditText editText = null;

                        try
                        {
                            // The view with this id is used only if it is an EditText; lookup
                            // errors are swallowed and leave it null.
                            View found = dialog.findViewById(2131361985);
                            if (found instanceof EditText)
                            {
                                editText = (EditText)found;
                            }
                            if (editText == null)
                            {
                                View view = dialog.findViewById(2131361985);
                                if (view instanceof EditText)
                                {
                                    editText = (EditText)view;
                                }
                            }
                        }
                        catch (Exception ignored)
                        {
                            ;
                        }

                        if (editText != null)
                        {
                            try
                            {
                                // Forces fixed text and layout direction, start gravity and
                                // alignment, single-line input and an IME action on the field.
                                editText.setTextDirection(3);
                                editText.setLayoutDirection(0);
                                editText.setGravity(Gravity.START);
                                editText.setTextAlignment(5);
                                editText.setSingleLine(true);
                                editText.setImeOptions(6);

                                // The tag marks a field already patched, so repeated dispatches
                                // add the text watcher only once; the editor-action listener is
                                // replaced on every pass.
                                if (editText.getTag() == null || !"hex_patched".equals(editText.getTag()))
                                {
                                    editText.setTag("hex_patched");
                                    editText.addTextChangedListener(new EditTextWatcher(editText, (byte) 2));
                                }

                                editText.setOnEditorActionListener(new EditorActionListener());
                                // Leaves the fragment loop, so only the first showing dialog that
                                // has such a field is patched, even when patching throws.
                                break;
                            }
                            catch (Exception ignored)
                            {
                                break;
                            }
                        }
                    }
                }
            }
            catch (Exception ignored)
            {
                ;
            }
            break;

        case 18:
            MainActivity activity2 = ((BillingConnectionListener)this.target).activity;
            // Billing is started only if a client exists, is not ready yet, and billingStarted is
            // false.
            if (activity2.billingClient != null && !activity2.billingClient.isReady() && !activity2.billingStarted)
            {
                activity2.initBilling();
            }
            break;

        case 19:
            MainActivity adActivity = ((AdLoadHolder)this.target).activity;
            try
            {
                ConsentInformation consentInformation;
                // The banner is rebuilt only if one exists and ads are not removed; any exception
                // is swallowed so the interstitial steps below still run.
                if (adActivity.adView != null && !ImageHelper.isAdsRemoved())
                {
                    adActivity.updateBannerSize();
                    AdSize adSize = adActivity.getAdSize();
                    // The old layout params and parent are kept so the new banner goes into the
                    // same slot.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)adActivity.adView.getLayoutParams();
                    RelativeLayout parent = (RelativeLayout)adActivity.adView.getParent();
                    parent.removeView(adActivity.adView);
                    // a() is called on the old banner after it is detached and before its
                    // reference is dropped.
                    adActivity.adView.a();
                    adActivity.adView = null;
                    adActivity.adView = new AdView(adActivity);
                    adActivity.adView.setDescendantFocusability(393216);
                    adActivity.adView.setAdSize(adSize);
                    adActivity.adView.setAdUnitId(adActivity.getString(2131820622));
                    adActivity.adView.setBackgroundColor(adActivity.getColor(2131034189));
                    adActivity.adView.setId(2131361865);
                    adActivity.adView.setLayoutParams(layoutParams);
                    parent.addView(adActivity.adView);
                    adActivity.adView.setAdListener(new AdListenerImpl(adActivity, (byte) 1));
                    adActivity.setupBannerAd();
                    consentInformation = UserMessagingPlatform.getConsentInformation(adActivity);
                    // A banner request is loaded only when the consent information allows ad
                    // requests.
                    if (consentInformation.canRequestAds())
                    {
                        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                        AdRequest adRequest1 = new AdRequest(adRequestBuilder);
                        adActivity.adView.b(adRequest1);
                    }
                }
            }
            catch (Exception ignored)
            {
                ;
            }

            adActivity.loadInterstitial();
            // An interstitial is created, with the activity as listener, only if loadInterstitial
            // left the field null.
            if (adActivity.interstitialAd == null)
            {
                adActivity.interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID");
                adActivity.interstitialAd.setListener(adActivity);
            }
            // Runs on every dispatch of this kind, whether or not the banner was rebuilt.
            adActivity.resetAdState();
            break;

        // Posts a new UiActionTask of kind 17 for the same activity onto its UI thread.
        case 20:
            ((UiActionTask)this.target).activity.runOnUiThread(new UiActionTask(((UiActionTask)this.target).activity, (byte) 17));
            break;

        case 21:
            ((UiActionTask)this.target).activity.resetAdState();
            break;

        case 22:
            MaxAdPlacer.e((MaxAdPlacer)this.target);
            break;

        case 23:
            MaxNativeAdView.d((MaxNativeAdView)this.target);
            break;

        case 24:
            MessagingServiceImpl.d((CommunicatorMessageImpl)this.target);
            break;

        case 25:
            LifecycleObserverHolder lifecycleObserverHolder = (LifecycleObserverHolder)this.target;
            androidx.lifecycle.a registry = lifecycleObserverHolder.registry;
            // ON_PAUSE goes out when the resumed count is zero, and ON_STOP when the started count
            // is zero and a pause was sent. Example: resumed 0, started 0 sends both in order;
            // resumed 1, started 0 sends ON_STOP only if pauseSent was already true.
            if (lifecycleObserverHolder.resumedCounter == 0)
            {
                lifecycleObserverHolder.pauseSent = true;
                registry.e(LifecycleEvent.ON_PAUSE);
            }
            if (lifecycleObserverHolder.startedCounter == 0 && lifecycleObserverHolder.pauseSent)
            {
                registry.e(LifecycleEvent.ON_STOP);
                lifecycleObserverHolder.stopSent = true;
            }
            break;

        case 26:
            this.drainDelayedTasks();
            break;

        case 27:
            SettingsActivity settingsActivity = (SettingsActivity)((DispatchHolder)this.target).wrapped;
            // Same guard as kind 18: connect only with a client that is not ready and no
            // connection underway.
            if (settingsActivity.billingClient != null && !settingsActivity.billingClient.isReady() && !settingsActivity.billingConnecting)
            {
                settingsActivity.connectBilling();
            }
            break;

        case 28:
            Activity activity4 = (SettingsActivity)((TaskRunner)this.target).payload;
            // Posts a TaskRunner of kind 25 for the settings activity onto its UI thread.
            activity4.runOnUiThread(new TaskRunner(activity4, (byte) 25));
            break;

        // Any unlisted kind casts target to a View and asks the input method service to show the
        // soft keyboard for it, with flags 0.
        default:
            ((InputMethodManager)((View)this.target).getContext().getSystemService("input_method")).showSoftInput((View)this.target, 0);
        }
    }

    /**
     * Fetches a font, builds a typeface and emoji metadata from its mapped file, and reports the
     * result to the callback; cleanUp() runs after both success and failure.
     */
    private void loadTypefaceAndNotify()
    {
        EmojiLoadTask metadataRepoLoader = (EmojiLoadTask)this.target;

        synchronized (metadataRepoLoader.lock)
        {
            // Returns early, without cleanUp(), when no callback is registered.
            if (metadataRepoLoader.callback == null)
            {
                return;
            }
        }

        try
        {
            FontFetchResult fontInfo = metadataRepoLoader.fetchFont();
            int j = fontInfo.resultCode;

            // Code 2 only touches the lock; every nonzero code, 2 included, then fails with the
            // code in the message.
            if (j == 2)
            {
                // only acquires and releases the lock
                synchronized (metadataRepoLoader.lock)
                {
                }
            }

            if (j != 0)
            {
                throw new RuntimeException("fetchFonts result is not OK. (" + j + ")");
            }

            EmojiMetadataRepo metadataRepo;

            try
            {
                // Nested trace sections wrap typeface creation and metadata parsing; each finally
                // closes its section even if the inner step throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                FactoryProvider.beginSection("TypefaceCompat.createFromFontInfo");
                Typeface typeface;

                try
                {
                    typeface = TypefaceCompatHolder.impl.createFromFontInfo(metadataRepoLoader.context, new FontFetchResult[] { fontInfo }, 0);
                }
                finally
                {
                    Trace.endSection();
                }

                MappedByteBuffer buffer = FontFileReader.mmap(metadataRepoLoader.context, fontInfo.uri);

                // A null buffer or typeface throws, and the outer catch turns that into onFailed.
                if (buffer == null || typeface == null)
                {
                    throw new RuntimeException("Unable to open file.");
                }

                try
                {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = new EmojiMetadataRepo(typeface, FactoryProvider.readMetadata(buffer));
                }
                finally
                {
                    Trace.endSection();
                }
            }
            finally
            {
                Trace.endSection();
            }

            synchronized (metadataRepoLoader.lock)
            {
                // The callback is read again under the lock rather than reused from the early
                // check; if it is null by now, no one is notified.
                PlayerEventListener listenerGroup = metadataRepoLoader.callback;

                if (listenerGroup != null)
                {
                    listenerGroup.onLoaded(metadataRepo);
                }
            }

            metadataRepoLoader.cleanUp();
        }
        catch (Throwable e1)
        {
            // Every throwable, including the result-code and file errors above, is reported
            // through onFailed.
            synchronized (metadataRepoLoader.lock)
            {
                PlayerEventListener listenerGroup = metadataRepoLoader.callback;

                if (listenerGroup != null)
                {
                    listenerGroup.onFailed(e1);
                }
            }

            metadataRepoLoader.cleanUp();
        }
    }

    /**
     * Loops over the pool: each pass counts in-use and idle tasks under the queue's monitor, finds
     * the task idle longest, then evicts it, waits, or stops; times are in nanoseconds from
     * nanoTime.
     */
    private void drainDelayedTasks()
    {
        DelayedTaskQueue mlimitedDelayedQueue = (DelayedTaskQueue)this.target;

        while (true)
        {
            long now = System.nanoTime();
            DelayedTask longestIdleTask;
            long waitFor;
            boolean evict = false;
            synchronized (mlimitedDelayedQueue)
            {
                longestIdleTask = null;
                int idleCount = 0;
                int inUseCount = 0;
                long longestIdleDuration = Long.MIN_VALUE;
                for (DelayedTask task : (ArrayDeque<DelayedTask>)mlimitedDelayedQueue.tasks)
                {
                    // A task with active uses counts as in use and is never chosen for eviction.
                    if (mlimitedDelayedQueue.activeCount(task, now) > 0)
                    {
                        inUseCount++;
                        continue;
                    }

                    idleCount++;
                    long idleDuration = now - task.idleSince;
                    if (idleDuration > longestIdleDuration)
                    {
                        longestIdleTask = task;
                        longestIdleDuration = idleDuration;
                    }
                }

                waitFor = mlimitedDelayedQueue.keepAlive;

                // Example: keepAlive 5 s, maxIdle 2, one task idle 3 s waits 2 s more; with three
                // idle tasks, or one idle 6 s, the longest idle task is evicted.
                if (longestIdleDuration < waitFor && idleCount <= mlimitedDelayedQueue.maxIdle)
                {
                    // With only in-use tasks, neither branch changes waitFor, so the full
                    // keepAlive is waited before the next check.
                    if (idleCount > 0)
                    {
                        // wait until the longest idle task runs out of keep-alive time
                        waitFor -= longestIdleDuration;
                    }
                    else if (inUseCount == 0)
                    {
                        // nothing left to watch
                        mlimitedDelayedQueue.running = false;
                        waitFor = -1L;
                    }
                }
                else
                {
                    // idle for too long, or too many idle tasks: evict the longest idle one
                    mlimitedDelayedQueue.tasks.remove(longestIdleTask);
                    evict = true;
                }
            }

            // close the evicted task outside the lock and check again at once
            if (evict)
            {
                Util.d(longestIdleTask.resource);
                waitFor = 0L;
            }

            // nothing to do
            if (waitFor == -1L)
            {
                break;
            }

            // wait before trying again
            if (waitFor > 0L)
            {
                // Splits nanoseconds into milliseconds and leftover nanoseconds for Object.wait;
                // e.g. 2,500,000 ns gives 2 ms plus 500,000 ns.
                long waitMillis = waitFor / 1000000L;
                waitFor = waitFor - 1000000L * waitMillis;

                synchronized (mlimitedDelayedQueue)
                {
                    try
                    {
                        // A notify on the queue ends the wait early; an interrupt is swallowed and
                        // the loop simply checks again.
                        mlimitedDelayedQueue.wait(waitMillis, (int)waitFor);
                    }
                    catch (InterruptedException e)
                    {
                    }
                }
            }
        }
    }
}
