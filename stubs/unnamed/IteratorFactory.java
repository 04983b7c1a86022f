// Stand-in for an internal type of a library, named by a library role of DispatchHolder; holds only the members those lines call.
package unnamed;

import android.view.View;

public interface IteratorFactory {
    default View getChildAt(int p0) {
        return null;
    }

    default void m(int p0) {
    }

    default long seekTimeAfter(long p0) {
        return 0;
    }
}
