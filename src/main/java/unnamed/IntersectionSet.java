/*
 * Read-only set view of the elements held by both of two collections, computed on demand rather
 * than stored. Membership needs both collections to contain the value, and iteration goes through
 * IntersectionIterator. size, isEmpty and equals work again from the backing collections on each
 * call. Each mutator overridden here throws UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class IntersectionSet
extends AbstractSet {
    public final ImmutableCollection first;
    public final ImmutableCollection second;

    public IntersectionSet(ImmutableCollection immutableCollection, ImmutableCollection immutableCollection2) {
        this.first = immutableCollection;
        this.second = immutableCollection2;
    }

    public final IntersectionIterator intersectionIterator() {
        return new IntersectionIterator(this.first, this.second);
    }

    @Override
    public final boolean add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * Upper bound on the intersection's size, which equals uses to reject a plain set that is too
     * large without iterating.
     */
    public final int getMinSize() {
        return Math.min((int)this.first.size(), (int)this.second.size());
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object object) {
        if (this.first.contains(object) && this.second.contains(object)) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        if (this.first.containsAll(collection) && this.second.containsAll(collection)) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Set)) {
            return false;
        }
        // Example: for {1,2,3} and {2,3,4} this set is {2,3}. A plain set {2,3} passes the bound
        // check (3 ≥ 2), both elements match, and matched 2 equals its size, so the result is
        // true. For {2,3,5}, 2 of 3 elements match and 2 < 3, so the result is false.
        Set other = (Set)object;
        boolean isIntersection = other instanceof IntersectionSet;
        int expectedSize;
        if (isIntersection) {
            expectedSize = ((IntersectionSet)other).getMinSize();
        } else {
            expectedSize = other.size();
        }
        if (expectedSize < 0) {
            return false;
        }
        int minSize;
        // Against another IntersectionSet the lower bound is 0, so the early size check never
        // rejects it and element matching decides.
        if (isIntersection) {
            minSize = 0;
        } else {
            minSize = other.size();
        }
        if (this.getMinSize() < minSize) {
            return false;
        }
        IntersectionIterator iterator = new IntersectionIterator(this.first, this.second);
        int matched = 0;
        while (iterator.hasNext()) {
            Object element = iterator.next();
            // A contains call that rejects the element's type or a null is treated as a mismatch
            // instead of being propagated.
            try {
                if (other.contains(element)) {
                    ++matched;
                    continue;
                }
                return false;
            }
            catch (NullPointerException | ClassCastException exception) {
                return false;
            }
        }
        if (matched == expectedSize) {
            return true;
        }
        if (matched >= minSize) {
            // The other set must not hold more elements than were matched
            Iterator otherIterator = other.iterator();
            int count = 0;
            // Advances the other iterator at most matched+1 times. Running out first means the
            // other set holds no more than matched elements.
            do {
                if (!otherIterator.hasNext()) {
                    return true;
                }
                otherIterator.next();
            } while (++count <= matched);
        }
        return false;
    }

    @Override
    public final boolean isEmpty() {
        // Collections.disjoint returns true when no element is shared, which is exactly an empty
        // intersection.
        return Collections.disjoint(this.second, this.first);
    }

    @Override
    public final Iterator iterator() {
        return this.intersectionIterator();
    }

    @Override
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        // Walks first and probes second on every call, with no cached count. Example: {1,2,3} and
        // {2,3,4} give 2.
        Iterator iterator = this.first.iterator();
        int n = 0;
        while (iterator.hasNext()) {
            Object object = iterator.next();
            int n2 = n;
            if (this.second.contains(object)) {
                n2 = n + 1;
            }
            n = n2;
        }
        return n;
    }
}
