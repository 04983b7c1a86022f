/*
 * Builds the text tool screen: a sticker canvas over a fitted image preview, fill and glow color
 * pickers, a glow width slider, a font wheel, alignment and weight toggles, and Ok and Cancel
 * buttons. The constructor inflates the layout, restores glow width, colors, alignment and weight
 * from the "PhotoEditorPreferences" store, and attaches listener objects that are each given this
 * view. Each style change is applied to the currently selected TextSticker and written back to the
 * same store, so stickers made later by addTextSticker pick up the last choices. setBitmaps shows
 * a preview at once and hands both bitmaps to a background thread, and fitPreview sizes the
 * sticker canvas to the image aspect ratio. release tears everything down once and nulls the
 * fields, after which the guarded methods return early.
 */
package editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.text.InputType;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.EditCallbackListener;
import app.task.TaskRunnable;

import de.seltelin.imagesize.R;

import photoeditor.sticker.BaseSticker;
import photoeditor.sticker.StickerView;
import photoeditor.sticker.StickerIcon;
import photoeditor.sticker.TextSticker;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * View for the Text editing tool.
 * Shows the image with the text sticker controls and the Ok and Cancel buttons.
 */
public final class ImageStripView extends BaseEditorView {

    // --- Constants ---
    /** Maximum glow radius (UI slider 100 -> 5dp). */
    private static final float GLOW_MAX_DP = 5f;
    /**
     * Slider range: progress 0..100 is divided by this to give the 0..1 fraction of GLOW_MAX_DP
     * used by getGlowWidthValue.
     */
    private static final int GLOW_SEEKBAR_MAX = 100;
    /**
     * Progress used when no glow width has been saved; 50 of 100 gives half of GLOW_MAX_DP, 2.5dp.
     */
    private static final int GLOW_SEEKBAR_DEFAULT = 50;

    // --- Views ---
    public TextView titleView;
    public Button cancelButton;
    public Button okButton;
    public ImageView addTextButton;
    public ImageView alignLeftButton;
    public ImageView alignCenterButton;
    public ImageView alignRightButton;
    public ImageView weightLightButton;
    public ImageView weightRegularButton;
    public ImageView weightBoldButton;

    public RelativeLayout desktopContainer;
    public ProgressBar progressBar;
    public RelativeLayout dimmingView;
    public ImageView previewImage;

    public RelativeLayout stickerViewContainer;
    public StickerView stickerView;

    public RelativeLayout fillPickerContainer;
    public ColorPickerView fillColorPicker;
    public RelativeLayout glowPickerContainer;
    public ColorPickerView glowColorPicker;
    public SeekBar glowWidthBar;
    public RecyclerView fontWheel;
    /**
     * Used by onFontSnapped to find the centred font item; detached from the wheel in release.
     */
    public CenterSnapHelper snapHelper;

    /**
     * Alignment for new and selected stickers; ALIGN_NORMAL belongs to the left button and
     * ALIGN_OPPOSITE to the right one, with their icons swapped in right-to-left locales.
     */
    public Layout.Alignment textAlignment;
    /** 1 = light, 2 = regular, 3 = bold. */
    public int textWeight;

    public int[] labelIds;
    public int[] typefaceIds;

    public boolean ready;
    /**
     * Set by scrollToFont after each scroll request.
     */
    public boolean fontChanged;
    /**
     * Last font position handled by onFontSnapped; starts at -1 so that a first snap to position 0
     * still counts as a change.
     */
    public int currentFontIndex;

    // State
    public boolean released;

    public Bitmap lastBitmap;

    /**
     * Receives onCancel from handleBack; nulled in release, so back is no longer handled
     * afterwards.
     */
    public EditCallback editorListener;

    /**
     * The same instance is added to the sticker container's view tree observer in the constructor
     * and removed in release; removal needs this exact object.
     */
    public final ThumbnailLayoutListener layoutListener =
            new ThumbnailLayoutListener(this, 1);

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    @SuppressLint("ClickableViewAccessibility")
    public ImageStripView(final Context context) {
        super(context);
        ready = false;
        fontChanged = false;
        currentFontIndex = -1;
        released = false;
        // Regular weight until the saved weight is restored further down.
        textWeight = 2;

        // Inflates the tool layout into this view; every findViewById below depends on it.
        View.inflate(context, R.layout.view_photo_editor_tool_text, this);
        setBackgroundColor(context.getColor(R.color.photo_editor_background_primary));

        titleView = findViewById(R.id.photo_editor_text_tool_title);
        desktopContainer = findViewById(R.id.photo_editor_text_tool_desktop_container);
        progressBar = findViewById(R.id.photo_editor_text_tool_progress_bar);
        dimmingView = findViewById(R.id.photo_editor_text_tool_dimming_view);

        stickerViewContainer = findViewById(R.id.photo_editor_text_tool_sticker_view_container);
        // The sticker view is created in code and starts with FrameLayout params that fill its
        // parent, with the preview image as its child.
        stickerView = new StickerView(context);
        var stickerViewLayoutParams =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        stickerViewLayoutParams.gravity = Gravity.CENTER;
        stickerView.setLayoutParams(stickerViewLayoutParams);
        stickerView.setShowIcons(true);
        stickerView.setShowBorder(true);
        stickerView.setBringToFrontCurrentSticker(false);

        previewImage = new ImageView(context);
        previewImage.setLayoutParams(
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        previewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Because the preview is a child of the sticker view, it is laid out within the sticker
        // view's bounds and fitPreview resizes both together.
        stickerView.addView(previewImage);
        stickerViewContainer.addView(stickerView);
        stickerView.operationListener = new EditCallbackListener(this, 5);

        fillPickerContainer = findViewById(R.id.photo_editor_text_tool_color_picker_fill_container);
        fillColorPicker = new ColorPickerView(context);
        var fillPickerParams =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both pickers use the same slider height dimension.
        fillColorPicker.setSliderHeight(
                getResources()
                        .getDimensionPixelSize(
                                R.dimen.photo_editor_text_tool_color_picker_slider_height));
        fillPickerContainer.addView(fillColorPicker, fillPickerParams);

        glowPickerContainer =
                findViewById(R.id.photo_editor_text_tool_color_picker_glow_container);
        glowColorPicker = new ColorPickerView(context);
        var glowPickerParams =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        glowColorPicker.setSliderHeight(
                getResources()
                        .getDimensionPixelSize(
                                R.dimen.photo_editor_text_tool_color_picker_slider_height));
        glowPickerContainer.addView(glowColorPicker, glowPickerParams);

        glowWidthBar = findViewById(R.id.photo_editor_text_tool_glow_width_bar);
        glowWidthBar.setProgressTintList(
                ColorStateList.valueOf(context.getColor(R.color.photo_editor_seekbar_color)));
        glowWidthBar.setThumbTintList(
                ColorStateList.valueOf(context.getColor(R.color.photo_editor_seekbar_color)));
        glowWidthBar.setMax(GLOW_SEEKBAR_MAX);
        // Glow width is restored as raw slider progress, not pixels; getGlowWidthValue turns it
        // into pixels each time it is read.
        SharedPreferences prefs =
                BitmapUtils.appContext.getSharedPreferences("PhotoEditorPreferences", Context.MODE_PRIVATE);
        int glowWidth = prefs.getInt("textToolGlowWidth", GLOW_SEEKBAR_DEFAULT);
        glowWidthBar.setProgress(glowWidth);

        SeekBar.OnSeekBarChangeListener glowSeekListener =
                new SeekBarChangeListener(this, 3);
        glowWidthBar.setOnSeekBarChangeListener(glowSeekListener);

        // Load saved fill color (or the default text color).
        SharedPreferences fillPrefs =
                BitmapUtils.appContext.getSharedPreferences("PhotoEditorPreferences", Context.MODE_PRIVATE);
        // Falls back to the default text color resource when no fill color has been saved.
        int savedFillColor =
                fillPrefs.getInt(
                        "textToolFillColor",
                        BitmapUtils.appContext.getColor(
                                R.color.photo_editor_text_tool_default_text_color));
        // The color is set before the listener is attached, so restoring the saved value reaches
        // no listener.
        fillColorPicker.setColor(savedFillColor);
        fillColorPicker.setOnColorChangedListener(new TextColorListener(this, 0));

        // Load saved glow color (or the default glow color).
        SharedPreferences glowPrefs =
                BitmapUtils.appContext.getSharedPreferences("PhotoEditorPreferences", Context.MODE_PRIVATE);
        int savedGlowColor =
                glowPrefs.getInt(
                        "textToolGlowColor",
                        BitmapUtils.appContext.getColor(
                                R.color.photo_editor_text_tool_default_glow_color));
        glowColorPicker.setColor(savedGlowColor);
        glowColorPicker.setOnColorChangedListener(new TextColorListener(this, 1));

        // released is still false here, so this only checks that the layout supplied the
        // container; without it none of the buttons below are looked up or wired.
        if (stickerViewContainer != null && !released) {
            stickerViewContainer.post(new TextAction(this, 3));
            // Registered here and removed in release through the same layoutListener instance.
            stickerViewContainer
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(layoutListener);

            okButton = findViewById(R.id.photo_editor_text_tool_ok_button);
            cancelButton = findViewById(R.id.photo_editor_text_tool_cancel_button);

            okButton.setTextColor(context.getColor(R.color.photo_editor_button_ok_color));
            cancelButton.setTextColor(context.getColor(R.color.photo_editor_button_cancel_color));

            okButton.setOnClickListener(new TextClickListener(this, 1));

            cancelButton.setOnClickListener(new TextClickListener(this, 0));

            addTextButton = findViewById(R.id.photo_editor_text_tool_add_text_button);
            addTextButton.setOnTouchListener(
                    new AlignmentTouchListener(this, 0));

            alignLeftButton = findViewById(R.id.photo_editor_text_tool_align_left_button);
            alignLeftButton.setOnTouchListener(
                    new AlignmentTouchListener(this, 1));
            alignCenterButton = findViewById(R.id.photo_editor_text_tool_align_center_button);
            alignCenterButton.setOnTouchListener(
                    new AlignmentTouchListener(this, 2));
            alignRightButton = findViewById(R.id.photo_editor_text_tool_align_right_button);
            alignRightButton.setOnTouchListener(
                    new AlignmentTouchListener(this, 3));

            SharedPreferences alignPrefs =
                    BitmapUtils.appContext.getSharedPreferences(
                            "PhotoEditorPreferences", Context.MODE_PRIVATE);
            // Alignment is stored by enum name, as written by updateAlignmentButtons; a name
            // valueOf does not know throws and falls back to ALIGN_CENTER.
            String savedAlign =
                    alignPrefs.getString(
                            "textToolAlign", Layout.Alignment.ALIGN_CENTER.name());
            try {
                textAlignment = Layout.Alignment.valueOf(savedAlign);
            } catch (Exception e) {
                textAlignment = Layout.Alignment.ALIGN_CENTER;
            }
            // Must run after the three alignment buttons are found: it colors them, applies the
            // alignment to the current sticker and writes the value back to preferences.
            updateAlignmentButtons();

            weightLightButton = findViewById(R.id.photo_editor_text_tool_weight_light_button);
            weightLightButton.setOnTouchListener(new AlignmentTouchListener(this, 4));

            weightRegularButton =
                    findViewById(R.id.photo_editor_text_tool_weight_regular_button);
            weightRegularButton.setOnTouchListener(new AlignmentTouchListener(this, 5));

            weightBoldButton = findViewById(R.id.photo_editor_text_tool_weight_bold_button);
            weightBoldButton.setOnTouchListener(new AlignmentTouchListener(this, 6));

            SharedPreferences weightPrefs =
                    BitmapUtils.appContext.getSharedPreferences(
                            "PhotoEditorPreferences", Context.MODE_PRIVATE);
            // Weight is stored as LIGHT, REGULAR or BOLD and mapped to 1, 2 or 3; any other string
            // or null throws inside the try and ends at the regular weight 2. For example "BOLD"
            // gives 3 and "HEAVY" gives 2.
            String savedWeight = weightPrefs.getString("textToolWeight", "REGULAR");
            try {
                int weight;
                if (savedWeight != null) {
                    if (savedWeight.equals("LIGHT")) {
                        weight = 1;
                    } else if (savedWeight.equals("REGULAR")) {
                        weight = 2;
                    } else if (savedWeight.equals("BOLD")) {
                        weight = 3;
                    } else {
                        throw new IllegalArgumentException(
                                "No enum constant com.xiaopo.flying.sticker.TextSticker.TextWeight."
                                        .concat(savedWeight));
                    }
                } else {
                    throw new NullPointerException("Name is null");
                }
                textWeight = weight;
            } catch (Exception e) {
                textWeight = 2;
            }
            // Needs the three weight buttons found above; like updateAlignmentButtons it also
            // saves the value again.
            updateWeightButtons();

            // In right-to-left locales ALIGN_NORMAL lays text out from the right, so the left
            // button (ALIGN_NORMAL) gets the right-align icon and the right button
            // (ALIGN_OPPOSITE) the left-align icon.
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                    == View.LAYOUT_DIRECTION_RTL) {
                alignLeftButton.setImageDrawable(
                        context.getDrawable(R.drawable.photo_editor_icon_text_align_right));
                alignRightButton.setImageDrawable(
                        context.getDrawable(R.drawable.photo_editor_icon_text_align_left));
            }

            boolean autoShow =
                    context
                            .getResources()
                            .getBoolean(R.bool.photo_editor_text_tool_auto_open_input_dialog);
            // Posted rather than run directly, so it runs from the message queue after the
            // constructor has returned.
            if (autoShow) {
                post(new TextAction(this, 2));
            }
        }
    }

    /** Returns the glow width of the given view in pixels. */
    public static float glowWidthOf(final ImageStripView view) {
        // Static access to the private pixel conversion; returns 0 once release has nulled the
        // slider.
        return view.getGlowWidthValue();
    }

    // -------------------------------------------------------------------------
    // Base class overrides
    // -------------------------------------------------------------------------

    @Override
    public final void onDetachedFromWindow() {
        // Leaving the window releases the tool; release returns at once on later calls, so an
        // earlier release from handleBack is not repeated.
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public void setImageBitmap(final Bitmap bitmap) {
        // A null bitmap is ignored; otherwise the bitmap goes to setBitmaps as full resolution
        // with no preview, so the preview image is first set to null.
        if (bitmap != null) {
            // No preview bitmap is available yet
            setBitmaps(bitmap, null);
        }
    }

    @Override
    public final void setBitmaps(final Bitmap fullResBitmap, final Bitmap previewBitmap) {
        // previewImage is null after release, so a call that arrives after teardown starts no
        // thread.
        if (previewImage == null) {
            return;
        }

        // Show preview immediately for instant feedback
        previewImage.setImageBitmap(previewBitmap);

        // Process full-res in background.
        Thread textProcessingThread =
                new Thread(
                        new ImageLoadTask2(
                                this,
                                previewBitmap,
                                fullResBitmap,
                                1));
        // Each call starts a new plain thread; nothing here joins or cancels an earlier one.
        textProcessingThread.start();
    }

    @Override
    public final boolean handleBack() {
        // Back is handled only while Cancel is visible and a listener is set. showProcessing hides
        // Cancel in sync mode on devices below API 29 or with under 3 GB of memory, and then false
        // is returned so the back press is not consumed.
        if (cancelButton != null && cancelButton.getVisibility() == View.VISIBLE) {
            if (editorListener != null) { editorListener.onCancel(); release(); return true; }
        }
        return false;
    }

    @Override
    public void setOnEditorActionListener(final EditCallback listener) {
        this.editorListener = listener;
    }

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------

    public final void fitPreview(final Bitmap bitmap, final int viewW, final int viewH) {
        // Precondition: the bitmap size, viewW and viewH must be positive; comparing the two
        // aspect ratios decides which side fills the view.
        float bmpAspect = (float) bitmap.getWidth() / bitmap.getHeight();
        float viewAspect = (float) viewW / (float) viewH;

        int fittedW;
        int fittedH;

        // A view wider than the image fills the height, otherwise the width. Example: a 4000x3000
        // bitmap (1.333) in a 1080x1920 view (0.5625) takes the else branch and gives 1080 by
        // round(1080 / 1.333) = 810; a 1000x2000 bitmap (0.5) in 1080x1600 (0.675) gives 1600 high
        // and 800 wide.
        if (viewAspect > bmpAspect) {
            fittedH = viewH;
            fittedW = Math.round(fittedH * bmpAspect);
        } else {
            fittedW = viewW;
            fittedH = Math.round(fittedW / bmpAspect);
        }

        // The sticker view sits in a RelativeLayout, so these params replace the FrameLayout
        // params set in the constructor.
        // Already fitted: new layout params would request another layout and call this again.
        var current = stickerView.getLayoutParams();
        if (current instanceof RelativeLayout.LayoutParams && current.width == fittedW && current.height == fittedH) return;
        var stickerLayoutParams = new RelativeLayout.LayoutParams(fittedW, fittedH);
        stickerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        stickerView.setLayoutParams(stickerLayoutParams);

        // The preview gets the same size, so FIT_XY stretches the bitmap into bounds that already
        // match its aspect ratio.
        var previewLayoutParams = previewImage.getLayoutParams();
        previewLayoutParams.width = fittedW;
        previewLayoutParams.height = fittedH;
        previewImage.setLayoutParams(previewLayoutParams);
        previewImage.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Builds a TextSticker from the dialog text, the picker colors, the glow slider, the saved
     * font, the tool's alignment and its weight, then adds it to the sticker view. Does nothing
     * after release, for empty text, or when either color picker is missing.
     */
    public final void addTextSticker(final EditText editText, final Context context) {
        if (released) {
            return;
        }

        String text = editText.getText().toString();
        if (text.isEmpty() || fillColorPicker == null || glowColorPicker == null) {
            return;
        }

        TextSticker sticker = new TextSticker(context);
        sticker.setText(text);
        int color = fillColorPicker.getColor();
        sticker.paint.setColor(color);

        int shadowColor = glowColorPicker.getColor();
        // Glow radius follows the slider; progress 0 gives radius 0, and then the glow is switched
        // off.
        float shadowRadius = getGlowWidthValue();
        sticker.shadowColor = shadowColor;
        sticker.shadowRadius = shadowRadius;
        sticker.shadowEnabled = shadowRadius != 0f;
        sticker.alignment = Layout.Alignment.ALIGN_CENTER;

        sticker.layout = null;

        // The saved font is applied only once typefaceIds has been set. Before that, the sticker
        // keeps its default typeface.
        if (typefaceIds != null) {
            var prefs =
                    BitmapUtils.appContext.getSharedPreferences(
                            "PhotoEditorPreferences", Context.MODE_PRIVATE);
            // The saved font index is clamped into range: with 8 typefaces a saved 12 or -3
            // becomes 0. The typeface comes from BitmapUtils.getTypeface by that index, and
            // layoutState records it.
            int restoredIndex = prefs.getInt("textToolFontIndex", 0);
            if (typefaceIds != null && restoredIndex > typefaceIds.length - 1) {
                restoredIndex = 0;
            }
            if (restoredIndex < 0) {
                restoredIndex = 0;
            }
            sticker.paint.setTypeface(BitmapUtils.getTypeface(restoredIndex));
            sticker.paint.setFontVariationSettings(null);
            sticker.applyWeight(sticker.weight);
            sticker.layout = null;
            sticker.layoutState = restoredIndex;
        }
        // Replaces the centred alignment set above with the tool's current alignment.
        sticker.alignment = textAlignment;
        sticker.layout = null;

        // The tool's weight is applied last, after the sticker's own weight was reapplied with the
        // font.
        sticker.applyWeight(textWeight);
        // Before the sticker view has been laid out, the add is posted so it runs later from the
        // message queue.
        if (!stickerView.isLaidOut()) {
            stickerView.post(
                    new TaskRunnable(16, stickerView, sticker));
        } else {
            stickerView.addSticker(sticker);
        }
    }

    /** Saves and applies the font at the snapped position of the font list. */
    public final void onFontSnapped(final RecyclerView rv) {
        // Returns early without a snap helper, after release, when the snapped position is
        // unknown, or when it is already current, so repeated snaps to the same item neither
        // rewrite preferences nor restyle the sticker.
        if (snapHelper == null || stickerView == null) return;
        var lm = rv.getLayoutManager();
        if (lm == null) return;
        var snapped = snapHelper.findSnapView(lm);
        if (snapped == null) return;
        final int centerPos = lm.getPosition(snapped);
        if (centerPos == RecyclerView.NO_POSITION) return;
        if (centerPos == currentFontIndex) return;

        currentFontIndex = centerPos;
        // Saved under textToolFontIndex, which addTextSticker reads for new stickers.
        BitmapUtils.appContext
                .getSharedPreferences("PhotoEditorPreferences", Context.MODE_PRIVATE)
                .edit()
                .putInt("textToolFontIndex", centerPos)
                .apply();

        var currentSticker = stickerView.getCurrentSticker();
        // Only a selected TextSticker is restyled: the typeface is set, variation settings are
        // cleared and the weight is reapplied on the new typeface before the sticker is fitted to
        // its text and redrawn.
        if (currentSticker instanceof TextSticker textSticker) {
            Typeface tf = BitmapUtils.getTypeface(centerPos);
            textSticker.paint.setTypeface(tf);
            textSticker.paint.setFontVariationSettings(null);
            textSticker.applyWeight(textSticker.weight);
            textSticker.layout = null;
            textSticker.layoutState = centerPos;
            textSticker.fitToText();
            stickerView.invalidate();
        }
    }

    /**
     * Shows the multiline text input dialog for the given sticker.
     */
    public final void showTextInputDialog(final TextSticker currentSticker) {
        var context = getContext();
        if (context == null) {
            return;
        }

        var inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams")
        var dialogView =
                inflater.inflate(R.layout.photo_editor_dialog_multiline_input, null);

        // The dialog layout must contain this EditText; it takes multiline input with sentence
        // capitalisation.
        EditText editText = dialogView.findViewById(R.id.photo_editor_editTextInput);

        editText.setInputType(
                InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                        | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // The first strong character decides the text direction, so right-to-left text begins at
        // the right edge under START gravity.
        editText.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
        editText.setGravity(Gravity.TOP | Gravity.START);
        // A null sticker asks for the text of a new one.
        String existingText = currentSticker != null ? currentSticker.text : null;
        editText.setText(existingText != null ? existingText.toString() : null);

        // The Ok listener gets the existing sticker to edit, or the context to create a new one
        // when currentSticker is null; the Cancel listener is not given this view.
        var dialog = new AlertDialog.Builder(context, R.style.PhotoEditorDialogTheme)
                .setTitle("")
                .setView(dialogView)
                .setPositiveButton(context.getString(R.string.photo_editor_ok_button), currentSticker != null
                        ? new DialogClickListener2(this, editText, currentSticker, 0)
                        : new DialogClickListener2(this, editText, context, 1))
                .setNegativeButton(context.getString(R.string.photo_editor_cancel_button), new DialogClickListener3(0))
                .create();

        dialog.setOnShowListener(
                new DialogShowListener(dialog, context, 0));
        dialog.show();
        // The background is set after show(), once the dialog window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow()
                    .setBackgroundDrawableResource(R.color.photo_editor_dialog_background_color);
        }

        // Focus plus SOFT_INPUT_STATE_ALWAYS_VISIBLE open the keyboard together with the dialog;
        // requireNonNull throws if the window is missing.
        editText.requestFocus();
        {
            var window = dialog.getWindow();
            Objects.requireNonNull(window);
            window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Dims the canvas whenever desktopContainer is present. In sync mode on devices below API 29
     * or with under 3 GB of total memory it also hides Ok, Cancel and the title and shows the
     * progress bar; the hidden Cancel makes handleBack return false.
     */
    public final void showProcessing(final boolean syncMode) {
        if (desktopContainer != null) {
            // getFraction with base 1 returns the fraction itself, so 50% gives 0.5, which becomes
            // the overlay alpha.
            float overlayAlpha =
                    getResources()
                            .getFraction(R.fraction.photo_editor_overlay_alpha_tool_processing, 1, 1);
            dimmingView.setBackgroundColor(
                    BitmapUtils.applyAlpha(
                            context.getColor(R.color.photo_editor_overlay_alpha_tool_processing_color),
                            overlayAlpha));
            dimmingView.setVisibility(VISIBLE);
        }

        if (syncMode
                && (Build.VERSION.SDK_INT < 29
                || BitmapUtils.getTotalMemoryGb() < 3f)) {
            if (okButton != null) {
                okButton.setVisibility(INVISIBLE);
            }
            if (cancelButton != null) {
                cancelButton.setVisibility(INVISIBLE);
            }
            if (titleView != null) {
                titleView.setVisibility(INVISIBLE);
            }

            if (progressBar != null) {
                progressBar.setVisibility(VISIBLE);
            }
        }
    }

    private float getGlowWidthValue() {
        if (glowWidthBar == null) {
            return 0f;
        }
        // Example: progress 50 gives 0.5; if dpToPx turns 5dp into 10px, the result is 5px.
        // Returns 0 after release, when the slider is gone.
        float normalized = glowWidthBar.getProgress() / (float) GLOW_SEEKBAR_MAX;
        return BitmapUtils.dpToPx(getContext(), GLOW_MAX_DP) * normalized;
    }

    public final void saveGlowColor() {
        // The color is read before any null check, so glowColorPicker must still exist; it is
        // saved even when no sticker is selected.
        int shadowColor = glowColorPicker.getColor();

        if (stickerView != null) {
            // The current sticker is cast to TextSticker; the width is read from the slider now,
            // and radius 0 turns the glow off.
            var textSticker = (TextSticker) stickerView.getCurrentSticker();
            if (textSticker != null) {
                float shadowRadius = getGlowWidthValue();
                textSticker.shadowColor = shadowColor;
                textSticker.shadowRadius = shadowRadius;
                textSticker.shadowEnabled = shadowRadius != 0f;
                stickerView.invalidate();
            }
        }

        var prefs =
                BitmapUtils.appContext.getSharedPreferences("PhotoEditorPreferences", Context.MODE_PRIVATE);
        prefs.edit().putInt("textToolGlowColor", shadowColor).apply();
    }

    /**
     * Scrolls the font wheel to position and saves it as textToolFontIndex. With a
     * LinearLayoutManager the wheel first gets equal top and bottom padding, so any item, the
     * first and last included, can rest in the middle.
     */
    public final void scrollToFont(final int position) {
        if (fontWheel == null || released) {
            return;
        }

        if (fontWheel.getLayoutManager() instanceof LinearLayoutManager) {
            View firstChild = null;
            if (fontWheel.getChildCount() > 0) {
                firstChild = fontWheel.getChildAt(0);
            }
            int itemH;
            // Item height comes from the first visible child. Without one, a fresh holder for font
            // 0 is measured at up to the wheel's width; if that still gives 0, or there are no
            // items, 56dp is used, 147px at density 2.625.
            if (firstChild != null && firstChild.getHeight() > 0) {
                itemH = firstChild.getHeight();
            } else {
                var adapter = fontWheel.getAdapter();
                if (adapter != null && adapter.getItemCount() != 0) {
                    // The adapter must be a FontAdapter here, or the cast throws.
                    var fontAdapter = (FontAdapter) adapter;
                    var holder = FontAdapter.createTextHolder(fontWheel);
                    var thumbnail = holder.textView;
                    thumbnail.setText(fontAdapter.values[0]);
                    var typeface = BitmapUtils.getTypeface(0);
                    thumbnail.setTypeface(typeface);
                    var itemView = holder.itemView;
                    int totalWidthSpec = View.MeasureSpec.makeMeasureSpec(fontWheel.getWidth(), View.MeasureSpec.AT_MOST);
                    int unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    itemView.measure(totalWidthSpec, unspecifiedSpec);
                    itemH = itemView.getMeasuredHeight();
                    if (itemH <= 0) {
                        var resources = fontWheel.getResources();
                        var metrics = resources.getDisplayMetrics();
                        itemH = (int) (56f * metrics.density);
                    }
                } else {
                    var resources = fontWheel.getResources();
                    var metrics = resources.getDisplayMetrics();
                    itemH = (int) (56f * metrics.density);
                }
            }

            int availH = fontWheel.getHeight();
            // Half the remaining height on each side centres one item: a 600px wheel with 112px
            // items gets 244px at top and bottom. When the item is taller than the wheel the
            // negative result is clamped to 0.
            int padding = Math.max(0, (availH - itemH) / 2);

            // Padding is reset only when it differs, which avoids a new layout pass on every call;
            // clipToPadding false lets items draw into the padding while scrolling.
            if (fontWheel.getPaddingTop() != padding || fontWheel.getPaddingBottom() != padding) {
                fontWheel.setClipToPadding(false);
                fontWheel.setPadding(0, padding, 0, padding);
            }
        }

        var layoutManager = fontWheel.getLayoutManager();
        // Other layout managers jump straight to the position without padding or animation, but
        // still set fontChanged and save the index.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            fontWheel.scrollToPosition(position);
            fontChanged = true;
            BitmapUtils.appContext
                    .getSharedPreferences("PhotoEditorPreferences", Context.MODE_PRIVATE)
                    .edit()
                    .putInt("textToolFontIndex", position)
                    .apply();
            return;
        }

        // The scroll is animated, while the saved index and fontChanged are set at once, before
        // the scroll ends.
        RecyclerView.SmoothScroller smooth = new DpiSmoothScroller(getContext());
        smooth.setTargetPosition(position);
        layoutManager.startSmoothScroll(smooth);

        fontChanged = true;
        BitmapUtils.appContext
                .getSharedPreferences("PhotoEditorPreferences", Context.MODE_PRIVATE)
                .edit()
                .putInt("textToolFontIndex", position)
                .apply();
    }

    /**
     * Tears the tool down once; later calls return at the released check. Listeners and drawables
     * are detached, stickers released, the layout listener removed and every view field nulled,
     * and the methods guarded by released or null checks rely on that.
     */
    public final void release() {
        if (released) {
            return;
        }
        released = true;

        if (previewImage != null) {
            previewImage.setImageDrawable(null);
        }
        // Release sticker resources and listeners
        if (stickerView != null) {
            // The sticker view is locked and redrawn before its stickers are released.
            stickerView.locked = true;
            stickerView.invalidate();
            // Iterates over a copy so removeAllStickers afterwards does not change a list being
            // walked, and an exception from one sticker does not stop the others.
            for (BaseSticker sticker : new ArrayList<>(stickerView.getStickers())) {
                try {
                    sticker.release();
                    sticker.recycle();
                } catch (Exception ignored) {}
            }
            stickerView.removeAllStickers();
            stickerView.operationListener = null;
            // Drop the icon drawables and break the drawable ↔ icon cycle
            for (StickerIcon icon : new ArrayList<>(stickerView.getIcons())) {
                try {
                    var drawable = icon.drawable;
                    if (drawable != null) {
                        drawable.setCallback(null); // break back-reference
                    }
                    icon.drawable = null;
                } catch (Exception ignored) {}
            }
            stickerView.getIcons().clear();
        }
        if (okButton != null) {
            okButton.setOnClickListener(null);
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
        }
        if (addTextButton != null) {
            addTextButton.setOnClickListener(null);
        }
        if (alignLeftButton != null) {
            alignLeftButton.setOnClickListener(null);
        }
        if (alignCenterButton != null) {
            alignCenterButton.setOnClickListener(null);
        }
        if (alignRightButton != null) {
            alignRightButton.setOnClickListener(null);
        }
        if (weightLightButton != null) {
            weightLightButton.setOnClickListener(null);
        }
        if (weightRegularButton != null) {
            weightRegularButton.setOnClickListener(null);
        }
        if (weightBoldButton != null) {
            weightBoldButton.setOnClickListener(null);
        }
        if (stickerViewContainer != null) {
            var vto = stickerViewContainer.getViewTreeObserver();
            // Removing a listener from an observer that is no longer alive throws
            // IllegalStateException, hence the check.
            if (vto.isAlive()) {
                vto.removeOnGlobalLayoutListener(layoutListener);
            }
            stickerViewContainer.removeAllViews();
        }
        if (fillColorPicker != null) {
            fillColorPicker.setOnColorChangedListener(null);
            fillColorPicker.release();
        }
        if (glowColorPicker != null) {
            glowColorPicker.setOnColorChangedListener(null);
            glowColorPicker.release();
        }
        if (fillPickerContainer != null) {
            fillPickerContainer.removeAllViews();
        }
        if (glowPickerContainer != null) {
            glowPickerContainer.removeAllViews();
        }
        if (glowWidthBar != null) {
            glowWidthBar.setOnSeekBarChangeListener(null);
            glowWidthBar.setThumb(null);
            glowWidthBar.setProgressDrawable(null);
        }
        // Detaching the snap helper and clearing the wheel's listeners, adapter and layout manager
        // drops the wheel's links to this tool before the fields are nulled.
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
        }
        if (fontWheel != null) {
            fontWheel.clearOnScrollListeners();
            fontWheel.setOnFlingListener(null);
            fontWheel.setAdapter(null);
            fontWheel.setLayoutManager(null);
        }

        // From here on setBitmaps, addTextSticker, scrollToFont and getGlowWidthValue see the
        // released state and return early or 0.
        titleView = null;
        okButton = null;
        cancelButton = null;
        desktopContainer = null;
        progressBar = null;
        dimmingView = null;
        previewImage = null;
        lastBitmap = null;
        stickerViewContainer = null;
        stickerView = null;
        addTextButton = null;
        alignLeftButton = null;
        alignCenterButton = null;
        alignRightButton = null;
        weightLightButton = null;
        weightRegularButton = null;
        weightBoldButton = null;
        fillPickerContainer = null;
        glowPickerContainer = null;
        fillColorPicker = null;
        glowColorPicker = null;
        glowWidthBar = null;
        fontWheel = null;
        snapHelper = null;
        labelIds = null;
        typefaceIds = null;
        editorListener = null;

        BitmapUtils.triggerGc();
    }

    /**
     * Highlights the button for textAlignment, applies it to a selected TextSticker and saves its
     * enum name, which the constructor parses back with valueOf. Needs the alignment buttons to be
     * set, so it cannot run after release.
     */
    public final void updateAlignmentButtons() {
        int inactiveColor = getContext().getColor(R.color.photo_editor_background_secondary);
        int activeColor = getContext().getColor(R.color.photo_editor_background_primary);

        alignLeftButton.setBackgroundColor(inactiveColor);
        alignCenterButton.setBackgroundColor(inactiveColor);
        alignRightButton.setBackgroundColor(inactiveColor);

        // All three buttons are reset first, so only the matching one is active: ALIGN_NORMAL maps
        // to the left button and ALIGN_OPPOSITE to the right.
        switch (textAlignment) {
            case ALIGN_CENTER:
                alignCenterButton.setBackgroundColor(activeColor);
                break;
            case ALIGN_NORMAL:
                alignLeftButton.setBackgroundColor(activeColor);
                break;
            case ALIGN_OPPOSITE:
                alignRightButton.setBackgroundColor(activeColor);
                break;
        }

        if (stickerView != null) {
            var sticker = stickerView.getCurrentSticker();
            if (sticker instanceof TextSticker textSticker) {
                textSticker.alignment = textAlignment;
                textSticker.layout = null;
                stickerView.invalidate();
            }
        }

        BitmapUtils.appContext
                .getSharedPreferences("PhotoEditorPreferences", Context.MODE_PRIVATE)
                .edit()
                .putString("textToolAlign", textAlignment.name())
                .apply();
    }

    /**
     * Same pattern for weight: highlight the matching button, apply the weight to a selected
     * sticker, then save it by name.
     */
    public final void updateWeightButtons() {
        int inactiveColor = getContext().getColor(R.color.photo_editor_background_secondary);
        int activeColor = getContext().getColor(R.color.photo_editor_background_primary);

        weightLightButton.setBackgroundColor(inactiveColor);
        weightRegularButton.setBackgroundColor(inactiveColor);
        weightBoldButton.setBackgroundColor(inactiveColor);

        // textWeight must be 1, 2 or 3: any other value leaves every button inactive here and then
        // throws in the name mapping below, before anything is saved.
        switch (textWeight) {
            case 1:
                weightLightButton.setBackgroundColor(activeColor);
                break;
            case 3:
                weightBoldButton.setBackgroundColor(activeColor);
                break;
            case 2:
                weightRegularButton.setBackgroundColor(activeColor);
                break;
        }

        if (stickerView != null) {
            // The current sticker is cast to TextSticker before its weight is applied.
            var textSticker = (TextSticker) stickerView.getCurrentSticker();
            if (textSticker != null) {
                textSticker.applyWeight(textWeight);
                stickerView.invalidate();
            }
        }

        var prefs =
                BitmapUtils.appContext.getSharedPreferences("PhotoEditorPreferences", Context.MODE_PRIVATE);
        String weightName;
        // Names match those the constructor maps back: 1 LIGHT, 2 REGULAR, 3 BOLD.
        switch (textWeight) {
            case 1:
                weightName = "LIGHT";
                break;
            case 3:
                weightName = "BOLD";
                break;
            case 2:
                weightName = "REGULAR";
                break;
            default:
                throw new NullPointerException();
        }
        prefs.edit().putString("textToolWeight", weightName).apply();
    }
}
