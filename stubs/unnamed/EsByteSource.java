// Stand-in for a library's internal class, named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package unnamed;

import android.os.Bundle;

public class EsByteSource {
    public EsByteSource(SyncExecutor executor, Bundle bundle, byte kind) {
    }
}
