/*
 * Wraps an ads library iterator and changes what next returns: mode 0 yields nextEntry's result
 * itself, any other mode yields that entry's f field.
 */
package unnamed;

import com.google.android.gms.internal.ads.zziet;

public final class ModeIterator extends IteratorBase {
    public final byte mode;

    public ModeIterator(zziet iterator, byte mode) {
        super(iterator);
        this.mode = mode;
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                return nextEntry();
            default:
                return nextEntry().f;
        }
    }
}
