/*
 * Supplier with no captured object: it calls one of fourteen no-argument static methods spread
 * over five classes and returns the result, the selector alone deciding which.
 */
package app.dispatch;

import com.inmobi.media.wx;
import com.inmobi.media.xg;
import com.inmobi.media.xq;
import com.inmobi.media.y80;
import com.inmobi.media.zt;

import functions.Supplier;

public final class StaticSupplier
        implements Supplier /* targets: wx.b, wx.c, wx.f ... */ {

    /** Sub-case selector. */
    public final int selector;

    public StaticSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Cases are grouped by class: 0 to 4 call wx, 5 to 9 call xg, 10 calls xq.d, 11 and 12
        // call y80, and any other value, such as 13 or -1, calls zt.a.
        switch (selector) {
            case 0:
                return wx.b();
            case 1:
                return wx.c();
            case 2:
                return wx.f();
            case 3:
                return wx.g();
            case 4:
                return wx.h();
            case 5:
                return xg.f();
            case 6:
                return xg.a();
            case 7:
                return xg.c();
            case 8:
                return xg.d();
            case 9:
                return xg.e();
            case 10:
                return xq.d();
            case 11:
                return y80.c();
            case 12:
                return y80.d();
            default:
                return zt.a();
        }
    }
}
