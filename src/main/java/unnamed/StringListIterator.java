/*
 * A read-only list iterator over strings. It forwards all navigation to a delegate ListIterator
 * and refuses every change. Each method switches on the mode byte, but both branches of every
 * method behave the same. The list-taking constructor builds mode 1 over that list's field a. The
 * no-argument constructor builds mode 0 and leaves delegate null.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzmq;

import java.util.ListIterator;

public final class StringListIterator implements ListIterator {
    public final byte mode;
    /**
     * This field is not final, so the mode 0 instance can receive its delegate after construction.
     */
    public ListIterator delegate;

    public StringListIterator(zzmq list, int i) {
        this.mode = (byte) 1;
        // Starts at index i: the first next() returns the element at i, and previous() returns the
        // one before it.
        this.delegate = list.a.listIterator(i);
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        switch (this.mode) {
            case 0:
                // The cast runs before the throw, so a non-String argument fails with
                // ClassCastException instead of UnsupportedOperationException, while null passes
                // the cast.
                String str = (String) obj;
                throw new UnsupportedOperationException();
            default:
                String str2 = (String) obj;
                throw new UnsupportedOperationException();
        }
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                return this.delegate.hasNext();
            default:
                return this.delegate.hasNext();
        }
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        switch (this.mode) {
            case 0:
                return this.delegate.hasPrevious();
            default:
                return this.delegate.hasPrevious();
        }
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        switch (this.mode) {
            case 0:
                // Elements are cast on the way out, so a non-String element in the delegate fails
                // here with ClassCastException.
                return (String) this.delegate.next();
            default:
                return (String) this.delegate.next();
        }
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        switch (this.mode) {
            case 0:
                // Indices come straight from the delegate, so they follow the underlying list's
                // positions, not a count from this iterator's start.
                return this.delegate.nextIndex();
            default:
                return this.delegate.nextIndex();
        }
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        switch (this.mode) {
            case 0:
                return (String) this.delegate.previous();
            default:
                return (String) this.delegate.previous();
        }
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        switch (this.mode) {
            case 0:
                return this.delegate.previousIndex();
            default:
                return this.delegate.previousIndex();
        }
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final void remove() {
        switch (this.mode) {
            case 0:
                // Removal is refused in both modes, so the underlying list cannot be changed
                // through this iterator.
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                throw new UnsupportedOperationException();
            default:
                String str2 = (String) obj;
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Leaves delegate null, so every navigation call throws NullPointerException until a delegate
     * is assigned.
     */
    public StringListIterator() {
        this.mode = (byte) 0;
    }
}
