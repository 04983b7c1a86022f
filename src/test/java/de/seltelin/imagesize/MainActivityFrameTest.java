/*
 * Checks the main screen's image frame and size controls under Robolectric, starting from a 400 by
 * 300 image or a shared PNG. Synthetic touch events go through onTouch, and their effect is read
 * back from the image matrix. Size input goes through setText, which runs the inputs' filters, and
 * then through the commit methods. Presets persist in preferences and are checked again in a
 * second activity, while rotation, background colour and transparency are followed through to the
 * bitmaps and the stored settings.
 */
package de.seltelin.imagesize;

import static de.seltelin.imagesize.MainActivityTest.startWithImage;
import static de.seltelin.imagesize.MainActivityTest.tap;
import static de.seltelin.imagesize.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ImageHelper;
import unnamed.ImageSize;
import unnamed.SizeListAdapter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityFrameTest {

    /**
     * Runs before each test, so FileProvider roots cached in an earlier test do not carry over.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        MainActivityTest.clearFileProviderCache();
    }

    static MotionEvent touch(int action, float x, float y) {
        // Down time and event time are both zero and there is no meta state; only the action and
        // position vary.
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    static float[] values(Matrix matrix) {
        // Android matrices hold nine values row by row, so index 2 is the horizontal translation
        // that the drag test compares.
        float[] v = new float[9];
        matrix.getValues(v);
        return v;
    }

    @Test
    public void dragPansPastTheThresholdAndATripleTapRecentres() throws Exception {
        MainActivity activity = startWithImage(400, 300);
        float[] centred = values(activity.imageMatrix);
        activity.onTouch(activity.imageView, touch(MotionEvent.ACTION_DOWN, 50, 50));
        activity.onTouch(activity.imageView, touch(MotionEvent.ACTION_MOVE, 55, 50));
        assertEquals("5 px is below the drag threshold", centred[2], values(activity.imageMatrix)[2], 0.01f);
        activity.onTouch(activity.imageView, touch(MotionEvent.ACTION_MOVE, 70, 50));
        activity.onTouch(activity.imageView, touch(MotionEvent.ACTION_MOVE, 100, 50));
        activity.onTouch(activity.imageView, touch(MotionEvent.ACTION_UP, 100, 50));
        // Worked trace: the finger goes down at x 50, and a move to 55 leaves the image still.
        // Moves to 70 and then 100 shift it by 30, not the 50 measured from the down point, so the
        // first 20 px that take the drag past the threshold are not applied.
        assertEquals(centred[2] + 30, values(activity.imageMatrix)[2], 0.01f);
        // Three taps at one spot, each a down and an up, bring the translation back to the centred
        // value within half a pixel.
        for (int i = 0; i < 3; i++) {
            activity.onTouch(activity.imageView, touch(MotionEvent.ACTION_DOWN, 10, 10));
            activity.onTouch(activity.imageView, touch(MotionEvent.ACTION_UP, 10, 10));
        }
        assertEquals(centred[2], values(activity.imageMatrix)[2], 0.5f);
    }

    @Test
    public void gridFollowsTheShowGridSetting() throws Exception {
        // The helper's context is set by hand because the preference is written before any
        // activity exists.
        ImageHelper.appContext = org.robolectric.RuntimeEnvironment.getApplication();
        ImageHelper.setPrefInt(1, "ShowGrid");
        MainActivity activity = startWithImage(400, 300);
        waitFor(() -> activity.backgroundImageView.getDrawable() != null);
        assertEquals(255, activity.backgroundImageView.getImageAlpha());
        ImageHelper.setPrefInt(0, "ShowGrid");
        // After the setting is turned off, it is a touch down that makes the activity apply it:
        // the grid image's alpha drops from 255 to 0.
        activity.onTouch(activity.imageView, touch(MotionEvent.ACTION_DOWN, 10, 10));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.backgroundImageView.getImageAlpha());
    }

    @Test
    public void eachUnitKeepsItsOwnValues() throws Exception {
        MainActivity activity = startWithImage(400, 300);
        activity.widthInput.setText("2000");
        activity.commitWidthInput();
        // Switching to millimetres stores output unit 2 and shows that unit's own pair, 152.4 by
        // 101.6.
        activity.onClickMm(null);
        assertEquals(2, ImageHelper.getPrefInt(0, "OutputUnit"));
        assertEquals("152.4", activity.widthInput.getText().toString());
        assertEquals("101.6", activity.heightInput.getText().toString());
        // Back in pixels, the committed 2000 reappears, so the unit switch did not overwrite the
        // pixel values.
        activity.onClickPixel(null);
        assertEquals("2000", activity.widthInput.getText().toString());
        // Maximal pixels has its own width too, and this mode hides the size button row.
        activity.onClickMaximalPixel(null);
        assertEquals("3000", activity.widthInput.getText().toString());
        assertEquals(View.GONE, activity.sizeButtonsLayout.getVisibility());
    }

    @Test
    public void typedSizesAreCheckedAndAnEmptyValueBecomesTheMinimum() throws Exception {
        MainActivity activity = startWithImage(400, 300);
        activity.onClickPixel(null);
        activity.widthInput.setText("1200");
        // setText passes through the input's filters, which is why the rejected text leaves the
        // earlier 1200 in place.
        activity.widthInput.setText("99999");
        assertEquals("a size over the limit is refused", "1200", activity.widthInput.getText().toString());
        activity.heightInput.setText("");
        activity.commitHeightInput();
        assertEquals("10", activity.heightInput.getText().toString());
        activity.onClickMm(null);
        activity.widthInput.setText("12.34");
        // In millimetres two decimals are accepted and a third is refused, so 12.345 leaves 12.34.
        activity.widthInput.setText("12.345");
        assertEquals("12.34", activity.widthInput.getText().toString());
    }

    @Test
    public void chainKeepsTheImageAspectAndSwapExchangesTheSides() throws Exception {
        MainActivity activity = startWithImage(400, 300);
        activity.onClickPixel(null);
        activity.widthInput.setText("640");
        activity.heightInput.setText("480");
        activity.commitHeightInput();
        activity.onClickExchangeSize(null);
        assertEquals("480", activity.widthInput.getText().toString());
        assertEquals("640", activity.heightInput.getText().toString());
        activity.widthInput.requestFocus();
        activity.onClickChain(null);
        activity.widthInput.setText("800");
        activity.commitWidthInput();
        // Worked case: with the chain on, a width of 800 gives 600 = 800 × 300 / 400, the image's
        // own aspect. The 480 by 640 pair shown before would have given about 1067.
        assertEquals("600", activity.heightInput.getText().toString());
    }

    @Test
    public void aPresetAddedInMaximalPixelsIsListedAfterARestart() throws Exception {
        MainActivity activity = startWithImage(400, 300);
        tap(activity.maximalButton);
        // "\u2264 px" starts with no list, so its list button is hidden and only Add can save a preset.
        assertEquals(View.GONE, activity.widthSelectButton.getVisibility());
        activity.widthInput.setText("777");
        activity.commitWidthInput();
        tap(activity.findViewById(R.id.addSizeButton));
        assertEquals(777f, ((ImageSize) activity.widthSizesList.get(0)).width, 0f);

        // A second activity with no image reads the preset lists back from preferences, which is
        // why the list button is now shown.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, again.widthSelectButton.getVisibility());
        tap(again.widthSelectButton);
        assertEquals(View.VISIBLE, again.sizePopupLayout.getVisibility());
        ListView list = again.findViewById(2131362121);
        assertEquals(1, list.getAdapter().getCount());
        // Picking it fills the input.
        tap(list.getChildAt(0).findViewById(R.id.sizeItemName));
        assertEquals("777", again.widthInput.getText().toString());
        assertEquals(View.GONE, again.sizePopupLayout.getVisibility());

        // Rename and delete go through the row buttons, the app's broadcast and the confirmation.
        tap(again.widthSelectButton);
        tap(list.getChildAt(0).findViewById(R.id.sizeItemRename));
        androidx.appcompat.app.AlertDialog rename = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((SizeListAdapter) list.getAdapter()).renameInput.setText("Poster");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Advances the clock by 100 ms, so the rename has reached both the stored list and the
        // open row before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Poster", ((ImageSize) again.widthSizesList.get(0)).name);
        // The open list shows the new name at once.
        assertEquals("Poster", ((TextView) list.getChildAt(0).findViewById(R.id.sizeItemName)).getText().toString());
        tap(list.getChildAt(0).findViewById(R.id.sizeItemDelete));
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting the only preset leaves the maximal-pixel list in preferences empty.
        assertTrue(ImageHelper.getPrefList("ImageSizesArrayPixel_maximal").isEmpty());
    }

    @Test
    public void rotateRightTurnsBothBitmapsAndTheSize() throws Exception {
        MainActivity activity = startWithImage(400, 300);
        activity.onClickRotateRight(null);
        // Rotation completes behind the loading overlay, so the test waits for both the new source
        // width and the overlay to close.
        waitFor(() -> activity.sourceBitmap.getWidth() == 300 && activity.loadingOverlay.getVisibility() == View.GONE);
        assertEquals(400, activity.sourceBitmap.getHeight());
        assertEquals(300f, activity.currentSize.width, 0f);
        // The 400 by 300 source becomes 300 by 400, the current width follows to 300, and the
        // display bitmap turns portrait as well.
        assertEquals(activity.displayBitmap.getWidth() < activity.displayBitmap.getHeight(), true);
    }

    @Test
    public void chosenBackgroundColourFillsTheFrameAndIsStored() throws Exception {
        MainActivity activity = startWithImage(400, 300);
        activity.onClickChangeBackground(null);
        // Idling lets the fragment transaction commit, so the colour picker can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("color-picker-dialog") != null);
        // Calls the picker's callback directly as if blue had been chosen; the colour is then
        // stored and set as the frame's background.
        activity.onColorSelected(0, Color.BLUE);
        assertEquals(Color.BLUE, ImageHelper.getPrefInt(-1, "Backgroundcolor"));
        assertEquals(Color.BLUE, ((ColorDrawable) activity.imageFrame.getBackground()).getColor());
        assertNotEquals(View.VISIBLE, activity.backgroundText.getVisibility());
    }

    @Test
    public void aPngSourceKeptAsPngShowsTheTransparentMode() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "clear.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A new ARGB_8888 bitmap starts fully transparent, so every pixel of the written PNG
            // has alpha 0.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The content uri comes from FileProvider under the app's provider authority and reaches
        // the activity through MainActivityTest's share intent.
        Uri uri = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "de.seltelin.imagesize.provider", png);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, MainActivityTest.shareIntent(uri));
        MainActivity activity = controller.setup().get();
        // The activity is given window focus, after which the test waits for the image to load and
        // the transparent-mode label to appear.
        controller.windowFocusChanged(true);
        waitFor(() -> activity.sourceBitmap != null && activity.backgroundText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.backgroundIcon.getVisibility());
        // The frame state is captured before rendering; pixel (0,0) of the result keeps alpha 0,
        // so transparency survives the output.
        activity.captureFrameState();
        assertEquals(0, Color.alpha(activity.renderResult(false).getPixel(0, 0)));
    }
}
