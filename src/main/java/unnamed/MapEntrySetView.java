/*
 * Presents a multimap's key-to-collection entries as a Set view over backingMap: lookups and size
 * go to its submap, iteration uses a wrapping iterator, and removals go through the multimap
 * storage so its running value total stays in step. Bulk removeAll and retainAll try the
 * superclass first and fall back to per-entry or per-key work when that throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapEntrySetView extends ViewSet
{
    /**
     * The view holds no entries of its own; every call reads or changes this map.
     */
    public final MultimapBase backingMap;

    public MapEntrySetView(MultimapBase map)
    {
        super((byte)0);
        backingMap = map;
    }

    @Override
    public final void clear()
    {
        backingMap.clear();
    }

    @Override
    public final boolean contains(Object obj)
    {
        boolean b = false;
        Collection collection = backingMap.submap.entrySet();
        // getClass() serves only as a null check; a ClassCastException or NullPointerException
        // from the lookup counts as not contained.
        collection.getClass();

        try
        {
            b = collection.contains(obj);
        }
        catch (ClassCastException | NullPointerException e)
        {
            ;
        }

        return b;
    }

    @Override
    public final boolean isEmpty()
    {
        return backingMap.isEmpty();
    }

    @Override
    public final Iterator iterator()
    {
        return new WrappedCollectionIterator(backingMap);
    }

    @Override
    public final boolean remove(Object obj)
    {
        // Removal drops the whole key and its collection, not just the values in the given entry.
        if (!contains(obj))
        {
            return false;
        }

        Map.Entry<?, ?> entry = (Map.Entry)obj;
        Objects.requireNonNull(entry);
        MultimapStorage storage = backingMap.multimap;
        Object objectKey = entry.getKey();
        Map map = storage.map;
        map.getClass();
        Object objectValue = null;

        try
        {
            objectValue = map.remove(objectKey);
        }
        catch (ClassCastException | NullPointerException e)
        {
            ;
        }

        Collection collection = (Collection)objectValue;

        // The removed collection is emptied and its size taken off totalSize; e.g. a key with 3
        // values lowers totalSize by 3.
        if (collection != null)
        {
            int size = collection.size();
            collection.clear();
            storage.totalSize -= size;
        }

        return true;
    }

    @Override
    public final boolean removeAll(Collection collection)
    {
        boolean b;

        try
        {
            collection.getClass();
            b = super.removeAll(collection);
        }
        catch (UnsupportedOperationException e)
        {
            // Fallback removes each element singly and returns true if any removal changed the
            // map.
            Iterator iterator = collection.iterator();
            boolean changed = false;

            while (iterator.hasNext())
            {
                changed |= remove(iterator.next());
            }

            b = changed;
        }

        return b;
    }

    @Override
    public final boolean retainAll(Collection collection)
    {
        boolean b;

        try
        {
            collection.getClass();
            b = super.retainAll(collection);
        }
        catch (UnsupportedOperationException e)
        {
            // capacity for the expected number of keys
            int size = collection.size();

            // Example: 2 elements give 3, 12 give ceil(12 / 0.75) = 16, and 2^30 or more give
            // Integer.MAX_VALUE.
            if (size < 3)
            {
                ImageUtils.checkNonNegative(size, "expectedSize");
                size++;
            }
            else if (size < 1073741824)
            {
                size = (int)Math.ceil(size / 0.75);
            }
            else
            {
                size = Integer.MAX_VALUE;
            }

            HashSet set = new HashSet(size);
            Iterator iterator = collection.iterator();

            while (iterator.hasNext())
            {
                Object object = iterator.next();

                // Only entries present in this view contribute their key, so every other key is
                // dropped by the key-set retain below.
                if (contains(object) && object instanceof Map.Entry)
                {
                    Map.Entry entry = (Map.Entry)object;
                    set.add(entry.getKey());
                }
            }

            b = backingMap.keySet().retainAll(set);
        }

        return b;
    }

    @Override
    public final int size()
    {
        // Counts keys in submap, not the total number of values.
        return backingMap.submap.size();
    }
}
