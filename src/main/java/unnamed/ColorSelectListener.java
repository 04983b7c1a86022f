package unnamed;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

/**
 * The colour picker's listener as MainActivity implements it: only the chosen colour matters.
 */
public interface ColorSelectListener extends ColorPickerDialogListener {
    void onColorSelected(int color);

    @Override
    default void onColorSelected(int dialogId, int color) {
        onColorSelected(color);
    }

    @Override
    default void onDialogDismissed(int dialogId) {
    }
}
