/*
 * Wraps a map so that reads treat the null key as absent. containsKey, get, size and isEmpty skip
 * it, while put, remove, putAll, values and toString pass straight to the delegate. Entry and key
 * sets are transformed views from PlayerEventListener.transformSet.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WrappedListMap implements Map {
   public final Map delegate;

   public WrappedListMap(Map map) {
      this.delegate = map;
   }

   @Override
   public final void clear() {
      this.delegate.clear();
   }

   @Override
   public final boolean containsKey(Object object) {
      // A null key is reported absent even when the delegate holds one.
      return object != null && this.delegate.containsKey(object);
   }

   @Override
   public final boolean containsValue(Object object) {
      // Scans the values linearly through the transformed entry set: null matches only a null
      // value, and anything else is compared with equals.
      Iterator iterator = this.entrySet().iterator();
      ReadOnlyIterator values = new EntryValueIterator(iterator, (byte) 0);
      if (object == null) {
         do {
            if (!values.hasNext()) {
               return false;
            }
         } while (values.next() != null);
      } else {
         do {
            if (!values.hasNext()) {
               return false;
            }
         } while (!object.equals(values.next()));
      }

      return true;
   }

   @Override
   public final Set entrySet() {
      return PlayerEventListener.transformSet(this.delegate.entrySet(), new EntryTransformer((byte) 0));
   }

   @Override
   public final boolean equals(Object object) {
      return object != null && EqualityHelper.mapEquals(object, this);
   }

   @Override
   public final Object get(Object object) {
      List var2;
      // Looking up the null key yields null even if a value is stored; other values are cast to
      // List and throw if they are not lists.
      if (object == null) {
         var2 = null;
      } else {
         var2 = (List)this.delegate.get(object);
      }

      return var2;
   }

   @Override
   public final int hashCode() {
      return PlayerEventListener.hashCodeOf(this.entrySet());
   }

   @Override
   public final boolean isEmpty() {
      boolean var1;
      // Empty when the delegate is empty or holds only the null key; for example {null=[a]} counts
      // as empty.
      if (!this.delegate.isEmpty() && (this.delegate.size() != 1 || !this.delegate.containsKey(null))) {
         var1 = false;
      } else {
         var1 = true;
      }

      return var1;
   }

   @Override
   public final Set keySet() {
      return PlayerEventListener.transformSet(this.delegate.keySet(), new EntryTransformer((byte) 1));
   }

   @Override
   public final Object put(Object k, Object v) {
      // Null keys are stored as given, but the reads above still hide them.
      return this.delegate.put(k, v);
   }

   @Override
   public final void putAll(Map map) {
      this.delegate.putAll(map);
   }

   @Override
   public final Object remove(Object object) {
      return this.delegate.remove(object);
   }

   @Override
   public final int size() {
      // Leaves out the null key: {null=[a], x=[b]} gives 2 - 1 = 1.
      return this.delegate.size() - (this.delegate.containsKey(null) ? 1 : 0);
   }

   @Override
   public final String toString() {
      return this.delegate.toString();
   }

   @Override
   public final Collection values() {
      // Returned unfiltered from the delegate, including any value stored under the null key.
      return this.delegate.values();
   }
}
