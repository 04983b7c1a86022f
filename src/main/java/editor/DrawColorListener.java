/*
 * Applies the color picker's current color to the draw tool's brush and saves it under
 * drawToolDrawColor in the editor preferences.
 */
package editor;

import android.content.Context;
import android.content.SharedPreferences;

public final class DrawColorListener implements SelectionListener, ToolMarker, ColorSelectionListener {
    public final DrawView panel;

    public DrawColorListener(DrawView panel) {
        this.panel = panel;
    }

    @Override
    public void onSelected(int index) {
        // The index argument is ignored, and the color is read from the picker itself. The
        // preference is written even when there is no brush view.
        int color = panel.colorPicker.getColor();
        if (panel.brushView != null) {
            panel.brushView.setBrushColor(color);
        }
        SharedPreferences.Editor ed = BitmapUtils.appContext.getSharedPreferences("PhotoEditorPreferences", Context.MODE_PRIVATE).edit();
        ed.putInt("drawToolDrawColor", color);
        ed.apply();
    }
}
