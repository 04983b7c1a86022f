/*
 * Embeddable editor host: setters collect the image, tool list, crop ratios, filter settings,
 * stickers, fonts and options into fields while the view is detached. On the first attach,
 * showToolsView builds a PhotoEditorLayout inside the inflated root, hands every stored setting to
 * it and drops its own reference to the bitmap. The layout's done and cancel callbacks are
 * forwarded to the OnEditorActionListener, then release clears every field and sets isReleased.
 * Because detaching also releases and the build checks isReleased, one instance edits at most one
 * image, and settings changed after attach are not passed on.
 */
package com.allario.photoeditor.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.seltelin.imagesize.R;
import editor.BitmapUtils;
import editor.ClickStateListener;
import editor.EditCallback;
import editor.PhotoEditorLayout;
import editor.ZoomImageView;
import unnamed.Logger4;

/**
 * Set everything before the view is attached. Attaching builds a PhotoEditorLayout from the current
 * settings. Detaching, done or cancel releases this instance for good, so it cannot be reused
 * afterwards.
 */
public class PhotoEditorView extends RelativeLayout {
    /**
     * Source bitmap, set by setImageBitmap and nulled once the layout takes it, so it is null both
     * after a successful build and after release.
     */
    private Bitmap image;
    private FilterSettings filterSettings;
    /**
     * Style used when setFilterThumbnailStyle is never called.
     */
    private FilterThumbnailStyle filterThumbnailStyle = FilterThumbnailStyle.SQUARE_WITH_CAPTION_STYLE2;
    private List<AspectRatioOption> aspectRatioOptions;
    private String licenseKey;
    private boolean showExitConfirmationMessage = true;
    /**
     * Font name and font resource id arrays from setAvailableFonts, kept as the caller's arrays
     * without copying; both stay null unless a call with equal lengths succeeded.
     */
    private int[] NAME_RES, FONT_RES;
    public boolean handleBackPressed() { return false; }
    /**
     * Results reported to the host; every callback this class makes is followed by release of this
     * view.
     */
    public interface OnEditorActionListener {
        void onDone(Bitmap result);
        void onCancel();
        void onError(String errorMessage);
    }
    /**
     * Defaults to every Tool in declaration order, held in a mutable copy so release can clear it.
     */
    private List<PhotoEditorView.Tool> tools = new ArrayList<>(Arrays.asList(PhotoEditorView.Tool.values()));

    public void setTools(List<PhotoEditorView.Tool> tools) {
        // Null or empty input is ignored and keeps the current list; otherwise the list is copied,
        // so later changes by the caller do not reach this view.
        if (tools != null && !tools.isEmpty()) {
            this.tools = new ArrayList<>(tools);
        }
    }

    // Méthode variadic pour permettre d'appeler setTools(Tool.CROP, Tool.ROTATE, ...)
    public void setTools(PhotoEditorView.Tool... tools) {
        // Calling with no arguments gives an empty list, which the overload above ignores.
        setTools(java.util.Arrays.asList(tools));
    }
    /**
     * Visual layouts for filter thumbnails; the stored choice reaches the layout through its
     * setFilterThumbnailStyle.
     */
    public enum FilterThumbnailStyle {
        ROUNDED_NO_CAPTION_NO_GAP,
        ROUNDED_NO_CAPTION_GAP,
        CIRCLE_NO_CAPTION_NO_GAP,
        CIRCLE_NO_CAPTION_GAP,
        SQUARE_NO_CAPTION_NO_GAP,
        SQUARE_NO_CAPTION_GAP,
        ROUNDED_WITH_CAPTION_NO_GAP,
        ROUNDED_WITH_CAPTION_GAP,
        CIRCLE_WITH_CAPTION_NO_GAP,
        CIRCLE_WITH_CAPTION_GAP,
        SQUARE_WITH_CAPTION_STYLE1_NO_GAP,
        SQUARE_WITH_CAPTION_STYLE1_GAP,
        SQUARE_WITH_CAPTION_STYLE2
    }
    private RelativeLayout rootLayout;
    private PhotoEditorLayout photoEditorToolsView;
    /**
     * Static accessors let the anonymous EditCallback in showToolsView read the listener at
     * callback time and trigger release.
     */
    public static OnEditorActionListener getEditorListener(PhotoEditorView view) { return view.listenerButtons; }
    public static void releaseView(PhotoEditorView view) { view.release(); }
    private OnEditorActionListener listenerButtons;
    public void setOnEditorActionListener(OnEditorActionListener listener) { this.listenerButtons = listener; }
    /**
     * A rejected bitmap leaves any earlier image in place; an accepted one is stored by reference,
     * and its recycled state is checked again when the editor is built.
     */
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            Logger4.fail("PhotoEditorView: bitmap must not be null.");
            return;
        }
        if (bitmap.isRecycled()) {
            Logger4.fail("PhotoEditorView: bitmap must not be recycled.");
            return;
        }
        this.image = bitmap;
    }
    public void setStickerResourceIds(int[] resourceIds) {
        // Null or empty arrays are ignored; others are cloned so the caller may reuse its array.
        if (resourceIds != null && resourceIds.length != 0) {
            this.customStickerResourceIds = resourceIds.clone();
        }
    }
    public void setCropAspectRatioOptions(List<AspectRatioOption> options) {
        // Same rule as setTools: null or empty keeps the current value, null by default, and
        // otherwise a copy is stored.
        if (options == null || options.isEmpty()) return;
        this.aspectRatioOptions = new ArrayList<>(options);
    }
    public void setAvailableFonts(int[] nameResIds, int[] fontResIds) {
        // Name and font ids are paired by index, so the lengths must match; on a mismatch the
        // previous pair is kept.
        if(nameResIds.length != fontResIds.length){
            Logger4.fail("nameResIds and fontResIds must have the same length");
            return;
        }

        NAME_RES = nameResIds;
        FONT_RES = fontResIds;
    }
    public void setShowExitConfirmationMessage(boolean show) {
        this.showExitConfirmationMessage = show;
    }
    private int[] customStickerResourceIds;
    private boolean filterIntensityAdjustable = true;
    public void setFilterIntensityAdjustable(boolean adjustable) {
        this.filterIntensityAdjustable = adjustable;
    }
    public void setFilterSettings(FilterSettings settings) {
        this.filterSettings = settings;
    }
    public void setFilterThumbnailStyle(FilterThumbnailStyle style) {
        this.filterThumbnailStyle = style;
    }
    public void setLicenseKey(String key) {
        this.licenseKey = key;
    }
    public PhotoEditorView(Context context) {
        super(context);
        init(context);
    }
    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    /**
     * Shared by both constructors: inflates the customize layout into this view and tints the
     * background.
     */
    private void init(Context context) {
        inflate(context, R.layout.customize, this);
        PhotoEditorInfo.logVersion();

        rootLayout = findViewById(R.id.photo_editor_root);

        // With base and pbase of 1 the resource fraction comes back unscaled, so 50% gives 0.5,
        // which is the alpha passed to applyAlpha.
        float editorAlpha = getResources().getFraction(R.fraction.photo_editor_background_alpha, 1, 1);
        int baseColor = context.getColor(R.color.photo_editor_background_color);
        setBackgroundColor(BitmapUtils.applyAlpha(baseColor, editorAlpha));
    }
    private boolean isReleased = false;
    /**
     * Idempotent through isReleased; runs on detach, done, cancel and failed builds, and once set
     * it makes showToolsView return at once, so the instance never rebuilds.
     */
    private void release() {
        if (isReleased) return;
        isReleased = true;

        if (aspectRatioOptions != null) {
            aspectRatioOptions.clear();
        }
        if (tools != null) {
            tools.clear();
        }
        // The tools view loses its editor listener and leaves its parent before rootLayout is
        // emptied.
        removePhotoEditorToolsView();
        if (rootLayout != null) {
            rootLayout.removeAllViews();
        }
        rootLayout = null;
        image = null;
        filterSettings = null;
        aspectRatioOptions = null;
        customStickerResourceIds = null;
        tools = null;
        photoEditorToolsView = null;
        NAME_RES = null;
        FONT_RES = null;
        licenseKey = null;
        listenerButtons = null;
        BitmapUtils.triggerGc();
    }
    private void removePhotoEditorToolsView() {
        if (photoEditorToolsView == null) return;
        photoEditorToolsView.setOnEditorActionListener(null);
        if (photoEditorToolsView.getParent() instanceof ViewGroup) {
            ((ViewGroup) photoEditorToolsView.getParent()).removeView(photoEditorToolsView);
        }
        photoEditorToolsView = null;
    }
    /**
     * Builds the editor once per instance. Guards run in order: released, already built, missing
     * or recycled image, missing context; the last two report onError when a listener is set and
     * then release the view.
     */
    private void showToolsView() {
        // Check if view has been released
        if (isReleased) return;
        if (photoEditorToolsView != null) return;
        if (image == null || image.isRecycled()) {
            if (listenerButtons != null) {
                listenerButtons.onError("PhotoEditorView: No source image set. Call setImageBitmap() before the view is attached to the window.");
            }
            release();
            return;
        }

        Context context = getContext();
        if (context == null) {
            if (listenerButtons != null) {
                listenerButtons.onError("PhotoEditorView: Context is not available. The view is not attached to a window yet. Ensure the view is attached before initializing the editor.");
            }
            release();
            return;
        }

        // Defaults are written straight into the new layout's fields first; the stored settings
        // are handed over later through its setters, after it joins rootLayout.
        PhotoEditorLayout toolsView = new PhotoEditorLayout(context);
        toolsView.cropEnabled = false;
        toolsView.filterEnabled = true;
        toolsView.adjustEnabled = true;
        toolsView.filterThumbnailStyle = FilterThumbnailStyle.SQUARE_NO_CAPTION_NO_GAP;
        toolsView.tools = new ArrayList<>(Arrays.asList(Tool.values()));
        toolsView.drawEnabled = false;
        toolsView.stickerEnabled = false;
        toolsView.textEnabled = false;
        toolsView.flipEnabled = false;
        // The lookups below use ids from activity_main, so this inflate must come before them.
        inflate(context, R.layout.activity_main, toolsView);
        // BitmapUtils keeps a static application context, which outlives this view.
        BitmapUtils.appContext = context.getApplicationContext();
        toolsView.toolContainer = toolsView.findViewById(R.id.top_layout);
        toolsView.overlayContainer = toolsView.findViewById(R.id.frame_layout);
        toolsView.zoomImageView = new ZoomImageView(context, 0);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        toolsView.overlayContainer.addView(toolsView.zoomImageView, imageParams);
        toolsView.thumbnailStrip = toolsView.findViewById(R.id.tools_container);
        toolsView.scrollView = toolsView.findViewById(R.id.tools_scroll);
        int toolsBgColor = context.getColor(R.color.photo_editor_tools_background_color);
        toolsView.setBackgroundColor(toolsBgColor);
        toolsView.secondaryButton = toolsView.findViewById(R.id.cancel_button);
        toolsView.primaryButton = toolsView.findViewById(R.id.done_button);
        int buttonTextColor = context.getColor(R.color.photo_editor_button_text_color);
        int doneButtonColor = context.getColor(R.color.photo_editor_done_button_color);
        toolsView.secondaryButton.setTextColor(buttonTextColor);
        toolsView.primaryButton.setTextColor(doneButtonColor);
        // The kind picks the action: 1 (any kind but 0) is used for the cancel button, 0 for the
        // done button.
        toolsView.secondaryButton.setOnClickListener(new ClickStateListener(toolsView, 1));
        toolsView.primaryButton.setOnClickListener(new ClickStateListener(toolsView, 0));

        photoEditorToolsView = toolsView;
        RelativeLayout.LayoutParams toolsLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        toolsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        photoEditorToolsView.setLayoutParams(toolsLayoutParams);
        int savedToolsBgColor = context.getColor(R.color.photo_editor_tools_background_color);
        photoEditorToolsView.setBackgroundColor(savedToolsBgColor);
        rootLayout.addView(photoEditorToolsView);
        photoEditorToolsView.setImageBitmap(image);
        image = null; // Transfer ownership to PhotoEditorLayout
        // Settings go over in this order; any never set (license key, filter settings, crop
        // options, stickers) pass as null.
        photoEditorToolsView.setShowExitConfirmationMessage(showExitConfirmationMessage);
        photoEditorToolsView.setLicenseKey(licenseKey);
        photoEditorToolsView.setFilterSettings(filterSettings);
        photoEditorToolsView.setFilterIntensityAdjustable(filterIntensityAdjustable);
        photoEditorToolsView.setFilterThumbnailStyle(filterThumbnailStyle);
        photoEditorToolsView.setCropAspectRatioOptions(aspectRatioOptions);
        photoEditorToolsView.setTools(tools);
        photoEditorToolsView.setStickerResourceIds(customStickerResourceIds);
        // Font name ids become presetIds and font resource ids become colorIds, passed as the
        // caller's arrays and null when setAvailableFonts never succeeded.
        int[] nameRes = NAME_RES;
        int[] fontRes = FONT_RES;
        photoEditorToolsView.presetIds = nameRes;
        photoEditorToolsView.colorIds = fontRes;

        // Both callbacks end in releaseView; cancel always notifies, while done notifies only for
        // a non-null result and never passes the original bitmap on.
        photoEditorToolsView.setOnEditorActionListener(new EditCallback() {
            @Override
            public void onCancel() {
                OnEditorActionListener listener = getEditorListener(PhotoEditorView.this);
                if (listener != null) {
                    listener.onCancel();
                }
                releaseView(PhotoEditorView.this);
            }
            @Override
            public void onDone(Bitmap result, Bitmap original) {
                if (result != null) {
                    OnEditorActionListener listener = getEditorListener(PhotoEditorView.this);
                    if (listener != null) {
                        listener.onDone(result);
                    }
                }
                releaseView(PhotoEditorView.this);
            }
        });
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the first attach builds; later ones find the view built or, after release, return
        // early inside showToolsView.
        if (photoEditorToolsView == null) {
            showToolsView();
        }
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching ends this instance: the editor is torn down and a later reattach builds
        // nothing.
        release();
    }
    /**
     * Editor tools; the default tools list holds all fifteen in this order.
     */
    public enum Tool {
        FILTER,
        BRIGHTNESS,
        CONTRAST,
        VIGNETTE,
        FLIP,
        CROP,
        ROTATE,
        SATURATION,
        COLORS,
        SHARPEN,
        WARMTH,
        TONE_CURVE,
        DRAW,
        STICKER,
        TEXT
    }
}
