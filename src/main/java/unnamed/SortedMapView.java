/*
 * Map supplier whose a() builds a new TreeMap from the stored NaturalOrdering on each call, so
 * callers never share a map.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhap;

import java.util.Map;
import java.util.TreeMap;

public final class SortedMapView
extends zzhap {
    public final NaturalOrdering source;

    public SortedMapView(NaturalOrdering naturalOrdering) {
        this.source = naturalOrdering;
    }

    @Override
    public final Map a() {
        return new TreeMap<>(this.source);
    }
}
