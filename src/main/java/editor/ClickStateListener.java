/*
 * Click handler for a PhotoEditorLayout, chosen by kind. Kind 0 runs a one-time finish sequence
 * and then fades the clicked view through BitmapUtils.fadeOut with a ToolMenuTask of kind 7. Any
 * other kind fades the view with a ToolMenuTask of kind 0.
 */
package editor;

import android.os.Build;
import android.view.View;

import java.util.Collections;
import java.util.List;

public final class ClickStateListener implements View.OnClickListener {
    public final int kind; // selects which click action runs
    public final PhotoEditorLayout layout;

    public ClickStateListener(PhotoEditorLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                PhotoEditorLayout p = layout;
                // An active tool or an earlier tap that already set finishing makes this a no-op,
                // so repeated taps never start the sequence twice.
                if (p.hasActiveTool || p.finishing) return;
                p.finishing = true;
                p.cleanupStarted = true;
                // setSystemGestureExclusionRects exists from API 29; passing an empty list clears
                // any exclusion rects the layout had set.
                if (Build.VERSION.SDK_INT >= 29) {
                    List l = Collections.EMPTY_LIST;
                    p.setSystemGestureExclusionRects(l);
                }
                BitmapUtils.fadeOut(v, new ToolMenuTask(p, 7));
                break;
            default:
                BitmapUtils.fadeOut(v, new ToolMenuTask(layout, 0));
                break;
        }
    }
}
