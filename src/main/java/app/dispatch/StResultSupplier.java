/*
 * Supplier returning the result of st.b or st.a on a captured st instance; selector 0 picks st.b
 * and any other value, negative included, picks st.a.
 */
package app.dispatch;

import com.inmobi.media.st;

import functions.Supplier;

public final class StResultSupplier
        implements Supplier /* targets: st.b, st.a */ {

    /** The captured target object. */
    public final st target;

    /** Sub-case selector. */
    public final int selector;

    public StResultSupplier(st target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return st.b(target);
            default:
                return st.a(target);
        }
    }
}
