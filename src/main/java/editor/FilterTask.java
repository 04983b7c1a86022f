/*
 * Applies one image adjustment, chosen by mode, to an editing tool's full bitmap and hands the
 * result back to that tool. Saturation, brightness, contrast and warmth are each drawn through a
 * ColorMatrix color filter onto a new bitmap of the same size. Modes 2 and 4 instead call static
 * helpers on WarmthEditor and ImageEditorView. Each bitmap branch casts target to the type its
 * mode expects and reads the tool's released flag before every costly step. It then posts a result
 * task that carries both the full result and a scaled-down copy. Any other mode updates
 * MainActivity's loading overlay instead of a bitmap.
 */
package editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;

import de.seltelin.imagesize.MainActivity;

/**
 * All fields are final, so one task can run more than once; each run of modes 0, 1, 3 or 5 with a
 * usable source draws a fresh bitmap.
 */
public final class FilterTask implements Runnable {
    /**
     * Selects the branch in run(): 0 saturation, 1 brightness, 2 WarmthEditor.sharpenBitmap, 3
     * contrast, 4 ImageEditorView.applyVignette, 5 warmth, and any other value the MainActivity
     * overlay.
     */
    public final int mode;
    /**
     * Must be an instance of the type that mode casts to: SaturationTool for 0, BrightnessToolView
     * for 1, WarmthEditor for 2, ContrastTool for 3, ImageEditorView for 4, WarmthToolView for 5,
     * MainActivity otherwise. Any other pairing makes run() throw ClassCastException.
     */
    public final KeyEvent.Callback target;
    /**
     * The amount handed to the chosen adjustment, with a scale that depends on mode. It is a
     * saturation factor in mode 0, an offset added to each color channel in mode 1, a contrast
     * factor in mode 3 and the overlay alpha in the default branch.
     */
    public final float level;

    /**
     * The arguments come in the order callback, level, mode, unlike the field order; nothing is
     * checked until run().
     */
    public FilterTask(KeyEvent.Callback callback, float f, int i) {
        this.mode = i;
        this.target = callback;
        this.level = f;
    }

    @Override
    public final void run() {
        ColorMatrixColorFilter colorMatrixColorFilter;
        Paint paint;
        Canvas canvas;
        Bitmap.Config config;
        Bitmap adjustedBitmap;
        int i = this.mode;
        // Stays null when the tool's source bitmap is missing or recycled, and in that case null
        // is what the scale and result steps receive.
        Bitmap bitmap = null;
        float f = this.level;
        KeyEvent.Callback callback = this.target;
        switch (i) {
            case 0:
                SaturationTool saturationTool = (SaturationTool) callback;
                // A released tool gets no work at all. The flag is read again after each costly
                // step below, so a tool released in between receives no result.
                if (!saturationTool.released) {
                    Bitmap bitmap2 = saturationTool.fullBitmap;
                    // A recycled bitmap can no longer be drawn, so it is treated the same as a
                    // missing one.
                    if (bitmap2 != null && !bitmap2.isRecycled()) {
                        ColorMatrix colorMatrix = new ColorMatrix();
                        // setSaturation(f): 0 gives grayscale, 1 keeps the colors as they are, and
                        // values above 1 strengthen them.
                        colorMatrix.setSaturation(f);
                        colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
                        // The new bitmap reuses the source's config when BitmapUtils reports one,
                        // and falls back to ARGB_8888 when it returns null.
                        if (BitmapUtils.getBitmapConfig(bitmap2) != null) {
                            config = BitmapUtils.getBitmapConfig(bitmap2);
                        } else {
                            config = Bitmap.Config.ARGB_8888;
                        }
                        // Has the same width and height as the source; its pixels are filled only
                        // by the filtered draw below.
                        adjustedBitmap = Bitmap.createBitmap(bitmap2.getWidth(), bitmap2.getHeight(), config);
                        // Copying the density makes the result scale the same way as the source
                        // whenever it is drawn.
                        adjustedBitmap.setDensity(bitmap2.getDensity());
                        canvas = new Canvas(adjustedBitmap);
                        paint = new Paint();
                        paint.setColorFilter(colorMatrixColorFilter);
                        // Drawing at the origin through the paint's color filter writes every
                        // source pixel, transformed by the matrix, into the new bitmap.
                        canvas.drawBitmap(bitmap2, 0.0f, 0.0f, paint);
                        bitmap = adjustedBitmap;
                    }
                    if (!saturationTool.released) {
                        // A reduced copy is made by scaleDownBitmap with 2500 and true, and the
                        // tool receives both the full result and this copy.
                        Bitmap scaledBitmap = BitmapUtils.scaleDownBitmap(bitmap, 2500, true);
                        if (!saturationTool.released) {
                            // Applying the bitmaps to the tool is left to ImageBitmapTask, which
                            // is queued with post rather than run here.
                            saturationTool.post(new ImageBitmapTask(saturationTool, bitmap, scaledBitmap, 2));
                        }
                    }
                }
                break;
            case 1:
                BrightnessToolView brightnessToolView = (BrightnessToolView) callback;
                if (!brightnessToolView.released) {
                    Bitmap bitmap3 = brightnessToolView.fullBitmap;
                    if (bitmap3 != null && !bitmap3.isRecycled()) {
                        // A row-major 4x5 matrix: red, green and blue each keep their value and
                        // get f added, while alpha is untouched. For example, f = 20 turns a red
                        // of 100 into 120, and results past 255 are clamped.
                        float[] fArr = {1.0f, 0.0f, 0.0f, 0.0f, f, 0.0f, 1.0f, 0.0f, 0.0f, f, 0.0f, 0.0f, 1.0f, 0.0f, f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
                        ColorMatrix colorMatrix = new ColorMatrix(fArr);
                        colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
                        if (BitmapUtils.getBitmapConfig(bitmap3) != null) {
                            config = BitmapUtils.getBitmapConfig(bitmap3);
                        } else {
                            config = Bitmap.Config.ARGB_8888;
                        }
                        adjustedBitmap = Bitmap.createBitmap(bitmap3.getWidth(), bitmap3.getHeight(), config);
                        adjustedBitmap.setDensity(bitmap3.getDensity());
                        canvas = new Canvas(adjustedBitmap);
                        paint = new Paint();
                        paint.setColorFilter(colorMatrixColorFilter);
                        canvas.drawBitmap(bitmap3, 0.0f, 0.0f, paint);
                        bitmap = adjustedBitmap;
                    }
                    if (!brightnessToolView.released) {
                        Bitmap scaledBitmap2 = BitmapUtils.scaleDownBitmap(bitmap, 2500, true);
                        if (!brightnessToolView.released) {
                            brightnessToolView.post(new PreviewApplier(brightnessToolView, bitmap, scaledBitmap2, 2));
                        }
                    }
                }
                break;
            // The work here is done by the static WarmthEditor.sharpenBitmap, given sourceBitmap,
            // null and f. BitmapUpdater then receives 0 where the other branches pass 2.
            case 2:
                WarmthEditor sharpnessView = (WarmthEditor) callback;
                if (!sharpnessView.released) {
                    Bitmap sharpenBitmap = WarmthEditor.sharpenBitmap(sharpnessView.sourceBitmap, null, f);
                    if (!sharpnessView.released) {
                        Bitmap scaledBitmap3 = BitmapUtils.scaleDownBitmap(sharpenBitmap, 2500, true);
                        if (!sharpnessView.released) {
                            sharpnessView.post(new BitmapUpdater(sharpnessView, sharpenBitmap, scaledBitmap3, 0));
                        }
                    }
                }
                break;
            case 3:
                ContrastTool contrastTool = (ContrastTool) callback;
                if (!contrastTool.released) {
                    Bitmap bitmap4 = contrastTool.fullBitmap;
                    if (bitmap4 != null && !bitmap4.isRecycled()) {
                        // This offset keeps mid-gray fixed. With f = 1.5 it is -64, so a channel
                        // value of 128 stays 128 (192 - 64) while 200 becomes 236 (300 - 64).
                        float f2 = (1.0f - f) * 128.0f;
                        // Each color channel is multiplied by f and shifted by f2. An f above 1
                        // spreads values away from 128, an f below 1 pulls them toward it, and f =
                        // 1 gives the identity.
                        float[] fArr2 = {f, 0.0f, 0.0f, 0.0f, f2, 0.0f, f, 0.0f, 0.0f, f2, 0.0f, 0.0f, f, 0.0f, f2, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
                        ColorMatrix colorMatrix = new ColorMatrix(fArr2);
                        colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
                        if (BitmapUtils.getBitmapConfig(bitmap4) != null) {
                            config = BitmapUtils.getBitmapConfig(bitmap4);
                        } else {
                            config = Bitmap.Config.ARGB_8888;
                        }
                        adjustedBitmap = Bitmap.createBitmap(bitmap4.getWidth(), bitmap4.getHeight(), config);
                        adjustedBitmap.setDensity(bitmap4.getDensity());
                        canvas = new Canvas(adjustedBitmap);
                        paint = new Paint();
                        paint.setColorFilter(colorMatrixColorFilter);
                        canvas.drawBitmap(bitmap4, 0.0f, 0.0f, paint);
                        bitmap = adjustedBitmap;
                    }
                    if (!contrastTool.released) {
                        Bitmap scaledBitmap4 = BitmapUtils.scaleDownBitmap(bitmap, 2500, true);
                        if (!contrastTool.released) {
                            contrastTool.post(new SaturationResultTask(contrastTool, bitmap, scaledBitmap4, 2));
                        }
                    }
                }
                break;
            case 4:
                ImageEditorView imageEditorView = (ImageEditorView) callback;
                if (!imageEditorView.released) {
                    // The vignette comes from the static ImageEditorView.applyVignette on
                    // originalBitmap and f; the result is then scaled and posted like in the other
                    // branches.
                    Bitmap applyVignette = ImageEditorView.applyVignette(imageEditorView.originalBitmap, f);
                    if (!imageEditorView.released) {
                        Bitmap scaledBitmap5 = BitmapUtils.scaleDownBitmap(applyVignette, 2500, true);
                        if (!imageEditorView.released) {
                            imageEditorView.post(new BitmapResultTask(imageEditorView, applyVignette, scaledBitmap5, 2));
                        }
                    }
                }
                break;
            case 5:
                WarmthToolView rotateEditor = (WarmthToolView) callback;
                if (!rotateEditor.released) {
                    Bitmap bitmap5 = rotateEditor.originalBitmap;
                    if (bitmap5 != null && !bitmap5.isRecycled()) {
                        ColorMatrix colorMatrix2 = new ColorMatrix();
                        // With f = 0 the matrix stays the identity, so the result is a plain copy
                        // of the source.
                        if (f != 0.0f) {
                            float f2 = f * 0.2f;
                            float f3 = f2 + 1.0f;
                            // Per-channel gains before balancing are red 1 + 0.2f, green 1 + 0.1f
                            // and blue 1 - 0.2f. For f = 1 that gives 1.2, 1.1 and 0.8 with a mean
                            // of about 1.0333, so the applied gains are about 1.161, 1.065 and
                            // 0.774. A negative f tilts toward blue instead.
                            float f4 = (f * 0.1f) + 1.0f;
                            float f5 = 1.0f - f2;
                            // channel gains are divided by their mean so overall brightness stays the same
                            float f6 = ((f3 + f4) + f5) / 3.0f;
                            ColorMatrix colorMatrix3 = new ColorMatrix();
                            // Saturation grows with the size of f in either direction, for example
                            // 1.3 for both f = 1 and f = -1.
                            colorMatrix3.setSaturation((Math.abs(f) * 0.3f) + 1.0f);
                            colorMatrix2.postConcat(colorMatrix3);
                            float[] fArr3 = {f3 / f6, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, f4 / f6, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, f5 / f6, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
                            // With postConcat the saturation is applied first and the channel
                            // gains after it.
                            colorMatrix2.postConcat(new ColorMatrix(fArr3));
                        }
                        colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix2);
                        if (BitmapUtils.getBitmapConfig(bitmap5) != null) {
                            config = BitmapUtils.getBitmapConfig(bitmap5);
                        } else {
                            config = Bitmap.Config.ARGB_8888;
                        }
                        adjustedBitmap = Bitmap.createBitmap(bitmap5.getWidth(), bitmap5.getHeight(), config);
                        adjustedBitmap.setDensity(bitmap5.getDensity());
                        canvas = new Canvas(adjustedBitmap);
                        paint = new Paint();
                        paint.setColorFilter(colorMatrixColorFilter);
                        canvas.drawBitmap(bitmap5, 0.0f, 0.0f, paint);
                        bitmap = adjustedBitmap;
                    }
                    if (!rotateEditor.released) {
                        Bitmap scaledBitmap6 = BitmapUtils.scaleDownBitmap(bitmap, 2500, true);
                        if (!rotateEditor.released) {
                            rotateEditor.post(new PreviewUpdateTask(rotateEditor, bitmap, scaledBitmap6, 2));
                        }
                    }
                }
                break;
            // Any mode outside 0 to 5 lands here and acts on the MainActivity target instead of on
            // a bitmap.
            default:
                MainActivity mainActivity = (MainActivity) callback;
                int stateCode = MainActivity.zeroValue;
                mainActivity.refreshUi();
                // level becomes the overlay's alpha, so 0 hides it and 1 makes it fully opaque.
                mainActivity.loadingOverlay.setAlpha(f);
                mainActivity.progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }
}
