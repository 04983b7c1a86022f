/*
 * One SeekBar listener serves many photo-editor panels: the kind byte chosen at construction
 * decides which panel type target is cast to and what a progress change does. Several kinds show
 * the progress as a signed offset and hide the reset icon at the neutral midpoint 50. Several
 * kinds save the value to the PhotoEditorPreferences file, then re-render a preview. Only kind 2
 * reacts when a drag ends: it runs the sharpen at once instead of waiting for the debounced update
 * posted while dragging. The target must have the panel type its kind expects, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaredrummler.android.colorpicker.ColorPanelView;

import java.util.Locale;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Kinds 0 through 9 select specific panels; any other value is handled as a BitmapPreviewView.
     */
    public final byte kind;
    /**
     * Panel the events act on; its runtime type must match kind.
     */
    public final Object target;

    public SeekBarListener(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // No kind reacts to the start of a drag.
        byte b = this.kind;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Only kind 2 acts on release; every other kind returns without effect.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                // Cancels the sharpen that onProgressChanged queued, then applies it at once, so
                // the final value renders without the 100 ms wait and the queued run does not
                // repeat it.
                SharpenView sharpenView = (SharpenView) this.target;
                Handler handler = sharpenView.handler;
                if (handler != null && sharpenView.pendingUpdate != null) {
                    handler.removeCallbacks(sharpenView.pendingUpdate);
                }
                sharpenView.applySharpen();
                return;
            default:
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        byte b = this.kind;
        // i2 serves as the shade loop index in kind 0 and as the eraser flag in kind 9.
        int i2 = 0;
        Object obj = this.target;
        switch (b) {
            case 0:
                // Kind 0 reads progress as transparency on a 0-255 scale.
                ColorPickerPanel colorPicker = (ColorPickerPanel) obj;
                TextView textView = colorPicker.alphaText;
                Locale locale = Locale.ENGLISH;
                // The label shows progress as a percentage truncated to an int: progress 128 gives
                // 128*100/255 = 50.19, shown as 50%.
                textView.setText(((int) ((((double) (i * 100)) * 1.0d) / 255.0d)) + "%");
                // The seek bar sets transparency, so the alpha is its inverse.
                int i3 = 255 - i;
                // Rewrites each palette color in place with the new alpha and the same RGB, then
                // notifies the adapter so the swatches redraw.
                for (int i4 = 0; i4 < colorPicker.paletteAdapter.colors.length; i4++) {
                    int i5 = colorPicker.paletteAdapter.colors[i4];
                    colorPicker.paletteAdapter.colors[i4] = Color.argb(i3, Color.red(i5), Color.green(i5), Color.blue(i5));
                }
                colorPicker.paletteAdapter.notifyDataSetChanged();
                while (i2 < colorPicker.shadeContainer.getChildCount()) {
                    FrameLayout frameLayout = (FrameLayout) colorPicker.shadeContainer.getChildAt(i2);
                    ColorPanelView colorPanelView = (ColorPanelView) frameLayout.findViewById(R.id.cpv_color_panel_old);
                    ImageView imageView = (ImageView) frameLayout.findViewById(R.id.cpv_color_image_view);
                    // On the first pass the panel's original border color is stored in the frame
                    // tag, so it can be restored once alpha rises above 165.
                    if (frameLayout.getTag() == null) {
                        frameLayout.setTag(Integer.valueOf(colorPanelView.getBorderColor()));
                    }
                    int color = colorPanelView.getColor();
                    int argb = Color.argb(i3, Color.red(color), Color.green(color), Color.blue(color));
                    // At alpha 165 or below the border takes the swatch color with full alpha
                    // forced by OR with 0xFF000000, so a translucent swatch keeps a solid border.
                    if (i3 <= 165) {
                        colorPanelView.setBorderColor(-16777216 | argb);
                    } else {
                        colorPanelView.setBorderColor(((Integer) frameLayout.getTag()).intValue());
                    }
                    // Only panels whose tag is Boolean true get their icon tinted: black when
                    // alpha is 165 or below or the color's luminance is at least 0.65, white
                    // otherwise.
                    if (colorPanelView.getTag() != null && ((Boolean) colorPanelView.getTag()).booleanValue()) {
                        if (i3 <= 165) {
                            imageView.setColorFilter(-16777216, PorterDuff.Mode.SRC_IN);
                        } else if (ColorMath.luminance(argb) >= 0.65d) {
                            imageView.setColorFilter(-16777216, PorterDuff.Mode.SRC_IN);
                        } else {
                            imageView.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
                        }
                    }
                    colorPanelView.setColor(argb);
                    i2++;
                }
                // The selected color keeps its RGB and takes the same alpha as the swatches.
                colorPicker.selectedColor = Color.argb(i3, Color.red(colorPicker.selectedColor), Color.green(colorPicker.selectedColor), Color.blue(colorPicker.selectedColor));
                return;
            case 1:
                // Brightness: the label shows formatSignedOffset of progress, the icon is GONE (8)
                // at 50 and VISIBLE (0) elsewhere, then the filter is re-applied; nothing is
                // saved.
                ImageBrightnessView imageBrightnessView = (ImageBrightnessView) obj;
                imageBrightnessView.valueText.setText(ImageUtils.formatSignedOffset(imageBrightnessView.seekBar.getProgress()));
                if (imageBrightnessView.seekBar.getProgress() == 50) {
                    imageBrightnessView.resetIcon.setVisibility(8);
                } else {
                    imageBrightnessView.resetIcon.setVisibility(0);
                }
                imageBrightnessView.applyColorFilter();
                return;
            case 2:
                // Sharpness is saved on every change; the label is one-based, so progress 0 shows
                // 1.
                SharpenView sharpenView = (SharpenView) obj;
                SharedPreferences.Editor edit = ImageUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0).edit();
                edit.putInt("sharpness", sharpenView.seekBar.getProgress());
                edit.apply();
                int progress = sharpenView.seekBar.getProgress() + 1;
                sharpenView.valueText.setText(String.valueOf(progress));
                // Debounce: any queued update is cancelled and a new one is posted 100 ms later,
                // so a fast drag runs one sharpen after the movement pauses.
                if (sharpenView.pendingUpdate != null) {
                    sharpenView.handler.removeCallbacks(sharpenView.pendingUpdate);
                }
                sharpenView.pendingUpdate = new DelayedAction(this, (byte) 4);
                sharpenView.handler.postDelayed(sharpenView.pendingUpdate, 100);
                return;
            case 3:
                FilterThumbnailView filterThumbnailView = (FilterThumbnailView) obj;
                // The saved key includes the filter index, so each filter keeps its own intensity:
                // index 3 writes filter_3_intensity.
                int i6 = filterThumbnailView.filterIndex;
                int progress2 = filterThumbnailView.intensityBar.getProgress();
                SharedPreferences.Editor edit2 = ImageUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0).edit();
                edit2.putInt("filter_" + i6 + "_intensity", progress2);
                edit2.apply();
                filterThumbnailView.applyFilter();
                return;
            case 4:
                TextToolView textToolView = (TextToolView) obj;
                // Glow changes apply only when a canvas exists and it has a current sticker, which
                // must be a TextSticker or the cast fails.
                if (textToolView.stickerCanvas != null) {
                    TextSticker textSticker = (TextSticker) textToolView.stickerCanvas.getCurrentSticker();
                    if (textSticker != null) {
                        int color2 = textToolView.glowColorPanel.getColor();
                        float glowWidth = TextToolView.getGlowWidth(textToolView);
                        textSticker.glowColor = color2;
                        textSticker.glowWidth = glowWidth;
                        // A width of 0 turns glow off instead of drawing it at zero width.
                        textSticker.glowEnabled = glowWidth != 0.0f;
                    }
                }
                // The bar's raw progress is saved even when no sticker was updated.
                SharedPreferences.Editor edit3 = ImageUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0).edit();
                edit3.putInt("textToolGlowWidth", textToolView.glowWidthBar.getProgress());
                edit3.apply();
                return;
            case 5:
                ColorsView colorsView = (ColorsView) obj;
                // Labels are refreshed before the adjustments are applied.
                colorsView.updateLabels();
                colorsView.applyAdjustments();
                return;
            case 6:
                // Contrast follows the same label, reset-icon and re-apply steps as brightness,
                // without saving.
                PhotoEditView photoEditView = (PhotoEditView) obj;
                photoEditView.valueText.setText(ImageUtils.formatSignedOffset(photoEditView.seekBar.getProgress()));
                if (photoEditView.seekBar.getProgress() == 50) {
                    photoEditView.resetIcon.setVisibility(8);
                } else {
                    photoEditView.resetIcon.setVisibility(0);
                }
                photoEditView.applyContrast();
                return;
            case 7:
                VignetteView vignetteView = (VignetteView) obj;
                // Vignette is saved first, then the label and reset icon are updated.
                SharedPreferences.Editor edit4 = ImageUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0).edit();
                edit4.putInt("vignette", vignetteView.seekBar.getProgress());
                edit4.apply();
                vignetteView.valueText.setText(ImageUtils.formatSignedOffset(vignetteView.seekBar.getProgress()));
                if (vignetteView.seekBar.getProgress() == 50) {
                    vignetteView.resetIcon.setVisibility(8);
                } else {
                    vignetteView.resetIcon.setVisibility(0);
                }
                Bitmap bitmap = vignetteView.sourceBitmap;
                // Renders only from a live source bitmap; a null or recycled source leaves the
                // preview as it was. After a new preview, renderedBitmap is cleared, dropping any
                // earlier result.
                if (bitmap != null && !bitmap.isRecycled()) {
                    Bitmap vignetted = VignetteView.applyVignette(vignetteView.sourceBitmap, (float) vignetteView.seekBar.getProgress());
                    vignetteView.previewImage.setImageBitmap(vignetted);
                    vignetteView.renderedBitmap = null;
                    return;
                }
                return;
            case 8:
                WarmthEditView warmthEditView = (WarmthEditView) obj;
                // Warmth follows the same label, reset-icon and re-apply steps as brightness,
                // without saving.
                warmthEditView.valueText.setText(ImageUtils.formatSignedOffset(warmthEditView.seekBar.getProgress()));
                if (warmthEditView.seekBar.getProgress() == 50) {
                    warmthEditView.resetIcon.setVisibility(8);
                } else {
                    warmthEditView.resetIcon.setVisibility(0);
                }
                warmthEditView.applyWarmth();
                return;
            case 9:
                DrawView drawView = (DrawView) obj;
                // The computed size goes to the eraser when the surface is in eraser mode, else to
                // the brush.
                if (drawView.drawingSurface != null) {
                    float brushSize = DrawView.getBrushSize(drawView);
                    if (drawView.drawingSurface == null || !drawView.drawingSurface.eraserMode) {
                        drawView.drawingSurface.setBrushSize(brushSize);
                    } else {
                        drawView.drawingSurface.setEraserSize(brushSize);
                    }
                }
                SharedPreferences.Editor edit5 = ImageUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0).edit();
                // i2 becomes 1 in eraser mode and picks the key, so brush and eraser keep separate
                // saved widths.
                if (drawView.drawingSurface != null && drawView.drawingSurface.eraserMode) {
                    i2 = 1;
                }
                if (i2 != 0) {
                    edit5.putInt("drawToolEraserWidth", drawView.sizeBar.getProgress());
                } else {
                    edit5.putInt("drawToolDrawWidth", drawView.sizeBar.getProgress());
                }
                edit5.apply();
                BrushSizeDrawable brushSizeDrawable = drawView.sizePreview;
                // Preview level is progress / 100 clamped to 0..1; progress 40 gives 0.4, and
                // invalidateSelf redraws it.
                brushSizeDrawable.level = Math.max(0.0f, Math.min(1.0f, ((float) drawView.sizeBar.getProgress()) / 100.0f));
                brushSizeDrawable.invalidateSelf();
                return;
            default:
                // Any kind not listed above is treated as saturation on a BitmapPreviewView.
                BitmapPreviewView bitmapPreviewView = (BitmapPreviewView) obj;
                bitmapPreviewView.valueText.setText(ImageUtils.formatSignedOffset(bitmapPreviewView.seekBar.getProgress()));
                if (bitmapPreviewView.seekBar.getProgress() == 50) {
                    bitmapPreviewView.resetIcon.setVisibility(8);
                } else {
                    bitmapPreviewView.resetIcon.setVisibility(0);
                }
                bitmapPreviewView.applySaturation();
                return;
        }
    }
}
