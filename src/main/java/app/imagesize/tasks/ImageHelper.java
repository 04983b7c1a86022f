/*
 * Static helpers for an image-resizing app that share one appContext, which must be set before the
 * preference, directory, broadcast and content-resolver helpers run. Images come in through
 * getPathFromIntent, copyUriToFile and writeStreamToTempFile. decodeScaledBitmap, downscaleBitmap
 * and the resize methods then bound them, trying BitmapScalerGL first and stepped canvas scaling
 * after it. Images leave through saveJpegWithExif or savePngWithExif, which embed a dpi and then
 * run writeExifMetadata on the saved file, while readImageOrientation recovers a dpi from PNG
 * data, EXIF fields or a JFIF header. All settings live in one private preference file reached
 * through get/set helpers that return fallbacks instead of throwing, and the remaining methods
 * handle cache folders, permission prompts and the ad-removal purchase flag.
 */
package app.imagesize.tasks;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PrintAttributes;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import editor.DeferredTask;

import app.tasks.TaskRunnable;

import billing.PurchaseSecurity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.allario.photoeditor.util.BitmapScalerGL;
import com.allario.photoeditor.util.SharpnessProcessingGL;
import com.google.android.gms.internal.ads.eh;
import com.google.android.gms.internal.ads.f00;
import com.google.gson.reflect.TypeToken;

import config.ImageDefaults;

import de.seltelin.imagesize.MainActivity;
import de.seltelin.imagesize.R;

import ui.ActivityDialogListener;

import x0.h_2;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Declared abstract and holding only static members, it works as a namespace; no method here
 * creates an instance.
 */
public abstract class ImageHelper {
    /**
     * Must be assigned before use: the preference helpers then fall back to defaults through their
     * catch blocks, but getTempDirectory, getTotalMemoryGb and sendBroadcastMessage throw a
     * NullPointerException when it is null.
     */
    public static Context appContext;
    /**
     * Only read, by runInitTask; no method in this class sets it to true.
     */
    public static Boolean initDone = false;

    /**
     * Turns the stored integer into an offset centred on zero as (val / 5) - 10, so 50 gives 0, 0
     * gives -10 and 100 gives 10.
     */
    public static float getPrintCorrection(){
        int val = 50;
        try{
            // On a preference failure getIntPref returns 0 rather than the passed 50, so the
            // result is then -10 instead of 0.
            val = ImageHelper.getIntPref(val,"PrintCorrection");
        }catch (Exception e){
            com.google.android.gms.internal.play_billing.y0_2.v("e:", "e", e);
        }
        return (val / 5.0f) - 10.0f;
    }

    /**
     * Reads the angle from the matrix's first row as atan2(MSKEW_X, MSCALE_X), converts radians to
     * degrees with 180/π, rounds to whole degrees and negates. For a matrix built with
     * postRotate(90), MSCALE_X is 0 and MSKEW_X is -1, so atan2 gives -90 and the method returns
     * 90. A uniform scale multiplies both values equally and leaves the angle unchanged. A null
     * matrix or any exception gives 0.
     */
    public static float getRotationAngle(Matrix m) {
        if (m == null)
            return 0f;
        long angle;
        try {
            float[] values = new float[9];
            m.getValues(values);
            float x0 = values[Matrix.MSCALE_X];
            float y0 = values[Matrix.MSKEW_X];
            double rads = Math.atan2(y0, x0);
            angle = Math.round(rads * 57.29577951308232);
        }catch (Exception ex){
            angle = 0 ;
        }

        return angle * -1 ;
    }

    /**
     * Recovers the uniform scale of a matrix that combines scaling and rotation: for scale s and
     * angle a, MSCALE_X is s·cos a and MSKEW_Y is s·sin a, so the root of their squares is s. With
     * scale 2 rotated by 90 degrees the values are 0 and 2, and the result is 2. With unequal x
     * and y scales only the x factor is measured. Unlike getRotationAngle, a null matrix throws
     * here.
     */
    public static float getMatrixScale(Matrix m){
        float[] values = new float[9];
        m.getValues(values);
        float sqx = values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X];
        float sqy = values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y];
        return (float)Math.sqrt(sqx + sqy);
    }

    /**
     * Rebuilds print settings from the MediaSize_* preferences: a media size from ID, label and
     * width and height in mils, plus a colour mode. Each part fails on its own. A media size that
     * cannot be built just stays off the builder, a colour mode other than 1 or 2 keeps the
     * builder's default, and null comes back only when build() itself throws.
     */
    public static PrintAttributes loadPrintAttributes(){
        PrintAttributes attr = null;
        PrintAttributes.MediaSize mediaSize = null;
        try {
            String mediaSizeId = "";
            try{
                // ID and label are read in separate try blocks, so a failure leaves that value as
                // an empty string while the other can still load.
                SharedPreferences preferences = appContext.getSharedPreferences("de.seltelin.imagesize.PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
                mediaSizeId = preferences.getString("MediaSize_ID", "");
            }catch (Exception ex){
            }

            String mediaSizeLabel = "";
            try{
                SharedPreferences preferences = appContext.getSharedPreferences("de.seltelin.imagesize.PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
                mediaSizeLabel = preferences.getString("MediaSize_Label", "");
            }catch (Exception ex){
            }

            int mediaSizeWidth = ImageHelper.getIntPref(0, "MediaSize_WidthMils");
            int mediaSizeHeight = ImageHelper.getIntPref(0, "MediaSize_HeightMils");
            // Width and height default to 0 when unset; if the constructor throws for the values
            // read, the catch below leaves mediaSize null.
            mediaSize = new PrintAttributes.MediaSize(mediaSizeId, mediaSizeLabel, mediaSizeWidth, mediaSizeHeight);
        }catch (Exception ex){
            Log.d("e", "e:" + ex);
        }

        try {
            PrintAttributes.Builder builder = new PrintAttributes.Builder();
            if (mediaSize != null){
                builder.setMediaSize(mediaSize);
            }
            try {
                int tempColorMode = ImageHelper.getIntPref(0, "MediaSize_ColorMode");
                if (tempColorMode == 2){
                    builder.setColorMode(PrintAttributes.COLOR_MODE_COLOR);
                }else if (tempColorMode == 1){
                    builder.setColorMode(PrintAttributes.COLOR_MODE_MONOCHROME);
                }
            } catch (Exception ex) {
                Log.d("e", "e:" + ex);
            }
            attr = builder.build();

        }catch (Exception ex){
        }
        return attr;
    }

    /**
     * Stretches the whole source onto a new ARGB_8888 bitmap of exactly the requested size with
     * bilinear filtering, without keeping the aspect ratio: 400x300 into 100x100 comes out
     * distorted. The source is neither changed nor recycled, so the caller owns both bitmaps. A
     * null source gives null, and non-positive target sizes make createBitmap throw.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        Bitmap output = null;
        if (bitmap == null){
            return output;
        }
        output = Bitmap.createBitmap(wantedWidth, wantedHeight, Bitmap.Config.ARGB_8888);
        output.setHasAlpha(true);

        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(),
                bitmap.getHeight()), new RectF(0, 0, wantedWidth, wantedHeight),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        // Copying the density keeps the source's dpi on the result, so later code that reads
        // getDensity, such as downscaleBitmap, sees the original value.
        output.setDensity(bitmap.getDensity());
        return output;
    }


    /**
     * Total device RAM in GiB, totalMem divided by 2^30: 3221225472 bytes gives 3.0. sharpenBitmap
     * uses it to skip very large images when this is below 2.0.
     */
    public static float getTotalMemoryGb(){
        final ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        final ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memInfo);
        return memInfo.totalMem / 1073741824f;
    }

    /**
     * Every preference helper uses the same private file and swallows failures. This one returns
     * false on failure even when defValue is true, so a missing appContext reads as false.
     */
    public static boolean getBooleanPref(String key, boolean defValue){
        try{
            SharedPreferences preferences = appContext.getSharedPreferences("de.seltelin.imagesize.PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
            return preferences.getBoolean(key, defValue);

        }catch (Exception ex){
            return false;
        }
    }

    /**
     * apply() makes the value visible to later reads at once and writes it to disk in the
     * background; no result or error is reported back.
     */
    public static void setBooleanPref(String key, boolean val) {
        try{
            SharedPreferences preferences = appContext.getSharedPreferences("de.seltelin.imagesize.PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
            SharedPreferences.Editor sharedPref = preferences.edit();
            sharedPref.putBoolean(key, val);
            sharedPref.apply();
        }catch (Exception ex){
            com.google.android.gms.internal.play_billing.y0_2.v("e:", "e", ex);
        }
    }

    public static void setFloatPref(String key, float val) {
        try{
            SharedPreferences preferences = appContext.getSharedPreferences("de.seltelin.imagesize.PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
            SharedPreferences.Editor sharedPref = preferences.edit();
            sharedPref.putFloat(key, val);
            sharedPref.apply();
        }catch (Exception ex){
            com.google.android.gms.internal.play_billing.y0_2.v("e:", "e", ex);
        }
    }

    /**
     * A missing key and a failure both read as 0f; there is no parameter for another default.
     */
    public static float getFloatPref(String key){
        try{
            SharedPreferences preferences = appContext.getSharedPreferences("de.seltelin.imagesize.PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
            return preferences.getFloat(key, 0f);
        }catch (Exception ex){
            return 0f;
        }
    }

    /**
     * The argument order is (value, key), the reverse of setBooleanPref and setFloatPref;
     * getIntPref mirrors it with (defValue, key).
     */
    public static void setIntPref(int val, String key){
        try{
            SharedPreferences preferences = appContext.getSharedPreferences("de.seltelin.imagesize.PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
            SharedPreferences.Editor sharedPref = preferences.edit();
            sharedPref.putInt(key, val);
            sharedPref.apply();
        }catch (Exception ex){
            com.google.android.gms.internal.play_billing.y0_2.v("e:", "e", ex);
        }
    }
    
    /**
     * Returns defValue for a missing key but 0 on any failure, so a failure looks like a stored 0
     * unless defValue is nonzero.
     */
    public static int getIntPref(int defValue, String key){
        try{
            SharedPreferences preferences = appContext.getSharedPreferences("de.seltelin.imagesize.PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
            return preferences.getInt(key, defValue);
        }catch (Exception ex){
            return 0;
        }
    }

    /**
     * Stores the list as the string produced by eh().e under key; getListPref reads that format
     * back. On failure the error is logged and any earlier value stays in place.
     */
    public static void setListPref(String key, List<PaperSize> values){
        try{
            String json = new eh().e(values);

            SharedPreferences preferences = appContext.getSharedPreferences("de.seltelin.imagesize.PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
            SharedPreferences.Editor sharedPref = preferences.edit();
            sharedPref.putString(key, json);
            sharedPref.apply();
        }catch (Exception ex){
            com.google.android.gms.internal.play_billing.y0_2.v("e:", "e", ex);
        }
    }

    /**
     * Plain string write into the shared file; values such as AppPhotoPath or MediaSize_ID are
     * read back directly through getString in this class.
     */
    public static void setStringPref(String key, String value){
        try{
            SharedPreferences preferences = appContext.getSharedPreferences("de.seltelin.imagesize.PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
            SharedPreferences.Editor sharedPref = preferences.edit();
            sharedPref.putString(key, value);
            sharedPref.apply();
        }catch (Exception ex){
            com.google.android.gms.internal.play_billing.y0_2.v("e:", "e", ex);
        }
    }

    /**
     * Reverses setListPref by handing the stored string and a PaperSize list type to eh().a. The
     * returned raw List is unchecked, and any failure gives null, so callers must handle null as
     * well as an empty list.
     */
    public static List getListPref(String key){
        try{
            SharedPreferences preferences = appContext.getSharedPreferences("de.seltelin.imagesize.PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
            String json = preferences.getString(key, null);
            return (List) new eh().a(json, TypeToken.a(PaperSize.class).b);
        }catch (Exception ex){
            return null;
        }
    }

    /**
     * Starts DeferredTask(1) on a fresh thread and returns without waiting. initDone is only
     * checked, not set, so each call made while it is false starts another thread.
     */
    public static void runInitTask(){
        if (!initDone)
            new Thread(new DeferredTask(1)).start();
    }

    /**
     * Starts DeferredTask(0) on a new thread on every call and returns at once; the resize and
     * sharpen paths call it after finishing with large bitmaps or after a failure.
     */
    public static void triggerGc(){
        new Thread(new DeferredTask(0)).start();
    }

    /**
     * Shrinks in several passes, dividing the remaining size by a factor chosen from the overall
     * ratio and clamping the last pass to the target. For 4000x3000 to 400x300 the ratio is 10,
     * which picks 1.9, giving passes of 2105x1579, 1108x831, 583x437 and then 400x300. The input
     * is never recycled, and each intermediate bitmap is recycled once the next one exists. Any
     * Throwable, such as running out of memory, falls back to one direct scaleBitmap of the
     * original, which gives null for a null input.
     */
    public static Bitmap resizeBitmapStepped(Bitmap bmp, int new_width, int new_height){
        Bitmap bmp_current = bmp, bmp_scaled;
        try {
            int width = bmp.getWidth();
            int height = bmp.getHeight();

            // A single scale is used only when both sides grow; if just one side grows, the loop
            // sets that side to its target in the first pass while the other shrinks in steps.
            if (new_width > width && new_height > height) {
                bmp_scaled = scaleBitmap(bmp_current, new_width, new_height);
                triggerGc();
                return bmp_scaled;
            }

            // The larger of the two ratios picks the factor, so the side that must shrink most
            // sets the pace; bigger ratios use bigger steps and so fewer passes.
            float mf = (float) width / (float) new_width;
            float mf2 = (float) height / (float) new_height;
            float maxFactor = Math.max(mf, mf2);
            float factor;
            if (maxFactor > 10) factor = 2f;
            else if (maxFactor > 8) factor = 1.9f;
            else if (maxFactor > 6) factor = 1.7f;
            else factor = 1.4f;

            // shrink in steps until the target size is reached
            do {
                if (width > new_width) {
                    width = Math.round((float) width  / factor);
                    if (width < new_width)
                        width = new_width;
                } else {
                    width = new_width;
                }
                if (height > new_height) {
                    height = Math.round((float) height / factor);
                    if (height < new_height)
                        height = new_height;
                } else {
                    height = new_height;
                }
                bmp_scaled = scaleBitmap(bmp_current, width, height);
                // Skips the caller's bitmap and anything already recycled, so only bitmaps made
                // inside this loop are freed.
                if (bmp_scaled != bmp_current && bmp_current != bmp && bmp_current.isRecycled() == false) {
                    bmp_current.recycle();
                }
                bmp_current = bmp_scaled;
            } while (width != new_width || height != new_height);
            triggerGc();
            return bmp_scaled;

        } catch (Throwable ex) {
            triggerGc();
            return scaleBitmap(bmp, new_width, new_height);
        }
    }

    /**
     * Tries BitmapScalerGL first and falls back to resizeBitmapStepped on any Throwable, including
     * the NullPointerException raised when the GL call returns null and setDensity is applied to
     * it. Both paths copy the source density to the result, and the source is not recycled.
     */
    public static Bitmap resizeBitmapHighQuality(Bitmap bmp, int new_width, int new_height) {
        if (bmp == null)
            return null;

        Bitmap resizedBmp;
        try {
            resizedBmp = BitmapScalerGL.resizeBitmapHigherQualityGL(bmp, new_width, new_height);
            resizedBmp.setDensity(bmp.getDensity());
        } catch (Throwable exc) {
            triggerGc();
            resizedBmp = resizeBitmapStepped(bmp, new_width, new_height);
            if (resizedBmp != null)
                resizedBmp.setDensity(bmp.getDensity());
        }
        return resizedBmp;
    }

    /**
     * Bounds the longer side by maxDimension and keeps the aspect ratio with integer division:
     * 4000x3000 with 2000 gives 2000x1500, and 3000x4000 gives 1500x2000. A square takes the
     * second branch and gets maxDimension on both sides. A bitmap that already fits comes back as
     * the same object, so callers must not assume a new bitmap or recycle the input while still
     * using the result.
     */
    public static Bitmap downscaleBitmap(Bitmap bmp, int maxDimension, boolean withSharpening) {
        if (bmp == null)
            return null;

        int dpi = bmp.getDensity();
        if (bmp.getWidth() <= maxDimension && bmp.getHeight() <= maxDimension)
            return bmp;

        Bitmap bmp_current = null, bmp_scaled;
        int maxW, maxH;
        maxW = maxDimension;
        if (bmp.getWidth() > bmp.getHeight())
            maxH = (maxDimension * bmp.getHeight()) / bmp.getWidth();
        else {
            maxH = maxDimension;
            maxW = (maxDimension * bmp.getWidth()) / bmp.getHeight();
        }
        try {
            // A GL failure is ignored here; a null bmp_current then selects the stepped fallback
            // below.
            bmp_current = BitmapScalerGL.resizeBitmapHigherQualityGL(bmp, maxW, maxH);
        } catch (Throwable ex) {

        }
        triggerGc();

        if (bmp_current == null) {
            bmp_current = resizeBitmapStepped(bmp, maxW, maxH);
        }

        // The original dpi is set on whichever result was produced, whichever scaler made it.
        if (bmp_current != null)
            bmp_current.setDensity(dpi);

        // The scaled bitmap is replaced only when sharpenBitmap returns a different object, and
        // the replaced one is recycled unless it is the caller's bitmap. A failure while
        // sharpening keeps the unsharpened result.
        if (withSharpening){
            try {
                bmp_scaled = sharpenBitmap(bmp_current);
                if (bmp_current != bmp_scaled) {
                    if (bmp_current != bmp && bmp_current.isRecycled() == false)
                        bmp_current.recycle();
                    bmp_current = bmp_scaled;
                }
            }catch (Throwable ex){
                triggerGc();
            }
        }
        return bmp_current;
    }

    /**
     * Returns either a new sharpened bitmap carrying the source's density or the very same input;
     * callers tell which by comparing references. The input comes back unchanged when a side is
     * under 10 pixels, when a side exceeds 5000 on a device with less than 2 GiB, when the GL
     * sharpen returns null, or when anything throws.
     */
    public static Bitmap sharpenBitmap(Bitmap bmp){
        if (bmp == null)
            return null;
        // skip very large bitmaps on devices with little memory
        if (getTotalMemoryGb() < 2.0f) {
            if (bmp.getWidth() > 5000 || bmp.getHeight() > 5000)
                return bmp;
        }

        triggerGc();
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        if (w < 10 || h < 10)
            return bmp;

        // Sharpness grows with the longer side. It is 0.2 up to 300 pixels and rises linearly to
        // 1.0 at 600, so 450 gives 0.2 + 0.8·0.5 = 0.6. From 600 to 8000 it goes from 1.0 to 1.5,
        // so 4300 gives 1.0 + 0.5·0.5 = 1.25, and above 8000 it is 1.5.
        float sharpness = 1.0f;
        float skipBorder = 0.5f;
        int dpi_orig = bmp.getDensity();
        try {
            int max = Math.max(w, h);
            if (max <= 300) {
                sharpness = 0.2f;
            } else if (max <= 600) {
                if (max >= 600)
                    sharpness = 1.0f;
                else
                    sharpness = 0.2f + 0.8f * ((float)(max - 300) / 300.0f);
            } else {
                if (max <= 8000){
                    if (max > 600)
                        sharpness = 1.0f + 0.5f * ((float)(max - 600) / (8000.0f - 600.0f));
                    else
                        sharpness = 1.0f;
                } else
                    sharpness = 1.5f;
            }
            // skipBorder follows the same size bands, 1.0 up to 600, 1.3 up to 8000 and 1.5
            // beyond, and both values go straight to SharpnessProcessingGL.sharpen.
            if (max <= 600){
                skipBorder = 1.0f;
            }else if (max <= 8000){
                skipBorder = 1.3f;
            }else{
                skipBorder = 1.5f;
            }
            Bitmap sharpened = SharpnessProcessingGL.sharpen(bmp, sharpness, skipBorder);
            if (sharpened != null) {
                sharpened.setDensity(dpi_orig);
                return sharpened;
            }
        } catch (Throwable thr_gl) {
        }
        return bmp;
    }

    /**
     * Rotates through a matrix given to createBitmap with filtering, so 90 or 270 degrees swap
     * width and height. The source is not recycled, and when nothing changes createBitmap may
     * return the source itself. Null or recycled input gives null.
     */
    public static Bitmap rotateBitmap(Bitmap mBitmap, float rotationDegrees ) {
        if (mBitmap == null) return null;
        if(mBitmap.isRecycled())
            return null;

        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegrees);
        Bitmap bmpRotated = Bitmap.createBitmap(mBitmap, 0, 0,  mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
        return bmpRotated;
    }

    /**
     * Compresses to memory, patches the density bytes, writes the file and then adds metadata by
     * path. I/O errors while writing the file reach the caller, but errors in the metadata step
     * are only printed, so the image can end up saved without its copied tags.
     */
    public static void saveJpegWithExif(Bitmap bitmap, File file, int dpi, int quality, h_2 exifInterfaceFileToCopy, ArrayList exifTagsToCopy) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        byte[] bitmapData = bos.toByteArray();
        // JFIF header: density unit and horizontal/vertical density
        bitmapData[13] = 1;
        // Each density takes two bytes, high byte first, so 300 dpi becomes 0x01 and 0x2C. Only
        // the low 16 bits of dpi fit, and the same value goes to both axes.
        bitmapData[14] = (byte) (dpi>>8);
        bitmapData[15] = (byte) (dpi & 0xFF);
        bitmapData[16] = (byte) (dpi >> 8);
        bitmapData[17] = (byte) (dpi & 0xFF);

        // The stream is always closed here. EXIF writing reopens this same file by path, so it
        // must be fully written first.
        OutputStream os = new FileOutputStream(file);
        try {
            os.write(bitmapData);
        } finally {
            os.close();
        }

        try {
            // isPng false lets writeExifMetadata run its JPEG resolution pass even when no tag
            // list is given.
            writeExifMetadata(file, dpi, exifInterfaceFileToCopy, exifTagsToCopy, false );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as saveJpegWithExif, but the dpi goes into the PNG data through writePngDpi and no
     * error reaches the caller. Quality 100 is passed because PNG is lossless and ignores the
     * setting.
     */
    public static void savePngWithExif(Bitmap bitmap, File file, int dpi, h_2 exifInterfaceFileToCopy, ArrayList exifTagsToCopy) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        byte[] bitmapData = bos.toByteArray();

        try{
            // writePngDpi writes the file only when its image-info check passes; otherwise nothing
            // from this call is written and the metadata step below runs on whatever is already at
            // that path.
            writePngDpi(new ByteArrayInputStream(bitmapData), file, dpi);
        }catch (Exception ex){

        }

        try {
            // isPng true skips the JPEG-only resolution pass in writeExifMetadata when there is no
            // tag list.
            writeExifMetadata(file, dpi, exifInterfaceFileToCopy, exifTagsToCopy, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the in-memory PNG from pngr to pngw one row at a time, with the same dpi set for both
     * axes. Nothing is written unless imgInfo.d is at least 3 and imgInfo.c equals 8. All
     * exceptions are caught here, and on failure the writer and then the reader are closed, each
     * in its own try, so one failing close does not skip the other.
     */
    public static void writePngDpi(ByteArrayInputStream imageStream, File file, int dpi){
            r4.o_2 pngr = null;
            r4.p_2 pngw = null;
            try {
                pngr = new r4.o_2(imageStream);
                r4.j imgInfo = pngr.a;
                if (imgInfo.d >= 3 && imgInfo.c == 8) {
                    pngw = new r4.p_2(file, imgInfo);
                    t4.c_2 writeConfig = pngw.i;
                    writeConfig.f = 5;

                    // copy the chunks of the source image to the writer
                    r4.e_2 chunksList = pngr.c;
                    if (chunksList.o < 4) {
                        pngr.c();
                    }
                    f00 chunks = chunksList.p;
                    r4.j writerInfo = pngw.a;
                    o0.b_2 copyFilter = new o0.b_2(writerInfo);
                    if (pngw.l != null && chunks != null) {
                        r4.p_2.m.warning("copyChunksFrom should only be called once");
                    }
                    pngw.l = chunks;
                    pngw.k = copyFilter;

                    // set pHYs info
                    androidx.room.m_2 physChunk = pngw.d;
                    double dpiValue = dpi;
                    // The dpi is passed as one double for both arguments, so horizontal and
                    // vertical density always match.
                    physChunk.d(dpiValue, dpiValue);

                    // Copy
                    for (int row = 0; row < imgInfo.b; row++) {
                        pngw.e(pngr.d());
                    }

                    // close
                    pngr.b();
                    pngw.b();
                    // Returning here skips the pngr.b() below, which would otherwise close the
                    // reader a second time.
                    return;
                }
                // When the check fails only the reader is closed, and no writer is ever created
                // for the target file.
                pngr.b();
            }catch (Exception e){
                if (pngw != null) {
                    try { pngw.b(); } catch (Exception ignore) { }
                }
                if (pngr != null) {
                    try { pngr.b(); } catch (Exception ignore) { }
                }
            }

    }

    /**
     * Puts a value made from (dpi, 1) into tiffOutputSet for f9.c_2.p and then for f9.c_2.q. When
     * no field is found it builds one and adds it to tiffOutputSet.a; otherwise it calls g() on
     * the field already there. Any exception is swallowed, so a failure on the first tag also
     * skips the second.
     */
    public static void setJpegResolution(f9.c_2 tiffOutputSet, int dpi ){
        try {
            final int x_resTagHex = f9.c_2.p;
            final int x_resLdata = tiffOutputSet.d(x_resTagHex);
            final f9.j x_resDatafield = tiffOutputSet.f(x_resTagHex, x_resLdata);
            if (x_resDatafield == null) {
                final f9.j x_resField = tiffOutputSet.a(x_resTagHex, new f9.n_2(dpi, 1L));
                tiffOutputSet.a.a(x_resField);
            } else {
                final f9.n_2 res = new f9.n_2(dpi, 1L);
                final f9.j currField = tiffOutputSet.f(x_resTagHex, tiffOutputSet.d(x_resTagHex));
                if (currField != null) currField.g(res);
            }

            final int y_resTagHex = f9.c_2.q;
            final int y_resLdata = tiffOutputSet.d(y_resTagHex);
            final f9.j y_resDatasfield = tiffOutputSet.f(y_resTagHex, y_resLdata);
            if (y_resDatasfield == null) {
                final f9.j y_resField = tiffOutputSet.a(y_resTagHex, new f9.n_2(dpi, 1L));
                tiffOutputSet.a.a(y_resField);
            } else {
                final f9.n_2 res = new f9.n_2(dpi, 1L);
                final f9.j currField = tiffOutputSet.f(y_resTagHex, tiffOutputSet.d(y_resTagHex));
                if (currField != null) currField.g(res);
            }
        }catch (Exception ex) {

        }
    }

    /**
     * Copies each named tag whose value in exifInterfaceFileToCopy is non-null into newExif as a
     * string, overwriting what newExif already had for that name. Tags missing from the source are
     * skipped and a null source copies nothing. An exception stops the loop, so tags after the
     * failing one are not copied.
     */
    public static void copyExifTags(h_2 exifInterfaceFileToCopy, h_2 newExif){
        if (exifInterfaceFileToCopy != null) { // Copy exif-data
            try {
                // The list has no XResolution, YResolution or ResolutionUnit entries, so the dpi
                // values writeExifMetadata sets before calling this are not overwritten.
                String[] allExifTagsToCopy = {
                        "Artist",
                        "Copyright",
                        "DateTime",
                        "ImageDescription",
                        "Make",
                        "Model",
                        "Software",

                        "ApertureValue",
                        "BrightnessValue",
                        "Contrast",
                        "DateTimeDigitized",
                        "DateTimeOriginal",
                        "DeviceSettingDescription",
                        "DigitalZoomRatio",
                        "ExposureBiasValue",
                        "ExposureIndex",
                        "ExposureMode",
                        "ExposureProgram",
                        "ExposureTime",
                        "FNumber",
                        "Flash",
                        "FlashEnergy",
                        "FlashpixVersion",
                        "FocalLength",
                        "FocalLengthIn35mmFilm",
                        "GainControl",
                        "ISOSpeedRatings",
                        "ISOSpeed",
                        "ISOSpeedLatitudeyyy",
                        "ISOSpeedLatitudezzz",
                        "ImageUniqueID",
                        "LightSource",
                        "MakerNote",
                        "MaxApertureValue",
                        "MeteringMode",
                        "RelatedSoundFile",
                        "Saturation",
                        "SceneCaptureType",
                        "SceneType",
                        "SensingMethod",
                        "Sharpness",
                        "ShutterSpeedValue",
                        "SubjectArea",
                        "SubjectDistance",
                        "SubjectDistanceRange",
                        "SubjectLocation",
                        "UserComment",

                        "GPSAltitude",
                        "GPSAltitudeRef",
                        "GPSAreaInformation",
                        "GPSDOP",
                        "GPSDateStamp",
                        "GPSDestBearing",
                        "GPSDestBearingRef",
                        "GPSDestDistance",
                        "GPSDestDistanceRef",
                        "GPSDestLatitude",
                        "GPSDestLatitudeRef",
                        "GPSDestLongitude",
                        "GPSDestLongitudeRef",
                        "GPSDifferential",
                        "GPSImgDirection",
                        "GPSImgDirectionRef",
                        "GPSLatitude",
                        "GPSLatitudeRef",
                        "GPSLongitude",
                        "GPSLongitudeRef",
                        "GPSMapDatum",
                        "GPSMeasureMode",
                        "GPSProcessingMethod",
                        "GPSSatellites",
                        "GPSSpeed",
                        "GPSSpeedRef",
                        "GPSStatus",
                        "GPSTimeStamp",
                        "GPSTrack",
                        "GPSTrackRef",
                        "GPSVersionID"
                };

                for (String ExifTagC : allExifTagsToCopy) {
                    String tagValue = exifInterfaceFileToCopy.b(ExifTagC);
                    if (tagValue != null)
                        newExif.E(ExifTagC, tagValue);
                }
            } catch (Exception exxxx) {
            }
        }

    }

    /**
     * Adds to output.a every field from exifTagsToCopy whose field.a matches an entry of tag_array
     * and drops the rest. The list must hold f9.j objects; anything else fails the cast, and the
     * exception ends writeExifMetadata through its catch.
     */
    public static void filterExifTags(List exifTagsToCopy, f9.c_2 output){
        int[] tag_array = new int[]{
                f9.c_2.h,
                f9.c_2.i,
                f9.c_2.j_2,
                f9.c_2.u,
                f9.c_2.v_3,
                f9.c_2.w,
                f9.c_2.D,
                f9.c_2.I,
                f9.c_2.J,
                f9.c_2.K,
                f9.c_2.L,
                f9.c_2.M,
                f9.c_2.P,
                f9.c_2.Q,
                f9.c_2.T,
                f9.c_2.U,
                f9.c_2.V,
                f9.c_2.W,
                f9.c_2.X,
                f9.c_2.Y,
                f9.c_2.Z,
                f9.c_2.a0,
                f9.c_2.b0,
                f9.c_2.d0,
                f9.c_2.e0,
                f9.c_2.f0,
                f9.c_2.n0,
                f9.c_2.p0,
                f9.c_2.u0,
                f9.c_2.v0,
                f9.c_2.w0,
                f9.c_2.B0,
                f9.c_2.C0,
                f9.c_2.D0,
                f9.c_2.F0,
                f9.c_2.G0,
                f9.c_2.H0,
                f9.c_2.I0,
                f9.c_2.J0,
                f9.c_2.K0,
                f9.c_2.L0,
                f9.c_2.M0,
                f9.c_2.N0,
                f9.c_2.O0,
                f9.c_2.P0,
                f9.c_2.Q0,
                f9.c_2.R0,
                f9.c_2.S0,
                f9.c_2.T0,
                f9.c_2.U0,
                f9.c_2.V0,
                f9.c_2.W0,
                f9.c_2.X0,
                f9.c_2.Y0,
                f9.c_2.Z0,
                f9.c_2.a1,
                f9.c_2.b1,
                f9.c_2.c1,
                f9.c_2.d1,
                f9.c_2.e1,
                f9.c_2.f1,
                f9.c_2.g1,
                f9.c_2.h1,
                f9.c_2.i1,
                f9.c_2.j1,
                f9.c_2.k1,
                f9.c_2.l1,
                f9.c_2.m1,
                f9.c_2.n1,
                f9.c_2.o1,
                f9.c_2.p1,
                f9.c_2.q1,
                f9.c_2.r1,
                f9.c_2.s1,
                f9.c_2.t1_3,
                f9.c_2.u1,
                f9.c_2.v1,
        };

        for (int c = 0; c < exifTagsToCopy.size(); c++) {
            f9.j field = (f9.j) exifTagsToCopy.get(c);
            // A negative field.a is moved into the unsigned 16-bit range by adding 0x10000, so -1
            // becomes 65535 before it is compared with the array entries.
            int fieldHex = field.a;
            if (fieldHex < 0)
                fieldHex += 0x10000;
            for (int t = 0; t < tag_array.length; t++) {
                if (fieldHex == tag_array[t]) {
                    output.a.a(field);
                }
            }
        }
    }

    /**
     * Writes metadata onto an image already saved at newImageFile, in up to two passes over the
     * same path. First newExif gets ResolutionUnit 2, the dpi as XResolution and YResolution and
     * optionally the copied tags, and then newExif.A() is called. The second pass runs only while
     * CopyExifData is on. It fills tiffOutputSet from the path, adds the filtered fields and the
     * dpi via setJpegResolution, and calls k() on the path; with a null or empty list it runs for
     * JPEG only. Any exception stops the remaining steps and is printed.
     */
    public static void writeExifMetadata(File newImageFile, int dpi, h_2 exifInterfaceFileToCopy, List exifTagsToCopy, boolean isPng) {
        try {
            h_2 newExif = new h_2(newImageFile.getAbsolutePath());
            newExif.E("ResolutionUnit", "2");
            newExif.E("XResolution", String.valueOf(dpi));
            newExif.E("YResolution", String.valueOf(dpi));

            // The same preference, true by default, gates both the named-tag copy and the second
            // pass, so turning it off leaves only the dpi fields from the first pass.
            boolean copyAll = ImageHelper.getBooleanPref("CopyExifData", true);
            if (copyAll && exifInterfaceFileToCopy != null) {
                copyExifTags(exifInterfaceFileToCopy, newExif);
            }

            newExif.A();
            if (copyAll) {
                if (exifTagsToCopy != null && exifTagsToCopy.size() > 0) {
                    f9.c_2 tiffOutputSet = new f9.c_2();
                    try {
                        // A failure here is only logged, and the pass goes on with the set as it
                        // is.
                        tiffOutputSet.j(newImageFile.getAbsolutePath());
                    } catch (Throwable ex) {
                        Log.d("t", "t:" + ex);
                    }

                    filterExifTags(exifTagsToCopy, tiffOutputSet);
                    setJpegResolution(tiffOutputSet, dpi);
                    tiffOutputSet.k(newImageFile.getAbsolutePath());
                } else {
                    if (!isPng) {
                        final f9.c_2 tiffOutputSet = new f9.c_2();
                        try {
                            tiffOutputSet.j(newImageFile.getAbsolutePath());
                        } catch (Throwable ex) {
                            Log.d("t", "t:" + ex);
                        }
                        setJpegResolution(tiffOutputSet, dpi);
                        tiffOutputSet.k(newImageFile.getAbsolutePath());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the whole stream into the Temp cache folder and returns the new file. The stream is
     * read to its end but not closed, so closing stays with the caller. getTempDirectory deletes
     * and recreates that folder, so every call removes the files earlier calls wrote. A null
     * stream returns null.
     */
    public static File writeStreamToTempFile(InputStream stream, String fileExtension, String displayName) throws IOException {
        if (stream != null) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            File file = null;
            File tempDir = getTempDirectory();
            // Only the last path segment of displayName is kept. A segment longer than three
            // characters, such as "photo.png", is used as is, while a shorter one such as "42"
            // falls back to tempPicture plus fileExtension. fileExtension is appended verbatim, so
            // it needs its leading dot (".png" gives tempPicture.png); an empty value or one
            // containing '/' keeps .jpg.
            String fileName = new File(displayName).getName();
            if (fileName.length() > 3) {
                file = new File(tempDir, fileName);
            } else {
                String fileNameExtension = ".jpg";
                if (fileExtension != null && !fileExtension.isEmpty() && fileExtension.indexOf('/') < 0) {
                    fileNameExtension = fileExtension;
                }
                file = new File(tempDir, "tempPicture" +  fileNameExtension);
            }
            // Comparing canonical paths keeps the file directly inside tempDir; any name that
            // resolves somewhere else is replaced by tempPicture.jpg.
            if (!tempDir.getCanonicalFile().equals(file.getCanonicalFile().getParentFile())) {
                file = new File(tempDir, "tempPicture.jpg");
            }
            // An existing file of the same name is truncated and overwritten.
            try (OutputStream output = Files.newOutputStream(file.toPath())) {
                while ((bytesRead = stream.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }
            }
            return file;
        }
        return null;
    }

    /**
     * Sends the VSNotificationCenter action with extras message and value; setPackage limits
     * delivery to receivers in this app's own package. verifyPurchases uses it with CheckIapState.
     */
    public static void sendBroadcastMessage(int value, String message){
        Intent broadcastIntent = new Intent("VSNotificationCenter");
        broadcastIntent.setPackage(appContext.getPackageName());
        broadcastIntent.putExtra("message", message);
        broadcastIntent.putExtra("value", value);
        appContext.sendBroadcast(broadcastIntent);
    }

    /**
     * Picks the save folder: the path stored under AppPhotoPath when AppPhotoPathSet is true,
     * otherwise getDefaultPhotoPath(). A missing folder is created. A stored folder that fails
     * isDirWritable is abandoned, and the default is returned instead. A failed mkdirs is only
     * logged, so the returned File may not exist.
     */
    public static File getPhotoDirectory(){
        String folderPath = "";
        if (getBooleanPref("AppPhotoPathSet",false) == true){
            String defaultFolder = getDefaultPhotoPath();
            folderPath = defaultFolder;
            try{
                SharedPreferences preferences = appContext.getSharedPreferences("de.seltelin.imagesize.PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
                folderPath = preferences.getString("AppPhotoPath", defaultFolder);
            }catch (Exception ex){

            }
            File file = new File(folderPath);
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    Log.d("Helper", "Can not create directory: " + file.getName());
                }
            }
            // Clearing the flag is persistent: the stored path stays in preferences but is ignored
            // until AppPhotoPathSet is set to true again.
            if (isDirWritable(file) == false){
                setBooleanPref("AppPhotoPathSet",false);
                defaultFolder = getDefaultPhotoPath();

                file = new File(defaultFolder);
                if (!file.exists()) {
                    if (!file.mkdirs()) {
                        Log.d("Helper", "Can not create directory: " + file.getName());
                    }
                }
                return file;
            }
            return file;
        }else{
            String defaultFolder = getDefaultPhotoPath();
            File file = new File(defaultFolder);
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    Log.d("Helper", "Can not create directory: " + file.getName());
                }
            }
            return file;
        }
    }

    /**
     * Builds <public Pictures>/<app name>/ with a trailing slash. Only the Pictures folder is
     * created here; getPhotoDirectory creates the app subfolder.
     */
    public static String getDefaultPhotoPath(){
        String defaultFolder = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        try {
            File file2 = new File(defaultFolder);
            if (!file2.exists()) {
                if (!file2.mkdirs()) {
                    Log.d("Helper", "Can not create directory: " + file2.getName());
                }
            }
        }catch (Exception eee){
            eee.printStackTrace();
        }
        defaultFolder = new StringBuilder().append(defaultFolder).append("/").toString();
        defaultFolder = new StringBuilder().append(defaultFolder).append(appContext.getString(R.string.app_name)).append("/").toString();
        return defaultFolder;
    }

    /**
     * Removes only the direct entries of dir, without recursing, so a subdirectory with content
     * fails to delete and is just logged. The media store rows for each entry are removed whether
     * or not the file deletion worked. listFiles gives null for a missing path or a non-directory,
     * which ends the call quietly.
     */
    public static void clearDirectory(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (int i = 0; i < files.length; i++) {
            if (!files[i].delete()){
                Log.d("cleanDir", "Can not delete file: "  + files[i].getName());
            }
            removeMediaStoreEntry(appContext.getContentResolver(), files[i]);
        }
    }

    /**
     * Returns a freshly emptied Share folder under the external cache when storage is mounted,
     * else under the internal cache. The folder is deleted and recreated on every call, so files
     * handed out by an earlier call are gone and callers must be done with them first.
     */
    public static File getShareDirectory(){
        File dirPath = null;
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dirPath = appContext.getExternalCacheDir();
        } else{
            dirPath = appContext.getCacheDir();
        }
        if (!dirPath.exists()){
            dirPath.mkdirs();
        }
        String TempDirectory = dirPath + "/Share";
        File dirTemp = new File(TempDirectory);

        deleteDirectory(dirTemp);
        if (!dirTemp.exists()) {
            if (!dirTemp.mkdirs()) {
                Log.d("getAppShareDirectory", "Can not create directory: " + dirTemp.getName());
            }
        }
        return dirTemp;
    }

    /**
     * Same scheme as getShareDirectory but with a Temp folder. writeStreamToTempFile calls it for
     * every copy, which is why only the file from the latest copy survives.
     */
    public static File getTempDirectory(){
        File dirPath = null;
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dirPath = appContext.getExternalCacheDir();
        } else{
            dirPath = appContext.getCacheDir();
        }
        if (!dirPath.exists()){
            dirPath.mkdirs();
        }
        String TempDirectory = dirPath + "/Temp";
        File dirTemp = new File(TempDirectory);
        deleteDirectory(dirTemp);

        if (!dirTemp.exists()) {
            if (!dirTemp.mkdirs()) {
                Log.d("getAppShareDirectory", "Can not create directory: " + dirTemp.getName());
            }
        }
        return dirTemp;
    }

    /**
     * Does nothing for a missing path. Otherwise it empties one level via clearDirectory, deletes
     * the folder (which fails if nested content remains) and asks MediaScannerConnection to scan
     * the folder path. An exception during deletion is logged and skips the scan.
     */
    public static void deleteDirectory(File dir){
        try {
            if (!dir.exists()) return;
            clearDirectory(dir);
            if (!dir.delete()) {
                Log.d("deleteDirectory", "Can not delete directory: " + dir.getName());
            }
        }catch (Exception ex){
            com.google.android.gms.internal.play_billing.y0_2.v("e:", "e", ex);
            return;
        }
        try{
            MediaScannerConnection.scanFile(appContext,
                    new String[] { dir.getAbsolutePath() }, null, null);
        } catch (Exception ignore) {

        }
    }

    /**
     * Deletes media store rows whose DATA column equals this file's path, in two independent
     * tries. The first uses appContext's resolver on the images table with getPath(). The second
     * uses contentResolver on the external files table with the canonical path, and if no rows go
     * it retries with the absolute path when that differs. Each try catches its own exceptions, so
     * one failing does not stop the other.
     */
    public static void removeMediaStoreEntry(ContentResolver contentResolver, File file) {
        try {
            String path = file.getPath();
            appContext.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{path});
        }catch (Exception ex){
            ex.printStackTrace();
        }
        try{
            String canonicalPath;
            try {
                canonicalPath = file.getCanonicalPath();
            } catch (IOException e) {
                canonicalPath = file.getAbsolutePath();
            }
            final Uri uri = MediaStore.Files.getContentUri("external");
            final int result = contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
            if (result == 0) {
                final String absolutePath = file.getAbsolutePath();
                if (!absolutePath.equals(canonicalPath)) {
                    contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Tests writability by creating, closing and deleting an empty temp_img_000001.png in dir. It
     * returns true only when opening succeeded and the file then exists; the delete result is not
     * checked. An existing file with that name would be truncated and removed.
     */
    public static boolean isDirWritable(File dir){
        try{
            File f = new File(dir,"temp_img_000001.png");
            FileOutputStream fos = new FileOutputStream(f);
            fos.close();
            if (f.exists()){
                f.delete();
                return true;
            }
        }catch (Exception ignore){}
        return false;
    }

    /**
     * Scales by the physical horizontal dpi (xdpi) over 160 rather than the logical density, so
     * with xdpi 320, 10 dp gives 20 px.
     */
    public static int dpToPx(float dp) {
        DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    /**
     * Returns a dpi found in the image, or defValue when none is found. For files ending in .png,
     * the first value from pngReader.e.c() is taken when positive, but only if imgInfo.d is at
     * least 3 and imgInfo.c is 8. Other files try three sources in turn: fields read with f9.c_2,
     * the XResolution string from h_2, and a JFIF header in the raw bytes. A source whose result
     * equals defValue counts as not found. uri is the fallback for the first read in each branch.
     */
    public static int readImageOrientation(File file, Uri uri, int defValue){
        String filePath = file.getAbsolutePath();
        boolean isPngFileForExif = false;
        String fileExtension = ".jpg";
        try{
            fileExtension = getFileExtension(filePath);
        }catch (Exception ex){

        }

        if (filePath != null){
            try {
                // getFileExtension lowercases, so .PNG counts as PNG; a name without an extension
                // gives an empty string and takes the other branch.
                isPngFileForExif = fileExtension.equalsIgnoreCase(".png");
            }catch (Exception exCheckPNG){
                isPngFileForExif = false;
            }
        }

        if (isPngFileForExif){
            r4.o_2 pngReader;
            try{
                // If the reader constructor fails, the file stream is closed before the uri is
                // tried.
                FileInputStream fileStream = new FileInputStream(file);
                try {
                    pngReader = new r4.o_2(fileStream);
                } catch (RuntimeException e) {
                    fileStream.close();
                    throw e;
                }
            }catch (Exception ex){
                InputStream inputStream = null;
                try {
                    inputStream = appContext.getContentResolver().openInputStream(uri);
                    if (inputStream == null) return defValue;
                    pngReader = new r4.o_2(inputStream);
                }catch(Exception ex2){
                    try { if (inputStream != null) inputStream.close(); } catch (Exception ignore) { }
                    return defValue;
                }
            }
            try {
                r4.j imgInfo = pngReader.a;
                if (imgInfo.d >= 3 && imgInfo.c == 8) {
                    if (pngReader.c.o < 4) {
                        pngReader.c();
                    }
                    // Only the first entry is used, rounded, so 299.9 becomes 300; zero or
                    // negative values keep defValue. The reader is closed on every path.
                    double[] dpiValues = pngReader.e.c();
                    if (dpiValues.length > 0) {
                        pngReader.b();
                        int actualRes = Math.round((float) dpiValues[0]);
                        if (actualRes > 0){
                            defValue = actualRes;
                        }
                    } else {
                        pngReader.b();
                    }
                } else {
                    pngReader.b();
                }
            } catch (Exception ex) {
                try { pngReader.b(); } catch (Exception ignore) { }
            }
        }else {
            // Read Exif Data...
            int dpiValue = defValue;
            try {
                f9.c_2 exif = new f9.c_2();
                try {
                    exif.j(file.getAbsolutePath());
                } catch (Throwable ex) {
                    Log.d("t", "t:" + ex);
                    try {
                        InputStream inputStream = appContext.getContentResolver().openInputStream(uri);
                        if (inputStream != null) {
                            try {
                                // The uri stream and 63 are handed to i(), and the stream is
                                // closed right afterwards whatever happens.
                                exif.i(inputStream, 63);
                            } finally {
                                inputStream.close();
                            }
                        }
                    } catch (Throwable ex2) {
                        Log.d("t2", "t2:" + ex2);
                    }
                }
                int[] resolution = null;
                Integer orientation = null;

                // The first value stored for 296 is kept in orientation. xDpi is taken only when
                // that value is 2 and the integers derived from 282 and 283 agree; otherwise
                // dpiValue stays defValue and the next source is tried.
                f9.j mField = exif.f(296, exif.d(296));
                if (mField != null) {
                    Object a = mField.f;
                    if (a != null && a instanceof long[]) {
                        long[] long_arr =  (long[])a;
                        int[] int_array = new int[long_arr.length];
                        for (int i = 0; i < long_arr.length; i++) {
                            int_array[i] = (int) long_arr[i];
                        }
                        resolution = int_array;
                    }
                }

                if (resolution != null) {
                    if (resolution.length > 0){
                        orientation = new Integer(resolution[0]);
                    }
                }

                // Each lookup gives a pair divided as a / b and truncated, so 72 over 1 gives 72
                // and 2999 over 10 gives 299. If h() returns null the access throws, and the catch
                // keeps defValue.
                f9.n_2 resXDpi = exif.h(282);
                double xDpiDouble = resXDpi.a / (double)resXDpi.b;
                int xDpi = (int) xDpiDouble;
                f9.n_2 resYDpi = exif.h(283);
                double yDpiDouble = resYDpi.a / (double)resYDpi.b;
                int yDpi = (int) yDpiDouble;
                if (orientation !=null){
                    if (orientation.intValue() == 2){
                        if (xDpi == yDpi) {
                            dpiValue = xDpi;
                        }
                    }
                }
            }catch(Exception exJpgFile){
                dpiValue = defValue;
            }

            // Second source is the XResolution string read as "num/den", so "300/1" gives 300. A
            // string that does not split into exactly two parts is ignored, and a parse failure
            // keeps defValue.
            if (dpiValue == defValue) {
                try {
                    h_2 exif = new h_2(file.getAbsolutePath());
                    String xRes = exif.b("XResolution");

                    if (xRes != null) {
                        String[] xResArr = xRes.split("/");
                        if (xResArr.length == 2) {
                            String s1 = xResArr[0];
                            String s2 = xResArr[1];

                            if (s1 != null && s2 != null) {
                                dpiValue = (int) (Double.parseDouble(s1) / Double.parseDouble(s2));
                            }
                        }
                    }
                } catch (Exception ex) {
                    dpiValue = defValue;
                }
            }

            // Last source reads the whole file into memory and searches its first quarter for
            // "JFIF" followed by a zero byte. Files of 500 bytes or less are skipped, which also
            // keeps marker + 9 inside the array. After a match, byte 7 is the unit and bytes 8 and
            // 9 a big-endian density, with unit 2 scaled by 2.54 (118 gives 300). The first
            // density strictly between 50 and 10000 is returned; any other keeps the scan going.
            if (dpiValue == defValue) {
                try {
                    String pathToFile = file.getAbsolutePath();
                    File fileJpg = new File(pathToFile);
                    int size = (int) fileJpg.length();
                    byte[] bytes = new byte[size];

                    InputStream is = Files.newInputStream(fileJpg.toPath());
                    try (BufferedInputStream buf = new BufferedInputStream(is)) {
                        buf.read(bytes, 0, bytes.length);
                    }
                    if (size > 500) {
                        for (int marker = 0; marker < (size / 4); marker++) {
                            if (bytes[marker] == 'J' && bytes[marker + 1] == 'F' && bytes[marker + 2] == 'I' && bytes[marker + 3] == 'F' && bytes[marker + 4] == 0) {
                                // Found JFIF-Marker
                                int densityUnits = bytes[marker + 7];
                                byte[] horzDensityArr = new byte[2];
                                horzDensityArr[0] = bytes[marker + 8];
                                horzDensityArr[1] = bytes[marker + 9];
                                int horzDensity = ((horzDensityArr[0] & 0xFF) << 8) | (horzDensityArr[1] & 0xFF);
                                if (densityUnits == 2)
                                    horzDensity = Math.round(horzDensity * 2.54f);
                                if (horzDensity > 50 && horzDensity < 10000) {
                                    defValue = horzDensity;
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception exrr) {
                }
            } else {
                // Reached when an earlier source found a value; the JFIF scan runs only while
                // dpiValue still equals defValue.
                defValue = dpiValue;
            }
        }
        return defValue;
    }

    /**
     * Returns an ARGB_8888 bitmap in sRGB that keeps the input's density. A HARDWARE bitmap is
     * first copied into a mutable ARGB_8888 one, and if that copy fails the input comes back
     * unchanged. An ARGB_8888 bitmap already in sRGB, including such a copy, is returned as is;
     * anything else is drawn into a new sRGB bitmap. The input is never recycled, and running out
     * of memory while creating the new bitmap returns the input instead.
     */
    public static Bitmap convertToSrgb(Bitmap input) {
        if (input == null || input.isRecycled())
            return null;
        Bitmap result;
        int dpi = input.getDensity();

        if (input.getConfig() == Bitmap.Config.HARDWARE) {
            try {
                result = input.copy(Bitmap.Config.ARGB_8888, true);
            } catch (Throwable ex) {
                return input;
            }
            if (result != null) {
                try {
                    result.setDensity(dpi);
                    input = result;
                }catch (Throwable ex2){
                    return result;
                }

            }
        }

        Bitmap.Config inputConfig = !input.isRecycled() ? input.getConfig() : null;
        if (inputConfig == Bitmap.Config.ARGB_8888) {
            ColorSpace cs = input.getColorSpace();
            if (cs != null &&
                    cs.equals(ColorSpace.get(ColorSpace.Named.SRGB)))
                return input;
        }
        try {
            result = Bitmap.createBitmap(input.getWidth(), input.getHeight(),
                    Bitmap.Config.ARGB_8888,
                    true,
                    ColorSpace.get(ColorSpace.Named.SRGB));
            result.setDensity(dpi);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(input, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        } catch (OutOfMemoryError e) {
            return input;
        }

        return result;
    }

    /**
     * Maps JpegQualityValue to JPEG quality as round(60 + value · 100/70 · 0.33), so the default
     * 70 gives 93 and 0 gives 60.
     */
    public static int getJpegQuality(){
        int value = 70;
        try {
            value = ImageHelper.getIntPref(value, "JpegQualityValue");
        }catch (Exception ex){
            com.google.android.gms.internal.play_billing.y0_2.v("e:", "e", ex);
        }
        return Math.round(60 + (value * (100f / 70f)) * 0.33f );
    }

    /**
     * Decodes a full-size bitmap from pathToFile, or from uri when the path gives nothing, and
     * bounds it with downscaleBitmap (no sharpening). It then converts it with convertToSrgb and
     * turns it upright from the orientation value. A maxDimension of 2 or less means
     * ImageDefaults.maxImageSize. Returns null when nothing decodes or an exception occurs;
     * intermediate bitmaps are not recycled.
     */
    public static Bitmap decodeScaledBitmap(String pathToFile, Uri uri, int maxDimension){
        try {
            // System.gc() only requests a collection before the large decode; the runtime may
            // ignore it.
            System.gc();
            if (maxDimension <= 2)
                maxDimension = ImageDefaults.maxImageSize;

            final BitmapFactory.Options options = new BitmapFactory.Options();
            // inScaled false keeps the decoded pixels at the file's own size instead of adjusting
            // them for screen density.
            options.inScaled = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            Bitmap bmp = null;
            bmp = BitmapFactory.decodeFile(pathToFile, options);
            if (bmp == null){
                // The descriptor is closed by try-with-resources once decoding ends; a null
                // descriptor ends the call with null.
                try (ParcelFileDescriptor pfd = appContext.getContentResolver().openFileDescriptor(uri, "r")) {
                    if (pfd == null)
                        return null;
                    bmp = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null, options);
                }
            }

            // Downscaling comes before colour conversion and rotation, so those steps work on the
            // smaller bitmap; a 90 or 270 degree turn swaps the sides, but both stay within
            // maxDimension.
            bmp = downscaleBitmap(bmp, maxDimension, false);
            bmp = convertToSrgb(bmp);

            int orientation = 0;
            // Orientation is read from the path first and from the uri stream if that throws. An
            // exception in the uri attempt reaches the outer catch, so the method then returns
            // null even though a bitmap was decoded.
            try {
                h_2 ei = new h_2(pathToFile);
                orientation = ei.c(0);
            } catch (Exception exif) {
                try (InputStream inputStream = appContext.getContentResolver().openInputStream(uri)) {
                    if (inputStream != null) {
                        h_2 ei = new h_2(inputStream);
                        orientation = ei.c(0);
                    }
                }
            }

            // EXIF orientation values: 6 = 90, 3 = 180, 8 = 270 degrees
            switch (orientation) {
                case 6:
                    bmp = ImageHelper.rotateBitmap(bmp, 90);
                    break;
                case 3:
                    bmp = ImageHelper.rotateBitmap(bmp, 180);
                    break;
                case 8:
                    bmp = ImageHelper.rotateBitmap(bmp, 270);
                    break;
            }
            // Any other orientation value, including the 0 default, returns the bitmap unrotated.
            return bmp;
        }catch (Exception ex){
            com.google.android.gms.internal.play_billing.y0_2.v("e:", "e", ex);
        }
        return null;
    }

    /**
     * Finds a file path for the image carried by an intent, from getData() or else EXTRA_STREAM.
     * It queries the DATA column, and when that is empty it copies the content to a temp file
     * named after the display name, falling back to uri.getPath() if the copy gives nothing. A
     * query failure copies with an empty display name instead, which can also yield null. The
     * result is an empty string when there is no uri, the cursor is null, or every step fails.
     */
    public static String getPathFromIntent(Context context, Intent intent){
        String result = "";
        try{
            Uri uri = intent.getData();
            if (uri == null){
                uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            }

            try{
                String[] proj = {MediaStore.Images.Media.DATA};
                if (uri != null){
                    Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
                    if (cursor != null) {
                        String tempString;
                        try {
                            cursor.moveToFirst();
                            // With no rows, moveToFirst returns false and getString throws, which
                            // leads to the copy in the catch below.
                            tempString = cursor.getString(cursor.getColumnIndex(proj[0]));
                        } finally {
                            cursor.close();
                        }

                        if (TextUtils.isEmpty(tempString)){
                            final String displayName = getDisplayName(context, uri);
                            final String pathTemp = copyUriToFile(context, uri, getFileExtension(uri.getPath()), displayName);
                            if (TextUtils.isEmpty(pathTemp)) {
                                result = uri.getPath();
                            }else{
                                result = pathTemp;
                            }
                        }else{
                            result = tempString;
                        }
                    }
                }
            }catch(Exception ex){
                final String pathTemp = copyUriToFile(context, uri, getFileExtension(uri.getPath()), "");
                result = pathTemp;
            }
        }catch(Exception ex){
        }
        return result;
    }

    /**
     * Returns everything from the last dot, lowercased and with the dot: "IMG.JPG" gives ".jpg".
     * With no dot, substring(-1) throws and the result is "". The last dot may sit in a folder
     * name, so "/a.b/c" gives ".b/c", which writeStreamToTempFile rejects because of the slash.
     */
    public static String getFileExtension(String fileName) {
        if (fileName != null){
            try{
                int dotIndex = fileName.lastIndexOf(".");
                String extension = fileName.substring(dotIndex).toLowerCase();
                return extension;
            }catch (Exception ex){

            }
        }
        return "";
    }

    /**
     * For content uris it takes OpenableColumns.DISPLAY_NAME from the first row. Otherwise, or
     * when that is missing, it uses the part of the path after the last slash, so
     * "/external/images/media/42" gives "42". Any exception, including a uri whose getScheme() is
     * null, gives "".
     */
    public static String getDisplayName(Context context, Uri uri) {
        String displayName = null;
        try {
            if (uri.getScheme().equals("content")) {
                try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        int displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        if (displayNameIndex != -1) {
                            displayName = cursor.getString(displayNameIndex);
                        }
                    }
                }
            }

            if (displayName == null) {
                displayName = uri.getPath();
                int slashIndex = displayName.lastIndexOf('/');
                if (slashIndex != -1) {
                    displayName = displayName.substring(slashIndex + 1);
                }
            }
        }catch (Exception ignore){
            return "";
        }
        return displayName;
    }

    /**
     * Copies the content behind a uri that has an authority into the Temp folder via
     * writeStreamToTempFile and returns its path. A uri without an authority, or an IOException,
     * gives null. The stream opened here is also closed here. Other exceptions, such as
     * file.getPath() failing when the stream was null, are not caught and reach the caller after
     * the finally block.
     */
    public static String copyUriToFile(Context context, Uri uri, String fileExtension, String displayName) {
        String filePath = null;
        if (uri.getAuthority() != null) {
            InputStream inputStream = null;
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                File file = writeStreamToTempFile(inputStream, fileExtension, displayName);
                filePath = file.getPath();
            } catch (IOException e) {

            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return filePath;
    }


    /**
     * Formats with a fixed number of decimals in Locale.US, then trims trailing zeros and a bare
     * trailing point: (3, 2.5f) gives "2.5" and (2, 3f) gives "3". The indexOf('.') guard stops
     * trimming when there is no point, so (0, 10f) stays "10". A negative decimalCount makes
     * String.format throw, and Float.toString is returned instead.
     */
    public static String formatFloat(int decimalCount,float value){
        try {
            String formatString = "%." + decimalCount +"f";
            String result =  String.format(Locale.US, formatString,value);
            result = result.replace( "," , "." );
            while (result.indexOf('.') >= 0 && result.charAt(result.length()-1) == '0')
                result = result.substring(0, result.length()-1);
            if (result.charAt(result.length()-1) == '.')
                result = result.substring(0, result.length()-1);

            return  result;
        }catch (Exception ex){
            Log.d("e", "e:" + ex);
            return Float.toString(value);
        }
    }

    /**
     * Accepts decimal commas and points, so "1,5" gives 1.5. Unparsable text such as "1.234,5",
     * which becomes "1.234.5", gives 0 and cannot be told apart from a real 0. The replace runs
     * before the try, so a null value throws a NullPointerException to the caller.
     */
    public static float parseLocaleFloat(String value){
        value = value.replace(',', '.');
        float resultFloat = 0.0f;
        try {
            resultFloat = Float.parseFloat(value);
        }catch (Exception nf){

        }
        return resultFloat;
    }

    /**
     * Reads only the image bounds, first from path and then from uri if opening or decoding the
     * file throws, and returns them as a PaperSize with an empty name. Bytes that are not a
     * decodable image leave outWidth and outHeight at -1, and that PaperSize is still returned.
     * Null comes back when the uri stream cannot be opened or a failure occurs outside the file
     * attempt, for example with a null path.
     */
    public static PaperSize getImageDimensions(Uri uri, String path){
        try{
            InputStream inputStream = null;
            File file = new File(path);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inScaled = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            try {
                inputStream = Files.newInputStream(file.toPath());
                try {
                    BitmapFactory.decodeStream(inputStream, null, options);
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                }
                return new PaperSize("", options.outWidth, options.outHeight);
            } catch (Exception e) {

            }
            inputStream = appContext.getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                if (inputStream != null) {
                    inputStream.close();
                }
                return null;
            }
            try {
                BitmapFactory.decodeStream(inputStream, null, options);
            } finally {
                inputStream.close();
            }
            return new PaperSize("", options.outWidth, options.outHeight);
        }catch (Exception ex){
            com.google.android.gms.internal.play_billing.y0_2.v("e:", "e", ex);
        }
        return null;
    }

    /**
     * Returns true only when the needed access is already granted. Otherwise it shows a dialog
     * whose OK button carries a permission listener (showDialog true), or passes the permissions
     * and request_code to c0.a_2.y, and returns false. The permission depends on the SDK level:
     * READ_MEDIA_IMAGES from 33, plus READ_MEDIA_VISUAL_USER_SELECTED from 34,
     * READ_EXTERNAL_STORAGE on 30 to 32, and WRITE_EXTERNAL_STORAGE below 30.
     */
    public static boolean checkStoragePermission(int request_code, final MainActivity view_activity, boolean showDialog) {
        boolean canAccessStorage = true;
        if (Build.VERSION.SDK_INT >= 33) {
            // access is given if either the full or the user-selected image permission is granted
            boolean permission1 = d0.a_2.c(view_activity, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
            boolean permission2 = Build.VERSION.SDK_INT >= 34 ? d0.a_2.c(view_activity, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED : false;
            if (permission1 || permission2) {
                return true;
            }

            String[] permissions = {Manifest.permission.READ_MEDIA_IMAGES};
            if (Build.VERSION.SDK_INT >= 34)
                permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};

            if (showDialog) {
                final int requestCode = request_code;
                AlertDialog.Builder builder = new AlertDialog.Builder(view_activity);
                builder.setCancelable(true);
                builder.setMessage(appContext.getString(R.string.permission_necessary_photos));
                builder.setPositiveButton(appContext.getString(R.string.OK), new PermissionDialogListener(view_activity, permissions, requestCode));
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                c0.a_2.y(view_activity, permissions, request_code);
            }

            return false;
        } else {
            if (Build.VERSION.SDK_INT >= 30) {
                int REQUEST_READ_EXTERNAL_STORAGE = d0.a_2.c(view_activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                canAccessStorage = (REQUEST_READ_EXTERNAL_STORAGE == PackageManager.PERMISSION_GRANTED);
                if (!canAccessStorage) {
                    if (showDialog) {
                        final int requestCode = request_code;
                        AlertDialog.Builder builder = new AlertDialog.Builder(view_activity);
                        builder.setCancelable(true);
                        builder.setMessage(appContext.getString(R.string.permission_necessary_photos));
                        // The last listener argument is 0 here and 1 in the WRITE_EXTERNAL_STORAGE
                        // branch below, the only difference between the two dialogs.
                        builder.setPositiveButton(appContext.getString(R.string.OK), new StoragePermissionDialogListener(view_activity, requestCode, 0));
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        c0.a_2.y(view_activity, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE}, request_code);
                    }
                    return false;
                }
            } else {
                int REQUEST_WRITE_STORAGE = d0.a_2.c(view_activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                canAccessStorage = (REQUEST_WRITE_STORAGE == PackageManager.PERMISSION_GRANTED);
                if (!canAccessStorage) {
                    if (showDialog) {
                        final int requestCode = request_code;
                        AlertDialog.Builder builder = new AlertDialog.Builder(view_activity);
                        builder.setCancelable(true);
                        builder.setMessage(appContext.getString(R.string.permission_necessary_photos));
                        builder.setPositiveButton(appContext.getString(R.string.OK), new StoragePermissionDialogListener(view_activity, requestCode, 1));
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        c0.a_2.y(view_activity, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, request_code);
                    }
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true when CAMERA is granted. Otherwise it shows a dialog with
     * ActivityDialogListener(view_activity, 6) when a rationale should be shown, or passes CAMERA
     * and request code 2 to c0.a_2.y, and returns false in both cases.
     */
    public static boolean checkCameraPermission(MainActivity view_activity) {
        boolean cameraPermissionAvail = true;
        if (d0.a_2.c(view_activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            boolean alreadyShown = false;
            if (Build.VERSION.SDK_INT < 33 && TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA)) {
                alreadyShown = false;
            } else if (Build.VERSION.SDK_INT >= 32) {
                alreadyShown = view_activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
            } else if (Build.VERSION.SDK_INT == 31) {
                try {
                    Class[] args = new Class[1];
                    args[0] = String.class;
                    Method method = PackageManager.class.getMethod("shouldShowRequestPermissionRationale", args);
                    Application app = view_activity.getApplication();
                    PackageManager pm = app.getPackageManager();
                    alreadyShown = (Boolean) method.invoke(pm, Manifest.permission.CAMERA);
                } catch (NoSuchMethodException e) {
                    alreadyShown = view_activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
                } catch (InvocationTargetException e) {
                    alreadyShown = view_activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
                } catch (IllegalAccessException e) {
                    alreadyShown = view_activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
                }
            } else {
                alreadyShown = view_activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
            }
            if (alreadyShown) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view_activity);
                builder.setCancelable(true);
                builder.setMessage(appContext.getString(R.string.permission_necessary_camera));
                builder.setPositiveButton(appContext.getString(R.string.OK), new ActivityDialogListener(view_activity,6));
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                c0.a_2.y(view_activity, new String[]{Manifest.permission.CAMERA}, 2);
            }
            cameraPermissionAvail = false;
        }
        return cameraPermissionAvail;
    }

    /**
     * Posts TaskRunnable(22, context, title, body) to the main looper and returns at once; the
     * runnable runs later on the main thread, so background threads can call this.
     */
    public static void showToastOnMain(Context context, String title, String body){
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new TaskRunnable(22, context, title, body));
    }

    /**
     * Reads the ad-removal flag that verifyPurchases keeps up to date; it reads false when unset
     * or unreadable.
     */
    public static boolean isAdsRemoved(){
        return ImageHelper.getBooleanPref("de.seltelin.imagesize.removeads", false);
    }

    /**
     * Updates the removeads flag from the purchases that include that product. A PURCHASED entry
     * sets it only if PurchaseSecurity.verifyPurchase accepts its JSON and signature and clears it
     * otherwise; it is also acknowledged when not yet acknowledged and billingClient is non-null.
     * PENDING and UNSPECIFIED_STATE entries, or no matching purchase at all, clear the flag only
     * when restorePurchaseAsFailItem is true; otherwise the stored state is kept. With several
     * matching purchases, the last one that writes the flag decides.
     */
    public static void verifyPurchases(List<Purchase> purchases, BillingClient billingClient, boolean restorePurchaseAsFailItem){
        try {
            if (purchases == null)
                return;
            boolean bFound = false;
            for (Purchase purchase : purchases) {
                if (purchase == null)
                    continue;
                if (purchase.getProducts().contains("de.seltelin.imagesize.removeads")){
                    int purchaseState = purchase.getPurchaseState();
                    switch (purchaseState) {
                        case Purchase.PurchaseState.PENDING:
                            if (restorePurchaseAsFailItem)
                                setBooleanPref("de.seltelin.imagesize.removeads", false);
                            break;
                        case Purchase.PurchaseState.PURCHASED:
                            // check signature
                            String originalJson = purchase.getOriginalJson();
                            String signature = purchase.getSignature();
                            boolean valid = false;
                            try {
                                // An IOException from verification leaves valid false, so the flag
                                // is cleared.
                                valid = PurchaseSecurity.verifyPurchase(originalJson, signature);
                            } catch (IOException ignore) {
                            }
                            if (!valid) {
                                setBooleanPref("de.seltelin.imagesize.removeads", false);
                            } else {
                                setBooleanPref("de.seltelin.imagesize.removeads", true);
                                if (!purchase.isAcknowledged()) {
                                    if (billingClient != null) {
                                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                                AcknowledgePurchaseParams.newBuilder()
                                                        .setPurchaseToken(purchase.getPurchaseToken())
                                                        .build();
                                        com.squareup.picasso.a_2 ackPurchase = new com.squareup.picasso.a_2(4);
                                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, ackPurchase);
                                    }
                                }
                            }
                            break;
                        case Purchase.PurchaseState.UNSPECIFIED_STATE:
                            if (restorePurchaseAsFailItem) {
                                setBooleanPref("de.seltelin.imagesize.removeads", false);
                            }
                            break;
                    }

                    bFound = true;
                }
            }
            if (bFound == false){
                if (restorePurchaseAsFailItem)
                    setBooleanPref("de.seltelin.imagesize.removeads", false);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // The CheckIapState broadcast goes out after the loop even when an exception was caught,
        // but not for a null list, because that case returns from inside the try.
        ImageHelper.sendBroadcastMessage(0,"CheckIapState");
    }

}
