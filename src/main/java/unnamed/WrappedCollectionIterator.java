/*
 * Iterates views of a multimap that maps keys to value collections, with kind choosing the
 * behaviour: kinds 0 and 3 walk a backing map's entries and return wrapped entries, kinds 1 and 4
 * walk entries but return keys, and kinds 2 and 5 walk one key's value collection. The current
 * field is state shared between next and remove. For entry and key kinds it holds the last value
 * collection or entry. For kinds 2 and 5 it holds the collection captured at construction, which
 * later calls compare with the owner's live delegate. Each remove lowers a totalSize counter by
 * the number of values dropped.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgvz;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;

public class WrappedCollectionIterator implements Iterator {
    /**
     * Set once by a constructor and then fixed; any value outside 0 to 4 takes the default branch,
     * which is how kind 5 is handled.
     */
    public final byte kind;
    public final Iterator delegate;
    public final Object owner;
    /**
     * Starts null for kinds 0, 1, 3 and 4, which is what makes a remove before any next take the
     * failure path.
     */
    public Object current;

    public WrappedCollectionIterator(MultimapBase multimapBase) {
        this.kind = (byte) 0;
        this.owner = multimapBase;
        // Removing through this iterator removes the entry from backingMap itself.
        this.delegate = multimapBase.backingMap.entrySet().iterator();
    }

    public WrappedCollectionIterator(AbstractSet abstractSet, Iterator it, byte b) {
        this.kind = b;
        this.delegate = it;
        this.owner = abstractSet;
    }

    /**
     * Used by kind 2: after refreshIfEmpty on the owner, the owner's delegate is compared by
     * identity with the collection captured at construction, and any difference calls
     * ModCountErrors.throwConcurrentModification.
     */
    public final void checkModCountBefore() {
        WrappedCollection wrappedCollection = (WrappedCollection) this.owner;
        wrappedCollection.refreshIfEmpty();
        if (wrappedCollection.delegate != this.current) {
            ModCountErrors.throwConcurrentModification();
        }
    }

    /**
     * Same identity check for kind 5, but preceded by reloadIfEmpty rather than refreshIfEmpty.
     */
    public final void checkModCountAfter() {
        WrappedCollection wrappedCollection = (WrappedCollection) this.owner;
        wrappedCollection.reloadIfEmpty();
        if (wrappedCollection.delegate != this.current) {
            ModCountErrors.throwConcurrentModification();
        }
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.delegate.hasNext();
            case 1:
                return this.delegate.hasNext();
            case 2:
                // The check runs before delegating, so a replaced collection is detected on every
                // step, not only on next.
                checkModCountBefore();
                return this.delegate.hasNext();
            case 3:
                return this.delegate.hasNext();
            case 4:
                return this.delegate.hasNext();
            default:
                checkModCountAfter();
                return this.delegate.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) this.delegate.next();
                // Keeps the value collection so remove can subtract its size and clear it once the
                // entry is gone from the map.
                this.current = (Collection) entry.getValue();
                return ((MultimapBase) this.owner).wrapEntry(entry);
            case 1:
                Map.Entry entry2 = (Map.Entry) this.delegate.next();
                // Kind 1 keeps the whole entry, because the caller receives only the key and
                // remove still needs the values.
                this.current = entry2;
                return entry2.getKey();
            case 2:
                checkModCountBefore();
                return this.delegate.next();
            case 3:
                Map.Entry entry3 = (Map.Entry) this.delegate.next();
                this.current = (Collection) entry3.getValue();
                return ((AsMapEntries) this.owner).wrapEntry(entry3);
            case 4:
                Map.Entry entry4 = (Map.Entry) this.delegate.next();
                this.current = entry4;
                return entry4.getKey();
            default:
                checkModCountAfter();
                return this.delegate.next();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                if (this.current != null) {
                    this.delegate.remove();
                    MultimapStorage multimapStorage = ((MultimapBase) this.owner).storage;
                    // Size is read before clear: a key holding three values lowers totalSize by 3,
                    // whereas reading after clear would subtract 0.
                    int size = ((Collection) this.current).size();
                    multimapStorage.totalSize -= size;
                    ((Collection) this.current).clear();
                    // Resetting to null makes a second remove with no next in between take the
                    // failure branch.
                    this.current = null;
                } else {
                    StateChecks.fail("no calls to next() since the last call to remove()");
                }
                return;
            case 1:
                Map.Entry entry = (Map.Entry) this.current;
                if (entry != null) {
                    // The values are taken from the entry saved by next, before the delegate
                    // removes that entry.
                    Collection collection = (Collection) entry.getValue();
                    this.delegate.remove();
                    MultimapStorage keysStorage = ((MultimapKeys) this.owner).storage;
                    int size2 = collection.size();
                    keysStorage.totalSize -= size2;
                    collection.clear();
                    this.current = null;
                } else {
                    StateChecks.fail("no calls to next() since the last call to remove()");
                }
                return;
            case 2:
                this.delegate.remove();
                WrappedCollection wrappedCollection = (WrappedCollection) this.owner;
                ((MultimapStorage) wrappedCollection.multimap).totalSize--;
                wrappedCollection.removeIfEmpty();
                return;
            case 3:
                // Kinds 3 and 4 pass the condition that next has run since the last remove to
                // zzgvz.g, instead of using the if-branch that kinds 0 and 1 use.
                zzgvz.g("no calls to next() since the last call to remove()", this.current != null);
                this.delegate.remove();
                int size3 = ((Collection) this.current).size();
                ((AsMapEntries) this.owner).multimap.totalSize -= size3;
                ((Collection) this.current).clear();
                this.current = null;
                return;
            case 4:
                zzgvz.g("no calls to next() since the last call to remove()", this.current != null);
                // As in kind 1, the value collection comes from the saved entry before the map
                // entry is removed.
                Collection collection2 = (Collection) ((Map.Entry) this.current).getValue();
                this.delegate.remove();
                int size4 = collection2.size();
                ((KeysView) this.owner).multimap.totalSize -= size4;
                collection2.clear();
                this.current = null;
                return;
            default:
                this.delegate.remove();
                WrappedCollection wrappedCollection2 = (WrappedCollection) this.owner;
                ((CompactMultimap) wrappedCollection2.multimap).totalSize--;
                wrappedCollection2.discardIfEmpty();
                return;
        }
    }

    public WrappedCollectionIterator(AsMapEntries asMapEntries) {
        this.kind = (byte) 3;
        Objects.requireNonNull(asMapEntries);
        this.owner = asMapEntries;
        this.delegate = asMapEntries.backingMap.entrySet().iterator();
    }

    public WrappedCollectionIterator(WrappedCollection wrappedCollection, ListIterator listIterator, byte b) {
        this.kind = (byte) 5;
        this.owner = wrappedCollection;
        // Captures the owner's delegate so that checkModCountAfter can later spot a swapped
        // collection; the given list iterator is used unchanged.
        this.current = wrappedCollection.delegate;
        this.delegate = listIterator;
    }

    public WrappedCollectionIterator(WrappedCollection wrappedCollection, byte b) {
        this.kind = (byte) 5;
        this.owner = wrappedCollection;
        Collection collection = wrappedCollection.delegate;
        this.current = collection;
        // A List gets its listIterator and any other collection its plain iterator; either way
        // only Iterator methods are called on it here.
        this.delegate = collection instanceof List ? ((List) collection).listIterator() : collection.iterator();
    }

    public WrappedCollectionIterator(WrappedCollection wrappedCollection) {
        this.kind = (byte) 2;
        this.owner = wrappedCollection;
        Collection collection = wrappedCollection.delegate;
        this.current = collection;
        this.delegate = collection instanceof List ? ((List) collection).listIterator() : collection.iterator();
    }

    public WrappedCollectionIterator(WrappedCollection wrappedCollection, ListIterator listIterator) {
        this.kind = (byte) 2;
        this.owner = wrappedCollection;
        this.current = wrappedCollection.delegate;
        this.delegate = listIterator;
    }
}
