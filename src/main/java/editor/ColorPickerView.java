/*
 * A vertical colour picker built from three sliders for hue, a black-to-hue-to-white blend, and
 * alpha. The state lives in four fields: hue in degrees, colorValue as that hue at full saturation
 * and value, saturation as the blend position from 0 to 1, and alpha from 0 to 1. getColor
 * combines them into one ARGB int. setHue and setSaturation refresh the slider base colours that
 * depend on them and report the new colour to the listener, while setColor sets all state and
 * slider positions from a colour without reporting. After release, whether called directly or by
 * detaching, the sliders are gone.
 */
package editor;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import de.seltelin.imagesize.R;

public final class ColorPickerView extends LinearLayout {
    public float hue = 0.0f;
    /**
     * Not HSV saturation: 0 means black, 0.5 the pure hue and 1 white.
     */
    public float saturation = 0.5f;
    public float alpha = 1.0f;
    public boolean showAlpha = true;

    public ColorSliderView hueSlider;
    public ColorSliderView midBlendSlider;
    public ColorSliderView alphaSlider;
    public SelectionListener colorListener;
    public LinearLayout sliderContainer;
    public boolean released = false;

    public ColorPickerView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.photo_editor_color_picker_view, this, true);
        sliderContainer = findViewById(R.id.photo_editor_color_picker_sliderContainer);

        // Unit 1 is dip, so sliders are 20 dp tall with 6 dp margins, which is 40 and 12 px at
        // density 2.
        int sliderHeight = (int) TypedValue.applyDimension(1, 20, context.getResources().getDisplayMetrics());
        int margin = (int) TypedValue.applyDimension(1, 6, context.getResources().getDisplayMetrics());

        hueSlider = new ColorSliderView(context);
        LayoutParams hueLp = new LayoutParams(LayoutParams.MATCH_PARENT, sliderHeight);
        hueLp.setMargins(margin, margin, margin, margin);
        sliderContainer.addView(hueSlider, hueLp);

        midBlendSlider = new ColorSliderView(context);
        LayoutParams satLp = new LayoutParams(LayoutParams.MATCH_PARENT, sliderHeight);
        satLp.setMargins(margin, margin, margin, margin);
        sliderContainer.addView(midBlendSlider, satLp);

        alphaSlider = new ColorSliderView(context);
        LayoutParams lumLp = new LayoutParams(LayoutParams.MATCH_PARENT, sliderHeight);
        lumLp.setMargins(margin, margin, margin, margin);
        sliderContainer.addView(alphaSlider, lumLp);

        alphaSlider.setVisibility(showAlpha ? VISIBLE : GONE);

        hueSlider.setMode(BlendMode.HUE);
        midBlendSlider.setMode(BlendMode.MID_BLEND);
        alphaSlider.setMode(BlendMode.ALPHA);

        hueSlider.setOnValueChangedListener(new ModeFloatListener(this, 0));
        midBlendSlider.setOnValueChangedListener(new ModeFloatListener(this, 1));
        alphaSlider.setOnValueChangedListener(new ModeFloatListener(this, 2));

        // With the starting values, hue 0 and blend 0.5, the alpha slider's base is pure red.
        colorValue = Color.HSVToColor(new float[]{hue, 1f, 1f});
        midBlendSlider.setBaseColor(colorValue);
        midBlendSlider.setValue(saturation);
        alphaSlider.setBaseColor(getColorWithoutAlpha());
    }

    /**
     * Same blend as getColor but opaque, used for the alpha slider's base. Below 0.5 it mixes
     * black into the hue, and above it mixes in white. For red, 0.25 gives (127, 0, 0) and 0.75
     * gives (255, 127, 127), truncated.
     */
    private int getColorWithoutAlpha() {
        int rgb = 0xFF000000;
        float sat = saturation;

        if (sat < 0.5f) {
            float t = sat * 2.0f;

            int red = (int) (Color.red(rgb) * (1.0f - t) + Color.red(colorValue) * t);
            int green = (int) (Color.green(rgb) * (1.0f - t) + Color.green(colorValue) * t);
            int blue = (int) (Color.blue(rgb) * (1.0f - t) + Color.blue(colorValue) * t);

            return Color.rgb(red, green, blue);
        } else {
            float t = (sat - 0.5f) * 2.0f;

            int red = (int) (Color.red(colorValue) * (1.0f - t) + Color.red(0xFFFFFFFF) * t);
            int green = (int) (Color.green(colorValue) * (1.0f - t) + Color.green(0xFFFFFFFF) * t);
            int blue = (int) (Color.blue(colorValue) * (1.0f - t) + Color.blue(0xFFFFFFFF) * t);

            return Color.rgb(red, green, blue);
        }
    }

    public int getColor() {
        int rgb = colorValue;
        float sat = saturation;

        if (sat < 0.5f) {
            float t = sat * 2.0f;

            int red = (int) (Color.red(0xFF000000) * (1.0f - t) + Color.red(rgb) * t);
            int green = (int) (Color.green(0xFF000000) * (1.0f - t) + Color.green(rgb) * t);
            int blue = (int) (Color.blue(0xFF000000) * (1.0f - t) + Color.blue(rgb) * t);

            rgb = Color.rgb(red, green, blue);
        } else {
            float t = (sat - 0.5f) * 2.0f;

            int red = (int) (Color.red(rgb) * (1.0f - t) + Color.red(0xFFFFFFFF) * t);
            int green = (int) (Color.green(rgb) * (1.0f - t) + Color.green(0xFFFFFFFF) * t);
            int blue = (int) (Color.blue(rgb) * (1.0f - t) + Color.blue(0xFFFFFFFF) * t);

            rgb = Color.rgb(red, green, blue);
        }

        // Alpha 0.5 gives 127 after truncation; with alpha hidden the result is always fully
        // opaque.
        int alpha = showAlpha ? (int) (this.alpha * 255) : 255;
        return androidx.core.graphics.ColorUtils.setAlphaComponent(rgb, alpha);
    }

    public int colorValue;

    /**
     * Matches only the luminance of color against the pure hue. A colour off the black-hue-white
     * line, such as a grey, therefore maps to the point on that line with the same luminance. Does
     * not call the listener.
     */
    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);

        hue = hsv[0];
        colorValue = Color.HSVToColor(new float[]{hue, 1f, 1f});
        alpha = Color.alpha(color) / 255f;

        // Place the blend value by comparing the luminance of the color with that of the pure hue
        // Using formula: L = 0.299*R + 0.587*G + 0.114*B
        float fullR = 0.299f * Color.red(colorValue) + 0.587f * Color.green(colorValue) + 0.114f * Color.blue(colorValue);
        fullR = fullR / 255f;

        float currentR = 0.299f * Color.red(color) + 0.587f * Color.green(color) + 0.114f * Color.blue(color);
        currentR = currentR / 255f;

        // fullR is never 0 or 1 for a pure hue: it lies between about 0.114 for blue and 0.886 for
        // yellow, so neither division is by zero. For red, fullR is 0.299; a colour (128, 0, 0)
        // has about 0.150 and gives a blend of about 0.25.
        if (currentR < fullR) {
            saturation = 0.5f * (currentR / fullR);
        } else {
            saturation = 0.5f + 0.5f * ((currentR - fullR) / (1f - fullR));
        }

        hueSlider.setValue(hue / 360f);
        midBlendSlider.setBaseColor(colorValue);
        midBlendSlider.setValue(saturation);
        alphaSlider.setBaseColor(color);
        // The alpha slider value is the alpha itself, from 0 to 1.
        alphaSlider.setValue(alpha);
    }

    public void setOnColorChangedListener(SelectionListener listener) {
        this.colorListener = listener;
    }

    public void setShowAlpha(boolean show) {
        showAlpha = show;
        if (alphaSlider != null) {
            alphaSlider.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /**
     * The thumb radius is half the height, so 40 px gives 20. The sliders must already carry
     * layout params, which they get when added in the constructor.
     */
    public void setSliderHeight(int heightPx) {
        if (hueSlider != null) {
            hueSlider.getLayoutParams().height = heightPx;
            hueSlider.setThumbRadius(heightPx / 2f);
            hueSlider.requestLayout();
        }
        if (midBlendSlider != null) {
            midBlendSlider.getLayoutParams().height = heightPx;
            midBlendSlider.setThumbRadius(heightPx / 2f);
            midBlendSlider.requestLayout();
        }
        if (alphaSlider != null) {
            alphaSlider.getLayoutParams().height = heightPx;
            alphaSlider.setThumbRadius(heightPx / 2f);
            alphaSlider.requestLayout();
        }
    }

    /**
     * Runs at most once. It unhooks and releases each slider, empties the container and disables
     * the view, so methods that touch the sliders expect it not to have run.
     */
    public final void release() {
        if (released) return;
        released = true;

        if (hueSlider != null) {
            hueSlider.setOnValueChangedListener(null);
            hueSlider.release();
        }
        if (midBlendSlider != null) {
            midBlendSlider.setOnValueChangedListener(null);
            midBlendSlider.release();
        }
        if (alphaSlider != null) {
            alphaSlider.setOnValueChangedListener(null);
            alphaSlider.release();
        }
        if (sliderContainer != null) {
            sliderContainer.removeAllViews();
        }

        sliderContainer = null;
        hueSlider = null;
        midBlendSlider = null;
        alphaSlider = null;
        colorListener = null;
        setEnabled(false);
    }

    /**
     * A detached picker is released for good and keeps no sliders if attached again.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    /**
     * val runs from 0 to 1 and maps to 0 to 360 degrees; for example, 0.5 gives 180.
     */
    public final void setHue(float val) {
        hue = val * 360f;
        colorValue = Color.HSVToColor(new float[]{hue, 1f, 1f});
        midBlendSlider.setBaseColor(colorValue);
        alphaSlider.setBaseColor(getColorWithoutAlpha());

        if (colorListener != null) {
            colorListener.onSelected(getColor());
        }
    }

    public final void setSaturation(float val) {
        saturation = val;
        alphaSlider.setBaseColor(getColorWithoutAlpha());

        if (colorListener != null) {
            colorListener.onSelected(getColor());
        }
    }



}
