/*
 * Supplier that delays a call into x_2 until invoke runs. The context and settings are captured at
 * construction, and the selector fixed then decides whether x_2.a or x_2.b receives them.
 */
package app.dispatch;

import android.content.Context;

import com.inmobi.media.s_2;

import functions.Supplier;

public final class ContextSupplier
        implements Supplier /* targets: x_2.a, x_2.b */ {

    /** The captured target object. */
    public final Context context;

    /** Sub-case selector. */
    public final int selector;

    /** First extra captured value. */
    public final s_2 settings;

    public ContextSupplier(Context context, s_2 settings, int selector) {
        this.selector = selector;
        this.context = context;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        // Selector 0 picks x_2.a; any other value, negative included, picks x_2.b.
        switch (selector) {
            case 0:
                return com.inmobi.media.x_2.a(context, settings);
            default:
                return com.inmobi.media.x_2.b(context, settings);
        }
    }
}
