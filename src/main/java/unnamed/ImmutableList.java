/*
 * Immutable, random-access list base that builds array-backed lists through static factories,
 * rejects every mutation with UnsupportedOperationException and implements read operations only
 * through size() and get(int). Factories copy or wrap an Object array, run
 * ArrayChecks.checkElementsNotNull over it, and pass it to fromArray, which hands out the shared
 * ArrayImmutableList.EMPTY for zero length. Subclasses supply size and get; iteration, search,
 * equality, hashing and sublists are all derived from them here.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

public abstract class ImmutableList extends BaseImmutableCollection implements List, RandomAccess {
    public static final int ZERO_INDEX = 0;

    /**
     * Zero length always yields the shared EMPTY instance; otherwise the given array and length
     * are wrapped with no copy made here, so callers pass arrays nobody else will change.
     */
    public static ArrayImmutableList fromArray(Object[] array, int length) {
        if (length == 0) {
            return ArrayImmutableList.EMPTY;
        }
        return new ArrayImmutableList(array, length);
    }

    public static ListBuilder builder() {
        return new ListBuilder(4);
    }

    /**
     * An immutable input is reused as its list form without copying, unless that form reports
     * itself as a partial view, in which case its elements are copied out and wrapped anew; any
     * other collection is copied through toArray and checked.
     */
    public static ImmutableList copyOf(Collection collection) {
        ImmutableList list;
        if (collection instanceof BaseImmutableCollection) {
            list = ((BaseImmutableCollection)collection).asImmutableList();
            if (list.isPartialView()) {
                Object[] array = list.toArray(BaseImmutableCollection.EMPTY_ARRAY);
                list = fromArray(array, array.length);
            }
        }
        else {
            Object[] array = collection.toArray();
            ArrayChecks.checkElementsNotNull(array, array.length);
            list = fromArray(array, array.length);
        }
        return list;
    }

    public static ArrayImmutableList copyOfArray(Object[] array) {
        if (array.length == 0) {
            return ArrayImmutableList.EMPTY;
        }
        // The clone keeps later writes to the caller's array from reaching the returned list.
        array = (Object[])array.clone();
        ArrayChecks.checkElementsNotNull(array, array.length);
        return fromArray(array, array.length);
    }

    public static ArrayImmutableList ofLongs(Long l1, Long l2, Long l3, Long l4, Long l5) {
        final Object[] array = new Object[5];
        array[0] = l1;
        array[1] = l2;
        array[2] = l3;
        array[3] = l4;
        array[4] = l5;
        ArrayChecks.checkElementsNotNull(array, 5);
        return fromArray(array, 5);
    }

    public static ArrayImmutableList of(Object object) {
        final Object[] array = new Object[1];
        array[0] = object;
        ArrayChecks.checkElementsNotNull(array, 1);
        return fromArray(array, 1);
    }

    public static ArrayImmutableList ofPair(Object o1, Object o2) {
        final Object[] array = new Object[2];
        array[0] = o1;
        array[1] = o2;
        ArrayChecks.checkElementsNotNull(array, 2);
        return fromArray(array, 2);
    }

    public static ArrayImmutableList sortedCopyOf(ElementComparator comparator, AbstractCollection abstractCollection) {
        // Calling getClass throws NullPointerException at once for a null comparator, before any
        // copying or sorting.
        comparator.getClass();
        final Object[] array = abstractCollection.toArray();
        ArrayChecks.checkElementsNotNull(array, array.length);
        Arrays.sort(array, comparator);
        return fromArray(array, array.length);
    }

    @Override
    public final ImmutableList asImmutableList() {
        return this;
    }

    @Override
    public final void add(int n, Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int n, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int copyInto(Object[] array, int i) {
        for (int size = this.size(), j = 0; j < size; ++j) {
            array[i + j] = this.get(j);
        }
        return i + this.size();
    }

    @Override
    public final boolean contains(Object o) {
        return this.indexOf(o) >= 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof List)) {
            return false;
        }
        final List list = (List)o;
        final int size = this.size();
        if (size != list.size()) {
            return false;
        }
        // Lists with indexed access are compared by position; any other list is walked in lockstep
        // with this one's iterator.
        if (list instanceof RandomAccess) {
            for (int i = 0; i < size; ++i) {
                if (!Objects.equals(this.get(i), list.get(i))) {
                    return false;
                }
            }
            return true;
        }
        final Iterator iterator = this.iterator();
        final Iterator iterator2 = list.iterator();
        while (iterator.hasNext()) {
            if (!iterator2.hasNext() || !Objects.equals(iterator.next(), iterator2.next())) {
                return false;
            }
        }
        return !iterator2.hasNext();
    }

    @Override
    public final int hashCode() {
        final int size = this.size();
        int n = 1;
        for (int i = 0; i < size; ++i) {
            // This is the List.hashCode formula, so equal lists hash alike; it calls hashCode on
            // every element with no null test and so depends on the factories never storing null.
            n = 31 * n + this.get(i).hashCode();
        }
        return n;
    }

    @Override
    public final int indexOf(Object o) {
        // A null search value is reported as absent at once, because no element can be null.
        if (o == null) {
            return -1;
        }
        for (int size = this.size(), i = 0; i < size; ++i) {
            if (o.equals(this.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Iterator iterator() {
        return this.listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (o == null) {
            return -1;
        }
        for (int i = this.size() - 1; i >= 0; --i) {
            if (o.equals(this.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ListIterator listIterator() {
        return this.listIterator(0);
    }

    @Override
    public final Object remove(int n) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int n, Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final ImmutableListIterator listIterator(int n) {
        // Positions from 0 through size are accepted, so an iterator may start just past the last
        // element.
        Preconditions2.checkPositionIndex(n, this.size());
        ImmutableListIterator list;
        // An empty list shares the one empty iterator instead of allocating a new one.
        if (this.isEmpty()) {
            list = ArrayImmutableList.EMPTY_ITERATOR;
        }
        else {
            list = new ImmutableListIterator(this, n);
        }
        return list;
    }

    @Override
    public ImmutableList subList(int n, int n2) {
        Preconditions2.checkPositionIndexes(n, n2, this.size());
        final int n3 = n2 - n;
        ImmutableList list;
        // The whole range returns this list and a zero-length range returns EMPTY; any other
        // range, such as subList(1, 3) on five elements, becomes a SubList at offset 1 with length
        // 2.
        if (n3 == this.size()) {
            list = this;
        }
        else if (n3 == 0) {
            list = ArrayImmutableList.EMPTY;
        }
        else {
            list = new SubList(this, n, n3);
        }
        return list;
    }
}
