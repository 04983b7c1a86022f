/*
 * build sets built to true and hands contents and count to ImmutableLists.asImmutableList.
 */
package unnamed;

public final class SignalDeferred extends ImmutableCollectionBuilder {
   public final ImmutableSequence build() {
      this.built = true;
      return ImmutableLists.asImmutableList(this.contents, this.count);
   }

   public SignalDeferred(int capacity) {
      super(capacity);
   }
}
