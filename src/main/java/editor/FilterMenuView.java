/*
 * Shows an editing screen that offers colour-lookup filters as a horizontal strip of thumbnails
 * over a large preview, with OK and Cancel buttons and an optional intensity slider. loadFilters
 * builds one entry per LUT raw resource and one item view per entry, then queues a background task
 * per entry on a single-thread executor. onThumbnailReady fills in each thumbnail, and when the
 * shared counter reaches the entry count it restores the saved selection and reveals the strip.
 * selectFilter saves the chosen index, restores that filter's saved intensity and queues a render
 * of baseBitmap, and blendPreview draws overlayBitmap over baseBitmap at the slider's opacity.
 * release tears everything down once, and every entry point checks destroyed or a nulled view
 * before it touches state.
 */
package editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.allario.photoeditor.api.FilterSetting;
import com.allario.photoeditor.api.FilterSettings;
import com.allario.photoeditor.api.PhotoEditorView;

import de.seltelin.imagesize.R;

import lut.Lut3D;
import lut.LutLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The view holds its own child views, bitmaps and executor, and release drops all of them, so the
 * instance is single-use once destroyed is set.
 */
public final class FilterMenuView extends BaseEditorView {
    /**
     * Edge length in pixels of each square thumbnail, computed in loadFilters from
     * filterMenuHeight minus padding and, when captions are shown, the caption height.
     */
    public int thumbSize;
    /**
     * Bound to blendedBitmap; blendPreview replaces it whenever blendedBitmap is reallocated, so
     * it never draws into a stale bitmap.
     */
    public Canvas canvas;
    public EditCallback editorActionListener;
    /**
     * Full-size source handed in by setBitmaps; it is kept alongside the preview bitmap that goes
     * to the background PreviewResult thread.
     */
    public Bitmap sourceBitmap;
    /**
     * Unfiltered image that selectFilter passes to the render task and that blendPreview uses as
     * the bottom layer.
     */
    public Bitmap baseBitmap;
    public Drawable previewDrawable;
    /**
     * Filtered image that blendPreview draws over baseBitmap; it is used only when its width and
     * height match baseBitmap's.
     */
    public Bitmap overlayBitmap;
    /**
     * Reused composite target; blendPreview keeps it while its size matches baseBitmap and
     * otherwise allocates a new ARGB_8888 bitmap.
     */
    public Bitmap blendedBitmap;
    /**
     * Must be non-null and not recycled before showLoading or onAttachedToWindow post their layout
     * work.
     */
    public Bitmap placeholderBitmap;
    /**
     * Raw list of OptionItem entries, one per LUT resource, in the order loadFilters adds them;
     * thumbnail, caption and preference indexes all refer to this order.
     */
    public ArrayList filterEntries;
    /**
     * Anti-aliasing and bitmap filtering smooth the overlay when it is drawn; its alpha is
     * overwritten on every blend.
     */
    public final Paint blendPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Incremented on each render request in selectFilter, so every RenderTask gets a distinct,
     * increasing id from this shared counter.
     */
    public final AtomicInteger renderCounter = new AtomicInteger(0);
    /**
     * When false, selectFilter hides the slider and ignores saved intensities, so every filter
     * runs at 100.
     */
    public boolean showIntensity;
    public PhotoEditorView.FilterThumbnailStyle thumbnailStyle;
    /**
     * Height shared by the please-wait container, the button row and the scroll view, so swapping
     * between loading and loaded states keeps the layout still.
     */
    public int filterMenuHeight;
    /**
     * Index into filterEntries of the current filter; selectFilter sets it and also uses it to
     * choose which thumbnail gets the selected styling.
     */
    public int selectedIndex;
    /**
     * Maps a filter index to its BorderView; with captionViews it lets selectFilter restyle every
     * item without walking the view tree.
     */
    public SparseArray thumbnailViews;
    public SparseArray captionViews;
    /**
     * A single thread runs thumbnail and render tasks one at a time in the order they are queued;
     * release shuts it down, after which nothing new is queued.
     */
    public ExecutorService executor;
    /**
     * Spacing in pixels at the end edge of the scroll view, set to 3dp in loadFilters.
     */
    public int scrollPadding;
    /**
     * Set once by release; onThumbnailReady, showLoading and loadFilters return early when it is
     * true, so late callbacks do nothing.
     */
    public boolean destroyed;
    /**
     * One-shot flag that keeps showLoading from posting its layout runnable more than once;
     * nothing in this class clears it.
     */
    public boolean placeholderShown;
    public RelativeLayout previewContainer;
    public ZoomImageView previewImage;
    public ImageView originalButton;
    public TextView titleView;
    public RelativeLayout desktopContainer;
    public ProgressBar progressBar;
    public RelativeLayout dimmingView;
    public RelativeLayout pleaseWaitContainer;
    public ProgressBar loadingSpinner;
    public HorizontalScrollView thumbnailScroll;
    public LinearLayout buttonsContainer;
    public SeekBarChangeListener intensityListener;
    public LinearLayout intensityLayout;
    public SeekBar intensityBar;
    public Button okButton;
    public Button cancelButton;
    public FilterSettings filterSettings;

    /**
     * Fields get defaults first, then the caller's values; filterMenuHeight is computed again
     * after thumbnailStyle is set, because the caption styles need a taller menu.
     */
    public FilterMenuView(Context context, FilterSettings filterSettings, boolean showFilterIntensity, PhotoEditorView.FilterThumbnailStyle thumbnailStyle) {
        super(context);
        showIntensity = true;
        this.thumbnailStyle = PhotoEditorView.FilterThumbnailStyle.SQUARE_WITH_CAPTION_STYLE2;
        filterMenuHeight = getResources().getDimensionPixelSize(R.dimen.photo_editor_filter_menu_height_with_caption);
        selectedIndex = 0;
        thumbnailViews = new SparseArray();
        captionViews = new SparseArray();
        executor = Executors.newSingleThreadExecutor();
        scrollPadding = 0;
        destroyed = false;
        placeholderShown = false;

        // Inflating with this as root attaches the layout's children directly to this view, so the
        // findViewById calls below find them.
        inflate(context, R.layout.view_photo_editor_tool_filter, this);
        previewContainer = findViewById(R.id.photo_editor_filter_tool_image_container);
        // The zoomable preview is built in code and stretched to fill the container from the
        // layout.
        previewImage = new ZoomImageView(context, 0);
        previewContainer.addView(previewImage, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        ));

        originalButton = findViewById(R.id.photo_editor_filter_tool_show_original_image_button);
        // Hidden until onThumbnailReady has loaded every thumbnail and reveals it.
        originalButton.setVisibility(View.GONE);
        originalButton.setOnTouchListener(new TouchPressListener(this, 3));

        setBackgroundColor(context.getColor(R.color.photo_editor_background_primary));
        titleView = findViewById(R.id.photo_editor_filter_tool_title);
        desktopContainer = findViewById(R.id.photo_editor_filter_tool_desktop_container);
        progressBar = findViewById(R.id.photo_editor_filter_tool_progress_bar);
        dimmingView = findViewById(R.id.photo_editor_filter_tool_dimming_view);
        pleaseWaitContainer = findViewById(R.id.photo_editor_filter_tool_please_wait_container);
        loadingSpinner = findViewById(R.id.photo_editor_filter_tool_loading_spinner);
        thumbnailScroll = findViewById(R.id.photo_editor_filter_tool_horizontal_scroll_view);
        buttonsContainer = findViewById(R.id.photo_editor_filter_tool_buttons_container);
        // A single listener instance is kept so setFilterIntensity can detach and reattach it
        // around changes made in code.
        intensityListener = new SeekBarChangeListener(this, 2);
        intensityLayout = findViewById(R.id.photo_editor_filter_tool_intensity_linear_layout);
        intensityLayout.setVisibility(View.GONE);
        intensityBar = findViewById(R.id.photo_editor_filter_tool_intensity_bar);
        // The slider runs from 0 to 100 and starts at 100, which applyLut and blendPreview map to
        // full strength.
        intensityBar.setMax(100);
        intensityBar.setProgress(100);
        intensityBar.setOnSeekBarChangeListener(intensityListener);
        intensityBar.setProgressTintList(ColorStateList.valueOf(context.getColor(R.color.photo_editor_seekbar_color)));
        intensityBar.setThumbTintList(ColorStateList.valueOf(context.getColor(R.color.photo_editor_seekbar_color)));

        okButton = findViewById(R.id.photo_editor_filter_tool_ok_button);
        cancelButton = findViewById(R.id.photo_editor_filter_tool_cancel_button);
        okButton.setTextColor(context.getColor(R.color.photo_editor_button_ok_color));
        cancelButton.setTextColor(context.getColor(R.color.photo_editor_button_cancel_color));

        // Both buttons stay disabled until onThumbnailReady has received the last thumbnail, so
        // nothing can be confirmed or cancelled halfway through loading.
        cancelButton.setEnabled(false);
        okButton.setEnabled(false);
        okButton.setOnClickListener(new FilterClickListener(this, 0));
        cancelButton.setOnClickListener(new FilterClickListener(this, 1));

        this.filterSettings = filterSettings;
        showIntensity = showFilterIntensity;
        this.thumbnailStyle = thumbnailStyle;
        // For example, a captioned style such as SQUARE_WITH_CAPTION_STYLE2 uses the with-caption
        // dimension, and ROUNDED_NO_CAPTION_GAP uses the shorter without-caption one.
        if (hasCaption()) {
            filterMenuHeight = getResources().getDimensionPixelSize(R.dimen.photo_editor_filter_menu_height_with_caption);
        } else {
            filterMenuHeight = getResources().getDimensionPixelSize(R.dimen.photo_editor_filter_menu_height_without_caption);
        }

        // The three containers below all get the same height so the loading panel and the strip
        // take up the same space.
        ViewGroup.LayoutParams pleaseWaitLayoutParams = pleaseWaitContainer.getLayoutParams();
        pleaseWaitLayoutParams.height = filterMenuHeight;
        pleaseWaitContainer.setLayoutParams(pleaseWaitLayoutParams);

        ViewGroup.LayoutParams buttonsLayoutParams = buttonsContainer.getLayoutParams();
        buttonsLayoutParams.height = filterMenuHeight;
        buttonsContainer.setLayoutParams(buttonsLayoutParams);

        ViewGroup.LayoutParams scrollLayoutParams = thumbnailScroll.getLayoutParams();
        scrollLayoutParams.height = filterMenuHeight;
        thumbnailScroll.setLayoutParams(scrollLayoutParams);
    }

    /**
     * Width in pixels of the selection border, read from resources on each call.
     */
    private int getStrokeSize() {
        return getResources().getDimensionPixelSize(R.dimen.photo_editor_filter_selection_stroke_width);
    }

    /**
     * The listener is removed while the progress is set, so a value restored in code does not
     * reach intensityListener as if the user had moved the slider.
     */
    private void setFilterIntensity(int filterIntensity) {
        intensityBar.setOnSeekBarChangeListener(null);
        intensityBar.setProgress(filterIntensity);
        intensityBar.setOnSeekBarChangeListener(intensityListener);
    }

    @Override
    public final void setBitmaps(Bitmap source, Bitmap preview) {
        ZoomImageView previewImage = this.previewImage;
        if (previewImage == null) {
            return;
        }
        sourceBitmap = source;
        previewImage.setImageBitmap(preview);
        new Thread(new PreviewResult(1, preview, source, this)).start();
    }

    @Override
    public final boolean handleBack() {
        if (cancelButton != null && cancelButton.getVisibility() == View.VISIBLE && editorActionListener != null) {
            if (editorActionListener != null) {
                editorActionListener.onCancel();
            }
            release();
            return true;
        }
        return false;
    }

    /**
     * Returns null for a missing or recycled bitmap and returns the input unchanged when item is
     * null, the LUT cannot be read, or LutProcessor returns null; otherwise it returns the
     * filtered bitmap.
     */
    public final Bitmap applyLut(OptionItem item, Bitmap bitmap, float intensity) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        if (item != null) {
            float strength;
            Lut3D lut;
            try {
                // Intensity 0..100 maps to a filter strength of 0.2..1.0
                strength = intensity / 100.0F * 0.8F + 0.2F;
                // item.type is used as the raw resource id of the LUT; try-with-resources closes
                // the stream even when parsing throws.
                try (InputStream stream = getResources().openRawResource(item.type)) {
                    lut = LutProcessor.readLut(stream);
                }
            } catch (IOException e) {
                return bitmap;
            }
            Bitmap filtered = LutProcessor.applyLut(bitmap, lut, strength);
            if (filtered != null) {
                return filtered;
            }
        }
        return bitmap;
    }

    /**
     * thumbnails and captions are the lists loadFilters builds, with index pointing into both;
     * counter is the AtomicInteger shared by every task of that load, and count is the number of
     * entries.
     */
    public final void onThumbnailReady(ArrayList thumbnails, int index, ArrayList captions, Bitmap bitmap, String title,
            AtomicInteger counter, int count, boolean isRtl) {
        // After release the views and lists have been cleared, so a late result is dropped.
        if (destroyed) {
            return;
        }
        BorderView thumbnail = (BorderView) thumbnails.get(index);
        TextView caption = (TextView) captions.get(index);
        if (thumbnail != null && bitmap != null && !bitmap.isRecycled()) {
            // Inset is stroke width plus the gap width for gap styles; for example, stroke 3 and
            // gap 2 give 5, up from the inset of 3 that loadFilters set when it built the item.
            int padding = getStrokeSize() + (hasGap()
                    ? Math.max(0, getResources().getDimensionPixelSize(R.dimen.photo_editor_filter_selection_gap_width))
                    : 0);
            // Style 2 is skipped because it draws no border, and the padding is changed only when
            // one of the four sides differs from the target.
            if (thumbnailStyle != PhotoEditorView.FilterThumbnailStyle.SQUARE_WITH_CAPTION_STYLE2
                    && (thumbnail.getPaddingLeft() != padding || thumbnail.getPaddingTop() != padding
                    || thumbnail.getPaddingRight() != padding || thumbnail.getPaddingBottom() != padding)) {
                thumbnail.setPaddingRelative(padding, padding, padding, padding);
            }
            thumbnail.setImageBitmap(bitmap);
        }
        caption.setText(title);
        // Once every thumbnail is loaded, restore the last selection and reveal the menu
        if (counter.incrementAndGet() == count) {
            int selected = BitmapUtils.appContext.getSharedPreferences("PhotoEditorPreferences", Context.MODE_PRIVATE)
                    .getInt("last_filter_index", 0);
            // Guards against a saved index from an earlier, longer list; anything outside
            // 0..count-1 falls back to 0.
            if (selected < 0 || selected >= count) {
                selected = 0;
            }
            OptionItem item = (OptionItem) filterEntries.get(selected);
            // A saved filter that settings have hidden is replaced by the first entry that is
            // enabled or null; if every entry is hidden, firstVisible stays 0.
            if (item != null && !item.enabled) {
                int firstVisible = 0;
                for (int i = 0; i < count; i++) {
                    OptionItem candidate = (OptionItem) filterEntries.get(i);
                    if (candidate == null || candidate.enabled) {
                        firstVisible = i;
                        break;
                    }
                }
                selected = firstVisible;
            }
            View firstChild = thumbnailScroll.getChildAt(0);
            if (firstChild != null) {
                // For example, a 1200px-wide row in a 400px scroll view gives maxScroll 800; LTR
                // scrolls to 0 and RTL to 800, so the first item is on screen in both cases.
                int maxScroll = Math.max(0, firstChild.getWidth() - thumbnailScroll.getWidth());
                thumbnailScroll.scrollTo(!isRtl ? 0 : maxScroll, 0);
            }
            // Selection is applied before the strip is shown, so the saved intensity and selected
            // styling are in place when it appears.
            selectFilter(selected);
            if (thumbnailScroll != null && buttonsContainer != null && !destroyed) {
                thumbnailScroll.post(new DispatchTask(selected, 1, this));
            }
            // Swaps the loading panel for the finished strip and turns on the show-original button
            // and both action buttons.
            thumbnailScroll.setVisibility(View.VISIBLE);
            buttonsContainer.setVisibility(View.VISIBLE);
            pleaseWaitContainer.setVisibility(View.GONE);
            loadingSpinner.setVisibility(View.GONE);
            originalButton.setVisibility(View.VISIBLE);
            cancelButton.setEnabled(true);
            okButton.setEnabled(true);
            buttonsContainer.postOnAnimation(new LayoutRunnable(this, 0));
        }
    }

    /**
     * Dims the work area with the processing colour at the configured alpha; only when hideButtons
     * is true and the device is below API level 29 or reports under 3 GB of memory does it also
     * swap the title and buttons for the progress bar.
     */
    public final void showProcessing(boolean hideButtons) {
        if (desktopContainer != null) {
            View dimmingView = this.dimmingView;
            float fraction = getResources().getFraction(R.fraction.photo_editor_overlay_alpha_tool_processing, 1, 1);
            dimmingView.setBackgroundColor(BitmapUtils.applyAlpha(
                    this.context.getColor(R.color.photo_editor_overlay_alpha_tool_processing_color), fraction));
            this.dimmingView.setVisibility(View.VISIBLE);
        }
        if (hideButtons && (Build.VERSION.SDK_INT < 29 || BitmapUtils.getTotalMemoryGb() < 3.0F)) {
            if (okButton != null) {
                okButton.setVisibility(View.INVISIBLE);
            }
            if (cancelButton != null) {
                cancelButton.setVisibility(View.INVISIBLE);
            }
            if (titleView != null) {
                titleView.setVisibility(View.INVISIBLE);
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Composites overlayBitmap over baseBitmap at the slider's opacity and shows the result, or
     * shows baseBitmap alone when no usable overlay exists.
     */
    public final void blendPreview() {
        Bitmap base = baseBitmap;
        if (base == null || base.isRecycled()) {
            return;
        }
        Bitmap overlay = overlayBitmap;
        if (overlay != null && !overlay.isRecycled()) {
            // Intensity 0..100 maps to an overlay opacity of 0.2..1.0
            float strength = intensityBar.getProgress() / 100.0F * 0.8F + 0.2F;
            Bitmap result = baseBitmap;
            Bitmap filtered = overlayBitmap;
            // When sizes differ, the composite is skipped and result stays baseBitmap, so the
            // unfiltered image is shown instead of a misaligned overlay.
            if (result != null && filtered != null && !result.isRecycled() && !filtered.isRecycled()
                    && result.getWidth() == filtered.getWidth() && result.getHeight() == filtered.getHeight()) {
                Bitmap blended = blendedBitmap;
                // The existing composite bitmap is reused only when it is live and the same size
                // as the base, which avoids allocating a full-size bitmap on every slider move.
                if (blended != null && !blended.isRecycled() && blendedBitmap.getWidth() == result.getWidth()
                        && blendedBitmap.getHeight() == result.getHeight()) {
                    if (canvas == null) {
                        canvas = new Canvas(blendedBitmap);
                    }
                } else {
                    blendedBitmap = Bitmap.createBitmap(result.getWidth(), result.getHeight(), Bitmap.Config.ARGB_8888);
                    // Copying the density keeps the composite at the same scale as the base when
                    // the image view sizes it.
                    blendedBitmap.setDensity(result.getDensity());
                    canvas = new Canvas(blendedBitmap);
                }
                // The base is drawn opaque first so the translucent overlay blends over it rather
                // than over the previous frame.
                canvas.drawBitmap(result, 0.0F, 0.0F, null);
                // Clamped to 0..1 before scaling, so the alpha always stays within 0..255.
                int alpha = (int) (Math.max(0.0F, Math.min(1.0F, strength)) * 255.0F);
                Paint paint = blendPaint;
                paint.setAlpha(alpha);
                canvas.drawBitmap(filtered, 0.0F, 0.0F, paint);
                result = blendedBitmap;
            }
            ZoomImageView previewImage = this.previewImage;
            if (result != null) {
                previewImage.setImageBitmap(result);
            } else {
                previewImage.setImageBitmap(baseBitmap);
            }
            // Clearing previewDrawable in both branches means it never refers to an image that is
            // no longer on screen.
            previewDrawable = null;
            return;
        }
        previewImage.setImageBitmap(baseBitmap);
        previewDrawable = null;
    }

    /**
     * index is saved to preferences as given, even when it is out of range; onThumbnailReady
     * resets such a saved value to 0 on the next load.
     */
    public final void selectFilter(int index) {
        selectedIndex = index;
        BitmapUtils.appContext.getSharedPreferences("PhotoEditorPreferences", Context.MODE_PRIVATE).edit()
                .putInt("last_filter_index", index).apply();
        // Defaults to 100 whenever intensity is hidden or no value has been saved under a key such
        // as filter_3_intensity.
        int intensity = 100;
        if (showIntensity) {
            SharedPreferences preferences = BitmapUtils.appContext.getSharedPreferences("PhotoEditorPreferences", Context.MODE_PRIVATE);
            if (preferences.contains("filter_" + index + "_intensity")) {
                intensity = preferences.getInt("filter_" + index + "_intensity", 100);
            }
            intensityLayout.setVisibility(View.VISIBLE);
        } else {
            intensityLayout.setVisibility(View.GONE);
        }
        setFilterIntensity(intensity);
        // A render is queued only when the base is usable, the index is in range and the executor
        // is still running; otherwise only the selection styling changes.
        Bitmap base = baseBitmap;
        if (base != null && !base.isRecycled()) {
            ArrayList entries = filterEntries;
            if (entries != null) {
                int current = selectedIndex;
                if (current >= 0 && current < entries.size()) {
                    // The id is taken before the task is built, so the task carries the value
                    // renderCounter held right after this request.
                    int renderId = renderCounter.incrementAndGet();
                    OptionItem item = (OptionItem) filterEntries.get(selectedIndex);
                    Bitmap source = baseBitmap;
                    ExecutorService service = executor;
                    if (service != null && !service.isShutdown()) {
                        service.execute(new RenderTask(this, service, item, source, renderId));
                    }
                }
            }
        }
        if (captionViews == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Walks every captioned index so the old selection loses its highlight while the new one
        // gains it; indexes missing either view are skipped.
        for (int i = 0; i < captionViews.size(); i++) {
            TextView caption = (TextView) captionViews.get(i);
            BorderView thumbnail = (BorderView) thumbnailViews.get(i);
            if (caption == null || thumbnail == null) {
                continue;
            }
            // Every thumbnail gets the secondary background as its gap colour, so a gap reads as a
            // cut between border and image.
            thumbnail.setGapColor(ColorStateList.valueOf(context.getColor(R.color.photo_editor_background_secondary)));
            boolean isStyle2 = thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.SQUARE_WITH_CAPTION_STYLE2;
            if (i == selectedIndex) {
                if (hasCaption()) {
                    // Style 2 marks the selection with a coloured caption background and a plain
                    // border, while the other captioned styles use a coloured border and a
                    // transparent caption.
                    if (isStyle2) {
                        caption.setTextColor(context.getColor(R.color.photo_editor_filter_thumbnail_style2_selected_text_color));
                        caption.setBackgroundColor(context.getColor(R.color.photo_editor_filter_thumbnail_style2_selected_text_background_color));
                        thumbnail.setBorderColor(ColorStateList.valueOf(context.getColor(R.color.photo_editor_background_secondary)));
                    } else {
                        caption.setTextColor(context.getColor(R.color.photo_editor_filter_thumbnail_selected_text_color));
                        caption.setBackgroundColor(Color.TRANSPARENT);
                        thumbnail.setBorderColor(ColorStateList.valueOf(context.getColor(R.color.photo_editor_filter_thumbnail_selected_border_color)));
                    }
                } else {
                    // Without captions only the border colour shows the selection.
                    thumbnail.setBorderColor(ColorStateList.valueOf(context.getColor(R.color.photo_editor_filter_thumbnail_selected_border_color)));
                }
            } else if (hasCaption()) {
                if (isStyle2) {
                    caption.setTextColor(context.getColor(R.color.photo_editor_filter_thumbnail_style2_unselected_text_color));
                    caption.setBackgroundColor(context.getColor(R.color.photo_editor_filter_thumbnail_style2_unselected_text_background_color));
                    thumbnail.setBorderColor(ColorStateList.valueOf(context.getColor(R.color.photo_editor_background_secondary)));
                } else {
                    caption.setTextColor(context.getColor(R.color.photo_editor_filter_thumbnail_unselected_text_color));
                    caption.setBackgroundColor(Color.TRANSPARENT);
                    thumbnail.setBorderColor(ColorStateList.valueOf(context.getColor(R.color.photo_editor_background_secondary)));
                }
            } else {
                thumbnail.setBorderColor(ColorStateList.valueOf(context.getColor(R.color.photo_editor_background_secondary)));
            }
        }
    }

    /**
     * True for the seven captioned styles; it chooses between the two menu heights and decides
     * whether captions show.
     */
    public final boolean hasCaption() {
        return thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.ROUNDED_WITH_CAPTION_NO_GAP
               || thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.ROUNDED_WITH_CAPTION_GAP
               || thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.SQUARE_WITH_CAPTION_STYLE1_NO_GAP
               || thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.SQUARE_WITH_CAPTION_STYLE1_GAP
               || thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.SQUARE_WITH_CAPTION_STYLE2
               || thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.CIRCLE_WITH_CAPTION_NO_GAP
               || thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.CIRCLE_WITH_CAPTION_GAP;
    }

    /**
     * True for the six styles whose name ends in GAP, which add a gap between border and image.
     */
    public final boolean hasGap() {
        return thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.ROUNDED_NO_CAPTION_GAP
               || thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.SQUARE_NO_CAPTION_GAP
               || thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.ROUNDED_WITH_CAPTION_GAP
               || thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.SQUARE_WITH_CAPTION_STYLE1_GAP
               || thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.CIRCLE_NO_CAPTION_GAP
               || thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.CIRCLE_WITH_CAPTION_GAP;
    }

    @Override
    public void setOnEditorActionListener(EditCallback editorActionListener) {
        this.editorActionListener = editorActionListener;
    }

    /**
     * Shows the loading panel at most once per view, and only while attached, not destroyed, with
     * every view needed still present and a live placeholder bitmap.
     */
    public final void showLoading() {
        if (!isAttachedToWindow() || destroyed || buttonsContainer == null || thumbnailScroll == null || pleaseWaitContainer == null || loadingSpinner == null) {
            return;
        }
        Bitmap placeholder = placeholderBitmap;
        if (placeholder == null || placeholder.isRecycled()) {
            return;
        }
        if (placeholderShown) {
            return;
        }
        placeholderShown = true;
        pleaseWaitContainer.setVisibility(View.VISIBLE);
        loadingSpinner.setVisibility(View.VISIBLE);
        thumbnailScroll.setVisibility(View.INVISIBLE);
        post(new LayoutRunnable(this, 4));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup container = buttonsContainer;
        if (container != null && container.getChildCount() == 0) {
            Bitmap placeholder = placeholderBitmap;
            if (placeholder != null && !placeholder.isRecycled()) {
                post(new LayoutRunnable(this, 1));
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Detaching always releases, so this view cannot be reattached and reused afterwards.
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            setBitmaps(bitmap, null);
        }
    }

    /**
     * Builds the thirty entries on the first call only, then builds the item views and queues one
     * thumbnail task per entry on the executor.
     */
    public final void loadFilters() {
        if (destroyed) {
            return;
        }
        if (filterEntries == null) {
            if (filterEntries != null) {
                filterEntries.clear();
                filterEntries = null;
            }

            filterEntries = new ArrayList<>();

            // Order matters: the nth resource becomes entry n, which the settings below, the saved
            // index and the per-filter intensity keys all refer to.
            LutLoader.addFilter(R.raw.photo_editor_lut_1, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_2, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_3, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_4, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_5, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_6, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_7, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_8, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_9, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_10, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_11, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_12, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_13, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_14, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_15, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_16, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_17, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_18, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_19, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_20, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_21, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_22, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_23, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_24, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_25, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_26, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_27, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_28, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_29, filterEntries);
            LutLoader.addFilter(R.raw.photo_editor_lut_30, filterEntries);
            FilterSettings settings = filterSettings;
            if (settings != null) {
                List<FilterSetting> settingEntries = settings.getEntries();
                // Titles and visibility are matched by position, so they are applied only when the
                // settings list has exactly as many entries as there are filters; otherwise the
                // entries keep their LutLoader defaults.
                if (settingEntries != null && filterEntries.size() == settingEntries.size()) {
                    for (int i = 0; i < settingEntries.size(); i++) {
                        FilterSetting setting = settingEntries.get(i);
                        if (setting != null) {
                            OptionItem option = (OptionItem) filterEntries.get(i);
                            if (option != null) {
                                option.label = setting.getTitle();
                                option.enabled = setting.isVisible();
                            }
                        }
                    }
                }
            }
        }

        // Clipping is turned off so the selection border and negative caption margin can draw past
        // their parents' padding.
        buttonsContainer.setClipToPadding(false);
        buttonsContainer.setClipChildren(false);
        thumbnailScroll.setClipToPadding(false);
        thumbnailScroll.setClipChildren(false);
        Context context = getContext();
        if (context == null)
            return;
        Resources resources = context.getResources();

        boolean hasCaption = hasCaption();
        boolean isRounded = thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.ROUNDED_NO_CAPTION_NO_GAP
                || thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.ROUNDED_NO_CAPTION_GAP
                || thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.ROUNDED_WITH_CAPTION_NO_GAP
                || thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.ROUNDED_WITH_CAPTION_GAP
                || thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.CIRCLE_NO_CAPTION_NO_GAP
                || thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.CIRCLE_NO_CAPTION_GAP
                || thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.CIRCLE_WITH_CAPTION_NO_GAP
                || thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.CIRCLE_WITH_CAPTION_GAP;
        // Old items are removed and the row is hidden while it is rebuilt; onThumbnailReady shows
        // it again once every thumbnail has arrived.
        buttonsContainer.removeAllViews();
        buttonsContainer.setVisibility(View.INVISIBLE);

        int filterCount = filterEntries.size();
        // With no entries there is nothing to wait for, so the loading panel is swapped for the
        // empty strip at once.
        if (filterCount == 0) {
            pleaseWaitContainer.setVisibility(View.GONE);
            loadingSpinner.setVisibility(View.GONE);
            thumbnailScroll.setVisibility(View.VISIBLE);
            buttonsContainer.setVisibility(View.VISIBLE);
            return;
        }

        AtomicInteger counter = new AtomicInteger(0);
        ArrayList<BorderView> thumbnails = new ArrayList<>(filterCount);
        ArrayList<TextView> captions = new ArrayList<>(filterCount);
        int pad = resources.getDimensionPixelSize(
                hasCaption ? R.dimen.photo_editor_filter_thumbnail_padding_with_caption
                        : R.dimen.photo_editor_filter_thumbnail_padding_without_caption);
        int captionHeight = resources.getDimensionPixelSize(R.dimen.photo_editor_filter_thumbnail_caption_height);
        int stroke = getStrokeSize();

        if (hasCaption) {
            // Only style 2 keeps bottom padding; the other captioned styles let the caption run
            // down to the edge.
            int botPad = thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.SQUARE_WITH_CAPTION_STYLE2 ? pad : 0;
            buttonsContainer.setPadding(pad, pad, pad, botPad);
            // For example, a 100px menu with a 20px caption and 8px padding gives 72px thumbnails,
            // and a 100px menu without captions and 8px padding gives 84px.
            thumbSize = filterMenuHeight - captionHeight - pad;
        } else {
            thumbSize = filterMenuHeight - pad * 2;
            buttonsContainer.setPadding(pad, pad, pad, pad);
        }

        scrollPadding = BitmapUtils.dpToPx(this.context, 3.0F);
        boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        // The 3dp padding goes on the trailing edge: left in RTL, right in LTR.
        if (isRtl) {
            thumbnailScroll.setPadding(scrollPadding, 0, 0, 0);
        } else {
            thumbnailScroll.setPadding(0, 0, scrollPadding, 0);
        }

        thumbnailScroll.setHorizontalFadingEdgeEnabled(false);
        thumbnailScroll.setFadingEdgeLength(0);
        thumbnailScroll.setOverScrollMode(View.OVER_SCROLL_NEVER);

        boolean hasVisibleItem = false;
        for (int i = 0; i < filterCount; i++) {
            OptionItem filterOption = (OptionItem) filterEntries.get(i);
            // A null entry counts as enabled, matching the fallback rule in onThumbnailReady.
            boolean isEnabled = (filterOption == null) || filterOption.enabled;
            // The first visible item gets no leading spacing
            boolean isFirstVisibleItem = !hasVisibleItem && isEnabled;
            if (isFirstVisibleItem) {
                hasVisibleItem = true;
            }

            LinearLayout itemContainer = new LinearLayout(context);
            itemContainer.setOrientation(LinearLayout.VERTICAL);
            itemContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // Spacing is padding minus stroke, so the borders do not widen the visible gap; for
            // example, pad 8 and stroke 3 give 5, style 2 uses the full 8, and pad 2 with stroke 3
            // clamps to 0.
            int itemSpacing = pad - stroke;
            if (thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.SQUARE_WITH_CAPTION_STYLE2) {
                itemSpacing = pad;
            }
            if (itemSpacing < 0) {
                itemSpacing = 0;
            }
            boolean isRtlItem = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
            // The first visible item has no leading space; the others get spacing on their leading
            // side, right in RTL and left in LTR.
            if (isFirstVisibleItem) {
                itemContainer.setPadding(0, 0, 0, 0);
            } else if (isRtlItem) {
                itemContainer.setPadding(0, 0, itemSpacing, 0);
            } else {
                itemContainer.setPadding(itemSpacing, 0, 0, 0);
            }
            itemContainer.setLayoutParams(itemParams);

            int size = thumbSize;
            BorderView thumbnail = new BorderView(context);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbnail.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            thumbnail.setBackgroundColor(Color.TRANSPARENT);

            int contentPadding;
            // Style 2 has no border or gap, so the image fills the whole thumbnail.
            if (hasCaption && thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.SQUARE_WITH_CAPTION_STYLE2) {
                contentPadding = 0;
                thumbnail.borderWidth = Math.max(0, 0);
                thumbnail.gapWidth = Math.max(0, 0);
                thumbnail.invalidate();
            } else {
                int gapPx = hasGap()
                        ? Math.max(0, getResources().getDimensionPixelSize(R.dimen.photo_editor_filter_selection_gap_width))
                        : 0;
                thumbnail.borderWidth = Math.max(0, stroke);
                thumbnail.gapWidth = Math.max(0, gapPx);
                thumbnail.invalidate();
                // Until the thumbnail arrives the inset covers only the stroke; onThumbnailReady
                // widens it to include the gap.
                contentPadding = stroke;
            }

            thumbnail.setPaddingRelative(contentPadding, contentPadding, contentPadding, contentPadding);

            // Circle styles clip to a circle, the other rounded styles use the corner-radius
            // dimension, and square styles use no rounding.
            if (isRounded) {
                boolean isCircle =
                        thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.CIRCLE_NO_CAPTION_NO_GAP
                                || thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.CIRCLE_NO_CAPTION_GAP
                                || thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.CIRCLE_WITH_CAPTION_NO_GAP
                                || thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.CIRCLE_WITH_CAPTION_GAP;
                if (isCircle) {
                    thumbnail.setCircle(true);
                } else {
                    thumbnail.setCircle(false);
                    thumbnail.setCornerRadius(resources.getDimensionPixelSize(R.dimen.photo_editor_filter_thumbnail_corner_radius));
                }
            } else {
                thumbnail.setCircle(false);
                thumbnail.setCornerRadius(0.0f);
            }

            FrameLayout captionContainer = new FrameLayout(context);
            LinearLayout.LayoutParams captionParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            captionContainer.setBackgroundColor(Color.TRANSPARENT);
            if (thumbnailStyle != PhotoEditorView.FilterThumbnailStyle.SQUARE_WITH_CAPTION_STYLE2) {
                // The negative margin pulls the caption up over the border; for example, stroke 6
                // gives round(3.6) = 4 with a gap and round(3.0) = 3 without.
                int topMargin = hasGap() ? Math.round(stroke * 0.6f) : Math.round(stroke * 0.5f);
                captionParams.topMargin = -topMargin;
            }
            captionContainer.setLayoutParams(captionParams);

            TextView captionText = new TextView(context);
            int captionTextSize = resources.getDimensionPixelSize(R.dimen.photo_editor_filter_thumbnail_caption_text_size);
            captionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, captionTextSize);
            captionText.setBackgroundColor(Color.TRANSPARENT);
            captionText.setTextColor(context.getColor(R.color.photo_editor_text_color));
            captionText.setGravity(Gravity.CENTER);
            captionText.setIncludeFontPadding(false);
            captionText.setMaxLines(1);
            captionText.setEllipsize(TextUtils.TruncateAt.END);
            FrameLayout.LayoutParams captionTextParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            captionTextParams.gravity = Gravity.CENTER;
            captionText.setLayoutParams(captionTextParams);
            // The height is fixed so every caption row has the same height, and single-line
            // ellipsizing keeps long titles from wrapping.
            captionText.setHeight(captionHeight);

            captionContainer.addView(captionText);
            // Captions are still built for styles without them but set to GONE, so the thumbnails
            // and captions lists always have the same length.
            captionContainer.setVisibility(hasCaption ? View.VISIBLE : View.GONE);

            itemContainer.addView(thumbnail);
            itemContainer.addView(captionContainer);
            // The click listener receives the item index i, which matches the entry's position in
            // filterEntries.
            ToolClickListener onFilterClick = new ToolClickListener(this, i, 1);
            itemContainer.setOnClickListener(onFilterClick);

            thumbnails.add(thumbnail);
            captions.add(captionText);
            buttonsContainer.addView(itemContainer);

            // Hidden entries still get a view, only GONE, so view indexes stay aligned with entry
            // indexes.
            if (filterOption != null && !filterOption.enabled) {
                itemContainer.setVisibility(View.GONE);
            }
        }

        // The index-keyed maps are filled so selectFilter can find each item's views by filter
        // index.
        for (int i = 0; i < filterCount; i++) {
            if (thumbnailViews != null) {
                thumbnailViews.put(i, thumbnails.get(i));
            }
            if (captionViews != null) {
                captionViews.put(i, captions.get(i));
            }
        }

        ExecutorService executor = this.executor;
        // With no running executor no thumbnail task can report back, so the strip is shown at
        // once without images.
        if (executor == null || executor.isShutdown()) {
            if (pleaseWaitContainer != null) {
                pleaseWaitContainer.setVisibility(View.GONE);
            }
            if (loadingSpinner != null) {
                loadingSpinner.setVisibility(View.GONE);
            }
            if (thumbnailScroll != null) {
                thumbnailScroll.setVisibility(View.VISIBLE);
            }
            if (buttonsContainer != null) {
                buttonsContainer.setVisibility(View.VISIBLE);
            }
            return;
        }

        // Every task gets the same lists, counter and count, so onThumbnailReady can tell when the
        // last one has arrived.
        for (int i = 0; i < filterCount; i++) {
            OptionItem filterOption = (OptionItem) filterEntries.get(i);
            executor.execute(new BitmapTask(
                    this, executor, filterOption, i, thumbnails, captions, counter,
                    filterCount, isRtl));
        }
    }

    /**
     * Does its work only once; it unhooks listeners, empties images and lists, calls shutdownNow
     * on the executor to stop running tasks and drop queued ones, then nulls every reference,
     * which makes the other methods' null and destroyed checks return early.
     */
    public final void release() {
        if (destroyed) return;
        destroyed = true;
        if (previewImage != null) {
            previewImage.setImageDrawable(null);
        }
        if (previewContainer != null) {
            previewContainer.removeAllViews();
        }
        if (buttonsContainer != null) {
            ArrayList viewsToClean = new ArrayList();
            // Images in the thumbnail row are emptied before the views are removed, so the removed
            // views no longer keep their bitmaps.
            BitmapUtils.collectImageViews(buttonsContainer, viewsToClean);
            for (Object obj : viewsToClean) {
                ImageView iv = (ImageView) obj;
                iv.setImageDrawable(null);
            }
            buttonsContainer.removeAllViews();
            viewsToClean.clear();
        }
        if (thumbnailViews != null) {
            thumbnailViews.clear();
        }
        if (captionViews != null) {
            captionViews.clear();
        }
        if (filterEntries != null) {
            filterEntries.clear();
        }
        if (originalButton != null) {
            originalButton.setOnTouchListener(null);
            originalButton.setImageDrawable(null);
        }
        if (intensityBar != null) {
            intensityBar.setOnSeekBarChangeListener(null);
        }
        if (okButton != null) okButton.setOnClickListener(null);
        if (cancelButton != null) cancelButton.setOnClickListener(null);
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
        titleView = null;
        okButton = null;
        cancelButton = null;
        desktopContainer = null;
        progressBar = null;
        dimmingView = null;
        previewContainer = null;
        previewImage = null;
        originalButton = null;
        pleaseWaitContainer = null;
        loadingSpinner = null;
        thumbnailScroll = null;
        buttonsContainer = null;
        intensityLayout = null;
        intensityBar = null;
        sourceBitmap = null;
        baseBitmap = null;
        previewDrawable = null;
        overlayBitmap = null;
        blendedBitmap = null;
        placeholderBitmap = null;
        filterEntries = null;
        filterSettings = null;
        thumbnailViews = null;
        captionViews = null;
        intensityListener = null;
        executor = null;
        canvas = null;
        editorActionListener = null;
        BitmapUtils.triggerGc();
    }
}
