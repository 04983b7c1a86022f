/*
 * Presents an EntryMap3 as a live Set over either its entries (mode 0) or its keys (any other
 * mode), and holds no data of its own. Lookups and removals go straight to the map through
 * findNode and removeNode. In both modes clear and size read the map directly, and iteration
 * passes the mode on to EntryIterator as byte 0 or 1.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapViewSet extends AbstractSet {

   // 0: view over the map's entries, otherwise over its keys
   public final byte mode;
   public final EntryMap3 map;

   public MapViewSet(EntryMap3 map, byte mode) {
      this.mode = mode;
      this.map = map;
   }

   @Override
   public final void clear() {
      switch(this.mode) {
      case 0:
         this.map.clear();
         return;
      default:
         this.map.clear();
      }
   }

   @Override
   public final boolean contains(Object o) {
      switch(this.mode) {
      case 0:
         // An entry is a member only when the map has a node for its key and that node's value
         // matches by Objects.equals; an object that is not a Map.Entry is never a member.
         if(!(o instanceof Map.Entry)) {
            return false;
         } else {
            Map.Entry entry = (Map.Entry)o;
            Object key = entry.getKey();
            EntryMap3 map = this.map;
            MapNode node;
            // A null key counts as absent without any lookup, and a ClassCastException from
            // findNode on a key of the wrong type also means absent.
            if(key == null) {
               node = null;
            } else {
               try {
                  node = map.findNode(key, false);
               } catch (ClassCastException e) {
                  node = null;
               }
            }

            MapNode match;
            if(node != null) {
               MapNode candidate = node;
               if(Objects.equals(node.value, entry.getValue())) {
                  match = candidate;
                  return match != null;
               }
            }

            match = null;
            return match != null;
         }
      default:
         // Key mode defers to the map's containsKey.
         return this.map.containsKey(o);
      }
   }

   @Override
   public final Iterator iterator() {
      switch(this.mode) {
      case 0:
         return new EntryIterator(this.map, (byte)0);
      default:
         return new EntryIterator(this.map, (byte)1);
      }
   }

   @Override
   public final boolean remove(Object o) {
      switch(this.mode) {
      case 0:
         if(o instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry)o;
            Object key = entry.getKey();
            EntryMap3 map = this.map;
            MapNode node;
            if(key == null) {
               node = null;
            } else {
               try {
                  node = map.findNode(key, false);
               } catch (ClassCastException e) {
                  node = null;
               }
            }

            MapNode match;
            // Removal needs the value to match as well, so an entry with the right key but another
            // value leaves the map unchanged and returns false.
            if(node != null && Objects.equals(node.value, entry.getValue())) {
               match = node;
            } else {
               match = null;
            }

            if(match != null) {
               this.map.removeNode(match, true);
               return true;
            }
         }

         return false;
      default:
         // Key mode looks up the node for the key, treating null and wrong-type keys as absent,
         // and returns true only when a node was found and removed.
         MapNode found = null;
         if(o != null) {
            try {
               found = this.map.findNode(o, false);
            } catch (ClassCastException e) {
               found = null;
            }
         }

         if(found != null) {
            this.map.removeNode(found, true);
         }

         return found != null;
      }
   }

   @Override
   public final int size() {
      switch(this.mode) {
      case 0:
         return this.map.size;
      default:
         return this.map.size;
      }
   }
}
