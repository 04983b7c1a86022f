// Stand-in for a library's internal class, named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

import android.content.Intent;

public class IntentReceiverHolder {
    public Handler handler;

    public interface Handler {
        void handleIntent(Intent intent);
    }
}
