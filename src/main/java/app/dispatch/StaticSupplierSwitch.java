/*
 * Supplier that maps a selector to one of thirty no-argument static methods across eighteen
 * classes and returns that method's result. Nothing but the selector is captured, so instances
 * differ only by that integer, and each invoke repeats the call.
 */
package app.dispatch;

import com.inmobi.media.fb;
import com.inmobi.media.fc;
import com.inmobi.media.ge0;
import com.inmobi.media.gp;
import com.inmobi.media.ig0;
import com.inmobi.media.im;
import com.inmobi.media.jr;
import com.inmobi.media.k2_2;
import com.inmobi.media.k80;
import com.inmobi.media.lb0;
import com.inmobi.media.nn0;
import com.inmobi.media.nt;
import com.inmobi.media.of;
import com.inmobi.media.p00;
import com.inmobi.media.p50;
import com.inmobi.media.pf;
import com.inmobi.media.pn0;

import functions.Supplier;

public final class StaticSupplierSwitch
        implements Supplier /* targets: e_2.a, fb.a, fc.b ... */ {

    /** Sub-case selector. */
    public final int selector;

    public StaticSupplierSwitch(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Classes with several entries take consecutive selectors: k2_2 uses 8 and 9, lb0 11 to
        // 14, nt 16 and 17, p00 19 to 21, and pf 23 to 28, in the order b, a, c, d for lb0 and a,
        // c, e, b, d, f for pf. Any value outside 0 to 28, such as 29 or -1, falls to pn0.a.
        switch (selector) {
            case 0:
                // e_2 is named by its full package path because it is not among the imports.
                return com.inmobi.media.e_2.a();
            case 1:
                return fb.a();
            case 2:
                return fc.b();
            case 3:
                return ge0.d();
            case 4:
                return gp.a();
            case 5:
                return ig0.a();
            case 6:
                return im.c();
            case 7:
                return jr.a();
            case 8:
                return k2_2.a();
            case 9:
                return k2_2.b();
            case 10:
                return k80.a();
            case 11:
                return lb0.b();
            case 12:
                return lb0.a();
            case 13:
                return lb0.c();
            case 14:
                return lb0.d();
            case 15:
                return nn0.a();
            case 16:
                return nt.d();
            case 17:
                return nt.b();
            case 18:
                return of.a();
            case 19:
                return p00.c();
            case 20:
                return p00.b();
            case 21:
                return p00.a();
            case 22:
                return p50.a();
            case 23:
                return pf.a();
            case 24:
                return pf.c();
            case 25:
                return pf.e();
            case 26:
                return pf.b();
            case 27:
                return pf.d();
            case 28:
                return pf.f();
            default:
                return pn0.a();
        }
    }
}
