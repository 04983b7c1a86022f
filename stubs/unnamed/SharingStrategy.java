// Stand-in for a library-internal type, named by a library role of unnamed/ComponentFactory; holds only the members those lines call.
package unnamed;

import kotlinx.coroutines.flow.Flow;

public interface SharingStrategy {
    Flow createFlow(SubscriberCount count);
}
