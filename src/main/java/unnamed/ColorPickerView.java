/*
 * A vertical color picker made of three sliders. setHue turns a 0..1 fraction into a fully
 * saturated base color. setSaturation sets how far that base is mixed toward black (below 0.5) or
 * toward white (above 0.5), and the optional alpha slider adds opacity. After each change, setHue
 * and setSaturation push the new color to the later sliders and report getColor to colorListener,
 * while setColor works backwards from an ARGB value and sets the sliders itself. release also runs
 * on detach; it tears everything down once and leaves the slider fields null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public final class ColorPickerView extends LinearLayout {
    // Views
    public LinearLayout sliderContainer;
    public ColorSlider hueSlider;
    public ColorSlider blendSlider;
    public ColorSlider alphaSlider;

    public OnColorChangedListener colorListener;

    /**
     * In degrees; setHue stores its 0..1 input times 360, so 0.5 becomes 180.
     */
    public float hue = 0.0f;
    /**
     * The pure base color for hue at full saturation and value, before blend and alpha are
     * applied.
     */
    public int color;
    public float alpha = 1.0f;
    /**
     * Blend position read by getColor: 0 gives black, 0.5 gives the base color unchanged, and 1
     * gives white.
     */
    public float saturation = 0.5f;

    /**
     * When false, the alpha slider is hidden and getColor ignores alpha.
     */
    public boolean alphaVisible = true;
    public boolean destroyed = false;

    public ColorPickerView(Context context) {
        super(context);
        setOrientation(VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.color_picker, this, true);

        sliderContainer = findViewById(R.id.slider_container);

        // A 20dp height and a 6dp margin, converted to pixels for the display density.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                20, context.getResources().getDisplayMetrics());
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                context.getResources().getDisplayMetrics());

        hueSlider = new ColorSlider(context);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        lp1.setMargins(margin, margin, margin, margin);
        sliderContainer.addView(hueSlider, lp1);

        blendSlider = new ColorSlider(context);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        lp2.setMargins(margin, margin, margin, margin);
        sliderContainer.addView(blendSlider, lp2);

        alphaSlider = new ColorSlider(context);
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        lp3.setMargins(margin, margin, margin, margin);
        sliderContainer.addView(alphaSlider, lp3);
        alphaSlider.setVisibility(alphaVisible ? View.VISIBLE : View.GONE);

        // Set Slider Modes
        hueSlider.setMode(SliderMode.HUE);
        blendSlider.setMode(SliderMode.MID_BLEND);
        alphaSlider.setMode(SliderMode.ALPHA);

        // Set Listeners
        hueSlider.setOnValueChangedListener(new SliderChangeListener(this, (byte) 0));
        blendSlider.setOnValueChangedListener(new SliderChangeListener(this, (byte) 1));
        alphaSlider.setOnValueChangedListener(new SliderChangeListener(this, (byte) 2));

        // Initialize Colors
        this.color = Color.HSVToColor(new float[]{hue, 1f, 1f});
        blendSlider.setBaseColor(this.color);
        alphaSlider.setBaseColor(getColorWithoutAlpha());
    }

    /**
     * Applies the blend to the base color without alpha, giving the alpha slider's background.
     * Example with red (255,0,0): blend 0.25 gives a weight of 0.5 and (127,0,0); blend 0.75 gives
     * whiteWeight 0.5 and (255,127,127).
     */
    private int getColorWithoutAlpha() {
        int color = this.color;
        float blend = this.saturation;

        if (blend < 0.5f) {
            // Blend from black towards the base color
            float colorWeight = blend * 2f;
            // Always 0, because the black end adds nothing to any channel.
            float black = (1.0f - colorWeight) * 0.0f;
            return Color.rgb((int) (Color.red(color) * colorWeight + black),
                    (int) (Color.green(color) * colorWeight + black),
                    (int) (colorWeight * Color.blue(color) + black));
        }

        // Blend from the base color towards white
        float whiteWeight = (blend - 0.5f) * 2f;
        float colorWeight = 1.0f - whiteWeight;
        float red = Color.red(color) * colorWeight;
        float white = whiteWeight * 255f;
        return Color.rgb((int) (red + white), (int) (Color.green(color) * colorWeight + white),
                (int) (colorWeight * Color.blue(color) + white));
    }

    /**
     * Listeners are cleared before each slider is released, so no later value change reaches this
     * view. Because of destroyed, repeat calls return at once.
     */
    public final void release() {
        if (destroyed) return;
        destroyed = true;

        if (hueSlider != null) {
            hueSlider.setOnValueChangedListener(null);
            hueSlider.release();
        }
        if (blendSlider != null) {
            blendSlider.setOnValueChangedListener(null);
            blendSlider.release();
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
        blendSlider = null;
        alphaSlider = null;
        colorListener = null;

        setEnabled(false);
    }

    /**
     * Keeps the current blend and alpha. The blend slider gets the new pure color and the alpha
     * slider gets the blended one.
     */
    public final void setHue(float f) {
        hue = f * 360f;
        color = Color.HSVToColor(new float[]{hue, 1f, 1f});
        blendSlider.setBaseColor(color);

        alphaSlider.setBaseColor(getColorWithoutAlpha());

        if (colorListener != null) colorListener.onColorChanged(getColor());
    }

    /**
     * Only the alpha slider's base changes, since the blend slider's base depends on hue alone.
     */
    public final void setSaturation(float f) {
        saturation = f;
        alphaSlider.setBaseColor(getColorWithoutAlpha());

        if (colorListener != null) colorListener.onColorChanged(getColor());
    }

    public int getColor() {
        int color = this.color;

        float blend = this.saturation;
        int rgb;

        if (blend < 0.5f) {
            float colorWeight = blend * 2f;
            float black = (1.0f - colorWeight) * 0.0f;
            rgb = Color.rgb((int) (Color.red(color) * colorWeight + black),
                    (int) (Color.green(color) * colorWeight + black),
                    (int) (colorWeight * Color.blue(color) + black));
        } else {
            float whiteWeight = (blend - 0.5f) * 2f;
            float colorWeight = 1.0f - whiteWeight;
            float red = Color.red(color) * colorWeight;
            float white = whiteWeight * 255f;
            rgb = Color.rgb((int) (red + white), (int) (Color.green(color) * colorWeight + white),
                    (int) (colorWeight * Color.blue(color) + white));
        }

        // Alpha 0.5 passes 127; with alpha hidden, 0xFF is passed whatever alpha holds.
        return ColorHelper.withAlpha(rgb,
                alphaVisible ? (int) (alpha * 255f) : 0xFF);

    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    // ========== Public API ==========

    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        this.color = Color.HSVToColor(new float[]{hue, 1f, 1f});
        alpha = Color.alpha(color) / 255f;

        // Compute approximate saturation from RGB
        float baseLum = (0.299f * Color.red(this.color) + 0.587f * Color.green(this.color) + 0.114f * Color.blue(this.color)) / 255f;
        float targetLum = (0.299f * Color.red(color) + 0.587f * Color.green(color) + 0.114f * Color.blue(color)) / 255f;
        if (targetLum < baseLum) {
            saturation = (targetLum / baseLum) * 0.5f;
        } else {
            saturation = 0.5f + ((targetLum - baseLum) / (1f - baseLum)) * 0.5f;
        }

        hueSlider.setValue(hue / 360f);
        blendSlider.setBaseColor(this.color);
        blendSlider.setValue(saturation);
        alphaSlider.setBaseColor(color);
        alphaSlider.setValue(alpha);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.colorListener = listener;
    }

    public void setShowAlpha(boolean show) {
        alphaVisible = show;
        if (alphaSlider != null) {
            alphaSlider.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Thumb radius is half the height so the thumb spans it; sliders already nulled by release are
     * skipped.
     */
    public void setSliderHeight(int heightPx) {
        if (hueSlider != null) {
            hueSlider.getLayoutParams().height = heightPx;
            hueSlider.setThumbRadius(heightPx / 2f);
            hueSlider.requestLayout();
        }
        if (blendSlider != null) {
            blendSlider.getLayoutParams().height = heightPx;
            blendSlider.setThumbRadius(heightPx / 2f);
            blendSlider.requestLayout();
        }
        if (alphaSlider != null) {
            alphaSlider.getLayoutParams().height = heightPx;
            alphaSlider.setThumbRadius(heightPx / 2f);
            alphaSlider.requestLayout();
        }
    }
}
