/*
 * Presents a BackingStringList as a List view that reads size, elements and iterators from the
 * source on every call, so later changes to the source show through. Adding through MutableList
 * throws UnsupportedOperationException, and iterators are wrapped in read-only wrappers around the
 * source's own.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ReadOnlyStringList extends AbstractList implements MutableList, RandomAccess {
    public final BackingStringList source;

    public ReadOnlyStringList(BackingStringList backingStringList) {
        this.source = backingStringList;
    }

    @Override // unnamed.MutableList
    public final void addItem(ByteString byteString) {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.MutableList
    public final MutableList copy() {
        // No new list is made; callers of copy get this same view of the source.
        return this;
    }

    @Override // unnamed.MutableList
    public final Object getItem(int i) {
        return this.source.elements.get(i);
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object get(int i) {
        // Goes through the source's get and casts to String, unlike getItem, which returns the raw
        // element from elements.
        return (String) this.source.get(i);
    }

    @Override // java.util.AbstractList, java.lang.Iterable, java.util.List
    public final Iterator iterator() {
        ReadOnlyIterator readOnlyIterator = new ReadOnlyIterator();
        readOnlyIterator.delegate = this.source.iterator();
        return readOnlyIterator;
    }

    @Override // java.util.AbstractList, java.util.List
    public final ListIterator listIterator(int i) {
        ReadOnlyListIterator readOnlyListIterator = new ReadOnlyListIterator();
        readOnlyListIterator.delegate = this.source.listIterator(i);
        return readOnlyListIterator;
    }

    @Override // unnamed.MutableList
    public final List snapshot() {
        // Wraps the source's element list itself, so the snapshot also reflects later changes to
        // it.
        return Collections.unmodifiableList(this.source.elements);
    }

    @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
    public final int size() {
        return this.source.elements.size();
    }
}
