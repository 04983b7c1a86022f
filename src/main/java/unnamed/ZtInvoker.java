/*
 * Calls one of five static methods of zt on the held target, chosen by the selector byte set at
 * construction, and returns that method's result. Any selector outside 0 to 3 uses the default
 * branch.
 */
package unnamed;

import com.inmobi.media.zt;

public final class ZtInvoker implements Invoker {
    public final byte selector;
    public final zt target;

    public ZtInvoker(zt ztVar, byte b) {
        this.selector = b;
        this.target = ztVar;
    }

    @Override
    public final Object invoke() {
        byte b = this.selector;
        zt ztVar = this.target;
        switch (b) {
            case 0:
                return zt.c(ztVar);
            case 1:
                return zt.e(ztVar);
            case 2:
                return zt.b(ztVar);
            case 3:
                return zt.a(ztVar);
            default:
                return zt.d(ztVar);
        }
    }
}
