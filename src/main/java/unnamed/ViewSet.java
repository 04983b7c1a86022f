/*
 * Abstract set whose mode selects how removeAll works. Mode 0 implements it directly, and any
 * other mode hands it to the static helper e. In either mode, retainAll rejects a null collection
 * and then uses AbstractSet's own implementation.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhbl;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class ViewSet extends AbstractSet
{
    public final byte mode;
    
    public ViewSet(final byte mode) {
        this.mode = mode;
    }
    
    @Override
    public boolean removeAll(final Collection c) {
        switch (this.mode) {
            default: {
                return zzhbl.e(this, c);
            }
            case 0: {
                // Rejects a null collection with NullPointerException before any element is
                // touched.
                c.getClass();
                boolean changed = false;
                // Iterate over the smaller side
                if (c instanceof Set && c.size() > this.size()) {
                    final Iterator iterator = this.iterator();
                    while (iterator.hasNext()) {
                        if (c.contains(iterator.next())) {
                            // Removing through the iterator avoids the
                            // ConcurrentModificationException that calling remove on the set
                            // during iteration would cause.
                            iterator.remove();
                            changed = true;
                        }
                    }
                }
                else {
                    for (final Object next : c) {
                        // Using |= keeps changed true once any removal succeeds; a duplicate in c
                        // simply fails its second remove.
                        changed |= this.remove(next);
                    }
                }
                return changed;
            }
        }
    }
    
    @Override
    public boolean retainAll(final Collection c) {
        switch (this.mode) {
            default: {
                c.getClass();
                return super.retainAll(c);
            }
            case 0: {
                c.getClass();
                return super.retainAll(c);
            }
        }
    }
}
