/*
 * Robolectric tests of SettingsActivity that check each control writes its preference and that
 * MainActivity or ImageHelper read it back. Each test opens a fresh settings screen with open and
 * acts on a view directly or through a seek bar's listener. It then reads the stored value through
 * ImageHelper or checks a label's text. Results from other screens are simulated with
 * receiveResult, and the billing test polls for the error dialog posted from the billing client's
 * own thread.
 */
package de.seltelin.imagesize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;


import java.io.File;
import java.nio.file.Files;

import lib.folderpicker.FolderPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ImageHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static SettingsActivity open() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Idles the main looper after setup so posted view updates are done before any check.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void drag(SeekBar bar, int progress) {
        // setProgress alone does not end a drag; calling the listener's start and stop tracking
        // mimics the finger lifting, after which the test expects the value stored.
        bar.setProgress(progress);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        listener.onStopTrackingTouch(bar);
    }

    @Test
    public void sizeInFileNameSwitchedOffLeavesTheSizeOutOfTheSavedName() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // By default the name for a 4 x 3 bitmap contains the size part, which starts with "_(".
        assertTrue(main.buildFileName(bitmap).contains("_("));
        SettingsActivity activity = open();
        activity.sizeInFilenameSwitch.performClick();
        // The same main activity then builds a name without it, so buildFileName reads the setting
        // at each call.
        assertFalse(main.buildFileName(bitmap).contains("_("));
    }

    @Test
    public void releasedSlidersStoreThePrintCorrectionAndTheJpegQuality() {
        SettingsActivity activity = open();
        // Quality 93 is the default before any drag.
        assertEquals(93, ImageHelper.getJpegQuality());
        drag(activity.qualitySeekBar, 0);
        // Slider position 0 stores quality 60 while the label reads 30%, and the test pins both
        // values.
        assertEquals(60, ImageHelper.getJpegQuality());
        assertEquals("JPEG quality: 30%", activity.qualityLabel.getText().toString());
        drag(activity.findViewById(R.id.printCorrectionSeekBar), 75);
        // Position 75 stores a correction of 5, shown as 105.0%.
        assertEquals(5f, ImageHelper.getPrintCorrection(), 0.001f);
        assertEquals("Print size correction: 105.0%", activity.sizeLabel.getText().toString());
    }

    @Test
    public void pickedFolderIsKeptOnlyWhenItExists() throws Exception {
        SettingsActivity activity = open();
        activity.onClickChangeOutputDirectory(null);
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(FolderPicker.class.getName(), request.getComponent().getClassName());

        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing");
        // The picker returns the path in the "data" extra; a folder that does not exist leaves
        // AppPhotoPathSet false.
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("data", missing.getAbsolutePath()));
        assertFalse(ImageHelper.getPrefBoolean("AppPhotoPathSet", false));

        File folder = Files.createTempDirectory("photos").toFile();
        activity.onClickChangeOutputDirectory(null);
        request = shadow.getNextStartedActivityForResult().intent;
        // An existing temp folder is accepted and becomes the photo directory shown in
        // versionLabel.
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("data", folder.getAbsolutePath()));
        assertEquals(folder.getAbsolutePath(), ImageHelper.getPhotoDirectory().getAbsolutePath());
        assertEquals("Save to: " + folder.getAbsolutePath(), activity.versionLabel.getText().toString());
    }

    @Test
    public void exifWarningShowsWithLimitedPhotoAccessAndOpensItsDialog() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting only user-selected photo access before the screen opens is what makes the EXIF
        // warning show.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        SettingsActivity activity = open();
        assertEquals(View.VISIBLE, activity.exifWarningButton.getVisibility());

        activity.exifWarningButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Manage access", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());

        activity.copyExifSwitch.performClick();
        // The read's default of true means false here proves the switch wrote it, and turning EXIF
        // copying off also hides the warning.
        assertFalse(ImageHelper.getPrefBoolean("CopyExifData", true));
        assertEquals(View.GONE, activity.exifWarningButton.getVisibility());
    }

    @Test
    public void keepOriginalNameHidesTheNameOptionsAndTheNewPickerHidesKeepName() {
        SettingsActivity activity = open();
        // Android 14 and later with the new photo picker (the default): keep-name is hidden.
        assertEquals(View.GONE, activity.keepOriginalNameSwitch.getVisibility());
        activity.newPhotoPickerSwitch.performClick();
        // Each read in this test uses the opposite default, so a pass proves the value was
        // written.
        assertFalse(ImageHelper.getPrefBoolean("Setting_NewPhotoPicker", true));
        assertEquals(View.VISIBLE, activity.keepOriginalNameSwitch.getVisibility());

        activity.keepOriginalNameSwitch.performClick();
        assertTrue(ImageHelper.getPrefBoolean("Setting_KeepOriginalFileName", false));
        assertEquals(View.GONE, activity.filenameOptionsLayout.getVisibility());

        // Turning the new picker back on also resets keep-name to false and shows the name options
        // again.
        activity.newPhotoPickerSwitch.performClick();
        assertFalse(ImageHelper.getPrefBoolean("Setting_KeepOriginalFileName", true));
        assertEquals(View.VISIBLE, activity.filenameOptionsLayout.getVisibility());
    }

    @Test
    public void gridButtonsStoreTheModeAndHighlightTheChosenOne() {
        SettingsActivity activity = open();
        activity.gridTimerButton.performClick();
        // The timer mode is stored as 2 under ShowGrid.
        assertEquals(2, ImageHelper.getPrefInt(0, "ShowGrid"));
        int selected = activity.getColor(R.color.alert_title_color_default);
        // The chosen button takes the title colour while the others keep the default button
        // colour.
        assertEquals(selected, ((ColorDrawable) activity.gridTimerButton.getBackground()).getColor());
        assertEquals(activity.getColor(R.color.button_background_default), ((ColorDrawable) activity.gridOffButton.getBackground()).getColor());
    }

    @Test
    public void buyingWithTheUnavailableBillingServiceShowsTheProblemAndStaysUnpaid() throws InterruptedException {
        SettingsActivity activity = open();
        activity.buttonIapRemoveAdsClicked(null);
        // The real client retries its connection on a thread of its own before it answers.
        android.app.AlertDialog dialog = null;
        // Polls up to 150 times with 100 ms sleeps, about 15 s, idling the looper each round so
        // the dialog posted from the billing thread appears.
        for (int i = 0; i < 150 && dialog == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.producto_no_valido), shadowOf(dialog).getMessage().toString());
        // The failed purchase leaves the ads flag unset.
        assertFalse(ImageHelper.isAdsRemoved());
    }

    @Test
    public void purchaseStateBroadcastHidesTheAdsOncePaid() {
        SettingsActivity activity = open();
        assertEquals(View.VISIBLE, activity.adContainer.getVisibility());
        // Paid state set by the test itself.
        ImageHelper.setPrefBoolean("de.seltelin.imagesize.removeads", true);
        // The CheckIapState notification makes the open screen re-read the paid flag, and the idle
        // delivers it.
        ImageHelper.sendNotification(0, "CheckIapState");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.adContainer.getVisibility());
    }

    @Test
    public void aboutOpensTheAboutScreen() {
        SettingsActivity activity = open();
        activity.onClickAbout(null);
        // About is started for a result, so it appears among the started-for-result intents.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
    }
}
