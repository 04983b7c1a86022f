// Stand-in for an internal type of a library, named by a library role of DispatchHolder; holds only the members those lines call.
package unnamed;

import java.io.FileInputStream;

public interface ChildBoundsCallback {
    default void clear() {
    }

    default boolean fling(float p0) {
        return false;
    }

    default Object parseFrom(FileInputStream p0) throws CorruptDataException {
        return null;
    }
}
