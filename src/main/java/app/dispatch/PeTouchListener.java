/*
 * Touch listener that delegates each touch event, with the view and its captured pe instance, to
 * one of four static pe methods; the boolean that method returns goes back to Android as whether
 * the event was consumed.
 */
package app.dispatch;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.pe;

public final class PeTouchListener
        implements View.OnTouchListener /* targets: pe.d, pe.a, pe.c ... */ {

    /** The captured target object. */
    public final pe target;

    /** Sub-case selector. */
    public final int selector;

    public PeTouchListener(pe target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // 0 uses pe.d, 1 pe.a, 2 pe.c, and any other value pe.b.
        switch (selector) {
            case 0:
                return pe.d(target, view, event);
            case 1:
                return pe.a(target, view, event);
            case 2:
                return pe.c(target, view, event);
            default:
                return pe.b(target, view, event);
        }
    }
}
