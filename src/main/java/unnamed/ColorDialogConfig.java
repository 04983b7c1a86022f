package unnamed;

/**
 * The options MainActivity collects for the colour picker before it puts them into the
 * arguments of com.jaredrummler.android.colorpicker.ColorPickerDialog.
 */
public final class ColorDialogConfig {
    public int dialogTitle;
    public int dialogType;
    public int[] presets;
    public int color;
    public boolean showAlphaSlider;
    public boolean allowPresets;
    public boolean allowCustom;
    public boolean showColorShades;
    public int colorShape;
}
