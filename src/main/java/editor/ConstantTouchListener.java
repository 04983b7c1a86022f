/*
 * Answers every touch the same way, fixed once by mode: 0 consumes each event so nothing behind
 * the view reacts, any other value returns false and passes it on.
 */
package editor;

import android.view.MotionEvent;
import android.view.View;

public final class ConstantTouchListener implements View.OnTouchListener {
    public final int mode;
    public ConstantTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            case 0:
                // Consume every touch
                return true;
            default:
                // Let every touch pass through
                return false;
        }
    }
}
