// Stand-in for an internal class of the Unity Ads SDK (its service provider), named by a library role of unnamed/TaskRunner.kt; holds only the members those lines call.
package unnamed;

import com.unity3d.services.core.lifecycle.LifecycleCache;

public class ServiceLocator {
    public static ServiceLocator instance;
    public Monitor lifecycleMonitor;

    public interface Monitor {
        void attach(LifecycleCache cache);
    }
}
