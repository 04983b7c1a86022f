/*
 * Collects non-null elements and turns them into a FrozenCollection whose form depends on the
 * count: the shared ArrayFrozenList.EMPTY for none, a SingleElementList for one, and
 * FrozenCollection.ofArray for more.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableListBuilder extends ImmutableCollectionBuilder {

    public ImmutableListBuilder(int capacity) {
        super(capacity);
    }

    @Override
    public final ImmutableCollectionBuilder add(Object element) {
        // getClass() throws NullPointerException for a null element before anything is appended.
        element.getClass();
        this.append(element);
        return this;
    }

    public final FrozenCollection build() {
        int count = this.count;
        if (count != 0) {
            Object[] elements;
            if (count != 1) {
                elements = this.elements;
                FrozenCollection list = FrozenCollection.ofArray(elements, count);
                // For two or more elements the builder records the list's size and sets shared,
                // because the list is built from the builder's own elements array.
                this.count = list.size();
                this.shared = true;
                return list;
            }

            elements = this.elements;
            Object first = elements[0];
            Objects.requireNonNull(first);
            int flags = FrozenCollection.FLAGS;
            return new SingleElementList(first);
        } else {
            int flags = FrozenCollection.FLAGS;
            return ArrayFrozenList.EMPTY;
        }
    }
}
