/*
 * Collects static helpers used across the editor: dp and alpha conversion, a device memory lookup,
 * a once-only typeface cache, view fading and traversal, and several bitmap pipelines. The scaling
 * path runs through scaleDownBitmap. That method tries the GL scaler and falls back to
 * downscaleStepwise, which builds every step on resizeBitmap; resizeHighQuality uses the same
 * fallback. The static appContext must be assigned before getTotalMemoryGb is called.
 * loadTypefaces fills customTypefaces, which getTypeface then reads by index. The bitmap helpers
 * copy the source density onto the bitmaps they create, so later scaling keeps the same density.
 */
package editor;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.os.Build;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allario.photoeditor.util.BitmapScalerGL;
import com.allario.photoeditor.util.SharpnessProcessingGL;

import de.seltelin.imagesize.R;

import java.io.IOException;
import java.util.ArrayList;

import app.photoeditor.tasks.TaskDispatcher;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import lut.LutLoader;
import photoeditor.sticker.BaseSticker;

/**
 * Utility methods for bitmaps, typefaces and views.
 */
public abstract class BitmapUtils {

    /**
     * Read by getTotalMemoryGb, CropTask and DrawColorListener, so it has to be assigned before
     * any of them run.
     */
    public static Context appContext;

    public static int dpToPx(Context ctx, float dp) {
        // Rounds to the nearest whole pixel: at density 2.75, 10 dp gives 27.5, which rounds to 28
        // px.
        return Math.round(dp * ctx.getResources().getDisplayMetrics().density);
    }

    public static int applyAlpha(int color, float alpha) {
        // Clamps alpha into 0..1 before scaling it to 0..255, so 1.4 becomes 255 and -0.2 becomes
        // 0. A value of 0.5 gives 127.5, which rounds to 128 and replaces the color's existing
        // alpha.
        return ColorUtils.setAlphaComponent(color, Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f));
    }

    /**
     * Get the Bitmap Config of a bitmap.
     *
     * @param bitmap Input bitmap
     * @return The bitmap configuration, or null for a missing or recycled bitmap
     */
    public static Bitmap.Config getBitmapConfig(Bitmap bitmap) {
        // A null result for missing or recycled bitmaps lets scaleDownBitmap fall back to
        // ARGB_8888 instead of reading the config of freed pixels.
        if (bitmap == null) {
            return null;
        }
        if (bitmap.isRecycled()) {
            return null;
        }
        return bitmap.getConfig();
    }

    /**
     * Get the total memory in GB.
     *
     * @return Total memory in GB
     */
    public static float getTotalMemoryGb() {
        // Uses appContext, so it throws NullPointerException if that field has not been set yet.
        final ActivityManager manager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        final ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(memInfo);
        
        long totalMemBytes = memInfo.totalMem;
        // Divides by 2^30 bytes, so 4,294,967,296 bytes reports 4.0. scaleDownBitmap compares this
        // figure with 2.0.
        float totalGb = totalMemBytes / 1073741824f;
        
        return totalGb;
    }

    public static void triggerGc() {
        // Starts a DeferredTask of kind 0 on a new background thread and returns at once. The
        // scaling helpers call it after catching a failure.
        new Thread(new DeferredTask(0)).start();
    }

    public static synchronized void loadTypefaces(Context context, int[] fontResIds) throws IOException {
        // Runs once per process: a later call returns without reloading, even with different ids.
        // Synchronization keeps two callers from building the array at the same time.
        if (customTypefaces != null) return;
        customTypefaces = new Typeface[fontResIds.length];
        // From Android Q, each font gets five emoji families as custom fallbacks, tried in the
        // order added. Glyphs missing from the font are taken from these families.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Font notoColorEmoji = new Font.Builder(context.getResources(), R.font.notocoloremoji).build();
            Font notoEmojiCompat = new Font.Builder(context.getResources(), R.font.notoemojicompat).build();
            Font notoColorEmojiCompat = new Font.Builder(context.getResources(), R.font.notocoloremojicompat).build();
            Font notoColorEmojiFlags = new Font.Builder(context.getResources(), R.font.notocoloremojiflags).build();
            Font notoEmojiCompatFlags = new Font.Builder(context.getResources(), R.font.notoemojicompatflags).build();
            FontFamily emojiFontFamily = new FontFamily.Builder(notoColorEmoji).build();
            FontFamily emojiCompatFamily = new FontFamily.Builder(notoEmojiCompat).build();
            FontFamily colorEmojiCompatFamily = new FontFamily.Builder(notoColorEmojiCompat).build();
            FontFamily flagsFamily = new FontFamily.Builder(notoColorEmojiFlags).build();
            FontFamily flagsCompatFamily = new FontFamily.Builder(notoEmojiCompatFlags).build();
            for (int i = 0; i < fontResIds.length; i++) {
                try {
                    Font font = new Font.Builder(context.getResources(), fontResIds[i]).build();
                    customTypefaces[i] = new Typeface.CustomFallbackBuilder(new FontFamily.Builder(font).build())
                            .addCustomFallback(emojiFontFamily)
                            .addCustomFallback(emojiCompatFamily)
                            .addCustomFallback(colorEmojiCompatFamily)
                            .addCustomFallback(flagsFamily)
                            .addCustomFallback(flagsCompatFamily)
                            .build();
                } catch (IOException ignored) {
                    // A font that fails to load gets the system default, so on this path no slot
                    // is left null.
                    customTypefaces[i] = Typeface.DEFAULT;
                }
            }
        } else {
            for (int i = 0; i < fontResIds.length; i++) {
                // A restricted context leaves the slot null, and getTypeface later turns that into
                // Typeface.DEFAULT.
                if (context.isRestricted()) {
                    customTypefaces[i] = null;
                } else {
                    customTypefaces[i] = ResourcesCompat.getFont(context, fontResIds[i]);
                }
            }
        }
    }

    /**
     * Formats the value as a signed offset from 50.
     */
    public static String formatOffset(int value) {
        // For example, 80 gives 30, which is passed to LutLoader.concat with "+". A value of 50
        // gives "0" and 20 gives "-30" through String.valueOf.
        int offset = value - 50;
        if (offset > 0) {
            return LutLoader.concat(offset, "+");
        }
        return String.valueOf(offset);
    }

    public static void fadeOut(final View view, final Runnable onCancelAction) {
        if (view == null) {
            return;
        }

        // Animation calls must run on the main thread, so other threads repost the whole request
        // to the view's queue as a TaskDispatcher of kind 3.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            view.post(new TaskDispatcher(3, view, onCancelAction));
            return;
        }

        // Cancelling first stops a running animation from competing with this one. Clicks stay
        // disabled while the view fades to 30% alpha over 150 ms, and ViewRevealListener gets the
        // animation callbacks along with onCancelAction.
        view.animate().cancel();
        view.setClickable(false);
        view.animate().alpha(0.3f).setDuration(150).setListener(new ViewRevealListener(view, onCancelAction)).start();
    }

    public static void collectImageViews(View view, ArrayList<ImageView> imageViews) {
        // Walks the tree depth-first. An ImageView is added and not searched further, each child
        // of a ViewGroup is visited in index order, and any other view, null included, adds
        // nothing. Results are appended to the caller's list, which is not cleared first.
        if (view instanceof ImageView) {
            imageViews.add((ImageView) view);
            return;
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                collectImageViews(child, imageViews);
            }
        }
    }

    /**
     * addWatermark XORs each byte with 7 to build the text of one watermark tile.
     */
    public static final byte[] watermarkData = new byte[]{
        0x42, 0x71, 0x66, 0x6b, 0x72, 0x66, 0x73, 0x6e, 0x68, 0x69, 0x27, 0x4a, 0x68, 0x63, 0x62
    };
    public static final int[] indexTable = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

    /**
     * Draws a tiled, rotated text watermark over a copy of the bitmap.
     */
    public static Bitmap addWatermark(Bitmap src) {
        // A null input or a failed copy yields null, and the input bitmap itself is not drawn on.
        if (src == null) return null;
        Bitmap output = src.copy(Bitmap.Config.ARGB_8888, true);
        if (output == null) return null;
        output.setDensity(src.getDensity());
        int w = output.getWidth();
        int h = output.getHeight();

        // The pattern is drawn on a separate transparent layer and composited once with alpha.
        // This way overlapping stroke and fill pixels fade evenly, instead of each adding its own
        // translucency.
        Bitmap sourceImage = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        sourceImage.setDensity(output.getDensity());
        Canvas canvas = new Canvas(sourceImage);

        char[] rotatedData = new char[watermarkData.length];
        for (int i = 0; i < watermarkData.length; i++) {
            rotatedData[i] = (char) (watermarkData[i] ^ 7);
        }
        String tile = new String(rotatedData) + " - ";

        float diag = (float) Math.hypot(w, h);
        // Text size follows the diagonal, with an 18 px floor. A 1000x750 image has a 1250 px
        // diagonal, which gives 50 px text and a 3 px outline.
        float fontPx = Math.max(18f, diag * 0.04f);

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
        p.setTextSize(fontPx);
        p.setTextAlign(Paint.Align.LEFT);
        p.setSubpixelText(true);

        Paint stroke = new Paint(p);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(fontPx * 0.06f);
        int strokeDark = Color.argb(255, 50, 50, 50);
        stroke.setColor(strokeDark);

        Paint fill = new Paint(p);
        fill.setStyle(Paint.Style.FILL);
        int fillWhite = Color.argb(255, 255, 255, 255);
        fill.setColor(fillWhite);

        Rect bounds = new Rect();
        fill.getTextBounds(tile, 0, tile.length(), bounds);
        float tileWidth = fill.measureText(tile);
        Paint.FontMetrics fm = fill.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent centres each line of text
        // vertically on its row position.
        float yBaseline = -(fm.ascent + fm.descent) / 2f;
        // Rows are spaced 1.8 times the text line height, which leaves a gap between lines.
        float tileHeight = (fm.descent - fm.ascent) * 1.8f;
        canvas.save();
        // The pattern is rotated about the image centre and spans -diag..diag on both axes. Since
        // no corner lies farther than half the diagonal from the centre, the tilted tiles still
        // reach every corner.
        canvas.translate(w / 2f, h / 2f);
        canvas.rotate(-30f);
        // Gives enough rows on each side of the centre to span at least the full diagonal; the +2
        // covers the truncation to int.
        int rows = (int) (diag / tileHeight) + 2;
        for (int i = -rows; i <= rows; i++) {
            float top = i * tileHeight;
            // Odd rows shift by half a tile, which makes a staggered brick pattern. Java's % gives
            // -1 for negative odd rows, and those still count as odd here.
            float offset = (i % 2 == 0) ? 0f : tileWidth / 2f;
            for (float left = -diag; left <= diag; left += tileWidth) {
                float x0 = left + offset - tileWidth / 2f;
                // The dark outline is drawn before the white fill, so the fill lies on top and the
                // outline shows only around the glyph edges.
                canvas.drawText(tile, x0, top + yBaseline, stroke);
                canvas.drawText(tile, x0, top + yBaseline, fill);
            }
        }
        canvas.restore();

        Canvas outCanvas = new Canvas(output);
        Paint overlay = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Alpha 140 of 255 draws the layer at about 55% opacity. The layer is then recycled,
        // because only the output bitmap is returned.
        overlay.setAlpha(140);
        outCanvas.drawBitmap(sourceImage, 0, 0, overlay);
        sourceImage.recycle();

        return output;
    }

    public static Bitmap resizeBitmap(Bitmap src, int dstW, int dstH) {
        if (src == null) return null;
        // Allocates a new ARGB_8888 bitmap of exactly dstW x dstH and stretches the whole source
        // into it without keeping the aspect ratio. FILTER_BITMAP_FLAG gives bilinear filtering.
        Bitmap out = Bitmap.createBitmap(dstW, dstH, Bitmap.Config.ARGB_8888);
        out.setDensity(src.getDensity());
        out.setHasAlpha(true);
        Canvas c = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        c.drawBitmap(src,
                new Rect(0, 0, src.getWidth(), src.getHeight()),
                new RectF(0, 0, dstW, dstH),
                paint);
        return out;
    }

    /**
     * Draws the overlays onto a copy of the base bitmap, mapping them from an outW×outH area
     * in which the bitmap is fitted and centred.
     */
    public static Bitmap fitWithOverlays(Bitmap base, int outW, int outH, ArrayList overlays) {
        if (base == null) return null;
        // With no overlays, or with a non-positive output size below, the base itself is returned
        // rather than a copy, so callers cannot count on a new bitmap.
        if (overlays.isEmpty()) return base;

        int bw = base.getWidth();
        int bh = base.getHeight();
        if (outW <= 0 || outH <= 0) return base;

        float sx = outW;
        float sy = outH;
        // The overlays were placed in an outW x outH area where the bitmap is fitted and centred,
        // and this step works out that fitted rectangle. A base relatively wider than the area
        // gets bands above and below; otherwise the bands are left and right.
        float br = (float) bw / (float) bh;
        RectF rrc = new RectF();
        // Example: a 2000x1000 base in a 1000x1000 area has ratio 2, which exceeds 1. The bitmap
        // then fills height 500 starting at t = 250, giving (0, 250, 1000, 750).
        if (br > sx / sy) {
            float s = sx / br;
            float t = (sy - s) * 0.5f;
            rrc.set(0, t, sx, t + s);
        } else {
            float rw = br * sy;
            float l = (sx - rw) * 0.5f;
            rrc.set(l, 0, l + rw, sy);
        }
        Matrix mr = new Matrix();
        // Moves the fitted rectangle's corner to the origin, then scales it to bitmap pixels. In
        // the example this translates by (0, -250) and scales by 2 both ways, so the area's centre
        // (500, 500) lands on the bitmap centre (1000, 500).
        mr.setTranslate(-rrc.left, -rrc.top);
        mr.postScale((float) bw / rrc.width(), (float) bh / rrc.height());

        Bitmap out = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
        out.setDensity(base.getDensity());
        Canvas c = new Canvas(out);
        // The draw filter adds antialiasing, bitmap filtering and dithering to every paint drawn
        // here, including the stickers' own paints.
        c.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        c.drawBitmap(base, 0, 0, null);
        for (Object o : overlays) {
            // Every element must be a BaseSticker or the cast throws; null elements are skipped.
            // Saving and restoring around each sticker keeps the mapping from compounding and
            // keeps canvas changes made in draw from reaching the next sticker.
            BaseSticker s = (BaseSticker) o;
            if (s == null) continue;
            c.save();
            c.concat(mr);
            s.draw(c);
            c.restore();
        }
        return out;
    }

    /**
     * Scales a bitmap down if it's larger than the specified max size.
     */
    public static Bitmap scaleDownBitmap(Bitmap src, int max, boolean reduceNoise) {
        if (src == null) return null;
        int density = src.getDensity();
        // A bitmap already within max on both sides is returned as a mutable copy without
        // sharpening. A HARDWARE or unknown config is copied as ARGB_8888, because hardware
        // bitmaps cannot be made mutable.
        if (src.getWidth() <= max && src.getHeight() <= max) {
            Bitmap rc = src.copy(getBitmapConfig(src) != null && getBitmapConfig(src) != Bitmap.Config.HARDWARE ? getBitmapConfig(src) : Bitmap.Config.ARGB_8888, true);
            rc.setDensity(src.getDensity());
            return rc;
        }

        int sampleWidth;
        int sampleHeight;
        // The longer side becomes max, and the other side keeps the aspect ratio through integer
        // division: 4000x3000 with max 2000 gives 2000x1500. Square and portrait images take the
        // second branch.
        if (src.getWidth() > src.getHeight()) {
            sampleWidth = max;
            sampleHeight = src.getHeight() * max / src.getWidth();
        } else {
            sampleHeight = max;
            sampleWidth = src.getWidth() * max / src.getHeight();
        }
        Bitmap scaledBitmap = null;
        // A GL failure, whether thrown or returned as null, falls through to the step-wise scaler.
        try {
            scaledBitmap = BitmapScalerGL.resizeBitmapHigherQualityGL(src, sampleWidth, sampleHeight);
        } catch (Throwable ignored) {
        }
        if (scaledBitmap == null) {
            scaledBitmap = downscaleStepwise(src, sampleWidth, sampleHeight);
        }
        if (scaledBitmap != null) scaledBitmap.setDensity(density);

        if (reduceNoise && scaledBitmap != null) {
            try {
                // Devices under 2 GB skip sharpening for results over 5000 px on a side. Results
                // under 10 px on a side are returned unsharpened as well.
                float total = getTotalMemoryGb();
                if (total < 2.0f && (scaledBitmap.getWidth() > 5000 || scaledBitmap.getHeight() > 5000)) return scaledBitmap;
                int w = scaledBitmap.getWidth();
                int h = scaledBitmap.getHeight();
                if (w < 10 || h < 10) return scaledBitmap;

                Bitmap result = null;
                try {
                    int scaledDensity = scaledBitmap.getDensity();
                    // Sharpening amount grows with size: 0.2 up to 300px, 1.0 at 600px, 1.5 from 8000px
                    float maxDim = Math.max(w, h);
                    // Worked values: a 450 px side gives 0.2 + 0.5 * 0.8 = 0.6, and a 4300 px side
                    // gives 1.0 + 0.5 * 0.5 = 1.25.
                    float amount;
                    if (maxDim <= 300) {
                        amount = 0.2f;
                    } else if (maxDim <= 600) {
                        // Medium: ramp 0.2 → 1.0
                        amount = 0.2f + ((maxDim - 300f) / 300f) * 0.8f;
                    } else if (maxDim <= 8000) {
                        // Larger: linear ramp 1.0 → 1.5
                        amount = 1.0f + ((maxDim - 600f) / (8000f - 600f)) * 0.5f;
                    } else {
                        amount = 1.5f;
                    }

                    // The radius goes up in steps rather than ramping: 1.0 up to 600 px, 1.3 up to
                    // 8000 px and 1.5 beyond.
                    float radius = (maxDim <= 600) ? 1.0f : (maxDim <= 8000) ? 1.3f : 1.5f;
                    result = SharpnessProcessingGL.sharpen(scaledBitmap, amount, radius);
                    if (result != null) result.setDensity(scaledDensity);
                } catch (Throwable ignored) {
                    result = scaledBitmap;
                }
                if (result == null) result = scaledBitmap;

                // The unsharpened scaled bitmap is freed once sharpening has produced a separate
                // bitmap, but never when it is the caller's src.
                if (scaledBitmap != result && scaledBitmap != src && !scaledBitmap.isRecycled()) {
                    scaledBitmap.recycle();
                }
                return result;
            } catch (Throwable ignored) {
                triggerGc();
            }
        }
        return scaledBitmap;
    }

    public static Bitmap downscaleStepwise(Bitmap src, int dstW, int dstH) {
        try {
            int w = src.getWidth();
            int h = src.getHeight();
            // When both targets exceed the source, the result is a plain one-step upscale.
            if (dstW > w && dstH > h) return resizeBitmap(src, dstW, dstH);
            float scale = Math.max((float) w / (float) dstW, (float) h / (float) dstH);
            // Larger overall reductions take bigger steps. Above 10x each step halves the size,
            // above 8x it divides by 1.9, above 6x by 1.7, and otherwise by 1.4.
            float f = scale > 10 ? 2.0f : scale > 8 ? 1.9f : scale > 6 ? 1.7f : 1.4f;
            Bitmap cur = src;
            while (true) {
                // Each side shrinks by f but is clamped at its target, and a side already at or
                // below its target jumps straight to it, so the loop ends once both sides match.
                // Example: 4000x3000 to 500x375 has scale 8, so f = 1.7, giving 2353x1765,
                // 1384x1038, 814x611, and then both sides clamp to 500x375.
                int nw = w > dstW ? Math.round(w / f) : dstW;
                if (nw < dstW) nw = dstW;
                int nh = h > dstH ? Math.round(h / f) : dstH;
                if (nh < dstH) nh = dstH;
                Bitmap next = resizeBitmap(cur, nw, nh);
                // Each intermediate bitmap is freed as soon as the next one exists; the caller's
                // src is never recycled here.
                if (next != cur && cur != src && !cur.isRecycled()) {
                    cur.recycle();
                }
                w = nw;
                h = nh;
                cur = next;
                if (w == dstW && h == dstH) break;
            }
            return cur;
        } catch (Throwable ignored) {
            triggerGc();
            return resizeBitmap(src, dstW, dstH);
        }
    }

    /**
     * Converts any bitmap to ARGB_8888 with sRGB color space.
     */
    public static Bitmap toSrgbBitmap(Bitmap src) {
        if (src == null || src.isRecycled()) {
            return null;
        }
        int density = src.getDensity();
        // HARDWARE bitmaps cannot be drawn into a software Canvas, so they are first copied to
        // ARGB_8888. If that copy throws, the original is returned unchanged.
        if (src.getConfig() == Bitmap.Config.HARDWARE) {
            try {
                Bitmap soft = src.copy(Bitmap.Config.ARGB_8888, true);
                if (soft != null) {
                    src = soft;
                    soft.setDensity(density);
                }
            } catch (Throwable ignored) {
                return src;
            }
        }
        Bitmap.Config cfg = getBitmapConfig(src);
        // An ARGB_8888 bitmap already in sRGB is returned as is, so the result may be the input or
        // its software copy.
        if (cfg == Bitmap.Config.ARGB_8888) {
            ColorSpace cs = src.getColorSpace();
            if (cs != null && cs.equals(ColorSpace.get(ColorSpace.Named.SRGB))) {
                return src;
            }
        }
        try {
            // Drawing into an sRGB bitmap makes the Canvas convert the pixels from the source's
            // color space. If memory runs out, src is returned instead, and that may be the
            // software copy made above.
            Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
                    Bitmap.Config.ARGB_8888, true, ColorSpace.get(ColorSpace.Named.SRGB));
            out.setDensity(density);
            Canvas c = new Canvas(out);
            Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
            c.drawBitmap(src, 0f, 0f, p);
            return out;
        } catch (OutOfMemoryError oom) {
            return src;
        }
    }

    /**
     * Resizes to the exact output dimensions with the GL scaler, falling back to step-wise scaling.
     */
    public static Bitmap resizeHighQuality(Bitmap input, int outW, int outH) {
        if (input == null) return null;
        try {
            // Unlike scaleDownBitmap, this resizes to exactly outW x outH without keeping the
            // aspect ratio. A null GL result throws on setDensity and so also takes the fallback.
            Bitmap out = BitmapScalerGL.resizeBitmapHigherQualityGL(input, outW, outH);
            int density = input.getDensity();
            out.setDensity(density);
            return out;
        } catch (Throwable ignored) {
            triggerGc();
            // Fallback to simple step-wise resize
            Bitmap out = downscaleStepwise(input, outW, outH);
            if (out != null) out.setDensity(input.getDensity());
            return out;
        }
    }

    /**
     * Filled by loadTypefaces in the same order as its resource ids; null until then.
     */
    public static Typeface[] customTypefaces;

    public static Typeface getTypeface(int id) {
        // A missing array, an out-of-range id or a null slot all fall back to Typeface.DEFAULT, so
        // the result is never null.
        if (customTypefaces != null && id >= 0 && id < customTypefaces.length) {
            Typeface font = customTypefaces[id];
            return font != null ? font : Typeface.DEFAULT;
        }
        return Typeface.DEFAULT;
    }

}
