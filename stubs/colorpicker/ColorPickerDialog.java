// Stand-in for the colour picker dialog's internals (its transparency slider role merged into
// editor.SeekBarChangeListener's default case): only the members that case reads.
package colorpicker;

import android.view.ViewGroup;
import android.widget.TextView;

public class ColorPickerDialog {
    public TextView opacityText;
    public ColorAdapter colorAdapter;
    public ViewGroup colorContainer;
    public int selectedColor;

    public static class ColorAdapter {
        public int[] colors;

        public void notifyDataSetChanged() {
        }
    }
}
