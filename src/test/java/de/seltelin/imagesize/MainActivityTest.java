/*
 * Robolectric tests of MainActivity's input side: starting empty, loading from the picker, the
 * camera or a share intent, failed loads, the back button and the busy overlay. It also holds
 * static helpers that the output tests import: start and startWithImage build the activity,
 * jpegUri writes a red JPEG and returns its FileProvider uri, waitFor polls the main looper for
 * worker results, and tap sends a touch through the window. The FileProvider root cache is cleared
 * by reflection before each test. Loading tests wait for both sourceBitmap and the size label
 * before checking anything.
 */
package de.seltelin.imagesize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** FileProvider keeps its roots in a static cache, which outlives the test's own folders. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        clearFileProviderCache();
    }

    /**
     * Reads FileProvider's private static sCache map by reflection and empties it; if the field
     * name differs, getDeclaredField throws and the test fails in setup.
     */
    public static void clearFileProviderCache() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper until the condition holds; worker threads post their results there. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds, each advancing the looper clock by 50 ms and sleeping 20 ms of real
        // time so worker threads get to post; that is 10 s of looper time and about 4 s of sleep.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // A last idle runs anything posted after the final check, then the condition must hold or
        // the test fails.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /**
     * Taps the view at its centre through its window, as a finger does, after checking that the centre
     * shows; a list's item click comes 125 ms later.
     */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates is the location plus half the size, e.g. a 100 x 40
        // view at (20, 300) is tapped at (70, 320).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        // A screen shows a frame before the finger lands (Robolectric draws none), so running scrolls settle first.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        Rect visible = new Rect();
        // Fails when the view is hidden or its visible part does not contain the centre, so a
        // covered or scrolled-away view is never tapped.
        assertTrue(view.isShown() && view.getGlobalVisibleRect(visible) && visible.contains((int) x, (int) y));
        long now = SystemClock.uptimeMillis();
        // Down and up share one down time, and the up's event time is 50 ms later.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advancing 200 ms of looper time lets the click, including a list item click 125 ms
        // later, run before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** A JPEG of the given size in the folder the app's FileProvider serves, as a content uri. */
    static Uri jpegUri(int width, int height) throws Exception {
        // The file lives in the app's external Pictures folder, which the provider serves; the
        // name holds the size, so the same size overwrites the same file.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "test_" + width + "x" + height + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Solid red, so render tests can tell image pixels from background pixels.
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The authority must match the app's provider; the output tests check shared uris against
        // the same string.
        return FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "de.seltelin.imagesize.provider", file);
    }

    static Intent shareIntent(Uri uri) {
        // The same shape a gallery's Share sends: ACTION_SEND with the image uri in EXTRA_STREAM.
        return new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri);
    }

    static MainActivity start() {
        // Permissions are granted before the activity is built, since setup runs its create, start
        // and resume steps at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_MEDIA_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted during startup before the test looks at views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static ActivityController<MainActivity> controllerWithImage(int width, int height) throws Exception {
        // The shared image is the launch intent, so loading starts with the activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, shareIntent(jpegUri(width, height)));
        // Only image reading is granted on this path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MainActivity activity = controller.setup().get();
        // The window gets focus before the wait, as after newIntent below; the wait then covers
        // the worker load of sourceBitmap and the size label.
        controller.windowFocusChanged(true);
        waitFor(() -> activity.sourceBitmap != null && !activity.fileNameLabel.getText().toString().isEmpty());
        return controller;
    }

    static MainActivity startWithImage(int width, int height) throws Exception {
        return controllerWithImage(width, height).get();
    }

    @Test
    public void startShowsTheOpenHintAndTheUnitButtons() {
        MainActivity activity = start();
        assertEquals("px", activity.pixelButton.getText().toString());
        assertEquals("mm", activity.mmButton.getText().toString());
        assertEquals("cm", activity.cmButton.getText().toString());
        assertEquals("inch", activity.inchButton.getText().toString());
        assertTrue(activity.maximalButton.getText().toString().startsWith("\u2264"));
        // The frame shows even with no image, with the open hint inside it.
        assertEquals(View.VISIBLE, activity.imageFrame.getVisibility());
        View hint = activity.findViewById(2131362073);
        assertTrue(hint.isShown());
        assertNull(activity.sourceBitmap);
        // Nothing loads at start, so the busy overlay stays gone.
        assertEquals(View.GONE, activity.loadingOverlay.getVisibility());
    }

    @Test
    public void photoPickerResultLoadsTheImageAndShowsItsSizeAndDpi() throws Exception {
        MainActivity activity = start();
        // A single ACTION_DOWN at (5, 5) on that view is dispatched, and the test expects that
        // alone, once the looper runs, to open the picker.
        activity.findViewById(2131362074).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("tapping the empty image opens the picker", request);
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        // Creates the file behind the result uri; its bytes are edited below before the result is
        // delivered, so the app reads the edited file.
        Uri picked = jpegUri(400, 300);
        // The JFIF header gives the density in dots per centimetre: 118 per cm is 300 dpi.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "test_400x300.jpg");
        byte[] bytes = Files.readAllBytes(file.toPath());
        // Finds the JFIF APP0 identifier; after it come the version at +5 and +6, the density unit
        // at +7, and the X and Y densities as big-endian 16-bit values at +8..+9 and +10..+11.
        int jfif = new String(bytes, StandardCharsets.ISO_8859_1).indexOf("JFIF\0");
        // Unit 2 means dots per centimetre in JFIF.
        bytes[jfif + 7] = 2;
        bytes[jfif + 9] = 118;
        bytes[jfif + 11] = 118;
        // Zero high bytes make each density exactly 118, and 118 × 2.54 = 299.72, which is
        // expected to show as 300 dpi.
        bytes[jfif + 8] = bytes[jfif + 10] = 0;
        Files.write(file.toPath(), bytes);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor(() -> activity.sourceBitmap != null && !activity.fileNameLabel.getText().toString().isEmpty());
        assertEquals(400, activity.sourceBitmap.getWidth());
        assertEquals(300, activity.sourceBitmap.getHeight());
        // The on-screen copy is at most maxSmallSizePixels wide, while sourceBitmap keeps the full
        // 400 x 300.
        assertTrue(activity.displayBitmap.getWidth() <= activity.maxSmallSizePixels);
        assertEquals("400 x 300", activity.fileNameLabel.getText().toString());
        String dateAndDpi = activity.fileDateLabel.getText().toString();
        assertTrue(dateAndDpi, dateAndDpi.endsWith("300 dpi"));
        assertFalse(activity.fileSizeLabel.getText().toString().isEmpty());
    }

    @Test
    public void cameraWritesIntoAProviderUriAndTheCapturedFileLoads() throws Exception {
        MainActivity activity = start();
        activity.onClickCamera(null);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        // The camera is handed a content uri from the app's own provider to write into.
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals("de.seltelin.imagesize.provider", output.getAuthority());
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // Plays the camera app: writes a 200 x 100 JPEG to capturePath, the file behind that uri,
        // before the result arrives.
        try (FileOutputStream out = new FileOutputStream(activity.capturePath)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent; the app has to load from the file it named.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        waitFor(() -> activity.sourceBitmap != null && !activity.fileNameLabel.getText().toString().isEmpty());
        assertEquals("200 x 100", activity.fileNameLabel.getText().toString());
    }

    @Test
    public void sharedImageLoadsAtStartAndThroughOnNewIntent() throws Exception {
        ActivityController<MainActivity> controller = controllerWithImage(300, 200);
        MainActivity activity = controller.get();
        assertEquals("300 x 200", activity.fileNameLabel.getText().toString());
        // A second share arrives while the activity runs, and its 120 x 240 image must replace the
        // first.
        controller.newIntent(shareIntent(jpegUri(120, 240)));
        controller.windowFocusChanged(true);
        waitFor(() -> "120 x 240".equals(activity.fileNameLabel.getText().toString()));
        assertEquals(120, activity.sourceBitmap.getWidth());
    }

    @Test
    public void unreadableOrVanishedImageShowsTheErrorInsteadOfCrashing() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File broken = new File(dir, "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("no image".getBytes());
        }
        Uri vanished = jpegUri(40, 30);
        new File(dir, "test_40x30.jpg").delete();
        // Two failing inputs: a file whose bytes are plain text, and a uri whose file was deleted
        // after the uri was made.
        for (Uri uri : new Uri[] {FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "de.seltelin.imagesize.provider", broken), vanished}) {
            // Each input gets a fresh activity launched with it.
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, shareIntent(uri));
            MainActivity activity = controller.setup().get();
            controller.windowFocusChanged(true);
            // The error dialog comes after the worker fails, so waitFor polls for it.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView message = dialog.findViewById(android.R.id.message);
            assertEquals(activity.getString(R.string.image_unreadable), message.getText().toString());
            assertNull(activity.sourceBitmap);
            assertEquals(View.GONE, activity.spinner.getVisibility());
            // Dismissed so that the next round's wait cannot pass on this dialog still showing.
            dialog.dismiss();
        }
    }

    @Test
    public void backClosesThePopupFirstThenAsksBeforeLeaving() {
        MainActivity activity = start();
        // The size popup is opened directly; the first back only closes it.
        activity.sizePopupLayout.setVisibility(View.VISIBLE);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, activity.sizePopupLayout.getVisibility());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The second back shows a confirm dialog instead of finishing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void busyOverlayBlocksTouchesWhileSavingAndGoesAwayAfter() throws Exception {
        MainActivity activity = startWithImage(300, 200);
        // The image's last touch time before the save; the blocked touch below must leave it
        // unchanged.
        long before = activity.touchDownTime;
        activity.onClickSave(null);
        // The save runs on a worker; its UI steps wait on the main looper, so the overlay is up now.
        assertTrue(activity.consumeTouch);
        assertEquals(View.VISIBLE, activity.loadingOverlay.getVisibility());
        int[] at = new int[2];
        activity.imageView.getLocationInWindow(at);
        // A down event aimed at the image centre but sent to the activity, so the activity's own
        // touch handling decides where it goes.
        MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                at[0] + activity.imageView.getWidth() / 2f, at[1] + activity.imageView.getHeight() / 2f, 0);
        // A return of true means the activity consumed the touch.
        assertTrue(activity.dispatchTouchEvent(down));
        assertEquals("the touch never reached the image", before, activity.touchDownTime);
        // Both flags must clear once the worker's save ends.
        waitFor(() -> !activity.consumeTouch && activity.loadingOverlay.getVisibility() == View.GONE);
    }
}
