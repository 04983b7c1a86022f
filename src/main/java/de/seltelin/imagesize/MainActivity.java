/*
 * Drives one screen that loads a photo and lets the user pan, pinch-zoom and rotate it inside a
 * frame, then renders the framed area to a new bitmap to save, share or print. The frame's aspect
 * follows the entered output size. Sizes are entered in one of five units, with an optional chain
 * mode in which one dimension follows the image's aspect ratio. The unit, chain state, last values
 * and named presets are stored in ImageHelper preferences. Touch handling edits imageMatrix;
 * renderBitmap reads that matrix and the snapshot from captureFrameState to map the visible frame
 * back onto sourceBitmap. Heavy work runs on worker threads, and UI changes are posted back
 * through runOnUiThread or mainHandler.
 */
package de.seltelin.imagesize;

import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdkUtils;
import com.allario.photoeditor.api.PhotoEditorView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

import unnamed.ActivityRef;
import unnamed.AdStateTask;
import unnamed.BackPressHandler;
import unnamed.BillingConnectionListener;
import unnamed.BitmapResultRunnable;
import unnamed.ColorDialogConfig;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import unnamed.ColorSelectListener;
import unnamed.DialogDismissListener;
import unnamed.DialogRetryListener;
import unnamed.DispatchRunnable;
import unnamed.DispatchTask;
import unnamed.EditTextWatcher;
import unnamed.EditorUtils;
import unnamed.ErrorLogger;
import unnamed.FadeInAnimationListener;
import unnamed.FocusChangeListener;
import unnamed.GlobalLayoutAction;
import unnamed.ImageGestureListener;
import unnamed.ImageHelper;
import unnamed.ImageProcessTask;
import unnamed.ImageRefreshTask;
import unnamed.ImageSaveTask;
import unnamed.ImageSize;
import unnamed.InputEditorActionListener;
import unnamed.InterstitialLoadCallback;
import unnamed.ItemClickDispatcher;
import unnamed.LayoutChangeListener;
import unnamed.DispatchRunnable2;
import unnamed.PhotoEditorActionListener;
import unnamed.PickImageCallback;
import unnamed.PsiSource;
import unnamed.PurchaseUpdateTask;
import unnamed.ReceiverHolder;
import unnamed.ResetTask;
import unnamed.RotateTask;
import unnamed.SizeListAdapter;
import unnamed.StringConcat;
import unnamed.StringHelper;
import unnamed.UiActionTask;
import unnamed.UiPrepareTask;
import unnamed.WorkHandle;

/**
 * One instance is the image view's touch listener, the color picker callback, and the listener
 * passed to both the AppLovin banner and the billing client.
 */
public class MainActivity extends AppCompatActivity implements View.OnTouchListener, ColorSelectListener, PurchasesUpdatedListener, MaxAdViewAdListener, MaxAdListener {

    public static final int zeroValue;
    public ImageButton backgroundIcon;
    public TextView backgroundText;
    /**
     * Takes effect only with the Setting_AlwaysKeepPngFormat preference; shouldKeepPng needs both
     * to be true before the frame shows a transparent background and rendering leaves the canvas
     * clear.
     */
    public boolean keepPngFormat;
    public ActivityResultLauncher fileLauncher;
    public TextView fileSizeLabel;
    /**
     * Divisor for showing byte counts: 1000 by default, or 1024 when the FileSizeDivider1000
     * preference is false. Set by loadFileSizeDivisor.
     */
    public float fileSizeDivisor;
    public TextView fileNameLabel;
    public MaxAdView bannerAdView;
    public TextView fileDateLabel;
    public MaxInterstitialAd interstitialAd;
    public LinearLayout extraControlsLayout;
    /**
     * Pixel limit for the full-size image. onCreate takes it from the EGL pbuffer limit or from an
     * eighth of the canvas bitmap limit, then caps it at 5500, or 4000 on devices with under 2 GB.
     */
    public int maxFullSizePixels;
    public int retryCount;
    public RelativeLayout editorContainer;
    /**
     * Pixel limit for the preview image: an eighth of the canvas bitmap height limit, capped at
     * 2700.
     */
    public int maxSmallSizePixels;
    public PhotoEditorView photoEditorView;
    public InterstitialAd adInstance;
    /**
     * Preview bitmap shown in imageView. The touch matrix works in its pixels, so renderBitmap
     * divides by the ratio of displayBitmap width to sourceBitmap width to reach source pixels.
     */
    public Bitmap displayBitmap;
    /**
     * Full-resolution bitmap that renderBitmap draws into the output. The save, share, print and
     * edit handlers do nothing while it is null.
     */
    public Bitmap sourceBitmap;
    public ImageButton rotateLeftButton;
    /**
     * Its width-to-height ratio drives chain mode in updateLayout and the fit calculation in
     * updateMaxSizeLabel.
     */
    public ImageSize currentSize;
    public ImageButton rotateRightButton;
    public String imageName;
    public LinearLayout sizeInputGroup;
    /**
     * Density copied onto the output for pixels and maximal pixels, which have no print width to
     * derive a density from.
     */
    public int sourceDensity;
    public ImageButton widthSelectButton;
    /**
     * Density that renderBitmap wrote for the last output, either derived from the print width or
     * copied from sourceDensity.
     */
    public int outputDensity;
    public ImageButton heightSelectButton;
    public LinearLayout unitLayout;
    /**
     * Records whether the width or the height picker button opened the popup. In chain mode it
     * decides which list being empty hides the popup in saveSizeLists.
     */
    public boolean widthSelected;
    public RelativeLayout canvasContainer;
    public LinearLayout sizePopupLayout;
    public RelativeLayout imageFrame;
    /**
     * Presets holding both a width and a height, used for pixels, mm, cm and inches while the
     * chain is off.
     */
    public List pixelSizesBoth;
    public RelativeLayout imageBorderFrame;
    /**
     * Presets holding only a width (height -1), used for maximal pixels and for a chain driven by
     * width.
     */
    public List widthSizesList;
    public ImageView imageView;
    /**
     * Presets holding only a height (width -1), used for a chain driven by height.
     */
    public List heightSizesList;
    public ImageView backgroundImageView;
    public TextView sizeLabelView;
    public LinearLayout zoomControls;
    public TextView messageView;
    public RelativeLayout bannerContainer;
    public TextView hintView;
    public AdView adView;
    public RelativeLayout loadingOverlay;
    public Button pixelButton;
    public ProgressBar progressBar;
    public Button maximalButton;
    public TextView helperText;
    public Button mmButton;
    public WorkHandle pendingWork;
    public Button cmButton;
    public ArrayList entries;
    public Button inchButton;
    public ProgressBar spinner;
    public CustomEditText widthInput;
    public CustomEditText heightInput;
    public volatile boolean isSaving;
    /**
     * The loaded image's EXIF (framework reader) and raw tags, copied into saved files when the
     * CopyExifData preference is on; null for images without EXIF.
     */
    public android.media.ExifInterface sourceExif;
    public ArrayList sourceExifData;
    /**
     * Byte size of the loaded image file, shown beside the estimated size of the result.
     */
    public long originalSize;
    /**
     * Set when a size estimate is asked for while one runs; DispatchTask 0 then runs one more.
     */
    public boolean rerunPending = false;
    /**
     * True while a debounced estimate request waits (ImageRefreshTask, TaskRunner 12).
     */
    public boolean imageUpdatePending = false;
    /**
     * Print mode read by the print step (app.tasks.TaskRunnable 24): 0 fits the image to the page.
     * printJobStarted is set once a job went to the print manager.
     */
    public int printMode = 0;
    public boolean printJobStarted = false;
    public TextView helpTextView;
    public long lastUpdateTime;
    public TextView limitLabel;
    public GestureDetector gestureDetector;
    public ImageButton chainButton;
    /**
     * Translation of imageMatrix recorded by centerImage(true), i.e. the centered position after a
     * reset.
     */
    public float savedTranslateX;
    public ImageButton exchangeSizeButton;
    public float savedTranslateY;
    public LinearLayout zoomButtonsLayout;
    public UiActionTask hideMessageRunnable;
    public LinearLayout sizeButtonsLayout;
    public LinearLayout extraControls;
    /**
     * Selected unit: 0 pixels, 1 maximal pixels (a limit on the longest side), 2 millimeters, 3
     * centimeters, 4 inches. Matches the onClick handlers and the preference keys.
     */
    public int outputUnit;
    /**
     * Target width in the current unit. For maximal pixels it holds the pixel result computed by
     * updateMaxSizeLabel, not the typed value.
     */
    public float targetWidth;
    public float targetHeight;
    public ValueAnimator zoomAnimator;
    public Intent sharedIntent;
    public BillingClient billingClient;
    /**
     * Live transform applied to imageView. Gestures, centering and resets write it; renderBitmap
     * reads its translation, scale and rotation.
     */
    public final Matrix imageMatrix = new Matrix();
    /**
     * Copy of imageMatrix taken at the start of a gesture. Each move restores it before applying
     * the total change, so changes never compound from one event to the next.
     */
    public final Matrix savedMatrix = new Matrix();
    /**
     * Scratch matrix reused by renderBitmap for the source-to-output transform.
     */
    public final Matrix tempMatrix = new Matrix();
    /**
     * Gesture state: 0 idle, 1 one-finger drag, 2 two-finger pinch and rotate.
     */
    public byte touchMode = 0;
    public PointF touchStart = new PointF();
    public PointF touchCenter = new PointF();
    /**
     * Finger span when the pinch baseline was taken; the current span divided by it gives the
     * scale factor.
     */
    public float pointerDistance = 0.0F;
    /**
     * Angle between the two fingers when rotation was armed; angleDelta is measured from this
     * angle.
     */
    public float startAngle = 0.0F;
    /**
     * Rotation of imageMatrix when the second finger went down. It turns the absolute finger angle
     * into a delta against the restored matrix.
     */
    public float initialRotation = 0.0F;
    /**
     * Set once a pinch has turned more than 12 degrees. Until then angle changes are ignored, so a
     * plain zoom does not tilt the image.
     */
    public boolean rotating = false;
    /**
     * Set once a one-finger move exceeds 12 px. Until then the image stays put, so taps do not
     * nudge it.
     */
    public boolean dragging = false;
    public float rotationDelta = 0.0F;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Absolute path of the temp file the camera writes into; createImageUri sets it before each
     * capture.
     */
    public String capturePath = "";
    /**
     * 0 when width and height are entered independently, 1 when one follows the image's aspect
     * ratio. Stored per unit in the Chain* preferences.
     */
    public int chainMode = 0;
    /**
     * In chain mode, 0 means the width is typed and the height computed; 1 means the reverse.
     */
    public int chainDimension = 0;
    public String cachedWidthText = "";
    public int lastSpinnerIndex = 0;
    public int lastSelectedIndex = 0;
    public String cachedHeightText = "";
    public int zoomSteps = 0;
    public int dpiStep = 0;
    public boolean saveReady = false;
    /**
     * ARGB fill behind the image. -1 is opaque white, which is also the default onCreate reads
     * from the Backgroundcolor preference.
     */
    public int backgroundColor = -1;
    /**
     * True between onStop and onResume. onResume also runs one ResetTask if pendingResume was set
     * in the meantime.
     */
    public boolean isStopped = false;
    public boolean pendingResume = false;
    public Boolean falseValue = Boolean.FALSE;
    /**
     * Volatile so the flag is seen across threads. While it is true, prepareShare reschedules
     * itself after 100 ms instead of rendering.
     */
    public volatile boolean isRendering = false;
    /**
     * Copies of the input texts taken by captureFrameState. renderResult reads these copies rather
     * than the live EditText views.
     */
    public String widthText = "";
    public String heightText = "";
    /**
     * Frame size in pixels captured by captureFrameState. renderBitmap returns null when either
     * value is below 1.
     */
    public double viewWidth = 10.0;
    public double viewHeight = 10.0;
    /**
     * Set when the activity receives an image share intent at start or later. The intent itself is
     * kept in sharedIntent.
     */
    public boolean hasSharedImage = false;
    /**
     * Guards startConnection, so initBilling connects only on its first call.
     */
    public boolean billingStarted = false;
    public int spareCount = 0;
    public final ReceiverHolder notificationReceiver = new ReceiverHolder(this, (byte) 3);
    /**
     * Registered in field initializers, which run before onCreate; registerForActivityResult must
     * be called before the activity reaches STARTED.
     */
    public final ActivityResultLauncher cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityRef(this, (byte) 0));
    public final ActivityResultLauncher pickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new BillingConnectionListener(this));
    public final ActivityResultLauncher settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PsiSource(this, (byte) 21));
    /**
     * When true, dispatchTouchEvent swallows every touch before it reaches any view.
     */
    public boolean consumeTouch = false;
    public final ActivityResultLauncher saveLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityRef(this, (byte) 1));
    /**
     * Triple-tap state: the tap count, the time of the last tap, and the time of the current
     * press, which is used to reject long presses.
     */
    public int tapCount = 0;
    public long lastTapTime = 0L;
    public long touchDownTime = 0L;

    static {
        zeroValue = 0;
    }

    /**
     * Initializes the default EGL display and asks twice: once with a null array for the config
     * count, then to fetch the configs. Returns the largest EGL_MAX_PBUFFER_WIDTH among the
     * configs, or 0 if there are none. The display is terminated before returning, and onCreate
     * treats any failure (also a missing EGL library) as 0.
     */
    public static int queryMaxTextureSize() {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        egl.eglInitialize(display, version);
        int[] numConfigsArr = new int[1];
        egl.eglGetConfigs(display, null, 0, numConfigsArr);
        int numConfigs = numConfigsArr[0];
        EGLConfig[] configs = new EGLConfig[numConfigs];
        egl.eglGetConfigs(display, configs, numConfigs, numConfigsArr);
        int[] values = new int[1];
        int maxSize = 0;
        // Loops over the count reported by the second call, not the first.
        for (int i = 0; i < numConfigsArr[0]; i++) {
            egl.eglGetConfigAttrib(display, configs[i], EGL10.EGL_MAX_PBUFFER_WIDTH, values);
            int width = values[0];
            if (maxSize < width) {
                maxSize = width;
            }
            Log.i("GLHelper", Integer.toString(width));
        }
        egl.eglTerminate(display);
        Log.i("GLHelper", "Maximum GL texture size: " + maxSize);
        return maxSize;
    }

    /**
     * Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0. The event must
     * carry at least two pointers.
     */
    public static float angleBetween(MotionEvent event) {
        double dx = event.getX(0) - event.getX(1);
        double dy = event.getY(0) - event.getY(1);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    /**
     * Distance in pixels between the first two pointers; fingers at (0,0) and (30,40) give 50.
     */
    public static float spanBetween(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Finds the name of a preset equal to the current input, searching the same list the popup
     * shows. Matching is exact float equality, so 1080 matches a stored 1080.0 but 1080.5 does
     * not. Returns the empty string when nothing matches or either input text is null.
     */
    public final String findSizeName() {
        float inputWidth;
        float inputHeight;
        String name = "";
        if (widthInput.getText() != null && heightInput.getText() != null) {
            inputWidth = ImageHelper.parseFloat(widthInput.getText().toString());
            inputHeight = ImageHelper.parseFloat(heightInput.getText().toString());
            List list = pixelSizesBoth;
            if (outputUnit == 1) {
                list = widthSizesList;
            } else if (chainMode == 1) {
                if (chainDimension == 0) {
                    list = widthSizesList;
                } else {
                    list = heightSizesList;
                }
            }
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    ImageSize size = (ImageSize) list.get(i);
                    // Which dimensions are compared follows how addCurrentSize stores -1 in the
                    // unused one. Maximal pixels and a width-driven chain compare width only,
                    // unchained compares both, and a height-driven chain compares height only.
                    if (outputUnit == 1) {
                        if (inputWidth == size.width) {
                            name = size.name;
                            return name;
                        }
                    } else if (chainMode == 0) {
                        if (inputWidth == size.width && inputHeight == size.height) {
                            name = size.name;
                            return name;
                        }
                    } else if (chainDimension == 0) {
                        if (inputWidth == size.width) {
                            name = size.name;
                            return name;
                        }
                    } else if (inputHeight == size.height) {
                        name = size.name;
                        return name;
                    }
                }
            }
        }
        return name;
    }

    /**
     * Posts UiActionTask tag 11 to the UI thread, so worker threads can call it; the work runs
     * later, not inline.
     */
    public final void refreshUi() {
        runOnUiThread(new UiActionTask(this, (byte) 11));
    }

    /**
     * Renames the preset at index in the list the popup currently shows, then persists it. The
     * entry is removed and put back at the same index, so its position is unchanged. index must be
     * valid for that list. The open popup is then bound to the reloaded list, so it shows the name.
     */
    public final void renameSize(int index, String newName) {
        if (outputUnit == 1) {
            ImageSize size = (ImageSize) widthSizesList.get(index);
            if (size != null) {
                size.name = newName;
                widthSizesList.remove(index);
                widthSizesList.add(index, size);
            }
        } else if (chainMode == 0) {
            ImageSize size = (ImageSize) pixelSizesBoth.get(index);
            if (size != null) {
                size.name = newName;
                pixelSizesBoth.remove(index);
                pixelSizesBoth.add(index, size);
            }
        } else if (chainDimension == 0) {
            ImageSize size = (ImageSize) widthSizesList.get(index);
            if (size != null) {
                size.name = newName;
                widthSizesList.remove(index);
                widthSizesList.add(index, size);
            }
        } else {
            ImageSize size = (ImageSize) heightSizesList.get(index);
            if (size != null) {
                size.name = newName;
                heightSizesList.remove(index);
                heightSizesList.add(index, size);
            }
        }
        saveSizeLists();
        populateSizeList();
    }

    /**
     * Creates the AppLovin banner once, only when ads are not removed, and leaves it hidden. It
     * then applies layout params that center the banner, with the adaptive banner height converted
     * from dp to pixels. Any exception is swallowed, leaving the banner missing or unsized.
     */
    public final void setupBannerAd() {
        try {
            if (bannerAdView == null) {
                boolean adsRemoved = ImageHelper.isAdsRemoved();
                if (!adsRemoved) {
                    bannerAdView = new MaxAdView("YOUR_BANNER_AD_UNIT_ID", MaxAdFormat.BANNER);
                    // Blocking descendant focus keeps the ad's child views from taking focus.
                    bannerAdView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    bannerAdView.setListener(this);
                    int adColor = getColor(2131034189);
                    bannerAdView.setBackgroundColor(adColor);
                    bannerAdView.setVisibility(View.GONE);
                    bannerContainer.addView(bannerAdView);
                }
            }
            // Runs even when the banner already existed, so every call reapplies the size.
            if (bannerAdView != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                params.height = AppLovinSdkUtils.dpToPx(
                        this,
                        MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight()
                );
                bannerAdView.setLayoutParams(params);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Posts AdStateTask to the UI thread; the caller's thread does not matter.
     */
    public final void updateAdState() {
        runOnUiThread(new AdStateTask(this));
    }

    /**
     * Binds the presets for the current unit and chain state to the popup ListView. A null or
     * empty list leaves the previous adapter in place. A failure goes to ParamRunnable on the main
     * looper.
     */
    public final void populateSizeList() {
        try {
            List sizeList;
            if (outputUnit == 1) {
                sizeList = widthSizesList;
            } else if (chainMode == 0) {
                sizeList = pixelSizesBoth;
            } else if (chainDimension == 0) {
                sizeList = widthSizesList;
            } else {
                sizeList = heightSizesList;
            }
            if (sizeList != null && !sizeList.isEmpty()) {
                ListView listView = (ListView) findViewById(2131362121);
                SizeListAdapter adapter = new SizeListAdapter(this, sizeList);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new ItemClickDispatcher(this, (byte) 2));
            }
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable2(this, e, (byte) 6));
        }
    }

    /**
     * Posts UiActionTask tag 13, so size lists can change on any thread before the UI is told.
     */
    public final void notifyDataChanged() {
        runOnUiThread(new UiActionTask(this, (byte) 13));
    }

    /**
     * Posts UiActionTask tag 18 to the UI thread.
     */
    public final void resetAdState() {
        runOnUiThread(new UiActionTask(this, (byte) 18));
    }

    /**
     * Restores the inputs for the selected unit from preferences. Each unit keeps separate keys
     * for unchained and chained values; a stored 0 means unset and falls back to a default, and
     * values above the unit limit are clamped. It also rewrites limitLabel and the chain state,
     * then updates the chain buttons. Maximal pixels reads no chain keys, so chainMode and
     * chainDimension keep what the previous unit left.
     */
    public final void loadSizeSettings() {
        outputUnit = ImageHelper.getPrefInt(0, "OutputUnit");
        if (outputUnit == 0) {
            chainMode = ImageHelper.getPrefInt(0, "ChainPixel");
            chainDimension = ImageHelper.getPrefInt(0, "ChainWorHPixel");
            // Unchained values are read first and replaced when the chain is on, so chained and
            // free sizes are remembered separately.
            int defaultWidth = ImageHelper.getPrefInt(0, "WidthPixel");
            int defaultHeight = ImageHelper.getPrefInt(0, "HeightPixel");
            if (chainMode == 1) {
                defaultWidth = ImageHelper.getPrefInt(0, "WidthChainPixel");
                defaultHeight = ImageHelper.getPrefInt(0, "HeightChainPixel");
            }
            // A missing preference reads as 0, which becomes the 1080 by 1080 default.
            if (defaultWidth == 0) {
                defaultWidth = 1080;
            }
            if (defaultHeight == 0) {
                defaultHeight = 1080;
            }
            // Clamped to EditorUtils.defaultLimit, which onCreate lowers to 6000 on devices with
            // under 2 GB.
            if (defaultWidth > (int) EditorUtils.defaultLimit) {
                defaultWidth = (int) EditorUtils.defaultLimit;
            }
            if (defaultHeight > (int) EditorUtils.defaultLimit) {
                defaultHeight = (int) EditorUtils.defaultLimit;
            }
            // Limit hint shown next to the inputs. For right-to-left Arabic or Hebrew locales the
            // leading sign is replaced by a fixed locale-specific prefix around the same number.
            String limitText = "\u2264 " + (int) EditorUtils.defaultLimit + " " + ImageHelper.appContext.getString(2131820754);
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                String lang = getResources().getConfiguration().getLocales().get(0).getLanguage();
                if (lang.startsWith("ar")) {
                    limitText = "\u0623\u0642\u0644 \u0645\u0646 " + (int) EditorUtils.defaultLimit + " " + ImageHelper.appContext.getString(2131820754);
                }
                if (getResources().getConfiguration().getLocales().get(0).getLanguage().startsWith("he") || getResources().getConfiguration().getLocales().get(0).getLanguage().startsWith("iw")) {
                    limitText = "\u05e4\u05d7\u05d5\u05ea \u05de-" + (int) EditorUtils.defaultLimit + " " + ImageHelper.appContext.getString(2131820754);
                }
            }
            limitLabel.setText(limitText);
            setWidthText(Integer.toString(defaultWidth));
            setHeightText(Integer.toString(defaultHeight));
        }
        if (outputUnit == 1) {
            int defaultMaxSize = ImageHelper.getPrefInt(0, "MaximalPixel");
            // 0 means unset and becomes a 3000 px limit for the longest side.
            if (defaultMaxSize == 0) {
                defaultMaxSize = 3000;
            }
            if (defaultMaxSize > (int) EditorUtils.defaultLimit) {
                defaultMaxSize = (int) EditorUtils.defaultLimit;
            }
            String limitText = "\u2264 " + (int) EditorUtils.defaultLimit + " " + ImageHelper.appContext.getString(2131820754);
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                String lang = getResources().getConfiguration().getLocales().get(0).getLanguage();
                if (lang.startsWith("ar")) {
                    limitText = "\u0623\u0642\u0644 \u0645\u0646 " + (int) EditorUtils.defaultLimit + " " + ImageHelper.appContext.getString(2131820754);
                }
                if (getResources().getConfiguration().getLocales().get(0).getLanguage().startsWith("he") || getResources().getConfiguration().getLocales().get(0).getLanguage().startsWith("iw")) {
                    limitText = "\u05e4\u05d7\u05d5\u05ea \u05de-" + (int) EditorUtils.defaultLimit + " " + ImageHelper.appContext.getString(2131820754);
                }
            }
            limitLabel.setText(limitText);
            setWidthText(Integer.toString(defaultMaxSize));
        }
        if (outputUnit == 2) {
            chainMode = ImageHelper.getPrefInt(0, "ChainMM");
            chainDimension = ImageHelper.getPrefInt(0, "ChainWorHMM");
            float defaultWidthMm = ImageHelper.getPrefFloat("WidthMM");
            float defaultHeightMm = ImageHelper.getPrefFloat("HeightMM");
            if (chainMode == 1) {
                defaultWidthMm = ImageHelper.getPrefFloat("WidthChainMM");
                defaultHeightMm = ImageHelper.getPrefFloat("HeightChainMM");
            }
            // The defaults of 152.4 by 101.6 mm are the same 6 by 4 inch print as the inch
            // defaults, since 6 x 25.4 = 152.4.
            if (defaultWidthMm == 0.0F) {
                defaultWidthMm = 152.4F;
            }
            if (defaultHeightMm == 0.0F) {
                defaultHeightMm = 101.6F;
            }
            // Millimeters are capped at 1000, the same limit isValidSize applies.
            if (defaultWidthMm > 1000.0F) {
                defaultWidthMm = 1000.0F;
            }
            if (defaultHeightMm > 1000.0F) {
                defaultHeightMm = 1000.0F;
            }
            String limitText = "\u2264 " + ImageHelper.formatFloat(2, 1000.0F) + " " + ImageHelper.appContext.getString(2131820686);
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                String lang = getResources().getConfiguration().getLocales().get(0).getLanguage();
                if (lang.startsWith("ar")) {
                    limitText = "\u0623\u0642\u0644 \u0645\u0646 " + ImageHelper.formatFloat(2, 1000.0F) + " " + ImageHelper.appContext.getString(2131820686);
                }
                if (getResources().getConfiguration().getLocales().get(0).getLanguage().startsWith("he") || getResources().getConfiguration().getLocales().get(0).getLanguage().startsWith("iw")) {
                    limitText = "\u05e4\u05d7\u05d5\u05ea \u05de-" + ImageHelper.formatFloat(2, 1000.0F) + " " + ImageHelper.appContext.getString(2131820686);
                }
            }
            limitLabel.setText(limitText);
            setWidthText(ImageHelper.formatFloat(2, defaultWidthMm));
            setHeightText(ImageHelper.formatFloat(2, defaultHeightMm));
        }
        if (outputUnit == 3) {
            chainMode = ImageHelper.getPrefInt(0, "ChainCM");
            chainDimension = ImageHelper.getPrefInt(0, "ChainWorHCM");
            float defaultWidthCm = ImageHelper.getPrefFloat("WidthCM");
            float defaultHeightCm = ImageHelper.getPrefFloat("HeightCM");
            if (chainMode == 1) {
                defaultWidthCm = ImageHelper.getPrefFloat("WidthChainCM");
                defaultHeightCm = ImageHelper.getPrefFloat("HeightChainCM");
            }
            // 15.24 by 10.16 cm is again the 6 by 4 inch default; values are capped at 100 cm.
            if (defaultWidthCm == 0.0F) {
                defaultWidthCm = 15.24F;
            }
            if (defaultHeightCm == 0.0F) {
                defaultHeightCm = 10.16F;
            }
            if (defaultWidthCm > 100.0F) {
                defaultWidthCm = 100.0F;
            }
            if (defaultHeightCm > 100.0F) {
                defaultHeightCm = 100.0F;
            }
            String limitText = "\u2264 " + ImageHelper.formatFloat(2, 100.0F) + " " + ImageHelper.appContext.getString(2131820646);
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                String lang = getResources().getConfiguration().getLocales().get(0).getLanguage();
                if (lang.startsWith("ar")) {
                    limitText = "\u0623\u0642\u0644 \u0645\u0646 " + ImageHelper.formatFloat(2, 100.0F) + " " + ImageHelper.appContext.getString(2131820646);
                }
                if (getResources().getConfiguration().getLocales().get(0).getLanguage().startsWith("he") || getResources().getConfiguration().getLocales().get(0).getLanguage().startsWith("iw")) {
                    limitText = "\u05e4\u05d7\u05d5\u05ea \u05de-" + ImageHelper.formatFloat(2, 100.0F) + " " + ImageHelper.appContext.getString(2131820646);
                }
            }
            limitLabel.setText(limitText);
            setWidthText(ImageHelper.formatFloat(2, defaultWidthCm));
            setHeightText(ImageHelper.formatFloat(2, defaultHeightCm));
        }
        if (outputUnit == 4) {
            chainMode = ImageHelper.getPrefInt(0, "ChainInch");
            chainDimension = ImageHelper.getPrefInt(0, "ChainWorHInch");
            float defaultWidthInch = ImageHelper.getPrefFloat("WidthInch");
            float defaultHeightInch = ImageHelper.getPrefFloat("HeightInch");
            if (chainMode == 1) {
                defaultWidthInch = ImageHelper.getPrefFloat("WidthChainInch");
                defaultHeightInch = ImageHelper.getPrefFloat("HeightChainInch");
            }
            // 6 by 4 inches when unset; values are capped at 40 inches.
            if (defaultWidthInch == 0.0F) {
                defaultWidthInch = 6.0F;
            }
            if (defaultHeightInch == 0.0F) {
                defaultHeightInch = 4.0F;
            }
            if (defaultWidthInch > 40.0F) {
                defaultWidthInch = 40.0F;
            }
            if (defaultHeightInch > 40.0F) {
                defaultHeightInch = 40.0F;
            }
            String limitText = "\u2264 " + ImageHelper.formatFloat(2, 40.0F) + " " + ImageHelper.appContext.getString(2131820685);
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                String lang = getResources().getConfiguration().getLocales().get(0).getLanguage();
                if (lang.startsWith("ar")) {
                    limitText = "\u0623\u0642\u0644 \u0645\u0646 " + ImageHelper.formatFloat(2, 40.0F) + " " + ImageHelper.appContext.getString(2131820685);
                }
                if (getResources().getConfiguration().getLocales().get(0).getLanguage().startsWith("he") || getResources().getConfiguration().getLocales().get(0).getLanguage().startsWith("iw")) {
                    limitText = "\u05e4\u05d7\u05d5\u05ea \u05de-" + ImageHelper.formatFloat(2, 40.0F) + " " + ImageHelper.appContext.getString(2131820685);
                }
            }
            limitLabel.setText(limitText);
            setWidthText(ImageHelper.formatFloat(2, defaultWidthInch));
            setHeightText(ImageHelper.formatFloat(2, defaultHeightInch));
        }

        // Places the cursor at the end of each restored value. A failure here is only logged.
        try {
            if (widthInput.getText() != null) {
                widthInput.setSelection(widthInput.getText().length());
            }
            if (heightInput.getText() != null) {
                heightInput.setSelection(heightInput.getText().length());
            }
        } catch (Exception e) {
            ErrorLogger.logError("e:", "e", e);
        }

        updateChainButtons();
    }

    /**
     * Reads the file size divisor; a missing preference counts as true, giving 1000.
     */
    public final void loadFileSizeDivisor() {
        fileSizeDivisor = 1000.0F;
        boolean usePowersOfTen = ImageHelper.getPrefBoolean("FileSizeDivider1000", true);
        if (!usePowersOfTen) {
            fileSizeDivisor = 1024.0F;
        }
    }

    /**
     * Hides every banner surface and stops AppLovin auto-refresh so the hidden banner stops
     * refreshing. Each view may be null and is then skipped.
     */
    public final void hideAds() {
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.GONE);
        }
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
        if (bannerAdView != null) {
            bannerAdView.stopAutoRefresh();
            bannerAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Detaches the photo editor. Its listener is cleared first so no callback arrives after
     * removal; it is removed from whatever parent holds it; and the reference is dropped so
     * onClickEditImage builds a new one next time. Does nothing when no editor exists.
     */
    public final void removeEditor() {
        if (photoEditorView == null) {
            return;
        }
        photoEditorView.setOnEditorActionListener(null);
        if (photoEditorView.getParent() instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) photoEditorView.getParent();
            group.removeView(photoEditorView);
        }
        photoEditorView = null;
    }

    /**
     * Paints all five unit buttons in the unselected colors. setOutputUnit calls it first and then
     * repaints only the chosen button with the swapped color pair.
     */
    public final void applyButtonColors() {
        int bgColor = getColor(2131034188);
        int textColor = getColor(2131034137);
        pixelButton.setBackgroundColor(bgColor);
        pixelButton.setTextColor(textColor);
        maximalButton.setBackgroundColor(bgColor);
        maximalButton.setTextColor(textColor);
        mmButton.setBackgroundColor(bgColor);
        mmButton.setTextColor(textColor);
        cmButton.setBackgroundColor(bgColor);
        cmButton.setTextColor(textColor);
        inchButton.setBackgroundColor(bgColor);
        inchButton.setTextColor(textColor);
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
    }

    /**
     * Resizes the rendered bitmap to the rounded targetWidth by targetHeight from
     * updateMaxSizeLabel, shrinking or enlarging alike. Only an exact size match returns the same
     * bitmap instance. Example: a 4000 by 3000 render with targets 2000 by 1500 comes back at 2000
     * by 1500.
     */
    public final Bitmap scaleToFit(Bitmap bitmap) {
        if (bitmap.getWidth() > targetWidth || bitmap.getHeight() > targetHeight) {
            return ImageHelper.resizeBitmap(bitmap, Math.round(targetWidth), Math.round(targetHeight));
        } else if (bitmap.getWidth() == targetWidth && bitmap.getHeight() == targetHeight) {
            return bitmap;
        } else {
            return ImageHelper.resizeBitmap(bitmap, Math.round(targetWidth), Math.round(targetHeight));
        }
    }

    @Override
    public final void onAdExpanded(MaxAd ad) {
    }

    /**
     * Rotates by angle degrees on a new thread, but only when both bitmaps exist. The overlay is
     * first dimmed to half alpha and its progress bar hidden, and the previous alpha is passed to
     * RotateTask.
     */
    public final void rotateImage(int angle) {
        Bitmap original = sourceBitmap;
        Bitmap display = displayBitmap;
        if (original != null && display != null) {
            float previousAlpha = loadingOverlay.getAlpha();
            loadingOverlay.setAlpha(0.5F);
            progressBar.setVisibility(View.GONE);
            runOnUiThread(new UiActionTask(this, (byte) 10));
            Thread rotateThread = new Thread(new RotateTask(this, display, angle, original, previousAlpha));
            rotateThread.start();
        }
    }

    /**
     * Persists the list the popup currently uses, under a key built from the unit and chain state
     * (maximal, both, single_width or single_height). It then asks the UI to refresh and hides the
     * popup if that list is now empty. Null lists are skipped.
     */
    public final void saveSizeLists() {
        if (outputUnit == 1) {
            if (widthSizesList != null) {
                ImageHelper.saveSizeList("ImageSizesArrayPixel_maximal", widthSizesList);
            }
            notifyDataChanged();
            if (widthSizesList != null && widthSizesList.isEmpty()) {
                sizePopupLayout.setVisibility(View.GONE);
            }
            // Maximal pixels has a single key and no chain variants, so it returns before the
            // chain branches.
            return;
        }
        if (chainMode == 0) {
            if (outputUnit == 0 && pixelSizesBoth != null) {
                ImageHelper.saveSizeList("ImageSizesArrayPixel_both", pixelSizesBoth);
            }
            if (outputUnit == 2 && pixelSizesBoth != null) {
                ImageHelper.saveSizeList("ImageSizesArrayMm_both", pixelSizesBoth);
            }
            if (outputUnit == 3 && pixelSizesBoth != null) {
                ImageHelper.saveSizeList("ImageSizesArrayCm_both", pixelSizesBoth);
            }
            if (outputUnit == 4 && pixelSizesBoth != null) {
                ImageHelper.saveSizeList("ImageSizesArrayInch_both", pixelSizesBoth);
            }
        } else {
            if (outputUnit == 0) {
                if (chainDimension == 0) {
                    if (widthSizesList != null) {
                        ImageHelper.saveSizeList("ImageSizesArrayPixel_single_width", widthSizesList);
                    }
                } else if (heightSizesList != null) {
                    ImageHelper.saveSizeList("ImageSizesArrayPixel_single_height", heightSizesList);
                }
            }
            if (outputUnit == 2) {
                if (chainDimension == 0) {
                    if (widthSizesList != null) {
                        ImageHelper.saveSizeList("ImageSizesArrayMm_single_width", widthSizesList);
                    }
                } else if (heightSizesList != null) {
                    ImageHelper.saveSizeList("ImageSizesArrayMm_single_height", heightSizesList);
                }
            }
            if (outputUnit == 3) {
                if (chainDimension == 0) {
                    if (widthSizesList != null) {
                        ImageHelper.saveSizeList("ImageSizesArrayCm_single_width", widthSizesList);
                    }
                } else if (heightSizesList != null) {
                    ImageHelper.saveSizeList("ImageSizesArrayCm_single_height", heightSizesList);
                }
            }
            if (outputUnit == 4) {
                if (chainDimension == 0) {
                    if (widthSizesList != null) {
                        ImageHelper.saveSizeList("ImageSizesArrayInch_single_width", widthSizesList);
                    }
                } else if (heightSizesList != null) {
                    ImageHelper.saveSizeList("ImageSizesArrayInch_single_height", heightSizesList);
                }
            }
        }
        notifyDataChanged();
        // In chain mode, the list checked for emptiness is chosen by widthSelected (the button
        // that opened the popup), not by chainDimension.
        if (chainMode == 0) {
            if (pixelSizesBoth != null && pixelSizesBoth.isEmpty()) {
                sizePopupLayout.setVisibility(View.GONE);
            }
        } else if (widthSelected) {
            if (widthSizesList != null && widthSizesList.isEmpty()) {
                sizePopupLayout.setVisibility(View.GONE);
            }
        } else if (heightSizesList != null && heightSizesList.isEmpty()) {
            sizePopupLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the typed size as a preset at the front of the current list, with -1 in the dimension
     * the mode ignores. If an entry with the same numbers already exists, no duplicate is added;
     * only an unnamed entry with those numbers is moved to the front. Example: unchained pixels,
     * 1920 by 1080 typed, and a named 1920 by 1080 at index 2. The numbers match but there is no
     * unnamed entry, so the list is saved unchanged.
     */
    public final void addCurrentSize() {
        if (outputUnit == 1) {
            if (widthSizesList == null) {
                notifyDataChanged();
            }
        } else if (chainMode == 0) {
            if (pixelSizesBoth == null) {
                notifyDataChanged();
            }
        } else if (chainDimension == 0) {
            if (widthSizesList == null) {
                notifyDataChanged();
            }
        } else if (heightSizesList == null) {
            notifyDataChanged();
        }
        if (widthInput.getText() != null && heightInput.getText() != null) {
            float width = ImageHelper.parseFloat(widthInput.getText().toString());
            float height = ImageHelper.parseFloat(heightInput.getText().toString());
            // Marks the unused dimension with -1: the height for maximal pixels, the width when
            // the chain follows height, and the height when it follows width.
            if (outputUnit != 1) {
                if (chainMode == 1) {
                    if (chainDimension != 0) {
                        width = -1.0F;
                    } else {
                        height = -1.0F;
                    }
                }
            } else {
                height = -1.0F;
            }
            ImageSize newSize = new ImageSize("", width, height);
            List list = pixelSizesBoth;
            if (outputUnit == 1) {
                list = widthSizesList;
            } else if (chainMode == 1) {
                if (chainDimension == 0) {
                    list = widthSizesList;
                } else {
                    list = heightSizesList;
                }
            }
            if (list != null) {
                // Only the numbers decide whether the size exists; names are ignored in this first
                // pass.
                for (int i = 0; i < list.size(); i++) {
                    ImageSize existing = (ImageSize) list.get(i);
                    if (newSize.width == existing.width && newSize.height == existing.height) {
                        List sameList = pixelSizesBoth;
                        if (outputUnit == 1) {
                            sameList = widthSizesList;
                        } else if (chainMode == 1) {
                            if (chainDimension == 0) {
                                sameList = widthSizesList;
                            } else {
                                sameList = heightSizesList;
                            }
                        }
                        // The second pass looks for an entry with the same numbers and an empty
                        // name, since newSize.name is empty. index stays -1 when there is none and
                        // is 0 when it is already first; neither case moves anything.
                        int index = -1;
                        if (sameList != null) {
                            for (int j = 0; j < sameList.size(); j++) {
                                ImageSize candidate = (ImageSize) sameList.get(j);
                                if (newSize.width == candidate.width && newSize.height == candidate.height && newSize.name.equals(candidate.name)) {
                                    index = j;
                                    break;
                                }
                            }
                        }
                        // an existing unnamed entry moves to the top of its list
                        if (index > 0) {
                            if (outputUnit == 1) {
                                ImageSize moved = (ImageSize) widthSizesList.get(index);
                                widthSizesList.remove(index);
                                widthSizesList.add(0, moved);
                            } else if (chainMode == 0) {
                                ImageSize moved = (ImageSize) pixelSizesBoth.get(index);
                                pixelSizesBoth.remove(index);
                                pixelSizesBoth.add(0, moved);
                            } else if (chainDimension == 0) {
                                ImageSize moved = (ImageSize) widthSizesList.get(index);
                                widthSizesList.remove(index);
                                widthSizesList.add(0, moved);
                            } else {
                                ImageSize moved = (ImageSize) heightSizesList.get(index);
                                heightSizesList.remove(index);
                                heightSizesList.add(0, moved);
                            }
                        }
                        saveSizeLists();
                        return;
                    }
                }
            }
            // Newest presets go first.
            if (outputUnit == 1) {
                widthSizesList.add(0, newSize);
            } else if (chainMode == 0) {
                pixelSizesBoth.add(0, newSize);
            } else if (chainDimension == 0) {
                widthSizesList.add(0, newSize);
            } else {
                heightSizesList.add(0, newSize);
            }
        }
        saveSizeLists();
    }

    /**
     * Stores the current inputs under the key set for the unit and chain state. It also refreshes
     * targetWidth and targetHeight from the inputs, except for maximal pixels, whose targets are
     * computed. Pixel values are cast to int, so 1080.9 is stored as 1080.
     */
    public final void saveInputValues() {
        if (widthInput.getText() != null && heightInput.getText() != null) {
            if (outputUnit != 1) {
                targetWidth = ImageHelper.parseFloat(widthInput.getText().toString());
                targetHeight = ImageHelper.parseFloat(heightInput.getText().toString());
            }
            if (outputUnit == 0) {
                if (chainMode == 0) {
                    ImageHelper.setPrefInt((int) targetWidth, "WidthPixel");
                    ImageHelper.setPrefInt((int) targetHeight, "HeightPixel");
                } else {
                    ImageHelper.setPrefInt((int) targetWidth, "WidthChainPixel");
                    ImageHelper.setPrefInt((int) targetHeight, "HeightChainPixel");
                }
            }
            if (outputUnit == 1) {
                // Maximal pixels stores only the width field, which holds the longest-side limit.
                ImageHelper.setPrefInt((int) ImageHelper.parseFloat(widthInput.getText().toString()), "MaximalPixel");
            }
            if (outputUnit == 2) {
                if (chainMode == 0) {
                    ImageHelper.setPrefFloat("WidthMM", targetWidth);
                    ImageHelper.setPrefFloat("HeightMM", targetHeight);
                } else {
                    ImageHelper.setPrefFloat("WidthChainMM", targetWidth);
                    ImageHelper.setPrefFloat("HeightChainMM", targetHeight);
                }
            }
            if (outputUnit == 3) {
                if (chainMode == 0) {
                    ImageHelper.setPrefFloat("WidthCM", targetWidth);
                    ImageHelper.setPrefFloat("HeightCM", targetHeight);
                } else {
                    ImageHelper.setPrefFloat("WidthChainCM", targetWidth);
                    ImageHelper.setPrefFloat("HeightChainCM", targetHeight);
                }
            }
            if (outputUnit == 4) {
                if (chainMode == 0) {
                    ImageHelper.setPrefFloat("WidthInch", targetWidth);
                    ImageHelper.setPrefFloat("HeightInch", targetHeight);
                } else {
                    ImageHelper.setPrefFloat("WidthChainInch", targetWidth);
                    ImageHelper.setPrefFloat("HeightChainInch", targetHeight);
                }
            }
        }
    }

    /**
     * Snapshots the input texts and the frame's layout size into widthText, heightText, viewWidth
     * and viewHeight. The print, save and share handlers call it on the UI thread just before
     * starting their executor, and renderResult and renderBitmap read these copies.
     */
    public final void captureFrameState() {
        imageFrame.invalidate();
        imageFrame.forceLayout();
        if (widthInput.getText() != null) {
            widthText = widthInput.getText().toString();
        }
        if (heightInput.getText() != null) {
            heightText = heightInput.getText().toString();
        }
        viewWidth = imageFrame.getLayoutParams().width;
        viewHeight = imageFrame.getLayoutParams().height;
    }

    /**
     * Switches the output unit. Input type 8194 (number with decimals) is used for length units
     * and 2 (whole numbers) for the pixel units. The choice is saved, that unit's stored values
     * are reloaded, the frame is laid out again and the image transform is reset. The order
     * matters: loadSizeSettings must fill the inputs before updateLayout parses them, and
     * resetImageMatrix needs the new frame size.
     */
    public final void setOutputUnit(int unit) {
        runOnUiThread(new UiPrepareTask(this, 0));
        applyButtonColors();
        widthInput.setInputType(8194);
        heightInput.setInputType(8194);
        if (unit == 0) {
            pixelButton.setBackgroundColor(getColor(2131034137));
            pixelButton.setTextColor(getColor(2131034187));
            widthInput.setInputType(2);
            heightInput.setInputType(2);
        } else if (unit == 1) {
            maximalButton.setBackgroundColor(getColor(2131034137));
            maximalButton.setTextColor(getColor(2131034187));
            widthInput.setInputType(2);
            heightInput.setInputType(2);
        } else if (unit == 2) {
            mmButton.setBackgroundColor(getColor(2131034137));
            mmButton.setTextColor(getColor(2131034187));
        } else if (unit == 3) {
            cmButton.setBackgroundColor(getColor(2131034137));
            cmButton.setTextColor(getColor(2131034187));
        } else if (unit == 4) {
            inchButton.setBackgroundColor(getColor(2131034137));
            inchButton.setTextColor(getColor(2131034187));
        }
        ImageHelper.setPrefInt(unit, "OutputUnit");
        loadSizeSettings();
        updateLayout(false);
        resetImageMatrix();
    }

    /**
     * Gives the banner container match-parent width and the ad height from getAdSize in
     * pixels, rounded by adding 0.5 before truncating; at density 3 a value of 50 gives 150.
     */
    public final void updateBannerSize() {
        AdSize size = getAdSize();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerContainer.getLayoutParams();
        layoutParams.height = (int) (size.b * density + 0.5F);
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        bannerContainer.setLayoutParams(layoutParams);
    }

    /**
     * Writes the height only when the text differs, so an unchanged value fires no text watchers
     * and keeps the cursor. A null Editable is left alone.
     */
    public final void setHeightText(String text) {
        if (heightInput.getText() != null && !heightInput.getText().toString().equals(text)) {
            heightInput.setText(text);
        }
    }

    /**
     * Creates an empty temp JPEG in the app's external pictures directory and records its path in
     * capturePath. Returns a FileProvider content URI under the package name plus .provider, so
     * another app can write the capture through it. Throws IOException when the file cannot be
     * created.
     */
    public final Uri createImageUri() throws IOException {
        File file = File.createTempFile("image_" + System.currentTimeMillis() + "_", ".jpg",
                getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        capturePath = file.getAbsolutePath();
        return FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
    }

    /**
     * Places the size label just above the frame and the zoom controls at its bottom edge, using
     * the frame height from its layout params rather than its laid-out height. Example: container
     * 1000 px, frame 600 px, label 40 px. The label's top margin is 200 - 40 - 1 dp, and the
     * controls' top margin is 200 + 600 - 20 + 20 = 800.
     */
    public final void layoutLabels() {
        RelativeLayout.LayoutParams borderParams = (RelativeLayout.LayoutParams) imageBorderFrame.getLayoutParams();
        if (borderParams != null) {
            RelativeLayout.LayoutParams labelParams = (RelativeLayout.LayoutParams) sizeLabelView.getLayoutParams();
            if (labelParams != null) {
                int topSpace = (canvasContainer.getHeight() - borderParams.height) / 2;
                // measure(0, 0) means UNSPECIFIED on both axes, which gives the label's natural
                // height even before layout.
                sizeLabelView.measure(0, 0);
                labelParams.topMargin = topSpace - sizeLabelView.getMeasuredHeight() - ImageHelper.dpToPx(1.0F);
                sizeLabelView.setLayoutParams(labelParams);
            }
            RelativeLayout.LayoutParams controlsParams = (RelativeLayout.LayoutParams) zoomControls.getLayoutParams();
            if (controlsParams != null) {
                int containerHeight = canvasContainer.getHeight();
                int frameHeight = borderParams.height;
                controlsParams.topMargin = (containerHeight - frameHeight) / 2 + frameHeight - sizeLabelView.getMeasuredHeight() / 2
                        + (int) (sizeLabelView.getMeasuredHeight() * 0.5F);
                zoomControls.setLayoutParams(controlsParams);
                // The spinner is a square as tall as the label, placed 10 percent of that height
                // below the controls' top.
                RelativeLayout.LayoutParams spinnerParams = (RelativeLayout.LayoutParams) spinner.getLayoutParams();
                spinnerParams.topMargin = controlsParams.topMargin + (int) (sizeLabelView.getMeasuredHeight() * 0.1F);
                spinnerParams.width = sizeLabelView.getMeasuredHeight();
                spinnerParams.height = sizeLabelView.getMeasuredHeight();
                spinner.setLayoutParams(spinnerParams);
            }
        }
    }

    /**
     * Applies a color from the picker. The image fades out over 700 ms with
     * FadeInAnimationListener attached; the color is stored and persisted, the frame background
     * updated, and an image refresh requested.
     */
    @Override
    public final void onColorSelected(int color) {
        Animation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setStartOffset(0L);
        animation.setDuration(700L);
        animation.setAnimationListener(new FadeInAnimationListener(this));
        imageView.startAnimation(animation);
        backgroundColor = color;
        updateBackgroundView();
        ImageHelper.setPrefInt(backgroundColor, "Backgroundcolor");
        updateImage(true, false);
    }

    public final void setWidthText(String text) {
        if (widthInput.getText() != null && !widthInput.getText().toString().equals(text)) {
            widthInput.setText(text);
        }
    }

    /**
     * True only when both the preference (default true) and keepPngFormat are set.
     */
    public final boolean shouldKeepPng() {
        return ImageHelper.getPrefBoolean("Setting_AlwaysKeepPngFormat", true) && keepPngFormat;
    }

    /**
     * When PNG transparency is kept, the frame shows a drawable background and the text label
     * instead of the color button. Otherwise the frame takes backgroundColor and the color button
     * shows. Skipped until onCreate has looked up both views.
     */
    public final void updateBackgroundView() {
        if (backgroundIcon != null && backgroundText != null) {
            if (shouldKeepPng()) {
                imageFrame.setBackgroundResource(2131165360);
                backgroundIcon.setVisibility(View.GONE);
                backgroundText.setVisibility(View.VISIBLE);
                return;
            }
            imageFrame.setBackgroundColor(backgroundColor);
            backgroundIcon.setVisibility(View.VISIBLE);
            backgroundText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the chain state for every unit except maximal pixels. Unchained dims the untinted
     * (white) chain icon to alpha 85 of 255 and shows the swap button. Chained tints the icon's
     * shape green at full alpha (multiply keeps its dark word), hides the swap and colors the
     * input that drives the other. Both inputs are reset to the base color first, so at most one
     * is highlighted.
     */
    public final void updateChainButtons() {
        if (outputUnit != 1) {
            widthInput.setTextColor(getColor(2131034187));
            heightInput.setTextColor(getColor(2131034187));
            if (chainMode == 0) {
                chainButton.setImageAlpha(85);
                chainButton.clearColorFilter();
                exchangeSizeButton.setVisibility(View.VISIBLE);
                return;
            }
            chainButton.setImageAlpha(255);
            chainButton.setColorFilter(getColor(2131034138), PorterDuff.Mode.MULTIPLY);
            exchangeSizeButton.setVisibility(View.GONE);
            if (chainDimension == 0) {
                widthInput.setTextColor(getColor(2131034139));
                return;
            }
            heightInput.setTextColor(getColor(2131034139));
        }
    }

    /**
     * While consumeTouch is set, touches are reported as handled without being dispatched. An
     * exception thrown during dispatch is swallowed, and the same flag is returned.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        try {
            return consumeTouch || super.dispatchTouchEvent(event);
        } catch (Exception e) {
            return consumeTouch;
        }
    }

    /**
     * Posts the error to the UI thread through app.tasks.TaskRunnable 23, so worker threads can report
     * failures.
     */
    public final void reportError(Context context, Exception e) {
        runOnUiThread(new app.tasks.TaskRunnable(23, this, context, e, true));
    }

    /**
     * Calls setImageBitmap directly, so it must run on the UI thread. UiActionTask tag 16 follows,
     * and hideMessageRunnable is scheduled two seconds later.
     */
    public final void showImage() {
        imageView.setImageBitmap(displayBitmap);
        runOnUiThread(new UiActionTask(this, (byte) 16));
        UiActionTask hideRunnable = hideMessageRunnable;
        if (hideRunnable != null) {
            mainHandler.postDelayed(hideRunnable, 2000L);
        }
    }

    /**
     * Starts loading a new image. requestType 1 needs RESULT_OK (-1) and a data intent;
     * requestType 2 needs only RESULT_OK, so a null data intent is accepted there. Any other
     * result leaves the current image untouched.
     */
    public final void handleActivityResult(ActivityResult result, int requestType) {
        runOnUiThread(new UiPrepareTask(this, 0));
        int resultCode = result.getResultCode();
        Intent data = result.getData();
        if (requestType == 1 && resultCode == -1 && data != null || requestType == 2 && resultCode == -1) {
            try {
                // Resetting the views is best-effort; a failure here does not stop the load.
                zoomControls.setVisibility(View.GONE);
                spinner.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(null);
                imageView.setImageDrawable(null);
            } catch (Exception e) {
            }
            // Both bitmap fields stay null while ImageProcessTask runs, so the print, save, share
            // and edit handlers return early meanwhile. The old bitmaps and the executor itself
            // are handed to the task.
            Bitmap oldDisplay = displayBitmap;
            displayBitmap = null;
            Bitmap oldSource = sourceBitmap;
            sourceBitmap = null;
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new ImageProcessTask(this, oldDisplay, oldSource, requestType, data, executor));
        }
    }

    /**
     * Posts ImageRefreshTask with both flags, so callers on any thread only request the refresh.
     */
    public final void updateImage(boolean visible, boolean instant) {
        runOnUiThread(new ImageRefreshTask(this, instant, visible, (byte) 1));
    }

    /**
     * Shows the matching preset name above the frame, or hides the label when none matches.
     * Maximal pixels hands off to updateMaxSizeLabel, which shows the computed size instead.
     */
    public final void updateSizeHint() {
        if (outputUnit == 1) {
            updateMaxSizeLabel();
            return;
        }
        String name = findSizeName();
        if (!name.isEmpty()) {
            sizeLabelView.setText(name);
            sizeLabelView.setVisibility(View.VISIBLE);
        } else {
            sizeLabelView.setText("");
            sizeLabelView.setVisibility(View.GONE);
        }
    }

    /**
     * Resets to a cover fit: the larger of the two frame-to-bitmap ratios makes the image fill the
     * frame both ways. The scale is nudged up by 0.0002 when either side is under 1000 px, else by
     * 0.0001, then centerImage(true) centers the image and records the translation. Example: a
     * 2000 by 1000 bitmap in a 600 by 600 frame gives ratios 0.3 and 0.6, so scale 0.6001 and a
     * 1200 by 600 image. Does nothing without displayBitmap.
     */
    public final void resetImageMatrix() {
        if (displayBitmap == null) {
            return;
        }
        int w = displayBitmap.getWidth();
        int h = displayBitmap.getHeight();
        int frameW = imageFrame.getLayoutParams().width;
        float scaleH = (float) imageFrame.getLayoutParams().height / h;
        float scaleW = (float) frameW / w;
        // fill the frame: take the larger of both ratios
        float scale = scaleW;
        if (scaleH > scaleW) {
            scale = scaleH;
        }
        float padding;
        if (w < 1000 || h < 1000) {
            padding = 0.0002F;
        } else {
            padding = 0.0001F;
        }
        scale += padding;
        rotationDelta = 0.0F;
        imageMatrix.reset();
        savedMatrix.reset();
        touchStart = new PointF();
        touchCenter = new PointF();
        // Scaling about (0, 0) is enough, because centerImage replaces the translation right
        // after.
        imageMatrix.postScale(scale, scale, touchCenter.x, touchCenter.y);
        imageView.setImageMatrix(imageMatrix);
        centerImage(true);
    }

    /**
     * Recomputes everything that depends on the inputs. In chain mode it stores which dimension
     * drives and rewrites the other one from currentSize's ratio. It then fits a frame of the
     * target ratio inside the canvas minus 40 dp and makes the border frame 2 px larger. With
     * preserveTransform it rebuilds the image matrix, scaled by the new frame width over the old
     * one. If the fitted size is not positive, the method returns early and skips the button,
     * popup and label updates at the end.
     */
    public final void updateLayout(boolean preserveTransform) {
        Matrix matrix = imageMatrix;
        notifyDataChanged();
        if (chainMode == 1) {
            if (outputUnit == 0) {
                ImageHelper.setPrefInt(chainDimension, "ChainWorHPixel");
            }
            if (outputUnit == 2) {
                ImageHelper.setPrefInt(chainDimension, "ChainWorHMM");
            }
            if (outputUnit == 3) {
                ImageHelper.setPrefInt(chainDimension, "ChainWorHCM");
            }
            if (outputUnit == 4) {
                ImageHelper.setPrefInt(chainDimension, "ChainWorHInch");
            }
            if (widthInput.getText() != null && heightInput.getText() != null) {
                targetWidth = ImageHelper.parseFloat(widthInput.getText().toString());
                float enteredHeight = targetHeight = ImageHelper.parseFloat(heightInput.getText().toString());
                if (displayBitmap != null) {
                    if (chainDimension == 0) {
                        // Example: currentSize 4000 by 3000 and width 1200 give height 1200 x 3000
                        // / 4000 = 900. Pixels are rounded; lengths are formatted to two decimals.
                        float computedHeight = targetWidth * currentSize.height / currentSize.width;
                        if (outputUnit == 0) {
                            setHeightText(Integer.toString(Math.round(computedHeight)));
                        }
                        if (outputUnit == 2) {
                            setHeightText(ImageHelper.formatFloat(2, computedHeight));
                        }
                        if (outputUnit == 3) {
                            setHeightText(ImageHelper.formatFloat(2, computedHeight));
                        }
                        if (outputUnit == 4) {
                            setHeightText(ImageHelper.formatFloat(2, computedHeight));
                        }
                    } else {
                        float computedWidth = enteredHeight * currentSize.width / currentSize.height;
                        if (outputUnit == 0) {
                            setWidthText(Integer.toString(Math.round(computedWidth)));
                        }
                        if (outputUnit == 2) {
                            setWidthText(ImageHelper.formatFloat(2, computedWidth));
                        }
                        if (outputUnit == 3) {
                            setWidthText(ImageHelper.formatFloat(2, computedWidth));
                        }
                        if (outputUnit == 4) {
                            setWidthText(ImageHelper.formatFloat(2, computedWidth));
                        }
                    }
                }
            }
        }

        if (outputUnit == 1) {
            updateMaxSizeLabel();
        }

        // The targets are read again because the chain step may have just rewritten one input.
        if (widthInput.getText() != null && heightInput.getText() != null) {
            if (outputUnit != 1) {
                targetWidth = ImageHelper.parseFloat(widthInput.getText().toString());
                targetHeight = ImageHelper.parseFloat(heightInput.getText().toString());
            }

            try {
                // Width before the new layout params take effect; it serves as the old frame width
                // for rescaling.
                double frameWidth = imageFrame.getWidth();
                double maxWidth = canvasContainer.getWidth() - ImageHelper.dpToPx(40.0F);
                double maxHeight = canvasContainer.getHeight() - ImageHelper.dpToPx(40.0F);
                // Fits the target ratio inside the available box. A landscape box tries full
                // height first and a portrait box full width; the other side shrinks if it
                // overflows. Example: an 880 by 680 box and a 1080 by 1080 target give fitWidth
                // 680, so the frame is 680 by 680.
                if (maxWidth > maxHeight) {
                    double fitWidth = targetWidth / targetHeight * maxHeight;
                    if (fitWidth > maxWidth) {
                        maxHeight = targetHeight / targetWidth * maxWidth;
                    } else {
                        maxWidth = fitWidth;
                    }
                } else {
                    double fitHeight = targetHeight / targetWidth * maxWidth;
                    if (fitHeight > maxHeight) {
                        maxWidth = maxHeight * (targetWidth / targetHeight);
                    } else {
                        maxHeight = fitHeight;
                    }
                }

                double newWidth = Math.round(maxWidth);
                double newHeight = Math.round(maxHeight);
                if (newWidth <= 0.0 || newHeight <= 0.0) {
                    return;
                }
                int newWidthPx = (int) newWidth;
                int newHeightPx = (int) newHeight;
                // The border frame is 2 px larger than the image frame; since both are centered,
                // this leaves a 1 px outline on each side.
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(newWidthPx + 2, newHeightPx + 2);
                lp1.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                imageBorderFrame.setLayoutParams(lp1);

                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(newWidthPx, newHeightPx);
                lp2.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                imageFrame.setLayoutParams(lp2);

                if (displayBitmap != null && preserveTransform) {
                    float[] oldValues = new float[9];
                    matrix.getValues(oldValues);
                    double oldTx = oldValues[2];
                    double oldTy = oldValues[5];
                    float oldRotation = ImageHelper.getRotationDegrees(matrix);
                    double oldScale = ImageHelper.getMatrixScale(matrix);
                    // The scale follows the change in frame width; a frame going from 600 to 300
                    // px halves the image scale.
                    double newScale = newWidth * oldScale / frameWidth;
                    touchStart = new PointF();
                    touchCenter = new PointF();
                    pointerDistance = 0.0F;
                    matrix.reset();
                    savedMatrix.reset();
                    // Rotation is applied about the view center, then scale about the origin. The
                    // translation is then shifted so the old offset, scaled by the same ratio,
                    // comes back.
                    matrix.setRotate(oldRotation, imageView.getWidth() / 2.0F, imageView.getHeight() / 2.0F);
                    float scale = (float) newScale;
                    matrix.postScale(scale, scale, 0.0F, 0.0F);
                    float[] newValues = new float[9];
                    matrix.getValues(newValues);
                    matrix.postTranslate(-(float) (double) newValues[2] + (float) (oldTx * newScale / oldScale),
                            -(float) (double) newValues[5] + (float) (oldTy * newScale / oldScale));
                    imageView.setImageMatrix(matrix);
                }
            } catch (Exception e) {
                ErrorLogger.logError("e:", "e", e);
            }
        }

        updateChainButtons();
        notifyDataChanged();
        sizePopupLayout.setVisibility(View.GONE);
        layoutLabels();
        // Maximal pixels has no height presets, no swap button and no extra controls, and uses its
        // own help text.
        if (outputUnit == 1) {
            extraControls.setVisibility(View.GONE);
            sizeButtonsLayout.setVisibility(View.GONE);
            exchangeSizeButton.setVisibility(View.GONE);
            widthInput.setTextColor(getColor(2131034187));
            helpTextView.setText(2131820579);
        } else {
            extraControls.setVisibility(View.VISIBLE);
            sizeButtonsLayout.setVisibility(View.VISIBLE);
            helpTextView.setText(2131820592);
        }
        runOnUiThread(new UiActionTask(this, (byte) 15));
        updateBackgroundView();
    }

    /**
     * Finishes editing the height. Focus and the keyboard are dropped, and an empty or zero value
     * becomes 10. The text is normalized: whole numbers lose their decimals and others are rounded
     * to two places, so 7.0 becomes 7 and 12.345 becomes 12.35. In chain mode the height becomes
     * the driving dimension before the layout, preferences and matrix are updated.
     */
    public final void commitHeightInput() {
        heightInput.clearFocus();
        InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(heightInput.getWindowToken(), 0);

        if (heightInput.getText() != null) {
            if (heightInput.getText().length() == 0) {
                setHeightText("10");
            } else if (ImageHelper.parseFloat(heightInput.getText().toString()) == 0.0F) {
                setHeightText("10");
            }
        }

        if (heightInput.getText() != null) {
            double value = ImageHelper.parseFloat(heightInput.getText().toString());
            long wholeValue = (long) value;
            setHeightText(value == wholeValue ? Long.toString(wholeValue) : Float.toString((float) (Math.round(value * 100.0) / 100.0)));
        }

        if (chainMode == 1) chainDimension = 1;

        updateLayout(false);
        saveInputValues();
        resetImageMatrix();
    }

    /**
     * Computes the maximal-pixels output. The longer side of currentSize is cut to the typed limit
     * and the other side scaled by the same ratio; if both sides already fit, the original size is
     * kept. Example: 4000 by 3000 with limit 2000 gives 2000 by 1500; a square counts as portrait,
     * so its height is limited. Without an image the targets stay at 3000 by 2500 and the label is
     * hidden.
     */
    public final void updateMaxSizeLabel() {
        targetWidth = 3000.0F;
        targetHeight = 2500.0F;
        if (sourceBitmap != null && widthInput.getText() != null) {
            float maxInputSize = ImageHelper.parseFloat(widthInput.getText().toString());
            float originalWidth = currentSize.width;
            float originalHeight = currentSize.height;
            if (originalWidth > maxInputSize || originalHeight > maxInputSize) {
                // The limit is truncated to an integer first, so 1999.9 acts as 1999.
                float maxSide = (int) maxInputSize;
                if (originalWidth > originalHeight) {
                    if (originalWidth != maxSide) {
                        targetWidth = maxSide;
                        targetHeight = originalHeight * maxSide / originalWidth;
                    }
                } else if (originalHeight != maxSide) {
                    targetHeight = maxSide;
                    targetWidth = originalWidth * maxSide / originalHeight;
                }
            } else {
                targetWidth = originalWidth;
                targetHeight = originalHeight;
            }

            // Targets are rounded to whole pixels; scaleToFit later uses them as the output size.
            targetWidth = Math.round(targetWidth);
            targetHeight = Math.round(targetHeight);
            sizeLabelView.setText((int) targetWidth + " x " + (int) targetHeight);
            sizeLabelView.setVisibility(View.VISIBLE);
            String name = findSizeName();
            if (!name.isEmpty()) {
                sizeLabelView.setText(name + ": " + sizeLabelView.getText());
            }
        } else {
            sizeLabelView.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as commitHeightInput, applied to the width; in chain mode the width becomes the
     * driving dimension.
     */
    public final void commitWidthInput() {
        widthInput.clearFocus();
        InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(widthInput.getWindowToken(), 0);

        if (widthInput.getText() != null) {
            if (widthInput.getText().length() == 0) {
                setWidthText("10");
            } else if (ImageHelper.parseFloat(widthInput.getText().toString()) == 0.0F) {
                setWidthText("10");
            }
        }

        if (widthInput.getText() != null) {
            double value = ImageHelper.parseFloat(widthInput.getText().toString());
            long wholeValue = (long) value;
            setWidthText(value == wholeValue ? Long.toString(wholeValue) : Float.toString((float) (Math.round(value * 100.0) / 100.0)));
        }

        if (chainMode == 1) chainDimension = 0;

        updateLayout(false);
        saveInputValues();
        resetImageMatrix();
    }

    /**
     * Starts a capture into a new temp file only when requestCameraPermission returns true. A
     * grant for request code 2 calls this method again from onRequestPermissionsResult. Any
     * failure goes to reportError.
     */
    public final void launchCamera() {
        try {
            if (ImageHelper.requestCameraPermission(this)) {
                Uri imageUri = createImageUri();
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // The read and write grants go with the output URI. Putting the URI in ClipData as
                // well makes the grant flags apply to it for the receiving app.
                captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                ClipData rawUri = ClipData.newRawUri("", imageUri);
                captureIntent.setClipData(rawUri);
                cameraLauncher.launch(captureIntent);
            }
        } catch (Exception e) {
            reportError(this, e);
        }
    }

    /**
     * Keeps the current scale and rotation but rebuilds the translation so the bitmap's center
     * sits on the frame's center. The bitmap is offset by half the size difference, then scaled
     * and rotated about the frame center. Example: a 2000 px bitmap in a 600 px frame starts at x
     * = -700, and scaling by 0.3 about 300 brings its left edge to 0. With saveTranslation the
     * resulting offsets go into savedTranslateX and savedTranslateY. An image refresh is always
     * requested.
     */
    public final void centerImage(boolean saveTranslation) {
        if (displayBitmap != null) {
            float scale = ImageHelper.getMatrixScale(imageMatrix);
            double x = (imageFrame.getLayoutParams().width - displayBitmap.getWidth()) / 2.0F;
            double y = (imageFrame.getLayoutParams().height - displayBitmap.getHeight()) / 2.0F;
            float rotation = ImageHelper.getRotationDegrees(imageMatrix);
            touchStart = new PointF();
            touchCenter = new PointF();
            pointerDistance = 0.0F;
            imageMatrix.reset();
            savedMatrix.reset();
            imageMatrix.setTranslate((float) x, (float) y);
            imageMatrix.postScale(scale, scale, imageFrame.getLayoutParams().width / 2.0F, imageFrame.getLayoutParams().height / 2.0F);
            imageMatrix.postRotate(rotation, imageFrame.getLayoutParams().width / 2.0F, imageFrame.getLayoutParams().height / 2.0F);
            imageView.setImageMatrix(imageMatrix);
            if (displayBitmap != null) {
                imageView.setVisibility(View.VISIBLE);
                zoomButtonsLayout.setVisibility(View.VISIBLE);
            }

            if (saveTranslation) {
                float[] translations = new float[9];
                imageMatrix.getValues(translations);
                savedTranslateX = translations[2];
                savedTranslateY = translations[5];
            }
        }

        updateImage(true, false);
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
    }

    @Override
    public final void onAdCollapsed(MaxAd ad) {
    }

    /**
     * Only the interstitial unit resets ad state; for a banner, the failure is just logged.
     */
    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.d("Info:", "AppLovin: onAdDisplayFailed: " + error.getMessage());
        if (ad.getAdUnitId().equals("YOUR_INTERSTITIAL_AD_UNIT_ID")) {
            resetAdState();
            runOnUiThread(new UiActionTask(this, (byte) 19));
        }
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        // After the interstitial closes, ad state is reset and UiActionTask tag 20 runs 500 ms
        // later.
        if (ad.getAdUnitId().equals("YOUR_INTERSTITIAL_AD_UNIT_ID")) {
            resetAdState();
            UiActionTask hideRunnable = new UiActionTask(this, (byte) 20);
            mainHandler.postDelayed(hideRunnable, 500L);
        }
    }

    /**
     * AppLovin load callbacks are forwarded to the UI thread.
     */
    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        runOnUiThread(new app.tasks.TaskRunnable(this, adUnitId, error, 26));
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        runOnUiThread(new DispatchRunnable2((byte) 9, this, ad, false));
    }

    /**
     * Adds the typed size to the current unit's preset list; UiActionTask 13 then reloads the
     * lists and shows the list buttons once the list holds a preset.
     */
    public void onClickAddSize(View view) {
        addCurrentSize();
        notifyDataChanged();
    }

    public void onClickCamera(View view) {
        sizePopupLayout.setVisibility(View.GONE);
        launchCamera();
    }

    /**
     * Toggles the chain for the current unit. The stored chain state is reloaded first; when
     * turning the chain on, the focused input decides which dimension drives. Inputs are saved
     * before the toggle so they land under the old mode's keys. The new state is then persisted,
     * and loadSizeSettings restores the values remembered for that mode.
     */
    public void onClickChain(View view) {
        if (outputUnit == 0) {
            chainMode = ImageHelper.getPrefInt(0, "ChainPixel");
            chainDimension = ImageHelper.getPrefInt(0, "ChainWorHPixel");
            if (chainMode == 0) {
                if (widthInput.hasFocus()) {
                    chainDimension = 0;
                    ImageHelper.setPrefInt(0, "ChainWorHPixel");
                }

                if (heightInput.hasFocus()) {
                    chainDimension = 1;
                    ImageHelper.setPrefInt(1, "ChainWorHPixel");
                }
            }
        }

        if (outputUnit == 2) {
            chainMode = ImageHelper.getPrefInt(0, "ChainMM");
            chainDimension = ImageHelper.getPrefInt(0, "ChainWorHMM");
            if (chainMode == 0) {
                if (widthInput.hasFocus()) {
                    chainDimension = 0;
                    ImageHelper.setPrefInt(0, "ChainWorHMM");
                }

                if (heightInput.hasFocus()) {
                    chainDimension = 1;
                    ImageHelper.setPrefInt(1, "ChainWorHMM");
                }
            }
        }

        if (outputUnit == 3) {
            chainMode = ImageHelper.getPrefInt(0, "ChainCM");
            chainDimension = ImageHelper.getPrefInt(0, "ChainWorHCM");
            if (chainMode == 0) {
                if (widthInput.hasFocus()) {
                    chainDimension = 0;
                    ImageHelper.setPrefInt(0, "ChainWorHCM");
                }

                if (heightInput.hasFocus()) {
                    chainDimension = 1;
                    ImageHelper.setPrefInt(1, "ChainWorHCM");
                }
            }
        }

        if (outputUnit == 4) {
            chainMode = ImageHelper.getPrefInt(0, "ChainInch");
            chainDimension = ImageHelper.getPrefInt(0, "ChainWorHInch");
            if (chainMode == 0) {
                if (widthInput.hasFocus()) {
                    chainDimension = 0;
                    ImageHelper.setPrefInt(0, "ChainWorHInch");
                }

                if (heightInput.hasFocus()) {
                    chainDimension = 1;
                    ImageHelper.setPrefInt(1, "ChainWorHInch");
                }
            }
        }

        // Must run before chainMode flips, because saveInputValues picks its preference keys from
        // chainMode.
        saveInputValues();
        int newChainMode = 1;
        if (chainMode == 0) {
            chainMode = newChainMode;
        } else {
            chainMode = 0;
            newChainMode = 0;
        }

        // Maximal pixels has no chain key, so for unit 1 the toggle exists only in memory.
        if (outputUnit == 0) {
            ImageHelper.setPrefInt(newChainMode, "ChainPixel");
        }

        if (outputUnit == 2) {
            ImageHelper.setPrefInt(chainMode, "ChainMM");
        }

        if (outputUnit == 3) {
            ImageHelper.setPrefInt(chainMode, "ChainCM");
        }

        if (outputUnit == 4) {
            ImageHelper.setPrefInt(chainMode, "ChainInch");
        }

        loadSizeSettings();
        updateLayout(false);
        resetImageMatrix();
    }

    /**
     * Opens the color picker as a fragment tagged color-picker-dialog. It starts at
     * backgroundColor, allows custom colors and turns off presets, alpha and shades; the chosen
     * color arrives in onColorSelected. DispatchRunnable tag 17 is posted to the decor view at
     * once and again after 50 ms.
     */
    public void onClickChangeBackground(View view) {
        sizePopupLayout.setVisibility(View.GONE);
        ColorDialogConfig config = new ColorDialogConfig();
        config.dialogTitle = 2131820667;
        config.dialogType = 1;
        config.presets = ColorPickerDialog.MATERIAL_COLORS;
        config.color = -16777216;
        config.showAlphaSlider = false;
        config.allowPresets = true;
        config.allowCustom = true;
        config.showColorShades = true;
        config.colorShape = 1;
        // These later assignments override the earlier defaults; only the final values go into the
        // bundle.
        config.dialogType = 0;
        config.color = backgroundColor;
        config.allowPresets = false;
        config.showAlphaSlider = false;
        config.showColorShades = false;
        ColorPickerDialog dialog = new ColorPickerDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("id", 0);
        bundle.putInt("dialogType", config.dialogType);
        bundle.putInt("color", config.color);
        bundle.putIntArray("presets", config.presets);
        bundle.putBoolean("alpha", config.showAlphaSlider);
        bundle.putBoolean("allowCustom", config.allowCustom);
        bundle.putBoolean("allowPresets", config.allowPresets);
        bundle.putInt("dialogTitle", config.dialogTitle);
        bundle.putBoolean("showColorShades", config.showColorShades);
        bundle.putInt("colorShape", config.colorShape);
        bundle.putInt("presetsButtonText", 2131820668);
        bundle.putInt("customButtonText", 2131820666);
        bundle.putInt("selectedButtonText", 2131820669);
        View root = null;
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "color-picker-dialog");
        if (getWindow() != null) {
            root = getWindow().getDecorView();
        }

        if (root != null) {
            root.post(new DispatchRunnable(this, (byte) 17));
            root.postDelayed(new DispatchRunnable(this, (byte) 17), 50L);
        }
    }

    public void onClickCm(View view) {
        setOutputUnit(3);
    }

    /**
     * Opens the photo editor over the screen for sourceBitmap, built only once. While an editor
     * exists, further taps change nothing until removeEditor clears it.
     */
    public void onClickEditImage(View view) {
        sizePopupLayout.setVisibility(View.GONE);
        if (sourceBitmap != null) {
            sizePopupLayout.setVisibility(View.GONE);
            if (photoEditorView == null) {
                photoEditorView = new PhotoEditorView(this);
                photoEditorView.setFilterThumbnailStyle(PhotoEditorView.FilterThumbnailStyle.SQUARE_WITH_CAPTION_STYLE2);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                photoEditorView.setLayoutParams(params);
                String photoEditorLicenseKey = "YOUR_PHOTO_EDITOR_LICENSE_KEY";
                photoEditorView.setLicenseKey(photoEditorLicenseKey);
                photoEditorView.setImageBitmap(sourceBitmap);
                photoEditorView.setTools(PhotoEditorView.Tool.FILTER, PhotoEditorView.Tool.BRIGHTNESS, PhotoEditorView.Tool.CONTRAST, PhotoEditorView.Tool.VIGNETTE, PhotoEditorView.Tool.FLIP, PhotoEditorView.Tool.SATURATION, PhotoEditorView.Tool.SHARPEN, PhotoEditorView.Tool.COLORS, PhotoEditorView.Tool.WARMTH, PhotoEditorView.Tool.TONE_CURVE, PhotoEditorView.Tool.DRAW, PhotoEditorView.Tool.STICKER, PhotoEditorView.Tool.TEXT);
                photoEditorView.setStickerResourceIds(new int[]{2131165476, 2131165487, 2131165498, 2131165508, 2131165509,
                        2131165510, 2131165511, 2131165512, 2131165513, 2131165477, 2131165478, 2131165479, 2131165480,
                        2131165481, 2131165482, 2131165483, 2131165484, 2131165485, 2131165486, 2131165488, 2131165489,
                        2131165490, 2131165491, 2131165492, 2131165493, 2131165494, 2131165495, 2131165496, 2131165497,
                        2131165499, 2131165500, 2131165501, 2131165502, 2131165503, 2131165504, 2131165505, 2131165506,
                        2131165507});
                photoEditorView.setOnEditorActionListener(new PhotoEditorActionListener(this));
                editorContainer.addView(photoEditorView);
            }
        }
    }

    /**
     * Swaps the width and height texts, so 1920 by 1080 becomes 1080 by 1920, then lays out the
     * frame again, saves and resets the matrix.
     */
    public void onClickExchangeSize(View view) {
        if (widthInput.getText() != null && heightInput.getText() != null) {
            String oldWidth = widthInput.getText().toString();
            setWidthText(heightInput.getText().toString());
            setHeightText(oldWidth);
            updateLayout(false);
            saveInputValues();
            resetImageMatrix();
        }
    }

    public void onClickHideSizeSelection(View view) {
        sizePopupLayout.setVisibility(View.GONE);
    }

    public void onClickInch(View view) {
        setOutputUnit(4);
    }

    public void onClickMaximalPixel(View view) {
        setOutputUnit(1);
    }

    public void onClickMm(View view) {
        setOutputUnit(2);
    }

    /**
     * Opens the picker through UiActionTask tag 5 only when storage permission is already granted.
     * Otherwise a grant for request code 1 runs the same task from onRequestPermissionsResult. On
     * API 29 and up, media location is requested with code 1000, which onRequestPermissionsResult
     * ignores, so the answer starts nothing.
     */
    public void onClickOpenImage(View view) {
        sizePopupLayout.setVisibility(View.GONE);
        boolean hasPermission = ImageHelper.requestStoragePermission(this, 1, true);
        if (Build.VERSION.SDK_INT >= 29 && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_MEDIA_LOCATION") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_MEDIA_LOCATION"}, 1000);
        }

        if (hasPermission) {
            runOnUiThread(new UiActionTask(this, (byte) 5));
        }
    }

    public void onClickPixel(View view) {
        setOutputUnit(0);
    }

    /**
     * Print, save and share follow one flow: show the busy UI, snapshot the frame on the UI
     * thread, then run ImageSaveTask on a new single-thread executor. The tag is 3 here, 1 for
     * save and 2 for share.
     */
    public void onClickPrint(View view) {
        sizePopupLayout.setVisibility(View.GONE);
        if (sourceBitmap != null) {
            runOnUiThread(new UiActionTask(this, (byte) 10));
            captureFrameState();
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new ImageSaveTask(this, executor, (byte) 3));
        }
    }

    /**
     * In right-to-left layouts onCreate swaps the rotate icons, so the angle signs are swapped
     * here too.
     */
    public void onClickRotateLeft(View view) {
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            rotateImage(90);
        } else {
            rotateImage(-90);
        }
    }

    public void onClickRotateRight(View view) {
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            rotateImage(-90);
        } else {
            rotateImage(90);
        }
    }

    public void onClickSave(View view) {
        sizePopupLayout.setVisibility(View.GONE);
        if (sourceBitmap != null) {
            runOnUiThread(new UiActionTask(this, (byte) 10));
            captureFrameState();
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new ImageSaveTask(this, executor, (byte) 1));
        }
    }

    public void onClickSettings(View view) {
        sizePopupLayout.setVisibility(View.GONE);

        try {
            Intent settingsIntent = new Intent(this, SettingsActivity.class);
            settingsLauncher.launch(settingsIntent);
        } catch (Exception e) {
        }
    }

    public void onClickShare(View view) {
        sizePopupLayout.setVisibility(View.GONE);
        if (sourceBitmap != null) {
            runOnUiThread(new UiActionTask(this, (byte) 10));
            captureFrameState();
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new ImageSaveTask(this, executor, (byte) 2));
        }
    }

    /**
     * Toggles the preset popup. The tapped button sets widthSelected and, in chain mode, the
     * driving dimension, so populateSizeList shows the matching list.
     */
    public void onClickShowSizeSelection(View view) {
        boolean isWidthSelect;
        if (view == widthSelectButton) {
            isWidthSelect = true;
        } else {
            isWidthSelect = false;
        }
        widthSelected = isWidthSelect;
        if (outputUnit != 1 && chainMode == 1) {
            if (isWidthSelect) {
                chainDimension = 0;
            } else {
                chainDimension = 1;
            }
        }

        populateSizeList();
        if (sizePopupLayout.getVisibility() != View.VISIBLE) {
            sizePopupLayout.setVisibility(View.VISIBLE);
        } else {
            sizePopupLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the screen. It sets orientation and memory-based limits, looks up and wires every
     * view, applies the stored unit, requests permissions, notes an incoming image share and
     * starts billing. setOutputUnit must run after every view it touches has been assigned.
     */
    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(2131558429);
        ImageHelper.appContext = getApplicationContext();

        // Screens whose smallest width is under 600 dp are locked to portrait; larger ones may
        // rotate.
        if (getResources().getConfiguration().smallestScreenWidthDp < 600) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Devices with under 2 GB get a 6000 px limit, which every clamp and check against
        // EditorUtils.defaultLimit then uses.
        if (ImageHelper.getTotalMemoryGb() < 2.0F) {
            EditorUtils.defaultLimit = 6000;
        }
        hideMessageRunnable = new UiActionTask(this, (byte) 4);
        loadFileSizeDivisor();
        editorContainer = (RelativeLayout) findViewById(2131362406);
        bannerContainer = (RelativeLayout) findViewById(2131361864);
        adView = (AdView) findViewById(2131361865);
        boolean adsRemoved = ImageHelper.isAdsRemoved();
        if (adsRemoved) {
            bannerContainer.setVisibility(View.GONE);
        } else {
            bannerContainer.setVisibility(View.VISIBLE);
        }

        loadingOverlay = (RelativeLayout) findViewById(2131362377);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) loadingOverlay.getLayoutParams();
        lp.setMarginStart(0);
        loadingOverlay.setLayoutParams(lp);
        loadingOverlay.setVisibility(View.GONE);
        progressBar = (ProgressBar) findViewById(2131362383);
        helperText = (TextView) findViewById(2131362096);
        helperText.setVisibility(View.GONE);
        Canvas canvas = new Canvas();
        int maxTextureSize = 0;

        try {
            maxTextureSize = queryMaxTextureSize();
        } catch (Throwable ignored) {
        }

        // Example: an EGL limit of 8192 exceeds 3000 and is then capped to 5500, or to 4000 under
        // 2 GB. A failed query leaves 0, which falls back to an eighth of the canvas maximum.
        if (maxTextureSize > 3000) {
            maxFullSizePixels = maxTextureSize;
        } else {
            maxFullSizePixels = canvas.getMaximumBitmapHeight() / 8;
        }

        // The preview limit comes only from the canvas maximum, never from EGL.
        maxSmallSizePixels = canvas.getMaximumBitmapHeight() / 8;
        if (maxSmallSizePixels > 2700) maxSmallSizePixels = 2700;
        if (maxFullSizePixels > 5500) maxFullSizePixels = 5500;
        if (ImageHelper.getTotalMemoryGb() < 2.0F && maxFullSizePixels > 4000) {
            maxFullSizePixels = 4000;
        }

        Log.d("TEST:", "##### maxSizeFullSizeImage:" + maxFullSizePixels);
        Log.d("TEST:", "##### maxSizeSmallSizeImageForTheView:" + maxSmallSizePixels);

        try {
            ImageHelper.getPhotoDirectory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        sizeButtonsLayout = (LinearLayout) findViewById(2131362108);
        extraControls = (LinearLayout) findViewById(2131362112);
        zoomButtonsLayout = (LinearLayout) findViewById(2131362110);
        imageView = (ImageView) findViewById(2131362074);
        if (imageView != null) {
            imageView.setOnTouchListener(this);
            gestureDetector = new GestureDetector(this, new ImageGestureListener());
        }

        backgroundImageView = (ImageView) findViewById(2131362072);
        backgroundImageView.setImageBitmap(null);
        backgroundImageView.setImageAlpha(0);
        pixelButton = (Button) findViewById(2131361946);
        maximalButton = (Button) findViewById(2131361943);
        // Label for the maximal button; right-to-left Arabic and Hebrew locales get fixed
        // locale-specific text instead.
        String maximalLabel = "\u2264 " + ImageHelper.appContext.getString(2131820754);
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            String language = getResources().getConfiguration().getLocales().get(0).getLanguage();
            if (language.startsWith("ar")) {
                maximalLabel = "\u0623\u0642\u0635\u0649 \u0628\u0643\u0633\u0644";
            }

            if (getResources().getConfiguration().getLocales().get(0).getLanguage().startsWith("he") || getResources().getConfiguration().getLocales().get(0).getLanguage().startsWith("iw")) {
                maximalLabel = "\u05de\u05e8\u05d1\u05d9 \u05e4\u05d9\u05e7\u05e1\u05dc";
            }
        }

        maximalButton.setText(maximalLabel);
        mmButton = (Button) findViewById(2131361944);
        cmButton = (Button) findViewById(2131361933);
        inchButton = (Button) findViewById(2131361941);
        chainButton = (ImageButton) findViewById(2131362067);
        exchangeSizeButton = (ImageButton) findViewById(2131361936);
        applyButtonColors();
        helpTextView = (TextView) findViewById(2131362516);
        widthInput = (CustomEditText) findViewById(2131362019);
        // Tags 0 and 1 pass width and height to the shared listener classes.
        widthInput.setOnEditorActionListener(new InputEditorActionListener(this, (byte) 0));
        widthInput.setOnFocusChangeListener(new FocusChangeListener(this, (byte) 0));
        widthInput.addTextChangedListener(new EditTextWatcher(this, (byte) 0));
        heightInput = (CustomEditText) findViewById(2131362018);
        heightInput.setOnEditorActionListener(new InputEditorActionListener(this, (byte) 1));
        heightInput.setOnFocusChangeListener(new FocusChangeListener(this, (byte) 1));
        heightInput.addTextChangedListener(new EditTextWatcher(this, (byte) 1));
        unitLayout = (LinearLayout) findViewById(2131362123);
        canvasContainer = (RelativeLayout) findViewById(2131362397);
        imageFrame = (RelativeLayout) findViewById(2131362391);
        backgroundColor = ImageHelper.getPrefInt(-1, "Backgroundcolor");
        imageFrame.setBackgroundColor(backgroundColor);
        imageBorderFrame = (RelativeLayout) findViewById(2131362392);
        canvasContainer.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 0));
        limitLabel = (TextView) findViewById(2131362511);
        outputUnit = ImageHelper.getPrefInt(0, "OutputUnit");
        fileSizeLabel = (TextView) findViewById(2131362507);
        fileSizeLabel.setText("");
        fileNameLabel = (TextView) findViewById(2131362509);
        fileNameLabel.setText("");
        fileDateLabel = (TextView) findViewById(2131362508);
        fileDateLabel.setText("");
        extraControlsLayout = (LinearLayout) findViewById(2131362113);
        imageBorderFrame.setVisibility(View.INVISIBLE);
        imageFrame.setVisibility(View.INVISIBLE);
        rotateLeftButton = (ImageButton) findViewById(2131362069);
        rotateRightButton = (ImageButton) findViewById(2131362070);
        // In right-to-left layouts the rotate buttons trade icons, matching the swapped angles in
        // onClickRotateLeft and onClickRotateRight.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            rotateLeftButton.setImageResource(2131165377);
            rotateRightButton.setImageResource(2131165376);
        }

        sizeInputGroup = (LinearLayout) findViewById(2131362118);
        widthSelectButton = (ImageButton) findViewById(2131361952);
        heightSelectButton = (ImageButton) findViewById(2131361951);
        sizeLabelView = (TextView) findViewById(2131362097);
        sizeLabelView.setVisibility(View.GONE);
        zoomControls = (LinearLayout) findViewById(2131362114);
        zoomControls.setVisibility(View.GONE);
        messageView = (TextView) findViewById(2131362095);
        messageView.setText("");
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            ImageView mirroredView = (ImageView) findViewById(2131362073);
            mirroredView.setScaleX(-1.0F);
        }

        hintView = (TextView) findViewById(2131362094);
        hintView.setText("");
        spinner = (ProgressBar) findViewById(2131362382);
        spinner.setVisibility(View.GONE);
        sizePopupLayout = (LinearLayout) findViewById(2131362537);
        lp = (RelativeLayout.LayoutParams) sizePopupLayout.getLayoutParams();
        lp.setMarginStart(0);
        sizePopupLayout.setLayoutParams(lp);
        sizePopupLayout.setVisibility(View.GONE);
        imageFrame.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutAction(this, (byte) 3));
        setOutputUnit(outputUnit);
        notifyDataChanged();
        ImageHelper.requestStoragePermission(this, 1000, false);
        if (Build.VERSION.SDK_INT >= 29 && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_MEDIA_LOCATION") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_MEDIA_LOCATION"}, 1000);
        }

        updateBannerSize();
        ((RelativeLayout) findViewById(2131362396)).addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 1));

        try {
            Intent thisIntent = getIntent();
            String action = thisIntent.getAction();
            String type = thisIntent.getType();
            // Only an ACTION_SEND with an image MIME type and a stream URI counts. The intent is
            // kept in sharedIntent for later loading, and any error while reading it is ignored.
            if ("android.intent.action.SEND".equals(action) && type != null && type.startsWith("image/")
                    && (Uri) thisIntent.getParcelableExtra(Intent.EXTRA_STREAM) != null) {
                sharedIntent = thisIntent;
                hasSharedImage = true;
            }
        } catch (Exception ignored) {
        }

        backgroundIcon = (ImageButton) findViewById(2131361930);
        backgroundText = (TextView) findViewById(2131362513);
        IntentFilter filter = new IntentFilter("VSNotificationCenter");
        // Listens for the VSNotificationCenter action; onDestroy unregisters the receiver.
        ContextCompat.registerReceiver(this, notificationReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        initBilling();
        // Registered near the end of onCreate, which is still before the activity starts, as
        // registerForActivityResult requires.
        fileLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new PickImageCallback(this, (byte) 20));
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, (byte) 1));
    }

    /**
     * Unregisters the receiver and drops all pending mainHandler callbacks so no delayed task runs
     * after destroy. It also ends the billing connection and detaches the AdMob view before
     * calling the superclass. Errors in the first block are only logged.
     */
    @Override
    public final void onDestroy() {
        try {
            unregisterReceiver(notificationReceiver);
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
            }

            if (billingClient != null) {
                billingClient.endConnection();
                billingClient = null;
            }
        } catch (Exception e) {
            ErrorLogger.logError("e:", "e", e);
        }

        if (adView != null) {
            View parentView = (View) adView.getParent();
            if (parentView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parentView;
                viewGroup.removeView(adView);
            }

            adView.a();
            adView = null;
        }

        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }

        super.onDestroy();
    }

    /**
     * Applies the same share check as onCreate to an activity that is already running. getIntent
     * is not replaced, so the new intent is reachable only through sharedIntent.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        try {
            String action = intent.getAction();
            String type = intent.getType();
            if ("android.intent.action.SEND".equals(action) && type != null && type.startsWith("image/")
                    && (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM) != null) {
                sharedIntent = intent;
                hasSharedImage = true;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Forwards the billing result and purchases to PurchaseUpdateTask on the UI thread.
     */
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        Log.d("Iab", "onPurchasesUpdated");
        runOnUiThread(new PurchaseUpdateTask(this, billingResult, purchases));
    }

    /**
     * Request code 1 opens the picker, 2 starts the camera, and 3 runs the save task.
     * grantResults[0] of 0 is PERMISSION_GRANTED, and an empty result array does nothing.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1) {
            if (requestCode != 2) {
                if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == 0) {
                    runOnUiThread(new UiActionTask(this, (byte) 10));
                    captureFrameState();
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new ImageSaveTask(this, executor, (byte) 1));
                }
            } else if (grantResults.length > 0 && grantResults[0] == 0) {
                launchCamera();
            }
        } else if (grantResults.length > 0 && grantResults[0] == 0) {
            runOnUiThread(new UiActionTask(this, (byte) 5));
        }
    }

    /**
     * Clears isStopped and, if pendingResume was set while stopped, runs one ResetTask with false.
     */
    @Override
    public final void onResume() {
        super.onResume();
        isStopped = false;
        if (pendingResume) {
            pendingResume = false;
            runOnUiThread(new ResetTask(this, false, (byte) 0));
        }
    }

    /**
     * Sets the stopped flag that onResume clears.
     */
    @Override
    public final void onStop() {
        super.onStop();
        isStopped = true;
    }

    /**
     * Handles one-finger pan and two-finger zoom and rotate on imageMatrix, always restarting from
     * savedMatrix so each move applies the total change since the gesture began. Touching an empty
     * view opens the picker when permission allows, and releases are counted toward a triple tap.
     * Zooming out stops once the scale falls below 70 percent of either fill scale; zooming in is
     * always allowed. Every event ends by pushing the matrix to the view and passing the event to
     * gestureDetector.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ImageView touchedView;
        int action;
        try {
            touchedView = (ImageView) view;
            action = event.getAction();
        } catch (Exception e) {
            return true;
        }
        // Masked actions: 0 down, 1 up, 2 move, 5 a further pointer down, 6 a pointer up.
        int maskedAction = action & 0xff;
        Matrix saved = savedMatrix;
        Matrix matrix = imageMatrix;
        if (maskedAction == 0) {
            try {
                touchDownTime = System.currentTimeMillis();
                if (displayBitmap == null) {
                    boolean hasPermission = ImageHelper.requestStoragePermission(this, 1, true);
                    if (Build.VERSION.SDK_INT >= 29 && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_MEDIA_LOCATION") != 0) {
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_MEDIA_LOCATION"}, 1000);
                    }
                    if (hasPermission) {
                        runOnUiThread(new UiActionTask(this, (byte) 5));
                    }
                } else {
                    runOnUiThread(new UiActionTask(this, (byte) 16));
                }
                // Baseline for a possible drag.
                saved.set(matrix);
                touchStart.set(event.getX(), event.getY());
                touchMode = 1;
            } catch (Exception e) {
                return true;
            }
        } else if (maskedAction == 1) {
            try {
                touchMode = 0;
                rotating = false;
                dragging = false;
                updateImage(true, false);
            } catch (Exception e) {
                return true;
            }
            try {
                UiActionTask hideRunnable = hideMessageRunnable;
                if (hideRunnable != null) {
                    mainHandler.postDelayed(hideRunnable, 2000L);
                }
                // a triple tap recenters the image
                if (System.currentTimeMillis() - touchDownTime > ViewConfiguration.getTapTimeout()) {
                    tapCount = 0;
                    lastTapTime = 0L;
                } else {
                    if (tapCount > 0 && System.currentTimeMillis() - lastTapTime < ViewConfiguration.getDoubleTapTimeout()) {
                        tapCount++;
                    } else {
                        tapCount = 1;
                    }
                    lastTapTime = System.currentTimeMillis();
                    if (tapCount == 3) {
                        centerImage(false);
                    }
                }
            } catch (Exception e) {
            }
        } else if (maskedAction == 2) {
            boolean pinch;
            try {
                if (touchMode == 1) {
                    pinch = false;
                    float dx = event.getX() - touchStart.x;
                    float dy = event.getY() - touchStart.y;
                    if (!dragging) {
                        // A drag starts only after 12 px of movement, and the baseline is retaken
                        // then, so the image does not jump by the threshold.
                        if (Math.abs(dx) > 12.0F || Math.abs(dy) > 12.0F) {
                            saved.set(matrix);
                            touchStart.set(event.getX(), event.getY());
                            dragging = true;
                        }
                    } else {
                        matrix.set(saved);
                        matrix.postTranslate(dx, dy);
                    }
                } else {
                    pinch = touchMode == 2 && (event.getPointerCount() == 2 || event.getPointerCount() == 3)
                            && displayBitmap != null && imageFrame != null;
                }
            } catch (Exception e) {
                return true;
            }
            if (pinch) {
                try {
                    float span = spanBetween(event);
                    int w = displayBitmap.getWidth();
                    int h = displayBitmap.getHeight();
                    int frameW = imageFrame.getLayoutParams().width;
                    float scaleH = (float) imageFrame.getLayoutParams().height / h;
                    float currentScale = ImageHelper.getMatrixScale(matrix);
                    float scaleRatio = span / pointerDistance;
                    double scaleValue = currentScale;
                    float threshold;
                    // Example: fill scales of 0.6 and 0.3 give floors of 0.42 and 0.21. At scale
                    // 0.41 only a spreading pinch (ratio above 1) is applied; otherwise the
                    // baseline is retaken and the image stays.
                    if (scaleValue > scaleH * 0.7 && scaleValue > (float) frameW / w * 0.7 || scaleRatio > 1.0F) {
                        // Only exactly two fingers more than 10 px apart scale the image;
                        // otherwise the matrix is just restored.
                        if (span > 10.0F && event.getPointerCount() == 2) {
                            matrix.set(saved);
                            matrix.postScale(scaleRatio, scaleRatio, imageFrame.getWidth() / 2.0F, imageFrame.getHeight() / 2.0F);
                        } else {
                            matrix.set(saved);
                        }
                        // Jitter threshold for rotation: 0.3 degrees while zooming normally, 0.8
                        // at the zoom-out floor.
                        threshold = 0.3F;
                    } else {
                        pointerDistance = spanBetween(event);
                        saved.set(matrix);
                        touchCenter.set((event.getX(0) + event.getX(1)) / 2.0F, (event.getY(0) + event.getY(1)) / 2.0F);
                        threshold = 0.8F;
                    }
                    float angle = angleBetween(event);
                    float angleDelta = angle - startAngle;
                    if (!rotating) {
                        // Rotation starts after a 12 degree turn, and the start angle is retaken
                        // then, so the first applied delta is small.
                        if (Math.abs(angleDelta) > 12.0F) {
                            startAngle = angleBetween(event);
                            rotationDelta = angle - startAngle;
                            rotating = true;
                        }
                    } else {
                        float currentRotation = ImageHelper.getRotationDegrees(matrix);
                        // The matrix was just restored from savedMatrix, so normally
                        // initialRotation minus its rotation is 0 and the delta is just the finger
                        // turn. After a baseline retake, the term also subtracts the rotation
                        // already built into the saved matrix.
                        rotationDelta = initialRotation - currentRotation + angleDelta;
                    }
                    if (rotating && Math.abs(rotationDelta) > threshold) {
                        matrix.postRotate(rotationDelta, imageFrame.getLayoutParams().width / 2.0F,
                                imageFrame.getLayoutParams().height / 2.0F);
                    }
                } catch (Exception e) {
                }
            }
        } else if (maskedAction == 5) {
            try {
                // A second finger within 10 px of the first does not enter pinch mode.
                if ((pointerDistance = spanBetween(event)) > 10.0F) {
                    saved.set(matrix);
                    touchCenter.set((event.getX(0) + event.getX(1)) / 2.0F, (event.getY(0) + event.getY(1)) / 2.0F);
                    touchMode = 2;
                }
                startAngle = angleBetween(event);
                initialRotation = ImageHelper.getRotationDegrees(matrix);
                rotating = false;
                dragging = false;
                if (displayBitmap != null) {
                    runOnUiThread(new UiActionTask(this, (byte) 16));
                }
            } catch (Exception e) {
                return true;
            }
        } else if (maskedAction == 6) {
            try {
                touchMode = 0;
                updateImage(true, false);
                UiActionTask hideRunnable = hideMessageRunnable;
                if (hideRunnable != null) {
                    mainHandler.postDelayed(hideRunnable, 2000L);
                }
            } catch (Exception e) {
                return true;
            }
        }

        // The touched view is imageView, the only view onCreate gives this listener.
        try {
            touchedView.setImageMatrix(matrix);
            return gestureDetector.onTouchEvent(event);
        } catch (Exception e) {
        }

        return true;
    }

    /**
     * Posts UiActionTask tag 0 100 ms after focus is gained; losing focus does nothing.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            UiActionTask focusRunnable = new UiActionTask(this, (byte) 0);
            mainHandler.postDelayed(focusRunnable, 100L);
        }
    }

    /**
     * Checks typed text for the current unit. For mm, cm and inches the text must equal
     * formatFloat(2, value), alone or followed by . or .0, which rejects digits beyond that
     * format. The value must also stay within 1000, 100 or 40 unless allowLarge. For pixel units
     * the truncated value must not exceed EditorUtils.defaultLimit unless allowLarge. A parse
     * failure gives FALSE.
     */
    public final Boolean isValidSize(String input, boolean allowLarge) {
        try {
            if (outputUnit != 0 && outputUnit != 1) {
                float value = ImageHelper.parseFloat(input);
                String formatted1 = ImageHelper.formatFloat(2, value);
                String formatted2 = ImageHelper.formatFloat(2, value) + ".";
                String formatted3 = ImageHelper.formatFloat(2, value) + ".0";
                if (outputUnit == 2 && (value > 1000.0F && !allowLarge || !input.equals(formatted1) && !input.equals(formatted2) && !input.equals(formatted3))) {
                    return Boolean.FALSE;
                }

                if (outputUnit == 3 && (value > 100.0F && !allowLarge || !input.equals(formatted1) && !input.equals(formatted2) && !input.equals(formatted3))) {
                    return Boolean.FALSE;
                }

                if (outputUnit == 4) {
                    return (!(value > 40.0F) || allowLarge) && (input.equals(formatted1) || input.equals(formatted2) || input.equals(formatted3));
                }
                return Boolean.TRUE;
            }
            return (int) ImageHelper.parseFloat(input) <= EditorUtils.defaultLimit || allowLarge;
        } catch (Exception ignored) {
            return Boolean.FALSE;
        }
    }

    /**
     * Posts ResetTask with the flag to the UI thread.
     */
    public final void setProgressVisible(boolean visible) {
        runOnUiThread(new ResetTask(this, visible, (byte) 1));
    }

    /**
     * Builds the billing client once, with pending one-time purchases, automatic reconnection and
     * this activity as purchase listener. It connects only on the first call, and
     * BillingConnectionListener receives the result.
     */
    public final void initBilling() {
        BillingClient client = billingClient;
        if (client == null) {
            PendingPurchasesParams pendingParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
            client = BillingClient.newBuilder(this).enablePendingPurchases(pendingParams).enableAutoServiceReconnection().setListener(this).build();
            billingClient = client;
        }

        if (billingStarted) {
            return;
        }
        billingStarted = true;
        client.startConnection(new BillingConnectionListener(this));
    }

    /**
     * Requests an AdMob interstitial only when ads are not removed and the consent state allows ad
     * requests; InterstitialLoadCallback receives the result.
     */
    public final void loadInterstitial() {
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
        if (!ImageHelper.isAdsRemoved() && consentInformation.canRequestAds()) {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(builder);
            InterstitialAd.b(this, ImageHelper.appContext.getString(2131820623), adRequest, new InterstitialLoadCallback(this));
        }
    }

    /**
     * Renders the framed region and fits it to the unit. renderBitmap gets the print width in mm:
     * as typed for mm, times 10 for cm, times 25.4 for inches, and 30 for pixel units, whose
     * density it replaces anyway. Pixels are then resized to the exact typed size, and maximal
     * pixels to the computed target. Sharpening applies only when both sides are within
     * EditorUtils.defaultLimit. Example: 15.24 cm becomes 152.4 mm.
     */
    public final Bitmap renderResult(boolean showErrors) {
        double mmValue = outputUnit == 2 ? ImageHelper.parseFloat(widthText) : 30.0;
        double cmValue = outputUnit == 3 ? ImageHelper.parseFloat(widthText) * 10.0F : mmValue;
        double targetWidthMm = outputUnit == 4 ? ImageHelper.parseFloat(widthText) * 25.4F : cmValue;
        Bitmap bitmap = null;
        try {
            bitmap = renderBitmap(targetWidthMm);
            if (bitmap != null) {
                if (outputUnit == 0) {
                    bitmap = ImageHelper.resizeBitmap(bitmap, Math.round(ImageHelper.parseFloat(widthText)), Math.round(ImageHelper.parseFloat(heightText)));
                }
                if (outputUnit == 1) {
                    bitmap = scaleToFit(bitmap);
                }
            }
        } catch (Exception e) {
            // With showErrors false, a failure is silent and the method returns the last bitmap
            // reached, or null.
            if (showErrors) reportError(this, e);
        }

        Bitmap result = bitmap != null && bitmap.getWidth() <= EditorUtils.defaultLimit && bitmap.getHeight() <= EditorUtils.defaultLimit
                ? ImageHelper.sharpenBitmap(bitmap) : bitmap;
        ImageHelper.startCleanupThread();
        return result;
    }

    /**
     * Shows a two-button dialog with an empty title. The negative button only dismisses; the
     * positive one passes confirmAction to DialogRetryListener.
     */
    public final void showConfirmDialog(int confirmAction) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage(ImageHelper.appContext.getString(2131820544));
        DialogDismissListener dismissListener = new DialogDismissListener((byte) 1);
        builder.setNegativeButton(builder.getContext().getText(2131820581), dismissListener);
        DialogRetryListener retryListener = new DialogRetryListener(this, confirmAction);
        builder.setPositiveButton(builder.getContext().getText(2131820593), retryListener);
        builder.create().show();
    }

    /**
     * Renders for sharing unless a render is running, in which case UiActionTask tag 8 retries 100
     * ms later. Results larger than 5500 px on a side, or 3500 px on devices with under 2 GB, are
     * scaled down before ShareTask gets them on the UI thread.
     */
    public final void prepareShare() {
        if (sourceBitmap != null) {
            try {
                if (isRendering) {
                    mainHandler.postDelayed(new UiActionTask(this, (byte) 8), 100L);
                    return;
                }
                Bitmap bitmap = renderResult(true);
                int maxShareDimension;
                if (ImageHelper.getTotalMemoryGb() < 2.0F) {
                    maxShareDimension = 3500;
                } else {
                    maxShareDimension = 5500;
                }
                Bitmap shareBitmap = bitmap != null && (bitmap.getWidth() > maxShareDimension || bitmap.getHeight() > maxShareDimension)
                        ? ImageHelper.scaleDownBitmap(bitmap, maxShareDimension, true) : bitmap;
                runOnUiThread(new BitmapResultRunnable(this, shareBitmap, (byte) 2));
            } catch (Exception e) {
                reportError(this, e);
            }
        }
    }

    /**
     * Adaptive banner size for the usable window width in dp. On API 30 and up this is the window
     * bounds minus system bar insets; earlier, the display width. Example: 1080 px at density 2.75
     * gives 392 dp.
     */
    public final AdSize getAdSize() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float density = metrics.density;
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            Insets insets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            return AdSize.b(this, (int) ((windowMetrics.getBounds().width() - insets.left - insets.right) / density));
        }
        return AdSize.b(this, (int) (metrics.widthPixels / density));
    }

    /**
     * Formats a medium date plus a time. For 24-hour users the time is built by hand with
     * two-digit hours and minutes, so 9:05 becomes 09:05. Returns the empty string for null.
     */
    public final String formatDate(Date date) {
        if (date != null) {
            boolean is24Hour = DateFormat.is24HourFormat(this);
            String datePart = java.text.DateFormat.getDateInstance(2, Locale.getDefault()).format(date);
            String timePart = java.text.DateFormat.getTimeInstance(3).format(date);
            if (is24Hour) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                String hourText = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
                String paddedHour = hourText.length() == 1 ? "0".concat(hourText) : hourText;
                String minuteText = String.valueOf(calendar.get(Calendar.MINUTE));
                timePart = ErrorLogger.concat(paddedHour, ":", minuteText.length() == 1 ? "0".concat(minuteText) : minuteText);
            }
            return datePart + " " + timePart;
        }
        return "";
    }

    /**
     * Builds the name from IMG_ and a yyyyMMdd_HHmmss stamp (or, with "Keep original file names" on,
     * from the loaded file's name without its extension), optionally the visible size label or
     * preset name, and optionally (width_x_height_unit). For maximal pixels the bitmap's real size
     * replaces the typed values, because the field holds only the limit. Spaces become
     * underscores, so a label of 1920 x 1080 becomes 1920_x_1080.
     */
    public final String buildFileName(Bitmap bitmap) {
        String name = StringConcat.concat("IMG_", new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));
        if (ImageHelper.getPrefBoolean("Setting_KeepOriginalFileName", false) && imageName != null && !imageName.isEmpty()) {
            name = imageName.substring(0, imageName.length() - ImageHelper.getFileExtension(imageName).length());
        }
        boolean sizeInName = ImageHelper.getPrefBoolean("SizeInFilename", true);
        if (ImageHelper.getPrefBoolean("SizeNameInFilename", true) && sizeLabelView.getVisibility() == View.VISIBLE
                && !sizeLabelView.getText().toString().isEmpty()) {
            if (outputUnit == 1) {
                String sizeName = findSizeName();
                if (!sizeName.isEmpty()) {
                    name = ErrorLogger.concat(name, "_", sizeName);
                }
            } else {
                name = new StringBuilder(name).append("_").append(sizeLabelView.getText().toString()).toString();
            }
        }

        if (sizeInName && widthInput.getText() != null && heightInput.getText() != null) {
            String widthValue = widthInput.getText().toString();
            String heightValue = heightInput.getText().toString();
            String pixelUnit = ImageHelper.appContext.getString(2131820754);
            if (outputUnit == 1) {
                widthValue = String.valueOf(bitmap.getWidth());
                heightValue = String.valueOf(bitmap.getHeight());
            }
            String mmUnit = outputUnit == 2 ? ImageHelper.appContext.getString(2131820686) : pixelUnit;
            String cmUnit = outputUnit == 3 ? ImageHelper.appContext.getString(2131820646) : mmUnit;
            String unitName = outputUnit == 4 ? ImageHelper.appContext.getString(2131820685) : cmUnit;
            name = ErrorLogger.concatFour(StringHelper.concatFive(name, "_(", widthValue, "_x_", heightValue), "_", unitName, ")");
        }

        return name.replace(" ", "_");
    }

    /**
     * Maps the visible frame back onto sourceBitmap. scaleToDisplay combines the preview-to-source
     * ratio with the matrix scale; dividing the frame size and matrix offset by it gives the
     * output size and offset in source pixels. Example: source 4000 wide, preview 2000 wide,
     * matrix scale 0.3 give scaleToDisplay 0.15, so a 600 by 400 frame renders at 4000 by 2667.
     * Returns null when the captured frame size is under 1 px.
     */
    public final Bitmap renderBitmap(double targetWidthMm) {
        if (!(viewWidth < 1.0) && !(viewHeight < 1.0)) {
            float[] values = new float[9];
            Matrix matrix = imageMatrix;
            matrix.getValues(values);
            double offsetX = values[2];
            double offsetY = values[5];
            double currentScale = ImageHelper.getMatrixScale(matrix);
            double scaleToDisplay = (double) displayBitmap.getWidth() / sourceBitmap.getWidth() * currentScale;
            double rotationDegrees = ImageHelper.getRotationDegrees(matrix);
            double outputWidth = viewWidth / scaleToDisplay;
            double outputHeight = viewHeight / scaleToDisplay;
            Matrix outputMatrix = tempMatrix;
            outputMatrix.reset();
            outputMatrix.postRotate((float) rotationDegrees, 0.0F, 0.0F);
            outputMatrix.postTranslate((float) (offsetX / scaleToDisplay), (float) (offsetY / scaleToDisplay));
            Bitmap renderedBitmap = Bitmap.createBitmap((int) Math.round(outputWidth), (int) Math.round(outputHeight), Bitmap.Config.ARGB_8888);
            // dots per inch from the requested print width in millimeters
            int bitmapDpi = (int) Math.round(renderedBitmap.getWidth() / (targetWidthMm / 25.399999618530273));
            // Example: 1800 px across 152.4 mm (6 inches) is 300 dpi. Pixel units overwrite this
            // with sourceDensity.
            outputDensity = bitmapDpi;
            if (outputUnit == 0 || outputUnit == 1) {
                bitmapDpi = sourceDensity;
                outputDensity = bitmapDpi;
            }

            renderedBitmap.setDensity(bitmapDpi);
            Canvas outputCanvas = new Canvas(renderedBitmap);
            // A transparent fill keeps uncovered areas clear for PNG output; otherwise they take
            // the background color.
            if (shouldKeepPng()) {
                outputCanvas.drawColor(0);
            } else {
                outputCanvas.drawColor(backgroundColor);
            }
            // Paint flag 2 is FILTER_BITMAP_FLAG, which filters the source when it is rotated or
            // drawn at fractional offsets.
            outputCanvas.drawBitmap(sourceBitmap, outputMatrix, new Paint(2));
            outputCanvas.setDensity(outputDensity);
            ImageHelper.startCleanupThread();
            return renderedBitmap;
        }
        return null;
    }
}
