// Stand-in for a library-internal type, named by a library role of unnamed/ComponentFactory; holds only the members those lines call.
package unnamed;

import java.io.Serializable;

public interface MessageTarget {
    void onMessage(int type, Serializable payload);
}
