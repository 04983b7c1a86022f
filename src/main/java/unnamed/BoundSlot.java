/*
 * Abstract slot bound to one position of a container, caching the item found there at
 * construction; subclasses supply rank.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbg;
import com.google.android.gms.internal.ads.zzv;

public abstract class BoundSlot {
    public final int type;
    public final zzbg container;
    public final int index;
    public final zzv item;

    public BoundSlot(int type, zzbg container, int index) {
        this.type = type;
        this.container = container;
        this.index = index;
        // Read once here, so a later replacement at this index of container.d is not seen; index
        // must lie within the array or construction throws.
        this.item = container.d[index];
    }

    public abstract int rank();

    public boolean matches(BoundSlot other) {
        TypedSlot typed = (TypedSlot) other;
        return false;
    }
}
