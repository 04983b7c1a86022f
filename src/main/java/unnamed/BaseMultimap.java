/*
 * Lazily builds and caches a map view through P1 and derives containsValue, equals, hashCode and
 * toString from it. Subclasses must override createMap before P1 is used, because the default
 * throws. Equality holds against any zzhaj whose P1 map is equal.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhaj;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class BaseMultimap implements zzhaj {
   public transient Set cachedSet;
   public transient Collection cachedValues;
   public transient Map cachedMap;

   public BaseMultimap() {
   }

   @Override
   public Map P1() {
      // The first call builds the map; later calls return the same cached instance, which is
      // transient and not serialized.
      Map map = this.cachedMap;
      if (map == null) {
         map = this.createMap();
         this.cachedMap = map;
      }

      return map;
   }

   public Map createMap() {
      throw new AssertionError("should never be called");
   }

   public boolean containsValue(Object object) {
      for (Object values : this.P1().values()) {
         // Every map value must be a Collection, or this cast throws ClassCastException.
         if (((Collection) values).contains(object)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final boolean equals(Object object) {
      return object == this || object instanceof zzhaj && this.P1().equals(((zzhaj)object).P1());
   }

   @Override
   public final int hashCode() {
      return this.P1().hashCode();
   }

   @Override
   public final String toString() {
      return this.P1().toString();
   }

   public BaseMultimap(int i) {
   }
}
