// Stand-in for an internal class of AndroidX lifecycle (ProcessLifecycleOwner), named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

public class LifecycleObserverHolder {
    public androidx.lifecycle.a registry;
    public int resumedCounter;
    public int startedCounter;
    public boolean pauseSent;
    public boolean stopSent;
}
