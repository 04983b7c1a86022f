// Stand-in for an internal type of a library, named by a library role of TaskDispatcher; holds only the members those lines call.
package components;

public class DeferredObserver {
    public DeferredObserver(int p0, ObserverTarget p1, LifecycleActivity p2) {
    }
}
