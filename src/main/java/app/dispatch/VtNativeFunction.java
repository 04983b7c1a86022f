/*
 * Transform that casts each input to InMobiNative and passes it, with a captured vt instance, to
 * one of eight static vt methods, returning that method's result; the selector set at construction
 * picks the method.
 */
package app.dispatch;

import com.inmobi.ads.InMobiNative;
import com.inmobi.media.vt;

import functions.Transform;

public final class VtNativeFunction
        implements Transform /* targets: vt.e, vt.f, vt.h ... */ {

    /** The captured target object. */
    public final vt target;

    /** Sub-case selector. */
    public final int selector;

    public VtNativeFunction(vt target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke(Object input) {
        // 0 to 6 map to e, f, h, c, g, a and b; any other value maps to vt.d. An input of another
        // type throws ClassCastException in every branch.
        switch (selector) {
            case 0:
                return vt.e(target, (InMobiNative) input);
            case 1:
                return vt.f(target, (InMobiNative) input);
            case 2:
                return vt.h(target, (InMobiNative) input);
            case 3:
                return vt.c(target, (InMobiNative) input);
            case 4:
                return vt.g(target, (InMobiNative) input);
            case 5:
                return vt.a(target, (InMobiNative) input);
            case 6:
                return vt.b(target, (InMobiNative) input);
            default:
                return vt.d(target, (InMobiNative) input);
        }
    }
}
