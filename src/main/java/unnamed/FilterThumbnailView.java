/*
 * Shows a photo preview above a horizontal strip of colour-lookup filter thumbnails, lets the user
 * pick one and set its strength, and tears everything down on back or detach. buildThumbnails
 * fills filterEntries, creates one tile per entry and queues a ThumbnailLoadTask per tile on a
 * single-thread executor. Each finished tile calls onThumbnailRendered, and the call that
 * completes the last tile restores the saved index, selects it, reveals the strip and enables the
 * buttons. selectFilter saves the index, restores that filter's intensity and queues a
 * FilterRenderTask. updatePreview draws overlayBitmap over sourceBitmap with an alpha taken from
 * the seek bar. release shuts the executor down and nulls the views and bitmaps.
 */
package unnamed;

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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class FilterThumbnailView extends BaseEditView {

    /**
     * Raw list of FilterEntry in the order buildThumbnails adds them; a position here is the
     * filter index used in preference keys, click listeners and the two SparseArrays.
     */
    public ArrayList filterEntries;

    /**
     * Draws into blendBitmap; updatePreview rebuilds it whenever blendBitmap is reallocated, so it
     * never points at an old buffer.
     */
    public Canvas overlayCanvas;
    /**
     * Alpha is reset on each updatePreview call before the overlay is drawn, so the shared paint
     * carries no stale strength.
     */
    public final Paint blendPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public CancelListener cancelListener;
    /**
     * Raised once for each render selectFilter queues; every FilterRenderTask gets the value
     * current at its request, so later selections always carry a larger id.
     */
    public final AtomicInteger renderCounter = new AtomicInteger(0);

    /**
     * One worker thread, so thumbnail loads and filter renders run one at a time in the order they
     * are submitted; a render queued by selectFilter waits behind any thumbnail tasks still
     * pending.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Read by selectFilter: when false, the intensity panel is hidden and every filter is shown at
     * full strength (100) instead of its saved value.
     */
    public boolean showIntensity = true;
    public PhotoEditorView.FilterThumbnailStyle thumbnailStyle = PhotoEditorView.FilterThumbnailStyle.SQUARE_WITH_CAPTION_STYLE2;
    /**
     * Pixel height of the tile strip; the constructor picks the size_1 dimension for captioned
     * styles and size_2 for the rest, and buildThumbnails derives the image size from it.
     */
    public int thumbnailSize;
    /**
     * 3 dp of padding on the trailing side of the scroll view: right in left-to-right locales,
     * left in right-to-left ones.
     */
    public int edgePadding;
    /**
     * sourceBitmap is the input to filtering and the base layer of the blend, overlayBitmap is
     * drawn over it, blendBitmap is the reused output buffer, and a usable thumbnailBitmap is
     * required before showThumbnails or onAttachedToWindow start building tiles.
     */
    public Bitmap previewBitmap, sourceBitmap, overlayBitmap, blendBitmap, thumbnailBitmap;
    /**
     * Index into filterEntries of the highlighted tile; it is also the position saved as
     * last_filter_index.
     */
    public int selectedIndex = 0;
    public FilterSettings filterSettings;
    public Drawable currentDrawable;

    /**
     * Both arrays are keyed by filter index and filled only after every tile exists; selectFilter
     * walks them to restyle the selected and unselected tiles.
     */
    public SparseArray thumbnailImages = new SparseArray<>();
    public SparseArray thumbnailLabels = new SparseArray<>();

    public LinearLayout thumbnailList, intensityPanel;
    public HorizontalScrollView thumbnailScroll;
    public Button confirmButton, cancelButton;
    public SeekBar intensitySeekBar;
    public TextView titleView;
    public ProgressBar loadingBar, loadingSpinner;

    public RelativeLayout overlayContainer, previewContainer, progressContainer, loadingLayout;
    public PreviewImageView previewView;
    public ImageView previewTouchView;
    public SeekBarListener intensityListener;

    /**
     * released stops callbacks and rebuilds once release has run; revealed lets showThumbnails run
     * its body at most once.
     */
    public boolean released = false, revealed = false;

    public FilterThumbnailView(Context context, FilterSettings settings, boolean allowIntensityAdjust, PhotoEditorView.FilterThumbnailStyle thumbnailStyle) {
        super(context);
        // Provisional value; it is overwritten below once the thumbnail style is known.
        thumbnailSize = getResources().getDimensionPixelSize(R.dimen.filter_thumbnail_view_size_1);

        // The layout must be inflated into this view before any findViewById below, or every
        // lookup returns null.
        View.inflate(context, R.layout.photo_filter_view, this);

        previewContainer = (RelativeLayout) findViewById(R.id.filter_layer_preview_container);
        // The preview image view is created in code and stretched to fill its container rather
        // than taken from the layout.
        previewView = new PreviewImageView(context, 0);
        previewContainer.addView(previewView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        previewTouchView = (ImageView) findViewById(R.id.before_after_btn);
        // Hidden until every thumbnail has loaded; onThumbnailRendered makes it visible again.
        previewTouchView.setVisibility(GONE);
        previewTouchView.setOnTouchListener(new PreviewTouchListener(this, (byte) 4));

        int parentBg = context.getColor(R.color.photo_editor_dialog_light_bg);
        setBackgroundColor(parentBg);

        titleView = (TextView) findViewById(R.id.title_view);

        progressContainer = (RelativeLayout) findViewById(R.id.progress_container);
        loadingSpinner = (ProgressBar) findViewById(R.id.spinner_loading);

        overlayContainer = (RelativeLayout) findViewById(R.id.overlay_container);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
        thumbnailScroll = (HorizontalScrollView) findViewById(R.id.thumbnail_scroll);
        thumbnailList = (LinearLayout) findViewById(R.id.thumbnail_container);
        intensityListener = new SeekBarListener(this, (byte) 3);

        intensityPanel = (LinearLayout) findViewById(R.id.intensity_panel);
        // Stays hidden until selectFilter decides from showIntensity whether the panel applies.
        intensityPanel.setVisibility(GONE);
        intensitySeekBar = (SeekBar) findViewById(R.id.intensity_seekbar);
        // Progress runs from 0 to 100 and starts at 100; the same 0–100 value is later mapped to a
        // strength from 0.2 to 1.0.
        intensitySeekBar.setMax(100);
        intensitySeekBar.setProgress(100);
        intensitySeekBar.setOnSeekBarChangeListener(intensityListener);

        intensitySeekBar.setProgressTintList(ColorStateList.valueOf(context.getColor(R.color.photo_accent)));
        intensitySeekBar.setThumbTintList(ColorStateList.valueOf(context.getColor(R.color.photo_accent)));

        confirmButton = (Button) findViewById(R.id.confirm_btn);
        cancelButton = (Button) findViewById(R.id.cancel_btn);

        confirmButton.setTextColor(context.getColor(R.color.photo_editor_dialog_light_text));
        cancelButton.setTextColor(context.getColor(R.color.photo_editor_dialog_light_secondary_text));
        // Both buttons stay disabled until the last thumbnail finishes, so nothing can be
        // confirmed or cancelled before a filter is selected.
        cancelButton.setEnabled(false);
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new ButtonClickListener(this, (byte) 0));
        cancelButton.setOnClickListener(new ButtonClickListener(this, (byte) 1));

        this.filterSettings = settings;

        this.showIntensity = allowIntensityAdjust;
        this.thumbnailStyle = thumbnailStyle;

        // This local shadows the field and carries the chosen size into the three height changes
        // below.
        int thumbnailSize;
        if (hasCaption()) {
            thumbnailSize = getResources().getDimensionPixelSize(R.dimen.filter_thumbnail_view_size_1);
            this.thumbnailSize = thumbnailSize;
        } else {
            thumbnailSize = getResources().getDimensionPixelSize(R.dimen.filter_thumbnail_view_size_2);
            this.thumbnailSize = thumbnailSize;
        }

        // The loading row, tile list and scroll view all get the same height, so swapping the
        // loading bar for the strip does not change the layout height.
        ViewGroup.LayoutParams loadingParams = loadingLayout.getLayoutParams();
        loadingParams.height = thumbnailSize;
        loadingLayout.setLayoutParams(loadingParams);

        ViewGroup.LayoutParams listParams = thumbnailList.getLayoutParams();
        listParams.height = thumbnailSize;
        thumbnailList.setLayoutParams(listParams);

        ViewGroup.LayoutParams scrollParams = thumbnailScroll.getLayoutParams();
        scrollParams.height = thumbnailSize;
        thumbnailScroll.setLayoutParams(scrollParams);
    }

    private int getStrokeSize() {
        return getResources().getDimensionPixelSize(R.dimen.filter_thumbnail_stroke_size);
    }

    /**
     * Detaching the listener first means this programmatic change is not reported to
     * intensityListener; it is reattached at once so user drags are still reported.
     */
    private void setFilterIntensity(int intensity) {
        intensitySeekBar.setOnSeekBarChangeListener(null);
        intensitySeekBar.setProgress(intensity);
        intensitySeekBar.setOnSeekBarChangeListener(intensityListener);
    }

    @Override
    public final void setPreviewBitmaps(Bitmap filteredBitmap, Bitmap mediumBitmap) {
        if (previewView == null) return;
        this.previewBitmap = filteredBitmap;
        previewView.setImageBitmap(mediumBitmap);
        new Thread(new BitmapLoaderTask(this, mediumBitmap, filteredBitmap, (byte) 1)).start();
    }

    @Override
    public final boolean handleBack() {
        if (cancelButton == null || cancelButton.getVisibility() != VISIBLE) return false;
        if (cancelListener != null) {
            if (cancelListener != null) cancelListener.onCancel();
            release();
            return true;
        }
        return false;
    }

    /**
     * Returns null only for a missing or recycled source. When entry is null, the LUT cannot be
     * read, or applyLut returns null, the source itself is returned, so callers can detect no new
     * bitmap by comparing references. The 0–100 intensity maps to 0.2–1.0, e.g. 50 gives 0.2 + 0.5
     * × 0.8 = 0.6.
     */
    public final Bitmap applyFilter(FilterEntry entry, Bitmap sourceBitmap, float intensity) {
        if (sourceBitmap == null || sourceBitmap.isRecycled()) return null;
        if (entry == null) return sourceBitmap;

        float effectiveIntensity = 0.2f + (intensity / 100f) * 0.8f;

        try {
            CubeLut lut;
            // The raw resource is opened on every call, and try-with-resources closes it as soon
            // as the cube table is parsed, before the LUT is applied.
            try (InputStream stream = getResources().openRawResource(entry.resourceId)) {
                lut = GlLutRenderer.parseCubeLut(stream);
            }
            Bitmap result = GlLutRenderer.applyLut(sourceBitmap, lut, effectiveIntensity);
            return result != null ? result : sourceBitmap;
        } catch (IOException e) {
            return sourceBitmap;
        }
    }

    /**
     * Fills the tile at idx with its image and name, then counts the completion. Only the call
     * whose increment reaches numTasks runs the finishing block, even when tasks finish in any
     * order, because incrementAndGet gives each call a distinct count.
     */
    public final void onThumbnailRendered(ArrayList imageViewList, int idx, ArrayList labelList, Bitmap image, String filterName, final AtomicInteger completedTasks, final int numTasks, final boolean isRTL) {
        if (released) return;

        ThumbnailImageView imageView = (ThumbnailImageView) imageViewList.get(idx);
        TextView label = (TextView) labelList.get(idx);
        if (imageView != null && image != null && !image.isRecycled()) {

            int strokeWidth = getStrokeSize();
            int gapWidth = 0;
            if (hasGap()) {
                gapWidth = Math.max(0, getResources().getDimensionPixelSize(R.dimen.filter_thumbnail_gap_size));
            }

            // Padding equals stroke plus gap, so the picture sits inside the ring drawn around it.
            // The second caption style is skipped because buildThumbnails gives it zero stroke and
            // gap.
            int totalPadding = strokeWidth + gapWidth;
            if (thumbnailStyle != PhotoEditorView.FilterThumbnailStyle.SQUARE_WITH_CAPTION_STYLE2) {
                if (imageView.getPaddingLeft() != totalPadding ||
                        imageView.getPaddingTop() != totalPadding ||
                        imageView.getPaddingRight() != totalPadding ||
                        imageView.getPaddingBottom() != totalPadding) {
                    imageView.setPaddingRelative(totalPadding, totalPadding, totalPadding, totalPadding);
                }
            }

            imageView.setImageBitmap(image);
        }
        // The name is set even when no usable image arrived, so the tile is labelled either way.
        label.setText(filterName);

        int completed = completedTasks.incrementAndGet();
        if (completed == numTasks) {

            SharedPreferences prefs = EditorUtils.appContext.getSharedPreferences("PhotoEditorPreferences", Context.MODE_PRIVATE);
            // A saved index outside 0..numTasks-1 falls back to 0; for example, 42 with 30 filters
            // becomes 0.
            int i = prefs.getInt("last_filter_index", 0);
            if (i < 0 || i >= numTasks) i = 0;

            FilterEntry entry = (FilterEntry) this.filterEntries.get(i);
            // When the saved filter is hidden, the first entry that is visible or null is chosen
            // instead, and 0 is used when every entry is hidden.
            if (entry != null && !entry.visible) {
                for (int j = 0; j < numTasks; j++) {
                    FilterEntry e = (FilterEntry) this.filterEntries.get(j);
                    if (e == null || e.visible) {
                        i = j;
                        break;
                    }
                    i = 0;
                }
            }

            View first = thumbnailScroll.getChildAt(0);
            if (first != null) {
                // Resets the scroll to the start edge, which is the far right in right-to-left
                // layouts; e.g. a 2400 px row in a 1080 px view gives maxScroll 1320.
                int maxScroll = Math.max(0, first.getWidth() - thumbnailScroll.getWidth());
                thumbnailScroll.scrollTo(isRTL ? maxScroll : 0, 0);
            }

            // Selection runs before the strip is shown, so the highlight and the first render
            // request are already in place when it appears.
            selectFilter(i);

            if (thumbnailScroll != null && thumbnailList != null && !released) {
                // Posted so the scroll to the selected tile runs after the pending layout has
                // measured the tiles.
                thumbnailScroll.post(new ScrollToPositionTask(this, i, (byte) 6));
            }

            // Swaps the loading bar for the finished strip and enables the before/after control
            // and both buttons together.
            thumbnailScroll.setVisibility(VISIBLE);
            thumbnailList.setVisibility(VISIBLE);
            loadingLayout.setVisibility(GONE);
            loadingBar.setVisibility(GONE);

            previewTouchView.setVisibility(VISIBLE);

            cancelButton.setEnabled(true);
            confirmButton.setEnabled(true);

            thumbnailList.postOnAnimation(new LayoutRunnable(this, (byte) 0));
        }
    }

    /**
     * Dims the overlay with the dialog colour at the dialog_dim fraction. When animate is set on
     * API levels below 29 or on devices reporting under 3 GB available, it also hides the buttons
     * and title and shows the spinner.
     */
    public final void showLoading(boolean animate) {
        if (progressContainer != null) {
            float fraction = getResources().getFraction(R.fraction.dialog_dim, 1, 1);
            overlayContainer.setBackgroundColor(EditorUtils.adjustAlpha(hostContext.getColor(R.color.dialog_light), fraction));
            overlayContainer.setVisibility(VISIBLE);
        }

        if (animate && (Build.VERSION.SDK_INT < 29 || EditorUtils.getAvailableMemoryGb() < 3)) {
            if (confirmButton != null) confirmButton.setVisibility(INVISIBLE);
            if (cancelButton != null) cancelButton.setVisibility(INVISIBLE);
            if (titleView != null) titleView.setVisibility(INVISIBLE);
            if (loadingSpinner != null) loadingSpinner.setVisibility(VISIBLE);
        }
    }

    /**
     * Without a usable source and overlay there is nothing to blend: a usable source is shown as
     * it is, otherwise the preview is left unchanged.
     */
    public final void updatePreview() {
        if (sourceBitmap == null || sourceBitmap.isRecycled() || overlayBitmap == null || overlayBitmap.isRecycled()) {
            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                previewView.setImageBitmap(sourceBitmap);
                currentDrawable = null;
            }
            return;
        }

        float intensity = intensitySeekBar.getProgress() / 100f;
        // Same mapping as applyFilter: progress 0 gives 0.2, 50 gives 0.6, 100 gives 1.0.
        float effectiveIntensity = 0.2f + intensity * 0.8f;

        Bitmap result = sourceBitmap;
        // Blending happens only when source and overlay have equal dimensions; otherwise result
        // stays sourceBitmap and is shown unfiltered.
        if (result != null && !result.isRecycled() && overlayBitmap != null && !overlayBitmap.isRecycled()
                && result.getWidth() == overlayBitmap.getWidth()
                && result.getHeight() == overlayBitmap.getHeight()) {
            // The ARGB_8888 buffer is reused while the size matches and reallocated, with the
            // source's density, when it changes; the canvas is rebuilt with it.
            if (blendBitmap == null || blendBitmap.isRecycled() || blendBitmap.getWidth() != result.getWidth() || blendBitmap.getHeight() != result.getHeight()) {
                blendBitmap = Bitmap.createBitmap(result.getWidth(), result.getHeight(), Bitmap.Config.ARGB_8888);
                blendBitmap.setDensity(result.getDensity());
                overlayCanvas = new Canvas(blendBitmap);
            } else {
                if (overlayCanvas == null) {
                    overlayCanvas = new Canvas(blendBitmap);
                }
            }

            // The source is drawn fully opaque first, then the overlay on top with the scaled
            // alpha, e.g. 0.6 × 255 = 153 after the int cast.
            overlayCanvas.drawBitmap(result, 0, 0, null);
            int alpha = (int) (Math.max(0f, Math.min(1f, effectiveIntensity)) * 255);
            blendPaint.setAlpha(alpha);
            overlayCanvas.drawBitmap(overlayBitmap, 0, 0, blendPaint);
            result = blendBitmap;
        }

        if (result != null) {
            previewView.setImageBitmap(result);
        } else {
            previewView.setImageBitmap(sourceBitmap);
        }
        // Cleared on every path that sets a new preview image.
        currentDrawable = null;
    }

    /**
     * Saves the index, sets the seek bar to that filter's strength, queues a render of the chosen
     * filter, and restyles every tile.
     */
    public final void selectFilter(int i) {
        selectedIndex = i;

        SharedPreferences prefs = EditorUtils.appContext.getSharedPreferences("PhotoEditorPreferences", Context.MODE_PRIVATE);
        prefs.edit().putInt("last_filter_index", i).apply();

        int intensity = 100;
        if (showIntensity) {
            prefs = EditorUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0);
            // Per-filter strength lives under keys such as filter_3_intensity and defaults to 100
            // when missing; this method reads that key but never writes it.
            if (prefs.contains("filter_" + i + "_intensity")) {
                intensity = prefs.getInt("filter_" + i + "_intensity", 100);
            }
            intensityPanel.setVisibility(VISIBLE);
        } else {
            intensityPanel.setVisibility(GONE);
        }

        // Set without notifying intensityListener, so restoring a saved value does not count as a
        // user change.
        setFilterIntensity(intensity);

        // A render is queued only with a usable source and an index inside filterEntries; the id
        // from renderCounter travels with the task.
        if (sourceBitmap != null && !sourceBitmap.isRecycled() && filterEntries != null && selectedIndex >= 0 && selectedIndex < filterEntries.size()) {
            int renderId = renderCounter.incrementAndGet();
            FilterEntry selectedEntry = (FilterEntry) filterEntries.get(selectedIndex);
            Bitmap bitmap = sourceBitmap;
            if (executor != null && !executor.isShutdown()) {
                executor.execute(new FilterRenderTask(this, executor, selectedEntry, bitmap, renderId));
            }
        }

        if (thumbnailLabels == null) return;
        Context context = getContext();
        if (context == null) return;

        for (int j = 0; j < thumbnailLabels.size(); j++) {
            TextView textView = (TextView) thumbnailLabels.get(j);
            ThumbnailImageView iconView = (ThumbnailImageView) thumbnailImages.get(j);
            if (textView == null || iconView == null) continue;

            // Every tile gets the same gap colour; only the caption and stroke colours depend on
            // selection and style.
            iconView.setGapColor(ColorStateList.valueOf(context.getColor(R.color.photo_editor_thumbnail_stroke)));
            if (j == selectedIndex) {
                // Second caption style: the selected caption uses dark text on a dark background
                // with the plain stroke. Other caption styles: selected caption colour on a
                // transparent background with the selected stroke. Styles without captions only
                // change the stroke.
                if (hasCaption()) {
                    if (thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.SQUARE_WITH_CAPTION_STYLE2) {
                        textView.setTextColor(context.getColor(R.color.photo_editor_dialog_dark_text));
                        textView.setBackgroundColor(context.getColor(R.color.photo_editor_dialog_dark_bg));
                        iconView.setStrokeColor(ColorStateList.valueOf(context.getColor(R.color.photo_editor_thumbnail_stroke)));
                    } else {
                        textView.setTextColor(context.getColor(R.color.photo_editor_thumbnail_caption_selected));
                        textView.setBackgroundColor(Color.TRANSPARENT);
                        iconView.setStrokeColor(ColorStateList.valueOf(context.getColor(R.color.photo_editor_thumbnail_stroke_selected)));
                    }
                } else {
                    iconView.setStrokeColor(ColorStateList.valueOf(context.getColor(R.color.photo_editor_thumbnail_stroke_selected)));
                }
            } else {
                // Unselected tiles: the second caption style uses its own caption colour on the
                // gap background, other caption styles use the plain caption colour on
                // transparent, and every style uses the plain stroke.
                if (hasCaption()) {
                    if (thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.SQUARE_WITH_CAPTION_STYLE2) {
                        textView.setTextColor(context.getColor(R.color.photo_editor_thumbnail_caption_style2));
                        textView.setBackgroundColor(context.getColor(R.color.photo_editor_dialog_light_gap_bg));
                        iconView.setStrokeColor(ColorStateList.valueOf(context.getColor(R.color.photo_editor_thumbnail_stroke)));
                    } else {
                        textView.setTextColor(context.getColor(R.color.photo_editor_thumbnail_caption));
                        textView.setBackgroundColor(Color.TRANSPARENT);
                        iconView.setStrokeColor(ColorStateList.valueOf(context.getColor(R.color.photo_editor_thumbnail_stroke)));
                    }
                } else {
                    iconView.setStrokeColor(ColorStateList.valueOf(context.getColor(R.color.photo_editor_thumbnail_stroke)));
                }
            }
        }
    }

    public final void showThumbnails() {
        // Runs at most once, and only while attached, not released, with all strip views present
        // and a usable thumbnailBitmap.
        if (!isAttachedToWindow() || released || thumbnailList == null || thumbnailScroll == null || loadingLayout == null || loadingBar == null || thumbnailBitmap == null || thumbnailBitmap.isRecycled() || revealed) {
            return;
        }
        revealed = true;
        loadingLayout.setVisibility(VISIBLE);
        loadingBar.setVisibility(VISIBLE);
        // INVISIBLE keeps the strip's size while the loading bar shows, so the panel does not jump
        // when tiles appear.
        thumbnailScroll.setVisibility(INVISIBLE);

        // Tile building is posted to run after the current layout pass.
        post(new LayoutRunnable(this, (byte) 4));
    }

    /**
     * Seven styles show captions; the second caption style counts as captioned but never as
     * gapped.
     */
    public final boolean hasCaption() {
        if (thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.ROUNDED_WITH_CAPTION_NO_GAP ||
                thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.ROUNDED_WITH_CAPTION_GAP ||
                thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.SQUARE_WITH_CAPTION_STYLE1_NO_GAP ||
                thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.SQUARE_WITH_CAPTION_STYLE1_GAP ||
                thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.SQUARE_WITH_CAPTION_STYLE2 ||
                thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.CIRCLE_WITH_CAPTION_NO_GAP ||
                thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.CIRCLE_WITH_CAPTION_GAP) {
            return true;
        }
        return false;
    }

    /**
     * Six styles draw a gap between picture and stroke; hasGap decides whether the gap dimension
     * is added to padding and stroke setup.
     */
    public final boolean hasGap() {
        if (thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.ROUNDED_NO_CAPTION_GAP ||
                thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.SQUARE_NO_CAPTION_GAP ||
                thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.ROUNDED_WITH_CAPTION_GAP ||
                thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.SQUARE_WITH_CAPTION_STYLE1_GAP ||
                thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.CIRCLE_NO_CAPTION_GAP ||
                thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.CIRCLE_WITH_CAPTION_GAP) {
            return true;
        }
        return false;
    }

    /**
     * The entry list is built only while filterEntries is null, so a rebuild after attach reuses
     * the same entries and any titles or visibility already applied.
     */
    public final void buildThumbnails() {
        if (released) return;

        if (this.filterEntries == null) {
            if (this.filterEntries != null) {
                this.filterEntries.clear();
                this.filterEntries = null;
            }
            ArrayList list = new ArrayList();
            this.filterEntries = list;

            // Thirty entries, one per cube resource; this order fixes each filter's index, so
            // reordering changes what saved preference indices refer to.
            FilterListHelper.addEntry(R.raw.filter_cinematic, list);
            FilterListHelper.addEntry(R.raw.filter_teal_orange, list);
            FilterListHelper.addEntry(R.raw.filter_filmstock, list);
            FilterListHelper.addEntry(R.raw.filter_food_warm, list);
            FilterListHelper.addEntry(R.raw.filter_vivid_landscape, list);
            FilterListHelper.addEntry(R.raw.filter_green_matte, list);
            FilterListHelper.addEntry(R.raw.filter_portrait_glow, list);
            FilterListHelper.addEntry(R.raw.filter_filmic_smooth, list);
            FilterListHelper.addEntry(R.raw.filter_bw_clean_contrast, list);
            FilterListHelper.addEntry(R.raw.filter_conversion_to_bw1, list);
            FilterListHelper.addEntry(R.raw.filter_1920s, list);
            FilterListHelper.addEntry(R.raw.filter_japandi_soft, list);
            FilterListHelper.addEntry(R.raw.filter_japan_negative_fog, list);
            FilterListHelper.addEntry(R.raw.filter_japan_muted, list);
            FilterListHelper.addEntry(R.raw.filter_japanpop, list);
            FilterListHelper.addEntry(R.raw.filter_japan_dolce, list);
            FilterListHelper.addEntry(R.raw.filter_ethereal_dawn, list);
            FilterListHelper.addEntry(R.raw.filter_japan_sunset, list);
            FilterListHelper.addEntry(R.raw.filter_japan_boy, list);
            FilterListHelper.addEntry(R.raw.filter_afterglow_glitch, list);
            FilterListHelper.addEntry(R.raw.filter_japan_sakura, list);
            FilterListHelper.addEntry(R.raw.filter_japan_vintage, list);
            FilterListHelper.addEntry(R.raw.filter_vintage, list);
            FilterListHelper.addEntry(R.raw.filter_japan_warm, list);
            FilterListHelper.addEntry(R.raw.filter_mt_fuji, list);
            FilterListHelper.addEntry(R.raw.filter_japan_koto, list);
            FilterListHelper.addEntry(R.raw.filter_japan_cool, list);
            FilterListHelper.addEntry(R.raw.filter_lofi_vintage, list);
            FilterListHelper.addEntry(R.raw.filter_japan_classic, list);
            FilterListHelper.addEntry(R.raw.filter_japan_cherry, list);

            if (filterSettings != null) {
                List<FilterSetting> settingsEntries = filterSettings.getEntries();
                // Titles and visibility are copied by position, and only when the settings list
                // has exactly as many entries as filterEntries; a size mismatch leaves every entry
                // as addEntry made it.
                if (settingsEntries != null && this.filterEntries.size() == settingsEntries.size()) {
                    for (int i = 0; i < settingsEntries.size(); i++) {
                        FilterSetting setting = settingsEntries.get(i);
                        if (setting != null) {
                            FilterEntry entry = (FilterEntry) this.filterEntries.get(i);
                            if (entry != null) {
                                entry.title = setting.getTitle();
                                entry.visible = setting.isVisible();
                            }
                        }
                    }
                }
            }
        }

        // Clipping is turned off on the list and the scroll view so strokes and the caption's
        // negative margin can reach past tile bounds.
        thumbnailList.setClipToPadding(false);
        thumbnailList.setClipChildren(false);
        thumbnailScroll.setClipToPadding(false);
        thumbnailScroll.setClipChildren(false);

        Context context = getContext();
        if (context == null) return;

        Resources resources = context.getResources();
        boolean hasCaption = hasCaption();
        // True for every rounded and circle style; the branch below tells them apart, and square
        // styles get a zero corner radius.
        boolean isCircle = (thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.ROUNDED_NO_CAPTION_NO_GAP
                || thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.ROUNDED_NO_CAPTION_GAP
                || thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.ROUNDED_WITH_CAPTION_NO_GAP
                || thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.ROUNDED_WITH_CAPTION_GAP
                || thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.CIRCLE_NO_CAPTION_NO_GAP
                || thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.CIRCLE_NO_CAPTION_GAP
                || thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.CIRCLE_WITH_CAPTION_NO_GAP
                || thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.CIRCLE_WITH_CAPTION_GAP);

        thumbnailList.removeAllViews();
        thumbnailList.setVisibility(INVISIBLE);
        int count = filterEntries.size();
        // With no entries there is nothing to load, so the empty strip is shown at once and no
        // tasks are queued.
        if (count == 0) {
            loadingLayout.setVisibility(GONE);
            loadingBar.setVisibility(GONE);
            thumbnailScroll.setVisibility(VISIBLE);
            thumbnailList.setVisibility(VISIBLE);
            return;
        }

        AtomicInteger completedCounter = new AtomicInteger(0);
        ArrayList imageViewList = new ArrayList(count);
        ArrayList textViewList = new ArrayList(count);
        int outerPadding = resources.getDimensionPixelSize(hasCaption ? R.dimen.filter_thumbnail_viewpadding_caption : R.dimen.filter_thumbnail_viewpadding_no_caption);

        int thumbSize = this.thumbnailSize;
        int strokeWidth = 0;
        int innerImageSize = thumbSize;
        int captionHeight = resources.getDimensionPixelSize(R.dimen.filter_thumbnail_caption_height);
        int strokeSize = getStrokeSize();
        // With a caption, the list gets outer padding on top and sides and a bottom equal to the
        // outer padding only for the second caption style, else 0, and the image shrinks by
        // caption height plus one padding: e.g. 100 − 20 − 8 = 72 px. Without a caption the image
        // loses padding on both sides: 100 − 16 = 84 px.
        if (hasCaption) {
            if (thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.SQUARE_WITH_CAPTION_STYLE2) {
                strokeWidth = outerPadding;
            }
            thumbnailList.setPadding(outerPadding, outerPadding, outerPadding, strokeWidth);
            innerImageSize = this.thumbnailSize - captionHeight - outerPadding;
        } else {
            innerImageSize = this.thumbnailSize - (outerPadding << 1);
            thumbnailList.setPadding(outerPadding, outerPadding, outerPadding, outerPadding);
        }

        edgePadding = EditorUtils.dpToPx(3.0f, hostContext);
        // The trailing 3 dp goes on the left in right-to-left locales and on the right otherwise.
        boolean rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == LAYOUT_DIRECTION_RTL;
        if (rtl) {
            thumbnailScroll.setPadding(edgePadding, 0, 0, 0);
        } else {
            thumbnailScroll.setPadding(0, 0, edgePadding, 0);
        }
        thumbnailScroll.setHorizontalFadingEdgeEnabled(false);
        thumbnailScroll.setFadingEdgeLength(0);
        thumbnailScroll.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The first visible entry gets no leading gap.
        boolean firstVisibleFound = false;
        for (int i = 0; i < count; i++) {
            FilterEntry entry = (FilterEntry) filterEntries.get(i);
            // The first entry that is visible or null counts as first; hidden entries before it do
            // not consume the flag.
            boolean isFirstVisible = !((entry != null && !entry.visible) || firstVisibleFound);
            if (isFirstVisible) firstVisibleFound = true;

            LinearLayout entryContainer = new LinearLayout(context);
            entryContainer.setOrientation(LinearLayout.VERTICAL);
            entryContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );

            // The spacing before a tile is the outer padding minus the stroke, floored at 0, e.g.
            // 8 − 3 = 5 px; the second caption style uses the full outer padding.
            int gapSize = outerPadding - strokeSize;
            boolean isSquareStyle2 = thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.SQUARE_WITH_CAPTION_STYLE2;
            if (isSquareStyle2) gapSize = outerPadding;
            if (gapSize < 0) gapSize = 0;

            int lr = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == LAYOUT_DIRECTION_RTL ? 1 : 0;
            // The gap is placed on the leading side: left padding in left-to-right locales, right
            // padding in right-to-left ones.
            if (isFirstVisible) {
                entryContainer.setPadding(0, 0, 0, 0);
            } else if (lr != 0) {
                entryContainer.setPadding(0, 0, gapSize, 0);
            } else {
                entryContainer.setPadding(gapSize, 0, 0, 0);
            }
            entryContainer.setLayoutParams(containerLayoutParams);

            ThumbnailImageView thumbnailImageView = new ThumbnailImageView(context);
            thumbnailImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbnailImageView.setLayoutParams(new LinearLayout.LayoutParams(innerImageSize, innerImageSize));
            thumbnailImageView.setBackgroundColor(Color.TRANSPARENT);

            // The second caption style gets no stroke or gap and zero padding; other styles get
            // the stroke dimension plus the gap dimension when hasGap is true, and padding equal
            // to the stroke.
            if (hasCaption && thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.SQUARE_WITH_CAPTION_STYLE2) {
                thumbnailImageView.strokeWidth = 0;
                thumbnailImageView.gapWidth = 0;
                thumbnailImageView.invalidate();
                strokeWidth = 0;
            } else {
                int gapWidth = 0;
                if (hasGap()) {
                    gapWidth = Math.max(0, getResources().getDimensionPixelSize(R.dimen.filter_thumbnail_gap_size));
                }
                thumbnailImageView.strokeWidth = Math.max(0, strokeSize);
                thumbnailImageView.gapWidth = Math.max(0, gapWidth);
                thumbnailImageView.invalidate();
                strokeWidth = strokeSize;
            }
            thumbnailImageView.setPaddingRelative(strokeWidth, strokeWidth, strokeWidth, strokeWidth);

            // Circle styles are drawn as circles; rounded styles keep a rectangle with the
            // rounded-corner radius.
            if (isCircle) {
                if (thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.CIRCLE_NO_CAPTION_NO_GAP ||
                        thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.CIRCLE_NO_CAPTION_GAP ||
                        thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.CIRCLE_WITH_CAPTION_NO_GAP ||
                        thumbnailStyle == PhotoEditorView.FilterThumbnailStyle.CIRCLE_WITH_CAPTION_GAP) {
                    thumbnailImageView.setCircle(true);
                } else {
                    thumbnailImageView.setCircle(false);
                    thumbnailImageView.setCornerRadius(resources.getDimensionPixelSize(R.dimen.filter_thumbnail_rounded_corner_size));
                }
            } else {
                thumbnailImageView.setCircle(false);
                thumbnailImageView.setCornerRadius(0);
            }

            FrameLayout labelContainer = new FrameLayout(context);
            LinearLayout.LayoutParams labelContainerLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            labelContainer.setBackgroundColor(Color.TRANSPARENT);
            // The negative top margin pulls the caption up over the stroke's bottom edge: 60 % of
            // the stroke with a gap, 50 % without, e.g. a 10 px stroke gives −6 or −5.
            if (thumbnailStyle != PhotoEditorView.FilterThumbnailStyle.SQUARE_WITH_CAPTION_STYLE2) {
                if (hasGap()) {
                    labelContainerLayoutParams.topMargin = -Math.round(strokeSize * 0.6f);
                } else {
                    labelContainerLayoutParams.topMargin = -Math.round(strokeSize * 0.5f);
                }
            }
            labelContainer.setLayoutParams(labelContainerLayoutParams);

            TextView label = new TextView(context);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.filter_thumbnail_label_text_size));
            label.setBackgroundColor(Color.TRANSPARENT);
            label.setTextColor(context.getColor(R.color.photo_primary));
            label.setGravity(Gravity.CENTER);
            label.setIncludeFontPadding(false);
            label.setMaxLines(1);
            label.setEllipsize(TextUtils.TruncateAt.END);

            FrameLayout.LayoutParams labelLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            labelLayoutParams.gravity = Gravity.CENTER;
            label.setLayoutParams(labelLayoutParams);
            // A fixed caption height keeps every tile the same height; the label is still built
            // when captions are off, but its container is GONE.
            label.setHeight(captionHeight);
            labelContainer.addView(label);
            labelContainer.setVisibility(hasCaption ? VISIBLE : GONE);

            entryContainer.addView(thumbnailImageView);
            entryContainer.addView(labelContainer);
            // Each tile's click listener carries its own index, so clicks map to filterEntries
            // positions.
            entryContainer.setOnClickListener(new ThumbnailClickListener(this, i, (byte) 1));
            imageViewList.add(thumbnailImageView);
            textViewList.add(label);
            this.thumbnailList.addView(entryContainer);
            // Hidden entries still get a tile, only GONE, so tile positions stay aligned with
            // filterEntries indices.
            if (entry != null && !entry.visible) entryContainer.setVisibility(GONE);
        }

        // The arrays are filled after all tiles exist, so selectFilter sees every tile or none.
        for (int i = 0; i < count; i++) {
            if (this.thumbnailImages != null) {
                this.thumbnailImages.put(i, (ThumbnailImageView) imageViewList.get(i));
            }
            if (this.thumbnailLabels != null) {
                this.thumbnailLabels.put(i, (TextView) textViewList.get(i));
            }
        }

        // Every task gets the same shared counter and the total count, which is how
        // onThumbnailRendered knows when the last tile is done.
        if (this.executor != null && !this.executor.isShutdown()) {
            for (int i = 0; i < count; i++) {
                FilterEntry entry = (FilterEntry) this.filterEntries.get(i);
                ExecutorService executor = this.executor;
                executor.execute(new ThumbnailLoadTask(this, executor, entry, i, imageViewList, textViewList, completedCounter, count, rtl));
            }
        } else {
            // Without a running executor no tile will load, so the loading bar is replaced by the
            // strip right away.
            if (this.loadingLayout != null) this.loadingLayout.setVisibility(GONE);
            if (this.loadingBar != null) this.loadingBar.setVisibility(GONE);
            if (this.thumbnailScroll != null) this.thumbnailScroll.setVisibility(VISIBLE);
            if (this.thumbnailList != null) this.thumbnailList.setVisibility(VISIBLE);
        }

    }

    /**
     * Idempotent: the flag is set first, so nested or repeated calls return early, and later
     * thumbnail callbacks stop at their released check.
     */
    public final void release() {
        if (released) return;
        released = true;

        if (previewView != null) previewView.setImageDrawable(null);
        if (previewContainer != null) previewContainer.removeAllViews();

        if (thumbnailList != null) {
            ArrayList imageViews = new ArrayList<>();
            // Each image view in the strip has its drawable cleared before the views are removed.
            EditorUtils.collectImageViews(thumbnailList, imageViews);
            for (Object iv : imageViews) {
                ((ImageView) iv).setImageDrawable(null);
            }
            thumbnailList.removeAllViews();
            imageViews.clear();
        }

        if (thumbnailImages != null) thumbnailImages.clear();
        if (thumbnailLabels != null) thumbnailLabels.clear();
        if (filterEntries != null) filterEntries.clear();

        if (previewTouchView != null) {
            previewTouchView.setOnTouchListener(null);
            previewTouchView.setImageDrawable(null);
        }

        if (intensitySeekBar != null) intensitySeekBar.setOnSeekBarChangeListener(null);
        if (confirmButton != null) confirmButton.setOnClickListener(null);
        if (cancelButton != null) cancelButton.setOnClickListener(null);

        // shutdownNow interrupts the running task and drops queued thumbnail and render tasks, and
        // the later isShutdown checks keep new work from being submitted.
        if (executor != null && !executor.isShutdown()) executor.shutdownNow();

        // Views, bitmaps, listeners and the executor are all nulled; every later call must go
        // through the null or released checks.
        previewTouchView = null;
        titleView = null;
        confirmButton = null;
        cancelButton = null;
        progressContainer = null;
        loadingSpinner = null;
        overlayContainer = null;
        previewContainer = null;
        previewView = null;
        loadingLayout = null;
        loadingBar = null;
        thumbnailScroll = null;
        thumbnailList = null;
        intensityPanel = null;
        intensitySeekBar = null;

        previewBitmap = null; sourceBitmap = null; currentDrawable = null;
        overlayBitmap = null; blendBitmap = null; thumbnailBitmap = null;
        filterEntries = null; filterSettings = null;
        thumbnailImages = null; thumbnailLabels = null;
        intensityListener = null; executor = null; overlayCanvas = null;
        cancelListener = null;
        EditorUtils.startThread();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds tiles on reattach only when the list is empty and a usable thumbnail bitmap is
        // present; the work is posted until after attachment finishes.
        if (thumbnailList != null && thumbnailList.getChildCount() == 0 && thumbnailBitmap != null && !thumbnailBitmap.isRecycled()) {
            post(new LayoutRunnable(this, (byte) 1));
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching always releases, and released is not cleared again in this class, so a
        // detached view does not rebuild its strip.
        release();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap is ignored; otherwise it becomes the filtered bitmap and null is passed as
        // the medium one.
        if (bitmap != null) setPreviewBitmaps(bitmap, null);
    }

    @Override
    public void setOnEditorActionListener(CancelListener listener) {
        // The listener is notified by handleBack just before the view releases itself.
        this.cancelListener = listener;
    }

}
