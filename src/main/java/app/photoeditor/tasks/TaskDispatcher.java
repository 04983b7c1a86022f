/*
 * Wraps a task kind, a target and an argument in one Runnable, so unrelated deferred actions can
 * be posted or handed to executors through a single class. run() switches on the kind, casts
 * target and argument to the types that kind expects, and performs the action inline or through
 * one of the two private helpers at the end. The kinds cover several areas: building and attaching
 * photo-editor tool views, filtering a preview bitmap off the main thread, forwarding ad-SDK
 * callbacks, completing or cancelling background-work futures, and applying media-player timeline
 * and seek-table updates. Each run reads only the three final fields and shares no state between
 * kinds, so pairing a kind with the wrong target type fails with ClassCastException when the task
 * runs, not when it is built.
 */
package app.photoeditor.tasks;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.k0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import editor.ImageStripView;
import editor.ToneClickListener;
import editor.FilterMenuView;
import editor.DispatchTask;
import editor.ImageEditorView;
import editor.PanelButtonClickListener;
import editor.ContrastTool;
import editor.SaturationTool;
import editor.ImagePreviewTool;
import editor.StickerToolView;
import editor.PhotoEditorLayout;
import editor.BitmapScaleTask;
import editor.LutProcessor;
import editor.ZoomImageView;
import editor.RotationClickListener;
import editor.SeekBarChangeListener;
import editor.CropEditor;
import editor.BrushTool;
import editor.FontAdapter;
import editor.CropView;
import editor.EditorView;
import editor.ColorToolView;
import editor.BrightnessToolView;
import editor.ImageClickListener;
import editor.CenterSnapHelper;
import editor.ColorPickerView;
import editor.ButtonClickListener;
import editor.WarmthToolView;
import editor.BitmapUtils;
import editor.DrawColorListener;
import editor.ToolClickListener3;
import editor.CropView2;
import editor.DrawView;
import editor.SliderThumbDrawable;
import editor.TouchPressListener;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.r2_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.allario.photoeditor.api.FilterSettings;
import com.allario.photoeditor.api.PhotoEditorView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.ads.c00;
import com.google.android.gms.internal.ads.f00;
import com.google.android.gms.internal.ads.oo;
import com.google.android.gms.internal.ads.y1_2;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.InitializationListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.core.properties.SdkProperties;

import components.ObserverTarget;

import media.MediaTimeline;

import de.seltelin.imagesize.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import playback.PlaylistTimeline;
import playback.PlayerCore;
import playback.PlaybackState;
import playback.PlayerHolder;

import rendering.RendererHost;

import mediasource.SourceInfoListener;

// Runs one of several deferred actions, selected by kind, on a target with an argument.
public final class TaskDispatcher implements Runnable {
    /**
     * Selects the branch taken by run(). Values 0 to 28 have their own cases, and kinds 25 and 27
     * go through the private helpers. Every other value, negative ones included, falls into the
     * default case, which treats the target as a loading media source.
     */
    public final int kind;
    /**
     * The object the selected action works on. Its type depends on kind and is cast without a
     * check inside run(), so a wrong pairing surfaces only as a ClassCastException on whatever
     * thread runs the task.
     */
    public final Object target;
    /**
     * The second input for the action, cast per kind in the same way as target. Some kinds swap
     * the roles: kind 2 runs the target and completes the argument, while kind 21 runs the
     * argument and completes the target.
     */
    public final Object argument;

    /**
     * Stores the three values exactly as given. Nothing is checked here, because validation
     * happens only through the casts in run().
     */
    public TaskDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Dispatches on kind and returns from inside each case. The locals declared before the switch
     * are shared by several cases. seekTime and shouldSeek feed the updateState call in kind 23,
     * bitmap holds the filtered image in kind 4, and flag serves as the zero fallback font index
     * in the text tool and as the duration-unknown marker in the default case.
     */
    @Override
    public final void run() {
        int taskKind = this.kind;
        // -9223372036854775807 is Long.MIN_VALUE + 1. Kind 23 keeps it whenever it does not
        // compute a seek position, and the default case compares durations against the same value.
        long seekTime = -9223372036854775807L;
        Bitmap bitmap = null;
        int flag = 0;
        // Starts true, and only kind 23 clears it: when no reason is pending, or when the new
        // state sits at the old period and position.
        boolean shouldSeek = true;
        switch (taskKind) {
            // The value is stored only while the holder's value is still the UNSET marker. Any
            // later call goes to the failure branch instead of overwriting the first value.
            case 0: {
                WarmthEditor holder = (WarmthEditor) this.target;
                providers.ValueProvider value = (providers.ValueProvider) this.argument;
                if (holder.value == WarmthEditor.UNSET) {
                    ResultFuture previous;
                    // Taking result out and writing value happen under the holder's monitor, so
                    // any code that synchronizes on the same holder never sees one field changed
                    // without the other.
                    synchronized (holder) {
                        previous = holder.result;
                        holder.result = null;
                        holder.value = value;
                    }
                    previous.getClass();
                } else {
                    // Reached when value is no longer UNSET; the message states the one-call rule
                    // that the check above enforces.
                    ResultFuture.fail("provide() can be called only once.");
                }
                return;
            }
            // Collects a provided value. While values is still null, the provider itself is queued
            // in pending so it can be read later. Once values exists, get() is called right away
            // and its result is appended.
            case 1: {
                ValueCollector collector = (ValueCollector) this.target;
                providers.ValueProvider value = (providers.ValueProvider) this.argument;
                // The null check and the add happen under the collector's monitor, so a value
                // cannot slip between the two lists when other code installs values under the same
                // lock.
                synchronized (collector) {
                    if (collector.values == null) {
                        collector.pending.add(value);
                    } else {
                        collector.values.add(value.get());
                    }
                }
                return;
            }
            // The task runs first, and a() is then called on the argument inside finally. That
            // call therefore happens whether run() returns normally or throws, and an exception
            // still propagates afterwards.
            case 2: {
                Runnable task = (Runnable) this.target;
                androidx.room.r_2 guard = (androidx.room.r_2) this.argument;
                try {
                    task.run();
                } finally {
                    guard.a();
                }
                return;
            }
            // Hands the view and the runnable to BitmapUtils.fadeOut unchanged; this class does no
            // work of its own for this kind.
            case 3:
                BitmapUtils.fadeOut((View) this.target, (Runnable) this.argument);
                return;
            // Background filtering for the tone-curve tool, which case 5 builds as a CropEditor. A
            // filtered copy of previewBitmap is built from the list of points, passed through
            // scaleDownBitmap, and posted back to the view. released is checked before starting,
            // after filtering and after scaling, so work that finishes after the view is released
            // is dropped, not posted.
            case 4: {
                CropEditor view = (CropEditor) this.target;
                List points = (List) this.argument;
                if (!view.released) {
                    Bitmap source = view.previewBitmap;
                    // Breaking out of this labelled block skips the direct filtering path once the
                    // lookup-table path has produced a non-null, unrecycled bitmap.
                    resolved:
                    {
                        // A null or recycled source, or a null point list, skips both paths.
                        // bitmap then stays null and nothing is posted.
                        if (source != null && !source.isRecycled() && points != null) {
                            // The builder is loaded with the points before either path runs. The
                            // table path reads i() from it, and the direct path passes source and
                            // the new bitmap to j().
                            oo builder = new oo(4);
                            builder.l(points);
                            // Images larger than 3 * 4194304 = 12,582,912 pixels try the 3D lookup
                            // table first. For example, 4000 x 3000 = 12,000,000 and 4096 x 3072 =
                            // 12,582,912 (equal, not greater) go straight to the direct path,
                            // while 5000 x 3000 = 15,000,000 tries the table. Casting to long
                            // keeps width * height from overflowing int on very large images.
                            if ((long) source.getWidth() * source.getHeight() > (long) 3 * 4194304) {
                                try {
                                    Object lock;
                                    lock = view.lock;
                                    // Building and applying the table happen while holding the
                                    // view's lock object, serialising this step with any other
                                    // code that locks view.lock.
                                    synchronized (lock) {
                                        lut.Lut3D lut = builder.i();
                                        // A null table, or a null or recycled result, leaves the
                                        // labelled block unbroken. Control then falls to the
                                        // direct path, which overwrites bitmap with a fresh
                                        // allocation.
                                        if (lut != null) {
                                            bitmap = LutProcessor.applyLut(source, lut, 1.0F);
                                            if (bitmap != null && !bitmap.isRecycled()) {
                                                break resolved;
                                            }
                                        }
                                    }
                                } catch (Throwable e) {
                                    // ignored; falls through to the direct filtering below
                                }
                            }
                            // Direct path: a new ARGB_8888 bitmap the size of the source is
                            // allocated and given the source's density, so it displays at the same
                            // scale. It is then passed with the source to j().
                            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                            bitmap.setDensity(source.getDensity());
                            builder.j(source, bitmap);
                        }
                    }
                    // Rechecked after the filtering step, which can take long on large images; a
                    // view released meanwhile gets nothing.
                    if (!view.released) {
                        if (bitmap != null) {
                            // Scaled with a limit of 2500. BitmapScaleTask in mode 1 receives both
                            // the full-size and the scaled bitmap, so the view has the unscaled
                            // result as well as the scaled one.
                            Bitmap scaled = BitmapUtils.scaleDownBitmap(bitmap, 2500, true);
                            if (!view.released) {
                                // View.post queues the task on the view's UI thread, so the
                                // bitmaps reach the view there and not on this worker thread.
                                view.post(new BitmapScaleTask(view, bitmap, scaled, 1));
                            }
                        }
                    }
                }
                return;
            }
            // Opens the requested editing tool. Only when no tool is active and the layout still
            // returns a context, it builds the view for the chosen PhotoEditorView.Tool, wires its
            // controls and passes it to attachTool. The sharpen, vignette, text, flip, rotate,
            // crop and draw tools are assembled field by field here, while the others are built
            // through their constructors. The brightness, contrast, sharpen, saturation and warmth
            // tools also receive the main image's zoom state.
            case 5: {
                PhotoEditorLayout layout = (PhotoEditorLayout) this.target;
                PhotoEditorView.Tool tool = (PhotoEditorView.Tool) this.argument;
                // While a tool is active, a request to open another one is dropped without any
                // feedback.
                if (layout.activeTool == null) {
                    Context context = layout.getContext();
                    // A null context leaves the request dropped as well, since every tool view
                    // needs a context to be built.
                    if (context != null) {
                        switch (tool) {
                            case FILTER:
                                // The filter menu is built from three layout settings: the filter
                                // settings, whether intensity can be adjusted, and the thumbnail
                                // style.
                                FilterSettings filterSettings = layout.filterSettings;
                                boolean intensityAdjustable = layout.filterIntensityAdjustable;
                                PhotoEditorView.FilterThumbnailStyle thumbnailStyle = layout.filterThumbnailStyle;
                                layout.attachTool(new FilterMenuView(context, filterSettings, intensityAdjustable, thumbnailStyle));
                                break;
                            case BRIGHTNESS:
                                BrightnessToolView brightnessTool = new BrightnessToolView(context);
                                brightnessTool.setZoomState(layout.zoomImageView.getZoomState());
                                layout.attachTool(brightnessTool);
                                break;
                            case CONTRAST:
                                ContrastTool contrastTool = new ContrastTool(context);
                                contrastTool.setZoomState(layout.zoomImageView.getZoomState());
                                layout.attachTool(contrastTool);
                                break;
                            case SHARPEN:
                                // The sharpen tool is an editor.WarmthEditor set up field by
                                // field. It gets a main-thread Handler and a single-thread
                                // executor, lastProgress starts at -1 (outside the bar's 0..99
                                // range), and released is cleared, all before the layout is
                                // inflated into it.
                                editor.WarmthEditor sharpenTool = new editor.WarmthEditor(context);
                                Looper mainLooper = Looper.getMainLooper();
                                sharpenTool.handler = new Handler(mainLooper);
                                sharpenTool.executor = Executors.newSingleThreadExecutor();
                                sharpenTool.lastProgress = -1;
                                sharpenTool.released = false;
                                // Inflating with the tool itself as root adds the layout's
                                // children to the tool. That is why every findViewById below
                                // searches inside the tool.
                                View.inflate(context, R.layout.view_photo_editor_tool_sharpen, sharpenTool);
                                sharpenTool.controlsContainer = (RelativeLayout) sharpenTool.findViewById(R.id.photo_editor_sharpen_tool_image_container);
                                // The zoomable image view is created in code and fills the image
                                // container, because the layout only provides the container.
                                sharpenTool.imageView = new ZoomImageView(context, 0);
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                sharpenTool.controlsContainer.addView(sharpenTool.imageView, params);
                                sharpenTool.touchView = (ImageView) sharpenTool.findViewById(R.id.photo_editor_sharpen_tool_show_original_image_button);
                                // The show-original button reacts to touch events, not clicks,
                                // through TouchPressListener mode 2.
                                sharpenTool.touchView.setOnTouchListener(new TouchPressListener(sharpenTool, 2));
                                sharpenTool.setBackgroundColor(context.getColor(R.color.photo_editor_background_primary));
                                sharpenTool.titleView = (TextView) sharpenTool.findViewById(R.id.photo_editor_sharpen_tool_title);
                                sharpenTool.desktopContainer = (RelativeLayout) sharpenTool.findViewById(R.id.photo_editor_sharpen_tool_desktop_container);
                                sharpenTool.progressBar = (ProgressBar) sharpenTool.findViewById(R.id.photo_editor_sharpen_tool_progress_bar);
                                sharpenTool.dimmingView = (RelativeLayout) sharpenTool.findViewById(R.id.photo_editor_sharpen_tool_dimming_view);
                                // Text size is 17 density-independent units converted to pixels by
                                // hand; for example, density 2.0 gives 17 * 2.0 = 34 px. It is
                                // then applied with COMPLEX_UNIT_PX so it is not scaled a second
                                // time.
                                float textSize2 = (sharpenTool.valueText = (TextView) sharpenTool.findViewById(R.id.photo_editor_sharpen_tool_sharpness_value))
                                        .getResources().getDisplayMetrics().density * 17.0F;
                                sharpenTool.valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
                                sharpenTool.valueText.setIncludeFontPadding(false);
                                sharpenTool.valueText.setGravity(Gravity.CENTER);
                                SeekBarChangeListener sharpenListener = new SeekBarChangeListener(sharpenTool, 1);
                                sharpenTool.bottomBar = (LinearLayout) sharpenTool.findViewById(R.id.photo_editor_sharpen_tool_bottom_bar);
                                (sharpenTool.sharpnessSeekBar = (SeekBar) sharpenTool.findViewById(R.id.photo_editor_sharpen_tool_sharpness_bar))
                                        .setMax(99);
                                // The bar runs from 0 to 99 and the label shows progress + 1, so
                                // sharpness reads 1 to 100. The stored default of 49 therefore
                                // shows as 50.
                                int savedSharpness = BitmapUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0)
                                        .getInt("sharpness", 49);
                                sharpenTool.sharpnessSeekBar.setProgress(savedSharpness);
                                // The label reads progress back from the SeekBar, not from
                                // savedSharpness. Because ProgressBar clamps setProgress to its
                                // range, a stored 150 displays as 99 + 1 = 100.
                                int sharpnessValue = sharpenTool.sharpnessSeekBar.getProgress() + 1;
                                sharpenTool.valueText.setText(String.valueOf(sharpnessValue));
                                // The listener is attached only after the saved value is restored,
                                // so restoring it does not fire onProgressChanged.
                                sharpenTool.sharpnessSeekBar.setOnSeekBarChangeListener(sharpenListener);
                                sharpenTool.sharpnessSeekBar.setProgressTintList(ColorStateList.valueOf(context.getColor(R.color.photo_editor_seekbar_color)));
                                sharpenTool.sharpnessSeekBar.setThumbTintList(ColorStateList.valueOf(context.getColor(R.color.photo_editor_seekbar_color)));
                                sharpenTool.okButton = (Button) sharpenTool.findViewById(R.id.photo_editor_sharpen_tool_ok_button);
                                sharpenTool.cancelButton = (Button) sharpenTool.findViewById(R.id.photo_editor_sharpen_tool_cancel_button);
                                sharpenTool.okButton.setTextColor(context.getColor(R.color.photo_editor_button_ok_color));
                                sharpenTool.cancelButton.setTextColor(context.getColor(R.color.photo_editor_button_cancel_color));
                                // OK and cancel share ImageClickListener, using modes 0 and 1
                                // respectively.
                                sharpenTool.okButton.setOnClickListener(new ImageClickListener(sharpenTool, 0));
                                sharpenTool.cancelButton.setOnClickListener(new ImageClickListener(sharpenTool, 1));
                                sharpenTool.setZoomState(layout.zoomImageView.getZoomState());
                                layout.attachTool(sharpenTool);
                                break;
                            case SATURATION:
                                SaturationTool saturationTool = new SaturationTool(context);
                                saturationTool.setZoomState(layout.zoomImageView.getZoomState());
                                layout.attachTool(saturationTool);
                                break;
                            case WARMTH:
                                WarmthToolView warmthTool = new WarmthToolView(context);
                                warmthTool.setZoomState(layout.zoomImageView.getZoomState());
                                layout.attachTool(warmthTool);
                                break;
                            case VIGNETTE:
                                // The vignette tool is built inline like sharpen, but with a
                                // 0..100 bar. The stored value (default 50) is restored, its label
                                // is produced by BitmapUtils.formatOffset, and the show-original
                                // button is hidden only while the bar is at 50.
                                ImageEditorView vignetteTool = new ImageEditorView(context);
                                vignetteTool.released = false;
                                View.inflate(context, R.layout.view_photo_editor_tool_vignette, vignetteTool);
                                vignetteTool.imageContainer = (RelativeLayout) vignetteTool.findViewById(R.id.photo_editor_vignette_tool_image_container);
                                vignetteTool.imageView = new ZoomImageView(context, 0);
                                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                vignetteTool.imageContainer.addView(vignetteTool.imageView, params2);
                                vignetteTool.originalButton = (ImageView) vignetteTool.findViewById(R.id.photo_editor_vignette_tool_show_original_image_button);
                                // TouchPressListener mode 7 drives the vignette tool's
                                // show-original button, in the same way mode 2 does for sharpen.
                                vignetteTool.originalButton.setOnTouchListener(new TouchPressListener(vignetteTool, 7));
                                vignetteTool.setBackgroundColor(context.getColor(R.color.photo_editor_background_primary));
                                vignetteTool.titleView = (TextView) vignetteTool.findViewById(R.id.photo_editor_vignette_tool_title);
                                vignetteTool.desktopContainer = (RelativeLayout) vignetteTool.findViewById(R.id.photo_editor_vignette_tool_desktop_container);
                                vignetteTool.progressBar = (ProgressBar) vignetteTool.findViewById(R.id.photo_editor_vignette_tool_progress_bar);
                                vignetteTool.dimmingView = (RelativeLayout) vignetteTool.findViewById(R.id.photo_editor_vignette_tool_dimming_view);
                                float textSize3 = (vignetteTool.valueText = (TextView) vignetteTool.findViewById(R.id.photo_editor_vignette_tool_vignette_value))
                                        .getResources().getDisplayMetrics().density * 17.0F;
                                vignetteTool.valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize3);
                                vignetteTool.valueText.setIncludeFontPadding(false);
                                vignetteTool.valueText.setGravity(Gravity.CENTER);
                                // Created before the bar is found, but attached only after the
                                // restored progress is set, so the restore does not trigger it.
                                SeekBarChangeListener vignetteListener = new SeekBarChangeListener(vignetteTool, 6);
                                vignetteTool.bottomBar = (LinearLayout) vignetteTool.findViewById(R.id.photo_editor_vignette_tool_bottom_bar);
                                (vignetteTool.vignetteBar = (SeekBar) vignetteTool.findViewById(R.id.photo_editor_vignette_tool_vignette_bar))
                                        .setMax(100);
                                int savedVignette = BitmapUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0)
                                        .getInt("vignette", 50);
                                vignetteTool.vignetteBar.setProgress(savedVignette);
                                vignetteTool.valueText.setText(BitmapUtils.formatOffset(vignetteTool.vignetteBar.getProgress()));
                                int progress = vignetteTool.vignetteBar.getProgress();
                                ImageView showButton = vignetteTool.originalButton;
                                // For example, 50 hides the button (GONE), while 49 or 51 shows
                                // it. Only this initial state is set here.
                                if (progress == 50) {
                                    showButton.setVisibility(View.GONE);
                                } else {
                                    showButton.setVisibility(View.VISIBLE);
                                }
                                vignetteTool.vignetteBar.setOnSeekBarChangeListener(vignetteListener);
                                vignetteTool.vignetteBar.setProgressTintList(ColorStateList.valueOf(context.getColor(R.color.photo_editor_seekbar_color)));
                                vignetteTool.vignetteBar.setThumbTintList(ColorStateList.valueOf(context.getColor(R.color.photo_editor_seekbar_color)));
                                vignetteTool.okButton = (Button) vignetteTool.findViewById(R.id.photo_editor_vignette_tool_ok_button);
                                vignetteTool.cancelButton = (Button) vignetteTool.findViewById(R.id.photo_editor_vignette_tool_cancel_button);
                                vignetteTool.okButton.setTextColor(context.getColor(R.color.photo_editor_button_ok_color));
                                vignetteTool.cancelButton.setTextColor(context.getColor(R.color.photo_editor_button_cancel_color));
                                vignetteTool.okButton.setOnClickListener(new ToneClickListener(vignetteTool, 0));
                                vignetteTool.cancelButton.setOnClickListener(new ToneClickListener(vignetteTool, 1));
                                layout.attachTool(vignetteTool);
                                break;
                            case TONE_CURVE:
                                // The tone-curve tool is a CropEditor, whose background filtering
                                // runs as kind 4 of this class.
                                layout.attachTool(new CropEditor(context));
                                break;
                            case COLORS:
                                layout.attachTool(new ColorToolView(context));
                                break;
                            // The sticker ids are set after attachTool, through activeTool. This
                            // cast relies on attachTool having made the new view the active tool.
                            case STICKER:
                                layout.attachTool(new StickerToolView(context));
                                ((StickerToolView) layout.activeTool).setStickerResourceIds(layout.stickerResourceIds);
                                break;
                            // The text tool takes the layout's label ids and font ids, either of
                            // which may be null, and then builds its font wheel.
                            case TEXT:
                                layout.attachTool(new ImageStripView(context));
                                ImageStripView stripView = (ImageStripView) layout.activeTool;
                                int[] presetIds = layout.presetIds;
                                int[] colorIds = layout.colorIds;
                                stripView.labelIds = presetIds;
                                stripView.typefaceIds = colorIds;
                                RecyclerView wheel = stripView.fontWheel;
                                // If the wheel already has an adapter, setup was done before, and
                                // returning here ends run(). Nothing follows this case, so the
                                // effect is the same as a break.
                                if (wheel != null && wheel.getAdapter() != null) {
                                    return;
                                }
                                stripView.fontWheel = (RecyclerView) stripView.findViewById(R.id.photo_editor_text_tool_photo_editor_font_wheel);
                                LinearLayoutManager manager = new LinearLayoutManager(stripView.getContext());
                                stripView.fontWheel.setLayoutManager(manager);
                                stripView.fontWheel.setClipToPadding(false);
                                stripView.fontWheel.setNestedScrollingEnabled(false);
                                // A null label list falls back to the built-in list of 25 font
                                // name strings.
                                if (stripView.labelIds == null) {
                                    stripView.labelIds = new int[]{
                                            R.string.photo_editor_font_01_roboto,
                                            R.string.photo_editor_font_02_rubik,
                                            R.string.photo_editor_font_03_quicksand,
                                            R.string.photo_editor_font_04_gantari,
                                            R.string.photo_editor_font_05_oswald,
                                            R.string.photo_editor_font_06_jura,
                                            R.string.photo_editor_font_07_red_rose,
                                            R.string.photo_editor_font_08_kameron,
                                            R.string.photo_editor_font_09_lora,
                                            R.string.photo_editor_font_10_fraunces,
                                            R.string.photo_editor_font_11_platypi,
                                            R.string.photo_editor_font_12_petrona,
                                            R.string.photo_editor_font_13_dancing_script,
                                            R.string.photo_editor_font_14_caveat,
                                            R.string.photo_editor_font_15_sour_gummy,
                                            R.string.photo_editor_font_16_merienda,
                                            R.string.photo_editor_font_17_winky_rough,
                                            R.string.photo_editor_font_18_expletus,
                                            R.string.photo_editor_font_19_stick_no_bills,
                                            R.string.photo_editor_font_20_kode_mono,
                                            R.string.photo_editor_font_21_orbitron,
                                            R.string.photo_editor_font_22_tektur,
                                            R.string.photo_editor_font_23_doto,
                                            R.string.photo_editor_font_24_texturina,
                                            R.string.photo_editor_font_25_sansita_swashed
                                    };
                                }
                                // A null font list falls back to 25 font resources. Their order
                                // matches the default labels, so index i in both arrays names the
                                // same font.
                                if (stripView.typefaceIds == null) {
                                    stripView.typefaceIds = new int[]{
                                            R.font.photo_editor_font_01_roboto_variable_font_wdth_wght,
                                            R.font.photo_editor_font_02_rubik_variable_font_wght,
                                            R.font.photo_editor_font_03_quicksand_variable_font_wght,
                                            R.font.photo_editor_font_04_gantari_variable_font_wght,
                                            R.font.photo_editor_font_05_oswald_variable_font_wght,
                                            R.font.photo_editor_font_06_jura_variable_font_wght,
                                            R.font.photo_editor_font_07_red_rose_variable_font_wght,
                                            R.font.photo_editor_font_08_kameron_variable_font_wght,
                                            R.font.photo_editor_font_09_lora_variable_font_wght,
                                            R.font.photo_editor_font_10_fraunces_variable_font_soft_wonk_opsz_wght,
                                            R.font.photo_editor_font_11_platypi_variable_font_wght,
                                            R.font.photo_editor_font_12_petrona_variable_font_wght,
                                            R.font.photo_editor_font_13_dancing_script_variable_font_wght,
                                            R.font.photo_editor_font_14_caveat_variable_font_wght,
                                            R.font.photo_editor_font_15_sour_gummy_variable_font_wdth_wght,
                                            R.font.photo_editor_font_16_merienda_variable_font_wght,
                                            R.font.photo_editor_font_17_winky_rough_variable_font_wght,
                                            R.font.photo_editor_font_18_expletus_sans_variable_font_wght,
                                            R.font.photo_editor_font_19_stick_no_bills_variable_font_wght,
                                            R.font.photo_editor_font_20_kode_mono_variable_font_wght,
                                            R.font.photo_editor_font_21_orbitron_variable_font_wght,
                                            R.font.photo_editor_font_22_tektur_variable_font_wdth_wght,
                                            R.font.photo_editor_font_23_doto_variable_font_round_wght,
                                            R.font.photo_editor_font_24_texturina_variable_font_opsz_wght,
                                            R.font.photo_editor_font_25_sansita_swashed_variable_font_wght
                                    };
                                }
                                // If the fonts fail to load, the error is logged and the wheel is
                                // left without an adapter. The tool stays attached, and a later
                                // setup pass finds no adapter and tries again.
                                try {
                                    BitmapUtils.loadTypefaces(BitmapUtils.appContext, stripView.typefaceIds);
                                } catch (IOException e) {
                                    android.util.Log.e("PhotoEditor", "fonts of the text tool", e);
                                    break;
                                }
                                // Restores the last chosen font index, defaulting to 0.
                                int fontIndex = BitmapUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0)
                                        .getInt("textToolFontIndex", 0);
                                int[] typefaceIds = stripView.typefaceIds;
                                // An index past the end resets to 0; for example, a stored 30 with
                                // 25 fonts gives 0, and 24 stays 24. A null font list skips this
                                // check.
                                if (typefaceIds != null && fontIndex > typefaceIds.length - 1) {
                                    fontIndex = 0;
                                }
                                // A negative stored index falls back to flag, which is still 0 at
                                // this point, so the wheel starts at the first font.
                                int startIndex = fontIndex >= 0 ? fontIndex : flag;
                                int[] labels = stripView.labelIds;
                                // The adapter is built from the label ids only. CenterSnapHelper
                                // is attached on the next statement.
                                FontAdapter adapter = new FontAdapter(labels);
                                stripView.fontWheel.setAdapter(adapter);
                                (stripView.snapHelper = new CenterSnapHelper()).attachToRecyclerView(stripView.fontWheel);
                                // The initial selection is posted to the wheel rather than applied
                                // immediately, so it runs after the adapter and layout manager set
                                // here are in place.
                                stripView.fontWheel.post(new DispatchTask(startIndex, 2, stripView));
                                stripView.fontWheel.addOnScrollListener(new androidx.recyclerview.widget.m_2(stripView, 1));
                                break;
                            // The flip tool starts with both loaded flags false and released
                            // false. It gets its own image view and panel controls, like the other
                            // inline tools.
                            case FLIP:
                                ImagePreviewTool flipTool = new ImagePreviewTool(context);
                                flipTool.originalLoaded = false;
                                flipTool.previewLoaded = false;
                                flipTool.released = false;
                                View.inflate(context, R.layout.view_photo_editor_tool_flip, flipTool);
                                flipTool.setBackgroundColor(context.getColor(R.color.photo_editor_background_primary));
                                flipTool.titleView = (TextView) flipTool.findViewById(R.id.photo_editor_flip_tool_title);
                                flipTool.desktopContainer = (RelativeLayout) flipTool.findViewById(R.id.photo_editor_flip_tool_desktop_container);
                                flipTool.progressBar = (ProgressBar) flipTool.findViewById(R.id.photo_editor_flip_tool_progress_bar);
                                flipTool.dimmingView = (RelativeLayout) flipTool.findViewById(R.id.photo_editor_flip_tool_dimming_view);
                                flipTool.imageContainer = (RelativeLayout) flipTool.findViewById(R.id.photo_editor_flip_tool_image_container);
                                flipTool.imageView = new ZoomImageView(context, 0);
                                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                flipTool.imageContainer.addView(flipTool.imageView, params3);
                                flipTool.flipHorizontalButton = (ImageView) flipTool.findViewById(R.id.photo_editor_flip_tool_flip_horizontal_button);
                                flipTool.flipVerticalButton = (ImageView) flipTool.findViewById(R.id.photo_editor_flip_tool_flip_vertical_button);
                                // A single listener class serves all four buttons, distinguished
                                // by mode: 0 flips horizontally, 1 vertically, 2 is OK and 3 is
                                // cancel, following the buttons they are attached to.
                                flipTool.flipHorizontalButton.setOnClickListener(new PanelButtonClickListener(flipTool, 0));
                                flipTool.flipVerticalButton.setOnClickListener(new PanelButtonClickListener(flipTool, 1));
                                flipTool.okButton = (Button) flipTool.findViewById(R.id.photo_editor_flip_tool_ok_button);
                                flipTool.cancelButton = (Button) flipTool.findViewById(R.id.photo_editor_flip_tool_cancel_button);
                                flipTool.okButton.setTextColor(context.getColor(R.color.photo_editor_button_ok_color));
                                flipTool.cancelButton.setTextColor(context.getColor(R.color.photo_editor_button_cancel_color));
                                flipTool.okButton.setOnClickListener(new PanelButtonClickListener(flipTool, 2));
                                flipTool.cancelButton.setOnClickListener(new PanelButtonClickListener(flipTool, 3));
                                layout.attachTool(flipTool);
                                break;
                            // The rotate tool starts at rotation 0 with released cleared. The
                            // left, right, OK and cancel buttons use RotationClickListener in
                            // modes 0 to 3.
                            case ROTATE:
                                EditorView rotateTool = new EditorView(context);
                                rotateTool.rotation = 0;
                                rotateTool.released = false;
                                View.inflate(context, R.layout.view_photo_editor_tool_rotate, rotateTool);
                                rotateTool.setBackgroundColor(context.getColor(R.color.photo_editor_background_primary));
                                rotateTool.titleView = (TextView) rotateTool.findViewById(R.id.photo_editor_rotate_tool_title);
                                rotateTool.desktopContainer = (RelativeLayout) rotateTool.findViewById(R.id.photo_editor_rotate_tool_desktop_container);
                                rotateTool.progressBar = (ProgressBar) rotateTool.findViewById(R.id.photo_editor_rotate_tool_progress_bar);
                                rotateTool.dimmingView = (RelativeLayout) rotateTool.findViewById(R.id.photo_editor_rotate_tool_dimming_view);
                                rotateTool.imageContainer = (RelativeLayout) rotateTool.findViewById(R.id.photo_editor_rotate_tool_image_container);
                                rotateTool.imageView = new ZoomImageView(context, 0);
                                RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                rotateTool.imageContainer.addView(rotateTool.imageView, params4);
                                rotateTool.leftIcon = (ImageView) rotateTool.findViewById(R.id.photo_editor_rotate_tool_rotate_left_button);
                                rotateTool.rightIcon = (ImageView) rotateTool.findViewById(R.id.photo_editor_rotate_tool_rotate_right_button);
                                rotateTool.leftIcon.setOnClickListener(new RotationClickListener(rotateTool, 0));
                                rotateTool.rightIcon.setOnClickListener(new RotationClickListener(rotateTool, 1));
                                rotateTool.okButton = (Button) rotateTool.findViewById(R.id.photo_editor_rotate_tool_ok_button);
                                rotateTool.cancelButton = (Button) rotateTool.findViewById(R.id.photo_editor_rotate_tool_cancel_button);
                                rotateTool.okButton.setTextColor(context.getColor(R.color.photo_editor_button_ok_color));
                                rotateTool.cancelButton.setTextColor(context.getColor(R.color.photo_editor_button_cancel_color));
                                rotateTool.okButton.setOnClickListener(new RotationClickListener(rotateTool, 2));
                                rotateTool.cancelButton.setOnClickListener(new RotationClickListener(rotateTool, 3));
                                // right-to-left locales swap the rotate icons
                                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
                                    // A layout direction of 1 is View.LAYOUT_DIRECTION_RTL. Only
                                    // the drawables are exchanged, so the left button keeps
                                    // listener mode 0 while showing the rotate-right icon.
                                    rotateTool.leftIcon.setImageDrawable(context.getDrawable(R.drawable.photo_editor_icon_rotate_right));
                                    rotateTool.rightIcon.setImageDrawable(context.getDrawable(R.drawable.photo_editor_icon_rotate_left));
                                }
                                layout.attachTool(rotateTool);
                                break;
                            // The crop tool layers two full-size children in a FrameLayout: the
                            // image view, which is made non-clickable and non-focusable, and the
                            // crop overlay, which is added second. The overlay therefore draws on
                            // top and receives the touches.
                            case CROP:
                                CropView2 cropTool = new CropView2(context);
                                cropTool.released = false;
                                View.inflate(context, R.layout.view_photo_editor_tool_crop, cropTool);
                                cropTool.setBackgroundColor(context.getColor(R.color.photo_editor_background_primary));
                                cropTool.titleView = (TextView) cropTool.findViewById(R.id.photo_editor_crop_tool_title);
                                cropTool.desktopContainer = (RelativeLayout) cropTool.findViewById(R.id.photo_editor_crop_tool_desktop_container);
                                cropTool.progressBar = (ProgressBar) cropTool.findViewById(R.id.photo_editor_crop_tool_progress_bar);
                                cropTool.dimmingView = (RelativeLayout) cropTool.findViewById(R.id.photo_editor_crop_tool_dimming_view);
                                cropTool.imageContainer = (FrameLayout) cropTool.findViewById(R.id.photo_editor_crop_tool_image_container);
                                cropTool.cropImage = new ZoomImageView(context);
                                FrameLayout.LayoutParams params5 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                                cropTool.cropImage.setClickable(false);
                                cropTool.cropImage.setFocusable(false);
                                cropTool.imageContainer.addView(cropTool.cropImage, params5);
                                cropTool.cropView = new CropView(context);
                                FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                                cropTool.cropView.setClickable(true);
                                cropTool.cropView.setFocusable(true);
                                cropTool.imageContainer.addView(cropTool.cropView, params6);
                                cropTool.ratioLabel = (TextView) cropTool.findViewById(R.id.photo_editor_crop_tool_current_ratio_title);
                                ImageView chooseButton = (ImageView) cropTool.findViewById(R.id.photo_editor_crop_tool_choose_ratio_button);
                                cropTool.chooseRatioButton = chooseButton;
                                // The choose-ratio button gets a listener only when the layout
                                // contains it. Without it, the current ratio label is still looked
                                // up.
                                if (chooseButton != null) {
                                    chooseButton.setOnClickListener(new ButtonClickListener(cropTool, 0));
                                }
                                if (cropTool.cropView == null) {
                                    cropTool.cropView = new CropView(context);
                                    RelativeLayout.LayoutParams cropParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                    cropTool.addView(cropTool.cropView, cropParams);
                                }
                                cropTool.okButton = (Button) cropTool.findViewById(R.id.photo_editor_crop_tool_ok_button);
                                cropTool.cancelButton = (Button) cropTool.findViewById(R.id.photo_editor_crop_tool_cancel_button);
                                cropTool.okButton.setTextColor(context.getColor(R.color.photo_editor_button_ok_color));
                                cropTool.okButton.setOnClickListener(new ButtonClickListener(cropTool, 1));
                                cropTool.cancelButton.setTextColor(context.getColor(R.color.photo_editor_button_cancel_color));
                                cropTool.cancelButton.setOnClickListener(new ButtonClickListener(cropTool, 2));
                                layout.attachTool(cropTool);
                                // Aspect-ratio options are applied after attaching, through
                                // activeTool, and only when the layout holds a list. With a null
                                // list, nothing is set.
                                ArrayList aspectRatios = layout.cropAspectRatioOptions;
                                if (aspectRatios != null) {
                                    ((CropView2) layout.activeTool).setCropAspectRatioOptions(aspectRatios);
                                }
                                break;
                            // The draw tool starts with brushScale 1.0 and both flags cleared. Its
                            // stroke-width bar has no thumb and no state animator, and uses a
                            // SliderThumbDrawable as its progress drawable instead.
                            case DRAW:
                                DrawView drawTool = new DrawView(context);
                                drawTool.initialized = false;
                                drawTool.brushScale = 1.0F;
                                drawTool.released = false;
                                View.inflate(context, R.layout.view_photo_editor_tool_draw, drawTool);
                                drawTool.setBackgroundColor(context.getColor(R.color.photo_editor_background_primary));
                                drawTool.titleView = (TextView) drawTool.findViewById(R.id.photo_editor_draw_tool_title);
                                drawTool.desktopContainer = (RelativeLayout) drawTool.findViewById(R.id.photo_editor_draw_tool_desktop_container);
                                drawTool.progressBar = (ProgressBar) drawTool.findViewById(R.id.photo_editor_draw_tool_progress_bar);
                                drawTool.dimmingView = (RelativeLayout) drawTool.findViewById(R.id.photo_editor_draw_tool_dimming_view);
                                drawTool.contentLayer = (RelativeLayout) drawTool.findViewById(R.id.photo_editor_draw_tool_image_container);
                                drawTool.brushView = new BrushTool(context);
                                RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                drawTool.contentLayer.addView(drawTool.brushView, params7);
                                (drawTool.brushSizeSeekBar = (SeekBar) drawTool.findViewById(R.id.photo_editor_draw_tool_stroke_width_bar))
                                        .setThumb(null);
                                drawTool.brushSizeSeekBar.setStateListAnimator(null);
                                drawTool.brushSizeSeekBar.setMax(100);
                                SharedPreferences sharedPreferences = BitmapUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0);
                                BrushTool brushView = drawTool.brushView;
                                // The eraser width (default 40) is chosen only when the freshly
                                // built brush view reports eraserMode. Otherwise the draw width
                                // (default 20) is used.
                                int strokeWidth = (brushView != null ? brushView.eraserMode : false)
                                        ? sharedPreferences.getInt("drawToolEraserWidth", 40)
                                        : sharedPreferences.getInt("drawToolDrawWidth", 20);
                                drawTool.brushSizeSeekBar.setProgress(strokeWidth);
                                // The slider's two extents are 8 and 60 density-independent units
                                // rounded to whole pixels; at density 2.75 they become 22 and 165.
                                float minPx = Math.round(context.getResources().getDisplayMetrics().density * 8.0F);
                                float maxPx = Math.round(context.getResources().getDisplayMetrics().density * 60.0F);
                                int trackColor = context.getColor(R.color.photo_editor_draw_tool_slider_background_color);
                                int knobColor = context.getColor(R.color.photo_editor_draw_tool_slider_thumb_color);
                                SliderThumbDrawable sliderDrawable = drawTool.sliderDrawable = new SliderThumbDrawable(minPx, maxPx, trackColor, knobColor);
                                drawTool.brushSizeSeekBar.setProgressDrawable(sliderDrawable);
                                SliderThumbDrawable thumb = drawTool.sliderDrawable;
                                float progress2 = drawTool.brushSizeSeekBar.getProgress();
                                thumb.getClass();
                                // The drawable takes progress as a fraction clamped to 0..1; for
                                // example, progress 20 gives 0.2, and anything above 100 gives
                                // 1.0. invalidateSelf then redraws it with the new value.
                                thumb.progress = Math.max(0.0F, Math.min(1.0F, progress2 / 100.0F));
                                thumb.invalidateSelf();
                                // Mode 8 of the shared seek-bar listener is attached after the
                                // initial width and fraction are set.
                                SeekBarChangeListener strokeListener = new SeekBarChangeListener(drawTool, 8);
                                drawTool.brushSizeSeekBar.setOnSeekBarChangeListener(strokeListener);
                                drawTool.secondaryLayer = (RelativeLayout) drawTool.findViewById(R.id.photo_editor_draw_tool_color_picker_container);
                                drawTool.colorPicker = new ColorPickerView(context);
                                RelativeLayout.LayoutParams params9 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                // The colour picker hides alpha and fills the picker container's
                                // width at wrap-content height.
                                drawTool.colorPicker.setShowAlpha(false);
                                drawTool.secondaryLayer.addView(drawTool.colorPicker, params9);
                                // The picker starts from the stored drawing colour. When none is
                                // stored, it uses the default drawing colour resource resolved
                                // through the draw tool's context.
                                drawTool.colorPicker.setColor(BitmapUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0)
                                        .getInt("drawToolDrawColor", drawTool.getContext().getColor(R.color.photo_editor_draw_tool_default_drawing_color)));
                                // The slider height is 30 density-independent units rounded to
                                // pixels.
                                drawTool.colorPicker.setSliderHeight(Math.round(context.getResources().getDisplayMetrics().density * 30.0F));
                                drawTool.colorPicker.setOnColorChangedListener(new DrawColorListener(drawTool));
                                drawTool.toolPanel = drawTool.findViewById(R.id.photo_editor_draw_tool_color_picker_blocker);
                                drawTool.okButton = (Button) drawTool.findViewById(R.id.photo_editor_draw_tool_ok_button);
                                drawTool.cancelButton = (Button) drawTool.findViewById(R.id.photo_editor_draw_tool_cancel_button);
                                drawTool.okButton.setTextColor(context.getColor(R.color.photo_editor_button_ok_color));
                                drawTool.cancelButton.setTextColor(context.getColor(R.color.photo_editor_button_cancel_color));
                                drawTool.okButton.setOnClickListener(new ToolClickListener3(drawTool, 0));
                                drawTool.cancelButton.setOnClickListener(new ToolClickListener3(drawTool, 1));
                                drawTool.drawIcon = (ImageView) drawTool.findViewById(R.id.photo_editor_draw_tool_draw_button);
                                drawTool.drawIcon.setOnClickListener(new ToolClickListener3(drawTool, 2));
                                drawTool.eraserIcon = (ImageView) drawTool.findViewById(R.id.photo_editor_draw_tool_eraser_button);
                                drawTool.eraserIcon.setOnClickListener(new ToolClickListener3(drawTool, 3));
                                drawTool.refreshToolState();
                                layout.attachTool(drawTool);
                                break;
                        }
                    }
                }
                return;
            }
            // Kinds 6 to 13 pass target and argument, only cast, to static helpers of the ad SDKs
            // and return immediately.
            case 6:
                AppLovinFullscreenActivity.e((AppLovinFullscreenActivity) this.target, (Long) this.argument);
                return;
            case 7:
                AppLovinFullscreenActivity.f((AppLovinFullscreenActivity) this.target, (r2_2) this.argument);
                return;
            case 8:
                com.applovin.impl.sdk.nativeAd.b_2.e((com.applovin.impl.sdk.nativeAd.b_2) this.target, (AppLovinNativeAdImpl) this.argument);
                return;
            case 9:
                ImageViewUtils.b((ImageView) this.target, (Bitmap) this.argument);
                return;
            case 10:
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) this.target, (AppLovinAd) this.argument);
                return;
            case 11:
                UnityAdsImplementation.b((IUnityAdsLoadListener) this.target, (String) this.argument);
                return;
            case 12:
                SdkProperties.c((InitializationListener) this.target, (String) this.argument);
                return;
            case 13:
                SdkProperties.b((IUnityAdsInitializationListener) this.target, (String) this.argument);
                return;
            // Registers a DeferredObserver, in mode 0, that wraps the observer and its owner with
            // the owner's lifecycle. Registration happens when this task runs, not when it is
            // built.
            case 14: {
                components.LifecycleActivity owner = (components.LifecycleActivity) this.target;
                ObserverTarget observer = (ObserverTarget) this.argument;
                owner.getLifecycle().a(new components.DeferredObserver(0, observer, owner));
                return;
            }
            case 15:
                ((y1_2) this.target).e((Typeface) this.argument);
                return;
            // Notifies every registered listener that the work key has executed, passing false as
            // the second argument.
            case 16: {
                work.ExecutionProcessor owner = (work.ExecutionProcessor) this.target;
                workmodel.WorkKey event = (workmodel.WorkKey) this.argument;
                // The whole loop runs under owner.lock, so code that changes the listener list
                // under the same lock waits until every listener has been called. size is read
                // once before the loop.
                synchronized (owner.lock) {
                    ArrayList list = owner.listeners;
                    int size = list.size();
                    int i = 0;
                    while (i < size) {
                        Object listener = list.get(i);
                        i++;
                        ((work.ExecutionListener) listener).onExecuted(event, false);
                    }
                }
                return;
            }
            // Propagates cancellation: when the runner's result future already holds the cancelled
            // marker, the observed future is cancelled with interruption allowed. Otherwise
            // nothing is done.
            case 17: {
                work.WorkRunner owner = (work.WorkRunner) this.target;
                Future future = (concurrent.ObservableFuture) this.argument;
                if (owner.resultFuture.value instanceof futures.CancelledMarker) {
                    future.cancel(true);
                }
                return;
            }
            case 18: {
                k0_2 owner = (k0_2) this.target;
                work.WorkToken value = (work.WorkToken) this.argument;
                ((f00) owner.c).t(value, 3);
                return;
            }
            // The consumer receives a snapshot taken when this task runs, not when the task was
            // created.
            case 19: {
                util.LookupTable lut = (util.LookupTable) this.target;
                ((callbacks.ValueConsumer) this.argument).accept(lut.snapshot());
                return;
            }
            case 20:
                ((streams.StreamSubscriber) this.target).onItem((models.StreamItem) this.argument);
                return;
            // Mirrors kind 2 with the roles swapped: the argument is run, and a() on the target is
            // called in finally even if the run throws.
            case 21: {
                androidx.room.r_2 guard = (androidx.room.r_2) this.target;
                Runnable task = (Runnable) this.argument;
                try {
                    task.run();
                } finally {
                    guard.a();
                }
                return;
            }
            // Calls each listener in list order and reads the tracker's currentState separately
            // for each one. A listener that changes the tracker's state therefore changes the
            // value later listeners receive.
            case 22: {
                Iterable items = (List) this.target;
                trackers.StateTracker event = (trackers.StateTracker) this.argument;
                for (listeners.StateListener item : (Iterable<listeners.StateListener>) items) {
                    item.onStateChanged(event.currentState);
                }
                return;
            }
            // Applies a batch of playback-state updates. pendingAcks is reduced by update.b, and
            // the PlaybackState in update.f is applied only once the count reaches zero. For
            // example, 3 pending minus 2 leaves 1 and the update waits; a further update with 1
            // brings it to 0 and applies.
            case 23: {
                PlayerCore player = (PlayerCore) this.target;
                androidx.recyclerview.widget.w_2 update = (androidx.recyclerview.widget.w_2) this.argument;
                int pending = player.pendingAcks - update.b;
                player.pendingAcks = pending;
                // When update.d is set, update.e is kept as the pending reason and flagged. The
                // reason survives until the count reaches zero, even if the updates in between do
                // not set d.
                if (update.d) {
                    player.pendingReason = update.e;
                    player.hasPendingReason = true;
                }
                if (pending == 0) {
                    MediaTimeline timeline = ((PlaybackState) update.f).timeline;
                    // When the timeline goes from non-empty to empty, the masked index and masked
                    // position are reset to -1 and 0.
                    if (!player.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskIndex = -1;
                        player.maskPositionMs = 0L;
                    }
                    // A non-empty timeline is cast to PlaylistTimeline and split into its child
                    // timelines. Each child is stored on the source holder at the same index, and
                    // checkState is given the condition that the two counts are equal.
                    if (!timeline.isEmpty()) {
                        List list2 = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        util.Checks.checkState(list2.size() == player.sourceHolders.size());
                        for (int i = 0; i < list2.size(); i++) {
                            ((playback.SourceHolder) player.sourceHolders.get(i)).timeline = (MediaTimeline) list2.get(i);
                        }
                    }
                    // A seek is reported unless the new state is on the same period id at a
                    // position equal to the old lastPositionUs.
                    if (player.hasPendingReason) {
                        if (((PlaybackState) update.f).periodId.equals(player.playbackState.periodId)
                                && ((PlaybackState) update.f).positionUs == player.playbackState.lastPositionUs) {
                            shouldSeek = false;
                        }

                        if (shouldSeek) {
                            // For an empty timeline or a sub-period id, positionUs is used as it
                            // is.
                            if (timeline.isEmpty() || ((PlaybackState) update.f).periodId.isSubPeriod()) {
                                seekTime = ((PlaybackState) update.f).positionUs;
                            } else {
                                // Otherwise the period found by its uid and written into
                                // player.period supplies offsetUs, which is added to the position;
                                // for example, 5,000,000 plus an offset of 2,000,000 gives
                                // 7,000,000.
                                PlaybackState info = (PlaybackState) update.f;
                                mediasource.PeriodId periodId = info.periodId;
                                long positionUs = info.positionUs;
                                Object periodUid = periodId.uid;
                                media.TimelinePeriod period = player.period;
                                timeline.getPeriod(periodUid, period);
                                seekTime = positionUs + period.offsetUs;
                            }
                        }
                    } else {
                        // Without a pending reason, no seek is reported and seekTime returns to
                        // the unset value.
                        seekTime = -9223372036854775807L;
                        shouldSeek = false;
                    }
                    // The flag is cleared before updateState, so a later reason has to come from a
                    // new update with d set.
                    player.hasPendingReason = false;
                    player.updateState((PlaybackState) update.f, 1, shouldSeek, player.pendingReason, seekTime, -1);
                }
                return;
            }
            // Forwards foreground information. Unless the owner's future already holds the
            // cancelled marker, future is chained to worker.getForegroundInfoAsync(); otherwise
            // future is cancelled too, with interruption allowed.
            case 24: {
                foreground.ForegroundTask owner = (foreground.ForegroundTask) this.target;
                futures.CompletableResult future = (futures.CompletableResult) this.argument;
                if (!(owner.future.value instanceof futures.CancelledMarker)) {
                    future.setFuture(owner.worker.getForegroundInfoAsync());
                } else {
                    future.cancel(true);
                }
                return;
            }
            case 25:
                reportFailure();
                return;
            // Re-posts the renderer event, as a DispatchEventTask in mode 2, to the Handler held
            // by the host's event dispatcher. With no Handler, the event is dropped.
            case 26: {
                c00 owner = (c00) this.target;
                rendering.RendererEvent event = (rendering.RendererEvent) this.argument;
                f00 f = ((RendererHost) owner.b).eventDispatcher;
                Handler handler = (Handler) f.b;
                if (handler != null) {
                    handler.post(new rendering.DispatchEventTask(f, event, 2));
                }
                return;
            }
            case 27:
                onConstraintsMet();
                return;
            // Reports the job as finished to the JobService. Passing false as the second argument
            // means the job is not to be rescheduled.
            case 28: {
                JobService service = (JobInfoSchedulerService) this.target;
                JobParameters params = (JobParameters) this.argument;
                // The served service has no such static: nothing to read.
                int id = 0;
                service.jobFinished(params, false);
                return;
            }
            // Reached for any kind without its own case, and applies a seek table to a loading
            // media source.
            default: {
                mediasource.LoadingSource owner = (mediasource.LoadingSource) this.target;
                extractor.SeekTable timeline = (extractor.SeekTable) this.argument;
                // The given table is stored only while metadata is null. Otherwise an
                // UnseekableTable carrying the unset duration is stored instead, although
                // durationUs below is still read from the given table.
                owner.seekTable = owner.metadata == null ? timeline : new seeking.UnseekableTable(-9223372036854775807L);
                owner.durationUs = timeline.getDurationUs();
                // The duration counts as unknown only when it equals the unset value and
                // durationFixed is false. flag then becomes 1 and mode 7; in every other case flag
                // stays 0 and mode is 1.
                if (!owner.durationFixed) {
                    if (timeline.getDurationUs() == -9223372036854775807L) {
                        flag = 1;
                    }
                }
                owner.durationUnknown = flag != 0;
                owner.mode = flag != 0 ? 7 : 1;
                // After preparation, the callback is told the given table's seekability, whether
                // the duration is unknown, and durationUs. Before preparation, continuePreparing()
                // is called instead.
                if (owner.prepared) {
                    SourceInfoListener sink = owner.callback;
                    long durationUs = owner.durationUs;
                    sink.onSourceInfoChanged(timeline.isSeekable(), owner.durationUnknown, durationUs);
                } else {
                    owner.continuePreparing();
                }
            }
        }
    }

    /**
     * Handles kind 25. It first enters and leaves the counter state's monitor, then sends
     * analytics event 1013, with an EventNotifier in mode 13, for the current period through the
     * player's analytics queue.
     */
    private final void reportFailure() {
        f00 owner = (f00) this.target;
        // waits until the current holder of the lock releases it
        synchronized ((playback.CounterState) this.argument) {
        }
        // The cast relies on the target's c field holding the PlayerHolder whose player owns the
        // analytics queue used below.
        PlayerHolder playerHolder = (PlayerHolder) owner.c;
        int version = util.Platform.sdkVersion;
        analytics.EventQueue queue = playerHolder.player.analyticsQueue;
        queue.send(queue.eventTimeFor((mediasource.PeriodId) queue.periodTracker.currentPeriod), 1013, new analytics.EventNotifier(13));
    }

    /**
     * Handles kind 27. The stopped flag and the worker's future are read together under the
     * worker's lock object, so a stop recorded under the same lock cannot land between the check
     * and the completion.
     */
    private final void onConstraintsMet() {
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
        concurrent.ObservableFuture result = (concurrent.ObservableFuture) this.argument;
        synchronized (worker.b) {
            boolean stopped = worker.c;
            futures.CompletableResult future = worker.d;
            // When stopped, the future is completed with a new DeferredResult and the supplied
            // result is not used.
            if (stopped) {
                future.getClass();
                String tag = logging.WorkLog.TAG;
                future.set(new outcomes.DeferredResult());
            } else {
                // Otherwise the worker's future is tied to the supplied result, and completes or
                // cancels as that result does.
                future.setFuture(result);
            }
        }
    }
}
