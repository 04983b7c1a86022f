// Stand-in for a library's internal class (an overlay service client), named by a library role of unnamed/TaskRunnable; holds only the members those lines call.
package unnamed;

import android.os.Bundle;

public class OverlayEntry {
    public Callback callback;

    public interface Callback {
        void reportError(Bundle error);
    }
}
