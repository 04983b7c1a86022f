/*
 * Static helpers shared across an Android app. They cover settings kept in one SharedPreferences
 * file, the ad-removal purchase flag, runtime camera and storage permissions, reading and writing
 * image resolution in dots per inch, cache and photo folders, and bitmap loading, scaling,
 * sharpening and color conversion. Many methods need appContext, so it must be set before first
 * use. Incoming images pass from getPathFromIntent through getPathFromUri and saveStreamToTempFile
 * into a Temp cache folder, which getTempDirectory wipes on every call. loadResizedBitmap chains
 * scaleDownBitmap, toSrgbArgbBitmap and rotateBitmap, while saveJpegWithExif and savePngWithExif
 * write dpi into the file header and then hand the file to writeExifData. Most methods log or
 * swallow exceptions and return a fallback instead of throwing.
 */
package unnamed;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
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
import android.media.ExifInterface;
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
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.allario.photoeditor.util.BitmapScalerGL;
import com.allario.photoeditor.util.SharpnessProcessingGL;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import ar.com.hjg.pngj.ImageInfo;
import ar.com.hjg.pngj.PngReader;
import ar.com.hjg.pngj.PngWriter;
import ar.com.hjg.pngj.PngjException;
import ar.com.hjg.pngj.chunks.ChunkCopyBehaviour;

import editor.BitmapUtils;
import editor.GcRunnable;
import it.sephiroth.android.library.exif2.ExifTag;
import it.sephiroth.android.library.exif2.Rational;

import de.seltelin.imagesize.MainActivity;
import de.seltelin.imagesize.R;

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
 * Every member is static and the class holds no per-instance state, so it is used only through its
 * class name.
 */
@SuppressWarnings({"SameReturnValue", "unused"})
public abstract class ImageHelper {
    // Name of the single SharedPreferences file that every preference getter and setter here reads
    // or writes, opened in private mode. Changing it makes all stored settings, including the
    // ad-removal flag, read as unset.
    private static final String PREFERENCE_FILE_KEY = "de.seltelin.imagesize.PREFERENCE_FILE_KEY";

    // Read only by startBackgroundTask, which starts its thread only while this is false; nothing
    // in this class sets it.
    public static Boolean ready = false;
    // Application context used by preference, broadcast, directory and content-resolver calls. The
    // preference helpers catch the NullPointerException that an unset context causes and return
    // their fallback, but sendNotification and the directory getters do not catch it and throw to
    // the caller.
    public static Context appContext;

    // A stored value v gives v / 5 - 10, so 0 gives -10, 50 (the default) gives 0 and 75 gives 5.
    // If preferences can't be read, getPrefInt returns 0 rather than 50, and the result is -10.
    public static float getPrintCorrection() {
        int correction = 50;
        try {
            correction = getPrefInt(50, "PrintCorrection");
        } catch (Exception e) {
            ErrorLog.log("e:", "e", e);
        }
        return correction / 5f - 10f;
    }

    // Rebuilds print settings from the stored media size and color mode. Each string falls back to
    // empty and each number to 0. The framework's MediaSize constructor rejects an empty id or
    // label and a non-positive width or height, so a missing or partial stored size leaves
    // mediaSize null and the builder without a media size. Returns null only if building the
    // attributes throws.
    public static PrintAttributes getPrintAttributes() {
        String mediaSizeId = "";
        String mediaSizeLabel = "";
        int mediaSizeWidthMils = 0;
        int mediaSizeHeightMils = 0;
        int colorMode = 0;

        PrintAttributes.MediaSize mediaSize = null;
        try {
            // The separate try blocks let the label still be read when reading the id fails;
            // either failure leaves an empty string.
            try {
                mediaSizeId = appContext.getSharedPreferences(PREFERENCE_FILE_KEY, Context.MODE_PRIVATE).getString("MediaSize_ID", "");
            } catch (Exception ignored) {
            }
            try {
                mediaSizeLabel = appContext.getSharedPreferences(PREFERENCE_FILE_KEY, Context.MODE_PRIVATE).getString("MediaSize_Label", "");
            } catch (Exception ignored) {
            }
            mediaSizeWidthMils = getPrefInt(0, "MediaSize_WidthMils");
            mediaSizeHeightMils = getPrefInt(0, "MediaSize_HeightMils");
            mediaSize = new PrintAttributes.MediaSize(
                    mediaSizeId, mediaSizeLabel, mediaSizeWidthMils, mediaSizeHeightMils);
        } catch (Exception e) {
            Log.d("e", "e:" + e);
        }

        try {
            PrintAttributes.Builder builder = new PrintAttributes.Builder();
            if (mediaSize != null) builder.setMediaSize(mediaSize);

            // Only the two named color modes are applied. The fallback 0, or any other stored
            // value, leaves the color mode unset on the builder.
            try {
                colorMode = getPrefInt(0, "MediaSize_ColorMode");
                if (colorMode == PrintAttributes.COLOR_MODE_COLOR) {
                    builder.setColorMode(PrintAttributes.COLOR_MODE_COLOR);
                } else if (colorMode == PrintAttributes.COLOR_MODE_MONOCHROME) {
                    builder.setColorMode(PrintAttributes.COLOR_MODE_MONOCHROME);
                }
            } catch (Exception e) {
                Log.d("e", "e:" + e);
            }

            return builder.build();
        } catch (Exception ignored) {
            return null;
        }
    }

    // Reads the flag that verifyPurchases writes. If preferences can't be read this gives false,
    // so ads count as not removed.
    public static boolean isAdsRemoved() {
        return getPrefBoolean("de.seltelin.imagesize.removeads", false);
    }

    // Recomputes the ad-removal flag from billing results. For each purchase of the remove-ads
    // product, a PURCHASED state with a verified signature sets the flag and acknowledges it,
    // while a PURCHASED state whose check fails clears it. PENDING or unspecified states clear it
    // only when allPurchases is true. With allPurchases false, a list that lacks the product, or
    // holds only a pending one, leaves the stored flag as it was.
    public static void verifyPurchases(List<Purchase> purchases, BillingClient billingClient, boolean allPurchases) {
        // A null list returns at once, without the CheckIapState broadcast sent at the end.
        if (purchases == null) return;
        try {
            boolean productFound = false;
            // Purchases are handled in list order and each matching one may write the flag, so
            // with several matching purchases the last one that writes decides the stored value.
            for (Purchase purchase : purchases) {
                if ((purchase != null) && (purchase.getProducts().contains("de.seltelin.imagesize.removeads"))) {
                    int purchaseState = purchase.getPurchaseState();
                    if (purchaseState ==  Purchase.PurchaseState.PURCHASED) {
                        boolean verified = false;
                        String signedData = purchase.getOriginalJson();
                        String signature = purchase.getSignature();
                        // An IOException from the verifier leaves verified false, which clears the
                        // flag below just as a bad signature does.
                        try {
                            verified = SignatureVerifier.verifyPurchase(signedData, signature);
                        } catch (IOException ignored) { }

                        if (verified) {
                            // Store ad removed state
                            setPrefBoolean("de.seltelin.imagesize.removeads", true);
                            // Acknowledge the purchase
                            if (!purchase.isAcknowledged() && (billingClient != null)) {
                                // Only an unacknowledged purchase is acknowledged, and only when a
                                // client is given. The call runs asynchronously and its result
                                // goes to the listener, not back to this method.
                                AcknowledgePurchaseParams acknowledgePurchaseParams =
                                        AcknowledgePurchaseParams.newBuilder()
                                                .setPurchaseToken(purchase.getPurchaseToken())
                                                .build();
                                com.squareup.picasso.DispatchProvider purchaseAcknowledgedListener = new com.squareup.picasso.DispatchProvider(4);
                                billingClient.acknowledgePurchase(acknowledgePurchaseParams, purchaseAcknowledgedListener);
                            }
                        } else setPrefBoolean("de.seltelin.imagesize.removeads", false);
                    } else if ((purchaseState == Purchase.PurchaseState.PENDING) ||
                            (purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE)) {
                        if (allPurchases) setPrefBoolean("de.seltelin.imagesize.removeads", false);
                    }
                    // Set for any purchase of the product, whatever its state, so only a list with
                    // no such purchase reaches the clear after the loop.
                    productFound = true;
                }
            }
            // There is no purchase of the product
            if (!productFound && allPurchases) setPrefBoolean("de.seltelin.imagesize.removeads", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent after every pass, even when the loop threw, so receivers can reread isAdsRemoved.
        // The broadcast itself needs appContext.
        sendNotification(0, "CheckIapState");
    }

    // apply() puts the value in memory at once and writes it to disk asynchronously, so a getter
    // called right after sees the new value. Failures such as an unset appContext are logged and
    // the value is dropped.
    public static void setPrefBoolean(String prefName, boolean value) {
        try {
            SharedPreferences prefs = appContext.getSharedPreferences(PREFERENCE_FILE_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(prefName, value);
            editor.apply();
        } catch (Exception e) {
            ErrorLog.log("e:", "e", e);
        }
    }

    // defaultBool is used only when the key is absent. If reading fails, for example because
    // appContext is unset or the key holds a non-boolean value, this returns false, not
    // defaultBool.
    public static boolean getPrefBoolean(String prefName, boolean defaultBool) {
        try {
            return appContext.getSharedPreferences(PREFERENCE_FILE_KEY, Context.MODE_PRIVATE).getBoolean(prefName, defaultBool);
        } catch (Exception ignored) {
        }
        return false;
    }

    // Same storage path as setPrefBoolean, with a float value; failures are logged and nothing is
    // stored.
    public static void setPrefFloat(String prefName, float value) {
        try {
            SharedPreferences prefs = appContext.getSharedPreferences(PREFERENCE_FILE_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putFloat(prefName, value);
            editor.apply();
        } catch (Exception e) {
            ErrorLog.log("e:", "e", e);
        }
    }

    // A missing key and any read failure both give 0f, so callers can't tell a stored zero from no
    // value.
    public static float getPrefFloat(String prefName) {
        try {
            return appContext.getSharedPreferences(PREFERENCE_FILE_KEY, Context.MODE_PRIVATE).getFloat(prefName, 0f);
        } catch (Exception ignored) {
        }
        return 0f;
    }

    // Takes the value before the key, the reverse order of the other setters. Swapped arguments
    // fail to compile because the types differ.
    public static void setPrefInt(int value, String prefName) {
        try {
            SharedPreferences prefs = appContext.getSharedPreferences(PREFERENCE_FILE_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(prefName, value);
            editor.apply();
        } catch (Exception e) {
            ErrorLog.log("e:", "e", e);
        }
    }

    // defaultInt applies only to a missing key. A read failure returns 0 instead, and callers such
    // as getPrintCorrection and getJpegQuality feed that 0 into their formulas.
    public static int getPrefInt(int defaultInt, String prefName) {
        try {
            return appContext.getSharedPreferences(PREFERENCE_FILE_KEY, Context.MODE_PRIVATE).getInt(prefName, defaultInt);
        } catch (Exception ignored) {
        }
        return 0;
    }

    // Same storage path as the other setters, with a string value; failures are logged and nothing
    // is stored.
    public static void setPrefString(String prefName, String value) {
        try {
            SharedPreferences prefs = appContext.getSharedPreferences(PREFERENCE_FILE_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(prefName, value);
            editor.apply();
        } catch (Exception e) {
            ErrorLog.log("e:", "e", e);
        }
    }

    // Serializes the list with Gson into one JSON string under prefName, replacing any earlier
    // value; getPrefList with the same name restores it.
    public static void saveSizeList(String prefName, List<ImageSize> defaultList) {
        try {
            Gson converter = new Gson();
            String json = converter.toJson(defaultList);

            SharedPreferences prefs = appContext.getSharedPreferences(PREFERENCE_FILE_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(prefName, json);
            editor.apply();
        } catch (Exception e) {
            ErrorLog.log("e:", "e", e);
        }
    }

    // Returns null when the key is missing (Gson turns a null string into null), when the JSON
    // doesn't parse, or when preferences can't be read. The element type is passed through
    // TypeToken so that Gson builds ImageSize objects rather than generic maps.
    @SuppressWarnings("unchecked")
    public static List<ImageSize> getPrefList(String prefName) {
        try {
            String json = appContext.getSharedPreferences(PREFERENCE_FILE_KEY, Context.MODE_PRIVATE).getString(prefName, null);
            Gson converter = new Gson();
            return (List<ImageSize>) converter.fromJson(json, TypeToken.getParameterized(List.class, ImageSize.class).getType());
        } catch (Exception ignored) {
        }
        return null;
    }

    // The intent carries the action VSNotificationCenter and is restricted by setPackage to this
    // app's own receivers. The message and type travel as the extras message and value. Nothing is
    // caught here, so an unset appContext throws to the caller.
    public static void sendNotification(int type, String message) {
        Intent intent = new Intent();
        intent.setAction("VSNotificationCenter");
        intent.setPackage(appContext.getPackageName());
        intent.putExtra("message", message);
        intent.putExtra("value", type);
        appContext.sendBroadcast(intent);
    }

    // Returns true only when the camera permission is already granted. Otherwise it either shows
    // an explanation dialog whose OK button is handled by DialogClickListener, or asks the system
    // directly with request code 2, and in both cases returns false. The outcome arrives later
    // through the activity's permission callback.
    public static boolean requestCameraPermission(MainActivity activity) {
        if (PermissionChecker.checkSelfPermission(activity,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            boolean showRequestPermissionRationale = false;
            // The API level decides how the rationale check is made. On level 32 and up, and below
            // 31, the activity method is called. On 31 the PackageManager method is looked up by
            // reflection, and the activity method is used if that lookup or call fails.
            if (Build.VERSION.SDK_INT >= 32) {
                showRequestPermissionRationale = activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
                try {
                    PackageManager pm = activity.getApplication().getPackageManager();
                    Method method = PackageManager.class.getMethod("shouldShowRequestPermissionRationale", new Class[]{String.class});
                    showRequestPermissionRationale = (Boolean) method.invoke(pm, Manifest.permission.CAMERA);
                } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException ignored) {
                    showRequestPermissionRationale = activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
                }
            } else {
                showRequestPermissionRationale = activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
            }
            // The dialog is cancelable, so dismissing it without pressing OK requests nothing.
            if (showRequestPermissionRationale) {
                // Explain to the user why the camera permission is needed
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                alertDialog.setCancelable(true);
                alertDialog.setMessage(appContext.getString(R.string.need_camera_permission));
                alertDialog.setPositiveButton(appContext.getString(R.string.ok_button),
                        new DialogClickListener(activity, (byte) 1));
                alertDialog.create().show();
            } else {
                // Request the permission
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.CAMERA},
                        2);
            }

            return false;
        }
        return true;
    }

    // Returns true when the app can already read images, and false after starting a request. From
    // level 33 it needs access to media images, or from 34 the user-selected visual media grant.
    // Levels 30 to 32 need read access to external storage, and older levels need write access.
    // When needExplanation is true, a cancelable dialog is shown first and the permissions and
    // requestCode are handed to its OK listener.
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public static boolean requestStoragePermission(
            MainActivity activity, int requestCode, boolean needExplanation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean storagePermissionGranted = false;
            boolean openWithPermissionGranted = false;
            storagePermissionGranted = (PermissionChecker.checkSelfPermission(activity,
                    Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED);
            // From level 34 a partial photo grant counts as access, so no request is made when
            // either permission is held.
            if (Build.VERSION.SDK_INT >= 34) {
                openWithPermissionGranted = (PermissionChecker.checkSelfPermission(activity,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED);
            }

            if (!storagePermissionGranted && !openWithPermissionGranted) {
                String permission = Manifest.permission.READ_MEDIA_IMAGES;
                String[] permissions = {permission};
                // From level 34 both permissions are requested in one call.
                if (Build.VERSION.SDK_INT >= 34) {
                    permissions = new String[]{permission, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
                }
                if (needExplanation) {
                    // Explain why the permission is needed before requesting it
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setCancelable(true);
                    alertDialog.setMessage(appContext.getString(R.string.need_storage_permission));
                    StoragePermissionListener listener = new StoragePermissionListener(activity, permissions, requestCode);
                    alertDialog.setPositiveButton(appContext.getString(R.string.ok_button), listener);
                    alertDialog.create().show();
                } else {
                    // Request the permission
                    ActivityCompat.requestPermissions(activity, permissions, requestCode);
                }
                return false;
            }
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (PermissionChecker.checkSelfPermission(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (needExplanation) {
                    // Explain why the permission is needed before requesting it
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setCancelable(true);
                    alertDialog.setMessage(appContext.getString(R.string.need_storage_permission));
                    PermissionRequestListener listener = new PermissionRequestListener(activity, requestCode, (byte) 0);
                    alertDialog.setPositiveButton(appContext.getString(R.string.ok_button), listener);
                    alertDialog.create().show();
                } else {
                    String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(activity, permission, requestCode);
                }
                return false;
            }
            return true;
        } else {
            if (PermissionChecker.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (needExplanation) {
                    // Explain why the permission is needed before requesting it
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setCancelable(true);
                    alertDialog.setMessage(appContext.getString(R.string.need_storage_permission));
                    PermissionRequestListener listener = new PermissionRequestListener(activity, requestCode, (byte) 1);
                    alertDialog.setPositiveButton(appContext.getString(R.string.ok_button), listener);
                    alertDialog.create().show();
                } else {
                    String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(activity, permission, requestCode);
                }
                return false;
            }
            return true;
        }
    }

    // Returns the image resolution in dots per inch, or defaultValue when none is found. PNG
    // files, detected by extension, are read through PNGJ. For other files three sources are tried
    // in order: the JpegMetadata EXIF tags, Android's ExifInterface XResolution, and a scan of the
    // raw bytes for the JFIF density. Each later step runs only while the result still equals
    // defaultValue.
    public static int readImageOrientation(File file, Uri mImageURI, int defaultValue) {
        boolean isPng = false;
        String strPath = file.getAbsolutePath();
        if (strPath != null) {
            try {
                // getFileExtension returns the dot and lowercases the result, so a.PNG matches. A
                // path with no dot gives an empty extension and takes the non-PNG route.
                isPng = getFileExtension(strPath).equalsIgnoreCase(".png");
            } catch (Exception ignored) {
            }
        }
        if (isPng) {
            PngReader pngr;
            try {
                // The file is opened first. A failure to open it, or to parse it as PNG, falls
                // through to reading the same image from mImageURI through the content resolver.
                FileInputStream fileStream;
                try {
                    fileStream = new FileInputStream(file);
                } catch (Exception e) {
                    throw new PngjException("Could not open " + file, e);
                }
                try {
                    pngr = new PngReader(fileStream);
                } catch (RuntimeException e) {
                    try {
                        fileStream.close();
                    } catch (IOException ignored) { }
                    throw e;
                }
            } catch (Exception e) {
                InputStream inputStream = null;
                try {
                    inputStream = appContext.getContentResolver().openInputStream(mImageURI);
                    // A null stream or a second failure returns defaultValue without reading any
                    // density.
                    if (inputStream == null) return defaultValue;
                    pngr = new PngReader(inputStream);
                } catch (Exception e2) {
                    try {
                        if (inputStream != null) inputStream.close();
                    } catch (IOException ignored) { }
                    return defaultValue;
                }
            }
            try {
                ImageInfo imh = pngr.imgInfo;
                // Only 8-bit images with at least three channels are inspected; any other image
                // ends the reader and keeps defaultValue.
                if ((imh.channels >= 3) && (imh.bitDepth == 8)) {
                    pngr.getChunksList();
                    double[] res = pngr.getMetadata().getDpi();
                    if (res.length > 0) {
                        pngr.end();
                        // The X density is rounded to a whole number, so 299.9994 becomes 300. A
                        // result of zero or less keeps defaultValue.
                        int pngDpi = Math.round((float) res[0]);
                        if (pngDpi > 0) defaultValue = pngDpi;
                    } else pngr.end();
                } else pngr.end();
            } catch (Exception e) {
                // On failure the reader is closed rather than ended, and defaultValue is still
                // returned.
                pngr.close();
            }
            return defaultValue;
        }

        int dpi;
        try {
            // Reading from the path is tried first, and on any Throwable the URI stream is read
            // instead. If both fail, the tag reads below throw or find nothing, and the catch sets
            // defaultValue.
            JpegMetadata exif = new JpegMetadata();
            try {
                exif.readFromFile(file.getAbsolutePath());
            } catch (Throwable t) {
                Log.d("t", "t:" + t);
                try (InputStream iStream = appContext.getContentResolver().openInputStream(mImageURI)) {
                    if (iStream != null) exif.readFromStream(iStream, 63);
                } catch (Throwable t2) {
                    Log.d("t2", "t2:" + t2);
                }
            }
            // Tag 296 is the resolution unit (2 = inch), 282 and 283 are the X and Y resolution
            ExifTag unitEntry = exif.getTag(296, exif.getDefaultIfd(296));
            int[] unitValues = null;
            // The unit tag's value arrives as a long array and is narrowed to ints. Any other
            // value type leaves unitValues null.
            if ((unitEntry != null) && (unitEntry.getValue() instanceof long[])) {
                long[] longValues = (long[]) unitEntry.getValue();
                unitValues = new int[longValues.length];
                for (int k = 0; k < longValues.length; k++) {
                    unitValues[k] = (int) longValues[k];
                }
            }
            Integer resolutionUnit = null;
            if ((unitValues != null) && (unitValues.length > 0)) resolutionUnit = unitValues[0];
            // Unboxing here throws when no unit was found. That lands in the catch and gives
            // defaultValue, so a file without a unit tag never reaches the rational reads.
            int unit = resolutionUnit;
            Rational xResolution = exif.getTagRational(282);
            // Each resolution rational is divided as doubles and truncated, so 72/1 gives 72 and
            // 3000/10 gives 300.
            int xResInt = (int)((double)xResolution.getNumerator() / xResolution.getDenominator());
            Rational yResolution = exif.getTagRational(283);
            int yResInt = (int)((double)yResolution.getNumerator() / yResolution.getDenominator());
            // The value is accepted only when the unit is 2 and X equals Y. Unit 2 with 300 and
            // 300 gives 300, while 300 and 150, or unit 3, fall back to defaultValue.
            if ((unit == 2) && (xResInt == yResInt)) dpi = xResInt;
            else dpi = defaultValue;
        } catch (Exception ignored) {
            dpi = defaultValue;
        }

        if (dpi == defaultValue) { // Try the Exif implementation of Android
            try {
                // ExifInterface returns the rational as text such as 300/1, which is split on the
                // slash and divided to give 300. The resolution unit is not checked on this path.
                String XResolution = new ExifInterface(file.getAbsolutePath()).getAttribute("XResolution");
                if (XResolution != null) {
                    String[] spl = XResolution.split("/");
                    if ((spl.length == 2) && (spl[0] != null) && (spl[1] != null)) {
                        dpi = (int)(Double.parseDouble(spl[0]) / Double.parseDouble(spl[1]));
                    }
                }
            } catch (Exception ignored) {
                dpi = defaultValue;
            }
        }

        if (dpi == defaultValue) { // Search the JFIF header for the density
            try {
                File photoFile = new File(file.getAbsolutePath());
                // The whole file is read into one array whose size is the file length cast to int.
                int size = (int)photoFile.length();
                byte[] bytes = new byte[size];
                try (BufferedInputStream buf = new BufferedInputStream(Files.newInputStream(photoFile.toPath()))) {
                    buf.read(bytes, 0, size);
                }
                // Files of 500 bytes or fewer are skipped, and only the first quarter of the file
                // is searched for the five marker bytes. Since i stays below size/4 and size is
                // over 500, the reads up to i + 9 stay inside the array.
                if (size > 500) {
                    for (int i = 0; i < size / 4; i++) {
                        if ((bytes[i] == 0x4A) && (bytes[i + 1] == 0x46) &&
                                (bytes[i + 2] == 0x49) && (bytes[i + 3] == 0x46) &&
                                (bytes[i + 4] == 0)) {
                            // Relative to the match, byte 7 holds the density unit and bytes 8 and
                            // 9 the big-endian X density. Bytes 0x01 and 0x2C give 256 + 44 = 300;
                            // the Y density is not read.
                            byte resUnit = bytes[i + 7];
                            byte[] resX = new byte[2];
                            resX[0] = bytes[i + 8];
                            resX[1] = bytes[i + 9];
                            int densityX = ((resX[0] & 0xff) << 8) | (resX[1] & 0xff);
                            // Unit 2 is dots per centimetre, turned into dots per inch. Only an X
                            // density from 51 to 9999 is accepted. The first match in that range
                            // ends the scan.
                            if (resUnit == 2) densityX = Math.round(densityX * 2.54f);
                            if ((densityX > 50) && (densityX < 10000)) {
                                defaultValue = densityX;
                                break;
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        } else {
            // Reached when an EXIF step found a value other than defaultValue, so the byte scan
            // never runs.
            defaultValue = dpi;
        }

        return defaultValue;
    }
    
    // Starts a new thread running GcRunnable(1) only while ready is false. Since ready is not
    // changed here, every call made before it is set starts another thread.
    public static void startBackgroundTask() {
        if (!ready) new Thread(new GcRunnable(1)).start();
    }

    // Each call starts a new thread with GcRunnable(0) and returns at once without waiting. The
    // bitmap methods below call it after scaling attempts and failures.
    public static void startCleanupThread() {
        new Thread(new GcRunnable(0)).start();
    }

    // Posts the work to the main looper, so it can be called from any thread; the runnable runs
    // later, after this method returns.
    public static void showToastOnMainThread(Context context, String message, String stringErrorCode) {
        new Handler(Looper.getMainLooper()).post(new app.tasks.TaskRunnable(22, context, message, stringErrorCode));
    }

    // Copies the stream into the Temp cache folder and returns that file, or null when inputStream
    // is null. Only the last path segment of filename is kept. A name of three characters or fewer
    // is replaced by tempPicture plus type, with .jpg when type is empty, so "" gives
    // tempPicture.jpg and /x/photo.png gives photo.png. The stream is read to its end but not
    // closed here. Because getTempDirectory empties the folder first, the next call deletes a file
    // written earlier by this method.
    public static File saveStreamToTempFile(InputStream inputStream, String type, String filename) throws IOException {
        File tempFile = null;
        if (inputStream != null) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            File tempDir = getTempDirectory();
            String name = new File(filename).getName();
            if (name.length() > 3) {
                tempFile = new File(tempDir, name);
            } else {
                if (type == null || type.isEmpty()) type = ".jpg";
                tempFile = new File(tempDir, "tempPicture"+type);
            }
            // Any name whose canonical parent is not the canonical temp folder is rejected with an
            // IOException before anything is written.
            File parentDir = tempFile.getCanonicalFile().getParentFile();
            if ((parentDir == null) || !parentDir.equals(tempDir.getCanonicalFile())) {
                throw new IOException("Invalid file name: " + tempFile.getName());
            }
            // An existing file of the same name is truncated. The stream is copied in 8 KB chunks
            // until read returns -1.
            try (OutputStream output = Files.newOutputStream(tempFile.toPath())) {
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }
            }
        }
        return tempFile;
    }

    // Writes dpi/1 into both the X and Y resolution tags, updating an existing tag in place or
    // building and adding a new one. Only the in-memory JpegMetadata changes, so the caller must
    // write it to a file afterwards. Failures are ignored, which can leave one or both tags
    // unchanged.
    public static void setExifResolution(JpegMetadata exif, int dpi) {
        try {
            int tag = JpegMetadata.XResolution;
            ExifTag ifdEntry = exif.getTag(tag, exif.getDefaultIfd(tag));
            if (ifdEntry == null) {
                exif.setTag(exif.buildTag(tag, new Rational(dpi, 1L)));
            } else {
                ifdEntry.setValue(new Rational(dpi, 1L));
            }
            tag = JpegMetadata.YResolution;
            ifdEntry = exif.getTag(tag, exif.getDefaultIfd(tag));
            if (ifdEntry == null) {
                exif.setTag(exif.buildTag(tag, new Rational(dpi, 1L)));
            } else {
                ifdEntry.setValue(new Rational(dpi, 1L));
            }
        } catch (Exception ignored) { }
    }

    // Stamps dpi into an image already written to newFile, in up to two passes. First
    // ExifInterface sets the unit to 2 and the X and Y resolution to dpi/1. When the CopyExifData
    // preference is on (default true), it also copies the listed tags from exif, then saves. The
    // second pass runs only with copying on: JpegMetadata rereads the file, copies the listed
    // fields from exifData when there are any, and sets the resolution again. When exifData is
    // empty, JPEG callers (filterExifData false) only reset the resolution, while PNG callers skip
    // this pass. Every failure is printed and swallowed.
    public static void writeExifData(File newFile, int dpi, ExifInterface exif, ArrayList<ExifTag> exifData, boolean filterExifData) {
        try {
            ExifInterface exifW = new ExifInterface(newFile.getAbsolutePath());
            exifW.setAttribute("ResolutionUnit", "2");
            exifW.setAttribute("XResolution", dpi + "/1");
            exifW.setAttribute("YResolution", dpi + "/1");
            // With copying off only the first pass runs, so the file keeps just the unit and
            // resolution written by ExifInterface.
            boolean copyExif = getPrefBoolean("CopyExifData", true);
            if (copyExif && (exif != null)) copyExifTags(exif, exifW);
            exifW.saveAttributes();

            if (copyExif) { // Write the other tags
                if ((exifData != null) && !exifData.isEmpty()) {
                    JpegMetadata writeExif = new JpegMetadata();
                    // A failed reread is only logged, and the copy and write below still go ahead
                    // with whatever the metadata object holds.
                    try {
                        writeExif.readFromFile(newFile.getAbsolutePath());
                    } catch (Throwable t) {
                        Log.d("t", "t:" + t);
                    }
                    copyExifFields(exifData, writeExif);
                    setExifResolution(writeExif, dpi);
                    writeExif.writeToFile(newFile.getAbsolutePath());
                } else if (!filterExifData){
                    JpegMetadata writeExif = new JpegMetadata();
                    try {
                        writeExif.readFromFile(newFile.getAbsolutePath());
                    } catch (Throwable t) {
                        Log.d("t", "t:" + t);
                    }
                    setExifResolution(writeExif, dpi);
                    writeExif.writeToFile(newFile.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Copies each listed attribute that is present in from into to, as text; absent ones leave to
    // unchanged. Nothing is saved here, because the caller saves to. The first exception stops the
    // loop, and the remaining tags are skipped silently.
    public static void copyExifTags(ExifInterface from, ExifInterface to) {
        if (from == null) return;
        try {
            String[] attributes = {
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
            for (String tag : attributes) {
                String value = from.getAttribute(tag);
                if (value != null) to.setAttribute(tag, value);
            }
        } catch (Exception ignored) { }
    }

    // Copies into exifW every tag from exifData whose id is in the list below, keeping the order
    // of exifData; unlisted tags are dropped. exifData must not be null, because its size is read
    // outside any try.
    public static void copyExifFields(ArrayList<ExifTag> exifData, JpegMetadata exifW) {
        int[] tags = {
                JpegMetadata.PXPTitle,
                JpegMetadata.PXPAuthor,
                JpegMetadata.PXPSubject,
                JpegMetadata.Artist,
                JpegMetadata.BitsPerSample,
                JpegMetadata.CompressorScheme,
                JpegMetadata.Copyright,
                JpegMetadata.ImageDescription,
                JpegMetadata.Make,
                JpegMetadata.Model,
                JpegMetadata.NoOfChannels,
                JpegMetadata.Orientation,
                JpegMetadata.PhotometricInterpretation,
                JpegMetadata.PlanarConfiguration,
                JpegMetadata.RelatedImageHeight,
                JpegMetadata.RelatedImageWidth,
                JpegMetadata.Software,
                JpegMetadata.WhitePoint,
                JpegMetadata.YCbCrCoefficients,
                JpegMetadata.YCbCrPositioning,
                JpegMetadata.YCbCrSubSampIng,
                JpegMetadata.DateTime,
                JpegMetadata.PXPSOFTWARE,
                JpegMetadata.PXPComment,
                JpegMetadata.PXPKeywords,
                JpegMetadata.PrintFlag,
                JpegMetadata.ExposureTime,
                JpegMetadata.FNumber,
                JpegMetadata.ExposureProgramExf,
                JpegMetadata.SpectralSen,
                JpegMetadata.ISOSpedRati,
                JpegMetadata.DateTimeOrig,
                JpegMetadata.DateTimeDigi,
                JpegMetadata.ApertureVal,
                JpegMetadata.ShutSpedVal,
                JpegMetadata.MaxApertVal,
                JpegMetadata.MeteorinMod,
                JpegMetadata.LightSource,
                JpegMetadata.Flash,
                JpegMetadata.FocalLength,
                JpegMetadata.SubjectArea,
                JpegMetadata.MakerNote,
                JpegMetadata.SubsSecoTime,
                JpegMetadata.SSecoTinOrig,
                JpegMetadata.SubsSecoTimDig,
                JpegMetadata.ColorSpace,
                JpegMetadata.PixelXDi,
                JpegMetadata.PixelYDi,
                JpegMetadata.RelaSoundFile,
                JpegMetadata.FlashEnergyEXIF,
                JpegMetadata.FocalPlXRe,
                JpegMetadata.FocalPlYRe,
                JpegMetadata.FocalPlResUn,
                JpegMetadata.SubjectLoc,
                JpegMetadata.ExposureIndexEXIF,
                JpegMetadata.SeNMeTy,
                JpegMetadata.SensitivityType,
                JpegMetadata.ExDeIsiSpe,
                JpegMetadata.ISOSpee,
                JpegMetadata.ISOSpeLaAuUp,
                JpegMetadata.ISOSpeLaAuLo,
                JpegMetadata.ExifVers,
                JpegMetadata.DateTimOrig,
                JpegMetadata.DaTiDi,
                JpegMetadata.CoTiOrOf,
                JpegMetadata.CoTiDiOf,
                JpegMetadata.ShutSpVa,
                JpegMetadata.ApertVal,
                JpegMetadata.BriVal,
                JpegMetadata.Expobias,
                JpegMetadata.MaxApertVaAs,
                JpegMetadata.SubDis,
                JpegMetadata.MeterinMo,
                JpegMetadata.MetMode,
                JpegMetadata.Flas,
                JpegMetadata.FocLe,
                JpegMetadata.MakerNot
        };
        // Compare the tag ids (stored as signed short values)
        for (int i = 0; i < exifData.size(); i++) {
            ExifTag entryField = exifData.get(i);
            int tag = entryField.getTagId();
            // An id read as a negative short is moved into 0 to 65535 to match the unsigned
            // constants, so -32104 becomes 33432.
            if (tag < 0) tag += 0x10000;
            // The inner loop doesn't stop at a match, so an id listed twice is set twice, which
            // only rewrites the same tag.
            for (int testId = 0; testId < tags.length; testId++) {
                if (tag == tags[testId]) {
                    exifW.setTag(entryField);
                }
            }
        }
    }

    // Encodes the bitmap as PNG in memory, rewrites it to newFile with the density through
    // copyPngToFile, then runs writeExifData with filtering on. PNG compression ignores the
    // quality value 100. If copyPngToFile writes nothing, as for an image that isn't 8-bit with
    // three or more channels, the EXIF step acts on whatever newFile already holds, or fails
    // quietly.
    public static void savePngWithExif(
            Bitmap bitmap, File newFile, int dpi, ExifInterface exif, ArrayList<ExifTag> exifData) {
        ByteArrayOutputStream pngStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, pngStream);
        byte[] pngByteArray = pngStream.toByteArray();
        try {
            copyPngToFile(new ByteArrayInputStream(pngByteArray), newFile, dpi);
        } catch (Exception ignored) { }
        try {
            writeExifData(newFile, dpi, exif, exifData, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Copies the PNG from iStream to outPath row by row, carrying over the chunks allowed by
    // COPY_ALL_SAFE and setting the physical density in both directions. Images that are not 8-bit
    // with at least three channels return without writing anything. Errors are logged and the
    // writer is closed.
    public static void copyPngToFile(
            ByteArrayInputStream iStream, File outPath, int density) {
        PngWriter pngw = null;
        try {
            PngReader pngReader = new PngReader(iStream);
            ImageInfo imh = pngReader.imgInfo;
            if ((imh.channels < 3) || (imh.bitDepth != 8)) {
                pngReader.end();
                return;
            }
            pngw = new PngWriter(outPath, imh);
            // The deflate level changes only file size and encoding speed, not the pixels.
            pngw.getPixelsWriter().setDeflaterCompLevel(5);
            // Ancillary chunks that are safe to copy go over from the source.
            pngw.copyChunksFrom(pngReader.getChunksList(), ChunkCopyBehaviour.COPY_ALL_SAFE);
            // PNGJ stores the dpi in the pHYs chunk as pixels per metre, so 300 dpi is stored as
            // about 11811.
            pngw.getMetadata().setDpi((double)density, (double)density);

            int rows = imh.rows;
            // Rows are read and written in order, so only one row is held at a time besides the
            // input array; end() on both sides then finishes the file.
            for (int row = 0; row < rows; row++) {
                pngw.writeRow(pngReader.readRow());
            }

            pngReader.end();
            pngw.end();
        } catch (Exception e) {
            ErrorLog.log("e:", "e", e);
            if (pngw != null) pngw.close();
        }
    }

    // Compresses the bitmap to JPEG in memory, patches the density fields of the leading JFIF
    // segment, writes the bytes to newFile, then adds EXIF through writeExifData with filtering
    // off. Only the file write throws IOException to the caller; EXIF errors are printed.
    public static void saveJpegWithExif(
            Bitmap bitmap, File newFile, int dpi, int quality, ExifInterface exif, ArrayList<ExifTag> exifData) throws IOException {
        // Write the density unit (1 = dots per inch) and the X/Y density into the JFIF header
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        byte[] jpegByteArray = stream.toByteArray();

        // The fixed offsets assume the compressed data has the start-of-image marker followed by
        // the JFIF segment at byte 2. That puts the unit at byte 13, the X density at bytes 14-15
        // and the Y density at 16-17, both big-endian. For example, dpi 300 writes unit 1 and the
        // pairs 0x01, 0x2C.
        int startIndex = 2;
        byte resUnit = 1;
        byte[] tempResX = new byte[2];
        // Only the low 16 bits of dpi fit, because the byte casts drop any higher bits.
        tempResX[0] = (byte)(dpi >> 8);
        tempResX[1] = (byte)(dpi & 255);
        jpegByteArray[startIndex + 11] = resUnit;
        jpegByteArray[startIndex + 12] = tempResX[0];
        jpegByteArray[startIndex + 13] = tempResX[1];
        jpegByteArray[startIndex + 14] = tempResX[0];
        jpegByteArray[startIndex + 15] = tempResX[1];

        // The whole patched array is written in one call, replacing any existing file.
        try (FileOutputStream streamOut = new FileOutputStream(newFile)) {
            streamOut.write(jpegByteArray);
        }

        try {
            writeExifData(newFile, dpi, exif, exifData, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Removes a directory's direct children through cleanDirectory, then the directory itself,
    // logging whatever can't be deleted; a missing directory returns at once. Then the media
    // scanner is asked to scan the path. Subdirectories are not recursed into, so a non-empty
    // child directory, and with it the parent, remains.
    public static void deleteDirectory(File directory) {
        try {
            if (!directory.exists()) return;

            cleanDirectory(directory);
            if (!directory.delete()) {
                String message = "Can not delete directory: " + directory.getName();
                Log.d("deleteDirectory", message);
            }
        } catch (Exception e) {
            ErrorLog.log("e:", "e", e);
            return;
        }

        // Inform the media scanner about the removed directory
        try {
            String[] files = new String[1];
            files[0] = directory.getAbsolutePath();
            MediaScannerConnection.scanFile(appContext, files, null, null);
        } catch (Exception ignored) { }
    }

    // listFiles returns null for a missing path or a non-directory, so this returns quietly. Each
    // child's media-store row is removed even when deleting the file failed.
    public static void cleanDirectory(File directory) {
        File[] files = directory.listFiles();
        if (files == null) return;

        for (File file: files) {
            if (!file.delete()) {
                String message = "Can not delete file: " + file.getName();
                Log.d("cleanDir", message);
            }
            deleteMediaEntry(appContext.getContentResolver(), file);
        }
    }

    // Removes media-store rows for the path in two tables. First the images table is cleared by
    // the path as given, through appContext's resolver rather than the resolver argument. Then the
    // files table is cleared by the canonical path. A failure in either stage is printed, and the
    // next stage still runs.
    public static void deleteMediaEntry(ContentResolver resolver,File dir){
        try {
            appContext.getContentResolver().delete(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA + "=?", new String[]{dir.getPath()});
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String canonicalPath;
            try {
                // If the canonical path can't be computed the absolute path is used, so the retry
                // below compares equal paths and is skipped.
                canonicalPath = dir.getCanonicalPath();
            } catch (IOException e) {
                canonicalPath = dir.getAbsolutePath();
            }
            Uri uri = MediaStore.Files.getContentUri("external");
            int result = resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{
                    canonicalPath
            });
            if (result == 0) {
                // If the absolute path is different from the canonical path,
                // retry to remove the entry
                String absolutePath = dir.getAbsolutePath();
                if (!absolutePath.equals(canonicalPath)) {
                    resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{
                            absolutePath
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Probes write access by creating an empty temp_img_000001.png in path and deleting it.
    // Returns true only if the create succeeded and the file then exists; the delete result is not
    // checked. An existing file with that name is truncated by the probe.
    public static boolean canWriteDirectory(File path) {
        try {
            File testFile = new File(path, "temp_img_000001.png");
            FileOutputStream fos = new FileOutputStream(testFile);
            fos.close();

            // Delete the file if check passed
            if (testFile.exists()) {
                testFile.delete();
                return true;
            }
        } catch (Exception ignored) { }
        return false;
    }

    // Returns the folder for saved photos. When AppPhotoPathSet is true and the stored
    // AppPhotoPath passes the write probe, that folder is used; otherwise the default app folder
    // under Pictures is. A stored folder that fails the probe clears AppPhotoPathSet, so later
    // calls go straight to the default. A missing folder is created, but a failed mkdirs is only
    // logged and the folder is returned anyway.
    public static File getPhotoDirectory() {
        File appExtStorePath;
        if (getPrefBoolean("AppPhotoPathSet", false)) {
            // The default is computed first so that it becomes the fallback when no path is
            // stored.
            String defStorePath = getDefaultPicturesPath();
            try {
                defStorePath = appContext.getSharedPreferences(PREFERENCE_FILE_KEY, Context.MODE_PRIVATE).getString("AppPhotoPath", defStorePath);
            } catch (Exception ignored) { }

            appExtStorePath = new File(defStorePath);
            if (!appExtStorePath.exists()) {
                if (!appExtStorePath.mkdirs()) {
                    String message = "Can not create directory: " + appExtStorePath.getName();
                    Log.d("Helper", message);
                }
            }
            if (canWriteDirectory(appExtStorePath)) return appExtStorePath;
            else {
                setPrefBoolean("AppPhotoPathSet", false);
                defStorePath = getDefaultPicturesPath();
                appExtStorePath = new File(defStorePath);
                if (!appExtStorePath.exists()) {
                    if (!appExtStorePath.mkdirs()) {
                        String message = "Can not create directory: " + appExtStorePath.getName();
                        Log.d("Helper", message);
                    }
                }
                return appExtStorePath;
            }
        }
        String defStorePath = getDefaultPicturesPath();
        appExtStorePath = new File(defStorePath);
        if (!appExtStorePath.exists()) {
            if (!appExtStorePath.mkdirs()) {
                String message = "Can not create directory: " + appExtStorePath.getName();
                Log.d("Helper", message);
            }
        }

        return appExtStorePath;
    }

    // Builds the public Pictures path plus the app name with a trailing slash, such as
    // .../Pictures/<app name>/. Only the Pictures folder is created here; getPhotoDirectory
    // creates the app subfolder.
    public static String getDefaultPicturesPath() {
        String defStorePath = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        try {
            File storePath = new File(defStorePath);
            if (!storePath.exists()) {
                if (!storePath.mkdirs()) {
                    String message = "Can not create directory: " + storePath.getName();
                    Log.d("Helper", message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        defStorePath += "/" + appContext.getString(R.string.app_name) + "/";
        return defStorePath;
    }

    // Returns a Share folder in the external cache when external storage is mounted, otherwise in
    // the internal cache. deleteDirectory empties and removes it on every call before it is
    // recreated, so files written after an earlier call are gone, and a caller must write its
    // files only after fetching the folder.
    public static File getShareDirectory() {
        File shareDir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            shareDir = appContext.getExternalCacheDir();
        } else {
            shareDir = appContext.getCacheDir();
        }
        // Creates the cache root if it is missing; the result of mkdirs is not checked.
        if (!shareDir.exists()) shareDir.mkdirs();

        String shareFolderPath = shareDir.getPath() + "/Share";
        File shareFolder = new File(shareFolderPath);
        deleteDirectory(shareFolder);
        if (!shareFolder.exists()) {
            if (!shareFolder.mkdirs()) {
                String message = "Can not create directory: " + shareFolder.getName();
                Log.d("getAppShareDirectory", message);
            }
        }
        return shareFolder;
    }

    // Works like getShareDirectory but with a Temp folder, and is wiped the same way on every
    // call; saveStreamToTempFile writes into it right after obtaining it.
    public static File getTempDirectory() {
        File tempDir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            tempDir = appContext.getExternalCacheDir();
        } else {
            tempDir = appContext.getCacheDir();
        }
        if (!tempDir.exists()) tempDir.mkdirs();

        String tempFolderPath = tempDir.getPath() + "/Temp";
        File shareFolder = new File(tempFolderPath);
        deleteDirectory(shareFolder);
        if (!shareFolder.exists()) {
            if (!shareFolder.mkdirs()) {
                String message = "Can not create directory: " + shareFolder.getName();
                Log.d("getAppShareDirectory", message);
            }
        }
        return shareFolder;
    }

    // Accepts a comma or a dot as decimal separator, so 1,5 gives 1.5, and unparsable text gives
    // 0. number must not be null, because the replace runs before the try. Grouping separators are
    // not handled: 1,234.5 becomes 1.234.5 and yields 0.
    public static float parseFloat(String number) {
        // Replace a comma decimal separator
        number = number.replace(',','.');
        try {
            return Float.parseFloat(number);
        } catch (Exception ignored) { }
        return (float)0.0;
    }

    // Formats with the given number of decimals in the US locale, then trims trailing zeros and a
    // trailing point. With digits 2, 1.5 gives 1.50 and then 1.5, and 2 gives 2.00 and then 2.
    // Zeros are trimmed only while a point is present, so 10 with digits 0 stays 10. A negative
    // digits value makes the format invalid, and Float.toString is used instead.
    public static String formatFloat(int digits, float number) {
        String retVal;
        try {
            String format = "%." + digits + "f";
            retVal = String.format(Locale.US, format, number);
            retVal = retVal.replace(",", ".");
            // Truncate trailing zeroes
            String checkVal = retVal;
            while ((checkVal.indexOf('.') >= 0) && (checkVal.charAt(checkVal.length() - 1) == '0')){
                checkVal = checkVal.substring(0, checkVal.length() - 1);
            }
            // Truncate trailing decimal point
            if (checkVal.charAt(checkVal.length() - 1) == '.') {
                checkVal = checkVal.substring(0, checkVal.length() - 1);
            }
            retVal = checkVal;
        } catch (Exception e) {
            Log.d("e","e:" + e);
            retVal = Float.toString(number);
        }
        return retVal;
    }

    public static int dpToPx(float dp) {
        // This uses the logical display density, not the physical dpi. At density 2, 10 dp gives
        // 20 px.
        return BitmapUtils.dpToPx(appContext, dp);
    }

    // Returns everything from the last dot, lowercased and including the dot, so /a/IMG.JPG gives
    // .jpg. A path with no dot makes substring(-1) throw, which gives an empty string, as null
    // does. A dot in a folder name also counts: /a.b/c gives .b/c.
    public static String getFileExtension(String filePath) {
        if (filePath != null) {
            try {
                return filePath.substring(filePath.lastIndexOf(".")).toLowerCase();
            } catch (Exception ignored) {
                return "";
            }
        }
        return "";
    }

    // For content URIs this queries the provider's display-name column. Otherwise, or when that
    // yields nothing, it uses the last segment of the URI path, so /x/y/pic.jpg gives pic.jpg. Any
    // exception, such as a null scheme or path, returns an empty string.
    public static String getDisplayName(Context context, Uri uri) {
        try {
            String result = null;
            if (uri.getScheme().equals("content")) {
                try (Cursor cursor = context.getContentResolver().query(
                        uri, null, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        if (index != -1) {
                            result = cursor.getString(index);
                        }
                    }
                }
            }
            if (result == null) {
                result = uri.getPath();
                int cut = result.lastIndexOf('/');
                if (cut != -1) {
                    result = result.substring(cut + 1);
                }
            }
            return result;
        } catch (Exception e) {
            return "";
        }
    }

    // Decodes only the bounds, so no pixel memory is allocated, and returns the size with an empty
    // name. The file path is tried first, and only an exception while opening or reading it moves
    // on to the content URI. A file that opens but can't be decoded returns BitmapFactory's -1
    // width and height rather than null.
    public static ImageSize readImageSize(Uri imageUri, String path) {
        BitmapFactory.Options options;
        try {
            File file = new File(path);
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inScaled = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            try (InputStream justBounds = Files.newInputStream(file.toPath())) {
                BitmapFactory.decodeStream(justBounds, null, options);
                return new ImageSize("", options.outWidth, options.outHeight);
            } catch (Exception firstEx) {
                // Fall back to the content resolver
            }
        } catch (Exception e) {
            // A failure before the first read, such as a null path, returns null without trying
            // the URI.
            ErrorLog.log("e:", "e", e);
            return null;
        }
        try (InputStream justBounds = appContext.getContentResolver().openInputStream(imageUri)) {
            if (justBounds == null) return null;
            BitmapFactory.decodeStream(justBounds, null, options);
            return new ImageSize("", options.outWidth, options.outHeight);
        } catch (Exception e) {
            ErrorLog.log("e:", "e", e);
        }
        return null;
    }

    // Loads an image for display. It decodes the full file, or the URI's file descriptor when the
    // path doesn't decode. It then scales so the longer side is at most maxSize, converts to
    // ARGB_8888 in sRGB, and rotates upright from the EXIF orientation. A maxSize of 2 or less
    // selects SystemConstants.MAX_DISPLAY_SIZE. A null decode flows through as null, and any
    // exception is logged and returns null.
    public static Bitmap loadResizedBitmap(
            String path, Uri imageUri, int maxSize) {
        try {
            System.gc();
            if (maxSize <= 2) maxSize = SystemConstants.MAX_DISPLAY_SIZE;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                // Decoding the path failed, so read the image through the content resolver
                try (ParcelFileDescriptor parcelFileDescriptor =
                             appContext.getContentResolver().openFileDescriptor(imageUri, "r")) {
                    if (parcelFileDescriptor == null) return null;
                    bitmap = BitmapFactory.decodeFileDescriptor(
                            parcelFileDescriptor.getFileDescriptor(), null, options);
                }
            }
            bitmap = scaleDownBitmap(bitmap, maxSize, false);
            bitmap = toSrgbArgbBitmap(bitmap);
            // Get EXIF data to correct the rotation
            int orientation = 0;
            // The orientation is read from the path first and, if that throws, from the URI
            // stream. A missing tag gives 0, which means no rotation.
            try {
                ExifInterface exifi = new ExifInterface(path);
                orientation = exifi.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            } catch (Exception ignored) {
                // Alternate method to read the exif orientation from the original
                try (InputStream fileInputStream = appContext.getContentResolver().openInputStream(imageUri)) {
                    if (fileInputStream != null) {
                        ExifInterface exif = new ExifInterface(fileInputStream);
                        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                    }
                }
            }
            // Only orientations 3, 6 and 8 rotate, by 180, 90 and 270 degrees; 1 and the mirrored
            // values are left as decoded. A 90 or 270 degree turn swaps the sides, so 1000x750
            // becomes 750x1000. The unrotated bitmap is not recycled.
            switch (orientation) {
                case 3:
                    bitmap = rotateBitmap(bitmap, 180);
                    break;
                case 6:
                    bitmap = rotateBitmap(bitmap, 90);
                    break;
                case 8:
                    bitmap = rotateBitmap(bitmap, 270);
                    break;
            }
            return bitmap;
        } catch (Exception e) {
            ErrorLog.log("e:", "e", e);
        }
        return null;
    }

    // Passes maxWidth and maxHeight to the GPU scaler. If that throws anything, including the
    // NullPointerException a null result causes at setDensity, the CPU path resizeBitmapStepwise
    // is used. The result keeps the source density, and source is not recycled.
    public static Bitmap resizeBitmap(Bitmap source, int maxWidth, int maxHeight) {
        if (source == null) return null;

        Bitmap resizedBitmap = null;
        try {
            resizedBitmap = BitmapScalerGL.resizeBitmapHigherQualityGL(source, maxWidth, maxHeight);
            resizedBitmap.setDensity(source.getDensity());
        } catch (Throwable e) {
            startCleanupThread();
            // OpenGL scaling has failed so scale the bitmap with slow method
            resizedBitmap = resizeBitmapStepwise(source, maxWidth, maxHeight);
            if (resizedBitmap != null) resizedBitmap.setDensity(source.getDensity());
        }
        return resizedBitmap;
    }

    // Shrinks the bitmap so neither side exceeds max, keeping the aspect ratio; a bitmap already
    // within max is returned as the same object. 4000x3000 with max 1000 gives 1000x750 and
    // 3000x4000 gives 750x1000, and integer division rounds the short side down. The GPU scaler is
    // tried first, then resizeBitmapStepwise.
    public static Bitmap scaleDownBitmap(Bitmap source, int max, boolean sharpen) {
        Bitmap scaledBitmap = null;
        if (source == null) return null;
        int origDensity = source.getDensity();

        int newWidth;
        int newHeight;

        // Already small enough
        if (source.getWidth() <= max && source.getHeight() <= max) return source;

        //If this is for landscape
        if (source.getWidth() > source.getHeight()) {
            newHeight = source.getHeight() * max / source.getWidth();
            newWidth = max;
        } else {
            newWidth = source.getWidth() * max / source.getHeight();
            newHeight = max;
        }
        try {
            scaledBitmap = BitmapScalerGL.resizeBitmapHigherQualityGL(source, newWidth, newHeight);
        } catch (Throwable ignored) { }
        // Runs after every scaling attempt, whether or not it succeeded.
        startCleanupThread();
        if (scaledBitmap == null) {
            scaledBitmap = resizeBitmapStepwise(source, newWidth, newHeight);
        }
        if (scaledBitmap != null) scaledBitmap.setDensity(origDensity);
        // The scaled intermediate is recycled only when sharpening produced a different bitmap and
        // it isn't the source. If sharpening throws, the unsharpened scaled bitmap is returned.
        if (sharpen) {
            try {
                Bitmap sharpenedBitmap = sharpenBitmap(scaledBitmap);
                if ((scaledBitmap != sharpenedBitmap) &&
                        (scaledBitmap != source) &&
                        !scaledBitmap.isRecycled()) {
                    scaledBitmap.recycle();
                }
                return sharpenedBitmap;
            } catch (Throwable t) {
                startCleanupThread();
            }
        }
        return scaledBitmap;
    }

    // Sharpens on the GPU with a strength and blur chosen from the longer side. Source comes back
    // unchanged when a side is under 10 pixels, when the device has under 2 GB and a side exceeds
    // 5000, or when sharpening throws or returns null. Source is never recycled here, so when a
    // new bitmap is returned the caller owns both.
    public static Bitmap sharpenBitmap(Bitmap source) {
        if (source == null) return null;
        if ((getTotalMemoryGb() < 2) && ((source.getWidth() > 5000) ||
                (source.getHeight() > 5000))) return source;

        startCleanupThread();
        int width = source.getWidth();
        int height = source.getHeight();
        if ((width < 10) || (height < 10)) return source;

        Bitmap sharpenedBitmap;
        int origDensity = source.getDensity();
        try {
            float sharp = 0f;
            int maxSize = Math.max(width, height);
            // Strength by longer side m: up to 300 gives 0.2, and 301 to 599 rises linearly, so
            // 450 gives 150/300 * 0.8 + 0.2 = 0.6. Exactly 600 gives 1, and 601 to 7999 rises from
            // just over 1, so 4300 gives 3700/7400 * 0.5 + 1 = 1.25. 8000 and above give 1.5.
            if (maxSize > 300) {
                maxSize = Math.max(width, height);
                if (maxSize > 600) {
                    if (maxSize > 8000) sharp = 1.5f;
                    else if (maxSize < 8000) {
                        sharp = (float)(maxSize - 600) / 7400f * 0.5f + 1f;
                    } else sharp = 1.5f;
                } else {
                    if ((maxSize > 300) && (maxSize < 600)) {
                        sharp = (float)(maxSize - 300) / 300f * 0.8f + 0.2f;
                    } else sharp = 1f;
                }
            } else sharp = 0.2f;

            float blur = 1f;
            maxSize = Math.max(width, height);
            // Blur is 1 up to 600, 1.3 from 601 through 8000, and 1.5 above 8000, so at exactly
            // 8000 the strength is 1.5 while the blur is 1.3.
            if (maxSize > 600) {
                if (maxSize > 8000) blur = 1.5f;
                else blur = 1.3f;
            } else blur = 1f;

            sharpenedBitmap = SharpnessProcessingGL.sharpen(source, sharp, blur);
            if (sharpenedBitmap != null) {
                sharpenedBitmap.setDensity(origDensity);
                source = sharpenedBitmap;
            }
        } catch (Throwable ignored) {
        }
        return source;
    }

    // Divides total RAM in bytes from ActivityManager by 2^30, so 3221225472 bytes gives 3.0.
    public static float getTotalMemoryGb() {
        ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long totalMemory = memoryInfo.totalMem;
        return (float)totalMemory / 1073741824f;
    }

    // Resizes to exactly maxWidth by maxHeight. If the target is larger on both sides it scales
    // once. Otherwise it shrinks in repeated passes, dividing each side by step and clamping at
    // the target. Intermediates are recycled but the source never is. If anything throws,
    // out-of-memory errors included, it falls back to one direct scale from source.
    public static Bitmap resizeBitmapStepwise(Bitmap source, int maxWidth, int maxHeight) {
        try {
            int width = source.getWidth();
            int height = source.getHeight();
            if ((maxWidth > width) && (maxHeight > height)) {
                Bitmap scaledImage = scaleBitmap(source, maxWidth, maxHeight);
                startCleanupThread();
                return scaledImage;
            }
            // Resize stepwise until image reaches max size
            Bitmap oldImage = source;
            Bitmap newImage;
            float step = 1.4f;
            // The larger of the two shrink ratios picks the step: above 10 gives 2, above 8 gives
            // 1.9, above 6 gives 1.7, and anything else 1.4, so bigger reductions take fewer
            // passes.
            float scaleRatio = Math.max((float)width / (float)maxWidth, (float)height / (float)maxHeight);
            if (scaleRatio > 10f) {
                step = 2f;
            } else if (scaleRatio > 8f) {
                step = 1.9f;
            } else if (scaleRatio > 6f) {
                step = 1.7f;
            }
            while (true) {
                // Trace for 4000x3000 to 1000x750, ratio 4 and step 1.4: 2857x2143, 2041x1531,
                // 1458x1094, 1041x781, then both sides clamp to 1000x750 and the loop ends after
                // five passes. A side already at or below its target jumps straight to it, so that
                // side may be enlarged.
                if (width > maxWidth) {
                    width = Math.round((float)width / step);
                    if (width < maxWidth) width = maxWidth;
                } else width = maxWidth;
                if (height > maxHeight) {
                    height = Math.round((float) height / step);
                    if (height < maxHeight) height = maxHeight;
                } else height = maxHeight;
                newImage = scaleBitmap(oldImage, width, height);
                if ((newImage != oldImage) && (oldImage != source) && !oldImage.isRecycled()) {
                    oldImage.recycle();
                }
                oldImage = newImage;
                // The loop ends only when both sides equal their targets.
                if ((width == maxWidth) && (height == maxHeight)) break;
            }
            startCleanupThread();
            return newImage;
        } catch (Throwable outOfMemory) {
            startCleanupThread();
            // The stepwise approach failed, so scale in one step
            return scaleBitmap(source, maxWidth, maxHeight);
        }
    }

    // Returns a new filtered bitmap rotated by angle degrees, sized by createBitmap to fit the
    // turned image, so a 90 degree turn swaps the sides. The source is left intact for the caller
    // to recycle, and an angle of 0 may return the same object. Null or recycled input returns
    // null.
    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        if (source == null) return null;
        if (source.isRecycled()) return null;
        Matrix m = new Matrix();
        m.postRotate(angle);
        return source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
    }

    // Returns the matrix rotation in whole degrees between -180 and 180, with the sign flipped.
    // For a matrix built with postRotate(30), value 0 is cos 30 = 0.866 and value 1 is -sin 30 =
    // -0.5. atan2 of these gives -30 degrees after the radians-to-degrees factor, and negation
    // returns 30. Null or a failure gives 0.
    public static float getRotationDegrees(Matrix matrix) {
        if (matrix == null) return 0f;
        long angle;
        try {
            float[] values = new float[9];
            matrix.getValues(values);
            // Angle in degrees from the skew and scale values
            angle = Math.round(Math.atan2(values[1], values[0]) * 57.29577951308232);
        } catch (Exception e) {
            return 0f;
        }
        return angle * -1L;
    }

    // Unlike getRotationDegrees, a null matrix is not checked here.
    public static float getMatrixScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        float scaleX = values[0];
        float skewY = values[3];
        return (float) Math.sqrt(skewY * skewY + scaleX * scaleX);
    }

    // Draws source stretched into a new ARGB_8888 bitmap of exactly maxWidth by maxHeight with
    // bilinear filtering. The aspect ratio is not kept and source is untouched. Alpha is enabled
    // so transparent pixels survive, and the result keeps the source density.
    public static Bitmap scaleBitmap(Bitmap source, int maxWidth, int maxHeight) {
        if (source == null) return null;
        Bitmap scaledBitmap = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
        scaledBitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(scaledBitmap);
        Rect sourceRect = new Rect(0, 0, source.getWidth(), source.getHeight());
        RectF targetRect = new RectF(0f, 0f, maxWidth, maxHeight);
        canvas.drawBitmap(source, sourceRect, targetRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        scaledBitmap.setDensity(source.getDensity());
        return scaledBitmap;
    }

    // Converts a bitmap to ARGB_8888 in sRGB. A HARDWARE bitmap is first copied to ARGB_8888, and
    // if that copy throws it is returned as is, unconverted. Other configs are redrawn into a new
    // sRGB ARGB_8888 bitmap, and an ARGB_8888 bitmap in another color space is redrawn the same
    // way, so Canvas converts the colors. On out-of-memory the current bitmap is kept. The input
    // is never recycled and the density is carried over.
    public static Bitmap toSrgbArgbBitmap(Bitmap bitmap) {
        if ((bitmap == null) || bitmap.isRecycled()) return null;

        // Check and make sure that the bitmap is ARGB and sRGB color space
        int origDensity = bitmap.getDensity();
        if (bitmap.getConfig() == Bitmap.Config.HARDWARE) {
            Bitmap newBm;
            try {
                newBm = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            } catch (Throwable e) {
                // If the bitmap is too big to copy, just use the hardware bitmap
                return bitmap;
            }
            if (newBm != null) {
                newBm.setDensity(origDensity);
                bitmap = newBm;
            }
        }
        Bitmap.Config bitmapConfig = null;
        if (!bitmap.isRecycled()) bitmapConfig = bitmap.getConfig();
        if (bitmapConfig != Bitmap.Config.ARGB_8888) {
            Bitmap.Config newConf = Bitmap.Config.ARGB_8888;
            Bitmap newBm;
            try {
                newBm = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), newConf, true,
                    ColorSpace.get(ColorSpace.Named.SRGB));
                newBm.setDensity(origDensity);
                Canvas localCanvas = new Canvas(newBm);
                localCanvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
                bitmap = newBm;
            } catch (OutOfMemoryError ignored) {
                // If the bitmap is too big to copy, just use the original bitmap
            }
        } else {
            ColorSpace colorSpace = bitmap.getColorSpace();
            // If it is not sRGB, transform it.
            if ((colorSpace == null) || !colorSpace.equals(ColorSpace.get(ColorSpace.Named.SRGB))) {
                Bitmap newBm;
                try {
                    newBm = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888, true,
                            ColorSpace.get(ColorSpace.Named.SRGB));
                    newBm.setDensity(origDensity);
                    Canvas localCanvas = new Canvas(newBm);
                    localCanvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
                    bitmap = newBm;
                } catch (OutOfMemoryError ignored) {
                    // If the bitmap is too big to copy, just use the original bitmap
                }
            }
        }
        return bitmap;
    }

    // Maps the stored setting v to round(v × 1.4285715 × 0.33 + 60). The default 70 gives 93, 0
    // gives 60, and 35 gives 76.5, rounded to 77. A failed preference read gives 0, and so 60.
    public static int getJpegQuality() {
        int qualityBase = 70;
        try {
            qualityBase = getPrefInt(70, "JpegQualityValue");
        } catch (Exception e) {
            ErrorLog.log("e:", "e", e);
        }
        return Math.round(qualityBase * 1.4285715f * 0.33f + 60f);
    }

    // Resolves a picked or shared image to a file path. It takes the intent data, else
    // EXTRA_STREAM, and asks the provider for its DATA column. When that column is empty, the
    // content is copied into the Temp folder and the copy's path is used, or the URI's own path if
    // the copy fails. When the query itself fails the copy is made too, and a failed copy then
    // returns null. No URI, a null cursor or any other failure gives an empty string.
    public static String getPathFromIntent(Context context, Intent intent) {
        String imagePath = "";
        try {
            // Try to get the path from the intent
            Uri uri = intent.getData();
            if (uri == null) uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            try {
                String[] projection = { MediaStore.Images.Media.DATA };
                if (uri != null) {
                    Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
                    if (cursor != null) {
                        String dataPath;
                        try {
                            // On an empty cursor or a missing DATA column getString throws, and
                            // the catch below takes the copy route; the finally still closes the
                            // cursor first.
                            cursor.moveToFirst();
                            int column_index = cursor.getColumnIndex(projection[0]);
                            dataPath = cursor.getString(column_index);
                        } finally {
                            cursor.close();
                        }
                        if (TextUtils.isEmpty(dataPath)) {
                            // No file path available, so copy the content to a temporary file
                            String displayName = getDisplayName(context, uri);
                            String tmpFile = getPathFromUri(context, uri, getFileExtension(uri.getPath()), displayName);
                            if (TextUtils.isEmpty(tmpFile)) {
                                imagePath = uri.getPath();
                            } else imagePath = tmpFile;
                        } else imagePath = dataPath;
                    }
                }
            } catch (Exception e) { // Try the File path
                // The copy gets an empty display name, so saveStreamToTempFile names it
                // tempPicture plus the extension.
                imagePath = getPathFromUri(context, uri, getFileExtension(uri.getPath()), "");
            }
        } catch (Exception ignored) {
        }
        return imagePath;
    }

    // Copies the URI's content into the Temp folder and returns the copy's path. Returns null when
    // the URI has no authority or an IOException occurs, such as a name rejected by
    // saveStreamToTempFile. The input stream is closed here whatever happens.
    public static String getPathFromUri(Context context, Uri uri, String extension, String displayName) {
        String result = null;
        if (uri.getAuthority() != null) {
            InputStream fileInputStream = null;
            try {
                fileInputStream = context.getContentResolver().openInputStream(uri);
                File tempFile = saveStreamToTempFile(fileInputStream, extension, displayName);
                result = tempFile.getPath();
            } catch (IOException e) {
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }
}
