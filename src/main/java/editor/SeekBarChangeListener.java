/*
 * Routes seek-bar changes to one of several editor tools chosen by mode, casting the shared target
 * to that tool's type. Most branches refresh a value label, hide the show-original button when
 * progress is back at 50, and re-run the tool's filter. Several also save progress in
 * PhotoEditorPreferences. Mode 1 defers its work through a delayed t_2 task and finishes when
 * touch tracking stops. The default branch rewrites a color picker's swatches to a new opacity.
 */
package editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.graphics.ColorUtils;

import com.jaredrummler.android.colorpicker.ColorPanelView;

import de.seltelin.imagesize.R;

import java.util.Locale;

import colorpicker.ColorPickerDialog;
import photoeditor.sticker.TextSticker;

/**
 * Lightweight SeekBarChangeListener that routes events to a concrete tool.
 */
public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    public final int mode;
    /**
     * The constructor's mode must match the real class of target, or the cast in onProgressChanged
     * throws ClassCastException.
     */
    public final Object target;

    public SeekBarChangeListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {

            case 0: // BrightnessToolView
                BrightnessToolView bv = (BrightnessToolView) target;
                bv.valueView.setText(BitmapUtils.formatOffset(bv.brightnessBar.getProgress()));
                bv.showOriginalButton.setVisibility(
                        bv.brightnessBar.getProgress() == 50 ? View.GONE : View.VISIBLE);
                bv.applyBrightnessFilter();
                break;

            case 1: // WarmthEditor
                WarmthEditor sv = (WarmthEditor) target;
                SharedPreferences.Editor sp = BitmapUtils.appContext
                        .getSharedPreferences("PhotoEditorPreferences", Context.MODE_PRIVATE).edit();
                // Saved on every change. apply writes asynchronously, so dragging does not wait on
                // storage.
                sp.putInt("sharpness", sv.sharpnessSeekBar.getProgress());
                sp.apply();

                // The label shows progress + 1, so a bar at 0 reads 1.
                int value = sv.sharpnessSeekBar.getProgress() + 1;
                sv.valueText.setText(String.valueOf(value));
                // The earlier pending task is removed before a new one is posted 100 ms out.
                // During a drag, the task runs only after a 100 ms pause in changes.
                if (sv.pendingRunnable != null) {
                    sv.handler.removeCallbacks(sv.pendingRunnable);
                }
                sv.pendingRunnable = new androidx.emoji2.text.t_2(this, 2);
                sv.handler.postDelayed(sv.pendingRunnable, 100L);
                break;

            case 2: {
                // Filter intensity
                FilterMenuView fmv = (FilterMenuView) target;
                int selected = fmv.selectedIndex;
                int val = fmv.intensityBar.getProgress();
                SharedPreferences.Editor edit = BitmapUtils.appContext
                        .getSharedPreferences("PhotoEditorPreferences", Context.MODE_PRIVATE).edit();
                // The key includes the filter index, e.g. filter_3_intensity, so each filter keeps
                // its own intensity.
                edit.putInt("filter_" + selected + "_intensity", val);
                edit.apply();
                fmv.blendPreview();
                break;
            }

            case 3: { // ImageStripView (text)
                ImageStripView tv = (ImageStripView) target;
                if (tv.stickerView != null) {
                    // Cast to TextSticker. With no sticker view or no current sticker, only the
                    // preference is saved.
                    TextSticker sticker = (TextSticker) tv.stickerView.getCurrentSticker();
                    if (sticker != null) {
                        int color = tv.glowColorPicker.getColor();
                        float shadow = ImageStripView.glowWidthOf(tv);
                        sticker.shadowColor = color;
                        sticker.shadowRadius = shadow;
                        // A glow width of exactly 0 disables the shadow, while color and radius
                        // are still stored.
                        sticker.shadowEnabled = shadow != 0.0f;
                        tv.stickerView.invalidate();
                    }
                }
                SharedPreferences.Editor editor = BitmapUtils.appContext
                        .getSharedPreferences("PhotoEditorPreferences", Context.MODE_PRIVATE).edit();
                editor.putInt("textToolGlowWidth", tv.glowWidthBar.getProgress());
                editor.apply();
                break;
            }

            case 4: // ColorToolView
                ColorToolView colv = (ColorToolView) target;
                colv.updateValueLabels();
                colv.applyColorFilter();
                break;

            case 5: // ContrastTool
                ContrastTool cv = (ContrastTool) target;
                cv.valueText.setText(BitmapUtils.formatOffset(cv.contrastBar.getProgress()));
                cv.originalButton.setVisibility(
                        cv.contrastBar.getProgress() == 50 ? View.GONE : View.VISIBLE);
                cv.applyColorFilter();
                break;

            case 6: { // ImageEditorView (vignette)
                ImageEditorView ive = (ImageEditorView) target;
                SharedPreferences.Editor spv = BitmapUtils.appContext
                        .getSharedPreferences("PhotoEditorPreferences", Context.MODE_PRIVATE).edit();
                spv.putInt("vignette", ive.vignetteBar.getProgress());
                spv.apply();

                ive.valueText.setText(BitmapUtils.formatOffset(ive.vignetteBar.getProgress()));
                ive.originalButton.setVisibility(
                        ive.vignetteBar.getProgress() == 50 ? View.GONE : View.VISIBLE);
                if (ive.previewBitmap != null && !ive.previewBitmap.isRecycled()) {
                    // The vignette is rebuilt from previewBitmap each time, so repeated changes do
                    // not stack.
                    float strength = ive.vignetteBar.getProgress();
                    // The raw progress value is passed as the strength.
                    Bitmap vignetted = ImageEditorView.applyVignette(ive.previewBitmap, strength);
                    ive.imageView.setImageBitmap(vignetted);
                    ive.pendingDrawable = null;
                }
                break;
            }

            case 7: // WarmthToolView
                WarmthToolView wv = (WarmthToolView) target;
                wv.warmthValueText.setText(BitmapUtils.formatOffset(wv.warmthBar.getProgress()));
                wv.showOriginalButton.setVisibility(
                        wv.warmthBar.getProgress() == 50 ? View.GONE : View.VISIBLE);
                wv.applyWarmth();
                break;

            case 8: { // DrawView (pen width)
                DrawView dv = (DrawView) target;
                if (dv.brushView != null) {
                    // The same size goes to the eraser or the brush depending on eraserMode.
                    // Progress is then saved under the matching key, so each keeps its own width.
                    float brushSize = dv.getBrushSize();
                    if (dv.brushView != null && dv.brushView.eraserMode) {
                        dv.brushView.setEraserSize(brushSize);
                    } else {
                        dv.brushView.setBrushSize(brushSize);
                    }
                }
                SharedPreferences.Editor prefs = BitmapUtils.appContext
                        .getSharedPreferences("PhotoEditorPreferences", Context.MODE_PRIVATE).edit();
                boolean isEraser = dv.brushView != null && dv.brushView.eraserMode;
                if (isEraser) {
                    prefs.putInt("drawToolEraserWidth", dv.brushSizeSeekBar.getProgress());
                } else {
                    prefs.putInt("drawToolDrawWidth", dv.brushSizeSeekBar.getProgress());
                }
                prefs.apply();
                // Slider fill is progress / 100 clamped to 0..1: progress 40 gives 0.4, and
                // anything above 100 gives 1.
                dv.sliderDrawable.progress = Math.max(0.0f, Math.min(1.0f, dv.brushSizeSeekBar.getProgress() / 100.0f));
                dv.sliderDrawable.invalidateSelf();
                break;
            }

            case 9: // SaturationTool
                SaturationTool sat = (SaturationTool) target;
                sat.valueText.setText(BitmapUtils.formatOffset(sat.saturationBar.getProgress()));
                sat.originalButton.setVisibility(
                        sat.saturationBar.getProgress() == 50 ? View.GONE : View.VISIBLE);
                sat.applyColorFilter();
                break;

            default: { // ColorPickerDialog (opacity)
                ColorPickerDialog cpd = (ColorPickerDialog) target;
                // Shows progress as a truncated percent of 255: 128 shows 50%.
                cpd.opacityText.setText(String.format(
                        Locale.ENGLISH, "%d%%", (int) (progress * 100.0 / 255.0)));
                // Alpha runs opposite to progress: 0 keeps colors opaque at 255, and 255 makes
                // them fully transparent.
                int alpha = 255 - progress;
                // Each adapter color is overwritten in place with the new alpha and its own RGB.
                // The alpha is replaced, not multiplied, on every change.
                for (int i = 0; i < cpd.colorAdapter.colors.length; i++) {
                    int color = cpd.colorAdapter.colors[i];
                    int red = Color.red(color);
                    int green = Color.green(color);
                    int blue = Color.blue(color);
                    cpd.colorAdapter.colors[i] = Color.argb(alpha, red, green, blue);
                }
                cpd.colorAdapter.notifyDataSetChanged();

                for (int i = 0; i < cpd.colorContainer.getChildCount(); i++) {
                    FrameLayout container = (FrameLayout) cpd.colorContainer.getChildAt(i);
                    ColorPanelView panel = container.findViewById(R.id.cpv_color_panel_view);
                    ImageView content = container.findViewById(R.id.cpv_color_image_view);

                    // The panel's first border color is stored in the container tag once, so it
                    // can be restored when opacity rises again.
                    if (container.getTag() == null) {
                        container.setTag(panel.getBorderColor());
                    }

                    int colorOpacity = Color.argb(alpha,
                            Color.red(panel.getColor()),
                            Color.green(panel.getColor()),
                            Color.blue(panel.getColor()));

                    // At alpha 165 or below (label 35% or more), the border takes the swatch color
                    // at full alpha. Above that, the saved original border returns.
                    if (alpha <= 165) {
                        panel.setBorderColor(colorOpacity | 0xff000000);
                    } else {
                        panel.setBorderColor((Integer) container.getTag());
                    }

                    // Only panels tagged true get their image recolored. It is black at alpha 165
                    // or below, and otherwise black when luminance is at least 0.65 and white on
                    // darker colors.
                    if (panel.getTag() != null && (Boolean) panel.getTag()) {
                        if (alpha <= 165) {
                            content.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                        } else {
                            if (ColorUtils.calculateLuminance(colorOpacity) >= 0.65) {
                                content.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                            } else {
                                content.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                            }
                        }
                    }
                    panel.setColor(colorOpacity);
                }
                // The selected color takes the same alpha, so it matches the swatches.
                cpd.selectedColor = Color.argb(alpha,
                        Color.red(cpd.selectedColor),
                        Color.green(cpd.selectedColor),
                        Color.blue(cpd.selectedColor));
                break;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only mode 1 reacts to the end of a drag. The deferred task is cancelled and
        // updateSharpness runs at once, so the final value applies without the 100 ms wait.
        if (mode == 1) {
            WarmthEditor sv = (WarmthEditor) target;
            if (sv.handler != null && sv.pendingRunnable != null) {
                sv.handler.removeCallbacks(sv.pendingRunnable);
            }
            sv.updateSharpness();
        }
    }
}
