// Stand-in for an internal type of a library, named by a library role of DispatchHolder; holds only the members those lines call.
package unnamed;

import java.io.IOException;

public interface FlingTarget {
    default Object createIterator() {
        return null;
    }

    default y51 getCues(long p0) {
        return null;
    }

    default void stopScroll() {
    }

    default void writeTo(Object p0, ProtoOutput p1) throws IOException {
    }
}
