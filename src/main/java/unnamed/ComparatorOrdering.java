/*
 * Ordering that forwards compare, equals, hashCode and toString to one comparator, which the
 * constructor always sets to DefaultComparator.INSTANCE.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhav;

import java.io.Serializable;
import java.util.Comparator;

public final class ComparatorOrdering
extends zzhav
implements Serializable {
    public final Comparator comparator;

    public ComparatorOrdering() {
        this.comparator = DefaultComparator.INSTANCE;
    }

    @Override
    public final int compare(Object object, Object object2) {
        return this.comparator.compare(object, object2);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Equality rests only on the wrapped comparator, so two instances built by this
        // constructor hold the same singleton and compare equal.
        if (object instanceof ComparatorOrdering) {
            return this.comparator.equals(((ComparatorOrdering)object).comparator);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.comparator.hashCode();
    }

    @Override
    public final String toString() {
        return this.comparator.toString();
    }
}
