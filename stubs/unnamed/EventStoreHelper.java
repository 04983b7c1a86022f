// Stand-in for an internal type of a library, named by a library role of DispatchHolder; holds only the members those lines call.
package unnamed;

import android.content.Context;

public class EventStoreHelper {
    public EventStoreHelper(Context p0, String p1, byte p2) {
    }

    public static byte SCHEMA_VERSION;
}
