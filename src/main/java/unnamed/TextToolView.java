/*
 * A photo-editor panel for placing and styling text stickers over a preview image. The constructor
 * inflates the layout and builds the sticker and color-picker views. It then restores fill color,
 * glow color, glow width, alignment and weight from the PhotoEditorPreferences store and attaches
 * listener objects to each control. Those listeners, together with addTextSticker,
 * applyFontFromScroll, updateAlignment, updateWeight and saveGlowColor, apply the current settings
 * to the selected TextSticker and write them back to the same preferences, so later stickers and
 * sessions start from the last choices. release() detaches listeners, frees stickers and icons and
 * nulls every view field; it runs at most once and is called from handleBack and
 * onDetachedFromWindow. Afterwards some methods check released or null fields, while others such
 * as updateWeight and saveGlowColor must not be called.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputType;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public final class TextToolView extends BaseEditView {

    public RecyclerView fontRecycler;
    public FontSnapHelper fontAdapter;
    /**
     * Only addTextSticker reads fontIndexes: when it is non-null its length caps the stored font
     * index, and when it is null font selection is skipped entirely.
     */
    public int[] fontIds;
    public int[] fontIndexes;
    public CancelListener cancelListener;
    public Button confirmButton;
    public Button cancelButton;
    public RelativeLayout textPanel;
    public ProgressBar progressBar;
    public RelativeLayout loadingPanel;
    public ImageView imageView;
    public Bitmap previewBitmap;
    public StickerView stickerView;
    public RelativeLayout stickerPanel;
    public RelativeLayout fillColorPanel;
    public ColorPickerView fillColorSlider;
    public RelativeLayout glowColorPanel;
    public ColorPickerView glowColorSlider;
    public SeekBar glowSeekBar;

    public ImageView alignLeftButton;
    public ImageView alignCenterButton;
    public ImageView alignRightButton;
    public ImageView alignJustifyButton;
    public Layout.Alignment alignment;

    public ImageView weightLightButton;
    public ImageView weightRegularButton;
    public ImageView weightBoldButton;

    // 1 = light, 2 = regular, 3 = bold
    public int weight = 2;
    public TextView titleView;
    public boolean fontsLoaded = false;
    /**
     * Set once by release(). addTextSticker, scrollToFont and release itself check it, so a second
     * release() does nothing.
     */
    public boolean released = false;
    /**
     * Set to true by scrollToFont each time it starts a scroll to a font position.
     */
    public boolean fontScrollPending = false;
    /**
     * Holds the last font position applied by applyFontFromScroll; -1 means none yet, so the first
     * centered position always differs and gets applied.
     */
    public int currentFontIndex = -1;
    /**
     * Kept in a field so release() can remove the same instance the constructor added to the
     * sticker panel's view tree observer.
     */
    public final LayoutChangeListener layoutListener = new LayoutChangeListener(this, (byte)1);

    /**
     * Views are looked up and built before the saved settings are read, because updateAlignment
     * and updateWeight write to the button fields without null checks.
     */
    public TextToolView(Context context) {
        super(context);
        View.inflate(context, R.layout.text_tool_view, this);
        setBackgroundColor(context.getColor(R.color.pe_background));

        titleView = findViewById(R.id.text_title);
        textPanel = findViewById(R.id.text_text_panel);
        progressBar = findViewById(R.id.text_progress_bar);
        loadingPanel = findViewById(R.id.text_loading_panel);

        stickerPanel = findViewById(R.id.text_sticker_view_area);
        // stickerView wraps imageView as a child and is itself added to stickerPanel, so stickers
        // sit in the same area as the preview image.
        stickerView = new StickerView(context);
        ViewGroup.LayoutParams stickerViewLayoutParams = new FrameLayout.LayoutParams(-1, -1);
        ((FrameLayout.LayoutParams)stickerViewLayoutParams).gravity = 17;
        stickerView.setLayoutParams(stickerViewLayoutParams);
        stickerView.setShowIcons(true);
        stickerView.setShowBorder(true);
        stickerView.setBringToFrontCurrentSticker(false);
        imageView = new ImageView(context);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        stickerView.addView(imageView);
        stickerPanel.addView(stickerView);
        stickerView.operationListener = new CoroutineJob(this, (byte)12);

        fillColorPanel = findViewById(R.id.text_fill_color_panel);
        fillColorSlider = new ColorPickerView(context);
        ViewGroup.LayoutParams fillColorSliderLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
        fillColorSlider.setSliderHeight(getResources().getDimensionPixelSize(R.dimen.pe_text_slider_height));
        fillColorPanel.addView(fillColorSlider, fillColorSliderLayoutParams);

        glowColorPanel = findViewById(R.id.text_glow_color_panel);
        glowColorSlider = new ColorPickerView(context);
        ViewGroup.LayoutParams glowColorSliderLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
        glowColorSlider.setSliderHeight(getResources().getDimensionPixelSize(R.dimen.pe_text_slider_height));
        glowColorPanel.addView(glowColorSlider, glowColorSliderLayoutParams);

        glowSeekBar = findViewById(R.id.text_glow_seek_bar);
        int accentColor = context.getColor(R.color.pe_seek_bar_progress);
        glowSeekBar.setProgressTintList(ColorStateList.valueOf(accentColor));
        glowSeekBar.setThumbTintList(ColorStateList.valueOf(accentColor));
        glowSeekBar.setMax(100);
        // Glow width is stored as seek bar progress on the 0..100 scale and defaults to 50 when
        // nothing is saved.
        int glowWidthProgress = ImageUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0)
                .getInt("textToolGlowWidth", 50);
        glowSeekBar.setProgress(glowWidthProgress);
        glowSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this, (byte)4));

        // Fill and glow colors fall back to resource defaults when nothing is saved; each listener
        // is attached only after setColor, so it cannot be called for the restored value.
        int fillColor = ImageUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0)
                .getInt("textToolFillColor", ImageUtils.appContext.getColor(R.color.pe_text_default_color));
        fillColorSlider.setColor(fillColor);
        fillColorSlider.setOnColorChangedListener(new TextColorListener(this, (byte)0));

        int glowColor = ImageUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0)
                .getInt("textToolGlowColor", ImageUtils.appContext.getColor(R.color.pe_text_default_glow_color));
        glowColorSlider.setColor(glowColor);
        glowColorSlider.setOnColorChangedListener(new TextColorListener(this, (byte)1));

        if (stickerPanel != null && !released) {
            // post() runs the task later from the panel's message queue, after this constructor
            // returns. The layout listener fires on each global layout pass until release()
            // removes it.
            stickerPanel.post(new TextToolTask(this, (byte)3));
            stickerPanel.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

            confirmButton = findViewById(R.id.text_confirm_button);
            cancelButton = findViewById(R.id.text_cancel_button);
            confirmButton.setTextColor(context.getColor(R.color.pe_confirm_button_text));
            cancelButton.setTextColor(context.getColor(R.color.pe_cancel_button_text));

            confirmButton.setOnClickListener(new TextToolClickListener(this, (byte)0));

            cancelButton.setOnClickListener(new TextToolClickListener(this, (byte)1));

            alignLeftButton = findViewById(R.id.text_align_left_button);
            alignLeftButton.setOnTouchListener(new TextToolTouchListener(this, (byte)0));

            alignCenterButton = findViewById(R.id.text_align_center_button);
            alignCenterButton.setOnTouchListener(new TextToolTouchListener(this, (byte)1));

            alignRightButton = findViewById(R.id.text_align_right_button);
            alignRightButton.setOnTouchListener(new TextToolTouchListener(this, (byte)2));

            alignJustifyButton = findViewById(R.id.text_align_justify_button);
            alignJustifyButton.setOnTouchListener(new TextToolTouchListener(this, (byte)3));

            // An unknown stored name makes valueOf throw IllegalArgumentException, which falls
            // back to ALIGN_CENTER; updateAlignment then highlights the matching button and writes
            // the name back.
            String alignmentName = ImageUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0)
                    .getString("textToolAlign", Layout.Alignment.ALIGN_CENTER.name());
            try {
                alignment = Layout.Alignment.valueOf(alignmentName);
            } catch (Exception ignored) {
                alignment = Layout.Alignment.ALIGN_CENTER;
            }
            updateAlignment();

            weightLightButton = findViewById(R.id.text_weight_light_button);
            weightLightButton.setOnTouchListener(
                    new TextToolTouchListener(this, (byte)4)
            );
            weightRegularButton = findViewById(R.id.text_weight_regular_button);
            weightRegularButton.setOnTouchListener(
                    new TextToolTouchListener(this, (byte)5)
            );
            weightBoldButton = findViewById(R.id.text_weight_bold_button);
            weightBoldButton.setOnTouchListener(
                    new TextToolTouchListener(this, (byte)6)
            );

            String weightName = ImageUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0)
                    .getString("textToolWeight", "REGULAR");
            try {
                // Any exception from parseWeight resets weight to 2, the regular setting.
                // updateWeight needs all three weight buttons already assigned.
                weight = SignatureVerifier.parseWeight(weightName);
            } catch (Exception ignored) {
                weight = 2;
            }
            updateWeight();

            // For a locale whose layout direction is 1, the center and justify buttons get their
            // rtl icon variants.
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
                alignCenterButton.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.text_align_center_rtl_icon));
                alignJustifyButton.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.text_align_justify_rtl_icon));
            }

            if (context.getResources().getBoolean(R.bool.force_landscape)) {
                post(new TextToolTask(this, (byte)2));
            }
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap is ignored. Otherwise showPreview gets null as originalBitmap, so
        // imageView is cleared before PreviewTask receives the bitmap.
        if (bitmap != null) {
            showPreview(bitmap, null);
        }
    }

    @Override
    public final void showPreview(Bitmap bitmap, Bitmap originalBitmap) {
        // imageView is null after release(), which makes this a no-op. Otherwise originalBitmap is
        // shown at once and PreviewTask runs on a new thread.
        if (imageView != null) {
            imageView.setImageBitmap(originalBitmap);
            new Thread(new PreviewTask(this, originalBitmap, bitmap, (byte)0)).start();
        }
    }

    @Override
    public void setOnEditorActionListener(CancelListener listener) {
        cancelListener = listener;
    }

    @Override
    public final boolean handleBack() {
        // Back is consumed, and the tool released, only while the cancel button is visible and a
        // listener is set. setLoading hides that button for large images, so during such loading
        // this returns false and the caller handles back.
        if (cancelButton != null &&
                cancelButton.getVisibility() == VISIBLE && cancelListener != null) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            release();
            return true;
        }
        return false;
    }

    /**
     * Sizes stickerView and imageView to the largest box with the bitmap's aspect ratio that fits
     * width by height. A 1000x2000 bitmap (aspect 0.5) in 1080x1200 (aspect 0.9) is height-bound:
     * 1200 high and round(1200*0.5)=600 wide. A 2000x1000 bitmap (aspect 2.0) in 1080x1920 is
     * width-bound: 1080 wide and round(1080/2.0)=540 high.
     */
    public final void fitPreviewToBitmap(Bitmap bitmap, int width, int height) {
        float imageAspect = (float)bitmap.getWidth() / bitmap.getHeight();
        float viewAspect = (float)width / height;
        int displayedWidth;
        int displayedHeight;
        if (viewAspect > imageAspect) {
            displayedHeight = height;
            displayedWidth = Math.round(height * imageAspect);
        } else {
            displayedWidth = width;
            displayedHeight = Math.round(width / imageAspect);
        }
        var stickerLayoutParams = new RelativeLayout.LayoutParams(displayedWidth, displayedHeight);
        stickerLayoutParams.addRule(13, -1);
        stickerView.setLayoutParams(stickerLayoutParams);
        var imageLayoutParams = imageView.getLayoutParams();
        imageLayoutParams.width = displayedWidth;
        imageLayoutParams.height = displayedHeight;
        imageView.setLayoutParams(imageLayoutParams);
        // Since the box now has the bitmap's proportions, FIT_XY fills it with no visible stretch
        // beyond rounding.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public final void addTextSticker(EditText editText, Context context) {
        // Nothing is added after release, for empty text, or when either color slider is gone.
        if (released) return;
        String text = editText.getText().toString();
        if (text.isEmpty()) return;
        if (fillColorSlider == null || glowColorSlider == null) return;

        TextSticker sticker = new TextSticker(context);
        sticker.setText(text);

        int fillColorValue = fillColorSlider.getColor();
        sticker.paint.setColor(fillColorValue);

        int glowColorValue = glowColorSlider.getColor();
        // A glow width of 0, which comes from seek bar progress 0, leaves the glow disabled while
        // the color and width are still stored.
        float glowWidthValue = getGlowWidthValue();
        sticker.glowColor = glowColorValue;
        sticker.glowWidth = glowWidthValue;
        sticker.glowEnabled = glowWidthValue != 0.0f;

        // cachedLayout is cleared alongside each alignment or typeface change here, as in the
        // other methods that edit a sticker.
        sticker.alignment = Layout.Alignment.ALIGN_CENTER;
        sticker.cachedLayout = null;

        if (fontIndexes != null) {
            // A saved index past the end of fontIndexes, or below zero, becomes 0: with 10 entries
            // a stored 12 gives 0 and a stored 9 stays 9. The index then goes straight to
            // FontLoader.getTypeface and is not looked up in fontIndexes.
            int selectedIndex = ImageUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0)
                    .getInt("textToolFontIndex", 0);
            if (fontIndexes != null && selectedIndex > fontIndexes.length - 1) {
                selectedIndex = 0;
            }

            if (selectedIndex < 0) {
                selectedIndex = 0;
            }

            var typeface = FontLoader.getTypeface(selectedIndex);
            sticker.paint.setTypeface(typeface);
            // Font variation settings are cleared, then the sticker's own weight is reapplied on
            // top of the new typeface.
            sticker.paint.setFontVariationSettings(null);
            sticker.setWeight(sticker.weight);
            sticker.cachedLayout = null;
            sticker.fontIndex = selectedIndex;
        }

        // The tool's alignment and weight overwrite the defaults set above, so the new sticker
        // matches the selected buttons.
        sticker.alignment = alignment;
        sticker.cachedLayout = null;
        sticker.setWeight(weight);
        StickerView targetView = stickerView;
        if (targetView.isLaidOut()) {
            targetView.addSticker(sticker);
            return;
        }
        // Not laid out yet: add the sticker once layout has happened
        targetView.post(new DeferredTask((byte)18, targetView, sticker, false));
    }

    /**
     * The child that fontAdapter reports as centered in the list decides the font, so the font
     * under the middle of the list is the one applied.
     */
    public final void applyFontFromScroll(RecyclerView recyclerView) {
        if (fontAdapter != null && stickerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                View centeredChild = fontAdapter.findCenterView(layoutManager);
                if (centeredChild != null) {
                    int position = RecyclerView.LayoutManager.F(centeredChild);
                    // Repeated reports of the same position do nothing. A new position is saved as
                    // textToolFontIndex, which addTextSticker reads for later stickers, and is
                    // applied to the selected sticker if that sticker is a TextSticker.
                    if (position != RecyclerView.NO_POSITION && position != currentFontIndex) {
                        currentFontIndex = position;
                        ImageUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0)
                                .edit()
                                .putInt("textToolFontIndex", position)
                                .apply();

                        Sticker currentSticker = stickerView.getCurrentSticker();
                        if (currentSticker instanceof TextSticker) {
                            var textSticker = (TextSticker) currentSticker;
                            var typeface = FontLoader.getTypeface(position);
                            textSticker.paint.setTypeface(typeface);
                            textSticker.paint.setFontVariationSettings(null);
                            textSticker.setWeight(textSticker.weight);
                            textSticker.cachedLayout = null;
                            textSticker.fontIndex = position;
                            // refresh() is called last, after typeface, weight and font index are
                            // all set.
                            textSticker.refresh();
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens a multi-line text editor prefilled with the sticker's text. Save goes to a
     * TextEditConfirmListener holding this view, the input and the sticker; Cancel gets a
     * DialogDismissListener.
     */
    public final void showEditDialog(TextSticker sticker) {
        Context context = getContext();
        // Without a context nothing is inflated or shown.
        if (context == null) {
            return;
        }

        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_text_editor, null, false);
        EditText editText = view.findViewById(R.id.text_editor_input);
        editText.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES |
                InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
        editText.setGravity(Gravity.TOP | Gravity.START);

        // A sticker with null text leaves the input empty.
        String currentText = sticker.text != null
                ? sticker.text.toString()
                : null;
        editText.setText(currentText);

        var builder = new DialogBuilder(context, R.style.Theme_PhotoEditor_Dialog);
        DialogParams params = (DialogParams) builder.params;
        params.title = "";
        params.view = view;
        String saveText = context.getString(R.string.pe_dialog_save);
        TextEditConfirmListener confirmListener = new TextEditConfirmListener(this, editText, sticker, (byte)0);
        params.positiveButtonText = saveText;
        params.positiveButtonListener = confirmListener;
        String cancelText = context.getString(R.string.pe_dialog_cancel);
        DialogDismissListener dismissListener = new DialogDismissListener((byte)1);
        params.negativeButtonText = cancelText;
        params.negativeButtonListener = dismissListener;
        AppDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogShowListener(dialog, context, (byte)0));
        dialog.show();
        // Window settings are applied after show(). The background call is guarded, but
        // requireNonNull below throws NullPointerException if the dialog has no window at that
        // point.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.color.pe_dialog_background);
        }
        // Focus is requested before the soft input is forced visible, so the keyboard opens with
        // this input focused.
        editText.requestFocus();
        Window window = Objects.requireNonNull(dialog.getWindow());
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * The overlay is tinted and shown whenever the text panel exists. The buttons, title and
     * progress bar change only for a large image on API levels below 29 or with under 3 GB of
     * available memory.
     */
    public final void setLoading(boolean largeImage) {
        // After release() textPanel is null and the overlay step is skipped. loadingPanel is used
        // unchecked, so it must exist whenever textPanel does.
        if (textPanel != null) {
            int overlayColor = baseContext.getColor(R.color.pe_loading_overlay);
            // The overlay alpha comes from a fraction resource and is applied to the overlay color
            // through ImageUtils.withAlpha.
            float alpha = getResources().getFraction(2131296257, 1, 1);
            loadingPanel.setBackgroundColor(ImageUtils.withAlpha(overlayColor, alpha));
            loadingPanel.setVisibility(VISIBLE);
        }

        if (largeImage && (Build.VERSION.SDK_INT < 29 || ImageUtils.getAvailableMemoryGb() < 3.0f)) {
            if (confirmButton != null) {
                confirmButton.setVisibility(INVISIBLE);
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

    // The seek bar's 0..100 maps to a glow width of 0..5dp
    private float getGlowWidthValue() {
        // Progress scales linearly: progress 50 gives 50/100 = 0.5 of ImageUtils.dpToPx(5.0f), and
        // progress 0 gives 0, which addTextSticker and saveGlowColor treat as glow off. Without a
        // seek bar, as after release(), the width is 0.
        if (glowSeekBar != null) {
            return (float)glowSeekBar.getProgress() / 100.0f * ImageUtils.dpToPx(5.0f, getContext());
        }
        return 0.0f;
    }

    /**
     * Applies the picked glow color, with the current seek bar width, to the selected sticker and
     * saves only the color. glowColorSlider is read unchecked, so this must not run after
     * release().
     */
    public final void saveGlowColor() {
        int glowColorValue = glowColorSlider.getColor();
        if (stickerView != null) {
            // The current sticker is cast to TextSticker without a type check, so here it must be
            // a TextSticker or null.
            var textSticker = (TextSticker) stickerView.getCurrentSticker();
            if (textSticker != null) {
                float glowWidthValue = getGlowWidthValue();
                textSticker.glowColor = glowColorValue;
                textSticker.glowWidth = glowWidthValue;
                textSticker.glowEnabled = glowWidthValue != 0.0f;
            }
        }

        ImageUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0)
                .edit()
                .putInt("textToolGlowColor", glowColorValue)
                .apply();
    }

    /**
     * Centers the font list on fontIndex. With a LinearLayoutManager the list is first padded and
     * then smooth-scrolled; other managers get h0(fontIndex). In both cases the index is saved as
     * textToolFontIndex and fontScrollPending is set.
     */
    public final void scrollToFont(int fontIndex) {
        if (fontRecycler != null && !released) {
            if (fontRecycler.getLayoutManager() instanceof LinearLayoutManager) {
                View firstChild = fontRecycler.getChildCount() > 0
                        ? fontRecycler.getChildAt(0)
                        : null;
                int itemHeight;
                // Item height comes from the first visible child once it has been measured.
                // Otherwise a holder for font 0 is inflated and measured against the list width,
                // and density × 56 is the last fallback for an empty adapter or a zero
                // measurement.
                if (firstChild != null && firstChild.getHeight() > 0) {
                    itemHeight = firstChild.getHeight();
                } else {
                    RecyclerView rv = fontRecycler;
                    RecyclerView.Adapter<?> adapter = rv.getAdapter();
                    View sampleChild;
                    if (adapter != null && adapter.getItemCount() != 0) {
                        FontAdapter fontAdapter = (FontAdapter) adapter;
                        FontViewHolder viewHolder = FontAdapter.inflateHolder(rv);
                        viewHolder.nameView.setText(fontAdapter.fontNames[0]);
                        viewHolder.nameView.setTypeface(FontLoader.getTypeface(0));
                        sampleChild = viewHolder.itemView;
                        int spec = View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.AT_MOST);
                        sampleChild.measure(spec, 0);
                        itemHeight = sampleChild.getMeasuredHeight();
                        if (itemHeight <= 0) {
                            var metrics = rv.getResources().getDisplayMetrics();
                            itemHeight = (int)(metrics.density * 56.0f);
                        }
                    } else {
                        var metrics = rv.getResources().getDisplayMetrics();
                        itemHeight = (int)(metrics.density * 56.0f);
                    }
                }

                // Pad so that the selected item can sit in the vertical center
                int verticalPadding = Math.max(0, (fontRecycler.getHeight() - itemHeight) / 2);

                // A 600px list with 120px items gets (600-120)/2 = 240px top and bottom, and a
                // list shorter than one item gets 0. Padding is reset only when it differs, and
                // clipToPadding is turned off so items still draw inside the padded area.
                if (fontRecycler.getPaddingTop() != verticalPadding ||
                        fontRecycler.getPaddingBottom() != verticalPadding) {
                    fontRecycler.setClipToPadding(false);
                    fontRecycler.setPadding(0, verticalPadding, 0, verticalPadding);
                }
            }

            RecyclerView.LayoutManager manager = fontRecycler.getLayoutManager();
            if (!(manager instanceof LinearLayoutManager)) {
                fontRecycler.h0(fontIndex);
                fontScrollPending = true;
                ImageUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0)
                        .edit()
                        .putInt("textToolFontIndex", fontIndex)
                        .apply();
                return;
            }

            // The scroller is bound to fontRecycler and gets fontIndex as its target before the
            // layout manager starts it.
            var scroller = new FontSmoothScroller(getContext(), fontRecycler);
            scroller.targetPosition = fontIndex;
            manager.z0(scroller);
            fontScrollPending = true;
            ImageUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0)
                    .edit()
                    .putInt("textToolFontIndex", fontIndex)
                    .apply();
        }
    }

    /**
     * stickerView is marked disposed and invalidated before its stickers and icons are freed. The
     * fields are nulled only at the end because every step above reads them.
     */
    public final void release() {
        if (released) return;
        released = true;

        if (imageView != null) {
            imageView.setImageDrawable(null);
        }

        if (stickerView != null) {
            stickerView.disposed = true;
            stickerView.invalidate();

            // Both loops walk a copy of the view's list, and each item's exception is swallowed,
            // so one sticker or icon that throws does not stop the rest from being released.
            for (Object item : new ArrayList<>(stickerView.getStickers())) {
                Sticker sticker = (Sticker) item;
                try {
                    sticker.release();
                    sticker.recycle();
                } catch (Exception ignored) {}
            }

            stickerView.removeAllStickers();
            stickerView.operationListener = null;

            for (Object item : new ArrayList<>(stickerView.getIcons())) {
                DrawableItem icon = (StickerIcon) item;
                try {
                    Drawable drawable = icon.drawable;
                    if (drawable != null) {
                        // Clearing the drawable callback drops the drawable's reference back to
                        // its host view.
                        drawable.setCallback(null);
                    }

                    icon.drawable = null;
                } catch (Exception ignored) {}
            }
            stickerView.getIcons().clear();
        }

        if (confirmButton != null) {
            confirmButton.setOnClickListener(null);
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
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
        if (alignJustifyButton != null) {
            alignJustifyButton.setOnClickListener(null);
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

        if (stickerPanel != null) {
            var observer = stickerPanel.getViewTreeObserver();
            // The listener is removed only from a live observer, since a dead ViewTreeObserver
            // throws IllegalStateException.
            if (observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(layoutListener);
            }
            stickerPanel.removeAllViews();
        }

        if (fillColorSlider != null) {
            fillColorSlider.setOnColorChangedListener(null);
            fillColorSlider.dispose();
        }

        if (glowColorSlider != null) {
            glowColorSlider.setOnColorChangedListener(null);
            glowColorSlider.dispose();
        }

        if (fillColorPanel != null) {
            fillColorPanel.removeAllViews();
        }
        if (glowColorPanel != null) {
            glowColorPanel.removeAllViews();
        }

        if (glowSeekBar != null) {
            glowSeekBar.setOnSeekBarChangeListener(null);
            glowSeekBar.setThumb(null);
            glowSeekBar.setProgressDrawable(null);
        }

        if (fontAdapter != null) {
            fontAdapter.attachTo(null);
        }

        if (fontRecycler != null) {
            // The list held in onScrollListeners is cleared in place, then the fling listener,
            // adapter and layout manager are detached from the font list.
            var onScrollListeners = fontRecycler.i0;
            if (onScrollListeners != null) {
                onScrollListeners.clear();
            }
            fontRecycler.setOnFlingListener(null);
            fontRecycler.setAdapter(null);
            fontRecycler.setLayoutManager(null);
        }

        // With these fields null, later calls that null-check them, such as showPreview,
        // setLoading and scrollToFont, do nothing.
        titleView = null;
        confirmButton = null;
        cancelButton = null;
        textPanel = null;
        progressBar = null;
        loadingPanel = null;
        imageView = null;
        previewBitmap = null;
        stickerPanel = null;
        stickerView = null;
        alignLeftButton = null;
        alignCenterButton = null;
        alignRightButton = null;
        alignJustifyButton = null;
        weightLightButton = null;
        weightRegularButton = null;
        weightBoldButton = null;
        fillColorPanel = null;
        fillColorSlider = null;
        glowColorPanel = null;
        glowColorSlider = null;
        glowSeekBar = null;
        fontRecycler = null;
        fontAdapter = null;
        fontIds = null;
        fontIndexes = null;
        cancelListener = null;
        ImageUtils.startThread();
    }

    /**
     * Detaching from the window releases the tool for good: released stays true, so re-attaching
     * does not rebuild anything.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    /**
     * Resets the alignment buttons it handles to the accent color and marks the one for the
     * current alignment with the background color. It then applies the alignment to a selected
     * TextSticker and saves its name as textToolAlign.
     */
    public final void updateAlignment() {
        int accentColor = getContext().getColor(R.color.pe_align_button_accent);
        int activeColor = getContext().getColor(R.color.pe_background);
        alignCenterButton.setBackgroundColor(accentColor);
        alignRightButton.setBackgroundColor(accentColor);
        alignJustifyButton.setBackgroundColor(accentColor);
        switch (alignment) {
            case ALIGN_CENTER:
                alignCenterButton.setBackgroundColor(activeColor);
                break;
            case ALIGN_OPPOSITE:
                alignRightButton.setBackgroundColor(activeColor);
                break;
            case ALIGN_NORMAL:
                alignJustifyButton.setBackgroundColor(activeColor);
        }

        // Here the selection is type-checked, so a sticker that is not a TextSticker is left
        // alone.
        if (stickerView != null) {
            Sticker sticker = stickerView.getCurrentSticker();
            if (sticker instanceof TextSticker) {
                var textSticker = (TextSticker)sticker;
                textSticker.alignment = alignment;
                textSticker.cachedLayout = null;
            }
        }

        ImageUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0)
                .edit()
                .putString("textToolAlign", alignment.name())
                .apply();
    }

    /**
     * Highlights the button for weight 1, 2 or 3, applies the weight to the selected sticker and
     * saves it as LIGHT, REGULAR or BOLD under textToolWeight.
     */
    public final void updateWeight() {
        int accentColor = getContext().getColor(R.color.pe_align_button_accent);
        int activeColor = getContext().getColor(R.color.pe_background);
        weightLightButton.setBackgroundColor(accentColor);
        weightRegularButton.setBackgroundColor(accentColor);
        weightBoldButton.setBackgroundColor(accentColor);
        // weight must be 1..3. A value of 0 throws NullPointerException here, and any other value
        // outside the range throws from the name switch below, after the buttons and the sticker
        // have already been updated.
        if (weight == 0) {
            throw null;
        }
        switch (weight) {
            case 1:
                weightLightButton.setBackgroundColor(activeColor);
                break;
            case 2:
                weightRegularButton.setBackgroundColor(activeColor);
                break;
            case 3:
                weightBoldButton.setBackgroundColor(activeColor);
        }

        if (stickerView != null) {
            // The selection is cast to TextSticker unchecked, so the current sticker must be a
            // TextSticker or null.
            var textSticker = (TextSticker) stickerView.getCurrentSticker();
            if (textSticker != null) {
                textSticker.setWeight(weight);
            }
        }

        SharedPreferences.Editor editor = ImageUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0)
                .edit();
        String weightName;
        switch (weight) {
            case 1:
                weightName = "LIGHT";
                break;
            case 2:
                weightName = "REGULAR";
                break;
            case 3:
                weightName = "BOLD";
                break;
            default:
                throw null;
        }

        editor.putString("textToolWeight", weightName).apply();
    }

    /**
     * Gives static access to the private glow-width computation; it returns 0 once the view's seek
     * bar is gone.
     */
    public static float glowWidthOf(TextToolView view) {
        return view.getGlowWidthValue();
    }

}
