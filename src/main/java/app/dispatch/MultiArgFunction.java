/*
 * Transform that captures three untyped values and casts them only when invoke runs, so a wrong
 * type fails there with ClassCastException rather than at construction.
 */
package app.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiNative;
import com.inmobi.media.fp;
import com.inmobi.media.qw;
import com.inmobi.media.vt;

import failure.FailureTarget;
import functions.Transform;

public final class MultiArgFunction
        implements Transform /* targets: fp.a, vt.a */ {

    /** The captured target object. */
    public final Object first;

    /** First extra captured value. */
    public final Object second;

    /** Sub-case selector. */
    public final int selector;

    /** Second extra captured value. */
    public final Object third;

    public MultiArgFunction(int selector, Object first, Object second, Object third) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object input) {
        // Selector 0 calls fp.a with a String, a FailureTarget and the input as a Throwable; any
        // other value calls vt.a with a qw, an AdMetaInfo and the input as an InMobiNative.
        switch (selector) {
            case 0:
                return fp.a((fp) first, (String) second, (FailureTarget) third, (Throwable) input);
            default:
                return vt.a((vt) first, (qw) second, (AdMetaInfo) third, (InMobiNative) input);
        }
    }
}
