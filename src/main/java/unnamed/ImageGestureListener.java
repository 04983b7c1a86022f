/*
 * Accepts every down event, so the gesture detector keeps receiving the touch events that follow.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class ImageGestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onDown(MotionEvent event) {
        return true;
    }
}
