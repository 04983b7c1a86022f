/*
 * Holds one removed Entry; toString renders it as Removed[item], using the entry's own toString.
 */
package unnamed;

public final class RemovedEvent {
   public final Entry item;

   public RemovedEvent(Entry item) {
      this.item = item;
   }

   @Override
   public final String toString() {
      StringBuilder builder = (new StringBuilder("Removed[")).append(this.item);
      return builder.append("]").toString();
   }
}
