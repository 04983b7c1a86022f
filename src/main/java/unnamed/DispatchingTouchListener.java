/*
 * Sends each touch to one of five static handlers, chosen by the mode byte fixed at construction,
 * and returns that handler's boolean as the onTouch result.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class DispatchingTouchListener implements View.OnTouchListener {
    public final byte mode;

    public DispatchingTouchListener(byte mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Modes 0 to 3 each map to their own handler, and any other byte value goes to the default
        // branch.
        switch (mode) {
            default:
                return com.inmobi.media.k60.a(view, event);
            case 1:
                return com.applovin.impl.e2.j0(view, event);
            case 3:
                return com.inmobi.media.jt.a(view, event);
            case 2:
                return com.applovin.impl.g2.n0(view, event);
            case 0:
                return com.applovin.impl.adview.b.d(view, event);
        }
    }
}
