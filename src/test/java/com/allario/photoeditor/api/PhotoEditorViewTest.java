/*
 * Robolectric tests for the photo editor opened from MainActivity. Each test saves a solid bitmap
 * as a PNG and shares it through a FileProvider URI. It then taps Edit and waits until the editor
 * layout shows the preview and the full tool strip. Helpers open a tool from the strip, change its
 * seek bars or buttons, and close it with OK or Cancel; the test then checks pixels of the
 * layout's source bitmap or of the activity's result. Work on other threads is awaited by polling
 * in waitFor, which also runs the main looper.
 */
package com.allario.photoeditor.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static de.seltelin.imagesize.MainActivityTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.allario.photoeditor.api.PhotoEditorView.Tool;

import de.seltelin.imagesize.MainActivity;
import de.seltelin.imagesize.MainActivityTest;
import de.seltelin.imagesize.R;
import editor.BaseEditorView;
import editor.BrightnessToolView;
import editor.ColorToolView;
import editor.ContrastTool;
import editor.ImageEditorView;
import editor.ImagePreviewTool;
import editor.PhotoEditorLayout;
import editor.SaturationTool;
import editor.WarmthEditor;
import editor.WarmthToolView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The editor host and its adjustment tools, opened with the main screen's Edit button on a phone-sized screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class PhotoEditorViewTest {
    /**
     * Order of the thumbnail strip: tool() finds a tool's strip item by its index here, and edit()
     * waits until the strip has this many children.
     */
    static final Tool[] MAIN_TOOLS = {Tool.FILTER, Tool.BRIGHTNESS, Tool.CONTRAST, Tool.VIGNETTE, Tool.FLIP,
            Tool.SATURATION, Tool.SHARPEN, Tool.COLORS, Tool.WARMTH, Tool.TONE_CURVE, Tool.DRAW, Tool.STICKER, Tool.TEXT};

    MainActivity activity;
    /**
     * Set by open(); tool() and close() read the editor's state through it.
     */
    PhotoEditorLayout layout;

    /** Runs the main looper (50 ms steps) while the editor's worker threads run, up to 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        // Polls against a wall-clock deadline because editor work also runs off the main looper;
        // the final assert fails the test if the condition never held.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round advances the main looper by 50 ms so that posted and delayed UI work
            // runs, then sleeps briefly so worker threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    public static Bitmap solid(int w, int h, int color) {
        // ARGB_8888 keeps each channel exact, so the tests can compare pixel colours directly.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Shares the image (a PNG) with the main screen, taps its Edit button and waits until the editor is ready. */
    public static MainActivity edit(Bitmap image) {
        Context app = RuntimeEnvironment.getApplication();
        // The PNG is written to the app's external pictures folder, which getUriForFile below maps
        // to a content URI.
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "edit.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG at quality 100 is lossless, so the editor receives exactly these solid colours.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
            MainActivityTest.clearFileProviderCache();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        Uri uri = FileProvider.getUriForFile(app, "de.seltelin.imagesize.provider", file);
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri);
        // Granted before the activity is built, so the permission is already in place when the
        // shared image is handled.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // windowFocusChanged(true) follows setup, so the activity sees window focus as it would on
        // a device.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, share).setup().windowFocusChanged(true).get();
        // The shared image loads asynchronously, so the Edit button is looked up only after a
        // source bitmap exists.
        waitFor(() -> activity.sourceBitmap != null);
        ArrayList<View> edit = new ArrayList<>();
        // The Edit button is found by its visible label text.
        activity.getWindow().getDecorView().findViewsWithText(edit, activity.getString(R.string.main_edit), View.FIND_VIEWS_WITH_TEXT);
        tap(edit.get(0));
        // Ready means the editor view exists, its preview bitmap is set, every tool has a strip
        // item and the layout is shown.
        waitFor(() -> activity.photoEditorView != null && layout(activity).previewBitmap != null
                && layout(activity).thumbnailStrip.getChildCount() == MAIN_TOOLS.length && layout(activity).isShown());
        return activity;
    }

    public static PhotoEditorLayout layout(MainActivity activity) {
        // The PhotoEditorLayout sits two levels down: the first child of the editor view, then the
        // first child of that group.
        return (PhotoEditorLayout) ((ViewGroup) activity.photoEditorView.getChildAt(0)).getChildAt(0);
    }

    void open(Bitmap image) {
        activity = edit(image);
        layout = layout(activity);
    }

    /** Taps the tool in the strip and waits until it has taken the image. */
    @SuppressWarnings("unchecked")
    <T extends BaseEditorView> T tool(Tool tool, Predicate<T> ready) {
        // Scrolling first brings the item into view, since later tools may lie off-screen on the
        // 360 dp width.
        View item = layout.thumbnailStrip.getChildAt(Arrays.asList(MAIN_TOOLS).indexOf(tool));
        layout.scrollView.scrollTo(item.getLeft(), 0);
        tap(item);
        // The ready predicate checks the tool's own bitmap field, because a tool takes the image
        // only after it has opened.
        waitFor(() -> layout.activeTool != null && ready.test((T) layout.activeTool));
        return (T) layout.activeTool;
    }

    /** Taps the tool's OK (or Cancel) button and waits until the tool has handed its result back. */
    void close(View button) {
        tap(button);
        // Both activeTool and hasActiveTool must clear before the tool's result counts as handed
        // back.
        waitFor(() -> layout.activeTool == null && !layout.hasActiveTool);
    }

    static void touch(View view, int action, long time, float x, float y) {
        // A single-pointer event whose down time and event time match; it is recycled after
        // dispatch because obtain draws from a pool.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void opensWithTheImageAndTheStripOfTheGivenTools() {
        open(solid(40, 30, Color.rgb(10, 120, 200)));
        // The centre pixel of the 40 x 30 image, at (20, 15).
        assertEquals(Color.rgb(10, 120, 200), layout.previewBitmap.getPixel(20, 15));
        // The zoom view shows the very same preview bitmap object.
        assertSame(layout.previewBitmap, ((android.graphics.drawable.BitmapDrawable) layout.zoomImageView.getDrawable()).getBitmap());
        // Index 6 is SHARPEN in MAIN_TOOLS; each strip item holds an icon and a label.
        LinearLayout sharpen = (LinearLayout) layout.thumbnailStrip.getChildAt(6);
        assertNotNull(((ImageView) sharpen.getChildAt(0)).getDrawable());
        assertEquals("Sharpen", ((TextView) sharpen.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, layout.toolContainer.getVisibility());
    }

    @Test
    public void cancelAndBackLeaveTheImageAsItWas() {
        open(solid(20, 20, Color.rgb(100, 100, 100)));
        BrightnessToolView brightness = tool(Tool.BRIGHTNESS, (BrightnessToolView t) -> t.fullBitmap != null);
        brightness.brightnessBar.setProgress(90);
        // Cancel on the brightness tool must leave the source unchanged.
        close(brightness.cancelButton);
        ContrastTool contrast = tool(Tool.CONTRAST, (ContrastTool t) -> t.fullBitmap != null);
        contrast.contrastBar.setProgress(90);
        // Back while contrast is open closes the tool without a dialog, as the null check on the
        // latest dialog below confirms.
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> layout.activeTool == null);
        // Neither the cancelled brightness nor the back-closed contrast changed the grey 100.
        assertEquals(Color.rgb(100, 100, 100), layout.sourceBitmap.getPixel(10, 10));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void holdingTheCompareButtonShowsTheOriginal() {
        open(solid(20, 20, Color.rgb(100, 100, 100)));
        BrightnessToolView brightness = tool(Tool.BRIGHTNESS, (BrightnessToolView t) -> t.fullBitmap != null);
        brightness.brightnessBar.setProgress(75);
        long now = SystemClock.uptimeMillis();
        // While the compare button is held, the preview shows without the tool's colour filter;
        // lifting the finger restores the filter.
        touch(brightness.showOriginalButton, MotionEvent.ACTION_DOWN, now, 5, 5);
        assertNull(brightness.zoomImageView.getColorFilter());
        touch(brightness.showOriginalButton, MotionEvent.ACTION_UP, now + 300, 5, 5);
        assertNotNull(brightness.zoomImageView.getColorFilter());
    }

    @Test
    public void doubleTapZoomsThePreviewAndAgainFitsIt() {
        open(solid(200, 100, Color.GRAY));
        ImageView preview = layout.zoomImageView;
        // The scale of the fitted 200 x 100 image, read before any tap.
        float fit = scale(preview);
        long t = SystemClock.uptimeMillis();
        // Each pair of taps is 80 ms apart. The second pair starts 440 ms after the first ends,
        // beyond the double-tap timeout, so it counts as a new double tap and not as a third tap.
        touch(preview, MotionEvent.ACTION_DOWN, t, 50, 50);
        touch(preview, MotionEvent.ACTION_UP, t + 40, 50, 50);
        touch(preview, MotionEvent.ACTION_DOWN, t + 120, 50, 50);
        touch(preview, MotionEvent.ACTION_UP, t + 160, 50, 50);
        // The first double tap zooms to scale 1, which differs from the fitted scale on this
        // screen.
        assertEquals(1f, scale(preview), 0.01f);
        assertNotEquals(fit, scale(preview), 0.01f);
        touch(preview, MotionEvent.ACTION_DOWN, t + 600, 50, 50);
        touch(preview, MotionEvent.ACTION_UP, t + 640, 50, 50);
        touch(preview, MotionEvent.ACTION_DOWN, t + 720, 50, 50);
        touch(preview, MotionEvent.ACTION_UP, t + 760, 50, 50);
        assertEquals(fit, scale(preview), 0.01f);
    }

    static float scale(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        // MSCALE_X of the image matrix is the horizontal zoom factor.
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void doneHandsTheEditedImageWithTheWatermarkToTheListener() {
        open(solid(200, 150, Color.rgb(100, 100, 100)));
        BrightnessToolView brightness = tool(Tool.BRIGHTNESS, (BrightnessToolView t) -> t.fullBitmap != null);
        // Progress 75 shows as +25, so progress 50 means no change.
        brightness.brightnessBar.setProgress(75);
        assertEquals("+25", brightness.valueView.getText().toString());
        close(brightness.okButton);
        // Brightness +25 took grey 100 to 140 in the committed source.
        assertEquals(Color.rgb(140, 140, 140), layout.sourceBitmap.getPixel(10, 10));
        // The primary button finishes editing; the editor view is gone once the listener has taken
        // the result.
        tap(layout.primaryButton);
        waitFor(() -> activity.photoEditorView == null);
        // Beside the "Transparent" label that now shows, Save, Share and Print keep their words on one line.
        for (int i = 2; i < 5; i++) assertEquals(1, ((TextView) ((ViewGroup) activity.extraControls.getParent()).getChildAt(i)).getLineCount());
        Bitmap result = activity.sourceBitmap;
        assertEquals(200, result.getWidth());
        assertEquals(150, result.getHeight());
        // The main screen's label now shows the size of the edited bitmap.
        assertEquals("200 x 150", activity.fileNameLabel.getText().toString());
        int edited = 0, marked = 0;
        // Samples every third pixel: a pixel still at 140 counts as edited, any other colour as
        // watermark.
        for (int y = 0; y < 150; y += 3) {
            for (int x = 0; x < 200; x += 3) {
                if (result.getPixel(x, y) == Color.rgb(140, 140, 140)) edited++;
                else marked++;
            }
        }
        // The licence key MainActivity passes is refused, so the tiled watermark is drawn over the edit.
        assertTrue(edited > marked && marked > 50);
    }

    @Test
    public void aLargeImageIsPreviewedAt2500Pixels() {
        open(solid(3000, 200, Color.rgb(20, 160, 90)));
        assertEquals(3000, layout.sourceBitmap.getWidth());
        // 3000 x 200 shrinks to 2500 wide with the ratio kept: 200 * 2500 / 3000 = 166.67, which
        // is stored as 166.
        assertEquals(2500, layout.previewBitmap.getWidth());
        assertEquals(166, layout.previewBitmap.getHeight());
        // (1250, 80) lies inside the scaled preview and keeps the original colour.
        assertEquals(Color.rgb(20, 160, 90), layout.previewBitmap.getPixel(1250, 80));
    }

    @Test
    public void cancelAsksFirstAndThenHandsBackNothing() {
        open(solid(20, 20, Color.GRAY));
        Bitmap image = activity.sourceBitmap;
        // The secondary button cancels, but it shows a confirmation instead of closing at once.
        tap(layout.secondaryButton);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(activity.photoEditorView);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming closes the editor, and the main screen keeps the very same source bitmap
        // object.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> activity.photoEditorView == null);
        assertSame(image, activity.sourceBitmap);
    }

    @Test
    public void backClosesTheOpenToolThenAsksToLeave() {
        open(solid(20, 20, Color.GRAY));
        tool(Tool.SATURATION, (SaturationTool t) -> t.fullBitmap != null);
        // The first back only closes the open saturation tool and shows no dialog.
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> layout.activeTool == null);
        assertNull(ShadowDialog.getLatestDialog());
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The second back, with no tool open, asks whether to leave the editor.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(activity.photoEditorView);
        // Its Yes closes the editor, and the main screen stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> activity.photoEditorView == null);
        // The editor container is emptied, and the activity itself keeps running.
        assertEquals(0, activity.editorContainer.getChildCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void contrastSpreadsTheTonesAroundMidGrey() {
        Bitmap image = solid(20, 20, Color.rgb(100, 100, 100));
        image.setPixel(0, 0, Color.rgb(200, 200, 200));
        open(image);
        ContrastTool contrast = tool(Tool.CONTRAST, (ContrastTool t) -> t.fullBitmap != null);
        contrast.contrastBar.setProgress(100);
        close(contrast.okButton);
        // Factor 1.75 around 128: 100 -> 79, 200 -> 254.
        assertEquals(79, Color.red(layout.sourceBitmap.getPixel(10, 10)), 1);
        // Both checks allow a difference of 1 for rounding.
        assertEquals(254, Color.red(layout.sourceBitmap.getPixel(0, 0)), 1);
    }

    @Test
    public void saturationZeroMakesTheImageGrey() {
        open(solid(20, 20, Color.rgb(200, 60, 40)));
        SaturationTool saturation = tool(Tool.SATURATION, (SaturationTool t) -> t.fullBitmap != null);
        saturation.saturationBar.setProgress(0);
        close(saturation.okButton);
        int pixel = layout.sourceBitmap.getPixel(10, 10);
        // Saturation 0 must leave the three channels equal, within 1 for rounding.
        assertEquals(Color.red(pixel), Color.green(pixel), 1);
        assertEquals(Color.green(pixel), Color.blue(pixel), 1);
    }

    @Test
    public void warmthUpShiftsRedOverBlue() {
        open(solid(20, 20, Color.rgb(100, 100, 100)));
        WarmthToolView warmth = tool(Tool.WARMTH, (WarmthToolView t) -> t.originalBitmap != null);
        warmth.warmthBar.setProgress(100);
        close(warmth.okButton);
        int pixel = layout.sourceBitmap.getPixel(10, 10);
        // Warmth at 100 must lift red above 110 and drop blue below 90, starting from grey 100.
        assertTrue(Color.red(pixel) > 110 && Color.blue(pixel) < 90);
    }

    @Test
    public void colorsScaleTheirOwnChannel() {
        open(solid(20, 20, Color.rgb(60, 60, 60)));
        ColorToolView colors = tool(Tool.COLORS, (ColorToolView t) -> t.fullBitmap != null);
        // Red at 100 doubles 60 to 120 and blue at 25 halves it to 30, while green at its default
        // stays 60; this matches a factor of progress / 50.
        colors.redBar.setProgress(100);
        colors.blueBar.setProgress(25);
        close(colors.okButton);
        assertEquals(Color.rgb(120, 60, 30), layout.sourceBitmap.getPixel(10, 10));
    }

    @Test
    public void vignetteDarkensTheCornersOnly() {
        open(solid(40, 40, Color.rgb(200, 200, 200)));
        ImageEditorView vignette = tool(Tool.VIGNETTE, (ImageEditorView t) -> t.originalBitmap != null);
        // Vignette at 0 must darken the corner (0, 0) below 60 while the centre (20, 20) stays at
        // 200, within 2.
        vignette.vignetteBar.setProgress(0);
        close(vignette.okButton);
        assertTrue(Color.red(layout.sourceBitmap.getPixel(0, 0)) < 60);
        assertEquals(200, Color.red(layout.sourceBitmap.getPixel(20, 20)), 2);
    }

    @Test
    public void sharpenDeepensAnEdge() {
        Bitmap image = solid(40, 40, Color.rgb(100, 100, 100));
        // Columns 20 to 39 are 160 and the rest are 100, which gives one vertical edge between x
        // 19 and x 20.
        for (int y = 0; y < 40; y++) for (int x = 20; x < 40; x++) image.setPixel(x, y, Color.rgb(160, 160, 160));
        open(image);
        WarmthEditor sharpen = tool(Tool.SHARPEN, (WarmthEditor t) -> t.sourceBitmap != null);
        sharpen.sharpnessSeekBar.setProgress(99);
        close(sharpen.okButton);
        // Sharpening must push the dark side of the edge below 95 and the light side above 165,
        // while x 2, far from the edge, stays at 100.
        assertTrue(Color.red(layout.sourceBitmap.getPixel(19, 20)) < 95);
        assertTrue(Color.red(layout.sourceBitmap.getPixel(20, 20)) > 165);
        assertEquals(100, Color.red(layout.sourceBitmap.getPixel(2, 20)), 1);
    }

    @Test
    public void flipMirrorsBothWays() {
        Bitmap image = solid(40, 20, Color.BLUE);
        // The red marker at the top left should end at the bottom right, (39, 19), after both
        // flips.
        image.setPixel(0, 0, Color.RED);
        open(image);
        ImagePreviewTool flip = tool(Tool.FLIP, (ImagePreviewTool t) -> t.originalBitmap != null);
        tap(flip.flipHorizontalButton);
        // Waits for the horizontal flip to finish before tapping vertical, so the two flips do not
        // overlap.
        waitFor(() -> flip.originalLoaded);
        tap(flip.flipVerticalButton);
        waitFor(() -> flip.previewLoaded);
        close(flip.okButton);
        assertEquals(Color.RED, layout.sourceBitmap.getPixel(39, 19));
        assertEquals(Color.BLUE, layout.sourceBitmap.getPixel(0, 0));
    }
}
