/*
 * Holds one delegate reference, fixed at construction.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhfw;

public final class DelegateHolder {
    public final zzhfw delegate;

    public DelegateHolder(zzhfw delegate, int i) {
        this.delegate = delegate;
    }
}
