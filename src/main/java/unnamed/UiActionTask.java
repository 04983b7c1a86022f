/*
 * Runs one of a fixed set of actions against MainActivity, chosen by the byte code given at
 * construction and dispatched by a switch in run. Several codes only re-run another code through
 * runOnUiThread (0 to 1, 4 to 14, 19 to 2, and any code without a case to 12), so callers on any
 * thread can reach work that touches views. The other codes start an image picker, hand
 * ImageSaveTask a new single-thread executor, show or hide the loading overlay, show the
 * ad-removal prompt, and count runs toward a store review request. They also load size presets
 * from preferences into the activity's lists and set the size buttons' visibility, fade or reset
 * the background image alpha, and load ads or retry later. All state lives in MainActivity's
 * fields and in preferences read through ImageHelper; the task itself holds only its code and its
 * activity.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.activity.result.ActivityResult;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.applovin.sdk.AppLovinSdk;

import de.seltelin.imagesize.MainActivity;
import de.seltelin.imagesize.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UiActionTask implements Runnable {
	/**
	 * Read once by run's switch; 0 to 19 each have their own branch, and every other byte value,
	 * including 20 and negatives, takes the default branch.
	 */
	public final byte action;
	/**
	 * The activity whose fields and views each branch reads or writes; it is also the context for
	 * the dialog, the review manager and the AppLovin SDK lookups.
	 */
	public final MainActivity activity;

	/**
	 * Both values are stored exactly as given; nothing is checked until run.
	 */
	public UiActionTask(MainActivity activity, byte action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Declared once outside the switch; only case 2 uses prefFailCounter, and only case 13
		// uses the other four.
		int prefFailCounter;
		List<?> sizes;
		int mode;
		boolean showPickerList;
		View view;

		// Each case ends in return, so no case falls through into the next.
		switch (action) {
			case (byte) 0: {
				MainActivity activity = this.activity;
				int i = MainActivity.zeroValue;
				// Hands off to case 1; runOnUiThread runs it immediately when already on the UI
				// thread, otherwise it is queued there.
				activity.runOnUiThread(new UiActionTask(activity, (byte) 1));
				return;
			}
			case (byte) 1: {
				MainActivity activity = this.activity;
				// Consumes a pending shared image once: the flag is cleared before handling, so a
				// second run of this case finds it false and does nothing.
				if (activity.hasSharedImage) {
					activity.hasSharedImage = false;
					activity.isSaving = false;
					Intent sharedIntent = activity.sharedIntent;
					// -1 is Activity.RESULT_OK, so the shared intent is processed as if a picker
					// with request code 1 had returned it; the local copy keeps the intent
					// available while the field is cleared afterwards.
					activity.handleActivityResult(new ActivityResult(-1, sharedIntent), 1);
					activity.sharedIntent = null;
				}
				return;
			}
			case (byte) 2: {
				// Any exception from the preference calls or the review API is caught and the case
				// simply returns.
				try {
					// Start the review flow once the stored counter reaches 5
					prefFailCounter = ImageHelper.getPrefInt(0, "RequestReviewCount");
					// Trace: a stored 0 becomes 1 and is saved; after four runs 4 is stored, the
					// fifth run reaches 5, requests the flow and saves 4, so each later run
					// reaches 5 again and requests again.
					prefFailCounter++;
					if (prefFailCounter >= 5) {
						// The application context is used for the review manager when available;
						// the activity itself is used only if getApplicationContext returns null.
						Context activity = this.activity;
						Context appContext = activity.getApplicationContext();
						if (appContext != null) {
							activity = appContext;
						}
						ReviewManager manager = ReviewManagerFactory.create(activity);
						// The request is asynchronous; ReviewFlowListener is built with this task,
						// the manager and code 5 and is attached as the completion listener.
						manager.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(this, manager, (byte) 5));
						prefFailCounter = 4;
					}
					// Not reached if anything above throws; the catch then returns without saving,
					// so that run leaves the stored count unchanged.
					ImageHelper.setPrefInt(prefFailCounter, "RequestReviewCount");
					return;
				} catch (Exception ignored) {
					return;
				}
			}
			case (byte) 3: {
				MainActivity activity = this.activity;
				int i = MainActivity.zeroValue;
				// Called directly on whatever thread runs this task, unlike cases 0, 4 and 19,
				// which go through runOnUiThread.
				activity.refreshUi();
				return;
			}
			case (byte) 4: {
				MainActivity activity = this.activity;
				int i = MainActivity.zeroValue;
				// Hands the grid fade of case 14 to the UI thread, where the activity's animator
				// and image view are touched.
				activity.runOnUiThread(new UiActionTask(activity, (byte) 14));
				return;
			}
			case (byte) 5: {
				MainActivity activity = this.activity;
				// The setting defaults to true, so when no value is stored the first branch is
				// taken.
				boolean newPicker = ImageHelper.getPrefBoolean("Setting_NewPhotoPicker", true);
				if (newPicker) {
					try {
						activity.fileLauncher.launch("image/*");
					} catch (Exception e) {
						// The suffixes " (6)" here and " (7)" below tell the two picker paths
						// apart in the toast; the exception's localized message is passed
						// separately as the detail.
						String message = ImageHelper.appContext.getString(R.string.opening_picker_failed) + " (6)";
						String detail = e.getLocalizedMessage();
						ImageHelper.showToastOnMainThread(activity, message, detail);
					}
				} else {
					try {
						// Fallback path: an ACTION_PICK intent over the external images
						// collection, launched through pickLauncher.
						Intent pickImage = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						activity.pickLauncher.launch(pickImage);
					} catch (Exception e2) {
						String message = ImageHelper.appContext.getString(R.string.opening_picker_failed) + " (7)";
						String detail = e2.getLocalizedMessage();
						ImageHelper.showToastOnMainThread(activity, message, detail);
					}
				}
				return;
			}
			case (byte) 6: {
				MainActivity activity = this.activity;
				int i = MainActivity.zeroValue;
				// Cases 6, 7 and 8 differ only in the code passed to ImageSaveTask (1, 2 or 3);
				// each call creates a fresh single-thread executor and gives it to the task, so
				// the save runs off the calling thread.
				ExecutorService executor = Executors.newSingleThreadExecutor();
				executor.execute(new ImageSaveTask(activity, executor, (byte) 1));
				return;
			}
			case (byte) 7: {
				MainActivity activity = this.activity;
				int i = MainActivity.zeroValue;
				ExecutorService executor = Executors.newSingleThreadExecutor();
				executor.execute(new ImageSaveTask(activity, executor, (byte) 2));
				return;
			}
			case (byte) 8: {
				MainActivity activity = this.activity;
				int i = MainActivity.zeroValue;
				ExecutorService executor = Executors.newSingleThreadExecutor();
				executor.execute(new ImageSaveTask(activity, executor, (byte) 3));
				return;
			}
			case (byte) 9: {
				this.activity.helperText.setVisibility(View.VISIBLE);
				return;
			}
			case (byte) 10: {
				MainActivity activity = this.activity;
				// Cases 10 and 11 form a pair: 10 shows the loading overlay and sets consumeTouch,
				// and 11 hides the overlay, also hides helperText and clears consumeTouch.
				activity.loadingOverlay.setVisibility(View.VISIBLE);
				activity.consumeTouch = true;
				return;
			}
			case (byte) 11: {
				MainActivity activity = this.activity;
				activity.loadingOverlay.setVisibility(View.GONE);
				activity.helperText.setVisibility(View.GONE);
				activity.consumeTouch = false;
				return;
			}
			case (byte) 12: {
				try {
					// One listener instance, built with this task and code 2, is attached to both
					// the Yes and the No button.
					final DialogClickListener clickListener = new DialogClickListener(this, (byte) 2);
					MainActivity activity = this.activity;
					// Texts come from ImageHelper.appContext while the builder uses the activity;
					// any exception while building or showing is swallowed, so no dialog appears
					// and nothing is reported.
					new AlertDialog.Builder(activity).setMessage(ImageHelper.appContext.getString(R.string.Do_you_want_to_remove_the_ads))
						.setPositiveButton(ImageHelper.appContext.getString(R.string.Yes), clickListener)
						.setNegativeButton(ImageHelper.appContext.getString(R.string.No), clickListener).show();
				} catch (Exception e3) {}
				return;
			}
			case (byte) 13: {
				// Load the stored size presets for the current unit, falling back to the built-in defaults
				MainActivity activity = this.activity;
				// mode is read once; outputUnit 1 is handled alone with the list stored under the
				// maximal key, and both select buttons are toggled together.
				mode = activity.outputUnit;
				if (mode == 1) {
					activity.widthSizesList = ImageHelper.getPrefList("ImageSizesArrayPixel_maximal");
					sizes = activity.widthSizesList;
					// A null list hides both select buttons; a non-empty list shows both, and an
					// empty one hides both.
					if (sizes == null) {
						activity.widthSelectButton.setVisibility(View.GONE);
						activity.heightSelectButton.setVisibility(View.GONE);
					} else {
						showPickerList = sizes.isEmpty();
						view = activity.widthSelectButton;
						if (!showPickerList) {
							view.setVisibility(View.VISIBLE);
							activity.heightSelectButton.setVisibility(View.VISIBLE);
						} else {
							view.setVisibility(View.GONE);
							activity.heightSelectButton.setVisibility(View.GONE);
						}
					}
					// Replaced by an empty list only after the visibility check, so the buttons
					// stay hidden yet widthSizesList is never left null.
					if (activity.widthSizesList == null) {
						activity.widthSizesList = new ArrayList<>();
					}
					activity.updateSizeHint();
				} else {
					// chainMode 0 works with one combined list of width and height pairs in
					// pixelSizesBoth; any other chainMode loads separate widthSizesList and
					// heightSizesList.
					if (activity.chainMode == 0) {
						// Labels are localized once and appended after each size name, for example
						// "A4 " followed by the portrait label.
						String toLabel = ImageHelper.appContext.getString(R.string.sizes_text_portrait);
						String lsLabel = ImageHelper.appContext.getString(R.string.sizes_text_landscape);
						// Each unit reads its own stored list and builds defaults only when none
						// is stored; an outputUnit other than 0, 2, 3 or 4 leaves pixelSizesBoth
						// as it was.
						if (activity.outputUnit == 0) {
							activity.pixelSizesBoth = ImageHelper.getPrefList("ImageSizesArrayPixel_both");
							if (activity.pixelSizesBoth == null) {
								activity.pixelSizesBoth = new ArrayList<>();
								// The first default is added directly to the list; the remaining
								// ones go through SizeListHelper.addSize with an empty label.
								activity.pixelSizesBoth.add(new ImageSize("", 1080, 1080));
								SizeListHelper.addSize("", 1080, 1350, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 1080, 566, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 2560, 1440, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 1600, 2560, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 1536, 2048, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 1200, 1920, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 1200, 1600, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 1152, 1920, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 1080, 1920, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 960, 1280, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 960, 1024, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 904, 1440, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 900, 1600, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 800, 1280, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 770, 1024, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 768, 1366, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 768, 1360, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 768, 1280, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 768, 1024, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 720, 1280, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 720, 1279, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 720, 1152, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 640, 960, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 607, 1080, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 600, 1024, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 600, 960, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 600, 800, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 576, 768, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 540, 960, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 480, 864, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 480, 854, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 480, 800, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 480, 640, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 360, 640, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 320, 480, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 280, 280, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 240, 432, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 240, 400, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 240, 320, activity.pixelSizesBoth);
							}
						}
						if (activity.outputUnit == 2) {
							activity.pixelSizesBoth = ImageHelper.getPrefList("ImageSizesArrayMm_both");
							if (activity.pixelSizesBoth == null) {
								activity.pixelSizesBoth = new ArrayList<>();
								// Each named size is added as a portrait and a landscape entry
								// with width and height swapped, for example A4 as 210 by 297 and
								// then 297 by 210.
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("A4 ", toLabel), 210, 297));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("A4 ", lsLabel), 297, 210));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("A5 ", toLabel), 148, 210));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("A5 ", lsLabel), 210, 148));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("A6 ", toLabel), 105, 148));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("A6 ", lsLabel), 148, 105));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Letter ", toLabel), 215.9f, 279.4f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Letter ", lsLabel), 279.4f, 215.9f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Half Letter ", toLabel), 139.7f, 215.9f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Half Letter ", lsLabel), 215.9f, 139.7f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Legal ", toLabel), 215.9f, 355.6f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Legal ", lsLabel), 355.6f, 215.9f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Junior Legal ", toLabel), 127, 203.2f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Junior Legal ", lsLabel), 203.2f, 127));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Tabloid ", toLabel), 279.4f, 431.8f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Tabloid ", lsLabel), 431.8f, 279.4f));
								// From here the order within each pair flips: the landscape entry
								// comes before the portrait one.
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("9 x 12 ", lsLabel), 118.5f, 88.9f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("9 x 12 ", toLabel), 88.9f, 118.5f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("9 x 13 [10:7] ", lsLabel), 127, 88.9f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("9 x 13 [10:7] ", toLabel), 88.9f, 127));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("9 x 13 [3:2] ", lsLabel), 133.35f, 88.9f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("9 x 13 [3:2] ", toLabel), 88.9f, 133.35f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("10 x 15 ", lsLabel), 152.4f, 101.6f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("10 x 15 ", toLabel), 101.6f, 152.4f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("11 x 15 ", lsLabel), 152.4f, 114.3f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("11 x 15 ", toLabel), 114.3f, 152.4f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("13 x 18 ", lsLabel), 177.8f, 127));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("13 x 18 ", toLabel), 127, 177.8f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("13 x 19 ", lsLabel), 190.5f, 127));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("13 x 19 ", toLabel), 127, 190.5f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("15 x 20 ", lsLabel), 203.2f, 152.4f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("15 x 20 ", toLabel), 152.4f, 203.2f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("20 x 25 ", lsLabel), 254, 203.2f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("20 x 25 ", toLabel), 203.2f, 254));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("20 x 30 ", lsLabel), 304.8f, 203.2f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("20 x 30 ", toLabel), 203.2f, 304.8f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("30 x 40 ", lsLabel), 406.4f, 304.8f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("30 x 40 ", toLabel), 304.8f, 406.4f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("30 x 45 ", lsLabel), 457.2f, 304.8f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("30 x 45 ", toLabel), 304.8f, 457.2f));
							}
						}
						if (activity.outputUnit == 3) {
							activity.pixelSizesBoth = ImageHelper.getPrefList("ImageSizesArrayCm_both");
							if (activity.pixelSizesBoth == null) {
								activity.pixelSizesBoth = new ArrayList<>();
								// Same names and order as the list under the Mm key, each value
								// divided by 10, for example Letter 215.9 by 279.4 becomes 21.59
								// by 27.94.
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("A4 ", toLabel), 21, 29.7f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("A4 ", lsLabel), 29.7f, 21));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("A5 ", toLabel), 14.8f, 21));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("A5 ", lsLabel), 21, 14.8f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("A6 ", toLabel), 10.5f, 14.8f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("A6 ", lsLabel), 14.8f, 10.5f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Letter ", toLabel), 21.59f, 27.94f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Letter ", lsLabel), 27.94f, 21.59f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Half Letter ", toLabel), 13.97f, 21.59f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Half Letter ", lsLabel), 21.59f, 13.97f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Legal ", toLabel), 21.59f, 35.56f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Legal ", lsLabel), 35.56f, 21.59f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Junior Legal ", toLabel), 12.7f, 20.32f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Junior Legal ", lsLabel), 20.32f, 12.7f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Tabloid ", toLabel), 27.94f, 43.18f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Tabloid ", lsLabel), 43.18f, 27.94f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("9 x 12 ", lsLabel), 11.85f, 8.89f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("9 x 12 ", toLabel), 8.89f, 11.85f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("9 x 13 [10:7] ", lsLabel), 12.7f, 8.89f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("9 x 13 [10:7] ", toLabel), 8.89f, 12.7f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("9 x 13 [3:2] ", lsLabel), 13.335f, 8.89f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("9 x 13 [3:2] ", toLabel), 8.89f, 13.335f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("10 x 15 ", lsLabel), 15.24f, 10.16f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("10 x 15 ", toLabel), 10.16f, 15.24f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("11 x 15 ", lsLabel), 15.24f, 11.43f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("11 x 15 ", toLabel), 11.43f, 15.24f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("13 x 18 ", lsLabel), 17.78f, 12.7f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("13 x 18 ", toLabel), 12.7f, 17.78f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("13 x 19 ", lsLabel), 19.05f, 12.7f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("13 x 19 ", toLabel), 12.7f, 19.05f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("15 x 20 ", lsLabel), 20.32f, 15.24f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("15 x 20 ", toLabel), 15.24f, 20.32f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("20 x 25 ", lsLabel), 25.4f, 20.32f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("20 x 25 ", toLabel), 20.32f, 25.4f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("20 x 30 ", lsLabel), 30.48f, 20.32f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("20 x 30 ", toLabel), 20.32f, 30.48f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("30 x 40 ", lsLabel), 40.64f, 30.48f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("30 x 40 ", toLabel), 30.48f, 40.64f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("30 x 45 ", lsLabel), 45.72f, 30.48f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("30 x 45 ", toLabel), 30.48f, 45.72f));
							}
						}
						if (activity.outputUnit == 4) {
							activity.pixelSizesBoth = ImageHelper.getPrefList("ImageSizesArrayInch_both");
							if (activity.pixelSizesBoth == null) {
								activity.pixelSizesBoth = new ArrayList<>();
								// Labeled sizes come first in portrait then landscape order,
								// followed by unlabeled pairs added in both orientations through
								// SizeListHelper.addSize.
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Letter ", toLabel), 8.5f, 11));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Letter ", lsLabel), 11, 8.5f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Half Letter ", toLabel), 5.5f, 8.5f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Half Letter ", lsLabel), 8.5f, 5.5f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Legal ", toLabel), 8.5f, 14));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Legal ", lsLabel), 14, 8.5f));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Junior Legal ", toLabel), 5, 8));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Junior Legal ", lsLabel), 8, 5));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Tabloid ", toLabel), 11, 17));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Tabloid ", lsLabel), 17, 11));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Wallet ", toLabel), 2, 3));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Wallet ", lsLabel), 3, 2));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Enprint ", toLabel), 3.5f, 5));
								activity.pixelSizesBoth.add(new ImageSize(StringFormatter.concat("Enprint ", lsLabel), 5, 3.5f));
								SizeListHelper.addSize("", 3.5f, 5, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 5, 3.5f, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 4, 6, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 6, 4, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 5, 7, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 7, 5, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 6, 8, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 8, 6, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 8, 10, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 10, 8, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 8, 12, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 12, 8, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 10, 12, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 12, 10, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 10, 15, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 15, 10, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 11, 14, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 14, 11, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 11, 17, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 17, 11, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 12, 15, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 15, 12, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 12, 18, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 18, 12, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 16, 20, activity.pixelSizesBoth);
								SizeListHelper.addSize("", 20, 16, activity.pixelSizesBoth);
							}
						}
					} else {
						// Nothing in this branch writes outputUnit, so mode and outputUnit hold
						// the same value for these checks.
						if (mode == 0) {
							activity.widthSizesList = ImageHelper.getPrefList("ImageSizesArrayPixel_single_width");
							activity.heightSizesList = ImageHelper.getPrefList("ImageSizesArrayPixel_single_height");
						}
						if (activity.outputUnit == 2) {
							activity.widthSizesList = ImageHelper.getPrefList("ImageSizesArrayMm_single_width");
							activity.heightSizesList = ImageHelper.getPrefList("ImageSizesArrayMm_single_height");
						}
						if (activity.outputUnit == 3) {
							activity.widthSizesList = ImageHelper.getPrefList("ImageSizesArrayCm_single_width");
							activity.heightSizesList = ImageHelper.getPrefList("ImageSizesArrayCm_single_height");
						}
						if (activity.outputUnit == 4) {
							activity.widthSizesList = ImageHelper.getPrefList("ImageSizesArrayInch_single_width");
							activity.heightSizesList = ImageHelper.getPrefList("ImageSizesArrayInch_single_height");
						}
						// Missing stored lists become empty lists so callers never see null; a
						// unit other than 0, 2, 3 or 4 keeps whatever lists were set before and
						// only replaces a null.
						if (activity.widthSizesList == null) {
							activity.widthSizesList = new ArrayList<>();
						}
						if (activity.heightSizesList == null) {
							activity.heightSizesList = new ArrayList<>();
						}
					}
					// With the combined list both select buttons share one visibility; with
					// separate lists each button follows its own list, null or empty hiding it.
					if (activity.chainMode == 0) {
						sizes = activity.pixelSizesBoth;
						if (sizes == null) {
							activity.widthSelectButton.setVisibility(View.GONE);
							activity.heightSelectButton.setVisibility(View.GONE);
						} else {
							showPickerList = sizes.isEmpty();
							view = activity.widthSelectButton;
							if (!showPickerList) {
								view.setVisibility(View.VISIBLE);
								activity.heightSelectButton.setVisibility(View.VISIBLE);
							} else {
								view.setVisibility(View.GONE);
								activity.heightSelectButton.setVisibility(View.GONE);
							}
						}
					} else {
						sizes = activity.widthSizesList;
						if (sizes == null) {
							activity.widthSelectButton.setVisibility(View.GONE);
						} else {
							showPickerList = sizes.isEmpty();
							view = activity.widthSelectButton;
							if (!showPickerList) {
								view.setVisibility(View.VISIBLE);
							} else {
								view.setVisibility(View.GONE);
							}
						}
						sizes = activity.heightSizesList;
						if (sizes == null) {
							activity.heightSelectButton.setVisibility(View.GONE);
						} else {
							showPickerList = sizes.isEmpty();
							view = activity.heightSelectButton;
							if (!showPickerList) {
								view.setVisibility(View.VISIBLE);
							} else {
								view.setVisibility(View.GONE);
							}
						}
					}
					// Runs after lists and buttons are settled for every unit except 1, which
					// calls it in its own branch.
					activity.updateSizeHint();
				}
				return;
			}
			case (byte) 14: {
				MainActivity activity = this.activity;
				try {
					// Only ShowGrid 2 starts a fade, and only while a bitmap is displayed; any
					// exception here is swallowed.
					int grid = ImageHelper.getPrefInt(0, "ShowGrid");
					if (grid == 2 && activity.displayBitmap != null) {
						// Fade the overlay out from full to zero alpha
						if (activity.zoomAnimator == null) {
							// Built once and kept on the activity, so later runs restart the same
							// animator from 255 and case 16 can cancel it.
							activity.zoomAnimator = ValueAnimator.ofInt(255, 0);
							// 1000 ms from 255 to 0 with a decelerating curve, so most of the drop
							// happens early in the fade.
							activity.zoomAnimator.setDuration(1000);
							activity.zoomAnimator.setInterpolator(new DecelerateInterpolator());
							// AnimatorUpdateHandler is built with this task and code 1 and
							// receives each animated value.
							activity.zoomAnimator.addUpdateListener(new AnimatorUpdateHandler(this, (byte) 1));
						}
						activity.zoomAnimator.start();
					}
				} catch (Exception e) {}
				return;
			}
			case (byte) 15: {
				MainActivity activity = this.activity;
				Handler mainHandler = activity.mainHandler;
				try {
					// Both views are invalidated and marked for a new layout before the follow-up
					// work is queued.
					activity.imageFrame.invalidate();
					activity.imageFrame.forceLayout();
					activity.backgroundImageView.invalidate();
					activity.backgroundImageView.forceLayout();
					// TaskRunner code 20 is posted with a 1 ms delay, so it runs from a later
					// message of the main handler rather than inline.
					mainHandler.postDelayed(new TaskRunner(this, (byte) 20), 1);
					// When already on the UI thread, case 16 runs inline and removes any pending
					// hideMessageRunnable before it is posted again below, so the hide moves to
					// 2000 ms from now.
					activity.runOnUiThread(new UiActionTask(activity, (byte) 16));
					if (activity.hideMessageRunnable != null) {
						mainHandler.postDelayed(activity.hideMessageRunnable, 2000);
					}
				} catch (Exception e) {}
				return;
			}
			case (byte) 16: {
				MainActivity activity = this.activity;
				try {
					if (activity.hideMessageRunnable != null) {
						// Removes any queued hideMessageRunnable; case 15 posts it again after
						// calling this case.
						activity.mainHandler.removeCallbacks(activity.hideMessageRunnable);
					}
					if (activity.displayBitmap != null) {
						// ShowGrid 0 hides the background image with alpha 0; any other value
						// stops a running fade from case 14 and shows the image at full alpha 255.
						if (ImageHelper.getPrefInt(0, "ShowGrid") == 0) {
							activity.backgroundImageView.setImageAlpha(0);
						} else {
							if (activity.zoomAnimator != null) {
								activity.zoomAnimator.cancel();
							}
							activity.backgroundImageView.setImageAlpha(255);
						}
					}
				} catch (Exception e) {}
				return;
			}
			case (byte) 17: {
				MainActivity activity = this.activity;
				// The banner loads only when the AppLovin SDK reports initialized and the view
				// exists.
				if (AppLovinSdk.getInstance(activity).isInitialized()
					&& activity.bannerAdView != null) {
					activity.bannerAdView.loadAd();
					return;
				}
				// Retry once the SDK is ready
				activity.mainHandler.postDelayed(new DispatchRunnable(this, (byte) 20), 2000);
				return;
			}
			case (byte) 18: {
				MainActivity activity = this.activity;
				// Without an interstitial object nothing happens and nothing is retried; with one,
				// an uninitialized SDK schedules DispatchRunnable code 21 after 2000 ms.
				if (activity.interstitialAd != null) {
					if (AppLovinSdk.getInstance(activity).isInitialized()) {
						activity.interstitialAd.loadAd();
					} else {
						activity.mainHandler.postDelayed(new DispatchRunnable(this, (byte) 21), 2000);
					}
				}
				return;
			}
			case (byte) 19: {
				MainActivity activity = this.activity;
				int i = MainActivity.zeroValue;
				// Runs the review counter of case 2 on the UI thread.
				activity.runOnUiThread(new UiActionTask(activity, (byte) 2));
				return;
			}
			default: {
				MainActivity activity = this.activity;
				int i = MainActivity.zeroValue;
				// Every code without its own case shows the ad-removal dialog of case 12 on the UI
				// thread.
				activity.runOnUiThread(new UiActionTask(activity, (byte) 12));
			}
		}
	}
}
