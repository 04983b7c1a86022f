/*
 * Robolectric tests of what MainActivity produces from a loaded image: the rendered bitmap, saved
 * JPEG files, the shared file, the print job and the file-size labels. Most tests load a red JPEG
 * with the helpers of MainActivityTest and switch to pixel units with setPixels. They then start
 * an output action and poll the main looper until consumeTouch is false again, which they take as
 * the end of the worker's job. Saved results are checked by listing the photo directory and
 * decoding the one file there. Two nested classes stand in for platform services: a content
 * provider that answers media-store queries with one file path, and a PrintManager shadow that
 * captures the print adapter.
 */
package de.seltelin.imagesize;

import static de.seltelin.imagesize.MainActivityTest.startWithImage;
import static de.seltelin.imagesize.MainActivityTest.tap;
import static de.seltelin.imagesize.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.Looper;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import helpers.PrintAdapter;

import unnamed.ImageHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityOutputTest {

    /**
     * These tests also serve images through the app's FileProvider, so the cached roots are
     * dropped before each one through the shared reflection helper.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        MainActivityTest.clearFileProviderCache();
    }

    /**
     * Switches to pixel units, fills both text fields and commits only after the height is in
     * place, so the activity applies the entered pair; for example "300" and "200" give the 300 x
     * 200 outputs checked below.
     */
    static void setPixels(MainActivity activity, String width, String height) {
        activity.onClickPixel(null);
        activity.widthInput.setText(width);
        activity.heightInput.setText(height);
        activity.commitHeightInput();
    }

    @Test
    public void renderDrawsTheFrameAtTheEnteredSizeWithTheBackgroundOutsideTheImage() throws Exception {
        // A 1200 x 800 image in a 300 x 300 frame: at the cover scale the 800 px height fills the
        // frame and the sides are cut off.
        MainActivity activity = startWithImage(1200, 800);
        setPixels(activity, "300", "300");
        // The chosen background colour fills whatever part of the frame the image does not cover.
        activity.onColorSelected(0, Color.BLUE);
        // Zoomed out to half the cover scale, the frame shows background above and below the image.
        activity.imageMatrix.postScale(0.5f, 0.5f, activity.imageFrame.getLayoutParams().width / 2f,
                activity.imageFrame.getLayoutParams().height / 2f);
        // The zoomed matrix is captured before rendering, so renderResult works from the halved
        // scale.
        activity.captureFrameState();
        Bitmap result = activity.renderResult(true);
        assertEquals(300, result.getWidth());
        assertEquals(300, result.getHeight());
        // Halving about the centre leaves the image in a band from about a quarter to three
        // quarters of the height, so y = 2 falls in the blue band above it while the centre stays
        // red; the red channel is checked above 240 rather than at 255 because the JPEG is lossy.
        assertEquals(Color.BLUE, result.getPixel(150, 2));
        assertTrue(Color.red(result.getPixel(150, 150)) > 240);
    }

    @Test
    public void saveWritesTheEnteredSizeIntoThePhotoFolderWithTheSizeInItsName() throws Exception {
        MainActivity activity = startWithImage(1200, 800);
        setPixels(activity, "300", "200");
        activity.onClickSave(null);
        // Save runs on a worker, and consumeTouch dropping back to false is the signal these tests
        // use for its end.
        waitFor(() -> !activity.consumeTouch);
        File[] files = ImageHelper.getPhotoDirectory().listFiles();
        assertEquals(1, files.length);
        // The name passed as the assertion message shows what was written if the
        // _(width_x_height_px) suffix is missing.
        assertTrue(files[0].getName(), files[0].getName().endsWith("_(300_x_200_px).jpg"));
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(300, saved.getWidth());
        assertEquals(200, saved.getHeight());
    }

    @Test
    public void aSizeChangeWhileTheEstimateRunsIsEstimatedNextAndSaved() throws Exception {
        MainActivity activity = startWithImage(1200, 900);
        // The estimate for the loaded image must end first, so the one started below begins from
        // an idle state.
        waitFor(() -> !activity.isRendering);
        // A 6000 x 4500 output keeps the estimate busy long enough for a second size to arrive
        // while it runs; after 300 ms of looper time it is expected to have started.
        setPixels(activity, "6000", "4500");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(activity.isRendering);
        // This size arrives mid-estimate and is expected to be estimated after the first ends, so
        // the wait below lasts until the spinner hides after both.
        setPixels(activity, "400", "300");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> !activity.isRendering && activity.spinner.getVisibility() == View.GONE);
        activity.onClickSave(null);
        waitFor(() -> !activity.consumeTouch);
        File[] files = ImageHelper.getPhotoDirectory().listFiles();
        assertEquals(1, files.length);
        // The saved width is the later size, 400, not 6000.
        assertEquals(400, BitmapFactory.decodeFile(files[0].getPath()).getWidth());
    }

    /** The media store as the old picker hands an image in: the row's _data names the file, which the app reads. */
    public static class MediaStoreImages extends ContentProvider {
        /**
         * Set by the test before the provider is registered; every query reads it, so it must be
         * non-null by then.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the uri, projection, selection and order and answers a single row whose only
            // column, _data, holds the file's path.
            MatrixCursor row = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            row.addRow(new Object[] {file.getPath()});
            return row;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not used by these tests: insert returns null, and delete and update
            // report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void saveCanKeepTheOriginalNameAndWritesTheDpiWithoutCopiedExif() throws Exception {
        MainActivity activity = MainActivityTest.start();
        // The preferences are set after start but before Open is tapped, so the old picker,
        // keep-original-name and no EXIF copying all apply to this load and save.
        ImageHelper.setPrefBoolean("Setting_NewPhotoPicker", false);
        ImageHelper.setPrefBoolean("Setting_KeepOriginalFileName", true);
        ImageHelper.setPrefBoolean("CopyExifData", false);
        // The base name Holiday is what the saved file is expected to keep.
        MediaStoreImages.file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DCIM), "Holiday.jpg");
        try (FileOutputStream out = new FileOutputStream(MediaStoreImages.file)) {
            Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registers the fake under the media-store authority so the picked uri resolves to it.
        Robolectric.setupContentProvider(MediaStoreImages.class, MediaStore.AUTHORITY);
        // With the new photo picker off, Open asks the gallery, which hands back a media-store uri.
        ArrayList<View> open = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(open, activity.getString(R.string.main_open), View.FIND_VIEWS_WITH_TEXT);
        tap(open.get(0));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        // The fake provider answers the same row for any id, so 7 only gives the uri a media-store
        // shape.
        Uri picked = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The label shows the loaded size once the file named in _data has been read.
        waitFor(() -> "1200 x 800".equals(activity.fileNameLabel.getText().toString()));
        setPixels(activity, "300", "200");
        activity.onClickSave(null);
        waitFor(() -> !activity.consumeTouch);
        File saved = ImageHelper.getPhotoDirectory().listFiles()[0];
        // The original base name plus the size suffix, instead of a generated name.
        assertEquals("Holiday_(300_x_200_px).jpg", saved.getName());
        ExifInterface exif = new ExifInterface(saved.getPath());
        // With EXIF copying off, both resolution tags must hold the activity's output density
        // exactly, as the delta of 0 demands.
        assertEquals(activity.outputDensity, exif.getAttributeDouble(ExifInterface.TAG_X_RESOLUTION, 0), 0);
        assertEquals(activity.outputDensity, exif.getAttributeDouble(ExifInterface.TAG_Y_RESOLUTION, 0), 0);
    }

    @Test
    public void shareOffersTheRenderedFileThroughTheProvider() throws Exception {
        MainActivity activity = startWithImage(1200, 800);
        setPixels(activity, "300", "200");
        activity.onClickShare(null);
        waitFor(() -> !activity.consumeTouch);
        // The share goes out as a chooser that wraps an ACTION_SEND intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream uri uses the app's own FileProvider authority, the same one jpegUri builds
        // uris with.
        assertEquals("de.seltelin.imagesize.provider", uri.getAuthority());
        // Reading the uri back through the content resolver shows that the provider serves the
        // rendered file at the entered 300 px width.
        Bitmap shared = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri));
        assertEquals(300, shared.getWidth());
    }

    /** Keeps the job that the app hands to the print manager (this host has no print service). */
    @Implements(PrintManager.class)
    public static class PrintManagerWithJobs {
        /**
         * Static so the test can read what the activity handed over; the test clears it before
         * each print.
         */
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String jobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            // Only records the adapter and returns no PrintJob, so nothing is laid out or printed
            // until the test drives the adapter itself.
            adapter = documentAdapter;
            return null;
        }
    }

    @Test
    @Config(shadows = PrintManagerWithJobs.class)
    public void printHandsTheRenderedImageToThePrintManager() throws Exception {
        MainActivity activity = startWithImage(1200, 800);
        setPixels(activity, "300", "200");
        // Cleared first so the wait below cannot pass on an adapter left over from an earlier
        // test.
        PrintManagerWithJobs.adapter = null;
        activity.onClickPrint(null);
        waitFor(() -> PrintManagerWithJobs.adapter != null && !activity.consumeTouch);
        // The adapter is the app's PrintAdapter, which holds the rendered bitmap at the entered
        // 300 x 200.
        PrintAdapter adapter = (PrintAdapter) PrintManagerWithJobs.adapter;
        assertEquals(300, adapter.bitmap.getWidth());
        assertEquals(200, adapter.bitmap.getHeight());
        // The print service lays the job out first: one photo page. (PdfDocument has no native
        // code on this host, so the written page is not checked here.)
        PrintAttributes a4 = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build();
        PrintDocumentInfo[] info = new PrintDocumentInfo[1];
        // Old attributes and extras are passed as null; the callback only records the document
        // info for the page count check.
        adapter.onLayout(null, a4, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo documentInfo, boolean changed) {
                info[0] = documentInfo;
            }
        }, null);
        assertEquals(1, info[0].getPageCount());
    }

    @Test
    public void fileSizeLabelShowsTheEstimateAndTheOriginalWithTheChosenDivisor() throws Exception {
        MainActivity activity = startWithImage(1200, 800);
        // Waits until the zoom controls show and no estimate runs, so both labels hold their final
        // text.
        waitFor(() -> activity.zoomControls.getVisibility() == View.VISIBLE && !activity.isRendering);
        assertTrue(activity.messageView.getText().toString().endsWith(" KB"));
        // The hint must equal the original file size divided by the default divisor 1000,
        // formatted by formatFloat with 2, plus " KB".
        assertEquals(ImageHelper.formatFloat(2, activity.originalSize / 1000f) + " KB", activity.hintView.getText().toString());
    }

    @Test
    public void returningFromSettingsRereadsTheDivisorAndTheFileSizeSwitch() throws Exception {
        MainActivity activity = startWithImage(400, 300);
        waitFor(() -> activity.messageView.getText().toString().endsWith(" KB") && !activity.isRendering);
        assertEquals(1000f, activity.fileSizeDivisor, 0f);
        // Settings are opened while a long estimate runs and a second one is pending.
        setPixels(activity, "6000", "4500");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(activity.isRendering);
        setPixels(activity, "400", "300");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        activity.onClickSettings(null);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), request.intent.getComponent().getClassName());
        // The preferences change while the settings screen is open; delivering its result is what
        // makes the activity read them again.
        ImageHelper.setPrefBoolean("FileSizeDivider1000", false);
        ImageHelper.setPrefBoolean("CalculateFileSize", false);
        // RESULT_OK with no data intent; only the return itself matters here.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // FileSizeDivider1000 switched off gives the 1024 divisor.
        assertEquals(1024f, activity.fileSizeDivisor, 0f);
        // The running estimate ends without starting the pending one, and Save still works.
        waitFor(() -> !activity.isRendering && activity.spinner.getVisibility() == View.GONE);
        activity.onClickSave(null);
        waitFor(() -> !activity.consumeTouch);
        // The saved width is 400, the last entered size, even though its estimate never ran.
        assertEquals(400, BitmapFactory.decodeFile(ImageHelper.getPhotoDirectory().listFiles()[0].getPath()).getWidth());
        // With "Calculate file size" off, a new size starts no estimate and the result size is empty.
        setPixels(activity, "300", "200");
        // 400 ms covers the delay after which a new size started an estimate earlier in this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(activity.isRendering);
        assertEquals("", activity.messageView.getText().toString());
    }
}
