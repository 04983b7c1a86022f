// Stand-in for an internal type of a library, named by a library role of TaskDispatcher; holds only the members those lines call.
package streams;

import models.StreamItem;

public class StreamSubscriber {
    public void onItem(StreamItem item) {
    }
}
