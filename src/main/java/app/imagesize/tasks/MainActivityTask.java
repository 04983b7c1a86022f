/*
 * Runs one job for the main activity, chosen by the integer action code given when the task is
 * built. The jobs include picking an image, filling the width and height size lists for the
 * current unit, showing or hiding overlays, fading the grid, loading ad views, counting runs
 * toward a ReviewClient request and asking whether ads should be removed. Several codes only post
 * a new task with another code to the activity's UI thread: 0 goes to 1, 4 to 14, 19 to 2, and
 * every unmatched code to 12. This lets code running on another thread reach jobs that touch
 * views. The task keeps no state of its own and reads and writes the activity's public fields,
 * lists, views and handler directly, while stored settings come through ImageHelper preferences.
 * Codes 15 and 16 both act on the activity's grid-hide runnable: 15 schedules it and 16 cancels
 * it.
 */
package app.imagesize.tasks;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.internal.ads.hw;
import com.google.android.gms.internal.ads.zz;
import com.google.android.gms.internal.play_billing.y0_2;

import de.seltelin.imagesize.MainActivity;
import de.seltelin.imagesize.R;

import dialogs.DialogClickListener;
import intents.ActivityIntentRequest;
import lut.LutLoader;
import review.ReviewClient;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each instance does a single job and is then finished. Chaining to another job is done by
 * creating a new instance with a different code, never by changing this one. As a Runnable it can
 * be passed to runOnUiThread, an executor or a Handler.
 */
public final class MainActivityTask implements Runnable {
    /**
     * Target of every case. Cases change its views and fields without any locking, so those cases
     * expect to run on the activity's UI thread.
     */
    public final MainActivity activity;
    /**
     * Fixed for the life of the task. Codes 0 to 19 each have their own case. Any other value,
     * negative ones included, is handled by the default case.
     */
    public final int action;

    /**
     * Neither argument is checked here. An unknown action is not rejected but reaches the default
     * case when run is called.
     */
    public MainActivityTask(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Does the job on whatever thread calls it. Cases 2, 12, 14, 15 and 16 catch and discard any
     * exception, so a failure there leaves the screen as it was and shows no message. Case 5 is
     * different: it reports failures with a toast.
     */
    @Override
    public void run()
    {
        // Every case ends in break, so one call runs exactly one job and no case falls through
        // into the next.
        switch (this.action)
        {
            // Forwarding step only. Case 1 changes activity flags and calls back into the
            // activity, so it is posted to the UI thread instead of running on the caller's
            // thread.
            case 0:
                activity.runOnUiThread(new MainActivityTask(activity, 1));
                break;
            case 1:
                // hand over a pending intent once
                if(activity.hasPendingIntent) {
                    // Both flags are cleared before handleIntentResult is called. A repeated or
                    // re-entrant run of this case then finds hasPendingIntent false and does
                    // nothing.
                    activity.hasPendingIntent = false;
                    activity.isHandlingIntent = false;
                    // The stored intent is wrapped together with RESULT_OK and passed to
                    // handleIntentResult, with 1 as the second argument.
                    activity.handleIntentResult(new ActivityIntentRequest(activity.pendingIntent, Activity.RESULT_OK), 1);
                    // The reference is dropped only after the call returns. If handleIntentResult
                    // throws, this line is skipped and pendingIntent stays set even though the
                    // flag is already false.
                    activity.pendingIntent = null;
                }
                break;
            case 2:
                // ask for a review when the counter reaches 5, then keep it at 4
                try {
                    // The preference reads as 0 when it is absent, so the first run computes 1.
                    // Each run adds one to the stored value.
                    int RequestReviewCount = ImageHelper.getIntPref(0, "RequestReviewCount") + 1;

                    // Worked through: runs one to four store 1, 2, 3 and 4. The fifth run reads 4,
                    // computes 5 and enters this branch.
                    if (RequestReviewCount >= 5) {
                        // The application context is used for ReviewClient when there is one. The
                        // activity itself is used only when getApplicationContext returns null.
                        Context context_Main = activity;
                        Context appContext = context_Main.getApplicationContext();
                        hw reviewManager = new hw(new ReviewClient(appContext != null ? appContext : context_Main));
                        // The completion listener is given this task and the manager object. This
                        // method does not wait for it, so the counter below is written without
                        // regard to how the request ends.
                        reviewManager.E().addOnCompleteListener(new com.applovin.impl.sdk.ad.f_2(1, this, reviewManager));
                        // Storing 4 rather than 0 means the next run computes 5 again. From then
                        // on, each later run also enters this branch.
                        RequestReviewCount = 4;
                    }

                    // Written only if nothing above threw. An exception anywhere in the block
                    // skips this write, so the stored count keeps its old value.
                    ImageHelper.setIntPref(RequestReviewCount, "RequestReviewCount");
                } catch (Exception ignored) {}
                break;
            // Calls the activity's refresh on the calling thread, with no thread switch.
            case 3:
                activity.refresh();
                break;
            // Forwards to the grid fade of case 14 on the UI thread. That case creates and starts
            // a ValueAnimator and works on the grid view.
            case 4:
                activity.runOnUiThread(new MainActivityTask(activity, 14));
                break;
            case 5:
                // The route is chosen by the Setting_NewPhotoPicker preference, which counts as
                // true when never stored, so the first branch is the default. Each branch has its
                // own catch. The toast title ends in a distinct number, 6 or 7, so a reported
                // error shows which route failed.
                if(ImageHelper.getBooleanPref("Setting_NewPhotoPicker", true)) {
                    try {
                        activity.photoPickerLauncher.a("image/*", null);
                    } catch (Exception e) {
                        // The title is the localized Error string with the route number appended.
                        // The exception's localized message is passed as a separate argument.
                        ImageHelper.showToastOnMain(activity, ImageHelper.appContext.getString(R.string.Error) + " (6)", e.getLocalizedMessage());
                    }
                } else {
                    // The gallery route builds an ACTION_PICK intent on the external images
                    // content URI. That URI limits the choice to images in shared media storage.
                    try {
                        // start gallery image picker
                        Intent galleryIntent = new Intent(android.content.Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        activity.galleryLauncher.a(galleryIntent, null);
                    } catch (Exception e) {
                        // Same reporting as the other route, but with 7 in the title.
                        ImageHelper.showToastOnMain(activity, ImageHelper.appContext.getString(R.string.Error) + " (7)", e.getLocalizedMessage());
                    }
                }
                break;
            case 6:
                // run the image task in mode 1 on its own thread
                ExecutorService exec = Executors.newSingleThreadExecutor();
                // Each run makes a new single-thread executor and hands it to ImageSaveTask as
                // well as running the task on it. This class keeps no reference to the executor,
                // so only the task holds it afterwards.
                exec.execute(new ImageSaveTask(activity, exec, 1));
                break;
            case 7:
                // run the image task in mode 2 on its own thread
                ExecutorService exec2 = Executors.newSingleThreadExecutor();
                // Same pattern as case 6. Only the mode value passed to ImageSaveTask differs.
                exec2.execute(new ImageSaveTask(activity, exec2, 2));
                break;
            case 8:
                // run the image task in mode 3 on its own thread
                ExecutorService exec3 = Executors.newSingleThreadExecutor();
                // Same pattern again, with mode 3.
                exec3.execute(new ImageSaveTask(activity, exec3, 3));
                break;
            // Makes only the progress overlay visible. resultOverlayShown is left alone, because
            // that flag tracks the result overlay only.
            case 9:
                // show the progress overlay
                activity.progressOverlay.setVisibility(View.VISIBLE);
                break;
            case 10:
                // show the result overlay
                activity.resultOverlay.setVisibility(View.VISIBLE);
                // The flag mirrors the result overlay's visibility so it can be tested without
                // querying the view. Cases 10 and 11 are the only cases here that change it.
                activity.resultOverlayShown = true;
                break;
            case 11:
                // hide both overlays
                activity.resultOverlay.setVisibility(View.GONE);
                activity.progressOverlay.setVisibility(View.GONE);
                // Both overlays are hidden whichever one was showing. Clearing the flag keeps it
                // in step with the result overlay. The progress overlay has no flag.
                activity.resultOverlayShown = false;
                break;
            // Shows a yes/no dialog about removing ads. The default case reaches it through
            // runOnUiThread because building and showing an AlertDialog needs the activity's UI
            // thread.
            case 12:
                try {
                    // One listener instance, built with this task and 7, serves both buttons. The
                    // dialog callback passes it which button was pressed.
                    DialogClickListener dialogClickListener = new DialogClickListener(this, 7);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // Texts come from the application context held by ImageHelper, while the
                    // builder uses the activity. Any exception while building or showing is
                    // discarded, so no dialog appears.
                    builder.setMessage(ImageHelper.appContext.getString(R.string.Do_you_want_to_remove_the_ads)).setPositiveButton(ImageHelper.appContext.getString(R.string.Yes), dialogClickListener)
                            .setNegativeButton(ImageHelper.appContext.getString(R.string.No), dialogClickListener).show();
                } catch (Exception ignored) {}
                break;
            // Loads the size lists for the current unit and size mode, then sets the visibility of
            // the width and height selectors to match. Unit 1 has its own branch. Units 0, 2, 3
            // and 4 go through the other branch, and there sizeMode decides between one combined
            // list and separate width and height lists.
            case 13:
                // unit 1 uses the maximal pixel list
                if(MainActivity.getSizeUnit(activity) == 1) {
                    // The maximal list replaces widthSizes. The combined list and heightSizes are
                    // left as they were.
                    MainActivity.setWidthSizes(activity, ImageHelper.getListPref("ImageSizesArrayPixel_maximal"));

                    // Visibility is decided before the null replacement below. A missing or empty
                    // stored list hides both selectors together, and a list with any entry shows
                    // both.
                    if(MainActivity.getWidthSizes(activity) == null) {
                        MainActivity.getWidthSelector(activity).setVisibility(View.GONE);
                        MainActivity.getHeightSelector(activity).setVisibility(View.GONE);
                    } else {
                        if (!MainActivity.getWidthSizes(activity).isEmpty()) {
                            MainActivity.getWidthSelector(activity).setVisibility(View.VISIBLE);
                            MainActivity.getHeightSelector(activity).setVisibility(View.VISIBLE);
                        } else {
                            MainActivity.getWidthSelector(activity).setVisibility(View.GONE);
                            MainActivity.getHeightSelector(activity).setVisibility(View.GONE);
                        }
                    }

                    // A null list becomes an empty one only after visibility is set. This way
                    // refreshSizeLists never receives null, and the selectors stay hidden.
                    if (MainActivity.getWidthSizes(activity) == null)
                        MainActivity.setWidthSizes(activity, new ArrayList<>());

                    // Called last, once the list field and both visibilities are settled.
                    MainActivity.refreshSizeLists(activity);
                } else {
                    // sizeMode 0 uses one combined list of width and height pairs. Any other value
                    // loads separate width and height lists for the current unit.
                    if (activity.sizeMode == 0) {
                        // The localized orientation words are read once and reused in every
                        // default label below.
                        String portrait = ImageHelper.appContext.getString(R.string.Portrait);
                        String landscape = ImageHelper.appContext.getString(R.string.Landscape);

                        // if no list is stored, add some default values
                        if (MainActivity.getSizeUnit(activity) == 0) {
                            // pixel
                            MainActivity.setBothSizes(activity, ImageHelper.getListPref("ImageSizesArrayPixel_both"));

                            // Defaults are written only when the preference returns null. A
                            // non-null list from the preference, even an empty one, is used
                            // unchanged.
                            if (MainActivity.getBothSizes(activity) == null) {
                                MainActivity.setBothSizes(activity, new ArrayList<>());

                                // The nested calls run innermost first. The innermost call gets
                                // the freshly created empty list and the activity, and each outer
                                // call gets the inner call's result, a width and height pair and
                                // the activity. The value returned by the outermost call then gets
                                // a 240 by 320 entry. Several pairs have width greater than
                                // height, for example 2560 by 1440 and 1080 by 566.
                                y0_2.p("", 240.0F, 400.0F,
                                        y0_2.p("", 240.0F, 432.0F,
                                        y0_2.p("", 280.0F, 280.0F,
                                        y0_2.p("", 320.0F, 480.0F,
                                        y0_2.p("", 360.0F, 640.0F,
                                        y0_2.p("", 480.0F, 640.0F,
                                        y0_2.p("", 480.0F, 800.0F,
                                        y0_2.p("", 480.0F, 854.0F,
                                        y0_2.p("", 480.0F, 864.0F,
                                        y0_2.p("", 540.0F, 960.0F,
                                        y0_2.p("", 576.0F, 768.0F,
                                        y0_2.p("", 600.0F, 800.0F,
                                        y0_2.p("", 600.0F, 960.0F,
                                        y0_2.p("", 600.0F, 1024.0F,
                                        y0_2.p("", 607.0F, 1080.0F,
                                        y0_2.p("", 640.0F, 960.0F,
                                        y0_2.p("", 720.0F, 1152.0F,
                                        y0_2.p("", 720.0F, 1279.0F,
                                        y0_2.p("", 720.0F, 1280.0F,
                                        y0_2.p("", 768.0F, 1024.0F,
                                        y0_2.p("", 768.0F, 1280.0F,
                                        y0_2.p("", 768.0F, 1360.0F,
                                        y0_2.p("", 768.0F, 1366.0F,
                                        y0_2.p("", 770.0F, 1024.0F,
                                        y0_2.p("", 800.0F, 1280.0F,
                                        y0_2.p("", 900.0F, 1600.0F,
                                        y0_2.p("", 904.0F, 1440.0F,
                                        y0_2.p("", 960.0F, 1024.0F,
                                        y0_2.p("", 960.0F, 1280.0F,
                                        y0_2.p("", 1080.0F, 1920.0F,
                                        y0_2.p("", 1152.0F, 1920.0F,
                                        y0_2.p("", 1200.0F, 1600.0F,
                                        y0_2.p("", 1200.0F, 1920.0F,
                                        y0_2.p("", 1536.0F, 2048.0F,
                                        y0_2.p("", 1600.0F, 2560.0F,
                                        y0_2.p("", 2560.0F, 1440.0F,
                                        y0_2.p("", 1080.0F, 566.0F,
                                        y0_2.p("", 1080.0F, 1350.0F,
                                        y0_2.p("", 1080.0F, 1080.0F,
                                        MainActivity.getBothSizes(activity),
                                        activity), activity), activity), activity), activity), activity), activity), activity), activity), activity),
                                        activity), activity), activity), activity), activity), activity), activity), activity), activity), activity),
                                        activity), activity), activity), activity), activity), activity), activity), activity), activity), activity),
                                        activity), activity), activity), activity), activity), activity), activity), activity), activity)
                                        .add(new PaperSize("", 240, 320));
                            }
                        }

                        // These unit checks are separate ifs, and the unit is read again for each
                        // one. If it does not change in between, at most one list is loaded. For a
                        // unit that matches none of them, bothSizes keeps whatever it held before
                        // this run.
                        if (MainActivity.getSizeUnit(activity) == 2) {
                            // millimeter
                            MainActivity.setBothSizes(activity, ImageHelper.getListPref("ImageSizesArrayMm_both"));

                            // Each metric paper size appears twice, with width and height swapped.
                            // For example, A4 is 210 by 297 with the portrait word and 297 by 210
                            // with the landscape word.
                            if (MainActivity.getBothSizes(activity) == null) {
                                MainActivity.setBothSizes(activity, new ArrayList<>());

                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("A4 ", portrait), 210, 297));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("A4 ", landscape), 297, 210));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("A5 ", portrait), 148, 210));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("A5 ", landscape), 210, 148));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("A6 ", portrait), 105, 148));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("A6 ", landscape), 148, 105));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Letter ", portrait), 215.9f, 279.4f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Letter ", landscape), 279.4f, 215.9f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Half Letter ", portrait), 139.7f, 215.9f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Half Letter ", landscape), 215.9f, 139.7f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Legal ", portrait), 215.9f, 355.6f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Legal ", landscape), 355.6f, 215.9f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Junior Legal ", portrait), 127, 203.2f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Junior Legal ", landscape), 203.2f, 127));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Tabloid ", portrait), 279.4f, 431.8f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Tabloid ", landscape), 431.8f, 279.4f));
                                // From here on, each print size is added with its landscape entry
                                // first and its portrait entry second, the reverse of the paper
                                // sizes above. For example, 9 x 12 is 118.5 by 88.9, then 88.9 by
                                // 118.5.
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("9 x 12 ", landscape), 118.5f, 88.9f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("9 x 12 ", portrait), 88.9f, 118.5f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("9 x 13 [10:7] ", landscape), 127, 88.9f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("9 x 13 [10:7] ", portrait), 88.9f, 127));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("9 x 13 [3:2] ", landscape), 133.35f, 88.9f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("9 x 13 [3:2] ", portrait), 88.9f, 133.35f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("10 x 15 ", landscape), 152.4f, 101.6f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("10 x 15 ", portrait), 101.6f, 152.4f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("11 x 15 ", landscape), 152.4f, 114.3f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("11 x 15 ", portrait), 114.3f, 152.4f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("13 x 18 ", landscape), 177.8f, 127.0f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("13 x 18 ", portrait), 127.0f, 177.8f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("13 x 19 ", landscape), 190.5f, 127.0f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("13 x 19 ", portrait), 127.0f, 190.5f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("15 x 20 ", landscape), 203.2f, 152.4f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("15 x 20 ", portrait), 152.4f, 203.2f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("20 x 25 ", landscape), 254.0f, 203.2f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("20 x 25 ", portrait), 203.2f, 254.0f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("20 x 30 ", landscape), 304.8f, 203.2f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("20 x 30 ", portrait), 203.2f, 304.8f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("30 x 40 ", landscape), 406.4f, 304.8f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("30 x 40 ", portrait), 304.8f, 406.4f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("30 x 45 ", landscape), 457.2f, 304.8f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("30 x 45 ", portrait), 304.8f, 457.2f));
                            }
                        }

                        if (MainActivity.getSizeUnit(activity) == 3) {
                            // centimeter
                            MainActivity.setBothSizes(activity, ImageHelper.getListPref("ImageSizesArrayCm_both"));

                            // The centimetre defaults repeat the millimetre list divided by ten,
                            // entry for entry and in the same order. For example, Letter portrait
                            // goes from 215.9 by 279.4 to 21.59 by 27.94.
                            if (MainActivity.getBothSizes(activity) == null) {
                                MainActivity.setBothSizes(activity, new ArrayList<>());

                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("A4 ", portrait), 21, 29.7f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("A4 ", landscape), 29.7f, 21));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("A5 ", portrait), 14.8f, 21));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("A5 ", landscape), 21, 14.8f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("A6 ", portrait), 10.5f, 14.8f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("A6 ", landscape), 14.8f, 10.5f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Letter ", portrait), 21.59f, 27.94f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Letter ", landscape), 27.94f, 21.59f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Half Letter ", portrait), 13.97f, 21.59f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Half Letter ", landscape), 21.59f, 13.97f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Legal ", portrait), 21.59f, 35.56f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Legal ", landscape), 35.56f, 21.59f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Junior Legal ", portrait), 12.7f, 20.32f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Junior Legal ", landscape), 20.32f, 12.7f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Tabloid ", portrait), 27.94f, 43.18f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Tabloid ", landscape), 43.18f, 27.94f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("9 x 12 ", landscape), 11.85f, 8.89f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("9 x 12 ", portrait), 8.89f, 11.85f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("9 x 13 [10:7] ", landscape), 12.7f, 8.89f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("9 x 13 [10:7] ", portrait), 8.89f, 12.7f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("9 x 13 [3:2] ", landscape), 13.335f, 8.89f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("9 x 13 [3:2] ", portrait), 8.89f, 13.335f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("10 x 15 ", landscape), 15.24f, 10.16f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("10 x 15 ", portrait), 10.16f, 15.24f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("11 x 15 ", landscape), 15.24f, 11.43f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("11 x 15 ", portrait), 11.43f, 15.24f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("13 x 18 ", landscape), 17.78f, 12.7f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("13 x 18 ", portrait), 12.7f, 17.78f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("13 x 19 ", landscape), 19.05f, 12.7f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("13 x 19 ", portrait), 12.7f, 19.05f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("15 x 20 ", landscape), 20.32f, 15.24f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("15 x 20 ", portrait), 15.24f, 20.32f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("20 x 25 ", landscape), 25.4f, 20.32f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("20 x 25 ", portrait), 20.32f, 25.4f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("20 x 30 ", landscape), 30.48f, 20.32f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("20 x 30 ", portrait), 20.32f, 30.48f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("30 x 40 ", landscape), 40.64f, 30.48f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("30 x 40 ", portrait), 30.48f, 40.64f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("30 x 45 ", landscape), 45.72f, 30.48f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("30 x 45 ", portrait), 30.48f, 45.72f));
                            }
                        }
                        if (MainActivity.getSizeUnit(activity) == 4) {
                            // inch
                            MainActivity.setBothSizes(activity, ImageHelper.getListPref("ImageSizesArrayInch_both"));

                            // The inch defaults start with fourteen explicit entries, added as
                            // portrait then landscape pairs. For example, Letter is 8.5 by 11 and
                            // then 11 by 8.5.
                            if (MainActivity.getBothSizes(activity) == null) {
                                MainActivity.setBothSizes(activity, new ArrayList<>());

                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Letter ", portrait), 8.5f, 11));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Letter ", landscape), 11, 8.5f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Half Letter ", portrait), 5.5f, 8.5f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Half Letter ", landscape), 8.5f, 5.5f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Legal ", portrait), 8.5f, 14));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Legal ", landscape), 14, 8.5f));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Junior Legal ", portrait), 5, 8));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Junior Legal ", landscape), 8, 5));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Tabloid ", portrait), 11, 17));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Tabloid ", landscape), 17, 11));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Wallet ", portrait), 2, 3));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Wallet ", landscape), 3, 2));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Enprint ", portrait), 3.5f, 5));
                                MainActivity.getBothSizes(activity).add(new PaperSize(LutLoader.format("Enprint ", landscape), 5, 3.5f));

                                // Same nesting pattern as the pixel defaults. The innermost call
                                // gets the list that already holds the fourteen entries above,
                                // each outer call gets the inner result and one width and height
                                // pair, and the outermost result gets a 20 by 16 entry.
                                y0_2.p("", 16.0F, 20.0F,
                                        y0_2.p("", 18.0F, 12.0F,
                                        y0_2.p("", 12.0F, 18.0F,
                                        y0_2.p("", 15.0F, 12.0F,
                                        y0_2.p("", 12.0F, 15.0F,
                                        y0_2.p("", 17.0F, 11.0F,
                                        y0_2.p("", 11.0F, 17.0F,
                                        y0_2.p("", 14.0F, 11.0F,
                                        y0_2.p("", 11.0F, 14.0F,
                                        y0_2.p("", 15.0F, 10.0F,
                                        y0_2.p("", 10.0F, 15.0F,
                                        y0_2.p("", 12.0F, 10.0F,
                                        y0_2.p("", 10.0F, 12.0F,
                                        y0_2.p("", 12.0F, 8.0F,
                                        y0_2.p("", 8.0F, 12.0F,
                                        y0_2.p("", 10.0F, 8.0F,
                                        y0_2.p("", 8.0F, 10.0F,
                                        y0_2.p("", 8.0F, 6.0F,
                                        y0_2.p("", 6.0F, 8.0F,
                                        y0_2.p("", 7.0F, 5.0F,
                                        y0_2.p("", 5.0F, 7.0F,
                                        y0_2.p("", 6.0F, 4.0F,
                                        y0_2.p("", 4.0F, 6.0F,
                                        y0_2.p("", 5.0F, 3.5F,
                                        y0_2.p("", 3.5F, 5.0F,
                                        MainActivity.getBothSizes(activity),
                                        activity), activity), activity), activity), activity), activity), activity), activity), activity), activity),
                                        activity), activity), activity), activity), activity), activity), activity), activity), activity), activity),
                                        activity), activity), activity), activity), activity)
                                        .add(new PaperSize("", 20, 16));
                            }
                        }
                    } else {
                        // Separate-list mode reads a width preference and a height preference per
                        // unit. Unit 1 cannot reach this point because the branch above handled
                        // it.
                        if (MainActivity.getSizeUnit(activity) == 0) {
                            MainActivity.setWidthSizes(activity, ImageHelper.getListPref("ImageSizesArrayPixel_single_width"));
                            // heightSizes is assigned as a field directly, while the width list
                            // goes through the static setter on MainActivity.
                            activity.heightSizes = ImageHelper.getListPref("ImageSizesArrayPixel_single_height");
                        }

                        if (MainActivity.getSizeUnit(activity) == 2) {
                            MainActivity.setWidthSizes(activity, ImageHelper.getListPref("ImageSizesArrayMm_single_width"));
                            activity.heightSizes = ImageHelper.getListPref("ImageSizesArrayMm_single_height");
                        }

                        if (MainActivity.getSizeUnit(activity) == 3) {
                            MainActivity.setWidthSizes(activity, ImageHelper.getListPref("ImageSizesArrayCm_single_width"));
                            activity.heightSizes = ImageHelper.getListPref("ImageSizesArrayCm_single_height");
                        }

                        if (MainActivity.getSizeUnit(activity) == 4) {
                            MainActivity.setWidthSizes(activity, ImageHelper.getListPref("ImageSizesArrayInch_single_width"));
                            activity.heightSizes = ImageHelper.getListPref("ImageSizesArrayInch_single_height");
                        }

                        // Missing preferences become empty lists, so after these two checks both
                        // lists are non-null. For a unit outside 0, 2, 3 and 4, the lists held
                        // before this run are kept, or replaced with empty ones if they were null.
                        if (MainActivity.getWidthSizes(activity) == null)
                            MainActivity.setWidthSizes(activity, new ArrayList<>());

                        if (activity.heightSizes == null)
                            activity.heightSizes = new ArrayList<>();
                    }

                    // In combined mode one list drives both selectors together. It can still be
                    // null here if the unit matched no branch and no list was loaded earlier.
                    if (activity.sizeMode == 0) {
                        if (MainActivity.getBothSizes(activity) == null) {
                            MainActivity.getWidthSelector(activity).setVisibility(View.GONE);
                            MainActivity.getHeightSelector(activity).setVisibility(View.GONE);
                        } else {
                            if (!MainActivity.getBothSizes(activity).isEmpty()) {
                                MainActivity.getWidthSelector(activity).setVisibility(View.VISIBLE);
                                MainActivity.getHeightSelector(activity).setVisibility(View.VISIBLE);
                            } else {
                                MainActivity.getWidthSelector(activity).setVisibility(View.GONE);
                                MainActivity.getHeightSelector(activity).setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // In separate mode each selector depends only on its own list. For
                        // example, a width list with entries and an empty height list shows the
                        // width selector and hides the height one.
                        if (MainActivity.getWidthSizes(activity) == null) {
                            MainActivity.getWidthSelector(activity).setVisibility(View.GONE);
                        } else {
                            if (!MainActivity.getWidthSizes(activity).isEmpty())
                                MainActivity.getWidthSelector(activity).setVisibility(View.VISIBLE);
                            else
                                MainActivity.getWidthSelector(activity).setVisibility(View.GONE);
                        }

                        if (activity.heightSizes == null) {
                            MainActivity.getHeightSelector(activity).setVisibility(View.GONE);
                        } else {
                            if (!activity.heightSizes.isEmpty())
                                MainActivity.getHeightSelector(activity).setVisibility(View.VISIBLE);
                            else
                                MainActivity.getHeightSelector(activity).setVisibility(View.GONE);
                        }
                    }

                    // Runs in both size modes, after the lists and visibilities are final.
                    MainActivity.refreshSizeLists(activity);
                }
                break;
            case 14:
                // Fades only when an image is loaded and ShowGrid is 2. An absent preference reads
                // as 0, so by default nothing fades. Any exception from the animator or the views
                // is discarded.
                try {
                    // fade the grid out when grid mode 2 is set
                    if (ImageHelper.getIntPref(0, "ShowGrid") == 2 && activity.currentImage != null) {
                        // The animator is created on first use and kept on the activity. Later
                        // runs reuse it, so the update listener is attached only once.
                        if (activity.gridAnimator == null) {
                            // Counts from 255 down to 0 over 1000 ms. The decelerate interpolator
                            // makes the change fast at first and slow near the end.
                            activity.gridAnimator = ValueAnimator.ofInt(255, 0);
                            activity.gridAnimator.setDuration(1000);
                            activity.gridAnimator.setInterpolator(new DecelerateInterpolator());
                            // The listener is given this task, and through it the activity.
                            activity.gridAnimator.addUpdateListener(new GridFadeListener(this));
                        }

                        // Called on every qualifying run, whether the animator was just created or
                        // already existed.
                        activity.gridAnimator.start();
                    }
                } catch (Exception ignored) {}
                break;
            // Asks the image and grid views to redraw and lay out again. It then posts an object
            // built from this task and 14 with a 1 ms delay, updates the activity layout, and
            // schedules the grid-hide runnable.
            case 15:
                // The handler is read outside the try. A null handler only fails at its first use
                // inside the try, and the rest of the case is then skipped with no message.
                Handler handler = activity.handler;
                try {
                    activity.imageView.invalidate();
                    activity.imageView.forceLayout();
                    activity.gridView.invalidate();
                    activity.gridView.forceLayout();

                    // Posted through the handler instead of being run here, so it does not run
                    // inside this case.
                    handler.postDelayed(new zz(this, 14), 1);

                    activity.updateLayout();

                    // Scheduled for 2000 ms later, and only when the activity holds a hide
                    // runnable. Case 16 removes it from the same handler.
                    if (activity.gridHideTask != null)
                        handler.postDelayed(activity.gridHideTask, 2000);
                } catch (Exception ignored) {}

                break;
            // Keeps the grid steady. It first cancels any pending hide. Then, if an image is
            // loaded, it makes the grid fully transparent when ShowGrid is 0 (also its value when
            // never stored); for any other value it stops the fade and makes the grid fully
            // opaque.
            case 16:
                try {
                    if (activity.gridHideTask != null)
                        activity.handler.removeCallbacks(activity.gridHideTask);

                    if (activity.currentImage != null) {
                        if (ImageHelper.getIntPref(0, "ShowGrid") == 0) {
                            activity.gridView.setImageAlpha(0);
                        } else {
                            // The fade is cancelled before alpha is set to 255 below. The animator
                            // is only touched if case 14 has created it.
                            if(activity.gridAnimator != null)
                                activity.gridAnimator.cancel();

                            activity.gridView.setImageAlpha(255);
                        }
                    }
                } catch (Exception ignored) {}

                break;
            // Both conditions must hold to load the banner. A missing banner view also leads to
            // the delayed post, built from this task and 21, not just an SDK that is not yet
            // initialized.
            case 17:
                // load the banner, or retry later while the SDK is not ready
                if (AppLovinSdk.getInstance(activity).isInitialized() && activity.bannerAdView != null) {
                    activity.bannerAdView.loadAd();
                } else {
                    // The delay is 2000 ms, and the post goes through the activity's handler.
                    activity.handler.postDelayed(new androidx.emoji2.text.t_2(this, 21), 2000);
                }
                break;
            // Does nothing at all when the second ad view is null. Only an SDK that is not
            // initialized, with the view present, leads to the delayed post built from this task
            // and 22.
            case 18:
                // load the second ad view, or retry later while the SDK is not ready
                if (activity.secondaryAdView != null) {
                    if (AppLovinSdk.getInstance(activity).isInitialized()) {
                        activity.secondaryAdView.loadAd();
                    } else {
                        activity.handler.postDelayed(new androidx.emoji2.text.t_2(this, 22), 2000);
                    }
                }

                break;
            // Forwards to the counter logic of case 2 on the UI thread, where that case builds the
            // ReviewClient request.
            case 19:
                // run the review request on the UI thread
                activity.runOnUiThread(new MainActivityTask(activity, 2));
                break;
            // Catches every code not listed above, not just one value. It forwards to the ads
            // dialog of case 12 on the UI thread.
            default:
                // ask whether the ads should be removed
                activity.runOnUiThread(new MainActivityTask(activity, 12));
                break;
        }
    }
}
