// Stand-in for an internal class of AndroidX core (ActivityRecreator.LifecycleCheckCallbacks), named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

import android.app.Activity;

public class ActivityLifecycleCallbacks extends LifecycleTracker {
    public ActivityLifecycleCallbacks(Activity activity) {
    }
}
