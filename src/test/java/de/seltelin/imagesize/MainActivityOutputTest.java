package de.seltelin.imagesize;

import static de.seltelin.imagesize.MainActivityTest.startWithImage;
import static de.seltelin.imagesize.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.allario.photoeditor.api.PhotoEditorView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.ImageHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityOutputTest {

    @Before
    public void forgetFileProviderRoots() throws Exception {
        MainActivityTest.clearFileProviderCache();
    }

    static void setPixels(MainActivity activity, String width, String height) {
        activity.onClickPixel(null);
        activity.widthInput.setText(width);
        activity.heightInput.setText(height);
        activity.commitHeightInput();
    }

    @Test
    public void renderDrawsTheFrameAtTheEnteredSizeWithTheBackgroundOutsideTheImage() throws Exception {
        MainActivity activity = startWithImage(1200, 800);
        setPixels(activity, "300", "300");
        activity.onColorSelected(0, Color.BLUE);
        // Zoomed out to half the cover scale, the frame shows background above and below the image.
        activity.imageMatrix.postScale(0.5f, 0.5f, activity.imageFrame.getLayoutParams().width / 2f,
                activity.imageFrame.getLayoutParams().height / 2f);
        activity.captureFrameState();
        Bitmap result = activity.renderResult(true);
        assertEquals(300, result.getWidth());
        assertEquals(300, result.getHeight());
        assertEquals(Color.BLUE, result.getPixel(150, 2));
        assertTrue(Color.red(result.getPixel(150, 150)) > 240);
    }

    @Test
    public void saveWritesTheEnteredSizeIntoThePhotoFolderWithTheSizeInItsName() throws Exception {
        MainActivity activity = startWithImage(1200, 800);
        setPixels(activity, "300", "200");
        activity.onClickSave(null);
        waitFor(() -> !activity.consumeTouch);
        File[] files = ImageHelper.getPhotoDirectory().listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName(), files[0].getName().endsWith("_(300_x_200_px).jpg"));
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(300, saved.getWidth());
        assertEquals(200, saved.getHeight());
    }

    @Test
    public void shareOffersTheRenderedFileThroughTheProvider() throws Exception {
        MainActivity activity = startWithImage(1200, 800);
        setPixels(activity, "300", "200");
        activity.onClickShare(null);
        waitFor(() -> !activity.consumeTouch);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("de.seltelin.imagesize.provider", uri.getAuthority());
        Bitmap shared = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri));
        assertEquals(300, shared.getWidth());
    }

    @Test
    public void printHandsTheRenderedImageToThePrintManager() throws Exception {
        MainActivity activity = startWithImage(1200, 800);
        setPixels(activity, "300", "200");
        activity.onClickPrint(null);
        waitFor(() -> activity.printJobStarted && !activity.consumeTouch);
    }

    @Test
    public void fileSizeLabelShowsTheEstimateAndTheOriginalWithTheChosenDivisor() throws Exception {
        MainActivity activity = startWithImage(1200, 800);
        waitFor(() -> activity.zoomControls.getVisibility() == View.VISIBLE && !activity.isRendering);
        assertTrue(activity.messageView.getText().toString().endsWith(" KB"));
        assertEquals(ImageHelper.formatFloat(2, activity.originalSize / 1000f) + " KB", activity.hintView.getText().toString());
    }

    @Test
    public void editorDoneReplacesTheImageAndCancelKeepsIt() throws Exception {
        MainActivity activity = startWithImage(1200, 800);
        Bitmap before = activity.sourceBitmap;
        activity.onClickEditImage(null);
        shadowOf(Looper.getMainLooper()).idle();
        PhotoEditorView.getEditorListener(activity.photoEditorView).onCancel();
        assertNull(activity.photoEditorView);
        assertEquals(before, activity.sourceBitmap);
        activity.onClickEditImage(null);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap edited = Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888);
        PhotoEditorView.getEditorListener(activity.photoEditorView).onDone(edited);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.photoEditorView);
        assertEquals(edited, activity.sourceBitmap);
        assertEquals(600f, activity.currentSize.width, 0f);
        assertEquals("600 x 900", activity.fileNameLabel.getText().toString());
    }

    @Test
    public void returningFromSettingsRereadsTheFileSizeDivisor() throws Exception {
        MainActivity activity = startWithImage(400, 300);
        assertEquals(1000f, activity.fileSizeDivisor, 0f);
        activity.onClickSettings(null);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), request.intent.getComponent().getClassName());
        ImageHelper.setPrefBoolean("FileSizeDivider1000", false);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1024f, activity.fileSizeDivisor, 0f);
    }
}
