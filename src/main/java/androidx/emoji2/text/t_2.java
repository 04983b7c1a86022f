package androidx.emoji2.text;

import editor.SeekBarChangeListener;
import editor.WarmthEditor;

/**
 * Deferred editor action posted to a handler or view; kind picks what runs and how owner is cast.
 * Kind 2: the debounced sharpness update of the seek bar listener's WarmthEditor.
 * Kind 3: the draw tool's surface (BrushTool) got no bitmap.
 */
public final class t_2 implements Runnable {
    public final Object owner;
    public final int kind;

    public t_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                WarmthEditor editor = (WarmthEditor) ((SeekBarChangeListener) owner).target;
                // The tool may have been released while the update waited.
                if (!editor.released) editor.updateSharpness();
                break;
            case 3: {
                // The draw tool got no bitmap: its panel is still shown so that it can be left.
                editor.BrushTool tool = (editor.BrushTool) owner;
                if (tool.imageReadyListener != null) ((editor.DrawColorListener) tool.imageReadyListener).panel.setAlpha(1f);
                break;
            }
        }
    }
}
