// Stand-in for an internal class of AndroidX lifecycle (LifecycleRegistry under its shrunk name), named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package androidx.lifecycle;

public class a {
    public void e(unnamed.LifecycleEvent event) {
    }
}
