// Stand-in for an internal class of AndroidX lifecycle (Lifecycle.Event), named by a library role of unnamed/DispatchRunnable and by unnamed/LifecycleEventMapping and LifecycleEventSwitchMap; holds only the members those lines call.
package unnamed;

public enum LifecycleEvent {
    ON_PAUSE, ON_STOP, ON_START
}
