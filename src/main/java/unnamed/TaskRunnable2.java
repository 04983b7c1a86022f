/*
 * Runs one deferred call chosen by a byte code, so a single Runnable class can stand in for many
 * small posted tasks. Most codes pass the stored target and argument to a static method of an ad
 * SDK class. Two codes carry their own logic. Code 8 renders tone-curve adjustments onto a bitmap
 * and queues the result back through the controller. Code 22 builds, wires and installs the panel
 * for a photo-editor tool, but only when no tool panel is open. Every branch casts target and
 * argument to the types that code expects, so a code paired with objects of other types throws
 * ClassCastException when run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAd;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.allario.photoeditor.api.PhotoEditorView;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * Runs one deferred call, selected by {@code kind}, on the stored target and argument.
 */
public final class TaskRunnable2 implements Runnable {

    /**
     * Selects the branch in run. Codes 0 to 28 have their own cases. Any other value, including a
     * negative byte, falls to the default branch, which treats the target as a video playback
     * listener.
     */
    public final byte kind;
    /**
     * Receiver or first parameter of the chosen call. Its type depends on kind: usually the SDK
     * object whose method runs, but a Context for code 16 and an Intent for code 18.
     */
    public final Object target;
    /**
     * Second value handed to the chosen call. Its expected type also varies per kind, from a
     * String or Context to a list of curve adjustments or an editor tool.
     */
    public final Object argument;

    /**
     * The parameter order (target, argument, kind) differs from the field order, so callers must
     * pass the code last. All three fields are final, so running the same instance again repeats
     * exactly the same call.
     */
    public TaskRunnable2(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Copies the fields into locals once and switches on the code. Arrow cases never fall through,
     * so each run performs exactly one branch.
     */
    @Override
    public final void run() {
        byte kind = this.kind;
        Object target = this.target;
        Object argument = this.argument;
        // Only code 8 assigns this. It stays null when rendering is skipped, and a null value
        // later stops the result from being posted.
        Bitmap bitmap = null;
        switch (kind) {
            // Codes 0 to 7 forward target and argument unchanged; any work and any threading rule
            // belongs to the called method.
            case 0 -> com.applovin.impl.o6.s((com.applovin.impl.o6) target, (MaxErrorImpl) argument);
            case 1 -> com.applovin.impl.p8.d((com.applovin.impl.p8) target, (WeakReference) argument);
            // Codes 2 to 7 all call pf0.a. The cast on the argument picks which overload runs at
            // compile time, so each code must be paired with an argument of exactly that type.
            case 2 -> com.inmobi.media.pf0.a((com.inmobi.media.pf0) target, (String) argument);
            case 3 -> com.inmobi.media.pf0.a((com.inmobi.media.pf0) target, (InMobiAdRequestStatus) argument);
            case 4 -> com.inmobi.media.pf0.a((com.inmobi.media.pf0) target, (com.inmobi.media.k6) argument);
            case 5 -> com.inmobi.media.pf0.a((com.inmobi.media.pf0) target, (com.inmobi.media.se0) argument);
            case 6 -> com.inmobi.media.pf0.a((com.inmobi.media.pf0) target, (AdMetaInfo) argument);
            case 7 -> com.inmobi.media.pf0.a((com.inmobi.media.pf0) target, (HashMap) argument);
            // Renders the curve adjustments in the argument onto a full-size copy of the
            // controller's source bitmap, then hands a full and a scaled copy back to the
            // controller.
            case 8 -> {
                CurveUpdateController controller = (CurveUpdateController) target;
                ArrayList curveAdjustments = (ArrayList) argument;
                // A released controller gets no work at all. The same flag is checked again after
                // rendering and before posting, because it can change while the render runs.
                if (!controller.released) {
                    Bitmap source = controller.sourceBitmap;
                    // Rendering needs a live source bitmap and a non-null adjustment list. If
                    // either is missing, bitmap stays null and nothing is posted.
                    if (source != null && !source.isRecycled() && curveAdjustments != null) {
                        // One downscaler, built with code 1 and given the curves, serves both
                        // render paths: it supplies the LUT for the fast path and draws the pixels
                        // itself in the fallback.
                        BitmapDownscaler downscaler = new BitmapDownscaler((byte) 1);
                        downscaler.setCurves(curveAdjustments);
                        // Becomes true only when the LUT path gives back a usable bitmap; while
                        // false, the direct render below runs.
                        boolean rendered = false;
                        // Very large images are first tried through the LUT renderer
                        if ((long) source.getWidth() * (long) source.getHeight() > 12582912L) {
                            // The pixel count is taken as a long so width times height cannot
                            // overflow int. The threshold is strict: 4000 by 3000 gives 12,000,000
                            // pixels and 4096 by 3072 gives exactly 12,582,912, so both go
                            // straight to the direct render. Any Throwable from the LUT path,
                            // including an out-of-memory error, is swallowed, and the direct
                            // render takes over.
                            try {
                                // Building the LUT and applying it are serialised on the
                                // controller's render lock, so concurrent runs for the same
                                // controller cannot overlap on this path.
                                synchronized (controller.renderLock) {
                                    CubeLut lut = downscaler.createLut();
                                    if (lut != null) {
                                        // The LUT is applied at full strength 1.0. A null LUT
                                        // skips this, and a null or recycled result leaves
                                        // rendered false.
                                        bitmap = GlLutRenderer.applyLut(source, lut, 1.0F);
                                        rendered = bitmap != null && !bitmap.isRecycled();
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                        // Reached for images at or below the threshold, and for large ones whose
                        // LUT was null, came back unusable or threw.
                        if (!rendered) {
                            // The target is an ARGB_8888 bitmap the same size as the source.
                            // Copying the density keeps it reporting the same density as the
                            // source.
                            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                            bitmap.setDensity(source.getDensity());
                            // The downscaler writes the curve-adjusted pixels of source into
                            // bitmap.
                            downscaler.render(source, bitmap);
                        }
                    }

                    // Rendering may take a while, so the released flag is read again. A controller
                    // released in the meantime gets nothing, and the new bitmap is not handed on.
                    if (!controller.released && bitmap != null) {
                        // A reduced copy is made with limit 2500 and flag true, alongside the
                        // full-size result.
                        Bitmap scaledBitmap = ImageUtils.scaleDownBitmap(bitmap, 2500, true);
                        // Scaling is itself slow for big images, hence one more released check
                        // right before handing off.
                        if (!controller.released) {
                            // Both bitmaps go to a ToneCurveUpdateTask of code 1, queued through
                            // the controller's post method, so applying them runs later through
                            // the controller rather than inside this run.
                            controller.post(new ToneCurveUpdateTask(controller, bitmap, scaledBitmap, (byte) 1));
                        }
                    }
                }
            }
            // Codes 9 to 15 forward to r3, s2 and s5 methods; r3 here is the applovin class, not
            // the inmobi class of the same short name used by codes 10 and 11.
            case 9 -> com.applovin.impl.r3.h((com.applovin.impl.r3) target, (Context) argument);
            case 10 -> com.inmobi.media.r3.a((com.inmobi.media.r3) target, (com.inmobi.media.d70) argument);
            case 11 -> com.inmobi.media.r3.a((com.inmobi.media.r3) target, (com.inmobi.media.se0) argument);
            // Codes 12 to 14 call three different s2 methods (o, l and j), each with its own
            // argument type.
            case 12 -> com.applovin.impl.s2.o((com.applovin.impl.s2) target, (com.applovin.impl.sdk.ad.b) argument);
            case 13 -> com.applovin.impl.s2.l((com.applovin.impl.s2) target, (AppLovinAd) argument);
            case 14 -> com.applovin.impl.s2.j((com.applovin.impl.s2) target, (Context) argument);
            case 15 -> com.applovin.impl.s5.s((com.applovin.impl.s5) target, (com.applovin.impl.p3) argument);
            // For code 16 the roles are swapped: the target is the Context and the argument is the
            // t5 instance.
            case 16 -> com.inmobi.media.t5.a((Context) target, (com.inmobi.media.t5) argument);
            case 17 -> com.applovin.impl.t5.s((com.applovin.impl.t5) target, (AppLovinAdLoadListener) argument);
            // For code 18 the target is an Intent and the argument the Context it is used with.
            case 18 -> com.inmobi.media.td0.a((Intent) target, (Context) argument);
            // Codes 19 and 20 call different u8 methods, one with a String and one with a WebView.
            case 19 -> com.applovin.impl.u8.g((com.applovin.impl.u8) target, (String) argument);
            case 20 -> com.applovin.impl.u8.f((com.applovin.impl.u8) target, (WebView) argument);
            case 21 -> com.applovin.impl.v0.p((com.applovin.impl.v0) target, (Activity) argument);
            // Opens the panel for the requested editor tool. The request is dropped when a tool
            // panel is already active, and when the editor has no Context.
            case 22 -> {
                ToolEditorView toolEditor = (ToolEditorView) target;
                PhotoEditorView.Tool tool = (PhotoEditorView.Tool) argument;
                if (toolEditor.activeToolView == null) {
                    Context context = toolEditor.getContext();

                    if (context != null) {
                        // Switching on an enum dereferences it, so the tool argument must be
                        // non-null or a NullPointerException is thrown. Tools with no case reach
                        // the empty default and nothing is installed.
                        switch (tool) {
                            case FILTER -> {
                                // The filter panel takes the editor's filter settings, option and
                                // thumbnail style, so it opens with the editor's current filter
                                // configuration.
                                FilterThumbnailView filterView = new FilterThumbnailView(context, toolEditor.filterSettings, toolEditor.filterOption, toolEditor.filterThumbnailStyle);
                                toolEditor.setToolView(filterView);
                            }
                            case BRIGHTNESS -> {
                                ImageBrightnessView brightnessView = new ImageBrightnessView(context);
                                // Several adjustment panels copy the photo view's zoom state
                                // before being installed, so they open at the zoom the user
                                // already had.
                                brightnessView.setZoomState(toolEditor.photoView.getZoomState());
                                toolEditor.setToolView(brightnessView);
                            }
                            case CONTRAST -> {
                                PhotoEditView contrastView = new PhotoEditView(context);
                                contrastView.setZoomState(toolEditor.photoView.getZoomState());
                                toolEditor.setToolView(contrastView);
                            }
                            // The vignette panel is wired here by hand. The flag is cleared before
                            // inflating, the layout is inflated into the panel itself as root, and
                            // every child reference is looked up after that inflate; looking one
                            // up earlier would return null.
                            case VIGNETTE -> {
                                VignetteView vignette = new VignetteView(context);
                                vignette.processing = false;
                                View.inflate(context, 2131558527, vignette);
                                vignette.imageContainer = vignette.findViewById(2131362354);
                                // The preview is created in code and placed inside the inflated
                                // container, filling it in both directions (-1 is MATCH_PARENT).
                                vignette.previewImage = new PreviewImageView(context, 0);
                                vignette.imageContainer.addView(vignette.previewImage, new RelativeLayout.LayoutParams(-1, -1));
                                vignette.compareButton = vignette.findViewById(2131362357);
                                // The compare button reacts to touches rather than clicks, through
                                // an ImageTouchListener of code 8.
                                vignette.compareButton.setOnTouchListener(new ImageTouchListener(vignette, (byte) 8));
                                int backgroundColor = context.getColor(2131034236);
                                vignette.setBackgroundColor(backgroundColor);
                                vignette.titleText = vignette.findViewById(2131362358);
                                vignette.headerLayout = vignette.findViewById(2131362352);
                                vignette.progressBar = vignette.findViewById(2131362356);
                                vignette.footerLayout = vignette.findViewById(2131362353);
                                vignette.valueText = vignette.findViewById(2131362361);
                                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so 17 is scaled by density
                                // by hand: at density 2.0 the text is 34 pixels. Gravity 17 is
                                // Gravity.CENTER.
                                float textSize = vignette.valueText.getResources().getDisplayMetrics().density * 17.0F;
                                vignette.valueText.setTextSize(0, textSize);
                                vignette.valueText.setIncludeFontPadding(false);
                                vignette.valueText.setGravity(17);
                                // The listener is created here but attached only after the saved
                                // value has been restored, so restoring the slider does not reach
                                // the listener.
                                BrightnessSeekListener seekListener = new BrightnessSeekListener(vignette, (byte) 7);
                                vignette.sliderLayout = vignette.findViewById(2131362349);
                                vignette.seekBar = vignette.findViewById(2131362360);
                                // The slider runs 0 to 100, and the stored value defaults to 50
                                // when none was saved. Mode 0 opens the preferences file as
                                // MODE_PRIVATE.
                                vignette.seekBar.setMax(100);
                                SharedPreferences preferences = ImageUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0);
                                int vignetteValue = preferences.getInt("vignette", 50);
                                vignette.seekBar.setProgress(vignetteValue);
                                vignette.valueText.setText(ImageUtils.formatProgress(vignette.seekBar.getProgress()));
                                // The compare button is hidden only while the value equals 50; any
                                // other value, saved or default, shows it.
                                if (vignette.seekBar.getProgress() == 50) {
                                    vignette.compareButton.setVisibility(View.GONE);
                                } else {
                                    vignette.compareButton.setVisibility(View.VISIBLE);
                                }

                                vignette.seekBar.setOnSeekBarChangeListener(seekListener);
                                // Progress track and thumb get the same tint so the slider reads
                                // as one colour.
                                vignette.seekBar.setProgressTintList(ColorStateList.valueOf(context.getColor(2131034266)));
                                vignette.seekBar.setThumbTintList(ColorStateList.valueOf(context.getColor(2131034266)));
                                vignette.applyButton = vignette.findViewById(2131362355);
                                vignette.cancelButton = vignette.findViewById(2131362351);
                                vignette.applyButton.setTextColor(context.getColor(2131034241));
                                vignette.cancelButton.setTextColor(context.getColor(2131034239));
                                // ClickHandler codes 0 and 1 send apply and cancel to the vignette
                                // panel.
                                vignette.applyButton.setOnClickListener(new ClickHandler(vignette, (byte) 0));
                                vignette.cancelButton.setOnClickListener(new ClickHandler(vignette, (byte) 1));
                                toolEditor.setToolView(vignette);
                            }
                            // The flip panel starts with neither axis flipped. FlipClickListener
                            // codes 0 to 3 map to flip horizontally, flip vertically, apply and
                            // cancel.
                            case FLIP -> {
                                FlipView flipView = new FlipView(context);
                                flipView.flippedHorizontally = false;
                                flipView.flippedVertically = false;
                                flipView.processing = false;
                                View.inflate(context, 2131558520, flipView);
                                flipView.setBackgroundColor(context.getColor(2131034236));
                                flipView.titleText = flipView.findViewById(2131362261);
                                flipView.headerLayout = flipView.findViewById(2131362254);
                                flipView.progressBar = flipView.findViewById(2131362260);
                                flipView.footerLayout = flipView.findViewById(2131362255);
                                flipView.imageContainer = flipView.findViewById(2131362258);
                                flipView.previewImage = new PreviewImageView(context, 0);
                                flipView.imageContainer.addView(flipView.previewImage, new RelativeLayout.LayoutParams(-1, -1));
                                flipView.flipHorizontalButton = flipView.findViewById(2131362256);
                                flipView.flipVerticalButton = flipView.findViewById(2131362257);
                                flipView.flipHorizontalButton.setOnClickListener(new FlipClickListener(flipView, (byte) 0));
                                flipView.flipVerticalButton.setOnClickListener(new FlipClickListener(flipView, (byte) 1));
                                flipView.applyButton = flipView.findViewById(2131362259);
                                flipView.cancelButton = flipView.findViewById(2131362253);
                                flipView.applyButton.setTextColor(context.getColor(2131034241));
                                flipView.cancelButton.setTextColor(context.getColor(2131034239));
                                flipView.applyButton.setOnClickListener(new FlipClickListener(flipView, (byte) 2));
                                flipView.cancelButton.setOnClickListener(new FlipClickListener(flipView, (byte) 3));
                                toolEditor.setToolView(flipView);
                            }
                            // In the crop panel the preview is added first and the overlay second,
                            // so the overlay is drawn on top. Only the overlay is clickable and
                            // focusable, so touches go to it and not to the image.
                            case CROP -> {
                                CropView cropView = new CropView(context);
                                cropView.processing = false;
                                View.inflate(context, 2131558517, cropView);
                                cropView.setBackgroundColor(context.getColor(2131034236));
                                cropView.titleText = cropView.findViewById(2131362219);
                                cropView.headerLayout = cropView.findViewById(2131362214);
                                cropView.progressBar = cropView.findViewById(2131362218);
                                cropView.footerLayout = cropView.findViewById(2131362215);
                                cropView.imageContainer = cropView.findViewById(2131362216);
                                cropView.previewImage = new PreviewImageView(context);
                                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(-1, -1);
                                cropView.previewImage.setClickable(false);
                                cropView.previewImage.setFocusable(false);
                                cropView.imageContainer.addView(cropView.previewImage, imageParams);
                                cropView.cropOverlay = new CropOverlayView(context);
                                FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(-1, -1);
                                cropView.cropOverlay.setClickable(true);
                                cropView.cropOverlay.setFocusable(true);
                                cropView.imageContainer.addView(cropView.cropOverlay, overlayParams);
                                cropView.aspectRatioText = cropView.findViewById(2131362213);
                                cropView.aspectRatioButton = cropView.findViewById(2131362212);
                                // The aspect ratio button is wired only when the inflated layout
                                // contains it; codes 0, 1 and 2 of CropClickListener handle it and
                                // the apply and cancel buttons.
                                if (cropView.aspectRatioButton != null) {
                                    cropView.aspectRatioButton.setOnClickListener(new CropClickListener(cropView, (byte) 0));
                                }

                                if (cropView.cropOverlay == null) {
                                    cropView.cropOverlay = new CropOverlayView(context);
                                    cropView.addView(cropView.cropOverlay, new RelativeLayout.LayoutParams(-1, -1));
                                }

                                cropView.applyButton = cropView.findViewById(2131362217);
                                cropView.cancelButton = cropView.findViewById(2131362211);
                                cropView.applyButton.setTextColor(context.getColor(2131034241));
                                cropView.applyButton.setOnClickListener(new CropClickListener(cropView, (byte) 1));
                                cropView.cancelButton.setTextColor(context.getColor(2131034239));
                                cropView.cancelButton.setOnClickListener(new CropClickListener(cropView, (byte) 2));
                                toolEditor.setToolView(cropView);
                                // Aspect ratio options are applied after installing, by reading
                                // the panel back through activeToolView and casting it to
                                // CropView, so setToolView must leave the new panel there. Without
                                // options the panel keeps its own.
                                ArrayList aspectRatioOptions = toolEditor.cropAspectRatioOptions;
                                if (aspectRatioOptions != null) {
                                    ((CropView) toolEditor.activeToolView).setCropAspectRatioOptions(aspectRatioOptions);
                                }
                            }
                            // The rotate panel starts at rotation 0. ModeClickListener codes 0 to
                            // 3 map to rotate left, rotate right, apply and cancel.
                            case ROTATE -> {
                                ModeTarget rotateView = new ModeTarget(context);
                                rotateView.rotation = 0;
                                rotateView.processing = false;
                                View.inflate(context, 2131558521, rotateView);
                                rotateView.setBackgroundColor(context.getColor(2131034236));
                                rotateView.titleText = rotateView.findViewById(2131362272);
                                rotateView.headerLayout = rotateView.findViewById(2131362265);
                                rotateView.progressBar = rotateView.findViewById(2131362269);
                                rotateView.footerLayout = rotateView.findViewById(2131362266);
                                rotateView.imageContainer = rotateView.findViewById(2131362267);
                                rotateView.previewImage = new PreviewImageView(context, 0);
                                rotateView.imageContainer.addView(rotateView.previewImage, new RelativeLayout.LayoutParams(-1, -1));
                                rotateView.rotateLeftButton = rotateView.findViewById(2131362270);
                                rotateView.rotateRightButton = rotateView.findViewById(2131362271);
                                rotateView.rotateLeftButton.setOnClickListener(new ModeClickListener(rotateView, (byte) 0));
                                rotateView.rotateRightButton.setOnClickListener(new ModeClickListener(rotateView, (byte) 1));
                                rotateView.applyButton = rotateView.findViewById(2131362268);
                                rotateView.cancelButton = rotateView.findViewById(2131362264);
                                rotateView.applyButton.setTextColor(context.getColor(2131034241));
                                rotateView.cancelButton.setTextColor(context.getColor(2131034239));
                                rotateView.applyButton.setOnClickListener(new ModeClickListener(rotateView, (byte) 2));
                                rotateView.cancelButton.setOnClickListener(new ModeClickListener(rotateView, (byte) 3));
                                // Right-to-left layouts swap the rotate icons
                                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
                                    // A direction of 1 is View.LAYOUT_DIRECTION_RTL; in
                                    // left-to-right locales the icons from the layout are kept.
                                    rotateView.rotateLeftButton.setImageDrawable(DrawableLoader.load(context, 2131165452));
                                    rotateView.rotateRightButton.setImageDrawable(DrawableLoader.load(context, 2131165451));
                                }

                                toolEditor.setToolView(rotateView);
                            }
                            case SATURATION -> {
                                BitmapPreviewView saturationView = new BitmapPreviewView(context);
                                saturationView.setZoomState(toolEditor.photoView.getZoomState());
                                toolEditor.setToolView(saturationView);
                            }
                            // Colors and tone curve panels need no extra setup here; the tone
                            // curve panel is the controller that code 8 of this class renders for.
                            case COLORS -> toolEditor.setToolView(new ColorsView(context));
                            // The sharpen panel gets its own main-thread Handler and a
                            // single-thread executor, so its background jobs run one at a time and
                            // their results can return to the main thread. lastValue starts at -1,
                            // below any slider position.
                            case SHARPEN -> {
                                SharpenView sharpenView = new SharpenView(context);
                                Looper mainLooper = Looper.getMainLooper();
                                sharpenView.mainHandler = new Handler(mainLooper);
                                sharpenView.executor = Executors.newSingleThreadExecutor();
                                sharpenView.lastValue = -1;
                                sharpenView.processing = false;
                                View.inflate(context, 2131558523, sharpenView);
                                sharpenView.imageContainer = sharpenView.findViewById(2131362292);
                                sharpenView.previewImage = new PreviewImageView(context, 0);
                                sharpenView.imageContainer.addView(sharpenView.previewImage, new RelativeLayout.LayoutParams(-1, -1));
                                sharpenView.compareButton = sharpenView.findViewById(2131362297);
                                sharpenView.compareButton.setOnTouchListener(new ImageTouchListener(sharpenView, (byte) 3));
                                sharpenView.setBackgroundColor(context.getColor(2131034236));
                                sharpenView.titleText = sharpenView.findViewById(2131362298);
                                sharpenView.headerLayout = sharpenView.findViewById(2131362290);
                                sharpenView.progressBar = sharpenView.findViewById(2131362294);
                                sharpenView.footerLayout = sharpenView.findViewById(2131362291);
                                sharpenView.valueText = (TextView) sharpenView.findViewById(2131362296);
                                float textSize = sharpenView.valueText.getResources().getDisplayMetrics().density * 17.0F;
                                sharpenView.valueText.setTextSize(0, textSize);
                                sharpenView.valueText.setIncludeFontPadding(false);
                                sharpenView.valueText.setGravity(17);
                                BrightnessSeekListener seekListener = new BrightnessSeekListener(sharpenView, (byte) 2);
                                sharpenView.sliderLayout = (LinearLayout) sharpenView.findViewById(2131362287);
                                sharpenView.seekBar = (SeekBar) sharpenView.findViewById(2131362295);
                                // The slider runs 0 to 99, but the shown value is progress plus
                                // one, so the user sees 1 to 100. The default progress 49 shows as
                                // 50.
                                sharpenView.seekBar.setMax(99);
                                SharedPreferences preferences = ImageUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0);
                                int sharpness = preferences.getInt("sharpness", 49);
                                sharpenView.seekBar.setProgress(sharpness);
                                int displayedValue = sharpenView.seekBar.getProgress() + 1;
                                sharpenView.valueText.setText(String.valueOf(displayedValue));
                                // Attached after the restore, as for the vignette slider;
                                // ClickDispatcher codes 0 and 1 handle apply and cancel.
                                sharpenView.seekBar.setOnSeekBarChangeListener(seekListener);
                                sharpenView.seekBar.setProgressTintList(ColorStateList.valueOf(context.getColor(2131034266)));
                                sharpenView.seekBar.setThumbTintList(ColorStateList.valueOf(context.getColor(2131034266)));
                                sharpenView.applyButton = (Button) sharpenView.findViewById(2131362293);
                                sharpenView.cancelButton = (Button) sharpenView.findViewById(2131362289);
                                sharpenView.applyButton.setTextColor(context.getColor(2131034241));
                                sharpenView.cancelButton.setTextColor(context.getColor(2131034239));
                                sharpenView.applyButton.setOnClickListener(new ClickDispatcher(sharpenView, (byte) 0));
                                sharpenView.cancelButton.setOnClickListener(new ClickDispatcher(sharpenView, (byte) 1));
                                sharpenView.setZoomState(toolEditor.photoView.getZoomState());
                                toolEditor.setToolView(sharpenView);
                            }
                            case WARMTH -> {
                                WarmthEditView warmthView = new WarmthEditView(context);
                                warmthView.setZoomState(toolEditor.photoView.getZoomState());
                                toolEditor.setToolView(warmthView);
                            }
                            case TONE_CURVE -> toolEditor.setToolView(new CurveUpdateController(context));
                            // The draw panel starts with brush scale 1.0 and no strokes; its
                            // drawing surface fills the image container.
                            case DRAW -> {
                                DrawView drawView = new DrawView(context);
                                drawView.processing = false;
                                drawView.brushScale = 1.0F;
                                drawView.hasStrokes = false;
                                View.inflate(context, 2131558518, drawView);
                                drawView.setBackgroundColor(context.getColor(2131034236));
                                drawView.titleText = drawView.findViewById(2131362233);
                                drawView.headerLayout = drawView.findViewById(2131362225);
                                drawView.progressBar = drawView.findViewById(2131362231);
                                drawView.footerLayout = drawView.findViewById(2131362226);
                                drawView.imageContainer = drawView.findViewById(2131362229);
                                drawView.drawingView = new DrawingView(context);
                                drawView.imageContainer.addView(drawView.drawingView, new RelativeLayout.LayoutParams(-1, -1));
                                drawView.sizeSeekBar = (SeekBar) drawView.findViewById(2131362232);
                                // The thumb and state animator are removed, so the brush size
                                // shows only through the custom progress drawable set below.
                                drawView.sizeSeekBar.setThumb(null);
                                drawView.sizeSeekBar.setStateListAnimator(null);
                                drawView.sizeSeekBar.setMax(100);
                                SharedPreferences preferences = ImageUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0);
                                DrawingView drawingView = drawView.drawingView;
                                boolean eraserMode = false;
                                // The saved width depends on the new drawing view's eraser flag:
                                // eraser width defaults to 40 and draw width to 20, on a 0 to 100
                                // slider.
                                if (drawingView != null) {
                                    eraserMode = drawingView.eraserMode;
                                }

                                int brushWidth;
                                if (eraserMode) {
                                    brushWidth = preferences.getInt("drawToolEraserWidth", 40);
                                } else {
                                    brushWidth = preferences.getInt("drawToolDrawWidth", 20);
                                }

                                drawView.sizeSeekBar.setProgress(brushWidth);
                                // The brush preview spans 8 to 60 dp, rounded to whole pixels: at
                                // density 2.625 that is 21 and 158 (157.5 rounded up).
                                float minSize = Math.round(context.getResources().getDisplayMetrics().density * 8.0F);
                                float maxSize = Math.round(context.getResources().getDisplayMetrics().density * 60.0F);
                                int trackColor = context.getColor(2131034250);
                                int fillColor = context.getColor(2131034251);
                                drawView.sizeDrawable = new BrushSizeDrawable(minSize, maxSize, trackColor, fillColor);
                                drawView.sizeSeekBar.setProgressDrawable(drawView.sizeDrawable);
                                BrushSizeDrawable sizeDrawable = drawView.sizeDrawable;
                                // The drawable takes the slider position as a fraction clamped to
                                // 0 to 1, so progress 20 becomes 0.2; invalidateSelf makes it
                                // redraw at that size.
                                sizeDrawable.progress = Math.max(0.0F, Math.min(1.0F, drawView.sizeSeekBar.getProgress() / 100.0F));
                                sizeDrawable.invalidateSelf();
                                // Code 9 of the shared seek listener serves the brush size slider,
                                // attached after the restore like the other sliders.
                                BrightnessSeekListener seekListener = new BrightnessSeekListener(drawView, (byte) 9);
                                drawView.sizeSeekBar.setOnSeekBarChangeListener(seekListener);
                                drawView.colorPickerContainer = (RelativeLayout) drawView.findViewById(2131362224);
                                drawView.colorPicker = new ColorPickerView(context);
                                // The picker fills the width and wraps its height (-1 and -2),
                                // with the alpha slider hidden so brush colours stay opaque.
                                RelativeLayout.LayoutParams pickerParams = new RelativeLayout.LayoutParams(-1, -2);
                                drawView.colorPicker.setShowAlpha(false);
                                drawView.colorPickerContainer.addView(drawView.colorPicker, pickerParams);
                                // The saved drawing colour falls back to a colour resource when
                                // nothing was saved.
                                int drawColor = ImageUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0).getInt("drawToolDrawColor", drawView.getContext().getColor(2131034249));
                                drawView.colorPicker.setColor(drawColor);
                                // Slider height is 30 dp converted to pixels, for example 90
                                // pixels at density 3.0.
                                drawView.colorPicker.setSliderHeight(Math.round(context.getResources().getDisplayMetrics().density * 30.0F));
                                drawView.colorPicker.setOnColorChangedListener(new ColorChangedListener(drawView));
                                drawView.colorPanel = drawView.findViewById(2131362223);
                                drawView.applyButton = (Button) drawView.findViewById(2131362230);
                                drawView.cancelButton = (Button) drawView.findViewById(2131362222);
                                drawView.applyButton.setTextColor(context.getColor(2131034241));
                                drawView.cancelButton.setTextColor(context.getColor(2131034239));
                                // DrawClickListener codes 0 to 3 map to apply, cancel, draw mode
                                // and eraser mode.
                                drawView.applyButton.setOnClickListener(new DrawClickListener(drawView, (byte) 0));
                                drawView.cancelButton.setOnClickListener(new DrawClickListener(drawView, (byte) 1));
                                drawView.drawModeButton = (ImageView) drawView.findViewById(2131362227);
                                drawView.drawModeButton.setOnClickListener(new DrawClickListener(drawView, (byte) 2));
                                drawView.eraserModeButton = (ImageView) drawView.findViewById(2131362228);
                                drawView.eraserModeButton.setOnClickListener(new DrawClickListener(drawView, (byte) 3));
                                // Runs only after both mode buttons are found, so their look
                                // matches the current mode from the start.
                                drawView.updateModeButtons();
                                toolEditor.setToolView(drawView);
                            }
                            // Sticker resource ids are set after installing, through the same
                            // activeToolView cast used for crop.
                            case STICKER -> {
                                toolEditor.setToolView(new StickerEditorView(context));
                                ((StickerEditorView) toolEditor.activeToolView).setStickerResourceIds(toolEditor.stickerResourceIds);
                            }
                            // The editor's font name ids and font resource ids are copied onto the
                            // text panel before the font list is built.
                            case TEXT -> {
                                toolEditor.setToolView(new TextToolView(context));
                                TextToolView textTool = (TextToolView) toolEditor.activeToolView;
                                int[] fontNameIds = toolEditor.fontNameIds;
                                int[] fontResourceIds = toolEditor.fontResourceIds;
                                textTool.fontIds = fontNameIds;
                                textTool.fontIndexes = fontResourceIds;
                                // The list is set up only when it has no RecyclerView or no
                                // adapter yet, so a panel that already has one is left as it is.
                                if (textTool.fontRecycler == null || textTool.fontRecycler.getAdapter() == null) {
                                    textTool.fontRecycler = (RecyclerView) textTool.findViewById(2131362322);
                                    // Orientation 1 is VERTICAL, and the list is not reversed.
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(textTool.getContext(), 1, false);
                                    textTool.fontRecycler.setLayoutManager(layoutManager);
                                    textTool.fontRecycler.setClipToPadding(false);
                                    textTool.fontRecycler.setNestedScrollingEnabled(false);
                                    // When the editor supplies no arrays, built-in arrays of 25
                                    // entries each are used for names and fonts.
                                    if (textTool.fontIds == null) {
                                        textTool.fontIds = new int[]{2131820706, 2131820707, 2131820708, 2131820709, 2131820710, 2131820711, 2131820712, 2131820713, 2131820714, 2131820715, 2131820716, 2131820717, 2131820718, 2131820719, 2131820720, 2131820721, 2131820722, 2131820723, 2131820724, 2131820725, 2131820726, 2131820727, 2131820728, 2131820729, 2131820730};
                                    }

                                    if (textTool.fontIndexes == null) {
                                        textTool.fontIndexes = new int[]{2131230720, 2131230721, 2131230722, 2131230723, 2131230724, 2131230725, 2131230726, 2131230727, 2131230728, 2131230729, 2131230730, 2131230731, 2131230732, 2131230733, 2131230734, 2131230735, 2131230736, 2131230737, 2131230738, 2131230739, 2131230740, 2131230741, 2131230742, 2131230743, 2131230744};
                                    }

                                    // If loading the fonts fails, the error is logged and run
                                    // ends. The text panel stays installed but gets no adapter,
                                    // snap helper or scroll.
                                    try {
                                        FontLoader.loadFonts(ImageUtils.appContext, textTool.fontIndexes);
                                    } catch (IOException e) {
                                        ErrorLogger3.log(e);
                                        return;
                                    }

                                    SharedPreferences preferences = ImageUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0);
                                    // The saved font index is clamped to a valid position. With 25
                                    // fonts a saved 30 becomes 0, a saved -2 becomes 0, and a
                                    // saved 7 stays 7.
                                    int fontIndex = preferences.getInt("textToolFontIndex", 0);
                                    int[] fontIndexes = textTool.fontIndexes;
                                    if (fontIndexes != null && fontIndex > fontIndexes.length - 1) {
                                        fontIndex = 0;
                                    }

                                    int selectedIndex = fontIndex;
                                    if (fontIndex < 0) {
                                        selectedIndex = 0;
                                    }

                                    // The adapter lists the font name ids, and a snap helper
                                    // attached to the list makes scrolling settle on an entry.
                                    FontAdapter fontAdapter = new FontAdapter(textTool.fontIds);
                                    textTool.fontRecycler.setAdapter(fontAdapter);
                                    textTool.snapHelper = new FontSnapHelper();
                                    textTool.snapHelper.attach(textTool.fontRecycler);
                                    // The scroll to the saved index is posted to the list, so it
                                    // runs after the list has had a chance to lay out its new
                                    // adapter.
                                    textTool.fontRecycler.post(new ScrollToPositionTask(textTool, selectedIndex, (byte) 7));
                                    // A ScrollStateListener of code 1 is registered through the
                                    // list's h method.
                                    textTool.fontRecycler.h(new ScrollStateListener(textTool, (byte) 1));
                                }
                            }
                            // Tools without a case install nothing and leave activeToolView null.
                            default -> {
                            }
                        }
                    }
                }
            }
            // Codes 23 to 28 forward to w8, x7 and y2 methods; for 23 the target is a WebView and
            // for 24 a Context.
            case 23 -> com.applovin.impl.w8.f((WebView) target, (String) argument);
            case 24 -> com.applovin.impl.x7.n((Context) target, (String) argument);
            // Codes 25 to 28 and the default all call y2 methods; from 26 on, the target is a
            // listener that receives the argument.
            case 25 -> com.applovin.impl.y2.H((com.applovin.impl.q2) target, (String) argument);
            case 26 -> com.applovin.impl.y2.x((AppLovinPostbackListener) target, (String) argument);
            case 27 -> com.applovin.impl.y2.t((AppLovinNativeAdEventListener) target, (AppLovinNativeAd) argument);
            case 28 -> com.applovin.impl.y2.G((AppLovinNativeAdLoadListener) target, (AppLovinError) argument);
            // Every code not listed above lands here, so an unknown code calls this method with
            // its cast types instead of doing nothing.
            default -> com.applovin.impl.y2.E((AppLovinAdVideoPlaybackListener) target, (AppLovinAd) argument);
        }
    }
}
