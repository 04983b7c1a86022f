// Stand-in for an internal type of a library, named by a library role of TaskDispatcher; holds only the members those lines call.
package activityresult;

import android.content.Intent;
import java.util.Map;
import java.util.Set;

public class ResultRegistry {
    public Map<String, CallbackHolder> callbackHolders;

    public Map<Integer, String> keysByRequest;

    public Set<String> launchedKeys;

    public Map<String, Object> pendingResults;

    public Map<String, Object> results;

    public void dispatchResult(int p0, int p1, Intent p2) {
    }
}
