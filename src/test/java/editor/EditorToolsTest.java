/*
 * Runs each editor tool end to end under Robolectric and checks the pixels of layout.sourceBitmap
 * after the tool's OK button is tapped. open() gets the editor in one of two ways: from the main
 * screen's Edit flow when it is passed the MAIN_TOOLS array itself, or as a bare PhotoEditorView
 * built with the given tool list. It then taps that tool's thumbnail and returns the active tool
 * view, cast to the caller's type. Tools load and apply on worker threads that post back to the
 * main looper, so every wait goes through waitFor. open must run first in each test, because it
 * sets the layout field that applyAndWait and the assertions read.
 */
package editor;

import static de.seltelin.imagesize.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.allario.photoeditor.api.PhotoEditorView;
import com.allario.photoeditor.api.PhotoEditorView.Tool;
import com.allario.photoeditor.api.PhotoEditorViewTest;

import de.seltelin.imagesize.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import photoeditor.sticker.BaseSticker;
import unnamed.CurveView;

/**
 * The editor's tools on a phone-sized screen, each tapped in the tool strip of the editor that the main
 * screen's Edit button opens (crop and rotate, which MainActivity does not enable, in an editor that enables them).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class EditorToolsTest {
    /**
     * Set by open() and read by applyAndWait and every assertion; it is null until open runs.
     */
    private PhotoEditorLayout layout;

    /**
     * Every pixel gets the same colour, so a single pixel read back at any position shows the
     * tool's effect.
     */
    private static Bitmap solid(int w, int h, int color) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Runs the main looper and lets the tools' worker threads run (real time) until done holds. */
    private static void waitFor(BooleanSupplier done) {
        // Each round advances the Robolectric clock by 50 ms and sleeps 10 ms of real time so
        // worker threads can post their results; after 60 s the final assert turns the timeout
        // into a test failure.
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of ending the wait early.
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the editor (the main screen's for MAIN_TOOLS), then taps the tool in its strip. */
    @SuppressWarnings("unchecked")
    private <T extends BaseEditorView> T open(Bitmap image, Tool tool, Tool... tools) {
        // This is a reference comparison, so only the MAIN_TOOLS array itself selects the
        // main-screen path; a varargs list such as (FILTER, CROP, ROTATE) is a new array and
        // builds a bare editor.
        if (tools == MAIN_TOOLS) {
            layout = PhotoEditorViewTest.layout(PhotoEditorViewTest.edit(image));
        } else {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            PhotoEditorView editor = new PhotoEditorView(activity);
            editor.setImageBitmap(image);
            editor.setTools(tools);
            activity.setContentView(editor, new ViewGroup.LayoutParams(-1, -1));
            layout = (PhotoEditorLayout) ((ViewGroup) editor.getChildAt(0)).getChildAt(0);
            // The strip must hold one thumbnail per tool and the preview must exist before the
            // indexed child below can be looked up and tapped.
            waitFor(() -> layout.thumbnailStrip.getChildCount() == tools.length && layout.previewBitmap != null);
        }
        // The thumbnail is chosen by the tool's position in tools; for example, Tool.CROP in
        // {FILTER, CROP, ROTATE} is child 1.
        View item = layout.thumbnailStrip.getChildAt(java.util.Arrays.asList(tools).indexOf(tool));
        // The strip is scrolled to the item before the tap, because on a 360dp-wide screen later
        // thumbnails can lie beyond the visible part of the strip.
        layout.scrollView.scrollTo(item.getLeft(), 0);
        tap(item);
        // activeTool becomes non-null once the tapped tool has opened; because the cast is
        // unchecked, a wrong T only fails at the caller's assignment.
        waitFor(() -> layout.activeTool != null);
        return (T) layout.activeTool;
    }

    /**
     * open picks a strip child by a tool's index in this array, so the array has to list the tools
     * in the order of the main-screen editor's strip.
     */
    private static final Tool[] MAIN_TOOLS = {Tool.FILTER, Tool.BRIGHTNESS, Tool.CONTRAST, Tool.VIGNETTE, Tool.FLIP,
            Tool.SATURATION, Tool.SHARPEN, Tool.COLORS, Tool.WARMTH, Tool.TONE_CURVE, Tool.DRAW, Tool.STICKER, Tool.TEXT};

    private void applyAndWait(View okButton) {
        tap(okButton);
        // activeTool turning back to null marks the tool as closed, with its result written into
        // layout.sourceBitmap.
        waitFor(() -> layout.activeTool == null);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and the event time are both now, and the meta state is 0; the event is
        // recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        // Ten evenly spaced moves follow the down event; for example, from (0,0) to (100,0) the
        // moves land at x = 10, 20 … 100, and the up event repeats the end point.
        for (int i = 1; i <= 10; i++) {
            touch(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10f, y0 + (y1 - y0) * i / 10f);
        }
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

    /** Opens the sticker tool on a black image and taps its first sticker, which is then placed. */
    private StickerToolView openStickersAndAddTheFirst() {
        StickerToolView tool = open(solid(100, 100, Color.BLACK), Tool.STICKER, MAIN_TOOLS);
        // The sticker buttons and the tool's bitmap must both be ready before the first button is
        // tapped.
        waitFor(() -> tool.buttonsContainer.getChildCount() > 0 && tool.lastBitmap != null);
        tap(tool.buttonsContainer.getChildAt(0));
        waitFor(() -> tool.stickerView.getStickerCount() == 1);
        return tool;
    }

    @Test
    public void filterAppliesTheChosenLutAtTheSliderIntensity() {
        FilterMenuView filter = open(solid(64, 48, Color.rgb(200, 60, 40)), Tool.FILTER, MAIN_TOOLS);
        // OK being enabled is the signal that the filter tool has finished loading, and only then
        // is a filter chosen.
        waitFor(() -> filter.okButton.isEnabled());
        // The third filter is the grey one; the slider at 50 gives strength 0.2 + 0.8 * 0.5.
        tap(filter.buttonsContainer.getChildAt(2));
        filter.intensityBar.setProgress(50);
        applyAndWait(filter.okButton);
        int pixel = layout.sourceBitmap.getPixel(10, 10);
        // Worked numbers: grey = 59.8 + 35.22 + 4.56 = 99.58. Mixing 0.6 of the way toward it
        // gives about 139.8 red, 83.7 green and 75.7 blue, each checked within ±3.
        float grey = 0.299f * 200 + 0.587f * 60 + 0.114f * 40;
        assertEquals(200 + (grey - 200) * 0.6f, Color.red(pixel), 3);
        assertEquals(60 + (grey - 60) * 0.6f, Color.green(pixel), 3);
        assertEquals(40 + (grey - 40) * 0.6f, Color.blue(pixel), 3);
    }

    @Test
    public void raisingTheCurveMidpointBrightensMidGrey() {
        CropEditor tool = open(solid(40, 40, Color.rgb(128, 128, 128)), Tool.TONE_CURVE, MAIN_TOOLS);
        waitFor(() -> tool.points != null && tool.curveView.getHeight() > 0);
        CurveView curve = tool.curveView;
        // The plot is inset 22 px on each side; for example, a 200-px-high view gives plotH 156
        // and y = 200 − 22 − 78 = 100, and the drag lifts that midpoint by 39 px.
        float plotW = curve.getWidth() - 44f, plotH = curve.getHeight() - 44f;
        float x = 22f + plotW / 2f, y = curve.getHeight() - 22f - plotH / 2f;
        drag(curve, x, y, x, y - plotH / 4f);
        applyAndWait(tool.okButton);
        // Mid-grey 128 must come out above 170 once the midpoint of the curve is raised.
        assertTrue(Color.red(layout.sourceBitmap.getPixel(20, 20)) > 170);
    }

    @Test
    public void strokeIsMergedIntoTheImageAlongItsPath() {
        DrawView draw = open(solid(100, 100, Color.WHITE), Tool.DRAW, MAIN_TOOLS);
        BrushTool brush = draw.brushView;
        waitFor(() -> brush.previewBitmap != null && brush.getWidth() > 0);
        // These are image coordinates of a horizontal line across row 50; the image matrix maps
        // them to view coordinates for the touch events.
        float[] ends = {10, 50, 90, 50};
        brush.getImageMatrix().mapPoints(ends);
        drag(brush, ends[0], ends[1], ends[2], ends[3]);
        applyAndWait(draw.okButton);
        // (50,50) lies on the stroke, while (50,10) is 40 px above it and must stay white.
        assertNotEquals(Color.WHITE, layout.sourceBitmap.getPixel(50, 50));
        assertEquals(Color.WHITE, layout.sourceBitmap.getPixel(50, 10));
    }

    @Test
    public void stickerIsBakedWhereItWasMoved() {
        StickerToolView tool = openStickersAndAddTheFirst();
        BaseSticker sticker = tool.stickerView.getStickers().get(0);
        // The sticker's centre in its own coordinates, mapped through its matrix to view
        // coordinates where the drag starts.
        float[] c = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        sticker.matrix.mapPoints(c);
        float viewW = tool.stickerView.getWidth();
        drag(tool.stickerView, c[0], c[1], c[0] - viewW / 4f, c[1]);
        applyAndWait(tool.okButton);
        // The sticker (a red disc) now sits a quarter of the width left of the centre.
        float scale = 100f / viewW;
        int moved = layout.sourceBitmap.getPixel(Math.round((c[0] - viewW / 4f) * scale), Math.round(c[1] * scale));
        assertTrue(Color.red(moved) > 200 && Color.green(moved) < 100 && Color.blue(moved) < 100);
        // This point is an eighth of the width right of the old centre, which is now 3/8 of the
        // width right of the moved disc, so it must be black.
        assertEquals(Color.BLACK, layout.sourceBitmap.getPixel(Math.round((c[0] + viewW / 8f) * scale), Math.round(c[1] * scale)));
    }

    @Test
    public void stickerIconsScaleFlipAndDelete() {
        StickerToolView tool = openStickersAndAddTheFirst();
        photoeditor.sticker.StickerView view = tool.stickerView;
        BaseSticker sticker = view.getCurrentSticker();
        // The bound points are x,y pairs; [0,1] is the left-top corner, [2,3] the right-top and
        // [6,7] the right-bottom, so the centre is the midpoint of [0,1] and [6,7].
        float[] p = sticker.getMappedBoundPoints();
        float width = p[2] - p[0];
        // The right-bottom icon scales about the centre: dragging it twice as far out doubles the size.
        float cx = (p[0] + p[6]) / 2f, cy = (p[1] + p[7]) / 2f;
        drag(view, p[6], p[7], cx + (p[6] - cx) * 2f, cy + (p[7] - cy) * 2f);
        p = sticker.getMappedBoundPoints();
        // The width must double, within 2 px.
        assertEquals(2f * width, p[2] - p[0], 2f);
        // The right-top icon mirrors it, the left-top icon removes it.
        drag(view, p[2], p[3], p[2], p[3]);
        assertTrue(sticker.flipped);
        // The corners are re-read after the flip so that the delete tap hits the left-top corner
        // where it is now.
        p = sticker.getMappedBoundPoints();
        drag(view, p[0], p[1], p[0], p[1]);
        assertEquals(0, view.getStickerCount());
    }

    @Test
    public void typedTextIsBakedIntoTheImage() {
        ImageStripView tool = open(solid(120, 80, Color.BLACK), Tool.TEXT, MAIN_TOOLS);
        // The input dialog opens by itself when the tool starts.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.photo_editor_editTextInput)).setText("Hello");
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> tool.stickerView.getStickerCount() == 1);
        // The glow's colour (down to its last slider) and width are on the screen and take taps too.
        int glow = tool.glowColorPicker.getColor();
        tap(tool.glowColorPicker.alphaSlider);
        // The alpha slider's tap must change the glow colour read back from the picker.
        assertNotEquals(glow, tool.glowColorPicker.getColor());
        tap(tool.glowWidthBar);
        applyAndWait(tool.okButton);
        Bitmap result = layout.sourceBitmap;
        int lit = 0;
        for (int y = 0; y < result.getHeight(); y++) {
            for (int x = 0; x < result.getWidth(); x++) {
                // The image is black, so any red above 128 comes from the text or its glow; more
                // than 20 such pixels shows the text was baked in.
                if (Color.red(result.getPixel(x, y)) > 128) lit++;
            }
        }
        assertTrue(lit > 20);
    }

    @Test
    public void cropToOneByOneGivesASquare() {
        // CROP and ROTATE are not in MAIN_TOOLS, so this goes through the bare-editor path with
        // its own tool list.
        CropView2 crop = open(solid(120, 60, Color.BLUE), Tool.CROP, Tool.FILTER, Tool.CROP, Tool.ROTATE);
        waitFor(() -> crop.pendingBitmap != null && crop.cropView.getWidth() > 0);
        tap(crop.chooseRatioButton);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The third item of the ratio list is the one whose label the next line expects to read "1
        // : 1".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("1 : 1", crop.ratioLabel.getText().toString());
        applyAndWait(crop.okButton);
        // With a 1:1 ratio, the 120×60 image must come out with equal sides.
        assertEquals(layout.sourceBitmap.getWidth(), layout.sourceBitmap.getHeight());
    }

    @Test
    public void rotateRightTurnsTheImageClockwise() {
        Bitmap image = solid(80, 40, Color.BLUE);
        // The left 40×40 square is painted red and the right half stays blue.
        for (int y = 0; y < 40; y++) for (int x = 0; x < 40; x++) image.setPixel(x, y, Color.RED);
        EditorView rotate = open(image, Tool.ROTATE, Tool.FILTER, Tool.CROP, Tool.ROTATE);
        waitFor(() -> rotate.originalBitmap != null);
        tap(rotate.rightIcon);
        waitFor(() -> rotate.rotation == 90);
        applyAndWait(rotate.okButton);
        // A quarter turn swaps the sides: 80×40 becomes 40×80.
        assertEquals(40, layout.sourceBitmap.getWidth());
        assertEquals(80, layout.sourceBitmap.getHeight());
        // The left (red) half is on top after a clockwise turn.
        assertEquals(Color.RED, layout.sourceBitmap.getPixel(20, 10));
        assertEquals(Color.BLUE, layout.sourceBitmap.getPixel(20, 70));
    }
}
