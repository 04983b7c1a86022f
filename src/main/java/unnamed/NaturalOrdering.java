/*
 * Comparator that orders objects by their own compareTo, shared as a single serializable INSTANCE.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhav;

import java.io.Serializable;

public final class NaturalOrdering extends zzhav implements Serializable
{
    public static final NaturalOrdering INSTANCE;
    
    static {
        INSTANCE = new NaturalOrdering();
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        final Comparable comparable = (Comparable)o;
        final Comparable comparable2 = (Comparable)o2;
        // A null argument throws NullPointerException here, before compareTo runs. A
        // non-Comparable argument has already failed its cast with ClassCastException.
        comparable.getClass();
        comparable2.getClass();
        return comparable.compareTo(comparable2);
    }
    
    @Override
    public final String toString() {
        return "Ordering.natural()";
    }
}
